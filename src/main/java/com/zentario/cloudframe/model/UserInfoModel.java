/*
 * Plain data holder for one user's profile: ids, name, email and two phone numbers, department,
 * profile, manager, role and organisation, all as strings.
 */
package com.zentario.cloudframe.model;

public class UserInfoModel {

    public String userId;
    public String userName;
    public String email;
    public String mobilePhone;
    public String phone;
    public String department;
    public String profileId;
    public String profileName;
    public String managerId;
    public String roleId;
    public String roleName;
    public String orgId;
    public String orgName;


}
