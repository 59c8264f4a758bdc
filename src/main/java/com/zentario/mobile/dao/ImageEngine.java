/*
 * Declares one upload of a list of AddImageInfo entries, with the outcome reported to the given
 * RequestListener.
 */
package com.zentario.mobile.dao;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.entity.AddImageInfo;

import java.util.List;

public interface ImageEngine {
		public void uploadImage(List<AddImageInfo> imagestr, RequestListener requestListener);
}
