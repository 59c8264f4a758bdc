/*
 * Gives presenters a typed engine field and a check for whether uregister has run.
 */
package com.zentario.mobile.presenter;

public class CommonPresenter<E> extends BasePresenter {
    protected E mEngine;

    protected boolean isNotRegistering() {
        return !isRegistering;
    }
}
