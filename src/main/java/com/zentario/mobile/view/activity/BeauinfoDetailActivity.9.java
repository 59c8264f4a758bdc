package com.zentario.mobile.view.activity;
import android.text.TextUtils;
import android.widget.CheckBox;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseFragment;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.jexl2.Expression;
import org.apache.commons.jexl2.JexlContext;
import org.apache.commons.jexl2.JexlEngine;
import org.apache.commons.jexl2.MapContext;

public class BeauinfoDetailActivity extends BaseFragment implements
        IEventLife, HeaderScrollHelper.ScrollableContainer{

    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();

    List<CreateAndEditFragment.DongGuize> listGuize = new ArrayList<>();

    /*
     * 根据name 取值
     * */
    public String getViewForName(String name) {
        for (int i = 0; i < viewMap.size(); i++) {
            if (name == null){
                return "";
            }
            if (name.equals(viewMap.get(i).name)) {
                if ("B".equals(viewMap.get(i).type)) {
                    CheckBox checkBox = viewMap.get(i).viewvalue.findViewById(R.id.guanjianvalue);
                    if (checkBox != null && checkBox.isChecked())
                        return "true";
                    else
                        return "false";
                } else if ("P".equals(viewMap.get(i).type)) {
                    String ss = viewMap.get(i).value;

                    if (ss != null && ss.contains("%")){
                        ss = ss.replace("%","");
                    }
                    if (ss != null)
                        return ss;
                    else return "";
                } else {

                    String ss = viewMap.get(i).value;

                    if (ss != null)
                        return ss;
                    else return "";
                }

            }
        }
        return "";
    }

    /*
    * 按 type 比较两个时间, name 为比较符
    * @l => less than 小于
    * @e => equals 等于
    * @n => not equals 不等于
    * @g => greater than 大于
    * @m => less than or equals 小于或等于
    * @h => greater than or equals 大于或等于
    * */
    public boolean formatTime(String type,String name, String  value1,String value2) {

        long valueTime = 0;
        long nameTime =0;
        try {
            if ("T".equals(type)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {

                    if (value1 !=null && value1.length() > 9) {
                        valueTime = DateUtils.stringToLong(value1, "hh:mm:ss aa");
                    }else if (TextUtils.isEmpty(value1)){
                        valueTime = 0;
                    }else {
                        valueTime = DateUtils.stringToLong(value1, "hh:mm aa");
                    }
                    nameTime = DateUtils.stringToLong(value2, "HH:mm:ss");

                } else {

                    if (value1 != null && value1.length() >5) {
                        valueTime = DateUtils.stringToLong(value1, "HH:mm:ss");
                    }else  if (TextUtils.isEmpty(value1)){
                        valueTime = 0;
                    }else {
                        valueTime = DateUtils.stringToLong(value1, "HH:mm");
                    }
                    nameTime = DateUtils.stringToLong(value2, "HH:mm:ss");
                }

            } else if ("F".equals(type)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (TextUtils.isEmpty(value1)){
                        valueTime = 0;
                    }else {
                        valueTime = DateUtils.stringToLong(value1, "MM/dd/yyyy h:mm:ss a");
                    }
                    nameTime = DateUtils.stringToLong(value2, "yyyy-MM-dd HH:mm");
                } else {

                    if (TextUtils.isEmpty(value1)){
                        valueTime = 0;
                    }else {
                        valueTime = DateUtils.stringToLong(value1, "yyyy-MM-dd HH:mm");
                    }
                    nameTime = DateUtils.stringToLong(value2, "yyyy-MM-dd HH:mm");
                }
            } else if ("D".equals(type)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {

                    if (TextUtils.isEmpty(value1)){
                        valueTime = 0;
                    }else {
                        valueTime = DateUtils.stringToLong(value1, "MM/dd/yyyy");
                    }
                    nameTime = DateUtils.stringToLong(value2, "yyyy-MM-dd");

                } else {

                    if (TextUtils.isEmpty(value1)){
                        valueTime = 0;
                    }else {
                        valueTime = DateUtils.stringToLong(value1, "yyyy-MM-dd");
                    }
                    nameTime =  DateUtils.stringToLong(value2, "yyyy-MM-dd");
                }
            }else {
                nameTime = 1;
                valueTime = 0;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        switch ( name){
            case"e":
                if (valueTime - nameTime == 0) {
                    return true;
                }
                break;

            case"n":
                if (valueTime - nameTime != 0) {
                    return true;
                }
                break;
            case "l":
                if(valueTime < nameTime){
                    return true;
                }
                break;
            case  "g":
                if (valueTime > nameTime){
                    return true;
                }
                break;
            case "m":
                if (valueTime <= nameTime){
                    return true;
                }
                break;
            case "h":
                if (valueTime >= nameTime){
                    return true;
                }
                break;
        }

        return false;

    }

    public static Object convertToCode(String expression, Map<String,Object> params) {
        JexlEngine jexl = new JexlEngine();
        Expression e = jexl.createExpression( expression);
        JexlContext jc = new MapContext();
        for(String key : params.keySet()){
            jc.set(key, params.get(key));
        }
        Object o = e.evaluate(jc);
        if (o == null)
            return "";
        else
            return e.evaluate(jc);
    }

    public void GetResult(CreateAndEditDongTai.MainCondition mainCondition,boolean isCorrect){
        List<CreateAndEditFragment.TwoView> twoViewList = new ArrayList<>();
        twoViewList.addAll(getTwoLevelConditions(mainCondition.dynamicPageConditions));
        if (!ListUtils.isEmpty(mainCondition.dynamicPageConditions)){
            for (int j=0; j<mainCondition.dynamicPageConditions.size(); j++){
                String execuate = getExpremission(twoViewList, mainCondition.dynamicPageConditions.get(j).label,
                        mainCondition.dynamicPageConditions.get(j).id);
                HashMap<String, Object> param = new HashMap<>();

                Object boo =null;

                try {
                    boo = convertToCode(execuate, param);
                }catch (Exception e){}

                CreateAndEditFragment.DongGuize dongGuize = new CreateAndEditFragment.DongGuize();
                dongGuize.id=mainCondition.dynamicPageConditions.get(j).id;
                if (isCorrect){
                    if (!"".equals(boo) && boo != null) {
                        if ((boolean)boo) {
                            dongGuize.isAllow = true;
                        } else {
                            dongGuize.isAllow = false;
                        }
                    }else {
                        dongGuize.isAllow = false;
                    }
                }else {
                    dongGuize.isAllow=false;
                }
                dongGuize.action_requireds = mainCondition.dynamicPageConditions.get(j).action_requireds;
                dongGuize.action_showFields = mainCondition.dynamicPageConditions.get(j).action_showFields;
                dongGuize.action_showSections = mainCondition.dynamicPageConditions.get(j).action_showSections;
                dongGuize.action_readonlys = mainCondition.dynamicPageConditions.get(j).action_readonlys;
                listGuize.add(dongGuize);
            }
        }
        CreateAndEditFragment.DongGuize dongGuize = new CreateAndEditFragment.DongGuize();
        dongGuize.id=mainCondition.id;
        dongGuize.isAllow=isCorrect;
        dongGuize.action_requireds = mainCondition.action_requireds;
        dongGuize.action_showFields = mainCondition.action_showFields;
        dongGuize.action_showSections = mainCondition.action_showSections;
        dongGuize.action_readonlys = mainCondition.action_readonlys;

        listGuize.add(dongGuize);


    }
}
