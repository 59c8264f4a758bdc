package com.zentario.mobile.view.activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.asr.AsrRecognizerService;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.GuanJImgBean;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.bean.PushImgBean;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.photo.PhotoUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.FuWenBenEdittext;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Description：编辑
 */

public class EditorActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {

    ZentaRioTitleBar headerbar;
    TextView tvPhoneRecord;
    EditText etContent;
    LinearLayout ll_newcreat;
    RelativeLayout imgll1;


    String objectApiName;
    String prefix;
    //业务验证
    public String skyeyesearch;
    boolean isrequesti = false;
    //地理
    public MapLocation currentLoc=new MapLocation();
    /**
     * Locally saved photos, at most 9.
     */
    private List<AddImageInfo> mAddImageArray=new ArrayList<>();
    //是否加水印
    public boolean isWater=false;

    PushImgBean pushImgBean=new PushImgBean();
    /**
     * Images per pushImgBean.name, at most 10 each.
     */
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();

    private String chazhaoxinjianname;
    private List<CreateAndEditBean.fieldReltaionItem> fieldReltaion;

    private List<CreateAndEditBean.fieldListItem> fieldList;
    private String from;
    private SlidingMenu menu_R;
    private BackTrueDialog dialog;
    private CallLogLoadingDialog loadingDialog;

    private MainMoreEntity.DataBean.TopListBean toOtherFragment=new MainMoreEntity.DataBean.TopListBean();
    int post = 0;

    private List<CreateAndEditBean.sectionsModel> sectionsData=new ArrayList<>();
    private List<CreateAndEditBean.dependContainerModel> dependContain=new ArrayList<>();
    private List<CreateAndEditBean.controlContainerModel> controlContainer1=new ArrayList<>();
    private List<CreateAndEditBean.lookupListModel> lookupListx;
    /**
     * Index into listfuwenben of the rich text field that receives an uploaded image.
     */
    private int clickPos=0;
    //提交字段属性
    private  JSONObject object=new JSONObject();
    private List<CreateAndEditFragment.ViewValue> viewMap=new ArrayList<>();
    /**
     * nameid to uploaded server image id.
     */
    private Map<String,String> imgmap = new HashMap<>();
    private int imgstate = 0;
    /**
     * nameid to the thumbnail view that shows the upload.
     */
    Map<String, ImageView> NameimgMap=new HashMap<>();
    /**
     * nameid to local image path.
     */
    Map<String, String> imgMap=new HashMap<>();
    private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();
    /**
     * "true" while a rich text field is waiting for an uploaded image.
     */
    private String fuwenbenclick;
    private String key;
    private List<CreateAndEditDongTai> DongTaiList;

    public void setphotos(List<ImageFolderBean> paths){
        if (mAddImageArrayMap.get(pushImgBean.name)!=null){
            // Each pushImgBean.name holds at most 10 images in total: with 8 stored, adding 3
            // gives 11, so message 2 is sent and nothing is stored.
            if ((mAddImageArrayMap.get(pushImgBean.name).size()+paths.size())>10){
                handler.sendEmptyMessage(2);
                return;
            }
        }else {
            if (paths.size()>10){
                handler.sendEmptyMessage(2);
                return;
            }
        }

        // Several paths replace the stored list. A single camera photo is appended to it, and a
        // single picked image replaces it. Message 1 is still sent when paths is empty.
        if (paths.size()>1){
            mAddImageArrayMap.put(pushImgBean.name,paths);
        }else if (paths.size()==1){

            if (paths.get(0).imageForPhoto){
                if (mAddImageArrayMap.get(pushImgBean.name)!=null){
                    mAddImageArrayMap.get(pushImgBean.name).addAll(paths);
                }else {
                    mAddImageArrayMap.put(pushImgBean.name,paths);
                }
            }else {
                mAddImageArrayMap.put(pushImgBean.name,paths);
            }
        }
        handler.sendEmptyMessage(1);
    }

