/*
 * Controls the load-more footer for a list on CustomerRecycleAdapter. setLoadingStatus maps status
 * 0 to a rotating icon with loading text, 1 to a hidden footer and 2 to a no-more-data message.
 * bindSectionFooterView requests the next page from itemClickAndMoreListener. The isfinish flag
 * links the two: status 2 sets it to stop further requests, and setIsfinish can reset it.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.zentario.mobile.R;

public class CustomerRecyAdapter extends CustomerRecycleAdapter {

    /**
     * Once true, footer binds stop asking the listener for more data.
     */
    private boolean isfinish = false;

    public CustomerRecyAdapter(Context context) {
        super(context);
    }

    @Override
    public void setLoadingStatus(int mLoadingStatus) {
        // Without a footer holder the call returns at once, and the status is not kept for later.
        if (mFooterViewHolder == null) {
            return;
        }
        // A fresh animation is loaded per call; LinearInterpolator gives it an even rotation
        // speed.
        Animation rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.refresh_rotate_anim);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // Statuses outside 0, 1 and 2 change nothing.
        switch (mLoadingStatus) {
            // loading
            case 0:
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview.setVisibility(View.VISIBLE);
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterTextView.setVisibility(View.VISIBLE);
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterTextView.setText(mContext.getString(R.string.cube_views_load_more_loading));
                if (rotateAnimation != null && !rotateAnimation.hasStarted()) {
                    mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview.startAnimation(rotateAnimation);
                }
                break;
            // no more data
            case 2:
                // Setting the flag before the footer updates means later footer binds already skip
                // the load-more request.
                isfinish = true;
                if (rotateAnimation != null) {
                    if (mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview != null) {
                        mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview.clearAnimation();
                    }
                }
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview.setVisibility(View.GONE);
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterTextView.setVisibility(View.VISIBLE);
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterTextView.setText(mContext.getString(R.string.cube_views_load_more_loaded_no_more));
                break;
            // idle
            case 1:
                if (rotateAnimation != null) {
                    if (mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview != null) {
                        mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview.clearAnimation();
                    }
                }
                // Idle hides the text as well as the icon, while status 2 leaves the text shown.
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview.setVisibility(View.GONE);
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterTextView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void bindSectionFooterView() {
        // Each bind made before isfinish is set sends exactly one load-more request.
        if (!isfinish) {
            itemClickAndMoreListener.onRecyLoadMore();

        }
    }

    /**
     * Setting false re-enables load-more requests after a status 2 had disabled them.
     */
    public void setIsfinish(boolean isfinish) {
        this.isfinish = isfinish;
    }
}
