package com.zentario.mobile.view.activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BusinessProductListAdapter;
import com.zentario.mobile.bean.DialogBean;
import com.zentario.mobile.bean.GetSalveInfoBean;
import com.zentario.mobile.bean.MasterExtralBean;
import com.zentario.mobile.bean.PickBookBean;
import com.zentario.mobile.bean.ProductTaxsBean;
import com.zentario.mobile.bean.SalveExtralBean;
import com.zentario.mobile.dialog.ButtomShuiDialog;
import com.zentario.mobile.dialog.ButtomTiaoZhengDialog;
import com.zentario.mobile.dialog.ButtomZheKouDialog;
import com.zentario.mobile.dialog.ButtomhuiLvDialog;
import com.zentario.mobile.entity.ProductBean;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.weight.ListViewForScrollView;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This fragment drives the product detail list and the header amount rows of a master record. Its
 * behaviour switches on prefix.
 */
public class CreateAndEditFragment extends BaseFragment implements IEventLife, GeocodeSearch.OnGeocodeSearchListener {
    public String apiname;
    LinearLayout bianjiquanbu;
    BusinessProductListAdapter busi_adapter;
    List<GetSalveInfoBean.FieldListBean> fieldList;
    TextView huilv_label;
    TextView huilv_value;
    TextView jiage_label;
    TextView jiage_value;
    String jiages_id;
    TextView leiji_bizhong;
    TextView leiji_name;
    TextView leiji_value;
    double leiji_zhi;
    private String prefix;
    ListViewForScrollView shangwu_chanpinlist;
    LinearLayout shangwulayout;
    TextView shui_bizhong;
    TextView shui_name;
    TextView shui_value;
    double shui_zhi;
    String shuizhong_zhi;
    TextView tianjia_label;
    LinearLayout tianjia_shangwu;
    TextView tiaozheng_bizhong;
    TextView tiaozheng_name;
    TextView tiaozheng_value;
    double tiaozheng_zhi;
    TextView xiaoji_name;
    double xiaoji_zhi;
    TextView zhekou_bizhong;
    TextView zhekou_name;
    TextView zhekou_value;
    double zhekou_zhi;
    List<ProductBean.Data> listproduct = new ArrayList<>();
    List<PickBookBean.DataBean> pricedata = new ArrayList<>();
    double zhekou_baifenbi = 0.0;
    double shui_baifenbi = 0.0;
    String choose_baifenbi_zhijiejianjia = "";
    public String companyCurrency = "";
    public String dangqianCurrency = "";
    public String dangqianhuilv = "1";
    public String oldhuilv = "1";
    public DialogBean dialogBean_zhekou = new DialogBean();
    List<ProductTaxsBean> listshui = new ArrayList<>();
    List<HashMap<String, Object>> listSave = new ArrayList<>();
    MasterExtralBean masterExtralBean = new MasterExtralBean();
    SalveExtralBean salveExtralBean = new SalveExtralBean();
    private boolean iserror = false;//当前明细数据异常，执行其他顶部金额操作都需要提示

