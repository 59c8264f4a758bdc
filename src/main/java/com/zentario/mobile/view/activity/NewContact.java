/*
 * Shows the contacts related to one record, with a count, an optional result banner and a message
 * badge. init reads the launching intent's extras, then sends a request built from layoutId,
 * recordId and relatedlistId. The reply reaches onSuccess, which maps each JSON row to a
 * ContactData and hands the list to a NewContactAdapter, or onFailure, which shows a toast. The
 * new-contact button opens CreatContact only when the permission extra is "true". onResume manages
 * the banner's lifetime and refreshes the badge.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewContactAdapter;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.MultipleListmodel;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.model.ContactData;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own request callback and title-bar listener, so it is passed directly to the
 * engine and the header bar.
 */
public class NewContact extends BaseActivity implements ResultCallBack<MultipleListmodel>, ZentaRioTitleBar.OnTitleBarClickListener {
    RelativeLayout topSynchLayout;
    TextView tishiyu;
    ImageView tishitu;
    private PopupWindow mSearchView;
    FrameLayout layoutTop;
    private ImageView newcontact_xinjian;
    /**
     * Requests go through this engine with the activity as callback, so replies arrive in
     * onSuccess or onFailure.
     */
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    private String layoutId;
    private String recordId;
    private String relatedlistId;
    private TextView num;
    private TextView paixu;
    private ListView listView;
    /**
     * After initView this holds the intent's "tag" extra, which may be null. "bianji", "shanchu"
     * and "xinjian" select the banner text, and onResume resets it to "".
     */
    private String tag = "";//接收新建编辑提示
    private RelativeLayout topLayoutBackg;
    private TextView toastHintContent;
    private ImageView imgDeletes;
    ZentaRioTitleBar headerbar;
    private boolean isRelated = false;
    /**
     * Points at the most recently initialized screen so other code can reach it. It is reset when
     * that screen is destroyed.
     */
    public static NewContact instance = null;
    /**
     * Compared against the exact string "true"; the same value is passed to CreatContact and to
     * the adapter.
     */
    private String permission;
    private String noeName = "";
    /**
     * Only the value "chengg" selects the success wording for the "bianji" and "xinjian" banners.
     */
    private String ischengg = "";
    private LinearLayout newcontact_tishi;
    /**
     * Replaced with a fresh list on every onSuccess rather than appended to.
     */
    List<ContactData> list = null;
    private NewContactAdapter adapter = null;
    private TextView kongTv;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Set before the views are initialized, so the static reference exists even while this
        // screen is still being built.
        instance = this;
        // Order matters: initView assigns newcontact_xinjian and reads the ids from the intent,
        // which addListener and initdata then depend on.
        initView();
        addListener();
        initdata();//initialize

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills headerbar, layoutTop, topSynchLayout and the badge fields, which initView,
        // onResume and MessageSetNCL use.
        ButterKnife.bind(this);
    }

    //initialize
    private void initdata() {
        JsonObject json = new JsonObject();
        json.addProperty("layoutId", layoutId);
        json.addProperty("recordId", recordId);
        json.addProperty("relatedlistId", relatedlistId);
        // 传递参数，是否联系人
        if (isRelated) {
            json.addProperty("isMobile", true);
        }
        engine.GetMultipleRequest(json, this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after launch keeps a banner visible and empties tag. Any later
        // onResume, for example after returning from CreatContact, hides layoutTop. With a null
        // tag the else branch runs too and layoutTop is left alone.
        if ("".equals(tag)) {
            layoutTop.setVisibility(View.GONE);

        } else {
            tag = "";
        }
        // Undoes the pressed image that the click handler sets before leaving for CreatContact.
        newcontact_xinjian.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_new_default));
        MessageSetNCL();
    }

    //click事件
    private void addListener() {
        newcontact_xinjian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //新建
                if ("true".equals(permission)) {
                    newcontact_xinjian.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_new_pressed));
                    Intent intent = new Intent(NewContact.this, CreatContact.class);
                    intent.putExtra("recordId", recordId);
                    intent.putExtra("layoutId", layoutId);
                    intent.putExtra("permission", permission);
                    intent.putExtra("relatedlistId", relatedlistId);
                    startActivity(intent);
                } else {
                    // Inflates a custom toast layout and sets its title from a string resource
                    // before showing it through ToastUtil.
                    View view = LayoutInflater.from(NewContact.this).inflate(R.layout.toast_white_crying_face, null);
                    TextView white_crying_face_title = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    // 自定义显示信息
                    white_crying_face_title.setText(R.string.quanxian_contact);
                    // 自定义Toast
                    new ToastUtil(mContext, view, Toast.LENGTH_SHORT)
                            .Indefinite(mContext, "", 3000)
                            .show();
                }
            }
        });
    }

    //initialize控件
    private void initView() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.ContactList));
        newcontact_xinjian = (ImageView) findViewById(R.id.newcontact_xinjian);
        num = (TextView) findViewById(R.id.contact_num);
        paixu = (TextView) findViewById(R.id.contact_paixu);
        listView = (ListView) findViewById(R.id.contact_list);
        newcontact_tishi = (LinearLayout) findViewById(R.id.newcontact_tishi);
        kongTv = (TextView) findViewById(R.id.kongbuju);
        topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);
        // Missing string extras come back as null. The request body then gets null ids, and the
        // banner text uses "null" for a missing name.
        Intent intent = getIntent();
        layoutId = intent.getStringExtra("layoutId");
        recordId = intent.getStringExtra("recordId");
        relatedlistId = intent.getStringExtra("relatedlistId");
        tag = intent.getStringExtra("tag");
        noeName = intent.getStringExtra("name");
        ischengg = intent.getStringExtra("chengg");
        permission = intent.getStringExtra("permission");
        // 是否是联系人
        isRelated = intent.getBooleanExtra("isRelated", false);
        newcontact_xinjian.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_new_default));

        //显示提示--------start
        if (tag != null) {
            toastHintContent = (TextView) findViewById(R.id.message);
            imgDeletes = (ImageView) findViewById(R.id.imgDeletes);
            imgDeletes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Switches the close icon to its pressed image, then hides the whole banner
                    // container until this screen is created again.
                    imgDeletes.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_close_pressed));
                    layoutTop.setVisibility(View.GONE);
                }
            });
            if ("bianji".equals(tag)) {
                if ("chengg".equals(ischengg)) {
                    topLayoutBackg.setBackground(this.getResources().getDrawable(R.drawable.toast_hint_beau));
                    toastHintContent.setText(getString(R.string.ContactList) + "“" + noeName + getString(R.string.successbianji));
                } else {
                    topLayoutBackg.setBackground(this.getResources().getDrawable(R.drawable.toast_hint_beau));
                    toastHintContent.setText(getString(R.string.ContactList) + "“" + noeName + getString(R.string.bianjifaile));
                }
            } else if ("shanchu".equals(tag)) {
                topLayoutBackg.setBackground(this.getResources().getDrawable(R.drawable.toast_hint_beau));
                toastHintContent.setText(getString(R.string.ContactList) + "“" + noeName + getString(R.string.shanchucon));
            } else if ("xinjian".equals(tag)) {
                if ("chengg".equals(ischengg)) {
                    topLayoutBackg.setBackground(this.getResources().getDrawable(R.drawable.toast_hint_beau));
                    toastHintContent.setText(getString(R.string.ContactList) + "“" + noeName + getString(R.string.baocuncon));
                } else {
                    topLayoutBackg.setBackground(this.getResources().getDrawable(R.drawable.toast_hint_beau));
                    toastHintContent.setText(getString(R.string.creatcontact) + "“" + noeName + getString(R.string.shibaicon));
                }
            }
            // The banner background is hidden here while its parent layoutTop becomes visible, and
            // is then passed to AnimViewUtils.appearToast.
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            new AnimViewUtils().appearToast(topLayoutBackg);
        }
        //显示提示--------end

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contact;
    }

    @Override
    public void onSuccess(MultipleListmodel t) {
        list = new ArrayList<ContactData>();
        // 获取到是数据
        List<JsonObject> RelationData = t.getRelationData();
        try {
            for (int h = 0; h < RelationData.size(); h++) {
                ContactData data = new ContactData();
                //数据处理
                try {
                    data.juese = (RelationData.get(h).get("rolename").getAsString());
                } catch (Exception e) {
                    data.juese = ("");
                }
                try {
                    data.dianhua = (RelationData.get(h).get("dianhua").getAsString());
                } catch (Exception e) {
                    data.dianhua = ("");
                }
                try {
                    data.name = (RelationData.get(h).get("contactname").getAsString());
                } catch (Exception e) {
                    data.name = ("");
                }
                try {
                    data.id = (RelationData.get(h).get("id").getAsString());
                } catch (Exception e) {
                    data.id = ("");
                }
                try {
                    data.zhuwu = (RelationData.get(h).get("zhiwu").getAsString());
                } catch (Exception e) {
                    data.zhuwu = ("");
                }
                try {
                    data.kehu_name = (RelationData.get(h).get("accountname").getAsString());
                } catch (Exception e) {
                    data.kehu_name = ("");
                }
                try {
                    data.kehu_id = (RelationData.get(h).get("accountid").getAsString());
                } catch (Exception e) {
                    data.kehu_id = ("");
                }
                try {
                    data.creatName = (RelationData.get(h).get("createbyname").getAsString());
                } catch (Exception e) {
                    data.creatName = ("");
                }
                try {
                    data.creatId = (RelationData.get(h).get("createbyid").getAsString());
                } catch (Exception e) {
                    data.creatId = ("");
                }
                try {
                    data.creatTime = (RelationData.get(h).get("createdate").getAsString());
                } catch (Exception e) {
                    data.creatTime = ("");
                }
                try {
                    data.isdefault = (RelationData.get(h).get("isdefault").getAsString());
                } catch (Exception e) {
                    data.isdefault = ("");
                }
                try {
                    data.lianxiId = (RelationData.get(h).get("contactid").getAsString());
                } catch (Exception e) {
                    data.lianxiId = ("");
                }
                try {
                    data.jueseId = (RelationData.get(h).get("role").getAsString());
                } catch (Exception e) {
                    data.jueseId = ("");
                }
                try {
                    data.accountpermiss = (RelationData.get(h).get("accountpermiss").getAsString());
                } catch (Exception e) {
                    // Unlike the other fields, a missing accountpermiss defaults to "0" instead of
                    // "".
                    data.accountpermiss = ("0");
                }
                list.add(data);
            }
        } catch (Exception e) {
        }
        // Three rows, for example, produce the text "3 " and show the count header; zero rows hide
        // it and show kongTv instead.
        if (list.size() > 0) {
            kongTv.setVisibility(View.GONE);
            num.setText(list.size() + " ");
            newcontact_tishi.setVisibility(View.VISIBLE);
        } else {
            newcontact_tishi.setVisibility(View.GONE);
            kongTv.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every reply, carrying the same ids and permission this screen
        // was opened with.
        adapter = new NewContactAdapter(this, list, recordId, layoutId, relatedlistId, permission);
        listView.setAdapter(adapter);
    }

    @Override
    public void onFailure(ErrorInfo error) {
        // Shows the server-side error text for a long duration; the list keeps whatever adapter it
        // had before.
        Toast.makeText(this, error.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    /**
     * The right title-bar action does nothing on this screen.
     */
    @Override
    public void onClickRight(View v) {
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points at this screen, so destroying an older screen does not
        // wipe the reference held by a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    //消息铃铛
    TextView message_num_tz;
    TextView message_num_99;


    /**
     * 消息提示的绑定
     */
    private void MessageSetNCL() {
        // For example, a count of 5 shows "5" in message_num_tz. A count of 150 still writes "150"
        // there but hides it and shows message_num_99 instead. Zero or a negative count hides
        // both.
        long longmessage = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText("" + longmessage);
        if (longmessage > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (longmessage > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }

    }
}
