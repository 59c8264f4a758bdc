/*
 * Shows a dialog-styled activity that asks the user to confirm an add. init picks the title from
 * the "iskehu" extra, shows ll_button, hides ll_konw and attaches the click handlers. The add
 * button finishes with RESULT_OK. The other two buttons finish without setting a result, so the
 * caller gets Android's default RESULT_CANCELED.
 */
package com.zentario.mobile.im_huanxin.conference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseActivity;

public class EaseAddQunCeDialog extends BaseActivity {
    /**
     * Set in init to the current instance; nothing in this class clears it.
     */
    public static EaseAddQunCeDialog instances;
    TextView cancle;
    TextView add;
    TextView know_ok;
    LinearLayout ll_konw;
    LinearLayout ll_button;
    TextView title;

    @Override
    public int getLayoutId() {
        return R.layout.ease_add_qunce_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        instances = this;
        initListener();
        // Comparing from the literal means a missing extra (null) does not throw. Only the exact
        // string "true" picks the first title; null, "false" or anything else falls to the else
        // branch.
        if ("true".equals(getIntent().getStringExtra("iskehu"))) {
            title.setText(getString(R.string.qunce_dialog_title));
        } else {
            title.setText(getString(R.string.qunce_dialog_title_jihui));
        }
        ll_konw.setVisibility(View.GONE);
        ll_button.setVisibility(View.VISIBLE);
    }


    /**
     * Must run after the views are bound, since it dereferences know_ok, cancle and add.
     */
    public void initListener() {
        know_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result intent carries no extras, so the caller learns only that add was
                // pressed.
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
