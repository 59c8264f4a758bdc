/*
 * Generic event holding one payload of type T through setData and getData, plus two strings;
 * biaoshiid starts empty.
 */
package com.zentario.cloudframe.bus;

public class DataEvent<T> extends BaseEvent implements IDataEvent<T>
{
	private T mData;

	public String biaoshi;
	public String biaoshiid = "";

	@Override
	public void setData(T params)
	{
		mData = params;
	}

	@Override
	public T getData()
	{
		return mData;
	}
}
