/*
 * Lets the user move a record to a new owner, optionally emailing them and carrying chosen related
 * records along. onCreate reads the record and current owner from the intent, onResume loads the
 * related-record list into listCheck, row taps build the comma-separated id string mStrRelated,
 * and the right button or title-bar right click sends it all through updateData. A picked owner
 * comes back from NewInputNameActivity via onActivityResult and overwrites OwerNameID. On a
 * recognised success reply the screen closes and broadcasts a delete action; other reply text is
 * shown in the layoutTop panel with 3000 ms fades.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import butterknife.ButterKnife;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NchangeListAdapter;
import com.zentario.mobile.bean.RelatedListBean;
import com.zentario.mobile.bean.UpdatePersonBean;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.EmTrackBean;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SendMessageUtils;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 变更所有人
 */

public class ChangePersonActivity extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {

    //是否发邮件
    public boolean mEmail;
    /**
     * Starts as null, so the first id appended produces a string beginning with the text null; the
     * uncheck regex and updateData both allow for that prefix.
     */
    private String mStrRelated;

    public String mData;
    public String mEntityNameIDs;
    public String mEntityIds;
    public String mPersionName;
    public String mPname;
    public String mObjId;
    public String mObjName;
    public String mPersionNameIds;
    public String OwerName;
    public String OwerNameID;
    ImageView btnImgBack;
    ImageView btnImgRight;
    Button etSearchContent;
    ImageView imgDelete;
    ImageView imgDeletes;
    FrameLayout layoutTop;

    ListView listCheck;
    /**
     * Click toggle paired with mEmail: starting from true, the first click on chEmain makes mEmail
     * true, the second false, and so on; the checkbox's own checked state is never read.
     */
    public boolean mState = true;
    public String Ids;
    private UtilsShowDialog showDialog;
    public List<RelatedListBean.RelatedData.mRelatedList> mList;
    public NchangeListAdapter mAdapter;
    CheckBox chEmain;
    TextView textListtext;

