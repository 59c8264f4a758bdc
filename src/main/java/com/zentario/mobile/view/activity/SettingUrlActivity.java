/*
 * Lets the user pick which login server the app uses. On start it deletes stored rows matching the
 * built-in public-cloud domains and the PRM label, seeds a default region into the "settingurl"
 * preferences when none is saved yet, and lists nine built-in rows followed by the user's stored
 * rows. Picking a row, or coming back from the add screen, probes the domain over HTTP, with an
 * HTTPS retry for bare domains. A success or a 302 passes the URL to useServer, which saves it and
 * closes the screen. The fields allurls, yumings and tagname carry the pick through the
 * asynchronous probe and its callbacks.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.SettingUrlAdapter;
import com.zentario.mobile.db.SettingUrlListDB;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.SettingUrl;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.web.WebviewFive;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * As title-bar listener, the left button closes the screen and the right button opens the add
 * screen.
 */
public class SettingUrlActivity extends BaseActivity
        implements ZentaRioTitleBar.OnTitleBarClickListener {

    ZentaRioTitleBar headerbar;
    RecyclerView settingUrlRecyclerview;
    TextView settingUrlShuoming;
    SettingUrlAdapter adapter;
    /**
     * Rows the adapter shows, built-in rows first and then stored rows; onActivityResult swaps in
     * a rebuilt list and passes it to adapter.upData.
     */
    List<SettingUrl> Urllists = new ArrayList<>();
    /**
     * Holds only the built-in rows, so onActivityResult can rebuild the list without creating them
     * again.
     */
    private List<SettingUrl> fixedUrls = new ArrayList<>();

    /**
     * Read once, when the activity object is built; it selects the language of the help page URL.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * State shared by the row pick, ceshiHttp's retries and useServer: allurls is the
     * scheme-prefixed URL built for a bare domain, yumings is the domain as picked, and tagname is
     * the region label saved with it.
     */
    String allurls, yumings, tagname;
    /**
     * Loading dialog for a probe; it stays up during the HTTPS retry because the recursive
     * ceshiHttp call shows it again.
     */
    CallLogLoadingDialog dialog;

    /**
     * Handed to updateData in useServer after the probed URL is set on it; only the first-run
     * branch of init also fills in its domain.
     */
    SettingUrl settingUrl;
    SettingUrlListDB settingUrlListDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills headerbar, settingUrlRecyclerview and settingUrlShuoming through the generated
        // ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_url;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setOnTitleBarClickListener(this);
        dialog = new CallLogLoadingDialog(SettingUrlActivity.this, R.style.DialogLoadingTheme);
        settingUrl = new SettingUrl();
        settingUrlListDB = new SettingUrlListDB(this);

        // Stored rows whose domain equals an old or current public-cloud string are deleted,
        // because those domains are listed as built-in rows below and would otherwise show twice.
        if (settingUrlListDB.isHaveObject(getString(R.string.gongyouyunOld)) || settingUrlListDB.isHaveObject(getString(R.string.gongyouyunGuoWaiOld))) {
            try {
                settingUrlListDB.deleteData(getString(R.string.gongyouyunOld));
                settingUrlListDB.deleteData(getString(R.string.gongyouyunGuoWaiOld));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        if (settingUrlListDB.isHaveObject(getString(R.string.gongyouyun))) {
            try {
                settingUrlListDB.deleteData(getString(R.string.gongyouyun));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        if (settingUrlListDB.isHaveObject(getString(R.string.gongyouyunGuoWai))) {
            try {
                settingUrlListDB.deleteData(getString(R.string.gongyouyunGuoWai));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // The PRM label is also a built-in row below, so any stored copy of it is removed for the
        // same reason.
        if (settingUrlListDB.isHaveObject("ZentaRio PRM")) {
            try {
                settingUrlListDB.deleteData("ZentaRio PRM");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // This preferences file is also written by useServer; an empty SETTINGYIMING means no
        // server has been chosen yet.
        SharedPreferences setting = mContext.getSharedPreferences("settingurl", MODE_PRIVATE);
        String settingYiMing = setting.getString("SETTINGYIMING", "");
        // 第一次设置时，从语言选择设置相应域名
        if (TextUtils.isEmpty(settingYiMing)) {
            // The branch is picked from CApplication.languages. "zh" saves the China tag with the
            // public domain. "jp", "en" and the Southeast Asian codes save their region tag with
            // the overseas domain. Any other value saves the "other" tag with the overseas domain
            // and the login-intl URL. commit writes synchronously before init continues.
            if (TextUtils.equals("zh", CApplication.languages)) {//中国
                settingUrl.setAllUrl("https://login-cn.example");
                settingUrl.setYuMing(getString(R.string.gongyouyun));
                SharedPreferences.Editor editor = setting.edit();
                editor.putString("TAGNAME", getString(R.string.zhongguo));
                editor.putString("SETTINGURL", getString(R.string.gongyouyun));
                editor.putString("SETTINGYIMING", getString(R.string.gongyouyun));
                editor.commit();
            } else if (TextUtils.equals("jp", CApplication.languages)) {//日本
                settingUrl.setAllUrl("https://login-cn.example");
                settingUrl.setYuMing(getString(R.string.gongyouyun));
                SharedPreferences.Editor editor = setting.edit();
                editor.putString("TAGNAME", getString(R.string.areacode_country_jp));
                editor.putString("SETTINGURL", getString(R.string.gongyouyunGuoWai));
                editor.putString("SETTINGYIMING", getString(R.string.gongyouyunGuoWai));
                editor.commit();
            } else if (TextUtils.equals("en", CApplication.languages)) {//US
                settingUrl.setAllUrl("https://login-cn.example");
                settingUrl.setYuMing(getString(R.string.gongyouyun));
                SharedPreferences.Editor editor = setting.edit();
                editor.putString("TAGNAME", getString(R.string.areacode_country_us));
                editor.putString("SETTINGURL", getString(R.string.gongyouyunGuoWai));
                editor.putString("SETTINGYIMING", getString(R.string.gongyouyunGuoWai));
                editor.commit();
            } else if (TextUtils.equals("vi", CApplication.languages)
                    || TextUtils.equals("lo", CApplication.languages)
                    || TextUtils.equals("my", CApplication.languages)
                    || TextUtils.equals("th", CApplication.languages)
                    || TextUtils.equals("ms", CApplication.languages)
                    //印尼语
                    || TextUtils.equals("in", CApplication.languages)) {//东南亚
                settingUrl.setAllUrl("https://login-cn.example");
                settingUrl.setYuMing(getString(R.string.gongyouyun));
                SharedPreferences.Editor editor = setting.edit();
                editor.putString("TAGNAME", getString(R.string.dongnanya));
                editor.putString("SETTINGURL", getString(R.string.gongyouyunGuoWai));
                editor.putString("SETTINGYIMING", getString(R.string.gongyouyunGuoWai));
                editor.commit();
            } else {//其他
                settingUrl.setAllUrl("https://login-intl.example");
                settingUrl.setYuMing(getString(R.string.gongyouyunGuoWai));
                SharedPreferences.Editor editor = setting.edit();
                editor.putString("TAGNAME", getString(R.string.qita));
                editor.putString("SETTINGURL", getString(R.string.gongyouyunGuoWai));
                editor.putString("SETTINGYIMING", getString(R.string.gongyouyunGuoWai));
                editor.commit();
            }
        }
        // Built-in region rows in display order. Only the China row uses the login-cn URL and the
        // public domain; every other region row uses login-intl with the overseas domain.
        SettingUrl usUrl = new SettingUrl();
        usUrl.setAllUrl("https://login-intl.example");
        usUrl.setYuMing(getString(R.string.gongyouyunGuoWai));
        usUrl.setTagName(getString(R.string.areacode_country_us));
        Urllists.add(usUrl);

        SettingUrl austraUrl = new SettingUrl();
        austraUrl.setAllUrl("https://login-intl.example");
        austraUrl.setYuMing(getString(R.string.gongyouyunGuoWai));
        austraUrl.setTagName(getString(R.string.aodaliya));
        Urllists.add(austraUrl);

        SettingUrl canadaUrl = new SettingUrl();
        canadaUrl.setAllUrl("https://login-intl.example");
        canadaUrl.setYuMing(getString(R.string.gongyouyunGuoWai));
        canadaUrl.setTagName(getString(R.string.jiananda));
        Urllists.add(canadaUrl);

        SettingUrl chinaUrl = new SettingUrl();
        chinaUrl.setAllUrl("https://login-cn.example");
        chinaUrl.setYuMing(getString(R.string.gongyouyun));
        chinaUrl.setTagName(getString(R.string.zhongguo));
        Urllists.add(chinaUrl);

        SettingUrl europeUrl = new SettingUrl();
        europeUrl.setAllUrl("https://login-intl.example");
        europeUrl.setYuMing(getString(R.string.gongyouyunGuoWai));
        europeUrl.setTagName(getString(R.string.ouzhou));
        Urllists.add(europeUrl);

        SettingUrl japenUrl = new SettingUrl();
        japenUrl.setAllUrl("https://login-intl.example");
        japenUrl.setYuMing(getString(R.string.gongyouyunGuoWai));
        japenUrl.setTagName(getString(R.string.areacode_country_jp));
        Urllists.add(japenUrl);

        SettingUrl dongnanyaUrl = new SettingUrl();
        dongnanyaUrl.setAllUrl("https://login-intl.example");
        dongnanyaUrl.setYuMing(getString(R.string.gongyouyunGuoWai));
        dongnanyaUrl.setTagName(getString(R.string.dongnanya));
        Urllists.add(dongnanyaUrl);

        SettingUrl qitaUrl = new SettingUrl();
        qitaUrl.setAllUrl("https://login-intl.example");
        qitaUrl.setYuMing(getString(R.string.gongyouyunGuoWai));
        qitaUrl.setTagName(getString(R.string.qita));
        Urllists.add(qitaUrl);

        // The PRM row uses one label as URL, domain and tag, the same label that is deleted from
        // the database above.
        SettingUrl urlPrm = new SettingUrl();
        urlPrm.setAllUrl("ZentaRio PRM");
        urlPrm.setYuMing("ZentaRio PRM");
        urlPrm.setTagName("ZentaRio PRM");
        Urllists.add(urlPrm);
        // Copied before the stored rows are appended, so fixedUrls holds exactly the nine built-in
        // rows.
        fixedUrls.addAll(Urllists);
        //从数据库查询数据
        List<SettingUrl> urllists = null; //存储的列表
        // If queryAll throws, urllists stays null and only the built-in rows are listed.
        try {
            urllists = settingUrlListDB.queryAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (!ListUtils.isEmpty(urllists)) {
            Urllists.addAll(urllists);
        }

        // The adapter also gets the database, and it reports a tapped row or a PRM add request
        // through this listener.
        adapter = new SettingUrlAdapter(this, Urllists, settingUrlListDB, new SettingUrlAdapter.SettingListener() {
            @Override
            public void settingResult(int flag, String yuming, String tagname) {
                yumings = yuming;
                SettingUrlActivity.this.tagname = tagname;
                if (!yumings.contains("http://") && !yumings.contains("https://")) {
                    allurls = "http://" + yuming;
                    ceshiHttp(allurls, true);
                } else {
                    ceshiHttp(yumings, false);
                }
            }

            @Override
            public void prmAdd() {
                Intent addIntent = new Intent(SettingUrlActivity.this, AddSettingUrlActivity.class);
                addIntent.putExtra("type", "prmAdd");
                startActivityForResult(addIntent, 1003);
            }
        });
        settingUrlRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        settingUrlRecyclerview.setAdapter(adapter);
        // The help text opens the login help page for the language read into mEns.
        settingUrlShuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingUrlActivity.this, WebviewFive.class);
                intent.putExtra("extra.url", UrlManager.getLoginHelp(mEns));
                intent.putExtra("extra.name", getString(R.string.login_shuoming));
                startActivity(intent);
            }
        });
    }

    private List<SettingUrl> sortList(List<SettingUrl> urlList) {
        if (urlList.size() > 2) {
            if (urlList.get(0).getYuMing().equals(getString(R.string.gongyouyun))
                    && urlList.get(1).getYuMing().equals(getString(R.string.gongyouyunGuoWai))
                    && urlList.get(2).getTagName().equals("ZentaRio PRM")) {
                // 前三个固定顺序：公有云 国外 PRM
                return urlList;
            }
            // 复制一份列表
            List<SettingUrl> sqlUrls = new ArrayList<>();
            for (int i = 0; i < urlList.size(); i++) {
                sqlUrls.add(urlList.get(i));
            }
            urlList = new ArrayList<>();

            for (int i = 0; i < sqlUrls.size(); i++) {
                if (sqlUrls.get(i).getYuMing().equals(getString(R.string.gongyouyun))) {
                    urlList.add(sqlUrls.get(i));
                    sqlUrls.remove(i);
                }
            }
            for (int i = 0; i < sqlUrls.size(); i++) {
                if (sqlUrls.get(i).getYuMing().equals(getString(R.string.gongyouyunGuoWai))) {
                    urlList.add(sqlUrls.get(i));
                    sqlUrls.remove(i);
                }
            }
            for (int i = 0; i < sqlUrls.size(); i++) { // 添加PRM固定域名
                if (sqlUrls.get(i).getTagName().equals("ZentaRio PRM")) {
                    urlList.add(sqlUrls.get(i));
                    sqlUrls.remove(i);
                }
            }
            for (int i = 0; i < sqlUrls.size(); i++) {
                urlList.add(sqlUrls.get(i));
            }
        }
        return urlList;
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // Request code 1002 marks a normal add; onActivityResult reloads the list and probes the
        // returned domain.
        Intent intent = new Intent(this, AddSettingUrlActivity.class);
        // 传递普通的添加site_url type
        intent.putExtra("type", "normal");
        startActivityForResult(intent, 1002);
    }

    private void ceshiHttp(final String url, final boolean nohttp) {
        // The two public-cloud domains mean a public deployment; any other domain sets isSiyouyun
        // to true. useServer sets the same flag again.
        if (TextUtils.equals(yumings, getString(R.string.gongyouyun))
                || TextUtils.equals(yumings, getString(R.string.gongyouyunGuoWai))
                ) {
            CApplication.isSiyouyun = false;
        } else {
            CApplication.isSiyouyun = true;
        }
        dialog.show();
        dialog.settext(getString(R.string.loading));
        RequestParams requestParams = new RequestParams(url);
        // A 3000 ms connect timeout and a retry count of 1 keep an unreachable host from holding
        // the loading dialog open for long.
        requestParams.setConnectTimeout(3000);  //设置连接超时时间
        requestParams.setMaxRetryCount(1); //设置请求失败重试次数
        HttpXutil.getHttp(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                // Any successful response makes this URL the server; the response body is not
                // read.
                useServer(url);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (!TextUtils.isEmpty(allurls) && !allurls.contains("https") && nohttp) {
                    allurls = "https://" + yumings;
                    ceshiHttp(allurls, nohttp);
                } else if (ex.toString().contains("302")) {
                    dialog.dismiss();
                    useServer(url);
                } else {
                    dialog.dismiss();
                    MakeTureDialog tdialog = new MakeTureDialog(SettingUrlActivity.this, R.style.DialogLoadingTheme);
                    tdialog.show();
                    tdialog.setTitleAndBt(getString(R.string.service_error), getString(R.string.service_error_content), getString(R.string.queding));
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Cancellation takes the same HTTPS retry as an error, but there is no 302 check.
                if (!TextUtils.isEmpty(allurls) && !allurls.contains("https") && nohttp) {
                    allurls = "https://" + yumings;
                    ceshiHttp(allurls, nohttp);
                } else {
                    dialog.dismiss();
                    MakeTureDialog tdialog = new MakeTureDialog(SettingUrlActivity.this, R.style.DialogLoadingTheme);
                    tdialog.show();
                    tdialog.setTitleAndBt(getString(R.string.service_error), getString(R.string.service_error_content), getString(R.string.queding));
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The probed URL becomes the active server and is saved with the domain and tag that were
     * picked; then the screen closes.
     */
    private void useServer(String url) {
        // UrlManager.SERVER changes at once for the running app; the preferences below keep the
        // choice across launches.
        UrlManager.SERVER = url;
        SharedPreferences setting = mContext.getSharedPreferences("settingurl", MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString("TAGNAME", tagname);
        editor.putString("SETTINGURL", url);
        editor.putString("SETTINGYIMING", yumings);
        // commit writes synchronously, so the values are stored before finish closes the screen.
        editor.commit();
        // 判断当前的版本类型
        if (TextUtils.equals(yumings, getString(R.string.gongyouyun))
                || TextUtils.equals(yumings, getString(R.string.gongyouyunGuoWai))
        ) {
            CApplication.isSiyouyun = false;
        } else {
            CApplication.isSiyouyun = true;
        }
        // Only the URL is set here; the domain and tag on settingUrl come from init's first-run
        // branch, if it ran.
        settingUrl.setAllUrl(url);
        try {
            // A DbException is only logged, and the screen still closes with the new server in
            // place.
            settingUrlListDB.updateData(settingUrl, yumings);
        } catch (DbException e) {
            e.printStackTrace();
        }
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1002: normal add; 1003: cloudccprm (PRM) add.
        if ((requestCode == 1002 || requestCode == 1003) && resultCode == RESULT_OK) {
            try {
                // Urllists is rebuilt from the fixed rows followed by the stored rows. If queryAll
                // throws, the previous list is kept.
                List<SettingUrl> stored = settingUrlListDB.queryAll();
                // Stored rows are read again from the database after the add screen, so a newly
                // added row appears after the built-in rows.
                List<SettingUrl> rows = new ArrayList<>(fixedUrls);
                if (!ListUtils.isEmpty(stored)) {
                    rows.addAll(stored);
                }
                Urllists = rows;
            } catch (DbException e) {
                e.printStackTrace();
            }
            adapter.upData(Urllists);
            // The add screen must return a "YUMING" extra. tagname is taken from the listed row
            // with that domain.
            yumings = data.getStringExtra("YUMING");
            // If no listed row has the returned domain, tagname stays null and is then saved in
            // that state.
            tagname = null;
            // There is no break, so the last matching row wins; a stored row with the same domain
            // as a built-in row supplies the tag.
            for (SettingUrl u : Urllists) {
                if (TextUtils.equals(u.getYuMing(), yumings)) {
                    tagname = u.getTagName();
                }
            }
            // Same scheme rule as a row pick: a bare domain is probed over HTTP first, with the
            // HTTPS retry allowed.
            if (!yumings.contains("http://") && !yumings.contains("https://")) {
                allurls = "http://" + yumings;
                ceshiHttp(allurls, true);
            } else {
                ceshiHttp(yumings, false);
            }
        }
    }
}
