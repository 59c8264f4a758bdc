/*
 * init reads the intent extras, wires the lists and the web view, and shows the preview page,
 * loading it only once. It then shows the first-run guide and posts the fileDetail request. The
 * answer fills mFileInfo and the version and share lists, and it fills fileType and fileLoadId
 * only where the caller passed none. One toggle, isShowingInfo, switches between the preview and
 * information pages. A version row, the cache icon and the download action all go through
 * openFile, which hands the ids to FileYuLanActivity. Coming back from edit or share fetches the
 * details again.
 */
package com.zentario.mobile.view.file;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.FileShareAdapter;
import com.zentario.mobile.adapter.FileVersionAdapter;
import com.zentario.mobile.entity.file.FileDetailEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ListViewUtil;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.FilePreviewDialog;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件详情: the file given by the "fileId" extra (its content by "fileLoadId", its suffix by
 * "fileType"). It opens on the preview (a picture, or the server's preview page) and the top-right
 * icon switches to the information page: name, description, owner, the latest version, the
 * version list and the share list, all from the fileDetail service. The operation icon offers the
 * actions the server allows for this file (button codes RE edit, DW download, SR share). The view
 * fields are written by FileDetailActivity$$ViewBinder, so they keep these names and stay
 * non-private.
 */
public class FileDetailActivity extends BaseActivity {
    /**
     * Request code of the edit screen. onActivityResult fetches the details again on this code
     * whatever the result code is.
     */
    private static final int REQUEST_EDIT = 1;
    /**
     * Request code of the share screen, handled in the same way as REQUEST_EDIT.
     */
    private static final int REQUEST_SHARE = 2;
    /** 编辑 */
    private static final String BUTTON_EDIT = "RE";
    /** 下载 */
    private static final String BUTTON_DOWNLOAD = "DW";
    /** 共享 */
    private static final String BUTTON_SHARE = "SR";

    ImageView ivBack;
    ImageView ivPreviewOrInfo;
    FrameLayout flFilePreview;
    ProgressBar pbFileLoading;
    LinearLayout llFileLoading;
    WebView wvFilePreview;
    ImageView ivFilePic;
    LinearLayout llUnsupportedFileType;
    LinearLayout llFileInfo;
    TextView tvFileName;
    TextView tvFileDesc;
    ImageView ivOwnerPortrait;
    TextView tvOwnerName;
    TextView tvOwnerUpdateTime;
    RelativeLayout rlOwnerInfo;
    TextView tvFileVersions;
    TextView tvEditionNum;
    TextView tvEditionNumMore;
    ListView lvFileVersions;
    TextView tvFileSharer;
    TextView tvSharedNum;
    TextView tvSharedNumMore;
    ListView lvFileSharer;
    TextView tvSharerNull;
    ScrollView svFileDetail;
    ImageView ivFileCache;
    ImageView ivFileOperation;
    TextView toastNewVersion;
    TextView toastSaveFailed;
    RelativeLayout rlGuideFileMore;
    RelativeLayout rlGuideFileInfo;
    RelativeLayout rlGuideFileDownload;
    FrameLayout flFileGuide;
    TextView tvLastEditionCode;
    TextView tvLastEditionTime;
    TextView tvLastChangeDescContent;
    LinearLayout llLastChangeDesc;
    ImageView ivFileLastEditionSelected;
    LinearLayout llFileLastEditionInfo;

    /** 文件信息id */
    private String fileId;
    /** 文件内容id, used to download and preview */
    private String fileLoadId;
    /**
     * File suffix, taken from the extra or, when the extra is empty, from the detail answer.
     */
    private String fileType;
    /** version the caller holds in its list, or null */
    private String fileVerNo;
    private String fileCacheUrl;
    /**
     * Set only by a successful detail answer. While it is null, showOperations does nothing.
     */
    private FileDetailEntity.DataBean.FileInfoBean mFileInfo;
    /**
     * Backs the version rows. The position of an item click indexes into this list, so it is only
     * ever refilled in place.
     */
    private ArrayList<FileDetailEntity.DataBean.VersionInfoBean.VersionItem> mFileVersionList;
    private ArrayList<FileDetailEntity.DataBean.ShareInfoBean.ShareItem> mFileShareList;
    private FileVersionAdapter mVersionAdapter;
    private FileShareAdapter mShareAdapter;
    /**
     * True while the information page is visible. The top-right icon reads it to choose the other
     * page.
     */
    private boolean isShowingInfo = false;
    private boolean isSharersUnfolded = false;
    private boolean isEditionsUnfolded = false;
    /**
     * Set before the first loadPreview, so returning to the preview page never fetches it again.
     */
    private boolean isPreviewLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_detail;
    }

    /**
     * The views are bound when init runs; the request goes last so its answer finds the lists and
     * adapters in place.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        fileId = intent.getStringExtra("fileId");
        fileLoadId = intent.getStringExtra("fileLoadId");
        fileType = intent.getStringExtra("fileType");
        fileVerNo = intent.getStringExtra("fileVerNo");
        fileCacheUrl = intent.getStringExtra("fileCacheUrl");
        // initData must run before showPreviewPage, because the web view client that hides the
        // loading overlay is installed there.
        initData();
        showPreviewPage();
        showGuide();
        // The request is asynchronous, so the preview has already been decided from the extras
        // alone when the answer arrives.
        requestFileInfo();
    }

    private void initData() {
        mFileVersionList = new ArrayList<>();
        mVersionAdapter = new FileVersionAdapter(this);
        lvFileVersions.setAdapter(mVersionAdapter);
        mVersionAdapter.setOnItemClickListener(new FileVersionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A version row opens that version's content.
                FileDetailEntity.DataBean.VersionInfoBean.VersionItem item = mFileVersionList.get(position);
                // Either id field may carry the content id. The camel-case field wins when both
                // are set, and openFile ignores an empty result.
                openFile(item.fileContentId != null ? item.fileContentId : item.file_content_id);
            }
        });
        mFileShareList = new ArrayList<>();
        // The adapter holds this list; answers refill it in place.
        mShareAdapter = new FileShareAdapter(mFileShareList, this);
        lvFileSharer.setAdapter(mShareAdapter);
        // JavaScript is enabled for the preview page that the server names.
        wvFilePreview.getSettings().setJavaScriptEnabled(true);
        wvFilePreview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading overlay stays until the page finishes. For pictures and the
                // unsupported notice it is hidden elsewhere.
                llFileLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The guide shows on the first file detail page only.
     */
    private void showGuide() {
        // The flag lives in the private "filedetail" preferences, and a missing flag counts as the
        // first visit.
        SharedPreferences sp = getSharedPreferences("filedetail", Context.MODE_PRIVATE);
        if (sp.getBoolean("isFirstIn", true)) {
            // The guide starts on the "more" hint with the other two hidden, which the click
            // handler's chain relies on.
            flFileGuide.setVisibility(View.VISIBLE);
            rlGuideFileMore.setVisibility(View.VISIBLE);
            rlGuideFileInfo.setVisibility(View.GONE);
            rlGuideFileDownload.setVisibility(View.GONE);
            // Each tap shows the next hint: more, information, download, then closes the guide.
            flFileGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rlGuideFileMore.getVisibility() == View.VISIBLE) {
                        rlGuideFileMore.setVisibility(View.GONE);
                        rlGuideFileInfo.setVisibility(View.VISIBLE);
                    } else if (rlGuideFileInfo.getVisibility() == View.VISIBLE) {
                        rlGuideFileInfo.setVisibility(View.GONE);
                        rlGuideFileDownload.setVisibility(View.VISIBLE);
                    } else {
                        flFileGuide.setVisibility(View.GONE);
                    }
                }
            });
            // The flag is cleared as soon as the guide appears, not when the last hint is
            // dismissed. Leaving mid-guide still counts as seen.
            sp.edit().putBoolean("isFirstIn", false).commit();
        } else {
            flFileGuide.setVisibility(View.GONE);
        }
    }

    private void showPreviewPage() {
        isShowingInfo = false;
        flFilePreview.setVisibility(View.VISIBLE);
        svFileDetail.setVisibility(View.GONE);
        if (!isPreviewLoaded) {
            isPreviewLoaded = true;
            // Only the first call reaches here, because the flag is set just before it.
            loadPreview();
        }
    }

    private void showInfoPage() {
        // The information page shows whatever the last detail answer filled, or empty views before
        // the first one.
        isShowingInfo = true;
        flFilePreview.setVisibility(View.GONE);
        svFileDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Pictures are shown from the download address; other files from the preview page the server
     * names (filePreview), or the "unsupported" notice when it has none.
     */
    private void loadPreview() {
        // All three content views are hidden and the overlay is shown, so each path below ends
        // with one of the picture, the web page or the unsupported notice visible.
        wvFilePreview.setVisibility(View.GONE);
        ivFilePic.setVisibility(View.GONE);
        llUnsupportedFileType.setVisibility(View.GONE);
        llFileLoading.setVisibility(View.VISIBLE);
        // Decided from the fileType extra only, because this runs before the detail answer can
        // fill fileType.
        if (isPicType(fileType)) {
            ivFilePic.setVisibility(View.VISIBLE);
            String url = !TextUtils.isEmpty(fileCacheUrl) ? "file://" + fileCacheUrl
                    : FilePreviewDialog.assembleDownloadUrl(TextUtils.isEmpty(fileLoadId) ? fileId : fileLoadId);
            ImageLoader.getInstance().displayImage(url, ivFilePic);
            // A picture needs no page load, so the overlay is hidden at once rather than by
            // onPageFinished.
            llFileLoading.setVisibility(View.GONE);
            return;
        }
        HttpUtils httpUtils = new HttpUtils();
        // A GET request with everything in the query: binding, service name, the social flag, and
        // the content id, or the info id when there is none.
        String serverUrl = UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding()
                + "&serviceName=filePreview&isSocialStr=true&id=" + (TextUtils.isEmpty(fileLoadId) ? fileId : fileLoadId);
        httpUtils.send(HttpRequest.HttpMethod.GET, serverUrl, null, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String previewurl = null;
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    JSONObject data = jsonObject.optJSONObject("data");
                    // A preview address is taken only when result is true and both plugIns and
                    // flage in data are the text "true". Any other answer, unreadable JSON or an
                    // empty previewurl ends in the unsupported notice.
                    if (jsonObject.optBoolean("result") && data != null && "true".equals(data.optString("plugIns"))
                            && "true".equals(data.optString("flage"))) {
                        previewurl = data.optString("previewurl");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(previewurl)) {
                    showUnsupported();
                } else {
                    wvFilePreview.setVisibility(View.VISIBLE);
                    wvFilePreview.loadUrl(previewurl);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure also ends in the unsupported notice, with the overlay hidden.
                showUnsupported();
            }
        });
    }

    private void showUnsupported() {
        llFileLoading.setVisibility(View.GONE);
        llUnsupportedFileType.setVisibility(View.VISIBLE);
    }

    private boolean isPicType(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        String t = type.toLowerCase();
        // Substring match on the lowercased suffix, so "JPG", ".jpeg" and "image/png" all count.
        // For example, "PNG" becomes "png" and matches.
        return t.contains("jpg") || t.contains("png") || t.contains("jpeg") || t.contains("bmp") || t.contains("gif");
    }

    public void onViewClicked(View view) {
        // Dispatches by view id. The owner row takes the click but does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_preview_or_info:
                if (isShowingInfo) {
                    showPreviewPage();
                } else {
                    showInfoPage();
                }
                break;
            case R.id.rl_owner_info:
                break;
            // Both edition views fold or unfold the version list.
            case R.id.tv_edition_num:
            case R.id.tv_edition_num_more:
                // Only the visibility changes here. The list's rows and height were set when the
                // answer arrived.
                isEditionsUnfolded = !isEditionsUnfolded;
                lvFileVersions.setVisibility(isEditionsUnfolded ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_shared_num:
            case R.id.tv_file_sharer:
            case R.id.tv_shared_num_more:
                isSharersUnfolded = !isSharersUnfolded;
                // The arrow flips between the fold and unfold pictures. setBounds is needed
                // because setCompoundDrawables draws a drawable within its own bounds.
                Drawable drawable = getResources().getDrawable(isSharersUnfolded ? R.drawable.file_fold : R.drawable.file_unfold);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFileSharer.setCompoundDrawables(null, null, drawable, null);
                // An empty share list stays hidden even when unfolded, and tvSharerNull covers
                // that case instead.
                lvFileSharer.setVisibility(isSharersUnfolded && !mFileShareList.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case R.id.iv_file_cache:
                // fileLoadId may have been filled from the detail answer when the caller passed
                // none, so this works after the answer arrives even without the extra.
                openFile(fileLoadId);
                break;
            case R.id.iv_file_operation:
                showOperations();
                break;
        }
    }

    /**
     * Downloads the content into the file folder and opens it there.
     */
    private void openFile(String contentId) {
        // Without a content id nothing opens.
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        Intent intent = new Intent(this, FileYuLanActivity.class);
        intent.putExtra("fileId", fileId);
        // For a version row this content id differs from fileLoadId, while the info id, suffix and
        // cache path stay those of the file on this screen.
        intent.putExtra("fileLoadId", contentId);
        intent.putExtra("fileType", fileType);
        intent.putExtra("fileCacheUrl", fileCacheUrl);
        startActivity(intent);
    }

    /**
     * Lists the actions the server allows for the file (fileInfo.button, labelled by buttonNames)
     * that this screen can carry out.
     */
    private void showOperations() {
        // Nothing happens until a detail answer has arrived, or when that answer lists no buttons.
        if (mFileInfo == null || mFileInfo.button == null) {
            return;
        }
        final List<String> codes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // buttonNames is matched to button by position, and a missing name falls back to the code.
        // Example: button ["RE","SR"] with buttonNames ["Edit"] gives the rows "Edit" and "SR".
        // Codes this screen cannot carry out are skipped in both lists, so the two lists stay
        // aligned.
        for (int i = 0; i < mFileInfo.button.size(); i++) {
            String code = mFileInfo.button.get(i);
            if (BUTTON_EDIT.equals(code) || BUTTON_DOWNLOAD.equals(code) || BUTTON_SHARE.equals(code)) {
                codes.add(code);
                names.add(mFileInfo.buttonNames != null && i < mFileInfo.buttonNames.size() ? mFileInfo.buttonNames.get(i) : code);
            }
        }
        // No known code means no dialog at all.
        if (codes.isEmpty()) {
            return;
        }
        // The tapped row index picks from codes, which was built in the same order as names.
        new AlertDialog.Builder(this).setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String code = codes.get(which);
                if (BUTTON_EDIT.equals(code)) {
                    Intent intent = new Intent(FileDetailActivity.this, FileEditActivity.class);
                    intent.putExtra("infoId", fileId);
                    startActivityForResult(intent, REQUEST_EDIT);
                } else if (BUTTON_SHARE.equals(code)) {
                    Intent intent = new Intent(FileDetailActivity.this, FileShareActivity.class);
                    intent.putExtra("infoId", fileId);
                    startActivityForResult(intent, REQUEST_SHARE);
                } else {
                    // Only DW reaches this branch, because codes holds nothing but RE, DW and SR.
                    openFile(fileLoadId);
                }
            }
        }).show();
    }

    /**
     * After an edit or a share the details are fetched again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so cancelling the edit or share screen also fetches the
        // details again.
        if (requestCode == REQUEST_EDIT || requestCode == REQUEST_SHARE) {
            requestFileInfo();
        }
    }

    //网络请求
    private void requestFileInfo() {
        HttpUtils httpUtils = new HttpUtils();
        // A POST whose form body carries the binding, the service name and the info id.
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "fileDetail");
        params.addBodyParameter("id", fileId);
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                FileDetailEntity fileDetailEntity;
                try {
                    // A body that Gson cannot map is dropped. A false result or missing data also
                    // leaves the screen as it was.
                    fileDetailEntity = new Gson().fromJson(responseInfo.result, FileDetailEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (fileDetailEntity != null && fileDetailEntity.result && fileDetailEntity.data != null) {
                    showFileInfo(fileDetailEntity.data);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    private void showFileInfo(FileDetailEntity.DataBean data) {
        if (data.fileInfo != null) {
            mFileInfo = data.fileInfo;
            // filename is preferred over name, and the text is empty when both are null.
            tvFileName.setText(mFileInfo.filename == null ? (mFileInfo.name == null ? "" : mFileInfo.name) : mFileInfo.filename);
            tvFileDesc.setText(mFileInfo.description == null ? "" : mFileInfo.description);
            String url = UrlTools.getTopImage(mFileInfo.ownerid);
            // The owner's portrait address is built from the owner id and shown with the circular
            // display options.
            ImageLoader.getInstance().displayImage(url, ivOwnerPortrait, ImageLoaderUtils_circle.MyDisplayImageOptions());
            tvOwnerName.setText(mFileInfo.ownername == null ? "" : mFileInfo.ownername);
            tvOwnerUpdateTime.setText(mFileInfo.lastmodifydate == null ? "" : mFileInfo.lastmodifydate);
            // The extras win. The answer fills fileType and fileLoadId only when the caller passed
            // none, and openFile and the download action use them afterwards.
            if (TextUtils.isEmpty(fileType)) {
                fileType = mFileInfo.fileSuffix != null ? mFileInfo.fileSuffix : mFileInfo.file_suffix;
            }
            if (TextUtils.isEmpty(fileLoadId)) {
                fileLoadId = mFileInfo.fileContentId != null ? mFileInfo.fileContentId : mFileInfo.file_content_id;
            }
        }
        if (data.versionInfo != null) {
            // The number shown is the server's versionCount, not the size of the list received.
            tvEditionNum.setText(String.valueOf(data.versionInfo.versionCount));
            // Cleared and refilled in place, because the row click handler reads positions from
            // this same list.
            mFileVersionList.clear();
            if (data.versionInfo.versionList != null) {
                mFileVersionList.addAll(data.versionInfo.versionList);
            }
            mVersionAdapter.addData(mFileVersionList);
            // Called after the rows change, so it works with the new row count.
            ListViewUtil.setListViewHeightBasedOnChildren(lvFileVersions);
            showLastEdition();
        }
        if (data.shareInfo != null) {
            tvSharedNum.setText(String.valueOf(data.shareInfo.shareCount));
            // Refilled in place, because the share adapter was built on this same list object.
            mFileShareList.clear();
            if (data.shareInfo.shareList != null) {
                mFileShareList.addAll(data.shareInfo.shareList);
            }
            mShareAdapter.notifyDataSetChanged();
            ListViewUtil.setListViewHeightBasedOnChildren(lvFileSharer);
            // The "no sharers" notice shows exactly when the refilled list is empty.
            tvSharerNull.setVisibility(mFileShareList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The first version of the list is the latest one. When the caller's list held an older
     * version, the "new version" notice shows.
     */
    private void showLastEdition() {
        // No versions hides the whole latest-version block.
        if (mFileVersionList.isEmpty()) {
            llFileLastEditionInfo.setVisibility(View.GONE);
            return;
        }
        FileDetailEntity.DataBean.VersionInfoBean.VersionItem last = mFileVersionList.get(0);
        llFileLastEditionInfo.setVisibility(View.VISIBLE);
        // The file_edition text followed by the number. For example, version 3 shows the
        // file_edition string and then 3.
        tvLastEditionCode.setText(getResources().getString(R.string.file_edition) + last.version);
        tvLastEditionTime.setText(last.createdate == null ? "" : last.createdate);
        if (TextUtils.isEmpty(last.message)) {
            llLastChangeDesc.setVisibility(View.GONE);
        } else {
            llLastChangeDesc.setVisibility(View.VISIBLE);
            tvLastChangeDescContent.setText(getResources().getString(R.string.file_change_desc) + last.message);
        }
        // Latest when the caller gave no version or its version equals the first item's version as
        // text. For example, fileVerNo "2" against version 3 hides the check mark but keeps its
        // space, and shows the new-version notice.
        boolean isLatest = TextUtils.isEmpty(fileVerNo) || fileVerNo.equals(String.valueOf(last.version));
        ivFileLastEditionSelected.setVisibility(isLatest ? View.VISIBLE : View.INVISIBLE);
        toastNewVersion.setVisibility(isLatest ? View.GONE : View.VISIBLE);
    }
}
