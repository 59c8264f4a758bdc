/*
 * Screen for adding a contact, with a role, four optional attributes and a default flag, to the
 * opportunity whose id arrives as the recordId extra. On create it reads the extras and posts
 * saveOpportunityRoleInit to get the role list and the account name. It also loads the attitude,
 * maturity, buy-style and hierarchy lists through a separate retrofit call. Each picker button
 * opens a popup list, and a tap stores the chosen code in a field and shows its label. The contact
 * comes back from NewContactLianXi through onActivityResult, and the title bar's right action
 * validates the input, posts saveOpportunityRole with createJson's payload and finishes on
 * success.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewcontactEditAdapter;
import com.zentario.mobile.bean.ContactListDataBean;
import com.zentario.mobile.bean.RoleAuthority;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.ContactDelece;
import com.zentario.mobile.model.EmTrackBean;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SendMessageUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreatContact extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * These three fields are filled by CreatContact$$ViewBinder during ButterKnife.bind and set
     * back to null on unbind.
     */
    Button btnContent;
    FrameLayout layoutTop;
    ZentaRioTitleBar headerbar;
    /**
     * Opportunity id from the launching intent. It is sent as opportunityId to the init call, as
     * opportunity in the save payload, and passed on to the contact picker.
     */
    private String recordId;
    private String layoutId;
    private String relatedlistId;


    /**
     * Starts empty so that onClickRight can tell no role was picked. It takes the chosen role's
     * id, while the four ids below take a codevalue and stay null until chosen.
     */
    private String jueseid = "";
    private String taiduid;
    private String chengshuid;
    private String goumaiid;
    private String cengjiid;
    /**
     * Only edit_check's listener changes this value, and it is sent as isDefault.
     */
    private String isdefault = "0";//1 是 0 否
    private String permission;

    private TextView toastHintContent;
    private ImageView imgDeletes;
    private ImageView imageView;
    TextView edit_kehumingcheng;
    TextView edit_contact_name;
    Button edit_btn_contactjuese;
    Button edit_cengji;
    Button edit_goumai;
    Button edit_taidu;
    Button edit_chengshu;
    private CheckBox edit_check;
    private NewcontactEditAdapter mAdapter;
    /**
     * Parsed from the init response. Until that response arrives, the role button does nothing.
     */
    private RoleAuthority dataBean = null;
    /**
     * Language code read once when the activity is built. The value "en" selects the English User
     * extra in onViewClicked.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Id of the picked contact, set in onActivityResult. The empty start value makes onClickRight
     * ask for a contact.
     */
    private String lianxiren_id = "";
    /**
     * JSON array text that createJson builds just before request sends it.
     */
    private String mdata = null;
    /**
     * These four lists stay null until initContactData succeeds, and setPopListnener indexes them
     * by the tapped position.
     */
    List<RoleAuthority.Roles> attitudes; //态度
    List<RoleAuthority.Roles> buystyles;//购买方式
    List<RoleAuthority.Roles> hierarchies;//层级
    List<RoleAuthority.Roles> maturitys;// 成熟度
    private String lianxiren_name;
    private RelativeLayout topLayoutBackg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_creat_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which uses headerbar. initdata reads recordId
        // before the init request sends it.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initdata();
        addlistenr();
        initContactData();
    }

    private void initView() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.creatcontact));
        headerbar.setRightImage(getResources().getDrawable(R.drawable.icon_right_right));
        headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
        headerbar.setmLeftText(mContext.getResources().getString(R.string.quxiaonew));
        imageView = (ImageView) findViewById(R.id.imagecreat);
        edit_kehumingcheng = (TextView) findViewById(R.id.edit_kehumingcheng);
        edit_contact_name = (TextView) findViewById(R.id.edit_contact_name);
        edit_btn_contactjuese = (Button) findViewById(R.id.edit_btn_contactjuese);
        edit_cengji = (Button) findViewById(R.id.edit_cengji);
        edit_goumai = (Button) findViewById(R.id.edit_goumai);
        edit_taidu = (Button) findViewById(R.id.edit_taidu);
        edit_chengshu = (Button) findViewById(R.id.edit_chengshu);
        edit_check = (CheckBox) findViewById(R.id.edit_check);

        imageView.setImageDrawable(getResources().getDrawable(R.drawable.contactperson_find_default));
        toastHintContent = (TextView) findViewById(R.id.message);
        imgDeletes = (ImageView) findViewById(R.id.imgDeletes);
        topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the icon that onViewClicked switches to the pressed image, so the pressed look
        // lasts only until this screen resumes.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.contactperson_find_default));

    }

    private void addlistenr() {
        imgDeletes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the banner hides layoutTop, the container in which every validation and
                // error message on this screen is shown.
                layoutTop.setVisibility(View.GONE);
            }
        });
        edit_btn_contactjuese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // roles arrive with the init request; nothing to show before that
                if (dataBean == null || dataBean.data == null) {
                    return;
                }
                showPopupWindow(edit_btn_contactjuese, dataBean.data.roles, "1");
            }
        });
        edit_taidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type codes 2 to 5 pass the lists filled by initContactData. The code string
                // tells setPopListnener which list and which button a tap updates.
                showPopupWindow(edit_taidu, attitudes, "2");
            }
        });
        edit_chengshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(edit_chengshu, maturitys, "3");
            }
        });
        edit_goumai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(edit_goumai, buystyles, "4");
            }
        });
        edit_cengji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(edit_cengji, hierarchies, "5");
            }
        });
        // The checkbox is the only writer of isdefault, and its background swaps between the
        // selected and unselected drawables.
        edit_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edit_check.setBackground(getResources().getDrawable(R.drawable.contactpersonrole_jurisdiction_selected));
                    isdefault = "1";

                } else {
                    edit_check.setBackground(getResources().getDrawable(R.drawable.contactpersonrole_jurisdiction_unselected));
                    isdefault = "0";

                }
            }
        });

    }

    private void initdata() {
        //接受传过来的数据
        Intent intent = getIntent();
        recordId = intent.getStringExtra("recordId");
        layoutId = intent.getStringExtra("layoutId");
        relatedlistId = intent.getStringExtra("relatedlistId");
        permission = intent.getStringExtra("permission");

        // Needs recordId, which is set just above, because the init request sends it as
        // opportunityId.
        initPopwindow();
    }

    /**
     * Loads the option lists for the four attribute pickers, sending an empty JSON object as the
     * body. A missing, unsuccessful or data-less body, and any failure, leave all four lists
     * unchanged, which is null at first.
     */
    public void initContactData() {

        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), new JSONObject().toString());
        Call<JsonObject<ContactListDataBean.DataBean>> contacts = CCData.INSTANCE.getLightServiceNew().getContactData(requestBody);
        contacts.enqueue(new Callback<JsonObject<ContactListDataBean.DataBean>>() {
            @Override
            public void onResponse(Call<JsonObject<ContactListDataBean.DataBean>> call, Response<JsonObject<ContactListDataBean.DataBean>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body().getData() != null) {

                        attitudes = response.body().getData().getAttitudes();
                        buystyles = response.body().getData().getBuystyles();
                        hierarchies = response.body().getData().getHierarchies();
                        maturitys = response.body().getData().getMaturitys();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<ContactListDataBean.DataBean>> call, Throwable t) {
            }
        });
    }

    public void initPopwindow() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "saveOpportunityRoleInit");
        params.addBodyParameter("opportunityId", recordId);
        LogUtils.d("request", "链接" + UrlManager.getInterfaceUrl());
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<RoleAuthority.EditData>(RoleAuthority.EditData.class) {
            @Override
            public void handleSuccess(RoleAuthority.EditData data, String jsonData) {
                LogUtils.d("request", "Success_down:     " + jsonData);
                Gson gson = new Gson();
                // The typed data only supplies accountName. The role list comes from parsing the
                // full response text again as RoleAuthority into dataBean, which the role button
                // needs.
                dataBean = gson.fromJson(jsonData, RoleAuthority.class);

                if (data.accountName != null) {
                    edit_kehumingcheng.setText(data.accountName);
                }
            }

            @Override
            public void handleFailure(String msg) {
                LogUtils.d("-------------------------", "Failure。。。" + msg);
            }
        });
    }

    /**
     * Shows a list popup under the tapped button for one option list. type is the code 1 to 5 that
     * setPopListnener uses to choose which field and button to update.
     */
    public void showPopupWindow(View contentView, List<RoleAuthority.Roles> list, String type) {
        View popView = View.inflate(this, R.layout.popup_role, null);
        // The last argument makes the popup focusable, so it receives touches and key events ahead
        // of the activity.
        PopupWindow popupWindow = new PopupWindow(popView, ListPopupWindow.MATCH_PARENT, ListPopupWindow.WRAP_CONTENT, true);
        ListView mListView = (ListView) popView.findViewById(R.id.popList);
        popupWindow.setTouchable(true);

        // A non-null background lets the popup close on a touch outside it on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        setShowListView(mListView, popupWindow, list, type);

        // From API 24 on, the popup is placed by hand in window coordinates, with x at 0 and y at
        // the button's bottom edge. For example, a button whose top is at 300 px and whose height
        // is 120 px puts the popup at y 420. Older versions call showAsDropDown on the button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            contentView.getLocationInWindow(location);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + contentView.getHeight());
        } else {
            popupWindow.showAsDropDown(contentView);
        }
    }

    public void setShowListView(ListView listView, PopupWindow popupWindow, List<RoleAuthority.Roles> list, String type) {
        // An empty list returns early, so the ListView gets neither an adapter nor a tap listener.
        if (ListUtils.isEmpty(list))
            return;
        mAdapter = new NewcontactEditAdapter(CreatContact.this, list);
        listView.setAdapter(mAdapter);
        setPopListnener(listView, popupWindow, type);
    }


    public void setPopListnener(ListView listView, final PopupWindow popupWindow, final String type) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dismiss comes first, so the popup closes even if reading the entry below
                // fails.
                popupWindow.dismiss();
                // Any exception in this block, such as one from a list that is still null, is
                // caught and dropped, and the rest of that tap's updates are skipped.
                try {
                    if ("1".equals(type)) {
                        // Roles store their id, while the other four lists store codevalue. The
                        // button shows value when it is present and codetext otherwise. For
                        // example, picking an attitude whose value is null shows its codetext and
                        // puts its codevalue into taiduid.
                        jueseid = dataBean.data.roles.get(position).id;
                        if (dataBean.data.roles.get(position).value == null) {
                            edit_btn_contactjuese.setText(dataBean.data.roles.get(position).codetext);
                        } else {
                            edit_btn_contactjuese.setText(dataBean.data.roles.get(position).value);
                        }
                    } else if ("2".equals(type)) {
                        taiduid = attitudes.get(position).codevalue;
                        if (attitudes.get(position).value == null) {
                            edit_taidu.setText(attitudes.get(position).codetext);
                        } else {
                            edit_taidu.setText(attitudes.get(position).value);
                        }
                    } else if ("3".equals(type)) {
                        chengshuid = maturitys.get(position).codevalue;
                        if (maturitys.get(position).value == null) {
                            edit_chengshu.setText(maturitys.get(position).codetext);
                        } else {
                            edit_chengshu.setText(maturitys.get(position).value);
                        }
                    } else if ("4".equals(type)) {
                        goumaiid = buystyles.get(position).codevalue;
                        if (buystyles.get(position).value == null) {
                            edit_goumai.setText(buystyles.get(position).codetext);
                        } else {
                            edit_goumai.setText(buystyles.get(position).value);
                        }
                    } else if ("5".equals(type)) {
                        cengjiid = hierarchies.get(position).codevalue;
                        if (hierarchies.get(position).value == null) {
                            edit_cengji.setText(hierarchies.get(position).codetext);
                        } else {
                            edit_cengji.setText(hierarchies.get(position).value);
                        }
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Opens NewContactLianXi with request code 1 to pick the contact, and the result arrives in
     * onActivityResult.
     */
    public void onViewClicked() {
        //点击带选按钮跳转到选择页面
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.contactperson_find_pressed));
        Intent intent = new Intent(this, NewContactLianXi.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("recordId", recordId);
        intent.putExtra("relatedlistId", relatedlistId);
        // The User extra follows the language that was read into mEns.
        if ("en".equals(mEns)) {
            intent.putExtra("User", "User");
        } else {
            intent.putExtra("User", "用户");
        }
        // Any open message banner is hidden before the screen is left.
        layoutTop.setVisibility(View.GONE);
        startActivityForResult(intent, 1);
    }

    /**
     * Runs for any result that carries data, whatever its request or result code. The returned
     * Name goes to btnContent and lianxiren_name, and mId becomes lianxiren_id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent keeps the earlier pick and skips the call to super.
        if (data == null)
            return;
        lianxiren_name = data.getStringExtra("Name");
        btnContent.setText(data.getStringExtra("Name"));
        lianxiren_id = data.getStringExtra("mId");
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Saves the contact role. createJson must run first so that mdata holds the payload sent as
     * the data parameter.
     */
    private void request() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "saveOpportunityRole");
        createJson();
        params.addBodyParameter("data", mdata);
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=saveOpportunityRole&data=" + mdata);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String data, String jsonData) {
                LogUtils.d("request", "Success_down:     " + jsonData);
                Gson gson = new Gson();
                ContactDelece contactDelece = gson.fromJson(jsonData, ContactDelece.class);
                // A chat card is sent only when the response has a first card with fields and a
                // groupId. The refresh, toast and finish below happen on every success.
                if (contactDelece.data != null && !ListUtils.isEmpty(contactDelece.data.cardList) && !ListUtils.isEmpty(contactDelece.data.cardList.get(0).fieldsList)) {
                    if (!TextUtils.isEmpty(contactDelece.data.cardList.get(0).groupId)) {
                        List<EmTrackBean.FieldListBean> list = contactDelece.data.cardList.get(0).fieldsList;
                        List<EmTrackBean.FieldListBean> list1 = new ArrayList<>();
                        List<EmTrackBean.FieldListBean> list2 = new ArrayList<>();
                        // A card with more than five fields is cut to five. The id field is
                        // dropped, filled fields are placed before empty ones, the name field is
                        // put first, and the first five entries are kept. For example, with seven
                        // fields that include id and name, id goes, the remaining six are ordered
                        // filled first, name moves to the front, and entries 0 to 4 remain.
                        if (list.size() > 5) {
                            list1.clear();
                            for (int q = 0; q < list.size(); q++) {
                                if ("id".equals(list.get(q).fieldName)) {
                                    list.remove(q);
                                }
                            }
                            for (int r = 0; r < list.size(); r++) {
                                if (!TextUtils.isEmpty(list.get(r).fieldValue)) {
                                    list1.add(list.get(r));
                                }
                            }
                            for (int s = 0; s < list.size(); s++) {
                                if (TextUtils.isEmpty(list.get(s).fieldValue)) {
                                    list1.add(list.get(s));
                                }
                            }
                            for (int t = 0; t < list.size(); t++) {
                                if ("name".equals(list.get(t).fieldName)) {
                                    list1.add(0, list.get(t));
                                }
                            }

                            // If fewer than five entries were collected, list becomes the empty
                            // list2.
                            if (list1.size() >= 5) {
                                list = list1.subList(0, 5);
                            } else {
                                list = list2;
                            }
                        }


                        // The chosen fields become a JSON array through Gson. They are sent as a
                        // NORMAL_CARD titled with the newcreat string plus the object name,
                        // addressed to the card's groupId and carrying the card's id.
                        try {
                            Gson gson1 = new Gson();
                            String jsonString = gson1.toJson(list);
                            JSONArray jsonArray = new JSONArray(jsonString);
                            SendMessageUtils send = new SendMessageUtils(getString(R.string.newcreat) + contactDelece.data.cardList.get(0).objName, contactDelece.data.cardList.get(0).groupId, "", "NORMAL_CARD", jsonArray, contactDelece.data.cardList.get(0).id);
                            send.requestToken();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Asks BeauInfoRequestInterface to refresh the contact list and to show the saved
                // toast naming lianxiren_name, then closes this screen.
                BeauInfoRequestInterface.getInstance().getBeauInfoLianXiRefrence();
                BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.ContactList) + "“" + lianxiren_name + getString(R.string.baocuncon));
                finish();
            }

            @Override
            public void handleFailure(String msg) {
                // On failure the screen stays open and the red banner shows the server message, or
                // meg_net_no when that message is empty.
                LogUtils.d("request", "Failure_save:     " + msg);
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                toastHintContent.setText(TextUtils.isEmpty(msg) ? getString(R.string.meg_net_no) : msg);
                // topLayoutBackg is set GONE and then handed to appearToast while its parent
                // layoutTop is made visible. The same steps show every message on this screen.
                topLayoutBackg.setVisibility(View.GONE);
                layoutTop.setVisibility(View.VISIBLE);
                AnimViewUtils animViewUtils = new AnimViewUtils();
                animViewUtils.appearToast(topLayoutBackg);
            }
        });
    }


    /**
     * Builds the save payload. id is sent empty and each picked value goes under its own key.
     * org.json drops a key whose value is null, so unpicked attributes are left out: with only
     * role and contact chosen, the object holds id, opportunity, role, isDefault and contact.
     */
    public void createJson() {

        JSONObject object = new JSONObject();
        try {

            object.put("id", "");
            object.put("opportunity", recordId);
            object.put("role", jueseid);
            object.put("attitude", taiduid);
            object.put("maturity", chengshuid);
            object.put("buystyle", goumaiid);
            object.put("hierarchies", cengjiid);
            object.put("isDefault", isdefault);
            object.put("contact", lianxiren_id);

            mdata = object.toString();
            // The brackets turn the text into a JSON array with a single entry.
            mdata = "[" + mdata + "]";

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancel closes the screen without saving.
     */
    @Override
    public void onClickLeft(View v) {
        finish();
    }

    /**
     * The save checks run in order and stop at the first one that fails: contact, then role, then
     * isdefault, then network. Each failing check shows its message in the banner, and the
     * isdefault check uses toast_hint_beau instead of the red background. request is called only
     * when every check passes.
     */
    @Override
    public void onClickRight(View v) {
        if ("".equals(lianxiren_id)) {
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
            toastHintContent.setText(getString(R.string.xuanzelianxiren));
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            AnimViewUtils animViewUtils = new AnimViewUtils();
            animViewUtils.appearToast(topLayoutBackg);
            return;
        }
        if ("".equals(jueseid)) {
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
            toastHintContent.setText(getString(R.string.contactxuanze));
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            AnimViewUtils animViewUtils = new AnimViewUtils();
            animViewUtils.appearToast(topLayoutBackg);
            return;
        }
        if ("".equals(isdefault)) {
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            toastHintContent.setText(R.string.shifouzhuyao);
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            AnimViewUtils animViewUtils = new AnimViewUtils();
            animViewUtils.appearToast(topLayoutBackg);
            return;
        }
        if (NetStateUtils.isNetworkConnected(this)) {
            request();
        } else {
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
            toastHintContent.setText(getString(R.string.meg_net_no));
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            AnimViewUtils animViewUtils = new AnimViewUtils();
            animViewUtils.appearToast(topLayoutBackg);
        }

    }
}
