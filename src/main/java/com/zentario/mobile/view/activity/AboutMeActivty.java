/*
 * Shows a paged list of posts for the current user under the query type "mobileMe", with a local
 * cache kept per user. On start it clears the user's chat messages, shows cached posts from an
 * xUtils database, and then requests the first page from the server through getChatterr. Each
 * reply goes through yiChang for error handling, is appended to total and, for page 1, replaces
 * the cache; the handler then updates the list and advances page and count. Like, favorite and
 * delete change total at once and then post to the server in the background. The shared state is
 * total, page, count and chatterParamData.
 */
package com.zentario.mobile.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ChatIndexAdapter;
import com.zentario.mobile.db.ChatMessageDB;
import com.zentario.mobile.entity.FavoriteFeed;
import com.zentario.mobile.entity.FeedFile;
import com.zentario.mobile.entity.MyChatter;
import com.zentario.mobile.entity.MyChatterMessage;
import com.zentario.mobile.entity.OptionUser;
import com.zentario.mobile.entity.PraiseFeed;
import com.zentario.mobile.entity.addmicropost.Polls;
import com.zentario.mobile.entity.chatter.ChatterParamData;
import com.zentario.mobile.entity.comment.Comments;
import com.zentario.mobile.entity.comment.CommentsFile;
import com.zentario.mobile.entity.handle.PraiseFeedInfo;
import com.zentario.mobile.entity.handle.RemoveMicroPost;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.HandleParser;
import com.zentario.mobile.parser.MyChatterParser;
import com.zentario.mobile.parser.ReturnCodeParser;
import com.zentario.mobile.service.MyChatterService;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.LoadingUtils;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.weight.CustomListView;
import com.zentario.mobile.weight.CustomListView.OnLoadMoreListener;
import com.zentario.mobile.weight.CustomListView.OnRefreshListener;
import com.zentario.mobile.weight.LoadingView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/***
 * 与我相关
 * 
 */
public class AboutMeActivty extends BaseActivity implements OnClickListener{

