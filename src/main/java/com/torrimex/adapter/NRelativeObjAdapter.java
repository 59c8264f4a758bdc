/*
 * Shows a selectable list of related-object labels and keeps a checkmark flag for each row
 * position in isYesSelector. It works in two modes: when mMcheng is "mingcheng", the row count
 * comes from setMinContent and rows 0 and 1 show the contact and lead names; otherwise each row
 * shows a labelname from data. The constructor first flags the rows whose label equals smart. It
 * then calls setMingCheng, which may flag row 0 or 1 and sets the names, ids and prefixes that the
 * getters return to callers.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.bean.NewTaskBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NRelativeObjAdapter extends BaseAdapter {

    public Context context;
    /**
     * Maps a row position to whether its check image is shown; each position that is drawn needs
     * an entry, because getBoolImg unboxes it.
     */
    public Map<Integer, Boolean> isYesSelector;
    public List<NewTaskBean.mDlist> data;
    public String smart;
    public NewTaskBean mDatabean;
    public String mMcheng;
    public String prefix;
    public String mmName = "";
    public String mmId = "";
    public String mmQianName = "";  //潜在客户
    public String mmQianId = "";  //潜在客户
    public String mmQianPrefix = "";
    /**
     * Row count in "mingcheng" mode; it stays at 0, so that mode shows nothing until setMinContent
     * is called.
     */
    int mingContent = 0;

    public NRelativeObjAdapter(Context mContext, List<NewTaskBean.mDlist> mData, String smart, String mMcheng) {
        context = mContext;
        data = mData;
        isYesSelector = new HashMap<Integer, Boolean>();
        this.mMcheng = mMcheng;
        this.smart = smart;
        // setBool must run first, because setMingCheng then overrides the flag of row 0 or 1.
        setBool(data, smart);
        setMingCheng(data);
    }

    private void setMingCheng(List<NewTaskBean.mDlist> mData) {
        // Only the checkmark settings of this chain take effect; the language block below always
        // overwrites every name, id and prefix set here.
        if ("潜在客户".equals(smart)) {
                setBoolImg(1, true);
                mmName = "联系人";
                mmId = "contact";
                prefix = "003";
        }else if ("联系人".equals(smart)){
            setBoolImg(0, true);
            mmQianName = "潜在客户";
            mmQianId = "lead";
            mmQianPrefix= "004";

        }else if("Lead1".equals(smart)){
            setBoolImg(1, true);
            mmName = "Contacts";
            mmId = "contact";
            prefix = "003";
        }else if("Contacts".equals(smart)){
            setBoolImg(0, true);
            mmQianName = "Lead1";
            mmQianId = "lead";
            mmQianPrefix= "004";
        }

        // The language decides the label text only; the ids "contact" and "lead" and the prefixes
        // "003" and "004" are the same in both branches.
        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
            mmQianName = "Lead1";
            mmQianId = "lead";
            mmQianPrefix= "004";
            mmName = "Contacts";
            mmId = "contact";
            prefix = "003";
        }else {
            mmQianName = "潜在客户";
            mmQianId = "lead";
            mmQianPrefix= "004";
            mmName = "联系人";
            mmId = "contact";
            prefix = "003";
        }

    }


    public void setMinContent(int i) {
        mingContent = i;
    }

    /**
     * Overwrites a flag for each index; for example, labels ["A","B"] with s "B" give {0:false,
     * 1:true}. A null labelname throws here.
     */
    public void setBool(List<NewTaskBean.mDlist> mData, String s) {
        for (int j = 0; j < mData.size(); j++) {
            if (mData.get(j).labelname.equals(s)) {
                isYesSelector.put(j, true);
            } else {
                isYesSelector.put(j, false);
            }
        }
    }

    /**
     * Adds flags only for indices that have none yet, so earlier selections survive a data swap; a
     * null labelname gives false. This method does not call notifyDataSetChanged itself.
     */
    public void setmData(List<NewTaskBean.mDlist> mData) {
        data = mData;
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (!isYesSelector.containsKey(i)) {
                    isYesSelector.put(i, null != mData.get(i).labelname && mData.get(i).labelname.equals(smart));
                }
            }
        }
    }

    @Override
    public int getCount() {
        // A null data gives 0 rows even in "mingcheng" mode.
        return (data == null) ? 0 : "mingcheng".equals(mMcheng) ? mingContent : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.new_relate_list_item, null);
            mViewHolder.textState = (TextView) convertView.findViewById(R.id.textRelated);
            mViewHolder.imgYes = (ImageView) convertView.findViewById(R.id.imgYes);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // In "mingcheng" mode only positions 0 and 1 get text set.
        if ("mingcheng".equals(mMcheng)) {
            if (position == 0) {
                mViewHolder.textState.setText(mmName);
            } else if (1 == position) {
                mViewHolder.textState.setText(mmQianName);
            }
        } else {
            String labelName = data.get(position).labelname;
            mViewHolder.textState.setText(labelName);
        }
        if (getBoolImg(position)) {
            mViewHolder.imgYes.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.imgYes.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView textState;
        ImageView imgYes;
    }


    public void setBoolImg(int position, boolean val) {
        isYesSelector.put(position, val);
    }

    /**
     * Throws if the position has no flag, because the null Boolean is unboxed.
     */
    public boolean getBoolImg(int position) {
        return isYesSelector.get(position);
    }

    /**
     * These getters return the values that setMingCheng fixed during construction.
     */
    public String getnnName() {
        return mmName;
    }

    public String getnnId() {
        return mmId;
    }

    public String getnnPrefix() {
        return prefix;
    }

    public String getnnQianName() {
        return mmQianName;
    }

    public String getnnQianId() {
        return mmQianId;
    }

    public String getnnQiaPrefix() {
        return mmQianPrefix;
    }
}
