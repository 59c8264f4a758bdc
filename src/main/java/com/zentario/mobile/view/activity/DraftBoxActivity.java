/*
 * Lists the current user's locally stored drafts and lets each one be deleted, opened in the
 * composer, or resent. A send tap disables the row and dispatches on the draft's type to
 * sendQianDao, sendWeiBo or sendComment. Drafts with local image files first upload them on a
 * worker thread. That thread posts the reply to handler or wbhandler on the main thread, which
 * then issues the real request. A success deletes the draft's rows, reloads boxlist from db,
 * refreshes the adapter and broadcasts "caogao_num"; a failure re-enables the row and clears the
 * notification. setupView must run before addListener, because the listeners use listView, adapter
 * and btnBtn.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DraftBoxAdapter;
import com.zentario.mobile.db.DraftBoxDB;
import com.zentario.mobile.entity.ImageInfo;
import com.zentario.mobile.entity.Khbf;
import com.zentario.mobile.entity.ManyImage;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.addmicropost.AddMicroPostL;
import com.zentario.mobile.entity.addmicropost.AddMicroPostV;
import com.zentario.mobile.entity.chat.DraftBox;
import com.zentario.mobile.entity.chat.DraftKhbf;
import com.zentario.mobile.entity.comment.AddMicroComment;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.AddMicroCommentParser;
import com.zentario.mobile.parser.AddMicroPostMessageParser;
import com.zentario.mobile.parser.ImageParser;
import com.zentario.mobile.parser.KhbfParser;
import com.zentario.mobile.parser.ReturnCodeParser;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UploadClient;
import com.zentario.mobile.util.UploadImgManyClient;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.xutils.http.RequestParams;

/**
 * Lists the locally stored drafts and resends them. box, listposition, sendPosition and leixing
 * are overwritten by each send; a post, comment or sign-in request keeps the draft it was started
 * for, so its reply removes or re-enables that draft even after another one has been sent.
 */
public class DraftBoxActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener  {
	private ZentaRioTitleBar headerbar;
	private LinearLayout backLayout;
	private AddMicroPostF addMicroPostF;
	private AddMicroPostDMany addMicroPostDMany;
	private AddMicroPostL addMicroPostL;
	private AddMicroPostV addMicroPostV;
	private DraftBox box;
	/**
	 * The adapter's backing list, replaced by a fresh query on db after every deletion so
	 * positions match the stored order; listposition indexes into it.
	 */
	private List<DraftBox> boxlist;
	private DraftBoxAdapter adapter;
	private SwipeMenuListView listView;
	private DraftKhbf draftkhbf;
	/**
	 * Comma-split photo paths of the sign-in draft being sent; only those that exist on disk are
	 * copied into imgpath.
	 */
	private String[] stringpz;
	private TextView empty;
	private List<String> imgpath;
	private List<String> pcpath;
	private String[] pclist;
	AddMicroComment comment;
	/**
	 * Written by a send tap and by LongClicked; onContextItemSelected reads it, because the menu
	 * callback receives no row position.
	 */
	private int listposition;
	private String leixing;
	/**
	 * Used by the post and comment handlers as the notification id to clear.
	 */
	private int sendPosition;
	/**
	 * Built by sendWeiBo for a multi-image post and completed by wbhandler, which sets its file
	 * ids after the upload before posting it.
	 */
	private AddMicroPostDMany sendMicroPostDMany;
	private ImageView fanhui;
	private Context context;
	private Button btnBtn;
	public Button btnBacks;
	public boolean isBool = true;
	/**
	 * Row opened in the composer by a plain tap; onResume deletes it when the temporary delete
	 * flag is set.
	 */
	public int deletePosition;
	/**
	 * Opened in setupView on a file named after the user id, so each user reads and writes a
	 * separate draft store.
	 */
	private DraftBoxDB db;
	//是否国际化了
	private String language=RunTimeManager.getInstance().getlanguage();
	
	
	/**
	 * Requests the no-title feature before super.onCreate, since Android rejects window features
	 * once the content is set. View lookups come before the try, so only setupView and addListener
	 * failures go to Tools.handle; a DbException in setupView skips addListener.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		headerbar = (ZentaRioTitleBar)findViewById(R.id.headerbar);
		fanhui = (ImageView)findViewById(R.id.imgBacks);
		btnBacks=(Button)findViewById(R.id.btnBacks);
		btnBacks.setVisibility(View.GONE);
		headerbar.setOnTitleBarClickListener(this);
		headerbar.setTitle(getString(R.string.caogao));
		headerbar.setImage();
		listener();
		try{
			context = getApplicationContext();
			setupView();
			addListener();

		}catch(Exception e){
			Tools.handle(e);
		}
	}

	/**
	 * 点击默认左返回键操作
	 */
	@Override
	public void onClickLeft(View view) {
		this.finish();
	}

