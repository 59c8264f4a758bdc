package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.GPSCountryLocation;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.asr.AsrRecognizerService;
import com.zentario.mobile.bean.ChaZhaoSalveBean;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.MasterSalveBean;
import com.zentario.mobile.bean.SearchForData;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.EyeSeachDialog;
import com.zentario.mobile.dialog.SpeechToTextDialog;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.AmapListBean;
import com.zentario.mobile.model.GuanJSelectBean;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.UtilsDate;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ForbidEmojiEditText;
import com.zentario.mobile.widget.FuWenBenEdittext;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The layout comes from getLayoutId, and the group views are built in init. Every later call
 * (onclickRight, the getters, onActivityResult) depends on the maps that init and createItemView
 * fill.
 */
public class BaseSalveFragment extends BaseFragment {
    /**
     * Per group session id, the field name to value map that onclickRight turns into one JSON
     * object. createItemView seeds it (belongtoid, id, default list values), pickers write into it
     * through onActivityResult, and isDone in check mode copies the typed values in. A group
     * missing here makes searchMapList.get(tagview).put throw a NullPointerException, so a group
     * must be registered before any picker in it can return.
     */
    private Map<String, Map<String, String>> searchMapList = new HashMap<>();
    /**
     * Delete button of each group, keyed by session id. It is removed together with the group's
     * other entries.
     */
    private Map<String, TextView> shanchumap_tv = new HashMap<>();
    /**
     * Session ids in the same order as the group views inside addview_ll. Deleting a group looks
     * up its index here and removes the child view at that same index, so every add or remove must
     * change both in step.
     */
    List<String> listpos = new ArrayList<>();
    /**
     * Expanded flag per group, true when the group is built. Clicking a group's title flips it and
     * shows or hides that group's field container.
     */
    private Map<String, Boolean> isshowmap = new HashMap<>();
    /**
     * Container that holds one salve_zu_item view per group, in the order of listpos.
     */
    LinearLayout addview_ll;
    private TextView creatnewzu;
    /**
     * Field view that the last picker was opened for. onActivityResult writes the picked label
     * into it, and the single-select result also uses it to find which field was picked by
     * comparing view identity.
     */
    private TextView mTextView;
    /**
     * Set when a list picker was opened with options filtered by a controlling field, and cleared
     * when it was opened with the full option list. The multi-select result reads it to choose
     * between deflangval/val and label/value of the returned options.
     */
    public boolean isyilai = false;
    /**
     * onclickRight resets the flag to 1 after it reports an error, so each save attempt starts
     * unflagged.
     */
    public int baocuntag = 1;//判断输入是否正确，为-1则不允许保存数据
    /**
     * Number of groups to build, as text. It starts as SalveData.linenums and is replaced by the
     * record count when record data is present. init parses it with Integer.valueOf, so it must
     * hold digits.
     */
    String linenum;
    MasterSalveBean.MasterSalveDate SalveData;
    List<MasterSalveBean.FieldListMaster> listdata = new ArrayList<>();//数据是普通数据
    List<MasterSalveBean.FieldListMaster> listdatareadonly = new ArrayList<>();//数据是只读的
    /**
     * GetDependData sends it as objId. When it is empty the first three characters of recordID are
     * sent instead.
     */
    String prefix;//当前对象的标识
    /**
     * The four rule lists below are filled by jiexidata from JSON arrays in SalveData before any
     * group is built, and are shared by all groups.
     */
    private List<CreateAndEditBean.dependContainerModel> dependContain = new ArrayList<>();
    private List<CreateAndEditBean.controlContainerModel> controlContainer1 = new ArrayList<>();
    private List<CreateAndEditBean.fieldListItem> fieldList = new ArrayList<>();
    private List<CreateAndEditBean.fieldReltaionItem> fieldReltaion = new ArrayList<>();
    private List<CreateAndEditBean.lookupListModel> lookupListx = new ArrayList<>();
    private List<CreateAndEditBean.jsonmsgModel> jsonmsg = new ArrayList<>();
    /**
     * Session id of the group the current picker or lookup belongs to. onActivityResult, isDone in
     * fill mode and SetReturnvalue use it to choose which group's maps to change.
     */
    private String tagview;
    /**
     * Id of the parent record. When it is empty the screen is creating a new parent, which presets
     * belongtoid for some prefixes and makes every group editable regardless of isEdit.
     */
    String recordID;
    /**
     * Each list holds one ViewValue per field that produced a view, in field order. Fields of
     * types that build no view are absent, so lookups by field id or name can miss.
     */
    private Map<String, List<CreateAndEditFragment.ViewValue>> viewMapList = new HashMap<>();//创建变成编辑获取数据展示view的列表
    private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();
    /**
     * Name of the field the current picker targets, used as the key in searchMapList and for
     * SetReturnvalue.
     */
    private String sessionfieldname;
    private String AlldataObj = "";
    private AMapLocation lastDBLocation;
    /**
     * Raised when a group is added and lowered when one is removed; a new group's title uses it as
     * its number.
     */
    int shijinum;//这个是从第一条到第？条的数量
    /**
     * Performs the server delete for groups that belong to a saved record.
     */
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * Reassigned for each group built. Each group's click listener is set right after the
     * assignment, so every listener is attached to its own group's button.
     */
    private TextView shanchu_sessction;
    private JSONObject object = new JSONObject();

    /**
     * @param singleData 子母表数据
     * @param recordid   父对象的ID
     * @param object     对象
     * @return
     */
    public static BaseSalveFragment getBaseSalveFragment(MasterSalveBean.MasterSalveDate singleData, String recordid, Object object) {
        // Packs the factory arguments into the Bundle that init reads back under the keys
        // recordid, object and data.
        BaseSalveFragment fragment = new BaseSalveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("recordid", recordid);
        // Only the toString text of object is kept, so object must not be null.
        bundle.putString("object", object.toString());
        bundle.putSerializable("data", singleData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 查找带值
     */
    private void chazhaodaizhi(String Returnvalue, String SessionNmae) {
        // For each field relation and each lookup expression, finds the expressions of the form
        // "source,target" whose source matches both the relation's apiName and the field name that
        // just changed, and requests the related value for each. For example, the expression
        // "accountid,phone", the relation apiName "AccountId" and the field name "accountid" all
        // match once lower-cased, so GetDependData runs with that expression.
        for (int j = 0; j < fieldReltaion.size(); j++) {
            for (int i = 0; i < fieldList.size(); i++) {
                // When editing an existing record, an expression whose iscover is "false" is
                // skipped, so values already stored are not replaced.
                if (StringUtils.isNotEmpty(recordID) && "false".equals(fieldList.get(i).iscover)) {

                } else {
                    String sql = fieldList.get(i).expression;
                    if (TextUtils.isEmpty(sql)) {
                        // The return leaves the whole method, not just this expression, so later
                        // expressions and relations are not scanned once an empty expression is
                        // met.
                        return;
                    }
                    String[] str2 = null;
                    if (!sql.contains(",") || TextUtils.isEmpty(SessionNmae)) {

                        // An expression without a comma, or an empty field name, also ends the
                        // whole scan.
                        return;
                    }
                    str2 = sql.split(",");
                    // All three names are compared in lower case, so the match ignores case.
                    if (str2.length > 1 && StringUtils.isNotEmpty(fieldReltaion.get(j).apiName) && !TextUtils.isEmpty(str2[0]) && fieldReltaion.get(j).apiName.toLowerCase().equals(str2[0].toLowerCase()) && SessionNmae.toLowerCase().equals(str2[0].toLowerCase())) {
                        // The id of the lookup field is passed along, so the reply lands on that
                        // field in the group tagview names at request time.
                        GetDependData(Returnvalue, fieldList.get(i).id, sql);
                    }
                }

            }
        }

    }


    /**
     * Asks for confirmation before deleting a group that was loaded from a saved record; the group
     * is removed from the screen only after the server delete succeeds.
     */
    public void showDeleteDialog(Map<String, Object> mapdata, String sessionid) {
        BackTrueDialog backTrueDialog = new BackTrueDialog(getActivity(),
                R.style.DialogLoadingTheme);
        backTrueDialog.show();
        backTrueDialog.setTextTitle(getString(R.string.shanchutanchuang));
        backTrueDialog.SetTureText(mContext.getResources().getString(R.string.queding));

        backTrueDialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void leftBt() {

            }

            @Override
            public void rightBt() {
                // The record id is read from the group's record map and cast to String, and an
                // empty prefix is passed to the presenter.
                deleteRecord((String) mapdata.get("id"), "",  sessionid);
                backTrueDialog.dismiss();

            }
        });

    }

