/*
 * Shows a list of action buttons in a dialog, each row with a label and an icon chosen from the
 * button's name. The adapter keeps a reference to the list it is given, so addData and ChangeData
 * change the caller's list as well. An optional ishuodong value switches the Activity and
 * morebutton icons between two variants, and only the exact string "true" counts. Clicks go to an
 * OnItemClickListener with the row's adapter position, and each holder is given the listener when
 * it is created.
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

public class RecycleButtomAdapterForDialog extends RecyclerView.Adapter<RecycleButtomAdapterForDialog.MyViewHolder> {
    List<WorkDetailButtomButtonBean.DataBean> listdata;
    public Context context;
    OnItemClickListener mOnItemClickListener;
    /**
     * Stays null with the two-argument constructor, and setImageButton treats null like any value
     * other than "true".
     */
    String ishuodong;
    /**
     * Set this before the RecyclerView creates its rows: each holder keeps the listener it
     * received in onCreateViewHolder, so a later call does not reach holders that already exist.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public RecycleButtomAdapterForDialog(Context context, List<WorkDetailButtomButtonBean.DataBean> listdata) {
        this.context = context;
        this.listdata = listdata;
    }

    public RecycleButtomAdapterForDialog(Context context, List<WorkDetailButtomButtonBean.DataBean> listdata,String ishuodong) {
        this.context = context;
        this.listdata = listdata;
        this.ishuodong = ishuodong;
    }

    /**
     * Appends in place without notifying the RecyclerView, so new rows appear only after a later
     * notify, for example through ChangeData.
     */
    public void addData(List<WorkDetailButtomButtonBean.DataBean> list) {
        if (listdata != null) {
            listdata.addAll(list);
        }
    }

    /**
     * Clears and refills the same list object instead of swapping the reference, then redraws
     * every row.
     */
    public void ChangeData(List<WorkDetailButtomButtonBean.DataBean> list) {
        if (listdata != null) {
            listdata.clear();
            listdata.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_buttom_recycle, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate,mOnItemClickListener);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The text comes from getLabel, but the icon is picked by getName, so the shown label does
        // not decide the icon.
        holder.textname.setText(listdata.get(position).getLabel());
        setImageButton(listdata.get(position).getName(), holder.imageView, "");
    }



    /**
     * Maps a button name to a drawable, and any name not listed falls through to default_button. A
     * null name also ends there, because every test calls equals on the literal. Example: with
     * ishuodong "true", the name "Activity" ends as activity_orange; with ishuodong null it ends
     * as activity_default.
     */
    public void setImageButton(String buttonname, ImageView button, String buttomcolor) {

        if ("true".equals(ishuodong)){
            if ("Activity".equals(buttonname)){
                button.setImageResource(R.drawable.activity_orange);
            }
            if ("morebutton".equals(buttonname)){
                button.setImageResource(R.drawable.gengduo_fault);
            }
        }else {
            if ("Activity".equals(buttonname)){
                button.setImageResource(R.drawable.activity_default);
            }
            if ("morebutton".equals(buttonname)){
                button.setImageResource(R.drawable.gengduo_orange);
            }
        }
        if ("Lead_Convers".equals(buttonname)) {
            button.setImageResource(R.drawable.zhuanhuan);
        }else if ("Edit".equals(buttonname)) {
            button.setImageResource(R.drawable.edit);
        }else if ("Submit".equals(buttonname)) {
            button.setImageResource(R.drawable.tijiaodaishenpi);
        }else if ("morebutton".equals(buttonname)) {
            button.setImageResource("true".equals(ishuodong) ? R.drawable.gengduo_fault : R.drawable.gengduo_orange);
        }else if ("Post".equals(buttonname)) {
            button.setImageResource(R.drawable.post);
        }else if ("Change Owner".equals(buttonname)) {
            button.setImageResource(R.drawable.changeowner);
        }else if ("Delete".equals(buttonname)) {
            button.setImageResource(R.drawable.delete);
        }else if ("Change Record Type".equals(buttonname)) {
            button.setImageResource(R.drawable.genggaijiluleixing);
        }else if ("Activity".equals(buttonname)) {
            button.setImageResource("true".equals(ishuodong) ? R.drawable.activity_orange : R.drawable.activity_default);
        }else if ("Call".equals(buttonname)) {
            button.setImageResource(R.drawable.call);
        }else if ("Follow".equals(buttonname)) {
            button.setImageResource(R.drawable.gensui);
        }else if ("Unfollow".equals(buttonname)) {
            button.setImageResource(R.drawable.unfollow);
        }else if ("New Event".equals(buttonname)) {
            button.setImageResource(R.drawable.creat_event);
        }else if ("New Task".equals(buttonname)) {
            button.setImageResource(R.drawable.create_task);
        }else if ("Log a Call".equals(buttonname) ||"Log a\u00A0Call".equals(buttonname)) {
            button.setImageResource(R.drawable.button_jiludianhua);
        }else if ("Have A Share In".equals(buttonname)) {
            button.setImageResource(R.drawable.fenxiang_black);
        }else if ("Recall".equals(buttonname)) {
            button.setImageResource(R.drawable.diaohuishenpi);
        }else if ("Share".equals(buttonname)) {
            button.setImageResource(R.drawable.share);
        }else if ("Email".equals(buttonname) ) {
            button.setImageResource(R.drawable.email);
        }else {
            button.setImageResource(R.drawable.default_button);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the held list directly, so the list passed to either constructor must not be
        // null.
        return listdata.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textname;
        ImageView imageView;
        LinearLayout ll_allview;

        public MyViewHolder(View itemView, OnItemClickListener onClickListener) {
            super(itemView);
            textname = itemView.findViewById(R.id.bottom_text1);
            imageView = itemView.findViewById(R.id.bottom_image1);
            ll_allview = itemView.findViewById(R.id.bottom_layout1);
            // The whole row view takes the click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener!=null){
                        // getAdapterPosition returns NO_POSITION while a row is being removed or
                        // is not yet laid out, and such clicks are dropped.
                        int postion = getAdapterPosition();
                        if (postion!=RecyclerView.NO_POSITION){
                            onClickListener.onItemClicked(v,postion);
                        }
                    }
                }
            });

        }
    }

    /**
     * The position indexes the list the adapter holds at the moment of the click.
     */
    public interface OnItemClickListener{
        void onItemClicked(View view, int postion);
    }
}
