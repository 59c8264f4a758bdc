/*
 * Holds a view of type V, set by the constructor, and an engine field of type E for subclasses.
 */
package com.zentario.mobile.presenter;

public class GenericPresenter<V, E> extends BasePresenter {

	protected V mUI;

	protected E mEngine;

	public GenericPresenter(V v) {
		this.mUI = v;
	}

	protected boolean isNotRegistering() {
		return !isRegistering;
	}

}
