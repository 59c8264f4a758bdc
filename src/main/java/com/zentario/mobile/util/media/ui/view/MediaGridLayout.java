/*
 * Builds a square grid cell around a thumbnail, a selection mark and a bottom label, and forwards
 * taps to a listener together with the bound item. ensureViews sets up the child views lazily on
 * the first bindMedia or getCheckView call. It reuses views from the inflated layout when their
 * ids and types match and makes them otherwise. bindMedia then loads the thumbnail with Glide and
 * sets the label for GIFs and videos.
 */
package com.zentario.mobile.util.media.ui.view;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zentario.mobile.R;
import com.zentario.mobile.util.media.ui.bean.FileItem;

/**
 * A square cell of the picture and video grid: the thumbnail, the selection mark in the top right
 * corner, and "GIF" or the video's length at the bottom. Taps on the picture and on the mark go
 * to the OnMediaGridClickListener. Its own views are taken from the layout (file_thumbnail,
 * check_view) or made when the layout has none.
 */
public class MediaGridLayout extends FrameLayout implements View.OnClickListener {

    private ImageView mThumbnail;
    private CheckView mCheckView;
    private TextView mLabel;
    /**
     * The item from the last bindMedia call; a tap before any bind passes null to the listener.
     */
    private FileItem mMedia;
    private OnMediaGridClickListener mListener;

    public MediaGridLayout(Context context) {
        this(context, null);
    }

    public MediaGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing the width spec as the height spec makes the height follow the width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // square cells
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    private void ensureViews() {
        // A set thumbnail marks the views as done, so the label is added and the listeners are set
        // only once.
        if (mThumbnail != null) {
            return;
        }
        View thumb = findViewById(R.id.file_thumbnail);
        View check = findViewById(R.id.check_view);
        // The instanceof tests also cover a missing id, where findViewById gives null, and then
        // fall back to a made view.
        if (thumb instanceof ImageView) {
            mThumbnail = (ImageView) thumb;
        } else {
            mThumbnail = new ImageView(getContext());
            mThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(mThumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (check instanceof CheckView) {
            mCheckView = (CheckView) check;
        } else {
            mCheckView = new CheckView(getContext());
            // A made mark sits in the top right corner with a 4dp margin.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            int m = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            lp.setMargins(m, m, m, m);
            addView(mCheckView, lp);
        }
        // The label is always made here, never taken from the layout, and it sits in the bottom
        // right corner.
        mLabel = new TextView(getContext());
        mLabel.setTextColor(0xffffffff);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLabel.setShadowLayer(2, 0, 0, 0xff000000);
        int p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mLabel.setPadding(p, p, p, p);
        addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mThumbnail.setOnClickListener(this);
        mCheckView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mThumbnail) {
            mListener.onThumbnailClicked(mThumbnail, mMedia);
        } else if (v == mCheckView) {
            mListener.onCheckViewClicked(mCheckView, mMedia);
        }
    }

    public void bindMedia(FileItem item) {
        ensureViews();
        mMedia = item;
        Glide.with(getContext()).load(item.getContentUri()).into(mThumbnail);
        // GIF is tested first, so an item that reports both GIF and video shows "GIF".
        if (item.isGif()) {
            mLabel.setVisibility(VISIBLE);
            mLabel.setText("GIF");
        } else if (item.isVideo()) {
            mLabel.setVisibility(VISIBLE);
            // formatElapsedTime takes seconds, so the duration is treated as milliseconds; 75000
            // gives "01:15".
            mLabel.setText(DateUtils.formatElapsedTime(item.duration / 1000));
        } else {
            mLabel.setVisibility(GONE);
        }
    }

    public FileItem getMedia() {
        return mMedia;
    }

    public CheckView getCheckView() {
        // Runs ensureViews so that the mark can be reached before any item is bound.
        ensureViews();
        return mCheckView;
    }

    public void setOnMediaGridClickListener(OnMediaGridClickListener listener) {
        mListener = listener;
    }

    public interface OnMediaGridClickListener {

        void onThumbnailClicked(ImageView thumbnail, FileItem item);

        void onCheckViewClicked(CheckView checkView, FileItem item);
    }
}
