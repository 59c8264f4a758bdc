/*
 * Binds product line items into rows showing code, specification, description, price, quantity,
 * subtotal, discount, tax and total. The row labels can be renamed from a server field list.
 * setLabelNameData stores that list together with a bean of field keys, and each convert runs
 * setLabelName against the row being bound. setLabelName matches each field's name to a key and
 * sets the label text, falling back to a string resource when the field's label is empty. When
 * prefix is "002", the discount comes from zhekouPercent, the tax and subtotal rows are hidden,
 * and a smaller set of labels is renamed. The binding flag tells setLabelName whether it runs
 * inside a bind, where it must not redraw, or from outside, where it redraws the whole list.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.GetSalveInfoBean;
import com.zentario.mobile.bean.SalveExtralBean;
import com.zentario.mobile.entity.ProductBean;

import java.math.BigDecimal;
import java.util.List;

public class BusinessProductListAdapter extends CommonAdapter<ProductBean.Data> {
    /**
     * type 1 hides rightimage in every row; the constructors that do not set it leave it at 0.
     */
    int type;
     String prefix;
     /**
      * These label fields hold the views of the row bound most recently. setLabelName writes into
      * them, so a call from outside a bind edits only that row directly and relies on its redraw
      * to reach the others.
      */
     TextView chanpindaima_label;
     TextView guige_label;
     TextView miaoshu_label;
     TextView shuliang_label;
     TextView jiage_label;
     TextView zhekou_label;
     TextView shui_label;
     TextView zongjia_label;
    TextView xiaoji_label;
    /**
     * This flag is true only while convert runs setLabelName. It stops setLabelName from asking
     * the list to redraw from inside a bind.
     */
    private boolean binding;
    List<GetSalveInfoBean.FieldListBean> listlabel;
    SalveExtralBean salveExtralBean;

    public BusinessProductListAdapter(Context context) {
        super(context);
    }

    public BusinessProductListAdapter(Context context, String prefix) {
        super(context);
        this.prefix = prefix;

    }

    public BusinessProductListAdapter(Context context, int type, String prefix) {
        super(context);
        this.type = type;
        this.prefix = prefix;

    }

    public BusinessProductListAdapter(Context context, String prefix, SalveExtralBean salveExtralBean){
        super(context);
        this.prefix = prefix;
    }

    @Override
    public void convert(ViewHolder viewHolder, ProductBean.Data data) {
        TextView proCode = (TextView) viewHolder.getView(R.id.chanpindaima_value);
        TextView proSpecification = (TextView) viewHolder.getView(R.id.guige_value);
        TextView proInfo = (TextView) viewHolder.getView(R.id.miaoshu_value);
        TextView amount = (TextView) viewHolder.getView(R.id.jiage_value);
        TextView count = (TextView) viewHolder.getView(R.id.shuliang_value);
        TextView xiaoji = (TextView) viewHolder.getView(R.id.xiaoji_value);
        TextView zhekou = (TextView) viewHolder.getView(R.id.zhekou_value);
        TextView shui = (TextView) viewHolder.getView(R.id.shui_value);
        TextView totalPrice = (TextView) viewHolder.getView(R.id.zongjia_value);
        TextView name = (TextView) viewHolder.getView(R.id.pro_name);
        ImageView pro_img = (ImageView) viewHolder.getView(R.id.chanpin_image);
        TextView totalprice = (TextView) viewHolder.getView(R.id.zongjia);
        ImageView rightimage = (ImageView) viewHolder.getView(R.id.rightimage);
        // The label views are fetched again on every bind so that setLabelName renames this row's
        // labels rather than an earlier row's.
        chanpindaima_label= (TextView) viewHolder.getView(R.id.chanpindaima_label);
        guige_label= (TextView) viewHolder.getView(R.id.chanpinguige_label);
        miaoshu_label= (TextView) viewHolder.getView(R.id.miaoshu_label);
        jiage_label= (TextView) viewHolder.getView(R.id.xiaoshoujiage_label);
        shuliang_label= (TextView) viewHolder.getView(R.id.shuliang_label);
        xiaoji_label= (TextView) viewHolder.getView(R.id.xiaoji_label);
        zhekou_label= (TextView) viewHolder.getView(R.id.zhekou_label);
        shui_label= (TextView) viewHolder.getView(R.id.shui_label);
        zongjia_label= (TextView) viewHolder.getView(R.id.zongjia_label);
        LinearLayout llshui= (LinearLayout) viewHolder.getView(R.id.shui_layout);
        LinearLayout llxiaoji= (LinearLayout) viewHolder.getView(R.id.xiaoji_layout);
        binding = true;
        // The finally block clears the flag even if setLabelName throws, so later outside calls
        // still redraw.
        try {
            setLabelName();
        } finally {
            binding = false;
        }
        if (data.productcode == null) {
            proCode.setText("");
        } else {
            proCode.setText(data.productcode);
        }
        if (data.productspecification == null) {
            proSpecification.setText("");
        } else {
            proSpecification.setText(data.productspecification);
        }
        if (data.price != null) {
            // The failed-price placeholder string is shown as is in red. Any other price must be
            // numeric text, because it is parsed as a BigDecimal and formatted by fmtMicrometerUp.
            if(mContext.getString(R.string.jiagechaxunshibai).equals(data.price)){
                amount.setText(data.price);
                amount.setTextColor(mContext.getColor(R.color.red));
            }else{
                amount.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(data.price)));
                amount.setTextColor(mContext.getColor(R.color.color_666666));
            }
        }

        xiaoji.setText(""+data.xiaojiprice);

        // TextUtils.equals treats a null prefix as a non-"002" value without throwing, and the
        // value shown follows the same prefix switch as the labels.
        if (TextUtils.equals(prefix,"002")){
            zhekou.setText(data.zhekouPercent+"");
        }else{
            zhekou.setText(data.zhekouzhi+"");
        }

        shui.setText(data.tax+"");
        // count, description and name are written only when they are non-null.
        if (data.count != null) {
            count.setText("" + data.count);
        }
        if (data.description != null) {
            proInfo.setText(data.description);
        }
        if (data.name != null) {
            name.setText(data.name);
        }
        try {
            // A totalPrice of -1 means no total and leaves the text empty. Any other value is
            // shown as bizhong, a space, then the formatted amount. If formatting throws, the row
            // shows "error" instead.
            if (data.totalPrice==-1){
                totalprice.setText("");
            }else {
                totalprice.setText( data.bizhong+" "+ NumberUtils.fmtMicrometerUp(new BigDecimal(data.totalPrice)));
            }
        } catch (Exception e) {
            totalprice.setText("error");
        }
        if (type == 1) {
            rightimage.setVisibility(View.GONE);
        }

        // With prefix "002" the tax and subtotal rows are hidden; every other prefix, including
        // null, shows them.
        if (TextUtils.equals(prefix,"002")){
            llshui.setVisibility(View.GONE);
            llxiaoji.setVisibility(View.GONE);
        }else{
            llshui.setVisibility(View.VISIBLE);
            llxiaoji.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public int getLayoutId() {
        return R.layout.production_zhu_item;
    }
    /**
     * Only stores the data. The labels change on the next convert, or on a direct call to
     * setLabelName, which also redraws the list.
     */
    public void setLabelNameData(List<GetSalveInfoBean.FieldListBean> listlabel,SalveExtralBean salveExtralBean) {
        this.listlabel=listlabel;

        this.salveExtralBean=salveExtralBean;


    }

    /**
     * Renames the labels from listlabel. Nothing is renamed when the list is null or empty. For
     * each field, the label whose key equals the field's name gets the field's label, or the
     * string resource when that label is empty. For example, if daima_key is "code" and a field
     * has name "code" and label "Item No.", the code label shows "Item No."; with an empty label
     * it shows the product_code string.
     */
    public void setLabelName() {
        if (!ListUtils.isEmpty(listlabel)){
            if (TextUtils.equals(prefix, "002")) {
                xiaoji_label.setVisibility(View.GONE);
                for (int a = 0; a < listlabel.size(); a++) {
                    // The label views exist only after the first convert, so a call made before
                    // any row is bound skips every field.
                    if (chanpindaima_label != null && guige_label != null && jiage_label != null) {
                        // In the "002" branch, the code, specification and description labels are
                        // matched only for fields with a name when the key bean is set. Price,
                        // quantity and discount-percentage labels are matched by their own key
                        // checks.
                        if (salveExtralBean != null&&listlabel.get(a).getName()!=null) {
                            if (salveExtralBean.daima_key.equals(listlabel.get(a).getName())) {
                                chanpindaima_label.setText(TextUtils.isEmpty(listlabel.get(a).getLabel()) ? mContext.getString(R.string.product_code) : listlabel.get(a).getLabel());
                            }
                            if (salveExtralBean.guige_key.equals(listlabel.get(a).getName())) {
                                guige_label.setText(TextUtils.isEmpty(listlabel.get(a).getLabel()) ? mContext.getString(R.string.product_specifications) : listlabel.get(a).getLabel());
                            }
                            if (salveExtralBean.beizhu_key.equals(listlabel.get(a).getName())) {
                                miaoshu_label.setText(TextUtils.isEmpty(listlabel.get(a).getLabel()) ? mContext.getString(R.string.miaoshu) : listlabel.get(a).getLabel());
                            }
                        }
                        // Each key is checked for null before the compare, so an unset key matches
                        // no field.
                        if (salveExtralBean.jiage_key!=null &&  salveExtralBean.jiage_key.equals(listlabel.get(a).getName())) {
                            jiage_label.setText(TextUtils.isEmpty(listlabel.get(a).getLabel()) ? mContext.getString(R.string.selling_price) : listlabel.get(a).getLabel());
                        }
                        if (salveExtralBean.shuliang_key!=null && salveExtralBean.shuliang_key.equals(listlabel.get(a).getName())) {
                            shuliang_label.setText(TextUtils.isEmpty(listlabel.get(a).getLabel()) ? mContext.getString(R.string.quantity) : listlabel.get(a).getLabel());
                        }
                        if (salveExtralBean.zhekoubaifenbi_key!=null &&  salveExtralBean.zhekoubaifenbi_key.equals(listlabel.get(a).getName())) {
                            zhekou_label.setText(TextUtils.isEmpty(listlabel.get(a).getLabel()) ? mContext.getString(R.string.discount) : listlabel.get(a).getLabel());
                        }

                    }


                }

            }else{
                // The non-"002" branch can also rename the discount-value, subtotal, tax and total
                // labels.
                for (int a = 0; a < listlabel.size(); a++) {
                    if (chanpindaima_label != null && guige_label != null && jiage_label != null) {
                        if (salveExtralBean != null&&listlabel.get(a).getName()!=null) {
                            if (salveExtralBean.daima_key!=null && salveExtralBean.daima_key.equals(listlabel.get(a).getName())) {
                                chanpindaima_label.setText(TextUtils.isEmpty(listlabel.get(a).getLabel()) ? mContext.getString(R.string.product_code) : listlabel.get(a).getLabel());
                            }
                            if (salveExtralBean.guige_key!=null &&  salveExtralBean.guige_key.equals(listlabel.get(a).getName())) {
                                guige_label.setText(TextUtils.isEmpty(listlabel.get(a).getLabel()) ? mContext.getString(R.string.product_specifications) : listlabel.get(a).getLabel());
                            }
                            // Description, price, quantity, discount, subtotal, tax and total
                            // labels are matched only while beizhu_key is set.
                            if (salveExtralBean.beizhu_key!=null) {
                                if (salveExtralBean.beizhu_key.equals(listlabel.get(a).getName())) {
                                    miaoshu_label.setText(TextUtils.isEmpty(listlabel.get(a).getLabel()) ? mContext.getString(R.string.miaoshu) : listlabel.get(a).getLabel());
                                }
                                if (salveExtralBean.jiage_key.equals(listlabel.get(a).getName())) {
                                    jiage_label.setText(TextUtils.isEmpty(listlabel.get(a).getLabel()) ? mContext.getString(R.string.selling_price) : listlabel.get(a).getLabel());
                                }
                                if (salveExtralBean.shuliang_key.equals(listlabel.get(a).getName())) {
                                    shuliang_label.setText(TextUtils.isEmpty(listlabel.get(a).getLabel()) ? mContext.getString(R.string.quantity) : listlabel.get(a).getLabel());
                                }
                                // The field name comes first in these compares, so an unset key
                                // simply matches nothing.
                                if (listlabel.get(a).getName().equals(salveExtralBean.zhekouzhi_key)) {
                                    zhekou_label.setText(TextUtils.isEmpty(listlabel.get(a).getLabel()) ? mContext.getString(R.string.discount) : listlabel.get(a).getLabel());
                                }
                                if (listlabel.get(a).getName().equals(salveExtralBean.xiaoji_key)) {
                                    xiaoji_label.setText(TextUtils.isEmpty(listlabel.get(a).getLabel()) ? mContext.getString(R.string.subtotal) : listlabel.get(a).getLabel());
                                }
                                if (listlabel.get(a).getName().equals(salveExtralBean.shui_key)) {
                                    shui_label.setText(TextUtils.isEmpty(listlabel.get(a).getLabel()) ? mContext.getString(R.string.tax) : listlabel.get(a).getLabel());
                                }
                                if (listlabel.get(a).getName().equals(salveExtralBean.zongjia_key)) {
                                    zongjia_label.setText(TextUtils.isEmpty(listlabel.get(a).getLabel()) ? mContext.getString(R.string.total_price) : listlabel.get(a).getLabel());
                                }
                            }


                        }

                    }


                }

            }

        }
        // When called from outside a bind, a redraw makes every visible row run convert again and
        // take the new labels.
        if (!binding) {
            notifyDataSetChanged();
        }
    }




}
