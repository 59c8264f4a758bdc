package com.zentario.cloudframe.bus;

public interface IEvent
{
	/**
	 * 设置操作结果
	 * 
	 * @param p_ok
	 */
	void setOk(boolean p_ok);

	/**
	 * 判断操作是否成功
	 * 
	 * @return
	 */
	boolean isOk();

	/**
	 * 操作结果是否出错
	 * 
	 * @return
	 */
	boolean isError();

	/**
	 * 设置操作结果信息
	 * 
	 * @param p_Message
	 */
	void setMessage(String p_Message);

	/**
	 * 获得操作结果
	 * 
	 * @return
	 */
	String getMessage();

	/**
	 * 设置状态码
	 * 
	 * @param p_StatusCode
	 */
	void setStatusCode(int p_StatusCode);

	/**
	 * 获得状态码
	 * 
	 * @return
	 */
	int getStatusCode();

	
	/**
	 * Stores a return type string alongside the status code and message.
	 */
	void setreturnType(String p_ReturnType);
	String getreturnType();
	
	
	
}
