/*
 * Shows one row per group member. getView reuses rows through a ViewHolder kept in the view tag,
 * casts each list item to SmallGroup.GroupData.Sgroup, loads the avatar from url plus the member's
 * userid, and sets the name, access level and role texts.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.torrimex.bean.SmallGroup;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NsmallGroupAdapter extends BaseAdapter {
    public Context context;
    /**
     * Raw list: getView casts every element to Sgroup, so an element of any other type throws
     * ClassCastException when its row is shown.
     */
    public List mList;
    /**
     * Built once, when the adapter is constructed. It ends with id= so that appending a userid
     * completes it; for example, userid 42 gives ...&id=42.
     */
    public String url = UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=showChatterImage&type=user" + "&id=";

    public NsmallGroupAdapter(Context context, List mList) {
        this.context = context;
        this.mList = mList;
    }


    @Override
    public int getCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Only new rows inflate the layout and look up their children; recycled rows take the
        // holder back from the tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.small_group_item, null);
            mViewHolder.mHeader = (ImageView) convertView.findViewById(R.id.imgHeader);
            mViewHolder.mName = (TextView) convertView.findViewById(R.id.textName);
            mViewHolder.mQuanxian = (TextView) convertView.findViewById(R.id.textQdu);
            mViewHolder.mZhiwei = (TextView) convertView.findViewById(R.id.zhiweis);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        SmallGroup.GroupData.Sgroup obj = (SmallGroup.GroupData.Sgroup) mList.get(position);
        Log.d("request头像Url===", url + obj.userid);

        // Runs on every bind, so a recycled ImageView is pointed at the current member's avatar.
        ImageLoader.getInstance().displayImage(url + obj.userid, mViewHolder.mHeader, ImageLoaderUtils_circle.MyDisplayImageOptions());
        mViewHolder.mName.setText(obj.username);
        mViewHolder.mQuanxian.setText(obj.opportunityaccesslevel);
        mViewHolder.mZhiwei.setText(obj.teammemberrole);
        return convertView;
    }

    public class ViewHolder {
        ImageView mHeader;
        TextView mName;
        TextView mQuanxian;
        TextView mZhiwei;
    }

}
