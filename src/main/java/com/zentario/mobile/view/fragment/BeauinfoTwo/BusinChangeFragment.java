/*
 * Shows the team groups linked to one record in a list, loaded from the server on init and again
 * whenever the registered refresh callback fires. init builds the list entrance animation,
 * attaches the item click handler, requests object permissions by record prefix and then requests
 * the group data. dispose turns the response into an adapter and switches between the list and an
 * empty hint. Tapping a group opens its detail screen and remembers the member's name, which
 * setToast later uses for a confirmation banner on resume. The static mToastBool and the
 * SaveTemporaryData fields decide whether that banner shows, and onPause clears them so later
 * resumes show nothing unless they are set anew.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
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
import com.zentario.mobile.view.activity.beautMore.AddGroupPersonActivity;
import com.zentario.mobile.view.activity.beautMore.GroupPdetailActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.google.gson.Gson;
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
 * 商机小组
 */
public class BusinChangeFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Static, so one value is shared by every instance; it starts true, onPause sets it false, and
     * onResume shows the banner only while it is true.
     */
    public static boolean mToastBool = true;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    TextView showOrhint;
    View lineView;
    ListView listGroup;
    TextView btnTextCreate;
    TextView toastHintContent;
    ImageView imgDeletes;
    FrameLayout layoutTop;
    RelativeLayout topLayoutBackg;
    RelativeLayout rlAdd;
    private String mData;
    private List<SmallGroup.GroupData.Sgroup> mList;
    public String layoutId;
    public String recordId;
    public String relatedlistId;
    public String permission;
    public String nametitle;
    private String mUserName;
    private AlphaAnimation appearAnimator;
    private ScaleAnimation sa;
    private AnimationSet set;
    private LayoutAnimationController lac;
    private NsmallGroupAdapter mAdapter;
    public String prefix;
    public QuanXian mCallBackData;

    public BusinChangeFragment() {
    }

    public BusinChangeFragment(String layoutId, String recordId, String relatedlistId, String permission, String nametitle) {
        this.layoutId = layoutId;
        this.recordId = recordId;
        this.relatedlistId = relatedlistId;
        this.permission = permission;
        this.nametitle = nametitle;
        // Takes the first three characters of the record id as the object prefix for getQuanXian,
        // so a recordId of length 15 yields its characters 0 to 2; an empty id or one of three
        // characters or fewer leaves prefix null.
        if (!TextUtils.isEmpty(this.recordId) && this.recordId.length() > 3) {
            prefix = this.recordId.substring(0, 3);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.busin_change_fragment;
    }

    @Override
    public void init() {
        // initeView builds lac before any reply can reach dispose, and initListener is attached
        // before data arrives; both requests are asynchronous, so their replies can come back in
        // either order.
        initeView();
        initListener();
        getQuanXian();
        getHttpData();

        // Every refresh notification re-runs getHttpData, which rebuilds the adapter from a fresh
        // response.
        BeauInfoRequestInterface.getInstance().addBeauInfoYeWuRefrence(new BeauInfoRequestInterface.BeauInfoYeWuRefrence() {
            @Override
            public void yewurefrence() {
                getHttpData();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }

    public void initeView() {
        set = new AnimationSet(true);
        topLayoutBackg.setVisibility(View.GONE);
        // Items grow from zero size about the top-left corner, the default pivot, while fading in
        // over 400 ms.
        sa = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
        sa.setDuration(400);
        appearAnimator = new AlphaAnimation(0.0f, 1.0f);
        appearAnimator.setDuration(400);
        set.addAnimation(sa);
        set.addAnimation(appearAnimator);
        set.setDuration(400);
        // A delay of 0.5 staggers each list child by half the 400 ms duration, so the fifth item
        // starts about 800 ms after the first.
        lac = new LayoutAnimationController(set, 0.5f);
        rlAdd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // While mToastBool is true the banner is shown through setToast; otherwise both banner
        // layers are hidden.
        if (mToastBool) {
            layoutTop.setVisibility(View.GONE);
            setToast();
        } else {
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * 新建小组
     */
    public void btnTextCreate() {
        // permission is a string, so only the exact text true allows creating a group; anything
        // else, including null, shows the no-permission toast.
        if ("true".equals(permission)) {
            Intent intent = new Intent(getActivity(), AddGroupPersonActivity.class);
            intent.putExtra("recordId", recordId);
            intent.putExtra("mPersionName", nametitle);
            startActivity(intent);
        } else {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face, null);
            TextView textView = (TextView) view.findViewById(R.id.white_crying_face_titles);
            textView.setText(R.string.quanxian_contact);
            // The toast uses the inflated crying-face layout carrying the permission text, with
            // 3000 passed as its duration argument.
            new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
        }
    }

    /**
     * 网络请求  参数：layoutId recordId relatedlistId
     */
    private void getHttpData() {
        // createJson refreshes mData from the current ids right before each request.
        createJson();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getRelationDataByRelationId");
        params.addBodyParameter("data", mData);
        LogUtils.d("request业务机会小组url", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&data=" + mData + "&serviceName=getRelationDataByRelationId");
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // Failures are only logged, and the list keeps whatever the previous response
                // showed.
                LogUtils.d("request业务机会小组Success", "异常类型" + e.toString() + "；；；失败信息" + s);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("request业务机会小组Success", responseInfo.result.toString());
                dispose(responseInfo.result.toString());
            }
        });
    }

    /**
     * 拼装请求参数 json
     */
    public void createJson() {
        JSONObject object = new JSONObject();
        try {
            // JSONObject.put drops a key whose value is null, so an unset id is left out of the
            // payload rather than sent as null.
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
     * 解析Http数据
     */
    public void dispose(String mResult) {
        // Gson returns null for an empty body, so the checks below cover that case as well as a
        // detached fragment and missing data blocks.
        SmallGroup smallGroup = new Gson().fromJson(mResult, SmallGroup.class);
        if (getActivity() == null || smallGroup == null || smallGroup.data == null || smallGroup.data.relationData == null) {
            return;
        }
        mList = smallGroup.data.relationData;
        // A new adapter is built for every response but is attached only in the non-empty branch,
        // so an empty result leaves the previous adapter on the hidden list.
        mAdapter = new NsmallGroupAdapter(getActivity(), mList);
        if (mList.size() == 0) {
            showOrhint.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            listGroup.setVisibility(View.GONE);
        } else {
            showOrhint.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            listGroup.setVisibility(View.VISIBLE);
            listGroup.setAdapter(mAdapter);
            // Setting the layout animation again replays the staggered entrance each time new rows
            // are shown.
            listGroup.setLayoutAnimation(lac);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 跳转小组详情
     */
    public void initListener() {
        listGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), GroupPdetailActivity.class);
                // The position i indexes mList directly; because the field is read at click time,
                // it is the list from the most recent response.
                intent.putExtra("mCreateId", mList.get(i).createbyid);
                intent.putExtra("mOpport", mList.get(i).ownerid);
                intent.putExtra("mId", mList.get(i).id);
                intent.putExtra("mOpportunity", mList.get(i).opportunityid);
                intent.putExtra("mUserid", mList.get(i).userid);
                intent.putExtra("mName", mList.get(i).username);
                intent.putExtra("mQuanXian", mList.get(i).opportunityaccesslevel);
                intent.putExtra("mZhiWei", mList.get(i).teammemberrole);
                intent.putExtra("mCreate", mList.get(i).createbyname);
                intent.putExtra("mCreateTime", mList.get(i).createdate);
                intent.putExtra("mAppor", nametitle);
                intent.putExtra("permission", permission);
                // 记录所点小组成员的用户名
                mUserName = mList.get(i).useridccname;
                startActivity(intent);
            }
        });
    }


    public void onViewClicked() {
        // Dismisses the banner when its delete icon is tapped.
        layoutTop.setVisibility(View.GONE);
    }

    public void setToast() {
        layoutTop.setVisibility(View.VISIBLE);
        topLayoutBackg.setVisibility(View.GONE);
        // mSmart selects the banner text. For smart and delete, an empty mToastStr builds a saved
        // or removed message around mUserName, and any other mToastStr is shown as is; create
        // always shows mToastStr. Any other value, including null, leaves layoutTop visible with
        // the background layer hidden.
        if ("smart".equals(SaveTemporaryData.mSmart)) {
            if ("".equals(SaveTemporaryData.mToastStr)) {
                toastHintContent.setText(getString(R.string.uwxzcy) + mUserName + getString(R.string.yibaocun));
                // The background drawable is set only when the message is built here or for
                // create; a custom mToastStr in these two branches keeps whatever background was
                // set before.
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            } else {
                toastHintContent.setText(SaveTemporaryData.mToastStr);
            }
            layoutTop.setVisibility(View.VISIBLE);
            new AnimViewUtils().appearToast(topLayoutBackg);
        } else if ("delete".equals(SaveTemporaryData.mSmart)) {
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

    @Override
    public View getScrollableView() {
        // listGroup is the view handed to HeaderScrollHelper as this container's scrollable
        // content.
        return listGroup;
    }

    @Override
    public void onPause() {
        // Clearing these means a later resume finds no pending banner, and with mToastBool false,
        // setToast is not called again.
        SaveTemporaryData.mToastStr = null;
        SaveTemporaryData.mSmart = null;
        mToastBool = false;
        super.onPause();
    }

    /**
     * 获取权限
     */
    public void getQuanXian() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        // prefix is null when recordId was empty or too short in the constructor.
        params.addBodyParameter("prefix", prefix);
        LogUtils.d("request业务机会小组url", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&prefix=" + "prefix&serviceName=getObjectPermissionByPrefix");
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.d("request权限Success", "异常类型" + e.toString() + "；；；失败信息" + s);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("reques权限Success", responseInfo.result.toString());
                // The parsed permission object is stored in the public field mCallBackData; on
                // failure it keeps its previous value, which is null if it was never set.
                mCallBackData = new Gson().fromJson(responseInfo.result.toString(), QuanXian.class);
            }
        });
    }
}
