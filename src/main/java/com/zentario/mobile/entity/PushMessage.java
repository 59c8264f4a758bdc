/*
 * Groups six private String values: org id, ccuser id, channel id, device user id, device type and
 * group tags, set together or through setters.
 */
package com.zentario.mobile.entity;

public class PushMessage {

	private String orgId;
	private String ccuserId;
	private String channelId;
	private String deviceUserId;
	private String deviceType;
	private String groupTags;

	/**
	 * Assigns each argument to the field of the same name with no checks, so nulls and empty
	 * strings are stored as given; with six adjacent String parameters, a swapped pair still
	 * compiles.
	 */
	public PushMessage(String orgId, String ccuserId,
			String channelId, String deviceUserId,
			String deviceType, String groupTags) {
		super();
		this.orgId = orgId;
		this.ccuserId = ccuserId;
		this.channelId = channelId;
		this.deviceUserId = deviceUserId;
		this.deviceType = deviceType;
		this.groupTags = groupTags;
	}

	/**
	 * Leaves all six fields null until the setters run.
	 */
	public PushMessage() {
		super();
	}
	
	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getCcuserId() {
		return ccuserId;
	}

	public void setCcuserId(String ccuserId) {
		this.ccuserId = ccuserId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getDeviceUserId() {
		return deviceUserId;
	}

	public void setDeviceUserId(String deviceUserId) {
		this.deviceUserId = deviceUserId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getGroupTags() {
		return groupTags;
	}

	public void setGroupTags(String groupTags) {
		this.groupTags = groupTags;
	}

}
