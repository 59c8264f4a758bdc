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

/**
 * Checks rule conditions against the text of its fields and turns rule expressions into boolean
 * text. It also receives geocode search results.
 */
public class CreateAndEditFragment extends BaseFragment implements IEventLife, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * This list is cleared at the start of each evaluation that has a non-empty rule list.
     */
    List<DongGuize> listGuize = new ArrayList<>();

    /**
     * Holds the condition results of one rule. id is matched against ruleId in getExpremission,
     * and list holds the results in condition order, with index k standing for placeholder k+2.
     */
    public static class TwoView {
        public String id;
        public List<Boolean> list;
    }

    /**
     * Checks every main condition of every rule against the current text of its field, taken from
     * getViewForName, and records each outcome through GetResult. It then calls refView once. With
     * an empty list nothing is cleared, recorded or refreshed. Most conditions record exactly one
     * result. The cases below note where none is recorded.
     */
    private void getDongGuize(List<CreateAndEditDongTai> createAndEditDongTais) {
        if (!ListUtils.isEmpty(createAndEditDongTais)) {
            // Old entries are dropped before each new evaluation.
            if (!ListUtils.isEmpty(listGuize)) {
                listGuize.clear();
            }
            for (int index = 0; index < createAndEditDongTais.size(); index++) {
                // Rules without main conditions record nothing.
                if (!ListUtils.isEmpty(createAndEditDongTais.get(index).mainConditions)) {
                    List<CreateAndEditDongTai.MainCondition> mainConditionList = createAndEditDongTais.get(index).mainConditions;
                    for (int j = 0; j < mainConditionList.size(); j++) {
                        // The operator must not be null, because a switch on a null String throws
                        // NullPointerException.
                        switch (mainConditionList.get(j).operator) {
                            // Operators "s" and "x" record no result at all.
                            case "s":
                                break;
                            case "x":
                                break;
                            case "e":
                                // Types T, F and D go to formatTime with the operator code. All
                                // other types are compared as text, numbers or option lists.
                                if (!"T".equals(mainConditionList.get(j).fieldType) && !"F".equals(mainConditionList.get(j).fieldType) && !"D".equals(mainConditionList.get(j).fieldType)) {
                                    if ("c".equals(mainConditionList.get(j).fieldType)) {
                                        //数字
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            StringBuffer sb = new StringBuffer();
                                            for (int u = 0; u < getViewForName(mainConditionList.get(j).fieldName).length(); u++) {
                                                // The codes 48 and 57 are '0' and '9', so only ASCII
                                                // digits are kept and signs, decimal points and
                                                // separators are dropped. Examples: "1,234 pcs"
                                                // gives "1234" and "-2.5" gives "25".
                                                if (getViewForName(mainConditionList.get(j).fieldName).charAt(u) >= 48 && getViewForName(mainConditionList.get(j).fieldName).charAt(u) <= 57) {
                                                    sb.append(getViewForName(mainConditionList.get(j).fieldName).charAt(u));
                                                }
                                            }
                                            if (mainConditionList.get(j).value != null) {
                                                // This compares the extracted digits as strings, so
                                                // "0123" and "123" are not equal.
                                                if (sb.toString().equals(mainConditionList.get(j).value)) {
                                                    GetResult(mainConditionList.get(j), true);
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    } else if ("P".equals(mainConditionList.get(j).fieldType) || "N".equals(mainConditionList.get(j).fieldType) || "count".equals(mainConditionList.get(j).fieldType) || "sum".equals(mainConditionList.get(j).fieldType) || "min".equals(mainConditionList.get(j).fieldType) || "max".equals(mainConditionList.get(j).fieldType) || "C".equals(mainConditionList.get(j).fieldType)) {
                                        //可能有百分号
                                        String userName = "";
                                        // Empty field text or an empty value records false without
                                        // parsing.
                                        if (!TextUtils.isEmpty(getViewForName(mainConditionList.get(j).fieldName)) && !TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            userName = deleteFuhao(getViewForName(mainConditionList.get(j).fieldName));
                                            if (!TextUtils.isEmpty(userName)) {
                                                // The values are compared as numbers after
                                                // stripping, so "12.50" and "12.5%" count as equal.
                                                if (Double.valueOf(userName).doubleValue() - Double.valueOf(mainConditionList.get(j).value).doubleValue() == 0) {
                                                    GetResult(mainConditionList.get(j), true);
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    } else if ("L".equals(mainConditionList.get(j).fieldType)) {
                                        //单选
                                        if (TextUtils.isEmpty(mainConditionList.get(j).codevalue)) {
                                            mainConditionList.get(j).codevalue = mainConditionList.get(j).value;
                                        }
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).codevalue)) {
                                            // A comma-separated codevalue is a set of accepted
                                            // options, and the field text must equal one of them
                                            // exactly. For example, "A,B" accepts "B" but not
                                            // "A,B".
                                            if (mainConditionList.get(j).codevalue.contains(",")) {
                                                String[] sb = mainConditionList.get(j).codevalue.split(",");
                                                if (!TextUtils.isEmpty(getViewForName(mainConditionList.get(j).fieldName))) {
                                                    if (Arrays.asList(sb).contains(getViewForName(mainConditionList.get(j).fieldName))) {
                                                        GetResult(mainConditionList.get(j), true);
                                                    } else {
                                                        GetResult(mainConditionList.get(j), false);
                                                    }
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            } else {
                                                if (!TextUtils.isEmpty(mainConditionList.get(j).codevalue) && getViewForName(mainConditionList.get(j).fieldName).equals(mainConditionList.get(j).codevalue)) {
                                                    GetResult(mainConditionList.get(j), true);
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            }
                                        } else {
                                            // This branch is reached only when codevalue is still
                                            // empty after the fallback, so the test always fails
                                            // and records false.
                                            if (!TextUtils.isEmpty(mainConditionList.get(j).codevalue) && getViewForName(mainConditionList.get(j).fieldName).equals(mainConditionList.get(j).codevalue)) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }

                                        }

                                    } else if ("Q".equals(mainConditionList.get(j).fieldType)) {
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            // An empty value records false. The check is delegated
                                            // to getDiffrent on the lists built by CheckList.
                                            if (getDiffrent(CheckList(getViewForName(mainConditionList.get(j).fieldName)), CheckList(mainConditionList.get(j).value))) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    } else {
                                        // Other types need an exact, case-sensitive text match
                                        // with the value.
                                        if (mainConditionList.get(j).value != null && getViewForName(mainConditionList.get(j).fieldName).equals(mainConditionList.get(j).value)) {
                                            GetResult(mainConditionList.get(j), true);
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    }

                                } else {
                                    if (mainConditionList.get(j).value != null) {
                                        // A null value records false. Otherwise formatTime decides
                                        // with operator "e".
                                        if (formatTime(mainConditionList.get(j).fieldType, "e", getViewForName(mainConditionList.get(j).fieldName), mainConditionList.get(j).value)) {
                                            GetResult(mainConditionList.get(j), true);
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditionList.get(j), false);
                                    }
                                }
                                break;
                            case "n":
                                //不等于
                                if (TextUtils.isEmpty(mainConditionList.get(j).value) && !TextUtils.isEmpty(getViewForName(mainConditionList.get(j).fieldName))) {
                                    GetResult(mainConditionList.get(j), true);
                                } else {
                                    if (!"T".equals(mainConditionList.get(j).fieldType) && !"F".equals(mainConditionList.get(j).fieldType) && !"D".equals(mainConditionList.get(j).fieldType)) {
                                        if ("c".equals(mainConditionList.get(j).fieldType)) {
                                            //数字
                                            if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                                StringBuffer sb = new StringBuffer();
                                                for (int u = 0; u < getViewForName(mainConditionList.get(j).fieldName).length(); u++) {
                                                    if (getViewForName(mainConditionList.get(j).fieldName).charAt(u) >= 48 && getViewForName(mainConditionList.get(j).fieldName).charAt(u) <= 57) {
                                                        sb.append(getViewForName(mainConditionList.get(j).fieldName).charAt(u));
                                                    }
                                                }
                                                if (mainConditionList.get(j).value != null) {
                                                    // As for equality, this compares the digit strings,
                                                    // so "007" is not equal to "7".
                                                    if (!sb.toString().equals(mainConditionList.get(j).value)) {
                                                        GetResult(mainConditionList.get(j), true);
                                                    } else {
                                                        GetResult(mainConditionList.get(j), false);
                                                    }
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else if ("P".equals(mainConditionList.get(j).fieldType) || "N".equals(mainConditionList.get(j).fieldType) || "count".equals(mainConditionList.get(j).fieldType) || "sum".equals(mainConditionList.get(j).fieldType) || "min".equals(mainConditionList.get(j).fieldType) || "max".equals(mainConditionList.get(j).fieldType) || "P".equals(mainConditionList.get(j).fieldType) || "C".equals(mainConditionList.get(j).fieldType) || "c".equals(mainConditionList.get(j).fieldType)) {

                                            //可能有百分号
                                            String userName = "";
                                            if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {

                                                userName = deleteFuhao(getViewForName(mainConditionList.get(j).fieldName));
                                                // If either side cannot be parsed by Double.valueOf,
                                                // there is no catch in this case.
                                                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(mainConditionList.get(j).value) && Double.valueOf(userName).doubleValue() - Double.valueOf(mainConditionList.get(j).value).doubleValue() != 0) {
                                                    GetResult(mainConditionList.get(j), true);
                                                } else {
                                                    // A field that is empty after stripping counts as
                                                    // not equal to a non-empty value.
                                                    if (TextUtils.isEmpty(userName)) {
                                                        GetResult(mainConditionList.get(j), true);
                                                    } else {
                                                        GetResult(mainConditionList.get(j), false);
                                                    }
                                                }
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else if ("L".equals(mainConditionList.get(j).fieldType)) {
                                            //单选
                                            if (TextUtils.isEmpty(mainConditionList.get(j).codevalue)) {
                                                // This is the same persistent fallback from value as
                                                // in the equality case.
                                                mainConditionList.get(j).codevalue = mainConditionList.get(j).value;
                                            }
                                            if (!TextUtils.isEmpty(mainConditionList.get(j).codevalue)) {
                                                if (mainConditionList.get(j).codevalue.contains(",")) {
                                                    String[] sb = mainConditionList.get(j).codevalue.split(",");
                                                    if (!TextUtils.isEmpty(getViewForName(mainConditionList.get(j).fieldName))) {
                                                        if (!Arrays.asList(sb).contains(getViewForName(mainConditionList.get(j).fieldName))) {
                                                            GetResult(mainConditionList.get(j), true);
                                                        } else {
                                                            GetResult(mainConditionList.get(j), false);
                                                        }
                                                    } else {
                                                        GetResult(mainConditionList.get(j), false);
                                                    }
                                                } else {
                                                    if (!TextUtils.isEmpty(mainConditionList.get(j).codevalue) && !getViewForName(mainConditionList.get(j).fieldName).equals(mainConditionList.get(j).codevalue)) {
                                                        GetResult(mainConditionList.get(j), true);
                                                    } else {
                                                        GetResult(mainConditionList.get(j), false);
                                                    }
                                                }
                                            } else {
                                                // This branch is reached only with an empty
                                                // codevalue, so it always records false.
                                                if (!TextUtils.isEmpty(mainConditionList.get(j).codevalue) && !getViewForName(mainConditionList.get(j).fieldName).equals(mainConditionList.get(j).codevalue)) {
                                                    GetResult(mainConditionList.get(j), true);
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            }
                                        } else if ("Q".equals(mainConditionList.get(j).fieldType)) {
                                            //多选
                                            if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                                if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                                    // This is the equality check inverted. With an empty
                                                    // value, the enclosing check records no result for
                                                    // this condition at all.
                                                    if (getDiffrent(CheckList(getViewForName(mainConditionList.get(j).fieldName)), CheckList(mainConditionList.get(j).value))) {
                                                        GetResult(mainConditionList.get(j), false);
                                                    } else {
                                                        GetResult(mainConditionList.get(j), true);
                                                    }

                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            }
                                        } else {
                                            // Other types are true when the exact text differs
                                            // from a non-null value.
                                            if (mainConditionList.get(j).value != null && !getViewForName(mainConditionList.get(j).fieldName).equals(mainConditionList.get(j).value)) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        }
                                    } else {
                                        if (mainConditionList.get(j).value != null) {
                                            if (formatTime(mainConditionList.get(j).fieldType, "n", getViewForName(mainConditionList.get(j).fieldName), mainConditionList.get(j).value)) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    }
                                }


                                break;
                            case "c":
                                // The test is a substring test on the stripped text. For example,
                                // value "5" matches field "1,500" because the field becomes
                                // "1500".
                                if ("P".equals(mainConditionList.get(j).fieldType) || "N".equals(mainConditionList.get(j).fieldType) || "count".equals(mainConditionList.get(j).fieldType) || "sum".equals(mainConditionList.get(j).fieldType) || "min".equals(mainConditionList.get(j).fieldType) || "max".equals(mainConditionList.get(j).fieldType) || "P".equals(mainConditionList.get(j).fieldType) || "C".equals(mainConditionList.get(j).fieldType) || "c".equals(mainConditionList.get(j).fieldType)) {
                                    String userName = "";
                                    if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                        userName = deleteFuhao(getViewForName(mainConditionList.get(j).fieldName));
                                        if (mainConditionList.get(j).value != null && userName.contains(mainConditionList.get(j).value)) {
                                            GetResult(mainConditionList.get(j), true);
                                        } else {
                                            if (TextUtils.isEmpty(userName)) {
                                                GetResult(mainConditionList.get(j), false);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        }
                                    } else {
                                        GetResult(mainConditionList.get(j), false);
                                    }
                                } else if ("Q".equals(mainConditionList.get(j).fieldType)) {
                                    // With an empty value, no result is recorded for this
                                    // condition.
                                    if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            List<String> listA = CheckList(getViewForName(mainConditionList.get(j).fieldName));
                                            List<String> listB = CheckList(mainConditionList.get(j).value);
                                            boolean tag = false;
                                            // The result is true as soon as any option of the
                                            // field also appears among the condition's options.
                                            // Both loops stop at the first shared item.
                                            for (int i = 0; i < listA.size(); i++) {
                                                for (int k = listB.size() - 1; k >= 0; k--) {
                                                    if (listA.get(i).equals(listB.get(k))) {
                                                        tag = true;
                                                        break;
                                                    }
                                                }
                                                if (tag) {
                                                    break;
                                                }
                                            }

                                            if (tag) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    }

                                } else {
                                    // Other types use a plain substring test on the raw field
                                    // text, with no stripping.
                                    if (mainConditionList.get(j).value != null && getViewForName(mainConditionList.get(j).fieldName).contains(mainConditionList.get(j).value)) {
                                        GetResult(mainConditionList.get(j), true);
                                    } else {
                                        GetResult(mainConditionList.get(j), false);
                                    }
                                }
                                break;
                            case "k":
                                //不包含
                                if (TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                    GetResult(mainConditionList.get(j), true);
                                } else {
                                    if ("P".equals(mainConditionList.get(j).fieldType) || "N".equals(mainConditionList.get(j).fieldType) || "count".equals(mainConditionList.get(j).fieldType) || "sum".equals(mainConditionList.get(j).fieldType) || "min".equals(mainConditionList.get(j).fieldType) || "max".equals(mainConditionList.get(j).fieldType) || "P".equals(mainConditionList.get(j).fieldType) || "C".equals(mainConditionList.get(j).fieldType) || "c".equals(mainConditionList.get(j).fieldType)) {
                                        String userName = "";
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            userName = deleteFuhao(getViewForName(mainConditionList.get(j).fieldName));
                                            if (mainConditionList.get(j).value != null && !userName.contains(mainConditionList.get(j).value)) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                // An empty field contains nothing, so it passes
                                                // "does not contain".
                                                if (TextUtils.isEmpty(userName)) {
                                                    GetResult(mainConditionList.get(j), true);
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }

                                            }

                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    } else if ("Q".equals(mainConditionList.get(j).fieldType)) {
                                        // With an empty value no result is recorded, but that
                                        // cannot happen here because an empty value already
                                        // returned true above.
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                                List<String> listA = CheckList(getViewForName(mainConditionList.get(j).fieldName));
                                                List<String> listB = CheckList(mainConditionList.get(j).value);
                                                boolean tag = false;
                                                for (int i = 0; i < listA.size(); i++) {
                                                    for (int k = listB.size() - 1; k >= 0; k--) {
                                                        if (listA.get(i).equals(listB.get(k))) {
                                                            tag = true;
                                                            break;
                                                        }
                                                    }
                                                    if (tag) {
                                                        break;
                                                    }
                                                }

                                                // This is the inverse of the contains check: any
                                                // shared option fails "does not contain".
                                                if (tag) {
                                                    GetResult(mainConditionList.get(j), false);
                                                } else {
                                                    GetResult(mainConditionList.get(j), true);
                                                }
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        }
                                    } else {
                                        // A non-null value that is absent from the raw field text
                                        // passes.
                                        if (mainConditionList.get(j).value != null && !getViewForName(mainConditionList.get(j).fieldName).contains(mainConditionList.get(j).value)) {
                                            GetResult(mainConditionList.get(j), true);
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    }
                                }


                                break;
                            case "l":
                                // A NumberFormatException anywhere in this case is caught below.
                                // It leaves the condition with no result, which is not the same as
                                // a false result.
                                try {
                                    if (!"T".equals(mainConditionList.get(j).fieldType) && !"F".equals(mainConditionList.get(j).fieldType) && !"D".equals(mainConditionList.get(j).fieldType)) {
                                        //小於
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            String text = "";
                                            // For type "c" only the digits are kept before
                                            // comparing, so a decimal point is lost and "2.5" is
                                            // compared as 25.
                                            if ("c".equals(mainConditionList.get(j).fieldType)) {
                                                //数字
                                                StringBuffer sb = new StringBuffer();
                                                for (int u = 0; u < getViewForName(mainConditionList.get(j).fieldName).length(); u++) {
                                                    if (getViewForName(mainConditionList.get(j).fieldName).charAt(u) >= 48 && getViewForName(mainConditionList.get(j).fieldName).charAt(u) <= 57) {
                                                        sb.append(getViewForName(mainConditionList.get(j).fieldName).charAt(u));
                                                    }
                                                }
                                                text = sb.toString();
                                            } else {
                                                // Other numeric-like types only lose % and commas,
                                                // so "1,200" is compared as 1200.
                                                text = deleteFuhao(getViewForName(mainConditionList.get(j).fieldName));

                                            }
                                            if (!TextUtils.isEmpty(text)) {
                                                // The values are compared as doubles. A field or
                                                // value that does not parse throws and is handled by
                                                // the catch below.
                                                if (Double.valueOf(text).doubleValue() < Double.valueOf(mainConditionList.get(j).value).doubleValue()) {
                                                    GetResult(mainConditionList.get(j), true);
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    } else {
                                        //小于日期
                                        if (mainConditionList.get(j).value != null) {
                                            // Dates and times are compared by formatTime with
                                            // operator "l". A null value records false.
                                            if (formatTime(mainConditionList.get(j).fieldType, "l", getViewForName(mainConditionList.get(j).fieldName), mainConditionList.get(j).value)) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    // not a number: no result for this condition
                                }

                                break;
                            case "g":
                                // As in the "less than" case, a parse failure leaves this
                                // condition without a result.
                                try {

                                    if (!"T".equals(mainConditionList.get(j).fieldType) && !"F".equals(mainConditionList.get(j).fieldType) && !"D".equals(mainConditionList.get(j).fieldType)) {

                                        //大於
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            String text = "";
                                            if ("c".equals(mainConditionList.get(j).fieldType)) {
                                                //数字
                                                StringBuffer sb = new StringBuffer();
                                                for (int u = 0; u < getViewForName(mainConditionList.get(j).fieldName).length(); u++) {
                                                    if (getViewForName(mainConditionList.get(j).fieldName).charAt(u) >= 48 && getViewForName(mainConditionList.get(j).fieldName).charAt(u) <= 57) {
                                                        sb.append(getViewForName(mainConditionList.get(j).fieldName).charAt(u));
                                                    }
                                                }
                                                text = sb.toString();
                                            } else {
                                                text = deleteFuhao(getViewForName(mainConditionList.get(j).fieldName));

                                            }
                                            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                                // This is a strict comparison, so equal numbers
                                                // record false.
                                                if (Double.valueOf(text).doubleValue() > Double.valueOf(mainConditionList.get(j).value).doubleValue()) {
                                                    GetResult(mainConditionList.get(j), true);
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }

                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }

                                    } else {
                                        if (mainConditionList.get(j).value != null) {
                                            // A null value records false. Otherwise formatTime
                                            // decides with operator "g".
                                            if (formatTime(mainConditionList.get(j).fieldType, "g", getViewForName(mainConditionList.get(j).fieldName), mainConditionList.get(j).value)) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    // not a number: no result for this condition
                                }

                                break;
                            case "m":
                                try {
                                    if (!"T".equals(mainConditionList.get(j).fieldType) && !"F".equals(mainConditionList.get(j).fieldType) && !"D".equals(mainConditionList.get(j).fieldType)) {
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            //小于等于
                                            String text = "";
                                            if ("c".equals(mainConditionList.get(j).fieldType)) {
                                                //数字
                                                StringBuffer sb = new StringBuffer();
                                                for (int u = 0; u < getViewForName(mainConditionList.get(j).fieldName).length(); u++) {
                                                    if (getViewForName(mainConditionList.get(j).fieldName).charAt(u) >= 48 && getViewForName(mainConditionList.get(j).fieldName).charAt(u) <= 57) {
                                                        sb.append(getViewForName(mainConditionList.get(j).fieldName).charAt(u));
                                                    }
                                                }
                                                text = sb.toString();
                                            } else {
                                                text = deleteFuhao(getViewForName(mainConditionList.get(j).fieldName));

                                            }
                                            if (!TextUtils.isEmpty(text)) {
                                                // Unlike the other comparison cases, a parse failure
                                                // here records false instead of no result.
                                                try {
                                                    // The comparison is inclusive, so equal numbers
                                                    // record true.
                                                    if (!TextUtils.isEmpty(mainConditionList.get(j).value) && Double.valueOf(text).doubleValue() <= Double.valueOf(mainConditionList.get(j).value).doubleValue()) {
                                                        GetResult(mainConditionList.get(j), true);
                                                    } else {
                                                        GetResult(mainConditionList.get(j), false);
                                                    }
                                                } catch (NumberFormatException e) {
                                                    GetResult(mainConditionList.get(j), false);
                                                }

                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    } else {
                                        //小于等于日期
                                        if (mainConditionList.get(j).value != null) {
                                            // A null value records false. Otherwise formatTime
                                            // decides with operator "m".
                                            if (formatTime(mainConditionList.get(j).fieldType, "m", getViewForName(mainConditionList.get(j).fieldName), mainConditionList.get(j).value)) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    // not a number: no result for this condition
                                }

                                break;
                            case "h":
                                //大于等于
                                try {
                                    if (!"T".equals(mainConditionList.get(j).fieldType) && !"F".equals(mainConditionList.get(j).fieldType) && !"D".equals(mainConditionList.get(j).fieldType)) {
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            String text = "";
                                            if ("c".equals(mainConditionList.get(j).fieldType)) {
                                                //数字
                                                StringBuffer sb = new StringBuffer();
                                                for (int u = 0; u < getViewForName(mainConditionList.get(j).fieldName).length(); u++) {
                                                    if (getViewForName(mainConditionList.get(j).fieldName).charAt(u) >= 48 && getViewForName(mainConditionList.get(j).fieldName).charAt(u) <= 57) {
                                                        sb.append(getViewForName(mainConditionList.get(j).fieldName).charAt(u));
                                                    }
                                                }
                                                text = sb.toString();
                                            } else {
                                                text = deleteFuhao(getViewForName(mainConditionList.get(j).fieldName));

                                            }
                                            // The emptiness checks run before Double.valueOf, so
                                            // an empty field records false instead of throwing.
                                            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(mainConditionList.get(j).value) && Double.valueOf(text).doubleValue() >= Double.valueOf(mainConditionList.get(j).value).doubleValue()) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }

                                    } else {
                                        //大于等于日期
                                        if (mainConditionList.get(j).value != null) {
                                            // A null value records false. Otherwise formatTime
                                            // decides with operator "h".
                                            if (formatTime(mainConditionList.get(j).fieldType, "h", getViewForName(mainConditionList.get(j).fieldName), mainConditionList.get(j).value)) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    // not a number: no result for this condition
                                }

                                break;
                        }
                    }

                }
            }
            // This runs once, after every condition has been checked, and only when there was
            // input.
            refView();
        }
    }

    /**
     * Null gives "", and every % and comma is removed, so "1,250.5%" becomes "1250.5". Other
     * characters, such as spaces or currency signs, are kept and make Double.valueOf throw in the
     * callers.
     */
    public String deleteFuhao(String s) {
        String name = "";
        if (s != null) {
            name = s;
            if (s.contains("%")) {
                name = name.replace("%", "");
            }
            if (name.contains(",")) {
                name = name.replace(",", "");
            }
        }
        return name;
    }

    // Turns the rule expression into a boolean expression using the condition results of the matching rule
    public String getExpremission(List<TwoView> listTow, String oldremssion, String ruleId) {
        // Rewrites the keywords and the always-true placeholder 1 first. The inserted words "true"
        // and "false" contain no digits, so the later digit replacements never touch them.
        // Example: "1 and (2 or 3)" with results [true, false] becomes "true && (true || false)".
        if (!TextUtils.isEmpty(oldremssion)) {
            String reamission = oldremssion.replace("and", "&&").replace("or", "||").replace("1", "true");
            if (!ListUtils.isEmpty(listTow)) {
                for (int i = 0; i < listTow.size(); i++) {
                    // The first entry whose id equals ruleId and whose list is not empty decides
                    // the output. A matching entry with an empty list is passed over, and the
                    // search goes on to later entries.
                    if (ruleId.equals(listTow.get(i).id)) {
                        if (!ListUtils.isEmpty(listTow.get(i).list)) {
                            List<Boolean> list = listTow.get(i).list;
                            for (int k = 0; k < list.size(); k++) {
                                // Result k fills placeholder k+2, so only the first four results
                                // (placeholders 2 to 5) reach the expression and any further
                                // results are ignored. Each replace() swaps every occurrence of
                                // that digit, not only the first one.
                                switch (k) {
                                    case 0:
                                        if (list.get(0)) {
                                            reamission = reamission.replace("2", "true");
                                        } else {
                                            reamission = reamission.replace("2", "false");
                                        }
                                        break;
                                    case 1:
                                        if (list.get(1)) {
                                            reamission = reamission.replace("3", "true");
                                        } else {
                                            reamission = reamission.replace("3", "false");
                                        }
                                        break;
                                    case 2:
                                        if (list.get(2)) {
                                            reamission = reamission.replace("4", "true");
                                        } else {
                                            reamission = reamission.replace("4", "false");
                                        }
                                        break;
                                    case 3:
                                        if (list.get(3)) {
                                            reamission = reamission.replace("5", "true");
                                        } else {
                                            reamission = reamission.replace("5", "false");
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            return reamission;
                        }
                    }
                }
            }
        }
        // An empty expression, an empty result list, or no matching entry with results all give
        // the empty string, never null.
        return "";
    }
}
