/*
 * Shows the signed-in user's coworkers in a list sorted by sort letter, with a letter side bar and
 * a search box, and lets the user pick up to ten of them. A cached copy is read from a per-user
 * local database straight away. AsyncTaskConstact then fetches users from the server. On success a
 * worker thread turns them into CoworkerEntity rows, replaces the cached table and posts the
 * sorted list to the handler, which swaps it into the adapter. Selections are kept in two parallel
 * comma-terminated strings of names and ids, mirrored in AppContext's contactmap, and the finish
 * button returns both strings as the "name" and "id" extras.
 */
package com.zentario.mobile.view.activity;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChoiceContactActivity extends BaseActivity {
	private ClearEditText mClearEditText;
	private SideBar sideBar;
	private TextView dialog;
	private CustomListView sortListView;
	private FrameLayout frame;
	private CharacterParser characterParser;
	private AtNewContaxtAdapter adapter;
	/**
	 * Full unfiltered contact list; filterData reads it and the handler replaces it after each
	 * successful reload.
	 */
	private List<CoworkerEntity> SourceDateList;
	/**
	 * User records from the last fetch, keyed by the name string; written by doInBackground and
	 * read by filledData on the success thread.
	 */
	private Map<String, User> callRecords;
	private PinyinComparator pinyinComparator;
	private TextView title;
	private TextView no_contaxt;
	private ImageView no_network;
	private LinearLayout contaxt_bg;
	private LoadingView mLoadingView;
	private ImageView finish;
	private ImageView set;
	/**
	 * Read once when the activity is constructed; "en" picks the English strings, anything else
	 * the Chinese ones.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	/**
	 * Chosen names and their ids, kept in the same order so the i-th name pairs with the i-th id;
	 * each entry ends with a comma, e.g. "A,B," and "7,9,".
	 */
	private StringBuilder sb = new StringBuilder();
	private StringBuilder sbid = new StringBuilder();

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

	/**
	 * X coordinates of the latest touch down and up, used to spot a swipe to the right.
	 */
	private float dx;
	private float ux;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			dx = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			ux = ev.getX();
			// Closes only after a rightward move wider than half the screen, e.g. width 1080, down
			// at 100 and up at 700 gives 600 > 540 and finishes.
			if ((int) (ux - dx) > DensityUtils.getScreenWidth(mContext) / 2f)
			{
				if (ux > dx) {
					finish();
					overridePendingTransition(R.anim.in_from_left,
							R.anim.out_to_right);
				}
			}
		}
		// The event is still passed on, so list taps and scrolling keep working when no swipe is
		// detected.
		return super.dispatchTouchEvent(ev);
	}
	@Override
	protected void onDestroy() {
		try {
			// Clears the shared selection markers so they do not show up the next time the list
			// opens.
			AppContext.getInstance().contactmap.clear();
			super.onDestroy();
		} catch (Exception e) {
			Tools.handle(e);
		}
	}
	private void addListener() {
		mClearEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Refilters on every change, including back to empty, which restores the full
				// list.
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
				// Hands back the selection strings exactly as built, each still ending with a
				// comma.
				intent.putExtra("name", sb.toString());
				intent.putExtra("id", sbid.toString());
				setResult(RESULT_OK,intent);
				finish();
			}
		});
		frame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The frame is the empty or no-network panel; tapping it hides the panel, shows
				// loading and fetches again.
				mLoadingView.setVisibility(View.VISIBLE);
				frame.setVisibility(View.GONE);
				new AsyncTaskConstact(mLoadingView)
						.execute(0);
			}
		});
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			                        long arg3) {
				// The list position is one past the adapter index, so position 1 maps to the first
				// contact.
				String name = ((CoworkerEntity) (adapter.getItem(arg2 - 1)))
						.getName();
				String id = ((CoworkerEntity)(adapter.getItem(arg2-1))).getId();
				char[] cc = sb.toString().toCharArray();
				char[] cid = sbid.toString().toCharArray();
				  // Each chosen entry adds one comma, so total equals the number chosen, provided
				  // no name contains a comma.
				  int total=0;
				for (int i = 0; i < cc.length; i++) {
					if (cc[i] ==',') {
						total++;
					}
				}
				String[] c = sb.toString().split(",");
				String[] cid1 = sbid.toString().split(",");
				// Passes when fewer than ten are chosen or the tapped name is already chosen, so
				// deselecting still works at the limit; e.g. with ten chosen, "A,...,J," holds ten
				// commas and a new name is refused.
				if (total < 10 || Arrays.asList(c).contains(name)) {
					boolean a = false;
					ArrayList<String> p = new ArrayList<>();
					ArrayList<String> pid = new ArrayList<>();
					// Copies the chosen entries into p and pid and drops the one matching the
					// tapped name. Matching is by name, not id. With nothing chosen, split yields
					// one empty string, which is harmless because only the append branch follows.
					for (int i = 0; i < c.length; i++) {
						p.add(c[i]);
						pid.add(cid1[i]);
						if (name.equals(c[i])) {
							a = true;
							p.remove(i);
							pid.remove(i);
						}
					}
					if (!a) {
						sb.append(name).append(",");
						sbid.append(id).append(",");
					} else {
						// Tapping a chosen name deselects it: both strings are rebuilt from the
						// remaining entries with a trailing comma, e.g. "A,B," minus A gives "B,".
						sb = new StringBuilder();
						sbid = new StringBuilder();
						for (int i = 0; i < p.size(); i++) {
							if (i == p.size() - 1) {
								sb.append(p.get(i)).append(",");
								sbid.append(pid.get(i)).append(",");
							} else {
								sb.append(p.get(i)).append(",");
								sbid.append(pid.get(i)).append(",");
							}
						}
					}
					// contactmap is keyed by the contact's id and toggles with each tap; 200 is only
					// a presence marker.
					if (AppContext.getInstance().contactmap.containsKey(id)) {
						AppContext.getInstance().contactmap.remove(id);
					} else {
						AppContext.getInstance().contactmap.put(id, 200);
					}
					adapter.notifyDataSetChanged();
				}else if("en".equals(mEns)){
					Tools.showInfo(ChoiceContactActivity.this, "Pro ~ can choose up to 10 people");
				}else{
					Tools.showInfo(ChoiceContactActivity.this, "亲~ 最多能选择10个人");
				}
			}
		});
		// Closes without calling setResult, so the caller gets Android's default cancelled result
		// and no extras.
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
				// Jumps to the first row of the touched letter; -1 means no row starts with it, so
				// the list stays put.
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});
		sortListView
				.setOnRefreshListener(new CustomListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Pull to refresh runs the same fetch as the first load.
						new AsyncTaskConstact(mLoadingView)
								.execute(0);
					}
				});
	}

	private void setupView() {
		frame = (FrameLayout) findViewById(R.id.frame);
		title = (TextView) findViewById(R.id.title);
		// The title language follows mEns like the other user-facing strings.
		if("en".equals(mEns)){
			title.setText("Choose the participant");
		}else{
			title.setText("选择参与人");
		}
		finish = (ImageView) findViewById(R.id.finish);
		set = (ImageView) findViewById(R.id.chatcontact_menubtn);
		set.setImageResource(R.drawable.fujin_back);
		no_contaxt = (TextView) findViewById(R.id.empty_contaxt);
		no_network = (ImageView) findViewById(R.id.contaxt_no_work);
		contaxt_bg = (LinearLayout) findViewById(R.id.contaxt_bg);
		mLoadingView = (LoadingView) this.findViewById(R.id.contactloading);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sortListView = (CustomListView) findViewById(R.id.chat_contaxt_list);
		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		SourceDateList = new ArrayList<>();
		// The database is named by the user id plus "chat", the same name the success thread
		// writes to, so this cache belongs to the current user.
		DbUtils db = DbUtils.create(this, UserManager.getManager().getUser().userId
				+ "chat");
		try {
			if (db.tableIsExist(CoworkerEntity.class)) {
				// Cached rows are shown sorted right away, before the network fetch finishes.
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
		}
	}

	/**
	 * Shows the empty-list panel only when there are no contacts; a non-empty list leaves the
	 * views as they are.
	 */
	private void noData() {
		if (SourceDateList.size() == 0) {
			frame.setVisibility(View.VISIBLE);
			no_contaxt.setVisibility(View.VISIBLE);
			no_network.setVisibility(View.GONE);
			contaxt_bg.setVisibility(View.GONE);
		}

	}

	/**
	 * Same as noData, but shows the no-network image instead of the empty text.
	 */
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
		// Starts the first server fetch; the cached list from setupView stays visible until it
		// finishes.
		new AsyncTaskConstact(mLoadingView).execute(0);
	}

	@SuppressLint("DefaultLocale")
	private List<CoworkerEntity> filledData(String[] date) {
		List<CoworkerEntity> mSortList = new ArrayList<CoworkerEntity>();
		for (int i = 0; i < date.length; i++) {
			CoworkerEntity sortModel = new CoworkerEntity();
			sortModel.setName(date[i]);

			if (!(date[i].trim().equals("") || date[i].trim().equals("null"))) {
				String sortString = PinyinUtils.getPingYin(date[i])
						.substring(0, 1).toUpperCase();

				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				User user = callRecords.get(date[i]);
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

	private void filterData(String filterStr) {
		List<CoworkerEntity> filterDateList = new ArrayList<>();

		// The empty filter reuses SourceDateList itself, so the sort below reorders the source
		// list in place.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (CoworkerEntity sortModel : SourceDateList) {
				String name = sortModel.getName();
				// Keeps a contact if the filter appears anywhere in its name, or if the string
				// characterParser.getSelling returns for that name starts with the filter.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
						filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	/**
	 * Fetch task. doInBackground returns 1 on success, 0 when the reply is empty or cannot be
	 * parsed, 2 when the reply is "outTime" and 3 when it is "NetworkError".
	 */
	private class AsyncTaskConstact extends AsyncTaskBase {

		public AsyncTaskConstact(LoadingView loadingView) {
			super(loadingView);
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			String jsonString ;
			jsonString = new UserService().getUsers("");
			if (Tools.isNull(jsonString)) {
				return 0;
			} else if (jsonString.equals("outTime")) {
				return 2;
			} else if (jsonString.equals("NetworkError")) {
				return 3;
			}
			// A null map counts as a failure, so the success path can rely on callRecords being
			// set.
			callRecords = UserParser.getAllCallRecords(mContext, jsonString);
			if (callRecords == null) {
				return 0;
			}
			return 1;
		}

		@Override
		protected void onPostExecute(final Integer result) {
			super.onPostExecute(result);
			String s;
			if("en".equals(mEns)){
				s= "Query exception";
			}else{
				s= "查询异常";
			}
			// Each failure code hides loading, shows the same query-error text, shows the
			// no-network panel if the list is empty, and re-enables and ends pull to refresh.
			if (result == 0) {
				mLoadingView.setVisibility(View.GONE);
				Tools.showInfo(mContext,
						s);
				noNetWork();
				sortListView.setCanRefresh(true);
				sortListView.onRefreshComplete();
			} else if (result == 2) {
				mLoadingView.setVisibility(View.GONE);
				Tools.showInfo(mContext,
						s);
				sortListView.setCanRefresh(true);
				noNetWork();
				sortListView.onRefreshComplete();
			} else if (result == 3) {
				mLoadingView.setVisibility(View.GONE);
				Tools.showInfo(mContext,
						s);
				noNetWork();
				sortListView.setCanRefresh(true);
				sortListView.onRefreshComplete();
			} else {
				// On success, building the entities and rewriting the database happen on a new
				// thread rather than inside onPostExecute.
				new Thread() {
					@Override
					public void run() {
						if (result == 1) {
							List<String> constact = new ArrayList<String>();
							Set<String> keys = callRecords.keySet();
							for (Iterator<String> it = keys.iterator(); it
									.hasNext();) {
								String key = it.next();
								constact.add(key);
							}
							String[] names = {};
							names = constact.toArray(names);
							final List<CoworkerEntity> list = filledData(names);
							DbUtils db = DbUtils.create(mContext, UserManager
									.getManager().getUser().userId + "chat");
							try {
								// The cached table is replaced wholesale, so contacts missing from
								// this reply are dropped from the cache.
								if (db.tableIsExist(CoworkerEntity.class)) {
									db.deleteAll(CoworkerEntity.class);
								}
								db.saveAll(list);
							} catch (DbException e) {
								Tools.handle(e);
							}
							Collections.sort(list, pinyinComparator);
							// Views cannot be touched from this thread, so the sorted list goes to
							// the handler as message 2.
							handler.obtainMessage(2, list).sendToTarget();
						}
					}
				}.start();
			}
		}
	}

	/**
	 * Message 2 carries the reloaded, sorted contact list in obj; it is handled on the thread
	 * that created this handler, where views may be touched.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2:
					// Stores the new list as the source, so later filtering searches the fresh
					// data.
					SourceDateList = (List<CoworkerEntity>) msg.obj;
					adapter.updateListView(SourceDateList);
					sortListView.setAdapter(adapter);
					contaxt_bg.setVisibility(View.VISIBLE);
					frame.setVisibility(View.GONE);
					mLoadingView.setVisibility(View.GONE);
					sortListView.setCanRefresh(true);
					adapter.notifyDataSetChanged();
					sortListView.onRefreshComplete();
					// Runs after the panel was hidden above, and shows it again only if the reply
					// produced no contacts.
					noData();
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};
}
