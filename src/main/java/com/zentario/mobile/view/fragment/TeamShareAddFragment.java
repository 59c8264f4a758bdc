/*
 * Shows a searchable, multi-select list of team-share entries. init reads the type argument,
 * builds the adapter and search watcher, then posts one request for every entry of that type. The
 * result fills listAlls, the full set, and listBeans, the filtered set on screen. Typing filters
 * listAlls into listBeans locally, without a new request. Tapping a row toggles its selection and
 * keeps the static TeamShareAddDialog.listAll in step, so the dialog hosting these fragments can
 * read what was picked.
 */
package com.zentario.mobile.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.net.async.ZentarioXtuilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.TeamShareSearchBean;
import com.zentario.mobile.dialog.TeamShareAddDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 团队 添加
 */

public class TeamShareAddFragment extends BaseFragment {

    /**
     * Package-private so TeamShareAddFragment$$ViewBinder in the same package can assign them.
     * They are null until binding has run.
     */
    RecyclerView recyclerView;
    TextView tvSearch;
    EditText etSearch;
    ConstraintLayout clAll;
    /**
     * Read from the arguments in init and sent as the type field of the search request.
     */
    private String type;
    private CommonAdapter<TeamShareSearchBean.DataBean> mAdapter;
    private List<TeamShareSearchBean.DataBean> listAlls =new ArrayList<>();
    /**
     * The adapter keeps a reference to this list object, so it must only be cleared and refilled
     * in place. Replacing it would leave the adapter drawing the old list.
     */
    private List<TeamShareSearchBean.DataBean> listBeans =new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_share_add;
    }

    /**
     * position and status go into the arguments too, but init only reads type back.
     */
    public static TeamShareAddFragment newInstance(String type, int position , String status) {
        TeamShareAddFragment fragment = new TeamShareAddFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putInt("position",position);
        bundle.putString("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        super.init();
        // getArguments must be non-null here, so the fragment is expected to be built through
        // newInstance.
        type =  getArguments().getString("type");
        // The view setup must come before getList, because the request callback calls
        // notifyDataSetChanged on mAdapter.
        initView();
        getList();
    }

    private void initView() {
        mAdapter = new CommonAdapter<TeamShareSearchBean.DataBean>(getContext(), R.layout.item_team_share_add, listBeans) {
            @Override
            protected void convert(ViewHolder holder, TeamShareSearchBean.DataBean bean, int position) {
                holder.setText(R.id.tvName,bean.getName());
                if(bean.isSelect()){
                    holder.setImageResource(R.id.imgCheck,R.drawable.ic_square_blue);
                }else {
                    holder.setImageResource(R.id.imgCheck,R.drawable.ic_square_gray);
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Entries in listBeans are the same objects as in listAlls, so flipping the flag
                // already shows in listAlls. The id loops also update any other entry that shares
                // that id.
                listBeans.get(position).setSelect(!listBeans.get(position).isSelect());
                if(listBeans.get(position).isSelect()){
                    for(int i=0;i<listAlls.size();i++){
                        if(listAlls.get(i).getId().equals(listBeans.get(position).getId())){
                            listAlls.get(i).setSelect(true);
                        }
                    }
                    // On select, the entry is appended to the dialog's shared static list. On
                    // deselect, the branch below drops the matching entry by id.
                    TeamShareAddDialog.listAll.add(listBeans.get(position));
                }else {
                    for(int i=0;i<listAlls.size();i++){
                        if(listAlls.get(i).getId().equals(listBeans.get(position).getId())){
                            listAlls.get(i).setSelect(false);
                        }
                    }
                    for(int i=0;i<TeamShareAddDialog.listAll.size();i++){
                        if(TeamShareAddDialog.listAll.get(i).getId().equals(listBeans.get(position).getId())){
                            TeamShareAddDialog.listAll.remove(i);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    tvSearch.setVisibility(View.VISIBLE);
                } else {
                    tvSearch.setVisibility(View.GONE);
                }
                listBeans.clear();
                // The match is String.contains and is case-sensitive. An empty query matches every
                // name, since contains("") is true, so clearing the box shows the full list again.
                for(int i=0;i<listAlls.size();i++){
                    if(listAlls.get(i).getName().contains(s)){
                        listBeans.add(listAlls.get(i));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    private void getList() {
        // Only the type is sent, with an empty searchKeyWord, and later filtering is done on the
        // device. The binding header comes from RunTimeManager.
        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/share/searchGroup");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        // With type "1" the body is {"searchKeyWord":"","type":"1"}.
        String paramJson = "{\"searchKeyWord\":\""+ ""+ "\",\"type\":\""+ type +"\"}";
        params.setBodyContent(paramJson);
        
        HttpXutil.postHttp(params, new ZentarioXtuilListCallBack<TeamShareSearchBean.DataBean>(TeamShareSearchBean.DataBean.class) {
            @Override
            public void handleSuccess(List<TeamShareSearchBean.DataBean> list, String desc) {
                // Both lists are replaced with the same server objects. Text already typed in the
                // search box is not reapplied until it changes.
                listAlls.clear();
                listBeans.clear();
                listAlls.addAll(list);
                listBeans.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            // On failure the lists keep whatever they held before, which is empty on first load.
            @Override
            public void handleFailure(String httpResult) {

            }
        });
    }


}
