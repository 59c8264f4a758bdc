/*
 * Shows the list of posts tied to one record id, taken from the hosting activity's intent,
 * together with a follow toggle for that record, and caches the list in a local xUtils database
 * kept per user and record. On setup it first fills the adapter from that cache and then asks the
 * server for the first ten posts. Replies reach getChatterr, which merges them into the shared
 * total list, rewrites the cache on the first page and posts a code to handler. The handler
 * refreshes the list view and moves page forward. Adapter callbacks change total in place before
 * starting the like, favorite or delete requests, and a broadcast receiver re-runs the refresh
 * when other screens announce changes.
 */
package com.zentario.mobile.view.dynamic.relevant;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ChatIndexAdapter;
import com.zentario.mobile.entity.FavoriteFeed;
import com.zentario.mobile.entity.FeedFile;
import com.zentario.mobile.entity.Follow;
import com.zentario.mobile.entity.FollowerUser;
import com.zentario.mobile.entity.GetRecordFollowUsers;
import com.zentario.mobile.entity.MyChatter;
import com.zentario.mobile.entity.MyChatterMessage;
import com.zentario.mobile.entity.OptionUser;
import com.zentario.mobile.entity.PraiseFeed;
import com.zentario.mobile.entity.addmicropost.Polls;
import com.zentario.mobile.entity.chatter.ChatterParamData;
import com.zentario.mobile.entity.comment.Comments;
import com.zentario.mobile.entity.comment.CommentsFile;
import com.zentario.mobile.entity.handle.RemoveMicroPost;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.GetFollowerUserParser;
import com.zentario.mobile.parser.HandleParser;
import com.zentario.mobile.parser.MyChatterParser;
import com.zentario.mobile.parser.ReturnCodeParser;
import com.zentario.mobile.service.GetFollowService;
import com.zentario.mobile.service.MyChatterService;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.LoadingUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.NewUserInfoActivity;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.weight.CustomListView;
import com.zentario.mobile.weight.LoadingView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chatter微聊
 */
