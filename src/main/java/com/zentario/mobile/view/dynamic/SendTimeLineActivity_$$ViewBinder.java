/*
 * Connects the send-post screen's views to the target activity's fields and click handlers. bind
 * looks each view up by id through the finder, casts it into the matching field, and for handler
 * ids attaches a debounced listener that calls the target's method. Some ids (send, tianjia,
 * xiaolian, wenjian, paizhao, back, tingxingmouren) only get a listener and are not stored. unbind
 * clears the sixteen fields that bind assigns and leaves the listeners attached to their views.
 */
package com.zentario.mobile.view.dynamic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.GridViewForListView;

public class SendTimeLineActivity_$$ViewBinder<T extends SendTimeLineActivity_> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local view variable is reused for every lookup. Each lookup must come before the
   * listener attached to it, because setOnClickListener acts on whatever view was found last.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method that needs this id. findRequiredView uses it in
    // the error it raises when the layout has no such view, and castView uses it when the view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.title, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.title, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tvAddress' and method 'clickLocation'");
    target.tvAddress = finder.castView(view, R.id.tv1, "field 'tvAddress'");
    // The debouncing listener drops further clicks that arrive in quick succession, so a double
    // tap runs clickLocation once. The listener captures target, which is why target is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.dynamic_content, "field 'etDynamicContent'");
    target.etDynamicContent = finder.castView(view, R.id.dynamic_content, "field 'etDynamicContent'");
    // This id both fills a field and gets a click handler, so the same view object is used for
    // both steps.
    view = finder.findRequiredView(source, R.id.quanxian, "field 'quanxian' and method 'clickLimit'");
    target.quanxian = finder.castView(view, R.id.quanxian, "field 'quanxian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLimit();
      }
    });
    view = finder.findRequiredView(source, R.id.dingwei, "field 'dingwei'");
    target.dingwei = finder.castView(view, R.id.dingwei, "field 'dingwei'");
    view = finder.findRequiredView(source, R.id.gridview1, "field 'containerGridViewPhoto'");
    target.containerGridViewPhoto = finder.castView(view, R.id.gridview1, "field 'containerGridViewPhoto'");
    view = finder.findRequiredView(source, R.id.newlinked, "field 'containerLink'");
    target.containerLink = finder.castView(view, R.id.newlinked, "field 'containerLink'");
    view = finder.findRequiredView(source, R.id.linkedurl, "field 'etLinkUrl'");
    target.etLinkUrl = finder.castView(view, R.id.linkedurl, "field 'etLinkUrl'");
    view = finder.findRequiredView(source, R.id.ms, "field 'etLinkUrlDesc'");
    target.etLinkUrlDesc = finder.castView(view, R.id.ms, "field 'etLinkUrlDesc'");
    view = finder.findRequiredView(source, R.id.toupiao, "field 'containerVote'");
    target.containerVote = finder.castView(view, R.id.toupiao, "field 'containerVote'");
    view = finder.findRequiredView(source, R.id.addView, "field 'voteAddOps' and method 'clickVoteAddOps'");
    target.voteAddOps = finder.castView(view, R.id.addView, "field 'voteAddOps'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickVoteAddOps();
      }
    });
    view = finder.findRequiredView(source, R.id.buju, "field 'voteOptionLayout'");
    target.voteOptionLayout = finder.castView(view, R.id.buju, "field 'voteOptionLayout'");
    view = finder.findRequiredView(source, R.id.kongbai, "field 'kongbai'");
    target.kongbai = finder.castView(view, R.id.kongbai, "field 'kongbai'");
    view = finder.findRequiredView(source, R.id.oneedittext1, "field 'oneedittext1'");
    target.oneedittext1 = finder.castView(view, R.id.oneedittext1, "field 'oneedittext1'");
    view = finder.findRequiredView(source, R.id.oneedittext2, "field 'oneedittext2'");
    target.oneedittext2 = finder.castView(view, R.id.oneedittext2, "field 'oneedittext2'");
    view = finder.findRequiredView(source, R.id.huoqu, "field 'huoqu' and method 'clickHuoQu'");
    target.huoqu = finder.castView(view, R.id.huoqu, "field 'huoqu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHuoQu();
      }
    });
    // Only a handler is needed for the send button, so no field is assigned and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.send, "method 'clickSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSend();
      }
    });
    view = finder.findRequiredView(source, R.id.tianjia, "method 'clickVote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickVote();
      }
    });
    view = finder.findRequiredView(source, R.id.xiaolian, "method 'clickLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLink();
      }
    });
    view = finder.findRequiredView(source, R.id.wenjian, "method 'clickGallery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickGallery();
      }
    });
    view = finder.findRequiredView(source, R.id.paizhao, "method 'clickCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCamera();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tingxingmouren, "method 'clickAiTe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAiTe();
      }
    });
  }

  /**
   * Only the sixteen fields are nulled. The listeners set in bind still hold the target until
   * their views are released.
   */
  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.tvAddress = null;
    target.etDynamicContent = null;
    target.quanxian = null;
    target.dingwei = null;
    target.containerGridViewPhoto = null;
    target.containerLink = null;
    target.etLinkUrl = null;
    target.etLinkUrlDesc = null;
    target.containerVote = null;
    target.voteAddOps = null;
    target.voteOptionLayout = null;
    target.kongbai = null;
    target.oneedittext1 = null;
    target.oneedittext2 = null;
    target.huoqu = null;
  }
}
