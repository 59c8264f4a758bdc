/*
 * Offers a short list of time-range labels for a home screen module and returns the tapped row as
 * an activity result. The caller's "module" extra picks the label set, and its "timeSelected"
 * extra goes straight to the adapter. The UI language, read when the object is created, picks
 * English or Chinese text. onCreate runs initData before it builds the adapter, because the
 * adapter is created from mTimeRangeList.
 */
package com.zentario.mobile.view.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.HomeBriefingSelectAdapter;
import com.zentario.mobile.entity.home.TimeBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.UtilsShowDialog;

import java.util.ArrayList;

public class HomeBriefingSelectActivity extends Activity {
    public ListView lvTimeRange;

    public static HomeBriefingSelectActivity instances;
    public HomeBriefingSelectAdapter mAdapter;
    public ImageView ivFinish;

    /**
     * This is read once, when the activity object is created; only the exact value "en" selects
     * English labels, and any other value, null included, selects Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private UtilsShowDialog showDialog;
    private ArrayList<TimeBean> mTimeRangeList;

    private String content;
    private String module;
    private String timeSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_briefing_select);
        instances = this;

        showDialog = new UtilsShowDialog(this);
        module = getIntent().getStringExtra("module");
        timeSelected = getIntent().getStringExtra("timeSelected");

        initData();

        lvTimeRange = (ListView) findViewById(R.id.lv_time_range);
        ivFinish = (ImageView) findViewById(R.id.iv_finish);

        initListener();

        mAdapter = new HomeBriefingSelectAdapter(this, mTimeRangeList, timeSelected);
        lvTimeRange.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Briefing gives four week and month ranges, contract_performance gives three (month, quarter,
     * year), contract_performance_season gives two (quarter, year) and forecast gives two (month,
     * quarter); any other or missing module leaves the list empty, so no rows are shown.
     */
    private void initData() {
        mTimeRangeList = new ArrayList<>();

        mTimeRangeList.clear();
        if ("en".equals(mEns)) {
            if ("briefing".equals(module)) {
                // Each entry starts with the flag "false"; the order of the labels is the order of
                // the indexes the caller receives, so This Week is 0 and Last Month is 3.
                mTimeRangeList.add(new TimeBean("This Week", "false"));
                mTimeRangeList.add(new TimeBean("Last Week", "false"));
                mTimeRangeList.add(new TimeBean("This Month", "false"));
                mTimeRangeList.add(new TimeBean("Last Month", "false"));
            } else if ("contract_performance".equals(module)) {
                mTimeRangeList.add(new TimeBean("This Month", "false"));
                mTimeRangeList.add(new TimeBean("This Quarter", "false"));
                mTimeRangeList.add(new TimeBean("This Year", "false"));
            } else if ("contract_performance_season".equals(module)) {
                mTimeRangeList.add(new TimeBean("This Quarter", "false"));
                mTimeRangeList.add(new TimeBean("This Year", "false"));
            } else if ("forecast".equals(module)) {
                mTimeRangeList.add(new TimeBean("This Month", "false"));
                mTimeRangeList.add(new TimeBean("This Quarter", "false"));
            }
        } else {
            if ("briefing".equals(module)) {
                // The Chinese sets match the English ones row for row, so a given module returns
                // the same index for the same range in either language.
                mTimeRangeList.add(new TimeBean("本周", "false"));
                mTimeRangeList.add(new TimeBean("上周", "false"));
                mTimeRangeList.add(new TimeBean("本月", "false"));
                mTimeRangeList.add(new TimeBean("上月", "false"));
            } else if ("contract_performance".equals(module)) {
                mTimeRangeList.add(new TimeBean("本月", "false"));
                mTimeRangeList.add(new TimeBean("本季度", "false"));
                mTimeRangeList.add(new TimeBean("本年", "false"));
            } else if ("contract_performance_season".equals(module)) {
                mTimeRangeList.add(new TimeBean("本季度", "false"));
                mTimeRangeList.add(new TimeBean("本年", "false"));
            } else if ("forecast".equals(module)) {
                mTimeRangeList.add(new TimeBean("本月", "false"));
                mTimeRangeList.add(new TimeBean("本季度", "false"));
            }
        }


    }


    public void initListener() {

        lvTimeRange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                mAdapter.resetSelectedMap();
                // This list has no header, so the tapped position serves directly as both the
                // adapter index and the returned index; for example, the second row of the
                // forecast set returns 1.
                mAdapter.setIsSelected(i, true);
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("index", i);
                setResult(100, intent);
                finish();

            }
        });

        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No setResult call comes before this, so the caller receives
                // Activity.RESULT_CANCELED and no data.
                finish();
            }
        });
    }
}
