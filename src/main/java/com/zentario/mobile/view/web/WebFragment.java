/*
 * Shows a web page in a WebView and turns certain page navigations into native screens. Arguments
 * from the host supply the start URL, the contact form fields, routing flags and an optional
 * ISyncInterface callback. initSync and onPreInitWebView read these, and onPreInitWebView also
 * rewrites controller URLs to a weixin path. SyncWebClient intercepts navigations: dial links,
 * logout, login and home pages, saved-record query pages and list pages finish the host, open
 * another activity, or both. When a callback is set it also receives page start and finish events
 * and, on most intercepted paths, supplies the final return value, while SSL and load errors raise
 * dialogs.
 */
package com.zentario.mobile.view.web;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.activity.CreateMultipleListActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.activity.beautMore.ChangeRecordActivity;
import com.zentario.mobile.view.base.BaseWebViewFragment;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the base web fragment, from which mWebView, mUrl, backDialog and the import widgets used
 * below are inherited; the URL arrives either through the constructor or through the "extra.url"
 * argument.
 */
public class WebFragment extends BaseWebViewFragment {
    private boolean islxr;//判断是否为导入的联系人

    protected static final int STEP_START = 0x01;
    protected static final int STEP_OVERRIDEURL = 0x02;
    protected static final int STEP_FINISH = 0x03;

    private String isFrom; // 子列表模块传递过来的含有beauinfo的标志位

    /**
     * Taken from the "callback" argument; it stays null when there are no arguments, and most
     * interception branches in SyncWebClient only run when it is set.
     */
    private ISyncInterface mISyncInterface;

    /**
     * When it is 1, setIntentDetail skips opening the detail screen and only finishes the host.
     */
    private int comeFrom;// 判断是不是从日程回来的 1.是日程 2.不是日程

    /**
     * Raw contact and phone tables queried by selectData; phone rows are matched to a raw contact
     * through raw_contact_id.
     */
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    private ContentResolver contentResolver;
    private int fromHome;
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();

    public WebFragment() {
    }

    /**
     * Sets mUrl directly, but if the fragment also has arguments, onPreInitWebView replaces it
     * with "extra.url", which defaults to an empty string.
     */
    public WebFragment(String url) {
        this.mUrl = url;
    }

