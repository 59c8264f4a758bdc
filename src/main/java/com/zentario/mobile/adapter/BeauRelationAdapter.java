/*
 * Shows an object's related lists in a RecyclerView, one row per relation with its count and name.
 * A tap on a row passes the bound position to an optional OnItemClickListener. Rows whose prefix
 * is "abe" show only "0" or "1" in place of the count.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.ui.OnItemClickListener;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauInfoEntity;

import java.util.List;

public class BeauRelationAdapter extends RecyclerView.Adapter<BeauRelationAdapter.MyViewHolder> {
    /**
     * Kept by reference, so changes to the caller's list appear after a notify call.
     */
    private List<BeauInfoEntity.ObjRelation> rels;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv1;
        TextView tv2;
        View iv1;
        View convertView;
        public MyViewHolder(View convertView) {
            super(convertView);
            tv1 = (TextView) convertView.findViewById(R.id.tv1);
            tv2 = (TextView) convertView.findViewById(R.id.tv2);
            iv1 = convertView.findViewById(R.id.iv1);
            this.convertView = convertView;
        }
    }

    public BeauRelationAdapter(List<BeauInfoEntity.ObjRelation> rels, Context context) {
        this.rels = rels;
        this.context = context;
        mLayoutInflater  = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return rels.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        BeauInfoEntity.ObjRelation obj = rels.get(position);

        //前缀为abe的关联项只显示0或1
        if (StringUtils.equals("abe",obj.prefix)){
            // A blank size shows "1"; a non-blank size shows "0" when it parses to 0 or less, or
            // fails to parse. For example, "5" shows "1", while "0" and "x" show "0".
            boolean blank = StringUtils.isBlank(obj.relationSize);
            int i = NumberUtils.toInt(obj.relationSize, 0);
            holder.tv1.setText(i<=0 && !blank?"0":"1");
        }else{
            holder.tv1.setText(obj.relationSize);
        }
        holder.tv2.setText(obj.relationName);
        // The listener captures the position given at bind time.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public BeauRelationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout params are not taken from the
        // RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.beau_info_relation_item, null, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }
}
