/*
 * Shows the option list passed in the "OPTION" extra and returns the user's choice to the caller
 * under "onepice". The earlier choice from "HAVECHO" pre-marks the matching option through its
 * isclick flag, which holds the strings "true" or "false". When the mode extra equals "DUOXUAN",
 * taps toggle isclick and the dismiss icon returns the comma-joined labels of all marked options;
 * otherwise a tap returns that option's label and closes the screen.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.SelectCAEListAdapter;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CreateAEListActivity extends BaseActivity {

    public ListView stateList;
    public TextView bar_title_text;
    private ImageView imgDismiss;
    private SelectCAEListAdapter mAdapter;
    private List<CreateAndEditBean.optionsModel> mlist = new ArrayList<>();
    private String havechose;
    private String duoxuan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_aelist;

    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        bar_title_text = (TextView) findViewById(R.id.bar_title_text);
        stateList = (ListView) findViewById(R.id.stateList);
        imgDismiss = (ImageView) findViewById(R.id.imgDismiss);
        // The list may be absent; the adapter is attached only when it holds at least one option.
        mlist = (List<CreateAndEditBean.optionsModel>) getIntent().getSerializableExtra("OPTION");
        havechose = getIntent().getStringExtra("HAVECHO");
        duoxuan = getIntent().getStringExtra("DUOXUAN");


        if (mlist != null && mlist.size() > 0) {
            if (!StringUtils.isEmpty(havechose)) {
                clickState();
            }
            if ("duoxuan".equals(duoxuan)) {
                mAdapter = new SelectCAEListAdapter(mContext, this.mlist);
            } else {
                mAdapter = new SelectCAEListAdapter(mContext, this.mlist);
            }
            stateList.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        }
        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multi-select mode a tap only toggles the flag and redraws; the list stays
                // open.
                if ("DUOXUAN".equals(duoxuan)) {
                    clickStateMore(position);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent();
                    // The label is returned even when the preselection was matched by val.
                    intent.putExtra("onepice", mlist.get(position).label);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        initListener();
    }

    private void initListener() {
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only multi-select mode sets a result here; otherwise the screen closes with no
                // result set, so the caller sees RESULT_CANCELED.
                if ("DUOXUAN".equals(duoxuan)) {
                    Intent intent = new Intent();
                    intent.putExtra("onepice", getClick());
                    setResult(RESULT_OK, intent);
                    finish();
                }

                finish();
            }
        });

    }


    /**
     * Acts only at the tapped index: "true" becomes "false", and any other value, including null,
     * becomes "true".
     */
    private void clickStateMore(int position) {
        for (int i = 0; i < mlist.size(); i++) {
            if (position == i) {
                if ("true".equals(mlist.get(i).isclick)) {
                    mlist.get(i).isclick = "false";
                } else {
                    mlist.get(i).isclick = "true";
                }
            }
        }
    }

    /**
     * Matches on label when present, otherwise on val; an option with both null keeps its current
     * flag. The match is exact, so a comma list such as "A,B" marks nothing unless some label
     * equals that whole string.
     */
    private void clickState() {
        for (int i = 0; i < mlist.size(); i++) {
            if (mlist.get(i).label != null) {
                if (mlist.get(i).label.equals(havechose)) {
                    mlist.get(i).isclick = "true";
                } else {
                    mlist.get(i).isclick = "false";
                }
            } else if (mlist.get(i).val != null) {
                if (mlist.get(i).val.equals(havechose)) {
                    mlist.get(i).isclick = "true";
                } else {
                    mlist.get(i).isclick = "false";
                }
            }

        }

    }

    /**
     * Joins the marked labels in list order, e.g. marked A and C gives "A,C"; with none marked the
     * result is "".
     */
    private String getClick() {
        StringBuffer data = new StringBuffer();
        for (int i = 0; i < mlist.size(); i++) {
            if ("true".equals(mlist.get(i).isclick)) {
                if (data.length() == 0) {
                    data.append(mlist.get(i).label);
                } else {
                    data.append("," + mlist.get(i).label);

                }
            }
        }
        return data.toString();
    }
}
