package com.zentario.cloudframe.bus;

/**
 * 注册相关控制
 * 
 * 
 */
public interface IEventLife
{
	/**
	 * 注册事件
	 */
	void register();

	/**
	 * 取消事件注册
	 */
	void unRegister();
}
