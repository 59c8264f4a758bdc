/*
 * Shows a dialog with two five-column grids of action buttons and reports which one was tapped.
 * The top grid shows one of two lists, picked by whether the flag string equals "true". The bottom
 * grid always shows the third list. A tap on either grid calls the listener with the position and
 * the tag "top" or "buttom", then closes the dialog. A bottom item named "morebutton" only closes
 * it.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.RecycleButtomAdapterForDialog;
import com.zentario.mobile.bean.WorkDetailButtomButtonBean;

import java.util.ArrayList;
import java.util.List;

public class DetailButtomButtonDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private onItemClick lister;
    List<WorkDetailButtomButtonBean.DataBean> dataBeanListtop;
    List<WorkDetailButtomButtonBean.DataBean> dataBeanListbuttom = new ArrayList<>();
    List<WorkDetailButtomButtonBean.DataBean> dataBeanListhuodong = new ArrayList<>();
    /**
     * Matched against the exact string "true"; any other value, null included, makes the top grid
     * show dataBeanListtop.
     */
    String ishuodong;
    RelativeLayout relativeLayout;

    /**
     * The constructor always overwrites the list fields declared at 24 and 25 with the lists
     * passed in.
     */
    public DetailButtomButtonDialog(Context context, String isbool, List<WorkDetailButtomButtonBean.DataBean> isbtn, List<WorkDetailButtomButtonBean.DataBean> list1, List<WorkDetailButtomButtonBean.DataBean> list2, onItemClick onItemClick, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.lister = onItemClick;
        this.dataBeanListtop = isbtn;
        this.dataBeanListbuttom = list1;
        this.dataBeanListhuodong = list2;
        this.ishuodong = isbool;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zentario.mobile.R.layout.detail_dialog_bottom_list);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(com.zentario.mobile.R.id.recycler_view);
        relativeLayout = findViewById(com.zentario.mobile.R.id.view_re);
        RecyclerView recyclerView = findViewById(com.zentario.mobile.R.id.recycle_buttom);

        RecycleButtomAdapterForDialog firstAdapter = null;
        // Calling equals on the literal means a null flag falls through to the else branch without
        // an exception.
        if ("true".equals(ishuodong)) {
            // Only the top adapter receives the flag; the bottom adapter is built with the
            // two-argument constructor.
            firstAdapter = new RecycleButtomAdapterForDialog(mContext, dataBeanListhuodong, ishuodong);
        } else {
            firstAdapter = new RecycleButtomAdapterForDialog(mContext, dataBeanListtop, ishuodong);
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerView.setAdapter(firstAdapter);
        firstAdapter.setOnItemClickListener(new RecycleButtomAdapterForDialog.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // With no listener set, a tap does nothing at all, and the dialog is not closed
                // either.
                if (lister != null) {
                    // The position indexes whichever list fed the top adapter, so the caller must
                    // pick its list by the same "true" test.
                    lister.itemclick(position, "top");
                    dismiss();
                }
            }
        });
        RecycleButtomAdapterForDialog Adapter = new RecycleButtomAdapterForDialog(mContext, dataBeanListbuttom);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView.setAdapter(Adapter);

        Adapter.setOnItemClickListener(new RecycleButtomAdapterForDialog.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                if (lister != null) {
                    // The "morebutton" entry closes the dialog without telling the listener;
                    // because equals is called on the literal, a null name does not match.
                    if ("morebutton".equals(dataBeanListbuttom.get(position).getName())) {
                        dismiss();
                    } else {
                        lister.itemclick(position, "buttom");
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The type argument is "top" for the upper grid and "buttom" for the lower one.
     */
    public interface onItemClick {
        public void itemclick(int postion, String type);
    }

    /**
     * lister is read only when a tap happens, so calling this after the dialog is shown still
     * takes effect.
     */
    public void setLeftClick(onItemClick onItemClick) {
        this.lister = onItemClick;
    }
}
