package com.zentario.mobile.view.activity;

import android.text.TextUtils;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import java.util.ArrayList;
import java.util.List;

/**
 * This activity evaluates action rules against the current field values. It also receives title
 * bar clicks and geocode search callbacks through the interfaces it implements.
 */
public class EditorActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * This list is cleared at the start of each getDongGuize pass that has rules. It is left as it
     * is when the rule list is empty.
     */
    List<CreateAndEditFragment.DongGuize> listGuize = new ArrayList<CreateAndEditFragment.DongGuize>();

    /**
     * 获取动作规则的结果
     *
     * @param list
     */
    private void getDongGuize(List<CreateAndEditDongTai> list) {
        // An empty rule list returns before anything is cleared, so listGuize keeps its previous
        // contents and refView is not called.
        if (ListUtils.isEmpty(list))
            return;

        // listGuize is cleared once per pass, before any condition is examined, so it starts empty
        // for this evaluation.
        if (!ListUtils.isEmpty(listGuize)) {
            listGuize.clear();
        }

        for (int i = 0; i < list.size(); i++) {
            // Rule entries with no mainConditions are skipped. The others are processed in list
            // order, with at most one GetResult call per condition.
            if (ListUtils.isEmpty(list.get(i).mainConditions)) {
                continue;
            }
            List<CreateAndEditDongTai.MainCondition> mainConditions = list.get(i).mainConditions;
            for (int j = 0; j < mainConditions.size(); j++) {
                // A switch on a String throws NullPointerException when operator is null. An
                // operator code other than e, n, c, k, l, g, m or h matches no case, and that
                // condition gets no GetResult call.
                switch (mainConditions.get(j).operator) {
                    case "e":   //等于（=）

                        // Types T, F and D pass the operator code to formatTime, which decides the
                        // result. Only a null value is rejected here, so an empty but non-null
                        // value still reaches formatTime.
                        if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType)
                                || "D".equals(mainConditions.get(j).fieldType)) {
                            if (null != mainConditions.get(j).value) {
                                if (formatTime(mainConditions.get(j).fieldType, "e", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                    GetResult(mainConditions.get(j), true);
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("c".equals(mainConditions.get(j).fieldType)) {
                            //电话为组合字段，只取其中的数字做判断
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                String fieldName = "";
                                // Only the characters 0-9 are kept from the view text, and the
                                // resulting digit string is compared with value as a string, not
                                // as a number. "(010) 555-12" gives "01055512" and must equal
                                // value exactly, so leading zeros matter here.
                                for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                    if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= '0' && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= '9') {
                                        fieldName = fieldName + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                    }
                                }
                                if (mainConditions.get(j).value != null && fieldName.equals(mainConditions.get(j).value)) {
                                    GetResult(mainConditions.get(j), true);
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }

                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("P".equals(mainConditions.get(j).fieldType) || "N".equals(mainConditions.get(j).fieldType)
                                || "count".equals(mainConditions.get(j).fieldType)
                                || "sum".equals(mainConditions.get(j).fieldType) || "min".equals(mainConditions.get(j).fieldType)
                                || "max".equals(mainConditions.get(j).fieldType) || "C".equals(mainConditions.get(j).fieldType)) {
                            // Both the view text and the expected value must be non-empty. A blank
                            // on either side records false without any parsing.
                            if (!TextUtils.isEmpty(getViewForName(mainConditions.get(j).fieldName)) &&
                                    !TextUtils.isEmpty(mainConditions.get(j).value)) {
                                String fieldValue = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                if (!TextUtils.isEmpty(fieldValue)) {
                                    // Values are compared as doubles after parsing, so different
                                    // text forms still match: "1.50" and "1.5" both give 1.5 and
                                    // the difference is 0. Unlike the l, g, m and h cases, this
                                    // parse is not inside a try. A non-numeric string throws
                                    // NumberFormatException out of this method, and refView is
                                    // then not reached.
                                    if (Double.valueOf(fieldValue) - Double.valueOf(mainConditions.get(j).value) == 0) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("L".equals(mainConditions.get(j).fieldType)) {
                            // Picklist fields compare against codevalue, not value. An empty
                            // codevalue records false here, and it records false under not-equals
                            // as well.
                            if (!TextUtils.isEmpty(mainConditions.get(j).codevalue) && getViewForName(mainConditions.get(j).fieldName)
                                    .equals(mainConditions.get(j).codevalue)) {
                                GetResult(mainConditions.get(j), true);
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("Q".equals(mainConditions.get(j).fieldType)) {   //多选
                            // For multi-select fields, both sides are passed through CheckList and
                            // getDiffrent decides the match. An empty expected value records false
                            // without calling either.
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                List<String> fieldValue = CheckList(getViewForName(mainConditions.get(j).fieldName));
                                List<String> culueValue = CheckList(mainConditions.get(j).value);
                                if (getDiffrent(fieldValue, culueValue)) {
                                    GetResult(mainConditions.get(j), true);
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else {
                            // Any other field type uses exact, case-sensitive String.equals on the
                            // view text. Because equals is called on the getViewForName result,
                            // that result must not be null. A null value records false.
                            if (null != mainConditions.get(j).value
                                    && getViewForName(mainConditions.get(j).fieldName).equals(mainConditions.get(j).value)) {
                                GetResult(mainConditions.get(j), true);
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        }

                        break;
                    case "n":   //不等于（!=）

                        if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType)
                                || "D".equals(mainConditions.get(j).fieldType)) {
                            if (null != mainConditions.get(j).value) {
                                if (formatTime(mainConditions.get(j).fieldType, "n", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                    GetResult(mainConditions.get(j), true);
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("c".equals(mainConditions.get(j).fieldType)) {
                            //电话为组合字段，只取其中的数字做判断
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                String fieldName = "";
                                for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                    if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= '0' && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= '9') {
                                        fieldName = fieldName + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                    }
                                }
                                if (mainConditions.get(j).value != null && !fieldName.equals(mainConditions.get(j).value)) {
                                    GetResult(mainConditions.get(j), true);
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }

                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("P".equals(mainConditions.get(j).fieldType) || "N".equals(mainConditions.get(j).fieldType)
                                || "count".equals(mainConditions.get(j).fieldType)
                                || "sum".equals(mainConditions.get(j).fieldType) || "min".equals(mainConditions.get(j).fieldType)
                                || "max".equals(mainConditions.get(j).fieldType) || "P".equals(mainConditions.get(j).fieldType)
                                || "C".equals(mainConditions.get(j).fieldType) || "c".equals(mainConditions.get(j).fieldType)) {
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                String fieldValue = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                if (!TextUtils.isEmpty(fieldValue) && !TextUtils.isEmpty(mainConditions.get(j).value)) {
                                    // This is the same double comparison as the equals case,
                                    // negated. "2.0" against "2" gives a difference of 0 and so
                                    // records false. A non-numeric string also throws out of the
                                    // method here.
                                    if (Double.valueOf(fieldValue) - Double.valueOf(mainConditions.get(j).value) != 0) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    // An empty field text after deleteFuhao counts as different
                                    // from a non-empty expected value, so not-equals records true
                                    // here. Equals and the ordering operators record false for an
                                    // empty field.
                                    GetResult(mainConditions.get(j), true);
                                }
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("L".equals(mainConditions.get(j).fieldType)) {
                            // An empty codevalue records false here too, so a condition with no
                            // codevalue never satisfies either equals or not-equals.
                            if (!TextUtils.isEmpty(mainConditions.get(j).codevalue) && !getViewForName(mainConditions.get(j).fieldName)
                                    .equals(mainConditions.get(j).codevalue)) {
                                GetResult(mainConditions.get(j), true);
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("Q".equals(mainConditions.get(j).fieldType)) {   //多选
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                    List<String> fieldValue = CheckList(getViewForName(mainConditions.get(j).fieldName));
                                    List<String> culueValue = CheckList(mainConditions.get(j).value);
                                    // This is the same getDiffrent call as in the equals case with
                                    // true and false swapped, so for one non-empty value, equals
                                    // and not-equals always record opposite results.
                                    if (getDiffrent(fieldValue, culueValue)) {
                                        GetResult(mainConditions.get(j), false);
                                    } else {
                                        GetResult(mainConditions.get(j), true);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            }
                        } else {
                            // Exact string inequality for other types. A null value records false
                            // rather than true, so "not equal to nothing" never matches.
                            if (null != mainConditions.get(j).value
                                    && !getViewForName(mainConditions.get(j).fieldName).equals(mainConditions.get(j).value)) {
                                GetResult(mainConditions.get(j), true);
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        }
                        break;
                    case "c"://包含
                        if ("P".equals(mainConditions.get(j).fieldType) || "N".equals(mainConditions.get(j).fieldType)
                                || "count".equals(mainConditions.get(j).fieldType)
                                || "sum".equals(mainConditions.get(j).fieldType) || "min".equals(mainConditions.get(j).fieldType)
                                || "max".equals(mainConditions.get(j).fieldType) || "P".equals(mainConditions.get(j).fieldType)
                                || "C".equals(mainConditions.get(j).fieldType) || "c".equals(mainConditions.get(j).fieldType)) {
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                // For these types, contains is a plain substring check on the
                                // deleteFuhao text, not a numeric test. If that text is "1200", an
                                // expected value of "20" matches. contains is called on
                                // fieldValue, so deleteFuhao must not return null here.
                                String fieldValue = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                if (null != mainConditions.get(j).value
                                        && fieldValue.contains(mainConditions.get(j).value)) {
                                    GetResult(mainConditions.get(j), true);
                                } else {
                                    if (!TextUtils.isEmpty(fieldValue)) {
                                        GetResult(mainConditions.get(j), false);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                }
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("Q".equals(mainConditions.get(j).fieldType)) {   //多选
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                    List<String> fieldValue = CheckList(getViewForName(mainConditions.get(j).fieldName));
                                    List<String> culueValue = CheckList(mainConditions.get(j).value);
                                    // b becomes 1 as soon as any item of the field list equals any
                                    // item of the expected list, and both loops stop there. With
                                    // field [A, B] and expected [B, C], the match on B sets b to
                                    // 1. This is an overlap test, not a check that every item is
                                    // present.
                                    int b = 0;
                                    for (int i1 = 0; i1 < fieldValue.size(); i1++) {
                                        // Scanning the expected list from the end does not change
                                        // the outcome, since the loops only record whether some
                                        // match exists.
                                        for (int i2 = culueValue.size() - 1; i2 >= 0; i2--) {
                                            if (fieldValue.get(i1).equals(culueValue.get(i2))) {
                                                b = 1;
                                                break;
                                            }
                                        }
                                        if (b == 1) {
                                            break;
                                        }
                                    }

                                    if (b == 1) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            }
                        } else {
                            // This is a plain, case-sensitive substring check on the raw view
                            // text, with no digit extraction and no deleteFuhao.
                            if (null != mainConditions.get(j).value
                                    && getViewForName(mainConditions.get(j).fieldName).contains(mainConditions.get(j).value)) {
                                GetResult(mainConditions.get(j), true);
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        }
                        break;
                    case "k"://不包含
                        if ("P".equals(mainConditions.get(j).fieldType) || "N".equals(mainConditions.get(j).fieldType)
                                || "count".equals(mainConditions.get(j).fieldType)
                                || "sum".equals(mainConditions.get(j).fieldType) || "min".equals(mainConditions.get(j).fieldType)
                                || "max".equals(mainConditions.get(j).fieldType) || "P".equals(mainConditions.get(j).fieldType)
                                || "C".equals(mainConditions.get(j).fieldType) || "c".equals(mainConditions.get(j).fieldType)) {
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                // This is the same substring check, negated, so "1200" against
                                // "20" records false.
                                String fieldValue = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));

                                if (null != mainConditions.get(j).value
                                        && !fieldValue.contains(mainConditions.get(j).value)) {
                                    GetResult(mainConditions.get(j), true);
                                } else {
                                    if (!TextUtils.isEmpty(fieldValue)) {
                                        GetResult(mainConditions.get(j), false);
                                    } else {
                                        GetResult(mainConditions.get(j), true);
                                    }
                                }
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("Q".equals(mainConditions.get(j).fieldType)) {   //多选
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                    List<String> fieldValue = CheckList(getViewForName(mainConditions.get(j).fieldName));
                                    List<String> culueValue = CheckList(mainConditions.get(j).value);
                                    int b = 0;
                                    for (int i1 = 0; i1 < fieldValue.size(); i1++) {
                                        for (int i2 = culueValue.size() - 1; i2 >= 0; i2--) {
                                            if (fieldValue.get(i1).equals(culueValue.get(i2))) {
                                                b = 1;
                                                break;
                                            }
                                        }
                                        if (b == 1) {
                                            break;
                                        }
                                    }

                                    // Not-contains is the inverse of the overlap test above and is
                                    // true only when no item is shared. Field [A] against expected
                                    // [B, C] records true. Field [A, B] against [B, C] records
                                    // false.
                                    if (b == 0) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            }
                        } else {
                            if (null != mainConditions.get(j).value
                                    && !getViewForName(mainConditions.get(j).fieldName).contains(mainConditions.get(j).value)) {
                                GetResult(mainConditions.get(j), true);
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        }
                        break;
                    case "l"://小于
                        // Only NumberFormatException is caught. When either side fails to parse,
                        // GetResult is never called for this condition, so it gets neither a true
                        // nor a false result in this pass. Any other exception still propagates.
                        try {
                            if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType)
                                    || "D".equals(mainConditions.get(j).fieldType)) {
                                if (null != mainConditions.get(j).value) {
                                    if (formatTime(mainConditions.get(j).fieldType, "l", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            } else {
                                if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                    String fieldValue;
                                    // Phone fields keep only the characters 0-9 before parsing.
                                    // "(010) 555-12" becomes "01055512", which parses to
                                    // 1055512.0, so leading zeros do not affect the ordering.
                                    if ("c".equals(mainConditions.get(j).fieldType)) {
                                        //电话为组合字段，只取其中的数字做判断
                                        fieldValue = "";
                                        for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                            if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= '0' && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= '9') {
                                                fieldValue = fieldValue + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                            }
                                        }
                                    } else {
                                        fieldValue = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));

                                    }
                                    // An empty field text after digit extraction or deleteFuhao
                                    // records false instead of being parsed. A phone view that
                                    // holds no digits at all is one example.
                                    if (!TextUtils.isEmpty(fieldValue)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            // The comparison is strict, so a field equal to the
                                            // expected value records false. "5" against "5.0" is
                                            // false here but true under m.
                                            if (Double.valueOf(fieldValue) < Double.valueOf(mainConditions.get(j).value)) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }

                            }
                        } catch (NumberFormatException e) {
                            // 无法解析为数字时忽略该条件
                        }
                        break;
                    case "g"://大于

                        try {
                            if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType)
                                    || "D".equals(mainConditions.get(j).fieldType)) {
                                if (null != mainConditions.get(j).value) {
                                    if (formatTime(mainConditions.get(j).fieldType, "g", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            } else {
                                if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                    String fieldValue;
                                    if ("c".equals(mainConditions.get(j).fieldType)) {
                                        //电话为组合字段，只取其中的数字做判断
                                        fieldValue = "";
                                        for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                            if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= '0' && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= '9') {
                                                fieldValue = fieldValue + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                            }
                                        }
                                    } else {
                                        fieldValue = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));

                                    }
                                    if (!TextUtils.isEmpty(fieldValue)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            // The comparison is strict: "10" against "9.5" records
                                            // true, and "9.5" against "9.5" records false.
                                            if (Double.valueOf(fieldValue) > Double.valueOf(mainConditions.get(j).value)) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }

                            }
                        } catch (NumberFormatException e) {
                            // 无法解析为数字时忽略该条件
                        }
                        break;
                    case "m"://小于等于
                        try {
                            if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType)
                                    || "D".equals(mainConditions.get(j).fieldType)) {
                                if (null != mainConditions.get(j).value) {
                                    if (formatTime(mainConditions.get(j).fieldType, "m", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            } else {
                                if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                    String fieldValue;
                                    if ("c".equals(mainConditions.get(j).fieldType)) {
                                        //电话为组合字段，只取其中的数字做判断
                                        fieldValue = "";
                                        for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                            if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= '0' && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= '9') {
                                                fieldValue = fieldValue + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                            }
                                        }
                                    } else {
                                        fieldValue = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));

                                    }
                                    if (!TextUtils.isEmpty(fieldValue)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            // The comparison is inclusive, so "5" against "5.0"
                                            // records true.
                                            if (Double.valueOf(fieldValue) <= Double.valueOf(mainConditions.get(j).value)) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }

                            }
                        } catch (NumberFormatException e) {
                            // 无法解析为数字时忽略该条件
                        }
                        break;
                    case "h"://大于等于
                        try {
                            if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType)
                                    || "D".equals(mainConditions.get(j).fieldType)) {
                                if (null != mainConditions.get(j).value) {
                                    if (formatTime(mainConditions.get(j).fieldType, "h", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            } else {
                                if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                    String fieldValue;
                                    if ("c".equals(mainConditions.get(j).fieldType)) {
                                        //电话为组合字段，只取其中的数字做判断
                                        fieldValue = "";
                                        for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                            if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= '0' && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= '9') {
                                                fieldValue = fieldValue + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                            }
                                        }
                                    } else {
                                        fieldValue = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));

                                    }
                                    if (!TextUtils.isEmpty(fieldValue)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            // The comparison is inclusive, so "9.5" against "9.50"
                                            // records true.
                                            if (Double.valueOf(fieldValue) >= Double.valueOf(mainConditions.get(j).value)) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }

                            }
                        } catch (NumberFormatException e) {
                            // 无法解析为数字时忽略该条件
                        }
                        break;
                }
            }
        }
        // This runs once after every condition of every rule has been examined. It is reached only
        // when the rule list was non-empty and no exception escaped the loops.
        refView();
    }

}
