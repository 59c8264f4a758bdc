/*
 * Shows one remark attached to a record and lets the user open related screens, edit the remark or
 * delete it. On init it reads recordId and detailid from the intent and sets up the title bar. It
 * then sends two posts: queryAttachPermission sets modifyPre and deletePre and hides the delete
 * icon and edit button when they are false, and detailAttachment fills the text views and the
 * creator and modifier ids. The detail request is sent again on every resume. Both flags start
 * false, so edit and delete taps do nothing until the permission reply grants them.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.entity.beau.PremissionBean;
import com.zentario.mobile.entity.beau.RemarkBeau;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import org.xutils.http.RequestParams;

/**
 * 备注详情
 */
public class RemarkInfoActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    TextView xgxname;
    TextView Subject;
    TextView neirong;
    TextView chuangjianr;
    TextView zuihouxiugai;
    ZentaRioTitleBar headerbar;
    TextView tv_edit;
    TextView showmore;
    /**
     * Both permissions default to false and stay false when the permission reply is empty or
     * fails, so in those cases onClickRight and the tv_edit handler ignore taps.
     */
    private Boolean modifyPre = false; // 编辑权限
    private boolean deletePre = false; // 删除权限
    private String createid;
    private String modifyid;
    private String objid;
    private String Detailid;
    private BackTrueDialog callDialog;
    /**
     * Holds the full description from the last detail reply and is handed to NewMoreTextActivity
     * by the showmore button; it is null before the first success.
     */
    private String neirongwanzheng;

    @Override
    public int getLayoutId() {
        return R.layout.activity_remark_info;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initIntentdata has to run first, because both requests send the Detailid and objid that
        // it reads.
        initIntentdata();
        initHeard();
        sethttpPermissions();
        sethttpData();
        initClick();
    }

    /**
     * 查询权限
     */
    private void sethttpPermissions() {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "queryAttachPermission");
        requestParams.addBodyParameter("id", Detailid);
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<PremissionBean.DataBean>(PremissionBean.DataBean.class) {
            @Override
            public void handleSuccess(PremissionBean.DataBean bean, String message) {
                // A null bean leaves both flags false, so the checks below hide both the delete
                // icon and the edit button.
                if (bean != null) {
                    deletePre = bean.isDelete();
                    modifyPre = bean.isModify();
                }
                if (!deletePre) {
                    headerbar.setRightImageGone(); // 删除权限
                }
                if (!modifyPre) {
                    tv_edit.setVisibility(View.GONE); // 编辑权限
                }
            }

            // On failure nothing is hidden, but the flags stay false, so the visible delete icon
            // and edit button do nothing when tapped.
            @Override
            public void handleFailure(String message) {
            }
        });
    }

    /**
     * Wires taps on the creator and modifier names to their user profiles, the related name to its
     * record, tv_edit to the editor and showmore to the full text.
     */
    private void initClick() {
        chuangjianr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shared static state is reset before opening a profile. createid stays null until
                // the detail load succeeds, and until then a tap opens nothing.
                if (createid == null) {
                    return;
                }
                SaveTemporaryData.mSmart = "";
                SaveTemporaryData.detailDyamic = "";
                SaveTemporaryData.GeneralOne = true;
                Intent intent = new Intent(mContext, Myinformation.class);
                intent.putExtra("userId", createid);
                startActivity(intent);
            }
        });

        zuihouxiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // modifyid is null until the detail load succeeds, and until then a tap opens
                // nothing.
                if (modifyid == null) {
                    return;
                }
                SaveTemporaryData.mSmart = "";
                SaveTemporaryData.detailDyamic = "";
                SaveTemporaryData.GeneralOne = true;
                Intent intent = new Intent(mContext, Myinformation.class);
                intent.putExtra("userId", modifyid);
                startActivity(intent);
            }
        });

        xgxname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // objid is the record id from the intent, passed under the key web.
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                intent.putExtra("web", objid);
                startActivity(intent);
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This repeats the permission check because tv_edit stays visible until the
                // permission reply hides it.
                if (modifyPre) {
                    // Opens NewNotesActivity with the same recordId and detailid this screen was
                    // given, plus the bianji extra.
                    Intent intent = new Intent(mContext, NewNotesActivity.class);
                    intent.putExtra("recordId", objid);
                    intent.putExtra("detailid", Detailid);
                    intent.putExtra("bianji", "bianji");
                    startActivity(intent);
                }

            }
        });
        showmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, NewMoreTextActivity.class);
                intent.putExtra("value", neirongwanzheng);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, so changes saved in a screen opened from here
        // show when the user comes back.
        sethttpData(); //请求数据接口
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    private void initHeard() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getResources().getString(R.string.notesword));
        headerbar.setRightImageResource(R.drawable.delete_message_narmal);
    }

    private void initIntentdata() {
        objid = getIntent().getStringExtra("recordId");
        Detailid = getIntent().getStringExtra("detailid");
    }

    private void sethttpData() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "detailAttachment");
        params.addBodyParameter("objid", objid);
        params.addBodyParameter("id", Detailid);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<RemarkBeau.DataBean>(RemarkBeau.DataBean.class) {

            @Override
            public void handleSuccess(RemarkBeau.DataBean dataBean, String message) {
                // A null dataBean leaves the previous text and ids in place.
                if (dataBean != null) {
                    xgxname.setText(dataBean.getRelatedname());
                    Subject.setText(dataBean.getName());
                    neirong.setText(dataBean.getDescription());
                    chuangjianr.setText(dataBean.getCreateby());
                    zuihouxiugai.setText(dataBean.getLastmodifyby());
                    createid = dataBean.getCreatebyid();
                    modifyid = dataBean.getLastmodifybyid();
                    neirongwanzheng = dataBean.getDescription();
                    // A one-element array lets the anonymous listener write the count into a local
                    // that must be effectively final.
                    final int[] hang = {0};
                    // The line count is only known after a layout pass with the new text, so the
                    // check waits for a global layout callback; each successful reply adds one
                    // such listener.
                    neirong.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself on its first call so it reads the count
                            // once; otherwise every later layout would run it again.
                            neirong.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            hang[0] = neirong.getLineCount();
                            // More than four lines shows the showmore button: 6 lines gives
                            // VISIBLE, and exactly 4 gives GONE.
                            if (hang[0]>4){
                                showmore.setVisibility(View.VISIBLE);
                            }else {
                                showmore.setVisibility(View.GONE);
                            }
                        }
                    });

                }
            }

            @Override
            public void handleFailure(String message) {
                // A failed detail load shows the server message and leaves the fields as they
                // were.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onClickRight(View view) {
        // Without delete permission the tap is ignored; with it a confirm dialog opens, and only
        // its right button sends the delete.
        if (deletePre) {
            callDialog = new BackTrueDialog(mContext, R.style.DialogLoadingTheme);
            callDialog.show();
            callDialog.setTextTitle(getString(R.string.shanchuqueren));
            callDialog.setNoTitle();
            callDialog.SetTureText(mContext.getResources().getString(R.string.commit));
            callDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                @Override
                public void rightBt() {
                    sethttpdelete();
                }

                @Override
                public void leftBt() {
                }
            });
        }
    }

    /**
     * 删除备注
     */
    private void sethttpdelete() {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "deleteAttachment");
        // Only the remark id is sent; objid is not part of the delete request.
        requestParams.addBodyParameter("id", Detailid);
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String s, String message) {
                // On success, BeauInfoRequestInterface is told "remark" before closing. On failure
                // the screen stays open and shows the message.
                BeauInfoRequestInterface.getInstance().getBeauInfoOtherRefrence("remark");
                finish();
            }

            @Override
            public void handleFailure(String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
