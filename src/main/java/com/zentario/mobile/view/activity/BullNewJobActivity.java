/*
 * Screen for creating a work record: the user picks a work type, dealer and store from lists
 * fetched through the DAO, sets start and end times, fills two photo slots with watermarked camera
 * shots and saves. The lists arrive asynchronously through onEventMainThread handlers registered
 * on the event bus in init. These handlers fill the lists and the flags that decide whether the
 * shared picker dialog opens. Saving validates the fields, sets isSave and requests a location
 * fix; the location listener then records coordinates and address, builds the upload map in
 * mapList and hands photos and map to DynamicControl in sendDate. A SendDynamicEvent handler
 * reports errors or closes the screen.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.BullXiangGuanDao;
import com.zentario.mobile.dao.impl.BullXiangGuanImpl;
import com.zentario.mobile.dialog.BullListDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.BullGzlxEntity;
import com.zentario.mobile.entity.BullJxsNewJob;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.util.photo.Util;
import com.zentario.mobile.view.base.BaseActivity;
import com.torrimex.view.datedialog.DateTimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邦牛创建工作记录
 * 
 */
public class BullNewJobActivity extends BaseActivity implements View.OnClickListener,IEventLife,BullListDialog.ChangeListener{

	/**
	 * Data source for the dealer, store and work-type lists; each call is given an event object
	 * that the matching onEventMainThread overload handles.
	 */
	private BullXiangGuanDao bullDao ;
	
	/**
	 * Dealer and store lists. The event handlers replace them wholesale, so they hold null when an
	 * event carries no data.
	 */
	private List<BullJxsNewJob> listJxs,listMenD;
	/**
	 * One picker dialog is shared by dealers, stores and work types; the user's choice returns
	 * through changeJxs, changeMd or changeGzlx.
	 */
	private BullListDialog changeDialog;
	private MakeTureDialog makeTureDialog;
	
	
	@Bind(R.id.newjob_back)
	ImageView newjobBack;
	@Bind(R.id.newjob_save)
	Button newjobSave;
	@Bind(R.id.jxs_bull)
	TextView jxsBull;
	@Bind(R.id.md_bull)
	TextView mdBull;
	@Bind(R.id.bull_job_type)
	TextView bullJobType;
	@Bind(R.id.image1_bull)
	ImageView image1Bull;
	@Bind(R.id.image2_bull)
	ImageView image2Bull;
	@Bind(R.id.qkms_bull)
	EditText qkmsBull;
	@Bind(R.id.bull_address_tv)
	TextView bullAddressTv;
	@Bind(R.id.bull_address_layout)
	LinearLayout bullAddressLayout;
	@Bind(R.id.start_time)
	Button starttime;
	@Bind(R.id.end_time)
	Button endtime;

	/**
	 * Photos for the first and second camera slots; only the first entry of each list is shown and
	 * uploaded.
	 */
	private List<AddImageInfo> imageArray = new ArrayList<AddImageInfo>();
	private List<AddImageInfo> imageArray2 = new ArrayList<AddImageInfo>();

	/**
	 * Rebuilt from the two slot lists on every sendDate call.
	 */
	private List<AddImageInfo> imageArrayAll = new ArrayList<AddImageInfo>();

	/**
	 * Upload fields built by mapList; they must be filled before sendDate passes the map on.
	 */
	private Map<String, String> jsonlist;
	/**
	 * Language code read once when the activity object is created; "en" selects the English texts
	 * throughout.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();

	/**
	 * Request codes passed with the camera intent, so onActivityResult knows which slot a photo
	 * belongs to.
	 */
	private static final int TAKE_PHOTO_1 = 5001;
	private static final int TAKE_PHOTO_2 = 5002;

	/**
	 * Base name of the last requested photo, shared by takePhoto, onActivityResult and shuiyin;
	 * each new capture overwrites it.
	 */
	private String imagename;

	private String mDatime;

