/*
 * Lets the user reorder the home page component list by long-press dragging and save the new order
 * to the server. init posts queryMainPageComponent, and its success handler drops one entry by id,
 * builds the RecyclerView with an ItemTouchHelper, then calls setHuadong to rebuild the items and
 * count enabled entries. Drags, deletes and saves all act on the shared setHomeList, so its order
 * is the order that gets saved. The right title-bar action posts each item's id, adapter flag,
 * name and one-based position through saveMainPageComponent and closes the screen on success.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilNodataCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.CHomeUpdatepage;
import com.zentario.mobile.bean.HomeChange;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.DividerItemDecoration;
import com.zentario.mobile.widget.OnRecyclerItemClickListener;
import com.zentario.mobile.widget.RecycleSortAdapter;
import com.zentario.mobile.widget.SwipeRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * @文件名:ChangeHoneActivity.java
 * @内容描述:首页首个 列表排序
 */
public class ChangeHoneActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Assigned by the generated view binder, so it stays null until ButterKnife.bind has run.
     */
    ZentaRioTitleBar headerbar;
    /**
     * Last holder passed to onSelectedChanged; ItemTouchHelper passes null there when a drag ends.
     */
    private RecyclerView.ViewHolder myViewHolder;
    private SwipeRecyclerView mRecyclerView;
    private ItemTouchHelper mItemTouchHelper;
    private Context mContext = this;
    private RecycleSortAdapter myAdapter;
    /**
     * Replaced by the server's list on load; drag swaps, right-click deletes, setHuadong and the
     * save loop all read or change this list.
     */
    private List<HomeChange.HomeChangeData> setHomeList=new ArrayList<>();
    public   List<CHomeUpdatepage> upDatalist;
    public Map<Integer, String> hasMap;
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this activity, so an
     * older instance being destroyed cannot clear a newer one.
     */
    public static ChangeHoneActivity instances;
    /**
     * Set to true after the list loads and again whenever a dragged row is released.
     */
    public boolean isHua=false;    //刷新
    public Map<Integer, String> huaMap;
    public List<CHomeUpdatepage> huaList;
    /**
     * Holds one "true" per position whose adapter flag is "true"; setHuadong passes its size to
     * the adapter.
     */
    public List<String> countTrues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instances=this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instances == this) {
            instances = null;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        // The list view is built only after the response arrives, so until then mRecyclerView and
        // myAdapter are null.
        getSortData();
    }

    private void initView() {
        mRecyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        myAdapter=new RecycleSortAdapter(setHomeList, mContext);
        mRecyclerView.setAdapter(myAdapter);
        // Dragging starts here rather than inside ItemTouchHelper, because isLongPressDragEnabled
        // returns false.
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh){
                //开启拖拽 开启手动拖拽的开关
                mItemTouchHelper.startDrag(vh);
                //震动
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // Vibrates for 70 milliseconds as feedback that the drag has started.
                vibrator.vibrate(70);
            }
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }
        });

        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //判断当前是网格还是线性
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // A grid allows dragging in all four directions, while a linear list allows only
                // up and down; the swipe flags are 0, so swiping never removes a row.
                if (layoutManager instanceof GridLayoutManager) {
                    //设置拖拽方向
                    final int immovalFlag = ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT | ItemTouchHelper.DOWN | ItemTouchHelper.UP;
                    return makeMovementFlags(immovalFlag, 0);
                } else {
                    //设置拖拽方向（仅上下）
                    final int immovalFlag = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
                    return makeMovementFlags(immovalFlag, 0);

                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //说明：数据源的交换

                //获取生成的下标
                int beginPosition = viewHolder.getAdapterPosition();
                int endPosition = target.getAdapterPosition();
                //集合数据中的交换
                if(beginPosition < endPosition){
                    for (int i = beginPosition; i< endPosition;i++ ){
                        Collections.swap(setHomeList,i,i + 1);
                    }
                }else{
                    for (int i = beginPosition; i>endPosition;i--  ){
                        Collections.swap(setHomeList,i,i - 1);
                    }
                }
                //通知列表移动
                myAdapter.notifyItemMoved(beginPosition,endPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

                //获取删除的下标
                int adapterPosition = viewHolder.getAdapterPosition();
            }

            // With false, drags begin only through the startDrag call in the long-press listener.
            @Override
            public boolean isLongPressDragEnabled() {
                //是否开启长按拖拽
                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                //状态改变的时候 当滑动或者拖拽选中的时候会执行一次；松开的时候执行一次
                if(actionState!=ItemTouchHelper.ACTION_STATE_IDLE){
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }

                myViewHolder=viewHolder;
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                isHua=true;
            }
        });
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Removes the row at the given position and refreshes the whole adapter; the toast shows
        // the removed position.
        mRecyclerView.setRightClickListener(new SwipeRecyclerView.OnRightClickListener() {
            @Override
            public void onRightClick(int position, String id) {
                setHomeList.remove(position);
                myAdapter.notifyDataSetChanged();
                Toast.makeText(mContext, " position = " + position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.change_hone_recycle;
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }
    @Override
    public void onClickRight(View v) {
        updateChnageData();
    }
    public void getSortData(){
        // A new list is made for each load because setHuadong clears it before counting.
        countTrues=new ArrayList<>();
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryMainPageComponent");
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<HomeChange.HomeChangeData>(HomeChange.HomeChangeData.class) {
            @Override
            public void handleSuccess(List<HomeChange.HomeChangeData> list, String returnInfo) {
                // The server's list becomes the working list; with a null list no view is built,
                // myAdapter stays null, and setHuadong is skipped.
                setHomeList = list;
                if(setHomeList!=null){
                    // Removes the entry with this id before the view is built, so it is neither
                    // shown nor saved.
                    for (int i = 0; i < setHomeList.size(); i++) {
                        if("mobileMainPonent002".equals(setHomeList.get(i).id)){
                            setHomeList.remove(i);
                        }
                    }
                    initView();
                }
                isHua=true;
                if (myAdapter != null) {
                    setHuadong();
                }
            }

            @Override
            public void handleFailure(String returnInfo) {
                // On failure the server's message is shown and the list view is never built.
                Toast.makeText(mContext, returnInfo, Toast.LENGTH_SHORT).show();

            }
        });
    }
    //保存当前排序结果
    public void   updateChnageData(){
        upDatalist=new ArrayList<>();
        if(myAdapter!=null){
            hasMap = myAdapter.getHasMap();
        }
        // With no adapter map, for example when the load failed, the screen closes without saving.
        if(hasMap==null){
            this.finish();
            return;
        }
        // Position gives the sort value: the item at index 0 gets sort "1" and the value
        // hasMap.get(0), which is null if the map has no key 0.
        for (int i = 0; i < setHomeList.size(); i++) {
            String id=setHomeList.get(i).id;
            String value=hasMap.get(i);
            String name=setHomeList.get(i).name;
            String sort=(i+1)+"";
            String type=setHomeList.get(i).type;
            upDatalist.add(new CHomeUpdatepage(id,value,"",name,sort, type));
        }

        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        // The data parameter is the whole list serialized as a JSON array.
        params.addBodyParameter("data", GsonUtil.List2Json(upDatalist));
        params.addBodyParameter("serviceName", "saveMainPageComponent");

        String url = UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding()
                + "&data=" +GsonUtil.List2Json(upDatalist)
                + "&serviceName=saveMainPageComponent";
        // Only success closes the screen; on failure nothing happens and the user stays on it.
        HttpXutil.postHttp(params, new ZentarioXutilNodataCallBack() {
            @Override
            public void handleSuccess(String returnInfo) {
                ChangeHoneActivity.this.finish();
            }

            @Override
            public void handleFailure(String returnInfo) {

            }
        });
    }
    //局部刷新
    public void setHuadong(){
        huaList=new ArrayList<>();
        // The adapter's flag map keyed by position; this method needs a non-null adapter.
        huaMap = myAdapter.getHasMap();
        countTrues.clear();
        for (int i = 0; i < setHomeList.size(); i++) {
            if(TextUtils.equals("mobileMainPonent0021",setHomeList.get(i).id)){
                setHomeList.remove(i);
            }
        }
        for (int i = 0; i < setHomeList.size(); i++) {
            String id=setHomeList.get(i).id;
            // Uses the adapter's flag for a position when one exists, otherwise the item's own
            // isshow value.
            String value=huaMap.containsKey(i) ? huaMap.get(i) : setHomeList.get(i).isshow;
            String name=setHomeList.get(i).name;
            String sort=(i+1)+"";
            String type=setHomeList.get(i).type;
            huaList.add(new CHomeUpdatepage(id,value,"",name,sort, type));
        }
        // Wraps the list in a response-style JSON envelope and parses it as HomeChange, so each
        // CHomeUpdatepage becomes a HomeChangeData; Gson fills only fields whose names match.
        String json="{\"data\":"+GsonUtil.List2Json(huaList)+",\"result\": true,\"returnCode\": \"1\",\"returnInfo\": \"\"}";
        Gson gson=new Gson();
        HomeChange homeChange=gson.fromJson(json,HomeChange.class);
        // Clears and refills the same list object instead of reassigning setHomeList, so every
        // holder of that reference sees the new items.
        setHomeList.clear();
        setHomeList.addAll(homeChange.data);
        for (int i = 0; i < setHomeList.size(); i++) {
            // Counts positions whose flag is the string "true": with flags {0:"true", 2:"false",
            // 3:"true"} and four items the count is 2.
            if("true".equals(huaMap.get(i))){
                countTrues.add("true");
            }
        }
        int countTrue=countTrues.size();
        myAdapter.setCountTrue(countTrue);
    }
}
