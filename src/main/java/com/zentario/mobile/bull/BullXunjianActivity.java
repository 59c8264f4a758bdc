/*
 * Runs an inspection form for one asset record that arrives in the launching Intent: it fills
 * read-only fields, lets the user pick a status from a popup, take up to two watermarked photos
 * and, on save, uploads the form with the photos. Saving is split across callbacks: the save click
 * sets isSave and requests a location fix, and the location listener then builds the request map
 * and uploads it. Results come back on the event bus through the onEventMainThread overloads, so
 * register() must run before any request is sent. The field imagename is shared by takePhoto,
 * onActivityResult and shuiyin: it names both the camera output file and its watermarked copy.
 */
package com.zentario.mobile.bull;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.BullXiangGuanDao;
import com.zentario.mobile.dao.impl.BullXiangGuanImpl;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.BullJxsNewJob;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.util.photo.Util;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.torrimex.adapter.CommonListAdapter;
import com.torrimex.model.GongNiuData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BullXunjianActivity extends BaseActivity implements View.OnClickListener, IEventLife {
	private TextView jxs_bull;
	private TextView md_bull;
	private TextView tfdz_bull;
	private TextView zcbm_bull;
	private TextView zcmc_bull;
	private TextView zclx_bull;
	private TextView address_tv;
	private EditText zcsl_bull;
	private ImageView photo_1;
	private ImageView photo_2;
	private EditText qkms_bull;
	private ImageView chatmes_menubtn;// 返回
	private Button save_xunjian;// 保存
	private TextView zczt_bull_tv;// 资产状态
	private ImageView zczt_img;// 资产状态
	private TextView bull_address_tv;// 位置
	/**
	 * Request codes passed to startActivityForResult; onActivityResult uses them to pick which
	 * photo slot and list receive the result.
	 */
	private static final int TAKE_PHOTO_1 = 5001;
	private static final int TAKE_PHOTO_2 = 5002;
	/**
	 * Photos for the first slot; only element 0 is uploaded.
	 */
	private List<AddImageInfo> imageArray = new ArrayList<AddImageInfo>();// 存储上传图片路径
	/**
	 * Photos for the second slot; only element 0 is uploaded.
	 */
	private List<AddImageInfo> imageArray2 = new ArrayList<AddImageInfo>();// 存储上传图片路径
	/**
	 * Rebuilt by sendDate on each upload from the first entry of each slot list, so it holds at
	 * most two entries.
	 */
	private List<AddImageInfo> imageArrayAll = new ArrayList<AddImageInfo>();// 存储上传图片路径
	private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
	private String mEns = RunTimeManager.getInstance().getlanguage();
	private CommonListAdapter mAdapter;
	private List<String> mListx;
	private DynamicControl dynamicControl = new DynamicControl();
	private BullXiangGuanDao bullDao;
	/**
	 * Base file name of the latest camera shot, set in takePhoto and read back when the result
	 * arrives.
	 */
	private String imagename;
	private BDLocation lastDBLocation;
	private LatLng formlatLng;
	private LatLng tolatLng;
	/**
	 * Set by getDistance_km when the fix is 500 m or more from the asset's recorded coordinate.
	 */
	private boolean wubai = false;
	private String datax;
	/**
	 * Operator coordinate as "longitude,latitude", filled in the location listener and sent as
	 * czzb.
	 */
	private String caozuozb;// 记录的操作坐标
	/**
	 * Passed unchanged to sendPhotoBull with every upload from this screen.
	 */
	private String isxunjian = "yeah";
	/**
	 * True from a save click until the next location callback either uploads the form or reports a
	 * failed fix.
	 */
	private boolean isSave = false;
	private String jxsname;// 上级账户名称
	private List<BullJxsNewJob> listMenD;
	private List<BullJxsNewJob> listJxs;
	private GongNiuData data;// 获取表单详情
	private String jxsId;// 经销商id
	private Map<String, String> jsonlist;
	private String mdid;
	private String mChange;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before any query so the store-list and upload events can reach this activity.
		register();
		bullDao = new BullXiangGuanImpl();
		// initView and initdata must both run before setDate, which writes intent data into the
		// views.
		initView();
		initdata();
		setDate();
		initLocation();
		// data is only available after initdata, so the dealer id is read here rather than in a
		// field initializer.
		jxsId = data.id;
		// 获取门店名称
		BeauEventList.BullMenDianEvent event = new BeauEventList.BullMenDianEvent();
		// Queries table "mendian" for rows whose dyjxs equals the dealer id, returning the name
		// and dzzb columns; the reply arrives as a BullMenDianEvent.
		bullDao.BullgetMenD("mendian", "dyjxs='" + jxsId + "'", "name,dzzb", event);
	}

	// 百度定位
	private void initLocation() {
		LocationManager.getInstance().registerListener(mListener);
		LocationManager.getInstance().requestLocal();
	}

	/**
	 * Handles the store-list reply and searches it for a store whose name equals the record's
	 * store name; on a match mdid takes that store's name, and an empty list returns early.
	 */
	public void onEventMainThread(BeauEventList.BullMenDianEvent event) {
		listMenD = (List<BullJxsNewJob>) event.getData();
		if (listMenD.size() != 0) {
			for (int i = 0; i < listMenD.size() - 1; i++) {
				if (data.ssmendianccname.equals(listMenD.get(i).name)) {

					mdid = listMenD.get(i).name;
					break;
				}
			}
		} else {
			return;
		}
		if (listMenD != null && listMenD.size() != 0) {
		}
	}

	// 发送参数
	private void sendDate() {
		if ("en".equals(mEns)) {
			showWainting("Uploading image...");
		} else {
			showWainting("正在上传图片...");
		}
		imageArrayAll.clear();
		if (imageArray.size() > 0) {
			imageArrayAll.add(imageArray.get(0));
		}
		if (imageArray2.size() > 0) {
			imageArrayAll.add(imageArray2.get(0));
		}
		if (imageArrayAll.size() < 1) {
			Toast.makeText(this, "请至少传一张图片", Toast.LENGTH_SHORT).show();
			dismissWainting();
		} else {
			dynamicControl.sendPhotoBull(imageArrayAll, jsonlist, isxunjian);
		}
	}

	/**
	 * Handles the upload result: code 10006 opens BindActivity, 10007 reports no network, and
	 * other errors show the server message or, when there is none, close the screen.
	 */
	public void onEventMainThread(DynamicEventList.SendDynamicEvent event) {
		dismissWainting();
		if (event.isError()) {
			if (event.getStatusCode() == 10006) {
				Intent intent = new Intent(mContext, BindActivity.class);
				mContext.startActivity(intent);
			} else if (event.getStatusCode() == 10007) {
				if ("en".equals(mEns)) {
					Tools.showInfo(mContext, "No network yet...");
				} else {
					Tools.showInfo(mContext, "暂无网络...");
				}
			} else {

				if (event.getMessage() != null) {
					String rtunrninfo = event.getMessage();
					// Shows only the text after the first full-width colon, so "保存失败：数量错误" becomes
					// "数量错误"; with no colon indexOf gives -1 and the whole message is shown.
					Toast.makeText(this, rtunrninfo.substring(rtunrninfo.indexOf("：") + 1, rtunrninfo.length()),
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		} else {
			// On success, stores "xunjian" in RunTimeManager before closing.
			RunTimeManager.getInstance();
			RunTimeManager.setGongniu("xunjian");
			finish();
		}
	}

	// 获取表单详情
	private void setDate() {
		jxs_bull.setText(jxsname);
		md_bull.setText(data.ssmendianccname);
		tfdz_bull.setText(data.tfdz);
		zcbm_bull.setText(data.name);
		zcmc_bull.setText(data.zcmc);
		zclx_bull.setText(data.zclx);
		zcsl_bull.setText(data.scsl);

		if (data.zt == null || "".equals(data.zt)) {
			zczt_bull_tv.setText("正常");
		} else {
			zczt_bull_tv.setText(data.zt);
		}
		// Only 正常 and 限期整改 allow inspection; any other status closes the screen, although the rest
		// of onCreate still runs after finish().
		if (!TextUtils.isEmpty(data.zt) && !"正常".equals(data.zt) && !"限期整改".equals(data.zt)) {
			Toast.makeText(this, "该资产" + data.zt + "不可进行此操作", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void initdata() {
		// The timestamp is taken once when the screen opens and is sent as czsj, not the time of
		// saving.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
		datax = sDateFormat.format(new java.util.Date());
		// Both extras must be present; later code dereferences data without a null check.
		data = (GongNiuData) getIntent().getSerializableExtra("gongniudata");
		jxsname = getIntent().getStringExtra("ssjxs");
	}

	private void initView() {
		jxs_bull = (TextView) findViewById(R.id.jxs_bull);
		md_bull = (TextView) findViewById(R.id.md_bull);
		tfdz_bull = (TextView) findViewById(R.id.tfdz_bull);
		zcbm_bull = (TextView) findViewById(R.id.zcbm_bull);
		zcmc_bull = (TextView) findViewById(R.id.zcmc_bull);
		zclx_bull = (TextView) findViewById(R.id.zclx_bull);
		// address_tv and bull_address_tv are bound to the same view id.
		address_tv = (TextView) findViewById(R.id.bull_address_tv);
		zczt_bull_tv = (TextView) findViewById(R.id.zczt_bull_tv);
		zcsl_bull = (EditText) findViewById(R.id.zcsl_bull);

		photo_1 = (ImageView) findViewById(R.id.photo_1);
		photo_2 = (ImageView) findViewById(R.id.photo_2);
		qkms_bull = (EditText) findViewById(R.id.qkms_bull);
		chatmes_menubtn = (ImageView) findViewById(R.id.chatmes_menubtn);
		save_xunjian = (Button) findViewById(R.id.save_xunjian);
		zczt_img = (ImageView) findViewById(R.id.zczt_img);
		bull_address_tv = (TextView) findViewById(R.id.bull_address_tv);
		chatmes_menubtn.setOnClickListener(this);
		photo_1.setOnClickListener(this);
		photo_2.setOnClickListener(this);
		save_xunjian.setOnClickListener(this);
		zczt_img.setOnClickListener(this);
		zczt_bull_tv.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_bull_xunjian;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both branches do the same work: register the captured file in MediaStore, resolve its
		// path, watermark it, and add the result to that slot's list only when shuiyin returns a
		// path.
		if (requestCode == TAKE_PHOTO_1) {
			File f2 = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename);
			try {
				// insertImage returns a content Uri as a string, which getAbsoluteImagePathx
				// resolves back to a file path through the DATA column.
				Uri u = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), f2.getAbsolutePath(), null,
						null));
				String imageurl = getAbsoluteImagePathx(u);
				String watermarkPath = shuiyin(imageurl);
				if (watermarkPath != null) {
					AddImageInfo imageInfo = new AddImageInfo();
					imageInfo.setImagePath(watermarkPath);
					imageArray.add(imageInfo);
					setPhotos();
				}
			} catch (FileNotFoundException e) {
				Tools.handle(e);
			}
		} else if (requestCode == TAKE_PHOTO_2) {
			File f2 = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename);
			try {
				Uri u = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), f2.getAbsolutePath(), null,
						null));
				String imageurl = getAbsoluteImagePathx(u);
				String watermarkPath = shuiyin(imageurl);
				if (watermarkPath != null) {
					AddImageInfo imageInfo = new AddImageInfo();
					imageInfo.setImagePath(watermarkPath);
					imageArray2.add(imageInfo);
					setPhotos2();
				}
			} catch (FileNotFoundException e) {
				Tools.handle(e);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Merges paths from the shared AppContext.selectPhotos into the second slot, skipping
	 * duplicates, and shows the first image in photo_2.
	 */
	private void setPhotos2() {
		List<String> selectedImagePathArray = AppContext.selectPhotos;
		// The combined count may not exceed 9; for example, 8 stored plus 2 selected discards the
		// whole selection and shows the limit message.
		if ((imageArray2.size() + selectedImagePathArray.size()) > 9) {
			selectedImagePathArray.clear();
			if ("en".equals(mEns)) {
				Tools.showInfo(mContext, "Add up to 9 images");
			} else {
				Tools.showInfo(mContext, "最多添加9张图片");
			}
		} else {
			for (String imagePath : selectedImagePathArray) {
				if (!containsPath(imageArray2, imagePath)) {
					AddImageInfo imageInfo = new AddImageInfo();
					imageInfo.setImagePath(imagePath);
					imageArray2.add(imageInfo);
				}
			}
			AddImageInfo localImageInfo = imageArray2.get(0);
			ImageLoader.getInstance().displayImage("file://" + localImageInfo.getImagePath(), photo_2,
					Constants.IM_IMAGE_OPTIONS, animateFirstListener);
			// The shared selection is cleared on both branches, so it cannot be merged twice.
			selectedImagePathArray.clear();
		}

	}

	/**
	 * Same merge, limit and display as setPhotos2, but for the first slot and photo_1.
	 */
	private void setPhotos() {
		List<String> selectedImagePathArray = AppContext.selectPhotos;
		if ((imageArray.size() + selectedImagePathArray.size()) > 9) {
			selectedImagePathArray.clear();
			if ("en".equals(mEns)) {
				Tools.showInfo(mContext, "Add up to 9 images");
			} else {
				Tools.showInfo(mContext, "最多添加9张图片");
			}
		} else {
			for (String imagePath : selectedImagePathArray) {
				if (!containsPath(imageArray, imagePath)) {
					AddImageInfo imageInfo = new AddImageInfo();
					imageInfo.setImagePath(imagePath);
					imageArray.add(imageInfo);
				}
			}
			AddImageInfo localImageInfo = imageArray.get(0);
			ImageLoader.getInstance().displayImage("file://" + localImageInfo.getImagePath(), photo_1,
					Constants.IM_IMAGE_OPTIONS, animateFirstListener);
			selectedImagePathArray.clear();
		}

	}

	/**
	 * Compares by path string only, using equals.
	 */
	private boolean containsPath(List<AddImageInfo> list, String path) {
		for (AddImageInfo info : list) {
			if (path.equals(info.getImagePath())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the DATA column from the first row returned for the Uri; the cursor is obtained
	 * through the activity's managedQuery.
	 */
	public String getAbsoluteImagePathx(Uri uri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.chatmes_menubtn:
			finish();
			break;
		case R.id.save_xunjian:
			// Quantity is required; the upload itself starts in the location listener once a fix
			// arrives with isSave set.
			if (TextUtils.isEmpty(zcsl_bull.getText().toString())) {
				Toast.makeText(this, "资产数量不能为空", Toast.LENGTH_SHORT).show();
			} else {
				isSave = true;
				showWainting("正在定位");
				initLocation();
			}
			break;
		case R.id.zczt_bull_tv:
			showPopupWindow(zczt_img);
			break;
		case R.id.zczt_img:
			showPopupWindow(zczt_img);
			break;

		case R.id.photo_1:
			takePhoto(TAKE_PHOTO_1);
			break;
		case R.id.photo_2:
			takePhoto(TAKE_PHOTO_2);
			break;

		default:
			break;
		}

	}

	/**
	 * Builds the upload form from the current view texts, the intent record, the operator
	 * coordinate and the timestamp; it must run after a location fix so that czzb and czdd are
	 * filled.
	 */
	private void mapList() {
		jsonlist = new HashMap<String, String>();
		jsonlist.put("zczt", zczt_bull_tv.getText().toString());
		jsonlist.put("zcsl", zcsl_bull.getText().toString());
		jsonlist.put("qkms", qkms_bull.getText().toString());
		jsonlist.put("dyjxs", data.ssjxs);
		jsonlist.put("dymendian", data.ssmendian);
		jsonlist.put("czdd", bull_address_tv.getText().toString());
		jsonlist.put("name", data.name);
		jsonlist.put("czzb", caozuozb);
		jsonlist.put("czsj", datax);
		jsonlist.put("yxzc", data.id);
		System.out.println(jsonlist);
	}

	public void showPopupWindow(View v) {
		View contentView = View.inflate(this, R.layout.popup_role, null);
		// The popup is created focusable, which lets a tap outside it dismiss it.
		final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		ListView popList = (ListView) contentView.findViewById(R.id.popList);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		setShowListView(popList, popupWindow);
		// From API 24 on, the popup is placed in window coordinates just below the anchor, at the
		// anchor's top y plus its height.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			int[] a = new int[2];
			v.getLocationInWindow(a);
			popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1] + v.getHeight());
		} else {
			popupWindow.showAsDropDown(v);
		}
	}

	/**
	 * Offers four fixed statuses; the one picked is written to zczt_bull_tv, which mapList sends
	 * as zczt.
	 */
	public void setShowListView(ListView popList, PopupWindow popupWindow) {
		mListx = new ArrayList<String>();
		mListx.add("正常");
		mListx.add("限期整改");
		mListx.add("人为损毁");
		mListx.add("客观损毁");
		mAdapter = new CommonListAdapter(mContext, mListx);
		popList.setAdapter(mAdapter);
		setPopListnener(popList, popupWindow);
	}

	public void setPopListnener(ListView popList, final PopupWindow popupWindow) {
		popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popupWindow.dismiss();// 选中条目的选项
				zczt_bull_tv.setText(mListx.get(position).toString());
			}
		});
	}

	@Override
	public void register() {
		EventEngine.register(this);
	}

	@Override
	public void unRegister() {
		EventEngine.uregister(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegister();
		LocationManager.getInstance().unregisterlistener(mListener);
	}

	// 定位监听器
	private BDLocationListener mListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null && location.getLocType() != BDLocation.TypeServerError) {
				// A latitude whose text equals Double.MIN_VALUE is treated as a failed fix:
				// location stops and any pending save is cancelled.
				if ("4.9E-324".equals(String.valueOf(location.getLatitude()))) {
					if ("en".equals(mEns)) {
						showToast("The location failed. Check that the location permission is open");
					} else {
						showToast("定位失败，请查看位置权限是否打开");
					}
					LocationManager.getInstance().stopRequestLocal();
					dismissWainting();
					isSave = false;
					return;
				}
				lastDBLocation = location;
				LocationManager.getInstance().stopRequestLocal();
				LocationManager.log(lastDBLocation);
				refreshTvAddress();
				LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
				// tfzb is expected as "a,b"; for "116.4,39.9" weidu is 116.4 and jingdu 39.9,
				// giving LatLng(39.9, 116.4); if parsing fails, both stay 0.
				String zuobiao = data.tfzb;// 传入坐标
				caozuozb = location.getLongitude() + "," + location.getLatitude();
				double weidu = 0, jingdu = 0;
				try {
					weidu = Double.valueOf(zuobiao.substring(0, zuobiao.indexOf(",")));
					jingdu = Double.valueOf(zuobiao.substring(zuobiao.indexOf(",") + 1, zuobiao.length()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				tolatLng = new LatLng(jingdu, weidu);
				getDistance_km(latLng, tolatLng);
				// Uploads only when a save is pending, then clears the flag so later fixes do not
				// send again.
				if (isSave) {
					dismissWainting();
					mapList();
					sendDate();
					isSave = false;
				}
			} else if (location != null) {
				if ("en".equals(mEns)) {
					showToast("Location failed, please try again!:" + location.getLocType());
				} else {
					showToast("定位失败，请重试! 错误码:" + location.getLocType());
				}
			}
		}

	};

	/**
	 * Floors the distance in metres and sets wubai; for example, 499.7 m floors to 499 and leaves
	 * wubai false.
	 */
	private double getDistance_km(LatLng mudilng, LatLng melng) {
		double distanse = DistanceUtil.getDistance(mudilng, melng);// 这里得到的距离是以米为单位的
		distanse = Math.floor(distanse);
		if (distanse >= 500) {
			wubai = true;
		} else {
			wubai = false;
		}
		return distanse;
	}

	/**
	 * Shows the reverse-geocoded address once a fix exists; this text is later sent as czdd and
	 * drawn onto photos.
	 */
	private void refreshTvAddress() {
		if (lastDBLocation != null) {
			bull_address_tv.setText(LocationManager.getDetailAddr(lastDBLocation, false));
		} else {
			if ("en".equals(mEns)) {
				bull_address_tv.setText("Is positioning.....");
			} else {
				bull_address_tv.setText("正在定位.....");
			}
		}
	}

	/**
	 * Creates the photo folder if needed, names the file from the current time, and asks the
	 * camera to write there; the request code chooses which slot gets the result.
	 */
	public void takePhoto(int photo) {
		if (Environment.getExternalStorageState().equals("mounted")) {

			File dir = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			imagename = Tools.getTimeName(System.currentTimeMillis());
			Intent intent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			File f = new File(dir, imagename);
			Uri u = Uri.fromFile(f);
			intent.putExtra("orientation", 0);
			intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, u);
			startActivityForResult(intent, photo);
		}else {
			Tools.showInfo(mContext, "请插入SD卡");
		}
	}

	/**
	 * Draws user name, time and address onto the bitmap, bottom-left, each line at its own offset,
	 * then saves it as imagename plus ".jpg".
	 */
	private String shuiyin(String imageurl) {
		Bitmap sourBitmap = ImageUtil.getDiskBitmap(imageurl);
		String name = "By" + UserManager.getManager().getUser().userName;
		String time = Tools.getTime2(System.currentTimeMillis());
		String address = bull_address_tv.getText().toString();
		Bitmap TextBitmap = ImageUtil.drawTextToLeftBottom(BullXunjianActivity.this, sourBitmap, name, 100,
				android.graphics.Color.WHITE, 20, 240);
		TextBitmap = ImageUtil.drawTextToLeftBottom(BullXunjianActivity.this, TextBitmap, time, 100,
				android.graphics.Color.WHITE, 20, 170);
		TextBitmap = ImageUtil.drawTextToLeftBottom(BullXunjianActivity.this, TextBitmap, "", 40,
				android.graphics.Color.WHITE, 20, 95);
		String address1 = "";
		String address2 = "";
		// Addresses longer than 20 characters use two lines; for a 25-character address,
		// characters 0 to 19 are drawn at offset 100 and the last 5 at offset 30.
		if (address.length() > 20) {
			address1 = address.substring(0, 20);
			address2 = address.substring(20, address.length());
			TextBitmap = ImageUtil.drawTextToLeftBottom(BullXunjianActivity.this, TextBitmap, address1, 100,
					android.graphics.Color.WHITE, 20, 100);
			TextBitmap = ImageUtil.drawTextToLeftBottom(BullXunjianActivity.this, TextBitmap, address2, 100,
					android.graphics.Color.WHITE, 20, 30);
		} else {
			TextBitmap = ImageUtil.drawTextToLeftBottom(BullXunjianActivity.this, TextBitmap, address, 100,
					android.graphics.Color.WHITE, 20, 30);
		}
		savePhotoToSDCard(Environment.getExternalStorageDirectory() + "/ZentaRio/photo", imagename + ".jpg", TextBitmap);
		// Returns null when no file was written, so onActivityResult adds nothing to the slot.
		if (!new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename + ".jpg").exists()) {
			return null;
		}
		return Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename + ".jpg";
	}

	/**
	 * Writes the bitmap as JPEG at quality 50, creating the folder if needed; the file is deleted
	 * if compression fails or an exception is thrown.
	 */
	public void savePhotoToSDCard(String path, String photoname, Bitmap pBitmap) {
		if (Environment.getExternalStorageState().equals("mounted")) {
			if (Environment.getExternalStorageState().equals("mounted")) {
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File photoFile = new File(path, photoname);
				FileOutputStream fileOutputStream = null;
				try {
					fileOutputStream = new FileOutputStream(photoFile);
					if (pBitmap != null) {
						if (pBitmap
								.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream)) {
							fileOutputStream.flush();
							fileOutputStream.close();
						} else {
							photoFile.delete();
						}
					}
				} catch (Exception e) {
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
