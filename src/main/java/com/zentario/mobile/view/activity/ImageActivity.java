/*
 * Shows one image and lets the user save it to external storage. setView takes the image URL from
 * the intent, either a direct "web.url" or a viewImg query built from the "value" file id, and
 * loads it with Glide. Tapping the save row downloads that URL to a timestamped file and decodes
 * it. The bitmap then goes to saveImageToGallery, which writes a JPEG copy, asks the media scanner
 * to index it and shows a result toast.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 查看图片
 */
public class ImageActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{

    /**
     * 图片保存的路径
     */
    private static final String SAVE_REAL_PATH = "/ZentaRio/savePic";
    /**
     * Set once in setView and read by both the Glide load and the save click.
     */
    String url;
    private ImageView img;
    private ZentaRioTitleBar headerbar;
    private LinearLayout savell;
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setView();
    }

    private void setView(){
        img = (ImageView)findViewById(R.id.moreimg);
        savell = (LinearLayout) findViewById(R.id.savell);
        headerbar=(ZentaRioTitleBar)findViewById(R.id.headerbar);
        // "value" serves both as the title and as the file id.
        String value = getIntent().getStringExtra("value");
        String stUrl = getIntent().getStringExtra("web.url");
        headerbar.setTitle(value);
        headerbar.setOnTitleBarClickListener(this);
        String urlRoot = UrlManager.getInterfaceSao();
        // The direct URL is used only when "value" is empty and "web.url" is not; otherwise the
        // URL is built from value. For example, value "42" gives the interface root followed by
        // "/querysome.action?m=viewImg&fileid=42&binding=" and the server binding.
        if(TextUtils.isEmpty(value)&&!TextUtils.isEmpty(stUrl)){
            url = stUrl;
        }else{
            url = urlRoot + "/querysome.action?m=viewImg&fileid="+value+"&binding="+ RunTimeManager.getInstance().getServerBinding();
        }

        // Posted to the view so the load runs from the view's message queue rather than directly
        // in init.
        img.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(ImageActivity.this).load(url).into(img);
            }
        });

        savell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without mounted external storage nothing is downloaded; only a custom toast with
                // the bcsb string is shown.
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    View view = LayoutInflater.from(ImageActivity.this).inflate(R.layout.dialog_near_by_company, null);
                    TextView black_face_tv = (TextView) view.findViewById(R.id.black_face_tv);
                    black_face_tv.setText(getString(R.string.bcsb));
                    new ToastUtil(ImageActivity.this,view, Toast.LENGTH_SHORT).Indefinite(ImageActivity.this, "", 3000).show();
                }else {
                    // The folder "dearxy" sits directly under the external storage root, and mkdir
                    // creates only that last level.
                    String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"dearxy";
                    File dirFile = new File(sdCardDir);
                    if (!dirFile.exists()) {
                        dirFile.mkdir();
                    }
                    // The name is the current time in milliseconds plus ".jpg".
                    String fileName = System.currentTimeMillis()+".jpg";
                    loadImage(url,sdCardDir+"/"+ fileName);
                }
            }
        });
    }

    /**
     * Downloads with xUtils HttpUtils to the given path. On success the file is decoded and
     * written again by saveImageToGallery, so the same folder holds both the downloaded file and a
     * re-encoded copy.
     */
    private void loadImage(final String getURL, final String path){
        HttpUtils http=new HttpUtils();
        http.download(getURL, path, new RequestCallBack<File>() {
            //当在网络下载的过程中将会调用此方法;
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // Shows the downloaded file's path before the gallery save runs.
                Toast.makeText(mContext, responseInfo.result.getPath(), Toast.LENGTH_SHORT).show();
                Bitmap bitmap = BitmapFactory.decodeFile(responseInfo.result.getPath());
                saveImageToGallery(ImageActivity.this,bitmap);
            }

            //当请求中出现异常,将会调用此方法,有异常出现！
            @Override
            public void onFailure(HttpException error, String information) {
                // On failure only the library's message text is toasted.
                Toast.makeText(mContext, information, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Returns false for a null bitmap, which BitmapFactory.decodeFile gives when the file cannot
     * be decoded. Returns true only when JPEG compression at quality 100 succeeds, and false on
     * IOException, with no toast in that case.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        if (bmp == null){
            return false;
        }
        String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"dearxy";
        File dirFile = new File(sdCardDir);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        String fileName = System.currentTimeMillis()+".jpg";
        File file = new File(dirFile, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The scan broadcast is sent once the stream is closed, whether or not compression
            // succeeded.
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // The success toast uses the smile_face image and saved_to_album text; the failure
            // toast reuses the bcsb text and the layout's own image.
            if(isSuccess){
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_near_by_company, null);
                TextView black_face_tv = (TextView) view.findViewById(R.id.black_face_tv);
                ImageView faceImg = (ImageView)view.findViewById(R.id.face_img);
                faceImg.setImageResource(R.drawable.smile_face);
                black_face_tv.setText(R.string.saved_to_album);
                new ToastUtil(context,view, Toast.LENGTH_SHORT).Indefinite(context, "", 3000).show();
                return true;
            }else{
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_near_by_company, null);
                TextView black_face_tv = (TextView) view.findViewById(R.id.black_face_tv);
                black_face_tv.setText(context.getResources().getString(R.string.bcsb));
                new ToastUtil(context,view, Toast.LENGTH_SHORT).Indefinite(context, "", 3000).show();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onClickLeft(View v) {
        this.finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.image_all;
    }
}
