/*
 * Shows a paged, searchable list of market activities. Pull-to-refresh and load-more callbacks go
 * to the inherited paging methods, requestData sends the current page and the search box text to
 * the presenter, and each reply arrives as a bus event whose rows either replace or extend the
 * adapter's contents. Registration with EventEngine in init is paired with unregistration in
 * onDestroy. Tapping a row opens the detail activity. The search button and the keyboard's search
 * action both hide the keyboard and start a fresh load.
 */
package com.zentario.mobile.view.market;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MarketActivityListAdapter;
import com.zentario.mobile.entity.market.MarketActivityEntity;
import com.zentario.mobile.event.MarketActivityEventList;
import com.zentario.mobile.presenter.MarketActivityPresenter;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.listview.ZentaRioListView;

import java.util.List;

/**市场活动列表fragment
 */
public class MarketActivityListFragment extends BaseListFragment  implements IEventLife , ZentaRioListView.OnRefreshOrLoadMoreListener, AdapterView.OnItemClickListener ,ZentaRioTitleBar.OnTitleBarClickListener{


    @Override
    public void init() {
        // Registering before the first requestRefresh means the fragment is already subscribed
        // when the reply event for that load is posted.
        register();
        initHeader();
        mListView.setOnRefreshOrLoadMoreListener(this);
        mListView.requestRefresh();
        initEditText();

    }

    private void initHeader(){

        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle("市场活动");


    }

    private void initEditText(){


        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is consumed and treated like the search
                // button; returning false for every other action leaves it to the default
                // handling.
                if (actionId== EditorInfo.IME_ACTION_SEARCH)
                {
                    clickSearch();
                    return true;
                }

                return false;
            }
        });

    }

    // bound to R.id.search in the view binder
    public void clickSearch(){

        InputMethodManager inputMethodManager = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The search box's window token identifies the keyboard to hide.
        inputMethodManager.hideSoftInputFromWindow(mSearchContent.getWindowToken(),0);

        // A refresh rather than a load-more, so the list starts again from the new search text
        // instead of appending to old results.
        mListView.requestRefresh();
    }


    ZentaRioListView mListView;

    EditText mSearchContent;


    LinearLayout ll_searchparent;

    protected ZentaRioTitleBar headerbar;


    private MarketActivityListAdapter mAdapter;



    private MarketActivityPresenter mMarketPresenter = new MarketActivityPresenter();

    @Override
    public void requestData() {
        // The progress shown here is ended in onEventMainThread, which runs for error replies as
        // well as successful ones.
        headerbar.beginProgress();
        // The text is read again on every call, so later load-more pages are filtered by whatever
        // is in the box at that moment.
        mMarketPresenter.queryMarketActivityList(currentPage,mSearchContent.getText().toString());

    }

    public void onEventMainThread(MarketActivityEventList.MarketEventListEvent  event){


        headerbar.completeProgress();

        // refreshLoadMoreUI is given whether the reply has no rows, the error flag, whether the
        // load came from a refresh, and the message; its boolean result chooses below between
        // replacing and appending rows.
        boolean isRefresh = mListView.refreshLoadMoreUI(ListUtils.isEmpty(event.getData()),event.isError(), isFromRefresh(),event.getMessage());

        // The adapter and the row click listener are created lazily on the first reply, so rows
        // can only be tapped once some reply has arrived.
        if (mAdapter == null)
        {
            mAdapter = new MarketActivityListAdapter(mContext);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        }

        if (isRefresh)
        {
            mAdapter.changeData(event.getData());
        }else {
            mAdapter.addData(event.getData());
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.marketactivity_list_frag;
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
    public void onDestroy() {
        // The fragment unsubscribes before the base class tears down, so handlers are not left
        // registered on a destroyed fragment.
        unRegister();
        super.onDestroy();
    }


    private void enterInfo(MarketActivityEntity entity){
        Intent intent = new Intent(mContext,MarketActivityInfoActivity.class);
        // The detail activity has to read these same two extra keys to learn which activity to
        // show.
        intent.putExtra("extra.name",entity.getName());
        intent.putExtra("extra.id",entity.getId());

        startActivity(intent);
    }



    @Override
    public void onRefresh(PtrFrameLayout frame) {
        onRefreshData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        onLoadMoreData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entity at the tapped position is taken from the adapter and passed on to open its
        // detail screen.
        enterInfo(mAdapter.getItem(position));
    }

    @Override
    public void onClickLeft(View v) {

        // The title bar's left button closes the hosting activity, which removes this fragment
        // too.
        getActivity().finish();
    }

    @Override
    public void onClickRight(View v) {

    }
}
