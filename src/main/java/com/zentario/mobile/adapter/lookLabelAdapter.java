/*
 * Renders each LabelBean.DataBean as a tag view for a FlowLayout. getView inflates label_item,
 * writes the item's name and picks a rounded background drawable from the item's color string. The
 * list given to the constructor is passed to TagAdapter and also kept in datas, so each position
 * indexes the same list. A color outside the five keys keeps the layout's own background.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.model.LabelBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class lookLabelAdapter extends TagAdapter {

    Context mcontext;
    List<LabelBean.DataBean> datas;
    public lookLabelAdapter(List<LabelBean.DataBean> datas, Context context) {
        super(datas);
        this.mcontext=context;
        this.datas=datas;
    }
    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Inflated with a null root, so the view is created unattached and returned as it is.
        View view= LayoutInflater.from(mcontext).inflate(R.layout.label_item,null);
        TextView textView=(TextView)view.findViewById(R.id.label_value_name);

        textView.setText(datas.get(position).getName());


        // equals is called on the literal, so a null color goes past every branch without
        // throwing; for example, "lv" selects the _green drawable.
        if ("hong".equals(datas.get(position).getColor())) {
            textView.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);

        }else   if ("huang".equals(datas.get(position).getColor())) {
            textView.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);

        }else   if ("lv".equals(datas.get(position).getColor())) {
            textView.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);

        }else   if ("lan".equals(datas.get(position).getColor())) {
            textView.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);

        }else   if ("hui".equals(datas.get(position).getColor())) {
            textView.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);

        }

        return view;
    }

    public interface DeleteIcon {
        void delete(int position);
    }


}
