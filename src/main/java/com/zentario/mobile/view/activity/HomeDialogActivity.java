/*
 * Shows a pick-list dialog and returns the chosen row to the caller through setResult. The Intent
 * extras decide which list appears: a fixed month/quarter/year list when contract is "ht" or money
 * is "hk", the funnel names when loudou_li is "loudou", and the passed type list otherwise. The
 * click handler repeats the same checks in the same order, so the result code (101, 102 or 100)
 * always matches the list that was shown. countListview and imgDismiss are filled by
 * HomeDialogActivity$$ViewBinder.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.HomeDialogAdapter;
import com.zentario.mobile.bean.HomeLoudou;
import com.zentario.mobile.bean.HomeLoudouType;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeDialogActivity extends BaseActivity {

    ListView countListview;
    ImageView imgDismiss;

    private HomeDialogAdapter adapter;

    private List<HomeLoudou> louBeanlist;
    private List<HomeLoudouType> typelist;
    private String mLou;
    private String money;
    private String values;
    private String contract;

    private List<String> htList = new ArrayList<>();

    /**
     * The language is read once, when the activity object is created.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    public void init(Bundle savedInstanceState) {
        louBeanlist = (List<HomeLoudou>) getIntent().getSerializableExtra("loudou");
        mLou = getIntent().getStringExtra("loudou_li");
        values = getIntent().getStringExtra("values");
        money = getIntent().getStringExtra("money");
        contract = getIntent().getStringExtra("contract");
        typelist = (List<HomeLoudouType>) getIntent().getSerializableExtra("listBean");
        //获取漏斗统计传递过来的类型
        adapter = new HomeDialogAdapter(this, typelist);
        adapter.setValues(values);
        countListview.setAdapter(adapter);

        if ("ht".equals(contract) || "hk".equals(money)) {
            if ("en".equals(mEns)) {
                htList.add("This Month");
                htList.add("This Quarter");
                htList.add("This Year");
            } else {
                htList.add("本月");
                htList.add("本季");
                htList.add("本年");
            }

            adapter = new HomeDialogAdapter(this, htList, "htong");
            adapter.setValues(values);
            countListview.setAdapter(adapter);
        } else if ("loudou".equals(mLou)) {
            htList.clear();
            for (int i = 0; i < louBeanlist.size(); i++) {
                htList.add(louBeanlist.get(i).name);
            }
            adapter = new HomeDialogAdapter(this, htList, "htong");
            adapter.setValues(values);
            countListview.setAdapter(adapter);
        }

        initVeiw();

    }

    private void initVeiw() {
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        countListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                if ("ht".equals(contract) || "hk".equals(money)) {
                    intent.putExtra("name", htList.get(position));
                    intent.putExtra("position", position);
                    // Result 101 returns the period label and its index; e.g. position 1 is "This
                    // Quarter", or "本季" outside English.
                    setResult(101, intent);
                } else if ("loudou".equals(mLou)) {
                    intent.putExtra("name", louBeanlist.get(position).getName());
                    intent.putExtra("id", louBeanlist.get(position).getId());
                    intent.putExtra("position", position);
                    // Result 102 returns the funnel entry's name, id and index; the fallback
                    // branch returns only the type name, with code 100.
                    setResult(102, intent);
                } else {
                    intent.putExtra("name", typelist.get(position).getName());
                    setResult(100, intent);
                }
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_dialog;
    }
}
