/*
 * Backs an editable list of start/end time pairs held in alllist, which the caller passes in and
 * the adapter mutates in place. Each row shows its number and both times. Tapping a time opens
 * CustomDatePickerDialog seeded with the current text, and the chosen value goes to both the
 * TextView and the bean. The add and remove buttons insert a blank pair after the row or delete
 * it, then rebind rows from that point so their captured positions match the list again.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CustomDatePickerDialog;
import com.zentario.mobile.entity.YuyueCheckTimeitemBean;

import java.util.ArrayList;

public class YuYueCheckTimeAdapter extends RecyclerView.Adapter<YuYueCheckTimeAdapter.ViewHolder> {


    Context mcontext;
    /**
     * The initializer's empty list is replaced by the constructor argument, so edits land in the
     * caller's list.
     */
    ArrayList<YuyueCheckTimeitemBean> alllist = new ArrayList<>();

    public YuYueCheckTimeAdapter(Context mcontext, ArrayList<YuyueCheckTimeitemBean> alllist) {
        this.mcontext = mcontext;
        this.alllist = alllist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_yuyue_time, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final   int position) {
        YuyueCheckTimeitemBean yuyueCheckTimeitemBean = alllist.get(position);
        // The shown number is position+1, so row 0 reads "1".
        holder.numTv.setText(""+(position+1));
        // Empty text is set explicitly so a recycled row never shows the previous row's times.
        if (!TextUtils.isEmpty(yuyueCheckTimeitemBean.starttimes)){
            holder.startTimeTv.setText(yuyueCheckTimeitemBean.starttimes);
        }else {
            holder.startTimeTv.setText("");
        }
        if (!TextUtils.isEmpty(yuyueCheckTimeitemBean.endtimes)){
            holder.endTimeTv.setText(yuyueCheckTimeitemBean.endtimes);
        }else {
            holder.endTimeTv.setText("");
        }

        holder.starttimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog(position,true,holder.startTimeTv);
            }
        });
        holder.endtimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog(position,false,holder.endTimeTv);
            }
        });
        holder.deleteTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem(position);
            }
        });
        holder.addTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inserts right after this row: tapping add on row 2 puts a blank pair at index 3.
                addItem(position+1);
            }
        });
    }
    @Override
    public int getItemCount() {
        return alllist.size();
    }



    /**
     * For a list of 4 and position 2, the blank pair goes to index 2 and 3 rows (5 minus 2) from
     * index 2 are rebound with payload "addItem". A position above the size throws
     * IndexOutOfBoundsException from ArrayList.add.
     */
    public void addItem(int position) {
        if (position >= 0) {
            alllist.add(position, new YuyueCheckTimeitemBean("",""));
            notifyItemInserted(position); //局部刷新
            //重新绑定后续item，使其点击事件中记录的position随之更新
            notifyItemRangeChanged(position, alllist.size() - position, "addItem");
        }
    }

    /**
     * Out-of-range positions are ignored. Removing index 1 of 4 leaves 3 items and rebinds the 2
     * rows from index 1.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < alllist.size()) {
            alllist.remove(position);
            notifyItemRemoved(position); //局部刷新
            //重新绑定后续item，使其点击事件中记录的position随之更新
            notifyItemRangeChanged(position, alllist.size() - position, "removeItem");
        }
    }
    private void showdialog(final int num, final boolean isfrist, final TextView textView){

        // The dialog is given the range 1900-1-1 to 2120-12-31. The callback updates the view
        // first, then the bean through updateData.
        CustomDatePickerDialog customDatePickerDialog = new CustomDatePickerDialog(mcontext, "1900-1-1", "2120-12-31", new CustomDatePickerDialog.ResultData() {
            @Override
            public void gettime(String times) {
                textView.setText(times);
                updateData(num,isfrist,times);
            }
        });
        customDatePickerDialog.show(textView.getText().toString());
    }
    /**
     * The write is skipped when num is no longer a valid index, e.g. after the list shrank.
     * isfrist true writes starttimes, false writes endtimes.
     */
    private void updateData(int num,boolean isfrist,String newtimes){
        if (!ListUtils.isEmpty(alllist) && alllist.size()>num){
            if (isfrist){
                alllist.get(num).starttimes=newtimes;
            }else {
                alllist.get(num).endtimes=newtimes;
            }
        }

    }
    /**
     * Holds the views of item_yuyue_time so binding skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView numTv;
        TextView startTimeTv;
        TextView endTimeTv;
        RelativeLayout starttimeLayout;
        RelativeLayout endtimeLayout;
        ImageView deleteTime;
        ImageView addTime;

        public ViewHolder(View view) {
            super(view);
            numTv =  view.findViewById(R.id.yuyue_timeitem_num);
            startTimeTv =  view.findViewById(R.id.yuyue_timeitem_starttime);
            endTimeTv =  view.findViewById(R.id.yuyue_timeitem_endtime);
            starttimeLayout =view.findViewById(R.id.yuyue_timeitem_starttime_layout);
            endtimeLayout =view.findViewById(R.id.yuyue_timeitem_endtime_layout);
            deleteTime =view.findViewById(R.id.yuyue_timeitem_delete);
            addTime =view.findViewById(R.id.yuyue_timeitem_add);
        }
    }

}
