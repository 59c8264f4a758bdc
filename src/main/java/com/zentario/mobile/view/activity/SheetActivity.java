/*
 * Lets the user pick contacts from a server-provided list and share a report with them. On init
 * the adapter is set up over a page buffer, the contact list is requested, and the button
 * listeners are attached. When the contacts arrive they fill the full list, and initdata copies
 * one page of six into the buffer the adapter shows. The adapter reports checkbox changes back,
 * and the selected ids are collected into a shared builder. The save button is enabled only while
 * that builder is non-empty, and pressing it posts the ids together with ids taken from the
 * intent.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.model.ServiceContactModel;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.SheetAdapter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SheetActivity extends BaseActivity {

    RecyclerView rvSheet;
    LinearLayout havedata;
    TextView nodata;
    TextView btnCancel;
    TextView saveName;
    TextView beforeyeshu;
    TextView nextyeshu;

    private SheetAdapter sheetAdapter;

    /**
     * Full contact list from the last successful fetch; it is replaced as a whole on each success.
     */
    private List<ServiceContactModel.DataBean> list = new ArrayList<>();
    /**
     * The slice the adapter displays. The adapter is built on this list, and initdata clears and
     * refills it for each page.
     */
    private List<ServiceContactModel.DataBean> listPage = new ArrayList<>();
    /**
     * Zero-based page index, changed only by the previous and next buttons, which are disabled at
     * the ends so it stays in range.
     */
    private int pagesize = 0;

    /**
     * Comma-terminated ids of the checked contacts, for example "a,b,", rebuilt by the adapter
     * callback and sent as contactIds.
     */
    StringBuilder stringBuilder = new StringBuilder();

    @Override
    public void init(Bundle savedInstanceState) {
        // The steps below use the bound view fields, so binding must already have happened when
        // init runs.
        super.init(savedInstanceState);
        initadapter();
        statusService();
        initListener();
    }

    private void initadapter() { // 设置联系人列
        sheetAdapter = new SheetAdapter(listPage);
        sheetAdapter.setRefButton(new SheetAdapter.refButton() {
            @Override
            public void changebutton(Map<String, Boolean> map) {
                // The builder is emptied first, so each callback rebuilds the selection from the
                // whole map rather than adding to the previous text.
                stringBuilder.delete(0, stringBuilder.length());
                for (Map.Entry entry : map.entrySet()) { //保存选中的联系 人id
                    if ((Boolean) entry.getValue() == true) {
                        stringBuilder.append(((String) entry.getKey() + ","));
                    }
                }
                // The save button is enabled and shown in the highlight colour only when at least
                // one id was appended; otherwise it is greyed out and disabled.
                if (stringBuilder.length() > 0) {//当选中联系人是才可以 点击保存同步
                    saveName.setEnabled(true);
                    saveName.setTextColor(getResources().getColor(R.color.color_e5851a));
                } else {
                    saveName.setEnabled(false);
                    saveName.setTextColor(getResources().getColor(R.color.color_888888));
                }
            }
        });
        rvSheet.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL); // 设置分割线
        // The divider drawable is set before the decoration is added, so the list draws the custom
        // divider rather than the default one.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycle_bg));//设置divider
        rvSheet.setAdapter(sheetAdapter);
        rvSheet.addItemDecoration(dividerItemDecoration);
    }

    private void initListener() {
        saveName.setOnClickListener(new View.OnClickListener() {//保存并同步
            @Override
            public void onClick(View v) {
                // The loading dialog shown here is dismissed in both of shareService's callbacks.
                loadingDialog.show();
                loadingDialog.settext(getString(R.string.zhengzaijiazais));
                shareService();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() { // 取消同步
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        beforeyeshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous button is enabled only when pagesize is not 0, so this never goes
                // below the first page.
                pagesize--;
                initdata();
            }
        });
        nextyeshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next button is enabled only when more items exist past the current page, so
                // this never moves beyond the last page.
                pagesize++;
                initdata();
            }
        });
    }

    public void initdata() {

        // Both buttons are reset to disabled and grey first, so only the branches below re-enable
        // them. An empty list therefore leaves both off and shows an empty page.
        nextyeshu.setTextColor(getResources().getColor(R.color.color_888888));
        nextyeshu.setEnabled(false);
        beforeyeshu.setTextColor(getResources().getColor(R.color.color_888888));
        beforeyeshu.setEnabled(false);
        listPage.clear();
        if (list.size() > 0) {

            if (pagesize != 0) {
                beforeyeshu.setTextColor(getResources().getColor(R.color.color_e5851a));
                beforeyeshu.setEnabled(true);
            }
            // Page p covers indices p*6 up to (p+1)*6. With 14 contacts, page 0 takes 0–5 and
            // enables next, while page 2 takes 12–13 through the first branch and leaves next off.
            // With exactly 12 contacts, page 1 takes 6–11 through the equality branch, and next
            // stays off because nothing follows.
            if (list.size() > pagesize * 6) {

                if (list.size() < (pagesize + 1) * 6) {
                    listPage.addAll(list.subList(pagesize * 6, list.size()));

                    nextyeshu.setTextColor(getResources().getColor(R.color.color_888888));
                    nextyeshu.setEnabled(false);
                } else if (list.size() == (pagesize + 1) * 6) {
                    listPage.addAll(list.subList(pagesize * 6, (pagesize + 1) * 6));
                    nextyeshu.setTextColor(getResources().getColor(R.color.color_888888));
                    nextyeshu.setEnabled(false);
                } else {
                    listPage.addAll(list.subList(pagesize * 6, (pagesize + 1) * 6));
                    nextyeshu.setTextColor(getResources().getColor(R.color.color_e5851a));
                    nextyeshu.setEnabled(true);
                }
            }
        }
        // The adapter is handed the refilled page buffer after every page change.
        sheetAdapter.ChangeData(listPage);
    }

    /**
     * Posts the sharing request as JSON. The id, reportTemplateId and fileId come from the
     * launching intent's recordID, reportTemplateId and fileId extras, and contactIds comes from
     * the selection builder. If building the JSON throws, no body is set but the post still goes
     * out.
     */
    public void shareService() {
        RequestParams entity = new RequestParams(UrlManager.getRootUrl() +
                "/api/fieldServiceForMobile/saveShareReportTemplate");
        entity.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        entity.addHeader("Content-Type", "application/json");
        entity.setAsJsonContent(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", getIntent().getStringExtra("recordID"));
            jsonObject.put("contactIds", stringBuilder);
            jsonObject.put("reportTemplateId", getIntent().getStringExtra("reportTemplateId"));
            jsonObject.put("fileId", getIntent().getStringExtra("fileId"));
            entity.setBodyContent(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(entity, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String result, String serviceMsg) {
                loadingDialog.dismiss();
                LogUtils.d("request----", "Success:     " + serviceMsg);

                View contentView = LayoutInflater.from(SheetActivity.this).inflate(R.layout.dialog_near_by_company, null);
                TextView mhadjunct = (TextView) contentView.findViewById(R.id.black_face_tv);
                ImageView img = (ImageView) contentView.findViewById(R.id.face_img);
                img.setImageResource(R.drawable.smile_face);
                mhadjunct.setText(R.string.ssdk_oks_share_completed);
                ToastUtil toastUtil = new ToastUtil(SheetActivity.this, contentView, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(SheetActivity.this, "", 3000).show();
                SheetActivity.this.finish();
            }

            @Override
            public void handleFailure(String errorMsg) {
                loadingDialog.dismiss();
                View view = LayoutInflater.from(SheetActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                titles.setText(R.string.jiekouqingqiushibai);
                ToastUtil toastUtil = new ToastUtil(SheetActivity.this, view, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(SheetActivity.this, "", 3000).show();
            }
        });
    }

    /**
     * Requests the contacts for the record given by the recordID extra. A failed request only
     * shows a toast, since no loading dialog was opened for this call.
     */
    public void statusService() {
        RequestParams entity = new RequestParams(UrlManager.getRootUrl() +
                "/api/fieldServiceForMobile/getContactListForShare");
        entity.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        entity.addHeader("Content-Type", "application/json");
        entity.setAsJsonContent(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", getIntent().getStringExtra("recordID"));
            entity.setBodyContent(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(entity, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String result, String serviceMsg) {
                LogUtils.d("request----", "Success:     " + serviceMsg);
                // The body is parsed from serviceMsg, not from result.
                ServiceContactModel serviceContactModel = new Gson().fromJson(serviceMsg, ServiceContactModel.class);
                // With no contacts, the list area is hidden and the empty-state text is shown
                // instead, and the page state is left unchanged.
                if (ListUtils.isEmpty(serviceContactModel.getData())) {//没数据
                    havedata.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);

                } else {
                    list.clear();
                    list.addAll(serviceContactModel.getData());

                    havedata.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);
                    if (sheetAdapter != null) {
                        // The adapter gets the full list here, presumably to set up its check
                        // state, before initdata shows the first slice.
                        sheetAdapter.addCheckBox(list);
                    }
                    initdata();
                }
            }

            @Override
            public void handleFailure(String errorMsg) {
                View view = LayoutInflater.from(SheetActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                TextView titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                titles.setText("接口请求失败，请稍后再试");
                ToastUtil toastUtil = new ToastUtil(SheetActivity.this, view, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(SheetActivity.this, "", 3000).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sheet_activity;
    }
}
