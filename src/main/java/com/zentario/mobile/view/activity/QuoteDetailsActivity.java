/*
 * Shows an editable list of product lines passed in through the intent, recomputes each line's
 * discount, tax and totals, and hands the edited lines back through the event bus. init reads the
 * lines, any saved field maps and the object prefix, then starts two requests: listRelatedTax
 * fetches the taxes each product may take, and getSlaveInfo fetches field labels, after which the
 * adapter is built. Each line in list is paired with a field map at the same index in listssave;
 * notiJsonData refreshes that map after edits and deleteJsonData shrinks it in step with
 * deletions. The prefix picks the title, the object id sent for labels, the labels shown and the
 * keys written to each map.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.DialogBean;
import com.zentario.mobile.bean.LeftNameBean;
import com.zentario.mobile.bean.PriceBookBean;
import com.zentario.mobile.bean.ProductTaxBean;
import com.zentario.mobile.bean.ProductTaxsBean;
import com.zentario.mobile.dialog.ButtomZheKouDialog;
import com.zentario.mobile.dialog.MyWatcher;
import com.zentario.mobile.dialog.PriceBookDialog;
import com.zentario.mobile.dialog.ProductShuiDialog;
import com.zentario.mobile.entity.ProductBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.util.StringUtil;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the footer views and as the title bar's listener, and
 * registers with EventEngine through the IEventLife methods.
 */
