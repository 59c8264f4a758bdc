/*
 * Shows a read-only grid of images, loading each path with Glide over a placeholder. Taps are
 * reported to a show listener with the item position and an empty name. Unlike the input grid, it
 * holds the caller's list directly, and changeData swaps that reference instead of appending.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.ImageFolderBean;

import java.util.List;

public class GridViewShowImgAdapter extends BaseAdapter {
    private List<ImageFolderBean> list;
    private Context context;
    private ImageGridAdapter.OnShowImageListener onShowImageListener;


    public GridViewShowImgAdapter(Context context, List<ImageFolderBean> list) {
        this.context = context;
        // Kept by reference, so edits the caller makes to this list show up at the next redraw.
        this.list = list;
    }

    public void changeData(List<ImageFolderBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setOnShowImageListener(ImageGridAdapter.OnShowImageListener listener) {
        this.onShowImageListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row; convertView is not reused.
        View item = LayoutInflater.from(context).inflate(R.layout.image_show_item, null);
        ImageView imageView = (ImageView) item.findViewById(R.id.image_value);
        ImageFolderBean imageItem = list.get(position);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.guanjianzhanwei);
        Glide.with(context).load(imageItem.path).apply(options).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty string takes the place of the grid name that the input grid passes to
                // the same listener type.
                onShowImageListener.show(position, "");
            }
        });
        return item;
    }


    @Override
    public ImageFolderBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
