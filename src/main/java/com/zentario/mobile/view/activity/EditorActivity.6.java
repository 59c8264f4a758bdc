package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.GPSCountryLocation;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.GridViewInputImgAdapter;
import com.zentario.mobile.adapter.ImageGridAdapter;
import com.zentario.mobile.asr.AsrRecognizerService;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.bean.PushImgBean;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.dialog.SpeechToTextDialog;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.observer.PhotoImageSelectObservable;
import com.zentario.mobile.util.DanweiUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UtilsDate;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.GridViewForScrollView;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.ForbidEmojiEditText;
import com.zentario.mobile.widget.FuWenBenEdittext;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * App 新建 编辑
 */
public class EditorActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {

    private String from;
    private List<CreateAndEditBean.fieldListItem> fieldList;
    private AMapLocation lastDBLocation;
    private String eventSubject;
    private String fuwenbenclick;
    private List<CreateAndEditDongTai> DongTaiList;
    private String imgName;
    private BackTrueDialog dialog;

    /**
     * Read once when the activity object is created. A later language change does not update it.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    String objectApiName;
    String prefix;
    GridViewInputImgAdapter imagepustadapter;
    LinearLayout ll_newcreat;
    /**
     * 位置选择请求码
     **/
    private int TO_LOCATION = 1001;

    PushImgBean pushImgBean = new PushImgBean();
    /**
     * Field name to the images currently held in that image field. Delete listeners and the picker
     * read and change these lists.
     */
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();
    private List<CreateAndEditBean.dependContainerModel> dependContain = new ArrayList<>();
    /**
     * Field name to the value or id submitted for it. Keys ending in "READ_ONLY_NAME" hold display
     * text for read-only fields.
     */
    private Map<String, String> searchMap = new HashMap<>();
    private int FuwenBenPos = 0;
    private int clickPos = 0;
    public boolean isyilai = false;//用来判断是否是有依赖   有依赖跳转不同的页面

    // 标签
    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();
    private TextView label_name;
    private TextView label_num_edit;
    boolean isSelectcloudccTagList = false;

    //为 true 时，字段布局添加后立即调用 MarkClick
    private boolean morentianxie = false;
    /**
     * One record per built row, in build order. The section and position values inside it are the
     * indices used by MarkClick.
     */
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();

    List<CreateAndEditFragment.ViewValue> yemianBujuLayoutData = new ArrayList<>();
    private List<CreateAndEditFragment.ViewSection> viewMapSection = new ArrayList<>();
    /**
     * Ids picked in multi-select lookups, by field name. searchMapName holds the matching names.
     */
    private Map<String, String> searchMapone = new HashMap<>();
    private Map<String, String> searchMapName = new HashMap<>();
    // 验证是否带整数
    private boolean isdaizhinum = false;

    private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();
    private String sessionfieldname;
    /**
     * The text view of the row last tapped, which a picker result will fill. sessionfieldname
     * holds that row's field name.
     */
    private TextView mTextView;

    // 相关项已选对象
    public String OBJID = "";
    public String OBJNAME = "";

    // 名称已选对象
    public String mingChengObjId = "";
    public String mingChengObjName = "";
    public String mPrefixMingCheng = "";
    public String mPrefixXiangGuan = "";
    /**
     * Passed as-is to the name picker.
     */
    public String editIsEditMing = "NoMingEdit";

