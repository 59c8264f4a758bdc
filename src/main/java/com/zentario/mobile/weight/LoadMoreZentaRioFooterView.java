/*
 * Footer view that responds to load-more callbacks by changing the text of one label and showing
 * or hiding an icon and an explanation line. It inflates the same layout as EmptyLayout and reads
 * three children from it. The container drives it through onLoading, onLoadFinish,
 * onWaitToLoadMore and onLoadError. Each of these calls rewrites the label text.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreUIHandler;
import com.zentario.mobile.R;

public class LoadMoreZentaRioFooterView extends LinearLayout implements LoadMoreUIHandler {

    private TextView mTextView;
    private TextView mExplain;
    private ImageView mImageView;

    public LoadMoreZentaRioFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreZentaRioFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreZentaRioFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.views_load_zentario_footer, this);
        mTextView = (TextView) findViewById(R.id.no_result_label);
        mImageView = (ImageView) findViewById(R.id.no_result_image);
        mExplain = (TextView) findViewById(R.id.explain);

    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        mImageView.setVisibility(GONE);
        mExplain.setVisibility(GONE);
        mTextView.setText(R.string.cube_views_load_more_loading);
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        if (!hasMore) {
            setVisibility(View.VISIBLE);
            if (empty) {
                mImageView.setVisibility(View.VISIBLE);
                mTextView.setText(R.string.cube_views_load_more_loaded_empty);
            } else {
                mImageView.setVisibility(GONE);
                mTextView.setText(R.string.cube_views_load_more_loaded_no_more);
            }
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        setVisibility(View.VISIBLE);
        mTextView.setText(R.string.cube_views_load_more_click_to_load_more);
    }

    @Override
    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        setVisibility(View.VISIBLE);
        mTextView.setText(R.string.cube_views_load_more_error);
    }

}
