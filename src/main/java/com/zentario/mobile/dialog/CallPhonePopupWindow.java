/*
 * Shows a full-screen popup listing a contact's phone numbers and reports the tapped number to a
 * listener. The constructor inflates the layout, fills a CallPhoneAdapter from the given list and
 * sets up the window. setOnCreatPopListener must be called before the user taps a row, since the
 * row click calls the listener directly. Both show methods toggle, so a second call dismisses. A
 * static helper measures the full height of a list.
 */
package com.zentario.mobile.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CallPhoneAdapter;
import com.zentario.mobile.entity.beau.BeauInfoEntity;

import java.util.List;

/**
 * 选择电话号码的PopupWindow
 */
public class CallPhonePopupWindow extends PopupWindow {

    private View conentView;
    private Context mcontext;
    CallPhoneAdapter adapter;
    ListView listView;
    private View disview1;
    private View disview2;

    public CallPhonePopupWindow(Context context, final List<BeauInfoEntity.TallPhone> allphone) {
        mcontext = context;
        LayoutInflater inflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.call_phone_dialog, null);
        listView = (ListView) conentView.findViewById(R.id.call_phone_listview1);
        disview1 = conentView.findViewById(R.id.call_phone_disview);
        disview2 = conentView.findViewById(R.id.call_phone_disview2);
        adapter = new CallPhoneAdapter(mcontext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the list passed to the constructor, not the adapter, and sends only that
                // entry's phoneNum.
                lister.callPhoneItemPopupClick(allphone.get(position).phoneNum);
            }
        });
        adapter.addData(allphone);
        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // On older Android versions, closing on an outside touch also depends on the non-null
        // background drawable set below.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 设置背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置软键盘模式
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Casts mcontext to Activity, so the popup must be built with an Activity context; 1.0
        // leaves the host window opaque, and lower values make it more transparent.
        WindowManager.LayoutParams lp = ((Activity) mcontext)
                .getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mcontext).getWindow().setAttributes(lp);
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent, int x, int y) {
        // If hidden, shows at x and y relative to the top of the parent's window; otherwise
        // dismisses.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.TOP, x, y);
        } else {
            this.dismiss();
        }

    }

    public void showPopupWindowDown(View parent) {
        if (!this.isShowing()) {
            // Anchors below parent, shifted 10 pixels down.
            this.showAsDropDown(parent, 0, 10);
        } else {
            this.dismiss();
        }
    }

    /**
     * Measures every row with no size limit and adds one divider between each pair; three rows of
     * 40 px with a 2 px divider give 120 + 2 * 2 = 124. An empty adapter yields minus one divider
     * height.
     */
    public static int getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter(); //得到listview的适配器

        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;

        for (int i = 0; i < mAdapter.getCount(); i++) //循环所有子项，累加高度
        {
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // 获取到每个子项的高度，累加得到总高度
            totalHeight += mView.getMeasuredHeight();
        }

        // 加上子项间分隔符占用的高度
        return totalHeight + (listView.getDividerHeight() * (mAdapter.getCount() - 1));
    }

    /**
     * Receives the tapped number; it stays null until setOnCreatPopListener is called.
     */
    private CallPhoneItemPopupClick lister;

    public void setOnCreatPopListener(CallPhoneItemPopupClick l) {
        this.lister = l;
    }

    public interface CallPhoneItemPopupClick {
        void callPhoneItemPopupClick(String msg);
    }

}
