package com.zentario.mobile.view.activity;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;

/**
 * 新建/编辑记录: hosts CreateAndEditFragment and passes it the intent extras as its arguments
 * ("prefix", "objapiname", "RecordTypeID", "recordID", "caeid", "caename", "relationfieldid" …).
 */
public class CreateAndEditActivity extends BaseFragmentActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        CreateAndEditFragment fragment = new CreateAndEditFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
    }
}
