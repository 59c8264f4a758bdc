/*
 * Lets the user pick a person from a subordinates list (person mode) or from a keyword user
 * search, then hands the choice onward. onCreate reads the launch extras and decides the mode. It
 * then registers the text watcher, sets up the header and listeners, and sends a first
 * mHttpQueryData request; the watcher sends that request again on every edit. Each reply fills
 * listCustom through one of two adapters and stores the backing rows in queryList or mQList, which
 * the item-click handler indexes by position. A pick either opens ScheduleMainActivity or returns
 * Name and mId with result code 11, while a local SQLite table keeps the typed search history.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NConvertListAdapter;
import com.zentario.mobile.adapter.NDefauleChageListAdapter;
import com.zentario.mobile.adapter.NQueryListAdapter;
import com.zentario.mobile.adapter.NQueryListdataAdapter;
import com.zentario.mobile.bean.CustomListBean;
import com.zentario.mobile.bean.QueryCustomListBean;
import com.zentario.mobile.bean.QueryPersonCustomListBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.MyListView;
import com.zentario.mobile.util.RecordSQLiteOpenHelper;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.view.schedule.ScheduleMainActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConvertPersionActivity extends Activity implements
		ZentaRioTitleBar.OnTitleBarClickListener {

	MyListView listCustom;
	FrameLayout layoutNoData;


	public List<CustomListBean.CustomData.Custom> mList;
	/**
	 * Rows of the last getKeyNameUserList reply. Outside person mode, list clicks index this by
	 * position.
	 */
	public List<QueryCustomListBean.CustomData.Custom> mQList;
	/** Set by a search (prompt or keyboard action) so that its reply shows the no-match line. */
	private boolean checkNoContent;
	/**
	 * Rows of the last getSubordinates reply. In person mode, clicks index this unless
	 * searchDataStr holds the local-filter marker.
	 */
	public List<QueryPersonCustomListBean.Custom> queryList;
	TextView searchData;
	ImageView imgClean;
	EditText etSearchContent;
	Button btnImgBackGai;

	public NConvertListAdapter mAdapter;
	public NQueryListAdapter mQueryAdapter;
	private BaseAdapter adapter;
	private SQLiteDatabase db;
	/**
	 * Created during field initialisation, with this activity as context, before onCreate runs. It
	 * serves every history read and write below.
	 */
	private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(
			ConvertPersionActivity.this);
	private UtilsShowDialog showDialog;
	View searchDataButtonLine;
	ZentaRioTitleBar headerbar;
	TextView noContent;
	View noContentButtonLine;
	TextView textUser;
	Button btnImgBack;
	/**
	 * The "riCheng" extra. onCreate uses it only to decide person mode.
	 */
	private String query;
	LinearLayout layoutPerson;
	ImageView imgRen;
	RelativeLayout layoutFenPeiRen;
	RelativeLayout layoutRelativeF;
	public NQueryListdataAdapter searchAdapter;
	public NDefauleChageListAdapter mDefaultAdapter;

	/**
	 * True only when the "riCheng" extra is "schedule" or empty. A missing extra gives null, which
	 * falls to false. The flag selects both the remote service and the click path.
	 */
	public Boolean isQueryPerson = false;
	public String isRL = "";
	public String isLieBiao = "";
	MyListView listView;
	TextView tvClear;
	LinearLayout linearLayout;
	/**
	 * Names from saveMap that matched the last keyboard search, in the map's key iteration order.
	 * listCustom positions map onto this list while the local-filter marker is set.
	 */
	public List<String> keyList = new ArrayList<String>();
	/**
	 * Marker for list clicks. The value "searchDataStr" means listCustom shows the local keyList
	 * filter; any other value means it shows queryList.
	 */
	public String searchDataStr = "";
	/**
	 * Maps each name to its id for the latest subordinate list. It is rebuilt by saveList on every
	 * non-empty person-mode reply.
	 */
	public Map<String, String> saveMap = new HashMap<String, String>();
	TextView tvnoPersontv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_convert_persion);
		ButterKnife.bind(this);
		SaveTemporaryData.isToday = true;
		showDialog = new UtilsShowDialog(ConvertPersionActivity.this);
		query = getIntent().getStringExtra("riCheng");

		isRL = getIntent().getStringExtra("isRL");
		isLieBiao = getIntent().getStringExtra("isLieBiao");


		// For example, a "riCheng" extra of "schedule" sets person mode, while a value of
		// "riCheng" leaves it off.
		if ("schedule".equals(query) || "".equals(query)) {
			isQueryPerson = true;
		} else {
			isQueryPerson = false;
		}

		// The watcher is registered before initView, so the prefill in initView's "riCheng" branch
		// already sends a request, ahead of the one sent at the end of onCreate.
		this.textChange();
		this.initView();
		this.initListener();
		this.mHttpQueryData();
	}

	/**
	 * Every edit hides the no-match line and sends mHttpQueryData with the current text. It also
	 * resets searchDataStr, so list clicks go back to indexing queryList.
	 */
	public void textChange() {
		etSearchContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				String searDSta = etSearchContent.getText().toString();
				noContent.setVisibility(View.GONE);
				noContentButtonLine.setVisibility(View.GONE);
				mHttpQueryData();
				searchDataStr = "ddd";

				if (("").equals(searDSta)) {
					searchData.setVisibility(View.GONE);
					searchDataButtonLine.setVisibility(View.GONE);
				} else {
					searchData.setVisibility(View.VISIBLE);
					searchDataButtonLine.setVisibility(View.VISIBLE);
					searchData.setText(getString(R.string.searchcower) + "“"
							+ searDSta + "”");
					if (isQueryPerson) {
						searchData.setVisibility(View.GONE);
					}
				}
				// This hide runs in every case, so searchData ends hidden after each edit. The
				// branches above only decide its text and the divider line.
				searchData.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon shows only while the field has text.
				if (s.length() != 0) {
					imgClean.setVisibility(View.VISIBLE);
					imgClean.setImageResource(R.drawable.cchao);
				} else {
					imgClean.setVisibility(View.GONE);
					imgClean.setImageResource(R.drawable.s_earchs);
				}
				String str = etSearchContent.getText().toString();

			}


		});

	}

	/**
	 * Adjusts texts by the "riCheng" extra. The value "riCheng" hides the assignee rows and
	 * prefills the field; "schedule" only changes labels and hint; any other value keeps the
	 * default title and label.
	 */
	public void initView() {
		headerbar.setOnTitleBarClickListener(this);

		headerbar.setmLeftText(getString(R.string.cancel));
		textUser.setText(R.string.jilusuoyourens);
		headerbar.setTitle(getString(R.string.jilusuoyourens));
		if ("riCheng".equals(getIntent().getStringExtra("riCheng"))) {
			layoutFenPeiRen.setVisibility(View.GONE);
			layoutRelativeF.setVisibility(View.GONE);
			imgRen.setImageResource(R.drawable.icom_tshi);
			layoutPerson.setBackgroundColor(Color.rgb(244, 246, 249));
			textUser.setText(R.string.selector_persions);
			etSearchContent.setHint(R.string.serch_persion);
			etSearchContent.setHintTextColor(Color.rgb(90, 110, 145));
			// This setText fires the watcher, and so sends a request with the prefilled text.
			etSearchContent.setText(getIntent().getStringExtra("fenPeiRen"));
			tvnoPersontv.setText("暂无下属");
			headerbar.setTitle(getString(R.string.beifenpeiren));
			imgRen.setVisibility(View.GONE);
		} else if ("schedule".equals(getIntent().getStringExtra("riCheng"))) {
			textUser.setText(R.string.selector_persions);
			imgRen.setImageResource(R.drawable.icom_tshi);
			layoutPerson.setBackgroundColor(Color.rgb(244, 246, 249));
			etSearchContent.setHint(R.string.serch_persion_s);
			etSearchContent.setHintTextColor(Color.rgb(90, 110, 145));
			tvnoPersontv.setText("暂无下属");
			headerbar.setTitle(getString(R.string.selector_persions));
		}
	}

	public void initListener() {

		btnImgBackGai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {

				// Only the keyboard's search action is handled. Returning false leaves the event
				// unconsumed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					// Person mode filters locally and sends no request: keys of saveMap that
					// contain the input, with spaces removed, go into keyList. For example, "an
					// li" becomes "anli", and an empty input matches every key.
					if (isQueryPerson) {
						searchDataStr = "searchDataStr";
						keyList.clear();

						String serStr = etSearchContent.getText().toString()
								.replace(" ", "");
						Set<String> set = saveMap.keySet();
						List<String> list = new ArrayList<String>();
						list.addAll(set);
						for (int i = 0; i < list.size(); i++) {
							String entityKey = list.get(i);
							if (entityKey.contains(serStr)) {
								keyList.add(entityKey);
							}
						}
						searchAdapter = new NQueryListdataAdapter(
								ConvertPersionActivity.this, saveMap, keyList,
								serStr);

						listCustom.setAdapter(searchAdapter);

					} else {
						searchData();
					}
				}
				return false;
			}

		});

		// The branch taken must match the adapter now on listCustom, because position indexes
		// keyList, queryList or mQList accordingly.
		listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if (isQueryPerson) {
					if ("searchDataStr".equals(searchDataStr)) {
						String name = keyList.get(position);
						String mid = saveMap.get(name);
						// The destination depends on the separate "schedule" extra, not on
						// "riCheng".
						if ("schedule".equals(getIntent().getStringExtra(
								"schedule"))) {// 日历
							Intent intent = new Intent(
									ConvertPersionActivity.this,
									ScheduleMainActivity.class);
							intent.putExtra("isRL", isRL);
							intent.putExtra("extra.id",
									saveMap.get(keyList.get(position)));
							intent.putExtra("tag", "tag");
							intent.putExtra("extra.name",
									keyList.get(position));
							SaveTemporaryData.isViewShowTwo = 111;
							// Any running ScheduleMainActivity instance is finished before a fresh
							// one starts with the picked id and name.
							if (null != ScheduleMainActivity.instance) {
								ScheduleMainActivity.instance.finish();
							}
							startActivity(intent);
							ConvertPersionActivity.this.finish();
						} else {

							Intent intent = new Intent();
							intent.putExtra("Name", keyList.get(position));
							intent.putExtra("mId", mid);
							// Result code 11 carries Name and mId back to the activity that
							// started this one.
							setResult(11, intent);
							ConvertPersionActivity.this.finish();
						}
					} else {
						if ("schedule".equals(getIntent().getStringExtra(
								"schedule"))) {// 日历
							Intent intent = new Intent(
									ConvertPersionActivity.this,
									ScheduleMainActivity.class);
							SaveTemporaryData.isTiaozhuan = 1;
							intent.putExtra("extra.id", queryList.get(position).id);
							intent.putExtra("tag", "tag");
							intent.putExtra("isLieBiao", isLieBiao);
							intent.putExtra("extra.name",
									queryList.get(position).name);
							SaveTemporaryData.isViewShowTwo = 111;
							if (null != ScheduleMainActivity.instance) {
								ScheduleMainActivity.instance.finish();
							}
							startActivity(intent);
							ConvertPersionActivity.this.finish();
						} else {
							String name = queryList.get(position).name;
							String userId = queryList.get(position).id;
							Intent intent = new Intent();
							intent.putExtra("Name", name);
							intent.putExtra("mId", userId);
							setResult(11, intent);
							ConvertPersionActivity.this.finish();
						}
					}
				} else {
					if ("schedule".equals(getIntent().getStringExtra("schedule"))) {// 日历
						Intent intent = new Intent(ConvertPersionActivity.this,
								ScheduleMainActivity.class);
						intent.putExtra("extra.id", mQList.get(position).id);
						intent.putExtra("tag", "tag");
						intent.putExtra("isRL", isRL);
						intent.putExtra("extra.name", mQList.get(position).name);
						SaveTemporaryData.isViewShowTwo = 111;
						if (null != ScheduleMainActivity.instance) {
							ScheduleMainActivity.instance.finish();
						}
						startActivity(intent);
						// This return skips the finish call below, so in this path the picker is
						// not finished.
						return;
					} else {
						String name = mQList.get(position).name;
						String userId = mQList.get(position).id;
						Intent intent = new Intent();
						intent.putExtra("Name", name);
						intent.putExtra("mId", userId);
						setResult(11, intent);
						ConvertPersionActivity.this.finish();
					}
				}

				// Reached by every other path, each of which has already called finish.
				finish();
			}
		});

		// Stores the trimmed search text in history if it is absent, then sends the remote query
		// again. It shows the result list and hides linearLayout with INVISIBLE, which keeps its
		// space in the layout.
		tvClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 保存数据
				saveData();

				// 执行正常的搜索任务操作
				mHttpQueryData();

				listCustom.setVisibility(View.VISIBLE);

				linearLayout.setVisibility(View.INVISIBLE);
				Toast.makeText(ConvertPersionActivity.this,
						etSearchContent.getText().toString(), Toast.LENGTH_SHORT)
						.show();


			}
		});


		// Tapping a history row copies its text into the field. That fires the watcher and so
		// sends a new request.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				TextView tv = (TextView) view.findViewById(android.R.id.text1);
				String name = tv.getText().toString();
				etSearchContent.setText(name);
			}
		});





	}

	/**
	 * Sets checkNoContent so that only the reply to this request may show the no-match line.
	 * mHttpQueryData dismisses the loading dialog on both success and failure.
	 */
	public void searchData() {

		showDialog.onShowLoadingDialog("正在加载...");
		checkNoContent = true;
		mHttpQueryData();

		searchData.setVisibility(View.GONE);
		searchDataButtonLine.setVisibility(View.GONE);
	}

	/**
	 * Clearing the field fires the watcher, which hides the clear icon and queries again.
	 */
	public void setOnClick(ImageView img) {
		switch (img.getId()) {
			case R.id.imgClean:
				etSearchContent.setText("");
				break;

		}
	}

	public void setKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 隐藏软键盘
		imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
	}


	/**
	 * Lists the history names that contain tempName, highest id first. The id column is aliased to
	 * _id because CursorAdapter requires a column of that name. The cursor stays open for the
	 * adapter to read.
	 */
	private void queryData(String tempName) {
		Cursor c = helper.getReadableDatabase().rawQuery("select id as _id,name from records " +
				"where name like ? order by id desc ", new String[]{"%" + tempName + "%"});
		adapter = new SimpleCursorAdapter(this,
				android.R.layout.simple_list_item_1, c, new String[]{"name"},
				new int[]{android.R.id.text1},
				CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}


	// 检查数据库中是否已经有该条记录
	private boolean hasData(String tempName) {
		// Matches the name exactly, unlike queryData's substring match. The cursor is closed
		// before the result is returned.
		Cursor c = helper.getReadableDatabase().rawQuery(
				"select id as _id,name from records where name =?",
				new String[]{tempName});
		boolean found = c.moveToNext();
		c.close();
		return found;
	}

	private void deleteData() {
		// Each write opens its own writable handle in db and closes it when done.
		db = helper.getWritableDatabase();
		db.execSQL("delete from records");
		db.close();
	}

	// 插入一条数据
	private void insertData(String tempName) {
		db = helper.getWritableDatabase();
		db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
		db.close();
	}

	/**
	 * 保存输入的字段
	 */
	public void saveData() {
		// 如果搜索框中输入的字段已经在历史记录中，就不再添加
		if (!hasData(etSearchContent.getText().toString().trim())) {
			// The trimmed text is checked and stored, so "abc " and "abc" count as one entry.
			insertData(etSearchContent.getText().toString().trim());
		}
	}


	/**
	 * 根据关键字查询用户列表（getKeyNameUserList），或查询下属（getSubordinates）
	 */
	public void mHttpQueryData() {
		// Sends one POST per call, carrying the server binding. In person mode it asks for
		// getSubordinates without keyName, so typed text never narrows that list on the server.
		// Otherwise it asks for getKeyNameUserList with the field text as keyName. The reply
		// replaces the backing list and the adapter on listCustom.
		HttpUtils ut = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("binding", RunTimeManager.getInstance()
				.getServerBinding());
		if (isQueryPerson) {
			params.addBodyParameter("serviceName", "getSubordinates");

		} else {
			params.addBodyParameter("serviceName", "getKeyNameUserList");
			params.addBodyParameter("keyName", etSearchContent.getText()
					.toString());
		}
		LogUtils.d(
				"request查询用户列表url",
				UrlManager.getInterfaceUrl() + "?"
						+ "serviceName=" + "getKeyNameUserList" + "&keyName="
						+ etSearchContent.getText().toString());
		ut.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						LogUtils.d("request查询客户Fail", arg1);
						showDialog.onDismissLoadingDialog();
						Toast.makeText(ConvertPersionActivity.this, "加载失败",
								Toast.LENGTH_SHORT).show();


					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {

						// Dismissed before parsing, so the dialog closes even if parsing fails
						// later.
						showDialog.onDismissLoadingDialog();
						LogUtils.d("request查询客户Success", arg0.result.toString());

						if (isQueryPerson) {
							QueryPersonCustomListBean personBean = new Gson()
									.fromJson(arg0.result.toString(),
											QueryPersonCustomListBean.class);
							queryList = personBean.data;
							// A null or empty data list shows layoutNoData in place of the list.
							if (queryList == null || queryList.size() == 0) {
								layoutNoData.setVisibility(View.VISIBLE);
								listCustom.setVisibility(View.GONE);
								showDialog.onDismissLoadingDialog();
							} else {

								layoutNoData.setVisibility(View.GONE);
								listCustom.setVisibility(View.VISIBLE);
								// saveMap is rebuilt from this reply so that the keyboard filter
								// searches the current rows.
								saveList(queryList);
								// The adapter below is backed by queryList, so clicks must index it.
								searchDataStr = "ddd";
								mQueryAdapter = new NQueryListAdapter(queryList,
										ConvertPersionActivity.this,
										etSearchContent.getText().toString());
								listCustom.setAdapter(mQueryAdapter);
								showDialog.onDismissLoadingDialog();

							}
						} else {
							QueryCustomListBean queryCustomListBean = new Gson()
									.fromJson(arg0.result.toString(),
											QueryCustomListBean.class);
							// Exceptions thrown below, for example from a null data object, are
							// caught and ignored, and the views stay as they were.
							try {

								mQList = queryCustomListBean.data.getKeyNameUserList;
								// The no-match line appears only when a search set checkNoContent
								// and the list is present but empty; a null list shows only
								// layoutNoData. The flag is cleared after the first reply either
								// way.
								if (checkNoContent && mQList != null && mQList.size() == 0) {
									noContent.setVisibility(View.VISIBLE);
									noContentButtonLine.setVisibility(View.VISIBLE);
									noContent.setText(getString(R.string.pipeijieguo)
											+ etSearchContent.getText().toString()
											+ getString(R.string.jieguopipie));
								}
								checkNoContent = false;
								if (mQList == null || mQList.size() == 0) {
									layoutNoData.setVisibility(View.VISIBLE);
									listCustom.setVisibility(View.GONE);
									showDialog.onDismissLoadingDialog();
								} else {

									layoutNoData.setVisibility(View.GONE);
									listCustom.setVisibility(View.VISIBLE);
									mAdapter = new NConvertListAdapter(mQList,
											ConvertPersionActivity.this,
											etSearchContent.getText().toString());
									listCustom.setAdapter(mAdapter);
									showDialog.onDismissLoadingDialog();

								}
							} catch (Exception e) {
							}
						}
					}

				});

	}

	/**
	 * Replaces saveMap with name-to-id pairs. If a name repeats, the id from its later row wins.
	 */
	public void saveList(List<QueryPersonCustomListBean.Custom> queryList) {
		saveMap.clear();
		for (int i = 0; i < queryList.size(); i++) {
			saveMap.put(queryList.get(i).name, queryList.get(i).id);
		}
	}

	/**
	 * Bound to btnImgBack by the view binder. It closes the picker without setting a result.
	 */
	public void onClick() {


		finish();
	}

	@Override
	public void onClickLeft(View view) {
		finish();
	}

	@Override
	public void onClickRight(View view) {


	}
}
