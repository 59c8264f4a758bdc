/*
 * Shows a file's name, type icon and size, downloads it from the server once storage permissions
 * are granted, and lets the user open the saved copy in another app. onCreate reads the intent
 * extras, fills the header and file views, then asks for permission; only a full grant reaches
 * download, which builds a Retrofit client with header and progress interceptors and queues one
 * call. Progress updates swap the file panel for the progress panel, and a successful body is
 * saved under the external cache directory, kept in downloadFile and shown with its size and path.
 * The open button reads downloadFile, so it has nothing to open until a save succeeds.
 */
package com.zentario.mobile.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.cc.lib_http.RetrofitCache;
import com.cc.lib_http.cache.CacheHelper;
import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.R;
import com.zentario.mobile.WindowExtKt;
import com.zentario.mobile.http.CacheConvertFactory;
import com.zentario.mobile.http.FileService;
import com.zentario.mobile.http.HostInterceptor;
import com.zentario.mobile.http.ProgressInterceptor;
import com.zentario.mobile.http.ProgressRequestListener;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.media.MediaType;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class FileDownLoadActivity extends BaseActivity {
    private String title;
    private ProgressBar progressBar;
    private TextView progressSize, size, savePath;
    private View fileGroup, progressLayout;
    /**
     * Raw "size" extra as a number string; it gates whether progress is shown and is parsed with
     * Double.parseDouble, so a non-numeric value only logs a stack trace where it is caught.
     */
    private String totalSize;
    /**
     * Set only after a successful save; the open button checks it for null and for existence.
     */
    private File downloadFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_download);
        // These lookups use the no-argument Activity.getIntent(), not the two-argument
        // getIntent(File, String) overload defined below.
        title = getIntent().getStringExtra("title");
        String fileSuffix = getIntent().getStringExtra("fileSuffix");
        String id = getIntent().getStringExtra("id");
        totalSize = getIntent().getStringExtra("size");
        ZentaRioTitleBar headerbar = findViewById(R.id.headerbar);
        ImageView icon = findViewById(R.id.icon);
        TextView name = findViewById(R.id.name);
        size = findViewById(R.id.size);
        progressLayout = findViewById(R.id.progress_layout);
        fileGroup = findViewById(R.id.file_group);
        progressBar = findViewById(R.id.progress);
        progressSize = findViewById(R.id.progress_size);
        TextView btn = findViewById(R.id.btn);
        savePath = findViewById(R.id.save_path);
        headerbar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View v) {
                finish();
            }

            @Override
            public void onClickRight(View v) {

            }
        });

        // A missing or empty title closes the screen before any icon, size or download work; the
        // back listener above is already set by then.
        if (TextUtils.isEmpty(title)) {
            finish();
            return;
        }

        // Example: title report with suffix .pdf shows report.pdf, while title report.pdf with
        // .pdf stays unchanged; the shown text is also the name the download is saved under.
        if (fileSuffix != null && title.endsWith(fileSuffix)) {
            name.setText(title);
            headerbar.setTitle(title);
        } else if (fileSuffix != null) {
            name.setText(String.format("%s%s", title, fileSuffix));
            headerbar.setTitle(String.format("%s%s", title, fileSuffix));
        } else {
            name.setText(title);
            headerbar.setTitle(title);
        }
        try {
            // Shows a zero-over-total label before any bytes arrive; a size extra that is not a
            // number is caught and logged, leaving the label as it was.
            if (!TextUtils.isEmpty(totalSize)) {
                progressSize.setText(String.format("%s/%s", Utils.formatFileSize(0.0), Utils.formatFileSize(Double.parseDouble(totalSize))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //文件图标
        if (TextUtils.isEmpty(fileSuffix)) {
            icon.setImageResource(R.drawable.icon_unknown_new);
        } else if (fileSuffix.contains(".doc") || fileSuffix.contains(".docx") || fileSuffix.contains(".dot")) {
            // Branches run top to bottom using contains, so the first match wins: .docx already
            // matches .doc, .xlsx matches .xls, .pptx matches .ppt, and any suffix no branch
            // catches gets the unknown icon.
            icon.setImageResource(R.drawable.icon_word);
        } else if (fileSuffix.contains(".pdf")) {
            icon.setImageResource(R.drawable.icon_pdf_new);
        } else if (fileSuffix.contains(".xls") || fileSuffix.contains(".xlsx")) {
            icon.setImageResource(R.drawable.icon_excel);
        } else if (MediaType.isVideoContains(fileSuffix)) {
            icon.setImageResource(R.drawable.icon_video);
        } else if (fileSuffix.contains(".ofd")) {
            icon.setImageResource(R.drawable.icon_ofd);
        } else if (fileSuffix.contains(".rtf")) {
            icon.setImageResource(R.drawable.icon_rtf);
        } else if (fileSuffix.contains(".wps")) {
            icon.setImageResource(R.drawable.icon_wps);
        } else if (fileSuffix.contains(".ppt") || fileSuffix.contains(".pptx") || fileSuffix.contains(".pps")) {
            icon.setImageResource(R.drawable.icon_ppt_new);
        } else if (MediaType.isImageContains(fileSuffix)){
            icon.setImageResource(R.drawable.icon_pic);
        }else {
            icon.setImageResource(R.drawable.icon_unknown_new);
        }
        //打开已下载的文件
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // downloadFile stays null until a save succeeds, and the exists check covers a
                // file removed afterwards; the suffix passed on picks the MIME type.
                if(downloadFile!=null&&downloadFile.exists()){
                    Intent intent = getIntent(downloadFile, fileSuffix);
                    startActivity(intent);
                }else {
                    showCenterToast("文件不存在");
                }
            }
        });
        // The displayed name, suffix included, becomes the saved file's name.
        downLoadFile(id, name.getText().toString());
    }

    /**
     * Builds a view intent for the saved file; from Android N on it uses a content URI from the
     * FileProvider whose authority is the package name plus .fileProvider, since plain file URIs
     * can't be handed to other apps there, and grants the receiver read access.
     */
    public Intent getIntent(File file, String fileEnd) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 给目标文件临时授权
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        // Strips one leading dot for the MIME lookup: .pdf becomes pdf, pdf stays pdf, and null
        // stays null.
        String extension = fileEnd != null && fileEnd.startsWith(".") ? fileEnd.substring(1) : fileEnd;
        intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
        return intent;
    }

    /**
     * 下载文件使用
     *
     * @param id
     */
    private void downLoadFile(final String id, final String name) {
        // Both storage permissions must be granted; when any is denied the request callback does
        // nothing, so no download starts.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        download(id, name);
                    }
                });
    }

    /**
     * Builds a new client on every call, with an okhttp disk cache under the app cache directory
     * whose size limit is Long.MAX_VALUE.
     */
    private void download(String fileIdUrl, String name) {
        Map<String, Object> params = new HashMap<>();
        CacheHelper cacheHelper = new CacheHelper(new File(getCacheDir() + "/okhttp"), Long.MAX_VALUE);
        RetrofitCache cache = new RetrofitCache.Builder()
                .addCacheConverterFactory(new CacheConvertFactory())
                .cache(cacheHelper)
                .addInterceptor(new HostInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Each header is removed before it is added so the request carries one
                        // value of each, replacing any set earlier in the chain.
                        Request request = chain.request()
                                .newBuilder()
                                .removeHeader("binding")
                                .addHeader("binding", RunTimeManager.getInstance().getServerBinding())
                                .removeHeader("Content-Type")
                                .addHeader("Content-Type", "application")
                                .removeHeader("user-agent")
                                .addHeader("user-agent", SystemUtils.getUserAgent())
                                .removeHeader("accessToken")
                                .addHeader("accessToken", UrlManager.ASSTOKEN)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();

        // newBuilder starts from the client just built, adds the progress interceptor and builds a
        // new client that replaces cache, so the service below comes from this one.
        cache = cache.newBuilder().addInterceptor(new ProgressInterceptor(new ProgressRequestListener() {
            @Override
            public void onRequestLoading(long totalBytes, long currentBytes) {
            }

            // Progress is shown only when a "size" extra was given; a server total of -1, meaning
            // unknown, falls back to that value. It is reported on the thread that reads the
            // body, so the views are set on the UI thread.
            @Override
            public void onResponseLoading(long totalBytes, long currentBytes) {
                if (TextUtils.isEmpty(totalSize)) {
                    return;
                }
                runOnUiThread(() -> {
                    progressLayout.setVisibility(View.VISIBLE);
                    fileGroup.setVisibility(View.GONE);
                    try {
                        // Example: with size extra 2048 and an unknown server total of -1, the bar
                        // max becomes 2048 and 512 bytes read fills a quarter of it; both values
                        // are cast to int for the bar.
                        long total = totalBytes == -1 ? (long) Double.parseDouble(totalSize) : totalBytes;
                        progressBar.setMax((int) total);
                        progressBar.setProgress((int) currentBytes);
                        progressSize.setText(String.format("%s/%s", Utils.formatFileSize(currentBytes), Utils.formatFileSize(total)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        })).build();
        // True when the isfujian extra is false or missing; it picks both the parameter set and
        // the service method, and the binding is sent in either case besides the binding header.
        boolean isFujian = !getIntent().getBooleanExtra("isfujian", false);
        if (isFujian) {
            params.put("fileid", fileIdUrl);
            params.put("m", "downloadFileNew");
            params.put("binding", RunTimeManager.getInstance().getServerBinding());
        } else {
            params.put("serviceName", "downAttachement");
            params.put("id", fileIdUrl);
            params.put("binding", RunTimeManager.getInstance().getServerBinding());
        }
        Call<ResponseBody> call;
        if (isFujian) {
            call = cache.createService(FileService.class).downloadFile(params);
        }else {
            call = cache.createService(FileService.class).downloadAttachement(params);
        }
        // Retrofit delivers these callbacks on the Android main thread, so views are changed
        // directly here.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // A null body, as with an error status, leaves the screen as it was and
                // downloadFile null.
                if (response.body() != null) {
                    progressLayout.setVisibility(View.GONE);
                    fileGroup.setVisibility(View.VISIBLE);
                    // The target directory is the external cache directory plus
                    // CApplication.SAVE_FILE_PATH; save writes the stream there under the given
                    // name, and its result decides whether anything is shown.
                    String fileSavePath = getExternalCacheDir() + CApplication.SAVE_FILE_PATH;
                    File file1 = new File(fileSavePath);
                    if (WindowExtKt.save(response.body().byteStream(), file1.getAbsolutePath(), name)) {
                        downloadFile = new File(file1, name);
                        if (downloadFile.exists()) {
                            size.setText(Utils.formatFileSize(downloadFile.length()));
                            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                            // The whole bracketed path is colored, the span covering 0 to its
                            // length, and placed between the before and end strings.
                            String path = "「" + downloadFile.getAbsolutePath() + "」";
                            SpannableString content = new SpannableString(path);
                            int color = ContextCompat.getColor(FileDownLoadActivity.this, R.color.color_006dcc);
                            content.setSpan(new ForegroundColorSpan(color), 0, path.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(getString(R.string.download_file_before)).append(content).append(getString(R.string.download_file_end));
                            savePath.setText(stringBuilder);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only transport failures arrive here; an error status still goes to onResponse.
                showCenterToast("下载失败");
            }
        });
    }
}
