/*
 * Holds a status flag, a return code and text, plus an inner object of boolean rights for add,
 * delete, modify and query, each with an all-records variant.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;

public class QuanXian implements Serializable {

  public Dboo data;
  public boolean result;
  public String returnCode;
  public String returnInfo;


  /**
   * A non-static inner class, so creating one by hand needs an enclosing instance, as in outer.new
   * Dboo().
   */
  public class Dboo {

    public boolean add;
    public boolean delete;
    public boolean modify;
    public boolean modifyAll;
    public boolean query;
    public boolean queryAll;
  }
}
