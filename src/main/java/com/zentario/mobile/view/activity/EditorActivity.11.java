package com.zentario.mobile.view.activity;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditorActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {
    private List<CreateAndEditBean.fieldListItem> fieldList;
    private List<CreateAndEditBean.fieldReltaionItem> fieldReltaion;

    private List<CreateAndEditBean.dependContainerModel> dependContain = new ArrayList<>();
    /**
     * 统计整个View 所有的值
     */
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();

    /**
     * 通过名称 找到 *号 View
     */
    Map<String, ImageView> NameimgMap = new HashMap<>();
    /**
     * 最后所有 规则
     */
    List<CreateAndEditFragment.DongGuize> listGuize = new ArrayList<>();


    /**
     * 切割元素 将 ";" 和 ","切割开来 得到一个集合
     */
    public List<String> CheckList(String linshi) {
        List<String> linshiArr = new ArrayList<>();
        // ";" takes precedence, so in "a,b;c" the items are "a,b" and "c", and the commas are
        // kept. Empty pieces are dropped. null gives an empty list, and a string with neither
        // separator becomes a single item.
        if (null != linshi && linshi.contains(";")) {
            String[] split = linshi.split(";");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i])) {
                        linshiArr.add(split[i]);
                    }
                }
            }
        } else if (null != linshi && linshi.contains(",")) {
            String[] split = linshi.split(",");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i])) {
                        linshiArr.add(split[i]);
                    }
                }
            }

        } else {
            if (null != linshi) {
                linshiArr.add(linshi);
            }
        }
        return linshiArr;
    }


    /**
     * 时间比较 true 成立 false 不成立
     */
    public boolean formatTime(String dateType, String rule, String controlFieldValue, String valuefield) {
        long date1 = 0, date2 = 0;
        try {
            if ("T".equals(dateType)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                        && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    // More than 9 characters means seconds are present: "03:15:20 PM" has 11
                    // characters, while "03:15 PM" has 8 and is parsed without seconds.
                    if (null != controlFieldValue && controlFieldValue.length() > 9) {
                        date1 = DateUtils.stringToLong(controlFieldValue, "hh:mm:ss aa");
                    } else {
                        // An empty control value compares as 0, so against any parsed valuefield
                        // it only satisfies n, l or m.
                        if (TextUtils.isEmpty(controlFieldValue))
                            date1 = 00000000000000000L;
                        else date1 = DateUtils.stringToLong(controlFieldValue, "hh:mm aa");
                    }

                    // valuefield is always parsed in 24-hour form, whatever the country code; only
                    // the control value follows the USA layout.
                    date2 = DateUtils.stringToLong(valuefield, "HH:mm:ss");
                } else {
                    // More than 5 characters means seconds are present: "15:15:20" is parsed with
                    // seconds, "15:15" without.
                    if (null != controlFieldValue && controlFieldValue.length() > 5) {
                        date1 = DateUtils.stringToLong(controlFieldValue, "HH:mm:ss");
                    } else {
                        if (TextUtils.isEmpty(controlFieldValue))
                            date1 = 00000000000000000L;
                        else date1 = DateUtils.stringToLong(controlFieldValue, "HH:mm");
                    }

                    date2 = DateUtils.stringToLong(valuefield, "HH:mm:ss");
                }

            } else if ("F".equals(dateType)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                        && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (TextUtils.isEmpty(controlFieldValue))
                        date1 = 00000000000000000L;
                    else
                        date1 = DateUtils.stringToLong(controlFieldValue, "MM/dd/yyyy h:mm:ss a");
                    date2 = DateUtils.stringToLong(valuefield, "yyyy-MM-dd HH:mm");
                } else {
                    if (TextUtils.isEmpty(controlFieldValue))
                        date1 = 00000000000000000L;
                    else
                        date1 = DateUtils.stringToLong(controlFieldValue, "yyyy-MM-dd HH:mm");
                    date2 = DateUtils.stringToLong(valuefield, "yyyy-MM-dd HH:mm");
                }

            } else if ("D".equals(dateType)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                        && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (TextUtils.isEmpty(controlFieldValue))
                        date1 = 00000000000000000L;
                    else date1 = DateUtils.stringToLong(controlFieldValue, "MM/dd/yyyy");
                    date2 = DateUtils.stringToLong(valuefield, "yyyy-MM-dd");
                } else {
                    if (TextUtils.isEmpty(controlFieldValue))
                        date1 = 00000000000000000L;
                    else date1 = DateUtils.stringToLong(controlFieldValue, "yyyy-MM-dd");
                    date2 = DateUtils.stringToLong(valuefield, "yyyy-MM-dd");
                }

            } else {
                // Any dateType other than T, F or D compares 0 against 1, so rules n, l and m
                // return true and e, g and h return false.
                date1 = 00000000000000000L;
                date2 = 00000000000000001L;
            }

            // rule must not be null, because a switch on a null String throws. The codes are: e
            // equal, n not equal, l less, g greater, m less or equal, h greater or equal. Unknown
            // codes give false.
            switch (rule) {
                case "e":
                    if (date1 - date2 == 0) {
                        return true;
                    } else {
                        return false;
                    }
                case "n":
                    if (date1 - date2 != 0) {
                        return true;
                    } else {
                        return false;
                    }
                case "l":
                    if (date1 < date2) {
                        return true;
                    } else {
                        return false;
                    }
                case "g":
                    if (date1 > date2) {
                        return true;
                    } else {
                        return false;
                    }
                case "m":
                    if (date1 <= date2) {
                        return true;
                    } else {
                        return false;
                    }
                case "h":
                    if (date1 >= date2) {
                        return true;
                    } else {
                        return false;
                    }
                default:
                    return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 标准公式规则 变成 bean 集合
     */
    public void GetResult(CreateAndEditDongTai.MainCondition dynamicPageConditiones, boolean ldefaultvalue) {
        List<CreateAndEditFragment.TwoView> aviewList = new ArrayList<>();
        aviewList.addAll(getTwoLevelConditions(dynamicPageConditiones.dynamicPageConditions));
        if (!ListUtils.isEmpty(dynamicPageConditiones.dynamicPageConditions)) {
            for (int i = 0; i < dynamicPageConditiones.dynamicPageConditions.size(); i++) {

                String expremission = getExpremission(aviewList, dynamicPageConditiones.dynamicPageConditions.get(i).label, dynamicPageConditiones.dynamicPageConditions.get(i).id);
                HashMap<String, Object> param = new HashMap<String, Object>();
                Object dobj = null;
                try {
                    dobj = CreateAndEditFragment.convertToCode(expremission, param);
                } catch (Exception e) {
                    // 公式执行失败时按不成立处理
                }
                CreateAndEditFragment.DongGuize dongg = new CreateAndEditFragment.DongGuize();
                dongg.id = dynamicPageConditiones.dynamicPageConditions.get(i).id;
                // When ldefaultvalue is false, every sub-condition is marked not allowed, without
                // looking at the formula result.
                if (ldefaultvalue) {
                    // null, an empty string or a thrown formula all count as not met. Any other
                    // result must be a Boolean for the cast to succeed.
                    if ("".equals(dobj) || null == dobj) {
                        dongg.isAllow = false;
                    } else {
                        if (((Boolean) dobj).booleanValue()) {
                            dongg.isAllow = true;
                        } else {
                            dongg.isAllow = false;
                        }
                    }
                } else {
                    dongg.isAllow = false;
                }
                // 如果执行规则中在有必填 只读
                dongg.action_requireds = dynamicPageConditiones.dynamicPageConditions.get(i).action_requireds;
                dongg.action_showFields = dynamicPageConditiones.dynamicPageConditions.get(i).action_showFields;
                dongg.action_showSections = dynamicPageConditiones.dynamicPageConditions.get(i).action_showSections;
                dongg.action_readonlys = dynamicPageConditiones.dynamicPageConditions.get(i).action_readonlys;
                // listGuize is never cleared here, so each call adds one entry per sub-condition.
                listGuize.add(dongg);

            }
        }

        // 如果执行规则中在有必填 只读
        CreateAndEditFragment.DongGuize dongg = new CreateAndEditFragment.DongGuize();
        dongg.id = dynamicPageConditiones.id;
        dongg.isAllow = ldefaultvalue;
        dongg.action_requireds = dynamicPageConditiones.action_requireds;
        dongg.action_showFields = dynamicPageConditiones.action_showFields;
        dongg.action_showSections = dynamicPageConditiones.action_showSections;
        dongg.action_readonlys = dynamicPageConditiones.action_readonlys;
        listGuize.add(dongg);
    }

    /**
     * 查找controlid 被包含的 id
     */
    private List<String> dependContainid(String controlid) {
        List<String> cList = new ArrayList<>();
        for (int i = 0; i < dependContain.size(); i++) {
            // controlid must be non-null. Every matching dependency is returned, and the list is
            // empty when none match.
            if (controlid.equals(dependContain.get(i).controlfieldid)) {
                cList.add(dependContain.get(i).id);
            }
        }
        return cList;

    }

    /**
     * 通过name找到Id
     */
    private String getNameId(ImageView img) {
        String nameId = "";

        // This is a reverse lookup by value. If several names share the same ImageView, whichever
        // comes last in HashMap iteration wins. "" means no match.
        for (Map.Entry<String, ImageView> entry : NameimgMap.entrySet()) {
            if (img.equals(entry.getValue())) {
                nameId = entry.getKey();
            }
        }

        return nameId;
    }


    /**
     * 级联相关 下级 一级 获取实际来源
     */
    private void cleanchazhaodaizhi(String filedValueFiledNameId, String beanapiname) {
        for (int i = 0; i < fieldReltaion.size(); i++) {
            for (int j = 0; j < fieldList.size(); j++) {
                // Only expressions with at least two comma-separated parts count. The first part
                // must equal both the relation's apiName and beanapiname. A relation that appears
                // twice triggers isDone twice for the same field.
                String[] split = fieldList.get(j).expression.split(",");
                if (split.length > 1) {
                    if (StringUtils.isNotEmpty(fieldReltaion.get(i).apiName) && fieldReltaion.get(i).apiName.equals(split[0]) && beanapiname.equals(split[0])) {
                        // 找到相同的改
                        isDone("", fieldList.get(j).id, null);
                    }
                }
            }
        }
    }


    /**
     * 通过api名称 拿到 相应的view
     */
    public TextView getViewForApiName(String apiName) {
        // The first entry whose name matches decides the result. The method returns null when
        // nothing matches or apiName is null.
        for (int i = 0; i < viewMap.size(); i++) {
            if (apiName == null) {
                return null;
            } else if (apiName.equals(viewMap.get(i).name)) {
                // readonly "0" picks the input view for the type. Any other value returns the
                // read-only label instead.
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
                        TextView viewById = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (null != viewById) {
                            return viewById;
                        } else {
                            return null;
                        }
                    } else if ("X".equals(viewMap.get(i).type) || "J".equals(viewMap.get(i).type)) {
                        EditText viewById = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        if (null != viewById) {
                            return viewById;
                        } else {
                            return null;
                        }
                    } else if ("B".equals(viewMap.get(i).type)) {
                        CheckBox viewById = (CheckBox) viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                        if (null != viewById) {
                            return viewById;
                        } else {
                            return null;
                        }
                    } else {
                        EditText viewById = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        if (null != viewById) {
                            return viewById;
                        } else {
                            return null;
                        }
                    }

                } else {
                    TextView reead = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    if (null != reead) {
                        return reead;
                    } else {
                        return null;
                    }
                }
            }
        }
        return null;
    }


}
