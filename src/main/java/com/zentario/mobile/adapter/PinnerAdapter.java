/*
 * Feeds a PinnedSectionListView with one flat side-menu list built from a menu data bean's common
 * tabs and app tabs plus a list of recently clicked entries. Every row position comes from three
 * counts (commonTab, nearclicksize, appTab). The rows run in this order: a search row at 0, the
 * common tabs, a pinned "recent" header, the recent entries, a pinned app-list header, the app
 * tabs, and a settings/logout row at the end. getItemViewType, getItem and getView all derive
 * indices from these same counts, so any change to a list must update its count before
 * notifyDataSetChanged. The recent and app sections start capped at nine rows, the ninth drawn as
 * a "more" cell whose click swaps in the full list. Clicks either post named events on EventEngine
 * or open screens, and recent-entry and app-tab clicks also write the entry to a per-user
 * recent-click database.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.NewslcClick;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.db.NearClickDB;
import com.zentario.mobile.entity.NearClickEntity;
import com.zentario.mobile.entity.NewSlidingMenuBeau;
import com.zentario.mobile.manager.MenuManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.schedule.ScheduleMainActivity;
import com.zentario.mobile.view.web.WebViewActivtiy;
import com.lidroid.xutils.exception.DbException;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * With commonTab=3, nearclicksize=2 and appTab=4 the rows are 0 search, 1–3 common, 4 recent
 * header, 5–6 recent, 7 app header, 8–11 apps and 12 settings, so getCount returns 13.
 */
