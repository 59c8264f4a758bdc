/*
 * Publishes a micro post of one of four kinds (text, link, images, video) in the background, and
 * saves it as a local draft when sending fails. Each public send method records the service name
 * in postServiceName and AppContext.ADDMICROPOST, shows a progress notification under the id num,
 * and keeps the post entity in a field. Text, link and video posts go straight to MyTaskWF as
 * JSON. Image posts first upload each file on a worker thread; handler collects the returned ids
 * and starts MyTaskWF once all have arrived. On failure, both handler and MyTaskWF clear the
 * notification and call SaveWTCaoGao, which reads the same postServiceName and entity fields to
 * decide what to store.
 */
package com.zentario.mobile.network;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.Image;
import com.zentario.mobile.entity.ImageInfo;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.addmicropost.AddMicroPostL;
import com.zentario.mobile.entity.addmicropost.AddMicroPostV;
import com.zentario.mobile.entity.chat.DraftBox;
import com.zentario.mobile.entity.comment.AddMicroComment;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.AddMicroPostMessageParser;
import com.zentario.mobile.parser.ImageParser;
import com.zentario.mobile.parser.ReturnCodeParser;
import com.zentario.mobile.service.AddMicroPostService;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;


/**
 * 发表微贴
 *
 */
public class AddMicroPostWork {
	private Context context;
	/**
	 * Language code read once when the object is built; only "en" selects the English messages,
	 * and any other value gives the Chinese ones.
	 */
	private String mEn = RunTimeManager.getInstance().getlanguage();
	/**
	 * Starts at 0 and is raised after handler saves the first draft, so later upload failures in
	 * the same batch add no second draft or toast; MyTaskWF never reads it.
	 */
	private int isToast = 0;// 标记
	/**
	 * Image ids from successful uploads, in the order handler receives them; they are joined into
	 * the fileIds of the image post.
	 */
	private List<String> list1;
	/**
	 * Compared with list.size() after send has pruned missing files, so the target counts only
	 * files that were actually sent.
	 */
	private int uploadedCount = 0;// 已上传的图片数量
	private int handledCount = 0;
	/**
	 * Set by each send method before any request starts; MyTaskWF sends it as serviceName, and
	 * saveWTDraftBox uses it to pick the draft kind.
	 */
	private String postServiceName;// 本次微贴的服务名

	/**
	 * Images of the current image post; send removes entries whose file is missing, and this
	 * changes the very list object the caller passed in.
	 */
	List<AddImageInfo> list;

	AddMicroComment addMicroComment;

	AddMicroPostService service;
	// 四种微贴
	AddMicroPostF addMicroPostF;// 微贴-文本
	AddMicroPostL addMicroPostL;// 微贴-链接
	AddMicroPostDMany addMicroPostDMany;// 微贴-图片
	AddMicroPostV addMicroPostV;// 微贴-视频

	/**
	 * Notification id shared by showNotification and every clearNotification call, so the
	 * notification shown at send time is the one cleared later.
	 */
	private int num;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public AddMicroPostWork(Context context,int num) {
		// The context is used for notifications, toasts, broadcasts and the draft database until
		// the request finishes.
		this.context = context;
		this.num = num;
		list1 = new ArrayList<String>();
		service = new AddMicroPostService();
	}

	/**
	 * 发微贴文本
	 * 
	 * @param addMicroPostF
	 */
	public void sendWeiTief(AddMicroPostF addMicroPostF) {
		// The chained assignment sets the shared AppContext.ADDMICROPOST and this object's
		// postServiceName to the same service name.
		AppContext.ADDMICROPOST = postServiceName = "addMicroPostF";
		if ("en".equals(mEn)) {
			NotificationUtils.showNotification(context, "sending...", "Micro-paste",
					"Micro stickers sent...", num);
		} else {
			NotificationUtils.showNotification(context, "发送中...", "微贴", "微贴发送中...", num);
		}
		
		this.addMicroPostF = addMicroPostF;
		String json = Json.toJson(addMicroPostF);
		// The request runs off the UI thread; its result is handled in onPostExecute.
		new MyTaskWF().execute(json);
	}

	/**
	 * 发微贴链接
	 * 
	 * @param addMicroPostL
	 */
	public void sendWeiTiel(AddMicroPostL addMicroPostL) {
		AppContext.ADDMICROPOST = postServiceName = "addMicroPostL";
		if ("en".equals(mEn)) {
			NotificationUtils.showNotification(context, "sending...", "Micro-paste",
					"Micro stickers sent...", num);
		} else {
			NotificationUtils.showNotification(context, "发送中...", "微贴", "微贴发送中...", num);
		}
		this.addMicroPostL = addMicroPostL;
		String json = Json.toJson(addMicroPostL);
		new MyTaskWF().execute(json);
	}

