/*
 * Shows the members of one record's group fetched from a server, lets the user open a member's
 * detail screen or add a member, and shows a status banner after returning from a save, delete or
 * create. onCreate reads the intent extras first, because the group request and the permission
 * request send values taken from them; the views, the right-side sliding menu and the list click
 * listener are set up next, and the permission request goes out once. Each onResume sends the
 * group request again, and dispose rebuilds the adapter from the reply. The static mToastBool and
 * the SaveTemporaryData fields are shared state that onPause clears, so the banner logic runs only
 * until the first pause.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NsmallGroupAdapter;
import com.zentario.mobile.bean.QuanXian;
import com.zentario.mobile.bean.SmallGroup;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务机会小组的集合
 */
public class BusinChangeActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * All of these come from the launching intent in getData: layoutId, recordId and relatedlistId
     * form the group request body, prefix selects the permission query, and permission is compared
     * with the string "true" to allow creating.
     */
    public String recordId, relatedlistId, layoutId, prefix, permission;//新建页面需要上个页面传过来的recordId
    TextView showOrhint;
    View lineView;
    ImageView imgLeftBack;
    ListView listGroup;
    TextView btnTextCreate;

    RelativeLayout topSynchLayout;
    TextView toastHintContent;
    ImageView imgDeletes;
    FrameLayout layoutTop;
    RelativeLayout topLayoutBackg;

    TextView textNumberRecord;
    ZentaRioTitleBar headerbar;

    TextView message_num_tz;
    TextView message_num_99;

    RelativeLayout rlAdd;

    /**
     * Filled asynchronously by the success callback in getQuanXian; it stays null until that reply
     * arrives, and also if the request fails.
     */
    public QuanXian mCallBackData;//权限

    private SlidingMenu menu_R;//右侧抽屉
    /**
     * Read once, when the activity object is constructed.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();//语言类型
    /**
     * Replaced on each parsed reply; the item click handler indexes into it by list position, so
     * it has to match the list the adapter shows.
     */
    private List<SmallGroup.GroupData.Sgroup> mList;
    private NsmallGroupAdapter mAdapter;
    private UtilsShowDialog showDialog;//loading
    /**
     * Holds the JSON request body built by createJson; dispose declares a local of the same name
     * that hides this field.
     */
    private String mData;

    /**
     * Static, so its value outlives any one instance of this activity; it starts true for the
     * process and onPause sets it to false.
     */
    public static boolean mToastBool = true;//Toast标识
    private AnimationSet set;
    private ScaleAnimation sa = null;
    private AlphaAnimation appearAnimator;
    private LayoutAnimationController lac;
    /**
     * Set from the "isRelated" extra and read in initeView, so getData must run before initeView.
     */
    private boolean isRelated = false;

    @Override
    public int getLayoutId() {
        return R.layout.busin_change;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are bound before getData, initeView and initListener run, so those methods
        // can touch the views.
        ButterKnife.bind(this);
        getData();
        initeView();
        initMenu();
        initListener();
        getQuanXian();
    }

    @Override
    public void init(Bundle initParameter) {
        super.init(initParameter);
    }

    public void initeView() {
        // Scale from 0 to 1 and fade from 0 to 1 run together for 400 ms; the controller's 0.5
        // delay starts each row half that duration after the previous one, e.g. row 0 at 0 ms, row
        // 1 at 200 ms, row 2 at 400 ms.
        set = new AnimationSet(true);
        topLayoutBackg.setVisibility(View.GONE);
        sa = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
        sa.setDuration(400);
        appearAnimator = new AlphaAnimation(0.0f, 1.0f);
        appearAnimator.setDuration(400);
        set.addAnimation(sa);
        set.addAnimation(appearAnimator);
        set.setDuration(400);
        lac = new LayoutAnimationController(set, 0.5f);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.yewujihuixiaozu));
        // In related mode the title bar gets a right-hand image and the add row is hidden;
        // otherwise the add row is shown.
        if (isRelated) {
            headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
            rlAdd.setVisibility(View.GONE);
        } else {
            rlAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // onResume runs on first show and again when returning from a child screen, so the list is
        // fetched again each time, for example after a member was added.
        getHttpData();
        // While mToastBool is true, setToast makes layoutTop visible again at once and fills the
        // text only when SaveTemporaryData.mSmart holds a known action.
        if (mToastBool) {//设置toast
            layoutTop.setVisibility(View.GONE);
            setToast();
        } else {
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.GONE);
        }
        MessageSetNCL();
        super.onResume();
    }

    private void getData() {
        // A missing extra leaves the string null, and isRelated falls back to false.
        layoutId = getIntent().getStringExtra("layoutId");
        recordId = getIntent().getStringExtra("recordId");
        relatedlistId = getIntent().getStringExtra("relatedlistId");
        prefix = getIntent().getStringExtra("prefix");
        permission = getIntent().getStringExtra("permission");
        isRelated = getIntent().getBooleanExtra("isRelated", false);
    }

    //返回上一页
    public void imgLeftBack() {
        finish();
    }

    //创建
    public void btnTextCreate() {
        // Only the exact string "true" opens the add screen; null or any other value shows a
        // custom toast for 3000 ms instead.
        if ("true".equals(permission)) {
            Intent intent = new Intent(this, AddGroupPersonActivity.class);
            intent.putExtra("recordId", recordId);
            // The mPersionName extra is passed on from this activity's own intent.
            intent.putExtra("mPersionName", getIntent().getStringExtra("mPersionName"));
            startActivity(intent);
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
            TextView Quanxianseucess = (TextView) view.findViewById(R.id.white_crying_face_titles);
            Quanxianseucess.setText(R.string.quanxian_contact);
            ToastUtil toastUtil = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
            toastUtil.Indefinite(mContext, "", 3000).show();
        }
    }

    //得到网络数据
    private void getHttpData() {
        // createJson runs first so that mData holds the current body before it is added to the
        // request.
        createJson();
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getRelationDataByRelationId");
        params.addBodyParameter("data", mData);
        // The binding value is masked as *** in the logged URL.
        LogUtils.d("request业务机会小组url", UrlManager.getInterfaceUrl() + "?" + "binding=***"
                + "&data=" + mData + "&serviceName=getRelationDataByRelationId");
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.d("request业务机会小组Success", "异常类型" + e.toString() + "；；；失败信息" + s);
                if (showDialog != null) {
                    showDialog.onDismissLoadingDialog();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("request业务机会小组Success", responseInfo.result.toString());
                dispose(responseInfo.result.toString());
            }
        });
    }

    //创建json
    public void createJson() {
        // On Android, JSONObject.put with a null value removes the key, so a missing extra is left
        // out of the body.
        JSONObject json = new JSONObject();
        try {
            json.put("layoutId", layoutId);
            json.put("recordId", recordId);
            json.put("relatedlistId", relatedlistId);
            mData = json.toString();
            System.out.println(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //数据处理
    public void dispose(String result) {
        if (showDialog != null) {
            showDialog.onDismissLoadingDialog();
        }
        // Parses the whole reply into SmallGroup; when data is null the method returns early and
        // the views keep their previous state.
        Gson gson = new Gson();
        SmallGroup mData = gson.fromJson(result, SmallGroup.class);
        if (mData.data == null) {
            return;
        }
        mList = mData.data.relationData;
        // A new adapter is built on every reply, but it is attached to the list only in the
        // non-empty branch.
        mAdapter = new NsmallGroupAdapter(this, mList);
        // An empty list shows the hint and line and hides the list. The record count is written
        // in both cases, so an empty list shows 0.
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
            // The layout animation is set before notifyDataSetChanged so the rows play the
            // staggered scale and fade built in initeView.
            listGroup.setLayoutAnimation(lac);
            mAdapter.notifyDataSetChanged();
        }
    }

    //ListView点击事件
    public void initListener() {
        listGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BusinChangeActivity.this, GroupPdetailActivity.class);
                // Each extra copies one field of the tapped member; position indexes mList, which
                // matches the adapter's list because dispose sets both together.
                intent.putExtra("mCreateId", mList.get(position).createbyid);//建立人Id
                intent.putExtra("mOpport", mList.get(position).ownerid);
                intent.putExtra("mId", mList.get(position).id);
                intent.putExtra("mOpportunity", mList.get(position).opportunityid);
                intent.putExtra("mUserid", mList.get(position).userid);
                intent.putExtra("mName", mList.get(position).username); //得到人的名称
                intent.putExtra("mQuanXian", mList.get(position).opportunityaccesslevel);
                intent.putExtra("mZhiWei", mList.get(position).teammemberrole);
                intent.putExtra("mCreate", mList.get(position).createbyname);
                intent.putExtra("mCreateTime", mList.get(position).createdate);
                intent.putExtra("mAppor", mList.get(position).opportname);
                intent.putExtra("permission", permission);
                // Kept for setToast, which puts this name into the default banner text when the
                // user comes back from the detail screen.
                mUserName = mList.get(position).username;
                startActivity(intent);
            }
        });

    }

    /**
     * Wired to the imgDeletes icon; tapping it hides the banner.
     */
    public void onViewClicked() {
        layoutTop.setVisibility(View.GONE);//取消
    }

    /*设置Toast*/
    public void setToast() {
        // layoutTop is shown before the branches, so it stays visible with unchanged text when
        // mSmart matches none of the three values.
        layoutTop.setVisibility(View.VISIBLE);
        topLayoutBackg.setVisibility(View.GONE);
        // For "smart" and "delete", an empty mToastStr means the text is built as a string
        // resource, then mUserName, then the yibaocun or yishanchu resource; a non-empty mToastStr
        // is shown as it is.
        if ("smart".equals(SaveTemporaryData.mSmart)) {//修改 直接智能进入此页面
            if ("".equals(SaveTemporaryData.mToastStr)) {
                toastHintContent.setText(getString(R.string.uwxzcy) + mUserName + getString(R.string.yibaocun));
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            } else {
                toastHintContent.setText(SaveTemporaryData.mToastStr);
            }
            layoutTop.setVisibility(View.VISIBLE);
            new AnimViewUtils().appearToast(topLayoutBackg);
        } else if ("delete".equals(SaveTemporaryData.mSmart)) {//删除 直接智能进入此页面
            if ("".equals(SaveTemporaryData.mToastStr)) {
                toastHintContent.setText(getString(R.string.uwxzcy) + mUserName + getString(R.string.yishanchu));
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            } else {
                toastHintContent.setText(SaveTemporaryData.mToastStr);
            }
            layoutTop.setVisibility(View.VISIBLE);
            new AnimViewUtils().appearToast(topLayoutBackg);
        } else if ("create".equals(SaveTemporaryData.mSmart)) {
            toastHintContent.setText(SaveTemporaryData.mToastStr);
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            layoutTop.setVisibility(View.VISIBLE);
            new AnimViewUtils().appearToast(topLayoutBackg);
        }
    }

    /*离开页面时候将赋值为空*/
    @Override
    protected void onPause() {
        // Clearing these values and turning off mToastBool means the next resume only hides the
        // banner instead of filling it again.
        SaveTemporaryData.mToastStr = null;
        SaveTemporaryData.mSmart = null;
        mToastBool = false;
        super.onPause();
    }

    //获取权限的
    public void getQuanXian() {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        params.addBodyParameter("prefix", prefix);
        LogUtils.d("request业务机会小组url", UrlManager.getInterfaceUrl() + "?" + "binding=***"
                + "&prefix=prefix&serviceName=getObjectPermissionByPrefix");
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.d("request权限Success", "异常类型" + e.toString() + "；；；失败信息" + s);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("reques权限Success", responseInfo.result.toString());
                // Only a successful reply replaces mCallBackData; a failure leaves the previous
                // value, or null.
                mCallBackData = new Gson().fromJson(responseInfo.result.toString(), QuanXian.class);
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Opens the right drawer and puts a new MenuRightFragment into its frame each time, after
        // calling the static clearMessage.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment pullRefreashFra = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, pullRefreashFra).commit();
    }

    private String mUserName;

    private void MessageSetNCL() {
        // Example: 0 hides both badges, 5 shows "5" in message_num_tz, and 150 hides
        // message_num_tz and shows message_num_99 instead; the count text is set even when its
        // badge is hidden.
        long i = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(i + "");
        if (i > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (i > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    private void initMenu() {
        // The drawer slides in from the right and swiping over the content cannot open it
        // (TOUCHMODE_NONE), so here it opens only through onClickRight; the content fades by a
        // factor of 0.4, and the offset comes from a dimen resource.
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view);
    }
}
