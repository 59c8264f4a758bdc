/*
 * Connects the task-creation screen's layout to its view fields. bind looks up each required view
 * by resource id in the source, casts it to the field's type and stores it on the target activity.
 * unbind sets those same fields back to null. The Finder resolves ids against the source, and the
 * quoted text passed with each lookup names the field, so a failure can report which one is
 * missing or of the wrong type. bind has to run before the activity reads any of these fields.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

/**
 * The binder is typed on the activity T so it can assign the activity's package-visible fields
 * directly; those fields must stay non-private for these assignments to compile.
 */
public class CreateNewTaskActivty$$ViewBinder<T extends com.zentario.mobile.view.activity.CreateNewTaskActivty> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder decides how to search it. Every
   * lookup here is required, so an id that is absent from the inflated layout stops binding with
   * an exception rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused as a scratch holder. Each pair of lines first finds the view and then casts
    // it, so an id mapped to the wrong widget class fails at the cast step, reported under the
    // field's name.
    view = finder.findRequiredView(source, R.id.bar_back, "field 'cancel'");
    target.cancel = (TextView) finder.castView(view, R.id.bar_back, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.bar_button_plus, "field 'save'");
    target.save = (TextView) finder.castView(view, R.id.bar_button_plus, "field 'save'");
    view = finder.findRequiredView(source, R.id.bar_title_text, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.bar_title_text, "field 'title'");
    view = finder.findRequiredView(source, R.id.create_taskname, "field 'taskname'");
    target.taskname = (EditText) finder.castView(view, R.id.create_taskname, "field 'taskname'");
    // Several rows come as a LinearLayout container plus a TextView inside it, such as
    // responsible_man_lay and responsible_man. The activity listens for clicks on the container
    // and writes results into the text view.
    view = finder.findRequiredView(source, R.id.responsible_man_lay, "field 'responsible_man_lay'");
    target.responsible_man_lay = (LinearLayout) finder.castView(view, R.id.responsible_man_lay, "field 'responsible_man_lay'");
    view = finder.findRequiredView(source, R.id.responsible_man, "field 'responsible_man'");
    target.responsible_man = (TextView) finder.castView(view, R.id.responsible_man, "field 'responsible_man'");
    view = finder.findRequiredView(source, R.id.task_deadline_lay, "field 'deadline_lay'");
    target.deadline_lay = (LinearLayout) finder.castView(view, R.id.task_deadline_lay, "field 'deadline_lay'");
    view = finder.findRequiredView(source, R.id.task_deadline, "field 'deadline'");
    target.deadline = (TextView) finder.castView(view, R.id.task_deadline, "field 'deadline'");
    view = finder.findRequiredView(source, R.id.task_warn_time_lay, "field 'warn_time_lay'");
    target.warn_time_lay = (LinearLayout) finder.castView(view, R.id.task_warn_time_lay, "field 'warn_time_lay'");
    view = finder.findRequiredView(source, R.id.task_warn_time, "field 'warn_time'");
    target.warn_time = (TextView) finder.castView(view, R.id.task_warn_time, "field 'warn_time'");
    view = finder.findRequiredView(source, R.id.add_task, "field 'add_task'");
    target.add_task = (LinearLayout) finder.castView(view, R.id.add_task, "field 'add_task'");
    view = finder.findRequiredView(source, R.id.add_task_show, "field 'task_show'");
    target.task_show = (LinearLayout) finder.castView(view, R.id.add_task_show, "field 'task_show'");
    view = finder.findRequiredView(source, R.id.task_show_detail, "field 'show_detail'");
    target.show_detail = (LinearLayout) finder.castView(view, R.id.task_show_detail, "field 'show_detail'");
    view = finder.findRequiredView(source, R.id.important_client_lay, "field 'client_lay'");
    target.client_lay = (LinearLayout) finder.castView(view, R.id.important_client_lay, "field 'client_lay'");
    view = finder.findRequiredView(source, R.id.important_client, "field 'client'");
    target.client = (TextView) finder.castView(view, R.id.important_client, "field 'client'");
    view = finder.findRequiredView(source, R.id.task_participate_man_lay, "field 'participate_manlay'");
    target.participate_manlay = (LinearLayout) finder.castView(view, R.id.task_participate_man_lay, "field 'participate_manlay'");
    view = finder.findRequiredView(source, R.id.task_participate_man, "field 'participate_man'");
    target.participate_man = (TextView) finder.castView(view, R.id.task_participate_man, "field 'participate_man'");
    view = finder.findRequiredView(source, R.id.task_description, "field 'description'");
    target.description = (EditText) finder.castView(view, R.id.task_description, "field 'description'");
  }

  /**
   * Clears each field that bind assigned, so the activity stops referencing its views once
   * unbound; any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.cancel = null;
    target.save = null;
    target.title = null;
    target.taskname = null;
    target.responsible_man_lay = null;
    target.responsible_man = null;
    target.deadline_lay = null;
    target.deadline = null;
    target.warn_time_lay = null;
    target.warn_time = null;
    target.add_task = null;
    target.task_show = null;
    target.show_detail = null;
    target.client_lay = null;
    target.client = null;
    target.participate_manlay = null;
    target.participate_man = null;
    target.description = null;
  }
}
