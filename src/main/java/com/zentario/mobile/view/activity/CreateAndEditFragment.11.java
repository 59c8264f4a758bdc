package com.zentario.mobile.view.activity;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.bean.PushImgBean;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.ProductBean;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.model.AmapListBean;
import com.zentario.mobile.model.GuanJSelectBean;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.media.ui.bean.FileItem;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.base.BaseFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fragment for creating or editing a record. Results from pickers, the camera, file choosers and
 * map screens come back through onActivityResult, which writes each chosen value both to its
 * on-screen view and, through putObject, to the stored field values.
 */
public class CreateAndEditFragment extends BaseFragment implements IEventLife, GeocodeSearch.OnGeocodeSearchListener {

    private List<ViewValue> viewMap = new ArrayList<>();
    /**
     * 标签名称
     */
    private TextView label_name;
    /**
     * 标签个数
     */
    private TextView label_num_edit;
    private MapLocation currentLoc;
    private String imgName;
    private String objectApiName;
    private String picPath;
    String pic_name;
    private TextView mTextView;
    String jiages_id;
    private String mXgx;
    private String jingweidula;
    private String jingweiduco;
    private String kkxxdz;
    PushImgBean pushImgBean = new PushImgBean();
    List<AddImageInfo> imagelist = new ArrayList<>();
    private DynamicControl dynamicControl = new DynamicControl();
    private List<GuanJSelectBean.GuanJianItem> checklist = new ArrayList<>();
    List<ProductBean.Data> listproduct = new ArrayList<>();
    public String mLianxirenId = "";
    /**
     * 点相关
     */
    public String OBJID = "";
    public String OBJNAME = "";
    /**
     * 名称
     */
    public String mingChengObjId = "";
    public String mingChengObjName = "";
    private String sessionfieldname;
    private String prefix;
    TextView jiage_value;
    public String mMchengSmart = "";
    public String mPrefixMingCheng = "";
    public String mPrefixXiangGuan = "";
    public boolean bizhongclick = false;

    public String dangqianCurrency = "";

    /**
     * 处理其他页面返回的结果：读取返回数据，更新对应的输入控件并保存所选的值
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            File file = null;
            Uri uri = null;
            // The camera wrote its photo to this fixed folder under the name in pic_name. pic_name
            // must still hold the name used when the camera was launched.
            file = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + pic_name);
            try {
                // Inserting into MediaStore gives the photo a content Uri for the attachment item.
                // A FileNotFoundException ends this branch without adding anything.
                uri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                        file.getAbsolutePath(), null, null));

                ImageUtil.getAbsoluteImagePath(uri,
                        getActivity());

                String queryLimit = SharedPreferencesHelper.getString(getContext(),
                        "queryLimit", "200MB");
                long limitSize = Utils.reverseSize(queryLimit.toLowerCase());
                // The limit comes from preferences and defaults to "200MB". It is checked on the
                // file on disk before the attachment item is created.
                if(file.length()>limitSize){
                    ToastCompat.makeText(getContext().getString(R.string.file_limit_size,queryLimit)).show();
                    return;
                }
                // The current time in milliseconds serves as the item id, so two shots get
                // different ids unless they land in the same millisecond.
                FileItem fileItem = new FileItem("" + System.currentTimeMillis(), "jpg",
                        pic_name,
                        "" + file.length(), 0L, 0L, 0L, uri);
                List<FileItem> fileItems = new ArrayList<>();
                fileItems.add(fileItem);
                setFileRecycle(fileItems);//显示到附件栏
            } catch (FileNotFoundException e) {
                Tools.handle(e);
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            try {
                ArrayList<FileItem> temp = data.getParcelableArrayListExtra("extra_result_selection");
                data.getStringArrayListExtra("extra_result_selection_path");

                /**
                 * 过滤一下
                 */
                String queryLimit = SharedPreferencesHelper.getString(getContext(),
                        "queryLimit", "200MB");
                long limitSize = Utils.reverseSize(queryLimit.toLowerCase());
                // Walks backwards so that remove(i) never shifts an entry that has not been
                // checked yet. Each oversized file is dropped and shows its own toast.
                for(int i=temp.size()-1;i >=0;i--){
                    if(Long.parseLong(temp.get(i).size)>limitSize){
                        temp.remove(i);
                        ToastCompat.makeText(getContext().getString(R.string.file_limit_size,queryLimit)).show();
                    }
                }


