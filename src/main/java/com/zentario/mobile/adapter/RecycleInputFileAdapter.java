/*
 * Lists attached files with a name, a size and a type icon, plus a delete icon on each row that
 * can be hidden. Items are copied into the adapter's own ArrayList, and addData, ChangeData and
 * the delete icon all change that list and then redraw every row. Row clicks and delete clicks go
 * to two separate listeners. Both are read from the adapter when the click happens, so they can be
 * set after rows exist.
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
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.media.ui.bean.FileItem;

import java.util.ArrayList;
import java.util.List;

public class RecycleInputFileAdapter extends RecyclerView.Adapter<RecycleInputFileAdapter.MyViewHolder> {
    /**
     * Created here so the constructor can copy into it, which means the caller's list is never
     * held.
     */
    List<FileItem> listdata = new ArrayList<>();
    public Context context;
    OnItemDeleteClickListener onItemDeleteClickListener;
    OnItemClickListener mOnItemClickListener;
    /**
     * Starts true; setRightDeleteGone is the only code that sets it false, and nothing sets it
     * back.
     */
    boolean isshowdelete = true;

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public RecycleInputFileAdapter(Context context, List<FileItem> listdata) {
        this.context = context;
        // Always true here because the field is initialized at its declaration. The argument's
        // items are copied, so later changes to the caller's list do not reach the adapter.
        if (this.listdata != null) {
            this.listdata.clear();
            this.listdata.addAll(listdata);
        }
    }

    /**
     * Delete icon visibility is read each time a row is bound, so rows already shown lose their
     * icon too.
     */
    public void setRightDeleteGone() {
        isshowdelete = false;
        notifyDataSetChanged();
    }

    /**
     * Appends to the end and redraws all rows.
     */
    public void addData(List<FileItem> list) {
        if (listdata != null) {
            listdata.addAll(list);
        }
        notifyDataSetChanged();
    }


    public void ChangeData(List<FileItem> list) {
        if (listdata != null) {
            listdata.clear();
            listdata.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_inputfile_recycle, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate, mOnItemClickListener);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.textname.setText(listdata.get(position).displayName);
        // Concatenating with an empty string turns the size into a String, so setText shows the
        // value itself, for example 2048 as "2048", and never takes a number as a resource id.
        holder.textsize.setText(listdata.get(position).size + "");
        // ImageUtils picks the type icon from the item's mimeType.
        ImageUtils.setFileImageContain(holder.imageViewType, listdata.get(position).mimeType, null);
        holder.imageDelete.setVisibility(isshowdelete ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textname;
        TextView textsize;
        ImageView imageViewType;
        ImageView imageDelete;
        LinearLayout ll_neirong;

        public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            textname = itemView.findViewById(R.id.file_name);
            textsize = itemView.findViewById(R.id.file_size);
            imageViewType = itemView.findViewById(R.id.inputfile_type);
            imageDelete = itemView.findViewById(R.id.deletefile);
            ll_neirong = itemView.findViewById(R.id.ll_neirong);
            // Row clicks are taken on the ll_neirong view, not on the whole item view.
            ll_neirong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the adapter's field when the click happens, so a listener set after
                    // this holder was created still receives the click.
                    if (mOnItemClickListener != null) {
                        int postion = getAdapterPosition();
                        if (postion != RecyclerView.NO_POSITION) {
                            mOnItemClickListener.onItemClicked(view, postion);
                        }
                    }
                }
            });
            // Hides the icon at creation time; onBindViewHolder sets its visibility again on every
            // bind.
            if (!isshowdelete) {
                imageDelete.setVisibility(View.GONE);
            }
            imageDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no delete listener set, the click does nothing and the item stays in
                    // the list.
                    if (onItemDeleteClickListener != null) {
                        int postion = getAdapterPosition();
                        if (postion != RecyclerView.NO_POSITION) {
                            // The item is removed before the listener runs. The listener therefore
                            // gets the index the removed item had, and the list is already one
                            // shorter. Example: deleting row 1 of three leaves two items and
                            // passes 1.
                            listdata.remove(postion);
                            notifyDataSetChanged();
                            onItemDeleteClickListener.onItemDeleteClicked(view, postion);
                        }
                    }
                }
            });
        }
    }


    public interface OnItemClickListener {
        void onItemClicked(View view, int postion);
    }

    /**
     * The position refers to the list as it was before the removal.
     */
    public interface OnItemDeleteClickListener {
        void onItemDeleteClicked(View view, int postion);
    }
}
