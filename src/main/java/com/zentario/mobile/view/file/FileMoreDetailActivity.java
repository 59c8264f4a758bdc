/*
 * Shows the details of one file whose id arrives as the "fileId" intent extra: its name, owner,
 * version count and list, and share count and list. init builds the two list adapters, attaches a
 * version-row click listener and then posts a fileDetail request. The request's callback fills the
 * text views, loads the owner portrait, refills both backing lists and recomputes each list view's
 * height through ListViewUtil. Taps reach onViewClicked from FileMoreDetailActivity$$ViewBinder.
 * Each tap either closes the page, opens FileDetailActivity for the same id, or toggles the
 * version or sharer list's visibility using two flags.
 */
package com.zentario.mobile.view.file;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.FileShareAdapter;
import com.zentario.mobile.adapter.FileVersionAdapter;
import com.zentario.mobile.entity.file.FileDetailEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ListViewUtil;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FileMoreDetailActivity extends BaseActivity {

    /**
     * These fields are assigned by FileMoreDetailActivity$$ViewBinder.bind and set back to null by
     * its unbind.
     */
    ImageView ivBack;
    ImageView ivPreview;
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
    ScrollView svFileDetail;
    /**
     * Holds the arrow icon that each sharer toggle places on tvFileSharer; it is replaced on every
     * toggle.
     */
    Drawable drawable;

    /**
     * Backing list refilled from each response. The version adapter is not built on this list and
     * receives the rows through addData.
     */
    private ArrayList<FileDetailEntity.DataBean.VersionInfoBean.VersionItem> mFileVersionList;
    /**
     * The share adapter is constructed with this same list. Clearing and refilling it, then
     * calling notifyDataSetChanged, is how new share rows reach the screen.
     */
    private ArrayList<FileDetailEntity.DataBean.ShareInfoBean.ShareItem> mFileShareList;
    private FileVersionAdapter mVersionAdapter;
    private FileShareAdapter mShareAdapter;
    /**
     * Both flags start false. See onViewClicked for which visibility each value leads to.
     */
    boolean isSharersUnfolded = false;
    boolean isEditionsUnfolded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_more_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initData();
        initListener();
        requestFileInfo();
    }

    private void initListener() {
        // A tap on a version row shows a long toast quoting the clicked position.
        mVersionAdapter.setOnItemClickListener(new FileVersionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Toast.makeText(FileMoreDetailActivity.this, "您点击了第" + position + "条", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initData() {
        mFileVersionList = new ArrayList<>();
        mVersionAdapter = new FileVersionAdapter(this);
        lvFileVersions.setAdapter(mVersionAdapter);

        mFileShareList = new ArrayList<>();
        mShareAdapter = new FileShareAdapter(mFileShareList, this);
        lvFileSharer.setAdapter(mShareAdapter);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page and returns true, so the superclass's back handling does not also
        // run. Other keys fall through to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_preview:
                // Forwards this activity's own fileId extra unchanged, so the next screen opens
                // the same file. If the extra is missing, null is forwarded.
                startActivity(new Intent(FileMoreDetailActivity.this, FileDetailActivity.class).putExtra("fileId", getIntent().getStringExtra("fileId")));
                break;
            case R.id.rl_owner_info:
                break;
            case R.id.tv_edition_num:
            case R.id.tv_edition_num_more:
                // The flag starts false, so the first tap flips it to true and hides
                // lvFileVersions. The second tap flips it back to false and shows the list again.
                // No icon changes for editions.
                if (isEditionsUnfolded) {
                    isEditionsUnfolded = !isEditionsUnfolded;
                    lvFileVersions.setVisibility(View.VISIBLE);
                } else {
                    isEditionsUnfolded = !isEditionsUnfolded;
                    lvFileVersions.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_shared_num:
            case R.id.tv_file_sharer:
            case R.id.tv_shared_num_more:
                // Sharers follow the same flag pattern. The first tap sets the flag to true, shows
                // file_unfold and hides lvFileSharer. The next tap sets it to false, shows
                // file_fold and shows the list.
                if (isSharersUnfolded) {
                    isSharersUnfolded = !isSharersUnfolded;
                    drawable = getResources().getDrawable(R.drawable.file_fold);
                    // setCompoundDrawables draws nothing unless bounds are set. The bounds are
                    // therefore sized to the drawable's minimum width and height before it goes
                    // into the right-hand slot.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvFileSharer.setCompoundDrawables(null, null, drawable, null);
                    lvFileSharer.setVisibility(View.VISIBLE);
                } else {
                    isSharersUnfolded = !isSharersUnfolded;
                    drawable = getResources().getDrawable(R.drawable.file_unfold);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvFileSharer.setCompoundDrawables(null, null, drawable, null);
                    lvFileSharer.setVisibility(View.GONE);
                }
                break;
        }
    }

    //网络请求
    private void requestFileInfo() {
        //创建HttpUtils对象
        HttpUtils httpUtils = new HttpUtils();
        //需要发送的参数
        RequestParams params = new RequestParams();
        // Sent as form body fields: the server binding from RunTimeManager, the fileDetail service
        // name and the file id from the intent.
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "fileDetail");
        params.addBodyParameter("id", getIntent().getStringExtra("fileId"));
        // Sent asynchronously, so the views stay as the layout left them until onSuccess runs.
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                FileDetailEntity fileDetailEntity = gson.fromJson(responseInfo.result, FileDetailEntity.class);
                // Views change only when result is true and data is present. Otherwise the page
                // keeps its prior content and no toast is shown.
                if (fileDetailEntity.result && fileDetailEntity.data != null) {
                    tvFileName.setText(fileDetailEntity.data.fileInfo.filename);
                    String url = UrlTools.getTopImage(fileDetailEntity.data.fileInfo.ownerid);
                    ImageLoader.getInstance().displayImage(url, ivOwnerPortrait, ImageLoaderUtils_circle.MyDisplayImageOptions());
                    // A null owner name or a null date becomes an empty string.
                    tvOwnerName.setText(fileDetailEntity.data.fileInfo.ownername == null ? "" : fileDetailEntity.data.fileInfo.ownername);
                    tvOwnerUpdateTime.setText(fileDetailEntity.data.fileInfo.lastmodifydate == null ? "" : fileDetailEntity.data.fileInfo.lastmodifydate);
                    // String.valueOf makes setText take text. An int passed directly would be read
                    // as a string resource id.
                    tvEditionNum.setText(String.valueOf(fileDetailEntity.data.versionInfo.versionCount));
                    tvSharedNum.setText(String.valueOf(fileDetailEntity.data.shareInfo.shareCount));
                    // Clearing before addAll keeps a repeated response from adding duplicate rows
                    // to the backing list.
                    mFileVersionList.clear();
                    mFileVersionList.addAll(fileDetailEntity.data.versionInfo.versionList);
                    // The version adapter keeps its own list, so the rows are handed to it.
                    mVersionAdapter.addData(mFileVersionList);
                    // The height is recomputed only after the new rows have been handed to the
                    // adapter.
                    ListViewUtil.setListViewHeightBasedOnChildren(lvFileVersions);
                    mFileShareList.clear();
                    mFileShareList.addAll(fileDetailEntity.data.shareInfo.shareList);
                    // The order for sharers is refill, then notify, then resize lvFileSharer.
                    mShareAdapter.notifyDataSetChanged();
                    ListViewUtil.setListViewHeightBasedOnChildren(lvFileSharer);
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A request failure shows a short toast from the datafaild string. The texts and
                // lists keep whatever they held before.
                Toast.makeText(FileMoreDetailActivity.this, getString(R.string.datafaild), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