    @Override
    public void init() {
        // Runs the base setup first, then loads the callback and flags from the arguments before
        // the import controls are wired.
        super.init();
        initSync();
        if (mUrl.contains("obj=003")) {
            daoru_lay.setVisibility(View.GONE);
        } else {
            daoru_lay.setVisibility(View.GONE);
        }
        daoru_lian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the system contact picker on the contacts table with request code 0.
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent = new Intent("android.intent.action.PICK", uri);
                startActivityForResult(intent, 0);
            }
        });
        daoru_lian_im.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This import control just closes the host activity.
                getActivity().finish();
            }
        });

    }


    /**
     * With no arguments every field keeps its default, so mISyncInterface stays null, isFrom stays
     * null and comeFrom stays 0.
     */
    private void initSync() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // The callback must have been stored as a Serializable under "callback"; a value of
        // another type would fail this cast.
        mISyncInterface = (ISyncInterface) bundle.getSerializable("callback");
        isFrom = bundle.getString("from");
        fromHome = bundle.getInt("fromHome", 0);
        comeFrom = bundle.getInt("comeFrom", 0);
    }

    @Override
    protected void onPreInitWebView() {
        // 获取Url
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Defaults to an empty string rather than null, so the later contains checks on mUrl do
        // not throw when the key is absent.
        mUrl = bundle.getString("extra.url", ""); //重新加载后的url
        daoruurl = bundle.getString("daoruurl", "");
        cjlxrna = bundle.getString("name", "");
        cjlxrph = bundle.getString("phone", "");
        form = bundle.getString("form", "");
        // Inserts "/weixin" before the controller path and drops only the slash that followed. For
        // example, "h/app/controller.action?a=1" has last = index of "/controller", which gives
        // "h/app" + "/weixin" + "controller.action?a=1".
        if (mUrl.contains("/controller.action")) {
            int last = mUrl.indexOf("/controller.action");
            mUrl = mUrl.substring(0, last) + "/weixin" + mUrl.substring(last + 1, mUrl.length());
        }
    }

    @Override
    public WebViewClient getWebViewClient() {

        // Builds a new client on each call; it keeps no state of its own and reads the fragment's
        // fields directly.
        return new SyncWebClient();
    }

    private class SyncWebClient extends BaseWebViewClient {

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Every way out of this dialog, both buttons and a cancel, calls handler.cancel, so
            // the page with the certificate error is not loaded.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });

            final AlertDialog dialog = builder.create();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    handler.cancel();
                }
            });
            dialog.show();
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            // Forwarded only when a callback was supplied, after the base client has handled the
            // event.
            if (mISyncInterface != null) {
                mISyncInterface.onPageStarted(webView, url);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mISyncInterface != null) {
                mISyncInterface.onPageFinished(view, url);
            }
        }

        // 重写该方法，拦截URL
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // The base result is discarded; the checks below decide what is returned.
            super.shouldOverrideUrlLoading(view, url);
            LogUtils.d("webview", "url:" + url);
            // Any URL containing tel: goes to the dialer, and the host is closed; returning true
            // stops the WebView from loading it.
            if (url.contains("tel:")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                getActivity().finish();
                return true;
            } else if (url.contains("Logout.action")) {
                getActivity().finish();
                return true;
            }
            //判断是否为导入的联系人
            if (url.contains("obj=003")) {
                daoru_lay.setVisibility(View.GONE);
            } else {
                islxr = false;
            }
            // A login page opens BindActivity and is consumed; unlike most branches, it does not
            // finish the host.
            if (UrlManager.isWapLogin(url)) {
                // 退出到登录页面
                Intent mIntent = new Intent(getActivity(), BindActivity.class);
                getActivity().startActivity(mIntent);
                return true;
            } else if (mISyncInterface != null) {
                RunTimeManager.getInstance().setIsXinjian(true);
                // Home page: close the host and, if ChangeRecordActivity is alive, store the
                // save-success text in BeauInfoShareSet before closing it too. Then request the
                // "attachment" data through BeauInfoRequestInterface.
                if (UrlManager.isHome(url)) {
                    getActivity().finish();
                    if (ChangeRecordActivity.instance != null) {
                        BeauInfoShareSet.getInstance().setChangeDao(getString(R.string.name_cord_save_success));
                        ChangeRecordActivity.instance.finish();
                    }

                    BeauInfoRequestInterface.getInstance().getBeauInfoOtherRefrence("attachment");


                    return mISyncInterface.shouldOverrideUrlLoading(view, url);

                } else if (url.contains("weiquery.action") && url.contains("m=query") && "beauinfo".equals(isFrom)) {
                    BeauInfoShareSet.getInstance().setbeauinfotoast(getString(R.string.name_cord_save_success));
                    // Cuts the record id out of the URL. For example,
                    // "...m=query&id=ab12&rtnURL=list" gives start just past "id=" and last =
                    // "ab12&rtnURL=list"; lasts is 4, so lasfinal = "ab12".
                    int start = url.indexOf("id=") + 3;
                    String last = url.substring(start);
                    int lasts = last.indexOf("&");
                    String lasfinal;
                    // If the "&" is at index 0 or 1, or is not found (-1), the whole tail after
                    // "id=" is kept as the id.
                    if (lasts > 1) {
                        lasfinal = last.substring(0, lasts);
                    } else {
                        lasfinal = url.substring(start);
                    }
                    Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                    intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(lasfinal));
                    intent.putExtra("web", lasfinal);
                    if (url.contains("rtnURL=list")) {
                        intent.putExtra("from", "trnList");
                    } else if (url.contains("rtnURL")) {
                        // "rtnURL=" is seven characters long, so the slice starts at the value.
                        // Only %2F, %3F and %3D are decoded, so "rtnURL=a%2Fb%3Fc%3D1" yields
                        // "a/b?c=1", and other escapes stay encoded.
                        String returnUrl = url.substring(url.lastIndexOf("rtnURL") + 7, url.length()).replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=");

                        intent.putExtra("from", "trnOtherList");
                        intent.putExtra("tiaozhuan", returnUrl);
                    }

                    startActivity(intent);
                    getActivity().finish();
                    return mISyncInterface.shouldOverrideUrlLoading(view, url);
                } else if (url.contains("weiquery.action") && url.contains("m=query")) {
                    // Tests the fragment's own start URL, not the navigated one. Only contact
                    // (003) and lead (004) forms open the record at this point, and only while
                    // RecordtypeActivity is alive.
                    if (mUrl.contains("obj=003") || mUrl.contains("obj=004")) {
                        if (RecordtypeActivity.instance != null) {
                            int start = url.indexOf("id=") + 3;
                            String last = url.substring(start);
                            int lasts = last.indexOf("&");
                            String lasfinal;
                            if (lasts > 1) {
                                lasfinal = last.substring(0, lasts);
                            } else {
                                lasfinal = url.substring(start);
                            }
                            Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(lasfinal));
                            intent.putExtra("web", lasfinal);
                            if (url.contains("rtnURL=list")) {
                                intent.putExtra("from", "trnList");
                            } else if (url.contains("rtnURL")) {
                                String returnUrl = url.substring(url.lastIndexOf("rtnURL") + 7, url.length()).replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=");

                                intent.putExtra("from", "trnOtherList");
                                intent.putExtra("tiaozhuan", returnUrl);
                            }

                            startActivity(intent);

                        }

                        if ("beauinfo".equals(isFrom)) {
                            BeauInfoShareSet.getInstance().setbeauinfotoast(getString(R.string.name_cord_save_success));
                        } else {
                            RunTimeManager.getInstance().setUserName(username);
                        }
                    }
                    // Cannot be null here, because mISyncInterface is only assigned in initSync
                    // after the arguments passed the null check.
                    Bundle bundle = getArguments();
                    String varOne = bundle.getString("tags");
                    // The "zentario" tag closes both the host and CreateMultipleListActivity, but
                    // processing still continues below.
                    if ("zentario".equals(varOne)) {

                        getActivity().finish();
                        if (CreateMultipleListActivity.install != null) {
                            CreateMultipleListActivity.install.finish();

                        }

                    }
                    String tag = bundle.getString("tag");
                    // The beizhu and shenpi tags hand the URL straight to the callback, before the
                    // isbaocun flag is set.
                    if ("beizhu".equals(tag)) {
                        return mISyncInterface.shouldOverrideUrlLoading(view, url);

                    } else if ("shenpi".equals(tag)) {
                        return mISyncInterface.shouldOverrideUrlLoading(view, url);
                    }
                    RunTimeManager.getInstance().setIsbaocun(true);
                    // Call-log form: reopen the record under the contact tab (003) or the lead tab
                    // (004) with that object's new-record URL. FLAG_ACTIVITY_CLEAR_TOP clears any
                    // activities above an existing BeauInfoActivity in the task.
                    if (form != null && form.equals("calllog")) {

                        Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                        int start = url.indexOf("id=") + 3;
                        String last = url.substring(start);
                        int lasts = last.indexOf("&");
                        String lasfinal;
                        if (lasts > 1) {
                            lasfinal = last.substring(0, lasts);
                        } else {
                            lasfinal = url.substring(start);
                        }
                        // If the start URL is neither 003 nor 004, the intent carries only the
                        // return extras set below.
                        if (mUrl.contains("obj=003")) {
                            intent.putExtra("extra.id", "contact");
                            intent.putExtra("extra.name", "联系人");
                            intent.putExtra("imageId", "cloudtab_must_003");
                            intent.putExtra("web", lasfinal);
                            intent.putExtra("web.url", UrlManager.getManager().getNewRecordUrl("003"));


                        } else if (mUrl.contains("obj=004")) {
                            intent.putExtra("extra.id", "lead");
                            intent.putExtra("extra.name", "潜在客户");
                            intent.putExtra("imageId", "cloudtab_must_004");
                            intent.putExtra("web", lasfinal);
                            intent.putExtra("web.url", UrlManager.getManager().getNewRecordUrl("004"));
                        }
                        if (RecordtypeActivity.instance != null) {
                            RecordtypeActivity.instance.finish();
                        }

                        if (url.contains("rtnURL=list")) {
                            intent.putExtra("from", "trnList");
                        } else if (url.contains("rtnURL")) {
                            String returnUrl = url.substring(url.lastIndexOf("rtnURL") + 7, url.length()).replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=");

                            intent.putExtra("from", "trnOtherList");
                            intent.putExtra("tiaozhuan", returnUrl);
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        getActivity().finish();
                        return mISyncInterface.shouldOverrideUrlLoading(view, url);
                    }

                    // Generic saved record: open it in BeauInfoActivity, close any
                    // RecordtypeActivity and the host, and consume the URL without asking the
                    // callback.
                    if (url.contains("id=")) {
                        int start = url.indexOf("id=") + 3;
                        String last = url.substring(start);
                        int lasts = last.indexOf("&");
                        String lasfinal;
                        if (lasts > 1) {
                            lasfinal = last.substring(0, lasts);
                        } else {
                            lasfinal = url.substring(start);
                        }
                        if (RecordtypeActivity.instance != null) {
                            RecordtypeActivity.instance.finish();
                        }
                        Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(lasfinal));
                        intent.putExtra("web", lasfinal);
                        if (url.contains("rtnURL=list")) {
                            intent.putExtra("from", "trnList");
                        } else if (url.contains("rtnURL")) {
                            String returnUrl = url.substring(url.lastIndexOf("rtnURL") + 7, url.length()).replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=");
                            intent.putExtra("from", "trnOtherList");
                            intent.putExtra("tiaozhuan", returnUrl);
                        }
                        startActivity(intent);
                        getActivity().finish();
                        return true;
                    }

                    return mISyncInterface.shouldOverrideUrlLoading(view, url);
                } else if (url.contains("home_mainPage.action")) {
                    getActivity().finish();
                    return mISyncInterface.shouldOverrideUrlLoading(view, url);
                } else if (url.contains("wx_taskquery.action") && !url.contains("m=list") && !url.contains("m=edit") && !url.contains("m=newpage")) {
                    if (url.contains("m=query") && url.contains("id=")) {
                        int start = url.indexOf("id=") + 3;
                        String last = url.substring(start);
                        int lasts = last.indexOf("&");
                        String lasfinal;
                        if (lasts > 1) {
                            lasfinal = last.substring(0, lasts);
                        } else {
                            lasfinal = url.substring(start);
                        }
                        if (RecordtypeActivity.instance != null) {
                            RecordtypeActivity.instance.finish();

                        }
                        // Ids containing "bfa" open code 2 and ids containing "bef" open code 1;
                        // any other id opens nothing, but the host still closes below.
                        if (lasfinal.contains("bfa")) {
                            setIntentDetail(2, lasfinal);
                        } else if (lasfinal.contains("bef")) {
                            setIntentDetail(1, lasfinal);
                        }

                    }
                    getActivity().finish();
                    if (ChangeRecordActivity.instance != null) {
                        // Stores the save-success text in SaveTemporaryData before closing
                        // ChangeRecordActivity.
                        SaveTemporaryData.saveWebView = "保存成功";

                        ChangeRecordActivity.instance.finish();
                    }
                    return mISyncInterface.shouldOverrideUrlLoading(view, url);
                } else if ((url.contains("/weiquery.action") || url.contains("query.action")) && url.contains("m=list") && url.contains("obj=") && url.contains("viewId=")) {
                    // The object code is the three characters after "obj=", and the viewId is
                    // everything after "viewId=" to the end of the URL. For example,
                    // "...m=list&obj=003&viewId=77" gives "003" and "77".
                    String keyword = url.substring(url.indexOf("obj=") + 4, url.indexOf("obj=") + 7);
                    String viewId = url.substring(url.indexOf("viewId=") + 7, url.length());
                    IntentMainUI(keyword, viewId);

                    return mISyncInterface.shouldOverrideUrlLoading(view, url);
                } else if (url.contains("serviceName=downloadFile")) {
                    // Download links are loaded in place and consumed.
                    mWebView.loadUrl(url);
                    return true;

                }

                return mISyncInterface.shouldOverrideUrlLoading(view, url);

            } else if (url.contains("/weiquery.action?m=query&id=")) {
                getActivity().finish();
                // no callback is set on this path, so the URL is consumed here
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Closes any open SjAndRwDetailActivity, opens a fresh one with the given code and record
         * id unless comeFrom is 1, and always finishes the host.
         */
        public void setIntentDetail(int i, String lasfinal) {
            if (SjAndRwDetailActivity.instance != null) {
                SjAndRwDetailActivity.instance.finish();
            }
            if (comeFrom != 1) {
                Intent intent = new Intent(getActivity(), SjAndRwDetailActivity.class);
                intent.putExtra("CODE", i);
                intent.putExtra("mRecordId", lasfinal);
                startActivity(intent);
            }
            getActivity().finish();

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The dialog is shown first and given its title and buttons afterwards. The right
            // button reloads the failed page and the left button closes the host.
            backDialog.show();
            backDialog.setTitleAndBt(getString(R.string.webview_error_titles), getString(R.string.webview_error_back), getString(R.string.webview_error_resh));
            backDialog.setLeftClick(new BackTrueDialog.BackTrue() {

                @Override
                public void rightBt() {
                    mWebView.reload();
                }

                @Override
                public void leftBt() {
                    getActivity().finish();
                }
            });

        }
    }

    // 跳转到主界面首页对应的模块
    private void IntentMainUI(String obj, String viewId) {
        // Looks up the cached "appMoreList" JSON from SharedPreferences to find the main-screen
        // tab for an object code. If the cache is missing or empty, nothing happens.
        String moreJson = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        if (moreJson == null || TextUtils.isEmpty(moreJson)) {
            return;
        }
        // Parsed with Gson. The data is used only when result is true, returnCode is "1" and data
        // is present; otherwise the method returns without navigating.
        MainMoreEntity moreEntity = new Gson().fromJson(moreJson, MainMoreEntity.class);
        if (moreEntity == null || !moreEntity.isResult() || !"1".equals(moreEntity.getReturnCode()) || moreEntity.getData() == null) {
            return;
        }
        if (ListUtils.isEmpty(moreEntity.getData().getCommonList())) {
            return;
        }
        for (MainMoreEntity.DataBean.CommonListBean commonListBean : moreEntity.getData().getCommonList()) {
            if (ListUtils.isEmpty(commonListBean.getTab())) {
                continue;
            }
            for (MainMoreEntity.DataBean.TopListBean tabBean : commonListBean.getTab()) {
                if (TextUtils.isEmpty(tabBean.getUrl())) {
                    continue;
                }
                // Scans the groups in order and opens MainUIActivity for the first tab whose URL
                // contains the object code; later matches are ignored, and if nothing matches the
                // method does nothing.
                if (tabBean.getUrl().contains(obj)) {
                    Intent mIntent = new Intent(mContext, MainUIActivity.class);
                    mIntent.putExtra("moreDataBean", tabBean);
                    mIntent.putExtra("viewId", viewId);
                    startActivity(mIntent);
                    return;

                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns at most one map, because only the first raw contact row is read: its id, its name
     * under "display_Name" and all of its numbers. With no contacts, the import button is swapped
     * for the mobile input and the list comes back empty.
     */
    private List<Map<String, String>> selectData() {
        contentResolver = getActivity().getContentResolver();
        Cursor cursor_raw = contentResolver.query(Uri.parse(uri_raw), new String[]{"_id", "display_name"}, null, null, null);
        List<Map<String, String>> listdata = new ArrayList<Map<String, String>>();
        if (cursor_raw != null && cursor_raw.moveToNext()) {
            /* 读取联系人ID*/
            String _id = cursor_raw.getString(0);
            /* 读取联系人姓名*/
            String display_name = cursor_raw.getString(1);

            Map<String, String> map = new HashMap<String, String>();
            map.put("_id", _id);
            map.put("display_Name", display_name);
            /*获取联系人的联系方式*/
            Cursor cursor_phone = contentResolver.query(Uri.parse(uri_phone), new String[]{"data1"}, "raw_contact_id=?", new String[]{_id}, null);
            StringBuffer phone = new StringBuffer();
            // Each number is followed by a newline, so two numbers give "n1\nn2\n", and a contact
            // with no phones gives an empty string.
            while (cursor_phone != null && cursor_phone.moveToNext()) {
                phone.append(cursor_phone.getString(0) + "\n");
            }
            if (cursor_phone != null) {
                cursor_phone.close();
            }
            map.put("data1", phone.toString());
            listdata.add(map);
        } else {
            daoru_lian.setVisibility(View.GONE);
            et_mobile.setVisibility(View.VISIBLE);
        }
        // Closed after the phone cursor so both queries release their cursors before the list is
        // returned.
        if (cursor_raw != null) {
            cursor_raw.close();
        }
        return listdata;
    }

}
