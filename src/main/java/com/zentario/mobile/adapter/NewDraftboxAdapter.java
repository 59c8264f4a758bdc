/*
 * Lists saved drafts, each showing a field name and a summary value parsed from its JSON saveData
 * with Gson. A JSON array uses its first object's name, or name01 followed by name00. A plain
 * object is read for personName. A flag view is shown only while online and when the parsed
 * typeSmart is not "saoyisaoSmart". Both the row and its button pass their position to
 * NewDraftBoxActivity's static instances for editing or a dialog.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.NDraftbox;
import com.zentario.mobile.entity.CaoGaoXiangTable;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.view.activity.NewDraftBoxActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NewDraftboxAdapter extends BaseAdapter{
    /**
     * Overwritten on every bind, so it only ever holds the most recently parsed row.
     */
    public NDraftbox nDraftbox;
    /**
     * The adapter's own list. The constructor and changeData copy entries into it rather than
     * keeping the caller's list.
     */
    public List<CaoGaoXiangTable> mList = new ArrayList<CaoGaoXiangTable>();
    public Context mContext;
    public Gson gson=new Gson();

    public NewDraftboxAdapter(Context mContext,List<CaoGaoXiangTable> mList) {

        this.mContext = mContext;
        this.mList.clear();
        this.mList.addAll(mList);
    }

    /**
     * Does not call notifyDataSetChanged, so the view redraws only when the caller triggers it.
     */
    public void changeData(List<CaoGaoXiangTable> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the draft entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,final ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView= View.inflate(mContext, R.layout.drafrt_box_list_item, null);
            holder.mObjname = ((TextView) convertView.findViewById(R.id.objName));
            holder.mObjvalue = ((TextView) convertView.findViewById(R.id.objValue));
            holder.imgBtn = ((ImageView) convertView.findViewById(R.id.imgBtn));
            holder.mSmartFair = ((TextView) convertView.findViewById(R.id.smartFair));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // New listeners on each bind keep recycled rows tied to their current position.
        holder.imgBtn.setOnClickListener(new InnerClick(position));
        convertView.setOnClickListener(new InnerOnItemClick(position));
        String saveData=mList.get(position).getSaveData();
        // Saved data in an array gives its first object as data. For example [{"name":"X"}]
        // gives {"name":"X"}; brackets inside values are kept.
        if(saveData.startsWith("[")) {
            nDraftbox=new NDraftbox();
            // The array must have at least one element, and only index 0 is read.
            nDraftbox.data=gson.fromJson(saveData,NDraftbox.Draft[].class)[0];
            holder.mObjname.setText(mList.get(position).getXxkName());
            // The value prefers name. Otherwise it joins name01 then name00 with null read as
            // empty, so "Zhang" and "San" give "ZhangSan". Otherwise it is blank.
            if (nDraftbox == null || nDraftbox.data == null) {
                holder.mObjvalue.setText("");
            } else if (!TextUtils.isEmpty(nDraftbox.data.name)) {
                holder.mObjvalue.setText(nDraftbox.data.name);
            } else if (!TextUtils.isEmpty(nDraftbox.data.name01) || !TextUtils.isEmpty(nDraftbox.data.name00)) {
                String mobjValue01=nDraftbox.data.name01==null?"":nDraftbox.data.name01;
                String mobjValue00=nDraftbox.data.name00==null?"":nDraftbox.data.name00;
                holder.mObjvalue.setText(mobjValue01 + mobjValue00);
            } else {
                holder.mObjvalue.setText("");
            }
        }else {
            // A plain object is wrapped as {"data":{...}}.
            String daterstr1="{\"data\":"+saveData+"}";
            nDraftbox=gson.fromJson(daterstr1,NDraftbox.class);
            holder.mObjname.setText(mList.get(position).getXxkName());
            if(nDraftbox!=null&&nDraftbox.data!=null&&nDraftbox.data.personName!=null){
                holder.mObjvalue.setText(nDraftbox.data.personName);
            } else {
                holder.mObjvalue.setText("");
            }
        }
        // Reads typeSmart from whichever branch parsed this row.
        String typeSmart=(nDraftbox!=null&&nDraftbox.data!=null)?nDraftbox.data.typeSmart:null;
        if (NetStateUtils.isNetworkConnected(mContext)) {
            if ("saoyisaoSmart".equals(typeSmart)) {
                holder.mSmartFair.setVisibility(View.GONE);
            }else {
                holder.mSmartFair.setVisibility(View.VISIBLE);
            }
        }else{
            // Offline, the flag is hidden for every row.
            holder.mSmartFair.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView mObjname, mObjvalue;/**字段名称,字段详细内容*/
        ImageView imgBtn;/**弹窗按钮*/
        TextView mSmartFair;/**是否已智能化*/
    }

    /**
     * Opens the activity's dialog for this row, and does nothing if that activity instance is
     * null.
     */
    class InnerClick implements View.OnClickListener {
        public int positionInner;
        public InnerClick(int position){
            this.positionInner=position;
        }
        @Override
        public void onClick(View v) {
            if(NewDraftBoxActivity.instances!=null){
                NewDraftBoxActivity.instances.showDialogs(positionInner);
            }
        }
    }
    /**
     * Starts editing this row in the activity, and does nothing if that activity instance is null.
     */
    class InnerOnItemClick implements View.OnClickListener {
        public int positionItem;
        public InnerOnItemClick(int position){
            this.positionItem=position;
        }
        @Override
        public void onClick(View v) {
            if(NewDraftBoxActivity.instances!=null){
                NewDraftBoxActivity.instances.setEdit(positionItem);
            }
        }
    }


}
