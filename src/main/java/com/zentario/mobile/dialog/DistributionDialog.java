/*
 * Lets the user pick one member from a list fetched from the server and returns that member's user
 * id. Creating the dialog wires up the list, a search box and the two buttons, and then starts the
 * fetch. Members with a non-empty username go into listAll, and a copy is shown. Typing rebuilds
 * the shown list by substring match. Tapping a row marks it as the only selection, and confirming
 * passes the chosen id to the callback.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.net.async.ZentarioXtuilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.HighMemberBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class DistributionDialog extends Dialog {

    private Context context;
    /**
     * Sent as the value of "marketseaId" in the request body.
     */
    private String highSeasId;
    private TextView tvCancel, tvConfirm, tvSearch;
    private EditText etSearch;
    RecyclerView rvData;
    private CommonAdapter<HighMemberBean.DataBean> mAdapter;
    /**
     * The list the adapter displays; it holds the same bean objects as listAll, so a selected flag
     * set through either list is visible in both.
     */
    private List<HighMemberBean.DataBean> listBeans = new ArrayList<>();
    /**
     * Stays "" until a row is tapped, so confirming with no selection passes an empty string.
     */
    private String idMem = "";
    /**
     * Every fetched member with a username; the search filter always draws from this list.
     */
    private List<HighMemberBean.DataBean> listAll = new ArrayList<>();

    /**
     * onSureClick is invoked with no null check when confirming, so it must be non-null.
     */
    public DistributionDialog(Context context, int theme, String id, OnSureClick onSureClick) {
        super(context, theme);
        this.context = context;
        this.highSeasId = id;
        this.onSureClick = onSureClick;
    }

    private OnSureClick onSureClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_distribution);
        setCanceledOnTouchOutside(true);
        // 让弹窗可获取焦点并弹出输入法
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // STATE_HIDDEN keeps the keyboard closed when the dialog opens; ADJUST_RESIZE shrinks the
        // window when the keyboard appears so the list stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//弹起键盘位置

        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm = findViewById(R.id.tvConfirm);
        etSearch = findViewById(R.id.etSearch);
        tvSearch = findViewById(R.id.tvSearch);
        rvData = findViewById(R.id.rvData);
        // The adapter wraps listBeans itself, so the list updates by changing listBeans and then
        // calling notifyDataSetChanged.
        mAdapter = new CommonAdapter<HighMemberBean.DataBean>(getContext(), R.layout.item_distribution, listBeans) {
            @Override
            protected void convert(ViewHolder holder, HighMemberBean.DataBean data, int position) {
                holder.setText(R.id.tvName, data.getUsername());
                if (data.isSelected()) {
                    holder.setImageResource(R.id.imgCheck, R.drawable.ic_check_circle_blue);
                } else {
                    holder.setImageResource(R.id.imgCheck, R.drawable.ic_uncheck_circle_gray);

                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a row that is already selected does nothing, so a selection can be
                // changed but never cleared.
                if (!listBeans.get(position).isSelected()) {
                    // Clearing every visible row before setting one keeps the selection single.
                    for (int i = 0; i < listBeans.size(); i++) {
                        listBeans.get(i).setSelected(false);
                    }
                    listBeans.get(position).setSelected(true);
                    idMem = listBeans.get(position).getUserid();
                    mAdapter.notifyDataSetChanged();
                    // listAll is cleared too, and the tapped bean is found by reference because
                    // both lists share objects; this drops a selection hidden by the current
                    // filter.
                    for (int j = 0; j < listAll.size(); j++) {
                        listAll.get(j).setSelected(false);
                        if (listAll.get(j) == listBeans.get(position)) {
                            listAll.get(j).setSelected(true);

                        }
                    }

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvData.setLayoutManager(new LinearLayoutManager(context));
        rvData.setAdapter(mAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The search hint view shows only while the field is empty.
                if (TextUtils.isEmpty(charSequence)) {
                    tvSearch.setVisibility(View.VISIBLE);
                } else {
                    tvSearch.setVisibility(View.GONE);
                }
                // Rebuilds the shown list from listAll on every change with a case-sensitive
                // contains; empty text matches everyone and restores the full list. Selected flags
                // survive because they live on the shared beans.
                listBeans.clear();
                for (int i3 = 0; i3 < listAll.size(); i3++) {
                    if (listAll.get(i3).getUsername().contains(charSequence)) {
                        listBeans.add(listAll.get(i3));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // idMem keeps the last tapped member even if the current filter now hides that
                // row.
                onSureClick.sureClick(idMem);
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The fetch starts after the adapter is attached, so the success callback's
        // notifyDataSetChanged reaches a live adapter.
        getMember();
    }

    public void getMember() {
        String url = UrlManager.getRootUrl() + "/api/marketseaFunction/getMarketseaSpecMem";
        RequestParams params = new RequestParams(url);
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        // The body is built by concatenation; for example, an id of 42 gives {"marketseaId":"42"}.
        params.setBodyContent("{" + "\"marketseaId\":" + "\"" + highSeasId + "\"" + "}");
        HttpXutil.postHttp(params, new ZentarioXtuilListCallBack<HighMemberBean.DataBean>(HighMemberBean.DataBean.class) {
            @Override
            public void handleSuccess(List<HighMemberBean.DataBean> list, String s) {
                // An empty result leaves the list empty; failures are ignored and the dialog stays
                // blank.
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // Skipping null or empty usernames also keeps getUsername().contains in
                        // the search filter from being called on null.
                        if (!TextUtils.isEmpty(list.get(i).getUsername())) {
                            listAll.add(list.get(i));
                        }
                    }
                    // The whole result is shown, whatever text has already been typed into the
                    // search field.
                    listBeans.addAll(listAll);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleFailure(String s) {

            }
        });
    }

    public interface OnSureClick {
        /**
         * Receives the selected member's user id, or "" when none was picked.
         */
        void sureClick(String sortStr);
    }

}
