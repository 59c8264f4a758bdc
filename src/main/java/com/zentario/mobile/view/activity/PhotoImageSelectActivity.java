/*
 * Reads the images of one MediaStore bucket, or of all buckets, into a grid and keeps the picked
 * ones in a separate list whose order is the pick order. A tap toggles a picture in that list
 * within maxCount, then redraws the grid's order marks and the count on the confirm button; in
 * single mode the first tap returns at once. returnSelected stamps each picked bean with its index
 * and sends the list back as the activity result. The title comes from a static field that init
 * reads, so setTitleText must run before the new activity is created.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: the pictures of one folder ("bucketId"; none for all pictures), newest first, in a
 * grid. Taps pick up to "max_num" pictures; the right title button hands them back under "list"
 * (ImageFolderBean with path and imageID) with RESULT_OK. With "single" a tap hands its picture
 * back at once.
 */
public class PhotoImageSelectActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    /** title of the next grid, set by the folder list before it starts one */
    private static String titleText;

    private ZentaRioTitleBar headerbar;
    private final List<ImageFolderBean> images = new ArrayList<>();
    /**
     * The picked beans are the same objects as in images, so contains, remove and indexOf find
     * them; a bean's position in this list plus 1 is the number shown on its cell.
     */
    private final List<ImageFolderBean> selected = new ArrayList<>();
    private GridAdapter adapter;
    /**
     * 9 when the caller gives no max_num; the folder list passes in its own remaining count.
     */
    private int maxCount = 9;
    private boolean isSingle = false;

    public static void startPhotoSelectGridActivity(Activity activity, String bucketId, boolean isSingle, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, PhotoImageSelectActivity.class);
        intent.putExtra("bucketId", bucketId);
        intent.putExtra("single", isSingle);
        intent.putExtra("max_num", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void setTitleText(String title) {
        titleText = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_image_select;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        maxCount = getIntent().getIntExtra("max_num", 9);
        isSingle = getIntent().getBooleanExtra("single", false);
        headerbar = findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        // The static title is read once here; null shows an empty title.
        headerbar.setTitle(titleText == null ? "" : titleText);
        GridView gridView = findViewById(R.id.photo_grid);
        // Loaded before the adapter is created, so the first layout already has every picture.
        loadImages(getIntent().getStringExtra("bucketId"));
        adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageFolderBean bean = images.get(position);
                if (isSingle) {
                    // Single mode ignores maxCount and any earlier picks: only the tapped picture
                    // is returned.
                    selected.clear();
                    selected.add(bean);
                    returnSelected();
                    return;
                }
                // A second tap unpicks a picture and renumbers the later picks; with picks A, B
                // and C, unpicking A makes B show 1 and C show 2.
                if (selected.contains(bean)) {
                    selected.remove(bean);
                } else if (selected.size() >= maxCount) {
                    Toast.makeText(PhotoImageSelectActivity.this, "最多选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    selected.add(bean);
                }
                adapter.notifyDataSetChanged();
                updateTitleButton();
            }
        });
        // Sets the first label with zero picks, such as "(0/9)" after the confirm text.
        updateTitleButton();
    }

    private void updateTitleButton() {
        // Single mode has no confirm step, so the button text is left as it is.
        if (isSingle) {
            return;
        }
        headerbar.setRightText(getString(R.string.queding) + "(" + selected.size() + "/" + maxCount + ")");
    }

    private void loadImages(String bucketId) {
        images.clear();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // An empty or missing bucketId queries every image; otherwise the bucket id is bound as a
        // selection argument.
        String selection = TextUtils.isEmpty(bucketId) ? null : MediaStore.Images.Media.BUCKET_ID + "=?";
        String[] args = TextUtils.isEmpty(bucketId) ? null : new String[]{bucketId};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, args,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows without a file path are skipped and get no position.
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                ImageFolderBean bean = new ImageFolderBean();
                bean.imageID = cursor.getString(0);
                bean.path = path;
                bean.bucketId = bucketId;
                // position is this picture's index in images.
                bean.position = images.size();
                images.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void returnSelected() {
        // selectPosition records pick order, with 0 for the first picture picked.
        for (int i = 0; i < selected.size(); i++) {
            selected.get(i).selectPosition = i;
        }
        Intent data = new Intent();
        // A new ArrayList goes in as a Serializable under "list", the key the folder list passes
        // on to its own caller.
        data.putExtra("list", (Serializable) new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // With nothing picked the confirm button does nothing and the screen stays open.
        if (!selected.isEmpty()) {
            returnSelected();
        }
    }

    /**
     * Square cells; a picked picture shows its order number in the corner.
     */
    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageFolderBean getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A non-null convertView is always a cell built below, so the cast holds, and its
            // children are read by index: 0 is the image and 1 the mark.
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PhotoImageSelectActivity.this);
                // The height is a third of the grid width, so 1080 px gives 360 px; before the
                // grid is measured its width is 0 and the cell wraps its content.
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView image = new ImageView(PhotoImageSelectActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(PhotoImageSelectActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setGravity(Gravity.CENTER);
                mark.setBackgroundColor(0xFF407CFF);
                // The mark is 60 by 60 pixels, pinned to the top right corner.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(60, 60, Gravity.TOP | Gravity.RIGHT);
                cell.addView(mark, lp);
            }
            ImageFolderBean bean = getItem(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            ImageLoader.getInstance().displayImage("file://" + bean.path, image);
            // indexOf gives the pick order, so the first picture picked shows 1 and an unpicked
            // one hides its mark.
            int index = selected.indexOf(bean);
            if (index >= 0) {
                mark.setVisibility(View.VISIBLE);
                mark.setText(String.valueOf(index + 1));
            } else {
                mark.setVisibility(View.GONE);
            }
            return cell;
        }
    }
}
