/*
 * Shows one related list of a record. A request built from intent extras fetches rows and field
 * definitions, and onSuccess turns each row into a separator-joined text line for
 * MultipleNewAdapter; each row's id and attachment type go into a parallel list that item clicks
 * read. Item clicks route by prefix to detail screens or web views, while the right-hand action
 * and popup menu route creation through server checks (getPermission, checkIsApp,
 * getObjRecordTypeList) to native new-event or new-task screens, a record-type picker, a create
 * form or a web page. The broadcast receiver and event-bus registration set up in init are
 * released in onDestroy.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MultipleNewAdapter;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.MultipleListmodel;
import com.zentario.mobile.entity.beau.BeauAboutListEntity;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.CreateAndEditActivity;
import com.zentario.mobile.view.activity.NewNotesActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.activity.RemarkInfoActivity;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.schedule.NewEventActivity;
import com.zentario.mobile.view.schedule.NewTaskActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.litesuits.android.log.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Implements ResultCallBack so refreshData can pass this fragment as the callback for the list
 * request, and supplies mListView as the scrollable view for HeaderScrollHelper.
 */
public class CreateMultipleListFragment extends BaseFragment implements ResultCallBack<MultipleListmodel>, IEventLife, HeaderScrollHelper.ScrollableContainer {
    ListView mListView;
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    private MultipleNewAdapter mAdapter;
    private String layoutId;
    private String recordId;
    private String relatedlistId;
    private List<BeauInfoEntity.ObjMenu> objMenulist = new ArrayList<>();
    private String name;
    private String prefix;//标识
    private int imagenum;
    private String relationFieldId;
    public static boolean isdaizhizhashicae;// 是否是待执行
    public String mEntityNameID;//对象的id
    TextView noDataIcom;
    private PopupWindow mRightMenu;
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    private String id;
    private String bftype;
    private String caeid; //相关名称的id
    private String caename;
    private SyncReceiver mSyncReceiver;
    /**
     * The same action string is both registered for mSyncReceiver and passed to creatDefaultProxy
     * in clicktext and MyMenuClick, so the receiver listens on the action those web views are
     * configured with.
     */
    private String ACTION = "com.zentario.mobile.refresh";
    /**
     * Holds one entry per row of the last onSuccess, in row order, so the position given to
     * itemclick indexes it the same way as the adapter rows.
     */
    private List<DataBeanmultiple> list = new ArrayList<>();
    private String mEns = RunTimeManager.getInstance().getlanguage();
    public String returnid;
    private boolean isRelated = false;
    private String objApiNameId = "";
    private String objApiNameTilte="";
    private boolean isname = false;
    private String isName = "";
    /**
     * Field types whose value is read from the key name plus ccname in onSuccess; isTypeC matches
     * them case-insensitively.
     */
    private final String[] types = new String[]{"Y", "M", "R", "MR"};

    /**
     * Both values are kept as JSON text with surrounding quotes (toString of a Gson element), so
     * itemclick strips the first and last character before use.
     */
    public class DataBeanmultiple {
        public String bftype;

        public String id;
    }

