/*
 * Binds the profile activity's layout views into its package-visible fields by resource id, and
 * releases them again. bind looks up each required view through the ButterKnife Finder and then
 * casts it to the field's declared type. findRequiredView fails with the given field description
 * if the id is absent from the layout. unbind sets the same nine fields back to null, so the
 * activity stops holding those views. The two methods have to name the same fields, or a stale
 * view reference is left behind.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class Myinformation$$ViewBinder<T extends com.zentario.mobile.view.activity.Myinformation> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The third argument only names the target field for the failure message, so it has to
		// match the field name, not the id.
		target.headerbar = (ZentaRioTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
		target.message_num_tz = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'"), R.id.message_num_tz, "field 'message_num_tz'");
		target.message_num_99 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'"), R.id.message_num_99, "field 'message_num_99'");
		// This field is declared as a plain View, so the castView step that every other line uses
		// is not needed here.
		target.callPhoneDisview = (View) finder.findRequiredView(source, R.id.call_phone_disview, "field 'callPhoneDisview'");
		target.callPhoneListview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.call_phone_listview, "field 'callPhoneListview'"), R.id.call_phone_listview, "field 'callPhoneListview'");
		target.callPhoneLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.call_phone_layout, "field 'callPhoneLayout'"), R.id.call_phone_layout, "field 'callPhoneLayout'");
		// The field name and the layout id differ here; the description string reports the field
		// (loadingLayout), while the lookup uses the id.
		target.loadingLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.beau_info_loading_layout, "field 'loadingLayout'"), R.id.beau_info_loading_layout, "field 'loadingLayout'");
		target.menu_foot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.menu_foot, "field 'menu_foot'"), R.id.menu_foot, "field 'menu_foot'");
		target.weakPromptToast = (WeakPromptToast) finder.castView((View) finder.findRequiredView(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'"), R.id.name_cord_weaktoast, "field 'weakPromptToast'");

	}

	@Override
	public void unbind(T target) {
		// Fields are cleared in the same order they were bound, which makes it easy to check that
		// no field is missed.
		target.headerbar = null;
		target.message_num_tz = null;
		target.message_num_99 = null;
		target.callPhoneDisview = null;
		target.callPhoneListview = null;
		target.callPhoneLayout = null;
		target.loadingLayout = null;
		target.menu_foot = null;
		target.weakPromptToast = null;
	}

}
