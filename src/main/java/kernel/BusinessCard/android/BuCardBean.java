/*
 * Shows a downscaled preview of a card image, checks authorisation through a bound service, then
 * runs recognition through a second bound service and hands the result back. onCreate reads the
 * intent extras, decodes the image and binds the auth service. authConn binds the recognition
 * service only when the auth code is 0; a non-zero code is sent back at once. startRecog runs on a
 * worker thread and posts handler messages that drive the scan animations and a vibration.
 * ReturnResultToActivity packs the outcome into a Bundle and finishes the activity, either through
 * setResult or by starting a "bucard.receiver" intent.
 */
package kernel.BusinessCard.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.kernal.lisence.MachineCode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.ParserConfigurationException;

public class BuCardBean extends Activity
{
	public static final String TAG = "BuCardBean";

	private Bitmap bitmNew;
	private Bitmap bitmLp;

	private ImageView shapView;
	private ImageView jpgView;
	private ImageView stripView;

	private RecogParameterMessage rpm;

	private String lpFileName;
	private boolean GetVersionInfo;
	/**
	 * Stays -1 until a service returns a code; only 0 lets the flow go on to recognition.
	 */
	private int ReturnAuthority = -1;
	private String sn;
	private boolean isCheckDevType = false;
	private String returntype = "";

	private boolean isAutoRecog = false;

	private int outwidth;
	private int outheight;

	private int width;
	private int height;
	public Animation scale, scaleReduce;
	public Animation translate;
	private float ratio;

	private String deviceId;
	private String simId;
	private String androId;
	private String mcode;
	private String authfile;
	private String datefile;
	private String devcode;
	private String versionfile = "";
	private String server;
	private String logo;

	private boolean isUpData = true;

	private RecogService.recogBinder recogBinder;

	private int recogBytes_width = 0, recogBytes_height = 0;

	/**
	 * Monitor held while recogConn stores recogBinder and starts the recognition thread.
	 */
	private String lock = "lock";
	private int nLightValue = 0;
	private boolean isSaveCut = false;
	private String cutPicturePath = "";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setContentView(this.getResources().getIdentifier("bucardbean", "layout",
				this.getPackageName()));
		loadAnimation();

		getMyCode();
		// Must run before the decode and the "_cut.jpg" check below, since both read the
		// lpFileName that this sets.
		getDataFormIntent();

		bitmLp = compressImageView(lpFileName);
		if (bitmLp != null)
		{
			outwidth = bitmLp.getWidth();
			outheight = bitmLp.getHeight();
		}

		// Height over width of the decoded preview, e.g. 640x480 gives 0.75; findView sizes the
		// views from it, so it must be set first. If decoding failed, both sizes are 0 and the
		// result is NaN.
		ratio = outheight / (float) outwidth;

		// A path containing "_cut.jpg" turns on auto recognition, which reaches the service
		// through rpm.isAutoRecog.
		if (lpFileName.contains("_cut.jpg"))
			isAutoRecog = true;
		else
			isAutoRecog = false;

		findView();
		stripView.setVisibility(View.INVISIBLE);
		jpgView.setImageBitmap(bitmLp);
		initAnimation();

