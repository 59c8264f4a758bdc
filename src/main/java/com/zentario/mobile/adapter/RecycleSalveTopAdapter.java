/*
 * Shows a row of titles and highlights the chosen one with a visible underline and a blue title
 * color. The choice is stored in each bean's lineVisiable flag, and checkpostion holds the index
 * of the most recently marked row. A click clears every flag, marks the clicked bean, redraws the
 * rows and then reports the position to the OnclickItem listener.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.SalveTopListBean;
import com.zentario.mobile.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RecycleSalveTopAdapter extends RecyclerView.Adapter<RecycleSalveTopAdapter.ViewHolder> {
    private List<SalveTopListBean> datas;
    private LayoutInflater mLiLayoutInflater;
    private Context mContext;
    OnclickItem onclickItem;
    /**
     * Index of the last marked row, written both while binding and on a click.
     */
    private int checkpostion;

    public RecycleSalveTopAdapter(List<SalveTopListBean> datas, Context context) {
        // The field has no initializer and is still null here, so the items are copied into a list
        // the adapter owns instead of being held by reference.
        if (ListUtils.isEmpty(this.datas)) {
            this.datas = new ArrayList<>();
        }
        this.datas.addAll(datas);
        this.mContext = context;
        mLiLayoutInflater = LayoutInflater.from(mContext);
    }

    public void changeLine(List<SalveTopListBean> datas) {
        // Replaces the current items with the given ones, also when the current list is empty.
        if (this.datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(mLiLayoutInflater.inflate(R.layout.recycle_salve_top_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.salve_title.setText(datas.get(position).name);
        if (datas.get(position).lineVisiable) {
            // Records the selected row as it binds. A click clears every mark, so the old
            // selection is cleared even if it was never bound.
            checkpostion = position;
            holder.Line_View.setVisibility(View.VISIBLE);
            holder.salve_title.setTextColor(mContext.getResources().getColor(R.color.color_cloudccblue));
        } else {
            // INVISIBLE keeps the line's space in the layout, so titles do not shift when the
            // selection moves.
            holder.Line_View.setVisibility(View.INVISIBLE);
            holder.salve_title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        // A new listener is attached on every bind and captures the position this row was bound
        // at.
        holder.salve_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click neither moves the highlight nor reports anything.
                if (onclickItem != null) {
                    for (SalveTopListBean bean : datas) {
                        bean.lineVisiable = false;
                    }
                    // Redraws the previously marked row, whose flag has just been cleared.
                    notifyItemChanged(checkpostion);
                    datas.get(position).lineVisiable = true;
                    checkpostion = position;
                    notifyItemChanged(position);
                    // This redraws every row as well, so any leftover mark on screen is cleared
                    // before the listener is told.
                    notifyDataSetChanged();
                    onclickItem.onClick(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list is held.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView salve_title;
        View Line_View;

        public ViewHolder(View itemView) {
            super(itemView);
            salve_title = itemView.findViewById(R.id.salve_title);
            Line_View = itemView.findViewById(R.id.line);
        }
    }


    private void toast_crying() {
        View v_toast = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView tv_toast_content = (TextView) v_toast.findViewById(R.id.white_crying_face_titles);
        tv_toast_content.setText(R.string.homechange);
        ToastUtil toast = new ToastUtil(mContext, v_toast, Toast.LENGTH_SHORT);
        toast.Indefinite(mContext, "", 3000).show();
    }

    public void setOnclickItem(OnclickItem onclickItem) {
        this.onclickItem = onclickItem;
    }

    public interface OnclickItem {
        void onClick(int postion);
    }
}
