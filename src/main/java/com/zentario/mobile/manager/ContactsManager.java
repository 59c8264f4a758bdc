/*
 * Keeps the coworker list in a local zentario_contact database and maps between coworker records
 * and chat user names. syncContactes posts a request to the IM server and, on success, replaces
 * every stored CoworkerEntity row with the response; the lookup methods then read from that table.
 * getContactList builds an in-memory map from the table, keyed by hx user name. Chat names are
 * formed by appending the current org id and lower-casing, and decoded by removing that
 * lower-cased org id.
 */
package com.zentario.mobile.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zentario.cloudframe.net.async.ZentarioXtuilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.util.LogUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Coworkers are kept in the local zentario_contact database, with an in-memory map keyed by the
 * encoded chat user name.
 */
public class ContactsManager {
	private Context context;
	@Deprecated
	private Map<String, CoworkerEntity> contactList;

	private DbUtils db;

	private static ContactsManager instance;

	/**
	 * synchronized, so concurrent first calls create only one instance and one database handle.
	 */
	public static synchronized ContactsManager getInstance() {
		if (instance == null) {
			instance = new ContactsManager(AppContext.getInstance());
		}
		return instance;
	}

	private ContactsManager(Context context) {
		this.context = context;
		this.contactList = new HashMap<String, CoworkerEntity>();
		db = DbUtils.create(context, "zentario_contact");
	}

	public void init() {
	}
	
