/*
 * Shows a paged list of files in one of five views chosen from a picker list, with pull-to-refresh
 * and load-more from a SmartRefreshLayout. A refresh or load-more sets postPage and isRequest,
 * then either calls the presenter while online, replays a per-page database cache while offline,
 * or reads the local FileListDB table for the 'lixian' view. The cache and table paths post a
 * BeauFileListEvent, and onEventMainThread consumes that event to fill FileListAdapter, update the
 * count title and switch load-more on or off. Chosen photos, camera shots and documents become
 * pending rows in listnow, which stay at the top of the ownedbyme list. The refresh that follows
 * starts an upload service, and FilePostEngine callbacks registered with FilePostParser report
 * progress and completion back.
 */
package com.zentario.mobile.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BeauShiTuAdapter;
import com.zentario.mobile.adapter.FileListAdapter;
import com.zentario.mobile.dao.FilePostEngine;
import com.zentario.mobile.db.BeauListDB;
import com.zentario.mobile.db.FileListDB;
import com.zentario.mobile.dialog.FileSelectDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.BeauListTable;
import com.zentario.mobile.entity.FileListEntity;
import com.zentario.mobile.entity.FileListTable;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.entity.file.FileDetailEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.FilePostParser;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.service.PostFileService;
import com.zentario.mobile.service.PostFileVersionService;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.file.FileSizeUtil;
import com.zentario.mobile.util.media.ui.MediaCameraCompat;
import com.zentario.mobile.util.media.ui.MediaFileActivity;
import com.zentario.mobile.util.media.ui.bean.FileItem;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.file.FileDetailActivity;
import com.zentario.mobile.view.file.FileSearchListActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.weight.CircleProgressView;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Of the listener methods this class implements, onItemClick and onClickRight have empty bodies.
 * Row taps are actually handled by the anonymous listener installed in iniLister.
 */
public class FileListFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, IEventLife, AdapterView.OnItemClickListener, SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener,ZentaRioTitleBar.OnTitleBarClickListener,FilePostEngine {
     /**
      * These view fields are written directly by FileListFragment$$ViewBinder in the same package,
      * which is why they are not private. They are null before bind and after onDestroyView.
      */
     TextView toastHintContent;
     RelativeLayout topLayoutBackg;
     ImageView imgDeletes;
     FrameLayout layoutTop;
     LinearLayout llsearchbeau;
     LinearLayout llsearchbeau2;
     ListView mListView;
     SmartRefreshLayout refreshLayout;
     LinearLayout layoutHeight;
     RelativeLayout rlButtom;
     LinearLayout topLineLayout;
     EditText mSearchContent;
     EditText mSearchContentBaobiao;
     LinearLayout ll_searchparent;
     LinearLayout noResultLayout;
     SoftKeyboardHandledLinearLayout container;
     TextView tv_hight;
     RelativeLayout btnLayoutSearch;
     ImageView back;
     ZentaRioTitleBar headerbar;
     FrameLayout frameLayout;
     TextView textViewKongjian;
     ImageView img_icon;
     ImageView left_image;
     TextView textViewlindang;
     TextView cancelTextView;
     RelativeLayout layoutVeiwa;
     ImageView right_lingdang;
     ImageView menu_add_icon;
     ImageView sx_iv;
     ImageView paixu_iv;
     ImageView create_iv;
     TextView popdingwei;
     TextView hejitext;
     TextView message_num_tz;
     TextView message_num_99;
     LinearLayout loadLyout;
     ListView shitulistview;
     TextView textViewCoustomx;
     ImageView icon;

     TextView toutextview;
     TextView new_xj;
     ImageView toujiazai;
     WeakPromptToast fileDeleteToast;
     /**
      * db stores raw page responses keyed by view id and page number, for offline replay.
      * fileListDB holds the rows listed in the 'lixian' view.
      */
     BeauListDB db;
     FileListDB fileListDB;

     private PopupWindow mSearchView;
     private PopupWindow mCreatepop;
     private SlidingMenu menu_R;
     private boolean mIs = true;
     public static String mToastStr;
     /**
      * True while the picker list is shown in place of the file list. clickMore reads it to decide
      * whether to open or close the picker.
      */
     private boolean hasShuowShitu = false;
     private boolean isShowShiTuView;
     private List<BeauListFilterEntity.SearchView> searchView = new ArrayList<>();
     /**
      * Created empty in initdata and filled only when the picker is first opened. Until then
      * requestData falls back to "ownedbyme" for the server view.
      */
     private List<BeauListFilterEntity.SearchView> listSerch;
     private BeauShiTuAdapter adapter;
     private boolean haveMore = false;
     /**
      * Follows setUserVisibleHint and onHiddenChanged. Picker selections are ignored while it is
      * false.
      */
     private boolean isCurrentRefresh = true;
     /**
      * Read once when the fragment is constructed. Only the exact value "en" selects the English
      * search hint.
      */
     private String mEns = RunTimeManager.getInstance().getlanguage();
     private BeauPresenter mBeauPresenter = new BeauPresenter();
     public boolean isUp = true;
     /**
      * 1-based page number. It is sent to the server and used as the cache key. Load-more
      * increments it before requesting, and an offline cache miss on a later page decrements it
      * again.
      */
     private int postPage = 1;
     private List<FileListEntity.listFile> listbeau = new ArrayList<>();
     private boolean isFristRequest = true;
     /**
      * True means the next result replaces the adapter contents and jumps to the top; false means
      * the result is appended.
      */
     private boolean isRequest = false;//上拉加载更多，和下拉刷新列表区分开
     FirstPageTable table = new FirstPageTable();
     BeauListTable listtable = new BeauListTable();
     /**
      * Drives the cache key, the 'lixian' branch in refresh and item clicks, and the removal of
      * duplicate pending rows for "ownedbyme".
      */
     private String folderId;//视图id
     /**
      * The view id actually sent to the server. requestData recomputes it on every call from the
      * selected picker entry.
      */
     private String Filetype = "ownedbyme";
     private String mEntityName;
     private Activity activity;
     private boolean canBack;
     private String FileId;
     private String filedesc;
     private String fileSize;
     private String searchWord;
     private String filename;
     private String pic_name;
     /**
      * Acts as a one-shot flag for the next refresh result: 1 starts PostFileService, 2 starts
      * PostFileVersionService, and 0 starts nothing. The refresh handler sets it back to 0 after
      * use.
      */
     private int isHavePostFile=0;
     /**
      * Pending uploads, newest first. The list is handed to the upload service as a parcelable
      * extra and cleared by setPostOver.
      */
     public ArrayList<FileListEntity.listFile> listnow = new ArrayList<>();
     private String filePath;
     /**
      * The same instance must handle both dispatchCaptureIntent and the request-code-1 result,
      * because onActivityResult reads the captured file back through getFileItem.
      */
     private final MediaCameraCompat mediaCameraCompat = new MediaCameraCompat();
     Handler handler;
     private FileListAdapter mAdapter;
     /**
      * True only between onResume and onPause. List results that arrive outside that window just
      * stop the refresh spinner and are dropped.
      */
     private boolean isnow;


