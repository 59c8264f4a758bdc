/*
 * Shows a popup-style list of lead conversion codes fetched from the server and returns the user's
 * pick to the caller. onCreate binds views, reads the "state" extra, starts the POST, then wires
 * listeners. The adapter appears only when the reply arrives. Picking a row or tapping btnNo sets
 * result code 2 with an "mName" extra and finishes, while imgDismiss finishes without a result.
 * Checked rows are tracked through NewConvertAdapter's class-level getChck and setChck, which are
 * cleared and set here by position.
 */
package com.torrimex.view.activity.beautMore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.adapter.NewConvertAdapter;
import com.torrimex.bean.ConvertState;

import java.util.List;

public class ConvertPupopActivity extends Activity{

    @Bind(R.id.changelistView)
    ListView mListView;
    @Bind(R.id.imgDismiss)
    ImageView imgDismiss;
    @Bind(R.id.imgYes)
    ImageView imgYes;
    @Bind(R.id.btnNo)
    RelativeLayout btnNo;

    private NewConvertAdapter mAdapter;
    /**
     * The caller's current value, passed on to the adapter and checked for the "无" or "No" marker
     * to decide whether imgYes starts visible.
     */
    private String state;
    /**
     * Set only by a successful reply, and row positions index straight into it.
     */
    private List<ConvertState.State> mList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_pupop);
        ButterKnife.bind(this);
        // initData has to run before initLister, because initLister reads state.
        initData();
        initLister();


    }

    private void initData() {
        state = getIntent().getStringExtra("state");
        stateData();
    }

    //    监听逻辑写这里
    public void initLister() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // A list row is now the choice, so the mark on the no option is hidden.
                imgYes.setVisibility(View.INVISIBLE);
//                先对之前选中过的做处理
                setCancelChe();
//                 对选中的状态做处理
                setSelectChe(position);

                mAdapter.notifyDataSetChanged();

                Intent intent = new Intent();
                // Returns the row's codevalue. btnNo returns the localized no_no string instead.
                intent.putExtra("mName", mList.get(position).codevalue);
                setResult(2, intent);
                finish();
            }
        });

        // Either marker text counts, so a current value in either language shows the no option as
        // already chosen.
        if (state.contains("无") || state.contains("No")) {
            imgYes.setVisibility(View.VISIBLE);
        } else {
            imgYes.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * 把之前选中的状态改成未选中状态
     */
    public void setCancelChe() {
        // Clears every set flag across mList's indices, so after setSelectChe exactly one row in
        // that range is checked. For example, if row 3 was checked and row 5 is tapped, only 5
        // stays set.
        for (int i = 0; i < mList.size(); i++) {
            if (NewConvertAdapter.getChck(i)) {
                NewConvertAdapter.setChck(i, false);
            }
        }
    }

    /**
     * 把当前选中的状态
     */
    public void setSelectChe(int position) {
        NewConvertAdapter.setChck(position, true);
    }


    @OnClick({R.id.imgDismiss, R.id.btnNo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgDismiss:
                finish();
                break;

            case R.id.btnNo:

                // The no option is marked and its text returned under the same "mName" key that
                // list picks use.
                imgYes.setVisibility(View.VISIBLE);
                Intent intent = new Intent();
                intent.putExtra("mName", getString(R.string.no_no));
                setResult(2, intent);
                finish();

                break;
        }
    }


    public void stateData() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getLeadConvertCode");
        // The failure callback does nothing, so the list stays without an adapter and mList stays
        // null.
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String json = responseInfo.result.toString();
                Gson gson = new Gson();
                // The body is parsed as ConvertState. Its data list becomes mList and is shared
                // with the new adapter together with state.
                ConvertState convert = gson.fromJson(responseInfo.result.toString(), ConvertState.class);
                mList = convert.data;
                mAdapter = new NewConvertAdapter(ConvertPupopActivity.this, mList, state);
                mListView.setAdapter(mAdapter);
            }
        });
    }
}
