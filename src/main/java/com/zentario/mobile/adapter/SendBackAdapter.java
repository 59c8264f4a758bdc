/*
 * Renders send-back reasons as tags in a FlowLayout, highlights the selected ones, and forwards
 * taps by position to the sendBackClick listener. The list is handed to TagAdapter and also kept
 * here for binding.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.SendBackBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 退回原因
 */
public class SendBackAdapter extends TagAdapter {
    private Context context;
    private List<SendBackBean.DataBean.AddressListBean> list;
    private sendBackClick listener;
    private String type = "";

    public SendBackAdapter(Context context, List<SendBackBean.DataBean.AddressListBean> list, sendBackClick listener) {
        super(list);
        this.context = context;
        this.list = list;
        this.listener = listener;

    }

    @Override
    public View getView(FlowLayout parent, final int position, Object o) {
        // A new view is inflated for every tag; nothing is recycled.
        View view = LayoutInflater.from(context).inflate(R.layout.item_text_auto, null);
        final TextView tvName = (TextView) view.findViewById(R.id.tvName);
        tvName.setText(list.get(position).getCodevalue());
        // Selected tags get white text on the solid_corner4_343e79 background; others get
        // black_333333 text on solid_corner4_f5f5f5.
        if (list.get(position).isSelected()) {
            tvName.setTextColor(context.getResources().getColor(R.color.white));
            tvName.setBackgroundResource(R.drawable.solid_corner4_343e79);
        } else {
            tvName.setTextColor(context.getResources().getColor(R.color.black_333333));
            tvName.setBackgroundResource(R.drawable.solid_corner4_f5f5f5);
        }
        // The tap changes no state here. The listener must update isSelected and refresh the tags
        // for the new colors to show.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(position);
            }
        });
        return view;
    }

    /**
     * Receives the tapped tag's position in the list.
     */
    public interface sendBackClick {
        void click(int position);
    }
}
