/*
 * Identifies a feed category by its page number, with tag and title defaulting to empty strings.
 */
package com.zentario.cloudframe.model.param;

import com.zentario.cloudframe.util.StringUtils;

import java.io.Serializable;

/**
 * 动态类型
 */
public class DynamicType implements Comparable<DynamicType>, Serializable {
	public int page;
	public String tag="";
	public String title="";

	public DynamicType() {
	}

	public DynamicType(int page, String tag, String title) {
		this.page = page;
		this.tag = tag;
		this.title = title;
	}

	/**
	 * Ordering, equality and hash code all use page alone, so sorted and hashed collections agree;
	 * types with page 2 and page 5 sort 2 first.
	 */
	@Override
	public int compareTo(DynamicType another) {
		if (another.page == page) {
			return 0;
		} else if (another.page < page) {
			return 1;
		} else {
			return -1;
		}
	}

	@Override
	public boolean equals(Object o) {
		// For any object that is not a DynamicType, Object.equals is an identity test, which is
		// false here.
		if(!(o instanceof DynamicType)){
			return super.equals(o);
		}
		DynamicType type = (DynamicType)o;
		return type.page == this.page;
	}

	@Override
	public int hashCode() {
		return page;
	}
}