	private ImageView finish;
	private ChatIndexAdapter adapter;
	/**
	 * Backs the adapter, and item callbacks index into it by position. setDbData replaces this
	 * reference with the list read from the database.
	 */
	private List<MyChatter> total = new ArrayList<MyChatter>();
	private MyChatter myChatter;
	private CustomListView listview;
	private ChatterParamData chatterParamData;
	private String jsonstring;
	/**
	 * Offset sent to the server, always computed as count * 10 to match the page limit of 10.
	 */
	int skip = 0;
	/**
	 * Number of pages loaded so far. The handler increments it after each non-empty reply.
	 */
	int count = 0;
	/**
	 * When this is 1, the next non-empty reply replaces total and rewrites the cache. It grows by
	 * one with each loaded page.
	 */
	int page = 1;
	private ImageView no_wangluoo;
	private FrameLayout frame;
	private FrameLayout framelayout;
	private MyChatterService service;
	private MyChatterMessage msg;
	private boolean ispraised;
	private String weizhiid;
	int praisenum;
	int xuanze;
	int weizhi;
	private boolean isfavorited;
	private Receiver receiver;
	private RelativeLayout introductionLayout;
	private TextView tvpinglunaqwqw;
	private LoadingView loadingview;
	private ChatMessageDB chatMessageDb;
	/**
	 * Read once when the activity is built. "en" selects English messages; any other value selects
	 * Chinese.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	
	//用来实现滑动手势
	private float dx,ux;

	/**
	 * setupView must run before addListener, because that listener code uses the adapter, the list
	 * view and the text views setupView assigns.
	 */
	@Override
	public void init(Bundle arg0) {
		super.init(arg0);
		try {
			setupView();
			setDbData();
			addListener();
		} catch (DbException e) {

			e.printStackTrace();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.aboutme;
	}

	/**
	 * A right swipe wider than half the screen closes the activity. For example, with a 1080px
	 * screen the threshold is 540; a press at x=100 released at x=700 gives 600 and finishes. The
	 * event is always passed on to super, so child views still get it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			dx = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			ux = ev.getX();
			if ((int) (ux - dx) > DensityUtils.getScreenWidth(mContext) / 2.0f) {
				if (ux > dx) {
					this.finish();
					overridePendingTransition(R.anim.in_from_left,
							R.anim.out_to_right);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private void setupView() throws DbException {
		// The chat message store is named from the user id plus "chat"; all of its messages are
		// deleted each time this screen opens.
		chatMessageDb = new ChatMessageDB(AboutMeActivty.this,UserManager.getManager().getUser().userId+"chat");
		chatMessageDb.deleteChatMessageAll();
		// Clears the notification with id 2004, then sends a "chat_num" broadcast after the
		// messages are gone.
		NotificationUtils.clearNotification(AboutMeActivty.this,2004);
		Intent intent1=new Intent("chat_num");
		sendBroadcast(intent1);
		// Set before setDbData and the request, since both the cache database name and the query
		// type come from this static value.
		AppContext.QueryType="mobileMe";
		finish = (ImageView) findViewById(R.id.re);
		finish.setOnClickListener(this);
		frame=(FrameLayout) findViewById(R.id.indexrame);
		framelayout=(FrameLayout) findViewById(R.id.fragment);
		no_wangluoo = (ImageView) findViewById(R.id.no_wangluoo);
		introductionLayout=(RelativeLayout) findViewById(R.id.introduction);
		tvpinglunaqwqw=(TextView) findViewById(R.id.tvpinglunaqwqw);
		loadingview=(LoadingView) findViewById(R.id.loa);
		listview = (CustomListView) findViewById(R.id.follower);
		listview.setDividerHeight(0);
		// Refresh and load-more stay disabled until data exists; setDbData or the handler turns
		// them back on.
		listview.setCanRefresh(false);
		listview.setCanLoadMore(false);
		listview.setAutoLoadMore(false);
		service = new MyChatterService();
		adapter = new ChatIndexAdapter(this);
		setDbData();
		chatterParamData = new ChatterParamData();
		chatterParamData.setUserId(UserManager.getManager().getUser().userId);
		chatterParamData.setFeedSort("lastModifyDate");
		chatterParamData.setLimit(10);
		chatterParamData.setFeedId("");
		chatterParamData.setRecordId("");
		chatterParamData.setQueryType(AppContext.QueryType);
		// The first request always starts at skip 0.
		count = 0;
		skip = count * 10;
		chatterParamData.setSkip(skip);
		jsonstring = Json.toJson(chatterParamData);
		new getChatterr().execute(jsonstring);
		receiver=new Receiver();
		IntentFilter filter=new IntentFilter();
		filter.addAction("index_shuaxin");
		// Receiver is registered here and unregistered in onDestroy.
		registerReceiver(receiver, filter);
	}

	// 数据库查询
	private void setDbData() {
		// The cache database is named from the user id plus the current query type, so each user
		// and query type has its own store.
		DbUtils db = DbUtils.create(AboutMeActivty.this,UserManager.getManager().getUser().userId+AppContext.QueryType);//创建一个数据库		
		try {
			// Only when cached posts exist is the adapter attached and paging enabled; otherwise
			// the list stays empty until the network reply.
			if(db.tableIsExist(MyChatter.class)){
				total = db.findAll(MyChatter.class);
				for (int i = 0; i < total.size(); i++) {
					if(db.tableIsExist(Comments.class)){	
					// Children are linked to their post by parendId equal to the post id, the same
					// key getChatterr writes when caching.
					List<Comments> commentlist = db.findAll(Selector.from(Comments.class).where("parendId","=",total.get(i).getId())); 
					if(commentlist != null){
						total.get(i).setComments(commentlist);
					}
					}
					if(db.tableIsExist(FeedFile.class)){	
					List<FeedFile> feedFiles = db.findAll(Selector.from(FeedFile.class).where("parendId","=",total.get(i).getId())); 
					if(feedFiles != null){
						total.get(i).setFeedFile(feedFiles);
					}
					}
					if(db.tableIsExist(Polls.class)){	
					List<Polls> polls = db.findAll(Selector.from(Polls.class).where("parendId","=",total.get(i).getId())); 
					if(polls != null){
						total.get(i).setPolls(polls);
					}
					}
				}
				adapter.changeData(total);
				listview.setAdapter(adapter);
				listview.setCanRefresh(true);
				listview.setCanLoadMore(true);
				listview.setAutoLoadMore(true);
				}
		} catch (DbException e) {
			
			Tools.handle(e);
		}
	}

	
	private void addListener() {
		// Hides the introduction panel and shows the list container.
		tvpinglunaqwqw.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				introductionLayout.setVisibility(View.GONE);
				framelayout.setVisibility(View.VISIBLE);
			}
		});
		// The frame is shown after a network error or an empty result, and tapping it retries from
		// the first page.
		frame.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reloads only while the query type is "mobileMe".
				if(AppContext.QueryType.equals("mobileMe")){
				listview.HideFooter();
				loadingview.setVisibility(View.VISIBLE);
				frame.setVisibility(View.GONE);
				framelayout.setVisibility(View.VISIBLE);
				chatterParamData = new ChatterParamData();
				chatterParamData.setUserId(UserManager.getManager().getUser().userId);
				chatterParamData.setFeedSort("lastModifyDate");
				chatterParamData.setLimit(10);
				chatterParamData.setFeedId("");
				chatterParamData.setRecordId("");
				chatterParamData.setQueryType(AppContext.QueryType);
				// Resets paging so the reply replaces total and the cache instead of appending.
				page = 1;
				count = 0;
				skip = count * 10;
				chatterParamData.setSkip(skip);
				String jsonstring = Json.toJson(chatterParamData);
				new getChatterr().execute(jsonstring);
				}

			}
		});
		// 下拉刷新监听
		listview.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh uses the same first-page request as the retry frame, but leaves
				// the loading view hidden.
				if(AppContext.QueryType.equals("mobileMe")){
				chatterParamData = new ChatterParamData();
				chatterParamData.setUserId(UserManager.getManager().getUser().userId);
				chatterParamData.setFeedSort("lastModifyDate");
				chatterParamData.setLimit(10);
				chatterParamData.setFeedId("");
				chatterParamData.setRecordId("");
				chatterParamData.setQueryType(AppContext.QueryType);
				page = 1;
				count = 0;
				skip = count * 10;
				chatterParamData.setSkip(skip);
				String jsonstring = Json.toJson(chatterParamData);
				new getChatterr().execute(jsonstring);
				
				}
			}
		});
		// 加载更多
		listview.setOnLoadListener(new OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Asks for the next page without resetting page. For example, after two pages
				// count is 2, so skip is 20, and the handler takes the append branch (code 1).
				if(AppContext.QueryType.equals("mobileMe")){
				chatterParamData = new ChatterParamData();
				chatterParamData.setUserId(UserManager.getManager().getUser().userId);
				chatterParamData.setFeedSort("lastModifyDate");
				chatterParamData.setLimit(10);
				chatterParamData.setFeedId("");
				chatterParamData.setRecordId("");
				chatterParamData.setQueryType(AppContext.QueryType);
				skip = (count) * 10;
				chatterParamData.setSkip(skip);
				String jsonstring = Json.toJson(chatterParamData);
				new getChatterr().execute(jsonstring);
				}
			}
		});
		adapter.setOnItemtListener(new ChatIndexAdapter.OnItemListener() {

			@Override
			public void xihuan(int position,View v) {
				v.setClickable(false);
				weizhiid = total.get(position).getId();
				AppContext.iszan = weizhiid;
				weizhi = position;
				PraiseFeed pr = new PraiseFeed();
				ispraised = (!total.get(position).isIspraised());
				total.get(weizhi).setIspraised(ispraised);
				String xianshi = total.get(weizhi).getPraisenum();
				// An empty or null count is treated as 0. A non-numeric string would make
				// Integer.valueOf throw.
				if (xianshi != null && !xianshi.equals("")) {
					praisenum = Integer.valueOf(xianshi);
				} else {
					praisenum = 0;
				}
				// 按赞数加一或减一
				if (ispraised) {
					total.get(weizhi).setPraisenum("" + (praisenum + 1));
				} else {
					int pnum = praisenum - 1;
					if (pnum == 0) {
						total.get(weizhi).setPraisenum("");
					} else {
						total.get(weizhi).setPraisenum("" + (praisenum - 1));
					}
				}
				v.setClickable(true);
				adapter.changeData(total);
				pr.setFeedId(total.get(position).getId());
				if (ispraised) {
					// 点赞
					pr.setLikeOrDislike("1");
				} else {
					// 取消点赞
					pr.setLikeOrDislike("-1");
				}
				String xihuan = Json.toJson(pr);
				// The clicked view is passed on, and xihuanTask casts it to RelativeLayout, so the
				// callback must supply that type.
				new xihuanTask(v).execute(xihuan);
			}

			@Override
			public void shoucang(int position) {
				weizhiid = total.get(position).getId();
				AppContext.shoucang = weizhiid;
				weizhi = position;
				FavoriteFeed feed = new FavoriteFeed();
				feed.setFeedId(weizhiid);
				isfavorited = (!total.get(position).isIsfavorited());
				if (isfavorited) {
					total.get(weizhi).setIsfavorited(true);
				} else {
					total.get(weizhi).setIsfavorited(false);
				}
				adapter.changeData(total);
				if (isfavorited) {
					feed.setFavoriteOrUnfavorite("1");
				} else {
					feed.setFavoriteOrUnfavorite("-1");
				}
				String shoucang = Json.toJson(feed);
				new shoucangTask().execute(shoucang);
			}

			@Override
			public void pinglun(int position) {
				myChatter = total.get(position);
				Intent intent = new Intent(AboutMeActivty.this,
						DynamicActivity.class);
				intent.putExtra("myChatter", myChatter);
				startActivity(intent);
			}

			@Override
			public void shanchu(final int position) {
				boolean flag = NetWork
						.detect(AboutMeActivty.this);
				if (flag != true) {
					if("en".equals(mEns)){
						Tools.showInfo(AboutMeActivty.this, "Please check the network~");
					}else{
						Tools.showInfo(AboutMeActivty.this, "亲，请检查网络~");
					}
				} else {
					if (total.get(position).getAuthorId().equals(UserManager.getManager().getUser().userId)) {
						showDialogg(position);
					}
				}
			}

			//下载图片
			@Override
			public void downloadpic(int position) {
				LoadingUtils loading = new LoadingUtils(AboutMeActivty.this,
						total.get(position), position);
				loading.loadingFile();
			}

			/***
			 * 点击头像跳转到个人信息
			 */
			@Override
			public void icon(int position) {
				weizhi = position;
				myChatter = total.get(weizhi);
				Intent intent=new Intent(mContext,NewUserInfoActivity.class);
				intent.putExtra("userId", myChatter.authorId);
				startActivity(intent);
			}

			/***
			 * 点击昵称跳转到个人信息
			 */
			@Override
			public void nicheng(int position) {
				myChatter = total.get(position);
				Intent intent = new Intent(AboutMeActivty.this,
						UserInfoActivity.class);
				intent.putExtra("userId", myChatter.authorId);
				startActivity(intent);
			}

			@Override
			public void btntoupiao(int position) {
				myChatter = total.get(position);
				Intent intent = new Intent(AboutMeActivty.this,
						DynamicActivity.class);
				intent.putExtra("myChatter", myChatter);
				startActivity(intent);
			}

			@Override
			public void zhengti(int position) {
				myChatter = adapter.getItem(position);
				Intent intent = new Intent(AboutMeActivty.this,
						DynamicActivity.class);
				intent.putExtra("myChatter", myChatter);
				startActivity(intent);
			}
		});
	}

	/**
	 * 弹出删除对话框
	 */
	protected void showDialogg(int position) {
		Ddialog dd = new Ddialog();
		View view = getLayoutInflater().inflate(R.layout.define_deleted, null);
		dd.name = (TextView) view.findViewById(R.id.titletitle);
		if("en".equals(mEns)){
			dd.name.setText("Are you sure you want to delete this post?");
		}else{
			dd.name.setText("确定删除这条微贴吗？");
		}
		final AlertDialog builder = new AlertDialog.Builder(this).create();
		builder.setView(view);
		builder.show();
		final int position1 = position;
		final Button btn = (Button) view.findViewById(R.id.quxiaocanle);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.cancel();
			}
		});
		final Button quedingbtn = (Button) view.findViewById(R.id.quedingsure);
		quedingbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rechecks authorship, sends the removal request, and drops the post from total
				// and the adapter immediately. MyTask has no onPostExecute, so the server's reply
				// is not read.
				if (total.get(position1).getAuthorId()
						.equals(UserManager.getManager().getUser().userId)) {
					RemoveMicroPost remove = new RemoveMicroPost();
					remove.setFeedId(total.get(position1).getId());
					weizhiid = total.get(position1).getId();
					String json = Json.toJson(remove);
					new MyTask().execute(json);
					total.remove(position1);
					adapter.changeData(total);
					builder.cancel();
				}
			}
		});
	}

	/**
	 * Holder for the dialog title view.
	 */
	class Ddialog {
		private TextView name;
	}

	/**
	 * Shared handling of raw server replies. A null reply or "NetworkError" shows "query
	 * exception" and, if nothing is listed, the no-network frame. "outTime" shows the timeout
	 * toast. A return code of "-2" means the login has expired: it opens the login screen and
	 * finishes. Callers keep going after this returns.
	 */
	public void yiChang(String result) {
		// 如果没有可用的网络，显示消息内容
		if (result == null || result.equals("NetworkError")) {
			handler.sendEmptyMessage(-1);
			if (total.size() == 0) {
				framelayout.setVisibility(View.GONE);
				frame.setVisibility(View.VISIBLE);
				no_wangluoo.setVisibility(View.VISIBLE);
			}
			return;
		}
		// 连接超时
		if (result.equals("outTime")) {
			handler.sendEmptyMessage(-2);
			return;
		}
		// Reached only for replies that are not null, "NetworkError" or "outTime".
		String returnCode = ReturnCodeParser.getReturnCode(result);
		if (returnCode.equals("-2")) {
			if("en".equals(mEns)){
				Tools.showInfo(AboutMeActivty.this, "Landing time, please re-landing ");
			}else{
				Tools.showInfo(AboutMeActivty.this, "登陆超时,请重新登陆");
			}

			Intent intent = new Intent(AboutMeActivty.this,
					LoginNewActivity.class);
			startActivity(intent);
			finish();
		}
	}

	/***
	 * 更新UI的Handler
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String myWorks = null;
			String outTime = null;
			String Failure = null;
			String Finish = null;
			if("en".equals(mEns)){
				myWorks = "Query exception";
				outTime = "The connection timed out. Please try again later";
				Failure = "Query failed";
				Finish = "The data is loaded";
			}else{
				myWorks = "查询异常";
				outTime = "连接超时，请稍后重试";
				Failure = "查询失败";
				Finish = "数据加载完成";
			}
		
			try {
				switch (msg.what) {
				case -1:
					Tools.showInfo(AboutMeActivty.this, myWorks);
					break;
				case -2:
				
					Tools.showInfo(AboutMeActivty.this, outTime);
					break;
				case -3:
					
					Tools.showInfo(AboutMeActivty.this, Failure);
					break;
				// First page: the adapter is reattached, and page and count advance together, so
				// page is always count + 1 after each reset.
				case 0:
					adapter.changeData(total);
					listview.setAdapter(adapter);
					page++;
					count++;
					
					break;
				case 1:
					adapter.changeData(total);
					page++;
					count++;
					break;
				case 2:
					Tools.showInfo(AboutMeActivty.this, Finish);
					break;
				default:
					listview.onLoadMoreComplete();
					listview.onRefreshComplete();
					loadingview.setVisibility(View.GONE);
				}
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
		}
	};

	/***
	 * 请求描述
	 * 
	 */
	class getChatterr extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... arg0) {
			String data = arg0[0];
			String result = service.getChatters01(data);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			msg = new MyChatterMessage();
			msg = MyChatterParser.getMyChatter(result);
			// Error handling runs before the result checks, so a failed reply can lead both to a
			// yiChang toast and to the -3 message below.
			yiChang(result);
			if (!msg.isResult()) {
				handler.sendEmptyMessage(-3);
			} else if (msg.getList().size() == 0 && total.size() == 0) {
				loadingview.setVisibility(View.GONE);
				frame.setVisibility(View.VISIBLE);
				no_wangluoo.setVisibility(View.VISIBLE);
				framelayout.setVisibility(View.GONE);
			} else if (msg.getList().size() == 0) {//没有更多数据的情况下 
				handler.sendEmptyMessage(2);
			}else{

				// Page 1 replaces the list; later pages append.
				if (page == 1) {
					total.clear();
				}
				
				// 判断是否已经投过票
				for (int i = 0; i < msg.getList().size(); i++) {
					if(msg.getList().get(i).getFeedType().equals("V")){
						List<Polls> list = msg.getList().get(i).getPolls();
						if(list != null){
							for (int j = 0; j < list.size(); j++) {
								Polls p = list.get(j);
								String[] a = p.getOptionUsers();
								if(a != null && a.length > 0){
									for (int k = 0; k < a.length; k++) {
										if(StringUtils.equals(UserManager.getManager().getUser().userId, a[k])){
											msg.getList().get(i).setTpflag(true);
										}
									}
								}
							}
						}
					}
				}
				total.addAll(msg.getList());
				
				// On the first page the cache is wiped and rebuilt from total, which at that point
				// holds only the new page.
				if (page == 1) {
					//先清空数据库
					DbUtils db = DbUtils.create(AboutMeActivty.this,UserManager.getManager().getUser().userId+AppContext.QueryType);//创建一个数据库
					try {
						if(db.tableIsExist(MyChatter.class)){	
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
							// Posts are saved first. Each post's files, comments and polls are
							// then saved with parendId set to the post id, which is the key
							// setDbData queries by.
							db.saveAll(total);
							for (int j = 0; j < total.size(); j++) {
								try {
									List<FeedFile> flist = total.get(j).getFeedFile();
									if(flist != null){
										for (int l = 0; l < flist.size(); l++) {
											FeedFile file = new FeedFile();
											file = flist.get(l);
											file.setParendId(total.get(j).getId());
											db.save(file);
										}
									}
								} catch (Exception e) {
									Tools.handle(e);
								}

								// Each child group has its own try, so a failure saving files does
								// not stop comments or polls from being saved.
								try {
									List<Comments> list = total.get(j).getComments();
									if(list !=null){
										for (int k = 0; k < list.size(); k++) {
											Comments comments = new Comments();
											comments = list.get(k);
											comments.setParendId(total.get(j).getId());
											CommentsFile commentsfile = new CommentsFile();
											commentsfile = comments.getCommentsFile();
											if(commentsfile != null){
												// A comment's attached file is given the comment's
												// id as its own id, which links the two records.
												commentsfile.setId(comments.getId());
												db.save(commentsfile);
											}
											db.save(comments);
										}
									}
								} catch (Exception e) {
									Tools.handle(e);
								}

								try {
									List<Polls> plist = total.get(j).getPolls();
									if(plist !=null){
										for (int i = 0; i < plist.size(); i++) {
											Polls p = new Polls();
											p = plist.get(i);
											p.setParendId(total.get(j).getId());
											// Each voter id in a poll becomes its own OptionUser
											// row, keyed to the post id.
											String[] e = p.getOptionUsers();
											if(e != null && e.length > 0){
												for (int q = 0; q < e.length; q++) {
													OptionUser o = new OptionUser();
													o.setWho(e[q]);
													o.setParendId(total.get(j).getId());
													db.save(o);
												}
											}
											db.save(p);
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
				// Code 0 reattaches the adapter for a fresh list; code 1 only refreshes the data.
				// Both advance page and count.
				if (page == 1) {
					handler.sendEmptyMessage(0);
				} else {
					handler.sendEmptyMessage(1);
				}
			}

		}
	}

	/***
	 * 点赞/取消赞
	 * 
	 */
	class xihuanTask extends AsyncTask<String, Void, String> {
		private RelativeLayout v;

		public xihuanTask(View v) {
			// Throws ClassCastException unless the clicked view is a RelativeLayout.
			this.v = (RelativeLayout) v;
		}

		@Override
		protected String doInBackground(String... arg0) {
			String xihuan = arg0[0];
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("serviceName", "praiseFeed"));
			pairs.add(new BasicNameValuePair("data", xihuan));
			pairs.add(new BasicNameValuePair("binding", AppContext.binding));
			String url = UrlTools.url + UrlTools.url_path;
			String result = NetWork.post(url, pairs);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				yiChang(result);
				PraiseFeedInfo info = HandleParser.xihuan(result);
				info.isResult();
			} catch (Exception e) {
				e.printStackTrace();
				Tools.handle(e);
			}
		}
	}

	/***
	 * 收藏/取消收藏
	 * 
	 */
	class shoucangTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... arg0) {
			String shoucang = arg0[0];
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("serviceName", "favoriteFeed"));
			pairs.add(new BasicNameValuePair("data", shoucang));
			pairs.add(new BasicNameValuePair("binding", AppContext.binding));
			String url = UrlTools.url + UrlTools.url_path;
			String result = NetWork.post(url, pairs);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				yiChang(result);
				PraiseFeedInfo info = HandleParser.xihuan(result);
				boolean flag = info.isResult();
				if (!flag) {
					// Both language branches show the same Chinese text.
					if("en".equals(mEns)){
						Tools.showInfo(AboutMeActivty.this, "收藏失败");
					}else{
						Tools.showInfo(AboutMeActivty.this, "收藏失败");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Tools.handle(e);
			}
		}
	}

	/***
	 * 投票
	 * 
	 */
	class toupiaoTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... arg0) {
			String toupiao = arg0[0];
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("serviceName", "voteMicroPost"));
			pairs.add(new BasicNameValuePair("data", toupiao));
			pairs.add(new BasicNameValuePair("binding", AppContext.binding));
			String url = UrlTools.url + UrlTools.url_path;
			String result = NetWork.post(url, pairs);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * 删除
	 * 
	 */
	class MyTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String data = params[0];
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("serviceName", "removeMicroPost"));
			pairs.add(new BasicNameValuePair("data", data));
			pairs.add(new BasicNameValuePair("binding", AppContext.binding));
			String url = UrlTools.url + UrlTools.url_path;
			String json = NetWork.post(url, pairs);
			return json;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
			case R.id.re:
				this.finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in setupView.
		unregisterReceiver(receiver);
	}
	
	/**
	 * Reloads the first page on the "index_shuaxin" broadcast, but only while the query type is
	 * "me".
	 */
	class Receiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if (intent.getAction().equals("index_shuaxin")) {
					if(AppContext.QueryType.equals("me")){
					chatterParamData = new ChatterParamData();
					chatterParamData.setUserId(UserManager.getManager().getUser().userId);
					chatterParamData.setFeedSort("lastModifyDate");
					chatterParamData.setLimit(10);
					chatterParamData.setFeedId("");
					chatterParamData.setRecordId("");
					chatterParamData.setQueryType(AppContext.QueryType);
					// Only count is reset here, so the reply replaces the list and cache only if
					// page is still 1; otherwise it is appended.
					count = 0;
					skip = count * 10;
					chatterParamData.setSkip(skip);
					String jsonstring = Json.toJson(chatterParamData);
					new getChatterr().execute(jsonstring);
					}
				}
			} catch (Exception e) {
				Tools.handle(e);
			}
		}
		
	}
	

};
