/*
 * Shows the summary tab of one approval item: header fields come from the fragment arguments, and
 * the approval history is fetched through ApprovalEngineImpl and shown as a flat timeline list.
 * onCreateView inflates the layout; initframeViews then binds the views, fills them from the
 * arguments and starts the history request; initadapter then attaches the HistoryHpproval adapter.
 * onSuccess hands the flattened rows to that adapter, so the adapter has to exist before a history
 * result is delivered. Taps on the item name, applicant and delegate open detail or profile
 * screens. A separate method posts a related-list query and folds the reply into the map, list and
 * mapdata fields.
 */
package com.zentario.mobile.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ApprovalZhaiYaoAdapter;
import com.zentario.mobile.bean.ApproValListViewBeau;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.approval.TaskApprovalHistoryModel;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.HistoryHpproval;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.widget.MyListView;
import com.zentario.mobile.widget.MyScrollView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ResultCallBack for the history request, and supplies mMainScroll as the
 * scrollable view that HeaderScrollHelper works with.
 */
public class DigestFragment extends Fragment implements MyScrollView.OnGetBottomListener, ResultCallBack<List<TaskApprovalHistoryModel>>, HeaderScrollHelper.ScrollableContainer {
    private LinearLayout.LayoutParams lp;
    private EditText shenpi_beizhu;
    private TextView shenpi_name;
    private TextView shenpi_leixing;
    private TextView owner;
    private TextView mTextTime;
    private TextView mTextDigest;
    private ListView vertical;
    private String relatedId;
    private String workItemId;
    private String actorId;
    private String objecttype;
    private String ownername;
    private String weipai;
    private TextView weipaitv;
    private String weipaiid;
    private String ownerid;
    private String isdl;
    private LinearLayout weipaill;
    MyListView listzhaiyao;
    NestedScrollView mMainScroll;
    private LinearLayout linear;
    private View mView;
    private HistoryHpproval vadapter;

    /**
     * Holds the step models exactly as received, while stepInstances holds one row per instance
     * across all steps; refreshData recreates both lists before each request.
     */
    private ArrayList<TaskApprovalHistoryModel> approvalSteps;
    private ArrayList<TaskApprovalHistoryModel.Instancehis> stepInstances;

