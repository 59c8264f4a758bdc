/*
 * Connects the views of the schedule-creation layout to the fields of a CreateNewScheduleActivty
 * target or a subclass of it. bind looks up each required view in source by its resource id, casts
 * it to the field's declared type and stores it in the target. unbind sets the same twenty-one
 * fields back to null. bind must run before the target touches these fields, and unbind drops the
 * view references once the target is done with them.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.SlideSwitch;

/**
 * The type parameter lets one binder serve subclasses of the activity. Because the fields are
 * assigned directly, they must stay visible within this package, as the package-private fields in
 * the activity are.
 */
public class CreateNewScheduleActivty$$ViewBinder<T extends CreateNewScheduleActivty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls follows one pattern. findRequiredView fails with an error naming the quoted
   * field when the id is absent from source. castView then converts the View to the field's type,
   * so a layout whose widget type no longer matches a field fails here rather than at first use.
   * The description strings only feed those error messages.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The bar_* ids belong to the title bar: the back text becomes cancel, the plus button becomes
    // save and the title text becomes title.
    view = finder.findRequiredView(source, R.id.bar_back, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.bar_back, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.bar_button_plus, "field 'save'");
    target.save = finder.castView(view, R.id.bar_button_plus, "field 'save'");
    view = finder.findRequiredView(source, R.id.bar_title_text, "field 'title'");
    target.title = finder.castView(view, R.id.bar_title_text, "field 'title'");
    view = finder.findRequiredView(source, R.id.write_schedule_name, "field 'schedule_name'");
    target.schedule_name = finder.castView(view, R.id.write_schedule_name, "field 'schedule_name'");
    // whole_day and schedule_private are SlideSwitch widgets, so the casts for these two fields
    // expect that custom type rather than a stock Android view.
    view = finder.findRequiredView(source, R.id.schedule_whole_day, "field 'whole_day'");
    target.whole_day = finder.castView(view, R.id.schedule_whole_day, "field 'whole_day'");
    view = finder.findRequiredView(source, R.id.schedule_starttime_lay, "field 'starttimelay'");
    target.starttimelay = finder.castView(view, R.id.schedule_starttime_lay, "field 'starttimelay'");
    view = finder.findRequiredView(source, R.id.schedule_start_time, "field 'start_time'");
    target.start_time = finder.castView(view, R.id.schedule_start_time, "field 'start_time'");
    view = finder.findRequiredView(source, R.id.schedule_endtime_lay, "field 'endtime_lay'");
    target.endtime_lay = finder.castView(view, R.id.schedule_endtime_lay, "field 'endtime_lay'");
    view = finder.findRequiredView(source, R.id.schedule_endtime, "field 'endtime'");
    target.endtime = finder.castView(view, R.id.schedule_endtime, "field 'endtime'");
    view = finder.findRequiredView(source, R.id.schedule_private, "field 'schedule_private'");
    target.schedule_private = finder.castView(view, R.id.schedule_private, "field 'schedule_private'");
    view = finder.findRequiredView(source, R.id.add_schedule, "field 'add_schedule'");
    target.add_schedule = finder.castView(view, R.id.add_schedule, "field 'add_schedule'");
    // schedule_detail is the block the activity reveals when add_schedule is tapped, so both must
    // exist in the layout even while one of them is hidden.
    view = finder.findRequiredView(source, R.id.show_schedule_detail, "field 'schedule_detail'");
    target.schedule_detail = finder.castView(view, R.id.show_schedule_detail, "field 'schedule_detail'");
    view = finder.findRequiredView(source, R.id.schedule_participate_man_lay, "field 'participate_man_lay'");
    target.participate_man_lay = finder.castView(view, R.id.schedule_participate_man_lay, "field 'participate_man_lay'");
    view = finder.findRequiredView(source, R.id.schedule_participate_man, "field 'participate_man'");
    target.participate_man = finder.castView(view, R.id.schedule_participate_man, "field 'participate_man'");
    view = finder.findRequiredView(source, R.id.associated_business_lay, "field 'business_lay'");
    target.business_lay = finder.castView(view, R.id.associated_business_lay, "field 'business_lay'");
    view = finder.findRequiredView(source, R.id.associated_business, "field 'business'");
    target.business = finder.castView(view, R.id.associated_business, "field 'business'");
    view = finder.findRequiredView(source, R.id.schedule_set_repeat_lay, "field 'set_repeat_lay'");
    target.set_repeat_lay = finder.castView(view, R.id.schedule_set_repeat_lay, "field 'set_repeat_lay'");
    view = finder.findRequiredView(source, R.id.schedule_set_repeat, "field 'set_repeat'");
    target.set_repeat = finder.castView(view, R.id.schedule_set_repeat, "field 'set_repeat'");
    view = finder.findRequiredView(source, R.id.schedule_warn_lay, "field 'warn_lay'");
    target.warn_lay = finder.castView(view, R.id.schedule_warn_lay, "field 'warn_lay'");
    view = finder.findRequiredView(source, R.id.schedule_warn, "field 'warn'");
    target.warn = finder.castView(view, R.id.schedule_warn, "field 'warn'");
    // The schedule_note id maps to note_lay, which the activity declares as an EditText, so that
    // widget must be a text field whatever the field's name suggests.
    view = finder.findRequiredView(source, R.id.schedule_note, "field 'note_lay'");
    target.note_lay = finder.castView(view, R.id.schedule_note, "field 'note_lay'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the target holds no views after
   * unbinding. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.cancel = null;
    target.save = null;
    target.title = null;
    target.schedule_name = null;
    target.whole_day = null;
    target.starttimelay = null;
    target.start_time = null;
    target.endtime_lay = null;
    target.endtime = null;
    target.schedule_private = null;
    target.add_schedule = null;
    target.schedule_detail = null;
    target.participate_man_lay = null;
    target.participate_man = null;
    target.business_lay = null;
    target.business = null;
    target.set_repeat_lay = null;
    target.set_repeat = null;
    target.warn_lay = null;
    target.warn = null;
    target.note_lay = null;
  }
}