    /**
     * 保存方法
     *
     * @param path
     * @param fileName
     * @param bitmap
     */
    public void savePhotoToSDCard(String path, String fileName, Bitmap bitmap) {
        // Writes only while external storage is mounted. The JPEG is written at quality 100, and
        // exceptions are swallowed.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(path, fileName);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    if (bitmap != null) {
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                            fos.flush();
                            fos.close();
                        }
                    }
                } catch (Exception e) {
                } finally {
                    try {
                        fos.close();
                    } catch (Exception e) {
                    }

                }
            }
        }
    }

    private void setPhotos() {
        ArrayList<String> paths = AppContext.selectPhotos;
        // At most 9 images in mAddImageArray: with 7 held, selecting 3 gives 10, so the whole
        // batch is rejected. AppContext.selectPhotos is cleared on every exit so the next
        // selection starts empty.
        if ((mAddImageArray.size()+paths.size()) > 9) {
            handler2.sendEmptyMessage(1);
            paths.clear();
            loadingDialog.dismiss();
            return;
        }
        for (int i = 0; i < paths.size(); i++) {

            Bitmap bitmap1 = ImageUtil.getDiskBitmap(paths.get(i));
            if (isWater==true){
                View inflate = View.inflate(this, R.layout.water_bitmap, null);
                TextView loca=  (TextView) inflate.findViewById(R.id.locatv);
                TextView hours=  (TextView) inflate.findViewById(R.id.shijianhour);
                TextView day=  (TextView) inflate.findViewById(R.id.shijianday);

                String dates;String hourss;
                // Only the "USA" country code gets a 12-hour clock with AM/PM and month/day/year.
                // Every other code gets a 24-hour clock and year-month-day.
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                    hourss = DateChangeUtil.changeTimeZoneToString("hh:mm aa", new Date(System.currentTimeMillis()));
                    dates = DateChangeUtil.changeTimeZoneToString("MM/dd/yyyy", new Date(System.currentTimeMillis()));
                }else {
                    hourss = DateChangeUtil.changeTimeZoneToString("HH:mm", new Date(System.currentTimeMillis()));
                    dates = DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis()));

                }

                    String address=this.currentLoc.getAddress();

                    loca.setTextSize(10f);
                    hours.setTextSize(15f);
                    day.setTextSize(10f);

                    loca.setText(address);
                    hours.setText(hourss);
                    day.setText(dates);

                // The rendered water_bitmap layout is drawn onto the photo at offset 20, 40 from
                // the top left.
                bitmap1=ImageUtil.createWaterMaskLeftTop(this,bitmap1,ImageUtil.convertViewToBitmap(inflate),
                        20, 40);

            }

            // 保存图片
            String timeDir = DateChangeUtil.changeTimeZoneToString("yyyyMMddHHmmss", new Date(System.currentTimeMillis()));
            // The loop index follows the second-resolution timestamp, so photos saved within the
            // same second get names ending "0.jpg", "1.jpg" and so on.
            final String filename = timeDir+i+".jpg";
            // Scaled with a 720 by 1280 target before saving.
            final Bitmap bitmap = PhotoUtils.zoomImg2(bitmap1,720,1280);
            File photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + CApplication.SAVE_PHOTO_PATH);
            savePhotoToSDCard(photoFile.getAbsolutePath(), filename, bitmap);

            // The path is recorded even when savePhotoToSDCard wrote nothing, because that method
            // reports no failure.
            String str = photoFile.getAbsolutePath() + "/" + filename;
            //设置文件所在路径
            AddImageInfo addImageInfo=new AddImageInfo();
            addImageInfo.setImagePath(str);
            mAddImageArray.add(addImageInfo);
        }
        if (mAddImageArray.size() > 9) {
            handler2.sendEmptyMessage(1);
            paths.clear();
            loadingDialog.dismiss();
            return;
        }
        handler2.sendEmptyMessage(2);
        paths.clear();
        loadingDialog.dismiss();
        // buttonState touches views, so it goes through the UI thread.
        runOnUiThread(() -> {
           buttonState();
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventEngine before teardown so no event reaches a destroyed activity.
        unRegister();
        try {
        // Resets the shared selection counter so it does not carry into the next editor.
        AppContext.isSelectedNum=0;
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onDestroy();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Description：headerbar点击监听(回退）
     */
    @Override
    public void onClickLeft(View v) {
        // The calllog event is posted before the leave check, so it goes out even if the user then
        // stays.
        if ("calllog".equals(from)){
            toOtherFragment.setObj_id("zentario_mobile_013");
            EventEngine.post(toOtherFragment);
        }
        // Leaves at once only when both texts are empty together and no image is attached.
        // Otherwise the right button confirms leaving and the left button keeps editing.
        if (TextUtils.isEmpty(tvPhoneRecord.getText().toString()+etContent.getText().toString())&&mAddImageArray.size()==0) {
            finish();
            return;
        }
        dialog = new BackTrueDialog(EditorActivity.this, R.style.DialogLoadingTheme, true);
        dialog.show();
        dialog.setTextTitle(getString(R.string.eidt_no_save_leave));
        dialog.SetTureText(getString(R.string.leave));
        dialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {

                EditorActivity.this.finish();

            }

            @Override
            public void leftBt() {

            }
        });


    }

    /**
     * Description：headerbar点击监听(右侧菜单）
     */
    @Override
    public void onClickRight(View v) {
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        // A fresh fragment replaces the old one after its messages are cleared.
        MenuRightFragment mMenuRightFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mMenuRightFragment).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * Description：
     * <p/>
     * 权限回调监听
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on to the speech recognizer.
        AsrRecognizerService.Companion.notifyPermissionsChange(permissions, grantResults);
    }

    private void initMenu() {
        MenuRightFragment mMenuRightFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mMenuRightFragment).commit();
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // Touch sliding is off, so the menu opens only through the title bar.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view);

    }

    /**
     * Description：右侧按键更新通知数
     */
    public void MessageSetNCL() {
        // The count text is always set. For 1 to 99 only the TZ view is shown, for 120 the TZ view
        // is hidden and the number view shown, and at 0 both are hidden.
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx + "");
        if (messageNx > 0) {
            headerbar.setTzView(1);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Returns controlfieldid of the last matching container, or null when none matches.
     */
    private String dependContain(String dependContainerId){
        String controlfield = null;
        for (int i = 0; i < dependContain.size(); i++) {
            if (dependContainerId.equals(dependContain.get(i).id)){
                controlfield = dependContain.get(i).controlfieldid;
            }
        }
        return controlfield;
    }


    /**
     * When a rich text field started the upload ("true"), the server image URL is inserted into
     * the editor at clickPos and the flag is reset. Otherwise the local path stored under nameid
     * is shown as a thumbnail and the server id is kept in imgmap.
     */
    public void onEventMainThread(GuanJImgBean imgBean) {
        if (imgBean.isok) {
            String imageId = imgBean.imageid;
            String filePath = imgBean.imagepath;
            FuWenBenEdittext view = null;
            if (!ListUtils.isEmpty(listfuwenben)) {
                view = listfuwenben.get(clickPos);
            }
            if (view != null && "true".equals(fuwenbenclick)) {
                fuwenbenclick = "false";
                view.setPhoto(UrlManager.getInterfaceSao() + "/querysome.action?m=viewImg&fileid=" + imgBean.imageid + "&binding=" + RunTimeManager.getInstance().getServerBinding(), " ");
            } else {
                String path = "";
                for (Map.Entry<String, String> valueString : imgMap.entrySet()) {
                    if (imgBean.nameid.equals(valueString.getKey())) {
                        path = valueString.getValue();
                    }
                }
                if (imgll1 != null && imgll1.getVisibility() == View.VISIBLE) {
                    getImgValue(imgBean.nameid).setImageBitmap(ImageUtils.getimage(path));
                    imgmap.put(imgBean.nameid, imgBean.imageid);
                    imgstate--;
                }

            }

        } else {
            // A failed upload also lowers imgstate.
            imgstate--;
        }
    }

    private ImageView getImgValue(String nameid) {
        ImageView vlString = null;
        for (Map.Entry<String, ImageView> valueString : NameimgMap.entrySet()) {
            if (nameid.equals(valueString.getKey())) {
                vlString = valueString.getValue();
            }
        }
        return vlString;
    }

    /**
     * * mulueditext改变背景
     *
     * @param ed
     * @param n
     * @param s1
     * @param place
     */
    private void ChangeBackGround(EditText ed, int n, int s1, String place) {
        // Gaining focus clears the hint, highlights the field and marks it as touched. Losing
        // focus restores the hint only when place is non-empty.
        ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ed.setHint("");
                    ed.setBackgroundResource(R.drawable.blue_white_shape);
                    MarkClick(n, s1);
                } else {
                    if (!TextUtils.isEmpty(place)) {
                        ed.setHint(place);
                    }
                    ed.setBackgroundResource(R.drawable.a_convert_et_shape);
                }

            }
        });

    }

    private void initCreateView() {


        isrequesti = true;
        // key "2" selects the "bfa" object prefix; any other key, including null, selects "bef".
        if (TextUtils.equals(key, String.valueOf(2))) {
            prefix = "bfa";
        } else {
            prefix = "bef";
        }
        //设置请求参数
        RequestParams param = new RequestParams(UrlManager.getInterfaceUrl());
        param.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        param.addBodyParameter("serviceName", "newPageForMobile");
        param.addBodyParameter("obj", prefix);
        param.addBodyParameter("recordType", "");
        // The binding is logged as "***" so it never reaches the log.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=" +
                "***" + "&serviceName=newPageForMobile&obj=" + prefix + "&recordType=");
        HttpXutil.postHttp(param, new ZentarioXutilCallBack<CreateAndEditBean.CreateAndEditDate>(CreateAndEditBean.CreateAndEditDate.class) {

            @Override
            public void handleSuccess(CreateAndEditBean.CreateAndEditDate day, String result) {
                //处理正确的结果
                try {
                    objectApiName = day.objectApiName;
                    // sectionsData is taken as is, and a null value stops building the form. The
                    // other lists replace the current ones only when the response carries them.
                    sectionsData = day.sections;
                    skyeyesearch = day.businessVerify;
                    if (day.dependContainer != null) {
                        dependContain = day.dependContainer;
                    }
                    if (day.controlContainer != null) {
                        controlContainer1 = day.controlContainer;
                    }
                    if (day.fieldList != null) {
                        fieldList = day.fieldList;
                    }

                    if (day.fieldReltaion != null) {
                        fieldReltaion = day.fieldReltaion;
                    }
                    if (day.lookupList != null) {
                        lookupListx = day.lookupList;
                    }

                } catch (Exception e) {

                }
                if (sectionsData == null) {
                    return;
                }
                try {
                    //字段数据集合，业务检查结果
                    createItemView(sectionsData, skyeyesearch);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dynamic rules run after createItemView so they act on fields that already exist.
                if (!ListUtils.isEmpty(day.dynamicList)) {
                    DongTaiList = day.dynamicList;
                    getDongGuize(day.dynamicList);

                }
            }

            @Override
            public void handleFailure(String errorMessage) {

            }
        });
    }


    /**
     * Giving the container focus pulls it off the edit fields, which fires their focus-loss
     * handling.
     */
    private void fouseconter() {
        ll_newcreat.setFocusable(true);
        ll_newcreat.setFocusableInTouchMode(true);
        ll_newcreat.requestFocus();
    }


    /**
     * Nothing is stored unless have is true. "sessionfieldname" is also kept in
     * chazhaoxinjianname, and JSON errors are ignored.
     */
    private void putObject(String key, String value, boolean have) {
        if (have) {
            try {
                if ("sessionfieldname".equals(key)) {
                    chazhaoxinjianname = value;
                }
                object.put(key, value);

            } catch (Exception ignore) {

            }
        }

    }

    public void setListenerForTv(TextView tv) {
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!ListUtils.isEmpty(DongTaiList)) {
                    getDongGuize(DongTaiList);
                }
            }
        });
    }

    private void MarkClick(int n, int s1) {
        // Marks every entry at this section and position, not only the first.
        for (int i1 = 0; i1 < viewMap.size(); i1++) {
            if (s1 == viewMap.get(i1).section && n == viewMap.get(i1).position) {
                viewMap.get(i1).haveMark = true;
            }
        }
    }

    /**
     * Maps each dependent field id to the options allowed by the control field's current value.
     * Entries with no vals are skipped, and a later match overwrites an earlier one for the same
     * id.
     */
    private Map<String, List<CreateAndEditBean.optionsModel>> addcontrolContainerData(List<String> denContainerId, String controlid) {// 存放每次添加过数据的集合
        Map<String, List<CreateAndEditBean.optionsModel>> list = new HashMap<>();
        for (int i = 0; i < controlContainer1.size(); i++) {
            if (controlid.equals(controlContainer1.get(i).controlfield)) {
                for (int j = 0; j < controlContainer1.get(i).controlVals.size(); j++) {
                    for (int k = 0; k < controlContainer1.get(i).controlVals.get(j).dependFields.size(); k++) {
                        for (int p = 0; p < denContainerId.size(); p++) {
                            if (denContainerId.get(p).equals(controlContainer1.get(i).controlVals.get(j).dependFields.get(k).dependfieldid)) {
                                if (controlContainer1.get(i).controlVals.get(j).dependFields.get(k).vals.size() != 0) {
                                    if (controlContainer1.get(i).controlVals.get(j).val != null) {
                                        if (controlContainer1.get(i).controlVals.get(j).val.equals(iscontral(controlid))) {
                                            list.put(denContainerId.get(p), controlContainer1.get(i).controlVals.get(j).dependFields.get(k).vals);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return list;

    }

    /**
     * Current value of the field whose fieldPropertyID matches. With several matches the last one
     * wins, and null means no match. L fields prefer ReturnvalueID over fieldValue. Y, M and MR
     * prefer ReturnvalueID over fieldValueId.
     */
    private String iscontral(String controlid) {
        String returnvalue = null;
        for (int i = 0; i < viewMap.size(); i++) {
            if (controlid.equals(viewMap.get(i).fieldPropertyID)) {
                if ("L".equals(viewMap.get(i).type)) {
                    if (viewMap.get(i).ReturnvalueID != null && !"".equals(viewMap.get(i).ReturnvalueID)) {
                        returnvalue = viewMap.get(i).ReturnvalueID;
                    } else {
                        returnvalue = viewMap.get(i).fieldValue;
                    }


                } else if ("Y".equals(viewMap.get(i).type) || "M".equals(viewMap.get(i).type) || "MR".equals(viewMap.get(i).type)) {
                    if (!TextUtils.isEmpty(viewMap.get(i).ReturnvalueID)) {
                        returnvalue = viewMap.get(i).ReturnvalueID;
                    } else {
                        returnvalue = viewMap.get(i).fieldValueId;
                    }

                } else {
                    // Read-only fields take the stored id, with recordtype using fieldValueId.
                    // Editable fields read the type_l_inpute TextView first and fall back to the
                    // type_s_inpute EditText.
                    if ("1".equals(viewMap.get(i).readonly)) {
                        if ("recordtype".equals(viewMap.get(i).name)) {
                            returnvalue = viewMap.get(i).fieldValueId;
                        } else {
                            returnvalue = viewMap.get(i).ReturnvalueID;
                        }
                    } else {
                        TextView tx = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (tx == null) {
                            EditText ex = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                            if (ex != null) {
                                returnvalue = ex.getText().toString();
                            }
                        } else {
                            returnvalue = tx.getText().toString();
                        }

                    }

                }
            }
        }
        return returnvalue;
    }
}
