package com.zentario.mobile.adapter;

import java.util.List;

/**
 * Wheel adapter over a list: the wheel shows the list's items in order.
 */
public class RegisteredArrayWheelAdapter<T> implements RegisteredWheelAdapter<T> {

    private final List<T> items;

    public RegisteredArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public T getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
