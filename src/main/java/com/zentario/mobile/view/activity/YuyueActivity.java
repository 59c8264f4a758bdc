/*
 * Runs a form screen that creates or edits an appointment record on a server. On start it reads
 * intent extras and shows today's date in both date fields, in a country-dependent format. It then
 * requests the page data, which holds the option lists for the five setting pickers and, when a
 * record id is given, the record to fill in. Taps open a shared option dialog, a date picker or a
 * per-weekday time screen whose result returns through onActivityResult, or collapse and expand
 * two sections. The title bar's right button runs bitianJiaoyan, which validates the form, builds
 * one AppointmentBean and hands it to sendDataHttp to insert or update. For the five settings, the
 * text shown and the value sent are kept apart, in the TextViews and in the
 * huiyishichangs-to-maxtimes strings.
 */
package com.zentario.mobile.view.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.SuccessBean;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.CustomDatePicker2Dialog;
import com.zentario.mobile.entity.YuyueBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import org.xutils.http.RequestParams;

/**
 * The activity is its own click listener for all form views and its own title bar listener.
 * onClick and the title bar callbacks therefore hold all of the screen's input handling.
 */
public class YuyueActivity extends BaseActivity implements View.OnClickListener, ZentaRioTitleBar.OnTitleBarClickListener {
    // Views are bound by YuyueActivity$$ViewBinder
    ZentaRioTitleBar headerbar;
    LinearLayout allKongyuTimeTou;
    TextView yuyueShichangTv;
    TextView yuyueYouxiaoshi1;
    TextView yuyueYouxiaoshi2;
    ImageView requiredImg;
    TextView yuyueJiaotongtimeTv;
    TextView yuyueLasttixingtimeTv;
    TextView yuyueHuiyijiangeTv;
    TextView yuyueMaxtimeTv;
    LinearLayout allKongyuTime;
    LinearLayout allHuiyiDetailTou;
    EditText yuyueHuiyinameTv;
    EditText yuyueHuiyimiaosuTv;
    EditText yuyueHuiyiaddressTv;
    EditText yuyueHuiyigongsiTv;
    LinearLayout allHuiyiDetail;
    TextView yuyueError;
    TextView yuyueErrorTv;
    /**
     * Each weekday uses three views. The Line view's background turns red when no day has times,
     * the Tv holds that day's times, and the All row is the tap target that opens the time screen.
     */
    View yuyueMonLine;
    TextView yuyueMonTv;
    LinearLayout yuyueMonAll;
    View yuyueTueLine;
    TextView yuyueTueTv;
    LinearLayout yuyueTueAll;
    View yuyueWedLine;
    TextView yuyueWedTv;
    LinearLayout yuyueWedAll;
    View yuyueThuLine;
    TextView yuyueThuTv;
    LinearLayout yuyueThuAll;
    View yuyueFriLine;
    TextView yuyueFriTv;
    LinearLayout yuyueFriAll;
    View yuyueSatLine;
    TextView yuyueSatTv;
    LinearLayout yuyueSatAll;
    View yuyueSunLine;
    TextView yuyueSunTv;
    LinearLayout yuyueSunAll;
    ImageView allKongyuTimeMoreIv;
    ImageView allHuiyiDetailIv;

    /**
     * Only decides whether the loaded record fills the form. Whether saving inserts or updates is
     * decided by recordid, not by this flag.
     */
    boolean isbianji = false;//是否是编辑
    /**
     * Starts true and flips on every tap of the section header, so the first tap hides the
     * section.
     */
    boolean isxiankongyu = true;//是否显示可空闲时间
    boolean isxianhuiyi = true;
    /**
     * Also used as the id of the record sent on save, and it switches sendDataHttp from insert to
     * update.
     */
    String recordid; //编辑时可以单独获取数据，如果不传则是新增
    /**
     * When this equals "email", a successful save returns RESULT_OK to the caller instead of
     * opening BeauInfoActivity.
     */
    String forms;

    /**
     * Null until a page request returns a non-null result. Until then every option picker branch
     * in onClick returns at once.
     */
    YuyueBean alldata;

