/*
 * Lists up to 50 search results for one object type, with a title bar, a back arrow and a
 * right-hand sliding menu. init wires the views, registers on the event bus and builds the menu.
 * It then reads the prefix, title and keyword extras and POSTs an objectSearch request, and the
 * parsed reply becomes the list adapter. The title bar's message badge starts from the runtime
 * count and follows MessageNumX events until onDestroy unregisters.
 */
package com.zentario.mobile.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.SearchMoreItem;
import com.zentario.mobile.model.SearchMoreResultEntity;
import com.zentario.mobile.search.adapter.SearchMoreAdapter;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：实现查看更多功能
 */
public class SerachMoreActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Created in initMenu and opened only from the title bar's right click.
     */
    private SlidingMenu menu_R;
    private ZentaRioTitleBar headerbar;
    private ImageView imageView_back;
    private TextView textView_title;
    private ListView listView_more;
    /**
     * These defaults are replaced in initData by the intent extras, which are null when an extra
     * is absent.
     */
    private String prefix = "";
    private String searchKeyWord = "";
    private SearchMoreAdapter adapter;
    private List<SearchMoreItem> list;
    private String title = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_serach_more;
    }

    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        // initView must come first because initMenu and initData both use headerbar and
        // textView_title, which it assigns.
        initView();
        register();
        initMenu();
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initData() {
        list = new ArrayList<SearchMoreItem>();
        prefix = getIntent().getStringExtra("prefix");
        title = getIntent().getStringExtra("title");
        // The same title is shown in the plain title view, in the title bar, and is later passed
        // to the adapter.
        textView_title.setText(title);
        headerbar.setTitle(title);
        searchKeyWord = getIntent().getStringExtra("searchKeyWord");
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // The request asks for page 1 with 50 items, so any results beyond 50 are not shown.
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "objectSearch");
        params.addBodyParameter("pageNUM", "1");
        params.addBodyParameter("pageSize", "50");
        params.addBodyParameter("searchKeyWord", searchKeyWord);
        params.addBodyParameter("prefix", prefix);
        LogUtils.d("request", "链接" + UrlManager.getInterfaceUrl());
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // A parse error is only logged, which leaves the list without an adapter.
                try {
                    SearchMoreResultEntity entity = new Gson().fromJson(result, SearchMoreResultEntity.class);
                    // Each successful reply builds a new adapter from the parsed entity, title and
                    // prefix, replacing any earlier one.
                    adapter = new SearchMoreAdapter(SerachMoreActivity.this, entity, title,prefix);
                    listView_more.setAdapter(adapter);
                    list.clear();
                } catch (Exception e) {
                    LogUtils.d("request", "parse error: " + e);
                }
            }
            // A failed request is ignored, so the screen keeps an empty list with no message.
            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    private void initView() {
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        imageView_back = (ImageView) findViewById(R.id.search_more_back);
        textView_title = (TextView) findViewById(R.id.search_more_title1);
        listView_more = (ListView) findViewById(R.id.search_more_list);
        headerbar.setOnTitleBarClickListener(this);
        // The back arrow and the title bar's left click both just finish the activity.
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // Every right click calls MenuRightFragment.clearMessage and swaps a new MenuRightFragment
        // into id_Right_menu_frame, replacing the one before.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment fragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment).commit();
    }

    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // With TOUCHMODE_NONE the menu cannot be swiped open, only opened by onClickRight.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View menuView_R = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(menuView_R);
        // The stored count is cast to int and shown at once, so the badge is correct before any
        // MessageNumX event arrives.
        int msgCount = (int) RunTimeManager.getInstance().getMessageNx();
        MessageSetNCL(msgCount);
    }

    /**
     * The label always shows the count. 1 to 99 shows the tz view and hides the num view. Above 99, for example
     * 120, the tz view is hidden and the num view shown. Zero or below hides both.
     */
    private void MessageSetNCL(int num) {
        headerbar.setTzText(num + "");
        if (num > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (num > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Called for each MessageNumX event received while registered, and redraws the badge with the
     * new count.
     */
    public void onEventMainThread(MessageNumX msgNum) {
        MessageSetNCL(msgNum.messageNumX);
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops badge updates from reaching a destroyed activity.
        unRegister();
    }
}
