/*
 * Pull-to-refresh frame that inflates a ListView inside a load-more container and adds an
 * EmptyLayout for loading and empty states. The frame is its own PtrHandler and LoadMoreHandler,
 * and it forwards both the pull-down refresh and the automatic load-more to a single
 * OnRefreshOrLoadMoreListener set by the caller. The empty view is created on the first layout
 * pass and placed next to the list. When data arrives, callers use refreshLoadMoreUI to end the
 * refresh, switch between the empty and hidden states, and tell the footer whether more pages
 * remain.
 */
package com.zentario.mobile.widget.listview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreHandler;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.weight.EmptyLayout;
import com.litesuits.android.log.Log;

public class ZentaRioListView extends PtrClassicFrameLayout implements PtrHandler, LoadMoreHandler {

    /**
     * Found in the inflated layout; it reports reaching the end of the list to onLoadMore through
     * this handler.
     */
    LoadMoreListViewContainer mLoadMoreLayout;
    ListView mListView;
    /**
     * Null until the first onLayout, so hide, empty and loading do nothing before then.
     */
    EmptyLayout empty_loading;
    private OnRefreshOrLoadMoreListener mOnRefreshOrLoadMoreListener;
    /**
     * A separate no-result panel, shown and hidden by noResult and haveResult independently of
     * empty_loading.
     */
    LinearLayout noresult;
    /**
     * Only read through getIsBottom; nothing in this class assigns it.
     */
    public boolean isbottom = false;

    public ZentaRioListView(Context context) {
        this(context, null);
    }

