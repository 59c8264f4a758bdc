/*
 * Shows a pull-to-refresh, load-more list of feed posts for a query type that each subclass
 * supplies through getQueryType, plus buttons that open the post composer in several modes. A
 * refresh or load-more asks DynamicControl for a page. When offline, it instead replays the JSON
 * cached in CCChatDB for that page as a DynamicEvent. Either way the result reaches
 * onEventMainThread(DynamicEvent), which fills the adapter and caches the raw JSON per query type
 * and page. The paging cursor offtime is cleared on each refresh and taken from each reply. Other
 * bus events trigger reloads, favorite toasts, vote updates and the delete confirmation dialog.
 */
package com.zentario.mobile.view.dynamic.dynamic;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.CcchatRefEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.net.model.DynamicPopj;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreHandler;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DynamicAdapter;
import com.zentario.mobile.bean.DialogClose;
import com.zentario.mobile.bean.Isshuaxin;
import com.zentario.mobile.bean.SendDelete;
import com.zentario.mobile.bean.ShouCangModel;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.db.CCChatDB;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.entity.CCChatTable;
import com.zentario.mobile.entity.MyChatter;
import com.zentario.mobile.event.refresh.RefreshDynamicListEvent;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.LoadingUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.zentario.mobile.view.file.FileDetailActivity;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.zentario.mobile.view.web.BaoBiaoWebActivity;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.Watermark;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态fragment
 */
@SuppressWarnings("unused")
public abstract class DynamicFragment extends BaseListFragment implements IEventLife, LoadMoreHandler, DynamicAdapter.OnItemListener, PtrHandler, AdapterView.OnItemClickListener {

    /**
     * The generated ViewBinder fills these fields in onCreateView and sets them back to null in
     * onDestroyView, so they are usable only between those two calls.
     */
    LinearLayout buttomLayout;
    LinearLayout cchatZhangTie;
    LinearLayout ccchatWenJian;
    LinearLayout ccchatLinks;
    LinearLayout ccchatTouPiao;
    WeakPromptToast weakPromptToast;
    LinearLayout xinjianRenwu;
    LinearLayout xinjianShijian;
    LinearLayout juliPhone;
    LinearLayout gengduo;
    TextView woguanzhu;
    RelativeLayout guanzhuLayout;
    FrameLayout dynamicTopLayout;
    ZentaRioTitleBar headerbar;
    public ListView mListView;
    public PtrFrameLayout mRefreshLayout;
    public LoadMoreListViewContainer mLoadMoreLayout;
    View lineViewShow;
    FrameLayout zanwuj;
    TextView dynamic_fabu;
    RelativeLayout relativeView;
    class Ddialog {

        private Button cancle;
        private Button sure;
        private TextView name;

    }

    /**
     * Read once when the fragment is constructed; a later language change does not update this
     * field.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * Issues the list, like, vote, favorite and delete requests; the EventList handlers below
     * react to the matching reply events.
     */
    protected DynamicControl mControl = new DynamicControl();
    protected DynamicAdapter mAdapter;
    /**
     * Non-null by default, so requestData chooses the request from this field and reaches the
     * getQueryType() fallback only if something sets it to null.
     */
    public String queryTypes = "myFollows";
    /**
     * Sent with group list requests and composer intents, and used as the lookup key for group
     * pages in the offline cache.
     */
    public String targitId = null;
    public String targitName = null;
    private String taskList = "dynamiclist";
    public String feedSort = null;
    public String feedType = null;
    /**
     * Paging cursor. It is null once a refresh starts and then set from each successful reply;
     * onLoadMore requests a page only while it is non-empty.
     */
    private String offtime;
    /**
     * Static, so the first-run check in isFirst happens once per process, shared by all instances
     * and subclasses.
     */
    public static boolean hasCheckFrist;
    /**
     * Holds the last non-empty refresh result. An empty refresh leaves the previous list here, and
     * load-more pages are never added to it.
     */
    public List<DynamicModel> data;
    boolean istop = false;
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    /**
     * The favorite state a post had when its toggle was requested; the FavotiteDynamicEvent
     * handler reads it to pick the toast text.
     */
    public boolean oldCollect = false;

