/*
 * Shows a list of option beans in a dialog, reports the tapped option's label and value to a
 * listener, then dismisses. onCreate inflates the layout and finds the list and the close image,
 * so setData must come after the dialog has been created, for example after show(); before that
 * stateList is null. setData installs the adapter and the item listener together.
 */
package com.zentario.mobile.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.YuyueSeleteAdapter;
import com.zentario.mobile.entity.YuyueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义 公共弹框  目前供公共使用
 */
public class YuyueSeleteDialog extends Dialog {

    List<YuyueBean.MeetinglengthOptionsBean> list = new ArrayList<>();
    public ListView stateList;
    Context mcontext;
    public YuyueSeleteAdapter mAdapter;
    public TextView bar_title_text;
    private ImageView imgDismiss;
    OnItemLitener itemLitener;

    public YuyueSeleteDialog(Context context) {
        super(context);
        mcontext = context;
    }

    public YuyueSeleteDialog(Context context, int themeResId) {
        super(context, themeResId);
        mcontext = context;
    }

    protected YuyueSeleteDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mcontext = context;
    }
    private String content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_state);
        stateList = (ListView) findViewById(R.id.stateList);
        imgDismiss = (ImageView) findViewById(R.id.imgDismiss);
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YuyueSeleteDialog.this.dismiss();

            }
        });
    }


    /**
     * A null or empty list dismisses the dialog, yet the empty adapter and the click listener are
     * still installed below.
     */
    public void setData(List<YuyueBean.MeetinglengthOptionsBean> list, OnItemLitener itemLitener) {
        this.list = list;
        this.itemLitener = itemLitener;
        // A fresh adapter is made on each call, so calling setData again replaces the previous
        // rows.
        mAdapter = new YuyueSeleteAdapter(mcontext);
        if (!ListUtils.isEmpty(this.list)) {
            mAdapter.changeData(this.list);
        } else {
            dismiss();
        }
        stateList.setAdapter(mAdapter);
        initListener();
    }

    /**
     * 初始化控件的监听 Listener事件
     */
    public void initListener() {
        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, final long id) {
                // 点击每一行选中item
                if (itemLitener != null) {
                    itemLitener.itemlister(list.get(position).getLabel(), list.get(position).getValue());
                    YuyueSeleteDialog.this.dismiss();
                }
            }
        });

    }


    /**
     * Receives the tapped option's label as data and its value as holdid.
     */
    interface OnItemLitener {

        void itemlister(String data, String holdid);
    }
}