    public ZentaRioListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZentaRioListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The layout must be inflated first because the three views are looked up by id in it, and the
     * refresh and load-more setup that follows uses them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_refresh_empty_nomore, this);
        noresult = (LinearLayout) this.findViewById(R.id.no_result_layout_beaulist);
        mLoadMoreLayout = (LoadMoreListViewContainer) this.findViewById(R.id.load_more_list_view_container);
        mListView = (ListView) this.findViewById(R.id.listview);
        initRefresh();
        initLoadMore();
    }

    public void isfirst(){
        // Jumps to adapter position 0, which is the first header view if any were added.
        mListView.setSelection(0);
    }

    protected void initRefresh() {
        // The refresh header stays up for at least 1000 ms even if data returns sooner.
        setLoadingMinTime(1000);
        setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        header.setLastUpdateTimeKey("refreshdownsix");
        setHeaderView(header);
        addPtrUIHandler(header);
        setResistance(1.5f);
    }

    protected void initLoadMore() {
        mLoadMoreLayout.setAutoLoadMore(true);
        mLoadMoreLayout.setOffsetSize(1);
        mLoadMoreLayout.useDefaultHeader();
        mLoadMoreLayout.setLoadMoreHandler(this);
    }

    public void addHeader(View header) {
        mListView.addHeaderView(header);
    }

    public void deleteHeader(View header) {
        mListView.removeHeaderView(header);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // onLayout runs on every layout pass, so addDefaultEmptyView checks for null and creates
        // the view only once.
        addDefaultEmptyView();
    }

    private void addDefaultEmptyView() {
        if (empty_loading != null) return;
        empty_loading = new EmptyLayout(getContext());
        // -1 is MATCH_PARENT, so the empty view fills its parent in both directions.
        empty_loading.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -1));
        // The view is added to the list's own parent, and setEmptyView lets the ListView swap
        // visibility with it whenever the adapter is empty.
        ViewGroup parent = (ViewGroup) mListView.getParent();
        parent.addView(empty_loading);
        mListView.setEmptyView(empty_loading);
        // Starts hidden, so no loading or empty state shows until one is asked for.
        hide();
    }

    public void noResult(){
        noresult.setVisibility(View.VISIBLE);
    }
    public void haveResult(){
        noresult.setVisibility(View.GONE);
    }


    public ListView getListView() {
        return mListView;
    }

    public LoadMoreListViewContainer getLoadMore() {
        return mLoadMoreLayout;
    }

    public void requestRefresh() {
        // Runs 150 ms later rather than at once; autoRefresh(true) then starts the refresh through
        // this frame's PtrHandler.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                autoRefresh(true);
                SaveTemporaryData.isShowFootView=false;
            }
        }, 150);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests mListView rather than the content argument, so a pull-down is allowed only when
        // the list itself is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // With no listener nothing is requested, and SaveTemporaryData.isShowFootView is left
        // unchanged.
        if (mOnRefreshOrLoadMoreListener != null){
            Log.d("shifouyunxing","走到了cloudcclistview+onRefreshBegin");
            mOnRefreshOrLoadMoreListener.onRefresh(frame);
            SaveTemporaryData.isShowFootView=false;
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (mOnRefreshOrLoadMoreListener != null) mOnRefreshOrLoadMoreListener.onLoadMore(loadMoreContainer);
    }

    public void setOnRefreshOrLoadMoreListener(OnRefreshOrLoadMoreListener l) {
        mOnRefreshOrLoadMoreListener = l;
    }

    /**
     * Implemented by the screen that loads the data; it receives both the refresh and the
     * next-page requests.
     */
    public interface OnRefreshOrLoadMoreListener {

        public void onRefresh(PtrFrameLayout frame);

        public void onLoadMore(LoadMoreContainer loadMoreContainer);
    }

    public void setRefresh() {

    }


    public boolean getIsBottom() {
        return isbottom;
    }

    public OnRefreshOrLoadMoreListener getOnRefreshOrLoadMoreListener() {
        return mOnRefreshOrLoadMoreListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public void setBackColor(int listbackcolor) {
        mListView.setBackgroundResource(listbackcolor);
    }


    public void handlerLoadMoreFinish(boolean emptyResult, boolean hasMore) {
        // emptyResult and hasMore are passed straight to the load-more container.
        mLoadMoreLayout.loadMoreFinish(emptyResult, hasMore);
    }

    public void handlerLoadMoreError(int errorCode, String msg) {
        mLoadMoreLayout.loadMoreError(errorCode, msg);
    }

    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void setItemChecked(int position) {
        mListView.setItemChecked(position, true);
    }

    public ListAdapter getAdapter() {
        return mListView.getAdapter();
    }


    public void hide() {
        if (empty_loading != null) {
            empty_loading.hide();
        }
    }

    public void empty() {
        if (empty_loading != null) {
            empty_loading.empty();
        }
    }

    public void loading() {
        if (empty_loading != null) {
            empty_loading.loading();
        }
    }


    /**
     * 返回 true 表示主列表适配器为空
     */
    public boolean refreshLoadMoreUI(boolean IsRonghe, boolean Isfirsttoast, boolean isMainTabAdapterNull, String string) {
        // Ends the pull-down refresh before a state is chosen, in every branch.
        refreshComplete();
        boolean i = false;
        // Empty adapter, not the first page, IsRonghe true: show the empty layout and call
        // loadMoreFinish(true, false), since IsRonghe is passed as emptyResult and its inverse as
        // hasMore. A toast appears unless the message is empty or "[]".
        if (isMainTabAdapterNull && !Isfirsttoast && IsRonghe) {
            empty();
            handlerLoadMoreFinish(IsRonghe, !IsRonghe);
            if (!TextUtils.isEmpty(string) && !"[]".equals(string)) {
                Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();
            }
            i = true;

        } else {
            // Empty adapter, not the first page, IsRonghe false: hide the empty layout and report
            // (false, true), so the footer still expects more pages.
            if (isMainTabAdapterNull && !Isfirsttoast && !IsRonghe) { // 什么也不显示
                hide();
                handlerLoadMoreFinish(IsRonghe, !IsRonghe);
                i = true;
            } else {
                // Empty adapter on the first page: the empty layout shows whatever IsRonghe is. A
                // toast shows any non-empty message, including "[]", unlike the first branch.
                if (isMainTabAdapterNull && Isfirsttoast) { // 第一页显示空布局
                    empty();
                    handlerLoadMoreFinish(IsRonghe, !IsRonghe);
                    if (!TextUtils.isEmpty(string)) {
                        Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();
                    }
                    i = true;
                } else {
                    // Adapter has data, not the first page, IsRonghe false: hide the empty view
                    // and report (false, true); the method returns false.
                    if (!isMainTabAdapterNull && !Isfirsttoast && !IsRonghe) {
                        hide();
                        handlerLoadMoreFinish(IsRonghe, !IsRonghe);
                    } else {
                        // With IsRonghe true the footer gets (false, false), meaning not empty and
                        // no more pages, instead of the (true, false) the other branches would
                        // pass.
                        if (!isMainTabAdapterNull && !Isfirsttoast && IsRonghe) {
                            hide();
                            handlerLoadMoreFinish(false, false);

                        } else {
                            // Adapter has data on the first page, as after a refresh: hide the
                            // empty view, set the footer from IsRonghe and toast any non-empty
                            // message.
                            if (!isMainTabAdapterNull && Isfirsttoast) { //刷新

                                hide();
                                handlerLoadMoreFinish(IsRonghe, !IsRonghe);
                                if (!TextUtils.isEmpty(string)) {
                                    Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        }

        // True exactly when isMainTabAdapterNull is true, because the three empty-adapter branches
        // cover every combination of IsRonghe and Isfirsttoast.
        return i;
    }

    public void setListViewButtom() {
        // ALWAYS_SCROLL makes the list scroll to its last item whenever its data set changes.
        mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }

}
