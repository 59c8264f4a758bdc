package com.zentario.mobile.view.activity;

import android.text.TextUtils;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.mobile.view.base.BaseFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreateAndEditFragment extends BaseFragment implements IEventLife, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Shared result buffer. Every call to getTwoLevelConditions with input clears and refills this
     * same list and returns it, so a list kept from an earlier call changes when the method runs
     * again.
     */
    List<TwoView> twoAllList=new ArrayList<>();//所有的二级联动的boolean集合
    /**
     * One entry per dynamic page condition that has two-level sub-conditions. id is copied from
     * that condition, and list holds one boolean per sub-condition that produced a result.
     */
    public static class TwoView{
        public String id;
        public List<Boolean> list;
    }
    //二级联动
    public List<TwoView> getTwoLevelConditions(List<CreateAndEditDongTai.DynamicPageConditions> dynamicPageConditions) {
        // Evaluates each condition's two-level sub-conditions against the current field text from
        // getViewForName and records one boolean per evaluated sub-condition. With null or empty
        // input the buffer is returned unchanged, not cleared, so the previous results are still
        // visible.
        if (!ListUtils.isEmpty(dynamicPageConditions)) {
            if (twoAllList!=null){
                // Clearing happens only when there is input, so each non-empty call starts from an
                // empty result instead of appending to the last one.
                twoAllList.clear();
            }
            for (int i = 0; i < dynamicPageConditions.size(); i++) {
                TwoView twoView = new TwoView();
                // A condition with no two-level sub-conditions gets no TwoView, so the returned
                // list can be shorter than the input and must be matched by id, not by position.
                if (!ListUtils.isEmpty(dynamicPageConditions.get(i).twoLevelConditions)) {
                   List<CreateAndEditDongTai.TwoLevelConditions> twoList = dynamicPageConditions.get(i).twoLevelConditions;
                        List<Boolean> list = new ArrayList<>();
                        // Each break below leaves only the switch, not this loop, so every
                        // sub-condition is evaluated. Some paths add nothing: an unknown operator,
                        // a T/F/D value that is null under "e", and an empty Q value under "c". A
                        // boolean's index therefore need not match its sub-condition's index.
                        // operator must be non-null, because switching on a null String throws
                        // NullPointerException.
                        for (int j=0;j<twoList.size();j++) {
                            // 其他运算符（u、x、s 等）不产生结果
                            switch (twoList.get(j).operator){
                                // For date and time types (T, F, D), formatTime does the
                                // comparison, and the operator code is passed to it unchanged.
                                case "e"://1.等于
                                    if ("T".equals(twoList.get(j).fieldType)
                                            || "F".equals(twoList.get(j).fieldType)
                                            || "D".equals(twoList.get(j).fieldType)){
                                            // Under "e" a null value adds no boolean at all, while
                                            // the other operators add false for the same case.
                                            if (twoList.get(j).value!=null){
                                                if (formatTime(twoList.get(j).fieldType,"e",getViewForName(twoList.get(j).fieldName),twoList.get(j).value)){
                                                    list.add(true);
                                                    break;
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }else {
                                                break;
                                            }
                                    }else if ("c".equals(twoList.get(j).fieldType)){
                                        // If the field text or value is empty, the result is
                                        // false.
                                        if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName)) && !TextUtils.isEmpty(twoList.get(j).value)){
                                            String reslastData="";
                                            // Keeps only the ASCII digits '0' to '9' (48 to 57) of
                                            // the field text, e.g. "A-12 3" becomes "123". That
                                            // string is then compared exactly with value, so value
                                            // must itself be digits only to match.
                                            for (int i1 = 0; i1 < getViewForName(twoList.get(j).fieldName).length(); i1++) {
                                                if (getViewForName(twoList.get(j).fieldName).charAt(i1) >= 48 && getViewForName(twoList.get(j).fieldName).charAt(i1) <= 57) {
                                                    reslastData += getViewForName(twoList.get(j).fieldName).charAt(i1);
                                                }
                                            }
                                            if (twoList.get(j).value!=null){
                                                if (reslastData.equals(twoList.get(j).value)){
                                                    list.add(true);
                                                    break;
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else if ("P".equals(twoList.get(j).fieldType)
                                            || "N".equals(twoList.get(j).fieldType)
                                            || "count".equals(twoList.get(j).fieldType)
                                            || "sum".equals(twoList.get(j).fieldType)
                                            || "min".equals(twoList.get(j).fieldType)
                                            || "max".equals(twoList.get(j).fieldType)
                                            || "P".equals(twoList.get(j).fieldType)
                                            || "C".equals(twoList.get(j).fieldType)
                                            || "c".equals(twoList.get(j).fieldType)){
                                        if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName)) && !TextUtils.isEmpty(twoList.get(j).value)) {
                                            // The deleteFuhao result is parsed with
                                            // Double.valueOf. Text that does not parse throws
                                            // NumberFormatException, and this branch does not
                                            // catch it.
                                            String lastData = deleteFuhao(getViewForName(twoList.get(j).fieldName));
                                            if (twoList.get(j).value != null){
                                                // Compares numbers, not strings, so "12.50" and
                                                // "12.5" count as equal.
                                                if (Double.valueOf(lastData) - Double.valueOf(twoList.get(j).value) == 0) {
                                                    list.add(true);
                                                    break;
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else if ("L".equals(twoList.get(j).fieldType)){
                                        // An empty codevalue is replaced by value. The assignment
                                        // writes into the sub-condition object, so it stays for
                                        // later calls.
                                        if (TextUtils.isEmpty(twoList.get(j).codevalue)){
                                            twoList.get(j).codevalue = twoList.get(j).value;
                                        }
                                        if (!TextUtils.isEmpty(twoList.get(j).codevalue)){
                                            // A comma-separated codevalue is a set of allowed
                                            // options, and the field text must equal one of them
                                            // exactly. "A,B" with field "B" is true; "A, B" with
                                            // field "B" is false because split keeps the space.
                                            if (twoList.get(j).codevalue.contains(",")) {
                                                String[] ss = twoList.get(j).codevalue.split(",");
                                                // An empty field never matches an option list.
                                                if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName))) {
                                                    if (Arrays.asList(ss).contains(getViewForName(twoList.get(j).fieldName))) {
                                                        list.add(true);
                                                        break;
                                                    }else {
                                                        list.add(false);
                                                        break;
                                                    }
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }else {
                                                // Single option: exact, case-sensitive equality with
                                                // the field text.
                                                if (!TextUtils.isEmpty(twoList.get(j).codevalue) && getViewForName(twoList.get(j).fieldName).equals(twoList.get(j).codevalue)){
                                                    list.add(true);
                                                    break;
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }
                                        }else {
                                            if (!TextUtils.isEmpty(twoList.get(j).codevalue) && getViewForName(twoList.get(j).fieldName).equals(twoList.get(j).codevalue)){
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }
                                    }else if ("Q".equals(twoList.get(j).fieldType)){
                                        // An empty value gives false.
                                        if (!TextUtils.isEmpty(twoList.get(j).value)) {
                                            // Every item of the value's list must occur in the
                                            // field's list; extra items in the field are allowed.
                                            // Each field item removes at most one match, so
                                            // duplicates in value need as many in the field. Field
                                            // [a, b, c] with value [a, c] empties list2, giving
                                            // true; field [a] with value [a, a] leaves one item,
                                            // giving false.
                                            List<String> list1 = CheckList(getViewForName(twoList.get(j).fieldName));
                                            List<String> list2 = CheckList(twoList.get(j).value);
                                            for (int z = 0; z < list1.size(); z++) {
                                                for (int z1 = list2.size() - 1; z1 >= 0; z1--) {
                                                    if (list1.get(z).equals(list2.get(z1))) {
                                                        list2.remove(z1);
                                                        break;
                                                    }
                                                }
                                            }
                                            if (list2.size() > 0) {
                                                list.add(false);
                                                break;
                                            } else {
                                                list.add(true);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else {
                                        // Any other field type is compared as plain,
                                        // case-sensitive text.
                                        if (getViewForName(twoList.get(j).fieldName).equals(twoList.get(j).value)){
                                            list.add(true);
                                            break;
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }
                                case "n"://2.不等于

                                    // Under "n", an empty value means the field must be filled.
                                    // Whenever the field text is non-empty the result is true, and
                                    // this check runs before any type-specific rule.
                                    if (TextUtils.isEmpty(twoList.get(j).value) && !TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName))) {
                                        list.add(true);
                                        break;
                                    } else if ("T".equals(twoList.get(j).fieldType)
                                            || "F".equals(twoList.get(j).fieldType)
                                            || "D".equals(twoList.get(j).fieldType)) {
                                        if (twoList.get(j).value!=null){
                                            if (formatTime(twoList.get(j).fieldType,"n",getViewForName(twoList.get(j).fieldName),twoList.get(j).value)){
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else if ("c".equals(twoList.get(j).fieldType)){
                                        if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName)) && !TextUtils.isEmpty(twoList.get(j).value)){
                                            String reslastData="";
                                            for (int i1 = 0; i1 < getViewForName(twoList.get(j).fieldName).length(); i1++) {
                                                if (getViewForName(twoList.get(j).fieldName).charAt(i1) >= 48 && getViewForName(twoList.get(j).fieldName).charAt(i1) <= 57) {
                                                    reslastData += getViewForName(twoList.get(j).fieldName).charAt(i1);
                                                }
                                            }
                                            if (twoList.get(j).value!=null){
                                                if (!reslastData.equals(twoList.get(j).value)){
                                                    list.add(true);
                                                    break;
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    } else if ("P".equals(twoList.get(j).fieldType)
                                            || "N".equals(twoList.get(j).fieldType)
                                            || "count".equals(twoList.get(j).fieldType)
                                            || "sum".equals(twoList.get(j).fieldType)
                                            || "min".equals(twoList.get(j).fieldType)
                                            || "max".equals(twoList.get(j).fieldType)
                                            || "P".equals(twoList.get(j).fieldType)
                                            || "C".equals(twoList.get(j).fieldType)
                                            || "c".equals(twoList.get(j).fieldType)){
                                        if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName)) && !TextUtils.isEmpty(twoList.get(j).value)) {
                                            String lastData = deleteFuhao(getViewForName(twoList.get(j).fieldName));
                                            // An empty deleteFuhao result also counts as "not
                                            // equal" and gives true.
                                            if (!TextUtils.isEmpty(lastData) && twoList.get(j).value != null && Double.valueOf(lastData) - Double.valueOf(twoList.get(j).value) != 0) {
                                                list.add(true);
                                                break;
                                            }else if (TextUtils.isEmpty(lastData)) {
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else if (TextUtils.isEmpty(twoList.get(j).value) && !TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName))) {
                                            list.add(true);
                                        }
                                        else {
                                            list.add(false);
                                        }
                                        list.add(false);
                                        break;
                                    }else if ("L".equals(twoList.get(j).fieldType)){
                                        // Same fallback of codevalue to value as under "e", also
                                        // written back into the sub-condition.
                                        if (TextUtils.isEmpty(twoList.get(j).codevalue)){
                                            twoList.get(j).codevalue = twoList.get(j).value;
                                        }
                                        if (!TextUtils.isEmpty(twoList.get(j).codevalue)){
                                            if (twoList.get(j).codevalue.contains(",")) {
                                                String[] ss = twoList.get(j).codevalue.split(",");
                                                // An empty field gives false, even though it equals
                                                // none of the options.
                                                if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName))) {
                                                    if (!Arrays.asList(ss).contains(getViewForName(twoList.get(j).fieldName))) {
                                                        list.add(true);
                                                        break;
                                                    }else {
                                                        list.add(false);
                                                        break;
                                                    }
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }else {
                                                if (!TextUtils.isEmpty(twoList.get(j).codevalue) && !getViewForName(twoList.get(j).fieldName).equals(twoList.get(j).codevalue)){
                                                    list.add(true);
                                                    break;
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }
                                        }else {
                                            if (!TextUtils.isEmpty(twoList.get(j).codevalue) && !getViewForName(twoList.get(j).fieldName).equals(twoList.get(j).codevalue)){
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }

                                    }else if ("Q".equals(twoList.get(j).fieldType)){
                                        // True when at least one item of the value's list is
                                        // missing from the field's list, the exact inverse of the
                                        // "e" test.
                                        if (!TextUtils.isEmpty(twoList.get(j).value)) {
                                            List<String> list1 = CheckList(getViewForName(twoList.get(j).fieldName));
                                            List<String> list2 = CheckList(twoList.get(j).value);
                                            for (int z = 0; z < list1.size(); z++) {
                                                for (int z1 = list2.size() - 1; z1 >= 0; z1--) {
                                                    if (list1.get(z).equals(list2.get(z1))) {
                                                        list2.remove(z1);
                                                        break;
                                                    }
                                                }
                                            }
                                            if (list2.size() > 0) {
                                                list.add(true);
                                                break;
                                            } else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else {
                                        // Any other type: true when the field text differs from
                                        // value.
                                        if (!getViewForName(twoList.get(j).fieldName).equals(twoList.get(j).value)){
                                            list.add(true);
                                            break;
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }
                                // "c" tests for a substring, not for equality.
                                case "c"://3.包含
                                    if ("P".equals(twoList.get(j).fieldType)
                                            || "N".equals(twoList.get(j).fieldType)
                                            || "count".equals(twoList.get(j).fieldType)
                                            || "sum".equals(twoList.get(j).fieldType)
                                            || "min".equals(twoList.get(j).fieldType)
                                            || "max".equals(twoList.get(j).fieldType)
                                            || "P".equals(twoList.get(j).fieldType)
                                            || "C".equals(twoList.get(j).fieldType)
                                            || "c".equals(twoList.get(j).fieldType)){
                                        // For numeric types, value must occur as a substring of
                                        // the deleteFuhao result, e.g. value "23" matches "1234".
                                        if (!TextUtils.isEmpty(twoList.get(j).value)) {
                                            String lastData = deleteFuhao(getViewForName(twoList.get(j).fieldName));
                                            if (twoList.get(j).value != null && lastData.contains(twoList.get(j).value)) {
                                                list.add(true);
                                                break;
                                            }else if (TextUtils.isEmpty(lastData)) {
                                                list.add(false);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else if ("Q".equals(twoList.get(j).fieldType)){
                                        // True as soon as one item occurs in both lists; flag
                                        // stops both loops at the first match. An empty value adds
                                        // no boolean.
                                        if (!TextUtils.isEmpty(twoList.get(j).value)){
                                            if (!TextUtils.isEmpty(twoList.get(j).value)){
                                                List<String> list1 = CheckList(getViewForName(twoList.get(j).fieldName));
                                                List<String> list2 = CheckList(twoList.get(j).value);
                                                boolean flag= false;
                                                for (int z=0;z<list1.size();z++){
                                                    for (int z1=list2.size()-1;z1>=0;z1--){
                                                        if (list1.get(z).equals(list2.get(z1))){
                                                            flag = true;
                                                            break;
                                                        }
                                                    }
                                                    if (flag){
                                                        break;
                                                    }
                                                }
                                                if (flag){
                                                    list.add(true);
                                                    break;
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }else {
                                                list.add(false);
                                            }
                                        }
                                        break;
                                    }else if ("L".equals(twoList.get(j).fieldType)){
                                        // The field text must contain codevalue. Here codevalue is
                                        // not filled from value, so an empty codevalue gives
                                        // false.
                                        if (!TextUtils.isEmpty(twoList.get(j).codevalue) && getViewForName(twoList.get(j).fieldName).contains(twoList.get(j).codevalue)){
                                            list.add(true);
                                            break;
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else {
                                        // Other types: an empty field gives false.
                                        if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName)) && getViewForName(twoList.get(j).fieldName).contains(twoList.get(j).value)){
                                            list.add(true);
                                            break;
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }

                                case "k"://4.不包含

                                    // An empty value excludes nothing, so the result is true for
                                    // every field type.
                                    if (TextUtils.isEmpty(twoList.get(j).value)){
                                        list.add(true);
                                        break;
                                    }
                                    else if ("P".equals(twoList.get(j).fieldType)
                                            || "N".equals(twoList.get(j).fieldType)
                                            || "count".equals(twoList.get(j).fieldType)
                                            || "sum".equals(twoList.get(j).fieldType)
                                            || "min".equals(twoList.get(j).fieldType)
                                            || "max".equals(twoList.get(j).fieldType)
                                            || "P".equals(twoList.get(j).fieldType)
                                            || "C".equals(twoList.get(j).fieldType)
                                            || "c".equals(twoList.get(j).fieldType)){
                                        if (!TextUtils.isEmpty(twoList.get(j).value)) {
                                            String lastData = deleteFuhao(getViewForName(twoList.get(j).fieldName));
                                            // Numeric types: true when value is not a substring of
                                            // the deleteFuhao result. An empty result also gives
                                            // true.
                                            if (twoList.get(j).value != null && !lastData.contains(twoList.get(j).value)) {
                                                list.add(true);
                                                break;
                                            }else if (TextUtils.isEmpty(lastData)) {
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }

                                    }else if ("Q".equals(twoList.get(j).fieldType)){
                                        if (!TextUtils.isEmpty(twoList.get(j).value)){
                                            if (!TextUtils.isEmpty(twoList.get(j).value)){
                                                // True only when the two lists share no item.
                                                List<String> list1 = CheckList(getViewForName(twoList.get(j).fieldName));
                                                List<String> list2 = CheckList(twoList.get(j).value);
                                                boolean flag= false;
                                                for (int z=0;z<list1.size();z++){
                                                    for (int z1=list2.size()-1;z1>=0;z1--){
                                                        if (list1.get(z).equals(list2.get(z1))){
                                                            flag = true;
                                                            break;
                                                        }
                                                    }
                                                    if (flag){
                                                        break;
                                                    }
                                                }
                                                if (!flag){
                                                    list.add(true);
                                                    break;
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }else {
                                                list.add(false);
                                            }
                                        }
                                        break;
                                    }else if ("L".equals(twoList.get(j).fieldType)){
                                        // An empty codevalue gives false, not true.
                                        if (!TextUtils.isEmpty(twoList.get(j).codevalue)
                                                && !getViewForName(twoList.get(j).fieldName).contains(twoList.get(j).codevalue)){
                                            list.add(true);
                                            break;
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else {
                                        // Other types: an empty field gives false, even though it
                                        // contains nothing.
                                        if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName)) && !getViewForName(twoList.get(j).fieldName).contains(twoList.get(j).value)){
                                            list.add(true);
                                            break;
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }
                                case "l"://5.小于
                                    // For l, g, m and h, date and time types go through formatTime
                                    // with the operator code, and every other type is compared as
                                    // a double.
                                    if ("T".equals(twoList.get(j).fieldType)
                                            || "F".equals(twoList.get(j).fieldType)
                                            || "D".equals(twoList.get(j).fieldType)) {
                                        if (twoList.get(j).value!=null){
                                            if (formatTime(twoList.get(j).fieldType,"l",getViewForName(twoList.get(j).fieldName),twoList.get(j).value)){
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else {
                                        // Only "l" requires a non-empty field here. g, m and h
                                        // check only value and rely on the empty-lastData test
                                        // further down.
                                        if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName)) && !TextUtils.isEmpty(twoList.get(j).value)) {
                                            String lastData;
                                            // "c" fields keep digits only, e.g. "No. 12" becomes
                                            // "12". Other types go through deleteFuhao.
                                            if ("c".equals(twoList.get(j).fieldType)){
                                                lastData = "";
                                                for (int i1 = 0; i1 < getViewForName(twoList.get(j).fieldName).length(); i1++) {
                                                    if (getViewForName(twoList.get(j).fieldName).charAt(i1) >= 48 && getViewForName(twoList.get(j).fieldName).charAt(i1) <= 57) {
                                                        lastData += getViewForName(twoList.get(j).fieldName).charAt(i1);
                                                    }
                                                }
                                            }else {
                                                lastData = deleteFuhao(getViewForName(twoList.get(j).fieldName));
                                            }
                                            // An empty extracted value gives false without being
                                            // parsed, since Double.valueOf("") throws
                                            // NumberFormatException. A non-empty value that does
                                            // not parse still throws here.
                                            if (!TextUtils.isEmpty(lastData)
                                                    && Double.valueOf(lastData) < Double.valueOf(twoList.get(j).value)) {
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }
                                case "g"://6.大于

                                    if ("T".equals(twoList.get(j).fieldType)
                                            || "F".equals(twoList.get(j).fieldType)
                                            || "D".equals(twoList.get(j).fieldType)) {
                                        if (twoList.get(j).value!=null){
                                            if (formatTime(twoList.get(j).fieldType,"g",getViewForName(twoList.get(j).fieldName),twoList.get(j).value)){
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }

                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else {
                                        if (!TextUtils.isEmpty(twoList.get(j).value)) {
                                            String lastData;
                                            if ("c".equals(twoList.get(j).fieldType)){
                                                lastData = "";
                                                for (int i1 = 0; i1 < getViewForName(twoList.get(j).fieldName).length(); i1++) {
                                                    if (getViewForName(twoList.get(j).fieldName).charAt(i1) >= 48 && getViewForName(twoList.get(j).fieldName).charAt(i1) <= 57) {
                                                        lastData += getViewForName(twoList.get(j).fieldName).charAt(i1);
                                                    }
                                                }
                                            }else {
                                                lastData = deleteFuhao(getViewForName(twoList.get(j).fieldName));
                                            }
                                            // Strictly greater, so equal numbers give false.
                                            if (!TextUtils.isEmpty(lastData) && Double.valueOf(lastData) > Double.valueOf(twoList.get(j).value)) {
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }
                                case "m"://7.小于或等于
                                    if ("T".equals(twoList.get(j).fieldType)
                                            || "F".equals(twoList.get(j).fieldType)
                                            || "D".equals(twoList.get(j).fieldType)) {
                                        if (twoList.get(j).value!=null){
                                            if (formatTime(twoList.get(j).fieldType,"m",getViewForName(twoList.get(j).fieldName),twoList.get(j).value)){
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else {
                                        if (!TextUtils.isEmpty(twoList.get(j).value)) {
                                            String lastData;
                                            if ("c".equals(twoList.get(j).fieldType)){
                                                lastData = "";
                                                for (int i1 = 0; i1 < getViewForName(twoList.get(j).fieldName).length(); i1++) {
                                                    if (getViewForName(twoList.get(j).fieldName).charAt(i1) >= 48 && getViewForName(twoList.get(j).fieldName).charAt(i1) <= 57) {
                                                        lastData += getViewForName(twoList.get(j).fieldName).charAt(i1);
                                                    }
                                                }
                                            }else {
                                                lastData = deleteFuhao(getViewForName(twoList.get(j).fieldName));
                                            }
                                            if (!TextUtils.isEmpty(lastData)){
                                                // "m" is the only operator that catches
                                                // NumberFormatException. A field or value that does
                                                // not parse gives false here instead of ending the
                                                // whole evaluation.
                                                try {
                                                    if (Double.valueOf(lastData) <= Double.valueOf(twoList.get(j).value)) {
                                                        list.add(true);
                                                        break;
                                                    }else {
                                                        list.add(false);
                                                        break;
                                                    }
                                                }catch (NumberFormatException e){
                                                    list.add(false);
                                                    break;
                                                }

                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }
                                case "h"://8.大于或等于
                                    if ("T".equals(twoList.get(j).fieldType)
                                            || "F".equals(twoList.get(j).fieldType)
                                            || "D".equals(twoList.get(j).fieldType)) {
                                        if (twoList.get(j).value!=null){
                                            if (formatTime(twoList.get(j).fieldType,"h",getViewForName(twoList.get(j).fieldName),twoList.get(j).value)){
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }

                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else {
                                        if (!TextUtils.isEmpty(twoList.get(j).value)) {
                                            String lastData;
                                            if ("c".equals(twoList.get(j).fieldType)){
                                                lastData = "";
                                                for (int i1 = 0; i1 < getViewForName(twoList.get(j).fieldName).length(); i1++) {
                                                    if (getViewForName(twoList.get(j).fieldName).charAt(i1) >= 48 && getViewForName(twoList.get(j).fieldName).charAt(i1) <= 57) {
                                                        lastData += getViewForName(twoList.get(j).fieldName).charAt(i1);
                                                    }
                                                }
                                            }else {
                                                lastData = deleteFuhao(getViewForName(twoList.get(j).fieldName));
                                            }
                                            // Numeric comparison, so field "10" against value
                                            // "10.0" gives true.
                                            if (!TextUtils.isEmpty(lastData) && Double.valueOf(lastData) >= Double.valueOf(twoList.get(j).value)) {
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }
                                // Unknown operators add no boolean for this sub-condition.
                                default:
                                    break;
                            }
                        }
                    // The id comes from the outer condition, tying these booleans back to it.
                    twoView.id=dynamicPageConditions.get(i).id;
                    twoView.list = list;
                    twoAllList.add(twoView);
                }
            }
            return twoAllList;
        } else {
            return twoAllList;
        }
    }
}
