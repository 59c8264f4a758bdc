package com.zentario.mobile.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.EyeSeachDialog;
import com.zentario.mobile.dialog.FileSelectDialog;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.media.ui.MediaFileActivity;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.file.FileListSearchActivity;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateAndEditFragment extends BaseFragment implements IEventLife, GeocodeSearch.OnGeocodeSearchListener {

    private List<ViewValue> viewMap = new ArrayList();


    List<DongGuize> listGuize = new ArrayList<>();
    /**
     * Holds a condition id with its list of boolean results.
     */
    public static class TwoView {
        public  String id;
        public List<Boolean> list;

    }

    /**
     * One display rule. isAllow decides whether its required, shown, section and read-only actions
     * take effect.
     */
    public static class DongGuize {
        public  String id;
        public boolean isAllow;
        public List<CreateAndEditDongTai.ActionRequireds> action_requireds;
        public List<CreateAndEditDongTai.ActionShowFields> action_showFields;
        public List<CreateAndEditDongTai.ActionShowSections> action_showSections;
        public List<CreateAndEditDongTai.ActionShowaReadonlys> action_readonlys;

    }
    /**
     * sum is passed on as the maximum number of photos to select.
     */
    private void uploadFileNewVersion(int sum) {
        FileSelectDialog fileSelectDialog=new FileSelectDialog(getActivity(),true);
        fileSelectDialog.show();
        fileSelectDialog.setFileSelectListener(new FileSelectDialog.FileSelectListener() {
            @Override
            public void closeDialog() {
                fileSelectDialog.dismiss();
            }

            @Override
            public void shoot() {

                ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
                // From Android 11 (R) on, MANAGE_EXTERNAL_STORAGE is requested in place of
                // WRITE_EXTERNAL_STORAGE.
                PermissionX.init(CreateAndEditFragment.this).permissions(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R? Manifest.permission.MANAGE_EXTERNAL_STORAGE: Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .onBeforeRequestExplain((scope, deniedList) -> {
                                    toastCompat.show();
                                    scope.showRequestAgain(deniedList);
                                })
                                .onForwardToSettings((scope, deniedList) -> {
                                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                                })
                                .request((allGranted, grantedList, deniedList) -> {
                                    // The hint toast is shown only while the reason is explained.
                                    // It is cancelled on every outcome, granted or not.
                                    toastCompat.cancel();
                                    if (allGranted) {
                                        takePhotos();
                                    }
                                });
            }

            @Override
            public void selectPhoto() {
                selectPhotos(sum);
            }

            @Override
            public void selectFile() {

                ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
                PermissionX.init(CreateAndEditFragment.this).permissions(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R? Manifest.permission.MANAGE_EXTERNAL_STORAGE: Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .onBeforeRequestExplain((scope, deniedList) -> {
                                    toastCompat.show();
                                    scope.showRequestAgain(deniedList);
                                })
                                .onForwardToSettings((scope, deniedList) -> {
                                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                                })
                                .request((allGranted, grantedList, deniedList) -> {
                                    toastCompat.cancel();
                                    if (allGranted) {
                                        // Request code 3 returns the picked document. 1006 returns
                                        // the cloud file picker's choice, 1 the camera photo and
                                        // 10 the media picker's selection.
                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("*/*");
                                        startActivityForResult(intent, 3);
                                    }
                                });


            }

            @Override
            public void selectZentarioFile() {
                Intent intent = new Intent(getActivity(),FileListSearchActivity.class);
                startActivityForResult(intent,1006);
            }
        });

    }
    String pic_name;
    private void takePhotos() {
        File path = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/");
        if (!path.exists()) {
            path.mkdirs();
        }
        // The name is chosen before any permission is asked and kept in a field, so it outlives
        // this call.
        pic_name = Tools.getTimeName(System.currentTimeMillis()) + ".jpg";
        File file = new File(path, pic_name);
        ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_camera_write), -1);
        // The camera is started only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted.
        PermissionX.init(this).permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    toastCompat.show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    toastCompat.cancel();
                    if (allGranted) {
                        startCamera(getActivity(), 1, file);
                    }
                });
    }

    public void startCamera(Activity activity, int requestCode, File file) {
        if (ApiUpgradeUtil.hasSdcard()) {
            Intent intent = new Intent();
            // 指定开启系统相机的Action
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri outputFileUri = ApiUpgradeUtil.getFileUri(activity, file);
            // On Android N and later, the camera app is granted read access to the output URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            startActivityForResult(intent, requestCode);
        } else {
            // Without external storage, only a message is shown and no intent is sent.
            ApiUpgradeUtil.showMsg(activity, activity.getString(R.string.no_sdcord));
        }
    }

    private void selectPhotos(int maxSelectNum) {
        ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
        PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    toastCompat.show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    toastCompat.cancel();
                    if (allGranted) {
                        // maxSelectNum limits how many items the picker allows. The picker is
                        // opened with request code 10.
                        MediaFileActivity.startActivityResult(this, 10, maxSelectNum, 2);

                    }
                });
    }

    /**
     * Returns how many more images may be picked: the limit minus those already held. For example,
     * "9" with 3 pictures gives 6. An empty limit means 1 in total, so one held picture gives 0.
     */
    public Integer CheckImgNum(String action_value, List picRef) {
        try {
            if (TextUtils.isEmpty(action_value)) {
                return 1 - picRef.size();
            } else {
                if (ListUtils.isEmpty(picRef)) {
                    return Integer.valueOf(action_value);
                } else {
                    int int1 = Integer.valueOf(action_value);
                    return int1 - picRef.size();
                }

            }
        } catch (Exception exception) {
            // A non-numeric limit, or a null picRef with an empty limit, falls back to 1.
            return 1;
        }
    }

    /**
     * An empty or non-numeric limit gives 1. Otherwise the parsed value is returned as is,
     * including 0 or negatives.
     */
    public Integer CheckFileNum(String action_value) {
        try {
            if (TextUtils.isEmpty(action_value)) {
                return 1;
            } else {
                int int1 = Integer.valueOf(action_value);
                return int1;
            }
        } catch (Exception exception) {
            return 1;
        }
    }

    /**
     * 从记录添加返回值添加
     *
     * @param chazhaoxinjianname
     * @param fzid
     */
    private void SetReturnvalueID(String chazhaoxinjianname, String fzid) {
        if (StringUtils.isNotEmpty(chazhaoxinjianname)) {
            for (int j = 0; j < viewMap.size(); j++) {
                // Every field with this name is updated, not just the first. An empty name changes
                // nothing.
                if (chazhaoxinjianname.equals(viewMap.get(j).name)) {
                    viewMap.get(j).ReturnvalueID =fzid;
                    viewMap.get(j).haveMark =true;
                }
            }
        }
    }
    private EyeSeachDialog eyeDialog;
    /**
     * Set to true whenever a field has been filled from search data.
     */
    private boolean isclick;

    public void GetDialog(String context) {
        eyeDialog = new EyeSeachDialog(getActivity(), R.style.DialogLoadingTheme);
        eyeDialog.show();
        // This one listener handles both buttons. The right button opens SkyEyeSearchActivity and
        // passes the text under "context".
        eyeDialog.setLeftClick(new EyeSeachDialog.BackTrue() {
            @Override
            public void rightBt() {
                eyeDialog.dismiss();
                Intent intent = new Intent(getActivity(),SkyEyeSearchActivity.class);
                intent.putExtra("context",context);
                startActivity(intent);
            }

            @Override
            public void leftBt() {
                eyeDialog.dismiss();
            }
        });
    }
    public void SetEyeData(String data) {
        for (int i = 0; i < viewMap.size(); i++) {
            // findViewById returns null when the view lacks type_s_inpute, and setText would then
            // throw.
            if ("name".equals(viewMap.get(i).name)) {
                EditText text = viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                text.setText(data);
                isclick = true;
            }

        }
    }
    public void SetEyeDataAll(Map<String,String>map) {
        if (map.size()>0){
            for (Map.Entry<String, String> entry : map.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                for (int i = 0; i < viewMap.size(); i++) {
                    // Entries are matched by fieldPropertyID, but the value is stored under the
                    // field's name.
                    if (entry.getKey().equals(viewMap.get(i).fieldPropertyID)){
                        EditText text=null;
                        EditText text_s=null;
                        try {
                            text_s = viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        }catch (Exception e){
                            text_s =null;
                        }
                        TextView text_l=null;
                        try {
                            text_l = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        }catch (Exception e){
                            text_l =null;
                        }
                        TextView text_r=null;
                        try {
                            text_r = viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                        }catch (Exception e){
                            text_r =null;
                        }

                        try {
                            text = viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        }catch (Exception e){
                            text =null;
                        }
                        // Each input view that exists gets the value, and putObject runs once per
                        // view found, so the same value may be stored more than once.
                        if (text_s!=null){
                            text_s.setText(entry.getValue());
                            putObject(viewMap.get(i).name,entry.getValue(),true);
                            isclick = true;
                        }
                        if (text_l!=null){
                            text_l.setText(entry.getValue());
                            putObject(viewMap.get(i).name,entry.getValue(),true);
                            isclick = true;

                        }
                        if (text_r!=null){
                            text_r.setText(entry.getValue());
                            putObject(viewMap.get(i).name,entry.getValue(),true);
                            isclick = true;
                        }
                        if (text!=null){
                            text.setText(entry.getValue());
                            putObject(viewMap.get(i).name,entry.getValue(),true);
                            isclick = true;
                        }
                    }
                }
            }
        }


    }
    /**
     * Each dynamic sub-condition's expression is evaluated in turn, and a DongGuize is recorded
     * for each.
     */
    public void GetResult(CreateAndEditDongTai.MainCondition mainCondition,boolean isfirst) {
        List<TwoView> list = new ArrayList<>();
        //先获取二级条件
        list.addAll(getTwoLevelConditions(mainCondition.dynamicPageConditions));
        if (!ListUtils.isEmpty(mainCondition.dynamicPageConditions)) {

            for (int i = 0; i < mainCondition.dynamicPageConditions.size(); i++) {
                String Expremission = getExpremission(list, mainCondition.dynamicPageConditions.get(i).label, mainCondition.dynamicPageConditions.get(i).id);
                Map<String, Object> map = new HashMap<>();
                // A failure in convertToCode is swallowed and leaves result null. That rule's
                // isAllow then becomes false.
                Object result = null;
                try {
                    result = convertToCode(Expremission, map);
                } catch (Exception e) {

                }
                DongGuize dongGuize = new DongGuize();
                dongGuize.id = mainCondition.dynamicPageConditions.get(i).id;
                // When isfirst is false, every rule and the main condition are recorded as not
                // allowed, whatever their expressions evaluate to.
                if (isfirst) {
                    if ("".equals(result) || result == null) {
                        dongGuize.isAllow = false;
                    } else {
                        // Any non-empty result that is not a Boolean makes this cast throw a
                        // ClassCastException, which is not caught here.
                        if ((boolean) result) {
                            dongGuize.isAllow = true;
                        } else {
                            dongGuize.isAllow = false;
                        }
                    }
                } else {
                    dongGuize.isAllow = false;
                }
                dongGuize.action_requireds = mainCondition.dynamicPageConditions.get(i).action_requireds;
                dongGuize.action_showFields = mainCondition.dynamicPageConditions.get(i).action_showFields;
                dongGuize.action_showSections = mainCondition.dynamicPageConditions.get(i).action_showSections;
                dongGuize.action_readonlys = mainCondition.dynamicPageConditions.get(i).action_readonlys;

                // listGuize is only appended to here and never cleared. Calling GetResult again
                // adds further entries after the existing ones.
                listGuize.add(dongGuize);
            }
        }

        // The main condition is always added last, after its dynamic sub-conditions, even when it
        // has none.
        DongGuize dongGuize = new DongGuize();
        dongGuize.id = mainCondition.id;
        dongGuize.isAllow = isfirst;
        dongGuize.action_requireds = mainCondition.action_requireds;
        dongGuize.action_showFields = mainCondition.action_showFields;
        dongGuize.action_showSections = mainCondition.action_showSections;
        dongGuize.action_readonlys = mainCondition.action_readonlys;
        listGuize.add(dongGuize);
    }
    /**
     * 把两个时间字符串转成timestamp，并按property比较
     */
    public boolean formatTime(String fieldType, String property, String v1, String v2) {
        boolean result = false;
        // time1 starts at 0 and time2 at 1, so a fieldType other than "T", "F" or "D" compares 0
        // with 1. Then "n", "l" and "m" return true, and "e", "g" and "h" return false.
        long time1 = 0, time2 = 1;
        try {
            if ("T".equals(fieldType)) {
                //时间字段
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    // The USA form counts as having seconds only when longer than 9 characters.
                    // "09:30 AM" has 8 and is parsed without seconds; "09:30:15 AM" has 11.
                    if (v1 != null && v1.length() > 9) {
                        //有秒
                        time1 = DateUtils.stringToLong(v1, "hh:mm:ss aa");
                    } else {
                        if (TextUtils.isEmpty(v1)) {
                            time1 = 0;
                        } else {
                            time1 = DateUtils.stringToLong(v1, "hh:mm aa");
                        }
                    }
                    // v2 is always parsed in the 24-hour pattern, whatever the country code. Only
                    // v1 follows the locale-specific format.
                    time2 = DateUtils.stringToLong(v2, "HH:mm:ss");
                } else {
                    if (v1 != null && v1.length() > 5) {
                        //有秒
                        time1 = DateUtils.stringToLong(v1, "HH:mm:ss");
                    } else {
                        if (TextUtils.isEmpty(v1)) {
                            time1 = 0;
                        } else {
                            time1 = DateUtils.stringToLong(v1, "HH:mm");
                        }
                    }
                    time2 = DateUtils.stringToLong(v2, "HH:mm:ss");
                }

            } else if ("F".equals(fieldType)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (TextUtils.isEmpty(v1)) {
                        time1 = 0;
                    } else {
                        time1 = DateUtils.stringToLong(v1, "MM/dd/yyyy h:mm:ss a");
                    }
                    time2 = DateUtils.stringToLong(v2, "yyyy-MM-dd HH:mm");
                } else {
                    if (TextUtils.isEmpty(v1)) {
                        time1 = 0;
                    } else {
                        time1 = DateUtils.stringToLong(v1, "yyyy-MM-dd HH:mm");
                    }

                    time2 = DateUtils.stringToLong(v2, "yyyy-MM-dd HH:mm");
                }

            } else if ("D".equals(fieldType)) {
                //日期字段
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (TextUtils.isEmpty(v1)) {
                        time1 = 0;
                    } else {
                        time1 = DateUtils.stringToLong(v1, "MM/dd/yyyy");
                    }
                    time2 = DateUtils.stringToLong(v2, "yyyy-MM-dd");
                } else {
                    if (TextUtils.isEmpty(v1)) {
                        time1 = 0;
                    } else {
                        time1 = DateUtils.stringToLong(v1, "yyyy-MM-dd");
                    }
                    time2 = DateUtils.stringToLong(v2, "yyyy-MM-dd");
                }


            }
        } catch (ParseException e) {
            // Any ParseException returns false for every property, even "n". An unparsable value
            // therefore never counts as different.
            e.printStackTrace();
            return false;
        }
        // An empty v1 leaves time1 at 0, and that value is then compared with the parsed v2.
        // Properties are "e" (equal), "n" (not equal), "l" (<), "g" (>), "m" (<=) and "h" (>=). An
        // unknown property returns false.
        switch (property) {
            case "e":
                if (time1 - time2 == 0) {
                    return true;
                }
                break;
            case "n":
                if (time1 - time2 != 0) {
                    return true;
                }
                break;
            case "l":
                if (time1 < time2) {
                    return true;
                }
                break;
            case "g":
                if (time1 > time2) {
                    return true;
                }
                break;
            case "m":
                if (time1 <= time2) {
                    return true;
                }
                break;
            case "h":
                if (time1 >= time2) {
                    return true;
                }
                break;
            default:
                break;

        }
        return result;
    }

    public List<String> CheckList(String data) {
        List<String> list = new ArrayList<>();
        // A semicolon takes priority over a comma. "a;b,c" gives [a, "b,c"], and "a;;b" gives [a,
        // b] because empty pieces are dropped.
        if (data != null && data.contains(";")) {
            String[] array = data.split(";");
            if (array != null) {
                for (int i = 0; i < array.length; i++) {
                    String value = array[i];
                    if (!TextUtils.isEmpty(value)) {
                        list.add(value);
                    }

                }
            }
        } else if (data != null && data.contains(",")) {
            String[] array = data.split(",");
            if (array != null) {
                for (int i = 0; i < array.length; i++) {
                    String value = array[i];
                    if (!TextUtils.isEmpty(value)) {
                        list.add(value);
                    }

                }
            }
        } else {
            // Data with neither separator is added whole, so "" yields [""]. Null yields an empty
            // list.
            if (data != null) {
                list.add(data);
            }
        }

        return list;
    }

    private static boolean getDiffrent(List<String> list1, List<String> list2) {
        long st = System.nanoTime();
        if (list1.size() != list2.size()) {
            System.out.println("getDiffrent total times " + (System.nanoTime() - st));
            return false;
        } else {
            // Sizes must match, and every item of list1 must appear somewhere in list2. Counts are
            // not compared, so [a, a, b] against [a, b, b] returns true.
            for (String s : list1) {
                if (!list2.contains(s)) {
                    System.out.println("getDiffrent total times " + (System.nanoTime() - st));
                    return false;
                }
            }
            System.out.println("getDiffrent total times " + (System.nanoTime() - st));
            return true;
        }
    }
}
