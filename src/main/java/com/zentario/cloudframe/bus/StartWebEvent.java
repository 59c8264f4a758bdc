/*
 * Event carrying one url string, which starts empty rather than null.
 */
package com.zentario.cloudframe.bus;

/**
 * FileName: StartWebEvent.java
 */
public class StartWebEvent extends BaseEvent
{
	public String  url="";
}
