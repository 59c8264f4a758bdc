package com.zentario.mobile.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.ForbidEmojiEditText;
import com.zentario.mobile.widget.FuWenBenEdittext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Form screen whose rows live in viewMap; isDone either reads every row into the request values or
 * writes one value into a single row.
 */
public class EditorActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {

    EditText etContent;

    private String eventWhoId;

    private String isalldone;

    private String mXgx;

    String prefix;

    TextView tvPhoneRecord;

    /**
     * Picked images per field, keyed by the field's name; an IMG row with no entry here counts as
     * empty.
     */
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();

    private boolean imagecheck = true;

    /**
     * Values chosen through lookups, keyed by field name; the first row that reaches the merge
     * step in isDone copies them into the request values.
     */
    private Map<String, String> searchMap = new HashMap<>();

    /**
     * Index into listfuwenben, advanced once per type "A" row, so listfuwenben must hold those
     * editors in the same order as their rows in viewMap.
     */
    private int FuwenBenPos = 0;

    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();

    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();

    private boolean isdaizhinum = false;

    /**
     * One editor per type "A" row, in row order; see FuwenBenPos.
     */
    private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();

    /**
     * Set to 1, 2 or 3 when a twitter, facebook or linkedin value is rejected; isDone never puts
     * it back to -1, and the last rejected social field wins.
     */
    private int socialTag = -1;

    int tagtag = 0;

    boolean isemailfirst = false;

    boolean istimefirst = false;

    public String mLianxirenId = "";

