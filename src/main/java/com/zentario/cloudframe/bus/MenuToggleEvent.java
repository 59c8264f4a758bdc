/*
 * Event with open and isToggle flags; the two-argument constructor leaves from empty, and the
 * three-argument one sets it.
 */
package com.zentario.cloudframe.bus;

public class MenuToggleEvent
{
	public boolean open;
	public boolean isToggle;

	public String from = "";

	public MenuToggleEvent(boolean open,boolean isToggle)
	{
		this.open = open;
		this.isToggle = isToggle;
	}

	public MenuToggleEvent(boolean open,boolean isToggle,String from)
	{
		this.open = open;
		this.isToggle = isToggle;
		this.from = from;
	}
}
