/*
 * Lets the user draw over a photo read from a fixed file in the external storage camera folder,
 * then save the result and share or hand it off. onCreate reads record details and a share target
 * from the launching intent's extras and wires every control to this activity. surfaceChanged
 * decodes the photo scaled to the surface size and gives a mutable copy to the drawing view. The
 * radio groups and buttons pick the drawing mode, stroke width and colour. Saving writes the drawn
 * bitmap as a PNG named by a random UUID, and doShare then uses that name to share through
 * ShareSDK or to store it in SharedPreferences.
 */
package com.zentario.mobile.view.activity.picutils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.view.activity.picutils.CameraSurfaceView;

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
 * One instance acts as the listener for the surface holder, clicks, both radio groups, the seek
 * bar interface, ShareSDK share callbacks and the title bar, so each callback has to tell its
 * sources apart by view id or group identity.
 */
public class DrawAct extends Activity implements SurfaceHolder.Callback,
        android.view.View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener, PlatformActionListener,
        ZentaRioTitleBar.OnTitleBarClickListener {

    private ZentaRioTitleBar headerbar;
    private String mEns = RunTimeManager.getInstance().getlanguage();

    private static final String TAG = "MainActivity";
    public static final String PIC_PATH = "file_uri";
    public static final String PIC_ACTION = "action";
    private CameraSurfaceView surfaceView;
    private Button btnOne, btnTwo, btnThree, btnSava, btnCancle, btnBack;
    private RadioGroup group;
    private LinearLayout layoutLine;
    private RadioGroup colorGroup;

    /**
     * The source photo file; getCamera sets it in onCreate and surfaceChanged reads it, so it is
     * never null once the surface reports a size.
     */
    private File files;
    /**
     * The mutable ARGB_8888 copy handed to the drawing view; staying non-null after the first
     * decode keeps later surfaceChanged calls from decoding again.
     */
    private Bitmap bitmap;

    /**
     * Share target key from the "share" extra; doShare and setShareNetwork both branch on it with
     * the same string values.
     */
    private String judge;
    /**
     * UUID base name of the last saved PNG; it must be set before doShare runs, because every
     * share path builds the file path from it.
     */
    private String mImgname;
    /**
     * JSON text built by createJson and posted by setShareHttp, so createJson has to run first for
     * each share.
     */
    public String data;
    private String mPname;
    public String mEntityNameID;
    /**
     * Filled from the "mRecordId" extra, not from a key of its own name.
     */
    public String mEntityId;
    public String mJiLuName;
    public String Objame;

    public Intent intent;
    public Bundle bundle;

    /**
     * Copies a file in 1024-byte chunks and returns false on any open, read or write failure;
     * errors while closing are ignored and don't change the result.
     */
    public static Boolean copyFile(String oldPath, String newPath) {
        FileInputStream inStream = null;
        FileOutputStream fs = null;
        try {
            inStream = new FileInputStream(oldPath); // 读入原文件
            fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            int byteread;
            // read returns -1 at end of file, which ends the loop; each pass writes only the bytes
            // actually read, so a short final chunk is not padded.
            while ((byteread = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteread);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // 出错时也关闭输入输出流
            try {
                if (inStream != null) inStream.close();
                if (fs != null) fs.close();
            } catch (IOException e) {
            }
        }
        return true;
    }

    /**
     * 通过 Cursor 查询 uri 对应文件的绝对路径
     *
     * @param uri
     * @return 文件的绝对路径
     */
    private String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String img_path = cursor.getString(actual_image_column_index);
        cursor.close();
        return img_path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_picture);

        // The launching intent must carry extras, because every key below is read from this bundle
        // with no null check.
        intent = getIntent();
        bundle = intent.getExtras();

        judge = bundle.getString("share");
        mPname = bundle.getString("pName");
        mEntityNameID = bundle.getString("mEntityNameID");
        mEntityId = bundle.getString("mRecordId");
        mJiLuName = bundle.getString("mJiLuName");
        Objame = bundle.getString("Objame");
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
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);

        // Registering the holder callback before the surface exists is what makes surfaceChanged
        // later load the photo into the view.
        surfaceView.getHolder().addCallback(this);
        headerbar.setOnTitleBarClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        btnSava.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        group.setOnCheckedChangeListener(this);
        colorGroup.setOnCheckedChangeListener(this);
        // Only stores the photo path; whether the file exists is found out later, when decoding it
        // in surfaceChanged returns null.
        getCamera();

        // Applies the colour of whichever button the layout checks first; if none is checked the
        // id is -1 and selectColor takes its default branch.
        selectColor(colorGroup.getCheckedRadioButtonId());
    }

    private void getCamera() {
        String path = Environment.getExternalStorageDirectory()
                + "/DCIM/Camera/lyji.jpg";
        files = new File(path);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Delegates to the drawing view, which owns the stroke history.
            case R.id.cancle:
                surfaceView.back();
                break;
            case R.id.btnOne:
                // The three width buttons work as a manual radio set: each sets its width (5, 10
                // or 15) and repaints all three backgrounds so that only the chosen one is blue.
                surfaceView.setStrokeWidths(5);
                btnOne.setBackgroundResource(R.drawable.draw_oval_blue);
                btnTwo.setBackgroundResource(R.drawable.draw_oval_black);
                btnThree.setBackgroundResource(R.drawable.draw_oval_black);
                break;
            case R.id.btnTwo:
                surfaceView.setStrokeWidths(10);

                btnOne.setBackgroundResource(R.drawable.draw_oval_black);
                btnTwo.setBackgroundResource(R.drawable.draw_oval_blue);
                btnThree.setBackgroundResource(R.drawable.draw_oval_black);
                break;
            case R.id.btnThree:
                surfaceView.setStrokeWidths(15);
                btnOne.setBackgroundResource(R.drawable.draw_oval_black);
                btnTwo.setBackgroundResource(R.drawable.draw_oval_black);
                btnThree.setBackgroundResource(R.drawable.draw_oval_blue);
                break;

            case R.id.sava:
                Bitmap mBitmap = surfaceView.getmBitmap();
                if (mBitmap != null) {
                    mImgname = UUID.randomUUID().toString();
                    saveMyBitmap(mImgname, mBitmap);
                    // Sharing runs only when a bitmap was saved, so the share paths name it.
                    doShare();
                }
                // The activity closes whether or not a bitmap existed to save.
                finish();
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    private void savaToSd(Bitmap bitmap) {
        if (files == null) {
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(files);
            fos.write(stream.toByteArray());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Drawing is enabled as soon as the surface exists, before any photo has been set on the
        // view.
        surfaceView.setCanDraw(true);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // The bitmap guard makes the decode run only once, even though surfaceChanged fires again
        // whenever the surface size or format changes.
        if (bitmap == null) {
            files.getAbsolutePath();
            bitmap = getZoomBmpByDecodePath(files.getAbsolutePath(), width,
                    height);
            if (bitmap != null) {
                // Decoded bitmaps are usually immutable, so this mutable ARGB_8888 copy is what
                // lets the view draw strokes onto it.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            // A missing or unreadable file leaves bitmap null, so no photo is set and the next
            // surfaceChanged tries again.
            if (bitmap == null) {
                return;
            }
            // Resizing the view to the decoded bitmap's own size keeps the drawing coordinates
            // one-to-one with its pixels.
            ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
            layoutParams.height = bitmap.getHeight();
            layoutParams.width = bitmap.getWidth();
            surfaceView.setLayoutParams(layoutParams);
            surfaceView.setmBitmap(bitmap);
            surfaceView.setCanDraw(true);
        }
    }

    /**
     * Two-pass decode: the first pass, with inJustDecodeBounds, fills only outWidth and outHeight
     * without allocating pixels, and the second decodes at the sample size derived from them. For
     * a missing file the bounds stay -1, the sample size stays 1 and the result is null.
     */
    public Bitmap getZoomBmpByDecodePath(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);

    }

    /**
     * Returns 1 when the image already fits, otherwise the rounded ratio of one side only. For
     * example, a 4000x3000 image on a 1080x1920 surface exceeds it, and since width is larger,
     * round(3000/1920) = round(1.5625) = 2, which halves each side. Ratios under 1.5 round to 1,
     * so no downsampling happens.
     */
    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {

        // 原始图片的宽高
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            if (width > height) {
                // 按照高度计算压缩比率
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                // 按照宽度计算压缩比
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups share this listener, so the group's identity decides whether the
        // change picks a drawing mode or a colour.
        if (group.equals(this.group)) {
            selectPath(checkedId);
        } else if (group.equals(colorGroup)) {
            selectColor(checkedId);
        }
    }

    private void selectPath(int checkedId) {
        // The "nothing" button is looked up here so the word and line modes can make it visible
        // again.
        RadioButton button = (RadioButton) group.findViewById(R.id.nothing);
        switch (checkedId) {
            case R.id.word:
                // 隐藏画笔粗细和颜色模块
                layoutLine.setVisibility(View.GONE);
                colorGroup.setVisibility(View.GONE);

                btnCancle.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);

                // The view's mode numbers go with the cases here: 1 line, 2 word, 3 rect, 4
                // circle, 5 oval, 6 arrow, 0 nothing.
                surfaceView.setCurrentDraw(2);
                break;
            case R.id.line:
                // 显示画笔粗细描述模块
                layoutLine.setVisibility(View.VISIBLE);
                // 显示颜色描述模块
                colorGroup.setVisibility(View.VISIBLE);
                // 显示恢复模块
                btnCancle.setVisibility(View.VISIBLE);
                // 显示重选模块
                button.setVisibility(View.VISIBLE);
                surfaceView.setCurrentDraw(1);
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
            case R.id.nothing:
                // 什么都不画。
                surfaceView.setCurrentDraw(0);
                break;
            default:
                break;
        }
    }

    /**
     * 颜色重选之后的事件监听
     *
     */
    private void selectColor(int checkId) {
        // Red, yellow and green also switch the view to mode 1, the one line mode uses, while
        // white, blue and black change only the colour. Every branch recolours the group's labels,
        // and the default colours them black without changing the view's colour.
        switch (checkId) {
            case R.id.red:
                surfaceView.setCurrentDraw(1);
                surfaceView.setColor(0xffff0000);
                changeOtherColor(0xffff0000);
                break;
            case R.id.yellow:
                surfaceView.setCurrentDraw(1);
                surfaceView.setColor(0xffffff00);
                changeOtherColor(0xffffff00);
                break;
            case R.id.green:
                surfaceView.setCurrentDraw(1);
                surfaceView.setColor(0xff00ff00);
                changeOtherColor(0xff00ff00);
                break;
            case R.id.white:
                surfaceView.setColor(0xffffffff);
                changeOtherColor(0xffffffff);
                break;
            case R.id.blue:
                surfaceView.setColor(0xff0000ff);
                changeOtherColor(0xff0000ff);
                break;
            case R.id.black:
                surfaceView.setColor(0xff000000);
                changeOtherColor(0xff000000);
                break;
            default:
                changeOtherColor(0xff000000);
                break;
        }
    }

    /**
     * 修改重选其他模块的颜色
     *
     * @param color
     */
    private void changeOtherColor(int color) {
        // RadioButton extends TextView, so the instanceof check matches the group's radio buttons
        // as well as any plain labels, and all their text takes the chosen colour.
        for (int i = 0; i < colorGroup.getChildCount(); i++) {
            // 如果该控件是TextView 对象,修改其颜色
            if (colorGroup.getChildAt(i) instanceof TextView) {
                ((TextView) colorGroup.getChildAt(i)).setTextColor(color);
            }
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Only user drags change the size, with an offset of 80, so progress 20 gives text size
        // 100 and progress 0 gives 80.
        if (fromUser) {
            surfaceView.setTextSize(progress + 80);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onDestroy() {
        // Frees the copy's pixel memory before the activity goes away; nulling it keeps a recycled
        // bitmap from being used by this field again.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDestroy();
    }

    /**
     * Decodes a fixed camera-folder file at full size, or returns null when that file does not
     * exist.
     */
    public Bitmap getBitmao() {
        String path = Environment.getExternalStorageDirectory() + "/DCIM/Camera/lyj.jpg";
        File file = new File(path);
        if (file.exists()) {
            Bitmap mBitmap = BitmapFactory.decodeFile(path);
            return mBitmap;
        }
        return null;
    }

    public void doShare() {
        // Every target except "yunxin" first logs the share through setShareNetwork, and any other
        // value, listed or not, ends in the Sina Weibo branch.
        if (judge.equals("qq")) {
            setShareNetwork();
            QQ();
        } else if (judge.equals("zone")) {
            setShareNetwork();
            QZone();
        } else if (judge.equals("wechat")) {
            setShareNetwork();
            WeChat();
        } else if (judge.equals("pengyouquan")) {
            setShareNetwork();
            WeCircle();
        } else if (judge.equals("yunxin")) {
            YunXin();
        } else {
            setShareNetwork();
            SinaWeibo();
        }
    }

    /**
     * 分享到QQ
     */
    public void QQ() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // The path has to match where saveMyBitmap wrote the file, using the same mImgname.
        sp.setImagePath("/sdcard/" + mImgname + ".png");

        Platform qq = ShareSDK.getPlatform(DrawAct.this, QQ.NAME);
        // Results come back through onComplete, onError and onCancel on this activity, which show
        // only toasts.
        qq.setPlatformActionListener(this);
        // 执行图文分享
        qq.share(sp);

    }

    /**
     * 分享到QQ空间
     */
    public void QZone() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImagePath("/sdcard/" + mImgname + ".png");
        Platform qzone = ShareSDK.getPlatform(DrawAct.this, QZone.NAME);
        qzone.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }

    /**
     * 分享到微信
     */
    public void WeChat() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // WeChat and Moments are given SHARE_IMAGE as the share type, while the other platforms
        // get only an image path.
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImagePath("/sdcard/" + mImgname + ".png");
        Platform wechat = ShareSDK.getPlatform(DrawAct.this, Wechat.NAME);
        // The client check only prints to the console; the share is attempted whether or not the
        // client is installed.
        if (wechat.isClientValid()) {
            System.out.println("安装了微信");
        } else {
            System.out.println("没有安装了微信");
        }
        wechat.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        wechat.share(sp);
    }

    /**
     * 分享到微信朋友圈
     */
    public void WeCircle() {
        Platform.ShareParams sp = new Platform.ShareParams();

        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImagePath("/sdcard/" + mImgname + ".png");
        Platform wechatMoments = ShareSDK.getPlatform(DrawAct.this, WechatMoments.NAME);
        if (wechatMoments.isClientValid()) {
            System.out.println("安装了微信");
        } else {
            System.out.println("没有安装了微信");
        }
        wechatMoments.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        wechatMoments.share(sp);
    }

    /**
     * 分享到新浪微博
     */
    public void SinaWeibo() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImagePath("/sdcard/" + mImgname + ".png");

        Platform weibo = ShareSDK.getPlatform(DrawAct.this, SinaWeibo.NAME);
        weibo.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        weibo.share(sp);
    }

    /**
     * 取消分享
     */
    @Override
    public void onCancel(Platform arg0, int arg1) {
        // Shows the canceled text; the platform and action code are not used.
        Toast.makeText(DrawAct.this, R.string.ssdk_oks_share_canceled,
                Toast.LENGTH_SHORT).show();
    }

    public void setShareNetwork() {
        // The completed toast appears here, before the platform share is even started, and
        // onComplete shows it again if that share succeeds.
        Toast.makeText(DrawAct.this, R.string.ssdk_oks_share_completed,
                Toast.LENGTH_SHORT).show();
        // These locals hide the fields of the same names but hold the same extras read in
        // onCreate.
        String Objame = bundle.getString("Objame");
        String mJiLuName = bundle.getString("mJiLuName");
        if (judge.equals("qq")) {
            // For example, Objame "Report", mJiLuName "R1" and judge "qq" give the description "分享
            // Report (R1) 到QQ", which createJson stores in data before it is posted.
            createJson("分享 " + Objame + " (" + mJiLuName + ") 到QQ");
            setShareHttp();
        } else if (judge.equals("zone")) {
            createJson("分享 " + Objame + " (" + mJiLuName + ") 到QQ空间");
            setShareHttp();
        } else if (judge.equals("wechat")) {
            createJson("分享 " + Objame + " (" + mJiLuName + ") 到微信");
            setShareHttp();
        } else if (judge.equals("pengyouquan")) {
            createJson("分享 " + Objame + " (" + mJiLuName + ") 到朋友圈");
            setShareHttp();
        } else {
            createJson("分享 " + Objame + " (" + mJiLuName + ") 到新浪微博");
            setShareHttp();
        }
    }

    /**
     * 分享成功
     */
    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        Toast.makeText(DrawAct.this, R.string.ssdk_oks_share_completed,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * 分享失败
     */
    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        // The throwable's toString is appended to the failure text.
        Toast.makeText(DrawAct.this, getString(R.string.ssdk_oks_share_failed) + arg2, Toast.LENGTH_SHORT).show();
    }

    /**
     * 保存图片
     *
     * @param fileName
     * @param bitmap
     */
    public void saveMyBitmap(String fileName, Bitmap bitmap) {
        // The file goes to the external storage directory, which the share methods name "/sdcard/<name>.png"
        // (YunXin by its own path). The quality argument has no effect for PNG, which is lossless.
        File f = new File(Environment.getExternalStorageDirectory(), fileName + ".png");
        // An exception here is ignored, because the FileOutputStream below creates the file anyway
        // and reports its own failure.
        try {
            f.createNewFile();
        } catch (IOException e) {
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the stream can't be opened, nothing is written, yet the caller still goes on to
            // doShare with this name.
            return;
        }
        // compress writes straight to the file stream; flush and close each catch their own
        // failure, so a failed flush still leads to the close attempt.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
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

    public void YunXin() {
        // Builds the same location saveMyBitmap wrote to, from the storage directory and mImgname.
        String img_path = Environment.getExternalStorageDirectory().getPath() + "/" + mImgname + ".png";
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // clear() removes every existing key in the "data" file, including any "lyj" stored by
        // setParseUri, so only the keys written here remain after the synchronous commit.
        edit.clear();
        edit.putString("lyj", img_path);
        edit.putString("lyjs", mPname);
        edit.putString("mmEntityId", mEntityId);
        edit.putString("mmEntityNameID", mEntityNameID);
        edit.putString("mmJiLuName", mJiLuName);
        edit.putString("Objame", Objame);
        edit.putString("moperationId", RunTimeManager.getInstance().getUserId());
        edit.commit();
    }

    public void setParseUri() {
        // Looks up the MediaStore row for a fixed "cloud.png" in external storage by its DATA
        // path.
        String img_path = Environment.getExternalStorageDirectory().getPath() + "/" + "cloud.png";
        if (img_path != null) {
            String uriString = Uri.decode(img_path);
            ContentResolver cr = this.getContentResolver();
            StringBuffer buff = new StringBuffer();
            buff.append("(")
                    .append(MediaStore.Images.ImageColumns.DATA)
                    .append("=?")
                    .append(")");
            Cursor cur = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns._ID},
                    buff.toString(), new String[]{uriString}, null);
            cur.moveToFirst();

            int photoId = 0;
            // If more than one row matches, the loop keeps the last row's ID; 0 means no match,
            // and then nothing is stored.
            while (!cur.isAfterLast()) {
                photoId = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                cur.moveToNext();
            }
            cur.close();
            if (photoId != 0) {
                // Joins the media ID onto the external images content URI and stores it under
                // "lyj" after clearing the "data" file.
                Uri uri_ = Uri.parse("content://media/external/images/media/" + photoId);
                if (uri_ != null) {
                    String image_uri = uri_.toString();

                    SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.clear();
                    edit.putString("lyj", image_uri);
                    edit.commit();
                }
            }
        }
    }

    public void setShareHttp() {
        // Posts the JSON in data with the server binding, the entity name ID and the service name
        // "monitorLog" to the interface URL; HttpUtils sends it asynchronously, so finish() after
        // doShare does not wait for it.
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("objectApiName", mEntityNameID);
        params.addBodyParameter("data", data);
        params.addBodyParameter("serviceName", "monitorLog");
        http.send(HttpRequest.HttpMethod.POST,
                UrlManager.getInterfaceUrl(),
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String result = info.result;
                    }
                });
    }

    /**
     * The share description goes under "deletecause", with deleteType "fenxiangandroid", next to
     * the record ID and name and the current user's ID and login name. If put throws, data keeps
     * its previous value.
     */
    public void createJson(String deletecause) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("recordId", mEntityId);
            jObject.put("recordName", mJiLuName);
            jObject.put("operationId", RunTimeManager.getInstance().getUserId());
            jObject.put("loginName", RunTimeManager.getInstance().getServerloginname());
            jObject.put("deletecause", deletecause);
            jObject.put("deleteType", "fenxiangandroid");
            data = jObject.toString();
            System.out.println(jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickLeft(View v) {
        // The left title-bar button closes the screen without saving.
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // The right title-bar button does the same as the save button: save, share, then close.
        Bitmap mBitmap = surfaceView.getmBitmap();
        if (mBitmap != null) {
            mImgname = UUID.randomUUID().toString();
            saveMyBitmap(mImgname, mBitmap);
            doShare();
        }
        finish();
    }
}
