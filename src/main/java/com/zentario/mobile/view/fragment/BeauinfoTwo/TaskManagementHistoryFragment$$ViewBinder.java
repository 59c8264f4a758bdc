/*
 * ButterKnife binder that fills six view fields of a TaskManagementHistoryFragment from its layout
 * and clears them again. bind has to run before the fragment's init, because init uses these
 * fields straight away.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class TaskManagementHistoryFragment$$ViewBinder<T extends TaskManagementHistoryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through findRequiredView, which fails with the quoted field description if the
   * id is absent, and castView then casts it to the field's type. Ids and field names sometimes
   * differ; for example, again_allocation fills allocation and vertical_timeline fills vertical.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.vertical = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.vertical_timeline, "field 'vertical'"), R.id.vertical_timeline, "field 'vertical'");
    target.allocation = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.again_allocation, "field 'allocation'"), R.id.again_allocation, "field 'allocation'");
    target.noDataIcom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.noDataIcom, "field 'noDataIcom'"), R.id.noDataIcom, "field 'noDataIcom'");
    target.approval = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.going_approval, "field 'approval'"), R.id.going_approval, "field 'approval'");
    target.re_ll = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_ll, "field 're_ll'"), R.id.re_ll, "field 're_ll'");
    target.shenpiliucheng = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.shenpiliucheng, "field 'shenpiliucheng'"), R.id.shenpiliucheng, "field 'shenpiliucheng'");
  }

  /**
   * Sets every field bind filled back to null, so the fragment no longer holds its views once they
   * are gone; any later access sees null.
   */
  @Override
  public void unbind(T target) {
    target.vertical = null;
    target.allocation = null;
    target.noDataIcom = null;
    target.approval = null;
    target.re_ll = null;
    target.shenpiliucheng = null;
  }
}
