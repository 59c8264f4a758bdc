package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseActivity;

/**
 * Action chooser of a service record's detail page (its title search icon): choosing the report
 * answers RESULT_OK, and the detail page goes on to the report templates (request 10004). The
 * cancel row or a tap beside the panel closes it without a result.
 */
public class SelectActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_url_selete;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        String report = "en".equals(RunTimeManager.getInstance().getlanguage()) ? "Service report" : "服务报告";
        ListView listView = findViewById(R.id.url_select_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{report}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK);
                finish();
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.url_select_cancel).setOnClickListener(close);
        findViewById(R.id.url_select_root).setOnClickListener(close);
    }
}
