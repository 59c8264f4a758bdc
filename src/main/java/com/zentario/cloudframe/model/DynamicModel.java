/*
 * Mirrors one feed entry: author and target ids with display names, body text, location, an
 * optional link, poll, email and file attachments, like and favourite state, and two parallel
 * comment lists. Nearly every value, counts and dates included, is kept as a string, so callers
 * parse numbers themselves. The nested static classes describe those attachments and comments.
 * They and the entry all implement Serializable, so a whole entry with its nested lists can be
 * passed as one object.
 */
package com.zentario.cloudframe.model;

import java.io.Serializable;
import java.util.List;

public class DynamicModel implements Serializable {

	public String id;
	public String feedType;
	public String feedId_original;
	public String targetId;
	public String targetIdname;
	/** 动态归属目标类型（record 记录、group 小组等） */
	public String targetType;
	public String authorId;
	public String authorIdname;
	public String orgauthorId;
	public String orgauthorIdname;
	public String eventType;
	public String taskOrEventName;
	public String body;
	public String longitude;
	public String latitude;
	public String address;
	public EmailFeed emailFeed;
	public String linkValue;
	public String linkName;
	public String expire_date;
	public List<Polls> polls;
	public String praisenum;
	public String marknum;
	public boolean ispraised;
	public boolean isfavorited;
	public List<Comments> comments;
	public List<FeedFile> feedFile;
	public String createDate;
	public String tag;
	public String createDateForMobile;
	public List<CommentsForMobile> commentsForMobile;
	// 是否可编辑 为true说明该条feed为当前登录用户发布，
	public boolean isedit;
	public String editId;
	public String editName;
	// 所属任务或事件id
	public String taskIdOrEventId;
	public String chatCreateType;
	public List<BodyForMobileFieldTrack> bodyForMobileFieldTrack;
	/**
	 * Fixed at 1, so stored entries stay readable after compatible field changes; the nested
	 * classes declare none, so theirs are computed from their current shape.
	 */
	private static final long serialVersionUID = 1L;
	public String distance;
	// 最近查询人员时带回所选的（地址）和（时间）
	public String begintime;
	public String endtime;
	/** 关联任务/日程的备注 */
	public String remark;
	public String yylength;
	public String fileInfoId;
	public String fileId;
	public String isTaskOrEvent;
	public String objIdByUpdate;
	public boolean photo;

	public boolean tpflag;

	/**
	 * One poll option, with the ids of users who picked it and its index in the poll.
	 */
	public static class Polls implements Serializable {
		public String parendId;
		public String option;
		public String[] optionUsers;
		public String optionIndex;

	}

	/**
	 * Has the same fields as Comments except photo; its own CommentsFile is a separate type whose
	 * comments field still refers to the outer Comments class.
	 */
	public static class CommentsForMobile implements Serializable {

		public String id;
		public String parendId;
		public String authorId;
		public String authorIdname;
		public String body;
		public String createDate;
		public String createDateForMobile;
		public String praisenum;
		public boolean ispraised;
		public CommentsFile commentsFile;
		public String yylength;

		public static class CommentsFile implements Serializable {

			public String id;
			public String fileid;
			public String contentType;
			public String fileLength;
			public String filename;
			public Comments comments;
		}
	}

	public static class Comments implements Serializable{
		public String id;
		public String parendId;
		public String authorId;
		public String authorIdname;
		public String body;
		public String createDate;
		public String createDateForMobile;
		public String praisenum;
		public boolean ispraised;
		public CommentsFile commentsFile;
		public String yylength;
		public boolean photo;

		public static class CommentsFile implements Serializable {

			public String id;
			public String fileid;
			public String contentType;
			public String fileLength;
			public String filename;
			/**
			 * Points back to a comment, so a comment and its file can reference each other; Java
			 * serialization writes such a cycle once and restores the shared references.
			 */
			public Comments comments;
		}
	}

	/**
	 * Metadata for one attached file, with its size kept as text in fileLength.
	 */
	public static class FeedFile implements Serializable {
		public String fileid;
		public String contentType;
		public String fileLength;
		public String filename;
		public String parendId;
		public String slaveType;
	}

	public static class BodyForMobileFieldTrack implements Serializable {

		public String fieldname;
		public String updateInfo;

	}

	public static class EmailFeed implements Serializable {
		public String id;
		public String name;
		public String relateid;
		public String fromaddress;
		public String ccaddress;
		public String toaddress;
	}
}
