/*
 * Shows a grid of picked images, loading each path through Glide over a placeholder, and lets the
 * user remove or open one. The adapter keeps its own copy of the items, so the delete icon changes
 * only that copy. It then reports the removed position, together with the name given at
 * construction, to the delete listener. The zhidu flag decides whether delete icons show: false
 * shows them, true hides them, and setzhidu redraws the grid at once. Taps on an image go to the
 * show listener with the same position and name.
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
import com.zentario.mobile.util.photo.Util;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class GridViewInputImgAdapter extends BaseAdapter {
    /**
     * Filled by addAll from the constructors and changeData, so removals here never touch the
     * caller's list.
     */
    private List<ImageFolderBean> list = new ArrayList<ImageFolderBean>();
    private ImageGridAdapter.OndeleteListener ondeleteListener;
    private Context context;
    private boolean zhidu;
    /**
     * Passed back with every delete and show callback so one listener can tell several grids
     * apart.
     */
    private String name;
    private ImageGridAdapter.OnAddImageListener onAddImageListener;
    private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
    private ImageGridAdapter.OnShowImageListener onShowImageListener;


    public GridViewInputImgAdapter(Context context, List<ImageFolderBean> list,String name) {
        this.context = context;
        this.list.addAll(list);
        this.name=name;
    }

    public GridViewInputImgAdapter(Context context, List<ImageFolderBean> list,boolean zhidu,String name) {
        this.context = context;
        this.list.addAll(list);
        this.zhidu=zhidu;
        this.name=name;
    }
    public void setzhidu(boolean zhidu){
        this.zhidu=zhidu;
        notifyDataSetChanged();

    }
    /**
     * Appends rather than replaces: calling it with two items on a grid of three leaves five.
     */
    public void changeData(List<ImageFolderBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setOndeleteListener(ImageGridAdapter.OndeleteListener ondeleteListener){
        this.ondeleteListener=ondeleteListener;
    }
    public void setOnAddImageListener(ImageGridAdapter.OnAddImageListener onAddImageListener){
        this.onAddImageListener=onAddImageListener;
    }

    public void setOnShowImageListener(ImageGridAdapter.OnShowImageListener listener){
        this.onShowImageListener=listener;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is ignored, so every row gets fresh
        // click handlers bound to its own position.
        View item = LayoutInflater.from(context).inflate(R.layout.image_push_item, null);
        ImageView imageView = (ImageView) item.findViewById(R.id.image_value);
        ImageView deleteimg = (ImageView) item.findViewById(R.id.deleteimg);
        ImageFolderBean imageItem = list.get(position);
        if (zhidu==false){
            deleteimg.setVisibility(View.VISIBLE);
            deleteimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was built; notifyDataSetChanged
                    // below rebuilds every row, so the captured positions match the shrunk list
                    // again.
                    list.remove(position);
                    if (ondeleteListener!=null){
                        ondeleteListener.delete(position,name);
                    }

                    notifyDataSetChanged();
                }
            });

        }else {
            deleteimg.setVisibility(View.GONE);

        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.guanjianzhanwei);
        // The placeholder shows until Glide finishes loading the path.
        Glide.with(context).load(imageItem.path).apply(options).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShowImageListener!=null){
                    onShowImageListener.show(position,name);
                }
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
