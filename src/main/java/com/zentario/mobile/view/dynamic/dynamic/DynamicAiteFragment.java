package com.zentario.mobile.view.dynamic.dynamic;

/**
 * 动态：@用户fragment
 * <p/>
 */
public class DynamicAiteFragment extends DynamicFragment {

    @Override
    public String getQueryType() {
        return "group";
    }

}
