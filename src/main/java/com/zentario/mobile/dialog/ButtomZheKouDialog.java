/*
 * Shows a dialog with two mutually exclusive modes, each with its own checkbox and number field,
 * and optionally a line that describes the resulting amount for one product. The DialogBean is
 * filled in as the user types and checks. Confirm copies both fields once more, passes the bean to
 * rightBt and dismisses, while cancel calls leftBt and dismisses. When product data is supplied,
 * the description is refreshed from whichever field or box changed. The dazhe mode uses count
 * times price times a percentage, and the zhijie mode uses the typed amount.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.DialogBean;
import com.zentario.mobile.entity.ProductBean;

import java.math.BigDecimal;

/**
 * 弹窗
 *
 *
 */

public class ButtomZheKouDialog extends Dialog implements View.OnClickListener {

    private CheckBox checkBox_zhijie, checkBox_dazhe;
    private EditText editText_dazhe, edittext_zhijie;
    private TextView zhekou_miaoshu;
    private LinearLayout llJianJia;
    private TextView textqueding;
    DialogBean dialogBean = new DialogBean();
    ImageView textcancle;

    private Context mContext;
    private BackTrue lister;
    /**
     * The product's name, count and price feed the description; only the four-argument constructor
     * sets it.
     */
    private ProductBean.Data data = null;
    /**
     * This is true only after the four-argument constructor; otherwise notiMiaoshu writes nothing.
     */
    private boolean showMiaoshu = false;
    /**
     * Controls whether llJianJia is visible; the theme and two-argument constructors keep the
     * default true.
     */
    private boolean isShow = true;

    public ButtomZheKouDialog(Context context, int themeResId, BackTrue lister) {
        super(context, themeResId);
        this.mContext = context;
        this.lister = lister;

    }

    public ButtomZheKouDialog(Context context, DialogBean dialogBean) {
        super(context);
        this.mContext = context;
        this.dialogBean = dialogBean;

    }

    public ButtomZheKouDialog(Context context, ProductBean.Data data, DialogBean dialogBean, boolean isShow) {
        super(context);
        this.mContext = context;
        this.dialogBean = dialogBean;
        this.data = data;
        this.showMiaoshu = true;
        this.isShow = isShow;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buttom_zhekou);

