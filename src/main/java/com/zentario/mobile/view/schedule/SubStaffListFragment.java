/*
 * Shows the subordinates list in the inherited coworker list screen and opens a schedule screen
 * for whichever person is tapped. init sets the header by runtime language and disables load-more;
 * initRequestData and requestData ask the presenter for the sub-staff list unless the search box
 * holds text. onEventMainThread stops the progress indicators, shows errors as a toast and hands
 * data to refreshData. refreshData keeps mContactes and the adapter in step, and the private
 * adapter draws each row with a round logo and a name.
 */
package com.zentario.mobile.view.schedule;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CoworkerListAdapter;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.main.fragment.CoworkerListFragment;

import java.util.ArrayList;
import java.util.List;

public class SubStaffListFragment extends CoworkerListFragment {
    /**
     * Read once when the fragment is constructed; onEventMainThread compares it with "en" to pick
     * the empty-result hint.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    public void init() {
        super.init();
        String language = RunTimeManager.getInstance().getlanguage(); //en:英语
        // getSubStaffList takes no page argument, so load-more is disabled and onLoadMore below
        // only ends the request.
        mLoadMoreLayout.setEnabled(false);
        headerbar.setLeftImageResource(R.drawable.fujin_back);
        // Any language other than "en" gets the Chinese texts.
        if ("en".equals(language)) {
            headerbar.setTitle("My subordinates");
            headerbar.setRightText("");
            ((TextView) findViewById(R.id.bar_title_text)).setText("Select Colleague");
        } else {//中文
            headerbar.setTitle("我的下属");
            headerbar.setRightText("");
            ((TextView) findViewById(R.id.bar_title_text)).setText("选择同事");
        }
    }


    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        onRequestFinish(false);
    }

    @Override
    protected void initRequestData() {
        headerbar.beginProgress();
        requestData();
    }

    @Override
    public void requestData() {
        // With text in the search box no request is sent and the request is simply finished; only
        // an empty box fetches the list.
        if (mClearEditText.getText().length() > 0) {
            onRequestFinish(false);
        } else {
            headerbar.beginProgress();
            mContactPresenter.getSubStaffList();
        }
    }

    @Override
    public void onEventMainThread(CoworkerEventList.CoworkerListEvent event) {
        // The indicators stop first, for both error and success.
        headerbar.completeProgress();
        mRefreshLayout.refreshComplete();
        if (event.isError()) {
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // A null list sets the hint text and still goes through refreshData, which treats it
            // as empty.
            if (event.getData() == null) {
                if ("en".equals(mEns)) {
                    sousuo_hint.setText("No results found");
                } else {
                    sousuo_hint.setText("无可查看同事");
                }
            }
            refreshData(event.getData());
        }

    }

    @Override
    protected void refreshData(List<CoworkerEntity> datas) {
        // A missing result is shown as an empty list
        if (datas == null) {
            datas = new ArrayList<CoworkerEntity>();
        }
        // Created on the first result; the fragment registers itself as item-click listener so
        // onItemClick handles taps.
        if (mAdapter == null) {
            mAdapter = new MySubListAdapter(mContext);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        }
        // A refresh replaces both lists; any other load appends to both, so a refresh with 3
        // entries followed by a load with 2 leaves 5 in each.
        if (isFromRefresh()) {
            mContactes.clear();
            mContactes.addAll(datas);
            mAdapter.changeData(datas);
        } else {
            mContactes.addAll(datas);
            mAdapter.addData(datas);
        }
    }

    /**
     * 下属同事的item单击监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's id and name go under "extra.id" and "extra.name", plus a "tag" extra
        // whose value is the string "tag".
        Intent intent = new Intent(getActivity(), ScheduleMainActivity.class);
        CoworkerEntity coworkerEntity = mAdapter.getItem(position);
        intent.putExtra("extra.id", coworkerEntity.getId());
        intent.putExtra("tag", "tag");
        intent.putExtra("extra.name", coworkerEntity.getName());
        startActivity(intent);
    }

    /*
    单击导航栏是调用
     */
    @Override
    public void onClickLeft(View v) {
        getActivity().finish();
    }

    /*
    单击导航栏是调用
     */
    @Override
    public void onClickRight(View v) {
    }

    private class MySubListAdapter extends CoworkerListAdapter {
        public MySubListAdapter(Context context) {
            super(context);
        }

        @Override
        public void convert(ViewHolder holder, CoworkerEntity item) {
            {
                ImageView logoView = (ImageView) holder.getView(R.id.contact_item_name);
                String imgesource = UrlTools.getTopImage(item.getId());
                // Colours cycle by row position: with 5 colours, row 7 uses colors[2].
                int postion = (holder.getPostion()) % colors.length;
                UserUtils.setLogoRound(imgesource, logoView, colors[postion], item.getNickRowName(), mContext);
                holder.setText(R.id.contact_item_logo, item.getName());
            }

        }

        @Override
        public int getLayoutId() {
            return R.layout.tongshi_list_sub;
        }
    }
}
