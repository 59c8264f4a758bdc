package com.zentario.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.view.activity.ShareDynamicActivity;
import com.zentario.mobile.view.dynamic.SearchGroupActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Row list of edit actions for a post. Tapping a row runs the matching action and then closes the
 * host activity.
 */
public class DynamicEditAdapter extends BaseAdapter {

     String pos;
     DynamicModel dynamicModel;
      public final Activity context;
       private DynamicAdapter.OnItemListener onItemListener;


    public DynamicEditAdapter(Context context, List<DynamicModel> datalist, String pos) {
        // The context must be an Activity, since rows call finish() and startActivity() on it. Any
        // other Context throws ClassCastException here.
        this.context = (Activity) context;
        this.datalist = datalist;
        this.pos = pos;
    }
    /**
     * Only this constructor sets dynamicModel, which the "编辑" and "收藏" actions read.
     */
    public DynamicEditAdapter(Context context, List<DynamicModel> datalist, String pos, DynamicModel dynamicModel) {
        this.context = (Activity) context;
        this.datalist = datalist;
        this.pos = pos;
        this.dynamicModel = dynamicModel;
    }

    public String content = "";
    public List<DynamicModel> datalist = new ArrayList<>();

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; rows read datalist directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.dyna_edit__item, null);
        TextView textState = view.findViewById(R.id.textState);
        RelativeLayout commoniteam = view.findViewById(R.id.commoniteam);
        textState.setText(datalist.get(position).editName);
        // The colour follows editName, while the action below follows tag, so the two fields are
        // checked separately.
        if ("删除".equals(datalist.get(position).editName)) {
            textState.setTextColor(context.getResources().getColor(R.color.color_C23834));
        }
        commoniteam.setOnClickListener(new View.OnClickListener() {
                        @Override
            public void onClick(View v) {
                // A tag matching none of these strings makes the click do nothing and leaves the
                // activity open.
                if ("删除".equals(datalist.get(position).tag)) {
                    NewCreateSaveIml.getInstance().setdelete(pos, datalist.get(position).editId, datalist.get(position).authorId);
                    context.finish();
                } else if ("编辑".equals(datalist.get(position).tag)) {
                    NewCreateSaveIml.getInstance().setEdit(pos, dynamicModel.id);
                    context.finish();
                } else if ("收藏".equals(datalist.get(position).tag)) {
                    NewCreateSaveIml.getInstance().setshoucang(pos, dynamicModel);
                    context.finish();
                } else if ("将微贴共享给我的追随者".equals(datalist.get(position).tag)) {
                    // The share screens receive editId under the key "chatId", and the host is
                    // finished after starting them.
                    Intent intent = new Intent(context, ShareDynamicActivity.class);
                    intent.putExtra("chatId", (datalist.get(position).editId));
                    context.startActivity(intent);
                    context.finish();
                } else if ("将微贴共享到组".equals(datalist.get(position).tag)) {
                    Intent intent = new Intent(context, SearchGroupActivity.class);
                    intent.putExtra("chatId", (datalist.get(position).editId));
                    context.startActivity(intent);
                    context.finish();
                }
            }
        });
        return view;
    }
}
