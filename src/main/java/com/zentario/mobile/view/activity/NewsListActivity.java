/*
 * Lists news items received through the "NEWS" intent extra, shows their count in a title, and
 * opens WebActivtiy for a tapped item. init registers with EventEngine, sets up the adapter and
 * title bar, fills the list through getLists and sets the item click handler. onDestroy
 * unregisters, so the registration lasts for the activity's lifetime. The title bar's right button
 * posts a MenuToggleEventR, and onEventMainThread handles such events by toggling menu_R.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.newsAdapter;
import com.zentario.mobile.entity.beau.newsBueainfoListBean;
import com.zentario.mobile.view.base.BaseSlidingRightActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseSlidingRightActivity implements ZentaRioTitleBar.OnTitleBarClickListener,IEventLife{
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.activity_new_title)
    TextView activityNewTitle;
    @Bind(R.id.activity_new_listview)
    ListView activityNewListview;

    private newsAdapter adapter;
    /**
     * getLists replaces this list with the intent's list, and the same list goes to the adapter.
     * That is why the click position can index it directly.
     */
    private List<newsBueainfoListBean.newsBean> lists = new ArrayList<newsBueainfoListBean.newsBean>();
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();
        adapter = new newsAdapter(this);
        activityNewListview.setAdapter(adapter);
        headerbar.setOnTitleBarClickListener(this);
        getLists();

        activityNewListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item's link is passed through the static AppContext.urlString rather
                // than as an intent extra.
                AppContext.urlString = lists.get(position).link;
                Intent intent = new Intent(NewsListActivity.this, WebActivtiy.class);
                startActivity(intent);
            }
        });


    }

    private void getLists() {
        // This is an unchecked cast of the extra. It yields null when "NEWS" is absent.
        this.lists = (List<newsBueainfoListBean.newsBean>) getIntent().getSerializableExtra("NEWS");

        // A null list and an empty list both show a count of "(0)" and add nothing to the adapter.
        // With three items the title ends in " (3)".
        if (lists==null){
            activityNewTitle.setText(getString(R.string.accout_news)+" (0)");
        }else if (lists.size() == 0){
            activityNewTitle.setText(getString(R.string.accout_news)+" (0)");
        }else {
            adapter.addData(lists);
            activityNewTitle.setText(getString(R.string.accout_news)+" ("+lists.size()+")");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    public void onClickLeft(View v) {
       finish();
    }

    @Override
    public void onClickRight(View v) {
        EventEngine.post(new MenuToggleEventR(false, true));
    }

    /**
     * 监听popwindow出来
     */
    @Override
    public void onEventMainThread(MenuToggleEventR event) {
        // Returns early when menu_R has not been set up, so events that arrive before then are
        // dropped.
        if (menu_R == null) {
            return;
        }
        // Acts only when isToggle is set and open is false. It then closes or opens the right menu
        // and calls initRequestDataTz.
        if (event.isToggle && !event.open) {
            menu_R.toggle();
            initRequestDataTz();
        }
    }
    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        // Balances the register call in init. It runs from onDestroy so the event bus no longer
        // delivers to a destroyed activity.
        EventEngine.uregister(this);
    }
}
