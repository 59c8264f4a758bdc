/*
 * Serializable wrapper holding a list of GongNiuData, whose class is also Serializable.
 */
package com.torrimex.model;

import java.io.Serializable;
import java.util.List;

public class GongNiuZiChan implements Serializable{

    public List<GongNiuData> data;

}
