package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.RefreshNumEvent;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.ui.viewgroup.HeaderViewPager;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.BeauRelatedNum;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.entity.BeauDetailTable;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.EaseForPcRequestMangager;
import com.zentario.mobile.util.VoiceMediaManager;
import com.zentario.mobile.view.activity.BeauinfoDetailActivity;
import com.zentario.mobile.view.activity.beautMore.ConvertCustomersActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.fragment.BeauFollowHistoryFragment;
import com.zentario.mobile.view.fragment.BeauInfoDynamicFragment;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.xutils.common.Callback;

/**
 * Detail screen for one record. It has a collapsing header, two fixed tabs (dynamic and details),
 * and one tab per related list. Related counts are filled in asynchronously.
 */
public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone, PtrHandler {
    private String mEntityNameID;
    private String mRecordId;
    public BeauDetailTable table = new BeauDetailTable();
    NoHorizontalViewpager mViewPager;
    ArrayList<Fragment> views = new ArrayList<>();
    List<BeanXuanTingData> listtitle = new ArrayList<>();
    HeaderViewPager scrollableLayout;
    private List<BeauInfoEntity.ObjRelation> relationList;
    BeauInfoEntity beauinfoBean;
    BeauInfoEntity beauinfoOtherData;
    Callback.Cancelable XiangGuanAndButtom = null;
    WeakPromptToast weakPromptToast;
    private SyncReceiver mSyncReceiver;
    private BeauInfoDynamicFragment mDynamicFragment;
    private MyReceiver mDynamicRefreshReceiver;
    private BeauinfoDetailActivity mDetailFragment;
    private String nametitle;
    private String caeDate;
    private String PermissionContact;
    Callback.Cancelable PermissionHttp = null;
    private String title;
    private String customName;
    private String customId;
    private String OwnerName;
    private String OwnerId;
    private String origin = "";
    private String prefix;

    private void fillDetails(boolean b) {
         // Without the related-data response, no related tabs are built.
         if(beauinfoOtherData==null){
             return;
         }
                if (!ListUtils.isEmpty(beauinfoOtherData.relationList)) {
                    Log.d("fillDetails", views.size() + "  " + beauinfoOtherData.relationList.size());
                    fillRelation();
                }


    }

    /**
     * Returns true when data is missing: no bean, no first record-information entry, or no tab
     * labels. A true result means "nothing to show", not "has data".
     */
    private boolean hasBeauInfoData() {
        return beauinfoBean == null || ListUtils.isEmpty(beauinfoBean.recordInformationList) || beauinfoBean.recordInformationList.get(0) == null || ListUtils.isEmpty(beauinfoBean.tabLabel);
    }

    private RelevantChatAdatperForTwo viewPagerAdapter;
    PagerSlidingNewTabStripForAllData changeTabs;

    /**
     * 相关tab listview加载 以及删除tabs
     */
    public void initXiangGuanAdapter() {
        Log.d("LayoutDebug", "开始初始化ViewPager适配器");
        // The old adapter is cleared before views is rebuilt. This keeps the previous pages from
        // staying attached to the child fragment manager.
        if (viewPagerAdapter != null) {
            Log.d("LayoutDebug", "清理旧的ViewPager适配器");
            viewPagerAdapter.clear(mViewPager);
        }
        scrollableLayout.setVisibility(View.VISIBLE);
        listtitle.clear();
        views.clear();
        Log.d("LayoutDebug", "添加动态Fragment");
        BeanXuanTingData bean1 = new BeanXuanTingData();
        bean1.title = getString(R.string.dynamic);
        bean1.imgId = R.drawable.check_img;
        mDynamicFragment = new BeauInfoDynamicFragment(mRecordId);
        mDynamicFragment.requestData();
        views.add(mDynamicFragment);
        Log.d("LayoutDebug", "添加详情Fragment");
        BeanXuanTingData bean2 = new BeanXuanTingData();
        bean2.title = getString(R.string.xiangqing);
        bean2.imgId = R.drawable.check_img;

        // The details page receives the shared table and caeDate, so those must be set before this
        // method runs.
        mDetailFragment = BeauinfoDetailActivity.getbeauinfodetail(mRecordId, table, caeDate, "", origin);
        views.add(mDetailFragment);
        // Title order must match page order: dynamic first, then details.
        listtitle.add(bean1);
        listtitle.add(bean2);
        Log.d("LayoutDebug", "设置滚动容器");
        // Every page in views is cast to ScrollableContainer so the header can track its scroll
        // position. A fragment added to views that does not implement it throws ClassCastException
        // here or on page selection.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(0));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.d("LayoutDebug", "ViewPager页面切换到: " + position);
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(position));
            }
        });

        viewPagerAdapter = new RelevantChatAdatperForTwo(getChildFragmentManager(),views,getActivity());
        mViewPager.setAdapter(viewPagerAdapter);
        // Keeps up to three pages on each side alive. This stops related tabs from reloading on
        // every swipe.
        mViewPager.setOffscreenPageLimit(3);
        Log.d("LayoutDebug", "ViewPager初始化完成，设置预加载数量为3");
        changeTabs.setViewPager(mViewPager, listtitle);
        if (mDetailFragment != null) {
            mDetailFragment.GetColor();
        }
        setItemJudge();
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(new BeauInfoWeiTieDao.BeauInfoWeiTie() {
            @Override
            public void WeiTieSuccess() {
                // The dynamic tab is refreshed only while weakPromptToast is set.
                if (weakPromptToast == null) return;
                mDynamicFragment.requestData();
            }
        });
    }

    /**
     * 相关列表数量按每三个一组请求
     */
    public void getRelatedNums(List<BeauInfoEntity.ObjRelation> relations) {
        // Sends related-list counts in batches of three. Ids are comma-joined and each batch is
        // sent with the layoutId of its last relation. For example, 7 relations give requests for
        // items 1–3, 4–6 and then 7 alone. An empty list sends nothing.
        int k = 0;
        StringBuffer relatedlistIds = new StringBuffer();
        for (int i = 0; i < relations.size(); i++) {
            k++;
            String id = relations.get(i).layoutId;
            if (i == relations.size() - 1) {
                relatedlistIds.append(relations.get(i).relatedlistId + "");
            } else {
                relatedlistIds.append(relations.get(i).relatedlistId + ",");
            }
            if (k == 3) {
                Log.d("sadsadasda", mRecordId + "  " + id + "   " + relatedlistIds.toString());
                BeauinfoHttpRequest.getInstance(getActivity()).requestDataForXiangGuanNums(mRecordId, relatedlistIds.toString(), id);
                relatedlistIds.setLength(0);
                k = 0;
            } else {
                // A short final batch is never reached by k == 3, so it is flushed at the last
                // index. When the size is a multiple of 3, the k == 3 branch has already sent it.
                if ((relations.size() % 3) != 0) {
                    if (i == relations.size() - 1) {
                        Log.d("sadsadasda", mRecordId + "  " + id + "   " + relatedlistIds.toString());
                        BeauinfoHttpRequest.getInstance(getActivity()).requestDataForXiangGuanNums(mRecordId, relatedlistIds.toString(), id);
                    }

                }
            }

        }
    }
    /**
     * 相关tab数量填充
     */
    private void fillRelation() {
        if (beauinfoOtherData == null || ListUtils.isEmpty(beauinfoOtherData.relationList)) {
            return;
        }
        List<BeauInfoEntity.ObjRelation> tabLists = beauinfoOtherData.relationList;
        getRelatedNums(tabLists);
        // The count listener updates the num of the matching tab in place, then redraws the tab
        // strip.
        BeauInfoRequestInterface.getInstance().addBeauRelatedNumRequest(new BeauInfoRequestInterface.BeauInfoRelatedNumRequest() {
            @Override
            public void RelatedNum(List<BeauRelatedNum.DataBean.RelationListCountBean> relationListCount) {
                Log.d("RelatedNum", relationListCount.size() + "  " + listtitle.size());
                if (ListUtils.isEmpty(relationListCount)) {
                    return;
                }
                if (ListUtils.isEmpty(listtitle)) {
                    return;
                }
                // Tabs are matched to counts by relatedlistId. For "bda" tabs the attachementType
                // must also agree, and only "remark" and "attachment" are handled. Any other "bda"
                // type keeps its old count.
                for (int w = 0; w < listtitle.size(); w++) {
                    for (int j = 0; j < relationListCount.size(); j++) {
                        if (Objects.equals(listtitle.get(w).relatedlistId, relationListCount.get(j).getId())) {
                            if ("bda".equals(listtitle.get(w).prefix)) {
                                if ("remark".equals(listtitle.get(w).attachementType)) {
                                    if ("remark".equals(relationListCount.get(j).getAttachementType())) {
                                        // The double count is truncated to an int for display,
                                        // e.g. 5.0 shows as "5".
                                        if (0.0 == relationListCount.get(j).getRelationSize()) {
                                            listtitle.get(w).num = "0";
                                        } else {
                                            listtitle.get(w).num = Double.valueOf(relationListCount.get(j).getRelationSize()).intValue() + "";
                                        }
                                    }
                                } else {
                                    if ("attachment".equals(listtitle.get(w).attachementType)) {
                                        if ("attachment".equals(relationListCount.get(j).getAttachementType())) {
                                            if (0.0 == relationListCount.get(j).getRelationSize()) {
                                                listtitle.get(w).num = "0";
                                            } else {
                                                listtitle.get(w).num = Double.valueOf(relationListCount.get(j).getRelationSize()).intValue() + "";
                                            }
                                        }

                                    }
                                }

                            } else {
                                if (0.0 == relationListCount.get(j).getRelationSize()) {
                                    listtitle.get(w).num = "0";
                                } else {
                                    listtitle.get(w).num = Double.valueOf(relationListCount.get(j).getRelationSize()).intValue() + "";
                                }
                            }

                        }
                    }
                }
                Log.d("RelatedNum", "准备刷新Tabs");
                updateTabsAndPager();
            }
        });
        // Only the two fixed tabs (dynamic, details) exist before related tabs are appended. This
        // guard keeps a repeated fillRelation from adding the related tabs twice.
        if (views.size() < 3) {
            Log.d("RelatedNum", "zoule1");
            for (int i = 0; i < tabLists.size(); i++) {
                Log.d("RelatedNum", "zoule2");
                BeanXuanTingData bean = new BeanXuanTingData();
                bean.title = tabLists.get(i).relationName;
                bean.relatedlistId = tabLists.get(i).relatedlistId;
                bean.prefix = tabLists.get(i).prefix;
                bean.attachementType = tabLists.get(i).attachementType;
                // relationSize is a numeric string and is truncated, not rounded: "12.0" gives
                // "12", "3.7" gives "3". Null or "0.0" gives "0". A non-numeric string makes
                // Double.valueOf throw NumberFormatException.
                if (tabLists.get(i).relationSize != null) {
                    if ("0.0".equals(tabLists.get(i).relationSize)) {
                        bean.num = "0";
                    } else {
                        bean.num = Double.valueOf(tabLists.get(i).relationSize).intValue() + "";
                    }

                } else {
                    bean.num = "0";
                }
                // listtitle and views are appended in lockstep, so tab w and page w always refer
                // to the same relation. Anything added to one must also be added to the other.
                listtitle.add(bean);

                if (StringUtils.equals("025", tabLists.get(i).prefix)) {
                    Log.d("RelatedNum", "zoule3");
                    EmailListFragment emailListFragment = new EmailListFragment(mRecordId);
                    views.add(emailListFragment);
                } else if (StringUtils.equals("bde", tabLists.get(i).prefix)) {
                    Log.d("RelatedNum", "zoule4");
                    BeauFollowHistoryFragment jilu = new BeauFollowHistoryFragment(mRecordId, tabLists.get(i).layoutId, tabLists.get(i).relatedlistId);
                    views.add(jilu);
                } else if (StringUtils.equals("abe", tabLists.get(i).prefix)) {
                    Log.d("RelatedNum", "zoule5");
                    TaskManagementHistoryFragment fragment = new TaskManagementHistoryFragment(mRecordId, tabLists.get(i).relatedlistId);
                    views.add(fragment);
                } else if (StringUtils.equals("opt", tabLists.get(i).prefix)) {
                    Log.d("RelatedNum", "zoule6");
                    BusinChangeFragment historyNewFragment = new BusinChangeFragment(tabLists.get(i).layoutId, mRecordId, tabLists.get(i).relatedlistId, PermissionContact, nametitle);
                    views.add(historyNewFragment);
                } else if (StringUtils.equals("ocr", tabLists.get(i).prefix)) {
                    Log.d("RelatedNum", "zoule7");
                    NewContactFragment newContactFragment = new NewContactFragment(tabLists.get(i).layoutId, mRecordId, tabLists.get(i).relatedlistId, PermissionContact);
                    views.add(newContactFragment);
                } else {
                    Log.d("RelatedNum", "zoule8");
                    // For generic tabs, create-menu entries are those whose relatedlistId matches.
                    // A "bda" tab with an attachementType also needs the same attachementType. A
                    // "bda" tab without one takes every matching entry.
                    List<BeauInfoEntity.ObjMenu> menuList = new ArrayList<>();
                    for (int j = 0; j < beauinfoOtherData.relationCreateUrl.size(); j++) {
                        BeauInfoEntity.ObjMenu objMenu = beauinfoOtherData.relationCreateUrl.get(j);
                        if (tabLists.get(i).relatedlistId.equals(objMenu.relatedlistId)) {
                            if ("bda".equals(tabLists.get(i).prefix)) {
                                if (tabLists.get(i).attachementType != null) {
                                    if (tabLists.get(i).attachementType.equals(objMenu.attachementType)) {
                                        menuList.add(objMenu);
                                    }
                                } else {
                                    menuList.add(objMenu);
                                }
                            } else {
                                menuList.add(objMenu);
                            }
                        }
                    }

                    UniversalRelatedFragment fragment = UniversalRelatedFragment.getUniversalFragment(mEntityNameID, nametitle, mRecordId, tabLists.get(i), menuList);
                    views.add(fragment);
                }

            }
        }
        // The tabs are redrawn right away with the counts that came with the relation list. Server
        // counts overwrite them later through the listener above.
        updateTabsAndPager();

        setItemJudge();
    }

    public void onEventMainThread(RefreshNumEvent event) {
        // Only the first tab whose title matches is updated. If two tabs share a title, the later
        // one keeps its old count.
        for (BeanXuanTingData data : listtitle) {
            if (Objects.equals(data.title, event.title)) {
                data.num = event.num;
                break;
            }
        }
        changeTabs.notifyDataSetChanged();
    }

    public void clickPhone() {
        callPhone();
    }


    public void zhuanhuan() {
         if(beauinfoOtherData==null){
             return;
         }
                Intent i =new Intent(mContext, ConvertCustomersActivity.class);
                Bundle mBundle = new Bundle();
                // recordIdButton is cast to Serializable for the bundle. A value that does not
                // implement it throws ClassCastException.
                mBundle.putSerializable("mBeauInfo.recordIdButton",(Serializable)beauinfoOtherData.recordIdButton);
                mBundle.putString("mEntityNameID", mEntityNameID);
                mBundle.putString("mRecordId", mRecordId);
                mBundle.putString("oppName", title);
                i.putExtra("OwnerName",OwnerName);
                i.putExtra("OwnerId",OwnerId);
                i.putExtra("customName",customName);
                i.putExtra("customId",customId);

                i.putExtras(mBundle);
                // Request code 10005 identifies the result of the convert screen. The extra keys
                // above must match what that activity reads.
                startActivityForResult(i, 10005);

    }

    @Override
    public void onDestroy() {
        // The receivers are unregistered against mContext, the same context they are used with, so
        // they do not outlive the fragment.
        if (mDynamicRefreshReceiver != null) {
            mContext.unregisterReceiver(mDynamicRefreshReceiver);
        }
        if (mSyncReceiver != null) {
            mContext.unregisterReceiver(mSyncReceiver);
        }
        EventEngine.uregister(this);
        super.onDestroy();
        // Releases the shared voice player so playback started from this record stops with the
        // screen.
        VoiceMediaManager.release();
        // Pending requests are cancelled so their callbacks do not touch views of a destroyed
        // fragment.
        if (BeauinfoHttpRequest.getInstance(getActivity()).XiangGuanNums != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).XiangGuanNums.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_Permission != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_Permission.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_ForHead != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_ForHead.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_HeadList != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_HeadList.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_PageForMobile != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_PageForMobile.cancel();
        }
        if (BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_TabDisplayInfo != null) {
            BeauinfoHttpRequest.getInstance(getActivity()).cancelable_post_TabDisplayInfo.cancel();
        }
        if (XiangGuanAndButtom != null) {
            XiangGuanAndButtom.cancel();
        }
        if (PermissionHttp != null) {
            PermissionHttp.cancel();
        }
    }

}
