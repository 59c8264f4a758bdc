package com.zentario.mobile.view.activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BusinessProductListAdapter;
import com.zentario.mobile.bean.ConpanyCurrencyBean;
import com.zentario.mobile.bean.GetSalveInfoBean;
import com.zentario.mobile.bean.PickBookBean;
import com.zentario.mobile.bean.PriceBookBean;
import com.zentario.mobile.bean.SalveExtralBean;
import com.zentario.mobile.entity.ProductBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseFragment;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CreateAndEditFragment extends BaseFragment
        implements IEventLife, GeocodeSearch.OnGeocodeSearchListener {

    private JSONObject object = new JSONObject();
    List<ProductBean.Data> listproduct = new ArrayList<>();
    BusinessProductListAdapter busi_adapter;

    TextView jiage_value;

    LinearLayout bianjiquanbu;

    TextView tiaozheng_value , huilv_value;
    TextView xiaoji_value ,zhekou_value ,shui_value ,leiji_value;
    /**
     * Header amounts in the current currency. They are recomputed by changeMoneyForList and
     * changeHuilvForAllDouble.
     */
    double xiaoji_zhi = 0 ,zhekou_zhi = 0 ,shui_zhi = 0 ,leiji_zhi =0 ,tiaozheng_zhi=0;

    TextView xiaoji_bizhong ,shui_bizhong,leiji_bizhong,zhekou_bizhong,tiaozheng_bizhong;
    /**
     * Header discount and tax rates, out of 100.
     */
    double zhekou_baifenbi = 0 ;
    double shui_baifenbi = 0 ;
    /**
     * "1" means the discount is a percentage of the subtotal. Any other value keeps zhekou_zhi as
     * a direct amount.
     */
    String choose_baifenbi_zhijiejianjia = "";

    public String companyCurrency = "";
    public String dangqianCurrency = "";
    /**
     * Rates are decimal strings. "1" means no conversion, and an empty value stops any conversion.
     */
    public String dangqianhuilv = "1";
    public String oldhuilv = "1";


    View vline;
    /**
     * Index-aligned with listproduct, one map per product.
     */
    List<HashMap<String,Object>> listSave = new ArrayList<>();//保存所有的产品Hash
    List<PickBookBean.DataBean> pricedata = new ArrayList<>();
    String jiages_id;
    SalveExtralBean salveExtralBean = new SalveExtralBean();
    List<GetSalveInfoBean.FieldListBean> fieldList;

    private boolean iserror = false;

    public void toastPop(String str) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.toast_white_crying_face_child, null);
        TextView txt = (TextView) view.findViewById(R.id.white_crying_face_titles);
        txt.setText(str);
        ToastUtil toastUtil = new ToastUtil(getActivity(), view, 0);
        // The toast stays for 3000 ms.
        toastUtil.Indefinite(getActivity(),"", 3000).show();
    }

    public void onEventMainThread(HashMap<String, Object> map) {
        //选择产品的接收通道
        if(map.isEmpty()){
            return;
        }
        // Expects the keys "list", "hash" and "isedit". Unboxing throws if "isedit" is missing.
        ArrayList<ProductBean.Data> listobj = (ArrayList<ProductBean.Data>) map.get("list");
        List<HashMap<String,Object>> listhash = (List<HashMap<String,Object>>)map.get("hash");
        boolean isedit = (boolean)map.get("isedit");

        if(listobj != null && listhash != null){

            // Editing replaces the selection. Otherwise the new products are appended to the
            // existing ones.
            if(isedit){
                listSave.clear();//如果选择的是编辑 那么也要清空一下数据
                listproduct.clear();
            }
            listSave.addAll(listhash);

            listproduct.addAll(listobj);

            // Every product, including earlier ones, gets the current currency, or the company
            // currency when none is chosen.
            for (int i = 0; i < listproduct.size(); i++) {
                if(TextUtils.isEmpty(dangqianCurrency)){
                    listproduct.get(i).bizhong = companyCurrency;
                }else{
                    listproduct.get(i).bizhong = dangqianCurrency;
                }
            }

            busi_adapter.changeData(listproduct);

            if(!ListUtils.isEmpty(fieldList)){
                busi_adapter.setLabelNameData(fieldList,salveExtralBean);
            }
            BianjiShow();

            changeMoneyForList(listproduct);
        }
    }

    public void changePriceFromSalve(){
        //从传回来的salve来把价格填上
        if(iserror){
            toastPop(this.getString(R.string.chanpinerrordialog));
        }
        String shouce = "";//价格手册
        String shoucehash = "";//价格手册的hash
        boolean isEmptyPrice;//价格是否为空
        int error = -1;//为1时表示出现了不同的价格手册
        // With a single product, its price book is shown only if it has a price.
        if(listSave.size() == 1){
            isEmptyPrice = TextUtils.isEmpty(listSave.get(0).get(salveExtralBean.jiage_key) != null ? listSave.get(0).get(salveExtralBean.jiage_key).toString() : "");
            shouce = listSave.get(0).get(salveExtralBean.jiageshoucename_key) != null ? listSave.get(0).get(salveExtralBean.jiageshoucename_key).toString() : "";
            shoucehash = listSave.get(0).get(salveExtralBean.jiageshouce_key) != null ? listSave.get(0).get(salveExtralBean.jiageshouce_key).toString() : "";
        }else{
            // Price book id of the following entry, used to detect mixed price books.
            String price = "";
            String shouce1 = "";
            isEmptyPrice = true;
            // Compares each entry's price book id with the next one, and any mismatch clears the
            // field. The name and id shown come from the second-to-last entry. The last entry only
            // takes part through the comparison. With an empty list the field is cleared.
            for (int i = 0; i < listSave.size()-1; i++) {
                for(String key: listSave.get(i).keySet()){
                    if(listSave.get(i).get(salveExtralBean.jiageshoucename_key) != null){
                        shouce = listSave.get(i).get(salveExtralBean.jiageshoucename_key).toString();
                    }
                    if(listSave.get(i).get(salveExtralBean.jiageshouce_key) != null){
                        shoucehash = listSave.get(i).get(salveExtralBean.jiageshouce_key).toString();
                    }
                    if(listSave.get(i+1).get(salveExtralBean.jiageshouce_key) != null){
                        shouce1 = listSave.get(i+1).get(salveExtralBean.jiageshouce_key).toString();
                    }
                    if(listSave.get(i).get(salveExtralBean.jiage_key) != null){
                        price = listSave.get(i).get(salveExtralBean.jiage_key).toString();
                    }
                    if(!TextUtils.isEmpty(price)){
                        if(!TextUtils.isEmpty(shoucehash) && !TextUtils.isEmpty(shouce1) && !shoucehash.equals(shouce1)){ //如果都出现了不同的价格手册 那么令他置空
                            error = 1;
                        }
                        isEmptyPrice = false;
                    }
                }
            }
        }

        if(error != 1 && !isEmptyPrice){
            jiage_value.setText(shouce);
            jiages_id = shoucehash;
        }else{ //如果价格为空或者价格手册不一致 那么就清空
            jiage_value.setText("");//置空
            jiages_id = "";
        }
    }


    public void BianjiShow(){
        // Only ever shows the edit controls. An empty list leaves them as they are.
        if(!ListUtils.isEmpty(listproduct)){
            bianjiquanbu.setVisibility(View.VISIBLE);
            vline.setVisibility(View.VISIBLE);
        }
    }

    public void notiJsonData(){

        // Pairs products and saved maps by index. Both lists must be in the same order, and
        // listSave must be at least as long as listproduct, or get(i) throws.
        for (int i = 0; i < listproduct.size(); i++) {
            listSave.get(i).putAll(getHashMapData(listproduct.get(i)));//通过position 来改取值来更新
        }
    }

    public HashMap<String,Object> getHashMapData(ProductBean.Data data){
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put(salveExtralBean.name_key,data.id);
        hashMap.put(salveExtralBean.daima_key,data.productcode);
        hashMap.put(salveExtralBean.guige_key,data.productspecification);
        hashMap.put(salveExtralBean.beizhu_key,data.description);
        hashMap.put(salveExtralBean.jiage_key,""+data.price);
        hashMap.put(salveExtralBean.shuliang_key,data.count);
        // An empty discount percent is saved as "0".
        if(TextUtils.isEmpty(data.zhekouPercent)){
            hashMap.put(salveExtralBean.zhekoubaifenbi_key,"0");
        }else{
            hashMap.put(salveExtralBean.zhekoubaifenbi_key,data.zhekouPercent);
        }
        hashMap.put(salveExtralBean.zongjia_key,data.totalPrice);
        hashMap.put(salveExtralBean.jiageshouce_key,data.pricebookid);
        // The plain "id" key holds the record id, while name_key holds the product id.
        hashMap.put("id",data.recordid);
        hashMap.put(salveExtralBean.xiaoji_key,data.xiaojiprice);
        hashMap.put(salveExtralBean.zhekouzhi_key,data.zhekouzhi);
        hashMap.put(salveExtralBean.shui_key,data.tax);
        hashMap.put(salveExtralBean.shuizhong_key,data.TaxType);
        hashMap.put(salveExtralBean.jiageshoucename_key,data.pricebookidccname);//刷新一下以前数据里面的价格手册名称
        if(TextUtils.isEmpty(dangqianCurrency)){
            hashMap.put("currency",companyCurrency);
        }else{
            hashMap.put("currency",dangqianCurrency);
        }

        return hashMap;
    }


    public void changeMoneyForList(List<ProductBean.Data> list){ //需要传进来已经计算好税的list
        if(!ListUtils.isEmpty(list)){

            xiaoji_zhi = 0 ;
            for (int i = 0; i < list.size(); i++) {
                xiaoji_zhi = xiaoji_zhi + list.get(i).totalPrice;
            }
            xiaoji_value.setText(""+xiaoji_zhi);
        }
        if("1".equals(choose_baifenbi_zhijiejianjia)){//选百分比的话折扣金额要变化
            // The header percentages are out of 100. A subtotal of 1000 with 10 gives a discount
            // of 100. Without the "1" choice, zhekou_zhi stays a fixed amount.
            zhekou_zhi = xiaoji_zhi * (zhekou_baifenbi) / 100;
        }

        // Tax is charged after the discount. For example, (1000 - 100) * 13 / 100 = 117.
        shui_zhi = (xiaoji_zhi - zhekou_zhi) * (shui_baifenbi) / 100;
        changeHuilvForAllDouble("1","1");//汇率都传1 只为刷新显示的金额
    }

    public List<String> getSaveDataForProduct(){
        //获得保存表单的所有产品数据
        notiJsonData();
        // notiJsonData runs first so each saved map carries the latest product values.
        List<String> listjson = new ArrayList<>();
        for (int i = 0; i < listSave.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                for(String key: listSave.get(i).keySet()){
                    // Null keys and values are left out of the JSON.
                    if(key != null && listSave.get(i).get(key) != null) {
                        object.put(key, listSave.get(i).get(key));
                    }
                }
            } catch (JSONException e) {

            }
            // If a put fails, the partly filled object is still added.
            listjson.add(object.toString());
        }
        return listjson;
    }

    public void getpricefromJiageShouce(String pricebookid){
        String str = getJsonfromjiageshouce(pricebookid);
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(),str);
        CCData.INSTANCE.getCCWSService().getrelatedProductPrice(body).enqueue(new retrofit2.Callback<JsonObject<List<PriceBookBean>>>() {
            @Override
            public void onResponse(Call<JsonObject<List<PriceBookBean>>> call, Response<JsonObject<List<PriceBookBean>>> response) {
                JsonObject<List<PriceBookBean>> data = response.body();
                if(data == null || !data.isSuccess()){
                    return;
                }

                if(!ListUtils.isEmpty(listproduct)){
                    if(data.getData().size() > 0){
                        for (int i = 0; i < listproduct.size(); i++) {
                            boolean sign = false;
                            for (int j = 0; j < data.getData().size(); j++) {
                                // Matches by product id. A list price wins over the product price.
                                // If neither is present, the product is marked failed: totalPrice
                                // -1, the price book is cleared, and the price becomes the failure
                                // text that refProductForJiaGeShouCe looks for.
                                if(data.getData().get(j).getProductid().equals(listproduct.get(i).id)){
                                    if(!TextUtils.isEmpty(data.getData().get(j).getListprice())){
                                        listproduct.get(i).price = data.getData().get(j).getListprice();
                                        listproduct.get(i).pricebookid = data.getData().get(j).getPricebookid();
                                        listproduct.get(i).pricebookidccname = data.getData().get(j).getPricebookname();
                                    }else{
                                        if(!TextUtils.isEmpty(data.getData().get(j).getProductprice())){
                                            listproduct.get(i).price = data.getData().get(j).getProductprice();
                                            listproduct.get(i).pricebookid = data.getData().get(j).getPricebookid();
                                            listproduct.get(i).pricebookidccname = data.getData().get(j).getPricebookname();
                                        }else{
                                            listproduct.get(i).totalPrice = -1;
                                            listproduct.get(i).pricebookid = "";
                                            listproduct.get(i).pricebookidccname = "";
                                            listproduct.get(i).price = getString(R.string.jiagechaxunshibai);
                                        }
                                    }
                                    sign = true;
                                    break;
                                }
                            }
                            // Products that the response does not mention are marked failed too.
                            if(!sign){
                                listproduct.get(i).totalPrice = -1;
                                listproduct.get(i).pricebookid = "";
                                listproduct.get(i).pricebookidccname = "";
                                listproduct.get(i).price = getString(R.string.jiagechaxunshibai);
                            }
                        }
                    }else{
                        // An empty response marks every product as failed.
                        for (int i = 0; i < listproduct.size(); i++) {
                            listproduct.get(i).totalPrice = -1;
                            listproduct.get(i).pricebookid = "";
                            listproduct.get(i).pricebookidccname = "";
                            listproduct.get(i).price = getString(R.string.jiagechaxunshibai);
                        }
                    }
                }

                // Must run before changePriceFromSalve. It sets iserror and copies the new prices
                // into listSave, and changePriceFromSalve reads both.
                refProductForJiaGeShouCe();

                changePriceFromSalve();

            }

            @Override
            public void onFailure(Call<JsonObject<List<PriceBookBean>>> call, Throwable t) {

            }
        });
    }

    private String getJsonfromjiageshouce(String pricebookid){
        JSONObject object = new JSONObject();
        String productid = "";
        try {
            for (int i = 0; i < listproduct.size(); i++) {
                // Builds a comma-joined id list such as "a,b,c". With no products it is empty.
                if(i == listproduct.size()-1){
                    productid = productid + listproduct.get(i).id;
                }else{
                    productid = productid + listproduct.get(i).id + ",";
                }

            }
            object.put("productid",productid);
            object.put("currency",dangqianCurrency);
            object.put("isdefault","0");
            object.put("pricebookid",pricebookid);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returned only when building the JSON fails.
        return "";
    }

    public void refProductForJiaGeShouCe(){
        if(ListUtils.isEmpty(listproduct)){
            return;
        }
        for (int i = 0; i < listproduct.size(); i++) {
            // A product whose price is the failure text sets iserror. That skips the totals
            // refresh below and makes changePriceFromSalve show the error toast.
            if(getString(R.string.jiagechaxunshibai).equals(listproduct.get(i).price)){
                iserror = true;
                continue;
            }

            try {
                // Line percentages are fractions here, not out of 100. Price "50" and count 2 give
                // 100. Type "A" with zhekouPercent "0.1" gives a discount of 10, and shuiPercent
                // 0.13 adds 11.7, so totalPrice is 101.7 and xiaojiprice is 100.
                double oldzongjia = (Double.valueOf(listproduct.get(i).price) * listproduct.get(i).count);

                listproduct.get(i).totalPrice = Double.valueOf(listproduct.get(i).price) * listproduct.get(i).count;
                double zheKouZhi;
                if("A".equals(listproduct.get(i).zhekouType)){//如果选择的是百分比折扣，那么按总价乘以折扣百分比计算折扣金额
                    zheKouZhi = Double.valueOf(listproduct.get(i).zhekouPercent) * oldzongjia;
                }else{
                    zheKouZhi = listproduct.get(i).zhekouzhi;
                }
                double shui = 0 ;
                if(listproduct.get(i).shuiPercent != 0){
                    shui = listproduct.get(i).shuiPercent * (oldzongjia - zheKouZhi);
                }
                listproduct.get(i).totalPrice  = ((oldzongjia - zheKouZhi) + shui);
                listproduct.get(i).xiaojiprice = oldzongjia;
            }catch (Exception e){

            }
        }

        busi_adapter.changeData(listproduct);

        notiJsonData();

        if(!iserror){
            changeMoneyForList(listproduct);
        }
    }

    public void refAllMoneyForHuiLvOrBiZhong(String oldhuilv ,String dangqianhuilv ,String bizhong){
        //刷新账目信息数字和币种

        if(!TextUtils.isEmpty(bizhong)){
            xiaoji_bizhong.setText(bizhong+" ");
            leiji_bizhong.setText(bizhong+" ");
            zhekou_bizhong.setText(bizhong+" ");
            shui_bizhong.setText(bizhong+" ");
            tiaozheng_bizhong.setText(bizhong+" ");
        }

        if(ListUtils.isEmpty(listproduct)){
            return;
        }
        for (int i = 0; i < listproduct.size(); i++) {

            try {
                // An empty rate ends the whole method, so nothing is refreshed or saved.
                if(TextUtils.isEmpty(oldhuilv) || TextUtils.isEmpty(dangqianhuilv)){
                    return;
                }
                // Scales every money field by old rate / new rate. With rates "1" and "0.5", a
                // price of 100 becomes 200.
                double jiage = Double.valueOf(listproduct.get(i).price) * Double.valueOf(oldhuilv) / Double.valueOf(dangqianhuilv);
                listproduct.get(i).price = "" + jiage;//单价变化
                double shui = listproduct.get(i).tax * Double.valueOf(oldhuilv) / Double.valueOf(dangqianhuilv);
                listproduct.get(i).tax = shui;//税额变化
                double zhekouzhi = listproduct.get(i).zhekouzhi * Double.valueOf(oldhuilv) / Double.valueOf(dangqianhuilv);
                listproduct.get(i).zhekouzhi = zhekouzhi;//折扣金额变化
                double zongjia = listproduct.get(i).totalPrice * Double.valueOf(oldhuilv) / Double.valueOf(dangqianhuilv);
                listproduct.get(i).totalPrice = zongjia;//总价变化
                double xiaoji = listproduct.get(i).xiaojiprice * Double.valueOf(oldhuilv) / Double.valueOf(dangqianhuilv);
                listproduct.get(i).xiaojiprice = xiaoji;//小计
            }catch (Exception e){

            }

            // The currency is set even when the conversion above threw.
            listproduct.get(i).bizhong = bizhong;//将所有的数据里面的货币种类进行修改
        }

        busi_adapter.changeData(listproduct);

        notiJsonData();

        changeHuilvForAllDouble(oldhuilv,dangqianhuilv);
    }

    public void changeHuilvForAllDouble(String oldhuilv ,String huilv){
        //根据某个币种对所有数字进行修改
        xiaoji_zhi = 0 ;
        // The subtotal is rebuilt from the line totals instead of being scaled, because the line
        // totals have already been converted.
        for (int i = 0; i < listproduct.size(); i++) {
            try {
                xiaoji_zhi = xiaoji_zhi + listproduct.get(i).totalPrice;
            }catch (Exception e){
                xiaoji_zhi = 0;
            }
        }
        try {
            xiaoji_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(xiaoji_zhi)));
        }catch (Exception e){

        }
        // Converts the header amounts by old rate / new rate. With an old rate of 1 and a new rate
        // of 7, a discount of 70 becomes 10. Passing "1","1" leaves them unchanged and only
        // refreshes the text.
        zhekou_zhi = (zhekou_zhi) * Double.valueOf(oldhuilv) / Double.valueOf(huilv);
        shui_zhi = (shui_zhi) * Double.valueOf(oldhuilv) / Double.valueOf(huilv);
        tiaozheng_zhi = tiaozheng_zhi * Double.valueOf(oldhuilv) / Double.valueOf(huilv);

        // Grand total is subtotal minus discount plus tax plus adjustment. For example, 1000 - 100
        // + 117 + 10 = 1027.
        leiji_zhi = (xiaoji_zhi - zhekou_zhi + shui_zhi + tiaozheng_zhi);
        shui_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(shui_zhi)));
        tiaozheng_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(tiaozheng_zhi)));
        zhekou_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(zhekou_zhi)));
        leiji_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(leiji_zhi)));
    }



    public void getCompanyCurrency(){
        CCData.INSTANCE.getLightServiceNew().getCompanyCurrency().enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                Object data = response.body();
                if(data == null){
                    return;
                }
                ConpanyCurrencyBean bean = new Gson().fromJson(data.toString(),ConpanyCurrencyBean.class);
                if(bean == null){
                    return;
                }
                // Only the first entry's currency code is used. With an empty list,
                // companyCurrency keeps its earlier value.
                if(!ListUtils.isEmpty(bean.getData())){
                    companyCurrency = ((ConpanyCurrencyBean.DataBean) bean.getData().get(0)).getCurrencyCode();
                }

                setHuilv_value();

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }


    public void getPriceBook(){
        CCData.INSTANCE.getLightServiceNew().getPriceBook().enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                Object data = response.body();
                if(data == null){
                    return;
                }
                PickBookBean bean = new Gson().fromJson(data.toString(),PickBookBean.class);
                if(bean == null){
                    return;
                }
                pricedata = bean.getData();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }
    public void getPriceExchange(String onedollor ,String companyCurrency){
        String str = getJson(onedollor);
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), str);
        CCData.INSTANCE.getLightServiceNew().getPriceExchange(body).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                Object data = response.body();
                if(data == null){
                    return;
                }

                String hason;
                try {
                    JSONObject object = new JSONObject(data.toString());
                    JSONObject object1 = object.getJSONObject("data");

                    // The rate is read under the currency code itself. A missing or non-numeric
                    // value makes BigDecimal throw, which leaves hason empty.
                    String rate = object1.optString(onedollor);
                    // toPlainString keeps the rate out of exponent form, so "1E+1" becomes "10".
                    hason = new BigDecimal(rate).toPlainString();
                } catch (Exception e) {
                    e.printStackTrace();
                    hason = "";
                }
                // The previous rate is shifted into oldhuilv before the new one is checked. A
                // failed lookup still leaves dangqianhuilv empty.
                oldhuilv = dangqianhuilv;
                dangqianhuilv = hason;

                if(!TextUtils.isEmpty(dangqianhuilv)){
                    huilv_value.setText("1 "+onedollor  +" = "+ NumberUtils.fmtMicrometerUp(new BigDecimal(dangqianhuilv))+" "+companyCurrency);
                    refAllMoneyForHuiLvOrBiZhong(oldhuilv,dangqianhuilv,onedollor);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

}
