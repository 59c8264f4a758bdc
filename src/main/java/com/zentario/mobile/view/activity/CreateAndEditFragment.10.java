package com.zentario.mobile.view.activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.RecycleInputFileAdapter;
import com.zentario.mobile.bean.PushImgBean;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.im_huanxin.model.EaseCompat;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.media.ui.bean.FileItem;
import com.zentario.mobile.view.base.BaseFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * 创建到详情的过程
 */
public class CreateAndEditFragment extends BaseFragment implements IEventLife,GeocodeSearch.OnGeocodeSearchListener{
    private String recordID;//带入的ID
    TextView jiage_value;
    String jiages_id;
    private BackTrueDialog callDialog;
    private boolean iserror=false;

    /**
     * 存放控件的view集合
     */
    private List<ViewValue> viewMap = new ArrayList<>();
    private String chazhaoxinjianname;
    /**
     * 存储提交记录的对象
     */
    private JSONObject object = new JSONObject();

    /**
     * 向提交记录的对象中写入值（仅在 isPut 为 true 时）
     *
     * @param key
     * @param value
     * @param isPut
     */
    private void putObject(String key, String value, boolean isPut) {
        if (isPut) {
            // Any exception from the put is swallowed, so a failed write silently leaves the
            // object unchanged.
            try {
                // The "sessionfieldname" value is also kept in chazhaoxinjianname, so a later put
                // under that key replaces both.
                if ("sessionfieldname".equals(key)) {
                    chazhaoxinjianname = value;
                }
                object.put(key, value);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 从提交记录的对象中取值
     *
     * @param key
     * @return
     */
    private String selectIdFromObject(String key) {
        String value = "";
        try {
            // optString gives "" for a missing key, so callers get "" for an absent key rather
            // than null.
            value = object.optString(key);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 从提交记录的对象中删除值
     *
     * @param key
     */
    private void deleteObject(String key) {
        try {
            object.remove(key);
        } catch (Exception e) {
        }
    }

    private String getfieldValueId(String fieldpropertied) {
        String fieldvalueid = null;
        // There is no break, so if several entries share the property ID, the last one wins; the
        // result is null when none match.
        for (int i = 0; i < viewMap.size(); i++) {
            if (fieldpropertied.equals(viewMap.get(i).fieldPropertyID)) {
                if ("L".equals(viewMap.get(i).type)) {
                    fieldvalueid = viewMap.get(i).ReturnvalueID;
                } else {
                    fieldvalueid = viewMap.get(i).fieldValueId;
                }
            }
        }
        return fieldvalueid;
    }





    /**
     * 查找 选择字段 用
     * @param fieldpropertied
     * @return
     */
    private String iscontral(String fieldpropertied) {
        String value=null;
        // There is no break, so the last matching entry decides the value; the result stays null
        // when nothing matches.
        for (int i = 0; i < viewMap.size(); i++) {
            if (fieldpropertied.equals(viewMap.get(i).fieldPropertyID)) {
                // Type checks come before the readonly check, so a readonly L, Y, M or MR field
                // still takes its type branch.
                if ("L".equals(viewMap.get(i).type)) {//查找
                    if (viewMap.get(i).ReturnvalueID!=null&&!"".equals(viewMap.get(i).ReturnvalueID)){
                        value=viewMap.get(i).ReturnvalueID;
                    }else{
                        // An empty lookup ID falls back to the displayed fieldValue, not
                        // fieldValueId.
                        value=viewMap.get(i).fieldValue;
                    }
                } else if ("Y".equals(viewMap.get(i).type)||"M".equals(viewMap.get(i).type)||"MR".equals(viewMap.get(i).type)) {//选择字段
                    if (!TextUtils.isEmpty(viewMap.get(i).ReturnvalueID)){
                        value=viewMap.get(i).ReturnvalueID;
                    }else {
                        value = viewMap.get(i).fieldValueId;
                    }
                } else if ("1".equals(viewMap.get(i).readonly)){
                    if ("recordtype".equals(viewMap.get(i).name)) {
                        value=viewMap.get(i).fieldValueId;
                    }else{
                        value=viewMap.get(i).ReturnvalueID;
                    }

                }else {
                    // The lookup-style input is tried first, then the plain edit text; if neither
                    // view exists, value keeps whatever it held before.
                    TextView viewText = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);

                    if (viewText == null) {
                        EditText editText = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        if (editText != null) {
                            value=editText.getText().toString();
                        }
                    } else {
                        value= viewText.getText().toString();
                    }

                }
            }

        }
        return value;
    }



    PushImgBean pushFileBean=new PushImgBean();
    private Map<String, List<FileItem>> mAddFileArrayMap = new HashMap<>();


    public void setFileRecycle(List<FileItem> data) {
    // Files chosen for the same field name are appended; on the first call the map keeps the
    // passed list itself.
    if (mAddFileArrayMap.get(pushFileBean.name)!=null){
        mAddFileArrayMap.get(pushFileBean.name).addAll(data);
    } else {
        mAddFileArrayMap.put(pushFileBean.name, data);
    }
    // A new adapter is built on every call over the field's accumulated list.
    final RecycleInputFileAdapter adapter = new RecycleInputFileAdapter(getActivity(), mAddFileArrayMap.get(pushFileBean.name));
    adapter.setOnItemDeleteClickListener(new RecycleInputFileAdapter.OnItemDeleteClickListener() {
        @Override
        public void onItemDeleteClicked(View view, int position) {

            if (mAddFileArrayMap.get(pushFileBean.name) != null) {
                // Deleting edits the shared list, so the entry is also gone from the files later
                // kept for this field.
                mAddFileArrayMap.get(pushFileBean.name).remove(position);
            }
        }
    });

    adapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {
        @Override
        public void onItemClicked(View view, int position) {
            if (mAddFileArrayMap.get(pushFileBean.name) != null) {
                // A non-empty extra marks a file that already has a content ID, so it is previewed
                // by ID; otherwise it is treated as a local uri.
                if (!TextUtils.isEmpty(mAddFileArrayMap.get(pushFileBean.name).get(position).extra)){
                    Intent it = new Intent(mContext, FliePreviewActivity.class);
                    it.putExtra("ID", mAddFileArrayMap.get(pushFileBean.name).get(position).id);
                    it.putExtra("TYPE",mAddFileArrayMap.get(pushFileBean.name).get(position).mimeType);
                    it.putExtra("fileContentId",mAddFileArrayMap.get(pushFileBean.name).get(position).extra);
                    // The flag is sent as the string "true" or "false", with true meaning no
                    // record ID yet.
                    boolean isCreat=TextUtils.isEmpty(recordID);
                    it.putExtra("iscreat",""+isCreat);
                    it.putExtra("type",2);
                    startActivity(it);
                }else {
                    if (isPicType(mAddFileArrayMap.get(pushFileBean.name).get(position).mimeType)){
                        Intent it=new Intent(mContext, FliePreviewActivity.class);
                        it.putExtra("TYPE",mAddFileArrayMap.get(pushFileBean.name).get(position).mimeType);
                        it.putExtra("URL",mAddFileArrayMap.get(pushFileBean.name).get(position).uri);
                        it.putExtra("fileContentId",mAddFileArrayMap.get(pushFileBean.name).get(position).extra);
                        it.putExtra("iscreat",""+TextUtils.isEmpty(recordID));
                        if (mAddFileArrayMap.get(pushFileBean.name).get(position).uri!=null){
                            String  selectedImage=null;
                            // On SDK versions above 19 getPath is used; older versions resolve the
                            // path through getRealPathFromURI.
                            if (Build.VERSION.SDK_INT > 19) {
                                selectedImage = ImageUtil.getPath(getActivity(), mAddFileArrayMap.get(pushFileBean.name).get(position).uri);
                            } else {
                                selectedImage = ImageUtil.getRealPathFromURI(mAddFileArrayMap.get(pushFileBean.name).get(position).uri, getActivity());
                            }
                            // If no path resolves, the uri's own path is used, percent-decoded,
                            // for example "%20" becoming a space.
                            if (selectedImage==null){
                                selectedImage =mAddFileArrayMap.get(pushFileBean.name).get(position).uri.getEncodedPath();
                                if (selectedImage != null) {
                                    selectedImage = Uri.decode(selectedImage);
                                }
                            }
                            // This replaces the URL extra set above with the resolved path.
                            it.putExtra("URL",selectedImage);
                        }
                        startActivity(it);
                    }else {
                        // Files that are not images are handed to EaseCompat.openFile instead of
                        // the preview screen.
                        EaseCompat.openFile(mAddFileArrayMap.get(pushFileBean.name).get(position).uri,getActivity());
                    }

                }

            }
        }
    });
        // Without a recycler view, the list is still updated but nothing is shown.
        if (pushFileBean.recyclerView != null) {
        pushFileBean.recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pushFileBean.recyclerView.setLayoutManager(layoutManager);
    }

}

    public void WindowsPopForJiageShouCe(final String jiage_id, final String jiage_name) {
        callDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme);
        callDialog.show();
        callDialog.setTextTitle(getString(R.string.jgsctishi));
        callDialog.SetTureText(getString(R.string.queding));
                callDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                    @Override
                    public void rightBt() {
                        // The chosen ID is stored before the price lookup runs; the label changes
                        // only when both the view and the name are non-null.
                        iserror = false;
                        jiages_id = jiage_id;
                        if (jiage_value != null) {
                            if (jiage_name != null) {
                                jiage_value.setText(jiage_name);
                            }
                        }
                        getpricefromJiageShouce(jiage_id);
                        callDialog.dismiss();
                    }

                    @Override
                    public void leftBt() {
                        callDialog.dismiss();
                    }
                });

    }



}