public class PinnerAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private Context mContext;
    /**
     * getAppTab() is read on every call, so whichever list (truncated or full) was last set on
     * this bean is the live source for the app section.
     */
    private NewSlidingMenuBeau.DataBean mdate;
    private LayoutInflater inflater;
    /**
     * appTab must track mdate.getAppTab().size() because every position range is computed from it.
     */
    private int appTab, commonTab, count;
    /**
     * Scratch values written as a side effect of each getItem and getItemViewType call.
     */
    private int position, type;

    /**
     * nearclick is the displayed recent list (the first nine entries, or all of them after
     * "more"); nearclickx keeps the full list passed in.
     */
    private List<NearClickEntity> nearclick = new ArrayList<>();
    private List<NearClickEntity> nearclickx = new ArrayList<>();
    /**
     * Cached nearclick.size(); it must be reassigned whenever nearclick changes, since getCount
     * and every range check read it.
     */
    private int nearclicksize;
    /**
     * Once set by a "more" click these flags stay true, so from then on the ninth row is drawn as
     * a normal entry.
     */
    private boolean clickMore = false;
    private boolean clickMoreAppTab = false;

    private List<NewSlidingMenuBeau.DataBean.AppTabBean> appTabBeen = new ArrayList<>();
    /**
     * Full copy of the app tabs taken before truncation; it becomes the data bean's list when the
     * app-section "more" cell is clicked.
     */
    private List<NewSlidingMenuBeau.DataBean.AppTabBean> appTabBeenx = new ArrayList<>();

    /**
     * The recent list is held by reference in nearclickx and only copied into nearclick, so
     * entries the caller adds later show up only after a "more" click.
     */
    public PinnerAdapter(Context context, NewSlidingMenuBeau.DataBean mdata, List<NearClickEntity> nearclickx) {
        mContext = context;
        this.mdate = mdata;
        inflater = LayoutInflater.from(mContext);
        this.nearclickx = nearclickx;
        /**近期点击的数据*/

        if (clickMore) {
            nearclick.addAll(nearclickx);
        } else {
            // clickMore is always false at this point, so this branch sets the cap: with more than
            // eight entries subList(0, 9) keeps nine, e.g. 12 entries show indices 0–8, the last
            // drawn as "more".
            if (nearclickx.size() > 8) {
                nearclick.addAll(nearclickx.subList(0, 9));
            } else {
                nearclick.addAll(nearclickx);
            }
        }

        // The full list is copied first because the subList below is a view of the bean's own
        // list, and the bean is then pointed at that view.
        appTabBeenx.addAll(mdate.getAppTab());
        if (mdate.getAppTab().size() > 8) {
            appTabBeen = mdate.getAppTab().subList(0, 9);
            mdata.setAppTab(appTabBeen);
        }
        // The counts are taken after truncation, so appTab is at most nine until "more" is
        // clicked.
        appTab = mdate.getAppTab().size();
        commonTab = mdate.getCommonTab().size();
        count = appTab + commonTab;
        nearclicksize = nearclick.size();
    }

    @Override
    public int getCount() {
        // Four fixed rows are added to the entries: the search row, the two headers and the
        // settings row.
        return appTab + commonTab + nearclicksize + 4;
    }

    /**
     * Returns null for the fixed rows and maps entry rows back into their list, e.g. with
     * commonTab=3 and nearclicksize=2, position 9 gives app-tab index 9-3-2-3=1.
     */
    @Override
    public Object getItem(int position) {
        if (position >= 1 && position <= commonTab) {
            this.position = position;
            // Common tabs start at row 1 because row 0 is the search bar, hence the -1.
            return mdate.getCommonTab().get(position - 1);
        } else if (position > commonTab + 1 && position <= commonTab + nearclicksize + 1) {
            // Recent entries begin two rows after the last common tab's index (past row 0 and the
            // recent header), hence the -2.
            this.position = position - commonTab - 2;
            return nearclick.get(this.position);
        } else if (position > commonTab + nearclicksize + 2 && position < appTab + commonTab + nearclicksize + 3) {
            // Apps sit past the search row and both headers, hence the -3 after removing both
            // section counts.
            this.position = position - commonTab - nearclicksize - 3;

            return mdate.getAppTab().get(this.position);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Picks the row kind from getItemViewType first, then falls back to position ranges for the
     * entry sections. Click listeners are set on every call because ListView hands back recycled
     * views that still carry the previous row's listener.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View viewgroup = null;
        // Only a fresh item_home layout gets a ViewHolder tag; the fixed rows below discard it and
        // inflate their own untagged layout.
        if (convertView == null) {
            holder = new ViewHolder();
            viewgroup = inflater.inflate(R.layout.item_home, null);
            holder.normal = (LinearLayout) viewgroup.findViewById(R.id.iteam_normal);
            holder.textView = (TextView) viewgroup.findViewById(R.id.id_num);
            holder.imgview = (ImageView) viewgroup.findViewById(R.id.type_icons);
            holder.more = (LinearLayout) viewgroup.findViewById(R.id.more);
            viewgroup.setTag(holder);
        } else {
            // ListView recycles views per view type, so entry rows get back a tagged view here;
            // for fixed rows holder can be null but is not used.
            holder = (ViewHolder) convertView.getTag();
            viewgroup = convertView;
        }
        // Type 0 is the recent-click header at position commonTab+1.
        if (getItemViewType(position) == 0) {// 此item表示为最近点击
            viewgroup = inflater.inflate(R.layout.item_hometext, null);
            TextView tv = (TextView) viewgroup.findViewById(R.id.type_name);
            LinearLayout zwzjjl = (LinearLayout) viewgroup.findViewById(R.id.zwzjjl);
            tv.setText(mContext.getResources().getString(R.string.zuijin));
            // The empty-state part of the recent header is visible only when there are no recent
            // entries.
            if (nearclicksize == 0) {
                zwzjjl.setVisibility(View.VISIBLE);
            } else {
                zwzjjl.setVisibility(View.GONE);
            }

        } else if (2 == getItemViewType(position)) { // 此item表示为应用列表
            viewgroup = inflater.inflate(R.layout.item_hometext, null);
            TextView tv = (TextView) viewgroup.findViewById(R.id.type_name);
            LinearLayout zwzjjl = (LinearLayout) viewgroup.findViewById(R.id.zwzjjl);
            zwzjjl.setVisibility(View.GONE);
            tv.setText(mContext.getResources().getString(R.string.yycx));

        } else if (3 == getItemViewType(position)) { // 此item表示为搜索栏
            // Type 3 is row 0, holding the search box and a home entry.
            viewgroup = inflater.inflate(R.layout.item_hometop, null);
            final LinearLayout searchs = (LinearLayout) viewgroup.findViewById(R.id.sm_sousuo_kuang);
            final LinearLayout item_home = (LinearLayout) viewgroup.findViewById(R.id.item_shouye);
            searchs.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Both search and home clicks only post a named NewslcClick event; the adapter
                    // does nothing else on them.
                    EventEngine.post(new NewslcClick("search"));
                }
            });

            item_home.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    EventEngine.post(new NewslcClick("home"));
                }
            });

        } else if (4 == getItemViewType(position)) {
            // Type 4 is the last row, with settings and logout entries that post their own event
            // names.
            viewgroup = inflater.inflate(R.layout.item_homeseting, null);
            LinearLayout settings = (LinearLayout) viewgroup.findViewById(R.id.setting);
            LinearLayout zhuxiaod = (LinearLayout) viewgroup.findViewById(R.id.zhuxiaod);
            settings.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventEngine.post(new NewslcClick("setting"));
                }
            });
            zhuxiaod.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventEngine.post(new NewslcClick("logOut"));
                }
            });
        } else if (position < commonTab + 1) {
            // Reached for positions 1..commonTab; the tab id picks both the icon and the event
            // name posted on click.
            final String id = mdate.getCommonTab().get(position - 1).getId();

            holder.textView.setText(mdate.getCommonTab().get(position - 1).getLabel());
            holder.normal.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.GONE);
            if ("taskTab".equals(id)) {

                holder.imgview.setImageResource(R.drawable.menu_renwu);
                viewgroup.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventEngine.post(new NewslcClick("renwu"));
                    }
                });

            } else if ("eventTab".equals(id)) {

                holder.imgview.setImageResource(R.drawable.menu_shijian);
                viewgroup.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventEngine.post(new NewslcClick("shijian"));
                    }
                });
            } else if ("scanTab".equals(id)) {
                holder.imgview.setImageResource(R.drawable.cloudtabscancard_1);
                viewgroup.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else if ("pendApprovalTab".equals(id)) {
                holder.imgview.setImageResource(R.drawable.sm_daishenpi);
                viewgroup.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventEngine.post(new NewslcClick("pading"));
                    }
                });
            } else if ("nearBy".equals(id)) {
                holder.imgview.setImageResource(R.drawable.fujin_icon);
                viewgroup.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventEngine.post(new NewslcClick("nearby"));
                    }
                });

            } else if ("signTab".equals(id)) {

                holder.imgview.setImageResource(R.drawable.sm_fujin);
                viewgroup.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventEngine.post(new NewslcClick("qiandao"));
                    }
                });

            } else if ("callRecordTab".equals(id)) {
                holder.imgview.setImageResource(R.drawable.call_log_slide);
                viewgroup.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventEngine.post(new NewslcClick("tonghua"));
                    }
                });
            } else if ("applicationMarketTab".equals(id)) {
                holder.imgview.setImageResource(R.drawable.menu_shichang);
                viewgroup.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventEngine.post(new NewslcClick("yingyongshic"));
                    }
                });
            } else if ("schedulesTab".equals(id)) {

                holder.imgview.setImageResource(R.drawable.cloudtabtask_1);
                viewgroup.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventEngine.post(new NewslcClick("schedulesTab"));
                    }
                });
            } else {
                // Unknown ids clear both icon and listener, so a recycled view does not keep
                // another tab's image or action.
                holder.imgview.setImageDrawable(null);
                viewgroup.setOnClickListener(null);
            }

        } else if (position > commonTab + 1 && position <= commonTab + nearclicksize + 2) {
            if (nearclicksize == 0) {
                return viewgroup;
            }

            // Same offset as getItem: position commonTab+2 is recent index 0.
            final NearClickEntity childMenu = nearclick.get(position - commonTab - 2);

            holder.textView.setText(childMenu.getLabel());

            // Index 8 is the ninth entry kept by the cap, and while clickMore is false it is drawn
            // as the "more" cell instead of an entry.
            if ((position - commonTab - 2) == 8 && !clickMore) {
                holder.normal.setVisibility(View.GONE);
                holder.more.setVisibility(View.VISIBLE);
            } else {
                holder.more.setVisibility(View.GONE);
                holder.normal.setVisibility(View.VISIBLE);
            }

            // The icon is looked up by reflection as the drawable field named mobileimg plus "_1";
            // if no such field exists, the exception is printed and the image view keeps whatever
            // it showed before.
            try {
                String imgRes = childMenu.getMobileimg();
                Field field = R.drawable.class.getField(imgRes + "_1");
                // For a static field the object argument to getInt is ignored, so passing the name
                // string still reads the resource id.
                int resId = field.getInt(field.getName());
                holder.imgview.setImageBitmap(null);
                holder.imgview.setBackgroundResource(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Recent-entry clicks go through clickToActivity, which also re-records the entry in
            // the recent-click database.
            viewgroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    clickToActivity(childMenu);
                }
            });

            // Copies the full list in and refreshes nearclicksize before notifyDataSetChanged, so
            // getCount grows and every row below shifts down by the added entries.
            holder.more.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickMore = true;
                    nearclick.clear();
                    nearclick.addAll(nearclickx);
                    nearclicksize = nearclick.size();
                    clickMore = true;
                    notifyDataSetChanged();
                }
            });

        }

        else if (position > commonTab + nearclicksize + 2 && appTab != 0) {
            // Same "more" rule as the recent section, at app index 8, governed by clickMoreAppTab.
            if ((position - commonTab - nearclicksize - 3) == 8 && !clickMoreAppTab) {
                holder.normal.setVisibility(View.GONE);
                holder.more.setVisibility(View.VISIBLE);
            } else {
                holder.more.setVisibility(View.GONE);
                holder.normal.setVisibility(View.VISIBLE);
            }

            // The index is the position minus the common tabs, the recent entries and the three
            // rows before the apps (search and both headers).
            final NewSlidingMenuBeau.DataBean.AppTabBean apptab = mdate.getAppTab().get(position - commonTab - nearclicksize - 3);
            holder.textView.setText(apptab.getLabel());
            MenuManager.getInstance().filSlmlIcon(apptab);

            try {
                String imgRes = apptab.getMobileimg();
                Field field = R.drawable.class.getField(imgRes + "_1");
                int resId = field.getInt(field.getName());
                holder.imgview.setImageBitmap(null);
                holder.imgview.setBackgroundResource(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // App-tab clicks go through commonTabClick.
            viewgroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    commonTabClick(apptab);
                }
            });

            // When this cell exists the bean still holds the subList view, so clear() also removes
            // those nine items from the underlying list. The full copy in appTabBeenx then
            // replaces it, and appTab is updated before the refresh.
            holder.more.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickMoreAppTab = true;
                    mdate.getAppTab().clear();
                    mdate.setAppTab(appTabBeenx);
                    appTab = appTabBeenx.size();
                    clickMoreAppTab = true;
                    notifyDataSetChanged();
                }
            });
        }

        return viewgroup;
    }

    /**
     * Five kinds: 0 recent header, 1 entry, 2 app header, 3 search, 4 settings.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Every position not equal to one of the four fixed-row positions is an entry row (type 1).
     */
    @Override
    public int getItemViewType(int position) {
        if (position == commonTab + 1) { // 最近点击的文字
            type = 0;
        } else if (position == commonTab + nearclicksize + 2) {// 应用列表文字
            type = 2;
        } else if (0 == position) { // 搜索栏
            type = 3;
        } else if (position == appTab + commonTab + nearclicksize + 3) {// 设置，注销
            type = 4;
        } else {
            type = 1;
        }
        return type;
    }

    /**
     * Only the two section headers stick to the top while the list scrolls.
     */
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 0 || 2 == viewType;
    }

    class ViewHolder {
        TextView textView;
        LinearLayout normal, more;
        ImageView imgview;
    }

    /**
     * Objids starting with "android:" open native or web screens by sub-prefix, and "android:card"
     * opens nothing. Any other entry is treated as a business object and opened through
     * MenuManager. After routing, the entry is recorded as a recent click when a user id is
     * present.
     */
    private void clickToActivity(NearClickEntity entity) {
        if (StringUtils.isNotBlank(entity.getObjid()) && entity.getObjid().startsWith("android:")) {
            if (entity.getObjid().startsWith("android:task")) {
                Intent intent = new Intent(mContext, ScheduleMainActivity.class);
                mContext.startActivity(intent);
            } else if (entity.getObjid().startsWith("android:approval")) {
                //我的申请
                AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(entity.getReId(), entity.getLabel());
                // Both static AppContext addresses are set before startActivity is called.
                AppContext.urlString = UrlManager.getRootUrl() + "/WeiXin_getmangeAllAppRequest.action";
                Intent intent = new Intent(mContext, WebViewActivtiy.class);
                mContext.startActivity(intent);

            } else if (entity.getObjid().startsWith("android:card")) {
                //名片识别
            } else if (entity.getObjid().startsWith("android:weixsld")) {
                //动态仪表板
                AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(entity.getReId(), entity.getLabel());
                AppContext.urlString = UrlManager.getRootUrl() + "/weistdashbord.action?m=weixsld";
                Intent intent = new Intent(mContext, WebViewActivtiy.class);
                mContext.startActivity(intent);
            }
        } else {

            //业务对象
            AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(entity.getReId(), entity.getLabel());
            // For business objects, the module and tab addresses are set before MenuManager opens
            // the detail or list screen for the entity.
            AppContext.urlString = UrlManager.getRootUrl() + UrlTools.getTabsUrlslm(entity);
            MenuManager.getInstance().enterMenuDetailOrListslm(entity, mContext);
        }

        //近期点击入库
        if (!TextUtils.isEmpty(UserManager.getManager().getUser().userId)) {
            try {
                // Each user gets a separate database, named by the user id plus "nearClick".
                NearClickDB nearClickDB = new NearClickDB(mContext, UserManager.getManager().getUser().userId + "nearClick");
                NearClickEntity nearClickACCOUNT = new NearClickEntity();
                // Deleting by tabname before saving keeps one row per tab, so clicking an entry
                // again replaces its earlier record instead of adding a duplicate.
                nearClickDB.deleteByTabname(NearClickEntity.class, entity.getTabname());
                nearClickACCOUNT.setReId(entity.getReId());
                nearClickACCOUNT.setMobileimg(entity.getMobileimg());
                nearClickACCOUNT.setTabname(entity.getTabname());
                nearClickACCOUNT.setLabel(entity.getLabel());
                nearClickACCOUNT.setUrl(entity.getUrl());
                nearClickACCOUNT.setObjid(entity.getObjid());
                nearClickDB.saveNearClickDB(nearClickACCOUNT);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /*
    常用tab
     */
    public void commonTabClick(NewSlidingMenuBeau.DataBean.AppTabBean appTabBean){
        // Same routing and recording as clickToActivity, but for app-tab beans: the bean's id
        // serves as the reId, and the business-object case uses the Common variants of the URL and
        // menu helpers.
        if (StringUtils.isNotBlank(appTabBean.getObjid()) && appTabBean.getObjid().startsWith("android:")) {
            if (appTabBean.getObjid().startsWith("android:task")) {
                Intent intent = new Intent(mContext, ScheduleMainActivity.class);
                mContext.startActivity(intent);
            } else if (appTabBean.getObjid().startsWith("android:approval")) {
                //我的申请
                AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(appTabBean.getId(), appTabBean.getLabel());
                AppContext.urlString = UrlManager.getRootUrl() + "/WeiXin_getmangeAllAppRequest.action";
                Intent intent = new Intent(mContext, WebViewActivtiy.class);
                mContext.startActivity(intent);

            } else if (appTabBean.getObjid().startsWith("android:card")) {
                //名片识别
            } else if (appTabBean.getObjid().startsWith("android:weixsld")) {
                //动态仪表板
                AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(appTabBean.getId(), appTabBean.getLabel());
                AppContext.urlString = UrlManager.getRootUrl() + "/weistdashbord.action?m=weixsld";
                Intent intent = new Intent(mContext, WebViewActivtiy.class);
                mContext.startActivity(intent);
            }
        } else {

            //业务对象
            AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(appTabBean.getId(), appTabBean.getLabel());
            AppContext.urlString = UrlManager.getRootUrl() + UrlTools.getTabsUrlslmCommon(appTabBean);
            MenuManager.getInstance().enterMenuDetailOrListCommon(appTabBean, mContext);
        }

        //近期点击入库
        if (!TextUtils.isEmpty(UserManager.getManager().getUser().userId)) {

            NearClickDB nearClickDBD = new NearClickDB(mContext, UserManager.getManager().getUser().userId + "nearClick");
            try {
                NearClickEntity nearClickACCOUNT = new NearClickEntity();
                nearClickDBD.deleteByTabname(NearClickEntity.class, appTabBean.getTabname());
                // The app tab's id is stored as reId, so a later click on this recent entry builds
                // its module URL from the same id.
                nearClickACCOUNT.setReId(appTabBean.getId());
                nearClickACCOUNT.setMobileimg(appTabBean.getMobileimg());
                nearClickACCOUNT.setTabname(appTabBean.getTabname());
                nearClickACCOUNT.setLabel(appTabBean.getLabel());
                nearClickACCOUNT.setUrl(appTabBean.getUrl());
                nearClickACCOUNT.setObjid(appTabBean.getObjid());
                nearClickDBD.saveNearClickDB(nearClickACCOUNT);
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
    }

}
