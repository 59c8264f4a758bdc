/*
 * Lets the user pick one coworker from a searchable list sorted by pinyin and returns the picked
 * name and id to the caller. setupView first shows any coworkers cached in a per-user database.
 * AsyncTaskConstact then fetches users from UserService and parses them into callRecords. A
 * background thread turns those records into CoworkerEntity rows, replaces the cache, sorts the
 * rows and hands them to the handler, which swaps them into SourceDateList and the adapter. The
 * selection lives in sb and userId, is mirrored in AppContext.contactmap, and contactmap is
 * cleared on destroy.
 */
package com.torrimex.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AtNewContaxtAdapter;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.entity.User;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.UserParser;
import com.zentario.mobile.service.UserService;
import com.zentario.mobile.util.AsyncTaskBase;
import com.zentario.mobile.util.CharacterParser;
import com.zentario.mobile.util.PinyinComparator;
import com.zentario.mobile.util.PinyinUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.CustomListView;
import com.zentario.mobile.weight.LoadingView;
import com.zentario.mobile.weight.SideBar;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.litesuits.android.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AtContaxtActivity_ extends BaseActivity {
	private CustomListView sortListView;
	private FrameLayout frame;
	private ImageView no_network;
	/**
	 * Read once when the activity is created; the value "en" selects the English texts, and any
	 * other value selects Chinese.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	private TextView no_contaxt;
	private ImageView finish;
	private LinearLayout contaxt_bg;
	private LoadingView mLoadingView;
	/**
	 * Id of the person most recently accepted by a tap; it is returned together with sb when
	 * finish is pressed.
	 */
	private String userId;
	private SideBar sideBar;
	private TextView dialog;
	private AtNewContaxtAdapter adapter;
	private ImageView set;
	private TextView title;
	/**
	 * Holds the selected names, each followed by a comma; the item click handler counts its commas
	 * to enforce the one-person limit.
	 */
	private StringBuilder sb = new StringBuilder();
	
	private ClearEditText mClearEditText;

	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	/**
	 * The full list behind the adapter; filterData builds subsets from it, and the handler
	 * replaces it after each successful load.
	 */
	private List<CoworkerEntity> SourceDateList;

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;
	/**
	 * Name-to-User map written by doInBackground and read by filledData, which looks up each user
	 * by the same name key.
	 */
	private Map<String, User> callRecords;
	
	@Override
	public int getLayoutId() {
		return R.layout.chat_contaxt3;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setupView();
		initData();
		addListener();
	}

	private float dx;
	private float ux;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Remembers where the finger went down so the release can measure a horizontal swipe.
			dx = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			ux = ev.getX();
			// Example: on a 1080 px wide screen, down at x=100 and up at x=700 gives 600 > 540, so
			// the screen closes with a slide-to-right animation; any shorter or leftward swipe is
			// passed on unchanged.
			int code = (int) (ux - dx);
			if (code > (DensityUtils.getScreenWidth(mContext)) / 2f && ux > dx) {
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDestroy() {
		try {
			// Emptying the shared mark map means the next time the list opens, no one is shown as
			// selected.
			AppContext.getInstance().contactmap.clear();
			super.onDestroy();
		} catch (Exception e) {
			Tools.handle(e);
		}
	}

	private void addListener() {
		// Each keystroke re-filters the list, so clearing the box restores the whole list.
		mClearEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// sb holds each chosen name followed by a comma, so "Wang," is 5 characters; the
				// result is returned only when sb is not empty.
				if (sb.length() > 0) {
					intent.putExtra("name", sb.toString());
					intent.putExtra("userId", userId);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					Toast.makeText(mContext, "只能选择一个", Toast.LENGTH_LONG).show();
				}
			}
		});
		// The frame is the empty or no-network panel; tapping it hides itself, shows the loader
		// and retries the download.
		frame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mLoadingView.setVisibility(View.VISIBLE);
				frame.setVisibility(View.GONE);
				new AsyncTaskConstact(mLoadingView).execute(0);

			}
		});

		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			int b;
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Adapter indices are list positions minus one, so the tapped row is item
				// position - 1; its id keys contactmap.
				String name = adapter.getItem(position - 1).getName();
				// The comma count equals the number of selected names. The tap is accepted when
				// nothing is selected, or when the tapped name equals the single selection p,
				// which lets the user deselect it.
				char[] cc = sb.toString().toCharArray();
				int total = 0;
				for (int i = 0; i < cc.length; i++) {
					if (cc[i] == ',')
						total++;

				}
				String[] c = null;
				String p = null;
				int len = sb.length();
				// Example: with sb "Li," a tap on "Li" gives c = ["Li"], the match sets a, and sb
				// is rebuilt empty. A tap on "Wang" instead fails the test and shows the limit
				// message. With sb empty, c is [""], nothing matches, and "Wang," is appended.
				c = sb.toString().split(",");
				if (len > 0)
					p = sb.toString().substring(0, len - 1);
				Log.d("istrue", name.equals(p));
				if (total < 1 || name.equals(p)) {
					// Set before the contactmap toggle so that the toggle and the returned id both
					// refer to the tapped row.
					userId = adapter.getItem(position - 1).getId();
					boolean a = false;
					ArrayList<String> ptemp = new ArrayList<>();
					for (int j = 0; j < c.length; j++) {
						ptemp.add(c[j]);
						if(name.equals(c[j])){
							a= true;
							ptemp.remove(j);
						}
					}
					if (!a) {
						sb.append(name).append(",");
					} else{
						// Rebuilds sb from the remaining names, keeping the one-comma-per-name
						// format.
						sb = new StringBuilder();
						for (int k = 0; k < ptemp.size(); k++) {
							sb.append(ptemp.get(k)).append(",");
						}
					}
					// The value 200 marks the person as selected; this toggle stays in step with the
					// change to sb.
					if (AppContext.getInstance().contactmap.containsKey(userId)) {
						AppContext.getInstance().contactmap.remove(userId);
					} else {
						AppContext.getInstance().contactmap.put(userId, 200);
					}
					adapter.notifyDataSetChanged();
				} else {
					Tools.showInfo(AtContaxtActivity_.this, "亲~ 最多能@1个人");
				}

			}
		});

		set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
		@SuppressLint("NewApi")
		@Override
		public void onTouchingLetterChanged(String s) {
			// 该字母首次出现的位置
			int position = adapter.getPositionForSection(s.charAt(0));
			if (position != -1) {
				sortListView.setSelection(position);
			}
			}
		});
		sortListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {

				// Pull-to-refresh reruns the same download; its result replaces the list through
				// the handler.
				new AsyncTaskConstact(mLoadingView).execute(0);
			}
		});

	}

	private void setupView() {
		frame = (FrameLayout) findViewById(R.id.frame);
		title = (TextView) findViewById(R.id.title);
		// When the caller passes no "bei" extra, the default 66 selects the first pair of titles.
		int inten = getIntent().getIntExtra("bei", 66);
		if (inten == 66) {
			if ("en".equals(mEns)){
				title.setText("Assigned person");
			}else
				title.setText("被分配人");
		} else {
			if ("en".equals(mEns))
				title.setText("CoWorkers");
			else
				title.setText("同事");
		}
		finish = (ImageView) findViewById(R.id.finish);
		set = (ImageView) findViewById(R.id.chatcontact_menubtn);
		set.setImageResource(R.drawable.fujin_back);
		no_contaxt = (TextView) findViewById(R.id.empty_contaxt);
		no_network = (ImageView) findViewById(R.id.contaxt_no_work);
		contaxt_bg = (LinearLayout) findViewById(R.id.contaxt_bg);
		mLoadingView = (LoadingView) findViewById(R.id.contactloading);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sortListView = (CustomListView) findViewById(R.id.chat_contaxt_list);
		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		SourceDateList = new ArrayList<>();
		// The database name joins the current user's id with "chat", so each account keeps its own
		// cache; onPostExecute opens the same name.
		DbUtils db = DbUtils.create(this, UserManager.getManager().getUser().userId
				+ "chat");
		try {
			// A cached table is shown at once while the network load runs. If the table is missing
			// or the read fails, an empty adapter is still attached, so later calls on adapter
			// have an object to work on.
			if (db.tableIsExist(CoworkerEntity.class)) {
				SourceDateList = db.findAll(CoworkerEntity.class);
				Collections.sort(SourceDateList, pinyinComparator);
				adapter = new AtNewContaxtAdapter(this, SourceDateList);
				sortListView.setAdapter(adapter);
				contaxt_bg.setVisibility(View.VISIBLE);
			} else {
				adapter = new AtNewContaxtAdapter(this, SourceDateList);
				sortListView.setAdapter(adapter);
			}
		} catch (DbException e) {
			Tools.handle(e);
			adapter = new AtNewContaxtAdapter(this, SourceDateList);
			sortListView.setAdapter(adapter);
		}
	}

	private void noData() {
		// Only changes the views when the list is empty, so a cached list stays visible. noNetWork
		// uses the same check.
		if (SourceDateList.size() == 0) {
			frame.setVisibility(View.VISIBLE);
			no_contaxt.setVisibility(View.VISIBLE);
			no_network.setVisibility(View.GONE);
			contaxt_bg.setVisibility(View.GONE);
		}
	}

	private void noNetWork() {
		if (SourceDateList.size() == 0) {
			frame.setVisibility(View.VISIBLE);
			no_contaxt.setVisibility(View.GONE);
			no_network.setVisibility(View.VISIBLE);
			contaxt_bg.setVisibility(View.GONE);
		}
	}

	private void initData() {
		sideBar.setTextView(dialog);
		new AsyncTaskConstact(mLoadingView).execute(0);
	}

	private class AsyncTaskConstact extends AsyncTaskBase {

		public AsyncTaskConstact(LoadingView loadingView) {
			super(loadingView);
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			String jsonString = new UserService().getUsers("");
			if (Tools.isNull(jsonString)) {
				return 0;
			} else if (jsonString.equals("outTime")) {
				return 2;
			} else if (jsonString.equals("NetworkError")) {
				return 3;
			} else {
				callRecords = UserParser.getAllCallRecords(mContext, jsonString);
				if (callRecords == null) {
					return 0;
				}
			}
			return 1;
		}

		@Override
		protected void onPostExecute(final Integer result) {
			super.onPostExecute(result);
			String failureText;
			if ("en".equals(mEns))
				failureText = "Query exception";
			else
				failureText = "暂无数据";
			// Codes 0, 2 and 3 get the same handling: hide the loader, show the message, show the
			// error panel if the list is empty, and re-enable pull-to-refresh.
			if (result == 0) {
				mLoadingView.setVisibility(View.GONE);
				Tools.showInfo(mContext, failureText);
				noNetWork();
				sortListView.setCanRefresh(true);
				sortListView.onRefreshComplete();
			} else if (result == 2) {
				mLoadingView.setVisibility(View.GONE);
				Tools.showInfo(mContext, failureText);
				sortListView.setCanRefresh(true);
				noNetWork();
				sortListView.onRefreshComplete();
			} else if (result == 3) {
				mLoadingView.setVisibility(View.GONE);
				Tools.showInfo(mContext, failureText);
				noNetWork();
				sortListView.setCanRefresh(true);
				sortListView.onRefreshComplete();
			} else {
				// Pinyin conversion and database writes run on a new thread; the results reach the
				// UI only through handler message 2.
				new Thread() {
					public void run() {
						if (result == 1) {
							List<String> constact = new ArrayList<>();
							Iterator<String> it = callRecords.keySet().iterator();
							while (it.hasNext()) {
								String key = it.next();
								constact.add(key);
							}
							String[] names = new String[] {};
							// toArray with a zero-length array allocates a new array of exactly
							// the key count.
							names = constact.toArray(names);
							List<CoworkerEntity> loaded = filledData(names);
							DbUtils db = DbUtils.create(mContext, UserManager
									.getManager().getUser().userId
									+ "chat");
							try {
								// Deleting before saveAll replaces the cache as a whole, so users
								// missing from the new reply drop out. The rows are saved
								// unsorted, which is why setupView sorts after reading.
								if (db.tableIsExist(CoworkerEntity.class)) {
									db.deleteAll(CoworkerEntity.class);
								}
								db.saveAll(loaded);
							} catch (DbException e) {
								Tools.handle(e);
							}
							// 根据a-z进行排序源数据
							Collections.sort(loaded, pinyinComparator);
							handler.obtainMessage(2, loaded).sendToTarget();
						}
					}
				}.start();
			}
		}
	}

	/**
	 * Created with the activity on the main thread, so handleMessage can touch views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2:
					// Replacing SourceDateList makes later filtering use the fresh data; noData
					// then shows the empty panel if the reply held no usable names.
					SourceDateList = (List<CoworkerEntity>) msg.obj;
					adapter.updateListView(SourceDateList);
					sortListView.setAdapter(adapter);
					contaxt_bg.setVisibility(View.VISIBLE);
					frame.setVisibility(View.GONE);
					mLoadingView.setVisibility(View.GONE);
					sortListView.setCanRefresh(true);
					adapter.notifyDataSetChanged();
					sortListView.onRefreshComplete();
					noData();
					break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 为ListView填充数据
	 */
	@SuppressLint("DefaultLocale")
	private List<CoworkerEntity> filledData(String[] date) {
		// Names that are blank or "null" after trimming are skipped entirely. Each remaining name
		// gets its sort letter from the first character of its pinyin, plus the fields of the User
		// stored under that name.
		List<CoworkerEntity> mSortList = new ArrayList<CoworkerEntity>();
		User user;
		for (int i = 0; i < date.length; i++) {
			CoworkerEntity sortModel = new CoworkerEntity();
			sortModel.setName(date[i]);
			if (date[i].trim().equals("") || date[i].trim().equals("null")) {
			} else {
				// 汉字转换成拼音
				String pinyin = PinyinUtils.getPingYin(date[i]);
				// Example: a pinyin starting with "z" gives "Z", which matches [A-Z]. A name whose
				// pinyin starts with a digit, such as "3", gets "#" instead.
				String sortString = pinyin.substring(0, 1).toUpperCase();

				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				user = callRecords.get(date[i]);
				sortModel.setDepartment(user.getName());
				sortModel.setEmail(user.getEmail());
				sortModel.setPhone(user.getPhone());
				sortModel.setFax(user.getFax());
				sortModel.setMobile(user.getMobile());
				sortModel.setTitle(user.getTitle());
				sortModel.setCompany(user.getCompany());
				sortModel.setCountry(user.getCountry());
				sortModel.setPostalcode(user.getPostalcode());
				sortModel.setCity(user.getCity());
				sortModel.setShengri(user.getShengri());
				sortModel.setXingbie(user.getXingbie());
				sortModel.setEmployeenum(user.getEmployeenum());
				sortModel.setId(user.getId());
				mSortList.add(sortModel);
			}
		}
		return mSortList;
	}

	/**
	 * 根据输入框输入的值来过滤数据并更新ListView
	 */
	private void filterData(String filterStr) {
		// An empty filter reuses SourceDateList itself, so the sort below reorders the source list
		// in place. Otherwise a row matches when its name contains the text or its getSelling
		// value starts with it; both tests are case-sensitive.
		List<CoworkerEntity> filterDateList = new ArrayList<>();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (CoworkerEntity sortModel : SourceDateList) {
				String name = sortModel.getName();
				if (name != null && (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString()))) {
					filterDateList.add(sortModel);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

}
