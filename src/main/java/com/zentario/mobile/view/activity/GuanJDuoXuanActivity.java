/*
 * Lets the user pick several entries from a list passed in the starting Intent and returns the
 * picked entries as the result. onCreate shows either the "guanjian" items through NewTaskAdapter
 * or the "listcreatandedit" options through CeatAndEditAdapter, with a footer row after the items,
 * and pre-marks entries named in the semicolon-separated "content" extra. Row taps toggle a flag
 * held by the adapter. A tap on the footer gathers the flagged items into the "guanjianname"
 * extra, sets RESULT_OK and finishes. The static instances field points at the live activity until
 * it is destroyed.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CeatAndEditAdapter;
import com.zentario.mobile.adapter.NewTaskAdapter;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.NewTaskBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选-多选
 */
public class GuanJDuoXuanActivity extends Activity {
    public ListView stateList;
    public NewTaskAdapter mAdapter;
    private ImageView imgDismiss;
    /**
     * Replaced in onCreate by the "guanjian" extra, which may be null; in that mode its size is
     * also the footer's row position.
     */
    private List<NewTaskBean.mDlist> list = new ArrayList<>();
    /**
     * Picked items gathered on a footer tap and sent back as the result; the CeatAndEditAdapter
     * mode fills checklista instead.
     */
    private List<NewTaskBean.mDlist> checklist = new ArrayList<>();
    private List<CreateAndEditBean.optionsModel> checklista = new ArrayList<>();
    /**
     * Semicolon-separated values to pre-mark, such as "Red;Blue"; null means nothing is
     * pre-marked.
     */
    private String content;
    public TextView bar_title_text;
    /**
     * Last created instance, reachable from other classes; set back to null in onDestroy.
     */
    public static GuanJDuoXuanActivity instances;
    /**
     * Passed unchanged to whichever adapter is built.
     */
    private String yilai;
    private LinearLayout footView;
    CeatAndEditAdapter adapter;
    /**
     * Options from the "listcreatandedit" extra; may be null when the extra is absent.
     */
    List<CreateAndEditBean.optionsModel> listcreatandedit = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guanjianduoxuan);
        instances = this;
        content = getIntent().getStringExtra("content");
        bar_title_text = findViewById(R.id.bar_title_text);
        stateList = (ListView) findViewById(R.id.stateList);
        imgDismiss = findViewById(R.id.imgDismiss);
        list = (List<NewTaskBean.mDlist>) getIntent().getSerializableExtra("guanjian");
        listcreatandedit = (List<CreateAndEditBean.optionsModel>) getIntent().getSerializableExtra("listcreatandedit");
        yilai = getIntent().getStringExtra("yilai");
        LayoutInflater inflater = LayoutInflater.from(this);
        footView = (LinearLayout) inflater.inflate(R.layout.item_foot, null);

        // The footer is added after the items, so its row index equals list.size(). Pre-marking
        // must come after the adapter exists, because setEqule writes flags into mAdapter.
        if (list != null && list.size() > 0) {
            mAdapter = new NewTaskAdapter(this, list, yilai);
            stateList.addFooterView(footView);
            stateList.setAdapter(mAdapter);
            setEqule();
            mAdapter.notifyDataSetChanged();
        }

        // Runs for any non-null list, even an empty one, which then gets no footer. When both
        // extras hold items, this adapter replaces the one set above.
        if (listcreatandedit != null && listcreatandedit.size() >= 0) {
            if (listcreatandedit.size() == 0) {
                stateList.removeFooterView(footView);
            } else {
                stateList.addFooterView(footView);
            }

            adapter = new CeatAndEditAdapter(this, listcreatandedit, yilai);
            stateList.setAdapter(adapter);
            setEqulea();
            adapter.notifyDataSetChanged();

        }

        initListener();

    }


    public void initListener() {
        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows below list.size() are items and toggle; row list.size() is the footer. With
                // three items, taps at 0 to 2 toggle and a tap at 3 returns the picks. The list
                // branches are checked first, so the option branches run only when list is null or
                // empty.
                if (list != null && list.size() > 0 && i != list.size()) {
                    mAdapter.SetImageyesa();
                    setOneShow(i);
                } else if (list != null && list.size() > 0 && i == list.size()) {
                    // 点击底部按钮：返回已勾选项
                    Intent intent = new Intent();
                    // Walks the adapter's flags in item order, so the result keeps list order
                    // regardless of the order of taps.
                    for (int j = 0; j < list.size(); j++) {
                        if (true == mAdapter.getIsSelector().get(j)) {
                            checklist.add(list.get(j));
                        }

                    }
                    // The cast works because checklist is an ArrayList, which is Serializable.
                    intent.putExtra("guanjianname", (Serializable) checklist);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (listcreatandedit != null && listcreatandedit.size() > 0 && i != listcreatandedit.size()) {
                    adapter.SetImageyesa();
                    setOneShowa(i);
                } else if (listcreatandedit != null && listcreatandedit.size() > 0 && i == listcreatandedit.size()) {

                    Intent intent = new Intent();
                    for (int j = 0; j < listcreatandedit.size(); j++) {
                        if (true == adapter.getIsSelector().get(j)) {
                            checklista.add(listcreatandedit.get(j));
                        }

                    }
                    intent.putExtra("guanjianname", (Serializable) checklista);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
        // Closing here sets no result, so the caller receives RESULT_CANCELED.
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance created
        // before this one is destroyed stays reachable.
        if (instances == this) {
            instances = null;
        }
        super.onDestroy();
    }

    /**
     * Flips the flag at position and redraws; tapping the same row twice leaves it unmarked.
     */
    public void setOneShow(int position) {
        if (mAdapter.getIsSelector(position)) {
            mAdapter.setIsSelector(position, false);
        } else {
            mAdapter.setIsSelector(position, true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same toggle as setOneShow, applied to the CeatAndEditAdapter flags.
     */
    public void setOneShowa(int position) {
        if (adapter.getIsSelector(position)) {
            adapter.setIsSelector(position, false);
        } else {
            adapter.setIsSelector(position, true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 用处：按 content 中以分号分隔的已选值勾选对应项
     */
    public void setEqule() {
        // Marks every item whose label equals one of the semicolon-separated values in content,
        // e.g. "Red;Blue" marks Red and Blue. The -1 limit keeps trailing empty parts, so "Red;"
        // also yields "" and can mark an item with an empty label. Nothing is marked when content is null.
        if (content == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // The split is redone for each item, and every pass yields the same array.
            String[] arr = content.split(";", -1);
            for (int j = 0; j < arr.length; j++) {
                if (arr[j].equals(list.get(i).label)) {
                    mAdapter.setIsSelector(i, true);
                    mAdapter.setStrContent(content);
                }
            }
        }
    }
    /**
     * Like setEqule, but an option is compared by deflangval when that is non-empty and by label
     * otherwise. With content "Red;R2", an option with empty deflangval and label "Red" is marked.
     * An option with deflangval "R1" and label "Red" is not marked, since only "R1" is compared.
     * Called only after onCreate has checked that listcreatandedit is non-null.
     */
    public void setEqulea() {
        if (content == null) {
            return;
        }
        for (int i = 0; i < listcreatandedit.size(); i++) {
            String[] arr = content.split(";", -1);
            for (int j = 0; j < arr.length; j++) {
                String strct = arr[j];
                String za;
                if(TextUtils.isEmpty(listcreatandedit.get(i).deflangval)){
                    za = listcreatandedit.get(i).label;
                    if(strct.equals(za)){
                        adapter.setIsSelector(i, true);
                        adapter.setStrContent(content);
                    }
                }else {
                    za = listcreatandedit.get(i).deflangval;
                    if(strct.equals(za)){
                        adapter.setIsSelector(i, true);
                        adapter.setStrContent(content);
                    }
                }

            }
        }
    }
}
