/*
 * Shows a two-row role picker for a demo experience and logs in with the chosen row's account.
 * init registers the fragment on EventEngine before filling the list, so the LoginAginEvent posted
 * after clickDone's login reaches onEventMainThread. When the adapter redraws the selected row it
 * sets mFroms, which enterAPP later passes on as the main-UI mode. A successful login stores the
 * returned domain URL, org, binding, time zone and user in global managers before leaving for the
 * main UI, and failed logins are retried.
 */
package com.zentario.mobile.view.test;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.JsonRequest;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BaseOneChoiceAdapter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.AESUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UIUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.wel.GuideViewActivity;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Step3Fragment extends BaseStepFragment implements IEventLife {
    ListView mlistView;
    ImageView left_image;
    Button test_done;

    private RoleChoiceAdapter mAdapter;
    /**
     * Row chosen by the last clickDone; onEventMainThread reuses it for retries and for saving
     * login history.
     */
    private RoleTestUserName roleTestUser;
    /**
     * Language read once at construction. Only insertLeads consults it, while initChoiceData
     * checks SaveTemporaryData.lanuage instead.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Main-UI mode passed to enterAPP: 11 for the boss rows, 22 otherwise. It is rewritten
     * whenever the adapter draws the selected row.
     */
    private int mFroms = 11;
    private LoginPresenter loginPresenter = new LoginPresenter();
    /**
     * Counts failed login events for this fragment instance; onEventMainThread uses it to cap
     * retries.
     */
    int loginFailCount = 0;

    @Override
    public void init() {
        super.init();
        register();
        initChoiceData();
    }

    private void initChoiceData() {
        List<RoleTestUserName> items = new ArrayList<>();
        RunTimeManager.getInstance().setIsxitongtiyan(true);
        // Any language value other than "zw", including null, gets the English rows and labels.
        if (!"zw".equals(SaveTemporaryData.lanuage)) {//英文
            items.add(new RoleTestUserName("Boss(CEO)", "boss-en@demo.example", "<boss-password>"));
            items.add(new RoleTestUserName("Sales", "sales-en@demo.example", "<sales-password>"));
            headerbar.setTitle("Role");
            test_done.setText("Get Started");
        } else {//中文
            items.add(new RoleTestUserName("老板(CEO)", "boss@demo.example", "<boss-password>"));
            items.add(new RoleTestUserName("销售经理/销售代表", "sales@demo.example", "<sales-password>"));
            headerbar.setTitle("选择角色");
            test_done.setText("开始体验");
        }
        mAdapter = new RoleChoiceAdapter(getActivity());
        mlistView.setAdapter(mAdapter);
        // Each row holds a title, account name and password; the title also drives mFroms in the
        // adapter.
        mAdapter.changeData(items);
        left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoveNextUp();
            }
        });
    }

    public void clickDone() {
        // Before initChoiceData has run there is no adapter, and the tap is ignored.
        if (mAdapter == null) return;
        int selectPostion = mAdapter.getSelectPost();
        roleTestUser = mAdapter.getItem(selectPostion);
        // The login runs asynchronously and answers through LoginAginEvent. The waiting dialog
        // shown next is dismissed in onEventMainThread only after the third failure; on success
        // the activity finishes instead.
        loginPresenter.loginAgin(roleTestUser.userName, roleTestUser.password, Tools.getAppVersion(getActivity()));
        if (!"zw".equals(SaveTemporaryData.lanuage)) {
            showWainting("Please wait...");
        } else {
            showWainting("请稍等...");
        }
    }


    public void onEventMainThread(EventList.LoginAginEvent event) {
        if (event.isError()) {
            loginFailCount++;
            // Allows the initial attempt plus two retries. Failures one and two resend the same
            // login; the third (count 3 > 2) stops, hides the dialog and shows the login_again
            // message.
            if (loginFailCount > 2) {
                dismissWainting();
                showToast(getString(R.string.login_again));
            } else {
                loginPresenter.loginAgin(roleTestUser.userName, roleTestUser.password, Tools.getAppVersion(getActivity()));
            }
            return;
        }
        String mPwd = "";
        try {
            // If encryption throws, mPwd stays empty and the history entry is skipped, but the
            // login still proceeds.
            mPwd = AESUtils.encrypt(Tools.getpassword(), roleTestUser.password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotBlank(mPwd)) {
            loginPresenter.saveLoginToHistory(roleTestUser.userName, mPwd, false, false, false);
        }
        UrlTools.url = event.getData().data.domainURL + "/";
        UrlManager.APP_UR = event.getData().data.domainURL;
        UrlTools.weixinUrl = event.getData().data.domainURL;
        RunTimeManager.setorgId(event.getData().data.userInfo.orgId);
        RunTimeManager.setAppBinding(event.getData().data.binding);
        RunTimeManager.getInstance().setTestModel(true);
        RunTimeManager.setTimeZone(event.getData().data.userInfo.timeZone);
        UserModel user = event.getData().data.userInfo;
        UserManager.getManager().saveUser(user);
        // Uses mFroms as last set by the adapter's selected row.
        enterAPP(mFroms);
    }

    /**
     * Posts one Lead record whose data is a JSON array holding a single map. The endpoint depends
     * on CApplication.is131, and either reply leads into enterAPP.
     */
    private void insertLeads() {
        HashMap map = new HashMap();
        if ("en".equals(mEns)) {
            map.put("name", "Andrews mobile phone fast experience");
        } else {
            map.put("name", "安卓手机快速体验");
        }
        map.put("phone", mParentActivity.getTestPhoneMobile());
        map.put("isMobileRegister", "true");
        List innums = new ArrayList();
        innums.add(map);
        RequestParams params = new RequestParams();
        params.put("serviceName", "insert");
        params.put("objectApiName", "Lead");
        params.put("data", GsonUtil.Object2Json(innums));
        params.put("binding", mParentActivity.testBinding);
        String url = CApplication.is131 ? "https://app.service.example/mobileInterface.action"
                : "https://app.service.example/distributor.action";
        AsyncClient.getInstance().post(url, params, new myJsonRequest());
    }

    /**
     * Success and failure both dismiss the dialog and enter the app, so a failed lead insert never
     * blocks entry.
     */
    private class myJsonRequest extends JsonRequest {
        @Override
        public void handleFailure(ErrorInfo errorInfo) {
            dismissWainting();
            enterAPP(mFroms);
        }

        @Override
        public void handleSuccess(JsonObject jsonObject, String info) {
            dismissWainting();
            enterAPP(mFroms);
        }
    }

    /**
     * The parameter shadows the field. Clears the share flag and opens the main UI in the given
     * mode. It then closes the guide activity and this host activity, so back navigation does not
     * return to the steps.
     */
    private void enterAPP(int mFroms) {
        AppContext.isFenXiang = false;
        UIUtils.enterMainUI(mContext, mFroms);
        AppManager.getInstance().finishActivity(GuideViewActivity.class);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        unRegister();
        super.onDestroy();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.test_step3;
    }

    private class RoleChoiceAdapter extends BaseOneChoiceAdapter<RoleTestUserName> {

        public RoleChoiceAdapter(Context context) {
            super(context);
        }

        @Override
        public void convert(ViewHolder holder, final RoleTestUserName roleName) {
            holder.setText(R.id.tv1, roleName.title);
            ImageView iconView = (ImageView) holder.getView(R.id.iv1);
            // Only the selected row updates mFroms. Selecting "Sales" redraws that row and sets
            // 22, while either boss title (exact Chinese text or containing "Boss") sets 11.
            if (mSelectPos == holder.getPostion()) {
                iconView.setImageResource(R.drawable.added_item);
                if ("老板(CEO)".equals(roleName.title)) {
                    mFroms = 11;
                } else if (roleName.title.contains("Boss")) {
                    mFroms = 11;
                } else {
                    mFroms = 22;
                }
            } else {
                iconView.setImageDrawable(new ColorDrawable(0));
            }
            // Position is captured per bind because convert views are recycled. The click handler
            // selects this row and redraws the list, so both the icon and mFroms follow the new
            // selection.
            final int pos = holder.getPostion();
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPos = pos;
                    String email = roleName.title;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.role_list_item;

        }
    }


    /**
     * One selectable demo role: a display title plus the account name and password sent to
     * loginAgin.
     */
    private class RoleTestUserName {
        public String title;
        public String userName;
        public String password;

        public RoleTestUserName(String title, String userName, String password) {
            super();
            this.title = title;
            this.userName = userName;
            this.password = password;
        }
    }


}
