/*
 * Opens the attachment of a MyChatter post, downloading it first unless a non-empty copy already
 * exists in the save folder. The local name is the last path part of the first feed file's name,
 * or the file id if that name is missing or unusable. The download runs on a new thread, and its
 * result is posted to a main-thread handler, which either opens the file or deletes it and shows a
 * failure message in English or Chinese according to the runtime language.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.entity.MyChatter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 下载动态（微贴）的附件并用系统应用打开
 */
public class LoadingUtils {

    private final Context context;
    private final MyChatter chatter;
    private final int position;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LoadingUtils(Context context, MyChatter chatter, int position) {
        this.context = context;
        this.chatter = chatter;
        this.position = position;
    }

    public void loadingFile() {
        // With no post or no file id there is nothing to fetch, and no message is shown.
        if (chatter == null || Tools.isNull(chatter.getFileId())) {
            return;
        }
        final String fileId = chatter.getFileId();
        String name = fileId;
        if (chatter.getFeedFile() != null && !chatter.getFeedFile().isEmpty()
                && !Tools.isNull(chatter.getFeedFile().get(0).getFilename())) {
            // getName drops any folder parts from the feed file name, and "." and ".." are
            // rejected, so the target stays inside the save folder, e.g. "../x/report.pdf" becomes
            // "report.pdf".
            String base = new File(chatter.getFeedFile().get(0).getFilename()).getName();
            if (!base.isEmpty() && !".".equals(base) && !"..".equals(base)) {
                name = base;
            }
        }
        final File target = new File(Tools.getImagePath(CApplication.SAVE_FILE_PATH), name);
        // A zero-length file counts as absent and is downloaded again, so an earlier empty result
        // is never opened.
        if (target.exists() && target.length() > 0) {
            FileUtil.openFile(context, target);
            return;
        }
        Tools.showInfo(context, "en".equals(RunTimeManager.getInstance().getlanguage()) ? "Downloading..." : "正在下载...");
        new Thread(() -> {
            boolean ok = download(fileId, target);
            // Posting to the main looper keeps opening the file and showing messages on the main
            // thread.
            handler.post(() -> {
                if (ok) {
                    FileUtil.openFile(context, target);
                } else {
                    // Deleting what was written so far stops the existence check above from later
                    // opening a partial file as if it were complete.
                    target.delete();
                    Tools.showInfo(context, "en".equals(RunTimeManager.getInstance().getlanguage()) ? "Download failed" : "下载失败");
                }
            });
        }).start();
    }

    private boolean download(String fileId, File target) {
        HttpURLConnection conn = null;
        try {
            String url = UrlManager.getInterfaceUrl() + "?serviceName=downloadFileChatter&fileId="
                    + URLEncoder.encode(fileId, "UTF-8") + "&binding=" + RunTimeManager.getInstance().getServerBinding();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            // Any status outside 200–299 counts as failure before the body is read.
            if (conn.getResponseCode() / 100 != 2) {
                return false;
            }
            // The body is streamed straight into the target, replacing any earlier content, and
            // both streams close before true is returned.
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            // Any exception, including an I/O error in the middle of the download, goes to
            // Tools.handle and counts as failure, which deletes the file.
            Tools.handle(e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
