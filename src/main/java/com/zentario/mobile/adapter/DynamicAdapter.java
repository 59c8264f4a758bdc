/*
 * Binds a list of DynamicModel feed items to list rows, choosing a layout by the item's feedType
 * and filling shared parts (avatars, names, time, address, like, favourite and comment counts) and
 * then type-specific parts (files and images, links, votes, emails, voice clips, tracked field
 * changes). getView first stores the item in the shared dynamic field. A BindViewFor* method then
 * inflates a fresh layout and fills a ViewHolder through BindViewCommon, and fillDataCommon,
 * setBodyByType and fillDataByType populate it in that order. Taps are passed to an OnItemListener
 * the host sets, turned into Intents for other screens, or posted on EventBus. The constructors
 * register the adapter with the NewCreateSaveIml singleton for favourite, edit and delete
 * callbacks. Vote state lives in currentVoteOpts and voteCureentOption, and voice playback
 * downloads Base64 audio, saves it and plays it, toggled by mBamr.
 */
package com.zentario.mobile.adapter;

import Decoder.BASE64Decoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.util.ArrayUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.Isshuaxin;
import com.zentario.mobile.bean.SendDelete;
import com.zentario.mobile.bean.ShouCangModel;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.DanweiUtils;
import com.zentario.mobile.util.DongHuaUtils;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.VoiceMediaManager;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.DynamicEditActivity;
import com.zentario.mobile.view.activity.EmailDetailActivity;
import com.zentario.mobile.view.activity.ImagePagerActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.MyinformationGroup;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.zentario.mobile.view.dynamic.EditTimeLineActivity;
import com.zentario.mobile.view.dynamic.dynamic.DynamicMainFragmentOld;
import com.zentario.mobile.weight.GridViewForListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的 动态 奥创
 *
 */
public class DynamicAdapter extends BaseAdapter implements  NewCreateSaveIml.shoucang, NewCreateSaveIml.edit, NewCreateSaveIml.delete {

	/**
	 * Host activity, cast from the constructor's Context. Every Intent, resource and preference
	 * lookup goes through it, so the adapter must be created with an Activity or the cast throws
	 * ClassCastException.
	 */
	private Activity mContext;
	/**
	 * Language code read once at construction. "en" switches the hard-coded labels to English and
	 * any other value gives the Chinese text; a later language change is not picked up by an
	 * existing adapter.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	private LayoutInflater mInflater;
	/**
	 * View-type codes returned by getItemViewType. They must stay within 0..TYPECOUNT-1 because
	 * ListView uses them to index its recycling pools.
	 */
	private static final int TYPE_LINK = 0;
	private static final int TYPE_FILE = 1;
	private static final int TYPE_VOTE = 2;
	private static final int TYPE_RELATION = 3;
	private static final int TYPE_FOLLOW = 4;
	private static final int TYPE_EVENT = 5;
	private static final int TYPE_VOICE = 6;
	private static final int TYPE_SHARE = 7;
	private static final int TYPE_EMAIL = 8;
	private static final int TYPECOUNT = 9;
	/**
	 * Backing list read by position in getView, getItem and the click handlers; changeDatax
	 * replaces the list object itself, the other mutators change its contents.
	 */
	private List<DynamicModel> mData;
	/**
	 * Host callback; each call site checks for null first, so with no listener set those taps do
	 * nothing.
	 */
	private OnItemListener onItemListener;
	/**
	 * optionIndex of the radio button most recently checked in any vote row. It is shared by all
	 * rows, sent with onClickVote, and used by refreshVote to decide which option gains the
	 * current user.
	 */
	private String voteCureentOption;
	/**
	 * List position of the vote row last submitted. Every notifyDataSetChanged resets it to 0, so
	 * refreshVote has to run before any other data change.
	 */
	private int currentVoteOpts;
	private String checkoption;
	// 是否显示转发按钮
	private boolean showshare;
	public DynamicModel dynamic;
	private String groupName;
	private String name;
	/**
	 * When "true", bodies are shown in full: setBody removes the six-line cap and hides jixu_tv,
	 * and refreshVoteUI hides the read-more label.
	 */
	private String tag;
	/**
	 * targetType, targetid, name and tag are set only by the four- and five-argument constructors.
	 * fillDataCommon calls fillTarget1 only when targetid is non-blank and targetType is not
	 * "person".
	 */
	private String targetType;
	private String targetid;
	private String groupId;
	boolean isDetail;
	boolean RightEnable;
	/**
	 * Set only by the six-argument constructor. The value "share" makes getView hide the share bar
	 * and both more buttons and repaint the row background.
	 */
	private String share;
	List<View> viewlist;
	/**
	 * Both widths are fixed at construction from the screen width and bound the voice bubble width
	 * in setVoiceTime.
	 */
	private int mMaxItemWith; // 根据屏幕大小计算得出，聊天item窗口的最大宽度pix
	private int mMinItemWith; // 根据屏幕大小计算得出，聊天item窗口的最少宽度pix
	/**
	 * Grid adapter of the latest plain-image file row; a new one is created each time such a row
	 * is filled.
	 */
	private IndexGridViewAdapter adapter;
	/**
	 * Play toggle shared by every voice row. true means the next tap downloads and plays, false
	 * means the next tap pauses; a MediaPlayer completion sets it back to true.
	 */
	public boolean mBamr;
	/**
	 * Created for each caf clip in playSound and released after the last write.
	 */
	private AudioTrack mAudioTrack;
	/**
	 * Fields of the last voice download response, overwritten by every parseVoiceJson. mVoiceType
	 * decides in playerVoice whether the bytes go to AudioTrack or the saved file goes to
	 * VoiceMediaManager.
	 */
	public String mVoiceData;
	public String mVoiceName;
	public String mVoiceType;
	public String mVoiceTime;
	/**
	 * Preference key used by setDir and getCache. BindViewForVoice sets it to the id of the voice
	 * item bound most recently.
	 */
	public String mId;
	private TextView titleheardyna;
	
	public int boolLine;
	private DynamicControl mDynamicControl;
	/**
	 * Running total for the recursive countStr. That method only adds to it, so setBody sets it to
	 * 0 before each count.
	 */
	public int counter;
	public SharedPreferences mSp;
	
	/**
	 * Adapter for the general feed. It measures the screen for voice bubble widths, resets
	 * SaveTemporaryData flags and registers this instance with NewCreateSaveIml for favourite,
	 * edit and delete callbacks.
	 */
	public DynamicAdapter(Context context) {
		mDynamicControl = new DynamicControl();
		mData = new ArrayList<>();
		currentVoteOpts = 0;
		voteCureentOption = "";
		int current = 0;
		currentVoteOpts = current;
		targetid = null;
		targetType = null;
		name = null;
		tag = null;
		showshare = true;
		isDetail = false;
		RightEnable = true;
		viewlist = new ArrayList<>();
		boolLine = 100;
		mBamr = true;
		counter = 0;
		// Overrides the true set a few lines above, so only this constructor leaves the share
		// button hidden; the other constructors keep showshare true.
		showshare=false;
		// Resets the static flags that addClickablePart sets before it opens a group or profile
		// screen.
		SaveTemporaryData.detailDyamic="";
		SaveTemporaryData.GeneralOne=true;
		mContext = (Activity) context;
		mInflater = LayoutInflater.from(context);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		// For a 1080-pixel-wide screen this gives 756 and 162 pixels, the upper and lower bounds
		// used by setVoiceTime.
		mMaxItemWith = (int) (displayMetrics.widthPixels * 0.70f);
		mMinItemWith = (int) (displayMetrics.widthPixels * 0.15f);
		mSp = context.getSharedPreferences("users", Activity.MODE_PRIVATE);// 调配置文件
		// Each constructed adapter registers itself, so the shoucang, edit and delete callbacks
		// below can reach this instance.
		NewCreateSaveIml.getInstance().addshoucang(this);
		NewCreateSaveIml.getInstance().addEdit(this);
		NewCreateSaveIml.getInstance().adddelete(this);
	}

	/**
	 * Group feed variant. It does the same setup as the one-argument constructor and keeps the
	 * group name that addClickablePart passes when a group name is tapped; showshare stays true.
	 */
	public DynamicAdapter(Context context, String groupname, String groupid) {
		mDynamicControl = new DynamicControl();
		mData = new ArrayList<>();
		currentVoteOpts = 0;
		mId=null;
		voteCureentOption = "";
		int current = 0;
		currentVoteOpts = current;
		targetid = null;
		targetType = null;
		name = null;
		tag = null;
		showshare = true;
		isDetail = false;
		RightEnable = true;
		viewlist = new ArrayList<>();
		boolLine = 100;
		mBamr = true;
		counter = 0;
		SaveTemporaryData.detailDyamic="";
		SaveTemporaryData.GeneralOne=true;
		mContext = (Activity) context;
		this.groupName = groupname;
		this.groupId = groupid;
		isDetail = false;
		mInflater = LayoutInflater.from(context);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		mMaxItemWith = (int) (displayMetrics.widthPixels * 0.70f);
		mMinItemWith = (int) (displayMetrics.widthPixels * 0.15f);
		mSp = context.getSharedPreferences("users", Activity.MODE_PRIVATE);// 调配置文件
		NewCreateSaveIml.getInstance().addshoucang(this);
		NewCreateSaveIml.getInstance().addEdit(this);
		NewCreateSaveIml.getInstance().adddelete(this);
	}

	/**
	 * Detail variant for one target. It stores targetid, name, tag and targetType and sets
	 * isDetail, but unlike the first two constructors it leaves the SaveTemporaryData flags
	 * untouched.
	 */
	public DynamicAdapter(Context context, String targetid, String name,
			String tag, String targetType) {
		mDynamicControl = new DynamicControl();
		mData = new ArrayList<>();
		currentVoteOpts = 0;
		mId=null;
		voteCureentOption = "";
		int current = 0;
		currentVoteOpts = current;
		this.targetid = null;
		this.targetType = null;
		this.name = null;
		this.tag = null;
		showshare = true;
		isDetail = false;
		RightEnable = true;
		viewlist = new ArrayList<>();
		boolLine = 100;
		mBamr = true;
		counter = 0;
		mContext = (Activity) context;
		this.targetid = targetid;
		this.targetType = targetType;
		this.name = name;
		this.tag = tag;
		isDetail = true;
		mInflater = LayoutInflater.from(context);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		mMaxItemWith = (int) (displayMetrics.widthPixels * 0.70f);
		mMinItemWith = (int) (displayMetrics.widthPixels * 0.15f);
		mSp = context.getSharedPreferences("users", Activity.MODE_PRIVATE);// 调配置文件
		NewCreateSaveIml.getInstance().addshoucang(this);
		NewCreateSaveIml.getInstance().addEdit(this);
		NewCreateSaveIml.getInstance().adddelete(this);
	}
	/**
	 * Same as the previous constructor plus share; passing "share" gives the reduced row look
	 * described in getView.
	 */
	public DynamicAdapter(Context context, String targetid, String name,
			String tag, String targetType,String share) {
		mDynamicControl = new DynamicControl();
		mData = new ArrayList<>();
		currentVoteOpts = 0;
		mId=null;
		voteCureentOption = "";
		int current = 0;
		currentVoteOpts = current;
		this.targetid = null;
		this.targetType = null;
		this.name = null;
		this.tag = null;
		showshare = true;
		isDetail = false;
		RightEnable = true;
		viewlist = new ArrayList<>();
		boolLine = 100;
		mBamr = true;
		counter = 0;
		mContext = (Activity) context;
		this.targetid = targetid;
		this.targetType = targetType;
		this.name = name;
		this.tag = tag;
		this.share=share;
		isDetail = true;
		mInflater = LayoutInflater.from(context);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		mMaxItemWith = (int) (displayMetrics.widthPixels * 0.70f);
		mMinItemWith = (int) (displayMetrics.widthPixels * 0.15f);
		mSp = context.getSharedPreferences("users", Activity.MODE_PRIVATE);// 调配置文件
		NewCreateSaveIml.getInstance().addshoucang(this);
		NewCreateSaveIml.getInstance().addEdit(this);
		NewCreateSaveIml.getInstance().adddelete(this);
	}
	
	
	/**
	 * Builds a fresh row for pos and fills it. An item with commentsForMobile always gets the
	 * shared layout, whatever its feedType. A follow item created as "notActivity" with
	 * isTaskOrEvent "1" or "0" gets the task or event card. The fill methods run in a fixed order
	 * (common fields, body, type-specific data), and the visibility overrides after them run last
	 * so they win.
	 */
	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		View view = convertView;
		int type;
		// Must be assigned before the BindViewFor* calls, since most of them read this field
		// rather than a parameter.
		dynamic = mData.get(pos);
		String isTaskOrEvent = dynamic.isTaskOrEvent;
		type = getItemViewType(pos);

		// 创建视图并绑定视图

		if (dynamic.commentsForMobile != null && dynamic.commentsForMobile.size() > 0) {
			view = BindViewForShared(convertView, type);
		} else if (type == TYPE_FOLLOW) {
			if(TextUtils.equals(dynamic.chatCreateType, "notActivity")){
				if(TextUtils.equals(isTaskOrEvent,"1")){//任务
					view = BindViewForTaskOrEvent(convertView,"1");
				}else if(TextUtils.equals(isTaskOrEvent,"0")){//活动
					view = BindViewForTaskOrEvent(convertView,"0");
				} else {
					view = BindViewForFollow(convertView);
				}	
			}else {
				view = BindViewForFollow(convertView);
			}
		} else if (type == TYPE_LINK) {
			view = BindViewForLink(convertView);
		} else if (type == TYPE_FILE) {
			view = BindViewForFile(convertView, dynamic);
		} else if (type == TYPE_RELATION) {
			view = BindViewForRelation(convertView);
		} else if (type == TYPE_VOTE) {
			view = BindViewForVote(convertView);
		}else if (type == TYPE_EVENT) {
			view = BindViewForEvent(convertView);
		} else if (type == TYPE_VOICE) {
			view = BindViewForVoice(convertView, dynamic, pos);
		} else if (type == TYPE_EMAIL) {
			view = BindViewForEmail(convertView, dynamic, pos);
		} 
		// getItemViewType only returns types that have a branch above, and every binder tags its
		// view with a holder, so view and its tag are always set here.
		ViewHolder mViewHolder = (ViewHolder) view.getTag();
		// Task and event cards hide the body. A notActivity item with any other isTaskOrEvent
		// keeps the body visibility its layout inflated with.
		if(TextUtils.equals(dynamic.chatCreateType, "notActivity")){
			if(TextUtils.equals(isTaskOrEvent,"1")){//任务
				mViewHolder.body.setVisibility(View.GONE);
			}else if(TextUtils.equals(isTaskOrEvent,"0")){//活动
				mViewHolder.body.setVisibility(View.GONE);
			}
		}else {
			mViewHolder.body.setVisibility(View.VISIBLE);
		}
		// 填充数据
		fillDataCommon(dynamic, mViewHolder, pos, type);
		setBodyByType(type, mViewHolder, dynamic);
		fillDataByType(type, mViewHolder, dynamic, pos);
		if (dynamic.orgauthorId != null
				&& dynamic.orgauthorId.length() > 0) {
			mViewHolder.seeolddyna.setVisibility(View.VISIBLE);
		} else {
			mViewHolder.seeolddyna.setVisibility(View.GONE);
		}
		// The share button shows only when showshare is on and the item is neither record-targeted
		// nor a vote (feedType "V"). INVISIBLE keeps its space in the row.
		if (showshare && 
                !"record".equals(dynamic.targetType)&&
                !"V".equals(dynamic.feedType)
              ) {
			mViewHolder.fenxiangre.setVisibility(View.VISIBLE);
		} else {
			mViewHolder.fenxiangre.setVisibility(View.INVISIBLE);
		}
		if ("share".equals(share)) {
			mViewHolder.sharebuttom.setVisibility(View.GONE);
			if(mViewHolder.zhengti!=null){
				mViewHolder.zhengti.setBackgroundColor(mContext
						.getResources().getColor(
								R.color.color_background_all));
			}
			mViewHolder.rightimg.setVisibility(View.GONE);
			if(mViewHolder.dynamore1!=null){
				mViewHolder.dynamore1.setVisibility(View.GONE);
			}
		}
		// Relation items flagged objIdByUpdate "true" and items with an empty body hide the text
		// view, overriding the visibility setBody chose.
		if ((type==TYPE_RELATION&&"true".equals(dynamic.objIdByUpdate))||dynamic.body==null
				||"".equals(dynamic.body)) {
			mViewHolder.wenben.setVisibility(View.GONE);
		}else {
			mViewHolder.wenben.setVisibility(View.VISIBLE);
		}
		// Rows that list tracked field changes never show the read-more label, whatever setBody
		// decided.
		if(dynamic.bodyForMobileFieldTrack!=null&&dynamic.bodyForMobileFieldTrack.size()>0){
			mViewHolder.jixu_tv.setVisibility(View.GONE);
		}

