/*
 * Shows a DynamicMainFragmentOld by adding it to the base activity's container once the superclass
 * init has finished.
 */
package com.zentario.mobile.view.dynamic;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.dynamic.dynamic.DynamicMainFragmentOld;

public class DynamicListActivity extends BaseFragmentActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        getSupportFragmentManager().beginTransaction().add(getContainerId(), new DynamicMainFragmentOld()).commit();
    }
}
