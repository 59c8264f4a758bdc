/*
 * Switches a single inflated status view between hidden, a loading spinner, a "no results" display
 * and a "no network" display, recording which one is current in mType. Each state method sets
 * mType first and then toggles the loading container, the result container, and the image and
 * label inside it. setVisibility is overridden so that hiding the view from outside also resets
 * the recorded state to HIDE.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;

/**
 * 空视图
 */
public class EmptyLayout extends LinearLayout {
    private LinearLayout containerResult;
    private RelativeLayout containerLoading;//加载进度
    private TextView no_result_label;//显示文字
    ImageView no_web;
    View iamge;
    private TYPESTATE mType = TYPESTATE.HIDE;

    private TextView explain;


    public TextView getTv() {
        return explain;
    }

    /**
     * 空视图状态
     */
    public enum TYPESTATE {
        HIDE,//不显示
        LOADING,//加载
        EMPTY//空视图
    }

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stepViews();
    }

    /**
     * Inflates the same layout as LoadMoreZentaRioFooterView into this view. no_web and the result
     * image are looked up inside containerResult, so they can appear only while that container is
     * visible.
     */
    private void stepViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.views_load_zentario_footer, this);
        containerResult = (LinearLayout) findViewById(R.id.loading_result_container);
        containerLoading = (RelativeLayout) findViewById(R.id.loading_load_container);
        no_result_label = (TextView) findViewById(R.id.no_result_label);
        no_web = (ImageView) containerResult.findViewById(R.id.no_web);

        iamge = containerResult.findViewById(R.id.no_result_image);
        explain = (TextView) findViewById(R.id.explain);

    }

    public void hide() {
        mType = TYPESTATE.HIDE;
        containerResult.setVisibility(GONE);
        containerLoading.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * no_web is left untouched here, but it is hidden together with containerResult.
     */
    public void loading() {
        mType = TYPESTATE.LOADING;
        setVisibility(VISIBLE);
        containerResult.setVisibility(GONE);
        containerLoading.setVisibility(VISIBLE);
        iamge.setVisibility(GONE);

        no_result_label.setVisibility(GONE);
    }

    public void empty() {
        mType = TYPESTATE.EMPTY;
        setVisibility(VISIBLE);

        no_web.setVisibility(View.GONE);
        explain.setVisibility(GONE);

        iamge.setVisibility(VISIBLE);

        no_result_label.setVisibility(VISIBLE);
        no_result_label.setText(getResources().getString(R.string.zanwuxiangguan));
        containerResult.setVisibility(VISIBLE);
        containerLoading.setVisibility(GONE);
    }

    /**
     * Records EMPTY just as empty() does, so getEmptyType cannot tell a no-network display from a
     * no-results one. The network icon and the explain text take the place of the result image.
     */
    public void NoWeb() {
        mType = TYPESTATE.EMPTY;
        setVisibility(VISIBLE);
        explain.setVisibility(VISIBLE);
        iamge.setVisibility(GONE);
        no_web.setVisibility(View.VISIBLE);
        no_result_label.setVisibility(VISIBLE);
        no_result_label.setText(getResources().getString(R.string.jianchainternet));
        containerResult.setVisibility(VISIBLE);
        containerLoading.setVisibility(GONE);
    }

    public TYPESTATE getEmptyType() {
        return mType;
    }

    /**
     * Dispatches to the matching state method. A null type matches no branch and changes nothing.
     */
    public void setEmptyType(TYPESTATE type) {
        if (type == TYPESTATE.HIDE) {
            hide();
        } else if (type == TYPESTATE.LOADING) {
            loading();
        } else if (type == TYPESTATE.EMPTY) {
            empty();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Keeps mType in step when callers hide the view directly; hide() also passes through
        // here, so HIDE is set twice. INVISIBLE leaves the recorded type unchanged.
        if (visibility == View.GONE) {
            mType = EmptyLayout.TYPESTATE.HIDE;
        }
        super.setVisibility(visibility);
    }
}
