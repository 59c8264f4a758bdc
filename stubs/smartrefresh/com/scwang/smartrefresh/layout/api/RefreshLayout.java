// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout) RefreshLayout: what the project calls on it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
