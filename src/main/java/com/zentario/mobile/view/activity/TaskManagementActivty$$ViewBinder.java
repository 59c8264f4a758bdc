/*
 * Butter Knife binder for TaskManagementActivty. bind() finds each required view by id in source,
 * casts it and stores it in the fragment's package-private field of the same name. unbind() nulls
 * those same eight fields so the fragment drops its view references. The fields stay null until
 * bind() has run, and the fragment's init() uses several of them at once.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class TaskManagementActivty$$ViewBinder<T extends TaskManagementActivty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field text when the id is absent from the layout,
        // and castView reports the same text when the view has another type.
        target.mptrframe = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.management_list_loadmore, "field 'mptrframe'"), R.id.management_list_loadmore,"field 'mptrframe'");
        target.layoutTop = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'"), R.id.layoutTop,"field 'layoutTop'");
        target.topLayoutBackg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.topLayoutBackg, "field 'topLayoutBackg'"), R.id.topLayoutBackg,"field 'topLayoutBackg'");
        // toastHintContent is bound to R.id.message, not to an id of its own name; renaming either
        // side must keep this pairing.
        target.toastHintContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message, "field 'toastHintContent'"), R.id.message,"field 'toastHintContent'");
        target.imgDeletes = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes'"), R.id.imgDeletes,"field 'imgDeletes'");
        target.message_num_tz= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'"), R.id.message_num_tz,"field 'message_num_tz'");
        target.message_num_99= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'"), R.id.message_num_99,"field 'message_num_99'");
        target.headerbar = (ZentaRioTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar,"field 'headerbar'");
    }

    /**
     * Clears exactly the set bind() fills; a view added to bind() needs a matching null here.
     */
    @Override public void unbind(T target) {
       target.mptrframe=null;
       target.layoutTop=null;
       target.topLayoutBackg=null;
       target.toastHintContent=null;
       target.imgDeletes=null;
       target.message_num_tz=null;
       target.message_num_99=null;
       target.headerbar=null;
    }
}
