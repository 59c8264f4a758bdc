/*
 * Lists coworkers with a letter header per sort group and lets the user mark members for a new
 * group. Each row's selection lives in two places that the click handlers keep in step: a
 * per-position flag in map, and the picked entity in listadd. getView rebuilds a row's visible
 * state from map, so the flag must be set before the row is next bound. The current user's row is
 * always drawn as selected with an owner label, and clicks on it are ignored. getList hands back
 * the picks.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.UrlTools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NewCreatGroupAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<CoworkerEntity> list = null;
    /**
     * Picked coworkers in click order. The add click appends and the remove click drops the first
     * equal entry.
     */
    private List<CoworkerEntity> listadd = new ArrayList<CoworkerEntity>();
    /**
     * Selection flag keyed by row position, not by entity, so it only holds while positions in
     * list stay the same.
     */
    Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();


    /**
     * Marks every position unselected. With a null list the map stays empty.
     */
    public NewCreatGroupAdapter(Context mContext, List<CoworkerEntity> list) {
        this.mContext = mContext;
        this.list = list;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {

                map.put(i, false);
            }
        }


    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<CoworkerEntity> list) {
        // Swaps in the new list. Flags for positions beyond the new size are left in map
        // unchanged.
        this.list = list;
        if (this.list != null) {
            for (int i = 0; i < this.list.size(); i++) {
                // Sets the flag for every position of the new list from listadd. listadd is not
                // cleared here, so earlier picks stay in getList().
                map.put(i, listadd.contains(this.list.get(i)));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CoworkerEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Image loading listener that fades in a bitmap the first time its URI completes and stores
     * that bitmap under the id given at construction.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        private String id;

		/**
		 * Static, so first-display tracking is shared by every listener instance. The synchronized
		 * wrapper guards concurrent adds from loader callbacks.
		 */
		static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        public AnimateFirstDisplayListener(String id) {
            this.id = id ;
        }
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// 是否第一次显示
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// 图片淡入效果

					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
					// Runs only on a URI's first display, so each image is written at most once
					// per process while displayedImages keeps its entries.
					ImageUtils.saveImage("/ZentaRio/UserIcon",id,loadedImage);

				}

				}
		}
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final CoworkerEntity mContent = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.creat_group_item, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            holder.icon = (ImageView) convertView.findViewById(R.id.chat_contact_icon);
            holder.xuanzere = (RelativeLayout) convertView.findViewById(R.id.chengyuanre);
            holder.chengyuanimgtv = (TextView) convertView.findViewById(R.id.chengyuanimgtv);
            holder.addre = (RelativeLayout) convertView.findViewById(R.id.tianjiare);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 根据position获取分类的首字母的char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mContent.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }

        // Starts the loader on the URL image. If UserManager already holds a bitmap for this id,
        // the lines below round it and set it on the icon directly.
        final String url = UrlTools.getTopImage(list.get(position).getId());
        ImageLoader.getInstance().displayImage(url, holder.icon, ImageLoaderUtils_circle.MyDisplayImageOptions());

        Bitmap bitmap = UserManager.getManager().getLogoId(list.get(position).getId());
        if(bitmap != null){
            Bitmap newbitbitmap = ImageUtils.toRoundBitmap(bitmap);


            holder.icon.setImageBitmap(newbitbitmap);
        }


        holder.tvTitle.setText(this.list.get(position).getName());
        holder.chengyuanimgtv.setText(mContext.getResources().getString(R.string.chengyuan));

        final ViewHolder finalViewHolder = holder;
        // Captures position for this bind. Rows whose id equals the running user's id do nothing.
        // Other rows swap to the selected layout, append to listadd without a duplicate check, and
        // set the flag.
        holder.addre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RunTimeManager.getInstance().getUserId().equals(list.get(position).getId())) {
                    finalViewHolder.addre.setVisibility(View.GONE);
                    finalViewHolder.xuanzere.setVisibility(View.VISIBLE);
                    listadd.add(list.get(position));
                    map.put(position, true);
                }
            }
        });


        holder.xuanzere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RunTimeManager.getInstance().getUserId().equals(list.get(position).getId())) {
                    finalViewHolder.addre.setVisibility(View.VISIBLE);
                    finalViewHolder.xuanzere.setVisibility(View.GONE);

                    listadd.remove(list.get(position));
                    map.put(position, false);
                }
            }
        });
        // Recycled rows may still show another row's state, so both layouts are reset from map on
        // every bind.
        if (map.size() > 0 && map.get(position)) {
            holder.addre.setVisibility(View.GONE);
            holder.xuanzere.setVisibility(View.VISIBLE);
        } else {

            holder.addre.setVisibility(View.VISIBLE);
            holder.xuanzere.setVisibility(View.GONE);
        }
        // Applied last, so the owner row shows as selected whatever map says. That row is never
        // put into listadd here.
        if (RunTimeManager.getInstance().getUserId().equals(list.get(position).getId())) {
            holder.addre.setVisibility(View.GONE);
            holder.xuanzere.setVisibility(View.VISIBLE);
            holder.chengyuanimgtv.setText(mContext.getResources().getString(R.string.suoyouren));

        }


        return convertView;

    }

    /**
     * Returns listadd itself, so clicks made after this call still show up in the returned list.
     */
    public List<CoworkerEntity> getList() {
        return listadd;
    }


    /**
     * Holds the row's views, found once when the row is inflated and reused through the tag.
     */
    class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView icon;
        RelativeLayout addre;
        RelativeLayout xuanzere;
        TextView chengyuanimgtv;


    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter; for example "A" gives 65. A null
        // list, a null row or empty letters give 0.
        if (list == null || list.get(position) == null) {
            return 0;
        }
        if ("".equals(list.get(position).getSortLetters())) {
            return 0;
        }

        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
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


    /**
     * 提取英文的首字母，非英文字母用#代替。
     *
     * @param str
     * @return
     */
    private String getAlpha(String str) {
        // Needs at least one character after trim. "bob" gives "B" and "3x" gives "#".
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }


    /**
     * No section array is supplied to the list view.
     */
    @Override
    public Object[] getSections() {
        return null;
    }
}
