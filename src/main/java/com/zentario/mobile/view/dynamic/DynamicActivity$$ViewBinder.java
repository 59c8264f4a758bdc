/*
 * Connects a DynamicActivity to the views of its inflated layout in the ButterKnife ViewBinder
 * form. bind looks up each id as a required view and casts it to the type of the target field. For
 * tappable ids it also attaches a DebouncingOnClickListener that forwards to a method on the
 * activity, and unbind later nulls the same fields. The text passed with each lookup names the
 * field or method, for the error ButterKnife raises when a required id is missing from the layout.
 */
package com.zentario.mobile.view.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.ListViewForScrollView;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * The type parameter lets the binder fill a DynamicActivity or any subclass of it;
 * DynamicActivity.onCreate triggers it through ButterKnife.bind(this).
 */
public class DynamicActivity$$ViewBinder<T extends DynamicActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every id here is required, so the layout from getLayoutId must contain all of them or
	 * binding fails at the first missing one; the target fields must stay non-private for these
	 * direct writes to compile.
	 */
	@Override 
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.layoutLines = finder.castView((View) finder.findRequiredView(source, R.id.layoutLines, "field 'layoutLines'"), R.id.layoutLines, "field 'layoutLines'");
		target.message_num_tz= finder.castView((View) finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'"),R.id.message_num_tz,"field 'message_num_tz'");
		target.message_num_99 = finder.castView((View) finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'"),R.id.message_num_99,"field 'message_num_99'");
		// The looked-up view is kept in a local so that one instance both fills the field and gets
		// the click listener, which is why its description names both uses.
		View view = finder.findRequiredView(source,R.id.r_fasong,"field 'r_fasong' and method 'clickSend'");
		target.r_fasong = finder.castView(view,R.id.r_fasong,"field 'r_fasong'");
		// The debouncing listener ignores clicks that follow too quickly on an earlier one, so a
		// fast double tap on send reaches clickSend once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickSend();
			}
		});
		target.fileLayout = finder.castView((View) finder.findRequiredView(source,R.id.fileLayout,"field 'fileLayout'"),R.id.fileLayout,"field 'fileLayout'");
		target.filePicture = finder.castView((View)finder.findRequiredView(source,R.id.filePicture,"field 'filePicture'"),R.id.filePicture,"field 'filePicture'");
		target.fileName= finder.castView((View)finder.findRequiredView(source,R.id.fileName,"field 'fileName'"),R.id.fileName,"field 'fileName'");
		// deleteFile and sendFileUpload both call the activity's onClick, which tells them apart
		// by the clicked view's id, so p0 has to be passed through.
		View view2 = finder.findRequiredView(source,R.id.deleteFile,"field 'deleteFile' and method 'onClick'");
		target.deleteFile = finder.castView(view2,R.id.deleteFile,"field 'deleteFile'");
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		View view1 = finder.findRequiredView(source,R.id.sendFileUpload,"field 'sendFileUpload' and method 'onClick'");
		target.sendFileUpload = finder.castView(view1,R.id.sendFileUpload,"field 'sendFileUpload'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.headerbar = finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"),R.id.headerbar,"field 'headerbar'");
		View views = finder.findRequiredView(source,R.id.back,"field 'back' and method 'clickedBack'");
		target.back = finder.castView(views,R.id.back,"field 'back'");
		views.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickedBack();
			}
		});
		// The layout id is refresh but the field is ivRefresh, so renaming either one means
		// changing this line and the matching unbind line.
		View views1 = finder.findRequiredView(source,R.id.refresh,"field 'ivRefresh' and method 'clickRefresh'");
		target.ivRefresh = finder.castView(views1,R.id.refresh,"field 'ivRefresh'");
		views1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickRefresh();
			}
		});
		target.mDetail = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'mDetail'"),R.id.listview,"field 'mDetail'");
		target.mComments = finder.castView((View) finder.findRequiredView(source, R.id.listview_c, "field 'mComments'"),R.id.listview_c,"field 'mComments'");
		target.scLayout = finder.castView((View) finder.findRequiredView(source, R.id.scrollview, "field 'scLayout'"),R.id.scrollview,"field 'scLayout'");
		// bottomLine and fourceText are declared as plain View, so they are assigned without a
		// cast.
		target.bottomLine = finder.findRequiredView(source,R.id.dynamic_detail_bottomline,"field 'bottomLine'");

		target.etCommentContent = finder.castView((View) finder.findRequiredView(source,R.id.ed_comment,"field 'etCommentContent'"),R.id.ed_comment,"field 'etCommentContent'");
		target.dianzanderen = finder.castView((View) finder.findRequiredView(source,R.id.dianzanderen,"field 'dianzanderen'"),R.id.dianzanderen,"field 'dianzanderen'");
		target.dianzanll = finder.castView((View) finder.findRequiredView(source,R.id.dianzanll,"field 'dianzanll'"),R.id.dianzanll,"field 'dianzanll'");
		target.weakPromptToast = finder.castView((View) finder.findRequiredView(source,R.id.name_cord_weaktoast,"field 'weakPromptToast'"),R.id.name_cord_weaktoast,"field 'weakPromptToast'");
		target.buttomLine = finder.castView((View) finder.findRequiredView(source,R.id.buttomLine,"field 'buttomLine'"),R.id.buttomLine,"field 'buttomLine'");
		target.fourceText = finder.findRequiredView(source,R.id.fourceText,"field 'fourceText'");
		((View) finder.findRequiredView(source,R.id.r_quan,"method 'clickAiTe'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// r_quan gets a handler only and no field, so unbind has nothing to clear for it.
				target.clickAiTe();
			}
		});
	}

	/**
	 * Clears every field that bind set, releasing the activity's view references; the click
	 * listeners stay on the views and are not removed.
	 */
	@Override public void unbind(T target) {
		target.layoutLines = null;
		target.message_num_tz = null;
		target.message_num_99 = null;
		target.r_fasong = null;
		target.fileLayout = null;
		target.filePicture = null;
		target.fileName = null;
		target.deleteFile = null;
		target.sendFileUpload = null;
		target.headerbar = null;
		target.back = null;
		target.ivRefresh = null;
		target.mDetail = null;
		target.mComments = null;
		target.scLayout = null;
		target.bottomLine = null;
		target.etCommentContent = null;
		target.dianzanderen = null;
		target.dianzanll = null;
		target.weakPromptToast = null;
		target.buttomLine = null;
		target.fourceText = null;
	}
}
