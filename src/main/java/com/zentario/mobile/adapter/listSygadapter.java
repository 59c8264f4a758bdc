package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.model.Jxmedel;
import com.zentario.mobile.R;

import java.util.List;

/**
 * Each item is a list of Jxmedel, and each row reads its own item.
 */
public class listSygadapter extends CommonAdapter<List<Jxmedel>> {
    private List<Jxmedel> list;

    public listSygadapter(Context context, List<Jxmedel> list) {
        super(context);
        this.list = list;
    }

    public listSygadapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, List<Jxmedel> item) {
        // Shows the name of the first element of this row's own item.
        holder.setText(R.id.make_phone_tv_name, item.get(0).getName());
        holder.setText(R.id.make_phone_tv_name_value,"暂无");

    }

    @Override
    public int getLayoutId() {
        return R.layout.shangyige_item;
    }
}
