/*
 * Minimal BaseActivity subclass whose onCreate only defers to the base class, so all of its
 * behaviour comes from BaseActivity.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseActivity;

public class SelectAlbumActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