    /**
     * Two modes. With daizhi null, every editable row is read into the request values, and empty
     * or malformed rows are marked red. With daizhi non-null, only the row whose fieldPropertyID
     * equals Identification gets daizhi (or daizhinum) written into it. An empty, non-null daizhi
     * takes the write path, but the searchMap merge below still runs.
     */
    private void isDone(String daizhi, String Identification, String daizhinum) {
        /*
         * 执行一系列判断和修改
         */
        if (StringUtils.isNotEmpty(daizhi)) {
            // Stays true for the whole pass so the helpers called below can see it; it is reset at
            // the end of the method.
            isdaizhinum = true;
        }

        // Rewound on every call so the first type "A" row is matched with listfuwenben.get(0).
        FuwenBenPos = 0;

        // Limits the searchMap merge to one run per call instead of one per row.
        int searchNum = 0;
        for (int i = 0; i < viewMap.size(); i++) {
            CreateAndEditFragment.ViewValue viewValue = viewMap.get(i);
            String text = null;
            // Rich-text rows are read only on the read pass; their value is always stored with the
            // mark forced to true.
            if ("0".equals(viewValue.readonly) && "A".equals(viewValue.type) && daizhi == null) {
                // A null slot does not advance FuwenBenPos, so the next type "A" row gets the same
                // slot.
                FuWenBenEdittext fuWenBenEdittext = listfuwenben.get(FuwenBenPos);
                if (fuWenBenEdittext != null) {
                    FuwenBenPos++;
                    text = fuWenBenEdittext.getTexts();
                    Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(text);
                    if (matcher.find()) {
                        Toast.makeText(this, "不能输入表情符号", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // This is the only place in the method that sets isalldone to "-1"; other rows
                    // are only marked with changeRed.
                    if (StringUtils.isEmpty(text)) {
                        if (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                            fuWenBenEdittext.setBackgroundResource(R.drawable.bitianmeitian);
                            isalldone = "-1";
                        } else {
                            putObject(viewValue.name, fuWenBenEdittext.getTexts(), true);
                        }

                    } else {
                        putObject(viewValue.name, fuWenBenEdittext.getTexts(), true);
                    }
                }
            }


            // This check sits outside the type chain below, so these two fields also go through
            // the branch for their type.
            if ("0".equals(viewValue.readonly) && ("ffe2014000032890C8YA".equals(viewMap.get(i).fieldPropertyID) || "ffe4102000032890C8YA".equals(viewMap.get(i).fieldPropertyID))) {
                ForbidEmojiEditText forbidEmojiEditText = viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                if (daizhi != null) {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        forbidEmojiEditText.setText(daizhi);
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                    }
                } else {
                    // text stays null for an empty input, so a row that is not marked red stores
                    // null here.
                    if (forbidEmojiEditText != null && !TextUtils.isEmpty(forbidEmojiEditText.getText())) {
                        text = forbidEmojiEditText.getText().toString().trim();
                    }
                    if (StringUtils.isEmpty(text) && viewMap.get(i).imageViewBT != null && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(forbidEmojiEditText);
                    } else {
                        putObject(viewValue.name, text, true);
                        if ("bef".equals(prefix) || "bfa".equals(prefix)) {
                            putObject("name", text, true);
                        }
                    }
                }
            }
            if ("cloudcctag".equals(viewMap.get(i).name)) {
                TextView type_l_inpute = viewValue.viewvalue.findViewById(R.id.type_l_inpute);

                // The tag row only gets a red mark; no tag value is stored here.
                if (ListUtils.isEmpty(zentarioTagList)) {
                    if (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(type_l_inpute);
                    }

                }
            } else if ("ffe20181023twitter".equals(viewValue.fieldPropertyID) ||
                    "ffe20181024twitter".equals(viewValue.fieldPropertyID) ||
                    "ffe20181025twitter".equals(viewValue.fieldPropertyID) ||
                    "ffe20181023facebook".equals(viewValue.fieldPropertyID) ||
                    "ffe20181024facebook".equals(viewValue.fieldPropertyID) ||
                    "ffe20181025facebook".equals(viewValue.fieldPropertyID) ||
                    "ffe20181023linkedin".equals(viewValue.fieldPropertyID) ||
                    "ffe20181024linkedin".equals(viewValue.fieldPropertyID) ||
                    "ffe20181025linkedin".equals(viewValue.fieldPropertyID)) {
                // social fields are validated below

            } else if ("0".equals(viewValue.readonly) && ("S".equals(viewValue.type) || "N".equals(viewValue.type) || "H".equals(viewValue.type) || "Z".equals(viewValue.type)
                    || "enc".equals(viewValue.type) || "count".equals(viewValue.type) || "sum".equals(viewValue.type) || "min".equals(viewValue.type) || "max".equals(viewValue.type) ||
                    "P".equals(viewValue.type) || "C".equals(viewValue.type) || "c".equals(viewValue.type) || "encd".equals(viewValue.type) || "U".equals(viewValue.type) ||
                    ("IMG".equals(viewValue.type) && "url".equals(viewValue.zentarioImgType)))) {

                // On the write pass, the value also goes through SetReturnvalueID and MarkClick so
                // the row counts as changed.
                ForbidEmojiEditText type_s_inpute = viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                if (daizhi != null) {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {

                        type_s_inpute.setText(daizhi);
                        SetReturnvalueID(viewMap.get(i).name, daizhi);
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);

                    }
                } else {
                    // On the read pass, a matching Identification clears the row before it is
                    // read, so it is sent empty.
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        type_s_inpute.setText("");
                    }
                    String s = type_s_inpute.getText().toString().trim();
                    // Grouping commas are removed from all these types except "U" and url images;
                    // for example, "1,234.5" is stored as "1234.5".
                    if (s != null && !"U".equals(viewValue.type) && !("IMG".equals(viewValue.type) && "url".equals(viewValue.zentarioImgType))) {
                        s = s.replace(",", "");
                    }
                    if (!TextUtils.isEmpty(s) && "N".equals(viewMap.get(i).type) && "-".equals(s)) {
                        changeRed(type_s_inpute);
                    }

                    if (StringUtils.isEmpty(s) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        changeRed(type_s_inpute);
                    } else if (s != null) {
                        putObject(viewValue.name, s, viewMap.get(i).haveMark);
                        if ("bef".equals(prefix) || "bfa".equals(prefix)) {
                            putObject("name", s, viewMap.get(i).haveMark);
                        }
                    }
                }
            } else if ("0".equals(viewValue.readonly) && "E".equals(viewValue.type)) {
                ForbidEmojiEditText type_s_inpute = viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                TextView email_wingtv_cae = viewValue.viewvalue.findViewById(R.id.email_wingtv_cae);
                if (daizhi != null) {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        type_s_inpute.setText(daizhi);
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                    }
                } else {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        type_s_inpute.setText("");
                    }
                    String s = type_s_inpute.getText().toString().trim();
                    if (StringUtils.isEmpty(s) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        // isemailfirst is true only when the email error is raised while tagtag is
                        // 0; a valid email clears it.
                        if (tagtag == 0) {
                            isemailfirst = true;
                        } else {
                            isemailfirst = false;
                        }
                        changeRed(type_s_inpute);
                        email_wingtv_cae.setVisibility(View.VISIBLE);
                    } else if (Utils.checkEmail(s.toString())) {
                        putObject(viewValue.name, s, viewMap.get(i).haveMark);
                        email_wingtv_cae.setVisibility(View.GONE);
                        isemailfirst = false;
                    } else if (viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(s)) {
                        email_wingtv_cae.setVisibility(View.VISIBLE);
                        if (tagtag == 0) {
                            isemailfirst = true;
                        } else {
                            isemailfirst = false;
                        }
                        changeRed(type_s_inpute);
                    }
                }
            } else if ("0".equals(viewValue.readonly) && ("F".equals(viewValue.type) || "D".equals(viewValue.type))) {
                TextView type_l_inpute = viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                // A missing type_l_inpute ends the whole method, skipping all later rows and the
                // isdaizhinum reset.
                if (type_l_inpute == null) {
                    return;
                }
                if (daizhi != null) {

                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                        SetReturnvalueID(viewMap.get(i).name, daizhi);
                        type_l_inpute.setText(daizhi);
                    }
                } else {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        type_l_inpute.setText("");
                    }
                    String s = type_l_inpute.getText().toString().trim();

                    if (StringUtils.isEmpty(s) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        changeRed(type_l_inpute);
                    } else {
                        // An empty "F" value is left out, while "D" stores an empty string.
                        if ("F".equals(viewValue.type)) {
                            if (!StringUtils.isEmpty(s)) {
                                putObject(viewValue.name, s, viewMap.get(i).haveMark);
                            }
                        } else {
                            putObject(viewValue.name, s, viewMap.get(i).haveMark);
                        }
                    }
                }
            } else if ("0".equals(viewValue.readonly) && "T".equals(viewValue.type)) {
                EditText type_s_inpute = viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                if (type_s_inpute == null) {
                    return;
                }
                if (daizhi != null) {


                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                        SetReturnvalueID(viewMap.get(i).name, daizhi);
                        type_s_inpute.setText(daizhi);
                    }
                } else {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        type_s_inpute.setText("");
                    }
                    // Not trimmed, so surrounding spaces reach DateUtils.isHourMin.
                    String s = type_s_inpute.getText().toString();

                    if (StringUtils.isEmpty(s) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        istimefirst = false;
                        changeRed(type_s_inpute);
                    } else if(!TextUtils.isEmpty(s) && !DateUtils.isHourMin(s) && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE){
                        if (tagtag == 0) {
                            istimefirst = true;
                        } else {
                            istimefirst = false;
                        }
                        changeRed(type_s_inpute);
                    }else {
                        // This branch is reached by valid times and also by empty values on
                        // unmarked rows and by malformed values on hidden rows, so all of these
                        // pass through zhuanhuanTime.
                        String s1 = DateUtils.zhuanhuanTime(s);
                        putObject(viewValue.name, s1, viewMap.get(i).haveMark);
                    }

                }
            } else if ("0".equals(viewValue.readonly) && ("L".equals(viewValue.type) || "Q".equals(viewValue.type) || "M".equals(viewValue.type) || "SCORE".equals(viewValue.type) || "MR".equals(viewValue.type) || "Y".equals(viewValue.type) || "ct".equals(viewValue.type))) {
                TextView type_l_inpute = viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                if (daizhi != null) {

                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        // "Q" and "L" keep daizhi as both the shown text and the stored value; the
                        // other types store daizhinum and show daizhi.
                        if ("Q".equals(viewValue.type) || "L".equals(viewValue.type)) {

                            MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                            SetReturnvalueID(viewMap.get(i).name, daizhi);
                            searchMap.put(viewMap.get(i).name, daizhi);
                            type_l_inpute.setText(daizhi);
                        } else {
                            MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                            searchMap.put(viewMap.get(i).name, daizhinum);
                            SetReturnvalueID(viewMap.get(i).name, daizhinum);
                            chazhaodaizhi(daizhinum,viewMap.get(i).name);
                            type_l_inpute.setText(daizhi);
                        }
                    }


                } else {
                    // On the read pass, these rows are only checked for emptiness; their values
                    // are stored through the searchMap merge.
                    if (type_l_inpute == null) {
                        return;
                    }

                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        type_l_inpute.setText("");
                    }
                    if (StringUtils.isEmpty(type_l_inpute.getText().toString()) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {

                        changeRed(type_l_inpute);
                    }
                }
            } else if ("0".equals(viewValue.readonly) && "B".equals(viewValue.type)) {
                CheckBox checkBox_cae = viewValue.viewvalue.findViewById(R.id.checkBox_cae);
                if (daizhi == null) {
                    // Stored as the string "true" or "false".
                    Boolean ische = checkBox_cae.isChecked();

                    putObject(viewValue.name, ische + "", viewMap.get(i).haveMark);
                } else {
                    if (StringUtils.isNotEmpty(daizhi)) {
                        if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                            // Only the exact string "true" ticks the box. haveMark is set so the
                            // next read pass sends the value.
                            Boolean ischaea = "true".equals(daizhi);
                            checkBox_cae.setChecked(ischaea);
                            viewMap.get(i).haveMark = true;
                        }
                    }
                }
            } else if ("0".equals(viewValue.readonly) && "AD".equals(viewValue.type)) {


                EditText s_inpute3 = viewValue.viewvalue.findViewById(R.id.type_s_inpute3);
                TextView l_inpute = viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                EditText s_inpute = viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                EditText s_inpute1 = viewValue.viewvalue.findViewById(R.id.type_s_inpute1);
                EditText type_s_inputeyoubian = viewValue.viewvalue.findViewById(R.id.type_s_inputeyoubian);
                if (daizhi == null) {
                    // Parts are checked in this order and only the first empty one is marked per
                    // pass; s_inpute is never required.
                    if (StringUtils.isEmpty(l_inpute.getText().toString().trim()) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {

                        changeRed(l_inpute);

                    } else if (StringUtils.isEmpty(s_inpute3.getText().toString().trim()) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        changeRed(s_inpute3);


                    } else if (StringUtils.isEmpty(s_inpute1.getText().toString().trim()) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {

                        changeRed(s_inpute1);

                    } else if (StringUtils.isEmpty(type_s_inputeyoubian.getText().toString().trim()) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {

                        changeRed(type_s_inputeyoubian);

                    } else {

                        // Six keys are built from the field name, for example "addr00" to "addr05"
                        // for "addr"; "03" is always sent as an empty string.
                        putObject(viewValue.name + "00", l_inpute.getText().toString().trim(), viewMap.get(i).haveMark);
                        putObject(viewValue.name + "01", s_inpute.getText().toString().trim(), viewMap.get(i).haveMark);
                        putObject(viewValue.name + "02", s_inpute3.getText().toString().trim(), viewMap.get(i).haveMark);
                        putObject(viewValue.name + "03", "", viewMap.get(i).haveMark);
                        putObject(viewValue.name + "04", s_inpute1.getText().toString().trim(), viewMap.get(i).haveMark);
                        putObject(viewValue.name + "05", type_s_inputeyoubian.getText().toString().trim(), viewMap.get(i).haveMark);

                    }

                } else {
                    if (StringUtils.isNotEmpty(daizhi)) {

                    }
                }


            } else if ("0".equals(viewValue.readonly) && "LT".equals(viewValue.type)) {
                EditText type_jingdu_inpute = viewValue.viewvalue.findViewById(R.id.type_jingdu_inpute);
                EditText type_weidu_inpute1 = viewValue.viewvalue.findViewById(R.id.type_weidu_inpute1);
                if (daizhi == null) {
                    if (StringUtils.isEmpty(type_jingdu_inpute.getText().toString()) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {

                        changeRed(type_jingdu_inpute);
                    } else {
                        // Both keys are written only when type_jingdu_inpute has text;
                        // type_weidu_inpute1 alone is not stored.
                        if (!StringUtils.isEmpty(type_jingdu_inpute.getText().toString())) {

                            putObject(viewValue.name + "co", type_jingdu_inpute.getText().toString().trim(), viewMap.get(i).haveMark);
                            putObject(viewValue.name + "la", type_weidu_inpute1.getText().toString().trim(), viewMap.get(i).haveMark);

                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(daizhi)) {
                        if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                            // For "31.2,121.5", type_weidu_inpute1 gets 31.2 and
                            // type_jingdu_inpute gets 121.5. With no comma, the first setText has
                            // already run before the index error is caught, so only
                            // type_weidu_inpute1 changes.
                            String[] split = daizhi.split(",");
                            try {
                                type_weidu_inpute1.setText(split[0]);
                                type_jingdu_inpute.setText(split[1]);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }


            } else if ("0".equals(viewValue.readonly) && ("X".equals(viewValue.type) || "J".equals(viewValue.type))) {
                EditText type_x_inpute = viewValue.viewvalue.findViewById(R.id.type_x_inpute);
                if (daizhi == null) {
                    if (type_x_inpute != null && StringUtils.isEmpty(type_x_inpute.getText()) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        changeRed(type_x_inpute);
                    } else {

                        if (TextUtils.equals("remark", viewValue.name)) {
                            // For "remark": if both extra texts are empty, the row's own input is
                            // used; if both are set, they are joined with a newline; otherwise the
                            // one that is set is used, trimmed.
                            if (TextUtils.isEmpty(tvPhoneRecord.getText().toString() + etContent.getText().toString())) {
                                putObject(viewValue.name, type_x_inpute.getText().toString().trim(), viewMap.get(i).haveMark);
                            } else if (!TextUtils.isEmpty(tvPhoneRecord.getText().toString()) && !TextUtils.isEmpty(etContent.getText().toString())) {
                                putObject(viewValue.name, tvPhoneRecord.getText().toString() + "\n" + etContent.getText().toString().trim(), viewMap.get(i).haveMark);
                            } else {
                                putObject(viewValue.name, (tvPhoneRecord.getText().toString() + etContent.getText().toString()).trim(), viewMap.get(i).haveMark);
                            }
                        } else {
                            putObject(viewValue.name, type_x_inpute.getText().toString().trim(), viewMap.get(i).haveMark);
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(daizhi)) {

                        if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                            type_x_inpute.setText(daizhi);
                            viewMap.get(i).haveMark = true;
                        }
                    }
                }
            } else if ("0".equals(viewValue.readonly) && "IMG".equals(viewValue.type)) {
                if (daizhi == null) {
                    if (!"url".equals(viewValue.zentarioImgType)) {
                        if (ListUtils.isEmpty(mAddImageArrayMap.get(viewValue.name))) {
                            if (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                                // imagecheck is only ever cleared here; nothing in this method
                                // sets it back to true.
                                imagecheck = false;

                            }

                        }
                    }
                }
            } else if ("0".equals(viewValue.readonly) && "XGXMC".equals(viewValue.type)) {
                TextView l_inpute = viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                if (daizhi == null) {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        l_inpute.setText("");
                    }
                    if (StringUtils.isEmpty(l_inpute.getText().toString().trim()) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {

                        changeRed(l_inpute);
                    } else {

                        if ("relateid".equals(viewValue.name)) {

                            // mXgx wins when it is longer than 5 characters, and its first 3
                            // characters become "relateobj".
                            if (mXgx != null && mXgx.length() > 5) {
                                putObject("relateid", mXgx, viewMap.get(i).haveMark);
                                putObject("relateobj", mXgx.substring(0, 3), viewMap.get(i).haveMark);
                            } else if (StringUtils.isNotEmpty(eventWhoId)) {

                                // eventWhoId must have at least 3 characters when it is non-empty,
                                // or substring throws. Ids starting with "003" or "004" go to
                                // whoid instead of relateid.
                                if (!"003".equals(eventWhoId.substring(0, 3))) {
                                    if (!"004".equals(eventWhoId.substring(0, 3))) {
                                        putObject("relateid", eventWhoId, viewMap.get(i).haveMark);
                                        putObject("relateobj", eventWhoId.substring(0, 3), viewMap.get(i).haveMark);
                                    }
                                }
                            }
                        } else if ("whoid".equals(viewValue.name)) {
                            if (mLianxirenId != null && mLianxirenId.length() > 5) {
                                putObject("whoid", mLianxirenId, viewMap.get(i).haveMark);
                                putObject("whoobj", mLianxirenId.substring(0, 3), viewMap.get(i).haveMark);
                            } else if (StringUtils.isNotEmpty(eventWhoId)) {

                                // Ids with any other prefix leave whoid unset.
                                if ("003".equals(eventWhoId.substring(0, 3))) {
                                    putObject("whoid", eventWhoId, viewMap.get(i).haveMark);
                                    putObject("whoobj", eventWhoId.substring(0, 3), viewMap.get(i).haveMark);
                                } else if ("004".equals(eventWhoId.substring(0, 3))) {
                                    putObject("whoid", eventWhoId, viewMap.get(i).haveMark);
                                    putObject("whoobj", eventWhoId.substring(0, 3), viewMap.get(i).haveMark);
                                }
                            }
                        }
                    }
                }
            } else if ("1".equals(viewMap.get(i).readonly)) {
                if (daizhi == null) {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        TextView readonly_lable = viewValue.viewvalue.findViewById(R.id.readonly_lable);
                        readonly_lable.setText("");
                    }

                } else {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        TextView readonly_lable = viewValue.viewvalue.findViewById(R.id.readonly_lable);

                        // readonlyChange keeps the shown text. For "Y", "M" and "MR", searchMap
                        // and the return value get daizhinum instead of daizhi.
                        if ("L".equals(viewMap.get(i).type)) {
                            if (Identification.equals(viewMap.get(i).fieldPropertyID)) {
                                MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                                searchMap.put(viewMap.get(i).name, daizhi);
                                readonly_lable.setText(daizhi);

                                viewValue.readonlyChange = daizhi;

                                SetReturnvalueID(viewMap.get(i).name, daizhi);
                            }

                        } else if ("Y".equals(viewMap.get(i).type) || "M".equals(viewMap.get(i).type) || "MR".equals(viewMap.get(i).type)) {
                            if (Identification.equals(viewMap.get(i).fieldPropertyID)) {
                                MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                                searchMap.put(viewMap.get(i).name, daizhinum);
                                readonly_lable.setText(daizhi);

                                viewValue.readonlyChange = daizhi;
                                SetReturnvalueID(viewMap.get(i).name,daizhinum);
                                chazhaodaizhi(daizhinum,viewMap.get(i).name);
                            }

                        } else {

                            if (Identification.equals(viewMap.get(i).fieldPropertyID)) {
                                MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                                searchMap.put(viewMap.get(i).name, daizhi);
                                readonly_lable.setText(daizhi);

                                viewValue.readonlyChange = daizhi;
                                SetReturnvalueID(viewMap.get(i).name, daizhi);
                            }
                        }

                    }
                }
            }
            // The social blocks run on both passes, because nothing here checks daizhi. Only a
            // value containing the site name is stored; an empty value is stored as "".
            if (!"cloudcctag".equals(viewMap.get(i).name) && ("ffe20181023twitter".equals(viewValue.fieldPropertyID) ||
                    "ffe20181024twitter".equals(viewValue.fieldPropertyID) ||
                    "ffe20181025twitter".equals(viewValue.fieldPropertyID))) {

                ForbidEmojiEditText type_s_inpute = viewValue.viewvalue.findViewById(R.id.type_s_inpute);

                String s = type_s_inpute.getText().toString();
                if (s != null) {
                    if (StringUtils.isEmpty(s) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        changeRed(type_s_inpute);
                    } else if (s.contains("twitter.com") && !"".equals(s)) {
                        putObject(viewValue.name, s, viewMap.get(i).haveMark);
                    } else if ("".equals(s)) {
                        putObject(viewValue.name, s, viewMap.get(i).haveMark);
                    } else {
                        if (viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {

                            changeRed(type_s_inpute);
                            // On a hidden row, a value without the site name is dropped without
                            // any mark.
                            socialTag = 1;
                        }
                    }
                }
            }

            if (!"cloudcctag".equals(viewMap.get(i).name) && ("ffe20181023facebook".equals(viewValue.fieldPropertyID) ||
                    "ffe20181024facebook".equals(viewValue.fieldPropertyID) ||
                    "ffe20181025facebook".equals(viewValue.fieldPropertyID))) {
                ForbidEmojiEditText type_s_inpute = viewValue.viewvalue.findViewById(R.id.type_s_inpute);

                String s = type_s_inpute.getText().toString();
                if (s != null) {
                    if (StringUtils.isEmpty(s) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        changeRed(type_s_inpute);
                    } else if (s.contains("facebook.com") && !"".equals(s)) {
                        putObject(viewValue.name, s, viewMap.get(i).haveMark);
                    } else if ("".equals(s)) {
                        putObject(viewValue.name, s, viewMap.get(i).haveMark);
                    } else {
                        if (viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(type_s_inpute);
                            socialTag = 2;
                        }
                    }
                }
            }

            if (!"cloudcctag".equals(viewMap.get(i).name) && ("ffe20181023linkedin".equals(viewValue.fieldPropertyID) ||
                    "ffe20181024linkedin".equals(viewValue.fieldPropertyID) ||
                    "ffe20181025linkedin".equals(viewValue.fieldPropertyID))) {
                ForbidEmojiEditText type_s_inpute = viewValue.viewvalue.findViewById(R.id.type_s_inpute);

                String s = type_s_inpute.getText().toString();
                if (s != null) {
                    if (StringUtils.isEmpty(s) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        changeRed(type_s_inpute);
                    } else if (s.contains("linkedin.com") && !"".equals(s)) {
                        putObject(viewValue.name, s, viewMap.get(i).haveMark);
                    } else if ("".equals(s)) {
                        putObject(viewValue.name, s, viewMap.get(i).haveMark);
                    } else {
                        if (viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(type_s_inpute);
                            socialTag = 3;
                        }
                    }
                }
            }


            // Runs at the first row where searchMap is non-empty. Rows after that are read after
            // the merge, and so are their deleteObject calls.
            if (StringUtils.isEmpty(daizhi) && searchNum == 0) {
                if (searchMap.size() > 0) {

                    for (Map.Entry entry : searchMap.entrySet()) {
                        if (entry != null) {

                            String name = "" + entry.getKey();
                            // Only the current row's name is compared, so entries for hidden rows
                            // elsewhere are still merged.
                            if (viewMap.get(i).name.equals(name) && viewMap.get(i).ll_item.getVisibility() == View.GONE) {
                                continue;
                            }
                            if (StringUtils.isNotEmpty((String) entry.getKey())) {
                                // This is a substring test against the literal. Matching keys are
                                // stored only when there is no network; otherwise they are
                                // skipped.
                                if ("READ_ONLY_NAME".contains(name)) {

                                    if (!NetStateUtils.isNetworkConnected(EditorActivity.this)) {
                                        putObject((String) entry.getKey(), (String) entry.getValue(), true);
                                    }
                                    continue;
                                }
                            }

                            // The searchMap value is ignored for relateid and whoid. They are
                            // rebuilt from mXgx, mLianxirenId or eventWhoId, with the same prefix
                            // rules as the XGXMC branch.
                            if ("relateid".equals(entry.getKey())) {
                                if (mXgx != null && mXgx.length() > 5) {
                                    putObject("relateid", mXgx, viewMap.get(i).haveMark);
                                    putObject("relateobj", mXgx.substring(0, 3), viewMap.get(i).haveMark);
                                } else if (StringUtils.isNotEmpty(eventWhoId)) {

                                    if (!"003".equals(eventWhoId.substring(0, 3))) {
                                        if (!"004".equals(eventWhoId.substring(0, 3))) {
                                            putObject("relateid", eventWhoId, true);
                                            putObject("relateobj", eventWhoId.substring(0, 3), true);
                                        }
                                    }
                                }
                            } else if ("whoid".equals(entry.getKey())) {
                                if (mLianxirenId != null && mLianxirenId.length() > 5) {
                                    putObject("whoid", mLianxirenId, viewMap.get(i).haveMark);
                                    putObject("whoobj", mLianxirenId.substring(0, 3), viewMap.get(i).haveMark);
                                } else if (StringUtils.isNotEmpty(eventWhoId)) {

                                    if ("003".equals(eventWhoId.substring(0, 3))) {
                                        putObject("whoid", eventWhoId, true);
                                        putObject("whoobj", eventWhoId.substring(0, 3), true);
                                    } else if ("004".equals(eventWhoId.substring(0, 3))) {
                                        putObject("whoid", eventWhoId, true);
                                        putObject("whoobj", eventWhoId.substring(0, 3), true);
                                    }
                                }
                            } else {
                                // Every other lookup result is stored with the mark forced to
                                // true.
                                putObject((String) entry.getKey(), (String) entry.getValue(), true);
                            }
                        }
                    }
                    //避免循环多次多次查找
                    searchNum++;
                }
            }


            // Runs after every store for this row, including the merge, so a row whose item and
            // section are both gone is always removed from the request values.
            if (viewMap.get(i).ll_item != null && viewMap.get(i).section_View != null) {
                if (viewMap.get(i).ll_item.getVisibility() == View.GONE && viewMap.get(i).section_View.getVisibility() == View.GONE) {
                    deleteObject(viewValue.name);
                }
            }
        }

        // Any return from inside the loop skips this line and leaves isdaizhinum as it was set at
        // the start.
        isdaizhinum = false;
    }

}
