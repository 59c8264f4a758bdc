/*
 * Base activity that adds itself to AppManager on create and removes itself on destroy, and
 * registers with EventEngine when hasEventLife() returns true. The static forwordFlog counter
 * rises in each onStart and falls in each onStop across every subclass; after each change, if it
 * is still above zero, KeepSessionClient refreshes its server binding. It also manages two loading
 * dialogs: a CallLogLoadingDialog held in mWaiting, and a WaitDialog held in _waitDialog whose
 * cancel reaches onCancelWaitDialog through this activity's OnCancelListener.
 */
package com.zentario.mobile.view.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.ui.dialog.DialogHelper;
import com.zentario.cloudframe.ui.dialog.WaitDialog;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.net.KeepSessionClient;
import com.zentario.mobile.util.toast.ToastCompat;

public class CommonActivity extends FragmentActivity implements DialogInterface.OnCancelListener {
    public static final String TAG = CommonActivity.class.getSimpleName();
    /**
     * Number of started CommonActivity instances. Example: A starts (1), B starts (2), A stops
     * (1); the count stays positive at every step, so each step triggers a refresh.
     */
    public static volatile int forwordFlog = 0;
    protected Context mContext;
    private WaitDialog _waitDialog;
    protected CallLogLoadingDialog mWaiting;
    /**
     * Read once per instance, so a later language change only affects activities created after it.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().push(this);
        if (hasEventLife()) {
            EventEngine.register(this);
        }
    }

    public void onCancelWaitDialog(DialogInterface dialog) {

    }

    /**
     * loading传递数据
     *
     * @return mWaiting
     */
    protected CallLogLoadingDialog showWainting(String text) {
        // Each call creates a new dialog and overwrites mWaiting, so dismissWainting only closes
        // the most recent one.
        mWaiting = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        mWaiting.show();
        mWaiting.settext(text);
        return mWaiting;
    }

    /**
     * loading不传递参数
     *
     * @return mWaiting
     */
    protected CallLogLoadingDialog showWainting() {
        // Creates the dialog without showing it; the caller must call show() on the returned
        // instance.
        mWaiting = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        return mWaiting;
    }

    /**
     * 移除loading
     */
    protected void dismissWainting() {
        if (mWaiting != null) {
            mWaiting.dismiss();
            mWaiting = null;
        }
    }

    @Override
    protected void onStart() {
        // Counted before super.onStart so the refresh check already sees this activity as started.
        forwordFlog++;
        checkRuningState();
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        forwordFlog--;
        checkRuningState();
        super.onStop();
    }

    private void checkRuningState() {
        // After the last onStop the count is zero and no refresh is made.
        if (forwordFlog > 0) {
            KeepSessionClient.getInstance().refreshServerBinding();
        }
    }

    protected boolean hasEventLife() {
        return false;
    }


    public WaitDialog showWaitDialog(String message) {
        // An existing dialog is reused, and only its message is updated.
        if (_waitDialog == null) {
            _waitDialog = DialogHelper.getWaitDialog(this, message);
        }

        // Guards against DialogHelper returning null, in which case null is returned to the
        // caller.
        if (_waitDialog != null) {
            _waitDialog.setMessage(message);
            _waitDialog.setOnCancelListener(this);
            _waitDialog.show();
        }

        return _waitDialog;
    }

    public void hideWaitDialog() {
        if (_waitDialog != null) {
            // If dismiss throws, the error is printed and _waitDialog stays set, so the next
            // showWaitDialog reuses it.
            try {

                _waitDialog.dismiss();
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public WaitDialog showWaitDialog() {
        // The default text follows the language read at construction: "en" gives English, and any
        // other value gives Chinese.
        if ("en".equals(mEns)) {
            return showWaitDialog("Loading...");
        } else {
            return showWaitDialog("正在加载...");
        }
    }

    public WaitDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onCancelWaitDialog(dialog);
    }

    @Override
    protected void onDestroy() {
        if (hasEventLife()) {
            EventEngine.uregister(this);
        }
        super.onDestroy();
        AppManager.getInstance().pop(this);
    }

    protected void showToast(String msg) {
        if (msg != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    //居中显示toast
    protected void showCenterToast(String text){
        if (null != text && !TextUtils.isEmpty(text)) {
            new ToastCompat.Builder(this).gravity(Gravity.CENTER).message(text).build().show();
        }
    }
}
