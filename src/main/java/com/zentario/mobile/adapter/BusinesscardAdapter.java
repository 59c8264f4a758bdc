/*
 * Shows a fixed menu of three entries. Entry i takes its icon from resIds[i] and its title from
 * titles[i]. A tap on the entry's card forwards i to the registered OnMyClickListener.
 * getItemCount is fixed at 3, so both arrays must keep exactly three entries in matching order.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;

public class BusinesscardAdapter extends RecyclerView.Adapter<BusinesscardAdapter.MyViewHolder> {

    /**
     * The order here fixes what each index means to the click listener and must match titles.
     */
    private static final int[] resIds = {R.drawable.ico_customer_hide, R.drawable.ico_customer_lx, R.drawable.scan_login};
    private String[] titles = null;
    private OnMyClickListener mOnClickListener;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public BusinesscardAdapter(Context mContext) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Titles are resolved from string resources once, at construction.
        titles = new String[]{mContext.getString(R.string.baocunqianke), mContext.getString(R.string.baocunkehu), mContext.getString(R.string.saoma)};
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv1;
        TextView title;
        RelativeLayout mCardView;

        public MyViewHolder(View view) {
            super(view);
            iv1 = view.findViewById(R.id.iv1);
            title = view.findViewById(R.id.tv1);
            mCardView = view.findViewById(R.id.card_view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_business, null, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The bound position is captured so the click reports the index of the entry that was
        // tapped.
        final int pos = position;
        String s = titles[position];
        holder.title.setText(s);
        holder.iv1.setImageResource(resIds[position]);
        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be registered after binding; taps
                // are ignored while none is set.
                if (mOnClickListener != null)
                    mOnClickListener.onClickItem(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed count; a larger value would index past the end of resIds and titles.
        return 3;
    }

    public void setOnClickItemlistener(OnMyClickListener listener) {
        this.mOnClickListener = listener;
    }

    public interface OnMyClickListener {
        void onClickItem(int position);
    }

}
