package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.HeaderViewPager;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.BindEmailBean;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.im_huanxin.conference.EaseAddQunCeDialog;
import com.zentario.mobile.manager.EaseForPcRequestMangager;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.activity.EmailSendActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import java.util.HashMap;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class BeauInfoTwoFragment
        extends BaseFragment
        implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener,
        EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener,
        BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu,
        BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest,
        BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest,
        BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone, PtrHandler {
    TextView                                        toastHintContent;
    ZentaRioTitleBar                                 headerbar;
    FrameLayout                                     layoutTop;
    RelativeLayout                                  layoutBack;
    LinearLayout                                    ll_service;
    NoHorizontalViewpager                           mViewPager;

    HeaderViewPager                                 scrollableLayout;

    PtrClassicFrameLayout                           mRefreshLayoutx;

    ImageView                                       beausaveimg;

    private String                                  title;
    private String                                  isexit;
    private String                                  isjoin;
    private String                                  groupId;
    private String                                  mObjId;
    String service_url;

    private String mRecordId;
    private String                                  mObjName;

    private boolean isnoqiandao;

    //send mail
    private void isBindEmail() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "getEmailPageInfo");
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("recordId", mRecordId);
        HttpXutil.getHttp(params, new ZentarioXutilCallBack<BindEmailBean>(BindEmailBean.class) {
            @Override
            public void handleSuccess(BindEmailBean bean, String ds) {
                // A null bean counts as "no related mail setting". In that case an
                // EmailDialogEvent with ok set to true is posted instead of opening the composer.
                // Failures are ignored and show nothing.
                if (bean != null && bean.relatedActiveMailSetting) {
                    EmailSendActivity.startEmailSendActivity(getActivity(), bean.email, null, "", null, mRecordId, bean.signContent);
                } else {
                    BeauEventList.EmailDialogEvent event = new BeauEventList.EmailDialogEvent();
                    event.setOk(true);
                    EventEngine.post(event);
                }
            }

            @Override
            public void handleFailure(String errorMessage) {
            }
        });
    }

    //Broadcast for update data
    private MyReceiver                              mDynamicRefreshReceiver;

    public String                                   tiaozhuan;
    private String                                  prefix;
    public String                                   from;
    public String chatter;
    public String callLog = null;
    public String names = null;
    public String mShiJian = "isa";
    public MapLocation currentLoc = new MapLocation();

    private boolean                                 isMeFollow = false;
    private String                                  origin = "";

    /**
     * These handles are kept only so that onRefreshBegin can cancel them.
     */
    Callback.Cancelable XiangGuanAndButtom = null;
    Callback.Cancelable PermissionHttp = null;

    private class MyReceiver extends BroadcastReceiver {
        /**
         * Only the two actions registered in registerDynamicRefreshReceiver are handled. The
         * dynamic tab reloads only while it is resumed; otherwise the broadcast is dropped.
         */
        public void onReceive(Context context, Intent intent) {
            String mActionStr = intent.getAction();
            if (mActionStr.equals("index_shuaxin") || mActionStr.equals("record_changed_shuaxin")) {
                if (mDynamicFragment != null && mDynamicFragment.isResumed()) {
                    mDynamicFragment.onRefreshData();
                }
            }
        }
    }

    @Override
    public void share() {
        // Sharing acts on page 1. The pager switches there first if needed, and only then is
        // setShare called.
        if (mViewPager != null) {
            if (mViewPager.getCurrentItem() != 1) {
                mViewPager.setCurrentItem(1);
            }
        }
        setShare();
    }

    @Override
    public void changeLei(String str) {
        // "ChangeJILU" is consumed silently. Empty text and the fixed save-success text show no
        // banner either.
        if (str.equals("ChangeJILU")) {
            return;
        }
        if (!TextUtils.isEmpty(str) && !"保存成功".equals(str)) {
            // The banner is shown only once the views exist. layoutBack is hidden first so that
            // appearToast can animate it back in.
            if (layoutTop != null) {
                layoutTop.setVisibility(View.VISIBLE);
                layoutBack.setVisibility(View.GONE);
                toastHintContent.setText(str);
                //出现
                AnimViewUtils animViewUtils = new AnimViewUtils();
                animViewUtils.appearToast(layoutBack);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The waiting indicator is dismissed with the view so that it does not outlive it.
        dismissWainting();
    }

    private Map<String, String[]> mEntityTypes;
    private void initEntityMap() {
        // Keys are the three-character codes below plus "other". A lookup with any other key
        // returns null. The arrays come from resources, so their contents follow the current
        // locale.
        mEntityTypes = new HashMap<String, String[]>();
        String[] entityTypeContact = mContext.getResources().getStringArray(R.array.entity_type_contact);
        String[] entityTypeOpportunity = mContext.getResources().getStringArray(R.array.entity_type_opportunity);
        String[] entityTypeLead = mContext.getResources().getStringArray(R.array.entity_type_lead);
        String[] entityTypeAccount = mContext.getResources().getStringArray(R.array.entity_type_account);
        String[] entityTypeMaketActive = mContext.getResources().getStringArray(R.array.entity_type_shichang);
        String[] entityTypeHetong = mContext.getResources().getStringArray(R.array.entity_type_hetong);
        String[] entityTypeYuyue = mContext.getResources().getStringArray(R.array.entity_type_yuyue);
        String[] entityTypeOther = mContext.getResources().getStringArray(R.array.entity_type_other);

        mEntityTypes.put("003", entityTypeContact);
        mEntityTypes.put("002", entityTypeOpportunity);
        mEntityTypes.put("004", entityTypeLead);
        mEntityTypes.put("001", entityTypeAccount);
        mEntityTypes.put("other", entityTypeOther);
        mEntityTypes.put("006", entityTypeMaketActive);
        mEntityTypes.put("007", entityTypeHetong);

        mEntityTypes.put("023", entityTypeYuyue);

    }
    private String caeDate;
    private String issave;
    private void initHeader() {
        title = getArguments().getString("beau.name", "");
        mObjId = getArguments().getString("OBJID");
        mObjName = getArguments().getString("OBJNAME");
        isShowTitle = getArguments().getString("titleShow", "");
        mRecordId = getArguments().getString("web", "");
        prefix = getArguments().getString("prefix", "");
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        if (headerbar == null) {
            return;
        }
        headerbar.completeProgress();


        caeDate = getArguments().getString("huncundata", "");
        issave = getArguments().getString("issave", "");
        if ("updata".equals(issave)) {
            beausaveimg.setVisibility(View.VISIBLE);
        }
        // "web" takes precedence. "beau.id" is read only when "web" is empty. This must happen
        // before the prefix checks below, which depend on the final id.
        if ("".equals(mRecordId)) {
            mRecordId = getArguments().getString("beau.id", "");
        }
        // The record id prefix picks the header layout. "s41" and "s26" show the service panel,
        // start a location fix and query the service status. "s42" only swaps the search icon.
        // Every other id, including an empty one, hides both search and create.
        if (!TextUtils.isEmpty(mRecordId) && (mRecordId.startsWith("s41") || mRecordId.startsWith("s26"))) {
            initLocation2();
            ll_service.setVisibility(View.VISIBLE);
            headerbar.setSearchGoneView(1);
            headerbar.setSearchImgNew(R.drawable.service_three);
            statusService();
        } else if (!TextUtils.isEmpty(mRecordId) && mRecordId.startsWith("s42")) {
            ll_service.setVisibility(View.GONE);
            headerbar.setSearchGoneView(1);
            headerbar.setSearchImgNew(R.drawable.saoyisao_ic);
        } else {
            ll_service.setVisibility(View.GONE);
            headerbar.setCreateGoneView(0);
            headerbar.setSearchGoneView(0);
        }
        try {
            from = getArguments().getString("from", "");
            tiaozhuan = getArguments().getString("tiaozhuan", "");
            callLog = getArguments().getString("callLog", "");

            // Without "matters" this becomes "", not the field's default "isa".
            mShiJian = getArguments().getString("matters", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        chatter = getArguments().getString("chatter", "");
        names = getArguments().getString("beau.name", "");

        isMeFollow = getArguments().getBoolean("beau.ismefollow", false);
        origin = getArguments().getString("origin", "");
        // The title is set unless "titleShow" is exactly "no". A missing argument still shows it.
        if (!"no".equals(isShowTitle)) {
            headerbar.setTitle(title);
        }
        // "addphone" opens EditorActivity straight away from header setup. It passes the call's
        // start and end times and a name with the phone-suffix string appended.
        // AppContext.relevantName is set to the same name.
        if (callLog != null && callLog.length() != 0 && callLog.equals("addphone")) {
            String start_time = getArguments().getString("startTime", "");
            String end_time = getArguments().getString("endTime", "");
            String CustomerActivity = names;
            try {
                CustomerActivity += getString(R.string.beau_info_fragment_phone);
                AppContext.relevantName = names;
            } catch (Exception e) {
                e.printStackTrace();
            }
            String reuevantType = getString(R.string.beau_info_fragment_phone_activity);
            Intent intent = new Intent(getActivity(), EditorActivity.class);
            intent.putExtra("urlId", mRecordId);
            intent.putExtra("key", "1");
            intent.putExtra("CustomerActivity", CustomerActivity);
            intent.putExtra("reuevantType", reuevantType);
            intent.putExtra("name", names);
            intent.putExtra("startTime", start_time);
            intent.putExtra("endTime", end_time);
            intent.putExtra("from", "calllog");
            intent.putExtra("caename", names);
            startActivity(intent);
        }

    }


    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            // Every successful fix calls tijiaoBtn. When the location type is 167, the submit
            // still happens, but currentLoc keeps its previous value, or an empty MapLocation if
            // none was set. On failure, the error code is appended to the toast.
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    if (amapLocation.getLocationType() != 167) {
                        currentLoc = new MapLocation();
                        currentLoc.setAddress(LocationManager.getDetailAddr(amapLocation, false));
                        currentLoc.setLatitude(amapLocation.getLatitude());
                        currentLoc.setLongitude(amapLocation.getLongitude());
                        currentLoc.setGuojia(amapLocation.getCountry());
                        currentLoc.setSheng(amapLocation.getProvince());
                        currentLoc.setShi(amapLocation.getCity());
                        currentLoc.setQu(amapLocation.getDistrict());
                        currentLoc.setMoreAddress(amapLocation.getStreet());
                        currentLoc.setName(LocationManager.getDetailAddr(amapLocation, false));
                        tijiaoBtn();
                    } else {
                        tijiaoBtn();
                    }
                } else {
                    showToast(getString(R.string.dingweishibai)  + amapLocation.getErrorCode());
                }
            }
        });
    }

    private void initLocation2() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            // Unlike initLocation, this only refreshes currentLoc and never submits. It keeps the
            // position ready for the service panel.
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    if (amapLocation.getLocationType() != 167) {
                        currentLoc = new MapLocation();
                        currentLoc.setAddress(LocationManager.getDetailAddr(amapLocation, false));
                        currentLoc.setLatitude(amapLocation.getLatitude());
                        currentLoc.setLongitude(amapLocation.getLongitude());
                        currentLoc.setGuojia(amapLocation.getCountry());
                        currentLoc.setSheng(amapLocation.getProvince());
                        currentLoc.setShi(amapLocation.getCity());
                        currentLoc.setQu(amapLocation.getDistrict());
                        currentLoc.setMoreAddress(amapLocation.getStreet());
                        currentLoc.setName(LocationManager.getDetailAddr(amapLocation, false));
                    }
                } else {
                    showToast(getString(R.string.dingweishibai)  + amapLocation.getErrorCode());
                }
            }
        });
    }


    private void registerDynamicRefreshReceiver() {
        mDynamicRefreshReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("index_shuaxin");
        filter.addAction("record_changed_shuaxin");
        // The receiver is kept in mDynamicRefreshReceiver so it can be unregistered from the same
        // mContext.
        mContext.registerReceiver(mDynamicRefreshReceiver, filter);
    }

    public String                                   isShowTitle = "";

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling down is judged against scrollableLayout, not the content view passed in. A
        // refresh starts only when that layout cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollableLayout, header);
    }

    /**
     * A pull-to-refresh restarts the page load. The related-list adapter is reset first. Then
     * every request still in flight is cancelled: those held by the shared BeauinfoHttpRequest
     * instance and the two held here. Only after that does requestPermission start the new chain,
     * so a reply from the previous load cannot arrive after the reload has begun.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //relevant
        initXiangGuanAdapter();
        if (BeauinfoHttpRequest.getInstance(getActivity()).XiangGuanNums != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).XiangGuanNums.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_Permission != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_Permission.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_ForHead != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_ForHead.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_HeadList != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_HeadList.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_PageForMobile != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_PageForMobile.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_TabDisplayInfo != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_TabDisplayInfo.cancel();
        }
        if (XiangGuanAndButtom != null) {
            XiangGuanAndButtom.cancel();
        }
        if (PermissionHttp != null) {
            PermissionHttp.cancel();
        }

        requestPermission();
    }

    @Override
    public void requestback(String isjoin, String isexit, String groupId) {
        this.isjoin = isjoin;
        this.isexit = isexit;
        this.groupId = groupId;
        Intent intent = new Intent(getActivity(), EaseAddQunCeDialog.class);
        if ("opportunity".equals(mObjId)) {
            intent.putExtra("iskehu", "false");
        } else if ("account".equals(mObjId)) {
            intent.putExtra("iskehu", "true");
        }
        startActivityForResult(intent, 666);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 666 is the request code requestback uses to open EaseAddQunCeDialog. A confirmed dialog
        // goes on to addQunCe, which can use the group fields stored just before.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            addQunCe();
        }
        // result of the QR code scan
        if (requestCode == 49374 && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK from the scan is expected to carry the scanned text under "result". It
            // becomes service_url before setHttp("s60") is sent.
            service_url = data.getStringExtra("result");
            setHttp("s60");
        }
        // -1 is Activity.RESULT_OK. Until isnoqiandao is true, the PDF request is replaced by a
        // hint toast that stays for 3000 ms.
        if (requestCode == 10004 && resultCode == -1) {
            if (isnoqiandao != true) {
                View child = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView titles = (TextView) child.findViewById(R.id.white_crying_face_titles);
                titles.setText(R.string.qingxianqiandao);
                new ToastUtil(getActivity(), child,0).Indefinite(getActivity(), "", 3000).show();
            } else {
                requestPDF();
            }
        } else if (requestCode == 10005 && resultCode == -1) {
            // Starting the refresh through the layout runs onRefreshBegin, which cancels and
            // reloads everything.
            mRefreshLayoutx.autoRefresh();
        }
    }

}