		Intent i_service = new Intent(getApplicationContext(), AuthService.class);
		// Starts the chain: recognition only begins after authConn receives an authorisation code
		// of 0.
		bindService(i_service, authConn, BIND_AUTO_CREATE);
	}

	public ServiceConnection authConn = new ServiceConnection()
	{
		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			authBinder = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			authBinder = (AuthService.authBinder) service;

			try
			{
				AuthParameterMessage pMessage = new AuthParameterMessage();
				pMessage.authfile = authfile;
				pMessage.sn = sn;
				pMessage.devcode = devcode;
				pMessage.datefile = datefile;
				pMessage.versionfile = versionfile;
				pMessage.server = server;
				pMessage.isCheckDevType = isCheckDevType;
				// The result of getBuCardAuth decides the branch: 0 binds RecogService, and any
				// other value goes straight back to the caller in a ResultMessage holding only
				// that code.
				ReturnAuthority = authBinder.getBuCardAuth(pMessage);

				if (ReturnAuthority == 0)
				{
					Intent i_service = new Intent(getApplicationContext(), RecogService.class);
					bindService(i_service, recogConn, BIND_AUTO_CREATE);
				} else
				{
					ResultMessage resultMessage = new ResultMessage();
					resultMessage.ReturnAuthority = ReturnAuthority;
					ReturnResultToActivity(resultMessage);
				}
			} catch (Exception e)
			{
				// An exception only resets the code; no result is sent from here, so the activity
				// is not finished.
				ReturnAuthority = -1;
			} finally
			{
				// The auth service is released after a single check, whether or not the check
				// succeeded.
				if (null != authBinder)
				{
					unbindService(authConn);
				}
			}
		}
	};

	public ServiceConnection recogConn = new ServiceConnection()
	{
		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			recogConn = null;
		}
		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			try
			{
				synchronized (lock)
				{
					recogBinder = (RecogService.recogBinder) service;
					if (recogBinder != null)
					{
						// Recognition blocks on binder calls, so it runs off the main thread while
						// the handler keeps animating the views.
						Thread recog = new Thread()
						{
							@Override
							public void run()
							{
								startRecog();
							}
						};
						recog.start();
					}
				}
			} catch (Exception e)
			{
				e.printStackTrace();

			}
		}
	};


	/**
	 * Copies the intent-derived fields into rpm, then authorises and initialises through
	 * recogBinder before recognising. Message 3 starts the animations before the blocking
	 * BuCardRecogImage call, and message 90 vibrates once it returns.
	 */
	public void startRecog()
	{
		rpm = new RecogParameterMessage();
		rpm.lpFileName = lpFileName;
		rpm.GetVersionInfo = GetVersionInfo;
		rpm.sn = sn;
		rpm.authfile = authfile;
		rpm.isAutoRecog = isAutoRecog;
		rpm.devcode = devcode;
		rpm.versionfile = versionfile;
		rpm.dateFilePath = datefile;
		rpm.isCheckDevType = isCheckDevType;
		rpm.isSaveCut = isSaveCut;
		rpm.cutPicturePath = cutPicturePath;
		rpm.recogBytes_width = recogBytes_width;
		rpm.recogBytes_height = recogBytes_height;
		rpm.nLightValue = nLightValue;
		try
		{
			ReturnAuthority = recogBinder.BuCardAuthAndInit(rpm);
		} catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		}
		// -10090 is accepted as a successful authorisation
		if (ReturnAuthority == -10090)
			ReturnAuthority = 0;
		// Both the authorisation code and the init code must be 0; otherwise both codes are
		// returned so the caller can tell which step failed.
		if (ReturnAuthority == 0
				&& recogBinder.BuCardGetInit() == 0)
		{
			try
			{
				Message msgMessage = new Message();
				msgMessage = new Message();
				msgMessage.what = 3;
				handler.sendMessage(msgMessage);
				recogBinder.BuCardRecogImage(rpm);
				Message message = new Message();
				message.what = 90;
				handler.sendMessage(message);
				// Called from the worker thread; this sends the result on and finishes the
				// activity.
				ReturnResultToActivity(recogBinder.BuCardReturnRecognitionResult());
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		} else
		{
			ResultMessage resultMessage = new ResultMessage();
			resultMessage.ReturnAuthority = ReturnAuthority;
			resultMessage.ReturnInitBuCard = recogBinder.BuCardGetInit();
			ReturnResultToActivity(resultMessage);
		}
	}


	private void getDataFormIntent()
	{
		Intent intent = getIntent();
		lpFileName = intent.getStringExtra("lpFileName");
		// A missing flag defaults to true, and a missing sn becomes an empty string.
		GetVersionInfo = intent.getBooleanExtra("GetVersionInfo", true);
		sn = intent.getStringExtra("sn");
		if (sn == null)
		{
			sn = "";
		}

		isCheckDevType = intent.getBooleanExtra("isCheckDevType", false);
		server = intent.getStringExtra("server");
		// Concatenating with "" turns a missing extra into the text "null", so logo and returntype
		// are never null; a missing returntype therefore takes the startActivity branch in
		// ReturnResultToActivity.
		logo = "" + intent.getStringExtra("logo");
		authfile = intent.getStringExtra("authfile");
		returntype = "" + intent.getStringExtra("returntype");
		datefile = intent.getStringExtra("datefile");
		devcode = intent.getStringExtra("devcode");
		versionfile = intent.getStringExtra("versionfile");
		isSaveCut = intent.getBooleanExtra("isSaveCut", false);
		cutPicturePath = intent.getStringExtra("cutPicturePath");
		recogBytes_width = intent.getIntExtra("recogBytes_width", 0);
		recogBytes_height = intent.getIntExtra("recogBytes_height", 0);
		nLightValue = intent.getIntExtra("nLightValue", 0);
	}

	private void getMyCode()
	{
		TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
		// The device ID and SIM serial are read only below API 29; above that they stay null and
		// are passed to MachineNO as null.
		if (Build.VERSION.SDK_INT < 29)
		{
			deviceId = "" + tm.getDeviceId();
			simId = "" + tm.getSimSerialNumber();
		}
		androId = "" + Secure.getString(this.getContentResolver(), Secure.ANDROID_ID);
		mcode = new MachineCode().MachineNO("1.0", deviceId, androId, simId);
	}

	private void loadAnimation()
	{
		// Scales x from 0 to full width while y stays at 1, which gives the strip its sweep.
		translate = new ScaleAnimation(0, 1, 1, 1);
		scale = AnimationUtils.loadAnimation(this, this.getResources().getIdentifier(
				"scale_animation", "anim", BuCardBean.this.getPackageName()));
	}

	public void findView()
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;

		jpgView = (ImageView) findViewById(this.getResources().getIdentifier("imgview", "id",
				this.getPackageName()));
		shapView = (ImageView) findViewById(this.getResources().getIdentifier("shape", "id",
				this.getPackageName()));
		stripView = (ImageView) findViewById(this.getResources().getIdentifier("strip", "id",
				this.getPackageName()));
		FrameLayout.LayoutParams para;
		// The preview and shape are 40% of screen width, with height kept in the image's
		// proportions; e.g. a 1080-pixel width and a ratio of 0.75 give 432x324.
		para = new FrameLayout.LayoutParams((int) (width * 0.4),
				(int) (ratio * 0.4 * width));
		para.gravity = Gravity.CENTER;
		shapView.setLayoutParams(para);
		jpgView.setLayoutParams(para);

		// The strip is 1.3 times the preview size: 0.52 * 1080 = 561 wide, and 0.75 * 561 ≈ 421
		// high.
		FrameLayout.LayoutParams stripParams = new FrameLayout.LayoutParams((int) (0.4 * 1.3 * width),
				(int) (ratio * 0.52 * width));
		stripParams.gravity = Gravity.CENTER;
		stripView.setLayoutParams(stripParams);
	}

	public void initAnimation()
	{
		// Only the scale duration differs between the two branches (600 ms on 64-bit, 1500 ms
		// otherwise); the strip sweep is the same in both.
		if (Util.isCPUInfo64())
		{
			scale.setDuration(600);
			scale.setInterpolator(this, android.R.anim.accelerate_interpolator);
			scale.setRepeatCount(1);
			scale.setFillAfter(true);

			translate.setDuration(700);
			translate.setInterpolator(new LinearInterpolator());
			translate.setRepeatCount(android.view.animation.Animation.INFINITE);
			translate.setRepeatMode(android.view.animation.Animation.RESTART);
		} else
		{
			scale.setDuration(1500);
			scale.setInterpolator(this, android.R.anim.accelerate_interpolator);
			scale.setRepeatCount(1);
			scale.setFillAfter(true);

			translate.setDuration(700);
			translate.setInterpolator(new LinearInterpolator());
			translate.setRepeatCount(android.view.animation.Animation.INFINITE);
			translate.setRepeatMode(android.view.animation.Animation.RESTART);
		}
	}

	public Bitmap compressImageView(String lpFileName)
	{
		Bitmap bitmap = null;
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions, so the full image is not decoded just to
			// pick a sample size.
			options.inJustDecodeBounds = true;
			InputStream is = new FileInputStream(lpFileName);
			BitmapFactory.decodeStream(is, null, options);
			is.close();
			// halve the size until the image fits within 640x480
			int scale = 0;
			while (true)
			{
				// e.g. 2000x1500: a shift of 1 gives 1000x750, which is too big, and a shift of 2
				// gives 500x375, which fits, so scale becomes 2.
				if ((options.outWidth >> scale <= 640)
						&& (options.outHeight >> scale <= 480))
				{
					break;
				}
				scale++;
			}
			is = new FileInputStream(lpFileName);
			// Converts the shift into a power of two, e.g. 2 becomes an inSampleSize of 4. A read
			// failure returns null.
			options.inSampleSize = (int) Math.pow(2.0D, scale);
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Joins all lines of files/AndroidWT/bucard.cfg with no separators, and returns "" when the
	 * file does not exist.
	 */
	public String readtxt() throws IOException
	{
		String versions = "";
		String path = this.getApplicationContext().getFilesDir().getPath();
		if (path != null && !path.equals("")) {
			String fileName = path + "/AndroidWT/" + "bucard.cfg";
			File file = new File(fileName);
			if (!file.exists()) {
				return versions;
			} else {
				FileReader fReader = new FileReader(fileName);
				BufferedReader bReader = new BufferedReader(fReader);
				String s = bReader.readLine();
				while (s != null) {
					versions += s;
					s = bReader.readLine();
				}
				bReader.close();
				fReader.close();

			}
		}
		return versions;
	}

	private AuthService.authBinder authBinder;


	public void ReturnResultToActivity(ResultMessage resultMessage)
	{
		try
		{
			Intent i = new Intent("bucard.receiver");
			Bundle data = new Bundle();
			if (resultMessage.ReturnAuthority == 0)
			{
				// The recognised fields are attached only when authorisation succeeded.
				ArrayList hashList = new ArrayList();
				hashList.add(resultMessage.data);
				data.putParcelableArrayList("list", hashList);
			}
			data.putString("ReturnTime", resultMessage.time);
			data.putInt("RecogReturn", resultMessage.RecogReturn);
			data.putInt("ReturnInitBuCard", resultMessage.ReturnInitBuCard);
			data.putInt("ReturnAuthority", resultMessage.ReturnAuthority);
			data.putString("ReturnGetVersionInfo", resultMessage.ReturnGetVersionInfo);

			// "lpFileName" is the ResultMessage default; while it is unchanged, this activity's
			// own image path is reported instead.
			if (!resultMessage.lpFileName.equals("lpFileName"))
				data.putString("ReturnLPFileName", resultMessage.lpFileName);
			else
				data.putString("ReturnLPFileName", lpFileName);

			i.putExtra("GetRecogResult", data);
			// "withvalue" returns the Bundle to the activity that started this one; any other
			// value starts whatever activity handles the "bucard.receiver" action.
			if (returntype.equals("withvalue"))
			{
				setResult(RESULT_OK, i);
				finish();
			} else
			{
				startActivity(i);
				finish();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "没有找到应用程序", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onKeyDown(int arg0, KeyEvent arg1)
	{
		// The back case does nothing, and super is never called for any key; every key returns
		// false.
		switch (arg0)
		{

		case KeyEvent.KEYCODE_BACK:
			break;
		}
		return false;
	}

	/**
	 * Created on the main thread, so view updates posted from the worker thread and the Timer run
	 * on the UI thread. 3 starts the card scale animation and later triggers 10, 10 shows the
	 * sweeping strip, and 90 vibrates for 500 ms.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			int status = msg.what;
			if (msg.what == 10)
			{
				stripView.setVisibility(View.VISIBLE);
				stripView.getBackground().setAlpha(100);
				stripView.startAnimation(translate);
			}

			if (msg.what == 90)
			{
				Util.Vibrate(BuCardBean.this, 500);
			}
			if (msg.what == 3)
			{
				shapView.startAnimation(scale);
				jpgView.startAnimation(scale);
				// Delay before the strip appears: 1500 ms on 64-bit and 2000 ms otherwise.
				int scanFrequency = Util.isCPUInfo64() ? 1500 : 2000 ;
				new Timer().schedule(new TimerTask()
				{
					@Override
					public void run()
					{
						// The Timer runs on its own thread, so it posts back through the handler
						// rather than touching the views.
						handler.sendEmptyMessage(10);
					}
				}, scanFrequency );
			}
		}
	};

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		jpgView.clearAnimation();
		shapView.clearAnimation();
		stripView.clearAnimation();

		jpgView.destroyDrawingCache();
		shapView.destroyDrawingCache();
		stripView.destroyDrawingCache();
		if (bitmLp != null)
		{
			bitmLp.recycle();
			System.gc();
		}
		if (bitmNew != null)
		{
			bitmNew.recycle();
			System.gc();
		}
		// recogBinder is set only after RecogService connected, so the service is unbound only
		// when it was actually bound.
		if (recogBinder != null)
			unbindService(recogConn);
		finish();
	}

}
