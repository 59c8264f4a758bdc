/*
 * Connects views of the detail activity's layout to the matching fields of a SjAndRwDetailActivity
 * instance or subclass. bind resolves each layout id through the finder against the given source,
 * casts the view to the field's declared type and stores it, one statement per field. unbind sets
 * those same fields back to null. The binder keeps no state of its own; all of it lives in the
 * target's fields, so bind must run once a layout holding every listed id is in place, and after
 * unbind these fields read as null. bind sets 45 fields and unbind clears the same 45, in the same
 * order.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

/**
 * 事件与任务详情
 */
public class SjAndRwDetailActivity$$ViewBinder<T extends SjAndRwDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required, so an id missing from the source makes the finder throw, with
     * the quoted field description in the message. Fields assigned by earlier lines stay set, and
     * later lines do not run.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The id and description are passed to both calls so that a failed lookup or a failed cast
        // reports which field it was for. castView is generic, so the target type comes from the
        // field being assigned: a field declared as a TextView makes the found view be cast to
        // TextView.
        target.shijianDetailTopLayout = finder.castView((View) finder.findRequiredView(source, R.id.shijian_detail_top_layout, "field 'shijianDetailTopLayout'"), R.id.shijian_detail_top_layout, "field 'shijianDetailTopLayout'");
        target.shijian_kaishi_data = finder.castView((View) finder.findRequiredView(source, R.id.shijian_kaishi_data, "field 'shijian_kaishi_data'"), R.id.shijian_kaishi_data, "field 'shijian_kaishi_data'");
        target.shijian_jieshu_data = finder.castView((View) finder.findRequiredView(source, R.id.shijian_jieshu_data, "field 'shijian_jieshu_data'"), R.id.shijian_jieshu_data, "field 'shijian_jieshu_data'");
        target.kaishi_ll = finder.castView((View) finder.findRequiredView(source, R.id.kaishi_ll, "field 'kaishi_ll'"), R.id.kaishi_ll, "field 'kaishi_ll'");
        target.jieshu_ll = finder.castView((View) finder.findRequiredView(source, R.id.jieshu_ll, "field 'jieshu_ll'"), R.id.jieshu_ll, "field 'jieshu_ll'");
        target.renwuDetailTopCheck = finder.castView((View) finder.findRequiredView(source, R.id.renwu_detail_top_check, "field 'renwuDetailTopCheck'"), R.id.renwu_detail_top_check, "field 'renwuDetailTopCheck'");
        target.renwuDetailTopDate = finder.castView((View) finder.findRequiredView(source, R.id.renwu_detail_top_date, "field 'renwuDetailTopDate'"), R.id.renwu_detail_top_date, "field 'renwuDetailTopDate'");
        target.daiqi_ll = finder.castView((View) finder.findRequiredView(source, R.id.daiqi_ll, "field 'daiqi_ll'"), R.id.daiqi_ll, "field 'daiqi_ll'");
        target.renwuDetailTopTitle = finder.castView((View) finder.findRequiredView(source, R.id.renwu_detail_top_title, "field 'renwuDetailTopTitle'"), R.id.renwu_detail_top_title, "field 'renwuDetailTopTitle'");
        target.renwuDetailTopXiangguan = finder.castView((View) finder.findRequiredView(source, R.id.renwu_detail_top_xiangguan, "field 'renwuDetailTopXiangguan'"), R.id.renwu_detail_top_xiangguan, "field 'renwuDetailTopXiangguan'");
        target.renwuDetailTopLayout = finder.castView((View) finder.findRequiredView(source, R.id.renwu_detail_top_layout, "field 'renwuDetailTopLayout'"), R.id.renwu_detail_top_layout, "field 'renwuDetailTopLayout'");
        target.shijianDetailTopTitle = finder.castView((View) finder.findRequiredView(source, R.id.shijian_detail_top_title, "field 'shijianDetailTopTitle'"), R.id.shijian_detail_top_title, "field 'shijianDetailTopTitle'");
        target.shijianDetailTopFubiao = finder.castView((View) finder.findRequiredView(source, R.id.shijian_detail_top_fubiao, "field 'shijianDetailTopFubiao'"), R.id.shijian_detail_top_fubiao, "field 'shijianDetailTopFubiao'");
        target.kuaisujilu = finder.castView((View) finder.findRequiredView(source, R.id.kuaisujilu, "field 'kuaisujilu'"), R.id.kuaisujilu, "field 'kuaisujilu'");
        target.tianjiahuodong = finder.castView((View) finder.findRequiredView(source, R.id.tianjiahuodong, "field 'tianjiahuodong'"), R.id.tianjiahuodong, "field 'tianjiahuodong'");
        target.bianji = finder.castView((View) finder.findRequiredView(source, R.id.bianji, "field 'bianji'"), R.id.bianji, "field 'bianji'");
        target.beauFenxiang = finder.castView((View) finder.findRequiredView(source, R.id.beau_fenxiang, "field 'beauFenxiang'"), R.id.beau_fenxiang, "field 'beauFenxiang'");
        target.gengduo = finder.castView((View) finder.findRequiredView(source, R.id.gengduo, "field 'gengduo'"), R.id.gengduo, "field 'gengduo'");
        // Field names need not match ids. Here weakPromptToast is filled from name_cord_weaktoast,
        // so renaming the field means editing the quoted description, and renaming the id means
        // editing both id arguments.
        target.weakPromptToast = finder.castView((View) finder.findRequiredView(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'"), R.id.name_cord_weaktoast, "field 'weakPromptToast'");
        // renwuimg and shijianimg come from the ids renwu and shijian; the quoted text always
        // names the field, not the id.
        target.renwuimg = finder.castView((View) finder.findRequiredView(source, R.id.renwu, "field 'renwuimg'"), R.id.renwu, "field 'renwuimg'");
        target.shijianimg = finder.castView((View) finder.findRequiredView(source, R.id.shijian, "field 'shijianimg'"), R.id.shijian, "field 'shijianimg'");
        target.taskupdate = finder.castView((View) finder.findRequiredView(source, R.id.taskupdate, "field 'taskupdate'"), R.id.taskupdate, "field 'taskupdate'");
        target.messageNumTz = finder.castView((View) finder.findRequiredView(source, R.id.message_num_tz, "field 'messageNumTz'"), R.id.message_num_tz, "field 'messageNumTz'");
        target.messageNum99 = finder.castView((View) finder.findRequiredView(source, R.id.message_num_99, "field 'messageNum99'"), R.id.message_num_99, "field 'messageNum99'");
        target.headerbar = finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
        target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.scrollableLayout = finder.castView((View) finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'"), R.id.scrollableLayout, "field 'scrollableLayout'");
        // loadLayout is bound from sj_rw_hearder, spelled as it is in R.id. Changing the spelling
        // here alone would not compile unless R has a field of the new name.
        target.loadLayout = finder.castView((View) finder.findRequiredView(source, R.id.sj_rw_hearder, "field 'loadLayout'"), R.id.sj_rw_hearder, "field 'loadLayout'");
        target.changeTabs = finder.castView((View) finder.findRequiredView(source, R.id.change_tabs, "field 'changeTabs'"), R.id.change_tabs, "field 'changeTabs'");
        // mRefreshLayoutx is filled from load_more_list_view_ptr_framex, another field whose name
        // differs from its id.
        target.mRefreshLayoutx = finder.castView((View) finder.findRequiredView(source, R.id.load_more_list_view_ptr_framex, "field 'mRefreshLayoutx'"), R.id.load_more_list_view_ptr_framex, "field 'mRefreshLayoutx'");

        // bianji_image and bianji_text take footer_cooperation_icon and footer_cooperation_text.
        // Like every id here, both must be present in the source or binding stops at this line.
        target.bianji_image = finder.castView((View) finder.findRequiredView(source, R.id.footer_cooperation_icon, "field 'bianji_image'"), R.id.footer_cooperation_icon, "field 'bianji_image'");
        target.bianji_text = finder.castView((View) finder.findRequiredView(source, R.id.footer_cooperation_text, "field 'bianji_text'"), R.id.footer_cooperation_text, "field 'bianji_text'");

        // The statements do not depend on one another, so their order only decides which fields
        // are already set when a lookup or cast fails.
        target.dibull = finder.castView((View) finder.findRequiredView(source, R.id.dibull, "field 'dibull'"), R.id.dibull, "field 'dibull'");
        target.tv_beau_value = finder.castView((View) finder.findRequiredView(source, R.id.tv_beau_value, "field 'tv_beau_value'"), R.id.tv_beau_value, "field 'tv_beau_value'");
        target.tuandui_2 = finder.castView((View) finder.findRequiredView(source, R.id.tuandui_2, "field 'tuandui_2'"), R.id.tuandui_2, "field 'tuandui_2'");
        target.tuandui_3 = finder.castView((View) finder.findRequiredView(source, R.id.tuandui_3, "field 'tuandui_3'"), R.id.tuandui_3, "field 'tuandui_3'");
        target.tuandui_4 = finder.castView((View) finder.findRequiredView(source, R.id.tuandui_4, "field 'tuandui_4'"), R.id.tuandui_4, "field 'tuandui_4'");
        target.diandiandian = finder.castView((View) finder.findRequiredView(source, R.id.diandiandian, "field 'diandiandian'"), R.id.diandiandian, "field 'diandiandian'");
        target.beau_list = finder.castView((View) finder.findRequiredView(source, R.id.beau_list, "field 'beau_list'"), R.id.beau_list, "field 'beau_list'");
        target.tuandui = finder.castView((View) finder.findRequiredView(source, R.id.tuandui, "field 'tuandui'"), R.id.tuandui, "field 'tuandui'");
        target.ll_ownername = finder.castView((View) finder.findRequiredView(source, R.id.ll_ownername, "field 'll_ownername'"), R.id.ll_ownername, "field 'll_ownername'");
        target.beauEdit = finder.castView((View) finder.findRequiredView(source, R.id.beau_edit, "field 'beauEdit'"), R.id.beau_edit, "field 'beauEdit'");
        target.beauEdit2 = finder.castView((View) finder.findRequiredView(source, R.id.beau_edit2, "field 'beauEdit2'"), R.id.beau_edit2, "field 'beauEdit2'");
        target.footview_recycle = finder.castView((View) finder.findRequiredView(source, R.id.footview_recycle, "field 'footview_recycle'"), R.id.footview_recycle, "field 'footview_recycle'");
        // menu_foot is the last field bound. A new field needs a statement here and a matching
        // null assignment in unbind; without the second, the target keeps a reference to that view
        // after unbind.
        target.menu_foot = finder.castView((View) finder.findRequiredView(source, R.id.menu_foot, "field 'menu_foot'"), R.id.menu_foot, "field 'menu_foot'");
    }

    /**
     * Only the target's fields are changed: the views themselves, their listeners and their parent
     * layout are left as they are. Clearing the references lets the views be collected while the
     * target object is still alive.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind set them, which makes it easy to check that
        // the two lists stay the same length and content.
        target.shijianDetailTopLayout = null;
        target.shijian_kaishi_data = null;
        target.shijian_jieshu_data = null;
        target.kaishi_ll = null;
        target.jieshu_ll = null;
        target.renwuDetailTopCheck = null;
        target.renwuDetailTopDate = null;
        target.daiqi_ll = null;
        target.renwuDetailTopTitle = null;
        target.renwuDetailTopXiangguan = null;
        target.renwuDetailTopLayout = null;
        target.shijianDetailTopTitle = null;
        target.shijianDetailTopFubiao = null;
        target.kuaisujilu = null;
        target.tianjiahuodong = null;
        target.bianji = null;
        target.beauFenxiang = null;
        target.gengduo = null;
        target.weakPromptToast = null;
        target.renwuimg = null;
        target.shijianimg = null;
        target.taskupdate = null;
        target.messageNumTz = null;
        target.messageNum99 = null;
        target.headerbar = null;
        target.viewpager = null;
        target.scrollableLayout = null;
        target.loadLayout = null;
        target.changeTabs = null;
        target.mRefreshLayoutx = null;
        target.bianji_image = null;
        target.bianji_text = null;
        target.dibull = null;
        target.tv_beau_value = null;
        target.tuandui_2 = null;
        target.tuandui_3 = null;
        target.tuandui_4 = null;
        target.diandiandian = null;
        target.beau_list = null;
        target.tuandui = null;
        target.ll_ownername = null;
        target.beauEdit = null;
        target.beauEdit2 = null;
        target.footview_recycle = null;
        // With this line, each of the 45 fields assigned in bind has been set back to null.
        target.menu_foot = null;
    }
}
