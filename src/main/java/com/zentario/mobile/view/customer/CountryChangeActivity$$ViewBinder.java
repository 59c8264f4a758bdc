/*
 * Copies views from an inflated layout into the fields of a CountryChangeActivity and clears them
 * again. bind looks up each of the four views by id, casts it to the field's type and stores it.
 * unbind sets the same four fields back to null so the activity no longer holds the views.
 */
package com.zentario.mobile.view.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class CountryChangeActivity$$ViewBinder<T extends CountryChangeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the id is absent, and castView fails if the view has the wrong
        // type; the quoted field name is used in the error message.
        target.herderbar = (ZentaRioTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'herderbar'"), R.id.headerbar, "field 'herderbar'");
        target.changeAddressTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.change_address_title, "field 'changeAddressTitle'"), R.id.change_address_title, "field 'changeAddressTitle'");
        target.changeAddressListview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.change_address_listview, "field 'changeAddressListview'"), R.id.change_address_listview, "field 'changeAddressListview'");
        target.back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same set that bind filled, so after unbind the target must
        // not touch any of them.
        target.herderbar = null;
        target.changeAddressTitle = null;
        target.changeAddressListview = null;
        target.back = null;
    }
}
