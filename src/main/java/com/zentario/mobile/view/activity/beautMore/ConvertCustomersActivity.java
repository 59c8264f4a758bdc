/*
 * Converts a lead into an account, with an optional opportunity, after the user picks the owner,
 * the conversion status and either a new or an existing account. onCreate binds the views, then
 * initData starts three server calls: one sets Querrys, one fills the status options and default
 * mCodeKey, and one fills the permission flags. Child activities are started with request codes 1,
 * 2, 3 and 10001, and onActivityResult writes each pick back into shared fields such as mOwerId,
 * mCodeKey, mCustomId and isForeResule. isClick decides whether btnYes and the title bar's right
 * action run quan. quan checks the permission flags, and updataData then posts the conversion. On
 * success the activity returns RESULT_OK and finishes.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.ConvertState;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.LeadConvers;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.Solution;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.view.activity.GuanJStateActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the title bar's listener: the left action closes the screen and the right action
 * behaves like btnYes.
 */
public class ConvertCustomersActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{

    TextView btnSeclete;
    Button btnContent;
    Button btnCancel;
    Button btnYes;
    private List<BeauInfoEntity.ObjChange> objChanges;
    private List<ConvertState.State> mList;
    ImageView imgDele;
    TextView btnSearchs;
    EditText kehuname;
    private String mChange;
    private String mOwerName;
    public String mEns = RunTimeManager.getInstance().getlanguage();
    private String mOwerId;
    EditText etInput;
    private String mEntityId;
    private String mCodeKey;
    /**
     * null means no existing account is picked, "" means the existing-account mode is chosen but
     * nothing is picked yet, and any other value is an id returned by ClientListActivity.
     */
    public String mCustomId =null;
    public String mCustomName;
    TextView toastHintContents;
    ImageView imgDeletess;
    RelativeLayout layoutBack;
    FrameLayout layoutTop;
    ZentaRioTitleBar headerbar;
    private UtilsShowDialog showDialog;
    private String oppName;
    private boolean accountAdd;
    CheckBox check_setyewu;
    /**
     * true while an opportunity is to be created. It is the inverse of check_setyewu's checked
     * state.
     */
    private boolean isSetYewu=true;
    /**
     * Gates both btnYes and the title bar's right action. stateTextColer, setBacText and
     * kehuname's text watcher change it.
     */
    private boolean isClick =false;
    private String objId;
    ImageView imgchose;
    private boolean accountModify=true;
    /**
     * true in new-account mode, where kehuname is typed into and the request sends an empty
     * accountId. false in existing-account mode, where tapping kehuname opens the client list.
     */
    private boolean isForeResule =true;
    /**
     * All of these start false. Querrys is filled by Querry, and the rest by parse, when their
     * responses arrive.
     */
    private boolean contactroleAdd,opportunityAdd,allPermission,isHave,Querrys =false, contactAdd;
    public String beauId;
    private String customId;
    private String customName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData, because initData writes to the bound views.
        ButterKnife.bind(this);
        // Created before initData because CustomPermission shows its loading dialog at once.
        showDialog = new UtilsShowDialog(this);
        initData();
        initListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onActivityResult just before onResume, so this re-checks the button style
        // after any pick that called setBacText.
        stateTextColer();
        if ("".equals(kehuname.getText().toString())  || kehuname.getText().toString()==null){
            headerbar.setRightTextIsClick(false);
        }else {
            headerbar.setRightTextIsClick(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_convert_customers;
    }

    /**
     * The network calls here are asynchronous, so the fields they fill may still hold their
     * defaults while the user starts editing.
     */
    public void initData() {
        CustomPermission();
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.zhuanhuan));

        Intent mIntent = getIntent();
        customName = mIntent.getStringExtra("customName");
        customId = mIntent.getStringExtra("customId");
        objChanges = (List<BeauInfoEntity.ObjChange>) getIntent().getSerializableExtra("mBeauInfo.recordIdButton");
        objId = mIntent.getStringExtra("mEntityNameID");
        mEntityId =mIntent.getStringExtra("mRecordId");
        oppName = mIntent.getStringExtra("oppName");
        mOwerName = mIntent.getStringExtra("OwnerName");
        mOwerId = mIntent.getStringExtra("OwnerId");

        btnContent.setText(mOwerName);

        // Prefills the new account name and the opportunity name. For example, customName "Acme"
        // gives kehuname "Acme" and etInput "Acme-".
        if (customName!=null && !"".equals(customName)){
            kehuname.setText(customName);
            // Puts the cursor after the prefilled name.
            kehuname.setSelection(customName.length());
            etInput.setText(customName + "-");
            mCustomId = null;    //客户
        }

