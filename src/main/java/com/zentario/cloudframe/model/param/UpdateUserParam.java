/*
 * Carries the profile fields for a user update request, every one a plain string, imgStr included.
 */
package com.zentario.cloudframe.model.param;

import java.io.Serializable;

public class UpdateUserParam implements Serializable {
    public String address;
    public String country;
    public String postalcode;
    public String title;
    public String email;
    public String phone;
    public String mobile;
    public String aboutme;
    public String fax;
    public String imgStr;
}
