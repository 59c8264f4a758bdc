/*
 * ButterKnife binder for UniversalRelatedFragment: bind looks up six required views in the source
 * by id, casts each to its field's type and stores it. unbind sets the same six fields back to
 * null.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class UniversalRelatedFragment$$ViewBinder<T extends UniversalRelatedFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the field, if an id is missing from the layout. Field and id
   * names differ in places; for example, tongxunru_putong fills tongxunru, listview_creatmu fills
   * listviewCreatmu and add_fujian fills addFujian.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.listviewCreatmu = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview_creatmu, "field 'listviewCreatmu'"), R.id.listview_creatmu, "field 'listviewCreatmu'");
    target.noDataIcom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.noDataIcom, "field 'noDataIcom'"), R.id.noDataIcom, "field 'noDataIcom'");
    target.tongxunru = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tongxunru_putong, "field 'tongxunru'"), R.id.tongxunru_putong, "field 'tongxunru'");
    target.xinjian = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xinjian, "field 'xinjian'"), R.id.xinjian, "field 'xinjian'");
    target.ll_new = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_new, "field 'll_new'"), R.id.ll_new, "field 'll_new'");
    target.addFujian = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.add_fujian, "field 'addFujian'"), R.id.add_fujian, "field 'addFujian'");
  }

  /**
   * Clears exactly the fields that bind set, so the fragment no longer holds references to its
   * views; later access to them sees null.
   */
  @Override
  public void unbind(T target) {
    target.listviewCreatmu = null;
    target.noDataIcom = null;
    target.tongxunru = null;
    target.xinjian = null;
    target.ll_new = null;
    target.addFujian = null;
  }
}
