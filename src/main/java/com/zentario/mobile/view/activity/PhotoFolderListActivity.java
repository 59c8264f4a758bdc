package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.PhotoImageFolderAdapterPhoto;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.dao.PhotoOnRecyclerViewClickListener;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册列表: the picture folders of the device, the first row being all pictures, newest first
 * ("最近照片"). A folder opens PhotoImageSelectActivity; the pictures picked there come back here
 * and go on to the caller under "list" (ImageFolderBean, path filled) with RESULT_OK. Extras:
 * "max_num" how many the caller may hold, "list" those it holds already (they count toward
 * max_num; only the newly picked come back), "first" 1 to open the recent pictures at once.
 */
public class PhotoFolderListActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    private static final int REQUEST_SELECT = 22;
    /**
     * 1: the next folder list opens the recent pictures at once. Set by setSmart before
     * startFolderListActivity; each start takes it and clears it.
     */
    private static int smart = 0;

    private final List<ImageFolderBean> folders = new ArrayList<>();
    private PhotoImageFolderAdapterPhoto adapter;
    private int maxNum = 9;

    public static void setSmart(int isSmart) {
        smart = isSmart;
    }

    /**
     * @param selected pictures picked before, or null
     * @param maxNum   how many pictures may be picked
     */
    public static void startFolderListActivity(Activity activity, int requestCode, List<ImageFolderBean> selected, int maxNum) {
        Intent intent = new Intent(activity, PhotoFolderListActivity.class);
        if (selected != null) {
            intent.putExtra("list", (Serializable) selected);
        }
        intent.putExtra("max_num", maxNum);
        intent.putExtra("first", smart);
        smart = 0;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * One picture only.
     */
    public static void startSelectSingleImgActivity(Activity activity, int requestCode) {
        startFolderListActivity(activity, requestCode, null, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_folder_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        maxNum = getIntent().getIntExtra("max_num", 9);
        // 之前选过的图片也算在数量内
        List<ImageFolderBean> selectedBefore = (List<ImageFolderBean>) getIntent().getSerializableExtra("list");
        if (selectedBefore != null) {
            maxNum -= selectedBefore.size();
        }
        ZentaRioTitleBar headerbar = findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle("en".equals(RunTimeManager.getInstance().getlanguage()) ? "Albums" : "相册");
        RecyclerView recyclerView = findViewById(R.id.photo_folder_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadFolders();
        adapter = new PhotoImageFolderAdapterPhoto(this, folders, maxNum);
        // The adapter opens the first folder itself while this is 1.
        adapter.setFirstCount(folders.isEmpty() ? 0 : getIntent().getIntExtra("first", 0));
        adapter.setOnClickListener(new PhotoOnRecyclerViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ImageFolderBean bean = folders.get(position);
                PhotoImageSelectActivity.startPhotoSelectGridActivity(PhotoFolderListActivity.this, bean.bucketId, false, maxNum, REQUEST_SELECT);
                PhotoImageSelectActivity.setTitleText(bean.fileName);
            }

            @Override
            public void onItemLongClick(View view, int postion) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Groups the pictures of MediaStore by folder (bucket). The first entry, with no bucket id,
     * stands for all pictures.
     */
    private void loadFolders() {
        folders.clear();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Map<String, ImageFolderBean> buckets = new LinkedHashMap<>();
        ImageFolderBean all = new ImageFolderBean();
        all.fileName = "en".equals(RunTimeManager.getInstance().getlanguage()) ? "Recent Photos" : "最近照片";
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                String bucketId = cursor.getString(1);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                if (all.pisNum == 0) {
                    all.path = path;
                }
                all.pisNum++;
                ImageFolderBean folder = buckets.get(bucketId);
                if (folder == null) {
                    folder = new ImageFolderBean();
                    folder.bucketId = bucketId;
                    folder.fileName = cursor.getString(2);
                    folder.path = path;
                    buckets.put(bucketId, folder);
                }
                folder.pisNum++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (all.pisNum > 0) {
            folders.add(all);
            folders.addAll(buckets.values());
        }
    }

    /**
     * The pictures picked in a folder go to the caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adapter != null) {
            adapter.setFirstCount(0);
        }
        if (requestCode == REQUEST_SELECT && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
