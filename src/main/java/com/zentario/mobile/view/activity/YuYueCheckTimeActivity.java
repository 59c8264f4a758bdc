/*
 * Shows a list of time ranges under the text of the ZHOUJI extra and returns them to the caller.
 * init fills alllist from the TIMES extra, or with two default ranges, and shows it in a
 * RecyclerView; the adapter gets the same list object that onClickRight later reads. The right
 * title click joins each valid range into one string and returns it under DATA with RESULT_OK,
 * while the left click closes without setting a result.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.YuYueCheckTimeAdapter;
import com.zentario.mobile.entity.YuyueCheckTimeitemBean;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;

public class YuYueCheckTimeActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    ZentaRioTitleBar headerbar;
    TextView zhoujiTv;
    RecyclerView yuyueTimeAlllayout;
    View view;
    YuYueCheckTimeAdapter adapter;
    ArrayList<YuyueCheckTimeitemBean> alllist = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuyue_timecheck;
    }

    int num = 1;


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setOnTitleBarClickListener(this);
        final String zhouji = getIntent().getStringExtra("ZHOUJI");
        final String times = getIntent().getStringExtra("TIMES");
        zhoujiTv.setText(zhouji);
        alllist.clear();
        // TIMES is split on commas and each piece on '-'; a piece with fewer than two parts is
        // skipped, so "a-b,c" yields only the a-b range, with each side converted by
        // DateUtils.StringToString8.
        if (!TextUtils.isEmpty(times)){
            String[] split = times.split(",");//对应的时间段 是用,隔开的
            if (split.length != 0) {
                for (int j = 0; j < split.length; j++) {
                    String alltime = split[j];
                    String[] times1 = alltime.split("-");//每一个时间段 是用-隔开的
                    if (times1.length > 1) {
                        alllist.add(new YuyueCheckTimeitemBean(DateUtils.StringToString8(times1[0]), DateUtils.StringToString8(times1[1])));

                    }

                }
            } else {
                alllist.add(new YuyueCheckTimeitemBean("09:00 am", "11:00 am"));
                alllist.add(new YuyueCheckTimeitemBean("02:00 pm", "05:00 pm"));
            }

        }else {
            // A null or empty TIMES gets the same two default ranges.
            alllist.add(new YuyueCheckTimeitemBean("09:00 am", "11:00 am"));
            alllist.add(new YuyueCheckTimeitemBean("02:00 pm", "05:00 pm"));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        yuyueTimeAlllayout.setLayoutManager(layoutManager);
        adapter = new YuYueCheckTimeAdapter(this, alllist);
        yuyueTimeAlllayout.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onClickLeft(View view) {
        // Closing without setResult leaves the caller with the default RESULT_CANCELED.
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // Builds a string such as "s1-e1,s2-e2,", where every kept range is followed by a comma,
        // the last one included. Ranges with an empty side, or that DateUtils.isenddastart rejects
        // under the hh:mm aa pattern, are left out, and AM/PM are lowercased. An empty list, or
        // one with no kept range, returns an empty string.
        String data = "";
        if (alllist.size() == 0) {
            data = "";
        } else {
            for (int i1 = 0; i1 < alllist.size(); i1++) { //获取全部时间段
                YuyueCheckTimeitemBean yuyueCheckTimeitemBean = alllist.get(i1);
                String starttimes = yuyueCheckTimeitemBean.starttimes;
                String end = yuyueCheckTimeitemBean.endtimes;
                if (!TextUtils.isEmpty(starttimes)) {
                    if (!TextUtils.isEmpty(end)) {
                        if (DateUtils.isenddastart(starttimes, end, "hh:mm aa")) {
                            data = data + starttimes.replaceAll("AM", "am").replaceAll("PM", "pm") + "-" + end.replaceAll("PM", "pm").replaceAll("AM", "am") + ",";
                        }
                    }
                }
            }

        }
        Intent intent = new Intent();
        intent.putExtra("DATA", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


}
