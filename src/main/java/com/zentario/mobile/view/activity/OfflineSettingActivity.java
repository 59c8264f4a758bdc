/*
 * Shows the objects that can be cached for offline use, lets the user tick up to ten of them, and
 * sends the ticked ids to the server. init wires the title bar, shows a one-time guide overlay and
 * attaches the list. It then loads objects from the network, or from the local cache when there is
 * no connection. Each loaded item's cacheflag seeds checkMap and the remaining-slot count; the
 * adapter's checkbox clicks update both, and onClickRight turns checkMap into a comma-separated id
 * string for the save request. A successful save re-queries the server, rewrites the local cache
 * and closes the screen. The adapter also indexes rows by pinyin initial for the alphabet side bar
 * and the floating letter header.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilNodataCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.NoNetworkDialog;
import com.zentario.mobile.entity.setting.OfflineSettingEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.CacheViewUtil;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.PinYinUtil;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.offlinecache.CacheSettingUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.customer.CacheSideBar;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.xutils.http.RequestParams;

/**
 * desc: 离线缓存设置界面
 */
public class OfflineSettingActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    /*--------------------------------------常量--------------------------------------*/
    private String cacheObjList = "cacheObjList";
    /**
     * Serves as the key for the cached object list in CacheSettingUtil and as the name of the
     * SharedPreferences file that holds the isOpenCache flag.
     */
    private String tag = "cacheSetting";

    /*---------------------------------------变量--------------------------------------*/
    private OfflineSettingsAdapter adapter;
    /**
     * This is the same list instance the adapter holds, so filling it and calling
     * notifyDataSetChanged is how rows reach the screen.
     */
    private ArrayList<OfflineSettingEntity.DataBean.CacheObjectBean> mObjectList;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private NoNetworkDialog noNetworkDialog;
    /**
     * Maps each object's tid to "true" or "false". It is seeded from cacheflag on load and updated
     * by checkbox clicks, and onClickRight reads only this map when building the ids to save.
     */
    Map<String, String> checkMap = new HashMap<>();
    /**
     * Holds the comma-separated ids built by onClickRight; it is reset to empty at the start of
     * each save.
     */
    String prefix = "";
    //离线缓存可选择的剩余次数
    private int remainNumber = 10;
    /**
     * Starts at 10 and is lowered once for each loaded item whose cacheflag is "true"; for
     * example, three flagged items leave 7. Checkbox clicks then move it down or up by one.
     */
    private CacheSettingUtil cacheSettingUtil;

    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_offline_setting)
    TextView tvOfflineSetting;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_remaining_number)
    TextView tvRemainingNumber;
    @Bind(R.id.lv_offline_objects)
    ListView lvOfflineObjects;
    @Bind(R.id.country_dialog)
    TextView countryDialog;
    @Bind(R.id.sidebar_alphabet)
    CacheSideBar sidebarAlphabet;
    @Bind(R.id.ll_offline_enabled)
    LinearLayout llOfflineEnabled;
    @Bind(R.id.ll_offline_disabled)
    LinearLayout llOfflineDisabled;
    @Bind(R.id.tv_floating_letter)
    TextView tvFloatingLetter;
    @Bind(R.id.ll_cache_setting_saving)
    LinearLayout llCacheSettingSaving;
    @Bind(R.id.ll_floating_letter)
    LinearLayout llFloatingLetter;
    @Bind(R.id.rl_guide_setting_switch)
    RelativeLayout rlGuideSettingSwitch;
    @Bind(R.id.fl_guide_setting)
    FrameLayout flGuideSetting;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind view fields through the generated binder; those fields stay null until
        // this has run.
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: the title bar listener and cacheSettingUtil must exist, and initData must
        // attach the adapter, before requestOfflineObjects starts filling mObjectList.
        super.init(savedInstanceState);
        //绑定标题栏
        headerbar.setOnTitleBarClickListener(this);
        // Created before any load, because both the offline cache read and the cache write after a
        // network load go through it.
        cacheSettingUtil = new CacheSettingUtil(this, cacheObjList);
        headerbar.setmLeftText(getResources().getString(R.string.button_cancel));
        headerbar.setRightText(getResources().getString(R.string.baocun));
        //显示引导界面
        showGuidePage();
        //初始化数据
        initData();
        //初始化监听
        initListener();
        //加载离线缓存对象数据
        requestOfflineObjects();
    }

    private void initData() {
        mObjectList = new ArrayList<>();
        // The adapter receives mObjectList itself, so later loads only mutate this list and notify
        // the adapter.
        adapter = new OfflineSettingsAdapter(mObjectList, this);
        lvOfflineObjects.setAdapter(adapter);
    }

    /**
     * 描述：加载离线缓存对象数据
     */
    private void requestOfflineObjects() {
        //判断网络
        boolean networkConnected = NetStateUtils.isNetworkConnected(this);
        // Offline branch: the layout comes from the isOpenCache flag saved by the last successful
        // server query. Only a stored "false" selects the disabled layout.
        if (!networkConnected) {
            if ("false".equals(readIsOpenCache())) {
                //没有打开离线缓存
                //没有离线缓存折叠起来
                setAllViewGroupGone();
                llOfflineDisabled.setVisibility(View.VISIBLE);
            } else {
                //打开离线缓存
                setAllViewGroupGone();
                // This choice can be overridden by requestOfflineObjectsFromCache just below,
                // which shows the disabled layout whenever the cache is null or empty.
                llOfflineEnabled.setVisibility(View.VISIBLE);
            }
            //从离线缓存中获取数据
            requestOfflineObjectsFromCache();
            if ("en".equals(mEns)) {
                Utils.setFaceToast(this, getString(R.string.nointenet));
            } else {
                Utils.setFaceToast(this, getString(R.string.nointenet));
            }

        } else {//有网络
            // With a connection the server is the source; the local cache is written only from the
            // network callbacks.
            requestOfflineObjectsFromNet();
        }


    }

    private void initListener() {
        //拿到字符串以后取到他的首字母
        sidebarAlphabet.setOnTouchingLetterChangedListener(new CacheSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched side-bar string is used.
                // getPositionForSelectedLetter falls forward to later letters when the touched one
                // has no rows.
                int position = getPositionForSelectedLetter(s.charAt(0));
                //判断返回值是不是-1,是-1就什么都不做
                if (position != -1) {
                    // -1 means no row matched, so the list keeps its current scroll position.
                    lvOfflineObjects.setSelection(position);
                }
            }
        });

        lvOfflineObjects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Starts at -1 so that the first onScroll call always counts as a change and fills in the
     * floating letter.
     */
    private int lastFirstVisibleItem = -1;

    /**
     * Installed only after a non-empty list has been loaded, so the adapter lookups in onScroll
     * have at least one item to read.
     */
    public void initFloatingListener() {
        lvOfflineObjects.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //根据listView的滚动位置获取上方的字母和下方的字母
                int section = adapter.getSectionForPosition(firstVisibleItem);
                //获取下面字母首次出现的位置
                int nextSectionPosition = firstVisibleItem + 1 < adapter.getCount()
                        ? adapter.getPositionForSection(adapter.getSectionForPosition(firstVisibleItem + 1)) : -1;
                // Each time the top row changes, the header snaps back to margin 0 and is
                // relabelled; the push-up step below may shift it again in the same call.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    //找到LinearLayout,来设置topMargin
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llFloatingLetter.getLayoutParams();
                    //只要变化就设置为0
                    params.topMargin = 0;//向上移动0个像素
                    llFloatingLetter.setLayoutParams(params);
                    //显示其中的TextView,展示成上方的字母
                    String string = String.valueOf((char) section);
                    if (string != null) {
                        //更新悬浮条字母
                        tvFloatingLetter.setText(string);
                    }
                }
                // True only when row firstVisibleItem + 1 starts a new letter group, meaning the
                // current group ends at the top row. This is when the next group's header pushes
                // the floating one up.
                if (nextSectionPosition == firstVisibleItem + 1) {
                    //下一个字母已经处于第一个位置
                    View child = view.getChildAt(0);
                    if (child != null) {
                        // Push-up amount: with a 40 px header and the top row's bottom at 25 px,
                        // topMargin becomes 25 - 40 = -15, sliding the header 15 px above the list
                        // top. Once the bottom reaches 40 or more, the margin returns to 0.
                        int floatingHeight = llFloatingLetter.getHeight();//悬浮条的高度
                        int bottom = child.getBottom();//第一条目底部的y值
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llFloatingLetter.getLayoutParams();
                        //取出悬浮条的margin参数
                        if (bottom < floatingHeight) {//悬浮条进入悬浮部分
                            //动态设置topMargin
                            params.topMargin = bottom - floatingHeight;//向上移动多少个像素
                            //设置llFloatingLetter的参数
                            llFloatingLetter.setLayoutParams(params);
                        } else {
                            // Resets only when the margin is not already 0, so ordinary scroll
                            // events do not set new layout params.
                            if (params.topMargin != 0) {
                                params.topMargin = 0;//向上移动0个像素
                                llFloatingLetter.setLayoutParams(params);
                            }
                        }
                    }
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    /**
     * 描述：根据首字母找到相应的位置
     *
     * @param s 传递进来的字母
     * @return 找不到时返回-1,调用方什么都不执行
     */
    private int getPositionForSelectedLetter(int s) {
        //根据得到的position去找到当前Item里面的第一个处于该position的字母，获取他在整个
        // list中的position
        int position = adapter.getPositionForSection(s);
        // A direct hit from the adapter is returned as is. On a miss, the search moves to the next
        // character code, up to 90 ('Z' in ASCII).
        if (position != -1) {
            return position;
        } else {
            //如果这个时候返回的是-1，就在当前的字符串基础上再在ASCII里面加上1
            if (s < 90) {
                // Example: 'X' (88) with no X rows retries 89 and then 90, and the first later
                // letter that has rows wins.
                return getPositionForSelectedLetter(s + 1);
            } else if (s > 90) {
                // Codes above 90 are tried once as 90, and 90 with no match ends the search with
                // -1. '*' never reaches here, because the adapter maps it to row 0.
                return getPositionForSelectedLetter(90);
            } else {
                return -1;
            }
        }
    }

    //点击取消
    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        // The binder routes both tv_cancel and tv_save here, but only tv_cancel has a case; saving
        // to the server starts from the title bar's onClickRight.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * 描述：从没有网络时从本地数据库拿数据
     */
    private void requestOfflineObjectsFromCache() {
        // Reads the list that the last successful network load stored under tag.
        List<OfflineSettingEntity.DataBean.CacheObjectBean> cacheSettingData = cacheSettingUtil.getCacheSettingData
                (tag);
        // A null or empty cache shows the disabled layout and leaves checkMap empty and
        // remainNumber at its initial value.
        if (cacheSettingData == null || cacheSettingData.size() == 0) {
            //本地没有数据弹出没有离线缓存折叠起来
            setAllViewGroupGone();
            llOfflineDisabled.setVisibility(View.VISIBLE);
        } else {
            // Replaces the list contents in place, so the adapter, which holds the same list,
            // shows them after the notify.
            mObjectList.clear();
            mObjectList.addAll(cacheSettingData);
            adapter.notifyDataSetChanged();
            setAllViewGroupGone();
            llOfflineEnabled.setVisibility(View.VISIBLE);
            // Rebuilds checkMap and remainNumber from the cached cacheflags in the same way as the
            // network path, so the counter reflects the stored selection.
            for (int i = 0; i < mObjectList.size(); i++) {
                checkMap.put(mObjectList.get(i).tid, mObjectList.get(i).cacheflag);
                if ("true".equals(mObjectList.get(i).cacheflag)) {
                    remainNumber = remainNumber - 1;
                }
            }
            tvRemainingNumber.setText(remainNumber + "");
            //显示悬浮的letter
            initFloatingListener();
        }
    }

    /**
     * 描述：从网络加载离线缓存对象数据
     */
    private void requestOfflineObjectsFromNet() {
        // Posts serviceName queryOfflineObj with the server binding, and the callback parses the
        // response into OfflineSettingEntity.DataBean.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryOfflineObj");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<OfflineSettingEntity.DataBean>(OfflineSettingEntity.DataBean.class) {
            @Override
            public void handleSuccess(OfflineSettingEntity.DataBean cacheinfo, String data) {
                String result = "";
                // Any non-null mobileCacheStep other than "false" counts as enabled. The result is
                // stored so that the offline branch of requestOfflineObjects can pick a layout on
                // a later visit.
                if (cacheinfo.mobileCacheStep != null && !"false".equals(cacheinfo.mobileCacheStep)) {
                    result = "true";
                } else {
                    result = "false";
                }
                saveIsOpenCache(result);
                if (null != cacheinfo.cacheObjList && cacheinfo.cacheObjList.size() > 0) {
                    // Appends to the list and then sorts with CacheObjectBean's natural ordering,
                    // which Collections.sort requires the bean to define.
                    mObjectList.addAll(cacheinfo.cacheObjList);
                    Collections.sort(mObjectList);
                    adapter.notifyDataSetChanged();
                    setAllViewGroupGone();
                    llOfflineEnabled.setVisibility(View.VISIBLE);
                    // Every tid gets an entry, "true" or otherwise, so onClickRight sees the full
                    // starting selection even if the user changes nothing.
                    for (int i = 0; i < mObjectList.size(); i++) {
                        //是否选中就是看cacheflag
                        checkMap.put(mObjectList.get(i).tid, mObjectList.get(i).cacheflag);
                        if ("true".equals(mObjectList.get(i).cacheflag)) {
                            remainNumber = remainNumber - 1;
                        }
                    }
                    tvRemainingNumber.setText(remainNumber + "");
                    //显示悬浮的letter
                    initFloatingListener();
                    //子线程缓存数据
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                cacheSettingUtil.setCacheSettingData(tag, mObjectList);
                                //休眠5000毫秒
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {

                            }

                        }
                    }.start();
                } else {
                    // A missing or empty object list shows the disabled layout and leaves
                    // remainNumber at its initial value.
                    setAllViewGroupGone();
                    llOfflineDisabled.setVisibility(View.VISIBLE);
                }
            }

            // On failure only the list is hidden; the three status layouts are left untouched
            // here.
            @Override
            public void handleFailure(String errMsg) {
                //请求失败时隐藏列表
                lvOfflineObjects.setVisibility(View.GONE);

            }
        });
    }

    /**
     * 描述：保存是否开启了离线缓存
     *
     * @param value true 开启离线缓存
     */
    private void saveIsOpenCache(String value) {
        // Stored as the string "true" or "false" in the preferences file named by tag; commit
        // writes synchronously before returning.
        SharedPreferences sp = getSharedPreferences(tag, MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("isOpenCache", value);
        edit.commit();
    }

    /**
     * 描述: 是否开启了离线缓存?
     */
    private String readIsOpenCache() {
        SharedPreferences sp = getSharedPreferences(tag, MODE_PRIVATE);
        // Returns the stored string as is, and the caller only checks whether it equals "false".
        String data = sp.getString("isOpenCache", "");
        if (data == null) {
            return "false";
        }
        return data;
    }

    /**
     * 描述：将离线缓存对象保存到服务器
     *
     * @param ids 选中的ids
     */
    private void saveOfflineCacheObjectsToServer(String ids) {
        // objids carries the comma-separated tids built by onClickRight, and is an empty string
        // when nothing is ticked.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "saveOfflineObj");
        params.addBodyParameter("objids", ids);
        HttpXutil.postHttp(params, new ZentarioXutilNodataCallBack() {
            @Override
            public void handleSuccess(String data) {
                // A fresh query follows so that the local cache and view data match what the
                // server saved; the screen closes from that follow-up request.
                Toast.makeText(OfflineSettingActivity.this, getString(R.string.name_cord_save_success), Toast.LENGTH_LONG).show();
                requestOfflineObjectsFromNetAfterSave();
            }

            @Override
            public void handleFailure(String errMsg) {
                // Re-enables the save text that onClickRight disabled, so the user can retry while
                // the screen stays open.
                headerbar.setRightTextIsClick(true);
                Toast.makeText(OfflineSettingActivity.this, getString(R.string.bcsb), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 描述：重新请求离线缓存数据更新sp和缓存界面数据
     */
    private void requestOfflineObjectsFromNetAfterSave() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryOfflineObj");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<OfflineSettingEntity.DataBean>
                (OfflineSettingEntity.DataBean.class) {
            @Override
            public void handleSuccess(OfflineSettingEntity.DataBean cacheinfo, String data) {
                // Re-enables the title bar's right text before either path closes the screen.
                headerbar.setRightTextIsClick(true);
                if (null != cacheinfo.cacheObjList && cacheinfo.cacheObjList.size() > 0) {
                    // Clears the list before adding, so the stored cache holds exactly the
                    // server's current list and no rows from the first load.
                    mObjectList.clear();
                    mObjectList.addAll(cacheinfo.cacheObjList);
                    Collections.sort(mObjectList);
                    // Here the cache is written on the callback itself, and then CacheViewUtil
                    // stores its view data before the screen closes.
                    cacheSettingUtil.setCacheSettingData(tag, mObjectList);
                    new CacheViewUtil(OfflineSettingActivity.this).saveViewData(OfflineSettingActivity.this);
                    // Every outcome of this follow-up request, success or failure, ends by
                    // finishing the activity.
                    finish();
                } else {
                    finish();
                }
            }

            @Override
            public void handleFailure(String errMsg) {
                // The save itself already succeeded at this point; only the cache and view-data
                // refresh is skipped.
                headerbar.setRightTextIsClick(true);
                finish();
            }
        });
    }

    /**
     * 描述: 引导界面显示与否?
     */
    public void showGuidePage() {
        //是否已显示过引导
        boolean guideToSwitch = SharedPreferencesHelper.getBoolean(mContext, "guideToSwitch", false);
        // The overlay appears until the user has dismissed it once, and the flag is shared through
        // SharedPreferencesHelper.
        if (guideToSwitch) {
            flGuideSetting.setVisibility(View.GONE);
        } else {
            flGuideSetting.setVisibility(View.VISIBLE);
            rlGuideSettingSwitch.setVisibility(View.VISIBLE);
        }
        // Tapping the switch hides the overlay and stores the flag, so later visits skip it.
        rlGuideSettingSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flGuideSetting.setVisibility(View.GONE);
                SharedPreferencesHelper.putBoolean(mContext, "guideToSwitch", true);
            }
        });
    }

    /**
     * 描述：隐藏所有状态布局
     */
    public void setAllViewGroupGone() {
        // Callers in this class hide all three state layouts and then show exactly one, so only
        // one state is visible at a time.
        llCacheSettingSaving.setVisibility(View.GONE);
        llOfflineEnabled.setVisibility(View.GONE);
        llOfflineDisabled.setVisibility(View.GONE);
    }

    //点击返回键关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and consumes the event; other keys fall through to the default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClickLeft(View view) {
        // The left title text is set to the cancel label in init, and it closes without saving.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_setting;
    }

    //上传服务器
    @Override
    public void onClickRight(View view) {
        //处理map,清空原数据
        prefix = "";
        // Only entries whose value is "true" are joined. For example, {a=true, b=false, c=true}
        // gives "a,c", with the order following HashMap iteration.
        Set<String> strings = checkMap.keySet();
        for (String s : strings) {
            if ("true".equals(checkMap.get(s))) {
                prefix = prefix.concat(s).concat(",");
            }
        }
        //去掉最后的“，”
        if (prefix.length() > 0) {
            // Drops the trailing comma; with nothing ticked the string stays empty and is still
            // sent.
            prefix = prefix.substring(0, prefix.length() - 1);
        }
        // Disables the save text until a callback re-enables it, so a second tap cannot send
        // another request in the meantime.
        headerbar.setRightTextIsClick(false);
        //prefix是以","隔开的ID
        saveOfflineCacheObjectsToServer(prefix);
    }

    /**
     * Renders each object as a letter header, a name and a checkbox, and resolves letters to rows
     * for the side bar and the floating header.
     */
    public class OfflineSettingsAdapter extends BaseAdapter implements SectionIndexer {
        private ArrayList<OfflineSettingEntity.DataBean.CacheObjectBean> mList;
        private Context context;
        /**
         * Holds the checkbox state per position as "true" or "false". It overrides cacheflag when
         * rows are redrawn, so the user's toggles survive notifyDataSetChanged.
         */
        Map<Integer, String> selected;

        public OfflineSettingsAdapter(ArrayList<OfflineSettingEntity.DataBean.CacheObjectBean> mList
                , Context context) {
            this.mList = mList;
            this.context = context;
            selected = new HashMap<Integer, String>();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View contentView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates a row only when there is no recycled view; a recycled view reuses its
            // holder from the tag.
            if (contentView == null) {
                contentView = View.inflate(context, R.layout.item_offline_object, null);
                holder = new ViewHolder();
                holder.tvFirstLetter = (TextView) contentView.findViewById(R.id.tv_first_letter);
                holder.tvOfflineName = (TextView) contentView.findViewById(R.id.tv_offline_name);
                holder.cbOfflineCheck = (CheckBox) contentView.findViewById(R.id.cb_offline_check);
                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }
            //设置其中的内容
            final OfflineSettingEntity.DataBean.CacheObjectBean cob = mList.get(i);
            //获取实体类的首字母
            char firstLetter = PinYinUtil.getPinyin(cob.tabname).charAt(0);
            String s = "" + firstLetter;
            // Captured as final so that the click listener records state for this row's own
            // position.
            final int position = i;
            if (position > 0) {//设置第一个TextView的内容,如果有需要的话显示出来
                //有上一行
                char lastChar = PinYinUtil.getPinyin(mList.get(i - 1).tabname).charAt(0);
                String s1 = "" + lastChar;
                if (s.equals(s1)) {//上一个字母和当前字母相同，直接隐藏
                    holder.tvFirstLetter.setVisibility(View.GONE);
                } else {//首字母不同应该显示出来
                    holder.tvFirstLetter.setVisibility(View.VISIBLE);
                    holder.tvFirstLetter.setText(s);
                }
            } else {//没有上一行直接显示首字母
                holder.tvFirstLetter.setVisibility(View.VISIBLE);
                holder.tvFirstLetter.setText(s);
            }
            //对象名称
            holder.tvOfflineName.setText(cob.tabname != null ? cob.tabname : "");
            //根据cacheflag标记cb是否应该被勾选
            boolean cbChecked = false;
            if ("true".equals(cob.cacheflag)) {
                cbChecked = true;
            } else {
                cbChecked = false;
            }
            // This is a provisional state; the selected-map check near the end of getView sets the
            // final checked state.
            holder.cbOfflineCheck.setChecked(cbChecked);
            //已缓存的对象记为选中
            if ("true".equals(cob.cacheflag)) {
                // Seeds the flagged state once per position, and keeps an existing entry such as a
                // user's "false" from unticking.
                if (!selected.containsKey(i)) {
                    selected.put(i, "true");
                }
            }
            //设置item复选框的点击事件
            holder.cbOfflineCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cb.isChecked() already reflects the new state produced by the click.
                    CheckBox cb = (CheckBox) v;
                    //多选时实现
                    if (cb.isChecked()) {//选中了多选复选框
                        //1.判断剩余次数是否大于0，大于0剩下的数量减1设置为可选中
                        if (remainNumber > 0) {
                            // Ticking uses up one of the remaining slots and records the tid as
                            // "true" for the next save.
                            remainNumber = remainNumber - 1;
                            //设置剩余
                            tvRemainingNumber.setText(remainNumber + "");
                            //即将选中的勾选框,map里面应该设置为true
                            checkMap.put(cob.tid, "true");
                            selected.put(position, "true");
                        } else {
                            // With no slots left the tick is refused by recording "false", and the
                            // redraw below unticks the box again.
                            checkMap.put(cob.tid, "false");
                            selected.put(position, "false");
                            Toast.makeText(OfflineSettingActivity.this, R.string.zuiduochange10, Toast.LENGTH_LONG).show();
                        }
                    } else {//取消勾选的时候
                        //剩下的数量加一其他的不管
                        remainNumber = remainNumber + 1;
                        // Unticking frees a slot; going from 0 back to 1 also restores the normal
                        // name colour on unticked rows after the redraw.
                        tvRemainingNumber.setText(remainNumber + "");
                        //即将要取消勾选的cb,map里面应该设置为false
                        checkMap.put(cob.tid, "false");
                        selected.put(position, "false");
                    }
                    //刷新
                    notifyDataSetChanged();
                }
            });
            // The final checkbox state and name colour come from selected. Unticked rows are
            // greyed only while no slots remain.
            if (selected.size() != 0 && "true".equals(selected.get(i))) {
                holder.cbOfflineCheck.setChecked(true);
                holder.tvOfflineName.setTextColor(getResources().getColor(R.color.color_17315C));
            } else {
                holder.cbOfflineCheck.setChecked(false);
                if (remainNumber == 0) {
                    holder.tvOfflineName.setTextColor(getResources().getColor(R.color.no_quick_access));
                } else {
                    holder.tvOfflineName.setTextColor(getResources().getColor(R.color.color_17315C));
                }
            }
            //根据字母查找第一次出现的位置
            int section = getSectionForPosition(position);
            int positionForSection = getPositionForSection(section);
            return contentView;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int section) {
            // '*' maps to row 0. Any other section is found by a linear scan for the first row
            // with that initial, or -1, so each lookup walks the list.
            if (section != '*') {
                for (int i = 0; i < getCount(); i++) {
                    if (getSectionForPosition(i) == section) {
                        return i;
                    }
                }
                return -1;
            } else {
                return 0;
            }
        }

        /**
         * Returns a char code rather than a small section index; for example, a pinyin string
         * starting with "b" gives 'B'. onScroll turns this value back into the floating letter.
         */
        @Override
        public int getSectionForPosition(int position) {
            //获取到实体类的首字母
            String pinyin = PinYinUtil.getPinyin(mList.get(position).tabname);
            // The uppercased pinyin initial; getPositionForSection matches sections against it.
            return (pinyin.charAt(0) + "").toUpperCase(Locale.CHINESE).charAt(0);
        }

        /**
         * Stored in the row view's tag, so recycled rows skip the findViewById lookups.
         */
        class ViewHolder {
            TextView tvFirstLetter;
            TextView tvOfflineName;
            CheckBox cbOfflineCheck;
        }
    }

}