    //根据控制带值的条件存储数据
    private void GetDependData(final String userid, String id, String sql) {
        // Posts a queryRelatedField request that sends the lookup's picked id as relatedId and the
        // expression, and asks the server for the value to copy into the dependent field.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryRelatedField");
        params.addBodyParameter("relatedId", userid);
        if (StringUtils.isEmpty(prefix)) {
            // Needs recordID to be at least three characters long when prefix is empty.
            params.addBodyParameter("objId", recordID.substring(0, 3));
        } else {
            params.addBodyParameter("objId", prefix);
        }
        params.addBodyParameter("expression", sql);
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=queryRelatedField&relatedId=" + userid + "&objId=" + prefix + "&expression=" + sql);

        // The field id and group id are captured when the request is sent, because tagview can
        // change when another picker is opened while the request is in flight.
        final String id_return = id;
        final String tag_return = tagview;
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<SearchForData.SearchForDataItem>(SearchForData.SearchForDataItem.class) {
            @Override
            public void handleSuccess(SearchForData.SearchForDataItem data, String message) {
                // A null reply leaves the fields unchanged.
                if (data != null) {

                    if (data != null) {

                        String fieldvalueid = data.fieldValueid;

                        // Concatenating with "" turns a null fieldValue into the text "null", so
                        // the value handed to isDone is never null and isDone always runs in fill
                        // mode here.
                        String fieldvalue = data.fieldValue + "";

                        // tagview is switched to the captured group only for the isDone call and
                        // restored afterwards, so the reply fills the requesting group without
                        // disturbing a picker opened meanwhile.
                        String lastTag = tagview;
                        tagview = tag_return;
                        // Argument order matters: the display text goes in as yilaiID, the target
                        // field id as controlID, and the related record id as value, which
                        // lookup-type fields store.
                        isDone(fieldvalue, id_return, fieldvalueid);
                        tagview = lastTag;

                    }
                }
            }

            // A failed request is ignored, so the dependent field keeps its current value.
            @Override
            public void handleFailure(String errorMsg) {

            }
        });

    }

    /**
     * Flags the whole screen as invalid and paints the view's background with the error drawable.
     * The flag stays set until onclickRight reports it.
     */
    private void changeRed(TextView textView) {
        baocuntag = -1;
        textView.setBackgroundResource(R.drawable.bitianmeitian);
    }

    //查询是否必填、只读、值
    public void isDone(String yilaiID, String controlID, String value) {
        // Returns at once when no group has been built.
        if (viewMapList.isEmpty()) return;
        Iterator<Map.Entry<String, List<CreateAndEditFragment.ViewValue>>> iterator = viewMapList.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<CreateAndEditFragment.ViewValue>> entry = iterator.next();
            if (ListUtils.isEmpty(entry.getValue())) {
                continue;
            } else {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    CreateAndEditFragment.ViewValue viewValues = entry.getValue().get(i);
                    // The two fixed field ids are tested in a separate if, not as part of the
                    // else-if chain below, so the same entry is also tested against the type
                    // branches that follow.
                    if ("ffe2014000032890C8YA".equals(entry.getValue().get(i).fieldPropertyID)
                            || "ffe4102000032890C8YA".equals(entry.getValue().get(i).fieldPropertyID)) {
                        ForbidEmojiEditText edittext = viewValues.viewvalue.findViewById(R.id.type_s_inpute);
                        if (yilaiID != null) {
                            if (controlID != null && controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                edittext.setText(yilaiID);
                                // In fill mode the text is written to the view and also stored in
                                // the group's submit map under the field name.
                                searchMapList.get(tagview).put(entry.getValue().get(i).name, yilaiID);
                            }
                        } else {
                            String content = edittext.getText().toString().trim();
                            // In check mode an empty required value turns the field red; any other
                            // value, including an empty optional one, is stored.
                            if (StringUtils.isEmpty(content) && "1".equals(entry.getValue().get(i).isRequired)) {
                                changeRed(edittext);
                            } else {
                                searchMapList.get(entry.getKey()).put(viewValues.name, content);
                            }
                        }
                    }

                    // Social link fields: the text is stored only when it contains the matching
                    // site's domain text.
                    if ("ffe20181023twitter".equals(viewValues.fieldPropertyID)
                            || "ffe20181024twitter".equals(viewValues.fieldPropertyID)
                            || "ffe20181025twitter".equals(viewValues.fieldPropertyID)
                            || "ffe20181023facebook".equals(viewValues.fieldPropertyID)
                            || "ffe20181024facebook".equals(viewValues.fieldPropertyID)
                            || "ffe20181025facebook".equals(viewValues.fieldPropertyID)
                            || "ffe20181023linkedin".equals(viewValues.fieldPropertyID)
                            || "ffe20181024linkedin".equals(viewValues.fieldPropertyID)
                            || "ffe20181025linkedin".equals(viewValues.fieldPropertyID)) {
                        ForbidEmojiEditText edittext = viewValues.viewvalue.findViewById(R.id.type_s_inpute);
                        String content = edittext.getText().toString();
                        // For this first site group, an empty required field is red, text
                        // containing the domain is stored, an empty field whose row is hidden is
                        // left alone, and other non-empty text in a visible row is red. For
                        // example, "abc" in a visible row turns red, while a full profile link
                        // containing the domain is stored.
                        if (("ffe20181023twitter".equals(viewValues.fieldPropertyID)
                                || "ffe20181024twitter".equals(viewValues.fieldPropertyID)
                                || "ffe20181025twitter".equals(viewValues.fieldPropertyID)) && content != null) {
                            if (StringUtils.isEmpty(content) && "1".equals(entry.getValue().get(i).isRequired)) {
                                changeRed(edittext);
                            } else if (content.contains("twitter.com") && !"".equals(content)) {
                                searchMapList.get(entry.getKey()).put(viewValues.name, content);
                            } else if ("".equals(content) && entry.getValue().get(i).ll_item.getVisibility() == View.GONE) {

                            } else if (!"".equals(content) && entry.getValue().get(i).ll_item.getVisibility() == View.VISIBLE) {
                                changeRed(edittext);
                            }
                        }
                        // Same checks as the branch above for the second site group; empty
                        // optional text is not stored.
                        if (("ffe20181023facebook".equals(viewValues.fieldPropertyID)
                                || "ffe20181024facebook".equals(viewValues.fieldPropertyID)
                                || "ffe20181025facebook".equals(viewValues.fieldPropertyID)) && content != null) {
                            if (StringUtils.isEmpty(content) && "1".equals(entry.getValue().get(i).isRequired)) {
                                changeRed(edittext);
                            } else if (content.contains("facebook.com") && !"".equals(content)) {
                                searchMapList.get(entry.getKey()).put(viewValues.name, content);
                            } else if (!"".equals(content) && entry.getValue().get(i).ll_item.getVisibility() == View.VISIBLE) {
                                changeRed(edittext);
                            }
                        }
                        // Same checks for the third site group.
                        if (("ffe20181023linkedin".equals(viewValues.fieldPropertyID)
                                || "ffe20181024linkedin".equals(viewValues.fieldPropertyID)
                                || "ffe20181025linkedin".equals(viewValues.fieldPropertyID)) && content != null) {
                            if (StringUtils.isEmpty(content) && "1".equals(entry.getValue().get(i).isRequired)) {
                                changeRed(edittext);
                            } else if (content.contains("linkedin.com") && !"".equals(content)) {
                                searchMapList.get(entry.getKey()).put(viewValues.name, content);
                            } else if (!"".equals(content) && entry.getValue().get(i).ll_item.getVisibility() == View.VISIBLE) {
                                changeRed(edittext);
                            }
                        }
                    } else if ("0".equals(viewValues.readonly) && ("S".equals(viewValues.type)
                            || "N".equals(viewValues.type)
                            || "H".equals(viewValues.type)
                            || "Z".equals(viewValues.type)
                            || "enc".equals(viewValues.type)
                            || "count".equals(viewValues.type)
                            || "sum".equals(viewValues.type)
                            || "min".equals(viewValues.type)
                            || "max".equals(viewValues.type)
                            || "P".equals(viewValues.type)
                            || "C".equals(viewValues.type)
                            || "c".equals(viewValues.type)
                            || "encd".equals(viewValues.type)
                            || "U".equals(viewValues.type)
                            || ("IMG".equals(viewValues.type) && "url".equals(viewValues.zentarioImgType)))) {

                        ForbidEmojiEditText editText = viewValues.viewvalue.findViewById(R.id.type_s_inpute);
                        // Fill mode writes the value to the view and records it as the field's
                        // ReturnvalueID.
                        if (yilaiID != null) {
                            if (controlID != null && controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                editText.setText(yilaiID);
                                SetReturnvalue(entry.getValue().get(i).name, yilaiID, tagview);
                            }
                        } else {
                            // The clearing step runs only when a caller passes a control id with a
                            // null value.
                            if (controlID != null && controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                editText.setText("");
                            }
                            String content = editText.getText().toString().trim();
                            // Thousands separators are removed from all types except U and url
                            // images, which keep their commas. For example, "1,234.50" is stored
                            // as "1234.50".
                            if (content != null && !"U".equals(viewValues.type) && !("IMG".equals(viewValues.type) && "url".equals(viewValues.zentarioImgType))) {
                                content = content.replace(",", "");
                            }
                            if (!TextUtils.isEmpty(content)) {
                                // A lone minus sign in a number field is marked red, but the next
                                // test can still store it, since the text is not empty.
                                if ("N".equals(entry.getValue().get(i).type) && "-".equals(content)) {
                                    changeRed(editText);
                                }

                            }
                            // Unlike most branches, an empty optional value is stored here as an
                            // empty string, because trimmed text is never null.
                            if (StringUtils.isEmpty(content) && "1".equals(entry.getValue().get(i).isRequired)) {
                                changeRed(editText);
                            } else if (content != null) {
                                searchMapList.get(entry.getKey()).put(viewValues.name, content);
                            }

                        }
                    } else if ("0".equals(viewValues.readonly) && ("E".equals(viewValues.type))) {
                        ForbidEmojiEditText editText = viewValues.viewvalue.findViewById(R.id.type_s_inpute);
                        TextView email_wingtv_cae = viewValues.viewvalue.findViewById(R.id.email_wingtv_cae);
                        if (yilaiID != null) {
                            if (controlID != null && controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                editText.setText(yilaiID);
                            }
                        } else {
                            if (controlID != null && controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                editText.setText("");
                            }
                            String content = editText.getText().toString().trim();
                            if (StringUtils.isEmpty(content) && "1".equals(entry.getValue().get(i).isRequired)) {
                                changeRed(editText);
                                email_wingtv_cae.setVisibility(View.VISIBLE);
                            } else if (Utils.checkEmail(content)) {
                                searchMapList.get(entry.getKey()).put(viewValues.name, content);
                                email_wingtv_cae.setVisibility(View.GONE);
                            } else if (entry.getValue().get(i).ll_item.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(content)) {
                                email_wingtv_cae.setVisibility(View.VISIBLE);
                                changeRed(editText);
                            }
                        }
                    } else if ("0".equals(viewValues.readonly) && ("F".equals(viewValues.type) || "D".equals(viewValues.type))) {
                        TextView readonly_lable = viewValues.viewvalue.findViewById(R.id.type_l_inpute);
                        // A missing label view ends the whole of isDone, so no later field or
                        // group is checked or collected.
                        if (null == readonly_lable) {
                            return;
                        }
                        if (yilaiID != null) {
                            if (controlID != null && controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                SetReturnvalue(entry.getValue().get(i).name, yilaiID, tagview);
                                readonly_lable.setText(yilaiID);
                            }
                        } else {
                            if (controlID != null && controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                readonly_lable.setText("");
                            }
                            String content = readonly_lable.getText().toString().trim();
                            // Date fields store their shown text; an empty optional date is not
                            // stored.
                            if (StringUtils.isEmpty(content) && "1".equals(entry.getValue().get(i).isRequired)) {
                                changeRed(readonly_lable);

                            } else if (!StringUtils.isEmpty(content)) {
                                searchMapList.get(entry.getKey()).put(viewValues.name, content);
                            }
                        }
                    } else if ("0".equals(viewValues.readonly) && "T".equals(viewValues.type)) {
                        EditText editText = viewValues.viewvalue.findViewById(R.id.type_s_inpute);
                        if (null == editText) {
                            // As with dates, a missing input view ends the whole check.
                            return;
                        }
                        if (yilaiID != null) {
                            if (controlID != null && controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                SetReturnvalue(entry.getValue().get(i).name, yilaiID, tagview);
                                editText.setText(yilaiID);
                            }
                        } else {
                            if (controlID != null && controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                editText.setText("");
                            }
                            String content = editText.getText().toString();
                            // A time field must be empty or pass DateUtils.isHourMin. An accepted
                            // value, including an empty optional one, is converted with
                            // DateUtils.zhuanhuanTime before it is stored.
                            if (StringUtils.isEmpty(content) && "1".equals(entry.getValue().get(i).isRequired)) {
                                changeRed(editText);

                            } else if (!TextUtils.isEmpty(content) && !DateUtils.isHourMin(content)) {
                                changeRed(editText);

                            } else {
                                content = DateUtils.zhuanhuanTime(content);
                                searchMapList.get(entry.getKey()).put(viewValues.name, content);
                            }
                        }
                    } else if ("0".equals(viewValues.readonly) && (
                            "L".equals(viewValues.type)
                                    || "Q".equals(viewValues.type)
                                    || "M".equals(viewValues.type)
                                    || "SCORE".equals(viewValues.type)
                                    || "MR".equals(viewValues.type)
                                    || "Y".equals(viewValues.type)
                                    || "ct".equals(viewValues.type))) {
                        // List and lookup types: in check mode only the required test runs,
                        // because their stored values are put into searchMapList by
                        // onActivityResult when the user picks.
                        final TextView readonly_lable = viewValues.viewvalue.findViewById(R.id.type_l_inpute);
                        if (yilaiID != null) {
                            if (controlID != null && controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                // For Q and L the shown text is stored as the value. For the other
                                // types the id passed as value is stored, and chazhaodaizhi runs
                                // again with it, so one fill can start further related-value
                                // requests.
                                if ("Q".equals(viewValues.type) || "L".equals(viewValues.type)) {
                                    SetReturnvalue(entry.getValue().get(i).name, yilaiID, tagview);
                                    searchMapList.get(entry.getKey()).put(entry.getValue().get(i).name, yilaiID);
                                } else {
                                    searchMapList.get(entry.getKey()).put(entry.getValue().get(i).name, value);
                                    SetReturnvalue(entry.getValue().get(i).name, value, tagview);
                                    chazhaodaizhi(value, entry.getValue().get(i).name);

                                }
                                readonly_lable.setText(yilaiID);
                            }
                        } else {
                            if (null == readonly_lable) {
                                // A missing label view ends the whole check here as well.
                                return;
                            }
                            if (controlID != null && controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                readonly_lable.setText("");
                            }
                            String restu = readonly_lable.getText().toString();
                            if (StringUtils.isEmpty(restu) && "1".equals(entry.getValue().get(i).isRequired)) {
                                changeRed(readonly_lable);

                            }
                        }
                    } else if ("0".equals(viewValues.readonly) && "B".equals(viewValues.type)) {
                        CheckBox checkBox_cae = viewValues.viewvalue.findViewById(R.id.checkBox_cae);
                        // Check mode stores the box state as the text "true" or "false".
                        if (yilaiID == null) {
                            Boolean ischecked = checkBox_cae.isChecked();
                            searchMapList.get(entry.getKey()).put(entry.getValue().get(i).name, ischecked + "");

                        } else if (StringUtils.isNotEmpty(yilaiID) && controlID != null && controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                            // Fill mode checks the box only for the exact text "true" and marks
                            // the entry as changed.
                            checkBox_cae.setChecked(yilaiID.equals("true") ? true : false);
                            entry.getValue().get(i).haveMark = true;
                        }
                    } else if ("0".equals(viewValues.readonly) && "AD".equals(viewValues.type)) {
                        // Address fields are split over five inputs; fill mode does not touch
                        // them.
                        EditText type_s_inpute3 = viewValues.viewvalue.findViewById(R.id.type_s_inpute3);
                        TextView type_l_inpute = viewValues.viewvalue.findViewById(R.id.type_l_inpute);
                        EditText type_s_inpute = viewValues.viewvalue.findViewById(R.id.type_s_inpute);
                        EditText type_s_inpute1 = viewValues.viewvalue.findViewById(R.id.type_s_inpute1);
                        EditText type_s_inputeyoubian = viewValues.viewvalue.findViewById(R.id.type_s_inputeyoubian);
                        if (yilaiID == null) {
                            String guojia = type_l_inpute.getText().toString().trim();
                            // The parts are checked in order (the type_l_inpute country text, then
                            // type_s_inpute3, type_s_inpute1 and type_s_inputeyoubian); the first
                            // required part that is empty is marked red and the rest are neither
                            // checked nor stored.
                            if (StringUtils.isEmpty(guojia) && "1".equals(entry.getValue().get(i).isRequired)) {
                                changeRed(type_l_inpute);
                            } else {
                                String sheng = type_s_inpute3.getText().toString().trim();
                                if (StringUtils.isEmpty(sheng) && "1".equals(entry.getValue().get(i).isRequired)) {
                                    changeRed(type_s_inpute3);
                                } else {
                                    String shi = type_s_inpute1.getText().toString().trim();
                                    if (StringUtils.isEmpty(shi) && "1".equals(entry.getValue().get(i).isRequired)) {
                                        changeRed(type_s_inpute1);
                                    } else {
                                        String jiedao = type_s_inputeyoubian.getText().toString().trim();
                                        if (StringUtils.isEmpty(jiedao) && "1".equals(entry.getValue().get(i).isRequired)) {
                                            changeRed(type_s_inputeyoubian);
                                        } else {
                                            // Values go under the field name plus a two-digit
                                            // suffix, so a field named "addr" yields addr00 to
                                            // addr05, with addr03 always empty.
                                            searchMapList.get(entry.getKey()).put(entry.getValue().get(i).name + "00", guojia);
                                            searchMapList.get(entry.getKey()).put(entry.getValue().get(i).name + "01", type_s_inpute.getText().toString().trim());
                                            searchMapList.get(entry.getKey()).put(entry.getValue().get(i).name + "02", type_s_inpute3.getText().toString().trim());
                                            searchMapList.get(entry.getKey()).put(entry.getValue().get(i).name + "03", "");
                                            searchMapList.get(entry.getKey()).put(entry.getValue().get(i).name + "04", type_s_inpute1.getText().toString().trim());
                                            searchMapList.get(entry.getKey()).put(entry.getValue().get(i).name + "05", type_s_inputeyoubian.getText().toString().trim());
                                        }
                                    }
                                }
                            }
                        }
                    } else if ("0".equals(viewValues.readonly) && "LT".equals(viewValues.type)) {
                        // Two-part coordinate field stored under the field name plus "co" and
                        // "la".
                        EditText type_jingdu_inpute = viewValues.viewvalue.findViewById(R.id.type_jingdu_inpute);
                        EditText type_weidu_inpute1 = viewValues.viewvalue.findViewById(R.id.type_weidu_inpute1);
                        if (yilaiID == null) {
                            String jinduText = type_jingdu_inpute.getText().toString();
                            if (StringUtils.isEmpty(jinduText) && "1".equals(entry.getValue().get(i).isRequired)) {
                                changeRed(type_jingdu_inpute);
                            } else if (!StringUtils.isEmpty(type_jingdu_inpute.getText().toString())) {
                                searchMapList.get(entry.getKey()).put(entry.getValue().get(i).name + "co", type_jingdu_inpute.getText().toString().trim());
                                searchMapList.get(entry.getKey()).put(entry.getValue().get(i).name + "la", type_weidu_inpute1.getText().toString().trim());

                            }


                        } else if (StringUtils.isNotEmpty(yilaiID)) {
                            if (controlID != null && controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                // Fill mode expects "first,second": the first part goes to
                                // type_weidu_inpute1 and the second to type_jingdu_inpute, so
                                // "31.2,121.5" puts 31.2 in the former. Text with fewer than two
                                // parts throws an index exception, which is caught and leaves the
                                // second input unchanged.
                                String[] content = yilaiID.split(",");
                                try {

                                    type_weidu_inpute1.setText(content[0]);
                                    type_jingdu_inpute.setText(content[1]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    } else if ("0".equals(viewValues.readonly) && ("X".equals(viewValues.type) || "J".equals(viewValues.type))) {
                        // Long text types use the type_x_inpute view; their text is stored
                        // trimmed.
                        EditText edittext = viewValues.viewvalue.findViewById(R.id.type_x_inpute);
                        if (yilaiID == null) {
                            if (edittext != null && StringUtils.isEmpty(edittext.getText()) && "1".equals(entry.getValue().get(i).isRequired)) {
                                changeRed(edittext);
                            } else {
                                searchMapList.get(entry.getKey()).put(entry.getValue().get(i).name, edittext.getText().toString().trim());
                            }

                        } else if (StringUtils.isNotEmpty(yilaiID)) {
                            if (controlID != null && controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                edittext.setText(yilaiID);
                                // Fill mode marks the entry as changed so later reads know it was
                                // set.
                                entry.getValue().get(i).haveMark = true;
                            }
                        }

                    } else if ("1".equals(entry.getValue().get(i).readonly)) {
                        if (yilaiID == null) {
                            if (controlID != null && controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                TextView readonly_lable = viewValues.viewvalue.findViewById(R.id.readonly_lable);
                                readonly_lable.setText("");
                            }
                        } else {
                            if (controlID != null && controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                TextView readonly_lable = viewValues.viewvalue.findViewById(R.id.readonly_lable);
                                // For read-only L fields the shown text is also the stored value;
                                // readonlyChange keeps the text that was shown.
                                if ("L".equals(entry.getValue().get(i).type) ) {
                                    if (controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                        searchMapList.get(entry.getKey()).put(entry.getValue().get(i).name, yilaiID);
                                        readonly_lable.setText(yilaiID);
                                        viewValues.readonlyChange = yilaiID;
                                        SetReturnvalue(entry.getValue().get(i).name, yilaiID, tagview);
                                    }
                                }else if("Y".equals(entry.getValue().get(i).type)||"M".equals(entry.getValue().get(i).type)||"MR".equals(entry.getValue().get(i).type)) {
                                    if (controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                        searchMapList.get(entry.getKey()).put(entry.getValue().get(i).name, value);
                                        readonly_lable.setText(yilaiID);
                                        viewValues.readonlyChange = yilaiID;
                                        SetReturnvalue(entry.getValue().get(i).name, value, tagview);
                                        chazhaodaizhi(value, entry.getValue().get(i).name);

                                    }
                                } else {
                                    if (controlID.equals(entry.getValue().get(i).fieldPropertyID) && tagview.equals(entry.getKey())) {
                                        searchMapList.get(entry.getKey()).put(entry.getValue().get(i).name, yilaiID);
                                        readonly_lable.setText(yilaiID);
                                        viewValues.readonlyChange = yilaiID;
                                        SetReturnvalue(entry.getValue().get(i).name, yilaiID, tagview);
                                    }
                                }

                            }
                        }
                    }
                }
            }

        }


    }

    /**
     * Puts one pair into the group's JSON object; a JSONException, raised for instance for a null
     * key, drops only that pair.
     */
    private void putObject(JSONObject jsonObject, String key, String value) {
        try {
            jsonObject.put(key, value);
        } catch (Exception e) {

        }
    }

    /**
     * 右侧按钮的点事件获取数据
     *
     * @return data
     */
    public List<String> onclickRight() {
        // Check mode must run first: it refreshes searchMapList from the inputs and sets baocuntag
        // when any field is invalid.
        isDone(null, null, null);
        List<String> list = new ArrayList<>();
        // On error the method returns a one-element list holding the message text instead of JSON,
        // after showing a toast.
        if (baocuntag == -1) {
            Toast.makeText(getActivity(), "请检查页面错误", Toast.LENGTH_SHORT).show();
            // Resetting here lets the next save attempt be judged from scratch.
            baocuntag = 1;
            list.add("请检查页面错误");
            return list;
        }
        // Groups come out in HashMap iteration order, not in screen order.
        Iterator<Map.Entry<String, Map<String, String>>> entrys = searchMapList.entrySet().iterator();
        while (entrys.hasNext()) {

            Map.Entry<String, Map<String, String>> entry = entrys.next();
            // A group with no collected values yields no JSON object, so the list can be shorter
            // than the number of groups, or empty.
            if (entry.getValue().size() > 0) {
                JSONObject obj = new JSONObject();
                Iterator<Map.Entry<String, String>> entrys2 = entry.getValue().entrySet().iterator();
                while (entrys2.hasNext()) {
                    Map.Entry<String, String> entry2 = entrys2.next();
                    if (entry2 != null) {
                        putObject(obj, entry2.getKey(), entry2.getValue());
                    }
                }
                list.add(obj.toString());

            }
        }
        return list;
    }

    public String getObjectApi() {
        // Returns an empty string when no data was passed in the arguments.
        return SalveData != null ? SalveData.objectApi : "";
    }

    /**
     * 获取子表的关联字段
     *
     * @return api
     */
    public String getRelatedApiname() {

        return SalveData != null ? SalveData.relatedApiname : "";
    }

    private void cleanchazhaodaizhi(String Returnvalue, String SessionNmae) {
        for (int j = 0; j < fieldReltaion.size(); j++) {
            for (int i = 0; i < fieldList.size(); i++) {
                String sql = fieldList.get(i).expression;
                String[] str2 = null;
                str2 = sql.split(",");
                if (str2.length > 1 && StringUtils.isNotEmpty(fieldReltaion.get(j).apiName) && fieldReltaion.get(j).apiName.equals(str2[0])) {
                    SessionNmae.equals(str2[0]);
                }
            }
        }

    }


    /**
     * Fetches the lookup settings for a single-lookup field and then opens the record picker with
     * request code 10003. Its result is handled by onActivityResult, which stores the id, shows
     * the name and starts chazhaodaizhi. The text s is passed to the picker as the search text.
     */
    public void getRuleAndDataForChaZhao(MasterSalveBean.FieldListMaster filemaster, String s, String tag) {
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getLookUpJson(filemaster.id, filemaster.lookupObjid, filemaster.lookupObj));
        CCData.INSTANCE.getLightServiceNew().getSalveChaZhaoData(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                Object responsebody = response.body();
                // A reply without a body shows a failure toast and opens nothing.
                if (responsebody == null) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView white_crying_face_titles = view.findViewById(R.id.white_crying_face_titles);
                    white_crying_face_titles.setText(R.string.jiekouqingqiushibai);

                    new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                } else {
                    ChaZhaoSalveBean bean = new Gson().fromJson(responsebody.toString(), ChaZhaoSalveBean.class);
                    if (bean != null) {
                        Intent xuanzejiaoyini = new Intent(getActivity(), GuanJianSelectActivity.class);

                        try {
                            // lkdp carries the array text that intentSearch builds from the
                            // current values of the fields listed in currentObjFields for this
                            // group; a failure while building it is caught and the picker opens
                            // without it.
                            String shuju = intentSearch((filemaster.currentObjFields), "_lkid", tag) == null ?
                                    intentSearch((filemaster.currentObjFields), "HSDIHSI", tag) : //去掉缺省值的查找带值
                                    intentSearch((filemaster.currentObjFields), "_lkid", tag);//带出缺省值
                            xuanzejiaoyini.putExtra("lkdp", shuju);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only M fields pass a type extra; other lookup types leave it unset.
                        if ("M".equals(filemaster.type)) {
                            xuanzejiaoyini.putExtra("type", "M");
                        }
                        // The picker's object prefix and api name come from the server reply,
                        // while the field id and label come from the field settings.
                        xuanzejiaoyini.putExtra("lktp", bean.data.prefix);
                        xuanzejiaoyini.putExtra("lknm", filemaster.id);
                        xuanzejiaoyini.putExtra("objectApiName", bean.data.objectApi);
                        xuanzejiaoyini.putExtra("name", filemaster.label); //lablename
                        xuanzejiaoyini.putExtra("objname", filemaster.label);//objectname
                        xuanzejiaoyini.putExtra("search", s);
                        xuanzejiaoyini.putExtra("value", filemaster.fieldValue);
                        startActivityForResult(xuanzejiaoyini, 10003);
                    }

                }
            }

            // A failed request is ignored and no picker opens.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }

    /**
     * 下个界面的json
     *
     * @param fieldid_origin 字段id
     * @return json字符串，失败时为空串
     */
    private String getLookUpJson(String fieldid_origin, String object_id, String origin_prefix) {

        // Builds the request body for the lookup settings call from the field id, the lookup
        // object id and the lookup prefix; returns an empty string if JSONObject.put throws.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fieldId", fieldid_origin);
            jsonObject.put("objId", object_id);
            jsonObject.put("prefix", origin_prefix);
            return jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void init() {
        // Reads the arguments, builds one group view per record or per linenums, and wires the add
        // button. The views are looked up only after super.init has run.
        super.init();

        addview_ll = (LinearLayout) findViewById(R.id.addview_ll);
        creatnewzu = (TextView) findViewById(R.id.creatnewzu);
        if (getArguments() != null) {
            recordID = getArguments().getString("recordid");
            AlldataObj = getArguments().getString("object");
            if (getArguments().getSerializable("data") != null) {
                SalveData = (MasterSalveBean.MasterSalveDate) getArguments().getSerializable("data");
                if (SalveData != null) {
                    // listdatareadonly gets a clone of each field so that forcing readonly to "1"
                    // below does not change the shared listdata entries.
                    listdata.addAll(SalveData.fieldList);
                    for (MasterSalveBean.FieldListMaster fieldListMaster : listdata) {
                        MasterSalveBean.FieldListMaster fieldListMaster1 = (MasterSalveBean.FieldListMaster) fieldListMaster.clone();
                        listdatareadonly.add(fieldListMaster1);
                    }

                    prefix = SalveData.object;
                    linenum = SalveData.linenums;
                    // Throws NumberFormatException when linenums is not a whole number.
                    shijinum = Integer.valueOf(linenum);

                    // The rules must be parsed before the groups are built, because createItemView
                    // can already call chazhaodaizhi for lookup defaults, and that reads fieldList
                    // and fieldReltaion.
                    jiexidata(SalveData);

                    // The add button appears only when the data allows adding rows.
                    if (!SalveData.add) {
                        creatnewzu.setVisibility(View.GONE);
                    } else {
                        creatnewzu.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        try {
            // When record data is present, the group count is the number of records and linenums
            // is ignored. For example, linenums "1" with three records gives three groups.
            if (!ListUtils.isEmpty(SalveData.mapdatalist)) {
                linenum = SalveData.mapdatalist.size() + "";
                shijinum = SalveData.mapdatalist.size();
            }
            for (int i = 0; i < Integer.valueOf(linenum); i++) {
                // Each group is keyed by the current time in milliseconds and its index, as text.
                // searchMapList, viewMapList, isshowmap, shanchumap_tv and listpos all use this key.
                final String sessionid = System.currentTimeMillis() + "_" + i;
                // Submit map of this group; createItemView may seed it and it is registered in
                // searchMapList below.
                final Map<String, String> mapdata = new HashMap<>();
                View selections_view = LayoutInflater.from(mContext).inflate(R.layout.salve_zu_item, null);
                TextView selections_name_tv = (TextView) selections_view.findViewById(R.id.selections_name_tv);
                final ImageView jiantou_tubiao = (ImageView) selections_view.findViewById(R.id.jiantou_tubiao);
                shanchu_sessction = selections_view.findViewById(R.id.shanchu_sessction);
                shanchumap_tv.put(sessionid, shanchu_sessction);

                isshowmap.put(sessionid, true);
                final LinearLayout addview_ll_zu = (LinearLayout) selections_view.findViewById(R.id.addview_ll_item);
                selections_name_tv.setText("第" + (i + 1) + "条记录");
                Map<String, Object> mapdatalist = new HashMap<>();
                // A record is attached to group i only when data is non-empty, its size does not
                // exceed the group count, and a record exists at index i; otherwise the group
                // starts empty.
                if (!ListUtils.isEmpty(SalveData.data) && SalveData.data.size() <= Integer.valueOf(linenum) && !ListUtils.isEmpty(SalveData.mapdatalist) && i < SalveData.mapdatalist.size()) {
                    mapdatalist = SalveData.mapdatalist.get(i);
                }

                if (mapdatalist.get("isEdit") != null) {
                    // A record marked isEdit false under an existing parent is shown from the
                    // read-only copies. The copies are shared by all groups and their readonly
                    // flag is never reset.
                    if (Boolean.parseBoolean(mapdatalist.get("isEdit").toString()) || TextUtils.isEmpty(recordID)) {
                        createItemView(listdata, sessionid + "", mapdata, mapdatalist, addview_ll_zu);
                    } else {
                        for (int j = 0; j < listdatareadonly.size(); j++) {
                            listdatareadonly.get(j).readonly = "1";
                        }
                        createItemView(listdatareadonly, sessionid + "", mapdata, mapdatalist, addview_ll_zu);
                    }
                } else {
                    createItemView(listdata, sessionid + "", mapdata, mapdatalist, addview_ll_zu);
                }

                // The view is added and the session id appended to listpos together, keeping the
                // two indexes aligned for removal.
                addview_ll.addView(selections_view);
                searchMapList.put(sessionid + "", mapdata);
                listpos.add(sessionid);
                final Map<String, Object> finalMapdata = mapdatalist;
                selections_name_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the group's field container and swaps the arrow image.
                        if (isshowmap.get(sessionid)) {
                            addview_ll_zu.setVisibility(View.GONE);
                            jiantou_tubiao.setImageResource(R.drawable.shang_jiantou);

                        } else {
                            addview_ll_zu.setVisibility(View.VISIBLE);
                            jiantou_tubiao.setImageResource(R.drawable.xia_jiantou);

                        }
                        isshowmap.put(sessionid, !isshowmap.get(sessionid));
                    }
                });
                shanchu_sessction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A group holding a saved record (one with an id) is deleted on the server
                        // first; a group without an id is only removed from the screen.
                        if (finalMapdata != null && !TextUtils.isEmpty((String) finalMapdata.get("id"))) {
                            showDeleteDialog(finalMapdata, sessionid);
                        } else {
                            // Finds the group's index in listpos; if the id is not found, temp
                            // stays 0 and the first group is removed.
                            int temp = 0;
                            for (int i = 0; i < listpos.size(); i++) {
                                if (sessionid.equals(listpos.get(i))) {
                                    temp = i;
                                }
                            }
                            // Removes the view, its listpos entry and the group's maps together,
                            // then renumbers the titles so they stay consecutive.
                            addview_ll.removeViewAt(temp);
                            listpos.remove(temp);
                            searchMapList.remove(sessionid);
                            viewMapList.remove(sessionid);
                            shanchumap_tv.remove(sessionid);
                            shijinum--;
                            refdataTitle();
                        }
                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        creatnewzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is raised before the title is set, so with two groups on screen a new
                // one is titled as the third record.
                shijinum++;
                try {
                    // Added groups are keyed by the time in milliseconds alone and always use the
                    // editable field list with an empty record map.
                    final String sessionid = System.currentTimeMillis() + "";
                    Map<String, String> mapdata = new HashMap<>();
                    View selections_view = LayoutInflater.from(mContext).inflate(R.layout.salve_zu_item, null);
                    TextView selections_name_tv = (TextView) selections_view.findViewById(R.id.selections_name_tv);
                    final ImageView jiantou_tubiao = (ImageView) selections_view.findViewById(R.id.jiantou_tubiao);

                    final LinearLayout addview_ll_zu = (LinearLayout) selections_view.findViewById(R.id.addview_ll_item);
                    shanchu_sessction = selections_view.findViewById(R.id.shanchu_sessction);
                    selections_name_tv.setText("第" + (shijinum) + "条记录");
                    // The fields are built before the view is added; this group's submit map is
                    // registered afterwards, so its pickers work only once the click handler
                    // finishes.
                    createItemView(listdata, sessionid + "", mapdata, new HashMap<>(), addview_ll_zu);

                    addview_ll.addView(selections_view);
                    searchMapList.put(sessionid, mapdata);
                    shanchumap_tv.put(sessionid, shanchu_sessction);
                    isshowmap.put(sessionid, true);
                    listpos.add(sessionid);
                    selections_name_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isshowmap.get(sessionid)) {
                                addview_ll_zu.setVisibility(View.GONE);
                                jiantou_tubiao.setImageResource(R.drawable.shang_jiantou);

                            } else {
                                addview_ll_zu.setVisibility(View.VISIBLE);
                                jiantou_tubiao.setImageResource(R.drawable.xia_jiantou);

                            }
                            isshowmap.put(sessionid, !isshowmap.get(sessionid));

                        }
                    });
                    // Added groups have no server id, so their delete button only removes them
                    // locally.
                    shanchu_sessction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int temp = 0;
                            for (int i = 0; i < listpos.size(); i++) {
                                if (sessionid.equals(listpos.get(i))) {
                                    temp = i;
                                }
                            }
                            addview_ll.removeViewAt(temp);
                            listpos.remove(temp);
                            searchMapList.remove(sessionid);
                            viewMapList.remove(sessionid);
                            shanchumap_tv.remove(sessionid);
                            shijinum--;
                            refdataTitle();

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Asks the presenter to delete the record; on success the group is removed from the view,
     * listpos and the per-group maps exactly as a local delete would, and titles are renumbered.
     */
    public void deleteRecord(String id, String prefix,final String finalSessionid) {
        mBeauPresenter.deleteEntity(id, prefix, new RequestListener() {
            @Override
            public void onSuccess(Object object) {
                int temp = 0;
                for (int i = 0; i < listpos.size(); i++) {
                    if (finalSessionid.equals(listpos.get(i))) {
                        temp = i;
                    }
                }
                addview_ll.removeViewAt(temp);
                listpos.remove(temp);
                searchMapList.remove(finalSessionid);
                viewMapList.remove(finalSessionid);
                shanchumap_tv.remove(finalSessionid);
                shijinum--;
                refdataTitle();
            }

            @Override
            public void onFailure(ErrorInfo error) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView white_crying_face_titles = view.findViewById(R.id.white_crying_face_titles);
                white_crying_face_titles.setText(error.getErrorMessage());
                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();


            }
        });
    }

    /**
     * 删除后重新设置文字
     */
    public void refdataTitle() {
        // Numbers every group title from its current position, starting at 1, after a removal.
        for (int i = 0; i < addview_ll.getChildCount(); i++) {
            View child = addview_ll.getChildAt(i);
            TextView textView = child.findViewById(R.id.selections_name_tv);
            if (textView != null) {
                textView.setText("第" + (1 + i) + "条记录");
            }
        }
    }

    /**
     * 解析controlContainer、dependContainer、fieldReltaion、lookupValueExpression 存入控件初始化
     */
    public void jiexidata(MasterSalveBean.MasterSalveDate singleData) {
        // Parses the four rule arrays, each in its own try, so a malformed array skips only its
        // own list. Each value must be a String holding a JSON array; anything else throws and is
        // caught. The lists are appended to, so a second call would add duplicate rules.
        try {

            if (singleData.controlContainer != null) {
                List<CreateAndEditBean.controlContainerModel> temp = new ArrayList<>();
                // json转数组
                JSONArray array = new JSONArray((String) singleData.controlContainer);
                for (int i = 0; i < array.length(); i++) {
                    Gson gson = new Gson();
                    // Each array element is mapped to its model with Gson one at a time.
                    CreateAndEditBean.controlContainerModel cVal = gson.fromJson(array.get(i).toString(), CreateAndEditBean.controlContainerModel.class);
                    temp.add(cVal);
                }
                controlContainer1.addAll(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {

            if (singleData.dependContainer != null) {
                List<CreateAndEditBean.dependContainerModel> temp = new ArrayList<>();
                // json转数组
                JSONArray array = new JSONArray((String) singleData.dependContainer);
                for (int i = 0; i < array.length(); i++) {
                    Gson gson = new Gson();
                    CreateAndEditBean.dependContainerModel cVal = gson.fromJson(array.get(i).toString(), CreateAndEditBean.dependContainerModel.class);
                    temp.add(cVal);
                }
                dependContain.addAll(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (singleData.fieldReltaion != null) {
                List<CreateAndEditBean.fieldReltaionItem> temp = new ArrayList<>();
                // json转数组
                JSONArray array = new JSONArray((String) singleData.fieldReltaion);
                for (int i = 0; i < array.length(); i++) {
                    Gson gson = new Gson();
                    CreateAndEditBean.fieldReltaionItem cVal = gson.fromJson(array.get(i).toString(), CreateAndEditBean.fieldReltaionItem.class);
                    temp.add(cVal);
                }
                fieldReltaion.addAll(temp);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The lookup expressions are also skipped when their text is empty.
            if (singleData.lookupValueExpression != null && !TextUtils.isEmpty(singleData.lookupValueExpression.toString())) {
                List<CreateAndEditBean.fieldListItem> temp = new ArrayList<>();
                // json转数组
                JSONArray array = new JSONArray((String) singleData.lookupValueExpression);
                for (int i = 0; i < array.length(); i++) {
                    Gson gson = new Gson();
                    CreateAndEditBean.fieldListItem cVal = gson.fromJson(array.get(i).toString(), CreateAndEditBean.fieldListItem.class);
                    temp.add(cVal);
                }
                fieldList.addAll(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While the input has focus the hint is cleared and the focused background drawable applied;
     * on losing focus the hint is restored when one was given and the normal background returns.
     */
    private void ChangeBackGround(final EditText editText, final String label_extra) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.setHint("");
                    editText.setBackgroundResource(R.drawable.blue_white_shape);
                } else {
                    if (!TextUtils.isEmpty(label_extra)) {
                        editText.setHint(label_extra);
                    }

                    editText.setBackgroundResource(R.drawable.a_convert_et_shape);
                }

            }
        });


    }

    /**
     * Asks for confirmation before opening SkyEyeSearchActivity with the given text; the left
     * button only closes the dialog.
     */
    public void GetDialog(final String context) {
        final EyeSeachDialog eyeSeachDialog = new EyeSeachDialog(getActivity(), R.style.DialogLoadingTheme);
        eyeSeachDialog.show();
        eyeSeachDialog.setLeftClick(new EyeSeachDialog.BackTrue() {
            @Override
            public void rightBt() {

                eyeSeachDialog.dismiss();
                Intent skyintent = new Intent(getActivity(), SkyEyeSearchActivity.class);
                skyintent.putExtra("context", context);
                startActivity(skyintent);

            }

            @Override
            public void leftBt() {
                eyeSeachDialog.dismiss();

            }

        });
    }

    /**
     * 根据type 来区分布局
     */
    private void createItemView(List<MasterSalveBean.FieldListMaster> listdata, final String sessionid, final Map<String, String> returnmap, Map<String, Object> mapdatalist_zu, LinearLayout addview_ll_zu) throws JSONException {
        // Builds one row view per field in the given list inside addview_ll_zu, records a
        // ViewValue for each row that was built, fills in the record's values when the record map
        // has an id, and registers the list in viewMapList under sessionid. The returnmap passed
        // in is this group's submit map and may be seeded here with default ids.
        List<CreateAndEditFragment.ViewValue> ViewList = new ArrayList<>();
        // New records with prefix "bfa" or "bef" get the current user's id as belongtoid before
        // any field is built.
        if (StringUtils.isEmpty(recordID) && ("bfa".equals(prefix) || "bef".equals(prefix))) {
            returnmap.put("belongtoid", RunTimeManager.getInstance().getUserId());
        }
        // With no fields the method returns early, so this group gets no entry in viewMapList.
        if (ListUtils.isEmpty(listdata)) {
            return;
        }
        for (int i = 0; i < listdata.size(); i++) {
            MasterSalveBean.FieldListMaster filemaster = listdata.get(i);
            LinearLayout ll_item = null;

            View view_id = null;
            // Stays empty unless a default option is applied below; iscontral and getfieldValueId
            // read it later as the field's current id.
            String ReturnvalueID = "";
            // Editable fields choose their layout by name, then by fixed id, then by type;
            // read-only fields other than FL all use the required_cae layout.
            if (!"1".equals(filemaster.readonly)) {
                if ("cloudcctag".equals(filemaster.name)) {
                    view_id = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);
                    ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                    TextView label_tv = view_id.findViewById(R.id.label_tu_name);
                    TextView label_num = view_id.findViewById(R.id.label_num);
                    TextView type_l_inpute = view_id.findViewById(R.id.type_l_inpute);

                    ImageView required_img = view_id.findViewById(R.id.required_img);
                    TextView type_l_name = view_id.findViewById(R.id.type_l_name);

                    if ("1".equals(filemaster.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(filemaster.placeholder)) {
                        type_l_inpute.setHint(filemaster.placeholder);
                    }
                    type_l_name.setText(filemaster.label);
                    // Opens the label picker with request code 10010 for this record.
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, SelectLabelActivity.class);
                            intent.putExtra("objId", prefix);
                            intent.putExtra("recordId", recordID);
                            startActivityForResult(intent, 10010);

                        }
                    });
                } else if ("ffe2014000032890C8YA".equals(filemaster.id) || "ffe4102000032890C8YA".equals(filemaster.id)) {
                    //主题
                    view_id = LayoutInflater.from(mContext).inflate(R.layout.textview_zhuti_cae, null);
                    ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) view_id.findViewById(R.id.required_img);
                    ImageView type_l_img = (ImageView) view_id.findViewById(R.id.img_down);
                    LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                    TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                    TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filemaster.label);
                    type_l_img.setVisibility(View.VISIBLE);
                    if ("1".equals(filemaster.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    TextView type_l_name = (TextView) view_id.findViewById(R.id.type_l_name);
                    final ForbidEmojiEditText type_l_inpute = (ForbidEmojiEditText) view_id.findViewById(R.id.type_s_inpute);
                    type_l_name.setText(filemaster.label);
                    // The picker state is stored before the theme picker opens, so the result with
                    // code 10009 writes into this field and this group.
                    type_l_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (filemaster.selectOptions != null) {
                                mTextView = type_l_inpute;
                                sessionfieldname = filemaster.name;
                                tagview = sessionid;
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                List<Object> zhutiList = new ArrayList<>();
                                zhutiList.addAll(filemaster.selectOptions);
                                Intent zhutiIntent = new Intent(mContext, GuanJStateActivity.class);
                                zhutiIntent.putExtra("leixing", "zhuti");
                                zhutiIntent.putExtra("listcreatandedit", (Serializable) zhutiList);
                                zhutiIntent.putExtra("content", type_l_inpute.getText().toString());
                                startActivityForResult(zhutiIntent, 10009);
                            } else {
                                // Without selectOptions only a toast is shown.
                                Toast.makeText(getActivity(), "暂不支持配置主题", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else if ("ffe20181023twitter".equals(filemaster.id)
                        || "ffe20181024twitter".equals(filemaster.id)
                        || "ffe20181025twitter".equals(filemaster.id)
                        || "ffe20181023facebook".equals(filemaster.id)
                        || "ffe20181024facebook".equals(filemaster.id)
                        || "ffe20181025facebook".equals(filemaster.id)
                        || "ffe20181023linkedin".equals(filemaster.id)
                        || "ffe20181024linkedin".equals(filemaster.id)
                        || "ffe20181025linkedin".equals(filemaster.id)) {
                    // Social link row; its icon follows the site group of the field id.
                    view_id = LayoutInflater.from(mContext).inflate(R.layout.social_edit_cae, null);
                    ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) view_id.findViewById(R.id.required_img);
                    ImageView img_social = view_id.findViewById(R.id.img_social);
                    LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                    TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                    TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filemaster.label);
                    img_social.setVisibility(View.GONE);
                    TextView type_l_name = (TextView) view_id.findViewById(R.id.type_l_name);
                    final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) view_id.findViewById(R.id.type_s_inpute);
                    type_l_name.setText(filemaster.label);
                    if (!TextUtils.isEmpty(filemaster.placeholder)) {
                        type_s_inpute.setHint(filemaster.placeholder);
                    }
                    ChangeBackGround(type_s_inpute, filemaster.placeholder);
                    if ("ffe20181023twitter".equals(filemaster.id)
                            || "ffe20181024twitter".equals(filemaster.id)
                            || "ffe20181025twitter".equals(filemaster.id)) {
                        img_social.setImageDrawable(getResources().getDrawable(R.drawable.twitterlist));
                    } else if ("ffe20181023facebook".equals(filemaster.id)
                            || "ffe20181024facebook".equals(filemaster.id)
                            || "ffe20181025facebook".equals(filemaster.id)) {
                        img_social.setImageDrawable(getResources().getDrawable(R.drawable.facebooklist));
                    } else if ("ffe20181023linkedin".equals(filemaster.id)
                            || "ffe20181024linkedin".equals(filemaster.id)
                            || "ffe20181025linkedin".equals(filemaster.id)) {
                        img_social.setImageDrawable(getResources().getDrawable(R.drawable.linglist));
                    }
                    // The icon opens the link search with code 10086, passing the site name, and
                    // the picked link is written to this field.
                    img_social.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTextView = type_s_inpute;
                            sessionfieldname = filemaster.name;
                            tagview = sessionid;
                            type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            Intent SocialKuangIntent = new Intent(getActivity(), SearchSocialActivity.class);
                            SocialKuangIntent.putExtra("mRecordId", filemaster.id);
                            if ("ffe20181023twitter".equals(filemaster.id)
                                    || "ffe20181024twitter".equals(filemaster.id)
                                    || "ffe20181025twitter".equals(filemaster.id)) {
                                SocialKuangIntent.putExtra("name", "twitter");
                            } else if ("ffe20181023facebook".equals(filemaster.id)
                                    || "ffe20181024facebook".equals(filemaster.id)
                                    || "ffe20181025facebook".equals(filemaster.id)) {
                                SocialKuangIntent.putExtra("name", "facebook");
                            } else if ("ffe20181023linkedin".equals(filemaster.id)
                                    || "ffe20181024linkedin".equals(filemaster.id)
                                    || "ffe20181025linkedin".equals(filemaster.id)) {
                                SocialKuangIntent.putExtra("name", "linkedin");
                            }

                            startActivityForResult(SocialKuangIntent, 10086);
                        }
                    });
                    if ("1".equals(filemaster.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                } else if ("S".equals(filemaster.type) || "enc".equals(filemaster.type) || "encd".equals(filemaster.type)) {


                    view_id = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                    ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);

                    ImageView required_img = (ImageView) view_id.findViewById(R.id.required_img);
                    ImageView search_eye = view_id.findViewById(R.id.search_eye);
                    LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                    TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                    TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filemaster.label);
                    // The search icon shows only for the name field of the Account lookup object.
                    if ("Account".equals(filemaster.lookupObj) && "name".equals(filemaster.name)) {
                        search_eye.setVisibility(View.VISIBLE);
                    } else {
                        search_eye.setVisibility(View.GONE);
                    }
                    if ("1".equals(filemaster.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    TextView type_s_name = (TextView) view_id.findViewById(R.id.type_s_name);
                    final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) view_id.findViewById(R.id.type_s_inpute);
                    type_s_name.setText(filemaster.label);
                    if (!TextUtils.isEmpty(filemaster.defaultvalue)) {
                        type_s_inpute.setText(filemaster.defaultvalue);
                    }
                    if (!TextUtils.isEmpty(filemaster.placeholder)) {
                        type_s_inpute.setHint(filemaster.placeholder);
                    }
                    ChangeBackGround(type_s_inpute, filemaster.placeholder);
                    search_eye.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //国内走天眼查，国外弹窗选择
                            LocationManager.getInstance().startLocation(BaseSalveFragment.this, new AMapLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation location) {
                                    if (location != null && location.getErrorCode() == 0
                                            && location.getLatitude() != 0.0
                                            && location.getLongitude() != 0.0) {
                                        if (GPSCountryLocation.shareInstance().isInChina(location.getLatitude(), location.getLongitude())) {
                                            Intent skyintent = new Intent(getActivity(), SkyEyeSearchActivity.class);
                                            skyintent.putExtra("context", type_s_inpute.getText().toString());
                                            startActivity(skyintent);
                                        } else {
                                            GetDialog(type_s_inpute.getText().toString());
                                        }
                                    }
                                }
                            });
                        }
                    });
                    if (StringUtils.isNotEmpty(filemaster.expressionType)
                            && CreateAndEditFragment.LOCATION_DINGWEI_TYPE.equals(filemaster.expressionType)) {
                        // Location-type fields cannot be typed into; a tap opens a map picker, and
                        // GaoDeMapActivity results return with code 5212.
                        type_s_inpute.setFocusable(false);
                        type_s_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a stored position the map picker for 5212 opens when
                                // apiname is set; outside China GooGleMapActivity is preferred
                                // when Play services are available and is opened without a request
                                // code.
                                if (lastDBLocation != null && lastDBLocation.getLatitude() != 0.0
                                        && lastDBLocation.getLatitude() != Double.MIN_VALUE) {
                                    if (GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude())) {
                                        if (!TextUtils.isEmpty(filemaster.apiname)) {
                                            Intent mapIntent = new Intent(mContext, GaoDeMapActivity.class);
                                            mapIntent.putExtra("apiname", filemaster.apiname);
                                            startActivityForResult(mapIntent, 5212);
                                        }
                                    } else if (Tools.isGooglePlayServiceAvailable(mContext)) {
                                        Intent mapIntent = new Intent(mContext, GooGleMapActivity.class);
                                        startActivity(mapIntent);
                                    } else if (!TextUtils.isEmpty(filemaster.apiname)) {
                                        Intent mapIntent = new Intent(mContext, GaoDeMapActivity.class);
                                        mapIntent.putExtra("apiname", filemaster.apiname);
                                        startActivityForResult(mapIntent, 5212);
                                    }
                                } else if (!TextUtils.isEmpty(filemaster.apiname)) {
                                    Intent mapIntent = new Intent(mContext, GaoDeMapActivity.class);
                                    mapIntent.putExtra("apiname", filemaster.apiname);
                                    startActivityForResult(mapIntent, 5212);
                                }
                            }
                        });
                    }
                    // The length limit defaults to 255 and falls back to it when length is not a
                    // number.
                    int max = 255;
                    if (filemaster.length != null && !"".equals(filemaster.length)) {
                        try {
                            max = Integer.parseInt(filemaster.length);
                        } catch (Exception e) {

                        }
                    }
                    final int finalLeng = max;
                    type_s_inpute.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            //超过字段长度时截断
                            if (editable != null && editable.length() > finalLeng) {
                                type_s_inpute.setText(editable.toString().substring(0, finalLeng));
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                TextView white_crying_face_titles = view.findViewById(R.id.white_crying_face_titles);
                                white_crying_face_titles.setText(filemaster.label + getString(R.string.ziduanchang));
                                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                            }
                        }
                    });

                } else if ("L".equals(filemaster.type) || "ct".equals(filemaster.type) || "SCORE".equals(filemaster.type)) {
                    view_id = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) view_id.findViewById(R.id.required_img);
                    ImageView type_l_img = (ImageView) view_id.findViewById(R.id.img_down);
                    LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                    TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                    TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filemaster.label);
                    type_l_img.setVisibility(View.VISIBLE);
                    if ("1".equals(filemaster.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    TextView type_l_name = (TextView) view_id.findViewById(R.id.type_l_name);
                    final TextView type_l_inpute = view_id.findViewById(R.id.type_l_inpute);
                    type_l_name.setText(filemaster.label);
                    if (!TextUtils.isEmpty(filemaster.defaultvalue)) {
                        type_l_inpute.setText(filemaster.defaultvalue);
                    }
                    // A ct field without a value shows the label of its default option and seeds
                    // the submit map with that option's value; if several options are marked
                    // default, the last one wins.
                    if ("ct".equals(filemaster.type) && ("".equals(filemaster.fieldValue) || filemaster.fieldValue == null)) {
                        ReturnvalueID = "";
                        for (int j = 0; j < filemaster.selectOptions.size(); j++) {
                            if ("1".equals(filemaster.selectOptions.get(j).isDefault)) {
                                type_l_inpute.setText(filemaster.selectOptions.get(j).label);
                                ReturnvalueID = filemaster.selectOptions.get(j).label;
                                returnmap.put(filemaster.name, filemaster.selectOptions.get(j).value);
                            }
                        }
                    }
                    // Two fixed L field ids show their default option's value and keep it as
                    // ReturnvalueID.
                    if ("L".equals(filemaster.type) && ("ffe2014000032890C8YT".equals(filemaster.id) || "ffe2014000032890C8YB".equals(filemaster.id)) && ("".equals(filemaster.fieldValue) || filemaster.fieldValue == null)) {
                        for (int j = 0; j < filemaster.selectOptions.size(); j++) {
                            if ("1".equals(filemaster.selectOptions.get(j).isDefault)) {
                                type_l_inpute.setText(filemaster.selectOptions.get(j).value);
                                ReturnvalueID = filemaster.selectOptions.get(j).value;
                            }
                        }
                    }
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTextView = type_l_inpute;
                            tagview = sessionid;
                            sessionfieldname = filemaster.name;
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            // A field whose fieldEntity is "country" opens the country selector
                            // with code 10001.
                            if (StringUtils.isNotEmpty(filemaster.fieldEntity) && "country".equals(filemaster.fieldEntity)) {
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                Intent CountryIntent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                                startActivityForResult(CountryIntent, 10001);
                            } else if (!StringUtils.isEmpty(dependContain(filemaster.id))) {
                                //判断字段时候依赖其他字段
                                Intent listcaeIntent = new Intent(mContext, GuanJStateActivity.class);
                                if (filemaster.type.equals("ct")) {
                                    listcaeIntent.putExtra("leixing", "bizhong");
                                } else {
                                    listcaeIntent.putExtra("leixing", "qita");
                                }
                                List<String> id = new ArrayList<>();
                                id.add(filemaster.id);
                                List<CreateAndEditBean.optionsModel> listoptional = addcontrolContainerData(id, dependContain(filemaster.id), sessionid).get(filemaster.id);
                                listcaeIntent.putExtra("listcreatandedit", (Serializable) listoptional);
                                listcaeIntent.putExtra("content", type_l_inpute.getText().toString());
                                listcaeIntent.putExtra("yilai", "yilai");
                                startActivityForResult(listcaeIntent, 10001);
                                isyilai = true;

                            } else {
                                Intent listcaeIntent = new Intent(mContext, GuanJStateActivity.class);
                                if (filemaster.type.equals("ct")) {
                                    listcaeIntent.putExtra("leixing", "bizhong");
                                } else {
                                    listcaeIntent.putExtra("leixing", "qita");
                                }
                                if ("SCORE".equals(filemaster.type)) {
                                    // Score fields get options 0 through length inclusive, so
                                    // length "5" gives six options; a length that is empty, zero
                                    // or not a number gives an empty list.
                                    List<CreateAndEditBean.optionsModel> listscore = new ArrayList<>();
                                    int max = 0;
                                    if (!TextUtils.isEmpty(filemaster.length)) {
                                        try {
                                            max = Integer.valueOf(filemaster.length);
                                        } catch (NumberFormatException e) {

                                        }
                                    }
                                    if (max != 0) {
                                        for (int i = 0; i <= max; i++) {
                                            CreateAndEditBean.optionsModel temp = new CreateAndEditBean.optionsModel();
                                            temp.deflangval = i + "";
                                            temp.codevalue = i + "";
                                            temp.label = i + "";
                                            temp.val = i + "";
                                            temp.value = i + "";
                                            temp.id = i + "";
                                            listscore.add(temp);
                                        }
                                    }
                                    listcaeIntent.putExtra("listcreatandedit", (Serializable) listscore);

                                } else {
                                    listcaeIntent.putExtra("listcreatandedit", (Serializable) filemaster.selectOptions);
                                }
                                listcaeIntent.putExtra("content", type_l_inpute.getText().toString());
                                startActivityForResult(listcaeIntent, 10001);
                                isyilai = false;


                            }
                        }
                    });
                } else if ("Q".equals(filemaster.type)) {
                    // Multi-select list field, picked with request code 10008, whose result is
                    // joined with ";".
                    view_id = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) view_id.findViewById(R.id.required_img);
                    ImageView type_l_img = (ImageView) view_id.findViewById(R.id.img_down);
                    LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                    TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                    TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filemaster.label);
                    type_l_img.setVisibility(View.VISIBLE);
                    if ("1".equals(filemaster.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    TextView type_l_name = (TextView) view_id.findViewById(R.id.type_l_name);
                    final TextView type_l_inpute = view_id.findViewById(R.id.type_l_inpute);
                    type_l_name.setText(filemaster.label);
                    type_l_inpute.setText(filemaster.fieldValue);
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTextView = type_l_inpute;
                            tagview = sessionid;
                            sessionfieldname = filemaster.name;
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            // Filtered options are offered when a controlling field exists, the
                            // same way as for single-select lists.
                            if (!StringUtils.isEmpty(dependContain(filemaster.id))) {
                                //判断字段时候依赖其他字段
                                Intent duoxuanIntent = new Intent(mContext, GuanJDuoXuanActivity.class);
                                List<String> id = new ArrayList<>();
                                id.add(filemaster.id);
                                List<CreateAndEditBean.optionsModel> listoptional = addcontrolContainerData(id, dependContain(filemaster.id), sessionid).get(filemaster.id);
                                duoxuanIntent.putExtra("listcreatandedit", (Serializable) listoptional);
                                duoxuanIntent.putExtra("content", type_l_inpute.getText().toString());
                                duoxuanIntent.putExtra("yilai", "yilai");
                                startActivityForResult(duoxuanIntent, 10008);
                                isyilai = true;
                            } else {

                                Intent duoxuanIntent = new Intent(mContext, GuanJDuoXuanActivity.class);
                                duoxuanIntent.putExtra("listcreatandedit", (Serializable) filemaster.selectOptions);
                                duoxuanIntent.putExtra("content", type_l_inpute.getText().toString());
                                startActivityForResult(duoxuanIntent, 10008);
                                isyilai = false;
                            }
                        }
                    });

                } else if ("D".equals(filemaster.type)) {
                    view_id = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                    final TextView type_l_name = (TextView) view_id.findViewById(R.id.type_l_name);
                    final TextView type_l_inpute = (TextView) view_id.findViewById(R.id.type_l_inpute);
                    LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                    TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                    TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filemaster.label);
                    ImageView required_img = (ImageView) view_id.findViewById(R.id.required_img);
                    if ("1".equals(filemaster.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }

                    type_l_name.setText(filemaster.label);
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tagview = sessionid;
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            // Date picker in mode 2 writes straight into the label; isDone reads
                            // the label text later.
                            UtilsDate.initDatePickerTV(getActivity(), type_l_inpute, 2);

                        }
                    });
                } else if ("F".equals(filemaster.type)) {
                    view_id = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                    final TextView type_l_name = (TextView) view_id.findViewById(R.id.type_l_name);
                    final TextView type_l_inpute = (TextView) view_id.findViewById(R.id.type_l_inpute);
                    LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                    TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                    TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filemaster.label);
                    ImageView required_img = (ImageView) view_id.findViewById(R.id.required_img);
                    if ("1".equals(filemaster.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }

                    type_l_name.setText(filemaster.label);
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tagview = sessionid;
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            // After the picker opens, focus moves to the group container so no
                            // input keeps the focused background.
                            UtilsDate.initDatePickerTV(getActivity(), type_l_inpute, 1);
                            fouseconter();

                        }
                    });
                } else if ("T".equals(filemaster.type)) {
                    view_id = LayoutInflater.from(mContext).inflate(R.layout.edittext_list_cae, null);
                    ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                    final TextView type_l_name = (TextView) view_id.findViewById(R.id.type_l_name);
                    final EditText type_s_inpute = (EditText) view_id.findViewById(R.id.type_s_inpute);
                    ImageView required_img = (ImageView) view_id.findViewById(R.id.required_img);
                    ImageView type_t_img = (ImageView) view_id.findViewById(R.id.img_down);
                    LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                    TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                    TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filemaster.label);
                    if ("1".equals(filemaster.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }

                    type_l_name.setText(filemaster.label);
                    ChangeBackGround(type_s_inpute, filemaster.placeholder);
                    type_t_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tagview = sessionid;
                            type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            // The time picker writes into the input, which isDone later checks
                            // with DateUtils.isHourMin.
                            UtilsDate.initTimePickerTV(getActivity(), type_s_inpute);

                        }
                    });
                } else if ("X".equals(filemaster.type) || "J".equals(filemaster.type)) {
                    view_id = LayoutInflater.from(mContext).inflate(R.layout.edittext_long_cae, null);
                    ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                    // Long text defaults to 4000 characters and keeps that when length is not a
                    // number.
                    int max = 4000;
                    if (filemaster.length != null && !"".equals(filemaster.length)) {
                        try {
                            max = Integer.parseInt(filemaster.length);
                        } catch (Exception e) {

                        }
                    }
                    int finalLeng = max;
                    final TextView type_s_name = (TextView) view_id.findViewById(R.id.type_x_name);
                    final EditText type_s_inpute = (EditText) view_id.findViewById(R.id.type_x_inpute);
                    ImageView asr_voice = view_id.findViewById(R.id.asr_voice);
                    LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                    TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                    TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filemaster.label);
                    if (!TextUtils.isEmpty(filemaster.defaultvalue)) {
                        type_s_inpute.setText(filemaster.defaultvalue);
                    }
                    if (!TextUtils.isEmpty(filemaster.placeholder)) {
                        type_s_inpute.setHint(filemaster.placeholder);
                    }
                    ImageView required_img = (ImageView) view_id.findViewById(R.id.required_img);
                    final TextView text_length = (TextView) view_id.findViewById(R.id.text_length);
                    InputFilter emojiFilter = new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            // Rejects the whole inserted chunk (returns "") when it contains any
                            // character in the listed ranges; returning null keeps the input as
                            // typed.
                            Pattern emoji = Pattern.compile(
                                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                            Matcher emojiMatcher = emoji.matcher(source);
                            if (emojiMatcher.find()) {
                                return "";
                            }
                            return null;
                        }
                    };

                    // The length filter caps the text at finalLeng, and the emoji filter runs on
                    // each insertion.
                    type_s_inpute.setFilters(new InputFilter[]{new InputFilter.LengthFilter(finalLeng), emojiFilter});
                    type_s_inpute.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // Stops the scrolling parent from taking the touch until the finger
                            // lifts, so the multi-line input can scroll its own text.
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                                case MotionEvent.ACTION_UP:
                                    view.getParent().requestDisallowInterceptTouchEvent(false);
                                    break;
                            }
                            return false;
                        }
                    });
                    //添加监听
                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The counter shows typed length and remaining room. For example, with
                            // a limit of 4000 and 10 characters it reads "10/3990". The voice
                            // button is greyed out and disabled once nothing remains.
                            int leng1 = finalLeng - s.length();
                            text_length.setText(s.length() + "/" + leng1);
                            if (type_s_inpute.getText().length() > finalLeng) {
                                Toast.makeText(getActivity(), "最多输入" + finalLeng + "字", Toast.LENGTH_SHORT).show();
                            }
                            asr_voice.setColorFilter(leng1 <= 0 ? Color.GRAY : Color.parseColor("#343E79"));
                            asr_voice.setEnabled(leng1 > 0);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    };
                    type_s_inpute.addTextChangedListener(textWatcher);
                    if ("1".equals(filemaster.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_s_name.setText(filemaster.label);
                    if (type_s_inpute.getText() != null) {
                        // Puts the cursor after any default text.
                        type_s_inpute.setSelection(type_s_inpute.getText().length());
                    }
                    asr_voice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int i = finalLeng - type_s_inpute.getText().length();
                            // The voice dialog is told how many characters remain, and its text is
                            // inserted at the cursor.
                            AsrRecognizerService.Companion.openAsrDialog(getActivity(), i, new SpeechToTextDialog.SpeechTextListener() {
                                @Override
                                public void onResult(CharSequence text) {
                                    int start = type_s_inpute.getSelectionStart();
                                    type_s_inpute.getText().insert(start, text);
                                    type_s_inpute.setSelection(type_s_inpute.getText().length());
                                }
                            });
                        }
                    });
                    ChangeBackGround(type_s_inpute, filemaster.placeholder);
                } else {
                    // V fields build no view and so get no ViewValue.
                    if ("V".equals(filemaster.type)) {
                        //不生成控件
                    } else if ("Y".equals(filemaster.type) || "M".equals(filemaster.type)) {
                        view_id = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                        final TextView type_l_name = (TextView) view_id.findViewById(R.id.type_l_name);
                        final TextView type_l_inpute = (TextView) view_id.findViewById(R.id.type_l_inpute);
                        ImageView type_l_img = view_id.findViewById(R.id.img_down);
                        ImageView search_clear = view_id.findViewById(R.id.search_clear);
                        ImageView search_img = view_id.findViewById(R.id.search_img);
                        ImageView required_img = (ImageView) view_id.findViewById(R.id.required_img);
                        LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                        LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                        TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                        TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);

                        readonly_name.setText(filemaster.label);
                        search_img.setVisibility(View.VISIBLE);
                        type_l_img.setVisibility(View.GONE);
                        // A value of the record takes precedence over the default. Only the
                        // default triggers chazhaodaizhi at creation, with defaultvalueId, and the
                        // response is applied to this group when it arrives.
                        if (!StringUtils.isEmpty(filemaster.fieldValue)) {
                            type_l_inpute.setText(filemaster.fieldValue);
                        } else if (!StringUtils.isEmpty(filemaster.defaultvalue)) {
                            type_l_inpute.setText(filemaster.defaultvalue);
                            String lastTag = tagview;
                            tagview = sessionid;
                            chazhaodaizhi(filemaster.defaultvalueId, filemaster.name);
                            tagview = lastTag;
                        }
                        if ("1".equals(filemaster.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        // For a new record with prefix "bfa" or "bef", the belongtoid lookup shows
                        // the current user's name and stores the user's id.
                        if (StringUtils.isEmpty(recordID) && ("bfa".equals(prefix) || "bef".equals(prefix)) && "belongtoid".equals(filemaster.name)) {
                            type_l_inpute.setText(RunTimeManager.getInstance().getUserName());
                            returnmap.put(filemaster.name, RunTimeManager.getInstance().getUserId());
                        }
                        // A tap stores the picker state for this field and group, then loads the
                        // lookup settings before the picker opens.
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTextView = type_l_inpute;
                                tagview = sessionid;
                                sessionfieldname = filemaster.name;
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                //查找带值
                                getRuleAndDataForChaZhao(filemaster, type_l_inpute.getText().toString(), sessionid);
                            }
                        });
                        type_l_name.setText(filemaster.label);
                    } else {
                        if ("MR".equals(filemaster.type)) {
                            view_id = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                            ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                            final TextView type_l_name = (TextView) view_id.findViewById(R.id.type_l_name);
                            final TextView type_l_inpute = (TextView) view_id.findViewById(R.id.type_l_inpute);
                            ImageView type_l_img = view_id.findViewById(R.id.img_down);
                            ImageView search_clear = view_id.findViewById(R.id.search_clear);
                            ImageView search_img = view_id.findViewById(R.id.search_img);
                            ImageView required_img = (ImageView) view_id.findViewById(R.id.required_img);
                            LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                            LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                            TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                            TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);

                            readonly_name.setText(filemaster.label);
                            if ("1".equals(filemaster.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_l_img.setVisibility(View.GONE);
                            search_img.setVisibility(View.VISIBLE);
                            type_l_inpute.setText(filemaster.fieldValue);
                            type_l_inpute.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mTextView = type_l_inpute;
                                    tagview = sessionid;
                                    sessionfieldname = filemaster.name;
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    //查找带值
                                    Intent xuanzejiaoyini = new Intent(getActivity(), GuanJianSelectActivity.class);
                                    // The multi-lookup picker opens with code 10004 and the
                                    // duoxuan flag; lkdp is sent only when the field lists
                                    // currentObjFields.
                                    if (filemaster.currentObjFields != null) {
                                        String shuju = intentSearch((filemaster.currentObjFields), "_lkid", sessionid) == null ?
                                                intentSearch((filemaster.currentObjFields), "_l11kid", sessionid) : //去掉缺省值的查找带值
                                                intentSearch((filemaster.currentObjFields), "_lkid", sessionid);//带出缺省值

                                        xuanzejiaoyini.putExtra("lkdp", shuju);

                                    }
                                    xuanzejiaoyini.putExtra("lktp", filemaster.lookupObj);
                                    xuanzejiaoyini.putExtra("lknm", filemaster.id);
                                    xuanzejiaoyini.putExtra("objectApiName", filemaster.lookupObj);
                                    xuanzejiaoyini.putExtra("duoxuan", "1");
                                    xuanzejiaoyini.putExtra("objname", filemaster.lookupObj);
                                    xuanzejiaoyini.putExtra("name", filemaster.label); //lablename
                                    startActivityForResult(xuanzejiaoyini, 10004);
                                }
                            });
                            type_l_name.setText(filemaster.label);
                        } else if ("E".equals(filemaster.type)) {
                            view_id = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                            final TextView type_s_name = (TextView) view_id.findViewById(R.id.type_s_name);
                            final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) view_id.findViewById(R.id.type_s_inpute);
                            TextView email_wingtv_cae = (TextView) findViewById(R.id.email_wingtv_cae);
                            ImageView required_img = (ImageView) view_id.findViewById(R.id.required_img);//必填组件
                            LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                            LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                            TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                            TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);
                            readonly_name.setText(filemaster.label);
                            if ("1".equals(filemaster.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_s_name.setText(filemaster.label);
                            ChangeBackGround(type_s_inpute, filemaster.placeholder);
                        } else if ("H".equals(filemaster.type)) {
                            view_id = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                            final TextView type_s_name = (TextView) view_id.findViewById(R.id.type_s_name);
                            final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) view_id.findViewById(R.id.type_s_inpute);

                            ImageView required_img = (ImageView) view_id.findViewById(R.id.required_img);
                            LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                            LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                            TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                            TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);
                            readonly_name.setText(filemaster.label);
                            if ("1".equals(filemaster.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }

                            // H fields accept digits only.
                            type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER);
                            type_s_name.setText(filemaster.label);
                            ChangeBackGround(type_s_inpute, filemaster.placeholder);

                        } else if ("Z".equals(filemaster.type)) {
                            view_id = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                            final TextView type_s_name = (TextView) view_id.findViewById(R.id.type_s_name);
                            final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) view_id.findViewById(R.id.type_s_inpute);
                            ImageView required_img = (ImageView) view_id.findViewById(R.id.required_img);
                            LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                            LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                            TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                            TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);
                            readonly_name.setText(filemaster.label);
                            if ("1".equals(filemaster.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }

                            type_s_name.setText(filemaster.label);
                            ChangeBackGround(type_s_inpute, filemaster.placeholder);
                        } else {
                            if ("R".equals(filemaster.type)) {

                            } else {
                                if ("N".equals(filemaster.type) || "count".equals(filemaster.type) || "sum".equals(filemaster.type) || "min".equals(filemaster.type) || "max".equals(filemaster.type) || "P".equals(filemaster.type) || "C".equals(filemaster.type) || "c".equals(filemaster.type)) {
                                    view_id = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                                    ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                                    final TextView type_s_name = (TextView) view_id.findViewById(R.id.type_s_name);
                                    final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) view_id.findViewById(R.id.type_s_inpute);
                                    ImageView required_img = (ImageView) view_id.findViewById(R.id.required_img);
                                    LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                                    LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                                    TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                                    TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);

                                    readonly_name.setText(filemaster.label);
                                    if ("1".equals(filemaster.required)) {
                                        required_img.setVisibility(View.VISIBLE);
                                    } else {
                                        required_img.setVisibility(View.GONE);
                                    }
                                    // Allows signed decimal numbers; fieldEntity "co" or "la"
                                    // appends the matching string resource to the label.
                                    type_s_inpute.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
                                    type_s_name.setText(filemaster.label);
                                    ChangeBackGround(type_s_inpute, filemaster.placeholder);
                                    final String[] oldvalue = {""};
                                    if (StringUtils.isNotEmpty(filemaster.fieldEntity)) {
                                        if ("co".equals(filemaster.fieldEntity)) {
                                            type_s_name.setText(filemaster.label + getResources().getString(R.string.co));
                                        } else if ("la".equals(filemaster.fieldEntity)) {
                                            type_s_name.setText(filemaster.label + getResources().getString(R.string.la));
                                        }

                                    }
                                    type_s_inpute.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            // Keeps the text before each change so an over-long
                                            // entry can be put back.
                                            oldvalue[0] = type_s_inpute.getText().toString();
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        }

                                        @Override
                                        public void afterTextChanged(Editable mEditable) {
                                            if (!mEditable.toString().equals("")) {
                                                // A lone "." is cleared.
                                                if (mEditable.toString().contains(".") && mEditable.toString().length() == 1) {
                                                    type_s_inpute.setText("");
                                                } else {
                                                    if (filemaster.decimalPlaces != null && !"".equals(filemaster.decimalPlaces) && !"0".equals(filemaster.decimalPlaces)) {
                                                        // With decimal places set, the integer part may use
                                                        // length minus decimals minus one characters. For
                                                        // example, length 10 with 2 decimals allows 7, so
                                                        // "12345678" and also "-1234567" are put back with a
                                                        // toast, since the sign counts. length and
                                                        // decimalPlaces must both be numbers here.
                                                        int maxintleng = Integer.valueOf(filemaster.length) - Integer.valueOf(filemaster.decimalPlaces) - 1;
                                                        if (mEditable.toString().indexOf(".") < 0) {

                                                            if (mEditable.toString().length() > maxintleng) {
                                                                // The old text is restored only when it is shorter
                                                                // than length, so an old value already at the limit
                                                                // is not written back.
                                                                if (oldvalue[0] == null || !(oldvalue[0].length() >= Integer.valueOf(filemaster.length))) {
                                                                    type_s_inpute.setText(oldvalue[0]);
                                                                }
                                                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                                                TextView white_crying_face_titles = view.findViewById(R.id.white_crying_face_titles);
                                                                white_crying_face_titles.setText(filemaster.label + "最大位数为" + maxintleng);
                                                                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                                                            }
                                                        } else {

                                                            String leftString = mEditable.toString().substring(0, mEditable.toString().indexOf("."));
                                                            String rightString = mEditable.toString().substring(mEditable.toString().indexOf("."), mEditable.toString().length());
                                                            if (leftString.length() > maxintleng) {
                                                                if (oldvalue[0] == null || !(oldvalue[0].length() >= Integer.valueOf(filemaster.length))) {
                                                                    type_s_inpute.setText(oldvalue[0]);
                                                                }
                                                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                                                TextView white_crying_face_titles = view.findViewById(R.id.white_crying_face_titles);
                                                                white_crying_face_titles.setText(filemaster.label + "最大位数为" + maxintleng);
                                                                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();


                                                            } else {
                                                                // More fraction digits than decimalPlaces are
                                                                // rejected the same way; "1.234" with 2 decimals
                                                                // reverts.
                                                                if (rightString.length() - 1 > Integer.valueOf(filemaster.decimalPlaces)) {
                                                                    if (oldvalue[0] == null || !(oldvalue[0].length() >= Integer.valueOf(filemaster.length))) {
                                                                        type_s_inpute.setText(oldvalue[0]);
                                                                    }
                                                                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                                                    TextView white_crying_face_titles = view.findViewById(R.id.white_crying_face_titles);
                                                                    white_crying_face_titles.setText(filemaster.label + "小数点后最大位数为" + filemaster.decimalPlaces);
                                                                    new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                                                                }
                                                            }
                                                        }
                                                    } else if (!TextUtils.isEmpty(filemaster.length) && mEditable.toString().length() > Integer.valueOf(filemaster.length)) {
                                                        if (oldvalue[0] == null || !(oldvalue[0].length() >= Integer.valueOf(filemaster.length))) {
                                                            type_s_inpute.setText(oldvalue[0]);
                                                        }
                                                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                                        TextView white_crying_face_titles = view.findViewById(R.id.white_crying_face_titles);
                                                        white_crying_face_titles.setText(filemaster.label + "最大值为" + filemaster.length);
                                                        new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                                                    }

                                                }

                                            }
                                        }
                                    });
                                } else {
                                    // attach and FL fields build no view.
                                    if ("attach".equals(filemaster.type) || "FL".equals(filemaster.type)) {


                                    } else if ("XGXMC".equals(filemaster.type)) {
                                        // XGXMC fields only display their value; no click handler
                                        // is set.
                                        view_id = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                                        ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                                        final TextView type_l_name = view_id.findViewById(R.id.type_l_name);
                                        final TextView type_l_inpute = view_id.findViewById(R.id.type_l_inpute);
                                        ImageView type_l_img = view_id.findViewById(R.id.img_down);
                                        ImageView search_clear = view_id.findViewById(R.id.search_clear);
                                        ImageView search_img = view_id.findViewById(R.id.search_img);
                                        ImageView required_img = view_id.findViewById(R.id.required_img);
                                        LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                                        LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                                        TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                                        TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);

                                        readonly_name.setText(filemaster.label);
                                        type_l_img.setVisibility(View.GONE);
                                        search_img.setVisibility(View.VISIBLE);
                                        if (!StringUtils.isEmpty(filemaster.fieldValue)) {
                                            type_l_inpute.setText(filemaster.fieldValue);
                                        }
                                        if ("1".equals(filemaster.required)) {
                                            required_img.setVisibility(View.VISIBLE);
                                        } else {
                                            required_img.setVisibility(View.GONE);
                                        }

                                        type_l_inpute.setText(filemaster.fieldValue);
                                        type_l_name.setText(filemaster.label);
                                    } else if ("B".equals(filemaster.type)) {
                                        // Checkbox fields; their state is collected as "true" or
                                        // "false" by isDone.
                                        view_id = LayoutInflater.from(mContext).inflate(R.layout.checkbox_list_cae, null);
                                        ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                                        final TextView type_b_name = (TextView) view_id.findViewById(R.id.type_b_name);
                                        final CheckBox checkBox_cae = (CheckBox) view_id.findViewById(R.id.checkBox_cae);
                                        ImageView required_img = view_id.findViewById(R.id.required_img);
                                        LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                                        LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                                        TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                                        TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);

                                        readonly_name.setText(filemaster.label);
                                        if ("1".equals(filemaster.required)) {
                                            required_img.setVisibility(View.VISIBLE);
                                        } else {
                                            required_img.setVisibility(View.GONE);
                                        }

                                        type_b_name.setText(filemaster.label);
                                    } else if ("U".equals(filemaster.type) || ("IMG".equals(filemaster.type) && "url".equals(filemaster.expressionType))) {
                                        view_id = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                                        ll_item = (LinearLayout) view_id.findViewById(R.id.ll_item);
                                        ImageView required_img = (ImageView) view_id.findViewById(R.id.required_img);
                                        if ("1".equals(filemaster.required)) {
                                            required_img.setVisibility(View.VISIBLE);
                                        } else {
                                            required_img.setVisibility(View.GONE);
                                        }
                                        final TextView type_s_name = (TextView) view_id.findViewById(R.id.type_s_name);
                                        final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) view_id.findViewById(R.id.type_s_inpute);
                                        LinearLayout noread_ll = view_id.findViewById(R.id.noread_ll);
                                        LinearLayout include_readonly = view_id.findViewById(R.id.include_readonly);
                                        TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                                        TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);
                                        readonly_name.setText(filemaster.label);
                                        type_s_name.setText(filemaster.label);
                                        if (!TextUtils.isEmpty(filemaster.placeholder)) {
                                            type_s_inpute.setHint(filemaster.placeholder);
                                        }
                                        ChangeBackGround(type_s_inpute, filemaster.placeholder);
                                    }

                                }
                            }
                        }
                    }
                }
            } else if (!"FL".equals(filemaster.type)) {
                // Read-only fields show their label and value text; ll_item here is the read-only
                // row.
                view_id = LayoutInflater.from(mContext).inflate(R.layout.required_cae, null);
                ll_item = (LinearLayout) view_id.findViewById(R.id.ll_readonly);
                TextView readonly_name = view_id.findViewById(R.id.readonly_name);
                TextView readonly_lable = view_id.findViewById(R.id.readonly_lable);
                readonly_name.setText(filemaster.label);
                if (StringUtils.isEmpty(recordID) && ("bfa".equals(prefix) || "bef".equals(prefix)) && "belongtoid".equals(filemaster.name)) {
                    readonly_lable.setText(RunTimeManager.getInstance().getUserName());
                    returnmap.put(filemaster.name, RunTimeManager.getInstance().getUserId());
                }
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only fields that produced a view get a ViewValue, so the list order matches the
            // field order with view-less fields left out.
            if (view_id != null) {
                addview_ll_zu.addView(view_id, params);
                CreateAndEditFragment.ViewValue viewValue = new CreateAndEditFragment.ViewValue();
                viewValue.isRequired = filemaster.required;
                viewValue.ll_item = ll_item;
                viewValue.type = filemaster.type;
                viewValue.zentarioImgType = filemaster.expressionType;
                viewValue.viewvalue = view_id;
                viewValue.fieldValue = filemaster.fieldValue;
                viewValue.name = filemaster.name;
                viewValue.ReturnvalueID = ReturnvalueID;
                viewValue.readonly = filemaster.readonly;
                viewValue.fieldPropertyID = filemaster.id;
                ViewList.add(viewValue);
            } else {
                LogUtils.d("目前还没配置的字段", filemaster.type + filemaster.label);

            }
        }
        // A record with an id keeps that id in the submit map so the saved record is updated, and
        // its values are shown through setdataForBianji before the list is registered.
        String id = (String) mapdatalist_zu.get("id");
        if (StringUtils.isNoneEmpty(id)) {
            returnmap.put("id", id);
            setdataForBianji(ViewList, mapdatalist_zu);
        }
        viewMapList.put(sessionid, ViewList);
    }

    /**
     * 编辑赋值
     *
     * @param list
     * @param mapdata_values
     */
    private void setdataForBianji(List<CreateAndEditFragment.ViewValue> list, Map<String, Object> mapdata_values) {
        // Shows a saved record's values in this group's fields. Lookup types M, MR and Y read the
        // display text stored under the field name plus "Name", so a field "accountid" reads
        // "accountidName"; other types read the field name itself. A value that is not a String
        // throws, and the catch then skips the remaining fields.
        try {
            for (int j = 0; j < list.size(); j++) {
                String values = "";
                if ("M".equals(list.get(j).type) || "MR".equals(list.get(j).type) || "Y".equals(list.get(j).type)) {
                    //查找类型取 name + "Name" 对应的显示值
                    values = (String) mapdata_values.get(list.get(j).name + "Name");
                } else {
                    values = (String) mapdata_values.get(list.get(j).name);
                }
                if (StringUtils.isNoneEmpty(values)) {
                    setViewData(list, list.get(j).name, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据fieldName赋值
     *
     * @param fieldValue
     */
    public void setViewData(List<CreateAndEditFragment.ViewValue> list, String fieldName, String fieldValue) {
        // Writes fieldValue into every entry whose name matches, choosing the input view by type
        // and readonly flag; an empty name or value does nothing.
        if (StringUtils.isEmpty(fieldValue) || StringUtils.isEmpty(fieldName)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            CreateAndEditFragment.ViewValue viewValue = list.get(i);
            // The two fixed ids are tested outside the else-if chain below, as in isDone.
            if ("0".equals(list.get(i).readonly) && ("ffe2014000032890C8YA".equals(list.get(i).fieldPropertyID)
                    || "ffe4102000032890C8YA".equals(list.get(i).fieldPropertyID))
                    && fieldName.equals(list.get(i).name)) {
                //名称 edit
                ((EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute)).setText(fieldValue);
                list.get(i).fieldValue = fieldValue;
            }
            if ("0".equals(list.get(i).readonly)
                    && ("ffe20181023twitter".equals(viewValue.fieldPropertyID)
                    || "ffe20181024twitter".equals(viewValue.fieldPropertyID)
                    || "ffe20181025twitter".equals(viewValue.fieldPropertyID)
                    || "ffe20181023facebook".equals(viewValue.fieldPropertyID)
                    || "ffe20181024facebook".equals(viewValue.fieldPropertyID)
                    || "ffe20181025facebook".equals(viewValue.fieldPropertyID)
                    || "ffe20181023linkedin".equals(viewValue.fieldPropertyID)
                    || "ffe20181024linkedin".equals(viewValue.fieldPropertyID)
                    || "ffe20181025linkedin".equals(viewValue.fieldPropertyID))
                    && fieldName.equals(list.get(i).name)) {

                ((EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute)).setText(fieldValue);
            } else if ("0".equals(list.get(i).readonly) && fieldName.equals(list.get(i).name) && ("S".equals(viewValue.type)
                    || "N".equals(viewValue.type)
                    || "H".equals(viewValue.type)
                    || "Z".equals(viewValue.type)
                    || "enc".equals(viewValue.type)
                    || "count".equals(viewValue.type)
                    || "sum".equals(viewValue.type)
                    || "min".equals(viewValue.type)
                    || "max".equals(viewValue.type)
                    || "P".equals(viewValue.type)
                    || "C".equals(viewValue.type)
                    || "c".equals(viewValue.type)
                    || "encd".equals(viewValue.type)
                    || "U".equals(viewValue.type)
                    || ("IMG".equals(viewValue.type) && "url".equals(viewValue.zentarioImgType)))) {

                ((EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute)).setText(fieldValue);
            } else if ("0".equals(list.get(i).readonly) && fieldName.equals(list.get(i).name) && "E".equals(viewValue.type)) {
                ((EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute)).setText(fieldValue);
            } else if ("0".equals(list.get(i).readonly) && fieldName.equals(list.get(i).name) && ("F".equals(viewValue.type) || "D".equals(viewValue.type))) {

                ((TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute)).setText(fieldValue);
            } else if ("0".equals(list.get(i).readonly) && fieldName.equals(list.get(i).name) && "T".equals(viewValue.type)) {
                ((EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute)).setText(fieldValue);
            } else if ("0".equals(list.get(i).readonly) && fieldName.equals(list.get(i).name) && (
                    "L".equals(viewValue.type)
                            || "Q".equals(viewValue.type)
                            || "M".equals(viewValue.type)
                            || "SCORE".equals(viewValue.type)
                            || "MR".equals(viewValue.type)
                            || "Y".equals(viewValue.type)
                            || "ct".equals(viewValue.type))) {
                ((TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute)).setText(fieldValue);
                // List and lookup entries also keep the shown text as their fieldValue.
                list.get(i).fieldValue = fieldValue;

            } else if ("0".equals(list.get(i).readonly) && fieldName.equals(list.get(i).name) && "B".equals(viewValue.type)) {
                CheckBox checkBox_cae = (CheckBox) viewValue.viewvalue.findViewById(R.id.checkBox_cae);
                // Only the exact texts "true" and "false" change the checkbox.
                if ("true".equals(fieldValue)) {
                    checkBox_cae.setChecked(true);
                } else if ("false".equals(fieldValue)) {
                    checkBox_cae.setChecked(false);
                }
            } else if ("0".equals(list.get(i).readonly) && fieldName.equals(list.get(i).name) && ("X".equals(viewValue.type) || "J".equals(viewValue.type))) {
                ((EditText) viewValue.viewvalue.findViewById(R.id.type_x_inpute)).setText(fieldValue);
            } else if ("0".equals(list.get(i).readonly) && fieldName.equals(list.get(i).name) && "XGXMC".equals(viewValue.type)) {
                ((TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute)).setText(fieldValue);
            } else if ("1".equals(list.get(i).readonly) && fieldName.equals(list.get(i).name)) {

                TextView readonly_lable = viewValue.viewvalue.findViewById(R.id.readonly_lable);
                readonly_lable.setText(fieldValue);
            }

        }
    }

    /**
     * @param filedlist  需要选项值的字段id集合
     * @param yilaiid    控制字段的id
     * @param controlxid 所在分组的sessionid
     * @return 字段id对应的可选项
     */
    private Map<String, List<CreateAndEditBean.optionsModel>> addcontrolContainerData(List<String> filedlist, String yilaiid, String controlxid) {
        //用来存放字段对象
        Map<String, List<CreateAndEditBean.optionsModel>> temp = new HashMap<>();
        for (int j = 0; j < controlContainer1.size(); j++) {
            if (yilaiid.equals(controlContainer1.get(j).controlfield)) {
                for (int i = 0; i < controlContainer1.get(j).controlVals.size(); i++) {
                    for (int k = 0; k < controlContainer1.get(j).controlVals.get(i).dependFields.size(); k++) {
                        for (int m = 0; m < filedlist.size(); m++) {//需要下来选项值的字段集合
                            if (filedlist.get(m).equals(controlContainer1.get(j).controlVals.get(i).dependFields.get(k).dependfieldid)) {
                                if (controlContainer1.get(j).controlVals.get(i).dependFields.get(k).vals.size() != 0
                                        && controlContainer1.get(j).controlVals.get(i).val != null
                                        && controlContainer1.get(j).controlVals.get(i).val.equals(iscontral(yilaiid, controlxid))) {

                                    temp.put(filedlist.get(m), controlContainer1.get(j).controlVals.get(i).dependFields.get(k).vals);
                                }
                            }
                        }
                    }
                }
            }
        }
        return temp;
    }

    /**
     * Returns the id of the field that controls controlid, or null when none does; if several
     * rules match, the last one wins.
     */
    private String dependContain(String controlid) {
        String tem = null;
        for (int i = 0; i < dependContain.size(); i++) {
            if (controlid.equals(dependContain.get(i).id)) {
                tem = dependContain.get(i).controlfieldid;
            }
        }
        return tem;
    }

    /**
     * Reverse of dependContain: every field id controlled by dependid, in rule order.
     */
    private List<String> dependContainid(String dependid) {
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < dependContain.size(); i++) {
            if (dependid.equals(dependContain.get(i).controlfieldid)) {
                temp.add(dependContain.get(i).id);
            }
        }
        return temp;
    }

    /**
     * dependContainer 用来查找依赖的字段及依赖的value
     * ;为多选
     *
     * @param controlid 控制字段的id
     * @return
     */
    private String iscontral(String controlid, String sessionid) {
        // Reads the current value of field controlid in the given group. L uses ReturnvalueID, or
        // fieldValue when that is empty; Y, M and MR use ReturnvalueID, or fieldValueId when that
        // is empty; read-only fields use fieldValueId for "recordtype" and ReturnvalueID
        // otherwise; other editable fields return the text of type_l_inpute or else type_s_inpute.
        // Returns null when the group or field is not found.
        String value = null;
        //文本类型要去查找输入框中的值

        List<CreateAndEditFragment.ViewValue> list = viewMapList.get(sessionid);
        if (ListUtils.isEmpty(list)) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (controlid.equals(list.get(i).fieldPropertyID)) {
                if ("L".equals(list.get(i).type)) {
                    value = (list.get(i).ReturnvalueID == null || "".equals(list.get(i).ReturnvalueID)) ?
                            list.get(i).fieldValue : list.get(i).ReturnvalueID;
                } else if ("Y".equals(list.get(i).type) || "M".equals(list.get(i).type) || "MR".equals(list.get(i).type)) {
                    value = !TextUtils.isEmpty(list.get(i).ReturnvalueID) ? list.get(i).ReturnvalueID : list.get(i).fieldValueId;
                } else {
                    if ("1".equals(list.get(i).readonly)) {
                        value = "recordtype".equals(list.get(i).name) ? list.get(i).fieldValueId : list.get(i).ReturnvalueID;
                    } else {
                        TextView textView = list.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (textView == null) {
                            EditText textView2 = list.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                            if (textView2 != null) {
                                value = textView2.getText().toString();
                            }
                        } else {
                            value = textView.getText().toString();
                        }
                    }
                }
            }
        }
        return value;
    }

    /**
     * @param yilai 依赖的字段
     * @return 返回查找带值的数据
     */
    private String intentSearch(List<String> yilai, String s, String session_id) {
        // Builds a quoted array text that starts with recordID (or "" when it is null), followed
        // by the current value of each field in yilai, taken from iscontral or else
        // getfieldValueId. The values are not escaped.
        StringBuffer value = new StringBuffer();
        value.append("[" + "\"");
        List<String> temp = new ArrayList<>();

        temp.add(recordID == null ? "" : recordID);
        Boolean IsIntent = false;

        if (ListUtils.isEmpty(yilai)) {
            IsIntent = true;
            temp.add("");
        } else {
            int i = 0;
            for (int k = 0; k < yilai.size(); k++) {
                String yila = yilai.get(k);
                // The first field has no continue, so an empty entry is always appended after it.
                // For example, recordID "r1" with fields valued "x" and "y" gives
                // ["r1","x","","y"]. An empty yilai gives ["r1",""].
                if (i == 0) {
                    if (StringUtils.isNotEmpty(iscontral(yila, session_id))) {
                        temp.add(iscontral(yila, session_id));
                    } else if (StringUtils.isNotEmpty(getfieldValueId(yila, session_id))) {
                        temp.add(getfieldValueId(yila, session_id));
                    }
                } else {
                    if (StringUtils.isNotEmpty(iscontral(yila, session_id))) {
                        temp.add(iscontral(yila, session_id));
                        continue;
                    }
                    if (StringUtils.isNotEmpty(getfieldValueId(yila, session_id))) {
                        temp.add(getfieldValueId(yila, session_id));
                        continue;
                    }
                }
                IsIntent = true;
                i++;
                temp.add("");

            }
        }
        // Joins the entries with quotes and commas into the final text.
        for (int i = 0; i < temp.size(); i++) {
            if (i == temp.size() - 1) {
                value.append(temp.get(i) + "\"");
            } else {
                value.append(temp.get(i) + "\",\"");
            }
        }
        value.append("]");
        // IsIntent is set by an empty yilai and by the first field in every other case, so this
        // returns the text.
        if (IsIntent) return value.toString();
        return null;
    }

    /**
     * 依赖的下个界面传递字段需要传递fieldValueid
     *
     * @param controlid
     * @return fieldValueid
     */
    private String getfieldValueId(String controlid, String sessionid) {
        // Returns ReturnvalueID for L fields and fieldValueId otherwise, taken from the last entry
        // in the group with that id; null when the group is unknown.
        String value = null;
        List<CreateAndEditFragment.ViewValue> list = viewMapList.get(sessionid);
        if (ListUtils.isEmpty(list)) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {

            if (controlid.equals(list.get(i).fieldPropertyID)) {
                if ("L".equals(list.get(i).type)) {
                    value = list.get(i).ReturnvalueID;
                } else {
                    value = list.get(i).fieldValueId;
                }


            }
        }
        return value;
    }

    private void fouseconter() {

        // Moves focus to the group container so the last focused input loses focus.
        addview_ll.setFocusable(true);
        addview_ll.setFocusableInTouchMode(true);
        addview_ll.requestFocus();

    }

    /**
     * Records yuanshiId as the picked id of every entry named filedname in the group and marks it
     * changed; iscontral and getfieldValueId read this value later. An empty name or an unknown
     * group does nothing.
     */
    private void SetReturnvalue(String filedname, String yuanshiId, String sessionid) {
        if (StringUtils.isNotEmpty(filedname)) {
            List<CreateAndEditFragment.ViewValue> list = viewMapList.get(sessionid);
            if (ListUtils.isEmpty(list)) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                if (filedname.equals(list.get(i).name)) {
                    list.get(i).ReturnvalueID = yuanshiId;
                    list.get(i).haveMark = true;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Social link result: the returned link is shown, stored and recorded as the picked value.
        if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            String text = data.getStringExtra("url");
            if (mTextView != null) {
                mTextView.setText(text);
            }
            searchMapList.get(tagview).put(sessionfieldname, text);
            SetReturnvalue(sessionfieldname, text, tagview);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            String ReturnText = data.getStringExtra("guanjianname");
            String ReturnValueId = data.getStringExtra("guanjianvalue");

            if (mTextView != null) {
                if (ReturnValueId != null) {
                    searchMapList.get(tagview).put(sessionfieldname, ReturnValueId.trim());
                    SetReturnvalue(sessionfieldname, ReturnValueId.trim(), tagview);
                }
                if (ReturnText != null) {
                    mTextView.setText(ReturnText.trim());
                }
                List<String> dependlist = new ArrayList<>();
                String dependid = null;
                List<String> listfieldnam = new ArrayList<>();
                if (viewMapList.isEmpty() || ListUtils.isEmpty(viewMapList.get(tagview))) {
                    return;
                }
                //找到当前选择的控件，获取依赖它的字段
                for (int j = 0; j < viewMapList.get(tagview).size(); j++) {
                    // The picked field is found by comparing its type_l_inpute view with mTextView
                    // by identity.
                    if (mTextView == (TextView) viewMapList.get(tagview).get(j).viewvalue.findViewById(R.id.type_l_inpute)) {
                        dependlist = dependContainid(viewMapList.get(tagview).get(j).fieldPropertyID);
                        dependid = viewMapList.get(tagview).get(j).fieldPropertyID;
                    }

                }
                if (dependlist == null || dependlist.size() <= 0) {
                    return;
                }
                List<TextView> listid = new ArrayList<>();
                for (int j = 0; j < viewMapList.get(tagview).size(); j++) {
                    for (int k = 0; k < dependlist.size(); k++) {
                        if (dependlist.get(k).equals(viewMapList.get(tagview).get(j).fieldPropertyID)) {
                            listid.add((TextView) viewMapList.get(tagview).get(j).viewvalue.findViewById(R.id.type_l_inpute));
                            listfieldnam.add(viewMapList.get(tagview).get(j).name);

                        }
                    }
                }
                // Clearing the selection empties every dependent field first.
                if (ReturnText == null || "".equals(ReturnText)) {
                    for (int h = 0; h < listid.size(); h++) {
                        listid.get(h).setText("");
                    }
                }
                Map<String, List<CreateAndEditBean.optionsModel>> option = addcontrolContainerData(dependlist, dependid, tagview);
                StringBuffer result = new StringBuffer();
                if (option.size() > 0) {
                    for (String object : option.keySet()) {
                        option.get(object).toString();
                        // Dependents are updated only when each dependent id was found in this
                        // group exactly once, so the three lists line up by index.
                        if (listfieldnam.size() == listid.size() && listid.size() == dependlist.size()) {
                            for (int k = 0; k < listid.size(); k++) {
                                result.setLength(0);
                                if (listid.get(k) != null && listid.get(k).getText().toString() != null && !"".equals(listid.get(k).getText().toString())) {
                                    // Keeps only those ";"-separated values of a dependent that
                                    // are still allowed, comparing against deflangval. For
                                    // example, a dependent showing "a;b;c" with new options a and
                                    // c becomes "a;c", which is shown and stored.
                                    String[] returnValueIds = listid.get(k).getText().toString().split(";");
                                    if (object != null && object.equals(dependlist.get(k))) {
                                        for (int i = 0; i < returnValueIds.length; i++) {
                                            String s = returnValueIds[i];
                                            for (int j = 0; j < option.get(object).size(); j++) {
                                                if (s.equals(option.get(object).get(j).deflangval)) {
                                                    if (result.length() == 0) {
                                                        result.append(s);
                                                    } else {
                                                        result.append(";" + s);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // A dependent that was empty is set to an empty result and stored
                                // as "".
                                if (listid.get(k) != null && object.equals(dependlist.get(k))) {
                                    listid.get(k).setText(result.toString());
                                    searchMapList.get(tagview).put(listfieldnam.get(k), result.toString());

                                }
                            }
                        }
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10009) {
            // Theme result: the chosen text is both shown and stored.
            String ReturnText = data.getStringExtra("guanjianname");
            if (mTextView != null) {
                mTextView.setText(ReturnText);
                searchMapList.get(tagview).put(sessionfieldname, ReturnText);
                SetReturnvalue(sessionfieldname, ReturnText, tagview);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10008) {
            List<CreateAndEditBean.optionsModel> ReturnText = new ArrayList<>();
            try {
                ReturnText = (List<CreateAndEditBean.optionsModel>) data.getSerializableExtra("guanjianname");
            } catch (Exception e) {
            }


            // An empty selection clears the shown text and stores nothing.
            if (ReturnText == null || ReturnText.size() <= 0) {
                mTextView.setText("");
                return;
            }
            if (mTextView != null) {
                String label = "";
                String value = "";
                for (int i = 0; i < ReturnText.size(); i++) {
                    // Filtered lists use deflangval and val, full lists use label and value, each
                    // joined with ";". For example, picks labelled A and B with values 1 and 2
                    // show "A;B" and store "1;2".
                    if (isyilai) {
                        if (i == ReturnText.size() - 1) {
                            label = label + ReturnText.get(i).deflangval;
                            value = value + ReturnText.get(i).val;
                        } else {
                            label = label + ReturnText.get(i).deflangval + ";";
                            value = value + ReturnText.get(i).val + ";";
                        }
                    } else {
                        if (i == ReturnText.size() - 1) {
                            label = label + ReturnText.get(i).label;
                            value = value + ReturnText.get(i).value;
                        } else {
                            label = label + ReturnText.get(i).label + ";";
                            value = value + ReturnText.get(i).value + ";";
                        }
                    }

                }

                mTextView.setText(label);
                searchMapList.get(tagview).put(sessionfieldname, value);
                SetReturnvalue(sessionfieldname, value, tagview);
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 10003) {
            // Single lookup result: CLEAR set to 1 empties the field; otherwise the ID is stored,
            // the Name is shown (two spaces when it is empty), and chazhaodaizhi fetches values
            // for fields that depend on this lookup.
            if (mTextView == null || data == null) {
                return;
            }
            if (data.getIntExtra("CLEAR", 0) == 1) {
                searchMapList.get(tagview).put(sessionfieldname, "");
                SetReturnvalue(sessionfieldname, "", tagview);
                mTextView.setText("");
                cleanchazhaodaizhi("", sessionfieldname);
            } else {
                searchMapList.get(tagview).put(sessionfieldname, data.getStringExtra("ID"));//Id
                SetReturnvalue(sessionfieldname, data.getStringExtra("ID"), tagview);
                if (!TextUtils.isEmpty(data.getStringExtra("Name"))) {
                    mTextView.setText("" + data.getStringExtra("Name"));
                } else {
                    mTextView.setText("  ");
                }
                chazhaodaizhi(data.getStringExtra("ID"), sessionfieldname);
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 10004) {
            // Multi-lookup result: items with an id are joined with a trailing ";". For example,
            // two items give names "n1;n2;" and ids "i1;i2;". The ids are stored and the names
            // shown.
            String labelname = "";
            String ids = "";
            if (mTextView != null && data != null) {
                List<GuanJSelectBean.GuanJianItem> list = (List<GuanJSelectBean.GuanJianItem>) data.getSerializableExtra("list");
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (!TextUtils.isEmpty(list.get(i).id)) {
                            labelname = labelname + list.get(i).name + ";";
                            ids = ids + list.get(i).id + ";";
                        }

                    }
                }
                //键值
                searchMapList.get(tagview).put(sessionfieldname, ids);
                SetReturnvalue(sessionfieldname, ids, tagview);
                if (!"null".equals(labelname)) {
                    mTextView.setText(labelname);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10006) {
            // Country result: the country name is both stored and shown.
            if (data != null) {
                String countryId = data.getStringExtra("countryId");
                searchMapList.get(tagview).put(sessionfieldname, data.getStringExtra("countryName"));
                mTextView.setText(data.getStringExtra("countryName"));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10007) {
            // Another lookup result: ID is stored and recorded, and Name is shown unless it is the
            // text "null".
            if (mTextView == null || data == null) {
                return;
            }
            searchMapList.get(tagview).put(sessionfieldname, data.getStringExtra("ID"));//Id
            if (!"null".equals(data.getStringExtra("Name"))) {
                mTextView.setText("" + data.getStringExtra("Name"));
            }
            searchMapList.get(tagview).put(sessionfieldname, data.getStringExtra("ID"));
            SetReturnvalue(sessionfieldname, data.getStringExtra("ID"), tagview);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 5212) {
            // Map address result: fills the address subfields named apiname plus 00, 01, 02, 05
            // and 04 in the current group when their views exist.
            try {
                AmapListBean amapListBean = (AmapListBean) data.getSerializableExtra("amapbean");
                String apiname = data.getStringExtra("apiname");
                String country = data.getStringExtra("country");
                if (amapListBean != null) {
                    if (getViewForApiName(apiname + "00", tagview) != null && country != null) {
                        getViewForApiName(apiname + "00", tagview).setText(country);
                    }
                    if (getViewForApiName(apiname + "01", tagview) != null && amapListBean.sheng != null) {
                        getViewForApiName(apiname + "01", tagview).setText(amapListBean.sheng);
                    }
                    if (getViewForApiName(apiname + "02", tagview) != null && amapListBean.shi != null) {
                        getViewForApiName(apiname + "02", tagview).setText(amapListBean.shi);
                    }
                    if (getViewForApiName(apiname + "05", tagview) != null && amapListBean.youbian != null) {
                        getViewForApiName(apiname + "05", tagview).setText(amapListBean.youbian);
                    }
                    if (getViewForApiName(apiname + "04", tagview) != null && amapListBean.jiedao != null) {
                        getViewForApiName(apiname + "04", tagview).setText(amapListBean.jiedao);
                    }
                    if (getViewForApiName(apiname + "001", tagview) != null) {
                        String location = null;
                        // The combined field apiname plus "001" orders the parts by the user's
                        // country code: JP and CN_TW start with country then youbian; USA runs
                        // from jiedao up to country; all others run country, sheng, shi, jiedao,
                        // youbian.
                        if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                            location = country + amapListBean.youbian + amapListBean.sheng + amapListBean.shi + amapListBean.jiedao;
                        } else if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                            location = amapListBean.jiedao + amapListBean.shi + amapListBean.sheng + amapListBean.youbian + country;
                        } else {
                            location = country + amapListBean.sheng + amapListBean.shi + amapListBean.jiedao + amapListBean.youbian;
                        }
                        // String concatenation turns missing parts into the text "null", which is
                        // removed here. For example, country "X" with no sheng gives "Xnull…" and
                        // then "X…".
                        if (location != null && location.contains("null")) {
                            location = location.replace("null", "");
                        }
                        getViewForApiName(apiname + "001", tagview).setText(location);
                    }
                    // Only the 00 and 01 parts go into the submit map; all five parts are recorded
                    // as picked values.
                    SetReturnvalue(apiname + "00", country, tagview);
                    searchMapList.get(tagview).put(apiname + "00", country);
                    searchMapList.get(tagview).put(apiname + "01", amapListBean.sheng);
                    SetReturnvalue(apiname + "01", amapListBean.sheng, tagview);
                    SetReturnvalue(apiname + "02", amapListBean.shi, tagview);
                    SetReturnvalue(apiname + "04", amapListBean.jiedao, tagview);
                    SetReturnvalue(apiname + "05", amapListBean.youbian, tagview);
                    //001002 活动支持 经纬度为 jingweiduco  jingweidula
                    if (CApplication.isgenerationFlag && ("001".equals(prefix)
                            || "002".equals(prefix)
                            || "003".equals(prefix)
                            || "004".equals(prefix))) {
                        searchMapList.get(tagview).put("jingweiduco", amapListBean.jingdu + "");
                        searchMapList.get(tagview).put("jingweidula", amapListBean.weidu + "");
                    } else {
                        searchMapList.get(tagview).put(apiname + "longitude", amapListBean.jingdu + "");
                        searchMapList.get(tagview).put(apiname + "latitude", amapListBean.weidu + "");
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 返回注册控件的view
     *
     * @param apiname 控件录入的对应的值
     * @param tagview 哪个大控件下 created
     * @return
     */
    public TextView getViewForApiName(String apiname, String tagview) {
        // Returns the input view of the field named apiname in the given group, or null when the
        // group, the name or the view is missing. The first entry with that name decides.
        if (viewMapList.isEmpty() || ListUtils.isEmpty(viewMapList.get(tagview))) {
            return null;

        }
        for (int j = 0; j < viewMapList.get(tagview).size(); j++) {
            if (apiname == null) {
                return null;
            }
            if (apiname.equals(viewMapList.get(tagview).get(j).name)) {
                if ("0".equals(viewMapList.get(tagview).get(j).readonly)) {
                    // Editable list, date and lookup types use the type_l_inpute label.
                    if ("cloudcctag".equals(viewMapList.get(tagview).get(j).type)
                            || "L".equals(viewMapList.get(tagview).get(j).type)
                            || "ct".equals(viewMapList.get(tagview).get(j).type)
                            || "D".equals(viewMapList.get(tagview).get(j).type)
                            || "F".equals(viewMapList.get(tagview).get(j).type)
                            || "Q".equals(viewMapList.get(tagview).get(j).type)
                            || "Y".equals(viewMapList.get(tagview).get(j).type)
                            || "M".equals(viewMapList.get(tagview).get(j).type)
                            || "MR".equals(viewMapList.get(tagview).get(j).type)
                    ) {
                        TextView textView = viewMapList.get(tagview).get(j).viewvalue.findViewById(R.id.type_l_inpute);
                        if (textView != null) {
                            return textView;
                        }
                        return null;
                    } else if ("X".equals(viewMapList.get(tagview).get(j).type)
                            || "J".equals(viewMapList.get(tagview).get(j).type)) {
                        EditText editText = viewMapList.get(tagview).get(j).viewvalue.findViewById(R.id.type_x_inpute);
                        if (editText != null) {
                            return editText;
                        }
                        return null;
                    } else if ("B".equals(viewMapList.get(tagview).get(j).type)) {
                        // A CheckBox is a TextView subclass, so it can be returned here as well.
                        CheckBox checkBox_cae = viewMapList.get(tagview).get(j).viewvalue.findViewById(R.id.checkBox_cae);
                        if (checkBox_cae != null) {
                            return checkBox_cae;
                        }
                        return null;
                    } else {
                        EditText editText = viewMapList.get(tagview).get(j).viewvalue.findViewById(R.id.type_s_inpute);
                        if (editText != null) {
                            return editText;
                        }
                        return null;
                    }

                } else {
                    // Read-only fields always return their readonly_lable.
                    TextView readonly_lable = viewMapList.get(tagview).get(j).viewvalue.findViewById(R.id.readonly_lable);
                    if (readonly_lable != null) {
                        return readonly_lable;
                    }
                    return null;
                }

            }


        }
        return null;
    }

    /**
     * Returns how many more images fit: the limit in values minus the paths already chosen. An
     * empty limit counts as 1; for example, "5" with two paths gives 3, and "" with none gives 1.
     * A limit that is not a number, or a null list, returns 1.
     */
    public Integer CheckImgNum(String values, List<String> Pathlist) {
        try {
            int num;
            if (TextUtils.isEmpty(values)) {
                num = 1;
                num = num - Pathlist.size();
            } else {
                num = Integer.valueOf(values);
                num = num - Pathlist.size();
            }
            return num;
        } catch (Exception e) {
            return 1;
        }
    }

    @Override
    public int getLayoutId() {
        // init looks up addview_ll and creatnewzu in this layout, so it must contain both.
        return R.layout.master_layout;
    }
}
