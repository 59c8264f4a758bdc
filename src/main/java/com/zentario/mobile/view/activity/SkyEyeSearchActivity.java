/*
 * Searches companies as the user types. The first word comes from the "context" intent extra, and
 * every text change posts a queryTycList request carrying the server binding and the word. Each
 * request takes a new number from requestSeq, and its callback drops the reply unless that number
 * is still the latest and the activity has not been destroyed, so only the newest search changes
 * the screen. A non-empty reply fills the list through a new SkyEyeAdapter. An empty or failed one
 * shows either the no-match panel naming the typed word, or the idle panel when the field is
 * empty.
 */
package com.zentario.mobile.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.SkyEyeAdapter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.SearchEntity;
import com.zentario.mobile.model.SearchEyeEntity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 天眼查 搜索界面
 */
public class SkyEyeSearchActivity extends BaseActivity implements
		ZentaRioTitleBar.OnTitleBarClickListener {
	public ZentaRioTitleBar headerbar;
	private EditText et_search_content;
	private TextView search_right;
	private ListView search_list;
	/**
	 * Static handle set in onCreate and cleared in onDestroy; the request callbacks test it for
	 * null so they skip touching views once the activity is gone.
	 */
	public static SkyEyeSearchActivity instance;
	public List<SearchEntity> data = new ArrayList<SearchEntity>();
	public SkyEyeAdapter adapter;
	/**
	 * search_nore is the panel shown while the field is empty, which is also the start state;
	 * searchno is the panel for a word that found nothing.
	 */
	private RelativeLayout search_nore, searchno;
	/**
	 * Initial search word from the intent; null when the extra is absent.
	 */
	public String context;
	private TextView search_tishi;
	/**
	 * Counter raised by each requestdata call; a reply is used only if the number it captured
	 * still equals this value.
	 */
	private int requestSeq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// initview runs before addlistener, so putting the intent's word into the field does not
		// fire the watcher; the one search for that word is the explicit call below.
		initview();
		addlistener();
		requestdata(context);
	}

	private void addlistener() {
		search_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		et_search_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit, so each keystroke sends a request; older replies are not
				// cancelled but discarded by the sequence check.
				requestdata(s.toString());
			}
		});
	}

	/**
	 * 天眼查引导弹出页
	 */
	public void GetDialog() {
		// 获取Dialog
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		// Zero spacing on all four sides so the inflated layout fills the dialog.
		dialog.setView(LayoutInflater.from(mContext).inflate(
				R.layout.sky_eye_on, null), 0, 0, 0, 0);
		dialog.show();
		// 通过window.setAttributes重新设置AlertDialog的宽度
		WindowManager manager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		int width = manager.getDefaultDisplay().getWidth();
		int height = manager.getDefaultDisplay().getHeight();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Example: on a 1080-pixel-wide screen, 1080 * 0.72 = 777.6, which the cast truncates to
		// 777.
		lp.width = (int) (width * 0.72); // 宽度为屏幕宽度的0.72
		window.setAttributes(lp);
	}

	public void requestdata(final String searchWord) {
		// Pre-increment makes the first request number 1. Typing "a" then "ab" gives 1 and 2, and
		// a late reply for 1 is ignored once 2 has been sent.
		final int seq = ++requestSeq;
		RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
		params.addBodyParameter("binding", RunTimeManager.getInstance()
				.getServerBinding());
		params.addBodyParameter("serviceName", "queryTycList");
		params.addBodyParameter("searchWord", searchWord);
		HttpXutil
				.postHttp(
						params,
						new ZentarioXutilCallBack<SearchEyeEntity.SearchEyeChild>(
								SearchEyeEntity.SearchEyeChild.class) {

							@Override
							public void handleSuccess(
									SearchEyeEntity.SearchEyeChild t, final String json) {
								// 判断销毁
								if (instance == null || seq != requestSeq) {
									return;
								}
								// A new adapter is built for each non-empty result. Only the
								// latest request's reply gets here, so the text now in the field
								// is the word this reply was for; the raw JSON goes with it.
								if (t != null && t.data != null && t.data.size() > 0) {
									search_list.setVisibility(View.VISIBLE);
									searchno.setVisibility(View.GONE);
									search_nore.setVisibility(View.GONE);
									adapter = new SkyEyeAdapter(
											SkyEyeSearchActivity.this, t.data,
											et_search_content.getText().toString(),json);
									search_list.setAdapter(adapter);
								} else {
									// Empty result: a non-empty field means the word matched
									// nothing, so the no-match panel shows the word in quotes
									// between two string resources; an empty field returns to the
									// idle panel.
									if (et_search_content.getText() != null
											&& et_search_content.getText()
													.toString().length() > 0) {
										search_tishi.setText(getString(R.string.sousuo_eye_tishi)+" \""+et_search_content
												.getText().toString()+"\" "+getString(R.string.sousuo_eye_tishi1));
										searchno.setVisibility(View.VISIBLE);
										search_nore.setVisibility(View.GONE);
										search_list.setVisibility(View.GONE);
									} else {
										searchno.setVisibility(View.GONE);
										search_nore
												.setVisibility(View.VISIBLE);
										search_list.setVisibility(View.GONE);
									}
								}
							}

							@Override
							public void handleFailure(String errMsg) {
								// 判断销毁
								if (instance == null || seq != requestSeq) {
									return;
								}
								// A failure is shown the same way as an empty result, so the user
								// sees no-match for a word even when the request itself failed.
								if (et_search_content.getText() != null
										&& et_search_content.getText()
												.toString().length() > 0) {
									search_tishi.setText(getString(R.string.sousuo_eye_tishi)+" \""+et_search_content
											.getText().toString()+"\" "+getString(R.string.sousuo_eye_tishi1));
									searchno.setVisibility(View.VISIBLE);
									search_nore.setVisibility(View.GONE);
									search_list.setVisibility(View.GONE);
								} else {
									searchno.setVisibility(View.GONE);
									search_nore.setVisibility(View.VISIBLE);
									search_list.setVisibility(View.GONE);
								}
							}
						});
	}

	private void initview() {
		context = getIntent().getStringExtra("context");
		et_search_content = (EditText) findViewById(R.id.et_search_content);
		if (context != null) {
			et_search_content.setText(context);
		}
		search_right = (TextView) findViewById(R.id.search_right);
		search_list = (ListView) findViewById(R.id.search_list);
		headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
		search_tishi=(TextView) findViewById(R.id.search_tishi);
		headerbar.setOnTitleBarClickListener(this);
		search_nore = (RelativeLayout) findViewById(R.id.search_nore);
		searchno = (RelativeLayout) findViewById(R.id.searchno);
		et_search_content.setPadding(12, 0, 20, 0);
		// Start state: only the idle panel is visible until the first reply arrives.
		search_list.setVisibility(View.GONE);
		searchno.setVisibility(View.GONE);
		search_nore.setVisibility(View.VISIBLE);
		headerbar.setLeftImageGone();

	}

	@Override
	public void onClickLeft(View v) {
		finish();

	}

	@Override
	public void onClickRight(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so that replies arriving after destruction return early.
		instance = null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_sky_eye_search;
	}

}
