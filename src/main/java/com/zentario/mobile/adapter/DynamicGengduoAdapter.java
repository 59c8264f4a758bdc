package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.DynamicGengDuoBean;

import java.util.List;

/**
 * List of "more" options. The adapter itself is the click listener for every row and forwards the
 * bound position.
 */
public class DynamicGengduoAdapter extends RecyclerView.Adapter<DynamicGengduoAdapter.Holder> implements View.OnClickListener {
    Context mcontext;

    List<DynamicGengDuoBean> listmore;

    public DynamicGengduoAdapter(Context mcontext, List<DynamicGengDuoBean> listmore) {
        this.mcontext = mcontext;
        this.listmore = listmore;
    }

    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_dynamic_gengduo, parent, false);
        // The listener is attached once per created view. The position comes from the tag, which
        // each bind overwrites, so a reused view reports its current row.
        view.setOnClickListener(DynamicGengduoAdapter.this);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.nametv.setText(listmore.get(position).name);
        holder.iconImage.setImageResource(listmore.get(position).icon);
        // This tag must stay an Integer, because onClick casts it back.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return listmore.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView nametv;
        private ImageView iconImage;

        public Holder(View itemView) {
            super(itemView);
            nametv = itemView.findViewById(R.id.dynamic_gengduo_name);
            iconImage = itemView.findViewById(R.id.dynamic_gengduo_image);
        }
    }


    private OnItemClick onItemClick;


    /**
     * 自定义点击事件
     */
    public interface OnItemClick {
        void setOnItemClick(View view, int position);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onClick(View v) {
        // With no callback registered, clicks are ignored.
        if (onItemClick != null) {
            onItemClick.setOnItemClick(v, (Integer) v.getTag());
        }

    }
}