    /**
     * 发帖
     */
    public Intent intentSend;
    /**
     * One row object reused for every cache write; its id, page and data are overwritten before
     * each saveOrUpdate.
     */
    private CCChatTable ccChatTable;
    private CCChatDB ccChatDB;
    /**
     * Set when the delete dialog opens (false if DynamicActivity.instances is non-null, true
     * otherwise) and cleared by either dialog button.
     */
    boolean IsShowDialog = false;

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_frag;
    }


    /**
     * Touches headerbar, lineViewShow, buttomLayout and the other bound fields, so it can only run
     * after the view binding done in onCreateView.
     */
    @Override
    public void init() {
        // 开启水印
        if (CApplication.isshuiyin && !CApplication.isxian) {
            // A null or empty department becomes "", so the watermark text is the user name, two
            // spaces, the department, a line break and the user id; with name "u", no department
            // and id "7" it reads "u  \n7".
            String department = TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment()) ? "" : RunTimeManager.getInstance().getDepartment();
            String shuiyin = RunTimeManager.getInstance().getUserName() + "  " + department +"\n"+ RunTimeManager.getInstance().getUserId();
            Watermark.getInstance().setText(shuiyin).setTextColor(0xFF404040).setTextSize(13).show(getActivity());
        }

        // Resets the static navigation state that enterUserInfo and onClickRelation also write.
        SaveTemporaryData.detailDyamic = "";
        SaveTemporaryData.GeneralOne = true;
        ccChatTable = new CCChatTable();
        ccChatDB = new CCChatDB(getActivity());
        // A single Intent reused by every compose action. Each path sets targitid, groupName and
        // clinks before starting it, so extras left by an earlier action are overwritten rather
        // than carried over.
        intentSend = new Intent(getActivity(), SendTimeLineActivity.class);
        initRefresh();
        initLoadMore();
        initRequestData();
        addlistener();
        headerbar.setVisibility(View.GONE);
        lineViewShow.setVisibility(View.VISIBLE);
        // relativeView gets a bottom margin only while the bottom button bar is visible; 58 dp
        // becomes 116 px at density 2.0.
        if (buttomLayout.getVisibility() == View.VISIBLE) {
            margin(relativeView, 0, 0, 0, dip2px(getActivity(), 58));

        }

    }

    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before the int
     * cast, which rounds positive results to the nearest pixel: 58 dp at density 1.5 gives 87 +
     * 0.5 = 87.5, cast to 87.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void addlistener() {
        // Starts the shared composer intent in "sends" mode. The group name here comes from
        // targitName, whereas the bottom buttons in onClick use
        // DynamicMainFragmentOld.getGroupName().
        dynamic_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(getActivity(), SendTimeLineActivity.class);
                intentSend.putExtra("targitid", targitId);
                intentSend.putExtra("groupName", targitName);
                intentSend.putExtra("clinks", "sends");
                getActivity().startActivity(intentSend);

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // istop simply mirrors whether the fragment is currently visible to the user.
        if (isVisibleToUser) {
            istop = true;
        } else {

            istop = false;
        }
    }

    protected void initRefresh() {
        // Gives the refresh a minimum loading time of 1000. Because the fragment is registered as
        // the PtrHandler, pulls are routed to checkCanDoRefresh and onRefreshBegin.
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        // The classic header serves as both the header view and a UI handler, so it follows the
        // layout's pull and refresh states.
        PtrClassicDefaultHeader headers = new PtrClassicDefaultHeader(mContext);
        headers.setLastUpdateTimeKey("refreshdownthr");
        mRefreshLayout.setHeaderView(headers);
        mRefreshLayout.addPtrUIHandler(headers);
    }


    /**
     * 刷新
     * @param isshuaxin
     */
    public void onEventMainThread(Isshuaxin isshuaxin) {
        // Every Isshuaxin event triggers a reload, whatever its isshua field holds.
        initRequestData();
    }

    public void onEventMainThread(SendDelete deleteEvent) {
        // Acts only on deletes of the current user's own posts that have a non-null id. The model
        // built here carries just id and authorId, and the confirm path in showDialog reads only
        // the id.
        if (deleteEvent.deleteId != null
                && StringUtils.equals(deleteEvent.authorid, UserManager.getManager().getUser().userId)) {
            DynamicModel ditem = new DynamicModel();
            ditem.id = deleteEvent.deleteId;
            ditem.authorId = deleteEvent.authorid;
            showDialog(ditem, deleteEvent.deleteIndex);
        }

    }

    protected void initLoadMore() {
        // Enables automatic load-more with the default footer; since the fragment is the
        // LoadMoreHandler, those requests arrive in onLoadMore.
        mLoadMoreLayout.setAutoLoadMore(true);
        mLoadMoreLayout.setOffsetSize(3);
        mLoadMoreLayout.useDefaultFooter();
        mLoadMoreLayout.setLoadMoreHandler(this);
    }

    protected void initRequestData() {

        // Clearing offtime first makes the coming refresh ask for the newest page instead of
        // continuing after the old cursor.
        offtime = null;
        if (mRefreshLayout == null) {
            return;
        }
        // The refresh starts 150 ms later, and the runnable checks mRefreshLayout again because
        // unbind sets it to null if the view is destroyed in the meantime.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh(true);
                }
            }
        }, 150L);


    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page number goes up before the check. While offtime is null or empty (no reply since
        // the last refresh), no request is sent.
        currentPage = currentPage + 1;
        if (offtime != null && !offtime.equals("")) {
            requestData();
        }

    }

    @Override
    public void requestData() {
        // Offline, the current page is read from CCChatDB and posted as a DynamicEvent, so it
        // takes the same path as a network reply. Group queries are looked up by targitId and all
        // others by getQueryType(), each with the page number as a string.
        if (!NetStateUtils.isNetworkConnected(mContext)) {
            String json = null;
            if (ccChatDB != null) {
                try {
                    if ("group".equals(getQueryType()) && ccChatDB.queryData(targitId, "" + currentPage) != null) {
                        json = ccChatDB.queryData(targitId, "" + currentPage).getCcchatData();
                    } else if (ccChatDB.queryData(getQueryType(), "" + currentPage) == null) {
                        // No cached page for this type: the refresh header is stopped and nothing
                        // is posted.
                        mRefreshLayout.refreshComplete();
                    } else {
                        json = ccChatDB.queryData(getQueryType(), "" + currentPage).getCcchatData();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (json != null && !TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    EventList.DynamicEvent dynamicEvent = new EventList.DynamicEvent();
                    dynamicEvent.setData(gson.fromJson(json, DynamicPopj.class));
                    dynamicEvent.setMessage(json);
                    dynamicEvent.setOk(true);
                    // Tagged with this fragment's query type so that its own DynamicEvent handler
                    // accepts the event.
                    dynamicEvent.type = getQueryType();
                    EventEngine.post(dynamicEvent);
                }
            }
            // While offline, the method always returns here and never reaches DynamicControl.
            return;
        }
        // When queryTypes is set, it alone decides between the group and non-group request.
        // Otherwise getQueryType() decides, and an empty value is also sent as a group request.
        if (queryTypes != null) {
            if (queryTypes.equals("group")) {
                mControl.getDynamicGroup(currentPage, queryTypes, offtime, targitId,
                        feedType, feedSort);
            } else {
                mControl.getDynamic(currentPage, queryTypes, offtime, feedType, feedSort);
            }
        } else {
            if (!TextUtils.isEmpty(getQueryType()) && !getQueryType().equals("group")) {
                mControl.getDynamic(currentPage, getQueryType(), offtime, feedType, feedSort);
            } else {
                mControl.getDynamicGroup(currentPage, getQueryType(), offtime, targitId,
                        feedType, feedSort);
            }
        }
    }

    public void onEventMainThread(DialogClose dialogClose) {
        // Guarded because this event can arrive before any delete dialog has been created.
        if (callDialog != null) {
            callDialog.dismiss();
        }
    }

    public void onEventMainThread(CcchatRefEvent refEvent) {
        initRequestData();
    }

    public void onEventMainThread(final EventList.DynamicEvent event) {
        // Replies tagged with another query type are ignored, so several list fragments can share
        // the bus and each keeps only its own.
        if (!StringUtils.equals(getQueryType(), event.type)) {
            return;
        }
        // An error during a refresh stops the header and shows zanwuj only when no earlier list is
        // held. An error during load-more goes to the footer, passing 1002 and the event message.
        if (event.isError()) {
            if (isFromRefresh()) {
                mRefreshLayout.refreshComplete();
                if (data == null || data.size() <= 0) {
                    zanwuj.setVisibility(View.VISIBLE);
                } else {
                    zanwuj.setVisibility(View.GONE);
                }
            } else {
                mLoadMoreLayout.loadMoreError(1002, event.getMessage());
            }
            return;
        }
        // The next load-more continues from the cursor carried in this reply.
        offtime = event.getData().offtime;
        // A missing list is replaced with an empty one, so the emptiness checks and adapter calls
        // below always get a list.
        if (event.getData().data == null) {
            event.getData().data = new ArrayList<>();
        }
        onRequestFinish(ListUtils.isEmpty(event.getData().data));
        // The adapter is created on the first successful reply and wired for row clicks and
        // per-item callbacks; until then mAdapter is null.
        if (mAdapter == null) {
            mAdapter = new DynamicAdapter(getActivity(), DynamicMainFragmentOld.getGroupName(), targitId);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
            mAdapter.setOnItemtListener(this);
        }

        // A refresh replaces the adapter's rows and a load-more appends them. An empty refresh
        // shows zanwuj but still hands the empty list to the adapter.
        if (isFromRefresh()) {

            if (event.getData().data.size() == 0) {
                zanwuj.setVisibility(View.VISIBLE);
            } else {
                data = event.getData().data;
                zanwuj.setVisibility(View.INVISIBLE);
            }
            // The runtime flag sends one refresh through changeDatax and is reset at once, so
            // later refreshes use changeData.
            if (RunTimeManager.getInstance().getIsRefreshx()) {
                mAdapter.changeDatax(event.getData().data);
                RunTimeManager.getInstance().setIsRefreshx(false);
            } else {
                mAdapter.changeData(event.getData().data);
            }
        } else {
            mAdapter.addData(event.getData().data);
        }

        // The raw JSON is cached only when non-empty, saved under getQueryType() and the current
        // page. The row's shituId is the query type, or targitId when the type is empty or
        // "group".
        if (event.getMessage() == null || TextUtils.isEmpty(event.getMessage())) {

        } else {
            if (!"".equals(getQueryType()) && !"group".equals(getQueryType())) {
                ccChatTable.setShituId(getQueryType());
                ccChatTable.setPage(currentPage + "");
                ccChatTable.setCcchatData(event.getMessage());
                ccChatDB.saveOrUpdate(ccChatTable, getQueryType(), currentPage + "");
            } else {
                ccChatTable.setShituId(targitId);
                ccChatTable.setPage(currentPage + "");
                ccChatTable.setCcchatData(event.getMessage());
                ccChatDB.saveOrUpdate(ccChatTable, getQueryType(), currentPage + "");
            }
        }
    }

    /**
     * On a refresh, the header is stopped and the footer is told whether the first page was empty.
     * On a load-more, the first flag is always false and the second is true when items arrived.
     */
    protected void onRequestFinish(boolean isEmpty) {
        if (isFromRefresh()) {

            mRefreshLayout.refreshComplete();
            mLoadMoreLayout.loadMoreFinish(isEmpty, !isEmpty);
        } else {

            mLoadMoreLayout.loadMoreFinish(false, !isEmpty);
        }
    }


    /**
     * 收藏 取消收藏
     * @param model
     */
    public void onEventMainThread(ShouCangModel model) {
        // Events without a model are ignored; otherwise the post id is sent together with its
        // current isfavorited value.
        if (model.model != null) {
            oldCollect = model.model.isfavorited;
            mControl.Favorite(model.model.id, model.model.isfavorited);
        }
    }

    public void SetRightDowm(boolean istrue) {

        // Needs mAdapter, which exists only after the first successful list reply.
        mAdapter.SetRightEnable(istrue);
    }

    public void onEventMainThread(EventList.FavotiteDynamicEvent event) {
        // Reloads the list, then shows the toast. Exceptions from the BeauInfoWeiTieDao calls are
        // swallowed, so the toast is still shown; oldCollect true selects R.string.shoucang and
        // false selects R.string.quxiaoshoucang.
        initRequestData();
        try {
            BeauInfoWeiTieDao.getInstance().setweiTie();
            BeauInfoWeiTieDao.getInstance().setweiTieTishi();
        } catch (Exception e) {

        }
        AnimViewUtils.getInstance().appearToast2(weakPromptToast);
        if (oldCollect) {
            weakPromptToast.setTextTitle(getString(R.string.shoucang));
        } else {
            weakPromptToast.setTextTitle(getString(R.string.quxiaoshoucang));
        }

    }

    @Override
    public void onClickCollect(DynamicModel item) {

    }

    @Override
    public void onClickLike(DynamicModel item, View v) {
        // Sends the post id together with its current ispraised state.
        mControl.like(item.id, item.ispraised);
    }

    @Override
    public void onClickDelete(DynamicModel item, int index) {

        // Only the author may delete; taps on other users' posts do nothing.
        if (StringUtils.equals(item.authorId,
                UserManager.getManager().getUser().userId)) {
            showDialog(item, index);
        }

    }

    @Override
    public void onClickUser(DynamicModel item, boolean isPractory) {
        enterUserInfo(item, isPractory);
    }

    /**
     * Resets the static navigation state, then opens Myinformation for the original author when
     * isPractory is true, otherwise for the post's author.
     */
    private void enterUserInfo(DynamicModel item, boolean isPractory) {
        Intent intent = new Intent(mContext, Myinformation.class);
        SaveTemporaryData.mSmart = "";
        SaveTemporaryData.detailDyamic = "";
        SaveTemporaryData.GeneralOne = true;
        SaveTemporaryData.intTongShiIn = 1;
        if (isPractory) {
            intent.putExtra("userId", item.orgauthorId);
            intent.putExtra("name", item.orgauthorIdname);
        } else {
            intent.putExtra("userId", item.authorId);
            intent.putExtra("name", item.authorIdname);
        }
        startActivity(intent);
    }

    @Override
    public void onClickComment(DynamicModel item) {
        // The post is copied into a MyChatter through GsonUtil so it can travel as an extra;
        // onClickBody and onItemClick open DynamicActivity the same way.
        MyChatter chatters = GsonUtil.covertBean(item, MyChatter.class);
        Intent intent = new Intent(getActivity(),
                DynamicActivity.class);
        intent.putExtra("myChatter", chatters);
        startActivity(intent);
    }

    @Override
    public void onClickDownload(DynamicModel item, int index) {
        MyChatter chatters = GsonUtil.covertBean(item, MyChatter.class);
        // Converts the post the same way and passes its list index to LoadingUtils, which performs
        // the file loading.
        LoadingUtils loadingUtils = new LoadingUtils(mContext, chatters,
                index);
        loadingUtils.loadingFile();
    }

    @Override
    public void onClickVote(DynamicModel item, String ids) {
        // The waiting indicator shown here is dismissed by the VoteDynamicEvent handler, which
        // also refreshes the adapter's vote display.
        createWainting();
        mControl.sendVote(item.id, ids);
    }

    @Override
    public void onClickFlie(DynamicModel item) {

        // Only the first attached file is opened, and a post without files does nothing.
        if (item.feedFile != null && item.feedFile.size() > 0) {

            Intent it;
            it = new Intent(getActivity(),
                    FileDetailActivity.class);
            it.putExtra("fileLoadId", item.feedFile.get(0).fileid);
            it.putExtra("fileId", item.fileInfoId);
            it.putExtra("fileType", item.feedFile.get(0).contentType);
            startActivity(it);
        }
    }

    public void onEventMainThread(EventList.VoteDynamicEvent event) {
        dismissWainting();
        mAdapter.refreshVote();
    }

    @Override
    public void onClickRelation(DynamicModel item) {

        // AppContext.urlString is set on every branch, before the kind of target is decided.
        AppContext.urlString = UrlManager.getRootUrl() + com.zentario.mobile.util.UrlTools.getObjectUrl_z(item.targetId);
        String str = item.targetId;
        // The first three characters are taken only when the id is at least four long. For
        // example, "2015x" gives "201" and opens the report page, while a three-character "201"
        // gives "" and falls through to the other branches.
        if (item.targetId.length() >= 4) {
            str = item.targetId.substring(0, 3);
        } else {
            str = "";
        }
        if (StringUtils.equals(str, "201")) {
            Intent intent2 = new Intent(mContext, BaoBiaoWebActivity.class);
            String url = UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId="
                    + item.targetId + "&&returnId=0&&purview=1&&folderId=";
            intent2.putExtra("url", url);
            mContext.startActivity(intent2);

        } else if (StringUtils.equals("group", item.targetType)) {// 出现分组
            Intent intent = new Intent(mContext, Myinformation.class);
            intent.putExtra("userId", item.targetId);
            intent.putExtra("name", item.targetIdname);
            SaveTemporaryData.mSmart = "member";
            SaveTemporaryData.detailDyamic = "detailDyamic";
            SaveTemporaryData.General = true;
            SaveTemporaryData.ID = item.targetId;
            SaveTemporaryData.beizhu = item.targetIdname;
            mContext.startActivity(intent);

        } else {

            Intent Dhintent;
            Dhintent = new Intent(mContext, BeauInfoActivity.class);
            Dhintent.putExtra("web", item.targetId);
            // Ids starting with "bef" or "bfa" build the URL with getObjectUrl_z; all others use
            // getObjectUrl.
            if (item.targetId.startsWith("bef") || item.targetId.startsWith("bfa")) {
                Dhintent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(item.targetId));
            } else {
                Dhintent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(item.targetId));
            }
            mContext.startActivity(Dhintent);
        }

    }

    @Override
    public void onClickBody(DynamicModel item) {
        MyChatter chatters = GsonUtil.covertBean(item, MyChatter.class);
        Intent intent = new Intent(getActivity(),
                DynamicActivity.class);
        intent.putExtra("myChatter", chatters);
        startActivity(intent);
    }

    @Override
    public void onClickEventOrTask(DynamicModel item) {
        // taskIdOrEventId must be non-null. A "bfa" prefix opens SjAndRwDetailActivity with type
        // 2, "bef" with type 1, and anything else opens BeauInfoActivity as a web page.
        if (item.taskIdOrEventId.startsWith("bfa")) {
            SjAndRwDetailActivity.StartSjAndRw(mContext, 2, item.taskIdOrEventId);
        } else if (item.taskIdOrEventId.startsWith("bef")) {
            SjAndRwDetailActivity.StartSjAndRw(mContext, 1, item.taskIdOrEventId);
        } else {
            Intent DTDintent = new Intent(mContext, BeauInfoActivity.class);
            DTDintent.putExtra("web", item.taskIdOrEventId);
            DTDintent.putExtra("web.url",
                    UrlManager.getRootUrl() + UrlTools.getObjectUrl(item.taskIdOrEventId));
            startActivity(DTDintent);
        }
    }

    @Override
    public void onClickLink(DynamicModel item) {
        Intent intentl = new Intent();
        intentl.setAction("android.intent.action.VIEW");
        // The link opens in whatever app handles ACTION_VIEW for this URI. If no app matches,
        // the tap does nothing.
        Uri contentUrl = Uri.parse(item.linkValue);
        intentl.setData(contentUrl);
        try {
            startActivity(intentl);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view returned by the base class; onDestroyView clears the fields again through
        // unbind.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Receives the four click listeners set by the binder. ZhangTie, Links and TouPiao start the
     * composer with all three extras set, differing only in clinks; WenJian first opens the
     * file-source dialog.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cchatZhangTie:
                intentSend.putExtra("targitid", targitId);
                intentSend.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
                intentSend.putExtra("clinks", "sends");
                getActivity().startActivity(intentSend);
                break;
            case R.id.ccchatWenJian:
                showDialogFile();
                break;
            case R.id.ccchatLinks:
                intentSend.putExtra("targitid", targitId);
                intentSend.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
                intentSend.putExtra("clinks", "ccchatLinks");
                startActivity(intentSend);
                break;
            case R.id.ccchatTouPiao:
                intentSend.putExtra("targitid", targitId);
                intentSend.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
                intentSend.putExtra("clinks", "ccchatToupiao");
                startActivity(intentSend);
                break;
        }
    }


    /**
     * Builds a centered dialog that ignores outside touches, so only the close icon or an option
     * dismisses it. Each option starts the composer with its own clinks value plus the same
     * targitid and groupName, then dismisses.
     */
    public void showDialogFile() {
        LayoutInflater dialog = getActivity().getLayoutInflater();
        final View layouts = dialog.inflate(R.layout.send_ccchat_dialog, null);
        LinearLayout getHeight = (LinearLayout) layouts.findViewById(R.id.getHeight);
        ImageView imgDismiss = (ImageView) layouts.findViewById(R.id.imgDismiss);
        TextView textPaizhao = (TextView) layouts.findViewById(R.id.textPaizhao);
        TextView textXiangce = (TextView) layouts.findViewById(R.id.textXiangce);
        TextView textZentario = (TextView) layouts.findViewById(R.id.textZentario);
        TextView textShowfile = (TextView) layouts.findViewById(R.id.textShowfile);

        // dialog参数设置
        final Dialog mDialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyledraft);

        mDialog.setContentView(layouts, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.transparentFrameWindowStyledraft);// 添加动画
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);

        mDialog.setCanceledOnTouchOutside(false);
        dialogWindow.setGravity(Gravity.CENTER);
        //	关闭dialog
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
//		拍照
        textPaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentSend.putExtra("clinks", "xiangji");
                intentSend.putExtra("targitid", targitId);
                intentSend.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
                startActivity(intentSend);

                mDialog.dismiss();
            }
        });