	/**
	 * 发微贴视频
	 * 
	 * @param addMicroPostV
	 */
	public void sendWeiTieV(AddMicroPostV addMicroPostV) {
		AppContext.ADDMICROPOST = postServiceName = "addMicroPostV";
		if ("en".equals(mEn)) {
			NotificationUtils.showNotification(context, "sending...", "Micro-paste",
					"Micro stickers sent...", num);
		} else {
			NotificationUtils.showNotification(context, "发送中...", "微贴", "微贴发送中...", num);
		}
		
		this.addMicroPostV = addMicroPostV;
		String json = Json.toJson(addMicroPostV);
		new MyTaskWF().execute(json);
	}

	/**
	 * 发微贴图片
	 * 
	 * @param addMicroPostDMany
	 */
	public void sendWeiTie(AddMicroPostDMany addMicroPostDMany, List<AddImageInfo> list) {
		this.list = list;
		AppContext.ADDMICROPOST = postServiceName = "addMicroPostDMany";
		if ("en".equals(mEn)) {
			NotificationUtils.showNotification(context, "sending...", "Micro-paste",
					"Micro stickers sent...", num);
		} else {
			NotificationUtils.showNotification(context, "发送中...", "微贴", "微贴发送中...", num);
		}
		
		this.addMicroPostDMany = addMicroPostDMany;
		// Only the images are uploaded here; handler sends the post itself after every upload has
		// succeeded.
		send();
	}

	/**
	 * 开启线程循环上传图片
	 */
	private void send() {
		// Drops entries whose file no longer exists; i-- keeps the index on the element that
		// shifted into the removed slot, e.g. for [missing, b], i goes 0 → -1 → 0 and b is checked
		// next.
		for (int i = 0; i < list.size(); i++) {
			File f = new File(list.get(i).getImagePath());
			if (!f.exists()) {
				list.remove(i);
				i--;
			}
		}
		if (list.size() > 0) {
			// Uploads run one after another on a plain thread and report to handler through
			// messages.
			new Thread() {
				public void run() {
					for (int i = 0; i < list.size(); i++) {
						// 生成图片名字
						String name = Tools.getTimeName(System.currentTimeMillis());
						// 图片扩展
						String mode = "png";
						// Each upload is described by a JSON Image with a time-based name and a
						// fixed png mode, URL-encoded into the query string together with the
						// binding.
						Image image = new Image(name, mode, "", "", "");
						String json = Json.toJson(image);
						String imagePath = list.get(i).getImagePath();
						// 图片上传地址
						String url_path = UrlTools.imgupload_path;
						String URLupload = null;
						try {
							String imgUpload = URLEncoder.encode(json, "UTF-8");
							URLupload = UrlTools.url + url_path + imgUpload
									+ "&binding=" + AppContext.binding;
						} catch (Exception e) {
							Tools.handle(e);
						}
						String fileId = NetWork.uploadFile(URLupload, imagePath);
						// A null fileId stops the loop and posts -3, so the remaining images are
						// not tried; otherwise the returned string goes to handler as what=1.
						if (fileId == null) {
							handler.obtainMessage(-3).sendToTarget();
							break;
						} else {
							Message msg = handler.obtainMessage(1);
							msg.obj = fileId;
							msg.sendToTarget();
						}
					}

				}
			}.start();
		} else {
			handler.sendEmptyMessage(2);
		}

	}

