/*
 * Binds the views of the activity's layout to fields on a ConvertCustomersActivity and attaches
 * click handlers, as ButterKnife does when the activity calls ButterKnife.bind. bind looks up each
 * id in source, casts the view to the field's type and stores it on target. For clickable ids it
 * also adds a DebouncingOnClickListener that forwards the click to the activity's onClick(View),
 * or to onClick() for imgDeletess. unbind later sets the stored fields back to null.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * The type bound T is what lets the generated code write the activity's package-private view
 * fields directly.
 */
public class ConvertCustomersActivity$$ViewBinder<T extends ConvertCustomersActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// findRequiredView fails the whole bind when the id is missing from the inflated layout,
		// so no field is left null. The quoted description names the field and method in that
		// failure message.
		view = finder.findRequiredView(source, R.id.btnSeclete,
				"field 'btnSeclete' and method 'onClick'");
		// castView converts the plain View to the declared field type, here TextView, and uses the
		// same description if the cast does not fit.
		target.btnSeclete = finder.castView(view, R.id.btnSeclete,
				"field 'btnSeclete'");
		// The debouncing listener drops a second click that arrives in the same frame, so a double
		// tap cannot start two child activities or two conversion requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});

		view = finder.findRequiredView(source, R.id.btnContent,
				"field 'btnContent' and method 'onClick'");
		target.btnContent = finder.castView(view, R.id.btnContent,
				"field 'btnContent'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});

		view = finder.findRequiredView(source, R.id.btnCancel,
				"field 'btnCancel' and method 'onClick'");
		target.btnCancel = finder.castView(view, R.id.btnCancel,
				"field 'btnCancel'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});

		view = finder.findRequiredView(source, R.id.btnYes,
				"field 'btnYes' and method 'onClick'");
		target.btnYes = finder.castView(view, R.id.btnYes, "field 'btnYes'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});

		view = finder.findRequiredView(source, R.id.imgDele,
				"field 'imgDele' and method 'onClick'");
		target.imgDele = finder.castView(view, R.id.imgDele, "field 'imgDele'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});

		// No click handler is bound for btnSearchs here; the activity attaches its own listener in
		// initListener.
		view = finder.findRequiredView(source, R.id.btn_searchs,
				"field 'btnSearchs'");
		target.btnSearchs = finder.castView(view, R.id.btn_searchs,
				"field 'btnSearchs'");

		// kehuname and etInput are EditTexts the activity reads when it builds the conversion
		// request, so they must be bound before initData runs.
		view = finder.findRequiredView(source, R.id.kehuname, "field 'kehuname'");
		target.kehuname = finder.castView(view, R.id.kehuname, "field 'kehuname'");

		view = finder.findRequiredView(source, R.id.etInput, "field 'etInput'");
		target.etInput = finder.castView(view, R.id.etInput, "field 'etInput'");

		view = finder.findRequiredView(source, R.id.toastHintContents,
				"field 'toastHintContents'");
		target.toastHintContents = finder.castView(view,
				R.id.toastHintContents, "field 'toastHintContents'");

		// This is the only handler bound to the no-argument onClick, which hides the layoutTop
		// toast overlay.
		view = finder.findRequiredView(source, R.id.imgDeletess,
				"field 'imgDeletess' and method 'onClick'");
		target.imgDeletess = finder.castView(view, R.id.imgDeletess,
				"field 'imgDeletess'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// The clicked view is not passed on because onClick() takes no argument.
				target.onClick();
			}
		});

		view = finder.findRequiredView(source, R.id.layoutBack,
				"field 'layoutBack'");
		target.layoutBack = finder.castView(view, R.id.layoutBack,
				"field 'layoutBack'");

		view = finder.findRequiredView(source, R.id.layoutTop,
				"field 'layoutTop'");
		target.layoutTop = finder.castView(view, R.id.layoutTop,
				"field 'layoutTop'");

		view = finder.findRequiredView(source, R.id.headerbar,
				"field 'headerbar'");
		target.headerbar = finder.castView(view, R.id.headerbar,
				"field 'headerbar'");

		view = finder.findRequiredView(source, R.id.check_setyewu,
				"field 'check_setyewu'");
		target.check_setyewu = finder.castView(view, R.id.check_setyewu,
				"field 'check_setyewu'");

		view = finder.findRequiredView(source, R.id.imgchose,
				"field 'imgchose' and method 'onClick'");
		target.imgchose = finder.castView(view, R.id.imgchose, "field 'imgchose'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});

		// imgSearch is looked up only to receive clicks and is not stored in a field, so unbind
		// has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.imgSearch,
				"method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});

	}

	/**
	 * Sets to null each of the fifteen fields that bind assigned. The click listeners stay
	 * attached to the views.
	 */
	@Override
	public void unbind(T target) {
		target.btnSeclete = null;
		target.btnContent = null;

		target.btnCancel = null;
		target.btnYes = null;
		target.imgDele = null;
		target.btnSearchs = null;
		target.kehuname = null;
		target.etInput = null;
		target.toastHintContents = null;
		target.imgDeletess = null;
		target.layoutBack = null;
		target.layoutTop = null;
		target.headerbar = null;
		target.check_setyewu = null;
		target.imgchose = null;

	}
}
