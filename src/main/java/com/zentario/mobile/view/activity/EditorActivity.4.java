package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ImageGridAdapter;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.bean.PushImgBean;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.model.AmapListBean;
import com.zentario.mobile.model.GuanJSelectBean;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.media.ui.bean.PathUtils;
import com.zentario.mobile.util.photo.PhotoUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.GridViewForScrollView;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for creating or editing a record. Picker results come back through onActivityResult and
 * are written into the field views, into searchMap and, for most fields, through SetReturnvalueID.
 */
public class EditorActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener,GeocodeSearch.OnGeocodeSearchListener {

    //相关与内容输入框
    TextView xiangguanContent;
    //标签名新建部分
    private TextView label_name, label_num_edit;
    //上传图片的Gridview
    GridViewForScrollView addpic;
    private String eventWhoId;
    //关联后显示关联名字
    TextView relatedtv;
    //选择地址
    public MapLocation currentLoc = new MapLocation();
    //地址显示
    TextView tvAddress;
    private CallLogLoadingDialog loadingDialog;
    //发布
    TextView tvFabu;
    private TextView mTextView;
    private List<AddImageInfo> mAddImageArray = new ArrayList<>();
    private int TO_PIC_IMAGE = 0x1;
    private int TO_PHOTO_IMAGE = 0x2;
    private String imagename;
    /**
     * 0x3e9 is request code 1001.
     */
    private int TO_LOCATION = 0x3e9;//选择地址标记
    private ImageGridAdapter imageGridAdapter;
    private boolean canClick = false;//发布按钮是否可点击
    private String caename;
    PushImgBean pushImgBean = new PushImgBean();
    //图片是否必填
    private boolean imgMust = false;
    private String imgName;
    /**
     * sessionfieldname and mTextView name the field whose picker is open. Most result branches
     * write to them, so both must be set before that picker starts.
     */
    private String sessionfieldname;
    public boolean isHaveImage = false;
    /**
     * Maps a field name to the value to submit. Multi-value entries are joined with ";".
     */
    private Map<String, String> searchMap = new HashMap<>();
    /**
     * Chooses which option properties the 10008 branch joins: deflangval and val when true, label
     * and value otherwise.
     */
    public boolean isyilai = false;
    //标签部分
    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();
    boolean isSelectcloudccTagList = false;

    /**
     * Pairs each field's fieldPropertyID and name with its row view. The 10001 branch uses it to
     * find dependent fields.
     */
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();

    private Map<String, String> searchMapone = new HashMap<>();
    private Map<String, String> searchMapName = new HashMap<>();
    List<AddImageInfo> imagelist = new ArrayList<>();
    private DynamicControl dynamicControl = new DynamicControl();
    private List<GuanJSelectBean.GuanJianItem> checklist = new ArrayList<>();
    public String mLianxirenId = "";

