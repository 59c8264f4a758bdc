/*
 * Keeps a list of image paths for a grid and tracks which paths the user selected, toggling a path
 * in or out of mSelected. When the selection is already past its limit, selection is refused and
 * the listener is told the current size. The selection list is created empty in the constructor
 * and returned live by getSelectedItem.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.photo.Util;
import com.zentario.mobile.weight.viewgroup.CheckImage;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
	private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
	private List<String> mSelected = null;
	private List<String> mData = null;
	private OnMyItemListener mItemListener;
	/**
	 * The limit that select checks against mSelected.size().
	 */
	private int selectSize;

	private static class ViewHolder {
		public CheckImage image;

	}

	public PhotoGridAdapter(Context context, List<String> images, int selectSize) {

		this.mData = images;
		this.selectSize = selectSize;
		// Always starts empty. Nothing here fills it from outside.
		this.mSelected = new ArrayList<String>();

	}

	private boolean isSelected(String item) {
		return mSelected.contains(item);
	}

	/**
	 * Toggles the path: a selected one is removed, an unselected one is added. Equal strings count
	 * as the same item.
	 */
	private void select(String item) {
		// Once the size exceeds selectSize, the call returns early, so even a deselect is refused.
		// Only the listener hears about it.
		if (mSelected.size() > selectSize) {
			if (mItemListener != null) {
				mItemListener.onSelectedSizeOutBound(mSelected.size());
			}

			return;
		}

		if (isSelected(item)) {
			mSelected.remove(item);
			LogUtils.d("app", "删除:" + item);
		} else {
			mSelected.add(item);
			LogUtils.d("app", "新增:" + item);
		}
	}

	public void setItemListener(OnMyItemListener mItemListener) {
		this.mItemListener = mItemListener;
	}

	/**
	 * Returns the live list rather than a copy.
	 */
	public List<String> getSelectedItem() {
		return mSelected;
	}

	public interface OnMyItemListener {
		void onSelectedSizeOutBound(int selectSize);
	}

	@Override
	public int getCount() {
		// A null or empty list both give a count of zero.
		if(mData !=null && mData.size()!=0){
			return mData.size();
		}
		return 0;
	}

	@Override
	public String getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		return null;
	}

}
