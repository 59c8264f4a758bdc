/*
 * Shows an app update prompt as a dialog-styled activity, fills it from intent extras, and carries
 * out the update the user chooses. onCreate binds the views and starts location tracking, and
 * switches the dialog to forced mode when asked. Tapping update uses the last location to choose
 * between downloading the package directly, opening the store app, or asking the user. The direct
 * path requests storage permissions and downloads on a worker thread while posting percentage
 * labels to the UI thread. It then launches the package installer and ends the process, while a
 * checkbox stores or clears a per-user ignored version in shared preferences.
 */
package com.zentario.mobile.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zentario.cloudframe.util.GPSCountryLocation;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.PermissionsManager;
import com.zentario.mobile.manager.PermissionsResultAction;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.SpUtils;
import com.zentario.mobile.weight.CustomProgressDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateAppDialogActivity extends FragmentActivity {
    /**
     * Read once when the activity object is constructed; only the value "en" selects the English
     * labels, and any other value gives the Chinese ones.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();

    TextView tvUpdateHint;             // 更新弹窗的头部文字
    TextView tvUpdateContent;          // 更新弹窗的内容文字
    RelativeLayout rlLayoutLine;
    TextView tvUpdateLater;          // 更新弹窗的取消按钮
    TextView tvUpdateNow;            // 更新弹窗的确定按钮
    CheckBox cbPromptUpdate;         // 忽略新版本提示
    TextView tvLeft;
    TextView tvRight;

    /**
     * Running byte counts for the two download branches. Worker threads write them and posted UI
     * runnables read them, so a label shows the count at the moment the runnable runs, not when it
     * was posted.
     */
    private long total;
    private long total1;
    private String appInstructions; //更新说明
    private String appURL;          //应用更新的URL
    private String appVersion;      //应用版本
    private String appUpgrade;      //应用是否需要强制更新
    private CustomProgressDialog progressDialog;
    private String nowAppVersion;
    private long exitTime = 0;// 退出时间判断

    /**
     * Written by the location callback and read when the update button is tapped. It stays null
     * until the first callback, and a null value sends the tap to the choice dialog.
     */
    private AMapLocation lastDBLocation;
    Context context;
    /**
     * Set from the extra of the same name in onCreate, which falls back to -1 when the extra is
     * absent; only 1 forces the mandatory layout.
     */
    private int updatePriority = 0; // 更新弹窗优先级, 0:被动（保持原有的），1:主动
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initViews and showUpdateInfo, because both use the
        // bound fields. Location starts before the extras are read, so a fix has time to arrive
        // before the user taps update.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_app);
        ButterKnife.bind(this);
        progressDialog = CustomProgressDialog.createDialog(this);
        // Taps outside the dialog-styled window do not close it.
        setFinishOnTouchOutside(false);

        initLocation();
        initViews();
        Intent intent = getIntent();                                                            // 初始化传值过来的数据
        appVersion = intent.getStringExtra("appVersion");
        appUpgrade = intent.getStringExtra("appUpgrade");
        appInstructions = intent.getStringExtra("appInstructions");
        appURL = intent.getStringExtra("appURL");

        updatePriority = intent.getIntExtra("updatePriority", -1);                                     // 标记更新弹窗的优先级, 0: 被动更新的，1: 主动更新的
        showUpdateInfo(appUpgrade, appInstructions);
    }

    /**
     * 开始定位，记录最近一次的位置
     */
    private void initLocation() {
        // The listener keeps a fix whose error code is 0. Otherwise it falls back to the manager's
        // last known location, which may itself be null.
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    lastDBLocation = amapLocation;
                } else {
                    /**
                     * 最近定位
                     */
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * @param force 是否强制更新
     * @param info  更新版本说明
     */
    private void showUpdateInfo(String force, String info) {
        // Forced mode applies when the priority is 1 or the upgrade extra is exactly "Y"; a null
        // extra counts as not forced. It hides the ignore checkbox and the later button, which
        // leaves update as the only bound action, and it shows the two side views.
        if (updatePriority == 1 || "Y".equals(force)) {
            if ("en".equals(mEns)) {
                tvUpdateHint.setText("Mandatory Update Prompt");                                            // “强制更新提示”
                tvUpdateNow.setText("Update");                                                          // “立即升级”
            } else {
                tvUpdateHint.setText("强制更新提示");                                            // “强制更新提示”
                tvUpdateNow.setText("立即升级");                                                 // “立即升级”
            }
            cbPromptUpdate.setVisibility(View.GONE);                           // 隐藏忽略此版本复选框
            tvUpdateLater.setVisibility(View.GONE);
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
        }

        // The description text is set in both forced and normal mode.
        tvUpdateContent.setText(info); // 设置更新内容的文本信息
    }

    /**
     * Creates a dialog only when none exists, so an existing one is reused on the next call. It
     * can be cancelled with back but not by touching outside.
     */
    private void startProgressDialog() {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    private void stopProgressDialog() {
        // Nulling the reference after dismissing makes the next start build a fresh dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    private void initViews() {
        rlLayoutLine.setVisibility(View.VISIBLE);
        // Each toggle is written immediately: checking stores the offered version as ignored, and
        // unchecking removes that entry.
        cbPromptUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 如果选中，复选框后，保存更新设置，这个版本不再弹出这个更新提示
                    saveUpdateSetting();
                } else {
                    // 删除忽略更新设置
                    removeUpdateSetting();
                }
            }
        });

    }


    /**
     * The view binder routes taps here. Later returns result code 9 to the caller and closes the
     * dialog. For update, a location counts only when it is non-null and its latitude is neither 0
     * nor Double.MIN_VALUE; without such a location the user picks the source in a dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_update_later:                                              // 更新弹窗的取消按钮
                setResult(9, new Intent());
                finish();
                break;
            case R.id.tv_update_now:                                                // 更新弹窗的开始安装按钮
                // Both buttons are disabled and the checkbox hidden first, so the choice cannot be
                // repeated or changed while the chosen path runs.
                tvUpdateNow.setClickable(false);
                tvUpdateLater.setClickable(false);
                tvUpdateLater.setEnabled(false);
                cbPromptUpdate.setVisibility(View.GONE);
                /**
                 * 根据定位选择更新方式
                 * 海外 ：跳转到谷歌商店
                 * 中国 ：直接下载安装包
                 * 无定位 ：弹窗让用户选择
                 */
                if (lastDBLocation != null && (lastDBLocation.getLatitude() != 0 && lastDBLocation.getLatitude() != Double.MIN_VALUE)) {
                    // A position inside China downloads the package directly, and any other
                    // position opens the store app when it is installed.
                    if (GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude())) {
                        requestDownLoad();
                    } else {
                        // 检查是否安装了谷歌商店
                        if (isPackageInstalled("com.android.vending")) {
                            Toast.makeText(this, "跳转谷歌", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.setAction(Intent.ACTION_MAIN);
                            // Starts the store app's URL handler activity explicitly by package
                            // and class name in a new task. The intent carries only the component
                            // and no data.
                            ComponentName cn = new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
                            intent.setComponent(cn);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            Toast.makeText(this, "请先安装Google Play Store", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    /**
                     * 弹窗（选择）去哪里更新
                     */
                    showdialog();
                }
                break;
        }
    }

    /**
     * Returns true when the package manager has info for the name, and false on
     * NameNotFoundException; flag 0 requests no extra details.
     */
    protected final boolean isPackageInstalled(String packagename) {
        try {
            getApplication().getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 弹出Dialog按钮列表的风格对话框(两个按钮)
     */
    private void showdialog() {
        // Inflated without a parent because the dialog hosts it, and the zero spacing lets the
        // layout fill the dialog window.
        View view = getLayoutInflater().inflate(R.layout.select_update, null);
        LinearLayout googlelayout = (LinearLayout) view.findViewById(R.id.google);
        LinearLayout yingyongbaolayout = (LinearLayout) view.findViewById(R.id.yingyongbao);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        // Both rows cancel the dialog after acting. The store row does so even when the store app
        // is missing and only a toast is shown.
        googlelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到谷歌商店
                if (isPackageInstalled("com.android.vending")) {
                    Toast.makeText(UpdateAppDialogActivity.this, "跳转谷歌", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setAction(Intent.ACTION_MAIN);
                    ComponentName cn = new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
                    intent.setComponent(cn);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(UpdateAppDialogActivity.this, "请先安装Google Play Store", Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });

        yingyongbaolayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //下载安装包并安装
                requestDownLoad();
                dialog.cancel();
            }
        });
    }


    private String getAppVersion() {
        try {
            // Drops the dots from the installed version name, so "1.2.3" becomes "123"; if the
            // package lookup fails, it returns "800".
            return this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName.replace(".", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "800";
        }
    }


    private void requestDownLoad() {
        // Request code 6 is reused by the direct fallback request below.
        // onRequestPermissionsResult forwards every result to the manager, which lets this action
        // fire.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, 6, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // Both storage permissions are checked again before downloading. If either is
                // still missing, the system request is made directly.
                if (ActivityCompat.checkSelfPermission(UpdateAppDialogActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(UpdateAppDialogActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    loadApk();
                } else {
                    ActivityCompat.requestPermissions(UpdateAppDialogActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                }
            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding the manager never learns the outcome, and the pending action in
        // requestDownLoad never runs.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    // 下载应用
    private void loadApk() {
        // Copies the URL into a final local for the worker thread, and resets the label to 0%
        // before the first chunk arrives.
        final String path = appURL;
        tvUpdateNow.setText("已更新0%");
        // 网络下载不能在主线程进行，下载完成后回到主线程安装
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = downLoadApk(path);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // installApk runs on the UI thread because it starts an activity, and the
                        // process ends right after the installer is launched. Any exception,
                        // including one from the null file a failed download returns, is caught
                        // and reported with a toast, and the app keeps running.
                        try {
                            installApk(apk);
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(UpdateAppDialogActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }


    // 安装应用
    protected void installApk(File file) {
        // Opens the file as an Android package archive through a file URI, in a new task.
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    // 下载安装包
    public File downLoadApk(final String urlpath) {
        FileOutputStream fos1 = null;
        BufferedInputStream bis1 = null;
        InputStream is1;
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        InputStream is;

        // Only two storage states download. Mounted writes into a subdirectory of external
        // storage, and removed writes into the app cache directory; any other state returns null
        // without connecting.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                URL url = new URL(urlpath); // 用绝对路径。创建URL
                final HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                // Only the connect step gets a 5000 ms limit; no read timeout is set here.
                conn.setConnectTimeout(5000);
                // The size is in whole kilobytes through integer division. An unknown length of
                // -1, or any size under 1024 bytes, becomes 0, and the progress runnables then
                // leave the label unchanged.
                final int length = conn.getContentLength() / 1024; // 获取到文件的大小
                is = conn.getInputStream();
                File file = new File(Environment.getExternalStorageDirectory()
                        + "/zentario");// "/sdcard/zentario/"
                if (!file.exists()) {
                    file.mkdirs();
                }
                final File ApkFile = new File(Environment.getExternalStorageDirectory()
                        + "/zentario", "zentario.apk");// "/sdcard/zentario/zentario.apk"
                try {
                    fos = new FileOutputStream(ApkFile);
                    total = 0;
                    bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int len = -1;
                    // Each chunk of up to 1024 bytes posts a label update. Example: a
                    // 2,048,000-byte file gives length 2000, and after 1,024,000 bytes the label
                    // shows 1,024,000 * 100 / 1024 / 2000 = 50%. total is a long, so total * 100
                    // does not overflow.
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (length <= 0) {
                                    return;
                                }
                                if ("en".equals(mEns)) {
                                    tvUpdateNow.setText("Updated" + String.valueOf(total * 100 / 1024 / length) + "%");
                                } else {
                                    tvUpdateNow.setText("已更新" + String.valueOf(total * 100 / 1024 / length) + "%");
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // 写入出错时不返回该文件
                    return null;
                } finally {
                    // 出错时也关闭输出流、输入流和连接
                    try {
                        // This block runs before either return, so the streams and the connection
                        // are closed on success and on failure alike; errors while closing are
                        // ignored.
                        if (fos != null) fos.close();
                        if (bis != null) bis.close();
                        is.close();
                    } catch (Exception e) {
                    }
                    conn.disconnect();
                }

                // Reached after the finally block. An exception before the copy, such as a
                // malformed URL or a failed connection, falls to the outer catch instead and
                // yields null.
                return ApkFile; // 返回一个ApkFile的文件
            } catch (Exception e) {
                return null;
            }
        } else if ((Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED))) {
            try {
                URL url = new URL(urlpath); // 用绝对路径。创建URL
                final HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.setConnectTimeout(5000);
                final int length = conn.getContentLength() / 1024; // 获取到文件的大小
                is1 = conn.getInputStream();
                File file = new File(Environment.getExternalStorageDirectory()
                        + "/zentario");// "/sdcard/zentario/"
                if (!file.exists()) {
                    file.mkdirs();
                }
                // In this branch the directory is still created on external storage, but the
                // package itself goes into the cache directory.
                final File ApkFile = new File(getCacheDir(), "zentario.apk");
                try {
                    fos1 = new FileOutputStream(ApkFile);
                    total1 = 0;
                    bis1 = new BufferedInputStream(is1);
                    byte[] buffer = new byte[1024];
                    int len = -1;
                    while ((len = bis1.read(buffer)) != -1) {
                        fos1.write(buffer, 0, len);
                        // Same progress arithmetic as the mounted branch, using total1 and this
                        // branch's length.
                        total1 += len;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (length <= 0) {
                                    return;
                                }
                                if ("en".equals(mEns)) {
                                    tvUpdateNow.setText("Updated" + String.valueOf(total1 * 100 / 1024 / length) + "%");
                                } else {
                                    tvUpdateNow.setText("已更新" + String.valueOf(total1 * 100 / 1024 / length) + "%");
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // 写入出错时不返回该文件
                    return null;
                } finally {
                    // 出错时也关闭输出流、输入流和连接
                    try {
                        if (fos1 != null) fos1.close();
                        if (bis1 != null) bis1.close();
                        is1.close();
                    } catch (Exception e) {
                    }
                    conn.disconnect();
                }

                return ApkFile; // 返回一个ApkFile的文件
            } catch (Exception e) {
                return null;
            }
        }
        // Reached only for storage states other than mounted and removed.
        return null;
    }

    /**
     * 保存忽略此版本的设置
     */
    private void saveUpdateSetting() {
        // Preferences are kept per user, in a file named by the user id followed by updateSetting.
        // commit writes synchronously before returning.
        userId = UserManager.getManager().getUser().userId;
        SharedPreferences sharedPreferences = getSharedPreferences(userId + "updateSetting", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ignore", appVersion);
        editor.commit();
    }


    private void removeUpdateSetting() {
        userId = UserManager.getManager().getUser().userId;
        SharedPreferences sharedPreferences = getSharedPreferences(userId + "updateSetting", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removing the key for this user undoes an earlier ignore.
        editor.remove("ignore");
        editor.commit();
    }


    private String readUpdateSetting() {
        // Reads the file named just updateSetting, with no user prefix, and returns "" when the
        // key is absent.
        SharedPreferences pref = getSharedPreferences("updateSetting", MODE_PRIVATE);
        return pref.getString("ignore", "");
    }


    public void setIgnoreVersion(String version) {                  // 设置忽略更新提示后的版本号，永远不再提示更新
        // Writes through SpUtils under the same "ignore" key name.
        SpUtils.getInstance().putString("ignore", version);
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is consumed: it shows a toast and closes the dialog on the first press,
        // and nothing else receives it. Other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
