/*
 * Holds a single Data object under data, and nothing else.
 */
package com.torrimex.model;

public class SearchResultCount {

	public Data data;
}
