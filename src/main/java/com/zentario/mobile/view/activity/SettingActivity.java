/*
 * Shows and saves per-user settings for message push, sound, vibration, location reporting and the
 * location report interval, and offers about, logout and exit actions. onCreate wires views first,
 * then share() reads the two stored maps (keyed by userId plus "islocation" or "ispush") into the
 * switches and interval label, then addListener attaches handlers. Switch changes go through the
 * set*Listener methods, which save to SharePreferece, and the location and message ones also start
 * or stop DingWeiService or push work. The interval dialogs keep their pending choice in the
 * static AppContext.time and, on confirm, save the millisecond string and set
 * AppContext.locationtime.
 */
package com.zentario.mobile.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.util.SharePreferece;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.ZentaRioPushManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.service.DingWeiService;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.SlideSwitch;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class SettingActivity extends BaseActivity {

	private SlideSwitch mesSet, locationSet, shengyinSet, zhengdongSet;
	private LinearLayout xiaoxi,zhendong,shengyin,weizhi,exit,huancun,zhuxiao,guanyu,time;
	private TextView timeset;
	private SharePreferece share;
	/**
	 * Set to this activity in onCreate before setupView, because setupView builds the
	 * SharePreferece from it.
	 */
	private Context context;
	/**
	 * Read once when the instance is created; only the exact value "en" selects the English
	 * dialogs and texts, and any other value, null included, gets the Chinese ones.
	 */
	private String language =RunTimeManager.getInstance().getlanguage();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android only honours requestWindowFeature before content is added to the window, so it
		// comes before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Order matters: setupView fills the view fields and share, which share() and addListener
		// both dereference. Any exception is passed to Tools.handle instead of ending onCreate
		// abnormally.
		try {
			context=this;
			setupView();
			share();
			addListener();
		} catch (Exception e) {
			Tools.handle(e);
		}

	}
	
	/**
	 * Both maps are looked up under the current user's id plus a suffix, so each user keeps
	 * separate settings. When a map is missing or empty, defaults are saved but the views are left
	 * as the layout set them.
	 */
	private void share() {
		Map<String, Object> timemap = share.getShare(UserManager.getManager().getUser().userId+"islocation");
		//获取推送设置
		Map<String, Object> message = share.getShare(UserManager.getManager().getUser().userId+"ispush");
		if(timemap==null||timemap.isEmpty()){
			timemap=new HashMap<String, Object>();
			// "1200000" is 20 × 60 × 1000 ms, the 20-minute entry in the interval dialogs.
			timemap.put("time", "1200000");
			timemap.put("islocation", true);
			share.SaveShare(UserManager.getManager().getUser().userId+"islocation", timemap);
		}else{
			// Assumes an existing map holds a Boolean "islocation" and a String "time", as
			// setLocationListener and the dialog confirm buttons write them.
			boolean islocation = (Boolean) timemap.get("islocation");
			String time = (String) timemap.get("time");
			// Stored intervals are millisecond strings shown by Chinese label, for example
			// "600000" (10 × 60 × 1000) shows "10分钟". A value outside these six leaves timeset
			// unchanged.
			if(time.equals("300000")){
			timeset.setText("5分钟");
			}else if(time.equals("600000")){
				timeset.setText("10分钟");
			}else if(time.equals("1200000")){
				timeset.setText("20分钟");
			}else if(time.equals("1800000")){
				timeset.setText("30分钟");
			}else if(time.equals("3600000")){
				timeset.setText("1小时");
			}else if(time.equals("7200000")){
				timeset.setText("2小时");
			}
			locationSet.setSelected(islocation);
		}
		if(message==null||message.isEmpty()){
			message=new HashMap<String, Object>();
			message.put("ispush", true);
			message.put("isShengyin", true);
			message.put("isZhengdong", true);
			share.SaveShare(UserManager.getManager().getUser().userId+"ispush", message);
		}else{
			// Expects all three Boolean flags in the "ispush" map, as written by the default
			// branch above.
			boolean ispush = (Boolean) message.get("ispush");
			boolean  isShengyin= (Boolean) message.get("isShengyin");
			boolean  isZhengdong= (Boolean) message.get("isZhengdong");
			mesSet.setSelected(ispush);
			shengyinSet.setSelected(isShengyin);
			zhengdongSet.setSelected(isZhengdong);
		}
	}

	/**
	 * Row clicks only flip the matching switch's selected state; saving and service changes are
	 * done by the SlideSwitch OnChangeListener callbacks set at the end.
	 */
	private void addListener() {
		guanyu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(context, ZentarioActivity.class);
				startActivity(intent);

			}
		});
		zhuxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showClearLogin(context);
			}
		});
		time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Picks the dialog whose labels match the language; for example language "en"
				// opens setEnDialog with "5 minute" … "2 hour".
				if ("en".equals(language)){
					setEnDialog();
				}else{
					showDialog();
				}
			}
		});
		huancun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtils.showExit(context);

			}
		});
		weizhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (locationSet.isSelected()) {
					locationSet.setSelected(false);
				} else {
					locationSet.setSelected(true);
				}
			}
		});
		xiaoxi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mesSet.isSelected()) {
					mesSet.setSelected(false);
				} else {
					mesSet.setSelected(true);
				}
			}
		});
		shengyin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shengyinSet.isSelected()) {
					shengyinSet.setSelected(false);
				} else {
					shengyinSet.setSelected(true);
				}
			}
		});
		zhendong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (zhengdongSet.isSelected()) {
					zhengdongSet.setSelected(false);
				} else {
					zhengdongSet.setSelected(true);
				}
			}
		});
		// Each switch reports its new status to the matching set*Listener, which persists it.
		mesSet.setOnChangeListener(new SlideSwitch.OnChangeListener() {
			@Override
			public void onChange(SlideSwitch slideSwitch, boolean status) {
				setMessageListener(status);
			}
		});
		shengyinSet.setOnChangeListener(new SlideSwitch.OnChangeListener() {
			@Override
			public void onChange(SlideSwitch slideSwitch, boolean status) {
				setShengyinListener(status);
			}
		});
		zhengdongSet.setOnChangeListener(new SlideSwitch.OnChangeListener() {
			@Override
			public void onChange(SlideSwitch slideSwitch, boolean status) {
				setZhendongListener(status);

			}
		});
		locationSet.setOnChangeListener(new SlideSwitch.OnChangeListener() {
			@Override
			public void onChange(SlideSwitch slideSwitch, boolean status) {
				setLocationListener(status);
			}
		});

	}

	/**
	 * Maps an interval label, Chinese or English, to milliseconds. For example, "1小时" becomes
	 * "3600000" (60 × 60 × 1000).
	 */
	private String intervalMillis(String label) {
		// 未识别的时间默认按5分钟保存
		String time = "300000";
		if(label.equals("10分钟")||label.equals("10 minute")){
			time = "600000";
		}else if(label.equals("20分钟")||label.equals("20 minute")){
			time = "1200000";
		}else if(label.equals("30分钟")||label.equals("30 minute")){
			time = "1800000";
		}else if(label.equals("1小时")||label.equals("1 hour")){
			time = "3600000";
		}else if(label.equals("2小时")||label.equals("2 hour")){
			time = "7200000";
		}
		return time;
	}

	/**
	 * Saves the location flag together with the interval read back from the on-screen label, so an
	 * unrecognised label is stored as "300000". Then starts or stops DingWeiService to match.
	 */
	public void setLocationListener(boolean status) {
		Map<String, Object> map = new HashMap<String,Object>();
		map.put("islocation", status);
		String trim = timeset.getText().toString().trim();
		String time = intervalMillis(trim);
		map.put("time", time);
		share.SaveShare(UserManager.getManager().getUser().userId+"islocation",map);
		// 定位服务 关闭和开启
		final Intent intent = new Intent(context,DingWeiService.class);
		if (status) {
			// The static AppContext.isStopLocation flag is set before the service is started or
			// stopped.
			AppContext.isStopLocation = false;
			// Runtime permission checks apply only from Android M; below that, or when the group
			// is already held, the service starts at once.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !XXPermissions.isHasPermission(this, Permission.Group.LOCATION)) {
				// 申请定位权限，定位的时候要用
				XXPermissions.with(this)
						.permission(Permission.Group.LOCATION)
						.request(new OnPermission() {

							@Override
							public void hasPermission(List<String> granted, boolean isAll) {
								// Starts the service whenever this callback runs, even if isAll is
								// false and only part of the location group was granted.
								context.startService(intent);
							}

							@Override
							public void noPermission(List<String> denied, boolean quick) {
							}
						});
			}else{
				context.startService(intent);
			}
		} else {
			AppContext.isStopLocation = true;
			context.stopService(intent);
		}

	}

	/**
	 * Stores a one-entry map with "isZhengdong" under the same userId + "ispush" key that share()
	 * reads all three push flags from; ischeck simply mirrors status.
	 */
	public void setZhendongListener(boolean status) {
		boolean ischeck=false;
		Map<String, Object> map = new HashMap<String,Object>();
		if (status) {
			ischeck=true;
		}
		if (ischeck) {
			map.put("isZhengdong", true);
		}else{
			map.put("isZhengdong", false);
		}
		share.SaveShare(UserManager.getManager().getUser().userId+"ispush",map);
	}

	/**
	 * Same pattern as setZhendongListener, for the "isShengyin" flag.
	 */
	public void setShengyinListener(boolean status) {
		boolean ischeck=false;
		Map<String, Object> map = new HashMap<String,Object>();
		if (status) {
			ischeck=true;
		}
		if (ischeck) {
			map.put("isShengyin", true);
		}else{
			map.put("isShengyin", false);
		}
		share.SaveShare(UserManager.getManager().getUser().userId+"ispush",map);
	}

	/**
	 * Saves the "ispush" flag under the userId + "ispush" key, then resumes or stops push work in
	 * ZentaRioPushManager to match.
	 */
	public void setMessageListener(boolean status) {
		boolean ischeck=false;
		Map<String, Object> map = new HashMap<String,Object>();
		if (status) {
			ischeck=true;
		}
		if (ischeck) {
			map.put("ispush", true);
		}else{
			map.put("ispush", false);
		}
		share.SaveShare(UserManager.getManager().getUser().userId+"ispush",map);

		if (status) {
			// 开启业务推送
			ZentaRioPushManager.getInstance().resumePushWork();
		} else {
			// 停止业务推送
			ZentaRioPushManager.getInstance().stopPushWork();
		}
	}

	/**
	 * English interval picker: preselects the row matching the current label and saves only on
	 * Confirm. A label outside the English list, such as the Chinese text share() writes, leaves
	 * position at 0, so "5 minute" is preselected.
	 */
	public void setEnDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Report time setting"); 
		final String[] items = new String[] {"5 minute", "10 minute", "20 minute", "30 minute", "1 hour","2 hour" }; 
		int position=0;

		String trim = timeset.getText().toString().trim();
				if (trim.equals("5 minute")) {
					position=0;
				}else if(trim.equals("10 minute")){
					position=1;
				}else if(trim.equals("20 minute")){
					position=2;
				}else if(trim.equals("30 minute")){
					position=3;
				}else if(trim.equals("1 hour")){
					position=4;
				}else if(trim.equals("2 hour")){
					position=5;
				}
		// AppContext.time is static, so each opening reseeds it with the preselected row,
		// replacing any value left by an earlier dialog.
		AppContext.time=items[position];
		builder.setSingleChoiceItems(items, position,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
										int which) {
						// The choice is held in AppContext.time and applied only on Confirm. If no
						// row was tapped in this dialog, Confirm applies the preselected row.
						AppContext.time=items[which];
					}
				});
		builder.setPositiveButton("Confirm",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The label is set first so the text read back just below is the newly
						// chosen one.
						timeset.setText(AppContext.time);
						Map<String, Object> map = new HashMap<String,Object>();
						// Copies the current switch state so saving a new interval leaves the
						// location flag as it is.
						map.put("islocation", locationSet.isSelected());
						String trim = timeset.getText().toString().trim();
						// The label is always one of this dialog's items, so it maps to one of them.
						String time = intervalMillis(trim);
						map.put("time", time);
						// Example: "1 hour" maps to "3600000", which is parsed to 3600000L.
						AppContext.locationtime = Long.parseLong(time);
						share.SaveShare(UserManager.getManager().getUser().userId+"islocation",map);
					}
				});
		// Cancel only dismisses; timeset and the stored map stay as they were, even if a row was
		// tapped.
		builder.setNegativeButton("Cancel", null);

		builder.show();

	}
	/**
	 * Chinese counterpart of setEnDialog with the same flow; its labels are the ones share()
	 * writes, so the stored interval is preselected.
	 */
	protected void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("上报时间设置"); 
		final String[] items = new String[] {"5分钟", "10分钟", "20分钟", "30分钟", "1小时","2小时" }; 
		int position=0;

		String trim = timeset.getText().toString().trim();
				if (trim.equals("5分钟")) {
					position=0;
				}else if(trim.equals("10分钟")){
					position=1;
				}else if(trim.equals("20分钟")){
					position=2;
				}else if(trim.equals("30分钟")){
					position=3;
				}else if(trim.equals("1小时")){
					position=4;
				}else if(trim.equals("2小时")){
					position=5;
				}
		AppContext.time=items[position];
		builder.setSingleChoiceItems(items, position,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
										int which) {
						AppContext.time=items[which];
					}
				});
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						timeset.setText(AppContext.time);
						Map<String, Object> map = new HashMap<String,Object>();
						map.put("islocation", locationSet.isSelected());
						String trim = timeset.getText().toString().trim();
						// The label is always one of this dialog's items, so it maps to one of them.
						String time = intervalMillis(trim);
						map.put("time", time);
						AppContext.locationtime = Long.parseLong(time);
						share.SaveShare(UserManager.getManager().getUser().userId+"islocation",map);
					}
				});
		builder.setNegativeButton("取消", null);

		builder.show();

	}

	/**
	 * Supplies the layout whose ids setupView looks up.
	 */
	@Override
	public int getLayoutId() {
		return R.layout.setting2;
	}

	/**
	 * Each cast assumes the id exists in setting2 with that widget type; the SharePreferece is
	 * created last and needs context already set.
	 */
	private void setupView() {
		mesSet = (SlideSwitch) findViewById(R.id.setmessage);
		locationSet=(SlideSwitch)findViewById(R.id.setloaction);
		shengyinSet=(SlideSwitch)findViewById(R.id.setshengyin);
		zhengdongSet=(SlideSwitch)findViewById(R.id.setzhengdong);


		xiaoxi=(LinearLayout) findViewById(R.id.xiaoxi);
		weizhi=(LinearLayout) findViewById(R.id.weizhi);
		exit=(LinearLayout) findViewById(R.id.exit);
		huancun=(LinearLayout) findViewById(R.id.huancun);
		zhuxiao=(LinearLayout) findViewById(R.id.zhuxiao);
		guanyu=(LinearLayout) findViewById(R.id.guanyu);
		zhendong=(LinearLayout) findViewById(R.id.zhendong);
		shengyin=(LinearLayout) findViewById(R.id.shengyin);
		time=(LinearLayout)findViewById(R.id.time);
		timeset=(TextView) findViewById(R.id.timeset);

		share=new SharePreferece(context);
	}
	/**
	 * The parameter context shadows the field. Message, title and button texts are picked by
	 * language, with the confirm text placed on the negative button and the cancel text on the
	 * positive one.
	 */
	public void showClearLogin(Context context){
		String clearsuccess;
		String isclear;
		String confirmText;
		String cancelText;
		if ("en".equals(language)){
			clearsuccess="Dear! Are you sure to log out?";
			isclear="Logout";
			confirmText="confirm";
			cancelText="Cancel";
		}else{
			clearsuccess="是否确认注销？";
			isclear="注销账号";
			confirmText="确认";
			cancelText="取消";
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);  
		builder.setMessage(clearsuccess);  
		builder.setTitle(isclear);  
		builder.setNegativeButton(confirmText,  
				new DialogInterface.OnClickListener() {  
					@Override  
					public void onClick(DialogInterface dialog, int which) {  
					}  
				});  
		builder.setPositiveButton(cancelText, null);  
		builder.show();  
	}  
}
