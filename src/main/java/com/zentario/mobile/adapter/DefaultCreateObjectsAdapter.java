/*
 * Shows the objects that can be created, each as an icon and a tab name. onBindViewHolder uses
 * fixed drawables for the task, event, signTab and chat ids. Any other id gets an icon found by
 * reflection from tabStyle, or the default icon if that fails. Clicks go to the
 * OnItemClickListener with the holder's position at click time. SetData refills the list given to
 * the constructor, so the caller shares that list, and it must be mutable.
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
import com.zentario.mobile.entity.home.DefaultCreateObjectsEntity;

import java.lang.reflect.Field;
import java.util.List;

public class DefaultCreateObjectsAdapter extends RecyclerView.Adapter<DefaultCreateObjectsAdapter.CreateViewHolder> {

    private Context mContext;
    private List<DefaultCreateObjectsEntity.DefaultCreateObjects> mCreateObjectsList;

    private OnItemClickListener mOnItemClickListener;

    public DefaultCreateObjectsAdapter(Context mContext,
                                       List<DefaultCreateObjectsEntity.DefaultCreateObjects> mCreateObjectsList) {
        this.mContext = mContext;
        this.mCreateObjectsList = mCreateObjectsList;
    }

    @Override
    public CreateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        CreateViewHolder holder = new CreateViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_create_object, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final CreateViewHolder holder, int position) {

        // The click handler is attached only when a listener already exists, so a listener set
        // later takes effect only when rows are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition is read at click time, so the reported index follows the row's
                    // current place rather than the position bound here.
                    int position = holder.getPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        // position is used directly as an index into mCreateObjectsList.
        DefaultCreateObjectsEntity.DefaultCreateObjects createObjects = mCreateObjectsList.get(position);
        holder.tvObjectName.setText(createObjects.tabName);
        // Any failure while choosing the icon, including a tabStyle with no matching field, ends
        // in the default icon in the catch below.
        try {
            String objectId = createObjects.objid;
            // These four ids get fixed drawables before tabStyle is checked.
            if ("task".equals(objectId)) {
                holder.ivObjectIcon.setImageResource(R.drawable.task_normal);
            } else if ("event".equals(objectId)) {
                holder.ivObjectIcon.setImageResource(R.drawable.event_normal);
            } else if ("signTab".equals(objectId)) {
                holder.ivObjectIcon.setImageResource(R.drawable.signtab_normal);
            } else if ("chat".equals(objectId)) {
                holder.ivObjectIcon.setImageResource(R.drawable.chat_normal);
            } else {
                // 按 tabStyle 反射查找对应的图标资源
                String style = createObjects.tabStyle;
                // Resolves the drawable named tabStyle + "_2" by reflection. For example, a
                // tabStyle of "cloudtab73" picks R.drawable.cloudtab73_2. The field is static, so
                // the object passed to getInt is ignored. If no field matches, the exception is
                // caught and logged, and the default icon is shown.
                Field drawableField = R.drawable.class.getField(style + "_2");
                int res1 = drawableField.getInt(drawableField.getName());
                // A resolved id that is not positive also falls back to the default icon.
                if (res1 > 0) {
                    holder.ivObjectIcon.setImageResource(res1);
                } else {
                    holder.ivObjectIcon.setImageResource(R.drawable.cloudtab73_2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.ivObjectIcon.setImageResource(R.drawable.cloudtab73_2);
        }

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is the backing list's size, so SetData changes it along with the data.
        return mCreateObjectsList.size();
    }

    class CreateViewHolder extends RecyclerView.ViewHolder {
        ImageView ivObjectIcon;

        TextView tvObjectName;

        TextView iteam_line;

        public CreateViewHolder(View itemView) {
            super(itemView);
            tvObjectName = (TextView) itemView.findViewById(R.id.tv_object_name);
            ivObjectIcon = (ImageView) itemView.findViewById(R.id.iv_object_icon);
            iteam_line = (TextView) itemView.findViewById(R.id.iteam_line);
        }
    }

    /**
     * Must be set before rows are bound for their clicks to be reported.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Clears and refills the list held since construction instead of swapping it out, so the list
     * the caller passed to the constructor changes too, and it must support clear and addAll.
     */
    public void SetData(List<DefaultCreateObjectsEntity.DefaultCreateObjects> list) {
        mCreateObjectsList.clear();
        mCreateObjectsList.addAll(list);
        notifyDataSetChanged();

    }

}
