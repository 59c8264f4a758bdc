// Stand-in for the SmartRefreshLayout copy in com.bamboy.freedom.ui.smartrefresh: OnRefreshListener.
package com.bamboy.freedom.ui.smartrefresh.listener;

import com.bamboy.freedom.ui.smartrefresh.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
