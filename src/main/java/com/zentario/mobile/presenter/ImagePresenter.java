/*
 * Declares no members; all behavior comes from BasePresenter.
 */
package com.zentario.mobile.presenter;

public class ImagePresenter extends BasePresenter {

}
