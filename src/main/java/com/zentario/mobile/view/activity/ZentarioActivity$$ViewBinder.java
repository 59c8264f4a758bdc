/*
 * Butter Knife view binder for ZentarioActivity. bind finds each required view in source by
 * resource id and casts it into the matching target field. It also attaches debounced click
 * listeners that forward to the target's onClick handlers. unbind clears the same fields.
 * ZentarioActivity triggers bind by calling ButterKnife.bind(this) in onCreate, and its code reads
 * these fields afterwards.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * Binds the layout views to ZentarioActivity fields and routes their clicks.
 */
public class ZentarioActivity$$ViewBinder<T extends ZentarioActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and it uses the quoted
    // description in that error message. So every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.email_english, "field 'emailEnglish' and method 'onClick'");
    target.emailEnglish = finder.castView(view, R.id.email_english, "field 'emailEnglish'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.phone1_english, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.phone_english, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView and castView both take the same id and description, so an error names the
    // field that failed to bind.
    target.englishLl = finder.castView((View) finder.findRequiredView(source, R.id.english_ll, "field 'englishLl'"), R.id.english_ll, "field 'englishLl'");
    target.china_ll = finder.castView((View) finder.findRequiredView(source, R.id.china_ll, "field 'china_ll'"), R.id.china_ll, "field 'china_ll'");
    target.headerbar = finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
    target.tvZentario = finder.castView((View) finder.findRequiredView(source, R.id.tv1, "field 'tvZentario'"), R.id.tv1, "field 'tvZentario'");
    target.tvVersionName = finder.castView((View) finder.findRequiredView(source, R.id.tv2, "field 'tvVersionName'"), R.id.tv2, "field 'tvVersionName'");
    view = finder.findRequiredView(source, R.id.clickNet, "field 'clickNet' and method 'onClick'");
    target.clickNet = finder.castView(view, R.id.clickNet, "field 'clickNet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.CallPhone, "field 'CallPhone' and method 'onClick'");
    target.CallPhone = finder.castView(view, R.id.CallPhone, "field 'CallPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // textBtn is bound and given a click listener like the others, but its click goes to a
    // different handler.
    view = finder.findRequiredView(source, R.id.textBtn, "field 'textBtn' and method 'onClick'");
    target.textBtn = finder.castView(view, R.id.textBtn, "field 'textBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // This calls the no-argument onClick overload, which opens the website, instead of the
        // onClick(View) handler that switches on the view id.
        target.onClick();
      }
    });
    // The layout ids tv1, tv2 and imageView1 feed fields with different names, so renaming either
    // side needs both edits.
    target.imageview = finder.castView((View) finder.findRequiredView(source, R.id.imageView1, "field 'imageview'"), R.id.imageView1, "field 'imageview'");
    target.message_num_tz = finder.castView((View) finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'"), R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_99 = finder.castView((View) finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'"), R.id.message_num_99, "field 'message_num_99'");
    target.textView10 = finder.castView((View) finder.findRequiredView(source, R.id.textView10, "field 'textView10'"), R.id.textView10, "field 'textView10'");
    target.textView11 = finder.castView((View) finder.findRequiredView(source, R.id.textView11, "field 'textView11'"), R.id.textView11, "field 'textView11'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views until those views
   * are released.
   */
  @Override public void unbind(T target) {
    target.emailEnglish = null;
    target.englishLl = null;
    target.china_ll = null;
    target.headerbar = null;
    target.tvZentario = null;
    target.tvVersionName = null;
    target.clickNet = null;
    target.CallPhone = null;
    target.textBtn = null;
    target.imageview = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.textView10 = null;
    target.textView11 = null;
  }
}
