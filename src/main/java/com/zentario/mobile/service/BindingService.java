/*
 * Runs a background Android service that checks the network every thirty minutes and, when it is
 * up, has the main thread start a worker task. A Timer thread posts message 1 to a Handler, and
 * the Handler starts a MyTask. The task's background step creates a LoginService, and its result
 * step passes any reply other than empty or "outTime" to the login parser. The service cannot be
 * bound. onDestroy clears any pending messages and cancels the timer.
 */
package com.zentario.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.zentario.mobile.entity.login.LoginUser;
import com.zentario.mobile.parser.LoginParser;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;

import java.util.Timer;
import java.util.TimerTask;

public class BindingService extends Service {


	private Timer myTimer;

	private int isfirst=0;

	Handler myHandler = new Handler() {

		// Message 1 is the only code acted on, and any exception while starting the task goes to
		// Tools.handle.
		public void handleMessage(Message msg) {

			try {
				if (msg.what == 1) {
					new MyTask().execute();
				}
			} catch (Exception e) {
				Tools.handle(e);
			}
			super.handleMessage(msg);

		}

	};

	@Override
	public void onCreate() {
		try {

			myTimer = new Timer();

			// the first tick only marks the service as started; later ticks trigger the task
			TimerTask t = new TimerTask() {
				@Override
				public void run() {
					boolean netState = NetWork.detect(BindingService.this);
					if (netState) {
						if (isfirst==0){
							isfirst=1;
						}else {

							myHandler.sendEmptyMessage(1);

						}
					}
				}
			};

			// A delay of 0 runs the first check at once, and the period of 1,800,000 ms repeats it
			// every thirty minutes.
			myTimer.schedule(t, 0, 1800000L);

		} catch (Exception e) {

			Tools.handle(e);
		}

		super.onCreate();

	}

	@Override
	public void onDestroy() {
		try {
		super.onDestroy();
		// Dropping a queued message 1 stops a tick that fired just before shutdown from starting a
		// task afterwards.
		myHandler.removeMessages(1);
		if (myTimer != null) {
			myTimer.cancel();
		}
		} catch (Exception e) {
			Tools.handle(e);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	class MyTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			try {
				new LoginService();
			} catch (Exception e) {
				Tools.handle(e);
			}
			return "";
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				if (Tools.isNull(result))
					return;

				if (result.equals("outTime"))
					return;

				LoginUser lM = new LoginUser();

				lM = LoginParser.getLoginUser(result, BindingService.this);

				super.onPostExecute(result);

			} catch (Exception e) {
				Tools.handle(e);
				return;
			}
		}
	}
}
