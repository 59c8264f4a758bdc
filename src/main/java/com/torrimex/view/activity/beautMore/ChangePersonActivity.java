/*
 * Lets the user pick a new owner for a record, choose related records to move with it, and set
 * whether mail is sent, then posts the change to the server. onCreate reads the record and owner
 * ids from the launching intent and requests the related list, which fills listCheck through
 * NchangeListAdapter. Tapping the owner button opens NewInputNameActivity, whose result replaces
 * OwerNameID and the shown name. List taps build the comma-separated id string mStrRelated, and
 * the checkbox toggles mEmail. The right button sends updatRecordOwner with these values: the
 * success text closes the screen, and any other server message is shown in the layoutTop banner
 * and faded out.
 */
package com.torrimex.view.activity.beautMore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zentario.mobile.adapter.NchangeListAdapter;
import com.zentario.mobile.bean.RelatedListBean;
import com.zentario.mobile.view.activity.beautMore.NewInputNameActivity;
import com.torrimex.bean.UpdatePersonBean;
import com.torrimex.utils.UtilsShowDialog;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改所有人的页面
 */
public class ChangePersonActivity extends Activity {

    @Bind(R.id.btnImgBack)
    ImageView btnImgBack;
    @Bind(R.id.btnImgRight)
    ImageView btnImgRight;
    @Bind(R.id.etSearchContent)
    Button etSearchContent;
    @Bind(R.id.imgDelete)
    ImageView imgDelete;
    @Bind(R.id.imgDeletes)
    ImageView imgDeletes;
    @Bind(R.id.layoutTop)
    FrameLayout layoutTop;
    @Bind(R.id.listCheck)
    ListView listCheck;
    @Bind(R.id.chEmain)
    CheckBox chEmain;
    private UtilsShowDialog showDialog;
    private AlphaAnimation appearAnimator;
    private AlphaAnimation appearAnimator2;
    private AlphaAnimation disappearAnimator;
    private AlphaAnimation disappearAnimator2;
    @Bind(R.id.textListtext)
    TextView textListtext;
    @Bind(R.id.toastHintContent)
    TextView toastHintContent;

