/*
 * Holds an image name and path beside TextView, GridViewForScrollView and RecyclerView references,
 * plus tvlabel and imgname texts.
 */
package com.zentario.mobile.bean;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.weight.GridViewForScrollView;

public class PushImgBean {
    public String name;
    public String path;


    public TextView tvname;
    public GridViewForScrollView gridViewForScrollView;
    public RecyclerView recyclerView;


    //时时交互相关字段
    public String tvlabel;  //label
    public String imgname;  //name
}
