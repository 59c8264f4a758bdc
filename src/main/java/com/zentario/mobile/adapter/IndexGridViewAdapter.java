/*
 * Lays out feed attachment thumbnails and opens a full-screen pager when one is tapped. Cell size
 * depends on how many attachments there are: a single image wraps its content within two-thirds of
 * the screen width and half its height, while more images get square cells four-fifteenths of the
 * screen width wide. The cache file name and the download URL are both derived from each
 * FeedFile's fileid, and the same name is used to look up, save and later pass on each image.
 * initOptions runs in the constructor so options exists before the first getView.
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

import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.ImagePagerActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Grid of feed attachments. Images already cached under /ZentaRio/Chat/ load from disk; others are
 * downloaded and saved on first display.
 */
public class IndexGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<DynamicModel.FeedFile> list;

    private DisplayImageOptions options;
    private OnShowImageListener onShowImageListener;

    public IndexGridViewAdapter(Context context, List<DynamicModel.FeedFile> list) {
        this.context = context;
        this.list = list;
        initOptions();
    }

    public void setOnShowImageListener(
            OnShowImageListener onShowImageListener) {
        this.onShowImageListener = onShowImageListener;
    }

    public void changeData(List<DynamicModel.FeedFile> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // The list must not be null; neither the constructor nor changeData checks it.
        return list.size();
    }

    @Override
    public DynamicModel.FeedFile getItem(int position) {

        return list.get(position);
    }

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gridview_item, null);

			holder.imageView = (ImageView) convertView.findViewById(R.id.item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final DynamicModel.FeedFile file = list.get(position);
		ViewGroup.LayoutParams para = holder.imageView.getLayoutParams();

		// Example: on a screen 1080 px wide, a single image may grow to 720 px wide. With two or
		// more images, including four, each cell is 1080 * 4 / 15 = 288 px square.
		if (list.size() == 1) {
			para.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			para.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			holder.imageView.setMaxWidth(AppContext.screenW * 2 / 3);
			holder.imageView.setMaxHeight(AppContext.screenH / 2);
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		} else {
			if (list.size() == 4) {
				para.height = AppContext.screenW * 4 / 15;// 设置ImageView高度
				para.width = AppContext.screenW * 4 / 15;// 设置ImageView宽度
				holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				para.height = AppContext.screenW * 4 / 15;// 设置ImageView高度
				para.width = AppContext.screenW * 4 / 15;// 设置ImageView宽度
				holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}

		}
		holder.imageView.setLayoutParams(para);
		// The name is fileid + "." + contentType, the same name handed to the listener for saving
		// and placed in fileids for the pager.
		String fileName = file.fileid + "." + file.contentType;
		String pathS = Tools.getImagePath("/ZentaRio/Chat/");
		File fileChat = new File(pathS);
		// If mkdirs fails, the existence check below simply finds nothing and the image is
		// downloaded.
		if (!fileChat.exists()) {
			fileChat.mkdirs();
		}
		String imageStr = Tools.getImagePath("/ZentaRio/Chat/") + "/" + fileName;
		File files = new File(imageStr);
		if (files.exists()) {
			ImageLoader.getInstance().displayImage("file://" + imageStr,
					holder.imageView, options);
		} else {
			// A new listener is made for each download and carries this file's name and folder, so
			// onLoadingComplete knows where to save the bitmap.
			AnimateFirstDisplayListener animateFirstListener = new AnimateFirstDisplayListener(
					fileName, "/ZentaRio/Chat/");
			// The URL is the server base plus the image path, the file id and "&binding=" with
			// AppContext.binding. The click handler repeats the same formula, so both places must
			// change together.
			String url = UrlTools.url + UrlTools.imgurlseeOld + file.fileid
					+ "&binding=" + AppContext.binding;
			ImageLoader.getInstance().displayImage(url, holder.imageView,
					options, animateFirstListener);
		}
		holder.imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

								// The arrays are rebuilt from the current list at tap time, so
								// they reflect any list set by changeData. The URLs always point
								// at the server, even for images already cached on disk.
								String[] urlds = new String[list.size()];
						        String[] fileids = new String[list.size()];
						        for (int i=0;i< list.size(); i++) {
						        	urlds[i]=UrlTools.url + UrlTools.imgurlseeOld + list.get(i).fileid + "&binding=" + AppContext.binding;
						        	fileids[i]=list.get(i).fileid+"."+list.get(i).contentType;
						        }
						        imageBrower(position, urlds,fileids);
			}
		});

		return convertView;
	}

    class ViewHolder {
        private ImageView imageView;
    }

    public void initOptions() {

        // resetViewBeforeLoading matters here because cells are recycled through the ViewHolder;
        // without it, the previous image would stay visible until the new one loads. RGB_565 has
        // no alpha channel, so transparent images lose their transparency.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.chat_loading) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.chat_loading)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.chat_loading) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翘曲）
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)// 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                .resetViewBeforeLoading(true)// 加载前重置视图
                .displayer(new FadeInBitmapDisplayer(100))// 是否图片加载好后渐入的动画时间
                .build();// 构建完成
    }
    public interface OnShowImageListener {
        void show(int position);
    }
    /**
     * URLs go under "image_urls", file names under "FeedFiles" and the start index under
     * "image_index"; ImagePagerActivity must read these same keys. FLAG_ACTIVITY_NEW_TASK is not
     * set, so the context passed to the constructor should be an Activity.
     */
    private void imageBrower(int position, String[] urls,String[] Feedid) {
    	 Intent intent = new Intent(context, ImagePagerActivity.class);
         // 图片url,图片名字,为了得到原始的图片名字，需要传到其它activity
         intent.putExtra("image_urls", urls);
         intent.putExtra("FeedFiles", Feedid);
         intent.putExtra("image_index", position);
         context.startActivity(intent);
    }
    /**
     * Saves a downloaded bitmap as id inside path, but only the first time its URI completes in
     * this process. The static list then marks the URI as displayed, so a later load of the same
     * URI neither fades nor saves again.
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

    	 private String id;
         private String path;
         public AnimateFirstDisplayListener(String id, String path){
        	 this.id=id;
        	 this.path=path;
         }

        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                Bitmap loadedImage) {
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