    /**
     * Stored values sent on save. They start at these defaults, which are used when the matching
     * picker is never opened and no record is loaded for editing.
     */
    String huiyishichangs = "1 h";
    String jiaotongtimes = "0";
    String lasttixingtimes = "0";
    String huiyijiangetimes = "30 min";
    String maxtimes = "1 week";

    /**
     * The seven day strings are copied from the displayed text at the start of bitianJiaoyan and
     * are read only by its empty check.
     */
    String mons;//周一时间
    String tues;
    String weds;
    String thus;
    String fris;
    String sats;
    String suns;
    String huiyiName;

    /**
     * A single dialog instance serves all five pickers. Each open replaces its options and its
     * selection listener, so only the last listener set writes a value.
     */
    YuyueSeleteDialog timedialog;


    /**
     * onActivityResult compares the returned request code against these constants to choose which
     * field to update, so each code must differ from every other.
     */
    private static int SHICHANG = 1001;//会议时长
    private static int JIAOTONGTIME = 1002;//交通时长
    private static int TINGXING = 1003;//最迟提醒时间
    private static int HUIYIJIANGE = 1004;//会议间隔
    private static int MAXTINE = 1005;//最远预定间隔
    /**
     * The seven weekday codes are passed to startActivityForResult from the weekday rows, and they
     * come back to onActivityResult with the chosen times.
     */
    private static int MONTINE = 10001;//周一
    private static int TUETINE = 10002;//周二
    private static int WEDTINE = 10003;//周三
    private static int THUTINE = 10004;//周四
    private static int FRITINE = 10005;//周五
    private static int SATTINE = 10006;//周六
    private static int SUNTINE = 10007;//周日

    /**
     * Binding fills every view field through the generated binder. Any code that reads those
     * fields depends on this call having run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuyue_create;
    }

    /**
     * Shown while the page data loads and dismissed in both the success and failure callbacks, so
     * it never stays on screen after the request ends.
     */
    private CallLogLoadingDialog loadingDialog;

