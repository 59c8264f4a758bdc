/*
 * Shows a dialog for picking taxes for one product and hands the chosen taxes and their totals
 * back through BackTrue. In description mode it lists the taxes passed in and shows the product's
 * tax total computed from the discounted subtotal. Otherwise it fetches the tax list from the
 * server and lists that. The adapter is given this dialog, and refAllmoney stores the total, ratio
 * and names that confirm then passes to rightBt.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ListViewShuiAdapter;
import com.zentario.mobile.bean.ProductTaxsBean;
import com.zentario.mobile.bean.ShuiItemBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ButtomShuiDialog extends Dialog implements View.OnClickListener {

    /**
     * Set in onCreate so the Retrofit callback can hand the dialog to the adapter.
     */
    ButtomShuiDialog buttomShuiDialog;

    private Context mContext;

    private BackTrue lister;

    private ListView list_shui;

    private ImageView textCancle;
    private TextView textQueding;
    ListViewShuiAdapter listViewShuiAdapter;
    List<ShuiItemBean> shuiItemBeans = new ArrayList<>();
    List<ProductTaxsBean> listCheckItem = new ArrayList<>();
    /**
     * xiaoji is the subtotal and zhekou is subtracted from it. shuizongjia, shuibaifenbi and
     * shuizhong change only through refAllmoney; until then they are 0, 0 and null.
     */
    double xiaoji = 0;
    double shuizongjia = 0;
    double shuibaifenbi = 0;
    double zhekou = 0;
    String shuizhong;
    private TextView miaoshu;
    private boolean showMiaoshu = false;

    public ButtomShuiDialog(Context context, double _xiaoji, String _id, List<ProductTaxsBean> _taxsBeans, double zhekouxishu, String productName, boolean _showMiaoshu) {
        super(context);
        this.mContext = context;
        this.xiaoji = _xiaoji;
        this.zhekou = zhekouxishu;
        // Copies the entries into this dialog's own list, so later changes to the caller's list do
        // not affect it.
        this.listCheckItem.addAll(_taxsBeans);
        this.productName = productName;
        showMiaoshu = _showMiaoshu;
        productId = _id;

    }

    String productName;

    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buttom_shui);
        buttomShuiDialog = this;
        list_shui = (ListView) findViewById(R.id.list_shui);
        textCancle = findViewById(R.id.back_shui);
        textQueding = findViewById(R.id.baocun_shui);
        miaoshu = (TextView) findViewById(R.id.miaoshu);
        if (showMiaoshu) {
            miaoshu.setVisibility(View.VISIBLE);
            double tempValue = 0;
            for (int i = 0; i < listCheckItem.size(); i++) {
                // Each tax is (subtotal − discount) × ratio / 100. For example, a subtotal of 200
                // with 20 off and ratios 6 and 3 gives 10.8 + 5.4 = 16.2.
                double price = xiaoji - zhekou;
                ProductTaxsBean productTaxsBean = listCheckItem.get(i);
                price = price * Double.valueOf(productTaxsBean.getRatio()) / 100;
                tempValue = tempValue + price;

            }
            notiMiaoshu(tempValue + "");
        } else {
            miaoshu.setVisibility(View.GONE);
        }


        textCancle.setOnClickListener(this);
        textQueding.setOnClickListener(this);

        getShuiList();
    }

    private void notiMiaoshu(String s) {
        //设置
        miaoshu.setText(mContext.getString(R.string.set_tax) + productName + mContext.getString(R.string.set_tax_end) + mContext.getString(R.string.total_tax) + (StringUtils.isEmpty(s) ? "0" : NumberUtils.fmtMicrometerUp(new BigDecimal(s))));
    }

    public void refAllmoney(double allMoney, double beizhu, StringBuffer shuiNanems) {
        shuizongjia = allMoney;
        shuibaifenbi = beizhu;
        shuizhong = shuiNanems.toString();
        // Refreshes the description with the new total as soon as it is reported.
        notiMiaoshu(allMoney + "");

    }

    public void getShuiList() {
        try {
            if (showMiaoshu) {
                // In description mode the passed-in taxes serve as both the rows and the checked
                // list, and no request is made.
                listViewShuiAdapter = new ListViewShuiAdapter(mContext, listCheckItem, buttomShuiDialog, listCheckItem, zhekou);
                list_shui.setAdapter(listViewShuiAdapter);
            } else {
                JSONObject shuiJson = new JSONObject();
                // The request body is {"id":""}.
                String content = shuiJson.put("id", "").toString();
                RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), content);
                CCData.INSTANCE.getLightServiceNew().getShuiList(body).enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        Object responseBody = response.body();
                        // A null body, a null parse result or an empty data list leaves the list
                        // empty. Failures are ignored.
                        if (responseBody == null) {
                            return;
                        }
                        ShuiItemBean shuiItemBean = new Gson().fromJson(responseBody.toString(), ShuiItemBean.class);
                        if (shuiItemBean == null) {
                            return;
                        }
                        if (!ListUtils.isEmpty(shuiItemBean.getData())) {
                            listViewShuiAdapter = new ListViewShuiAdapter(mContext, shuiItemBean.getData(), buttomShuiDialog, listCheckItem, zhekou);

                            list_shui.setAdapter(listViewShuiAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public double getXiaoji() {
        return xiaoji;
    }

    @Override
    public void onClick(View view) {
        // Cancel calls leftBt when a listener is set and always dismisses.
        if (view == textCancle) {
            if (lister != null) {
                lister.leftBt();
            }
            dismiss();
        }
        if (view == textQueding) {
            // Confirm returns the adapter's checked items, or an empty list if no adapter was set.
            // It dismisses only when a listener is present.
            if (lister != null) {
                ArrayList<ProductTaxsBean> onResultBeans = new ArrayList<>();
                if (listViewShuiAdapter != null) {
                    onResultBeans.addAll(listViewShuiAdapter.getCheckData());
                }
                lister.rightBt(onResultBeans, shuizongjia, shuibaifenbi, shuizhong);
                dismiss();
            }

        }

    }

    /**
     * The same listener serves both the cancel and confirm buttons.
     */
    public void setLeftClick(BackTrue lister) {
        this.lister = lister;
    }

    public interface BackTrue {
        public void leftBt();

        /**
         * taxAmount, taxRatio and taxNames are the values last stored by refAllmoney.
         */
        public void rightBt(List<ProductTaxsBean> onResultBeans, double taxAmount, double taxRatio, String taxNames);
    }

}
