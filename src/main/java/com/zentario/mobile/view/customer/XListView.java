package com.zentario.mobile.view.customer;

import android.content.Context;
import android.util.AttributeSet;

import com.zentario.mobile.weight.CustomListView;

/**
 * List of the schedule list screen (newist.xml) with pull-down refresh and load-more, reported to
 * an IXListViewListener; the caller ends each with stopRefresh / stopLoadMore.
 */
public class XListView extends CustomListView {

    private boolean pullRefreshEnable;
    private String refreshTime;

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        setCanRefresh(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        setCanLoadMore(enable);
    }

    public void setXListViewListener(final IXListViewListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
        setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
        // Setting the refresh listener switches pulling on; keep what setPullRefreshEnable said.
        setCanRefresh(pullRefreshEnable);
    }

    public void stopRefresh() {
        onRefreshComplete();
    }

    public void stopLoadMore() {
        onLoadMoreComplete();
    }

    /**
     * Text of the last refresh time, e.g. " 刚刚".
     */
    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
