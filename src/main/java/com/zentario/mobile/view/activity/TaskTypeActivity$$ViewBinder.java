/*
 * Connects the six TaskTypeActivity view fields to their ids: the dismiss icon, four switch images
 * and the state list. It clears the same fields again on unbind. Every lookup is required, so the
 * task_type layout must contain each id, and each cast must match the declared field type.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class TaskTypeActivity$$ViewBinder<T extends TaskTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup carries a field description, so a missing id is reported against the
        // activity field that needed it.
        view = finder.findRequiredView(source, R.id.imgDismiss, "field 'imgDismiss'");
        target.imgDismiss = (ImageView) finder.castView(view, R.id.imgDismiss, "field 'imgDismiss'");
        view = finder.findRequiredView(source, R.id.jijiang_select, "field 'jijiangSelect'");
        target.jijiangSelect = (ImageView) finder.castView(view, R.id.jijiang_select, "field 'jijiangSelect'");
        view = finder.findRequiredView(source, R.id.weichuli_select, "field 'weichuliSelect'");
        target.weichuliSelect = (ImageView) finder.castView(view, R.id.weichuli_select, "field 'weichuliSelect'");
        view = finder.findRequiredView(source, R.id.yuqi_slect, "field 'yuqiSlect'");
        target.yuqiSlect = (ImageView) finder.castView(view, R.id.yuqi_slect, "field 'yuqiSlect'");
        view = finder.findRequiredView(source, R.id.task_select, "field 'taskSelect'");
        target.taskSelect = (ImageView) finder.castView(view, R.id.task_select, "field 'taskSelect'");
        view = finder.findRequiredView(source, R.id.stateList, "field 'stateList'");
        target.stateList = (ListView) finder.castView(view, R.id.stateList, "field 'stateList'");
    }

    @Override public void unbind(T target) {
        // Clearing these drops the activity's view references. The click listeners in
        // TaskTypeActivity read these fields, so they must not fire after unbind.
        target.imgDismiss = null;
        target.jijiangSelect = null;
        target.weichuliSelect = null;
        target.yuqiSlect = null;
        target.taskSelect = null;
        target.stateList = null;
    }
}