    /**
     * Duration in milliseconds for all four fade animations built in initData.
     */
    public int ts = 3000;
    // 文字动画
    private AlphaAnimation appearAnimator;
    private AlphaAnimation appearAnimator2;
    private AlphaAnimation disappearAnimator;
    private AlphaAnimation disappearAnimator2;
    TextView toastHintContent;
    ZentaRioTitleBar headerbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_person);
        // Binding must come before the next line, since headerbar and every other bound field stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this);
        headerbar.setOnTitleBarClickListener(this);
        showDialog = new UtilsShowDialog(this);
        mEntityNameIDs = getIntent().getStringExtra("mEntityNameIDs");
        mEntityIds = getIntent().getStringExtra("mEntityNameIDs");
        mPersionName = getIntent().getStringExtra("mPersionName");
        mPersionNameIds = getIntent().getStringExtra("mPersionNameIds");
        OwerName = getIntent().getStringExtra("OwerName");
        OwerNameID = getIntent().getStringExtra("OwerNameID");
        // initData needs OwerName read first, because it writes that name onto etSearchContent.
        initData();
        initListenr();

    }

    public void initData() {
        mPname = getIntent().getStringExtra("mPname");
        mObjId = getIntent().getStringExtra("mObjId");
        mObjName = getIntent().getStringExtra("mObjName");
        etSearchContent.setText(OwerName);
        appearAnimator = new AlphaAnimation(0, 1);
        appearAnimator.setDuration(ts);
        appearAnimator2 = new AlphaAnimation(0, 1);
        appearAnimator2.setDuration(ts);

        disappearAnimator = new AlphaAnimation(1, 0);
        disappearAnimator.setDuration(ts);
        disappearAnimator2 = new AlphaAnimation(1, 0);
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
                // The tag is the adapter's HolderView for this row, whose checkbox state decides
                // between unchecking and checking.
                NchangeListAdapter.HolderView holderView = (NchangeListAdapter.HolderView) view.getTag();

                // The adapter's static selection map is keyed by list position, and
                // notifyDataSetChanged at the end redraws the checkboxes from it.
                if (holderView.checkBox.isChecked()) {
                    NchangeListAdapter.getIsSelected().put(position, false);

                    // To uncheck, the id is first appended and then every whole "id," is removed.
                    // replaceAll removes all occurrences, so duplicates left by repeated taps go
                    // too, while an id that merely ends with this one stays.
                    mStrRelated = mStrRelated + mList.get(position).fieldId + ",";
                    if (mList.get(position).fieldId != null) {
                        if (mStrRelated.contains(mList.get(position).fieldId)) {
                            // Example: after checking a1, mStrRelated is nulla1,; unchecking
                            // appends to give nulla1,a1, and this removes both a1, entries (one
                            // after the leading null, one after a comma), leaving null.
                            mStrRelated = mStrRelated.replaceAll("(?<=^null|^|,)" + Pattern.quote(mList.get(position).fieldId) + ",", "");
                        }
                    }
                } else {
                    // Checking appends the id and a comma; a null fieldId appends the text null,
                    // which updateData strips later.
                    NchangeListAdapter.getIsSelected().put(position, true);
                    mStrRelated = mStrRelated + mList.get(position).fieldId + ",";

                }
                mAdapter.notifyDataSetChanged();
            }


        });
    }

    /**
     * Handles the four image views bound in the binder, switching on the clicked view's id.
     */
    public void setBtn(ImageView v) {
        switch (v.getId()) {
            case R.id.btnImgBack:
                finish();
                break;
            case R.id.imgDelete:
                etSearchContent.setText("");

                break;
            case R.id.btnImgRight:
                // The loading dialog opened here is dismissed in updateData's failure callback, in
                // its early return for an incomplete reply, or through appearToast.
                showDialog.onShowLoadingDialog(getString(R.string.gengxinnow));

                updateData();

                break;
            case R.id.imgDeletes:
                setHintToast();
                break;
        }
    }

    public void etSearchContent() {
        // Request code 1 is the one onActivityResult matches to take back the chosen owner.
        Intent str = new Intent(this, NewInputNameActivity.class);
        str.putExtra("User", getString(R.string.xinsuoyouren));
        startActivityForResult(str, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so any return carrying data replaces the shown name and
        // OwerNameID; a return without data leaves both unchanged and skips the super call.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            String Name = data.getStringExtra("Name");
            OwerNameID = data.getStringExtra("mId");
            etSearchContent.setText(Name);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from the owner picker, so the related list
        // and its adapter are fetched and rebuilt each time.
        getDataHttp();

        super.onResume();
    }

    /**
     * 数据请求
     */
    public void getDataHttp() {
        showDialog.onShowLoadingDialog(getString(R.string.xlistview_header_hint_loading));
        HttpUtils utils = new HttpUtils();
        final RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryRelatedListCountApp");
        // recordId uses mPersionNameIds from the intent, the same id updateData sends as the
        // record to change.
        params.addBodyParameter("recordId", mPersionNameIds);
        params.addBodyParameter("objId", mObjId);
        LogUtils.d("request相关列表url", UrlManager.getInterfaceUrl() + "?binding=***"
                + "&serviceName=queryRelatedListCountApp&recordId=" + mPersionNameIds + "&objId=" + mObjId);
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String errormsg) {
                LogUtils.d("request相关列表Fail", errormsg);
                showDialog.onDismissLoadingDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("request相关列表Success", responseInfo.result.toString());
                // Gson maps the body onto RelatedListBean; each early return below still dismisses
                // the loading dialog.
                RelatedListBean listBean = new Gson().fromJson(responseInfo.result.toString(), RelatedListBean.class);
                if (listBean == null || listBean.data == null) {
                    showDialog.onDismissLoadingDialog();
                    return;
                }
                mList = listBean.data.relatedlist;
                // With no list the caption is hidden and any earlier adapter stays on listCheck.
                if (mList == null) {
                    textListtext.setVisibility(View.INVISIBLE);
                    showDialog.onDismissLoadingDialog();
                    return;
                } else {
                    textListtext.setVisibility(View.VISIBLE);
                }
                // A fresh adapter replaces the old one, while mStrRelated keeps the ids picked
                // before the reload.
                mAdapter = new NchangeListAdapter(mList, ChangePersonActivity.this);
                listCheck.setAdapter(mAdapter);
                showDialog.onDismissLoadingDialog();
            }
        });
    }

    /**
     * 变更所有人
     */
    public void updateData() {
        // mStrRelated keeps the picked ids as they are, so a second update sends the same list.
        String relatedIds = mStrRelated;
        // If no row was ever tapped, mStrRelated is still null and relatedIds is passed on as
        // null.
        if (mStrRelated != null) {
            // drop "null" entries and the trailing comma
            String related = mStrRelated.replace("null", "");
            // Example: after checking a1 then b2, mStrRelated is nulla1,b2,; removing null gives
            // a1,b2, and dropping the last character sends a1,b2. A string that was only null
            // becomes empty and is sent as is.
            relatedIds = related.isEmpty() ? related : related.substring(0, related.length() - 1);

        }

        HttpUtils utils = new HttpUtils();

        final RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "updatRecordOwner");
        params.addBodyParameter("objId", mObjId);
        params.addBodyParameter("recordname", mPersionName);
        params.addBodyParameter("recordId", mPersionNameIds);
        // sendMail carries the literal true or false from the chEmain toggle.
        params.addBodyParameter("sendMail", String.valueOf(mEmail));
        params.addBodyParameter("newOwnerId", OwerNameID);
        params.addBodyParameter("relatedids", relatedIds);
        // This URL string only feeds the log line; the request itself posts params, and the
        // binding value is masked in the log.
        String s1 = UrlManager.getInterfaceUrl() + "?binding=***"
                + "&serviceName=updatRecordOwner&objId=" + mObjId + "&recordname=" + mPersionName
                + "&recordId=" + mPersionNameIds + "&";
        String s2 = "sendMail=" + String.valueOf(mEmail) + "&newOwnerId=" + OwerNameID + "&relatedids=" + relatedIds;
        LogUtils.d("request更新所有人url", s1 + s2);
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.d("request更新所有人Success", "异常类型" + e.toString() + "；；；失败信息" + s);
                showDialog.onDismissLoadingDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("request更新所有人Success", responseInfo.result.toString());
                UpdatePersonBean mbean = new Gson().fromJson(responseInfo.result.toString(), UpdatePersonBean.class);
                // Independent of the result check below: when the first update result carries a
                // card value with a non-empty fieldsList and groupId, the fields are re-serialised
                // through Gson into a JSONArray and sent as a TRACK_CARD message to that group.
                if (mbean != null && mbean.data != null && !ListUtils.isEmpty(mbean.data.updateResult) && mbean.data.updateResult.get(0).cardValue != null && !ListUtils.isEmpty(mbean.data.updateResult.get(0).cardValue.fieldsList) && !TextUtils.isEmpty(mbean.data.updateResult.get(0).cardValue.groupId)) {
                    List<EmTrackBean.FieldListBean> fieldList = mbean.data.updateResult.get(0).cardValue.fieldsList;
                    String json = new Gson().toJson(fieldList);
                    try {
                        JSONArray array = new JSONArray(json);
                        new SendMessageUtils(getString(R.string.belongto_biangeng),
                                mbean.data.updateResult.get(0).cardValue.groupId,
                                "", "TRACK_CARD",
                                array,
                                mbean.data.updateResult.get(0).cardValue.id
                        ).requestToken();
                    } catch (JSONException e) {
                        // A JSONException here only skips the message; the owner result is still
                        // handled below.
                        e.printStackTrace();
                    }
                }
                // Only the first entry of updateResult is looked at; without its updateResultInfo
                // the dialog closes and nothing else happens.
                if (mbean == null || mbean.data == null || ListUtils.isEmpty(mbean.data.updateResult) || mbean.data.updateResult.get(0).updateResultInfo == null) {
                    showDialog.onDismissLoadingDialog();
                    return;
                }
                String updateResultInfo = mbean.data.updateResult.get(0).updateResultInfo;
                // Success is recognised only by the reply text containing the Chinese or English
                // change confirmation; any other text is treated as a failure message.
                if (updateResultInfo.contains("已变更为新所有人") || updateResultInfo.contains("changed to the new")) {
                    // When updateRP is set, the confirmation text goes to
                    // SjAndRwDetailActivity.instance.setToastString for event and task records,
                    // and to BeauInfoShareSet.setChangeDao for all others.
                    if (mbean.data.updateResult.get(0).updateRP) {
                        if ("event".equals(mEntityNameIDs) || "task".equals(mEntityNameIDs)) {
                            SjAndRwDetailActivity.instance.setToastString(updateResultInfo);
                        } else {
                            BeauInfoShareSet.getInstance().setChangeDao(updateResultInfo);
                        }
                    }
                    // mEntityNameIDs, read from the intent, chooses between the event/task detail
                    // screen and other records.
                    if ("event".equals(mEntityNameIDs) || "task".equals(mEntityNameIDs)) {
                        SjAndRwDetailActivity.instance.setWebType();
                    }
                    // After finish, the broadcast with action com.zentario.mobile.delete goes to
                    // any receivers registered for it.
                    finish();
                    Intent intent = new Intent("com.zentario.mobile.delete");
                    sendBroadcast(intent);


                } else {
                    // The failure text goes into the panel, appearToast fades it in and closes the
                    // loading dialog, and setHintToast then starts the fade-out.
                    toastHintContent.setText(updateResultInfo);
                    appearToast();
                    setHintToast();
                }

            }

        });

    }

    /**
     * 信息提示框
     */
    public void appearToast() {
        showDialog.onDismissLoadingDialog();
        // The fade-in runs only when the panel is GONE, so a panel already showing just takes the
        // new text.
        if (layoutTop.getVisibility() == View.GONE) {
            layoutTop.startAnimation(appearAnimator);
            layoutTop.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < 100000; i++) {
        }

    }


    public void setHintToast() {
        for (int i = 0; i < 100000; i++) {
        }
        // Only a visible panel is faded out; hideRlBack makes it GONE when the animation ends,
        // which lets appearToast show it again next time.
        if (layoutTop.getVisibility() == View.VISIBLE) {
            hideRlBack(layoutTop, disappearAnimator2);
        }

    }

    /**
     * 隐藏背景
     */
    private void hideRlBack(final FrameLayout rl, AlphaAnimation disappearAnimator) {

        rl.startAnimation(disappearAnimator);

        // Each call attaches a new listener to the shared animation object, replacing the previous
        // one; setting it after startAnimation still works because the animation advances on later
        // frames, so its end cannot fire before this line.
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

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // The title-bar right action goes straight to updateData, without the loading dialog that
        // the btnImgRight path opens first.
        updateData();
    }

    public void cancelCH() {
    }
}
