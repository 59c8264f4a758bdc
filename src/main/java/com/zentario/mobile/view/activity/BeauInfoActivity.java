package com.zentario.mobile.view.activity;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauInfoTwoFragment;

/**
 * 记录详情: hosts BeauInfoTwoFragment and passes it the intent extras as its arguments ("web" or
 * "beau.id" is the record id; "beau.name", "prefix", "OBJID", "OBJNAME", "from", "callLog" and
 * the others are read by the fragment). The fragment also reads the "position" extra from this
 * activity's intent.
 */
public class BeauInfoActivity extends BaseFragmentActivity {
    /**
     * init sets this to the most recently created instance, so other screens can close the
     * detail page after they change or delete its record. Nothing in this class clears it.
     */
    public static BeauInfoActivity inatance;

    /**
     * Implemented by the quick-record dialog of the detail page; it is told the user whose name
     * was picked.
     */
    public interface getUserID {
        void getUser(String username);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        inatance = this;
        BeauInfoTwoFragment fragment = new BeauInfoTwoFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
    }
}
