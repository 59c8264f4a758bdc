/*
 * Shows the filters that the server returns for one entity and lets the user pick one to save into
 * a local filter store kept per user. init reads the entity id and prefix from the intent and
 * starts the request. The response marks filters already saved under the same prefix with havedb =
 * "have" and hands the list to the adapter. Picking an unmarked row stores it in searchFilter, and
 * the right header or title bar button saves it through db() before closing. The view fields must
 * be bound by ButterKnife before init uses them.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewFilterListAdapter;
import com.zentario.mobile.db.NewFilterDB;
import com.zentario.mobile.entity.FilterDbEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新筛选器筛选对象列表
 */
@SuppressWarnings("CanBeFinal")
public class NewFilterListActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {
    TextView headerLeft;
    TextView headerTitle;
    TextView headerRight;
    ListView filterLv;
    ZentaRioTitleBar headerbar;

    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private String mEntityId;
    private String prefix;//传进来的前缀
    private NewFilterDB db;//数据库操作
    private FilterDbEntity savedFilter = new FilterDbEntity();
    private List<FilterDbEntity> dbdate = new ArrayList<>();
    /**
     * Stays null until the user picks a row that is not marked as saved; both right-button paths
     * save only when it is set.
     */
    private BeauListFilterEntity.SearchFilter searchFilter;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.yingyong));
        headerTitle.setText(mContext.getResources().getString(R.string.add_filter));
        // The store name is the user id plus a fixed suffix, so each user id gets a store of its
        // own.
        db = new NewFilterDB(mContext, UserManager.getManager().getUser().userId + "NewFilter");
        register();
        mEntityId = getIntent().getStringExtra("beau.nameid");
        prefix = getIntent().getStringExtra("prefix");
        requestFilter();
    }

    //设置布局
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_filter;
    }


    //请求
    private void requestFilter() {
        // The call runs asynchronously, and the list gets its adapter only in onResponse, so until
        // then it shows no rows.
        mBeauPresenter.getBeanFilter(mEntityId, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> o = response.body();
                // A missing body ends the handler with no toast and no adapter.
                if (null == o) {
                    return;
                }
                if (!o.isSuccess()) {
                    Toast.makeText(mContext, o.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    return;
                }

                final BeauListFilterEntity mFilter = (BeauListFilterEntity) JsonUtil.fromJson(o.getData(), BeauListFilterEntity.class);
                try {
                    // Marking runs only when db.isExit() is true. For each saved entry whose
                    // prefix equals this screen's prefix, every filter with the same label gets
                    // havedb set to "have". Example: with prefix "p", saved entries (p, A) and (q,
                    // B), and filters A, B, C, only A is marked, because B was saved under another
                    // prefix. The loop calls prefix.equals, so the prefix extra must be non-null
                    // whenever saved entries exist.
                    if (db.isExit()) {
                        dbdate = db.findAllFilterDbEntity(FilterDbEntity.class);
                        if (dbdate.size() != 0) {
                            for (int i = 0; i < dbdate.size(); i++) {
                                for (int j = 0; j < mFilter.search_filter.size(); j++) {
                                    if (prefix.equals(dbdate.get(i).getPrefix())) {
                                        if (mFilter.search_filter.get(j).label.equals(dbdate.get(i).getLabel())) {
                                            mFilter.search_filter.get(j).havedb = "have";
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (DbException e) {
                    // A database error only stops the marking; the list is still shown, with
                    // whatever marks were set before the error.
                    e.printStackTrace();
                }

                // A new adapter is made for each response and given the same list that the
                // selection listener indexes by pos.
                final NewFilterListAdapter adapter = new NewFilterListAdapter(mContext);
                filterLv.setAdapter(adapter);
                adapter.changeData(mFilter.search_filter);
                adapter.setmOnSelectItemListener(new NewFilterListAdapter.OnSelectItemListener() {
                    @Override
                    public void onSelectItem(int pos, BeauListFilterEntity.SearchFilter filter) {
                        // Looks up the row by pos in mFilter.search_filter rather than using the
                        // filter argument. Tapping a marked row leaves any earlier selection in
                        // place.
                        if (!"have".equals(mFilter.search_filter.get(pos).havedb)) {//如果这个不在数据库中，就可以筛选
                            searchFilter = mFilter.search_filter.get(pos);
                        }
                    }
                });
            }

            // Failures are shown to the user, and the screen keeps an empty list.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                Toast.makeText(mContext, R.string.jiekouqingqiushibai, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //点击事件
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                // Same behavior as onClickRight: it saves only when a row was picked, then closes
                // either way, even if saving failed.
                if (searchFilter != null) {
                    db();
                }
                finish();
                break;
        }
    }


    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        // Undoes the register() call made in init; it runs from onDestroy.
        EventEngine.uregister(this);
    }

    /**
     * Copies the picked filter into savedFilter and saves it, with its values stored as a JSON string.
     * This is skipped when the user id is empty, and a DbException is only printed. The same savedFilter
     * instance is reused on every call.
     */
    public void db() {
        if (!TextUtils.isEmpty(UserManager.getManager().getUser().userId)) {
            try {
                // The values are turned into a JSON string before the setters run, so the entity
                // holds them as text.
                String values = new Gson().toJson(searchFilter.values);
                savedFilter.setPrefix(prefix);
                savedFilter.setLabel(searchFilter.label);
                savedFilter.setName(searchFilter.name);
                savedFilter.setObid(searchFilter.id);
                savedFilter.setFieldType(searchFilter.fieldType);
                savedFilter.setValues(values);
                db.saveFilterDbEntity(savedFilter);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        if (searchFilter != null) {
            db();
        }
        finish();
    }
}