	/**
	 * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
	 * this object and runs its cases there: 1 for each upload response, 2 when no image file
	 * remains, -3 when an upload returns nothing.
	 */
	Handler handler = new Handler() {
		
		public void handleMessage(android.os.Message msg) {
			
			switch (msg.what) {
			case 1:
				String result = (String) msg.obj;
				// An empty response saves a draft and shows the timeout message only on the first
				// failure, because isToast is checked.
				if (Tools.isNull(result)) {
					//服务器无返回
					
					NotificationUtils.clearNotification(context, num);
					
					if (isToast == 0) {
						SaveWTCaoGao();// 保存为草稿
						isToast++;
						if ("en".equals(mEn)) {
							Tools.showInfo(context, "The network timed out and posted on the draft");
						} else {
							Tools.showInfo(context, "网络超时，微贴发表失败,已保存在草稿箱");
						}
					}
					return;
				}
				// The upload response is parsed into a result flag and an image id.
				ImageInfo info = ImageParser.getImageInfo(result);// 返回结果
				boolean isResult = info.isResult();
				if (!isResult) {
					if (isToast == 0) {
						SaveWTCaoGao();// 保存为草稿
						if ("en".equals(mEn)) {
							Tools.showInfo(context, "The network timed out and posted on the draft");
						} else {
							Tools.showInfo(context, "网络超时，微贴发表失败,已保存在草稿箱");
						}
						
						NotificationUtils.clearNotification(context, num);
						isToast++;
					}
					return;
				} else {
					String imgId = info.getImgId();

					list1.add(imgId);
					// 图片上传成功
					uploadedCount++;
					handledCount++;
					// 当上传成功的图片和图片总数量相等时. 表示已全部上传完成
					if (uploadedCount == list.size()) {
						/**
						 * 连接每次完成上传返回的图片id
						 */
						StringBuilder imgurl = new StringBuilder();

						// Ids are joined with a trailing comma: ids a and b give "a,b,".
						for (int i = 0; i < list1.size(); i++) {
							imgurl.append(list1.get(i));
							imgurl.append(",");
						}

						addMicroPostDMany.setFileIds(imgurl.toString());
						String data = Json.toJson(addMicroPostDMany);
						// 执行发表微贴请求
						new MyTaskWF().execute(data);
					}
				}

				break;
			// 没有可上传的图片
			case 2:
				// Reached only when send has pruned every entry; a prompt is shown, and nothing is
				// saved or sent.
				if ("en".equals(mEn)) {
					Tools.showInfo(context, "Please select a picture");
				} else {
					Tools.showInfo(context, "请选择图片");
				}
				
				break;
			// Both the draft and the toast are limited by isToast.
			case -3:
				
				// The notification is cleared on every -3 message, even when isToast has already
				// blocked a second draft.
				NotificationUtils.clearNotification(context, num);
				if (isToast == 0) {
					SaveWTCaoGao();// 保存为草稿
					if ("en".equals(mEn)) {
						Tools.showInfo(context, "Micro stickers failed! The draft box has been saved");
					} else {
						Tools.showInfo(context, "微贴发表失败！已保存草稿箱");
					}
					
					isToast++;
				}
							
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * 微贴发表网络请求
	 * 
	 */
	class MyTaskWF extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// params[0] is the JSON of the post entity, built by a send method or, for image
			// posts, by handler.
			String data = params[0];
			List args = new ArrayList();
			// The service name is read from this object's postServiceName when the task runs,
			// so the send method must set it first.
			args.add(new BasicNameValuePair("serviceName", postServiceName));
			args.add(new BasicNameValuePair("data", data));
			args.add(new BasicNameValuePair("binding", AppContext.binding));
			// serviceName, data and binding are posted as form fields to UrlTools.url followed by
			// UrlTools.url_path; the returned string, or null, reaches onPostExecute.
			String url_path = UrlTools.url_path;// 地址拼接
			String URL_LOGIN = UrlTools.url + url_path;
			return NetWork.post(URL_LOGIN, args);
		}

		@Override
		protected void onPostExecute(String s) {

			super.onPostExecute(s);
			try {
				// null, "NetworkError" and "outTime" are treated alike: a draft is saved and the
				// timeout message shown. Unlike handler, these paths do not check isToast.
				if (s == null || s.equals("NetworkError")) {

					SaveWTCaoGao();// 保存到草稿箱
					if ("en".equals(mEn)) {
						Tools.showInfo(context, "The network timed out and posted on the draft");
					} else {
						Tools.showInfo(context, "网络超时，微贴发表失败,已保存在草稿箱");
					}
					
					NotificationUtils.clearNotification(context, num);
					return;
				} else if (s.equals("outTime")) {

					SaveWTCaoGao();// 保存到草稿箱
					if ("en".equals(mEn)) {
						Tools.showInfo(context, "The network timed out and posted on the draft");
					} else {
						Tools.showInfo(context, "网络超时，微贴发表失败,已保存在草稿箱");
					}
					
					NotificationUtils.clearNotification(context, num);
					return;
				}
				String returnCode = ReturnCodeParser.getReturnCode(s);
				// Return code -2 is treated as an expired login; the post is still kept as a draft
				// before the re-login message is shown.
				if (returnCode.equals("-2")) {
					try {

						SaveWTCaoGao();// 保存到草稿箱
					} catch (Exception e) {
						Tools.handle(e);
					}
					if ("en".equals(mEn)) {
						Tools.showInfo(context, "Login time, please re-landing");
					} else {
						Tools.showInfo(context, "登录超时,请重新登录");
					}
					
					NotificationUtils.clearNotification(context, num);
					return;
				}
				// On success an "index_shuaxin" broadcast is sent and no draft is written; any
				// other result saves a draft.
				if (AddMicroPostMessageParser.addMicroPost(s).isResult()) {

					
					Intent intent = new Intent("index_shuaxin");
					context.sendBroadcast(intent);
					
					if ("en".equals(mEn)) {
						Tools.showInfo(context, "Micro posted posted successfully");
					} else {
						Tools.showInfo(context, "微贴发表成功");
					}
					
					NotificationUtils.clearNotification(context, num);
					

				} else {

					SaveWTCaoGao();// 保存为草稿
					
					if ("en".equals(mEn)) {
						Tools.showInfo(context, "Micro stickers failed! The draft box has been saved");
					} else {
						Tools.showInfo(context, "微贴发表失败！已保存草稿箱");
					}
					
					
					NotificationUtils.clearNotification(context, num);
				}
			} catch (Exception e) {
				// Any exception while parsing or reacting to the response goes to Tools.handle
				// instead of leaving onPostExecute.
				Tools.handle(e);

			}
		}
	}

	/**
	 * 微贴保存草稿
	 */
	private void SaveWTCaoGao() {
		try {
			// A DbException from the save is handled here, and the "caogao_num" broadcast is sent
			// whether or not the save succeeded.
			saveWTDraftBox();
		} catch (DbException e) {
			Tools.handle(e);
		}
		// 发送广播 更新草稿数量
		Intent intent = new Intent("caogao_num");
		context.sendBroadcast(intent);
	}

	/**
	 * 微贴保存草稿添加到数据库
	 */
	private void saveWTDraftBox() throws DbException {
		// Drafts are kept in a per-user database file named from the current user's id followed by
		// "box.db".
		DbUtils create = DbUtils.create(context, UserManager.getManager()
				.getUser().userId
				+ "box.db");
		DraftBox draftBox = new DraftBox();
		draftBox.setType("2");
		long time = System.currentTimeMillis();
		draftBox.setTime(Tools.getTime(time));
		// Type "2" and isNew "1" are the same for every micro post draft. If postServiceName
		// matches none of the four names below, no branch runs and nothing is saved.
		draftBox.setIsNew("1");
		// The draft type follows the service name recorded by this object's send method.
		if ("addMicroPostF".equals(postServiceName)) {
			// 保存微帖文本
			draftBox.setLeixing("addMicroPostF");
			// The post entity is linked to the draft through setParent and setAddMicroPostF, then
			// stored with saveBindingId.
			addMicroPostF.setParent(draftBox);
			draftBox.setAddMicroPostF(addMicroPostF);
			create.saveBindingId(addMicroPostF);
		} else if ("addMicroPostL".equals(postServiceName)) {
			// 保存微帖链接
			draftBox.setLeixing("addMicroPostL");
			addMicroPostL.setParent(draftBox);
			draftBox.setAddMicroPostL(addMicroPostL);
			create.saveBindingId(addMicroPostL);
		} else if ("addMicroPostDMany".equals(postServiceName)) {
			// 保存微帖图片
			String u = "";
			// Paths of the pruned list are joined with commas and no trailing comma, e.g. p1 and
			// p2 give "p1,p2", so the draft keeps only files that still existed.
			if (list.size() > 0) {
				u += list.get(0).getImagePath();
				for (int i = 1; i < list.size(); i++) {
					u += ("," + list.get(i).getImagePath());
				}
			}
			addMicroPostDMany.setList(u);
			draftBox.setLeixing("addMicroPostDMany");
			addMicroPostDMany.setParent(draftBox);
			draftBox.setAddMicroPostDMany(addMicroPostDMany);
			create.saveBindingId(addMicroPostDMany);
		} else if ("addMicroPostV".equals(postServiceName)) {
			// 保存微帖视频
			draftBox.setLeixing("addMicroPostV");
			addMicroPostV.setParent(draftBox);
			draftBox.setAddMicroPostV(addMicroPostV);
			create.saveBindingId(addMicroPostV);
		}
	}

}
