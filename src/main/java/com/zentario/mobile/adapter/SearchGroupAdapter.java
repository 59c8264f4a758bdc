/*
 * Lists groups by name, each with an avatar image fetched through the universal image loader. The
 * adapter keeps its own copy of the rows. The constructor copies the given list, and addData
 * replaces the contents and redraws, so edits to the caller's list show only after addData.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ImageLoaderUtilsGroup;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupAdapter extends BaseAdapter {

    private Context mContext;
    private List<CnumberBean.NumberData> guanzhudatea = new ArrayList<>();
    private LayoutInflater inflater;

    public SearchGroupAdapter(Context context, List<CnumberBean.NumberData> dataList) {
        this.mContext = context;
        guanzhudatea.addAll(dataList);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clearing first makes this replace the rows rather than append to them. An empty dataList
     * leaves the adapter empty, and a null one throws from addAll.
     */
    public void addData(List<CnumberBean.NumberData> dataList) {

        if (guanzhudatea != null && guanzhudatea.size() > 0) {
            guanzhudatea.clear();
        }
        guanzhudatea.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return guanzhudatea.size();
    }

    @Override
    public Object getItem(int position) {
        return guanzhudatea.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Only a new row is inflated and has its child views looked up; recycled rows reuse the
        // holder kept in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.cower_item_x, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.cower_item_text);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.cower_image);
            viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.childll);
            viewHolder.icon_guanzhu = (ImageView) convertView.findViewById(R.id.icon_guanzhu);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.textView.setText(guanzhudatea.get(position).name);
        // The avatar URL asks the interface endpoint for the group image by id, carrying the
        // server binding from RunTimeManager. A null id or binding becomes the text "null" in the
        // query.
        String head = UrlManager.getInterfaceUrl()
                + "?serviceName=showChatterImage&type=group&id="
                + guanzhudatea.get(position).id + "&binding="
                + RunTimeManager.getInstance().getServerBinding();

        // displayImage loads asynchronously and sets the bitmap into this row's ImageView when
        // ready, using options from ImageLoaderUtilsGroup.
        ImageLoader.getInstance().displayImage(head, viewHolder.image, ImageLoaderUtilsGroup.MyDisplayImageOptions());

        return convertView;
    }

    class ViewHolder {
        TextView textView;
        ImageView image;
        ImageView icon_guanzhu;
        LinearLayout ll;
    }

}
