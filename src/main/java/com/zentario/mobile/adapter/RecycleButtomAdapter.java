/*
 * Shows a row of action buttons, each with a label and an icon chosen by matching the button's
 * name against a fixed set of strings. Data arrives through the constructor, addData or
 * ChangeData, and a tap reports the adapter position to the OnItemClickListener. That listener is
 * handed to each view holder when the holder is created, so it must be set before the first
 * holders are built. Holders made earlier keep a null listener and ignore taps.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.WorkDetailButtomButtonBean;

import java.util.List;

public class RecycleButtomAdapter extends RecyclerView.Adapter<RecycleButtomAdapter.MyViewHolder> {
    List<WorkDetailButtomButtonBean.DataBean> listdata;
    public Context context;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    OnItemClickListener mOnItemClickListener;

    public RecycleButtomAdapter(Context context, List<WorkDetailButtomButtonBean.DataBean> listdata) {
        this.context = context;
        this.listdata = listdata;
    }

    /**
     * Appends in place without notifying, so the new buttons appear on the next notify or full
     * rebind.
     */
    public void addData(List<WorkDetailButtomButtonBean.DataBean> lists) {
        if (listdata != null)
            listdata.addAll(lists);
    }

    /**
     * Replaces the contents in place by copying lists into listdata. lists must not be listdata
     * itself, because clearing would already have emptied it.
     */
    public void ChangeData(List<WorkDetailButtomButtonBean.DataBean> lists) {
        if (listdata != null)
            listdata.clear();
        listdata.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_buttom_recycle, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view, mOnItemClickListener);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.textname.setText(listdata.get(position).getLabel());
        // Icon choice depends only on getName(), while the label comes from getLabel(), so the two
        // can differ.
        setImageButton(listdata.get(position).getName(), holder.imageView, "");
    }

    /**
     * Exact, case-sensitive match against the name; equals is called on the literals, so a null
     * name falls through to default_button like any unknown name.
     */
    public void setImageButton(String name, ImageView imageView, String isfilterbutton) {
        if ("morebutton".equals(name)) {
            imageView.setImageResource(R.drawable.gengduo_fault);
        } else if ("Lead_Convers".equals(name)) {
            imageView.setImageResource(R.drawable.zhuanhuan);
        } else if ("Edit".equals(name)) {
            imageView.setImageResource(R.drawable.edit);
        } else if ("Submit".equals(name)) {
            imageView.setImageResource(R.drawable.tijiaodaishenpi);
        } else if ("Post".equals(name)) {
            imageView.setImageResource(R.drawable.post);
        } else if ("Change Owner".equals(name)) {
            imageView.setImageResource(R.drawable.changeowner);
        } else if ("Delete".equals(name)) {
            imageView.setImageResource(R.drawable.delete);
        } else if ("Change Record Type".equals(name)) {
            imageView.setImageResource(R.drawable.genggaijiluleixing);
        } else if ("Activity".equals(name)) {
            imageView.setImageResource(R.drawable.activity_default);
        } else if ("Call".equals(name)) {
            imageView.setImageResource(R.drawable.call);
        } else if ("Follow".equals(name)) {
            imageView.setImageResource(R.drawable.gensui);
        } else if ("Unfollow".equals(name)) {
            imageView.setImageResource(R.drawable.unfollow);
        } else if ("New Event".equals(name)) {
            imageView.setImageResource(R.drawable.creat_event);
        } else if ("New Task".equals(name)) {
            imageView.setImageResource(R.drawable.create_task);
        } else if ("Log a Call".equals(name) || "Log a\u00A0Call".equals(name)) {
            imageView.setImageResource(R.drawable.button_jiludianhua);
        } else if ("Have A Share In".equals(name)) {
            imageView.setImageResource(R.drawable.fenxiang_black);
        } else if ("Recall".equals(name)) {
            imageView.setImageResource(R.drawable.diaohuishenpi);
        } else if ("Share".equals(name)) {
            imageView.setImageResource(R.drawable.share);
        } else if ("Email".equals(name)) {
            imageView.setImageResource(R.drawable.email);
        } else {
            imageView.setImageResource(R.drawable.default_button);
        }
    }

    @Override
    public int getItemCount() {
        // Assumes listdata is non-null, as onBindViewHolder and ChangeData also do.
        return listdata.size();
    }

    /**
     * Looks up the label and icon views once per inflated item and installs the tap handler here
     * rather than in onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textname;
        ImageView imageView;
        LinearLayout ll_allview;

        public MyViewHolder(View itemView, final OnItemClickListener onClickListener) {
            super(itemView);
            textname = (TextView) itemView.findViewById(R.id.bottom_text1);
            imageView = (ImageView) itemView.findViewById(R.id.bottom_image1);
            ll_allview = (LinearLayout) itemView.findViewById(R.id.bottom_layout1);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        int pos = getAdapterPosition(); //获取当前item的在列表中的位置
                        // NO_POSITION is returned for an item that has been removed or whose
                        // position is pending an update; such taps are dropped.
                        if (pos != RecyclerView.NO_POSITION) {
                            onClickListener.onItemClicked(v, pos);
                        }
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

}
