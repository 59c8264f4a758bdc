/*
 * Binds the views of the file-sharing screen to the fields of FileShareActivity and wires its
 * cancel and share buttons. bind looks up each required view by id in the source and casts it into
 * the matching field. It attaches click listeners that pass taps to onViewClicked. unbind sets the
 * same thirteen fields back to null so the activity no longer holds the views.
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

/**
 * The type bound T lets one binder serve FileShareActivity and its subclasses, since it only
 * writes the package-visible fields the activity declares.
 */
public class FileShareActivity$$ViewBinder<T extends FileShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is not in the layout, so a renamed
    // view id shows up as a bind error rather than a null field.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a quick double tap on cancel or share runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one handler, and onViewClicked tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on only get a field and no listener, because the activity wires their
    // behaviour itself.
    view = finder.findRequiredView(source, R.id.et_search_input, "field 'etSearchInput'");
    target.etSearchInput = finder.castView(view, R.id.et_search_input, "field 'etSearchInput'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.ll_selected_sharers, "field 'llSelectedSharers'");
    target.llSelectedSharers = finder.castView(view, R.id.ll_selected_sharers, "field 'llSelectedSharers'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.tv_teams, "field 'tvTeams'");
    target.tvTeams = finder.castView(view, R.id.tv_teams, "field 'tvTeams'");
    view = finder.findRequiredView(source, R.id.lv_share_teams, "field 'lvShareTeams'");
    target.lvShareTeams = finder.castView(view, R.id.lv_share_teams, "field 'lvShareTeams'");
    view = finder.findRequiredView(source, R.id.tv_persons, "field 'tvPersons'");
    target.tvPersons = finder.castView(view, R.id.tv_persons, "field 'tvPersons'");
    view = finder.findRequiredView(source, R.id.lv_share_persons, "field 'lvSharePersons'");
    target.lvSharePersons = finder.castView(view, R.id.lv_share_persons, "field 'lvSharePersons'");
    view = finder.findRequiredView(source, R.id.ll_team_or_people, "field 'llTeamOrPeople'");
    target.llTeamOrPeople = finder.castView(view, R.id.ll_team_or_people, "field 'llTeamOrPeople'");
    view = finder.findRequiredView(source, R.id.fl_selected_sharers, "field 'flSelectedSharers'");
    target.flSelectedSharers = finder.castView(view, R.id.fl_selected_sharers, "field 'flSelectedSharers'");
    view = finder.findRequiredView(source, R.id.et_selected_names, "field 'etSelectedNames'");
    target.etSelectedNames = finder.castView(view, R.id.et_selected_names, "field 'etSelectedNames'");
  }

  @Override
  public void unbind(T target) {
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
    target.etSelectedNames = null;
  }
}