     /**
      * canBack chooses the header layout: a back arrow instead of the user avatar. It also chooses
      * which menu-toggle event the bell icon posts.
      */
     public static FileListFragment newInstance(Boolean canback){
         FileListFragment paperDetailFragment = new FileListFragment();
         final Bundle bundle = new Bundle();
         bundle.putBoolean("canBack", canback);
         paperDetailFragment.setArguments(bundle);
         return paperDetailFragment;
     }
     @Override
     public int getLayoutId() {
         return R.layout.beau_list_frag_type;
     }

     @Override
     public void init() {
         super.init();
         activity=getActivity();
         // Default view. listSerch is still empty at this point, so requestData will also send
         // "ownedbyme" to the server.
         folderId = "ownedbyme";
         mEntityName = getString(R.string.attach_file);
         fileListDB=new FileListDB(mContext);
         db = new BeauListDB(mContext);
         icon.setBackgroundResource(R.drawable.cloudtab32_norm_3);
         handler = new Handler();
         selectDialog = new FileSelectDialog(getActivity(), R.style.DialogLoadingTheme);
         // From here on, upload progress and completion for this screen arrive through this
         // fragment's FilePostEngine methods.
         FilePostParser.getInstance().setPostEngine(this);
         register();
         initdata();
         new_xj.setText(getString(R.string.file_upload));
         btnLayoutSearch.setVisibility(View.GONE);
         llsearchbeau.setVisibility(View.VISIBLE);
         llsearchbeau2.setVisibility(View.GONE);
         toujiazai.setVisibility(View.GONE);
         iniLister();
         refreshLayout.autoRefresh();//准备数据，获取数据
     }

