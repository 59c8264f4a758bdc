/*
 * Shows each album of the picker's drop-down through CommonAdapter: getLayoutId gives the row
 * layout and convert fills the name, background and cover. The highlight depends on the static
 * AppContext.choiceposition, so it moves only after the list is redrawn.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.model.Album;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.util.photo.Util;

import java.util.List;

/**
 * The album list of the photo picker's drop-down (choice_photo_item rows): cover, name and count;
 * the album chosen last (AppContext.choiceposition) is highlighted. The list's own item click
 * picks an album.
 */
public class ChoicePhotoAdapter extends CommonAdapter<Album> {

    public ChoicePhotoAdapter(Context context, List<Album> albums) {
        super(context, albums);
    }

    @Override
    public int getLayoutId() {
        return R.layout.choice_photo_item;
    }

    @Override
    public void convert(ViewHolder holder, Album album) {
        TextView name = (TextView) holder.getView(R.id.choicename);
        ImageView icon = (ImageView) holder.getView(R.id.icon_choice);
        LinearLayout bg = (LinearLayout) holder.getView(R.id.bg);
        // Name and count are joined with nothing between them.
        name.setText(album.getmName() + album.getmNum());
        // The row's position is compared with the last chosen one; the else branch sets a fully
        // transparent background so a reused row loses an old highlight.
        if (holder.getPostion() == AppContext.choiceposition) {
            bg.setBackgroundColor(mContext.getResources().getColor(R.color.ban_touming_progress));
        } else {
            bg.setBackgroundColor(0x00000000);
        }
        Constants.imageLoader.displayImage("file://" + album.mCoverUrl, icon, Constants.image_display_options,
                new Util.AnimateFirstDisplayListener());
    }
}
