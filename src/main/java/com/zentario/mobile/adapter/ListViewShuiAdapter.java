/*
 * Lists tax types with checkboxes and works out the tax on the dialog's subtotal minus a discount.
 * The constructor puts the preselected taxes first, checked, and drops same-name duplicates from
 * the rest. Each row shows the tax's share of that base, and every checkbox change stores the flag
 * on the bean, then sends the dialog the new total, total rate and name summary. getCheckData
 * rebuilds the checked list from the flags each time it is called.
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

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.ProductTaxsBean;
import com.zentario.mobile.dialog.ButtomShuiDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ListViewShuiAdapter extends BaseAdapter {

    private Context context;
    private ButtomShuiDialog buttomShuiDialog;
    /**
     * Discount subtracted from the dialog subtotal before any rate is applied.
     */
    double zhekou;
    private LayoutInflater mInflater;
    private List<ProductTaxsBean> shuiItemBeans = new ArrayList<>();
    /**
     * Reused output list: each getCheckData call clears and refills it, so earlier returned
     * references change too.
     */
    private List<ProductTaxsBean> shuiItemBeanCheck = new ArrayList<>();

    /**
     * @param context
     * @param shuiItemBeans 可选择的税种
     * @param buttomShuiDialog
     * @param shuiItemBeanCheck / 默认选中的
     * @param zhekou        折扣
     */
    public ListViewShuiAdapter(Context context, List<ProductTaxsBean> shuiItemBeans, ButtomShuiDialog buttomShuiDialog, List<ProductTaxsBean> shuiItemBeanCheck, double zhekou) {
        super();
        this.context = context;
        // Only references are copied, so the unchecking below changes the caller's bean objects
        // too.
        this.shuiItemBeans.addAll(shuiItemBeans);
        this.buttomShuiDialog = buttomShuiDialog;
        this.zhekou = zhekou;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < this.shuiItemBeans.size(); i++) {
            this.shuiItemBeans.get(i).setIscheck(false);
        }
        // Example: available [A, B, C] with preselected [C] becomes [A, B] after the removal, then
        // [C, A, B] with C checked; only the first same-name match is removed per preselected
        // entry.
        if (!ListUtils.isEmpty(shuiItemBeanCheck)) {
            for (int i = 0; i < shuiItemBeanCheck.size(); i++) {
                for (int j = 0; j < this.shuiItemBeans.size(); j++) {
                    if (shuiItemBeanCheck.get(i).getName().equals(this.shuiItemBeans.get(j).getName())) {
                        this.shuiItemBeans.remove(j);
                        break;
                    }
                }
            }
            for (int i = 0; i < shuiItemBeanCheck.size(); i++) {
                // Each preselected item is inserted at the position matching its index, so they
                // keep their order at the top.
                this.shuiItemBeans.add(i, shuiItemBeanCheck.get(i));
                this.shuiItemBeans.get(i).setIscheck(true);
            }
        }

    }

    @Override
    public int getCount() {
        return shuiItemBeans.size();
    }

    public void clear() {
        shuiItemBeans.clear();
    }

    @Override
    public Object getItem(int position) {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.shui_item, null);
            viewHolder = new ViewHolder();
            viewHolder.shui_baifenbi = (TextView) convertView.findViewById(R.id.shui_baifenbi);
            viewHolder.shui_jine = (TextView) convertView.findViewById(R.id.shui_jine);
            viewHolder.shui_name = (TextView) convertView.findViewById(R.id.shui_name);
            viewHolder.checkBox_shui = (CheckBox) convertView.findViewById(R.id.checkbox_shui);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.shui_baifenbi.setText(shuiItemBeans.get(position).getRatio() + "%");
        viewHolder.shui_name.setText(shuiItemBeans.get(position).getName());
        // The listener is cleared before setChecked, otherwise a recycled row's old listener would
        // fire and change the flag of a different position.
        viewHolder.checkBox_shui.setOnCheckedChangeListener(null);
        viewHolder.checkBox_shui.setChecked(shuiItemBeans.get(position).isIscheck());
        if (buttomShuiDialog != null) {
            // Row amount is (subtotal - discount) * rate / 100; for example subtotal 200, discount
            // 20 and rate 6 give 10.8, then formatted by NumberUtils.
            viewHolder.shui_jine.setText(NumberUtils.fmtMicrometerUp(new BigDecimal((buttomShuiDialog.getXiaoji() - zhekou) * Double.valueOf(shuiItemBeans.get(position).getRatio()) /100)));
        }

        viewHolder.checkBox_shui.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag lives on the bean, so it survives row recycling and is what
                // getCheckData reads.
                shuiItemBeans.get(position).setIscheck(isChecked);
                if (buttomShuiDialog != null) {
                    buttomShuiDialog.refAllmoney(calculateAllShui(), calculateAllShuiBaifenbi(),getShuiZhong());
                }
            }
        });

        return convertView;
    }


    /**
     * Walks every row in display order and collects the checked ones.
     */
    public List<ProductTaxsBean> getCheckData() {
        shuiItemBeanCheck.clear();
        for (int i = 0; i < shuiItemBeans.size(); i++) {
            if (shuiItemBeans.get(i).isIscheck()) {
                shuiItemBeanCheck.add(shuiItemBeans.get(i));
            }
        }
        return shuiItemBeanCheck;
    }




    //计算所有税总金额
    public double calculateAllShui() {
        // Total tax is the sum of (subtotal - discount) * rate / 100 over the checked taxes; it
        // stays 0 when there is no dialog or the subtotal is 0.
        double money = 0;
        if (buttomShuiDialog != null && buttomShuiDialog.getXiaoji() != 0) {
            for (int i = 0; i < getCheckData().size(); i++) {
                money = money + (buttomShuiDialog.getXiaoji() - zhekou)*Double.valueOf(getCheckData().get(i).getRatio())/100;
            }
        }
        return money;
    }

    //计算所有税总百分比
    public double calculateAllShuiBaifenbi() {
        StringBuffer shuiCalculate = new StringBuffer();
        // Sum of the checked rates, for example 6 and 3 give 9; also 0 without a dialog or with a
        // zero subtotal.
        double baifenbi = 0;
        if (buttomShuiDialog != null && buttomShuiDialog.getXiaoji() != 0) {
            for (int i = 0; i < getCheckData().size(); i++) {
                baifenbi = baifenbi + Double.valueOf(getCheckData().get(i).getRatio());
                shuiCalculate.append(getCheckData().get(i).getName() + "税种:" + getCheckData().get(i).getRatio() + ";");
            }
        }
        return baifenbi;
    }
    //计算所有税总 name ：
    public StringBuffer getShuiZhong() {
        // Builds "name:rate;" for each checked tax, for example "VAT:6;"; empty under the same
        // dialog and subtotal conditions.
        StringBuffer shuiCalculate = new StringBuffer();
        if (buttomShuiDialog != null && buttomShuiDialog.getXiaoji() != 0) {
            for (int i = 0; i < getCheckData().size(); i++) {
                shuiCalculate.append(getCheckData().get(i).getName() + ":" + getCheckData().get(i).getRatio() + ";");
            }
        }
        return shuiCalculate;
    }

    public class ViewHolder {
        TextView shui_baifenbi;
        TextView shui_jine;
        TextView shui_name;
        CheckBox checkBox_shui;
    }
}
