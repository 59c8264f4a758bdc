package com.zentario.mobile.view.dynamic.dynamic;

/**
 * 动态：关注fragment
 * <p/>
 */
public class DynamicFollowFragment extends DynamicFragment {

    @Override
    public String getQueryType() {
        return "myFollows";
    }

}
