/*
 * Displays one picture, named by the PICURL intent extra, and saves it to local storage on
 * request. init reads the URL, builds Universal Image Loader display options, shows the image and
 * registers the click listeners. Tapping the save layout loads the bitmap again through
 * ImageLoader. It then writes the file under SAVE_REAL_PATH, using a name taken from the URL, and
 * broadcasts a media-scan intent so the gallery picks the file up.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

public class FullScreenPicActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener {


	private static final String SAVE_REAL_PATH = "/ZentaRio/savePic" ;

	String picUrls;

	@Bind(R.id.top_bar_routine_layout)
	RelativeLayout topBarRoutineLayout;
	/**
	 * 显示的图片
	 */
	@Bind(R.id.full_screen_pic_image)
	ImageView fullScreenPicImage;
	/**
	 * 保存图片按钮
	 */
	@Bind(R.id.full_screen_save_pic_layout)
	LinearLayout fullScreenSavePicLayout;
	@Bind(R.id.headerbar)
	ZentaRioTitleBar headerbar;
	DisplayImageOptions displayImageOptions;



	@Override
	public int getLayoutId() {
		return R.layout.activity_full_screen_pic_layout;
	}

	@Override
	public void init(Bundle bundle) {
		super.init(bundle);
		getintentData();//得到图片地址

		// The options ask for rounded corners of radius 300, RGB_565 decoding and a 1000 ms delay
		// before loading. They also cache in memory and on disk, and show chat_loading if the load
		// fails.
		displayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.chat_loading) // 加载失败的时候显示的图片
				.displayer(new RoundedBitmapDisplayer(300))
						// 图片的圆角
				.resetViewBeforeLoading(false) //加载显示新图片之前，是否重置ImageView
				.bitmapConfig(Bitmap.Config.RGB_565)//图片加载好后渲染的方式
				.delayBeforeLoading(1000)// 下载前的延迟时间（毫秒）
				.cacheInMemory(true) //设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheOnDisc(true)
				.build();
		ImageLoader.getInstance().displayImage(picUrls, fullScreenPicImage,displayImageOptions);


		fullScreenSavePicLayout.setOnClickListener(this);
		headerbar.setOnTitleBarClickListener(this);
		headerbar.setTitle(getString(R.string.file_preview));
		// The same activity handles both title-bar clicks and the save-layout click, so onClick
		// must tell views apart by identity.
		headerbar.setImage();


	}


	/**
	 * 得到意图数据
	 */
	private void getintentData() {
		picUrls = getIntent().getStringExtra("PICURL");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	public void onClick(View v) {

		// Views are compared by identity. Any other view registered with this listener would be
		// ignored.
		if (v == fullScreenSavePicLayout) {
			ImageLoader.getInstance().loadImage(picUrls, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					showToast(getString(R.string.damageimage));
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
					// A completed load with no bitmap is reported the same way as a failed load.
					if(bitmap==null){
						showToast(getString(R.string.damageimage));
						return;
					}
					// The file name is everything after "fileid=": a URL ending "fileid=abc" gives
					// "abc.jpg". If the marker is absent, indexOf gives -1, so index is 6 and the
					// name starts at the seventh character of the URL.
					int index = picUrls.indexOf("fileid=")+7;
					ImageUtils.saveImage(SAVE_REAL_PATH,picUrls.substring(index)+".jpg",bitmap);//按路径与名称保存图片
					// 通知图库更新
					Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(new File(Tools.getImagePath(SAVE_REAL_PATH), picUrls.substring(index)+".jpg")));
					sendBroadcast(scannerIntent);
					showToast(getString(R.string.save_success));
				}
			});

		}
	}

	@Override
	public void onClickLeft(View view) {
		// The left title-bar button closes the screen.
		finish();
	}

	@Override
	public void onClickRight(View view) {

	}
}
