/*
 * Lets the user search for a file in one of five sources and pick it: recent, owned, shared,
 * followed, or an offline list read from the local FileListDB. The chosen file's id, type, name,
 * content id and size are returned as the activity result. Server sources are requested through
 * BeauPresenter in pages of 15, while the offline source is loaded from the database and filtered
 * in memory by the search text. onEventMainThread handles each BeauFileListEvent from the
 * EventEngine bus, including the ones this class posts for the offline source, and the shared
 * isRequest flag decides whether a result replaces the list or is appended to it. A dialog picks
 * the source and stores it in Filetype and checkBt.
 */
package com.zentario.mobile.view.file;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：文件搜索界面
 */
public class FileListSearchActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener  {

    ZentaRioTitleBar headerbar;

    EditText fileActivitySearchEdittext;

    TextView fileActivitySearchTypetext;

    LinearLayout fileActivitySearchType;

    ListView mListView;

    SmartRefreshLayout refreshLayout;


    LinearLayout noResultLayoutSearchFilelist;


    /**
     * Holds the rows on screen; item clicks read the tapped entry back from this adapter's data by
     * position.
     */
    private FileListAdapter mAdapter;

    /**
     * Local store that lixianRequest reads every offline entry from; it is created in init.
     */
    FileListDB fileListDB;
    private BeauPresenter mBeauPresenter = new BeauPresenter();

    /**
     * Source key sent to the presenter; the value "lixian" sends refresh, load-more and typing
     * down the local offline path instead.
     */
    private String Filetype = "recent";

    private int postPage=1;  //加载更多时，页数++
    private boolean isRequest=true; //标识是否是刷新

    //关键字搜索
    private String searchWord;

    /**
     * Full offline list from the last lixianRequest. Typing filters this copy without touching the
     * database, so it must be loaded before filtering can show anything.
     */
    ArrayList<FileListEntity.listFile> userBeanListall = new ArrayList<>();

    /**
     * Number of the selected source, 1 to 5 in the order of the dialog rows, used only to decide
     * which row shows its check image.
     */
    private int checkBt=1;

    /**
     * Registers on the bus before any request goes out, so the first result can be received. It
     * then wires the list, the title bar, refresh, the type picker, the search box and item
     * clicks.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();


        fileListDB = new FileListDB(this);

        mAdapter = new FileListAdapter(this);
        mListView.setAdapter(mAdapter);

        headerbar.setmLeftText(mContext.getResources().getString(R.string.quxiaonew));
        headerbar.setTitle(getString(R.string.choiceZentarioFile));
        headerbar.setOnTitleBarClickListener(this);

        // Initial load asks for page "1" with 15 items, using the default "recent" source and a
        // searchWord that is still null because nothing has been typed yet.
        mBeauPresenter.getBeanListFile(Filetype,searchWord,postPage+"","15");//当前页数,每页数据量


        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // Pull to refresh restarts at page 1 and marks the result as a replacement; the offline
        // source reloads from the database instead of the server.
        refreshLayout.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRequest=true;
                postPage=1;
                if (Filetype.equals("lixian")){
                    lixianRequest();
                }else {
                    request();
                }
            }
        });

        // Load more marks the result as an append and asks for the next page: after page 1,
        // postPage becomes 2 and the request sends "2" and "15". The offline list has no pages, so
        // that path only ends the load-more spinner.
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            isRequest=false;
            postPage++;
            if (Filetype.equals("lixian")){
                refreshLayout.finishLoadmore();
            }else {
                request();
            }
        });




        fileActivitySearchType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShowDialog();
            }
        });

        // Every edit runs the search again at once, with no delay between keystrokes.
        fileActivitySearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                searchWord=fileActivitySearchEdittext.getText().toString();

                if (Filetype.equals("lixian")){
                    BeauEventList.BeauFileListEvent beauFileListEvent = new BeauEventList.BeauFileListEvent();
                    ArrayList<FileListEntity.listFile> userBeanList = new ArrayList<>();

                    // The offline filter is a case-sensitive substring test on the name, so "rep"
                    // keeps "report.doc" but not "Report.doc". An empty box shows the whole cached
                    // list, and null entries or null names are skipped.
                    if (TextUtils.isEmpty(searchWord)) {
                        userBeanList.addAll(userBeanListall);
                    }else{
                        for (FileListEntity.listFile user : userBeanListall) {
                            if (user != null && user.name != null && user.name.contains(searchWord))
                                userBeanList.add(user);
                        }
                    }

                    FileListEntity fileListEntity=new FileListEntity();
                    fileListEntity.listFile=userBeanList;
                    beauFileListEvent.setOk(true);
                    beauFileListEvent.setData(fileListEntity);

                    // Marked as a refresh so that onEventMainThread replaces the list with the
                    // filtered matches instead of appending them.
                    isRequest=true;
                    EventEngine.post(beauFileListEvent);
                }else {
                    // For server sources, autoRefresh triggers the refresh listener above, which
                    // resets to page 1 and sends the new searchWord.
                    refreshLayout.autoRefresh();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // Returns the tapped file's fields to the caller as RESULT_OK extras and closes the
        // screen.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("FileId",mAdapter.getData().get(position).id);
                intent.putExtra("FileType",mAdapter.getData().get(position).type);
                intent.putExtra("FileName",mAdapter.getData().get(position).name);
                intent.putExtra("FileDatilId",mAdapter.getData().get(position).file_content_id);
                intent.putExtra("FileSize",mAdapter.getData().get(position).filelength);
                setResult(RESULT_OK,intent);
                finish();
            }
        });


    }

    /**
     * Fetches the current page for the current source and search word. Callers set postPage and
     * isRequest first, because the result handler reads isRequest.
     */
    private void request(){
        mBeauPresenter.getBeanListFile(Filetype,searchWord,postPage+"","15");//当前页数,每页数据量
    }

