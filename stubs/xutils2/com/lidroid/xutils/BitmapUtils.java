// Stand-in for xUtils 2 (com.lidroid.xutils) BitmapUtils: display() decodes a local file or an http(s) address on a
// worker thread and sets the picture on the ImageView on the main thread.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
    }

    /**
     * Unlike xUtils, there is no memory or disk cache, no scaling to the view and no loading or
     * failure image, so each call decodes the full picture again.
     */
    public void display(final ImageView container, final String uri) {
        if (uri == null) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            public void run() {
                Bitmap bitmap = null;
                try {
                    if (uri.startsWith("http://") || uri.startsWith("https://")) {
                        InputStream in = new URL(uri).openStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    } else {
                        bitmap = BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring(7) : uri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                if (result != null) {
                    MAIN.post(new Runnable() {
                        public void run() {
                            container.setImageBitmap(result);
                        }
                    });
                }
            }
        });
    }
}
