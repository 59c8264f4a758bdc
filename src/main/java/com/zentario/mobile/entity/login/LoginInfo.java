/*
 * Carries the values a login yields: session tokens, the signed-in user's model, and a set of URLs
 * and app-version fields, each held by a plain field with a getter and setter. No method parses,
 * validates or cross-checks fields, so every value reads back exactly as it was set, null
 * included.
 */
package com.zentario.mobile.entity.login;

import com.zentario.cloudframe.model.UserModel;

public class LoginInfo {

	private String token;
	/**
	 * The only field that is not a String; the getter hands back the same UserModel reference that
	 * was stored, so changes made through it are seen by later readers.
	 */
	private UserModel userInfo;
	private String freshToken;
	private String gatewayURL;
	/**
	 * appUpgrade and appMustUpgrade look like flags but are raw Strings; nothing here turns them
	 * into booleans, so callers must read the text themselves.
	 */
	private String appUpgrade;
	private String appVersion;
	private String appMustUpgrade;
	private String appInstructions;
	private String binding;
	private String appURL;
	private String domainURL;
	/**
	 * appVersionMin is kept apart from appVersion and is never compared with it in this class.
	 */
	private String appVersionMin;
	private String lightningWebUrl;

	public String getLightningWebUrl() {
		return lightningWebUrl;
	}

	public void setLightningWebUrl(String lightningWebUrl) {
		this.lightningWebUrl = lightningWebUrl;
	}

	public String getGatewayURL() {
		return gatewayURL;
	}

	public void setGatewayURL(String gatewayURL) {
		this.gatewayURL = gatewayURL;
	}

	public String getFreshToken() {
		return freshToken;
	}

	public void setFreshToken(String freshToken) {
		this.freshToken = freshToken;
	}

	public UserModel getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserModel userInfo) {
		this.userInfo = userInfo;
	}

	public String getAppUpgrade() {
		return appUpgrade;
	}

	public void setAppUpgrade(String appUpgrade) {
		this.appUpgrade = appUpgrade;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppMustUpgrade() {
		return appMustUpgrade;
	}

	public void setAppMustUpgrade(String appMustUpgrade) {
		this.appMustUpgrade = appMustUpgrade;
	}

	public String getAppInstructions() {
		return appInstructions;
	}

	public void setAppInstructions(String appInstructions) {
		this.appInstructions = appInstructions;
	}

	public String getBinding() {
		return binding;
	}

	public void setBinding(String binding) {
		this.binding = binding;
	}

	public String getAppURL() {
		return appURL;
	}

	public void setAppURL(String appURL) {
		this.appURL = appURL;
	}

	public String getDomainURL() {
		return domainURL;
	}

	public void setDomainURL(String domainURL) {
		this.domainURL = domainURL;
	}

	public String getAppVersionMin() {
		return appVersionMin;
	}

	public void setAppVersionMin(String appVersionMin) {
		this.appVersionMin = appVersionMin;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
