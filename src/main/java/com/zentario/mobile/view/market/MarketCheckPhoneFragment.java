/*
 * Confirms a phone check-in: it shows the name and number passed in the arguments and, when the
 * check button is tapped, asks MarketActivityPresenter to check in by phone for the activity. The
 * reply arrives in the MarketCheckByPhoneEvent handler. On success that handler closes the
 * activity and posts MarketRefreshInfo so MarketActivityInfoFragment reloads its details. Texts
 * are English only when the runtime language is "en".
 */
package com.zentario.mobile.view.market;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.mobile.R;
import com.zentario.mobile.event.MarketActivityEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.MarketActivityPresenter;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class MarketCheckPhoneFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarClickListener {

    ZentaRioTitleBar headerbar;
    TextView market_tv_phone_name;
    TextView market_tv_phone_number;
    Button market_btn_check;

    private String mPhoneNumber;
    private String mName;
    private String mMarketActivityId;

    /**
     * Read once when the fragment is constructed.
     */
    private String mLanguage = RunTimeManager.getInstance().getlanguage();
    private boolean mIsEnglish;

    private MarketActivityPresenter mMarketPresenter = new MarketActivityPresenter();

    @Override
    public int getLayoutId() {
        return R.layout.market_checkphone_frag;
    }

    @Override
    public void init() {
        initHeader();
        refreshInfoData();
        // refreshInfoData only fills views from the arguments and loads nothing, so the title-bar
        // progress is completed at once.
        headerbar.completeProgress();
    }

    @Override
    protected boolean hasEventLife() {
        return true;
    }

    private void initHeader() {
        // Only the exact string "en" selects English; e.g. "en_US" uses the Chinese texts.
        if ("en".equals(mLanguage)) {
            mIsEnglish = true;
        } else {
            mIsEnglish = false;
        }
        // Keys match the extras put by MarketActivityInfoFragment; any missing key defaults to an
        // empty string.
        mPhoneNumber = getArguments().getString("market.phone", "");
        mName = getArguments().getString("market.name", "");
        mMarketActivityId = getArguments().getString("extra.id", "");

        headerbar.setOnTitleBarClickListener(this);
    }

    private void refreshInfoData() {
        ViewUtils.setText(market_tv_phone_name, mName);
        ViewUtils.setText(market_tv_phone_number, mPhoneNumber);
        market_btn_check.setEnabled(true);
    }

    /**
     * 签到按钮
     */
    public void onClickChect() {
        if (mIsEnglish) {
            showWainting("Please wait, sign in ...");
        } else {
            showWainting("请稍等,正在签到...");
        }
        // The reply is handled as MarketCheckByPhoneEvent.
        mMarketPresenter.checkByPhone(mPhoneNumber, mMarketActivityId);
    }

    /**
     * 完成
     */
    public void onClickFinish() {
        onClickLeft(null);
    }

    public void onEventMainThread(MarketActivityEventList.MarketCheckByPhoneEvent event) {
        dissmissLoadingDialog();
        dismissWainting();
        headerbar.completeProgress();
        // On error the message is toasted and the screen stays open for another try.
        if (event.isError()) {
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        if (mIsEnglish) {
            showToast("Sign in success...");
        } else {
            showToast("签到成功...");
        }

        // The activity finishes before MarketRefreshInfo is posted, and the detail screen answers
        // that event by querying its details again.
        onClickLeft(null);
        // 通知刷新
        MarketActivityEventList.MarketRefreshInfo e = new MarketActivityEventList.MarketRefreshInfo();
        e.setOk(true);
        EventEngine.post(e);
    }

    @Override
    public void onClickLeft(View v) {
        getActivity().finish();
    }

    @Override
    public void onClickRight(View v) {

    }

}
