/*
 * Feeds a grid of picked images followed by two control cells: an add cell, then a minus cell that
 * switches the grid into delete mode. In delete mode each image cell shows a delete badge and both
 * control cells are hidden. Tapping add leaves delete mode and calls the add listener. Deletes,
 * adds and image taps go to listeners set through three setters, and every getView call asks the
 * open SendTimeLineActivity, if any, to update its save state.
 */
package com.zentario.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.util.photo.Util;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class AddmicroPostGridviewAdapter extends BaseAdapter {
	/**
	 * Turned on by the minus cell and off by the add cell, and also set directly through
	 * setDeleteModel; each change redraws the grid.
	 */
	private boolean isInDeleteMode;
	private List<AddImageInfo> list;
	private Context context;

	private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();

	public AddmicroPostGridviewAdapter(Context context, List<AddImageInfo> list) {
		isInDeleteMode = false;
		this.context = context;
		this.list = list;
	}

	public void changeData(List<AddImageInfo> list){
		this.list = list ;
		notifyDataSetChanged();
	}

	public void setDeleteModel(boolean flag) {
		isInDeleteMode = flag;
		notifyDataSetChanged();
	}

	// 删除图片
	public interface OndeleteListener {
		public void delete(int postion);
	}

	private OndeleteListener ondeleteListener;

	public void setOndeleteListener(OndeleteListener ondeleteListener) {
		this.ondeleteListener = ondeleteListener;
	}

	// 添加图片
	public interface OnAddImageListener {
		public void add();
	}

	private OnAddImageListener onAddImageListener;

	public void setOnAddImageListener(OnAddImageListener onAddImageListener) {
		this.onAddImageListener = onAddImageListener;
	}

	//显示图片
	public interface OnShowImageListener{
		public void show(int position);
	}

	private OnShowImageListener onShowImageListener;

	public void setOnShowImageListener(OnShowImageListener onShowImageListener) {
		this.onShowImageListener = onShowImageListener;
	}

	@Override
	public int getCount() {
		// Two extra cells follow the images. With 3 images the count is 5: positions 0 to 2 are
		// images, 3 is add and 4 is minus.
		return list.size() + 2;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		if(convertView == null){
			convertView = inflater.inflate(R.layout.image_grid_item, null);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.image_grid_item_img);
		ImageView deteletView = (ImageView) convertView.findViewById(R.id.badge_delete);
		FrameLayout fra = (FrameLayout) convertView.findViewById(R.id.addphoto);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each cell is a square of a quarter of screenW minus 15; with screenW 1080 that is 255.
		params.height = AppContext.screenW/4 - 15;
		params.width = AppContext.screenW/4 - 15;
		fra.setLayoutParams(params);


		if(isInDeleteMode){
			deteletView.setVisibility(View.VISIBLE);
		}else{
			deteletView.setVisibility(View.GONE);
		}

		// The delete listener is attached to every cell, but the badge is visible only in delete
		// mode and is hidden again for the add cell.
		deteletView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ondeleteListener.delete(position);
			}
		});

		if (position == getCount() - 1) {
			iv.setImageResource(R.drawable.em_smiley_minus_btn);
			// The minus cell is hidden when there is nothing to delete or when delete mode is
			// already on.
			if(list == null || list.size() == 0 || isInDeleteMode ){
				convertView.setVisibility(View.GONE);
			}else{
				convertView.setVisibility(View.VISIBLE);
			}
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					isInDeleteMode = true;
					notifyDataSetChanged();
				}
			});
		} else if (position == getCount() - 2) {
			iv.setImageResource(R.drawable.em_smiley_add_btn);
			deteletView.setVisibility(View.GONE);

			if(isInDeleteMode ){
				convertView.setVisibility(View.GONE);
			}else{
				convertView.setVisibility(View.VISIBLE);
			}

			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Leaves delete mode before asking for a new image.
					isInDeleteMode = false;
					notifyDataSetChanged();
					onAddImageListener.add();
				}
			});
		} else {

			final AddImageInfo info = list.get(position);
			convertView.setVisibility(View.VISIBLE);
			// Load errors from the image loader are printed and skipped; the BitmapUtils call
			// below then loads the same path into the same view.
			try {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://"+info.getImagePath(), iv, Constants.qiandao_image, animateFirstListener);
			}catch (Exception e){
				e.printStackTrace();
			}
			BitmapUtils bitmapUtils= new BitmapUtils(context);
			bitmapUtils.display(iv,info.getImagePath());
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					onShowImageListener.show(position);

				}
			});

		}
		// Runs on every getView call, so the activity's save state is re-evaluated whenever the
		// grid redraws.
		if(SendTimeLineActivity.instances!=null){
			SendTimeLineActivity.instances.setSaveEnable();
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


}