    private ApprovalEngineImpl engine = new ApprovalEngineImpl();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = View.inflate(getActivity() != null ? getActivity() : null, R.layout.digest_fragment, null);
        // With no activity, no view is returned and none of the binding, adapter or receiver setup
        // runs.
        if (getActivity() == null)
            return null;
        // initframeViews must come first, because it assigns the views that initadapter and
        // RefrenceZhaiYao use and reads the relatedId that the history request needs.
        initframeViews(mView);
        initadapter();
        initReceiver();
        return mView;
    }

    /**
     * 摘要数据相应赋值
     * @param mJsonArray
     */
    public void RefrenceZhaiYao(JsonArray mJsonArray) {
        // A null or empty array, or a detached fragment, falls back to the plain digest text that
        // initframeViews filled in; otherwise the digest list replaces that text.
        if (mJsonArray != null && mJsonArray.size() > 0 && getActivity() != null) {
            listzhaiyao.setVisibility(View.VISIBLE);
            mTextDigest.setVisibility(View.GONE);
            ApprovalZhaiYaoAdapter mZhaiYaoAdapter = new ApprovalZhaiYaoAdapter(mJsonArray);
            listzhaiyao.setAdapter(mZhaiYaoAdapter);
        } else {
            listzhaiyao.setVisibility(View.GONE);
            mTextDigest.setVisibility(View.VISIBLE);
        }
    }

    //注册接受广播
    public void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        registerReceiver(receiver, filter);

    }

    private String ACTION = "com.zentario.mobile.syncWeb";
    /**
     * Finishes the hosting activity when an intent with ACTION arrives; the action check ignores
     * any other action delivered to this receiver.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //拦截广播
            if (intent.getAction().equals(ACTION)) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    };

    private void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    }

    /**
     * Posts a queryApprovalRelatedList request for this work item and object, and flattens the
     * reply into map, keyed by each related object's label.
     */
    private void initData() {
        HttpUtils http = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "queryApprovalRelatedList");
        requestParams.addBodyParameter("workitemid", workItemId);
        requestParams.addBodyParameter("objid", relatedId);
        http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
                requestParams, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        // The reply is parsed twice: the Gson bean supplies the counts and field
                        // names, and the org.json tree supplies the raw values at the same
                        // indexes.
                        ApproValListViewBeau approValListViewBeau = new Gson().fromJson(responseInfo.result,ApproValListViewBeau.class);

                        try {
                            JSONArray jsonArray = new JSONObject(responseInfo.result.toString()).getJSONArray("data");
                            for (int i = 0; i < approValListViewBeau.getData().size(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                JSONArray dataarray = new JSONObject(jsonObject.get("relatedInfo").toString()).getJSONArray("data");
                                for (int j = 0; j < approValListViewBeau.getData().get(i).getRelatedInfo().getData().size(); j++) {
                                    JSONObject jsonObject1 = dataarray.getJSONObject(j);
                                    for (int k = 0; k < approValListViewBeau.getData().get(i).getRelatedInfo().getFieldList().size(); k++) {

                                        try {
                                            // When a row lacks a listed field, opt returns null
                                            // and toString throws; the inner catch logs that error
                                            // and moves on to the next field.
                                            String mObject = jsonObject1.opt((approValListViewBeau.getData().get(i).getRelatedInfo().getFieldList().get(k).getName())).toString();
                                            // Values are stored under the field's display label
                                            // rather than its name, so two fields with the same
                                            // label keep only the later value.
                                            mapdata.put(approValListViewBeau.getData().get(i).getRelatedInfo().getFieldList().get(k).getLabel(),mObject);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    DigestFragment.this.list.add(mapdata);

                                }
                                // Related objects that share an object label overwrite one another
                                // in map.
                                map.put(approValListViewBeau.getData().get(i).getRelatedInfo().getObjLabel(),  DigestFragment.this.list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
    }

    /**
     * Filled only by initData: map goes from object label to rows, and each row in list is a
     * label-to-value map such as mapdata.
     */
    Map<String,List<Map<String,String>>> map = new HashMap<>();
    List<Map<String,String>> list = new ArrayList<>();
    Map<String,String> mapdata = new HashMap<>();


    private void initframeViews(View mView) {
        mMainScroll = mView.findViewById(R.id.main_scroll);
        linear = (LinearLayout) mView.findViewById(R.id.linearLayout);
        // 审批内容
        shenpi_name = (TextView) mView.findViewById(R.id.approval_xinxi_name);
        // 申请人
        owner = (TextView) mView.findViewById(R.id.approval_xinxi_owner_value);
        // 申请时间
        mTextTime = (TextView) mView.findViewById(R.id.approval_xinxi_shijian_value);
        // 摘要
        mTextDigest = (TextView) mView.findViewById(R.id.textDigest);
        listzhaiyao =  mView.findViewById(R.id.list_zhaiyao);
        // 审批对象
        shenpi_leixing = (TextView) mView.findViewById(R.id.approval_leixing_value);
        // 委派
        weipaitv = (TextView) mView.findViewById(R.id.approval_xinxi_weipai_value);
        weipaill = (LinearLayout) mView.findViewById(R.id.approval_xinxi_weipai);
        // Without arguments, every header text stays as inflated, and relatedId, ownerid and
        // weipaiid stay null.
        if (getArguments() != null) {
            shenpi_leixing.setText(getArguments().getString("objecttype"));
            owner.setText(getArguments().getString("ownername"));
            mTextTime.setText(getArguments().getString("sendTime"));
            shenpi_name.setText(getArguments().getString("name"));
            // The digest is read from the "gigest" key; a null or empty value shows the wuzhaiyao
            // string resource instead.
            if (getArguments().getString("gigest") != null && !"".equals(getArguments().getString("gigest"))) {
                mTextDigest.setText(getArguments().getString("gigest"));
            } else {
                if (getActivity() != null)
                    mTextDigest.setText(getActivity().getResources().getString(R.string.wuzhaiyao));
            }
            relatedId = getArguments().getString("relatedId");
            workItemId = getArguments().getString("workItemid");
            actorId = getArguments().getString("actorid");
            ownername = getArguments().getString("ownername");
            ownerid = getArguments().getString("ownerid");
            weipai = getArguments().getString("weipai");
            weipaiid = getArguments().getString("weipaiid");
            isdl = getArguments().getString("isdl");
        }
        // Putting the constant first means a null isdl, as when no arguments were given, hides the
        // delegate row without throwing.
        if ("true".equals(isdl)) {
            weipaill.setVisibility(View.VISIBLE);
            weipaitv.setText(weipai);
        } else {
            weipaill.setVisibility(View.GONE);
        }

        vertical = (ListView) mView.findViewById(R.id.vertical_timeline);
        vertical.setFocusable(false);
        // This runs after the argument block because the request uses the relatedId read there.
        refreshData();

        shenpi_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                    // The detail screen receives the related object id under the "web" extra.
                    intent.putExtra("web", relatedId);

                    startActivity(intent);
                }

            }
        });
        weipaitv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null)
                    return;
                Intent intent = new Intent(getActivity(), Myinformation.class);
                intent.putExtra("userId", weipaiid);
                // If the delegate has no id, the tap does nothing and no profile page opens.
                if (weipaiid == null) {
                    return;
                }
                // The "cowme"/"lyj" flag comes from comparing the logged-in user with the id of
                // the tapped person, which is also passed as userId.
                if (RunTimeManager.getInstance().getUserId().equals(
                        weipaiid)) {
                    intent.putExtra("isme", "cowme");
                } else {
                    intent.putExtra("isme", "lyj");
                }
                intent.putExtra("userId", weipaiid);
                intent.putExtra("name", weipai);
                SaveTemporaryData.mSmart = "";
                SaveTemporaryData.detailDyamic = "";
                SaveTemporaryData.General = false;
                SaveTemporaryData.GeneralOne = true;
                startActivity(intent);
            }
        });
        owner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null)
                    return;
                Intent intent = new Intent(getActivity(), Myinformation.class);
                // With no applicant id the tap does nothing.
                if (ownerid == null) {
                    return;
                }
                if (RunTimeManager.getInstance().getUserId().equals(
                        ownerid)) {
                    intent.putExtra("isme", "cowme");
                } else {
                    intent.putExtra("isme", "lyj");
                }
                intent.putExtra("userId", ownerid);
                intent.putExtra("name", ownername);
                // These static flags are reset to the same values as on the delegate tap before
                // every profile launch.
                SaveTemporaryData.mSmart = "";
                SaveTemporaryData.detailDyamic = "";
                SaveTemporaryData.General = false;
                SaveTemporaryData.GeneralOne = true;
                startActivity(intent);


            }
        });


    }


    private void initadapter() {
        // The adapter starts empty and receives rows only through changeData in onSuccess.
        vadapter = new HistoryHpproval(getActivity());
        vertical.setAdapter(vadapter);
    }

    /**
     * 加载审核记录数据
     */
    public void refreshData() {

        // Fresh lists mean a repeated refresh rebuilds the timeline instead of appending to the
        // rows of the previous load.
        approvalSteps = new ArrayList<TaskApprovalHistoryModel>();
        stepInstances = new ArrayList<TaskApprovalHistoryModel.Instancehis>();


        String relateId = relatedId;
        // The result comes back to onSuccess or onFailure of this fragment.
        engine.getApprovalHistory(relateId, this);
    }

    String length;

    @Override
    public void onSuccess(List<TaskApprovalHistoryModel> modellist) {
        // A result that arrives after the fragment has left its activity is dropped, and the
        // adapter is not touched.
        if (getActivity() == null)
            return;
        Iterator<TaskApprovalHistoryModel> iterator = modellist.iterator();
        while (iterator.hasNext()) {
            TaskApprovalHistoryModel taskhis = iterator.next();
            approvalSteps.add(taskhis);
        }
        // Flattens step → instances into one list and copies each parent's step name into its
        // instances. For example, steps A with 3 instances and B with 1 give 4 rows: three tagged
        // A, then one tagged B.
        for (int j = 0; j < approvalSteps.size(); j++) {
            for (int i = 0; i < approvalSteps.get(j).getInstancehis().size(); i++) {
                approvalSteps.get(j).getInstancehis().get(i).stepName = approvalSteps
                        .get(j).getStepName();
                stepInstances.add(approvalSteps.get(j).getInstancehis().get(i));
            }

        }

        if (stepInstances.size() > 0) {
            new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, stepInstances.size() * 500);
        }

        // changeData receives the same list object that onSuccess fills and refreshData later
        // replaces.
        vadapter.changeData(stepInstances);

    }

    @Override
    public void onFailure(ErrorInfo error) {
        // Failures show a short toast saying loading failed and asking to retry; the timeline
        // keeps whatever it showed before.
        if (getActivity() != null)
            Toast.makeText(getActivity(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBottom() {



    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View getScrollableView() {
        // HeaderScrollHelper uses this view to decide whether the inner content can still scroll
        // before the header takes the gesture.
        return mMainScroll;
    }
}
