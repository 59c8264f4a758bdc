/*
 * Holds login response values as private fields behind plain getters and setters, with a nested
 * static UserInfoBean holding per-user values in the same style. No accessor validates, converts
 * or copies anything, so each setter stores the reference it is given, null included, and the
 * matching getter returns it unchanged. Fields typed Object keep whatever runtime type was
 * assigned, and flag-like values are kept as strings, not booleans. Unlike most of the other
 * models here, this class is not Serializable.
 */
package com.zentario.cloudframe.net.model;

import com.zentario.cloudframe.model.UserModel;

public class LoginPhoneBean {

    /**
     * Kept apart from token; each is read and written on its own, and no setter changes the other.
     */
    private String freshToken;

    /**
     * Typed as UserModel rather than the nested UserInfoBean, so getUserInfo returns a UserModel.
     */
    private UserModel userInfo;
    /**
     * Declared as Object, so callers must check or cast the runtime type before use; the getter
     * does no conversion.
     */
    private Object appVersion;

    private Object appUpgrade;

    private Object appInstructions;
    /**
     * Stored as text rather than a boolean, so callers compare the string themselves.
     */
    private String binding;
    /**
     * Object rather than String, unlike gatewayAddress, so a caller needing a URL string must
     * convert it.
     */
    private Object appURL;
    private String token;
    /**
     * Plain text with no format check; getGatewayAddress returns exactly what was set.
     */
    private String gatewayAddress;

    /**
     * Returns null until a value has been assigned, since the field has no initializer.
     */
    public String getFreshToken() {
        return freshToken;
    }

    public void setFreshToken(String freshToken) {
        this.freshToken = freshToken;
    }

    public UserModel getUserInfo() {
        return userInfo;
    }

    /**
     * Stores the caller's UserModel reference, so later changes to that object show through
     * getUserInfo.
     */
    public void setUserInfo(UserModel userInfo) {
        this.userInfo = userInfo;
    }

    public Object getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(Object appVersion) {
        this.appVersion = appVersion;
    }

    public Object getAppUpgrade() {
        return appUpgrade;
    }

    public void setAppUpgrade(Object appUpgrade) {
        this.appUpgrade = appUpgrade;
    }

    public Object getAppInstructions() {
        return appInstructions;
    }

    public void setAppInstructions(Object appInstructions) {
        this.appInstructions = appInstructions;
    }

    public String getBinding() {
        return binding;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public Object getAppURL() {
        return appURL;
    }

    public void setAppURL(Object appURL) {
        this.appURL = appURL;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGatewayAddress() {
        return gatewayAddress;
    }

    public void setGatewayAddress(String gatewayAddress) {
        this.gatewayAddress = gatewayAddress;
    }

    /**
     * Static, so instances can be created without an enclosing LoginPhoneBean; it follows the
     * outer class in using private fields and plain accessors.
     */
    public static class UserInfoBean {

        /**
         * Kept as a String; callers compare its text, since nothing here maps it to a boolean.
         */
        private String isfirstlogin;
        /**
         * Typed Object, so its runtime type depends on whatever value was assigned.
         */
        private Object department;
        private String lang;
        private String isdisablum;
        private String email;
        private String timeZone;
        private String dbType;
        /**
         * Object, while userId is a String, so identifiers here do not share one type.
         */
        private Object managerId;
        private String userName;
        private String userId;
        private String version;
        private String isBindMobile;
        private String mobilePhone;
        /**
         * Object, while mobilePhone is a String; the two are stored and returned independently.
         */
        private Object phone;
        private String isEnableAblumWatermark;
        private String profileId;
        private String profileName;
        private String roleName;
        private String showColleague;
        private String loginName;
        private String appMainPage;
        private String countryCode;
        /**
         * Typed Object, so no time parsing or unit conversion happens in this class.
         */
        private Object pageEffectiveTime;
        private String isUsingGotpFlag;
        private String orgId;
        private String orgName;
        private String roleId;
        private String userLicenceType;
        /**
         * Another string-typed flag, read and written only through getIsBoundMfa and
         * setIsBoundMfa.
         */
        private String isBoundMfa;


        /**
         * Accessors are not in field order, so find a member's pair by name.
         */
        public String getProfileName() {
            return profileName;
        }

        public void setProfileName(String profileName) {
            this.profileName = profileName;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getIsUsingGotpFlag() {
            return isUsingGotpFlag;
        }

        public void setIsUsingGotpFlag(String isUsingGotpFlag) {
            this.isUsingGotpFlag = isUsingGotpFlag;
        }

        public Object getPageEffectiveTime() {
            return pageEffectiveTime;
        }

        public void setPageEffectiveTime(Object pageEffectiveTime) {
            this.pageEffectiveTime = pageEffectiveTime;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getIsfirstlogin() {
            return isfirstlogin;
        }

        public void setIsfirstlogin(String isfirstlogin) {
            this.isfirstlogin = isfirstlogin;
        }

        public Object getDepartment() {
            return department;
        }

        public void setDepartment(Object department) {
            this.department = department;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getIsdisablum() {
            return isdisablum;
        }

        public void setIsdisablum(String isdisablum) {
            this.isdisablum = isdisablum;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }


        /**
         * 获取orgName
         *
         * @return orgName
         */
        public String getOrgName() {
            return orgName;
        }

        /**
         * Stores the value as given, with no trimming or null check.
         */
        public void setOrgName(String orgName) {
            this.orgName = orgName;

        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public String getDbType() {
            return dbType;
        }

        public void setDbType(String dbType) {
            this.dbType = dbType;
        }

        public Object getManagerId() {
            return managerId;
        }

        public void setManagerId(Object managerId) {
            this.managerId = managerId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * userId is a String here, so numeric comparison needs explicit parsing by the caller.
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getIsBindMobile() {
            return isBindMobile;
        }

        public void setIsBindMobile(String isBindMobile) {
            this.isBindMobile = isBindMobile;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        /**
         * Returns the stored text unchanged, null included; no default is substituted.
         */
        public String getIsEnableAblumWatermark() {
            return isEnableAblumWatermark;
        }

        public void setIsEnableAblumWatermark(String isEnableAblumWatermark) {
            this.isEnableAblumWatermark = isEnableAblumWatermark;
        }

        public String getProfileId() {
            return profileId;
        }

        public void setProfileId(String profileId) {
            this.profileId = profileId;
        }

        public String getIsBoundMfa() {
            return isBoundMfa;
        }

        public void setIsBoundMfa(String isBoundMfa) {
            this.isBoundMfa = isBoundMfa;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getAppMainPage() {
            return appMainPage;
        }

        public void setAppMainPage(String appMainPage) {
            this.appMainPage = appMainPage;
        }

        public String getShowColleague() {
            return showColleague;
        }

        public void setShowColleague(String showColleague) {
            this.showColleague = showColleague;
        }

        public String getUserLicenceType() {
            return userLicenceType;
        }

        /**
         * Stores the given string as is; no set of allowed values is enforced here.
         */
        public void setUserLicenceType(String userLicenceType) {
            this.userLicenceType = userLicenceType;
        }
    }
}
