/*
 * Builds the list of labels for an entity record's "more actions" menu and turns a tap on a row
 * into a screen change or a server request. The constructor fills mList in a fixed order: an
 * optional call entry, menu links, change-owner and change-record-type entries, follow, share,
 * pay-online labels and delete. It also records how many of each group exist in counters such as
 * mJump, guanzhucod, sharecod and fapiao. setNoBtn rebuilds that order from the counters to map a
 * tapped position back to its action, so both must change together. Most actions start another
 * activity and then finish the hosting activity.
 */
package com.zentario.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.RefreshEvent;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.BindEmailBean;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.DeleteBean;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.event.refresh.RefreshEntiityListEvent;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.EmailSendBillActivity;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.MyApproval;
import com.zentario.mobile.view.activity.NewMoreActivity;
import com.zentario.mobile.view.activity.NewNotesActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.activity.beautMore.AddGroupPersonActivity;
import com.zentario.mobile.view.activity.beautMore.ChangePersonActivity;
import com.zentario.mobile.view.activity.beautMore.ChangeRecordActivity;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.zentario.mobile.view.market.MarketActivityInfoActivity;
import com.zentario.mobile.view.schedule.NewEventActivity;
import com.zentario.mobile.view.schedule.NewTaskActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.view.web.NewWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实体列表中的多选框，加入跟进、取消跟进、删除、拨打电话、起草邮件、起草审批
 */
public class NewMoreAdapter extends BaseAdapter {

    /**
     * Default record type sent to ChangeRecordActivity, taken from the recordDefault of the loop
     * button that names a record type.
     */
    public String mType;
    /**
     * Kind of the loop button read last by the constructor: 1 means change owner, 2 means change
     * record type; 0 if neither was found.
     */
    public int mTypes;
    /**
     * Record types offered by ChangeRecordActivity, taken from the matching loop button in mJot.
     */
    public List<BeauInfoEntity.ObjChange.TypeChange> recordList;
    /**
     * Number of record types returned by the last getObjRecordTypeList request.
     */
    private int jilusize;
    /**
     * Record types from the last getObjRecordTypeList reply; createOtherObjects uses their count
     * to pick the next screen.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;

    private Context context;
    List<BeauInfoEntity.ObjChange> mJot;
    private BeauInfoEntity mBeauInfo;
    public String mPersionName;
    public String mPersionNameIds;
    private String mEntityId;
    private String mEntityNameID;
    /**
     * Labels shown by the adapter, in the order setNoBtn relies on when it maps a position back to
     * an action.
     */
    List<String> mList;
    /**
     * buttonName of each loop button in mJot; its size (0, 1 or 2) sets mJump.
     */
    List<String> btnList;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private boolean ishaveshare = false;//是否有分享
    private int sharecod = 0;//是否有分享的控制符
    private int guanzhucod = 0;//是否有关注
    /**
     * Set from SaveTemporaryData.mBeauInfoTui; setNoBtn reserves position 0 for the call action
     * only when this is true and mSmart is "add".
     */
    private boolean boolShowCall;
    BeauMoreListener listener;
    /**
     * Menu link entries (the caller's list, extended with custom buttons); positions below its
     * size map straight onto it in setNoBtn.
     */
    List<BeauInfoEntity.ObjMenu> jsonObject;

    /**
     * Mode passed by the caller: 1 hides the follow entry, 2 skips the first custom button, and
     * any other value shows follow and every custom button.
     */
    private int guanzhuOrcustom;
    private List<BeauInfoEntity.Standard> standardButton;
    private List<BeauInfoEntity.Custom> customButton;
    private String from;

    /**
     * 1 when a "Request Pay Online" standard button exists, so one extra slot sits before delete
     * in the position arithmetic.
     */
    private int fapiao = 0;
    String fenxiang = "分享";// 分享
    String qxgz = "取消关注";//取消关注
    String gzjl = "关注记录";// 关注记录
    String scjl = "删除记录";// 删除记录
    String gdcz = "更多操作";// 更多操作

    /**
     * Number of change-owner or change-record-type rows after the menu links (0, 1 or 2); setNoBtn
     * receives it as its type argument.
     */
    public int mJump = 0;
    boolean isMeFollow = false;
    private String mEn = RunTimeManager.getInstance().getlanguage();
    private String Mshijian;
    private String jsonname;
    public List<BeauInfoEntity.TabLabel> tabLabel;
    public String mObjId;
    public String mPname;
    public String mObjName;
    public String OwerName;
    public String OwerNameID;

    private BeauPresenter mBeauPresenter = new BeauPresenter();