	@Override
	public int getLayoutId() {
		return R.layout.draftbox_list;
	}
	/**
	 * Both the hidden btnBacks and the imgBacks image close the screen, the same as the title
	 * bar's left button.
	 */
	public void listener(){
		btnBacks.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		//启动返回键
	fanhui.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	});
	}
	@Override
	public void onClickRight(View view) {
	}
	/**
	 * Server image ids for the sign-in in progress; filled by handler case 1 and padded and read
	 * by addkhbf.
	 */
	private List<String> pzlist = new ArrayList<String>();
	private void addListener(){
		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			
			// Swipe-menu index 0 deletes the row at that position; returning false closes the menu
			// afterwards.
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:
					deleteItem(position);
					break;
				case 1:
					Toast.makeText(mContext, "DDDDDDDDDDDDDDDDDDDDD", Toast.LENGTH_SHORT).show();
					
					break;
				}
				// false : close the menu; true : not close the menu
				return false;
			}
		});
		
		
		btnBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		//adapter内点击事件监听器
		adapter.setmItemOnClickListener(new DraftBoxAdapter.ItemOnClickListener() {
			
			// A tap inside a row opens its swipe menu and switches the list into the state set by
			// allShow.
			@Override
			public void itemOnClickListener(View view, int position) {
					listView.smoothOpenMenu(position); 
				     allShow();
			}
		});
		adapter.setOnSendListener(new DraftBoxAdapter.OnSendListener() {
			
			@Override
			public void listviewbtn(int position) {
				
			}
			//发送位置，发送按钮，发送其他操作
			@Override
			public void send(final int position,View btn) {
				// The button and the row are disabled before dispatch so a second tap cannot
				// resend the same draft; the failure paths in the callbacks re-enable it (the upload
				// handlers through listposition, the sending requests through the draft they keep).
				btn.setClickable(false);
				listposition = position;
				box = adapter.getItem(position);//拿到这一行发送信息
				boxlist.get(listposition).setClickable(false);
				adapter.changData(boxlist);
				sendPosition = position;
				 
				// Both branches dispatch the same way: type "1" is a sign-in with photos, "2" a
				// micro post and "3" a comment. Each of the three reads the draft from the box
				// field just set.
				if ("en".equals(language)) {
					if (box.getType().equals("1")) {

						sendQianDao(position);

					} else if (box.getType().equals("2")) {

						sendWeiBo(position,btn);

					} else if (box.getType().equals("3")) {
						sendComment();
					}
				}else {
					if (box.getType().equals("1")) {

						sendQianDao(position);

					} else if (box.getType().equals("2")) {

						sendWeiBo(position,btn);

					} else if (box.getType().equals("3")) {
						sendComment();
					}
				}
			
			}
			
			// 参数一 组ID，参数二 菜单项ID，参数三 菜单项的顺序，参数四 标题
			@Override
			public void LongClicked(ContextMenu menu, int position) {

				// The menu gets ids 200 (delete one) and 201 (clear all), which
				// onContextItemSelected matches; the row is remembered in listposition for that
				// later callback.
				listposition = position;
				if ("en".equals(language)) {
					menu.add(Menu.FIRST, 200, Menu.FIRST, "Delete this information");
					menu.add(Menu.FIRST, 201, Menu.FIRST + 1, "Clear the draft box");
				} else {
					menu.add(Menu.FIRST, 200, Menu.FIRST, "删除此信息");
					menu.add(Menu.FIRST, 201, Menu.FIRST + 1, "清空草稿箱");
				}
			}
		});
		
		//长按点击事件
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			// Shows the delete / clear-all popup centred on backLayout; returning true consumes
			// the long press, so it does not also count as a plain click.
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
					long id) {
				showCenterPopupWindow(backLayout, position);
				return true;
			}

		});
		//单击时间监听事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Takes the body text by the draft's leixing and opens SendTimeLineActivity with it.
			// Comments and sign-ins match no branch and open with an empty string. deletePosition
			// records the row so onResume can remove it if the delete flag is set on return.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				DraftBox resent = boxlist.get(position);
				String content = "";
				if (resent.getLeixing().equals("addMicroPostF")) {
					content = resent.getAddMicroPostF().getBody();
				} else if (resent.getLeixing().equals("addMicroPostDMany")) {
					content = resent.getAddMicroPostDMany().getBody();
				} else if (resent.getLeixing().equals("addMicroPostL")) {
					content = resent.getAddMicroPostL().getBody();
				} else if (resent.getLeixing().equals("addMicroPostV")) {
					content = resent.getAddMicroPostV().getBody();
				}
				Intent intent = new Intent(DraftBoxActivity.this,SendTimeLineActivity.class);
				intent.putExtra("content", content);
				startActivity(intent);
				deletePosition = position;
			}
		});
	}
	//删除草稿
	public void deleteItem(int position){
		// Deletes by the draft's id, then re-queries every draft instead of removing one list
		// entry, so boxlist stays in step with the database. The "caogao_num" broadcast lets
		// receivers refresh their draft count.
		DraftBox item = adapter.getItem(position);
		try {
			db.deleteById(DraftBox.class, item.getId());
			boxlist = db.findAllDraftBox(DraftBox.class);
			adapter.changData(boxlist);
			Intent intent = new Intent("caogao_num");
			sendBroadcast(intent);
		} catch (DbException e1) {
			Tools.handle(e1);
		}
	}
	//清空草稿箱
	public void deleteAllItem() {
		// Removes every DraftBox row, reloads the now-empty list and broadcasts "caogao_num" as a
		// single delete does. Only the DraftBox table is cleared here.
		try {
			db.deleteAll(DraftBox.class);
			boxlist = db.findAllDraftBox(DraftBox.class);
			adapter.changData(boxlist);
			Intent intent = new Intent("caogao_num");
			sendBroadcast(intent);
		} catch (DbException e1) {
			Tools.handle(e1);
		}
	}
	/**
	 * 选中弹出菜单
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The selected row comes from listposition, set in LongClicked. Item 200 deletes that
		// draft, as deleteItem does, and item 201 clears all drafts, as deleteAllItem does.
		DraftBox selectitem = adapter.getItem(listposition);
		switch (item.getItemId()) {
		case 200:
			try {
				db.deleteById(DraftBox.class, selectitem.getId());
				boxlist = db.findAllDraftBox(DraftBox.class);
				adapter.changData(boxlist);
				Intent intent = new Intent("caogao_num");
				sendBroadcast(intent);
			} catch (DbException e1) {
				Tools.handle(e1);
			}
			break;

		case 201:
			try {
				db.deleteAll(DraftBox.class);
				boxlist = db.findAllDraftBox(DraftBox.class);
				adapter.changData(boxlist);
				Intent intent = new Intent("caogao_num");
				sendBroadcast(intent);
			} catch (DbException e) {
				Tools.handle(e);
			}
			break;
		}
		return super.onContextItemSelected(item);
	}
	/**
	 * 签到请求方法
	 * @param position
	 */
	protected void sendQianDao(final int position) {
		// Keeps only the photo paths that still exist; for example "a.png,b.png" with only a.png
		// on disk uploads one file. With no file left, message 2 goes straight to addkhbf and the
		// sign-in is sent without photos. Otherwise a worker thread uploads, posting what 1 with
		// the reply or -3 on null or an exception; arg1 carries the position used as the
		// notification id.
		draftkhbf =box.getKhbf();
		// Cleared first so image ids from an earlier sign-in are not attached to this one.
		pzlist.clear();
		stringpz = draftkhbf.getPz().split(",");
		imgpath =new ArrayList<String>();
		for(int i = 0; i < stringpz.length; i++){
			File file = new File(stringpz[i]);
			if(file.exists()) {
				imgpath.add(stringpz[i]);
			}
		}

		final int imagesize = imgpath.size();
		final String[] imagepaths = new String[imagesize];

		for (int i = 0; i < imgpath.size(); i++) {
			imagepaths[i] = imgpath.get(i);
		}
		if(imgpath.size() > 0){
			// One metadata object, named from the current time, describes the whole upload batch.
			ManyImage manyimage = new ManyImage();
			manyimage.setImgName(Tools.getTimeName(System.currentTimeMillis()));
			manyimage.setImgHeight("");
			manyimage.setImgWidth("");
			manyimage.setImgId("");
			manyimage.setImgType("png");
			final String data = Json.toJson(manyimage);
			new Thread() {
				@Override
				public void run() {
					try {
						// The JSON metadata is URL-encoded and appended to the upload URL as a
						// query value.
						String netDat = URLEncoder.encode(data,"UTF-8");
						String imgPath = UrlTools.url+UrlTools.imgupload_path + netDat +
								"&binding="+ AppContext.binding;
						String imageinfo = UploadClient.sendMany(imagepaths, imgPath);
						// A null reply from UploadClient counts as a failed upload, the same as an
						// exception.
						if (imageinfo == null) {
							Message msg = handler.obtainMessage(-3);
							msg.arg1 = position;
							msg.sendToTarget();
							return;
						}
						Message msg = handler.obtainMessage(1);
						msg.obj = imageinfo;
						msg.arg1 = position;
						msg.sendToTarget();

					} catch (Exception e) {
						Tools.handle(e);
						Message msg = handler.obtainMessage(-3);
						msg.arg1 = position;
						msg.sendToTarget();
					}
				}
			}.start();
		}else{
			Message msg = handler.obtainMessage(2);
			msg.arg1 = position;
			msg.sendToTarget();
		}
	}

	/**
	 * Created at field initialisation on the main thread, so messages from the upload thread are
	 * handled there and may touch the views. Every failure path re-enables the row at listposition
	 * and clears the notification given by arg1.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String mParams ;
			String imageinfo;
			int position;
			switch (msg.what) {
			case 2:
				position = msg.arg1;
				addkhbf(position);
				break;
			case 1:
				imageinfo = (String) msg.obj;
				position = msg.arg1;
				if(Tools.isNull(imageinfo)){
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(context, position);
					Tools.showInfo(context, "网络繁忙！签到失败");
					return;
				}
				// The reply's image id is a comma-separated list; each id is appended in order, so
				// "id1,id2" gives pzlist [id1, id2] before the sign-in is built.
				ImageInfo file = ImageParser.getImageInfo(imageinfo);
				if(file.isResult()){

					String newimgpath = file.getImgId();
					String[] img = newimgpath.split(",");
					for(int i = 0; i < img.length; i++){
						pzlist.add(img[i]);
					}
					addkhbf(position);
				}else{
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(context, position);
					Tools.showInfo(context, "网络繁忙！签到失败");
				}
				break;
			case -3:
				position = msg.arg1;
				boxlist.get(listposition).setClickable(true);
				adapter.changData(boxlist);
				NotificationUtils.clearNotification(context, position);
				Tools.showInfo(context, "网络繁忙！签到失败");

				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Handles the multi-image micro post upload: what 1 is the upload reply, -3 an upload failure
	 * and 2 a draft with no image file left. Each failure path re-enables the row and, for 1 and
	 * -3, clears the notification with sendPosition.
	 */
	Handler wbhandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			int position;
			switch (msg.what) {
			case 1:
				String imageInfo = (String) msg.obj;
				if(Tools.isNull(imageInfo)){
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(context, sendPosition);
					Tools.showInfo(context, "网络超时，微贴发表失败,已保存在草稿箱");
					return;
				}
				ImageInfo info = ImageParser.getImageInfo(imageInfo);
				if (info.isResult()) {
					try {
						// The id field holds a JSON array; elements are joined with a trailing
						// comma, which substring drops, so ["x","y"] becomes "x,y,", then "x,y".
						imageInfo = info.getImgId();
						StringBuilder sb = new StringBuilder();
						JSONArray imagearray = new JSONArray(imageInfo);
						for (int i = 0; i < imagearray.length(); i++) {
							sb.append(imagearray.get(i)+",");
						}
						String joinedWithComma = sb.toString();
						String str = joinedWithComma.substring(0, joinedWithComma.length()-1);
						sendMicroPostDMany.setFileIds(str);
						String data = Json.toJson(sendMicroPostDMany);
						new SendWeiBoTask().execute(data);
					} catch (Exception e) {
						Tools.handle(e);
					}
				}else{
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(context, sendPosition);
					Tools.showInfo(context, "网络超时，微贴发表失败,已保存在草稿箱");
					return;
				}
				break;
			case -3:
				boxlist.get(listposition).setClickable(true);
				adapter.changData(boxlist);
				position = msg.arg1;
				NotificationUtils.clearNotification(context, sendPosition);
				Tools.showInfo(context, "图片微贴失败！已保存草稿箱");

				break;
			// No listed image file still exists, so nothing is sent; the row is re-enabled and the
			// user is asked to choose images.
			case 2:
				boxlist.get(listposition).setClickable(true);
				adapter.changData(boxlist);
				Tools.showInfo(context, "请选择图片");
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * 添加签到请求
	 */
	protected void addkhbf(final int position) {
		// Captures the current draft so the reply deletes or re-enables this draft. The sign-in
		// copies customer name, id, text and location from draftkhbf, and stamps the current time.
		final DraftBox sent = box;
		final Khbf khbf = new Khbf();

		khbf.setBfkhccname(draftkhbf.getKehuName());
		khbf.setBfkh(draftkhbf.getKehuId());
		khbf.setBfzj(draftkhbf.getBfText());
		khbf.setBfsj(Tools.getTime(System.currentTimeMillis()));
		khbf.setBflx("临时拜访");
		// pzlist is padded with empty strings up to nine entries so get(0) through get(8) stay in
		// range. For example, two uploaded ids fill pz and pz1 and leave pz2 to pz8 as "". With no
		// ids, no photo field is set at all.
		if (pzlist.size() > 0) {
			for (int i = 0; i < 9; i++) {
				if (pzlist.size() < i + 1) {
					pzlist.add("");
				}
			}
			khbf.setPz(pzlist.get(0));
			khbf.setPz1(pzlist.get(1));

			khbf.setPz2(pzlist.get(2));
			khbf.setPz3(pzlist.get(3));
			khbf.setPz4(pzlist.get(4));
			khbf.setPz5(pzlist.get(5));
			khbf.setPz6(pzlist.get(6));
			khbf.setPz7(pzlist.get(7));
			khbf.setPz8(pzlist.get(8));

		}
		khbf.setBfwz(draftkhbf.getBfwz());

		String data = Json.toJson(khbf);
		String jsondata = null;
		// The JSON is URL-encoded and wrapped in brackets as a one-element data array inside the
		// GET query string.
		try {
			jsondata = URLEncoder.encode(data, "utf-8");
		} catch (UnsupportedEncodingException e2) {
			Tools.handle(e2);
		}
		String url = UrlTools.url+UrlTools.url_path
				+ "serviceName=insertWithRoleRight"
				+ "&objectApiName=khbf"
				+ "&data=["+ jsondata +"]"
				+ "&binding="+ AppContext.binding;

		RequestParams param = new RequestParams(url);
		HttpXutil.getHttp(param, new ZentarioXutilCallBack<String>(String.class) {

			@Override
			public void handleSuccess(String result, String data) {

				boolean isUp = KhbfParser.getUpResult(data);
				if(isUp){
					try {

						// DraftBox and DraftKhbf rows share the draft's id, so one id removes
						// both. The list is then reloaded, and the empty view shows instead of the
						// list when no draft is left.
						db.deleteById(DraftBox.class, sent.getId());
						db.deleteById(DraftKhbf.class, sent.getId());
						boxlist = db.findAllDraftBox(DraftBox.class);
						adapter.changData(boxlist);


					} catch (DbException e) {
						Tools.handle(e);
					}
					if (boxlist.size() > 0) {
						empty.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					} else {
						empty.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					}
					Intent intent = new Intent("caogao_num");
					sendBroadcast(intent);
					NotificationUtils.clearNotification(context, position);
					Tools.showInfo(context, "签到成功");
				}else{
					// The draft object is re-enabled and the adapter redrawn, so the row can be
					// tapped again for another try.
					sent.setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(context, position);
					Tools.showInfo(context, "签到失败");
				}
			}
			@Override
			public void handleFailure(String message) {
				sent.setClickable(true);
				adapter.changData(boxlist);
				NotificationUtils.clearNotification(context, position);
				Tools.showInfo(context, message);

			}

		});
	}




	/**
	 * 微帖request方法
	 *
	 */
	protected void sendWeiBo(final int position, View converView) {

		// Every branch copies the stored draft into a fresh object and serialises it.
		// AppContext.ADDMICROPOST is set to the draft's leixing first, because SendWeiBoTask reads
		// it as the service name when it posts. Types F, L and V are posted at once;
		// addMicroPostDMany uploads its images first.
		leixing = box.getLeixing();
		if (leixing.equals("addMicroPostF")) {
			final AddMicroPostF	addMicroPostFb = new AddMicroPostF();
			AppContext.ADDMICROPOST = "addMicroPostF";
			addMicroPostF = box.getAddMicroPostF();
			addMicroPostFb.setBody(addMicroPostF.getBody());
			addMicroPostFb.setRecordId(addMicroPostF.getRecordId());
			addMicroPostFb.setTargetId(addMicroPostF.getTargetId());
			addMicroPostFb.setTargetType(addMicroPostF.getTargetType());
			addMicroPostFb.setAddress(addMicroPostF.getAddress());
			addMicroPostFb.setLatitude(addMicroPostF.getLatitude());
			addMicroPostFb.setLongitude(addMicroPostF.getLongitude());
			addMicroPostFb.setTaskIdOrEventId(addMicroPostF.getTaskIdOrEventId());
			try {
				String data = Json.toJson(addMicroPostFb);
				SendWeiBoTask microfile = new SendWeiBoTask();
				microfile.execute(data);
			} catch (Exception e) {
				Tools.handle(e);
			}

		} else if (leixing.equals("addMicroPostDMany")) {
			AppContext.ADDMICROPOST = "addMicroPostDMany";
			addMicroPostDMany = box.getAddMicroPostDMany();
			sendMicroPostDMany = new AddMicroPostDMany();
			sendMicroPostDMany.setBody(addMicroPostDMany.getBody());
			sendMicroPostDMany.setRecordId(addMicroPostDMany.getRecordId());
			sendMicroPostDMany.setAddress(addMicroPostDMany.getAddress());
			sendMicroPostDMany.setLatitude(addMicroPostDMany.getLatitude());
			sendMicroPostDMany.setLongitude(addMicroPostDMany.getLongitude());
			sendMicroPostDMany.setTaskIdOrEventId(addMicroPostDMany
					.getTaskIdOrEventId());
			sendMicroPostDMany.setTargetId(addMicroPostDMany.getTargetId());
			sendMicroPostDMany.setTargetType(addMicroPostDMany.getTargetType());
			// The stored list is comma-split and only paths that exist are kept. Each kept file
			// gets a metadata entry named by its path with type jpg, and the JSON array of entries
			// travels URL-encoded in the upload URL.
			pclist = addMicroPostDMany.getList().split(",");
			pcpath = new ArrayList<String>();
			for (int i = 0; i < pclist.length; i++) {
				File f = new File(pclist[i]);
				if (f.exists()) {
					pcpath.add(pclist[i]);
				}
			}
			String[] imagepath = new String[pcpath.size()];

			List<ManyImage> hasPicInfos = new ArrayList<ManyImage>();
			for (int i = 0; i < pcpath.size(); i++) {
				imagepath[i] = pcpath.get(i);
				ManyImage image = new ManyImage();
				image.setImgName(pcpath.get(i));
				image.setAddress("");
				image.setImgHeight("");
				image.setImgWidth("");
				image.setImgId("");
				image.setImgType("jpg");
				hasPicInfos.add(image);
			}
			if (pcpath.size() > 0) {
				ManyImage image = new ManyImage();
				image.setImgName(Tools.getTimeName(System
						.currentTimeMillis()));
				image.setAddress("");
				image.setImgHeight("");
				image.setImgWidth("");
				image.setImgId("");
				image.setImgType("jpg");
				final String data = Json.toJson(hasPicInfos);
				final String[] imagepaths = imagepath;
				new Thread() {
					@Override
					public void run() {
						try {
							String netDat = URLEncoder.encode(data,"UTF-8");
							String imgPath = UrlTools.url
									+ UrlTools.imgupload_path + netDat
									+ "&binding="
									+ AppContext.binding;

							String imageInfos = UploadImgManyClient.sendMany(
									imagepaths, imgPath);
							// Both a null reply and the literal text "null" are treated as a
							// failed upload and reported as -3; otherwise the raw reply goes to
							// wbhandler as what 1.
							if ((imageInfos == null) || (imageInfos.equals("null"))) {

								wbhandler.sendEmptyMessage(-3);
							} else{
								Message msg = wbhandler.obtainMessage(1);
								msg.obj = imageInfos;
								msg.sendToTarget();
							}
						} catch (Exception e) {
							Tools.handle(e);
						}
					}
				}.start();
			}else{
				// With no existing image file, wbhandler's case 2 re-enables the row instead of
				// uploading.
				wbhandler.sendEmptyMessage(2);
			}
		} else if (leixing.equals("addMicroPostL")) {
			AppContext.ADDMICROPOST = "addMicroPostL";
			addMicroPostL = box.getAddMicroPostL();
			AddMicroPostL addMicroPostL1 = new AddMicroPostL();
			addMicroPostL1.setBody(addMicroPostL.getBody());
			addMicroPostL1.setLinkName(addMicroPostL.getLinkName());
			addMicroPostL1.setLinkValue(addMicroPostL.getLinkValue());
			addMicroPostL1.setFiledata(addMicroPostL.getFiledata());
			addMicroPostL1.setRecordId(addMicroPostL.getRecordId());
			addMicroPostL1.setTargetId(addMicroPostL.getTargetId());
			addMicroPostL1.setTargetType(addMicroPostL.getTargetType());
			addMicroPostL1.setAddress(addMicroPostL.getAddress());
			addMicroPostL1.setLatitude(addMicroPostL.getLatitude());
			addMicroPostL1.setLongitude(addMicroPostL.getLongitude());
			addMicroPostL1.setTaskIdOrEventId(addMicroPostL.getTaskIdOrEventId());

			String data = Json.toJson(addMicroPostL1);
			SendWeiBoTask microfile = new SendWeiBoTask();
			microfile.execute(data);
		} else if (leixing.equals("addMicroPostV")) {
			AppContext.ADDMICROPOST = "addMicroPostV";
			addMicroPostV = box.getAddMicroPostV();
			AddMicroPostV addMicroPostV1 = new AddMicroPostV();
			addMicroPostV1.setBody(addMicroPostV.getBody());
			addMicroPostV1.setRecordId(addMicroPostV.getRecordId());
			addMicroPostV1.setTargetId(addMicroPostV.getTargetId());
			addMicroPostV1.setTargetType(addMicroPostV.getTargetType());
			addMicroPostV1.setPollOptions(addMicroPostV.getPollOptions());
			addMicroPostV1.setAddress(addMicroPostV.getAddress());
			addMicroPostV1.setLatitude(addMicroPostV.getLatitude());
			addMicroPostV1.setLongitude(addMicroPostV.getLongitude());
			addMicroPostV1.setTaskIdOrEventId(addMicroPostV.getTaskIdOrEventId());

			String data = Json.toJson(addMicroPostV1);
			SendWeiBoTask microfile = new SendWeiBoTask();
			microfile.execute(data);
		}
	}

	/**
	 * Posts serviceName, data and binding as form fields on a background thread; onPostExecute
	 * runs on the main thread and may update the views. A null reply, "outTime", return code "-2"
	 * or a false parse result re-enables the draft and clears the notification. Only a true result
	 * deletes the draft's rows.
	 */
	class SendWeiBoTask extends AsyncTask<String, Void, String> {
		private final DraftBox sent = box;
		@Override
		protected String doInBackground(String... params) {
			String data = params[0];

			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("serviceName",
					AppContext.ADDMICROPOST));
			param.add(new BasicNameValuePair("data", data));
			param.add(new BasicNameValuePair("binding",
					AppContext.binding));
			return NetWork.post(UrlTools.url + UrlTools.url_path, param);

		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {


				if(result == null){
					sent.setClickable(true);
					adapter.changData(boxlist);
					Tools.showInfo(DraftBoxActivity.this, "网络异常,微贴发表失败");
					NotificationUtils.clearNotification(DraftBoxActivity.this, sendPosition);
					return;
				}

				if(result.equals("outTime")){
					sent.setClickable(true);
					adapter.changData(boxlist);
					Tools.showInfo(DraftBoxActivity.this, "网络繁忙,微贴发表失败");
					NotificationUtils.clearNotification(DraftBoxActivity.this, sendPosition);
					return;
				}

				// The return code is checked before the post result is parsed; "-2" is reported as
				// a login timeout.
				String code = ReturnCodeParser.getReturnCode(result);
				if(code.equals("-2")){
					sent.setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(DraftBoxActivity.this, sendPosition);
					Tools.showInfo(DraftBoxActivity.this, "登录超时,请重新登录");
					return;
				}
				boolean isUp = AddMicroPostMessageParser
						.addMicroPost(result).isResult();
				if (isUp) {
					db.deleteById(DraftBox.class, sent.getId());
					// The sent draft's type picks the type-specific table; the same id removes both
					// the DraftBox row and the row in that table.
					if (sent.getLeixing().equals("addMicroPostF")) {
						db.deleteById(AddMicroPostF.class,
								sent.getId());
					} else if (sent.getLeixing().equals("addMicroPostDMany")) {
						db.deleteById(AddMicroPostDMany.class,
								sent.getId());
					} else if (sent.getLeixing().equals("addMicroPostL")) {
						db.deleteById(AddMicroPostL.class, sent.getId());
					} else if (sent.getLeixing().equals("addMicroPostV")) {
						db.deleteById(AddMicroPostV.class, sent.getId());
					}
					boxlist = db.findAllDraftBox(DraftBox.class);
					adapter.changData(boxlist);
					Intent intent = new Intent("caogao_num");
					sendBroadcast(intent);
					// Besides the draft count, "index_shuaxin" asks receivers to refresh the home
					// feed so the new post appears.
					Intent intent_index = new Intent("index_shuaxin");//刷新首页最新feed的广播
					context.sendBroadcast(intent_index);
					NotificationUtils.clearNotification(DraftBoxActivity.this, sendPosition);
					Tools.showInfo(DraftBoxActivity.this, "微贴发表成功");
				} else {
					sent.setClickable(true);
					adapter.changData(boxlist);
					Tools.showInfo(DraftBoxActivity.this, "微贴发表失败！");
					NotificationUtils.clearNotification(DraftBoxActivity.this, sendPosition);
				}

			} catch (Exception e) {
				Tools.handle(e);
			}

		}
	}
	/**
	 * 添加评论
	 */
	protected void sendComment() {
		// Only leixing "addMicroComment" sends anything; body and feed id are copied into a fresh
		// comment and posted by SendCommentTask.
		leixing = box.getLeixing();
		if (leixing.equals("addMicroComment")) {
			AddMicroComment commment1 = new AddMicroComment();
			comment = box.getComment();

			commment1.setBody(comment.getBody());
			commment1.setFeedid(comment.getFeedid());
			String data = Json.toJson(commment1);
			SendCommentTask sendCommentTask = new SendCommentTask();
			sendCommentTask.execute(data);
		} else if (leixing.equals("addMicroCommentFile")) {

		}
	}
	/**
	 * Follows the same reply checks as SendWeiBoTask but uses AppContext.ADDMICCOMMENT as the
	 * service name. Its messages are English when language is "en". On success it removes both the
	 * DraftBox and the AddMicroComment row with the draft's id.
	 */
	class SendCommentTask extends AsyncTask<String, Void, String> {
		private final DraftBox sent = box;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {

			String data = params[0];

			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("serviceName",
					AppContext.ADDMICCOMMENT));
			param.add(new BasicNameValuePair("data", data));
			param.add(new BasicNameValuePair("binding",
					AppContext.binding));
			return NetWork.post(UrlTools.url + UrlTools.url_path, param);

		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if(result==null){
					sent.setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(DraftBoxActivity.this, sendPosition);
					if ("en".equals(language)) {
						Tools.showInfo(DraftBoxActivity.this, "Network exception, reply failed");
					}else {
						Tools.showInfo(DraftBoxActivity.this, "网络异常,回复失败");
					}

					return;
				}
				if(result.equals("outTime")){
					sent.setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(DraftBoxActivity.this, sendPosition);
					if ("en".equals(language)) {
						Tools.showInfo(DraftBoxActivity.this, "The network is busy and the reply fails");
					}else {
						Tools.showInfo(DraftBoxActivity.this, "网络繁忙,回复失败");
					}
					return;
				}
				String code = ReturnCodeParser.getReturnCode(result);
				if(code.equals("-2")){
					sent.setClickable(true);
					adapter.changData(boxlist);
					// A login timeout also closes this screen; the notification is cleared and the
					// message shown after finish is requested.
					finish();
					NotificationUtils.clearNotification(DraftBoxActivity.this, sendPosition);
					if ("en".equals(language)) {
						Tools.showInfo(DraftBoxActivity.this, "Login timeout, please log back in");
					}else {
						Tools.showInfo(DraftBoxActivity.this, "登录超时,请重新登录");
					}
					return;
				}
				boolean isUp = AddMicroCommentParser
						.addmicrocommnet(result).isResult();
				if (isUp) {
					db.deleteById(DraftBox.class, sent.getId());
					db.deleteById(AddMicroComment.class, sent.getId());
					boxlist = db.findAllDraftBox(DraftBox.class);
					adapter.changData(boxlist);
					Intent intent = new Intent("caogao_num");
					sendBroadcast(intent);
					NotificationUtils.clearNotification(DraftBoxActivity.this, sendPosition);
					if ("en".equals(language)) {
						Tools.showInfo(DraftBoxActivity.this, "Reply to success");
					}else {
						Tools.showInfo(DraftBoxActivity.this, "回复成功");
					}
				} else {
					sent.setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(DraftBoxActivity.this, sendPosition);
					if ("en".equals(language)) {
						Tools.showInfo(DraftBoxActivity.this, "Reply failed, please operate later");
					}else {
						Tools.showInfo(DraftBoxActivity.this, "回复失败,请稍后操作");
					}
				}

			} catch (Exception e) {
				Tools.handle(e);
			}

		}
	}

	@Override
	public LayoutInflater getLayoutInflater() {
		return super.getLayoutInflater();
	}