    /**
     * Builds one section container per entry in sections and one row per field, adds them all to
     * ll_newcreat, then calls setDataView. It changes the lists it is given: location helper
     * fields are inserted and post fields lose their required flag before any view exists. Every
     * section and position index stored later therefore refers to the lists after those inserts.
     * Each return inside this method leaves without calling setDataView and without building the
     * remaining sections.
     */
    private void createItemView(List<CreateAndEditBean.sectionsModel> sections, String objId) throws JSONException {
        if ("bfa".equals(prefix) || "bef".equals(prefix)) {//接洽记录、跟进  创建时归属人默认自己
            searchMap.put("belongtoid", RunTimeManager.getInstance().getUserId());
        }
        // FuwenBenPos counts rich-text fields in the order their editors are appended to
        // listfuwenben. Each editor keeps its own count, so clickPos can point back at it.
        FuwenBenPos = 0;

        //中国的国家字段、美国的街道字段前插入一个地理定位字段
        for (int i = 0; i < sections.size(); i++) {

            for (int k = 0; k < sections.get(i).fieldList.size(); k++) {
                if ("CN".equals((RunTimeManager.getInstance().getCountryCode()))
                        && "country".equals(sections.get(i).fieldList.get(k).fieldEntity) ||
                        "USA".equals((RunTimeManager.getInstance().getCountryCode()))
                                && "street".equals(sections.get(i).fieldList.get(k).fieldEntity)) {
                    //构建一个定位开关
                    CreateAndEditBean.fieldListModel jingweidu_w = new CreateAndEditBean.fieldListModel();
                    CreateAndEditBean.fieldPropertyModel fieldPropertyModel = new CreateAndEditBean.fieldPropertyModel();
                    fieldPropertyModel.label = getResources().getString(R.string.dilidingwei);
                    // Type "S" together with the location expressionType sends this helper into
                    // the text branch below, where it becomes a non-focusable field that opens a
                    // map on tap.
                    fieldPropertyModel.type = "S";
                    fieldPropertyModel.expressionType = CreateAndEditFragment.LOCATION_DINGWEI_TYPE;
                    if ("CN".equals((RunTimeManager.getInstance().getCountryCode())) &&
                            sections.get(i).fieldList.get(k).fieldProperty.name != null &&
                            sections.get(i).fieldList.get(k).fieldProperty.name.endsWith("00")) {
                        // The "00" suffix is cut off to form apiname: a name "abc00" gives apiname
                        // "abc". Without the expected suffix apiname stays unset, and the map
                        // launch further down does nothing, because it only starts when apiname is
                        // not empty.
                        fieldPropertyModel.apiname = sections.get(i).fieldList.get(k).fieldProperty.name
                                .substring(0, sections.get(i).fieldList.get(k).fieldProperty.name.length() - 2);
                    } else if ("USA".equals((RunTimeManager.getInstance().getCountryCode())) &&
                            sections.get(i).fieldList.get(k).fieldProperty.name != null &&
                            sections.get(i).fieldList.get(k).fieldProperty.name.endsWith("04")) {
                        fieldPropertyModel.apiname = sections.get(i).fieldList.get(k).fieldProperty.name
                                .substring(0, sections.get(i).fieldList.get(k).fieldProperty.name.length() - 2);
                    }

                    // The helper's name is the original name with "1" appended, e.g. "abc00"
                    // becomes "abc001", so it does not share a key with the field it precedes.
                    fieldPropertyModel.name = sections.get(i).fieldList.get(k).fieldProperty.name + "1";
                    fieldPropertyModel.readonly = sections.get(i).fieldList.get(k).fieldProperty.readonly;
                    // The helper is never required, whatever the address field says. Readonly is
                    // copied, so a read-only address field also gets a read-only helper.
                    fieldPropertyModel.required = "0";

                    jingweidu_w.fieldProperty = fieldPropertyModel;

                    //插入到当前字段之前
                    sections.get(i).fieldList.add(k, jingweidu_w);
                    // The insert at k moved the original field to k+1. This step, plus the loop's
                    // own increment, moves past it, so the same country or street field is not
                    // matched again and the loop ends. Example: fields [a, country] matched at k=1
                    // become [a, loc, country], and k goes 1, 2, 3, which is past country.
                    k++;
                } else if ("post".equals(sections.get(i).fieldList.get(k).fieldEntity)) {
                    if (sections.get(i).fieldList.get(k).fieldProperty != null) {
                        sections.get(i).fieldList.get(k).fieldProperty.required = "0";//邮编不是必填
                    }

                }
            }
        }

        int c = 0;
        for (int i = 0; i < sections.size(); i++) {
            //  进行  for循环创建 不带任何元素的  组布局
            View section_View = LayoutInflater.from(mContext).inflate(R.layout.selections_name_cae, null);
            LinearLayout ll_contain = (LinearLayout) section_View.findViewById(R.id.ll_sections);
            TextView selections_name_tv = (TextView) section_View.findViewById(R.id.selections_name_tv);
            LinearLayout rogqi_table = (LinearLayout) section_View.findViewById(R.id.rogqi_table);
            if (sections.get(i).selectionsName == null) {//如果是没有名称，就显示空
                selections_name_tv.setText("");

            } else {
                // Section names are rendered as HTML. A null name shows as empty.
                selections_name_tv.setText(Html.fromHtml(sections.get(i).selectionsName));

            }

            ViewGroup.LayoutParams lay1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Every section except the first gets a 20dp top margin. c counts the sections already
            // added.
            if (c != 0) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.setMargins(0, DanweiUtils.dp2px(mContext, 20), 0, 0);
                rogqi_table.setLayoutParams(param);
            }


            ll_newcreat.addView(section_View, lay1);//进行组布局 循环！！
            c++;
            if (ListUtils.isEmpty(sections)) {
                return;
            }
            // 进行组布局里面的 创建元素的 for循环
            for (int fieids = 0; fieids < sections.get(i).fieldList.size(); fieids++) {
                if (ListUtils.isEmpty(sections.get(i).fieldList)) {//当获取单个布局循环的时候，数据不存在就取消
                    return;
                }
                final CreateAndEditBean.fieldListModel fieldlist = sections.get(i).fieldList.get(fieids);
                // relateid and whoid are rebuilt as type "XGXMC" whatever type the server sent, so
                // they always reach the related-item and name branch in the second chain.
                if ("relateid".equals(fieldlist.fieldProperty.name)) {
                    fieldlist.fieldProperty.type = "XGXMC";
                } else if ("whoid".equals(fieldlist.fieldProperty.name)) {
                    fieldlist.fieldProperty.type = "XGXMC";
                }
                if (fieldlist.fieldProperty != null) {
                    View viewStyle = null;
                    LinearLayout ll_item = null;
                    ImageView required_img = null;
                    LinearLayout noread_ll = null;
                    LinearLayout include_readonly = null;
                    TextView readonly_tv = null;
                    TextView pushView = null;
                    TextView xian_line_view = null;
                    TextView inputView = null;
                    TextView itemView = null;
                    String name_tv = null;
                    // Two if-chains follow for editable fields. The first builds most types. A
                    // type it does not match falls to its last else, which only clears name_tv.
                    // The second chain then builds IMG (non-url), AD, LT, numeric and XGXMC rows,
                    // and its own last else keeps whatever view the first chain built.
                    if (!("1".equals(fieldlist.fieldProperty.readonly))) {//非只读
                        if ("type".equals(fieldlist.fieldProperty.name)) {//不显示，但赋值
                            // type, status and iscompleted get a fixed value through putObject and
                            // no row. continue skips the add step, so they never enter viewMap and
                            // never get MarkClick.
                            putObject(fieldlist.fieldProperty.name, eventSubject, true);
                            continue;
                        } else if ("status".equals(fieldlist.fieldProperty.name)) {
                            putObject(fieldlist.fieldProperty.name, "已结束", true);
                            continue;
                        } else if ("iscompleted".equals(fieldlist.fieldProperty.name)) {//不显示，但赋值
                            putObject(fieldlist.fieldProperty.name, "1", true);
                            continue;
                        } else if ("cloudcctag".equals(fieldlist.fieldProperty.name)) {//添加cloudcc标签

                            //布局
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView label_tu_name = (TextView) viewStyle.findViewById(R.id.label_tu_name);
                            TextView label_num = (TextView) viewStyle.findViewById(R.id.label_num);
                            TextView type_x_inpute = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);

                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                                type_x_inpute.setHint(fieldlist.fieldProperty.placeholder);
                            }

                            // 设置默认值
                            if (!ListUtils.isEmpty(fieldlist.cloudcctagList)) {

                                // With two or more tags, the first name is shown and the rest as a
                                // count: three tags show the first name and "+2 more".
                                if (fieldlist.cloudcctagList.size() > 1) {//有两个及以上的标签，显示第一个和剩余数量
                                    label_tu_name.setText("" + fieldlist.cloudcctagList.get(0).name);
                                    label_num.setText("+" + (fieldlist.cloudcctagList.size() - 1) + " more");
                                } else {
                                    label_tu_name.setText("" + fieldlist.cloudcctagList.get(0).name);
                                    label_num.setText("");
                                }

                                // Only the first tag's color is used. An unrecognized color name
                                // keeps the layout's default background.
                                if ("hong".equals(fieldlist.cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                                } else if ("huang".equals(fieldlist.cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                                } else if ("lv".equals(fieldlist.cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                                } else if ("lan".equals(fieldlist.cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                                } else if ("hui".equals(fieldlist.cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                                }
                            }


                            // Server tags seed zentarioTagList only while isSelectcloudccTagList is
                            // false.
                            if (!isSelectcloudccTagList && !ListUtils.isEmpty(fieldlist.cloudcctagList)) {
                                zentarioTagList.addAll(fieldlist.cloudcctagList);
                            }

                            type_l_name.setText(fieldlist.fieldProperty.label);
                            //添加监听
                            type_x_inpute.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This row's two text views are kept so the result for request
                                    // 10010 can update them. With more than one tag field, the
                                    // last one tapped receives the result.
                                    label_name = label_tu_name;
                                    label_num_edit = label_num;
                                    //跳转标签页面
                                    Intent intent = new Intent(mContext, SelectLabelActivity.class);
                                    // An empty list is not put in the intent, so the label screen
                                    // gets no "data" extra at all.
                                    if (!ListUtils.isEmpty(zentarioTagList)) {
                                        intent.putExtra("data", (Serializable) zentarioTagList);
                                    }
                                    intent.putExtra("objId", prefix);

                                    startActivityForResult(intent, 10010);
                                }

                            });
                            setListenerForTv(type_x_inpute);
                            inputView = type_x_inpute;
                            name_tv = "";

                        } else if ("ffe2014000032890C8YA".equals(fieldlist.fieldProperty.id)
                                || "ffe4102000032890C8YA".equals(fieldlist.fieldProperty.id)) {//主题
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.textview_zhuti_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            img_down.setVisibility(View.VISIBLE);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            ForbidEmojiEditText type_l_inpute = (ForbidEmojiEditText) viewStyle.findViewById(R.id.type_s_inpute);
                            if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                                type_l_inpute.setHint(fieldlist.fieldProperty.placeholder);
                            }
                            type_l_name.setText(fieldlist.fieldProperty.label);
                            // The subject field prefers the stored value over the default. Most
                            // other branches here do the reverse.
                            if (!TextUtils.isEmpty(fieldlist.fieldValue)) {
                                type_l_inpute.setText(fieldlist.fieldValue);
                            } else if (!TextUtils.isEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_l_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            }
                            int finalI16 = i;
                            int finalFieids16 = fieids;
                            img_down.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Without options the picker is not opened, and a toast is
                                    // shown instead.
                                    if (fieldlist.options != null) {
                                        MarkClick(finalFieids16, finalI16);
                                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                        mTextView = type_l_inpute;
                                        sessionfieldname = fieldlist.fieldProperty.name;
                                        List<CreateAndEditBean.optionsModel> list_zhuti = new ArrayList<>();
                                        list_zhuti.addAll(fieldlist.options);
                                        Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                        intent.putExtra("leixing", "zhuti");
                                        intent.putExtra("listcreatandedit", (Serializable) list_zhuti);
                                        intent.putExtra("content", type_l_inpute.getText().toString());
                                        startActivityForResult(intent, 10009);
                                    } else {
                                        Toast.makeText(mContext, "暂不支持配置主题", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            inputView = type_l_inpute;
                            setListenerForTv(type_l_inpute);
                            name_tv = "";
                        } else if (
                        //社交帐号 Twitter  Facebook  Linkedin
                                "ffe20181023twitter".equals(fieldlist.fieldProperty.id)
                                        || "ffe20181024twitter".equals(fieldlist.fieldProperty.id)
                                        || "ffe20181025twitter".equals(fieldlist.fieldProperty.id)
                                        || "ffe20181023facebook".equals(fieldlist.fieldProperty.id)
                                        || "ffe20181024facebook".equals(fieldlist.fieldProperty.id)
                                        || "ffe20181025facebook".equals(fieldlist.fieldProperty.id)
                                        || "ffe20181023linkedin".equals(fieldlist.fieldProperty.id)
                                        || "ffe20181024linkedin".equals(fieldlist.fieldProperty.id)
                                        || "ffe20181025linkedin".equals(fieldlist.fieldProperty.id)) {
                            //社交帐号的布局
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.social_edit_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_social);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            img_down.setVisibility(View.GONE);
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewStyle.findViewById(R.id.type_s_inpute);
                            type_l_name.setText(fieldlist.fieldProperty.label);
                            if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                                type_s_inpute.setHint(fieldlist.fieldProperty.placeholder);
                            }

                            int finalI = i;
                            int finalFieids = fieids;

                            ChangeBackGround(type_s_inpute, finalFieids, finalI, fieldlist.fieldProperty.placeholder);

                            if (
                                    "ffe20181023twitter".equals(fieldlist.fieldProperty.id)
                                            || "ffe20181024twitter".equals(fieldlist.fieldProperty.id)
                                            || "ffe20181025twitter".equals(fieldlist.fieldProperty.id)
                            ) {
                                img_down.setImageDrawable(mContext.getResources().getDrawable(R.drawable.twitterlist));
                            } else if (
                                    "ffe20181023facebook".equals(fieldlist.fieldProperty.id)
                                            || "ffe20181024facebook".equals(fieldlist.fieldProperty.id)
                                            || "ffe20181025facebook".equals(fieldlist.fieldProperty.id)
                            ) {
                                img_down.setImageDrawable(mContext.getResources().getDrawable(R.drawable.facebooklist));
                            } else if (
                                    "ffe20181023linkedin".equals(fieldlist.fieldProperty.id)
                                            || "ffe20181024linkedin".equals(fieldlist.fieldProperty.id)
                                            || "ffe20181025linkedin".equals(fieldlist.fieldProperty.id)
                            ) {
                                img_down.setImageDrawable(mContext.getResources().getDrawable(R.drawable.linglist));
                            }
                            inputView = type_s_inpute;

                            //添加监听
                            img_down.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids, finalI);

                                    mTextView = type_s_inpute;
                                    sessionfieldname = fieldlist.fieldProperty.name;
                                    type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    Intent intent = new Intent(mContext, SearchSocialActivity.class);
                                    // mRecordId carries the field id and "name" carries the
                                    // network. Each network matches three ids.
                                    intent.putExtra("mRecordId", fieldlist.fieldProperty.id);
                                    //传值
                                    if (
                                            "ffe20181023twitter".equals(fieldlist.fieldProperty.id)
                                                    || "ffe20181024twitter".equals(fieldlist.fieldProperty.id)
                                                    || "ffe20181025twitter".equals(fieldlist.fieldProperty.id)
                                    ) {
                                        intent.putExtra("name", "twitter");
                                    } else if (
                                            "ffe20181023facebook".equals(fieldlist.fieldProperty.id)
                                                    || "ffe20181024facebook".equals(fieldlist.fieldProperty.id)
                                                    || "ffe20181025facebook".equals(fieldlist.fieldProperty.id)
                                    ) {
                                        intent.putExtra("name", "facebook");
                                    } else if (
                                            "ffe20181023linkedin".equals(fieldlist.fieldProperty.id)
                                                    || "ffe20181024linkedin".equals(fieldlist.fieldProperty.id)
                                                    || "ffe20181025linkedin".equals(fieldlist.fieldProperty.id)
                                    ) {
                                        intent.putExtra("name", "linkedin");
                                    }
                                    startActivityForResult(intent, 10086);

                                }

                            });
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            // A non-empty default wins over the stored value, here and in the S,
                            // U, E, H, Z, D, F, T, X and numeric rows.
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldlist.fieldValue);
                            }
                            setListenerForTv(type_s_inpute);
                            name_tv = "";
                        } else if ("S".equals(fieldlist.fieldProperty.type)
                                || "enc".equals(fieldlist.fieldProperty.type)
                                || "encd".equals(fieldlist.fieldProperty.type)) {
                            //文本
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            ImageView position_dingwei = (ImageView) viewStyle.findViewById(R.id.position_dingwei);

                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            TextView type_s_name = (TextView) viewStyle.findViewById(R.id.type_s_name);
                            //防止表情 符号
                            ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewStyle.findViewById(R.id.type_s_inpute);
                            type_s_name.setText(fieldlist.fieldProperty.label);
                            if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                                type_s_inpute.setHint(fieldlist.fieldProperty.placeholder);
                            }

                            // The position field can only be filled from the map screen. Typing is
                            // disabled, and the pin opens MapsActivityAddress2 under TO_LOCATION.
                            if ("position".equals(fieldlist.fieldProperty.name)) {//位置字段
                                position_dingwei.setVisibility(View.VISIBLE);
                                type_s_inpute.setEnabled(false);
                                position_dingwei.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent_location = new Intent(EditorActivity.this, MapsActivityAddress2.class);
                                        startActivityForResult(intent_location, TO_LOCATION);
                                    }
                                });
                            } else {
                                position_dingwei.setVisibility(View.GONE);
                                type_s_inpute.setEnabled(true);
                            }
                            final int finalI1 = i;
                            final int finalFieids1 = fieids;
                            ChangeBackGround(type_s_inpute, finalFieids1, finalI1, fieldlist.fieldProperty.placeholder);
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldlist.fieldValue);
                            }

                            //如果是定位字段
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.expressionType)) {
                                if (CreateAndEditFragment.LOCATION_DINGWEI_TYPE.equals(fieldlist.fieldProperty.expressionType)) {
                                    // Not focusable, so a tap runs the click listener instead of
                                    // bringing up the keyboard.
                                    type_s_inpute.setFocusable(false);
                                    type_s_inpute.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //查看当前位置是哪里 如果是国内，就提供使用，国外就使用谷歌
                                            if (lastDBLocation != null && lastDBLocation.getLatitude() != 0 && lastDBLocation.getLatitude() != Double.MIN_VALUE) {
                                                if (GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude())) {
                                                    // With an empty apiname no map opens at all.
                                                    if (!TextUtils.isEmpty(fieldlist.fieldProperty.apiname)) {
                                                        Intent intent_location = new Intent(mContext, GaoDeMapActivity.class);
                                                        intent_location.putExtra("apiname", fieldlist.fieldProperty.apiname);
                                                        startActivityForResult(intent_location, 5212);
                                                    }
                                                } else {
                                                    if (Tools.isGooglePlayServiceAvailable(mContext)) {
                                                        Intent intent = new Intent(mContext, GooGleMapActivity.class);
                                                        // This launch uses startActivity, so nothing comes
                                                        // back under 5212 on this path.
                                                        mContext.startActivity(intent);
                                                    } else {
                                                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.apiname)) {
                                                            Intent intent_location = new Intent(mContext, GaoDeMapActivity.class);
                                                            intent_location.putExtra("apiname", fieldlist.fieldProperty.apiname);
                                                            startActivityForResult(intent_location, 5212);
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (!TextUtils.isEmpty(fieldlist.fieldProperty.apiname)) {
                                                    Intent intent_location = new Intent(mContext, GaoDeMapActivity.class);
                                                    intent_location.putExtra("apiname", fieldlist.fieldProperty.apiname);
                                                    startActivityForResult(intent_location, 5212);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                            setListenerForTv(type_s_inpute);
                            inputView = type_s_inpute;

                            name_tv = "";
                        } else if ("L".equals(fieldlist.fieldProperty.type) || "SCORE".equals(fieldlist.fieldProperty.type) || "ct".equals(fieldlist.fieldProperty.type)) {//下拉
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            img_down.setVisibility(View.VISIBLE);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            TextView type_l_inpute = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            type_l_name.setText(fieldlist.fieldProperty.label);
                            type_l_inpute.setText(fieldlist.fieldValue);
                            // name_tv is the id returned for this row. It starts as fieldValueId
                            // when a value exists. A non-empty default replaces both the text and
                            // the id with defaultvalue and defaultvalueid.
                            if (StringUtils.isNotEmpty(fieldlist.fieldValue)) {
                                name_tv = fieldlist.fieldValueId;
                            } else {
                                name_tv = "";
                            }
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_l_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                                name_tv = fieldlist.fieldProperty.defaultvalueid;
                            } else {
                                type_l_inpute.setText(fieldlist.fieldValue);
                            }

                            // Dropdowns always get MarkClick after being added, whether or not a
                            // value is set.
                            morentianxie = true;

                            // Written even when defaultvalueid is null, so every dropdown has a
                            // key in searchMap once it is built.
                            searchMap.put(fieldlist.fieldProperty.name, fieldlist.fieldProperty.defaultvalueid);
                            // For an empty ct field every option with isDefault "1" is applied in
                            // turn, with no break, so the last default option wins. The text and
                            // name_tv take its label, and searchMap takes its value.
                            if (("ct".equals(fieldlist.fieldProperty.type)) && ("".equals(fieldlist.fieldValue) || fieldlist.fieldValue == null)) {
                                for (int j = 0; j < fieldlist.options.size(); j++) {
                                    if ("1".equals(fieldlist.options.get(j).isDefault)) {
                                        type_l_inpute.setText(fieldlist.options.get(j).label);
                                        name_tv = fieldlist.options.get(j).label;
                                        morentianxie = true;
                                        searchMap.put(fieldlist.fieldProperty.name, fieldlist.options.get(j).value);
                                    }
                                }
                            }
                            // For these two ids, when there is no value, the default option's
                            // value rather than its label is shown and kept as name_tv. searchMap
                            // is not changed here.
                            if ("L".equals(fieldlist.fieldProperty.type) && ("ffe2014000032890C8YT".equals(fieldlist.fieldProperty.id)
                                    || "ffe2014000032890C8YB".equals(fieldlist.fieldProperty.id)
                            )) {//选择框的币种默认  让其选择默认值
                                if (("".equals(fieldlist.fieldValue) || fieldlist.fieldValue == null)) {
                                    for (int j = 0; j < fieldlist.options.size(); j++) {
                                        if ("1".equals(fieldlist.options.get(j).isDefault)) {
                                            type_l_inpute.setText(fieldlist.options.get(j).value);
                                            name_tv = fieldlist.options.get(j).value;
                                            morentianxie = true;
                                        }
                                    }
                                }
                            }

                            int finalI5 = i;
                            int finalFieids3 = fieids;
                            inputView = type_l_inpute;
                            type_l_inpute.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    MarkClick(finalFieids3, finalI5);
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    mTextView = type_l_inpute;
                                    sessionfieldname = fieldlist.fieldProperty.name;
                                    // The country entity opens the country selector. It uses the
                                    // same request code 10001 as the option lists, so the result
                                    // handler works out the case from mTextView and
                                    // sessionfieldname.
                                    if (StringUtils.isNotEmpty(fieldlist.fieldEntity) && "country".equals(fieldlist.fieldEntity)) {//国家
                                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                        Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                                        startActivityForResult(intent, 10001);
                                    } else if (!StringUtils.isEmpty(dependContain(fieldlist.fieldProperty.id))) {  //表示有依赖关系
                                        //如果选择的是币种
                                        Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                        if (fieldlist.fieldProperty.type.equals("ct")) {
                                            sessionfieldname = fieldlist.fieldProperty.name;
                                            intent.putExtra("leixing", "bizhong");
                                        } else {
                                            intent.putExtra("leixing", "qita");
                                        }
                                        List<String> listcontrolid = new ArrayList<>();
                                        listcontrolid.add(fieldlist.fieldProperty.id);
                                        intent.putExtra("listcreatandedit", (Serializable) addcontrolContainerData(listcontrolid, dependContain(fieldlist.fieldProperty.id)).get(fieldlist.fieldProperty.id));
                                        intent.putExtra("content", type_l_inpute.getText().toString());
                                        intent.putExtra("yilai", "yilai");
                                        startActivityForResult(intent, 10001);//列表选择
                                        isyilai = true;
                                    } else {  //无依赖
                                        //如果选择的是币种
                                        Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                        if (fieldlist.fieldProperty.type.equals("ct")) {
                                            sessionfieldname = fieldlist.fieldProperty.name;
                                            intent.putExtra("leixing", "bizhong");
                                        } else {
                                            intent.putExtra("leixing", "qita");
                                        }

                                        if ("SCORE".equals(fieldlist.fieldProperty.type)) {
                                            int score_max = 0;
                                            List<CreateAndEditBean.optionsModel> list_op = new ArrayList<>();
                                            //评分字段按长度生成 0..length 的选项
                                            if (!TextUtils.isEmpty(fieldlist.fieldProperty.length)) {
                                                try {
                                                    // A length of "5" gives six options, 0 to 5, each
                                                    // with every property set to the same digit string.
                                                    // An empty or unparseable length, or 0, gives an
                                                    // empty list.
                                                    score_max = Integer.valueOf(fieldlist.fieldProperty.length);
                                                } catch (NumberFormatException e) {
                                                    score_max = 0;
                                                }
                                            }
                                            if (score_max != 0) {
                                                for (int z = 0; z <= score_max; z++) {
                                                    CreateAndEditBean.optionsModel op = new CreateAndEditBean.optionsModel();
                                                    op.deflangval = z + "";
                                                    op.codevalue = z + "";
                                                    op.label = z + "";
                                                    op.val = z + "";
                                                    op.value = z + "";
                                                    op.id = z + "";
                                                    list_op.add(op);
                                                }
                                            }
                                            intent.putExtra("listcreatandedit", (Serializable) list_op);
                                        } else {
                                            intent.putExtra("listcreatandedit", (Serializable) fieldlist.options);
                                        }
                                        intent.putExtra("content", type_l_inpute.getText().toString());
                                        startActivityForResult(intent, 10001);//列表选择
                                        isyilai = false;
                                    }

                                }
                            });
                            setListenerForTv(type_l_inpute);
                        } else if ("B".equals(fieldlist.fieldProperty.type)) {//复选框
                            // A default only checks the box when it is "true". Any other non-empty
                            // default leaves the box unchecked without reading fieldValue.
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.checkbox_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_b_name = (TextView) viewStyle.findViewById(R.id.type_b_name);
                            CheckBox checkBox_cae = (CheckBox) viewStyle.findViewById(R.id.checkBox_cae);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_b_name.setText(fieldlist.fieldProperty.label);
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                if ("true".equals(fieldlist.fieldProperty.defaultvalue)) {
                                    checkBox_cae.setChecked(true);
                                }
                            } else if ("true".equals(fieldlist.fieldValue)) {
                                checkBox_cae.setChecked(true);
                            }
                            morentianxie = true;
                            int finalI8 = i;
                            int finalFieids8 = fieids;
                            // A tap only marks the row. Changes to the checked state, including
                            // changes made in code, run the dynamic rules.
                            checkBox_cae.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids8, finalI8);
                                }
                            });
                            checkBox_cae.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    getDongGuize(DongTaiList);
                                }
                            });
                            name_tv = "";
                        } else if ("D".equals(fieldlist.fieldProperty.type)) {//日期
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            TextView type_l_inpute = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_l_name.setText(fieldlist.fieldProperty.label);

                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_l_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_l_inpute.setText(fieldlist.fieldValue);
                            }

                            morentianxie = true;
                            int finalI2 = i;
                            int finalFieids2 = fieids;
                            type_l_inpute.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids2, finalI2);
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    // D and F share one layout and differ only in the mode passed
                                    // to the date picker.
                                    UtilsDate.initDatePickerTV((Activity) mContext, type_l_inpute, 2);
                                    fouseconter();
                                }
                            });
                            setListenerForTv(type_l_inpute);
                            inputView = type_l_inpute;

                            name_tv = "";

                        } else if ("F".equals(fieldlist.fieldProperty.type)) {//日期时间
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            TextView type_l_inpute = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_l_name.setText(fieldlist.fieldProperty.label);
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_l_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_l_inpute.setText(fieldlist.fieldValue);
                            }

                            morentianxie = true;
                            int finalI10 = i;
                            int finalFieids10 = fieids;
                            type_l_inpute.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids10, finalI10);
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    UtilsDate.initDatePickerTV((Activity) mContext, type_l_inpute, 1);
                                    fouseconter();
                                }
                            });
                            setListenerForTv(type_l_inpute);
                            inputView = type_l_inpute;

                            name_tv = "";
                        } else if ("T".equals(fieldlist.fieldProperty.type)) {//时间
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.edittext_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            EditText type_s_inpute = (EditText) viewStyle.findViewById(R.id.type_s_inpute);
                            inputView = type_s_inpute;
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            int finalI3 = i;
                            int finalFieids4 = fieids;
                            type_l_name.setText(fieldlist.fieldProperty.label);
                            ChangeBackGround(type_s_inpute, finalFieids4, finalI3, fieldlist.fieldProperty.placeholder);

                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldlist.fieldValue);
                            }
                            morentianxie = true;
                            int finalI4 = i;
                            int finalFieids9 = fieids;
                            // Time rows stay typable. The icon opens the time picker on the same
                            // EditText.
                            img_down.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids9, finalI4);
                                    type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    UtilsDate.initTimePickerTV((Activity) mContext, type_s_inpute);
                                    fouseconter();
                                }
                            });
                            setListenerForTv(type_s_inpute);
                            name_tv = "";
                        } else if ("Q".equals(fieldlist.fieldProperty.type)) {//多选列表
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            img_down.setVisibility(View.VISIBLE);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            TextView type_l_inpute = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            type_l_name.setText(fieldlist.fieldProperty.label);
                            type_l_inpute.setText(fieldlist.fieldValue);
                            searchMap.put(fieldlist.fieldProperty.name, fieldlist.fieldProperty.defaultvalueid);
                            // With no default, options flagged isDefault fill the text, name_tv
                            // and searchMap with their label, and the last one flagged wins. With
                            // a default, all three take defaultvalue. MarkClick is scheduled only
                            // when one of these applies.
                            if (StringUtils.isEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                name_tv = "";
                                for (int j = 0; j < fieldlist.options.size(); j++) {
                                    if ("1".equals(fieldlist.options.get(j).isDefault)) {
                                        type_l_inpute.setText(fieldlist.options.get(j).label);
                                        name_tv = fieldlist.options.get(j).label;
                                        morentianxie = true;
                                        searchMap.put(fieldlist.fieldProperty.name, fieldlist.options.get(j).label);
                                    }
                                }
                            } else {
                                type_l_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                                name_tv = fieldlist.fieldProperty.defaultvalue;
                                searchMap.put(fieldlist.fieldProperty.name, fieldlist.fieldProperty.defaultvalue);
                                morentianxie = true;
                            }
                            //监听
                            int finalI5 = i;
                            int finalFieids3 = fieids;
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids3, finalI5);
                                    mTextView = type_l_inpute;
                                    sessionfieldname = fieldlist.fieldProperty.name;
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    // Multi-select lists use request 10008. With a dependency only
                                    // the allowed options are passed, as in the single-select
                                    // case.
                                    if (!StringUtils.isEmpty(dependContain(fieldlist.fieldProperty.id))) {//表示有依赖关系
                                        Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);
                                        List<String> listcontrolid = new ArrayList<>();
                                        listcontrolid.add(fieldlist.fieldProperty.id);
                                        intent.putExtra("listcreatandedit", (Serializable) addcontrolContainerData(listcontrolid, dependContain(fieldlist.fieldProperty.id)).get(fieldlist.fieldProperty.id));
                                        intent.putExtra("content", type_l_inpute.getText().toString());
                                        intent.putExtra("yilai", "yilai");
                                        startActivityForResult(intent, 10008);//列表选择
                                        isyilai = true;
                                    } else {//无依赖
                                        Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);

                                        intent.putExtra("listcreatandedit", (Serializable) fieldlist.options);
                                        intent.putExtra("content", type_l_inpute.getText().toString());
                                        startActivityForResult(intent, 10008);//列表选择
                                        isyilai = false;
                                    }
                                }
                            };
                            inputView = type_l_inpute;
                            type_l_inpute.setOnClickListener(onClickListener);
                            setListenerForTv(type_l_inpute);
                        } else if ("U".equals(fieldlist.fieldProperty.type)
                                || ("IMG".equals(fieldlist.fieldProperty.type) && "url".equals(fieldlist.fieldProperty.expressionType))) {//网址
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            TextView type_s_name = (TextView) viewStyle.findViewById(R.id.type_s_name);
                            ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewStyle.findViewById(R.id.type_s_inpute);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            type_s_name.setText(fieldlist.fieldProperty.label);
                            if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                                type_s_inpute.setHint(fieldlist.fieldProperty.placeholder);
                            }
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldlist.fieldValue);
                            }
                            morentianxie = true;
                            ChangeBackGround(type_s_inpute, fieids, i, fieldlist.fieldProperty.placeholder);
                            setListenerForTv(type_s_inpute);
                            name_tv = "";
                            inputView = type_s_inpute;
                        } else if ("X".equals(fieldlist.fieldProperty.type) || "J".equals(fieldlist.fieldProperty.type)) {//多行文本
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.edittext_long_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            // 4000 is used when length is empty or does not parse.
                            int colums_length = 4000;//默认最大长度
                            if (!(fieldlist.fieldProperty.length == null) && !"".equals(fieldlist.fieldProperty.length)) {
                                try {
                                    colums_length = Integer.parseInt(fieldlist.fieldProperty.length);
                                } catch (Exception e) {

                                }
                            }
                            final int cols = colums_length;
                            TextView type_x_name = (TextView) viewStyle.findViewById(R.id.type_x_name);
                            EditText type_x_inpute = (EditText) viewStyle.findViewById(R.id.type_x_inpute);
                            ImageView asr_voice = (ImageView) viewStyle.findViewById(R.id.asr_voice);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);

                            if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                                type_x_inpute.setHint(fieldlist.fieldProperty.placeholder);
                            }
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            TextView text_length = (TextView) viewStyle.findViewById(R.id.text_length);
                            //是否有Emoji表情
                            InputFilter filter = new InputFilter() {
                                @Override
                                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                    // Any inserted chunk that contains a character in these ranges
                                    // is dropped whole, so pasting "ok😀" inserts nothing.
                                    // Returning null keeps the input unchanged.
                                    Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                                            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                                    Matcher emoji = pattern.matcher(source);
                                    if (emoji.find()) {
                                        return "";
                                    }
                                    return null;
                                }
                            };
                            // The LengthFilter runs first and caps the text at cols, then the
                            // emoji filter sees what is left.
                            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(cols), filter};
                            type_x_inpute.setFilters(filters);

                            type_x_inpute.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {

                                    //触摸时拦截父类scrollView的事件拦截
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    // Masking drops the pointer-index bits, so the action is
                                    // compared as a plain UP.
                                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                                        //触摸结束恢复事件拦截
                                        v.getParent().requestDisallowInterceptTouchEvent(false);
                                    }
                                    // Returning false leaves the touch to the EditText for cursor
                                    // placement and scrolling.
                                    return false;
                                }
                            });
                            TextWatcher textWatcher = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // The counter shows typed/remaining: with cols 4000 and 10
                                    // characters it reads "10/3990". When nothing remains, the
                                    // voice button turns grey and is disabled.
                                    int length_l = cols - s.length();
                                    text_length.setText(s.length() + "/" + length_l);
                                    if (type_x_inpute.getText().length() > cols) {
                                        Toast.makeText(mContext, "最多输入" + cols + "字", Toast.LENGTH_SHORT).show();
                                    }
                                    asr_voice.setColorFilter(length_l <= 0 ? Color.GRAY : Color.parseColor("#343E79"));
                                    asr_voice.setEnabled(length_l > 0);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Every edit runs the dynamic rules again over DongTaiList.
                                    getDongGuize(DongTaiList);
                                }
                            };
                            type_x_inpute.addTextChangedListener(textWatcher);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_x_name.setText(fieldlist.fieldProperty.label);
                            // The initial text is set after the watcher is attached, so the
                            // counter and the voice button already match it, and getDongGuize runs
                            // once here.
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_x_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_x_inpute.setText(fieldlist.fieldValue);
                            }
                            morentianxie = true;
                            // The cursor starts at the end of the initial text.
                            if (type_x_inpute.getText() != null) {
                                type_x_inpute.setSelection(type_x_inpute.getText().length());
                            }
                            int finalI14 = i;
                            int finalFieids14 = fieids;

                            asr_voice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The remaining room is passed on so the recognizer can limit
                                    // its text. The result is inserted at the cursor, and the
                                    // input filters still apply to that insert.
                                    int length_l = cols - type_x_inpute.getText().length();
                                    AsrRecognizerService.Companion.openAsrDialog((FragmentActivity) mContext, length_l, new SpeechToTextDialog.SpeechTextListener() {
                                        @Override
                                        public void onResult(CharSequence text) {
                                            // Recognized text goes in at the selection start, then
                                            // the cursor moves to the end of the whole text.
                                            int src = type_x_inpute.getSelectionStart();
                                            type_x_inpute.getText().insert(src, text);
                                            type_x_inpute.setSelection(type_x_inpute.getText().length());
                                        }
                                    });
                                }
                            });
                            ChangeBackGround(type_x_inpute, finalFieids14, finalI14, fieldlist.fieldProperty.placeholder);
                            name_tv = "";
                            inputView = type_x_inpute;

                        } else if ("A".equals(fieldlist.fieldProperty.type)) {//富文本
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.richedit_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            FuWenBenEdittext richeditor_cae = (FuWenBenEdittext) viewStyle.findViewById(R.id.richeditor_cae);
                            TextView type_x_name = (TextView) viewStyle.findViewById(R.id.type_x_name);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_x_name.setText(" " + fieldlist.fieldProperty.label);

                            // posfin is this editor's index in listfuwenben. It is taken before
                            // FuwenBenPos++ and before the add, so the two stay equal. clickPos,
                            // imgName and fuwenbenclick record which editor asked for the picture
                            // that comes back under request 10005.
                            final int posfin = FuwenBenPos;

                            richeditor_cae.setStartPicture(new FuWenBenEdittext.startPicture() {
                                @Override
                                public void startSelectPicture() {
                                    fuwenbenclick = "true";
                                    clickPos = posfin;
                                    imgName = fieldlist.fieldProperty.name;
                                    //启动本地相册选择
                                    Intent intent = new Intent(mContext, SelectPictureActivity.class);

                                    startActivityForResult(intent, 10005);
                                }
                            });
                            //设置初始化值
                            richeditor_cae.setTexts(fieldlist.fieldValue);
                            FuwenBenPos++;
                            listfuwenben.add(richeditor_cae);//新增富文本字段值

                            name_tv = "";
                        } else if ("V".equals(fieldlist.fieldProperty.type)) {
                            //暂不布局

                            name_tv = "";
                        } else if ("Y".equals(fieldlist.fieldProperty.type) || "M".equals(fieldlist.fieldProperty.type)) {//查找、主详
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            TextView type_l_inpute = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            ImageView search_clear = (ImageView) viewStyle.findViewById(R.id.search_clear);
                            ImageView search_img = (ImageView) viewStyle.findViewById(R.id.search_img);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            search_img.setVisibility(View.VISIBLE);
                            img_down.setVisibility(View.GONE);//不是选择 是查找 所以 不显示下拉选择
                            if (!StringUtils.isEmpty(fieldlist.fieldValue)) {
                                type_l_inpute.setText(fieldlist.fieldValue);
                            }
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_l_inpute.setText(fieldlist.fieldValue);

                            // name_tv holds the record id, not the shown text.
                            name_tv = fieldlist.fieldValueId;//拿到需要返回的值
                            // For these prefixes belongtoid shows the current user's name. The
                            // user id was already put into searchMap at the start of the method
                            // and is written again here.
                            if (("bfa".equals(prefix) || "bef".equals(prefix))
                                    && "belongtoid".equals(fieldlist.fieldProperty.name)) {//接洽记录、跟进  创建时归属人默认自己
                                type_l_inpute.setText(RunTimeManager.getInstance().getUserName());
                                searchMap.put(fieldlist.fieldProperty.name, RunTimeManager.getInstance().getUserId());
                            }

                            int finalI5 = i;
                            int finalFieids5 = fieids;
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids5, finalI5);
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);

                                    sessionfieldname = fieldlist.fieldProperty.name;
                                    mTextView = type_l_inpute;
                                    Intent intent = new Intent(mContext, GuanJianSelectActivity.class);
                                    try {
                                        if (fieldlist.fieldProperty.currentObjFields != null) {
                                            // lkdp takes the _lkid value from currentObjFields and
                                            // falls back to a second key when that is null. Any
                                            // exception is printed and the picker still opens,
                                            // just without lkdp.
                                            String idString = intentSearch(fieldlist.fieldProperty.currentObjFields, "_lkid");//获取字段名叫_lkid 的值
                                            if (idString == null) {
                                                idString = intentSearch(fieldlist.fieldProperty.currentObjFields, "HSDIHSI");
                                            }

                                            intent.putExtra("lkdp", idString);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The "type" extra is sent only for M. Y lookups go without
                                    // it.
                                    if ("M".equals(fieldlist.fieldProperty.type)) {
                                        intent.putExtra("type", "M");
                                    }
                                    //获取关联关系表的 id
                                    intent.putExtra("lktp", fieldlist.fieldProperty.lookupObj);
                                    //获取字段的 apiname
                                    intent.putExtra("lknm", fieldlist.fieldProperty.id);
                                    intent.putExtra("objectApiName", fieldlist.objectApiName);
                                    intent.putExtra("name", fieldlist.fieldProperty.label);
                                    intent.putExtra("objname", fieldlist.objectName);
                                    intent.putExtra("search", type_l_inpute.getText().toString());
                                    intent.putExtra("value", fieldlist.fieldValue);

                                    startActivityForResult(intent, 10003);

                                }
                            };
                            inputView = type_l_inpute;
                            type_l_inpute.setOnClickListener(onClickListener);
                            type_l_name.setText(fieldlist.fieldProperty.label);
                        } else if ("MR".equals(fieldlist.fieldProperty.type)) {//多选查找
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                            //点击选择列表
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            TextView type_l_inpute = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            ImageView search_clear = (ImageView) viewStyle.findViewById(R.id.search_clear);
                            ImageView search_img = (ImageView) viewStyle.findViewById(R.id.search_img);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            img_down.setVisibility(View.GONE);//不是选择 是查找 所以 不显示下拉选择
                            search_img.setVisibility(View.VISIBLE);
                            type_l_inpute.setText(fieldlist.fieldValue);
                            name_tv = fieldlist.fieldValueId;//拿到需要返回的值

                            int finalI6 = i;
                            int finalFieids6 = fieids;
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids6, finalI6);
                                    mTextView = type_l_inpute;
                                    sessionfieldname = fieldlist.fieldProperty.name;
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);

                                    Intent intent = new Intent(mContext, GuanJianSelectActivity.class);
                                    if (fieldlist.fieldProperty.currentObjFields != null) {
                                        String idString = intentSearch(fieldlist.fieldProperty.currentObjFields, "_lkid");//获取字段名叫_lkid 的值
                                        if (idString == null) {
                                            idString = intentSearch(fieldlist.fieldProperty.currentObjFields, "_l11kid");//获取字段名叫_l11kid 的值
                                        }

                                        intent.putExtra("lkdp", idString);
                                    }
                                    //获取关联关系表的 id
                                    intent.putExtra("lktp", fieldlist.fieldProperty.lookupObj);
                                    //获取字段的 apiname
                                    intent.putExtra("lknm", fieldlist.fieldProperty.id);
                                    intent.putExtra("objectApiName", fieldlist.objectApiName);
                                    intent.putExtra("duoxuan", "1");
                                    intent.putExtra("objname", fieldlist.objectName);
                                    intent.putExtra("name", fieldlist.fieldProperty.label);
                                    // Once searchMapone holds any entry, value and valueName are
                                    // looked up there and in searchMapName by field name. Before
                                    // any pick, the server's id and display value are sent.
                                    if (searchMapone.size() > 0) {
                                        intent.putExtra("value", searchMapone.get(fieldlist.fieldProperty.name));
                                        intent.putExtra("valueName", searchMapName.get(fieldlist.fieldProperty.name));
                                    } else {
                                        intent.putExtra("value", fieldlist.fieldValueId);
                                        intent.putExtra("valueName", fieldlist.fieldValue);
                                    }
                                    startActivityForResult(intent, 10004);

                                }
                            };
                            inputView = type_l_inpute;
                            type_l_inpute.setOnClickListener(onClickListener);
                            type_l_name.setText(fieldlist.fieldProperty.label);

                        } else if ("E".equals(fieldlist.fieldProperty.type)) {
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_s_name = (TextView) viewStyle.findViewById(R.id.type_s_name);
                            //防止表情 符号
                            ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewStyle.findViewById(R.id.type_s_inpute);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_s_name.setText(fieldlist.fieldProperty.label);
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldlist.fieldValue);
                            }
                            morentianxie = true;
                            int finalI11 = i;
                            int finalFieids11 = fieids;
                            ChangeBackGround(type_s_inpute, finalFieids11, finalI11, fieldlist.fieldProperty.placeholder);
                            setListenerForTv(type_s_inpute);
                            name_tv = "";
                            inputView = type_s_inpute;
                        } else if ("H".equals(fieldlist.fieldProperty.type)) {
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_s_name = (TextView) viewStyle.findViewById(R.id.type_s_name);
                            //防止表情 符号
                            ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewStyle.findViewById(R.id.type_s_inpute);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);

                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            // Digits only, with no sign or decimal point, unlike the numeric types
                            // further down.
                            type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER);//类型只能是数字
                            type_s_name.setText(fieldlist.fieldProperty.label);
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldlist.fieldValue);
                            }

                            morentianxie = true;
                            int finalI5 = i;
                            int finalFieids5 = fieids;
                            ChangeBackGround(type_s_inpute, finalFieids5, finalI5, fieldlist.fieldProperty.placeholder);

                            setListenerForTv(type_s_inpute);
                            name_tv = "";
                            inputView = type_s_inpute;
                        } else if ("Z".equals(fieldlist.fieldProperty.type)) {
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_s_name = (TextView) viewStyle.findViewById(R.id.type_s_name);
                            //防止表情 符号
                            ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewStyle.findViewById(R.id.type_s_inpute);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_s_name.setText(fieldlist.fieldProperty.label);
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldlist.fieldValue);
                            }
                            morentianxie = true;
                            int finalI5 = i;
                            int finalFieids6 = fieids;
                            ChangeBackGround(type_s_inpute, finalFieids6, finalI5, fieldlist.fieldProperty.placeholder);
                            setListenerForTv(type_s_inpute);
                            name_tv = "";
                            inputView = type_s_inpute;
                        } else {
                            name_tv = "";

                        }


                        if ("IMG".equals(fieldlist.fieldProperty.type) && !"url".equals(fieldlist.fieldProperty.expressionType)) {//图片
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.viewhardcount);
                            TextView textnamex = (TextView) viewStyle.findViewById(R.id.textname);
                            pushView = (TextView) viewStyle.findViewById(R.id.pushImg);
                            GridViewForScrollView gridView = (GridViewForScrollView) viewStyle.findViewById(R.id.gridview_pushimg);
                            xian_line_view = (TextView) viewStyle.findViewById(R.id.xian_line);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            String sourceImageStr = UrlManager.getInterfaceSao();

                            List<ImageFolderBean> list = new ArrayList<>();

                            if (!TextUtils.isEmpty(fieldlist.fieldValue)) {
                                // fieldValue is a ";"-separated list of file ids, and each id
                                // becomes a viewImg URL carrying the server binding. "id1;id2"
                                // gives two images and the title "(共2张图片)".
                                final String[] sourceStrArray = fieldlist.fieldValue.split(";");
                                for (int j = 0; j < sourceStrArray.length; j++) {
                                    ImageFolderBean bean = new ImageFolderBean();
                                    bean.path = sourceImageStr + "/querysome.action?m=viewImg&fileid=" + sourceStrArray[j] + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                                    bean.imageID = sourceStrArray[j];
                                    list.add(bean);
                                }
                            }
                            textnamex.setText(fieldlist.fieldProperty.label == null ? "" : (fieldlist.fieldProperty.label + " (共" + list.size() + "张图片)"));
                            // Only a non-empty list is registered in mAddImageArrayMap and gets an
                            // adapter. An image field with no stored images has no map entry until
                            // a picker result adds one, so the picker below then receives no list.
                            if (!ListUtils.isEmpty(list)) {
                                mAddImageArrayMap.put(fieldlist.fieldProperty.name, list);
                                imagepustadapter = new GridViewInputImgAdapter(EditorActivity.this, list, fieldlist.fieldProperty.name);
                                gridView.setAdapter(imagepustadapter);
                                imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                                    @Override
                                    public void show(int positionItem, String fildName) {

                                        PhotoImageSelectObservable.getInstance().setSelectImages(list);//预览 详情的图片
                                        PhotoPreviewImageActivity.startPreviewActivityNotRequest(EditorActivity.this, positionItem);

                                    }
                                });
                                imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
                                    @Override
                                    public void delete(int positionItem, String fildName) {
                                        // When fildName is this field's name, the map entry is the
                                        // same list object as list. Removing through the map
                                        // therefore also shrinks list, and the recount right after
                                        // shows the new size.
                                        mAddImageArrayMap.get(fildName).remove(positionItem);

                                        textnamex.setText(fieldlist.fieldProperty.label == null ? "" : (fieldlist.fieldProperty.label + " (共" + list.size() + "张图片)"));
                                    }
                                });
                            }

                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // CheckImgNum checks the current list against defaultvalue,
                                    // which serves as the maximum image count. A result of 0 or
                                    // less shows the limit dialog, where an empty defaultvalue is
                                    // shown as 1.
                                    int pos = CheckImgNum(fieldlist.fieldProperty.defaultvalue, list);
                                    if (pos <= 0) {
                                        MakeTureDialog dialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                                        dialog.show();
                                        dialog.setTitleAndBt("最多支持选择" + (TextUtils.isEmpty(fieldlist.fieldProperty.defaultvalue) ? "1" : fieldlist.fieldProperty.defaultvalue) + "张图片", "关闭");
                                    } else {
                                        Intent intent = new Intent(EditorActivity.this, SelectPictureActivity.class);
                                        intent.putExtra("from", "createandedit");
                                        intent.putExtra("list", (Serializable) mAddImageArrayMap.get(fieldlist.fieldProperty.name));
                                        // maxnum is sent only when defaultvalue parses as an int.
                                        // Otherwise the picker gets no limit extra.
                                        if (canParseInt(fieldlist.fieldProperty.defaultvalue)) {
                                            intent.putExtra("maxnum", Integer.valueOf(fieldlist.fieldProperty.defaultvalue));
                                        }
                                        startActivityForResult(intent, 70);

                                        // pushImgBean records which grid, title, label and field
                                        // name the result of request 70 should refresh. It is
                                        // filled after startActivityForResult, and the result only
                                        // arrives after this handler returns, so the bean is
                                        // always filled first.
                                        pushImgBean.gridViewForScrollView = gridView;
                                        pushImgBean.tvname = textnamex;
                                        pushImgBean.tvlabel = fieldlist.fieldProperty.label;
                                        pushImgBean.name = fieldlist.fieldProperty.name;
                                    }


                                }
                            };
                            pushView.setOnClickListener(onClickListener);
                            itemView = inputView;
                        } else if ("AD".equals(fieldlist.fieldProperty.type)) {//地址

                            // The address layout is chosen by country code: USA gets the US
                            // layout, JP and CN_TW the Asian layout, and an empty code or CN the
                            // Chinese one. For any other code section_View is not replaced.
                            // Reassigning section_View here also changes what
                            // viewValue.section_View and viewSection.ll_contain receive below.
                            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals((RunTimeManager.getInstance().getCountryCode()))) {
                                if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                                    //改为美式地址
                                    section_View = LayoutInflater.from(mContext).inflate(R.layout.addres_cae_usa, null);
                                } else if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                                    //改为亚洲地址
                                    section_View = LayoutInflater.from(mContext).inflate(R.layout.addres_cae_jp, null);
                                }


                            } else {
                                //中国地址
                                section_View = LayoutInflater.from(mContext).inflate(R.layout.addres_cae, null);
                            }


                            // This return leaves the whole method, so the remaining fields and
                            // sections are not built and setDataView is not called.
                            if (section_View == null) {
                                return;
                            }

                            viewStyle = section_View;
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_s_namelable = (TextView) viewStyle.findViewById(R.id.type_s_namelable);
                            EditText type_s_inpute3 = (EditText) viewStyle.findViewById(R.id.type_s_inpute3);
                            TextView type_l_inpute = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            EditText type_s_inpute = (EditText) viewStyle.findViewById(R.id.type_s_inpute);
                            EditText type_s_inpute1 = (EditText) viewStyle.findViewById(R.id.type_s_inpute1);
                            EditText type_s_inputeyoubian = (EditText) viewStyle.findViewById(R.id.type_s_inputeyoubian);
                            ImageView required_img1 = (ImageView) viewStyle.findViewById(R.id.required_img1);
                            ImageView required_img2 = (ImageView) viewStyle.findViewById(R.id.required_img2);
                            ImageView required_img5 = (ImageView) viewStyle.findViewById(R.id.required_img5);
                            ImageView youbian_img = (ImageView) viewStyle.findViewById(R.id.youbian_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            // A required address shows all four markers together. There is no
                            // per-part required flag.
                            if ("1".equals(fieldlist.fieldProperty.required)) {//必填
                                required_img1.setVisibility(View.VISIBLE);
                                required_img2.setVisibility(View.VISIBLE);
                                required_img5.setVisibility(View.VISIBLE);
                                youbian_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img1.setVisibility(View.GONE);
                                required_img2.setVisibility(View.GONE);
                                required_img5.setVisibility(View.GONE);
                                youbian_img.setVisibility(View.GONE);
                            }
                            int finalI6 = i;
                            int finalFieids8 = fieids;
                            ChangeBackGround(type_s_inpute3, finalFieids8, finalI6, fieldlist.fieldProperty.placeholder);
                            ChangeBackGround(type_s_inpute, finalFieids8, finalI6, fieldlist.fieldProperty.placeholder);
                            ChangeBackGround(type_s_inpute1, finalFieids8, finalI6, fieldlist.fieldProperty.placeholder);
                            ChangeBackGround(type_s_inputeyoubian, finalFieids8, finalI6, fieldlist.fieldProperty.placeholder);
                            String country_string = fieldlist.address.country;
                            type_l_inpute.setText(country_string);
                            type_s_inpute.setText(fieldlist.address.province);
                            type_s_inpute3.setText(fieldlist.address.city);
                            type_s_inpute1.setText(fieldlist.address.street);
                            type_s_inputeyoubian.setText(fieldlist.address.zipCode);
                            int finalI7 = i;
                            int finalFieids18 = fieids;
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids18, finalI7);
                                    mTextView = type_l_inpute;
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                                    startActivityForResult(intent, 10001);
                                }
                            };
                            type_l_inpute.setOnClickListener(onClickListener);
                            type_s_namelable.setText(fieldlist.fieldProperty.label);
                            itemView = inputView;
                            xian_line_view = null;
                            pushView = null;
                        } else if ("LT".equals(fieldlist.fieldProperty.type)) {//经纬度
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.location_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            EditText type_weidu_inpute1 = (EditText) viewStyle.findViewById(R.id.type_weidu_inpute1);
                            EditText type_jingdu_inpute = (EditText) viewStyle.findViewById(R.id.type_jingdu_inpute);

                            //带小数点的数字
                            type_weidu_inpute1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            type_jingdu_inpute.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                            // Both coordinate inputs accept digits and a decimal point but no
                            // sign.
                            type_weidu_inpute1.setText(fieldlist.locationMap.jingweidula);
                            type_jingdu_inpute.setText(fieldlist.locationMap.jingweiduco);
                            int finalI27 = i;
                            int finalFieids27 = fieids;
                            ChangeBackGround(type_weidu_inpute1, finalFieids27, finalI27, fieldlist.fieldProperty.placeholder);
                            ChangeBackGround(type_jingdu_inpute, finalFieids27, finalI27, fieldlist.fieldProperty.placeholder);

                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);

                            itemView = inputView;
                            pushView = null;
                            xian_line_view = null;
                        } else if ("N".equals(fieldlist.fieldProperty.type)
                                || "count".equals(fieldlist.fieldProperty.type)
                                || "sum".equals(fieldlist.fieldProperty.type)
                                || "min".equals(fieldlist.fieldProperty.type)
                                || "max".equals(fieldlist.fieldProperty.type)
                                || "P".equals(fieldlist.fieldProperty.type)
                                || "C".equals(fieldlist.fieldProperty.type)
                                || "c".equals(fieldlist.fieldProperty.type)) {//数值类字段
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_s_name = (TextView) viewStyle.findViewById(R.id.type_s_name);
                            //防止表情 符号
                            ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewStyle.findViewById(R.id.type_s_inpute);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }

                            //带符号、小数点的数字
                            type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldlist.fieldValue);
                            }

                            morentianxie = true;
                            type_s_name.setText(fieldlist.fieldProperty.label);
                            int finalI12 = i;
                            int finalFieids12 = fieids;
                            ChangeBackGround(type_s_inpute, finalFieids12, finalI12, fieldlist.fieldProperty.placeholder);

                            // A one-element array lets the anonymous watcher store the text as it
                            // was before each edit.
                            final String[] oldvalue = {""};

                            if (StringUtils.isNotEmpty(fieldlist.fieldEntity)) {
                                if ("co".equals(fieldlist.fieldEntity)) {
                                    type_s_name.setText(fieldlist.fieldProperty.label + mContext.getResources().getString(R.string.co));
                                } else if ("la".equals(fieldlist.fieldEntity)) {
                                    type_s_name.setText(fieldlist.fieldProperty.label + mContext.getResources().getString(R.string.la));
                                }
                            }


                            type_s_inpute.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    oldvalue[0] = type_s_inpute.getText().toString();
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                    if (!(s.toString().equals(""))) {
                                        // A lone "." is cleared. The clearing setText runs the
                                        // watcher again with empty text, and empty text skips all
                                        // checks.
                                        if (s.toString().contains(".") && s.toString().length() == 1) {//只输入了小数点时清空
                                            type_s_inpute.setText("");
                                        } else if (fieldlist.fieldProperty.decimalPlaces != null && !"".equals(fieldlist.fieldProperty.decimalPlaces) && !"0".equals(fieldlist.fieldProperty.decimalPlaces)) {
                                            int maxintlength = Integer.valueOf(fieldlist.fieldProperty.length) - Integer.valueOf(fieldlist.fieldProperty.decimalPlaces) - 1;
                                            if (s.toString().indexOf(".") < 0) {
                                                if (s.toString().length() > maxintlength) {
                                                    // The previous text is restored only when it is
                                                    // shorter than length. Otherwise the new text stays
                                                    // and only the toast appears. Restoring calls
                                                    // setText, which runs this watcher again with the
                                                    // old text.
                                                    if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.fieldProperty.length)) {
                                                        type_s_inpute.setText(oldvalue[0]);
                                                    }
                                                    View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
                                                    TextView white_crying_face_titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                                                    white_crying_face_titles.setText(fieldlist.fieldProperty.label + "最大位数为" + maxintlength);
                                                    new ToastUtil(mContext, view, 0).Indefinite(mContext, "", 3000).show();

                                                }
                                            } else {
                                                String beforeString = s.toString().substring(0, s.toString().indexOf("."));
                                                String afterString = s.toString().substring(s.toString().indexOf("."), s.toString().length());
                                                if (beforeString.length() > maxintlength) {
                                                    if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.fieldProperty.length)) {
                                                        type_s_inpute.setText(oldvalue[0]);
                                                    }
                                                    View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
                                                    TextView white_crying_face_titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                                                    white_crying_face_titles.setText(fieldlist.fieldProperty.label + "最大位数为" + maxintlength);
                                                    new ToastUtil(mContext, view, 0).Indefinite(mContext, "", 3000).show();

                                                } else {
                                                    if (afterString.length() - 1 > Integer.valueOf(fieldlist.fieldProperty.decimalPlaces)) {
                                                        // With isdaizhinum set, extra decimal digits are
                                                        // accepted silently: no revert and no toast.
                                                        if (isdaizhinum) {
                                                            return;
                                                        }
                                                        if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.fieldProperty.length)) {
                                                            type_s_inpute.setText(oldvalue[0]);
                                                        }
                                                        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
                                                        TextView white_crying_face_titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                                                        white_crying_face_titles.setText(fieldlist.fieldProperty.label + "小数点后最大位数为" + fieldlist.fieldProperty.decimalPlaces);
                                                        new ToastUtil(mContext, view, 0).Indefinite(mContext, "", 3000).show();
                                                    }
                                                }
                                            }
                                        } else {
                                            // Without decimalPlaces, the whole text, sign and
                                            // point included, is checked against length. With
                                            // length 5, "123456" is rejected.
                                            if (s.toString().length() > Integer.valueOf(fieldlist.fieldProperty.length)) {
                                                if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.fieldProperty.length)) {
                                                    type_s_inpute.setText(oldvalue[0]);
                                                }
                                                View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
                                                TextView white_crying_face_titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                                                white_crying_face_titles.setText(fieldlist.fieldProperty.label + "最大值为" + fieldlist.fieldProperty.length);
                                                new ToastUtil(mContext, view, 0).Indefinite(mContext, "", 3000).show();

                                            }
                                        }
                                    }
                                    // Dynamic rules run only when DongTaiList is not empty, and
                                    // after any revert above.
                                    if (!ListUtils.isEmpty(DongTaiList)) {//做动态
                                        getDongGuize(DongTaiList);
                                    }
                                }
                            });

                            itemView = type_s_inpute;
                            xian_line_view = null;
                            pushView = null;
                        } else if ("XGXMC".equals(fieldlist.fieldProperty.type)) {//相关项、名称
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            TextView type_l_inpute1 = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            ImageView search_clear = (ImageView) viewStyle.findViewById(R.id.search_clear);
                            ImageView search_img = (ImageView) viewStyle.findViewById(R.id.search_img);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            img_down.setVisibility(View.GONE);
                            search_img.setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(fieldlist.fieldValue)) {
                                type_l_inpute1.setText(fieldlist.fieldValue);
                            }
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_l_inpute1.setText(fieldlist.fieldValue);
                            int finalI9 = i;
                            int finalFieids19 = fieids;
                            type_l_inpute1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids19, finalI9);
                                    type_l_inpute1.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    sessionfieldname = fieldlist.fieldProperty.name;
                                    mTextView = type_l_inpute1;
                                    Intent intent = new Intent(mContext, EventTaskBusinessActivity.class);
                                    // A field is treated as a related item unless its name is
                                    // whoid or its label is "名称" or "Name". Related items reuse
                                    // the last chosen object only when both the shown text and
                                    // OBJID are non-empty. Otherwise they default to opportunity.
                                    if (!"whoid".equals(fieldlist.fieldProperty.name)
                                            && !"名称".equals(fieldlist.fieldProperty.label)
                                            && !"Name".equals(fieldlist.fieldProperty.label)) {//相关项
                                        if (!StringUtils.isEmpty(type_l_inpute1.getText().toString())
                                                && !StringUtils.isEmpty(OBJID)) {
                                            intent.putExtra("NewObjId", OBJID);
                                            intent.putExtra("NewObjName", OBJNAME);
                                        } else {
                                            intent.putExtra("NewObjId", "opportunity");
                                            if ("en".equals(mEns)) {
                                                intent.putExtra("NewObjName", "Opportunities");
                                            } else {
                                                intent.putExtra("NewObjName", "业务机会");
                                            }
                                        }
                                        intent.putExtra("mMcheng", "xiangguanxiang");
                                        intent.putExtra("iSnull", type_l_inpute1.getText().toString());
                                        // mPrefix is sent only when a related-item prefix was
                                        // chosen before.
                                        if (!"".equals(mPrefixXiangGuan)) {
                                            intent.putExtra("mPrefix", mPrefixXiangGuan);
                                        }
                                        startActivityForResult(intent, 10);
                                    } else {//名称
                                        // An empty name field starts on lead. Otherwise it starts
                                        // on the object last chosen through mingChengObjId.
                                        if (StringUtils.isEmpty(type_l_inpute1.getText().toString())) {
                                            intent.putExtra("NewObjId", "lead");
                                            if ("en".equals(mEns)) {
                                                intent.putExtra("NewObjName", "Lead1");
                                            } else {
                                                intent.putExtra("NewObjName", "潜在客户");
                                            }
                                        } else {
                                            intent.putExtra("NewObjId", mingChengObjId);
                                            intent.putExtra("NewObjName", mingChengObjName);
                                        }
                                        intent.putExtra("mMcheng", "mingcheng");
                                        // When mPrefixMingCheng is empty, the prefix "004" is
                                        // sent.
                                        if ("".equals(mPrefixMingCheng)) {
                                            intent.putExtra("mPrefix", "004");
                                        } else {
                                            intent.putExtra("mPrefix", mPrefixMingCheng);
                                        }
                                        intent.putExtra("iSnull", type_l_inpute1.getText().toString());
                                        intent.putExtra("editIsEditMing", editIsEditMing);
                                        startActivityForResult(intent, 100);
                                    }
                                }
                            });
                            type_l_name.setText(fieldlist.fieldProperty.label);
                            setListenerForTv(type_l_inpute1);
                            itemView = type_l_inpute1;
                            xian_line_view = null;
                            pushView = null;
                        } else {
                            itemView = inputView;
                            xian_line_view = null;
                            pushView = null;
                        }


                    } else {//只读
                        if ("IMG".equals(fieldlist.fieldProperty.type) && !"url".equals(fieldlist.fieldProperty.expressionType)) {//只读图片列表
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                            TextView textnamex = (TextView) viewStyle.findViewById(R.id.textname);
                            TextView pushImg = (TextView) viewStyle.findViewById(R.id.pushImg);
                            GridViewForScrollView gridView = (GridViewForScrollView) viewStyle.findViewById(R.id.gridview_pushimg);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            textnamex.setText(fieldlist.fieldProperty.label == null ? "" : (fieldlist.fieldProperty.label));


                            String sourceImageStr = UrlManager.getInterfaceSao();

                            List<ImageFolderBean> list = new ArrayList<>();

                            if (!TextUtils.isEmpty(fieldlist.fieldValue)) {

                                final String[] sourceStrArray = fieldlist.fieldValue.split(";");
                                for (int j = 0; j < sourceStrArray.length; j++) {
                                    ImageFolderBean bean = new ImageFolderBean();
                                    bean.path = sourceImageStr + "/querysome.action?m=viewImg&fileid=" + sourceStrArray[j] + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                                    bean.imageID = sourceStrArray[j];
                                    list.add(bean);
                                }

                            }
                            if (!ListUtils.isEmpty(list)) {
                                imagepustadapter = new GridViewInputImgAdapter(EditorActivity.this, list, true, fieldlist.fieldProperty.name);
                                gridView.setAdapter(imagepustadapter);
                            }

                            pushImg.setVisibility(View.GONE);


                            name_tv = "";
                        } else if ("FL".equals(fieldlist.fieldProperty.type)) {//附件字段
                            name_tv = "";
                        } else {


                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.required_cae, null);

                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            TextView readonly_lable = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                readonly_lable.setText(fieldlist.fieldProperty.defaultvalue);
                                // For id-valued types (L, ct, Y, M, MR) name_tv takes the id. For
                                // all others it takes the shown text.
                                if ("L".equals(fieldlist.fieldProperty.type) || "ct".equals(fieldlist.fieldProperty.type) || "Y".equals(fieldlist.fieldProperty.type) || "M".equals(fieldlist.fieldProperty.type) || "MR".equals(fieldlist.fieldProperty.type)) {
                                    name_tv = fieldlist.fieldProperty.defaultvalueid;
                                } else {
                                    name_tv = fieldlist.fieldProperty.defaultvalue;
                                }


                            } else {
                                readonly_lable.setText(fieldlist.fieldValue);
                                if ("L".equals(fieldlist.fieldProperty.type) || "ct".equals(fieldlist.fieldProperty.type) || "Y".equals(fieldlist.fieldProperty.type) || "M".equals(fieldlist.fieldProperty.type) || "MR".equals(fieldlist.fieldProperty.type)) {
                                    name_tv = fieldlist.fieldValueId;
                                } else {
                                    name_tv = fieldlist.fieldValue;
                                }

                            }

                            // A non-empty text is stored under the field name. An empty recordtype
                            // is stored under name + "READ_ONLY_NAME". Any other empty text is
                            // stored empty under the field name.
                            if (StringUtils.isNotEmpty(readonly_lable.getText())) {
                                putObject(fieldlist.fieldProperty.name, readonly_lable.getText().toString(), true);
                            } else if ("recordtype".equals(fieldlist.fieldProperty.name)) {
                                putObject(fieldlist.fieldProperty.name + "READ_ONLY_NAME", readonly_lable.getText().toString(), true);
                            } else {
                                putObject(fieldlist.fieldProperty.name, readonly_lable.getText().toString(), true);
                            }
                            // When an id exists, searchMap gets the id under the field name and
                            // the shown text under name + "READ_ONLY_NAME".
                            if (StringUtils.isNotEmpty(fieldlist.fieldValueId)) {
                                searchMap.put(fieldlist.fieldProperty.name, fieldlist.fieldValueId);
                                searchMap.put(fieldlist.fieldProperty.name + "READ_ONLY_NAME", readonly_lable.getText().toString());
                            }
                            // For these prefixes a read-only belongtoid also shows the current
                            // user and submits the user id, overriding the id just put above.
                            if (("bfa".equals(prefix) || "bef".equals(prefix))
                                    && "belongtoid".equals(fieldlist.fieldProperty.name)) {//接洽记录、跟进  创建时归属人默认自己
                                readonly_lable.setText(RunTimeManager.getInstance().getUserName());
                                searchMap.put(fieldlist.fieldProperty.name, RunTimeManager.getInstance().getUserId());
                            }

                            setListenerForTv(readonly_lable);
                            itemView = readonly_lable;
                        }
                    }
                    ViewGroup.LayoutParams lay = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Rows that built no view (V, FL, unknown types) are only logged. They get no
                    // ViewValue and no MarkClick.
                    if (viewStyle != null) {
                        ll_contain.addView(viewStyle, lay);//添加至组布局下面

                        // Two records are kept per row. viewValue holds everything and goes to
                        // viewMap. viewValue1 holds only the required flag, readonly flag, name
                        // and the readonly views, and goes to yemianBujuLayoutData.
                        CreateAndEditFragment.ViewValue viewValue = new CreateAndEditFragment.ViewValue();
                        CreateAndEditFragment.ViewValue viewValue1 = new CreateAndEditFragment.ViewValue();

                        viewValue.isRequired = fieldlist.fieldProperty.required;
                        viewValue1.isRequired = fieldlist.fieldProperty.required;

                        viewValue.ll_item = ll_item;
                        viewValue.imageViewBT = required_img;
                        viewValue1.imageViewBT = required_img;

                        viewValue.imgpushtv = pushView;
                        viewValue.imgdeleteimg = null;

                        viewValue.line_xian_img = xian_line_view;

                        viewValue.ll_noreadonly = noread_ll;
                        viewValue.ll_readonly = include_readonly;
                        viewValue.readonly_tv = readonly_tv;
                        viewValue1.ll_noreadonly = noread_ll;
                        viewValue1.ll_readonly = include_readonly;
                        viewValue1.readonly_tv = readonly_tv;

                        viewValue.type = fieldlist.fieldProperty.type;
                        viewValue.zentarioImgType = fieldlist.fieldProperty.expressionType;
                        viewValue.viewvalue = viewStyle;
                        // section and position are indices into sections after the location
                        // inserts, the same indices MarkClick receives from the click listeners.
                        viewValue.section = i;
                        viewValue.position = fieids;
                        viewValue.section_View = section_View;
                        viewValue.fieldValue = fieldlist.fieldValue;
                        viewValue.name = fieldlist.fieldProperty.name;
                        viewValue1.name = fieldlist.fieldProperty.name;
                        viewValue.ReturnvalueID = name_tv;
                        viewValue.fieldValueId = fieldlist.fieldValueId;
                        if (StringUtils.isNotEmpty(fieldlist.objectApiName))
                            viewValue.objname = fieldlist.objectApiName.toLowerCase();
                        viewValue.fieldPropertyID = fieldlist.fieldProperty.id;
                        viewValue.readonly = fieldlist.fieldProperty.readonly;
                        viewValue1.readonly = fieldlist.fieldProperty.readonly;
                        viewValue.itemView_tv = itemView;
                        viewMap.add(viewValue);

                        yemianBujuLayoutData.add(viewValue1);

                        // The flag is cleared after every added row, so a row that does not set it
                        // never inherits MarkClick from the row before.
                        if (morentianxie) {
                            MarkClick(fieids, i);
                        }
                        morentianxie = false;

                    } else {
                        LogUtils.d("目前还没配置的字段", fieldlist.fieldProperty.type + fieldlist.fieldProperty.label);
                    }

                }
            }


            // A section counts as shown (isshow) when at least one of its fields is required.
            // Fields with no fieldProperty do not count.
            boolean realnum = false;
            for (int forposition = 0; forposition < sections.get(i).fieldList.size(); forposition++) {
                if (ListUtils.isEmpty(sections.get(i).fieldList)) {//当获取单个布局循环的时候，数据不存在就取消
                    return;
                } else {

                    if (sections.get(i).fieldList.get(forposition).fieldProperty != null) {
                        if ("1".equals(sections.get(i).fieldList.get(forposition).fieldProperty.required)) {
                            realnum = true;
                        }
                    }
                }
            }
            CreateAndEditFragment.ViewSection viewSection = new CreateAndEditFragment.ViewSection();
            viewSection.id = sections.get(i).selectionsId;
            viewSection.name = sections.get(i).selectionsName;
            viewSection.ll_contain = section_View;
            viewSection.isshow = realnum;

            viewMapSection.add(viewSection);

        }


        setDataView();


    }

}