    /**
     * Registered on ACTION in initReceiver and calls initRequestData on every matching broadcast.
     */
    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initRequestData();
        }
    }

    public CreateMultipleListFragment() {
    }

    /**
     * recordId set here is overwritten by initHeader, which reads the recordId extra (null when
     * the extra is absent).
     */
    public CreateMultipleListFragment(String id) {
        this.recordId = id;
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_multiple_list_fragment_layout;
    }

    /**
     * initHeader must run before initAdapter and refreshData, because the adapter flag depends on
     * prefix and the request uses layoutId, recordId and relatedlistId. refreshData must also
     * follow initAdapter, since onSuccess writes into mAdapter.
     */
    @Override
    public void init() {
        super.init();
        initHeader();
        initAdapter();
        initRequestData();
        register();
        refreshData();
        initReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here fills mListView and noDataIcom from the inflated view; initAdapter
        // dereferences mListView, so the binding must happen before it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The receiver is registered on mContext and onDestroy unregisters it only when mSyncReceiver
     * is non-null, so calling this twice would leave the first receiver registered.
     */
    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        mContext.registerReceiver(mSyncReceiver, intentFilter);
    }

    private void initRequestData() {

    }


    /**
     * Copies the launching activity's extras into fields. A missing string extra becomes null,
     * imagenum defaults to 0 and isRelated to false, and objMenulist is an unchecked cast of a
     * serializable extra that may be null.
     */
    private void initHeader() {
        Intent intent = getActivity().getIntent();
        layoutId = intent.getStringExtra("layoutId");
        recordId = intent.getStringExtra("recordId");
        relatedlistId = intent.getStringExtra("relatedlistId");
        objMenulist = (List<BeauInfoEntity.ObjMenu>) getActivity().getIntent().getSerializableExtra("objMenulist");
        prefix = intent.getStringExtra("prefix");
        name = intent.getStringExtra("name");
        imagenum = intent.getIntExtra("imagenum", 0);
        caeid = intent.getStringExtra("caeid");
        caename = intent.getStringExtra("caename");
        relationFieldId = intent.getStringExtra("relationfieldid");
        isRelated = intent.getBooleanExtra("isRelated", false);
        if (shouldInterP()) {
        }

    }

    /**
     * True only for prefix "ocr" or "opt". It turns off the adapter flag in initAdapter and makes
     * the default branch of itemclick start no activity.
     */
    private boolean shouldInterP() {
        return StringUtils.equals("ocr", prefix) || StringUtils.equals("opt", prefix);
    }

    private void initAdapter() {
        // The adapter receives the negated flag, e.g. prefix "opt" gives false and prefix "001"
        // gives true.
        mAdapter = new MultipleNewAdapter(mContext, !shouldInterP());
        mListView.setAdapter(mAdapter);
    }

    /**
     * Reads the clicked row's id from list at the same position, then picks a target by prefix:
     * "bbd" opens a schedule detail or record page, "bda" opens a remark screen or web detail, and
     * any other prefix opens BeauInfoActivity.
     */
    public void itemclick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("nagetiaozhuan", prefix + "对象标识" + recordId + relatedlistId);
        Log.d("nagetiaozhuan", objApiNameId + "走了么1");
        this.id = list.get(position).id;
        // Strips the JSON quotes, e.g. stored "\"bef123\"" becomes bef123.
        this.id = this.id.substring(1, this.id.length() - 1);

        // For "bbd", an id longer than three characters starting with "bef" opens detail type 1
        // and one starting with "bfa" opens type 2, e.g. bfa00x gives type 2. Any other id opens
        // BeauInfoActivity with the id under "web".
        if (prefix.equals("bbd")) {
            if (this.id != null && this.id.length() > 3 && this.id.substring(0, 3).equals("bef")) {
                SjAndRwDetailActivity.StartSjAndRw(getActivity(), 1, this.id);
            } else if (this.id != null && this.id.length() > 3 && this.id.substring(0, 3).equals("bfa")) {
                SjAndRwDetailActivity.StartSjAndRw(getActivity(), 2, this.id);
            } else {
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                intent.putExtra("web", this.id);
                startActivity(intent);
            }
        } else if (prefix.equals("bda")) {
            // bftype comes from attachtypeOrig with its quotes stripped. It is empty when the row
            // had none, and only the value remark opens RemarkInfoActivity.
            if (StringUtils.isNotEmpty(list.get(position).bftype)) {
                this.bftype = list.get(position).bftype;
                this.bftype = this.bftype.substring(1, this.bftype.length() - 1);
            } else {
                this.bftype = "";
            }

            if ("remark".equals(bftype)) {
                Intent intent = new Intent(mContext, RemarkInfoActivity.class);
                intent.putExtra("detailid", this.id);
                intent.putExtra("recordId", recordId);
                startActivity(intent);
            } else {
                Log.d("name", "备注及附件  " + name);
                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                intent.putExtra("tag", "beizhu");
                intent.putExtra("tags", "zentario");
                Log.d("nagetiaozhuan", this.id + "走了么2\t");
                Log.d("zhuanmenbiaoshi", this.id + "走了1么");
                intent.putExtra("extra.url", UrlManager.getManager().getTaskOrScheduleDetailUrl1(this.id));
                Log.d("zhuanmenbiaoshi", this.id + "走了1么1");
                // Three monitors are added to the web view's proxy; monitorParam5 has isCallBack
                // turned off, and the proxy uses the schedule refresh action instead of ACTION.
                WebSyncDefaultProxy.MonitorParam monitorParam1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=delete"}, 1,
                        new String[]{"taskcondition=today", "m=list&objid=task", "eventcondition=today"}, true, 1);
                WebSyncDefaultProxy.MonitorParam monitorParam2 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save",}, 1,
                        new String[]{"m=query"}, true, 2);//编辑
                WebSyncDefaultProxy.MonitorParam monitorParam5 = new WebSyncDefaultProxy.MonitorParam(new String[]{"taskcondition=today", "eventcondition=today"}, 1,
                        new String[]{"taskcondition=today", "eventcondition=today"}, true, 1);
                monitorParam5.isCallBack = false;
                Intent intent2 = new Intent(intent);
                WebSyncDefaultProxy config = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule")
                        .addMonitorParam(monitorParam1).addMonitorParam(monitorParam2)
                        .addMonitorParam(monitorParam5)
                        .addHomeMonitor();

                intent2.putExtra("callback", config);
                startActivity(intent2);
            }

        } else {
            // Finishes any BeauInfoActivity still referenced by the static instance before opening
            // a new one for the clicked record.
            if (BeauInfoActivity.inatance != null) {
                BeauInfoActivity.inatance.finish();
            }
            Intent intent = new Intent(mContext, BeauInfoActivity.class);
            intent.putExtra("beau.name", TextUtils.isEmpty(objApiNameTilte)?"":objApiNameTilte);
            intent.putExtra("beau.id", this.id);
            if (shouldInterP()) {

            } else {
                // Prefixes 001 to 004 and bda map to fixed nameid values (case-insensitive); any
                // other prefix uses objApiNameId from the last onSuccess, or an empty string when
                // that is empty.
                if (StringUtils.equalsIgnoreCase(prefix, "001")) {
                    intent.putExtra("beau.nameid", "account");
                } else if (StringUtils.equalsIgnoreCase(prefix, "002")) {
                    intent.putExtra("beau.nameid", "opportunity");
                } else if (StringUtils.equalsIgnoreCase(prefix, "003")) {
                    intent.putExtra("beau.nameid", "contact");
                } else if (StringUtils.equalsIgnoreCase(prefix, "004")) {
                    intent.putExtra("beau.nameid", "lead");
                } else if (StringUtils.equalsIgnoreCase(prefix, "bda")) {
                    intent.putExtra("beau.nameid", "attachement");
                } else
                    intent.putExtra("beau.nameid", TextUtils.isEmpty(objApiNameId)?"":objApiNameId);
                Log.d("nagetiaozhuan", objApiNameId + "走了么3\t");
                startActivity(intent);
            }

        }
    }


    /**
     * Sends layoutId, recordId and relatedlistId as JSON, adding isMobile only for related lists.
     * The response comes back to onSuccess or onFailure because this fragment is passed as the
     * callback.
     */
    private void refreshData() {
        JsonObject param = new JsonObject();
        param.addProperty("layoutId", layoutId);
        param.addProperty("recordId", recordId);
        param.addProperty("relatedlistId", relatedlistId);
        if (isRelated) {
            param.addProperty("isMobile", true);
        }
        // returnid keeps the record id that this request was made for.
        returnid = recordId;
        engine.GetMultipleRequest(param, this);

    }


    /**
     * Shows the server error text in a long toast; the adapter keeps whatever rows it had.
     */
    @Override
    public void onFailure(ErrorInfo error) {
        Toast.makeText(getActivity(), error.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Builds three per-row lists for the adapter: display lines, name values and field-name lists.
     * It also rebuilds list, so row i in the adapter and list entry i describe the same relation
     * row.
     */
    @Override
    public void onSuccess(MultipleListmodel result) {

        List<StringBuffer> list_string = new ArrayList<>();
        List<StringBuffer> isNamelist = new ArrayList<>();
        List<StringBuffer> listId = new ArrayList<>();
        List<JsonObject> relationData = result.getRelationData();
        List<JsonObject> relationFieldList = result.getRelationFieldList();
        List<StringBuffer> stringBufferlist = new ArrayList<>();
        objApiNameId = result.relationObjId;
        objApiNameTilte= result.relationObjLabel;
        // For "ocr" the server's field list is replaced by three fixed string fields, in the order
        // isdefault, contactname, rolename, which also sets the column order of each line.
        if (StringUtils.equals("ocr", prefix)) {
            relationFieldList = new ArrayList<>();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("name", "rolename");
            jsonObject.addProperty("label", "角色");
            jsonObject.addProperty("type", "S");

            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("name", "contactname");
            jsonObject2.addProperty("label", "名称");
            jsonObject2.addProperty("type", "S");

            JsonObject jsonObject3 = new JsonObject();
            jsonObject3.addProperty("name", "isdefault");
            jsonObject3.addProperty("label", "主要负责人");
            jsonObject3.addProperty("type", "S");


            relationFieldList.add(jsonObject3);
            relationFieldList.add(jsonObject2);
            relationFieldList.add(jsonObject);
        }

        // Clearing before the rebuild keeps list the same length as the new list_string; otherwise
        // clicks would resolve to ids from an older response.
        if (list.size() > 0) {
            list.clear();
        }


        BeauAboutListEntity listEntities = new BeauAboutListEntity();
        List<BeauAboutListEntity.relationDataBean> relationBeans = new ArrayList<>();
        Map<String, BeauAboutListEntity.relationDataBean> map = new HashMap<>();
        // Adds one buffer per row holding every field name except name, each followed by the
        // separator marker; every row gets identical content.
        for (JsonObject relation : relationData) {
            StringBuffer stringBuffer = new StringBuffer();
            for (JsonObject field : relationFieldList) {
                if (!"name".equals(field.get("name").getAsString()))
                    stringBuffer.append(field.get("name").getAsString() + "分割数据");

            }
            listId.add(stringBuffer);
        }

        for (JsonObject relation : relationData) {

            // An empty bean is added when a row parses to null, keeping relationBeans index-aligned
            // with relationData.
            BeauAboutListEntity.relationDataBean listbean = new Gson().fromJson(relation, BeauAboutListEntity.relationDataBean.class);
            if (listbean != null) {
                relationBeans.add(new Gson().fromJson(relation, BeauAboutListEntity.relationDataBean.class));
            } else {
                relationBeans.add(new BeauAboutListEntity.relationDataBean());
            }
        }


        // Each field of the row becomes "label/:value" plus the separator marker, except the name
        // field, whose value goes into isnameBuffer instead.
        for (JsonObject relation : relationData) {
            StringBuffer stringBuffer = new StringBuffer();
            StringBuffer isnameBuffer = new StringBuffer();
            StringBuffer bftypeBuffer = new StringBuffer();
            if (relationFieldList.size() > 0) {
                for (JsonObject field : relationFieldList) {
                    String label = field.get("label").getAsString();
                    String fieldnamebian = field.get("name").getAsString();
                    // isname is reset per field. The adapter is told setIsname(true) as soon as
                    // any row has a name field and is never set back to false here.
                    if ("name".equals(fieldnamebian)) {
                        isname = true;
                        mAdapter.setIsname(isname);
                    } else {
                        isname = false;
                    }
                    // Fields of type Y, M, R or MR read their display value from name plus ccname,
                    // e.g. field owner of type M reads ownerccname.
                    if (isTypeC(field.get("type").getAsString())) {
                        fieldnamebian = fieldnamebian + "ccname";
                    }
                    try {

                        // A key absent from the row makes relation.get return null, so isJsonNull
                        // throws and the catch skips that field silently.
                        boolean jsonNull = relation.get(fieldnamebian).isJsonNull();
                        // For "ocr", a value of "1" shows as 是 and "0" as 否. For example,
                        // isdefault "1", contactname X and rolename R give 主要负责人/:是, 名称/:X and
                        // 角色/:R, each followed by the separator marker. A JSON null here makes
                        // getAsString throw, so the field is dropped.
                        if (StringUtils.equals("ocr", prefix)) {
                            if (StringUtils.equals("1", relation.get(fieldnamebian).getAsString())) {
                                stringBuffer.append(label + "/:" + "是" + "分割数据");
                                continue;
                            } else if (StringUtils.equals("0", relation.get(fieldnamebian).getAsString())) {
                                stringBuffer.append(label + "/:" + "否" + "分割数据");
                                continue;
                            }
                        }
                        if (!isname) {
                            // A JSON null value is shown as a single space, e.g. label 电话 with
                            // null gives "电话/: " before the separator.
                            label = label + "/:" + (jsonNull ? " " : relation.get(fieldnamebian).getAsString());
                            stringBuffer.append(label + "分割数据");
                        } else {
                            isName = jsonNull ? " " : relation.get(fieldnamebian).getAsString();
                            isnameBuffer.append(isName);
                        }

                    } catch (Exception e) {
                    }
                }
            }

            // toString keeps the JSON quotes; itemclick strips them again.
            id = relation.get("id").toString();

            DataBeanmultiple dataBeanmultiple = new DataBeanmultiple();
            dataBeanmultiple.id = id;
            try {
                // A missing attachtypeOrig key gives an empty bftype, which itemclick treats as
                // not remark.
                if (relation.get("attachtypeOrig") != null) {
                    dataBeanmultiple.bftype = relation.get("attachtypeOrig").toString();
                } else {
                    dataBeanmultiple.bftype = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            list.add(dataBeanmultiple);

            Log.d("value", " sacfds" + id);

            // When no field produced text, the line falls back to the row's name, the separator
            // and the id. Exactly one line is added per row either way, which keeps list_string
            // aligned with list.
            if (stringBuffer.length() > 0)
                list_string.add(stringBuffer);
            else {
                try {
                    stringBuffer.append(relation.get("name").getAsString() + "分割数据");
                    stringBuffer.append(relation.get("id").getAsString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                list_string.add(stringBuffer);
            }
            // isNamelist gets an entry only for rows with a non-empty name value, so its indices
            // match row positions only when every row has one.
            if (isnameBuffer.length() > 0) {
                isNamelist.add(isnameBuffer);
            }
        }


        // All side data is handed to the adapter before changeData, so the refreshed rows render
        // with the new names, ids and labels.
        mAdapter.setname(isNamelist);
        mAdapter.setId(imagenum);
        mAdapter.setListId(listId);
        mAdapter.setLabelList(relationBeans);

        mAdapter.changeData(list_string);


    }

    /**
     * Related lists post a MenuToggleEvent on the event bus; other lists go straight to clicktext.
     */
    public void onClickRight(View v) {  //点击右侧图标
        if (isRelated) {
            EventEngine.post(new MenuToggleEvent(false, true));
        } else {
            clicktext();
        }
    }

    /**
     * Case-insensitive match against types, e.g. "mr" and "Y" return true and "S" returns false.
     */
    private boolean isTypeC(String stringjc) {
        for (String s : types) {
            if (StringUtils.equalsIgnoreCase(s, stringjc)) {
                return true;
            }
        }
        return false;
    }

    public void clicknew() {
        // 新建
    }

    /**
     * Uses only the first menu entry and requires objMenulist to be non-empty. A relationUrl
     * containing obj= in app mode looks up record types for the three characters after it;
     * otherwise it opens the relation URL in a web view.
     */
    public void clicktext() {
        BeauInfoEntity.ObjMenu tMenu = objMenulist.get(0);
        String relationUrl = String.valueOf(tMenu.relationUrl);
        if (relationUrl.contains("obj=") && !RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
            // Takes exactly three characters after obj=, e.g. "...?obj=bef&x=1" gives bef.
            String web = relationUrl.substring(relationUrl.indexOf("obj=") + 4,
                    relationUrl.indexOf("obj=") + 7);
            setHttp(web);
        } else {
            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            intent.putExtra("extra.url",
                    UrlManager.getManager().getCreatxianggUrl(relationUrl));
            WebSyncDefaultProxy.MonitorParam addFileSave = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1,
                    new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
            Intent intent2 = new Intent(intent);
            WebSyncDefaultProxy config = WebSyncDefaultProxy.creatDefaultProxy(ACTION)
                    .addMonitorParam(addFileSave)
                    .addHomeMonitor();
            intent2.putExtra("callback", config);
            intent2.putExtra("from", "beauinfo");
            startActivity(intent2);
        }

    }

    /**
     * Returns early on a null or empty menu and dismisses any previous popup before building a new
     * one, with one row per menu entry, each wired to MyMenuClick by its index.
     */
    private void showRightPopu() {
        if (objMenulist == null || ListUtils.isEmpty(objMenulist)) {
            return;
        }
        PopuWindowUtils.dissmiss(mRightMenu);
        View rootView = View.inflate(mContext, R.layout.layout_popu_container, null);
        LinearLayout holder = (LinearLayout) rootView.findViewById(R.id.pop_holder);
        int size = objMenulist.size() <= 3 ? objMenulist.size() : objMenulist.size() + 2;
        for (int i = 0; i < objMenulist.size(); i++) {
            View itemView = View.inflate(mContext, R.layout.layout_pop_item, null);
            ImageView image = (ImageView) itemView.findViewById(R.id.pop_item_image);
            TextView text = (TextView) itemView.findViewById(R.id.pop_item_text);
            ImageView line = (ImageView) itemView.findViewById(R.id.item_line);

            // The divider is hidden on the last row only.
            if (i == objMenulist.size() - 1) {
                line.setVisibility(View.GONE);
            }
            int height = ViewUtils.getViewMeasuredHeight(itemView);
            // i never reaches size + 2 inside the loop, so this hides every row with index above 3
            // and at most four rows are visible.
            if (i > 3 && i != (objMenulist.size() + 2)) {
                itemView.setVisibility(View.GONE);
            }


            BeauInfoEntity.ObjMenu menu = objMenulist.get(i);

            // Note and attachment entries, matched by exact Chinese label or by Note or Add in the
            // name, show text without an icon.
            if ("新建备注".equals(menu.relationName) || menu.relationName.contains("Note")) {
                image.setVisibility(View.GONE);
            } else if ("添加附件".equals(menu.relationName) || menu.relationName.contains("Add")) {
                image.setVisibility(View.GONE);
            }
            text.setText(menu.relationName);
            text.setTextColor(Color.BLACK);
            Log.d("objmenu", menu.relationName + "新建？");
            itemView.setOnClickListener(new MyMenuClick(i));
            holder.addView(itemView);
        }
        {

            mRightMenu = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mRightMenu.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mRightMenu.setFocusable(true);
            if ("en".equals(mEns)) {

            }
        }
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public View getScrollableView() {
        return mListView;
    }

    /**
     * Holds the menu index captured when the row was built; the bounds check guards against
     * objMenulist having changed since.
     */
    private class MyMenuClick implements View.OnClickListener {
        private int mPosition;

        public MyMenuClick(int i) {
            this.mPosition = i;
        }

        @Override
        public void onClick(View v) {
            if (mPosition < objMenulist.size()) {
                PopuWindowUtils.dissmiss(mRightMenu);
                BeauInfoEntity.ObjMenu objMenu = objMenulist.get(mPosition);
                String url = String.valueOf(objMenu.relationUrl);
                // Extracts the three characters after obj=, or "" when absent. In app mode bef
                // goes to the event flow and bfa to the task flow; otherwise note entries open
                // NewNotesActivity and the rest open the URL in a web view.
                String web = url.contains("obj=") ? url.substring(url.indexOf("obj=") + 4,
                        url.indexOf("obj=") + 7) : "";
                if ("bef".equals(web) && !RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                    setCreteHttp("sj");
                } else if ("bfa".equals(web) && !RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                    setCreteHttp("rw");
                } else if ("新建备注".equals(objMenu.relationName) || objMenu.relationName.contains("Note")) {
                    //新建备注
                    Intent intent = new Intent(mContext, NewNotesActivity.class);
                    intent.putExtra("recordId", recordId);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                    intent.putExtra("extra.url",
                            UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(String.valueOf(objMenu.relationUrl))) + "&isapp=true");
                    Log.d("objmenuclick", objMenu.relationUrl + "路径");
                    WebSyncDefaultProxy.MonitorParam addFileSave = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1,
                            new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
                    Intent intent2 = new Intent(intent);
                    WebSyncDefaultProxy config = WebSyncDefaultProxy.creatDefaultProxy(ACTION)
                            .addMonitorParam(addFileSave)
                            .addHomeMonitor();
                    intent2.putExtra("callback", config);
                    intent2.putExtra("from", "beauinfo");
                    startActivity(intent2);
                }

            }
        }
    }

    ;

    /**
     * Unregisters the broadcast receiver and event-bus subscription before super.onDestroy,
     * matching the registrations made in init.
     */
    @Override
    public void onDestroy() {
        if (mSyncReceiver != null) {
            mContext.unregisterReceiver(mSyncReceiver);
        }
        unRegister();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks the server whether the user may add objectApiName. Only Task and Event are acted on: a
     * denial shows the matching toast, and a grant enters setCreteHttp with rw or sj.
     */
    public void isWebView(final String objectApiName) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getPermission");
        params.addBodyParameter("operationType", "add");
        params.addBodyParameter("objectApiName", objectApiName);

        Log.d("dddd", Utils.getLogUB() + "getPermission&objectApiName=" + objectApiName);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String b, String d) {
                Log.d("H5 ? 接口成功-------------------------", d);
                try {
                    JSONObject jsonObject = new JSONObject(d);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Boolean.valueOf yields true only for the text true in any case, so any other
                    // permission string counts as denied.
                    boolean aBoolean = Boolean.valueOf(data.getString("permission"));
                    if (!aBoolean) {
                        if ("Task".equals(objectApiName)) {
                            Utils.setFaceToast(getActivity(), getString(R.string.nopermission_task));
                        } else if ("Event".equals(objectApiName)) {
                            Utils.setFaceToast(getActivity(), getString(R.string.nopermission_event));
                        }
                        return;
                    }
                    if ("Task".equals(objectApiName)) {
                        setCreteHttp("rw");
                    } else if ("Event".equals(objectApiName)) {
                        setCreteHttp("sj");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleFailure(String error) {

            }
        });
    }

    /**
     * Asks checkIsApp whether creation is native. When istask is true, sj opens the new-event
     * screen and any other type opens the new-task screen; otherwise it falls back to a
     * record-type lookup for bef or bfa.
     */
    public void setCreteHttp(final String type) {

        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "checkIsApp");

        Log.d("判断原生和H5的 url-------------------------", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=getSelectValue");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<IsWebBean.Datasa>(IsWebBean.Datasa.class) {
            @Override
            public void handleSuccess(IsWebBean.Datasa datasa, String d) {
                Log.d("H5 ? 接口成功-------------------------", d);
                Gson gson = new Gson();
                // The raw response text is parsed again as IsWebBean, and only result.data.istask
                // decides the branch.
                IsWebBean result = gson.fromJson(d, IsWebBean.class);
                if (result.data.istask == true) {
                    if ("sj".equals(type)) {
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }

                } else {
                    if ("sj".equals(type)) {
                        setHttp("bef");
                    } else {
                        setHttp("bfa");
                    }

                }

            }

            @Override
            public void handleFailure(String error) {

            }
        });
    }

    /**
     * Passes the current time as clickTime. When caeid is set it is passed with caename, under the
     * MingCheng keys if it starts with 003 or 004 and under the XiangGuan keys otherwise.
     */
    public void setIntentEvent() {
        Intent intent = new Intent(getActivity(), NewEventActivity.class);
        Date date = new Date();
        intent.putExtra("clickTime", date);

        // 判断是否传值
        if (StringUtils.isNotEmpty(caeid)) {

            // A non-empty caeid must have at least three characters, or substring throws and no
            // screen opens.
            if ("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3))) {
                intent.putExtra("editMingChengName", caename);
                intent.putExtra("editMingChengId", caeid);
            } else {
                intent.putExtra("editXiangGuanName", caename);
                intent.putExtra("editXiangGuanId", caeid);
            }
        }

        startActivity(intent);
    }

    public void setIntentTask() {
        // Same routing as setIntentEvent without clickTime; any exception, such as a short caeid,
        // is swallowed and no screen opens.
        try {
            Intent intent = new Intent(getActivity(), NewTaskActivity.class);
            // 判断是否传值
            if (StringUtils.isNotEmpty(caeid)) {

                if ("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3))) {
                    intent.putExtra("editMingChengName", caename);
                    intent.putExtra("editMingChengId", caeid);
                } else {
                    intent.putExtra("editXiangGuanName", caename);
                    intent.putExtra("editXiangGuanId", caeid);
                }
            }
            startActivity(intent);
        } catch (Exception e) {

        }

    }

    /**
     * Opens the given URL in a web view with the same edit monitor as itemclick's web detail, on
     * the schedule refresh action.
     */
    public void newEvery(String url) {
        //编辑
        WebSyncDefaultProxy.MonitorParam monitorParam2 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save",}, 1,
                new String[]{"m=query"}, true, 2);
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        WebSyncDefaultProxy config = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule")
                .addMonitorParam(monitorParam2)
                .addHomeMonitor();
        intent.putExtra("callback", config);
        intent.putExtra("extra.url", url);
        startActivity(intent);
    }

    /**
     * Fetches the record types for prefix type, stores them in DataBean_x, then hands off to
     * createOtherObjects; exceptions from that step are only printed.
     */
    public void setHttp(final String type) {

        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjRecordTypeList");
        params.addBodyParameter("prefix", type);

        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> t, String d) {
                try {
                    DataBean_x = t;
                    createOtherObjects(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleFailure(String error) {

            }
        });
    }


    /**
     * Two or more record types open the picker with the list in the bundle under JLLX; fewer open
     * the create form directly.
     */
    private void createOtherObjects(String type) {
        // This static flag is shared by every instance and stays true after the first creation
        // attempt.
        isdaizhizhashicae = true;

        if (DataBean_x != null && DataBean_x.size() >= 2) {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("prefix", type);
            bundle.putString("objapiname", mEntityNameID);
            bundle.putString("caeid", caeid);
            bundle.putString("caename", caename);
            intent.putExtra("relationfieldid", relationFieldId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, CreateAndEditActivity.class);
            intent.putExtra("prefix", type);
            intent.putExtra("objapiname", mEntityNameID);
            intent.putExtra("caeid", caeid);
            intent.putExtra("caename", caename);
            intent.putExtra("relationfieldid", relationFieldId);
            // With exactly one record type its id is passed as RecordTypeID; with none or a null
            // list the extra is omitted.
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        }

    }
}