//		相册
        textXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentSend.putExtra("clinks", "xiangce");
                intentSend.putExtra("targitid", targitId);
                intentSend.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
                startActivity(intentSend);

                mDialog.dismiss();
            }
        });
        textZentario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentSend.putExtra("clinks", "cloudccfiles");
                intentSend.putExtra("targitid", targitId);
                intentSend.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
                getActivity().startActivity(intentSend);

                mDialog.dismiss();
            }
        });
        textShowfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                intentSend.putExtra("clinks", "files");
                intentSend.putExtra("targitid", targitId);
                intentSend.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
                getActivity().startActivity(intentSend);
                mDialog.dismiss();
            }
        });

        mDialog.show();

    }

    private BackTrueDialog callDialog;

    /**
     * Opens a delete confirmation; IsShowDialog records whether DynamicActivity.instances was null
     * at that moment.
     */
    protected void showDialog(final DynamicModel item, final int deleteIndex) {
        if (DynamicActivity.instances != null) {
            IsShowDialog = false;
        } else {
            IsShowDialog = true;
        }
        callDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme);
        callDialog.show();
        callDialog.setNoTitle();
        String mString = getString(R.string.areyoudelete);
        callDialog.setTitleAndBt(mString, mContext.getResources().getString(R.string.quxiao),
                mContext.getResources().getString(R.string.sanchu));
        callDialog.SetRightTextColor(mContext.getResources().getColor(R.color.color_C23834));
        // The one callback object holds both buttons. Either button cancels the dialog and posts
        // DialogClose on the default EventBus; the right button sends the delete only while online
        // and otherwise shows a toast.
        callDialog.setLeftClick(new BackTrueDialog.BackTrue() {

            @Override
            public void rightBt() {
                if (NetStateUtils.isNetworkConnected(mContext)) {
                    mControl.delete(item.id);
                    IsShowDialog = false;
                    callDialog.cancel();
                    DialogClose close = new DialogClose();
                    EventBus.getDefault().post(close);
                } else {
                    Toast.makeText(mContext, "删除失败,当前没有网络", Toast.LENGTH_SHORT).show();
                    IsShowDialog = false;
                    callDialog.cancel();
                    DialogClose close = new DialogClose();
                    EventBus.getDefault().post(close);
                }
            }

            @Override
            public void leftBt() {
                IsShowDialog = false;
                callDialog.cancel();
                DialogClose close = new DialogClose();
                EventBus.getDefault().post(close);
            }
        });

    }

    /**
     * A delete reply is answered by posting an Isshuaxin with isshua set to true on the default
     * EventBus.
     */
    public void onEventMainThread(EventList.DeleteDynamicEvent event) {
        Isshuaxin isshuaxin = new Isshuaxin();
        isshuaxin.isshua = true;
        EventBus.getDefault().post(isshuaxin);

    }


    /**
     * Supplied by each subclass; it selects the request kind, which DynamicEvents are accepted and
     * the cache key.
     */
    public abstract String getQueryType();

    @Override
    public void onResume() {
        super.onResume();
        // isFirst runs before registering. Registration runs on every resume, while
        // EventEngine.uregister is called only from onDestroy.
        isFirst();
        register();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.zanwus, Toast.LENGTH_SHORT).show();
        }
        // Stops any running refresh header when the fragment pauses, after showing a toast if
        // there is no network.
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Since hasCheckFrist is static, the first call in the process decides: the list is hidden
     * when UserManager reports a first run and shown otherwise, and every later call returns at
     * once.
     */
    private void isFirst() {
        if (hasCheckFrist) {
            return;
        }
        if (UserManager.getManager().isFrist()) {
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
        hasCheckFrist = true;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Clears the cursor so the reload starts from the newest page, then hands off to
        // onRefreshData from the base class.
        offtime = null;
        onRefreshData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        // Checks mListView rather than the content view passed in when deciding whether a pull may
        // start.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores clicks while the adapter has no rows.
        if (mAdapter.isEmpty()) {
            return;
        }
        MyChatter chatters = GsonUtil.covertBean(mAdapter.getItem(position), MyChatter.class);
        Intent intent = new Intent(getActivity(),
                DynamicActivity.class);
        intent.putExtra("myChatter", chatters);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    /**
     * Treated like the other refresh events: the list reloads from the newest page.
     */
    public void onEventMainThread(RefreshDynamicListEvent e) {
        initRequestData();
    }

    /**
     * @param view
     * @param l    左边距
     * @param t    上边距
     * @param r    右边距
     * @param b    底边距
     */

    public void margin(View view, int l, int t, int r, int b) {

        // Views whose layout params do not support margins are left unchanged; otherwise the
        // margins, in pixels, are applied and requestLayout makes them take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {

            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(l, t, r, b);

            view.requestLayout();

        }

    }
}
