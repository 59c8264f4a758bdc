package com.zentario.mobile.im_huanxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.UrlTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * Colleagues to start a chat with, grouped under their sort letter (item_delete_member_layout
 * rows: letter, photo, name, tick). Tapping a row ticks or unticks it; the people ticked by
 * setcheckboxMap (already in the chat) stay ticked. Each change asks the screen to refresh its
 * confirm button.
 */
public class EaseContaxtAdapter extends BaseAdapter implements SectionIndexer {

    private final Context mContext;
    private List<CoworkerEntity> list;
    private final HashMap<CoworkerEntity, Boolean> checkMap = new HashMap<CoworkerEntity, Boolean>();
    private final HashMap<CoworkerEntity, Boolean> fixedMap = new HashMap<CoworkerEntity, Boolean>();
    private refRightOnclick mRefRightOnclick;

    public EaseContaxtAdapter(Context mContext, List<CoworkerEntity> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setrefRightOnclick(refRightOnclick onclick) {
        this.mRefRightOnclick = onclick;
    }

    /**
     * The people already ticked, who can't be unticked.
     */
    public void setcheckboxMap(HashMap<CoworkerEntity, Boolean> map) {
        fixedMap.clear();
        if (map != null) {
            fixedMap.putAll(map);
            checkMap.putAll(map);
        }
    }

    public HashMap<CoworkerEntity, Boolean> getCheckMap() {
        return checkMap;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<CoworkerEntity> list) {
        this.list = list;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        final CoworkerEntity mContent = list.get(position);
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

        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.suoyouren.setVisibility(View.GONE);
        Boolean checked = checkMap.get(mContent);
        viewHolder.check.setImageResource(checked != null && checked ? R.drawable.chone : R.drawable.chtwo);
        ImageLoader.getInstance().displayImage(UrlTools.getTopImage(mContent.getUserId()), viewHolder.photo,
                ImageLoaderUtils_circle.MyDisplayImageOptions());
        viewHolder.tvName.setText(mContent.getUserName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fixedMap.containsKey(mContent)) {
                    return;
                }
                Boolean now = checkMap.get(mContent);
                checkMap.put(mContent, now == null || !now);
                notifyDataSetChanged();
                if (mRefRightOnclick != null) {
                    mRefRightOnclick.refrightButton();
                }
            }
        });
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
        String letters = list.get(position) == null ? null : list.get(position).getSortLetters();
        if (letters == null || "".equals(letters)) {
            return 0;
        }
        return letters.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (sortStr == null || "".equals(sortStr)) {
                return -1;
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

    /**
     * The screen's confirm button follows the ticks.
     */
    public interface refRightOnclick {
        void refrightButton();
    }
}
