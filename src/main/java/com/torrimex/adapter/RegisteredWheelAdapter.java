/*
 * Indexed item access: count, item at a position, and an item's position.
 */
package com.torrimex.adapter;

public interface RegisteredWheelAdapter<T> {

	int getItemsCount();

	T getItem(int index);

	int indexOf(T t);

}