	public CoworkerEntity getUserInfoByHXId(String hxuserName){
		
		String userName = deCodeHXuserName(hxuserName);
		
		CoworkerEntity coworkerEntity = null;
		try {
			// The name goes through deCodeHXuserName first and is matched with like and no
			// wildcards; on a DbException the stack trace is printed and null is returned.
			coworkerEntity = db.findFirst(Selector.from(CoworkerEntity.class).where("userid", "like", userName));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return coworkerEntity;
	}
	

	public int getCount() throws DbException {
		// Returns 0 before the table has been created; the long row count is narrowed to int.
		return db.tableIsExist(CoworkerEntity.class) ? (int) db
				.count(CoworkerEntity.class) : 0;
	}

	/**
	 * 获取联系人列表
	 * 
	 * @return
	 */
	public Map<String, CoworkerEntity> getContactList() {
		// The cached map is reused only when non-empty, so an empty table means a database read on
		// every call; syncContactes and clearContactCache do not touch this map, so a non-empty
		// map keeps its earlier entries.
		if (null != contactList && contactList.size() != 0)
			return contactList;

		List<CoworkerEntity> contactList = new ArrayList<CoworkerEntity>();
		contactList = getContactesFromDB();
		
		// From here this.contactList names the field, while the bare name is the local list loaded
		// from the database.
		this.contactList = new HashMap<String, CoworkerEntity>();
		if (ListUtils.isEmpty(contactList)) {
			return this.contactList;
		}
		for (CoworkerEntity user : contactList) {
			// When two rows share an hx user name, the later row replaces the earlier one in the
			// map.
			this.contactList.put(user.getHxusername(), user);
		}

		return this.contactList;
	}

	/**
	 * 同步联系人数据
	 */
	public void syncContactes() {

		RequestParams params = new RequestParams(
				UrlManager.getIMUrl("getUserInfoList"));
		params.addHeader("Content-Type", "application/json");
		// The binding header is taken from RunTimeManager at the time of the call.
		String serverBinding = RunTimeManager.getInstance().getServerBinding();
		params.addHeader("binding", serverBinding);

		params.setAsJsonContent(true);

		// Requests one page of up to 1000 coworkers with empty group, page number and search key,
		// and isteam set to true.
		String requestParameter = getDeleteJsonData("", "", "1000", "");
		params.setBodyContent(requestParameter);

		HttpXutil.postHttp(params,
				new ZentarioXtuilListCallBack<CoworkerEntity>(
						CoworkerEntity.class) {

					@Override
					public void handleSuccess(
							List<CoworkerEntity> contactList, String warnMsg) {
						LogUtils.d("imchat", "下载同事列表成功。。");

						try {
							// All rows are deleted before saving the response, so the table holds
							// only the last successful result; if saveAll throws after the delete,
							// the earlier rows are already gone.
							if (db.tableIsExist(CoworkerEntity.class)) {
								db.deleteAll(CoworkerEntity.class);
							}
							db.saveAll(contactList);
						} catch (DbException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void handleFailure(String warnMsg) {
						// Failure only logs; the stored rows stay as they were.
						LogUtils.d("imchat", "下载同事列表失败。。");
					}
				});
	}

	/**
	 * On a JSONException this returns an empty string, which syncContactes still sends as the
	 * body.
	 */
	private String getDeleteJsonData(String groupid, String pageNum,
			String pageSiz, String searchKey) {
		JSONObject jsonObject = new JSONObject();
		try {

			jsonObject.put("groupId", groupid);
			jsonObject.put("pageNum", pageNum);
			jsonObject.put("pageSize", pageSiz);
			jsonObject.put("searchKey", searchKey);
			jsonObject.put("isteam", "true");

		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
		return jsonObject.toString();
	}

	public ChatUser covert2ChatUser(CoworkerEntity contact) {
		// Counters and dates are set to the string 0, and address and about-me to empty strings;
		// the id is not copied.
		ChatUser user = new ChatUser();
		user.setCommentednum(String.valueOf(0));
		user.setPhone(contact.getPhone());
		user.setFeedandcomnum(String.valueOf(0));
		user.setPraisenum(String.valueOf(0));
		user.setTitle(contact.getTitle());
		user.setEmail(contact.getEmail());
		user.setName(contact.getName());

		user.setLastModifyDate(String.valueOf(0));
		user.setCreateDate(String.valueOf(0));
		user.setMobile(contact.getMobile());
		user.setAddress("");
		user.setAboutme("");
		user.setIsmefollow(contact.isIsmefollow());
		user.setIsfollowme(contact.isIsfollowme());
		return user;
	}

	public static CoworkerEntity covert2ContactEntity(ChatUser user) {
		// Copies only the id, contact numbers, email and follow flags; name, title and other
		// fields keep their defaults.
		CoworkerEntity contact = new CoworkerEntity();
		contact.setId(user.getUserid());
		contact.setPhone(user.getPhone());
		contact.setMobile(user.getMobile());
		contact.setEmail(user.getEmail());

		contact.setIsfollowme(user.isIsfollowme());
		contact.setIsmefollow(user.isIsmefollow());
		return contact;
	}

	/**
	 * 从数据库获取全部联系人数据
	 * 
	 * @return
	 */
	public List<CoworkerEntity> getContactesFromDB() {
		List<CoworkerEntity> list = null;
		try {
			// Returns null on a DbException.
			list = db.findAll(CoworkerEntity.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 保存联系人到数据库
	 * 
	 * @param contactesBeans
	 */
	public void saveContactesToDB(List<CoworkerEntity> contactesBeans) {
		if (!ListUtils.isEmpty(contactesBeans)) {

			LogUtils.d("imchat", "保存同事列表到数据库。。");
			try {
				// Existing rows go through saveOrUpdateAll here, whereas the single-entity
				// overload below calls save.
				db.saveOrUpdateAll(contactesBeans);
			} catch (DbException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 保存联系人到数据库
	 * 
	 * @param contactesBean
	 */
	public void saveContactesToDB(CoworkerEntity contactesBean) {
		if (contactesBean != null) {

			LogUtils.d("imchat", "保存同事列表到数据库。。");
			try {
				db.save(contactesBean);
			} catch (DbException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 根据用户id获取用户信息
	 * 
	 * @param id
	 * @return
	 */
	public CoworkerEntity getContactById(String id) {
		CoworkerEntity model = null;
		try {
			// Matches the id column exactly, whereas getUserInfoByHXId matches userid with like.
			model = db.findFirst(Selector.from(CoworkerEntity.class).where(
					"id", "=", id));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return model;

	}

	private volatile boolean fromDb = true;

	public void setFromDB(boolean fromDB) {
		this.fromDb = fromDB;
	}

	private volatile boolean hasFilter = true;

	/**
	 * 编码easemob的userName，添加orgId
	 * 
	 * @param userName
	 * @return
	 */
	public String encodeHXuserName(String userName) {
		// For example, user name Ab with org id X1 becomes abx1; deCodeHXuserName relies on this
		// lower-casing.
		return (userName + getOrgId()).toLowerCase();
	}

	/**
	 * 获取easemob的userName，即当前用户id加orgId
	 * 
	 * @return
	 */
	public String getUserEaseId() {
		// Same rule as encodeHXuserName, applied to the current user id from RunTimeManager.
		return (RunTimeManager.getInstance().getUserId() + getOrgId())
				.toLowerCase();
	}

	private String getOrgId() {
		return UserManager.getManager().getUser().orgId;
	}

	/**
	 * 解码easemob的userName
	 * 
	 * @param hxUserName
	 * @return
	 */
	public String deCodeHXuserName(String hxUserName) {
		// Blank input yields an empty string instead of a name.
		if (StringUtils.isBlank(hxUserName))
			return "";
		return StringUtils.remove(hxUserName, getOrgId().toLowerCase());
	}

	public void clearContactCache() {
		try {
			// Removes the rows only; a map already built by getContactList stays in memory.
			db.deleteAll(CoworkerEntity.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/** 创建显示图片的配置 */
	@SuppressWarnings("deprecation")
	private DisplayImageOptions createDisPlayImageOptions(Drawable dra) {
		// Rounded display with radius 100, a 1000 ms delay before loading, RGB_565 bitmaps, memory
		// and disk caching, and dra shown when loading fails.
		return new DisplayImageOptions.Builder()
				.showImageOnFail(dra)
				.displayer(new RoundedBitmapDisplayer(100))
				.resetViewBeforeLoading(false)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(1000)
				.cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
				.cacheOnDisc(true).build();
	}
}