    /**
     * Rebuilds the offline cache from every database row and posts it as a full result. A null or
     * empty table, or a DbException, instead posts an event marked not ok that carries no data.
     */
    private void lixianRequest() {

        isRequest=true;
        // Cleared first so that repeated refreshes do not duplicate entries.
        userBeanListall.clear();
        BeauEventList.BeauFileListEvent beauFileListEvent = new BeauEventList.BeauFileListEvent();

        try {
            List<FileListTable> fileListTables = fileListDB.queryAll();
            if (fileListTables!=null&&fileListTables.size()!=0){
                ArrayList<FileListEntity.listFile> userBeanList = new ArrayList<>();

                for (FileListTable fileListTable : fileListTables) {

                    // Each table row becomes a list entry; the fields the table does not supply
                    // are passed as null, and the boolean is passed as false.
                    userBeanListall.add(new FileListEntity.listFile(fileListTable.getIds(), fileListTable.getName(), fileListTable.getTime(), null, null, fileListTable.getFormat(),
                    null, fileListTable.getSize(),false, fileListTable.getFile_content_id(),fileListTable.getFile_version(),fileListTable.getPath()));

                }
                // The posted list is a separate list from the cache, so the cache is not the
                // object handed to subscribers.
                userBeanList.addAll(userBeanListall);

                FileListEntity fileListEntity=new FileListEntity();
                fileListEntity.listFile=userBeanList;

                beauFileListEvent.setOk(true);
                beauFileListEvent.setData(fileListEntity);
                EventEngine.post(beauFileListEvent);
            }else {
                beauFileListEvent.setOk(false);
                EventEngine.post(beauFileListEvent);
            }

        } catch (DbException e) {
            e.printStackTrace();
            beauFileListEvent.setOk(false);
            EventEngine.post(beauFileListEvent);
        }

    }



    /**
     * Same reset-and-reload steps as the SmartRefreshLayout refresh listener in init, for callers
     * that use the PtrFrameLayout refresh interface.
     */
    public void onRefresh(PtrFrameLayout frame) {
        isRequest=true;
        postPage=1;
        if (Filetype.equals("lixian")){
            lixianRequest();
        }else {
            request();
        }
    }


