/*
 * Connects the widgets of GroupPdetailActivity's layout to its fields and click handlers. bind
 * looks up each view by resource id in the source, casts it to the field's widget type, and stores
 * it on the target. For the clickable views it also attaches a debouncing listener that forwards
 * to the activity. unbind nulls every field that bind set. The activity calls
 * ButterKnife.bind(this) in onCreate before initView, so every field is set before initView reads
 * it.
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

public class GroupPdetailActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.beautMore.GroupPdetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        // Reused for each view that needs both a field and a listener, so the listener is attached
        // to the same instance that was cast into the field.
        View view;
        // findRequiredView fails rather than returning null when the id is absent from the layout,
        // and the description string names the field and method in that failure.
        view = finder.findRequiredView(source, R.id.imgLeftBack,
                "field 'imgLeftBack' and method 'onViewClicked'");
        target.imgLeftBack = (ImageView) finder.castView(view, R.id.imgLeftBack,
                "field 'imgLeftBack'");
        // A DebouncingOnClickListener drops a click that arrives before the previous debounced
        // click has been reset, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                // Passes the clicked view on; onViewClicked chooses its action from p0's id, so
                // all five clickable views share one handler.
                target.onViewClicked(p0);

            }

        });

        // Views without a listener are found and cast in one expression; castView fails with the
        // given description if the view is not a TextView.
        target.textTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textTitle,
                "field 'textTitle'"), R.id.textTitle,
                "field 'textTitle'");

        target.inTextLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.inTextLine,
                "field 'inTextLine'"), R.id.inTextLine,
                "field 'inTextLine'");

        // The edit and delete buttons get listeners here, but whether anything opens depends on
        // the activity's permission check.
        view = finder.findRequiredView(source, R.id.btnEdit,
                "field 'btnEdit' and method 'onViewClicked'");
        target.btnEdit = (Button) finder.castView(view, R.id.btnEdit,
                "field 'btnEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        view = finder.findRequiredView(source, R.id.deleteBtn,
                "field 'deleteBtn' and method 'onViewClicked'");
        target.deleteBtn = (Button) finder.castView(view, R.id.deleteBtn,
                "field 'deleteBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        target.coustomName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.coustomName,
                "field 'coustomName'"), R.id.coustomName,
                "field 'coustomName'");

        target.createPerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.createPerson,
                "field 'createPerson'"), R.id.createPerson,
                "field 'createPerson'");

        // The creator's name is clickable as well as displayed, which is why it takes the
        // view-variable path rather than the one-expression form.
        view = finder.findRequiredView(source, R.id.createPersonName,
                "field 'createPersonName' and method 'onViewClicked'");
        target.createPersonName = (TextView) finder.castView(view, R.id.createPersonName,
                "field 'createPersonName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        target.createTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.createTime,
                "field 'createTime'"), R.id.createTime,
                "field 'createTime'");

        view = finder.findRequiredView(source, R.id.changeName,
                "field 'changeName' and method 'onViewClicked'");
        target.changeName = (TextView) finder.castView(view, R.id.changeName,
                "field 'changeName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        target.roleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.roleName,
                "field 'roleName'"), R.id.roleName,
                "field 'roleName'");

        target.textQuanxian = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textQuanxian,
                "field 'textQuanxian'"), R.id.textQuanxian,
                "field 'textQuanxian'");

        target.imgHeader = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgHeader,
                "field 'imgHeader'"), R.id.imgHeader,
                "field 'imgHeader'");

        // The field name differs from the id: toastHintContent is bound to R.id.message, so a
        // layout change must keep that id.
        target.toastHintContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message,
                "field 'toastHintContent'"), R.id.message,
                "field 'toastHintContent'");

        // imgDeletes is the only view routed to the no-argument onClick, which hides the whole
        // banner container rather than dispatching on an id.
        view = finder.findRequiredView(source, R.id.imgDeletes,
                "field 'imgDeletes' and method 'onClick'");
        target.imgDeletes = (ImageView) finder.castView(view, R.id.imgDeletes,
                "field 'imgDeletes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClick();

            }

        });

        target.topLayoutBackg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.topLayoutBackg,
                "field 'topLayoutBackg'"), R.id.topLayoutBackg,
                "field 'topLayoutBackg'");

        target.layoutTop = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutTop,
                "field 'layoutTop'"), R.id.layoutTop,
                "field 'layoutTop'");

        // The title bar is bound last; initView later registers the activity as its click
        // listener, so that call needs this field set.
        target.headerbar = (ZentaRioTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.headerbar,
                "field 'headerbar'"), R.id.headerbar,
                "field 'headerbar'");

    }

    @Override
    public void unbind(T target) {
        // Clears each view reference held by the target. The listeners attached in bind stay on
        // the views themselves.
        target.imgLeftBack = null;

        target.textTitle = null;

        target.inTextLine = null;

        target.btnEdit = null;

        target.deleteBtn = null;

        target.coustomName = null;

        target.createPerson = null;

        target.createPersonName = null;

        target.createTime = null;

        target.changeName = null;

        target.roleName = null;

        target.textQuanxian = null;

        target.imgHeader = null;

        target.toastHintContent = null;

        target.imgDeletes = null;

        target.topLayoutBackg = null;

        target.layoutTop = null;

        target.headerbar = null;

    }

}
