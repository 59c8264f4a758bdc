/*
 * Searches files in one of two ways, chosen by the TYPE extra: BeauPresenter pages of 15 for most
 * types, or, for the "lixian" type, filtering rows read from the local FileListDB. The local path
 * posts its result as a BeauFileListEvent on EventEngine. onEventMainThread receives these events
 * because init registers the activity, and it fills the adapter or shows the no-result view.
 * isRequest tells that handler whether an event answers a new query, which replaces the list, or a
 * further page, which is appended; postPage counts the page to ask for. Tapping a row opens
 * FileDetailActivity with that file's ids.
 */
package com.zentario.mobile.view.file;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.FileListAdapter;
import com.zentario.mobile.db.FileListDB;
import com.zentario.mobile.entity.FileListEntity;
import com.zentario.mobile.entity.FileListTable;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.view.base.BaseActivity;
import com.lidroid.xutils.exception.DbException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FileSearchListActivity extends BaseActivity implements IEventLife {

    EditText fileSearchactivityEdittext;
    TextView fileSearchactivityCancle;

    ListView mListView;

    private FileListAdapter mAdapter;

    SmartRefreshLayout refreshLayout;

    LinearLayout noResultSearchFilelist;

    /**
     * Performs the paged requests; request() is the only caller here.
     */
    private BeauPresenter mBeauPresenter = new BeauPresenter();

    /**
     * True when the next BeauFileListEvent answers a new query and must replace the adapter
     * contents; false after a load-more, so the handler appends instead.
     */
    private boolean isRequest = true;
    /**
     * Page number starting at 1, sent by request(); reset to 1 on refresh and on each text change,
     * and raised by one on load-more.
     */
    private int postPage = 1;

    /**
     * Text of the search box, read on each change; it stays null until the first edit, and the
     * first request() passes it as it is.
     */
    private String searchWord;

    /**
     * Only a default, since init calls getintent, which overwrites it with the TYPE extra; the
     * value "lixian" selects the local database path everywhere below.
     */
    private String Filetype = "recent";

    FileListDB fileListDB;
    /**
     * Every file last read from FileListDB by lixianRequest; for "lixian" the text watcher filters
     * this list in memory instead of querying the database again.
     */
    ArrayList<FileListEntity.listFile> userBeanListall = new ArrayList<>();


    /**
     * Replaces Filetype with the TYPE extra.
     */
    private void getintent(){
        Intent intent = getIntent();
        Filetype = intent.getStringExtra("TYPE");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activty_form_filelist_search;
    }

    /**
     * Order matters: register runs before autoRefresh so the first result event reaches
     * onEventMainThread, and getintent must set Filetype before any listener or the first refresh
     * reads it.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        register();

        getintent();

        //离线数据库
        fileListDB = new FileListDB(this);

        mAdapter = new FileListAdapter(this);

        mListView.setAdapter(mAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);

        // Pull-to-refresh starts again at page 1 in replace mode; "lixian" reloads from the
        // database instead of calling the presenter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRequest = true;
                postPage = 1;
                if(Filetype.equals("lixian")){
                    lixianRequest();
                }else {
                    request();
                }
            }
        });

        // Load-more asks for the next page in append mode. For "lixian" there is no next page, so
        // this only ends the load-more animation; postPage still rises, but lixianRequest never
        // reads it.
        refreshLayout.setOnLoadmoreListener(refreshLayout1 -> {
            isRequest = false;
            postPage++;
            if(Filetype.equals("lixian")){
                refreshLayout1.setEnableLoadmore(true);
                refreshLayout1.finishLoadmore();
            }else {
                request();
            }
        });

        // Triggers the refresh listener above for the first load, while searchWord is still null.
        refreshLayout.autoRefresh();

        /** Cancle */
        fileSearchactivityCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        /** EditText */
        fileSearchactivityEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                searchWord = fileSearchactivityEdittext.getText().toString();
                // For "lixian", keeps the files whose name contains the text, matching case, and
                // posts them as a new result; an empty box posts the whole list. Example: with
                // "Plan.doc" and "plan.xls", typing "plan" keeps only "plan.xls".
                if(Filetype.equals("lixian")){
                    BeauEventList.BeauFileListEvent event = new BeauEventList.BeauFileListEvent();
                    // Before the first database load userBeanListall is empty, so this posts an
                    // empty list and the handler shows the no-result view.
                    ArrayList<FileListEntity.listFile> listall = new ArrayList<>();
                    if (!TextUtils.isEmpty(searchWord)) {
                        for (FileListEntity.listFile bean : userBeanListall) {
                            if (bean != null && bean.name != null && bean.name.contains(searchWord)) {
                                listall.add(bean);
                            }
                        }
                    } else {
                        listall.addAll(userBeanListall);
                    }
                    FileListEntity mDataFile = new FileListEntity();
                    mDataFile.listFile = listall;
                    isRequest = true;
                    event.setOk(true);
                    event.setData(mDataFile);
                    EventEngine.post(event);
                }else {
                    // Other types query the presenter again from page 1 on every change of text.
                    isRequest = true;
                    postPage = 1;
                    if (Filetype.equals("lixian")) {
                        lixianRequest();
                    } else {
                        request();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        /** ListView点击事件 */
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Both branches pass the row's content id, id and type; the "lixian" branch adds
                // the version and the local filePath. position indexes mAdapter.getData()
                // directly, so that list must match the rows on screen.
                if ("lixian".equals(Filetype)){
                    Intent intent = new Intent(FileSearchListActivity.this, FileDetailActivity.class);
                    intent.putExtra("fileLoadId", mAdapter.getData().get(position).file_content_id );
                    intent.putExtra("fileId",  mAdapter.getData().get(position).id);
                    intent.putExtra("fileType", mAdapter.getData().get(position).type);
                    intent.putExtra("fileVerNo", mAdapter.getData().get(position).version);
                    intent.putExtra("fileCacheUrl", mAdapter.getData().get(position).filePath);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(FileSearchListActivity.this, FileDetailActivity.class);
                    intent.putExtra("fileLoadId", mAdapter.getData().get(position).file_content_id );
                    intent.putExtra("fileId",  mAdapter.getData().get(position).id);
                    intent.putExtra("fileType", mAdapter.getData().get(position).type);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Asks for page postPage of 15 items for Filetype and searchWord, sending both numbers as
     * strings.
     */
    private void request() {

        mBeauPresenter.getBeanListFile(Filetype, searchWord, postPage + "", "15");
    }

    /**
     * Rebuilds userBeanListall from every FileListDB row and posts a copy of it as a new result;
     * an empty table or a DbException posts a not-ok event with no data.
     */
    private void lixianRequest(){
        isRequest = true;
        userBeanListall.clear();

        BeauEventList.BeauFileListEvent listEvent = new BeauEventList.BeauFileListEvent();
        try {
            List<FileListTable> list = fileListDB.queryAll();
            if(list == null || list.size() == 0){
                listEvent.setOk(false);
                EventEngine.post(listEvent);
            }else {
                ArrayList<FileListEntity.listFile> listall = new ArrayList<>();
                for (FileListTable t : list) {
                    // Values the table does not hold are passed as null or false in this
                    // constructor's argument order.
                    FileListEntity.listFile bean = new FileListEntity.listFile(t.getIds(),t.getName(),t.getTime(),null,null,t.getFormat(),null,t.getSize(),false,t.getFile_content_id(),t.getFile_version(),t.getPath());
                    userBeanListall.add(bean);
                }
                listall.addAll(userBeanListall);

                FileListEntity mDataFile = new FileListEntity();
                mDataFile.listFile = listall;
                listEvent.setOk(true);
                listEvent.setData(mDataFile);
                EventEngine.post(listEvent);
            }
        } catch (DbException e) {
            e.printStackTrace();
            listEvent.setOk(false);
            EventEngine.post(listEvent);
        }

    }

    /**
     * Same steps as the refresh listener: page 1, replace mode, then the database or presenter
     * load.
     */
    public void onRefresh(PtrFrameLayout frame) {
        isRequest = true;
        postPage = 1;
        if(Filetype.equals("lixian")){
            lixianRequest();
        }else {
            request();
        }
    }

    /**
     * Mirrors the load-more listener, except that the "lixian" branch only re-enables load-more
     * and does not call finishLoadmore.
     */
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        isRequest = false;
        postPage++;
        if(Filetype.equals("lixian")){
            refreshLayout.setEnableLoadmore(true);
        }else {
            request();
        }
    }

    /**
     * Handles each BeauFileListEvent posted on EventEngine while the activity is registered. It
     * shows the list first; on error it stops both animations, disables load-more and shows the
     * no-result view instead.
     */
    public void onEventMainThread(BeauEventList.BeauFileListEvent event) {

        refreshLayout.setVisibility(View.VISIBLE);
        noResultSearchFilelist.setVisibility(View.GONE);

        if (event.isError()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setVisibility(View.GONE);
            noResultSearchFilelist.setVisibility(View.VISIBLE);
            return;
        }

        FileListEntity data = event.getData();
        // New query: a missing or empty list shows the no-result view; otherwise the adapter is
        // cleared and refilled. Example: text that matches nothing yields an empty list here, so
        // the placeholder replaces the old results.
        if (isRequest) {
            refreshLayout.finishRefresh();
            if (data == null || ListUtils.isEmpty(data.listFile)) {
                refreshLayout.setEnableLoadmore(false);
                refreshLayout.setVisibility(View.GONE);
                noResultSearchFilelist.setVisibility(View.VISIBLE);
                return;
            }
            refreshLayout.setEnableLoadmore(true);
            mAdapter.clear();
            mAdapter.addData(data.listFile);
        } else {
            // Next page: the items are appended to the adapter, and load-more stays enabled even
            // when the page is short.
            refreshLayout.finishLoadmore();
            refreshLayout.setEnableLoadmore(true);
            mAdapter.addData(data.listFile);
        }
    }


    /**
     * Pairs with the register call in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }
}
