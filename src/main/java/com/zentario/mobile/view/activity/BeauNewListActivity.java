/*
 * Shows the activity_beau_new_list layout. Its onCreate and init only delegate to the base class.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseActivity;

public class BeauNewListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_beau_new_list;
    }
}
