/*
 * Binds a list of members into rows with an alphabetic header, an avatar, a name and a check icon
 * used to pick members for deletion. getView gets each row's section from getSectionForPosition
 * and shows the header letter only on the row that getPositionForSection returns for that section,
 * so headers appear once per letter when the list is sorted by sortLetters. Tapping the check icon
 * swaps its image and reports the member id and the new state to the DeleteMembercheck listener.
 * The role passed to the constructor decides whether other managers' rows can be checked.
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

import com.zentario.mobile.R;
import com.zentario.mobile.entity.MemberEntity;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.UrlTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DeleteMemberAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Held by reference; updateListView swaps it for a new list and redraws.
     */
    private List<MemberEntity> list = null;
    private Context mContext;
    /**
     * Role of the current user; when it is "manager", rows of other managers lose their check icon
     * just as the owner's row does.
     */
    private String userRole = "";
    /**
     * Must be set through setListener before any check icon is tapped, because the click handler
     * calls it without a null check.
     */
    DeleteMembercheck checkListener;

    public interface DeleteMembercheck {
        public void checkmemberdelete(String id, boolean ischeck);
    }

    public void setListener(DeleteMembercheck checkListener) {
        this.checkListener = checkListener;
    }

    public DeleteMemberAdapter(Context mContext, List<MemberEntity> list, String role) {
        this.mContext = mContext;
        this.list = list;
        userRole = role;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<MemberEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public MemberEntity getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        final ViewHolder viewHolder;
        final MemberEntity mContent = list.get(position);
        // Rows are inflated once and their views are cached in a ViewHolder stored as the tag, so
        // recycled views skip findViewById.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_delete_member_layout, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.catalog);
            viewHolder.tvname = (TextView) view.findViewById(R.id.member_name);
            viewHolder.suoyouren = view.findViewById(R.id.member_suoyouren);
            viewHolder.photo = view.findViewById(R.id.member_image);
            viewHolder.check = (ImageView) view
                    .findViewById(R.id.member_check);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为此位置为该章起始位置，则把该章的首字母呈现出来
        if (position == getPositionForSection(section)) {
            // Reached only on the first row of a section. With sortLetters A, A, B, position 2 has
            // section 66 ('B') and getPositionForSection(66) also returns 2, so its header shows.
            // Position 1 has section 65, but the first 'A' is at 0, so its header is hidden.
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setText(mContent.sortLetters);
        } else {
            viewHolder.tvTitle.setVisibility(View.GONE);
        }

        // The icon is set from the entity's ischeck on every bind, overwriting whatever a recycled
        // view last showed.
        if (mContent.ischeck) {
            viewHolder.check.setImageResource(R.drawable.chone);
        } else {
            viewHolder.check.setImageResource(R.drawable.chtwo);
        }


        // The owner's row never gets a check icon. When a manager is viewing, manager rows don't
        // get one either. Every other row shows the check icon and hides the role label.
        if ("owner".equals(mContent.userrole)) {
            viewHolder.check.setVisibility(View.GONE);
            viewHolder.suoyouren.setVisibility(View.VISIBLE);
            viewHolder.suoyouren.setText(R.string.suoyouren);
        } else if ("manager".equals(userRole) && "manager".equals(mContent.userrole)) {
            viewHolder.check.setVisibility(View.GONE);
            viewHolder.suoyouren.setVisibility(View.VISIBLE);
            viewHolder.suoyouren.setText(R.string.guanliyuan);
        } else {
            viewHolder.check.setVisibility(View.VISIBLE);
            viewHolder.suoyouren.setVisibility(View.GONE);
        }
        String url = UrlTools.getTopImage(mContent.id);
        // 加载图片
        ImageLoader.getInstance().displayImage(url, viewHolder.photo, ImageLoaderUtils_circle.MyDisplayImageOptions());
        viewHolder.tvname.setText(mContent.name);
        final ViewHolder finalViewHolder = viewHolder;
        // The handler is replaced on every bind so it captures this row's entity and position. It
        // reads ischeck but never writes it, so the icon it sets lasts only until the row is bound
        // again from the entity.
        viewHolder.check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mContent.ischeck) {
                    finalViewHolder.check.setImageResource(R.drawable.chtwo);
                    checkListener.checkmemberdelete(list.get(position).id, false);

                } else {
                    finalViewHolder.check.setImageResource(R.drawable.chone);
                    checkListener.checkmemberdelete(list.get(position).id, true);
                }


            }
        });
        return view;

    }


    class ViewHolder {
        TextView tvTitle;
        ImageView photo;
        TextView tvname;
        ImageView check;
        TextView suoyouren;

    }


    /**
     * The argument is a list position, not a section. Returns the char code of the first letter of
     * that item's sortLetters, so "B…" gives 66. Returns 0 when the list or the item is null or
     * sortLetters is empty.
     */
    public int getSectionForPosition(int section) {
        if (list != null && list.get(section) != null) {
            if (!"".equals(list.get(section).sortLetters)) {
                return list.get(section).sortLetters.charAt(0);
            }
        }
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }


    /**
     * Scans from the start and returns the first index whose uppercased first letter equals the
     * section code, or -1 when none matches. An empty sortLetters reached before a match also ends
     * the scan with -1. Each call is linear in the list size, and getView makes one call per row.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).sortLetters;
            if ("".equals(sortStr)) {
                return -1;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }


}