    /**
     * 动态渲染字段，并初值添加事件
     */
    public void setExtralFieldData(List<GetSalveInfoBean.ExtrafieldBean> extrakeylist, List<GetSalveInfoBean.FieldBean> listmaster, List<GetSalveInfoBean.FieldListBean> listslave) {
        // listmaster must be non-null, since its size is read below, and the views and
        // busi_adapter must already be bound. An empty listslave leaves fieldList and the adapter
        // labels as they were.
        if (!ListUtils.isEmpty(listslave)){
            fieldList = listslave;
            busi_adapter.setLabelNameData(listslave,salveExtralBean);
        }
        shangwulayout.setVisibility(View.VISIBLE);

        shangwu_chanpinlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), MasterSalveActivity.class);
                //主单前缀对应的明细前缀
                if (TextUtils.equals("002",prefix)){
                    intent.putExtra("prefix","00k");
                }else if (TextUtils.equals("011",prefix)){
                    intent.putExtra("prefix","012");
                }else if (TextUtils.equals("032",prefix)){
                    intent.putExtra("prefix","033");
                }else if (TextUtils.equals("021",prefix)){
                    intent.putExtra("prefix","022");
                }else if (TextUtils.equals("092",prefix)){
                    intent.putExtra("prefix","093");
                }
                // The clicked position indexes both listproduct and listSave, so both must stay
                // row-aligned with the adapter. Otherwise get(position) throws
                // IndexOutOfBoundsException.
                if (!TextUtils.isEmpty(listproduct.get(position).recordid)){
                    intent.putExtra("recordID",listproduct.get(position).recordid);
                }
                // SINGLE_TOP reuses the detail screen if it is already on top instead of stacking
                // another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("dataedit",(Serializable) listSave.get(position));
                intent.putExtra("position",position);
                // The result comes back under this request code together with the row position, so
                // the caller can update that row.
                startActivityForResult(intent,11111);
            }
        });

        // With fewer than two extra fields, the labels and the price-book and rate keys keep their
        // earlier values.
        if (!ListUtils.isEmpty(extrakeylist)&&extrakeylist.size()>=2){//声明前两个字段
            jiage_label.setText(extrakeylist.get(0).label);
            huilv_label.setText(extrakeylist.get(1).label);
            masterExtralBean.jiage_key = extrakeylist.get(0).apiname;//价格簿键值
            masterExtralBean.huilv_key = extrakeylist.get(1).apiname;//汇率键值
        }

        // The visibility and add-label work sits inside the loop, so it runs only when listmaster
        // is non-empty. Field names match case-insensitively, and each prefix has its own
        // spellings. If several entries match, the last one sets the label.
        for (int i = 0; i < listmaster.size(); i++) {//单据特殊字段名称处理
            if ("002".equals(prefix)) {//业务机会
                zhekou_name.setVisibility(View.GONE);
                zhekou_bizhong.setVisibility(View.GONE);
                zhekou_value.setVisibility(View.GONE);
                shui_name.setVisibility(View.GONE);
                shui_bizhong.setVisibility(View.GONE);
                shui_value.setVisibility(View.GONE);
                leiji_name.setVisibility(View.GONE);
                leiji_value.setVisibility(View.GONE);
                leiji_bizhong.setVisibility(View.GONE);
                tiaozheng_name.setVisibility(View.GONE);
                tiaozheng_value.setVisibility(View.GONE);
                tiaozheng_bizhong.setVisibility(View.GONE);
                tianjia_label.setText(getString(R.string.tianjia) + getString(R.string.yewujihui));
                if ("jine".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    xiaoji_name.setText(listmaster.get(i).name);
                }
            }
            else if ("011".equals(prefix)) {//报价单
                tianjia_label.setText(getString(R.string.tianjia) + getString(R.string.baojiadanmingxi));
                if ("zongjia".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    xiaoji_name.setText(listmaster.get(i).name);
                } else if ("totalcustomerdiscountamount".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    zhekou_name.setText(listmaster.get(i).name);
                } else if ("tax".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    shui_name.setText(listmaster.get(i).name);
                } else if ("adjustment".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    tiaozheng_name.setText(listmaster.get(i).name);
                } else if ("totalamount".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    leiji_name.setText(listmaster.get(i).name);
                }
            } else if ("032".equals(prefix)) {//订单
                tianjia_label.setText(getString(R.string.tianjia) + getString(R.string.dingdanchanpin));
                if ("SubTotal".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    xiaoji_name.setText(listmaster.get(i).name);
                } else if ("DisCountAmount".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    zhekou_name.setText(listmaster.get(i).name);
                } else if ("Tax".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    shui_name.setText(listmaster.get(i).name);
                } else if ("Adjustment".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    tiaozheng_name.setText(listmaster.get(i).name);
                } else if ("totalamount".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    leiji_name.setText(listmaster.get(i).name);
                }
            } else if ("021".equals(prefix)) {//发货单
                tianjia_label.setText(getString(R.string.tianjia) + getString(R.string.fahuodan));
                if ("SubTotal".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    xiaoji_name.setText(listmaster.get(i).name);
                } else if ("DiscountAmount".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    zhekou_name.setText(listmaster.get(i).name);
                } else if ("Tax".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    shui_name.setText(listmaster.get(i).name);
                } else if ("Adjustment".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    tiaozheng_name.setText(listmaster.get(i).name);
                } else if ("Total".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    leiji_name.setText(listmaster.get(i).name);
                }
            } else if ("092".equals(prefix)) {//采购订单
                tianjia_label.setText(getString(R.string.tianjia) + getString(R.string.caigoudingdan));
                if ("SubTotal".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    xiaoji_name.setText(listmaster.get(i).name);
                } else if ("DiscountAmount".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    zhekou_name.setText(listmaster.get(i).name);
                } else if ("TaxAmount".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    shui_name.setText(listmaster.get(i).name);
                } else if ("Adjustment".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    tiaozheng_name.setText(listmaster.get(i).name);
                } else if ("GrandTotal".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    leiji_name.setText(listmaster.get(i).name);
                }
            }
        }

        jiage_value.setOnClickListener(new View.OnClickListener() {//价格簿选择
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PriceBookDialogActivity.class);
                intent.putExtra("pricedata", (Serializable) pricedata);
                intent.putExtra("content", jiages_id);
                intent.putExtra("prefix", prefix);
                // The chosen price book returns under this request code. jiages_id is passed so
                // the current choice can be preselected.
                startActivityForResult(intent, 10087);
            }
        });
        huilv_value.setOnClickListener(new View.OnClickListener() {//汇率选择
            @Override
            public void onClick(View v) {
                // While detail data is flagged as erroneous, every header amount dialog is blocked
                // with the same toast.
                if (iserror){
                    toastPop(getString(R.string.chanpinerrordialog));
                    return;
                }
                DialogBean dialogBean = new DialogBean();
                dialogBean.gongsibizhong = companyCurrency;
                dialogBean.dangqianbizhong = dangqianCurrency;
                // dangqianhuilv must hold a numeric string, because BigDecimal throws
                // NumberFormatException otherwise. It starts as "1".
                dialogBean.huilv = NumberUtils.fmtMicrometerUp(new BigDecimal(dangqianhuilv));
                final ButtomhuiLvDialog buttomBusinessDialog = new ButtomhuiLvDialog(getActivity(), dialogBean);
                Window window = buttomBusinessDialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                buttomBusinessDialog.show();
                buttomBusinessDialog.setLeftClick(new ButtomhuiLvDialog.BackTrue() {
                    @Override
                    public void leftBt() {

                    }

                    @Override
                    public void rightBt(DialogBean dialogBean) {
                        // An empty rate falls back to "1", so the label and stored rate never
                        // carry an empty value.
                        if (TextUtils.isEmpty(dialogBean.huilv)) {
                            dialogBean.huilv = "1";
                        }
                        dangqianhuilv = dialogBean.huilv;
                        companyCurrency = dialogBean.gongsibizhong;
                        dangqianCurrency = dialogBean.dangqianbizhong;
                        huilv_value.setText("1 " + dialogBean.dangqianbizhong + " = " + dialogBean.huilv + " " + dialogBean.gongsibizhong);
                        // The new rate is written into the master record before any recalculation.
                        // It is stored even when the amounts are left unconverted.
                        putObject(masterExtralBean.huilv_key, dialogBean.huilv, true);//更新主单的本地数据汇率
                        // Amounts are converted between oldhuilv and the new rate only when the
                        // dialog's check flag is set. Otherwise only the rate and currencies
                        // change.
                        if (dialogBean.ischeck) {
                            refAllMoneyForHuiLvOrBiZhong(oldhuilv, dangqianhuilv, dangqianCurrency);
                        }
                        buttomBusinessDialog.dismiss();
                    }
                });
            }
        });
        tiaozheng_value.setOnClickListener(new View.OnClickListener() {//调整
            @Override
            public void onClick(View v) {
                if (iserror){
                    toastPop(getString(R.string.chanpinerrordialog));
                    return;
                }
                DialogBean dialogBean = new DialogBean();
                dialogBean.dangqianbizhong = dangqianCurrency;
                dialogBean.tiaozheng_value = tiaozheng_zhi + "";
                final ButtomTiaoZhengDialog buttomBusinessDialog = new ButtomTiaoZhengDialog(getActivity(), dialogBean);
                Window window = buttomBusinessDialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                buttomBusinessDialog.show();
                buttomBusinessDialog.setLeftClick(new ButtomTiaoZhengDialog.BackTrue() {
                    @Override
                    public void leftBt() {

                    }

                    @Override
                    public void rightBt(DialogBean dialogBean) {
                        if (TextUtils.isEmpty(dialogBean.tiaozheng_value)){//如果是空
                            tiaozheng_zhi = 0.0;
                            tiaozheng_value.setText("0.00");
                        }else {//不为空
                            // The dialog returns an unsigned amount plus a direction flag. Without
                            // isupjaige a minus sign is prefixed, so "50" is stored as -50.0 and
                            // lowers the total.
                            if (dialogBean.isupjaige){
                                tiaozheng_zhi = Double.valueOf(dialogBean.tiaozheng_value);
                            }else {
                                tiaozheng_zhi = Double.valueOf("-"+dialogBean.tiaozheng_value);
                            }
                        }
                        tiaozheng_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(tiaozheng_zhi)));
                        // leiji_zhi is always rebuilt as xiaoji_zhi - zhekou_zhi + shui_zhi +
                        // tiaozheng_zhi. With 1000, 100, 90 and -50 it gives 940. The discount,
                        // tax and adjustment handlers must all use this same formula.
                        leiji_zhi = xiaoji_zhi - zhekou_zhi + shui_zhi + tiaozheng_zhi;
                        leiji_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(leiji_zhi)));
                        buttomBusinessDialog.dismiss();
                    }
                });
            }
        });
        zhekou_value.setOnClickListener(new View.OnClickListener() {//折扣
            @Override
            public void onClick(View v) {
                if (iserror){
                    toastPop(getString(R.string.chanpinerrordialog));
                    return;
                }
                DialogBean dialogBean = new DialogBean();
                // The dialog edits the last confirmed discount bean, not the fresh one made above,
                // so earlier entries reappear. Only the field for the mode chosen in
                // choose_baifenbi_zhijiejianjia is refilled: "1" for percent, "2" for a direct
                // amount. Before any choice the bean passes through unchanged.
                dialogBean = dialogBean_zhekou;
                if (TextUtils.equals("1", choose_baifenbi_zhijiejianjia)) {
                    dialogBean.ischeck_zhekou_dazhe = true;
                    dialogBean.zhekou_dazhe = zhekou_baifenbi + "";
                    dialogBean.ischeck_zhekou_zhijie = false;
                    dialogBean.zhekou_zhijie = "";
                } else if (TextUtils.equals("2", choose_baifenbi_zhijiejianjia)) {
                    dialogBean.ischeck_zhekou_dazhe = false;
                    dialogBean.zhekou_dazhe = "";
                    dialogBean.ischeck_zhekou_zhijie = true;
                    dialogBean.zhekou_zhijie = zhekou_zhi + "";
                }
                final ButtomZheKouDialog buttomBusinessDialog = new ButtomZheKouDialog(getActivity(), dialogBean);
                Window window = buttomBusinessDialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                buttomBusinessDialog.show();
                buttomBusinessDialog.setLeftClick(new ButtomZheKouDialog.BackTrue() {
                    @Override
                    public void leftBt() {

                    }

                    @Override
                    public void rightBt(DialogBean dialogBean) {
                        // The confirmed bean is kept so the next opening shows the same inputs.
                        CreateAndEditFragment.this.dialogBean_zhekou = dialogBean;
                        // When both flags are set, the direct amount wins over the percentage.
                        if (dialogBean.ischeck_zhekou_zhijie) {
                            choose_baifenbi_zhijiejianjia = "2";
                            if (TextUtils.isEmpty(dialogBean.zhekou_zhijie)){//空
                                zhekou_zhi = 0.0;
                                zhekou_value.setText("0.00");
                            }else {
                                zhekou_zhi = Double.valueOf(dialogBean.zhekou_zhijie);
                                zhekou_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(dialogBean.zhekou_zhijie)));
                            }
                        } else if (dialogBean.ischeck_zhekou_dazhe) {
                            choose_baifenbi_zhijiejianjia = "1";
                            if (TextUtils.isEmpty(dialogBean.zhekou_dazhe)) {
                                zhekou_baifenbi = 0.0;
                                zhekou_zhi = 0.0;
                                zhekou_value.setText("0.00");
                            } else {
                                zhekou_baifenbi = Double.valueOf(dialogBean.zhekou_dazhe);
                                // A percent discount is taken from the current subtotal:
                                // xiaoji_zhi 1000 at 10 gives zhekou_zhi 100. Only the percentage
                                // is kept in zhekou_baifenbi, so the amount is fixed until the
                                // dialog is confirmed again.
                                zhekou_zhi = xiaoji_zhi * Double.valueOf(dialogBean.zhekou_dazhe)/100.0;
                                zhekou_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(xiaoji_zhi * Double.valueOf(dialogBean.zhekou_dazhe)/100.0)));
                            }
                        }
                        // Tax is recomputed on the discounted subtotal with the stored rate, so a
                        // changed discount carries into tax. With xiaoji_zhi 1000, zhekou_zhi 100
                        // and shui_baifenbi 10, shui_zhi becomes (1000 - 100) * 10 / 100 = 90.
                        shui_zhi = (xiaoji_zhi - zhekou_zhi)*shui_baifenbi / 100.0;
                        shui_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(shui_zhi)));
                        leiji_zhi = xiaoji_zhi - zhekou_zhi + shui_zhi + tiaozheng_zhi;
                        leiji_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(leiji_zhi)));
                        buttomBusinessDialog.dismiss();
                    }
                });
            }
        });
        shui_value.setOnClickListener(new View.OnClickListener() {//税
            @Override
            public void onClick(View v) {
                if (iserror){
                    toastPop(getString(R.string.chanpinerrordialog));
                    return;
                }
                // The dialog receives the current subtotal and discount amount along with the last
                // tax selection.
                final ButtomShuiDialog buttomBusinessDialog = new ButtomShuiDialog(getActivity(), xiaoji_zhi, "", listshui,zhekou_zhi,"",false );
                Window window = buttomBusinessDialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                buttomBusinessDialog.show();
                buttomBusinessDialog.setLeftClick(new ButtomShuiDialog.BackTrue() {
                    @Override
                    public void leftBt() {

                    }

                    @Override
                    public void rightBt(List<ProductTaxsBean> shui_textbaifenbi_ziduan, double shui_zhi, double shui_baifenbi,String shuizhong_zhi) {
                        // The list is cleared and refilled instead of replaced, so the same
                        // instance keeps the last confirmed tax selection for the next dialog.
                        listshui.clear();
                        listshui.addAll(shui_textbaifenbi_ziduan);
                        // The callback parameters shadow the fields, so the fields must be
                        // qualified. Below, the bare shui_zhi is the parameter, which equals the
                        // stored value.
                        CreateAndEditFragment.this.shui_zhi = shui_zhi;
                        CreateAndEditFragment.this.shui_baifenbi = shui_baifenbi;
                        CreateAndEditFragment.this.shuizhong_zhi = shuizhong_zhi;
                        shui_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(shui_zhi)));
                        leiji_zhi = xiaoji_zhi - zhekou_zhi + shui_zhi + tiaozheng_zhi;
                        leiji_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(leiji_zhi)));
                        buttomBusinessDialog.dismiss();
                    }
                });
            }
        });
        tianjia_shangwu.setOnClickListener(new View.OnClickListener() {//添加产品
            @Override
            public void onClick(View v) {
                String accounid = "";
                // A customer must be chosen before adding products for these prefixes. Each prefix
                // reads it from its own field key. Other prefixes skip the check and send an empty
                // id.
                if ("002".equals(prefix)||"011".equals(prefix)) {
                    accounid = selectIdFromObject("khmc");
                    if (TextUtils.isEmpty(accounid)){
                        toastPop(getString(R.string.must_choose_kehu));
                        return;
                    }
                }else if ("032".equals(prefix)) {
                    accounid = selectIdFromObject("accountid");
                    if (TextUtils.isEmpty(accounid)){
                        toastPop(getString(R.string.must_choose_kehu));
                        return;
                    }
                }else if ("021".equals(prefix)) {
                    accounid = selectIdFromObject("account_name");
                    if (TextUtils.isEmpty(accounid)){
                        toastPop(getString(R.string.must_choose_kehu));
                        return;
                    }
                }else if ("092".equals(prefix)) {
                    accounid = selectIdFromObject("vendorname");
                    if (TextUtils.isEmpty(accounid)){
                        toastPop(getString(R.string.must_choose_gongyingshang));
                        return;
                    }
                }
                Intent intent=new Intent(getActivity(), SelectProductActivity.class);
                // Product prices follow the selected currency, falling back to the company
                // currency when none has been chosen.
                if (TextUtils.isEmpty(dangqianCurrency)){
                    intent.putExtra("currency", companyCurrency);
                }else {
                    intent.putExtra("currency", dangqianCurrency);
                }
                intent.putExtra("exchangeRate", dangqianhuilv);
                intent.putExtra("pricebookId",jiages_id);
                intent.putExtra("khorvendorname",accounid);
                intent.putExtra("prefix",prefix);
                startActivity(intent);
            }
        });
        bianjiquanbu.setOnClickListener(new View.OnClickListener() {//编辑全部产品
            @Override
            public void onClick(View v) {
                //跳转到所有的产品明细去
                Intent intent=new Intent(getActivity(), QuoteDetailsActivity.class);
                // Both lists are sent whole so the screen can edit every row. They are declared as
                // ArrayList, which is Serializable.
                intent.putExtra("data",(Serializable) listproduct);
                intent.putExtra("datasave",(Serializable) listSave);
                intent.putExtra("prefix",prefix);
                if (TextUtils.isEmpty(dangqianCurrency)){
                    intent.putExtra("currency", companyCurrency);
                }else {
                    intent.putExtra("currency", dangqianCurrency);
                }
                intent.putExtra("isedit",true);
                startActivity(intent);
            }
        });

        // Currency and price book are loaded only after every listener is wired.
        getCompanyCurrency();
        getPriceBook();
    }

}
