/*
 * Connects an EditTimeLineActivity instance to the views of its inflated layout. bind looks up
 * each view by resource ID through the supplied Finder, casts it to the type of the matching field
 * on the target, and stores it there. For thirteen of these views it also attaches a click
 * listener that calls a handler on the target that takes no arguments. The Finder searches source,
 * while target both receives the fields and supplies the handlers. unbind clears the same
 * thirty-seven fields in the same order bind set them, so bind has to run before any code reads
 * those fields.
 */
package com.zentario.mobile.view.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

/**
 * The bound T lets this code write fields and call handlers on EditTimeLineActivity directly, so
 * those members have to be visible from this package and cannot be private.
 */
public class EditTimeLineActivity$$ViewBinder<T extends EditTimeLineActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, which throws instead of returning null when source has no
     * view with that ID. The quoted string only feeds that exception's message. Lookups run one
     * after another, so a failure partway through leaves the earlier fields assigned and the
     * earlier listeners attached.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a click listener, so the view is
        // fetched once and serves both the cast and setOnClickListener.
        View view;
        view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onClick'");
        target.imgDeletes = finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
        // DebouncingOnClickListener keeps a static enabled flag and re-enables it by posting a
        // runnable to the view. A second click before that runnable runs is dropped, even on
        // another debounced button in this layout. The clicked View is not passed on to the
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // A field with no handler is found and cast in one expression. castView throws, with the
        // description text, when the view's runtime type does not match the field's declared type.
        target.textQuanxian = finder.castView(finder.findRequiredView(source, R.id.textQuanxian, "field 'textQuanxian'"), R.id.textQuanxian, "field 'textQuanxian'");
        target.fileLayout = finder.castView(finder.findRequiredView(source, R.id.fileLayout, "field 'fileLayout'"), R.id.fileLayout, "field 'fileLayout'");
        target.fileView = finder.castView(finder.findRequiredView(source, R.id.fileView, "field 'fileView'"), R.id.fileView, "field 'fileView'");
        target.fileNameVeiw = finder.castView(finder.findRequiredView(source, R.id.fileNameVeiw, "field 'fileNameVeiw'"), R.id.fileNameVeiw, "field 'fileNameVeiw'");
        target.deleteFile = finder.castView(finder.findRequiredView(source, R.id.deleteFile, "field 'deleteFile'"), R.id.deleteFile, "field 'deleteFile'");
        view = finder.findRequiredView(source, R.id.upfile, "field 'upfile' and method 'clickFile'");
        target.upfile = finder.castView(view, R.id.upfile, "field 'upfile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFile();
            }
        });
        // The lookup ID decides which view is found, not the field name. tvUserName comes from
        // R.id.title and tvAddress from R.id.tv1, so renaming a layout ID needs the matching
        // change here.
        target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.title, "field 'tvUserName'"), R.id.title, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv1, "field 'tvAddress' and method 'clickLocation'");
        target.tvAddress = finder.castView(view, R.id.tv1, "field 'tvAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLocation();
            }
        });
        target.etDynamicContent = finder.castView(finder.findRequiredView(source, R.id.dynamic_content, "field 'etDynamicContent'"), R.id.dynamic_content, "field 'etDynamicContent'");
        target.dynamic_toupiao_ed = finder.castView(finder.findRequiredView(source, R.id.dynamic_toupiao_ed, "field 'dynamic_toupiao_ed'"), R.id.dynamic_toupiao_ed, "field 'dynamic_toupiao_ed'");
        view = finder.findRequiredView(source, R.id.quanxian, "field 'quanxian' and method 'clickLimit'");
        target.quanxian = finder.castView(view, R.id.quanxian, "field 'quanxian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLimit();
            }
        });
        target.dingwei = finder.castView(finder.findRequiredView(source, R.id.dingwei, "field 'dingwei'"), R.id.dingwei, "field 'dingwei'");
        target.tableRow1 = finder.castView(finder.findRequiredView(source, R.id.tableRow1, "field 'tableRow1'"), R.id.tableRow1, "field 'tableRow1'");
        target.tableRow2 = finder.castView(finder.findRequiredView(source, R.id.tableRow2, "field 'tableRow2'"), R.id.tableRow2, "field 'tableRow2'");
        view = finder.findRequiredView(source, R.id.paizhao, "field 'paizhao' and method 'clickCamera'");
        target.paizhao = finder.castView(view, R.id.paizhao, "field 'paizhao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCamera();
            }
        });
        view = finder.findRequiredView(source, R.id.wenjian, "field 'wenjian' and method 'clickGallery'");
        target.wenjian = finder.castView(view, R.id.wenjian, "field 'wenjian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGallery();
            }
        });
        target.layoutTop = finder.castView(finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'"), R.id.layoutTop, "field 'layoutTop'");
        view = finder.findRequiredView(source, R.id.xiaolian, "field 'xiaolian' and method 'clickLink'");
        target.xiaolian = finder.castView(view, R.id.xiaolian, "field 'xiaolian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLink();
            }
        });
        view = finder.findRequiredView(source, R.id.tianjia, "field 'tianjia' and method 'clickVote'");
        target.tianjia = finder.castView(view, R.id.tianjia, "field 'tianjia'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickVote();
            }
        });
        // The back and send IDs fill dyback and dysend. Their listeners call onClickBack and
        // clickSend, so those two names must stay in step with the activity.
        view = finder.findRequiredView(source, R.id.back, "field 'dyback' and method 'onClickBack'");
        target.dyback = finder.castView(view, R.id.back, "field 'dyback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.send, "field 'dysend' and method 'clickSend'");
        target.dysend = finder.castView(view, R.id.send, "field 'dysend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSend();
            }
        });
        target.headerbar = finder.castView(finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
        // The IDs gridview1, newlinked, linkedurl and ms fill fields with different names. The
        // description strings carry the Java field name, so a failed lookup names the field rather
        // than the ID.
        target.containerGridViewPhoto = finder.castView(finder.findRequiredView(source, R.id.gridview1, "field 'containerGridViewPhoto'"), R.id.gridview1, "field 'containerGridViewPhoto'");
        target.containerLink = finder.castView(finder.findRequiredView(source, R.id.newlinked, "field 'containerLink'"), R.id.newlinked, "field 'containerLink'");
        target.etLinkUrl = finder.castView(finder.findRequiredView(source, R.id.linkedurl, "field 'etLinkUrl'"), R.id.linkedurl, "field 'etLinkUrl'");
        target.etLinkUrlDesc = finder.castView(finder.findRequiredView(source, R.id.ms, "field 'etLinkUrlDesc'"), R.id.ms, "field 'etLinkUrlDesc'");
        target.containerVote = finder.castView(finder.findRequiredView(source, R.id.toupiao, "field 'containerVote'"), R.id.toupiao, "field 'containerVote'");
        target.toupiao_sc = finder.castView(finder.findRequiredView(source, R.id.toupiao_sc, "field 'toupiao_sc'"), R.id.toupiao_sc, "field 'toupiao_sc'");
        // R.id.addView fills voteAddOps and triggers clickVoteAddOps. A missing view here stops
        // binding before the remaining vote, option and text fields are set.
        view = finder.findRequiredView(source, R.id.addView, "field 'voteAddOps' and method 'clickVoteAddOps'");
        target.voteAddOps = finder.castView(view, R.id.addView, "field 'voteAddOps'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickVoteAddOps();
            }
        });
        target.voteOptionLayout = finder.castView(finder.findRequiredView(source, R.id.buju, "field 'voteOptionLayout'"), R.id.buju, "field 'voteOptionLayout'");
        target.kongbai = finder.castView(finder.findRequiredView(source, R.id.kongbai, "field 'kongbai'"), R.id.kongbai, "field 'kongbai'");
        // Stored without castView, so the field gets the plain View returned by the finder and no
        // type check happens at this step.
        target.contentview = finder.findRequiredView(source, R.id.contentview, "field 'contentview'");
		target.userName = finder.castView(finder.findRequiredView(source, R.id.userName, "field 'userName'"), R.id.userName, "field 'userName'");
        target.oneedittext1 = finder.castView(finder.findRequiredView(source, R.id.oneedittext1, "field 'oneedittext1'"), R.id.oneedittext1, "field 'oneedittext1'");
        target.oneedittext2 = finder.castView(finder.findRequiredView(source, R.id.oneedittext2, "field 'oneedittext2'"), R.id.oneedittext2, "field 'oneedittext2'");
        view = finder.findRequiredView(source, R.id.huoqu, "field 'huoqu' and method 'clickHuoQu'");
        target.huoqu = finder.castView(view, R.id.huoqu, "field 'huoqu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickHuoQu();
            }
        });
        // tingxingmouren gets a listener but no field, which is why unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.tingxingmouren, "method 'clickAiTe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAiTe();
            }
        });
    }
    /**
     * Clears only the field references, in the order bind assigned them, and leaves the click
     * listeners set in bind on the views. Afterwards each of these fields reads null on the
     * target, so later code must not rely on them.
     */
    @Override
    public void unbind(T target) {
        target.imgDeletes = null;
        target.textQuanxian = null;
        target.fileLayout = null;
        target.fileView = null;
        target.fileNameVeiw = null;
        target.deleteFile = null;
        target.upfile = null;
        target.tvUserName = null;
        target.tvAddress = null;
        target.etDynamicContent = null;
        target.dynamic_toupiao_ed = null;
        target.quanxian = null;
        target.dingwei = null;
        target.tableRow1 = null;
        target.tableRow2 = null;
        target.paizhao = null;
        target.wenjian = null;
        target.layoutTop = null;
        target.xiaolian = null;
        target.tianjia = null;
        target.dyback = null;
        target.dysend = null;
        target.headerbar = null;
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
		target.userName = null;
        target.oneedittext1 = null;
        target.oneedittext2 = null;
        target.huoqu = null;
    }
}
