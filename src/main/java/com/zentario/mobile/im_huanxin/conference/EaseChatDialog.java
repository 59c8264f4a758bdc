/*
 * Shows a dialog-styled activity for deleting a chat conversation. init attaches two click
 * handlers. The dismiss image just closes the screen. The delete text passes the caller's
 * "position" extra to the shared EaseChatInterFace before closing.
 */
package com.zentario.mobile.im_huanxin.conference;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewTaskAdapter;
import com.zentario.mobile.im_huanxin.widget.EaseChatInterFace;
import com.zentario.mobile.view.base.BaseActivity;

/**
 * 删除聊天会话的对话框
 */
public class EaseChatDialog extends BaseActivity {


    public static EaseChatDialog instances;
    ImageView imgDismiss;
    TextView delete_tv;
    public NewTaskAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.ease_delete_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Listeners are attached in init, which needs imgDismiss and delete_tv already bound.
        initdata();
        initListener();
    }

    private void initdata() {


    }


    public void initListener() {
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete callback runs before finish. If the starting intent has no "position"
                // extra, the callback receives -1.
                EaseChatInterFace.getInstance().operaeaseChatDelete(getIntent().getIntExtra("position", -1));
                finish();
            }
        });
    }
}