    /**
     * Reads the extras "recordID", "BINAJI" and "FROM", builds both dialogs, sets today's dates,
     * registers listeners and then starts the page request. It uses view fields throughout, so the
     * views must already be bound.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        recordid = getIntent().getStringExtra("recordID");
        isbianji = getIntent().getBooleanExtra("BINAJI", false);
        forms = getIntent().getStringExtra("FROM");
        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        timedialog = new YuyueSeleteDialog(this, R.style.DialogLoadingTheme);
        // The left title button only closes the screen (see onClickLeft), so it is labelled as
        // cancel.
        headerbar.setmLeftText(getString(R.string.cancel));


        // The "USA" country code selects a month-first pattern and any other code a year-first
        // one. The same test is repeated in validation and in both date pickers, so the text is
        // always checked with the pattern it was written in.
        if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
            yuyueYouxiaoshi1.setText(DateUtils.getNow("MM/dd/yyyy"));
            yuyueYouxiaoshi2.setText(DateUtils.getNow("MM/dd/yyyy"));
        } else {
            yuyueYouxiaoshi1.setText(DateUtils.getNow("yyyy-MM-dd"));
            yuyueYouxiaoshi2.setText(DateUtils.getNow("yyyy-MM-dd"));
        }


        // Rotates the workday section's arrow from 0 to 180 degrees once at start.
        xuanzhuanAnima(allKongyuTimeMoreIv, true);

        addListener();
        // The dialog is shown before its text is set, and it stays up until the response callback
        // dismisses it.
        loadingDialog.show();
        loadingDialog.settext(getString(R.string.loading));
        // The record id is sent only when non-empty. Without it the request asks only for page
        // data for a new record.
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "newAppointmentPageForMobile");
        if (!TextUtils.isEmpty(recordid)) {
            requestParams.addBodyParameter("recordid", recordid);
        }

        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<YuyueBean>(YuyueBean.class) {
            @Override
            public void handleSuccess(YuyueBean result, String resultString) {
                loadingDialog.dismiss();


                // A null result leaves alldata null, which keeps the option pickers inactive and
                // leaves the form at its defaults.
                if (result != null) {
                    alldata = result;
                    // Form fields are filled only when BINAJI is true and the response holds at
                    // least one appointment, and only the first one is used. This block sets the
                    // displayed text and also copies the record's values into huiyishichangs,
                    // jiaotongtimes, lasttixingtimes, huiyijiangetimes and maxtimes, so saving
                    // without reopening a picker sends the loaded values.
                    if (isbianji) {
                        if (!ListUtils.isEmpty(alldata.getAppointment())) {
                            YuyueBean.AppointmentBean appointmentBean = alldata.getAppointment().get(0);
                            yuyueShichangTv.setText(appointmentBean.getMeetinglength());
                            huiyishichangs = appointmentBean.getMeetinglength();
                            yuyueYouxiaoshi1.setText(appointmentBean.getFromdate());
                            yuyueYouxiaoshi2.setText(appointmentBean.getEnddate());
                            yuyueMonTv.setText(appointmentBean.getMondayplan());
                            yuyueTueTv.setText(appointmentBean.getTuesdayplan());
                            yuyueWedTv.setText(appointmentBean.getWednesdayplan());
                            yuyueThuTv.setText(appointmentBean.getThursdayplan());
                            yuyueFriTv.setText(appointmentBean.getFridayplan());
                            yuyueSatTv.setText(appointmentBean.getSaturdayplan());
                            yuyueSunTv.setText(appointmentBean.getSundayplan());
                            yuyueJiaotongtimeTv.setText(appointmentBean.getTraveltime());
                            yuyueLasttixingtimeTv.setText(appointmentBean.getBookbefore());
                            yuyueHuiyijiangeTv.setText(appointmentBean.getStartinevery());
                            yuyueMaxtimeTv.setText(appointmentBean.getFarthestbooktime());
                            jiaotongtimes = appointmentBean.getTraveltime();
                            lasttixingtimes = appointmentBean.getBookbefore();
                            huiyijiangetimes = appointmentBean.getStartinevery();
                            maxtimes = appointmentBean.getFarthestbooktime();

                            // These four EditTexts are read back by bitianJiaoyan, so the loaded
                            // text is what gets saved unless the user changes it.
                            yuyueHuiyinameTv.setText(appointmentBean.getName());
                            yuyueHuiyimiaosuTv.setText(appointmentBean.getDescription());
                            yuyueHuiyiaddressTv.setText(appointmentBean.getLocation());
                            yuyueHuiyigongsiTv.setText(appointmentBean.getCompanyname());
                        }
                    }
                }

            }

            // Only the dialog is closed. No message is shown, alldata stays as it was, and the
            // form keeps its default values.
            @Override
            public void handleFailure(String error) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Every view registered here has a matching branch in onClick. A new tappable view needs both
     * a registration here and a branch there.
     */
    private void addListener() {
        headerbar.setOnTitleBarClickListener(this);
        yuyueShichangTv.setOnClickListener(this);
        yuyueJiaotongtimeTv.setOnClickListener(this);
        yuyueLasttixingtimeTv.setOnClickListener(this);
        yuyueHuiyijiangeTv.setOnClickListener(this);
        yuyueMaxtimeTv.setOnClickListener(this);
        allKongyuTimeTou.setOnClickListener(this);
        allHuiyiDetailTou.setOnClickListener(this);

        yuyueMonAll.setOnClickListener(this);
        yuyueTueAll.setOnClickListener(this);
        yuyueWedAll.setOnClickListener(this);
        yuyueThuAll.setOnClickListener(this);
        yuyueFriAll.setOnClickListener(this);
        yuyueSatAll.setOnClickListener(this);
        yuyueSunAll.setOnClickListener(this);

        yuyueYouxiaoshi1.setOnClickListener(this);
        yuyueYouxiaoshi2.setOnClickListener(this);
    }

