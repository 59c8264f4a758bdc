/*
 * Wires SendTimeLineActivity's views by resource id into its fields and attaches click handlers
 * that call the activity's own no-argument methods. bind therefore has to run before those fields
 * or handlers are used. Every lookup is required, so a layout missing any listed id fails during
 * bind. Several field names differ from their ids: leftr fills dingwei, lefttext fills tvAddress,
 * ms fills etLinkUrlDesc and buju fills voteOptionLayout. Keep both sides in step when renaming
 * either one.
 */
package com.zentario.mobile.view.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.util.MyImageView;
import com.zentario.mobile.weight.GridViewForListView;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class SendTimeLineActivity$$ViewBinder<T extends com.zentario.mobile.view.dynamic.SendTimeLineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this view is stored and also
    // wired to onClick; the text only appears in the error raised when the lookup fails.
    view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onClick'");
    target.imgDeletes = finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
    // DebouncingOnClickListener is ButterKnife's listener that drops any click arriving before the
    // previously posted one has been handled, across all such listeners, so a burst of rapid taps
    // runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view p0 is not forwarded, because onClick takes no arguments.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.textQuanxian, "field 'textQuanxian'");
    target.textQuanxian = finder.castView(view, R.id.textQuanxian, "field 'textQuanxian'");
    view = finder.findRequiredView(source, R.id.fileLayout, "field 'fileLayout'");
    target.fileLayout = finder.castView(view, R.id.fileLayout, "field 'fileLayout'");
    view = finder.findRequiredView(source, R.id.fileView, "field 'fileView'");
    target.fileView = finder.castView(view, R.id.fileView, "field 'fileView'");
    view = finder.findRequiredView(source, R.id.fileViewPicture, "field 'fileViewPicture'");
    target.fileViewPicture = finder.castView(view, R.id.fileViewPicture, "field 'fileViewPicture'");
    view = finder.findRequiredView(source, R.id.fileNameVeiw, "field 'fileNameVeiw'");
    target.fileNameVeiw = finder.castView(view, R.id.fileNameVeiw, "field 'fileNameVeiw'");
    view = finder.findRequiredView(source, R.id.deleteFile, "field 'deleteFile'");
    target.deleteFile = finder.castView(view, R.id.deleteFile, "field 'deleteFile'");
    view = finder.findRequiredView(source, R.id.dynamic_content, "field 'etDynamicContent'");
    target.etDynamicContent = finder.castView(view, R.id.dynamic_content, "field 'etDynamicContent'");
    view = finder.findRequiredView(source, R.id.paizhao, "field 'paizhao' and method 'clickCamera'");
    target.paizhao = finder.castView(view, R.id.paizhao, "field 'paizhao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCamera();
      }
    });
    view = finder.findRequiredView(source, R.id.wenjian, "field 'wenjian' and method 'clickGallery'");
    target.wenjian = finder.castView(view, R.id.wenjian, "field 'wenjian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickGallery();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    // The id leftr is stored in dingwei and its clicks call onClickAddress; the separate id
    // lefttext lands in tvAddress further down.
    view = finder.findRequiredView(source, R.id.leftr, "field 'dingwei' and method 'onClickAddress'");
    target.dingwei = finder.castView(view, R.id.leftr, "field 'dingwei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.dingwei_delete, "field 'dingweiDelete' and method 'onClickDeleteAddress'");
    target.dingweiDelete = finder.castView(view, R.id.dingwei_delete, "field 'dingweiDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDeleteAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.lefttext, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.lefttext, "field 'tvAddress'");
    // upfile's click calls clickFile. The file preview views above (fileLayout, fileView,
    // fileViewPicture, fileNameVeiw, deleteFile) get no handler here.
    view = finder.findRequiredView(source, R.id.upfile, "field 'upfile' and method 'clickFile'");
    target.upfile = finder.castView(view, R.id.upfile, "field 'upfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFile();
      }
    });
    // The target type comes from the field, so bind fails if the element with id gridview1 is of
    // another type.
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
    view = finder.findRequiredView(source, R.id.toupiao_sc, "field 'toupiao_sc'");
    target.toupiao_sc = finder.castView(view, R.id.toupiao_sc, "field 'toupiao_sc'");
    // addView is stored as voteAddOps, and its click calls clickVoteAddOps; it is the only vote
    // view that gets a handler here.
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
    view = finder.findRequiredView(source, R.id.contentview, "field 'contentview'");
    // contentview is assigned the plain View with no cast, so its field accepts any element
    // carrying this id.
    target.contentview = view;
    view = finder.findRequiredView(source, R.id.oneedittext1, "field 'oneedittext1'");
    target.oneedittext1 = finder.castView(view, R.id.oneedittext1, "field 'oneedittext1'");
    view = finder.findRequiredView(source, R.id.oneedittext2, "field 'oneedittext2'");
    target.oneedittext2 = finder.castView(view, R.id.oneedittext2, "field 'oneedittext2'");
    // asrVoice, relatedtv, tvFabu and tvNum are stored without listeners, so any click handling
    // for them has to be set elsewhere.
    view = finder.findRequiredView(source, R.id.asr_voice, "field 'asrVoice'");
    target.asrVoice = finder.castView(view, R.id.asr_voice, "field 'asrVoice'");
    view = finder.findRequiredView(source, R.id.related_tv, "field 'relatedtv'");
    target.relatedtv = finder.castView(view, R.id.related_tv, "field 'relatedtv'");
    view = finder.findRequiredView(source, R.id.tvFabu, "field 'tvFabu'");
    target.tvFabu = finder.castView(view, R.id.tvFabu, "field 'tvFabu'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    // tingxingmouren is looked up only to attach clickAiTe, and no field is set, so unbind has
    // nothing to clear for it; the lookup is still required.
    view = finder.findRequiredView(source, R.id.tingxingmouren, "method 'clickAiTe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAiTe();
      }
    });
  }

  /**
   * Fields are cleared in the same order they were bound. The listeners installed in bind still
   * hold target, so a tap after unbind still reaches the activity's handlers.
   */
  @Override public void unbind(T target) {
    target.imgDeletes = null;
    target.textQuanxian = null;
    target.fileLayout = null;
    target.fileView = null;
    target.fileViewPicture = null;
    target.fileNameVeiw = null;
    target.deleteFile = null;
    target.etDynamicContent = null;
    target.paizhao = null;
    target.wenjian = null;
    target.layoutTop = null;
    target.headerbar = null;
    target.dingwei = null;
    target.dingweiDelete = null;
    target.tvAddress = null;
    target.upfile = null;
    target.containerGridViewPhoto = null;
    target.containerLink = null;
    target.etLinkUrl = null;
    target.etLinkUrlDesc = null;
    target.containerVote = null;
    target.toupiao_sc = null;
    target.voteAddOps = null;
    target.voteOptionLayout = null;
    target.kongbai = null;
    target.contentview = null;
    target.oneedittext1 = null;
    target.oneedittext2 = null;
    target.asrVoice = null;
    target.relatedtv = null;
    target.tvFabu = null;
    target.tvNum = null;
  }
}
