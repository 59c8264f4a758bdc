package com.zentario.mobile.view.dynamic.dynamic;

/**
 * 动态：标记fragment
 * <p/>
 */
public class DynamicMarkFragment extends DynamicFragment {

    @Override
    public String getQueryType() {
        return "mark";
    }

}
