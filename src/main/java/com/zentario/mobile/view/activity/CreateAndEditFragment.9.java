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
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.media.ui.bean.FileItem;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.ForbidEmojiEditText;
import com.zentario.mobile.widget.FuWenBenEdittext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Form for creating or editing a record, built from the field rows in viewMap. isDone walks those
 * rows in one of two modes: it either validates and collects every value, or pushes one value into
 * a single row.
 */
public class CreateAndEditFragment extends BaseFragment implements IEventLife, GeocodeSearch.OnGeocodeSearchListener {

    private ZentaRioTitleBar headerbar;
    private List<ViewValue> viewMap = new ArrayList<>();//储存动态创建EdieText的集合
    private TextView email_wing_cae;
    private int socialTag = -1;//添加的社交信息的控件TAG    正常为-1    1为推特地址格式有误   2为FaceBook地址格式有误   3为领英地址格式有误
    private String recordidsubp;
    private String prefix;
    private String caeid;
    private String isalldone;
    private String mXgx;//相关项点击的Id

    /**
     * Images picked for IMG fields, keyed by field name. A missing or empty list counts as no
     * image when isDone checks required fields.
     */
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();
    /**
     * Files picked for FL fields, keyed by field name. They are checked the same way as images.
     */
    private Map<String, List<FileItem>> mAddFileArrayMap = new HashMap<>();
    private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();
    /**
     * Cursor into listfuwenben. isDone resets it to 0 and advances it once for each editable A
     * row, so listfuwenben must hold the editors in viewMap order.
     */
    private int FuwenBenPos = 0;

    /**
     * isDone skips rows whose zentarioImgType equals this value.
     */
    public static String LOCATION_DINGWEI_TYPE = "dilidingweitype";

    private boolean imagecheck = true;                 //判断IMG类型是否有添加图片的密度   false 代表没有添加图片
    /**
     * isDone sets this to false when a visible required FL field has no files. Nothing in isDone
     * sets it back to true.
     */
    private boolean filecheck = true;

    public String mLianxirenId = "";
    private boolean isCaogao = false;       //判断是否是草稿箱

    private boolean isdaizhinum = false;       //判断代值中时间取值影响。

    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();
    public String dangqianCurrency="";

    public int clickCount=1;//判断用户是否可以点击提交按钮save

    int tagtag=0;//表示牌编辑页面初始化进来没有标红的列表
    boolean isemailfirst=false;
    boolean istimefirst=false;

