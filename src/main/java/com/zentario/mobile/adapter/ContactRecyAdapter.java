/*
 * Drives the load-more footer of a list built on CustomerRecycleAdapter. setLoadingStatus switches
 * the footer between three states: status 0 shows a spinning icon with loading text, 1 hides it,
 * and 2 shows a no-more-data text. bindSectionFooterView asks itemClickAndMoreListener for the
 * next page. The two methods share the isfinish flag: status 2 sets it so that footer binds stop
 * requesting pages, and setIsfinish can clear it again.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.zentario.mobile.R;

public class ContactRecyAdapter extends CustomerRecycleAdapter {

    /**
     * True once status 2 has been reported; bindSectionFooterView reads it to suppress further
     * load-more requests.
     */
    private boolean isfinish = false;

    public ContactRecyAdapter(Context context) {
        super(context);
    }

    @Override
    public void setLoadingStatus(int mLoadingStatus) {
        // Until a footer holder exists there is nothing to update, so the status is dropped rather
        // than stored.
        if (mFooterViewHolder == null) {
            return;
        }
        // A new rotation is loaded on every call, and the linear interpolator keeps its speed
        // constant through each turn.
        Animation rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.refresh_rotate_anim);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // Any value other than 0, 1 or 2 leaves the footer as it is.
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
                // This is set first, so later footer binds skip the load-more request.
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
                // Idle hides both the icon and the text, unlike status 2, which keeps the text
                // visible.
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview.setVisibility(View.GONE);
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterTextView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void bindSectionFooterView() {
        // Each footer bind made while not finished issues one load-more request through the
        // listener.
        if (!isfinish) {
            itemClickAndMoreListener.onRecyLoadMore();

        }
    }

    /**
     * Passing false lets footer binds request pages again after status 2 had stopped them.
     */
    public void setIsfinish(boolean isfinish) {
        this.isfinish = isfinish;
    }
}
