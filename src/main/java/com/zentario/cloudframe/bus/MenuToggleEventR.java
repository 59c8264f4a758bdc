/*
 * Like MenuToggleEvent but with no from field, only open and isToggle.
 */
package com.zentario.cloudframe.bus;

public class MenuToggleEventR
{
	public boolean open;
	public boolean isToggle;


	public MenuToggleEventR(boolean open,boolean isToggle)
	{
		this.open = open;
		this.isToggle = isToggle;
	}

}
