package com.zentario.mobile.view.dynamic.dynamic;

/**
 * 动态：我fragment
 * <p/>
 */
public class DynamicMeFragment extends DynamicFragment {

    @Override
    public String getQueryType() {
        return "me";
    }

}
