/*
 * Shows a screen that lets the user pick images after storage permission is granted. Each click
 * handler requests read and write external storage through PermissionX, explaining denied
 * permissions and offering the settings dialog when needed. Once both are granted it opens the
 * multi-select folder picker (request code 1) or the single-image picker (request code 2).
 * onActivityResult lists the returned image paths, one per line, in a text view.
 */
package com.zentario.mobile.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.util.toast.ToastCompat;
import com.permissionx.guolindev.PermissionX;

import java.util.List;

public class ChatPhoteActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_photo_activity);
    }


    public void onMultiClick(View v) {
        // The tip toast is made once per click, shown before asking again, and cancelled when the
        // request finishes, whether granted or not.
        ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) ->{
                    toastCompat.show();
                    // After the tip is shown, only the permissions that were denied are requested
                    // again.
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope,deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList,getString(R.string.permission_from_setting),
                                getString(R.string.permission_ok),getString(R.string.permission_cancel))
                )
                .request((allGranted, grantedList, deniedList) ->{
                    toastCompat.cancel();
                    // If any permission is denied the picker is not opened and nothing else
                    // happens.
                    if(allGranted){
                        // Request code 1 here is one of the codes onActivityResult accepts.
                        PhotoFolderListActivity.startFolderListActivity(this, 1, null,9);
                    }
                });
    }

    public void onSingleClick(View v) {
        ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) ->{
                    toastCompat.show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope,deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList,getString(R.string.permission_from_setting),
                                getString(R.string.permission_ok),getString(R.string.permission_cancel))
                )
                .request((allGranted, grantedList, deniedList) ->{
                    toastCompat.cancel();
                    if(allGranted){
                        // Request code 2 is matched in onActivityResult.
                        PhotoFolderListActivity.startSelectSingleImgActivity(this, 2);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with codes 1, 2 and 22 are handled; the intent is read without a null check
        // whenever the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK && (requestCode == 1 || requestCode == 2 || requestCode ==22)) {
            List<ImageFolderBean> list = (List<ImageFolderBean>) data.getSerializableExtra("list");
            // If the result has no list extra, the text view keeps its old content.
            if(list == null) return;
            StringBuilder sb = new StringBuilder();
            for (ImageFolderBean bean : list) {
                // A newline follows each path, so the text ends with a trailing newline.
                sb.append(bean.path).append("\n");
            }
            TextView tv_image_path = findViewById(R.id.tv_image_path);
            tv_image_path.setText(sb.toString());
        }
    }
}
