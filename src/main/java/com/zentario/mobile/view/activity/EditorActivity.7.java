package com.zentario.mobile.view.activity;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.SearchForData;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.http.RequestParams;

public class EditorActivity extends BaseActivity implements IEventLife,
        ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {

    private String distance;
    private String eventSubject;
    private String eventWhoId;
    private Map<String, String> searchMap = new HashMap<>();
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();
    private boolean isdaizhinum = false;

    /**
     * Remaining image slots: the allowed count in files minus the images already in file. An empty
     * files allows 1. For example, "5" with 2 images gives 3. Any exception, such as a non-numeric
     * files, returns 1.
     */
    public Integer CheckImgNum(String files, List file) {
        try {
            if (TextUtils.isEmpty(files)) {
                return 1 - file.size();
            } else {
                return Integer.valueOf(files) - file.size();
            }
        } catch (Exception e) {
            return 1;
        }
    }

    public MapLocation currentLoc = new MapLocation();
    /**
     * Prefills known fields from the event, location and current user. Each field name is tested
     * on every entry, so duplicate names are all filled.
     */
    public void setDataView() {
        for (int i = 0; i < viewMap.size(); i++) {
            if ("name".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null) {
                    viewMap.get(i).itemView_tv.setText(eventSubject);
                }
                putObject(viewMap.get(i).name, eventSubject, true);

            }
            if ("subject".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null) {
                    viewMap.get(i).itemView_tv.setText(eventSubject + "[" + caename + "]");
                }
                // The subject is the event subject with caename in brackets, so "Call" and "X"
                // give "Call[X]".
                putObject(viewMap.get(i).name, eventSubject + "[" + caename + "]", true);

            }
            // type is only displayed, never stored with putObject.
            if ("type".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null) {
                    viewMap.get(i).itemView_tv.setText(eventSubject);
                }
            }
            // Position, altitude and coordinates are stored only when the view exists and a
            // location value is present. Otherwise the stored value is left as it was.
            if ("position".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
                    viewMap.get(i).itemView_tv.setText(currentLoc.getAddress());
                    putObject(viewMap.get(i).name, currentLoc.getAddress(), true);

                }
            }
            if ("altitude".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getHaiba())) {
                    double aoo;
                    // "4.9e-324" is the string form of Double.MIN_VALUE. It is treated as no
                    // altitude reading and shown as "0.00" rather than parsed as a tiny positive
                    // number.
                    if ("4.9e-324".equals(currentLoc.getHaiba())) {
                        aoo = 0;
                    } else {
                        aoo = Double.valueOf(currentLoc.getHaiba());
                    }
                    String aaa;
                    if (aoo != 0) {
                        // "#.00" always gives two decimals and no leading zero, so 123.456 becomes
                        // "123.46" and 0.5 becomes ".50".
                        DecimalFormat df = new DecimalFormat("#.00");
                        aaa = df.format(aoo);
                    } else {
                        aaa = "0.00";
                    }

                    viewMap.get(i).itemView_tv.setText(aaa);
                    putObject(viewMap.get(i).name, aaa, true);
                }
            }
            if ("jingweidula".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getLatitude() + "")) {
                    viewMap.get(i).itemView_tv.setText(currentLoc.getLatitude() + "");
                    putObject(viewMap.get(i).name, currentLoc.getLatitude() + "", true);

                }
            }
            if ("jingweiduco".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getLongitude() + "")) {
                    viewMap.get(i).itemView_tv.setText(currentLoc.getLongitude() + "");
                    putObject(viewMap.get(i).name, currentLoc.getLongitude() + "", true);

                }
            }
            if ("signindistance".equals(viewMap.get(i).name)) //签到距离
            {
                // "-1" is the no-distance value. In that case, or when distance is empty, the
                // field is left untouched.
                if (viewMap.get(i).itemView_tv != null && !TextUtils.isEmpty(distance) && !"-1".equals(distance)) {
                    viewMap.get(i).itemView_tv.setText(distance);
                    putObject(viewMap.get(i).name, distance, true);

                }
            }
            if ("expiredate".equals(viewMap.get(i).name)) { //到期日期
                if (viewMap.get(i).itemView_tv != null) {
                    // The current time is formatted separately for the label and for the stored
                    // value, so the two can differ if a boundary passes between the calls.
                    viewMap.get(i).itemView_tv.setText(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis())));
                }
                putObject(viewMap.get(i).name, DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis())), true);

            }
            // begintime and endtime both start at the current time.
            if ("begintime".equals(viewMap.get(i).name)) { //开始时间
                if (viewMap.get(i).itemView_tv != null) {
                    viewMap.get(i).itemView_tv.setText(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis())));
                }
                putObject(viewMap.get(i).name, DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis())), true);

            }
            if ("endtime".equals(viewMap.get(i).name)) { //结束时间
                if (viewMap.get(i).itemView_tv != null) {
                    viewMap.get(i).itemView_tv.setText(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis())));
                }
                putObject(viewMap.get(i).name, DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis())), true);

            }
            if (StringUtils.isNotBlank(eventWhoId)) {
                // The first three characters of eventWhoId pick the target field. Ids starting
                // "003" or "004" fill whoid, and any other id fills relateid.
                String prefix = StringUtils.substring(eventWhoId, 0, 3);
                if (TextUtils.equals(prefix, "003") || TextUtils.equals(prefix, "004")) {
                    if ("whoid".equals(viewMap.get(i).name)) {
                        if (viewMap.get(i).itemView_tv != null) {
                            viewMap.get(i).itemView_tv.setText(caename);
                        }
                        viewMap.get(i).haveMark = true;
                        searchMap.put(viewMap.get(i).name, eventWhoId);
                        // Marks every view with this name, not only the current one, and stores
                        // the id the form submits.
                        SetReturnvalueID(viewMap.get(i).name, eventWhoId);

                    }
                } else {
                    if ("relateid".equals(viewMap.get(i).name)) {
                        if (viewMap.get(i).itemView_tv != null) {
                            viewMap.get(i).itemView_tv.setText(caename);
                        }
                        viewMap.get(i).haveMark = true;
                        searchMap.put(viewMap.get(i).name, eventWhoId);
                        SetReturnvalueID(viewMap.get(i).name, eventWhoId);

                    }
                }
            }

            if ("ownerid".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null) {
                    viewMap.get(i).itemView_tv.setText(caename);
                }
                viewMap.get(i).haveMark = true;

                // The label shows caename, but the id stored for ownerid is the current user's.
                searchMap.put(viewMap.get(i).name, UserManager.getManager().getUser().userId);
                SetReturnvalueID(viewMap.get(i).name, UserManager.getManager().getUser().userId);

            }
            // belongtoid shows and stores the current user's name and id.
            if ("belongtoid".equals(viewMap.get(i).name)) {

                if (viewMap.get(i).itemView_tv != null) {
                    viewMap.get(i).itemView_tv.setText(UserManager.getManager().getUser().userName);
                }
                viewMap.get(i).haveMark = true;

                searchMap.put(viewMap.get(i).name, UserManager.getManager().getUser().userId);

                SetReturnvalueID(viewMap.get(i).name, UserManager.getManager().getUser().userId);

            }

        }

    }



    private List<CreateAndEditBean.fieldListItem> fieldList;
    private List<CreateAndEditBean.fieldReltaionItem> fieldReltaion;
    private List<CreateAndEditBean.lookupListModel> lookupListx;
    String prefix;

    /**
     * Scans every relation against every field. A field with an empty expression, an expression
     * without a comma, or an empty apipppName ends the whole scan, so later fields are not
     * checked. A request fires when the relation's apiName, apipppName and the part of the
     * expression before the first comma all match, ignoring case.
     */
    private void chazhaodaizhi(String relatedIdss, String apipppName) {
        for (int k = 0; k < fieldReltaion.size(); k++) {
            for (int s = 0; s < fieldList.size(); s++) {
                String expression = fieldList.get(s).expression;


                if (TextUtils.isEmpty(expression)) {
                    return;
                }
                if (!expression.contains(",")) {

                    return;
                }
                if (TextUtils.isEmpty(apipppName)) {


                    return;
                }
                String[] expressionsplit = expression.split(",");
                if (expressionsplit.length > 1) {
                    // The apiName comparison is case-insensitive. Several matching relations can
                    // trigger repeated requests for the same field.
                    if (StringUtils.isNotEmpty(fieldReltaion.get(k).apiName) && !TextUtils.isEmpty(expressionsplit[0]) && fieldReltaion.get(k).apiName.toLowerCase().equals(expressionsplit[0].toLowerCase()) && apipppName.toLowerCase().equals(expressionsplit[0].toLowerCase())) {
                        GetDependData(relatedIdss, fieldList.get(s).id, expression);
                    }
                }
            }
        }
    }

    private String caename;

    /**
     * Asks the server for the dependent value of field tag, using prefix as objId. On success
     * isdaizhinum is set before isDone runs. A null fieldValue reaches isDone as "null". Failures
     * are ignored and leave the field unchanged.
     */
    private void GetDependData(String relatedid, String tag, String expression) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryRelatedField");
        params.addBodyParameter("relatedId", relatedid);
        params.addBodyParameter("objId", prefix);
        params.addBodyParameter("expression", expression);
        // the session binding is masked in the log
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=queryRelatedField" + "&relatedId=" + relatedid + "&objId=" + prefix + "&expression=" + expression);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<SearchForData.SearchForDataItem>(SearchForData.SearchForDataItem.class) {
            @Override
            public void handleSuccess(SearchForData.SearchForDataItem result, String message) {
                Gson gson = new Gson();
                if (result != null && result != null) {
                    String fieldValueid = result.fieldValueid;
                    isdaizhinum = true;
                    isDone(result.fieldValue + "", tag, fieldValueid);
                }
            }

            @Override
            public void handleFailure(String errorMsg) {
            }
        });
    }

    private void SetReturnvalueID(String name, String caeid) {
        if (StringUtils.isNotEmpty(name)) {
            for (int i = 0; i < viewMap.size(); i++) {
                if (name.equals(viewMap.get(i).name)) {
                    viewMap.get(i).ReturnvalueID = caeid;
                    viewMap.get(i).haveMark = true;

                }
            }
        }
    }

    /**
     * Returns the id for the last view whose fieldPropertyID matches, or null if none match. For
     * type "L" this is ReturnvalueID; for other types it is fieldValueId.
     */
    private String getfieldValueId(String peoType) {
        String chazhao = null;
        for (int i = 0; i < viewMap.size(); i++) {

            if (peoType.equals(viewMap.get(i).fieldPropertyID)) {
                if ("L".equals(viewMap.get(i).type)) {
                    chazhao = viewMap.get(i).ReturnvalueID;
                } else {
                    chazhao = viewMap.get(i).fieldValueId;
                }

            }
        }
        return chazhao;
    }


    /**
     * Builds a JSON-style array string of lookup values for the given field names, with "_lkid"
     * appended to each name when content1 is "_lkid". A leading "" element is always present. Each
     * name adds one element per matching lookup, or "" when none match. For example, names [a, b]
     * where only a matches with value x give ["","x",""]. Returns null when no name matched at
     * all.
     */
    private String intentSearch(List<String> artist, String content1) {

        Boolean isZhao = false;

        StringBuffer buffer = new StringBuffer();
        buffer.append("[\"");

        int hehee = 0;
        List<String> listzhao = new ArrayList<>();
        listzhao.add("");
        for (int i = 0; i < artist.size(); i++) {
            int hehe = 0;
            String ss;
            if ("_lkid".equals(content1)) {
                ss = artist.get(i) + "_lkid";
            } else {
                ss = artist.get(i);
            }
            for (int j = 0; j < lookupListx.size(); j++) {

                if (ss.equals(lookupListx.get(j).fieldId)) {
                    hehe++;

                    if (hehee == 0) {
                        // Value priority is iscontral first, then the stored id from
                        // getfieldValueId, then the lookup's own fieldValue.
                        if (StringUtils.isNotEmpty(iscontral(ss))) {
                            listzhao.add(iscontral(ss));
                        } else if (StringUtils.isNotEmpty(getfieldValueId(ss))) {
                            listzhao.add(getfieldValueId(ss));
                        } else {

                            listzhao.add(lookupListx.get(j).fieldValue);
                        }
                    } else {
                        if (StringUtils.isNotEmpty(iscontral(ss))) {
                            listzhao.add(iscontral(ss));
                        } else if (StringUtils.isNotEmpty(getfieldValueId(ss))) {
                            listzhao.add(getfieldValueId(ss));
                        } else {

                            listzhao.add(lookupListx.get(j).fieldValue);
                        }
                    }
                    isZhao = true;

                    hehee++;
                }
            }
            // Keeps positions aligned: an unmatched name still adds an empty element.
            if (hehe == 0) {
                listzhao.add("");
            }
        }
        for (int i = 0; i < listzhao.size(); i++) {
            if (i == listzhao.size() - 1) {
                buffer.append(listzhao.get(i) + "\"");
            } else {
                buffer.append(listzhao.get(i) + "\",\"");

            }
        }
        buffer.append("]");
        String eventWhoIds = buffer.toString();
        if (!isZhao) {
            eventWhoIds = null;
        }
        return eventWhoIds;
    }

    /**
     * True when both lists have the same size and every element of list1 occurs in list2.
     * Occurrences are not counted, so [a,a,b] and [a,b,b] compare equal. The elapsed time is
     * printed on every return path.
     */
    private static boolean getDiffrent(List<String> list1, List<String> list2) {
        long st = System.nanoTime();
        // 多重循环，是list1的循环在外。
        if (list1.size() != list2.size()) {
            System.out.println("getDiffrent total times " + (System.nanoTime() - st));
            return false;
        }
        for (String str : list1) {
            if (!list2.contains(str)) {
                System.out.println("getDiffrent total times " + (System.nanoTime() - st));
                return false;
            }
        }
        System.out.println("getDiffrent total times " + (System.nanoTime() - st));
        return true;
    }

    /**
     * Returns the current text of the first view named name, or "" when none exists or its widget
     * is missing. readonly "0" means editable, and the widget read depends on type. Checkbox type
     * "B" yields "true" or "false", and read-only fields read their label.
     */
    public String getViewForName(String name) {
        for (int i = 0; i < viewMap.size(); i++) {
            // A null name returns "" on the first pass. With an empty viewMap the loop never runs,
            // and the final return gives the same result.
            if (name == null) {
                return "";
            }
            if (name.equals(viewMap.get(i).name)) {
                String ff = "";
                if ("0".equals(viewMap.get(i).readonly)) {
                    if ("cloudcctag".equals(viewMap.get(i).type) || "L".equals(viewMap.get(i).type) || "ct".equals(viewMap.get(i).type) || "D".equals(viewMap.get(i).type) || "F".equals(viewMap.get(i).type) || "Q".equals(viewMap.get(i).type) || "Y".equals(viewMap.get(i).type) || "M".equals(viewMap.get(i).type) || "MR".equals(viewMap.get(i).type)) {
                        TextView type_ll = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (type_ll != null) {
                            ff = type_ll.getText().toString();
                        }
                        return ff;
                    } else if ("X".equals(viewMap.get(i).type) || "J".equals(viewMap.get(i).type)) {
                        EditText readonly_return = viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        if (readonly_return != null) {
                            ff = readonly_return.getText().toString();
                        }
                        return ff;
                    } else if ("B".equals(viewMap.get(i).type)) {
                        CheckBox rec = viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                        if (rec != null && rec.isChecked()) {
                            ff = "true";
                        } else {
                            ff = "false";
                        }
                        return ff;
                    } else {
                        EditText type_s = viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        if (type_s != null) {
                            ff = type_s.getText().toString();
                        }
                        return ff;
                    }
                } else {
                    TextView readonly_lable = viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    if (readonly_lable != null) {
                        ff = readonly_lable.getText().toString();
                    }
                    return ff;
                }
            }
        }
        return "";
    }

}
