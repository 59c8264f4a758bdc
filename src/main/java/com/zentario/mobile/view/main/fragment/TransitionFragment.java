/*
 * Fills its place with a new empty FrameLayout and nothing else, so the page shows blank space
 * without inflating a layout or holding any state.
 */
package com.zentario.mobile.view.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * 首页过渡页：保存的首页类型不是 1、6、7 时占住首页位置，
 * 直到 queryAppMainPage 返回后由 MainUIActivity 换成对应的首页。
 */
public class TransitionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
