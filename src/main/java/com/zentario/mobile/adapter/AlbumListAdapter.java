/*
 * Lists photo albums, each row showing a possibly shortened name followed by the album's getmNum
 * value, plus a cover image loaded from a local file path. A tap on a row goes to the listener set
 * through setItemListener, along with the album and the row position.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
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
import com.nostra13.universalimageloader.core.ImageLoader;

public class AlbumListAdapter extends CommonAdapter<Album> {

	public AlbumListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.choice_photo_item;
	}

	@Override
	public void convert(final ViewHolder holder, final Album album) {
		// The position is captured at bind time, so a click reports the row as it was when the row
		// was last bound.
		final int pos=holder.getPostion();
		TextView name=(TextView)holder.getView(R.id.choicename);
		ImageView icon=(ImageView)holder.getView(R.id.icon_choice);
		LinearLayout bg=(LinearLayout)holder.getView(R.id.bg);

		bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener!=null){
					mListener.onSelectAlbum(album,pos);
				}
			}
		});
		// Names longer than 8 characters keep only their first 7. A 12-character name keeps 7
		// characters followed by the number, while an 8-character name stays whole.
		if(album.getmName().length()>8){
			name.setText(album.getmName().substring(0,7)+album.getmNum());
		}else{
			name.setText(album.getmName()+album.getmNum());
		}
		bg.setBackgroundColor(AppContext.getApp().getResources().getColor(R.color.ban_touming_progress));
	ImageLoader.getInstance().displayImage("file://"+album.mCoverUrl, icon, Constants.image_display_options, new Util.AnimateFirstDisplayListener());
}

	/**
	 * May be null; clicks are ignored until setItemListener is called.
	 */
	private  OnMyItemClickListener mListener;

	public void setItemListener(OnMyItemClickListener l){
		mListener=l;
	}

	public interface OnMyItemClickListener{
		void onSelectAlbum(Album album,int position);

	}
}
