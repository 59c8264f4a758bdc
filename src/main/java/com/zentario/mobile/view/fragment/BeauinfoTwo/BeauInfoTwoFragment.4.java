package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.my;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.db.beauDetailDB;
import com.zentario.mobile.dialog.BeauInfoFastRecordDialog;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.BeauDetailTable;
import com.zentario.mobile.entity.beau.BeauInfoTabEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.EaseForPcRequestMangager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.ParseJson;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.activity.ApprovalPendingActivity;
import com.zentario.mobile.view.activity.MyApproval;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.Watermark;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.DbException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Record detail fragment that loads tabs (from cache when offline), submits approvals and shows
 * the four sign-in status buttons of a service resource.
 */
public class BeauInfoTwoFragment extends BaseFragment implements
        ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarCreateClickListener,
        EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, BeauInfoRequestInterface.BeauInfoPermissionRequest,
        BeauInfoRequestInterface.BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest,
        BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone, PtrHandler {

    TextView goaway_jidi;   //未出发
    TextView arrival_xianchang; //已到站
    TextView goaway_xianchang;  //未离开
    TextView return_jidi;   //未返回
    ZentaRioTitleBar headerbar;
    PtrClassicFrameLayout mRefreshLayoutx;
    LinearLayout ll_qunce;
    public BeauInfoFastRecordDialog dialog;
    public String from;//判断从哪进入
    public String callLog = null;
    private String checkviewpager = "0001";
    private BeauInfoTabEntity beauInfoTabEntity;
    public BeauDetailTable table = new BeauDetailTable();
    beauDetailDB db;
    boolean ishenpizhong = false;
    private Boolean isrefrse = false;
    private boolean isnoqiandao;
    WeakPromptToast weakPromptToast;
    private String mRecordId;
    private String title;

    private void tijiaoshenpi(String relatedId){
        final CallLogLoadingDialog dialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);

        dialog.show();
            Map<String, Object> object = new HashMap<String, Object>();
        object.put("relatedId", relatedId);
        object.put("comments", "");
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(object));
        CCData.INSTANCE.getCCWSService().postSubmitApproval(body).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dialog.dismiss();
                // The flag is cleared before parsing, so a JSONException below still leaves it
                // reset. onFailure clears it too.
                ishenpizhong = false;
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    if(json.optBoolean("result")){
                        requestDataForXiangGuanAndButtom(mRecordId,BeauInfoTwoFragment.this);
                    }else{
                        // "Manual" opens the approval screen and finishes the host activity
                        // instead of showing a toast.
                        if("Manual".equals(json.optString("returnInfo"))){
                            tiaozhuanshenpi(getActivity());
                        }else {
                            faildToast(json.optString("returnInfo"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                dialog.dismiss();
                ishenpizhong = false;
            }
        });
    }

    /**
     * Passes mRecordId as workItemId with TYPE 2, then finishes the activity passed in, so the
     * screen the user came from closes after the launch.
     */
    private void tiaozhuanshenpi(Activity activity) {
        Intent intent = new Intent(getActivity(), MyApproval.class);
        intent.putExtra("workItemId",mRecordId);
        intent.putExtra("TYPE",2);
        startActivity(intent);
        activity.finish();
    }

    /**
     * Asks for page 1 of the current user's management tasks for this record and opens the
     * pending-approval screen with the first item of the first group. That group must hold at
     * least one item. Failure is ignored and nothing opens.
     */
    public void JinXingShenpi() {
        new ApprovalEngineImpl().GetManagementTask_z(RunTimeManager.getInstance().getUserId(),1,mRecordId, new ResultCallBack<com.google.gson.JsonObject>() {
            @Override
            public void onSuccess(com.google.gson.JsonObject obj) {
                Gson gson = new Gson();
                ParseJson jsonz = gson.fromJson(obj,ParseJson.class);
                List<my> list = new ArrayList<my>();
                List<ParseJson.Zu> resultList = jsonz.resultList;
                if(resultList!=null&&resultList.size()>0) {
                    my myApprovalItem = resultList.get(0).data.get(0);
                    isrefrse = true;
                    Intent intent = new Intent(getActivity(), ApprovalPendingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra", myApprovalItem);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }

            @Override
            public void onFailure(ErrorInfo error) {

            }
        });
    }

    /**
     * A null or empty message falls back to R.string.myqingqiu. The toast stays 3000 ms.
     */
    public void faildToast(String message) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
        TextView white_crying_face_titles = view.findViewById(R.id.white_crying_face_titles);
        if(TextUtils.isEmpty(message)){
            white_crying_face_titles.setText(mContext.getResources().getString(R.string.myqingqiu));
        } else {
            white_crying_face_titles.setText(message);
        }
        new ToastUtil(mContext, view, 0).Indefinite(mContext, "", 3000).show();
    }

    //无网络时读取本地缓存，有网络时请求服务器
    public void selectTab() {
        try {
            if (!NetStateUtils.isNetworkConnected(mContext)) {
                if(db.queryData(mRecordId)==null||"".equals(db.queryData(mRecordId)))
                    return;
                if(db.queryData(mRecordId).getUserdata1()==null&&"".equals(db.queryData(mRecordId).getUserdata1()))
                    return;
                // Offline the entity argument is null and the cached string drives SelectTab. Each
                // queryData call reads the database again.
                SelectTab(null, db.queryData(mRecordId).getUserdata1());
            } else {
                // This fragment is passed as the callback for the tab request.
                BeauinfoHttpRequest.getInstance(getActivity()).requestTable(mRecordId, this);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Three paths. Online with data, the raw JSON is cached when caching is on and the given
     * entity is used. Offline with data, the cached string is parsed. Otherwise the given entity,
     * possibly null, is used.
     */
    public void SelectTab(BeauInfoTabEntity beauInfoTabEntity1, String localdata) {
        if(headerbar!=null)
        headerbar.completeProgress();
        // Network state is checked again here, so a cached string handed in while online is
        // treated as fresh and saved back.
        if (localdata != null && NetStateUtils.isNetworkConnected(mContext)) {
            if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                table.setEntityid(mRecordId);
                table.setUserdata1(localdata);
                // The same table field is reused for every save. Its entity id and data are
                // overwritten each time.
                db.saveOrUpdate(table, mRecordId);
            }
            beauInfoTabEntity = beauInfoTabEntity1;
        } else if (localdata != null && !NetStateUtils.isNetworkConnected(mContext)) {
            //离线时解析本地缓存的数据
            JsonParser jsonParser = new JsonParser();
            // Gson throws if localdata is not a JSON object. JsonSyntaxException and
            // IllegalStateException are not DbException, so selectTab does not catch them.
            com.google.gson.JsonObject element1 = jsonParser.parse(localdata).getAsJsonObject();
            Gson gson = new Gson();
            beauInfoTabEntity = gson.fromJson(element1, BeauInfoTabEntity.class);
        } else {

            beauInfoTabEntity = beauInfoTabEntity1;
        }
        // A null entity leaves checkviewpager at its previous value.
        if (beauInfoTabEntity == null) return;
        checkviewpager = beauInfoTabEntity.defaultTabId;
        if (callLog != null) {
            // "addphone" forces tab "0001", the field's initial value, over the server's default
            // tab.
            if (callLog.equals("addphone")) checkviewpager = "0001";
        }
    }

    /**
     * Does nothing before the layout is bound. The header is added as both header view and UI
     * handler so it follows the pull state. Its last-update time is kept under its own key.
     */
    private void initRefresh() {
        if (mRefreshLayoutx == null) {
            return;
        }
        mRefreshLayoutx.setPtrHandler(this);
        PtrClassicDefaultHeader header1 = new PtrClassicDefaultHeader(mContext);
        header1.setLastUpdateTimeKey("refreshdownseven");
        mRefreshLayoutx.setHeaderView(header1);
        mRefreshLayoutx.addPtrUIHandler(header1);
    }

    public void initViews() {
        if (CApplication.isshuiyin) {

            // An empty or null department becomes "", so the watermark never shows the text
            // "null".
            String department = TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment()) ? "" : RunTimeManager.getInstance().getDepartment();
            String text = RunTimeManager.getInstance().getUserName() + "  " + department + "\n"
                    + RunTimeManager.getInstance().getUserId();
            // With no user id no watermark is drawn, even when watermarking is on.
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getUserId())) {
                Watermark.getInstance()
                        .setText(text)
                        .setTextColor(0xff404040)
                        .setTextSize(13)
                        .show(getActivity());
            }
        }
        // Registers this fragment and the anonymous listeners below with shared instances, so
        // those instances hold references to this fragment.
        BeauInfoShareSet.getInstance().addBeauInfoShare(this);
        BeauInfoShareSet.getInstance().addBeauInfoChange(this);
        BeauInfoRequestInterface.getInstance().addBeauInfoTeam(new BeauInfoRequestInterface.BeauInfoTeam() {
            @Override
            public void TeamRef() {
                // 刷新
                BeauinfoHttpRequest.getInstance(getActivity()).requestDataForHeadList(mRecordId, BeauInfoTwoFragment.this);
            }
        });
        BeauInfoRequestInterface.getInstance().addBeauInfoToast(new BeauInfoRequestInterface.BeauInfoToast() {
            @Override
            public void toastrefrence(String message) {
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                if (weakPromptToast != null)
                    weakPromptToast.setTextTitle(message);
            }
        });
        BeauInfoShareSet.getInstance().setBackData(this);

        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        dialog = new BeauInfoFastRecordDialog(getActivity(), R.style.DialogLoadingTheme);

        // Alpha 50 of 255 is about 20% opacity for the background.
        ll_qunce.getBackground().setAlpha(50);

        ll_qunce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group callback is set just before each request so the result comes back to
                // this fragment.
                EaseForPcRequestMangager.getInstance().setRequestGroupBack(BeauInfoTwoFragment.this);
                EaseForPcRequestMangager.getInstance().requestGroupForRecordID(mRecordId,title);
            }
        });
    }
    //重置服务资源的签到状态按钮
    public void ResetServiceSignIn() {
        arrival_xianchang.setEnabled(false);
        goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);  //未出发
        goaway_jidi.setTextColor(getResources().getColor(R.color.color_888888));
        arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        arrival_xianchang.setTextColor(getResources().getColor(R.color.color_888888));  //已到站
        goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        goaway_xianchang.setTextColor(getResources().getColor(R.color.color_888888));  //未离开
        return_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        return_jidi.setTextColor(getResources().getColor(R.color.color_888888));  //未返回基地
    }
    //选中具体服务资源的签到状态按钮
    public void SelectService(String serviceStatus) {
        switch (serviceStatus) {
            case "goaway_jidi":
                goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                goaway_jidi.setTextColor(getResources().getColor(R.color.white));  //未出发
                break;
            case "goaway_jidino":
                goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                goaway_jidi.setTextColor(getResources().getColor(R.color.color_888888));  //未出发
                break;
            case "arrival_xianchang":
                arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                arrival_xianchang.setTextColor(getResources().getColor(R.color.white));  //已到站
                break;
            case "arrival_xianchangno":
                arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                arrival_xianchang.setTextColor(getResources().getColor(R.color.color_888888));  //已到站
                break;
            case "goaway_xianchang":
                goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                goaway_xianchang.setTextColor(getResources().getColor(R.color.white));  //未离开
                break;
            case "goaway_xianchangno":
                goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                goaway_xianchang.setTextColor(getResources().getColor(R.color.color_888888));  //未离开
                break;
            case "return_jidi":
                return_jidi.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                return_jidi.setTextColor(getResources().getColor(R.color.white));  //未返回基地
                break;
            case "return_jidino":
                return_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                return_jidi.setTextColor(getResources().getColor(R.color.color_888888));  //未返回基地
                break;
        }
    }

    /**
     * 刷新服务资源的签到状态按钮
     */
    public void statusService() {
        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/fieldServiceForMobile/getMyServiceResourcesWorkInformation");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        try {
            // Body is {"id": mRecordId}. If building it fails, the request is still sent without
            // that body.
            params.setBodyContent(new JSONObject().put("id", mRecordId).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String o, final String result) {
                try {
                    // All four buttons are greyed before parsing, so a reply without a "data"
                    // object ends in the JSONException branch with every button grey and
                    // isnoqiandao keeping its previous value.
                    ResetServiceSignIn();
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.getJSONObject("data");
                    String arrival = data.optString("arrival");
                    String leave = data.optString("leave");
                    String backToBase = data.optString("backtothebase");
                    String departure = data.optString("departure");

                    // isnoqiandao rule: for record ids starting with "s41" it is true only when
                    // arrival is exactly "true"; for every other id, and on request failure, it is
                    // true.
                    if ( !TextUtils.isEmpty(mRecordId) && mRecordId.startsWith("s41")) {//s41开头的记录未到站时视为未签到
                        if ("true".equals(arrival)){
                            isnoqiandao = true;
                        } else {
                            isnoqiandao = false;
                        }
                    } else {
                        isnoqiandao = true;
                    }

                    // Each flag counts only when it is exactly the string "true". "TRUE", "1" or a
                    // missing key (optString gives "") leave that button disabled and grey.
                    if (!TextUtils.isEmpty(arrival) && "true".equals(arrival)) {
                        arrival_xianchang.setEnabled(true);
                        SelectService("arrival_xianchang");
                    } else {
                        arrival_xianchang.setEnabled(false);
                        SelectService("arrival_xianchangno");
                    }
                    if (!TextUtils.isEmpty(leave) && "true".equals(leave)) {
                        goaway_xianchang.setEnabled(true);
                        SelectService("goaway_xianchang");
                    } else {
                        goaway_xianchang.setEnabled(false);
                        SelectService("goaway_xianchangno");
                    }
                    if (!TextUtils.isEmpty(backToBase) && "true".equals(backToBase)) {
                            return_jidi.setEnabled(true);
                        SelectService("return_jidi");
                    } else {
                        return_jidi.setEnabled(false);
                        SelectService("return_jidino");
                    }
                    if (!TextUtils.isEmpty(departure) && "true".equals(departure)) {
                            goaway_jidi.setEnabled(true);
                        SelectService("goaway_jidi");
                    } else {
                        goaway_jidi.setEnabled(false);
                        SelectService("goaway_jidino");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String result) {
                isnoqiandao = true;//失败了 就不限制
                final View layout = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView layout_whitetv = (TextView) layout.findViewById(R.id.white_crying_face_titles);
                layout_whitetv.setText("接口请求失败，请稍后再试");
                new ToastUtil(getActivity(), layout, 0).Indefinite(getActivity(), "", 3000).show();
            }
        });
    }
}
