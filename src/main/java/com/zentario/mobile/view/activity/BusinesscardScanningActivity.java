/*
 * Fragment screen that lets the user save a business card photo as a lead or as an
 * account/contact, scan a QR code to confirm a login on another host, or open a separate capture
 * screen. init registers for bus events. setupView then binds the rows and asks the DAO for add
 * permissions on objects 001, 003 and 004, while request fetches their display names over
 * Retrofit. The permission answer arrives as a MoreJurisdictionEvent that hides rows and saves
 * flags through SpUtil. Launched screens report back through onActivityResult, which sends photo
 * results to NameCordKingActivity and sends QR payloads through a "scaned" request on to
 * SecondLogin.
 */
package com.zentario.mobile.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.ScanBean;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.MoreJurisdictionEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.Data;
import com.zentario.mobile.model.loginyz;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.permissionx.guolindev.PermissionX;
import com.zbar.lib.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 名片扫描
 */

public class BusinesscardScanningActivity extends BaseFragment implements IEventLife, ZentaRioTitleBar.OnTitleBarSearchClickListener, View.OnClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    private LinearLayout qianke;
    private LinearLayout kehu;
    private RelativeLayout saoma;
    private RelativeLayout card_zichan;
    private ZentaRioTitleBar headerbar;
    /**
     * Read from the "canBack" argument in init; it decides what both title bar buttons do.
     */
    private boolean canBack = false;
    private String imagePath;
    /**
     * Whether the user may add account (001) or contact (003) records. Both flags are set by the
     * permission event and sent to the picture screen from the account row.
     */
    private boolean kehuqx;
    private boolean contastqx;
    private CallLogDao callLogDao;
    private CallLogLoadingDialog loadingDialog;
    private List<MoreJurisdictionEntity> lists;
    private View kehuLine, qiankeLine;
    /**
     * Set by the clicked row ("lead" or "account") before the 10008 request and read back when its
     * photo result arrives, so the result is forwarded with the same value.
     */
    private String codes;
    /**
     * Object API name for cards saved from the lead row; it stays "Lead" unless the 004 menu entry
     * gives a non-empty name.
     */
    private String apinames="Lead";
    /**
     * Display names for objects 001, 003 and 004 from the menu-name request, each taken from the
     * tab name or, when that is empty, from the label.
     */
    private String str1;
    private String str3;
    private String str4;
    private TextView tvName1, tvName2;

    @Override
    public void init() {
        super.init();
        // Registered before setupView starts the permission lookup, whose answer is delivered as a
        // bus event to onEventMainThread.
        EventEngine.register(this);
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }
        // Bound here because onClickLeft, onClickRight and MessageSetNCL all use the title bar.
        headerbar = findViewById(R.id.headerbar);
        if (canBack) {
            headerbar.setLeftImageVisi();
        } else {
            if (canBack) {
                headerbar.setLeftImageVisi();
            } else {
                setHeader(headerbar, this);
            }
        }
        headerbar.setOnTitleBarClickListener(this);
        // setupView must run before request, because the request callback writes into tvName1 and
        // tvName2, which setupView binds.
        setupView();
        request();
        MessageSetNCL();
    }

    /**
     * Asks the server for the menu names of records 001, 003 and 004 and writes them into the two
     * row captions. A null body, a failed flag or a transport failure leaves the captions
     * unchanged.
     */
    private void request() {
        String binding = RunTimeManager.getInstance().getServerBinding();
        HashMap<String, Object> params = new HashMap<>();
        params.put("recordIds", "001,003,004");
        params.put("serviceName", "getScanMenuName");
        params.put("binding", binding);
        Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().getFilter2(params);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null || !body.isSuccess()) {
                    return;
                }
                ScanBean data = JsonUtil.fromJson(body, ScanBean.class);
                List<ScanBean.DataBean> data1 = data.getData();
                // Each entry is matched by record id. Entries with other ids are ignored, and a
                // later entry with the same id overwrites an earlier one.
                for (int i = 0; i < data1.size(); i++) {
                    if ("004".equals(data1.get(i).getRecordid())) {
                        if (TextUtils.isEmpty(data1.get(i).getTabname())) {
                            str4 = data1.get(i).getLabel();
                        } else {
                            str4 = data1.get(i).getTabname();
                        }
                        // apinames is only updated from a 004 entry, so without one it keeps its
                        // last value, which starts as "Lead".
                        if (!TextUtils.isEmpty(data1.get(i).getApiName())) {
                            apinames = data1.get(i).getApiName();
                        } else {
                            apinames = "Lead";
                        }
                    } else if ("001".equals(data1.get(i).getRecordid())) {
                        if (TextUtils.isEmpty(data1.get(i).getTabname())) {
                            str1 = data1.get(i).getLabel();
                        } else {
                            str1 = data1.get(i).getTabname();
                        }
                    } else if ("003".equals(data1.get(i).getRecordid())) {
                        if (TextUtils.isEmpty(data1.get(i).getTabname())) {
                            str3 = data1.get(i).getLabel();
                        } else {
                            str3 = data1.get(i).getTabname();
                        }
                    }
                }
                tvName1.setText(getString(R.string.save_card_as) + str4);
                String saoma;
                // Joins the account and contact names: str1 "Account" and str3 "Contact" give
                // "Account" + the ji string + "Contact". With one name empty only the other is
                // shown, and with both empty the caption is just the prefix.
                if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str3)) {
                    saoma = str1 + getString(R.string.ji) + str3;
                } else if (!TextUtils.isEmpty(str1)) {
                    saoma = str1;
                } else if (!TextUtils.isEmpty(str3)) {
                    saoma = str3;
                } else {
                    saoma = "";
                }
                tvName2.setText(getString(R.string.save_card_as) + saoma);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * canBack must not be null, because Bundle.putBoolean unboxes it; init reads the value back.
     */
    public static BusinesscardScanningActivity newInstance(Boolean canBack) {
        BusinesscardScanningActivity fragment = new BusinesscardScanningActivity();
        Bundle bundle = new Bundle();
        bundle.putBoolean("canBack", canBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binds the rows and caption views and makes this fragment their click handler. It then shows
     * the loading dialog before getJurisdiction, which dismisses it on both its offline path and
     * its event path.
     */
    private void setupView() {
        ImageView backuser = findViewById(R.id.saoyiso_backuser);
        backuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        /* 外观 */
        qianke = findViewById(R.id.cord_qianke);
        kehu = findViewById(R.id.cord_kehu);
        saoma = findViewById(R.id.card_login);
        card_zichan = findViewById(R.id.card_zichan);

        qiankeLine = findViewById(R.id.cord_qianke_line);
        kehuLine = findViewById(R.id.cord_kehu_line);

        tvName1 = findViewById(R.id.tvName1);
        tvName2 = findViewById(R.id.tvName2);

        /*设置监听*/
        qianke.setOnClickListener(this);
        kehu.setOnClickListener(this);
        saoma.setOnClickListener(this);
        card_zichan.setOnClickListener(this);
        loadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        loadingDialog.show();
        loadingDialog.settext(getString(R.string.zhengzaijiazais));
        getJurisdiction();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            // The payload is parsed as loginyz JSON. A parse error, or any exception thrown while
            // building the request, ends in the catch and shows the same invalid-code toast as a
            // host mismatch.
            String result = data.getStringExtra("result");
            try {
                final loginyz ss = new Gson().fromJson(result, loginyz.class);
                RequestParams request = new RequestParams(UrlManager.getInterfaceUrl());
                request.addBodyParameter("serviceName", "scaned");
                request.addBodyParameter("uuid", ss.uuid);
                LogUtils.d("request", "链接" + UrlManager.getInterfaceUrl() + request);
                // The QR host is accepted only when the interface domain contains it or it equals
                // one fixed host string; otherwise the method returns here.
                if (UrlManager.getInterfaceYm().contains(ss.hostName) || "203.0.113.10:9004"
                        .equals(ss.hostName)) {
                } else {
                    showToast(getResources().getString(R.string.saonoerweima));
                    return;
                }
                // On success the server's validTime is handed to SecondLogin along with the host
                // and uuid, and SecondLogin's result comes back under 10002.
                HttpXutil.postHttp(request, new ZentarioXutilCallBack<Data>(Data.class) {
                    @Override
                    public void handleSuccess(Data data, String s) {
                        Intent intent = new Intent(mContext, SecondLogin.class);
                        intent.putExtra("hostname", ss.hostName);
                        intent.putExtra("uuid", ss.uuid);
                        intent.putExtra("time", data.validTime);
                        startActivityForResult(intent, 10002);
                    }

                    @Override
                    public void handleFailure(String s) {
                        showToast(s);
                    }
                });
            } catch (Exception e) {
                showToast(getResources().getString(R.string.saonoerweima));
            }
        }
        if (requestCode == 10008 && resultCode == Activity.RESULT_OK) {
            // The reported photo path is forwarded with codes and apinames as they were when the
            // row was clicked.
            imagePath = data.getStringExtra("photo_path");
            Intent intent = new Intent(getActivity(), NameCordKingActivity.class);
            intent.putExtra("imagepath", imagePath);
            intent.putExtra("codes", codes);
            intent.putExtra("apiName", apinames);
            startActivity(intent);
        }
        // Result code -2 from SecondLogin reopens CaptureActivity under 10001, whose branch above
        // reads its "result" extra. Every other result goes to IntentIntegrator, which returns null
        // for requests it did not start, and those are handed to super.
        if (requestCode == 10002 && resultCode == -2) {
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 10001);
        } else {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                // A scan the zxing integrator started but that returned no text, such as a
                // cancelled scan, is treated as an invalid code.
                if (result.getContents() == null) {
                    showToast(getResources().getString(R.string.saonoerweima));
                } else {
                    try {
                        // Applies the same host check and scaned request as the 10001 branch to
                        // the text read by the zxing scanner.
                        final loginyz ss = new Gson().fromJson(result.getContents(), loginyz.class);
                        RequestParams request = new RequestParams(UrlManager.getInterfaceUrl());
                        request.addBodyParameter("serviceName", "scaned");
                        request.addBodyParameter("uuid", ss.uuid);
                        LogUtils.d("request", "链接" + UrlManager.getInterfaceUrl() + request);
                        if (UrlManager.getInterfaceYm().contains(ss.hostName) || "203.0.113.10:9004".equals(ss.hostName)) {

                        } else {
                            showToast(getResources().getString(R.string.saonoerweima));
                            return;
                        }
                        HttpXutil.postHttp(request, new ZentarioXutilCallBack<Data>(Data.class) {
                            @Override
                            public void handleSuccess(Data data, String s) {
                                Intent intent = new Intent(mContext, SecondLogin.class);
                                intent.putExtra("hostname", ss.hostName);
                                intent.putExtra("uuid", ss.uuid);
                                intent.putExtra("time", data.validTime);
                                startActivityForResult(intent, 10002);
                            }

                            @Override
                            public void handleFailure(String s) {
                                showToast(s);
                            }
                        });
                    } catch (Exception e) {
                        showToast(getResources().getString(R.string.saonoerweima));
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * When online, the DAO looks up permissions for the three objects and answers through a
     * MoreJurisdictionEvent. When offline, the rows are set at once from flags kept through
     * SpUtil.
     */
    private void getJurisdiction() {
        if (NetStateUtils.isNetworkConnected(getActivity())) {
            callLogDao = new CallLogDaoImpl();
            BeauEventList.MoreJurisdictionEvent event = new BeauEventList.MoreJurisdictionEvent();
            callLogDao.getMoreJurisdiction("001,003,004", event);
        } else {
            loadingDialog.dismiss();
            // khlxr is written as "true" just before it is read, so offline the account row
            // follows that value. The lead row follows qz, which only onEventMainThread writes.
            SpUtil.putString(getActivity(), "khlxr", "true");
            String khlxr = SpUtil.getString(getActivity(), "khlxr");
            String qz = SpUtil.getString(getActivity(), "qz");
            if ("true".equals(khlxr)) {
                kehu.setVisibility(View.VISIBLE);
                kehuLine.setVisibility(View.VISIBLE);
            } else {
                kehu.setVisibility(View.GONE);
                kehuLine.setVisibility(View.GONE);
            }
            if ("true".equals(qz)) {
                qianke.setVisibility(View.VISIBLE);
                qiankeLine.setVisibility(View.VISIBLE);
            } else {
                qianke.setVisibility(View.GONE);
                qiankeLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set when the 001, 003 and 004 entries appear in the permission list; the shown code never
     * resets them to false.
     */
    public boolean boolKh = false, boollxr = false, boolqz = false;

    /**
     * Runs on the main thread after getJurisdiction's lookup. An error result hides both the lead
     * row and the account row.
     */
    public void onEventMainThread(BeauEventList.MoreJurisdictionEvent event) {
        loadingDialog.dismiss();
        if (event.isError()) {
            qianke.setVisibility(View.GONE);
            qiankeLine.setVisibility(View.GONE);
            kehu.setVisibility(View.GONE);
            kehuLine.setVisibility(View.GONE);
        } else {
            lists = event.getData();
            for (MoreJurisdictionEntity entity : lists) {
                // An account entry grants kehuqx only when objstatus is the string "true" and its
                // add permission is set; the contact entry sets contastqx by the same rule.
                if (entity.objPrefix.equals("001")) {
                    if (entity.objstatus.equals("true")) {
                        if (entity.permMap.add) {
                            kehuqx = true;
                        } else {
                            kehuqx = false;
                        }
                    } else {
                        kehuqx = false;
                    }
                    boolKh = true;
                }
                if (entity.objPrefix.equals("003")) {
                    if (entity.objstatus.equals("true")) {
                        if (entity.permMap.add) {
                            contastqx = true;
                        } else {
                            contastqx = false;
                        }
                    } else {
                        contastqx = false;
                    }
                    boollxr = true;
                }
                // The lead row is hidden when the 004 object is not enabled or lacks add
                // permission; otherwise its visibility is left as it is.
                if (entity.objPrefix.equals("004")) {
                    if (entity.objstatus.equals("true")) {
                        if (!entity.permMap.add) {
                            qianke.setVisibility(View.GONE);
                            qiankeLine.setVisibility(View.GONE);
                        }
                    } else {
                        qianke.setVisibility(View.GONE);
                        qiankeLine.setVisibility(View.GONE);
                    }
                    boolqz = true;
                }
            }
            // The account row stays if either object can be added. For example, account add true
            // with contact disabled gives kehuqx true and contastqx false, so the row remains
            // visible.
            if (!kehuqx && !contastqx) {
                kehu.setVisibility(View.GONE);
                kehuLine.setVisibility(View.GONE);
            }
            // khlxr is saved as "true" only when both the 001 and 003 entries were present,
            // whatever their permissions. qz likewise records only that a 004 entry was present,
            // and the offline path in getJurisdiction reads it.
            if (boolKh && boollxr) {
                SpUtil.putString(getActivity(), "khlxr", "true");
            } else {
                SpUtil.putString(getActivity(), "khlxr", "false");
            }
            if (boolqz) {
                SpUtil.putString(getActivity(), "qz", "true");
            } else {
                SpUtil.putString(getActivity(), "qz", "false");
            }
        }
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
    public void onDestroy() {
        EventEngine.uregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == qianke) {
            codes = "lead";
            Intent intent = new Intent(getActivity(), SelectPictureNamecordActivity.class);
            intent.putExtra("codes", codes);
            intent.putExtra("apiName", apinames);
            startActivityForResult(intent, 10008);
        }
        if (v == kehu) {
            // The account row sends both permission flags to the picture screen; apinames is not
            // sent from this row.
            codes = "account";
            Intent intent = new Intent(getActivity(), SelectPictureNamecordActivity.class);
            intent.putExtra("kehuqx", kehuqx);
            intent.putExtra("contastqx", contastqx);
            intent.putExtra("codes", codes);
            startActivityForResult(intent, 10008);
        }
        if (v == saoma) {
            // The camera tip toast is shown while the permission rationale is displayed and is
            // cancelled once the request finishes, whether or not access was granted.
            ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_camera), -1);

            PermissionX.init(this)
                    .permissions(Manifest.permission.CAMERA)
                    .onBeforeRequestExplain((scope, deniedList) -> {
                        toast.show();
                        scope.showRequestAgain(deniedList);
                    }).onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                    getString(R.string.permission_from_setting), getString(R.string.permission_ok),
                    getString(R.string.permission_cancel)))
                    .request((allGranted, grantedList, deniedList) -> {
                        toast.cancel();
                        if (allGranted) {
                            // When every permission is granted, zxing scans QR codes only, with
                            // the orientation locked. Its result returns through
                            // IntentIntegrator.parseActivityResult in onActivityResult.
                            IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
                            integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                            integrator.setOrientationLocked(true);
                            integrator.setPrompt(getString(R.string.scan_tips));
                            integrator.initiateScan();
                        }
                    });
        }
        if (v == card_zichan) {
            // Opens the scanner under request code 10003.
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, 10003);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.businesscardscanning;
    }

    @Override
    public void onClickLeft(View v) {
        // With canBack the host activity is closed; otherwise another screen is opened with a
        // fixed key.
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }

    @Override
    public void onClickRight(View v) {
        // canBack decides whether MenuToggleEventR or MenuToggleEvent is posted.
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
    }

    public void MessageSetNCL() {
        // Shows the unread count from RunTimeManager. A count of 5 sets TzView 1 and NumView 0,
        // 150 sets TzView 0 and NumView 1, and 0 or less sets both to 0; the text is set to the
        // count in every case.
        long countNum = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(countNum + "");
        if (countNum > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (countNum > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }

    }

    @Override
    public void onClickSearch(View v) {
        List<MenuModel> sendmenus = new ArrayList<>();
        sendmenus = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) sendmenus);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
