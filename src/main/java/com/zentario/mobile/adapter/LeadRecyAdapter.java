/*
 * Drives the load-more footer of a recycler list and asks for the next page when the footer is
 * bound. setLoadingStatus switches the inherited footer holder between a spinning loading state, a
 * hidden state and a no-more-data message. Status 2 also sets isfinish, which stops
 * bindSectionFooterView from asking for more until setIsfinish(false) clears it.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.zentario.mobile.R;

public class LeadRecyAdapter  extends CustomerRecycleAdapter{
    /**
     * True once no more data remains; blocks further load-more requests.
     */
    private boolean isfinish = false;

    public LeadRecyAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void setLoadingStatus(int currentStatus) {
        // Nothing to update until the footer holder exists.
        if (null == mFooterViewHolder) {
            return;
        }
        // A new rotation animation with even speed is built on each call for the loading spinner.
        Animation loadingAnim = AnimationUtils.loadAnimation(mContext, R.anim.refresh_rotate_anim);
        LinearInterpolator lir = new LinearInterpolator();
        loadingAnim.setInterpolator(lir);
        switch (currentStatus) {
            // Status 0 is loading: spinner and loading text visible, and the spinner starts
            // rotating.
            case 0:
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview.setVisibility(View.VISIBLE);
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterTextView.setVisibility(View.VISIBLE);
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterTextView.setText(mContext.getString(R.string.cube_views_load_more_loading));
                if (loadingAnim != null && !loadingAnim.hasStarted()) {
                    mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview.startAnimation(loadingAnim);
                }
                break;
            // Status 1 stops the spinner and hides the whole footer.
            case 1:
                if (loadingAnim != null && mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview != null) {
                    mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview.clearAnimation();
                }
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview.setVisibility(View.GONE);
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterTextView.setVisibility(View.GONE);
                break;
            // Status 2 marks the end of data and shows the no-more text without the spinner.
            case 2:
                isfinish = true;
                if (loadingAnim != null && mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview != null) {
                    mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview.clearAnimation();
                }
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterImageview.setVisibility(View.GONE);
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterTextView.setVisibility(View.VISIBLE);
                mFooterViewHolder.cubeViewsLoadMoreDefaultFooterTextView.setText(mContext.getString(R.string.cube_views_load_more_loaded_no_more));
                break;
            // Any other status leaves the footer as it is.
            default:
                break;
        }
    }

    @Override
    protected void bindSectionFooterView(){
        //处理加载更多
        if (!isfinish) {
            // Asks the inherited listener for the next page whenever the footer is bound and the
            // list is not marked finished.
            itemClickAndMoreListener.onRecyLoadMore();
        }
    }

    /**
     * Call with false to re-enable loading, for example after a refresh starts a new list.
     */
    public void setIsfinish(boolean isfinish) {
        this.isfinish = isfinish;
    }
}
