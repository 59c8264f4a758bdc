/*
 * Screen for reordering and switching on or off the home-page components. On init it posts
 * queryMainPageComponent, filters up to two component ids out of the reply, and then builds a
 * draggable SwipeRecyclerView over setHomeList with a RecycleSortAdapter. A long press starts a
 * vertical drag that swaps entries in setHomeList. The adapter's switch listeners call back
 * through the static instances field into setHuadong, which rebuilds the list with the current
 * on/off states and counts the enabled rows. The right title-bar action posts the order and the
 * states as saveMainPageComponent and closes the screen on success.
 */
package com.torrimex.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilNodataCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.DividerItemDecoration;
import com.zentario.mobile.widget.OnRecyclerItemClickListener;
import com.zentario.mobile.widget.SwipeRecyclerView;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.zentario.mobile.bean.CHomeUpdatepage;
import com.torrimex.bean.HomeChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 修改首页顺序
 */

public class ChangeHoneActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Used as the Context for the adapter and the toasts; it is the activity itself, taken at
     * field initialisation.
     */
    private Context mContext = this;

    private SwipeRecyclerView mRecyclerView;
    private RecycleSortAdapter myAdapter;
    /**
     * List shared with RecycleSortAdapter. getSortData replaces this reference with the server's
     * list before the adapter is created. After that, onMove swaps within the list and setHuadong
     * clears and refills it in place, so the adapter's reference stays the same object.
     */
    private List<HomeChange.HomeChangeData> setHomeList = new ArrayList<>();
    /**
     * Last holder passed to onSelectedChanged. The idle notification can pass null, so this can be
     * null after a drag ends.
     */
    private RecyclerView.ViewHolder myViewHolder;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * upDatalist and hasMap are filled by updateChnageData. countTrues is recreated in getSortData
     * and refilled by setHuadong.
     */
    public List<CHomeUpdatepage> upDatalist;
    public List<String> countTrues;
    public Map<Integer, String> hasMap;

    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Publishes this activity through the static instances field so the adapter's switch
        // listeners can reach setHuadong.
        instances=this;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points at this activity, so a newer instance's
        // reference is not wiped out.
        if (instances == this) {
            instances = null;
        }
    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
          // The RecyclerView and the adapter are built only once this request's reply arrives.
          getSortData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.change_hone_recycle;
    }

    /**
     * 构建侧滑
     */
    private void initView() {
        // Runs from the success callback after setHomeList holds the filtered server list. It
        // wires up the adapter, long-press dragging and swipe deletion.
        mRecyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                this, 1));
        myAdapter = new RecycleSortAdapter(setHomeList, mContext);
        mRecyclerView.setAdapter(myAdapter);

        // Dragging starts here on a long press, which is why isLongPressDragEnabled returns false.
        // mItemTouchHelper is assigned just below, before any touch can arrive.
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                mItemTouchHelper.startDrag(vh);
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // A 70 ms buzz signals that the drag has started.
                vibrator.vibrate(70);
            }
        });

        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                // In a grid, rows can be dragged in all four directions; the LinearLayoutManager
                // set in initView allows only up and down. Swipe flags are 0 in both branches, so
                // ItemTouchHelper never swipes a row away.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);

                } else {


                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {

                // Adapter positions of the dragged row and of the row it is currently over.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();


                // Moves the dragged entry one slot at a time with adjacent swaps so the other
                // entries keep their order. For example, a move from 1 to 3 on [A,B,C,D] swaps
                // (1,2) and then (2,3), giving [A,C,D,B].
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(setHomeList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(setHomeList, i, i - 1);
                    }
                }

                // notifyItemMoved animates the move without rebinding the row, and returning true
                // tells ItemTouchHelper that the move was applied.
                myAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                viewHolder.getAdapterPosition();

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            /**
             * 移动item的时候，首先调用此方法，actionState = 2 然后调用 onMove()
             */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

                // Only active states touch the view, because the idle call may pass a null holder.
                // The grey highlight is removed again in clearView.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }

                myViewHolder = viewHolder;


                super.onSelectedChanged(viewHolder, actionState);
            }

            /*
            actionState = 0 拖放动作停止时会调用此方法
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                // After the base cleanup, the background set in onSelectedChanged is reset to
                // colour 0, which is transparent, and isHua is set to true.
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(0);

                isHua=true;
            }


        });
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        // swipe
        mRecyclerView.setRightClickListener(new SwipeRecyclerView.OnRightClickListener() {
            @Override
            public void onRightClick(int position, String id) {
                // Removes the row at the position reported by the swipe menu's right action, then
                // redraws every row. The toast shows that position.
                setHomeList.remove(position);
                myAdapter.notifyDataSetChanged();


                Toast.makeText(mContext, " position = " + position, Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        // The left title action, labelled cancel in init, closes the screen without saving.
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // The right title action saves the current order and states.
        updateChnageData();
    }

    /**
     * Static handle that is set in onCreate and cleared in onDestroy. RecycleSortAdapter calls
     * setHuadong through it.
     */
    public static ChangeHoneActivity instances = null;

    /**
     * 获取列表数据
     */
    public void getSortData() {

        // A new list is made before the request so that setHuadong, which clears and refills it,
        // has a list to work on.
        countTrues = new ArrayList<String>();

        //选择状态
        RequestParams paramsMoney = new RequestParams(UrlManager.getInterfaceUrl());
        paramsMoney.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        paramsMoney.addBodyParameter("serviceName", "queryMainPageComponent");
        HttpXutil.postHttp(paramsMoney, new ZentarioXutilListCallBack<HomeChange.HomeChangeData>(HomeChange.HomeChangeData.class) {
            @Override
            public void handleSuccess(List<HomeChange.HomeChangeData> data, String resp) {

                // The server's list replaces the field outright, and the adapter built in initView
                // then wraps this same object.
                setHomeList = data;
                if (setHomeList != null) {

                        // Drops mobileMainPonent002 in every case, and drops mobileMainPonent0021
                        // when the country code is empty or CN. The i-- after a removal re-checks
                        // the index that the removal shifted down. For example, with ids [a, 002,
                        // b], 002 is removed at i=1, i goes back to 0, the loop moves it to 1, and
                        // b is read.
                        for(int i=0;i<setHomeList.size();i++){
                            if ("mobileMainPonent002".equals(setHomeList.get(i).id)){
                                setHomeList.remove(i);
                                i--;
                                continue;
                            }
                            if ("mobileMainPonent0021".equals(setHomeList.get(i).id)&&(TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) || "CN".equals(RunTimeManager.getInstance().getCountryCode()))){
                                setHomeList.remove(i);
                                i--;
                            }
                    }
                    // initView runs only for a non-null reply. Otherwise myAdapter stays null and
                    // the setHuadong call below is skipped.
                    initView();
                }

                isHua = true;

                if (myAdapter != null) {
                    // setHuadong takes each row's state from the adapter's map, uses the server's
                    // isshow for any position not yet in the map, and passes the enabled count to
                    // the adapter.
                    setHuadong();
                }
            }

            @Override
            public void handleFailure(String ex) {
                // A failed load only shows the error text, and the list is never built.
                Toast.makeText(mContext, ex, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 保存顺序
     */
    public void updateChnageData() {
        upDatalist = new ArrayList<>();
        if (myAdapter != null) {
            // The adapter's live position-to-state map is read at save time.
            hasMap = myAdapter.getHasMap();
        }

        // hasMap is still null only when the adapter was never built, that is, when no list
        // arrived; the screen then just closes.
        if (hasMap == null) {
            finish();

        } else {

            // Each row is sent with its 1-based position as sortorder and the state the map holds
            // for that index. For example, the third row gets sortorder "3". layoutId is always
            // sent as an empty string.
            for (int i = 0; i < setHomeList.size(); i++) {
                String id = setHomeList.get(i).id;
                String isshow = hasMap.get(i);
                String layoutId = "";
                String name = setHomeList.get(i).name;
                String sortorder = String.valueOf(i + 1);
                String type = setHomeList.get(i).type;
                upDatalist.add(new CHomeUpdatepage(id, isshow, layoutId, name, sortorder, type));

            }

            RequestParams paramsMoney = new RequestParams(UrlManager.getInterfaceUrl());
            paramsMoney.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            // GsonUtil.List2Json turns the entries into the JSON that is sent as the data field.
            paramsMoney.addBodyParameter("data", GsonUtil.List2Json(upDatalist));
            paramsMoney.addBodyParameter("serviceName", "saveMainPageComponent");

            String s = UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&data=" + GsonUtil.List2Json(upDatalist) + "&serviceName=saveMainPageComponent";

            HttpXutil.postHttp(paramsMoney, new ZentarioXutilNodataCallBack() {
                @Override
                public void handleSuccess(String resp) {

                    // The screen closes only after a successful save. handleFailure does nothing,
                    // so after a failure the screen stays open.
                    ChangeHoneActivity.this.finish();

                }

                @Override
                public void handleFailure(String ex) {
                }
            });


        }


    }


    /**
     * huaList and huaMap are rebuilt on every setHuadong call.
     */
    public List<CHomeUpdatepage> huaList;
    public boolean isHua = false;
    public Map<Integer, String> huaMap;

    /**
     * Merges the adapter's per-position switch states into setHomeList. Each row is rebuilt as a
     * CHomeUpdatepage with the map's state, or its own isshow if the map has no entry for that
     * index, and a 1-based sortorder. The rows are wrapped in a JSON string, parsed back as a
     * HomeChange, and its data replaces the list's contents in place. The method then counts the
     * "true" map entries over the list's indices and passes that count to the adapter.
     */
    public void setHuadong() {
        huaList = new ArrayList<CHomeUpdatepage>();
        huaMap = myAdapter.getHasMap();

        countTrues.clear();


        for (int i = 0; i < setHomeList.size(); i++) {
            String id = setHomeList.get(i).id;
            String isshow = huaMap.containsKey(i) ? huaMap.get(i) : setHomeList.get(i).isshow;
            String layoutId = "";
            String name = setHomeList.get(i).name;
            String sortorder = String.valueOf(i + 1);
            String type = setHomeList.get(i).type;

            //有选中的状态
            huaList.add(new CHomeUpdatepage(id, isshow, layoutId, name, sortorder, type));
        }
        // Wrapping the JSON array in a data field lets Gson parse it as a HomeChange, mapping
        // CHomeUpdatepage fields onto HomeChangeData in one step.
        String alredy = "{\"data\":" + GsonUtil.List2Json(huaList) + ",\"result\": true,\"returnCode\": \"1\",\"returnInfo\": \"\"}";
        Gson gson = new Gson();
        HomeChange homeChange = gson.fromJson(alredy, HomeChange.class);

        // clear and addAll change the list that the adapter already holds, so the adapter sees the
        // new entries through the same reference.
        setHomeList.clear();
        setHomeList.addAll(homeChange.data);


        // Counts the positions whose map value is "true"; an index missing from the map gives null
        // and is not counted. For example, the map {0:true, 1:false, 2:true} over three rows gives
        // 2.
        for (int i = 0; i < setHomeList.size(); i++) {

            String id = huaMap.get(i);
            if ("true".equals(id)) {
                countTrues.add("true");
            }
        }


        int trueSize = countTrues.size();
        // The count is stored in the adapter's countTrue field.
        myAdapter.setCountTrue(trueSize);


    }

}
