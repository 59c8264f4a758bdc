/*
 * Shows one call-log entry in a dialog and turns its two buttons into actions chosen by a mode and
 * two permission flags. The caller builds it with the flags, then calls setbt1 or setbt2; each
 * fills fields from the entry, shows the dialog and labels or hides the buttons. In mode 1 a tap
 * runs setHttp with prefix 003 or 004. The server's record-type list is stored in jilusize and
 * DataBean_x, then creatLianxiren is posted through handler to open a form or a type picker. In
 * mode 2 a tap opens BeauInfoActivity for the contact id.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CallLogEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 打电话弹出的Dialog
 */
public class CallOutDialog extends Dialog implements View.OnClickListener {
    private Context mcontext;
    // 当前按钮模式：1-setbt1，2-setbt2
    private int whatBt = 1;
    TextView callLogDialogName, callLogDialogTime, callLogDialogBt1, callLogDialogBt2;
    View callLogDialogBt1Line, callLogDialogBt2Line;

    private String ids;//联系人的id
    private String names;
    private String number;

    private String startTime;
    private String endTime;

    /**
     * Bound to the looper of the thread that runs the constructor; setHttp posts creatLianxiren
     * through it instead of starting activities directly from the network callback.
     */
    Handler handler;

    /**
     * jurisdiction controls the first button in mode 1 and the second in mode 2, and jurisdiction4
     * controls the second button in mode 1; only the value 1 enables an action.
     */
    public CallOutDialog(Context context, int theme, int jurisdiction, int jurisdiction4) {
        super(context, theme);
        mcontext = context;
        handler = new Handler();
        this.jurisdiction = jurisdiction;
        this.jurisdiction4 = jurisdiction4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_callout);
        setCanceledOnTouchOutside(true);
        callLogDialogName = (TextView) findViewById(R.id.call_log_dialog_name);
        callLogDialogTime = (TextView) findViewById(R.id.call_log_dialog_time);
        callLogDialogBt1 = (TextView) findViewById(R.id.call_log_dialog_bt1);
        callLogDialogBt1Line = findViewById(R.id.call_log_dialog_bt1_line);
        callLogDialogBt2Line = findViewById(R.id.call_log_dialog_bt2_line);
        callLogDialogBt2 = (TextView) findViewById(R.id.call_log_dialog_bt2);
        callLogDialogBt1.setOnClickListener(this);
        callLogDialogBt2.setOnClickListener(this);
    }

    /**
     * Mode 1 for an entry. initShow runs first because it calls show(), and the first show runs
     * onCreate, which binds the views used below.
     */
    public void setbt1(CallLogEntity calllog) {
        whatBt = 1;
        initShow(calllog);
        callLogDialogTime.setText(DateUtils.howMuchDay(mcontext, calllog.date) + " " + DateUtils.getHHMMTime(calllog.date));
        if (jurisdiction == 1) {
            callLogDialogBt1.setText(mcontext.getString(R.string.call_log_dialog_make));
        } else {
            callLogDialogBt1Line.setVisibility(View.GONE);
            callLogDialogBt1.setVisibility(View.GONE);
        }
        if (jurisdiction4 == 1) {
            callLogDialogBt2.setText(mcontext.getString(R.string.creat_qianzai_custom));
        } else {
            callLogDialogBt2Line.setVisibility(View.GONE);
            callLogDialogBt2.setVisibility(View.GONE);
        }
    }

    /**
     * The first button and its divider are made visible explicitly, since an earlier setbt1 on
     * this dialog may have hidden them when jurisdiction was not 1.
     */
    public void setbt2(CallLogEntity calllog) {
        whatBt = 2;
        initShow(calllog);
        callLogDialogTime.setText(DateUtils.howMuchDay(mcontext, calllog.date) + " " + DateUtils.getHHMMTime(calllog.date));
        callLogDialogBt1Line.setVisibility(View.VISIBLE);
        callLogDialogBt1.setVisibility(View.VISIBLE);
        callLogDialogBt1.setText(mcontext.getString(R.string.call_log_dialog_move_contacts));
        if (jurisdiction == 1) {
            callLogDialogBt2Line.setVisibility(View.VISIBLE);
            callLogDialogBt2.setVisibility(View.VISIBLE);
            callLogDialogBt2.setText(mcontext.getString(R.string.call_log_dialog_record_call));
        } else {
            callLogDialogBt2Line.setVisibility(View.GONE);
            callLogDialogBt2.setVisibility(View.GONE);
        }
    }

    /**
     * Copies id, name and number into fields that the click handlers and creatLianxiren read
     * later, and derives the call window from the entry's date and duration.
     */
    private void initShow(CallLogEntity calllog) {
        ids = calllog.id;
        names = calllog.name;
        number = calllog.number;
        startTime = DateUtils.StringToString(calllog.date);
        // Long.decode reads decimal, or hex and octal by prefix, so "65" gives 65 but "010" gives
        // 8; a non-numeric duration throws NumberFormatException before show() is reached.
        endTime = DateUtils.addStartTime(startTime, Long.decode(calllog.duration));
        // Shown before the title is set, so the views bound in onCreate exist when the switch
        // writes to them.
        show();
        // The title is the call-direction label plus the name, or the number when the name is
        // empty; any other call type leaves the title text unchanged.
        switch (calllog.type) {
            case android.provider.CallLog.Calls.INCOMING_TYPE:
                callLogDialogName.setText(mcontext.getString(R.string.call_log_dialog_callin)
                        + " " + (TextUtils.isEmpty(names) ? number : names));
                break;
            case CallLog.Calls.MISSED_TYPE:
                callLogDialogName.setText(mcontext.getString(R.string.call_log_dialog_callmiss)
                        + " " + (TextUtils.isEmpty(names) ? number : names));
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                callLogDialogName.setText(mcontext.getString(R.string.call_log_dialog_callout)
                        + " " + (TextUtils.isEmpty(names) ? number : names));
                break;
        }

    }

    /**
     * Each branch compares the clicked view by identity, and the dismiss() at the end runs for
     * every tap, including after setHttp has started its request.
     */
    @Override
    public void onClick(View v) {
        if (v == callLogDialogBt1) {
            if (whatBt == 1) {
                if (jurisdiction == 1) {
                    setHttp("003");
                } else {
                    dismiss();
                }

            } else if (whatBt == 2) {
                // Mode 2, first button: opens the contact's detail screen; callLog=home is added
                // only when jurisdiction is 1.
                Intent i = new Intent(mcontext, BeauInfoActivity.class);
                i.putExtra("web", ids);
                i.putExtra("beau.nameid", "contact");// 名字打开的是联系人
                if (jurisdiction == 1) {
                    i.putExtra("callLog", "home");
                }
                mcontext.startActivity(i);
            }
        }

        if (v == callLogDialogBt2) {
            if (whatBt == 1) {
                if (jurisdiction4 == 1) {
                    setHttp("004");
                } else {
                    dismiss();
                }

            } else if (whatBt == 2) {
                // Mode 2, second button: opens the same screen in addphone mode and passes the
                // name plus the start and end times computed in initShow.
                Intent i = new Intent(mcontext, BeauInfoActivity.class);
                i.putExtra("web", ids);
                i.putExtra("callLog", "addphone");
                i.putExtra("beau.nameid", "contact");// 名字打开的是联系人
                i.putExtra("beau.name", names);
                i.putExtra("startTime", startTime);
                i.putExtra("endTime", endTime);
                mcontext.startActivity(i);
            }
        }
        dismiss();
    }

    /**
     * Record types from the last successful request; creatLianxiren passes them to
     * RecordtypeActivity when there are two or more.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;

    /**
     * 根据Prefix 获取类型
     *
     * @param prefix 003 004
     */
    public void setHttp(final String prefix) {
        // Sends binding, service name and prefix as form fields; the final prefix parameter
        // carries on into the posted creatLianxiren call.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjRecordTypeList");
        params.addBodyParameter("prefix", prefix);
        LogUtils.d("列表值url-------------------------", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=getLookupValue&objectId=2016360343BD7B2SQ2PO&pageSize=1&keyword=");
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {

            @Override
            public void handleSuccess(final List<BeauRecordTypeEntity.DataBean> obj, String json) {
                LogUtils.d("列表值接口成功-------------------------", json);
                try {
                    // Size and list are stored before posting so creatLianxiren sees them; a null
                    // list throws here, is caught below, and nothing opens.
                    jilusize = obj.size();
                    DataBean_x = obj;
                    handler.post(new Runnable() {
                        public void run() {
                            creatLianxiren(prefix);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request opens nothing; onClick has already dismissed the dialog.
            @Override
            public void handleFailure(String message) {
            }
        });
    }

    /**
     * With fewer than two record types it goes straight to a creation form, otherwise to a type
     * picker that receives the list.
     */
    private void creatLianxiren(String prefix) {
        String murl = UrlManager.getManager().getNewRecordUrl(prefix);
        if (jilusize < 2) {
            String url = "";
            // An 11-character number goes in shouji for prefix 003 and in phone otherwise; other
            // lengths go in dianhua. For example prefix 004, an empty name and a 7-digit number
            // give ...&name=&dianhua= followed by those 7 digits.
            if (number.length() == 11) {
                url = UrlManager.getManager().addReturnUrl(murl) + "&name=" + (!TextUtils.isEmpty(names) ? Uri.encode(names) : "") +
                        ("003".equals(prefix) ? "&shouji=" : "&phone=") + number;
            } else {
                url = UrlManager.getManager().addReturnUrl(murl) + "&name=" + (TextUtils.isEmpty(names) ? "" : Uri.encode(names)) + "&dianhua="
                        + (!TextUtils.isEmpty(number) ? number : "");
            }
            // The runtime flag picks the web form in CloudWebViewActivity, built from url, or the
            // native MasterSalveActivity, which gets the raw prefix, name and number instead.
            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                Intent intent = new Intent(mcontext, CloudWebViewActivity.class);
                intent.putExtra("extra.url", url);
                //匹配. 模式
                WebSyncDefaultProxy.MonitorParam params = new WebSyncDefaultProxy.MonitorParam(
                        new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
                // The callback proxy is created under the refresh name and given the save and
                // query URL patterns plus a home monitor to watch in the web page.
                intent.putExtra("callback", WebSyncDefaultProxy
                        .creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(params).addHomeMonitor());// 回调
                intent.putExtra("form", "calllog");
                mcontext.startActivity(intent);
            } else {
                Intent intent1 = new Intent(mcontext, MasterSalveActivity.class);
                intent1.putExtra("prefix", prefix);
                intent1.putExtra("name", names);
                intent1.putExtra("dianhua", number);
                mcontext.startActivity(intent1);
            }
        } else {
            // Both mRecordId and prefix carry the prefix, and MURL is the new-record URL without
            // the name or number added.
            Intent intent = new Intent(mcontext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            // 有多条记录类型时，把getObjRecordTypeList返回的列表传入下个activity中
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("mRecordId", prefix);
            bundle.putString("prefix", prefix);
            bundle.putString("MURL", murl);
            bundle.putString("name", names);
            bundle.putString("number", number);
            bundle.putString("form", "calllog");
            intent.putExtras(bundle);
            mcontext.startActivity(intent);
        }
    }

    private int jilusize;
    private int jurisdiction;//拨打电话
    private int jurisdiction4;//从通话记录创建


}
