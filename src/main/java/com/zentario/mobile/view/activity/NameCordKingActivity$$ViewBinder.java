/*
 * Connects NameCordKingActivity's package-visible view fields to the views of its layout, and
 * clears them again. bind uses the same two steps for every field: the Finder looks the view up in
 * source by its resource id, then castView casts it to the field's declared type and stores it on
 * the target. unbind sets the same fields back to null. The activity calls ButterKnife.bind(this)
 * from onCreate, which reaches bind here, so every field is null until that call returns.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * The type parameter is bounded by the activity rather than fixed to it, so bind and unbind accept
 * the activity or any subclass of it. The fields are reachable because they are package-visible in
 * the same package.
 */
public class NameCordKingActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.NameCordKingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches; when an activity is bound, that is the activity
   * itself. Every lookup uses findRequiredView, so a hierarchy that lacks any one of these ids
   * stops binding with an IllegalStateException. The message carries the quoted field description,
   * and the fields after the missing one stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for each lookup; it only carries the found view into the
    // cast that follows.
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack'");
    // castView casts to the field's declared type. If the id resolves to a view of another class,
    // the cast fails and the description names the field that caused it.
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
    view = finder.findRequiredView(source, R.id.top_more, "field 'topMore'");
    target.topMore = finder.castView(view, R.id.top_more, "field 'topMore'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.name_cord_image, "field 'nameCordImage'");
    target.nameCordImage = finder.castView(view, R.id.name_cord_image, "field 'nameCordImage'");
    view = finder.findRequiredView(source, R.id.top_bar_routine_layout, "field 'topBarRoutineLayout'");
    target.topBarRoutineLayout = finder.castView(view, R.id.top_bar_routine_layout, "field 'topBarRoutineLayout'");
    // Each form row is a TextView and EditText pair. The activity reads and fills only the
    // EditText of each pair.
    view = finder.findRequiredView(source, R.id.name_cord_name_tv1, "field 'nameCordNameTv1'");
    target.nameCordNameTv1 = finder.castView(view, R.id.name_cord_name_tv1, "field 'nameCordNameTv1'");
    view = finder.findRequiredView(source, R.id.name_cord_name_ed1, "field 'nameCordNameEd1'");
    target.nameCordNameEd1 = finder.castView(view, R.id.name_cord_name_ed1, "field 'nameCordNameEd1'");
    view = finder.findRequiredView(source, R.id.name_cord_name_tv2, "field 'nameCordNameTv2'");
    target.nameCordNameTv2 = finder.castView(view, R.id.name_cord_name_tv2, "field 'nameCordNameTv2'");
    view = finder.findRequiredView(source, R.id.name_cord_name_ed2, "field 'nameCordNameEd2'");
    target.nameCordNameEd2 = finder.castView(view, R.id.name_cord_name_ed2, "field 'nameCordNameEd2'");
    view = finder.findRequiredView(source, R.id.name_cord_zhiwu_tv, "field 'nameCordZhiwuTv'");
    target.nameCordZhiwuTv = finder.castView(view, R.id.name_cord_zhiwu_tv, "field 'nameCordZhiwuTv'");
    view = finder.findRequiredView(source, R.id.name_cord_zhiwu_ed, "field 'nameCordZhiwuEd'");
    target.nameCordZhiwuEd = finder.castView(view, R.id.name_cord_zhiwu_ed, "field 'nameCordZhiwuEd'");
    view = finder.findRequiredView(source, R.id.name_cord_shouji_tv, "field 'nameCordShoujiTv'");
    target.nameCordShoujiTv = finder.castView(view, R.id.name_cord_shouji_tv, "field 'nameCordShoujiTv'");
    view = finder.findRequiredView(source, R.id.name_cord_shouji_ed, "field 'nameCordShoujiEd'");
    target.nameCordShoujiEd = finder.castView(view, R.id.name_cord_shouji_ed, "field 'nameCordShoujiEd'");
    view = finder.findRequiredView(source, R.id.name_cord_company_name_tv, "field 'nameCordCompanyNameTv'");
    target.nameCordCompanyNameTv = finder.castView(view, R.id.name_cord_company_name_tv, "field 'nameCordCompanyNameTv'");
    view = finder.findRequiredView(source, R.id.name_cord_company_name_ed, "field 'nameCordCompanyNameEd'");
    target.nameCordCompanyNameEd = finder.castView(view, R.id.name_cord_company_name_ed, "field 'nameCordCompanyNameEd'");
    view = finder.findRequiredView(source, R.id.name_cord_company_address_tv, "field 'nameCordCompanyAddressTv'");
    target.nameCordCompanyAddressTv = finder.castView(view, R.id.name_cord_company_address_tv, "field 'nameCordCompanyAddressTv'");
    view = finder.findRequiredView(source, R.id.name_cord_company_address_ed, "field 'nameCordCompanyAddressEd'");
    target.nameCordCompanyAddressEd = finder.castView(view, R.id.name_cord_company_address_ed, "field 'nameCordCompanyAddressEd'");
    view = finder.findRequiredView(source, R.id.name_cord_dianhua_tv, "field 'nameCordDianhuaTv'");
    target.nameCordDianhuaTv = finder.castView(view, R.id.name_cord_dianhua_tv, "field 'nameCordDianhuaTv'");
    view = finder.findRequiredView(source, R.id.name_cord_dianhua_ed, "field 'nameCordDianhuaEd'");
    target.nameCordDianhuaEd = finder.castView(view, R.id.name_cord_dianhua_ed, "field 'nameCordDianhuaEd'");
    view = finder.findRequiredView(source, R.id.name_cord_fax_tv, "field 'nameCordFaxTv'");
    target.nameCordFaxTv = finder.castView(view, R.id.name_cord_fax_tv, "field 'nameCordFaxTv'");
    view = finder.findRequiredView(source, R.id.name_cord_fax_ed, "field 'nameCordFaxEd'");
    target.nameCordFaxEd = finder.castView(view, R.id.name_cord_fax_ed, "field 'nameCordFaxEd'");
    view = finder.findRequiredView(source, R.id.name_cord_email_tv, "field 'nameCordEmailTv'");
    target.nameCordEmailTv = finder.castView(view, R.id.name_cord_email_tv, "field 'nameCordEmailTv'");
    view = finder.findRequiredView(source, R.id.name_cord_email_ed, "field 'nameCordEmailEd'");
    target.nameCordEmailEd = finder.castView(view, R.id.name_cord_email_ed, "field 'nameCordEmailEd'");
    view = finder.findRequiredView(source, R.id.name_cord_wangzhi_tv, "field 'nameCordWangzhiTv'");
    target.nameCordWangzhiTv = finder.castView(view, R.id.name_cord_wangzhi_tv, "field 'nameCordWangzhiTv'");
    view = finder.findRequiredView(source, R.id.name_cord_wangzhi_ed, "field 'nameCordWangzhiEd'");
    target.nameCordWangzhiEd = finder.castView(view, R.id.name_cord_wangzhi_ed, "field 'nameCordWangzhiEd'");
    view = finder.findRequiredView(source, R.id.name_cord_youbian_tv, "field 'nameCordYoubianTv'");
    target.nameCordYoubianTv = finder.castView(view, R.id.name_cord_youbian_tv, "field 'nameCordYoubianTv'");
    view = finder.findRequiredView(source, R.id.name_cord_youbian_ed, "field 'nameCordYoubianEd'");
    target.nameCordYoubianEd = finder.castView(view, R.id.name_cord_youbian_ed, "field 'nameCordYoubianEd'");
    // The inline toast widget is found like any other view, so it has to be part of the activity's
    // view hierarchy.
    view = finder.findRequiredView(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
    target.weakPromptToast = finder.castView(view, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
    // headerbar must be a ZentaRioTitleBar, because the activity registers itself as its click
    // listener straight after binding.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    // The activity switches this image between visible and invisible according to the record type
    // it was opened for.
    view = finder.findRequiredView(source, R.id.gongsibitian, "field 'gongsibitian'");
    target.gongsibitian = finder.castView(view, R.id.gongsibitian, "field 'gongsibitian'");
  }

  /**
   * Clears every field assigned in bind, in the same order, so the activity stops holding
   * references to its views. A field added to bind but not nulled here would keep that view
   * referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.topBack = null;
    target.topMore = null;
    target.topTitle = null;
    target.nameCordImage = null;
    target.topBarRoutineLayout = null;
    target.nameCordNameTv1 = null;
    target.nameCordNameEd1 = null;
    target.nameCordNameTv2 = null;
    target.nameCordNameEd2 = null;
    target.nameCordZhiwuTv = null;
    target.nameCordZhiwuEd = null;
    target.nameCordShoujiTv = null;
    target.nameCordShoujiEd = null;
    target.nameCordCompanyNameTv = null;
    target.nameCordCompanyNameEd = null;
    target.nameCordCompanyAddressTv = null;
    target.nameCordCompanyAddressEd = null;
    target.nameCordDianhuaTv = null;
    target.nameCordDianhuaEd = null;
    target.nameCordFaxTv = null;
    target.nameCordFaxEd = null;
    target.nameCordEmailTv = null;
    target.nameCordEmailEd = null;
    target.nameCordWangzhiTv = null;
    target.nameCordWangzhiEd = null;
    target.nameCordYoubianTv = null;
    target.nameCordYoubianEd = null;
    target.weakPromptToast = null;
    target.headerbar = null;
    target.gongsibitian = null;
  }
}
