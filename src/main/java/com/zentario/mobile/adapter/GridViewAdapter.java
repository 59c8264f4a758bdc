/*
 * Builds each cell in code as a FrameLayout holding a cropped image and a corner toggle, reusing
 * cells through Holder. On each bind the cell loads its photo from a local path and sets the
 * toggle from the selected list. It then attaches a listener that reports toggle changes to
 * OnItemClickListener with the position and path. The adapter only reads mSelected, so the
 * listener's owner must update it for the ticks to persist on redraw.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.util.photo.Util;

import java.util.List;

/**
 * The photo picker's grid: each cell is a photo with a toggle in its corner, on while the photo
 * is among the selected ones; a change of the toggle goes to the OnItemClickListener with the
 * photo's path.
 */
public class GridViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mPhotos;
    private final List<String> mSelected;
    /**
     * May be null, in which case toggle changes are not reported.
     */
    private OnItemClickListener mListener;

    public GridViewAdapter(Context context, List<String> photos, List<String> selected) {
        this.mContext = context;
        this.mPhotos = photos;
        this.mSelected = selected;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mPhotos == null ? 0 : mPhotos.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // A cell is one third of the parent's width tall, which makes it square in a
            // three-column grid: a 1080-pixel grid gives 360-pixel cells. Before layout (width 0)
            // the cell wraps its content, and since the size is fixed at creation, a recycled cell
            // keeps it.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
            FrameLayout cell = new FrameLayout(mContext);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            holder.image = new ImageView(mContext);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(holder.image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder.toggle = new ToggleButton(mContext);
            holder.toggle.setTextOn("✓");
            holder.toggle.setTextOff("");
            // The 32dp box is turned into pixels; at a density of 3.0 it is 96 px.
            int box = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, mContext.getResources().getDisplayMetrics());
            cell.addView(holder.toggle, new FrameLayout.LayoutParams(box, box, Gravity.TOP | Gravity.END));
            convertView = cell;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final String path = mPhotos.get(position);
        Constants.imageLoader.displayImage("file://" + path, holder.image, Constants.image_display_options,
                new Util.AnimateFirstDisplayListener());
        // The old listener is removed before setChecked, so restoring the state of a reused cell
        // does not report a change for the photo it showed before.
        holder.toggle.setOnCheckedChangeListener(null);
        // A null selected list means no photo is ticked.
        holder.toggle.setChecked(mSelected != null && mSelected.contains(path));
        // The new listener captures this position and path, so every change names the photo the
        // cell shows now.
        holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mListener != null) {
                    mListener.onItemClick(holder.toggle, position, path, isChecked);
                }
            }
        });
        return convertView;
    }

    private static class Holder {
        ImageView image;
        ToggleButton toggle;
    }

    public interface OnItemClickListener {
        void onItemClick(ToggleButton toggleButton, int position, String path, boolean isChecked);
    }
}
