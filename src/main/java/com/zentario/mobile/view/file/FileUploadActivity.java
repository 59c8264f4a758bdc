/*
 * Shows a local file picked for upload, lets the user give it a title and description, and hands
 * the result to FilePostParser. init reads the path from the intent and getFileInfoAndShow fills
 * the screen: a size string with an over-limit notice, a pre-filled title and a thumbnail.
 * onViewClicked handles cancel, upload and title taps, and upload checks the title and the size
 * limit before posting. The fileSize string is shared by both steps; when no path was passed it
 * stays null and the upload size checks are skipped.
 */
package com.zentario.mobile.view.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.parser.FilePostParser;
import com.zentario.mobile.util.FileUtil;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.file.FileSizeUtil;
import com.zentario.mobile.util.file.StringUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;

import java.lang.reflect.Field;

public class FileUploadActivity extends BaseActivity {

    TextView tvCancel;
    TextView tvUpload;
    LinearLayout llCheckTitle;
    ImageView ivFileThumbnail;
    TextView tvFileSize;
    TextView tvFileSizeBeyond;
    EditText etFileTitleContent;
    EditText etFileDescContent;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private String desc;
    private String name;

    private String filePath;
    private String fileSize;
    private String fileName;
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_upload;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initData();
        initListener();
    }

    private void initListener() {
        etFileTitleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(s) | s.length() == 0) {
                } else {
                    llCheckTitle.setVisibility(View.GONE);
                    etFileTitleContent.setBackgroundResource(R.drawable.create_event_task_shape);
                }
            }
        });
    }


    private void initData() {
        // With no "file_path" extra, or an empty one, nothing is filled in and fileSize stays
        // null.
        filePath = getIntent().getStringExtra("file_path");
        if (!TextUtils.isEmpty(filePath)) {
            getFileInfoAndShow(filePath);
        }
    }

    public void getFileInfoAndShow(String path) {
        // The size comes back as a string with a unit suffix, so the checks below parse that text
        // rather than a byte count.
        fileSize = FileSizeUtil.getAutoFileOrFilesSize(path);
        // 文件大小限制在500MB以内
        if (fileSize.contains("MB") && Float.valueOf(fileSize.substring(0, fileSize.length() - 2)) > 500) {
            // Reached when the string contains "MB" and the part before its last two characters
            // exceeds 500: "612.5MB" becomes "612.5", parses as 612.5 and shows the notice, while
            // "300MB" does not.
            tvFileSizeBeyond.setVisibility(View.VISIBLE);
        } else if (fileSize.contains("GB")) {
            // Any size reported in GB counts as over the limit, whatever the number.
            tvFileSizeBeyond.setVisibility(View.VISIBLE);
        } else {
            // Smaller units, and MB values up to 500, hide the notice.
            tvFileSizeBeyond.setVisibility(View.GONE);
        }

        tvFileSize.setText(fileSize);
        fileName = FileUtil.getFileName(path);
        // Without a dot in the name, the title stays empty and no thumbnail is chosen.
        if (fileName.contains(".")) {
            // The two StringUtils results split the name: the first pre-fills the title, the
            // second is matched against image extensions and icon names below.
            String beforePoint = StringUtils.getContentWithoutSuffix(fileName);
            String afterPoint = StringUtils.getSuffixWithoutContent(fileName);
            etFileTitleContent.setText(beforePoint);

            // 判断是否为图片
            if (afterPoint.contains("png") || afterPoint.contains("jpg")
                    || afterPoint.contains("jpeg")) {
                if (path != null) {
                    // Decodes the whole image at its full resolution for the preview.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    ivFileThumbnail.setImageBitmap(bitmap);
                    // 设置图片背景颜色
                    ivFileThumbnail.setBackgroundColor(getResources().getColor(R.color.color_d8dde6));
                }
            }
            // 判断是否为文档、视频等
            else {
                try {
                    // Looks up a drawable named "icon_" plus the suffix by reflection, so a "pdf"
                    // suffix needs an icon_pdf resource; a suffix with no matching drawable
                    // throws, is caught, and leaves the thumbnail as it was.
                    Field field = R.drawable.class.getField("icon_" + afterPoint);
                    // The field is static, so the object passed to getInt is ignored and the
                    // resource id is read directly.
                    int id = field.getInt(field.getName());
                    // Clears any bitmap so the icon set as the background is what shows.
                    ivFileThumbnail.setImageBitmap(null);
                    ivFileThumbnail.setBackgroundResource(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and consumes the event, so this key is not passed to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.finish();
                break;
            case R.id.tv_upload:
                // The title is trimmed, so a title of only spaces counts as empty.
                name = etFileTitleContent.getText().toString().trim();

                if ("".equals(name)) {
                    // A missing title shows the warning row, marks the input and stops without
                    // posting.
                    llCheckTitle.setVisibility(View.VISIBLE);
                    etFileTitleContent.setBackgroundResource(R.drawable.bitianmeitian);
                    return;
                }
                if (etFileDescContent.getText().toString().trim() == null) {
                    desc = "";
                } else {
                    desc = etFileDescContent.getText().toString().trim();
                }
                // Repeats the limit check from getFileInfoAndShow, so an over-size file is refused
                // here with a toast even though the notice is already on screen.
                if (fileSize != null && fileSize.contains("MB") && Float.valueOf(fileSize.substring(0, fileSize.length() - 2)) > 500) {
                    showFileSizeBeyond();
                    return;
                }
                if (fileSize != null && fileSize.contains("GB")) {
                    showFileSizeBeyond();
                    return;
                }

                try {
                    // Hands path, title, description and size string to the shared FilePostParser
                    // with the fixed arguments 1 and null, then closes; any exception keeps the
                    // screen open and shows a failure toast.
                    FilePostParser.getInstance().setPostData(filePath, name, desc, fileSize, 1, null);
                    this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.setFaceToast(FileUploadActivity.this, getString(R.string.caozuoshibais));
                }
                break;
            case R.id.et_file_title_content:
                // Tapping the title input restores its normal background after a failed upload
                // attempt marked it.
                etFileTitleContent.setBackgroundResource(R.drawable.create_event_task_shape);
                break;
        }
    }

    private Bitmap getImageThumbnail(String filePath, int width, int height) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        int beWidth = options.outWidth;
        int beHeight = options.outHeight;
        int be = 1;
        if (beWidth / width < beHeight / height) {
            be = beWidth / width;
        } else {
            be = beHeight / height;
        }
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        bitmap = BitmapFactory.decodeFile(filePath, options);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    private void showFileSizeBeyond() {
        // Toast used by both over-limit branches of the upload check.
        Utils.setFaceToast(FileUploadActivity.this, getString(R.string.file_size_beyond));
    }

}
