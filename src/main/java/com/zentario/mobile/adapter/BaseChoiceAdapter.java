/*
 * Keeps a selection list beside the adapter's data for multiple choice. Membership and removal go
 * through the subclass's isEquals instead of equals, so subclasses decide which two items count as
 * the same.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <基础多选适配器>
 *
 */
public abstract class BaseChoiceAdapter<T> extends CommonAdapter<T> {

    protected List<T> mChoiceList = new ArrayList<T>();

    public BaseChoiceAdapter(Context context) {
        super(context);
    }


    /**
     * Returns the internal list itself, so changes made by a caller change the adapter's
     * selection.
     */
    public List<T> getChoices() {
        return mChoiceList;
    }

    protected boolean hasContained(T t) {
        for (T t1 : mChoiceList) {
            if (isEquals(t, t1))
                return true;
        }
        return false;
    }

    /**
     * Appends without a check, so adding an equal item twice stores it twice. hasContained can be
     * checked first.
     */
    protected void addToChoice(T t) {
        mChoiceList.add(t);
    }

    /**
     * Clears and refills the same list object, so a reference obtained earlier from getChoices
     * sees the new contents.
     */
    public void changeChoices(List<T> list) {
        mChoiceList.clear();
        mChoiceList.addAll(list);
    }

    /**
     * Only the first item that matches by isEquals is removed, and nothing happens when none
     * matches.
     */
    protected void removeFromChoice(T t) {
        int remove = -1;
        for (int i = 0; i < mChoiceList.size(); i++) {
            if (isEquals(t, mChoiceList.get(i))) {
                remove = i;
                break;
            }
        }
        if (remove >= 0) {
            try {
                mChoiceList.remove(remove);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Subclasses define here when two items count as the same selection.
     */
    protected abstract boolean isEquals(T t1, T t2);
}
