/*
 * Fills a grid of work-tab entries, each showing the tab name, an icon looked up by name in
 * R.drawable, and a count badge. Counts arrive separately through setSpNum and setRlNum, which
 * store them and call notifyDataSetChanged so visible cells rebind. The badge uses two text views
 * in the same cell: num_tz holds the number, and num_99 shows in its place when the count exceeds
 * 99.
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
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;

import java.lang.reflect.Field;
import java.util.List;

public class WorkTopAdapter extends BaseAdapter {
    /**
     * datas数据源
     */
    List<MainMoreEntity.DataBean.TopListBean> list;
    Context context;
    /**
     * Latest counts from setSpNum and setRlNum. They are null until set, and setApprovalPendingNum
     * treats null like "0".
     */
    String numSp;
         String numRl;
    public WorkTopAdapter(Context context, List<MainMoreEntity.DataBean.TopListBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A row is inflated and its views cached in the tag only when no convertView is offered.
        // Otherwise the cached holder is reused.
        if (convertView == null) {
            holder=new ViewHolder();
            view = View.inflate(context, R.layout.work_grid_item, null);
            holder.tv_name = (TextView) view.findViewById(R.id.name_top);
            holder.num_tz = (TextView) view.findViewById(R.id.num_tz);
            holder.num_99 = (TextView) view.findViewById(R.id._num_99);
            holder.imageView = (ImageView) view.findViewById(R.id.imageview_icon);
            view.setTag(holder);
        } else {
            view = convertView;
            holder= (ViewHolder) view.getTag();
        }

        // Tabs named like the shenpi or rili string first get num_tz visible with "10". When the
        // drawable lookup below succeeds, setApprovalPendingNum then sets the final text and
        // visibility.
        if (list.get(position).getTab_name().equals(context.getString(R.string.shenpi)) ||
                 list.get(position).getTab_name().equals(context.getString(R.string.rili))){
           holder.num_tz.setVisibility(View.VISIBLE);
           holder.num_tz.setText("10");
          holder.num_99.setVisibility(View.INVISIBLE);
        }
        try {
            String tableStyle = list.get(position).getTable_style();
            // The icon is found by reflection on the field named table_style plus "_work", e.g.
            // "foo" resolves R.drawable.foo_work. getInt ignores its argument because R fields are
            // static.
            Field field = R.drawable.class.getField(tableStyle + "_work");
            int resId = field.getInt(field.getName());
            if (resId>0){
                holder.imageView.setImageResource(resId);
            }else{
                holder.imageView.setImageResource(R.drawable.hometab_top);
            }
            // zentario_mobile_006 uses the count from setSpNum and zentario_mobile_005 the one from
            // setRlNum. Every other entry gets "0", which hides both badges.
            if (("zentario_mobile_006").equals(list.get(position).getObj_id())) {

              setApprovalPendingNum(holder,numSp);
            }else if(("zentario_mobile_005").equals(list.get(position).getObj_id())){
                  setApprovalPendingNum(holder,numRl);
            }else {
                setApprovalPendingNum(holder,"0");
            }
        } catch (NoSuchFieldException e) {
            // Either reflection failure falls back to hometab_top, and setApprovalPendingNum is
            // not reached on this path.
            e.printStackTrace();
            holder.imageView.setImageResource(R.drawable.hometab_top);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            holder.imageView.setImageResource(R.drawable.hometab_top);
        }
        holder.tv_name.setText(list.get(position).getTab_name());

        return view;
    }

    /**
     * notifyDataSetChanged makes visible cells rebind so the new count shows at once. setRlNum
     * does the same for numRl.
     */
    public void setSpNum(String numSp) {
        this.numSp = numSp;
        notifyDataSetChanged();
    }
    public void setRlNum(String numRl) {
        this.numRl = numRl;
        notifyDataSetChanged();
    }
    /**
     * Null, empty or "0" hides both badges. Other values are parsed with Long.valueOf: "42" shows
     * num_tz with 42, while "150" shows num_99 instead. Non-numeric text throws
     * NumberFormatException out of getView.
     */
    private void setApprovalPendingNum(ViewHolder holder,String num) {
        if (holder.num_tz == null) {
            return;
        }
        if (!TextUtils.isEmpty(num) && !"0".equals(num)) {
            holder.num_tz.setText(num);
            Long aLong = Long.valueOf(num);
            if (aLong <= 99) {
                holder.num_tz.setVisibility(View.VISIBLE);
                holder.num_99.setVisibility(View.INVISIBLE);
            } else {
                holder.num_99.setVisibility(View.VISIBLE);
                holder.num_tz.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.num_tz.setVisibility(View.INVISIBLE);
            holder.num_99.setVisibility(View.INVISIBLE);
        }

    }
    /**
     * Caches the four views of work_grid_item so recycled cells skip findViewById.
     */
    static class   ViewHolder{
    private TextView tv_name;
    private TextView num_tz;
    private TextView num_99;
    private ImageView imageView;

}
}
