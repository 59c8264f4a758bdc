/*
 * getView builds each row in order: it inflates or reuses the row through ViewHolder and shows the
 * letter header only on the first row of its group. That row is found by passing
 * getSectionForPosition's result to getPositionForSection. The tick is then set from isChecked
 * unless hidden, the round photo loads by idOf, the name by nameOf, and onBindRow runs last.
 * updateListView and CheckGone change the shared state, and both refresh the list.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.UrlTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Colleagues to pick for an @ mention, grouped under their sort letter (item_delete_member_layout
 * rows: letter, photo, name, tick). A row is ticked while its id is in AppContext's contactmap;
 * CheckGone(true) hides the ticks. Subclasses may name, identify and tick the rows otherwise.
 */
public class AtNewContaxtAdapter extends BaseAdapter implements SectionIndexer {

    protected final Context mContext;
    /**
     * May be null, in which case getCount reports zero rows.
     */
    private List<CoworkerEntity> list;
    /**
     * When true, getView hides the tick on every row; the default false shows them.
     */
    private boolean checkGone = false;

    public AtNewContaxtAdapter(Context mContext, List<CoworkerEntity> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<CoworkerEntity> list) {
        // Keeps the passed reference, so later changes to that list appear at the next refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    public void CheckGone(boolean gone) {
        this.checkGone = gone;
        notifyDataSetChanged();
    }

    protected String nameOf(CoworkerEntity entity) {
        return entity.getName();
    }

    protected String idOf(CoworkerEntity entity) {
        return entity.getId();
    }

    /**
     * The key comes from getId directly, not idOf, so overriding idOf does not change which rows
     * are ticked.
     */
    protected boolean isChecked(CoworkerEntity entity) {
        return AppContext.getInstance().contactmap.get(entity.getId()) != null;
    }

    /**
     * Called for each row bound, after it is filled.
     */
    protected void onBindRow(View row, CoworkerEntity entity) {
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CoworkerEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        CoworkerEntity mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_delete_member_layout, null);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.tvName = (TextView) view.findViewById(R.id.member_name);
            viewHolder.suoyouren = (TextView) view.findViewById(R.id.member_suoyouren);
            viewHolder.photo = (ImageView) view.findViewById(R.id.member_image);
            viewHolder.check = (ImageView) view.findViewById(R.id.member_check);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // Example: rows with letters A, A, B give section 65 for row 1, whose group starts at row
        // 0, so row 1 hides its header.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        // The owner label is hidden on every row of this list.
        viewHolder.suoyouren.setVisibility(View.GONE);
        if (checkGone) {
            viewHolder.check.setVisibility(View.GONE);
        } else {
            viewHolder.check.setVisibility(View.VISIBLE);
            // The image is set on every bind because rows are reused; without that, a recycled row
            // would keep the tick of the person it showed before.
            viewHolder.check.setImageResource(isChecked(mContent) ? R.drawable.chone : R.drawable.chtwo);
        }
        // The photo URL is built from idOf, so a subclass that overrides idOf also changes the
        // picture.
        ImageLoader.getInstance().displayImage(UrlTools.getTopImage(idOf(mContent)), viewHolder.photo,
                ImageLoaderUtils_circle.MyDisplayImageOptions());
        viewHolder.tvName.setText(nameOf(mContent));
        // This runs after all defaults are set, so whatever a subclass changes here wins.
        onBindRow(view, mContent);
        return view;
    }

    class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        TextView suoyouren;
        ImageView photo;
        ImageView check;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Null or empty letters map to section 0; otherwise the section is the char code of the
        // first letter.
        String letters = list.get(position) == null ? null : list.get(position).getSortLetters();
        if (letters == null || "".equals(letters)) {
            return 0;
        }
        return letters.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans linearly for the first row whose upper-cased first letter equals the section and
        // returns -1 if none does. Rows with null or empty letters are skipped, so unless some
        // letter string starts with char 0, section 0 gives -1 and such rows show no header.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (sortStr == null || "".equals(sortStr)) {
                continue;
            }
            if (sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
