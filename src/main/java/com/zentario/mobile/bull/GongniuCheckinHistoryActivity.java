/*
 * Loads check-in rows with one POST and shows them in a two-line list. init sets up the title bar,
 * the empty view and the adapter, and then calls requestHistory. On success, the response is
 * parsed into CheckInBean, copied into the shared records list, sorted and shown through
 * notifyDataSetChanged. HistoryAdapter reads records directly and formats each row with line and
 * timeOf. records changes only on success, so a failed request leaves the list as it was.
 */
package com.zentario.mobile.bull;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.bean.CheckInBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 考勤记录: all attendance records (kqxx) of the current user, newest day first, each day with its
 * three check-ins (上班, 中午, 下班): time and address.
 */
public class GongniuCheckinHistoryActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Shared by the network callback and the adapter; the adapter keeps no copy, so every change
     * must be followed by notifyDataSetChanged.
     */
    private final List<CheckInBean.Locations> records = new ArrayList<>();
    private HistoryAdapter adapter;
    /**
     * Made visible only when records is empty after a request finishes, and hidden otherwise.
     */
    private TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gongniu_checkin_history;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ZentaRioTitleBar headerbar = findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle("考勤记录");
        emptyView = findViewById(R.id.checkin_history_empty);
        ListView listView = findViewById(R.id.checkin_history_list);
        adapter = new HistoryAdapter();
        listView.setAdapter(adapter);
        // Called last, so that adapter and emptyView are set before the callback can use them.
        requestHistory();
    }

    /**
     * The same query as the check-in screen, without the day.
     */
    private void requestHistory() {
        // Paired with dismissWainting in both callbacks, so the indicator closes on success and on
        // failure alike.
        showWainting(getString(R.string.loading));
        HttpUtils httpUtils = new HttpUtils();
        RequestParams body = new RequestParams();
        body.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        body.addBodyParameter("serviceName", "cquery");
        body.addBodyParameter("objectApiName", "kqxx");
        // The only condition sent is the current user's id as owner.
        body.addBodyParameter("expressions", "ownerid='" + RunTimeManager.getInstance().getUserId() + "'");
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), body, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dismissWainting();
                // Stays null when parsing throws or the body is empty; records then ends up empty
                // and the empty view shows.
                CheckInBean bean = null;
                try {
                    bean = new Gson().fromJson(responseInfo.result, CheckInBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared before adding, so a repeated request replaces rows instead of
                // duplicating them.
                records.clear();
                if (bean != null && bean.data != null) {
                    records.addAll(bean.data);
                }
                // kqrq is yyyy-MM-dd, so text order is date order.
                Collections.sort(records, (a, b) -> String.valueOf(b.kqrq).compareTo(String.valueOf(a.kqrq)));
                // The sort above turns a missing kqrq into the text "null", which sorts after
                // digits, so such rows come first in descending order. Notifying after the sort
                // means the list is drawn in its final order.
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                dismissWainting();
                // records is left untouched on failure, so the empty view shows only if no rows
                // were loaded before.
                emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }

    /**
     * The time part of "yyyy-MM-dd HH:mm:ss", or the whole value when it is shorter.
     */
    private static String timeOf(String dateTime) {
        // null and empty input both give an empty string.
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        // Index 11 skips the ten-character date and its space. For example, a 19-character
        // "yyyy-MM-dd HH:mm:ss" value yields "HH:mm:ss", and a value of 11 characters or fewer
        // comes back unchanged.
        return dateTime.length() > 11 ? dateTime.substring(11) : dateTime;
    }

    private static String line(String name, String time, String address) {
        // An empty time marks a missing check-in: the row shows the name and two dashes, and the
        // address is ignored.
        if (TextUtils.isEmpty(time)) {
            return name + "  --";
        }
        // A null address becomes empty text, so such a row ends with two spaces.
        return name + "  " + timeOf(time) + "  " + (address == null ? "" : address);
    }

    /**
     * Reads the activity's records list directly, so its counts and items follow every change once
     * notifyDataSetChanged is called.
     */
    private class HistoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public CheckInBean.Locations getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids follow list order rather than the record.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when the ListView offers no recycled row; otherwise both text views
            // are overwritten.
            if (convertView == null) {
                convertView = LayoutInflater.from(GongniuCheckinHistoryActivity.this).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            CheckInBean.Locations item = getItem(position);
            TextView day = convertView.findViewById(android.R.id.text1);
            TextView detail = convertView.findViewById(android.R.id.text2);
            // A missing day shows as blank text.
            day.setText(item.kqrq == null ? "" : item.kqrq);
            // Three lines in a fixed order, each pairing a time with its own address: bgsj with
            // qddz, zwbgsj with zwqddz, and xbbgsj with xbqtdz.
            detail.setText(line("上班", item.bgsj, item.qddz) + "\n" + line("中午", item.zwbgsj, item.zwqddz)
                    + "\n" + line("下班", item.xbbgsj, item.xbqtdz));
            return convertView;
        }
    }
}