public class RelevantChatFragment extends Fragment {
	private View view;// 根view
	private Context context;// context对象
	private CustomListView listview;
	private ChatIndexAdapter adapter;
	/**
	 * Feed most recently picked by a row callback; it is passed on to the detail or user screens.
	 */
	private MyChatter myChatter;
	private ChatterParamData chatterParamData;
	private FrameLayout frame;
	private FrameLayout framelayout;
	/**
	 * Last parsed server reply. Load-more reads its offtime as the paging cursor, and it stays
	 * null until the first reply arrives.
	 */
	private MyChatterMessage msg;
	/**
	 * Shared backing list for the adapter, the cache writer and every row callback. Positions from
	 * the adapter index straight into it.
	 */
	private List<MyChatter> total = new ArrayList<MyChatter>();
	/**
	 * One-based page counter. The handler sets it to 2 after a first-page reply and increments it
	 * after each appended page; getChatterr reads it when constructed to decide between replacing
	 * and appending.
	 */
	private int page = 1;
	private ImageView no_wangluo;
	/**
	 * Record id read from the intent extra "web". It is replaced by AppContext.record_id when a
	 * record_changed_shuaxin broadcast arrives.
	 */
	String id;// 关注的id
	private TextView guanzhuName;
	private LinearLayout guanzhuChat;
	private TextView fuhao;
	private MyChatterService service;
	private RelativeLayout introductionLayout;
	private LoadingView loadingview;
	int praisenum;
	boolean ispraised;
	private MyReceiver receiver;
	private ImageView sett;
	private ImageView xinjian;
	private TextView tvpinglunaqwqw;
	/**
	 * Language code read once when the fragment is created. Only the exact value "en" selects
	 * English texts; any other value, including null, selects Chinese.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			// The inflated view is kept across onCreateView calls and reused, so context is
			// captured only once.
			if (view == null) {
				view = inflater.inflate(R.layout.relevant_chat, null);
				context = getActivity();
			}
			// A reused view may still be attached to its earlier container, and a View can have
			// only one parent, so it is detached before being returned.
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}

			setupView(view);
			addListener();
		} catch (Exception e) {
			Tools.handle(e);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume requests page one again, so returning from the post or detail screens shows
		// fresh data.
		onRefreshData();
	}

	private void setupView(View view) {
		// setupView runs on every onCreateView, so any earlier receiver is unregistered first.
		// Otherwise the same receiver class would be registered twice and each broadcast would
		// trigger two refreshes.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("index_shuaxin");
		filter.addAction("record_changed_shuaxin");
		context.registerReceiver(receiver, filter);

		Intent intent = getActivity().getIntent();
		id = intent.getStringExtra("web");
		LogUtils.d("webview", "关注id:" + id);
		frame = (FrameLayout) view.findViewById(R.id.indexframe);
		framelayout = (FrameLayout) view.findViewById(R.id.fragment);
		no_wangluo = (ImageView) view.findViewById(R.id.no_wangluo);
		guanzhuChat = (LinearLayout) view.findViewById(R.id.guanzhu_chat);
		guanzhuName = (TextView) view.findViewById(R.id.guanzhu_name);
		fuhao = (TextView) view.findViewById(R.id.fuhao);
		introductionLayout = (RelativeLayout) view.findViewById(R.id.introduction);
		tvpinglunaqwqw = (TextView) view.findViewById(R.id.tvpinglunaqwqw);
		loadingview = (LoadingView) view.findViewById(R.id.loading_aa);// 转圈圈

		sett = (ImageView) view.findViewById(R.id.sett);
		xinjian = (ImageView) view.findViewById(R.id.new_xj);

		listview = (CustomListView) view
				.findViewById(R.id.index_chatter_follower);
		listview.setDividerHeight(0);// 隐藏listview的行线
		// Pull-to-refresh stays off until setDbData finds a cached table or the handler handles a
		// reply, which turns it back on.
		listview.setCanRefresh(false);
		listview.setCanLoadMore(true);
		listview.setAutoLoadMore(true);// 设置滚动到底部自动加载更多
		service = new MyChatterService();
		adapter = new ChatIndexAdapter(this.getActivity());

		// The follow-status query and the first page request both run as separate background
		// tasks. Their order of arrival is not fixed, and each updates different views.
		getGuanZhu();// 查询是否关注
		setDbData();

		onRefreshData();

		// While the spinner is showing, pull-to-refresh is switched off again even if the cache
		// load turned it on.
		if (loadingview.getVisibility() == View.VISIBLE) {
			listview.setCanRefresh(false);
		}
	}

	/**
	 * 加载本地数据 id+user.id
	 */
	private void setDbData() {
		// The database name is the user id and the record id joined as strings; user "42" with
		// record "r7" opens database "42r7". Each record therefore keeps its own cache per user.
		DbUtils db = DbUtils.create(context, UserManager.getManager().getUser().userId+id);
		try {
			if(db.tableIsExist(MyChatter.class)){
			// Rows are rebuilt from the flat tables. Comments, files and polls are linked to their
			// feed by parendId, which is the feed id written by getChatterr.
			total = db.findAll(MyChatter.class);
			for (int i = 0; i < total.size(); i++) {
				if(db.tableIsExist(Comments.class)){
				List<Comments> c = db.findAll(
						Selector.from(Comments.class).where("parendId", "=",
								total.get(i).getId()));// 评论集合

				if (c != null) {
					for (int i1 = 0; i1 < c.size(); i1++) {
						// A comment's file is stored under the comment's own id, as set when
						// saving, so it is looked up by id rather than by parendId.
						CommentsFile files = db.findFirst(Selector.from(
								CommentsFile.class).where("id", "=",
								c.get(i1).getId()));
						if (files != null) {
							c.get(i1).setCommentsFile(files);
						}
					}

					total.get(i).setComments(c);
				}
				}
				if(db.tableIsExist(FeedFile.class)){
				List<FeedFile> t = db.findAll(Selector.from(FeedFile.class)
						.where("parendId", "=", total.get(i).getId()));
				if (t != null) {
					total.get(i).setFeedFile(t);
				}
				}
				if(db.tableIsExist(Polls.class)){
				List<Polls> p = db
						.findAll(Selector.from(Polls.class).where("parendId",
								"=", total.get(i).getId()));
				// An empty poll result leaves the feed's polls as loaded from the MyChatter row,
				// so the voter step below only runs when polls exist.
				if (p != null && p.size() > 0) {
					total.get(i).setPolls(p);
				}
				}
				if(db.tableIsExist(OptionUser.class)){
					List<Polls> polls=total.get(i).getPolls();
					
					if(polls!=null&&polls.size()>0){
						for (int p = 0; p < polls.size(); p++) {
							// 投票的用户集合
							List<OptionUser> u = db
									.findAll(Selector.from(OptionUser.class).where("parendId",
											"=", polls.get(p).getOptionIndex()+polls.get(p).getParendId()));
							if (u != null&&u.size()>0) {
								
								String [] optionUsers=new String[u.size()];
								for (int u1 = 0; u1 < u.size(); u1++) {
									optionUsers[u1]=u.get(u1).getWho();
								}
								total.get(i).getPolls().get(p).setOptionUsers(optionUsers);
							}else{
								// Options without stored voters get an empty array rather than
								// null, so later loops over option users need no null check.
								String [] optionUsers=new String[0];
								total.get(i).getPolls().get(p).setOptionUsers(optionUsers);
							}
						}
					}
					
				}

			}
			// The list view is wired to the cached list only when the MyChatter table exists;
			// otherwise it gets its adapter when the first reply is handled.
			adapter.changeData(total);
			listview.setAdapter(adapter);
			listview.setCanRefresh(true);
			listview.setCanLoadMore(true);
			listview.setAutoLoadMore(true);//设置滚动到底部自动加载更多
		}
		} catch (DbException e) {
			Tools.handle(e);
		}
	}

