// Stand-in for the SmartRefreshLayout copy in com.bamboy.freedom.ui.smartrefresh: RefreshLayout, what the project calls.
package com.bamboy.freedom.ui.smartrefresh.api;

import com.bamboy.freedom.ui.smartrefresh.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    boolean autoRefresh();

    RefreshLayout finishRefresh(int delayed);
}
