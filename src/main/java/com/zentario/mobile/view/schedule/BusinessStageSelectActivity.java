/*
 * Shows the close stages that the caller passes in the "closeStages" extra, below a fixed header
 * row, and returns the user's choice as an activity result. onCreate reads the extra, attaches the
 * header before it sets the adapter, and then wires the listeners. Picking a stage returns result
 * 88 with the stage's index, and the finish icon returns result 99 with no extra.
 */
package com.zentario.mobile.view.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BusinessCloseStageAdapter;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.UtilsShowDialog;

import java.util.ArrayList;

public class BusinessStageSelectActivity extends Activity {
    public ListView lvStagesClose;

    /**
     * Points at the most recently created instance of this screen; it is assigned in onCreate and
     * never cleared here.
     */
    public static BusinessStageSelectActivity instances;
    public BusinessCloseStageAdapter mAdapter;
    public TextView bar_title_text;

    private ImageView ivFinish;
    private ArrayList mCloseStages;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private UtilsShowDialog showDialog;
    public NewTaskBean mDdata;


    private String content;
    public String STATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_stage_select);
        instances = this;

        showDialog = new UtilsShowDialog(this);

        mCloseStages = (ArrayList) getIntent().getSerializableExtra("closeStages");


        lvStagesClose = (ListView) findViewById(R.id.lv_stages_close);
        ivFinish = (ImageView) findViewById(R.id.iv_finish);

        View headerView = getLayoutInflater().inflate(R.layout.item_business_stage_select_header, null);
        // The header becomes list position 0, so every stage sits one position after its index in
        // mCloseStages.
        lvStagesClose.addHeaderView(headerView);


        initListener();

        mAdapter = new BusinessCloseStageAdapter(this, mCloseStages);
        lvStagesClose.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }


    public void initListener() {


        lvStagesClose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //第一个元素跟后面的元素index不对齐
                if (i != 0) {
                    mAdapter.resetSelectedMap();
                    // Example: tapping list position 3 marks and returns stage index 2, and a tap
                    // on the header row at position 0 does nothing.
                    mAdapter.setIsSelected(i - 1, true);
                    mAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.putExtra("index", i - 1);//将前面index换算一下，使其对齐
                    setResult(88, intent);
                    finish();
                }
            }
        });

        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Result 99 comes with an empty intent, so the caller can tell a close apart from
                // a pick, which returns 88.
                setResult(99, intent);
                finish();
            }
        });
    }
}
