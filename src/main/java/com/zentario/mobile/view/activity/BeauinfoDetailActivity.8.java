package com.zentario.mobile.view.activity;

import android.text.TextUtils;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.mobile.view.base.BaseFragment;
import java.util.ArrayList;
import java.util.List;

/**
 * 详细信息DetailFragment
 * 规则判断
 */
public class BeauinfoDetailActivity extends BaseFragment implements IEventLife, HeaderScrollHelper.ScrollableContainer {


    /**
     * Kept across calls. getDongGuize clears it only when it is given a non-empty list.
     */
    List<CreateAndEditFragment.DongGuize> listGuize = new ArrayList<>();

    //规则判断
    private void getDongGuize(List<CreateAndEditDongTai> submitDongTai) {
        // Nothing happens for an empty input: listGuize keeps its previous entries and refView is
        // not called.
        if (!ListUtils.isEmpty(submitDongTai)) {
            if (!ListUtils.isEmpty(listGuize)) {
                // Cleared at the start of every non-empty pass, so whatever it held from an
                // earlier call is dropped.
                listGuize.clear();
            }
            for (int i = 0; i < submitDongTai.size(); i++) {
                // Entries whose mainConditions are empty are skipped. Every condition of the other
                // entries is checked in list order.
                if (!ListUtils.isEmpty(submitDongTai.get(i).mainConditions)) {
                    List<CreateAndEditDongTai.MainCondition> mainConditions = submitDongTai.get(i).mainConditions;
                    for (int j = 0; j < mainConditions.size(); j++) {
                        // Operators follow the case comments: e equal, n not equal, c contains, k
                        // does not contain, l less, g greater, m less or equal, h greater or
                        // equal. An operator not listed records no result for that condition.
                        switch (mainConditions.get(j).operator) {
                            case "e"://等于
                                if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType) || "D".equals(mainConditions.get(j).fieldType)) {//日期、日期时间
                                    // Date types T, F and D are handed to formatTime together with
                                    // the operator letter. Only a null value is rejected here, so
                                    // an empty string still reaches formatTime.
                                    if (mainConditions.get(j).value != null) {
                                        if (formatTime(mainConditions.get(j).fieldType, "e", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                            GetResult(mainConditions.get(j), true);
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else if ("c".equals(mainConditions.get(j).fieldType)) {
                                    //只比较其中的数字
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        // This only runs for a non-empty condition value. A field
                                        // with no digits gives an empty string, which never equals
                                        // that value, so the condition fails.
                                        String str = "";
                                        for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                            // Keeps only the characters '0' to '9' (codes 48 to
                                            // 57), so "(010) 555-1234" reduces to "0105551234".
                                            // Signs, spaces, letters and a decimal point are all
                                            // dropped.
                                            if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= 48 && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= 57) {
                                                str = str + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                            }
                                        }
                                        if (mainConditions.get(j).value != null) {
                                            // The digit string is compared as text, so leading
                                            // zeros matter: "0105551234" does not equal
                                            // "105551234".
                                            if (str.equals(mainConditions.get(j).value)) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else if ("P".equals(mainConditions.get(j).fieldType) || "N".equals(mainConditions.get(j).fieldType)//百分比、数字
                                        || "count".equals(mainConditions.get(j).fieldType) || "sum".equals(mainConditions.get(j).fieldType)
                                        || "min".equals(mainConditions.get(j).fieldType) || "max".equals(mainConditions.get(j).fieldType)
                                        || "C".equals(mainConditions.get(j).fieldType)) {//货币
                                    // An empty field text or an empty condition value fails before
                                    // any parsing is attempted.
                                    if (!TextUtils.isEmpty(getViewForName(mainConditions.get(j).fieldName))) {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            String str = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                            if (!TextUtils.isEmpty(str)) {
                                                //判断数字的值是否相等
                                                if (Double.valueOf(str) - Double.valueOf(mainConditions.get(j).value) == 0) {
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
                                } else if ("L".equals(mainConditions.get(j).fieldType)) {//下拉列表
                                    if (!TextUtils.isEmpty(mainConditions.get(j).codevalue)) {
                                        // Picklists compare against codevalue rather than value,
                                        // using exact, case-sensitive string equality. An empty
                                        // codevalue always fails.
                                        if (getViewForName(mainConditions.get(j).fieldName).equals(mainConditions.get(j).codevalue)) {
                                            GetResult(mainConditions.get(j), true);
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else if ("Q".equals(mainConditions.get(j).fieldType)) {//多选
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        //判断是否两个的值相同
                                        if (getDiffrent(CheckList(getViewForName(mainConditions.get(j).fieldName)), CheckList(mainConditions.get(j).value))) {
                                            GetResult(mainConditions.get(j), true);
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    if (mainConditions.get(j).value != null) {
                                        // Any other field type uses exact, case-sensitive string
                                        // equality. A null value fails.
                                        if (getViewForName(mainConditions.get(j).fieldName).equals(mainConditions.get(j).value)) {
                                            GetResult(mainConditions.get(j), true);
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                }
                                break;
                            case "n"://不等于
                                if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType) || "D".equals(mainConditions.get(j).fieldType)) {
                                    if (mainConditions.get(j).value != null) {
                                        // Same date handling as equality, with "n" passed to
                                        // formatTime. A null value fails rather than passing.
                                        if (formatTime(mainConditions.get(j).fieldType, "n", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                            GetResult(mainConditions.get(j), true);
                                        } else
                                            GetResult(mainConditions.get(j), false);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else if ("c".equals(mainConditions.get(j).fieldType)) {
                                    //只比较其中的数字
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        String str = "";
                                        for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                            if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= 48 && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= 57) {
                                                str = str + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                            }
                                        }
                                        if (mainConditions.get(j).value != null) {
                                            // Negated digit comparison: "0105551234" against
                                            // "105551234" passes because the strings differ.
                                            if (!str.equals(mainConditions.get(j).value)) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else if ("P".equals(mainConditions.get(j).fieldType) || "N".equals(mainConditions.get(j).fieldType)//百分比、数字
                                        || "count".equals(mainConditions.get(j).fieldType) || "sum".equals(mainConditions.get(j).fieldType)
                                        || "min".equals(mainConditions.get(j).fieldType) || "max".equals(mainConditions.get(j).fieldType)
                                        || "P".equals(mainConditions.get(j).fieldType)
                                        || "C".equals(mainConditions.get(j).fieldType)
                                        || "c".equals(mainConditions.get(j).fieldType)) {
                                    // An empty condition value fails here, even though an empty
                                    // field number passes below.
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        String str = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                        if (!TextUtils.isEmpty(str)) {
                                            //判断数字的值是否不相等
                                            if (!TextUtils.isEmpty(mainConditions.get(j).value) && Double.valueOf(str) - Double.valueOf(mainConditions.get(j).value) != 0) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            // When deleteFuhao leaves no number, the field counts
                                            // as not equal and the condition passes, although an
                                            // empty condition value fails one level up.
                                            GetResult(mainConditions.get(j), true);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }

                                } else if ("L".equals(mainConditions.get(j).fieldType)) {//下拉列表
                                    if (!TextUtils.isEmpty(mainConditions.get(j).codevalue)) {
                                        // Passes whenever the field text differs from codevalue.
                                        // An empty codevalue fails rather than passing.
                                        if (!getViewForName(mainConditions.get(j).fieldName).equals(mainConditions.get(j).codevalue)) {
                                            GetResult(mainConditions.get(j), true);
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else if ("Q".equals(mainConditions.get(j).fieldType)) {//多选
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            //判断是否两个的值相同
                                            if (!getDiffrent(CheckList(getViewForName(mainConditions.get(j).fieldName)), CheckList(mainConditions.get(j).value))) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    }
                                } else {
                                    if (mainConditions.get(j).value != null) {
                                        // Exact string inequality for the remaining types. A null
                                        // value fails rather than passing.
                                        if (!getViewForName(mainConditions.get(j).fieldName).equals(mainConditions.get(j).value)) {
                                            GetResult(mainConditions.get(j), true);
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                }
                                break;
                            case "c"://包含
                                if ("P".equals(mainConditions.get(j).fieldType) || "N".equals(mainConditions.get(j).fieldType)//百分比、数字
                                        || "count".equals(mainConditions.get(j).fieldType) || "sum".equals(mainConditions.get(j).fieldType)
                                        || "min".equals(mainConditions.get(j).fieldType) || "max".equals(mainConditions.get(j).fieldType)
                                        || "C".equals(mainConditions.get(j).fieldType)
                                        || "C".equals(mainConditions.get(j).fieldType)
                                        || "c".equals(mainConditions.get(j).fieldType)) {
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        String str = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                        // This is a substring test on the text deleteFuhao
                                        // returns, not a numeric one. "1234" contains "23" and
                                        // passes, while "12.5" does not contain "12.50" and fails.
                                        if (mainConditions.get(j).value != null && str.contains(mainConditions.get(j).value)) {
                                            GetResult(mainConditions.get(j), true);
                                        } else {
                                            if (TextUtils.isEmpty(str)) {
                                                GetResult(mainConditions.get(j), false);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }

                                } else if ("Q".equals(mainConditions.get(j).fieldType)) {//多选
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            //判断所选的值 是否包含在数值当中
                                            List<String> listA = CheckList(getViewForName(mainConditions.get(j).fieldName));
                                            List<String> listB = CheckList(mainConditions.get(j).value);
                                            // Passes when at least one item from the CheckList of
                                            // the field also appears in the CheckList of the
                                            // condition value. With ["A","B"] against ["B","C"],
                                            // the shared "B" is enough. The inner loop runs
                                            // backwards, which does not change the result.
                                            boolean found = false;
                                            for (int i1 = 0; i1 < listA.size(); i1++) {
                                                for (int i2 = listB.size() - 1; i2 >= 0; i2--) {
                                                    if (listA.get(i1).equals(listB.get(i2))) {
                                                        found = true;
                                                        break;
                                                    }
                                                }
                                                // Stops the outer loop at the first shared item,
                                                // since one match already decides the result.
                                                if (found) {
                                                    break;
                                                }
                                            }
                                            if (found) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    }
                                } else {
                                    // Remaining types use a plain substring test on the text from
                                    // getViewForName. A null value fails.
                                    if (mainConditions.get(j).value != null && getViewForName(mainConditions.get(j).fieldName).contains(mainConditions.get(j).value)) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                }
                                break;
                            case "k"://不包含
                                if ("P".equals(mainConditions.get(j).fieldType) || "N".equals(mainConditions.get(j).fieldType)//百分比、数字
                                        || "count".equals(mainConditions.get(j).fieldType) || "sum".equals(mainConditions.get(j).fieldType)
                                        || "min".equals(mainConditions.get(j).fieldType) || "max".equals(mainConditions.get(j).fieldType)
                                        || "P".equals(mainConditions.get(j).fieldType)
                                        || "C".equals(mainConditions.get(j).fieldType)
                                        || "c".equals(mainConditions.get(j).fieldType)) {
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        String str = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                        if (mainConditions.get(j).value != null && !str.contains(mainConditions.get(j).value)) {
                                            GetResult(mainConditions.get(j), true);
                                        } else {
                                            if (TextUtils.isEmpty(str)) {
                                                // An empty result from deleteFuhao counts as not
                                                // containing the value, so the condition passes.
                                                // Under the contains operator the same empty text
                                                // fails.
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }

                                } else if ("Q".equals(mainConditions.get(j).fieldType)) {//多选
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            //判断所选的值 是否包含在数值当中
                                            List<String> listA = CheckList(getViewForName(mainConditions.get(j).fieldName));
                                            List<String> listB = CheckList(mainConditions.get(j).value);
                                            boolean found = false;
                                            for (int i1 = 0; i1 < listA.size(); i1++) {
                                                for (int i2 = listB.size() - 1; i2 >= 0; i2--) {
                                                    if (listA.get(i1).equals(listB.get(i2))) {
                                                        found = true;
                                                        break;
                                                    }
                                                }
                                                if (found) {
                                                    break;
                                                }
                                            }
                                            // This is the reverse of the contains case. It passes
                                            // only when the two lists share no item, so ["A","B"]
                                            // against ["C"] passes and against ["B","C"] fails.
                                            if (!found) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    }
                                } else {
                                    // Passes when the text lacks the value as a substring. A null
                                    // value fails.
                                    if (mainConditions.get(j).value != null && !getViewForName(mainConditions.get(j).fieldName).contains(mainConditions.get(j).value)) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                }
                                break;
                            case "l"://小于
                                // A NumberFormatException that escapes the inner catch lands here
                                // and records no result for this condition. Because the catch sits
                                // inside the loop, the remaining conditions are still evaluated.
                                try {
                                    if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType) || "D".equals(mainConditions.get(j).fieldType)) {
                                        if (mainConditions.get(j).value != null) {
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
                                            String str = "";
                                            if ("c".equals(mainConditions.get(j).fieldType)) {

                                                for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                                    if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= 48 && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= 57) {
                                                        // For "c" fields the digits are parsed as a number
                                                        // afterwards, so leading zeros no longer matter here
                                                        // as they do under equality: "0010" compares as 10.
                                                        str = str + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                                    }
                                                }
                                            } else {
                                                // Types other than "c" go through deleteFuhao before
                                                // parsing. An empty result fails without calling
                                                // Double.valueOf.
                                                str = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                            }
                                            if (!TextUtils.isEmpty(str)) {
                                                try {
                                                    // A NumberFormatException from either Double.valueOf
                                                    // call is caught just below and turns into a failed
                                                    // condition instead of ending the loop.
                                                    if (!TextUtils.isEmpty(mainConditions.get(j).value) && Double.valueOf(str) < Double.valueOf(mainConditions.get(j).value)) {
                                                        GetResult(mainConditions.get(j), true);
                                                    } else {
                                                        GetResult(mainConditions.get(j), false);
                                                    }
                                                } catch (NumberFormatException e1) {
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
                                    //无法解析的值不参与判断
                                }
                                break;
                            case "g"://大于
                                try {
                                    if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType) || "D".equals(mainConditions.get(j).fieldType)) {
                                        if (mainConditions.get(j).value != null) {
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
                                            String str = "";
                                            if ("c".equals(mainConditions.get(j).fieldType)) {

                                                for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                                    if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= 48 && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= 57) {
                                                        str = str + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                                    }
                                                }
                                            } else {
                                                str = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                            }
                                            if (!TextUtils.isEmpty(str)) {
                                                try {
                                                    // Strictly greater: 10 against 10 fails here but
                                                    // passes under "h".
                                                    if (Double.valueOf(str) > Double.valueOf(mainConditions.get(j).value)) {
                                                        GetResult(mainConditions.get(j), true);
                                                    } else {
                                                        GetResult(mainConditions.get(j), false);
                                                    }
                                                } catch (NumberFormatException e1) {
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
                                    //无法解析的值不参与判断
                                }
                                break;
                            case "m"://小于等于
                                try {
                                    if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType) || "D".equals(mainConditions.get(j).fieldType)) {
                                        if (mainConditions.get(j).value != null) {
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
                                            String str = "";
                                            if ("c".equals(mainConditions.get(j).fieldType)) {

                                                for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                                    if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= 48 && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= 57) {
                                                        str = str + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                                    }
                                                }
                                            } else {
                                                str = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                            }
                                            if (!TextUtils.isEmpty(str)) {
                                                try {
                                                    // Inclusive bound: 10 against 10 passes, as does
                                                    // 9.5, while 10.01 fails.
                                                    if (Double.valueOf(str) <= Double.valueOf(mainConditions.get(j).value)) {
                                                        GetResult(mainConditions.get(j), true);
                                                    } else {
                                                        GetResult(mainConditions.get(j), false);
                                                    }
                                                } catch (NumberFormatException e1) {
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
                                    //无法解析的值不参与判断
                                }
                                break;
                            case "h"://大于等于
                                try {
                                    if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType) || "D".equals(mainConditions.get(j).fieldType)) {
                                        if (mainConditions.get(j).value != null) {
                                            // Same date handling as the other comparisons, with
                                            // "h" passed to formatTime. A null value fails.
                                            if ((formatTime(mainConditions.get(j).fieldType, "h", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value))) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            String str = "";
                                            if ("c".equals(mainConditions.get(j).fieldType)) {

                                                for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                                    if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= 48 && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= 57) {
                                                        str = str + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                                    }
                                                }
                                            } else {
                                                str = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                            }
                                            if (!TextUtils.isEmpty(str)) {
                                                try {
                                                    // Inclusive bound: 10 against 10 passes, while 9.99
                                                    // fails.
                                                    if (Double.valueOf(str) >= Double.valueOf(mainConditions.get(j).value)) {
                                                        GetResult(mainConditions.get(j), true);
                                                    } else {
                                                        GetResult(mainConditions.get(j), false);
                                                    }
                                                } catch (NumberFormatException e1) {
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
                                    //无法解析的值不参与判断
                                }
                                break;
                        }
                    }
                }
            }
            // Called once after every condition has been evaluated, and only when the input list
            // was non-empty.
            refView();        //了解更改后页面是否需要显示
        }
    }
}
