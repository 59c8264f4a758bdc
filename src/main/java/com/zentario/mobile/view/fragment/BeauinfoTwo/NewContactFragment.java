/*
 * Shows the contacts related to one record and lets the user add another one. init runs three
 * steps in order: initView finds the views and sets up the top hint banner, addListener wires the
 * create button, and initdata sends the request. The engine reports back through onSuccess or
 * onFailure on this fragment. onSuccess turns each JSON relation into a ContactData with per-field
 * defaults, toggles the empty-state text and installs a fresh NewContactAdapter. A callback
 * registered with BeauInfoRequestInterface reruns the same request when other code asks for a
 * refresh, and getScrollableView exposes the list for HeaderScrollHelper.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewContactAdapter;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.MultipleListmodel;
import com.zentario.mobile.model.ContactData;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.activity.CreatContact;
import com.zentario.mobile.view.base.BaseFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个TextView是新建的TextView
 * 无数据的TextView 下面是ListView
 */

public class NewContactFragment extends BaseFragment implements ResultCallBack<MultipleListmodel>,
        HeaderScrollHelper.ScrollableContainer {

    /**
     * Static handle to the fragment most recently passed through init, set before its views are
     * looked up.
     */
    public static NewContactFragment instance;
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    private TextView newcontact_xinjian;
    private ListView listView;
    private TextView kongTv;
    FrameLayout layoutTop;
    RelativeLayout topSynchLayout;
    TextView tishiyu;
    ImageView tishitu;
    private TextView toastHintContent;
    private ImageView imgDeletes;
    private RelativeLayout topLayoutBackg;
    private PopupWindow mSearchView;
    private String tag = "";
    /**
     * When true, initdata adds an isMobile flag to the request.
     */
    private boolean isRelated = false;
    private String noeName = "";
    /**
     * 操作是否成功的标志位
     */
    private String ischengg = "";

    List<ContactData> list = null;

    private NewContactAdapter adapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contact_fragment;
    }

    private String layoutId;
    private String recordId;
    private String relatedlistId;
    private String permission;

    /**
     * The four identifiers are kept as given; they go into the request, the create-contact intent
     * and each adapter instance.
     */
    public NewContactFragment(String layoutId,String recordId,String relatedlistId,String permission) {
        this.layoutId = layoutId;
        this.recordId = recordId;
        this.relatedlistId = relatedlistId;
        this.permission = permission;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());

    }

    @Override
    public void init() {
        super.init();
        // Assigned first, so the static handle points here even while the rest of init runs.
        instance = this;
        initView();
        addListener();
        initdata();
        // Each time the interface fires this callback, initdata runs again, and onSuccess then
        // replaces both the list and the adapter.
        BeauInfoRequestInterface.getInstance().addBeauInfoLianXiRefrence(new BeauInfoRequestInterface.BeauInfoLianXiRefrence() {
            @Override
            public void lianxirefrence() {
                initdata();
            }
        });

    }

    /**
     * Sends layoutId, recordId and relatedlistId as a JSON object; passing this as the callback
     * routes the reply to onSuccess or onFailure.
     */
    private void initdata() {
        JsonObject param = new JsonObject();
        param.addProperty("layoutId", layoutId);
        param.addProperty("recordId", recordId);
        param.addProperty("relatedlistId", relatedlistId);
        if (isRelated) {
            param.addProperty("isMobile", true);
        }
        engine.GetMultipleRequest(param, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty tag hides the whole top area. A non-empty tag survives one resume and is then
        // reset to "", so the next resume hides the area.
        if ("".equals(tag)) {
            layoutTop.setVisibility(View.GONE);
        } else {
            tag = "";
        }
    }

    private void addListener() {
        newcontact_xinjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact string "true" allows creation; any other value, null included,
                // shows the no-permission toast instead.
                if ("true".equals(permission)) {
                    Intent intent = new Intent(getActivity(), CreatContact.class);
                    intent.putExtra("recordId", recordId);
                    intent.putExtra("layoutId", layoutId);
                    intent.putExtra("permission", permission);
                    intent.putExtra("relatedlistId", relatedlistId);
                    startActivity(intent);
                    return;
                } else {
                    // Builds a custom toast view holding the no-permission text and passes a
                    // duration of 3000 to ToastUtil.Indefinite.
                    View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face, null);
                    TextView tv = (TextView) view1.findViewById(R.id.white_crying_face_titles);
                    tv.setText(R.string.quanxian_contact);
                    ToastUtil toastUtil = new ToastUtil(mContext, view1, Toast.LENGTH_SHORT);
                    toastUtil.Indefinite(mContext, "", 3000).show();
                }
            }
        });
    }

    private void initView() {
        newcontact_xinjian = (TextView) findViewById(R.id.newcontact_xinjian);
        listView = (ListView) findViewById(R.id.contact_list);
        kongTv = (TextView) findViewById(R.id.kongbuju);
        topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);//上面的提示
        // tag starts as "" and is tested with equals, so an empty tag matches none of the message
        // branches below. The banner is still hidden, the top area shown and the appear animation
        // run.
        if (tag != null) {
            toastHintContent = (TextView) findViewById(R.id.message);
            imgDeletes = (ImageView) findViewById(R.id.imgDeletes);
            imgDeletes.setOnClickListener(new View.OnClickListener() {//关闭提示
                @Override
                public void onClick(View i) {
                    // Closing swaps the icon to its pressed drawable and hides the whole top area,
                    // not just the banner.
                    imgDeletes.setImageDrawable(getResources().getDrawable(
                            R.drawable.contactpersonrole_close_pressed));
                    layoutTop.setVisibility(View.GONE);
                }
            });
            // Picks the banner text from tag and ischengg. With tag "bianji", ischengg "chengg"
            // gives the edit-success suffix and any other value gives edit-failure. Text is built
            // as ContactList string, an opening quote, noeName, then the suffix.
            if ("bianji".equals(tag)) {
                if ("chengg".equals(ischengg)) {
                    topLayoutBackg
                            .setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                    toastHintContent.setText(getString(R.string.ContactList) + "“" + noeName
                            + getString(R.string.successbianji));
                } else {
                    topLayoutBackg
                            .setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                    toastHintContent.setText(getString(R.string.ContactList) + "“" + noeName
                            + getString(R.string.bianjifaile));
                }

            } else if ("shanchu".equals(tag)) {

                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                toastHintContent.setText(
                        getString(R.string.ContactList) + "“" + noeName + getString(R.string.shanchucon));
            } else if ("xinjian".equals(tag)) {
                if ("chengg".equals(ischengg)) {
                    topLayoutBackg
                            .setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                    toastHintContent.setText(getString(R.string.ContactList) + "“" + noeName
                            + getString(R.string.baocuncon));
                } else {
                    topLayoutBackg
                            .setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                    toastHintContent.setText(getString(R.string.creatcontact) + "“" + noeName
                            + getString(R.string.shibaicon));
                }

            }

            // The banner is hidden first so that appearToast can bring it in from a hidden state.
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            AnimViewUtils animViewUtils = new AnimViewUtils();
            animViewUtils.appearToast(topLayoutBackg);
        }

    }

    @Override
    public void onSuccess(final MultipleListmodel t) {

        // A new list is built for every response, so rows from an earlier load are replaced rather
        // than appended.
        list = new ArrayList<>();
        List<JsonObject> relationData = t.getRelationData();
        // If relationData is null, size() throws and this outer catch leaves the list empty, so
        // the empty-state text is shown. An exception inside the loop keeps the rows already
        // added.
        try {
            for (int i = 0; i < relationData.size(); i++) {
                ContactData cb = new ContactData();
                // Each field is read in its own try, so a missing key or a value that cannot be
                // read as a string falls back to "" without dropping the row. For example,
                // {"contactname":"A"} yields name "A", "" for the other text fields and
                // accountpermiss "0".
                try {
                    cb.juese = relationData.get(i).get("rolename").getAsString();
                } catch (Exception exception) {
                    cb.juese = "";
                }
                try {
                    cb.dianhua = relationData.get(i).get("dianhua").getAsString();
                } catch (Exception exception) {
                    cb.dianhua = "";
                }
                try {
                    cb.name = relationData.get(i).get("contactname").getAsString();
                } catch (Exception exception) {
                    cb.name = "";
                }
                try {
                    cb.id = relationData.get(i).get("id").getAsString();
                } catch (Exception exception) {
                    cb.id = "";
                }
                try {
                    cb.zhuwu = relationData.get(i).get("zhiwu").getAsString();
                } catch (Exception exception) {
                    cb.zhuwu = "";
                }
                try {
                    cb.kehu_name = relationData.get(i).get("accountname").getAsString();
                } catch (Exception exception) {
                    cb.kehu_name = "";
                }
                try {
                    cb.kehu_id = relationData.get(i).get("accountid").getAsString();
                } catch (Exception exception) {
                    cb.kehu_id = "";
                }
                try {
                    cb.creatName = relationData.get(i).get("createbyname").getAsString();
                } catch (Exception exception) {
                    cb.creatName = "";
                }
                try {
                    cb.creatId = relationData.get(i).get("createbyid").getAsString();
                } catch (Exception exception) {
                    cb.creatId = "";
                }
                try {
                    cb.creatTime = relationData.get(i).get("createdate").getAsString();
                } catch (Exception exception) {
                    cb.creatTime = "";
                }
                try {
                    cb.isdefault = relationData.get(i).get("isdefault").getAsString();
                } catch (Exception exception) {
                    cb.isdefault = "";
                }
                try {
                    cb.lianxiId = relationData.get(i).get("contactid").getAsString();
                } catch (Exception exception) {
                    cb.lianxiId = "";
                }
                try {
                    cb.jueseId = relationData.get(i).get("role").getAsString();
                } catch (Exception exception) {
                    cb.jueseId = "";
                }try {
                    cb.accountpermiss = relationData.get(i).get("accountpermiss").getAsString();
                } catch (Exception exception) {
                    // Unlike the other fields, a missing accountpermiss defaults to "0" rather
                    // than "".
                    cb.accountpermiss = "0";
                }
                list.add(cb);
            }
        } catch (Exception exception) {

        }

        // The empty-state text is visible only when no row was parsed.
        if (list.size() > 0) {
            kongTv.setVisibility(View.GONE);
        } else {
            kongTv.setVisibility(View.VISIBLE);
        }

        // The adapter gets the same identifiers and permission that this fragment holds.
        adapter = new NewContactAdapter(getActivity(), list, recordId, layoutId, relatedlistId, permission);
        listView.setAdapter(adapter);

    }

    @Override
    public void onFailure(ErrorInfo error) {
        // Shows the error message as a long toast; the list and adapter from any earlier load stay
        // as they were.
        Toast.makeText(getActivity(), error.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public View getScrollableView() {
        return listView;
    }
}
