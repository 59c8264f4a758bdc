/*
 * Shows a grid of images passed in as a serializable list under "listimgdata", with a count label
 * above it. Tapping an image opens a full-screen preview. The list is placed in the shared
 * PhotoImageSelectObservable before the preview starts, and only the tapped position is passed to
 * it.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.GridViewShowImgAdapter;
import com.zentario.mobile.adapter.ImageGridAdapter;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.observer.PhotoImageSelectObservable;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片资源目录具体图片列表
 */
public class ImageGridActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{

    ZentaRioTitleBar headerbar;
    GridView gridView;
    GridViewShowImgAdapter gridViewShowImgAdapter;
    List<ImageFolderBean> listimg = new ArrayList<ImageFolderBean>();
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar = (ZentaRioTitleBar)findViewById(R.id.headerbar);
        gridView = (GridView)findViewById(R.id.gridview_showimg);
        TextView numimg = (TextView)findViewById(R.id.numimg);
        headerbar.setTitle("图片");
        headerbar.setLeftImageResource(R.drawable.title_bar_back);
        headerbar.setOnTitleBarClickListener(this);
        // Replaces the empty list created at the field. When the extra is absent or empty, no
        // adapter is set and the count label keeps its layout text.
        listimg = (List<ImageFolderBean>) getIntent().getSerializableExtra("listimgdata");
        if(!ListUtils.isEmpty(listimg)){
            // For example, 12 images give "共12张图片".
            numimg.setText("共"+listimg.size()+"张图片");
            gridViewShowImgAdapter = new GridViewShowImgAdapter(ImageGridActivity.this,listimg);
            gridView.setAdapter(gridViewShowImgAdapter);
            gridViewShowImgAdapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                @Override
                public void show(int position, String path) {
                    // Set on every tap, so the shared selection holds this screen's full list
                    // before the preview is started.
                    PhotoImageSelectObservable.getInstance().setSelectImages(listimg);
                    PhotoPreviewImageActivity.startPreviewActivityNotRequest(ImageGridActivity.this, position);
                }
            });
        }

    }

    @Override
    public void onClickLeft(View v) {
        this.finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_grid;
    }
}
