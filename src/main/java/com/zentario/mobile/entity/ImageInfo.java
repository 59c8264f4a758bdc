/*
 * Carries a result flag, a return code, return info and the id of an image; only the flag and
 * imgId can be read back, and result is false until set.
 */
package com.zentario.mobile.entity;

public class ImageInfo {
    private boolean result;
    private String returnCode;
    private String returnInfo;
    private String imgId;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
}
