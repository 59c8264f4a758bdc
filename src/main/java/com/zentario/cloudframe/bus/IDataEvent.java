package com.zentario.cloudframe.bus;

/**
 * Adds a typed payload on top of IEvent's result status, message and code.
 */
public interface IDataEvent<T> extends IEvent
{
	/**
	 * 设置数据
	 * 
	 * @param data
	 */
	void setData(T data);

	/**
	 * 获得数据
	 * 
	 * @return
	 */
	T getData();
}