	private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
	private DynamicControl dynamicControl = new DynamicControl();
	private String jxsId;
	private String mdid;
	/**
	 * Set by the list event handlers. They decide whether tapping the dealer or work-type field
	 * opens the picker or a message dialog.
	 */
	private boolean haveJxs=false,haveGzlx=false;
	private List<BullGzlxEntity> listGzjl;
	/**
	 * Passed unchanged to sendPhotoBull on every upload.
	 */
	private String isxunjian="notye";

	
	public MapLocation currentLoc = new MapLocation();
	/**
	 * "longitude,latitude" text from the last successful fix, sent as the wwzb field.
	 */
	private String zuobiao;

	/**
	 * The event bus is registered before initdata starts the DAO requests, whose results are
	 * delivered to this object as events. Location is requested early so an address is available
	 * for watermarks.
	 */
	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		bullDao =new BullXiangGuanImpl();
		listJxs = new ArrayList<BullJxsNewJob>();
		listMenD = new ArrayList<BullJxsNewJob>();
		changeDialog = new BullListDialog(this,R.style.DialogLoadingTheme,this);
		makeTureDialog = new MakeTureDialog(this,R.style.DialogLoadingTheme);
		register();
		initLocation();
		initLister();
		initdata();
		setTimeStr();
	}
	
	/**
	 * Starts two async loads: dealers from Account with the khmc and name fields, and the gzlx
	 * options of the gzjl object. Their results arrive in the BullJxsEvent and BullGzlxEvent
	 * handlers.
	 */
	private void initdata() {
		BeauEventList.BullJxsEvent jxsEvent = new BeauEventList.BullJxsEvent();
		bullDao.BullgetJxs("Account", "", "khmc,name", jxsEvent);
		BeauEventList.BullGzlxEvent gzlxEvent = new BeauEventList.BullGzlxEvent();
		String data ="{\"objectApiName\":\"gzjl\",\"fieldApi\":\"gzlx\",\"recordType\":\"\"}"; 
		bullDao.BullgetGzlx(data, gzlxEvent);
	}

	private void initLister(){
		newjobBack.setOnClickListener(this);
		newjobSave.setOnClickListener(this);
		jxsBull.setOnClickListener(this);
		mdBull.setOnClickListener(this);
		bullJobType.setOnClickListener(this);
		image1Bull.setOnClickListener(this);
		image2Bull.setOnClickListener(this);
		starttime.setOnClickListener(this);
		endtime.setOnClickListener(this);
	}
	
	
	/**
	 * 经销商列表
	 * @param event
	 */
	public void onEventMainThread(BeauEventList.BullJxsEvent event) {
		// The flag is true only for a non-null, non-empty list, so an empty result makes the
		// dealer field show a message dialog instead of the picker.
		listJxs = (List<BullJxsNewJob>) event.getData();
		if (listJxs != null && listJxs.size() != 0) {
			haveJxs= true;
		}else{
			haveJxs=false;
		}
	}
	
	
	/**
	 * 根据经销商获取门店数据
	 * @param event
	 */
	public void onEventMainThread(BeauEventList.BullMenDianEvent event) {
		// Unlike the other list handlers, this one opens the dialog directly, because the store
		// query only starts when the store field is tapped.
		listMenD = (List<BullJxsNewJob>) event.getData();
		if (listMenD != null && listMenD.size() != 0) {
			changeDialog.show();
			changeDialog.setDataMD(listMenD);
		}else{
			makeTureDialog.show();
			makeTureDialog.setTitle("没有适合的门店");
		}
	
	}
	/**
	 * 工作类型
	 * @param event
	 */
	public void onEventMainThread(BeauEventList.BullGzlxEvent event) {
		// Same rule as the dealer list: haveGzlx is true only for a non-null, non-empty list.
		listGzjl = (List<BullGzlxEntity>) event.getData();
		if (listGzjl != null && listGzjl.size() != 0) {
			haveGzlx= true;
		}else{
			haveGzlx=false;
		}
	}
	@Override
	public void register() {
		// Subscribes this activity's onEventMainThread methods; onDestroy undoes this through
		// unRegister.
		EventEngine.register(this);
	}

	@Override
	public void unRegister() {
		EventEngine.uregister(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_bull_new_job;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @Bind view fields through the generated ViewBinder.
		ButterKnife.bind(this);
	}

	/**
	 * 冒泡排序（升序）
	 */
	public static void bubbleSort(int[] numbers) {
		// Sorts in place in ascending order. Pass i moves the largest remaining value to index
		// size-1-i, so each pass scans one pair fewer. For example, {3,1,2} becomes {1,3,2} and
		// then {1,2,3} during the first pass. Arrays of length 0 or 1 make no passes.
		int size = numbers.length;
		for (int i = 0; i < size - 1; i++) {
			for (int j = 0; j < size - 1 - i; j++) {
				if (numbers[j] > numbers[j + 1]) {
					int temp = numbers[j];
					numbers[j] = numbers[j + 1];
					numbers[j + 1] = temp;
				}
			}
		}
	}
	
	/**
	 * Marks that a save was requested, so the next location fix continues into the upload instead
	 * of only refreshing the address.
	 */
	private boolean isSave = false;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.newjob_back:
			this.finish();
			break;
		case R.id.newjob_save:			
			// The checks run in order and show only the first failing message; nothing is sent
			// until all of them pass.
			if (TextUtils.isEmpty(bullJobType.getText().toString())) {
				Toast.makeText(this, "工作类型不能为空", Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(jxsBull.getText().toString())) {
				Toast.makeText(this, "请选择经销商", Toast.LENGTH_SHORT).show();
			}else if ("网点拜访".equals(bullJobType.getText().toString())&&
					(TextUtils.isEmpty(jxsBull.getText().toString())||
							TextUtils.isEmpty(mdBull.getText().toString()))) {
				// Applies only when the work-type text equals that exact label. The dealer was
				// already required above, so in effect this also requires a store.
				Toast.makeText(this, "请至少选择一个经销商或门店", Toast.LENGTH_SHORT).show();
			}else {
				// Saving does not upload here. It requests a fresh location fix and the listener
				// finishes the save, so an upload happens only after a successful fix with the
				// newest address and coordinates.
				isSave=true;
				showWainting("正在定位");
				initLocation();
			}
			break;

			//工作类型
		case R.id.bull_job_type:
			if (haveGzlx) {
				changeDialog.show();
				changeDialog.setDataGZJL(listGzjl);
			}else{
				makeTureDialog.show();
				makeTureDialog.setTitle("无工作类型");
			}
			break;
			//经销商
		case R.id.jxs_bull:
			if (haveJxs) {
				changeDialog.show();
				changeDialog.setDataJXS(listJxs);
			}else{
				makeTureDialog.show();
				makeTureDialog.setTitle("没有适合的经销商");				
			}
			break;
			//门店
		case R.id.md_bull:
			BeauEventList.BullMenDianEvent event = new BeauEventList.BullMenDianEvent();
			// Filters stores by the chosen dealer id. Before any dealer is picked, jxsId is null
			// and the filter text becomes dyjxs='null'.
			bullDao.BullgetMenD("mendian","dyjxs='"+jxsId+"'","name,dzzb",event);
			break;
			//开始时间
		case R.id.start_time:
			// mapList later reads the start and end times back from these button texts.
			DateTimeUtil.initSelectTimePopuwindow(mContext,starttime,false);
			break;
			//结束时间
		case R.id.end_time:
			DateTimeUtil.initSelectTimePopuwindow(mContext,endtime,false);
			break;

		case R.id.image1_bull:
			// The request code chosen here decides which slot list the photo is added to.
			takePhoto(TAKE_PHOTO_1);
			break;
		case R.id.image2_bull:
			takePhoto(TAKE_PHOTO_2);
			break;
		default:
			break;
		}
	}
	/**
	 * 设置初始的开始和结束时间
	 */
	public void setTimeStr() {
		// Rounds the current time down to the hour, then adds one hour for the start and two for
		// the end. At 14:37:12 the buttons show 15:00:00 and 16:00:00 of the same date.
		Calendar c = Calendar.getInstance();
		c.get(Calendar.HOUR);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.add(Calendar.HOUR, 1);
		String start = DateUtils.dateToString(c.getTime(), "yyyy-MM-dd HH:mm:ss");
		c.add(Calendar.HOUR, 1);
		String end = DateUtils.dateToString(c.getTime(), "yyyy-MM-dd HH:mm:ss");
		starttime.setText(start);
		endtime.setText(end);
	}


	//======================================================位置初始化=====
	private BDLocation lastDBLocation;
	private BDLocationListener mListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			// Location type 167 goes to the retry message below. Any other type whose latitude
			// string equals the fixed value is treated as a failed fix.
			if (bdLocation != null && bdLocation.getLocType() != 167) {
				if ("4.9E-324".equals(String.valueOf(bdLocation.getLatitude()))) {
					if ("en".equals(mEns)) {
						showToast("The location failed. Check that the location permission is open");
					} else {
						showToast("定位失败，请查看位置权限是否打开");

					}
					// On this failure nothing is uploaded and isSave stays set.
					LocationManager.getInstance().stopRequestLocal();
					dismissWainting();
					return;
				}
				lastDBLocation = bdLocation;
				// Each fix stops further requests, so another fix needs a new initLocation call,
				// which the save button makes.
				LocationManager.getInstance().stopRequestLocal();
				LocationManager.log(lastDBLocation);
				refreshTvAddress();
				// Coordinates are joined longitude first; for example, 116.4 and 39.9 give
				// "116.4,39.9".
				zuobiao =bdLocation.getLongitude()+","+bdLocation.getLatitude();
				// mapList must run before sendDate, because sendDate uploads the map mapList
				// builds. refreshTvAddress above supplies the text read for the dd field.
				if(isSave){
					dismissWainting();
					mapList();
					sendDate();
				}

				
			} else if (bdLocation != null) {
				if ("en".equals(mEns)) {
					showToast("Location failed, please try again!:" + bdLocation.getLocType());
				} else {
					showToast("定位失败，请重试! 错误码:" + bdLocation.getLocType());
				}
			}
		}

	};
	private void initLocation() {
		// Called once from init and again on each save attempt that passes validation.
		LocationManager.getInstance().registerListener(mListener);
		LocationManager.getInstance().requestLocal();
	}

	@Override
	protected void onDestroy() {
		// Removes the listener and the event subscriptions before super, so callbacks stop
		// reaching the finished activity.
		LocationManager.getInstance().unregisterlistener(mListener);
		unRegister();
		super.onDestroy();
	}

	private void refreshTvAddress() {
		if (lastDBLocation != null) {
			// This text is reused as the dd upload field and as the watermark address.
			bullAddressTv.setText(LocationManager.getDetailAddr(lastDBLocation, false));
		} else {
			if ("en".equals(mEns)) {
				bullAddressTv.setText("Is positioning.....");
			} else {
				bullAddressTv.setText("正在定位.....");
			}
		}
	}
	//=======================================================位置结束=======
	/**
	 * 经销商选择返回数据
	 */
	@Override
	public void changeJxs(String names, String jxsId) {
		// The id is kept for the store query and the jxs upload field; the text only displays the
		// name.
		jxsBull.setText(names);
		this.jxsId = jxsId;
		
	}
	/**
	 * 门店选择
	 */
	@Override
	public void changeMd(String names, String id) {
		// The stored id becomes the md upload field.
		mdBull.setText(names);
		mdid = id;
	}
	/**
	 * 工作类型
	 */
	@Override
	public void changeGzlx(String names) {
		bullJobType.setText(names);
		
	}

	
	/***
	 * 整理上传数据
	 */
	private void mapList() {
		// A new map is built on each call. czsj and sj both take the start-time text, and jxs and
		// md hold null if nothing was picked.
		jsonlist = new HashMap<String, String>();
		jsonlist.put("jxs", jxsId);
		jsonlist.put("md", mdid);
		jsonlist.put("qkms", qkmsBull.getText().toString());
		jsonlist.put("gzlx",bullJobType.getText().toString());
		jsonlist.put("czsj",starttime.getText().toString());
		jsonlist.put("wwzb",zuobiao);
		jsonlist.put("dd", bullAddressTv.getText().toString());
		jsonlist.put("sj",starttime.getText().toString());
		jsonlist.put("jssj",endtime.getText().toString());
		System.out.println(jsonlist);
	}

	/**
	 * 上传数据
	 */
	private void sendDate() {
		// Sends only the first photo of each slot, so at most two images go up. With no photo in
		// either slot, it shows a message and dismisses the waiting dialog instead of uploading.
		if ("en".equals(mEns)) {
			showWainting("Uploading image...");
		} else {
			showWainting("正在上传图片...");
		}
		
		imageArrayAll.clear();
		if (imageArray.size() >0) {
			imageArrayAll.add(imageArray.get(0));
		}
		if (imageArray2.size() >0) {
			imageArrayAll.add(imageArray2.get(0));
		}
		if (imageArrayAll.size() <1) {
			Toast.makeText(this, "图片数量不能少于1", Toast.LENGTH_SHORT).show();
			dismissWainting();
		}else {
			dynamicControl.sendPhotoBull(imageArrayAll, jsonlist ,isxunjian);
		}
		
	}

	/**
	 * Closes the waiting dialog first. Code 10006 opens BindActivity and 10007 shows a no-network
	 * message. Other errors that carry a message show it as a long toast, while errors without one
	 * show a failure message and close the screen. Success also closes the screen.
	 */
	public void onEventMainThread(DynamicEventList.SendDynamicEvent event) {
		dismissWainting();
		if (event.isError()) {

			if (event.getStatusCode() == 10006) {
				// 没有绑定
				Intent intent = new Intent(this.mContext, BindActivity.class);
				this.mContext.startActivity(intent);
			} else if (event.getStatusCode() == 10007) {
				if ("en".equals(mEns)) {
					Tools.showInfo(mContext, "No network yet...");
				} else {
					Tools.showInfo(mContext, "暂无网络...");
				}
			} else if (event.getMessage() != null) {

				String rtunrninfo = event.getMessage();
				// Shows the text after the first full-width colon. With no colon, indexOf gives
				// -1, so the whole message is shown; for example, "Error：no data" shows "no data".
				Toast.makeText(this.mContext, rtunrninfo.substring(rtunrninfo.indexOf("：") + 1, rtunrninfo.length()), Toast.LENGTH_LONG).show();
			} else {
				if ("en".equals(mEns)) {
					Tools.showInfo(mContext, "Posted  failure");
				} else {
					Tools.showInfo(mContext, "发布失败");
				}
				finish();
			}
		} else {
			RunTimeManager.getInstance();
			// Records "jilu" in RunTimeManager before closing the screen.
			RunTimeManager.setGongniu("jilu");
			finish();
		}
	}

	/**
	 * Works only when external storage is mounted. The camera writes the image into the photo
	 * directory under a time-based name kept in imagename, and the request code comes back in
	 * onActivityResult.
	 */
	public void takePhoto(int photo) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// 按时间命名

			File dir = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/");
			if(!dir.exists()){
				dir.mkdirs();
			}
			// Kept in a field because onActivityResult rebuilds the same file path from it.
			imagename = Tools.getTimeName(System.currentTimeMillis());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File f = new File(dir, imagename);
			Uri u = Uri.fromFile(f);
			intent.putExtra("orientation", 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, u);

			startActivityForResult(intent, photo);
		} else {
			Tools.showInfo(mContext, "请插入SD卡");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// For either slot, the captured file is inserted into the media store and its file path is
		// read back from the returned URI. A watermarked copy is then saved, and its path is added
		// to that slot's list and shown. If the watermarked file is missing, the slot is left
		// unchanged; super is called before that return, so it still runs exactly once.
		if (requestCode == TAKE_PHOTO_1) {
			File f = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename);
			try {

				// insertImage throws FileNotFoundException when the capture file cannot be opened;
				// the catch below passes it to Tools.handle and the slot stays unchanged.
				Uri u = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), null, null));
				String imageurl = getAbsoluteImagePathx(u);
				
				
				AddImageInfo imageInfo = new AddImageInfo();
				String markedPath = shuiyin(imageurl);
				if (markedPath == null) {
					Tools.showInfo(mContext, "图片保存失败");
					super.onActivityResult(requestCode, resultCode, data);
					return;
				}
				imageInfo.setImagePath(markedPath);
				imageArray.add(imageInfo);

				setPhotos();
			} catch (FileNotFoundException e) {
				Tools.handle(e);
			}
		}else if (requestCode == TAKE_PHOTO_2) {
			
			File f = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename);
			try {
				Uri u = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), null, null));
				String imageurl = getAbsoluteImagePathx(u);
				shuiyin(imageurl);
				
				AddImageInfo imageInfo = new AddImageInfo();
				String markedPath = shuiyin(imageurl);
				if (markedPath == null) {
					Tools.showInfo(mContext, "图片保存失败");
					super.onActivityResult(requestCode, resultCode, data);
					return;
				}
				imageInfo.setImagePath(markedPath);
				imageArray2.add(imageInfo);
				
				setPhotos2();
			} catch (FileNotFoundException e) {
				Tools.handle(e);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * 根据URI查询图片的绝对路径
	 */
	public String getAbsoluteImagePathx(Uri uri) {
		// Reads the DATA column of the first row for the URI, which is the file path of the
		// media-store copy.
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
	
	/**
	 * 设置水印
	 */
	private String shuiyin(String imageurl) {
		// Each draw call works on the bitmap returned by the previous one, stacking the user name,
		// the time, an empty text and the address. Addresses over 20 characters are split at index
		// 20, so a 26-character address gives lines of 20 and 6 characters.
		Bitmap sourBitmap = ImageUtil.getDiskBitmap(imageurl);
		String name = "By" + UserManager.getManager().getUser().userName;
		String time = Tools.getTime2(System.currentTimeMillis());
		String address = bullAddressTv.getText().toString();
		// 水印
		Bitmap textBitmap = ImageUtil.drawTextToLeftBottom(this, sourBitmap, name, 100, -1, 20, 130);
		textBitmap = ImageUtil.drawTextToLeftBottom(this, textBitmap, time, 100, -1, 20, 100);
		textBitmap = ImageUtil.drawTextToLeftBottom(this, textBitmap, "", 40, -1, 20, 85);
		if (address.length() > 20) {
			String address1 = address.substring(0, 20);
			String address2 = address.substring(20, address.length());
			textBitmap = ImageUtil.drawTextToLeftBottom(this, textBitmap, address1, 100, -1, 20, 70);
			textBitmap = ImageUtil.drawTextToLeftBottom(this, textBitmap, address2, 100, -1, 20, 40);
		} else {
			textBitmap = ImageUtil.drawTextToLeftBottom(this, textBitmap, address, 100, -1, 20, 30);
		}
		// The result is written as imagename plus ".jpg". Success is judged by that file existing,
		// since savePhotoToSDCard deletes it on any failure.
		savePhotoToSDCard(Environment.getExternalStorageDirectory() + "/ZentaRio/photo", imagename + ".jpg", textBitmap);
		if (!new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename + ".jpg").exists()) {
			return null;
		}
		return Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename + ".jpg";
	}

	/**
	 * 选择图片后的处理
	 */
	private void setPhotos2() {
		// Adds each path from the shared AppContext.selectPhotos list to the second slot, then
		// shows the slot's first image. If the slot size plus the selection exceeds 9, the
		// selection is dropped with a message; for example, 3 stored plus 7 selected gives 10 and
		// nothing is added. Both branches clear the shared selection.
		List<String> selectedImagePathArray = AppContext.selectPhotos;
		List<AddImageInfo> imageArr = imageArray2;
		// 最多添加9张图片
		if (imageArr.size() + selectedImagePathArray.size() > 9) {
			selectedImagePathArray.clear();

			if ("en".equals(mEns)) {
				Tools.showInfo(mContext, "Add up to 9 images");
			} else {
				Tools.showInfo(mContext, "最多添加9张图片");
			}
		} else {
			for (String imagePath : selectedImagePathArray) {
				if (!imageArr.contains(imagePath)) {
					// 取出本地图片----------------------------
					AddImageInfo imageInfo = new AddImageInfo();
					imageInfo.setImagePath(imagePath);
					imageArr.add(imageInfo);
				}
			}
			// 设置到界面中 ----------------------------------------------------------------
			AddImageInfo localImageInfo = imageArr.get(0);
			ImageLoader.getInstance().displayImage("file://" + localImageInfo.getImagePath(), image2Bull, Constants.IM_IMAGE_OPTIONS, animateFirstListener);

			selectedImagePathArray.clear();
		}
	}

	/**
	 * Same steps as setPhotos2, but for the first slot and image1Bull.
	 */
	private void setPhotos() {
		List<String> selectedImagePathArray = AppContext.selectPhotos;
		List<AddImageInfo> imageArr = imageArray;
		// 最多添加9张图片
		if (imageArr.size() + selectedImagePathArray.size() > 9) {
			selectedImagePathArray.clear();

			if ("en".equals(mEns)) {
				Tools.showInfo(mContext, "Add up to 9 images");
			} else {
				Tools.showInfo(mContext, "最多添加9张图片");
			}
		} else {
			for (String imagePath : selectedImagePathArray) {
				if (!imageArr.contains(imagePath)) {
					// 取出本地图片----------------------------
					AddImageInfo imageInfo = new AddImageInfo();
					imageInfo.setImagePath(imagePath);
					imageArr.add(imageInfo);
				}
			}
			// 设置到界面中 ----------------------------------------------------------------
			AddImageInfo localImageInfo = imageArr.get(0);
			ImageLoader.getInstance().displayImage("file://" + localImageInfo.getImagePath(), image1Bull, Constants.IM_IMAGE_OPTIONS, animateFirstListener);

			selectedImagePathArray.clear();
		}
	}

	/**
	 * 保存
	 */
	public void savePhotoToSDCard(String path, String photoname, Bitmap pBitmap) {
		// Writes the bitmap as JPEG at quality 100, creating the directory if needed, and does
		// nothing when storage is not mounted. A null bitmap, a failed compress or an exception
		// deletes the file, so callers can test success by checking that the file exists. The
		// finally block closes the stream on every path and ignores errors.
		FileOutputStream fileOutputStream;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File photoFile = new File(path, photoname);
				fileOutputStream = null;
				try {
					fileOutputStream = new FileOutputStream(photoFile);
					if (pBitmap != null && pBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
						fileOutputStream.flush();
						fileOutputStream.close();
					} else {
						photoFile.delete();
					}
				} catch (Exception localException) {
					try {
						fileOutputStream.close();
					} catch (Exception e1) {
					}
					photoFile.delete();
				} finally {
					try {
						fileOutputStream.close();
					} catch (Exception e) {
					}

				}
			}

		}
	}

}