    /**
     * 校验并收集所有控件的值；mCurrentPhotoName不为null时，把它代值到fieldPropertyID等于kongjianfild的控件上
     *
     * @param mCurrentPhotoName 代值的值，为null时表示收集提交数据
     * @param kongjianfild      实行代值的控件数据fielid
     * @param spIdbean          代值的id
     */
    private void isDone(String mCurrentPhotoName, String kongjianfild, String spIdbean) {
        // Only a non-empty value sets the flag. An empty string still counts as assign mode for
        // most branches below, because they test for null rather than emptiness.
        if (StringUtils.isNotEmpty(mCurrentPhotoName))
            isdaizhinum = true;


        // Restarted on every pass so that the n-th editable A row reads the n-th rich-text editor.
        FuwenBenPos = 0;
        for (int i = 0; i < viewMap.size(); i++) {

            ViewValue viewValue = viewMap.get(i);
            // These rows are neither validated nor collected.
            if (LOCATION_DINGWEI_TYPE.equals(viewValue.zentarioImgType)) {
                continue;
            }

            // This branch runs only in collect mode; assigning a value never touches rich text.
            // listfuwenben.get throws if the list holds fewer editors than there are editable A
            // rows.
            if ("0".equals(viewValue.readonly) && "A".equals(viewValue.type) && mCurrentPhotoName == null) {//富文本
                FuWenBenEdittext fuwenbenEdittext = listfuwenben.get(FuwenBenPos);
                if (fuwenbenEdittext != null) {
                    FuwenBenPos++;
                    String texts = fuwenbenEdittext.getTexts();
                    // Any match ends the whole pass with a toast. Rows after this one stay
                    // uncollected and isalldone is left unchanged.
                    if (Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE).matcher(texts).find()) {
                        Toast.makeText(getActivity(), "不能输入表情符号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // This is the required test used throughout: the value is empty, the required
                    // marker imageViewBT is visible, and both the row and its section are visible.
                    // A hidden row is never marked red.
                    if (StringUtils.isEmpty(texts) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        fuwenbenEdittext.setBackgroundResource(R.drawable.bitianmeitian);
                        // A missing required rich text also re-enables the save button and sets
                        // isalldone to "-1".
                        clickCount = 1;
                        headerbar.setRightTextIsClick(true);
                        isalldone = "-1";
                    } else {
                        putObject(viewValue.name, fuwenbenEdittext.getTexts(), true);
                    }
                }
            }
            // These two field ids are handled before the type chain, and their value is always
            // passed with true. The same row can still match a type branch below and be stored a
            // second time.
            if (("ffe2014000032890C8YA".equals(viewMap.get(i).fieldPropertyID) || "ffe4102000032890C8YA".equals(viewMap.get(i).fieldPropertyID))) {
                ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                if (mCurrentPhotoName != null) {
                    // In assign mode, only the row whose fieldPropertyID equals kongjianfild is
                    // touched.
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {//kongjianfild实行代值的控件数据fielid
                        editText.setText(mCurrentPhotoName);
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                    }
                } else {
                    String value = editText.getText().toString().trim();
                    if (StringUtils.isEmpty(value) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(editText);
                    } else {
                        // Both branches store the same entry with true.
                        if (isCaogao) {
                            putObject(viewValue.name, value, true);
                        } else {

                            isCaogao = false;
                            putObject(viewValue.name, value, true);
                        }

                        // For these prefixes the value is also copied to the "name" key.
                        if ("bef".equals(prefix) || "bfa".equals(prefix) || "bef".equals(recordidsubp) || "bfa".equals(recordidsubp)) {
                            putObject("name", value, true);
                        }
                    }
                }
            }
            // The tag row is only validated here, against zentarioTagList. No value is stored for
            // it.
            if ("cloudcctag".equals(viewMap.get(i).name)) {//云台控件的判断
                TextView yuntaicontroller = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                if (ListUtils.isEmpty(zentarioTagList)) {//如果列表缺失就亮了
                    if (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(yuntaicontroller);
                    }
                }
            } else if ("ffe20181023twitter".equals(viewValue.fieldPropertyID) || "ffe20181024twitter".equals(viewValue.fieldPropertyID) || "ffe20181025twitter".equals(viewValue.fieldPropertyID)) {//推特社交信息
                ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                String value = editText.getText().toString();
                if (value != null) {
                    if (StringUtils.isEmpty(value) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(editText);
                    } else if (value.contains("twitter.com") && !"".equals(value)) {//推特社交信息
                        if (isCaogao) {
                            putObject(viewValue.name, value, true);
                        } else {
                            isCaogao = false;
                            // Outside drafts, haveMark decides the flag passed with the value.
                            // Drafts always pass true.
                            putObject(viewValue.name, value, viewMap.get(i).haveMark);
                        }
                    } else if ("".equals(value)) {
                        if (isCaogao) {
                            putObject(viewValue.name, value, true);
                        } else {
                            isCaogao = false;
                            putObject(viewValue.name, value, viewMap.get(i).haveMark);
                        }
                    } else if (viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(editText);
                        socialTag = 1;
                    }
                }
            } else if ("ffe20181023facebook".equals(viewValue.fieldPropertyID) || "ffe20181024facebook".equals(viewValue.fieldPropertyID) || "ffe20181025facebook".equals(viewValue.fieldPropertyID)) {
                //FaceBook社交信息
                ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                String value = editText.getText().toString();
                if (value != null) {
                    if (StringUtils.isEmpty(value) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(editText);
                    } else if (value.contains("facebook.com") && !"".equals(value)) {//facebook社交信息
                        if (isCaogao) {
                            putObject(viewValue.name, value, true);
                        } else {
                            isCaogao = false;
                            putObject(viewValue.name, value, viewMap.get(i).haveMark);
                        }
                    } else if ("".equals(value)) {
                        if (isCaogao) {
                            putObject(viewValue.name, value, true);
                        } else {
                            isCaogao = false;
                            putObject(viewValue.name, value, viewMap.get(i).haveMark);
                        }
                    } else if (viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(editText);
                        socialTag = 2;
                    }
                }
            } else if ("ffe20181023linkedin".equals(viewValue.fieldPropertyID) || "ffe20181024linkedin".equals(viewValue.fieldPropertyID) || "ffe20181025linkedin".equals(viewValue.fieldPropertyID)) {
                //领英社交信息
                ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                String value = editText.getText().toString();
                if (value != null) {
                    if (StringUtils.isEmpty(value) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(editText);
                    } else if (value.contains("linkedin.com") && !"".equals(value)) {//领英社交信息
                        if (isCaogao) {
                            putObject(viewValue.name, value, true);
                        } else {
                            isCaogao = false;
                            putObject(viewValue.name, value, viewMap.get(i).haveMark);
                        }
                    } else if ("".equals(value)) {
                        if (isCaogao) {
                            putObject(viewValue.name, value, true);
                        } else {
                            isCaogao = false;
                            putObject(viewValue.name, value, viewMap.get(i).haveMark);
                        }
                    } else if (viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(editText);
                        socialTag = 3;
                    }
                }
            } else if ("0".equals(viewValue.readonly) && ("S".equals(viewValue.type) || "N".equals(viewValue.type) ||
                    "H".equals(viewValue.type) || "Z".equals(viewValue.type) ||

                    "enc".equals(viewValue.type) || "count".equals(viewValue.type) || "sum".equals(viewValue.type)
                    || "min".equals(viewValue.type) || "max".equals(viewValue.type) ||

                    "P".equals(viewValue.type) || "C".equals(viewValue.type) || "c".equals(viewValue.type) || "encd".equals(viewValue.type)
                    || "U".equals(viewValue.type) || ("IMG".equals(viewValue.type) && "url".equals(viewValue.zentarioImgType)))) {


                // The text-like types share the type_s_inpute editor. In assign mode the text is
                // written into it and also recorded through SetReturnvalueID.
                ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                if (mCurrentPhotoName != null) {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        editText.setText(mCurrentPhotoName);
                        SetReturnvalueID(viewMap.get(i).name, mCurrentPhotoName);
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                    }
                } else {
                    // In collect mode, a matching kongjianfild clears the field before it is read.
                    // If the field is required, it then fails the required test.
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        editText.setText("");
                    }
                    String value = editText.getText().toString().trim();
                    if (value != null) {
                        // Commas are stripped from every type here except U and url IMG fields, so
                        // "1,234.5" is stored as "1234.5".
                        if (!"U".equals(viewValue.type) && !("IMG".equals(viewValue.type) && "url".equals(viewValue.zentarioImgType))) {///这里n 代表是数字d的时候，去除数字内的逗号
                            value = value.replace(",", "");
                        }
                    }
                    if(!TextUtils.isEmpty(value)){
                        // A lone "-" on an N field turns red, but the checks below still run on
                        // it.
                        if ("N".equals(viewMap.get(i).type) && "-".equals(value)) {//负号不能保存而且还是标红的
                            changeRed(editText);
                        }
                    }
                    if (StringUtils.isEmpty(value) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(editText);
                    } else if (value != null) {
                        if (isCaogao) {
                            putObject(viewValue.name, value, true);
                        } else {

                            isCaogao = false;
                            putObject(viewValue.name, value, viewMap.get(i).haveMark);
                        }

                        // Same copy to "name" as above, here passed with haveMark.
                        if ("bef".equals(prefix) || "bfa".equals(prefix) || "bef".equals(recordidsubp) || "bfa".equals(recordidsubp)) {
                            putObject("name", value, viewMap.get(i).haveMark);
                        }
                    }
                }

            } else if ("0".equals(viewValue.readonly) && ("E".equals(viewValue.type))) {
                ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                // This is the per-row email hint, separate from the shared email_wing_cae.
                TextView email = (TextView) viewValue.viewvalue.findViewById(R.id.email_wingtv_cae);

                if (mCurrentPhotoName != null) {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        editText.setText(mCurrentPhotoName);
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                    }
                } else {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        editText.setText("");
                    }

                    String value = editText.getText().toString().trim();
                    if (StringUtils.isEmpty(value) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        // isemailfirst is set only while tagtag is 0. tagtag is not changed in
                        // this method.
                        if(tagtag==0){
                            isemailfirst=true;
                        }else{
                            isemailfirst=false;
                        }
                        changeRed(editText);
                        email.setVisibility(View.VISIBLE);
                    } else if (Utils.checkEmail(value.toString())) {//正则没问题的时候就保存
                        putObject(viewValue.name, value, viewMap.get(i).haveMark);
                        email.setVisibility(View.GONE);
                        isemailfirst=false;
                    } else if (viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(value)) {
                        // A badly formed address also shows the shared hint. The
                        // required-but-empty case shows only the row hint.
                        email_wing_cae.setVisibility(View.VISIBLE);
                        email.setVisibility(View.VISIBLE);
                        if(tagtag==0){
                            isemailfirst=true;
                        }else{
                            isemailfirst=false;
                        }

                        changeRed(editText);
                    }
                }
            } else if ("0".equals(viewValue.readonly) && ("F".equals(viewValue.type) || "D".equals(viewValue.type))) {//日期类型
                TextView loction = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                // A row without this view ends the whole pass, skipping later rows and the flag
                // reset at the end.
                if (loction == null) {
                    return;
                }
                if (mCurrentPhotoName != null) {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                        SetReturnvalueID(viewMap.get(i).name, mCurrentPhotoName);
                        loction.setText(mCurrentPhotoName);
                    }
                } else {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        loction.setText("");
                    }

                    String value = loction.getText().toString().trim();
                    if (StringUtils.isEmpty(value) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(loction);
                    } else {
                        // Dates are passed with true whatever haveMark is.
                        putObject(viewValue.name, value, true);
                    }
                }

            } else if ("0".equals(viewValue.readonly) && "T".equals(viewValue.type)) {//时间类型
                EditText loction = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                if (loction == null) {
                    return;
                }
                if (mCurrentPhotoName != null) {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                        SetReturnvalueID(viewMap.get(i).name, mCurrentPhotoName);
                        loction.setText(mCurrentPhotoName);
                    }
                } else {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        loction.setText("");
                    }

                    String value = loction.getText().toString();
                    if (StringUtils.isEmpty(value) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        // An empty required time clears istimefirst. A badly formed time sets it
                        // only while tagtag is 0.
                        istimefirst=false;
                        changeRed(loction);
                    } else if (!TextUtils.isEmpty(value) && !DateUtils.isHourMin(value) && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        if(tagtag==0){
                            istimefirst=true;
                        }else{
                            istimefirst=false;
                        }
                        changeRed(loction);
                    } else {
                        // The text is converted before storing. An empty optional value also
                        // reaches this conversion.
                        String time = DateUtils.zhuanhuanTime(value);
                        putObject(viewValue.name, time, viewMap.get(i).haveMark);
                    }
                }

            } else if ("0".equals(viewValue.readonly) && ("L".equals(viewValue.type) || "Q".equals(viewValue.type)
                    || "M".equals(viewValue.type) || "SCORE".equals(viewValue.type) || "MR".equals(viewValue.type)
                    || "Y".equals(viewValue.type) || ("ct".equals(viewValue.type)))) {//列表类型

                TextView loction = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                if (mCurrentPhotoName != null) {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        // Q and L store the label itself. The other picker types store spIdbean
                        // and look up dependent values through chazhaodaizhi.
                        if (!"Q".equals(viewValue.type) && !"L".equals(viewValue.type)) {
                            // A currency row stores the label rather than spIdbean, and remembers
                            // it in dangqianCurrency.
                            if ("ct".equals(viewValue.type)) {//代值货币
                                dangqianCurrency = mCurrentPhotoName;
                                putObject(viewMap.get(i).name, dangqianCurrency, true);
                            } else {
                                putObject(viewMap.get(i).name, spIdbean, true);
                            }
                            MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                            SetReturnvalueID(viewMap.get(i).name, spIdbean);
                            chazhaodaizhi(spIdbean, viewMap.get(i).name);
                            loction.setText(mCurrentPhotoName);
                        } else {
                            MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                            SetReturnvalueID(viewMap.get(i).name, mCurrentPhotoName);
                            putObject(viewMap.get(i).name, mCurrentPhotoName, true);
                            loction.setText(mCurrentPhotoName);
                        }
                    }
                } else {
                    if (loction == null) {
                        return;
                    }
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        loction.setText("");
                    }

                    // Picker values are not stored in collect mode; they are stored when assigned.
                    // This step only checks for a missing required choice.
                    String value = loction.getText().toString();
                    if (StringUtils.isEmpty(value)) {
                        if (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(loction);
                        }
                    }
                }

            } else if ("0".equals(viewValue.readonly) && "B".equals(viewValue.type)) {//复选框

                CheckBox add_yes_check = (CheckBox) viewValue.viewvalue.findViewById(R.id.checkBox_cae);
                if (mCurrentPhotoName == null) {

                    // Stored as "true" or "false". A checkbox is never marked as missing.
                    Boolean value = add_yes_check.isChecked();
                    putObject(viewValue.name, value + "", viewMap.get(i).haveMark);
                } else if (StringUtils.isNotEmpty(mCurrentPhotoName) && kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                    // Any text other than "true" unchecks the box. haveMark becomes true, so the
                    // next collect pass passes true with the value.
                    add_yes_check.setChecked("true".equals(mCurrentPhotoName));
                    viewMap.get(i).haveMark = true;
                }

            } else if ("0".equals(viewValue.readonly) && "AD".equals(viewValue.type)) {//地址

                EditText xiang = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute3);
                TextView loction = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                EditText xiajifenlei = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                EditText shi = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute1);
                EditText youbian = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inputeyoubian);

                if (mCurrentPhotoName == null) {

                    // Subfields are checked in this order, and only the first empty required one
                    // turns red. The type_s_inpute part is not checked.
                    if (StringUtils.isEmpty(loction.getText().toString().trim()) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(loction);
                    } else if (StringUtils.isEmpty(xiang.getText().toString().trim()) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(xiang);
                    } else if (StringUtils.isEmpty(shi.getText().toString().trim()) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(shi);
                    } else if (StringUtils.isEmpty(youbian.getText().toString().trim()) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(youbian);
                    } else {
                        // Address parts are stored under the field name plus "00" to "05". Part
                        // "03" is always sent empty.
                        putObject(viewValue.name + "00", "" + loction.getText().toString().trim(), viewMap.get(i).haveMark);
                        putObject(viewValue.name + "01", "" + xiajifenlei.getText().toString().trim(), viewMap.get(i).haveMark);
                        putObject(viewValue.name + "02", "" + xiang.getText().toString().trim(), viewMap.get(i).haveMark);
                        //县或区
                        putObject(viewValue.name + "03", "", viewMap.get(i).haveMark);
                        putObject(viewValue.name + "04", "" + shi.getText().toString().trim(), viewMap.get(i).haveMark);
                        putObject(viewValue.name + "05", "" + youbian.getText().toString().trim(), viewMap.get(i).haveMark);


                    }
                } else if (StringUtils.isNotEmpty(mCurrentPhotoName)) {
                    //代值时地址控件不处理
                }

            } else if ("0".equals(viewValue.readonly) && "LT".equals(viewValue.type)) {//经纬度

                EditText jingdu = (EditText) viewValue.viewvalue.findViewById(R.id.type_jingdu_inpute);

                EditText weidu = (EditText) viewValue.viewvalue.findViewById(R.id.type_weidu_inpute1);
                if (mCurrentPhotoName == null) {
                    // Only longitude is required. Latitude is stored as entered, even when empty.
                    if (StringUtils.isEmpty(jingdu.getText().toString())) {
                        if (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(jingdu);
                        }
                    } else if (!StringUtils.isEmpty(jingdu.getText().toString())) {
                        // Longitude is stored under the name plus "co", latitude under the name
                        // plus "la".
                        putObject(viewValue.name + "co", jingdu.getText().toString().trim(), viewMap.get(i).haveMark);
                        putObject(viewValue.name + "la", weidu.getText().toString().trim(), viewMap.get(i).haveMark);
                    }
                } else if (StringUtils.isNotEmpty(mCurrentPhotoName) && kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                    //mCurrentPhotoName传进来的类型是：30.2334567,100.1254678
                    String[] str = mCurrentPhotoName.split(",");
                    try {
                        weidu.setText(str[0]);
                        jingdu.setText(str[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("0".equals(viewValue.readonly) && ("X".equals(viewValue.type) || "J".equals(viewValue.type))) {//易读清单

                EditText yidu = (EditText) viewValue.viewvalue.findViewById(R.id.type_x_inpute);
                if (mCurrentPhotoName == null) {

                    if (yidu != null && StringUtils.isEmpty(yidu.getText()) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(yidu);
                    } else {
                        putObject(viewValue.name, yidu.getText().toString().trim(), viewMap.get(i).haveMark);
                    }
                } else if (StringUtils.isNotEmpty(mCurrentPhotoName) && kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                    // haveMark is set here as it is for checkboxes.
                    yidu.setText(mCurrentPhotoName);
                    viewMap.get(i).haveMark = true;
                }

            } else if ("0".equals(viewValue.readonly) && ("IMG".equals(viewValue.type)) && mCurrentPhotoName == null && !"url".equals(viewValue.zentarioImgType)) {
                // Images are never stored here. Only a missing required image clears imagecheck,
                // and nothing in this method sets it back.
                if (ListUtils.isEmpty(mAddImageArrayMap.get(viewValue.name))) {
                    if (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        imagecheck=false;
                    }
                }
            } else if ("0".equals(viewValue.readonly) && ("FL".equals(viewValue.type))&&mCurrentPhotoName==null) {
                if (ListUtils.isEmpty(mAddFileArrayMap.get(viewValue.name))) {
                    if (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        filecheck=false;
                    }
                }
            }
            else if ("0".equals(viewValue.readonly) && ("XGXMC".equals(viewValue.type))) {//关联项的判断

                TextView xianggxiangshguomiaoshu = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);

                if (mCurrentPhotoName == null) {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        xianggxiangshguomiaoshu.setText("");
                    }
                    String xianggxiangshguomiaoshu_text = xianggxiangshguomiaoshu.getText().toString().trim();
                    if (StringUtils.isEmpty(xianggxiangshguomiaoshu_text) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(xianggxiangshguomiaoshu);
                    } else if ("relateid".equals(viewValue.name)) {
                        //获取相关项Id
                        if (mXgx != null && mXgx.length() > 5) {
                            putObject("relateid", mXgx, viewMap.get(i).haveMark);
                            putObject("relateobj", mXgx.substring(0, 3), viewMap.get(i).haveMark);
                        } else if (StringUtils.isNotEmpty(caeid) && !"003".equals(caeid.substring(0, 3)) && !"004".equals(caeid.substring(0, 3))) {

                            putObject("relateid", caeid,viewMap.get(i).haveMark);
                            putObject("relateobj", caeid.substring(0, 3), viewMap.get(i).haveMark);

                        }
                    } else if ("whoid".equals(viewValue.name)) {
                        //获取相关项Id
                        if (mLianxirenId != null && mLianxirenId.length() > 5) {
                            putObject("whoid", mLianxirenId, viewMap.get(i).haveMark);
                            putObject("whoobj", mLianxirenId.substring(0, 3), viewMap.get(i).haveMark);
                        } else if (StringUtils.isNotEmpty(caeid)&&("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3)))) {
                            putObject("whoid", caeid, viewMap.get(i).haveMark);
                            putObject("whoobj", caeid.substring(0, 3), viewMap.get(i).haveMark);
                        }
                    }
                }
            } else if ("1".equals(viewMap.get(i).readonly)) {    //readonly
                //输出映射值
                if (mCurrentPhotoName == null) {

                    // In collect mode, a matching read-only label is only cleared. Read-only
                    // values are not collected here.
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        TextView textView = (TextView) viewValue.viewvalue.findViewById(R.id.readonly_lable);
                        textView.setText("");
                    }
                } else {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        TextView textView = (TextView) viewValue.viewvalue.findViewById(R.id.readonly_lable);
                        if ("L".equals(viewMap.get(i).type)) {
                            if (kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                                MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                                putObject(viewMap.get(i).name, mCurrentPhotoName, true);
                                textView.setText(mCurrentPhotoName);
                                // readonlyChange keeps the assigned label on the row.
                                viewValue.readonlyChange = mCurrentPhotoName;
                                SetReturnvalueID(viewMap.get(i).name, mCurrentPhotoName);
                            }
                        } else if ("Y".equals(viewMap.get(i).type) || "M".equals(viewMap.get(i).type) || "MR".equals(viewMap.get(i).type)) {//只读多选的问题
                            if (kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                                MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                                // Multi-select read-only rows store spIdbean while showing the
                                // label.
                                putObject(viewMap.get(i).name, spIdbean, true);
                                textView.setText(mCurrentPhotoName);
                                viewValue.readonlyChange = mCurrentPhotoName;
                                SetReturnvalueID(viewMap.get(i).name, spIdbean);
                                chazhaodaizhi(spIdbean, viewMap.get(i).name);
                            }

                        } else {
                            if (kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                                if ("ct".equals(viewValue.type)) {
                                    // A read-only currency row also updates dangqianCurrency.
                                    dangqianCurrency = mCurrentPhotoName;
                                }
                                MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                                putObject(viewMap.get(i).name, mCurrentPhotoName, true);
                                textView.setText(mCurrentPhotoName);
                                viewValue.readonlyChange = mCurrentPhotoName;
                                SetReturnvalueID(viewMap.get(i).name, mCurrentPhotoName);
                            }
                        }
                    }
                }
            }

            // Rows whose item and section are both GONE have their entry deleted after the
            // branches above. This removes any value stored for a hidden field during this pass.
            if (viewMap.get(i).ll_item != null && viewMap.get(i).section_View != null)
                if (viewMap.get(i).ll_item.getVisibility() == View.GONE && viewMap.get(i).section_View.getVisibility() == View.GONE) {
                    deleteObject(viewValue.name);
                }
        }
        // This reset runs only when the loop finishes. Each early return leaves isdaizhinum as it
        // was set at the top.
        isdaizhinum=false;
    }

}
