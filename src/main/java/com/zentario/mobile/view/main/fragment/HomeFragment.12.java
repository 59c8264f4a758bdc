package com.zentario.mobile.view.main.fragment;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import checkauto.camera.com.util.SharedPreferencesHelper;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.HomeTopAdapter;
import com.zentario.mobile.bean.mydaishenpi;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.entity.home.TimeBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.view.activity.ChangeHoneActivity;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.weight.SavingNoNetworkToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen fragment: it shows the task tabs, the briefing, performance, forecast and funnel
 * cards, and the message badge, and it handles the results of the pickers and contact imports that
 * it starts.
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler,
        ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain
        , ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    private ContentResolver contentResolver;
    private Cursor cursor;
    private String drlxrurl;
    ZentaRioTitleBar headerbar;
    ImageView jijiang_99;
    TextView jijiang_line;
    LinearLayout jijiang_ll;
    TextView jijiang_num;
    private TextView louDoutype;
    private TextView louText;
    private boolean lxrqx;
    private ArrayList<TimeBean> mBriefingTimeList;
    private ArrayList<TimeBean> mForecastTimeList;
    private String mNewUrl;
    private ArrayList<TimeBean> mPerformanceSeasonTimeList;
    private ArrayList<TimeBean> mPerformanceTimeList;
    private TextView moneyText;
    private Cursor phone;
    SavingNoNetworkToast savingDraft;
    ImageView task_99;
    TextView task_line;
    LinearLayout task_ll;
    TextView task_num;
    TextView text_intent;
    private TextView timeLineCon;
    private HomeTopAdapter topAdapter;
    private TextView tv_briefing_time;
    private TextView tv_forecast_time;
    private TextView tv_performance_time;
    protected String username;
    protected String usernumber;
    ImageView weichuli_99;
    TextView weichuli_line;
    LinearLayout weichuli_ll;
    TextView weichuli_num;
    ImageView yuqi_99;
    TextView yuqi_line;
    LinearLayout yuqi_ll;
    TextView yuqi_num;
    /**
     * Each of these indexes into the time list of the same name, and they are set from the "index"
     * extra that a picker returns.
     */
    public int mBriefingPosition = 0;
    public int mForecastPosition = 0;
    public int mPerformancePosition = 0;
    public int mPerformanceSeasonPosition = 0;
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    private String task_type = "future_task";
    private String timeSampleLoudou = "month";
    private String timeLineSample = "month";
    private String timeLineMoney = "month";
    /**
     * Defaults to "all" and is replaced by the "id" extra returned for request code 3048.
     */
    public String louType = "all";
    /**
     * These cache flags are strings holding "true" or "false", not booleans; each is reset to
     * "false" before its card reloads.
     */
    public String isCahceContracts = "false";
    public String isCahceMoney = "false";
    public String isCahceLoudou = "false";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a contact pick for request 666 goes through here, and only when mNewUrl has obj=003
        // or obj=004 in it, so the substring at the obj= index below always finds its key.
        if (resultCode == Activity.RESULT_OK
                && (mNewUrl.contains("obj=003") || mNewUrl
                .contains("obj=004")) && requestCode == 666) {

            ContentResolver reContentResolverol = this.mContext.getContentResolver();
            Uri contactData = data.getData();
            cursor = this.mContext.getContentResolver().query(contactData, null, null, null, null);
            if (cursor == null)
                return;
            cursor.moveToFirst();
            // Spaces are stripped because the name is appended raw into the URL query string.
            username = cursor.getString(cursor.getColumnIndex("display_name")).replaceAll(" ", "");

            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));  // 得到id
            phone = reContentResolverol.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
            // Each row overwrites usernumber, so only the last phone number of the contact is
            // kept.
            while (phone.moveToNext()) {
                usernumber = phone.getString(
                        phone.getColumnIndex("data1"))
                        .replaceAll(" ", "");
            }

            // A contact with no phone rows leaves this null; it becomes "" so that the length
            // check and concatenation below still work.
            if (usernumber == null) {
                usernumber = "";
            }
            // Exactly 11 characters after stripping spaces goes out as shouji; any other length,
            // including empty, goes as dianhua. Example: "138 0000 0000" becomes "13800000000",
            // length 11, so shouji.
            if (usernumber.length() == 11) {
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + username + "&shouji=" + usernumber;
            } else {
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + username + "&dianhua=" + usernumber;
            }
            // True opens the web form with the import URL; false opens the native form with the
            // same name and number as extras.
            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                intent.putExtra("extra.url", drlxrurl);
                intent.putExtra("daoruurl", mNewUrl);

                WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(
                        new String[]{"m=save"},
                        1,
                        new String[]{"m=query"},
                        true,
                        3);
                intent.putExtra("callback", WebSyncDefaultProxy.
                                creatDefaultProxy("com.zentario.mobile.refresh")
                        .addMonitorParam(param)
                        .addHomeMonitor());
                startActivity(intent);
            } else {
                // Takes the three characters after the first "obj=". Example: "...obj=003&x" gives
                // "003".
                String objClass = mNewUrl.substring(mNewUrl.indexOf("obj=") + 4, (mNewUrl.indexOf("obj=") + 7));
                Intent intent = new Intent(mContext, MasterSalveActivity.class);
                intent.putExtra("prefix", objClass);//对象前缀
                intent.putExtra("name", username);
                intent.putExtra("dianhua", usernumber);
                // The record type extra is sent only when a record type list has loaded, and the
                // first entry is always used.
                if (DataBean_x != null && DataBean_x.size() > 0) {
                    intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                }
                startActivity(intent);
            }
        }
        // These checks are separate ifs, not an else chain, so each result code pair is tested on
        // its own.
        if (requestCode == 900 && resultCode == 909) {
            requestQuickCreateObjects();
        }
        if (requestCode == 333 && resultCode == 111) { //请求自定义显示
            LookLLTask();
        }
        // The "index" extra must be a valid position in the matching time list, or get() throws.
        if (requestCode == 1 && resultCode == 100) {
            mBriefingPosition = data.getIntExtra("index", -1);
            tv_briefing_time.setText(mBriefingTimeList.get(mBriefingPosition).Time);
            requestBriefingData();

        } else if (requestCode == 2 && resultCode == 100) {
            mPerformancePosition = data.getIntExtra("index", -1);
            tv_performance_time.setText(mPerformanceTimeList.get(mPerformancePosition).Time);
            requestContractPerformanceData();

        } else if (requestCode == 3 && resultCode == 100) {
            mForecastPosition = data.getIntExtra("index", -1);
            tv_forecast_time.setText(mForecastTimeList.get(mForecastPosition).Time);
            // Position 1 of the forecast list loads through a separate forecast-period request;
            // every other position uses the normal forecast request.
            if (mForecastPosition == 1) {
                requestForecastPeriodForForecast();
            } else {
                requestForecastData();
            }
        } else if (requestCode == 4 && resultCode == 100) {
            // The season list writes into the same text view as request code 2.
            mPerformanceSeasonPosition = data.getIntExtra("index", -1);
            tv_performance_time.setText(mPerformanceSeasonTimeList.get(mPerformanceSeasonPosition).Time);
            requestContractPerformanceData();
        }
        // Each branch needs data to be non-null, so a picker closed without returning a result
        // changes nothing.
        if (requestCode == 1024 && data != null) {
            louDoutype.setText(data.getStringExtra("name"));
        } else if (requestCode == 1048 && data != null) {
            timeLineCon.setText(data.getStringExtra("name"));
            int position = data.getIntExtra("position", 0);
            // Position 0 maps to month, 1 to season, and any other value to year; the same mapping
            // is used for 2048 and 4080.
            if (position == 0) {
                timeLineSample = "month";
            } else if (1 == position) {
                timeLineSample = "season";
            } else {
                timeLineSample = "year";
            }
            isCahceContracts = "false";
            getContractsData();
        } else if (requestCode == 2048 && data != null) {
            moneyText.setText(data.getStringExtra("name"));
            int position = data.getIntExtra("position", 0);
            if (position == 0) {
                timeLineMoney = "month";
            } else if (1 == position) {
                timeLineMoney = "season";
            } else {
                timeLineMoney = "year";
            }
            isCahceMoney = "false";
            getMoneyHttp();
        } else if (requestCode == 3048 && data != null) {
            louDoutype.setText(data.getStringExtra("name"));
            louType = data.getStringExtra("id");
            isCahceLoudou = "false";
            getLouDouData();
        } else if (requestCode == 4080 && data != null) {
            louText.setText(data.getStringExtra("name"));
            int position = data.getIntExtra("position", 0);
            if (position == 0) {
                timeSampleLoudou = "month";
            } else if (1 == position) {
                timeSampleLoudou = "season";
            } else {
                timeSampleLoudou = "year";
            }
            isCahceLoudou = "false";
            getLouDouData();
        }
    }

    /**
     * Reads only the first raw contact, not every one. When the query returns null or no rows,
     * lxrqx becomes true and the list is empty.
     */
    private List<Map<String, String>> selectData() {
        contentResolver = mContext.getContentResolver();
        Cursor cursor = contentResolver.query(Uri.parse(uri_raw), new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                null, null, null);
        List<Map<String, String>> list = new ArrayList<>();
        if (cursor != null && cursor.moveToNext()) {
            String name_id = cursor.getString(0);
            String display_Name = cursor.getString(1);
            Map<String, String> map = new HashMap<>();
            map.put("_id", name_id);
            map.put("display_Name", display_Name);
            Cursor phoneCursor = contentResolver.query(Uri.parse(uri_phone), new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=?", new String[]{name_id}, null);
            StringBuffer phoneCache = new StringBuffer();
            while (phoneCursor != null && phoneCursor.moveToNext()) {
                String data21 = phoneCursor.getString(0);
                // Numbers are joined with a newline after each one, including the last. No numbers
                // gives "".
                phoneCache.append(data21 + "\n");
            }
            map.put("data1", phoneCache.toString());
            list.add(map);
        } else {
            lxrqx = true;
        }
        return list;
    }

    /**
     * Selects the first tab whose preference flag is on, checked in the order jijiang, weichuli,
     * yuqi, task. A missing flag counts as on. It highlights that tab, sets task_type and loads
     * it. If every flag is off, nothing changes.
     */
    public void jujiaoFirst() {
        if (SharedPreferencesHelper.getBoolean(mContext, "isjijiangSelect", true)) {
            // A null here means the tab views are not bound yet, and the whole selection is
            // skipped.
            if (jijiang_line == null) return;
            jijiang_line.setVisibility(View.VISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.INVISIBLE);

            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.filter_add);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            task_type = "future_task";
            text_intent.setText(R.string.quanbu_jijiang);
            setTaskModule(task_type);
        } else if (SharedPreferencesHelper.getBoolean(mContext, "isweichuliSelect", true)) {
            if (jijiang_line == null) return;
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.VISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.INVISIBLE);

            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.filter_add);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            task_type = "unsolve_task";
            text_intent.setText(R.string.quanbu_weichuli);
            setTaskModule(task_type);
        } else if (SharedPreferencesHelper.getBoolean(mContext, "isyuqiSelect", true)) {
            if (jijiang_line == null) return;
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.VISIBLE);
            task_line.setVisibility(View.INVISIBLE);

            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.filter_add);
            task_99.setImageResource(R.drawable.jintian_nocheck);

            task_type = "postunsolve_task";
            text_intent.setText(R.string.quanbu_yuqi);
            setTaskModule(task_type);
        } else if (SharedPreferencesHelper.getBoolean(mContext, "istaskSelect", true)) {
            if (jijiang_line == null) return;
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.VISIBLE);

            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.filter_add);

            task_type = "todayStart_event";
            text_intent.setText(R.string.quanbu_task);
            setTaskModule(task_type);
        }
    }

    /**
     * Shows or hides each tab according to its flag. A visible tab that is the current one is
     * reloaded. A hidden tab that was the current one moves the selection to the first visible tab
     * through jujiaoFirst.
     */
    private void LookLLTask() {//进来显示
        if (SharedPreferencesHelper.getBoolean(mContext, "isweichuliSelect", true)) {
            if (weichuli_ll != null) {
                weichuli_ll.setVisibility(View.VISIBLE);
                if ("unsolve_task".equals(task_type)) {
                    getJiaoD();
                }
            }
        } else {
            if (weichuli_ll != null) {
                weichuli_ll.setVisibility(View.GONE);
                if ("unsolve_task".equals(task_type)) {
                    jujiaoFirst();
                }
            }
        }
        if (SharedPreferencesHelper.getBoolean(mContext, "isjijiangSelect", true)) {
            if (jijiang_ll != null) {
                jijiang_ll.setVisibility(View.VISIBLE);
                if ("future_task".equals(task_type)) {
                    getJiaoD();
                }
            }
        } else {
            if (jijiang_ll != null) {
                jijiang_ll.setVisibility(View.GONE);
                if ("future_task".equals(task_type)) {
                    jujiaoFirst();
                }
            }
        }
        if (SharedPreferencesHelper.getBoolean(mContext, "isyuqiSelect", true)) {
            if (yuqi_ll != null) {
                yuqi_ll.setVisibility(View.VISIBLE);
                if ("postunsolve_task".equals(task_type)) {
                    getJiaoD();
                }
            }
        } else {
            if (yuqi_ll != null) {
                yuqi_ll.setVisibility(View.GONE);
                if ("postunsolve_task".equals(task_type)) {
                    jujiaoFirst();
                }
            }
        }
        if (SharedPreferencesHelper.getBoolean(mContext, "istaskSelect", true)) {
            if (task_ll != null) {
                task_ll.setVisibility(View.VISIBLE);
                if ("todayStart_event".equals(task_type)) {
                    getJiaoD();
                }
            }
        } else {
            if (task_ll != null) {
                task_ll.setVisibility(View.GONE);
                if ("todayStart_event".equals(task_type)) {
                    jujiaoFirst();
                }
            }
        }
    }

    public void onEventMainThread(MessageNumX messageNumX) {
        MessageSetNCL();
    }

    /**
     * Badge rule: more than 0 shows the small marker; more than 99 hides it and shows the number
     * view instead; 0 or less hides both. Example: 150 gives setTzView(0) and setNumView(1).
     */
    public void MessageSetNCL() {
        long nx = RunTimeManager.getInstance().getMessageNx();
        if (headerbar != null) {
            headerbar.setTzText(nx + "");
            if (nx > 0) {
                headerbar.setTzView(1);
                if (nx > 99) {
                    headerbar.setTzView(0);
                    headerbar.setNumView(1);
                }
            } else {
                headerbar.setTzView(0);
                headerbar.setNumView(0);
            }
        }
    }

    // 获取待审批数量
    public void requestApprovalPendingNum() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getApprovalPendingSize");

        // A failed call or an empty body leaves the count shown on the adapter unchanged.
        CCData.INSTANCE.getCCWSService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> resp = response.body();
                if (resp == null) return;

                mydaishenpi approvalPendingSize = (mydaishenpi) JsonUtil.fromJson(resp, mydaishenpi.class);
                try {
                    // Every link is checked for null so that a partial reply does not update the
                    // adapter.
                    if (topAdapter != null && approvalPendingSize != null && approvalPendingSize.data != null) {
                        topAdapter.setNum(approvalPendingSize.data.aprvpendingsize);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_configure_homepage:
                RunTimeManager.setIsToConfigPage("1");
                Intent intent = new Intent(mContext, ChangeHoneActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * commit() writes synchronously, so the time is on disk before this returns.
     */
    private void saveRefreshTime(String type, String time) {
        SharedPreferences sp = mContext.getSharedPreferences("refreshTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(type, time);
        editor.commit();
    }

    /**
     * A key that was never saved reads as "", which is what callers get on first use.
     */
    private String readLastRefreshTime(String type) {
        SharedPreferences sp = mContext.getSharedPreferences("refreshTime", Context.MODE_PRIVATE);
        String success = sp.getString(type, "");
        if (success == null) {
            success = "2018年6月6日";
        }
        return success;
    }

    /**
     * The draft toast is shown only when both the toast view and the context are available.
     */
    @Override
    public void saveDataMain() {
        if (savingDraft != null && mContext != null) {
            savingDraft.setTextTitle(mContext.getResources().getString(R.string.saving_to_draft_box));
            AnimViewUtils.getInstance().appearToast2(savingDraft);
        }
    }
}
