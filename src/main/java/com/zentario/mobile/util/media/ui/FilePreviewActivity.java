/*
 * Opens a local file for full-screen viewing and chooses the viewer from the type string passed in
 * the intent. The document reader view is tried first through preOpen. If it accepts the type, it
 * fills the container and opens the file with a cache directory as its temp path. If not, image
 * types show in a zoomable ImageViewTouch loaded by Glide, and any other type shows the no-support
 * view. On rotation the reader is given the container's new size, and it is stopped when the
 * activity is destroyed.
 */
package com.zentario.mobile.util.media.ui;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.zentario.mobile.R;
import com.zentario.mobile.util.media.MediaType;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.tencent.smtt.sdk.TbsReaderView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;

public class FilePreviewActivity extends BaseActivity {

    private TbsReaderView mTbsReaderView;
    /**
     * Intent extras: the file path, the type string checked by preOpen and MediaType, and the
     * toolbar title.
     */
    public static final String EXTRA_FILE = "extra_file";
    public static final String EXTRA_FILE_TYPE = "extra_file_type";
    public static final String EXTRA_TITLE = "extra_title";
    private FrameLayout mContainer;
    private View mNoSupport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_preview);
        String filePath = getIntent().getStringExtra(EXTRA_FILE);
        String fileType = getIntent().getStringExtra(EXTRA_FILE_TYPE);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ZentaRioTitleBar toolbar = findViewById(R.id.toolbar);

        mContainer = findViewById(R.id.container);
        mNoSupport = findViewById(R.id.no_support_content);
        toolbar.setTitle(title);
        // Only the left button does anything, closing the preview.
        toolbar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View view) {
                finish();
            }

            @Override
            public void onClickRight(View view) {

            }
        });
        // Created in every case, even when it is never added to the layout, so
        // onConfigurationChanged and onDestroy can always call it.
        mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });
        // The reader's open bundle uses the keys "filePath" and "tempPath"; the temp path is the
        // directory from createCachePath.
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", createCachePath());
        // The result decides the branch below: reader view, image view or the no-support message.
        boolean isSupport = mTbsReaderView.preOpen(fileType, false);
        // setForceDarkAllowed exists only from API 29 (Q), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mTbsReaderView.setForceDarkAllowed(false);
        }
        if (isSupport) {
            mContainer.addView(mTbsReaderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTbsReaderView.openFile(bundle);
            mNoSupport.setVisibility(View.GONE);
        } else {
            if (MediaType.isImageContains(fileType)) {
                ImageViewTouch imageView = new ImageViewTouch(this, null);
                imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                imageView.setDoubleTapEnabled(true);
                // Glide loads the plain path string straight into the touch view; double tap zoom
                // is enabled just above.
                Glide.with(this).load(filePath).into(imageView);
                mContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mNoSupport.setVisibility(View.GONE);
            } else {
                mNoSupport.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both handled cases run the same code. post waits until after layout, so getWidth and
        // getHeight return the container's size in the new orientation. ROTATION_180 matches no
        // case and does nothing.
        Display display = getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                mContainer.post(() -> {
                    int width = mContainer.getWidth();
                    int height = mContainer.getHeight();
                    mTbsReaderView.onSizeChanged(width, height);
                });
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                mContainer.post(() -> {
                    int width = mContainer.getWidth();
                    int height = mContainer.getHeight();
                    mTbsReaderView.onSizeChanged(width, height);
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The reader is stopped before super.onDestroy, and only if it was created.
        if (mTbsReaderView != null)
            mTbsReaderView.onStop();

        super.onDestroy();

    }

    /**
     * 创建临时目录
     *
     * @return 返回路径
     */
    public String createCachePath() {
        String path;
        // Emulated external storage uses the external cache directory, otherwise the internal one;
        // either is created if missing and its path returned.
        if (Environment.isExternalStorageEmulated()) {
            path = getExternalCacheDir().getPath();
        } else {
            path = getCacheDir().getPath();
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }
}