     /**
      * Attaches the listeners that must override ones set earlier in initdata.
      */
     private void iniLister() {
         right_lingdang.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // With canBack set, the bell toggles the right-side menu through
                 // MenuToggleEventR; otherwise it posts MenuToggleEvent.
                 if (canBack) {
                     EventEngine.post(new MenuToggleEventR(false, true));
                 } else {
                     EventEngine.post(new MenuToggleEvent(false, true));
                 }
             }
         });

         new_xj.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 uploadFileNewVersion();
             }
         });

         // Replaces the fragment itself, which initdata registered as the row click listener and
         // whose onItemClick does nothing.
         mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 List<FileListEntity.listFile> data = mAdapter.getData();
                 if (data!=null&&data.size()!=0&&data.size()>=position) {
                     // Rows whose isshangchuan flag is set are not opened. Every other row goes
                     // through requestFileInfo, which checks connectivity before opening the file.
                     if (data.get(position)!=null&&!data.get(position).isshangchuan) {
                         requestFileInfo(data.get(position));
                     }
                 }
             }
         });
         // The field is not focusable, so a tap opens FileSearchListActivity instead of the
         // keyboard. The current folderId is passed as TYPE so the search covers the view being
         // shown.
         mSearchContentBaobiao.setFocusable(false);
         mSearchContentBaobiao.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 Intent intent=new Intent(getActivity(),FileSearchListActivity.class);
                 intent.putExtra("TYPE",folderId);
                 startActivity(intent);
             }
         });
     }

     private int mShiTuSelectPos = 0;
     /**
      * Hides the file list and the loading layout and shows the picker in their place. The picker
      * adapter is created on first use and reused after that.
      */
     private void showShituListView() {
         hasShuowShitu = true;
         loadLyout.setVisibility(View.GONE);
         mListView.setVisibility(View.GONE);
         if (adapter == null) {
             adapter = new BeauShiTuAdapter(mContext);
             shitulistview.setAdapter(adapter);
         }
         // The picker is rebuilt with the same five entries every time it opens, so index 0 is
         // ownedbyme and index 4 is lixian. mShiTuSelectPos and the index-2 title check in the
         // event handler depend on this order.
         listSerch.clear();

         listSerch.add(new BeauListFilterEntity.SearchView("ownedbyme", null, getString(R.string.ownebyme), null, null));
         listSerch.add(new BeauListFilterEntity.SearchView("sharedwithme", null, getString(R.string.sharedwithme), null, null));
         listSerch.add(new BeauListFilterEntity.SearchView("recent", null, getString(R.string.recent), null, null));
         listSerch.add(new BeauListFilterEntity.SearchView("following", null, getString(R.string.following), null, null));
         listSerch.add(new BeauListFilterEntity.SearchView("lixian", null, getString(R.string.lixian), null, null));

         adapter.changeData(listSerch);
         shitulistview.setVisibility(View.VISIBLE);
         adapter.setSelectItem(mShiTuSelectPos);
         adapter.setmOnSelectItemListener(new BeauShiTuAdapter.OnSelectItemListener() {
             @Override
             public void onSelectItem(int pos, BeauListFilterEntity.SearchView beanList) {
                 // Selections are dropped while the fragment is hidden or not visible to the user.
                 if (!isCurrentRefresh) {
                     return;
                 }
                 mShiTuSelectPos = pos;
                 folderId = beanList.id;
                 // The 'lixian' view is filled directly from the local table without starting the
                 // refresh spinner. Every other view goes through autoRefresh, then the onRefresh
                 // listener, then requestData.
                 if (folderId.equals("lixian")) {
                     lixianRequest();//请求离线文件夹的document列表
                 } else {
                     refreshLayout.autoRefresh();
                 }
                 isUp = true;
                 textViewCoustomx.setText(beanList.label);
                 mIs = true;
                 mListView.setVisibility(View.VISIBLE);
                 PopuWindowUtils.dissmiss(mSearchView);
                 // Restores the up arrow next to the view label once the picker closes.
                 Drawable img = getResources().getDrawable(
                         R.drawable.listviewup);
                 img.setBounds(0, 0, img.getMinimumWidth(),
                         img.getMinimumHeight());
                 textViewCoustomx.setCompoundDrawables(null, null, img,
                         null);
                 shitulistview.setVisibility(View.GONE);
                 hasShuowShitu = false;
             }
     });
     }


     /**
      * Configures the refresh layout, the adapter, the header and the search hint, and creates
      * listSerch. It must run before showShituListView, which calls clear on listSerch.
      */
     public void initdata() {
         headerbar.setVisibility(View.GONE);
         if (getArguments() != null) {
             canBack = getArguments().getBoolean("canBack");
        }
         EventEngine.register(this);
         refreshLayout.setEnableRefresh(true);
         refreshLayout.setEnableLoadmore(true);//下拉刷新 上拉加载
         refreshLayout.setOnRefreshListener(new OnRefreshListener() {
             @Override
             public void onRefresh(RefreshLayout refreshLayout) {//刷新监听
                 // A refresh always restarts at page 1 and replaces the list.
                 isRequest = true;//刷新会从第1页重新开始
                 postPage = 1;
                 if (folderId.equals("lixian")) {
                     lixianRequest();
                 } else {
                     requestData();
                 }
             }
         });
         // Load-more appends the next page. The 'lixian' view has no pages, so it only ends the
         // load-more animation.
         refreshLayout.setOnLoadmoreListener(refreshLayout1 -> {
             isRequest = false;
             postPage++;
             if (folderId.equals("lixian")) {
                 refreshLayout1.finishLoadmore();
             } else {
                 requestData();
             }
         });
         mListView.setOnItemClickListener(this);
         mAdapter = new FileListAdapter(mContext);
         mListView.setAdapter(mAdapter);
         mSearchContent.setVisibility(View.GONE);
         mSearchContentBaobiao.setVisibility(View.VISIBLE);
         mSearchContentBaobiao.setGravity(Gravity.CENTER);
         textViewKongjian.setVisibility(View.GONE);

        if (canBack) {
             left_image.setVisibility(View.VISIBLE);
             img_icon.setVisibility(View.GONE);
        } else {
             left_image.setVisibility(View.GONE);
             img_icon.setVisibility(View.VISIBLE);
        }
         // Uses the stored logo as a round bitmap when one exists. Otherwise the avatar is loaded
         // from the user's image URL into a circular ImageView.
         Bitmap bit = ImageUtils.toRoundBitmap(UserManager.getManager().getLogo());//用户的头像
        if (bit != null) {
             img_icon.setImageBitmap(bit);
        } else {
         String str = UrlTools.getTopImage(RunTimeManager.getInstance().getUserId());
         ImageLoader.getInstance().displayImage(str, img_icon, ImageLoaderUtils_circle.MyDisplayImageOptions());
        }
         textViewlindang.setVisibility(View.GONE);
         cancelTextView.setVisibility(View.GONE);
         layoutVeiwa.setVisibility(View.VISIBLE);
         right_lingdang.setVisibility(View.VISIBLE);
        // Example: with mEntityName set to the attach_file string, English builds "Search " plus
        // that name, and any other language builds the Chinese prefix plus the same name.
        if ("en".equals(mEns)) {
         mSearchContentBaobiao.setHint("Search " + mEntityName);
        }else {
        mSearchContentBaobiao.setHint("搜索 " + mEntityName);
    }

        textViewCoustomx.setText(getString(R.string.ownebyme));
        hejitext.setVisibility(View.GONE);
        container.setOnSoftKeyboardVisibilityChangeListener(this);
        rlButtom.setVisibility(View.GONE);
        listSerch = new ArrayList<>();
        back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().finish();
        }
      });
        img_icon.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
           }
        });

        left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
     }

    /**
     * Builds the 'lixian' list from every FileListTable row and posts it as a BeauFileListEvent.
     * The event carries data but no message, so the handler skips both its caching and
     * JSON-parsing branches. An empty table or a DbException posts an event with setOk(false).
     */
    private void lixianRequest() {
        // Sets replace mode, so the handler clears the adapter before adding these rows.
        isRequest=true;
        BeauEventList.BeauFileListEvent event = new BeauEventList.BeauFileListEvent();
        try {
            List<FileListTable> list = fileListDB.queryAll();
            if (list==null||list.size()==0) {
                event.setOk(false);
                EventEngine.post(event);
            } else {
                ArrayList<FileListEntity.listFile>list1=new ArrayList<>();
                // Walks the rows backwards, so the table order is reversed. Example: rows a, b, c
                // become c, b, a.
                for (int i = list.size()-1; i >=0; i--) {
                    list1.add(new FileListEntity.listFile(list.get(i).getIds(),list.get(i).getName(),list.get(i).getTime(),null,null,list.get(i).getFormat(),null,list.get(i).getSize(),false,list.get(i).getFile_content_id(), list.get(i).getFile_version(),list.get(i).getPath()));
                }
                FileListEntity list2=new FileListEntity();
                list2.listFile=list1;
                event.setOk(true);
                event.setData(list2);
                EventEngine.post(event);
            }
        } catch (DbException e) {
            e.printStackTrace();
            event.setOk(false);
            EventEngine.post(event);
        }
    }
     /**
      * Updates the unread badge from the stored count. Zero or less hides both views, 1 to 99
      * shows the number, and above 99 shows the message_num_99 view instead. Example: 120 hides
      * the numeric badge and shows the 99 view.
      */
     private void MessageSetNCL() {
         long nx = RunTimeManager.getInstance().getMessageNx();
         message_num_tz.setText(nx + "");
        if (nx > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (nx > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
          } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

     @Override
     public void onResume() {
         super.onResume();
         isnow=true;
         MessageSetNCL();
    }

     @Override
     public void onPause() {
         super.onPause();
         isnow=false;
     }

     /**
     * 点击条件选择事件
     */
     public void clickMore() {
        // Closes the picker and shows the list with the up arrow when it is open. Otherwise it
        // opens the picker with the down arrow and dismisses any search popup.
        if (hasShuowShitu) {
            hasShuowShitu = false;
            shitulistview.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            Drawable img = getResources().getDrawable(R.drawable.listviewup);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            textViewCoustomx.setCompoundDrawables(null, null, img, null);
            mIs = false;
        } else {
            showShituListView();
            Drawable img = getResources().getDrawable(
                    R.drawable.listviewdown);
            img.setBounds(0, 0, img.getMinimumWidth(),
                    img.getMinimumHeight());
            textViewCoustomx.setCompoundDrawables(null, null, img, null);
            PopuWindowUtils.dissmiss(mSearchView);
            mIs = true;
        }
    }

     /**
      * Same steps as the refresh listener registered in initdata.
      */
     public void onRefresh(PtrFrameLayout frame) {
        isRequest = true;//刷新会从第1页重新开始
        postPage = 1;
        if (folderId.equals("lixian")) {
            lixianRequest();
        } else {
            requestData();
        }
    }

     /**
      * Same steps as the load-more listener registered in initdata.
      */
     public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        isRequest = false;
        postPage++;
        if (folderId.equals("lixian")) {
            refreshLayout.finishLoadmore();
        } else {
            requestData();
        }
    }

     /**
      * Loads page postPage for the current view, from the presenter when connected or from the
      * page cache when not.
      */
     public void requestData() {
         PopuWindowUtils.dissmiss(mSearchView);
         // The server view comes from the selected picker entry. If that lookup throws, Filetype
         // keeps its previous value.
         if (!ListUtils.isEmpty(listSerch)) {
            try {
                Filetype = listSerch.get(mShiTuSelectPos).id;
            }catch (Exception e){

            }
        } else {
            Filetype = "ownedbyme";
        }
        try {
            if (!NetStateUtils.isNetworkConnected(mContext)) {
                // Cache miss while offline. On page 1 the loading layout stays visible. On a later
                // page postPage is rolled back, for example from 3 to 2, so the next load-more
                // asks for page 3 again.
                if (db.queryData(folderId, String.valueOf(postPage)) == null || "".equals(db.queryData(folderId, String.valueOf(postPage)))) {
                    refreshLayout.finishRefresh();
                    if(postPage==1){
                        loadLyout.setVisibility(View.VISIBLE);
                    }else {
                        postPage--;
                        refreshLayout.finishLoadmore();
                    }
                    return;
                }
                BeauEventList.BeauFileListEvent event = new BeauEventList.BeauFileListEvent();//本地数据库缓存加载
                event.setOk(true);
                // The cached raw response travels in the event's message. Because the device is
                // offline, the handler parses that message into data.
                event.setMessage(db.queryData(folderId, String.valueOf(postPage)).getBeauListData());//获取缓存数据
                EventEngine.post(event);
            } else {
                // Requests 15 rows per page, which matches the 15-row threshold that
                // onRequestFinish uses to decide whether more pages exist.
                mBeauPresenter.getBeanListFile(Filetype, searchWord, "" + postPage,"15");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

     /**
      * Ends the refresh or load-more animation and enables load-more only when a full page of 15
      * came back. Example: 15 rows keeps load-more on, while 7 rows turns it off. isEmpty clears
      * the adapter and shows the no-result layout, but only in replace mode.
      */
     private void onRequestFinish(boolean isEmpty, int size) {//数据显示状态
        if (isRequest) {
            refreshLayout.finishRefresh();
            // After a refresh the list jumps back to its first row.
            mListView.setSelection(0);
            if (isEmpty) {
                mAdapter.clear();

                noResultLayout.setVisibility(View.VISIBLE);
            }
            if (size < 15) {
                refreshLayout.setEnableLoadmore(false);
            } else {
                refreshLayout.setEnableLoadmore(true);
            }
        } else {
            refreshLayout.finishLoadmore();
            if (size < 15) {
                refreshLayout.setEnableLoadmore(false);//禁用加载更多
            } else {
                refreshLayout.setEnableLoadmore(true);
            }
        }
    }

     public void onEventMainThread(BeauEventList.BeauFileListEvent event) {//数据获取成功或者网络不通读取本地数据
         // Results that arrive while the fragment is paused only stop the spinner. The list is not
         // updated.
         if (!isnow) {
             refreshLayout.finishRefresh();
             return;
         }
    refreshLayout.finishRefresh();
    loadLyout.setVisibility(View.GONE);
    toujiazai.setVisibility(View.GONE);
    noResultLayout.setVisibility(View.GONE);
    // An error result disables load-more and shows the empty state with a zero count.
    if (event.isError()) {
        refreshLayout.setEnableLoadmore(false);//禁用加载更多
        noResultLayout.setVisibility(View.VISIBLE);//数据为空布局
        Nodate();
        return;
    }
    if (event.getMessage()!=null&&NetStateUtils.isNetworkConnected(mContext)) {//网络获取到的数据，判断是否开启缓存，开启则存放本地
            // Requires MainUIActivity.instance to be set. The page is stored only when that
            // activity reports caching as the string "true".
            if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                // listtable is one reused instance. Each save overwrites its fields, and the row
                // is keyed by (folderId, postPage).
                listtable.setShituId(folderId);
                listtable.setPage(String.valueOf(postPage));
                listtable.setBeauListData(event.getMessage());
                db.saveOrUpdate(listtable, folderId, String.valueOf(postPage));
            }
        }
        else if(!"".equals(event.getMessage())&&event.getMessage() != null&&!NetStateUtils.isNetworkConnected(mContext)){//无网络时解析缓存数据
            Gson gson=new Gson();
            // Turns the cached JSON string back into a FileListEntity, so the rest of the handler
            // reads the same data shape as in online mode.
            FileListEntity fdata=gson.fromJson(event.getMessage().toString(),FileListEntity.class);
            event.setData(fdata);
        }
        FileListEntity data = event.getData();
        // Replace mode: clears both the held list and the adapter, then rebuilds from pending rows
        // and the new page.
        if (isRequest) {
            listbeau.clear();
            mAdapter.clear();
            if(data==null){
                Nodate();
                return;
            }
            listbeau = data.listFile;
            List<FileListEntity.listFile>list2=new ArrayList<>();
            list2.addAll(listbeau);
            // For "ownedbyme", pending uploads in listnow go to the top, and server rows with the
            // same id are dropped from listbeau so a file is not listed twice. list2 is a copy so
            // removing from listbeau during the loop does not break iteration; listbeau is the
            // same list object as data.listFile, so the removal also shortens what is added
            // below; the page size is counted from list2.
            if ("ownedbyme".equals(folderId)) {
                if (listnow != null && listnow.size() != 0) {
                    mAdapter.addData(listnow);
                    for (FileListEntity.listFile f1 : listnow) {
                        for (FileListEntity.listFile f2 : list2) {
                            if (!TextUtils.isEmpty(f2.id)) {
                                if (f2.id.equals(f1.id)) {
                                    listbeau.remove(f2);
                                }
                            }
                        }
                    }
                }
            }
            // Server rows are added only if some remain after the duplicate removal above.
            if(!ListUtils.isEmpty(listbeau)) {
                mAdapter.addData(data.listFile);
            }
        // A count of zero here means there are neither pending uploads nor server rows, so the
        // empty state is shown.
        if(mAdapter.getCount()==0){
                        Nodate();
                        return;
            }
                loadLyout.setVisibility(View.GONE);
                toujiazai.setVisibility(View.GONE);
            // Example: 15 server rows, two of which match pending uploads, still count as a full
            // page and keep load-more enabled.
            onRequestFinish(false, list2.size());
            // Starts the upload service once for the pending rows in listnow. The flag is reset
            // below, so later refreshes do not start it again.
            if(isHavePostFile== 1){
                try {
                    Intent intent=new Intent(getActivity(), PostFileService.class);
                    intent.putParcelableArrayListExtra("uploadFile",listnow);
                    // On Android O and later the service is started with startForegroundService
                    // instead of startService.
                    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
                        getActivity().startForegroundService(intent);
                    }else {
                        getActivity().startService(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(isHavePostFile == 2){
                try {
                    Intent intent=new Intent(getActivity(), PostFileVersionService.class);
                    intent.putParcelableArrayListExtra("uploadFile",listnow);
                    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
                        getActivity().startForegroundService(intent);
                    }else {
                        getActivity().startService(intent);
                    }
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }
            isHavePostFile=0;
        } else {
            // Load-more mode: the new page is appended after the current rows, and its size
            // decides whether load-more stays on.
            onRequestFinish(false, data.listFile.size());
            mAdapter.addData(data.listFile);//文件显示区域增加更多
        }
        // Index 2 is the "recent" entry, which uses the filelisttitlenew string. The count gets a
        // "+" when the adapter holds at least postPage full pages. Example: 30 rows on page 2 with
        // a 15-row last page shows "30+". 22 rows on page 2 gives 22/15 = 1, which is below 2, so
        // it shows "22".
        if(mShiTuSelectPos==2){
            if (mAdapter.getCount() / 15 >= postPage) {
                if (data.listFile.size() < 15) {
                    toutextview.setText(mAdapter.getCount() + "+" + getString(R.string.filelisttitlenew));
                } else {
                    toutextview.setText(postPage * 15 + "+" + getString(R.string.filelisttitlenew));
                }
            } else {
                toutextview.setText(mAdapter.getCount() + getString(R.string.filelisttitlenew));
            }

        }else {
            if (mAdapter.getCount() / 15 >= postPage) {
                if (data.listFile.size() < 15) {
                    toutextview.setText(mAdapter.getCount() + "+" + getString(R.string.filelisttitle));
                } else {
                    toutextview.setText(postPage * 15 + "+" + getString(R.string.filelisttitle));
                }
            } else {
                toutextview.setText(mAdapter.getCount() + getString(R.string.filelisttitle));
            }
        }
    }
     /**
      * Shows the empty state and a zero count, using the same title string choice as the normal
      * count.
      */
     private void Nodate() {
        onRequestFinish(true, 0);
         if(mShiTuSelectPos==2){
             toutextview.setText("0" + getString(R.string.filelisttitlenew));
         }else {
            toutextview.setText("0" + getString(R.string.filelisttitle));
        }
    }
     @Override
     public void onSoftKeyboardShow() {
         rlButtom.setVisibility(View.GONE);
    }
     @Override
     public void onSoftKeyboardHide() {
         // The bottom bar reappears only when the window's soft input mode equals
         // SOFT_INPUT_STATE_HIDDEN. The search popup is closed in every case.
         InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
         int mode = getActivity().getWindow().getAttributes().softInputMode;
        if (mode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            rlButtom.setVisibility(View.VISIBLE);
        }
        PopuWindowUtils.dissmiss(mSearchView);
    }
     @Override
     public void onClickLeft(View view) {
         TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
     }

     @Override
     public void onClickRight(View view) {
     }


     @Override
     public void onDestroyView() {
         super.onDestroyView();
         ButterKnife.unbind(this);
    }

     @Override
     public void register() {
         EventEngine.register(this);
    }

     @Override
     public void unRegister() {
         // Registration is undone in onDestroy, not onDestroyView, so bus events can still reach
         // this fragment between those two calls.
         EventEngine.uregister(this);
    }

     @Override
     public void onDestroy() {
         super.onDestroy();
         unRegister();
    }

     /**
      * Same badge rules as MessageSetNCL, but the count comes from the event instead of
      * RunTimeManager.
      */
     public void onEventMainThread(MessageNumX num) {
        message_num_tz.setText(num.messageNumX + "");
       if (num.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
           message_num_99.setVisibility(View.INVISIBLE);
           if (num.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
       } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }
     @Override
     public void setUserVisibleHint(boolean isVisibleToUser) {
         super.setUserVisibleHint(isVisibleToUser);
       if (isVisibleToUser) {
           isCurrentRefresh = true;
      } else {
           isCurrentRefresh = false;
      }
    }

     @Override
     public void onHiddenChanged(boolean hidden) {
         super.onHiddenChanged(hidden);
       if (hidden) {
           isCurrentRefresh = false;
       } else {
           isCurrentRefresh = true;
       }
    }

     /**
      * Bound to imgDeletes by the binder. It hides the top layout.
      */
     public void onClick() {
       layoutTop.setVisibility(View.GONE);
    }

     @Override
     public void Delete(String fileName,String fileId) {
         int num=0;
         List<FileListEntity.listFile> data = mAdapter.getData();
         if(data!=null&&data.size()!=0) {
             for (FileListEntity.listFile file : data) {
                 if (file!=null&&file.id!=null&&file.id.equals(fileId)) {
                     break;
                 }
                 num++;
             }
         }
         mAdapter.removeItem(num);
         fileDeleteToast.setTextTitle(String.format(getResources().getString(R.string.deletefile), fileName));
         fileDeleteToast.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
         AnimViewUtils.getInstance().appearToast2(fileDeleteToast);
     }

     @Override
     public void Edit(String newfileName, String fileId) {
         int num=0;
         List<FileListEntity.listFile> data = mAdapter.getData();
         if(data!=null&&data.size()!=0) {
             for (FileListEntity.listFile file : data) {
                 if (file!=null&&file.id!=null&&file.id.equals(fileId)) {
                     break;
                 }
                 num++;
             }
         }
         if (num>=0) {
             updateName(num, newfileName);
         }
     }

     @Override
     public void DownLoad(String fileId, boolean isReturn) {
         int num=0;
         List<FileListEntity.listFile> data = mAdapter.getData();
         if(data!=null&&data.size()!=0) {
             for (FileListEntity.listFile file : data) {
                 if (file!=null&&file.id!=null&&file.id.equals(fileId)) {
                     break;
                 }
                 num++;
             }
         }
         if (num>=0) {
             updateDownLoad(num, isReturn);
         }
     }

     @Override
     public void updateLoading(int num, String fileName) {
         int newNum = jisuanxiabiao(fileName);
         if(newNum>=0){
         updateSingle(newNum, num);
     }
     }
     /**
      * Posted by setPostOver. It reloads the list once uploads end.
      */
     Runnable runnable = new Runnable() {
         @Override
         public void run() {
             refreshLayout.autoRefresh();//准备数据，获取数据
         }
     };
     @Override
     public void setPostOver(boolean isPostOver,String fileName) {
         if(isPostOver){
             listnow.clear();
             handler.postDelayed(runnable,800);
         }
     }
     @Override
     public  void setdatas(String mfilePath, String mfilename, String mfiledesc, String mfileSize,int isFile ,String mid){
         filedesc=mfiledesc;
         fileSize=mfileSize;
         filename=mfilename;
         filePath=mfilePath;
         FileId=mid;
         isHavePostFile=isFile;
         String fileType = FileSizeUtil.getFileType(filePath);
         folderId = "ownedbyme";
         isUp = true;
         textViewCoustomx.setText(getString(R.string.ownebyme));
         mIs = true;
         mListView.setVisibility(View.VISIBLE);
         PopuWindowUtils.dissmiss(mSearchView);
         Drawable img = getResources().getDrawable(R.drawable.listviewup);
         img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
         textViewCoustomx.setCompoundDrawables(null, null, img, null);
         shitulistview.setVisibility(View.GONE);
         hasShuowShitu = false;
         if(adapter!=null){
           adapter.setSelectItem(0);
        }
         mShiTuSelectPos=0;
       listnow.add(0, new FileListEntity.listFile(FileId,filename, DateUtils.getNow(null), null,null,fileType,null,fileSize,true,null,null,filePath));
       // After onDestroyView the view fields are null, so no refresh is started.
       if (mListView!=null) {
           refreshLayout.autoRefresh();//准备数据，获取数据
      }
    }


     private FileSelectDialog selectDialog;
     /**
      * Returns the index of the first pending row whose name equals fileName, or -1 if none
      * matches. Example: for listnow [b.pdf, a.jpg], "a.jpg" gives 1. With duplicate names, the
      * first match wins.
      */
     private int  jisuanxiabiao(String fileName){
             int num=0;
         for (FileListEntity.listFile file : listnow) {
                      if(fileName.equals(file.name)){
                      return num;
           }else {
             num++;
         }
     }
         return  -1;
     }

    /**
     * Only rows on screen have a child view. The child index is pos minus the first visible
     * position. Example: first visible 4 and pos 6 gives child 2, and pos 10 with last visible 8
     * returns without change.
     */
    private void updateSingle(int pos, int progress) {
        int visiblePos = mListView.getFirstVisiblePosition();
        int lastPos = mListView.getLastVisiblePosition();
        if (pos < visiblePos || pos > lastPos){
            return;
        }
        View view = mListView.getChildAt(pos - visiblePos);
        CircleProgressView testView = (CircleProgressView) view.findViewById(R.id.file_list_item_circle_view);
        if (testView != null){
            testView.setCurrentProgress(progress);
        }
    }

    /**
     * Same visible-row mapping as updateSingle, applied to the name TextView.
     */
    private void updateName(int pos , String fileName) {
        int visiblePos = mListView.getFirstVisiblePosition();
        int lastPos = mListView.getLastVisiblePosition();
        if(pos < visiblePos || pos > lastPos){
            return;
        }
        View view = mListView.getChildAt(pos - visiblePos);
        TextView testView = (TextView) view.findViewById(R.id.file_list_item_name);
        if (testView != null){
            testView.setText(fileName);
        }
    }
    /**
     * Same visible-row mapping as updateSingle. a shows the download icon and false hides it.
     */
    private void updateDownLoad(int pos , boolean a) {
        int visiblePos = mListView.getFirstVisiblePosition();
        int lastPos = mListView.getLastVisiblePosition();
        if(pos < visiblePos || pos > lastPos){
            return;
        }
        View view = mListView.getChildAt(pos - visiblePos);
        ImageView testView = (ImageView)  view.findViewById(R.id.file_list_item_download_icon);
        if (testView != null){
            if(a)
                testView.setVisibility(View.VISIBLE);
            else
                testView.setVisibility(View.GONE);;
        }
    }

     /**
      * Opens the source picker dialog created in init. Each choice leads to a permission request
      * and then to an activity result handled in onActivityResult.
      */
     private void uploadFileNewVersion() {
             if(selectDialog==null)
                   return;
             selectDialog.show();
         selectDialog.setFileSelectListener(new FileSelectDialog.FileSelectListener() {
          @Override
          public void closeDialog() {
            selectDialog.dismiss();
        }

        @Override
        public void selectZentarioFile() {
        }

        @Override
        public void selectPhoto() {
            selectPhotos();
        }

        @Override
        public void shoot() {
            takePhotos();
        }

        @Override
        public void selectFile() {
        ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
        // On Android R and later, MANAGE_EXTERNAL_STORAGE is requested in place of
        // WRITE_EXTERNAL_STORAGE. The document picker opens only when every listed permission is
        // granted.
        PermissionX.init(FileListFragment.this)
                .permissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Manifest.permission.MANAGE_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    toast.show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel))
                )
                .request((allGranted, grantedList, deniedList) -> {
                    toast.cancel();
                    if (allGranted) {
                        // Opens the system document picker for any MIME type with request code 3.
                        // onActivityResult turns the returned URI into a FileItem.
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        startActivityForResult(intent, 3);//3：选择文件
                    }
                });
         }
        });
     }

     private void selectPhotos() {
        ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
        // The tip toast shows while the explanation step runs and is cancelled once the request
        // completes, whether or not permission was granted.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    toast.show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel))
                )
                .request((allGranted, grantedList, deniedList) -> {
                    toast.cancel();
                    if (allGranted) {
                        MediaFileActivity.startActivityResult(FileListFragment.this, 10, 2);//最多10张，请求码2
                    }
                });
    }

     private void takePhotos() {
        ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_camera_write), -1);
        // Camera capture needs CAMERA plus storage access. The result returns with request code 1.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    toast.show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel))
                )
                .request((allGranted, grantedList, deniedList) -> {
                    toast.cancel();
                    if (allGranted) {
                        mediaCameraCompat.dispatchCaptureIntent(FileListFragment.this, 1);//1：拍照
                    }
                });
    }

     @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
     // Cancelled or failed results are ignored.
     if (resultCode == Activity.RESULT_OK) {
         if (requestCode == 1) {//拍照
             // The captured file is read back from the same mediaCameraCompat that started the
             // capture.
             uploadFiles(mediaCameraCompat.getFileItem());
         } else if (requestCode == 2) {//选择图片
             // The gallery activity returns its picks in extra_result_selection. A missing list
             // uploads nothing.
             ArrayList<FileItem> fileItems = data.getParcelableArrayListExtra("extra_result_selection");
             if(fileItems!=null)
                 uploadFiles(fileItems.toArray(new FileItem[fileItems.size()]));
         }else if(requestCode==3){//选择文件
             ArrayList<FileItem> fileItems = data.getParcelableArrayListExtra("extra_result_selection");
             // The document picker does not fill extra_result_selection, so a single FileItem is
             // built here from the returned URI.
             if (ListUtils.isEmpty(fileItems)) {
                 fileItems = new ArrayList<>();
                 Uri fileUri = data.getData();
                 String filePath = null;
                 // A file scheme URI gives its path directly. On API levels above KITKAT,
                 // ImageUtil.getPath resolves the URI; on older ones getRealPathFromURI does. If
                 // both yield null, the decoded encoded path is used.
                 if ("file".equalsIgnoreCase(fileUri.getScheme())) {
                     filePath = fileUri.getPath();
                 } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                     filePath = ImageUtil.getPath(getActivity(), fileUri);
                 } else {
                     filePath = ImageUtil.getRealPathFromURI(fileUri, getActivity());
                 }
                 if (filePath == null) {
                     filePath = fileUri.getEncodedPath();
                     if (filePath != null) {
                         filePath = Uri.decode(filePath);
                     }
                 }
                 File file = new File(filePath);
                 String ext = "";
                 // The extension is the text after the last dot. Example: "report.final.pdf" gives
                 // "pdf", and a name without a dot gives "".
                 if (file.getName().contains(".")) {
                     ext = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length());
                 }
                 FileItem fileItem = null;
                 try {
                     // File.length returns 0 when the resolved path is not an existing file, so
                     // the size becomes "0".
                     fileItem = new FileItem("", ext, file.getName(), file.length() + "", 0L, 0L, 0L, fileUri);
                 } catch (Exception e) {
                     throw new RuntimeException(e);
                 }
                 fileItems.add(fileItem);
             }
             uploadFiles(fileItems.toArray(new FileItem[fileItems.size()]));
         }
     }
 }


     private void requestFileInfo(FileListEntity.listFile groupItem) {
            // Offline, only 'lixian' rows open, using their cached path and version. Any other
            // view shows a no-network dialog.
            if(!NetStateUtils.isNetworkConnected(mContext)) {
                if ("lixian".equals(folderId)) {
                    Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                    intent.putExtra("fileLoadId",groupItem.file_content_id);
                    intent.putExtra("fileId",groupItem.id);
                    intent.putExtra("fileType",groupItem.type);
                    intent.putExtra("fileVerNo",groupItem.version);
                    intent.putExtra("fileCacheUrl",groupItem.filePath);
                    startActivity(intent);
                }else {
                    MakeTureDialog makeTureDialog=new MakeTureDialog(getActivity(),R.style.DialogLoadingTheme);
                    makeTureDialog.show();
                    makeTureDialog.setTitle(getString(R.string.nonetworkmobile));
                }
                return;
            }
            // Asks the server for the file's details before opening it, using the server binding
            // and the fileDetail service name.
            RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
            params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            params.addBodyParameter("serviceName", "fileDetail");
            params.addBodyParameter("id", groupItem.id);
            HttpXutil.postHttp(params, new ZentarioXutilCallBack<FileDetailEntity.DataBean>(FileDetailEntity.DataBean.class) {
                @Override
                public void handleSuccess(FileDetailEntity.DataBean result, String method) {
                    // A null result means the server returned no details, so an error dialog opens
                    // instead of the file.
                    if(result==null) {//不存在的文件
                        MakeTureDialog makeTureDialog=new MakeTureDialog(getActivity(),R.style.DialogLoadingTheme);
                        makeTureDialog.show();
                         makeTureDialog.setTitle(getString(R.string.openfileerror));
                    }else if ("lixian".equals(folderId)) {
                        Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                        intent.putExtra("fileLoadId",groupItem.file_content_id);
                        intent.putExtra("fileId",groupItem.id);
                        intent.putExtra("fileType",groupItem.type);
                        intent.putExtra("fileVerNo",groupItem.version);
                        intent.putExtra("fileCacheUrl",groupItem.filePath);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                        intent.putExtra("fileLoadId",groupItem.file_content_id);
                        intent.putExtra("fileId",groupItem.id);
                        intent.putExtra("fileType",groupItem.type);
                        startActivity(intent);
                    }
                }
                @Override
                public void handleFailure(String errorCode) {//出错
                    MakeTureDialog makeTureDialog=new MakeTureDialog(getActivity(),R.style.DialogLoadingTheme);
                    makeTureDialog.show();
                    makeTureDialog.setTitle(getString(R.string.openfileerror));
                }
            });
    }

     /**
      * Each item is inserted at index 0, so the order is reversed. Example: picking A then B
      * leaves listnow as [B, A, ...]. Setting isHavePostFile to 1 makes the next refresh result
      * start PostFileService.
      */
     private void uploadFiles(FileItem... fileItems) {
        for (FileItem item : fileItems) {
            FileListEntity.listFile listfile=new FileListEntity.listFile(null,item.displayName, DateUtils.getNow(null), null,null,item.mimeType,null,String.valueOf(item.size),true,null,null,item.getContentPath(getContext()));
            listfile.local=true;
            listnow.add(0,listfile);
    }
        isHavePostFile=1;
        // Switches back to the ownedbyme view at picker index 0, the only view where pending rows
        // are shown at the top.
        folderId = "ownedbyme";
        mShiTuSelectPos=0;
        if (mListView!=null) {
           refreshLayout.autoRefresh();
      }
}

     //更新
     @Override
     public void onEventMainThread(EventList.UpdateUserEvent event) {
         // Redraws the avatar from the updated logo.
         Bitmap bit = ImageUtils.toRoundBitmap(UserManager.getManager().getLogo());
         img_icon.setImageBitmap(bit);
     }

     @Override
     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
     }

     @Override
     public void onClickSearch(View view) {
         // The host activity must be a MainUIActivity; any other host makes this cast fail. Its
         // menu list is passed to SearchActivity under sort.filter.
         List<MenuModel> sendmenus = ((MainUIActivity) getActivity()).getSendmenus();
         Intent intent = new Intent(getActivity(), SearchActivity.class);
         Bundle bundle = new Bundle();
         bundle.putSerializable("sort.filter", (Serializable) sendmenus);
         intent.putExtras(bundle);
         startActivity(intent);
     }
 }