    /**
     * Runs three checks: at least one weekday has times, the meeting name is not empty, and the
     * date range passes DateUtils.isenddastart2. Each check marks its own fields red or normal,
     * and it sends only when all three pass. A single error text is shared, so the last failing
     * check sets the message. For example, with every day empty but the name and dates valid,
     * check_yuyue_time is the message shown.
     */
    private void bitianJiaoyan() {
        // Appending "" turns the CharSequence from getText into a String, so an empty field gives
        // "".
        mons = yuyueMonTv.getText() + "";
        tues = yuyueTueTv.getText() + "";
        weds = yuyueWedTv.getText() + "";
        thus = yuyueThuTv.getText() + "";
        fris = yuyueFriTv.getText() + "";
        sats = yuyueSatTv.getText() + "";
        suns = yuyueSunTv.getText() + "";

        huiyiName = yuyueHuiyinameTv.getText() + "";
        boolean istime = true;//查询时间是否可以通过


        // Hiding the error views first lets a passing run clear errors left by an earlier attempt.
        // Each failing check shows them again.
        yuyueError.setVisibility(View.GONE);
        yuyueErrorTv.setVisibility(View.GONE);
        // The check fails only if all seven days are empty, so times on a single day are enough.
        // For example, only Friday filled passes and every row turns back to normal.
        if (TextUtils.isEmpty(mons) && TextUtils.isEmpty(tues) && TextUtils.isEmpty(weds) && TextUtils.isEmpty(thus) && TextUtils.isEmpty(fris) && TextUtils.isEmpty(sats) && TextUtils.isEmpty(suns)) {
            istime = false;
            yuyueError.setVisibility(View.VISIBLE);
            yuyueErrorTv.setVisibility(View.VISIBLE);
            yuyueErrorTv.setText(R.string.check_yuyue_time);
            yuyueMonAll.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            yuyueMonLine.setBackgroundResource(R.color.color_C23834);
            yuyueTueAll.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            yuyueTueLine.setBackgroundResource(R.color.color_C23834);
            yuyueWedAll.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            yuyueWedLine.setBackgroundResource(R.color.color_C23834);
            yuyueThuAll.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            yuyueThuLine.setBackgroundResource(R.color.color_C23834);
            yuyueFriAll.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            yuyueFriLine.setBackgroundResource(R.color.color_C23834);
            yuyueSatAll.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            yuyueSatLine.setBackgroundResource(R.color.color_C23834);
            yuyueSunAll.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            yuyueSunLine.setBackgroundResource(R.color.color_C23834);

        } else {
            yuyueMonAll.setBackgroundResource(R.drawable.a_convert_et_shape);
            yuyueMonLine.setBackgroundResource(R.color.color_d8dde6);
            yuyueTueAll.setBackgroundResource(R.drawable.a_convert_et_shape);
            yuyueTueLine.setBackgroundResource(R.color.color_d8dde6);
            yuyueWedAll.setBackgroundResource(R.drawable.a_convert_et_shape);
            yuyueWedLine.setBackgroundResource(R.color.color_d8dde6);
            yuyueThuAll.setBackgroundResource(R.drawable.a_convert_et_shape);
            yuyueThuLine.setBackgroundResource(R.color.color_d8dde6);
            yuyueFriAll.setBackgroundResource(R.drawable.a_convert_et_shape);
            yuyueFriLine.setBackgroundResource(R.color.color_d8dde6);
            yuyueSatAll.setBackgroundResource(R.drawable.a_convert_et_shape);
            yuyueSatLine.setBackgroundResource(R.color.color_d8dde6);
            yuyueSunAll.setBackgroundResource(R.drawable.a_convert_et_shape);
            yuyueSunLine.setBackgroundResource(R.color.color_d8dde6);

        }

        boolean ishuiyiname = true;
        // The name is required. An empty name shows wing_cae and marks only the name field.
        if (TextUtils.isEmpty(huiyiName)) {
            ishuiyiname = false;
            yuyueError.setVisibility(View.VISIBLE);
            yuyueErrorTv.setVisibility(View.VISIBLE);
            yuyueErrorTv.setText(R.string.wing_cae);
            yuyueHuiyinameTv.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
        } else {
            yuyueHuiyinameTv.setBackgroundResource(R.drawable.a_convert_et_shape);
        }

        boolean isvaildtime = true;//时间是否有效

        // Uses the same country test as init and the date pickers, so the check receives the
        // pattern the dates were displayed in. When it returns false, both date fields are marked.
        if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
            if (!DateUtils.isenddastart2(yuyueYouxiaoshi1.getText().toString(), yuyueYouxiaoshi2.getText().toString(), "MM/dd/yyyy")) {
                isvaildtime = false;
                yuyueError.setVisibility(View.VISIBLE);
                yuyueErrorTv.setVisibility(View.VISIBLE);
                yuyueErrorTv.setText(R.string.wing_cae);
                yuyueYouxiaoshi1.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
                yuyueYouxiaoshi2.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            } else {
                yuyueYouxiaoshi1.setBackgroundResource(R.drawable.a_convert_et_shape);
                yuyueYouxiaoshi2.setBackgroundResource(R.drawable.a_convert_et_shape);
            }
        } else {
            if (!DateUtils.isenddastart2(yuyueYouxiaoshi1.getText().toString(), yuyueYouxiaoshi2.getText().toString(), "yyyy-MM-dd")) {
                isvaildtime = false;
                yuyueError.setVisibility(View.VISIBLE);
                yuyueErrorTv.setVisibility(View.VISIBLE);
                yuyueErrorTv.setText(R.string.wing_cae);
                yuyueYouxiaoshi1.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
                yuyueYouxiaoshi2.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            } else {
                yuyueYouxiaoshi1.setBackgroundResource(R.drawable.a_convert_et_shape);
                yuyueYouxiaoshi2.setBackgroundResource(R.drawable.a_convert_et_shape);
            }
        }

