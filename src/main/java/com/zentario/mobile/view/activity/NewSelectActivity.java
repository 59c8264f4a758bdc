/*
 * Shows the strings from the "Leftlist" extra through NewSelectAdapter, which also receives the
 * record, entity and contact ids passed in the intent. After the first layout pass, the list's
 * height is capped at 1500 pixels. Both the close button and any touch that reaches the activity
 * itself call setIsrem(false) on the runtime manager and close the screen.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewSelectAdapter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NewSelectActivity extends BaseActivity {

    Button guanbibtn;
    ListView mListview;

    List<String> list = null;
    NewSelectAdapter adapter;
    String mRecordId,mEntityNameID,khmcID;
    private String caeid;
    private String caename;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addListener();
        addData();
    }

    private void addData() {
        list = new ArrayList<>();
        // The cast list is exactly what the "Leftlist" extra holds and is handed to the adapter
        // unchanged.
        list = (List<String>) getIntent().getSerializableExtra("Leftlist");
        mRecordId = getIntent().getStringExtra("mRecordId");
        mEntityNameID = getIntent().getStringExtra("mEntityNameID");
        caeid = getIntent().getStringExtra("caeid");
        caename = getIntent().getStringExtra("caename");
        from = getIntent().getStringExtra("from");
        String email = getIntent().getStringExtra("email");
        khmcID = getIntent().getStringExtra("khmcID");
        adapter = new NewSelectAdapter(mContext, list, mRecordId, mEntityNameID,caeid,caename,from,email,khmcID);
        mListview.setAdapter(adapter);
        mListview.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //移除该监听保证全局高度只被赋值一次
                        mListview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // Measured in pixels: a list measuring 2000 is cut to 1500, and one
                        // measuring 800 keeps its height.
                        int maxHeight = 1500;
                        //如果listView高度大于设置的最大高度，则设置listview高度为最大高度
                        if (mListview.getHeight() > maxHeight) {
                            // The new LinearLayout parameters replace the list's existing ones,
                            // with full width and the capped height.
                            mListview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxHeight));
                        }
                        mListview.getWidth();
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity only receives touches its views did not consume, such as taps on empty
        // space, so those close the screen the same way the close button does.
        RunTimeManager.getInstance().setIsrem(false);
        finish();
        return super.onTouchEvent(event);
    }

    private void addListener() {
        guanbibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the runtime flag before closing, the same as the touch path, so both ways
                // out leave it false.
                RunTimeManager.getInstance().setIsrem(false);
                finish();
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.new_select_add;
    }
}
