/*
 * List adapter for notification rows (BeauTongzhi). Each row shows its content and creation date,
 * a background chosen from status, and an icon chosen from function. The adapter keeps its own
 * list, filled by the constructors and replaced by changeData. Tapping a row that has a userid
 * sets the read-style background, passes the row id to tongzhiImpl.tongzhiNum, and then routes on
 * function and operatetype. Most cases open a detail activity for relatedid; batch approvals post
 * menu or tab events through EventEngine; other approvals go through initTongzhi, which looks up
 * the approval task and opens either the pending-approval screen or the web detail screen.
 */
package com.zentario.mobile.view.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.my;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.dao.impl.TongzhiImpl;
import com.zentario.mobile.entity.PushSaveMessage;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.BeauTongzhi;
import com.zentario.mobile.model.ParseJson;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.ApprovalPendingActivity;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.EmailDetailActivity;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class SlidingRightAdapter extends BaseAdapter {

    /**
     * The adapter's own list: constructors and changeData copy the caller's entries into it, so
     * later changes to the caller's list only appear after changeData. A null list passed in
     * throws NullPointerException at addAll.
     */
    private List<BeauTongzhi> tongzhil;
    private Context mContext;
    private SlidingMenu menu;


    /**
     * A fresh instance is made on each row click and handed to tongzhiNum.
     */
    private BeauEventList.BeauTongzhiEvent event;
    // 声明一个加载布局的view对象
    private LayoutInflater inflater;
    private TongzhiImpl tongzhiImpl = new TongzhiImpl();
    private long messageNx = RunTimeManager.getInstance().getMessageNx();
    PushSaveMessage mes = new PushSaveMessage();

    /**
     * Set by initTongzhi to the first data item of the first result and passed on to
     * ApprovalPendingActivity.
     */
    private my model;
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();

    //来自于 审批页面
    private String from ;

    /**
     * from is only compared with "approval" in the batch-approval branch, where it decides between
     * opening TaoYijiFragActivity and posting a tab entity.
     */
    public SlidingRightAdapter(List<BeauTongzhi> tongzhi, Context ct, SlidingMenu m, String from) {
        if (tongzhil == null) {
            tongzhil = new ArrayList<BeauTongzhi>();
        }
        tongzhil.addAll(tongzhi);
        mContext = ct;
        menu = m;
        this.from = from ;
        inflater = LayoutInflater.from(mContext);

    }

    /**
     * Leaves from null, so batch-approval taps take the TaoYijiFragActivity path.
     */
    public SlidingRightAdapter(List<BeauTongzhi> tongzhi, Context ct, SlidingMenu m) {
        if (tongzhil == null) {
            tongzhil = new ArrayList<BeauTongzhi>();
        }
        tongzhil.addAll(tongzhi);
        mContext = ct;
        menu = m;
        inflater = LayoutInflater.from(mContext);

    }
    /**
     * Also leaves menu null, so taps never call showContent.
     */
    public SlidingRightAdapter(List<BeauTongzhi> tongzhi, Context ct) {
        if (tongzhil == null) {
            tongzhil = new ArrayList<BeauTongzhi>();
        }
        tongzhil.addAll(tongzhi);
        mContext = ct;

        inflater = LayoutInflater.from(mContext);

    }

    /**
     * Clears and refills the same list object, then notifyDataSetChanged redraws the rows.
     */
    public void changeData(List<BeauTongzhi> beauTongzhi) {
        if (tongzhil == null) {
            tongzhil = new ArrayList<>();
        }
        tongzhil.clear();
        tongzhil.addAll(beauTongzhi);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tongzhil.size();
    }

    @Override
    public Object getItem(int position) {
        return tongzhil.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across changeData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 声明一个viewholder对象
        final ViewHolder holder;
        // 如果convrview没有内部的view
        if (convertView == null) {
            // 初始化一个viewholder内部的view
            holder = new ViewHolder();
            // 加载一个布局让它和convertview形成内部关系
            convertView = inflater.inflate(R.layout.sliding_right_item, null);
            // 根据布局找到widget
            holder.textView = (TextView) convertView.findViewById(R.id.cower_item_text);
            holder.image = (ImageView) convertView.findViewById(R.id.cower_image);
            // The layout's own drawable is saved once per inflated row, so a recycled row that
            // showed the service icon can be reset to it.
            holder.defaultIcon = holder.image.getDrawable();
            holder.ll = (RelativeLayout) convertView.findViewById(R.id.childll);
            holder.timex = (TextView) convertView.findViewById(R.id.time_xm);
            // 让convertview包含holder
            convertView.setTag(holder);


        } else {
            // 取出holder然后赋值
            holder = (ViewHolder) convertView.getTag();
        }


        // 给holder中的widget赋值
        holder.textView.setText(tongzhil.get(position).content);
        holder.timex.setText(tongzhil.get(position).createdate);
        // Status "0" gets messagebg; any other value, including null, gets tzll, the same color a
        // click sets.
        if ("0".equals(tongzhil.get(position).status)) {
            holder.ll.setBackgroundResource(R.color.messagebg);
        } else {
            holder.ll.setBackgroundResource(R.color.tzll);
        }
        // Rows are recycled, so both branches set the image; otherwise a recycled row could keep
        // the service icon it showed before.
        if ("ServiceAppointment".equals(tongzhil.get(position).function)) {
            holder.image.setImageResource(R.drawable.service_icon);
        } else {
            holder.image.setImageDrawable(holder.defaultIcon);
        }
        // Rows without a userid get no listener, and the else branch clears any listener a
        // recycled view still holds.
        if(tongzhil.get(position).userid != null) {
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only this view's background changes; the item's status field is left as it
                    // is, so the next redraw picks the color from status again.
                    holder.ll.setBackgroundResource(R.color.tzll);
                    event = new BeauEventList.BeauTongzhiEvent();
                    tongzhiImpl.tongzhiNum(tongzhil.get(position).id, event);
                    if ("approval".equals(tongzhil.get(position).function)) {
                        // operatetype must be non-null for approval items because equals is called
                        // on it. approvedNew, reassign and rejectedNew fall to the else branch and
                        // open the web detail screen.
                        if (!tongzhil.get(position).operatetype.equals("approvedNew") && !tongzhil.get(position).operatetype.equals("reassign") && !tongzhil.get(position).operatetype.equals("rejectedNew")) {
                            if ("approvedBatch".equals(tongzhil.get(position).operatetype)) {
                                // When not opened from the approval page, the first menu is
                                // closed, a second MenuToggleEventR is posted, and the approval
                                // list activity opens with the fixed id.
                                if (!"approval".equals(from)) {

                                    EventEngine.post(new MenuToggleEvent(false, false));
                                    EventEngine.post(new MenuToggleEventR(false, true));
                                    TaoYijiFragActivity.startYiJiActivity(mContext, "zentario_mobile_006");


                                } else {
                                    // From the approval page, no activity is started; instead a
                                    // TopListBean for the approval tab, with extra "position" set
                                    // to "0", is posted on EventEngine for whichever subscriber
                                    // handles it.
                                    EventEngine.post(new MenuToggleEvent(false, false));
                                    MainMoreEntity.DataBean.TopListBean entity = new MainMoreEntity.DataBean.TopListBean();
                                    entity.setObj_id("zentario_mobile_006");
                                    entity.setId("zentario_mobile_006");
                                    entity.setTab_name("审批");
                                    entity.setTable_style("cloudtab48_norm");
                                    entity.setExtraKey("position");
                                    entity.setExtraValue("0");
                                    EventEngine.post(entity);
                                }
                            } else {
                                // Any other approval operatetype looks the task up first; see
                                // initTongzhi.
                                initTongzhi(tongzhil.get(position).relatedid);
                            }

                        } else {
                            Intent intent = new Intent(mContext, BeauInfoActivity.class);
                            // The URL is the server root plus the object path for relatedid; the
                            // raw id is also sent under "web".
                            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(tongzhil.get(position).relatedid));
                            intent.putExtra("web", tongzhil.get(position).relatedid);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            // Of all the click branches, only this one closes the sliding menu,
                            // and only when one was given.
                            if (menu != null) {

                                menu.showContent();
                            }
                        }
                    } else if ("eventAlert".equals(tongzhil.get(position).function)) {
                        Intent intent = new Intent(mContext, SjAndRwDetailActivity.class);
                        // CODE 1 marks an event alert; the task branch below sends 2 to the same
                        // activity.
                        intent.putExtra("CODE", 1);
                        intent.putExtra("mRecordId", tongzhil.get(position).relatedid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else if ("taskAlert".equals(tongzhil.get(position).function)) {
                        Intent intent = new Intent(mContext, SjAndRwDetailActivity.class);
                        intent.putExtra("CODE", 2);
                        intent.putExtra("mRecordId", tongzhil.get(position).relatedid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else if ("showmsg".equals(tongzhil.get(position).function)) {
                        // getDynamic is called with the chat id before DynamicActivity opens.
                        new DynamicControl().getDynamic(tongzhil.get(position).relatedid);
                        Intent intent = new Intent(mContext, DynamicActivity.class);
                        intent.putExtra("chatId", tongzhil.get(position).relatedid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else if ("mailToZentarioApi".equals(tongzhil.get(position).function)) {
                        // Unlike the other branches, this one sets no FLAG_ACTIVITY_NEW_TASK, so
                        // mContext must be able to start activities without it.
                        Intent intent = new Intent(mContext, EmailDetailActivity.class);
                        intent.putExtra("emailId", tongzhil.get(position).relatedid);
                        mContext.startActivity(intent);
                    } else if ("ServiceAppointment".equals(tongzhil.get(position).function)) {
                        Intent intent = new Intent(mContext, BeauInfoActivity.class);
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(tongzhil.get(position).relatedid));
                        intent.putExtra("web", tongzhil.get(position).relatedid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else {
                        // Any other function, including null, opens the same web detail as
                        // ServiceAppointment.
                        Intent intent = new Intent(mContext, BeauInfoActivity.class);
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(tongzhil.get(position).relatedid));
                        intent.putExtra("web", tongzhil.get(position).relatedid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            holder.ll.setOnClickListener(null);
        }
        // 返回携带新数据的convertview
        return convertView;

    }


    /**
     * Widgets are found once per inflated row and stored in its tag, so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        TextView textView;
        ImageView image;
        Drawable defaultIcon;
        TextView timex;
        RelativeLayout ll;
    }

    public void initTongzhi(final String recordId) {
        // Queries with the current user id, a fixed 1 and the record id; an empty result and a
        // failure both fall back to the web detail for recordId.
        engine.GetManagementTask_z(RunTimeManager.getInstance().getUserId(), 1, recordId, new ResultCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject info) {


                JsonObject json = (JsonObject) info.get("zymap");
                Gson g = new Gson();

                // The whole response, not the zymap object, is parsed into ParseJson; resultList
                // must be non-null for the size check below.
                ParseJson sjerver = g.fromJson(info, ParseJson.class);
                List<ParseJson.Zu> ls = new ArrayList<>();
                ls = sjerver.resultList;
                if (ls.size() > 0) {
                    // Only the first data item of the first result is used: with two results of
                    // three items each, result 0 item 0 still opens. That first result needs at
                    // least one data item.
                    model = ls.get(0).data.get(0);
                    Intent intent = new Intent(mContext, ApprovalPendingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bd = new Bundle();
                    bd.putSerializable("extra", model);
                    intent.putExtras(bd);

                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, BeauInfoActivity.class);
                    intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(recordId));
                    intent.putExtra("web", recordId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                // On failure the same web detail for recordId opens as on an empty result.
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(recordId));
                intent.putExtra("web", recordId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }


        });
    }
}
