/*
 * Declares an abstract BaseFragment subtype that adds no members.
 */
package com.zentario.mobile.view.base;

public abstract class BaseTabFragment extends BaseFragment {


}
