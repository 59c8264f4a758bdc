/*
 * Shows one related list under a parent record's detail page and lets the user create related
 * records, import a phone contact, or attach files to the parent record. init reads the Bundle
 * built by getUniversalFragment, sets up the header buttons, the adapter and the click listeners,
 * and then calls refreshData, which fetches the related rows and turns each JSON row into display
 * strings plus one DataBeanmultiple in listdata. Create actions pass through getPermission, then
 * clicktext, AddFujian or getJurisdiction, and then setHttp, whose record-type list decides
 * between RecordtypeActivity and MasterSalveActivity. Picked or captured files come back through
 * onActivityResult and are sent by uploadFiles and bindFileId, and pending upload calls wait in
 * cancelableList so that onDestroy can cancel them.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.RefreshNumEvent;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MultipleNewAdapter;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.bean.RelatedPermissionBean;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.dialog.CommonDialog;
import com.zentario.mobile.dialog.FileEditDialog;
import com.zentario.mobile.dialog.FileSelectDialog;
import com.zentario.mobile.dialog.ReNameDialog;
import com.zentario.mobile.entity.DataBeanmultiple;
import com.zentario.mobile.entity.MultipleListmodel;
import com.zentario.mobile.entity.UploadFile;
import com.zentario.mobile.entity.UserJurisdictionEntity;
import com.zentario.mobile.entity.beau.BeauAboutListEntity;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.FileService;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.http.ProgressInterceptor;
import com.zentario.mobile.http.ProgressRequestListener;
import com.zentario.mobile.http.RetrofitCacheGlobal;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.CenterDialog;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.media.ui.MediaCameraCompat;
import com.zentario.mobile.util.media.ui.MediaFileActivity;
import com.zentario.mobile.util.media.ui.bean.FileItem;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.FileDownLoadActivity;
import com.zentario.mobile.view.activity.FliePreviewActivity;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.NewNotesActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.activity.RemarkInfoActivity;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.file.FileListSearchActivity;
import com.zentario.mobile.view.schedule.NewEventActivity;
import com.zentario.mobile.view.schedule.NewTaskActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.google.gson.Gson;
import com.huawei.hms.support.api.client.ResultCallback;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the scrollable child of a header scroll layout through getScrollableView, receives the
 * CenterDialog button clicks, and registers itself on EventEngine through the IEventLife register
 * and unRegister pair.
 */
public class UniversalRelatedFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer, CenterDialog.OnCenterItemClickListener, IEventLife {
    /**
     * Row list for the related records; it and noDataIcom swap visibility depending on whether the
     * latest listing or upload left any rows.
     */
    ListView listviewCreatmu;
    TextView noDataIcom;
    /**
     * First header button; for prefixes "003" and "004" it starts contact import, otherwise it
     * creates from the first menu entry.
     */
    TextView tongxunru;
    /**
     * Second header button; with a single menu it is the only create button, with two or more it
     * creates from the second entry.
     */
    TextView xinjian;
    /**
     * Attachment button, shown by initHeader only for a "bda" prefix whose single menu has
     * attachementType "attachment".
     */
    ImageView addFujian;
    LinearLayout ll_new;
    /**
     * Parent record id; it is sent with the permission queries, the related-list query, the
     * contact and create intents, and every file binding.
     */
    private String recordId;
    private String apiname;
    private String layoutId;
    private String relatedlistId;
    private String relationFieldId;
    private String recordname;
    private String mEntityNameID;
    /**
     * Set by initHeader to 0, 1 or 2 from the size of listurl, where 2 covers any size above one.
     */
    private int objMenulistsize;
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    private CenterDialog centerDialog;
    /**
     * Overwritten for every field while refreshData builds rows; true while the current field is
     * named "name", whose value then goes to the row title instead of the field lines.
     */
    private boolean isname = false;
    private String nametitle = "";
    private String idvalue = "";
    private MultipleNewAdapter mAdapter;
    /**
     * Field types whose display value is read from the "<field>ccname" key instead of the plain
     * field key; isTypeC compares against these case-insensitively.
     */
    private final String[] types = {"Y", "M", "R", "MR"};
    /**
     * Rows given to the adapter; refreshData clears and refills it from the server, while
     * uploadFiles puts temporary placeholder rows at index 0 so that upload progress can be drawn.
     */
    private List<DataBeanmultiple> listdata = new ArrayList<>();
    /**
     * Create menus passed in the arguments; the first entry becomes objMenu, and the first two
     * entries label the header buttons.
     */
    List<BeauInfoEntity.ObjMenu> listurl = new ArrayList<>();
    /**
     * Record types from the latest setHttp call; a size of two or more sends the user to
     * RecordtypeActivity to pick one, a smaller size goes straight to a form with the first id, if
     * there is one.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x = new ArrayList<>();
    /**
     * Sent to the server only when prefix equals "bda", and a value of "remark" or "attachment"
     * also makes init register an outside refresh hook.
     */
    private String attachementType = "";    //查询原生对象关联数据会返回备注和附件的专属字段

    /**
     * Related object label and id from the latest listing; the row click handler passes them to
     * BeauInfoActivity when the prefix matches none of the fixed names.
     */
    private String objApiNameTilte = "";  // 接口返回对象高级详情标题
    private String objApiNameId = "";  // 接口返回关联对象id
    /**
     * Copied from relationList.prefix only when listurl is non-empty, so with no menus it stays
     * the empty string and every prefix comparison below fails.
     */
    private String prefix = "";
    /**
     * Current create menu; clicktext and shouldSkipPermissionForXinjian move it to entry 0 or 1
     * when there are two or more menus, so it reflects the last button pressed.
     */
    BeauInfoEntity.ObjMenu objMenu = null;
    //对象名字
    private String nametitleForxiangqing = "";
    /**
     * Set to recordId each time refreshData runs.
     */
    public String returnid;
    BeauInfoEntity.ObjRelation relationList;
    /**
     * Taken from the latest listing; a file row opens FliePreviewActivity only while this is true.
     */
    private boolean previewconfiguration = false;
    /**
     * Request codes checked in onActivityResult, next to the literal 666 for the contact picker
     * and 1006 for the in-app file search.
     */
    private final int REQUEST_CODE_CAMERA = 10000;
    private final int REQUEST_CODE_PHOTO = 10001;
    private final int REQUEST_CODE_FILE = 10002;
    private final int REQUEST_WEB_FILE = 10003;
    private final int REQUEST_PREVIEW_FILE = 10004;
    /**
     * Made fresh by each takePhoto call and read back for REQUEST_CODE_CAMERA, so the captured
     * file is only found if this same instance still holds it.
     */
    private MediaCameraCompat cameraCompat;
    /**
     * Set by initHeader, which init runs before initAdapter, so the adapter gets the final value;
     * it also makes refreshData post an attachment count event.
     */
    private boolean isFujian = false;

    public UniversalRelatedFragment() {
    }

    /**
     * Upload calls still in flight, keyed by the display name up to its first dot, so "a.b.pdf"
     * uses the key "a"; two files with the same stem share one key and the later call replaces the
     * earlier. bindFileId reports success only once this map is empty.
     */
    private final HashMap<String, Call<?>> cancelableList = new HashMap<>();

    /**
     * Packs the relation fields and the serializable relation and menu objects into the arguments
     * read by init; data must be non-null, and listurl is cast to Serializable, so a list type
     * that is not Serializable throws ClassCastException here.
     */
    public static UniversalRelatedFragment getUniversalFragment(String mEntityNameID, String
            nametitleForxiangqing, String recordId, BeauInfoEntity.ObjRelation data, List<BeauInfoEntity.ObjMenu> listurl) {

        UniversalRelatedFragment universalRelatedFragment = new UniversalRelatedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mEntityNameID", mEntityNameID);
        bundle.putSerializable("nametitleForxiangqing", nametitleForxiangqing);  //对象名称
        bundle.putString("recordId", recordId);  //对象id
        //查询原生对象关联数据使用到的参数
        //relatedlistId: 关联关系id
        // layoutId：布局id
        // relationFieldId：关系字段id
        // attachementType：备注和附件专用字段
        bundle.putString("relatedlistId", data.relatedlistId);
        bundle.putString("layoutId", data.layoutId);
        bundle.putString("relationFieldId", data.relationFieldId);
        bundle.putString("attachementType", data.attachementType);
        bundle.putString("apiname", data.apiname);
        //点击跳转对象详情使用到的参数
        bundle.putSerializable("relationList", (Serializable) data);
        bundle.putSerializable("listurl", (Serializable) listurl);
        universalRelatedFragment.setArguments(bundle);
        return universalRelatedFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_multiple_list_fragment_layout;
    }

