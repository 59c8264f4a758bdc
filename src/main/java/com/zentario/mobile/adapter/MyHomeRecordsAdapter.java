/*
 * Shows home records as rows with an icon and a name, one per MyRecord in the list given to the
 * constructor. Each bind asks MenuManager to match an icon to the record, then finds that icon's
 * drawable by reflection. Tapping a row routes on the record's object id: tasks and events open
 * SjAndRwDetailActivity, dashboards and reports open NewWebView with a URL placed in
 * AppContext.urlString, and any other record opens BeauInfoActivity.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.home.MyRecentRecords;
import com.zentario.mobile.manager.MenuManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.web.NewWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MyHomeRecordsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MyRecentRecords.MyRecord> mMyRecordList;
    /**
     * Layout inflated for new rows; it is read only when no recycled view is offered, so a later
     * change affects only freshly inflated rows.
     */
    int layoutid= R.layout.item_my_record;
    public MyHomeRecordsAdapter(ArrayList<MyRecentRecords.MyRecord> myRecords, Context context) {
        this.mMyRecordList = myRecords;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mMyRecordList.size();
    }

    @Override
    public Object getItem(int i) {
        return mMyRecordList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder vh;
        if (convertView == null) {
                convertView= View.inflate(context, layoutid,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final MyRecentRecords.MyRecord myRecord = mMyRecordList.get(i);
        vh.tvMyRecordText.setText(myRecord.name == null ? "" : myRecord.name);
        // The matching runs on every bind, before the image id is read below.
        MenuManager.getInstance().matchRecordIcon(myRecord);
        try {
            String imageId = myRecord.getImageId();
            // The icon is found by reflection as imageId + "_1", so an id "x" needs
            // R.drawable.x_1. A missing field, including "null_1" for a null id, throws and is
            // caught. The row's background is then cleared.
            Field drawable = R.drawable.class.getField(imageId + "_1");
            // For a static field getInt ignores its argument, so the name passed here has no
            // effect; the value is the drawable's resource id.
            int resId = drawable.getInt(drawable.getName());
            // Clearing the bitmap first keeps a reused row from showing an old image over the new
            // background.
            vh.ivMyRecordIcon.setImageBitmap(null);
            vh.ivMyRecordIcon.setBackgroundResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
            // Background 0 removes any icon left from the row's previous record.
            vh.ivMyRecordIcon.setBackgroundResource(0);
        }
        vh.llMyHomeRecordItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String objid = myRecord.getId();
                    String objstandardName = myRecord.getObjid();
                    // A null object id matches no branch and falls through to BeauInfoActivity.
                    if ("task".equals(objstandardName)) {
                        //任务详情
                        SjAndRwDetailActivity.StartSjAndRw(context,2,objid);
                    } else if ("event".equals(objstandardName)) {
                        //日历详情
                        SjAndRwDetailActivity.StartSjAndRw(context,1,objid);
                    } else if ("dashboard".equals(objstandardName)) {
                        //仪表盘详情
                        AppContext.urlString = UrlManager.getRootUrl() + "/weiviewDashboardDetail.action?dashboardId="+myRecord.getId();
                        // The dashboard URL is the root URL,
                        // /weiviewDashboardDetail.action?dashboardId= and the record id;
                        // NewWebView receives no extras.
                        Intent intent = new Intent(context, NewWebView.class);
                        context.startActivity(intent);
                    } else if ("report".equals(objstandardName)) {
                        //报表详情
                        AppContext.urlString = UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId="+myRecord.getId();
                        // Unlike the report route in MyDefaultRecordsAdapter, no isapp parameter
                        // is added here, and the page opens in NewWebView.
                        Intent intent = new Intent(context, NewWebView.class);
                        context.startActivity(intent);
                    } else {
                        //其余情况去录入
                        Intent intent = new Intent(context, BeauInfoActivity.class);
                        // objid holds the record id here, whatever its name says; it becomes the
                        // web extra and, through UrlTools.getObjectUrl, the path of web.url.
                        intent.putExtra("web", objid);
                        intent.putExtra("web.url", UrlManager.getRootUrl()+UrlTools.getObjectUrl(objid));
                        context.startActivity(intent);

                    }

                } catch (Exception e) {
                    // Routing errors are printed and otherwise ignored.
                    e.printStackTrace();
                }
            }
        });

        return convertView;
    }

    /**
     * Row views resolved by ButterKnife.bind; the holder is stored as the row's tag for reuse.
     */
    static class ViewHolder {
        @Bind(R.id.iv_my_record_icon)
        ImageView ivMyRecordIcon;
        @Bind(R.id.tv_my_record_text)
        TextView tvMyRecordText;
        @Bind(R.id.ll_my_home_record_item)
        LinearLayout llMyHomeRecordItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
