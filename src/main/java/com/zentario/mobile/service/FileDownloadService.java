/*
 * Runs a started Android service that downloads a file by id and records it in a local file-list
 * database. Each start command copies the intent's file details into fields and calls download.
 * download enqueues a Retrofit request and, when the response body is non-null, writes its stream
 * into savePath. If the write succeeds, a completion message naming savePath is shown. If the
 * written file is then found, its details are saved or updated under the file id. From Android O
 * on, the service runs in the foreground under its own notification channel.
 */
package com.zentario.mobile.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.WindowExtKt;
import com.zentario.mobile.db.FileListDB;
import com.zentario.mobile.entity.FileListTable;
import com.zentario.mobile.entity.file.FileDetailEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.xutils.common.Callback;

import retrofit2.Call;
import retrofit2.Response;

public class FileDownloadService extends Service {
	/**
	 * Resolved once per service instance; the written file, the existence check and the stored
	 * database path all build on it.
	 */
	private String savePath = Tools.getImagePath(CApplication.SAVE_FILE_PATH);
	private ArrayList<FileDetailEntity.DataBean.VersionInfoBean.VersionItem> versionList;
	private String fileId;
	private String fileVersion;
	private String fileType;
	private String filename;
	private String fileSize;
	private String fileTime;
	private String fileLoadId, fileInfor;
	/**
	 * Collects every startId passed to onStartCommand, in arrival order.
	 */
	private List<Integer> allStartIdList = new ArrayList<>();
	private List<Integer> finishedStartIdList = new ArrayList<>();
	String loadFilePath;
	/**
	 * Every handle collected here is cancelled in onDestroy, and null entries are skipped.
	 */
	private List<org.xutils.common.Callback.Cancelable> listPost = new ArrayList<>();
	private FileListDB fileListDB;
	private FileListTable listTable;


	@Override
	public void onCreate() {
		super.onCreate();
		// Created before any start command arrives, so download callbacks always have a database
		// to write to.
		fileListDB = new FileListDB(FileDownloadService.this);
		// From Android O a notification must name a channel, so the channel "111" is created
		// before the notification is passed to startForeground.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			final int id = 1;
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			Notification.Builder builder = new Notification.Builder(this)
					.setSmallIcon(R.drawable.icon).setContentTitle("zentario").setContentText("zentario")
					.setTicker("zentario").setAutoCancel(true)
					.setChannelId("111").setDefaults(Notification.FLAG_INSISTENT);
			NotificationChannel channel = new NotificationChannel("111", "zentario", NotificationManager.IMPORTANCE_DEFAULT);
			channel.enableLights(false);
			channel.setShowBadge(false);
			// VISIBILITY_SECRET hides the notification on the lock screen; lights and the launcher
			// badge are also switched off for this channel.
			channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
			manager.createNotificationChannel(channel);
			Notification notification = builder.build();
			startForeground(id, notification);
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		allStartIdList.add(startId);
		// Each start overwrites these fields; download copies them when it sends the request, so
		// each response is saved under its own request's values.
		versionList = (ArrayList<FileDetailEntity.DataBean.VersionInfoBean.VersionItem>) intent.getSerializableExtra("versionList");
		fileId = intent.getStringExtra("fileId");
		fileLoadId = intent.getStringExtra("fileLoadId");
		fileVersion = intent.getStringExtra("fileVersion");
		fileType = intent.getStringExtra("fileType");
		filename = intent.getStringExtra("filename");
		fileSize = intent.getStringExtra("fileSize");
		fileTime = intent.getStringExtra("fileTime");
		fileInfor = intent.getStringExtra("fileInfor");

		download();
		// START_REDELIVER_INTENT makes the system restart a killed service with this same intent,
		// so onStartCommand runs again with the same extras.
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {

		// Cancels each stored request handle before the service is torn down; an empty list skips
		// the loop.
		if(!ListUtils.isEmpty(listPost)) {
			for(Callback.Cancelable cancelable:listPost) {
				if(cancelable != null) {
					cancelable.cancel();
				}
			}
		}
		super.onDestroy();
	}



	/**
	 * Joins the base URL, the file view segment, the id and the current binding value into one
	 * URL; a null id yields an empty string. For example, id "42" gives url + Fileurlsee +
	 * "42&binding=" + binding.
	 */
	public String assembleDownloadUrl(String fileId) {
		String Url = "";
		if (fileId != null) {
			Url = UrlTools.url + UrlTools.Fileurlsee + fileId + "&binding=" + AppContext.binding;
		}
		return Url;
	}

	private void renameFile(String oldPath, String newPath) {
		File file = new File(oldPath);
		File file2 = new File(newPath);
		file.renameTo(file2);
	}

	public void download() {
		final String fileId = this.fileId, fileLoadId = this.fileLoadId, fileVersion = this.fileVersion, fileType = this.fileType;
		final String filename = this.filename, fileSize = this.fileSize, fileTime = this.fileTime, fileInfor = this.fileInfor;

		HashMap<String, Object> params = new HashMap<>();
		// The server selects the file by this single id parameter.
		params.put("id", fileId);

		// enqueue sends the request asynchronously and returns at once; on Android, Retrofit later
		// calls onResponse or onFailure on the main thread.
		CCData.INSTANCE.getUpLoadFileService().downloadFile(params).enqueue(new retrofit2.Callback<ResponseBody>() {
					@Override
					public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
						// Retrofit leaves the body null for an unsuccessful response, so nothing
						// is written or recorded in that case.
						if (response.body() != null) {
							File desFile = new File(savePath);
							String name = filename;
							// The stream is written under the save directory with the request's
							// filename; the boolean result decides whether anything below runs.
							boolean save = WindowExtKt.save(response.body().byteStream(), desFile.getAbsolutePath(), name);
							if (save){
								// Checks that savePath/filename exists before its details are
								// written to the database.
								File fileIsOK = new File(desFile,name);
								if (fileIsOK.exists()){
									FileListTable fileListTable = new FileListTable();
									fileListTable.setIds(fileId);
									fileListTable.setFile_content_id(fileLoadId);
									fileListTable.setFile_version(fileVersion);
									fileListTable.setFormat(fileType);
									fileListTable.setName(filename);
									// The stored path is savePath, a slash and the filename, the
									// same file the existence check looked for.
									fileListTable.setPath(savePath + "/" + filename);
									fileListTable.setSize(fileSize);
									fileListTable.setTime(fileTime);
									fileListTable.setFile_information(fileInfor);
									//保存本地数据库
									fileListDB.saveOrUpdate (fileListTable, fileId);
								}


								// Shown whenever save returns true, including when the existence
								// check fails and no database row is written.
								Tools.showInfo(FileDownloadService.this, "文件下载完成！文件已经保存在" + savePath);


							}
						}

					}

					@Override
					public void onFailure(Call<ResponseBody> call, Throwable t) {

					}
				}
		);

	}


	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}




}
