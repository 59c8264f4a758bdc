package com.zentario.mobile.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BusinessProductListAdapter;
import com.zentario.mobile.bean.GetSalveInfoBean;
import com.zentario.mobile.bean.MasterExtralBean;
import com.zentario.mobile.bean.SalveExtralBean;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.ProductBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.model.LabelBean;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.NewMyScroLL;
import com.zentario.mobile.widget.ProgressBarView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Detail screen for business records. Loads the slave record data, fills the
 * product list and the amount summary rows, builds the label chips, shows the
 * call dialog and captures a screenshot of the scroll view.
 */
public class BeauinfoDetailActivity extends BaseFragment implements IEventLife, HeaderScrollHelper.ScrollableContainer {
    double leiji_zhi;
    private LinearLayout groupll;
    double tiaozheng_zhi;
    double xiaoji_zhi;
    double zhekou_zhi;
    MasterExtralBean masterExtralBean = new MasterExtralBean();
    SalveExtralBean salveExtralBean = new SalveExtralBean();
    List<ProductBean.Data> listproduct = new ArrayList();
    TextView shuiValue;
    TextView shuiName;
    TextView shuiBizhong;
    double shui_zhi;
    GridLayout label_value;
    double zhekou_baifenbi = 0;
    TextView xiaojiName;
    TextView xiaojiValue;
    TextView xiaojiBizhong;
    private String recordid;
    TextView zhekouName;
    TextView zhekouValue;
    TextView zhekouBizhong;
    TextView tiaozhengName;
    TextView tiaozhengValue;
    TextView tiaozhengBizhong;
    TextView leijiName;
    TextView leijiValue;
    TextView leijiBizhong;
    NewMyScroLL scrollviewbeau;
    public String data;
    public boolean isShowCallView = true;
    public MakeTureDialog makeDialog;
    public Bitmap bitmap = null;
    RelativeLayout zichanpinLayout;
    BusinessProductListAdapter busi_adapter;


