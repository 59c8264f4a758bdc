/*
 * Orders groups by the first-letter spelling of their names, taken from PinyinUtils.
 */
package com.zentario.mobile.util;

import com.easemob.chat.EMGroup;

import java.util.Comparator;

public class GroupComParator   implements Comparator<EMGroup>{

	@Override
	public int compare(EMGroup lhs, EMGroup rhs) {
		// Names are read crosswise and the compare swaps them back, so the net order is ascending.
		String lhsStr = PinyinUtils.cn2FirstSpell(rhs.getGroupName());
		String rhsStr = PinyinUtils.cn2FirstSpell(lhs.getGroupName());
		return rhsStr.compareTo(lhsStr);
	}
	
	
}
