/*
 * Backs a checkbox list of taxes for a product dialog: each row shows a tax's name, its ratio with
 * a percent sign, and the amount that ratio yields on the dialog's getXiaoji() value minus zhekou.
 * The constructor keeps its own list, with checked taxes ahead of unchecked ones. Ticking a row
 * writes the new state into that bean. It then pushes three values back to the dialog through
 * refAllmoney: the summed tax amount, the summed ratio and a text listing of the checked taxes.
 * All three come from getCheckData, so they count only beans whose check flag is set.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.ProductTaxsBean;
import com.zentario.mobile.dialog.ProductShuiDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductTaxAdapter extends BaseAdapter {

    private Context context;
    private List<ProductTaxsBean> shuiItemBeans = new ArrayList<ProductTaxsBean>();
    /**
     * Reused buffer for getCheckData; it is rebuilt on each call and handed out as the same list
     * object.
     */
    private List<ProductTaxsBean> shuiItemBeanCheck = new ArrayList<ProductTaxsBean>();
    private LayoutInflater mInflater;
    ProductShuiDialog buttomShuiDialog;
    double zhekou;

    public ProductTaxAdapter(Context context, List<ProductTaxsBean> shuiItemBeans, ProductShuiDialog buttomShuiDialog, double zhekou) {
        this.context = context;
        this.buttomShuiDialog = buttomShuiDialog;
        this.zhekou = zhekou;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stable partition that puts checked beans first, each group in input order, e.g. [A off,
        // B on, C off] becomes [B, A, C]. Only the list is new; the beans are the caller's
        // objects, so setIscheck calls made here show in them too.
        List<ProductTaxsBean> listtrue = new ArrayList<ProductTaxsBean>();
        List<ProductTaxsBean> listfalse = new ArrayList<ProductTaxsBean>();
        for (int i = 0; i < shuiItemBeans.size(); i++) {
            if (shuiItemBeans.get(i).isIscheck()) {
                listtrue.add(shuiItemBeans.get(i));
            } else {
                listfalse.add(shuiItemBeans.get(i));
            }
        }
        this.shuiItemBeans.clear();
        this.shuiItemBeans.addAll(listtrue);
        this.shuiItemBeans.addAll(listfalse);
    }

    @Override
    public int getCount() {
        return shuiItemBeans.size();
    }

    /**
     * Empties only the adapter's own list, not the list given to the constructor; getCount reports
     * 0 afterwards.
     */
    public void clear() {
        shuiItemBeans.clear();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        if (!shuiItemBeans.isEmpty() && position < shuiItemBeans.size()) {
            return shuiItemBeans.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.shui_item, null);
            holder = new ViewHolder();
            holder.shui_baifenbi = (TextView) convertView.findViewById(R.id.shui_baifenbi);
            holder.shui_jine = (TextView) convertView.findViewById(R.id.shui_jine);
            holder.shui_name = (TextView) convertView.findViewById(R.id.shui_name);
            holder.checkBox_shui = (CheckBox) convertView.findViewById(R.id.checkbox_shui);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.shui_baifenbi.setText(shuiItemBeans.get(position).getRatio() + "%");
        holder.shui_name.setText(shuiItemBeans.get(position).getName());
        // A recycled row still carries the listener of its previous position
        holder.checkBox_shui.setOnCheckedChangeListener(null);
        // Setting the state while no listener is attached keeps this call from writing into
        // another position's bean and calling refAllmoney.
        holder.checkBox_shui.setChecked(shuiItemBeans.get(position).isIscheck());
        if (buttomShuiDialog != null) {
            // Row amount is (getXiaoji() - zhekou) * ratio / 100; with 200, 20 and ratio 6 that is
            // 180 * 6 / 100 = 10.8. Without a dialog the amount text is not touched.
            holder.shui_jine.setText(NumberUtils.fmtMicrometerUp(
                    new BigDecimal(((buttomShuiDialog.getXiaoji() - zhekou) * Double
                            .valueOf(shuiItemBeans.get(position).getRatio())
                            / 100))));
        }
        holder.checkBox_shui
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // position is the one captured when this listener was attached, which is
                        // why the listener is replaced on every bind.
                        shuiItemBeans.get(position).setIscheck(isChecked);
                        if (buttomShuiDialog != null) {
                            buttomShuiDialog.refAllmoney(calculateAllShui(), calculateAllShuiBaifenbi(), getShuiZhong());
                        }
                    }
                });
        return convertView;
    }

    public List<ProductTaxsBean> getCheckData() {
        // Clears and refills the same list on each call, so a list returned earlier changes on the
        // next call; the calculation methods call this on every loop step.
        shuiItemBeanCheck.clear();
        for (int i = 0; i < shuiItemBeans.size(); i++) {
            if (shuiItemBeans.get(i).isIscheck()) {
                shuiItemBeanCheck.add(shuiItemBeans.get(i));
            }
        }
        return shuiItemBeanCheck;
    }

    /**
     * @return 计算所有税金
     */
    public double calculateAllShui() {
        double shuijin = 0;
        if (buttomShuiDialog != null) {
            // Zero when there is no dialog or getXiaoji() is 0. Otherwise the sum over checked
            // beans equals (getXiaoji() - zhekou) times the ratio total over 100, e.g. ratios 6
            // and 3 on 180 give 10.8 + 5.4 = 16.2.
            if (buttomShuiDialog.getXiaoji() != 0) {
                for (int i = 0; i < getCheckData().size(); i++) {
                    shuijin = shuijin + (((buttomShuiDialog.getXiaoji() - zhekou) * Double
                            .valueOf(getCheckData().get(i).getRatio())
                            / 100));
                }
            }
        }
        return shuijin;
    }

    public double calculateAllShuiBaifenbi() {
        StringBuffer sb = new StringBuffer();
        double bifenbi = 0.00;
        if (buttomShuiDialog != null) {
            if (buttomShuiDialog.getXiaoji() != 0) {
                for (int i = 0; i < getCheckData().size(); i++) {
                    // Sums the checked ratios, 6 + 3 = 9 in that example; like calculateAllShui it
                    // returns 0 without a dialog or with getXiaoji() at 0.
                    bifenbi = bifenbi + Double.valueOf(getCheckData().get(i).getRatio());
                    sb.append(getCheckData().get(i).getName() + "税种:" + getCheckData().get(i).getRatio() + ";");
                }
            }
        }
        return bifenbi;
    }

    public StringBuffer getShuiZhong() {
        StringBuffer sb = new StringBuffer();
        if (buttomShuiDialog != null) {
            if (buttomShuiDialog.getXiaoji() != 0) {
                for (int i = 0; i < getCheckData().size(); i++) {
                    // Produces name:ratio; for each checked bean in list order, e.g. A:6;B:3;, and
                    // an empty buffer under the same zero conditions.
                    sb.append(getCheckData().get(i).getName() + ":" + getCheckData().get(i).getRatio() + ";");
                }
            }
        }
        return sb;
    }

    /**
     * Views of one row, found once when the row is inflated and kept as its tag.
     */
    public class ViewHolder {
        CheckBox checkBox_shui;
        TextView shui_baifenbi;
        TextView shui_name;
        TextView shui_jine;
    }

}
