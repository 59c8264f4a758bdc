/*
 * Lists saved drafts, one row per CaoGaoXiangTable entry, showing its name and a label parsed from
 * its stored JSON. The JSON is either an array, whose first object is used, or a bare object. The
 * label comes from name, name01 with name00, or personName, depending on that form. An extra
 * marker is shown only while the network is connected and the draft's typeSmart is not
 * "saoyisaoSmart". Button and row clicks pass the row position to NewDraftBoxActivity.instances.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.CaoGaoXiangTable;
import com.zentario.mobile.view.activity.NewDraftBoxActivity;
import com.google.gson.Gson;
import com.torrimex.bean.NDraftbox;
import com.zentario.mobile.util.NetStateUtils;

import java.util.ArrayList;
import java.util.List;

public class NewDraftboxAdapter extends BaseAdapter {

    public Context mContext;
    // 数据项列表
    public List<CaoGaoXiangTable> mList = new ArrayList<CaoGaoXiangTable>();
    public Gson gson = new Gson();
    public NDraftbox nDraftbox;

    public NewDraftboxAdapter(Context context, List<CaoGaoXiangTable> list) {

        this.mContext = context;
        this.mList.clear();
        this.mList.addAll(list);
    }

    /*
     * 数据发生变化
     */
    public void changeData(List<CaoGaoXiangTable> list) {
        mList.clear();
        // Does not call notifyDataSetChanged; the caller must.
        this.mList.addAll(list);
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the draft entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.drafrt_box_list_item, null);
            holder.mObjname = (TextView) convertView.findViewById(R.id.objName);
            holder.mObjvalue = (TextView) convertView.findViewById(R.id.objValue);
            holder.imgBtn = (ImageView) convertView.findViewById(R.id.imgBtn);
            holder.mSmartFair = (TextView) convertView.findViewById(R.id.smartFair);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are recreated on every bind so a recycled view reports its current position.
        holder.imgBtn.setOnClickListener(new InnerClick(position));
        convertView.setOnClickListener(new InnerOnItemClick(position));
        String jsonString = mList.get(position).getSaveData();
        if (jsonString.startsWith("[")) {
            // A saved array [{…}] gives its first object as data. Brackets inside string values
            // are kept as they are.
            nDraftbox = new NDraftbox();
            nDraftbox.data = gson.fromJson(jsonString, NDraftbox.Draft[].class)[0];
            holder.mObjname.setText(mList.get(position).getXxkName());
            // Label order: name, then name01 followed by name00 with a null treated as "". For
            // example, name01 "A" and name00 null gives "A".
            if (nDraftbox == null || nDraftbox.data == null) {
                holder.mObjvalue.setText("");
            } else if (!TextUtils.isEmpty(nDraftbox.data.name)) {
                holder.mObjvalue.setText(nDraftbox.data.name);
            } else if (!TextUtils.isEmpty(nDraftbox.data.name01) || !TextUtils.isEmpty(nDraftbox.data.name00)) {
                String name, name00;
                if (nDraftbox.data.name01 == null) {
                    name = "";
                } else {
                    name = nDraftbox.data.name01;
                }
                if (nDraftbox.data.name00 == null) {
                    name00 = "";
                } else {
                    name00 = nDraftbox.data.name00;
                }

                holder.mObjvalue.setText(name + name00);
            } else {
                holder.mObjvalue.setText("");
            }
        } else {
            // A bare object is wrapped as {"data":{…}}.
            jsonString = "{\"data\":" + jsonString + "}";
            nDraftbox = gson.fromJson(jsonString, NDraftbox.class);
            holder.mObjname.setText(mList.get(position).getXxkName());
            // A bare object takes its label from personName only.
            if (nDraftbox != null && nDraftbox.data != null && nDraftbox.data.personName != null) {
                holder.mObjvalue.setText(nDraftbox.data.personName);
            } else {
                holder.mObjvalue.setText("");
            }
        }
        // nDraftbox is a field shared across rows and is replaced on each bind. Here it holds this
        // row's parse.
        String tiaozhuan = (nDraftbox != null && nDraftbox.data != null) ? nDraftbox.data.typeSmart : null;

        // Offline the marker is always hidden; online it is hidden only for "saoyisaoSmart"
        // drafts.
        if (NetStateUtils.isNetworkConnected(mContext)) {
            if ("saoyisaoSmart".equals(tiaozhuan)) {
                holder.mSmartFair.setVisibility(View.GONE);
            } else {
                holder.mSmartFair.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mSmartFair.setVisibility(View.GONE);

        }
        return convertView;

    }

    /**
     * listview中点击按键弹出对话框
     */
    class InnerClick implements View.OnClickListener {
        public int positionInner;

        public InnerClick(int positionInner) {
            this.positionInner = positionInner;
        }

        @Override
        public void onClick(View v) {
            // The static activity reference may be null, and then the click does nothing.
            if (NewDraftBoxActivity.instances != null) {
                NewDraftBoxActivity.instances.showDialogs(positionInner);
            }
        }
    }

    /**
     * listview中点击条目进入编辑
     */
    class InnerOnItemClick implements View.OnClickListener {

        public int positionItem;

        public InnerOnItemClick(int positionItem) {
            this.positionItem = positionItem;

        }

        @Override
        public void onClick(View v) {
            if (NewDraftBoxActivity.instances != null) {
                // Opens the draft at this position for editing through the activity.
                NewDraftBoxActivity.instances.setEdit(positionItem);
            }
        }


    }

    class ViewHolder {
        TextView mObjname, mObjvalue, mSmartFair;
        ImageView imgBtn;
    }

}
