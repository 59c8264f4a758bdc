/*
 * Relays file upload, download, edit and delete events from callers to a FilePostEngine, and also
 * carries a cancel callback. getInstance hands out one lazily created shared instance. An engine
 * must be registered through setPostEngine before any forwarded call has effect, because each
 * forwarder does nothing while the engine is null.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.dao.FilePostEngine;

public class FilePostParser {
	public static FilePostParser postParser;
	canclePost canclePost;
	private String pahts;
	private String names;
	private String desc;
	private String size;
	private int fromNum;
	private String fileId;

	public static FilePostParser getInstance() {
		if (null == postParser) {
			postParser = new FilePostParser();
		}
		return postParser;
	}

	FilePostEngine postEngine;


	public void setPostEngine(FilePostEngine postEngine) {
		this.postEngine = postEngine;
	}

	public void setDelete(String fileId, String result) {
		if (postEngine != null) {
			postEngine.Delete(fileId, result);
		}
	}

	public void setEdit(String fileId, String newName) {
		if (postEngine != null) {
			postEngine.Edit(fileId, newName);
		}
	}

	public void updateLoading(int loading, String fileId) {
		if (postEngine != null) {
			postEngine.updateLoading(loading, fileId);
		}
	}

	public void setPostOver(boolean result, String fileId) {
		if (postEngine != null) {
			postEngine.setPostOver(result, fileId);
		}
	}

	public void setPostData(String pahts, String names, String desc,
			String size, int fromNum, String fileId) {
		if (postEngine != null) {
			postEngine.setdatas(pahts, names, desc, size, fromNum, fileId);
		}
	}

	/**
	 * Replays the values last stored by setDataSave, so that method must run first. Otherwise the
	 * engine receives null strings and 0 for fromNum.
	 */
	public void setPostData() {
		if (postEngine != null) {
			postEngine.setdatas(pahts, names, desc, size, fromNum, fileId);
		}
	}

	public void setDataSave(String pahts, String names, String desc,
			String size, int fromNum, String fileId) {
		this.pahts = pahts;
		this.names = names;
		this.desc = desc;
		this.size = size;
		this.fromNum = fromNum;
		this.fileId = fileId;
	}

	public void setDownLoad(String filedId, boolean addToTemp) {
		if (postEngine != null) {
			postEngine.DownLoad(filedId, addToTemp);
		}
	}

	public void setCanclePost(canclePost canclePost) {
		this.canclePost = canclePost;
	}

	/**
	 * Passes the position to the registered canclePost listener, or does nothing if no listener is
	 * set.
	 */
	public void canclePost(int position) {
		if (canclePost != null) {
			canclePost.canclePost(position);
		}
	}

	public interface canclePost {
		public void canclePost(int position);
	}
}
