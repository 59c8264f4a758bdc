/*
 * Builds local paths in the SDK image directory for full images and thumbnails, which share that
 * directory and differ only by a "th" prefix on the file name. The path-taking variants keep only
 * the text after the last slash, e.g. "a/b/c.jpg" gives "c.jpg" or "thc.jpg".
 */
package com.zentario.mobile.im_huanxin.utils;

import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;

public class EaseImageUtils extends ImageUtils {

    public static String getImagePath(String imageName) {
        // A name with no slash has lastIndexOf -1, so the substring starts at 0 and keeps the
        // whole name.
        String tempName = imageName.substring(imageName.lastIndexOf("/") + 1, imageName.length());
        return PathUtil.getInstance().getImagePath() + "/" + tempName;
    }

    public static String getImagePathByFileName(String fileName) {
        return PathUtil.getInstance().getImagePath() + "/" + fileName;
    }

    public static String getThumbnailImagePath(String thumbnailImageName) {
        String tempName = thumbnailImageName.substring(thumbnailImageName.lastIndexOf("/") + 1, thumbnailImageName.length());
        return PathUtil.getInstance().getImagePath() + "/" + "th" + tempName;
    }

    public static String getThumbnailImagePathByName(String fileName) {
        return PathUtil.getInstance().getImagePath() + "/" + "th" + fileName;
    }
}
