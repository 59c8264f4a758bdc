/*
 * Lets the user enter a domain and a tag, saves them as a SettingUrl through SettingUrlListDB, and
 * returns the domain to the caller. init wires the title bar and a watcher on the domain field, so
 * the confirm button is enabled only while that field has text. onClickRight stores a new record
 * when the domain is not saved yet, and always finishes with RESULT_OK carrying the domain under
 * "YUMING".
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.db.SettingUrlListDB;
import com.zentario.mobile.entity.SettingUrl;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;

public class AddSettingUrlActivity extends BaseActivity implements
        ZentaRioTitleBar.OnTitleBarClickListener {


    ZentaRioTitleBar headerbar;
    EditText addUrlYuming;
    EditText addUrlTag;

    String yuming;
    String tags;
    String urls;

    SettingUrlListDB settingUrlListDB;
    private String type;


    SettingUrl settingUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addsetting_url;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        type = getIntent().getStringExtra("type");
        headerbar.setOnTitleBarClickListener(this);
        settingUrlListDB = new SettingUrlListDB(this);
        settingUrl = new SettingUrl();
        // Passing null starts the screen with the confirm button disabled until the domain field
        // gets text.
        setcanQueding(null);
        addUrlYuming.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setcanQueding(addUrlYuming.getText().toString());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setcanQueding(String s) {

        // TextUtils.isEmpty treats null and "" alike, so both disable the button. Text made only
        // of spaces still enables it.
        if (!TextUtils.isEmpty(s)) {
            headerbar.setRightTextIsClick(true);
        } else {
            headerbar.setRightTextIsClick(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills headerbar, addUrlYuming and addUrlTag through
        // AddSettingUrlActivity$$ViewBinder.
        ButterKnife.bind(this);
    }


    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // The domain is trimmed, but the tag text is taken exactly as typed.
        yuming = addUrlYuming.getText().toString().trim();
        tags = addUrlTag.getText() + "";

        if (!settingUrlListDB.isHaveObject(yuming)) {
            try {
                // For the "prmAdd" type the typed tag is ignored and a fixed tag name is stored
                // instead.
                if (type.equals("prmAdd")) {
                    settingUrl.setTagName("ZentaRio PRM");
                } else {
                    settingUrl.setTagName(tags);
                }
                // The stored full URL is the trimmed domain with the http scheme in front.
                settingUrl.setAllUrl("http://" + yuming);
                settingUrl.setYuMing(yuming);
                settingUrlListDB.addData(settingUrl);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // Reached whether the domain was new, already saved or failed to save, so the caller
        // always gets the domain back.
        Intent intent = new Intent();
        intent.putExtra("YUMING", yuming);
        setResult(RESULT_OK, intent);
        finish();
    }


}
