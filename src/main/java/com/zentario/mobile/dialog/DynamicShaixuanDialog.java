/*
 * A filter dialog with three groups of options. Group 0 picks the query type or target, group 1
 * picks one of two sort orders, and group 2 picks one of five feed types. setDataAndListen loads
 * the groups and checks the options that match the current values. It also installs an adapter
 * that allows one choice per group. Apply turns the checked options back into strings and passes
 * them to the listener. setDataAndListen uses the RecyclerView found in onCreate, so it must run
 * after the dialog has been created, for example after show.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DynamicShaiXuanAdapter;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.bean.DynamicShaiXuanBean;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DynamicShaixuanDialog extends Dialog {
    TextView dialogCancleDynamic;
    TextView dialogYingyongDynamic;
    RecyclerView dialogRecycleDynamic;
    DynamicShaiXuanAdapter adapter;
    DynamicShaiXuanListen listen;
    List<DynamicShaiXuanBean> listshaixuan1 = new ArrayList<>();
    /**
     * Set only by the theme constructor; the other constructors leave it null, and both the layout
     * manager and the adapter are given it.
     */
    Context mcontext;
    String queryTypes;
    String feedSort;
    String feedType;
    /**
     * names and userRoles are set only by Apply, from the checked option in group 0.
     */
    String names;
    String userRoles;
    String targitId;

    public DynamicShaixuanDialog(@NonNull Context context) {
        super(context);
    }

    public DynamicShaixuanDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mcontext = context;
    }

    protected DynamicShaixuanDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_shaixuan);
        setCanceledOnTouchOutside(true);
        // These defaults are set each time onCreate runs; non-empty values passed later to
        // setDataAndListen replace them.
        queryTypes = "myFollows";//额外的默认值
        feedSort = "lastModifyDate";//额外的默认值
        feedType = "all";//额外的默认值
        dialogCancleDynamic = findViewById(R.id.dialog_cancle_dynamic);
        dialogYingyongDynamic = findViewById(R.id.dialog_yingyong_dynamic);
        dialogRecycleDynamic = findViewById(R.id.dialog_recycle_dynamic);
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        dialogRecycleDynamic.setLayoutManager(manager);
        dialogCancleDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogYingyongDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the checked options are read into the
                // fields.
                dismiss();
                if (!ListUtils.isEmpty(listshaixuan1)) {
                    for (int i = 0; i < listshaixuan1.size(); i++) {
                        List<CnumberBean.NumberData> mlist = listshaixuan1.get(i).getListChild();
                        for (int j = 0; j < mlist.size(); j++) {
                            // A group with nothing checked keeps the field's earlier value. If
                            // group 0 has two checked options, the one later in the list wins
                            // because each overwrites the last.
                            if (mlist.get(j).ischeck) {
                                if (i == 0) {
                                    queryTypes = mlist.get(j).queryType;
                                    targitId = mlist.get(j).id;
                                    names = mlist.get(j).name;
                                    userRoles = mlist.get(j).userrole;
                                }
                                if (i == 1) {
                                    if (j == 0) {
                                        feedSort = "lastModifyDate";
                                    }
                                    if (j == 1) {
                                        feedSort = "createDate";
                                    }
                                }
                                if (i == 2) {
                                    // The child index maps to a fixed code, for example child 3 of
                                    // group 2 gives "L"; indexes above 4 are ignored.
                                    if (j == 0) {
                                        feedType = "all";
                                    }
                                    if (j == 1) {
                                        feedType = "F";
                                    }
                                    if (j == 2) {
                                        feedType = "D";
                                    }
                                    if (j == 3) {
                                        feedType = "L";
                                    }
                                    if (j == 4) {
                                        feedType = "V";
                                    }
                                }
                            }
                        }
                    }
                }
                // listen is called without a null check, so setDataAndListen must have run first.
                listen.shaixuan(queryTypes, targitId, feedSort, feedType, names, userRoles);
            }
        });
    }

    public void setDataAndListen(List<DynamicShaiXuanBean> list, DynamicShaiXuanListen listen, String queryType, String feedSort1, String feedtype, String targitId) {
        this.listen = listen;
        // Only the outer list is copied; the child objects stay shared with the caller, so check
        // flags changed here are visible to the caller too.
        listshaixuan1.clear();
        listshaixuan1.addAll(list);
        // Null or empty arguments keep the current value, so the defaults from onCreate stay in
        // place.
        if (!TextUtils.isEmpty(queryType)) {
            this.queryTypes = queryType;
        }
        if (!TextUtils.isEmpty(targitId)) {
            this.targitId = targitId;
        }
        if (!TextUtils.isEmpty(feedSort1)) {
            this.feedSort = feedSort1;
        }
        if (!TextUtils.isEmpty(feedtype)) {
            this.feedType = feedtype;
        }
        if (!ListUtils.isEmpty(listshaixuan1)) {
            for (int i = 0; i < listshaixuan1.size(); i++) {
                List<CnumberBean.NumberData> mlist = listshaixuan1.get(i).getListChild();
                for (int j = 0; j < mlist.size(); j++) {
                    // Each option is unchecked first and then rechecked if it matches the current
                    // values.
                    mlist.get(j).ischeck = false;
                    if (i == 0) {
                        // queryTypes is non-null here only because onCreate gave it a default.
                        if (this.queryTypes.equals(mlist.get(j).queryType)) {
                            mlist.get(j).ischeck = true;
                        }
                    }
                    if (i == 0) {//对象
                        if (!TextUtils.isEmpty(this.targitId)) {
                            if (this.targitId.equals(mlist.get(j).id)) {
                                // A target match checks the option unless its id is "no". This can
                                // leave two options checked in group 0, one matched by type and
                                // one by id.
                                if (!"no".equals(mlist.get(j).id)) {
                                    mlist.get(j).ischeck = true;
                                }
                            }
                        }
                    }
                    // Every pass re-marks a fixed index, so clearing a later option cannot undo
                    // it. Any feedSort other than "lastModifyDate" checks child 1, so this group
                    // needs at least two options.
                    if (i == 1) {
                        if ("lastModifyDate".equals(this.feedSort)) {
                            mlist.get(0).ischeck = true;
                        } else {
                            mlist.get(1).ischeck = true;
                        }
                    }
                    // A feedType outside the five codes leaves group 2 with nothing checked; "V"
                    // needs at least five options.
                    if (i == 2) {
                        if ("all".equals(this.feedType)) {
                            mlist.get(0).ischeck = true;
                        }
                        if ("F".equals(this.feedType)) {
                            mlist.get(1).ischeck = true;
                        }
                        if ("D".equals(this.feedType)) {
                            mlist.get(2).ischeck = true;
                        }
                        if ("L".equals(this.feedType)) {
                            mlist.get(3).ischeck = true;
                        }
                        if ("V".equals(this.feedType)) {
                            mlist.get(4).ischeck = true;
                        }
                    }
                }
            }
            // A new adapter is built on each call and replaces the previous one.
            adapter = new DynamicShaiXuanAdapter(mcontext, listshaixuan1);
            adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                    // Checks the tapped option and unchecks the others in the same group only.
                    // Tapping an already checked option keeps it checked, so each group always has
                    // exactly one choice after a tap.
                    List<CnumberBean.NumberData> mlist = listshaixuan1.get(groupPosition).getListChild();
                    mlist.get(childPosition).ischeck = true;
                    adapter.notifyChildChanged(groupPosition, childPosition);
                    for (int i = 0; i < mlist.size(); i++) {
                        if (mlist.get(i).ischeck) {
                            if (i != childPosition) {
                                mlist.get(i).ischeck = false;
                                adapter.notifyChildChanged(groupPosition, i);
                            }
                        }
                    }
                }
            });
            dialogRecycleDynamic.setAdapter(adapter);
        }
    }

    public interface DynamicShaiXuanListen {
        /**
         * The arguments arrive in this order: query type, target id, sort, feed type, name, user
         * role.
         */
        void shaixuan(String queryType, String targitid, String feedSort, String feedType, String name, String userRole);
    }
}
