/*
 * Backs a grid of picked images that reports user actions through listener interfaces the host
 * sets. When the constructor flag is true, the grid gets one extra trailing cell with a camera
 * icon; tapping it calls the show listener with status "end". Each image cell loads its picture
 * from the stored local path through ImageLoader. It also shows a delete badge that reports its
 * position to the delete listener, and it reports taps to the show listener with an empty status.
 * The listeners are called without null checks, so they must be set before the user can tap.
 * changeData swaps the list and redraws.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.util.photo.Util;
import com.zentario.mobile.widget.CustomRoundAngleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	private Context context;
	private List<AddImageInfo> list;
	private OndeleteListener ondeleteListener;
	private OnAddImageListener onAddImageListener;
	private OnShowImageListener onShowImageListener;
	/**
	 * This listener comes from the photo Util class, not from the nested
	 * AnimateFirstDisplayListener declared below.
	 */
	private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
	private boolean imgMust = false;

	public ImageGridAdapter(Context context, List<AddImageInfo> list, boolean m) {
		this.context = context;
		this.list = list;
		this.imgMust = m;
	}

	public void changeData(List<AddImageInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// 加一个（添加图片按钮）
		//必填状态下添加图片按钮
		if (imgMust) {
			// The extra cell's index equals list.size(), so getItem must not be called for it.
			return list.size() + 1;
		} else {
			return list.size();
		}
	}

	/**
	 * 删除图片接口
	 */
	public void setOndeleteListener(OndeleteListener ondeleteListener) {
		this.ondeleteListener = ondeleteListener;
	}

	/**
	 * 添加图片接口
	 */
	public void setOnAddImageListener(OnAddImageListener onAddImageListener) {
		this.onAddImageListener = onAddImageListener;
	}

	/**
	 * 浏览图片接口
	 */
	public void setOnShowImageListener(OnShowImageListener onShowImageListener) {
		this.onShowImageListener = onShowImageListener;
	}

	public interface OndeleteListener {
		void delete(int position, String status);
	}

	public interface OnAddImageListener {
		void add();
	}

	public interface OnShowImageListener {
		void show(int position, String status);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views are recycled, but every branch below resets the image, badge visibility and click
		// listener, so nothing from the previous position stays on the cell.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_editor_img, null);
		}

		CustomRoundAngleImageView imageView = (CustomRoundAngleImageView) convertView
				.findViewById(R.id.image_grid_item_img);
		ImageView btnImgdel = (ImageView) convertView.findViewById(R.id.badge_delete);
	
		// position is final, so each listener captures the index it was bound with.
		btnImgdel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ondeleteListener.delete(position, "");
			}
		});
			// With imgMust set, the last index is the camera cell. Without it, the last index is a
			// real image and is handled like the else branch.
			if (position == getCount() - 1) {
				if (imgMust) {
					// 如果选中必填，现实添加图片按钮
					imageView.setImageResource(R.drawable.ic_camera_gray);
					btnImgdel.setVisibility(View.INVISIBLE);
					imageView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							onShowImageListener.show(position, "end");
						}
					});
				}else{
					btnImgdel.setVisibility(View.VISIBLE);
					AddImageInfo addImageInfo = list.get(position);
					ImageLoader.getInstance().displayImage(
							"file://" + addImageInfo.getImagePath(), imageView,
							Constants.qiandao_image, animateFirstListener);
					imageView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							onShowImageListener.show(position, "");
						}
					});
				}
				
			} else {
				btnImgdel.setVisibility(View.VISIBLE);
				AddImageInfo addImageInfo = list.get(position);
				ImageLoader.getInstance().displayImage(
						"file://" + addImageInfo.getImagePath(), imageView,
						Constants.qiandao_image, animateFirstListener);
				imageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onShowImageListener.show(position, "");
					}
				});
			}

		return convertView;
	}

	@Override
	public AddImageInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * On the first successful load of a URI, the image fades in over 500 ms and the URI is
	 * recorded in a static synchronized list. That list is shared by every instance, so later
	 * displays of the same URI skip the fade.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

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
				}
			}
		}
	}
}
