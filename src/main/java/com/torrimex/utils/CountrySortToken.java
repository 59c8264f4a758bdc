/*
 * Plain holder for three name strings of one country, simpleSpell, wholeSpell and chName, each
 * starting empty.
 */
package com.torrimex.utils;

public class CountrySortToken {
    public String simpleSpell="";
    public String wholeSpell="";
    public String chName="";
}
