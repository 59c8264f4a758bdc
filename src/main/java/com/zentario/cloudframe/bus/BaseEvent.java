/*
 * Mutable result holder behind IEvent: setters store the outcome of an operation, and getters hand
 * it to whoever receives the event.
 */
package com.zentario.cloudframe.bus;

/**
 * 事件的基类：携带操作结果（是否成功、信息、状态码、返回类型）
 */
public class BaseEvent implements IEvent
{
	private boolean mOk;
	/**
	 * Only setOk writes this field, so before setOk is called both isOk and isError return false.
	 */
	private boolean mError;
	private String mMessage;
	/**
	 * Stays 0 until setStatusCode is called.
	 */
	private int mStatusCode;
	private String mReturnType;

	/**
	 * 设置结果时同时决定 isError：成功即无错
	 */
	@Override
	public void setOk(boolean p_ok)
	{
		mOk = p_ok;
		mError = !p_ok;
	}

	@Override
	public boolean isOk()
	{
		return mOk;
	}

	@Override
	public boolean isError()
	{
		return mError;
	}

	@Override
	public void setMessage(String p_Message)
	{
		mMessage = p_Message;
	}

	@Override
	public String getMessage()
	{
		return mMessage;
	}

	@Override
	public void setStatusCode(int p_StatusCode)
	{
		mStatusCode = p_StatusCode;
	}

	@Override
	public int getStatusCode()
	{
		return mStatusCode;
	}

	@Override
	public void setreturnType(String p_ReturnType)
	{
		mReturnType = p_ReturnType;
	}

	@Override
	public String getreturnType()
	{
		return mReturnType;
	}
}