        checkBox_dazhe = findViewById(R.id.checkbox_dazhe);
        checkBox_zhijie = findViewById(R.id.checkbox_zhijie);
        editText_dazhe = findViewById(R.id.zhekou_baifenbi);
        edittext_zhijie = findViewById(R.id.zhijiejianjia_value);
        textcancle = findViewById(R.id.back_zhekou);
        textqueding = findViewById(R.id.baocun_zhekou);
        zhekou_miaoshu = findViewById(R.id.zhekou_miaoshu);
        llJianJia = findViewById(R.id.llJianJia);
        if (this.isShow) {
            llJianJia.setVisibility(View.VISIBLE);
        } else {
            llJianJia.setVisibility(View.GONE);
        }
        // Both the flag and the product are required, because notiMiaoshu reads data.name. The
        // first description always shows an amount of "0", whatever the fields hold.
        if (showMiaoshu && data != null) {
            zhekou_miaoshu.setVisibility(View.VISIBLE);
            notiMiaoshu("0");
        } else {
            zhekou_miaoshu.setVisibility(View.GONE);
        }
        // The texts are set before the watchers are attached, so restoring the bean's values does
        // not run judge or refresh the description.
        editText_dazhe.setText(dialogBean.zhekou_dazhe);
        edittext_zhijie.setText(dialogBean.zhekou_zhijie);
        editText_dazhe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // judge may edit s, which makes Android call afterTextChanged again, so the bean
                // ends up holding the corrected text.
                judge(s);
                dialogBean.zhekou_dazhe = s.toString();
                if (data != null) {
                    // The field is a percentage of count times price: count 2, price "50" and
                    // field "10" give 2 * 50 * 10 / 100 = 10.0. An empty field counts as 0.
                    double k = (data.count * Double.parseDouble(data.price) * (StringUtils.isEmpty(dialogBean.zhekou_dazhe) ? 0 : Double.parseDouble(dialogBean.zhekou_dazhe)) / 100);
                    notiMiaoshu(k + "");
                }

            }
        });

        edittext_zhijie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                judge(s);
                dialogBean.zhekou_zhijie = s.toString();
                if (data != null) {
                    // The zhijie mode shows the typed amount itself, or "0" when the field is
                    // empty.
                    notiMiaoshu(StringUtils.isEmpty(dialogBean.zhekou_zhijie) ? "0" : dialogBean.zhekou_zhijie);
                }
            }
        });

        // The boxes are restored before their listeners are attached, so this does not run the
        // mutual exclusion; a bean with both flags true shows both boxes checked.
        if (dialogBean.ischeck_zhekou_zhijie) {
            checkBox_zhijie.setChecked(true);
        }
        if (dialogBean.ischeck_zhekou_dazhe) {
            checkBox_dazhe.setChecked(true);
        }
        textcancle.setOnClickListener(this);
        textqueding.setOnClickListener(this);

        checkBox_dazhe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one box unchecks the other and clears its flag. Unchecking leaves the
                // other box as it is, so both can end up unchecked.
                if (isChecked) {
                    checkBox_zhijie.setChecked(false);
                    dialogBean.ischeck_zhekou_zhijie = false;
                }
                dialogBean.ischeck_zhekou_dazhe = isChecked;
                if (data != null) {
                    // The figure is computed from the field's current text rather than from the
                    // bean, so it matches the one the text watcher computes.
                    double k = (data.count * Double.parseDouble(data.price) *
                            (StringUtils.isEmpty(editText_dazhe.getText().toString()) ? 0 : Double.parseDouble(editText_dazhe.getText().toString())) / 100);
                    notiMiaoshu(k + "");
                }
            }
        });
        checkBox_zhijie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBox_dazhe.setChecked(false);
                    dialogBean.ischeck_zhekou_dazhe = false;
                }
                dialogBean.ischeck_zhekou_zhijie = isChecked;
                if (data != null) {
                    notiMiaoshu(StringUtils.isEmpty(edittext_zhijie.getText().toString()) ? "0" : edittext_zhijie.getText().toString());
                }
            }
        });
        edittext_zhijie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing a field selects its mode. The setChecked calls run the checkbox
                // listeners above, which update the bean flags and the description.
                if (hasFocus) {
                    checkBox_zhijie.setChecked(true);
                    checkBox_dazhe.setChecked(false);
                }
            }
        });
        edittext_zhijie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText_dazhe.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    checkBox_dazhe.setChecked(true);
                    checkBox_zhijie.setChecked(false);
                }
            }
        });
    }

    /**
     * The text is built from the resource strings around data.name, followed by money as a
     * BigDecimal passed through NumberUtils.fmtMicrometerUp. money must parse as a BigDecimal,
     * such as "10.0" or "0".
     */
    private void notiMiaoshu(String money) {
        if (showMiaoshu) {
            zhekou_miaoshu.setText(mContext.getString(R.string.set_discount) + data.name + mContext.getString(R.string.set_discount_end) + mContext.getString(R.string.discount_is) + NumberUtils.fmtMicrometerUp(new BigDecimal(money)));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == textcancle) {
            if (lister != null) {
                lister.leftBt();
            }
            this.dismiss();
        }
        if (v == textqueding) {
            // Both fields are read again so the bean holds the final text; the checkbox flags were
            // already kept current by the listeners.
            dialogBean.zhekou_dazhe = editText_dazhe.getText().toString();
            dialogBean.zhekou_zhijie = edittext_zhijie.getText().toString();
            if (lister != null) {
                lister.rightBt(dialogBean);
            }
            this.dismiss();
        }
    }

    public void setLeftClick(BackTrue lister) {
        this.lister = lister;
    }

    public interface BackTrue {
        void leftBt();

        void rightBt(DialogBean money);
    }

    private int beforeDot = -1; // 小数点前的位数, -1表示不限制
    private int afterDot = 2;  // 小数点后的位数, -1表示不限制

    /**
     * Each call removes or adds one character and returns, and the re-entrant afterTextChanged
     * call then checks the result again. A leading "." becomes "0.", and "00" becomes "0". A
     * leading zero followed by a digit is dropped, so "05" becomes "5", while "0.5" is kept.
     */
    private void judge(Editable editable) {
        String temp = editable.toString();
        int posDot = temp.indexOf(".");
        if (posDot == 0) {//第一个输入若是小数点自动变成 0.
            editable.insert(0, "0");
            return;
        } else if (temp.equals("00")) {  //解决当edittext无内容时,输入0的bug
            editable.delete(1, 2);
            return;
        } else if (temp.startsWith("0") && temp.length() > 1 && (posDot == -1 || posDot > 1)) {  //当第一位是0时，仅能输入小数点
            editable.delete(0,1);
            return;
        }

        // With beforeDot at -1, a number without a dot passes unchecked; otherwise the character
        // at index beforeDot is removed once the integer part is too long.
        if (posDot < 0 && beforeDot == -1) {  // 未输入小数点，且没有位数限制不需要校验
            return;
        } else if (posDot < 0 && beforeDot != -1) { //未输入小数点，仅对整数位有限制
            if (temp.length() > beforeDot) {
                editable.delete(beforeDot, beforeDot + 1);
            }
            return;
        }

        // len counts the digits after the dot. With afterDot 2, "12.345" has posDot 2 and len 3,
        // so index 5 is deleted, leaving "12.34".
        int len = temp.length() - posDot - 1;
        if (len > afterDot && afterDot != -1) {  //输入了小数点，点后的位数控制
            editable.delete(posDot + afterDot + 1, posDot + afterDot + 2);
        }
    }
}
