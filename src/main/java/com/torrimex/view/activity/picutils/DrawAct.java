/*
 * Loads a JPEG from the camera folder onto a drawing surface, lets the user pick stroke widths,
 * shape modes and colours, then saves the drawing as a PNG named by a random UUID and hands it to
 * the share target chosen by the "share" extra. onCreate reads the extras and wires the listeners,
 * surfaceChanged decodes the image downsampled to the surface size and gives the surface a mutable
 * copy, and the save button writes the PNG and calls doShare. For social platforms,
 * setShareNetwork first builds a JSON log into the shared field data via createJson and then posts
 * it with setShareHttp, so createJson must run first. mImgname is set before saving, and each
 * share method rebuilds the same path from it; the "yunxin" target instead stores the path and
 * record fields in the "data" preferences and opens the conversation list.
 */
package com.torrimex.view.activity.picutils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.im.ConversationListActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 画图界面
 */
public class DrawAct extends Activity implements SurfaceHolder.Callback,
		View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		SeekBar.OnSeekBarChangeListener,PlatformActionListener {
	private static final String TAG = "MainActivity";
	/**
	 * Value of the "pName" extra; YunXin stores it under the preference key "lyjs".
	 */
	private String mPname;
	public static final String PIC_PATH = "file_uri";
	public static final String PIC_ACTION = "action";
	private CameraSurfaceView surfaceView;
	private RadioGroup group;
	private RadioGroup colorGroup;
	private Button btnCancle;
	private Button btnOne;
	private Button btnTwo;
	private Button btnThree;
	private Button btnSava;
	private Button btnBack;
	private LinearLayout layoutLine;
	/**
	 * Set by getCamera to a fixed camera-folder path; surfaceChanged decodes from it and savaToSd
	 * writes to it.
	 */
	private File files;
	public Intent intent;
	/**
	 * Mutable copy handed to the surface. Being non-null marks the image as already loaded, so
	 * later surfaceChanged calls skip decoding; onDestroy recycles it.
	 */
	private Bitmap bitmap;
	public String mEntityNameID;
	/**
	 * Language read once when the activity is constructed; "en" selects English toasts, and any
	 * other value selects Chinese.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();

	public Bundle bundle;
	public String mJiLuName;
	/**
	 * Value of the "share" extra. doShare and setShareNetwork match it against "qq", "zone",
	 * "wechat", "pengyouquan" and "yunxin", and send any other value to the Sina Weibo branch.
	 */
	private String judge;
	/**
	 * UUID chosen at save time; saveMyBitmap and the share methods all build "/sdcard/<uuid>.png"
	 * from it.
	 */
	private String mImgname;
	public String mEntityId;
	public String Objame;
	
	/**
	 * 进行文件拷贝
	 * @param source相册文件路径
	 * @param des目标路径
	 * @return
	 */
	public static Boolean copyFile(String source, String des) {
		// Copies in 1024-byte chunks and returns false if the source cannot be opened or a read or
		// write fails, true once every byte is written.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(source);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		// FileOuputStream会自动调用底层的操作系统
		// 不能打开一个目录，该文件如果不存在，则自动创建
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(des);

			byte[] buff = new byte[1024];
			int len;
			// read returns -1 at end of stream, so the test against zero ends the loop after the
			// last chunk.
			while ((len = fis.read(buff)) > 0) {

				fos.write(buff, 0, len);
			}
			fis.close();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// The finally block closes both streams again on every path; closing an already closed
			// file stream does nothing.
			try {
				fis.close();
			} catch (IOException e) {
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
		return true;
	}
	/**
	 * 获取文件路径
	 * @param uri相册文件路径
	 * @return
	 */
	private String getPath(Uri uri) {
		// Asks the media provider for the DATA column of the given uri and returns the value from
		// its first row.
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(column_index);
		cursor.close();
		return path;
	}
	
	/**
	 * 获取bundle数据
	 * @override
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Every extra is read from one bundle, so the activity needs to be started with extras
		// attached.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.draw_picture);
		intent = getIntent();
		bundle = intent.getExtras();
		/**
		 * 判断是哪个分享
		 */
		judge = bundle.getString("share");
		
		mPname = bundle.getString("pName");
		/**
		 * 对象英文名字
		 */
		mEntityNameID = bundle.getString("mEntityNameID");
		mEntityId = bundle.getString("mEntityId");
		/**
		 * 记录名字
		 */
		mJiLuName = bundle.getString("mJiLuName");
		
		Objame = bundle.getString("Objame");
		Log.i(TAG, "onCreate");
		btnCancle = (Button) findViewById(R.id.cancle);
		group = (RadioGroup) findViewById(R.id.group);
		layoutLine = (LinearLayout) findViewById(R.id.layoutLine);
		btnSava = (Button) findViewById(R.id.sava);
		btnOne = (Button) findViewById(R.id.btnOne);
		btnTwo = (Button) findViewById(R.id.btnTwo);
		btnThree = (Button) findViewById(R.id.btnThree);
		colorGroup = (RadioGroup) findViewById(R.id.color);
		surfaceView = (CameraSurfaceView) findViewById(R.id.sv);
		btnBack = (Button) findViewById(R.id.back);
		// Registering this activity as the holder callback makes surfaceCreated and surfaceChanged
		// deliver the image to the surface.
		surfaceView.getHolder().addCallback(this);

		btnOne.setOnClickListener(this);
		btnTwo.setOnClickListener(this);
		btnThree.setOnClickListener(this);
		btnCancle.setOnClickListener(this);
		btnSava.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		group.setOnCheckedChangeListener(this);
		colorGroup.setOnCheckedChangeListener(this);
		// Sets files, which surfaceChanged later reads.
		getCamera();
		// Applies the colour that is checked in the layout at start, so the surface colour and the
		// label colours match from the first stroke; with nothing checked (-1) only the labels
		// turn black.
		selectColor(colorGroup.getCheckedRadioButtonId());
	}

	private void getCamera() {
		String file = Environment.getExternalStorageDirectory() + "/DCIM/Camera/lyj.jpg";

		files = new File(file);
	}

	/**
	 * 当选择粗细按钮时
	 * 
	 * @override
	 */
	@Override
	public void onClick(View view) {
		Log.i(TAG, "onClick");
		switch (view.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.cancle:
			surfaceView.back();
			break;
		// 画笔的粗细
		case R.id.btnOne:
			// The three width buttons pass 5, 10 and 15 to the surface and mark the chosen button
			// blue and the other two black.
			surfaceView.setStrokeWidths(5.0f);
			btnOne.setBackgroundResource(R.drawable.draw_oval_blue);
			btnTwo.setBackgroundResource(R.drawable.draw_oval_black);
			btnThree.setBackgroundResource(R.drawable.draw_oval_black);

			break;
		case R.id.btnTwo:
			surfaceView.setStrokeWidths(10.0f);
			btnOne.setBackgroundResource(R.drawable.draw_oval_black);
			btnTwo.setBackgroundResource(R.drawable.draw_oval_blue);
			btnThree.setBackgroundResource(R.drawable.draw_oval_black);

			break;
		case R.id.btnThree:
			surfaceView.setStrokeWidths(15.0f);
			btnOne.setBackgroundResource(R.drawable.draw_oval_black);
			btnTwo.setBackgroundResource(R.drawable.draw_oval_black);
			btnThree.setBackgroundResource(R.drawable.draw_oval_blue);

			break;
		case R.id.sava:
			Bitmap bitmap = surfaceView.getmBitmap();
			if(bitmap!=null){
				// A fresh UUID per save keeps earlier saved drawings from being overwritten.
				mImgname = UUID.randomUUID().toString();
				saveMyBitmap(mImgname,bitmap);
				doShare();
			}
			

			// doShare runs only when a bitmap was saved above.
			this.finish();
			
			break;
		}
	}
	/**
	 * 储存图片
	 * @param bitmap
	 */
	private void savaToSd(Bitmap bitmap) {
		// Encodes the bitmap as JPEG at quality 100 in memory and then writes the bytes over the
		// image at files, the same file the surface loaded.
		if (files != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// 这里的100就是压缩率，表示压缩0（100%），如果不压缩是100，表示压缩率为0
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(files);
				fos.write(baos.toByteArray());
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		// Enables drawing as soon as the surface exists, before any image is set.
		surfaceView.setCanDraw(true);
	}

	/**
	 * 获取图片
	 * 
	 * @override
	 */
	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format,
			int width, int height) {
		Log.i(TAG, "surfaceChanged");

		// The null check makes the image load only once; later size changes keep the bitmap and
		// any drawing on it.
		if (bitmap == null) {
			files.getAbsolutePath();

			// The decoded bitmap is copied to a mutable ARGB_8888 one so the surface can draw on
			// it. An image at files that is missing or does not decode leaves the surface empty.
			bitmap = getZoomBmpByDecodePath(files.getAbsolutePath(), width,
					height);
			if (bitmap == null) {
				return;
			}
			bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

			// The surface is resized to the decoded bitmap. For example, a 4000x3000 photo on a
			// 1080x1920 surface gets a sample size of 2 and becomes 2000x1500, which becomes the
			// new layout size.
			ViewGroup.LayoutParams para = surfaceView.getLayoutParams();

			para.height = bitmap.getHeight();
			para.width = bitmap.getWidth();

			surfaceView.setLayoutParams(para);

			Log.i(TAG,
					"bitmap: " + bitmap.getWidth() + "-" + bitmap.getHeight());
			Log.i(TAG, "sv: " + width + "-" + height);

			surfaceView.setmBitmap(bitmap);
			surfaceView.setCanDraw(true);
		}
	}
	/**
	 * 进行压缩转换 - 路径转换
	 * @param imagePath
	 * @param width
	 * @param height
	 * @return
	 */
	public Bitmap getZoomBmpByDecodePath(String imagePath, int width, int height) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight without allocating pixels; the second
		// pass decodes at the computed sample size and yields null if the file cannot be decoded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);


		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, width, height);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imagePath, options);
	}
	/**
	 * 计算压缩大小
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		// Only shrinks when either side exceeds the request. Landscape images use the height ratio
		// and portrait images the width ratio: 4000x3000 against 1080x1920 gives round(3000/1920)
		// = round(1.5625) = 2.
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}

		}

		return inSampleSize;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
	}

	/**
	 * 选择路径划线方法
	 * 
	 * @override
	 */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// One listener serves both groups, and the group that fired chooses between tool selection
		// and colour selection.
		if (radioGroup.equals(group)) {
			selectPath(checkedId);
		} else if (radioGroup.equals(colorGroup)) {
			selectColor(checkedId);
		}

	}
	/**
	 * 选择路径
	 * @param checkId
	 */

	private void selectPath(int checkId) {
		// Passes mode numbers 0 to 6 to the surface. Only line and word mode change which controls
		// are visible; the other modes keep whatever the previous choice showed.
		RadioButton mNothing=(RadioButton) group.findViewById(R.id.nothing);
		switch (checkId) {
		case R.id.nothing:
			surfaceView.setCurrentDraw(0);
			break;
		case R.id.line:
			// Line mode shows the width row, the colour group, the undo button and the "nothing"
			// button.
			layoutLine.setVisibility(View.VISIBLE);
			colorGroup.setVisibility(View.VISIBLE);
			btnCancle.setVisibility(View.VISIBLE);
			mNothing.setVisibility(View.VISIBLE);
			surfaceView.setCurrentDraw(1);
			break;
		case R.id.word:
			// Word mode hides the width row and the colour choices and keeps undo and "nothing"
			// visible.
			layoutLine.setVisibility(View.GONE);
			colorGroup.setVisibility(View.GONE);
			btnCancle.setVisibility(View.VISIBLE);
			mNothing.setVisibility(View.VISIBLE);
			surfaceView.setCurrentDraw(2);
			break;
		case R.id.rect:
			surfaceView.setCurrentDraw(3);
			break;
		case R.id.circle:
			surfaceView.setCurrentDraw(4);
			break;
		case R.id.oval:
			surfaceView.setCurrentDraw(5);
			break;
		case R.id.arrow:
			surfaceView.setCurrentDraw(6);
			break;
		}
	}
	/**
	 * 选择颜色
	 * @param colorId
	 */

	private void selectColor(int colorId) {
		// Red, yellow and green also switch the surface to mode 1, the same value the line tool
		// sets; blue, white and black change only the colour. The default case, for example -1
		// when nothing is checked, only turns the labels black.
		switch (colorId) {
		case R.id.red:
			surfaceView.setCurrentDraw(1);
			surfaceView.setColor(Color.RED);
			changeOtherColor(Color.RED);
			break;
		case R.id.yellow:
			surfaceView.setCurrentDraw(1);
			surfaceView.setColor(Color.YELLOW);
			changeOtherColor(Color.YELLOW);
			break;
		case R.id.green:
			surfaceView.setCurrentDraw(1);
			surfaceView.setColor(Color.GREEN);
			changeOtherColor(Color.GREEN);
			break;
		case R.id.blue:
			surfaceView.setColor(Color.BLUE);
			changeOtherColor(Color.BLUE);
			break;		
		case R.id.white:
			surfaceView.setColor(Color.WHITE);
			changeOtherColor(Color.WHITE);
			break;
		case R.id.black:
			surfaceView.setColor(Color.BLACK);
			changeOtherColor(Color.BLACK);
			break;
		default:
			changeOtherColor(Color.BLACK);
			break;
		}
	}

	private void changeOtherColor(int color) {
		// RadioButton is a TextView, so every button label in the colour group takes the picked
		// colour.
		for (int i = 0; i < colorGroup.getChildCount(); i++) {
			if (colorGroup.getChildAt(i) instanceof TextView) {
				TextView tvChild = ((TextView) colorGroup.getChildAt(i));
				tvChild.setTextColor(color);
			}
		}
	}

	/**
	 * @override
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean changeFromUser) {
		// Only drags by the user change the size, which is offset by 80: progress 20 gives a text
		// size of 100.
		if (changeFromUser) {
			surfaceView.setTextSize(progress + 80);
		}
	}

	/**
	 * @override
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * @override
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	/**
	 *销毁图片
	 * @override
	 */
	@Override
	protected void onDestroy() {
		// Frees the pixel memory of the decoded copy before the activity is torn down.
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		super.onDestroy();
	}
	/**
	 * 获取图形
	 * @return
	 */
	public Bitmap getBitmao() {
		// Decodes the camera image at full size without sampling and returns null when the file
		// does not exist.
		String path = Environment.getExternalStorageDirectory() + "/DCIM/Camera/lyj.jpg";
		File mFile = new File(path);
		if (mFile.exists()) {
			return BitmapFactory.decodeFile(path);
		} else {
			return null;
		}
	}
	/**
	 * 执行分享
	 */
	public void doShare(){
		/**
		 * 判断是哪个分享
		 */
		if(judge.equals("qq")){
			setShareNetwork();
			QQ();
		}else if (judge.equals("zone")) {
			setShareNetwork();
			QZone();
		}else if (judge.equals("wechat")) {
			setShareNetwork();
			WeChat();
		}else if (judge.equals("pengyouquan")) {
			setShareNetwork();
			WeCircle();
		}else if (judge.equals("yunxin")) {
			YunXin();
		}else {// 新浪微博分享
			setShareNetwork();
			SinaWeibo();
	}
	}
	
	/**
	 * qq分享
	 */
	public void QQ(){
		// The image path matches the one saveMyBitmap wrote, and making this activity the listener
		// routes the platform result to onComplete, onCancel or onError.
		cn.sharesdk.framework.Platform.ShareParams QQ1 = new cn.sharesdk.framework.Platform.ShareParams();
		QQ1.setImagePath("/sdcard/" + mImgname + ".png");
		Platform  QQS = ShareSDK.getPlatform(this, QQ.NAME);
		QQS.setPlatformActionListener(this);
		QQS.share(QQ1);
	}
	/**
	 * qq空间分享
	 */
	public void QZone(){
		cn.sharesdk.framework.Platform.ShareParams qq = new cn.sharesdk.framework.Platform.ShareParams();
		qq.setImagePath("/sdcard/" + mImgname + ".png");
		Platform share_qq = ShareSDK.getPlatform(DrawAct.this, QZone.NAME);
		share_qq.setPlatformActionListener(this);
		share_qq.share(qq);
	}
	/**
	 * 微信分享
	 */
	public void WeChat(){
		cn.sharesdk.framework.Platform.ShareParams wechat = new cn.sharesdk.framework.Platform.ShareParams();
		// Only the two WeChat targets set the share type to an image.
		wechat.setShareType(Platform.SHARE_IMAGE);
		wechat.setImagePath("/sdcard/" + mImgname + ".png");
		Platform weixin = ShareSDK.getPlatform(DrawAct.this, Wechat.NAME);
		// The client check is only logged; sharing goes ahead either way.
		if (weixin.isClientValid()) {
			System.out.println("安装了微信");
		} else {
			System.out.println("没有安装了微信");
		}
		weixin.setPlatformActionListener(this);
		weixin.share(wechat);
	}
	/**
	 * 微信朋友圈分享
	 */
	public void WeCircle(){
		cn.sharesdk.framework.Platform.ShareParams wechatMoments = new cn.sharesdk.framework.Platform.ShareParams();
		wechatMoments.setShareType(Platform.SHARE_IMAGE);
		wechatMoments.setImagePath("/sdcard/" + mImgname + ".png");
		Platform weixinMoments = ShareSDK.getPlatform(DrawAct.this,
				WechatMoments.NAME);
		if (weixinMoments.isClientValid()) {
			System.out.println("安装了微信");
		} else {
			System.out.println("没有安装了微信");
		}
		weixinMoments.setPlatformActionListener(this);						
		weixinMoments.share(wechatMoments);
	}

	/*
	 * 新浪微博分享
	 */
	public void SinaWeibo(){
		cn.sharesdk.framework.Platform.ShareParams sina = new cn.sharesdk.framework.Platform.ShareParams();
		sina.setImagePath("/sdcard/" + mImgname + ".png");
		Platform sinaS = ShareSDK.getPlatform(DrawAct.this, SinaWeibo.NAME);
		sinaS.setPlatformActionListener(this);
		sinaS.share(sina);
	}
	/**
	 * 分享取消事件
	 */
	@Override
	public void onCancel(Platform arg0, int arg1) {
		// The toast language follows mEns, and the same rule holds in onComplete and onError.
		if ("en".equals(mEns)) {
			Toast.makeText(this, "Cancel sharing", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 设置分享
	 */
	public void setShareNetwork() {
		if ("en".equals(mEns)) {
			Toast.makeText(this, "sharing success", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
		}
		// Rereads the object name and record name from the bundle. With Objame "A", record "B" and
		// judge "qq", the log text becomes "分享 A (B) 到QQ".
		String mStrlyj = bundle.getString("Objame");
		String mJilu = bundle.getString("mJiLuName");
		if(judge.equals("qq")){
			createJson("分享 " + mStrlyj + " (" + mJilu + ") 到QQ");
			setShareHttp();
		}else if (judge.equals("zone")) {
			createJson("分享 " + mStrlyj + " (" + mJilu + ") 到QQ空间");
			setShareHttp();
		}else if (judge.equals("wechat")) {
			createJson("分享 " + mStrlyj + " (" + mJilu + ") 到微信");
			setShareHttp();
		}else if (judge.equals("pengyouquan")) {
			createJson("分享 " + mStrlyj + " (" + mJilu + ") 到朋友圈");
			setShareHttp();
		}else {// 新浪微博分享
			createJson("分享 " + mStrlyj + " (" + mJilu + ") 到新浪微博");
			setShareHttp();
	}
	}
	/**
	 * 分享完成事件
	 */
	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		if ("en".equals(mEns)) {
			Toast.makeText(this, "Share success", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 分享失败事件
	 */
	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		if ("en".equals(mEns)) {
			// Appends the throwable's string form to the message.
			Toast.makeText(this, "Share failure" + arg2, Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(this, "分享失败" + arg2, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 路径储存图片
	 * @param bitName
	 * @param mBitmap
	 */
	public void saveMyBitmap(String bitName, Bitmap mBitmap) {
		// Writes the bitmap as PNG, which ignores the quality value. A failed createNewFile is
		// ignored because opening the stream creates the file anyway; if opening fails, the method
		// returns without writing anything.
		File f = new File("/sdcard/" + bitName + ".png");
		try {
			f.createNewFile();
		} catch (IOException e) {
		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void YunXin(){
		// Builds the path from the external storage directory and the same UUID name that was
		// saved.
		String path = Environment.getExternalStorageDirectory().getPath()+ "/"+mImgname+".png";
		SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// clear() removes all earlier keys in "data", so afterwards it holds only the values
		// written here; commit writes them synchronously before the next activity starts.
		editor.clear();
		editor.putString("lyj", path);
		editor.putString("lyjs", mPname);
		editor.putString("mmEntityId", mEntityId);
		editor.putString("mmEntityNameID",mEntityNameID);
		editor.putString("mmJiLuName",mJiLuName);
		editor.putString("Objame", Objame);
		editor.putString("moperationId",RunTimeManager.getInstance().getUserId());
		editor.commit();
		Intent i = new Intent();
		i.setClass(this, ConversationListActivity.class);
		// The "url" extra carries a fixed label rather than the path; the path travels only
		// through the "lyj" preference.
		i.putExtra("url", "正在分享");
		startActivity(i);
	}

	public void setParseUri() {
		// Looks up the media-store ID of cloud.png on external storage; the loop keeps the ID from
		// the last matching row.
		String path = Environment.getExternalStorageDirectory().getPath()+ "/"+"cloud.png";
		Log.d(TAG, "path1 is " + path);
		if (path != null) {
			path = Uri.decode(path);
			Log.d(TAG, "path2 is " + path);
			ContentResolver cr = this.getContentResolver();
			StringBuffer buff = new StringBuffer();
			buff.append("(")
					.append(MediaStore.Images.ImageColumns.DATA)
					.append("=?")
					.append(")");
			Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.ImageColumns._ID },
					buff.toString(), new String[] { path }, null);
			int index = 0;
			for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
				index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
				index = cur.getInt(index);
			}
			cur.close();
			// An index of 0 means no row matched, and then nothing is stored or started.
			if (index == 0) {
				// do nothing
			} else {
				Uri uri_temp = Uri
						.parse("content://media/external/images/media/" + index);
				Log.d(TAG, "uri_temp is " + uri_temp);
				if (uri_temp != null) {
					Uri uri = uri_temp;
					String mUri = uri.toString();

					SharedPreferences pref = getSharedPreferences("data",
							MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.clear();
					// Stores the content uri after clearing the preferences and passes the same
					// uri as the "url" extra.
					editor.putString("lyj", mUri);

					editor.commit();
					Intent i = new Intent();
					i.setClass(this, ConversationListActivity.class);
					i.putExtra("url", mUri);
					startActivity(i);
				}
			}
		}
	}

	/**
	 * JSON text shared between createJson, which writes it, and setShareHttp, which posts it.
	 */
	public String data ;

	/**
	 * 提交分享记录
	 * String serviceName; 接口名称
	 * String objectApiName; 
	 * String data;Json串
	 * String binding;
	 */
	public void setShareHttp(){
		// Posts the log as form fields to the interface URL with service name "monitorLog"; both
		// callbacks ignore the outcome, so a failed post is not reported.
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("objectApiName", mEntityNameID);
		params.addBodyParameter("data", data);
		params.addBodyParameter("serviceName", "monitorLog");
		utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String result) {
					}
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String result = arg0.result;
					}
				});
	}
	/**
	 * 创建Json传递方法
	 */
	public void createJson(String str){
		// The share description goes under "deletecause" with the fixed type "fenxiangandroid"; if
		// a put throws, data keeps its previous value.
		JSONObject object = new JSONObject();
		try {
			object.put("recordId",mEntityId);
			object.put("recordName", mJiLuName);
			object.put("operationId",RunTimeManager.getInstance().getUserId());
			object.put("loginName", RunTimeManager.getInstance().getServerloginname());
			object.put("deletecause", str);
			object.put("deleteType", "fenxiangandroid");
			
			data = object.toString();
			
			System.out.println(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
