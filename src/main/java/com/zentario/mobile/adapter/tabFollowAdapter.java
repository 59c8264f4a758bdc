/*
 * Shows each ItemMemberEntity.UserList as a removable tag in a FlowLayout. getView inflates
 * item_member_layout, sets the name and wires the item_clean icon to the DeleteIcon callback with
 * that tag's position. The adapter never removes items itself, so the callback decides what
 * deletion does to the list.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.ItemMemberEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class tabFollowAdapter extends TagAdapter {
    Context mcontext;
    List<ItemMemberEntity.UserList> datas;
    /**
     * Must be non-null before any icon is tapped; with a null click argument, a tap throws
     * NullPointerException.
     */
    DeleteIcon listener;

    public tabFollowAdapter(List<ItemMemberEntity.UserList> datas, Context context, DeleteIcon click) {
        super(datas);
        mcontext=context;
        this.datas=datas;
        listener=click;
    }

    @Override
    public View getView(FlowLayout parent, final int position, Object o) {
        View view=LayoutInflater.from(mcontext).inflate(R.layout.item_member_layout,null);
        TextView label=(TextView)view.findViewById(R.id.item_name);
        ImageView iconImage=(ImageView)view.findViewById(R.id.item_clean);
        label.setText(datas.get(position).name);


        //删除标签
        iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.delete(position);
            }
        });
        return view;
    }




    public interface DeleteIcon {
        void delete(int position);
    }
}
