/*
 * Shows the related rows of one record, fetched from the server, and lets the user open a row's
 * detail screen or go to an add screen. onCreate binds the views, builds a scale-and-fade layout
 * animation for the list, reads layoutId, recordId, relatedlistId and prefix from the launching
 * intent, hooks row clicks and requests permissions for prefix. Every onResume shows a loading
 * dialog and posts the three ids as JSON; dispose parses the reply into mList, which both the
 * adapter and the row-click handler read. A static flag and static fields of SaveTemporaryData
 * decide whether a result banner appears on resume, and onPause clears them.
 */
package com.torrimex.view.activity.beautMore;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.adapter.NsmallGroupAdapter;
import com.torrimex.bean.QuanXian;
import com.torrimex.bean.SmallGroup;
import com.zentario.mobile.util.AnimViewUtils;
import com.torrimex.utils.SaveTemporaryData;
import com.torrimex.utils.UtilsShowDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务机会小组.
 */
public class BusinChangeActivity extends BaseActivity {
    /**
     * These fields are assigned by the generated ViewBinder during ButterKnife.bind in onCreate
     * and nulled by its unbind; they are package-private so that binder in the same package can
     * reach them.
     */
    @Bind(R.id.showOrhint)
    TextView showOrhint;
    @Bind(R.id.lineView)
    View lineView;
    @Bind(R.id.imgLeftBack)
    ImageView imgLeftBack;
    @Bind(R.id.listGroup)
    ListView listGroup;
    @Bind(R.id.btnTextCreate)
    TextView btnTextCreate;
    @Bind(R.id.topSynchLayout)
    RelativeLayout topSynchLayout;
    @Bind(R.id.toastHintContent)
    TextView toastHintContent;
    @Bind(R.id.imgDeletes)
    ImageView imgDeletes;
    @Bind(R.id.layoutTop)
    FrameLayout layoutTop;
    @Bind(R.id.topLayoutBackg)
    RelativeLayout topLayoutBackg;
    @Bind(R.id.textNumberRecord)
    TextView textNumberRecord;
    //类型
    public String layoutId;
    // id
    public String recordId;
    /**
     * JSON text built by createJson and posted as the data parameter; it keeps its previous value
     * if building the JSON throws.
     */
    private String mData;
    public String relatedlistId;
    /**
     * Replaced by dispose on each reply that has data; null until then, and the row-click handler
     * indexes it by list position.
     */
    private List<SmallGroup.GroupData.Sgroup> mList;
    private NsmallGroupAdapter mAdapter;
    private AnimationSet set;
    private ScaleAnimation sa;
    private AlphaAnimation appearAnimator;
    private LayoutAnimationController lac;
    private UtilsShowDialog showDialog;
    private String mUserName;
    /**
     * Static, so one value is shared by all instances and outlives a finished activity; it starts
     * true, onPause sets it false, and onResume calls setToast only while it is true.
     */
    public static boolean mToastBool = true;
    /**
     * Read once per instance; onResume compares it with "en" to choose the loading text.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Filled asynchronously by getQuanXian's success callback and null until then or after a
     * failure; the local of the same name in dispose does not touch it.
     */
    public QuanXian mCallBackData;
    public String prefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding first makes the view fields non-null for initeView and initListener below.
        ButterKnife.bind(this);
        //初始化
        initeView();
        //获取id,等信息
        getData();
        //监听
        initListener();
        //权限
        getQuanXian();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.busin_change;
    }

    /**
     * Prepares lac, in which each row grows from zero size at its top-left corner, the default
     * pivot, while fading in over 400 ms. The 0.5 delay starts each row half an animation after
     * the one before it: 0.5 × 400 = 200 ms, so the third row starts 400 ms after the first.
     */
    public void initeView() {
        set = new AnimationSet(true);
        topLayoutBackg.setVisibility(View.GONE);
        sa = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
        sa.setDuration(400);
        appearAnimator = new AlphaAnimation(0, 1);
        appearAnimator.setDuration(400);
        set.addAnimation(sa);
        set.addAnimation(appearAnimator);
        // Setting the duration on the set pushes 400 ms onto both child animations.
        set.setDuration(400);
        lac = new LayoutAnimationController(set, 0.5f);
    }

    @Override
    protected void onResume() {
        // A new dialog each resume, because both callbacks of getHttpData dismiss whichever dialog
        // this field holds when they run.
        showDialog = new UtilsShowDialog(this);
        if ("en".equals(mEns)) {
            showDialog.onShowLoadingDialog("Updating...");
        } else {
            showDialog.onShowLoadingDialog("正在更新...");
        }
        //获取数据填充
        getHttpData();
        if (mToastBool) {
            // setToast makes layoutTop visible again in every case and passes topLayoutBackg to
            // appearToast only when mSmart is smart, delete or create.
            layoutTop.setVisibility(View.GONE);
            setToast();
        } else {
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Each value is null when the caller did not put that extra; these are read later by
        // createJson and getQuanXian.
        layoutId = getIntent().getStringExtra("layoutId");
        recordId = getIntent().getStringExtra("recordId");
        relatedlistId = getIntent().getStringExtra("relatedlistId");
        prefix = getIntent().getStringExtra("prefix");
    }

    @OnClick(R.id.imgLeftBack)
    public void imgLeftBack() {
        finish();
    }

    @OnClick(R.id.btnTextCreate)
    public void btnTextCreate() {
        //跳转
        Intent mNintent = new Intent(this, AddGroupPersonActivity.class);
        // mPersionName is passed on unchanged from the intent that opened this screen.
        mNintent.putExtra("recordId", recordId);
        mNintent.putExtra("mPersionName", getIntent().getStringExtra("mPersionName"));
        startActivity(mNintent);
    }

    /**
     * 创建json箱子用于请求数据
     */
    private void getHttpData() {
        // Must run first so mData holds the current ids before it is added as a parameter.
        createJson();
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getRelationDataByRelationId");
        params.addBodyParameter("data", mData);
        // The log masks the binding value but prints the data JSON in full.
        Log.d("request业务机会小组url", UrlManager.getInterfaceUrl() + "?binding=***"
                + "&" + "data=" + mData + "&serviceName=getRelationDataByRelationId");
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("request业务机会小组Success", "异常类型" + error.toString() + "；；；失败信息" + msg);
                // On failure only the dialog closes; the list keeps whatever it last showed.
                showDialog.onDismissLoadingDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("request业务机会小组Success", responseInfo.result.toString());
                // dispose closes the loading dialog itself.
                dispose(responseInfo.result.toString());
            }
        });
    }

    /**
     * 创建
     */
    public void createJson() {
        //data数据填充
        JSONObject object = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a missing intent extra leaves that key
            // out of mData instead of sending null.
            object.put("layoutId", layoutId);
            object.put("recordId", recordId);
            object.put("relatedlistId", relatedlistId);
            mData = object.toString();
            System.out.println(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务器返回  解析填充数据
     *
     * @param result 数据结果
     */
    public void dispose(String result) {
        // Dismissed before parsing so the dialog also closes when the reply carries no data.
        showDialog.onDismissLoadingDialog();
        SmallGroup mCallBackData = new Gson().fromJson(result, SmallGroup.class);
        // A reply without data leaves the previous list, adapter and count on screen.
        if (mCallBackData.data == null) {
            return;
        }
        mList = mCallBackData.data.relationData;
        // A new adapter is made on every reply, but it is attached to the ListView only in the
        // non-empty branch.
        mAdapter = new NsmallGroupAdapter(BusinChangeActivity.this, mList);
        // When the list is empty, only the hint and its line are shown, and the count text is set
        // to 0.
        if (mList.size() == 0) {
            textNumberRecord.setText(String.valueOf(mList.size()));
            showOrhint.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            listGroup.setVisibility(View.GONE);
        } else {
            showOrhint.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            listGroup.setVisibility(View.VISIBLE);
            textNumberRecord.setText(String.valueOf(mList.size()));
            listGroup.setAdapter(mAdapter);
            // Set after the adapter so the rows play lac on the next layout pass.
            listGroup.setLayoutAnimation(lac);
            mAdapter.notifyDataSetChanged();
        }
    }

    //---------------------跳转
    public void initListener() {
        // mList is read at click time, so a click maps to the row of the latest reply.
        listGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BusinChangeActivity.this, GroupPdetailActivity.class);
                intent.putExtra("mCreateId", mList.get(position).createbyid);
                intent.putExtra("mOpport", mList.get(position).ownerid);
                intent.putExtra("mId", mList.get(position).id);
                intent.putExtra("mOpportunity", mList.get(position).opportunityid);
                intent.putExtra("mUserid", mList.get(position).userid);
                intent.putExtra("mName", mList.get(position).username);
                intent.putExtra("mQuanXian", mList.get(position).opportunityaccesslevel);
                intent.putExtra("mZhiWei", mList.get(position).teammemberrole);
                intent.putExtra("mCreate", mList.get(position).createbyname);
                intent.putExtra("mCreateTime", mList.get(position).createdate);
                intent.putExtra("mAppor", mList.get(position).opportname);
                // Remembered so the fallback banner text in setToast can name this row's user
                // after the detail screen returns.
                mUserName = mList.get(position).username;
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.imgDeletes)
    public void onViewClicked() {
        // Only hides the banner; the flag and saved strings are reset in onPause.
        layoutTop.setVisibility(View.GONE);
    }

    /**
     * 弹出toast框
     */
    public void setToast() {
        layoutTop.setVisibility(View.VISIBLE);
        topLayoutBackg.setVisibility(View.GONE);
        // mSmart picks the banner: smart and delete build a fallback text from mUserName when
        // mToastStr is empty, while create always shows mToastStr. For example, delete with an
        // empty mToastStr shows the uwxzcy string, then the user name, then the yishanchu string.
        if ("smart".equals(SaveTemporaryData.mSmart)) {
            if ("".equals(SaveTemporaryData.mToastStr)) {
                toastHintContent.setText(getString(R.string.uwxzcy) + mUserName + getString(R.string.yibaocun));
                // The background drawable is set only on the fallback path; a non-empty mToastStr
                // keeps the current background.
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            } else {
                toastHintContent.setText(SaveTemporaryData.mToastStr);
            }
            layoutTop.setVisibility(View.VISIBLE);
            AnimViewUtils animViewUtils = new AnimViewUtils();
            animViewUtils.appearToast(topLayoutBackg);
        } else if ("delete".equals(SaveTemporaryData.mSmart)) {
            if ("".equals(SaveTemporaryData.mToastStr)) {
                toastHintContent.setText(getString(R.string.uwxzcy) + mUserName + getString(R.string.yishanchu));
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            } else {
                toastHintContent.setText(SaveTemporaryData.mToastStr);
            }
            layoutTop.setVisibility(View.VISIBLE);
            AnimViewUtils animViewUtils = new AnimViewUtils();
            animViewUtils.appearToast(topLayoutBackg);
        } else if ("create".equals(SaveTemporaryData.mSmart)) {
            toastHintContent.setText(SaveTemporaryData.mToastStr);
            // Unlike the other two cases, create always sets this background.
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            layoutTop.setVisibility(View.VISIBLE);
            AnimViewUtils animViewUtils = new AnimViewUtils();
            animViewUtils.appearToast(topLayoutBackg);
        }
    }

    @Override
    protected void onPause() {
        // Clearing these shared values after the banner was shown on resume keeps later resumes
        // from repeating it; with mToastBool false, onResume hides both banner containers instead.
        SaveTemporaryData.mToastStr = null;
        SaveTemporaryData.mSmart = null;
        mToastBool = false;
        super.onPause();
    }

    /**
     * Unlike getHttpData it shows no dialog, so a failure is only logged and mCallBackData stays
     * as it was.
     */
    public void getQuanXian() {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        params.addBodyParameter("prefix", prefix);
        Log.d("request业务机会小组url", UrlManager.getInterfaceUrl() + "?binding=***"
                + "&" + "prefix=prefix" + "&serviceName=getObjectPermissionByPrefix");
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("request权限Success", "异常类型" + error.toString() + "；；；失败信息" + msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("reques权限Success", responseInfo.result.toString());
                mCallBackData = new Gson().fromJson(responseInfo.result.toString(), QuanXian.class);
            }
        });
    }
}