        // The record is built even when validation failed, but it is sent only under the final
        // condition. The id is set only when editing, so a new record goes out without one.
        YuyueBean.AppointmentBean appointmentBean = new YuyueBean.AppointmentBean();
        if (!TextUtils.isEmpty(recordid)) {
            appointmentBean.setId(recordid);
        }
        // The five settings come from the stored values, not from the displayed text, which can
        // differ from them. The weekday, date and meeting fields are read from the views.
        appointmentBean.setMeetinglength(huiyishichangs);
        appointmentBean.setFromdate(yuyueYouxiaoshi1.getText().toString());
        appointmentBean.setEnddate(yuyueYouxiaoshi2.getText().toString());
        appointmentBean.setMondayplan(yuyueMonTv.getText().toString());
        appointmentBean.setTuesdayplan(yuyueTueTv.getText().toString());
        appointmentBean.setWednesdayplan(yuyueWedTv.getText().toString());
        appointmentBean.setThursdayplan(yuyueThuTv.getText().toString());
        appointmentBean.setFridayplan(yuyueFriTv.getText().toString());
        appointmentBean.setSaturdayplan(yuyueSatTv.getText().toString());
        appointmentBean.setSundayplan(yuyueSunTv.getText().toString());
        appointmentBean.setTraveltime(jiaotongtimes);
        appointmentBean.setBookbefore(lasttixingtimes);
        appointmentBean.setStartinevery(huiyijiangetimes);
        appointmentBean.setFarthestbooktime(maxtimes);

        appointmentBean.setName(yuyueHuiyinameTv.getText().toString());
        appointmentBean.setDescription(yuyueHuiyimiaosuTv.getText().toString());
        appointmentBean.setLocation(yuyueHuiyiaddressTv.getText().toString());
        appointmentBean.setCompanyname(yuyueHuiyigongsiTv.getText().toString());