    private void getSlaveInfo() {
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson());
        CCData.INSTANCE.getCCWSService().getSlaveInfoEdit(body).enqueue(new Callback<JsonObject<GetSalveInfoBean>>() {
            @Override
            public void onResponse(Call<JsonObject<GetSalveInfoBean>> call, Response<JsonObject<GetSalveInfoBean>> response) {
                // A null body, a failed call or an unsuccessful result leaves the screen as it
                // was. Any exception while filling the views is caught here.
                JsonObject<GetSalveInfoBean> t = response.body();

                if (t == null) {
                    return;
                }
                try {
                    if (t.isSuccess()) {
                        if (t.getData() == null) return;
                        //获取扩展字段的apiname
                        if (!ListUtils.isEmpty(t.getData().getExtrafields()) && !ListUtils.isEmpty(t.getData().getFieldList())) {
                            setExtralFieldData(t.getData().getExtrafields(), t.getData().getFields());
                        }
                        //设置数据
                        if (!ListUtils.isEmpty(t.getData().getData()) && !ListUtils.isEmpty(t.getData().getFieldList())) {
                            setEditData(t.getData().getData(), t.getData().getMasterList(), t.getData().getFieldList());

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<JsonObject<GetSalveInfoBean>> call, Throwable t) {

            }
        });
    }


    /***
     * 详情子表数据
     * ***/
    private String getJson() {
        JSONObject jo = new JSONObject();
        String objId = null;
        try {
            if (recordid != null) {
                // The record id prefix selects the object id. For a null id or an unknown prefix,
                // objId stays null, and org.json drops a key put with a null value.
                if (recordid.startsWith("002")) {
                    objId = "opportunity";
                } else if (recordid.startsWith("011")) {
                    objId = "201100000006130OosPK";
                } else if (recordid.startsWith("021")) {
                    objId = "invoices";
                } else if (recordid.startsWith("032")) {
                    objId = "20210525cloudccorder";
                } else if (recordid.startsWith("092")) {
                    objId = "2021127purchaseorder";
                }
            }
            jo.put("objId", objId);
            jo.put("recordId", recordid);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the request body is an empty string.
            return "";
        }
        return jo.toString();
    }


    public void setExtralFieldData(List<GetSalveInfoBean.ExtrafieldBean> extrafields, List<GetSalveInfoBean.FieldBean> fieldList) {
        //商机和产品 -- 获取字段对应的apiname  成本 成本汇率
        if (!ListUtils.isEmpty(extrafields) && extrafields.size() >= 2) {
            masterExtralBean.jiage_key = extrafields.get(0).apiname;
            masterExtralBean.huilv_key = extrafields.get(1).apiname;
        }
        //设置字段name
        for (int i = 0; i < fieldList.size(); i++) {
            // For 002 records only the subtotal row stays visible. Hiding the rows is repeated for
            // every field, which has the same effect as doing it once.
            if (recordid.startsWith("002")) {
                zhekouName.setVisibility(View.GONE);
                zhekouBizhong.setVisibility(View.GONE);
                zhekouValue.setVisibility(View.GONE);
                shuiName.setVisibility(View.GONE);
                shuiBizhong.setVisibility(View.GONE);
                shuiValue.setVisibility(View.GONE);
                leijiName.setVisibility(View.GONE);
                leijiValue.setVisibility(View.GONE);
                leijiBizhong.setVisibility(View.GONE);
                tiaozhengName.setVisibility(View.GONE);
                tiaozhengValue.setVisibility(View.GONE);
                tiaozhengBizhong.setVisibility(View.GONE);
                if ("jine".equals(fieldList.get(i).schemefieldName)) {
                    xiaojiName.setText(fieldList.get(i).name);
                }
            } else if (recordid.startsWith("011")) {//字段名 对应 service name
                if ("zongjia".equals(fieldList.get(i).schemefieldName)) {
                    xiaojiName.setText(fieldList.get(i).name);
                } else if ("totalcustomerdiscountamount".equals(fieldList.get(i).schemefieldName)) {
                    zhekouName.setText(fieldList.get(i).name);
                } else if ("tax".equals(fieldList.get(i).schemefieldName)) {
                    shuiName.setText(fieldList.get(i).name);
                } else if ("adjustment".equals(fieldList.get(i).schemefieldName)) {
                    tiaozhengName.setText(fieldList.get(i).name);
                } else if ("totalamount".equals(fieldList.get(i).schemefieldName)) {
                    leijiName.setText(fieldList.get(i).name);
                }
            } else if (recordid.startsWith("032")) {
                if ("SubTotal".equals(fieldList.get(i).schemefieldName)) {
                    xiaojiName.setText(fieldList.get(i).name);
                } else if ("DisCountAmount".equals(fieldList.get(i).schemefieldName)) {
                    zhekouName.setText(fieldList.get(i).name);
                } else if ("Tax".equals(fieldList.get(i).schemefieldName)) {
                    shuiName.setText(fieldList.get(i).name);
                } else if ("Adjustment".equals(fieldList.get(i).schemefieldName)) {
                    tiaozhengName.setText(fieldList.get(i).name);
                } else if ("totalamount".equals(fieldList.get(i).schemefieldName)) {
                    leijiName.setText(fieldList.get(i).name);
                }
            } else if (recordid.startsWith("021")) {
                if ("SubTotal".equals(fieldList.get(i).schemefieldName)) {
                    xiaojiName.setText(fieldList.get(i).name);
                } else if ("DiscountAmount".equals(fieldList.get(i).schemefieldName)) {
                    zhekouName.setText(fieldList.get(i).name);
                } else if ("Tax".equals(fieldList.get(i).schemefieldName)) {
                    shuiName.setText(fieldList.get(i).name);
                } else if ("Adjustment".equals(fieldList.get(i).schemefieldName)) {
                    tiaozhengName.setText(fieldList.get(i).name);
                } else if ("Total".equals(fieldList.get(i).schemefieldName)) {
                    leijiName.setText(fieldList.get(i).name);
                }
            } else if (recordid.startsWith("092")) {
                if ("SubTotal".equals(fieldList.get(i).schemefieldName)) {
                    xiaojiName.setText(fieldList.get(i).name);
                } else if ("DiscountAmount".equals(fieldList.get(i).schemefieldName)) {
                    zhekouName.setText(fieldList.get(i).name);
                } else if ("TaxAmount".equals(fieldList.get(i).schemefieldName)) {
                    shuiName.setText(fieldList.get(i).name);
                } else if ("Adjustment".equals(fieldList.get(i).schemefieldName)) {
                    tiaozhengName.setText(fieldList.get(i).name);
                } else if ("GrandTotal".equals(fieldList.get(i).schemefieldName)) {
                    leijiName.setText(fieldList.get(i).name);
                }
            }
        }
    }

    public void setEditData(List<com.alibaba.fastjson.JSONObject> listEdit, List<com.alibaba.fastjson.JSONObject> masterList, List<GetSalveInfoBean.FieldListBean> labelData) {
        // The product list is cleared and rebuilt on each load, so repeated responses replace the
        // rows instead of adding to them.
        if (listproduct == null) return;
        zichanpinLayout.setVisibility(View.VISIBLE);
        listproduct.clear();

        //子表数据
        for (int i = 0; i < listEdit.size(); i++) {
            ProductBean.Data bean = new ProductBean.Data();
            bean.recordid = listEdit.get(i).getString("id");
            // The product name is read from the name key with "ccname" appended.
            bean.name = listEdit.get(i).getString(salveExtralBean.name_key + "ccname");//产品name
            bean.productcode = listEdit.get(i).getString(salveExtralBean.daima_key);//编码
            bean.productspecification = listEdit.get(i).getString(salveExtralBean.guige_key);
            bean.description = listEdit.get(i).getString(salveExtralBean.beizhu_key);

            // A blank or non-integer quantity leaves the count as it was when the bean was built.
            if (!TextUtils.isEmpty(listEdit.get(i).getString(salveExtralBean.shuliang_key))) {
                try {
                    bean.count = Long.parseLong(listEdit.get(i).getString(salveExtralBean.shuliang_key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            bean.price = checkJiage(listEdit.get(i).getString(salveExtralBean.jiage_key));
            bean.pricebookid = checkJiage(listEdit.get(i).getString(salveExtralBean.jiageshouce_key));
            // A value like "15%" is stored as "15" so it can be parsed as a number later.
            if (listEdit.get(i).getString(salveExtralBean.zhekoubaifenbi_key) != null) {
                if (listEdit.get(i).getString(salveExtralBean.zhekoubaifenbi_key).contains("%")) {
                    bean.zhekouPercent = listEdit.get(i).getString(salveExtralBean.zhekoubaifenbi_key).replace("%", "");
                } else {
                    bean.zhekouPercent = listEdit.get(i).getString(salveExtralBean.zhekoubaifenbi_key);
                }
            }
            // If the price does not parse, the rest of this block is skipped, but the row is still
            // added below.
            try {
                bean.xiaojiprice = bean.count * Double.parseDouble(bean.price);
                if (!TextUtils.isEmpty(listEdit.get(i).getString(salveExtralBean.shui_key))) {
                    bean.tax = Double.parseDouble(checkJiage(listEdit.get(i).getString(salveExtralBean.shui_key)));
                }
                if (!TextUtils.isEmpty(listEdit.get(i).getString(salveExtralBean.zhekouzhi_key))) {
                    bean.zhekouzhi = Double.parseDouble(checkJiage(listEdit.get(i).getString(salveExtralBean.zhekouzhi_key)));
                }
                if (recordid.startsWith("002")) {
                    if (!TextUtils.isEmpty(listEdit.get(i).getString(salveExtralBean.zhekoubaifenbi_key))) {
                        // With a percent, the row total is the subtotal less that percent: 2 × 100
                        // = 200, and 15% gives 200 × 85 / 100 = 170.
                        bean.totalPrice = bean.xiaojiprice * (100 - Double.valueOf(bean.zhekouPercent)) / 100;
                    } else {
                        bean.totalPrice = bean.xiaojiprice;
                    }
                } else {
                    // Other record types subtract the discount amount and add the tax: 200 - 20 +
                    // 13 = 193.
                    bean.totalPrice = bean.xiaojiprice - bean.zhekouzhi + bean.tax;
                }
            } catch (Exception
                    e) {
                e.printStackTrace();
            }
            bean.TaxType = listEdit.get(i).getString(salveExtralBean.shuizhong_key);
            bean.bizhong = listEdit.get(i).getString("currency");
            listproduct.add(bean);
            busi_adapter.changeData(listproduct);
        }

        //总表数据
        if (!ListUtils.isEmpty(masterList)) {
            // When several master entries exist, the last non-null value for each key wins. Keys
            // missing from every entry keep the values from the previous load.
            for (int i = 0; i < masterList.size(); i++) {
                if (masterList.get(i).getString(masterExtralBean.xiaoji_key) != null) {
                    xiaoji_zhi = Double.valueOf(checkJiage(masterList.get(i).getString(masterExtralBean.xiaoji_key)));
                }
                if (masterList.get(i).getString(masterExtralBean.zhekou_key) != null) {
                    zhekou_zhi = Double.valueOf(checkJiage(masterList.get(i).getString(masterExtralBean.zhekou_key)));
                }
                if (masterList.get(i).getString(masterExtralBean.tiaozheng_key) != null) {
                    tiaozheng_zhi = Double.valueOf(checkJiage(masterList.get(i).getString(masterExtralBean.tiaozheng_key)));
                }
                if (masterList.get(i).getString(masterExtralBean.shui_key) != null) {
                    shui_zhi = Double.valueOf(checkJiage(masterList.get(i).getString(masterExtralBean.shui_key)));
                }
                if (masterList.get(i).getString(masterExtralBean.zongjia_key) != null) {
                    leiji_zhi = Double.valueOf(checkJiage(masterList.get(i).getString(masterExtralBean.zongjia_key)));
                }
                if (masterList.get(i).getString(masterExtralBean.zhekoubaifenbi_key) != null) {
                    zhekou_baifenbi = Double.valueOf(masterList.get(i).getString(masterExtralBean.zhekoubaifenbi_key));
                }
            }
        }
        // With a rate of 1/1, discount, tax and adjustment keep their master values. Only the
        // subtotal and the total are recomputed.
        changeHuilvForAllDouble("1", "1");
        //标签名
        if (!ListUtils.isEmpty(labelData)) {
            busi_adapter.setLabelNameData(labelData, salveExtralBean);
        }
    }


    //用来处理汇率中的逗号
    public String checkJiage(String data) {
        String data2 = "0";
        if (data != null) {
            data2 = data;
            if (data.contains(",")) {
                data2 = data.replace(",", "");
            }
            if (data.contains(" ")) {
                String cut[] = data.split(" ");
                if (cut.length >= 2) {
                    data2 = cut[1];
                }
            }
        }
        return data2;
    }

    /***
     * 汇总小计，并把折扣、税、调整按汇率 mul / des 换算后计算累计
     */
    public void changeHuilvForAllDouble(String mul, String des) {
        // The subtotal always comes from the product rows, which replaces any subtotal read from
        // the master list. With no rows it stays 0.00 and the currency label shows "CNY".
        // Otherwise the label takes the last row's currency.
        xiaoji_zhi = 0.00;
        String biaoqian_bizhong = "CNY";
        for (int i = 0; i < listproduct.size(); i++) {
            try {
                xiaoji_zhi += listproduct.get(i).totalPrice;
                biaoqian_bizhong = listproduct.get(i).bizhong;
            } catch (Exception e) {
                xiaoji_zhi = 0.0;
            }
        }

        try {
            xiaojiBizhong.setText(biaoqian_bizhong);
            xiaojiValue.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(xiaoji_zhi)));
        } catch (Exception e) {

        }

        // Discount, tax and adjustment are scaled in place, so every call multiplies them again.
        // With mul "7" and des "1", a discount of 100 becomes 700, and a second call makes it
        // 4900. Both arguments must parse as numbers, and des must not be zero, or the values
        // become infinite and BigDecimal throws below.
        zhekou_zhi = zhekou_zhi * Double.valueOf(mul) / Double.valueOf(des);
        shui_zhi = shui_zhi * Double.valueOf(mul) / Double.valueOf(des);
        tiaozheng_zhi = tiaozheng_zhi * Double.valueOf(mul) / Double.valueOf(des);

        // The total is rebuilt from the rows, not taken from the server: 1000 - 50 + 130 + 10 =
        // 1090.
        leiji_zhi = xiaoji_zhi - zhekou_zhi + shui_zhi + tiaozheng_zhi;
        shuiValue.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(shui_zhi)));
        tiaozhengValue.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(tiaozheng_zhi)));
        zhekouValue.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(zhekou_zhi)));
        leijiValue.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(leiji_zhi)));

    }


    /**
     * 标签设置
     */
    public void setLabel(List<LabelBean.DataBean> bean) {
        // Old chips are removed first so repeated calls do not duplicate them. An empty or null
        // list leaves the grid empty.
        label_value.removeAllViews();
        if (ListUtils.isEmpty(bean)) {
            return;
        }
        for (int i = 0; i < bean.size(); i++) {   // label
            View labelView = LayoutInflater.from(mContext).inflate(R.layout.label_item, null);
            TextView label = (TextView) labelView.findViewById(R.id.label_value_name);
            if (!TextUtils.isEmpty(bean.get(i).getName())) {
                label.setText(bean.get(i).getName());
            }
            //设置布局参数：自适应宽高，左右下边距为10
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            GridLayout.LayoutParams glp = new GridLayout.LayoutParams(params);
            // Layout margins are in pixels, not dp.
            glp.rightMargin = 10;
            glp.leftMargin = 10;
            glp.bottomMargin = 10;
            labelView.setLayoutParams(glp);
            label_value.addView(labelView);
            // Colour names must match exactly. Any other value keeps the background from the item
            // layout.
            if ("hong".equals(bean.get(i).getColor())) {
                label.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
            } else if ("huang".equals(bean.get(i).getColor())) {
                label.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
            } else if ("lv".equals(bean.get(i).getColor())) {
                label.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
            } else if ("lan".equals(bean.get(i).getColor())) {
                label.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
            } else if ("hui".equals(bean.get(i).getColor())) {
                label.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
            }
        }
    }

    /**
     * 设置ProgressBar颜色
     **/
    public void setColorInit(ProgressBarView view, int reachedBarColor, int unreachedBarColor, int progress) {
        // The arguments are color resource ids, not color values.
        view.setReachedBarColor(getResources().getColor(reachedBarColor));
        view.setUnreachedBarColor(getResources().getColor(unreachedBarColor));
        view.setProgress(progress);
    }

    private BackTrueDialog callDialog;

    /***
     * 拨打电话的dialog
     *
     * @param telNumber
     */
    public void callPhoneOne(String telNumber) {
        // The message dialog is created once and reused. The call dialog is rebuilt on every call
        // so its button handler sees this number.
        if (makeDialog == null) {
            makeDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
        }
        callDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {

            @Override
            public void rightBt() {
                // 这里做真实电话的拨打
                if (StringUtils.isNotBlank(telNumber)) {
                    // 给固定电话号码 拨打电话
                    SystemUtils.sendCall(mContext, telNumber);
                    callDialog.dismiss();
                } else {
                    makeDialog.show();
                    makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
                }

            }

            @Override
            public void leftBt() {
                // Cancelling allows the call view to be shown again.
                isShowCallView = true;
            }
        });
        callDialog.show();
        // 设置电话
        callDialog.setTextTitle(telNumber);
        callDialog.SetTureText(getString(R.string.call2));
        callDialog.setNoTitle();
    }


    /**
     * 初始化滑动控件和分组布局
     */
    public void setView() {
        // This must run before getScrollableView or getPicture. Until then the scroll view is
        // null.
        scrollviewbeau = (NewMyScroLL) findViewById(R.id.scrollviewbeau);  //滑动控件
        groupll = (LinearLayout) findViewById(R.id.addgroup);
    }

    /**
     * 获取截图
     *
     * @return
     */
    public Bitmap getBitmap() {
        // This is null until getPicture has run, and after that it holds the last capture.
        return bitmap;
    }


    @Override
    public void onDestroy() {
        // Unregistering before the parent teardown means no events reach the fragment while it is
        // being destroyed.
        unRegister();
        super.onDestroy();
    }


    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * 获取可滚动的View
     *
     * @return
     */
    @Override
    public View getScrollableView() {
        return scrollviewbeau;
    }

    /**
     * 截屏保存
     */
    public void getPicture() {
        bitmap = getBitmapByView(scrollviewbeau);
    }


    /**
     * ScrollView长截图
     *
     * @param scrollView 要截图的ScrollView
     * @return 截取的图片
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        // The height is the sum of the children's heights, so content scrolled out of view is
        // included in the capture. If that sum or the view width is 0, createBitmap throws.
        int h = 0;

        //获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        //创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        scrollView.draw(new Canvas(bitmap));
        /**保存到文件**/
        FileOutputStream baos = null;
        try {
            // If the file cannot be opened, nothing is written, but the bitmap is still returned.
            baos = new FileOutputStream("/sdcard/screen_test.png");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (null != baos) {
            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;

    }
}
