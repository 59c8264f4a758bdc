/*
 * Filters server menu tabs, picks an icon key for each tab or recent record from its URL, and
 * routes a tapped menu item to the matching screen. filterMenus calls filtrTab to decide which
 * tabs stay, then fillIcon for each kept tab. The icon pickers and the navigation methods all read
 * the URL in the same way: getObjID takes the text after the last "=", and isEntityMenuTab /
 * isMustEntity sort object list pages from reports, dashboards and custom pages. One MenuTabModel
 * navigation path does not start an activity; it posts the shared toOtherFragment bean on the
 * event bus and finishes the calling activity.
 */
package com.zentario.mobile.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.entity.NearClickEntity;
import com.zentario.mobile.entity.NewSlidingMenuBeau;
import com.zentario.mobile.entity.home.DefaultCreateObjectsEntity;
import com.zentario.mobile.entity.home.MyRecentRecords;
import com.zentario.mobile.view.activity.NewOptionsActivity;
import com.zentario.mobile.view.activity.YiBiaoBanListActivity;
import com.zentario.mobile.view.attendance.AttendanceMainActivity;
import com.zentario.mobile.view.fragment.BaobiaoDetailActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.web.NewWebView;
import com.litesuits.common.utils.RandomUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuManager {

    private Context context;
    public MenuManager(){

    }
    public MenuManager(Context context){
        this.context=context;
    }
    private static MenuManager instance;
    /**
     * Lazy, synchronized singleton built with the application context; the public constructors can
     * still make separate instances.
     */
    public static synchronized MenuManager getInstance() {
        if (instance == null) {
            instance = new MenuManager(AppContext.getInstance());
        }
        return instance;
    }
    /**
     * A single bean shared by every call of the MenuTabModel enterMenuDetailOrList. Each
     * object-list tap overwrites its fields before posting it.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();

    /**
     * 过滤菜单
     */
    public void filterMenus(List<MenuModel> menus) {

        // Menus are changed in place. menus must not be null; a menu whose tab list is empty is
        // skipped and keeps that list.
        for (MenuModel menu : menus) {
            if (ListUtils.isEmpty(menu.tab)){
                continue;
            }
            List<MenuTabModel> tabs = new ArrayList<>();
            for (int i = 0; i < menu.tab.size(); i++) {
                MenuTabModel tabMenu = menu.tab.get(i);
                // A tab is dropped when its URL is blank, contains "/task.action?", or is rejected
                // by filtrTab. Kept tabs get an icon and stay in their original order.
                if(StringUtils.isBlank(tabMenu.url)|| StringUtils.contains(tabMenu.url,"/task.action?") || !filtrTab(tabMenu)){
                    continue ;
                }
                fillIcon(tabMenu);
                tabs.add(tabMenu);
            }
            // Replaces the menu's list with a new list of only the kept tabs.
            menu.tab = tabs;
        }

    }
    private boolean filtrTab(MenuTabModel tabMenu){
        // Keeps a tab when its URL (case-sensitive) contains "/query.action?obj=",
        // "/controller.action", "/reportList.action", "/viewDashboard.action" or
        // "salesCloudDashboard.action?m=query". Every other URL, e.g. ".../file.action", is
        // filtered out.
        if(StringUtils.contains(tabMenu.url,"/query.action?obj=")){
            return true;
        }

        //控制台不过滤
        if(!(StringUtils.contains(tabMenu.url,"/controller.action") || StringUtils.contains(tabMenu.url,"/reportList.action"))){
            //仪表板 验证是否需要过滤
            if(StringUtils.contains(tabMenu.url,"/viewDashboard.action")){
                return true;
            }
            //阅读统计合并
            if(StringUtils.contains(tabMenu.url,"/controller.action?name=tzdzhb") || StringUtils.contains(tabMenu.url,"salesCloudDashboard.action?m=query")){
                return true;
            }
            return false;
        }
        return true;
    }
    /**
     * The first matching rule sets imageId and returns, so the order decides the icon. filSlmlIcon
     * and matchRecordIcon use the same chain for their own types.
     */
    private void fillIcon(MenuTabModel tabMenu){
        if(tabMenu==null){
            return ;
        }
        // Checked before the object-ID rule, so "/query.action?obj=rep" gets the report-job icon
        // even though it looks like an object URL.
        if(StringUtils.containsIgnoreCase(tabMenu.url,"/query.action?obj=rep")){
            tabMenu.imageId="cloudtab_baogong";
            return ;
        }
        if(StringUtils.containsIgnoreCase(tabMenu.url,"/viewDashboard.action")){
            tabMenu.imageId="cloudtabviewboard";
            return ;
        }
        // Must come before the generic "/controller.action" rule; otherwise
        // "/controller.action?name=mobiledashboard" would get the custom-page icon.
        if(StringUtils.containsIgnoreCase(tabMenu.url,"/wei_mobiledashboard.action")|| StringUtils.containsIgnoreCase(tabMenu.url,"/controller.action?name=mobiledashboard")){
            tabMenu.imageId="cloudtab_board";
            return ;
        }

        if(StringUtils.containsIgnoreCase(tabMenu.url,"/reportList.action")){
            tabMenu.imageId="cloudtab_report";
            return ;
        }

        if(StringUtils.containsIgnoreCase(tabMenu.url,"/controller.action")){
            tabMenu.imageId="cloudtabcustompage";
            return ;
        }
        // Matched by tab name rather than URL, and ignoring case.
        if(StringUtils.equalsIgnoreCase(tabMenu.tab_name,"派工单")){
            tabMenu.imageId="cloutab_dispatch";
            return;
        }

        // Standard objects get an icon keyed by their ID: ".../query.action?obj=002" becomes
        // "cloudtab_must_002".
        if(isMustEntity(tabMenu.url)){
            tabMenu.imageId="cloudtab_must_"+getObjID(tabMenu.url);
            return;
        }

        // Fallback: use the server's tab_style if it is set; otherwise a random "cloudtab" plus
        // number key, so the icon can differ between calls.
        if(StringUtils.isNoneBlank(tabMenu.tab_style)){
            tabMenu.imageId=tabMenu.tab_style;
        }else{
            tabMenu.imageId="cloudtab"+ RandomUtil.getRandom(10);
        }
    }


    /**
     * Same rule chain as fillIcon, applied to the sliding-menu bean through its getters and
     * setMobileimg.
     */
    public void filSlmlIcon(NewSlidingMenuBeau.DataBean.AppTabBean tabMenu) {
        if(tabMenu==null){
            return ;
        }
        if(StringUtils.containsIgnoreCase(tabMenu.getUrl(),"/query.action?obj=rep")){
            tabMenu.setMobileimg("cloudtab_baogong");
            return ;
        }
        if(StringUtils.containsIgnoreCase(tabMenu.getUrl(),"/viewDashboard.action")){
            tabMenu.setMobileimg("cloudtabviewboard");
            return ;
        }
        if(StringUtils.containsIgnoreCase(tabMenu.getUrl(),"/wei_mobiledashboard.action")|| StringUtils.containsIgnoreCase(tabMenu.getUrl(),"/controller.action?name=mobiledashboard")){
            tabMenu.setMobileimg("cloudtab_board");
            return ;
        }

        if(StringUtils.containsIgnoreCase(tabMenu.getUrl(),"/reportList.action")){
            tabMenu.setMobileimg("cloudtab_report");
            return ;
        }

        if(StringUtils.containsIgnoreCase(tabMenu.getUrl(),"/controller.action")){
            tabMenu.setMobileimg("cloudtabcustompage");
            return ;
        }
        if(StringUtils.equalsIgnoreCase(tabMenu.getTabname(),"派工单")){
            tabMenu.setMobileimg("cloutab_dispatch");
            return;
        }

        if(isMustEntity(tabMenu.getUrl())){
            tabMenu.setMobileimg("cloudtab_must_"+getObjID(tabMenu.getUrl()));
            return;
        }

        if(StringUtils.isNoneBlank(tabMenu.getTabstyle())){
            tabMenu.setMobileimg(tabMenu.getTabstyle());
        }else{
            tabMenu.setMobileimg("cloudtab"+ RandomUtil.getRandom(10));
        }
    }

    /**
     * 必备实体的对象ID
     */
    private static final String[] MUSTOBJARRAY = new String[]{
            "001",//客户
            "002",//商机
            "003",//联系人
            "004",//线索
            "006",//市场活动
            "007",//合同
            "008",//案例
            "009",
            "011",//报价单
            "012",//报价单明细
            "013",
            "019"
    };
    //根据Url判断objID
    public String getObjID(String Url){
        // Returns the text after the last "=": "a/query.action?obj=001" gives "001". With no "=",
        // lastIndexOf gives -1, so the whole string comes back ("001" stays "001"). A null URL
        // throws.
        return  Url.substring(Url.lastIndexOf("=")+1,Url.length());
    }
    //根据url判断是否为必备实体
    public boolean isMustEntity(String url) {
        // True only for object list URLs whose ID is in MUSTOBJARRAY: "/query.action?obj=003" is
        // true, "/query.action?obj=a123" is false.
        if (!isEntityMenuTab(url)) {
            return false;
        }
        String objID = getObjID(url);
        for (String arrayItem : MUSTOBJARRAY) {
            if (StringUtils.equals(objID, arrayItem)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Reports ("query.action?obj=rep") and any "/file.action" URL are excluded first; what remains
     * counts only if it contains "/query.action?obj=". A null URL gives false.
     */
    public static boolean isEntityMenuTab(String url) {
        if (StringUtils.contains(url, "query.action?obj=rep")) {// 排除报表
            return false;
        }
        // 排除文档模块
        if(StringUtils.contains(url, "/file.action")){
            return false;
        }
        return StringUtils.contains(url, "/query.action?obj=");
    }
    /**
     * 进入菜单详情或列表
     */
    public  void enterMenuDetailOrList(DefaultCreateObjectsEntity.DefaultCreateObjects item, Activity activity) {
        // "acf100009" is handled before the URL checks. tabName must be non-null in the first two
        // branches, because equals is called on it.
        if ("acf100009".equals(item.id)){//排除dashboard
            if (item.tabName.equals("仪表板") || item.tabName
                    .equals("Dashboard")) {
                activity.startActivity(new Intent(activity,YiBiaoBanListActivity.class));
            }else {
                activity.startActivity(new Intent(activity,NewWebView.class));
            }
        } else if (!isEntityMenuTab(item.url)) { // 报表与webview模块
            // The report tab opens the report screen; any other non-object URL opens NewWebView
            // with no extras.
            if (item.tabName.equals("报表") || item.tabName
                    .equals("Reports")) {
                Intent intent=new Intent(activity,BaobiaoDetailActivity.class);
                intent.putExtra("extra.id","report");
                intent.putExtra("extra.name",item.tabName);
                // The URL passed on is built from the ID after the last "=" in the tab URL.
                intent.putExtra("extra.url",UrlManager.getManager().getNewRecordUrl(getObjID(item.url)));
                activity.startActivity(intent);
            } else {
                activity.startActivity(new Intent(activity,NewWebView.class));
            }
        } else {
            // Attendance is matched by objid or by the Chinese tab name, so either one alone is
            // enough.
            if ("attendance".equals(item.objid) || "考勤".equals(item.tabName)) {//判断考勤
                activity.startActivity(new Intent(activity,AttendanceMainActivity.class));
            } else {
                Intent intent = new Intent(activity,NewOptionsActivity.class);
                intent.putExtra("extra.id",item.objid);
                intent.putExtra("extra.name",item.tabName);
                intent.putExtra("extra.url",UrlManager.getManager().getNewRecordUrl(getObjID(item.url)));
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 进入菜单详情或列表
     */
    public  void enterMenuDetailOrList(MenuTabModel item, Activity activity) {
        // Same routing as the overload above, but imageId is also passed on for the dashboard and
        // report screens.
        if ("acf100009".equals(item.id)){//排除dashboard
            if (item.tabName.equals("仪表板") || item.tabName
                    .equals("Dashboard")) {
                Intent intent=new Intent(activity,YiBiaoBanListActivity.class);
                intent.putExtra("imageId",item.imageId);
                activity.startActivity(intent);

            }else {
                activity.startActivity(new Intent(activity,NewWebView.class));
            }
        } else if (!isEntityMenuTab(item.url)) { // 报表与webview模块
            if (item.tabName.equals("报表") || item.tabName
                    .equals("Reports")) {
                Intent intent=new Intent(activity,BaobiaoDetailActivity.class);
                intent.putExtra("extra.id","report");
                intent.putExtra("extra.name",item.tabName);
                intent.putExtra("imageId",item.imageId);
                intent.putExtra("extra.url",UrlManager.getManager().getNewRecordUrl(getObjID(item.url)));
                activity.startActivity(intent);
            } else {
                activity.startActivity(new Intent(activity,NewWebView.class));
            }
        } else {
            if ("attendance".equals(item.objId) || "考勤".equals(item.tabName)) {//判断考勤
                activity.startActivity(new Intent(activity,AttendanceMainActivity.class));
            } else {
                // Object lists are not opened as an activity here. The shared bean gets the tab's
                // ID, name (set twice under two setters) and icon, and is then posted.
                toOtherFragment.setObj_id(item.objId);
                toOtherFragment.setTabName(item.tabName);
                toOtherFragment.setTab_name(item.tabName);
                toOtherFragment.setTable_style(item.imageId);
                // Order: register the activity, post the bean, finish the activity, then
                // unregister it. The activity stays registered only for the post.
                EventEngine.register(activity);
                EventEngine.post(toOtherFragment);
                activity.finish();
                EventEngine.uregister(activity);
            }
        }
    }

    /**
     * Routing for recent-click entries: the ID comes from getReId, and the object screen's
     * "extra.name" is getLabel rather than the tab name.
     */
    public void enterMenuDetailOrListslm(final NearClickEntity item,final Context activity) {
        if ("acf100009".equals(item.getReId())){//排除dashboard
            if (item.getTabname().equals("仪表板") || item.getTabname()
                    .equals("Dashboard")) {
                activity.startActivity(new Intent(activity,YiBiaoBanListActivity.class));
            }else {
                activity.startActivity(new Intent(activity,NewWebView.class));
            }
        } else if (!isEntityMenuTab(item.getUrl())) { // 报表与webview模块
            if (item.getTabname().equals("报表") || item.getTabname()
                    .equals("Reports")) {
                Intent intent=new Intent(activity,BaobiaoDetailActivity.class);
                intent.putExtra("extra.id","report");
                intent.putExtra("extra.name",item.getTabname());
                intent.putExtra("imageId",item.getMobileimg());
                intent.putExtra("extra.url",UrlManager.getManager().getNewRecordUrl(getObjID(item.getUrl())));
                activity.startActivity(intent);
            } else {
                activity.startActivity(new Intent(activity,NewWebView.class));
            }
        } else {
            if ("attendance".equals(item.getObjid()) || "考勤".equals(item.getTabname())) {//判断考勤
                activity.startActivity(new Intent(activity,AttendanceMainActivity.class));
            } else {
                Intent intent = new Intent(activity,NewOptionsActivity.class);
                intent.putExtra("extra.id",item.getObjid());
                intent.putExtra("extra.name",item.getLabel());
                intent.putExtra("imageId",item.getMobileimg());
                intent.putExtra("extra.url",UrlManager.getManager().getNewRecordUrl(getObjID(item.getUrl())));
                activity.startActivity(intent);
            }
        }
    }

    //slm
    public void enterMenuDetailOrListCommon(final NewSlidingMenuBeau.DataBean.AppTabBean item, final Context activity) {
        // Routing for sliding-menu tabs; the report screen gets getLabel as its name, while the
        // object screen gets getTabname.
        if ("acf100009".equals(item.getId())){//排除dashboard
            if (item.getTabname().equals("仪表板") || item.getTabname()
                    .equals("Dashboard")) {
                activity.startActivity(new Intent(activity,YiBiaoBanListActivity.class));
            }else {
                activity.startActivity(new Intent(activity,NewWebView.class));
            }
        } else if (!isEntityMenuTab(item.getUrl())) { // 报表与webview模块
            if (item.getTabname().equals("报表") || item.getTabname()
                    .equals("Reports")) {
                Intent intent=new Intent(activity,BaobiaoDetailActivity.class);
                intent.putExtra("extra.id","report");
                intent.putExtra("extra.name",item.getLabel());
                intent.putExtra("imageId",item.getMobileimg());
                intent.putExtra("extra.url", UrlManager.getManager().getNewRecordUrl(getObjID(item.getUrl())));
                activity.startActivity(intent);
            } else {
                activity.startActivity(new Intent(activity,NewWebView.class));
            }
        } else {
            if ("attendance".equals(item.getObjid()) || "考勤".equals(item.getTabname())) {//判断考勤
                activity.startActivity(new Intent(activity,AttendanceMainActivity.class));
            } else {
                Intent intent = new Intent(activity,NewOptionsActivity.class);
                intent.putExtra("extra.id",item.getObjid());
                intent.putExtra("extra.name",item.getTabname());
                intent.putExtra("imageId",item.getMobileimg());
                intent.putExtra("extra.url", UrlManager.getManager().getNewRecordUrl(getObjID(item.getUrl())));
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Same icon chain, but the standard-object test uses the record's object name (e.g. "account")
     * instead of its URL.
     */
    public void matchRecordIcon(MyRecentRecords.MyRecord record){
        if(record==null){
            return;
        }
        if(StringUtils.containsIgnoreCase(record.getUrl(),"/query.action?obj=rep")){
            record.setImageId("cloudtab_baogong");
            return ;
        }
        if(StringUtils.containsIgnoreCase(record.getUrl(),"/viewDashboard.action")){
            record.setImageId("cloudtabviewboard");
            return ;
        }
        if(StringUtils.containsIgnoreCase(record.getUrl(),"/wei_mobiledashboard.action")|| StringUtils.containsIgnoreCase(record.getUrl(),"/controller.action?name=mobiledashboard")){
            record.setImageId("cloudtab_board");
            return ;
        }

        if(StringUtils.containsIgnoreCase(record.getUrl(),"/reportList.action")){
            record.setImageId("cloudtab_report");
            return ;
        }

        if(StringUtils.containsIgnoreCase(record.getUrl(),"/controller.action")){
            record.setImageId("cloudtabcustompage");
            return ;
        }
        if(StringUtils.equalsIgnoreCase(record.getName(),"派工单")){
            record.setImageId("cloutab_dispatch");
            return;
        }

        if(isStandardObject(record.getObjid())){
            // getObjectId maps "account" to "001"; getObjID finds no "=" and returns "001"
            // unchanged, so the key is "cloudtab_must_001".
            record.setImageId("cloudtab_must_"+getObjID(getObjectId(record.getObjid())));
            return;
        }

        if(StringUtils.isNoneBlank(record.tabstyle)){
            record.setImageId(record.tabstyle);
        }else{
            // Uses the two-argument getRandom(2,22) instead of getRandom(10), so the range of
            // fallback keys can differ from the tab pickers.
            record.setImageId("cloudtab"+ RandomUtil.getRandom(2,22));
        }
    }
    /**
     * Maps the name to a numeric ID, then checks it against MUSTOBJARRAY. "attendance" maps to
     * "020", which is not listed, so it is false. A null objID throws, because a switch on a null
     * String throws NullPointerException.
     */
    public boolean isStandardObject(String objID){
        String objectId = getObjectId(objID);
        for (String arrayItem : MUSTOBJARRAY) {
            if (StringUtils.equals(objectId, arrayItem)) {
                return true;
            }
        }
        return false;
    }

    private String getObjectId(String objID){
        // Only these names have IDs. "009" and "013" are in MUSTOBJARRAY but no name maps to them,
        // so records never match them.
        switch (objID){
            case "account":
                objID="001";
                break;
            case "opportunity":
                objID="002";
                break;
            case "contact":
                objID="003";
                break;
            case "lead":
                objID="004";
                break;
            case "campaign":
                objID="006";
                break;
            case "contract":
                objID="007";
                break;
            case "case":
                objID="008";
                break;
            case "quote":
                objID="011";
                break;
            case "quotedetail":
                objID="012";
                break;
            case "cloudccskjh":
                objID="019";
                break;
            case "attendance":
                objID="020";
                break;
            // An unknown name gives null, which equals no array entry, so the record is treated as
            // non-standard.
            default:
                objID=null;
                break;
        }
        return objID;
    }
}
