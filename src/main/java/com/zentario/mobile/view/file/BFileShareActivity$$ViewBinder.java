/*
 * Connects the share screen's layout to a BFileShareActivity instance. bind looks up each required
 * view by its resource id in the given source, casts it to the field's widget type and stores it
 * in the target's package-visible field. The cancel and share views also get click listeners that
 * forward to the target's onViewClicked, so both buttons share one handler that branches on view
 * id. unbind clears the same twelve fields so the target stops holding the views.
 */
package com.zentario.mobile.view.file;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.google.android.flexbox.FlexboxLayout;

public class BFileShareActivity$$ViewBinder<T extends BFileShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the given description when the id is absent
    // from the source, so a layout missing any of these ids fails at bind time instead of leaving
    // a null field.
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The debouncing wrapper drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = (TextView) finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bind-only; their text, touch and visibility behaviour is attached
    // later by the activity itself.
    target.etSearchInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search_input, "field 'etSearchInput'"), R.id.et_search_input, "field 'etSearchInput'");
    target.llSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
    target.llSelectedSharers = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_selected_sharers, "field 'llSelectedSharers'"), R.id.ll_selected_sharers, "field 'llSelectedSharers'");
    target.tvNoData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'"), R.id.tv_no_data, "field 'tvNoData'");
    target.tvTeams = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_teams, "field 'tvTeams'"), R.id.tv_teams, "field 'tvTeams'");
    target.lvShareTeams = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_share_teams, "field 'lvShareTeams'"), R.id.lv_share_teams, "field 'lvShareTeams'");
    target.tvPersons = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_persons, "field 'tvPersons'"), R.id.tv_persons, "field 'tvPersons'");
    target.lvSharePersons = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_share_persons, "field 'lvSharePersons'"), R.id.lv_share_persons, "field 'lvSharePersons'");
    target.llTeamOrPeople = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_team_or_people, "field 'llTeamOrPeople'"), R.id.ll_team_or_people, "field 'llTeamOrPeople'");
    target.flSelectedSharers = (FlexboxLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_selected_sharers, "field 'flSelectedSharers'"), R.id.fl_selected_sharers, "field 'flSelectedSharers'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.tvCancel = null;
    target.tvShare = null;
    target.etSearchInput = null;
    target.llSearch = null;
    target.llSelectedSharers = null;
    target.tvNoData = null;
    target.tvTeams = null;
    target.lvShareTeams = null;
    target.tvPersons = null;
    target.lvSharePersons = null;
    target.llTeamOrPeople = null;
    target.flSelectedSharers = null;
  }
}
