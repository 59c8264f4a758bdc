package com.zentario.mobile.view.main.newmainui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.util.sectionrecycleviewmove.MyItemTouchCallback;
import com.zentario.mobile.view.main.MainUIActivity;

import java.util.Collections;
import java.util.List;

/**
 * The chosen bottom-bar menus on PageSettingActivity (4-column grid). Each cell is the menu's icon
 * and name; in set mode it also shows the delete mark. Taps on the cell (R.id.ll_item) and on the
 * mark (R.id.imgDelete) go to the MyClickListener with the position as the view's tag. The rows
 * are the list given to setData itself, so a drag reorders that list.
 */
public class PageSettingAdapter extends RecyclerView.Adapter<PageSettingAdapter.ItemHolder> implements
        MyItemTouchCallback.ItemTouchAdapter, MyItemTouchCallback.OnDragListener {

    /** obj_id of the chat menu, which shows the unread count. */
    static final String CHAT_OBJ_ID = "zentario_mobile_075";

    private final Context mContext;
    private final MyClickListener mListener;
    private final int chatNumbers;
    private boolean isSet;
    private List<MainMoreEntity.DataBean.TopListBean> topList;

    /**
     * @param activity the settings screen the adapter belongs to
     */
    public PageSettingAdapter(Context context, MyClickListener listener, int chatNumbers, boolean isSet,
                              Activity activity) {
        this.mContext = context;
        this.mListener = listener;
        this.chatNumbers = chatNumbers;
        this.isSet = isSet;
    }

    public void setData(List<MainMoreEntity.DataBean.TopListBean> list) {
        this.topList = list;
        notifyDataSetChanged();
    }

    public void setIsSet(boolean isSet) {
        this.isSet = isSet;
        notifyDataSetChanged();
    }

    /**
     * The chosen menus in their current order.
     */
    public List<MainMoreEntity.DataBean.TopListBean> getTopList() {
        return topList;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(createItemView(mContext));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        MainMoreEntity.DataBean.TopListBean bean = topList.get(position);
        bindItem(mContext, holder, bean, chatNumbers);
        holder.state.setImageResource(R.drawable.delete);
        holder.state.setVisibility(isSet ? View.VISIBLE : View.GONE);
        holder.itemView.setTag(position);
        holder.state.setTag(position);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.click(v);
                }
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.state.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return topList == null ? 0 : topList.size();
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(topList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(topList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {
        topList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onFinishDrag() {
        // The positions kept as tags changed with the move.
        notifyDataSetChanged();
    }

    /**
     * A menu cell: icon with a state mark at its corner (R.id.imgDelete) and the name below, the
     * whole cell being R.id.ll_item.
     */
    static View createItemView(Context context) {
        int pad = dp(context, 8);
        LinearLayout cell = new LinearLayout(context);
        cell.setId(R.id.ll_item);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(pad, pad, pad, pad);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout iconBox = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        iconBox.addView(icon, new FrameLayout.LayoutParams(dp(context, 36), dp(context, 36), Gravity.CENTER));
        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(Color.RED);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        iconBox.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        ImageView state = new ImageView(context);
        state.setId(R.id.imgDelete);
        iconBox.addView(state, new FrameLayout.LayoutParams(dp(context, 16), dp(context, 16), Gravity.TOP | Gravity.END));
        cell.addView(iconBox, new LinearLayout.LayoutParams(dp(context, 52), dp(context, 44)));

        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine();
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setTextColor(Color.parseColor("#17315C"));
        cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return cell;
    }

    /**
     * Icon (drawable named table_style + "_1_select", else hometab_1_select), name, and the
     * unread count on the chat menu (99+ above 99).
     */
    static void bindItem(Context context, ItemHolder holder, MainMoreEntity.DataBean.TopListBean bean, int chatNumbers) {
        holder.name.setText(bean.getTab_name());
        int icon = bean.getTable_style() == null ? 0 : context.getResources()
                .getIdentifier(bean.getTable_style() + "_1_select", "drawable", context.getPackageName());
        holder.icon.setImageResource(icon != 0 ? icon : R.drawable.hometab_1_select);
        if (chatNumbers > 0 && CHAT_OBJ_ID.equals(bean.getObj_id())) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText(chatNumbers > 99 ? "99+" : String.valueOf(chatNumbers));
        } else {
            holder.badge.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the menu in MainUIActivity (extra "moreDataBean").
     */
    static void openMenu(Context context, MainMoreEntity.DataBean.TopListBean bean) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, MainUIActivity.class);
        bundle.putSerializable("moreDataBean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView badge;
        final ImageView state;
        final TextView name;

        public ItemHolder(View itemView) {
            super(itemView);
            ViewGroup cell = (ViewGroup) itemView;
            ViewGroup iconBox = (ViewGroup) cell.getChildAt(0);
            icon = (ImageView) iconBox.getChildAt(0);
            badge = (TextView) iconBox.getChildAt(1);
            state = (ImageView) iconBox.getChildAt(2);
            name = (TextView) cell.getChildAt(1);
        }
    }

    /**
     * Taps on a cell or its delete mark; the view's tag is the position.
     */
    public interface MyClickListener {
        void click(View view);
    }
}
