/*
 * Serializable country or region entry. Each constructor chains to the shorter one, so the search
 * form of the area code is always derived from countryNumber whichever constructor is used.
 */
package com.zentario.mobile.model;

import java.io.Serializable;

/**
 * 国家/地区：名称、区号、排序用的拼音、显示值
 */
public class CountryModel implements Serializable {

    public String countryName;
    public String countryNumber;
    /**
     * 去掉连字符和空白的区号，按区号搜索时用
     */
    public String simpleCountryNumber;
    /**
     * Left null by the two-argument constructor.
     */
    public String countrySortKey;
    public String countryValue;

    public CountryModel(String countryName, String countryNumber) {
        this.countryName = countryName;
        this.countryNumber = countryNumber;
        // Removes every hyphen and whitespace character, so "+1 - 684" becomes "+1684"; a null
        // number leaves this field null as well.
        this.simpleCountryNumber = countryNumber == null ? null : countryNumber.replaceAll("\\-|\\s", "");
    }

    public CountryModel(String countryName, String countryNumber, String countrySortKey) {
        this(countryName, countryNumber);
        this.countrySortKey = countrySortKey;
    }

    public CountryModel(String countryName, String countryNumber, String countrySortKey, String countryValue) {
        this(countryName, countryNumber, countrySortKey);
        this.countryValue = countryValue;
    }
}
