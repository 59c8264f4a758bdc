/*
 * Renders the share entries of a file detail, one row per ShareItem, each showing a portrait and a
 * name. getView uses shareGroup to choose both the portrait source and the screen a tap opens:
 * "person" treats shareTo as a user id, "group" treats shareTo as a group id, and any other value,
 * null included, uses ownerid. Before starting either screen, the tap handler writes static fields
 * on SaveTemporaryData, so those values are global state shared with whatever reads them
 * afterward.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.file.FileDetailEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ImageLoaderUtilsGroup;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.MyinformationGroup;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 文件模块 共享人
 *
 */
public class FileShareAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<FileDetailEntity.DataBean.ShareInfoBean.ShareItem> mList;

    /**
     * The caller's list is kept by reference, not copied, so later changes to it show once the
     * adapter is notified; a null list makes getCount throw.
     */
    public FileShareAdapter(ArrayList<FileDetailEntity.DataBean.ShareInfoBean.ShareItem> data, Context context) {
        mList = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a row is inflated and its holder stored as the view tag only when
        // convertView is null; otherwise the tagged holder is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_file_sharer, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FileDetailEntity.DataBean.ShareInfoBean.ShareItem bean = mList.get(position);
        // A null name is shown as empty text, so a recycled row never keeps the previous entry's
        // name.
        holder.tvSharedName.setText(bean.name == null ? "" : bean.name);

        // The constant is on the left of equals, so a null shareGroup falls through to the last
        // branch instead of throwing.
        if ("person".equals(bean.shareGroup)) {//群成员
            String imgUrl = UrlTools.getTopImage(bean.shareTo);
            ImageLoader.getInstance().displayImage(imgUrl, holder.ivSharerPortrait, ImageLoaderUtils_circle.MyDisplayImageOptions());
        } else if ("group".equals(bean.shareGroup)) {
            // The group portrait URL carries the group id and the server binding as query
            // parameters; for example, shareTo "42" gives the interface URL followed by
            // ?serviceName=showChatterImage&type=group&id=42&binding= and the binding value.
            String imgUrl = UrlManager.getInterfaceUrl() + "?serviceName=showChatterImage&type=group&id=" + bean.shareTo + "&binding=" + RunTimeManager.getInstance().getServerBinding();
            ImageLoader.getInstance().displayImage(imgUrl, holder.ivSharerPortrait, ImageLoaderUtilsGroup.MyDisplayImageOptions());//群组
        } else {//动态
            String imgUrl = UrlTools.getTopImage(bean.ownerid);
            ImageLoader.getInstance().displayImage(imgUrl, holder.ivSharerPortrait, ImageLoaderUtils_circle.MyDisplayImageOptions());
        }

        // A new listener is set on every bind, replacing the one from the row's previous item;
        // bean is final, so the listener captures this position's item.
        holder.llShareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("person".equals(bean.shareGroup)) {//跳转个人信息
                    if (bean.shareTo != null && !TextUtils.isEmpty(bean.shareTo)) {
                        // These writes overwrite values an earlier group tap may have left, such
                        // as mSmart "member" and detailDyamic "detailDyamic", before the profile
                        // screen starts.
                        SaveTemporaryData.mSmart = "";
                        SaveTemporaryData.detailDyamic = "";
                        SaveTemporaryData.GeneralOne = true;
                        Intent intent = new Intent(context, Myinformation.class);
                        // The "isme" extra is added only when the target id equals the signed-in
                        // user's id.
                        if (RunTimeManager.getInstance().getUserId().equals(bean.shareTo)) {
                            intent.putExtra("isme", "cowme");
                        }
                        intent.putExtra("userId", bean.shareTo);
                        intent.putExtra("name", bean.name);
                        context.startActivity(intent);
                    }
                } else if ("group".equals(bean.shareGroup)) {//跳转群组
                    if (bean.shareTo != null && !TextUtils.isEmpty(bean.shareTo)) {
                        Intent intent = new Intent(context, MyinformationGroup.class);
                        intent.putExtra("userId", bean.shareTo);
                        intent.putExtra("name", bean.name);
                        // Any groupType other than "public", null included, is stored as
                        // "private".
                        SaveTemporaryData.detailType = "public".equals(bean.groupType) ? bean.groupType : "private";
                        SaveTemporaryData.mSmart = "member";
                        SaveTemporaryData.detailDyamic = "detailDyamic";
                        SaveTemporaryData.General = true;
                        SaveTemporaryData.ID = bean.shareTo;
                        SaveTemporaryData.beizhu = bean.name;
                        context.startActivity(intent);
                    }
                } else {//跳转动态 人员信息
                    // This branch needs both ownerid and name to be non-null, and unlike the other
                    // two it does not reject an empty id.
                    if (bean.ownerid != null && bean.name != null) {
                        SaveTemporaryData.mSmart = "";
                        SaveTemporaryData.detailDyamic = "";
                        SaveTemporaryData.GeneralOne = true;
                        Intent intent = new Intent(context, Myinformation.class);
                        if (RunTimeManager.getInstance().getUserId().equals(bean.ownerid)) {
                            intent.putExtra("isme", "cowme");
                        }
                        intent.putExtra("userId", bean.ownerid);
                        intent.putExtra("name", bean.name);
                        context.startActivity(intent);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views; the constructor binds them through the generated ViewBinder, so these
     * field names must match the ones that binder assigns.
     */
    static class ViewHolder {
        ImageView ivSharerPortrait;
        TextView tvSharedName;
        LinearLayout llShareItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
