/*
 * Declares an empty presenter class with no members and no superclass.
 */
package com.zentario.mobile.presenter;

public class MyAchievementPresenter {
}