                setFileRecycle(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {

            ArrayList<FileItem> fileItems = data.getParcelableArrayListExtra("extra_result_selection");
            // Some pickers return one file only through getData() and no selection list. In that
            // case a one-item list is built from the Uri.
            if (ListUtils.isEmpty(fileItems)) {
                fileItems = new ArrayList<>();
                Uri uri = data.getData();
                String filepath; //用来存储路径
                if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
                    filepath = uri.getPath();
                } else {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        filepath = ImageUtil.getPath(getActivity(), uri);
                    } else {
                        filepath = ImageUtil.getRealPathFromURI(uri, getActivity());
                    }
                }
                // When resolution fails, the decoded encoded path of the Uri is used instead, e.g.
                // "%20" becomes a space.
                if (filepath == null) {
                    filepath = uri.getEncodedPath();
                    if (filepath != null) {
                        filepath = Uri.decode(filepath);
                    }
                }
                File file = new File(filepath);
                String type = "";
                // Extension is the text after the last dot: "report.final.pdf" gives "pdf", and a
                // name with no dot gives "".
                if (file.getName().contains(".")) {
                    type = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length());
                }

                FileItem fileItem = null;
                try {
                    fileItem = new FileItem("", type, file.getName(), "" + file.length(), 0L, 0L, 0L, uri);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                fileItems.add(fileItem);


            }
            data.getStringArrayListExtra("extra_result_selection_path");

            /**
             * 过滤一下
             */
            String queryLimit = SharedPreferencesHelper.getString(getContext(),
                    "queryLimit", "200MB");
            long limitSize = Utils.reverseSize(queryLimit.toLowerCase());
            // Same backward size filter as the multi-select branch. A single file built from
            // getData() goes through it too.
            for(int i=fileItems.size()-1;i >=0;i--){
                if(Long.parseLong(fileItems.get(i).size)>limitSize){
                    fileItems.remove(i);
                    ToastCompat.makeText(getContext().getString(R.string.file_limit_size,queryLimit)).show();
                }
            }


