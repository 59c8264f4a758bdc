package com.zentario.mobile.view.activity;

import android.text.TextUtils;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.mobile.view.base.BaseFragment;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose page conditions are evaluated against the current field values. Each second-level
 * condition is turned into one Boolean by operator and field type.
 */
public class BeauinfoDetailActivity extends BaseFragment implements IEventLife, HeaderScrollHelper.ScrollableContainer {

    /**
     * Reused across calls and returned as is, so a caller holding an earlier result sees it
     * cleared and refilled on the next call.
     */
    List<CreateAndEditFragment.TwoView> twoAllList = new ArrayList<>();

    // Evaluates every second-level condition against the current field values; each page condition
    // gets one TwoView holding the results of its second-level conditions.
    public List<CreateAndEditFragment.TwoView> getTwoLevelConditions(List<CreateAndEditDongTai.DynamicPageConditions> dynamicPageConditionsList) {
        // On null or empty input the list is returned unchanged, still holding whatever the
        // previous call put in it.
        if (!ListUtils.isEmpty(dynamicPageConditionsList)) {
            // Cleared only once there is input, so a call with no input keeps the old results.
            if (twoAllList != null)
                twoAllList.clear();
            for (int i = 0; i < dynamicPageConditionsList.size(); i++) {
                // A TwoView is created for every page condition but only added when that condition
                // has second-level conditions. Positions in the result therefore need not match
                // input positions; match them by id.
                CreateAndEditFragment.TwoView twoView = new CreateAndEditFragment.TwoView();
                if (!ListUtils.isEmpty(dynamicPageConditionsList.get(i).twoLevelConditions)) {
                    List<CreateAndEditDongTai.TwoLevelConditions> twoLevelConditionsList = dynamicPageConditionsList.get(i).twoLevelConditions;
                    // One Boolean per second-level condition in their order, for the combinations
                    // handled below. Unknown operators add nothing.
                    List<Boolean> list = new ArrayList<>();
                    for (int k = 0; k < twoLevelConditionsList.size(); k++) {
                        // Java throws NullPointerException when switching on a null String, so
                        // every second-level condition needs a non-null operator.
                        switch (twoLevelConditionsList.get(k).operator) {
                            case "n": // not equal

                                // Time and date types (T, F, D) go to formatTime with the operator
                                // letter. A null condition value counts as false.
                                if ("T".equals(twoLevelConditionsList.get(k).fieldType) || "F".equals(twoLevelConditionsList.get(k).fieldType) || "D".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (twoLevelConditionsList.get(k).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(k).fieldType, "n", getViewForName(twoLevelConditionsList.get(k).fieldName), twoLevelConditionsList.get(k).value)) {
                                            list.add(true);
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                } else {
                                    // Type "c" is compared by its digits alone, as strings.
                                    // Checking it here means the later numeric branch never sees
                                    // "c".
                                    if ("c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                        // An empty field or an empty condition value counts as
                                        // false here, not as "not equal".
                                        if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(k).fieldName)) || TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                            list.add(false);
                                        } else {
                                            // keep only the digits of the field value
                                            String result = "";
                                            for (int j = 0; j < getViewForName(twoLevelConditionsList.get(k).fieldName).length(); j++) {
                                                if (getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(j) >= '0' && getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(j) <= '9') {
                                                    result += getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(j);
                                                }
                                            }
                                            if (twoLevelConditionsList.get(k).value != null) {
                                                // This is a string comparison, so leading zeros
                                                // count. A field of "(010) 555-12" gives "01055512",
                                                // which is not equal to "1055512", so this adds
                                                // true.
                                                if (!result.equals(twoLevelConditionsList.get(k).value)) {
                                                    list.add(true);
                                                } else {
                                                    list.add(false);
                                                }
                                            } else {
                                                list.add(false);
                                            }
                                        }
                                    } else {
                                        if ("P".equals(twoLevelConditionsList.get(k).fieldType) || "N".equals(twoLevelConditionsList.get(k).fieldType) || "count".equals(twoLevelConditionsList.get(k).fieldType) || "sum".equals(twoLevelConditionsList.get(k).fieldType)
                                                || "min".equals(twoLevelConditionsList.get(k).fieldType) || "max".equals(twoLevelConditionsList.get(k).fieldType) || "P".equals(twoLevelConditionsList.get(k).fieldType)
                                                || "C".equals(twoLevelConditionsList.get(k).fieldType) || "c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            String data = "";
                                            if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(k).fieldName)) || TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                                list.add(false);
                                            } else {
                                                // deleteFuhao's result is parsed with
                                                // Double.valueOf, so it has to be numeric text.
                                                data = deleteFuhao(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                                // The comparison is numeric, so "5.0" and "5" count
                                                // as equal and add false.
                                                if (!TextUtils.isEmpty(data) && twoLevelConditionsList.get(k).value != null && (Double.valueOf(data) - Double.valueOf(twoLevelConditionsList.get(k).value)) != 0) {
                                                    list.add(true);
                                                } else {
                                                    // If nothing is left after deleteFuhao, the field
                                                    // counts as different from the condition value.
                                                    if (TextUtils.isEmpty(data)) {
                                                        list.add(true);
                                                    } else {
                                                        list.add(false);
                                                    }
                                                }
                                            }
                                        } else if ("L".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            // List fields (L) compare against codevalue, not
                                            // value. An empty codevalue always gives false.
                                            if (TextUtils.isEmpty(twoLevelConditionsList.get(k).codevalue) || getViewForName(twoLevelConditionsList.get(k).fieldName).equals(twoLevelConditionsList.get(k).codevalue)) {
                                                list.add(false);
                                            } else {
                                                list.add(true);
                                            }
                                        } else if ("Q".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            if (TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                                list.add(false);
                                            } else {
                                                // Multi-value fields (Q): each field item removes at
                                                // most one equal item from the condition's items,
                                                // scanning from the end. Whatever is left was not
                                                // matched.
                                                List<String> ll1 = CheckList(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                                List<String> ll2 = CheckList(twoLevelConditionsList.get(k).value);
                                                for (int x = 0; x < ll1.size(); x++) {
                                                    for (int p = ll2.size() - 1; p >= 0; p--) {
                                                        if (ll1.get(x).equals(ll2.get(p))) {
                                                            ll2.remove(p);
                                                            break;
                                                        }
                                                    }
                                                }
                                                // Anything left over means "not equal". Field [a, b]
                                                // against condition [b, c] leaves [c], so this adds
                                                // true. Condition [a, a] against field [a] leaves
                                                // one a, so this is also true.
                                                if (ll2.size() > 0) {
                                                    list.add(true);
                                                } else {
                                                    list.add(false);
                                                }
                                            }
                                        } else {
                                            // Any other type is compared by exact string equality
                                            // with value.
                                            if (!getViewForName(twoLevelConditionsList.get(k).fieldName).equals(twoLevelConditionsList.get(k).value)) {
                                                list.add(true);
                                            } else {
                                                list.add(false);
                                            }
                                        }
                                    }
                                }
                                break;
                            case "e": // equal
                                // Same dispatch as "n", with the test inverted.
                                if ("T".equals(twoLevelConditionsList.get(k).fieldType) || "F".equals(twoLevelConditionsList.get(k).fieldType) || "D".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (twoLevelConditionsList.get(k).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(k).fieldType, "e", getViewForName(twoLevelConditionsList.get(k).fieldName), twoLevelConditionsList.get(k).value)) {
                                            list.add(true);
                                        } else {
                                            list.add(false);
                                        }
                                    }
                                } else {
                                    if ("c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                        if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(k).fieldName)) || TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                            list.add(false);
                                        } else {
                                            // keep only the digits of the field value
                                            String result = "";
                                            // Same digit extraction as for "n". "12.5" becomes
                                            // "125" and "-3" becomes "3", so signs and decimal
                                            // points never take part.
                                            for (int j = 0; j < getViewForName(twoLevelConditionsList.get(k).fieldName).length(); j++) {
                                                if (getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(j) >= '0' && getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(j) <= '9') {
                                                    result += getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(j);
                                                }
                                            }
                                            if (twoLevelConditionsList.get(k).value != null) {
                                                // Equal only when the digit string matches value
                                                // exactly, leading zeros included.
                                                if (result.equals(twoLevelConditionsList.get(k).value)) {
                                                    list.add(true);
                                                } else {
                                                    list.add(false);
                                                }
                                            } else {
                                                list.add(false);
                                            }
                                        }
                                    } else {
                                        if ("P".equals(twoLevelConditionsList.get(k).fieldType) || "N".equals(twoLevelConditionsList.get(k).fieldType) || "count".equals(twoLevelConditionsList.get(k).fieldType) || "sum".equals(twoLevelConditionsList.get(k).fieldType)
                                                || "min".equals(twoLevelConditionsList.get(k).fieldType) || "max".equals(twoLevelConditionsList.get(k).fieldType) || "P".equals(twoLevelConditionsList.get(k).fieldType)
                                                || "C".equals(twoLevelConditionsList.get(k).fieldType) || "c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(k).fieldName)) || TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                                list.add(false);
                                            } else {
                                                String data = deleteFuhao(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                                if (twoLevelConditionsList.get(k).value != null) {
                                                    // Numeric equality, so "0.10" equals "0.1".
                                                    if ((Double.valueOf(data) - Double.valueOf(twoLevelConditionsList.get(k).value)) == 0) {
                                                        list.add(true);
                                                    } else {
                                                        list.add(false);
                                                    }
                                                } else {
                                                    list.add(false);
                                                }
                                            }
                                        } else if ("L".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            // True only when codevalue is set and the field text
                                            // equals it exactly.
                                            if (TextUtils.isEmpty(twoLevelConditionsList.get(k).codevalue) || !getViewForName(twoLevelConditionsList.get(k).fieldName).equals(twoLevelConditionsList.get(k).codevalue)) {
                                                list.add(false);
                                            } else {
                                                list.add(true);
                                            }
                                        } else if ("Q".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            if (TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                                list.add(false);
                                            } else {
                                                List<String> ll1 = CheckList(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                                List<String> ll2 = CheckList(twoLevelConditionsList.get(k).value);
                                                // Same multiset removal as for "n": equal when every
                                                // condition item finds its own field item.
                                                for (int x = 0; x < ll1.size(); x++) {
                                                    for (int p = ll2.size() - 1; p >= 0; p--) {
                                                        if (ll1.get(x).equals(ll2.get(p))) {
                                                            ll2.remove(p);
                                                            break;
                                                        }
                                                    }
                                                }
                                                // Extra field items do not matter here. Field [a, b,
                                                // c] against condition [a, b] leaves nothing and
                                                // adds true.
                                                if (ll2.size() > 0) {
                                                    //没找到
                                                    list.add(false);
                                                } else {
                                                    list.add(true);
                                                }
                                            }
                                        } else {
                                            if (getViewForName(twoLevelConditionsList.get(k).fieldName).equals(twoLevelConditionsList.get(k).value)) {
                                                list.add(true);
                                            } else {
                                                list.add(false);
                                            }
                                        }
                                    }
                                }
                                break;
                            case "c": // contains
                                // For numeric types, "contains" is a substring test on the text
                                // after deleteFuhao, not a numeric one. "1200" contains "20" and
                                // adds true.
                                if ("P".equals(twoLevelConditionsList.get(k).fieldType) || "N".equals(twoLevelConditionsList.get(k).fieldType) || "count".equals(twoLevelConditionsList.get(k).fieldType) || "sum".equals(twoLevelConditionsList.get(k).fieldType)
                                        || "min".equals(twoLevelConditionsList.get(k).fieldType) || "max".equals(twoLevelConditionsList.get(k).fieldType) || "P".equals(twoLevelConditionsList.get(k).fieldType)
                                        || "C".equals(twoLevelConditionsList.get(k).fieldType) || "c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                        list.add(false);
                                    } else {
                                        String data = deleteFuhao(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                        if (twoLevelConditionsList.get(k).value != null) {
                                            if (data.contains(twoLevelConditionsList.get(k).value)) {
                                                list.add(true);
                                            } else {
                                                if (TextUtils.isEmpty(data)) {
                                                    list.add(false);
                                                } else {
                                                    list.add(false);
                                                }
                                            }
                                        } else {
                                            list.add(false);
                                        }
                                    }
                                } else if ("L".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    // True only when codevalue is set and appears as a substring
                                    // of the field text.
                                    if (TextUtils.isEmpty(twoLevelConditionsList.get(k).codevalue) || !getViewForName(twoLevelConditionsList.get(k).fieldName).contains(twoLevelConditionsList.get(k).codevalue)) {
                                        list.add(false);
                                    } else {
                                        list.add(true);
                                    }
                                } else if ("Q".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                        if (TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                            list.add(false);
                                        } else {
                                            // Any single item shared by field and condition is
                                            // enough. The outer loop stops at the first match.
                                            boolean has = false;
                                            List<String> ll1 = CheckList(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                            List<String> ll2 = CheckList(twoLevelConditionsList.get(k).value);
                                            for (int x = 0; x < ll1.size(); x++) {
                                                for (int p = ll2.size() - 1; p >= 0; p--) {
                                                    if (ll1.get(x).equals(ll2.get(p))) {
                                                        has = true;
                                                        break;
                                                    }
                                                }
                                                if (has) {
                                                    break;
                                                }
                                            }
                                            // Field [a, b] against condition [b, c] shares b and
                                            // adds true. No shared item adds false.
                                            if (has) {
                                                list.add(true);
                                            } else {
                                                list.add(false);
                                            }
                                        }
                                    }
                                } else {
                                    // Plain substring test on the raw field text. An empty field
                                    // is false.
                                    if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(k).fieldName)) || !getViewForName(twoLevelConditionsList.get(k).fieldName).contains(twoLevelConditionsList.get(k).value)) {
                                        list.add(false);
                                    } else {
                                        list.add(true);
                                    }
                                }
                                break;
                            case "k": // does not contain
                                // Same substring test as "c", inverted. An empty text after
                                // deleteFuhao counts as not containing.
                                if ("P".equals(twoLevelConditionsList.get(k).fieldType) || "N".equals(twoLevelConditionsList.get(k).fieldType) || "count".equals(twoLevelConditionsList.get(k).fieldType) || "sum".equals(twoLevelConditionsList.get(k).fieldType)
                                        || "min".equals(twoLevelConditionsList.get(k).fieldType) || "max".equals(twoLevelConditionsList.get(k).fieldType) || "P".equals(twoLevelConditionsList.get(k).fieldType)
                                        || "C".equals(twoLevelConditionsList.get(k).fieldType) || "c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                        list.add(false);
                                    } else {
                                        String data = deleteFuhao(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                        if (twoLevelConditionsList.get(k).value != null) {
                                            if (!data.contains(twoLevelConditionsList.get(k).value)) {
                                                list.add(true);
                                            } else {
                                                if (TextUtils.isEmpty(data)) {
                                                    list.add(true);
                                                } else {
                                                    list.add(false);
                                                }
                                            }
                                        } else {
                                            list.add(false);
                                        }
                                    }
                                } else if ("L".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    // An empty codevalue gives false here as well, not true.
                                    if (TextUtils.isEmpty(twoLevelConditionsList.get(k).codevalue) || getViewForName(twoLevelConditionsList.get(k).fieldName).contains(twoLevelConditionsList.get(k).codevalue)) {
                                        list.add(false);
                                    } else {
                                        list.add(true);
                                    }
                                } else if ("Q".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                        if (TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                            list.add(false);
                                        } else {
                                            // Same any-shared-item scan as "c". The result is
                                            // inverted below, so one shared item is enough to give
                                            // false.
                                            boolean has = false;
                                            List<String> ll1 = CheckList(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                            List<String> ll2 = CheckList(twoLevelConditionsList.get(k).value);
                                            for (int x = 0; x < ll1.size(); x++) {
                                                for (int p = ll2.size() - 1; p >= 0; p--) {
                                                    if (ll1.get(x).equals(ll2.get(p))) {
                                                        has = true;
                                                        break;
                                                    }
                                                }
                                                if (has) {
                                                    break;
                                                }
                                            }
                                            if (has) {
                                                list.add(false);
                                            } else {
                                                list.add(true);
                                            }
                                        }
                                    }
                                } else {
                                    // An empty field gives false rather than true.
                                    if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(k).fieldName)) || getViewForName(twoLevelConditionsList.get(k).fieldName).contains(twoLevelConditionsList.get(k).value)) {
                                        list.add(false);
                                    } else {
                                        list.add(true);
                                    }
                                }
                                break;
                            case "m": // <=
                                // Time types are passed to formatTime with operator "m".
                                if ("T".equals(twoLevelConditionsList.get(k).fieldType) || "F".equals(twoLevelConditionsList.get(k).fieldType) || "D".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (twoLevelConditionsList.get(k).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(k).fieldType, "m", getViewForName(twoLevelConditionsList.get(k).fieldName), twoLevelConditionsList.get(k).value)) {
                                            list.add(true);
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                } else {
                                    // Unlike "l", an empty field is not checked here. It leads to
                                    // an empty temp, which gives false below.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                        String temp = "";
                                        // Type "c" keeps digits only before comparing, so "12.5"
                                        // is read as 125. Other types use deleteFuhao's result.
                                        if ("c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            for (int h = 0; h < getViewForName(twoLevelConditionsList.get(k).fieldName).length(); h++) {
                                                if (getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h) >= '0' && getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h) <= '9') {
                                                    temp += getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h);
                                                }
                                            }
                                        } else {
                                            temp = deleteFuhao(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                        }
                                        if (!TextUtils.isEmpty(temp)) {
                                            // Both sides are parsed inside the try, so non-numeric
                                            // text on either side gives false rather than an
                                            // exception.
                                            try {
                                                // "3" <= "3.0" is true because the comparison uses
                                                // parsed doubles.
                                                if (Double.valueOf(temp) <= Double.valueOf(twoLevelConditionsList.get(k).value)) {
                                                    list.add(true);
                                                } else {
                                                    list.add(false);
                                                }
                                            } catch (NumberFormatException e) {
                                                list.add(false);
                                            }
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                }
                                break;
                            case "l": // <
                                // Time types go to formatTime with operator "l".
                                if ("T".equals(twoLevelConditionsList.get(k).fieldType) || "F".equals(twoLevelConditionsList.get(k).fieldType) || "D".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (twoLevelConditionsList.get(k).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(k).fieldType, "l", getViewForName(twoLevelConditionsList.get(k).fieldName), twoLevelConditionsList.get(k).value)) {
                                            list.add(true);
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                } else {
                                    // Both the field and the condition value must be non-empty.
                                    // Otherwise the result is false.
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(k).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                        String temp = "";
                                        if ("c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            for (int h = 0; h < getViewForName(twoLevelConditionsList.get(k).fieldName).length(); h++) {
                                                if (getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h) >= '0' && getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h) <= '9') {
                                                    temp += getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h);
                                                }
                                            }
                                        } else {
                                            temp = deleteFuhao(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                        }
                                        if (!TextUtils.isEmpty(temp)) {
                                            try {
                                                // Strict: a field of 5 against a condition of "5"
                                                // gives false.
                                                if (Double.valueOf(temp) < Double.valueOf(twoLevelConditionsList.get(k).value)) {
                                                    list.add(true);
                                                } else {
                                                    list.add(false);
                                                }
                                            } catch (NumberFormatException e) {
                                                list.add(false);
                                            }
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                }
                                break;
                            case "g": // >
                                // Time types go to formatTime with operator "g".
                                if ("T".equals(twoLevelConditionsList.get(k).fieldType) || "F".equals(twoLevelConditionsList.get(k).fieldType) || "D".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (twoLevelConditionsList.get(k).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(k).fieldType, "g", getViewForName(twoLevelConditionsList.get(k).fieldName), twoLevelConditionsList.get(k).value)) {
                                            list.add(true);
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                        String temp = "";
                                        // For type "c", digits only: "(0)12" becomes "012", which
                                        // parses as 12.
                                        if ("c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            for (int h = 0; h < getViewForName(twoLevelConditionsList.get(k).fieldName).length(); h++) {
                                                if (getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h) >= '0' && getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h) <= '9') {
                                                    temp += getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h);
                                                }
                                            }
                                        } else {
                                            temp = deleteFuhao(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                        }
                                        if (!TextUtils.isEmpty(temp)) {
                                            // As with "m" and "l", a parse failure on either side
                                            // gives false.
                                            try {
                                                // Strict: 5 against "5" gives false, and 5.01
                                                // against "5" gives true.
                                                if (Double.valueOf(temp) > Double.valueOf(twoLevelConditionsList.get(k).value)) {
                                                    list.add(true);
                                                } else {
                                                    list.add(false);
                                                }
                                            } catch (NumberFormatException e) {
                                                list.add(false);
                                            }
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                }
                                break;
                            case "h": // >=
                                // Time types go to formatTime with operator "h".
                                if ("T".equals(twoLevelConditionsList.get(k).fieldType) || "F".equals(twoLevelConditionsList.get(k).fieldType) || "D".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (twoLevelConditionsList.get(k).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(k).fieldType, "h", getViewForName(twoLevelConditionsList.get(k).fieldName), twoLevelConditionsList.get(k).value)) {
                                            list.add(true);
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                        String temp = "";
                                        if ("c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            for (int h = 0; h < getViewForName(twoLevelConditionsList.get(k).fieldName).length(); h++) {
                                                if (getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h) >= '0' && getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h) <= '9') {
                                                    temp += getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h);
                                                }
                                            }
                                        } else {
                                            temp = deleteFuhao(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                        }
                                        // Anything that leaves no text, whether digits or
                                        // deleteFuhao's result, gives false.
                                        if (!TextUtils.isEmpty(temp)) {
                                            try {
                                                // Inclusive: 5 against "5.0" gives true.
                                                if (Double.valueOf(temp) >= Double.valueOf(twoLevelConditionsList.get(k).value)) {
                                                    list.add(true);
                                                } else {
                                                    list.add(false);
                                                }
                                            } catch (NumberFormatException e) {
                                                list.add(false);
                                            }
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // The page condition's id is copied so that callers can pair each result list
                    // with its condition.
                    twoView.id = dynamicPageConditionsList.get(i).id;
                    // The list holds one entry per second-level condition, in their order, for the
                    // combinations that add a result.
                    twoView.list = list;
                    twoAllList.add(twoView);
                }
            }
            return twoAllList;
        } else {
            return twoAllList;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_detail_fragment;
    }
}
