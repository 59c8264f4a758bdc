package com.zentario.mobile.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.http.ResultCallback;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeauinfoDetailActivity extends BaseFragment implements IEventLife, HeaderScrollHelper.ScrollableContainer{
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();
    private void checkPermission(String id, String type, final ResultCallback<Boolean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        String param = JsonUtil.toJson(map);
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), param);
        Call<JsonObject<Object>> call = CCData.INSTANCE.getUpLoadFileService().attachmentPermissions(body);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (callback != null) {
                    if (response.body() != null) {
                        if (!response.body().isSuccess() || !"true".equals(String.valueOf(response.body().getData()))) {
                            showCenterToast(response.body().getReturnInfo());
                        } else {
                            callback.onResult(true);
                        }
                    } else {
                        callback.onResult(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable throwable) {
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
    }

    private void downLoadFile(String referenceId, String name, String filepath, String size) {
        Intent downLoadFileIntent = new Intent(getContext(),
                FileDownLoadActivity.class);
        downLoadFileIntent.putExtra("title", name);
        downLoadFileIntent.putExtra("id", referenceId);
        downLoadFileIntent.putExtra("fileSuffix", filepath);
        downLoadFileIntent.putExtra("size", size);
        downLoadFileIntent.putExtra("isfujian", false);
        startActivity(downLoadFileIntent);
    }
    public void setLongClick(final TextView tv) {
        tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) mContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tv.getText());
                Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }
    public void getBackPhoneData() {
        List<BeauInfoEntity.TallPhone> data = new ArrayList<>();
        for (int i = 0; i < viewMap.size(); i++) {
            if ("H".equals( viewMap.get(i).type)) {
                if (! TextUtils.isEmpty( viewMap.get(i).value)) {
                    data.add(new BeauInfoEntity.TallPhone( viewMap.get(i).value, viewMap.get(i).labelName));
                }
            }
        }
        BeauInfoShareSet.getInstance().GetBackData(data);
    }
    public String getCoundCodeAddress(String sheng, String shi, String quxian,
                                                                String jiedao, String postcode) {
        String country = "";
        if (!TextUtils.isEmpty(RunTimeManager.getInstance()
                .getCountryCode())
                && !"CN".equals(RunTimeManager.getInstance()
                .getCountryCode())) {
            if ("USA"
                    .equals(RunTimeManager.getInstance().getCountryCode())) {
                country = jiedao + ", " + shi + ", " + sheng + " "
                        + postcode + ", " + quxian;
            }
            else if ("JP"
                    .equals(RunTimeManager.getInstance().getCountryCode())
                    || "CN_TW".equals(RunTimeManager.getInstance()
                    .getCountryCode())) {
                country = quxian + " " + postcode + " " + sheng
                        + " " + shi + " " + jiedao;
            }
            else {
                country = quxian + " " + sheng + " " + shi + " " + jiedao
                        + " " + postcode;
            }
        } else {
            country = quxian + " " + sheng + " " + shi + " " + jiedao
                    + " " + postcode;
        }
        return country;
    }
    public List<String> CheckList(String selectValue){
        List<String>values=new ArrayList<>();
        if(selectValue!=null&&selectValue.contains(";")){
            String[] value = selectValue.split(";");
            if(value!=null){
                for(String data:value){
                    if(!TextUtils.isEmpty(data)){
                        values.add(data);
                    }
                }
            }
        }
        else if(selectValue!=null&&selectValue.contains(",")){
            String[] value2 = selectValue.split(",");
            if(value2!=null){
                for(String data:value2){
                    if(!TextUtils.isEmpty(data)){
                        values.add(data);
                    }
                }
            }
        }
        else if(selectValue!=null){
            values.add(selectValue);
        }
        return values;
    }
    public String deleteFuhao(String selectValue){
        String selectValue1="";
        if(selectValue!=null&&selectValue.contains("%")){
            selectValue1=selectValue.replace("%","");
        }
        else if(selectValue!=null){
            selectValue1=selectValue;
        }
        if(selectValue1!=null&&selectValue1.contains(",")){
            selectValue1=selectValue1.replace(",","");
        }
        return selectValue1;
    }
    /**
     * 两个集合是否相等
     *
     * @param oldList
     * @param newList
     * @return
     */
    private static boolean getDiffrent(List<String> oldList, List<String> newList) {
        long startTime = System.nanoTime();
        boolean flag = true;
        if (oldList.size() != newList.size()) {
            flag = false;
        } else {
            for (String str : oldList) {
                if (!newList.contains(str)) {
                    flag = false;
                    break;
                }
            }
        }
        System.out.println("getDiffrent total times " +(System.nanoTime() - startTime));
        return flag;
    }
}
