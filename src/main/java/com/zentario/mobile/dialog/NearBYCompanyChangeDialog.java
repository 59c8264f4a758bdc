package com.zentario.mobile.dialog;

import android.content.Context;
import android.os.Bundle;

import com.zentario.mobile.R;

/**
 * Tells the user that nearby companies are shown as a list only (no map view): a MakeTureDialog
 * with that message; its button closes it.
 */
public class NearBYCompanyChangeDialog extends MakeTureDialog {

    public NearBYCompanyChangeDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.nearbymap_company_change));
    }
}
