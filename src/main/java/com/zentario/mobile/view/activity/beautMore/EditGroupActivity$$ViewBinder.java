/*
 * Connects EditGroupActivity's view fields to the views of its inflated layout and sends their
 * clicks back to the activity. bind finds each required view by id in source through the finder,
 * casts it to the field's type and stores it in target. Six clickable views forward to
 * onViewClicked with the clicked view, and imgDeletes forwards to the no-argument onClick. unbind
 * only nulls the same thirteen fields, so it is meant to follow bind, and it leaves the listeners
 * on the views.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class EditGroupActivity$$ViewBinder<T extends EditGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every view that gets both a field and a listener, so the listener is
    // attached to the same instance just stored in target.
    View view;
    // findRequiredView fails, with the description text in its message, when the id is absent, so
    // every id here must exist in the layout passed as source.
    view = (View) finder.findRequiredView(source, R.id.imgLeftBack, "field 'imgLeftBack' and method 'onViewClicked'");
    target.imgLeftBack = (ImageView) finder.castView(view, R.id.imgLeftBack, "field 'imgLeftBack'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked pick its branch by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one expression; castView fails when the
    // view is not of the field's type.
    target.textTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'"), R.id.textTitle, "field 'textTitle'");
    view = (View) finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = (ImageView) finder.castView(view, R.id.imgRight, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // createPersonName and changeName are also sent to onViewClicked, which branches only on the
    // view id.
    view = (View) finder.findRequiredView(source, R.id.createPersonName, "field 'createPersonName' and method 'onViewClicked'");
    target.createPersonName = (TextView) finder.castView(view, R.id.createPersonName, "field 'createPersonName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.createTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.createTime, "field 'createTime'"), R.id.createTime, "field 'createTime'");
    view = (View) finder.findRequiredView(source, R.id.changeName, "field 'changeName' and method 'onViewClicked'");
    target.changeName = (TextView) finder.castView(view, R.id.changeName, "field 'changeName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnRole, "field 'btnRole' and method 'onViewClicked'");
    target.btnRole = (Button) finder.castView(view, R.id.btnRole, "field 'btnRole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnQuanxian, "field 'btnQuanxian' and method 'onViewClicked'");
    target.btnQuanxian = (Button) finder.castView(view, R.id.btnQuanxian, "field 'btnQuanxian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field toastHintContent is bound to the view with id message, not to an id matching its
    // own name.
    target.toastHintContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message, "field 'toastHintContent'"), R.id.message, "field 'toastHintContent'");
    view = (View) finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onClick'");
    target.imgDeletes = (ImageView) finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
    // This listener calls onClick without the view, so the handler cannot tell which view was
    // tapped; only imgDeletes uses it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.topLayoutBackg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.topLayoutBackg, "field 'topLayoutBackg'"), R.id.topLayoutBackg, "field 'topLayoutBackg'");
    target.layoutTop = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'"), R.id.layoutTop, "field 'layoutTop'");
    // headerbar is the title bar whose left and right callbacks the activity registers for in
    // initView.
    target.headerbar = (ZentaRioTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled so the activity stops holding the views.
    target.imgLeftBack = null;
    target.textTitle = null;
    target.imgRight = null;
    target.createPersonName = null;
    target.createTime = null;
    target.changeName = null;
    target.btnRole = null;
    target.btnQuanxian = null;
    target.toastHintContent = null;
    target.imgDeletes = null;
    target.topLayoutBackg = null;
    target.layoutTop = null;
    target.headerbar = null;
  }
}
