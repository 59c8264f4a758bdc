/*
 * Lets the user edit saved filter values for one prefix and returns them to the caller as a
 * condition string. The launching Intent supplies prefix and beau.nameid. On every onResume the
 * filter rows stored for the current user in NewFilterDB are reloaded, filtered to this prefix and
 * shown through NewFilterAdapter. Applying, from the title bar or header_right, saves the
 * adapter's rows and finishes with RESULT_OK and the built string. Cancelling finishes without
 * setting a result.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewFilterAdapter;
import com.zentario.mobile.db.NewFilterDB;
import com.zentario.mobile.entity.FilterDbEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFilterActivity extends BaseActivity implements
        ZentaRioTitleBar.OnTitleBarClickListener {
    @Bind(R.id.header_left)
    TextView headerLeft;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.header_right)
    TextView headerRight;
    @Bind(R.id.filter_lv)
    ListView filterLv;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    private String prefix;
    private String mEntityId;
    private NewFilterAdapter madapter;
    private List<BeauListFilterEntity.SearchFilter> filter = new ArrayList<BeauListFilterEntity.SearchFilter>();
    /**
     * dbdate holds every stored filter row; listdate holds only this prefix's rows and is the list
     * handed to the adapter.
     */
    private List<FilterDbEntity> dbdate = new ArrayList<FilterDbEntity>();
    private List<FilterDbEntity> listdate = new ArrayList<FilterDbEntity>();
    private NewFilterDB db;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        super.init(savedInstanceState);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.yingyong));
        // Both extras are read once here. prefix must be present, because initdate calls equals on
        // it.
        mEntityId = getIntent().getStringExtra("beau.nameid");
        prefix = getIntent().getStringExtra("prefix");
        initclick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_filter;
    }

    private void initclick() {
        headerTitle.setText(mContext.getResources().getString(
                R.string.shaixuan));
        headerLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewFilterActivity.this.finish();
            }
        });
        headerRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickRight(v);
            }
        });
    }

    private void initdate() {
        // The second argument joins the current user's id with NewFilter, so for user id 42 it is
        // "42NewFilter".
        db = new NewFilterDB(mContext, UserManager.getManager().getUser().userId + "NewFilter");
        try {
            // Cleared first because onResume runs this again on each return, which would otherwise
            // add the same rows twice; when the database is absent the list stays empty.
            listdate.clear();
            if (db.isExit()) {
                dbdate = db.findAllFilterDbEntity(FilterDbEntity.class);
                for (int i = 0; i < dbdate.size(); i++) {
                    if (prefix.equals(dbdate.get(i).getPrefix())) {
                        listdate.add(dbdate.get(i));
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A fresh adapter replaces the previous one on every resume.
        madapter = new NewFilterAdapter(mContext, listdate, prefix, mEntityId);
        filterLv.setAdapter(madapter);
        filterLv.setDivider(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initdate();
    }

    @Override
    public void onClickLeft(View v) {
        this.finish();
    }

    /**
     * Also runs for the header_right listener. Builds e.g.
     * {data=[{"fieldId":"a","op":"c","val":"x"},{"fieldId":"b","op":"c","val":"y"}]}.
     * With no entries the result is just "{data=[]}".
     */
    @Override
    public void onClickRight(View v) {
        // The rows are taken before updateDB writes them back. Each row becomes one JSON object,
        // using its obid as fieldId and its edit text as val.
        List<FilterDbEntity> dbdatelist = madapter.getListDate();
        madapter.updateDB();
        StringBuilder str = new StringBuilder();
        str.append("{data=[");
        for (int i = 0; i < dbdatelist.size(); i++) {
            JSONObject json = new JSONObject();
            try {
                json.put("fieldId", dbdatelist.get(i).getObid());
                json.put("op", "c");
                json.put("val", dbdatelist.get(i).getEdittext());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Commas go only between objects, so a single row produces no trailing comma.
            if (i > 0) {
                str.append(",");
            }
            str.append(json.toString());
        }
        str.append("]}");
        // setClass does not start BeauListActivity here; the Intent only carries the condition
        // extra back to the caller through setResult.
        Intent intent = new Intent();
        intent.setClass(mContext, com.zentario.mobile.view.activity.BeauListActivity.class);
        //把返回数据存入Intent
        intent.putExtras(new Bundle());
        intent.putExtra("condition", str.toString());
        //设置返回数据
        setResult(RESULT_OK, intent);
        // 关闭Activity
        finish();
    }

}
