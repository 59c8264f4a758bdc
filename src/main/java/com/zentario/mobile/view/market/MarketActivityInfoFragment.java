/*
 * Shows details of one market activity and starts check-in either by validating a typed phone
 * number or by scanning a QR code. init reads the activity id and name from the arguments,
 * registers on EventEngine and asks MarketActivityPresenter for the details. Replies are handled
 * by the onEventMainThread overloads, one per event type. A successful QR check-in posts
 * MarketRefreshInfo, whose handler here queries the details again. A phone number with a known
 * name opens MarketCheckPhoneActivity, which posts the same event on success.
 */
package com.zentario.mobile.view.market;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.model.Jxmedel;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.listbrforeadapter;
import com.zentario.mobile.entity.market.MarketActivityEntity;
import com.zentario.mobile.event.MarketActivityEventList;
import com.zentario.mobile.presenter.MarketActivityPresenter;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

public class MarketActivityInfoFragment extends BaseFragment implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Activity id from the "extra.id" argument; it is sent with every presenter request here and
     * forwarded to MarketCheckPhoneActivity.
     */
    private String mMarketActivityId;

    TextView market_et_phonenumber;
    TextView tvWho;
    TextView shangyiwei;
    TextView market_tv_reqnum;
    TextView market_tv_has_pq;
    Button market_btn_verification;
    Button market_btn_qrcode;
    ZentaRioTitleBar headerbar;
    ListView list_shangyiwei;

    private MarketActivityPresenter mMarketPresenter = new MarketActivityPresenter();

    /**
     * Set from the first element of a successful MarketEventInfoEvent and read by fillDetails.
     */
    private MarketActivityEntity mMarketActivityInfo;

    /**
     * Raw text of the last scanned code, stored by checkIn so the Jxmedel handler can parse it
     * again for its ids.
     */
    String isyizhi;

    /**
     * Created on the first List<Jxmedel> event only; once it is non-null, later lists are ignored.
     */
    listbrforeadapter listbrforeadapter;

    @Override
    public int getLayoutId() {
        return R.layout.marketactivity_info_frag;
    }

    @Override
    public void init() {
        // initHeader must run first because it sets mMarketActivityId; register comes before
        // refreshInfoData so the fragment is already listening when the detail reply is posted.
        initHeader();
        register();
        refreshInfoData();
    }

    private void initHeader() {
        // Missing arguments default to empty strings.
        String name = getArguments().getString("extra.name", "");
        mMarketActivityId = getArguments().getString("extra.id", "");
        LogUtils.d("telephone",mMarketActivityId  + "mMarketActivityId");

        headerbar.setTitle(name);
        headerbar.setOnTitleBarClickListener(this);
    }

    private void refreshInfoData() {
        // The waiting dialog and title-bar progress started here are cleared in the
        // MarketEventInfoEvent handler.
        showWainting(getString(R.string.qingshaodeng));
        headerbar.beginProgress();
        mMarketPresenter.queryMarketActivityInfo(mMarketActivityId);
    }

    public void onClickQrCode() {

        // Scans QR formats only, on camera 0, without a beep and keeping the barcode image;
        // forSupportFragment routes the result back to this fragment's onActivityResult.
        IntentIntegrator.forSupportFragment(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                .setPrompt("请对准二维码")
                .setCameraId(0)
                .setBeepEnabled(false)
                .setBarcodeImageEnabled(true)
                .initiateScan();

    }

    /**
     * 验证电话号码
     */
    public void onClickVerification() {

        // The waiting dialog is dismissed again in both branches right after this method runs, not
        // when the reply arrives.
        showWainting(getString(R.string.yanzhneg_phone));

        // A blank number shows a toast instead of calling the presenter; e.g. "   " trims to ""
        // and takes the else branch.
        if (market_et_phonenumber.getText().toString().trim() != null && !"".equals(market_et_phonenumber.getText().toString().trim())) {

            // The trimmed number goes with the activity id; the reply is handled as
            // MarketCheckPhoneNumberEvent.
            mMarketPresenter.valPhoneNumber(getActivity(), market_et_phonenumber.getText().toString().trim(), mMarketActivityId);

            LogUtils.d("telephone", market_et_phonenumber.getText().toString() + "是否为空 ");

            dismissWainting();
            dissmissLoadingDialog();
        } else {
            Toast.makeText(mContext, R.string.shouij_null, Toast.LENGTH_SHORT).show();
            LogUtils.d("phoneerror1", "手机号码空");
            dismissWainting();
            dissmissLoadingDialog();
        }


    }

    public void onEventMainThread(List<Jxmedel> jxmedels) {
        // Only the first list fills the view: the adapter is built from it and the shangyiwei
        // header is shown.
        if (listbrforeadapter == null) {
            shangyiwei.setVisibility(View.VISIBLE);
            listbrforeadapter = new listbrforeadapter(mContext, jxmedels);
            list_shangyiwei.setAdapter(listbrforeadapter);
        }
    }

    /**
     * Only a false getResult has a visible effect. A URL longer than five characters opens the
     * link dialog, and shorter URLs give a failure toast.
     */
    public void onEventMainThread(Jxmedel jxmedel) {

        if (mWaiting != null) {
            mWaiting.dismiss();
        }

        if (!jxmedel.getResult()) {
            String erweima_failed;
            erweima_failed = getString(R.string.erweima_faild);
            if (jxmedel.getUrl().length() > 5) {

                // The scan text is parsed again because only the raw string is kept between
                // checkIn and this event.
                QrCodeModel qrCodeModel = GsonUtil.json2Bean(isyizhi, QrCodeModel.class);

                String zhuce_tishi1 = getString(R.string.zhuce_tishi1);
                String zhuce_tishi2 = getString(R.string.zhuce_tishi2);
                // Different campaignid and campaignmemberid pick the first prompt; equal ids pick
                // the second, and TextUtils.equals counts two nulls as equal.
                if (!TextUtils.equals(qrCodeModel.campaignid, qrCodeModel.campaignmemberid)) {
                    showDiaLog(jxmedel.getUrl(), zhuce_tishi1);
                } else {
                    showDiaLog(jxmedel.getUrl(), zhuce_tishi2);

                }


            } else {
                Toast.makeText(mContext, erweima_failed, Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null when requestCode is not the scanner's, so the else
        // branch covers results from other launches.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null) {
            // A null getContents means the scan was cancelled or produced nothing.
            if (result.getContents() == null) {
                Toast.makeText(getActivity(), getString(R.string.shibie_erweima), Toast.LENGTH_LONG).show();
            } else {
                checkIn(result.getContents());
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.erweima_faild), Toast.LENGTH_LONG).show();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 扫描二维码签到
     */
    private void checkIn(String checkInData) {
        try {
            // Any exception from parsing or issuing the request ends in the catch, which shows the
            // recognition-failed toast.
            QrCodeModel qrCodeModel = GsonUtil.json2Bean(checkInData, QrCodeModel.class);
            // Stored before the null check, so even a code that parses to null replaces the
            // previous scan text.
            isyizhi = checkInData;


            showWainting(getString(R.string.qiandao_shaodeng));

            // A null model closes the waiting dialog and stops without a request.
            if (qrCodeModel == null) {
                dismissWainting();
                showToast(getString(R.string.erweima_wuxiao));
                return;
            }
            // The member id and phone come from the code, and the activity id from the arguments;
            // the reply is handled as MarketCheckResultEvent.
            mMarketPresenter.checkByQrcode(qrCodeModel.campaignmemberid, qrCodeModel.phone, mMarketActivityId);
        } catch (Exception e) {
            Toast.makeText(mContext, R.string.shibie_erweima, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * On error the message is shown only when it is non-empty. On success MarketRefreshInfo is
     * posted, and this class's own handler answers it by reloading the details.
     */
    public void onEventMainThread(MarketActivityEventList.MarketCheckResultEvent event) {
        dismissWainting();
        headerbar.completeProgress();
        if (event.isError()) {
            if (event.getMessage() != null && !"".equals(event.getMessage())) {
                Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        showToast(getString(R.string.qiandaosuccess));
        MarketActivityEventList.MarketRefreshInfo e = new MarketActivityEventList.MarketRefreshInfo();
        e.setOk(true);
        EventEngine.post(e);
    }

    /**
     * Any error closes the whole activity, because there is nothing to show without details.
     */
    public void onEventMainThread(MarketActivityEventList.MarketEventInfoEvent event) {
        dismissWainting();
        dissmissLoadingDialog();
        if (mWaiting != null) {
            mWaiting.dismiss();
        }
        headerbar.completeProgress();
        if (event.isError()) {
            Toast.makeText(mContext, getString(R.string.meg_data_net_exception), Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }
        // Only the first entry of the returned list is displayed.
        mMarketActivityInfo = event.getData().get(0);

        fillDetails();
    }

    /**
     * When the returned name is null or empty, a URL over five characters opens the link dialog
     * and anything shorter gives a toast. A non-empty name opens MarketCheckPhoneActivity.
     */
    public void onEventMainThread(MarketActivityEventList.MarketCheckPhoneNumberEvent event) {
        if (mWaiting != null) {
            mWaiting.dismiss();
        }
        headerbar.completeProgress();

        if (event.isError()) {
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        if (event.getData().getName() == null | "".equals(event.getData().getName())) {

            if (event.getData().getUrl().length() > 5) {
                showDiaLog(event.getData().getUrl(), getString(R.string.zhuce_tishi3));
            } else {
                Toast.makeText(mContext, R.string.zhuce_tishi4, Toast.LENGTH_SHORT).show();
            }

        } else {
            // These extra keys must match the ones MarketCheckPhoneFragment.initHeader reads:
            // extra.id, market.phone and market.name.
            Intent intent = new Intent(mContext, MarketCheckPhoneActivity.class);
            intent.putExtra("extra.id", mMarketActivityId);
            intent.putExtra("market.phone", market_et_phonenumber.getText().toString().trim());
            intent.putExtra("market.name", event.getData().name);
            startActivity(intent);
        }


    }

    /**
     * Inflates R.layout.define_deleted with titleTips as its title text. Cancel closes the dialog,
     * and confirm either closes it when url is null or empty or opens the trimmed url in a viewer.
     */
    private void showDiaLog(final String url, String titleTips) {

        Ddialog ddialog = new Ddialog();
        View defineView = getActivity().getLayoutInflater().inflate(R.layout.define_deleted, null);
        ddialog.name = (TextView) defineView.findViewById(R.id.titletitle);
        ddialog.name.setText(titleTips);

        // builder is final so both button handlers can cancel it; the listeners are attached after
        // show, on views of the inflated layout.
        final AlertDialog builder = new AlertDialog.Builder(getActivity()).create();
        builder.setView(defineView);

        builder.show();
        Button quxiaobutton = (Button) defineView.findViewById(R.id.quxiaocanle);
        quxiaobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
            }
        });


        Button quedingbutton = (Button) defineView.findViewById(R.id.quedingsure);
        quedingbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (url == null | "".equals(url)) {
                    builder.cancel();
                } else {
                    // the url arrives wrapped in one extra character on each side
                    Uri uri = Uri.parse(url.substring(1, url.length() - 1));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Reloads the details after any check-in, including one posted by MarketCheckPhoneFragment; no
     * waiting dialog is shown for this refresh.
     */
    public void onEventMainThread(MarketActivityEventList.MarketRefreshInfo event) {
        mMarketPresenter.queryMarketActivityInfo(mMarketActivityId);
    }


    /**
     * Needs mMarketActivityInfo to be set, so it runs only from the successful detail handler.
     */
    private void fillDetails() {
        tvWho.setVisibility(View.VISIBLE);

        ViewUtils.setText(market_tv_reqnum, covertString(mMarketActivityInfo.getYqhyrs()));
        ViewUtils.setText(market_tv_has_pq, covertString(mMarketActivityInfo.getYqdrs()));
        ViewUtils.setText(tvWho, getString(R.string.suoyouren) + mMarketActivityInfo.getOwneridccname());
    }

    private String covertString(String target) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows as 0.
        if (TextUtils.isEmpty(target)) {
            return String.valueOf(0);
        } else {
            return StringUtils.remove(target, ".00");
        }
    }

    @Override
    public void onClickLeft(View view) {
        getActivity().finish();
    }

    @Override
    public void onClickRight(View view) {

    }

    /**
     * Registration and both unregistration paths go through EventEngine on this instance.
     */
    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so events stop before the fragment is torn down.
        EventEngine.uregister(this);
        super.onDestroy();
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Holds the custom dialog's title TextView.
     */
    class Ddialog {
        private TextView name;

    }

    /**
     * Filled by GsonUtil.json2Bean from the scanned text.
     */
    private class QrCodeModel {
        public String campaignid;
        public String campaignmemberid;
        public String phone;
    }

    public class check {
        public boolean ischeck;
        public int checkposition;
    }
}
