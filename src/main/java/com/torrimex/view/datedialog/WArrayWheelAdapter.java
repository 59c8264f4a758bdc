package com.torrimex.view.datedialog;

/**
 * The simple Array wheel adapter
 * 
 * @param <T>
 *            the element type
 */
public class WArrayWheelAdapter<T> implements WheelAdapter {

	// items
	private T items[];
	// length
	private int length;
	/** The default items length */
	public static final int DEFAULT_LENGTH = -1;

	/**
	 * Constructor
	 * 
	 * @param items
	 *            the items
	 * @param length
	 *            the max items length
	 */
	public WArrayWheelAdapter(T items[], int length) {
		// A null items array makes getItem and getItemsCount throw.
		this.items = items;
		this.length = length;
	}

	/**
	 * Constructor Contains
	 * 
	 * @param items
	 *            the items
	 */
	public WArrayWheelAdapter(T items[]) {
		// DEFAULT_LENGTH (-1) tells the wheel to use its default width.
		this(items, DEFAULT_LENGTH);
	}

	/**
	 * Out-of-range indexes give null; a null element in range throws on toString.
	 */
	public String getItem(int index) {
		if (index >= 0 && index < items.length) {
			return items[index].toString();
		}
		return null;
	}

	public int getItemsCount() {
		// Counts every element; length is only a width hint.
		return items.length;
	}

	public int getMaximumLength() {
		return length;
	}
}
