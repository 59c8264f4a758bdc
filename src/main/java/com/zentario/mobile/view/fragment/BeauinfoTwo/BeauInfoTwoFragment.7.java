package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.zentario.cloudframe.model.ServiceModel;
import com.zentario.cloudframe.net.async.ZentarioXtuilListCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilNoRecodeCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CallPhoneAdapter;
import com.zentario.mobile.adapter.MuBanAdapter;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dialog.ServiceChooseMuBanDialog;
import com.zentario.mobile.entity.UserJurisdictionEntity;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.im_huanxin.ui.ChatActivity;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.EaseForPcRequestMangager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.activity.SelectActivity;
import com.zentario.mobile.view.activity.ServiceAppointActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Fragment behind a record's detail screen. It acts as the title bar listener and as several
 * request and data callbacks. The handlers here start a QR scan, open a record type or
 * master-slave screen, request a report template PDF, and join or create the group chat tied to
 * the record.
 */
public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone, PtrHandler {
    public String mPersionName;
    private PopupWindow pWindow;
    public String mubanid;
    public String mPersionNameIds;
    private String mRecordId;
    private ServiceChooseMuBanDialog mServiceChooseMuBanDialog;
    private String groupId;
    private CallPhoneAdapter adapter;
    private List<BeauRecordTypeEntity.DataBean> DataBean_x;
    String service_url;
    private String nametitle;
    private String isexit;
    private String isjoin;
    public String from;

    /**
     * Posts the record id as a JSON body. The response type picks the flow. "reportTemplateList"
     * shows a dialog to choose a template, and "templatePdf" opens ServiceAppointActivity at once
     * with the PDF data. A null body, null data or any other type does nothing, and no message is
     * shown.
     */
    private void requestPDF() {
        String url = UrlManager.getRootUrl() + "/api/reporttemplate/getTemplatePdf";
        RequestParams params = new RequestParams(url);
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        JSONObject json = new JSONObject();
        try {
            json.put("recordId", mRecordId);
            params.setBodyContent(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(params, new ZentarioXutilNoRecodeCallBack() {

            @Override
            public void handleSuccess(String str) {
                ServiceModel sData = new Gson().fromJson(str, ServiceModel.class);
                if (sData != null) {
                    if (sData.getData() != null && sData.getData().getType() != null && "reportTemplateList".equals(sData.getData().getType())) {
                        // The dialog is shown before its spinner text is set, so the preselection
                        // below is filled into a dialog that is already visible.
                        mServiceChooseMuBanDialog = new ServiceChooseMuBanDialog(getActivity(), R.style.DialogLoadingTheme);
                        mServiceChooseMuBanDialog.show();
                        if (!ListUtils.isEmpty(sData.getData().getReportTemplateList())) {
                            // Preselects the template whose id equals the server's default id.
                            // mubanid holds the id that CreatPDF later sends as "mubanID".
                            for (int i = 0; i < sData.getData().getReportTemplateList().size(); i++) {
                                if (sData.getData().getDefaultTemId() != null && sData.getData().getDefaultTemId().equals(sData.getData().getReportTemplateList().get(i).getId())) {
                                    mServiceChooseMuBanDialog.setSpinnerText(sData.getData().getReportTemplateList().get(i).getName());
                                    mubanid = sData.getData().getDefaultTemId();
                                }
                            }
                            // When no template matched the default id, the first template in the
                            // list becomes the selection. With an empty list nothing is
                            // preselected and mubanid keeps its earlier value.
                            if ("".equals(mServiceChooseMuBanDialog.getSpinnerText())) {
                                mServiceChooseMuBanDialog.setSpinnerText(sData.getData().getReportTemplateList().get(0).getName());
                                mubanid = sData.getData().getReportTemplateList().get(0).getId();
                            }
                        }
                        mServiceChooseMuBanDialog.setChooseService(new ServiceChooseMuBanDialog.ChooseService() {
                            @Override
                            public void CreatPDF() {
                                Intent intent = new Intent(getActivity(), ServiceAppointActivity.class);
                                intent.putExtra("recordID", mRecordId);
                                intent.putExtra("mubanID", mubanid);
                                startActivity(intent);
                            }

                            @Override
                            public void SelectOption(final TextView spinner) {
                                spinner.setVisibility(View.VISIBLE);
                                View inflate = LayoutInflater.from(mContext).inflate(R.layout.muban_layout, null);
                                final ListView listView = (ListView) inflate.findViewById(R.id.listview);
                                // The adapter gets the current selection and the same template
                                // list the dialog was filled from.
                                final MuBanAdapter mubanAdapter = new MuBanAdapter(mContext, mubanid);
                                mubanAdapter.addData(sData.getData().getReportTemplateList());
                                listView.setAdapter(mubanAdapter);

                                listView.setDividerHeight(0);
                                // The popup is as wide as the spinner so the list lines up under
                                // it. Focusable plus outside-touchable lets a tap outside close
                                // it. The background drawable is set because older Android
                                // versions dismiss on outside touch only when a background exists.
                                pWindow = new PopupWindow(inflate, spinner.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                                pWindow.setFocusable(true);
                                pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {

                                    }
                                });
                                pWindow.setOutsideTouchable(true); // 设置popupWindow外部可点击
                                pWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                                pWindow.showAsDropDown(spinner);
                                // Picking a row updates both the spinner text and mubanid, then
                                // closes the popup, so the next CreatPDF uses the new id.
                                mubanAdapter.setOnClickListener(new MuBanAdapter.OnHistoryItemClickListener() {
                                    @Override
                                    public void onSelected(ServiceModel.DataBean.ReportTemplateListBean reportTemplateListBean, int i) {
                                        spinner.setText(reportTemplateListBean.getName());
                                        mubanid = reportTemplateListBean.getId();
                                        pWindow.dismiss();
                                    }
                                });
                            }
                        });
                    } else if (sData.getData() != null && sData.getData().getType() != null && "templatePdf".equals(sData.getData().getType())) {
                        // A ready PDF needs no template choice. Its data is passed under "DATA"
                        // instead of the record and template ids.
                        Intent intent = new Intent(getActivity(), ServiceAppointActivity.class);
                        intent.putExtra("DATA", sData.getData().getTemplatePdf());
                        startActivity(intent);
                    }

                }
            }

            @Override
            public void handleFailure(String ex) {
                ToastUtil footToast00 = null;
                View inflate1 = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView wRuanTitlesname = (TextView) inflate1.findViewById(R.id.white_crying_face_titles);
                wRuanTitlesname.setText("接口请求失败，请稍后再试");
                footToast00 = new ToastUtil(getActivity(), inflate1, 0);
                footToast00.Indefinite(getActivity(), "", 3000).show();
            }
        });

    }

    /**
     * 查询用户权限
     */
    private void requestJurisdiction() {
        String requestUrl = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(requestUrl);
        params.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        params.addBodyParameter("prefix", "s60");
        // The scanner opens only when the user has both query and add permission. With query but
        // no add, a permission toast is shown. Without query nothing is shown.
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<UserJurisdictionEntity.JurisdictionBean>(UserJurisdictionEntity.JurisdictionBean.class) {

            @Override
            public void handleSuccess(UserJurisdictionEntity.JurisdictionBean responseInfo, String rawJson) {
                UserJurisdictionEntity.JurisdictionBean jsonJurisdictionDate = responseInfo;
                boolean query = jsonJurisdictionDate.query;
                boolean create = jsonJurisdictionDate.add;
                if (query) {
                    if (create) {
                        IntentIntegrator.forSupportFragment(BeauInfoTwoFragment.this)
                                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                                .setPrompt("请对准二维码")
                                .setCameraId(0)
                                .setBeepEnabled(false)
                                .setBarcodeImageEnabled(true)
                                .initiateScan();
                    } else {
                        ToastUtil footToast = null;
                        View inflate1 = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                        TextView wRuanTitlesname = (TextView) inflate1.findViewById(R.id.white_crying_face_titles);
                        wRuanTitlesname.setText(mContext.getResources().getString(R.string.quanxian_contact));
                        footToast = new ToastUtil(mContext, inflate1, 0);
                        footToast.Indefinite(mContext, "", 3000).show();
                    }

                }
            }

            @Override
            public void handleFailure(String ex) {
                ToastUtil footToast = null;
                View inflate1 = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
                TextView wRuanTitlesname = (TextView) inflate1.findViewById(R.id.white_crying_face_titles);
                wRuanTitlesname.setText(getActivity().getResources().getString(R.string.myqingqiu));
                footToast = new ToastUtil(getActivity(), inflate1, 0);
                footToast.Indefinite(getActivity(), "", 3000).show();
            }
        });
    }


    /**
     * isexit "true" means a group with groupId already exists. The user joins it only if isjoin is
     * not "true", and if already joined nothing happens. Otherwise a new group is created. The
     * chat SDK group calls run on a worker thread, and screen work is posted back with
     * runOnUiThread.
     */
    public void addQunCe() {
        if ("true".equals(isexit)) {
            if (!"true".equals(isjoin)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Joins through the chat SDK first, then reports the membership to the
                            // server as "member". If the join throws, no notice is sent and no
                            // chat screen opens.
                            EMClient.getInstance().groupManager().joinGroup(groupId);
                            EaseForPcRequestMangager.getInstance().requestJoinQunCE(groupId, RunTimeManager.getInstance().getUserId(), "member");
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONArray jsonArray = new JSONArray();
                                    jsonArray.put(ContactsManager.getInstance().getUserEaseId());
                                    // The notice wraps the user name in curly double quotes. The
                                    // "JOIN" attribute carries the joining user's chat id in an
                                    // array.
                                    String s = "\u201C" + RunTimeManager.getInstance().getUserName() + "\u201D" + getString(R.string.joinqunce);
                                    EMMessage message = EMMessage.createTxtSendMessage(s, groupId);
                                    message.setChatType(EMMessage.ChatType.GroupChat);
                                    message.setAttribute("JOIN", jsonArray);
                                    message.setStatus(EMMessage.Status.SUCCESS);
                                    EMClient.getInstance().chatManager().sendMessage(message);
                                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                                    intent.putExtra("chatType", 2);
                                    intent.putExtra("userId", groupId);
                                    intent.putExtra("recordId", mRecordId);
                                    intent.putExtra("recordName", mPersionName);
                                    // Opens the group chat (chatType 2) for this record and then
                                    // finishes the host activity, so Back does not return here.
                                    startActivityForResult(intent, 0);
                                    getActivity().finish();
                                }
                            });

                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        String groupName = nametitle;
                        String u = ContactsManager.getInstance().encodeHXuserName(RunTimeManager.getInstance().getUserId());
                        final String desc = "";
                        String reason = "";
                        String[] members = new String[]{u};
                        EMGroupOptions option = new EMGroupOptions();
                        // The new group is public and open to join, capped at 200 members, and
                        // starts with only the current user.
                        option.maxUsers = 200;
                        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
                        final EMGroup group = EMClient.getInstance().groupManager().createGroup(groupName, desc, members, reason, option);
                        // Registers the new group with the server together with the record id and
                        // title before the chat screen opens.
                        EaseForPcRequestMangager.getInstance().requestCreatChatForPC(group.getGroupId(), u, nametitle, mRecordId, "true");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                intent.putExtra("chatType", 2);
                                intent.putExtra("userId", group.getGroupId());
                                intent.putExtra("recordId", mRecordId);
                                intent.putExtra("recordName", mPersionName);
                                startActivityForResult(intent, 0);
                                getActivity().finish();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while creating or registering the group ends in a long toast
                        // with the exception message, shown on the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                String st1 = getResources().getString(R.string.Failed_to_create_chat_room);
                                Toast.makeText(getActivity(), st1 + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }).start();

        }
    }


    @Override
    public void onClickSearch(View v) {
        requestJurisdiction();
        // The permission request is asynchronous. The selection screen therefore opens right away
        // and the scanner may open on top of it later. Records whose id starts with "s42" skip the
        // selection screen. Its result comes back under request code 10004.
        if (TextUtils.isEmpty(mRecordId) || !mRecordId.startsWith("s42")) {
            startActivityForResult(new Intent(getActivity(), SelectActivity.class), 10004);
        }
    }

    /**
     * 新建
     */
    public void newEvery(String url) {
        // The web page is watched for URLs containing "m=save" and "m=query". The proxy is
        // registered under the broadcast name given below.
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"},
                1, new String[]{"m=query"}, true, 2);
        Intent startIntent = new Intent(getActivity(), CloudWebViewActivity.class);
        startIntent.putExtra(
                "callback",
                WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(monitorParam)
                        .addHomeMonitor());
        startIntent.putExtra("extra.url", url);
        startActivity(startIntent);
    }

    /**
     * Fetches the record types for the given prefix, stores them in DataBean_x, then opens the
     * matching create screen.
     */
    public void setHttp(final String prefix) {
        String requestUrl = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(requestUrl);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjRecordTypeList");
        params.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(params, new ZentarioXtuilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {

            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> responseInfo, String rawJson) {
                // The whole wrapper is parsed from the raw JSON to read its data list.
                BeauRecordTypeEntity beauRecordTypeEntity = new Gson().fromJson(rawJson, BeauRecordTypeEntity.class);
                // Parse or navigation errors are only logged, and the user sees no message.
                try {
                    DataBean_x = beauRecordTypeEntity.getData();
                    createOtherObjects(prefix);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String ex) {
                ToastUtil footToast = null;
                View inflate1 = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                TextView wRuanTitlesname = (TextView) inflate1.findViewById(R.id.white_crying_face_titles);
                wRuanTitlesname.setText(mContext.getResources().getString(R.string.myqingqiu));
                footToast = new ToastUtil(mContext, inflate1, 0);
                footToast.Indefinite(mContext, "", 3000).show();
            }
        });
    }

    /**
     * Two or more record types open RecordtypeActivity so the user can pick one, with the full
     * list passed as "JLLX". The cast needs the list's runtime class to be Serializable. Zero or
     * one type goes straight to MasterSalveActivity.
     */
    private void createOtherObjects(String prefix) {
        if (!(DataBean_x == null || DataBean_x.size() < 2)) {
            Intent masterIntent = new Intent(getActivity(), RecordtypeActivity.class);
            Bundle maBundle = new Bundle();
            maBundle.putSerializable("JLLX", (Serializable) DataBean_x);
            masterIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            maBundle.putString("prefix", prefix);
            maBundle.putString("weburl", service_url);
            maBundle.putString("caename", nametitle);
            maBundle.putString("caeid", mPersionNameIds);
            masterIntent.putExtras(maBundle);
            startActivity(masterIntent);
        } else {
            Intent intent = new Intent(getActivity(), MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.putExtra("weburl", service_url);
            intent.putExtra("caename", nametitle);
            intent.putExtra("caeid", mPersionNameIds);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // A single record type is sent as RecordTypeID. When the list is null or empty no id
            // is sent.
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        }
    }

    @Override
    public void onClickCreate(View v) {
        // Starts the QR scanner directly with no permission check, unlike the search path.
        IntentIntegrator.forSupportFragment(this).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES).setPrompt("请对准二维码").setCameraId(0).setBeepEnabled(false).setBarcodeImageEnabled(true).initiateScan();
    }

    @Override
    public void HeadRequest(BeauInfoEntity h, String s) {
        HeadDataDeal(h, s);
    }

    @Override
    public void OtherRequest(BeauInfoEntity h, String s) {
        OtherDataBack(h, s);
    }


}
