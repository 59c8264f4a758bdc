/*
 * Shows one email fetched from the server and lets the user answer or pass it on. onCreate reads
 * the already bound views and requests the detail using the "emailId" extra. The success callback
 * stores the entity, renders the HTML body, subject, sender and recipients, builds the expandable
 * address list and the attachment grid, and shows the send-to-all button only when To holds
 * several addresses. The three bottom buttons call isBindEmail. It asks the server whether a
 * mailbox is linked to the "recordId" extra, and only then opens EmailSendActivity with a quoted
 * copy built from the stored entity. Display names come from the server's address list, else from
 * the part of an address before "@".
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.EmailFileAdapter;
import com.zentario.mobile.adapter.EmailUsersDetailListAdapter;
import com.zentario.mobile.bean.BindEmailBean;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.beau.EamilDetailEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.file.FileDetailActivity;
import com.zentario.mobile.view.web.NormalWebviewActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.HtmlView;
import com.zentario.mobile.widget.MyGridView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import org.xutils.http.RequestParams;

public class EmailDetailActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    private String emailId;
    /**
     * View fields stay package-private so EmailDetailActivity$$ViewBinder, in the same package,
     * can assign and null them directly.
     */
    ListView listview_users_detail;
    TextView subject_email;
    TextView guanlian_email;
    View line_guanlian;


    ImageView user_image;
    TextView user_name;
    TextView users_name;

    RichEditor eamil_value;
    ZentaRioTitleBar headerbar;
    TextView huifu_email;
    TextView huifuall_email;
    TextView zhuanfa_email;
    ScrollView scroll;
    HtmlView eamil_value1;
    MyGridView fujian_gridview;
    TextView open_detail_users;
    RelativeLayout ll_buttom;

    EmailUsersDetailListAdapter adapter;

    /**
     * Taken from the "recordId" intent extra. It is sent to getEmailPageInfo and passed on to the
     * compose screen, and when it is empty the bottom button bar is hidden.
     */
    private String recordids;

    /**
     * False means the address detail is collapsed: the one-line users_name summary shows and the
     * list is hidden.
     */
    public boolean isZhankai = false;
    /**
     * Stays null until initData succeeds with a detail; isBindEmail and the attachment click both
     * read it.
     */
    EamilDetailEntity eamilDetailEntity;

    /**
     * usersList ends up as the rows for the detail list in order: sender, To rows, Cc rows, then
     * one time row. The To and Cc lists only stage rows before they are appended.
     */
    List<EamilDetailEntity.AddressNameListBean> usersList = new ArrayList<>();
    List<EamilDetailEntity.AddressNameListBean> usersToList = new ArrayList<>();
    List<EamilDetailEntity.AddressNameListBean> usersCcList = new ArrayList<>();

    /**
     * Set to the loaded HTML body in initData's success callback.
     */
    public String htmlText = "";


    /**
     * The view fields are used right after super.onCreate, so they must already be bound by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerbar.setRightImageGone();
        headerbar.setOnTitleBarClickListener(this);
        // The detail is requested only when an "emailId" extra is present. Without it
        // eamilDetailEntity stays null, so the reply buttons return early in isBindEmail.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("emailId"))) {
            initData(getIntent().getStringExtra("emailId"));
        }
        // Both views start hidden, and nothing in this class makes them visible again.
        line_guanlian.setVisibility(View.GONE);
        guanlian_email.setVisibility(View.GONE);
        recordids = getIntent().getStringExtra("recordId");
        // The button bar is only offered when there is a record id, since isBindEmail sends it as
        // "recordId".
        if (TextUtils.isEmpty(recordids)) {
            ll_buttom.setVisibility(View.GONE);
        } else {
            ll_buttom.setVisibility(View.VISIBLE);
        }
        addListener();
    }

    /**
     * Hides the soft keyboard for the window that view is attached to, using that view's window
     * token.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Called once from onCreate; all handlers read state that is filled in later by initData.
     */
    private void addListener() {
        guanlian_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmailDetailActivity.this,BeauInfoActivity.class);
                // Forwards the incoming "recordId" extra under the key "web".
                intent.putExtra("web",getIntent().getStringExtra("recordId"));
                startActivity(intent);
            }
        });
        open_detail_users.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses when currently expanded: shows the summary, resets the label and hides
                // the list. Otherwise it does the opposite. The flag is flipped only after the
                // views change.
                if (isZhankai) {
                    users_name.setVisibility(View.VISIBLE);
                    open_detail_users.setText(R.string.zhankaixiangqing);
                    listview_users_detail.setVisibility(View.GONE);
                } else {
                    users_name.setVisibility(View.GONE);
                    open_detail_users.setText(R.string.shouqixiangqing);
                    listview_users_detail.setVisibility(View.VISIBLE);
                }
                isZhankai = !isZhankai;
            }
        });

        huifu_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The type code picks the recipients in isBindEmail. 0 addresses only the
                    // sender, 1 the sender plus the original To and Cc, and 2 leaves every address
                    // and the subject empty.
                    isBindEmail(0);
            }
        });
        huifuall_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBindEmail(1);
            }
        });
        zhuanfa_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBindEmail(2);

            }
        });

        // position indexes eamilDetailEntity.attachment, the same list handed to EmailFileAdapter,
        // so grid cells and attachments line up.
        fujian_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EmailDetailActivity.this, FileDetailActivity.class);
                intent.putExtra("fileLoadId", eamilDetailEntity.attachment.get(position).fileContentId);
                intent.putExtra("fileId", eamilDetailEntity.attachment.get(position).fileInfoId);
                // fileType is the suffix with every "." removed, but only if it contains a dot.
                // For example ".pdf" gives "pdf", while "pdf" or null gives "".
                intent.putExtra("fileType", (eamilDetailEntity.attachment.get(position).fileSuffix != null && eamilDetailEntity.attachment.get(position).fileSuffix.contains(".")) ? eamilDetailEntity.attachment.get(position).fileSuffix.replace(".", "") : "");
                startActivity(intent);
            }
        });

    }

    /**
     * Asks the server, by recordId, whether a mail setting is linked before composing. If one is,
     * it opens EmailSendActivity with the quoted original and the returned signContent. If not, it
     * shows an explanatory dialog.
     */
    private void isBindEmail(int type) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "getEmailPageInfo");
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("recordId", recordids);
        HttpXutil.getHttp(params, new ZentarioXutilCallBack<BindEmailBean>(BindEmailBean.class) {
            @Override
            public void handleSuccess(BindEmailBean bindEmailBean, String msg) {
                // If the detail never loaded, the click ends here silently and no dialog is shown
                // either.
                if (eamilDetailEntity == null || eamilDetailEntity.detail == null) {
                    return;
                }
                if (bindEmailBean != null && bindEmailBean.relatedActiveMailSetting) {
                        String times = "";
                        try {
                            // A country code of "USA" gives a 12-hour, month-first time such as
                            // "MM/dd/yyyy hh:mm aa"; any other code uses "yyyy-MM-dd HH:mm". Any
                            // exception, such as a time that is not a number, leaves times empty,
                            // so the header reads "Sent At:" with no value.
                            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                                times= DateUtils.longToString(Long.valueOf(eamilDetailEntity.detail.emaildatetime.time),"MM/dd/yyyy hh:mm aa");
                            }else {
                                times= DateUtils.longToString(Long.valueOf(eamilDetailEntity.detail.emaildatetime.time),"yyyy-MM-dd HH:mm");
                            }
                        } catch (Exception e) {
                        }
                        if (type == 1) {
                            // The quoted block is a separator line, blank paragraphs, then From,
                            // Sent At, To, Cc and Subject lines, followed by the original HTML
                            // body. The same block is built for all three types.
                            String content = "------------------------------------------" + "</p>" +
                                    " </p>" + " </p>" + " </p>"+
                                    "From:" + eamilDetailEntity.detail.fromaddress + "</p>" +
                                    " </p>" + "Sent At:" + times + "</p>" +
                                    "To:" + eamilDetailEntity.detail.toaddress + "</p>" +
                                    "Cc:" + eamilDetailEntity.detail.ccaddress + "</p>" +
                                    "Subject:" + eamilDetailEntity.detail.name + "</p>" +
                                    eamilDetailEntity.detail.htmlbody;
                            // Type 1: To is the sender and the original To joined by ",". Cc is
                            // kept, and the subject is prefixed with R.string.huifu.
                            EmailSendActivity.startEmailSendActivity(
                                    EmailDetailActivity.this,
                                    eamilDetailEntity.detail.fromaddress + "," + eamilDetailEntity.detail.toaddress,
                                    eamilDetailEntity.detail.ccaddress,
                                    getString(R.string.huifu) + eamilDetailEntity.detail.name,
                                   content,
                                    recordids, bindEmailBean.signContent);
                        }
                        // Type 0: To is only the original sender, Cc is left empty, and the
                        // subject gets the same R.string.huifu prefix.
                        if (type == 0) {
                            String content = "------------------------------------------" + "</p>" +
                                    " </p>" + " </p>" + " </p>"+
                                    "From:" + eamilDetailEntity.detail.fromaddress + "</p>" +
                                    " </p>" + "Sent At:" + times + "</p>" +
                                    "To:" + eamilDetailEntity.detail.toaddress + "</p>" +
                                    "Cc:" + eamilDetailEntity.detail.ccaddress + "</p>" +
                                    "Subject:" + eamilDetailEntity.detail.name + "</p>" +
                                    eamilDetailEntity.detail.htmlbody;

                            EmailSendActivity.startEmailSendActivity(
                                    EmailDetailActivity.this,
                                    eamilDetailEntity.detail.fromaddress,
                                    "",
                                    getString(R.string.huifu) + eamilDetailEntity.detail.name,
                                   content,
                                    recordids, bindEmailBean.signContent);
                        }
                        // Type 2: To, Cc and subject are all empty, so the compose screen starts
                        // with only the quoted content and the signature.
                        if (type == 2) {
                        String content = "------------------------------------------" + "</p>" +
                                " </p>" + " </p>" + " </p>"+
                                "From:" + eamilDetailEntity.detail.fromaddress + "</p>" +
                                " </p>" + "Sent At:" + times + "</p>" +
                                "To:" + eamilDetailEntity.detail.toaddress + "</p>" +
                                "Cc:" + eamilDetailEntity.detail.ccaddress + "</p>" +
                                "Subject:" + eamilDetailEntity.detail.name + "</p>" +
                                eamilDetailEntity.detail.htmlbody;
                            EmailSendActivity.startEmailSendActivity(
                                    EmailDetailActivity.this,
                                    "",
                                    "",
                                    "",
                                    content,
                                    recordids, bindEmailBean.signContent);
                        }
                } else {
                    // Reached when the bean is null or no mail setting is linked; the dialog only
                    // informs and has a single button.
                    final MakeTureDialog makeTureDialog = new MakeTureDialog(EmailDetailActivity.this, R.style.DialogLoadingTheme);
                    makeTureDialog.show();
                    makeTureDialog.setTitleAndBt(getString(R.string.guanlian_emailt_title), getString(R.string.guanlian_email_content), getString(R.string.zhidaole));
                }

            }

            // Failures are ignored, so a failed check gives the user no feedback.
            @Override
            public void handleFailure(String msg) {

            }
        });
    }

    /**
     * Posts getEmailDetailInfo with the id and fills the whole screen from the result. The debug
     * log shows the URL with serviceName and id but not the binding value.
     */
    private void initData(String id) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getEmailDetailInfo");
        params.addBodyParameter("id", id);
        LogUtils.d("request",UrlManager.getInterfaceUrl()+"?"+"serviceName=getEmailDetailInfo&id="+id);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<EamilDetailEntity>(EamilDetailEntity.class) {
            @Override
            public void handleSuccess(EamilDetailEntity bean, String msg) {
                // A null bean or detail leaves every view and eamilDetailEntity untouched, so
                // later actions see nothing loaded.
                if (bean != null && bean.detail != null) {
                    eamilDetailEntity = bean;
                    htmlText = eamilDetailEntity.detail.htmlbody;
                    // Image clicks and long clicks do nothing. A link click opens
                    // NormalWebviewActivity with the URL under "normalurl". setHtml comes last in
                    // the chain and renders the body.
                    eamil_value1.imageClick((urls, position) -> {
                    }).urlClick(url -> {
                        Intent intent = new Intent(EmailDetailActivity.this, NormalWebviewActivity.class);
                        intent.putExtra("normalurl", url);
                        startActivity(intent);
                        return true;
                    }).imageLongClick(url -> {
                    }).setHtml(bean.detail.htmlbody);
                    // An empty or null subject shows the R.string.wuzhuti text instead.
                    if(TextUtils.isEmpty(bean.detail.name)){
                        subject_email.setText(R.string.wuzhuti);
                    }else {
                        subject_email.setText(bean.detail.name);
                    }

                    // The summary lines cover only the sender and To. Cc appears only in the
                    // expanded list built by setDataForList.
                    user_name.setText(setUsersText(bean.addressNameList, bean.detail.fromaddress));
                    users_name.setText(setUsersText(bean.addressNameList, bean.detail.toaddress));
                    setDataForList(bean.addressNameList, bean.detail.fromaddress, bean.detail.toaddress, bean.detail.ccaddress, bean.detail.emaildatetime.time);
                    // The grid gets an adapter only when there are attachments; otherwise it stays
                    // empty.
                    if (!ListUtils.isEmpty(bean.attachment)) {
                        EmailFileAdapter emailFileAdapter = new EmailFileAdapter(EmailDetailActivity.this, bean.attachment,true);
                        fujian_gridview.setAdapter(emailFileAdapter);
                    }
                    if (bean.detail.toaddress != null && (bean.detail.toaddress.contains(",") || bean.detail.toaddress.contains(";"))) {
                        huifuall_email.setVisibility(View.VISIBLE);
                    } else {
                        huifuall_email.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }


    /**
     * The left title bar button closes the screen.
     */
    @Override
    public void onClickLeft(View view) {
            finish();
    }

    public String setUsersText(List<EamilDetailEntity.AddressNameListBean> usersList, String userstext) {
        StringBuilder stringBuffer = new StringBuilder();

        if (userstext != null) {
            if (userstext.contains(",")) {
                String[] users = userstext.split(",", -1);
                for (int i = 0; i < users.length; i++) {
                    if (i == users.length - 1) {
                        stringBuffer.append(getQGName(users[i]));
                    } else {
                        stringBuffer.append(getQGName(users[i]) + ",");
                    }
                }
            } else {
                stringBuffer.append(getQGName(userstext));
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Rebuilds the rows of the address detail list from scratch on each call, because all three
     * lists are cleared first. A new EmailUsersDetailListAdapter is then set on the list view.
     */
    public void setDataForList(List<EamilDetailEntity.AddressNameListBean> usersList, String fajianren, String shoujianren, String chaosongren, String time) {
        this.usersList.clear();
        this.usersToList.clear();
        this.usersCcList.clear();
        if (!ListUtils.isEmpty(usersList)) {
            for (int i = 0; i < usersList.size(); i++) {
                // Every server entry whose email equals the sender becomes a sender row marked
                // "isfirst", so duplicate entries give duplicate rows.
                if (fajianren != null && fajianren.equals(usersList.get(i).email)) {
                    EamilDetailEntity.AddressNameListBean addressNameListBean = new EamilDetailEntity.AddressNameListBean();
                    addressNameListBean.email = usersList.get(i).email;
                    addressNameListBean.name = usersList.get(i).name;
                    addressNameListBean.type = "fajianren";
                    addressNameListBean.isfirst = "isfirst";
                    this.usersList.add(addressNameListBean);
                }
            }
        }
        // With no matching entry, a single sender row is made from the raw address. getNameForList
        // then falls back to the part before "@".
        if (this.usersList.size() <= 0 && fajianren != null) {
            EamilDetailEntity.AddressNameListBean addressNameListBean = new EamilDetailEntity.AddressNameListBean();
            addressNameListBean.email = fajianren;
            addressNameListBean.name = getNameForList(fajianren, usersList);
            addressNameListBean.type = "fajianren";
            addressNameListBean.isfirst = "isfirst";
            this.usersList.add(addressNameListBean);
        }
        if (shoujianren != null) {
            if (shoujianren.contains(",")) {
                String[] users = shoujianren.split(",", -1);
                for (int i = 0; i < users.length; i++) {
                    EamilDetailEntity.AddressNameListBean addressNameListBean = new EamilDetailEntity.AddressNameListBean();
                    addressNameListBean.email = users[i];
                    addressNameListBean.name = getNameForList(users[i], usersList);
                    addressNameListBean.type = "shoujianren";
                    this.usersToList.add(addressNameListBean);
                }
            } else {
                EamilDetailEntity.AddressNameListBean addressNameListBean = new EamilDetailEntity.AddressNameListBean();
                addressNameListBean.email = shoujianren;
                addressNameListBean.name = getNameForList(shoujianren, usersList);
                addressNameListBean.type = "shoujianren";
                this.usersToList.add(addressNameListBean);
            }
        }

        if (chaosongren != null) {
            if (chaosongren.contains(",")) {
                String[] users = chaosongren.split(",", -1);
                for (int i = 0; i < users.length; i++) {
                    EamilDetailEntity.AddressNameListBean addressNameListBean = new EamilDetailEntity.AddressNameListBean();
                    addressNameListBean.email = users[i];
                    addressNameListBean.name = getNameForList(users[i], usersList);
                    addressNameListBean.type = "chaosongren";
                    this.usersCcList.add(addressNameListBean);
                }
            } else {
                EamilDetailEntity.AddressNameListBean addressNameListBean = new EamilDetailEntity.AddressNameListBean();
                addressNameListBean.email = chaosongren;
                addressNameListBean.name = getNameForList(chaosongren, usersList);
                addressNameListBean.type = "chaosongren";
                this.usersCcList.add(addressNameListBean);

            }
        }
        // Only the first To row and the first Cc row get "isfirst", so each group is flagged once.
        // Rows are appended after the sender in the order To, then Cc.
        if (this.usersCcList.size() > 0) {
            this.usersCcList.get(0).isfirst = "isfirst";
        }

        if (this.usersToList.size() > 0) {
            this.usersToList.get(0).isfirst = "isfirst";
        }
        this.usersList.addAll(this.usersToList);
        this.usersList.addAll(this.usersCcList);

        // Last row shows the send time, formatted by the user's country
        EamilDetailEntity.AddressNameListBean addressNameListBean = new EamilDetailEntity.AddressNameListBean();
        // On ParseException the time row keeps no email value but is still added.
        try {
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                addressNameListBean.email= DateUtils.longToString(Long.valueOf(time),"MM/dd/yyyy hh:mm aa");
            }else {
                addressNameListBean.email= DateUtils.longToString(Long.valueOf(time),"yyyy-MM-dd HH:mm");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        addressNameListBean.name = "";
        // The last row carries the formatted time in its email field, with type "shijian" and an
        // empty name.
        addressNameListBean.type = "shijian";
        addressNameListBean.isfirst = "isfirst";

        this.usersList.add(addressNameListBean);

        // The adapter lives only in this local variable. The dividers are removed so rows sit
        // flush.
        EmailUsersDetailListAdapter adapter = new EmailUsersDetailListAdapter(EmailDetailActivity.this, this.usersList);
        listview_users_detail.setAdapter(adapter);
        listview_users_detail.setDivider(null);
    }

    /**
     * Returns the name of the first entry whose email exactly matches. With no match, an empty
     * list or an empty address, it falls back to getQGName.
     */
    private String getNameForList(String emailaddress, List<EamilDetailEntity.AddressNameListBean> usersList) {
        if (!ListUtils.isEmpty(usersList) && !TextUtils.isEmpty(emailaddress)) {
            for (int i = 0; i < usersList.size(); i++) {
                if (emailaddress.equals(usersList.get(i).email)) {
                    return usersList.get(i).name;
                }
            }
            return getQGName(emailaddress);
        } else {
            return getQGName(emailaddress);
        }
    }

    private String getQGName(String users) {
        if (users.contains("@")) {
            return users.substring(0, users.indexOf("@"));
        } else {
            return users;
        }
    }

    /**
     * Does nothing; onCreate hides the right image of the title bar.
     */
    @Override
    public void onClickRight(View view) {

    }

    /**
     * The layout returned here must contain every id the binder looks up as required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_email_detail;
    }
}
