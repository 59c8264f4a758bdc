package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ProductTaxAdapter;
import com.zentario.mobile.bean.ProductTaxsBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog to choose a quote line's taxes (dialog_buttom_shui): the product's offered
 * taxes, the checked ones first, each with its amount on the subtotal less the discount.
 * Confirm reports the checked taxes with their total amount, total ratio and names.
 */
public class ProductShuiDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private BackTrue lister;
    private ListView list_shui;
    private ImageView textCancle;
    private TextView textQueding;
    private TextView miaoshu;
    private ProductTaxAdapter productTaxAdapter;
    private final List<ProductTaxsBean> taxsBeans = new ArrayList<>();
    private final double xiaoji;
    private final double zhekou;
    private final String productName;
    private final boolean showMiaoshu;
    private double shuizongjia = 0;
    private double shuibaifenbi = 0;
    private String shuizhong;

    public ProductShuiDialog(Context context, double _xiaoji, List<ProductTaxsBean> _taxsBeans, double zhekouxishu,
                             String productName, boolean _showMiaoshu) {
        super(context);
        this.mContext = context;
        this.xiaoji = _xiaoji;
        this.zhekou = zhekouxishu;
        if (_taxsBeans != null) {
            this.taxsBeans.addAll(_taxsBeans);
        }
        this.productName = productName;
        this.showMiaoshu = _showMiaoshu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buttom_shui);
        list_shui = (ListView) findViewById(R.id.list_shui);
        textCancle = findViewById(R.id.back_shui);
        textQueding = findViewById(R.id.baocun_shui);
        miaoshu = (TextView) findViewById(R.id.miaoshu);
        productTaxAdapter = new ProductTaxAdapter(mContext, taxsBeans, this, zhekou);
        list_shui.setAdapter(productTaxAdapter);
        if (showMiaoshu) {
            miaoshu.setVisibility(View.VISIBLE);
            refAllmoney(productTaxAdapter.calculateAllShui(), productTaxAdapter.calculateAllShuiBaifenbi(),
                    productTaxAdapter.getShuiZhong());
        } else {
            miaoshu.setVisibility(View.GONE);
        }
        textCancle.setOnClickListener(this);
        textQueding.setOnClickListener(this);
    }

    private void notiMiaoshu(String s) {
        miaoshu.setText(mContext.getString(R.string.set_tax) + productName + mContext.getString(R.string.set_tax_end)
                + mContext.getString(R.string.total_tax)
                + (StringUtils.isEmpty(s) ? "0" : NumberUtils.fmtMicrometerUp(new BigDecimal(s).toPlainString())));
    }

    /**
     * The checked taxes changed: these are what confirm reports.
     */
    public void refAllmoney(double allMoney, double beizhu, StringBuffer shuiNanems) {
        shuizongjia = allMoney;
        shuibaifenbi = beizhu;
        shuizhong = shuiNanems.toString();
        if (miaoshu != null) {
            notiMiaoshu(allMoney + "");
        }
    }

    public double getXiaoji() {
        return xiaoji;
    }

    @Override
    public void onClick(View view) {
        if (view == textCancle) {
            if (lister != null) {
                lister.leftBt();
            }
            dismiss();
        }
        if (view == textQueding) {
            if (lister != null) {
                ArrayList<ProductTaxsBean> onResultBeans = new ArrayList<>(productTaxAdapter.getCheckData());
                lister.rightBt(onResultBeans, shuizongjia, shuibaifenbi, shuizhong);
                dismiss();
            }
        }
    }

    public void setLeftClick(BackTrue lister) {
        this.lister = lister;
    }

    public interface BackTrue {
        void leftBt();

        void rightBt(List<ProductTaxsBean> onResultBeans, double taxAmount, double taxRatio, String taxNames);
    }
}