        stateData();

        // Starts in new-account mode, which matches isForeResule being true and imgchose being
        // hidden.
        btnSearchs.setText(getResources().getString(R.string.setnewaccount));
        imgchose.setVisibility(View.GONE);


        Permission();


    }

    public void initListener() {
        kehuname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In new-account mode the field is typed into, so a tap does nothing extra.
                if (isForeResule) {
                    return;
                }else {
                    cakan();
                }
            }
        });

        kehuname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // An empty name disables the action. A non-empty one enables it first, and
            // stateTextColer can then dim it again if the status text is a no-conversion value.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() ==0){
                    stateTextColer();
                    isClick = false;
                    btnYes.setTextColor(Color.parseColor("#C0CAD4"));
                    btnYes.setBackgroundResource(R.drawable.beau_btn_dark_genghuan_shap);
                    headerbar.setRightTextIsClick(false);
                }else {
                    isClick = true;
                    btnYes.setTextColor(Color.parseColor("#0C77D4"));
                    btnYes.setBackgroundResource(R.drawable.beau_btn_genghuan_shap);
                    stateTextColer();
                    headerbar.setRightTextIsClick(true);
                }
                // Every edit, including setText calls made in code, sends another checkLeadConvert
                // request whose response replaces the permission flags.
                Permission();
            }
        });
        btnSearchs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers two modes, with ids "setup" for a new account and "addold" for an
                // existing one. onActivityResult handles the choice under request code 10001.
                List<CreateAndEditBean.optionsModel> list = new ArrayList<>();
                CreateAndEditBean.optionsModel beanss  = new CreateAndEditBean.optionsModel();
                beanss.label = getResources().getString(R.string.setnewaccount);
                beanss.id="setup";
                CreateAndEditBean.optionsModel bean  = new CreateAndEditBean.optionsModel();
                bean.label =getResources().getString(R.string.upoleaccount);
                bean.id="addold";
                list.add(beanss);
                list.add(bean);

                Intent  mInten = new Intent(mContext, GuanJStateActivity.class);
                mInten.putExtra("listcreatandedit", (Serializable)list);
                startActivityForResult(mInten, 10001);
            }
        });

        check_setyewu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked means no opportunity is wanted. The opportunity name field is then
                // disabled, and updataData sends an empty oppName.
                isSetYewu =!b;
                if (b){
                    etInput.setEnabled(false);
                    etInput.setTextColor(getResources().getColor(R.color.color_d8dde6));
                }else {
                    etInput.setEnabled(true);
                    etInput.setTextColor(getResources().getColor(R.color.near_by_top_title));
                }
            }
        });

    }




    /**
     * Receives clicks from the views bound in the ViewBinder. btnYes only runs quan while isClick
     * is true.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSeclete:
                Intent intent = new Intent(this,ConvertPupopActivity.class);
                // Passes the current status text and the lead id so the popup can show the current
                // choice. Its result comes back under request code 2.
                intent.putExtra("state",btnSeclete.getText().toString());
                intent.putExtra("leadId",mEntityId);
                startActivityForResult(intent, 2);
                break;
            case R.id.btnContent:
            case R.id.imgDele:
                start();
                break;
            case R.id.imgchose:
                cakan();
                break;
            case R.id.btnYes:
                if (isClick){
                    quan();
                }
                break;
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    public void cakan(){
        // Querrys stays false until the getObjectPermissionByPrefix response arrives, so an early
        // tap shows the no-permission toast.
        if (Querrys){
            jumpClient();
        }else {
            showToast("无查看客户列表权限");
        }
    }

    //查看客户列表
    public  void jumpClient(){

        // accountModify is passed along so the list screen receives the current edit permission.
        // The pick comes back under request code 3.
        Intent mIntent= new Intent(ConvertCustomersActivity.this,ClientListActivity.class);
        mIntent.putExtra("mObjId",objId);
        mIntent.putExtra("accountModify",accountModify);
        startActivityForResult(mIntent,3);
    }


    //展示所有人
    public void start(){
        // The chosen owner comes back under request code 1.
        Intent mIntent = new Intent(this,ConvertPersionActivity.class);
        mIntent.putExtra("User", getString(R.string.enterowername));
        startActivityForResult(mIntent,1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent, as when a child is closed without a result, skips every branch and also
        // the super call.
        if (data ==null){
            return ;
        }
        // Codes 1, 2 and 3 are applied whatever the result code is. Code 10001 also requires
        // RESULT_OK.
        if (requestCode ==1){
            mOwerName=data.getStringExtra("Name");
            mOwerId = data.getStringExtra("mId");
            btnContent.setText(mOwerName);
        }else if (requestCode ==2){

            btnSeclete.setText(data.getStringExtra("mName"));
            mCodeKey =data.getStringExtra("mCodeKey");
            // Dims btnYes after a status change. The onResume that follows runs stateTextColer,
            // which decides the final style from the new text.
            setBacText();


        }else if (requestCode ==3){
            // Setting accountAdd here means quan requires a non-empty name. The setText below
            // fires the text watcher, and its Permission call can overwrite accountAdd when the
            // response arrives.
            accountAdd =true;
            //查看客户列表
            isForeResule=false;
            mCustomId = data.getStringExtra("mId");
            mCustomName =data.getStringExtra("mName");
            kehuname.setText(mCustomName);
        }else if (resultCode == RESULT_OK && requestCode ==10001) {
            String guanjian = data.getStringExtra("guanjianname");
            String guanjianid = data.getStringExtra("guanjianid");
            if (guanjian != null) {
                btnSearchs.setText(guanjian);
                // Switches back to new-account mode and restores the name that came with the
                // Intent.
                if ("setup".equals(guanjianid)) {
                    imgchose.setVisibility(View.GONE);
                    kehuname.setFocusable(true);
                    kehuname.setCursorVisible(true);
                    kehuname.setFocusableInTouchMode(true);
                    kehuname.requestFocus();
                    isForeResule =true;
                    // Null means no existing account has been picked, as in initData.
                    mCustomId =null;
                    kehuname.setText(customName);
                    kehuname.setSelection(kehuname.getText().length());
                } else if ("addold".equals(guanjianid)) {
                    kehuname.setCursorVisible(false);
                    kehuname.setFocusable(false);
                    kehuname.setFocusableInTouchMode(false);
                    kehuname.setText("");
                    // The value "" is non-null, so updataData sends it as accountId, and quan's
                    // non-null branch submits at once when accountAdd is false.
                    mCustomId ="";
                    isForeResule =false;
                    imgchose.setVisibility(View.VISIBLE);
                }
            }
        }
        // Reached for every non-null result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取线索转换的状态
    public  void stateData(){
            // Chooses the transport by server version. A compareVersion result of 0 or more uses
            // the JSON Retrofit call, and older servers get the form-encoded getLeadConvertCode
            // post.
            if (Solution.compareVersion(CApplication.serviceVersion, "13.0.2729") >=0){
                RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(),getJson());
                CCData.INSTANCE.getCCWSService().getLeadConvers(requestBody).enqueue(new Callback<JsonObject<LeadConvers>>() {
                    @Override
                    public void onResponse(Call<JsonObject<LeadConvers>> call, Response<JsonObject<LeadConvers>> response) {
                        // The first option becomes the default status, with its value shown on
                        // btnSeclete and its key stored as the leadType to send.
                        if (response.body()!=null &&response.body().isSuccess()){
                            LeadConvers data = response.body().getData();
                            if (data!=null){
                                mList = data.getOptionList();
                                if (mList!=null && mList.size()!=0){
                                    btnSeclete.setText(mList.get(0).codevalue);
                                    mCodeKey = mList.get(0).codekey;
                                    stateTextColer();
                                }
                            }
                        }
                    }

                    // Failures are ignored, so btnSeclete keeps its layout text and mCodeKey stays
                    // null.
                    @Override
                    public void onFailure(Call<JsonObject<LeadConvers>> call, Throwable t) {

                    }
                });
            }else {
                HttpUtils httpUtils = new HttpUtils();
                RequestParams params = new RequestParams();
                params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
                params.addBodyParameter("serviceName", "getLeadConvertCode");
                httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result.toString();
                        Gson gson = new Gson();
                        ConvertState state = gson.fromJson(responseInfo.result.toString(), ConvertState.class);
                        if (state.result && Integer.parseInt(state.returnCode) == 1) {
                            mList = state.data;
                            if (mList!=null && mList.size()!=0){
                                btnSeclete.setText(mList.get(0).codevalue);
                                mCodeKey = mList.get(0).codekey;
                                stateTextColer();
                            }
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                    }
                });
            }
    }

    //同步到库中
    public void updataData(){
        // The dialog is closed in parseData on success or in onFailure.
        showDialog.onShowLoadingDialog(getString(R.string.jiazai_zhuanhuan));

        String url = UrlManager.getInterfaceUrl();
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "saveLeadConvertCode");
        params.addBodyParameter("leadId", mEntityId);
        params.addBodyParameter("ownerId", mOwerId);
        // New-account mode always sends an empty accountId. Existing-account mode sends mCustomId,
        // and omits the parameter when it is null.
        if (isForeResule){
            params.addBodyParameter("accountId","");
        }else{
            if (mCustomId!=null ){
                params.addBodyParameter("accountId", mCustomId);
            }
        }
        // The name is always sent, even in existing-account mode, where it holds the picked
        // account's name.
        params.addBodyParameter("accountName", kehuname.getText().toString());

        // For example, with the checkbox checked isSetYewu is false and oppName is sent empty
        // whatever etInput holds.
        if (isSetYewu){
            params.addBodyParameter("oppName", etInput.getText().toString());
        }else {
            params.addBodyParameter("oppName", "");
        }
        // mCodeKey comes from the first status option or from the popup result.
        params.addBodyParameter("leadType", mCodeKey);
        LogUtils.d("---request转换---",url+"?serviceName=saveLeadConvertCode&leadId="+mEntityId+"&ownerId="+mOwerId+"&accountId="+mCustomId+
        "&accountName="+kehuname.getText().toString()+"&oppName="+ etInput.getText().toString());
        http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                parseData(responseInfo.result.toString());
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failure closes the dialog and tells the user the conversion failed.
                showDialog.onDismissLoadingDialog();
                Toast.makeText(ConvertCustomersActivity.this, "转换失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The dialog is closed first so it does not stay open on either outcome or on a JSON error.
     */
    private void parseData(String result) {
        showDialog.onDismissLoadingDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean Result = jsonObject.getBoolean("result");
            String returnInfo = jsonObject.getString("returnInfo");
            // A false result shows the server's returnInfo in the in-page toast and leaves the
            // screen open.
            if (!Result) {
                showToast(returnInfo);
                return;
            }

            JSONObject data = jsonObject.getJSONObject("data");
            // The returned contactId is kept in beauId before the screen closes.
            beauId = data.getString("contactId");
            if (jsonObject.getBoolean("result")){
                jumpDetail();

            }else {
                Toast.makeText(this, "转换失败", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //转换成功
    public  void jumpDetail(){
        // Records the success in SaveTemporaryData's static fields, then returns RESULT_OK to the
        // starting activity.
        SaveTemporaryData.NUMBER =1;
        //转换成功的接口标记
        SaveTemporaryData.converDetail ="concerSuccess";
        setResult(RESULT_OK);
        finish();
    }

    //获取是否更改客户
    public void Permission() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "checkLeadConvert");
        params.addBodyParameter("leadId", mEntityId);
        String url = UrlManager.getInterfaceUrl();
        LogUtils.d("----request UIR--",url + "?serviceName=checkLeadConvert&leadId="+mEntityId);

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {}

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                parse(responseInfo.result.toString());
            }
        });
    }

    /**
     * getBoolean throws when a key is missing, so the flags read before that key are updated and
     * the later ones keep their old values. For example, if contactAdd is missing, the first three
     * are set and the last three are not.
     */
    public void parse(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            allPermission = jsonObject.getJSONObject("data").getBoolean("allPermission");
            accountAdd = jsonObject.getJSONObject("data").getBoolean("accountAdd");
            accountModify = jsonObject.getJSONObject("data").getBoolean("accountModify");
            contactAdd = jsonObject.getJSONObject("data").getBoolean("contactAdd");
            contactroleAdd = jsonObject.getJSONObject("data").getBoolean("contactroleAdd");
            opportunityAdd = jsonObject.getJSONObject("data").getBoolean("opportunityAdd");

            // Full permission always allows editing an existing account.
            if (allPermission){
                accountModify=true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With allPermission, only the opportunity name is checked. Without it, the account checks run
     * first, then the contact-role, opportunity and contact checks, and finally the account-edit
     * check.
     */
    private void quan() {
        if (allPermission){
            if (isSetYewu){
                if (StringUtils.isEmpty(etInput.getText().toString())){
                    Toast.makeText(this, "业务机会名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            updataData();
        }else {
            showDialog.onDismissLoadingDialog();
            // For example, if accountAdd is true and the name is empty, a toast is shown and
            // nothing is sent.
            if (accountAdd){
                if ("".equals(kehuname.getText().toString())){
                    showToast(getString(R.string.null_kehu_tishi));
                    return ;
                }
            }else {
                // A non-null mCustomId, including "", submits at once and skips the remaining
                // checks.
                if (mCustomId!=null ) {
                    updataData();
                    return;
                }else {
                    // Without account-add permission, a typed new account name is refused. An
                    // empty name falls through to the later checks.
                    if (!"".equals(kehuname.getText().toString())){
                        showToast(getString(R.string.quanxian_kehu));
                        return ;
                    }
                }
            }
            // Tests the opportunity text only when an opportunity will be created.
            if (!contactroleAdd && isSetYewu && !"".equals(etInput.getText().toString())) {
                showToast(getString(R.string.null_quanxian_lianxijuese));
                return;
            }

            if (!opportunityAdd && isSetYewu && !"".equals(etInput.getText().toString())) {
                showToast(getString(R.string.null_yewu));
                return;
            }

            // Contact-add permission is required in every case that reaches this point.
            if (!contactAdd) {
                showToast(getString(R.string.null_lianxi));
                return;
            }

            // An existing account that is actually picked also needs accountModify. Both null and
            // "" count as empty here.
            if (!StringUtils.isEmpty(mCustomId) && accountModify==false){
                showToast(getString(R.string.null_edit_kehu));
                return ;
            }
            updataData();
        }
    }

    /**
     * Closes the in-page toast overlay. It is bound to imgDeletess.
     */
    public void onClick() {
        layoutTop.setVisibility(View.GONE);
    }

    /**
     * Replaces the base toast with an in-page overlay. layoutBack is hidden before
     * AnimViewUtils.appearToast is given it.
     */
    @Override
    public void showToast(String hint) {
        layoutBack.setBackground(getResources().getDrawable(R.drawable.toast_hint));
        layoutTop.setVisibility(View.VISIBLE);
        layoutBack.setVisibility(View.GONE);
        toastHintContents.setText(hint);
        AnimViewUtils utils = new AnimViewUtils();
        utils.appearToast(layoutBack);
    }

    //根据转换状态设置按钮样式
    public void stateTextColer() {
        // An empty account name leaves the current style alone, and the text watcher has already
        // dimmed the button in that case.
        if ("".equals(kehuname.getText().toString())){
            return;
        }
        // The match is a case-sensitive substring test. A status such as "None" contains "No" and
        // dims the button, while any text without either marker enables it.
        if (btnSeclete.getText().toString().contains("无")|| btnSeclete.getText().toString().contains("No")){
            setBacText();
        } else if (!btnSeclete.getText().toString().contains("无") && !btnSeclete.getText().toString().contains("No")){
            isClick = true;
            btnYes.setTextColor(Color.parseColor("#0C77D4"));
            btnYes.setBackgroundResource(R.drawable.beau_btn_genghuan_shap);

        } else {
            isClick = false;
            btnYes.setTextColor(Color.parseColor("#C0CAD4"));
            btnYes.setBackgroundResource(R.drawable.beau_btn_dark_genghuan_shap);
        }
    }


    /**
     * Dims btnYes and blocks both submit paths until stateTextColer or the text watcher enables it
     * again.
     */
    public void setBacText(){
        isClick = false;
        btnYes.setTextColor(Color.parseColor("#C0CAD4"));
        btnYes.setBackgroundResource(R.drawable.beau_btn_dark_genghuan_shap);
    }

    /**
     * Shows the loading dialog and closes it on either outcome. Only a success passes the body to
     * Querry.
     */
    public void CustomPermission() {
        showDialog.onShowLoadingDialog(getString(R.string.jiazai_zhuanhuan));
        String url = UrlManager.getInterfaceUrl();
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        params.addBodyParameter("prefix", "001");
        LogUtils.d("request",url+"?serviceName=getObjectPermissionByPrefix&prefix=001");
        http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                showDialog.onDismissLoadingDialog();
                Querry(responseInfo.result.toString());
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                showDialog.onDismissLoadingDialog();

            }
        });
    }

    /**
     * Builds {"leadId": mEntityId}. org.json drops a key whose value is null, so a missing lead id
     * yields "{}", and an exception yields "".
     */
    private String getJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("leadId",mEntityId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";


    }
    //判断是否有查看权限
    public  void  Querry(String result){
        // A missing data or query key leaves Querrys false, so the client list stays blocked.
        try {
            JSONObject jsonObject = new JSONObject(result);
            Querrys= jsonObject.getJSONObject("data").getBoolean("query");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Follows the same isClick gate as btnYes.
        if (isClick){
            quan();
        }
    }

}
