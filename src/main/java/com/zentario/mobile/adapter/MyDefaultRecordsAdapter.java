/*
 * Feeds a list view with recent records, one row per MyRecord in the list given to the
 * constructor, showing its label and name plus a zuijinMore view whose visibility depends on the
 * record's object id or tab id. Tapping a row picks a destination from the object id: task and
 * event details, a dashboard screen, web pages for reports and vfpage entries, a file screen
 * reached only after a fileDetail request succeeds, a user screen, or a generic record screen for
 * anything else. Tapping zuijinMore opens a bottom-anchored HomeGengduoDialog for that record. The
 * list is kept by reference, not copied.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.HomeGengduoDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.file.FileDetailEntity;
import com.zentario.mobile.entity.home.MyRecentRecords;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.file.FileDetailActivity;
import com.zentario.mobile.view.main.DashboardDetailActivity;
import com.zentario.mobile.view.web.BaoBiaoWebActivity;
import com.zentario.mobile.view.web.NewWebView;

import java.util.ArrayList;

import org.xutils.http.RequestParams;

public class MyDefaultRecordsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Rows are read straight from this list on every call, so it must not be null and must not
     * shrink between getCount and getView.
     */
    private ArrayList<MyRecentRecords.MyRecord> mLastRecordList;

    public MyDefaultRecordsAdapter(ArrayList<MyRecentRecords.MyRecord> lastRecordList, Context context) {
        this.mLastRecordList = lastRecordList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mLastRecordList.size();
    }

    @Override
    public Object getItem(int i) {
        return mLastRecordList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart; hasStableIds keeps the
        // BaseAdapter default of false.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder vh;
        // A row is inflated and given its holder as a tag only when no recycled view is offered;
        // the cast in the else branch relies on every recycled view having come from this method.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_default_record, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final MyRecentRecords.MyRecord myRecord = mLastRecordList.get(i);
        // A null label shows as an empty string, while a null name falls back to the wuzhuti
        // string resource.
        vh.tvRecordName.setText(myRecord.objlabel == null ? "" : myRecord.objlabel);
        vh.tvRecordContent.setText(myRecord.name == null ? context.getResources().getString(R.string.wuzhuti) : myRecord.name);
        //只有数据一览那几种不需要追到更多
        if ("dashboard".equals(myRecord.getObjid()) || "dashboardlightning".equals(myRecord.getObjid()) ||
                "user".equals(myRecord.getObjid()) || "acf100009".equals(myRecord.getTabid()) || "acf100000".equals(myRecord.getTabid())
                || "file".equals(myRecord.getObjid()) || "acf202011accmksea".equals(myRecord.getTabid()) || "acf202011leadmksea".equals(myRecord.getTabid())) {
            // The test compares the object id against dashboard, dashboardlightning, user and
            // file, and the tab id against four fixed values; any other record shows zuijinMore.
            // Visibility is set in both branches because a recycled row keeps the state of its
            // previous record.
            vh.zuijinMore.setVisibility(View.GONE);
        } else {
            vh.zuijinMore.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every bind, replacing the previous record's, so each
        // closure captures the record now at this position.
        vh.llDefaultRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before any branch runs, including branches that then throw and
                // are only logged.
                RunTimeManager.setIsToRecordPage("1");
                try {
                    // Branches are tested in order on the object id; a null object id matches none
                    // of them and falls through to BeauInfoActivity.
                    String selectId = myRecord.getId();
                    String name=myRecord.getName();
                    String objid = myRecord.getObjid();
                    // Tasks and events share one detail screen, told apart by the second argument:
                    // 2 for a task, 1 for an event.
                    if ("task".equals(objid)) {
                        //任务详情
                        SjAndRwDetailActivity.StartSjAndRw(context,2,selectId);
                    } else if ("event".equals(objid)) {
                        //日历详情
                        SjAndRwDetailActivity.StartSjAndRw(context,1,selectId);
                    }else if ("dashboard".equals(objid)||"dashboardlightning".equals(objid)) {
                        //仪表盘详情
                       Intent intent = new Intent(context, DashboardDetailActivity.class);
                        // The dashboard screen receives the record's id and name under the keys id
                        // and name in one bundle.
                        Bundle bundle=new Bundle();
                        bundle.putString("id", selectId);
                        bundle.putString("name", name);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if ("report".equals(objid)) {
                        //报表且为移动端
                        AppContext.urlString = UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId="+myRecord.getId()+"&isapp=true";
                        // The report URL travels in the static AppContext.urlString, assigned just
                        // above, while only the page title goes in the intent; for an id of 42 the
                        // URL is the root URL followed by
                        // /weixinlistRunReport.action?reportId=42&isapp=true.
                        Intent  intent = new Intent(context, BaoBiaoWebActivity.class);
                        intent.putExtra("webname", myRecord.name);
                        context.startActivity(intent);
                    } else if ("vfpage".equals(objid)) {
                        //vf页面
                        AppContext.urlString = UrlManager.getRootUrl() + "/" + myRecord.vfpageurl + "?name=" + myRecord.vfpagename;
                        // As with reports, the URL sits in AppContext.urlString: root URL, a
                        // slash, vfpageurl, then ?name= and vfpagename. The intent itself carries
                        // no extras.
                        Intent intent = new Intent(context, NewWebView.class);
                        context.startActivity(intent);
                    } else if ("file".equals(objid)) {
                        // Files open only after the asynchronous fileDetail lookup; this listener
                        // returns at once, and the callback then starts the screen or shows an
                        // error dialog.
                        requestFileInfo(selectId);
                    } else if ("user".equals(myRecord.getObjid())) {
                        // The user screen gets the record id under userId.
                        Intent intent=new Intent(context, Myinformation.class);
                        intent.putExtra("userId",selectId);
                        context.startActivity(intent);
                    } else {
                        //其余情况去录入
                        Intent intent = new Intent(context, BeauInfoActivity.class);
                        // The fallback passes the record id as web, and as web.url after
                        // UrlTools.getObjectUrl resolves it and the root URL is prefixed.
                        intent.putExtra("web", selectId);
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(selectId));
                        context.startActivity(intent);
                    }

                } catch (Exception e) {
                    // Any exception from routing is printed and swallowed, so the tap then opens
                    // nothing.
                    e.printStackTrace();
                }
            }
        });

        //点击更多
        vh.zuijinMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog for the captured record with the DialogLoadingTheme
                // style.
                HomeGengduoDialog homeGengduoDialog = new HomeGengduoDialog(context, R.style.DialogLoadingTheme,myRecord);
                Window window = homeGengduoDialog.getWindow();
                // The window is set up before show: bottom gravity, the bottom_menu_animation
                // style, zero decor padding, and full width with wrap height make it a panel along
                // the bottom edge.
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.bottom_menu_animation);
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                homeGengduoDialog.show();
                // Touching outside the dialog cancels it.
                homeGengduoDialog.setCanceledOnTouchOutside(true);
            }
        });


        return convertView;
    }

    /**
     * Posts a fileDetail request to the interface URL with the server binding, service name and
     * file id as body parameters; the callback parses the reply as FileDetailEntity.DataBean.
     */
    private void requestFileInfo(final String fileId) {
        RequestParams request = new RequestParams(UrlManager.getInterfaceUrl());
        request.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        request.addBodyParameter("serviceName", "fileDetail");
        request.addBodyParameter("id", fileId);
        HttpXutil.postHttp(request, new ZentarioXutilCallBack<FileDetailEntity.DataBean>(FileDetailEntity.DataBean.class) {
            @Override
            public void handleSuccess(FileDetailEntity.DataBean result, String msg) {
                // A reported success still needs both result and fileInfo; without them the same
                // openfileerror dialog as the failure path appears.
                if (result != null && result.fileInfo != null) {
                    Intent intent = new Intent(context, FileDetailActivity.class);
                    // fileLoadId carries file_content_id while fileId carries the file's own id,
                    // so the two extras differ.
                    intent.putExtra("fileLoadId", result.fileInfo.file_content_id);
                    intent.putExtra("fileId", result.fileInfo.id);
                    intent.putExtra("fileType", result.fileInfo.type);
                    context.startActivity(intent);
                } else {
                    MakeTureDialog makeTureDialog = new MakeTureDialog(context, R.style.DialogLoadingTheme);
                    makeTureDialog.show();
                    // The title is set after show; both error paths do it in this order.
                    makeTureDialog.setTitle(context.getString(R.string.openfileerror));
                }
            }

            @Override
            public void handleFailure(String msg) {
                MakeTureDialog makeTureDialog = new MakeTureDialog(context, R.style.DialogLoadingTheme);
                makeTureDialog.show();
                makeTureDialog.setTitle(context.getString(R.string.openfileerror));
            }
        });
    }


    static class ViewHolder {
        @Bind(R.id.tv_record_name)
        TextView tvRecordName;
        @Bind(R.id.tv_record_content)
        TextView tvRecordContent;
        @Bind(R.id.ll_default_record)
        LinearLayout llDefaultRecord;
        @Bind(R.id.zuijin_more)
        LinearLayout zuijinMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
