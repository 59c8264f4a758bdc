package com.zentario.mobile.view.dynamic.dynamic;

/**
 * 动态：公司fragment
 * <p/>
 */
public class DynamicCompanyFragment extends DynamicFragment {

    @Override
    public String getQueryType() {
        return "company";
    }

}
