package com.zentario.mobile.view.activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.GridViewInputImgAdapter;
import com.zentario.mobile.asr.AsrRecognizerService;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ForbidEmojiEditText;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.jexl2.Expression;
import org.apache.commons.jexl2.JexlContext;
import org.apache.commons.jexl2.JexlEngine;
import org.apache.commons.jexl2.MapContext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateAndEditFragment extends BaseFragment implements IEventLife, GeocodeSearch.OnGeocodeSearchListener {

    private List<ViewValue> viewMap = new ArrayList<>();
    private List<CreateAndEditDongTai> DongTaiList;
     
    private String jingweidula;
    private String jingweiduco;
    private String kkxxdz;
    private MapLocation currentLoc;
    private double distancedou;
    private String distance;

    /**
     * Evaluates a JEXL expression with every datasource entry bound as a variable of the same
     * name. A null result comes back as "", so callers never receive null. With an empty map, no
     * variables are bound.
     */
    public static Object convertToCode(String varExpression, Map<String, Object> datasource) {
        Object code;
        JexlEngine jexl = new JexlEngine();
        Expression e = jexl.createExpression(varExpression);
        JexlContext jc = new MapContext();
        Iterator iterator = datasource.keySet().iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            jc.set(key, datasource.get(key));
        }

        if (e.evaluate(jc) == null) {
            code = "";
        } else {
            code = e.evaluate(jc);
        }
        return code;
    }
 
    /**
     * Returns the current text of the field with the given name, taking the first match in
     * viewMap. Editable fields (readonly "0") are read from the widget their type uses. Any other
     * readonly value, null included, reads the read-only label. No match, a null name or a missing
     * widget all give "".
     */
    public String getViewForName(String name) {
        for (int i = 0; i < viewMap.size(); i++) {
            if (name == null) {
                return "";
            }
            if (name.equals(viewMap.get(i).name)) {
                if ("0".equals(viewMap.get(i).readonly)) {
                    if ("cloudcctag".equals(viewMap.get(i).type)
                            || "L".equals(viewMap.get(i).type)
                            || "ct".equals(viewMap.get(i).type)
                            || "D".equals(viewMap.get(i).type)
                            || "F".equals(viewMap.get(i).type)
                            || "Q".equals(viewMap.get(i).type)
                            || "Y".equals(viewMap.get(i).type)
                            || "M".equals(viewMap.get(i).type)
                            || "MR".equals(viewMap.get(i).type)) {
                        TextView type_l_inpute = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (type_l_inpute != null) {
                            return type_l_inpute.getText().toString();
                        } else {
                            return "";
                        }
                    } else if ("X".equals(viewMap.get(i).type)
                            || "J".equals(viewMap.get(i).type)) {
                        EditText editText = viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        if (editText != null) {
                            return editText.getText().toString();
                        } else {
                            return "";
                        }
                    } else if ("B".equals(viewMap.get(i).type)) {
                        // Checkbox fields yield "true" or "false", and an absent checkbox counts
                        // as unchecked.
                        CheckBox checkBox_cae = viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                        if (checkBox_cae != null && checkBox_cae.isChecked()) {
                            return "true";
                        } else {
                            return "false";
                        }
                    } else {
                        // Every other editable type is read from the type_s_inpute box.
                        EditText etEmoji = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        if (etEmoji != null) {
                            return etEmoji.getText().toString();
                        } else {
                            return "";
                        }
                    }
                } else {
                    TextView readonly_lable = viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    if (readonly_lable != null) {
                        return readonly_lable.getText().toString();
                    } else {
                        return "";
                    }
                }

            }

        }
        return "";
    }

    /**
     * Same lookup and type dispatch as getViewForName, but returns the widget itself so callers
     * can write to it. Gives null for no match, a null name or a missing widget.
     */
    public TextView getViewForApiName(String name) {
        for (int i = 0; i < viewMap.size(); i++) {
            if (name == null) {
                return null;
            }
            if (name.equals(viewMap.get(i).name)) {
                if ("0".equals(viewMap.get(i).readonly)) {
                    if ("cloudcctag".equals(viewMap.get(i).type)
                            || "L".equals(viewMap.get(i).type)
                            || "ct".equals(viewMap.get(i).type)
                            || "D".equals(viewMap.get(i).type)
                            || "F".equals(viewMap.get(i).type)
                            || "Q".equals(viewMap.get(i).type)
                            || "Y".equals(viewMap.get(i).type)
                            || "M".equals(viewMap.get(i).type)
                            || "MR".equals(viewMap.get(i).type)) {
                        TextView type_l_inpute = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (type_l_inpute != null) {
                            return type_l_inpute;
                        } else {
                            return null;
                        }
                    } else if ("X".equals(viewMap.get(i).type)
                            || "J".equals(viewMap.get(i).type)) {
                        EditText editText = viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        if (editText != null) {
                            return editText;
                        } else {
                            return null;
                        }
                    } else if ("B".equals(viewMap.get(i).type)) {
                        // A CheckBox is returned as a TextView, so setText on it changes its
                        // label, not its checked state.
                        CheckBox checkBox_cae = viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                        if (checkBox_cae != null) {
                            return checkBox_cae;
                        } else {
                            return null;
                        }
                    } else if ("S".equals(viewMap.get(i).type)) {
                        // Type "S" expects type_s_inpute to be a ForbidEmojiEditText. Any other
                        // EditText in that slot fails this cast.
                        ForbidEmojiEditText etEmoji = (ForbidEmojiEditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        return etEmoji;
                    } else {
                        EditText editText = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        if (editText != null) {
                            return editText;
                        } else {
                            return null;
                        }
                    }
                } else {
                    TextView readonly_lable = viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    if (readonly_lable != null) {
                        return readonly_lable;
                    } else {
                        return null;
                    }
                }
            }

        }
        return null;
    }

 

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so the speech recognizer can react to permission changes.
        AsrRecognizerService.Companion.notifyPermissionsChange(permissions, grantResults);
    }

 

    private OnFragmentInteractionListener mListener;

   
    public void setOnFragmentInteractionListener(OnFragmentInteractionListener listener) {
        mListener = listener;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String value);

    }

    /**
     * Fills the "signindistance" field with the straight-line distance from currentLoc to a target
     * point. With both target coordinates present, it computes at once. Otherwise it geocodes the
     * address kkxxdz asynchronously, and onGeocodeSearched finishes the job. Nothing happens
     * without a current location, or when there are neither coordinates nor an address.
     */
    private void addressToLoca() {
        if (currentLoc == null) return;
        if (TextUtils.isEmpty(jingweidula) || TextUtils.isEmpty(jingweiduco)) {
            if (!TextUtils.isEmpty(kkxxdz)) {
                GeocodeSearch geocodeSearch = null;
                try {
                    geocodeSearch = new GeocodeSearch(getContext());
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                geocodeSearch.setOnGeocodeSearchListener(this);
                GeocodeQuery query = new GeocodeQuery(kkxxdz, "");
                geocodeSearch.getFromLocationNameAsyn(query);
            }
        } else {
            // Both coordinates must parse as doubles, or Double.valueOf throws
            // NumberFormatException. calculateLineDistance returns metres.
            distancedou = AMapUtils.calculateLineDistance(new LatLng(currentLoc.getLatitude(), currentLoc.getLongitude()), new LatLng(Double.valueOf(jingweidula), Double.valueOf(jingweiduco)));
            // "#.00" always prints two decimals but no leading zero. For example, 1234.567 gives
            // "1234.57" and 0.5 gives ".50".
            DecimalFormat df = new DecimalFormat("#.00");
            // A distance of exactly 0 leaves both the widget and the putObject value unchanged.
            if (distancedou != 0) {
                distance = df.format(distancedou);
                if (getViewForApiName("signindistance") != null) {
                    getViewForApiName("signindistance").setText(distance);
                }
                // Passed to putObject as well as shown, so this runs even when no signindistance
                // widget is on screen.
                putObject("signindistance", distance, true);
            }
        }
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // no match for the address: nothing to measure
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // Only the first geocoding match is used. currentLoc is read again here; addressToLoca
        // sent the query only while it was non-null.
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint point = geocodeAddress.getLatLonPoint();
        distancedou = AMapUtils.calculateLineDistance(new LatLng(currentLoc.getLatitude(), currentLoc.getLongitude()), new LatLng(point.getLatitude(), point.getLongitude()));
        DecimalFormat df = new DecimalFormat("#.00");
        if (distancedou != 0) {
            distance = df.format(distancedou);
            if (getViewForApiName("signindistance") != null) {
                getViewForApiName("signindistance").setText(distance);
            }
            putObject("signindistance", distance, true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_and_edit;
    }

    public void getOrderItems(String ids) {
        // The request body is the JSON object {"orderId": ids}.
        MediaType jsons = MediaType.parse("application/json;charset=UTF-8");
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("orderId", ids);
        RequestBody body = RequestBody.create(jsons, JsonUtil.toJson(paramsMap));
        CCData.INSTANCE.getLightServiceTwoNew().getOrderItems(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Checks the order's currency. Order items are requested only when the server reports success
     * with an empty returnInfo. A non-empty returnInfo is shown as an error toast. A null body or
     * a network failure does nothing.
     */
    public void isSameCurency(String ids) {//是否使用相同币种
        MediaType jsons = MediaType.parse("application/json;charset=UTF-8");
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("orderId", ids);
        RequestBody body = RequestBody.create(jsons, JsonUtil.toJson(paramsMap));
        CCData.INSTANCE.getLightServiceTwoNew().isSameCurency(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null && response.body().getResult()) {
                    if (TextUtils.isEmpty(response.body().getReturnInfo())) {
                        getOrderItems(ids);
                    } else {
                        showCryToast(response.body().getReturnInfo());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * True only for one or more ASCII digits, with no sign or spaces, so "" and "-1" give false. A
     * true result does not mean the value fits in an int: "99999999999" passes.
     */
    public boolean canParseInt(String str) {
        if (str == null) {
            return false;
        }
        return str.matches("\\d+");
    }

    /**
     * 添加清空UI
     */
    public void addclearUI(ImageView search_clear, TextView type_l_inpute, ImageView img_down) {//显示清空图标
        // The clear icon and the drop-down arrow are shown one at a time: clear when the field has
        // text, arrow when it is empty. This sets the starting state, and the watcher below keeps
        // it in sync.
        if (type_l_inpute != null) {
            if (type_l_inpute.getText() == null || type_l_inpute.getText().length() <= 0) {
                search_clear.setVisibility(View.GONE);
                img_down.setVisibility(View.VISIBLE);
            } else {
                search_clear.setVisibility(View.VISIBLE);
                img_down.setVisibility(View.GONE);
            }
        }
        search_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which swaps the icons back and
                // re-evaluates the rules.
                type_l_inpute.setText("");
            }
        });
        type_l_inpute.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    search_clear.setVisibility(View.VISIBLE);
                    img_down.setVisibility(View.GONE);
                } else {
                    search_clear.setVisibility(View.GONE);
                    img_down.setVisibility(View.VISIBLE);
                }
                // Every text change re-evaluates the dynamic field rules in DongTaiList, when
                // there are any.
                if (!ListUtils.isEmpty(DongTaiList)) {

                    getDongGuize(DongTaiList);
                 
                }
            }
        });


    }

   
  


    public class ExpressionBean {
        public String expression;
        public String id;
    }

   
 

    public static class DongGuize {
        public String id;
        public List<CreateAndEditDongTai.ActionRequireds> action_requireds;
        public List<CreateAndEditDongTai.ActionShowaReadonlys> action_readonlys;
        public List<CreateAndEditDongTai.ActionShowFields> action_showFields;
        public List<CreateAndEditDongTai.ActionShowSections> action_showSections;
        public boolean isAllow;
    }

    public static class Viewitem {
        public String fieldName;
        public String labelName;
        public String type;
        public String mainconditionid;
        public String secondconditionid;
        public String field_id;
        public String actionid;
        public String sectionid;
        public String fieldType;
        public String zentarioImgType;

    }

    public static class TwoView {
        public String id;
        public List<Boolean> list;

    }

    public static class ViewSection {
        public String id;
        public View ll_contain;
        public boolean isshow;
        public boolean isshowall;
        public String name;
    }

    /**
     * One rendered form field. readonly "0" marks it editable, and type decides which child widget
     * getViewForName and getViewForApiName read.
     */
    public static class ViewValue {
        public String name;
        public int position;
        public int section;
        public View viewvalue;
        public String type;
        public String value;
        public String objname;
        public String fieldValue;
        public String fieldValueId;
        public String fieldPropertyID;
        public String ReturnvalueID;
        public String readonly;
        public String readonlyChange;
        public String labelName;
        public TextView readonly_tv;
        public RelativeLayout ll_wenben;
        public LinearLayout ll_noreadonly;
        public LinearLayout ll_readonly;
        public RelativeLayout ll_xuanxiang;
        public LinearLayout ll_item;
        public String isRequired;
        public boolean haveMark;
        public boolean isyincang;
        public String sectionId;
        public View section_View;
        public GridViewInputImgAdapter gridViewInputImgAdapter;
        public ImageView imgdeleteimg;
        public TextView imgpushtv;
        public TextView itemView_tv;
        public ImageView imageViewBT;
        public TextView push_buttonref;
        public TextView line_xian_img;
        public String zentarioImgType;

    }
}
