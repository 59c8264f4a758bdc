/*
 * Wires the detail screen's layout views into the fields of a BeauinfoDetailActivity, and clears
 * them again. ButterKnife calls bind once the layout exists, passing a Finder that resolves each
 * resource id against the source object, and calls unbind when the screen is torn down. bind looks
 * up each of 33 ids in turn, casts each view to its field's declared type and stores it on the
 * target. unbind sets the same 33 fields back to null so the activity stops holding the views. The
 * two methods must list the same fields, so adding or removing one field means changing both.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.ListViewForScrollView;

/**
 * The type bound lets this binder serve BeauinfoDetailActivity or any subclass, because it only
 * touches fields reachable through that class.
 */
public class BeauinfoDetailActivity$$ViewBinder<T extends BeauinfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is missing from the source,
   * and castView fails the same way if the view has the wrong type. A layout change that drops or
   * retypes one of these views therefore stops binding at that field, and fields earlier in the
   * list are already assigned when that happens.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from the find step to
    // the cast step.
    View view;
    // Each assignment is independent of the others, so order only decides which missing view is
    // reported first.
    view = finder.findRequiredView(source, R.id.rv_business_chance_stages, "field 'rvBusinessChanceStages'");
    target.rvBusinessChanceStages = finder.castView(view, R.id.rv_business_chance_stages, "field 'rvBusinessChanceStages'");
    view = finder.findRequiredView(source, R.id.tv_mark_stage, "field 'tvMarkStage'");
    target.tvMarkStage = finder.castView(view, R.id.tv_mark_stage, "field 'tvMarkStage'");
    view = finder.findRequiredView(source, R.id.tv_mark_stage_completed, "field 'tvMarkStageCompleted'");
    target.tvMarkStageCompleted = finder.castView(view, R.id.tv_mark_stage_completed, "field 'tvMarkStageCompleted'");
    view = finder.findRequiredView(source, R.id.tv_mark_stage_finish, "field 'tvMarkStageFinish'");
    target.tvMarkStageFinish = finder.castView(view, R.id.tv_mark_stage_finish, "field 'tvMarkStageFinish'");
    view = finder.findRequiredView(source, R.id.tv_trigger_message, "field 'tvTriggerMessage'");
    target.tvTriggerMessage = finder.castView(view, R.id.tv_trigger_message, "field 'tvTriggerMessage'");
    view = finder.findRequiredView(source, R.id.ll_business_stages, "field 'llBusinessStages'");
    target.llBusinessStages = finder.castView(view, R.id.ll_business_stages, "field 'llBusinessStages'");
    view = finder.findRequiredView(source, R.id.tv_mark_saving, "field 'tvMarkSaving'");
    target.tvMarkSaving = finder.castView(view, R.id.tv_mark_saving, "field 'tvMarkSaving'");
    view = finder.findRequiredView(source, R.id.tv_select_finished_stage, "field 'tvSelectFinishedStage'");
    target.tvSelectFinishedStage = finder.castView(view, R.id.tv_select_finished_stage, "field 'tvSelectFinishedStage'");
    view = finder.findRequiredView(source, R.id.tv_change_finished_stage, "field 'tvChangeFinishedStage'");
    target.tvChangeFinishedStage = finder.castView(view, R.id.tv_change_finished_stage, "field 'tvChangeFinishedStage'");
    // label_value and label_ll keep their field names as written. Each description string must
    // match its field name so that failure messages name the right member.
    view = finder.findRequiredView(source, R.id.label_value, "field 'label_value'");
    target.label_value = finder.castView(view, R.id.label_value, "field 'label_value'");
    view = finder.findRequiredView(source, R.id.label_ll, "field 'label_ll'");
    target.label_ll = finder.castView(view, R.id.label_ll, "field 'label_ll'");
    view = finder.findRequiredView(source, R.id.shouqilai, "field 'shouqilai'");
    target.shouqilai = finder.castView(view, R.id.shouqilai, "field 'shouqilai'");
    view = finder.findRequiredView(source, R.id.allview, "field 'allview'");
    target.allview = finder.castView(view, R.id.allview, "field 'allview'");
    view = finder.findRequiredView(source, R.id.groupName, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.groupName, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.addgroup, "field 'addgroup'");
    target.addgroup = finder.castView(view, R.id.addgroup, "field 'addgroup'");
    view = finder.findRequiredView(source, R.id.beaudetial_chanpinlist, "field 'beaudetialChanpinlist'");
    target.beaudetialChanpinlist = finder.castView(view, R.id.beaudetial_chanpinlist, "field 'beaudetialChanpinlist'");
    // The lookups from here to leiji_value fill name, bizhong and value views for each of xiaoji,
    // zhekou, shui, tiaozheng and leiji. All five names come first, then the bizhong and value
    // pairs in that same order.
    view = finder.findRequiredView(source, R.id.xiaoji_name, "field 'xiaojiName'");
    target.xiaojiName = finder.castView(view, R.id.xiaoji_name, "field 'xiaojiName'");
    view = finder.findRequiredView(source, R.id.zhekou_name, "field 'zhekouName'");
    target.zhekouName = finder.castView(view, R.id.zhekou_name, "field 'zhekouName'");
    view = finder.findRequiredView(source, R.id.shui_name, "field 'shuiName'");
    target.shuiName = finder.castView(view, R.id.shui_name, "field 'shuiName'");
    view = finder.findRequiredView(source, R.id.tiaozheng_name, "field 'tiaozhengName'");
    target.tiaozhengName = finder.castView(view, R.id.tiaozheng_name, "field 'tiaozhengName'");
    view = finder.findRequiredView(source, R.id.leiji_name, "field 'leijiName'");
    target.leijiName = finder.castView(view, R.id.leiji_name, "field 'leijiName'");
    view = finder.findRequiredView(source, R.id.xiaoji_bizhong, "field 'xiaojiBizhong'");
    target.xiaojiBizhong = finder.castView(view, R.id.xiaoji_bizhong, "field 'xiaojiBizhong'");
    view = finder.findRequiredView(source, R.id.xiaoji_value, "field 'xiaojiValue'");
    target.xiaojiValue = finder.castView(view, R.id.xiaoji_value, "field 'xiaojiValue'");
    view = finder.findRequiredView(source, R.id.zhekou_bizhong, "field 'zhekouBizhong'");
    target.zhekouBizhong = finder.castView(view, R.id.zhekou_bizhong, "field 'zhekouBizhong'");
    view = finder.findRequiredView(source, R.id.zhekou_value, "field 'zhekouValue'");
    target.zhekouValue = finder.castView(view, R.id.zhekou_value, "field 'zhekouValue'");
    view = finder.findRequiredView(source, R.id.shui_bizhong, "field 'shuiBizhong'");
    target.shuiBizhong = finder.castView(view, R.id.shui_bizhong, "field 'shuiBizhong'");
    view = finder.findRequiredView(source, R.id.shui_value, "field 'shuiValue'");
    target.shuiValue = finder.castView(view, R.id.shui_value, "field 'shuiValue'");
    view = finder.findRequiredView(source, R.id.tiaozheng_bizhong, "field 'tiaozhengBizhong'");
    target.tiaozhengBizhong = finder.castView(view, R.id.tiaozheng_bizhong, "field 'tiaozhengBizhong'");
    view = finder.findRequiredView(source, R.id.tiaozheng_value, "field 'tiaozhengValue'");
    target.tiaozhengValue = finder.castView(view, R.id.tiaozheng_value, "field 'tiaozhengValue'");
    view = finder.findRequiredView(source, R.id.leiji_bizhong, "field 'leijiBizhong'");
    target.leijiBizhong = finder.castView(view, R.id.leiji_bizhong, "field 'leijiBizhong'");
    view = finder.findRequiredView(source, R.id.leiji_value, "field 'leijiValue'");
    target.leijiValue = finder.castView(view, R.id.leiji_value, "field 'leijiValue'");
    // guanjll and zichanpinLayout close the list. A new field on the activity needs its own
    // find-and-cast pair here and a matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.guanjll, "field 'guanjll'");
    target.guanjll = finder.castView(view, R.id.guanjll, "field 'guanjll'");
    view = finder.findRequiredView(source, R.id.zichanpin_layout, "field 'zichanpinLayout'");
    target.zichanpinLayout = finder.castView(view, R.id.zichanpin_layout, "field 'zichanpinLayout'");
  }

  /**
   * After this runs, every field set by bind reads null, so any code that runs after unbind and
   * uses these fields has to check for null first.
   */
  @Override
  public void unbind(T target) {
    // The order mirrors bind so the two lists can be compared entry by entry when editing.
    target.rvBusinessChanceStages = null;
    target.tvMarkStage = null;
    target.tvMarkStageCompleted = null;
    target.tvMarkStageFinish = null;
    target.tvTriggerMessage = null;
    target.llBusinessStages = null;
    target.tvMarkSaving = null;
    target.tvSelectFinishedStage = null;
    target.tvChangeFinishedStage = null;
    target.label_value = null;
    target.label_ll = null;
    target.shouqilai = null;
    target.allview = null;
    target.groupName = null;
    target.addgroup = null;
    target.beaudetialChanpinlist = null;
    target.xiaojiName = null;
    target.zhekouName = null;
    target.shuiName = null;
    target.tiaozhengName = null;
    target.leijiName = null;
    target.xiaojiBizhong = null;
    target.xiaojiValue = null;
    target.zhekouBizhong = null;
    target.zhekouValue = null;
    target.shuiBizhong = null;
    target.shuiValue = null;
    target.tiaozhengBizhong = null;
    target.tiaozhengValue = null;
    target.leijiBizhong = null;
    target.leijiValue = null;
    target.guanjll = null;
    target.zichanpinLayout = null;
  }
}
