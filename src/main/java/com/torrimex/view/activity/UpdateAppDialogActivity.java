/*
 * Shows an app-update prompt as an activity, using version details and an update priority passed
 * in the launching intent, and switches the layout to a mandatory variant when required. While the
 * prompt is open it asks LocationManager for a position. When the user chooses to update, that
 * position decides whether the app downloads the package itself or opens the Google Play Store;
 * with no usable position, the user picks the route in a small chooser dialog. The self-download
 * path asks for storage permission and fetches the APK on a background thread, posting percentage
 * text to the update button. It then checks the file's package name and signing certificates
 * against the running app before opening the system installer and ending the process. A checkbox
 * stores the offered version under the key ignore in a per-user preferences file, or removes it
 * when unchecked.
 */
package com.torrimex.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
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
import java.util.Arrays;

/**
 * 版本检测界面
 */
public class UpdateAppDialogActivity extends Activity {


    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind in onCreate and
     * cleared by its unbind, so they are null before binding.
     */
    @Bind(R.id.tv_update_hint)
    TextView tvUpdateHint;
    @Bind(R.id.tv_update_content)
    TextView tvUpdateContent;
    @Bind(R.id.rl_layout_line)
    RelativeLayout rlLayoutLine;
    @Bind(R.id.tv_update_later)
    TextView tvUpdateLater;
    @Bind(R.id.tv_update_now)
    TextView tvUpdateNow;
    @Bind(R.id.cb_prompt_update)
    CheckBox cbPromptUpdate;

    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_right)
    TextView tvRight;
    /**
     * appVersion, appUpgrade, appInstructions and appURL are copied from intent extras in
     * onCreate. Any of them is null when the launcher did not supply it.
     */
    private String nowAppVersion, appVersion, appUpgrade, appInstructions, appURL;
    private CustomProgressDialog progressDialog;
    private String userId;
    /**
     * Byte counters for the two storage branches of downLoadApk. They are written on the download
     * thread and read by the runnables it posts to the UI thread.
     */
    private long total, total1;
    Context context;
    /**
     * The language code is read once when the instance is created. Only an exact "en" selects the
     * English strings; every other value falls through to the Chinese text.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * The last location that passed the listener's checks. It stays null until the first callback,
     * and onViewClicked uses it to choose between the China check and the chooser dialog.
     */
    private BDLocation lastDBLocation;
    private long exitTime = 0;
    // 更新的优先级，1 是强制更新；未传入时为 -1
    private int updatePriority = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the bound ids exist, and it must precede
        // initViews and showUpdateInfo, which touch the bound fields.
        setContentView(R.layout.dialog_update_app);
        ButterKnife.bind(this);
        progressDialog = CustomProgressDialog.createDialog(UpdateAppDialogActivity.this);
        // Keeps the dialog-styled activity from closing on taps outside it, so the user can leave
        // only through the buttons or the back key.
        setFinishOnTouchOutside(false);
        // Location is requested before the extras are read so that a fix has time to arrive before
        // the user taps the update button.
        initLocation();//定位
        initViews();
        Intent intent = getIntent();
        appVersion = intent.getStringExtra("appVersion");
        appUpgrade = intent.getStringExtra("appUpgrade");
        appInstructions = intent.getStringExtra("appInstructions");
        appURL = intent.getStringExtra("appURL");
        // updatePriority must be set before showUpdateInfo runs, because that method reads the
        // field rather than a parameter.
        updatePriority = intent.getIntExtra("updatePriority", -1);

        showUpdateInfo(appUpgrade,appInstructions);
    }

   private void initLocation() {
       //设置定位和监听
       LocationManager.getInstance().registerListener(mListener);
       // The listener is registered before the request is started, so the first result cannot be
       // missed.
       LocationManager.getInstance().requestLocal(this);
   }

   @Override
   protected void onDestroy() {
       super.onDestroy();
       // Unregistering here stops location callbacks from reaching this activity after it is
       // destroyed.
       LocationManager.getInstance().unregisterlistener(mListener);
   }

   private BDLocationListener mListener = new BDLocationListener() {
       @Override
       public void onReceiveLocation(BDLocation location) {
           //服务端定位失败时忽略
           if (location == null || location.getLocType() == BDLocation.TypeServerError) {
               return;
           }
           // Double.MIN_VALUE is the smallest positive double, so this compares the latitude
           // against that value, not against zero. The request is stopped again on the next line
           // whatever the result, so any accepted location ends the updates.
           if (location.getLatitude() != Double.MIN_VALUE) {
               LocationManager.getInstance().stopRequestLocal();
           }
           lastDBLocation = location;
           LocationManager.getInstance().stopRequestLocal();
       }
   };


    /**
     * 是否强制更新
     */
    private void showUpdateInfo(String appUpgrade, String appInstructions) {
        // Either signal makes the update mandatory. For example, priority -1 with appUpgrade "Y"
        // still takes this branch, while priority 0 with "N" keeps the optional layout.
        if (updatePriority == 1 || "Y".equals(appUpgrade)) {//强制更新
            if ("en".equals(mEns)) {
                tvUpdateHint.setText("Mandatory Update Prompt");
                tvUpdateNow.setText("Update");
            } else {
                tvUpdateHint.setText("强制更新提示");
                tvUpdateNow.setText("立即升级");
            }
            // Hiding the later button and the ignore checkbox leaves update as the only action in
            // the mandatory variant.
            cbPromptUpdate.setVisibility(View.GONE);
            tvUpdateLater.setVisibility(View.GONE);
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
        }
        // The description text is applied in both variants and may be null when the extra was
        // absent.
        tvUpdateContent.setText(appInstructions);
    }

    private void startProgressDialog() {
        // stopProgressDialog drops the reference after dismissing, so a later start builds a new
        // dialog with these cancel settings. The instance created in onCreate is shown with its
        // default settings.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    private void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void initViews() {
        // The checkbox listener persists every toggle immediately: checking writes the current
        // appVersion and unchecking deletes the stored key.
        rlLayoutLine.setVisibility(View.VISIBLE);
        cbPromptUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    saveUpdateSetting();
                } else {
                    removeUpdateSetting();
                }
            }
        });

    }

    @OnClick({R.id.tv_update_later, R.id.tv_update_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_update_later:
                Intent intent = new Intent();

                // Returns to the caller with result code 9 and an empty intent, then closes the
                // prompt.
                setResult(9, intent);
                finish();
                break;
            case R.id.tv_update_now:
                // Both buttons are made unclickable and the checkbox is hidden, so a second tap
                // cannot start another download or cancel one in progress.
                tvUpdateNow.setClickable(false);
                tvUpdateLater.setClickable(false);
                tvUpdateLater.setEnabled(false);
                cbPromptUpdate.setVisibility(View.GONE);
                    // A latitude of exactly 0 or Double.MIN_VALUE counts as no fix. In that case
                    // the chooser dialog is shown instead of the automatic route.
                    if (lastDBLocation != null &&lastDBLocation.getLatitude() != 0 && lastDBLocation.getLatitude() != Double.MIN_VALUE) {
                        //获取当前经纬度
                        double latitude = lastDBLocation.getLatitude();
                        double longitude = lastDBLocation.getLongitude();
                        //判断是否在中国
                        if (GPSCountryLocation.shareInstance().isInChina(latitude, longitude)) {
                            requestDownLoad();
                        } else {
                            // Outside China the Play Store app is opened directly when its package
                            // is installed; otherwise only a toast is shown, and the buttons stay
                            // disabled.
                            boolean packageInstalled = isPackageInstalled("com.android.vending");
                            if (packageInstalled) {
                                Toast.makeText(UpdateAppDialogActivity.this, "跳转谷歌", Toast.LENGTH_SHORT).show();
                                Intent intent2 = new Intent();
                                intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent2.setAction(Intent.ACTION_MAIN);
                                intent2.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent2);
                            } else {
                                Toast.makeText(UpdateAppDialogActivity.this, "请先安装Google Play Store", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        showdialog();
                }
                break;
            default:
                break;
        }
    }


    protected final boolean isPackageInstalled(String packageName) {
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, so the catch
            // turns that into false and any package found into true.
            PackageManager packageManager = getApplication().getPackageManager();
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }

    private void showdialog() {
        View localView = this.getLayoutInflater().inflate(R.layout.select_update, null);
        LinearLayout google = (LinearLayout) localView.findViewById(R.id.google);
        LinearLayout yingyongbao = (LinearLayout) localView.findViewById(R.id.yingyongbao);
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        // The chooser view is set with zero padding on all four sides, and the dialog is shown
        // before the listeners are attached. The listeners only run on later taps, so this order
        // is harmless.
        builder.setView(localView, 0, 0, 0, 0);
        builder.show();
        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean packageInstalled = isPackageInstalled("com.android.vending");
                if (packageInstalled) {
                    Toast.makeText(UpdateAppDialogActivity.this, "跳转谷歌", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(UpdateAppDialogActivity.this, "请先安装Google Play Store", Toast.LENGTH_SHORT).show();
                }
                // The chooser is cancelled after either outcome, including when the Play Store is
                // missing.
                builder.cancel();
            }
        });
        yingyongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The other option starts the same permission-then-download path used inside
                // China.
                requestDownLoad();
                builder.cancel();
            }
        });
    }


    private String getAppVersion() {
        String appVersion = "800";
        try {
            PackageManager packageManager = getPackageManager();
            // getPackageName()是你当前类的包名，0代表是获取版本信息
            PackageInfo packInfo;
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // Dots are stripped from versionName, so "2.1.5" becomes "215". "800" is returned only
            // when the app's own package cannot be found.
            appVersion = packInfo.versionName.replace(".", "");
            return appVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return appVersion;
        }
    }


    private void requestDownLoad() {
        // Request code 6 is passed both to PermissionsManager and to the direct request below, and
        // onRequestPermissionsResult forwards results to the same manager.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(UpdateAppDialogActivity.this, 6, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // Both storage permissions are checked again before downloading. If either is
                // still missing, the system request is issued directly with the same code.
                if (ActivityCompat.checkSelfPermission(UpdateAppDialogActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(UpdateAppDialogActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    loadApk();
                } else {
                    ActivityCompat.requestPermissions(UpdateAppDialogActivity.this,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                }
            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }

    //打开安装界面安装APK文件
    protected void installApk(File file) {
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // The installer is started in a new task so it can keep running after this process is
        // killed in loadApk.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void saveUpdateSetting() {
        userId = UserManager.getManager().getUser().userId;
        // The preferences file name is the current user's id with "updateSetting" appended, so
        // each user keeps a separate ignore entry. saveUpdateSetting and removeUpdateSetting both
        // resolve the user at call time.
        SharedPreferences preferences = getSharedPreferences(userId+"updateSetting", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ignore", appVersion);
        // commit writes synchronously, so the value is on disk before the listener returns.
        editor.commit();
    }

    private void removeUpdateSetting() {
        userId = UserManager.getManager().getUser().userId;
        SharedPreferences preferences = getSharedPreferences(userId+"updateSetting", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("ignore");
        editor.commit();
    }

    private String readUpdateSetting() {
        // This reads the key ignore from the file named only "updateSetting", with no user-id
        // prefix. It returns an empty default when the key is absent.
        SharedPreferences preferences = getSharedPreferences("updateSetting", MODE_PRIVATE);
        String downloadVersion = preferences.getString("ignore", "");
        return downloadVersion;
    }

    public void setIgnoreVersion(String version) {
        // Stores the version through SpUtils rather than through the per-user file used by the
        // checkbox.
        SpUtils.getInstance().putString("ignore", version);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key press shows a toast and then finishes at once. Returning true keeps the
        // default back handling from also running.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionsManager match these results to the callback registered in
        // requestDownLoad.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void loadApk() {
        // Progress starts at zero on the button. From here on, downLoadApk replaces this text with
        // percentage updates.
        tvUpdateNow.setText("已更新0%");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network and file work runs off the main thread. Only the result check, the
                // toasts and the installer launch are posted back to the UI thread.
                final File file = downLoadApk(appURL);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null file, or a package whose name or signatures differ from the
                            // installed app, stops the update with a failure toast. The process
                            // then stays alive.
                            if (file == null || !hasSameSignature(file)) {
                                Toast.makeText(UpdateAppDialogActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // 安装apk
                            installApk(file);
                            // 杀死自己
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

    /**
     * 下载的Apk须与当前应用包名和签名一致
     */
    private boolean hasSameSignature(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // getPackageArchiveInfo returns null for a file it cannot parse as a package, so a
            // truncated or non-APK download fails here along with a package-name mismatch.
            if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element and in order. The
            // archive must therefore carry exactly the installed app's certificate set.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 返回下载下来的Apk文件对象
     */
    public File downLoadApk(final String urlStr) {
        URL url;
        File file = null;
        try {
            // Only the MEDIA_MOUNTED and MEDIA_REMOVED storage states lead to a download. For any
            // other state neither branch runs and null is returned.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {// 有SD卡
                url = new URL(urlStr);
                final HttpURLConnection conn = (HttpURLConnection) url.openConnection();// 打开网络连接
                conn.setConnectTimeout(5000);
                // Integer division turns the byte count into whole kilobytes. An unknown length of
                // -1, or any body under 1024 bytes, yields 0, which later skips the progress text.
                final int length = conn.getContentLength() / 1024;// 获取文件大小(KB)
                InputStream is = conn.getInputStream();// 输入流
                File mFile = new File(Environment.getExternalStorageDirectory()
                        + "/zentario");
                if (!mFile.exists()) {// 判断目录是否存在
                    mFile.mkdirs();// 创建目录
                }
                // Each download overwrites the same fixed file name in this subdirectory of
                // external storage.
                file = new File(Environment.getExternalStorageDirectory()
                        + "/zentario", "zentario.apk");
                FileOutputStream fos = new FileOutputStream(file);// 输出流
                BufferedInputStream bis = new BufferedInputStream(is);// 读取流
                try {
                    // The body is copied in 1 KB chunks, and each chunk posts a UI update.
                    byte[] buffer = new byte[1024];
                    int len;
                    total = 0;

                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // For example, with a length of 2000 KB and 1,024,000 bytes
                                // received, 102,400,000 / 1024 / 2000 gives 50, so the text reads
                                // 50%. The runnable reads total when it runs, so the value shown
                                // can be ahead of the chunk that posted it.
                                if (length <= 0) {
                                    return;
                                }
                                if ("en".equals(mEns)) {
                                    tvUpdateNow.setText("Updated" + String.valueOf((total * 100) / 1024 / length) + "%");
                                } else {
                                    tvUpdateNow.setText("已更新" + String.valueOf((total * 100) / 1024 / length) + "%");
                                }
                            }
                        });
                    }
                } finally {
                    // Streams and the connection are closed even when reading fails. The failure
                    // still propagates to the outer catch.
                    fos.close();
                    bis.close();
                    is.close();
                    conn.disconnect();
                }
            } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED)) {// 无存储卡
                url = new URL(urlStr);
                final HttpURLConnection conn = (HttpURLConnection) url.openConnection();// 打开网络连接
                conn.setConnectTimeout(5000);
                final int length = conn.getContentLength() / 1024;// 获取文件大小(KB)
                InputStream is = conn.getInputStream();// 输入流
                File mFile = new File(Environment.getExternalStorageDirectory() + "/zentario");
                if (!mFile.exists()) {// 判断目录是否存在
                    mFile.mkdirs();// 创建目录
                }
                file = new File(getCacheDir(), "zentario.apk");
                FileOutputStream fos = new FileOutputStream(file);// 输出流
                BufferedInputStream bis = new BufferedInputStream(is);// 读取流
                try {
                    byte[] buffer = new byte[1024];
                    int len;
                    total1 = 0;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total1 += len;
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (length <= 0) {
                                    return;
                                }
                                if ("en".equals(mEns)) {
                                    tvUpdateNow.setText("Updated" + String.valueOf((total1 * 100) / 1024 / length) + "%");
                                } else {
                                    tvUpdateNow.setText("已更新" + String.valueOf((total1 * 100) / 1024 / length) + "%");
                                }
                            }
                        });
                    }
                } finally {
                    fos.close();
                    bis.close();
                    is.close();
                    conn.disconnect();
                }
            }
        } catch (Exception e) {

        }

        return file;
    }
}
