/*
 * Generated ButterKnife binder for ServiceAppointActivity. bind looks up seven views by resource
 * id in the given source and casts each one into the matching activity field. unbind clears those
 * same fields. If an id is missing, findRequiredView fails, and the quoted field name appears in
 * its error message.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.github.barteksc.pdfviewer.PDFView;

public class ServiceAppointActivity$$ViewBinder<T extends ServiceAppointActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view and then casts it to the field's declared type. The quoted
   * description string is used only in the error message when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.header, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.service_expandable, "field 'serviceRecycle'");
    target.serviceRecycle = finder.castView(view, R.id.service_expandable, "field 'serviceRecycle'");
    view = finder.findRequiredView(source, R.id.fr_file_preview, "field 'fr_file_preview'");
    target.fr_file_preview = finder.castView(view, R.id.fr_file_preview, "field 'fr_file_preview'");
    view = finder.findRequiredView(source, R.id.getqianming, "field 'getqianming'");
    target.getqianming = finder.castView(view, R.id.getqianming, "field 'getqianming'");
    view = finder.findRequiredView(source, R.id.pdf_other, "field 'pdf_other'");
    target.pdf_other = finder.castView(view, R.id.pdf_other, "field 'pdf_other'");
    view = finder.findRequiredView(source, R.id.pdf_other1, "field 'pdf_other1'");
    target.pdf_other1 = finder.castView(view, R.id.pdf_other1, "field 'pdf_other1'");
    view = finder.findRequiredView(source, R.id.ll_pdf_new, "field 'll_pdf_new'");
    target.ll_pdf_new = finder.castView(view, R.id.ll_pdf_new, "field 'll_pdf_new'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding its view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.headerbar = null;
    target.serviceRecycle = null;
    target.fr_file_preview = null;
    target.getqianming = null;
    target.pdf_other = null;
    target.pdf_other1 = null;
    target.ll_pdf_new = null;
  }
}
