/*
 * Carries only an array of image id strings, passed as one Serializable object.
 */
package com.zentario.cloudframe.model;

import java.io.Serializable;

/**
 * 发布图片动态model
 */
public class SendPhotoDynamicModel implements Serializable {
    public String[] imgId;

}
