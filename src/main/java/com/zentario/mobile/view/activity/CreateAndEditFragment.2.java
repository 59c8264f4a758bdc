package com.zentario.mobile.view.activity;

import android.text.TextUtils;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.adapter.BusinessProductListAdapter;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.GetSalveInfoBean;
import com.zentario.mobile.bean.MasterExtralBean;
import com.zentario.mobile.bean.ProductTaxsBean;
import com.zentario.mobile.bean.SalveExtralBean;
import com.zentario.mobile.entity.ProductBean;
import com.zentario.mobile.view.base.BaseFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Create/edit screen for a master record and its product line items; field key names come from
 * setdata and line items are kept in listproduct.
 */
public class CreateAndEditFragment extends BaseFragment implements IEventLife, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Layout data keyed by field API name; the getters below return copies of these lists.
     */
    private Map<String, List<CreateAndEditBean.dependContainerModel>> mapdependContain = new HashMap<>();
    private Map<String, List<CreateAndEditBean.controlContainerModel>> mapcontrolContainer1 = new HashMap<>();
    private Map<String, List<CreateAndEditBean.fieldListItem>> mapfieldList = new HashMap<>();
    private Map<String, List<CreateAndEditBean.fieldReltaionItem>> mapfieldReltaion = new HashMap<>();
    private Map<String, List<CreateAndEditBean.lookupListModel>> maplookupListx = new HashMap<>();
    private Map<String, List<CreateAndEditBean.jsonmsgModel>> mapjsonmsg = new HashMap<>();

    TextView jiage_value;
    String jiages_id;

    String jiages_name;

    /**
     * Must run before setEditData, which reads every key set here. Only selectediscount is always
     * set. For a code other than the five listed, all other keys keep their previous values. For
     * "002" only the master subtotal key is set, so the other master keys keep their previous
     * values.
     */
    public void setdata(String s) {
        masterExtralBean.selectediscount="selectdiscount";
        if ("002".equals(s)) {
            masterExtralBean.xiaoji_key ="jine";
            salveExtralBean.name_key ="product2";
            salveExtralBean.daima_key ="productcode";
            salveExtralBean.guige_key ="productspecification";
            salveExtralBean.jiage_key ="unitprice";
            salveExtralBean.shuliang_key ="quantity";
            salveExtralBean.zongjia_key ="subtotal";
            salveExtralBean.beizhu_key ="description";
            salveExtralBean.zhekoubaifenbi_key ="discount";
            salveExtralBean.jiageshouce_key ="pricebook2id";
            salveExtralBean.jiageshoucename_key ="pricebook2idccname";
        } else if ("011".equals(s)) {
            masterExtralBean.xiaoji_key ="zongjia";
            masterExtralBean.zhekou_key ="totalcustomerdiscountamount";
            masterExtralBean.shui_key ="tax";
            masterExtralBean.tiaozheng_key ="adjustment";
            masterExtralBean.zongjia_key ="totalamount";
            masterExtralBean.zhekoubaifenbi_key ="customerdiscount";
            masterExtralBean.shuizhong_key ="ratetype";
            salveExtralBean.name_key ="chanpin";
            salveExtralBean.daima_key ="cpdm";
            salveExtralBean.guige_key ="productspecification";
            salveExtralBean.jiage_key ="xsjg";
            salveExtralBean.shuliang_key ="shuliang";
            salveExtralBean.zongjia_key ="zongjia";
            salveExtralBean.beizhu_key ="hxmms";
            salveExtralBean.xiaoji_key ="xiaoji";
            salveExtralBean.zhekouzhi_key ="discountamount";
            salveExtralBean.shui_key ="tax";
            salveExtralBean.zhekoubaifenbi_key ="zhekou";
            salveExtralBean.shuizhong_key ="ratetype";
            salveExtralBean.jiageshouce_key ="pricebook2id";
            salveExtralBean.jiageshoucename_key ="pricebook2idccname";
        } else if ("032".equals(s)) {
            masterExtralBean.xiaoji_key ="subtotal";
            masterExtralBean.zhekou_key ="discountamount";
            masterExtralBean.shui_key ="tax";
            masterExtralBean.tiaozheng_key ="adjustment";
            masterExtralBean.zongjia_key ="totalamount";
            masterExtralBean.zhekoubaifenbi_key ="discount";
            masterExtralBean.shuizhong_key ="ratetype";
            salveExtralBean.name_key ="product2id";
            salveExtralBean.daima_key ="productcode";
            salveExtralBean.guige_key ="productspecification";
            salveExtralBean.jiage_key ="unitprice";
            salveExtralBean.shuliang_key ="quotedquantity";
            salveExtralBean.zongjia_key ="totalprice";
            salveExtralBean.beizhu_key ="description";
            salveExtralBean.xiaoji_key ="amount";
            salveExtralBean.zhekouzhi_key ="discountamount";
            salveExtralBean.shui_key ="tax";
            salveExtralBean.zhekoubaifenbi_key ="discount";
            salveExtralBean.shuizhong_key ="ratetype";
            salveExtralBean.jiageshouce_key ="pricebook2id";
            salveExtralBean.jiageshoucename_key ="pricebook2idccname";
        } else if ("021".equals(s)) {
            masterExtralBean.xiaoji_key ="subtotal";
            masterExtralBean.zhekou_key ="discountamount";
            masterExtralBean.shui_key ="tax";
            masterExtralBean.tiaozheng_key ="adjustment";
            masterExtralBean.zongjia_key ="Total";
            masterExtralBean.zhekoubaifenbi_key ="discount";
            masterExtralBean.shuizhong_key ="ratetype";

            salveExtralBean.name_key ="plan";
            salveExtralBean.daima_key ="productcode";
            salveExtralBean.guige_key ="productspecification";
            salveExtralBean.jiage_key ="rate";
            salveExtralBean.shuliang_key ="qty";
            salveExtralBean.zongjia_key ="totalamount";
            salveExtralBean.jiageshouce_key ="pricebook2id";
            salveExtralBean.jiageshoucename_key ="pricebook2idccname";
            salveExtralBean.beizhu_key ="description";
            salveExtralBean.xiaoji_key ="amount";
            salveExtralBean.zhekouzhi_key ="discountamount";
            salveExtralBean.shui_key ="tax";
            salveExtralBean.zhekoubaifenbi_key ="discount";
            salveExtralBean.shuizhong_key ="ratetype";
        } else if ("092".equals(s)) {
            masterExtralBean.xiaoji_key ="subtotal";
            masterExtralBean.zhekou_key ="discountamount";
            masterExtralBean.shui_key ="taxamount";
            masterExtralBean.tiaozheng_key ="adjustment";
            masterExtralBean.zongjia_key ="grandtotal";
            masterExtralBean.zhekoubaifenbi_key ="discount";
            masterExtralBean.shuizhong_key ="ratetype";
            salveExtralBean.name_key ="product";
            salveExtralBean.daima_key ="productcode";
            salveExtralBean.guige_key ="productspecification";
            salveExtralBean.jiage_key ="unitprice";
            salveExtralBean.shuliang_key ="quantity";
            salveExtralBean.zongjia_key ="total";
            salveExtralBean.beizhu_key ="description";
            salveExtralBean.xiaoji_key ="amount";
            salveExtralBean.zhekouzhi_key ="discountamount";
            salveExtralBean.shui_key ="taxamount";
            salveExtralBean.zhekoubaifenbi_key ="discount";
            salveExtralBean.shuizhong_key ="ratetype";
            salveExtralBean.jiageshouce_key ="pricebook";
            salveExtralBean.jiageshoucename_key ="pricebookccname";
        }
    }

    public static CreateAndEditFragment getCreateAndEditFragment(CreateAndEditBean.CreateAndEditDate data) {
        return new CreateAndEditFragment();
    }

    /**
     * Returns a new list, so callers can change it without touching the map; an unknown API name
     * gives an empty list, never null.
     */
    public List<CreateAndEditBean.dependContainerModel> getdependContain(String apiname) {
        List<CreateAndEditBean.dependContainerModel> list = new ArrayList<>();
        if (mapdependContain.get(apiname) != null) {
            list.addAll(mapdependContain.get(apiname));
        }
        return list;
    }

    public List<CreateAndEditBean.controlContainerModel> getcontrolContainer1(String apiname) {
        List<CreateAndEditBean.controlContainerModel> list = new ArrayList<>();
        if (mapcontrolContainer1.get(apiname) != null) {
            list.addAll(mapcontrolContainer1.get(apiname));
        }
        return list;
    }

    public List<CreateAndEditBean.fieldListItem> getfieldList(String apiname) {
        List<CreateAndEditBean.fieldListItem> list = new ArrayList<>();
        if (mapfieldList.get(apiname) != null) {
            list.addAll(mapfieldList.get(apiname));
        }
        return list;
    }

    public List<CreateAndEditBean.fieldReltaionItem> getfieldReltaion(String apiname) {
        List<CreateAndEditBean.fieldReltaionItem> list = new ArrayList<>();
        if (mapfieldReltaion.get(apiname) != null) {
            list.addAll(mapfieldReltaion.get(apiname));
        }
        return list;
    }

    public List<CreateAndEditBean.lookupListModel> getlookupListx(String apiname) {
        List<CreateAndEditBean.lookupListModel> list = new ArrayList<>();
        if (maplookupListx.get(apiname) != null) {
            list.addAll(maplookupListx.get(apiname));
        }
        return list;
    }

    public List<CreateAndEditBean.jsonmsgModel> getjsonmsg(String apiname) {
        List<CreateAndEditBean.jsonmsgModel> list = new ArrayList<>();
        if (mapjsonmsg.get(apiname) != null) {
            list.addAll(mapjsonmsg.get(apiname));
        }
        return list;
    }

    BusinessProductListAdapter busi_adapter;
    List<ProductBean.Data> listproduct = new ArrayList<>();

    String shuizhong_zhi;
    double xiaoji_zhi;
    double zhekou_zhi;
    double tiaozheng_zhi;
    double shui_zhi;
    double leiji_zhi;
    /**
     * The master discount and tax percentages start at 0 and keep that value when the data has no
     * such field.
     */
    double zhekou_baifenbi = 0;
    double shui_baifenbi = 0;
    public String dangqianCurrency = "";

    List<ProductTaxsBean> listshui = new ArrayList<>();

    List<HashMap<String, Object>> listSave = new ArrayList<>();

    MasterExtralBean masterExtralBean=new MasterExtralBean();
    SalveExtralBean salveExtralBean=new SalveExtralBean();

    // Removes thousands separators; for "CODE amount" values keeps only the part after the space.
    public String checkJiage(String source) {
        String result;
        if (source != null) {
            if (source.contains(",")) {
                result = source.replace(",", "");
            } else {
                result = source;
            }
            if (source.contains(" ")) {
                String[] sss = source.split(" ");
                // A string whose split gives one part, such as "100 ", keeps the comma-stripped
                // value.
                if (sss.length >= 2) {
                    result = sss[1];
                }
            }
        } else {
            // Null becomes "0" so callers can hand the result straight to Double.valueOf.
            result = "0";
        }
        return result;
    }

    List<GetSalveInfoBean.FieldListBean> fieldList;


    /**
     * Requires busi_adapter and jiage_value to be set and setdata to have run already. listproduct
     * is rebuilt from salveData, but listSave is only appended to.
     */
    public void setEditData(List<com.alibaba.fastjson.JSONObject> salveData, List<com.alibaba.fastjson.JSONObject> masterData, List<GetSalveInfoBean.FieldListBean> fieldList) {

        if (listproduct != null) {
            listproduct.clear();
            for (int i = 0; i < salveData.size(); i++) {
                ProductBean.Data bean = new ProductBean.Data();
                bean.recordid = salveData.get(i).getString("id");
                // A lookup field holds the record id under its key and the display name under key
                // + "ccname".
                bean.id = salveData.get(i).getString(salveExtralBean.name_key);
                bean.name = salveData.get(i).getString(salveExtralBean.name_key + "ccname");
                bean.productcode = salveData.get(i).getString(salveExtralBean.daima_key);
                bean.productspecification = salveData.get(i).getString(salveExtralBean.guige_key);
                bean.description = salveData.get(i).getString(salveExtralBean.beizhu_key);
                if (salveData.get(i).getString(salveExtralBean.shuliang_key) != null) {
                    // Quantity is parsed as a decimal and rounded, so "2.6" gives 3. This runs
                    // outside the try, so a non-numeric quantity throws out of the method.
                    bean.count = Math.round(Double.parseDouble(salveData.get(i).getString(salveExtralBean.shuliang_key)));
                }
                if (salveData.get(i).getString("currency") != null) {
                    bean.bizhong = salveData.get(i).getString("currency");
                }
                bean.price = checkJiage(salveData.get(i).getString(salveExtralBean.jiage_key));
                bean.pricebookid = checkJiage(salveData.get(i).getString(salveExtralBean.jiageshouce_key));
                if (salveData.get(i).getString(salveExtralBean.zhekoubaifenbi_key) != null) {
                    // "10%" is stored as "10" so it can be parsed below.
                    if (salveData.get(i).getString(salveExtralBean.zhekoubaifenbi_key).contains("%")) {
                        bean.zhekouPercent = salveData.get(i).getString(salveExtralBean.zhekoubaifenbi_key).replace("%", "");
                    } else {
                        bean.zhekouPercent = salveData.get(i).getString(salveExtralBean.zhekoubaifenbi_key);
                    }
                }
                // A bad price, tax or discount string stops the amount maths for this row only;
                // the row is still added with the fields set so far.
                try {
                    if (bean.price != null) {
                        // For example, 3 × "20.5" gives 61.5.
                        bean.xiaojiprice = bean.count * Double.valueOf(bean.price);
                    }

                    if (salveData.get(i).getString(salveExtralBean.shui_key) != null) {
                        bean.tax = Double.valueOf(checkJiage(salveData.get(i).getString(salveExtralBean.shui_key)));
                    }
                    if (salveData.get(i).getString(salveExtralBean.zhekouzhi_key) != null) {
                        bean.zhekouzhi = Double.valueOf(checkJiage(salveData.get(i).getString(salveExtralBean.zhekouzhi_key)));
                    }
                    // The percentage applies only when the discount amount is zero. For example,
                    // 61.5 at 10% with tax 5 gives 61.5 × 90 / 100 + 5 = 60.35.
                    if (bean.zhekouzhi == 0) {


                        if (bean.zhekouPercent != null) {
                            bean.totalPrice = bean.xiaojiprice * (100 - Double.valueOf(bean.zhekouPercent)) / 100.0 + bean.tax;
                        } else {
                            bean.totalPrice = bean.xiaojiprice - bean.zhekouzhi + bean.tax;
                        }
                    } else {
                        // A non-zero discount amount is used and the percentage is ignored: 61.5 -
                        // 6 + 5 = 60.5.
                        bean.totalPrice = bean.xiaojiprice - bean.zhekouzhi + bean.tax;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                bean.TaxType = salveData.get(i).getString(salveExtralBean.shuizhong_key);
                listproduct.add(bean);
                busi_adapter.changeData(listproduct);
            }

            for (int i = 0; i < listproduct.size(); i++) {
                HashMap<String, Object> param = getHashMapData(listproduct.get(i));
                listSave.add(param);
            }

            // Every master record writes into the same fields, so the last one wins. A field that
            // is absent keeps its earlier value.
            for (int i = 0; i < masterData.size(); i++) {
                if (masterData.get(i).getString(masterExtralBean.xiaoji_key) != null) {
                    xiaoji_zhi = Double.valueOf(checkJiage(masterData.get(i).getString(masterExtralBean.xiaoji_key)));
                }
                if (masterData.get(i).getString(masterExtralBean.zhekou_key) != null) {
                    zhekou_zhi = Double.valueOf(checkJiage(masterData.get(i).getString(masterExtralBean.zhekou_key)));
                }
                if (masterData.get(i).getString(masterExtralBean.tiaozheng_key) != null) {
                    tiaozheng_zhi = Double.valueOf(checkJiage(masterData.get(i).getString(masterExtralBean.tiaozheng_key)));
                }
                if (masterData.get(i).getString(masterExtralBean.shui_key) != null) {
                    shui_zhi = Double.valueOf(checkJiage(masterData.get(i).getString(masterExtralBean.shui_key)));
                }
                if (masterData.get(i).getString(masterExtralBean.zongjia_key) != null) {
                    leiji_zhi = Double.valueOf(checkJiage(masterData.get(i).getString(masterExtralBean.zongjia_key)));
                }

                if (masterData.get(i).getString(masterExtralBean.zhekoubaifenbi_key) != null) {
                    // The master percentage is passed to Double.valueOf as-is, without checkJiage
                    // or removing "%". A non-numeric value throws out of the method.
                    zhekou_baifenbi = Double.valueOf(masterData.get(i).getString(masterExtralBean.zhekoubaifenbi_key));
                }
                shuizhong_zhi = masterData.get(i).getString(masterExtralBean.shuizhong_key);
                dangqianCurrency = masterData.get(i).getString("currency");
                // The price book is read from the master record using the line-item key names.
                jiages_id = masterData.get(i).getString(salveExtralBean.jiageshouce_key);
                jiages_name = masterData.get(i).getString(salveExtralBean.jiageshouce_key + "ccname");
            }

            // Tax types are "name:ratio" pairs joined by ";". For example, "VAT:13;City:7" gives
            // two checked entries and adds 20 to shui_baifenbi.
            if (shuizhong_zhi != null) {
                listshui.clear();
                String[] sss = shuizhong_zhi.split(";");
                if (sss.length > 0) {
                    for (int i = 0; i < sss.length; i++) {
                        ProductTaxsBean bean = new ProductTaxsBean();
                        if (sss[i] != null) {
                            String[] taxs = sss[i].split(":");
                            // A part without ":" still adds an empty, unchecked entry to listshui.
                            if (taxs.length >= 2) {
                                bean.setName(taxs[0]);
                                bean.setRatio(taxs[1]);
                                bean.setIscheck(true);
                                // A non-numeric ratio still keeps its entry but adds nothing to
                                // the tax percentage.
                                try {
                                    shui_baifenbi = shui_baifenbi + Double.valueOf(taxs[1]);
                                } catch (Exception e) {
                                }
                            }
                        }
                        listshui.add(bean);
                    }
                }
            }
            // An empty price book name leaves the label's current text.
            if (!TextUtils.isEmpty(jiages_name)) {
                jiage_value.setText(jiages_name);
            }

            changeHuilvForAllDouble("1", "1");
            // An empty or null field list keeps the previously stored list and adapter labels.
            if (!ListUtils.isEmpty(fieldList)) {
                this.fieldList = fieldList;
                busi_adapter.setLabelNameData(fieldList, salveExtralBean);
            }

            BianjiShow();
        }
    }

}
