/*
 * Caches the child views of one inflated list-row layout so an adapter can bind data by view id
 * without searching the view tree on every bind. get reuses the holder stored in a recycled row's
 * tag, or inflates a new row and tags it with a fresh holder. getView resolves each id through
 * findViewById once and keeps the result in a SparseArray. Each setter fetches its view through
 * getView, casts it to the widget type it needs and returns the holder, so calls can be chained.
 */
package com.zentario.cloudframe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ViewHolder
{
	/**
	 * Maps a view id to the view found under mConvertView; an id that findViewById misses is
	 * stored as null, so the next call searches for it again.
	 */
	private SparseArray<View> mViews;
	private View mConvertView;

	private Context mContext;

	private int mPostion;

	private ViewHolder(Context context, ViewGroup parent, int layoutId,
			int position)
	{
		this.mContext = context;
		this.mPostion = position;
		this.mViews = new SparseArray<View>();
		// With a parent and attachToRoot false, the root gets the parent's layout params but is
		// left for the list to attach.
		mConvertView = LayoutInflater.from(mContext).inflate(layoutId, parent,
				false);
		// setTag
		mConvertView.setTag(this);
	}

	/**
	 * 拿到一个ViewHolder对象
	 * 
	 * @param context
	 * @param convertView
	 * @param parent
	 * @param layoutId
	 * @param position
	 * @return
	 */
	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position)
	{

		// A null convertView means there is no recycled row, so a new one is inflated; otherwise
		// the tag must hold a ViewHolder set by the constructor, and layoutId is ignored.
		if (convertView == null)
		{
			return new ViewHolder(context, parent, layoutId, position);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// Only the position is refreshed; cached views keep whatever the previous bind set, so
		// every field must be set again.
		holder.mPostion = position;
		return holder;
	}

	/**
	 * 拿到一个ViewHolder对象
	 * 
	 * @param context
	 * @param convertView
	 * @param parent
	 * @param layoutId
	 * @param position
	 * @return
	 */
	public static ViewHolder getg(Context context, View convertView,
			ViewGroup parent, int layoutId, int position)
	{

		// Always inflates a new row and ignores convertView, so nothing is recycled and each call
		// costs a layout inflation.
		return new ViewHolder(context, parent, layoutId, position);

	}

	public View getConvertView()
	{
		return mConvertView;
	}

	/**
	 * 通过控件的Id获取对于的控件，如果没有则加入views
	 * 
	 * @param viewId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId)
	{
		// For example, two getView calls with the same id run findViewById only once; a view of
		// the wrong type fails with ClassCastException where the caller assigns it.
		View view = mViews.get(viewId);
		if (view == null)
		{
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setMovementMethod(int viewId, MovementMethod method)
	{
		TextView view = getView(viewId);
		view.setMovementMethod(method);
		return this;
	}

	public ViewHolder setText(int viewId, String text)
	{
		// Null or empty text clears the view, so a recycled row shows no earlier text.
		if (TextUtils.isEmpty(text))
		{
			text = "";
		}
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolder setText(int viewId, int Str)
	{
		TextView view = getView(viewId);
		view.setText(Str);
		return this;
	}

	public ViewHolder setText(int viewId, SpannableStringBuilder text)
	{
		// Unlike the String overload, null or empty spannable text returns early and leaves the
		// view's earlier text in place.
		if (TextUtils.isEmpty(text))
		{
			return this;
		}
		TextView view = getView(viewId);
		view.setText(text, TextView.BufferType.SPANNABLE);
		return this;
	}

	public ViewHolder setTextcolor(int viewId, int color)
	{
		TextView view = getView(viewId);
		view.setTextColor(color);
		return this;
	}

	public ViewHolder setTextLine(int viewId, int line)
	{
		// Zero leaves the view's current line count unchanged.
		if (line == 0)
		{
			return this;
		}
		TextView view = getView(viewId);
		view.setLines(line);
		return this;
	}

	public ViewHolder setText(int viewId, String text, String hint_str)
	{
		// Null or empty text shows hint_str as the actual text, not as the TextView hint.
		if (TextUtils.isEmpty(text))
		{
			text = hint_str;
		}
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public LinearLayout GetViewForId(int viewId)
	{
		// The result is cast to LinearLayout, so an id of any other view type throws
		// ClassCastException.
		return getView(viewId);
	}

	public ViewHolder setSrc(int viewId, int src)
	{
		ImageView view = getView(viewId);
		view.setImageResource(src);
		return this;
	}

	public ViewHolder setSrcInter(int viewId, String path)
	{
		ImageView view_img = getView(viewId);
		// Universal Image Loader loads path asynchronously with the options from
		// ImageLoaderUtils_circle.
		ImageLoader.getInstance().displayImage(path, view_img,
				ImageLoaderUtils_circle.MyDisplayImageOptions());
		return this;
	}

	public ViewHolder setBg(int viewId, int resId)
	{
		View view = getView(viewId);
		view.setBackgroundResource(resId);
		return this;
	}

	public ViewHolder setVisibility(int viewId, int visible)
	{
		View view = getView(viewId);
		view.setVisibility(visible);
		return this;
	}

	public ViewHolder setImageBitmap(int viewId, Bitmap bm)
	{
		ImageView view = getView(viewId);
		view.setImageBitmap(bm);
		return this;
	}


	public ViewHolder setwidth(int viewId, int width)
	{
		TextView view = getView(viewId);
		// The width is a minimum in ems, not pixels; for example 4 makes the view at least four
		// ems wide.
		view.setMinEms(width);
		return this;
	}


     public ViewHolder setCheckbox(int viewId, boolean isch)
     {
        CheckBox check= getView(viewId);
        check.setChecked(isch);
        // Disabling after setting the state means the box only displays the value and the user
        // cannot toggle it.
        check.setEnabled(false);
        return this;
     }

	public int getPostion()
	{
		// Returns the position passed to the latest get or getg call that produced this holder.
		return mPostion;
	}
}
