package com.zentario.mobile.view.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.GPSCountryLocation;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.GridViewInputImgAdapter;
import com.zentario.mobile.adapter.ImageGridAdapter;
import com.zentario.mobile.adapter.RecycleInputFileAdapter;
import com.zentario.mobile.asr.AsrRecognizerService;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.GetSalveInfoBean;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.bean.PushImgBean;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.dialog.SpeechToTextDialog;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.mobile.im_huanxin.model.EaseCompat;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.observer.PhotoImageSelectObservable;
import com.zentario.mobile.util.DanweiUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.UtilsDate;
import com.zentario.mobile.util.media.ui.bean.FileItem;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.weight.GridViewForScrollView;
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

public class CreateAndEditFragment extends BaseFragment implements IEventLife, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Marks the geolocation fields inserted during the build, through their expressionType. The
     * single-line branch recognises them by this value.
     */
    public static String LOCATION_DINGWEI_TYPE = "dilidingweitype";


    public String apiname;
    private LinearLayout container;
    public String dianhua;
    public String username;
    /**
     * One record per built field view, in build order.
     */
    private List<ViewValue> viewMap = new ArrayList<>();
    private List<ViewSection> viewMapSection = new ArrayList<>();//模块


    //拓展字段为图片的字段
    PushImgBean pushImgBean = new PushImgBean();
    /**
     * Image lists keyed by field name. Each list is the same object held by that field's adapter.
     */
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();
    Map<String, PushImgBean> mapImgBean = new HashMap<>();

    //拓展字段为文件的字段
    PushImgBean pushFileBean = new PushImgBean();
    /**
     * File lists keyed by field name, shared with the file adapter of that field.
     */
    private Map<String, List<FileItem>> mAddFileArrayMap = new HashMap<>();

    private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();
    /**
     * Running index of rich text editors, matching their positions in listfuwenben.
     */
    private int FuwenBenPos = 0;
    private String fuwenbenclick;//富文本是否点击
    private int clickPos = 0;//点击的富文本
    private AMapLocation lastDBLocation;
    GridViewInputImgAdapter imagepustadapter;
    private String imgName;
    private boolean isclick;
    private String sessionfieldname;//存储点击的字段名
    private TextView mTextView;
    private String recordID;
    private String prefix;
    private String objectApiName;
    private String jieduan;
    private String jingweiduco;
    private String jingweidula;
    private TextView label_name;
    private TextView label_num_edit;
    TextView huilv_value;
    ToastUtil toastUtil;
    public String OBJID = "";
    public String OBJNAME = "";
    public String mingChengObjId = "";
    public String mingChengObjName = "";
    public String editIsEditMing = "NoMingEdit";
    private List<CreateAndEditDongTai> DongTaiList;
    public boolean isyilai = false;
    private Map<String, String> searchMapone = new HashMap<>();
    private Map<String, String> searchMapName = new HashMap<>();
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Per-field flag meaning the field starts with content. It is read and cleared after each
     * field view is added.
     */
    private boolean morentianxie = false;

    public boolean bizhongclick = false;

    public String mPrefixMingCheng = "";
    public String mPrefixXiangGuan = "";
    /**
     * Chooses between edit initialisation (stored value) and create initialisation (default value)
     * in the type branches.
     */
    private boolean isEdite = false;//判断当前是编辑还是创建


    boolean isSelectcloudccTagList = false;
    /**
     * Request code for the position map picker.
     */
    private int TO_LOCATION = 10110;

    List<ViewValue> yemianBujuLayoutData = new ArrayList<>();

    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();

    List<GetSalveInfoBean.FieldListBean> fieldList;

    public String dangqianCurrency = "";
    private boolean iserror = false;
    /**
     * Lookup field names, each started at false when its lookup view is built.
     */
    public Map<String, Boolean> ischazhaoMap = new HashMap<>();

    /**
     * One built section: id and name come from the section data, ll_contain is its view, and
     * isshow is true when the section holds at least one required field.
     */
    public static class ViewSection {
        public String id;
        public boolean isshow;
        public boolean isshowall;
        public View ll_contain;
        public String name;
    }

    /**
     * Builds one view per field, section by section, into container, and records each in viewMap,
     * yemianBujuLayoutData and viewMapSection. isReEdit restores values through setData, and id
     * "true" enables the company search on the Account name. The lists are appended to and not
     * cleared here.
     */
    private void createItemView(List<CreateAndEditBean.sectionsModel> dates, boolean isReEdit, String id) throws JSONException {

        //新建时所属人默认为当前用户
        if (StringUtils.isEmpty(recordID)) {
            // On create only (empty recordID), and only for prefixes "bfa" and "bef", the owner is
            // preset to the current user id before any field view exists.
            if ("bfa".equals(prefix) || "bef".equals(prefix)) {
                putObject("belongtoid", RunTimeManager.getInstance().getUserId(), true);
            }
        }

        // This counter is reset for each build, so the positions captured by rich text editors
        // count from zero in the order the editors are created.
        FuwenBenPos = 0;
        //市县改为选项，国家（美国为街道）字段前插入地理定位字段
        for (int i = 0; i < dates.size(); i++) {
            // This pass changes dates in place, so the build loop below, and anything else holding
            // the same list, sees the changed types and the inserted fields.
            for (int i1 = 0; i1 < dates.get(i).fieldList.size(); i1++) {

                if ("city".equals(dates.get(i).fieldList.get(i1).fieldEntity) || "county".equals(dates.get(i).fieldList.get(i1).fieldEntity)) {
                    // City and county are forced to type "L", so the type dispatch below builds
                    // them as option lists instead of free text.
                    dates.get(i).fieldList.get(i1).fieldProperty.type = "L";

                }
                // The field that anchors the geolocation entry depends on the runtime country
                // code: "country" for every code except USA, and "street" for USA.
                if ((!"USA".equals(RunTimeManager.getInstance().getCountryCode()) && "country".equals(dates.get(i).fieldList.get(i1).fieldEntity)) ||
                        ("USA".equals(RunTimeManager.getInstance().getCountryCode()) && "street".equals(dates.get(i).fieldList.get(i1).fieldEntity))
                ) {
                    CreateAndEditBean.fieldListModel fieldListModel = new CreateAndEditBean.fieldListModel();
                    CreateAndEditBean.fieldPropertyModel fieldPropertyModel = new CreateAndEditBean.fieldPropertyModel();
                    fieldPropertyModel.label = getResources().getString(R.string.dilidingwei);
                    fieldPropertyModel.type = "S";
                    fieldPropertyModel.expressionType = LOCATION_DINGWEI_TYPE;
                    if (!"USA".equals(RunTimeManager.getInstance().getCountryCode()) && dates.get(i).fieldList.get(i1).fieldProperty.name != null && dates.get(i).fieldList.get(i1).fieldProperty.name.endsWith("00")) {
                        // The geolocation apiname is the source field name with its two-character
                        // suffix removed, e.g. "address00" gives "address". A name without the
                        // "00" suffix leaves apiname unset.
                        fieldPropertyModel.apiname = dates.get(i).fieldList.get(i1).fieldProperty.name.substring(0, dates.get(i).fieldList.get(i1).fieldProperty.name.length() - 2);
                    } else if ("USA".equals(RunTimeManager.getInstance().getCountryCode()) && dates.get(i).fieldList.get(i1).fieldProperty.name != null && dates.get(i).fieldList.get(i1).fieldProperty.name.endsWith("04")) {
                        // This is the same derivation for the USA layout, keyed on the "04"
                        // suffix, e.g. "address04" gives "address".
                        fieldPropertyModel.apiname = dates.get(i).fieldList.get(i1).fieldProperty.name.substring(0, dates.get(i).fieldList.get(i1).fieldProperty.name.length() - 2);
                    }
                    if (!TextUtils.isEmpty(dates.get(i).fieldList.get(i1).fieldProperty.label) && dates.get(i).fieldList.get(i1).fieldProperty.label.indexOf("(") != -1) {
                        // Only the text before the first "(" is kept as the label, e.g.
                        // "Address(Country)" gives "Address". A label without "(" keeps the string
                        // resource text set above.
                        fieldPropertyModel.label = dates.get(i).fieldList.get(i1).fieldProperty.label.substring(0, dates.get(i).fieldList.get(i1).fieldProperty.label.indexOf("("));
                    }

                    // The new field's name is the apiname plus "001", e.g. "address" gives
                    // "address001". This keeps it apart from the suffixed address parts it was
                    // derived from.
                    fieldPropertyModel.name = fieldPropertyModel.apiname + "001";
                    // The geolocation field takes the read-only flag of the field it precedes, and
                    // it is never required.
                    fieldPropertyModel.readonly = dates.get(i).fieldList.get(i1).fieldProperty.readonly;
                    fieldPropertyModel.required = "0";
                    fieldListModel.fieldProperty = fieldPropertyModel;
                    // The new field is inserted at the matched field's index, so it is rendered
                    // directly before the country field, or before the street field when the
                    // country code is USA.
                    dates.get(i).fieldList.add(i1, fieldListModel);
                    // After the insert, the original field has moved to i1 + 1. This extra step
                    // plus the loop's own step moves past it, so the same country or street field
                    // is not matched again and does not get a second geolocation field in front of
                    // it.
                    i1++;
                } else if ("post".equals(dates.get(i).fieldList.get(i1).fieldEntity) && dates.get(i).fieldList.get(i1).fieldProperty != null) {//如果是邮编，修改为非必输项
                    // Postal code fields are made optional here, before any required marker or
                    // section flag is derived from the flag.
                    dates.get(i).fieldList.get(i1).fieldProperty.required = "0";
                }
            }
        }
        //根据模块生成界面
        int indexs = 0;
        for (int i = 0; i < dates.size(); i++) {
            boolean bhave = false;// 每个section 是否含有必填字段
            View selsectionsview = LayoutInflater.from(getActivity()).inflate(R.layout.selections_name_cae, null);//模块view

            LinearLayout ll_sections = selsectionsview.findViewById(R.id.ll_sections);//字段的容器

            TextView selections_name_tv = selsectionsview.findViewById(R.id.selections_name_tv);// 名称
            LinearLayout rogqi_table = selsectionsview.findViewById(R.id.rogqi_table);

            // A null section name shows as empty text. Other names are rendered as HTML.
            if (dates.get(i).selectionsName == null) {
                selections_name_tv.setText("");
            } else {
                selections_name_tv.setText(Html.fromHtml(dates.get(i).selectionsName));//模块名称
            }

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every section after the first gets a 20dp top margin.
            if (indexs != 0) {
                LinearLayout.LayoutParams linearlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearlp.setMargins(0, DanweiUtils.dp2px(mContext, 20), 0, 0);
                rogqi_table.setLayoutParams(linearlp);
            }
            container.addView(selsectionsview, layoutParams);
            indexs += 1;

            if (ListUtils.isEmpty(dates)) {
                return;
            }
            //字段非为空
            for (int j = 0; j < dates.get(i).fieldList.size(); j++) {
                if (ListUtils.isEmpty(dates.get(i).fieldList)) {
                    return;
                }
                CreateAndEditBean.fieldListModel fieldListModel = dates.get(i).fieldList.get(j);
                // For Event and Task, relateid and whoid are rebuilt as related-item fields, so
                // they get the related-object picker whatever their own type was.
                if ("Event".equals(objectApiName) || "Task".equals(objectApiName)) {
                    if ("relateid".equals(fieldListModel.fieldProperty.name)) {
                        fieldListModel.fieldProperty.type = "XGXMC";
                    } else if ("whoid".equals(fieldListModel.fieldProperty.name)) {
                        fieldListModel.fieldProperty.type = "XGXMC";
                    }
                }

                if (isReEdit) {//再编辑才去取
                    // On re-edit the value comes from setData, keyed by the field name, and
                    // replaces the value that came with the field data.
                    fieldListModel.fieldValue = setData(fieldListModel.fieldProperty.name);
                }
                if (fieldListModel.fieldProperty == null) {
                    continue;
                }

                final int finalJ = j;
                final int finalI = i;
                String ReturnvalueID = "";
                View viewvalue = null;
                LinearLayout ll_item = null;
                TextView imgpushtv = null;

                RelativeLayout ll_wenben = null;
                TextView line_xian_img = null;
                RelativeLayout ll_xuanxiang = null;
                ImageView imageViewBT = null;
                LinearLayout ll_readonly = null;//只读
                LinearLayout ll_noreadonly = null;
                TextView readonly_tv = null;
                GridViewInputImgAdapter gridAdapter = null;

                if ("1".equals(fieldListModel.fieldProperty.readonly)) {//只读字段

                    if ("FL".equals(fieldListModel.fieldProperty.type)) {
                        View fielview = LayoutInflater.from(mContext).inflate(R.layout.field_layout, null);
                        LinearLayout viewhardcount = fielview.findViewById(R.id.viewhardcount);
                        TextView textname = fielview.findViewById(R.id.textname);
                        TextView pushfield = fielview.findViewById(R.id.pushfield);
                        RecyclerView recycleview_pushfile = fielview.findViewById(R.id.recycleview_pushfile);
                        TextView xian_line = fielview.findViewById(R.id.xian_line);

                        textname.setText(fieldListModel.fieldProperty.label);

                        ImageView imageViewBT1 = fielview.findViewById(R.id.required_img);

                        //文件集合
                        List<FileItem> fileslist = new ArrayList<>();
                        if (!ListUtils.isEmpty(fieldListModel.filesList)) {
                            for (int m = 0; m < fieldListModel.filesList.size(); m++) {
                                fileslist.add(new FileItem(fieldListModel.filesList.get(m).id, fieldListModel.filesList.get(m).type, fieldListModel.filesList.get(m).name,
                                        fieldListModel.filesList.get(m).fileSize + "", 0L, 0L, 0L, null, fieldListModel.filesList.get(m).fileContentId));
                            }
                            mAddFileArrayMap.put(fieldListModel.fieldProperty.name, fileslist);
                            RecycleInputFileAdapter recycleInputFileAdapter = new RecycleInputFileAdapter(getActivity(), mAddFileArrayMap.get(fieldListModel.fieldProperty.name));
                            // Read-only files get no delete control, but tapping still previews
                            // them.
                            recycleInputFileAdapter.setRightDeleteGone();
                            recycleInputFileAdapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClicked(View view, int position) {
                                    if (mAddFileArrayMap.get(fieldListModel.fieldProperty.name) == null) {
                                        return;
                                    }
                                    // A file with an id is already stored and is previewed by id
                                    // with type 2. A file without an id is local: pictures preview
                                    // from their uri, and other files go to an external opener.
                                    if (!TextUtils.isEmpty(mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).id)) {//代表已经上传过的，有ID
                                        Intent intent2 = new Intent(mContext, FliePreviewActivity.class);
                                        intent2.putExtra("ID", mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).id);
                                        intent2.putExtra("TYPE", mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).mimeType);
                                        intent2.putExtra("fileContentId", fieldListModel.filesList.get(position).fileContentId);
                                        intent2.putExtra("iscreat", TextUtils.isEmpty(recordID) + "");
                                        intent2.putExtra("type", 2);
                                        startActivity(intent2);
                                    } else {//预览还没上传的文件

                                        if (isPicType(mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).mimeType)) {//图片格式才能预览
                                            Intent intent2 = new Intent(mContext, FliePreviewActivity.class);
                                            intent2.putExtra("TYPE", mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).mimeType);
                                            intent2.putExtra("URL", mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).uri);
                                            intent2.putExtra("fileContentId", fieldListModel.filesList.get(position).fileContentId);
                                            intent2.putExtra("iscreat", TextUtils.isEmpty(recordID) + "");
                                            startActivity(intent2);
                                        } else {
                                            EaseCompat.openFile(mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).uri, getActivity());
                                        }
                                    }
                                }
                            });
                            if (recycleview_pushfile != null) {
                                recycleview_pushfile.setAdapter(recycleInputFileAdapter);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recycleview_pushfile.setLayoutManager(linearLayoutManager);
                            }
                        }

                        viewvalue = fielview;
                        ll_item = viewhardcount;
                        imageViewBT = imageViewBT1;
                        imgpushtv = pushfield;
                        line_xian_img = xian_line;

                    } else {
                        // A read-only Account name still gets the search button when id is "true".
                        // The box loses its background and focus, so it only displays the value.
                        if (("S".equals(fieldListModel.fieldProperty.type) || "enc".equals(fieldListModel.fieldProperty.type)
                                || "encd".equals(fieldListModel.fieldProperty.type)) && "Account".equals(objectApiName) && "name".equals(fieldListModel.fieldProperty.name) && "true".equals(id)) {
                            viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = viewvalue.findViewById(R.id.ll_item);
                            ImageView required_img = viewvalue.findViewById(R.id.required_img);
                            ImageView search_eye = viewvalue.findViewById(R.id.search_eye);
                            ImageView position_dingwei = viewvalue.findViewById(R.id.position_dingwei);
                            LinearLayout noread_ll = viewvalue.findViewById(R.id.noread_ll);
                            LinearLayout include_readonly = viewvalue.findViewById(R.id.include_readonly);
                            TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                            TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldListModel.fieldProperty.label);


                            TextView type_s_name = viewvalue.findViewById(R.id.type_s_name);
                            ForbidEmojiEditText type_s_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                            type_s_inpute.setBackground(null);
                            type_s_inpute.setFocusable(false);
                            search_eye.setVisibility(View.VISIBLE);

                            type_s_name.setText(fieldListModel.fieldProperty.label);
                            if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                                type_s_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                            }

                            ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                            if (isEdite) {
                                type_s_inpute.setText(fieldListModel.fieldValue);
                            } else if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                                morentianxie = true;
                            } else {
                                type_s_inpute.setText(fieldListModel.fieldValue);
                            }
                            search_eye.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Double.MIN_VALUE is the smallest positive double, not a
                                    // negative one. Here it and 0 both mark a location that never
                                    // got a real fix.
                                    if (lastDBLocation == null || lastDBLocation.getLatitude() == 0 || lastDBLocation.getLatitude() == Double.MIN_VALUE) {
                                        Intent intent = new Intent(getActivity(), SkyEyeSearchActivity.class);
                                        intent.putExtra("context", type_s_inpute.getText().toString());
                                        startActivity(intent);
                                    } else {
                                        if (TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) || "CN".equals(RunTimeManager.getInstance().getCountryCode())) {

                                            Intent intent = new Intent(getActivity(), SkyEyeSearchActivity.class);
                                            intent.putExtra("context", type_s_inpute.getText().toString());
                                            startActivity(intent);
                                        } else {
                                            GetDialog(type_s_inpute.getText().toString());
                                        }
                                    }
                                }
                            });

                            imageViewBT = required_img;
                            readonly_tv = readonly_lable;
                            ll_readonly = include_readonly;
                            ll_noreadonly = noread_ll;
                        } else {
                            if ("FL".equals(fieldListModel.fieldProperty.type)) {

                            } else if ("IMG".equals(fieldListModel.fieldProperty.type) && !"url".equals(fieldListModel.fieldProperty.expressionType)) {//图片类型
                                View imgview = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                                TextView textname = imgview.findViewById(R.id.textname);
                                TextView mipush_img = imgview.findViewById(R.id.pushImg);
                                GridViewForScrollView gridview_pushimg = imgview.findViewById(R.id.gridview_pushimg);
                                ImageView required_img = imgview.findViewById(R.id.required_img);

                                textname.setText(fieldListModel.fieldProperty.label == null ? "" : fieldListModel.fieldProperty.label);
                                String img_url = UrlManager.getInterfaceSao();
                                List<ImageFolderBean> listimg = new ArrayList<ImageFolderBean>();
                                if (!TextUtils.isEmpty(fieldListModel.fieldValue)) {//图片字段编辑时有图片显示
                                    // The stored value is a ";"-separated list of file ids. Each
                                    // id becomes a view URL on the interface host, e.g. "a1;b2"
                                    // gives two images.
                                    String value[] = fieldListModel.fieldValue.split(";");
                                    for (int l = 0; l < value.length; l++) {
                                        ImageFolderBean imageFolderBean = new ImageFolderBean();
                                        imageFolderBean.path = img_url + "/querysome.action?m=viewImg&fileid=" + value[l] + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                                        imageFolderBean.imageID = value[l];
                                        listimg.add(imageFolderBean);
                                    }
                                }
                                textname.setText(fieldListModel.fieldProperty.label == null ? "" : fieldListModel.fieldProperty.label + " (共" + listimg.size() + "张图片)");

                                if (!ListUtils.isEmpty(listimg)) {
                                    mAddImageArrayMap.put(fieldListModel.fieldProperty.name, listimg);
                                    imagepustadapter = new GridViewInputImgAdapter(getActivity(), listimg, true, fieldListModel.fieldProperty.name);
                                    gridview_pushimg.setAdapter(imagepustadapter);
                                    gridAdapter = imagepustadapter;
                                    gridAdapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                                        @Override
                                        public void show(int position, String img) {
                                            // The preview screen reads its images from the shared
                                            // observable, so the list is set just before the
                                            // preview opens at the tapped position.
                                            PhotoImageSelectObservable.getInstance().setSelectImages(listimg);
                                            PhotoPreviewImageActivity.startPreviewActivityNotRequest(getActivity(), position);
                                        }
                                    });
                                }

                                // Read-only image fields offer no add button.
                                mipush_img.setVisibility(View.GONE);

                                viewvalue = imgview;
                            } else {
                                View viewreadonly = LayoutInflater.from(mContext).inflate(R.layout.required_cae, null);
                                LinearLayout ll_readonly1 = viewreadonly.findViewById(R.id.ll_readonly);
                                TextView readonly_name = viewreadonly.findViewById(R.id.readonly_name);
                                TextView readonly_lable = viewreadonly.findViewById(R.id.readonly_lable);
                                readonly_name.setText(fieldListModel.fieldProperty.label);
                                String strID = "";
                                if (isReEdit) {
                                    // On re-edit the display text is restored from the
                                    // READ_ONLY_NAME-suffixed key, which is the same key written
                                    // for the shown text further down.
                                    fieldListModel.fieldValue = setData(fieldListModel.fieldProperty.name + "READ_ONLY_NAME");
                                    fieldListModel.fieldValueId = setData(fieldListModel.fieldValueId);
                                }
                                if (isEdite) {
                                    readonly_lable.setText(fieldListModel.fieldValue);
                                    // For id-backed types (L, ct, Y, M, MR) the return value is
                                    // the id. For all other types it is the displayed text.
                                    if ("L".equals(fieldListModel.fieldProperty.type) || "ct".equals(fieldListModel.fieldProperty.type)
                                            || "Y".equals(fieldListModel.fieldProperty.type) || "M".equals(fieldListModel.fieldProperty.type) || "MR".equals(fieldListModel.fieldProperty.type)) {
                                        strID = fieldListModel.fieldValueId;
                                    } else {
                                        strID = fieldListModel.fieldValue;
                                    }
                                } else {
                                    if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                        readonly_lable.setText(fieldListModel.fieldProperty.defaultvalue);
                                        if ("L".equals(fieldListModel.fieldProperty.type) || "ct".equals(fieldListModel.fieldProperty.type)
                                                || "Y".equals(fieldListModel.fieldProperty.type) || "M".equals(fieldListModel.fieldProperty.type) || "MR".equals(fieldListModel.fieldProperty.type)) {
                                            strID = fieldListModel.fieldProperty.defaultvalueid;
                                        } else {
                                            strID = fieldListModel.fieldProperty.defaultvalue;
                                        }
                                    } else {
                                        readonly_lable.setText(fieldListModel.fieldValue);
                                        if ("L".equals(fieldListModel.fieldProperty.type) || "ct".equals(fieldListModel.fieldProperty.type)
                                                || "Y".equals(fieldListModel.fieldProperty.type) || "M".equals(fieldListModel.fieldProperty.type) || "MR".equals(fieldListModel.fieldProperty.type)) {
                                            strID = fieldListModel.fieldValueId;
                                        } else {
                                            strID = fieldListModel.fieldValue;
                                        }
                                    }

                                    // On create the shown text is written under the field name. An
                                    // empty record type is written under its READ_ONLY_NAME key
                                    // instead, so the plain recordtype key is not set to "".
                                    if (StringUtils.isNotEmpty(readonly_lable.getText())) {
                                        putObject(fieldListModel.fieldProperty.name, readonly_lable.getText().toString(), true);
                                    } else {
                                        if ("recordtype".equals(fieldListModel.fieldProperty.name)) {// 记录类型给值
                                            putObject(fieldListModel.fieldProperty.name + "READ_ONLY_NAME", readonly_lable.getText().toString(), true);
                                        } else {
                                            putObject(fieldListModel.fieldProperty.name, readonly_lable.getText().toString(), true);
                                        }

                                    }

                                }

                                // When an id exists, it is written after the text-based write
                                // above, so the id is the last value stored under the field name.
                                // The shown text goes under the READ_ONLY_NAME key.
                                if (StringUtils.isNotEmpty(fieldListModel.fieldValueId)) {
                                    morentianxie = false;
                                    putObject(fieldListModel.fieldProperty.name, fieldListModel.fieldValueId, true);
                                    putObject(fieldListModel.fieldProperty.name + "READ_ONLY_NAME", readonly_lable.getText().toString(), true);
                                } else {
                                    // A read-only field without an id still counts as prefilled
                                    // and gets marked.
                                    morentianxie = true;
                                }

                                //所属于默认本人
                                if (StringUtils.isEmpty(recordID)) {
                                    // On create, the owner field of a "bfa" or "bef" record shows
                                    // the current user's name and stores the user id, replacing
                                    // what was set above.
                                    if ("bfa".equals(prefix) || "bef".equals(prefix)) {
                                        if ("belongtoid".equals(fieldListModel.fieldProperty.name)) {
                                            readonly_lable.setText(RunTimeManager.getInstance().getUserName());
                                            putObject(fieldListModel.fieldProperty.name, RunTimeManager.getInstance().getUserId(), true);
                                        }
                                    }
                                }

                                setListenerForTv(readonly_lable);

                                ReturnvalueID = strID;
                                ll_item = ll_readonly1;
                                viewvalue = viewreadonly;
                            }
                        }
                    }

                } else {//不是只读
                    if ("cloudcctag".equals(fieldListModel.fieldProperty.name)) {//标签
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        TextView label_tu_name = viewvalue.findViewById(R.id.label_tu_name);
                        TextView label_num = viewvalue.findViewById(R.id.label_num);
                        TextView type_l_inpute = viewvalue.findViewById(R.id.type_l_inpute);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        TextView type_l_name = viewvalue.findViewById(R.id.type_l_name);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                            type_l_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                        }
                        if (!ListUtils.isEmpty(fieldListModel.cloudcctagList)) {
                            if (fieldListModel.cloudcctagList.size() > 1) {
                                // For example, three tags show the first tag's name and "+2 more".
                                // A single tag shows its name with an empty count.
                                label_tu_name.setText("" + fieldListModel.cloudcctagList.get(0).name);
                                label_num.setText("+" + (fieldListModel.cloudcctagList.size() - 1) + " more");
                            } else {
                                label_tu_name.setText("" + fieldListModel.cloudcctagList.get(0).name);
                                label_num.setText("");
                            }
                            // The background follows the first tag's color key. An unrecognised
                            // key keeps the layout's own background.
                            if ("hong".equals(fieldListModel.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                            } else if ("huang".equals(fieldListModel.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                            } else if ("lv".equals(fieldListModel.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                            } else if ("lan".equals(fieldListModel.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                            } else if ("hui".equals(fieldListModel.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                            }
                        }
                        // Field tags are added to the shared list only while the selection flag is
                        // false and the field has tags.
                        if (!isSelectcloudccTagList && !ListUtils.isEmpty(fieldListModel.cloudcctagList)) {
                            zentarioTagList.addAll(fieldListModel.cloudcctagList);
                        }
                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tapped field's tag views are kept in fields, so the result
                                // for request 10010 can update them.
                                label_name = label_tu_name;
                                label_num_edit = label_num;
                                Intent intent = new Intent(mContext, SelectLabelActivity.class);
                                if (!ListUtils.isEmpty(zentarioTagList)) {
                                    // The current tags are passed only when there are any.
                                    intent.putExtra("data", (Serializable) zentarioTagList);
                                }
                                intent.putExtra("objId", prefix);
                                intent.putExtra("recordId", recordID);
                                startActivityForResult(intent, 10010);
                            }
                        });
                        setListenerForTv(type_l_inpute);

                        imageViewBT = required_img;
                    } else if ("ffe2014000032890C8YA".equals(fieldListModel.fieldProperty.id)
                            || "ffe4102000032890C8YA".equals(fieldListModel.fieldProperty.id)) {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_zhuti_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        ImageView img_down = viewvalue.findViewById(R.id.img_down);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        img_down.setVisibility(View.VISIBLE);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        TextView type_l_name = viewvalue.findViewById(R.id.type_l_name);
                        ForbidEmojiEditText type_l_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        // The stored value takes priority. The default is shown only when the
                        // stored value is empty.
                        if (!TextUtils.isEmpty(fieldListModel.fieldValue)) {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                        } else if (!TextUtils.isEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        }
                        img_down.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without options no theme can be picked, and a toast is shown
                                // instead.
                                if (fieldListModel.options != null) {
                                    MarkClick(finalJ, finalI);
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    isclick = true;
                                    mTextView = type_l_inpute;
                                    sessionfieldname = fieldListModel.fieldProperty.name;
                                    // A new list holding the same option objects is sent as the
                                    // extra.
                                    List<CreateAndEditBean.optionsModel> options = new ArrayList<>();
                                    options.addAll(fieldListModel.options);
                                    Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                    intent.putExtra("leixing", "zhuti");
                                    intent.putExtra("listcreatandedit", (Serializable) options);
                                    intent.putExtra("content", type_l_inpute.getText().toString());
                                    startActivityForResult(intent, 10009);
                                } else {
                                    Toast.makeText(getActivity(), "\u6682\u4e0d\u652f\u6301\u914d\u7f6e\u4e3b\u9898", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        setListenerForTv(type_l_inpute);

                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                    } else if ("ffe20181023twitter".equals(fieldListModel.fieldProperty.id)
                            || "ffe20181024twitter".equals(fieldListModel.fieldProperty.id)
                            || "ffe20181025twitter".equals(fieldListModel.fieldProperty.id)
                            || "ffe20181023facebook".equals(fieldListModel.fieldProperty.id)
                            || "ffe20181024facebook".equals(fieldListModel.fieldProperty.id)
                            || "ffe20181025facebook".equals(fieldListModel.fieldProperty.id)
                            || "ffe20181023linkedin".equals(fieldListModel.fieldProperty.id)
                            || "ffe20181024linkedin".equals(fieldListModel.fieldProperty.id)
                            || "ffe20181025linkedin".equals(fieldListModel.fieldProperty.id)) {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.social_edit_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        ImageView img_social = viewvalue.findViewById(R.id.img_social);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        img_social.setVisibility(View.GONE);
                        TextView type_l_name = viewvalue.findViewById(R.id.type_l_name);
                        ForbidEmojiEditText type_s_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                            type_s_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                        }
                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        // Three field ids per network select the same icon. The click below maps
                        // the same ids to the network name passed to the search screen.
                        if ("ffe20181023twitter".equals(fieldListModel.fieldProperty.id)
                                || "ffe20181024twitter".equals(fieldListModel.fieldProperty.id)
                                || "ffe20181025twitter".equals(fieldListModel.fieldProperty.id)) {
                            img_social.setImageDrawable(getResources().getDrawable(R.drawable.twitterlist));
                        } else if ("ffe20181023facebook".equals(fieldListModel.fieldProperty.id)
                                || "ffe20181024facebook".equals(fieldListModel.fieldProperty.id)
                                || "ffe20181025facebook".equals(fieldListModel.fieldProperty.id)) {
                            img_social.setImageDrawable(getResources().getDrawable(R.drawable.facebooklist));
                        } else if ("ffe20181023linkedin".equals(fieldListModel.fieldProperty.id)
                                || "ffe20181024linkedin".equals(fieldListModel.fieldProperty.id)
                                || "ffe20181025linkedin".equals(fieldListModel.fieldProperty.id)) {
                            img_social.setImageDrawable(getResources().getDrawable(R.drawable.linglist));
                        }
                        img_social.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                mTextView = type_s_inpute;
                                isclick = true;
                                sessionfieldname = fieldListModel.fieldProperty.name;
                                type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                Intent intent = new Intent(getActivity(), SearchSocialActivity.class);
                                intent.putExtra("mRecordId", fieldListModel.fieldProperty.id);
                                if ("ffe20181023twitter".equals(fieldListModel.fieldProperty.id)
                                        || "ffe20181024twitter".equals(fieldListModel.fieldProperty.id)
                                        || "ffe20181025twitter".equals(fieldListModel.fieldProperty.id)) {
                                    intent.putExtra("name", "twitter");
                                } else if ("ffe20181023facebook".equals(fieldListModel.fieldProperty.id)
                                        || "ffe20181024facebook".equals(fieldListModel.fieldProperty.id)
                                        || "ffe20181025facebook".equals(fieldListModel.fieldProperty.id)) {
                                    intent.putExtra("name", "facebook");
                                } else if ("ffe20181023linkedin".equals(fieldListModel.fieldProperty.id)
                                        || "ffe20181024linkedin".equals(fieldListModel.fieldProperty.id)
                                        || "ffe20181025linkedin".equals(fieldListModel.fieldProperty.id)) {
                                    intent.putExtra("name", "linkedin");
                                }
                                // Social search results come back on request 10086, with mTextView
                                // and sessionfieldname naming the target field.
                                startActivityForResult(intent, 10086);
                            }
                        });
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        if (isEdite) {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        } else if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            morentianxie = true;
                        } else {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        }
                        setListenerForTv(type_s_inpute);

                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                    } else if ("S".equals(fieldListModel.fieldProperty.type) || "enc".equals(fieldListModel.fieldProperty.type) || "encd".equals(fieldListModel.fieldProperty.type)) {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        ImageView search_eye = viewvalue.findViewById(R.id.search_eye);
                        ImageView position_dingwei = viewvalue.findViewById(R.id.position_dingwei);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        TextView type_s_name = viewvalue.findViewById(R.id.type_s_name);
                        ForbidEmojiEditText type_s_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                        // The company search button appears only for the Account name field, and
                        // only when the caller passes id "true".
                        if ("Account".equals(objectApiName) && "name".equals(fieldListModel.fieldProperty.name) && "true".equals(id)) {
                            search_eye.setVisibility(View.VISIBLE);
                        } else {
                            search_eye.setVisibility(View.GONE);
                        }
                        // The "position" field is not typed in. The box is disabled and the pin
                        // opens a map whose result comes back with request code TO_LOCATION.
                        if ("position".equals(fieldListModel.fieldProperty.name)) {
                            position_dingwei.setVisibility(View.VISIBLE);
                            type_s_inpute.setEnabled(false);
                            position_dingwei.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, MapsActivityAddress2.class);
                                    startActivityForResult(intent, TO_LOCATION);
                                }
                            });
                        } else {
                            position_dingwei.setVisibility(View.GONE);
                            type_s_inpute.setEnabled(true);
                        }
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        type_s_name.setText(fieldListModel.fieldProperty.label);
                        if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                            type_s_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                        }
                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        if (isEdite) {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        } else if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            morentianxie = true;
                        } else {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        }
                        search_eye.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Routing: with no usable location, or with an empty or "CN"
                                // country code, the search screen opens with the current text. Any
                                // other country code goes through GetDialog.
                                if (lastDBLocation == null || lastDBLocation.getLatitude() == 0 || lastDBLocation.getLatitude() == Double.MIN_VALUE) {
                                    Intent intent = new Intent(getActivity(), SkyEyeSearchActivity.class);
                                    intent.putExtra("context", type_s_inpute.getText().toString());
                                    startActivity(intent);
                                } else {
                                    if (TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) || "CN".equals(RunTimeManager.getInstance().getCountryCode())) {

                                        Intent intent = new Intent(getActivity(), SkyEyeSearchActivity.class);
                                        intent.putExtra("context", type_s_inpute.getText().toString());
                                        startActivity(intent);
                                    } else {
                                        GetDialog(type_s_inpute.getText().toString());
                                    }
                                }
                            }
                        });
                        //地理定位字段：点击打开地图选点
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.expressionType) && LOCATION_DINGWEI_TYPE.equals(fieldListModel.fieldProperty.expressionType)) {
                            // Focus is removed so that a tap opens the map picker instead of the
                            // keyboard.
                            type_s_inpute.setFocusable(false);
                            type_s_inpute.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A location counts as usable only when its latitude is
                                    // neither 0 nor Double.MIN_VALUE. Both values are treated here
                                    // as "no fix".
                                    if (lastDBLocation != null && lastDBLocation.getLatitude() != 0.0 && lastDBLocation.getLatitude() != Double.MIN_VALUE) {
                                        // Inside China the map that returns a result (request
                                        // 5212) is opened with the field's apiname. Outside China,
                                        // the other map is used only when Google Play services are
                                        // available, and it is started without a result code.
                                        if (GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude())) {
                                            if (!TextUtils.isEmpty(fieldListModel.fieldProperty.apiname)) {
                                                Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                                intent.putExtra("apiname", fieldListModel.fieldProperty.apiname);
                                                startActivityForResult(intent, 5212);
                                            }
                                        } else if (Tools.isGooglePlayServiceAvailable(mContext)) {
                                            Intent intent = new Intent(mContext, GooGleMapActivity.class);
                                            startActivity(intent);
                                        } else if (!TextUtils.isEmpty(fieldListModel.fieldProperty.apiname)) {
                                            Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                            intent.putExtra("apiname", fieldListModel.fieldProperty.apiname);
                                            startActivityForResult(intent, 5212);
                                        }
                                    } else if (!TextUtils.isEmpty(fieldListModel.fieldProperty.apiname)) {
                                        Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                        intent.putExtra("apiname", fieldListModel.fieldProperty.apiname);
                                        startActivityForResult(intent, 5212);
                                    }
                                }
                            });
                        }
                        // The single-line limit comes from fieldProperty.length. It falls back to
                        // 255 when length is missing, empty or not an integer.
                        int length = 255;
                        if (fieldListModel.fieldProperty.length != null && !"".equals(fieldListModel.fieldProperty.length)) {
                            try {
                                length = Integer.parseInt(fieldListModel.fieldProperty.length);
                            } catch (Exception e) {
                                length = 255;
                            }
                        }
                        final int finalLeng = length;
                        type_s_inpute.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (s != null && s.length() > finalLeng) {
                                    // Setting the cut text runs afterTextChanged again, now
                                    // exactly at the limit, so it stops there. For example, with a
                                    // limit of 10, pasting 12 characters keeps the first 10 and
                                    // shows the too-long toast.
                                    type_s_inpute.setText(s.toString().substring(0, finalLeng));
                                    View inflate = LayoutInflater.from(CreateAndEditFragment.this.getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                    TextView white_crying_face_titles = inflate.findViewById(R.id.white_crying_face_titles);
                                    white_crying_face_titles.setText(fieldListModel.fieldProperty.label + getString(R.string.ziduanchang));
                                    new ToastUtil(getActivity(), inflate, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                                }
                                // Dynamic rules are evaluated again after every change, including
                                // the change made by truncation.
                                if (!ListUtils.isEmpty(DongTaiList)) {
                                    getDongGuize(DongTaiList);
                                }
                            }
                        });

                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_noreadonly = mTitle;
                        ll_readonly = title;
                        ReturnvalueID = "";
                    } else if ("L".equals(fieldListModel.fieldProperty.type) || "ct".equals(fieldListModel.fieldProperty.type)
                            || "SCORE".equals(fieldListModel.fieldProperty.type)) {//选项列表
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        ImageView img_down = viewvalue.findViewById(R.id.img_down);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        RelativeLayout l_xuanze_ll = viewvalue.findViewById(R.id.l_xuanze_ll);
                        RelativeLayout l_wenben_ll = viewvalue.findViewById(R.id.l_wenben_ll);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        img_down.setVisibility(View.VISIBLE);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        TextView type_l_name = viewvalue.findViewById(R.id.type_l_name);
                        TextView type_l_inpute = viewvalue.findViewById(R.id.type_l_inpute);
                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        if (!TextUtils.isEmpty(fieldListModel.fieldValue)) {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                        }
                        String returnValue;
                        // A shown value makes the field count as prefilled, and its id becomes the
                        // return value.
                        if (StringUtils.isNotEmpty(fieldListModel.fieldValue)) {
                            morentianxie = true;
                            returnValue = fieldListModel.fieldValueId;
                        } else {
                            returnValue = "";
                        }
                        if (isEdite) {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                            // The Opportunity stage is remembered here and applied through
                            // jieduankeneng once every section is built.
                            if ("Opportunity".equals(objectApiName) && "jieduan".equals(fieldListModel.fieldProperty.name)) {
                                jieduan = fieldListModel.fieldValue;
                            }
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                                returnValue = fieldListModel.fieldProperty.defaultvalueid;
                                // On create the stage comes from the default id rather than the
                                // default text.
                                if ("Opportunity".equals(objectApiName) && "jieduan".equals(fieldListModel.fieldProperty.name)) {
                                    jieduan = fieldListModel.fieldProperty.defaultvalueid;
                                }
                            } else {
                                type_l_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                            // On create the default id is written even when it is empty, so the
                            // key is always present.
                            putObject(fieldListModel.fieldProperty.name, fieldListModel.fieldProperty.defaultvalueid, true);
                        }
                        // On re-edit the stored value is an option value. It is matched against
                        // the options so that the label is shown and the value is written.
                        if (isReEdit && StringUtils.isNotEmpty(fieldListModel.fieldValue)) {
                            for (int k = 0; k < fieldListModel.options.size(); k++) {
                                if (fieldListModel.fieldValue.equals(fieldListModel.options.get(k).value)) {
                                    type_l_inpute.setText(fieldListModel.options.get(k).label);
                                    putObject(fieldListModel.fieldProperty.name, fieldListModel.options.get(k).value, true);
                                }
                            }
                        }
                        if ("ct".equals(fieldListModel.fieldProperty.type)) {//币种
                            // The currency starts as the stored id. When the field is empty, the
                            // option flagged isDefault "1" supplies the text, the value and
                            // dangqianCurrency. If several options are flagged, the last one wins.
                            dangqianCurrency = fieldListModel.fieldValueId;
                            if ("".equals(fieldListModel.fieldValue) || fieldListModel.fieldValue == null) {
                                for (int k = 0; k < fieldListModel.options.size(); k++) {
                                    if ("1".equals(fieldListModel.options.get(k).isDefault)) {
                                        type_l_inpute.setText(fieldListModel.options.get(k).label);
                                        morentianxie = true;
                                        dangqianCurrency = fieldListModel.options.get(k).value;
                                        returnValue = fieldListModel.options.get(k).label;
                                        putObject(fieldListModel.fieldProperty.name, fieldListModel.options.get(k).value, true);
                                    }
                                }
                            }
                            type_l_inpute.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // The exchange rate display is refreshed only for non-empty
                                    // text, and only when a rate view exists.
                                    if (s.length() > 0 && huilv_value != null) {
                                        setHuilv_value();
                                    }
                                    if (!ListUtils.isEmpty(DongTaiList)) {
                                        getDongGuize(DongTaiList);
                                    }
                                }
                            });
                        } else {
                            setListenerForTv(type_l_inpute);
                        }
                        if ("L".equals(fieldListModel.fieldProperty.type)
                                && ("ffe2014000032890C8YT".equals(fieldListModel.fieldProperty.id) || "ffe2014000032890C8YB".equals(fieldListModel.fieldProperty.id))
                                && ("".equals(fieldListModel.fieldValue) || fieldListModel.fieldValue == null)) {
                            // For these two field ids, an empty field takes the default option's
                            // value, not its label, as both its text and its return value.
                            for (int k = 0; k < fieldListModel.options.size(); k++) {
                                if ("1".equals(fieldListModel.options.get(k).isDefault)) {
                                    type_l_inpute.setText(fieldListModel.options.get(k).value);
                                    returnValue = fieldListModel.options.get(k).value;
                                    morentianxie = true;
                                }
                            }
                        }
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                isclick = true;
                                mTextView = type_l_inpute;
                                sessionfieldname = fieldListModel.fieldProperty.name;
                                // A field whose entity is "country" opens the country selector
                                // instead of the option list.
                                if (StringUtils.isNotEmpty(fieldListModel.fieldEntity) && "country".equals(fieldListModel.fieldEntity)) {
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    isclick = true;
                                    Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                                    startActivityForResult(intent, 10001);
                                } else {
                                    // The currency cannot be picked while iserror is set. A toast
                                    // is shown instead.
                                    if (fieldListModel.fieldProperty.type.equals("ct") && iserror) {
                                        toastPop(getString(R.string.chanpinerrordialog));
                                        return;
                                    }
                                    // A field with a dependency is offered only the options
                                    // allowed by its controlling field, computed by
                                    // addcontrolContainerData for this field id.
                                    if (!StringUtils.isEmpty(dependContain(fieldListModel.fieldProperty.id))) {//有依赖关系
                                        Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                        if (fieldListModel.fieldProperty.type.equals("ct")) {
                                            sessionfieldname = fieldListModel.fieldProperty.name;
                                            intent.putExtra("leixing", "bizhong");
                                            bizhongclick = true;
                                        } else {
                                            intent.putExtra("leixing", "qita");
                                        }
                                        List<String> controlling = new ArrayList<String>();
                                        controlling.add(fieldListModel.fieldProperty.id);
                                        intent.putExtra("listcreatandedit", (Serializable) addcontrolContainerData(controlling, dependContain(fieldListModel.fieldProperty.id)).get(fieldListModel.fieldProperty.id));
                                        intent.putExtra("content", type_l_inpute.getText().toString());
                                        intent.putExtra("yilai", "yilai");
                                        startActivityForResult(intent, 10001);
                                        isyilai = true;
                                    } else {
                                        Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                        if (fieldListModel.fieldProperty.type.equals("ct")) {
                                            sessionfieldname = fieldListModel.fieldProperty.name;
                                            intent.putExtra("leixing", "bizhong");
                                            bizhongclick = true;
                                        } else {
                                            intent.putExtra("leixing", "qita");
                                        }
                                        if ("SCORE".equals(fieldListModel.fieldProperty.type)) {//评分：0到最大分值
                                            List<CreateAndEditBean.optionsModel> scoreOptions = new ArrayList<>();
                                            int maxScore;
                                            if (!TextUtils.isEmpty(fieldListModel.fieldProperty.length)) {
                                                try {
                                                    maxScore = Integer.valueOf(fieldListModel.fieldProperty.length);
                                                } catch (NumberFormatException e1) {
                                                    maxScore = 0;
                                                }
                                            } else {
                                                maxScore = 0;
                                            }
                                            if (maxScore != 0) {
                                                // Score options run from 0 up to and including the
                                                // maximum. For example, length "5" gives six
                                                // options, "0" to "5". A missing, unparseable or
                                                // zero length sends an empty list.
                                                for (int k = 0; k <= maxScore; k++) {
                                                    CreateAndEditBean.optionsModel option = new CreateAndEditBean.optionsModel();
                                                    option.deflangval = "" + k;
                                                    option.codevalue = "" + k;
                                                    option.label = "" + k;
                                                    option.val = "" + k;
                                                    option.value = "" + k;
                                                    option.id = "" + k;
                                                    scoreOptions.add(option);
                                                }
                                            }
                                            intent.putExtra("listcreatandedit", (Serializable) scoreOptions);
                                        } else {
                                            intent.putExtra("listcreatandedit", (Serializable) fieldListModel.options);
                                        }
                                        intent.putExtra("content", type_l_inpute.getText().toString());
                                        // All option pickers share request 10001.
                                        // sessionfieldname, mTextView, bizhongclick and isyilai,
                                        // set before the picker starts, tell the result which
                                        // field and which kind it belongs to.
                                        startActivityForResult(intent, 10001);
                                        isyilai = false;
                                    }
                                }
                            }
                        });

                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ll_xuanxiang = l_xuanze_ll;
                        ll_wenben = l_wenben_ll;
                        ReturnvalueID = returnValue;
                    } else if ("B".equals(fieldListModel.fieldProperty.type)) {
                        View checkboxview = LayoutInflater.from(mContext).inflate(R.layout.checkbox_list_cae, null);
                        ll_item = checkboxview.findViewById(R.id.ll_item);
                        TextView type_b_name = checkboxview.findViewById(R.id.type_b_name);
                        CheckBox checkBox_cae = checkboxview.findViewById(R.id.checkBox_cae);
                        ImageView required_img = checkboxview.findViewById(R.id.required_img);
                        LinearLayout mTitle = checkboxview.findViewById(R.id.noread_ll);
                        LinearLayout title = checkboxview.findViewById(R.id.include_readonly);
                        TextView readonly_name = checkboxview.findViewById(R.id.readonly_name);
                        TextView readonly_lable = checkboxview.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        type_b_name.setText(fieldListModel.fieldProperty.label);

                        // On create, a non-empty default decides the initial state ("true" checks
                        // the box) and the stored value is ignored. On edit only the stored value
                        // counts.
                        if (!isEdite) {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                if ("true".equals(fieldListModel.fieldProperty.defaultvalue)) {
                                    checkBox_cae.setChecked(true);
                                }
                            } else {
                                if ("true".equals(fieldListModel.fieldValue)) {
                                    checkBox_cae.setChecked(true);
                                }
                            }
                            morentianxie = true;
                        } else {
                            if ("true".equals(fieldListModel.fieldValue)) {
                                checkBox_cae.setChecked(true);
                            }
                        }

                        checkBox_cae.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                            }
                        });

                        // Every change of state evaluates the dynamic rules again.
                        checkBox_cae.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                getDongGuize(DongTaiList);
                            }
                        });
                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        viewvalue = checkboxview;
                        ReturnvalueID = "";
                    } else if ("D".equals(fieldListModel.fieldProperty.type)) {//日期类型
                        View datetimeview = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = datetimeview.findViewById(R.id.ll_item);
                        TextView type_l_name = datetimeview.findViewById(R.id.type_l_name);
                        TextView type_l_inpute = datetimeview.findViewById(R.id.type_l_inpute);
                        LinearLayout mTitle = datetimeview.findViewById(R.id.noread_ll);
                        LinearLayout title = datetimeview.findViewById(R.id.include_readonly);
                        TextView readonly_name = datetimeview.findViewById(R.id.readonly_name);
                        TextView readonly_lable = datetimeview.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        ImageView img_down = datetimeview.findViewById(R.id.img_down);
                        ImageView required_img = datetimeview.findViewById(R.id.required_img);//红色星号
                        ImageView clear = datetimeview.findViewById(R.id.search_clear);

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        if (isEdite) {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_l_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }

                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                isclick = true;
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                // Mode 2 is used for date-only fields. The date-time branch below
                                // uses mode 1.
                                UtilsDate.initDatePickerTV(getActivity(), type_l_inpute, 2);
                                fouseconter();
                            }
                        });
                        imageViewBT = required_img;// 必填标志
                        viewvalue = datetimeview;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                        addclearUI(clear, type_l_inpute, img_down);
                    } else if ("F".equals(fieldListModel.fieldProperty.type)) {//日期时间类型
                        View datetimeview = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = datetimeview.findViewById(R.id.ll_item);
                        TextView type_l_name = datetimeview.findViewById(R.id.type_l_name);
                        TextView type_l_inpute = datetimeview.findViewById(R.id.type_l_inpute);
                        LinearLayout mTitle = datetimeview.findViewById(R.id.noread_ll);
                        LinearLayout title = datetimeview.findViewById(R.id.include_readonly);
                        TextView readonly_name = datetimeview.findViewById(R.id.readonly_name);
                        TextView readonly_lable = datetimeview.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        ImageView img_down = datetimeview.findViewById(R.id.img_down);
                        ImageView required_img = datetimeview.findViewById(R.id.required_img);//红色星号
                        ImageView clear = datetimeview.findViewById(R.id.search_clear);

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        if (isEdite) {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_l_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }

                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                isclick = true;
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                UtilsDate.initDatePickerTV(getActivity(), type_l_inpute, 1);
                                fouseconter();
                            }
                        });
                        imageViewBT = required_img;// 必填标志
                        viewvalue = datetimeview;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                        addclearUI(clear, type_l_inpute, img_down);
                    } else if ("T".equals(fieldListModel.fieldProperty.type)) {
                        View timelistview = LayoutInflater.from(mContext).inflate(R.layout.edittext_list_cae, null);

                        ll_item = timelistview.findViewById(R.id.ll_item);
                        TextView type_l_name = timelistview.findViewById(R.id.type_l_name);
                        EditText type_s_inpute = timelistview.findViewById(R.id.type_s_inpute);
                        ImageView required_img = timelistview.findViewById(R.id.required_img);
                        ImageView img_down = timelistview.findViewById(R.id.img_down);
                        LinearLayout mTitle = timelistview.findViewById(R.id.noread_ll);
                        LinearLayout title = timelistview.findViewById(R.id.include_readonly);
                        TextView readonly_name = timelistview.findViewById(R.id.readonly_name);
                        TextView readonly_lable = timelistview.findViewById(R.id.readonly_lable);

                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        if (isEdite) {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }

                        // The time picker opens from the arrow, while the box itself stays
                        // editable.
                        img_down.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                isclick = true;
                                type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                UtilsDate.initTimePickerTV(getActivity(), type_s_inpute);
                                fouseconter();
                            }
                        });
                        setListenerForTv(type_s_inpute);

                        imageViewBT = required_img;// 必填标志
                        viewvalue = timelistview;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                    } else if ("Q".equals(fieldListModel.fieldProperty.type)) {//多选列表
                        View qieluanlistview = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);

                        ll_item = qieluanlistview.findViewById(R.id.ll_item);
                        LinearLayout mTitle = qieluanlistview.findViewById(R.id.noread_ll);
                        LinearLayout title = qieluanlistview.findViewById(R.id.include_readonly);
                        TextView readonly_name = qieluanlistview.findViewById(R.id.readonly_name);
                        TextView readonly_lable = qieluanlistview.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        ImageView required_img = qieluanlistview.findViewById(R.id.required_img);
                        ImageView img_down = qieluanlistview.findViewById(R.id.img_down);
                        img_down.setVisibility(View.VISIBLE);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        TextView type_l_name = qieluanlistview.findViewById(R.id.type_l_name);

                        TextView type_l_inpute = qieluanlistview.findViewById(R.id.type_l_inpute);
                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        type_l_inpute.setText(fieldListModel.fieldValue);
                        // The default id is written first. The re-edit and default handling below
                        // may overwrite it under the same key.
                        putObject(fieldListModel.fieldProperty.name, fieldListModel.fieldProperty.defaultvalueid, true);
                        String result = "";

                        String has = "";
                        if (StringUtils.isNotEmpty(fieldListModel.fieldValue) && isReEdit) {
                            for (int k = 0; k < fieldListModel.options.size(); k++) {
                                // A limit of -1 keeps empty strings at the end, e.g. "a;b;" splits
                                // into "a", "b" and "".
                                String[] split = fieldListModel.fieldValue.split(";", -1);
                                for (int k2 = 0; k2 < split.length; k2++) {
                                    if (split[k2].equals(fieldListModel.options.get(k).value)) {
                                        if (k == split.length - 1) {
                                            has += fieldListModel.options.get(k).label;
                                        } else {
                                            has += fieldListModel.options.get(k).label + ";";
                                        }
                                    }
                                }
                            }
                            result = has;
                            type_l_inpute.setText(result);
                            putObject(fieldListModel.fieldProperty.name, fieldListModel.fieldValue, true);
                        }

                        // With no field default, each option flagged isDefault "1" is applied in
                        // turn, so the last flagged option remains, and its label, not its value,
                        // is written. With a field default, that text is shown and written
                        // instead, on re-edit as well.
                        if (StringUtils.isEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            for (int k = 0; k < fieldListModel.options.size(); k++) {
                                if ("1".equals(fieldListModel.options.get(k).isDefault)) {
                                    type_l_inpute.setText(fieldListModel.options.get(k).label);
                                    result = fieldListModel.options.get(k).label;
                                    morentianxie = true;
                                    putObject(fieldListModel.fieldProperty.name, fieldListModel.options.get(k).label, true);
                                }
                            }
                        } else {
                            type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            result = fieldListModel.fieldProperty.defaultvalue;
                            putObject(fieldListModel.fieldProperty.name, fieldListModel.fieldProperty.defaultvalue, true);
                            morentianxie = true;

                        }

                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                mTextView = type_l_inpute;
                                isclick = true;
                                sessionfieldname = fieldListModel.fieldProperty.name;
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);

                                if (!StringUtils.isEmpty(dependContain(fieldListModel.fieldProperty.id))) {
                                    Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);
                                    List<String> controlling = new ArrayList<String>();
                                    controlling.add(fieldListModel.fieldProperty.id);
                                    intent.putExtra("listcreatandedit", (Serializable) addcontrolContainerData(controlling, dependContain(fieldListModel.fieldProperty.id)).get(fieldListModel.fieldProperty.id));
                                    intent.putExtra("content", type_l_inpute.getText().toString());
                                    intent.putExtra("yilai", "yilai");
                                    // Multi-select results come back on request 10008, and isyilai
                                    // records whether the filtered or the full list was offered.
                                    startActivityForResult(intent, 10008);
                                    isyilai = true;
                                } else {
                                    // Without a dependency the picker needs options. A null or
                                    // empty list only shows a hint to configure options first.
                                    if (fieldListModel.options != null && fieldListModel.options.size() != 0) {
                                        Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);
                                        intent.putExtra("listcreatandedit", (Serializable) fieldListModel.options);
                                        intent.putExtra("content", type_l_inpute.getText().toString());
                                        startActivityForResult(intent, 10008);
                                        isyilai = false;
                                    } else {//先赋值平台
                                        Utils.setFaceToast(getActivity(), getString(R.string.start_value_platform_options));
                                    }

                                }


                            }
                        });

                        setListenerForTv(type_l_inpute);
                        viewvalue = qieluanlistview;
                        imageViewBT = required_img;// 必填标志
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = result;

                    } else if ("U".equals(fieldListModel.fieldProperty.type)
                            || ("IMG".equals(fieldListModel.fieldProperty.type) && "url".equals(fieldListModel.fieldProperty.expressionType))
                    ) {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        TextView type_s_name = viewvalue.findViewById(R.id.type_s_name);
                        ForbidEmojiEditText type_s_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        type_s_name.setText(fieldListModel.fieldProperty.label);
                        if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                            type_s_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                        }
                        if (isEdite) {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }
                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        setListenerForTv(type_s_inpute);

                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                    } else if ("X".equals(fieldListModel.fieldProperty.type) || "J".equals(fieldListModel.fieldProperty.type)) {//长文本
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_long_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);

                        // Long text is limited to 4000 characters when length is missing, empty or
                        // not an integer.
                        int length = 4000;
                        if (fieldListModel.fieldProperty.length != null && !"".equals(fieldListModel.fieldProperty.length)) {
                            try {
                                length = Integer.parseInt(fieldListModel.fieldProperty.length);
                            } catch (Exception e) {
                                length = 4000;
                            }
                        }

                        final int finalLeng = length;

                        TextView type_x_name = viewvalue.findViewById(R.id.type_x_name);
                        EditText type_x_inpute = viewvalue.findViewById(R.id.type_x_inpute);
                        ImageView asr_voice = viewvalue.findViewById(R.id.asr_voice);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                            type_x_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                        }
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        TextView text_length = viewvalue.findViewById(R.id.text_length);

                        //过滤表情符号
                        InputFilter emojiFilter = new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                // The pattern covers two surrogate-pair ranges and the block
                                // U+2600 to U+27FF. It is compiled again on every filter call.
                                Pattern emoji = Pattern.compile(
                                        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                                Matcher emojiMatcher = emoji.matcher(source);
                                if (emojiMatcher.find()) {
                                    // Returning "" drops the whole inserted chunk when any part of
                                    // it matches, e.g. pasting "ok" followed by an emoji inserts
                                    // nothing. Returning null accepts the input unchanged.
                                    return "";
                                }
                                return null;
                            }
                        };

                        // The length filter comes first, so input past the limit is cut before the
                        // emoji filter sees it.
                        type_x_inpute.setFilters(new InputFilter[]{new InputFilter.LengthFilter(finalLeng), emojiFilter});
                        //解决edittext在scrollview中滑动的问题
                        type_x_inpute.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // While a finger is on the box, the parent scroll view may not
                                // take the gesture, so the box scrolls its own text. ACTION_UP
                                // hands scrolling back to the parent. Returning false leaves the
                                // normal editing touch handling in place.
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                                return false;
                            }
                        });

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        type_x_name.setText(fieldListModel.fieldProperty.label);

                        if (isEdite) {//判断当前是编辑还是创建
                            type_x_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_x_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_x_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }

                        if (type_x_inpute.getText() != null) {
                            // The cursor is placed after the initial text, so typing continues at
                            // its end.
                            type_x_inpute.setSelection(type_x_inpute.getText().length());
                        }
                        type_x_inpute.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                // The length filter normally keeps text within finalLeng. This
                                // check still cuts text that reaches the box by other means and
                                // shows the too-long toast.
                                if (s != null && s.length() > finalLeng) {
                                    type_x_inpute.setText(s.toString().substring(0, finalLeng));
                                    View inflate = LayoutInflater.from(CreateAndEditFragment.this.getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                    TextView white_crying_face_titles = inflate.findViewById(R.id.white_crying_face_titles);
                                    white_crying_face_titles.setText(fieldListModel.fieldProperty.label + getString(R.string.ziduanchang));
                                    new ToastUtil(getActivity(), inflate, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                                }
                                // The counter shows the typed length and the remaining room. For
                                // example, a limit of 4000 with 120 characters gives "120/3880".
                                int userCount = finalLeng - s.length();
                                //字数统计
                                text_length.setText(s.length() + "/" + userCount);
                                asr_voice.setColorFilter(userCount <= 0 ? Color.GRAY : Color.parseColor("#343E79"));
                                // Voice input is greyed out and disabled once no room is left.
                                asr_voice.setEnabled(userCount > 0);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                getDongGuize(DongTaiList);
                            }
                        });
                        asr_voice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int userCount = finalLeng - type_x_inpute.getText().length();
                                // The remaining room is passed to the recogniser. The recognised
                                // text is inserted at the cursor, not appended, and the cursor is
                                // then moved to the end.
                                AsrRecognizerService.Companion.openAsrDialog(CreateAndEditFragment.this.getActivity(), userCount, new SpeechToTextDialog.SpeechTextListener() {
                                    @Override
                                    public void onResult(CharSequence text) {
                                        int index = type_x_inpute.getSelectionStart(); //获取光标所在位置
                                        Editable edit = type_x_inpute.getText(); //获取EditText的文字
                                        edit.insert(index, text); //光标所在位置插入文字
                                        type_x_inpute.setSelection(type_x_inpute.getText().length());//光标移动到末尾
                                    }
                                });
                            }
                        });

                        ChangeBackGround(type_x_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        imageViewBT = required_img;
                        ReturnvalueID = "";
                    } else if ("A".equals(fieldListModel.fieldProperty.type)) {//富文本
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.richedit_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        FuWenBenEdittext richeditor_cae = viewvalue.findViewById(R.id.richeditor_cae);
                        TextView type_x_name = viewvalue.findViewById(R.id.type_x_name);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        type_x_name.setText(" " + fieldListModel.fieldProperty.label);
                        // posfin fixes this editor's position now, because FuwenBenPos keeps
                        // counting for later editors. clickPos and imgName record which editor and
                        // which field asked for a picture on request 10005.
                        final int posfin = FuwenBenPos;
                        richeditor_cae.setStartPicture(new FuWenBenEdittext.startPicture() {
                            @Override
                            public void startSelectPicture() {
                                fuwenbenclick = "true";
                                clickPos = posfin;
                                imgName = fieldListModel.fieldProperty.name;
                                Intent intent = new Intent(getActivity(), SelectPictureActivity.class);
                                startActivityForResult(intent, 10005);//选择照片
                            }
                        });

                        richeditor_cae.setTexts(fieldListModel.fieldValue);
                        FuwenBenPos += 1;
                        listfuwenben.add(richeditor_cae);

                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                    } else if ("V".equals(fieldListModel.fieldProperty.type)) {
                    } else if ("Y".equals(fieldListModel.fieldProperty.type) || "M".equals(fieldListModel.fieldProperty.type)) {//查找
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        TextView type_l_name = viewvalue.findViewById(R.id.type_l_name);
                        TextView type_l_inpute = viewvalue.findViewById(R.id.type_l_inpute);
                        ImageView img_down = viewvalue.findViewById(R.id.img_down);
                        ImageView search_clear = viewvalue.findViewById(R.id.search_clear);
                        ImageView search_img = viewvalue.findViewById(R.id.search_img);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        search_img.setVisibility(View.VISIBLE);
                        img_down.setVisibility(View.GONE);
                        // Every lookup field starts with a false entry in ischazhaoMap.
                        ischazhaoMap.put(fieldListModel.fieldProperty.name, false);
                        if (!StringUtils.isEmpty(fieldListModel.fieldValue)) {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                            // An existing value writes its id, not its display text.
                            putObject(fieldListModel.fieldProperty.name, fieldListModel.fieldValueId, true);
                        }
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        type_l_inpute.setText(fieldListModel.fieldValue);
                        String returnval = fieldListModel.fieldValueId;
                        //所属于默认本人
                        if (StringUtils.isEmpty(recordID) && ("bfa".equals(prefix) || "bef".equals(prefix))
                                && "belongtoid".equals(fieldListModel.fieldProperty.name)) {
                            // On create, the owner lookup of a "bfa" or "bef" record shows the
                            // current user's name and stores the user id.
                            type_l_inpute.setText(RunTimeManager.getInstance().getUserName());
                            putObject(fieldListModel.fieldProperty.name, RunTimeManager.getInstance().getUserId(), true);
                        }
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                isclick = true;
                                sessionfieldname = fieldListModel.fieldProperty.name;
                                mTextView = type_l_inpute;
                                Intent intent = new Intent(getActivity(), GuanJianSelectActivity.class);
                                try {
                                    if (fieldListModel.fieldProperty.currentObjFields != null) {
                                        // lkdp is read from currentObjFields, first with "_lkid"
                                        // and with a second key when that returns null. Any
                                        // exception here is only printed, and the picker still
                                        // opens without the extra.
                                        intent.putExtra("lkdp", intentSearch(fieldListModel.fieldProperty.currentObjFields, "_lkid") == null
                                                ? intentSearch(fieldListModel.fieldProperty.currentObjFields, "HSDIHSI")
                                                : intentSearch(fieldListModel.fieldProperty.currentObjFields, "_lkid"));
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                if ("M".equals(fieldListModel.fieldProperty.type)) {
                                    intent.putExtra("type", "M");
                                }
                                intent.putExtra("lktp", fieldListModel.fieldProperty.lookupObj);
                                intent.putExtra("lknm", fieldListModel.fieldProperty.id);
                                intent.putExtra("objectApiName", fieldListModel.objectApiName);
                                intent.putExtra("name", fieldListModel.fieldProperty.label);
                                intent.putExtra("objname", fieldListModel.objectName);
                                intent.putExtra("search", type_l_inpute.getText().toString());
                                intent.putExtra("value", fieldListModel.fieldValue);
                                // Single lookups come back on request 10003. The "M" type flag is
                                // passed only for M fields.
                                startActivityForResult(intent, 10003);
                            }
                        });
                        type_l_name.setText(fieldListModel.fieldProperty.label);

                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = returnval;
                    } else if ("MR".equals(fieldListModel.fieldProperty.type)) {//主从关系可以改
                        View xialalistview = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = xialalistview.findViewById(R.id.ll_item);
                        TextView type_l_name = xialalistview.findViewById(R.id.type_l_name);
                        TextView type_l_inpute = xialalistview.findViewById(R.id.type_l_inpute);
                        ImageView img_down = xialalistview.findViewById(R.id.img_down);
                        ImageView search_clear = xialalistview.findViewById(R.id.search_clear);
                        ImageView search_img = xialalistview.findViewById(R.id.search_img);
                        ImageView required_img = xialalistview.findViewById(R.id.required_img);
                        LinearLayout mTitle = xialalistview.findViewById(R.id.noread_ll);
                        LinearLayout title = xialalistview.findViewById(R.id.include_readonly);
                        TextView readonly_name = xialalistview.findViewById(R.id.readonly_name);
                        TextView readonly_lable = xialalistview.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        img_down.setVisibility(View.GONE);
                        search_img.setVisibility(View.VISIBLE);

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        type_l_inpute.setText(fieldListModel.fieldValue);
                        String returnval = fieldListModel.fieldValueId;

                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                mTextView = type_l_inpute;
                                sessionfieldname = fieldListModel.fieldProperty.name;
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                isclick = true;
                                Intent intent = new Intent(getActivity(), GuanJianSelectActivity.class);
                                if (fieldListModel.fieldProperty.currentObjFields != null) {
                                    intent.putExtra("lkdp", intentSearch(fieldListModel.fieldProperty.currentObjFields, "_lkid") == null
                                            ? intentSearch(fieldListModel.fieldProperty.currentObjFields, "_l11kid")
                                            : intentSearch(fieldListModel.fieldProperty.currentObjFields, "_lkid"));
                                }
                                intent.putExtra("lktp", fieldListModel.fieldProperty.lookupObj);
                                //对象   主体名称
                                intent.putExtra("lknm", fieldListModel.fieldProperty.id);

                                intent.putExtra("objectApiName", fieldListModel.objectApiName);
                                // "1" asks the picker for multiple selection. Results come back on
                                // request 10004.
                                intent.putExtra("duoxuan", "1");

                                intent.putExtra("objname", fieldListModel.objectName);
                                intent.putExtra("name", fieldListModel.fieldProperty.label);
                                //存储的多选赋值
                                if (searchMapone.size() > 0) {
                                    // Once searchMapone holds any stored choice, the stored id and
                                    // name maps supply the preselection instead of the field's
                                    // original value.
                                    intent.putExtra("value", searchMapone.get(fieldListModel.fieldProperty.name));
                                    intent.putExtra("valueName", searchMapName.get(fieldListModel.fieldProperty.name));
                                } else {
                                    intent.putExtra("value", fieldListModel.fieldValueId);
                                    intent.putExtra("valueName", fieldListModel.fieldValue);
                                }

                                startActivityForResult(intent, 10004);//主子关系查询
                            }
                        });

                        type_l_name.setText(fieldListModel.fieldProperty.label);

                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        viewvalue = xialalistview;
                        imageViewBT = required_img;// 必填标志
                        ReturnvalueID = returnval;
                    } else if ("E".equals(fieldListModel.fieldProperty.type)) {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        TextView type_s_name = viewvalue.findViewById(R.id.type_s_name);
                        ForbidEmojiEditText type_s_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                        TextView email_wingtv_cae = (TextView) findViewById(R.id.email_wingtv_cae);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        type_s_name.setText(fieldListModel.fieldProperty.label);
                        if (isEdite) {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }

                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        setListenerForTv(type_s_inpute);

                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                    } else if ("H".equals(fieldListModel.fieldProperty.type)) {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        TextView type_s_name = viewvalue.findViewById(R.id.type_s_name);
                        ForbidEmojiEditText type_s_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        // Only numeric input is offered for this type.
                        type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER);
                        type_s_name.setText(fieldListModel.fieldProperty.label);

                        if (isEdite) {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }
                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        setListenerForTv(type_s_inpute);

                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                        imageViewBT = required_img;
                    } else if ("Z".equals(fieldListModel.fieldProperty.type)) {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        TextView type_s_name = viewvalue.findViewById(R.id.type_s_name);
                        ForbidEmojiEditText type_s_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        type_s_name.setText(fieldListModel.fieldProperty.label);

                        if (isEdite) {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }
                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        setListenerForTv(type_s_inpute);

                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                        imageViewBT = required_img;
                    } else if ("R".equals(fieldListModel.fieldProperty.type)) {

                    } else if ("IMG".equals(fieldListModel.fieldProperty.type) && !"url".equals(fieldListModel.fieldProperty.expressionType)) {
                        View imgview = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                        LinearLayout viewhardcount = imgview.findViewById(R.id.viewhardcount);
                        TextView textname = imgview.findViewById(R.id.textname);
                        TextView mipush_img = imgview.findViewById(R.id.pushImg);
                        GridViewForScrollView gridview_pushimg = imgview.findViewById(R.id.gridview_pushimg);
                        TextView line_xian_img1 = imgview.findViewById(R.id.xian_line);
                        ImageView required_img = imgview.findViewById(R.id.required_img);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        String img_url = UrlManager.getInterfaceSao();
                        List<ImageFolderBean> listimg = new ArrayList<ImageFolderBean>();
                        if (!TextUtils.isEmpty(fieldListModel.fieldValue)) {//图片字段编辑时有图片显示
                            // The stored value is a ";"-separated list of file ids. Each id
                            // becomes a view URL on the interface host, e.g. "a1;b2" gives two
                            // entries with imageID "a1" and "b2".
                            String value[] = fieldListModel.fieldValue.split(";");
                            for (int l = 0; l < value.length; l++) {
                                ImageFolderBean imageFolderBean = new ImageFolderBean();
                                imageFolderBean.path = img_url + "/querysome.action?m=viewImg&fileid=" + value[l] + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                                imageFolderBean.imageID = value[l];
                                listimg.add(imageFolderBean);
                            }
                        }

                        // The count in the label reflects the images loaded now. A null label
                        // shows "" with no count.
                        textname.setText(fieldListModel.fieldProperty.label == null ? "" : fieldListModel.fieldProperty.label + " (共" + listimg.size() + "张图片)");

                        if (!ListUtils.isEmpty(listimg)) {
                            mAddImageArrayMap.put(fieldListModel.fieldProperty.name, listimg);
                            imagepustadapter = new GridViewInputImgAdapter(getActivity(), listimg, fieldListModel.fieldProperty.name);
                            gridview_pushimg.setAdapter(imagepustadapter);
                            gridAdapter = imagepustadapter;

                            gridAdapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                                @Override
                                public void show(int position, String img) {
                                    PhotoImageSelectObservable.getInstance().setSelectImages(listimg);
                                    PhotoPreviewImageActivity.startPreviewActivityNotRequest(getActivity(), position);
                                }
                            });

                            imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
                                @Override
                                public void delete(int position, String idname) {
                                    // The adapter's list, listimg and the map entry are one list
                                    // object. Removing from the map therefore also changes the
                                    // count taken from listimg for the label.
                                    mAddImageArrayMap.get(idname).remove(position);
                                    textname.setText(fieldListModel.fieldProperty.label == null ? "" : fieldListModel.fieldProperty.label + " (共" + listimg.size() + "张图片)");
                                }
                            });

                        }

                        // Each editable image field keeps its grid, label view and label text in
                        // mapImgBean, keyed by field name.
                        PushImgBean imgBean = new PushImgBean();
                        imgBean.gridViewForScrollView = gridview_pushimg;
                        imgBean.name = fieldListModel.fieldProperty.name;
                        imgBean.tvname = textname;
                        imgBean.tvlabel = fieldListModel.fieldProperty.label;
                        mapImgBean.put(fieldListModel.fieldProperty.name, imgBean);
                        mipush_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // For image fields, defaultvalue holds the maximum number of
                                // pictures, and CheckImgNum returns the remaining room. With no
                                // room left, a dialog names the maximum, or "1" when defaultvalue
                                // is empty.
                                if (CheckImgNum(fieldListModel.fieldProperty.defaultvalue, mAddImageArrayMap.get(fieldListModel.fieldProperty.name)) <= 0) {
                                    MakeTureDialog makeTureDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
                                    makeTureDialog.show();
                                    makeTureDialog.setTitleAndBt("最多支持选择" + (TextUtils.isEmpty(fieldListModel.fieldProperty.defaultvalue) ? "1" : fieldListModel.fieldProperty.defaultvalue) + "张图片", "关闭");
                                } else {
                                    Intent intent = new Intent(getActivity(), SelectPictureActivity.class);
                                    intent.putExtra("from", "createandedit");
                                    intent.putExtra("list", (Serializable) mAddImageArrayMap.get(fieldListModel.fieldProperty.name));
                                    // maxnum is passed only when defaultvalue parses as an
                                    // integer. Otherwise the picker uses its own limit.
                                    if (canParseInt(fieldListModel.fieldProperty.defaultvalue)) {
                                        intent.putExtra("maxnum", Integer.valueOf(fieldListModel.fieldProperty.defaultvalue));
                                    }
                                    startActivityForResult(intent, 70);//选择照片
                                    // pushImgBean records which field opened the picker, so a
                                    // result on request 70 can be placed in this field's grid and
                                    // label.
                                    pushImgBean.gridViewForScrollView = gridview_pushimg;
                                    pushImgBean.tvname = textname;
                                    pushImgBean.tvlabel = fieldListModel.fieldProperty.label;
                                    pushImgBean.name = fieldListModel.fieldProperty.name;
                                }
                            }
                        });

                        ll_item = viewhardcount;
                        line_xian_img = line_xian_img1;
                        imageViewBT = required_img;
                        viewvalue = imgview;
                        imgpushtv = mipush_img;
                        ReturnvalueID = "";
                    } else if ("AD".equals(fieldListModel.fieldProperty.type)) {
                        View addressView;
                        // The address layout follows the runtime country code: empty or "CN" uses
                        // the default layout, "USA" has its own, "JP" and "CN_TW" share one, and
                        // any other code reuses the section view as the address view.
                        if (TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) || "CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                            addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae, null);
                        } else if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                            addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae_usa, null);
                        } else if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                            addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae_jp, null);
                        } else {
                            addressView = selsectionsview;
                        }

                        if (addressView == null) return;

                        ll_item = addressView.findViewById(R.id.ll_item);
                        TextView type_s_namelable = addressView.findViewById(R.id.type_s_namelable);
                        EditText type_s_inpute3 = addressView.findViewById(R.id.type_s_inpute3);
                        TextView star = addressView.findViewById(R.id.type_l_inpute);

                        EditText type_s_inpute = addressView.findViewById(R.id.type_s_inpute);
                        EditText type_s_inpute1 = addressView.findViewById(R.id.type_s_inpute1);
                        EditText type_s_inputeyoubian = addressView.findViewById(R.id.type_s_inputeyoubian);
                        ImageView required_img1 = addressView.findViewById(R.id.required_img1);
                        ImageView required_img2 = addressView.findViewById(R.id.required_img2);
                        ImageView required_img5 = addressView.findViewById(R.id.required_img5);
                        ImageView youbian_img = addressView.findViewById(R.id.youbian_img);

                        LinearLayout mTitle = addressView.findViewById(R.id.noread_ll);
                        LinearLayout title = addressView.findViewById(R.id.include_readonly);
                        TextView readonly_name = addressView.findViewById(R.id.readonly_name);
                        TextView readonly_lable = addressView.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            // The required flag shows all four address part markers together.
                            // Individual parts cannot be marked required here.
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

                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        ChangeBackGround(type_s_inpute1, j, i, fieldListModel.fieldProperty.placeholder);
                        ChangeBackGround(type_s_inpute3, j, i, fieldListModel.fieldProperty.placeholder);
                        ChangeBackGround(type_s_inputeyoubian, j, i, fieldListModel.fieldProperty.placeholder);

                        //国家
                        star.setText(fieldListModel.address.country);
                        //省份
                        type_s_inpute.setText(fieldListModel.address.province);
                        //城市
                        type_s_inpute3.setText(fieldListModel.address.city);
                        //街道
                        type_s_inpute1.setText(fieldListModel.address.street);
                        //邮编
                        type_s_inputeyoubian.setText(fieldListModel.address.zipCode);
                        // The country is chosen from a selector, not typed. The result comes back
                        // on request 10001, the code also used by option lists, with mTextView
                        // pointing at this view.
                        star.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                mTextView = star;
                                star.setBackgroundResource(R.drawable.a_convert_et_shape);
                                isclick = true;
                                Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                                startActivityForResult(intent, 10001);
                            }
                        });
                        type_s_namelable.setText(fieldListModel.fieldProperty.label);
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        //地址视图不加入模块，之后的字段以它作为所在模块的视图
                        selsectionsview = addressView;
                    } else if ("LT".equals(fieldListModel.fieldProperty.type)) {
                        //地理定位的类型都转换成经纬度
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.location_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        EditText type_weidu_inpute1 = viewvalue.findViewById(R.id.type_weidu_inpute1);
                        EditText type_jingdu_inpute = viewvalue.findViewById(R.id.type_jingdu_inpute);
                        // The two coordinate boxes accept decimal numbers only.
                        type_weidu_inpute1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        type_jingdu_inpute.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        type_weidu_inpute1.setText(fieldListModel.locationMap.jingweidula);
                        type_jingdu_inpute.setText(fieldListModel.locationMap.jingweiduco);
                        ChangeBackGround(type_weidu_inpute1, j, i, fieldListModel.fieldProperty.placeholder);
                        ChangeBackGround(type_jingdu_inpute, j, i, fieldListModel.fieldProperty.placeholder);

                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                    } else if ("N".equals(fieldListModel.fieldProperty.type) || "count".equals(fieldListModel.fieldProperty.type)
                            || "sum".equals(fieldListModel.fieldProperty.type) || "min".equals(fieldListModel.fieldProperty.type)
                            || "max".equals(fieldListModel.fieldProperty.type) || "P".equals(fieldListModel.fieldProperty.type)
                            || "C".equals(fieldListModel.fieldProperty.type) || "c".equals(fieldListModel.fieldProperty.type)) {//数字
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        TextView type_s_name = viewvalue.findViewById(R.id.type_s_name);
                        ForbidEmojiEditText type_s_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        type_s_inpute.setInputType(12290);
                        type_s_name.setText(fieldListModel.fieldProperty.label);
                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);

                        String[] oldvalue = {""};

                        if (StringUtils.isNotEmpty(fieldListModel.fieldEntity)) {
                            // Fields whose entity is "co" or "la" get a resource suffix added to
                            // their label.
                            if ("co".equals(fieldListModel.fieldEntity)) {
                                type_s_name.setText(fieldListModel.fieldProperty.label + getResources().getString(R.string.co));
                            } else if ("la".equals(fieldListModel.fieldEntity)) {
                                type_s_name.setText(fieldListModel.fieldProperty.label + getResources().getString(R.string.la));
                            }
                        }

                        type_s_inpute.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                // oldvalue keeps the text as it was just before each change.
                                oldvalue[0] = type_s_inpute.getText().toString();
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (!s.toString().equals("")) { //小数点位数
                                    // A lone "." is cleared instead of being kept as the start of
                                    // a number.
                                    if (s.toString().contains(".") && s.toString().length() == 1) {
                                        type_s_inpute.setText("");
                                    } else {
                                        // isPoor is the number of integer digits that fit: total
                                        // length minus decimal places minus one for the point. For
                                        // example, length 18 with 2 decimals allows 15 integer
                                        // digits.
                                        int isPoor = Integer.valueOf(fieldListModel.fieldProperty.length) - Integer.valueOf(fieldListModel.fieldProperty.decimalPlaces) - 1;
                                        if (s.toString().indexOf(".") < 0) {
                                            // Without a point, longer input is cut to isPoor
                                            // digits. For example, with isPoor 5, "1234567"
                                            // becomes "12345".
                                            if (s.toString().length() > isPoor) {
                                                type_s_inpute.setText(s.toString().substring(0, isPoor));
                                                View inflate = LayoutInflater.from(CreateAndEditFragment.this.getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                                TextView white_crying_face_titles = inflate.findViewById(R.id.white_crying_face_titles);
                                                white_crying_face_titles.setText(fieldListModel.fieldProperty.label + getString(R.string.ziduanchang));
                                                toastUtil = new ToastUtil(getActivity(), inflate, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000);
                                                toastUtil.show();
                                            }
                                        } else {
                                            if (TextUtils.isEmpty(fieldListModel.fieldProperty.decimalPlaces)) {
                                                fieldListModel.fieldProperty.decimalPlaces = "0";
                                            }
                                            String s1 = s.toString();
                                            String front = s.toString().substring(0, s.toString().indexOf("."));
                                            String end = s.toString().substring(s.toString().indexOf("."), s.toString().length());
                                            String substring = "";
                                            String[] str = s1.split("\\.");
                                            if (str != null && str.length > 1) {
                                                String str0 = str[0];
                                                String str1 = str[1];
                                                // With a point, each side is trimmed on its own. For
                                                // example, length 10 with 2 decimals gives isPoor 7,
                                                // so "12345678.999" becomes "1234567.99".
                                                if (front.length() > isPoor) {//整数部分
                                                    str0 = str0.substring(0, isPoor);
                                                }
                                                // The fraction side is measured without the point
                                                // (end includes it), so "1.234" with 2 decimals
                                                // counts 3 fraction digits and is cut to "1.23".
                                                if (end.length() - 1 > Integer.valueOf(fieldListModel.fieldProperty.decimalPlaces)) {//小数部分
                                                    str1 = str1.substring(0, Integer.valueOf(fieldListModel.fieldProperty.decimalPlaces));
                                                }
                                                substring = str0 + "." + str1;
                                            }

                                            if (front.length() > isPoor || end.length() - 1 > Integer.valueOf(fieldListModel.fieldProperty.decimalPlaces)) {
                                                // Calling setText inside afterTextChanged runs this
                                                // watcher again. The trimmed text is already within
                                                // both limits, so the second pass changes nothing
                                                // and stops.
                                                type_s_inpute.setText(substring);
                                                View inflate = LayoutInflater.from(CreateAndEditFragment.this.getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                                TextView white_crying_face_titles = inflate.findViewById(R.id.white_crying_face_titles);
                                                white_crying_face_titles.setText(fieldListModel.fieldProperty.label + getString(R.string.ziduanchang));
                                                toastUtil = new ToastUtil(getActivity(), inflate, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000);
                                                toastUtil.show();
                                            }
                                        }

                                    }
                                }

                                if (!ListUtils.isEmpty(DongTaiList)) {
                                    getDongGuize(DongTaiList);
                                }
                            }
                        });
                        // The watcher is attached before the initial value is set. A stored or
                        // default value is therefore trimmed by the same rules, and it also
                        // triggers getDongGuize when rules exist.
                        if (isEdite) {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }
                        imageViewBT = required_img;
                        ReturnvalueID = "";
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                    } else if ("attach".equals(fieldListModel.fieldProperty.type)) {//附件

                    } else if ("FL".equals(fieldListModel.fieldProperty.type)) {//文件list
                        View filelayout = LayoutInflater.from(mContext).inflate(R.layout.field_layout, null);
                        LinearLayout viewhardcount = filelayout.findViewById(R.id.viewhardcount);
                        TextView textname = filelayout.findViewById(R.id.textname);
                        TextView pushfield = filelayout.findViewById(R.id.pushfield);
                        TextView tv_xianzhi = filelayout.findViewById(R.id.tv_xianzhi);
                        RecyclerView recycleview_pushfile = filelayout.findViewById(R.id.recycleview_pushfile);
                        TextView xian_line = filelayout.findViewById(R.id.xian_line);
                        textname.setText(fieldListModel.fieldProperty.label);
                        // For file fields, length holds the maximum number of files, not a text
                        // length.
                        tv_xianzhi.setText("(最多支持选择" + fieldListModel.fieldProperty.length + "个文件)");
                        ImageView required_img = filelayout.findViewById(R.id.required_img);

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        //文件集合
                        List<FileItem> fileslist = new ArrayList<>();
                        if (!ListUtils.isEmpty(fieldListModel.filesList)) {
                            for (int m = 0; m < fieldListModel.filesList.size(); m++) {
                                fileslist.add(new FileItem(fieldListModel.filesList.get(m).id, fieldListModel.filesList.get(m).type, fieldListModel.filesList.get(m).name,
                                        fieldListModel.filesList.get(m).fileSize + "", 0L, 0L, 0L, null, fieldListModel.filesList.get(m).fileContentId));
                            }

                            mAddFileArrayMap.put(fieldListModel.fieldProperty.name, fileslist);
                            RecycleInputFileAdapter recycleInputFileAdapter = new RecycleInputFileAdapter(getActivity(), mAddFileArrayMap.get(fieldListModel.fieldProperty.name));
                            recycleInputFileAdapter.setOnItemDeleteClickListener(new RecycleInputFileAdapter.OnItemDeleteClickListener() {
                                @Override
                                public void onItemDeleteClicked(View view, int position) {
                                    if (mAddFileArrayMap.get(fieldListModel.fieldProperty.name) == null) {
                                        return;
                                    }
                                    // Removal acts on the same list the adapter displays, which is
                                    // also the list checked for room on the next upload.
                                    mAddFileArrayMap.get(fieldListModel.fieldProperty.name).remove(position);
                                }
                            });
                            recycleInputFileAdapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClicked(View view, int position) {
                                    if (mAddFileArrayMap.get(fieldListModel.fieldProperty.name) == null) {
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).id)) {//代表已经上传过的，有ID

                                        Intent intent2 = new Intent(mContext, FliePreviewActivity.class);
                                        intent2.putExtra("ID", mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).id);
                                        intent2.putExtra("TYPE", mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).mimeType);
                                        intent2.putExtra("fileContentId", fieldListModel.filesList.get(position).fileContentId);
                                        intent2.putExtra("iscreat", TextUtils.isEmpty(recordID) + "");
                                        intent2.putExtra("type", 2);
                                        startActivity(intent2);
                                    } else {//预览还没上传的文件

                                        if (isPicType(mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).mimeType)) {//图片格式才能预览
                                            Intent intent2 = new Intent(mContext, FliePreviewActivity.class);
                                            intent2.putExtra("TYPE", mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).mimeType);
                                            intent2.putExtra("URL", mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).uri);
                                            intent2.putExtra("fileContentId", fieldListModel.filesList.get(position).fileContentId);
                                            intent2.putExtra("iscreat", TextUtils.isEmpty(recordID) + "");
                                            startActivity(intent2);
                                        } else {
                                            EaseCompat.openFile(mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).uri, getActivity());
                                        }
                                    }
                                }
                            });
                            if (recycleview_pushfile != null) {
                                recycleview_pushfile.setAdapter(recycleInputFileAdapter);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recycleview_pushfile.setLayoutManager(linearLayoutManager);
                            }
                        }

                        pushfield.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // CheckImgNum returns the room left against the maximum in length.
                                // A field that started with no files has no map entry, so null is
                                // passed. With no room left, a dialog names the maximum, or "1"
                                // when length is empty.
                                Integer integer = CheckImgNum(fieldListModel.fieldProperty.length, mAddFileArrayMap.get(fieldListModel.fieldProperty.name));
                                if (integer <= 0) {
                                    MakeTureDialog makeTureDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
                                    makeTureDialog.show();
                                    makeTureDialog.setTitleAndBt("最多支持选择" + (TextUtils.isEmpty(fieldListModel.fieldProperty.length) ? "1" : fieldListModel.fieldProperty.length) + "个文件", "关闭");
                                } else {
                                    // The remaining count limits how many files may be picked.
                                    // pushFileBean records the target list and label for the
                                    // upload result.
                                    uploadFileNewVersion(CheckImgNum(fieldListModel.fieldProperty.length, mAddFileArrayMap.get(fieldListModel.fieldProperty.name)));
                                    pushFileBean.recyclerView = recycleview_pushfile;
                                    pushFileBean.tvname = textname;
                                    pushFileBean.tvlabel = fieldListModel.fieldProperty.label;
                                    pushFileBean.name = fieldListModel.fieldProperty.name;
                                }
                            }
                        });

                        ll_item = viewhardcount;
                        imgpushtv = pushfield;
                        imageViewBT = required_img;
                        line_xian_img = xian_line;
                        viewvalue = filelayout;
                        ReturnvalueID = "";
                    } else if ("XGXMC".equals(fieldListModel.fieldProperty.type)) {//相关项名称
                        View xialalistview = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = xialalistview.findViewById(R.id.ll_item);
                        TextView type_l_name = xialalistview.findViewById(R.id.type_l_name);
                        TextView type_l_inpute = xialalistview.findViewById(R.id.type_l_inpute);
                        ImageView img_down = xialalistview.findViewById(R.id.img_down);
                        ImageView search_clear = xialalistview.findViewById(R.id.search_clear);
                        ImageView search_img = xialalistview.findViewById(R.id.search_img);

                        ImageView required_img = xialalistview.findViewById(R.id.required_img);
                        LinearLayout mTitle = xialalistview.findViewById(R.id.noread_ll);
                        LinearLayout title = xialalistview.findViewById(R.id.include_readonly);
                        TextView readonly_name = xialalistview.findViewById(R.id.readonly_name);
                        TextView readonly_lable = xialalistview.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        img_down.setVisibility(View.GONE);
                        search_img.setVisibility(View.VISIBLE);

                        if (!StringUtils.isEmpty(fieldListModel.fieldValue)) {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                        }

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        type_l_inpute.setText(fieldListModel.fieldValue);

                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                isclick = true;
                                sessionfieldname = fieldListModel.fieldProperty.name;
                                mTextView = type_l_inpute;
                                Intent intent = new Intent(mContext, EventTaskBusinessActivity.class);
                                intent.setClass(mContext, EventTaskBusinessActivity.class);

                                // whoid, or a field labelled "名称" or "Name", is treated as the
                                // name target. Every other related-item field picks the related
                                // record.
                                if ("whoid".equals(fieldListModel.fieldProperty.name) || "名称".equals(fieldListModel.fieldProperty.label)
                                        || "Name".equals(fieldListModel.fieldProperty.label)
                                ) {

                                    // An empty name field starts the picker on the lead object,
                                    // with its display name depending on whether the language is
                                    // "en". A filled one resumes with the last chosen object.
                                    if (StringUtils.isEmpty(type_l_inpute.getText().toString())) {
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
                                    if ("".equals(mPrefixMingCheng)) {
                                        // Without a stored name prefix, the picker receives "004".
                                        intent.putExtra("mPrefix", "004");
                                    } else {
                                        intent.putExtra("mPrefix", mPrefixMingCheng);
                                    }


                                    intent.putExtra("iSnull", type_l_inpute.getText().toString());
                                    intent.putExtra("editIsEditMing", editIsEditMing);
                                    // Name picks come back on request 100, and related-item picks
                                    // on request 10.
                                    startActivityForResult(intent, 100);
                                } else {
                                    // The last chosen related object is reused only when both the
                                    // shown text and OBJID are non-empty. Otherwise the picker
                                    // starts on the opportunity object.
                                    if (!StringUtils.isEmpty(type_l_inpute.getText().toString()) && !StringUtils.isEmpty(OBJID)) {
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
                                    //再编辑传递状态
                                    if (isEdite) {
                                        intent.putExtra("editIsEdit", "YesEdit");
                                    }

                                    intent.putExtra("mMcheng", "xiangguanxiang");
                                    intent.putExtra("iSnull", type_l_inpute.getText().toString());
                                    if (!"".equals(mPrefixXiangGuan)) {
                                        intent.putExtra("mPrefix", mPrefixXiangGuan);
                                    }

                                    startActivityForResult(intent, 10);
                                }
                            }
                        });
                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        setListenerForTv(type_l_inpute);

                        imageViewBT = required_img;
                        viewvalue = xialalistview;
                        ReturnvalueID = "";
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                    }
                }

                if (isReEdit) {//再编辑赋值
                    // On re-edit every built field counts as prefilled, whatever its type branch
                    // decided.
                    morentianxie = true;
                }

                ViewGroup.LayoutParams fieldParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (viewvalue != null) {
                    ll_sections.addView(viewvalue, fieldParams);
                    ViewValue viewValue = new ViewValue();
                    ViewValue viewValueReadOnly = new ViewValue();
                    viewValue.isRequired = fieldListModel.fieldProperty.required;
                    viewValueReadOnly.isRequired = fieldListModel.fieldProperty.required;
                    viewValue.ll_item = ll_item;
                    viewValue.imageViewBT = imageViewBT;
                    viewValueReadOnly.imageViewBT = imageViewBT;
                    viewValue.imgpushtv = imgpushtv;
                    viewValue.line_xian_img = line_xian_img;
                    viewValue.ll_noreadonly = ll_noreadonly;
                    viewValue.ll_readonly = ll_readonly;
                    viewValue.readonly_tv = readonly_tv;
                    viewValueReadOnly.ll_noreadonly = ll_noreadonly;
                    viewValueReadOnly.ll_readonly = ll_readonly;
                    viewValueReadOnly.readonly_tv = readonly_tv;
                    viewValue.type = fieldListModel.fieldProperty.type;
                    viewValue.zentarioImgType = fieldListModel.fieldProperty.expressionType;
                    viewValue.viewvalue = viewvalue;
                    // section and position are the i and j of this build, the same pair the click
                    // listeners pass to MarkClick, so a record and its listeners refer to the same
                    // field.
                    viewValue.section = i;
                    viewValue.position = j;
                    viewValue.section_View = selsectionsview;
                    viewValue.fieldValue = fieldListModel.fieldValue;
                    viewValue.name = fieldListModel.fieldProperty.name;
                    viewValueReadOnly.name = fieldListModel.fieldProperty.name;
                    viewValueReadOnly.push_buttonref = null;
                    // ReturnvalueID is the id-side value chosen by the branch (option id, lookup
                    // id or default id), and "" for plain text types.
                    viewValue.ReturnvalueID = ReturnvalueID;
                    viewValue.fieldValueId = fieldListModel.fieldValueId;
                    if (StringUtils.isNotEmpty(fieldListModel.objectApiName)) {
                        // The object API name is stored in lower case, and stays unset when the
                        // field has none.
                        viewValue.objname = fieldListModel.objectApiName.toLowerCase();
                    }

                    viewValue.fieldPropertyID = fieldListModel.fieldProperty.id;
                    viewValue.readonly = fieldListModel.fieldProperty.readonly;
                    viewValueReadOnly.readonly = fieldListModel.fieldProperty.readonly;
                    viewValue.gridViewInputImgAdapter = gridAdapter;
                    viewValueReadOnly.gridViewInputImgAdapter = gridAdapter;

                    viewValue.ll_wenben = ll_wenben;
                    viewValue.ll_xuanxiang = ll_xuanxiang;

                    // viewMap keeps the full record of each built field. yemianBujuLayoutData gets
                    // a reduced copy holding only the name, the required and read-only flags, the
                    // read-only views and the image adapter.
                    viewMap.add(viewValue);
                    yemianBujuLayoutData.add(viewValueReadOnly);

                    // The type branches set morentianxie when a field starts out with content: a
                    // default, a stored value or a re-edit. Such fields are marked with the same
                    // section and position pair that is stored in the ViewValue.
                    if (morentianxie) {
                        MarkClick(j, i);
                    }
                    // The flag is a member shared by every iteration. It must be cleared after
                    // each field, or one prefilled field would cause MarkClick on every later
                    // field as well.
                    morentianxie = false;
                } else {
                    // Types that produce no view (for example "V", "R", "attach", and "AD", which
                    // never sets viewvalue) are only logged. They get no ViewValue, so no later
                    // lookup in viewMap finds them.
                    LogUtils.d("目前还没配置的字段", fieldListModel.fieldProperty.type + fieldListModel.fieldProperty.label);
                }

            }
            //模块内是否为必填
            for (int k = 0; k < dates.get(i).fieldList.size(); k++) {
                if (ListUtils.isEmpty(dates.get(i).fieldList)) {
                    return;
                }
                if (dates.get(i).fieldList.get(k).fieldProperty != null) {
                    // A section is flagged when any of its fields is required. Entries without
                    // fieldProperty are skipped. The flag is stored as isshow.
                    if ("1".equals(dates.get(i).fieldList.get(k).fieldProperty.required)) {
                        bhave = true;
                    }

                }
            }

            ViewSection viewSection = new ViewSection();
            viewSection.id = dates.get(i).selectionsId;
            viewSection.name = dates.get(i).selectionsName;
            viewSection.ll_contain = selsectionsview;
            viewSection.isshow = bhave;
            viewMapSection.add(viewSection);
        }

        // For prefixes "003" and "004", values handed in by the caller are filled in once all
        // views exist. Name fields are overwritten with username. Phone fields are filled only
        // when empty: dianhua for "004" and shouji for "003". haveMark records each prefill. Only
        // views holding a type_s_inpute box are affected.
        if ("003".equals(prefix) || "004".equals(prefix)) {
            for (int i = 0; i < viewMap.size(); i++) {
                if ("sessionfieldname".equals(viewMap.get(i).name)) {

                    TextView t = ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute));
                    if (t != null && !TextUtils.isEmpty(username)) {
                        t.setText(username);
                        viewMap.get(i).haveMark = true;
                    }

                } else if ("name00".equals(viewMap.get(i).name) || "name".equals(viewMap.get(i).name)) {
                    TextView t = ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute));
                    if (t != null && !TextUtils.isEmpty(username)) {
                        t.setText(username);
                        viewMap.get(i).haveMark = true;
                    }

                } else if ("dianhua".equals(viewMap.get(i).name) && "004".equals(prefix)) {
                    TextView t = ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute));
                    if (t != null && (t.getText().toString() == null || "".equals(t.getText().toString()))) {
                        t.setText(dianhua);
                        viewMap.get(i).haveMark = true;
                    }
                } else if (("shouji".equals(viewMap.get(i).name)) && "003".equals(prefix)) {
                    TextView t = ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute));
                    if (t != null && (t.getText().toString() == null || "".equals(t.getText().toString()))) {
                        t.setText(dianhua);
                        viewMap.get(i).haveMark = true;
                    }
                }
            }
        }
        // setDataView runs only when the fragment was given arguments.
        if (!(getArguments() == null)) {
            setDataView();
        }

        // Stage-dependent handling runs last, after every field view exists.
        if ("Opportunity".equals(objectApiName)) {
            if (StringUtils.isNotEmpty(jieduan)) {
                jieduankeneng(jieduan);
            }
        }
    }
}
