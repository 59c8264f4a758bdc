/*
 * Carries a user's profile text, follow flags, counters and feed entries as received, plus an
 * image whose bytes arrive as a list of integers and a separate Bitmap in bg.
 */
package com.zentario.cloudframe.model;

import android.graphics.Bitmap;

import com.zentario.cloudframe.util.ListUtils;

import java.io.Serializable;
import java.util.List;

public class ChatUserModel implements Serializable {
	public String userid;
	public List<DynamicModel> chatter;
	public String commentednum;
	public String title;
	public String name;
	public String _id;
	public List<Integer> img;
	public String aboutme;
	public String address;
	public boolean ismefollow;
	public boolean isfollowme;
	public String praisenum;
	public String feedandcomnum;
	public String email;
	public String phone;
	public String mobile;
	public String lastModifyDate;
	public String createDate;

	public Bitmap bg;

	/**
	 * Packs img into a byte array, one byte per element in list order, and returns null when
	 * ListUtils.isEmpty reports no elements.
	 */
	public byte[] getImageByte() {
		if (ListUtils.isEmpty(img)) {
			return null;
		}
		byte[] b = new byte[img.size()];
		for (int i = 0; i < img.size(); i++) {
			// byteValue keeps only the low eight bits, so 200 becomes -56 and 256 becomes 0, while
			// values from -128 to 127 pass through unchanged.
			b[i] = img.get(i).byteValue();
		}
		return b;
	}
}