    /**
     * Same next-page steps as the SmartRefreshLayout load-more listener in init, for callers that
     * use the LoadMoreContainer interface.
     */
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        isRequest=false;
        postPage++;
        if (Filetype.equals("lixian")){
            refreshLayout.finishLoadmore();
        }else {
            request();
        }
    }


    /**
     * Shows the source picker. Each of the five choices dismisses the dialog, updates the label,
     * Filetype and checkBt, then calls autoRefresh so that results reload from page 1 for the new
     * source.
     */
    public void setShowDialog() {

        View view = getLayoutInflater().inflate(R.layout.send_ccchat_dialog, null);
        ImageView imgDismiss = view.findViewById(R.id.imgDismiss);
        TextView text_paizhao = view.findViewById(R.id.textPaizhao);
        TextView text_xiangce = view.findViewById(R.id.textXiangce);
        TextView text_zentario = view.findViewById(R.id.textZentario);
        TextView text_showfile = view.findViewById(R.id.textShowfile);
        TextView lixian_cache = view.findViewById(R.id.lixianhuancun);

        ImageView check_image1 = view.findViewById(R.id.check_image1);
        ImageView check_image2 = view.findViewById(R.id.check_image2);
        ImageView check_image3 = view.findViewById(R.id.check_image3);
        ImageView check_image4 = view.findViewById(R.id.check_image4);
        ImageView check_image5 = view.findViewById(R.id.check_image5);

        RelativeLayout lixianLayout = view.findViewById(R.id.lixian_layout);
        lixianLayout.setVisibility(View.VISIBLE);

        text_paizhao.setText(getString(R.string.recent));
        text_xiangce.setText(getString(R.string.ownebyme));
        text_zentario.setText(getString(R.string.sharedwithme));
        text_showfile.setText(getString(R.string.following));

        check_image1.setVisibility(View.GONE);
        check_image2.setVisibility(View.GONE);
        check_image3.setVisibility(View.GONE);
        check_image4.setVisibility(View.GONE);
        check_image5.setVisibility(View.GONE);


        // Only the row that matches checkBt shows its check; a value outside 1 to 5 leaves every
        // check hidden.
        switch (checkBt){
            case 1:check_image1.setVisibility(View.VISIBLE);
                break;
            case 2:check_image2.setVisibility(View.VISIBLE);
                break;
            case 3:check_image3.setVisibility(View.VISIBLE);
                break;
            case 4:check_image4.setVisibility(View.VISIBLE);
                break;
            case 5:check_image5.setVisibility(View.VISIBLE);
                break;
        }


        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyledraft);
        dialog.setContentView(view, new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.transparentFrameWindowStyledraft);
        WindowManager.LayoutParams wl = window.getAttributes();
        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Touching outside does not close the dialog; the dismiss icon and each choice close it.
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);

        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        text_paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                fileActivitySearchTypetext.setText(getString(R.string.recent));
                Filetype = "recent";
                checkBt=1;
                refreshLayout.autoRefresh();
            }
        });

        text_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                fileActivitySearchTypetext.setText(getString(R.string.ownebyme));
                Filetype = "ownedbyme";
                checkBt=2;
                refreshLayout.autoRefresh();
            }
        });

        text_zentario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                fileActivitySearchTypetext.setText(getString(R.string.sharedwithme));
                Filetype = "sharedwithme";
                checkBt=3;
                refreshLayout.autoRefresh();
            }
        });

        text_showfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                fileActivitySearchTypetext.setText(getString(R.string.following));
                Filetype = "following";
                checkBt=4;
                refreshLayout.autoRefresh();
            }
        });

        lixian_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                fileActivitySearchTypetext.setText(getString(R.string.lixian));
                Filetype = "lixian";
                checkBt=5;
                refreshLayout.autoRefresh();

            }
        });


        dialog.show();

    }

    /**
     * Every result first resets the screen to show the list. An error then hides the list, shows
     * the no-result view, stops both spinners and turns off further loading.
     */
    public void onEventMainThread(BeauEventList.BeauFileListEvent event) {

        mListView.setVisibility(View.VISIBLE);
        noResultLayoutSearchFilelist.setVisibility(View.GONE);

        if (event.isError()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            refreshLayout.setEnableLoadmore(false);
            mListView.setVisibility(View.GONE);
            noResultLayoutSearchFilelist.setVisibility(View.VISIBLE);
            return;
        }

        FileListEntity data = event.getData();
        // isRequest picks the mode. On a refresh, a null or empty result shows the no-result view,
        // and anything else replaces the adapter contents.
        if (isRequest){
            refreshLayout.finishRefresh();
            if (data == null || ListUtils.isEmpty(data.listFile)) {
                refreshLayout.setEnableLoadmore(false);
                mListView.setVisibility(View.GONE);
                noResultLayoutSearchFilelist.setVisibility(View.VISIBLE);
                return;
            }
            mAdapter.clear();
            mAdapter.addData(data.listFile);
        }else {
            refreshLayout.finishLoadmore();
            if (data == null || ListUtils.isEmpty(data.listFile)) {
                refreshLayout.setEnableLoadmore(false);
                return;
            }
            refreshLayout.setEnableLoadmore(true);
            mAdapter.addData(data.listFile);
        }

    }


    /**
     * Unregisters from the bus so that no more events reach the destroyed activity.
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



    @Override
    public int getLayoutId() {
        return R.layout.activty_file_list_search;
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }
}