public class QuoteDetailsActivity extends BaseActivity implements IEventLife, View.OnClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Package-private so the binder in the same package can assign them; they are set before init
     * runs, since init calls methods on them.
     */
    ZentaRioTitleBar headerbar;
    RecyclerView rvList;
    ImageView imgCart;
    TextView tvNum;
    TextView tvTotal;
    TextView tvSure;
    /**
     * Stays null until initRecyclerView runs after the label request; the tax callback checks for
     * null before refreshing rows.
     */
    private CommonAdapter<ProductBean.Data> adapter;
    /**
     * Replaced in init by the "data" extra; the delete button removes rows from it, and listssave
     * must shrink at the same index.
     */
    private ArrayList<ProductBean.Data> list = new ArrayList<>();
    private String currency = "";
    /**
     * Field labels from getSlaveInfo, searched by getNames; while it is empty every label falls
     * back to a string resource.
     */
    private List<LeftNameBean.FieldListBean> listName = new ArrayList<>();
    /**
     * Replaced in init by the "prefix" extra; it selects the object, the labels, the map keys and
     * whether tax shows.
     */
    private String prefix = "011";
    /**
     * Set in init from the prefix and sent by getJson as the object id of the label request.
     */
    private String objId;
    /**
     * Passed with afterDot to the MyWatcher on each row's price field.
     */
    private int beforeDot = -1;//小数点前最大可以为几位数
    private int afterDot = 2;//小数点后最大可以为几位数
    /**
     * False only for prefix 002; passed to the discount dialog.
     */
    private boolean isShow = true;
    /**
     * One field map per line, kept at the same index as list; these maps are what tvSure posts
     * back and what the line editor edits.
     */
    List<HashMap<String, Object>> listssave = new ArrayList<>();
    /**
     * True when saved maps came in; it picks tongbu over heBingShui for taxes, and stops tvSure
     * from rewriting the maps before posting.
     */
    private boolean isEdit=false;
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        list = (ArrayList<ProductBean.Data>) getIntent().getSerializableExtra("data");
        listssave = (List<HashMap<String, Object>>) getIntent().getSerializableExtra("datasave");
        prefix = getIntent().getStringExtra("prefix");
        currency = getIntent().getStringExtra("currency");
        // Every line starts expanded, because isSelect decides whether a row's bottom section is
        // shown.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isSelect = true;
            }
        }
        // With no saved maps, getData builds one map per line now, so index i of listssave is
        // paired with line i from the start.
        if (ListUtils.isEmpty(listssave)) {
            isEdit=false;
            listssave=new ArrayList<>();
            getData();
        }else {
            isEdit=true;
        }
        headerbar.setOnTitleBarClickListener(this);
        // Each known prefix sets the object id used for the label request and the title; isShow is
        // false only for 002, and any other prefix finishes the activity.
        if ("002".equals(prefix)) {
            isShow = false;
            objId = "opportunity";
            headerbar.setTitle(getString(R.string.yewujihui));
        } else if ("011".equals(prefix)) {
            isShow = true;
            objId = "201100000006130OosPK";
            headerbar.setTitle(getString(R.string.baojiadanmingxi));
        } else if ("021".equals(prefix)) {
            isShow = true;
            objId = "invoices";
            headerbar.setTitle(getString(R.string.fahuodan));
        } else if ("032".equals(prefix)) {
            isShow = true;
            objId = "20210525cloudccorder";
            headerbar.setTitle(getString(R.string.dingdanchanpin));
        } else if ("092".equals(prefix)) {
            isShow = true;
            objId = "2021127purchaseorder";
            headerbar.setTitle(getString(R.string.caigoudingdan));
        }else{
            finish();
        }
        // Both requests below are asynchronous. The list is only bound to the adapter once the
        // field labels arrive or their request fails.
        initData();
        // Must run after the prefix branch, because getJson reads the objId set there.
        getSlaveInfo();
        // All three views report to onClick, where only tvSure acts.
        imgCart.setOnClickListener(this);
        tvNum.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quote_detail;
    }

    /**
     * Runs before any adapter exists, so it only updates the beans; the tax reply and the label
     * reply are what later recompute figures and draw the rows.
     */
    private void initData() {
        for (int i = 0; i < list.size(); i++) {
            // A failed price lookup stores its failure text in price itself, so a line holding
            // that text, or no price, counts as unpriced and is left out of totals and of the
            // discount and tax dialogs.
            if (!getString(R.string.jiagechaxunshibai).equals(list.get(i).price) && !TextUtils.isEmpty(list.get(i).price)) {
                list.get(i).isRightPrice = true;
            } else {
                list.get(i).isRightPrice = false;
            }
            if ("002".equals(prefix) && TextUtils.isEmpty(list.get(i).zhekouType)) {
                list.get(i).zhekouType = "A";
            }
            // For type A, discount amount = count * price * percent / 100. For example, 2 units at
            // 100 with 10 percent give 2 * 100 * 10 / 100 = 20.
            if (TextUtils.equals("A", list.get(i).zhekouType)) {
                list.get(i).zhekouzhi = list.get(i).count * getPrice(list.get(i).price) * getPrice(list.get(i).zhekouPercent) / 100;
            } else if (TextUtils.equals("B", list.get(i).zhekouType)) {
                // Type B uses the same formula without count: price 100 with percent 10 gives 10
                // whatever the count. Any other type keeps the zhekouzhi the line came with.
                list.get(i).zhekouzhi = getPrice(list.get(i).price) * getPrice(list.get(i).zhekouPercent) / 100;
            }
        }
        getTax();
    }

    /**
     * Sends the ids of all lines to listRelatedTax and, on success, fills each line's
     * listShuiJiekou with the taxes at the same index of the reply.
     */
    private void getTax() {
        String ids = "";
        // Ids are joined with a trailing comma that is then cut, so lines a and b give "a,b"; an
        // empty list leaves ids empty.
        for (int i = 0; i < list.size(); i++) {
            ids += list.get(i).id + ",";
        }
        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }
        RequestBody body = null;
        try {
            body = RequestBody.create(CCData.INSTANCE.getMediaType(), new JSONObject().put("id", ids).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CCData.INSTANCE.getLightServiceNew().listRelatedTax(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // The untyped body is re-parsed from its toString() form with Gson into
                // ProductTaxBean.
                Object jsonObject=response.body();
                if(jsonObject==null){
                    return;
                }
                ProductTaxBean productTaxBean=new Gson().fromJson(jsonObject.toString(),ProductTaxBean.class);
                if(productTaxBean==null){
                    return;
                }
                List<List<ProductTaxsBean>> listCheck=productTaxBean.getData();
                if(listCheck==null){
                    return;
                }
                // The reply is matched to lines purely by position, so a reply whose outer list
                // length differs from the number of lines is ignored rather than applied to the
                // wrong lines.
                if(listCheck.size()!=list.size()){
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    // Clearing first keeps the offered taxes from piling up if this reply is
                    // applied to lines that already hold some.
                    list.get(i).listShuiJiekou.clear();
                    list.get(i).listShuiJiekou.addAll(listCheck.get(i));
                }
                // Fresh lines build listShui from TaxType plus the offered taxes via heBingShui;
                // edited lines keep their listShui and only mark which offered taxes are already
                // in it via tongbu.
                if(!isEdit){
                    heBingShui();
                }else{
                    tongbu();
                }
                // The adapter exists only if the label reply came first; then initDatas recomputes
                // tax and the footer from the new listShui before the rows redraw. Otherwise the
                // label callback runs initDatas itself.
                if (adapter != null) {
                    initDatas();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Edit mode. Each offered tax is checked only if its name, followed by ";", appears among the
     * listShui names gathered in taxNames. The trailing ";" stops one name from matching as a prefix of
     * another.
     */
    private void tongbu() {
        String taxNames = "";
        for (int i = 0; i < list.size(); i++) {
            // taxNames is reset for each line, so names from one line never check taxes on
            // another; for example listShui names T1 and T2 give "T1;T2;", which checks offered T1
            // and unchecks offered T3.
            taxNames = "";
            for (int j = 0; j < list.get(i).listShui.size(); j++) {
                taxNames += list.get(i).listShui.get(j).getName() + ";";
            }
            for (int j = 0; j < list.get(i).listShuiJiekou.size(); j++) {
                if (taxNames.contains(list.get(i).listShuiJiekou.get(j).getName() + ";")) {
                    list.get(i).listShuiJiekou.get(j).setIscheck(true);
                } else {
                    list.get(i).listShuiJiekou.get(j).setIscheck(false);
                }
            }
        }
    }

    /**
     * For new lines, builds listShui from the line's TaxType string plus every offered tax not
     * named there. TaxType holds name:ratio% parts joined by ";", so "T1:6%;T2:3%" gives checked
     * entries T1 at ratio 6 and T2 at ratio 3. Offered taxes already named are not added a second
     * time; the others are appended unchecked. With no TaxType, listShui becomes the whole offered
     * list, all checked.
     */
    private void heBingShui() {
        for (int i = 0; i < list.size(); i++) {
            if(!TextUtils.isEmpty(list.get(i).TaxType)){
                List<ProductTaxsBean> listProductTaxsBeanBefore = new ArrayList<>();
                String[] listTax = list.get(i).TaxType.split(";");
                if (listTax.length > 0) {
                    for (int j = 0; j < listTax.length; j++) {
                        ProductTaxsBean productTaxsBean = new ProductTaxsBean();
                        if(listTax[j]!=null){
                            String[] listTa = listTax[j].split(":");
                            // A part without a ':' still adds an entry, but with nothing set on
                            // it.
                            if (listTa.length >= 2) {
                                productTaxsBean.setName(listTa[0]);
                                productTaxsBean.setRatio(listTa[1].replace("%", ""));
                                productTaxsBean.setIscheck(true);
                            }
                        }
                        listProductTaxsBeanBefore.add(productTaxsBean);
                    }
                }
                // Starts with the taxes named in TaxType so they keep their stored ratios and come
                // first in listShui.
                List<ProductTaxsBean> listProductTaxsBeanNow = new ArrayList<>();
                listProductTaxsBeanNow.addAll(listProductTaxsBeanBefore);
                String taxNames = "";
                for (int j = 0; j < listProductTaxsBeanBefore.size(); j++) {
                    taxNames += listProductTaxsBeanBefore.get(j).getName() + ";";
                }
                for (int j = 0; j < list.get(i).listShuiJiekou.size(); j++) {
                    // The name plus ";" match is the same one tongbu uses; only offered taxes
                    // missing from TaxType pass it.
                    if (!taxNames.contains(list.get(i).listShuiJiekou.get(j).getName() + ";")) {
                        list.get(i).listShuiJiekou.get(j).setIscheck(false);
                        listProductTaxsBeanNow.add(list.get(i).listShuiJiekou.get(j));
                    }
                }
                list.get(i).listShui.clear();
                list.get(i).listShui.addAll(listProductTaxsBeanNow);
            }else{
                list.get(i).listShui.clear();
                for (int j = 0; j < list.get(i).listShuiJiekou.size(); j++) {
                    list.get(i).listShuiJiekou.get(j).setIscheck(true);
                }
                // listShui now holds the same bean objects as listShuiJiekou, so checking or
                // unchecking one changes it in both lists.
                list.get(i).listShui.addAll(list.get(i).listShuiJiekou);
            }
        }
    }

    /**
     * Footer total from each bean's stored discount and tax: every priced line adds count * price
     * - zhekouzhi, plus tax unless the prefix is 002. For example 2 at 100 with discount 20 and
     * tax 10 adds 190. Unpriced lines add nothing, and an empty list hides the count and shows a
     * zero total.
     */
    private void initToal() {
        if (list.isEmpty()) {
            tvNum.setText("0");
            tvNum.setVisibility(View.GONE);
            tvTotal.setText(String.format("%s 0.00", currency));
        } else {
            tvNum.setVisibility(View.VISIBLE);
            double dTotal = 0;
            for (ProductBean.Data dataProduct : list) {
                if (dataProduct.isRightPrice) {
                    if (TextUtils.equals(prefix, "002")) {
                        //价格*数量-折扣
                        dTotal = dTotal + (dataProduct.count * getPrice(dataProduct.price) - dataProduct.zhekouzhi);
                    } else {
                        //价格*数量-折扣+税费
                        dTotal = dTotal + (dataProduct.count * getPrice(dataProduct.price) - dataProduct.zhekouzhi + dataProduct.tax);
                    }
                }
            }
            tvNum.setText(String.valueOf(list.size()));
            tvTotal.setText(String.format("%s %s", currency, StringUtil.formatPrice(String.valueOf(dTotal))));
        }
    }

    /**
     * 获取从表信息
     */
    private void getSlaveInfo() {
        // The body carries the objId chosen in init, so this must run after the prefix branch.
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson());
        CCData.INSTANCE.getCCWSService().getSlaveInfo(requestBody).enqueue(new Callback<JsonObject<LeftNameBean>>() {
            @Override
            public void onResponse(Call<JsonObject<LeftNameBean>> call, Response<JsonObject<LeftNameBean>> response) {
                JsonObject<LeftNameBean> body = response.body();
                if (body != null && body.isSuccess()) {
                    // Labels are stored before the adapter is built, so the first binding of each
                    // row already finds them through getNames.
                    if (body.getData().getFieldList().size() > 0) {
                        for (int i = 0; i < body.getData().getFieldList().size(); i++) {
                            listName.add(body.getData().getFieldList().get(i));
                        }
                    }
                    // initDatas must run before initRecyclerView so the footer shows a total
                    // before any row is bound.
                    initDatas();
                    initRecyclerView();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<LeftNameBean>> call, Throwable t) {
                // A failed request still builds the list; every label then falls back to its
                // string resource.
                initDatas();
                initRecyclerView();
            }
        });
    }

    /**
     * 计算每个产品的税费并刷新合计
     */
    private void initDatas() {
        for (int i = 0; i < list.size(); i++) {
            double dShui = 0;
            ProductBean.Data dataProduct = list.get(i);
            if (dataProduct.listShui != null) {
                for (int j = 0; j < dataProduct.listShui.size(); j++) {
                    if (dataProduct.listShui.get(j).isIscheck()) {
                        // Tax here is ratio * price * count / 100 with no discount taken off:
                        // ratio 6, price 100, count 2 give 12. notiShui later recomputes it on the
                        // discounted price once a row is bound.
                        dShui = dShui + getPrice(dataProduct.listShui.get(j).getRatio()) * getPrice(dataProduct.price) * dataProduct.count / 100;
                    }
                }
            }
            // A line with no listShui, or none checked, gets tax 0.
            dataProduct.tax = dShui;
        }
        initToal();
    }

    /**
     * Builds the label request body holding objId; a JSON failure returns an empty string, which
     * is then sent as the body.
     */
    private String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("objId", objId);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * Unlike initToal, sums each bean's totalPrice as last stored by notiXiaoji, so it reflects
     * figures from bound rows; every row edit calls it. For example totals 190 and 50 show 240.
     */
    private void setToal() {
        if (list.isEmpty()) {
            tvNum.setText("0");
            tvNum.setVisibility(View.GONE);
            tvTotal.setText(String.format("%s 0.00", currency));
        } else {
            tvNum.setVisibility(View.VISIBLE);
            double dTotal = 0;
            for (ProductBean.Data dataProduct : list) {
                dTotal = dTotal + dataProduct.totalPrice;
            }
            tvNum.setText(String.valueOf(list.size()));
            tvTotal.setText(String.format("%s %s", currency, StringUtil.formatPrice(String.valueOf(dTotal))));
        }
    }


    /**
     * Builds the adapter that binds each line. Each row gets labels chosen by prefix and values
     * from the bean, plus listeners that write edits back to the bean and then refresh the row's
     * figures, the footer total and the line's map in listssave.
     */
    private void initRecyclerView() {
        adapter = new CommonAdapter<ProductBean.Data>(this, R.layout.item_quote_detail, list) {
            // Runs on every bind, and row views are reused, so the listeners set here replace
            // those of the previous line shown in the view. The two TextWatchers are kept in the
            // view tags so they can be found and removed.
            @Override
            protected void convert(final ViewHolder holder, final ProductBean.Data shopCartBean, final int position) {
                final LinearLayout llAll = holder.getConvertView().findViewById(R.id.llAll);
                final ImageView imgSs = holder.getConvertView().findViewById(R.id.imgSs);
                final ImageView imgDelete = holder.getConvertView().findViewById(R.id.imgDelete);
                final LinearLayout llBottom = holder.getConvertView().findViewById(R.id.llBootom);
                final EditText etMiaoshu = holder.getConvertView().findViewById(R.id.etMiaoshu);
                final EditText etSellingPrice = holder.getConvertView().findViewById(R.id.etSellingPrice);
                ImageView imgJgsc = (ImageView) holder.getConvertView().findViewById(R.id.imgJgsc);
                final EditText etQuantity = holder.getConvertView().findViewById(R.id.etQuantity);
                TextView tvSubtotal = holder.getConvertView().findViewById(R.id.tvSubtotal);
                TextView tvDiscount = holder.getConvertView().findViewById(R.id.tvDiscount);
                TextView tvTax = holder.getConvertView().findViewById(R.id.tvTax);
                TextView tvTotalPrice = holder.getConvertView().findViewById(R.id.tvTotalPrice);
                LinearLayout llXiaoji1 = holder.getConvertView().findViewById(R.id.llXiaoji1);
                LinearLayout llXiaoji2 = holder.getConvertView().findViewById(R.id.llXiaoji2);
                LinearLayout llNameTax = holder.getConvertView().findViewById(R.id.llNameTax);
                LinearLayout llNameTotalPrice = holder.getConvertView().findViewById(R.id.llNameTotalPrice);
                TextView tvEditInfo = holder.getConvertView().findViewById(R.id.tvEditInfo);
                // Prefix 002 shows the second subtotal block and hides tax and total price; the
                // others show the first subtotal block with tax and total. Each label is the
                // server label for that prefix's field name, or a string resource when getNames
                // returns an empty string.
                if (TextUtils.equals(prefix, "002")) {
                    llXiaoji1.setVisibility(View.GONE);
                    llXiaoji2.setVisibility(View.VISIBLE);
                    llNameTax.setVisibility(View.GONE);
                    llNameTotalPrice.setVisibility(View.GONE);
                    holder.setText(R.id.tvNameProduct, TextUtils.isEmpty(getNames("product2")) ? getString(R.string.product) : getNames("product2"));
                    holder.setText(R.id.tvNameProductCode, TextUtils.isEmpty(getNames("productcode")) ? getString(R.string.product_code) : getNames("productcode"));
                    holder.setText(R.id.tvNameProductSpecifications, TextUtils.isEmpty(getNames("productspecification")) ? getString(R.string.product_specifications) : getNames("productspecification"));
                    holder.setText(R.id.tvNameMiaoshu, TextUtils.isEmpty(getNames("description")) ? getString(R.string.miaoshu) : getNames("description"));
                    holder.setText(R.id.etNameSellingPrice, TextUtils.isEmpty(getNames("unitprice")) ? getString(R.string.selling_price) : getNames("unitprice"));
                    holder.setText(R.id.tvNameQuantity, TextUtils.isEmpty(getNames("quantity")) ? getString(R.string.quantity) : getNames("quantity"));
                    holder.setText(R.id.tvNameDiscount, TextUtils.isEmpty(getNames("discount")) ? getString(R.string.discount) : getNames("discount"));
                    holder.setText(R.id.tvNameSubtotal2, TextUtils.isEmpty(getNames("subtotal")) ? getString(R.string.subtotal) : getNames("subtotal"));
                } else if (TextUtils.equals(prefix, "011")) {
                    llXiaoji1.setVisibility(View.VISIBLE);
                    llXiaoji2.setVisibility(View.GONE);
                    llNameTax.setVisibility(View.VISIBLE);
                    llNameTotalPrice.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvNameProduct, TextUtils.isEmpty(getNames("chanpin")) ? getString(R.string.product) : getNames("chanpin"));
                    holder.setText(R.id.tvNameProductCode, TextUtils.isEmpty(getNames("cpdm")) ? getString(R.string.product_code) : getNames("cpdm"));
                    holder.setText(R.id.tvNameProductSpecifications, TextUtils.isEmpty(getNames("productspecification")) ? getString(R.string.product_specifications) : getNames("productspecification"));
                    holder.setText(R.id.tvNameMiaoshu, TextUtils.isEmpty(getNames("hxmms")) ? getString(R.string.miaoshu) : getNames("hxmms"));
                    holder.setText(R.id.etNameSellingPrice, TextUtils.isEmpty(getNames("xsjg")) ? getString(R.string.selling_price) : getNames("xsjg"));
                    holder.setText(R.id.tvNameQuantity, TextUtils.isEmpty(getNames("shuliang")) ? getString(R.string.quantity) : getNames("shuliang"));
                    holder.setText(R.id.tvNameSubtotal, TextUtils.isEmpty(getNames("xiaoji")) ? getString(R.string.subtotal) : getNames("xiaoji"));
                    holder.setText(R.id.tvNameDiscount, TextUtils.isEmpty(getNames("discountamount")) ? getString(R.string.discount) : getNames("discountamount"));
                    holder.setText(R.id.tvNameTax, TextUtils.isEmpty(getNames("tax")) ? getString(R.string.tax) : getNames("tax"));
                    holder.setText(R.id.tvNameTotalPrice, TextUtils.isEmpty(getNames("zongjia")) ? getString(R.string.total_price) : getNames("zongjia"));
                } else if (TextUtils.equals(prefix, "032")) {
                    llXiaoji1.setVisibility(View.VISIBLE);
                    llXiaoji2.setVisibility(View.GONE);
                    llNameTax.setVisibility(View.VISIBLE);
                    llNameTotalPrice.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvNameProduct, TextUtils.isEmpty(getNames("product2id")) ? getString(R.string.product) : getNames("product2id"));
                    holder.setText(R.id.tvNameProductCode, TextUtils.isEmpty(getNames("productcode")) ? getString(R.string.product_code) : getNames("productcode"));
                    holder.setText(R.id.tvNameProductSpecifications, TextUtils.isEmpty(getNames("productspecification")) ? getString(R.string.product_specifications) : getNames("productspecification"));
                    holder.setText(R.id.tvNameMiaoshu, TextUtils.isEmpty(getNames("description")) ? getString(R.string.miaoshu) : getNames("description"));
                    holder.setText(R.id.etNameSellingPrice, TextUtils.isEmpty(getNames("unitprice")) ? getString(R.string.selling_price) : getNames("unitprice"));
                    holder.setText(R.id.tvNameQuantity, TextUtils.isEmpty(getNames("quotedquantity")) ? getString(R.string.quantity) : getNames("quotedquantity"));
                    holder.setText(R.id.tvNameSubtotal, TextUtils.isEmpty(getNames("amount")) ? getString(R.string.subtotal) : getNames("amount"));
                    holder.setText(R.id.tvNameDiscount, TextUtils.isEmpty(getNames("discountamount")) ? getString(R.string.discount) : getNames("discountamount"));
                    holder.setText(R.id.tvNameTax, TextUtils.isEmpty(getNames("tax")) ? getString(R.string.tax) : getNames("tax"));
                    holder.setText(R.id.tvNameTotalPrice, TextUtils.isEmpty(getNames("totalprice")) ? getString(R.string.total_price) : getNames("totalprice"));
                } else if (TextUtils.equals(prefix, "021")) {
                    llXiaoji1.setVisibility(View.VISIBLE);
                    llXiaoji2.setVisibility(View.GONE);
                    llNameTax.setVisibility(View.VISIBLE);
                    llNameTotalPrice.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvNameProduct, TextUtils.isEmpty(getNames("plan")) ? getString(R.string.product) : getNames("plan"));
                    holder.setText(R.id.tvNameProductCode, TextUtils.isEmpty(getNames("productcode")) ? getString(R.string.product_code) : getNames("productcode"));
                    holder.setText(R.id.tvNameProductSpecifications, TextUtils.isEmpty(getNames("productspecification")) ? getString(R.string.product_specifications) : getNames("productspecification"));
                    holder.setText(R.id.tvNameMiaoshu, TextUtils.isEmpty(getNames("description")) ? getString(R.string.miaoshu) : getNames("description"));
                    holder.setText(R.id.etNameSellingPrice, TextUtils.isEmpty(getNames("rate")) ? getString(R.string.selling_price) : getNames("rate"));
                    holder.setText(R.id.tvNameQuantity, TextUtils.isEmpty(getNames("qty")) ? getString(R.string.quantity) : getNames("qty"));
                    holder.setText(R.id.tvNameSubtotal, TextUtils.isEmpty(getNames("amount")) ? getString(R.string.subtotal) : getNames("amount"));
                    holder.setText(R.id.tvNameDiscount, TextUtils.isEmpty(getNames("discountamount")) ? getString(R.string.discount) : getNames("discountamount"));
                    holder.setText(R.id.tvNameTax, TextUtils.isEmpty(getNames("tax")) ? getString(R.string.tax) : getNames("tax"));
                    holder.setText(R.id.tvNameTotalPrice, TextUtils.isEmpty(getNames("totalamount")) ? getString(R.string.total_price) : getNames("totalamount"));
                } else if (TextUtils.equals(prefix, "092")) {
                    llXiaoji1.setVisibility(View.VISIBLE);
                    llXiaoji2.setVisibility(View.GONE);
                    llNameTax.setVisibility(View.VISIBLE);
                    llNameTotalPrice.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvNameProduct, TextUtils.isEmpty(getNames("product")) ? getString(R.string.product) : getNames("product"));
                    holder.setText(R.id.tvNameProductCode, TextUtils.isEmpty(getNames("productcode")) ? getString(R.string.product_code) : getNames("productcode"));
                    holder.setText(R.id.tvNameProductSpecifications, TextUtils.isEmpty(getNames("productspecification")) ? getString(R.string.product_specifications) : getNames("productspecification"));
                    holder.setText(R.id.tvNameMiaoshu, TextUtils.isEmpty(getNames("description")) ? getString(R.string.miaoshu) : getNames("description"));
                    holder.setText(R.id.etNameSellingPrice, TextUtils.isEmpty(getNames("unitprice")) ? getString(R.string.selling_price) : getNames("unitprice"));
                    holder.setText(R.id.tvNameQuantity, TextUtils.isEmpty(getNames("quantity")) ? getString(R.string.quantity) : getNames("quantity"));
                    holder.setText(R.id.tvNameSubtotal, TextUtils.isEmpty(getNames("amount")) ? getString(R.string.subtotal) : getNames("amount"));
                    holder.setText(R.id.tvNameDiscount, TextUtils.isEmpty(getNames("discountamount")) ? getString(R.string.discount) : getNames("discountamount"));
                    holder.setText(R.id.tvNameTax, TextUtils.isEmpty(getNames("taxamount")) ? getString(R.string.tax) : getNames("taxamount"));
                    holder.setText(R.id.tvNameTotalPrice, TextUtils.isEmpty(getNames("total")) ? getString(R.string.total_price) : getNames("total"));
                }
                // Both tvTitle and tvProduct show the product name, with a no-data text when it is
                // empty.
                holder.setText(R.id.tvTitle, TextUtils.isEmpty(shopCartBean.name) ? getString(R.string.wudata) : shopCartBean.name);
                holder.setText(R.id.tvProduct, TextUtils.isEmpty(shopCartBean.name) ? getString(R.string.wudata) : shopCartBean.name);
                holder.setText(R.id.tvProductCode, TextUtils.isEmpty(shopCartBean.productcode) ? getString(R.string.wudata) : shopCartBean.productcode);
                holder.setText(R.id.tvProductSpecifications, TextUtils.isEmpty(shopCartBean.productspecification) ? getString(R.string.wudata) : shopCartBean.productspecification);
                // The old watcher is removed before setText so the text set for this line cannot
                // fire the previous line's watcher and write into the wrong bean.
                if (etMiaoshu.getTag() instanceof TextWatcher) {
                    etMiaoshu.removeTextChangedListener((TextWatcher) etMiaoshu.getTag());
                }
                holder.setText(R.id.etMiaoshu, TextUtils.isEmpty(shopCartBean.description) ? getString(R.string.wudata) : shopCartBean.description);
                // An unpriced line shows the failure text in red instead of a number; notifyData
                // then leaves its discount, tax and totals as they were.
                if (shopCartBean.isRightPrice) {
                    holder.setTextColor(R.id.etSellingPrice, Color.parseColor("#080707"));
                    holder.setText(R.id.etSellingPrice, StringUtil.formatPrice(shopCartBean.price));
                } else {
                    holder.setTextColor(R.id.etSellingPrice, Color.parseColor("#fe0202"));
                    holder.setText(R.id.etSellingPrice, getString(R.string.jiagechaxunshibai));
                }
                // Refreshes discount, tax and totals on the row from the bean before the quantity
                // text is set.
                notifyData(holder, shopCartBean);
                if (etQuantity.getTag() instanceof TextWatcher) {
                    etQuantity.removeTextChangedListener((TextWatcher) etQuantity.getTag());
                }
                holder.setText(R.id.etQuantity, shopCartBean.count + "");
                // Collapsed lines hide their bottom section of figures and inputs.
                if (shopCartBean.isSelect) {
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    llBottom.setVisibility(View.GONE);
                }
                // Touching anywhere in the row moves focus to the row container, taking it off the
                // edit fields so their focus-lost handlers run and commit the edit; returning
                // false lets the touch go on to other handlers.
                llAll.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        llAll.setFocusable(true);
                        llAll.setFocusableInTouchMode(true);
                        llAll.requestFocus();
                        return false;
                    }
                });
                etMiaoshu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            etMiaoshu.setBackgroundResource(R.drawable.shap_corner4_e1e1e1);
                            etMiaoshu.setEnabled(true);
                        } else {
                            etMiaoshu.setBackgroundResource(R.color.white);
                        }
                    }
                });
                // Every change to the description is written to the bean and into the line's map
                // at once.
                TextWatcher miaoshuWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        shopCartBean.description = etMiaoshu.getText().toString();
                        notiJsonData(shopCartBean, position);
                    }
                };
                etMiaoshu.addTextChangedListener(miaoshuWatcher);
                etMiaoshu.setTag(miaoshuWatcher);
                // MyWatcher receives the digit limits for the price field.
                etSellingPrice.addTextChangedListener(new MyWatcher(beforeDot, afterDot));
                etSellingPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            // On focus, formatting commas are stripped so the plain number is
                            // edited.
                            etSellingPrice.setText(shopCartBean.price.replace(",", ""));
                            etSellingPrice.setBackgroundResource(R.drawable.shap_corner4_e1e1e1);
                            etSellingPrice.setEnabled(true);
                        } else {
                            etSellingPrice.setBackgroundResource(R.color.white);
                            // On focus loss, the edited text becomes the price. An empty price
                            // marks the line unpriced; otherwise the row figures, the footer and
                            // the map are refreshed.
                            shopCartBean.price = etSellingPrice.getText().toString().replace(",", "");
                            etSellingPrice.setText(StringUtil.formatPrice(shopCartBean.price));
                            if (!TextUtils.isEmpty(shopCartBean.price)) {
                                shopCartBean.isRightPrice = true;
                                notifyData(holder, shopCartBean);
                                setToal();
                                notiJsonData(shopCartBean, position);
                            } else {
                                shopCartBean.isRightPrice = false;
                            }
                        }
                    }
                });

                imgJgsc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the line, read from list by this row's position, together with
                        // the currency to the price book picker.
                        PriceBookDialog dialog = new PriceBookDialog(QuoteDetailsActivity.this, currency, list.get(position), R.style.DialogLoadingTheme, new PriceBookDialog.OnSureClick() {
                            @Override
                            public void sureClick(PriceBookBean data) {
                                // A chosen price book entry sets the list price and the price book
                                // id and name, then refreshes the row, the footer and the map.
                                shopCartBean.isRightPrice = true;
                                shopCartBean.pricebookid = data.getPricebookid();
                                shopCartBean.pricebookidccname = data.getPricebookname();
                                shopCartBean.price = data.getListprice();
                                holder.setText(R.id.etSellingPrice, StringUtil.formatPrice(shopCartBean.price));
                                notifyData(holder, shopCartBean);
                                setToal();
                                notiJsonData(shopCartBean, position);
                            }
                        });
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(true);
                        Window dialogWindow = dialog.getWindow();
                        dialogWindow.setGravity(Gravity.BOTTOM);
                        dialogWindow.setWindowAnimations(R.style.bottom_menu_animation);
                        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                });
                // The quantity watcher updates count as the user types; the row figures, the
                // footer and the map are refreshed only when the field loses focus.
                etQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            etQuantity.setBackgroundResource(R.drawable.shap_corner4_e1e1e1);
                            etQuantity.setEnabled(true);
                        } else {
                            etQuantity.setBackgroundResource(R.color.white);
                            notifyData(holder, shopCartBean);
                            setToal();
                            notiJsonData(shopCartBean, position);
                        }
                    }
                });
                TextWatcher quantityWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty text leaves count unchanged. Zero or less shows a toast and is
                        // replaced by 1; that setText runs this watcher again, which then parses
                        // "1".
                        if (!TextUtils.isEmpty(s.toString())) {
                            if (Double.parseDouble(s.toString()) <= 0) {
                                Utils.setFaceToast(QuoteDetailsActivity.this, "产品数量必须大于0，请重新输入。");
                                etQuantity.setText("1");
                                shopCartBean.count = 1L;
                            } else {
                                shopCartBean.count = Long.parseLong(etQuantity.getText().toString());
                            }
                        }
                    }
                };
                etQuantity.addTextChangedListener(quantityWatcher);
                etQuantity.setTag(quantityWatcher);
                // The arrow is chosen from the state before the flip, then notifyDataSetChanged
                // rebinds rows so llBottom follows the new isSelect.
                imgSs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (shopCartBean.isSelect) {
                            imgSs.setImageResource(R.drawable.ic_right_gray_solid);
                        } else {
                            imgSs.setImageResource(R.drawable.ic_down_gray_solid);
                        }
                        shopCartBean.isSelect = !shopCartBean.isSelect;
                        notifyDataSetChanged();
                    }
                });
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the line and, through deleteJsonData, its map at the same
                        // position, so list and listssave stay paired.
                        list.remove(position);
                        notifyDataSetChanged();
                        setToal();
                        deleteJsonData(position);
                    }
                });
                tvDiscount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Discount editing opens only for a priced line. The dialog is preloaded
                        // from the current type: A fills the percent, B fills the amount.
                        if (shopCartBean.isRightPrice) {
                            DialogBean dialogBean = new DialogBean();
                            if (TextUtils.equals("A", shopCartBean.zhekouType)) {
                                dialogBean.ischeck_zhekou_dazhe = true;
                                dialogBean.zhekou_dazhe = shopCartBean.zhekouPercent;
                                dialogBean.ischeck_zhekou_zhijie = false;
                                dialogBean.zhekou_zhijie = "";
                            } else if (TextUtils.equals("B", shopCartBean.zhekouType)) {
                                dialogBean.ischeck_zhekou_dazhe = false;
                                dialogBean.zhekou_dazhe = "";
                                dialogBean.ischeck_zhekou_zhijie = true;
                                dialogBean.zhekou_zhijie = shopCartBean.zhekouzhi + "";
                            }
                            ButtomZheKouDialog dialog = new ButtomZheKouDialog(QuoteDetailsActivity.this, shopCartBean, dialogBean, isShow);
                            Window dialogWindow = dialog.getWindow();
                            dialogWindow.setGravity(Gravity.BOTTOM);
                            dialogWindow.setWindowAnimations(R.style.bottom_menu_animation);
                            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialog.show();
                            dialog.setLeftClick(new ButtomZheKouDialog.BackTrue() {
                                @Override
                                public void rightBt(DialogBean dialogBean) {
                                    // Percent choice (A): amount = count * price * percent / 100,
                                    // so 3 at 50 with 20 percent gives 30. Direct amount (B): the
                                    // percent is derived back as amount / price * 100, so 20 on
                                    // price 100 stores "20.0".
                                    if (dialogBean.ischeck_zhekou_dazhe) {
                                        shopCartBean.zhekouType = "A";
                                        shopCartBean.zhekouPercent = dialogBean.zhekou_dazhe;
                                        shopCartBean.zhekouzhi = shopCartBean.count * getPrice(shopCartBean.price) * getPrice(shopCartBean.zhekouPercent) / 100;
                                    } else if (dialogBean.ischeck_zhekou_zhijie) {
                                        shopCartBean.zhekouType = "B";
                                        shopCartBean.zhekouzhi = getPrice(dialogBean.zhekou_zhijie);
                                        shopCartBean.zhekouPercent = shopCartBean.zhekouzhi / getPrice(shopCartBean.price) * 100 + "";
                                    }
                                    notifyData(holder, shopCartBean);
                                    setToal();
                                    notiJsonData(shopCartBean, position);
                                }

                                @Override
                                public void leftBt() {

                                }
                            });
                            dialog.setCanceledOnTouchOutside(true);
                        }
                    }
                });
                tvTax.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (shopCartBean.isRightPrice) {
                            // The tax dialog gets the line's stored subtotal, its offered taxes,
                            // its discount amount and its name.
                            ProductShuiDialog dialog = new ProductShuiDialog(QuoteDetailsActivity.this, shopCartBean.xiaojiprice, shopCartBean.listShuiJiekou, shopCartBean.zhekouzhi, shopCartBean.name, true);
                            Window dialogWindow = dialog.getWindow();
                            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialogWindow.setAttributes(lp);
                            dialogWindow.setGravity(Gravity.BOTTOM);
                            dialog.show();
                            dialog.setLeftClick(new ProductShuiDialog.BackTrue() {
                                @Override
                                public void rightBt(List<ProductTaxsBean> listProductTaxsBeen, double dRate, double dTaxPrice, String mo) {
                                    // The dialog's chosen taxes replace listShui and are all
                                    // checked; offered taxes are then checked only when chosen,
                                    // using the same name-plus-";" match as tongbu.
                                    shopCartBean.listShui.clear();
                                    shopCartBean.listShui.addAll(listProductTaxsBeen);
                                    for (int i = 0; i < shopCartBean.listShui.size(); i++) {
                                        shopCartBean.listShui.get(i).setIscheck(true);
                                    }
                                    String taxNames = "";
                                    for (int i = 0; i < listProductTaxsBeen.size(); i++) {
                                        taxNames += listProductTaxsBeen.get(i).getName() + ";";
                                    }
                                    for (int i = 0; i < shopCartBean.listShuiJiekou.size(); i++) {
                                        if (taxNames.contains(shopCartBean.listShuiJiekou.get(i).getName() + ";")) {
                                            shopCartBean.listShuiJiekou.get(i).setIscheck(true);
                                        } else {
                                            shopCartBean.listShuiJiekou.get(i).setIscheck(false);
                                        }
                                    }
                                    // TaxType is rebuilt in the form heBingShui reads, name:ratio%
                                    // joined by ";" with the last ";" cut, so T1 at 6 and T2 at 3
                                    // give "T1:6%;T2:3%"; with no chosen taxes it stays empty.
                                    shopCartBean.TaxType = "";
                                    if (shopCartBean.listShui.size() > 0) {
                                        for (int i = 0; i < shopCartBean.listShui.size(); i++) {
                                            shopCartBean.TaxType += shopCartBean.listShui.get(i).getName() + ":" + shopCartBean.listShui.get(i).getRatio() + "%;";
                                        }
                                    } else {
                                        shopCartBean.TaxType = "";
                                    }
                                    if (!TextUtils.isEmpty(shopCartBean.TaxType)) {
                                        shopCartBean.TaxType = shopCartBean.TaxType.substring(0, shopCartBean.TaxType.length() - 1);
                                    }
                                    notifyData(holder, shopCartBean);
                                    setToal();
                                    notiJsonData(shopCartBean, position);
                                }

                                @Override
                                public void leftBt() {

                                }
                            });
                        }
                    }
                });

                tvEditInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the field editor for this line's map, with a target prefix paired
                        // to the current one. The result comes back to onActivityResult under
                        // request code 11111 with the same position.
                        Intent intent = new Intent(mContext, MasterSalveActivity.class);
                        if (TextUtils.equals("002", prefix)) {
                            intent.putExtra("prefix", "00k");
                        } else if (TextUtils.equals("011", prefix)) {
                            intent.putExtra("prefix", "012");
                        } else if (TextUtils.equals("032", prefix)) {
                            intent.putExtra("prefix", "033");
                        } else if (TextUtils.equals("021", prefix)) {
                            intent.putExtra("prefix", "022");
                        } else if (TextUtils.equals("092", prefix)) {
                            intent.putExtra("prefix", "093");
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // Reads listssave at this row's position, so the map must exist at the
                        // same index as the line.
                        intent.putExtra("dataedit", listssave.get(position));
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 11111);
                    }
                });
            }

            // Shows zhekouzhi, the discount amount, formatted as a price.
            private void initZhekou(ViewHolder holder, ProductBean.Data shopCartBean) {
                if (TextUtils.equals(prefix, "002")) {
                    holder.setText(R.id.tvDiscount,StringUtil.formatPrice(shopCartBean.zhekouzhi + ""));
                } else {
                    holder.setText(R.id.tvDiscount, StringUtil.formatPrice(shopCartBean.zhekouzhi + ""));
                }
            }

            // Order matters: notiShui uses zhekouzhi, and notiXiaoji uses the tax notiShui has
            // just stored. Unpriced lines keep their old figures.
            private void notifyData(ViewHolder holder, ProductBean.Data shopCartBean) {
                if (shopCartBean.isRightPrice) {
                    initZhekou(holder, shopCartBean);
                    notiShui(holder, shopCartBean);
                    notiXiaoji(holder, shopCartBean);
                }
            }

            //计算税之和
            private void notiShui(ViewHolder holder, ProductBean.Data shopCartBean) {
                double dShui = 0;
                if (shopCartBean.listShui.size() > 0) {
                    for (int i = 0; i < shopCartBean.listShui.size(); i++) {
                        if (shopCartBean.listShui.get(i).isIscheck()) {
                            dShui = dShui + getPrice(shopCartBean.listShui.get(i).getRatio());
                        }
                    }
                    //公式：税费=（价格-折扣）*税之和(税率)*数量/100
                    double dTax = (getPrice(shopCartBean.price) - shopCartBean.zhekouzhi) * dShui * shopCartBean.count / 100;
                    // Price 100, discount 20, checked ratios 6 and 3, count 2: (100 - 20) * 9 * 2
                    // / 100 = 14.4. taxPercent keeps the ratio sum, here "9.0".
                    shopCartBean.tax = dTax;
                    shopCartBean.taxPercent = dShui + "";
                    holder.setText(R.id.tvTax, StringUtil.formatPrice(dTax + ""));
                } else {
                    // An empty listShui resets tax and taxPercent to zero.
                    shopCartBean.tax = 0;
                    shopCartBean.taxPercent = 0 + "";
                    holder.setText(R.id.tvTax, "0.00");
                }
            }

            // Stores the line total in both xiaojiprice and totalPrice, which setToal sums and
            // getHashMapData writes. For 002, 2 * 100 - 20 gives 180. For the other prefixes the
            // subtotal shown is 200, and the total is 200 - 20 + 14.4 = 194.4.
            private void notiXiaoji(ViewHolder holder, ProductBean.Data shopCartBean) {
                if (TextUtils.equals(prefix, "002")) {
                    //公式：小计=价格*数量-折扣
                    String subtotal = (shopCartBean.count * getPrice(shopCartBean.price) - shopCartBean.zhekouzhi) + "";
                    holder.setText(R.id.tvSubtotal2, StringUtil.formatPrice(subtotal));
                    shopCartBean.xiaojiprice = Double.valueOf(subtotal);
                    shopCartBean.totalPrice = Double.valueOf(subtotal);
                } else {
                    //公式：小计=价格*数量
                    //公式：总价=价格*数量-折扣+税费
                    holder.setText(R.id.tvSubtotal, StringUtil.formatPrice((shopCartBean.count * getPrice(shopCartBean.price))+""));
                    String total = (shopCartBean.count * getPrice(shopCartBean.price) - shopCartBean.zhekouzhi + shopCartBean.tax) + "";
                    holder.setText(R.id.tvTotalPrice, StringUtil.formatPrice(total));
                    shopCartBean.xiaojiprice = Double.valueOf(total);
                    shopCartBean.totalPrice = Double.valueOf(total);
                }
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    /**
     * Empty or null gives 0. Text that is not a plain number also gives 0, such as the failure
     * message or a comma-formatted value, so such prices count as 0 in every formula.
     */
    private Double getPrice(String price) {
        Double movePrice = 0.00;
        try {
            movePrice = Double.parseDouble(TextUtils.isEmpty(price) ? "0.00" : price);
        } catch (Exception e) {

        }
        return movePrice;
    }

    /**
     * Returns the label of the first field whose name equals subject, ignoring case under the root
     * locale. It returns an empty string when none matches, or before the labels arrive.
     */
    private String getNames(String subject) {
        for (int i = 0; i < listName.size(); i++) {
            if (TextUtils.equals(listName.get(i).getName().toLowerCase(Locale.ROOT), subject.toLowerCase(Locale.ROOT))) {
                return listName.get(i).getLabel();
            }
        }
        return "";
    }

    /**
     * Maps a line to the field names of the object chosen by prefix; an unknown prefix yields only
     * selectdiscount. Count goes in as the bean's number and computed amounts as doubles, while
     * price and percent stay strings. The subtotal keys hold price * count before discount.
     * selectdiscount is "1" for type A, "2" for type B, and absent otherwise.
     */
    public HashMap<String, Object> getHashMapData(ProductBean.Data data) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (TextUtils.equals("002", prefix)) {
            hashMap.put("product2", data.id);
            hashMap.put("productcode", data.productcode);
            hashMap.put("productspecification", data.productspecification);
            hashMap.put("description", data.description);
            hashMap.put("unitprice", data.price);
            hashMap.put("quantity", data.count);
            // For 002 and 011 the discount percent is written whatever the type; the other
            // prefixes write it only under type A.
            hashMap.put("discount", data.zhekouPercent);
            hashMap.put("subtotal", data.totalPrice);
            hashMap.put("pricebook2id", data.pricebookid);
            hashMap.put("pricebook2idccname", data.pricebookidccname);
        } else if (TextUtils.equals("011", prefix)) {
            hashMap.put("chanpin", data.id);
            hashMap.put("cpdm", data.productcode);
            hashMap.put("productspecification", data.productspecification);
            hashMap.put("hxmms", data.description);
            hashMap.put("xsjg", data.price);
            hashMap.put("shuliang", data.count);
            hashMap.put("xiaoji", getPrice(data.price) * data.count);
            hashMap.put("discountamount", data.zhekouzhi);
            hashMap.put("tax", data.tax);
            hashMap.put("zongjia", data.totalPrice);
            hashMap.put("zhekou", data.zhekouPercent);
            hashMap.put("ratetype", data.TaxType);
            hashMap.put("pricebook2id", data.pricebookid);
            hashMap.put("pricebook2idccname", data.pricebookidccname);
        } else if (TextUtils.equals("032", prefix)) {
            hashMap.put("product2id", data.id);
            hashMap.put("productcode", data.productcode);
            hashMap.put("productspecification", data.productspecification);
            hashMap.put("description", data.description);
            hashMap.put("unitprice", data.price);
            hashMap.put("quotedquantity", data.count);
            hashMap.put("amount", getPrice(data.price) * data.count);
            hashMap.put("discountamount", data.zhekouzhi);
            hashMap.put("tax", data.tax);
            hashMap.put("totalprice", data.totalPrice);
            if (TextUtils.equals("A", data.zhekouType)) {
               hashMap.put("discount", data.zhekouPercent);
            }
            hashMap.put("ratetype", data.TaxType);
            hashMap.put("pricebook2id", data.pricebookid);
            hashMap.put("pricebook2idccname", data.pricebookidccname);
        } else if (TextUtils.equals("021", prefix)) {
            hashMap.put("plan", data.id);
            hashMap.put("productcode", data.productcode);
            hashMap.put("productspecification", data.productspecification);
            hashMap.put("description", data.description);
            hashMap.put("rate", data.price);
            hashMap.put("qty", data.count);
            hashMap.put("amount", getPrice(data.price) * data.count);
            hashMap.put("discountamount", data.zhekouzhi);
            hashMap.put("tax", data.tax);
            hashMap.put("totalamount", data.totalPrice);
            if (TextUtils.equals("A", data.zhekouType)) {
                hashMap.put("discount", data.zhekouPercent);
            }
            hashMap.put("ratetype", data.TaxType);
            hashMap.put("pricebook2id", data.pricebookid);
            hashMap.put("pricebook2idccname", data.pricebookidccname);
        } else if (TextUtils.equals("092", prefix)) {
            hashMap.put("product", data.id);
            hashMap.put("productcode", data.productcode);
            hashMap.put("productspecification", data.productspecification);
            hashMap.put("description", data.description);
            hashMap.put("unitprice", data.price);
            hashMap.put("quantity", data.count);
            hashMap.put("amount", getPrice(data.price) * data.count);
            hashMap.put("discountamount", data.zhekouzhi);
            hashMap.put("taxamount", data.tax);
            hashMap.put("total", data.totalPrice);
            if (TextUtils.equals("A", data.zhekouType)) {
                hashMap.put("discount", data.zhekouPercent);
            }
            hashMap.put("ratetype", data.TaxType);
            // Prefix 092 writes the price book under pricebook and pricebookccname rather than the
            // pricebook2id keys the others use.
            hashMap.put("pricebook", data.pricebookid);
            hashMap.put("pricebookccname", data.pricebookidccname);
        }
        if (TextUtils.equals("A", data.zhekouType)) {
            hashMap.put("selectdiscount", "1");
        } else if (TextUtils.equals("B", data.zhekouType)) {
            hashMap.put("selectdiscount", "2");
        }
        return hashMap;
    }

    /**
     * Merges the line's current values into the saved map at the same index and keeps any other
     * keys already there, such as those set by the field editor. A position past the end of
     * listssave is skipped.
     */
    public void notiJsonData(ProductBean.Data shopCartBean, int position) {
        if (position < listssave.size()) {
            HashMap<String, Object> hashMap = getHashMapData(shopCartBean);
            listssave.get(position).putAll(hashMap);
        }
    }

    public void deleteJsonData(int position) {
        // Must get the same position as the removal from list, or the two lists fall out of step.
        listssave.remove(position);
    }


    /**
     * Appends one map per line; init calls it only when listssave is empty, so map i belongs to
     * line i. The returned list is the field itself.
     */
    private List<HashMap<String, Object>> getData() {
        for (int i = 0; i < list.size(); i++) {
            listssave.add(getHashMapData(list.get(i)));
        }
        return listssave;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from EventEngine when it is destroyed.
        unRegister();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onClick(View view) {
        // imgCart and tvNum fall through to the break and do nothing.
        switch (view.getId()) {
            case R.id.imgCart:
            case R.id.tvNum:
                break;
            case R.id.tvSure:
                //通过事件总线把产品列表和保存数据传回上一页
                // Rows built here (no saved rows came in) were made before their discount, tax and
                // total were worked out, so each takes its line's figures first.
                if (!isEdit) {
                    for (int i = 0; i < list.size(); i++) {
                        notiJsonData(list.get(i), i);
                    }
                }
                // The payload carries the lines, their maps, the field labels and the incoming
                // isedit flag. It is posted on EventEngine before the activity closes with
                // RESULT_OK.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("list", list);
                hashMap.put("hash", listssave);
                hashMap.put("name", listName);
                hashMap.put("isedit", getIntent().getBooleanExtra("isedit", false));
                EventEngine.post(hashMap);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * 编辑根据Position来判断是哪个进行重新调用JsonObject
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 11111) {
            // The editor returns the line's fields as a JSON string. fastjson parses it and the
            // fields are merged into the map at the returned position, which is 0 if the extra is
            // missing; with no string the map is left unchanged.
            String jsonObject = data.getStringExtra("jsonObject");
            int possstion = data.getIntExtra("position", 0);
            if (jsonObject != null) {
                Map<String, Object> map = (Map) JSON.parse(jsonObject);
                listssave.get(possstion).putAll(map);
            }
        }
    }

    @Override
    public void onClickLeft(View v) {
        // The title bar's back button closes without posting, so the lines and maps are not sent
        // back.
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    private void judge(Editable editable) {
        String temp = editable.toString();
        // 首位不能是小数点
        int posDot = temp.indexOf(".");
        if (posDot == 0) {
            editable.insert(0, "0");
            return;
        }
        // 首位不能为00
        if (temp.equals("00")) {
            editable.delete(1, 2);
            return;
        }
        //首位不能为0
        if (temp.startsWith("0") && temp.length() > 1 && (posDot == -1 || posDot > 1)) {
            editable.delete(0, 1);
            return;
        }
        if (posDot < 0 && beforeDot == -1) {
            return;
        }
        if (posDot < 0 && beforeDot != -1) {
            if (temp.length() > beforeDot) {
                editable.delete(beforeDot, beforeDot + 1);
                return;
            }
            return;
        }
        if (temp.length() - posDot - 1 > afterDot && afterDot != -1) {
            editable.delete(posDot + afterDot + 1, posDot + afterDot + 2);
            return;
        }
    }
}
