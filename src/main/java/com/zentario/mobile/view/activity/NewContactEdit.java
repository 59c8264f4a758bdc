/*
 * Edits one contact role entry: which role the contact holds and whether it is the default. Extras
 * from NewContactDetails seed the text fields and the checkbox, and initdata then starts loading
 * the role list into roleAuthority.data. The role button opens a popup of those roles, and picking
 * one replaces jueseid. The title bar's right action checks connectivity and posts the entry built
 * by createJson. On success or failure alike, it closes NewContactDetails through its static
 * instance, closes itself, and hands a result message to BeauInfoRequestInterface.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilNodataCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewcontactEditAdapter;
import com.zentario.mobile.bean.RoleAuthority;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class NewContactEdit extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    Button edit_btn_contactjuese;
    ImageView Contact_edit_return;
    ImageView Contact_edit_save;
    TextView edit_kehumingcheng;
    TextView edit_contact_name;
    CheckBox edit_check;
    ZentaRioTitleBar headerbar;
    /**
     * Created eagerly, so the object itself is never null; only its data field waits on the
     * role-list request.
     */
    private RoleAuthority roleAuthority = new RoleAuthority();
    private NewcontactEditAdapter mAdapter;
    /**
     * JSON array text sent as the save request's "data" field; null until createJson first
     * succeeds.
     */
    private String mdata = null;
    private String kehu_name;
    private String kehu_id;
    private String lianxiren_id;
    private String lianxiren_name;
    private String juese;
    /**
     * Holds the raw extra until the checkbox is toggled, then "1" or "0"; sent as isDefault.
     */
    private String   isdefault;
    private String recordId;
    private String layoutId;
    private String relatedlistId;
    /**
     * Role id sent as "role"; starts as the extra and is replaced when a role is picked in the
     * popup.
     */
    private String jueseid;
    private String permission;
    private ImageView imgDeletes;
    private TextView toastHintContent;
    FrameLayout layoutTop;
    private RelativeLayout topLayoutBackg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached after initdata, so the setChecked call there does not fire the
        // checkbox listener, and isdefault keeps the extra's value until the user toggles it.
        initView();
        initdata();
        addlistenr();

    }

    private void initView() {
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.editcontactT));
        headerbar.setRightImage(getResources().getDrawable(R.drawable.icon_right_right));
        headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
        headerbar.setmLeftText(mContext.getResources().getString(R.string.quxiaonew));
        layoutTop = (FrameLayout) findViewById(R.id.layoutTop);
        Contact_edit_return = (ImageView) findViewById(R.id.Contact_edit_return);
        Contact_edit_save = (ImageView) findViewById(R.id.Contact_edit_save);
        edit_kehumingcheng = (TextView) findViewById(R.id.edit_kehumingcheng);
        edit_contact_name = (TextView) findViewById(R.id.edit_contact_name);
        edit_btn_contactjuese = (Button) findViewById(R.id.edit_btn_contactjuese);
        edit_check = (CheckBox) findViewById(R.id.edit_check);
        toastHintContent = (TextView) findViewById(R.id.message);
        imgDeletes= (ImageView) findViewById(R.id.imgDeletes);
        topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);
        Contact_edit_return.setImageDrawable(getResources().getDrawable(R.drawable.fujin_back));
        Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_default));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the save icon that onClickRight switches to pressed.
        Contact_edit_return.setImageDrawable(getResources().getDrawable(R.drawable.fujin_back));
        Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_default));

    }

    private void addlistenr() {
        imgDeletes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutTop.setVisibility(View.GONE);
            }
        });
        Contact_edit_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Contact_edit_return.setImageDrawable(getResources().getDrawable(R.drawable.fujin_back));
                finish();
            }
        });
        Contact_edit_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        edit_btn_contactjuese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(edit_btn_contactjuese);
            }
        });
        edit_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a user toggle reaches here; checked maps to "1" and unchecked to "0".
                if(isChecked){
                    isdefault="1";
                }else{
                    isdefault="0";
                }
            }
        });
    }

    private void initdata() {
        Intent intent=getIntent();
         kehu_name=intent.getStringExtra("kehuname");
         kehu_id=intent.getStringExtra("kehuid");
         lianxiren_name=intent.getStringExtra("lianxirenname");
         lianxiren_id=intent.getStringExtra("lianxirenid");
         juese=intent.getStringExtra("juese");
         isdefault=intent.getStringExtra("isdefault");
        ID=intent.getStringExtra("id");
        recordId=intent.getStringExtra("recordId");
        layoutId=intent.getStringExtra("layoutId");
        relatedlistId=intent.getStringExtra("relatedlistId");
        jueseid=intent.getStringExtra("jueseid");
        permission=intent.getStringExtra("permission");
        edit_kehumingcheng.setText(kehu_name);
         edit_contact_name.setText(lianxiren_name);
         edit_btn_contactjuese.setText(juese);

        // Only "1" checks the box; null or any other value leaves it unchecked.
        if("1".equals(isdefault)) {
            edit_check.setChecked(true);
        }else {
            edit_check.setChecked(false);
        }

        // Loads the role list asynchronously. Until it succeeds, roleAuthority.data stays null and
        // the role popup opens with no list adapter. A failed load shows a hint, and opening the
        // popup again retries it.
        initPopwindow();
    }
    public void initPopwindow() {
        // Every request here posts to the same interface URL; the binding from RunTimeManager and
        // serviceName pick the operation.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "saveOpportunityRoleInit");
        LogUtils.d("request", "链接" + UrlManager.getInterfaceUrl());
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<RoleAuthority.EditData>(RoleAuthority.EditData.class) {
            @Override
            public void handleSuccess(RoleAuthority.EditData Bean, String datastr) {
                LogUtils.d("request", "Success_" + "down" + ":     " + datastr);
                // Each successful load replaces the stored list, so the next popup uses the newest
                // roles.
                roleAuthority.data=Bean;
            }

            @Override
            public void handleFailure(String failureStr) {
                // The failure text from the callback is shown in the red top hint.
                showRedHint(failureStr);
            }
        });
    }

    public void showPopupWindow(View view) {
        View contentView = View.inflate(this, R.layout.popup_role, null);
        // Full width and content height; the last argument makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView popList = (ListView) contentView.findViewById(R.id.popList);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        setShowListView(popList, popupWindow);//设置popup里的展示结果。
        // showAsDropDown(View anchor) > 相对某个控件的位置（正左下方），无偏移;
        // showAsDropDown(View anchor, int xoff, int yoff) > 相对某个控件的位置，有偏移;
        // showAtLocation(View parent, int gravity, int x, int y) > 相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移。
        popupWindow.showAsDropDown(view);
    }

    public void setShowListView(ListView popList, final PopupWindow popupWindow) {
        // The adapter is rebuilt from the roles list on every open, and item clicks are wired only
        // when a list is present.
        if (roleAuthority!=null&&roleAuthority.data!=null) {
            mAdapter = new NewcontactEditAdapter(this,roleAuthority.data.roles);
            popList.setAdapter(mAdapter);
            setPopListnener(popList, popupWindow);
        } else {
            // showPopupWindow still shows the popup after this call, just without a list.
            initPopwindow();
        }
    }

    public void setPopListnener(final ListView popList, final PopupWindow popupWindow) {
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The popup closes before the label changes, so a tap always ends the selection.
                popupWindow.dismiss();
                // Position i indexes the same roles list the adapter was built from; the label
                // falls back to codetext when value is null.
                if(null==roleAuthority.data.roles.get(i).value){
                    edit_btn_contactjuese.setText(roleAuthority.data.roles.get(i).codetext);
                }else {
                    edit_btn_contactjuese.setText(roleAuthority.data.roles.get(i).value);
                }
                jueseid=roleAuthority.data.roles.get(i).id;
            }
        });
    }

    private void request() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "saveOpportunityRole");
        // Must run before the "data" field is added, since it is what fills mdata.
        createJson();
        params.addBodyParameter("data",mdata);
        LogUtils.d("request", "链接" + UrlManager.getInterfaceUrl());
        HttpXutil.postHttp(params, new ZentarioXutilNodataCallBack() {
            @Override
            public void handleSuccess(String datastr) {
                LogUtils.d("request", "Success_" + "down" + ":     " + datastr);
                // On success, asks BeauInfoRequestInterface to refresh the contact list and passes
                // it a message made of the ContactList text, an opening quote, the contact name
                // and the success text.
                BeauInfoRequestInterface.getInstance().getBeauInfoLianXiRefrence();
                BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.ContactList)+"“"+lianxiren_name+ getString(R.string.successbianji) );
                // Closes the details screen too, so the user lands on the screen before it; the
                // check skips this when that screen is already gone.
                if (NewContactDetails.instance!=null) {
                    NewContactDetails.instance.finish();
                }
                finish();
            }

            @Override
            public void handleFailure(String failureStr) {
                // Failure also closes both screens; only the message text differs from success.
                if (NewContactDetails.instance!=null) {
                    NewContactDetails.instance.finish();
                }
                BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.ContactList)+"“"+lianxiren_name + getString(R.string.bianjifaile) );
                finish();
            }
        });
    }
   /**
    * The edited entry's id, read from the "id" extra in initdata.
    */
   private String ID;
    /**
     * Builds a one-element JSON array, for example
     * [{"id":…,"opportunity":…,"role":…,"isDefault":"1","contact":…}], where opportunity comes
     * from recordId and contact from lianxiren_id.
     */
    public void createJson() {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("id", ID);
            requestObj.put("opportunity",recordId);
            requestObj.put("role",jueseid);
            // With org.json, putting a null value removes the key, so any missing extra is simply
            // left out of the object.
            requestObj.put("isDefault",isdefault);
            requestObj.put("contact",lianxiren_id);
            mdata = requestObj.toString();
            // Wraps the single object in brackets to form an array string.
            mdata="["+mdata+"]";
        } catch (JSONException e) {
            // On error, mdata keeps its previous value, which is null on the first attempt.
            e.printStackTrace();
        }
    }

    @Override
    public void onClickLeft(View view) {

        finish();
    }

    @Override
    public void onClickRight(View view) {
        // The save icon shows pressed while the request runs, and onResume resets it.
        Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_pressed));
        //判断网络状态
        if (NetStateUtils.isNetworkConnected(NewContactEdit.this)) {
            request();
        } else {
            showRedHint(getString(R.string.meg_net_no));
            // No request follows, so the icon goes straight back to its default state.
            Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_default));
        }
    }

    /**
     * Shows text in the red hint at the top of the screen.
     */
    private void showRedHint(String text) {
        // Recolours the hint red, sets its text, hides the inner layout, then shows the outer
        // container and hands the inner one to appearToast.
        topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
        toastHintContent.setText(text);
        topLayoutBackg.setVisibility(View.GONE);
        layoutTop.setVisibility(View.VISIBLE);
        new AnimViewUtils().appearToast(topLayoutBackg);
    }

    @Override
    public int getLayoutId() {
        // Layout resource whose ids the view lookups in initView rely on.
        return R.layout.activity_new_contact_edit;
    }
}