    public String OBJID = "";
    public String OBJNAME = "";
    public String mingChengObjId = "";
    public String mingChengObjName = "";
    public String mPrefixMingCheng = "";
    public String mPrefixXiangGuan = "";
    public String mMchengSmart = "";
    private String mXgx;
    /**
     * 处理各选择页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch matches both codes. Some branches expect resultCode 11 (0xB) instead of
        // RESULT_OK, so a picker answering RESULT_OK there is ignored.
        super.onActivityResult(requestCode, resultCode, data);

        /**
         *
         * 图片选择
         */
        if (resultCode == RESULT_OK && requestCode == TO_PIC_IMAGE) {
            loadingDialog.show();
            loadingDialog.settext(getString(R.string.xsearch_loading));
            List<ImageFolderBean> list = (List<ImageFolderBean>) data.getSerializableExtra("list");
            if (list == null) {
                return;
            }
            //遍历图片路径
            for (ImageFolderBean temp : list) {
                String path = temp.path;
                // Paths are appended to the shared AppContext.selectPhotos list, not replacing it,
                // so earlier selections stay in it.
                AppContext.selectPhotos.add(path);
            }
            //开启子线程进行图片处理
            new Thread() {
                public void run() {
                    setPhotos();
                }
            }.start();
        } else if (requestCode == TO_PHOTO_IMAGE && resultCode == RESULT_OK) {//拍照返回
            //发布按钮可用
            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
            canClick = true;
            isHaveImage = true;
            // Photos are capped at nine. With nine already held, 9 + 1 = 10 > 9, so the tenth is
            // refused. The publish button was already enabled above this check.
            if (mAddImageArray.size() + 1 > 9) {
                Tools.showInfo(mContext, getString(R.string.zuiduonine));
                return;
            }
            buttonState();

            Bitmap bitmap = null;
            try {
                String imageUrl = null;
                //拍照成功后获取imageUrl用于解析图片
                if(ApiUpgradeUtil.imageuri!=null){
                    imageUrl = PathUtils.getPath(this, ApiUpgradeUtil.imageuri);
                }else{
                    File pictrueFile = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + CApplication.SAVE_PHOTO_PATH);
                    File imageFile = new File(pictrueFile, imagename);
                    imageUrl = imageFile.getAbsolutePath();
                }
                bitmap = ImageUtil.getDiskBitmap(imageUrl);
                //水印视图
                View view = null;
                view = View.inflate(EditorActivity.this, R.layout.water_bitmap, null);
                TextView locatv = view.findViewById(R.id.locatv);
                TextView shijianhour = (TextView) view.findViewById(R.id.shijianhour);
                TextView shijianday = (TextView) view.findViewById(R.id.shijianday);

                String shijianhour_text, shijianday_text;
                // Only the country code "USA" gives a 12-hour time and a month-first date, for
                // example "03:05 PM" instead of "15:05".
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    shijianhour_text = DateChangeUtil.changeTimeZoneToString("hh:mm aa", new Date(System.currentTimeMillis()));
                    shijianday_text = DateChangeUtil.changeTimeZoneToString("MM/dd/yyyy", new Date(System.currentTimeMillis()));
                } else {
                    shijianhour_text = DateChangeUtil.changeTimeZoneToString("HH:mm", new Date(System.currentTimeMillis()));
                    shijianday_text = DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis()));
                }

                // With no location the photo gets no watermark and is not added to the list.
                if (currentLoc == null) {
                    showToast("定位失败，无法添加位置，请检查权限或者网络");
                    return;
                }
                locatv.setText(currentLoc.getAddress());
                shijianhour.setText(shijianhour_text);
                shijianday.setText(shijianday_text);
                Bitmap bit = ImageUtil.convertViewToBitmap(view);
                Bitmap bitmapi = ImageUtil.createWaterMaskLeftTop(EditorActivity.this, bitmap, bit, 30, 40);
                Bitmap bitmapzip = PhotoUtils.zoomImg2(bitmapi, 720, 1280);
                File pictrueFile = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + CApplication.SAVE_PHOTO_PATH);
                // The watermarked, resized bitmap is saved under the same folder and name that
                // addImageInfo records below.
                savePhotoToSDCard(pictrueFile.getAbsolutePath(), imagename, bitmapzip);
                final AddImageInfo addImageInfo = new AddImageInfo();
                addImageInfo.setImagePath(pictrueFile.getAbsolutePath() + "/" + imagename);
                mAddImageArray.add(addImageInfo);
                //通过适配器显示拍摄图片
                imageGridAdapter = new ImageGridAdapter(EditorActivity.this, mAddImageArray, imgMust);
                addpic.setAdapter(imageGridAdapter);//显示图片
                addpic.setVisibility(View.VISIBLE);
                setAdapterListener();

                // The list was just added to, so this always takes the enabling branch.
                if (mAddImageArray.size() > 0) {
                    tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                    canClick = true;
                } else {
                    tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                    canClick = false;
                }
            } catch (Exception e) {
                Tools.handle(e);
            }
        } else if (requestCode == TO_LOCATION && resultCode == RESULT_OK) {//地址选择
            //拿到地址页面的mapLocation数据
            currentLoc = (MapLocation) data.getSerializableExtra("Location");
            if (currentLoc == null || TextUtils.isEmpty(currentLoc.getAddress())) {
                return;
            }

            tvAddress.setText(currentLoc.getAddress());
            //截取mapLocation数据给对应的字段赋值，得到高度
            if (getViewForApiName("altitude") != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getHaiba()) && !"4.9E-324".equals(currentLoc.getHaiba())) {
                getViewForApiName("altitude").setText(currentLoc.getHaiba());
            }
            //如果到字段名为position，把地址字符串交给position
            if (getViewForApiName("position") != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress()))
            {
                getViewForApiName("position").setText(currentLoc.getAddress());
            }
            //截取mapLocation数据，给对应的字段赋值，得到经度
            if (getViewForApiName("jingweidula") != null && currentLoc != null) {
                getViewForApiName("jingweidula").setText(currentLoc.getLongitude() + "");
            }
            //截取mapLocation数据，给对应的字段赋值，得到纬度
            if (getViewForApiName("jingweiduco") != null && currentLoc != null) {
                getViewForApiName("jingweiduco").setText(currentLoc.getLatitude() + "");
            }
            if (!"4.9E-324".equals(currentLoc.getHaiba())) {
                putObject("altitude", currentLoc.getHaiba(), true);
            }
            // Coordinates are stored as text, so a longitude of 121.5 becomes "121.5".
            putObject("position", currentLoc.getAddress(), true);
            putObject("jingweidula", currentLoc.getLongitude() + "", true);
            putObject("jingweiduco", currentLoc.getLatitude() + "", true);
            addressToLoca();
        } else if (resultCode == 0xB && requestCode == 0x3ED) {//关联选择
            if (data == null) {
                return;
            }
            eventWhoId = data.getStringExtra("mId");
            caename = data.getStringExtra("mName");
            if (!TextUtils.isEmpty(caename)) {
                xiangguanContent.setText(caename);
                relatedtv.setText(caename);
            }
        } else if (resultCode == RESULT_OK && requestCode == 10010) {
            // The flag is set before the view check, so it is true even when the labels are not
            // present.
            isSelectcloudccTagList = true;
            if (label_name == null || label_num_edit == null) {
                return;
            }
            List<CreateAndEditBean.zentarioLabelModel> list = (List<CreateAndEditBean.zentarioLabelModel>) data.getSerializableExtra("data");
            if (!ListUtils.isEmpty(list)) {
                label_name.setVisibility(View.VISIBLE);
                // The selection replaces the tag list rather than merging into it.
                zentarioTagList.clear();
                zentarioTagList.addAll(list);

                // Only the first tag's colour sets the badge. An unknown colour keeps the previous
                // background.
                if ("hong".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                } else if ("huang".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                } else if ("lv".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                } else if ("lan".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                } else if ("hui".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                }

                // Three tags show the first name and "+2 more".
                if(list.size()>1){
                    label_name.setText(list.get(0).name);
                    label_num_edit.setText("+" + (list.size()-1) + " more");
                }else{
                    label_name.setText(list.get(0).name);
                    label_num_edit.setText("");
                }
            } else {
                zentarioTagList.clear();
                label_name.setVisibility(View.GONE);
                label_num_edit.setText("");
            }
            // Ids are joined with commas and no trailing comma, so a, b, c becomes "a,b,c". An
            // empty list stores "", which clears the tag field.
            StringBuffer tagid = new StringBuffer();
            for (
                    int i = 0;
                    i < zentarioTagList.size(); i++) {
                if (i != zentarioTagList.size() - 1) {
                    tagid.append(zentarioTagList.get(i).id + ",");
                } else {
                    tagid.append(zentarioTagList.get(i).id);
                }
            }
            putObject("cloudcctag", tagid.toString(), true);
        } else if (resultCode == RESULT_OK && requestCode == 10086) {
            String address = data.getStringExtra("url");
            if (mTextView != null) {
                mTextView.setText(address);
            }
            searchMap.put(sessionfieldname, address);
            SetReturnvalueID(sessionfieldname, address);
        } else if (resultCode == RESULT_OK && requestCode == 10001) {
            // The shown text comes from "guanjianname", while the stored value comes from
            // "guanjianvalue".
            String id = data.getStringExtra("guanjianname");
            String name = data.getStringExtra("guanjianvalue");
            if (mTextView != null) {
                if (name != null) {
                    searchMap.put(sessionfieldname, name.trim());
                    SetReturnvalueID(sessionfieldname, name.trim());
                }
                if (id != null) {
                    mTextView.setText(id.trim());
                }

                List<String> dependlist = new ArrayList<>();
                String fieldPropertyID = "";
                List<String> dependViewName = new ArrayList<>();

                // Finds the row whose input view is mTextView. If several match, the last one
                // wins.
                for (int i = 0; i < viewMap.size(); i++) {
                    if (((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute)) == mTextView) {
                        dependlist = dependContainid(viewMap.get(i).fieldPropertyID);
                        fieldPropertyID = viewMap.get(i).fieldPropertyID;
                    }
                }

                // With no dependent fields the branch ends here, before dependents are cleared or
                // filtered.
                if (dependlist == null || dependlist.size() <= 0) {
                    return;
                }
                List<TextView> viewDepend = new ArrayList<>();

                // viewDepend and dependViewName are filled in viewMap order. The loop below pairs
                // them with dependlist by index and runs only when all three sizes match.
                for (int i = 0; i < viewMap.size(); i++) {
                    for (int j = 0; j < dependlist.size(); j++) {
                        if (dependlist.get(j).equals(viewMap.get(i).fieldPropertyID)) {
                            viewDepend.add(((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute)));
                            dependViewName.add(viewMap.get(i).name);
                        }
                    }
                }

                // An empty selection clears every dependent field before the filtering below.
                if (id == null || "".equals(id)) {
                    for (int i = 0; i < viewDepend.size(); i++) {
                        viewDepend.get(i).setText("");
                    }
                }

                //关系控制
                //请求的到的关系集合（有效）
                Map<String, List<CreateAndEditBean.optionsModel>> itemmap = addcontrolContainerData(dependlist, fieldPropertyID);
                //此fieldName的值
                StringBuffer valuesBuff = new StringBuffer();
                // Keeps only the dependent values still allowed for this selection. With "A;B;C"
                // shown and options A and C allowed, the result is "A;C".
                if (itemmap.size() > 0) {
                    for (String key : itemmap.keySet()) {
                        itemmap.get(key).toString();
                        if (dependViewName.size() == viewDepend.size() && viewDepend.size() == dependlist.size()) {
                            for (int i = 0; i < viewDepend.size(); i++) {
                                if (viewDepend.get(i) != null && viewDepend.get(i).getText().toString() != null && !"".equals(viewDepend.get(i).getText().toString())) {
                                    String sp[] = viewDepend.get(i).getText().toString().split(";");
                                    if (key != null && key.equals(dependlist.get(i))) {
                                        for (int n = 0; n < sp.length; n++) {
                                            String testReplace = sp[n];

                                            for (int m = 0; m < itemmap.get(key).size(); m++) {
                                                if (!testReplace.equals(itemmap.get(key).get(m).deflangval)) {
                                                    continue;
                                                } else {
                                                    if (valuesBuff.length() == 0) {
                                                        valuesBuff.append(testReplace);
                                                    } else {
                                                        valuesBuff.append(";" + testReplace);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (viewDepend.get(i) != null) {
                                    viewDepend.get(i).setText(valuesBuff.toString());
                                    searchMap.put(dependViewName.get(i), valuesBuff.toString());
                                }

                            }
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 10009) {
            String id = data.getStringExtra("guanjianname");
            if (mTextView != null) {
                mTextView.setText(id);
                searchMap.put(sessionfieldname, id);
                SetReturnvalueID(sessionfieldname, id);
            }
        } else if (resultCode == RESULT_OK && requestCode == 10008) {
            List<CreateAndEditBean.optionsModel> guanjianlist = new ArrayList<>();
            try {
                // A failed read is treated like an empty selection: the field text is cleared.
                guanjianlist = (List<CreateAndEditBean.optionsModel>) data.getSerializableExtra("guanjianname");
            } catch (Exception e) {
            }
            if (guanjianlist == null || guanjianlist.size() <= 0) {
                mTextView.setText("");
                return;
            }
            if (mTextView != null) {
                String names = "";
                String str_select = "";
                for (int i = 0; i < guanjianlist.size(); i++) {
                    // Entries are joined with ";" and no trailing separator, so two picks give
                    // "A;B" for names and "a1;b1" for values.
                    if (isyilai) {
                        if (i == (guanjianlist.size() - 1)) {
                            names = names + guanjianlist.get(i).deflangval;
                            str_select = str_select + guanjianlist.get(i).val;
                        } else {
                            names = names + guanjianlist.get(i).deflangval + ";";
                            str_select = str_select + guanjianlist.get(i).val + ";";
                        }
                    } else {
                        if (i == guanjianlist.size()) {
                            names = names + guanjianlist.get(i).label;
                            str_select = str_select + guanjianlist.get(i).value;
                        } else {
                            names = names + guanjianlist.get(i).label + ";";
                            str_select = str_select + guanjianlist.get(i).value + ";";
                        }
                    }
                }
                mTextView.setText(names);
                searchMap.put(sessionfieldname, str_select);
                SetReturnvalueID(sessionfieldname, str_select);
            }

        } else if (resultCode == RESULT_OK && requestCode == 70) {
            if (data != null) {
                List<ImageFolderBean> imgbean = new ArrayList<>();
                String photoPath = data.getStringExtra("photo_path");
                if (!TextUtils.isEmpty(photoPath)) {
                    ImageFolderBean imageFolderBean = new ImageFolderBean();
                    imageFolderBean.path = photoPath;
                    imageFolderBean.imageType = "jpg";
                    imageFolderBean.imageForPhoto = true;
                    imageFolderBean.fieldname = pushImgBean.name;
                    imgbean.add(imageFolderBean);
                } else {
                    imgbean = (List<ImageFolderBean>) data.getSerializableExtra("list");
                }
                if (imgbean == null) {
                    return;
                }
                for (int j = 0; j < imgbean.size(); j++) {
                    imgbean.get(j).fieldname = pushImgBean.name;
                }
                List<ImageFolderBean> finalImgbean = imgbean;
                //开启子线程进行图片处理
                new Thread() {
                    public void run() {
                        setphotos(finalImgbean);
                    }
                }.start();
            }
        } else if (resultCode == RESULT_OK && requestCode == 10003) {
            if (mTextView == null || data == null) {
                return;
            }
            // A CLEAR extra of 1 empties the value, the text and the linked fields through
            // cleanchazhaodaizhi.
            if (data.getIntExtra("CLEAR", 0) == 1) {
                searchMap.put(sessionfieldname, "");
                SetReturnvalueID(sessionfieldname, "");
                mTextView.setText("");
                cleanchazhaodaizhi("", sessionfieldname);
            } else {
                searchMap.put(sessionfieldname, data.getStringExtra("ID"));
                SetReturnvalueID(sessionfieldname, data.getStringExtra("ID"));
                if (!TextUtils.isEmpty(data.getStringExtra("Name"))) {
                    mTextView.setText("" + data.getStringExtra("Name"));
                } else {
                    // A blank name still leaves non-empty text in the field.
                    mTextView.setText("  ");
                }
                // Linked fields are looked up from the chosen ID after searchMap has been updated.
                chazhaodaizhi(data.getStringExtra("ID"), sessionfieldname);
            }

        } else if (resultCode == RESULT_OK && requestCode == 10004) {//多选
            if (mTextView == null || data == null) {
                return;
            }
            checklist = (List<GuanJSelectBean.GuanJianItem>) data.getSerializableExtra("list");
            String name = "";
            String id = "";
            // Items without an id are skipped. Both strings keep a trailing ";", so ids 1 and 2
            // give "1;2;".
            if (checklist != null) {
                for (int i = 0; i < checklist.size(); i++) {
                    if (!TextUtils.isEmpty(checklist.get(i).id)) {
                        name = name + checklist.get(i).name + ";";
                        id = id + checklist.get(i).id + ";";
                    }
                }
            }
            //处理关键集
            searchMapone = new HashMap<>();
            searchMapName = new HashMap<>();
            searchMap.put(sessionfieldname, id);
            SetReturnvalueID(sessionfieldname, id);
            searchMapone.put(sessionfieldname, id);
            searchMapName.put(sessionfieldname, name);
            // name is never null here. Only the literal text "null" is kept off the view.
            if (!"null".equals(name)) {
                mTextView.setText(name);
            }
        } else if (resultCode == RESULT_OK && requestCode == 10005) {
            // imagelist is replaced, so exactly one photo is sent together with imgName.
            imagelist = new ArrayList<>();
            String photoPath = data.getStringExtra("photo_path");
            AddImageInfo addImageInfo = new AddImageInfo();
            addImageInfo.setImagePath(photoPath);
            imagelist.add(addImageInfo);
            dynamicControl.sendPhotoGuanJ(imagelist,imgName);
        } else if (resultCode == RESULT_OK && requestCode == 10006) {
            if (data == null) {
                return;
            }
            data.getStringExtra("countryId");
            searchMap.put(sessionfieldname, data.getStringExtra("countryName"));
            mTextView.setText(data.getStringExtra("countryName"));
        } else if (resultCode == RESULT_OK && requestCode == 10007) {
            if (mTextView == null || data == null) {
                return;
            }
            searchMap.put(sessionfieldname, data.getStringExtra("ID"));
            if (!"null".equals(data.getStringExtra("Name"))) {
                mTextView.setText("" + data.getStringExtra("Name"));
            }
            searchMap.put(sessionfieldname, data.getStringExtra("ID"));
            SetReturnvalueID(sessionfieldname, data.getStringExtra("ID"));
        } else if (resultCode == 11 && requestCode == 100) {//名称选择
            mingChengObjId = data.getStringExtra("objid");
            mingChengObjName = data.getStringExtra("mName");
            mTextView.setText(mingChengObjName);
            mLianxirenId = data.getStringExtra("mId");
            mMchengSmart = data.getStringExtra("mMchengSmart");
            if ("mingcheng".equals(mMchengSmart)) {
                mPrefixMingCheng = data.getStringExtra("prefix");
            } else if ("xiangguanxiang".equals(mMchengSmart)) {
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }
            if ("".equals(mingChengObjName)) {
                return;
            }

        } else if (resultCode == 0xB && requestCode == 0xA) {
            if (data == null) {
                return;
            }
            OBJID = data.getStringExtra("objid");
            OBJNAME = data.getStringExtra("mName");
            if ("".equals(OBJNAME)) {
                return;
            }
            mXgx=data.getStringExtra("mId");
            mTextView.setText(OBJNAME);
            mMchengSmart = data.getStringExtra("mMchengSmart");
            if ("mingcheng".equals(mMchengSmart)) {
                mPrefixMingCheng = data.getStringExtra("prefix");
            } else if ("xiangguanxiang".equals(mMchengSmart)) {
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }
        } else if (resultCode == RESULT_OK && requestCode == 5212) {
            try {//地址控件选择结果
                AmapListBean amapListBean = (AmapListBean) data.getSerializableExtra("amapbean");
                String apiname = data.getStringExtra("apiname");
                String country = data.getStringExtra("country");
                if (amapListBean != null) {
                    if (getViewForApiName(apiname + "00") != null && country != null) {
                        getViewForApiName(apiname + "00").setText(country);
                    }
                    if (getViewForApiName(apiname + "01") != null && amapListBean.sheng != null) {
                        getViewForApiName(apiname + "01").setText(amapListBean.sheng);
                    }
                    if (getViewForApiName(apiname + "02") != null && amapListBean.shi != null) {
                        getViewForApiName(apiname + "02").setText(amapListBean.shi);
                    }
                    if (getViewForApiName(apiname + "05") != null && amapListBean.youbian != null) {
                        getViewForApiName(apiname + "05").setText(amapListBean.youbian);
                    }
                    if (getViewForApiName(apiname + "04") != null && amapListBean.jiedao != null) {
                        getViewForApiName(apiname + "04").setText(amapListBean.jiedao);
                    }
                    if (getViewForApiName(apiname + "001") != null) {
                        // Concatenating a null part yields the text "null", which is removed. A
                        // null country with sheng "X" gives "X" followed by the rest.
                        String endcountry = country + amapListBean.sheng + amapListBean.shi + amapListBean.jiedao;
                        if (endcountry != null && endcountry.contains("null")) {
                            endcountry = endcountry.replace("null", "");
                        }
                        getViewForApiName(apiname + "001").setText(endcountry);
                    }
                    SetReturnvalueID(apiname + "00", country);
                    searchMap.put(apiname + "00", country);
                    searchMap.put(apiname + "01", amapListBean.sheng);
                    SetReturnvalueID(apiname + "01", amapListBean.sheng);
                    SetReturnvalueID(apiname + "02", amapListBean.shi);
                    SetReturnvalueID(apiname + "04", amapListBean.jiedao);
                    SetReturnvalueID(apiname + "05", amapListBean.youbian);
                    // Longitude and latitude go only into searchMap, under apiname + "longitude"
                    // and apiname + "latitude".
                    searchMap.put(apiname + "longitude", amapListBean.jingdu + "");
                    searchMap.put(apiname + "latitude", amapListBean.weidu + "");

                }
            } catch (Exception e) {
            }
        }
    }
}
