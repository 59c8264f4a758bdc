/*
 * Lets the user choose which product filter options sit in a capped top list and which stay in the
 * bottom list, then hands the top list back to the caller. init reads both lists from the intent
 * extras, drops bottom entries already on top and fixes the total. initTopRecyclerView attaches
 * both adapters and long-press dragging on the top list. clickTop and clickBootom move one option
 * between the lists and refresh both adapters and counters, and the confirm button returns listTop
 * as the result.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AddRemoveFilterAdapter;
import com.zentario.mobile.adapter.AddRemoveFilterBottomAdapter;
import com.zentario.mobile.bean.ProductFilterBean;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.util.Util;
import com.zentario.mobile.util.VibratorUtil;
import com.zentario.mobile.util.sectionrecycleviewmove.MyItemTouchCallback;
import com.zentario.mobile.util.sectionrecycleviewmove.OnRecyclerItemClickListener;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddRemoveFilterActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, AddRemoveFilterAdapter.MyClickListener, AddRemoveFilterBottomAdapter.MyClickListener {


    ZentaRioTitleBar headerbar;
    TextView tvNumTop;
    RecyclerView rvTop;
    TextView tvNumBottom;
    RecyclerView rvBottom;
    private CallLogLoadingDialog dialogLoading;

    private AddRemoveFilterAdapter adapterTop;
    private AddRemoveFilterBottomAdapter adapterBottom;
    public List<ProductFilterBean.OptionListBean> listTop = new ArrayList<>();
    public List<ProductFilterBean.OptionListBean> listBottom = new ArrayList<>();
    /**
     * Sum of both list sizes after duplicates are removed. It stays fixed for the life of the
     * screen because moves only shift items between the lists, so each counter reads like 3/12.
     */
    private int total;
    /**
     * Top option ids, each followed by ';'; for example, ids 4 and 14 give "4;14;". It is only
     * used for the duplicate check in init.
     */
    private String topId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_remove_filter;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        headerbar.setTitle(getString(R.string.add_remove_filter));
        headerbar.setRightText(mContext.getResources().getString(R.string.queding));
        headerbar.setmLeftText(mContext.getResources().getString(R.string.cancel));
        headerbar.initAnimation();
        headerbar.setOnTitleBarClickListener(this);

        dialogLoading = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);

        //顶部展示的值
        listTop = (List<ProductFilterBean.OptionListBean>) getIntent().getSerializableExtra("top");
        //底部展示的值
        listBottom = (List<ProductFilterBean.OptionListBean>) getIntent().getSerializableExtra("all");

        for (int i = 0; i < listTop.size(); i++) {
            topId += listTop.get(i).getId() + ";";
        }
        // Walks backwards so that removing at index i does not shift the entries not yet checked.
        // Afterwards the bottom list holds no option whose id equals one of the ids in topId.
        for (int i = listBottom.size() - 1; i >= 0; i--) {
            // Wrapping both sides in ';' makes the match whole-id. With topId "14;" the text
            // ";14;" does not contain ";4;", so option 4 stays in the bottom list.
            if ((";" + topId).contains(";" + listBottom.get(i).getId() + ";")) {
                listBottom.remove(i);
            }
        }

        total = listTop.size() + listBottom.size();

        tvNumTop.setText(listTop.size() + "/" + total);
        tvNumBottom.setText(listBottom.size() + "/" + total);
        initTopRecyclerView();
    }


    /**
     * Kept as a field so the long-press listener below can start a drag on it.
     */
    private ItemTouchHelper itemTouchHelper;

    private void initTopRecyclerView() {

        rvTop.setLayoutManager(new LinearLayoutManager(this));
        adapterTop = new AddRemoveFilterAdapter(mContext, this, this);
        rvTop.setAdapter(adapterTop);

        //监听器
        ItemTouchHelper.Callback callback = new MyItemTouchCallback(adapterTop, adapterTop);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvTop);

        //添加监听事件 拖拽
        rvTop.addOnItemTouchListener(new OnRecyclerItemClickListener(rvTop) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Only rows inside the top list's range may be dragged. The check uses listTop's
                // current size, which changes as options move between the lists.
                if (vh.getLayoutPosition() < listTop.size()) {//顶部的
                    itemTouchHelper.startDrag(vh);
                    VibratorUtil.Vibrate(AddRemoveFilterActivity.this, 70L); //震动70ms
                }
            }
        });

        adapterTop.setData(listTop);

        //底部布局

        rvBottom.setLayoutManager(new LinearLayoutManager(this));
        adapterBottom = new AddRemoveFilterBottomAdapter(mContext, this, this);
        rvBottom.setAdapter(adapterBottom);
        adapterBottom.setData(listBottom);
    }


    @Override
    public void onClickLeft(View view) {
        // Closes without setting a result, so the caller gets the default cancelled result and no
        // list.
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // Returns the top list under the same "top" key it was read from. The cast relies on the
        // list object being Serializable.
        setResult(RESULT_OK, new Intent().putExtra("top", (Serializable) listTop));
        finish();
    }


    @Override
    public void clickTop(View view) {
        // The tapped view's tag must hold the row's int position, set by the adapter. A missing or
        // non-Integer tag fails on this unboxing cast.
        int pos = (int) view.getTag();

        switch (view.getId()) {
            //底部添加
            case R.id.imgAdd:

                // The item is read at pos before it is removed, because removing first would shift
                // the next item into pos. The moved option lands at the end of the bottom list.
                listBottom.add(listTop.get(pos));
                listTop.remove(pos);

                adapterTop.setData(listTop);
                adapterBottom.setData(listBottom);

                tvNumTop.setText(listTop.size() + "/" + total);
                tvNumBottom.setText(listBottom.size() + "/" + total);


                break;
        }

    }


    @Override
    public void clickBootom(View view) {
        int pos = (int) view.getTag();
        switch (view.getId()) {
            //顶部添加
            case R.id.imgAdd:

                //提醒
                if (listTop.size() == 10) {
                    Util.toast_center_img_text(this, getString(R.string.max_filter), R.drawable.icom_crying);
                    return;
                }

                // The chosen bottom option is appended as the last top entry, and the counters
                // below keep the same total.
                listTop.add(listBottom.get(pos));
                listBottom.remove(pos);

                adapterTop.setData(listTop);
                adapterBottom.setData(listBottom);

                tvNumTop.setText(listTop.size() + "/" + total);
                tvNumBottom.setText(listBottom.size() + "/" + total);

                break;
        }
    }


}
