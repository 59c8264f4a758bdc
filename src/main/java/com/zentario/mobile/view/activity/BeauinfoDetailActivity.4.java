package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AllJieDuanAdapter;
import com.zentario.mobile.adapter.BusinessStageAdapter;
import com.zentario.mobile.bean.PermissionBean;
import com.zentario.mobile.bean.beaudetailmodel;
import com.zentario.mobile.entity.beau.BusinessStageEntity;
import com.zentario.mobile.entity.beau.StageMarkEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.EmTrackBean;
import com.zentario.mobile.util.SendMessageUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class BeauinfoDetailActivity extends BaseFragment implements IEventLife, HeaderScrollHelper.ScrollableContainer {
    /**
     * 布局中的流程条容器
     */
    RecyclerView rvBusinessChanceStages;

    /**
     * 1 when the stage just before close is the one being marked. It decides whether marking
     * complete passes mode 1 or 0.
     */
    private int isBeforeClose = 0;
    private long lastClickTime = 0;

    /**
     * 记录id
     */
    private String recordid;

    /**
     * 记录类型
     */
    private String recordType;

    /**
     * 流程条阶段数据
     */
    private ArrayList<beaudetailmodel.JsonmsgItem> stageItems;

    /**
     * Only the first element is read, as the code used when operating on the close stage.
     */
    private ArrayList<beaudetailmodel.JsonmsgItem> closeStageItems;
    /**
     * Appended to stageItems on refresh when the bar is not expanded, so it becomes the last
     * entry.
     */
    private beaudetailmodel.JsonmsgItem closeItem;
    private BusinessStageAdapter stageAdapter;
    private AllJieDuanAdapter allJieDuanAdapter;
    /**
     * Value written into field fieldName by saveJieduandata, chosen from the all-stages list.
     */
    private String fieldvalueJieduan;
    private String fieldName;
    beaudetailmodel.BeauModel model;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the bound view references.
        ButterKnife.unbind(this);
    }


    /**
     * When isshowallView is true, every section and row is shown. Otherwise a section stays only
     * if it has no id or has a non-hidden field with a value, and rows with an empty value are
     * hidden.
     */
    public void showAllViewOrGoneView() {
        if (isshowallView) {
            shouqilai.setText(R.string.xianshiyitian);
            for (int i = 0; i < viewMapSection.size(); i++) {
                viewMapSection.get(i).ll_contain.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < viewMap.size(); i++) {
                if (viewMap.get(i).ll_item != null) {
                    viewMap.get(i).ll_item.setVisibility(View.VISIBLE);
                }
            }
            refView();
        } else {
            shouqilai.setText(getString(R.string.xianshiquanbu));
            for (int i = 0; i < viewMapSection.size(); i++) {
                for (int j = 0; j < viewMap.size(); j++) {
                    // isshowall is only ever set to true here, so a section kept once stays
                    // visible on later collapses.
                    if (viewMapSection.get(i).id == null) {
                        viewMapSection.get(i).isshowall = true;
                    } else if (viewMapSection.get(i).id.equals(viewMap.get(j).sectionId)) {
                        if (!TextUtils.isEmpty(getViewForName(viewMap.get(j).name))) {
                            if (!viewMap.get(j).isyincang) {
                                viewMapSection.get(i).isshowall = true;
                                // One filled, non-hidden field is enough to keep the section, so
                                // the scan stops.
                                break;
                            }
                        }
                    }
                }
            }
            for (int i = 0; i < viewMapSection.size(); i++) {
                if (!viewMapSection.get(i).isshowall) {
                    viewMapSection.get(i).ll_contain.setVisibility(View.GONE);
                }
            }
            for (int i = 0; i < viewMap.size(); i++) {
                if (TextUtils.isEmpty(getViewForName(viewMap.get(i).name))) {
                    // Rows without ll_item are skipped.
                    if (viewMap.get(i).ll_item != null) {
                        viewMap.get(i).ll_item.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 设置事件
     */
    private void initListener() {
        //流程条点击事件
        stageAdapter.setOnItemClickLitener(new BusinessStageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (ListUtils.isEmpty(stageItems)) {
                        return;
                    }

                    //每次点击都重置界面标记按钮显示状态
                    resetStageOperationStatus();

                    // resetStageOperationStatus runs before this lookup, so an out-of-range
                    // position is caught below and leaves every mark button hidden.
                    beaudetailmodel.JsonmsgItem stageItem = stageItems.get(position);

                    // The last entry is the close stage, and its code comes from closeStageItems
                    // rather than the clicked item. A "nextStepWillBegin" status shows the select
                    // button, and any other status shows the change button.
                    if (position == stageItems.size() - 1) {
                        //点击的是关闭阶段
                        operateStage = "";
                        operateStage = closeStageItems.get(0).codevalue;
                        tvMarkStageCompleted.setVisibility(View.GONE);
                        if ("nextStepWillBegin".equals(stageItem.stepStatus)) {
                            tvSelectFinishedStage.setVisibility(View.VISIBLE);
                        } else {
                            tvChangeFinishedStage.setVisibility(View.VISIBLE);
                        }

                    } else if (stageItems.size() > 1 && position == stageItems.size() - 2) {
                        //点击的是成交阶段
                        operateStage = "";
                        operateStage = stageItem.codevalue;
                        if (!"currentStepOnGoing".equals(stageItem.stepStatus)) {
                            tvMarkStageCompleted.setVisibility(View.GONE);
                            tvMarkStage.setVisibility(View.VISIBLE);
                            isBeforeClose = 0;
                        } else {
                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                            tvMarkStage.setVisibility(View.GONE);
                            // isBeforeClose becomes 1 only when the second-to-last (deal) stage is
                            // the one in progress.
                            isBeforeClose = 1;
                        }
                    } else {
                        // Any other stage clears isBeforeClose, so an earlier deal-stage click
                        // does not carry over.
                        isBeforeClose = 0;
                        operateStage = "";
                        operateStage = stageItem.codevalue;
                        //当前阶段可进行标记阶段完成状态
                        if (!"currentStepOnGoing".equals(stageItem.stepStatus)) {
                            tvMarkStageCompleted.setVisibility(View.GONE);
                            tvMarkStage.setVisibility(View.VISIBLE);
                        } else {
                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                            tvMarkStage.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
         /*显示所有阶段*/
        allJieDuanAdapter.setOnItemClickLitener(new AllJieDuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (ListUtils.isEmpty(stageItems)) {
                        return;
                    }
                    //每次点击都重置界面标记按钮显示状态
                    resetStageOperationStatus();
                    // A stage whose status is not "true" saves its own code. A "true" stage saves
                    // the next stage's code, or its own when it is last, so position + 1 never
                    // goes past the end. With 4 stages, a "true" stage at index 1 saves index 2's
                    // code, and one at index 3 saves its own.
                    if (!"true".equals(stageItems.get(position).stepStatus)) {
                        fieldvalueJieduan = stageItems.get(position).codevalue;
                        tvMarkStageCompleted.setVisibility(View.GONE);
                        tvMarkStage.setVisibility(View.VISIBLE);
                    } else {
                        tvMarkStageCompleted.setVisibility(View.VISIBLE);
                        tvMarkStage.setVisibility(View.GONE);
                        if (position != stageItems.size() - 1) {
                            fieldvalueJieduan = stageItems.get(position + 1).codevalue;
                        } else {
                            fieldvalueJieduan = stageItems.get(position).codevalue;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //标记阶段事件
        tvMarkStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // recordid must be non-null. Ids starting with "002" take the stage-operation
                // permission path, and the rest check the record lock and then save
                // fieldvalueJieduan.
                if (recordid.startsWith("002")) {
                    getOpportunityPermission("markStage", 0);
                } else {
                    getPermissionHttp(recordid);
                }
            }
        });

        //标记阶段完成事件
        tvMarkStageCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shared with the select and change buttons, so any accepted tap blocks all three
                // for 1000 ms. lastClickTime moves only when a tap is accepted.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                if (recordid.startsWith("002")) {
                    // Mode 1 is requested only when the deal stage is in progress and the bar is
                    // not expanded. Otherwise mode 0 is requested.
                    if (isBeforeClose == 1 && !"true".equals( model.expand)) {
                        getOpportunityPermission("markStageCompleted", 1);
                    } else {
                        getOpportunityPermission("markStageCompleted", 0);
                    }
                } else {
                    getPermissionHttp(recordid);
                }

            }
        });
        // The select and change buttons both request mode 2 with the same operation name.
        tvSelectFinishedStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                getOpportunityPermission("selectFinishedStage", 2);
            }
        });
        tvChangeFinishedStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                getOpportunityPermission("selectFinishedStage", 2);
            }
        });
    }

    /**
     * 获取权限
     */
    public void getPermissionHttp(String id) {
        // Saves only when the result is true, data is present, and the record is unlocked or the
        // profile is "aaa000001". A false result or null data does nothing, and a request failure
        // shows a toast.
        String url = UrlManager.getRootUrl() + "/api/object/objectInfo/getPermissionById";
        RequestParams params = new RequestParams(url);
        params.addHeader("Content-Type", "application/j34dson");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        JSONObject jsonObjectbody = new JSONObject();
        try {
            jsonObjectbody.put("id", id);
            params.setBodyContent(jsonObjectbody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String t, String s) {

                PermissionBean permissionModel = new Gson().fromJson(s, PermissionBean.class);
                if (permissionModel != null && permissionModel.isResult()) {
                    if (permissionModel.getData() != null) {
                        //记录被锁定时，非 aaa000001 简档的用户不能编辑
                        if (permissionModel.getData().isIsLocked() && !"aaa000001".equals(RunTimeManager.getInstance().getProfileId())) {

                            // getActivity() must still be attached when the response arrives.
                            faildToast(getActivity().getString(R.string.jilusuoding));
                        } else {
                            saveJieduandata();
                        }

                    }
                }
            }

            @Override
            public void handleFailure(String errorMsg) {
                faildToast(errorMsg);
            }
        });
    }

    public void setObjApiName(String objApiName) {
        this.objectApiName = objApiName;
    }

    public String objectApiName;

    /**
     * Sends a one-element array holding id and the fieldName value. A JSONException is printed,
     * and the request is still posted without data.
     */
    private void saveJieduandata() {
        String url = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "updateWithAllRule");
        params.addBodyParameter("objectApiName", objectApiName);

        JSONObject jsonObject_Object;
        try {

            jsonObject_Object = new JSONObject().put("id", recordid).put(fieldName, fieldvalueJieduan);

            params.addBodyParameter("data", "[" + jsonObject_Object + "]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<EmTrackBean>(EmTrackBean.class) {
            @Override
            public void handleSuccess(EmTrackBean emTrackBean, String s) {

                // After a save, the stage bar and the record data are reloaded, then the team info
                // is refreshed.
                initJieduan();
                    initdata();

                BeauInfoRequestInterface.getInstance().getBeauInfoTeam();


            }

            @Override
            public void handleFailure(String errorMsg) {
                faildToast(errorMsg);
            }
        });
    }

    /**
     * Does nothing once the fragment is detached. An empty message keeps the layout's default
     * text, and the toast shows for 3000 ms.
     */
    public void faildToast(String message) {
        if (getContext() != null) {
            View toastRoot = LayoutInflater.from(getContext()).inflate(R.layout.toast_white_crying_face_center, null);
            TextView tv = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
            if (!TextUtils.isEmpty(message)) {
                tv.setText(mContext.getResources().getString(R.string.myqingqiu));
                tv.setText(message);
            }
            new ToastUtil(mContext, toastRoot, 0).Indefinite(mContext, "", 3000).show();
        }

    }

    /**
     * 重置标记阶段相关按钮状态
     */
    private void resetStageOperationStatus() {
        // All four buttons are hidden first, and each click handler then reveals only those that
        // apply.
        tvMarkStage.setVisibility(View.GONE);
        tvMarkStageCompleted.setVisibility(View.GONE);
        tvSelectFinishedStage.setVisibility(View.GONE);
        tvChangeFinishedStage.setVisibility(View.GONE);

    }

    /**
     * 标记
     * @param operateType
     * @param jieduan
     */
    public void markBusinessStage(String operateType, String jieduan) {
        String url = UrlManager.getInterfaceUrl();

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("serviceName", "stepOperate");
        params.addBodyParameter("recordid", this.recordid);
        params.addBodyParameter("btnid", operateType);
        params.addBodyParameter("jieduan", jieduan);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<StageMarkEntity.CurrentStageBean>(StageMarkEntity.CurrentStageBean.class) {
            @Override
            public void handleSuccess(StageMarkEntity.CurrentStageBean stageMarkEntity, String s) {
                // The track card message is sent only when the card has a non-empty field list and
                // a group id. A JSON conversion error skips only the message, and the stage
                // refresh still runs.
                if (stageMarkEntity != null && stageMarkEntity.cardValue != null && !ListUtils.isEmpty(stageMarkEntity.cardValue.fieldsList) && !TextUtils.isEmpty(stageMarkEntity.cardValue.groupId)) {
                   List<EmTrackBean.FieldListBean> fieldsList =  stageMarkEntity.cardValue.fieldsList;
                    try {
                        String toJson = new Gson().toJson(fieldsList);
                        JSONArray array = new JSONArray(toJson);
                        SendMessageUtils sendMessageUtils = new  SendMessageUtils(getString(R.string.ziduan_zhuizong), stageMarkEntity.cardValue.groupId, "", "TRACK_CARD", array, stageMarkEntity.cardValue.id);
                        sendMessageUtils.requestToken();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                BeauInfoRequestInterface.getInstance().getBeauInfoTeam();
                requsetBusinessStageInfo(stageMarkEntity.jieduan, operateType);
                // The selecting-ending-stage flag goes back to "0" on both success and failure.
                RunTimeManager.setIsSelectingEndingStage("0");
            }

            @Override
            public void handleFailure(String errorMsg) {
                showCryingFace(errorMsg);
                // On failure, the button matching operateType is shown again: "signcur" shows mark
                // stage, "signcomplete" shows mark complete, and any other value shows change
                // finished stage.
                if ("signcur".equals(operateType)) {
                    tvMarkStage.setVisibility(View.VISIBLE);
                } else if ("signcomplete".equals(operateType)) {
                    tvMarkStageCompleted.setVisibility(View.VISIBLE);
                } else {
                    tvChangeFinishedStage.setVisibility(View.VISIBLE);
                }
                resetBusinessStages();
                RunTimeManager.setIsSelectingEndingStage("0");
                tvMarkSaving.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 标记完成后请求流程条信息
     */
    public void requsetBusinessStageInfo(String jieduan, String operatingType) {
        String url = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("serviceName", "queryOpportunityStep");
        params.addBodyParameter("recordtype", this.recordType);
        params.addBodyParameter("jieduan", jieduan);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        Log.d("request", UrlManager.getInterfaceUrl() + "?serviceName=queryOpportunityStep" +
                "&recordid=" + recordid);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<BusinessStageEntity.StageData>(BusinessStageEntity.StageData.class) {
            @Override
            public void handleSuccess(BusinessStageEntity.StageData data, String s) {
                // Both lists are emptied before rebuilding. closeItem is appended last unless
                // model.expand is "true", so index size - 1 is the close stage and size - 2 the
                // deal stage.
                stageItems.clear();
                closeStageItems.clear();
                tvMarkSaving.setVisibility(View.GONE);
                if ("signcur".equals(operatingType)) {
                    //显示标记阶段完成
                    tvMarkStageCompleted.setVisibility(View.VISIBLE);
                } else if ("signcomplete".equals(operatingType)) {
                    //显示标记阶段完成
                    tvMarkStageCompleted.setVisibility(View.VISIBLE);
                } else if ("choosejieduan".equals(operatingType)) {
                    //显示更换结束阶段
                    tvMarkStageCompleted.setVisibility(View.GONE);
                    tvChangeFinishedStage.setVisibility(View.VISIBLE);
                }

                if (!"true".equals(  model.expand)) {
                    stageItems.add(closeItem);
                }
                for (beaudetailmodel.JsonmsgItem stageItem : stageItems) {
                    //获取当前阶段
                    if ("currentStepOnGoing".equals(stageItem.stepStatus)) {
                        // A current stage whose code is "关闭" is operated on through the first
                        // close-stage code instead of its own.
                        operateStage = "关闭".equals(stageItem.codevalue) ? closeStageItems.get(0).codevalue : stageItem.codevalue;
                        String step = stageItem.step;

                        // step is parsed as the item's index in stageItems, so a non-numeric step
                        // throws here. For example, with 4 stages plus the close item (size 5),
                        // step 3 equals 5 - 2 and sets isBeforeClose to 1. The flag is never set
                        // back to 0 here, so an earlier value stays when the current stage is
                        // elsewhere.
                        if (Integer.parseInt(step) == stageItems.size() - 2) {
                            isBeforeClose = 1;
                        }

                        // Scrolls one past the current stage so the next stage is in view. With
                        // size 5, steps 0 to 3 scroll to step + 1, and step 4, the last entry,
                        // does not scroll.
                        if (Integer.parseInt(step) < (stageItems.size() - 1))
                            rvBusinessChanceStages.scrollToPosition(Integer.parseInt(step) + 1);
                    }
                }

                initdataAgain();

            }

            // Failures are ignored, so the lists and buttons keep their current state.
            @Override
            public void handleFailure(String errorMsg) {
            }
        });
    }

    /**
     * Field rows, matched to sections in viewMapSection by sectionId.
     */
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();
    private List<CreateAndEditFragment.ViewSection> viewMapSection = new ArrayList<>();

    private String operateStage;

    /**
     * false by default, so the detail starts collapsed.
     */
    private boolean isshowallView = false;

    TextView tvMarkStage;
    TextView tvMarkStageCompleted;
    TextView tvSelectFinishedStage;
    TextView tvChangeFinishedStage;
    TextView tvMarkSaving;
    TextView shouqilai;
}
