/*
 * Binds the fourteen toolbar, container and editor views of FuWenBenEdittext to its fields. bind
 * looks each one up by id in source, casts it to the field's declared type and assigns it. unbind
 * sets the same fields back to null. FuWenBenEdittext reaches this through ButterKnife.bind(this)
 * in initView, which runs right after its layout is inflated. The fields are therefore set before
 * any listener is attached.
 */
package com.zentario.mobile.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

import jp.wasabeef.richeditor.RichEditor;

public class FuWenBenEdittext$$ViewBinder<T extends FuWenBenEdittext> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each findRequiredView call throws if the id is missing from source, and each castView call
	 * throws if the view found has another type. The quoted field text names the field in that
	 * error. So the inflated layout must contain all fourteen ids with matching view classes.
	 */
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.jiacu = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.jiacu, "field 'jiacu'"), R.id.jiacu, "field 'jiacu'");
		target.qingxie = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.qingxie, "field 'qingxie'"), R.id.qingxie, "field 'qingxie'");
		target.shanchuxian = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.shanchuxian, "field 'shanchuxian'"), R.id.shanchuxian, "field 'shanchuxian'");
		target.qingcu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.qingcu, "field 'qingcu'"), R.id.qingcu, "field 'qingcu'");
		target.bianhaolist = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bianhaolist, "field 'bianhaolist'"), R.id.bianhaolist, "field 'bianhaolist'");
		target.xiangmulist = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.xiangmulist, "field 'xiangmulist'"), R.id.xiangmulist, "field 'xiangmulist'");
		target.zuosuojin = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.zuosuojin, "field 'zuosuojin'"), R.id.zuosuojin, "field 'zuosuojin'");
		target.youcuojin = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.youcuojin, "field 'youcuojin'"), R.id.youcuojin, "field 'youcuojin'");
		target.yinyong = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.yinyong, "field 'yinyong'"), R.id.yinyong, "field 'yinyong'");
		target.tupian = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tupian, "field 'tupian'"), R.id.tupian, "field 'tupian'");
		target.chaolianjie = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.chaolianjie, "field 'chaolianjie'"), R.id.chaolianjie, "field 'chaolianjie'");
		target.shuipingxian = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.shuipingxian, "field 'shuipingxian'"), R.id.shuipingxian, "field 'shuipingxian'");
		// The layout id fuwenben_edit_all feeds the field fuwenbenEditAll. Renaming either side
		// means changing both the id constant and the description string here.
		target.fuwenbenEditAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fuwenben_edit_all, "field 'fuwenbenEditAll'"), R.id.fuwenben_edit_all, "field 'fuwenbenEditAll'");
		target.richeditor = (RichEditor) finder.castView((View) finder.findRequiredView(source, R.id.richeditor, "field 'richeditor'"), R.id.richeditor, "field 'richeditor'");
	}

	/**
	 * After unbind, the target no longer holds references to its views. Any later click, focus or
	 * setter call on the target that touches these fields throws a NullPointerException.
	 */
	@Override public void unbind(T target) {
		target.jiacu = null;
		target.qingxie = null;
		target.shanchuxian = null;
		target.qingcu = null;
		target.bianhaolist = null;
		target.xiangmulist = null;
		target.zuosuojin = null;
		target.youcuojin = null;
		target.yinyong = null;
		target.tupian = null;
		target.chaolianjie = null;
		target.shuipingxian = null;
		target.fuwenbenEditAll = null;
		target.richeditor = null;
	}
}
