/*
 * Fills a menu grid from MenuTabModel entries. Each cell shows the tab name and an icon picked by
 * drawable name, and the approval entry also shows a pending-count badge taken from
 * RunTimeManager. changeRecycleData swaps in a new list and redraws. Clicks go to the listener
 * registered with setOnItemClickLitener.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;

import java.lang.reflect.Field;
import java.util.List;

public class RecyGridAdapter extends RecyclerView.Adapter<RecyGridAdapter.MainuiViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;
    private List<MenuTabModel> currentShowList;
    private Context mContext;

    public RecyGridAdapter(Context context, List<MenuTabModel> list) {
        mContext = context;
        currentShowList = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MainuiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainuiViewHolder myViewHolder = new MainuiViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.menu_add_item, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MainuiViewHolder holder, int position) {
        // The listener is attached at bind time, so a listener set later only reaches cells bound
        // after that; the click reads the holder's current position rather than the bound one.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
        holder.name.setText(currentShowList.get(position).tab_name);
        if (("android:approval").equals(currentShowList.get(position).objId)) {
            RunTimeManager.getInstance().getDaiNum();
            // null, "0" and "" hide both badges with INVISIBLE, so the cell keeps its layout
            // space.
            if (RunTimeManager.getInstance().getDaiNum() == null
                    || "0".equals(RunTimeManager.getInstance().getDaiNum())
                    || ""
                    .equals(RunTimeManager.getInstance().getDaiNum())) {
                holder.dropptext.setVisibility(View.INVISIBLE);
                holder.dropptext99.setVisibility(View.INVISIBLE);
            } else {
                // The count must parse as an integer, since this parse sits outside the try below.
                // Above 99, e.g. 120, only the dropptext99 view shows; otherwise dropptext shows
                // the number itself.
                if (Integer.valueOf(RunTimeManager.getInstance().getDaiNum()) > 99) {
                    holder.dropptext99.setVisibility(View.VISIBLE);
                    holder.dropptext.setVisibility(View.GONE);
                } else {
                    holder.dropptext.setVisibility(View.VISIBLE);
                    holder.dropptext99.setVisibility(View.GONE);
                    holder.dropptext.setText(RunTimeManager.getInstance().getDaiNum());
                }
            }
        } else {
            holder.dropptext.setVisibility(View.INVISIBLE);
            holder.dropptext99.setVisibility(View.INVISIBLE);
        }

        try {
            // An objId starting with android:addmore gets a fixed icon; because this sits inside
            // the try, a null objId also ends on the fallback icon.
            if (currentShowList.get(position).objId.startsWith("android:addmore")) {
                holder.icon.setImageResource(R.drawable.main_cord_addmore);
            } else {
                // imageId is looked up as a field name of R.drawable; a name with no such field
                // throws NoSuchFieldException and ends in the fallback icon below. getInt reads a
                // static field, so its argument is ignored.
                Field field = R.drawable.class.getField(currentShowList.get(position).imageId);
                int iconId = field.getInt(field.getName());
                if (iconId > 0) {
                    holder.icon.setImageResource(iconId);
                } else {
                    holder.icon.setImageResource(R.drawable.cloudtab_weixsld);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.icon.setImageResource(R.drawable.cloudtab_weixsld);
        }
    }

    @Override
    public int getItemCount() {
        return currentShowList.size();
    }

    /**
     * The old list is cleared in place. The caller's list, stored without copying, is emptied too.
     * Passing the same list again keeps its contents and only refreshes the grid.
     */
    public void changeRecycleData(List<MenuTabModel> list) {

        if (currentShowList != null && currentShowList != list) {
            currentShowList.clear();
            currentShowList = null;
        }
        currentShowList = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the name, icon and two badge views of one cell, looked up once per inflated cell.
     */
    class MainuiViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;
        TextView dropptext;
        TextView dropptext99;

        public MainuiViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.menu_add_name);
            icon = (ImageView) view.findViewById(R.id.menu_add_icon);
            dropptext = (TextView) view.findViewById(R.id.dropptext);
            dropptext99 = (TextView) view.findViewById(R.id.dropptext99);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
