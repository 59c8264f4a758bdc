/*
 * Binds report template entries to rows that show each template's name and highlight the row whose
 * id matches the chosen template id. Taps on the name are reported through an optional listener.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.model.ServiceModel;
import com.zentario.mobile.R;

public class MuBanAdapter extends CommonAdapter<ServiceModel.DataBean.ReportTemplateListBean> {

    /**
     * Id of the chosen template, compared with each entry's getId() during binding; null
     * highlights no row.
     */
    public String mubanid;
    private OnHistoryItemClickListener mClickListener;

    public MuBanAdapter(Context context, String muban) {
        super(context);
        mubanid = muban;
    }

    public void setOnClickListener(OnHistoryItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.muban_item;
    }

    @Override
    public void convert(final ViewHolder holder, final ServiceModel.DataBean.ReportTemplateListBean t) {
        final TextView textView = (TextView) holder.getView(R.id.textview);
        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.re_ll);
        textView.setText(t.getName());
        // 设置点击事件
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // The position is read from the holder when the tap happens, not when convert
                    // ran; with no listener set, taps are ignored.
                    mClickListener.onSelected(t, holder.getPostion());
                }
            }
        });

        // Both branches set a color because rows are reused, so a row highlighted earlier must be
        // reset to white.
        if (mubanid != null && mubanid.equals(t.getId())) {
            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_dedcda));
        } else {
            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }

    /**
     * Callback that receives the tapped template and its row position.
     */
    public interface OnHistoryItemClickListener {

        void onSelected(ServiceModel.DataBean.ReportTemplateListBean bean, int postion);
    }
}
