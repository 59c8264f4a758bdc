/*
 * Binds each widget field of the new-job activity to the view with the matching id found in the
 * given source, and clears those fields again on unbind. For every field, bind does the same two
 * steps: it looks the view up, then casts it to the field's declared type. The quoted text names
 * the field in the error ButterKnife raises when a required view is missing. After unbind every
 * bound field is null, so it must run only once the target no longer touches its views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

/**
 * The type is generic over the activity, so a subclass of BullNewJobActivity can reuse the same
 * bindings.
 */
public class BullNewJobActivity$$ViewBinder<T extends BullNewJobActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for each lookup. A missing id stops binding at that field and
   * leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newjob_back, "field 'newjobBack'");
    target.newjobBack = finder.castView(view, R.id.newjob_back, "field 'newjobBack'");
    view = finder.findRequiredView(source, R.id.newjob_save, "field 'newjobSave'");
    target.newjobSave = finder.castView(view, R.id.newjob_save, "field 'newjobSave'");
    view = finder.findRequiredView(source, R.id.jxs_bull, "field 'jxsBull'");
    target.jxsBull = finder.castView(view, R.id.jxs_bull, "field 'jxsBull'");
    view = finder.findRequiredView(source, R.id.md_bull, "field 'mdBull'");
    target.mdBull = finder.castView(view, R.id.md_bull, "field 'mdBull'");
    view = finder.findRequiredView(source, R.id.bull_job_type, "field 'bullJobType'");
    target.bullJobType = finder.castView(view, R.id.bull_job_type, "field 'bullJobType'");
    view = finder.findRequiredView(source, R.id.image1_bull, "field 'image1Bull'");
    target.image1Bull = finder.castView(view, R.id.image1_bull, "field 'image1Bull'");
    view = finder.findRequiredView(source, R.id.image2_bull, "field 'image2Bull'");
    target.image2Bull = finder.castView(view, R.id.image2_bull, "field 'image2Bull'");
    view = finder.findRequiredView(source, R.id.qkms_bull, "field 'qkmsBull'");
    target.qkmsBull = finder.castView(view, R.id.qkms_bull, "field 'qkmsBull'");
    view = finder.findRequiredView(source, R.id.bull_address_tv, "field 'bullAddressTv'");
    target.bullAddressTv = finder.castView(view, R.id.bull_address_tv, "field 'bullAddressTv'");
    view = finder.findRequiredView(source, R.id.bull_address_layout, "field 'bullAddressLayout'");
    target.bullAddressLayout = finder.castView(view, R.id.bull_address_layout, "field 'bullAddressLayout'");
    // The field names starttime and endtime differ from the id spelling, and the description
    // strings carry the field name, not the id.
    view = finder.findRequiredView(source, R.id.start_time, "field 'starttime'");
    target.starttime = finder.castView(view, R.id.start_time, "field 'starttime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endtime'");
    target.endtime = finder.castView(view, R.id.end_time, "field 'endtime'");
  }

  /**
   * Nulls the same twelve fields that bind set, in the same order, so the activity holds no view
   * references afterwards.
   */
  @Override public void unbind(T target) {
    target.newjobBack = null;
    target.newjobSave = null;
    target.jxsBull = null;
    target.mdBull = null;
    target.bullJobType = null;
    target.image1Bull = null;
    target.image2Bull = null;
    target.qkmsBull = null;
    target.bullAddressTv = null;
    target.bullAddressLayout = null;
    target.starttime = null;
    target.endtime = null;
  }
}