            setFileRecycle(fileItems);

        } else if (requestCode == 1006) { //选择文件的回调

            // This branch does not check resultCode, so only a missing intent stops it. The chosen
            // file arrives as separate string extras.
            if (data == null) {
                return;
            }
            List<FileItem> fileItems = new ArrayList<>();
            String fileId = data.getStringExtra("FileId");//返回的ID
            String fileType = data.getStringExtra("FileType");//文件类型
            String fileName = data.getStringExtra("FileName");//文件名字
            String fileDatilId = data.getStringExtra("FileDatilId");
            String fileSize = data.getStringExtra("FileSize");

            FileItem fileItem = new FileItem(fileId, fileType, fileName, fileSize, 0L, 0L, 0L, null, fileDatilId);
            fileItems.add(fileItem);
            setFileRecycle(fileItems);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 11111) {


            String jsonObject = data.getStringExtra("jsonObject");
            // Position defaults to 0 when absent. The parsed JSON keys are merged into that entry
            // of listSave and overwrite existing keys.
            int position = data.getIntExtra("position", 0);
            if (jsonObject != null) {
                Map<String, Object> map = (Map<String, Object>) JSON.parse(jsonObject);
                listSave.get(position).putAll(map);
            }



        } else if (resultCode == Activity.RESULT_OK && requestCode == 10087) {
            String valuename = data.getStringExtra("valuename");

            String valueid = data.getStringExtra("valueid");
            // A "NODATA" pick is turned into the "no data" label with a fixed id, so the
            // comparison below always has an id to compare.
            if ("NODATA".equals(valueid)) {
                valuename = getString(R.string.wudata);
                valueid = "01s00000000000000001";
            }
            // Re-selecting the current price book leaves everything unchanged.
            if (valueid.equals(jiages_id)) { //相等的话 不要去执行下面了
                return;
            }
            // With products already listed the change goes through WindowsPopForJiageShouCe.
            // Otherwise the id and label are applied at once.
            if (!ListUtils.isEmpty(listproduct)) {
                WindowsPopForJiageShouCe(valueid, valuename);
            } else {
                jiages_id = valueid;
                if (jiage_value != null && valuename != null) {
                    jiage_value.setText(valuename);
                }
            }

        } else if (Activity.RESULT_OK == resultCode && requestCode == 10010) {
            // Set before the null check, so a tag result counts as a selection even when the tag
            // views are missing.
            isSelectcloudccTagList = true;
            if (label_name == null || label_num_edit == null) {
                return;
            }
            List<CreateAndEditBean.zentarioLabelModel> moduleList = (List<CreateAndEditBean.zentarioLabelModel>) data.getSerializableExtra("data");
            if (!ListUtils.isEmpty(moduleList)) {
                label_name.setVisibility(View.VISIBLE);
                //当前选中的标签集合
                zentarioTagList.clear();
                zentarioTagList.addAll(moduleList);

                // Only the first tag's colour sets the badge background. An unknown colour keeps
                // the previous background.
                if ("hong".equals(moduleList.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                } else if ("huang".equals(moduleList.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                } else if ("lv".equals(moduleList.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                } else if ("lan".equals(moduleList.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                } else if ("hui".equals(moduleList.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                }

                // Shows the first tag name and a count of the rest. Three tags give the first name
                // plus "+2 more".
                if (moduleList.size() > 1) {
                    label_name.setText(moduleList.get(0).name);
                    label_num_edit.setText("+" + (moduleList.size() - 1) + " more");

                } else {
                    label_name.setText(moduleList.get(0).name);
                    label_num_edit.setText("");
                }
            } else {
                zentarioTagList.clear();
                label_name.setVisibility(View.GONE);
                label_num_edit.setText("");
            }
            // Tag ids are joined with commas and no trailing comma: ids a, b, c give "a,b,c". An
            // empty selection stores "".
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < zentarioTagList.size(); i++) {
                if (i != zentarioTagList.size() - 1) {
                    stringBuffer.append(zentarioTagList.get(i).id + ",");
                } else {
                    stringBuffer.append(zentarioTagList.get(i).id);
                }
            }
            putObject("cloudcctag", stringBuffer.toString(), true);

        } else if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            String url = data.getStringExtra("url");
            if (mTextView != null) {
                mTextView.setText(url);
            }

            putObject(sessionfieldname, url, true);
            SetReturnvalueID(sessionfieldname, url);

        } else if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            String guanjianname = data.getStringExtra("guanjianname");
            String guanjianvalue = data.getStringExtra("guanjianvalue");
            String countryId = data.getStringExtra("countryId");
            if (mTextView == null) {
                return;
            }

            // One-shot flag. The currency is captured only for the pick started from the currency
            // field, then the flag is cleared.
            if (bizhongclick) {
                bizhongclick = false;
                dangqianCurrency = guanjianvalue;
            }


            // A null value is stored as "" so the field is cleared rather than left holding the
            // old value.
            if (guanjianvalue != null) {
                putObject(sessionfieldname, guanjianvalue.trim(), true);
                SetReturnvalueID(sessionfieldname, guanjianvalue.trim());
            } else {
                putObject(sessionfieldname, "", true);
                SetReturnvalueID(sessionfieldname, "");

            }
            // For an address part ending in "00", the last two characters are dropped to find its
            // siblings. For example "khxxdz00" gives "khxxdz", so the "…03" and "…02" rows of that
            // address are reshaped to match the chosen country.
            if (guanjianvalue != null && sessionfieldname.endsWith("00")) {
                for (int i = 0; i < viewMap.size(); i++) {
                    if ((viewMap.get(i).name.contains(sessionfieldname.substring(0, sessionfieldname.length() - 2)))
                            && (viewMap.get(i).name.endsWith("03"))) {
                        // One country id hides the "03" row. Another switches the rows to type
                        // "L", which shows ll_xuanxiang and hides ll_wenben. Every other country
                        // uses type "S", which shows ll_wenben.
                        if ("2018expcountry214key".equals(countryId)) {
                            if (viewMap.get(i).ll_item != null) {
                                viewMap.get(i).ll_item.setVisibility(View.GONE);
                            }
                        } else if ("2017D2DBB04B0A3Yzcbd".equals(countryId)) {
                            if (viewMap.get(i).ll_item != null) {
                                viewMap.get(i).ll_item.setVisibility(View.VISIBLE);
                            }
                            viewMap.get(i).type = "L";
                            if (viewMap.get(i).ll_xuanxiang != null) {
                                viewMap.get(i).ll_xuanxiang.setVisibility(View.VISIBLE);
                            }
                            if (viewMap.get(i).ll_wenben != null) {
                                viewMap.get(i).ll_wenben.setVisibility(View.GONE);
                            }

                        } else {
                            if (viewMap.get(i).ll_item != null) {
                                viewMap.get(i).ll_item.setVisibility(View.VISIBLE);
                            }
                            viewMap.get(i).type = "S";
                            if (viewMap.get(i).ll_xuanxiang != null) {
                                viewMap.get(i).ll_xuanxiang.setVisibility(View.GONE);
                            }
                            if (viewMap.get(i).ll_wenben != null) {
                                viewMap.get(i).ll_wenben.setVisibility(View.VISIBLE);
                            }

                        }
                    } else if ((viewMap.get(i).name.contains(sessionfieldname.substring(0, sessionfieldname.length() - 2)))
                            && (viewMap.get(i).name.endsWith("02"))) {
                        if ("2017D2DBB04B0A3Yzcbd".equals(countryId)) {
                            viewMap.get(i).type = "L";
                            if (viewMap.get(i).ll_xuanxiang != null) {
                                viewMap.get(i).ll_xuanxiang.setVisibility(View.VISIBLE);
                            }
                            if (viewMap.get(i).ll_wenben != null) {
                                viewMap.get(i).ll_wenben.setVisibility(View.GONE);
                            }
                        } else {
                            viewMap.get(i).type = "S";
                            if (viewMap.get(i).ll_xuanxiang != null) {
                                viewMap.get(i).ll_xuanxiang.setVisibility(View.GONE);
                            }
                            if (viewMap.get(i).ll_wenben != null) {
                                viewMap.get(i).ll_wenben.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
            }

            if (guanjianname != null) {
                mTextView.setText(guanjianname.trim());
            }
            // Only Opportunity records run jieduankeneng with the new value.
            if ("Opportunity".equals(objectApiName)) {
                jieduankeneng(guanjianvalue);
            }
            // 找出依赖当前字段的字段，并按新的控制值过滤它们已选的值
            List<String> conttainidlist = new ArrayList<>();
            List<String> fieldnamelist = new ArrayList<>();
            List<TextView> textViewList = new ArrayList<>();
            String fieldid = "";
            // Finds the row whose type_l_inpute view is the one just edited, to learn its field id
            // and the fields that depend on it.
            for (int i = 0; i < viewMap.size(); i++) {
                TextView textView = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                if (textView == mTextView) {
                    conttainidlist = dependContainid(viewMap.get(i).fieldPropertyID);
                    fieldid = viewMap.get(i).fieldPropertyID;
                }
            }

            // No dependent fields means nothing more needs updating after the value itself.
            if (conttainidlist == null || conttainidlist.size() <= 0) {
                return;
            }

            for (int i = 0; i < viewMap.size(); i++) {
                for (int j = 0; j < conttainidlist.size(); j++) {
                    if (conttainidlist.get(j).equals(viewMap.get(i).fieldPropertyID)) {
                        TextView textView = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        textViewList.add(textView);
                        fieldnamelist.add(viewMap.get(i).name);
                    }
                }
            }


            // An empty controlling value blanks every dependent field on screen before filtering.
            if (guanjianname == null || "".equals(guanjianname)) {
                for (int i = 0; i < textViewList.size(); i++) {
                    textViewList.get(i).setText("");
                }
            }


            Map<String, List<CreateAndEditBean.optionsModel>> containmap = addcontrolContainerData(conttainidlist, fieldid);
            StringBuffer vals_name = new StringBuffer();

            if (containmap.size() > 0) {
                Set<String> keys = containmap.keySet();   //控制的条件字段 id
                for (String key : keys) {        //一个key一个containmap

                    containmap.get(key).toString();
                    // Filtering runs only when the three parallel lists line up, so index i names
                    // the same field in each.
                    if (fieldnamelist.size() == textViewList.size() && textViewList.size() == conttainidlist.size()) {

                        for (int i = 0; i < textViewList.size(); i++) {
                            if (textViewList.get(i) != null) {
                                if (textViewList.get(i).getText().toString() != null && !"".equals(textViewList.get(i).getText().toString())) {
                                    // A dependent field keeps only those ";"-separated labels that
                                    // are still allowed under the new control value. "A;B;C" with
                                    // A and C allowed becomes "A;C".
                                    String[] body_vals_labels = textViewList.get(i).getText().toString().split(";");//一个body vals
                                    if (key != null) {
                                        if (key.equals(conttainidlist.get(i))) {

                                            for (int m = 0; m < body_vals_labels.length; m++) {
                                                String ss = body_vals_labels[m];//选择值
                                                for (int n = 0; n < containmap.get(key).size(); n++) {
                                                    if (ss.equals(containmap.get(key).get(n).deflangval)) {
                                                        if (vals_name.length() == 0) {
                                                            vals_name.append(ss);
                                                        } else {
                                                            vals_name.append(";" + ss);
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }

                                if (textViewList.get(i) != null) {
                                    textViewList.get(i).setText(vals_name.toString());
                                    putObject(fieldnamelist.get(i), vals_name.toString(), true);
                                }


                            }
                        }
                    }
                }

            } else {
                // No allowed options at all clears every dependent field, both on screen and in
                // the stored values.
                if (textViewList.size() == fieldnamelist.size()) {
                    for (int i = 0; i < textViewList.size(); i++) {
                        textViewList.get(i).setText("");
                        putObject(fieldnamelist.get(i), "", true);
                    }
                }


            }


        } else if (resultCode == Activity.RESULT_OK && requestCode == 10009) {
            String guanjianname = data.getStringExtra("guanjianname");
            if (mTextView != null) {
                mTextView.setText(guanjianname);
                putObject(sessionfieldname, guanjianname, true);
                SetReturnvalueID(sessionfieldname, guanjianname);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10008) {
            List<CreateAndEditBean.optionsModel> guanjianname = new ArrayList();
            try {
                guanjianname = (List<CreateAndEditBean.optionsModel>) data.getSerializableExtra("guanjianname");
            } catch (Exception e) {
            }

            if (guanjianname == null || guanjianname.size() <= 0) {
                mTextView.setText("");
                return;
            }
            if (mTextView == null) {
                return;
            } else {
                String name1 = "";
                String mId = "";
                for (int i = 0; i < guanjianname.size(); i++) {
                    // Dependent pickers send deflangval and val, joined with ";" and without a
                    // trailing separator: "x;y". Other pickers send label and value.
                    if (isyilai) {
                        if (i == (guanjianname.size() - 1)) {
                            name1 = name1 + guanjianname.get(i).deflangval;
                            mId = mId + guanjianname.get(i).val;
                        } else {
                            name1 = name1 + guanjianname.get(i).deflangval + ";";
                            mId = mId + guanjianname.get(i).val + ";";
                        }

                    } else {
                        if (i == guanjianname.size()) {
                            name1 = name1 + guanjianname.get(i).label;
                            mId = mId + guanjianname.get(i).value;
                        } else {
                            name1 = name1 + guanjianname.get(i).label + ";";
                            mId = mId + guanjianname.get(i).value + ";";
                        }

                    }

                }
                mTextView.setText(name1);
                putObject(sessionfieldname, mId, true);
                SetReturnvalueID(sessionfieldname, mId);
            }


        } else if (resultCode == Activity.RESULT_OK && requestCode == 70) { //相机回调
            if (data == null) {
                return;
            }
            List<ImageFolderBean> mImageFolderBeans = new ArrayList<>();
            String imagePath = data.getStringExtra("photo_path");
            if (!TextUtils.isEmpty(imagePath)) {
                ImageFolderBean imageFolderBean = new ImageFolderBean();
                imageFolderBean.path = imagePath;
                imageFolderBean.imageType = "jpg";
                imageFolderBean.imageForPhoto = true;
                imageFolderBean.fieldname = pushImgBean.name;
                mImageFolderBeans.add(imageFolderBean);
            } else {
                mImageFolderBeans = (List<ImageFolderBean>) data.getSerializableExtra("list");
            }
            // No photo path and no list means there is nothing to upload.
            if (mImageFolderBeans == null) {
                return;
            }
            // Each image is tagged with the current image field's name so the upload lands on that
            // field.
            for (int i = 0; i < mImageFolderBeans.size(); i++) {
                mImageFolderBeans.get(i).fieldname = pushImgBean.name;
            }
            final List<ImageFolderBean> finalMImageFolderBeans = mImageFolderBeans;
            // setphotos runs on a background thread, off the UI thread.
            new Thread() {
                @Override
                public void run() {
                    setphotos(finalMImageFolderBeans);
                }
            }.start();

        } else if (resultCode == Activity.RESULT_OK && requestCode == 10003) {
            if (mTextView == null) {
                return;
            }

            if (data != null) {
                // Marks this field as filled by a lookup.
                ischazhaoMap.put(sessionfieldname, true);
                int rebundle = data.getIntExtra("CLEAR", 0);
                // CLEAR == 1 means the user cleared the lookup. The value, its id and the
                // dependent lookup values are all wiped.
                if (rebundle == 1) {
                    putObject(sessionfieldname, "", true);
                    SetReturnvalueID(sessionfieldname, "");
                    mTextView.setText("");
                    cleanchazhaodaizhi("", sessionfieldname);
                    return;
                }
                putObject(sessionfieldname, data.getStringExtra("ID"), true);
                SetReturnvalueID(sessionfieldname, data.getStringExtra("ID"));
                if (!TextUtils.isEmpty(data.getStringExtra("Name"))) {
                    mTextView.setText(""+ data.getStringExtra("Name"));
                } else {
                    // A blank name still shows two spaces, so the field does not look empty when
                    // an ID was chosen.
                    mTextView.setText("  ");
                }
                chazhaodaizhi(data.getStringExtra("ID"), sessionfieldname);//查找带值
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 10004) {
            if (mTextView == null) {
                return;
            }
            if (data != null) {
                checklist = (List<GuanJSelectBean.GuanJianItem>) data.getSerializableExtra("list");
                String name1 = "";
                String mId = "";

                if (checklist != null) {

                    for (int j = 0; j < checklist.size(); j++) {
                        // Entries without an id are skipped. Each kept entry adds "name;" and
                        // "id;", so ids a and b store "a;b;" with a trailing separator.
                        if (!TextUtils.isEmpty(checklist.get(j).id)) {
                            name1 = name1 + checklist.get(j).name + ";";
                            mId = mId + checklist.get(j).id + ";";
                        }
                    }

                }
                SetReturnvalueID(sessionfieldname, mId);
                // The ids and names are also kept per field in searchMapone and searchMapName.
                searchMapone.put(sessionfieldname, mId);
                searchMapName.put(sessionfieldname, name1);

                putObject(sessionfieldname, mId, true);
                if (!"null".equals(name1)) {
                    mTextView.setText(name1);
                }


            }


        } else if (resultCode == Activity.RESULT_OK && requestCode == 10005) {
            // A new list each time, so only the latest photo is sent with imgName.
            imagelist = new ArrayList<>();
            picPath = data.getStringExtra("photo_path");
            AddImageInfo addImageInfo = new AddImageInfo();
            addImageInfo.setImagePath(picPath);
            imagelist.add(addImageInfo);
            dynamicControl.sendPhotoGuanJ(imagelist, imgName);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10006) {
            if (data != null) {
                data.getStringExtra("countryId");
                putObject(sessionfieldname, data.getStringExtra("countryName"), true);
                mTextView.setText(data.getStringExtra("countryName"));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10007) {

            if (mTextView == null) {
                return;
            }
            if (data != null) {
                putObject(sessionfieldname, data.getStringExtra("ID"), true);
                if (!"null".equals(data.getStringExtra("Name"))) {
                    mTextView.setText(""+ data.getStringExtra("Name"));
                }
                putObject(sessionfieldname, data.getStringExtra("ID"), true);
                SetReturnvalueID(sessionfieldname, data.getStringExtra("ID"));

            }

        } else if (resultCode == 11 && requestCode == 100) {
            mingChengObjId = data.getStringExtra("objid");
            mingChengObjName = data.getStringExtra("mName");//名称显示
            mTextView.setText(mingChengObjName);
            mLianxirenId = data.getStringExtra("mId");
            mMchengSmart = data.getStringExtra("mMchengSmart");//两种类型一种是名称,一种是相关项
            // mMchengSmart decides which prefix the returned value is stored in: "mingcheng" fills
            // mPrefixMingCheng, "xiangguanxiang" fills mPrefixXiangGuan.
            if ("mingcheng".equals(mMchengSmart)) {
                mPrefixMingCheng = data.getStringExtra("prefix");
            } else if ("xiangguanxiang".equals(mMchengSmart)) {
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }
            jingweidula = data.getStringExtra("jingweidula");
            jingweiduco = data.getStringExtra("jingweiduco");
            kkxxdz = data.getStringExtra("kkxxdz");
            // The returned coordinates and address are stored first so that addressToLoca can use
            // them.
            addressToLoca();

            if ("".equals(mingChengObjName)) {
                return;
            }

        } else if (resultCode == 11 && requestCode == 10) {
            if (data == null) {//这部分是相关项的
                return;
            }
            OBJID = data.getStringExtra("objid");
            OBJNAME = data.getStringExtra("mName");

            // An empty name stops here, before the text view and prefixes are touched.
            if ("".equals(OBJNAME)) {
                return;
            }
            mXgx = data.getStringExtra("mId");

            mTextView.setText(OBJNAME);
            mMchengSmart = data.getStringExtra("mMchengSmart");//两种类型一种是名称,一种是相关项
            if ("mingcheng".equals(mMchengSmart)) {
                mPrefixMingCheng = data.getStringExtra("prefix");
            } else if ("xiangguanxiang".equals(mMchengSmart)) {
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }

            OBJID = data.getStringExtra("objid");
            OBJNAME = data.getStringExtra("mName");//名称显示
            jingweidula = data.getStringExtra("jingweidula");
            jingweiduco = data.getStringExtra("jingweiduco");
            kkxxdz = data.getStringExtra("kkxxdz");
            addressToLoca();

        }  else if (resultCode == Activity.RESULT_OK && requestCode == 5212) { //选择地址的时候触发的回调
            try {
                AmapListBean amapListBean = (AmapListBean) data.getSerializableExtra("amapbean");
                String apinames = data.getStringExtra("apiname");
                String países = data.getStringExtra("country");


                if (amapListBean != null) {
                    // Address parts are written to views whose api names are the base name plus a
                    // suffix: "00" country, "01" sheng, "02" shi, "03" qu, "04" jiedao and "05"
                    // youbian.
                    if (getViewForApiName(apinames + "00") != null && países != null) {
                        getViewForApiName(apinames + "00").setText(países);
                    }
                    if (getViewForApiName(apinames + "01") != null && amapListBean.sheng != null) {
                        getViewForApiName(apinames + "01").setText(amapListBean.sheng);
                    }
                    if (getViewForApiName(apinames + "02") != null && amapListBean.shi != null) {
                        getViewForApiName(apinames + "02").setText(amapListBean.shi);
                    }
                    if (getViewForApiName(apinames + "03") != null && amapListBean.qu != null) {
                        getViewForApiName(apinames + "03").setText(amapListBean.qu);
                    }
                    if (getViewForApiName(apinames + "05") != null && amapListBean.youbian != null) {
                        getViewForApiName(apinames + "05").setText(amapListBean.youbian);
                    }

                    if (getViewForApiName(apinames + "04") != null && amapListBean.jiedao != null) {
                        getViewForApiName(apinames + "04").setText(amapListBean.jiedao);
                    }

                    // The "001" view shows the whole address in one line. JP and CN_TW start with
                    // the country and postcode, USA starts with the street and ends with the
                    // country, and every other code starts with the country and ends with the
                    // postcode.
                    if (getViewForApiName(apinames + "001") != null) {
                        String addressText = "";
                        if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                            addressText = países + amapListBean.youbian + amapListBean.sheng
                                    + amapListBean.shi + amapListBean.jiedao ;
                        }else if("USA".equals(RunTimeManager.getInstance().getCountryCode())){
                            addressText = amapListBean.jiedao + amapListBean.shi + amapListBean.sheng + amapListBean.youbian
                                    + países;
                        }else {
                            addressText = países + amapListBean.sheng + amapListBean.shi
                                    + amapListBean.jiedao + amapListBean.youbian ;
                        }
                        // Joining a null part writes the text "null". That text is removed, so a
                        // null sheng in "Xnull…" leaves "X…".
                        if (addressText != null && addressText.contains("null")) {
                            addressText = addressText.replace("null", "");
                        }
                        getViewForApiName(apinames + "001").setText(addressText);
                    }
                    SetReturnvalueID(apinames + "00", países);
                    putObject(apinames + "00", países, true);
                    putObject(apinames + "01", amapListBean.sheng, true);
                    putObject(apinames + "02", amapListBean.shi, true);
                    putObject(apinames + "03", amapListBean.qu, true);
                    putObject(apinames + "04", amapListBean.jiedao, true);
                    putObject(apinames + "05", amapListBean.youbian, true);


                    SetReturnvalueID(apinames + "01", amapListBean.sheng);
                    SetReturnvalueID(apinames + "02", amapListBean.shi);
                    SetReturnvalueID(apinames + "03", amapListBean.qu);
                    SetReturnvalueID(apinames + "04", amapListBean.jiedao);
                    SetReturnvalueID(apinames + "05", amapListBean.youbian);
                    // For generation-flag apps, prefixes 001 to 004 and the field "khxxdz", the
                    // picked coordinates also fill the shared jingweiduco and jingweidula fields.
                    if (CApplication.isgenerationFlag && ("001".equals(prefix) || "002".equals(prefix) || "003".equals(prefix) || "004".equals(prefix)) && "khxxdz".equals(apinames)) {
                        if (getViewForApiName("jingweiduco") != null) {
                            getViewForApiName("jingweiduco").setText(amapListBean.jingdu + "");
                        }
                        if (getViewForApiName("jingweidula") != null) {
                            getViewForApiName("jingweidula").setText(amapListBean.weidu + "");
                        }

                        putObject("jingweiduco", amapListBean.jingdu + "", true);
                        putObject("jingweidula", amapListBean.weidu + "", true);

                        if (getViewForApiName("jingweiduco") != null) {
                            getViewForApiName("jingweiduco").setText(amapListBean.jingdu + "");
                        }
                        if (getViewForApiName("jingweidula") != null) {
                            getViewForApiName("jingweidula").setText(amapListBean.weidu + "");
                        }
                    }
                    // Every picked address also stores its coordinates under the base name plus
                    // "longitude" and "latitude".
                    putObject(apinames + "longitude", amapListBean.jingdu + "", true);
                    putObject(apinames + "latitude", amapListBean.weidu + "", true);

                }
            } catch (Exception e) {

            }
        } else if (requestCode == TO_LOCATION && resultCode == -1) {
            currentLoc = (MapLocation) data.getSerializableExtra("Location");
            if (currentLoc != null) {

                position_layout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(currentLoc.getAddress())) {
                    position_text.setText(currentLoc.getAddress());
                }
                if (getViewForApiName("altitude") != null) {
                    // An altitude given as "4.9E-324" is neither displayed nor stored.
                    if (!TextUtils.isEmpty(currentLoc.getHaiba()) && !"4.9E-324".equals(currentLoc.getHaiba())) {
                        getViewForApiName("altitude").setText(currentLoc.getHaiba());
                    }
                }
                if (getViewForApiName("position") != null) {
                    if (!TextUtils.isEmpty(currentLoc.getAddress())) {
                        getViewForApiName("position").setText(currentLoc.getAddress());
                    }
                }
                if (getViewForApiName("jingweidula") != null) {
                    getViewForApiName("jingweidula").setText("" + currentLoc.getLongitude());
                }
                if (getViewForApiName("jingweiduco") != null) {
                    getViewForApiName("jingweiduco").setText("" + currentLoc.getLatitude());
                }
                if (!"4.9E-324".equals(currentLoc.getHaiba())) {
                    putObject("altitude", currentLoc.getHaiba(), true);
                }
                putObject("position", currentLoc.getAddress(), true);
                putObject("jingweidula", "" + currentLoc.getLongitude(), true);
                putObject("jingweiduco", "" + currentLoc.getLatitude(), true);
                addressToLoca();
            }
        }


    }




    /**
     * 位置信息布局
     */
    private LinearLayout position_layout;

    /**
     * 经纬度位置信息
     */
    private TextView position_text;

    /**
     * Tags currently chosen. It is replaced as a whole on each tag result and joined into the
     * "cloudcctag" value.
     */
    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();
    /**
     * 当前标签是否存在是否选中
     */
    boolean isSelectcloudccTagList = false;

    /**
     * Chooses which fields of a multi-select result are read: deflangval and val when true, label
     * and value when false.
     */
    public boolean isyilai = false;

    /**
     * Request code for the location screen, handled at the end of onActivityResult.
     */
    private int TO_LOCATION = 10110;//定位
    /**
     * Entries are addressed by the "position" extra of request 11111, so that index must exist in
     * this list.
     */
    List<HashMap<String,Object>> listSave = new ArrayList<>();

    private Map<String, String> searchMapone = new HashMap<>();
    private Map<String, String> searchMapName = new HashMap<>();
    /**
     * 检查查找带值的对象
     */
    public Map<String, Boolean> ischazhaoMap = new HashMap<>();
}
