/*
 * Screen for posting report records about a related item. A two-page ViewPager holds a
 * RelevantWebFragment, which loads the "web.url" extra, and a RelevantChatFragment, with two dot
 * indicators for the pages. The bottom bar sends the typed text through QianDaoNewWork and opens a
 * popup of record types that launches EditorActivity. It also handles @-mentions through
 * AtContaxtActivity using request code 1111. Record types are taken from the cache first, then
 * replaced by a network refresh that also updates the cache. id starts as the "web" extra, and a
 * "record_changed_shuaxin" broadcast overwrites it with AppContext.record_id.
 */
package com.zentario.mobile.view.dynamic;

import com.zentario.mobile.entity.AddImageInfo;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.RelevantChatAdatper;
import com.zentario.mobile.adapter.RelevantPopAdapter;
import com.zentario.mobile.dao.impl.ChatterEngineImpl;
import com.zentario.mobile.entity.chatter.ChatterEventType;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.network.QianDaoNewWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.activity.AtContaxtActivity;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.dynamic.relevant.RelevantChatFragment;
import com.zentario.mobile.view.dynamic.relevant.RelevantWebFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：动态发布
 */
public class RelevantActivtiy extends BaseActivity {

    private TextView textView;
    private ImageView imageView;
    /**
     * These static fields hold the views of whichever instance last ran setView, and that instance
     * reassigns them.
     */
    public static ViewPager viewPager;
    private RelevantChatAdatper adapter;
    /**
     * One dot per page; the matching textViews are narrow spacers placed before each dot.
     */
    private ImageView[] imageViews;
    private TextView[] textViews;
    public static LinearLayout relevant_bottom;
    public static ViewGroup group;
    private ImageView leixing;
    /**
     * Record id sent with chats and passed to EditorActivity, and replaced when the broadcast
     * receiver fires.
     */
    private String id;
    private EditText context_text;
    private ImageView fasong;
    public String mUrl = "";
    private PopupWindow popupWindow;
    private ListView listView;
    //关联记录Type
    private List<ChatterEventType> mTypes;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private RelativeLayout dibu;
    private RelevantPopAdapter adapter2;
    private MyReceivers receiver;
    /**
     * Trimmed text captured before and after each edit; the two are compared to detect that text
     * was added.
     */
    String contexteditold = null;
    String contexteditnew = null;

    @Override
    public int getLayoutId() {
        return R.layout.relevant;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Finishing and restarting with the new intent makes init read the new "web" and "web.url"
        // extras, which this instance would otherwise keep from its first launch.
        finish();
        startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        id = getIntent().getStringExtra("web");
        // getStringExtra returns null when the extra is absent, replacing the "" default.
        mUrl = getIntent().getStringExtra("web.url");
        // The extras must be read first, because setView hands mUrl to the web fragment.
        setView();
        addListener();
        initChatterEventTypes();
    }

