package com.zentario.mobile.view.web;

import android.os.Bundle;
import android.text.TextUtils;

import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseWebViewFragment;

/**
 * 审批: the approval web page, opened by NewTaskOrEventActivity for "fragment" 2. The page is
 * the one passed under "web.url", or else the approval list of the CRM.
 */
public class ShenPiWebFragment extends BaseWebViewFragment {

    @Override
    protected void onPreInitWebView() {
        Bundle bundle = getArguments();
        String url = bundle == null ? null : bundle.getString("web.url");
        mUrl = TextUtils.isEmpty(url) ? UrlManager.getRootUrl() + UrlTools.ApprovalUrl : url;
    }
}