/**
 * Clearing mSmart first means a delete flag left from before this screen opened is not acted on in
 * onResume. When db.isExit() is false, only the empty view is shown, and boxlist and adapter are
 * not created.
 */
private void setupView() throws DbException{
		SaveTemporaryData.mSmart = "";
		btnBtn=(Button)this.findViewById(R.id.btnBtn);
		//设置可见性
		btnBtn.setVisibility(View.INVISIBLE);
	backLayout = (LinearLayout)findViewById(R.id.backLayout);
	listView = (SwipeMenuListView) findViewById(R.id.caogaobox);
	empty = (TextView) findViewById(R.id.empty);
	db = new DraftBoxDB(context, UserManager.getManager().getUser().userId + "box.db");
	if (db.isExit()) {
		empty.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		boxlist = db.findAllDraftBox(DraftBox.class);
		adapter = new DraftBoxAdapter(boxlist,this);
		// Rows open their swipe menu by swiping left.
		listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
		listView.setAdapter(adapter);

	} else {
		empty.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}
		iSlistEmpty();

}
public void iSlistEmpty(){
	backLayout.setBackgroundColor(Color.rgb(244, 246, 249));
}
	/**
	 * Converts dp to pixels by the screen density, rounding to the nearest pixel through the added
	 * 0.5; for example, 7 dp at density 1.5 gives 10.5 + 0.5 = 11.
	 */
	public int dp2pxx(float dp) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
	/**
	 * Hides every row's button, sets isBool to false and shows btnBtn as a blue "完成" button. It
	 * then sets the adapter's per-index image flag for each row and redraws once.
	 */
	public void allShow(){
		AllHintBtn();
		isBool = false;
		btnBtn.setText("完成");
		btnBtn.setTextColor(Color.WHITE);
		//背景代码
		btnBtn.setBackgroundResource(R.drawable.a_shape_blue);
		for(int i=0;i<boxlist.size();i++){
			
			DraftBoxAdapter.setImage(i,true);
		}
		//告诉适配器更新数据
		adapter.notifyDataSetChanged();
	}
	//按钮显示
	public void AllShowBtn(){
		// Row button flags are held statically in DraftBoxAdapter by index, so this loop over
		// boxlist's size turns each one on before a single redraw.
		for(int i=0;i<boxlist.size();i++){
			if(!DraftBoxAdapter.getBtn(i)){
				DraftBoxAdapter.setBtn(i, true);
			}
		}
		//告诉适配器更新数据
		adapter.notifyDataSetChanged();
	}
	//按钮隐藏
		public void AllHintBtn(){
			// Mirrors AllShowBtn, turning every index's button flag off before one redraw.
			for(int i=0;i<boxlist.size();i++){
				if(DraftBoxAdapter.getBtn(i)){
					DraftBoxAdapter.setBtn(i, false);
				}
			}
			//告诉适配器更新数据
			adapter.notifyDataSetChanged();
		}
		/**
		 * The delete runs only when mSmart holds "deleteItems" and DraftBoxPosition is non-empty;
		 * it removes the row recorded in deletePosition. Both values are reset afterwards, so a
		 * flag is acted on once.
		 */
		@Override
		protected void onResume() {
			
			//收到删除标记时删除当前草稿
			if("deleteItems".equals(SaveTemporaryData.mSmart)){
				if(!"".equals(SaveTemporaryData.DraftBoxPosition)){
					deleteItem(deletePosition);
				}
				SaveTemporaryData.DraftBoxPosition = "";
				SaveTemporaryData.mSmart = "";
			}
			super.onResume();
		}


		//长按展示删除单个草稿或清空草稿箱popupWindow
		public void showCenterPopupWindow(View view,final int position) {

			// Offers deleting the long-pressed draft or clearing all drafts, and each choice
			// dismisses the popup after acting. The window is dimmed to alpha 0.5 while it is
			// shown. Focus plus a non-null background lets an outside touch or Back close it, and
			// the dismiss listener restores alpha 1.0 on every path.
			View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_layout, null);
			final PopupWindow popupWindow = new PopupWindow(popupView,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
			TextView oneItem = (TextView) popupView.findViewById(R.id.OneItem);
			TextView allItem = (TextView) popupView.findViewById(R.id.AllItem);
			oneItem.setText("删除草稿");
			allItem.setText("清空草稿箱");
			oneItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					deleteItem(position);
					popupWindow.dismiss();
				}
			});
			allItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					deleteAllItem();
					popupWindow.dismiss();
				}
			});
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			//设置屏幕背景灰色代码
			final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
			wlBackground.alpha = 0.5f;
			getWindow().setAttributes(wlBackground);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				// 在dismiss中恢复透明度
				public void onDismiss() {
					wlBackground.alpha = 1.0f;
					getWindow().setAttributes(wlBackground);
				}
			});
			popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
			popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			}
	
}
