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

public class EditorActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Shared result list reused by every call to getTwoLevelConditions. It is cleared, refilled
     * and returned as the same instance, so a list handed out earlier changes on the next call.
     */
    List<CreateAndEditFragment.TwoView> twoAllList = new ArrayList<>();

    /*
     * Evaluates the second-level conditions of each dynamic page condition against the
     * current field values and collects one result list per condition group.
     */
    public List<CreateAndEditFragment.TwoView> getTwoLevelConditions(List<CreateAndEditDongTai.DynamicPageConditions> TwoLevelConditions) {
        // With a null or empty argument nothing is cleared, and the results of the previous call
        // come back unchanged.
        if (!ListUtils.isEmpty(TwoLevelConditions)) {
            if (twoAllList != null) {
                twoAllList.clear();
            }
            // Builds one TwoView per outer condition, in input order. Entries whose inner list is
            // null or empty are skipped entirely, so results must be matched to conditions by id,
            // not by position.
            for (int i = 0; i < TwoLevelConditions.size(); i++) {
                CreateAndEditFragment.TwoView twoListView = new CreateAndEditFragment.TwoView();
                if (!ListUtils.isEmpty(TwoLevelConditions.get(i).twoLevelConditions)) {
                    List<CreateAndEditDongTai.TwoLevelConditions> twoLevelConditionsList = TwoLevelConditions.get(i).twoLevelConditions;
                    List<Boolean> booleanList = new ArrayList<>();
                    for (int j = 0; j < twoLevelConditionsList.size(); j++) {
                        // Switching on a String throws NullPointerException when operator is null.
                        // Operators other than e, n, c, k, l, g, m and h match no case and add
                        // nothing, so booleanList can be shorter than the inner list.
                        switch (twoLevelConditionsList.get(j).operator) {
                            case "e":
                                // Types T, F and D are compared through formatTime in the else
                                // branch; every other type is handled here.
                                if (!"T".equals(twoLevelConditionsList.get(j).fieldType) && !"F".equals(twoLevelConditionsList.get(j).fieldType) && !"D".equals(twoLevelConditionsList.get(j).fieldType)) {
                                    // For type c, only the ASCII digits of the field text are kept
                                    // and compared as a string with value. For example "1,234.5"
                                    // becomes "12345", which matches "12345" but not "1234.5".
                                    if ("c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        // An empty field or an empty value never counts as equal.
                                        if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(j).fieldName)) || TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(false);

                                        } else {
                                            String listValue = "";
                                            for (int k = 0; k < getViewForName(twoLevelConditionsList.get(j).fieldName).length(); k++) {
                                                if (getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) >= '0' && getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) <= '9') {
                                                    listValue = listValue + getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k);
                                                }
                                            }
                                            if (twoLevelConditionsList.get(j).value != null && listValue.equals(twoLevelConditionsList.get(j).value)) {
                                                booleanList.add(true);
                                            } else {
                                                booleanList.add(false);
                                            }
                                        }
                                    } else if ("P".equals(twoLevelConditionsList.get(j).fieldType) || "N".equals(twoLevelConditionsList.get(j).fieldType) || "count".equals(twoLevelConditionsList.get(j).fieldType) || "sum".equals(twoLevelConditionsList.get(j).fieldType) || "min".equals(twoLevelConditionsList.get(j).fieldType)
                                            || "max".equals(twoLevelConditionsList.get(j).fieldType) || "P".equals(twoLevelConditionsList.get(j).fieldType) || "C".equals(twoLevelConditionsList.get(j).fieldType) || "c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(j).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                            String listValue = deleteFuhao(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                            if (twoLevelConditionsList.get(j).value != null && (Double.valueOf(listValue) - Double.valueOf(twoLevelConditionsList.get(j).value) == 0)) {
                                                booleanList.add(true);
                                            } else {
                                                booleanList.add(false);
                                            }
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else if ("L".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        // Lookup fields compare against codevalue, not value. An
                                        // empty codevalue never matches.
                                        if (TextUtils.isEmpty(twoLevelConditionsList.get(j).codevalue) || !getViewForName(twoLevelConditionsList.get(j).fieldName).equals(twoLevelConditionsList.get(j).codevalue)) {
                                            booleanList.add(false);
                                        } else {
                                            booleanList.add(true);
                                        }
                                    } else if ("Q".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        // For Q, every item of the value list must be matched by
                                        // its own item of the field list, and the field may hold
                                        // extra items. Example: field a,b,c with value a,c gives
                                        // true; field a with value a,a leaves one a and gives
                                        // false.
                                        if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                            List<String> listva = CheckList(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                            List<String> listvb = CheckList(twoLevelConditionsList.get(j).value);
                                            for (int a = 0; a < listva.size(); a++) {
                                                // Each field item removes at most one copy from the
                                                // value list, because the loop breaks after the
                                                // first hit. Duplicates in value therefore need as
                                                // many copies in the field.
                                                for (int b = listvb.size() - 1; b >= 0; b--) {
                                                    if (listva.get(a).equals(listvb.get(b))) {
                                                        listvb.remove(b);
                                                        break;
                                                    }
                                                }
                                            }
                                            if (listvb.size() > 0) {
                                                booleanList.add(false);
                                            } else {
                                                booleanList.add(true);
                                            }
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else if (getViewForName(twoLevelConditionsList.get(j).fieldName).equals(twoLevelConditionsList.get(j).value)) {
                                        booleanList.add(true);
                                    } else {
                                        booleanList.add(false);
                                    }


                                } else {
                                    if (twoLevelConditionsList.get(j).value != null) {
                                        // formatTime decides equality for T, F and D, given the
                                        // operator code "e".
                                        if (formatTime(twoLevelConditionsList.get(j).fieldType, "e", getViewForName(twoLevelConditionsList.get(j).fieldName), twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    }

                                }


                                break;
                            case "n":
                                if (!"T".equals(twoLevelConditionsList.get(j).fieldType) && !"F".equals(twoLevelConditionsList.get(j).fieldType) && !"D".equals(twoLevelConditionsList.get(j).fieldType)) {
                                    // For type c, the digits-only text is compared with value and
                                    // any difference counts as not equal. Example: field "A-12"
                                    // with value "13" gives "12" versus "13", so true. An empty
                                    // field or value gives false, not true.
                                    if ("c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(j).fieldName)) || TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(false);

                                        } else {
                                            String listValue = "";
                                            for (int k = 0; k < getViewForName(twoLevelConditionsList.get(j).fieldName).length(); k++) {
                                                if (getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) >= '0' && getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) <= '9') {
                                                    listValue = listValue + getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k);
                                                }
                                            }
                                            if (twoLevelConditionsList.get(j).value != null && !listValue.equals(twoLevelConditionsList.get(j).value)) {
                                                booleanList.add(true);
                                            } else {
                                                booleanList.add(false);
                                            }
                                        }
                                    } else if ("P".equals(twoLevelConditionsList.get(j).fieldType) || "N".equals(twoLevelConditionsList.get(j).fieldType) || "count".equals(twoLevelConditionsList.get(j).fieldType) || "sum".equals(twoLevelConditionsList.get(j).fieldType) || "min".equals(twoLevelConditionsList.get(j).fieldType)
                                            || "max".equals(twoLevelConditionsList.get(j).fieldType) || "P".equals(twoLevelConditionsList.get(j).fieldType) || "C".equals(twoLevelConditionsList.get(j).fieldType) || "c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(j).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                            String listValue = deleteFuhao(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                            // When deleteFuhao leaves nothing, the field counts as
                                            // differing from the value and the result is true. An
                                            // empty field or value before stripping still gives
                                            // false.
                                            if (!TextUtils.isEmpty(listValue)) {
                                                if (twoLevelConditionsList.get(j).value != null && (Double.valueOf(listValue) - Double.valueOf(twoLevelConditionsList.get(j).value) != 0)) {
                                                    booleanList.add(true);
                                                } else {
                                                    booleanList.add(false);
                                                }
                                            } else {
                                                booleanList.add(true);
                                            }
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else if ("L".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        // Lookup inequality is true only when codevalue is set and
                                        // differs from the field text.
                                        if (TextUtils.isEmpty(twoLevelConditionsList.get(j).codevalue) || getViewForName(twoLevelConditionsList.get(j).fieldName).equals(twoLevelConditionsList.get(j).codevalue)) {
                                            booleanList.add(false);
                                        } else {
                                            booleanList.add(true);
                                        }
                                    } else if ("Q".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        // For Q, inequality is the inverse of the "e" check: true
                                        // when at least one value item has no matching field item.
                                        // Example: field a with value a,b leaves b and gives true.
                                        if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                            List<String> listva = CheckList(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                            List<String> listvb = CheckList(twoLevelConditionsList.get(j).value);
                                            for (int a = 0; a < listva.size(); a++) {
                                                for (int b = listvb.size() - 1; b >= 0; b--) {
                                                    if (listva.get(a).equals(listvb.get(b))) {
                                                        listvb.remove(b);
                                                        break;
                                                    }
                                                }
                                            }
                                            if (listvb.size() > 0) {
                                                booleanList.add(true);
                                            } else {
                                                booleanList.add(false);
                                            }
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else if (getViewForName(twoLevelConditionsList.get(j).fieldName).equals(twoLevelConditionsList.get(j).value)) {
                                        booleanList.add(false);
                                    } else {
                                        booleanList.add(true);
                                    }
                                } else {
                                    if (twoLevelConditionsList.get(j).value != null) {
                                        // formatTime decides inequality for T, F and D with code
                                        // "n"; a null value gives false.
                                        if (formatTime(twoLevelConditionsList.get(j).fieldType, "n", getViewForName(twoLevelConditionsList.get(j).fieldName), twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else {
                                        booleanList.add(false);
                                    }
                                }
                                break;
                            case "c":


                                // Types outside the numeric group are matched as text, including
                                // T, F and D. The numeric types fall to the else branch.
                                if (!"P".equals(twoLevelConditionsList.get(j).fieldType) && !"N".equals(twoLevelConditionsList.get(j).fieldType) && !"count".equals(twoLevelConditionsList.get(j).fieldType) && !"sum".equals(twoLevelConditionsList.get(j).fieldType) && !"min".equals(twoLevelConditionsList.get(j).fieldType)
                                        && !"max".equals(twoLevelConditionsList.get(j).fieldType) && !"P".equals(twoLevelConditionsList.get(j).fieldType) && !"C".equals(twoLevelConditionsList.get(j).fieldType) && !"c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                    // For Q, contains means the two lists overlap: true as soon as
                                    // any field item equals any value item. Example: field a,b
                                    // with value c,b gives true.
                                    if ("Q".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                            if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                                List<String> listva = CheckList(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                                List<String> listvb = CheckList(twoLevelConditionsList.get(j).value);
                                                boolean aussl = false;
                                                for (int a = 0; a < listva.size(); a++) {
                                                    for (int b = listvb.size() - 1; b >= 0; b--) {
                                                        if (listva.get(a).equals(listvb.get(b))) {
                                                            aussl = true;
                                                            break;
                                                        }
                                                    }
                                                    // The inner break only leaves the value loop. This
                                                    // break stops the outer loop once a match is found.
                                                    if (aussl) break;
                                                }
                                                if (aussl) {
                                                    booleanList.add(true);


                                                } else {


                                                    booleanList.add(false);
                                                }

                                            } else {
                                                booleanList.add(false);
                                            }

                                        }
                                    } else if ("L".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        // Lookup contains tests whether codevalue appears as a
                                        // substring of the field text.
                                        if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).codevalue) && getViewForName(twoLevelConditionsList.get(j).fieldName).contains(twoLevelConditionsList.get(j).codevalue)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else {
                                        // Substring test of value within the field text; an empty
                                        // field never contains anything.
                                        if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(j).fieldName)) && getViewForName(twoLevelConditionsList.get(j).fieldName).contains(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    }


                                } else {
                                    // Numeric types use a substring test on the deleteFuhao text,
                                    // so value "23" is contained in "1234". An empty value gives
                                    // false.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                        String listValue = deleteFuhao(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                        if (twoLevelConditionsList.get(j).value != null && listValue.contains(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            if (TextUtils.isEmpty(listValue)) {
                                                booleanList.add(false);
                                            } else {
                                                booleanList.add(false);
                                            }
                                        }
                                    } else {
                                        booleanList.add(false);
                                    }

                                }





                                break;
                            case "k":

                                // For most types, "k" is the negation of "c"; the empty-input
                                // cases below differ per branch.
                                if (!"P".equals(twoLevelConditionsList.get(j).fieldType) && !"N".equals(twoLevelConditionsList.get(j).fieldType) && !"count".equals(twoLevelConditionsList.get(j).fieldType) && !"sum".equals(twoLevelConditionsList.get(j).fieldType) && !"min".equals(twoLevelConditionsList.get(j).fieldType)
                                        && !"max".equals(twoLevelConditionsList.get(j).fieldType) && !"P".equals(twoLevelConditionsList.get(j).fieldType) && !"C".equals(twoLevelConditionsList.get(j).fieldType) && !"c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                    // For Q, not-contains is true only when no field item equals
                                    // any value item. Example: field a,b with value c,d gives
                                    // true.
                                    if ("Q".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                            if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                                List<String> listva = CheckList(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                                List<String> listvb = CheckList(twoLevelConditionsList.get(j).value);
                                                boolean aussl = false;
                                                for (int a = 0; a < listva.size(); a++) {
                                                    for (int b = listvb.size() - 1; b >= 0; b--) {
                                                        if (listva.get(a).equals(listvb.get(b))) {
                                                            aussl = true;
                                                            break;
                                                        }
                                                    }
                                                    if (aussl) break;
                                                }
                                                if (aussl) {
                                                    booleanList.add(false);


                                                } else {


                                                    booleanList.add(true);
                                                }

                                            } else {
                                                booleanList.add(false);
                                            }

                                        }
                                    } else if ("L".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        // An empty codevalue gives false. Otherwise the result is
                                        // true when codevalue is not a substring of the field
                                        // text.
                                        if (TextUtils.isEmpty(twoLevelConditionsList.get(j).codevalue) || getViewForName(twoLevelConditionsList.get(j).fieldName).contains(twoLevelConditionsList.get(j).codevalue)) {
                                            booleanList.add(false);
                                        } else {
                                            booleanList.add(true);
                                        }
                                    } else {
                                        // An empty field text gives false here, unlike the numeric
                                        // branch, where an empty stripped field gives true.
                                        if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(j).fieldName)) || getViewForName(twoLevelConditionsList.get(j).fieldName).contains(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(false);
                                        } else {
                                            booleanList.add(true);
                                        }
                                    }

                                } else {
                                    // An empty value gives false. An empty stripped field counts
                                    // as not containing the value and gives true.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                        String listValue = deleteFuhao(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                        if (twoLevelConditionsList.get(j).value != null && !listValue.contains(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            if (TextUtils.isEmpty(listValue)) {
                                                booleanList.add(true);
                                            } else {
                                                booleanList.add(false);
                                            }
                                        }
                                    } else {
                                        booleanList.add(false);
                                    }

                                }

                                break;




                            case "l":
                                if (!"T".equals(twoLevelConditionsList.get(j).fieldType) && !"F".equals(twoLevelConditionsList.get(j).fieldType) && !"D".equals(twoLevelConditionsList.get(j).fieldType)) {
                                    // The "l" operator requires both field and value to be
                                    // non-empty. The g, m and h operators only check value, but
                                    // all four give false when the stripped field text is empty.
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(j).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                        String listValue = "";
                                        // Type c keeps only digits, so a decimal point is dropped
                                        // before the numeric compare. For example "12.5" becomes
                                        // 125, and 125 < 200 holds.
                                        if ("c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                            for (int k = 0; k < getViewForName(twoLevelConditionsList.get(j).fieldName).length(); k++) {
                                                if (getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) >= '0' && getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) <= '9') {
                                                    listValue = listValue + getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k);
                                                }
                                            }
                                        } else {
                                            listValue = deleteFuhao(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                        }
                                        // The isEmpty check keeps Double.valueOf away from empty
                                        // text. Text that is not a number still throws
                                        // NumberFormatException.
                                        if (!TextUtils.isEmpty(listValue) && Double.valueOf(listValue) < Double.valueOf(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else {
                                        booleanList.add(false);
                                    }
                                } else {
                                    if (twoLevelConditionsList.get(j).value != null) {
                                        // formatTime decides the comparison for T, F and D with
                                        // code "l"; a null value gives false.
                                        if (formatTime(twoLevelConditionsList.get(j).fieldType, "l", getViewForName(twoLevelConditionsList.get(j).fieldName), twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else
                                        booleanList.add(false);

                                }
                                break;
                            case "g":
                                if (!"T".equals(twoLevelConditionsList.get(j).fieldType) && !"F".equals(twoLevelConditionsList.get(j).fieldType) && !"D".equals(twoLevelConditionsList.get(j).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                        String listValue = "";
                                        if ("c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                            for (int k = 0; k < getViewForName(twoLevelConditionsList.get(j).fieldName).length(); k++) {
                                                if (getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) >= '0' && getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) <= '9') {
                                                    listValue = listValue + getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k);
                                                }
                                            }
                                        } else {
                                            listValue = deleteFuhao(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                        }
                                        // Strict greater-than on the numeric text. Example: field
                                        // "1,500" with value "1000" is true only if deleteFuhao
                                        // yields a parseable number.
                                        if (!TextUtils.isEmpty(listValue) && Double.valueOf(listValue) > Double.valueOf(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);

                                        }
                                    } else {
                                        booleanList.add(false);

                                    }


                                } else {
                                    if (twoLevelConditionsList.get(j).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(j).fieldType, "g", getViewForName(twoLevelConditionsList.get(j).fieldName), twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else
                                        booleanList.add(false);

                                }
                                break;
                            case "m":

                                if (!"T".equals(twoLevelConditionsList.get(j).fieldType) && !"F".equals(twoLevelConditionsList.get(j).fieldType) && !"D".equals(twoLevelConditionsList.get(j).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                        String listValue = "";
                                        if ("c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                            for (int k = 0; k < getViewForName(twoLevelConditionsList.get(j).fieldName).length(); k++) {
                                                if (getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) >= '0' && getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) <= '9') {
                                                    listValue = listValue + getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k);
                                                }
                                            }
                                        } else {
                                            listValue = deleteFuhao(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                        }
                                        // At-most comparison, so a field equal to value gives
                                        // true. Example: 5 against 5 is true.
                                        if (!TextUtils.isEmpty(listValue) && Double.valueOf(listValue) <= Double.valueOf(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);

                                        }
                                    } else {
                                        booleanList.add(false);

                                    }
                                } else {
                                    if (twoLevelConditionsList.get(j).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(j).fieldType, "m", getViewForName(twoLevelConditionsList.get(j).fieldName), twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else
                                        booleanList.add(false);

                                }
                                break;
                            case "h":

                                if (!"T".equals(twoLevelConditionsList.get(j).fieldType) && !"F".equals(twoLevelConditionsList.get(j).fieldType) && !"D".equals(twoLevelConditionsList.get(j).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                        String listValue = "";
                                        if ("c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                            for (int k = 0; k < getViewForName(twoLevelConditionsList.get(j).fieldName).length(); k++) {
                                                if (getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) >= '0' && getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) <= '9') {
                                                    listValue = listValue + getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k);
                                                }
                                            }
                                        } else {
                                            listValue = deleteFuhao(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                        }
                                        // At-least comparison. Example: 4.9 against 5 is false,
                                        // and 5 against 5 is true.
                                        if (!TextUtils.isEmpty(listValue) && Double.valueOf(listValue) >= Double.valueOf(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else {
                                        booleanList.add(false);
                                    }
                                } else {
                                    if (twoLevelConditionsList.get(j).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(j).fieldType, "h", getViewForName(twoLevelConditionsList.get(j).fieldName), twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else
                                        booleanList.add(false);
                                }

                                break;
                        }
                    }
                    // The id ties this result list to its outer condition. booleanList keeps the
                    // inner conditions' evaluation order.
                    twoListView.id = TwoLevelConditions.get(i).id;
                    twoListView.list = booleanList;
                    twoAllList.add(twoListView);
                }
            }
            // Returns the shared field itself, not a new list.
            return twoAllList;
        } else {
            return twoAllList;
        }
    }
}