		return view;
	}

	public void SetRightEnable(boolean rightEnable) {
		RightEnable = rightEnable;
	}

	/**
	 * Fills the parts that differ per view type. Share, event, voice and relation add nothing here
	 * because their content is set during binding or in fillDataCommon.
	 */
	private void fillDataByType(int type, final ViewHolder mViewHolder,
			final DynamicModel dynamic, final int pos) {
		switch (type) {
		case TYPE_SHARE:
			break;
		case TYPE_FOLLOW:
			if (mViewHolder.gv != null) {
				mViewHolder.gv.setVisibility(View.VISIBLE);
			}
			break;
		case TYPE_EMAIL:
			if (dynamic.emailFeed != null) {
				mViewHolder.layout_email.setVisibility(View.VISIBLE);
				if(mViewHolder.toaddress!=null){
					mViewHolder.toaddress.setText(dynamic.emailFeed.toaddress);
				}
				if(mViewHolder.ccaddress!=null){
					mViewHolder.ccaddress.setText(dynamic.emailFeed.ccaddress);
				}
				if(mViewHolder.name!=null){
					mViewHolder.name.setText(dynamic.emailFeed.name);
				}
				mViewHolder.layout_email
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Opens the email detail with the email id and the id of the
								// record it belongs to.
								Intent intent = new Intent(mContext,
										EmailDetailActivity.class);
								intent.putExtra("emailId", dynamic.emailFeed.id);
								intent.putExtra("recordId",
										dynamic.emailFeed.relateid);
								mContext.startActivity(intent);
							}
						});
			} else {
				if (mViewHolder.layout_email != null) {
					mViewHolder.layout_email.setVisibility(View.GONE);
				}
			}
			break;
		case TYPE_FILE:
			// Only the file layout has aboutpic, so a shared row for a file item skips this block.
			if (mViewHolder.aboutpic != null) {
				mViewHolder.aboutpic.setVisibility(View.VISIBLE);
				if (dynamic.feedFile != null) {
					final List<DynamicModel.FeedFile> feedFiles = dynamic.feedFile;
					final List<DynamicModel.FeedFile> all = dynamic.feedFile;
					ViewGroup.LayoutParams mLayoutParams = mViewHolder.gv
							.getLayoutParams();

					// Grid shape by file count: 1 uses one column at natural size, 4 a two-column
					// grid half the screen wide, and any other count (0 included) three columns at
					// three quarters of the screen. On a 1080-pixel screen, 4 images get a 540x540
					// grid and 5 images an 810x810 grid.
					if (feedFiles.size() == 1) {// 一张图的时候 不拉伸
						mViewHolder.gv.setNumColumns(1);
						mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
					} else if (feedFiles.size() == 4) {
						mViewHolder.gv.setNumColumns(2);
						mLayoutParams.height = AppContext.screenW/2;
						mLayoutParams.width = AppContext.screenW/2;
					} else {
						
							mViewHolder.gv.setNumColumns(3);
							mLayoutParams.height =AppContext.screenW*3/4;
							mLayoutParams.width = AppContext.screenW*3/4;
						
							
						
					}
					mViewHolder.gv.setLayoutParams(mLayoutParams);

					// Only the first file decides how the whole row is shown.
					DynamicModel.FeedFile fileInfo = null;
					if (feedFiles.size() > 0) {
						fileInfo = feedFiles.get(0);
						String contentType = fileInfo.contentType;
						// With no content type, the filename's extension is used, so "report.pdf"
						// gives "pdf"; a name without a dot gives an empty type.
						if (contentType == null || "".equals(contentType)) {
							if (fileInfo.filename != null
									&& fileInfo.filename.contains(".")) {
								contentType = fileInfo.filename.substring(
										fileInfo.filename.lastIndexOf(".") + 1,
										fileInfo.filename.length());
							} else {
								contentType = "";
							}
						}
						if (fileInfo.filename != null
								&& fileInfo.filename.length() > 0) {
							// Label is name, dot, type and length, e.g. filename "report", type
							// "pdf" and length "12KB" show "report.pdf(12KB)".
							mViewHolder.downwenjian.setText(fileInfo.filename
									+ "." + contentType + "("
									+ fileInfo.fileLength + ")");
						} else {
							mViewHolder.downwenjian.setText(R.string.file_bukeyong);
						}
						// Three outcomes: an image without slaveType goes to the grid; an image
						// with slaveType whose wenjianimg tag still equals this item's id (set in
						// BindViewForFile) shows one preview that opens the image pager; anything
						// else shows a file icon and reports taps to onClickFlie.
						if (isImageMima(contentType)
								&& fileInfo.slaveType == null) {// 是图片没有水印
							mViewHolder.downloadpic.setVisibility(View.GONE);
							mViewHolder.downwenjianll.setVisibility(View.GONE);
							mViewHolder.wenjianimg.setVisibility(View.GONE);
							mViewHolder.downwenjian.setVisibility(View.GONE);
							mViewHolder.aboutpic.setVisibility(View.GONE);
							mViewHolder.gv.setVisibility(View.VISIBLE);
							// Each bind creates a new grid adapter; the field keeps only the
							// latest one.
							adapter = new IndexGridViewAdapter(mContext,
									feedFiles);
							mViewHolder.gv.setAdapter(adapter);
						} else if (fileInfo.slaveType != null
								&& isImageMima(contentType)
								&& dynamic.id.equals(mViewHolder.wenjianimg.getTag())) {// 图片有水印
							mViewHolder.wenjianimg.setVisibility(View.VISIBLE);
							mViewHolder.gv.setVisibility(View.GONE);
							mViewHolder.aboutpic.setVisibility(View.VISIBLE);
							mViewHolder.downwenjianll
									.setVisibility(View.VISIBLE);
							mViewHolder.downloadpic.setVisibility(View.GONE);
							mViewHolder.downwenjian.setVisibility(View.VISIBLE);
							if (fileInfo.fileid != null
									&& contentType != null) {
								// Preview URL is UrlTools.url + imgurlseeOld + fileid +
								// "&binding=" + the server binding from RunTimeManager.
								String imgurl = UrlTools.url
										+ UrlTools.imgurlseeOld
										+ fileInfo.fileid + "&binding="
										+ RunTimeManager.getInstance()
												.getServerBinding();
								ImageUtils.setImage(mViewHolder.wenjianimg,
										contentType, imgurl);
							}
							mViewHolder.aboutpic
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											// Every file of the item becomes a pager URL, built
											// with AppContext.binding, and a name
											// "fileid.contentType"; the pager opens at index 0.
											String[] urls = new String[all
													.size()];
											String[] urlnames = new String[all
													.size()];
											for (int i = 0; i < all.size(); i++) {
												urls[i] = UrlTools.url
														+ UrlTools.imgurlseeOld
														+ all.get(i).fileid
														+ "&binding="
														+ AppContext.binding;
												urlnames[i] = all.get(i).fileid
														+ "."
														+ all.get(i).contentType;
											}
											imageBrower(0, urls, urlnames);
										}
									});
						} else {// 文件
							mViewHolder.wenjianimg.setVisibility(View.VISIBLE);
							mViewHolder.gv.setVisibility(View.GONE);
							mViewHolder.aboutpic.setVisibility(View.VISIBLE);
							mViewHolder.downwenjianll
									.setVisibility(View.VISIBLE);
							mViewHolder.downloadpic.setVisibility(View.GONE);
							mViewHolder.downwenjian.setVisibility(View.VISIBLE);
							if (fileInfo.fileid != null
									&& contentType != null) {
								ImageUtils.setImage(mViewHolder.wenjianimg,
										contentType, "");

							}
							mViewHolder.aboutpic
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											if (onItemListener != null) {
												onItemListener
														.onClickFlie(dynamic);
											}
										}
									});
						}
					} else {
						// With an empty file list only the unavailable-file text is set; the other
						// file views keep their inflated visibility.
						mViewHolder.downwenjian.setText(R.string.file_bukeyong);
					}

				}
			}
			break;
		case TYPE_LINK:
			// Sets the link name and its tap only; the URL text is filled in fillDataCommon.
			if (mViewHolder.lianjiename != null) {
				mViewHolder.lianjiename.setText(dynamic.linkName);
			}
			if (mViewHolder.linkContainer != null) {
				mViewHolder.linkContainer
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (onItemListener != null) {
									onItemListener.onClickLink(dynamic);
								}
							}
						});
			}
			break;
		case TYPE_VOTE:
			fillDataForVote(mViewHolder, dynamic, pos);
			break;
		case TYPE_EVENT:
			break;
		case TYPE_VOICE:
			break;
		case TYPE_RELATION:
			break;
		default:
			break;
		}
	}

	/**
	 * Opens ImagePagerActivity with two parallel arrays (URLs and file names) and the starting
	 * index.
	 */
	private void imageBrower(int position, String[] urls, String[] url) {
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("FeedFiles", url);
		intent.putExtra("image_index", position);
		mContext.startActivity(intent);
	}

	/**
	 * Draws the vote in its first state (results if the current user has voted, options otherwise)
	 * and wires the vote buttons. The listeners that send a vote store position in currentVoteOpts
	 * so refreshVote can later update the right item.
	 */
	private void fillDataForVote(final ViewHolder vh,
			final DynamicModel dynamic, final int position) {
		refreshVoteUI(vh, dynamic.polls, isVoteByMe(dynamic.polls));
		vh.radioGroup
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// RadioButton ids equal the option index (refreshVoteUI sets id = s), so
						// checkedId indexes polls directly. A user who has not voted submits at
						// once on checking; one who has already voted must press btbaocun.
						voteCureentOption = dynamic.polls.get(checkedId).optionIndex;
						if (!isVoteByMe(dynamic.polls)
								&& onItemListener != null) {
							currentVoteOpts = position;
							onItemListener.onClickVote(dynamic,
									voteCureentOption);
						}
					}
				});
		// Resubmits with the option last checked in any vote row, because voteCureentOption is
		// shared across rows.
		vh.btbaocun.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onItemListener != null) {
					currentVoteOpts = position;
					onItemListener.onClickVote(dynamic, voteCureentOption);
				}
			}
		});
		// Returns to the option list without showing results.
		vh.bttoupiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DynamicModel tmp = getItem(position);
				refreshVoteUI(vh, tmp.polls, false);
			}
		});
		// Posts an Isshuaxin with isshua true; the subscriber decides how to reload.
		vh.refreshvote.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Isshuaxin isshuaxin=new Isshuaxin();
				isshuaxin.isshua=true;
				EventBus.getDefault().post(isshuaxin);
			}
		});
		vh.btnSeeVote.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button's current text picks the action, in Chinese or English; any other
				// text matches none of the four strings and nothing happens.
				TextView btn = (TextView) v;
				String text = btn.getText().toString();
				DynamicModel tmp = getItem(position);
				if (StringUtils.equals("更改投票", text)) {
					refreshVoteUI(vh, tmp.polls, false);
				} else if (StringUtils.equals("查看结果", text)) {
					refreshVoteUI(vh, tmp.polls, true);
				}
				if(StringUtils.equals("Modify vote", text)){
					refreshVoteUI(vh, tmp.polls, false);
				} else if(StringUtils.equals("View results", text)){
					refreshVoteUI(vh, tmp.polls, true);
				}
			}
		});
	}

	/**
	 * Applies the vote just sent to local data: removes the current user from every option, adds
	 * them to the option whose optionIndex equals voteCureentOption, then redraws. It reads
	 * currentVoteOpts, so it must be called before anything else triggers notifyDataSetChanged,
	 * which resets that index to 0.
	 */
	public void refreshVote() {
		// 仅仅起到刷新当前投票选项的数据（原始数据）
		int type = getItemViewType(currentVoteOpts);
		if (type != TYPE_VOTE)
			return;
		DynamicModel dynamicModel = getItem(currentVoteOpts);
		if (dynamicModel.polls == null)
			return;
		String userId = UserManager.getManager().getUser().userId;
		for (DynamicModel.Polls vpoll : dynamicModel.polls) {
			if (vpoll.optionUsers == null)
				continue;
			// Each match is removed through ArrayUtils.remove and the result stored back in
			// optionUsers.
			for (int index = 0; index < vpoll.optionUsers.length; index++) {
				if (StringUtils.equals(vpoll.optionUsers[index], userId)) {
					vpoll.optionUsers = ArrayUtils.remove(vpoll.optionUsers,
							index);
				}
			}
		}
		for (DynamicModel.Polls vpoll : dynamicModel.polls) {
			if (StringUtils.equals(vpoll.optionIndex, voteCureentOption)) {
				String[] users = null;
				if (vpoll.optionUsers == null) {
					users = new String[] { userId };
				} else {
					// Appends the user at the end, e.g. [u1, u2] becomes [u1, u2, me]; an option
					// with no users gets [me].
					users = new String[vpoll.optionUsers.length + 1];
					for (int j = 0; j < vpoll.optionUsers.length; j++) {
						users[j] = vpoll.optionUsers[j];
					}
					users[users.length - 1] = userId;
				}
				vpoll.optionUsers = users;
			}
		}
		notifyDataSetChanged();
	}

	// 判断当前用户是否已经在
	private boolean isVoteByMe(List<DynamicModel.Polls> mPolls) {
		// True when the current user's id appears in any option's optionUsers. A null list, or
		// options with null or empty user arrays, count as not voted.
		String userId = UserManager.getManager().getUser().userId;
		if (mPolls == null)
			return false;
		for (DynamicModel.Polls poll : mPolls) {
			if (poll.optionUsers == null || poll.optionUsers.length == 0)
				continue;
			for (String optionUser : poll.optionUsers) {
				if (StringUtils.equals(userId, optionUser)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Rebuilds the vote area of one row. With bShowResult true it lists every option with count
	 * and percentage and marks the user's choice. Otherwise it refills the radio group with one
	 * button per option and checks the one the user chose. Which buttons show depends on both
	 * bShowResult and whether the user has voted.
	 */
	private void refreshVoteUI(ViewHolder vh, List<DynamicModel.Polls> mPolls,
			boolean bShowResult) {
		String userId = UserManager.getManager().getUser().userId;
		vh.abcapoll.removeAllViews();
		// Not voted and not showing results shows only the see-results button. In every other case
		// the save and see buttons both follow !bShowResult.
		if (!isVoteByMe(mPolls) && !bShowResult) {
			vh.btnSeeVote.setVisibility(View.VISIBLE);
			vh.btbaocun.setVisibility(View.GONE);
		} else {
			vh.btbaocun.setVisibility(bShowResult ? View.GONE : View.VISIBLE);
			vh.btnSeeVote.setVisibility(bShowResult ? View.GONE : View.VISIBLE);
		}
		// In full-text mode (tag "true") the read-more label is hidden. refreshvote is set again
		// further down from bShowResult, and that later call decides its final state.
		if("true".equals(tag)){
			vh.jixu_tv.setVisibility(View.GONE);
			vh.refreshvote.setVisibility(View.GONE);
		}else {
			vh.refreshvote.setVisibility(bShowResult ? View.VISIBLE
					: View.GONE);
		}
		
		if (mPolls == null || mPolls.size() < 0) {
			return;
		}
		// Total votes across options, e.g. options with 2, 3 and 0 users give 5.
		int usersCount = 0;
		for (DynamicModel.Polls poll : mPolls) {
			if (poll.optionUsers == null)
				continue;
			else {
				usersCount += poll.optionUsers.length;
			}
		}
		if ("en".equals(mEns)) {
			vh.counttp.setText(usersCount + "Votes");
		} else {
			vh.counttp.setText(usersCount + "票");
		}
		if (bShowResult) {
			vh.bttoupiao.setVisibility(bShowResult ? View.VISIBLE : View.GONE);
			vh.refreshvote.setVisibility(bShowResult ? View.VISIBLE : View.GONE);//设置刷新按钮
			for (int s = 0; s < mPolls.size(); s++) {
				DynamicModel.Polls vpoll = mPolls.get(s);
				View view = LayoutInflater.from(mContext).inflate(
						R.layout.about_tp2, null);
				TextView content = (TextView) view
						.findViewById(R.id.textView102);
				TextView baifenbi = (TextView) view
						.findViewById(R.id.baifenbitoupiao);
				ImageView img = (ImageView) view.findViewById(R.id.toupiaoimng);
				TextView line = (TextView) view.findViewById(R.id.linetoupiao);
				//最后一个不加分割线
				if (s == mPolls.size() - 1) {
					line.setVisibility(View.GONE);
				} else {
					line.setVisibility(View.VISIBLE);
				}
				img.setVisibility(View.INVISIBLE);
				content.setText(vpoll.option);
				if (mPolls.get(s).optionUsers != null) {
					for (int i = 0; i < mPolls.get(s).optionUsers.length; i++) {
						if (mPolls.get(s).optionUsers[i]!=null&&mPolls.get(s).optionUsers[i].equals(userId)) {
							img.setVisibility(View.VISIBLE);
						}
					}
				}
				int optionCount = mPolls.get(s).optionUsers == null ? 0
						: mPolls.get(s).optionUsers.length;
				// 计算百分比
				double baifenshu = optionCount*1.0 / usersCount;
				// With 5 votes in total, an option with 2 gets 2/5 = 0.4, which the "0%" pattern
				// shows as "40%". When the total is 0 the computed share is not used and fixed
				// zero text is shown.
				DecimalFormat df = new DecimalFormat("0%");
				if (usersCount == 0) {
					if ("en".equals(mEns)) {
						baifenbi.setText("0 Vote·0%");
					} else {
						baifenbi.setText("0 票·0%");
					}
				}else if ("en".equals(mEns)) {
					baifenbi.setText(optionCount + " Votes·"
							+ df.format(baifenshu));
				}else {
					baifenbi.setText(optionCount + " 票·"
							+ df.format(baifenshu));
				}
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				vh.abcapoll.addView(view, lp);
			}
		} else {
			vh.bttoupiao.setVisibility(bShowResult ? View.VISIBLE : View.GONE);
			vh.refreshvote.setVisibility(bShowResult ? View.VISIBLE : View.GONE);
			View lineview = LayoutInflater.from(mContext).inflate(
					R.layout.line_view, null);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// These margins are raw pixels, unlike the dp-converted padding set just after.
			lp.setMargins(15, 0, 15, 0);
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
			// Clears the result rows and any earlier radio group before the group is added back,
			// so repeated calls do not stack views.
			vh.abcapoll.removeAllViews();
			vh.abcapoll.addView(vh.radioGroup, lp);
			vh.abcapoll.setPadding(DanweiUtils.dp2px(mContext, 14), 0, 0, 0);
			vh.abcapoll.setBackgroundColor(mContext.getResources().getColor(
					R.color.color_F3F6F9));
			vh.radioGroup.removeAllViews();
			// checkId counts how often the user appears and globalId keeps the last option that
			// matched. The group checks that option only if at least one match was found. When the
			// change listener is already attached, check() fires it, but since a match means the
			// user has voted, it only updates voteCureentOption and sends nothing.
			int checkId = 0;
			int globalId = 0;
			for (int s = 0; s < mPolls.size(); s++) {
				DynamicModel.Polls vpoll = mPolls.get(s);
				RadioButton rb = new RadioButton(mContext);
				rb.setButtonDrawable(R.drawable.radio_button_sele);
				rb.setTextSize(15);
				rb.setTextColor(mContext.getResources().getColor(
						R.color.near_by_top_title));
				rb.setPadding(DanweiUtils.dp2px(mContext, 15),
						DanweiUtils.dp2px(mContext, 14), 0,
						DanweiUtils.dp2px(mContext, 14));
				if (mPolls.get(s).optionUsers != null
						&& mPolls.get(s).optionUsers.length != 0) {
					for (String optionUser : mPolls.get(s).optionUsers) {
						if (StringUtils.equals(userId, optionUser)) {
							checkId++;// 找到正确的
							globalId = s;
						}
					}
				}
				// Ids 0..n-1 match the poll indexes that the checked-change listener looks up.
				rb.setId(s);
				rb.setText(vpoll.option);
				vh.radioGroup.addView(rb);
			}
			if (checkId != 0) {
				vh.radioGroup.check(globalId);
			}
		}
	}
	/**
	 * Labels the event or task badge of a row. notActivity items use the task or event string
	 * resource. Other items map known eventType values to fixed labels, then fall back to the raw
	 * eventType and finally to taskOrEventName. The English and Chinese branches differ only in
	 * the eventType strings they recognise and the label text.
	 */
	private void fillDataForEvent(ViewHolder holder, DynamicModel dyn) {
		if ("en".equals(mEns)) {
			// The badge is hidden when taskOrEventName is blank, although its label is still set
			// below.
			if (holder.dynamic_event != null) {
				holder.dynamic_event
						.setVisibility(StringUtils.isBlank(dyn.taskOrEventName) ? View.GONE
								: View.VISIBLE);
			}
			String eventType = dyn.eventType;
			String taskOrEvent = dyn.isTaskOrEvent;//标识是任务or 活动
			if (TextUtils.equals(dyn.chatCreateType, "notActivity")) {
				if(TextUtils.equals(taskOrEvent,"1")){//任务
					holder.eventIdname.setText(mContext.getResources().getString(R.string.huodong_task));
				}else if(TextUtils.equals(taskOrEvent,"0")){//活动
					holder.eventIdname.setText(mContext.getResources().getString(R.string.huodong_event));
				}
			} else {
				if (StringUtils.equals(eventType, "Record the phone")) {
					holder.eventIdname.setText("Activity - Phone");
				} else if (StringUtils.equals(eventType, "Record SMS")) {
					holder.eventIdname.setText("Record SMS");
				} else if (StringUtils.equals(eventType, "Sign in to visit")) {
					holder.eventIdname.setText("Sign in to visit");
				} else if (StringUtils.equals(eventType, "Record mail")) {
					holder.eventIdname.setText("Activity - Mail");
				} else if (StringUtils.equals(eventType, "Write a note")) {
					holder.eventIdname.setText("Activity - Remarks");
				} else if (StringUtils.equals(eventType, "Report the record")) {
					holder.eventIdname.setText("Activity - Reporting");
				} else if (eventType != null) {
					holder.eventIdname.setText("Activity - " + eventType);
				} else {
					holder.eventIdname.setText("Activity - "
							+ dyn.taskOrEventName);
				}
			}
			// A tap on the badge goes to onClickEventOrTask through OnClickOpstion.
			holder.eventimg.setBackgroundResource(R.drawable.qiandao_hbjl_h);
			holder.dynamic_event
					.setOnClickListener(new OnClickOpstion(dyn,
							OnClickOpstion.OPS_EVENT));
		} else {

			if (holder.dynamic_event != null) {
				holder.dynamic_event
						.setVisibility(StringUtils.isBlank(dyn.taskOrEventName) ? View.GONE
								: View.VISIBLE);
			}
			String eventType = dyn.eventType;
			String taskOrEvent = dyn.isTaskOrEvent;//标识是任务or 活动
			if (TextUtils.equals(dyn.chatCreateType, "notActivity")) {
				if(TextUtils.equals(taskOrEvent,"1")){//任务
					holder.eventIdname.setText(mContext.getResources().getString(R.string.huodong_task));
				}else if(TextUtils.equals(taskOrEvent,"0")){//活动
					holder.eventIdname.setText(mContext.getResources().getString(R.string.huodong_event));
				}
			} else {
				if (StringUtils.equals(eventType, "记录电话")) {
					holder.eventIdname.setText("活动 - 记录电话");
				} else if (StringUtils.equals(eventType, "记录短信")) {
					holder.eventIdname.setText("活动 - 短信");
				} else if (StringUtils.equals(eventType, "签到拜访")) {
					holder.eventIdname.setText("活动 - 签到拜访");
				} else if (StringUtils.equals(eventType, "记录邮件")) {
					holder.eventIdname.setText("活动 - 邮件");
				} else if (StringUtils.equals(eventType, "写个备注")) {
					holder.eventIdname.setText("活动 - 备注");
				} else if (StringUtils.equals(eventType, "汇报记录")) {
					holder.eventIdname.setText("活动 - 汇报记录");
				} else if (eventType != null) {
					holder.eventIdname.setText("活动 - " + eventType);
				} else {
					holder.eventIdname.setText("活动 - " + dyn.taskOrEventName);
				}
			}
			holder.eventimg.setBackgroundResource(R.drawable.qiandao_hbjl_h);
			holder.dynamic_event
					.setOnClickListener(new OnClickOpstion(dyn,
							OnClickOpstion.OPS_EVENT));
		}
		
	}


	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
	}

	/**
	 * Fills what every layout shares: avatars, clickable author and target names, favourite and
	 * like state, counts, time, address and the buttons that open DynamicEditActivity. It then
	 * runs fillTarget, fillDataForEvent and, for a detail adapter, fillTarget1. Shared items (with
	 * commentsForMobile) show the original author in icon and the sharer in icon1.
	 */
	private void fillDataCommon(final DynamicModel dynamic,
			final ViewHolder mViewHolder, final int pos, int type) {
		// Avatar loading sits in a try block, so an exception here is only logged and the rest of
		// the row is still filled.
		try {
			if (dynamic.commentsForMobile != null && dynamic.commentsForMobile.size() > 0) {
				// For a shared item the main avatar is the original author's, loaded from the
				// server; tapping it reports isshare true to onClickUser.
				String topimageurl1 = UrlTools.getTopImage(dynamic.orgauthorId);
				ImageLoader
						.getInstance()
						.displayImage(topimageurl1, mViewHolder.icon,
								ImageLoaderUtils_circle.MyDisplayImageOptions());
				mViewHolder.icon.setOnClickListener(new OnClickUserInfo(
						dynamic, true));
				if (mViewHolder.icon1 != null) {
					mViewHolder.icon1.setOnClickListener(new OnClickUserInfo(
							dynamic, false));
				}
			} else {
				mViewHolder.icon.setOnClickListener(new OnClickUserInfo(
						dynamic, false));
				if (mViewHolder.icon1 != null) {
					mViewHolder.icon1.setOnClickListener(new OnClickUserInfo(
							dynamic, false));
				}
				// Own items prefer a cached logo bitmap from UserManager made round, and fall back
				// to the server image when there is none.
				Bitmap bitmap = ImageUtils.toRoundBitmap(UserManager
						.getManager().getLogoId(dynamic.authorId));
				if (mViewHolder.icon != null && bitmap != null) {
					mViewHolder.icon.setImageBitmap(bitmap);
				} else {
					String topimageurl1 = UrlTools
							.getTopImage(dynamic.authorId);
					ImageLoader.getInstance().displayImage(topimageurl1,
							mViewHolder.icon,
							ImageLoaderUtils_circle.MyDisplayImageOptions());
				}
			}
			// Runs only when UserManager holds a logo for authorId. icon1, present only in the
			// shared layout, gets the round bitmap, or the server image if the bitmap could not be
			// made.
			if (UserManager.getManager().getLogoId(dynamic.authorId) != null) {
				Bitmap bitmap = ImageUtils.toRoundBitmap(UserManager
						.getManager().getLogoId(dynamic.authorId));
				if (mViewHolder.icon1 != null && bitmap != null) {
					mViewHolder.icon1.setImageBitmap(bitmap);
				} else {
					String topimageurl1 = UrlTools
							.getTopImage(dynamic.authorId);
					ImageLoader.getInstance().displayImage(topimageurl1,
							mViewHolder.icon1,
							ImageLoaderUtils_circle.MyDisplayImageOptions());
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mViewHolder.targetll != null) {
			mViewHolder.targetll.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the task or event detail with CODE 2 for isTaskOrEvent "1" and CODE 1
					// for "0"; other values send no CODE extra, and a null taskIdOrEventId makes
					// the tap do nothing.
					if (dynamic.taskIdOrEventId != null) {
						Intent intent = new Intent(mContext,
								SjAndRwDetailActivity.class);
						if(TextUtils.equals(dynamic.isTaskOrEvent, "1")){
							intent.putExtra("CODE", 2);
						} else if(TextUtils.equals(dynamic.isTaskOrEvent, "0")){
							intent.putExtra("CODE", 1);
						}
						intent.putExtra(
										"mRecordId",dynamic.taskIdOrEventId);					
						mContext.startActivity(intent);
					}
				}
			});
		}
		
		if(mViewHolder.linkurl!=null){
			mViewHolder.linkurl.setText(dynamic.linkValue);
		}
		// The shared layout marks favourites with shoucangnewshare and hides shoucangnew; other
		// layouts show shoucangnew.
		if (dynamic.isfavorited) {
			if (mViewHolder.shoucangnewshare!=null) {
				mViewHolder.shoucangnewshare.setVisibility(View.VISIBLE);
				mViewHolder.shoucangnew.setVisibility(View.GONE);
			}else {
				mViewHolder.shoucangnew.setVisibility(View.VISIBLE);
			}
		} else {
			if (mViewHolder.shoucangnewshare!=null) {
				mViewHolder.shoucangnewshare.setVisibility(View.GONE);
			}
			mViewHolder.shoucangnew.setVisibility(View.GONE);
		}
		// Opens the original dynamic; without feedId_original the screen starts with no chatId
		// extra.
		mViewHolder.seeolddyna.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mContext, DynamicActivity.class);
				if (dynamic != null && dynamic.feedId_original != null) {
					intent.putExtra("chatId", dynamic.feedId_original);
				}
				
				mContext.startActivity(intent);
			}
		});
		// Shared rows put the first mobile comment's body into shareneirong, using the same link
		// handling as the main body.
		if (dynamic != null && dynamic.commentsForMobile != null
				&& dynamic.commentsForMobile.size() > 0 && dynamic.commentsForMobile.get(0).body != null) {
			// 信息主体
			setBodyNosub(dynamic.commentsForMobile.get(0).body,
					mViewHolder.shareneirong, mViewHolder.jixu_tv);
			
		}
		// With no author name a "None" placeholder is shown; otherwise groupnamedyna gets
		// clickable name spans.
		if ((TextUtils.isEmpty(dynamic.authorIdname))) {
			if ("en".equals(mEns)) {
				mViewHolder.groupnamedyna.setText("None");
			} else {
				mViewHolder.groupnamedyna.setText("暂无");
			}
		} else {
			// Non-shared items with a record or group target show "target -- author", which
			// addClickablePart splits into two spans. For "Sales -- Ann", "Sales " opens the
			// target and " Ann" opens the author.
			if (("record".equals(dynamic.targetType) || "group"
					.equals(dynamic.targetType))
					&& (dynamic.targetIdname != null && !""
							.equals(dynamic.targetIdname)&&!(dynamic.commentsForMobile!=null&&dynamic.commentsForMobile.size()>0))
			) {
				mViewHolder.groupnamedyna
						.setMovementMethod(LinkMovementMethod.getInstance());
				mViewHolder.groupnamedyna
						.setText(
								addClickablePart(
										ToDBC(dynamic.targetIdname + " -- "
												+ dynamic.authorIdname),
										dynamic), BufferType.SPANNABLE);
			}else {
				if (dynamic.orgauthorIdname != null) {
					mViewHolder.groupnamedyna
							.setMovementMethod(LinkMovementMethod
									.getInstance());
					mViewHolder.groupnamedyna.setText(
							addClickablePart(
									ToDBC(dynamic.orgauthorIdname),
									dynamic), BufferType.SPANNABLE);
				} else if (dynamic.authorIdname != null) {
						mViewHolder.groupnamedyna
								.setMovementMethod(LinkMovementMethod
										.getInstance());
						mViewHolder.groupnamedyna.setText(
								addClickablePart(
										ToDBC(dynamic.authorIdname),
										dynamic), BufferType.SPANNABLE);
				}
			}
			// The shared layout's nicheng1 gets the names followed by the sharedyna string. With a
			// target, the "--" split wins and isshare stays false; without one, addClickablePart
			// strips the suffix and the span opens the sharer's profile.
			if (mViewHolder.nicheng1 != null&&dynamic.targetIdname != null && !""
					.equals(dynamic.targetIdname)&&dynamic.commentsForMobile!=null&&dynamic.commentsForMobile.size()>0) {
				mViewHolder.nicheng1
						.setMovementMethod(LinkMovementMethod.getInstance());
				mViewHolder.nicheng1.setText(
								addClickablePart(
										dynamic.targetIdname + " -- "
												+ dynamic.authorIdname+
												mContext.getString(R.string.sharedyna),dynamic), BufferType.SPANNABLE);
			} else if (mViewHolder.nicheng1 != null
					&& dynamic.authorIdname != null) {
				mViewHolder.nicheng1
						.setMovementMethod(LinkMovementMethod.getInstance());
				mViewHolder.nicheng1.setText(
								addClickablePart(dynamic.authorIdname+
										mContext.getString(R.string.sharedyna), dynamic),
						BufferType.SPANNABLE);
			}
		}

		// The more button sends the item, its position, author id and favourite flag to
		// DynamicEditActivity.
		mViewHolder.rightimg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(

				mContext, DynamicEditActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("position", String.valueOf(pos));
				if (dynamic.feedFile != null && dynamic.feedFile.size() > 0) {
					String fileName = dynamic.feedFile.get(0).contentType;
				}
				// isshow "false" is added when the user is not the author, the target is a record,
				// orgauthorId is non-null and either non-empty or paired with a non-empty
				// taskIdOrEventId, or the type is link, relation, vote or event.
				if (!RunTimeManager.getInstance().getUserId()
						.equals(dynamic.authorId)
						|| "record".equals(dynamic.targetType)
						|| dynamic.orgauthorId != null && (!"".equals(dynamic.orgauthorId)
								|| dynamic.taskIdOrEventId != null && !"".equals(dynamic.taskIdOrEventId))
						|| type == TYPE_LINK
						|| type == TYPE_RELATION
						|| type == TYPE_VOTE
						|| type == TYPE_EVENT) {
					bundle.putString("isshow", "false");
				}
				bundle.putSerializable("data", dynamic);

				bundle.putString("authorid", dynamic.authorId);
				bundle.putString("dyid", dynamic.id);
				bundle.putBoolean("isparse", dynamic.isfavorited);
				intent.putExtra("operation", bundle);
				mContext.startActivity(intent);
			}
		});
		// Same as the more button above but without the record-target test; it serves the shared
		// layout's own menu.
		if (mViewHolder.dynamore1 != null) {
			mViewHolder.dynamore1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(

					mContext, DynamicEditActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("position", String.valueOf(pos));
					if (dynamic.feedFile != null && dynamic.feedFile.size() > 0) {
						String fileName = dynamic.feedFile.get(0).contentType;
					}
					if (!RunTimeManager.getInstance().getUserId()
							.equals(dynamic.authorId)
							|| dynamic.orgauthorId != null && (!"".equals(dynamic.orgauthorId)
									|| dynamic.taskIdOrEventId != null && !"".equals(dynamic.taskIdOrEventId))
							|| type == TYPE_LINK
							|| type == TYPE_RELATION
							|| type == TYPE_VOTE
							|| type == TYPE_EVENT) {
						bundle.putString("isshow", "false");
					}
					bundle.putSerializable("data", dynamic);

					bundle.putString("authorid", dynamic.authorId);
					bundle.putString("dyid", dynamic.id);
					bundle.putBoolean("isparse", dynamic.isfavorited);
					intent.putExtra("operation", bundle);
					mContext.startActivity(intent);
				}
			});
		}
		if (mViewHolder.fenxiangshare != null) {
			// The shared layout's share button passes ispraised under the isparse key, while the
			// more buttons pass isfavorited.
			mViewHolder.fenxiangshare.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, DynamicEditActivity.class);
					Bundle b = new Bundle();
					b.putString("authorid", dynamic.authorId);
					b.putString("dyid", dynamic.id);
					b.putBoolean("isparse", dynamic.ispraised);
					intent.putExtra("operation", b);
					mContext.startActivity(intent);
					
				}
			});
		}
		// An empty date hides the time text but keeps its space.
		if (TextUtils.isEmpty(dynamic.createDateForMobile)) {
			
			mViewHolder.time.setVisibility(View.INVISIBLE);
			if (mViewHolder.time1 != null) {
				mViewHolder.time1.setVisibility(View.INVISIBLE);
			}
		} else {
			mViewHolder.time.setVisibility(View.VISIBLE);
			mViewHolder.time.setText(dynamic.createDateForMobile);
			if (mViewHolder.time1 != null) {
				mViewHolder.time1.setVisibility(View.VISIBLE);
				mViewHolder.time1.setText(dynamic.createDateForMobile);
			}
		}
		boolean isNotEmpty = StringUtils.isNotBlank(dynamic.address);
		mViewHolder.address.setVisibility(isNotEmpty ? View.VISIBLE
				: View.GONE);
		mViewHolder.address.setText(isNotEmpty ? "  " + dynamic.address : " ");
		mViewHolder.favourite.setImageResource(dynamic.isfavorited ? R.drawable.chatter_favouriteact
				: R.drawable.chatter_favourite);
		// Reads the item at pos when tapped, flips isfavorited, animates the star, redraws and
		// then reports onClickCollect. The redraw rebuilds the row from the new value.
		mViewHolder.shoucang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DynamicModel dynamic = mData.get(pos);
				String fileId=dynamic.fileId;
				dynamic.isfavorited = !dynamic.isfavorited;
				ImageView mImageView = (ImageView) v
						.findViewById(R.id.favourite);
				mImageView
						.setImageResource(!dynamic.isfavorited ? R.drawable.chatter_favouriteact
								: R.drawable.chatter_favourite);
				DongHuaUtils.startScaleAnimationJavaCode(mImageView);
				notifyDataSetChanged();
				if (onItemListener != null) {
					onItemListener.onClickCollect(dynamic);
				}
				
			}
		});
		mViewHolder.praised
				.setImageResource(dynamic.ispraised ? R.drawable.dianzanno
						: R.drawable.dianzan);
		if (mViewHolder.praiedshare!=null) {
			mViewHolder.praiedshare.setImageResource(!dynamic.ispraised ? R.drawable.dianzan
					: R.drawable.dianzanno);
		}
		if(dynamic.praisenum != null && dynamic.praisenum != "0"){
			mViewHolder.countxh.setText(String.valueOf(NumberUtils.toInt(
					dynamic.praisenum, 0)));
			if (mViewHolder.countxhshare!=null) {
				mViewHolder.countxhshare.setText(String.valueOf(NumberUtils.toInt(
						dynamic.praisenum, 0)));
			}
		}else {
			mViewHolder.countxh.setText("");
			if (mViewHolder.countxhshare!=null) {
				mViewHolder.countxhshare.setText("");
			}
		}
		
		mViewHolder.countly
				.setText(ListUtils.getSize(dynamic.comments) == 0 ? "" : ""
						+ dynamic.comments.size());
		if (mViewHolder.tvpingluna != null) {
			mViewHolder.tvpingluna
					.setText(ListUtils.getSize(dynamic.comments) == 0 ? ""
							: dynamic.comments.size() + "");
		}
		mViewHolder.pinglun.setOnClickListener(new OnClickOpstion(dynamic,
				OnClickOpstion.OPS_COMMIT));
		// updatePraised flips ispraised, adjusts praisenum and redraws; the icon is then set and
		// animated before onClickLike is told.
		mViewHolder.xihuan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DynamicModel dynamic = mData.get(pos);
				// 更新点赞数量
				updatePraised(!dynamic.ispraised, pos);
				ImageView mPraised = (ImageView) v.findViewById(R.id.praied);
				mPraised.setImageResource(!dynamic.ispraised ? R.drawable.dianzanno
						: R.drawable.dianzan);
				DongHuaUtils.startScaleAnimationJavaCode(mPraised);
				if (onItemListener != null) {
					onItemListener.onClickLike(dynamic, v);
				}
			}
		});
		if (mViewHolder.xihuanshare != null) {
			mViewHolder.xihuanshare.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					DynamicModel dynamic = mData.get(pos);
					// 更新点赞数量
					updatePraised(!dynamic.ispraised, pos);
					ImageView mPraised = (ImageView) v.findViewById(R.id.praied);
					mPraised.setImageResource(!dynamic.ispraised ? R.drawable.dianzanno
							: R.drawable.dianzan);
					DongHuaUtils.startScaleAnimationJavaCode(mPraised);
					if (onItemListener != null) {
						onItemListener.onClickLike(dynamic, v);
					}
				}
			});
		}
		
		// The share button opens DynamicEditActivity with only the item and author ids.
		mViewHolder.fenxiangre.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, DynamicEditActivity.class);
				Bundle b = new Bundle();
				b.putString("dyid", dynamic.id);
				b.putString("authorid", dynamic.authorId);
				intent.putExtra("operation", b);
				mContext.startActivity(intent);
			}
		});
		// A tap anywhere on the row reports onClickBody.
		if (mViewHolder.zhengti != null) {
			mViewHolder.zhengti.setOnClickListener(new OnClickOpstion(
					dynamic, OnClickOpstion.OPS_ALL));
		}
			//设置目标
			fillTarget(mViewHolder, pos);
			//假设有任务或者活动
			fillDataForEvent(mViewHolder, dynamic);
			
			// fillTarget1 runs only for an adapter built with a non-blank targetid whose
			// targetType is not "person".
			if ((!TextUtils.isEmpty(targetType)&&targetType.equals("person"))||StringUtils.isBlank(targetid)) {
			
			}else {
				//関聯人员进来
				fillTarget1(mViewHolder, pos);
			}	
			
	}
	
	/**
	 * Converts full-width characters to half-width ones: 12288 becomes a space (32), and anything
	 * from 65281 to 65374 is shifted down by 65248, e.g. 65313 becomes 65, "A". Other characters
	 * are copied unchanged; a null input throws.
	 */
	public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i< c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            } 
            if (c[i]> 65280&& c[i]< 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
	
//	分享到XXX
	private SpannableStringBuilder addClickablePart(String str, final DynamicModel mDynamic) {
		// Turns a display name into clickable spans. "A -- B" yields two spans: A plus its
		// trailing space opens the target, B opens a profile. Text ending in the sharedyna string
		// yields one span over the name, with isshare set. Anything else yields one span over the
		// whole text that opens a profile.
		SpannableString msp = new SpannableString("");
		SpannableStringBuilder sp = new SpannableStringBuilder(msp);

		sp.append(str);
		ClickableSpan clickableSpan;
		int start = 0;
		int end = 0;
		final List<String> list = new ArrayList<>();
		boolean isshare = false;
		// indexOf > 0 means "--" may not start the string; the author name begins 3 characters
		// after it, skipping "-- ".
		if (str.indexOf("--") > 0) {
			list.add(str.substring(0, str.indexOf("--")));
			if (mDynamic.authorIdname!=null) {
				list.add(str.substring(str.indexOf("--") + 3, str.indexOf("--") + 3
						+ mDynamic.authorIdname.length()));
			} else {
				// Without an author name, everything after "-- " becomes the second part.
				list.add(str.substring(str.indexOf("--") + 3, str.length()));
			}
		}else if(str.contains(mContext.getString(R.string.sharedyna))){
			list.add(str.substring(0, str.length()-mContext.getString(R.string.sharedyna).length()));
			isshare = true;
		}	
		 else {
			list.add(str);
		}
		for (int m = 0; m < list.size(); m++) {
			if (m == 0) {
				start = 0;
				end += list.get(m).length();
			} else if (m == list.size() - 1) {
				start = str.indexOf("--") + 2;
				end = start + list.get(m).length() + 1;
			} else {
				start = 0;
				end = 0;
			}
			final int finalStart = start;
			final boolean finalIsshare = isshare;
			clickableSpan = new ClickableSpan() {

				public void onClick(View widget) {
					// Only the first span of a two-part name goes to the target. Group targets
					// open MyinformationGroup after setting static flags. Ids starting "bef" or
					// "bfa" open SjAndRwDetailActivity with 1 or 2. Any other target opens
					// BeauInfoActivity.
					if (finalStart == 0 && list.size() != 1) {
						if (mDynamic.targetType != null
								&& "group".equals(mDynamic.targetType)) {

							Intent intent = new Intent(mContext,
									MyinformationGroup.class);
							intent.putExtra("name", groupName);
							SaveTemporaryData.mSmart = "member";
							SaveTemporaryData.detailDyamic ="detailDyamic";
							SaveTemporaryData.General = true;
							SaveTemporaryData.ID = mDynamic.targetId;
							SaveTemporaryData.beizhu = groupName;
							mContext.startActivity(intent);
						} else if(!TextUtils.isEmpty(mDynamic.targetId) && (mDynamic.targetId.startsWith("bef") || mDynamic.targetId.startsWith("bfa"))) {
							if (mDynamic.targetId.startsWith("bef")) {
								SjAndRwDetailActivity.StartSjAndRw(mContext,1,mDynamic.targetId);
							} else {
								SjAndRwDetailActivity.StartSjAndRw(mContext,2,mDynamic.targetId);
							}
						}
						else {

							Intent intent = new Intent(mContext,
									BeauInfoActivity.class);
							intent.putExtra("web", mDynamic.targetId);
							mContext.startActivity(intent);
						}
					} else {
						// Profile spans: for a shared item, isshare picks the sharer (authorId) or
						// the original author (orgauthorId); otherwise authorId is used.
						if (mDynamic.orgauthorId != null) {

							Intent intent = new Intent(mContext,
									Myinformation.class);

							SaveTemporaryData.mSmart = "";
							SaveTemporaryData.detailDyamic ="";
							SaveTemporaryData.GeneralOne = true;
							//分享人
							if (finalIsshare) {
								intent.putExtra("userId", mDynamic.authorId);
							}else {
								//被分享
								intent.putExtra("userId", mDynamic.orgauthorId);
							}
							mContext.startActivity(intent);
						} else {

							Intent intent = new Intent(mContext,
									Myinformation.class);

							SaveTemporaryData.mSmart = "";
							SaveTemporaryData.detailDyamic ="";
							SaveTemporaryData.GeneralOne = true;
							intent.putExtra("userId", mDynamic.authorId);

							mContext.startActivity(intent);
						}

					}
				}

				// Names are drawn bold in the dynamic_lan colour, without underline.
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(mContext.getResources().getColor(
							R.color.dynamic_lan));
					ds.setUnderlineText(false);
					ds.setFakeBoldText(true);
				}

			};
			sp.setSpan(clickableSpan, start, end, 0);
		}
		int firstEnd=str.indexOf("--");
		return sp;
	}
	/**
	 * Writes the adapter's targetid into the item at pos. Spans read targetId only when tapped, so
	 * this value is what the target name links use even though the spans were built earlier in
	 * fillDataCommon.
	 */
	private void fillTarget1(ViewHolder mViewHolder, int pos) {
		DynamicModel dynamic = getItem(pos);
		final String prefix;
		// targetid is non-blank here because fillDataCommon checks it before calling.
		if (targetid.length() >= 4) {
			prefix = targetid.substring(0, 3);
		} else {
			prefix = "";
		}
		if ("en".equals(mEns)) {
			if (StringUtils.equals(prefix, "001")) {
			} else if (StringUtils.equals(prefix, "003")) {
			} else if (StringUtils.equals(prefix, "004")) {
			}else  {
			}
		} else {
			if (StringUtils.equals(prefix, "001")) {
			} else if (StringUtils.equals(prefix, "003")) {
			} else if (StringUtils.equals(prefix, "004")) {
			}else  {
			}
		}
		dynamic.targetId=targetid;
	}
	/**
	 * Returns early for person targets and blank target ids; otherwise takes the first three
	 * characters of ids that have at least four.
	 */
	private void fillTarget(ViewHolder mViewHolder, int pos) {
		DynamicModel dynamic = getItem(pos);
		if (!TextUtils.isEmpty(dynamic.targetType)&&
				dynamic.targetType.equals("person")) {
			return;
		}
		if (StringUtils.isBlank(dynamic.targetId)) {
			return;
		}
		final String prefix;
		if (dynamic.targetId.length() >= 4) {
			prefix = dynamic.targetId.substring(0, 3);
		} else {
			prefix = "";
		}

		if ("en".equals(mEns)) {
			if (StringUtils.equals(prefix, "001")) {
			} else if (StringUtils.equals(prefix, "003")) {
			} else if (StringUtils.equals(prefix, "004")) {
			}else  {
			}
		} else {

			if (StringUtils.equals(prefix, "001")) {
			} else if (StringUtils.equals(prefix, "003")) {
			} else if (StringUtils.equals(prefix, "004")) {
			}else  {
			}
		}
	}	

	/**
	 * Sets ispraised and moves praisenum by one without going below 0: "3" liked becomes "4", "0"
	 * unliked stays "0". The redraw also resets currentVoteOpts.
	 */
	private void updatePraised(boolean isfavoured, int pos) {
		mData.get(pos).ispraised = isfavoured;
		int num = NumberUtils.toInt(mData.get(pos).praisenum, 0);
		mData.get(pos).praisenum = String.valueOf(isfavoured ? (num + 1)
				: (num > 0 ? num - 1 : 0));
		notifyDataSetChanged();
	}

	public void setStringLine(int num) {
		boolLine = num;
	}

	/**
	 * Inflates the shared-item layout and looks up the views only it has (sharer avatar and time,
	 * shared content, its own like, share and favourite controls) before the common lookup. The
	 * ids fenxiangre, xihuan, praied and countxh land in both the share-specific fields and,
	 * through BindViewCommon, the common ones.
	 */
	private View BindViewForShared(View convertView, int type) {
		View view;
		final ViewHolder mViewHolder = new ViewHolder();
		view = mInflater.inflate(R.layout.dynamic_item_share, null);
		mViewHolder.viewButtomline=(TextView)view.findViewById(R.id.viewButtomline);
		mViewHolder.sharell=(LinearLayout)view.findViewById(R.id.sharell);
		mViewHolder.nicheng1=(TextView)view.findViewById(R.id.nicheng1);
		mViewHolder.time1=(TextView)view.findViewById(R.id.time1);
		mViewHolder.icon1=(ImageView)view.findViewById(R.id.icon1);
		//分享界面编辑三个点的关联
		mViewHolder.dynamore1=(ImageView)view.findViewById(R.id.dynamor1e);
		
		mViewHolder.sharebuttom=(LinearLayout)view.findViewById(R.id.sharebuttom);
		mViewHolder.shareneirong=(TextView)view.findViewById(R.id.shareneirong);
		mViewHolder.fenxiangshare=(RelativeLayout)view.findViewById(R.id.fenxiangre);
		mViewHolder.xihuanshare=(LinearLayout)view.findViewById(R.id.xihuan);
		mViewHolder.praiedshare=(ImageView)view.findViewById(R.id.praied);
		mViewHolder.countxhshare=(TextView)view.findViewById(R.id.countxh);
		mViewHolder.tvpingluna=(TextView) view.findViewById(R.id.tvpingluna);
		mViewHolder.shoucangnewshare=(ImageView)view.findViewById(R.id.shoucangnewshare);
		// BindViewCommon already tags the view; the later setTag stores the same holder again.
		BindViewCommon(view, mViewHolder);
		// The shared layout hides the common more button; dynamore1 is used instead.
		if (mViewHolder.rightimg!=null) {
			mViewHolder.rightimg.setVisibility(View.GONE);
		}
		
		view.setTag(mViewHolder);
		if ("true".equals(tag)) {

		}
		return view;
	}
	
	/**
	 * Shows "label:value" with the label and colon coloured, e.g. "Stage" and "Won" give
	 * "Stage:Won" with the first 6 characters in color_A4B3D3.
	 */
	public void setTextColor(TextView textView, String frontStr, String behindStr){
		   SpannableStringBuilder builder = new SpannableStringBuilder(frontStr+":"+behindStr);
		   ForegroundColorSpan blue = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_A4B3D3));
		   builder.setSpan(blue, 0, frontStr.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		   textView.setText(builder);
		}

	/**
	 * Inflates the follow layout and fills, at bind time, the sign-in distance line and one row
	 * per tracked field change in targetll; with no changes targetll is hidden. It reads the
	 * dynamic field, so getView must set it first.
	 */
	private View BindViewForFollow(View convertView) {
		View view;
		final ViewHolder mViewHolder = new ViewHolder();

		view = mInflater.inflate(R.layout.dynamic_item_follow, null);
		mViewHolder.gv = (GridViewForListView) view.findViewById(R.id.gv);
		BindViewCommon(view, mViewHolder);
		if (TextUtils.isEmpty(dynamic.distance)){
			mViewHolder.signTanceLayout.setVisibility(View.GONE);
		} else {
			mViewHolder.signTanceLayout.setVisibility(View.VISIBLE);
			// "-1" shows a cannot-calculate string; any other non-empty distance is appended to
			// the distance label.
			if ("-1".equals(dynamic.distance)) {
				mViewHolder.signTanceText.setText(R.string.signdistance_wufajisuan);
			} else {
				mViewHolder.signTanceText.setText(mContext.getString(R.string.signdistance_juli) + dynamic.distance);
			}
		}
		mViewHolder.targetll.removeAllViews();
		// An entry missing fieldname or updateInfo still adds a row, with empty text.
		if(dynamic.bodyForMobileFieldTrack!=null&&dynamic.bodyForMobileFieldTrack.size()>0){
			for (int i = 0; i <dynamic.bodyForMobileFieldTrack.size(); i++) {
				View view1  = LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_relat_genzong, null);
				LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				TextView genzongname=(TextView)view1.findViewById(R.id.genzongname);
				if(dynamic.bodyForMobileFieldTrack.get(i).fieldname!=null&&dynamic.bodyForMobileFieldTrack.get(i).updateInfo!=null){
				setTextColor(genzongname, dynamic.bodyForMobileFieldTrack.get(i).fieldname, dynamic.bodyForMobileFieldTrack.get(i).updateInfo);
				}
				mViewHolder.targetll.addView(view1, ll);
			}
		}else {
			mViewHolder.targetll.setVisibility(View.GONE);
		}
		view.setTag(mViewHolder);
		if ("true".equals(tag)) {


		}
		return view;
	}

	/**
	 * Adds the link name, container and URL views to the same tracked-field rows the follow layout
	 * uses.
	 */
	private View BindViewForLink(View convertView) {
		View view;
		final ViewHolder mViewHolder = new ViewHolder();
		view = mInflater.inflate(R.layout.dynamic_item_link, null);
		mViewHolder.lianjiename = (TextView) view
				.findViewById(R.id.lianjielanse);
		mViewHolder.linkContainer = (RelativeLayout) view
				.findViewById(R.id.lianjieurlll);
		mViewHolder.linkurl = (TextView) view.findViewById(R.id.linkurl);
		BindViewCommon(view, mViewHolder);
		mViewHolder.targetll.removeAllViews();
		if(dynamic.bodyForMobileFieldTrack!=null&&dynamic.bodyForMobileFieldTrack.size()>0){
			for (int i = 0; i <dynamic.bodyForMobileFieldTrack.size(); i++) {
				View view1  = LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_relat_genzong, null);
				LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				TextView genzongname=(TextView)view1.findViewById(R.id.genzongname);
				if(dynamic.bodyForMobileFieldTrack.get(i).fieldname!=null&&dynamic.bodyForMobileFieldTrack.get(i).updateInfo!=null){
				setTextColor(genzongname, dynamic.bodyForMobileFieldTrack.get(i).fieldname, dynamic.bodyForMobileFieldTrack.get(i).updateInfo);
				}
				mViewHolder.targetll.addView(view1, ll);
			}
		}else {
			mViewHolder.targetll.setVisibility(View.GONE);
		}
		view.setTag(mViewHolder);
		if ("true".equals(tag)) {


		}
		return view;
	}

	/**
	 * Unlike most binders it takes the item as a parameter. It tags wenjianimg with the item id,
	 * which fillDataByType checks before showing a watermarked image preview.
	 */
	private View BindViewForFile(View convertView, DynamicModel dynamic) {
		View view;
		final ViewHolder mViewHolder = new ViewHolder();
		view = mInflater.inflate(R.layout.dynamic_item_file, null);
		mViewHolder.aboutpic = (RelativeLayout) view
				.findViewById(R.id.aboutpic);
		mViewHolder.gv = (GridViewForListView) view.findViewById(R.id.gv);
		mViewHolder.downwenjian = (TextView) view
				.findViewById(R.id.downwenjian);
		mViewHolder.downloadpic = (RelativeLayout) view
				.findViewById(R.id.downloadpic);
		mViewHolder.downwenjianll = (RelativeLayout) view
				.findViewById(R.id.downwenjianll);
		mViewHolder.wenjianimg = (ImageView) view.findViewById(R.id.wenjianimg);
		mViewHolder.wenjianimg.setTag(dynamic.id);//给个标记
		mViewHolder.download = (ImageView) view.findViewById(R.id.download);
		
		mViewHolder.signTanceLayout = (LinearLayout) view.findViewById(R.id.sign_distance_layout);
		mViewHolder.signTanceText = (TextView) view.findViewById(R.id.sign_distance_text);
		if (TextUtils.isEmpty(dynamic.distance)) {
			mViewHolder.signTanceLayout.setVisibility(View.GONE);
		} else {
			mViewHolder.signTanceLayout.setVisibility(View.VISIBLE);
			if ("-1".equals(dynamic.distance)) {
				mViewHolder.signTanceText.setText(R.string.signdistance_wufajisuan);
			} else {
				mViewHolder.signTanceText.setText(mContext.getString(R.string.signdistance_juli) + dynamic.distance);
			}
		}
		
		BindViewCommon(view, mViewHolder);
		mViewHolder.targetll.removeAllViews();
		if(dynamic.bodyForMobileFieldTrack!=null&&dynamic.bodyForMobileFieldTrack.size()>0){
			for (int i = 0; i <dynamic.bodyForMobileFieldTrack.size(); i++) {
				View view1  = LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_relat_genzong, null);
				LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				TextView genzongname=(TextView)view1.findViewById(R.id.genzongname);
				if(dynamic.bodyForMobileFieldTrack.get(i).fieldname!=null&&dynamic.bodyForMobileFieldTrack.get(i).updateInfo!=null){
					setTextColor(genzongname, dynamic.bodyForMobileFieldTrack.get(i).fieldname, dynamic.bodyForMobileFieldTrack.get(i).updateInfo);
					}
				mViewHolder.targetll.addView(view1, ll);
			}
		}else {
			mViewHolder.targetll.setVisibility(View.GONE);
		}
		view.setTag(mViewHolder);
		if ("true".equals(tag)) {

		}
		

		return view;

	}

	/**
	 * Looks up the vote widgets; fillDataForVote fills them later in getView.
	 */
	private View BindViewForVote(View convertView) {
		View view;
		final ViewHolder mViewHolder = new ViewHolder();
		view = mInflater.inflate(R.layout.dynamic_item_vote, null);
		mViewHolder.abcapoll = (LinearLayout) view.findViewById(R.id.abcapoll);
		mViewHolder.radioGroup = (RadioGroup) view
				.findViewById(R.id.radiogroup);
		mViewHolder.bttoupiao = (TextView) view.findViewById(R.id.bentoupiao);
		mViewHolder.btnSeeVote = (TextView) view.findViewById(R.id.dynamic_vote_seereulst);
		mViewHolder.counttp = (TextView) view.findViewById(R.id.countp);
		mViewHolder.btbaocun = (TextView) view.findViewById(R.id.btbaocun);
		mViewHolder.refreshvote = (TextView) view.findViewById(R.id.refresh_vote);
		BindViewCommon(view, mViewHolder);
		mViewHolder.targetll.removeAllViews();
		if(dynamic.bodyForMobileFieldTrack!=null&&dynamic.bodyForMobileFieldTrack.size()>0){
			for (int i = 0; i <dynamic.bodyForMobileFieldTrack.size(); i++) {
				View view1  = LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_relat_genzong, null);
				LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				TextView genzongname=(TextView)view1.findViewById(R.id.genzongname);
				if(dynamic.bodyForMobileFieldTrack.get(i).fieldname!=null&&dynamic.bodyForMobileFieldTrack.get(i).updateInfo!=null){
				setTextColor(genzongname, dynamic.bodyForMobileFieldTrack.get(i).fieldname, dynamic.bodyForMobileFieldTrack.get(i).updateInfo);
				}
				mViewHolder.targetll.addView(view1, ll);
			}
		}else {
			mViewHolder.targetll.setVisibility(View.GONE);
		}
		view.setTag(mViewHolder);
		return view;
	}

	/**
	 * Looks up the event badge views that fillDataForEvent fills, plus the tracked-field rows.
	 */
	private View BindViewForEvent(View convertView) {
		View view;
		final ViewHolder mViewHolder = new ViewHolder();
		view = mInflater.inflate(R.layout.dynamic_item_event, null);
		mViewHolder.eventimg = (ImageView) view.findViewById(R.id.eventimg);
		mViewHolder.eventIdname = (TextView) view.findViewById(R.id.eventidname);
		mViewHolder.dynamic_event = (LinearLayout) view
				.findViewById(R.id.dynamic_event);
		BindViewCommon(view, mViewHolder);
		mViewHolder.targetll.removeAllViews();
		if(dynamic.bodyForMobileFieldTrack!=null&&dynamic.bodyForMobileFieldTrack.size()>0){
			for (int i = 0; i <dynamic.bodyForMobileFieldTrack.size(); i++) {
				View view1  = LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_relat_genzong, null);
				LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				TextView genzongname=(TextView)view1.findViewById(R.id.genzongname);
				if(dynamic.bodyForMobileFieldTrack.get(i).fieldname!=null&&dynamic.bodyForMobileFieldTrack.get(i).updateInfo!=null){
				setTextColor(genzongname, dynamic.bodyForMobileFieldTrack.get(i).fieldname, dynamic.bodyForMobileFieldTrack.get(i).updateInfo);
				}
				mViewHolder.targetll.addView(view1, ll);
			}
		}else {
			mViewHolder.targetll.setVisibility(View.GONE);
		}
		view.setTag(mViewHolder);
		if ("true".equals(tag)) {
		}	
		return view;
	}

	/**
	 * Builds the newer card. Kind "1" adds a task view with name and due date, and kind "0" an
	 * event view with name, start, end and remark. Values go through ""+, so a null field shows as
	 * the text "null".
	 */
	private View BindViewForTaskOrEvent(View convertView,String kind) {
		//新版本任务
		View view;
		final ViewHolder mViewHolder = new ViewHolder();
		view = mInflater.inflate(R.layout.dynamic_item_relat, null);
		BindViewCommon(view, mViewHolder);
		mViewHolder.targetll.removeAllViews();
		if(TextUtils.equals(kind,"1")){//任务
			View view1  = LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_new_task, null);
			LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			TextView taskname = (TextView) view1.findViewById(R.id.taskname);
			TextView time_daoqi = (TextView) view1.findViewById(R.id.time_daoqi);
			taskname.setText(""+dynamic.taskOrEventName);
			time_daoqi.setText(""+dynamic.expire_date);
			mViewHolder.targetll.addView(view1, ll);
		}else if(TextUtils.equals(kind,"0")){//活动
			View view1  = LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_new_event, null);
			LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			TextView eventname = (TextView) view1.findViewById(R.id.eventname);
			TextView start_time_tv = (TextView) view1.findViewById(R.id.start_time_tv);
			TextView over_time_tv = (TextView) view1.findViewById(R.id.over_time_tv);
			TextView content_tv = (TextView) view1.findViewById(R.id.content_tv);
			eventname.setText(""+dynamic.taskOrEventName);
			start_time_tv.setText(""+dynamic.begintime);
			over_time_tv.setText(""+dynamic.endtime);
			content_tv.setText(""+dynamic.remark);
			mViewHolder.targetll.addView(view1, ll);
		}else {
			mViewHolder.targetll.setVisibility(View.GONE);
		}
		view.setTag(mViewHolder);
		if ("true".equals(kind)) {
		}
		return view;
	}

	/**
	 * Differs from the other binders in keeping entries whose updateInfo is null, shown as
	 * "label:" with no value.
	 */
	private View BindViewForRelation(View convertView) {
		View view;
		final ViewHolder mViewHolder = new ViewHolder();
		view = mInflater.inflate(R.layout.dynamic_item_relat, null);
		BindViewCommon(view, mViewHolder);
		mViewHolder.targetll.removeAllViews();
		if(dynamic.bodyForMobileFieldTrack!=null&&dynamic.bodyForMobileFieldTrack.size()>0){
			for (int i = 0; i <dynamic.bodyForMobileFieldTrack.size(); i++) {
				View view1  = LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_relat_genzong, null);
				LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				TextView genzongname=(TextView)view1.findViewById(R.id.genzongname);
				if(dynamic.bodyForMobileFieldTrack.get(i).fieldname!=null&&dynamic.bodyForMobileFieldTrack.get(i).updateInfo!=null){
				setTextColor(genzongname, dynamic.bodyForMobileFieldTrack.get(i).fieldname, dynamic.bodyForMobileFieldTrack.get(i).updateInfo);
				}else if(dynamic.bodyForMobileFieldTrack.get(i).fieldname!=null){
					setTextColor(genzongname, dynamic.bodyForMobileFieldTrack.get(i).fieldname, "");
				}
				mViewHolder.targetll.addView(view1, ll);
			}
		}else {
			mViewHolder.targetll.setVisibility(View.GONE);
		}
		view.setTag(mViewHolder);
		if ("true".equals(tag)) {
		}
		return view;
	}

	/**
	 * After common binding it stores the item id in mId and wires playback through getVoice.
	 */
	private View BindViewForVoice(View convertView, DynamicModel dynamic,
			int position) {
		View view;
		final ViewHolder mViewHolder = new ViewHolder();
		view = mInflater.inflate(R.layout.dynamic_item_voice, null);
		mViewHolder.gv = (GridViewForListView) view.findViewById(R.id.gv);
		BindViewCommon(view, mViewHolder);
		mViewHolder.targetll.removeAllViews();
		if(dynamic.bodyForMobileFieldTrack!=null&&dynamic.bodyForMobileFieldTrack.size()>0){
			for (int i = 0; i <dynamic.bodyForMobileFieldTrack.size(); i++) {
				View view1  = LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_relat_genzong, null);
				LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				TextView genzongname=(TextView)view1.findViewById(R.id.genzongname);
				if(dynamic.bodyForMobileFieldTrack.get(i).fieldname!=null&&dynamic.bodyForMobileFieldTrack.get(i).updateInfo!=null){
				setTextColor(genzongname, dynamic.bodyForMobileFieldTrack.get(i).fieldname, dynamic.bodyForMobileFieldTrack.get(i).updateInfo);
				}
				mViewHolder.targetll.addView(view1, ll);
			}
		}else {
			mViewHolder.targetll.setVisibility(View.GONE);
		}
		view.setTag(mViewHolder);
		mId=dynamic.id;
		getVoice(view, mViewHolder, position);
		return view;
	}

	/**
	 * Only looks up the email views, which fillDataByType fills; email rows get no tracked-field
	 * rows.
	 */
	private View BindViewForEmail(View convertView, DynamicModel dynamic,
			int position) {
		View view;
		final ViewHolder mViewHolder = new ViewHolder();
		view = mInflater.inflate(R.layout.dynamic_item_email, null);
		mViewHolder.toaddress = (TextView) view.findViewById(R.id.toaddress);
		mViewHolder.ccaddress = (TextView) view.findViewById(R.id.ccaddress);
		mViewHolder.name = (TextView) view.findViewById(R.id.name);
		mViewHolder.layout_email = view.findViewById(R.id.layout_email);
		BindViewCommon(view, mViewHolder);
		view.setTag(mViewHolder);
		return view;
	}

	/**
	 * Looks up the views all layouts may have. findViewById returns null for ids a layout lacks,
	 * which is why callers test fields such as zhengti, icon1 or gv before use.
	 */
	private void BindViewCommon(View view, ViewHolder mViewHolder) {
		mViewHolder.icon = (ImageView) view.findViewById(R.id.icon);
		mViewHolder.groupnamedyna = (TextView) view
				.findViewById(R.id.groupnamedyna);
		mViewHolder.rightimg = (ImageView) view.findViewById(R.id.dynamore);
		mViewHolder.shoucangnew = (ImageView) view.findViewById(R.id.shoucangnew);
		mViewHolder.seeolddyna = (TextView) view.findViewById(R.id.seeolddyna);
		mViewHolder.sharebuttom = (LinearLayout) view.findViewById(R.id.sharebuttom);
		mViewHolder.time = (TextView) view.findViewById(R.id.time);
		mViewHolder.wenben = (TextView) view.findViewById(R.id.wbnr);
		mViewHolder.body = (LinearLayout) view.findViewById(R.id.body);
		// Scrolling movement is set here; setBody later replaces it with LinkMovementMethod so
		// link spans respond.
		mViewHolder.wenben.setMovementMethod(ScrollingMovementMethod.getInstance());
		try {
			// The listener returns false, leaving touch handling to the TextView.
			mViewHolder.wenben.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
		
		} catch (Exception e) {
		}
		mViewHolder.jixu_tv = (TextView) view.findViewById(R.id.jixu_tv);
		mViewHolder.playerLayout = (LinearLayout) view.findViewById(R.id.playerLayout);
		mViewHolder.voicePoint = view.findViewById(R.id.voicePoint);
		mViewHolder.viewanim = view.findViewById(R.id.id_recorder_anims);
		mViewHolder.timeLength = (TextView) view.findViewById(R.id.timeLength);
		mViewHolder.address = (TextView) view.findViewById(R.id.address);
		mViewHolder.titleheardyna = (TextView) view.findViewById(R.id.title_hear_dyna);
		mViewHolder.shoucang = (LinearLayout) view.findViewById(R.id.shoucang);
		mViewHolder.favourite = (ImageView) view.findViewById(R.id.favourite);
		mViewHolder.xihuan = (LinearLayout) view.findViewById(R.id.xihuan);
		mViewHolder.praised = (ImageView) view.findViewById(R.id.praied);
		mViewHolder.countxh = (TextView) view.findViewById(R.id.countxh);
		mViewHolder.fenxiangre = (RelativeLayout) view.findViewById(R.id.fenxiangre);
		mViewHolder.pinglun = (RelativeLayout) view.findViewById(R.id.pinglun);
		mViewHolder.comment = (ImageView) view.findViewById(R.id.comment);
		mViewHolder.countly = (TextView) view.findViewById(R.id.tvpingluna);
		mViewHolder.zhengti = view.findViewById(R.id.zhengti);
		mViewHolder.targetll = (LinearLayout) view.findViewById(R.id.targetll);
		mViewHolder.eventimg = (ImageView) view.findViewById(R.id.eventimg);
		mViewHolder.eventIdname = (TextView) view.findViewById(R.id.eventidname);
		mViewHolder.dynamic_event = (LinearLayout) view.findViewById(R.id.dynamic_event);
		mViewHolder.signTanceLayout = (LinearLayout) view.findViewById(R.id.sign_distance_layout);
		mViewHolder.signTanceText = (TextView) view.findViewById(R.id.sign_distance_text);
		view.setTag(mViewHolder);
	}

	/**
	 * Maps feedType to a view type: "F" with an emailFeed is EMAIL, "L" LINK, "D" FILE, "G"
	 * RELATION, "V" VOTE, "YY" VOICE. Anything else, including null or "F" without emailFeed, is
	 * FOLLOW.
	 */
	@Override
	public int getItemViewType(int position) {
		DynamicModel mData = getItem(position);

		String category = mData.feedType;
		if (TextUtils.equals(category, "F")&&mData.emailFeed!=null) {
			return TYPE_EMAIL;
		}
		 else if (TextUtils.equals(category, "L")) {
			return TYPE_LINK;
		} else if (TextUtils.equals(category, "D")) {
			return TYPE_FILE;
		} else if (TextUtils.equals(category, "G")){
			return TYPE_RELATION;
		} else if (TextUtils.equals(category, "V")) {
			return TYPE_VOTE;
		}else if (TextUtils.equals(category, "YY")) {
			return TYPE_VOICE;
		}
		return TYPE_FOLLOW;
	}
	/**
	 * Alternative mapping in which any item with orgauthorId is SHARE and "F" is always FOLLOW;
	 * getView uses getItemViewType instead.
	 */
	public int getItemViewTypeNew(int position) {
		DynamicModel mData = getItem(position);

		String category = mData.feedType;
		if (mData.orgauthorId!=null) {
			return TYPE_SHARE;
		}else if(TextUtils.equals(category, "F")){
			return TYPE_FOLLOW;			
		}
		 else if (TextUtils.equals(category, "L")) {
			return TYPE_LINK;
		} else if (TextUtils.equals(category, "D")) {
			return TYPE_FILE;
		} else if (TextUtils.equals(category, "G")){
			return TYPE_RELATION;
		} else if (TextUtils.equals(category, "V")) {
			return TYPE_VOTE;
		}else if (TextUtils.equals(category, "YY")) {
			return TYPE_VOICE;
		}
		return TYPE_FOLLOW;
		
	}

	/**
	 * Must exceed every code getItemViewType returns; 9 covers 0 to 8.
	 */
	@Override
	public int getViewTypeCount() {
		return TYPECOUNT;
	}

	/**
	 * Case-sensitive: only jpg, JPG, png, PNG, jpeg, bmp and gif count as images, so "JPEG" or
	 * "Gif" is handled as a file.
	 */
	private boolean isImageMima(String pic) {
		if ("jpg".equals(pic) || "JPG".equals(pic) || "png".equals(pic)
				|| "PNG".equals(pic) || "jpeg".equals(pic) || "bmp".equals(pic)
				|| "gif".equals(pic)) {
			return true;
		}

		return false;
	}

	@Override
	public int getCount() {
		return (mData != null && mData.size() != 0) ? mData.size() : 0;
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the list.
	 */
	@Override
	public DynamicModel getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setOnItemtListener(OnItemListener onItemListener) {
		this.onItemListener = onItemListener;
	}

	public void setOnItemtListenernull() {
		this.onItemListener = null;
	}

	/**
	 * Appends the new items after the current ones and redraws.
	 */
	public void addData(List<DynamicModel> mDynamicList) {
		mData.addAll(mDynamicList);
		notifyDataSetChanged();
	}

	/**
	 * Clears the current list and then adopts the caller's list as the backing list, so later
	 * changes the caller makes to it show in the adapter. If the caller passes the list the
	 * adapter already holds, the clear empties it first.
	 */
	public void changeDatax(List<DynamicModel> mDynamicList) {
		mData.clear();
		mData = mDynamicList;
		notifyDataSetInvalidated();
	}

	/**
	 * Keeps the adapter's own list and copies the new items into it. Passing the adapter's own
	 * list leaves it empty, since it is cleared before the copy.
	 */
	public void changeData(List<DynamicModel> mDynamicList) {
		mData.clear();
		mData.addAll(mDynamicList);
		notifyDataSetChanged();
	}

	public int getCurrentVoteOps() {
		return currentVoteOpts;
	}

	public void clear() {
		mData.clear();
		notifyDataSetChanged();
	}

	/**
	 * Every data change resets currentVoteOpts to 0, so a pending vote position must be used
	 * before any redraw.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		currentVoteOpts = 0;
	}

	/**
	 * Removes the first element equal to the argument; nothing changes if it is absent, but the
	 * list still redraws.
	 */
	public void removeItem(DynamicModel dynamic) {
		mData.remove(dynamic);
		notifyDataSetChanged();
	}
	
	
	/**
	 * Tags voicePoint with the row position, sizes the bubble and wires the play/pause tap. The
	 * toggle is the shared mBamr, so after any row starts playing, the next tap on any row pauses.
	 */
	private void getVoice(final View v,final ViewHolder mViewHolder,final int pos){
		mViewHolder.voicePoint.setTag(pos);
		
		setVoiceTime(mViewHolder,pos);
		mViewHolder.playerLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View clicked) {
				if (mBamr) {
					//点击播放
					String id = mData.get(pos).fileId;
					getCache(mViewHolder,v,id,pos);
					mBamr = false;
				} else {
					VoiceMediaManager.pause();
					mViewHolder.viewanim.setBackgroundResource(R.drawable.v_anim3);
					mBamr = true;
				}
				
			}
		});
		
	}
	/**
	 * 设置语音时长及长度
	 * @param holder
	 * @param i
	 */
	public void setVoiceTime(ViewHolder holder,int i){
		// Width: over 60 s uses mMaxItemWith, 3 s or less 70 + mMinItemWith, and in between it
		// grows linearly. With 756 and 162, 30 s gives 70 + 162 + (756 - 120) / 60 * 30 = 550
		// pixels. A null length leaves the size and label unchanged.
		DynamicModel d = mData.get(i);
		String time = d.yylength;
		ViewGroup.LayoutParams lp = holder.playerLayout.getLayoutParams();
		if (time == null) {
			return;
		}
		// yylength is cut to one decimal, rounding down, then rounded to whole seconds, so "12.76"
		// gives 12.7 and then 13. Non-numeric text throws NumberFormatException.
		int timeLength = (int) Math.round(new BigDecimal(d.yylength).setScale(1, BigDecimal.ROUND_DOWN).doubleValue());
		if (timeLength >60) {//设置长度
			lp.width = mMaxItemWith;
		} else if (timeLength<=3) {
			lp.width = 70+mMinItemWith;
		} else {
			int seconnds =  timeLength;
			lp.width = (int) (70+mMinItemWith + (mMaxItemWith-120)/ 60f * seconnds);
		}
		holder.playerLayout.setLayoutParams(lp);
		// Label format: under 10 s "00' 0s''"; 10 to 59 s "00' ss" without the closing marks; 60 s
		// and over minutes and seconds, e.g. 75 s gives "01' 15" and 65 s "01' 05''".
		if(timeLength <60 ){//00'05''
			if(timeLength <10 ){//00' 0s''
				holder.timeLength.setText("00' 0"+String.valueOf(timeLength)+"''");
				
			}else {//00' s''
				holder.timeLength.setText("00' "+String.valueOf(timeLength));
				
			}
		}else {//01'02''
			int minute = timeLength/60;
			int second = timeLength%60;
			if (minute < 10) {//0'' 01' 0s''		
				if (second <10) {//0'' 01' 0s''
					holder.timeLength.setText("0"+String.valueOf(minute)+"' 0"+second+"''");
				}else {
					holder.timeLength.setText("0"+String.valueOf(minute)+"' "+second);
				}
			}else {//00' s'' 01' 0s''
				if (second <10) {//0'' 01' 0s''
					holder.timeLength.setText(String.valueOf(minute)+"' 0"+second+"''");
				}else {
					holder.timeLength.setText(String.valueOf(minute)+"' "+second+"''");
				}
			}
		}
	}
	/**
	 * 下载
	 * @param mvh
	 * @param v
	 * @param id
	 */
	public void downLoadVoice(final ViewHolder mvh,final View v,final String id,final int pos) {
		// POSTs serviceName downloadYY with the voice id and server binding. The callback runs
		// later: success passes the JSON to parseVoiceJson, which saves and plays the clip;
		// failure only logs and shows a toast, leaving mBamr as the tap set it.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("binding", RunTimeManager.getInstance()
				.getServerBinding());
		params.addBodyParameter("serviceName", "downloadYY");
		params.addBodyParameter("id", id);
		LogUtils.d("-------------------------","点击下载语音 url ==   "+UrlManager.getInterfaceUrl()
				+"?serviceName=downloadYY&id="+id);
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						LogUtils.d("-------------------------","下载语音失败Failure。。。"+arg1);
						Toast.makeText(mContext, "下载语音失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String result = arg0.result;
						LogUtils.d("-------------------------","下载语音成功Success_down_voice:     "+result);
						parseVoiceJson(v, result,mvh);
					}
				});
		// Runs right after the request is queued, not when it finishes. It hides the marker if
		// this holder's voicePoint is still tagged with pos.
		if ((Integer)mvh.voicePoint.getTag()==pos) {
			mvh.voicePoint.setVisibility(View.INVISIBLE);
		}
		
		
	}

	/**
	 * 解析
	 * @param v
	 * @param arg0
	 */
	public void parseVoiceJson(View v, String arg0,ViewHolder holder) {
		// Expects {"data":{"YYData","id","YYType","YYTimeLength"}}. A missing key throws
		// JSONException, which is only logged, so nothing plays.
		try {
			JSONObject jo = new JSONObject(arg0).getJSONObject("data");
			mVoiceData = jo.getString("YYData");
			mVoiceName = jo.getString("id");
			mVoiceType = jo.getString("YYType");
			mVoiceTime = jo.getString("YYTimeLength");
			parseForAmr(v,mVoiceData,mVoiceName,holder);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Saves the decoded audio as <external storage>/aaaaaa/<id>.caf, creating the folder when
	 * needed. Errors from decoding or writing are logged.
	 */
	public void parseForAmr(View v,String mData,String mVoiceName,final ViewHolder holder) {
		String filePath = Environment.getExternalStorageDirectory() + "/aaaaaa";
		File filePath0 = new File(filePath);
		if (!filePath0.exists()) {
			filePath0.mkdirs();
		}
		File mf= new File(filePath0,
				mVoiceName+"."+"caf");
		try {
			decoderBase64File(v,mData,mf,mVoiceName,holder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Decodes the Base64 text, writes all bytes to the file and then plays them; any failure
	 * propagates to parseForAmr.
	 */
	public void decoderBase64File(View v,String bSul,File mp3SavePath,String mVoiceName,ViewHolder mVh) throws Exception{
		byte[] bytes = new BASE64Decoder().decodeBuffer(bSul);//base64编码内容转换为字节数组  
		//生成音频文件并保存到指定路径  
		FileOutputStream out = new FileOutputStream(mp3SavePath);  
		out.write(bytes);  
		out.close();  
		playerVoice(v,mVoiceName,mVh,bytes);
	}
	/**
	 * Starts the animation and stores the file path under mId, then plays. Type "caf" goes as raw
	 * bytes to playSound; any other type plays from the saved file through VoiceMediaManager,
	 * whose completion sets mBamr back and shows the idle frame.
	 */
	public void playerVoice(View v,final String mVoiceName,final ViewHolder mVh,final byte[] bytes) {
		setAnim(mVh);
		//保存路径
		final String filePath = Environment.getExternalStorageDirectory() + "/aaaaaa/"
		+mVoiceName+"."+"caf";
		setDir(filePath);
		String type0 = mVoiceType;
		if ("caf".equals(type0)) {
			playSound(bytes);
		}else {
			VoiceMediaManager.playSound(filePath, new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mBamr = true;
					mVh.viewanim.setBackgroundResource(R.drawable.v_anim3);
				}
			});
		}
		
	}
	/**
	 * Stores the path under mId in the "data" preferences; commit writes synchronously.
	 */
	public void setDir(String filePath) {
		//保存路径
		SharedPreferences share = mContext.getSharedPreferences(
				"data", Activity.MODE_PRIVATE);
		//调配置文件 
		SharedPreferences.Editor editor = share.edit();
		//获得存储内容的editor 
		editor.putString(mId, filePath);
		//存入键值 
		editor.commit();
	}
	/**
	 * Reads the path stored for mId, then always starts a fresh download.
	 */
	public void getCache(ViewHolder mViewHolder,View v,String id,int pos) {
		//读取路径
		SharedPreferences cache = mContext.getSharedPreferences(
				"data", Activity.MODE_PRIVATE);
		//调配置文件 
		String dir = cache.getString(mId, "");
		downLoadVoice(mViewHolder,v,id,pos);
	}
	/**
	 * Plays an already stored file and restores the play toggle and idle frame when it finishes.
	 */
	public void setCacheVoice(String dir,final ViewHolder mViewHolder) {
		 VoiceMediaManager.playSound(dir, new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mBamr = true;
					mViewHolder.viewanim.setBackgroundResource(R.drawable.v_anim3);
				}
			});
	}
	/**
	 * voice_play must be an animation-list drawable, or the cast to AnimationDrawable throws
	 * ClassCastException.
	 */
	public void setAnim(ViewHolder mViewHolder) {
		
		mViewHolder.viewanim.setBackgroundResource(R.drawable.voice_play);
		AnimationDrawable anim = (AnimationDrawable)mViewHolder.viewanim.getBackground();
		anim.start();
	}
	/**
	 * Streams the bytes to an AudioTrack as 16-bit stereo PCM at 8000 Hz, in chunks the size of
	 * the minimum buffer, then releases the track. In MODE_STREAM each write blocks until the
	 * chunk is accepted, so this method holds its thread while the clip plays.
	 */
	private void playSound(final byte[] bytes) {
		int len = 8000;
		int minbuffersize = AudioTrack.getMinBufferSize(len, AudioFormat.CHANNEL_OUT_STEREO,   AudioFormat.ENCODING_PCM_16BIT);  
		mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, len,
				AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT,   
				minbuffersize,  
				AudioTrack.MODE_STREAM);  
		// 当设置播放模式为AudioTrack.MODE_STREAM的情况下，一定要记得先开始，不然后面write(data, 0, data.length);会阻塞；  
		mAudioTrack.play();  
		try {  
			int offset = 0;
			while (offset < bytes.length) {  
				mAudioTrack.write(bytes, offset, minbuffersize);
				offset += minbuffersize;
			}  
		} catch (Exception e) {  
		}  
		// 播放完毕以后，一定要记得release；  
		mAudioTrack.release();  
		}
	/**
	 * Decodes Base64 text and plays it at once through playSound without saving a file; decode
	 * errors are logged.
	 */
	public void parseForCaf(View v,String mData,String mVoiceName,final ViewHolder holder) {
		try {
			byte[] bytes = new BASE64Decoder().decodeBuffer(mData);
			playSound(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}//base64编码内容转换为字节数组  
		
	}

	/**
	 * Measures the view with 0 specs, which equal MeasureSpec.UNSPECIFIED, so the height is its
	 * natural height.
	 */
	public void getHeight(View convertView) {
		convertView.measure(0, 0);
		int height = convertView.getMeasuredHeight();
	}
	
	public boolean getIsShowButtom() {
		return showshare;
	}
	
	/**
	 * Link span that setBody builds for each <a> tag in a body; a tap opens Myinformation with the
	 * parsed id as userId and the link name.
	 */
	public static class ChatterClickableSpan extends ClickableSpan {

		String iId;
		Context context ;
		String name ;

		public ChatterClickableSpan(String id,String name ,Context context) {
			iId = id;
			this.context = context;
			this.name = name ;
		}

		public ChatterClickableSpan(String id, String name, Context context, String extra) {
		}

		public void onClick(View widget) {

			Intent intent = new Intent(context, Myinformation.class);
			SaveTemporaryData.mSmart = "";
			intent.putExtra("userId", iId);
			intent.putExtra("name", name);
			context.startActivity(intent);

		}

		/**
		 * Link text is drawn in color_007aff without underline.
		 */
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(context.getResources()
					.getColor(R.color.color_007aff));
			ds.setUnderlineText(false);

		}

	}

	/**
	 * Routes a tap to the OnItemListener method chosen by ops; with no listener set it does
	 * nothing.
	 */
	private class OnClickOpstion implements OnClickListener {
		public static final int OPS_FAVOURITE = 1;
		public static final int OPS_EVENT = 2;
		public static final int OPS_COMMIT = 3;
		public static final int OPS_RELATION = 4;
		public static final int OPS_ALL = 5;
		private DynamicModel t;
		private int ops;

		public OnClickOpstion(DynamicModel t, int ops) {
			this.t = t;
			this.ops = ops;
		}

		@Override
		public void onClick(View v) {
			if (onItemListener == null) {
				return;
			}
			switch (ops) {
			case OPS_FAVOURITE:
				onItemListener.onClickCollect(t);
				break;
			case OPS_EVENT:
				onItemListener.onClickEventOrTask(t);
				break;
			case OPS_COMMIT:
				onItemListener.onClickComment(t);
				break;
			case OPS_RELATION:
				onItemListener.onClickRelation(t);
				break;
			case OPS_ALL:
				onItemListener.onClickBody(t);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Sends the option at checkedId to onClickVote, which relies on radio ids equalling poll
	 * indexes.
	 */
	private class OnClickVote implements OnCheckedChangeListener {
		private DynamicModel t;
		private String data;

		public OnClickVote(DynamicModel t) {
			this.t = t;
			this.data = data;
		}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (onItemListener != null) {
				onItemListener.onClickVote(t, t.polls.get(checkedId).optionIndex);
			}
		}

	}

	/**
	 * Reports an avatar tap with the isshare flag chosen in fillDataCommon; the one-argument
	 * constructor leaves isshare at its default false.
	 */
	private class OnClickUserInfo implements OnClickListener {
		private DynamicModel t;
		private boolean isshare;

		public OnClickUserInfo(DynamicModel t, boolean isshare) {
			this.t = t;
			this.isshare = isshare;
		}
		public OnClickUserInfo(DynamicModel t) {
			this.t = t;
			this.isshare = isshare;
		}
		@Override
		public void onClick(View v) {
			if (onItemListener != null) {
				onItemListener.onClickUser(t,isshare);
			}
		}
	}

	/**
	 * Callbacks the host implements to act on row taps.
	 */
	public interface OnItemListener {
		void onClickDownload(DynamicModel t, int type);

		void onClickCollect(DynamicModel t);

		void onClickEventOrTask(DynamicModel t);

		void onClickComment(DynamicModel t);

		void onClickRelation(DynamicModel t);

		void onClickUser(DynamicModel t, boolean isshare);

		void onClickLike(DynamicModel t, View v);

		void onClickBody(DynamicModel t);

		void onClickFlie(DynamicModel t);

		void onClickVote(DynamicModel t, String useroption);

		void onClickLink(DynamicModel t);

		void onClickDelete(DynamicModel t, int pos);

	}

	/**
	 * Per-row cache of looked-up views, kept as the row view's tag. Most fields are set only by
	 * the binders whose layouts contain them, so null means the row's layout lacks that view.
	 */
	private static class ViewHolder {
		ImageView icon, icon1, download, praised, comment, favourite;
		TextView groupnamedyna,time,time1,nicheng1,jixu_tv, wenben, seeolddyna,
				tvpingluna, address, timeLine;
		ImageView rightimg,dynamore1;
		TextView downwenjian;
		RelativeLayout aboutpic;
		RelativeLayout downloadpic, downwenjianll;
		ImageView wenjianimg,shoucangnew,shoucangnewshare;
		private RelativeLayout aboutaddress,lianjieurl;
		private LinearLayout event, abouttoupiao, caonilaopo;
		private ImageView targetimg;
		TextView lianjiename, linkurl;
		RelativeLayout linkContainer,fenxiangre,fenxiangshare;
		TextView bttoupiao, counttp, btnSeeVote,refreshvote;
		Button btnEditVote;
		LinearLayout body,sharebuttom;
		LinearLayout abcapoll,sharell;
		RadioGroup radioGroup;
		TextView btbaocun;
		TextView countly,viewButtomline,countxh,countxhshare;
		TextView titleheardyna;
		LinearLayout dynamic_event,shoucang,xihuan,xihuanshare;
		RelativeLayout pinglun;
		ImageView eventimg,praiedshare;
		TextView eventIdname;
		private TextView elow_address;
		private TextView mydownload;
		private ImageView image;
		private ImageView lianjieimg;
		LinearLayout playerLayout,targetll;
		TextView timeLength;
		View zhengti;
		TextView shareneirong; //分享内容体
		TextView toaddress,ccaddress,name;
		View layout_email,viewanim, voicePoint;
		LinearLayout signTanceLayout;
		TextView signTanceText;
		GridViewForListView gv;
		int distanceFromTop;
	}

	
	/**
	 * Favourite callback from NewCreateSaveIml: flips isfavorited on the given model and posts it
	 * in a ShouCangModel on EventBus, without redrawing.
	 */
	@Override
	public void shoucang(String index, DynamicModel dynamic) {
		ShouCangModel m=new ShouCangModel();
		dynamic.isfavorited=!dynamic.isfavorited;
		m.model=dynamic;
		EventBus.getDefault().post(m);
		
	}
	/**
	 * Opens the timeline editor for id, with the group id and name read from
	 * DynamicMainFragmentOld's static getters.
	 */
	@Override
	public void edit(String position, String id) {
		Intent intent = new Intent(mContext,EditTimeLineActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("groupid", DynamicMainFragmentOld.getTargitId());
		intent.putExtra("groupname", DynamicMainFragmentOld.getGroupName());
		mContext.startActivity(intent);
		
	}
	
	/**
	 * Posts a SendDelete carrying the id, author and index from the arguments. deleteData is the
	 * dynamic field, the item getView bound most recently. position must parse as an int, or
	 * NumberFormatException is thrown.
	 */
	@Override
	public void delete(String position, String id,String authorid) {
		SendDelete d=new SendDelete();
		d.deleteData=dynamic;
		d.deleteId=id;
		d.authorid = authorid;
		d.deleteIndex=Integer.parseInt(position);
		EventBus.getDefault().post(d);
	}
	/**
	 * Clears the body and title text, then fills the body for the row's type; link rows also get a
	 * "Share links" title. Voice and share types set no body here. A tap on the body text reports
	 * onClickBody.
	 */
	private  void setBodyByType(final int type, final ViewHolder mViewHolder,
			 DynamicModel dynamic) {
		// Clearing first matters because setBody appends to the TextView when the body has links.
		mViewHolder.wenben.setText("");
		mViewHolder.titleheardyna.setText("");
		switch (type) {
		case TYPE_FOLLOW:
			if ("en".equals(mEns)) {
				setBodyNosub(dynamic.body, mViewHolder.wenben,
						 mViewHolder.jixu_tv);
			} else {
				setBodyNosub(dynamic.body, mViewHolder.wenben,
						 mViewHolder.jixu_tv);
			}
			break;
		case TYPE_LINK:
			if ("en".equals(mEns)) {
				mViewHolder.titleheardyna.setText("Share links：");
				setBodyNosub(dynamic.body, mViewHolder.wenben,
						mViewHolder.jixu_tv);
			} else {
				mViewHolder.titleheardyna.setText("分享链接：");
				setBodyNosub(dynamic.body, mViewHolder.wenben,
						mViewHolder.jixu_tv);

			}

			break;
		case TYPE_FILE:
			
			setBodyNosub(dynamic.body, mViewHolder.wenben,
					 mViewHolder.jixu_tv);
			List<DynamicModel.FeedFile> arFile = dynamic.feedFile;
				if (arFile != null && arFile.size()>0) {
					DynamicModel.FeedFile fileInfo = arFile.get(0);
					if (fileInfo != null &&fileInfo.contentType!= null) {
						String cont = fileInfo.contentType;
						}
				}
			break;
		case TYPE_RELATION:
			setBodyNosub(dynamic.body, mViewHolder.wenben,
					mViewHolder.jixu_tv);
			break;
		case TYPE_VOTE:
			if ("en".equals(mEns)) {
				setBodyNosub(dynamic.body, mViewHolder.wenben,
						mViewHolder.jixu_tv);
			} else {
				setBodyNosub(dynamic.body, mViewHolder.wenben,
						mViewHolder.jixu_tv);

			}
			break;
		case TYPE_EVENT:
			setBodyNosub(dynamic.body, mViewHolder.wenben, mViewHolder.jixu_tv);
			break;
		case TYPE_EMAIL:
			setBodyNosub(dynamic.body, mViewHolder.wenben, mViewHolder.jixu_tv);
			break;
		default:
			break;
		}
		// 内容 点击查看详情
		mViewHolder.wenben.setOnClickListener(new OnClickOpstion(dynamic,
				OnClickOpstion.OPS_ALL));
	}

	/**
	 * A null body becomes "" before setBody, whose replace call would otherwise throw.
	 */
	private void setBodyNosub(String text, TextView wenben,
			TextView jixu_tv) {
		String bodystr = "";
		if (text != null) {
			bodystr = Html.fromHtml(text).toString();
		} else {
			text = "";
		}
		int linenum = bodystr.length();

		setBody(text, wenben, jixu_tv);
	}

	/**
	 * Renders HTML body text into content. Newlines become <br>, each <a> tag becomes its text
	 * with a ChatterClickableSpan carrying the id parsed from its href, and the HTML between links
	 * is appended as it is. It then decides whether to cap the view at six lines and show jixu_tv,
	 * unless tag is "true" (full-text mode).
	 */
	private void setBody(String body, TextView content, TextView jixu_tv) {

		body = body.replace("\n", "<br>");
		if (content != null) {
			if (body != null && body.length() > 0) {
				content.setVisibility(View.VISIBLE);
			} else {
				content.setVisibility(View.GONE);
			}
			content.setMovementMethod(LinkMovementMethod.getInstance());

			// Matches one whole <a ...>text</a> with no tag inside the text.
			String regular = "<a[^>]*>([^<]*)</a>";
			Pattern p = Pattern.compile(regular);
			Matcher m = p.matcher(body);

			int num1 = 0;
			String linkusererid = null;
			String urlname1 = null;
			int preend = 0;

			while (m.find()) {
				num1++;
				int start = m.start();
				int end = m.end();
				String url0 = m.group();
				content.append(Html.fromHtml(body.substring(preend, start)));
				try {

					// Id by parameter form: after "&userid=" or "&id=" the value ends at the next
					// single quote, after "?userid=" or "?id=" at the next "&". For
					// href='p?x=1&userid=42' the id is 42. The variables live outside the loop, so
					// when parsing throws, the span gets the previous link's values (null for the
					// first).
					if (url0.contains("&userid=")) {
						linkusererid = url0.substring(url0
								.indexOf("&userid="));
						linkusererid = linkusererid.substring(
								linkusererid.indexOf("=") + 1,
								linkusererid.indexOf("'"));
						urlname1 = url0.substring(url0.indexOf(">") + 2,
								url0.indexOf("<"));

					} else if (url0.contains("?userid=")) {

						linkusererid = url0.substring(url0
								.indexOf("?userid="));
						linkusererid = linkusererid.substring(
								linkusererid.indexOf("=") + 1,
								linkusererid.indexOf("&"));
						urlname1 = url0.substring(url0.indexOf(">") + 2,
								url0.indexOf("<"));
					} else if (url0.contains("&id=")) {

						linkusererid = url0.substring(url0.indexOf("&id="));
						linkusererid = linkusererid.substring(
								linkusererid.indexOf("=") + 1,
								linkusererid.indexOf("'"));
						urlname1 = url0.substring(url0.indexOf(">") + 2,
								url0.indexOf("<"));
					} else if (url0.contains("?id=")) {
						linkusererid = url0.substring(url0.indexOf("?id="));
						linkusererid = linkusererid.substring(
								linkusererid.indexOf("=") + 1,
								linkusererid.indexOf("&"));
						urlname1 = url0.substring(url0.indexOf(">") + 2,
								url0.indexOf("<"));
					}
				} catch (Exception e) {
					
					e.printStackTrace();
				}
				ChatterClickableSpan clickableSpan;
				clickableSpan = new ChatterClickableSpan(linkusererid,
						urlname1, mContext);
				// The link text plus one trailing space becomes a single clickable span.
				SpannableString strFile = new SpannableString(Html.fromHtml(
						url0).toString() + " ");
				strFile.setSpan(clickableSpan, 0, strFile.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				content.append(strFile);
				preend = end;
			}
			// No links: the whole body is set at once. Over 100 characters, or more than five
			// <br>, gets six lines and the read-more label; full-text mode never limits.
			if (num1 == 0) {
				content.setText(Html.fromHtml(body));
				if (content.length() > 100) {//字数超过100字

					if ("true".equals(tag)) {
						content.setEllipsize(null);
						content.setSingleLine(false);
						jixu_tv.setVisibility(View.GONE);
					} else {
						content.setMaxLines(6);
						jixu_tv.setVisibility(View.VISIBLE);
					}

				} else {
					if ("true".equals(tag)) {
						content.setEllipsize(null);
						content.setSingleLine(false);
						jixu_tv.setVisibility(View.GONE);
					} else {//查找逆行超过过五行的显
						if (strcountinstring(body, "<br>") > 5) {
							content.setMaxLines(6);
							jixu_tv.setVisibility(View.VISIBLE);
						} else {
							content.setEllipsize(null);
							content.setSingleLine(false);
							jixu_tv.setVisibility(View.GONE);
						}

					}
				}
			} else {
				if (preend < body.length()) {
					//追加最后一个链接之后的内容
					content.append(Html.fromHtml(body.substring(preend,
							body.length())));
				}
				// countStr adds to the counter field, so it is zeroed first.
				counter = 0;
				//a标签的个数
				int countstr = 0;
				countstr = countStr(body, "a href");
				// With links, the text stays unlimited only if the part after the last link has at
				// most 60 characters and the raw body minus 96 per "a href" is at most 100. A
				// 250-character body with 2 links gives 250 - 192 = 58, so the tail length and the
				// <br> count decide.
				if (Html.fromHtml(body.substring(preend, body.length()))
						.length() <= 60
						&& body.length() - (countstr) * 96 <= 100) {
					if ("true".equals(tag)) {
						content.setEllipsize(null);
						content.setSingleLine(false);
						jixu_tv.setVisibility(View.GONE);
					} else {
						if (strcountinstring(body, "<br>") > 5) {
							content.setMaxLines(6);
							jixu_tv.setVisibility(View.VISIBLE);
						} else {
							content.setEllipsize(null);
							content.setSingleLine(false);
							jixu_tv.setVisibility(View.GONE);
						}
					}
				} else {
					if ("true".equals(tag)) {
						content.setEllipsize(null);
						content.setSingleLine(false);
						jixu_tv.setVisibility(View.GONE);
					} else {
						content.setMaxLines(6);
						jixu_tv.setVisibility(View.VISIBLE);
					}
				}
			}
		}

	}

	/** 計算字符串中符合的個數 **/
	private int strcountinstring(String str1, String str2) {
		// Counts non-overlapping matches from left to right, e.g. "<br>" in "a<br><br>b" gives 2.
		// str2 must not be empty, or i never advances.
		String S1 = new String(str1);
		String str = new String(str2);
		int count = 0;
		int i = 0;
		while (i < S1.length()) {
			int j = S1.indexOf(str, i);
			if (j == -1) {
				break;
			}
			count++;
			i = j + str.length();
		}
		return count;
	}

	/**
	 * 全部文章包含评论的限制
	 * 
	 * @param str
	 *            所有文本
	 * @param start
	 *            需要寻找的关键字
	 * @return 找到的个数
	 */
	public int countStr(String str, String start) {
		// Recursive count: each level finds one occurrence, adds 1 to the counter field and
		// recurses on the text after it. It returns the field, so callers must zero counter first;
		// "a href x a href" then gives 2.
		if (str.indexOf(start) == -1) {
			return 0;
		} else {
			if (str.indexOf(start) != -1) {
				counter += 1;
				countStr(
						str.substring(str.indexOf(start) + start.length()),
						start);
				return counter;
			} else {
				return 0;
			}
		}
	}
	
}
