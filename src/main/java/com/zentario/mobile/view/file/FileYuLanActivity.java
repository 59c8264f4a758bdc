/*
 * Previews a remote file identified by ids passed in the intent. init builds the local file name
 * from fileLoadId and fileType, then loadfile picks a route: picture types are shown straight from
 * the server through ImageLoader, and everything else is downloaded with xUtils into savePath and
 * opened by openFile, either in an external video player or in a TbsReaderView placed inside
 * frFilePreview. The loading, picture and unsupported panels share the screen, and
 * resetDisplayFileViews hides all three before a result is shown. onDestroy stops the reader view.
 */
package com.zentario.mobile.view.file;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class FileYuLanActivity extends BaseActivity implements TbsReaderView.ReaderCallback, ZentaRioTitleBar.OnTitleBarClickListener {


    ZentaRioTitleBar headerbar;
    ProgressBar pbFileLoading;
    LinearLayout llFileLoading;
    ImageView ivFilePic;
    LinearLayout llUnsupportedFileType;
    FrameLayout frFilePreview;
    ImageView ivFileCache;
    ImageView ivFileOperation;


    private String fileId;
    private String fileLoadId;
    private String fileType;
    private String fileCacheUrl;
    private String mFileUrl;
    /**
     * 文件下载等本地操作的路径
     */
    private String savePath = Tools.getImagePath(CApplication.SAVE_FILE_PATH);
    /**
     * 下载到本地文件的名称
     */
    String mFileName;
    /**
     * 文件的本地保存路径
     */
    String loadFilePath;
    /**
     * Created in init and added to frFilePreview; downloaded files that are neither pictures nor
     * videos are rendered through it.
     */
    private TbsReaderView mTbsReaderView;
    private static final String KEY_FILE_ID = "fileId";
    private static final String KEY_FILE_LOAD_ID = "fileLoadId";
    private static final String KEY_FILE_TYPE = "fileType";
    private static final String KEY_FILE_CACHE_URL = "fileCacheUrl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The reader view exists only once init has run, so it is checked before being stopped.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_yulan;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init( savedInstanceState);

        // Added to frFilePreview before any file is loaded, so openFile can call preOpen on it
        // later.
        mTbsReaderView = new TbsReaderView(this,this);
        frFilePreview.addView(mTbsReaderView,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Intent intent = getIntent();
        fileId =   intent.getStringExtra( KEY_FILE_ID);
        //真正的文件ID
        fileLoadId = intent.getStringExtra( KEY_FILE_LOAD_ID);
        fileType = intent.getStringExtra( KEY_FILE_TYPE);
        fileCacheUrl = intent.getStringExtra(KEY_FILE_CACHE_URL);
        // For example, fileLoadId "abc" and fileType "pdf" give "abc.pdf" and a loadFilePath of
        // savePath/abc.pdf; a missing extra becomes the text "null" in the name.
        mFileName = fileLoadId + "." + fileType;
        loadFilePath = savePath + "/" + mFileName;

        headerbar.setOnTitleBarClickListener(this);
        // The title bar shows the fileLoadId, not a file name.
        headerbar.setTitle(fileLoadId);

        // loadfile with a lower-case f chooses the route; loadFile with a capital F is the
        // download step it calls for non-picture types.
        loadfile();
    }

    @Override
    public void onCallBackAction(Integer actionId, Object obj1, Object obj2) {

    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }


    /**
     * 加载文件
     */
    private void loadfile() {
        if (isPicType(fileType)) {
            // Pictures use a separate image URL and never touch the local save path.
            mFileUrl = assembleImageUrl(fileLoadId);
            showPic();
        } else {
            mFileUrl = assembleDownloadUrl(fileLoadId);
            loadFile();
        }
    }

    /**
     * 使用xUtils框架下载文件
     */
    private void loadFile() {
        HttpUtils http = new HttpUtils();
        String target = savePath + "/" + mFileName;
        // The first true lets xUtils resume a partial download, and the second lets it rename the
        // saved file from the server's response, which is why onSuccess moves the result back to
        // the expected name.
        http.download(mFileUrl,
                target,
                true, true,
                new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {

                        llFileLoading.setVisibility(View.GONE);
                        //网络下载完成的本地路径
                        loadFilePath = responseInfo.result.getPath();
                        //重命名
                        reName(loadFilePath, savePath + "/" + mFileName);
                        // Opens the file by the fixed savePath/mFileName path that reName moved it
                        // to.
                        openFile(savePath + "/" + mFileName);

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A failed download shows the unsupported panel rather than a separate
                        // error message.
                        llFileLoading.setVisibility(View.GONE);
                        llUnsupportedFileType.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                        llFileLoading.setVisibility(View.VISIBLE);
                        // Percent of bytes received, for example 256 of 1024 gives 25; every
                        // progress callback also shows the loading panel again.
                        pbFileLoading.setProgress((int) (current / (float) total * 100));
                    }
                });
    }


    /**
     * 使用 tancent x5 打开文件
     *
     * @param mName
     */
    private void openFile(String mName) {
        //播放视频
        if (isMp4Type(fileType)) {
            /* 调用系统播放器进行播放 */
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.setDataAndType(ApiUpgradeUtil.getFileUri(FileYuLanActivity.this, new File(mName)), "video/*");
            startActivity(it);
            return;
        }
        Bundle bundle = new Bundle();
        // The reader view takes the file path and a temp directory from these keys; tempPath is
        // the external storage root.
        bundle.putString("filePath", mName);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // preOpen with the file extension asks the reader whether it can show this type; false
        // leads to the unsupported panel instead.
        boolean result = mTbsReaderView.preOpen(fileType, false);
        if (result) {
            // Hides the loading, picture and unsupported panels so only the reader view's content
            // is visible.
            resetDisplayFileViews();
            mTbsReaderView.openFile(bundle);
        } else {
            ivFilePic.setVisibility(View.GONE);
            llFileLoading.setVisibility(View.GONE);
            llUnsupportedFileType.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 显示服务器端的压缩图片
     */
    private void showPic() {
        // Starts with all panels hidden; the listener below brings back the loading panel and then
        // either the picture or the unsupported panel.
        resetDisplayFileViews();
        // 显示图片的配置
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(1000)
                .cacheInMemory(true) // 加载图片时会在内存中加载缓存
                .cacheOnDisk(true) // 加载图片时会在磁盘中加载缓存
                .considerExifParams(false) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)// 设置最常见的解码图像模式
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
        // Images are cached in memory and on disk, decoded as RGB_565 and stretched to the view,
        // and loading begins after a one-second delay.
        ImageLoader.getInstance().displayImage(mFileUrl, ivFilePic, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                llFileLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                llFileLoading.setVisibility(View.GONE);
                llUnsupportedFileType.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                llFileLoading.setVisibility(View.GONE);
                ivFilePic.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String s, View view, int current, int total) {
                // Progress here uses raw counts with the total as the bar's maximum, while the
                // download route reports a percentage instead.
                pbFileLoading.setMax(total);
                pbFileLoading.setProgress(current);
            }
        });
    }

    /**
     * 重命名文件
     *
     * @param oldname
     * @param newname
     */
    private void reName(String oldname, String newname) {
        File oleFile = new File(oldname); // 最初文件名
        File newFile = new File(newname);//修改后的名字
        // Moves the file from the path xUtils saved it under to the fixed preview name.
        oleFile.renameTo(newFile);
    }

    /**
     * 通过文件的真实ID 组装视频等文件下载的URL
     *
     * @param fileLoadId
     * @return
     */
    public String assembleDownloadUrl(String fileLoadId) {
        if (null != fileLoadId) {
            // Joins the server base, the file-view path, the id and the current AppContext.binding
            // as a query value; a null id yields an empty string.
            String downloadUrl = UrlTools.url + UrlTools.Fileurlsee
                    + fileLoadId + "&binding=" + AppContext.binding;
            return downloadUrl;
        }
        return "";
    }

    /**
     * 通过文件的真实ID 组装照片下载的URL
     *
     * @param fileLoadId
     * @return
     */
    public String assembleImageUrl(String fileLoadId) {
        if (null != fileLoadId) {
            // Same shape as assembleDownloadUrl, but with the image path segment Fileurlsee2.
            String downloadUrl = UrlTools.url + UrlTools.Fileurlsee2
                    + fileLoadId + "&binding=" + AppContext.binding;
            return downloadUrl;
        }
        return "";
    }


    /**
     * 判断是否为图片类
     *
     * @param fileType FileExtension
     * @return true代表是图片
     */
    private boolean isPicType(String fileType) {
        if (null == fileType || TextUtils.isEmpty(fileType)) {
            return false;
        }
        // Matching is exact and case sensitive: "jpg" and "png" count in either case, but
        // upper-case "JPEG", "BMP" or "GIF" do not and fall to the download route.
        return fileType.equals("jpg") || fileType.equals("JPG") || fileType.equals("png") || fileType.equals("PNG") || fileType.equals("jpeg") || fileType.equals("bmp") || fileType.equals("gif");
    }

    /**
     * 判断是否为可以用Tancent 插件就可以打开的文档
     *
     * @param fileType
     * @return
     */
    private boolean isDocType(String fileType) {
        if (null == fileType || TextUtils.isEmpty(fileType)) {
            return false;
        }
        return fileType.equals("txt") || fileType.equals("doc") || fileType.equals("docx") || fileType.equals("ppt") || fileType.equals("pptx") || fileType.equals("pdf");
    }

    /**
     * 判断是否为可以用 手机播放器 播放的视频
     *
     * @param fileType
     * @return
     */
    private boolean isMp4Type(String fileType) {
        if (null == fileType || TextUtils.isEmpty(fileType)) {
            return false;
        }
        // Only lower-case extensions match; these types skip the reader view and open in an
        // external player.
        return fileType.equals("mp4")
                || fileType.equals("avi")
                || fileType.equals("flv")
                || fileType.equals("rm")
                || fileType.equals("rmvb");
    }


    /**
     * 重置所有视图的显示时需要设置的状态
     */
    private void resetDisplayFileViews() {
        // Leaves the reader view itself untouched; only the three overlay panels are hidden.
        llFileLoading.setVisibility(View.GONE);
        ivFilePic.setVisibility(View.GONE);
        llUnsupportedFileType.setVisibility(View.GONE);
    }

}
