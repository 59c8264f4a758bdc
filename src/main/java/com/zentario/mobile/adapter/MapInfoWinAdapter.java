/*
 * Supplies a custom info window for AMap markers. On each request it copies the marker's position,
 * snippet and title into fields, then inflates a new map_make_item view that shows only the
 * snippet.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.zentario.mobile.R;

public class MapInfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {
    private Context mContext;
    private TextView mTvMsg;
    private LatLng latLng;
    private ImageView mIvRight;
    private ImageView mIvLeft;
    private String mSnippet;
    private String mTitle;

    public MapInfoWinAdapter(Context ctx) {
        mContext = ctx;
    }



    @Override
    public View getInfoWindow(Marker marker) {
        // initData must run first because initView reads mSnippet.
        initData(marker);
        return initView();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the whole window to getInfoWindow.
        return null;
    }

    private void initData(Marker marker) {
        latLng = marker.getPosition();
        mSnippet = marker.getSnippet();
        mTitle = marker.getTitle();
    }

    private View initView() {
        // A new view is inflated on every call, so no view is shared between markers; only the
        // fields are overwritten.
        View view = LayoutInflater.from(mContext).inflate(R.layout.map_make_item, null);
        mTvMsg = (TextView) view.findViewById(R.id.mapmark);
        mTvMsg.setText(mSnippet);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
