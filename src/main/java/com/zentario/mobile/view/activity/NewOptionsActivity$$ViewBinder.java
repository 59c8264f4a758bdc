/*
 * Binds the views of NewOptionsActivity's layout to that activity's fields, and clears them again.
 * bind looks up each id in the source through the Finder, casts the view to the field's type and
 * assigns it. unbind sets the same fourteen fields back to null, so the activity stops holding
 * references to its views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class NewOptionsActivity$$ViewBinder<T extends NewOptionsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout, and castView fails when the view is not of the field's type, so a layout change
        // surfaces here at bind time.
        target.chatmesMenubtn = finder.castView(finder.findRequiredView(source, R.id.chatmes_menubtn, "field 'chatmesMenubtn'"), R.id.chatmes_menubtn, "field 'chatmesMenubtn'");
        target.textView1 = finder.castView(finder.findRequiredView(source, R.id.textView1, "field 'textView1'"), R.id.textView1, "field 'textView1'");
        target.sousuoKuang = finder.castView(finder.findRequiredView(source, R.id.sousuo_kuang, "field 'sousuoKuang'"), R.id.sousuo_kuang, "field 'sousuoKuang'");
        target.menuFilter = finder.castView(finder.findRequiredView(source, R.id.menu_filter, "field 'menuFilter'"), R.id.menu_filter, "field 'menuFilter'");
        target.messageNumTz = finder.castView(finder.findRequiredView(source, R.id.message_num_tz, "field 'messageNumTz'"), R.id.message_num_tz, "field 'messageNumTz'");
        target.messageNum99 = finder.castView(finder.findRequiredView(source, R.id.message_num_99, "field 'messageNum99'"), R.id.message_num_99, "field 'messageNum99'");
        target.typeIcon = finder.castView(finder.findRequiredView(source, R.id.type_icon, "field 'typeIcon'"), R.id.type_icon, "field 'typeIcon'");
        target.typeName = finder.castView(finder.findRequiredView(source, R.id.type_name, "field 'typeName'"), R.id.type_name, "field 'typeName'");
        target.newXj = finder.castView(finder.findRequiredView(source, R.id.new_xj, "field 'newXj'"), R.id.new_xj, "field 'newXj'");
        target.optionListview = finder.castView(finder.findRequiredView(source, R.id.option_listview, "field 'optionListview'"), R.id.option_listview, "field 'optionListview'");
        target.headerbar = finder.castView(finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
        target.et_search_content = finder.castView(finder.findRequiredView(source, R.id.et_search_content, "field 'et_search_content'"), R.id.et_search_content, "field 'et_search_content'");
        // The field name differs from its view id, so the description string names the field, not
        // the id.
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'"), R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
        target.zwjlop = finder.castView(finder.findRequiredView(source, R.id.zwjl_op, "field 'zwjlop'"), R.id.zwjl_op, "field 'zwjlop'");
    }

    /**
     * This must clear the same fields bind sets; a field added to bind without being added here
     * stays referenced after unbind.
     */
    @Override
    public void unbind(T target) {
        target.chatmesMenubtn = null;
        target.textView1 = null;
        target.sousuoKuang = null;
        target.menuFilter = null;
        target.messageNumTz = null;
        target.messageNum99 = null;
        target.typeIcon = null;
        target.typeName = null;
        target.newXj = null;
        target.optionListview = null;
        target.headerbar = null;
        target.et_search_content = null;
        target.mRefreshLayout = null;
        target.zwjlop = null;
    }
}
