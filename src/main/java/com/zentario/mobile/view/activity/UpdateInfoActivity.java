/*
 * Edits the six changeable fields of a user's basic details and saves them through the user
 * engine. The screen registers with the event bus first. The save button validates the e-mail and
 * sends the update. The answer arrives as an UpdateUserEvent on onEventMainThread, which either
 * shows the error or writes the trimmed fields into mUserInfo and returns it. isSaving links the
 * send to its answer, so events from saves started elsewhere are ignored.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.model.param.UpdateUserParam;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.UserEngineImpl;
import com.zentario.mobile.entity.UserBasicInfoForUpdate;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * 编辑个人信息: the user's details arrive under "chatuser"; the title, e-mail, mobile, phone,
 * address and "about me" can be changed and are saved with updateChatterUserInfo. On success the
 * edited copy goes back under "user.new" with RESULT_OK, and the e-mail and phone also under
 * "Email" and "Number" (MineDetailFragment reads those two).
 */
public class UpdateInfoActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, IEventLife {
    private ZentaRioTitleBar headerbar;
    private TextView tvName;
    private EditText etTitle;
    private EditText etEmail;
    private EditText etMobile;
    private EditText etPhone;
    private EditText etAddress;
    private EditText etAbout;
    private UserBasicInfoForUpdate mUserInfo;
    /** set while a save is on its way, so a second tap sends nothing */
    private boolean isSaving = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_info;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registering before any save can start lets the update answer reach onEventMainThread;
        // onDestroy undoes it.
        register();
        headerbar = findViewById(R.id.headerbar);
        tvName = findViewById(R.id.update_info_name);
        etTitle = findViewById(R.id.update_info_title);
        etEmail = findViewById(R.id.update_info_email);
        etMobile = findViewById(R.id.update_info_mobile);
        etPhone = findViewById(R.id.update_info_phone);
        etAddress = findViewById(R.id.update_info_address);
        etAbout = findViewById(R.id.update_info_about);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightText(getString(R.string.save));

        // A missing extra gives an empty user, so the getters below and the setters after a
        // successful save work on a real object instead of null.
        mUserInfo = (UserBasicInfoForUpdate) getIntent().getSerializableExtra("chatuser");
        if (mUserInfo == null) {
            mUserInfo = new UserBasicInfoForUpdate();
        }
        // Each field goes through textOf, so a null field shows as empty text.
        tvName.setText(textOf(mUserInfo.getName()));
        headerbar.setTitle(textOf(mUserInfo.getName()));
        etTitle.setText(textOf(mUserInfo.getTitle()));
        etEmail.setText(textOf(mUserInfo.getEmail()));
        etMobile.setText(textOf(mUserInfo.getMobile()));
        etPhone.setText(textOf(mUserInfo.getPhone()));
        etAddress.setText(textOf(mUserInfo.getAddress()));
        etAbout.setText(textOf(mUserInfo.getAbout()));
    }

    /**
     * Turns null into "" and returns any other string unchanged.
     */
    private static String textOf(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        save();
    }

    private void save() {
        if (isSaving) {
            return;
        }
        String email = etEmail.getText().toString().trim();
        if (!TextUtils.isEmpty(email) && !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showCenterToast(getString(R.string.email_format_error));
            return;
        }
        // The flag is set only after the check passes, so a rejected e-mail leaves the screen
        // ready for another tap. It stays set until onEventMainThread clears it.
        isSaving = true;
        showWainting(getString(R.string.loading));
        // Only the six editable fields go into the request; the name is shown but never sent.
        UpdateUserParam param = new UpdateUserParam();
        param.title = etTitle.getText().toString().trim();
        param.email = email;
        param.mobile = etMobile.getText().toString().trim();
        param.phone = etPhone.getText().toString().trim();
        param.address = etAddress.getText().toString().trim();
        param.aboutme = etAbout.getText().toString().trim();
        // Nothing is returned here; the result comes back later as the UpdateUserEvent passed in.
        UserEngineImpl.getInstance(AppContext.getApp()).updateUser(param, new EventList.UpdateUserEvent());
    }

    /**
     * The answer to the save. Other screens listen to the same event, so it is only used here
     * while a save of this screen is on its way.
     */
    public void onEventMainThread(EventList.UpdateUserEvent event) {
        if (!isSaving) {
            return;
        }
        // Clearing the flag before anything else lets the user retry after a failure.
        isSaving = false;
        dismissWainting();
        // On failure the server's message is shown, or save_failed when it is empty. The boxes
        // keep the user's input, and mUserInfo stays as it arrived.
        if (!event.isOk()) {
            showCenterToast(TextUtils.isEmpty(event.getMessage()) ? getString(R.string.save_failed) : event.getMessage());
            return;
        }
        // mUserInfo is changed only after success, using the boxes' current trimmed text, so a
        // failed save never alters the copy handed back.
        mUserInfo.setTitle(etTitle.getText().toString().trim());
        mUserInfo.setEmail(etEmail.getText().toString().trim());
        mUserInfo.setMobile(etMobile.getText().toString().trim());
        mUserInfo.setPhone(etPhone.getText().toString().trim());
        mUserInfo.setAddress(etAddress.getText().toString().trim());
        mUserInfo.setAbout(etAbout.getText().toString().trim());
        Intent data = new Intent();
        data.putExtra("user.new", mUserInfo);
        data.putExtra("Email", mUserInfo.getEmail());
        data.putExtra("Number", mUserInfo.getPhone());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means no later event reaches a destroyed screen.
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
}
