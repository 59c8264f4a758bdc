/*
 * Shows a user profile page: a header with avatar, name and role, a three-page pager of fragments,
 * call and chat buttons for other users, and a menu and avatar change for the signed-in user. The
 * first onResume and every pull-to-refresh run initdata, which reads the intent extras. In the
 * "me" case it takes the user from the intent; otherwise requestData asks ContactPresenter for the
 * user, and the answer arrives in onGettedUser, which caches it and fills mUserBasicInfo. Both
 * paths end in initviewpager and refreshLogo. A new avatar goes from picture selection (request
 * 70) to cropping (request 3) to upload through UserPresenter, while EventEngine events keep the
 * title bar's unread badge current.
 */
package com.zentario.mobile.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.ui.viewgroup.HeaderViewPager;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CallPhoneAdapter;
import com.zentario.mobile.adapter.RelevantChatAdatper2;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.db.myInformationDB;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.dialog.MineMenuDialog;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.MyInformationTable;
import com.zentario.mobile.entity.UserBasicInfoForUpdate;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.im_huanxin.DemoHelper;
import com.zentario.mobile.im_huanxin.ui.ChatActivity;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.ContactPresenter;
import com.zentario.mobile.presenter.PushPresenter;
import com.zentario.mobile.presenter.UserPresenter;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.fragment.MineDetailFragment;
import com.zentario.mobile.view.fragment.MyinforAdboutFragment;
import com.zentario.mobile.view.fragment.MyinformationDynamicFragment;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.main.fragment.IContactUserInfo;
import com.zentario.mobile.view.main.fragment.SettingFragment;
import com.zentario.mobile.weight.DialogUtilsZhuXiao;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.PagerSlidingNewTabStrip;
import com.hyphenate.EMCallBack;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.exception.DbException;
import com.litesuits.android.async.AsyncExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Myinformation extends BaseActivity implements IContactUserInfo, IEventLife,
		PtrHandler, ZentaRioTitleBar.OnTitleBarClickListener,
		ZentaRioTitleBar.OnTitleBarSearchClickListener {
	/**
	 * Pull-to-refresh container; initRefresh makes this activity its handler, so a pull ends up in
	 * onRefreshBegin and initdata.
	 */
	private PtrClassicFrameLayout mRefreshLayoutx;
	String mStrId;
	/**
	 * Read from the intent extra of the same name and passed unchanged to MineDetailFragment.
	 */
	String Ownoneself;
	/**
	 * Id of the profile being shown, from the "userId" extra and replaced by the passed user's
	 * userId in the "me" case. It keys the avatar row, the SpUtil cache and the avatar URL.
	 */
	String id;
	TextView message_num_tz;
	TextView message_num_99;
	View callPhoneDisview;
	ListView callPhoneListview;
	LinearLayout callPhoneLayout;
	LinearLayout loadingLayout;
	LinearLayout menu_foot;
	ZentaRioTitleBar headerbar;
	WeakPromptToast weakPromptToast;
	public SlidingMenu menu_R;
	ImageView logoimage;
	ImageView groupImage;
	public TextView groupMember;
	public TextView title;
	public FrameLayout layoutFrame;
	public LinearLayout layoutLinearInfo;
	public Bitmap photo;
	// 拍照传的
	private Uri urimi;
	/**
	 * Only "en" selects the English literal texts in the collect prompt; any other value uses
	 * string resources.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	/**
	 * The chat button works only when this is exactly "true"; otherwise it shows a permission
	 * toast.
	 */
	private String tongshiShow = RunTimeManager.getInstance()
			.getTongshi();
	// 返回的公共聊天
	public String chatter;
	public Bitmap imgphoto;
	/**
	 * One reusable row object; refreshLogo sets the id and the encoded avatar string, then saves
	 * it through infoDB for offline display.
	 */
	private MyInformationTable infoTable;
	private myInformationDB infoDB;
	private ContactPresenter mContactPresenter;
	private UserPresenter userPresenter = new UserPresenter();
	private UserBasicInfoForUpdate mUserBasicInfo;
	public String mEmail;
	public String mNumber;
	public String mMobile;
	public int mSmart;
	/**
	 * Numbers offered by the call button; created in initview and refilled on every click, so it
	 * holds zero to two entries.
	 */
	public List<BeauInfoEntity.TallPhone> allphone;

	// new xml
	PagerSlidingNewTabStrip changeTabs;
	NoHorizontalViewpager mViewPager;
	HeaderViewPager scrollableLayout;
	ImageView shexiangtou;
	TextView name_my;
	TextView tvIdentity;
	String name;
	MyinformationDynamicFragment mDynamicFragment;
	private MyinforAdboutFragment aboutEvent;
	private ChatUser user;
	private ArrayList<Fragment> views;
	private MineDetailFragment mDetailFragment;
	public MakeTureDialog makeDialog;
	private LinearLayout.LayoutParams lp;
	// Photo path
	private String picPath;
	/**
	 * Toggle for the number list overlay: true means the next multi-number tap shows the list,
	 * false means it hides it.
	 */
	public boolean isShowCallDialog = true;
	private LinearLayout ll_dianhua;
	private LinearLayout ll_yunxin;
	private BackTrueDialog callDialog;
	private String numbers;
	private CallPhoneAdapter adapter;
	private RelevantChatAdatper2 viewPagerAdapter;
	/**
	 * Page mode from the intent: "me" uses the passed user directly, "shouye" or "cowme" shows the
	 * own-page header, and anything else shows a colleague's page.
	 */
	String isme="";
	/**
	 * Set when neither the network nor the cache gave a user; passed to MyinforAdboutFragment when
	 * it is created.
	 */
	private boolean isUserNull=false;
	/**
	 * Lets initviewpager request the dynamic list only on its first run.
	 */
	private boolean isFirsttransfer=true;
    /**
     * onResume runs the full initdata only while this is 0 and then raises it to 1; a value of 10
     * makes onResume re-request the user instead.
     */
    public int smartInt=0;
	MineMenuDialog popupwindow;
	@Override
	public int getLayoutId() {
		return R.layout.activity_myinformation_main;
	}

	/**
	 * Badge rule: a count of 0 or less hides both views, 1 to 99 shows the tz view, and over 99
	 * shows the num view instead. For example, 150 sets the text "150", then tz 1 and num 0, then
	 * tz 0 and num 1.
	 */
	public void onEventMainThread(MessageNumX event) {
		headerbar.setTzText(event.messageNumX + "");
		if (event.messageNumX > 0) {
			headerbar.setTzView(1);
			headerbar.setNumView(0);
			if (event.messageNumX > 99) {
				headerbar.setTzView(0);
				headerbar.setNumView(1);
			}
		} else {
			headerbar.setTzView(0);
			headerbar.setNumView(0);
		}
	}
	/**
	 * Same badge rule as onEventMainThread, but it reads the count stored in RunTimeManager. This
	 * lets the first resume show the badge before any event arrives.
	 */
	public void MessageSetNCL() {
		long messageNumx = RunTimeManager.getInstance().getMessageNx();
		//接受新消息
			headerbar.setTzText(messageNumx + "");
			if (messageNumx > 0) {
				headerbar.setTzView(1);
				headerbar.setNumView(0);
				if (messageNumx > 99) {
					headerbar.setTzView(0);
					headerbar.setNumView(1);
				}
			} else {
				headerbar.setTzView(0);
				headerbar.setNumView(0);
			}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Must be looked up before initRefresh configures it.
        mRefreshLayoutx = (PtrClassicFrameLayout)findViewById(R.id.load_more_list_view_ptr_framex);

        // initview finds logoimage, ll_yunxin and ll_dianhua, which initlistener then attaches
        // click handlers to, so this order matters.
        initview();
		initlistener();
		// Subscribes to EventEngine so MessageNumX events reach onEventMainThread; unRegister is
		// the matching call.
		register();
		initMenu();
		initRefresh();
	}

	/**
	 * Online, it loads the avatar URL through ImageLoader, then overrides it with a locally saved
	 * bitmap from UserManager if one exists. It then stores what the view shows as a string in
	 * infoDB under id. Offline, it decodes that stored string back into the view.
	 */
	private void refreshLogo() {
		if (NetStateUtils.isNetworkConnected(this)) {
			try {
				String topImage=UrlTools.getTopImage(id);
				ImageLoader.getInstance().displayImage(topImage, logoimage, ImageLoaderUtils_circle.MyDisplayImageOptions());
				// A saved local bitmap wins over the URL image and is drawn rounded, matching the
				// circular display options.
				if (UserManager.getManager().getLogoId(id)!=null) {
					Bitmap bailogo=UserManager.getManager().getLogoId(id);
					Bitmap mbitmap = ImageUtils.toRoundBitmap(bailogo);
					logoimage.setImageBitmap(mbitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Captures the view's current rendering rather than a file, so the stored string is
			// exactly what is on screen at this moment.
			logoimage.buildDrawingCache(true);
			logoimage.buildDrawingCache();
			Bitmap bitmap = logoimage.getDrawingCache();
			logoimage.setDrawingCacheEnabled(false);
			String head_icon = Utils.convertIconToString(bitmap);
			// 存入头像
			infoTable.setUserId(id);
			infoTable.setUserdata1(head_icon);
			// A failed insert is only logged; the on-screen avatar is unaffected.
			try {
				infoDB.addData(infoTable);
			} catch (DbException e) {
				e.printStackTrace();
			}

		} else {
			// 无网络拿头像
			try {
				// With no stored row for this id the offline view keeps its current image.
				if (infoDB.queryData(id) != null) {
					String idqu = infoDB.queryData(id).getUserdata1();
					Bitmap bitmap = Utils.convertStringToIcon(idqu);
					logoimage.setImageBitmap(bitmap);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a follow request body. For example, userId "u1" with type "mefollow" gives
	 * {"userId":"u1","followType":"mefollow"}. mUserBasicInfo must be set first; a JSONException
	 * is only logged and the partly filled object is still returned.
	 */
	public String createJson(String type) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("userId", mUserBasicInfo.userId);
			obj.put("followType", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	/**
	 * 剪切图片
	 *
	 * @param uri
	 *            所有类型专用
	 */
	private void startPhotoZoom(Uri uri) {
		// Sends the picked image to a crop activity for a 1:1, 150 by 150 JPEG written to
		// small.jpg on external storage. The result comes back under request code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");// 调用Android中的图片的程序。
		intent.setDataAndType(uri, "image/*");
		// 下面这个crop=true是设置在开启的图片剪裁页面是可以对图片进行剪裁，如果为false不能进行剪裁操作
		// 如果不设置，默认扭转，而不去裁剪。
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		// Kept in a field because onActivityResult decodes the cropped file from this Uri and uses
		// it as a sign that cropping was set up.
		urimi = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, urimi);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("return-data", true);

		//android N系统原生相机,跳转必须添加
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
			// From Android N on, the crop app needs read permission on the Uri built by
			// ApiUpgradeUtil.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		startActivityForResult(intent, 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result without an Intent is ignored entirely, including cancelled picks and crops.
		if (data == null) {
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
		// Request 70 comes from SelectPictureActivity, which returns a file path under
		// "photo_path"; that path is turned into a Uri and sent on to cropping.
		if (resultCode == RESULT_OK && requestCode == 70) {
			picPath = data.getStringExtra("photo_path");
			Uri realPath = ApiUpgradeUtil.getFileUri(Myinformation.this, new File(picPath));
			if (realPath!=null){
				startPhotoZoom(realPath);
			}
		} else if (resultCode == RESULT_OK && requestCode == 3) {
			logoimage.setImageBitmap(null);
			try {
				if (urimi != null && data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						photo = extras.getParcelable("data");
					} else {
						photo = ImageUtils.loadBitmap(
								ImageUtils.readSdcard(picPath), 100, 100);
					}
					// The file written by the crop activity replaces whatever the extras or
					// picPath gave. If that file is missing, the FileNotFoundException skips
					// display, saving and upload.
					photo = BitmapFactory.decodeStream(getContentResolver()
							.openInputStream(urimi));
					imgphoto = ImageUtils.toRoundBitmap(photo);
					logoimage.setImageBitmap(imgphoto);
					UserManager.getManager().saveLogo(photo);
					AppContext.topicon=imgphoto;	//保存头像
					// 调用修改头像的接口
					userPresenter.UpdateLogo(photo, UserManager.getManager().getUser());
				} else {
					photo = ImageUtils.loadBitmap(
							ImageUtils.readSdcard(picPath), 100, 100);
					imgphoto= ImageUtils.toRoundBitmap(photo);
					logoimage.setImageBitmap(imgphoto);
					// 调用修改头像的接口
					userPresenter.UpdateLogo(photo, UserManager.getManager().getUser());
				}


			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if (requestCode == 309 && resultCode ==101) {
			mEmail = data.getStringExtra("Email");
			mNumber = data.getStringExtra("Number");
			mMobile = data.getStringExtra("Mobile");
			mSmart=data.getIntExtra("smart", 0);
			if (mSmart==1) {
				// 推荐人修改
				mDetailFragment.settextChage(mSmart, mEmail, mNumber, mMobile);
				// 静态里面是详情的信息
				SaveTemporaryData.aboutEmail = mEmail;
				SaveTemporaryData.aboutNumber = mNumber;
				SaveTemporaryData.aboutMobile = mMobile;
				mSmart = 0;

			}

		}
	}

	private void initlistener() {
		logoimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the signed-in user's own profile opens the picture picker; tapping another
				// user's avatar does nothing.
				if (RunTimeManager.getInstance().getUserId().equals(id)) {
					//跳转到手机相册
					Intent intent =new Intent(Myinformation.this, SelectPictureActivity.class);
					Myinformation.this.startActivityForResult(intent, 70);
				}
			}
		});
		ll_yunxin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// One fixed organisation id is refused chat with a toast before any other check.
				if ("cc201307019DXlPd701".equals(RunTimeManager.getInstance().getOrgId())) {
					Toast.makeText(Myinformation.this,
							"您好，体验版本无法使用聊天功能", Toast.LENGTH_SHORT).show();
				} else{
					if ("true".equals(tongshiShow)) {
						if (user != null) {
							// The "data" preferences are wiped each time chat is attempted with a
							// loaded user.
							SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);
							SharedPreferences.Editor ed = preferences.edit();
							ed.clear();
							ed.commit();
							if (UserUtils.isMe(id)) {
								// /环信聊天
								//看是否是自己
								Toast.makeText(Myinformation.this,getString(R.string.nochatforower), Toast.LENGTH_SHORT).show();
							} else {
								//密文工具转化
								String hxUserName=ContactsManager.getInstance().encodeHXuserName(id);
								if (user !=null){
									Intent intent = new Intent(Myinformation.this, ChatActivity.class).putExtra("userId", hxUserName);
									startActivity(intent);
								}
							}
						}
					}
					else{
						Toast.makeText(Myinformation.this, getResources().getString(R.string.yunxinqx), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		ll_dianhua.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The list is emptied first, so repeated taps do not pile up duplicate numbers.
				if (allphone != null&&allphone.size()!=0) {
					allphone.clear();
				}
				// Before user data has arrived there is nothing to call, so the tap is ignored.
				if (mUserBasicInfo==null){
					return;
				}
				// 电话号码
				if (!TextUtils.isEmpty(mUserBasicInfo.getMobile())) {
					allphone.add(new BeauInfoEntity.TallPhone(mUserBasicInfo.getMobile(), getString(R.string.dianhua)));
				}
				//手机号码
				if (!TextUtils.isEmpty(mUserBasicInfo.getPhone())) {
					allphone.add(new BeauInfoEntity.TallPhone(mUserBasicInfo.getPhone(), getString(R.string.shouji)));
				}
				if (isShowCallDialog) {
					//第一次
				}

				callPhone();
			}
		});
	}

	/**
	 * Re-run on the first resume and on each pull-to-refresh, so it must cope with fragments and
	 * the pager already existing.
	 */
	private void initdata() {
		Ownoneself=this.getIntent().getStringExtra("Ownoneself");
		try {
			id= this.getIntent().getStringExtra("userId");
			isme=this.getIntent().getStringExtra("isme");
			if ("me".equals(isme)) {

				// In "me" mode the user object comes from the "chatuser" extra and no network
				// request is made. The call button and chat frame are hidden, id is replaced by
				// the user's userId, and the refresh ends at once.
				mUserBasicInfo = (UserBasicInfoForUpdate) this.getIntent().getSerializableExtra("chatuser");
				name_my.setText(mUserBasicInfo.getName());
				if (StringUtils.isEmpty(mUserBasicInfo.getRolename()) ) {
					tvIdentity.setVisibility(View.GONE);
				} else {
				    tvIdentity.setText(mUserBasicInfo.getRolename());
					tvIdentity.setVisibility(View.VISIBLE);
					tvIdentity.setText(mUserBasicInfo.getRolename());
				}
				ll_dianhua.setVisibility(View.GONE);
				layoutFrame.setVisibility(View.GONE);
				id=mUserBasicInfo.userId;
				headerbar.setTitle(getResources().getString(R.string.wode));
				initviewpager();
				refreshLogo();
				mRefreshLayoutx.refreshComplete();
			}else {
				headerbar.setTitle("");
				// "shouye" and "cowme" get the own-page look: no call or chat, and a more icon in
				// the title bar.
				if ("shouye".equals(isme)||("cowme").equals(isme)) {
					ll_dianhua.setVisibility(View.GONE);
					layoutFrame.setVisibility(View.GONE);
					headerbar.setTitle(getResources().getString(R.string.wode));
					headerbar.setSearchImgNew(R.drawable.ic_more_gray);
				}else {
					ll_dianhua.setVisibility(View.VISIBLE);
					layoutFrame.setVisibility(View.VISIBLE);
				}

                mStrId=this.getIntent().getStringExtra("userId");
                name = this.getIntent().getStringExtra("name");
                name_my.setText(name);
			// Viewing one's own id forces the own-page look whatever isme says.
			if(RunTimeManager.getInstance().getUserId().equals(id)) {
					ll_dianhua.setVisibility(View.GONE);
				    layoutFrame.setVisibility(View.GONE);
					headerbar.setSearchImgNew(R.drawable.ic_more_gray);
					headerbar.setTitle(getResources().getString(R.string.wode));
			}
			// The answer arrives asynchronously in onGettedUser, which builds the pager and ends
			// the refresh.
			requestData(id);
			}
			// The camera badge on the avatar appears only on the signed-in user's own page,
			// matching the avatar click rule.
			if (RunTimeManager.getInstance().getUserId().equals(id)) {
				shexiangtou.setVisibility(View.VISIBLE);
			}else {
				shexiangtou.setVisibility(View.GONE);
			}

              //刷新头像
			String topImage= UrlTools.getTopImage(id);
			ImageLoader.getInstance().displayImage(topImage, logoimage, ImageLoaderUtils_circle.MyDisplayImageOptions());  //刷新头像
			// aboutEvent is null until initviewpager first runs; on later refreshes both follow
			// lists and the shared-follow count are reloaded.
			if (aboutEvent != null) {
			aboutEvent.initguanzhuData("followme");
			aboutEvent.initguanzhuData("mefollow");
			// 获取共同关注
			aboutEvent.getMemberNumbew(this);}
			
		} catch (Exception e) {
		}
		
	}

	private void requestData(String id2) {
		//获取用户信息
		mContactPresenter.getUserInfoChatter(id2);
	}

	//刷新多用户的头像
	@Override
	public void onGettedUser(DataEvent<ChatUser> objects) {
		// Online, the received user is cached under id; offline, that cached copy is read back, so
		// an offline visit shows data only if an earlier online visit saved it.
		if (NetStateUtils.isNetworkConnected(this)) {

			SpUtil.putObject(this, id, objects.getData());
			user=objects.getData();
			isUserNull=false;
		}else {
			user=(ChatUser) SpUtil.getObject(this, id);
			isUserNull=false;

		}
		//判空
		if (user==null) {
			isUserNull=true;
			user = new ChatUser();
			UserBasicInfoForUpdate local = new UserBasicInfoForUpdate();
			local.setEmail(" ");
			local.setMobile(" ");
			local.setPhone(" ");
			local.setProfilename(" ");
			local.setRolename(" ");
			local.setName(" ");
			local.userId = " ";
			local.setImgphoto(imgphoto);
			mUserBasicInfo=local;

		}else {
			isUserNull=false;
			UserBasicInfoForUpdate local = new UserBasicInfoForUpdate();
			// The email gets a trailing space appended; other fields are copied as received.
			local.setEmail(user.getEmail()+" ");
			local.setMobile(user.getMobile());
			local.setPhone(user.getPhone());
			local.setProfilename(user.getProfilename());
			local.setRolename(user.getRolename());
			local.setName(user.getName());
			local.userId=user.getUserid();
			local.setImgphoto(imgphoto);
			mUserBasicInfo=local;
		
		}
			// The name from the intent is kept; the fetched name is used only when the view is
			// still empty.
			if ("".equals(name_my.getText())||name_my.getText()==null) {
				name_my.setText(mUserBasicInfo.getName());
			}
			if (StringUtils.isEmpty(mUserBasicInfo.getRolename())) {
				tvIdentity.setVisibility(View.GONE);
			} else {
				tvIdentity.setText(mUserBasicInfo.getRolename());
				tvIdentity.setVisibility(View.VISIBLE);
				tvIdentity.setText(mUserBasicInfo.getRolename());
			}
			// initviewpager creates fragments only once, so on later calls it mainly re-selects
			// the detail page and re-registers its callbacks.
			initviewpager();
			refreshLogo();
		try {
			mRefreshLayoutx.refreshComplete();
		} catch (Exception e) {
		}

	}

	/**
	 * Creates the header menu, the avatar table and presenter, and looks up the views that are not
	 * bound by the view binder.
	 */
	private void initview() {
		popupwindow=new MineMenuDialog(this);
		// Each menu action closes the popup; log out goes on to the confirmation dialog.
		popupwindow.setListener(new MineMenuDialog.onMineMenuDialog() {
			@Override
			public void onAbout() {
				Intent intent =new Intent(Myinformation.this, ZentarioActivity.class);
				startActivity(intent);
				popupwindow.dismiss();
			}

			@Override
			public void onSet() {
				Intent intent =new Intent(Myinformation.this, SettingFragment.class);
				startActivity(intent);
				popupwindow.dismiss();
			}

			@Override
			public void onNotify() {
				Toast.makeText(Myinformation.this, R.string.no_update, Toast.LENGTH_SHORT).show();
				popupwindow.dismiss();
			}

			@Override
			public void onLogOut() {
				popupwindow.dismiss();
				showClearLogin();
			}
		});
		infoTable=new MyInformationTable();
		infoDB=new myInformationDB(this);
		layoutLinearInfo=(LinearLayout) findViewById(R.id.layoutLinearInfo);
		mContactPresenter=new ContactPresenter(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		layoutFrame=(FrameLayout) findViewById(R.id.layoutFrame);
		mViewPager = (NoHorizontalViewpager) findViewById(R.id.viewpager_my);
		name_my=(TextView) findViewById(R.id.name_my);
		ll_dianhua=(LinearLayout) findViewById(R.id.beau_callll);
		ll_yunxin=(LinearLayout) findViewById(R.id.yunxin);
		logoimage = (ImageView) findViewById(R.id.imageView8); // 头像
		groupImage = (ImageView) findViewById(R.id.imageView9);
		groupMember=(TextView) findViewById(R.id.groupMember);
		shexiangtou = (ImageView) findViewById(R.id.shexiangtou); //这是摄像头
		title = (TextView) findViewById(R.id.textView1);
		tvIdentity = (TextView) findViewById(R.id.tvIdentity);
		changeTabs = (PagerSlidingNewTabStrip) findViewById(R.id.change_tabs);
		scrollableLayout= (HeaderViewPager) findViewById(R.id.scrollableLayout);
		headerbar.setOnTitleBarClickListener(this);
		headerbar.setTitle(getString(R.string.gerenxinxi));
		headerbar.setmOnTitleBarSearchClickListener(this);

		adapter = new CallPhoneAdapter(this);
		callPhoneListview.setAdapter(adapter);
		// Tapping the dim area hides the number list and resets the toggle so the next tap opens
		// it again.
		callPhoneDisview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callPhoneLayout.setVisibility(View.GONE);
				isShowCallDialog=true;
			}
		});
		allphone=new ArrayList<>();
	}

	/**
	 * No numbers shows a "no phone" dialog, one number opens the confirm dialog at once, and more
	 * than one toggles a list whose item tap opens the same dialog. Its right button dials only a
	 * non-blank number.
	 */
	public void callPhone() {
		if (makeDialog == null) {
			makeDialog = new MakeTureDialog(this,
					R.style.DialogLoadingTheme);
		}
		if (allphone == null || allphone.size() == 0) {
			makeDialog.show();
			makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
		} else {
			callDialog = new BackTrueDialog(this,
					R.style.DialogLoadingTheme, true);
			if (allphone.size() > 1) {
				// 多个手机号
				callPhoneListview
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								numbers = allphone.get(position).phoneNum;
								callDialog.show();
								// 确定拨打
								callDialog.setTextTitle(numbers);
								callDialog
										.SetTureText(getString(R.string.call2));
								callDialog.setNoTitle();
								callDialog
										.setLeftClick(new BackTrueDialog.BackTrue() {
											@Override
											public void rightBt() {
												if (StringUtils
														.isNotBlank(numbers)) {
													SystemUtils.sendCall(
															mContext, numbers);
												} else {
													Toast.makeText(
															mContext,
															getString(R.string.beau_info_fragment_no_phone),
															Toast.LENGTH_SHORT)
															.show();
												}
											}

											@Override
											public void leftBt() {
											}
										});
								isShowCallDialog = true;
                                callPhoneLayout.setVisibility(View.GONE);
							}
						});
				adapter.changeData(allphone);
				// First tap with two numbers shows the list and sets the flag to false; a second
				// tap hides it and sets it back to true.
				if (isShowCallDialog) {
					isShowCallDialog = false;
					callPhoneLayout.setVisibility(View.VISIBLE);
				} else {
					isShowCallDialog = true;
					callPhoneLayout.setVisibility(View.GONE);
				}
			} else {
				// 一个手机号
				numbers = allphone.get(0).phoneNum;
				callDialog.show();
				callDialog.setTextTitle(numbers);
				callDialog.SetTureText(getString(R.string.call2));
				callDialog.setNoTitle();
				callDialog.setLeftClick(new BackTrueDialog.BackTrue() {
					@Override
					public void rightBt() {
						if (StringUtils.isNotBlank(numbers)) {
							SystemUtils.sendCall(mContext, numbers);
						} else {
							Toast.makeText(
									mContext,
									getString(R.string.beau_info_fragment_no_phone),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void leftBt() {
					}
				});

			}
			// 清除数据
			SaveTemporaryData.mSmart = "";
		}

	}

	/**
	 * Builds the pages once, in the order dynamic (0), detail (1), about (2). Index 1 is therefore
	 * the detail fragment, which both the scroll container and setCurrentItem use.
	 */
	private void initviewpager() {
		loadingLayout.setVisibility(View.GONE);
		if (views== null) {
			views = new ArrayList<Fragment>();
		}
		if (mDynamicFragment==null){
			 mDynamicFragment = new MyinformationDynamicFragment(id,
						user,isme);
				views.add(mDynamicFragment);
		}
		// 第一次请求数据
		if (isFirsttransfer){
			isFirsttransfer=false;
			// Only the first build loads the dynamic list here; onResume reloads it on every
			// resume after that.
			mDynamicFragment.requestData();
		}
		if (mDetailFragment == null) {
			mDetailFragment = new MineDetailFragment(this,
					mUserBasicInfo, user, Ownoneself,isme,id);
			views.add(mDetailFragment);
		}
		if (aboutEvent == null) {
			aboutEvent = new MyinforAdboutFragment(
					mUserBasicInfo, mStrId, id,isUserNull);
			views.add(aboutEvent);
		}
		  // HeaderViewPager needs the scrollable child of the visible page to coordinate header
		  // scrolling; the cast requires each fragment to implement ScrollableContainer.
		  scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(1));    //这是滚动列表重点
		//页面切换状态时触发
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(position));
			}
		});
		if (viewPagerAdapter==null){
			viewPagerAdapter=new RelevantChatAdatper2(getSupportFragmentManager(), views,this);
			mViewPager.setAdapter(viewPagerAdapter);
			// A limit of 2 keeps all three pages alive, so switching tabs does not rebuild them.
			mViewPager.setOffscreenPageLimit(2);
			changeTabs.setViewPager(mViewPager);
		}
		mViewPager.setCurrentItem(1);
	
		//微贴
		BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(new BeauInfoWeiTieDao.BeauInfoWeiTie() {
			@Override
			public void WeiTieSuccess() {
				// A null prompt view means the bound views are gone, so the reload is skipped.
				if (weakPromptToast==null) {
					return;
				}
				mDynamicFragment.requestData();
			}
		});
		BeauInfoWeiTieDao.getInstance().addBeauInfoweiTieTiShi(new BeauInfoWeiTieDao.BeauInfoTiShi() {
			@Override
			public void WeiTieTishi() {
				AnimViewUtils.getInstance().appearToast2(weakPromptToast);
				if ("en".equals(mEns)) {
					// oldCollect chooses between the saved and the cancelled message.
					if (mDynamicFragment.oldCollect) {
						weakPromptToast.setTextTitle("Collection saved");
					} else {
						weakPromptToast.setTextTitle("Cancel the collection saved");
					}
				}else {
					if (mDynamicFragment.oldCollect) {
						weakPromptToast.setTextTitle(getString(R.string.favo)
								+ getString(R.string.success));
					} else {
						weakPromptToast.setTextTitle(getString(R.string.canclefavo)
								+ getString(R.string.success));
					}
				}
				
			}
		});
		
		
	}

	/* 下拉 */

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View header) {
		// Pulling down refreshes only when the scrollable header layout can no longer scroll up;
		// any exception or a missing layout disables the pull.
		if (scrollableLayout != null) {
			try {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						scrollableLayout, header);
			} catch (Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		initdata();
	}

	private void initRefresh() {
		// 下拉刷新
		mRefreshLayoutx.setLoadingMinTime(1000);
		mRefreshLayoutx.setPtrHandler(this);
		PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
		header.setLastUpdateTimeKey("refreshdownfou");
		mRefreshLayoutx.setHeaderView(header);
		mRefreshLayoutx.addPtrUIHandler(header);
	}	
	@Override
	public void onClickLeft(View view) {


		// A value of 1 is reset to 0 and clears state with General false; otherwise setBack sets
		// General true. Both paths then finish.
		if (1 == SaveTemporaryData.intTongShiIn) {
			// 代表同时进此页面的
			SaveTemporaryData.intTongShiIn = 0;
			// 销毁数据,用于站内信
			setMobileBack();
		} else {
			// 销毁数据
			setBack();
		}
		finish();
	}

	public void setBack() {
		// 销毁数据
		SaveTemporaryData.suoYouRen = "";
		SaveTemporaryData.mSmart = "member";
		SaveTemporaryData.General = true;
		SaveTemporaryData.detailDyamic="detailDyamic";// 动态界面和关注界面 搜索进入到那里 统一状态
		finish();
	}

	@Override
	public void onClickRight(View view) {
		// The menu is opened from code only, because initMenu disables touch opening; a new
		// MenuRightFragment replaces the menu frame each time.
		menu_R.showMenu();            //打开右边抽屉
		MenuRightFragment.clearMessage();
		MenuRightFragment mContent = new MenuRightFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.id_Right_menu_frame, mContent).commit();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The dynamic list reloads on every resume, but the full initdata runs only on the first
		// resume.
		if (mDynamicFragment != null) {
			mDynamicFragment.requestData();
		}
		if (0 ==smartInt) {
			smartInt++;
			MessageSetNCL();
			initdata();
			if (mSmart == 1) {
				mViewPager.setCurrentItem(0);
			} else {
				mViewPager.setCurrentItem(0);
			}
		} else if (10 == smartInt) {
			requestData(id);
		}
	}



	/* 设置布局高度 */

	public void setHeight(final int nums) {
		// Posted through AsyncExecutor.handler, so the layout change runs on that handler's
		// thread. The pager height is nums plus 200 px, so nums 600 gives 800.
		AsyncExecutor.handler.post(new Runnable() {

			@Override
			public void run() {
				lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nums+200);
				mViewPager.setLayoutParams(lp);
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
	/**
	 * A right-side menu with touch opening disabled, its width offset taken from a dimension
	 * resource, and the right_menu_id layout as content.
	 */
	private void initMenu() {
		menu_R = new SlidingMenu(this);
		menu_R.setMode(SlidingMenu.RIGHT);
		menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu_R.setOffsetFadeDegree(0.4f);
		menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		View view = LayoutInflater.from(this).inflate(R.layout.right_menu_id,
				null);
		menu_R.setMenu(view);
	}
	@Override
	public void onBackPressed() {
		// Clears the shared temporary fields with General false before the normal back handling
		// finishes the activity.
		setMobileBack();
		super.onBackPressed();
	}

	public void setMobileBack() {
		// 销毁数据
		SaveTemporaryData.suoYouRen = "";
		SaveTemporaryData.mSmart = "member";
		SaveTemporaryData.General = false;
		SaveTemporaryData.detailDyamic="detailDyamic";// 动态界面和关注界面 搜索进入到那里 统一状态
	}

	@Override
	public void onClickSearch(View view) {
		// The popup sits under the title bar, 145 dp in from its right edge. For example, a 1080
		// px wide bar at density 3 gives an x of 1080 − 435 = 645 px.
		popupwindow.showPopupWindow(mViewPager,headerbar.getWidth()-DensityUtils.dpToPixel(mContext,145),headerbar.getHeight());
	}
	public void showClearLogin() {
		String st = getString(R.string.shifouzhuxiao);
		String st1 = getString(R.string.zhuxiaozhanghao);
		DialogUtilsZhuXiao.showWarn(mContext, st1, st,
				new DialogUtilsZhuXiao.DialogOnClickListeners() {

					@Override
					public void onClickPositive(final Dialog dialog) {
						// Local logout happens only after the chat SDK logout succeeds; on error
						// the dialog is just closed.
						DemoHelper.getInstance().logout(false,new EMCallBack() {
							@Override
							public void onSuccess() {
								// loginOut starts an activity and finishes this one, so it is
								// moved onto the UI thread.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										loginOut();
									}
								});
							}

							@Override
							public void onError(int code, String message) {
								dialog.cancel();

							}

							@Override
							public void onProgress(int progress, String status) {

							}
						});

					}

					@Override
					public void onClickNegative(Dialog dialog) {
						dialog.cancel();
					}
				});
	}
	//登出时的处理
	private void loginOut() {
		// Unbinds the push token, clears the cache, user, runtime, contact and HTTP client state,
		// and marks the account as logged out. It then opens login with CLEAR_TOP and exits
		// through AppManager.
		new PushPresenter().cancleBind(CApplication.tokens);
		CacheManager.getInstance().clear();
		UserManager.getManager().clearUser();
		RunTimeManager.getInstance().clearUserCache();
		ContactsManager.getInstance().clearContactCache();
		UserManager.getManager().savezhuxiao(true);
		AsyncClient.getInstance().clear(mContext);
		Intent intent=new Intent(mContext, LoginNewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(intent);
		finish();
		AppManager.getInstance().AppExit();

	}
}
