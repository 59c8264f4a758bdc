/*
 * Presents a menu of ten entries in a list, built in onCreate and handed to EaseCreateAdapter.
 * After the first layout pass, the list's height is capped at 1500 pixels. Any touch that reaches
 * the activity itself clears a flag on RunTimeManager and closes the screen. The static instance
 * field holds the latest instance.
 */
package com.zentario.mobile.im_huanxin.conference;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zentario.mobile.R;
import com.zentario.mobile.im_huanxin.adapter.EaseCreateAdapter;
import com.zentario.mobile.im_huanxin.domain.EaseCreateModel;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 在聊天界面新建和消息会话
 */
public class EaseChatCreateDialog extends BaseActivity {
    EaseCreateAdapter adapter;

    ListView mListview;
    /**
     * Set in onCreate before the list is filled; nothing here clears it.
     */
    public static EaseChatCreateDialog instance;

    @Override
    public int getLayoutId() {
        return R.layout.ease_creat_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        addListener();
        addData();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent only receives touches that no view in the window consumed. Each such touch
        // resets the flag and finishes, so one tap off the list closes the menu.
        RunTimeManager.getInstance().setIsrem(false);
        finish();
        return super.onTouchEvent(event);
    }


    /**
     * Needs mListview to be bound already, since it sets the adapter and observer on it.
     */
    private void addData() {
        List<EaseCreateModel> list = new ArrayList<>();
        // The codes run "1" to "4", then "6" to "11", with no "5". Entries are added to the list
        // in this order.
        EaseCreateModel model1 = new EaseCreateModel(getString(R.string.faqi_huihua), "1", R.drawable.faqihuihua, "");
        EaseCreateModel model2 = new EaseCreateModel(getString(R.string.jinrukehuhequnce), "2", R.drawable.jinruqunce, "");
        EaseCreateModel model3 = new EaseCreateModel(getString(R.string.manger_new_event), "3", R.drawable.newevent, "");
        EaseCreateModel model4 = new EaseCreateModel(getString(R.string.manager_new_task), "4", R.drawable.newtask, "");
        EaseCreateModel model5 = new EaseCreateModel(getString(R.string.yiqiandao), "6", R.drawable.easeqiandao, "");
        EaseCreateModel model6 = new EaseCreateModel(getString(R.string.xinjiankehu), "7", R.drawable.newaccount, "");
        EaseCreateModel model7 = new EaseCreateModel(getString(R.string.salesman_new_contact), "8", R.drawable.newcontact, "");
        EaseCreateModel model8 = new EaseCreateModel(getString(R.string.salesman_new_lead), "9", R.drawable.newqianzai, "");
        EaseCreateModel model9 = new EaseCreateModel(getString(R.string.xinjianyewujihuis), "10", R.drawable.yewujihui, "");
        EaseCreateModel model10 = new EaseCreateModel(getString(R.string.home_saoyisao), "11", R.drawable.easesaoyisao, "");
        list.add(model1);
        list.add(model2);
        list.add(model3);
        list.add(model4);
        list.add(model5);
        list.add(model6);
        list.add(model7);
        list.add(model8);
        list.add(model9);
        list.add(model10);
        adapter = new EaseCreateAdapter(list, this);
        mListview.setAdapter(adapter);
        // The list's height is known only after layout, so the cap waits for a global layout
        // callback.
        final ViewTreeObserver vto = mListview.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = mListview.getViewTreeObserver();
                // The listener is removed at once so the cap runs only once. setLayoutParams
                // triggers another layout pass that would otherwise call it again.
                obs.removeGlobalOnLayoutListener(this);
                // cap the list height at 1500px
                int h = mListview.getHeight();
                // For example, a measured height of 1800 is replaced by 1500, while 1200 stays as
                // is. The new params are fresh LinearLayout params with match-parent width, so any
                // earlier width or margins on the list are dropped.
                if(h>1500) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1500);
                    mListview.setLayoutParams(params);
                }
                int w = mListview.getWidth();
            }
        });
    }

    private void addListener() {

    }
}
