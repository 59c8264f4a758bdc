/*
 * Extends CountryModel with a sortLetters string and a CountrySortToken field. Every constructor
 * passes all its arguments to CountryModel and assigns neither field declared here.
 */
package com.zentario.mobile.model;

import com.zentario.mobile.util.CountrySortToken;

import java.io.Serializable;

public class CountrySortModel extends CountryModel implements Serializable {

    public String sortLetters;
    public CountrySortToken sortToken = new CountrySortToken();

    public CountrySortModel(String name, String code) {
        super(name, code);
    }

    public CountrySortModel(String name, String code, String sortLetters) {
        super(name, code, sortLetters);
    }

    /**
     * The String sortToken argument goes to the superclass. This class's sortToken field still
     * starts as a new CountrySortToken.
     */
    public CountrySortModel(String name, String code, String sortLetters, String sortToken) {
        super(name, code, sortLetters, sortToken);
    }
}