    public String mEntityIds;
    public String mObjId;
    public String mObjName;
    public String mPname;
    public String mEntityNameIDs;
    public String mPersionNameIds;
    public String OwerNameID;
    public String mPersionName;
    public String OwerName;
    /**
     * Read once at creation. Only "en" switches the prompt passed to the name-input screen to
     * English.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Filled in getDataHttp's callback. Positions tapped in listCheck index into it, so row taps
     * rely on the response having arrived.
     */
    public List<RelatedListBean.RelatedData.mRelatedList> mList;
    public NchangeListAdapter mAdapter;
    public String mData;
    public boolean mEmail;
    /**
     * mState and mEmail flip together on each checkbox click, starting from mEmail false. They
     * count clicks and are not read back from the checkbox's checked state.
     */
    public boolean mState = true;
    /**
     * Duration in milliseconds of every fade animation built in initData.
     */
    public int ts = 3000;
    public String Ids;
    /**
     * Starts null, so the first += produces the text "null" followed by an id. The removal regex
     * in initListenr and the cleanup in updateData both allow for that leading "null".
     */
    private String mStrRelated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_person);
        ButterKnife.bind(this);
        showDialog = new UtilsShowDialog(this);
        // mEntityNameIDs and mEntityIds both come from the same "mEntityNameIDs" extra.
        mEntityNameIDs = getIntent().getStringExtra("mEntityNameIDs");
        mEntityIds = getIntent().getStringExtra("mEntityNameIDs");
        mPersionName = getIntent().getStringExtra("mPersionName");
        mPersionNameIds = getIntent().getStringExtra("mPersionNameIds");
        OwerName = getIntent().getStringExtra("OwerName");
        OwerNameID = getIntent().getStringExtra("OwerNameID");
        // The request is asynchronous and the list is filled later in its callback, so initData
        // and initListenr run before any related data exists.
        getDataHttp();
        initData();
        initListenr();
    }

    public void initData() {
        mPname = getIntent().getStringExtra("mPname");
        mObjId = getIntent().getStringExtra("mObjId");
        mObjName = getIntent().getStringExtra("mObjName");
        Log.d("mObjId=", getIntent().getStringExtra("mObjId") + "    mObjName=" + getIntent().getStringExtra("mObjName"));
        // Shows the current owner's name on the button until a new owner is chosen.
        etSearchContent.setText(OwerName);
        // These animations are created once and reused for every banner show and hide; ts must
        // already hold the duration here.
        appearAnimator = new AlphaAnimation(0.0f, 1.0f);
        appearAnimator.setDuration(ts);
        appearAnimator2 = new AlphaAnimation(0.0f, 1.0f);
        appearAnimator2.setDuration(ts);
        disappearAnimator = new AlphaAnimation(1.0f, 0.0f);
        disappearAnimator.setDuration(ts);
        disappearAnimator2 = new AlphaAnimation(1.0f, 0.0f);
        disappearAnimator2.setDuration(ts);
    }

    public void initListenr() {
        chEmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mState) {
                    mEmail = true;
                    mState = false;
                } else {
                    mEmail = false;
                    mState = true;
                }
            }
        });
        listCheck.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's holder comes from its view tag. Its checkbox still shows the state
                // before this tap, so checked means the tap deselects.
                NchangeListAdapter.HolderView h = (NchangeListAdapter.HolderView) view.getTag();
                if (h.checkBox.isChecked()) {
                    // Selection is kept in the adapter's position map; notifyDataSetChanged below
                    // redraws the rows from it.
                    NchangeListAdapter.getIsSelected().put(position, false);
                    // On deselect the id is first appended. Then every "id," that starts the
                    // string, follows a leading "null" or follows a comma is removed. With id "A":
                    // "nullA," becomes "nullA,A," and the replacement leaves "null". Pattern.quote
                    // makes any regex characters in the id literal.
                    mStrRelated += mList.get(position).fieldId + ",";
                    if (mStrRelated.contains(mList.get(position).fieldId)) {
                        mStrRelated = mStrRelated.replaceAll("(?<=^null|^|,)" + Pattern.quote(mList.get(position).fieldId) + ",", "");
                    }
                } else {
                    NchangeListAdapter.getIsSelected().put(position, true);
                    // Selecting appends "id,"; the trailing comma is stripped in updateData.
                    mStrRelated += mList.get(position).fieldId + ",";
                }

                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.btnImgBack, R.id.imgDeletes, R.id.btnImgRight, R.id.imgDelete})
    public void setBtn(ImageView imageView) {
        // Clicks from the four image views arrive here and are told apart by view id.
        switch (imageView.getId()) {
            case R.id.btnImgBack:
                finish();
                break;
            case R.id.imgDeletes:
                setHintToast();
                break;
            case R.id.imgDelete:
                etSearchContent.setText("");
                break;
            case R.id.btnImgRight:
                // This loading dialog is closed in updateData's callbacks, either directly or
                // through appearToast.
                showDialog.onShowLoadingDialog("正在更新...");
                updateData();
                break;
        }
    }

    @OnClick({R.id.etSearchContent})
    public void etSearchContent() {
        Intent intent = new Intent(ChangePersonActivity.this, NewInputNameActivity.class);
        if ("en".equals(mEns)) {
            intent.putExtra("User", "Enter the new owner name");
        } else {
            intent.putExtra("User", "输入新所有人名称");
        }

        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return with no data leaves the previous owner and the shown name unchanged.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            String mName = data.getStringExtra("Name");
            // Both fields take the chosen id. OwerNameID is the one updateData sends as
            // newOwnerId.
            mObjId = data.getStringExtra("mId");
            OwerNameID = data.getStringExtra("mId");
            etSearchContent.setText(mName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void getDataHttp() {
        // The dialog is closed on failure and on every success path, including a response with no
        // data.
        showDialog.onShowLoadingDialog("正在加载...");
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryRelatedListCountApp");
        params.addBodyParameter("recordId", mPersionNameIds);
        params.addBodyParameter("objId", mEntityIds);
        // The binding value is masked in this log line.
        Log.d("request相关列表url", UrlManager.getInterfaceUrl() +
                "?binding=***" +
                "&serviceName=queryRelatedListCountApp&recordId=" + mEntityNameIDs + "&objId=" + mEntityIds);
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                Log.d("request相关列表Fail", message);
                showDialog.onDismissLoadingDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("request相关列表Success", responseInfo.result.toString());
                // Gson maps the body onto RelatedListBean. A null result or missing data ends
                // loading with listCheck left without an adapter.
                RelatedListBean mData = new Gson().fromJson(responseInfo.result.toString(), RelatedListBean.class);
                if (mData == null || mData.data == null) {
                    showDialog.onDismissLoadingDialog();
                    return;
                }
                mList = mData.data.relatedlist;
                // With no related list, the caption textListtext is hidden and listCheck gets no
                // adapter, so there are no rows to tap.
                if (mList == null) {
                    textListtext.setVisibility(View.INVISIBLE);
                    showDialog.onDismissLoadingDialog();
                } else {
                    textListtext.setVisibility(View.VISIBLE);
                    mAdapter = new NchangeListAdapter(mList, ChangePersonActivity.this);
                    listCheck.setAdapter(mAdapter);
                    showDialog.onDismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Sends the JSON that createJson puts in mData as the data field of a sendEmail request. Both
     * callbacks ignore the outcome.
     */
    public void sendEmain() {
        createJson();
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "sendEmail");
        params.addBodyParameter("data", mData);
        Log.d("发送邮件url----------", UrlManager.getInterfaceUrl() +
                "?binding=***" +
                "&serviceName=sendEmail&data=" + mData);
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            }
        });
    }

    /**
     * Builds a fixed recipient, subject and body into mData as a JSON string. On a JSONException,
     * mData keeps its previous value.
     */
    public void createJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("toAddress", "owner@mail.example");
            object.put("subject", "更改所有人");
            object.put("content", "你好，已经设置为您更改所人");
            mData = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cancelCH() {

    }

    public void updateData() {
        // Stays null when no related row was ever tapped.
        String relatedIds = mStrRelated;
        if (mStrRelated != null) {
            // Removes the "null" text left by the first concatenation, then the final comma.
            // "nullA,B," becomes "A,B," and then "A,B". If only "null" remains after everything
            // was deselected, an empty string is sent.
            String related = mStrRelated.replace("null", "");
            // 去掉末尾的逗号
            relatedIds = related.isEmpty() ? related : related.substring(0, related.length() - 1);
        }
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "updatRecordOwner");
        params.addBodyParameter("objId", mEntityNameIDs);
        params.addBodyParameter("recordname", mPersionName);
        params.addBodyParameter("recordId", mPersionNameIds);
        // Sent as the text "true" or "false".
        params.addBodyParameter("sendMail", String.valueOf(mEmail));
        params.addBodyParameter("newOwnerId", OwerNameID);
        params.addBodyParameter("relatedids", relatedIds);

        Log.d("request更新所有人url", UrlManager.getInterfaceUrl() +
                "?binding=***" +
                "&serviceName=updatRecordOwner&" + "objId=" + mEntityNameIDs + "&recordname=" + mPersionName + "&sendMail=" + String.valueOf(mEmail) +
                "&recordId=" + mPersionNameIds + "&newOwnerId=" + mObjId + "&relatedids=" + relatedIds);
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                Log.d("request更新所有人Success", "异常类型" + exception.toString() +
                        "；；；失败信息" + message);
                showDialog.onDismissLoadingDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("request更新所有人Success", responseInfo.result.toString());
                UpdatePersonBean mCallBackData = new Gson().fromJson(responseInfo.result.toString(), UpdatePersonBean.class);
                // Any missing level of the response, or an empty updateResult, just closes the
                // dialog and shows no message.
                if (mCallBackData == null || mCallBackData.data == null || mCallBackData.data.updateResult == null
                        || mCallBackData.data.updateResult.isEmpty() || mCallBackData.data.updateResult.get(0).updateResultInfo == null) {
                    showDialog.onDismissLoadingDialog();
                    return;
                }
                String mToastStr = mCallBackData.data.updateResult.get(0).updateResultInfo;
                // Only the first result entry is read. Text containing this phrase counts as a
                // completed change. When updateRP is also true, the message is stored through
                // BeauInfoShareSet before the screen closes.
                if (mToastStr.contains("已变更为新所有人")) {
                    if (mCallBackData.data.updateResult.get(0).updateRP) {
                        BeauInfoShareSet.getInstance().setChangeDao(mToastStr);
                    }
                    finish();
                } else {

                    // Any other server message goes into the banner. setHintToast then starts the
                    // fade-out at once, which replaces the fade-in on layoutTop, so the message
                    // fades over ts milliseconds and the banner ends GONE.
                    toastHintContent.setText(mToastStr);
                    appearToast();
                    setHintToast();
                }
            }
        });
    }

    /**
     * 设置提示内容的显示
     */
    public void appearToast() {
        showDialog.onDismissLoadingDialog();
        // Only a hidden banner is faded in and made visible; an already visible one is left as it
        // is.
        if (layoutTop.getVisibility() == View.GONE) {
            layoutTop.startAnimation(appearAnimator);
            layoutTop.setVisibility(View.VISIBLE);
        }
        for (int a = 0; a < 100000; a++) {
        }
    }

    /**
     * 设置提示内容的隐藏
     */
    public void setHintToast() {
        for (int a = 0; a < 100000; a++) {
        }
        // Fades only a visible banner. The GONE state is applied in hideRlBack when the animation
        // ends.
        if (layoutTop.getVisibility() == View.VISIBLE) {
            hideRlBack(layoutTop, disappearAnimator2);
        }
    }

    private void hideRlBack(final FrameLayout rl, AlphaAnimation disappearAnimator) {
        // The listener is attached just after the animation starts and is still in place when it
        // ends. At the end it sets the view GONE, so a later appearToast sees it hidden. Each call
        // replaces the previous listener on this shared animation.
        rl.startAnimation(disappearAnimator);
        disappearAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