    @Override
    public void init() {
        if (getArguments() != null) {
            mEntityNameID = getArguments().getString("mEntityNameID");
            nametitleForxiangqing = getArguments().getString("nametitleForxiangqing");
            recordId = getArguments().getString("recordId");
            relatedlistId = getArguments().getString("relatedlistId");
            layoutId = getArguments().getString("layoutId");
            relationFieldId = getArguments().getString("relationFieldId");
            attachementType = getArguments().getString("attachementType");
            apiname = getArguments().getString("apiname");
            relationList = (BeauInfoEntity.ObjRelation) getArguments().getSerializable("relationList");
            listurl = (List<BeauInfoEntity.ObjMenu>) getArguments().getSerializable("listurl");

            // With an empty listurl, objMenu stays null and prefix stays "", so the header falls
            // into its zero-menu branch.
            if (listurl.size() > 0) {
                objMenu = listurl.get(0);
                prefix = relationList.prefix;
            }
        }
        register();
        initHeader();
        initAdapter();
        refreshData();
        addListener();
        // Confirmation dialog whose cancel and sure buttons come back to OnCenterItemClick.
        centerDialog = new CenterDialog(mContext, R.layout.dialog_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        centerDialog.setOnCenterItemClickListener(this);

        // Remark and attachment tabs register a hook under their type key; when it fires, it
        // restores the tab's attachementType, asks for fresh reference counts and reloads this
        // list.
        if ("remark".equals(attachementType)) {
            BeauInfoRequestInterface.getInstance().addBeauInfoOtherRefrence(
                    new BeauInfoRequestInterface.BeauInfoOtherRefrence() {
                        @Override
                        public void otherrefrence() {
                            attachementType = "remark";
                            BeauInfoRequestInterface.getInstance().getBeauInfoRefNum();
                            refreshData();
                        }
                    },
                    "remark");
        } else if ("attachment".equals(attachementType)) {

            BeauInfoRequestInterface.getInstance().addBeauInfoOtherRefrence(
                    new BeauInfoRequestInterface.BeauInfoOtherRefrence() {
                        @Override
                        public void otherrefrence() {
                            attachementType = "attachment";
                            BeauInfoRequestInterface.getInstance().getBeauInfoRefNum();
                            refreshData();
                        }
                    },
                    "attachment");
        }
    }

    /**
     * Chooses which header buttons show. For prefixes "003" and "004", both show only if any menu
     * has isCreateButton "true". Any other prefix goes by the number of menus: none hides
     * everything, one shows a single button, and two or more show both with the first two
     * relationNames, so a third menu is never offered.
     */
    private void initHeader() {
        if ("003".equals(prefix) || "004".equals(prefix)) {
            boolean b = false;
            if (listurl.size() > 0) {
                for (int i = 0; i < listurl.size(); i++) {
                    // isCreateButton is compared as the text "true", so a null or "TRUE" value
                    // does not count.
                    if (TextUtils.equals("true", listurl.get(i).isCreateButton)) {
                        b = true;
                        break;
                    }
                }
            }
            if (b) {
                tongxunru.setVisibility(View.VISIBLE);
                ll_new.setVisibility(View.VISIBLE);
            } else {
                tongxunru.setVisibility(View.GONE);
                ll_new.setVisibility(View.GONE);
            }
        } else {
            tongxunru.setVisibility(View.GONE);
            if ("028".equals(relationList.prefix)) {
                tongxunru.setVisibility(View.GONE); //此处设置隐藏不再显示
                xinjian.setVisibility(View.GONE);  //此处设置隐藏不再显示
            }

            if (listurl.size() == 1) {
                ll_new.setVisibility(View.VISIBLE);

                objMenulistsize = 1;
                // A menu flagged as a create button gets the generic new-record label; any other
                // menu shows its own relation name.
                if (TextUtils.equals("true", listurl.get(0).isCreateButton)) {
                    xinjian.setText(R.string.xinjian);
                } else {
                    xinjian.setText(listurl.get(0).relationName);
                }
                // Under a "bda" prefix, an attachment menu swaps the text button for the
                // attachment icon and marks this tab as the attachment tab.
                if (prefix.startsWith("bda")) {
                    //附件
                    if ("attachment".equals(listurl.get(0).attachementType)) {
                        addFujian.setVisibility(View.VISIBLE);
                        xinjian.setVisibility(View.GONE);
                        isFujian = true;
                    } else {
                        xinjian.setText(listurl.get(0).relationName);
                    }
                }
            } else if (listurl.size() == 0) {
                objMenulistsize = 0;
                xinjian.setVisibility(View.GONE); //此处设置隐藏不再显示
                tongxunru.setVisibility(View.GONE); //此处设置隐藏不再显示
                ll_new.setVisibility(View.GONE);
            } else {
                tongxunru.setVisibility(View.VISIBLE);
                ll_new.setVisibility(View.VISIBLE);
                objMenulistsize = 2;
                tongxunru.setText(listurl.get(0).relationName);
                xinjian.setText(listurl.get(1).relationName);
            }

        }
    }

    /**
     * Wires the buttons to the create flows. Each path either calls clicktext directly, when
     * shouldSkipPermissionForXinjian says the target is the web create page, or first asks the
     * server through getPermission with a tag that names where to go afterwards.
     */
    private void addListener() {
        if ("003".equals(prefix) || "004".equals(prefix)) {
            // For contact and lead prefixes the first button always goes through the server check
            // and then getJurisdiction for contact import.
            tongxunru.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPermission("tongxunlu");
                }
            });
        } else {
            tongxunru.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shouldSkipPermissionForXinjian(0)) {
                        clicktext("diyige");
                    } else {
                        getPermission("diyige");
                    }

                }
            });
        }
        // Only menu counts of exactly one or two act here; the empty tag passed to getPermission
        // ends in clicktext("dierge") on every branch there.
        xinjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listurl.size() == 1) {
                    if (shouldSkipPermissionForXinjian(0)) {
                        clicktext("diyige");
                    } else {
                        getPermission("");
                    }


                } else if (listurl.size() == 2) {
                    if (shouldSkipPermissionForXinjian(1)) {
                        clicktext("dierge");
                    } else {
                        getPermission("");
                    }
                }
            }
        });
        // Attachments always ask the related-list permission first; AddFujian then chooses the
        // picker dialog or the web page.
        addFujian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPermission("fujian");
            }
        });
    }

    /**
     * When the current org id equals one of the four listed values, or CApplication.is132 is set,
     * a native picker dialog offers the camera, the gallery, the system document picker or in-app
     * file search. Otherwise objMenu.relationUrl opens in a web view for REQUEST_WEB_FILE, and an
     * OK result only reloads the list.
     */
    public void AddFujian() {
        if ("org20215d4811afdfx8c".equals(RunTimeManager.getInstance().getOrgId())
                || "exorg20221074268prod".equals(RunTimeManager.getInstance().getOrgId())
                || "exorg20221278596test".equals(RunTimeManager.getInstance().getOrgId())
                || "org846d0a8ed52b13384".equals(RunTimeManager.getInstance().getOrgId())
                || CApplication.is132) {
            final FileSelectDialog fileSelectDialog = new FileSelectDialog(getContext(), true);
            fileSelectDialog.show();
            fileSelectDialog.setFileSelectListener(new FileSelectDialog.FileSelectListener() {
                @Override
                public void shoot() {
                    takePhoto();
                }

                @Override
                public void selectPhoto() {
                    // The tip toast is shown only while PermissionX explains a denied request, and
                    // it is cancelled in the result callback whether or not the permissions were
                    // granted.
                    ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
                    PermissionX.init(UniversalRelatedFragment.this)
                            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .onBeforeRequestExplain((scope, deniedList) -> {
                                toast.show();
                                scope.showRequestAgain(deniedList);
                            }).onForwardToSettings((scope, deniedList) -> {
                                scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                            }).request((allGranted, grantedList, deniedList) -> {
                                toast.cancel();
                                if (allGranted) {
                                    // Selected images come back under REQUEST_CODE_PHOTO in the
                                    // "extra_result_selection" list.
                                    MediaFileActivity.startActivityResult(UniversalRelatedFragment.this, 10, REQUEST_CODE_PHOTO);
                                }
                            });
                }

                @Override
                public void selectFile() {
                    ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
                    PermissionX.init(UniversalRelatedFragment.this)
                            .permissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Manifest.permission.MANAGE_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .onBeforeRequestExplain((scope, deniedList) -> {
                                toast.show();
                                scope.showRequestAgain(deniedList);
                            }).onForwardToSettings((scope, deniedList) -> {
                                scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                            }).request((allGranted, grantedList, deniedList) -> {
                                toast.cancel();
                                if (allGranted) {
                                    // ACTION_OPEN_DOCUMENT with the openable category and any MIME
                                    // type returns only a data Uri, which the REQUEST_CODE_FILE
                                    // branch turns into a FileItem.
                                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent.setType("*/*");
                                    startActivityForResult(intent, REQUEST_CODE_FILE);
                                }
                            });
                }

                @Override
                public void selectZentarioFile() {
                    // The search activity answers under request code 1006 with the FileId,
                    // FileType, FileName, FileDatilId and FileSize extras.
                    Intent intent = new Intent(getActivity(), FileListSearchActivity.class);
                    startActivityForResult(intent, 1006);
                }

                @Override
                public void closeDialog() {

                }
            });

        } else {
            if (objMenu.relationUrl != null) {
                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                intent.putExtra("extra.url", UrlManager.getManager().getCreatxianggUrl(objMenu.relationUrl.toString()));
                intent.putExtra("from", "beauinfo");
                startActivityForResult(intent, REQUEST_WEB_FILE);
            }
        }
    }

    /**
     * Asks the queryPermissionOfRelatedList service whether the user may add to this relation. The
     * tag routes the follow-up: "fujian" goes to AddFujian, "tongxunlu" to getJurisdiction,
     * "diyige" to clicktext("diyige"), and any other text to clicktext("dierge").
     */
    public void getPermission(String isfujian) { //判断新建权限
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("recordId", recordId);
        requestParams.addBodyParameter("prefix", relationList.prefix);
        requestParams.addBodyParameter("serviceName", "queryPermissionOfRelatedList");
        requestParams.addBodyParameter("fieldId", relationFieldId);
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String result, String json) {
                Gson gson = new Gson();
                RelatedPermissionBean relatedPermissionBean = gson.fromJson(json, RelatedPermissionBean.class);

                // An allowed answer runs the follow-up. A refusal shows a locked-record toast when
                // isLocked is set, with its own text for attachments, and a no-permission toast
                // otherwise. A successful result with null data does nothing.
                if (relatedPermissionBean != null && relatedPermissionBean.isResult()) {
                    if (relatedPermissionBean.getData() != null) {
                        if (relatedPermissionBean.getData().isAdd()) {
                            if ("fujian".equals(isfujian)) { //是否是附件
                                AddFujian();
                            } else if ("tongxunlu".equals(isfujian)) {
                                getJurisdiction();
                            } else {
                                if ("diyige".equals(isfujian)) {
                                    clicktext("diyige");
                                } else {
                                    clicktext("dierge");
                                }
                            }
                        } else {
                            if (relatedPermissionBean.getData().isLocked()) {
                                //数据锁定
                                if ("fujian".equals(isfujian)) { //是否是附件
                                    faildToast(getString(R.string.fujian_suoding));
                                } else {
                                    faildToast(getActivity().getString(R.string.jilusuoding));
                                }

                            } else {
                                faildToast(getActivity().getString(R.string.quanxian_contact));
                            }
                        }
                    }
                } else {
                    if ("fujian".equals(isfujian)) { //是否是附件
                        AddFujian();
                    } else if ("tongxunlu".equals(isfujian)) {
                        getJurisdiction();
                    } else {
                        clicktext("diyige".equals(isfujian) ? "diyige" : "dierge");
                    }
                }
            }

            @Override
            public void handleFailure(String result) {
                if ("fujian".equals(isfujian)) { //是否是附件
                    AddFujian();
                } else if ("tongxunlu".equals(isfujian)) {
                    getJurisdiction();
                } else {
                    clicktext("diyige".equals(isfujian) ? "diyige" : "dierge");
                }
            }
        });
    }

    /**
     * Shows a centred toast with the given text, or the default request message when the text is
     * null or empty; 3000 is passed to ToastUtil.Indefinite.
     */
    public void faildToast(String s) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
        TextView t = inflate.findViewById(R.id.white_crying_face_titles);

        if (TextUtils.isEmpty(s)) {
            t.setText(mContext.getResources().getString(R.string.myqingqiu));
        } else {
            t.setText(s);
        }
        new ToastUtil(getActivity(), inflate, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
    }

    /**
     * Needs camera and storage access; the capture intent is sent through the new
     * MediaCameraCompat so that onActivityResult can read the file back from the same object.
     */
    private void takePhoto() {
        cameraCompat = new MediaCameraCompat();
        ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_camera_write), -1);
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    toast.show();
                    scope.showRequestAgain(deniedList);
                }).onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                }).request((allGranted, grantedList, deniedList) -> {
                    toast.cancel();
                    if (allGranted) {
                        cameraCompat.dispatchCaptureIntent(this, REQUEST_CODE_CAMERA);
                    }
                });
    }

    /**
     * Checks object rights for prefix with getObjectPermissionByPrefix. Only when both query and
     * add are true does it take the three characters after "obj=" in the menu url and load that
     * object's record types with the "lianxiren" marker, which leads to
     * clickImportFromContactBook. A url containing "obj=abc&x" gives "abc".
     */
    private void getJurisdiction() { //判断导入权限
        String url = UrlManager.getInterfaceUrl();
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        requestParams.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<String>(String.class) {

            @Override
            public void handleSuccess(String result, String json) {

                Gson gson = new Gson();
                UserJurisdictionEntity userJurisdictionEntity = gson.fromJson(json, UserJurisdictionEntity.class);
                // A false result shows the no-add-permission toast; a true result without both
                // rights does nothing, and a failed request does nothing either.
                if (!userJurisdictionEntity.result) {
                    toast_crying("quanxian");
                } else {
                    UserJurisdictionEntity.JurisdictionBean data = userJurisdictionEntity.data;
                    if (data.query && data.add) {
                        if (objMenu.relationUrl != null) {
                            String s = objMenu.relationUrl.toString();
                            setHttp(s.substring(s.indexOf("obj=") + 4, s.indexOf("obj=") + 7), "lianxiren");
                        }
                    }
                }
            }

            @Override
            public void handleFailure(String result) {
            }
        });
    }


    //弹出弹窗
    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.dialog_sure:
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);
                getActivity().finish();
                break;
            case R.id.dialog_cancel:
                break;
            default:
                break;
        }
    }

    /**
     * With contact access granted, fewer than two record types open the system contact picker
     * under code 666. Two or more open RecordtypeActivity with the type list and the "drlxr"
     * marker, so the user picks a record type instead of a contact.
     */
    private void clickImportFromContactBook() {
        ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_read_contacts), -1);
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_CONTACTS)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    toast.show();
                    scope.showRequestAgain(deniedList);
                }).onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                }).request((allGranted, grantedList, deniedList) -> {
                    toast.cancel();
                    if (allGranted) {
                        if (DataBean_x.size() < 2) {
                            Uri uri = ContactsContract.Contacts.CONTENT_URI;
                            Intent intent = new Intent(Intent.ACTION_PICK, uri);
                            startActivityForResult(intent, 666);
                        }
                        else {
                            Intent intent = new Intent(mContext, RecordtypeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                            bundle.putString("mRecordId", "");
                            bundle.putString("caeid", recordId);
                            bundle.putString("apiname", apiname);
                            bundle.putString("MURL", UrlManager.getManager().getNewRecordUrl(prefix));
                            bundle.putString("caename", nametitleForxiangqing);
                            bundle.putString("objapiname", mEntityNameID);
                            bundle.putString("relationfieldid", relationFieldId);
                            bundle.putString("from", "xiangguanxiang");
                            bundle.putString("drlxr", "drlxr");
                            bundle.putString("prefix", prefix);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reads the picked contact's display name with all spaces removed, then scans its phone
        // rows and keeps the last number found, also without spaces; a contact with no phone rows
        // gets an empty phone.
        if (resultCode == Activity.RESULT_OK && requestCode == 666) {
            ContentResolver resolver = getActivity().getContentResolver();
            Uri contactData = intent.getData();
            Cursor cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);

            if (cursor == null) {
                return;
            }
            cursor.moveToFirst();

            String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)).replaceAll(" ", "");
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            String phone = null;
            Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
            while (phones.moveToNext()) {
                phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                phone = phone.replaceAll(" ", "");
            }
            phones.close();
            cursor.close();
            if (phone == null) {
                phone = "";
            }

            String relationUrl = "";
            if (objMenu.relationUrl != null) {
                relationUrl = objMenu.relationUrl.toString();
            }
            String dz = "";
            // An 11-character number goes under "shouji" when the menu url contains "obj=003" and
            // under "phone" otherwise, while any other length goes under "dianhua". For example
            // "123 4567 8901" shrinks to 11 characters and takes the first route.
            if (phone.length() == 11) {
                dz = UrlManager.getManager().addReturnUrl(relationUrl) + "&name=" + Uri.encode(username) + (relationUrl.contains("obj=003") ? "&shouji=" + Uri.encode(phone) : "&phone=" + Uri.encode(phone));

            } else {
                dz = UrlManager.getManager().addReturnUrl(relationUrl) + "&name=" + Uri.encode(username) + "&dianhua=" + Uri.encode(phone);
            }
            // 判断当前环境为H5插件还是原生
            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                Intent intent2 = new Intent(mContext, CloudWebViewActivity.class);
                intent2.putExtra("extra.url", dz);
                intent2.putExtra("daoruurl", relationUrl);
                WebSyncDefaultProxy.MonitorParam param1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
                intent2.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                        .addMonitorParam(param1).addHomeMonitor());
                startActivity(intent2);
            } else {
                Intent intent2 = new Intent(mContext, MasterSalveActivity.class);
                intent2.putExtra("prefix", prefix);
                intent2.putExtra("name", username);
                intent2.putExtra("apiname", apiname);
                intent2.putExtra("dianhua", phone);
                intent2.putExtra("caeid", recordId);
                intent2.putExtra("caename", nametitleForxiangqing);
                intent2.putExtra("from", "xiangguanxiang");
                intent2.putExtra("objapiname", mEntityNameID);
                intent2.putExtra("relationfieldid", relationFieldId);
                if (DataBean_x != null && DataBean_x.size() > 0)
                    intent2.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                startActivity(intent2);
            }


        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // The camera result holds no data; the file path comes from the cameraCompat that
            // started the capture.
            FileItem fileItem = cameraCompat.getFileItem();
            List<FileItem> fileItems = new ArrayList<>();
            fileItems.add(fileItem);
            uploadFiles(fileItems);

        } else if (requestCode == REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK) {
            // A missing selection list reaches uploadFiles as null, which returns at once.
            ArrayList<FileItem> fileItems = intent.getParcelableArrayListExtra("extra_result_selection");
            uploadFiles(fileItems);

        } else if (requestCode == REQUEST_CODE_FILE && resultCode == Activity.RESULT_OK) {
            // The document picker sends no selection list, so one FileItem is built from the Uri.
            // A file scheme gives its path directly, other schemes go through ImageUtil, and a
            // null result falls back to the decoded encoded path. The suffix follows the last dot,
            // so "report.v2.pdf" gives "pdf".
            ArrayList<FileItem> fileItems = intent.getParcelableArrayListExtra("extra_result_selection");
            if (ListUtils.isEmpty(fileItems)) {
                fileItems = new ArrayList<>();
                Uri uri = intent.getData();
                String path = "";
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    path = uri.getPath();
                } else {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        path = ImageUtil.getPath(getActivity(), uri);
                    } else {
                        path = ImageUtil.getRealPathFromURI(uri, getActivity());
                    }
                }
                if (path == null) {
                    path = uri.getEncodedPath();
                    if (path != null) {
                        path = Uri.decode(path);
                    }
                }
                File file = new File(path);
                String suffix = "";
                if (file.getName().contains(".")) {
                    int bl = file.getName().lastIndexOf(".") + 1;
                    suffix = file.getName().substring(bl, file.getName().length());
                }
                FileItem fileItem = null;
                try {
                    // The document Uri goes into the item so that uploadFiles takes the multipart
                    // branch, and any exception from the constructor is rethrown unchecked.
                    fileItem = new FileItem("", suffix, file.getName(), file.length() + "", 0L, 0L, 0L, uri);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                fileItems.add(fileItem);
            }
            uploadFiles(fileItems);
        } else if (requestCode == REQUEST_WEB_FILE && resultCode == Activity.RESULT_OK) {
            refreshData();
        } else if (requestCode == REQUEST_PREVIEW_FILE && resultCode == Activity.RESULT_OK) {
            refreshData();
        } else if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {
            // Files chosen by the in-app search pass null where the picker branch passes a Uri,
            // aiming at the branch of uploadFiles that binds an existing file by its ids.
            String id = intent.getStringExtra("FileId");
            String name = intent.getStringExtra("FileType");
            String fileName = intent.getStringExtra("FileName");
            String fileDatilId = intent.getStringExtra("FileDatilId");
            String displaySize = intent.getStringExtra("FileSize");
            FileItem fileItem = new FileItem(id, name, fileName, displaySize, 0L, 0L, 0L, null,
                    fileDatilId);
            List<FileItem> fileItems = new ArrayList<>();
            fileItems.add(fileItem);
            uploadFiles(fileItems);
        }
    }

    /**
     * Handles each item on its own. An item with a content Uri is uploaded as multipart with a
     * placeholder row, and its binding follows in onResponse. An item without one is bound at once
     * from its stored ids. An item whose Uri has no resolvable path is skipped silently and gets
     * no row.
     */
    private void uploadFiles(List<FileItem> fileItems) {
        if (fileItems == null)
            return;
        for (FileItem fileItem : fileItems) {
            DataBeanmultiple beanmultiple = new DataBeanmultiple();
            // The suffix keeps the dot and starts at the first dot, so "a.b.pdf" gives ".b.pdf",
            // while a name without a dot gives an empty suffix.
            int bl = fileItem.displayName.contains(".") ? fileItem.displayName.indexOf(".") : fileItem.displayName.length();
            beanmultiple.fileSuffix = fileItem.displayName.substring(bl);
            beanmultiple.size = String.valueOf(fileItem.size);
            beanmultiple.name = fileItem.displayName;
            if (fileItem.getContentUri() != null) {
                if (fileItem.getContentPath(getContext()) == null) {
                    continue;
                }
                File file = new File(fileItem.getContentPath(getContext()));
                MultipartBody.Builder multipartbody = new MultipartBody.Builder().setType(MultipartBody.FORM);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The placeholder goes in at the top before the request starts, so progress
                // updates have a row to draw on; the next refreshData clears it.
                listdata.add(0, beanmultiple);
                multipartbody.addFormDataPart("file", file.getName(), requestBody);
                // The "data" part tells the server the file name, the real byte length and the
                // record id; the other keys are sent empty, apart from isFromEmail, which is "0".
                HashMap<String, String> fmap = new HashMap<>();
                fmap.put("fileName", fileItem.displayName);
                fmap.put("fileSize", String.valueOf(file.length()));
                fmap.put("groupid", "");
                fmap.put("libid", "");
                fmap.put("parentid", "");
                fmap.put("functionSource", "");
                fmap.put("isFromEmail", "0");
                fmap.put("functionSource", "");
                fmap.put("recordId", recordId);
                RequestBody body = RequestBody.create(JsonUtil.toJson(fmap), MediaType.parse("text/plain; charset=UTF-8"));
                multipartbody.addFormDataPart("data", null, body);
                List<MultipartBody.Part> parts = multipartbody.build().parts();
                Call<JsonObject<UploadFile>> call = RetrofitCacheGlobal.getRetrofitCache().newBuilder()
                        .addInterceptor(new ProgressInterceptor(new ProgressRequestListener() {
                            @Override
                            public void onRequestLoading(long contentLength, long bytesWritten) {
                                beanmultiple.progress = String.valueOf(bytesWritten);
                                beanmultiple.total = String.valueOf(contentLength);
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onResponseLoading(long contentLength, long bytesRead) {
                            }
                        }))
                        .build().createService(FileService.class).uploadFile(parts);
                call.enqueue(new Callback<JsonObject<UploadFile>>() {
                    @Override
                    public void onResponse(Call<JsonObject<UploadFile>> call, Response<JsonObject<UploadFile>> response) {
                        int bl = fileItem.displayName.contains(".") ? fileItem.displayName.indexOf(".") : fileItem.displayName.length();
                        cancelableList.remove(fileItem.displayName.substring(0, bl));
                        if ((response.body() == null || !response.body().isSuccess())) {
                            cancelableList.remove(fileItem.displayName.substring(0, bl));
                            showCenterToast(getString(R.string.file_save_fail));
                            refreshData();
                            return;
                        }
                        JsonObject<UploadFile> body = response.body();
                        if (body.isSuccess()) {
                            UploadFile data = body.getData();
                            if (data != null) {
                                data.recordid = recordId;
                            }
                            List<UploadFile> list = new ArrayList<>();
                            list.add(data);
                            String json = JsonUtil.toJson(list);
                            bindFileId(json);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<UploadFile>> call, Throwable t) {
                        int bl = fileItem.displayName.contains(".") ? fileItem.displayName.indexOf(".") : fileItem.displayName.length();
                        cancelableList.remove(fileItem.displayName.substring(0, bl));
                        if (isAdded()) {
                            showCenterToast(getString(R.string.file_save_fail));
                            refreshData();
                        }
                    }
                });
                // Stored after enqueue: Retrofit on Android posts the callbacks to the main thread
                // later, so the key is in place before either callback can remove it.
                cancelableList.put(fileItem.displayName.substring(0, bl), call);
                mAdapter.listData(listdata);
                mAdapter.notifyDataSetChanged();
                // The empty-state swap is rechecked even though a row was just added, because
                // listdata may have been empty before.
                if (ListUtils.isEmpty(listdata)) {
                    noDataIcom.setVisibility(View.VISIBLE);
                    listviewCreatmu.setVisibility(View.GONE);
                } else {
                    noDataIcom.setVisibility(View.GONE);
                    listviewCreatmu.setVisibility(View.VISIBLE);
                }

            } else {
                // No bytes are sent for an existing file; its stored ids, type and size are bound
                // to the record directly.
                UploadFile uploadFile = new UploadFile();
                uploadFile.recordid = recordId;
                uploadFile.name = fileItem.displayName;
                uploadFile.fileContentId = fileItem.extra;
                uploadFile.type = fileItem.mimeType;
                uploadFile.fileinfoid = fileItem.id;
                uploadFile.filesize = fileItem.size;
                List<UploadFile> list = new ArrayList<>();
                list.add(uploadFile);
                String json = JsonUtil.toJson(list);
                bindFileId(json);
            }
        }
    }

    /**
     * Binds the uploaded-file JSON to the record through the upload service. A missing or failed
     * body shows the failure toast, while a network failure also reloads. Success is reported and
     * the list reloaded only when no uploads are pending, so with two files the first binding
     * stays silent if the second upload is still running.
     */
    private void bindFileId(String json) {
        CCData.INSTANCE.getUpLoadFileService().bindFile(RequestBody.create(CCData.INSTANCE.getMediaType(), json)).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if ((response.body() == null || !response.body().isSuccess())) {
                    showCenterToast(getString(R.string.file_save_fail));
                    return;
                }
                if (cancelableList.isEmpty()) {
                    showCenterToast(getString(R.string.file_save_success));
                    refreshData();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                showCenterToast(getString(R.string.file_save_fail));
                refreshData();
            }
        });
    }

    /**
     * Shows the crying-face toast with the no-add-permission text for "quanxian" or the network
     * text for "nullnet"; any other key leaves the layout's own text.
     */
    private void toast_crying(String s) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView t = (TextView) inflate.findViewById(R.id.white_crying_face_titles);
        if ("quanxian".equals(s)) {
            t.setText(R.string.no_permissionadd);
        } else if ("nullnet".equals(s)) {
            t.setText(R.string.wangluoyc);
        }
        new ToastUtil(mContext, inflate, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
    }

    /**
     * Runs the create action for a button tag. Task and event prefixes skip the menus and go to
     * isWebView: "bbd" maps "diyige" to Task and "dierge" to Event, "bef" always means Event, and
     * "bfa" always means Task. Other prefixes use the selected menu: a remark menu opens note
     * creation, a url with "obj=" in native mode loads that object's record types, and everything
     * else opens the web create page, except for "003" and "004", which load record types for the
     * prefix.
     */
    public void clicktext(String s) {
        //新建任务或者事件得情况
        if (prefix.startsWith("bbd")) { //任务对象
            if ("diyige".equals(s)) { //任务
                isWebView("Task");
            } else if ("dierge".equals(s)) { //事件
                isWebView("Event");
            }
            return;
        } else if (prefix.startsWith("bef")) { //事件对象
            isWebView("Event");
            return;
        } else if (prefix.startsWith("bfa")) { //任务
            isWebView("Task");
            return;
        }

        //新建或者导入   判断是否走H5
        if (!ListUtils.isEmpty(listurl)) {
            if (listurl.size() > 1) {
                if ("diyige".equals(s)) {
                    objMenu = listurl.get(0);
                } else {
                    objMenu = listurl.get(1);
                }
            }
        }
        String url = "";
        if (objMenu.relationUrl != null) {
            url = objMenu.relationUrl.toString();
        }
        if ("remark".equals(objMenu.attachementType)) {
            Intent intent = new Intent(mContext, NewNotesActivity.class);
            intent.putExtra("recordId", recordId);
            startActivity(intent);
        } else if (url.contains("obj=") && !RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
            // The three characters after "obj=" are used as the object prefix, so "...obj=abc&x=1"
            // gives "abc".
            String s1 = url.substring(url.indexOf("obj=") + 4, url.indexOf("obj=") + 7);
            setHttp(s1, "");
        } else {
            if (!"003".equals(prefix) && !"004".equals(prefix)) {
                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                intent.putExtra("extra.url", UrlManager.getManager().getCreatxianggUrl(url));
                // The web page is opened with a proxy that watches for save, query and remark urls
                // and sends the same refresh action as the contact import page.
                WebSyncDefaultProxy.MonitorParam param1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
                intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                        .addMonitorParam(param1).addHomeMonitor());
                intent.putExtra("from", "beauinfo");
                startActivity(intent);
            } else {
                setHttp(prefix, "");
            }
        }
    }

    /**
     * Returns true only when clicktext would end on the web create page: the prefix is not a task
     * or event prefix, the menu is not a remark, the url does not lead to native record types, and
     * the prefix is neither "003" nor "004". Those clicks skip the server permission check. Like
     * clicktext, it moves objMenu to the chosen entry first.
     */
    private boolean shouldSkipPermissionForXinjian(int index) {
        if (prefix != null && (prefix.startsWith("bbd") || prefix.startsWith("bef") || prefix.startsWith("bfa"))) {
            return false;
        }
        if (!ListUtils.isEmpty(listurl) && listurl.size() > 1) {
            if (index == 0) {
                objMenu = listurl.get(0);
            } else if (index == 1) {
                objMenu = listurl.get(1);
            }
        }
        // A null objMenu gives an empty url and a null attachment type, so only the prefix test
        // below decides.
        String url = (objMenu != null && objMenu.relationUrl != null) ? objMenu.relationUrl.toString() : "";
        if ("remark".equals(objMenu != null ? objMenu.attachementType : null)) {
            return false;
        }
        if (url.contains("obj=") && !RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
            return false;
        }
        return !("003".equals(prefix) || "004".equals(prefix));
    }


    /**
     * Asks the getPermission service whether the user may add Task or Event records. A
     * "permission" value of "true", compared without case through Boolean.valueOf, goes on to
     * setCreteHttp with "rw" or "sj". Any other value shows the matching no-permission face toast.
     * Malformed JSON is only printed, and a failed request does nothing.
     */
    public void isWebView(String Xinjian) {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "getPermission");
        requestParams.addBodyParameter("operationType", "add");
        requestParams.addBodyParameter("objectApiName", Xinjian);
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<String>(String.class) {

            @Override
            public void handleSuccess(String t, String result) {
                try {
                    JSONObject jsonArr = new JSONObject(result);
                    JSONObject jsonObj = jsonArr.getJSONObject("data");
                    String data = jsonObj.getString("permission");
                    Boolean Quanxian = Boolean.valueOf(data);
                    if (Quanxian) {
                        if ("Task".equals(Xinjian)) {
                            setCreteHttp("rw");
                        } else if ("Event".equals(Xinjian)) {
                            setCreteHttp("sj");
                        }
                    } else {
                        if ("Task".equals(Xinjian)) {
                            Utils.setFaceToast(getActivity(), getString(R.string.nopermission_task));
                        } else if ("Event".equals(Xinjian)) {
                            Utils.setFaceToast(getActivity(), getString(R.string.nopermission_event));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String t) {

            }
        });

    }

    /**
     * Calls checkIsApp to choose the form type. A true istask opens the native NewEventActivity
     * for "sj" or NewTaskActivity for anything else. A false one loads record types for "bef" or
     * "bfa" through setHttp, which ends in createOtherObjects.
     */
    public void setCreteHttp(String sj) {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "checkIsApp");
        LogUtils.d("判断原生和H5的 url-------------------------", UrlManager.getInterfaceUrl() + "?serviceName=getSelectValue");
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<IsWebBean.Datasa>(IsWebBean.Datasa.class) {
            @Override
            public void handleSuccess(IsWebBean.Datasa t, String result) {
                LogUtils.d("H5 ? 接口成功-------------------------", result);
                Gson gson = new Gson();
                IsWebBean isWebbean = gson.fromJson(result, IsWebBean.class);
                Boolean Quanxian = isWebbean.data.istask;
                if (Quanxian) {
                    if ("sj".equals(sj)) {
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(sj)) {
                        setHttp("bef", "");
                    } else {
                        setHttp("bfa", "");
                    }
                }
            }

            @Override
            public void handleFailure(String result) {
            }
        });
    }

    /**
     * Loads the record types for the given prefix into DataBean_x, which the next step reads. The
     * "lianxiren" marker continues to contact import, and any other marker creates a related
     * record of that prefix. Exceptions in the follow-up are printed and swallowed, and a failed
     * request does nothing.
     */
    public void setHttp(String tab, String lai) {
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "getObjRecordTypeList");
        requestParams.addBodyParameter("prefix", tab);
        HttpXutil.postHttp(requestParams, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> datalist, String result) {
                try {
                    DataBean_x = datalist;
                    if ("lianxiren".equals(lai)) {
                        clickImportFromContactBook();
                    } else {
                        createOtherObjects(tab);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String result) {

            }
        });
    }

    /**
     * Opens the native event form with the current time. A parent id starting with "003" or "004"
     * fills the editMingCheng extras, and any other id fills the editXiangGuan extras.
     */
    public void setIntentEvent() {
        Intent intent = new Intent(getActivity(), NewEventActivity.class);
        intent.putExtra("clickTime", new Date());
        if (StringUtils.isNotEmpty(recordId)) {
            if ("003".equals(recordId.substring(0, 3)) || "004".equals(recordId.substring(0, 3))) {
                intent.putExtra("editMingChengName", nametitleForxiangqing);
                intent.putExtra("editMingChengId", recordId);
            } else {
                intent.putExtra("editXiangGuanName", nametitleForxiangqing);
                intent.putExtra("editXiangGuanId", recordId);
            }
        }
        startActivity(intent);
    }

    public void setIntentTask() {
        // Same prefill rule as setIntentEvent, but any exception, such as from a parent id shorter
        // than three characters, is swallowed and no form opens.
        try {
            Intent intent = new Intent(getActivity(), NewTaskActivity.class);
            if (StringUtils.isNotEmpty(recordId)) {
                if ("003".equals(recordId.substring(0, 3)) || "004".equals(recordId.substring(0, 3))) {
                    intent.putExtra("editMingChengName", nametitleForxiangqing);
                    intent.putExtra("editMingChengId", recordId);
                } else {
                    intent.putExtra("editXiangGuanName", nametitleForxiangqing);
                    intent.putExtra("editXiangGuanId", recordId);
                }
            }

            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 新建关联数据对象
     *
     * @param tab 对象前缀
     */
    private void createOtherObjects(String tab) {
        // Two or more record types send the user to RecordtypeActivity to choose one. Otherwise
        // MasterSalveActivity opens at once, with the single type id when exactly one exists and
        // with no type id when the list is empty or null. relationfieldid is set on the intent
        // itself, but putExtras merges the bundle into the same extras.
        if (DataBean_x != null && DataBean_x.size() >= 2) {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("from", "xiangguanxiang");
            bundle.putString("prefix", tab);
            bundle.putString("MURL", UrlManager.getManager().getNewRecordUrl(tab));
            bundle.putString("objapiname", mEntityNameID);
            bundle.putString("caeid", recordId);
            bundle.putString("caename", nametitleForxiangqing);
            bundle.putString("apiname", apiname);
            intent.putExtra("relationfieldid", relationFieldId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", tab);
            intent.putExtra("objapiname", mEntityNameID);
            intent.putExtra("apiname", apiname);
            intent.putExtra("from", "xiangguanxiang");
            intent.putExtra("caeid", recordId);
            intent.putExtra("caename", nametitleForxiangqing);
            intent.putExtra("relationfieldid", relationFieldId);
            if (DataBean_x != null && DataBean_x.size() > 0)
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            startActivity(intent);
        }
    }


    @Override
    public View getScrollableView() {
        // The header scroll helper reads this list's scroll position when deciding whether the
        // header may scroll.
        return listviewCreatmu;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }

    /**
     * The adapter's second argument is false for "ocr" and "opt" tabs. A tap on a row acts by
     * prefix. Exactly "bbd" (with objMenu set) opens event details for ids starting "bef", task
     * details for ids starting "bfa", and the generic detail page for other ids. "bda" opens a
     * note, a preview, a web page or a download. Any other prefix opens the related record's
     * detail page, except for "ocr" and "opt", where taps do nothing.
     */
    private void initAdapter() {
        mAdapter = new MultipleNewAdapter(mContext, !shouldInterP());
        mAdapter.isFujian(isFujian);
        listviewCreatmu.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new MultipleNewAdapter.OnClickListener() {

            @Override
            public void onClick(int position) {
                String beautee_id = listdata.get(position).id;
                if (objMenu != null && "bbd".equals(prefix)) {
                    //判断beautee_id前三位，如果是bef的话就走事件详情，如果是BFA的话就走任务详情，剩下的走H5详情
                    if (beautee_id != null && beautee_id.length() > 3 && beautee_id.substring(0, 3).equals("bef")) {
                        SjAndRwDetailActivity.StartSjAndRw(getActivity(), 1, beautee_id);
                    } else if (beautee_id != null && beautee_id.length() > 3 && beautee_id.substring(0, 3).equals("bfa")) {
                        SjAndRwDetailActivity.StartSjAndRw(getActivity(), 2, beautee_id);
                    } else {
                        Intent intent_one = new Intent(mContext, BeauInfoActivity.class);
                        intent_one.putExtra("web", beautee_id);
                        startActivity(intent_one);
                    }
                } else if (prefix != null && "bda".equals(prefix)) {
                    String attachementType = StringUtils.isNotEmpty(listdata.get(position).bftype) ? listdata.get(position).bftype : "";
                    if ("remark".equals(attachementType)) {//备注详情
                        Intent intent = new Intent(mContext, RemarkInfoActivity.class);
                        intent.putExtra("detailid", beautee_id);
                        intent.putExtra("recordId", recordId);
                        startActivity(intent);
                    } else {
                        // A file row opens the previewer only when it has a preview url, preview
                        // is switched on for the list, and its flage is the text "true"; an empty
                        // flage opens the web detail page, and any other flage downloads the file.
                        if (!TextUtils.isEmpty(listdata.get(position).previewurl) && previewconfiguration && "true".equals(listdata.get(position).flage)) {

                            Intent intent = new Intent(mContext, FliePreviewActivity.class);
                            intent.putExtra("previewurl", listdata.get(position).previewurl);
                            intent.putExtra("name", listdata.get(position).name);
                            intent.putExtra("fileType", listdata.get(position).fileSuffix);
                            intent.putExtra("fileSize", listdata.get(position).size);
                            intent.putExtra("fujianid", listdata.get(position).id);
                            intent.putExtra("type", 2);
                            startActivityForResult(intent, REQUEST_PREVIEW_FILE);
                        } else {
                            if (TextUtils.isEmpty(listdata.get(position).flage)) {
                                Intent intent2 = new Intent(mContext, CloudWebViewActivity.class);

                                intent2.putExtra("tag", "beizhu");
                                intent2.putExtra("tags", "zentario");
                                intent2.putExtra("extra.url", UrlManager.getManager().getTaskOrScheduleDetailUrl1(beautee_id));
                                // The detail page gets three url monitors on the schedule refresh
                                // action; the third has isCallBack switched off.
                                WebSyncDefaultProxy.MonitorParam param2 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=delete"}, 1, new String[]{"taskcondition=today", "m=list&objid=task", "eventcondition=today"}, true, 1);
                                WebSyncDefaultProxy.MonitorParam param1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);
                                WebSyncDefaultProxy.MonitorParam param3 = new WebSyncDefaultProxy.MonitorParam(new String[]{"taskcondition=today", "eventcondition=today"}, 1, new String[]{"taskcondition=today", "eventcondition=today"}, true, 1);
                                param3.isCallBack = false;
                                intent2.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule")
                                        .addMonitorParam(param2).addMonitorParam(param1).addMonitorParam(param3).addHomeMonitor());
                                startActivity(intent2);
                            } else {
                                downLoadFile(beautee_id, listdata.get(position).name, listdata.get(position).fileSuffix, listdata.get(position).size);
                            }
                        }

                    }
                } else {
                    //进入关联对象详情
                    BeauInfoActivity inatance = BeauInfoActivity.inatance;
                    Intent intent = new Intent(mContext, BeauInfoActivity.class);
                    intent.putExtra("beau.name", TextUtils.isEmpty(objApiNameTilte) ? "" : objApiNameTilte);
                    intent.putExtra("beau.id", beautee_id);
                    // The intent is already built, but "ocr" and "opt" tabs return before it is
                    // started.
                    if (shouldInterP()) return;
                    // The fixed prefixes "001" to "004" and "bda" map to known api names without
                    // case; any other prefix uses the relation object id from the latest listing.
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
                    } else {
                        intent.putExtra("beau.nameid",
                                !TextUtils.isEmpty(objApiNameId) ? objApiNameId : "");
                    }
                    startActivity(intent);
                }
            }
        });
        // A long press on any row offers rename, download and delete; each action first asks
        // checkPermission, and the follow-up runs only if that calls back.
        mAdapter.setOnLongClickListener(new MultipleNewAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position) {
                DataBeanmultiple dataBean = listdata.get(position);
                FileEditDialog fileEditDialog = new FileEditDialog(getContext());
                fileEditDialog.show();
                fileEditDialog.setFileSelectListener(new FileEditDialog.FileEditListener() {
                    @Override
                    public void reName() {
                        checkPermission(dataBean.id, "rename", new ResultCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean isAllow) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", dataBean.id);
                                bundle.putString("fileSuffix", dataBean.fileSuffix);
                                bundle.putString("name", dataBean.name);
                                ReNameDialog reNameDialog = ReNameDialog.createDialog(bundle);
                                reNameDialog.show(getChildFragmentManager());
                                reNameDialog.setListener(new ReNameDialog.CommonBtnListener() {
                                    @Override
                                    public void cancel() {

                                    }

                                    @Override
                                    public void confirm(String s) {
                                        showCenterToast(getString(R.string.file_rename_success));
                                        dataBean.name = s;
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void download() {
                        checkPermission(dataBean.id, "download", new ResultCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean isAllow) {
                                downLoadFile(dataBean.id, dataBean.name, dataBean.fileSuffix, dataBean.size);
                            }
                        });
                    }

                    @Override
                    public void delete() {
                        checkPermission(dataBean.id, "delete", new ResultCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean isAllow) {
                                Bundle bundle = new Bundle();
                                bundle.putString("content", getString(R.string.file_delete_file) + "?");
                                CommonDialog commonDialog = CommonDialog.createDialog(bundle);
                                commonDialog.show(getChildFragmentManager());
                                commonDialog.setListener(new CommonDialog.CommonBtnListener() {
                                    @Override
                                    public void cancel() {

                                    }

                                    @Override
                                    public void confirm() {
                                        // Delete is sent with isConfirmDel "false"; the list
                                        // reloads only when the server reports success.
                                        deleteFile(dataBean.id, "false");
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Posts the file id and action type to attachmentPermissions. The callback gets true when the
     * body succeeds with data "true", when the body is null, and when the request fails. A body
     * that refuses shows its returnInfo, and the callback is never called, so the action stops
     * there.
     */
    private void  checkPermission(String id, String type, ResultCallback<Boolean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
        CCData.INSTANCE.getUpLoadFileService().attachmentPermissions(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (callback != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess() && "true".equals(String.valueOf(response.body().getData()))) {
                            callback.onResult(true);
                        } else {
                            showCenterToast(response.body().getReturnInfo());
                        }
                    } else {
                        callback.onResult(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
    }

    /**
     * Opens the download screen with the file's title, id, suffix and size, marked as an
     * attachment.
     */
    private void downLoadFile(String id, String name, String fileSuffix, String size) {
        Intent intent = new Intent(getContext(), FileDownLoadActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("id", id);
        intent.putExtra("fileSuffix", fileSuffix);
        intent.putExtra("size", size);
        intent.putExtra("isfujian",true);
        startActivity(intent);
    }

    /**
     * Deletes one attachment record. Success shows the deleted toast and reloads, an unsuccessful
     * body shows its returnInfo, and a network failure does nothing.
     */
    private void deleteFile(String id, String isConfirmDel) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("objectApi", "Attachement");
        map.put("isConfirmDel", isConfirmDel);
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
        CCData.INSTANCE.getCCWSService().deleteFile(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    showCenterToast(getString(R.string.filedelete));
                    refreshData();
                } else if (response.body() != null) {
                    showCenterToast(response.body().getReturnInfo());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * True only for the exact prefixes "ocr" and "opt"; it turns off the adapter flag and row
     * navigation for those tabs.
     */
    private boolean shouldInterP(){
        return StringUtils.equals("ocr",prefix)||StringUtils.equals("opt",prefix);
    }

    /**
     * 查询原生对象关联数据，进行列表展示
     */
    private void refreshData() {
        com.google.gson.JsonObject params = new com.google.gson.JsonObject();
        params.addProperty("layoutId", layoutId);
        params.addProperty("recordId", recordId);
        params.addProperty("relatedlistId", relatedlistId);
        params.addProperty("isMobile", true);
        returnid = recordId;
        if (StringUtils.equalsIgnoreCase(prefix, "bda")) {  //备注和附件
            params.addProperty("attachementType", attachementType);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "getRelationDataByRelationId");
        map.put("data", JsonUtil.toJson(params));
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call,
                                   Response<JsonObject<Object>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    MultipleListmodel data = (MultipleListmodel) JsonUtil.fromJson(response.body()
                            .getData(), MultipleListmodel.class);
                    List<StringBuffer> list = new ArrayList<>();
                    List<Map<String, String>> listFileds = new ArrayList<>();
                    List<StringBuffer> listname = new ArrayList<>();
                    List<com.google.gson.JsonObject> relationData = data.getRelationData();
                    List<com.google.gson.JsonObject> relationFieldList = data.getRelationFieldList();

                    List<BeauAboutListEntity.relationDataBean> labels = new ArrayList<>();
                    List<StringBuffer> listId = new ArrayList<>();

                    previewconfiguration = data.previewconfiguration;

                    // The attachment tab posts its row count under the relation name on every
                    // successful load, including 0, so the tab count follows the list.
                    if (isFujian && relationList != null) {
                        //附件更新附件数量
                        EventEngine.post(new RefreshNumEvent(relationList.relationName, String.valueOf(relationData != null ? relationData.size() : 0)));
                    }
                    //设置关联对象id，使得能够跳转点击跳转beautee监管数据
                    objApiNameId = data.relationObjId;
                    //设置关联对象名称，使得能够跳转点击跳转beautee监管数据
                    objApiNameTilte = data.relationObjLabel;
                    // For "ocr" the server's field list is replaced with three fixed fields, in
                    // the order isdefault, contactname, rolename, all of type "S".
                    if (prefix != null && StringUtils.equals("ocr", prefix)) { //使用固定的字段列表
                        relationFieldList = new ArrayList<>();
                        com.google.gson.JsonObject jsonObjectName = new com.google.gson.JsonObject();
                        jsonObjectName.addProperty("name", "rolename");
                        jsonObjectName.addProperty("label", "角色");
                        jsonObjectName.addProperty("type", "S");

                        com.google.gson.JsonObject jsonObjectName2 = new com.google.gson.JsonObject();
                        jsonObjectName2.addProperty("name", "contactname");
                        jsonObjectName2.addProperty("label", "名称");
                        jsonObjectName2.addProperty("type", "S");

                        com.google.gson.JsonObject jsonObjectName3 = new com.google.gson.JsonObject();
                        jsonObjectName3.addProperty("name", "isdefault");
                        jsonObjectName3.addProperty("label", "主要负责人");
                        jsonObjectName3.addProperty("type", "S");

                        relationFieldList.add(jsonObjectName3);
                        relationFieldList.add(jsonObjectName2);
                        relationFieldList.add(jsonObjectName);
                    }


                    if (listdata.size() > 0) {
                        listdata.clear();
                    }
                    // An empty result shows the placeholder and returns before the adapter setters
                    // run.
                    if (ListUtils.isEmpty(relationData)) {
                        if (noDataIcom != null) {
                            noDataIcom.setVisibility(View.VISIBLE);
                            if (noDataIcom != null) {
                                listviewCreatmu.setVisibility(View.GONE);
                            }
                        }
                        return;
                    }
                    noDataIcom.setVisibility(View.GONE);
                    listviewCreatmu.setVisibility(View.VISIBLE);
                    //设置字段列表信息（名称和值）
                    for (com.google.gson.JsonObject stringS : relationData) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (com.google.gson.JsonObject jsonJson : relationFieldList) {
                            String name = jsonJson.get("name").getAsString();
                            String type = jsonJson.get("type").getAsString();

                            if ("name".equals(name)||"FL".equals(type) || "IMG".equals(type)) {
                            } else {
                                String value = jsonJson.get("name").getAsString() + "分割数据";
                                stringBuffer.append(value);
                            }
                        }
                        listId.add(stringBuffer);
                    }

                    //设置标题的对象
                    for (com.google.gson.JsonObject stringS : relationData) {
                        // Each row is parsed into a label bean, and a null result adds an empty
                        // bean, so labels keeps one entry per row.
                        BeauAboutListEntity.relationDataBean o = new Gson().fromJson(stringS, BeauAboutListEntity.relationDataBean.class);
                        if (o != null) {
                            BeauAboutListEntity.relationDataBean o1 = new Gson().fromJson(stringS, BeauAboutListEntity.relationDataBean.class);
                            labels.add(o1);
                        } else {
                            BeauAboutListEntity.relationDataBean o1 = new BeauAboutListEntity.relationDataBean();
                            labels.add(o1);
                        }
                    }

                    // For each row, the visible fields are joined as "label/:value" plus the
                    // separator, while the value of the "name" field goes to the title buffer. For
                    // example field phone, labelled Phone, with value 555 gives "Phone/:555分割数据".
                    // Each row also adds a label-to-type map to listFileds.
                    for (com.google.gson.JsonObject stringS : relationData) {
                        StringBuffer stringBuffer = new StringBuffer();
                        StringBuffer sbname = new StringBuffer();
                        StringBuffer idname = new StringBuffer();
                        if (relationFieldList.size() > 0) {
                            HashMap<String, String> map = new HashMap<>();
                            for (com.google.gson.JsonObject jsonJson : relationFieldList) {

                                String tp = jsonJson.get("type").getAsString();
                                if ("FL".equals(tp)||"IMG".equals(tp)) {

                                } else {
                                    String label = jsonJson.get("label").getAsString();
                                    map.put(label, tp);
                                    String f_id = jsonJson.get("name").getAsString();
                                    if ("name".equals(f_id)) {
                                        isname = true;
                                        mAdapter.setIsname(isname);
                                    } else {
                                        isname = false;
                                    }
                                    // For types Y, M, R and MR the shown value is read from the
                                    // field name plus "ccname", so field owner of type R reads
                                    // "ownerccname".
                                    if (isTypeC(jsonJson.get("type").getAsString())) {
                                        f_id += "ccname";
                                    }
                                    boolean bl = stringS.get(f_id) == null;

                                    try {
                                        // For "ocr", "1" and "0" become yes and no labels. A
                                        // missing value throws inside the try, so that field is
                                        // skipped instead of shown as "-".
                                        if (prefix != null && StringUtils.equals("ocr", prefix)) {
                                            if (StringUtils.equals("1", stringS.get(f_id).getAsString())) {
                                                String ocrLabel = label + "/:是";
                                                stringBuffer.append(ocrLabel + "分割数据");
                                                continue;
                                            } else if (StringUtils.equals("0", stringS.get(f_id).getAsString())) {
                                                String ocrLabel = label + "/:否";
                                                stringBuffer.append(ocrLabel + "分割数据");
                                                continue;
                                            }
                                        }
                                        // Outside "ocr", a missing value is shown as "-". Any
                                        // value that cannot be read as a string throws, and the
                                        // field is skipped through the catch.
                                        if (!isname) {
                                            label = label + "/:" + (bl ? "-" : stringS.get(f_id).getAsString());
                                            stringBuffer.append(label + "分割数据");

                                        } else {
                                            nametitle = bl ? "-" : stringS.get(f_id).getAsString();
                                            sbname.append(nametitle);
                                        }

                                    } catch (Exception e) {
                                        continue;
                                    }
                                }

                            }
                            listFileds.add(map);
                        }

                        // The row id is read outside the try, so every row must carry "id".
                        idvalue = stringS.get("id").getAsString();//存  id
                        DataBeanmultiple c = new DataBeanmultiple();
                        c.id = idvalue;
                        // The file fields fall back across several server key spellings in order,
                        // for example fileSuffix, then suffix, then file_suffix, and any missing
                        // one becomes an empty string.
                        try {
                            if (stringS.get("attachtypeOrig")!=null) {
                                c.bftype = stringS.get("attachtypeOrig").getAsString();
                            } else {
                                c.bftype = "";
                            }
                            if (stringS.get("fileSuffix") != null) {
                                c.fileSuffix = stringS.get("fileSuffix").getAsString();
                            }else if (stringS.get("suffix") != null) {
                                c.fileSuffix = stringS.get("suffix").getAsString();
                            } else if (stringS.get("file_suffix") != null) {
                                c.fileSuffix = stringS.get("file_suffix").getAsString();
                            } else { c.fileSuffix = "";}
                            if (stringS.get("fileContentId") != null) {
                                c.fileContentId = stringS.get("fileContentId").getAsString();
                            } else { c.fileContentId = "";}
                            if (stringS.get("previewurl") != null) {
                                c.previewurl = stringS.get("previewurl").getAsString();
                            } else {c.previewurl = "";}

                            if (stringS.get("flage") != null) {
                                c.flage = stringS.get("flage").getAsString();
                            } else {c.flage = "";}

                            if (stringS.get("name") != null) {
                                c.name = stringS.get("name").getAsString();
                            }else if (stringS.get("fileName") != null) {
                                c.name = stringS.get("fileName").getAsString();
                            } else if (stringS.get("file_name") != null) {
                                c.name = stringS.get("file_name").getAsString();
                            }
                            else { c.name = "";}
                            if (stringS.get("createdate") != null) {
                                c.createdate = stringS.get("createdate").getAsString();
                            } else { c.createdate = "";}
                            if (stringS.get("fileSize") != null) {
                                c.size = stringS.get("fileSize").getAsString();
                            } else if (stringS.get("file_size") != null) {
                                c.size = stringS.get("file_size").getAsString();
                            } else if (stringS.get("attachementsize") != null) {
                                c.size = stringS.get("attachementsize").getAsString();
                            } else {
                                c.size = "";
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        listdata.add(c);
                        // A row with no visible fields falls back to "name", the separator and the
                        // id; if "name" is missing, the buffer keeps what was appended before the
                        // exception.
                        if (stringBuffer.length() > 0) {
                            list.add(stringBuffer);
                        } else {
                            try {
                                stringBuffer.append(stringS.get("name").getAsString()+"分割数据");
                                stringBuffer.append(stringS.get("id").getAsString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            list.add(stringBuffer);
                        }

                        // Titles are added only for rows that had a "name" field, so listname can
                        // be shorter than the row list.
                        if (sbname.length() > 0) {
                            listname.add(sbname);
                        }

                    }

                    // The adapter gets the parallel lists built above, one entry per row, except
                    // listname, which may be shorter.
                    mAdapter.setname(listname);
                    mAdapter.setListId(listId);
                    mAdapter.setLabelList(labels); //设置标题的对象
                    mAdapter.listData(listdata);
                    mAdapter.changeData(list, listFileds);
                } else {
                    // A failed result shows the server's returnInfo only when there is one.
                    if (response.body() != null && !TextUtils.isEmpty(response.body()
                            .getReturnInfo())) {
                        showCenterToast(response.body().getReturnInfo());
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // getString needs an attached fragment, so a reply that arrives after detach shows
                // nothing.
                if (isAdded()) {
                    showCenterToast(getString(R.string.Network_error));
                }

            }
        });
    }


    /**
     * 判断字段类型是否需要读取ccname显示值
     */
    private boolean isTypeC(String type) {
        for (String s : types) {
            if (StringUtils.equalsIgnoreCase(s, type)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void register() {
        // Adds this fragment to EventEngine; unRegister removes it again.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!cancelableList.isEmpty()) {
            for (Map.Entry<String, Call<?>> entry : cancelableList.entrySet()) {
                entry.getValue().cancel();
            }
        }
    }

    public void setXinjian(String xinjian) {
    }
}