        // The single JSON object is wrapped in brackets so that data is a one-element array. For
        // example, {"name":"A"} is sent as [{"name":"A"}].
        if (istime && ishuiyiname && isvaildtime) {
            Gson gson = new Gson();
            String send = gson.toJson(appointmentBean);
            sendDataHttp("[" + send + "]");
        }

    }

    /**
     * Branches test which view was tapped. Each view matches at most one branch. A picker branch
     * tapped before the page data arrives returns without showing anything.
     */
    @Override
    public void onClick(View view) {
        if (view == yuyueShichangTv) {
            if (alldata == null) {
                return;
            }
            // The listener's first argument is the label put into the TextView, and the second is
            // the value kept for saving. The same split is used by all five pickers.
            timedialog.show();
            timedialog.setData(alldata.getMeetinglengthOptions(), new YuyueSeleteDialog.OnItemLitener() {
                @Override
                public void itemlister(String times, String timesss) {
                    yuyueShichangTv.setText(times);
                    huiyishichangs = timesss;
                }
            });
        }
        if (view == yuyueJiaotongtimeTv) {
            if (alldata == null) {
                return;
            }
            timedialog.show();
            timedialog.setData(alldata.getTravelTimeOptions(), new YuyueSeleteDialog.OnItemLitener() {
                @Override
                public void itemlister(String times, String timesss) {
                    yuyueJiaotongtimeTv.setText(times);
                    jiaotongtimes = timesss;
                }
            });
        }
        if (view == yuyueLasttixingtimeTv) {
            if (alldata == null) {
                return;
            }
            timedialog.show();
            timedialog.setData(alldata.getBookbeforeOptions(), new YuyueSeleteDialog.OnItemLitener() {
                @Override
                public void itemlister(String times, String timesss) {
                    yuyueLasttixingtimeTv.setText(times);
                    lasttixingtimes = timesss;
                }
            });
        }
        if (view == yuyueHuiyijiangeTv) {
            if (alldata == null) {
                return;
            }
            timedialog.show();
            timedialog.setData(alldata.getStartineveryOptions(), new YuyueSeleteDialog.OnItemLitener() {
                @Override
                public void itemlister(String times, String timesss) {
                    yuyueHuiyijiangeTv.setText(times);
                    huiyijiangetimes = timesss;
                }
            });
        }
        if (view == yuyueMaxtimeTv) {
            if (alldata == null) {
                return;
            }
            timedialog.show();
            timedialog.setData(alldata.getFarthestbooktimeOptions(), new YuyueSeleteDialog.OnItemLitener() {
                @Override
                public void itemlister(String times, String timesss) {
                    yuyueMaxtimeTv.setText(times);
                    maxtimes = timesss;
                }
            });
        }

        // The branch taken depends on the flag's value before the tap, and the flag is flipped
        // afterwards. For example, while it is true the section is hidden and the arrow turns 0 to
        // 180 degrees.
        if (view == allKongyuTimeTou) {//显示隐藏工作日设定
            if (isxiankongyu) {
                allKongyuTime.setVisibility(View.GONE);
                xuanzhuanAnima(allKongyuTimeMoreIv, true);
            } else {
                allKongyuTime.setVisibility(View.VISIBLE);
                xuanzhuanAnima(allKongyuTimeMoreIv, false);
            }
            isxiankongyu = !isxiankongyu;
        }

        if (view == allHuiyiDetailTou) {//显示隐藏会议设定
            if (isxianhuiyi) {
                allHuiyiDetail.setVisibility(View.GONE);
                xuanzhuanAnima(allHuiyiDetailIv, true);
            } else {
                allHuiyiDetail.setVisibility(View.VISIBLE);
                xuanzhuanAnima(allHuiyiDetailIv, false);
            }
            isxianhuiyi = !isxianhuiyi;
        }

        // Passes the day's current text and a localized day label to YuYueCheckTimeActivity. The
        // chosen times return to onActivityResult under MONTINE.
        if (view == yuyueMonAll) {
            Intent intent2 = new Intent(this, YuYueCheckTimeActivity.class);
            intent2.putExtra("ZHOUJI", getString(R.string.zhouyi));
            intent2.putExtra("TIMES", yuyueMonTv.getText() + "");
            startActivityForResult(intent2, MONTINE);
        }
        if (view == yuyueTueAll) {
            Intent intent2 = new Intent(this, YuYueCheckTimeActivity.class);
            intent2.putExtra("TIMES", yuyueTueTv.getText() + "");
            intent2.putExtra("ZHOUJI", getString(R.string.zhouer));
            startActivityForResult(intent2, TUETINE);
        }
        if (view == yuyueWedAll) {
            Intent intent2 = new Intent(this, YuYueCheckTimeActivity.class);
            intent2.putExtra("TIMES", yuyueWedTv.getText() + "");
            intent2.putExtra("ZHOUJI", getString(R.string.zhousan));
            startActivityForResult(intent2, WEDTINE);
        }
        if (view == yuyueThuAll) {
            Intent intent2 = new Intent(this, YuYueCheckTimeActivity.class);
            intent2.putExtra("TIMES", yuyueThuTv.getText() + "");
            intent2.putExtra("ZHOUJI", getString(R.string.zhousi));
            startActivityForResult(intent2, THUTINE);
        }
        if (view == yuyueFriAll) {
            Intent intent2 = new Intent(this, YuYueCheckTimeActivity.class);
            intent2.putExtra("TIMES", yuyueFriTv.getText() + "");
            intent2.putExtra("ZHOUJI", getString(R.string.zhouwu));
            startActivityForResult(intent2, FRITINE);
        }
        if (view == yuyueSatAll) {
            Intent intent2 = new Intent(this, YuYueCheckTimeActivity.class);
            intent2.putExtra("TIMES", yuyueSatTv.getText() + "");
            intent2.putExtra("ZHOUJI", getString(R.string.zhouliu));
            startActivityForResult(intent2, SATTINE);
        }
        if (view == yuyueSunAll) {
            Intent intent2 = new Intent(this, YuYueCheckTimeActivity.class);
            intent2.putExtra("TIMES", yuyueSunTv.getText() + "");
            intent2.putExtra("ZHOUJI", getString(R.string.zhouri));
            startActivityForResult(intent2, SUNTINE);
        }
        if (view == yuyueYouxiaoshi1) {
            // The picker opens at the field's current text. In the USA branch the picked value
            // passes through DateUtils.StringToString5 before display. Other regions show it
            // unchanged.
            new CustomDatePicker2Dialog(this, "1900-1-1", "2120-12-31", new CustomDatePicker2Dialog.ResultData() {
                @Override
                public void gettime(String resultData) {
                    if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                        yuyueYouxiaoshi1.setText(DateUtils.StringToString5(resultData));
                    } else {
                        yuyueYouxiaoshi1.setText(resultData);
                    }
                }
            }).show(yuyueYouxiaoshi1.getText().toString());
        }
        if (view == yuyueYouxiaoshi2) {
            new CustomDatePicker2Dialog(this, "1900-1-1", "2120-12-31", new CustomDatePicker2Dialog.ResultData() {
                @Override
                public void gettime(String resultData) {
                    if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                        yuyueYouxiaoshi2.setText(DateUtils.StringToString5(resultData));
                    } else {
                        yuyueYouxiaoshi2.setText(resultData);
                    }
                }
            }).show(yuyueYouxiaoshi2.getText().toString());
        }
    }

    /**
     * true animates rotation from 0 to 180 degrees and false from 180 to 0, each over 500 ms. The
     * start angle is fixed rather than read from the view, so two calls in the same direction each
     * jump back to the start angle before turning.
     */
    private void xuanzhuanAnima(ImageView imageView, boolean iszheng) {
        if (iszheng) {
            ObjectAnimator reA = ObjectAnimator.ofFloat(imageView, "rotation", 0, 180);
            reA.setDuration(500);
            reA.start();
        } else {
            ObjectAnimator reA = ObjectAnimator.ofFloat(imageView, "rotation", 180, 0);
            reA.setDuration(500);
            reA.start();
        }
    }


    /**
     * Any result other than RESULT_OK, such as a cancelled screen, returns before data is read and
     * leaves all fields unchanged. "DATA" is the text to display. For the five settings,
     * "SAVEDATA" carries the value kept for saving.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String timess = data.getStringExtra("DATA");

        if (requestCode == SHICHANG) {
            yuyueShichangTv.setText(timess);
            huiyishichangs = data.getStringExtra("SAVEDATA");
        }
        if (requestCode == JIAOTONGTIME) {
            yuyueJiaotongtimeTv.setText(timess);
            jiaotongtimes = data.getStringExtra("SAVEDATA");
        }
        if (requestCode == TINGXING) {
            yuyueLasttixingtimeTv.setText(timess);
            lasttixingtimes = data.getStringExtra("SAVEDATA");
        }
        if (requestCode == HUIYIJIANGE) {
            yuyueHuiyijiangeTv.setText(timess);
            huiyijiangetimes = data.getStringExtra("SAVEDATA");
        }
        if (requestCode == MAXTINE) {
            yuyueMaxtimeTv.setText(timess);
            maxtimes = data.getStringExtra("SAVEDATA");
        }
        // Spaces are removed before display, and the stripped text is what bitianJiaoyan sends.
        // For example, "09:00 - 12:00" becomes "09:00-12:00".
        if (requestCode == MONTINE) {
            String modification = timess.replaceAll(" ", "");
            yuyueMonTv.setText(modification);
        }
        if (requestCode == TUETINE) {
            String modification = timess.replaceAll(" ", "");
            yuyueTueTv.setText(modification);
        }
        if (requestCode == WEDTINE) {
            String modification = timess.replaceAll(" ", "");
            yuyueWedTv.setText(modification);
        }
        if (requestCode == THUTINE) {
            String modification = timess.replaceAll(" ", "");
            yuyueThuTv.setText(modification);
        }
        if (requestCode == FRITINE) {
            String modification = timess.replaceAll(" ", "");
            yuyueFriTv.setText(modification);
        }
        if (requestCode == SATTINE) {
            String modification = timess.replaceAll(" ", "");
            yuyueSatTv.setText(modification);
        }
        if (requestCode == SUNTINE) {
            String modification = timess.replaceAll(" ", "");
            yuyueSunTv.setText(modification);
        }
    }


    /**
     * Closes the screen without validating or saving anything.
     */
    @Override
    public void onClickLeft(View v) {
        finish();
    }

    /**
     * The right title button is the save action, and sending happens only if validation passes.
     */
    @Override
    public void onClickRight(View v) {
        bitianJiaoyan();
    }

    /**
     * The right title button is disabled and its animation started before the request, so a second
     * tap cannot send again while this one is pending. Both callbacks re-enable it. A non-empty
     * recordid selects the update service, otherwise insert.
     */
    public void sendDataHttp(String data) {

        headerbar.setRightTextIsClick(false);
        headerbar.initAnimation();
        headerbar.startAnim();
        headerbar.setRightTextGoneMore();
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        if (!TextUtils.isEmpty(recordid)) {
            requestParams.addBodyParameter("serviceName", "update");
        } else {
            requestParams.addBodyParameter("serviceName", "insert");
        }

        requestParams.addBodyParameter("objectApiName", "Appointment");
        requestParams.addBodyParameter("data", data);
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<SuccessBean.mData>(SuccessBean.mData.class) {
            @Override
            public void handleSuccess(SuccessBean.mData result, String resultString) {
                headerbar.setRightTextIsClick(true);
                headerbar.clearAnim();
                // A save counts as successful only when the result and its ids list are non-null.
                // When opened from "email" the screen returns RESULT_OK to its caller. Otherwise
                // it opens BeauInfoActivity with the first returned id under "web".
                if (result != null && result.ids != null) {
                    if (!TextUtils.isEmpty(forms) && forms.equals("email")) {
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        String jihuidid = result.ids.get(0).id;
                        Intent intent1 = new Intent(YuyueActivity.this, BeauInfoActivity.class);
                        intent1.putExtra("web", jihuidid);
                        startActivity(intent1);
                        finish();
                    }

                } else {
                    // Without ids, an edit simply closes the screen. A new record stays open with
                    // the save label restored and a failure toast, so the user can try again.
                    if (!TextUtils.isEmpty(recordid)) {
                        finish();
                    } else {
                        headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
                        Toast.makeText(YuyueActivity.this, YuyueActivity.this.getString(R.string.taskfail), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void handleFailure(String error) {
                // Restores the save button and its label, then shows the error text the callback
                // received.
                headerbar.setRightTextIsClick(true);
                headerbar.clearAnim();
                headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
                Toast.makeText(YuyueActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
