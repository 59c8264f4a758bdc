/*
 * Lets the user pick one record type from a list passed in by the caller, then moves on to create
 * the record in either CloudWebViewActivity or MasterSalveActivity, as RunTimeManager's
 * getCaeIsH5OrAPP flag decides. onCreate reads the list and many string extras, binds views,
 * installs the list click handler and preselects the default type. Selection state lives in
 * RecorderAdapter's static map, keyed by row position, which every selection method here reads and
 * writes. The next button proceeds only when some row is marked. When the "drlxr" extra asks for
 * it, the system contact picker opens first, and onActivityResult builds the next step from the
 * chosen contact's name and number.
 */
package com.zentario.mobile.view.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.RecorderAdapter;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.List;

public class RecordtypeActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    ZentaRioTitleBar heardbar;
    TextView btnNext;
    ListView listView;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private int comeFrom;
    private UtilsShowDialog showDialog;
    public RecorderAdapter mAdapter;
    public List<BeauRecordTypeEntity.DataBean> mxList;
    /**
     * All of these come from intent extras in initData except selectid, which holds the id of the
     * marked row's record type; it is appended to every outgoing URL and passed on as
     * RecordTypeID.
     */
    private String mEntityId, relationFieldId, drlxr, selectid, prefix, aipname, form, caeid, caename, isdaizhizhashicae, objapiname;
    /**
     * Both start as intent extras and are replaced by the picked contact's name and number in
     * onActivityResult.
     */
    protected String username, usernumber;
    private String drlxrurl, mNewUrlx, mNewUrl1;

    /**
     * Holds the most recently created instance; cleared when that instance is destroyed.
     */
    public static RecordtypeActivity instance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recordtype;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // ButterKnife.bind must come before any use of heardbar, btnNext or listView, which stay
        // null until it runs.
        ButterKnife.bind(this);
        heardbar.setOnTitleBarClickListener(this);
        heardbar.setTitle(mContext.getResources().getString(R.string.xuzejilu));
        // initData must run first because it fills mxList and builds mAdapter, which initView and
        // initListener use. setOneCheck runs last because cancelCH inside initListener clears
        // every mark before the default is set.
        initData();
        initView();
        initListener();
        setOneCheck();
    }

    /**
     * Bound to the next button click; it does nothing unless getstatecheck finds a marked row.
     */
    public void btnNext() {
        if (getstatecheck()) {
            nextStep();
        }
    }


    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }

    public void initData() {

        showDialog = new UtilsShowDialog(this);
        // The loading dialog opened here is closed again in initView, so it shows only while the
        // extras are read.
        if ("en".equals(mEns)) {

            showDialog.onShowLoadingDialog("loading...");
        } else {
            showDialog.onShowLoadingDialog("正在加载...");
        }

        // mxList must be non-null: RecorderAdapter receives it, and cancelCH, getstatecheck and
        // the click handler index into it without a null check.
        mxList = (List<BeauRecordTypeEntity.DataBean>) getIntent().getSerializableExtra("JLLX");

        relationFieldId = getIntent().getStringExtra("relationfieldid");

        mNewUrl1 = getIntent().getStringExtra("MURL");

        mEntityId = getIntent().getStringExtra("mRecordId");
        drlxr = getIntent().getStringExtra("drlxr");
        username = getIntent().getStringExtra("name");
        usernumber = getIntent().getStringExtra("number");

        form = getIntent().getStringExtra("form");
        prefix = getIntent().getStringExtra("prefix");
        aipname = getIntent().getStringExtra("apiname");
        caeid = getIntent().getStringExtra("caeid");

        caename = getIntent().getStringExtra("caename");
        objapiname = getIntent().getStringExtra("objapiname");
        isdaizhizhashicae = getIntent().getStringExtra("isdaizhizhashicae");

        comeFrom = getIntent().getIntExtra("comeFrom", 0);

        // Spaces are stripped so the length test in nextStep counts only the remaining characters;
        // for example, "123 4567 8901" becomes "12345678901", which is 11 characters long.
        if (usernumber != null) {
            usernumber = usernumber.replaceAll(" ", "");
        }

        mAdapter = new RecorderAdapter(this, mxList);
    }

    public void initView() {


        listView.setAdapter(mAdapter);
        //关闭进度动画
        showDialog.onDismissLoadingDialog();
    }

    public void initListener() {

        cancelCH();//先取消所有选择
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the adapter tags each row view with its
                // RecorderAdapter.ViewHolder.
                RecorderAdapter.ViewHolder holder = (RecorderAdapter.ViewHolder) view.getTag();
                selectid = mxList.get(position).getId();
                // Clearing all marks before marking the tapped row keeps at most one row marked,
                // so selectid matches the marked row.
                cancelCH();//先取消所有选择
                if (holder.checkBox.isChecked()) {
                    RecorderAdapter.getIsSelected().put(position, true);
                } else {
                    RecorderAdapter.getIsSelected().put(position, true);
                    btnNext.setTextColor(mContext.getResources().getColor(R.color.color_E5851A));
                    btnNext.getPaint().setFakeBoldText(false);
                    btnNext.setEnabled(true);
                }
                // The redraw makes each row's checkbox reflect the static map again.
                mAdapter.notifyDataSetChanged();

            }
        });


    }

    /**
     * Resets marks for positions 0 to mxList.size()-1 in the adapter's static map; get(i) is
     * unboxed, so each of those positions needs an entry in the map.
     */
    public void cancelCH() {

        for (int i = 0; i < mxList.size(); i++) {

            if (RecorderAdapter.getIsSelected().get(i)) {
                RecorderAdapter.getIsSelected().put(i, false);
            }
        }
    }

    /**
     * Marks every entry whose getIsdefault() is the string "true", and leaves selectid at the last
     * one. For example, with defaults at rows 1 and 3, both rows are marked and selectid is row
     * 3's id. With no default, row 0 is marked and supplies selectid.
     */
    public void setOneCheck() {
        if (null == mxList || mxList.size() <= 0) {
            return;
        }
        boolean isdeault = false;
        for (int i = 0; i < mxList.size(); i++) {
            if ("true".equals(mxList.get(i).getIsdefault())) {
                isdeault = true;
                RecorderAdapter.getIsSelected().put(i, true);
                selectid = mxList.get(i).getId();
            }
        }
        if (!isdeault) {
            RecorderAdapter.getIsSelected().put(0, true);
            selectid = mxList.get(0).getId();
        }
    }

    private Cursor cursor;
    private Cursor phone;

    /**
     * Takes one of three routes: the contact picker when drlxr is "drlxr", otherwise
     * CloudWebViewActivity or MasterSalveActivity; both of the latter close this screen after
     * launching.
     */
    public void nextStep() {
        if ("drlxr".equals(drlxr)) {
            final Uri uri = ContactsContract.Contacts.CONTENT_URI;
            Intent intent = new Intent(Intent.ACTION_PICK, uri);
            // Request code 0 is not checked in onActivityResult, which treats any RESULT_OK as a
            // picked contact.
            startActivityForResult(intent, 0);

        } else {


            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                final Intent intent = new Intent(RecordtypeActivity.this, CloudWebViewActivity.class);
                if (null != usernumber) {
                    // An 11-character number goes under "shouji" when mEntityId is "003" and under
                    // "phone" otherwise; any other length goes under "dianhua". Example: name "A
                    // B", number "12345678901", entity "003" gives
                    // "&name=A%20B&shouji=12345678901&selectedRecordType=" followed by selectid.
                    if (usernumber.length() == 11) {
                        mNewUrlx = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&name="
                                + (TextUtils.isEmpty(username) ? "" : Uri.encode(username))
                                + ("003".equals(mEntityId) ? "&shouji=" : "&phone=")
                                + Uri.encode(usernumber) + "&selectedRecordType=" + selectid;
                    } else {
                        mNewUrlx = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&name="
                                + (TextUtils.isEmpty(username) ? "" : Uri.encode(username)) + "&dianhua="
                                + (TextUtils.isEmpty(usernumber) ? "" : Uri.encode(usernumber)) + "&selectedRecordType=" + selectid;
                    }
                } else {
                    // With no number at all, only the record type is appended, and the name is
                    // dropped too.
                    mNewUrlx = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&selectedRecordType=" + selectid;
                }


                intent.putExtra("extra.url", mNewUrlx);//加载地址
                intent.putExtra("daoruurl", mNewUrlx);

                // The same proxy setup is repeated in onActivityResult, so a change here should be
                // matched there.
                WebSyncDefaultProxy.MonitorParam queryMonitor = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1,
                        new String[]{"m=query"},
                        true,
                        3);
                WebSyncDefaultProxy proxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                        .addMonitorParam(queryMonitor)
                        .addHomeMonitor();

                intent.putExtra("callback", proxy);
                intent.putExtra("form", form);
                startActivity(intent);
                finish();

            } else {
                Intent intent2 = new Intent(mContext, MasterSalveActivity.class);
                intent2.putExtra("RecordTypeID", selectid);
                intent2.putExtra("prefix", prefix);
                intent2.putExtra("apiname", aipname);
                intent2.putExtra("from", getIntent().getStringExtra("from"));
                intent2.putExtra("isdaizhizhashicae", isdaizhizhashicae);

                intent2.putExtra("caeid", caeid);
                // weburl is forwarded only when non-empty, so MasterSalveActivity gets no extra
                // rather than an empty one.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("weburl"))) {
                    intent2.putExtra("weburl", getIntent().getStringExtra("weburl"));
                }

                intent2.putExtra("caename", caename);
                intent2.putExtra("objapiname", objapiname);
                intent2.putExtra("relationfieldid", relationFieldId);
                // name and dianhua are sent only when at least one of them is non-empty; this
                // route has no shouji/phone split.
                if (!StringUtils.isEmpty(username) || !StringUtils.isEmpty(usernumber)) {
                    intent2.putExtra("name", username);
                    intent2.putExtra("dianhua", usernumber);
                }
                intent2.putExtra("comeFrom", comeFrom);

                startActivity(intent2);
                finish();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            ContentResolver reContentResolverol = getContentResolver();
            Uri contactData = intent.getData();
            cursor = getContentResolver().query(contactData, null, null, null, null);
            // A null cursor is treated as contacts permission not being granted: a toast is shown
            // and nothing else happens.
            if (cursor == null) {
                Toast.makeText(this, R.string.contacts_permission_not_enabled, Toast.LENGTH_SHORT).show();
                return;
            }
            cursor.moveToFirst();
            username = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);

            while (phone.moveToNext()) {
                usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "");
            }
            phone.close();
            cursor.close();

            // The URL is built as in nextStep, except that a missing or empty number still appends
            // the encoded name.
            if (null != usernumber && !usernumber.isEmpty()) {
                if (usernumber.length() == 11) {
                    drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&name="
                            + (TextUtils.isEmpty(username) ? "" : Uri.encode(username))
                            + ("003".equals(mEntityId) ? "&shouji=" : "&phone=")
                            + Uri.encode(usernumber) + "&selectedRecordType=" + selectid;
                } else {
                    drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&name="
                            + (TextUtils.isEmpty(username) ? "" : Uri.encode(username)) + "&dianhua="
                            + (TextUtils.isEmpty(usernumber) ? "" : Uri.encode(usernumber)) + "&selectedRecordType=" + selectid;
                }

            } else {
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&name=" + (TextUtils.isEmpty(username) ? "" : Uri.encode(username)) + "&selectedRecordType=" + selectid;
            }

            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                final Intent intent1 = new Intent(RecordtypeActivity.this, CloudWebViewActivity.class);
                intent1.putExtra("extra.url", drlxrurl);//加载地址
                // Here daoruurl is the raw MURL rather than the built URL, no form extra is
                // passed, and this screen stays open after either launch.
                intent1.putExtra("daoruurl", mNewUrl1);

                WebSyncDefaultProxy.MonitorParam queryMonitor = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1,
                        new String[]{"m=query"},
                        true,
                        3);
                WebSyncDefaultProxy proxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                        .addMonitorParam(queryMonitor)
                        .addHomeMonitor();

                intent1.putExtra("callback", proxy);
                startActivity(intent1);
            } else {
                //通过回调得到的数据跳转到下个界面
                Intent intent2 = new Intent(mContext, MasterSalveActivity.class);
                intent2.putExtra("prefix", prefix);
                intent2.putExtra("name", username);
                intent2.putExtra("dianhua", usernumber);
                intent2.putExtra("apiname", aipname);
                intent2.putExtra("from", getIntent().getStringExtra("from"));
                intent2.putExtra("RecordTypeID", selectid);
                intent2.putExtra("caeid", caeid);
                intent2.putExtra("caename", caename);
                intent2.putExtra("objapiname", objapiname);
                intent2.putExtra("relationfieldid", relationFieldId);
                intent2.putExtra("comeFrom", comeFrom);
                startActivity(intent2);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if it still points to this object, so a newer
        // instance set in onCreate is not dropped.
        if (instance == this) {
            instance = null;
        }
    }


    /**
     * Returns true when any position from 0 to size-1 is marked in the adapter's map; with an
     * empty mxList it returns false, and btnNext does nothing.
     */
    private boolean getstatecheck() {
        boolean b = false;
        for (int i = 0; i < mxList.size(); i++) {
            if (RecorderAdapter.getIsSelected().get(i)) {
                b = true;
            }
        }
        return b;
    }

}