	/**
	 * 微聊
	 */
	private void onRefreshData() {
		// Resets paging so the task built below sees page 1, which makes it replace the list and
		// rewrite the cache.
		page = 1;
		frame.setVisibility(View.GONE);
		framelayout.setVisibility(View.VISIBLE);
		listview.HideFooter();
		chatterParamData = new ChatterParamData();
		chatterParamData.setUserId(UserManager.getManager().getUser().userId);

		// The first page is sorted by the runtime dynamic type, while the retry tap and load-more
		// both send "lastModifyDate".
		chatterParamData.setFeedSort(RunTimeManager.getInstance().getDynamicType());
		chatterParamData.setLimit(10);
		// An empty feed id together with query type "record" and the record id asks for posts of
		// this record rather than a single feed.
		chatterParamData.setFeedId("");
		chatterParamData.setRecordId(id);
		chatterParamData.setQueryType("record");
		String data = Json.toJson(chatterParamData);

		new getChatterr().execute(data);
	}

	/**
	 * 获取失败，
	 */
	public void yiChang(String json) {
		// A null reply or "NetworkError" shows the error toast, and shows the retry frame only
		// when nothing is listed yet, so cached posts stay visible offline.
		if (json == null || json.equals("NetworkError")) {
			handler.sendEmptyMessage(-1);
			if (total.size() == 0) {
				framelayout.setVisibility(View.GONE);
				frame.setVisibility(View.VISIBLE);
				no_wangluo.setVisibility(View.VISIBLE);
			}
			return;
		} else if (json.equals("outTime")) {
			handler.sendEmptyMessage(-2);
			return;
		}else if (ReturnCodeParser.getReturnCode(json).equals("-2")) {
			if ("en".equals(mEns)) {
				Tools.showInfo(context, "Landing time, please re-landing ");
			}else {
				Tools.showInfo(context, "登录超时,请重新登录");
			}
			Intent intent = new Intent(context, LoginNewActivity.class);
			startActivity(intent);

		}
		return;

	}

