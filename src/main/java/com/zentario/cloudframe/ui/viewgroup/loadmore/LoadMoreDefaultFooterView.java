package com.zentario.cloudframe.ui.viewgroup.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.util.SaveTemporaryData;

/**
 * Footer shown under a list that pages in more data. It turns the container's load states into a
 * spinning image plus status text. onLoading starts the rotation. The other callbacks stop it and
 * hide the image, then choose the text. onLoadFinish may hide the whole footer, and the static
 * SaveTemporaryData.isShowFootView flag decides whether the extra footGroupView appears once no
 * pages remain.
 */
public class LoadMoreDefaultFooterView extends RelativeLayout implements LoadMoreUIHandler {


    private TextView mTextView;
    private ImageView imageView;
    /**
     * Hidden whenever a non-empty list reports that it has no more pages.
     */
    private LinearLayout llzwjl;
    /**
     * Shown after the last page only if SaveTemporaryData.isShowFootView is true when onLoadFinish
     * runs.
     */
    private LinearLayout footGroupView;
    private Animation operatingAnim;

    public LoadMoreDefaultFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.cube_views_load_more_default_footer, this);
        mTextView = (TextView) findViewById(R.id.cube_views_load_more_default_footer_text_view);
        imageView = (ImageView)findViewById(R.id.cube_views_load_more_default_footer_imageview);
        llzwjl = (LinearLayout) findViewById(R.id.dynamic_zwjl);
        footGroupView =(LinearLayout)findViewById(R.id.footGroupView);



        operatingAnim = AnimationUtils.loadAnimation(getContext(),  R.anim.refresh_rotate_anim);
        // A linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        setVisibility(VISIBLE);
        imageView.setVisibility(VISIBLE);
        mTextView.setVisibility(VISIBLE);
        mTextView.setText(R.string.cube_views_load_more_loading);
        // The shared animation object is started again on every load.
        if (operatingAnim != null) {
            imageView.startAnimation(operatingAnim);
        }
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // The animation is cleared only if it has actually started, so a finish without a prior
        // onLoading does nothing to the image.
        if (operatingAnim != null && operatingAnim.hasStarted() && imageView != null) {
            imageView.clearAnimation();
        }
        imageView.setVisibility(INVISIBLE);
        // Example: empty=false and hasMore=false with isShowFootView true shows the footer with
        // the no-more text, hides llzwjl and shows footGroupView.
        if (!hasMore) {
            setVisibility(VISIBLE);
            if(empty){
                // The non-empty branch below, onLoading and onWaitToLoadMore make the text visible
                // again.
                mTextView.setVisibility(INVISIBLE);
            }else {
                mTextView.setVisibility(View.VISIBLE);
                llzwjl.setVisibility(View.GONE);
                mTextView.setText(R.string.cube_views_load_more_loaded_no_more);
                footGroupView.setVisibility(GONE);
                // The flag is read on every call, so changing it affects only later finishes.
                if(SaveTemporaryData.isShowFootView) {
                    footGroupView.setVisibility(View.VISIBLE);
                }
                else{
                    footGroupView.setVisibility(GONE);
                }
            }
        } else {
            // While more pages remain, GONE removes the footer so it takes no space until the next
            // onLoading or onWaitToLoadMore.
            setVisibility(GONE);
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        setVisibility(VISIBLE);
        if (operatingAnim != null && operatingAnim.hasStarted() && imageView != null) {
            imageView.clearAnimation();
        }
        imageView.setVisibility(INVISIBLE);
        mTextView.setVisibility(VISIBLE);
        mTextView.setText(R.string.cube_views_load_more_click_to_load_more);
    }

    @Override
    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        // On error the spin stops and the footer asks for a tap to retry; errorCode and
        // errorMessage are not used here.
        if (operatingAnim != null && operatingAnim.hasStarted() && imageView != null) {
            imageView.clearAnimation();
        }
        imageView.setVisibility(INVISIBLE);
        // The visibility of the footer and of the text is not changed here, so both stay as the
        // previous state left them.
        mTextView.setText(R.string.cube_views_load_more_error);
    }

}
