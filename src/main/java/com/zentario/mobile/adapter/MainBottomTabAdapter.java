/*
 * Shows a RecyclerView of bottom tabs, each with a label, an icon found by reflection from a
 * drawable name, and optional badges. setData replaces the tab list and setNumbers stores a shared
 * count. Both trigger a full rebind, and onBindViewHolder reads that count to decide which badge
 * to show. setMoreHongdian only stores a flag, so it takes effect on the next bind. Row clicks go
 * to an optional listener, which only reaches rows bound after it was set.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainBottomTabAdapter extends RecyclerView.Adapter<MainBottomTabAdapter.MainBottomViewHolder> {
    private Context mContext;
    private List<MainMoreEntity.DataBean.TopListBean> mDate = new ArrayList<>();
    private MainBottomTabAdapter.OnItemClickLitener mOnItemClickLitener;
    /**
     * Count for the numeric badge on one specific tab; any positive value also allows the "more"
     * tab's dot.
     */
    private int numbers;
    /**
     * Whether the "more" tab may show its dot; it is read together with numbers.
     */
    private boolean ismore = false;
    public MainBottomTabAdapter(Context mContext) {
        this.mContext = mContext;
    }
    public void setOnItemClickLitener(MainBottomTabAdapter.OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener=mOnItemClickLitener;
    }

    public void setNumbers(int numbers){
        this.numbers=numbers;
        // Rebinds every row, because the badge state of several tabs depends on this value.
        notifyDataSetChanged();
    }
    public void setMoreHongdian(boolean ismore){
        // No refresh is triggered here, so the dot only changes on the next bind.
        this.ismore=ismore;
    }
    @Override
    public MainBottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainBottomViewHolder(LayoutInflater.from(mContext).inflate(R.layout.bootom_item_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(final MainBottomViewHolder holder, int position) {

        //条目点击
        if (mOnItemClickLitener!=null)
        {
            // The listener is attached only if it is already set at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read when the click happens rather than captured at bind, so
                    // a row that has moved reports where it is now.
                    int pos =holder. getPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
        // Only the tab named "Me" gets a fixed label: English text when the runtime language is
        // "en", Chinese text otherwise; every other tab shows its tab_name.
        if ("Me".equals(mDate.get(position).getName())){
            if ("en".equals(RunTimeManager.getInstance().getlanguage())){
                holder.name.setText("Me");
            }else{
                holder.name.setText("我的");
            }
        }else {
            holder.name.setText(mDate.get(position).getTab_name());
        }

        // isClick is a string flag; only the exact value "true" selects the highlighted colour and
        // the "_1_select" icon.
        if ("true".equals(mDate.get(position).getIsClick())) {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.mainbottomtrue));
            try {
                String table_style =mDate.get(position).getTable_style();
                // The icon is looked up by field name, so a table_style of "hometab" resolves to
                // R.drawable.hometab_1_select; a name with no such field ends in the catch and
                // falls back to the home icon.
                Field field = R.drawable.class.getField(table_style+"_1_select");
                // The field is static, so the object argument to getInt is ignored and the
                // resource id is returned.
                int resId = field.getInt(field.getName());
                if (resId>0){
                    holder.icon.setImageResource(resId);
                }else {
                    holder.icon.setImageResource(R.drawable.hometab_1_select);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                holder.icon.setImageResource(R.drawable.hometab_1_select);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                holder.icon.setImageResource(R.drawable.hometab_1_select);
            }
        } else {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.deaultbottomfale));
            try {
                String table_style =mDate.get(position).getTable_style();
                // Same lookup for the unselected state, using the "_1_default" suffix and the
                // default home icon as fallback.
                Field field = R.drawable.class.getField(table_style+"_1_default");
                int resId = field.getInt(field.getName());
                if (resId>0){
                    holder.icon.setImageResource(resId);
                }else {
                    holder.icon.setImageResource(R.drawable.hometab_1_default);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                holder.icon.setImageResource(R.drawable.hometab_1_default);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                holder.icon.setImageResource(R.drawable.hometab_1_default);
            }
        }
        // Only the tab with this obj_id carries the numeric badge. For example, 42 shows "42", 150
        // shows the separate dropptext99 view instead, and 0 or below hides both.
        if ("zentario_mobile_075".equals(mDate.get(position).getObj_id())) {
            if (numbers > 0) {
                if (numbers > 99) {
                    holder.dropptext.setVisibility(View.GONE);
                    holder.dropptext99.setVisibility(View.VISIBLE);
                } else {
                    holder.dropptext.setVisibility(View.VISIBLE);
                    holder.dropptext99.setVisibility(View.GONE);
                    holder.dropptext.setText(numbers+"");
                }

            } else {
                holder.dropptext.setVisibility(View.GONE);
                holder.dropptext99.setVisibility(View.GONE);
            }
        } else {
            // Both badges are hidden on every other tab because recycled holders may still show
            // them from an earlier row.
            holder.dropptext.setVisibility(View.GONE);
            holder.dropptext99.setVisibility(View.GONE);
        }

        // The dot appears only on the tab whose table_style is "more", and only when the count is
        // positive and the flag is set.
        if ("more".equals(mDate.get(position).getTable_style())){
            if (numbers > 0&&ismore) {
                holder.droppmore.setVisibility(View.VISIBLE);
            } else {
                holder.droppmore.setVisibility(View.GONE);
            }
        }else {
            holder.droppmore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return null == mDate ? 0 : mDate.size();
    }

    /**
     * Copies the caller's elements into the adapter's own list, so later edits to the caller's
     * list are not seen until setData is called again.
     */
    public void setData(List<MainMoreEntity.DataBean.TopListBean> list) {
        if (mDate != null) {
            mDate.clear();
        } else {
            mDate = new ArrayList<>();
        }
        mDate.addAll(list);
        notifyDataSetChanged();
    }

     /**
      * Looks up the five child views once per inflated row so binding does not search the layout
      * again.
      */
     class MainBottomViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView dropptext;
        TextView dropptext99;
        ImageView icon;
        View droppmore;
        public MainBottomViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.menu_add_name);
            icon = (ImageView) itemView.findViewById(R.id.menu_add_icon);
            dropptext = (TextView) itemView.findViewById(R.id.dropptext);
            dropptext99 = (TextView) itemView.findViewById(R.id.dropptext99);
            droppmore= itemView.findViewById(R.id.droppmore);
        }
    }

    /**
     * This adapter only invokes onItemClick; onItemLongClick is never called here.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view , int position);
    }
}
