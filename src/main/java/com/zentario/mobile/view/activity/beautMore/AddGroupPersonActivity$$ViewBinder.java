/*
 * Connects AddGroupPersonActivity to its inflated layout. bind looks up each required view by
 * resource id in the source, casts it to the field's type, stores it on the target and hooks click
 * handlers to the tappable ones, and unbind clears the fields again. Six views send clicks to
 * onViewClicked(View), which switches on the view id, while the delete icon calls the no-argument
 * onClick(). bind must run before the activity touches any of these fields, and after unbind they
 * are null.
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

public class AddGroupPersonActivity$$ViewBinder<T extends AddGroupPersonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so every view here must exist in the activity's layout; castView then checks the
        // view against the field's type.
        target.layoutTop = finder.castView(finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'"), R.id.layoutTop, "field 'layoutTop'");
        // One local is reused for each clickable view because the same found view is both cast
        // into the field and given a listener.
        View view;
        view = finder.findRequiredView(source, R.id.imgLeftBack, "field 'imgLeftBack' and method 'onViewClicked'");
        target.imgLeftBack = finder.castView(view, R.id.imgLeftBack, "field 'imgLeftBack'");
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding them, so a quick
        // double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textTitle = finder.castView(finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'"), R.id.textTitle, "field 'textTitle'");
        view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onViewClicked'");
        target.imgRight = finder.castView(view, R.id.imgRight, "field 'imgRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnContent, "field 'btnContent' and method 'onViewClicked'");
        target.btnContent = finder.castView(view, R.id.btnContent, "field 'btnContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
        target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnRole, "field 'btnRole' and method 'onViewClicked'");
        target.btnRole = finder.castView(view, R.id.btnRole, "field 'btnRole'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnQuanxian, "field 'btnQuanxian' and method 'onViewClicked'");
        target.btnQuanxian = finder.castView(view, R.id.btnQuanxian, "field 'btnQuanxian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textName = finder.castView(finder.findRequiredView(source, R.id.textName, "field 'textName'"), R.id.textName, "field 'textName'");
        // The field is toastHintContent but its id is toastHintContents, so a rename on either
        // side must keep this pairing.
        target.toastHintContent = finder.castView(finder.findRequiredView(source, R.id.toastHintContents, "field 'toastHintContent'"), R.id.toastHintContents, "field 'toastHintContent'");
        // Unlike the views above, this icon calls the no-argument onClick(), which hides the hint
        // bar instead of switching on an id.
        view = finder.findRequiredView(source, R.id.imgDeletess, "field 'imgDeletes' and method 'onClick'");
        target.imgDeletes = finder.castView(view, R.id.imgDeletess, "field 'imgDeletes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.topLayoutBackg = finder.castView(finder.findRequiredView(source, R.id.topLayoutBackg, "field 'topLayoutBackg'"), R.id.topLayoutBackg, "field 'topLayoutBackg'");
        // headerbar only gets its field here; the activity registers its own title-bar callbacks
        // on it in initView, separately from these listeners.
        target.headerbar = finder.castView(finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
    }

    @Override
    public void unbind(T target) {
        // Nulls all thirteen view fields so the target no longer holds the views; the click
        // listeners set in bind stay on the views themselves.
        target.layoutTop = null;
        target.imgLeftBack = null;
        target.textTitle = null;
        target.imgRight = null;
        target.btnContent = null;
        target.btn_search = null;
        target.btnRole = null;
        target.btnQuanxian = null;
        target.textName = null;
        target.toastHintContent = null;
        target.imgDeletes = null;
        target.topLayoutBackg = null;
        target.headerbar = null;
    }
}