    /**
     * Builds mList and the position counters from the menu data. The order of the steps below is
     * the order of rows on screen. The context must be a NewMoreActivity, because it is cast to
     * one when the delete dialog is created.
     */
    public NewMoreAdapter(String mPersionName, String mPersionNameIds, List<BeauInfoEntity.ObjChange> mJot, Context context, String mEntityId, String mEntityNameID, List<BeauInfoEntity.ObjMenu> jsonObject, String from, boolean isMeFollow, String shijian, String jsonname, List<BeauInfoEntity.TabLabel> tabLabel, String mPname, String mObjId, String mObjName, int guanzhuOrcustom, BeauInfoEntity.DetailBt mBt, String caeid, String caename) {
        this.mPersionName = mPersionName;
        this.mPersionNameIds = mPersionNameIds;
        this.mJot = mJot;
        this.context = context;
        this.mEntityId = mEntityId;
        this.mEntityNameID = mEntityNameID;
        this.jsonObject = jsonObject;
        this.from = from;
        this.Mshijian = shijian;
        this.isMeFollow = isMeFollow;
        this.jsonname = jsonname;
        this.tabLabel = tabLabel;
        this.mPname = mPname;
        this.mObjId = mObjId;
        this.mObjName = mObjName;
        this.caeid = caeid;
        this.caename = caename;

        // With no button data, customButton and standardButton stay null, and the custom and
        // standard steps below are skipped.
        if (mBt != null) {
            customButton = mBt.customButton;
            standardButton = mBt.standardButton;
        }

        this.guanzhuOrcustom = guanzhuOrcustom;

        mList = new ArrayList<>();
        btnList = new ArrayList<>();

        // The confirmation dialog is made once here and reused by deleteDialog and deleteEntity.
        dialog = new BackTrueDialog((NewMoreActivity) this.context, R.style.DialogLoadingTheme);
        // The call row is added only when mBeauInfoTui is "showCall" and a call is in progress;
        // "hintCall" clears the flag, and any other value leaves it false.
        if ("showCall".equals(SaveTemporaryData.mBeauInfoTui)) {
            boolShowCall = true;
            if (SaveTemporaryData.isCalling) {
                mList.add(context.getString(R.string.tonghua));
            }
        } else if ("hintCall".equals(SaveTemporaryData.mBeauInfoTui)) {
            boolShowCall = false;
        }
        // Custom buttons are appended to jsonObject itself, so they get the same position handling
        // as the caller's menu links.
        if (customButton != null) {
            try {
                if (guanzhuOrcustom != 2) {
                    for (int i = 0; i < customButton.size(); i++) {
                        this.jsonObject.add(new BeauInfoEntity.ObjMenu(customButton.get(i).relationName, customButton.get(i).relationUrl, null, null));
                    }
                } else {
                    // Mode 2 starts at index 1, which drops the first custom button; with two
                    // custom buttons only the second one is added.
                    for (int i = 1; i < customButton.size(); i++) {
                        this.jsonObject.add(new BeauInfoEntity.ObjMenu(customButton.get(i).relationName, customButton.get(i).relationUrl, null, null));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //btnjist就是私有按钮的跳转名称
        try {
            // A null mJot throws here and is caught, which leaves btnList empty and mJump at 0.
            for (int i = 0; i < mJot.size(); i++) {
                btnList.add(mJot.get(i).buttonName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Walks backwards so that removing an entry does not shift indices still to be
            // visited; entries marked isCreateButton "true" are dropped from the menu.
            for (int i = jsonObject.size() - 1; i >= 0; i--) {
                if (jsonObject.get(i).isCreateButton != null && "true".equals(jsonObject.get(i).isCreateButton)) {
                    jsonObject.remove(i);
                }
            }
            // After the removal above, every remaining entry passes this check, so mList gets one
            // label per jsonObject entry, in the same order.
            for (int i = 0; i < jsonObject.size(); i++) {
                if (!"true".equals(jsonObject.get(i).isCreateButton)) {
                    mList.add(jsonObject.get(i).relationName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (btnList == null || btnList.size() == 0) {// 动作循环点之类新建按钮
            mJump = 0;
        }

        String oname = null;
        if (btnList != null && btnList.size() != 0) {
            oname = btnList.get(0);
        }
        // With one loop button its name decides the row, matched in Chinese or English; mTypes
        // records which kind was found, for tiaozhuanJllxOrSyr.
        if (btnList.size() == 1) {//如果有循环 并且循环是人和记录类型
            mJump = 1;
            // oname holds btnList.get(0), which is set whenever btnList has one entry, so it is
            // not null here.
            if (oname.contains("人") || oname.contains("owner") || oname.contains("Owner")) {
                mList.add(context.getString(R.string.changeower));
                if (mJot.get(0).ownerList != null && mJot.get(0).ownerList.size() > 0) {
                    OwerName = mJot.get(0).ownerList.get(0).ownerccname;
                    OwerNameID = mJot.get(0).ownerList.get(0).ownerid;
                }

                mTypes = 1;//循环是人
            }
            if (oname.contains("型") || oname.contains("record") || oname.contains("Record")) {
                mList.add(context.getString(R.string.changejiluleixing));
                recordList = mJot.get(0).recordList;
                mType = mJot.get(0).recordDefault;
                mTypes = 2;//循环是记录类型
            }
        } else if (btnList.size() == 2) {//有两个循环 顺序是按照后台传递的顺序
            // With two loop buttons, two rows are added: first the one for the second button, then
            // the one for the first.
            mJump = 2;

            String oname0 = btnList.get(0);
            String oname1 = btnList.get(1);
            // The second button sets mTypes, so position size(jsonObject) in setNoBtn opens
            // mTypes' screen and the next position opens the other screen.
            if (oname1.contains("人") || oname1.contains("owner")) {//先判断是人的话就直接给定值
                mList.add(context.getString(R.string.changeower));
                if (mJot.get(1).ownerList != null && mJot.get(1).ownerList.size() > 0) {
                    OwerName = mJot.get(1).ownerList.get(0).ownerccname;
                    OwerNameID = mJot.get(1).ownerList.get(0).ownerid;
                }
                mTypes = 1;
            } else {//不是人的话就是记录类型
                mList.add(context.getString(R.string.changejiluleixing));
                recordList = mJot.get(1).recordList;
                mType = mJot.get(1).recordDefault;
                mTypes = 2;
            }


            // The first button's row comes right after; it fills OwerName/OwerNameID or
            // recordList/mType but leaves mTypes unchanged.
            if (oname0.contains("人") || oname.contains("Owner")) {//再根据第一个循环判断 如果是人的话就显示人 否则就是记录类型
                mList.add(context.getString(R.string.changeower));
                if (mJot.size() > 0 && mJot.get(0).ownerList != null && mJot.get(0).ownerList.size() > 0) {
                    OwerName = mJot.get(0).ownerList.get(0).ownerccname;
                    OwerNameID = mJot.get(0).ownerList.get(0).ownerid;
                }
            } else {
                mList.add(context.getString(R.string.changejiluleixing));
                recordList = mJot.get(0).recordList;
                mType = mJot.get(0).recordDefault;
            }
        }


        // Replaces the default Chinese labels with localized resource strings before any of them
        // go into mList.
        qxgz = context.getString(R.string.quxiaoguanzhu);
        gzjl = context.getString(R.string.guanzhujilu);
        scjl = context.getString(R.string.deletejilu);
        gdcz = context.getString(R.string.morecaozuo);
        fenxiang = context.getString(R.string.fenxiangshare);
        // Follow is shown unless the mode is 1; guanzhucod then adds one slot to every later
        // position in setNoBtn.
        if (guanzhuOrcustom != 1) {
            guanzhucod = 1;
            if (isMeFollow) {
                mList.add(qxgz);
            } else {
                mList.add(gzjl);
            }
        }

        boolean isDelecte = false;

        // Share is offered only for contact, lead and account objects, matched ignoring case;
        // sharecod adds one slot after follow.
        if (StringUtils.equalsIgnoreCase(mEntityNameID, "contact") || StringUtils.equalsIgnoreCase(mEntityNameID, "lead")
                || StringUtils.equalsIgnoreCase(mEntityNameID, "account")) {
            mList.add(fenxiang);
            ishaveshare = true;
            sharecod = 1;
        }

        // "delete" only sets a flag, so the delete row is always placed last, after any pay-online
        // labels.
        if (standardButton != null) {
            for (BeauInfoEntity.Standard mStandard : standardButton) {
                if (mStandard.buttonname.equals("delete")) {
                    isDelecte = true;
                }
                // The label added here comes from the server, and fapiao reserves its slot for
                // bindEmail in setNoBtn.
                if (mStandard.buttonname.equals("Request Pay Online")) {
                    fapiao = 1;
                    mList.add(mStandard.buttonlabel);
                }
            }
        }

        if (isDelecte) {
            mList.add(scjl);
        }

        setBtn();

    }


    public void setBtn() {

    }

    /**
     * The listener must be set before a "recalledApproval" entry is tapped, since setNoBtn calls
     * it without a null check.
     */
    public void setListener(BeauMoreListener listener) {
        this.listener = listener;
    }


    @Override
    public int getCount() {// 数量
        // One row per entry in mList.
        return mList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the label string at that position.
        return mList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Reuses the row view through ViewCache, sets the label, picks an icon from the label text and
     * attaches the click handler for that position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewCache viewCache = null;
        // First use of a row view: inflate it and keep its child views in a ViewCache stored as
        // the view tag.
        if (convertView == null) {

            viewCache = new ViewCache();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.new_select_list_item, null);
            viewCache.name = (TextView) convertView
                    .findViewById(R.id.new_select_item_name);
            viewCache.imageView = (ImageView) convertView.findViewById(R.id.huodong_tupian);
            viewCache.name.setTag(position);
            convertView.setTag(viewCache);

        } else {
            viewCache = (ViewCache) convertView.getTag();
        }

        // Runs for both new and recycled views, so a recycled row always shows the current label.
        viewCache.name.setText(mList.get(position));
        int reId = 6;
        String string = mList.get(position);
        try {
            // The fallback icon cycles through six drawables named "tu0" to "tu5"; for example
            // position 8 gives 8 % 6 = 2, so "tu2".
            reId = position % 6;
            Field field = com.zentario.mobile.R.drawable.class
                    .getField("tu" + reId);
            // The field is a static int, so getInt ignores its argument and returns the resource
            // id; if the lookup fails the catch below skips the rest of the icon code.
            int resId = field.getInt(field.getName());

            // "Stop Following" must be tested before "Follow", because "Follow" is contained in it
            // and would match first.
            if (mList.get(position).contains("取消关注") || mList.get(position).contains("Stop Following")) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.quxiaoguanzhu));
            } else if (mList.get(position).contains("关注") || mList.get(position).contains("Follow")) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.guanzhu));
            } else if (mList.get(position).contains("删除") || mList.get(position).contains("Delete")) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.shanchujilu));
            } else if (mList.get(position).contains("通话") || mList.get(position).contains("Call")) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.detail_phone));
            } else if (mList.get(position).contains("分享") || mList.get(position).contains("Share")) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.fenxiang_black));
            } else if (mList.get(position).contains("转换") || mList.get(position).contains("Convert")) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.icomchange));
            } else if (mList.get(position).contains("更改所有人") || mList.get(position).contains("Change owner")) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.changeowener));
            } else if (mList.get(position).contains("更改记录类型") || mList.get(position).contains("Change the record type")) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.changeleixing));
            } else {
                // Any label not matched above gets the cycling fallback icon; the bitmap is
                // cleared first so a recycled view does not keep its old image.
                viewCache.imageView.setImageBitmap(null);
                viewCache.imageView.setImageResource(resId);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        final int pos = position;
        // The listener is set again on every bind, so a recycled view reports its current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoBtn(pos, mJump);
            }
        });
        return convertView;
    }

    /**
     * Holder for the two child views of a row, kept in the view tag so findViewById runs only when
     * the row is inflated.
     */
    class ViewCache {

        TextView name;
        ImageView imageView;
    }

    /**
     * 点击关注
     */
    private void followEntity() {
        // Sends the current follow state to followRecord, which toggles it on the server; the
        // hosting activity finishes whether the call succeeds or fails.
        new OtherPresenter().followRecord(mEntityId, isMeFollow, new RequestListener() {
            @Override
            public void onSuccess(Object object) {
                // The flag is flipped before the toast, so the message describes the new state
                // (followed or unfollowed).
                isMeFollow = !isMeFollow;
                Toast.makeText(context, context.getString(isMeFollow ? R.string.guanzhusuccess : R.string.quxiaosuccess), Toast.LENGTH_SHORT).show();
                RefreshEntiityListEvent refreshEntiityListEvent = new RefreshEntiityListEvent();
                refreshEntiityListEvent.setOk(true);
                // The refresh event carries the record id and the new follow state as the string
                // "true" or "false".
                String[] strings = new String[]{mEntityId, String.valueOf(isMeFollow)};
                refreshEntiityListEvent.setData(strings);
                EventEngine.post(refreshEntiityListEvent);
                ((Activity) context).finish();
            }

            @Override
            public void onFailure(ErrorInfo info) {
                String errorMessage = info.getErrorMessage();
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Null only if construction failed; deleteDialog does nothing in that case.
     */
    BackTrueDialog dialog;

    /**
     * Asks the user to confirm the delete; the right button runs deleteEntity and the left button
     * only closes the dialog.
     */
    private void deleteDialog() {
        if (dialog == null) {
            return;
        }

        dialog.show();
        dialog.SetTureText(context.getString(R.string.queding));
        dialog.setTextTitle(context.getString(R.string.quedingdeletedata));
        // Despite its name, setLeftClick registers both the confirm and the cancel callbacks.
        dialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                BeauInfoShareSet.getInstance().getrefTaskModel();
                deleteEntity();
            }

            @Override
            public void leftBt() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 点击删除
     */
    private void deleteEntity() {

        // The object API name comes from the first tab label; without it no request is sent and
        // the user sees the delete-failed message.
        if (ListUtils.isEmpty(tabLabel) || tabLabel.get(0) == null) {
            Toast.makeText(context, R.string.shanchufaild, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            return;
        }

        // Final so that the failure callback can still read objectapiname for the offline copy.
        final BeauInfoEntity.TabLabel tabLabels = tabLabel.get(0);
        mBeauPresenter.deleteEntity(mEntityId, tabLabels.objectapiname, new RequestListener() {
            @Override
            public void onSuccess(Object object) {
                try {

                    // 删除时要刷新首页数据和多选列表页面
                    Intent refresh = new Intent("com.zentario.mobile.delete");
                    context.sendBroadcast(refresh);
                    // Delete from a web view: the old web view activity is closed and a new one
                    // opened with "event"; setting Mshijian to "p" stops the "matter" branch below
                    // from also running.
                    if ("webview".equals(from)) {
                        NewWebViewActivity.instance.finish();
                        Intent deleEvent = new Intent(context, NewWebViewActivity.class);
                        deleEvent.putExtra("MyPushMessageReceiver", "event");
                        Mshijian = "p";
                        context.startActivity(deleEvent);
                    }
                    // Setting from to "o" here stops the "newwebview" branch from also opening a
                    // screen.
                    if ("matter".equals(Mshijian)) {
                        NewWebViewActivity.instance.finish();
                        Intent deleMatter = new Intent(context, NewWebViewActivity.class);
                        deleMatter.putExtra("MyPushMessageReceiver", "task");
                        from = "o";
                        context.startActivity(deleMatter);
                    }
                    if ("newwebview".equals(from)) {
                        Intent deleEvent2 = new Intent(context, NewWebView.class);
                        from = "o";
                        context.startActivity(deleEvent2);
                    }

                    ((Activity) context).finish();
                    BeauInfoActivity inatance = BeauInfoActivity.inatance;
                    if (SjAndRwDetailActivity.inatance != null) {
                        SjAndRwDetailActivity.inatance.finish();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(ErrorInfo error) {
                // Only when there is no network is the pending delete kept: a new one-element list
                // goes to RunTimeManager, and its getDelectList result is saved as JSON under
                // "delectdata".
                if (!NetStateUtils.isNetworkConnected(context)) { // 没联网的时候存储本地
                    List<DeleteBean> list = new ArrayList<DeleteBean>();
                    DeleteBean delect = new DeleteBean();
                    delect.id = mEntityId;
                    delect.apiname = tabLabels.objectapiname;
                    list.add(delect);
                    RunTimeManager.getInstance().setDelectList(list);
                    Gson gson = new Gson();
                    String json = gson.toJson(RunTimeManager.getInstance()
                            .getDelectList());
                    SpUtil.putString(context, "delectdata", json);
                }

                // The error is shown, the dialog closed and the activity finished in every failure
                // case, online or offline.
                String errorMessage = error.getErrorMessage();
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });
    }

    // 点击多操作的点击监听
    public void setNoBtn(int p, int type) {

        // Maps the tapped row p to an action. pos is the position with the call row removed; type
        // is mJump. Example: 3 menu links, mJump 1, follow and share on, no pay-online: pos 0 to 2
        // open links, 3 changes owner or record type, 4 follows, 5 shares, and 6 (3+1+1+1+0)
        // deletes.
        int pos;
        // 判断是否显示拨打电话
        if ("add".equals(SaveTemporaryData.mSmart) && boolShowCall) {
            // Row 0 is the call action, and every other row shifts down by one before the index
            // arithmetic below.
            if (p == 0) {
                ((Activity) context).finish();
                BeauInfoRequestInterface.getInstance().getBeauInfoPhone();
                return;
            } else {
                pos = p - 1;
            }
        } else {
            pos = p;
        }
        // Positions inside the menu link block act on the jsonObject entry directly.
        if (pos < ListUtils.getSize(jsonObject)) { // 点击第一部分是私有化之类的按钮

            Activity aty = (Activity) context;
            // A null relationUrl becomes "", which matches none of the URL checks below and ends
            // in the generic web view branch.
            String surl = jsonObject.get(pos).relationUrl != null ? jsonObject.get(pos).relationUrl.toString() : "";

            // This fixed URL marks a campaign entry, which opens the native campaign screen with
            // the entity's name and id.
            if (StringUtils.equals(surl, "www.campaign.com")) {
                Intent intent = new Intent(context, MarketActivityInfoActivity.class);
                intent.putExtra("extra.name", jsonname);
                intent.putExtra("extra.id", mEntityId);
                context.startActivity(intent);
                aty.finish();
            } else if ("submitApproval".equals(jsonObject.get(pos).attachementType)) { // 提交审批
                // ishenpizhong is true while a submit request is in flight, so repeated taps are
                // ignored until tijiaoshenpi clears it.
                if (ishenpizhong) {
                    return;
                }
                ishenpizhong = true;
                tijiaoshenpi(mEntityId, aty);
            } else if ("recalledApproval".equals(jsonObject.get(pos).attachementType)) { // 撤销审批
                // Recalling an approval is handed to the owner of the adapter through
                // BeauMoreListener.
                listener.reCallApproval();
            } else {
                if (surl.contains("tel:")) {
                    Intent intentCall = new Intent();
                    // ACTION_DIAL opens the dialer with the number filled in, so no call
                    // permission is needed.
                    intentCall.setAction(Intent.ACTION_DIAL);
                    String url = surl;
                    int a = url.indexOf("tel://");
                    url = url.substring(a + 6, url.length() - 2);
                    url = "tel:" + url;
                    intentCall.setData(Uri.parse(url));
                    context.startActivity(intentCall);
                    aty.finish();
                    return;
                }
                aty.finish();
                // Task or event links from the task query page go to the permission check in
                // setEventOrTask instead of a web view.
                if (surl.contains("wx_taskquery.action") && surl != null && (jsonObject.get(pos).relationName.contains("任务") || jsonObject.get(pos).relationName.contains("Task"))) {
                    setEventOrTask("Task", surl);
                    return;
                }
                if (surl.contains("wx_taskquery.action") && surl != null && (jsonObject.get(pos).relationName.contains("事件") || jsonObject.get(pos).relationName.contains("Event"))) {
                    setEventOrTask("Event", surl);
                    return;
                }
                // Built here but started only by the controller.action and default branches; the
                // other branches return before reaching startActivity.
                Intent intent = new Intent(context, CloudWebViewActivity.class);
                if (surl.contains("/controller.action")) {
                    // 如果路径包含动作类访问路径，使用workflow页面加载
                    surl = surl.replace("/", "/weixin");
                    intent.putExtra("extra.url", UrlManager.getManager().getUrlByRoot(surl));
                } else if (surl.contains("obj=opt")) {
                    Intent intent2 = new Intent(context, AddGroupPersonActivity.class);
                    intent2.putExtra("recordId", mEntityId);
                    intent2.putExtra("mPersionName", mPersionName);
                    context.startActivity(intent2);
                    return;
                } else if (surl.contains("obj=") && !RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                    // 包含这个字符串跳转到新建记录类型选择页面
                    String prefix = surl.substring(surl.indexOf("obj=") + 4, surl.indexOf("obj=") + 7);
                    // setHttp loads the record types for that prefix and then opens either the
                    // creation screen or the record type picker.
                    setHttp(prefix, surl);
                    return;
                } else if (surl.contains("remark")) {
                    // Notes are opened for caeid, not for mEntityId.
                    Intent intentRemark = new Intent(context, NewNotesActivity.class);
                    intentRemark.putExtra("recordId", caeid);
                    context.startActivity(intentRemark);
                    return;
                } else {
                    intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(
                            UrlManager.getManager().getUrlByRoot(surl)));
                }
                // Builds the callback proxy for "com.zentario.mobile.refresh" with these URL
                // fragments. intentH5 uses the same values, so change both together.
                WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(
                        new String[]{"m=save", "m=query", "type=remark"}, 1,
                        new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
                intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                        .addMonitorParam(param).addHomeMonitor());
                context.startActivity(intent);
            }
        } else {

            // Right after the menu links come the loop rows: with mJump 1 or 2, pos
            // size(jsonObject) runs tiaozhuanJllxOrSyr.
            if (type == 1 && pos == ListUtils.getSize(jsonObject)) {// 更改记录类型 或者更改所有人点击
                tiaozhuanJllxOrSyr();
            } else if (type == 2 && pos == ListUtils.getSize(jsonObject)) {// 更改记录类型 或者更改所有人点击
                tiaozhuanJllxOrSyr();
            } else if (type == 2 && pos == ListUtils.getSize(jsonObject) + 1) {// 更改记录类型 或者更改所有人点击
                ((Activity) context).finish();
                // Second loop row: it opens the screen that mTypes does not name, matching the
                // order the constructor added the rows in.
                if (mTypes == 2) {// 更改所有人
                    setsetIntentPerson();
                } else if (mTypes == 1) {// 更改记录类型
                    BeauInfoShareSet.getInstance().setChangeDao("ChangeJILU");
                    setIntentRecord();
                }
            }
            // Later rows are found by adding the counters in the constructor's order: follow at
            // size+type, share one after it when guanzhucod is 1, pay-online after that, and
            // delete after all the others.
            if (pos == ListUtils.getSize(jsonObject) + type && guanzhucod == 1) {// 点击关注
                followEntity();

            } else if (pos == ListUtils.getSize(jsonObject) + guanzhucod + type && ishaveshare) {// 转换和分享

                ((Activity) context).finish();

                BeauInfoShareSet.getInstance().setShareDao();

            } else if (pos == ListUtils.getSize(jsonObject) + guanzhucod
                    + sharecod + type
                    && fapiao == 1) {
                // 点击开票
                bindEmail();
            } else if (pos == ListUtils.getSize(jsonObject)
                    + guanzhucod
                    + sharecod
                    + type
                    + fapiao) {// 删除记录
                // 点击了删除区域
                deleteDialog();
            }

        }
    }

    /**
     * Guard against sending the approval request twice; cleared on every response and failure path
     * of tijiaoshenpi.
     */
    boolean ishenpizhong = false;

    /**
     * 提交审批
     *
     * @param mEntityId
     * @param activity
     */
    private void tijiaoshenpi(final String mEntityId, final Activity activity) {
        // A loading dialog covers the request and is dismissed first in both callbacks.
        final CallLogLoadingDialog callLogLoadingDialog = new CallLogLoadingDialog(activity, R.style.DialogLoadingTheme);
        callLogLoadingDialog.show();
        Map<String, Object> mParamMap = new HashMap<>();
        // The request body is JSON with the record id and an empty comment.
        mParamMap.put("relatedId", mEntityId);
        mParamMap.put("comments", "");
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(mParamMap));
        CCData.INSTANCE.getCCWSService().postSubmitApproval(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                callLogLoadingDialog.dismiss();

                JSONObject jsonObject;
                try {
                    // A null body becomes the string "null", which fails to parse and ends in the
                    // approval screen, the same as a false result.
                    jsonObject = new JSONObject(String.valueOf(response.body()));
                    // A result that is false or missing also opens MyApproval, where the approval
                    // can be finished by hand.
                    if (!jsonObject.optBoolean("result")) {
                        tiaozhuanshenpi(activity);
                        ishenpizhong = false;
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tiaozhuanshenpi(activity);
                    ishenpizhong = false;
                    return;
                }

                //保存成功进行刷新
                RefreshEvent refreshEvent = new RefreshEvent("xiangqingmore");
                EventEngine.post(refreshEvent);
                ishenpizhong = false;

                activity.finish();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                callLogLoadingDialog.dismiss();
                tiaozhuanshenpi(activity);
                ishenpizhong = false;
            }
        });
    }

    /**
     * Opens the approval screen for this record with TYPE 2 and closes the hosting activity.
     */
    private void tiaozhuanshenpi(Activity activity) {
        Intent intent = new Intent(context, MyApproval.class);
        intent.putExtra("workItemId", mEntityId);
        intent.putExtra("TYPE", 2);
        context.startActivity(intent);
        activity.finish();
    }

    /**
     * Closes the menu and opens the screen named by mTypes; if mTypes is 0 nothing opens.
     */
    private void tiaozhuanJllxOrSyr() {
        ((Activity) context).finish();
        if (mTypes == 1) {// 更改所有人
            setsetIntentPerson();
        } else if (mTypes == 2) {// 更改记录类型
            BeauInfoShareSet.getInstance().setChangeDao("ChangeJILU");
            setIntentRecord();
        }
    }

    /**
     * 更改记录类型
     */
    public void setIntentRecord() {
        // Sends the record type list, the record id and the default type to ChangeRecordActivity;
        // recordList is null when no record-type loop button was found.
        Intent record = new Intent(context, ChangeRecordActivity.class);
        record.putExtra("LIST", (Serializable) recordList);
        record.putExtra("mRecordId", mEntityId);
        record.putExtra("mType", mType);
        context.startActivity(record);
    }

    /**
     * 开票邮件
     */
    public void setIntentZhifu(final String email) {
        // Opens the invoice email screen with the bound email address already filled in.
        Intent sendemail = new Intent(context, EmailSendBillActivity.class);
        sendemail.putExtra("invoiceid", mEntityId);
        sendemail.putExtra("email", email);
        context.startActivity(sendemail);
    }

    /**
     * 更改所有人
     */
    public void setsetIntentPerson() {
        // Sends the current owner from the loop button together with the person and object fields
        // given to the constructor.
        Intent synchorization = new Intent(context, ChangePersonActivity.class);
        synchorization.putExtra("mPersionName", mPersionName);
        synchorization.putExtra("mPersionNameIds", mPersionNameIds);
        synchorization.putExtra("OwerName", OwerName);
        synchorization.putExtra("OwerNameID", OwerNameID);
        synchorization.putExtra("mPname", mPname);
        synchorization.putExtra("mObjId", mObjId);
        synchorization.putExtra("mObjName", mObjName);
        synchorization.putExtra("mEntityNameIDs", mEntityNameID);
        synchorization.putExtra("mEntityIds", mEntityId);
        context.startActivity(synchorization);
    }

    /**
     * Looks up the email bound to the record; a found address opens the invoice email screen, and
     * an empty one shows a hint to bind an email.
     */
    private void bindEmail() {
        Map<String, Object> mParamMap = new HashMap<>();
        mParamMap.put("serviceName", "getEmailPageInfo");
        mParamMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        mParamMap.put("recordId", mEntityId);
        CCData.INSTANCE.getCCWSService().getFilter(mParamMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A missing body, a cached reply or an unsuccessful result ends here without any
                // message to the user.
                if (response.body() == null) {
                    return;
                }
                if (response.headers().get("cache_header") != null || !response.body().isSuccess()) {
                    return;
                }
                // The reply data is mapped to BindEmailBean; a null bean is treated the same as an
                // empty address.
                BindEmailBean bindEmailBean = JsonUtil.fromJson(response.body().getData(), BindEmailBean.class);
                if (bindEmailBean != null && !TextUtils.isEmpty(bindEmailBean.email)) {
                    setIntentZhifu(bindEmailBean.email);
                    return;
                }
                ToastCompat.makeText(context.getString(R.string.bind_email_tips))
                        .show();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }


    /**
     * Checks the "add" permission for en ("Task" or "Event"); with permission it goes on to
     * setCreteHttp, otherwise it shows a toast in the user's language.
     */
    public void setEventOrTask(String en, String surl) {
        final String isEventTask = en;
        final String urls = surl;
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getPermission");

        params.addBodyParameter("objectApiName", en);
        params.addBodyParameter("operationType", "add");
        HttpXutil.postHttp(params,
                new ZentarioXutilCallBack<String>(String.class) {
                    @Override
                    public void handleSuccess(String result, String data) {

                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject dataGo = jsonObject.getJSONObject("data");
                            // A reply without "data" or "permission" throws JSONException, which
                            // is only logged, so nothing visible happens.
                            String permission = dataGo.getString("permission");
                            // Boolean.valueOf gives true only for "true" in any letter case, so
                            // any other text counts as no permission.
                            Boolean aBoolean = Boolean.valueOf(permission);

                            if (!aBoolean) {
                                if (isEventTask.equals("Task")) {
                                    if ("en".equals(mEn)) {
                                        Utils.setFaceToast(context, "No permission to create new task.");
                                    } else {
                                        Utils.setFaceToast(context, "无新建任务权限");
                                    }
                                } else {
                                    if ("en".equals(mEn)) {
                                        Utils.setFaceToast(context, "No permission to create new event.");
                                    } else {
                                        Utils.setFaceToast(context, "无新建事件权限");
                                    }
                                }
                                return;
                            }

                            setCreteHttp(isEventTask, urls);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void handleFailure(String data) {

                    }
                });


    }

    /**
     * Asks the server whether tasks are created natively. If yes, the native task or event screen
     * opens; if not, the H5 page or the record type flow is used; if the request fails, the H5
     * page is used.
     */
    public void setCreteHttp(final String isEventTask, final String urls) {
        RequestParams params = new RequestParams(
                UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance()
                .getServerBinding());
        params.addBodyParameter("serviceName", "checkIsApp");
        HttpXutil.postHttp(params,
                new ZentarioXutilCallBack<IsWebBean.Datasa>(IsWebBean.Datasa.class) {
                    @Override
                    public void handleSuccess(IsWebBean.Datasa result, String data) {
                        // A null result counts as not native.
                        boolean istask = result != null ? result.istask : false;
                        if (istask) {
                            if (isEventTask.equals("Task")) {
                                Intent intent = new Intent(context, NewTaskActivity.class);
                                if (StringUtils.isNotEmpty(caeid)) {
                                    // Ids starting with "003" or "004" fill the name field, and
                                    // any other id fills the related-to field.
                                    if ("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3))) {
                                        intent.putExtra("editMingChengName", caename);
                                        intent.putExtra("editMingChengId", caeid);
                                    } else {
                                        intent.putExtra("editXiangGuanName", caename);
                                        intent.putExtra("editXiangGuanId", caeid);
                                    }
                                }
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, NewEventActivity.class);
                                if (StringUtils.isNotEmpty(caeid)) {
                                    if ("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3))) {
                                        intent.putExtra("editMingChengName", caename);
                                        intent.putExtra("editMingChengId", caeid);
                                    } else {
                                        intent.putExtra("editXiangGuanName", caename);
                                        intent.putExtra("editXiangGuanId", caeid);
                                    }
                                }
                                intent.putExtra("clickTime", DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                                context.startActivity(intent);

                            }
                        } else {
                            if (isEventTask.equals("Task")) {
                                // In H5 mode the original URL opens directly; otherwise record
                                // types are loaded with a fixed prefix, "bfa" for tasks and "bef"
                                // for events.
                                if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                                    // 如果APP也是自定义H5，直接打开传入的页面
                                    intentH5(urls);
                                } else {
                                    setHttp("bfa", urls);
                                }
                            } else {
                                if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                                    intentH5(urls);
                                } else {
                                    setHttp("bef", urls);
                                }
                            }

                        }

                    }

                    @Override
                    public void handleFailure(String data) {


                        // A failed check still opens the page, using the H5 view.
                        intentH5(urls);
                    }
                });
    }

    /**
     * 以H5页面打开
     */
    private void intentH5(String urls) {
        // Opens the URL in the cloud web view with a return URL added and with the same refresh
        // monitor as the default branch of setNoBtn.
        Intent intent = new Intent(context, CloudWebViewActivity.class);

        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(urls)));

        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(
                new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor());
        context.startActivity(intent);

    }


    /**
     * Loads the record types for the object prefix, works out the relation field id from the URL,
     * and passes both to createOtherObjects.
     */
    public void setHttp(final String isEventTask, final String urls) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjRecordTypeList");
        params.addBodyParameter("prefix", isEventTask);
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> result, String data) {
                try {
                    // A null result throws here and is caught below, so nothing opens.
                    jilusize = result.size();

                    DataBean_x = result;
                    
                    String fieldID = "";
                    // fieldID is the text after the position found for "?" up to the one found for
                    // "="; if extraction throws it stays "".
                    try {
                        fieldID = urls.substring(Tools.getCharacterPosition(urls, "\\?", 1) + 1,
                                Tools.getCharacterPosition(urls, "=", 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    createOtherObjects(isEventTask, fieldID);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String data) {
            }
        });
    }

    /**
     * 根据记录类型数量跳转到相关页面
     *
     * @param isEventTask 对象前缀
     */
    private void createOtherObjects(String isEventTask, String fieldID) {
        // With zero or one record type no choice is needed, so the creation screen opens directly;
        // with exactly one its id is passed as the default.
        if (DataBean_x == null || DataBean_x.size() < 2) {
            Intent sjcreated = new Intent(context, MasterSalveActivity.class);
            sjcreated.putExtra("prefix", isEventTask);
            sjcreated.putExtra("caeid", caeid);
            sjcreated.putExtra("caename", caename);
            sjcreated.putExtra("objapiname", mEntityNameID);
            sjcreated.putExtra("relationfieldid", fieldID);//关联
            if (DataBean_x != null && DataBean_x.size() > 0) {
                sjcreated.putExtra("RecordTypeID", DataBean_x.get(0).getId());// 默认记录类型ID
            }
            context.startActivity(sjcreated);
        } else {
            // With two or more record types the picker opens; the list and context go in a Bundle,
            // and relationfieldid is a separate extra.
            Intent engineer = new Intent(context, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);// 记录类型
            bundle.putString("caeid", caeid);
            bundle.putString("caename", caename);
            bundle.putString("prefix", isEventTask);
            bundle.putString("objapiname", mEntityNameID);
            engineer.putExtra("relationfieldid", fieldID);
            engineer.putExtras(bundle);
            context.startActivity(engineer);


        }
    }

    /**
     * Name and id of the related record, given to the constructor and used to prefill new tasks,
     * events, notes and created records.
     */
    private String caename;
    private String caeid;

    /**
     * Callback for actions the adapter does not handle itself; it is used for recalling an
     * approval.
     */
    public interface BeauMoreListener {
        void reCallApproval();
    }

}