	private void addListener() {
		guanzhuChat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// isCanGuanzhu blocks repeat taps while a follow request is in flight. It is
					// cleared here and set again in both HTTP callbacks.
					if (isCanGuanzhu) {
						guanzhu();
						isCanGuanzhu = false;
					}
				} catch (UnsupportedEncodingException e) {
					Tools.handle(e);
				}
			}
		});
		tvpinglunaqwqw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				introductionLayout.setVisibility(View.GONE);
				framelayout.setVisibility(View.VISIBLE);
			}
		});

		// Tapping the retry frame repeats the first-page request with the spinner showing. It uses
		// the same parameters as onRefreshData except for the fixed sort.
		frame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadingview.setVisibility(View.VISIBLE);
				page = 1;
				frame.setVisibility(View.GONE);
				framelayout.setVisibility(View.VISIBLE);
				listview.HideFooter();

				chatterParamData = new ChatterParamData();
				chatterParamData.setUserId(UserManager.getManager().getUser().userId);

				chatterParamData.setFeedSort("lastModifyDate");
				chatterParamData.setLimit(10);
				chatterParamData.setFeedId("");
				chatterParamData.setRecordId(id);
				chatterParamData.setQueryType("record");
				String data = Json.toJson(chatterParamData);

				new getChatterr().execute(data);
			}
		});

		sett.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		xinjian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						SendTimeLineActivity.class);
				intent.putExtra("relevantId", id);
				getActivity().startActivity(intent);

			}
		});

		listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				onRefreshData();

			}
		});
		listview.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Before any reply has arrived there is no offtime cursor, so the footer is simply
				// closed.
				if (msg == null) {
					listview.onLoadMoreComplete();
					return;
				}

				chatterParamData = new ChatterParamData();
				chatterParamData.setUserId(UserManager.getManager().getUser().userId);

				chatterParamData.setFeedSort("lastModifyDate");
				chatterParamData.setLimit(10);
				chatterParamData.setFeedId("");
				chatterParamData.setRecordId(id);
				chatterParamData.setQueryType("record");
				// The offtime from the previous reply marks where the next page starts. Page is
				// already above 1 here, so the reply is appended.
				chatterParamData.setOfftime(msg.getOfftime());
				String data = Json.toJson(chatterParamData);

				new getChatterr().execute(data);
			}
		});
		adapter.setOnItemtListener(new ChatIndexAdapter.OnItemListener() {

			@Override
			public void xihuan(int position, View v) {

				// The row is disabled only while the local counts change; the server call below is
				// not awaited.
				v.setClickable(false);
				weizhiid = total.get(position).getId();
				AppContext.iszan = weizhiid;
				weizhi = position;

				// The like state is flipped locally before the request is sent. For example a
				// liked post with praisenum "1" becomes unliked, the count drops to 0 and is
				// stored as "" so no number is shown, while an unliked "3" becomes "4".
				ispraised = !total.get(position).isIspraised();
				total.get(weizhi).setIspraised(ispraised);
				String praisenum1 = total.get(weizhi).getPraisenum();
				if (praisenum1 != null && !praisenum1.equals("")) {
					praisenum = Integer.valueOf(praisenum1);
				} else {
					praisenum = 0;
				}
				if (ispraised) {
					total.get(weizhi).setPraisenum((praisenum + 1) + "");
				} else {
					if ((praisenum - 1) == 0) {
						total.get(weizhi).setPraisenum("");
					} else {
						total.get(weizhi).setPraisenum((praisenum - 1) + "");
					}

				}
				v.setClickable(true);
				adapter.changeData(total);
				PraiseFeed feed = new PraiseFeed();
				feed.setFeedId(total.get(position).getId());
				if (ispraised) {
					// "1" sends a like and "-1" withdraws it, matching the new local state.
					feed.setLikeOrDislike("1");
				} else {
					feed.setLikeOrDislike("-1");
				}
				String json = Json.toJson(feed);
				new xihuanTask(v).execute(json);
			}

			@Override
			public void shoucang(int position) {
				weizhiid = total.get(position).getId();
				AppContext.shoucang = weizhiid;
				weizhi = position;
				FavoriteFeed request = new FavoriteFeed();
				request.setFeedId(weizhiid);
				// Favorite follows the same pattern as like: flip locally, redraw, then send "1"
				// or "-1" without handling the reply.
				isfavorited = !total.get(position).isIsfavorited();
				if (isfavorited) {
					total.get(weizhi).setIsfavorited(true);
				} else {
					total.get(weizhi).setIsfavorited(false);
				}

				adapter.changeData(total);

				if (isfavorited) {
					request.setFavoriteOrUnfavorite("1");
				} else {
					request.setFavoriteOrUnfavorite("-1");
				}

				String json = Json.toJson(request);
				new shoucangTask().execute(json);

			}

			@Override
			public void pinglun(int position) {
				myChatter = total.get(position);
				Intent intent = new Intent(getActivity(), DynamicActivity.class);
				intent.putExtra("myChatter", myChatter);
				startActivity(intent);

			}

			@Override
			public void shanchu(int position) {

				// Without a network connection the delete is refused up front, since the local
				// list is changed as soon as the dialog is confirmed.
				if (!NetWork.detect(context)) {
					if ("en".equals(mEns)) {
						Tools.showInfo(context, "Please check the network~");
					} else {
						Tools.showInfo(context, "亲，请检查网络~");
					}

					return;
				}
				// The delete dialog is offered only for the current user's own posts.
				if (total.get(position).getAuthorId().equals(UserManager.getManager().getUser().userId)) {
					showDialog(position);
				}

			}

			@Override
			public void downloadpic(int position) {
				// 保存图片
				LoadingUtils ul=new LoadingUtils(context,total.get(position),position);
				ul.loadingFile();
			}

			@Override
			public void icon(int position) {
				weizhi = position;
				myChatter = total.get(position);
				Intent intent = new Intent(getActivity(), NewUserInfoActivity.class);
				intent.putExtra("userId", myChatter.getAuthorId());
				startActivity(intent);
			}

			@Override
			public void nicheng(int position) {
				myChatter = total.get(position);
				Intent intent = new Intent(getActivity(), Myinformation.class);
				intent.putExtra("userId", myChatter.getAuthorId());
				startActivity(intent);
			}

			@Override
			public void btntoupiao(int position) {
				myChatter = total.get(position);
				Intent intent = new Intent(getActivity(), DynamicActivity.class);
				intent.putExtra("myChatter", myChatter);
				startActivity(intent);

			}

			@Override
			public void zhengti(int position) {
				myChatter = total.get(position);
				// Feeds of type "V" carry polls; their count is logged before the detail screen
				// opens.
				if(myChatter.getFeedType().equals("V")){
					Tools.i("chatindexfragment", myChatter.getPolls().size());
				}
				Intent intent = new Intent(getActivity(), DynamicActivity.class);
				intent.putExtra("myChatter", myChatter);
				startActivity(intent);
			}

		});
	}

	class getChatterr extends AsyncTask<String, Void, String> {

		/**
		 * Read when the task object is built, not when it finishes. The handler changes page after
		 * each reply, so capturing it here keeps a refresh and a load-more that overlap from
		 * misjudging which page they carry.
		 */
		private final boolean firstPage = (page == 1);

		@Override
		protected String doInBackground(String... params) {

			String d = params[0];
			String totality = service.getChatters01(d);
			return totality;
		}

		@Override
		protected void onPostExecute(String result1) {
			super.onPostExecute(result1);
			msg = new MyChatterMessage();
			msg = MyChatterParser.getMyChatter(result1);

			// yiChang reports network, timeout and session errors. Parsing continues regardless,
			// and a failed result is caught by the isResult check.
			yiChang(result1);
			if (!msg.isResult()) {
				handler.sendEmptyMessage(-3);
				return;
			}
			// An empty reply with nothing listed shows the empty frame. If posts are already
			// listed, the empty reply means no more pages and a "loaded" notice is shown.
			if (msg.getList().size() == 0 && total.size() == 0) {
				loadingview.setVisibility(View.GONE);
				frame.setVisibility(View.VISIBLE);
				no_wangluo.setVisibility(View.VISIBLE);
				framelayout.setVisibility(View.GONE);
				return;
			}
			if (msg.getList().size() == 0) {
				handler.sendEmptyMessage(2);
				return;
			}

			if (firstPage) {
				// Only a first-page reply replaces the list; later pages are appended after it.
				total.clear();
			}
			for (int i = 0; i < msg.getList().size(); i++) {
				// For poll feeds the tpflag is set when the current user appears among any
				// option's voters, so the row can show that this user has already voted.
				if (msg.getList().get(i).getFeedType().equals("V")) {
					List<Polls> polls = msg.getList().get(i).getPolls();
					// 这里是投票的显示
					if (polls != null) {
						for (int p = 0; p < polls.size(); p++) {

							String[] users = polls.get(p).getOptionUsers();
							if (users != null && users.length > 0) {
								for (int j = 0; j < users.length; j++) {
									if (UserManager.getManager().getUser().userId
											.equals(users[j])) {
										msg.getList().get(i).setTpflag(true);
									}
								}
							}
						}
					}
				}
			}
			total.addAll(msg.getList());
			if (firstPage) {

				// Same per-user, per-record database that setDbData reads from.
				DbUtils db = DbUtils.create(context, UserManager.getManager().getUser().userId+id);
				try {
					if(db.tableIsExist(MyChatter.class)){
					// All six cached tables are emptied before saving, so the cache always matches
					// the latest first page plus any pages appended since.
					db.deleteAll(MyChatter.class);
					}
					if(db.tableIsExist(Polls.class)){
					db.deleteAll(Polls.class);
					}
					if(db.tableIsExist(OptionUser.class)){
					db.deleteAll(OptionUser.class);
					}
					if(db.tableIsExist(FeedFile.class)){
					db.deleteAll(FeedFile.class);
					}
					if(db.tableIsExist(Comments.class)){
					db.deleteAll(Comments.class);
					}
					if(db.tableIsExist(CommentsFile.class)){
					db.deleteAll(CommentsFile.class);
					}
					
					// Parent rows are saved first. The child rows below point to them by parendId
					// and are stored in separate tables.
					db.saveAll(total);
					for (int i = 0; i < total.size(); i++) {
						// Each child group sits in its own try, so a missing list (a null throws
						// on size) or a save error skips only that group for that feed.
						try {
							List<FeedFile> t = total.get(i).getFeedFile();
							if (t.size() > 0) {
								for (int t1 = 0; t1 < t.size(); t1++) {
									FeedFile f = new FeedFile();
									f = t.get(t1);
									f.setParendId(total.get(i).getId());
									db.save(f);

								}
							}

						} catch (Exception e) {
							Tools.handle(e);
						}

						try {
							List<Comments> c = total.get(i).getComments();
							if (c.size() > 0) {
								
								for (int c1 = 0; c1 < c.size(); c1++) {
									Comments comments = new Comments();
									comments = c.get(c1);
									comments.setParendId(total.get(i).getId());
									CommentsFile file = comments.getCommentsFile();
									if (file != null) {
										// The comment file takes the comment's id as its own,
										// which is how setDbData finds it again.
										file.setId(comments.getId());
										db.save(file);
									}
									db.save(comments);

								}
							}

						} catch (Exception e) {
							Tools.handle(e);
						}

						try {
							List<Polls> p = total.get(i).getPolls();
							if (p.size() > 0) {
								for (int p1 = 0; p1 < p.size(); p1++) {
									Polls polls = new Polls();
									polls = p.get(p1);
									polls.setParendId(total.get(i).getId());
									String[] users = p.get(p1).getOptionUsers();
									if (users != null && users.length > 0) {
										for (int u = 0; u < users.length; u++) {
											OptionUser user = new OptionUser();
											user.setWho(users[u]);
											// Voter rows are keyed by option index plus feed id,
											// the same key setDbData looks them up by.
											user.setParendId(p.get(p1).getOptionIndex()+total.get(i).getId());
											db.save(user);
										}
									}
									db.save(polls);
								}
							}

						} catch (Exception e) {
							Tools.handle(e);
						}
					}

				} catch (DbException e) {
					Tools.handle(e);
				}
			}
			// Code 0 sets the adapter and sets page to 2; code 1 redraws and increments page.
			if (firstPage) {
				handler.sendEmptyMessage(0);
			} else {
				handler.sendEmptyMessage(1);

			}

		}
	}

	/**
	 * Message codes: 0 first page loaded, 1 page appended, 2 nothing more, -1 network error, -2
	 * timeout, -3 failed result. Any code ends the refresh and load-more states and hides the
	 * spinner.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String queryErrorText;
			String timeoutText;
			String queryFailedText;
			String loadedText;
			if ("en".equals(mEns)) {
				queryErrorText="Query exception";
				timeoutText="The connection timed out. Please try again later";
				queryFailedText="Query failed";
				loadedText="The data is loaded";
			}else{
				queryErrorText="查询异常";
				timeoutText="连接超时，请稍后重试";
				queryFailedText="查询失败";
				loadedText="数据加载完成";
			}
			try {
				switch (msg.what) {

				case 0:
					adapter.changeData(total);

					listview.setAdapter(adapter);
					// The next load-more is page 2, whatever page number the list had before.
					page = 2;
					break;

				case 1:// 更新10条数据
					adapter.changeData(total);
					page++;
					break;
				case 2:
					Tools.showInfo(getActivity(), loadedText);
					break;
				case -3:
					Tools.showInfo(getActivity(), queryFailedText);
					break;
				case -2:
					Tools.showInfo(getActivity(), timeoutText);
					break;
				case -1:
					Tools.showInfo(getActivity(), queryErrorText);
					break;
				default:
					listview.onLoadMoreComplete();
					listview.onRefreshComplete();
					loadingview.setVisibility(View.GONE);
					break;
				}
				// Runs after every case, so the list's refresh and load-more states never stay
				// stuck after a reply.
				listview.onLoadMoreComplete();
				listview.onRefreshComplete();
				listview.setCanRefresh(true);
				listview.setCanLoadMore(true);
				listview.setAutoLoadMore(true);
				loadingview.setVisibility(View.GONE);
				super.handleMessage(msg);
			} catch (Exception e) {
				Tools.handle(e);
			}

		};
	};

	/**
	 * 获取关注列表
	 */
	private void getGuanZhu() {

		GetRecordFollowUsers record = new GetRecordFollowUsers();
		// The follower list is requested for the current record id; GetGuanZhuTask sets the follow
		// label from it.
		record.setRecordId(id);
		String d = Json.toJson(record);
		new GetGuanZhuTask().execute(d);
	}

	class GetGuanZhuTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			String d = arg0[0];
			String result = new GetFollowService().getRecordFollowUsers(d);
			return result;
		}

		@Override
		protected void onPostExecute(String result2) {
			super.onPostExecute(result2);
			yiChang(result2);
			List<FollowerUser> f = GetFollowerUserParser.getfollowers(result2).getList();
			if (f != null && f.size() > 0) {
				for (int i = 0; i < f.size(); i++) {
					// If the current user is among the record's followers, the label switches to
					// the unfollow text and the extra symbol is hidden. Otherwise, and also for an
					// empty or null list, the follow text is shown.
					if (f.get(i).getUserid().equals(UserManager.getManager().getUser().userId)) {
						if ("en".equals(mEns)) {
							guanzhuName.setText("unsubscribe");
						}else{
							guanzhuName.setText("取消关注");
						}
						fuhao.setVisibility(View.GONE);
						return;
					}
				}
			}
			if ("en".equals(mEns)) {
				guanzhuName.setText("attention");
			}else{
				guanzhuName.setText("关注");
			}
			fuhao.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 关注
	 */
	protected void guanzhu() throws UnsupportedEncodingException {

		Follow follow = new Follow();
		// Status "1" is sent only when the label reads "关注" or "attention"; any other label sends "0".
		if (guanzhuName.getText().toString().trim().equals("关注")
				|| guanzhuName.getText().toString().trim().equals("attention")) {
			follow.setFollowStatus("1");
		} else {
			follow.setFollowStatus("0");
		}
		follow.setFollowType("record");
		follow.setParentId(id);// 当前动态的id
		String data = Json.toJson(follow);
		// The JSON body is URL-encoded because it is sent as a GET query parameter.
		String body = URLEncoder.encode(data, "utf-8");

		String url = UrlTools.url+ UrlTools.url_path + "serviceName=operateFollowRelation&data="
				+ body + "&binding=" + AppContext.binding;
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// The guard is reset on failure as well as success, so the button is usable again
				// whatever the result.
				isCanGuanzhu=true;
				if (guanzhuName.getText().toString().trim().equals("关注")) {
					if ("en".equals(mEns)) {
						Tools.showInfo(context, "Concerned about failure");
					}else{
						Tools.showInfo(context, "关注失败");
					}
				}else {
					if ("en".equals(mEns)) {
						Tools.showInfo(context, "Cancel attention failed");
					}else{
						Tools.showInfo(context, "取消关注失败");
					}
				}

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				isCanGuanzhu=true;
				try {
					String result = arg0.result;
					JSONObject obj = new JSONObject(result);
					// The label is toggled only when the server confirms. Which text follows is
					// decided from the current label, so a success on "attention" shows
					// "unsubscribe" and the reverse.
					if (obj.getBoolean("result")) {

						if ("en".equals(mEns)) {
							if (guanzhuName.getText().toString().trim()
									.equals("attention")) {
								guanzhuName.setText("unsubscribe");
								fuhao.setVisibility(View.GONE);
								Tools.showInfo(context, "Concerned about success");
							} else {
								guanzhuName.setText("attention");
								fuhao.setVisibility(View.VISIBLE);
								Tools.showInfo(context, "Cancel attention to success");
							}
						} else {
							if (guanzhuName.getText().toString().trim()
									.equals("关注")) {
								guanzhuName.setText("取消关注");
								fuhao.setVisibility(View.GONE);
								Tools.showInfo(context, "关注成功");
							} else {
								guanzhuName.setText("关注");
								fuhao.setVisibility(View.VISIBLE);
								Tools.showInfo(context, "取消关注成功");
							}
						}
					}
				} catch (JSONException e) {
					Tools.handle(e);
				}

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

		});

	}

	protected void showDialog(final int position) {
		Ddialog dialog1 = new Ddialog();
		View v = getActivity().getLayoutInflater().inflate(
				R.layout.define_deleted, null);
		dialog1.name = (TextView) v.findViewById(R.id.titletitle);
		if ("en".equals(mEns)) {
			dialog1.name.setText("Are you sure you want to delete this post？");
		}else {
			dialog1.name.setText("确定删除这条CCChat吗？");
		}
		// The dialog is shown before the buttons are looked up; the buttons come from the inflated
		// view v, not from the dialog.
		final AlertDialog builder = new AlertDialog.Builder(getActivity())
				.create();
		builder.setView(v);
		builder.show();
		Button quxiao = (Button) v.findViewById(R.id.quxiaocanle);
		Button sure = (Button) v.findViewById(R.id.quedingsure);
		quxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				builder.cancel();
			}
		});
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// 只能删除自己的动态
				if (!total.get(position).getAuthorId().equals(UserManager.getManager().getUser().userId)) {
					return;
				}
				RemoveMicroPost delete = new RemoveMicroPost();
				delete.setFeedId(total.get(position).getId());
				// weizhiid is set before MyTask is constructed because the task copies it into
				// feedId at that moment.
				weizhiid = total.get(position).getId();
				String json = Json.toJson(delete);

				new MyTask().execute(json);
				// The post is removed from the list at once, before the server replies. Only the
				// cached row waits for a successful reply.
				total.remove(position);
				adapter.changeData(total);
				builder.cancel();
			}
		});

	}

	class Ddialog {
		private TextView name;
	}

	class MyTask extends AsyncTask<String, Void, String> {

		/**
		 * Captured at construction so the cache row removed later is this post's, even if another
		 * tap changes weizhiid before the reply arrives.
		 */
		private final String feedId = weizhiid;

		@Override
		protected String doInBackground(String... params) {
			String json = params[0];
			List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
			list.add(new BasicNameValuePair("serviceName", "removeMicroPost"));
			list.add(new BasicNameValuePair("data", json));
			list.add(new BasicNameValuePair("binding", AppContext.binding));
			String result = NetWork.post(UrlTools.url_path, list);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				yiChang(result);
				// Only a confirmed removal deletes the cached feed row, by id. Its cached child
				// rows stay until the next first-page rewrite.
				if (HandleParser.removetiezi(result).isResult()) {
					 DbUtils db = DbUtils.create(context, UserManager.getManager().getUser().userId+id);
					 try {
					if(db.tableIsExist(MyChatter.class)){
						db.deleteById(MyChatter.class, feedId);
					}
					} catch (Exception e) {
						e.printStackTrace();
						Tools.handle(e);
					}
					
				}

			} catch (Exception e) {
				e.printStackTrace();
				Tools.handle(e);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Balances the registration made in setupView.
		context.unregisterReceiver(receiver);
		super.onDestroy();
	}

	private boolean isfavorited;
	private int weizhi;
	/**
	 * True while no follow request is in flight; see the click listener and the HTTP callbacks in
	 * guanzhu.
	 */
	private boolean isCanGuanzhu=true;

	/**
	 * Feed id of the row last acted on; it is also copied into AppContext fields by the like and
	 * favorite callbacks.
	 */
	private String weizhiid;

	/**
	 * Sends the favorite change in the background. The reply is not read, so the local state set
	 * before it stays as it is.
	 */
	class shoucangTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String json = params[0];
			List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
			list.add(new BasicNameValuePair("serviceName", "favoriteFeed"));
			list.add(new BasicNameValuePair("data", json));
			list.add(new BasicNameValuePair("binding", AppContext.binding));
			String result = NetWork.post(UrlTools.url_path, list);
			return result;
		}

	}

	public class xihuanTask extends AsyncTask<String, Void, String> {

		private RelativeLayout v;

		public xihuanTask(View v) {
			// The row view passed in must be a RelativeLayout, or this constructor throws
			// ClassCastException.
			this.v = (RelativeLayout) v;
		}

		@Override
		protected String doInBackground(String... params) {
			String json = params[0];
			List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
			// Posts the like change built in xihuan, with the same service-name, data and binding
			// fields as the other background requests.
			list.add(new BasicNameValuePair("serviceName", "praiseFeed"));
			list.add(new BasicNameValuePair("data", json));
			list.add(new BasicNameValuePair("binding", AppContext.binding));
			String result = NetWork.post(UrlTools.url_path, list);
			return result;
		}
	}

	class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			if (action.equals("index_shuaxin")) {
				onRefreshData();
			}else if (action.equals("record_changed_shuaxin")) {
				// A changed record replaces id before both the follow status and the list are
				// queried again, so both requests use the new record.
				id=AppContext.record_id;
				getGuanZhu();
				onRefreshData();
			}
			
		}
		
	}
}