    private void addListener() {

        fasong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendRelevantChat();
            }
        });


        leixing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopup();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Each pass paints the selected dot red and any other dot grey; for position 1,
                // dot 0 ends grey and dot 1 ends red.
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[position].setBackgroundResource(R.drawable.ball_red);
                    if (position != i) {
                        imageViews[i].setBackgroundResource(R.drawable.ball_grey);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int action) {
            }
        });
    }

    protected void sendRelevantChat() {
        String mChat = context_text.getText().toString().trim();
        // Text that is blank after trimming is rejected with a message in the current language,
        // and nothing is sent.
        if (mChat.equals("")) {
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "the content can not be blank！");
            } else {
                Tools.showInfo(mContext, "内容不能为空！");
            }

            return;
        }
        // No attachments are sent with a text-only record.
        ArrayList<AddImageInfo> listFile = new ArrayList<AddImageInfo>();
        QianDaoNewWork work = new QianDaoNewWork(mContext, Tools.getNum());
        // The title is the fixed prefix plus AppContext.relevantName in brackets, and the typed
        // text is the body.
        work.QiaoDaoChat(null, id, "汇报记录:【" + AppContext.relevantName + "】", listFile, mChat, "1", "汇报记录");
        // The input is cleared right after the call is made, without waiting for any result.
        context_text.setText("");
    }

    /**
     * 获取所有的关联记录类型
     */
    private void initChatterEventTypes() {
        // Cached types are available at once, while refreshEventTypes fetches newer ones in the
        // background.
        mTypes = CacheManager.getInstance().getEventTypes();
        refreshEventTypes();
    }

    /**
     * 更新事件关联类型，并保存到缓存中
     */

    private void refreshEventTypes() {
        ChatterEngineImpl engine = new ChatterEngineImpl();
        engine.getChatterEventTypes(new ResultCallBack<List<ChatterEventType>>() {
            @Override
            public void onSuccess(List<ChatterEventType> types) {
                // On success the fresh list replaces mTypes and is written back to the cache.
                mTypes = types;
                CacheManager.getInstance().cacheEventTypes(types);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                // On failure the cache is read again, so mTypes still holds whatever was last
                // stored.
                mTypes = CacheManager.getInstance().getEventTypes();
            }
        });
    }

    /**
     * 填充关联记录列表
     *
     * @return
     */
    private List<String> fillEventTypes() {
        if ("en".equals(mEns)) {
            List<String> data = new ArrayList<String>();
            // When there are no cached or fetched types, a fixed list of seven names plus "@" is
            // shown.
            if (ListUtils.isEmpty(mTypes)) {
                data.add("Report the record");
                data.add("To discuss posts");
                data.add("Sign in to visit");
                data.add("Record the phone");
                data.add("Record SMS");
                data.add("Record mail");
                data.add("Write a note");
                data.add("@");
                return data;
            }
            for (ChatterEventType type : mTypes) {
                // Types with blank keys are left out, and "@" is always appended as the last
                // entry.
                if (StringUtils.isBlank(type.key)) {
                    continue;
                }
                data.add(type.key);
            }
            data.add("@");
            return data;
        } else {
            List<String> data = new ArrayList<String>();
            if (ListUtils.isEmpty(mTypes)) {
                data.add("汇报记录");
                data.add("发讨论帖");
                data.add("签到拜访");
                data.add("记录电话");
                data.add("记录短信");
                data.add("记录邮件");
                data.add("写个备注");
                data.add("@");
                return data;
            }
            for (ChatterEventType type : mTypes) {
                if (StringUtils.isBlank(type.key)) {
                    continue;
                }
                data.add(type.key);
            }
            data.add("@");
            return data;
        }
    }

    protected void showPopup() {
        // The popup and its adapter are created only once, so the type list shown is the one in
        // mTypes at the first opening, even after a later refresh.
        if (popupWindow == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.relevant_pop, null);
            listView = (ListView) view.findViewById(R.id.relevant_popup);
            listView.setScrollbarFadingEnabled(true);
            List<String> dataList = fillEventTypes();
            adapter2 = new RelevantPopAdapter(mContext, dataList);
            listView.setAdapter(adapter2);
            // The popup is two fifths of the screen width and one third of its height; on a
            // 1080x1920 screen that gives 432x640 pixels.
            popupWindow = new PopupWindow(view, (int) DensityUtils.getScreenWidth(this) * 2 / 5, (int) DensityUtils.getScreenHeight(this) / 3);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup drops down under the bottom bar, offset by 5 pixels horizontally and 3
        // vertically.
        popupWindow.showAsDropDown(dibu, 5, 3);

        // The item listener is set again on every show, replacing the one set before.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private String key;
            private String reuevantType;
            private String relevantName;

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long rowId) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                String name = adapter2.getItem(position);
                // "@" opens the contact picker instead of the editor, and the chosen names come
                // back in onActivityResult.
                if ("@".equals(name)) {
                    Intent intent = new Intent(mContext, AtContaxtActivity.class);
                    startActivityForResult(intent, 1111);
                    return;
                }
                // For a type "写个备注" and AppContext.relevantName "A", relevantName becomes
                // "写个备注【A】".
                relevantName = name + "【" + AppContext.relevantName + "】";
                reuevantType = name;
                key = "1";
                Intent intent1 = new Intent(mContext, EditorActivity.class);
                intent1.putExtra("urlId", id);
                intent1.putExtra("key", key);
                intent1.putExtra("CustomerActivity", relevantName);
                intent1.putExtra("reuevantType", reuevantType);
                intent1.putExtra("name", name);
                intent1.putExtra("from", "web");
                startActivity(intent1);

            }
        });
    }

    /**
     * 给控件赋值
     */

    private void setView() {
        // The receiver is registered here and unregistered in onDestroy.
        registerReceiver();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // ViewPager does not accept a limit below 1, so this call leaves the default of one page
        // kept on each side.
        viewPager.setOffscreenPageLimit(0);
        relevant_bottom = (LinearLayout) findViewById(R.id.relevant_bottom);
        group = (ViewGroup) findViewById(R.id.viewGroup);
        leixing = (ImageView) findViewById(R.id.leixing);
        dibu = (RelativeLayout) findViewById(R.id.relevent_dibu);
        fasong = (ImageView) findViewById(R.id.relevant_fasong);
        context_text = (EditText) findViewById(R.id.context_text);

        context_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every edit, so contexteditold always holds the text from just before
                // the current change.
                contexteditold = context_text.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                contexteditnew = context_text.getText().toString().trim();
                // a newly typed trailing "@" is removed and the contact picker opened instead
                if (contexteditnew.length() > contexteditold.length()) {
                    if (context_text.getText().toString().endsWith("@")) {
                        String content = context_text.getText().toString().trim();
                        // setText fires this watcher again, but the text is now shorter than
                        // before, so the branch is not re-entered and the picker opens only once.
                        content = content.substring(0, content.length() - 1);
                        context_text.setText(content);
                        Intent intent = new Intent(mContext, AtContaxtActivity.class);
                        startActivityForResult(intent, 1111);
                    }

                }
            }
        });
        ArrayList<Fragment> views = new ArrayList<Fragment>();
        RelevantChatFragment view2 = new RelevantChatFragment();
        // The web fragment reads the URL from its "url" argument.
        RelevantWebFragment view = new RelevantWebFragment();//传递URL
        Bundle bundles = new Bundle();
        bundles.putString("url", mUrl);
        view.setArguments(bundles);
        // The web page comes first, which matches dot 0 starting red.
        views.add(view);
        views.add(view2);

        imageViews = new ImageView[2];
        textViews = new TextView[2];
        for (int i = 0; i < 2; i++) {
            imageView = new ImageView(this);
            textView = new TextView(this);
            textView.setWidth(10);
            imageView.setPadding(5, 5, 5, 5);
            imageViews[i] = imageView;
            textViews[i] = textView;

            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.ball_red);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.ball_grey);
            }
            group.addView(textViews[i]);
            group.addView(imageViews[i]);
        }
        // The adapter receives both fragments in order, web first and then chat.
        adapter = new RelevantChatAdatper(getSupportFragmentManager(), views, this);
        viewPager.setAdapter(adapter);
    }

    private void registerReceiver() {
        receiver = new MyReceivers();
        IntentFilter filter = new IntentFilter();
        filter.addAction("record_changed_shuaxin");
        registerReceiver(receiver, filter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in setView is removed here so it does not outlive the activity.
        unregisterReceiver(receiver);
    }

    class MyReceivers extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the refresh action updates id; the filter registers just this one action.
            if (intent.getAction().equals("record_changed_shuaxin")) {
                //记录id
                id = AppContext.record_id;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // Names come back comma-separated and empty entries are skipped; "A,,B" appends " @[A]
            // @[B]" to the input.
            String[] name = data.getStringExtra("name").split(",");
            for (int i = 0; i < name.length; i++) {
                if (!name[i].equals("")) {
                    String content = " @[" + name[i] + "]";
                    context_text.append(content);
                }
            }

        }
    }
}
