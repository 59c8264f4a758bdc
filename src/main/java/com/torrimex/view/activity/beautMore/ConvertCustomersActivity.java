/*
 * Screen that turns a lead into a customer, contact and optional opportunity through a series of
 * server calls. On creation it asks the server for the conversion state codes, the customer-list
 * query right and the conversion permission flags, and it reads the lead and owner ids from the
 * launching Intent. The user picks an owner, a state or an existing customer in child screens, and
 * onActivityResult writes those choices into fields. The confirm button acts only while isClick is
 * true. quan then checks the permission flags before updataData posts the conversion, and on
 * success the contact detail screen is opened. Messages appear in an in-layout banner rather than
 * a system toast.
 */
package com.torrimex.view.activity.beautMore;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.async.Log;
import com.torrimex.bean.ConvertState;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.view.activity.beautMore.ConvertPersionActivity;
import com.torrimex.utils.SaveTemporaryData;
import com.torrimex.utils.UtilsShowDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转换专用
 */

public class ConvertCustomersActivity extends BaseActivity
{
    @Bind(R.id.btnSeclete)
    Button btnSeclete;
    @Bind(R.id.btnContent)
    Button btnContent;
    @Bind(R.id.btnCancel)
    Button btnCancel;
    @Bind(R.id.btnYes)
    Button btnYes;
    @Bind(R.id.imgDele)
    ImageView imgDele;
    @Bind(R.id.btn_searchs)
    EditText btnSearchs;
    @Bind(R.id.etInput)
    EditText etInput;
    @Bind(R.id.toastHintContents)
    TextView toastHintContents;
    @Bind(R.id.imgDeletess)
    ImageView imgDeletess;
    @Bind(R.id.layoutBack)
    RelativeLayout layoutBack;
    @Bind(R.id.layoutTop)
    FrameLayout layoutTop;

