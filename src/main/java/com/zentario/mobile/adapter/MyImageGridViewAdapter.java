/*
 * Binds a feed item's attached images into grid cells, sizing each cell by how many images there
 * are. An image is shown from a local cache folder when its file already exists there, and is
 * otherwise downloaded from the server. The first successful download of a URI is faded in and
 * written into that folder, so later rows can read it from disk. Tapping any cell opens
 * ImagePagerActivity with the URLs and file names of every image in the list and the tapped index.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zentario.cloudframe.model.DynamicModel.FeedFile;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.view.activity.ImagePagerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 动态列表中图片列表的适配器
 *
 */
public class MyImageGridViewAdapter extends BaseAdapter {
    /**
     * The list is held by reference, not copied, and getCount calls size on it directly, so it
     * must be non-null before the grid asks for rows.
     */
    private Context context = null;
    private List<FeedFile> list = null;
    private OnShowImageListener onShowImageListener;

    public interface OnShowImageListener {
        void show(int position);
    }

    public void setOnShowImageListener(OnShowImageListener onShowImageListener) {
        this.onShowImageListener = onShowImageListener;
    }

    public MyImageGridViewAdapter(Context context, List<FeedFile> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps in a new image list and asks the grid to redraw, which also runs the one-image versus
     * square-cell sizing in getView again.
     */
    public void changeData(List<FeedFile> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public FeedFile getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled cell reuses the holder kept in its tag. Its size, scale type, image and click
     * handler are set again on every call, because the cell still carries the previous image's
     * settings.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
            holder.gridImage = (ImageView) convertView.findViewById(R.id.item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FeedFile item = list.get(position);
        ViewGroup.LayoutParams params = holder.gridImage.getLayoutParams();
        // A single image keeps its own size, capped at two thirds of the screen width and half its
        // height. Any other count gets square cells of 4/15 of the screen width, cropped to fill;
        // on a 1080 px wide screen that is 1080 * 4 / 15 = 288 px.
        if (list.size() == 1) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.gridImage.setMaxWidth(AppContext.screenW * 2 / 3);
            holder.gridImage.setMaxHeight(AppContext.screenH / 2);
            holder.gridImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (list.size() == 4) {
            params.height = AppContext.screenW * 4 / 15;
            params.width = AppContext.screenW * 4 / 15;
            holder.gridImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            params.height = AppContext.screenW * 4 / 15;
            params.width = AppContext.screenW * 4 / 15;
            holder.gridImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.gridImage.setLayoutParams(params);
        String id = item.fileid;
        // The cache file name is the file id with the content type as its extension, so id abc
        // with type jpg gives abc.jpg. The same name is used for the save after download and in
        // the arrays passed to the image browser.
        String filename = id + "." + item.contentType;
        // Creates the cache folder up front so the save after download has a directory to write
        // into.
        String path = Tools.getImagePath("/ZentaRio/Chat/");
        LogUtils.d("bug", "path当前值" + path);
        File filep = new File(path);
        if (!filep.exists()) {
            filep.mkdirs();
        }
        String filePath = Tools.getImagePath("/ZentaRio/Chat/") + "/" + filename;
        LogUtils.d("bug", "图片路径" + filePath);
        File file = new File(filePath);
        if (file.exists()) {
            ImageLoader.getInstance().displayImage("file://" + filePath, holder.gridImage, Constants.chater_index_option_image);
        } else {
            AnimateFirstDisplayListener listener = new AnimateFirstDisplayListener(filename, "/ZentaRio/Chat/");
            String url = UrlTools.url + UrlTools.imgurlseeOld + id + "&binding=" + AppContext.binding;
            ImageLoader.getInstance().displayImage(url, holder.gridImage, Constants.Index_options, listener);
        }
        // 需要另存为字符串数组传递给图片浏览器
        holder.gridImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The arrays are rebuilt from the current list on every tap, so they match the
                // list at click time. The tapped cell's position becomes the starting index in the
                // browser.
                String img[] = new String[list.size()];
                String FeedFiles[] = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    img[i] = UrlTools.url + UrlTools.imgurlseeOld + list.get(i).fileid + "&binding=" + AppContext.binding;
                    FeedFiles[i] = list.get(i).fileid + "." + list.get(i).contentType;
                }
                imageBrower(position, img, FeedFiles);
            }
        });
        return convertView;
    }

    /**
     * Both arrays are index-aligned with the list and travel as extras under image_urls and
     * FeedFiles, with the start index under image_index.
     */
    private void imageBrower(int position, String[] urls, String[] FeedFiles) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("FeedFiles", FeedFiles);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    class ViewHolder {
        private ImageView gridImage;
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * This static list is shared by every listener instance, so a URI is animated and saved
         * only on its first successful load in the process. The synchronized wrapper locks each
         * single contains or add call.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
        private String id;
        private String path;

        public AnimateFirstDisplayListener(String id, String path) {
            this.id = id;
            this.path = path;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap leaves nothing to animate or save, so the call does nothing.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                    ImageUtils.saveImage(path, id, loadedImage);
                }
            }
        }
    }
}