    /**
     * Compared with "en" in start() to choose the language of the hint passed to the owner picker.
     */
    public String mEns = RunTimeManager.getInstance().getlanguage(); //判断当前语言环境 刷新UI
    private List<ConvertState.State> mList;
    private List<BeauInfoEntity.ObjChange> mJot;
    private UtilsShowDialog showDialog;
    /**
     * Gates the confirm button: onClick ignores btnYes while this is false, and every place that
     * sets it also restyles btnYes to match.
     */
    private boolean isClick = false;
    /**
     * Set just before the picked customer name is written into btnSearchs, so that the TextWatcher
     * triggered by that write keeps mCustomId instead of clearing it.
     */
    private boolean isForeResule = false;
    /**
     * Non-null only while the customer text comes from the list picker; any manual edit resets it
     * to null, and updataData then sends an empty accountId.
     */
    public String mCustomId = null;
    public String mCustomName;
    private String mOwerId;
    public String beauId;
    private String mChange;
    private String objId;
    private String mEntityId; //线索ID
    private String oppName; //机会名称
    private String mOwerName; //转换后所有者名称
    private boolean allPermission;
    /**
     * Permission flags filled in by parse(); they keep these defaults until the checkLeadConvert
     * response arrives or if it fails, and accountModify starts true so jumpClient passes true
     * before then.
     */
    private boolean accountAdd;
    private boolean accountModify = true;
    private boolean opportunityAdd;
    private boolean contactAdd;
    private boolean contactroleAdd;
    private boolean isHave = false;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fields must be bound before initData, which writes btnContent, and before initListener,
        // which attaches to btnSearchs.
        ButterKnife.bind(this);
        showDialog = new UtilsShowDialog(this);
        initData();
        initListener();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs after onActivityResult when returning from a child screen, so the button state is
        // recomputed from the current customer text and state label.
        stateTextColer();
    }

    public void initData()
    {
        // stateData and CustomPermission only start requests; their results arrive later through
        // callbacks, so nothing below can rely on them.
        stateData();
        //客户权限调用
        CustomPermission();
        mJot = (List<BeauInfoEntity.ObjChange>) getIntent().getSerializableExtra("mBeauInfo.recordIdButton");
        objId = getIntent().getStringExtra("mEntityNameID");
        mEntityId = getIntent().getStringExtra("mEntityId");
        oppName = getIntent().getStringExtra("oppName");
        mOwerName = getIntent().getStringExtra("OwnerName");
        mOwerId = getIntent().getStringExtra("OwnerId");
        btnContent.setText(mOwerName);
        // Must follow the read of mEntityId above, because the checkLeadConvert request sends it
        // as leadId.
        Permission(); //判断是否有权限
    }

    /**
     * Stays false until the permission response sets it, so cakan refuses to open the customer
     * list before then or after a failed request.
     */
    private boolean Querrys = false;

    public void CustomPermission()
    {
        // The loading dialog is dismissed in both callbacks, so it does not stay up on network
        // failure.
        showDialog.onShowLoadingDialog("正在加载...");
        String url = UrlManager.getInterfaceUrl();
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        params.addBodyParameter("prefix", "001");
        Log.d("---request客户权限--", url + "?binding=***&serviceName=getObjectPermissionByPrefix&prefix=001");
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>()
        {
            @Override
            public void onFailure(HttpException exception, String msg)
            {
                showDialog.onDismissLoadingDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                showDialog.onDismissLoadingDialog();
                Log.d("ddddd", responseInfo.result.toString());
                Querry(responseInfo.result.toString());
            }
        });
    }

    public void Querry(String s)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(s);
            // Reads data.query; if the JSON is malformed or the key is missing, the exception is
            // caught and Querrys keeps its previous value.
            Querrys = jsonObject.getJSONObject("data").getBoolean("query");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public void initListener()
    {
        btnSearchs.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                Log.e("输入过程中执行该方法", "文字变化");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                Log.e("输入前确认执行该方法", "开始输入");

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                Log.e("输入结束执行该方法", "输入结束");
                // Trace: after picking a customer, onActivityResult sets isForeResule and then
                // setText, which calls this method once; the flag is consumed and mCustomId kept.
                // Any later edit reaches the else branch and clears mCustomId, so edited text is
                // treated as a new customer name.
                if (isForeResule)
                {
                    isForeResule = false;
                } else
                {
                    mCustomId = null;
                }
                if (s.length() != 0)
                {
                    // isClick is set before stateTextColer so that stateTextColer can still turn
                    // the button off when the state label contains the "none" wording.
                    isClick = true;
                    btnYes.setTextColor(Color.parseColor("#0C77D4"));

                    btnYes.setBackgroundResource(R.drawable.beau_btn_genghuan_shap);
                    stateTextColer();
                } else
                {
                    // With empty text, stateTextColer makes no change, and the lines after it
                    // always leave the button disabled.
                    stateTextColer();
                    isClick = false;
                    btnYes.setTextColor(Color.parseColor("#C0CAD4"));
                    btnYes.setBackgroundResource(R.drawable.beau_btn_dark_genghuan_shap);
                }
    /*按照规定，不输入客户不能点击转换按钮*/
                Permission();
            }
        });
    }

    @OnClick({R.id.btnYes, R.id.btnCancel, R.id.imgSearch, R.id.btnContent, R.id.btnSeclete, R.id.imgDele})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btnYes:
                if (isClick)
                {
                    quan();
                }
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.imgSearch:
                cakan();
                break;
            // Both btnContent and imgDele open the same owner picker under request code 1.
            case R.id.btnContent:
                start();
                break;
            case R.id.btnSeclete:
                Intent intent = new Intent(this, ConvertPupopActivity.class);
                intent.putExtra("state", btnSeclete.getText().toString());
                // Passes the current state label to the picker, whose chosen name comes back under
                // request code 2.
                startActivityForResult(intent, 2);
                break;
            case R.id.imgDele:
                start();
                break;

        }
    }

    public void cakan()
    {
        // Opens the customer list only if the query right granted by the server is true.
        if (Querrys)
        {
            jumpClient();
        } else
        {
            showToast("无查看客户列表权限");
        }
    }

    public void jumpClient()
    {
        Intent in = new Intent(this, ClientListActivity.class);
        in.putExtra("mObjId", objId);
        // Forwards the current accountModify flag to the list screen; its result returns under
        // request code 3.
        in.putExtra("accountModify", accountModify);
        startActivityForResult(in, 3);
    }

    public void start()
    {
        Intent intents = new Intent(this, ConvertPersionActivity.class);
        // Only the exact value "en" selects the English hint; any other language value gets the
        // Chinese one.
        if ("en".equals(mEns))
        {
            intents.putExtra("User", "Enter the new owner name");
        } else
        {
            intents.putExtra("User", "输入新所有人名称");
        }
        startActivityForResult(intents, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A result without data, for example from leaving a child screen with no choice, is
        // ignored entirely and the superclass is not called for it.
        if (data != null)
        {
            if (requestCode == 1)
            {
                mOwerName = data.getStringExtra("Name");
                mOwerId = data.getStringExtra("mId");
                btnContent.setText(mOwerName);
            } else if (requestCode == 2)
            {
                btnSeclete.setText(data.getStringExtra("mName"));
                // Picking a state disables the button here, and the onResume that follows
                // re-enables it only if customer text is present and the new label lacks the
                // "none" wording.
                setBacText();
            } else if (requestCode == 3)
            {
                // Picking an existing customer sets accountAdd true, which changes the path quan
                // takes.
                accountAdd = true;
                // The flag must be set before setText, because setText calls the TextWatcher
                // synchronously and would otherwise clear mCustomId straight away.
                isForeResule = true;
                mCustomId = data.getStringExtra("mId");
                mCustomName = data.getStringExtra("mName");
                btnSearchs.setText(mCustomName);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void stateData()
    {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getLeadConvertCode");
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>()
        {

            @Override
            public void onFailure(HttpException exception, String msg)
            {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                String str = responseInfo.result.toString();
                Gson gosn = new Gson();
                ConvertState convert = gosn.fromJson(responseInfo.result.toString(), ConvertState.class);
                mList = convert.data;
                // The first returned code becomes the default state label shown on btnSeclete.
                btnSeclete.setText(mList.get(0).codevalue);
                stateTextColer();
            }
        });
    }

    public void updataData()
    {
        showDialog.onShowLoadingDialog("正在加载...");
        String url = UrlManager.getInterfaceUrl();
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "saveLeadConvertCode");
        params.addBodyParameter("leadId", mEntityId);
        params.addBodyParameter("ownerId", mOwerId);
        // A null mCustomId is sent as an empty accountId, while accountName always carries the
        // visible customer text.
        if (mCustomId == null)
        {
            params.addBodyParameter("accountId", "");
        } else
        {
            params.addBodyParameter("accountId", mCustomId);
        }
        params.addBodyParameter("accountName", btnSearchs.getText().toString());
        params.addBodyParameter("oppName", etInput.getText().toString());
        Log.d("---request转换---", url + "?binding=***" + "&serviceName=saveLeadConvertCode" + "&leadId=" + mEntityId + "&ownerId=" + mOwerId
                + "&accountId=" + mCustomId + "&accountName=" + btnSearchs.getText().toString() + "&oppName=" + etInput.getText().toString());
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>()
        {
            @Override
            public void onFailure(HttpException exception, String msg)
            {
                showDialog.onDismissLoadingDialog();
                // Network failure hides the loading dialog and shows a system toast; the in-layout
                // banner is not used here.
                Toast.makeText(ConvertCustomersActivity.this, "转换失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                String result = responseInfo.result.toString();
                parseData(result);
            }
        });
    }

    private void parseData(String json)
    {
        // The dialog is dismissed before parsing, so a JSON error caught below cannot leave it
        // showing.
        showDialog.onDismissLoadingDialog();
        try
        {
            JSONObject obj = new JSONObject(json);
            // The "result" flag decides the outcome; when it is false, the server's returnInfo
            // text is shown in the banner.
            boolean Fail = obj.getBoolean("result");
            String mToast = obj.getString("returnInfo");
            if (Fail)
            {
                JSONObject Objs = obj.getJSONObject("data");
                // The new contact id is kept in beauId for jumpDetail to pass as the detail
                // screen's record id.
                beauId = Objs.getString("contactId");
                boolean b = obj.getBoolean("result");
                if (b)
                {
                    // The existing detail screen instance is finished before a fresh one is opened
                    // in jumpDetail.
                    BeauInfoActivity.inatance.finish();
                    jumpDetail();
                } else
                {
                    Toast.makeText(this, "转换失败", Toast.LENGTH_SHORT).show();
                }
            } else
            {
                showToast(mToast);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void jumpDetail()
    {
        // Sets static values in SaveTemporaryData before starting the detail screen, which other
        // screens can read.
        SaveTemporaryData.NUMBER = 1;
        Intent intent = new Intent(mContext, BeauInfoActivity.class);
        intent.putExtra("beau.name", "联系人");
        intent.putExtra("beau.nameid", "contact");
        intent.putExtra("beau.imageid", "cloudtab_must_003");
        intent.putExtra("beau.ismefollow", false);
        SaveTemporaryData.converDetail = "concerSuccess";
        intent.putExtra("beau.id", beauId);
        intent.putExtra("OBJID", mOwerId);
        intent.putExtra("OBJNAME", mOwerName);
        intent.putExtra("beau.edit", false);
        startActivity(intent);
        // This screen is finished so that Back from the new detail screen does not return to the
        // conversion form.
        finish();
    }

    /*判断权限*/
    public void Permission()
    {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "checkLeadConvert");
        params.addBodyParameter("leadId", mEntityId);
        Log.d("----request UIR--", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=checkLeadConvert" + "&leadId=" + mEntityId);
        // Failure is silently ignored, so the flags keep their earlier values.
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>()
        {
            @Override
            public void onFailure(HttpException exception, String msg)
            {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                String s = responseInfo.result.toString();//解析
                parse(s);
            }
        });
    }

    public void parse(String jsion)
    {
        try
        {
            JSONObject Obj = new JSONObject(jsion);
            // A missing key throws at that line, so the flags assigned before it keep their new
            // values and those after it keep their old ones.
            allPermission = Obj.getJSONObject("data").getBoolean("allPermission");
            accountAdd = Obj.getJSONObject("data").getBoolean("accountAdd");
            accountModify = Obj.getJSONObject("data").getBoolean("accountModify");
            contactAdd = Obj.getJSONObject("data").getBoolean("contactAdd");
            contactroleAdd = Obj.getJSONObject("data").getBoolean("contactroleAdd");
            opportunityAdd = Obj.getJSONObject("data").getBoolean("opportunityAdd");
            // Full permission always grants customer editing, whatever accountModify the server
            // returned.
            if (allPermission)
            {
                accountModify = true;
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /*拦截逻辑*/
    private void quan()
    {
        // Full permission submits at once. Otherwise the customer rule is checked first: with
        // accountAdd the customer text must be non-empty; without it, a customer picked from the
        // list submits immediately and skips the checks below, a typed name is refused, and empty
        // text falls through. Example: accountAdd false, mCustomId set, contactAdd false gives a
        // submit; with mCustomId null and empty text, contactAdd false shows the contact message.
        if (allPermission)
        {
            updataData();
        } else
        {
            showDialog.onDismissLoadingDialog();
            if (accountAdd)
            {
                if (!"".equals(btnSearchs.getText().toString()))
                {

                } else
                {
                    showToast("客户不能为空");
                    return;
                }
            } else
            {
                if (mCustomId != null)
                {
                    updataData();
                    return;
                } else
                {
                    if (!"".equals(btnSearchs.getText().toString()))
                    {
                        showToast("无新建客户权限");
                        return;
                    }
                }
            }
            // The contact-role and opportunity rights are only checked when an opportunity name
            // was entered, and the role check comes first.
            if (!contactroleAdd && !"".equals(etInput.getText().toString()))
            { //无业务机会联系人角色新建权限
                showToast("无业务机会联系人角色新建权限");
            } else if (!opportunityAdd && !"".equals(etInput.getText().toString()))
            {//无新建业务机会权限
                showToast("无新建业务机会权限");
            } else if (!contactAdd)
            {//无新建联系人权限
                showToast("无新建联系人权限");
            } else if (!(mCustomId == null) && !accountModify)
            { //无编辑客户权限
                showToast("无编辑客户权限");
            } else
            {
                updataData();
            }
        }

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_convert_customers;
    }

    /*去掉提示*/
    @OnClick(R.id.imgDeletess)
    public void onClick()
    {
        // Hides the banner shown by showToast.
        layoutTop.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String str)
    {
        // The banner container is shown while its inner layout is hidden, so appearToast starts
        // from a hidden view each time.
        layoutBack.setBackground(getResources().getDrawable(R.drawable.toast_hint));
        layoutTop.setVisibility(View.VISIBLE);
        layoutBack.setVisibility(View.GONE);
        toastHintContents.setText(str);
        new AnimViewUtils().appearToast(layoutBack);
    }




    /*判断字体颜色改变字体颜色*/
    public void stateTextColer()
    {
        // With empty customer text nothing changes, so the afterTextChanged and onActivityResult
        // paths decide the button state in that case.
        if (!"".equals(btnSearchs.getText().toString()))
        {
            // A state label containing "无" or "No" disables confirming even when a customer is
            // entered.
            if (btnSeclete.getText().toString().contains("无") || btnSeclete.getText().toString().contains("No"))
            {
                setBacText();
            } else if (btnSeclete.getText().toString().contains("无") || btnSeclete.getText().toString().contains("No"))
            {
                isClick = false;
                btnYes.setTextColor(Color.parseColor("#C0CAD4"));
                btnYes.setBackgroundResource(R.drawable.beau_btn_dark_genghuan_shap);
            } else
            {
                // Any other label with customer text present enables the button, using the same
                // color and drawable as afterTextChanged.
                isClick = true;
                btnYes.setTextColor(Color.parseColor("#0C77D4"));
                btnYes.setBackgroundResource(R.drawable.beau_btn_genghuan_shap);
            }
        }
    }

    public void setBacText()
    {
        // Turns confirming off and applies the dimmed style; onClick then ignores btnYes until
        // something sets isClick back to true.
        isClick = false;
        btnYes.setTextColor(Color.parseColor("#C0CAD4"));
        btnYes.setBackgroundResource(R.drawable.beau_btn_dark_genghuan_shap);
    }
}
