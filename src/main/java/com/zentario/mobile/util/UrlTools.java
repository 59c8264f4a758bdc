/*
 * Holds the server endpoints and relative paths the app loads, and turns menu, tab and recent-item
 * entries into the page paths it opens. The static fields are set once, when the class is
 * initialized, and several of them pick between two endpoint styles by CApplication.is131. The tab
 * methods share one flow: read the entry's url, build return suffixes from its id and label, then
 * test the url against known action names in a fixed order, so the first match wins. They differ
 * in which cases append a suffix and in what they return when nothing matches.
 */
package com.zentario.mobile.util;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.entity.NearClickEntity;
import com.zentario.mobile.entity.NewSlidingMenuBeau;
import com.zentario.mobile.entity.Tabs;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;

/**
 * @describe 拼接Url工具类
 *
 */

public class UrlTools {
    public static String weixinUrl = "http://service.vendor.example";
    // ICON图标路径
    public static String imgurl_path = "http://files.vendor.example/querysome.action?m=viewImg&fileid=";
    /**
     * Relative paths that end in fileid=, so callers append a file id and resolve the result
     * against a server root.
     */
    public static String imgurlsee = "querysome.action?m=previewFileNew&fileid=";
    public static String imgurlseeOld = "querysome.action?m=viewImg&fileid=";
    public static String getimageurl = "/chatterfile.action?m=preview&fileid=";
    // 服务器根路径
    public static String url = "http://service.vendor.example/";

    public static String updateUrl = "http://test.vendor.example/mobileAppUpdate.xml";

    public static String loginurl = "https://login.vendor.example/weixinlogin.action?loginnum=logout";

    // 登录连接
    public static String loginpath = CApplication.is131 ? "mobileInterface.action" : "distributor.action?serviceName=clogin&";
    /**
     * Makes the same is131 choice as loginpath but without the service-name query, so callers add
     * their own parameters.
     */
    public static String loginpath2 = CApplication.is131 ? "mobileInterface.action" : "distributor.action";
    /**
     * Resolves to the same value as loginpath2 for both values of is131, because the condition is
     * only written negated.
     */
    public static String postpath = !CApplication.is131 ? "distributor.action" : "mobileInterface.action";


    // 网页登录（用 binding 建立网页会话）的页面
    public static String loginWeb = "/bindinglogin.action";

    // 加载框架的路径
    public static String menuurl = "/WeiXin_index.action";
    /**
     * Passes menuurl as rtnURL, percent-encoded so that its slash stays inside the single query
     * value.
     */
    public static String menuurl2 = "/main.action?rtnURL=%2FWeiXin_index.action";

    // 加载动态列表的路径
    public static String EventUrl = "/wx_taskquery.action?m=list&objid=event&eventcondition=today";
    public static String TaskUrl = "/wx_taskquery.action?m=list&objid=task&taskcondition=today";
    /**
     * The rtnURL value is the list path percent-encoded (%3F for '?', %3D for '=', %26 for '&'),
     * so its own parameters stay inside one value and do not split the outer query.
     */
    public static String AddEvent = "/wx_taskquery.action?m=newpage&obj=bef&rtnURL=%2Fwx_taskquery.action%3Fobjid%3Devent%26eventcondition%3Dtoday%26m%3Dlist";
    public static String AddTask = "/wx_taskquery.action?m=newpage&obj=bfa&rtnURL=%2Fwx_taskquery.action%3Fobjid%3Dtask%26taskcondition%3Dtoday%26m%3Dlist";
    //点击加载动态列表的路径
    public static String FanhuiEvent = "/wx_taskquery.action?objid=event&eventcondition=today&m=list&rtnURL=";
    /**
     * These end in rtnURL= so that callers can append the return target directly.
     */
    public static String FanhuiTask = "/wx_taskquery.action?objid=task&taskcondition=today&m=list&rtnURL=";
    public static String ModuleUrl = "/WeiXin_getUserTabList.action?appId=";

    public static String wxIndexUrl = "/WeiXin_index.action";

    //附件路径
    public static String FuJianFile =  CApplication.is131?loginpath:"distributor.action?serviceName=downAttachement&id=";

    //图片保存路径
    public static String UserImageUrl = "/sdcard/ZentaRio/WeiXin/";

    public static String Fileurlsee = "querysome.action?m=downloadFileNew&fileid=";
    public static String Fileurlsee2 = "querysome.action?m=previewFileNew&fileid=";


    // 上传图片路径
    public static String imgupload_path = "distributor.action?serviceName=uploadImgMany&data=";


    /**
     * Ends in '?', so callers append query parameters straight after it.
     */
    public static String url_path =  CApplication.is131?"mobileInterface.action?":"distributor.action?";
    /**
     * The fields are not final. When is131 is set, FuJianFile and wenjianurl copy loginpath's
     * value at class initialization, so reassigning loginpath later does not change them.
     */
    public static String wenjianurl = CApplication.is131?loginpath:"distributor.action?serviceName=downloadFileChatter&fileId=";


    // 获取模块接口
    public static String getModuleUrl(String id, String label) {


        // The label is not used, so the result is ModuleUrl followed by the raw id. For example,
        // id 42 ends the path with appId=42.
        return ModuleUrl + id;
    }

    public static String ApprovalUrl = "/WeiXin_getmangeAllAppRequest.action";

    // 获取tabs的链接
    public static String getTabsUrl(Tabs tabs, com.zentario.mobile.entity.Module module) {
        // contains is called on the url directly, so the entry must carry a non-null url.
        String url = tabs.getUrl();
        // rtnURL is joined with '&' for results that already have a query. rtnURL2 starts the
        // query with '?' for a bare path.
        String rtnURL = "&rtnURL=WeiXin_getUserTabList.action?appId=" + module.getId();
        String rtnURL2 = "?rtnURL=WeiXin_getUserTabList.action?appId=" + module.getId() + "&appName=" + module.getLabel();
        // 加载每个模块中recentlist 列表接口
        if (url.contains("/query.action")) {
            // For "/query.action?obj=acc", the text after the last '=' is "acc". That gives
            // "/wx_lookAtRecent.action?obj=acc&m=wx_lookAtRecent" plus rtnURL. If the url has no
            // '=', lastIndexOf returns -1 and the whole url becomes the obj value.
            return "/wx_lookAtRecent.action?obj=" + url.substring(url.lastIndexOf("=") + 1, url.length()) + "&m=wx_lookAtRecent" + rtnURL;
        }
        // 自定义菜单小程序页面的路径
        else if (url.contains("/controller.action")) {
            // substring(1) drops the first character, normally the leading slash, and the rest of
            // the url is joined straight onto the fixed prefix.
            return "/weixin" + url.substring(1, url.length());
        }
        //自定义仪表盘小程序页面的路径
        else if (url.contains("/viewDashboard.action")) {
            // For example, "/viewDashboard.action?id=7" becomes "/weiviewDashboard.action?id=7".
            // In this variant no return suffix is appended.
            return "/wei" + url.substring(1, url.length());
        }
        //自定义报表小程序页面的路径
        else if (url.contains("/reportList.action")) {
            // The source url is dropped, and only the module's id and label are carried through
            // rtnURL2.
            return "/weixinreportlist.action" + rtnURL2;
        }

        // A url that matches no case yields an empty string, not null.
        return "";
    }

    // 获取tabs的链接
    public static String getTabsUrlslm(NearClickEntity nearClickEntity) {
        String url = nearClickEntity.getUrl();
        String rtnURL = "&rtnURL=WeiXin_getUserTabList.action?appId=" + nearClickEntity.getReId();
        String rtnURL2 = "?rtnURL=WeiXin_getUserTabList.action?appId=" + nearClickEntity.getReId() + "&appName=" + nearClickEntity.getLabel();

        //工作报告的路径
        if (StringUtils.contains(url, "/query.action?obj=rep")) {

            // This case is tested before the general query.action case, which would also match
            // these urls. The result is a fixed path that ignores the entry's ids.
            return "/weiWorkReport.action?m=list&queryTab=1&rtnURL=WeiXinindex.action";

        }

        // 加载每个模块中recentlist 列表接口
        else if (url.contains("/query.action")) {
            return "/wx_lookAtRecent.action?obj=" + url.substring(url.lastIndexOf("=") + 1, url.length()) + "&m=wx_lookAtRecent" + rtnURL;
        }
        // 自定义菜单小程序页面的路径
        else if (url.contains("/controller.action")) {
            return "/weixin" + url.substring(1, url.length());
        }
        //自定义仪表盘小程序页面的路径
        else if (url.contains("/viewDashboard.action")) {
            // Here the dashboard path also gets rtnURL2, built from the entry's reId and label.
            return "/wei" + url.substring(1, url.length()) + rtnURL2;
        }
        //自定义报表小程序页面的路径
        else if (url.contains("/reportList.action")) {
            return "/weixinreportlist.action" + rtnURL2;
        }

        //销售漏斗的路径
        else if (StringUtils.contains(url, "salesCloudDashboard.action?m=query")) {
            // The match is on the action name and its m=query parameter, and the result is a fixed
            // path that drops any other source parameters.
            return "/weisalesCloudDashboard.action?m=query";

        }

        //销售漏斗的路径
        else if (url.contains("/stdashbord.action")) {
            // Matched by the action name anywhere in the url, and mapped to a fixed path.
            return "/weistdashbord.action?m=weixsld";

        } else {
            // Unlike the other tab variants, a url that matches no case is returned unchanged
            // instead of as an empty string.
            return url;
        }
    }

    // 获取tabs的链接
    public static String getTopListUrl(MainMoreEntity.DataBean.TopListBean dataBean) {
        // The explicit null checks below keep String.contains from being called on a null url. The
        // StringUtils.contains checks carry no such guard.
        String url = dataBean.getUrl();
        String rtnURL = "&rtnURL=WeiXin_getUserTabList.action?appId=" + dataBean.getId();

        // rtnURL2 ends at appName= with no value, because this entry's label is not used.
        String rtnURL2 = "?rtnURL=WeiXin_getUserTabList.action?appId=" + dataBean.getId() + "&appName=";

        //工作报告的路径
        if (StringUtils.contains(url, "/query.action?obj=rep")) {

            return "/weiWorkReport.action?m=list&queryTab=1&rtnURL=WeiXinindex.action";

        }

        // 加载每个模块中recentlist 列表接口
        else if (url != null && url.contains("/query.action")) {
            return "/wx_lookAtRecent.action?obj=" + url.substring(url.lastIndexOf("=") + 1, url.length()) + "&m=wx_lookAtRecent" + rtnURL;
        }
        // 自定义菜单小程序页面的路径
        else if (url != null && url.contains("/controller.action")) {
            return "/weixin" + url.substring(1, url.length());
        }
        //自定义仪表盘小程序页面的路径
        else if (url != null && url.contains("/viewDashboard.action")) {
            return "/wei" + url.substring(1, url.length()) + rtnURL2;
        }
        //自定义报表小程序页面的路径
        else if (url != null && url.contains("/reportList.action")) {
            return "/weixinreportlist.action" + rtnURL2;
        }

        //销售漏斗的路径
        else if (StringUtils.contains(url, "salesCloudDashboard.action?m=query")) {
            return "/weisalesCloudDashboard.action?m=query";

        }

        //销售漏斗的路径
        else if (url != null && url.contains("/stdashbord.action")) {
            return "/weistdashbord.action?m=weixsld";

        }
        else {
            // A url that matches no case ends here as an empty string, as in getTabsUrl.
            return "";
        }
    }

    // 获取tabs的链接
    public static String getTabsUrlslmCommon(NewSlidingMenuBeau.DataBean.AppTabBean appTabBean) {
        String url = appTabBean.getUrl();
        // Follows the same order of cases as getTabsUrlslm, keyed on objid. Here an unmatched url
        // gives an empty string.
        String rtnURL = "&rtnURL=WeiXin_getUserTabList.action?appId=" + appTabBean.getObjid();

        String rtnURL2 = "?rtnURL=WeiXin_getUserTabList.action?appId=" + appTabBean.getObjid() + "&appName=" + appTabBean.getLabel();

        //工作报告的路径
        if (StringUtils.contains(url, "/query.action?obj=rep")) {

            return "/weiWorkReport.action?m=list&queryTab=1&rtnURL=WeiXinindex.action";

        }

        // 加载每个模块中recentlist 列表接口
        else if (url.contains("/query.action")) {
            return "/wx_lookAtRecent.action?obj=" + url.substring(url.lastIndexOf("=") + 1, url.length()) + "&m=wx_lookAtRecent" + rtnURL;
        }
        // 自定义菜单小程序页面的路径
        else if (url.contains("/controller.action")) {
            return "/weixin" + url.substring(1, url.length());
        }
        //自定义仪表盘小程序页面的路径
        else if (url.contains("/viewDashboard.action")) {
            return "/wei" + url.substring(1, url.length()) + rtnURL2;
        }
        //自定义报表小程序页面的路径
        else if (url.contains("/reportList.action")) {
            return "/weixinreportlist.action" + rtnURL2;
        }

        //销售漏斗的路径
        else if (StringUtils.contains(url, "salesCloudDashboard.action?m=query")) {
            return "/weisalesCloudDashboard.action?m=query";

        }

        //销售漏斗的路径
        else if (url.contains("/stdashbord.action")) {
            return "/weistdashbord.action?m=weixsld";

        } else {
            return "";
        }
    }


    // 获取tabs的链接
    public static String getTabsUrl(MenuTabModel menuTabModel, MenuModel menuModel) {
        // Reads the model's public fields directly, so url must be non-null for the contains
        // calls. This variant has no stdashbord case, so such urls fall through to the empty
        // result.
        String url = menuTabModel.url;
        String rtnURL = "&rtnURL=WeiXin_getUserTabList.action?appId=" + menuModel.id;
        String rtnURL2 = "?rtnURL=WeiXin_getUserTabList.action?appId=" + menuModel.id + "&appName=" + menuModel.label;

        //工作报告的路径
        if (StringUtils.contains(url, "/query.action?obj=rep")) {

            return "/weiWorkReport.action?m=list&queryTab=1&rtnURL=WeiXinindex.action";

        }

        // 加载每个模块中recentlist 列表接口
        else if (url.contains("/query.action")) {
            return "/wx_lookAtRecent.action?obj=" + url.substring(url.lastIndexOf("=") + 1, url.length()) + "&m=wx_lookAtRecent" + rtnURL;
        }
        // 自定义菜单小程序页面的路径
        else if (url.contains("/controller.action")) {
            return "/weixin" + url.substring(1, url.length());
        }
        //自定义仪表盘小程序页面的路径
        else if (url.contains("/viewDashboard.action")) {
            return "/wei" + url.substring(1, url.length()) + rtnURL2;
        }
        //自定义报表小程序页面的路径
        else if (url.contains("/reportList.action")) {
            return "/weixinreportlist.action" + rtnURL2;
        }

        //销售漏斗的路径
        else if (StringUtils.contains(url, "salesCloudDashboard.action?m=query")) {
            return "/weisalesCloudDashboard.action?m=query";

        } else
            return "";
    }


    // 获取对象记录的链接
    public static String getObjectUrl(String objectId) {
        // The id is appended as-is, so it must already be valid as a query value.
        return "/weiquery.action?m=query&id=" + objectId;
    }

    public static String getObjectUrl_z(String objectId) {
        // Same shape as getObjectUrl, but record pages open through the task-query action instead.
        return "/wx_taskquery.action?m=query&id=" + objectId;
    }

    public static String getTaskOrEventUrl(String objectId) {
        // Identical to getObjectUrl_z except that it has no leading slash, so it resolves relative
        // to whatever base it is joined with.
        return "wx_taskquery.action?m=query&id=" + objectId;
    }

    // 获取新建记录页面的链接
    public static String getMenuAddUrl(Tabs tabs) {

        String url = tabs.getUrl();
        // For a tab url "/query.action?obj=acc", urltag is "acc". If the url has no '=', the whole
        // url is taken.
        String urltag = url.substring(url.lastIndexOf("=") + 1, url.length());
        // urltag is used twice: once as the new record's object and once inside the
        // percent-encoded return path. The encoding keeps that path's '&' and '=' from splitting
        // the outer query.
        return "/weiquery.action?obj=" + urltag + "&m=newpage&rtnURL=%2Fwx_lookAtRecent.action%3Fm%3Dwx_lookAtRecent%26obj%3D" + urltag;
    }

    // 用于每个tabs点击返回主界面的路径
    public static String getFanhuiUrl(String obj) {
        // Builds the same list page as the query.action case of getTabsUrl, with the two
        // parameters in the opposite order.
        return "/wx_lookAtRecent.action?m=wx_lookAtRecent&obj=" + obj;
    }

    public static String getTopImage(String userId) {
        // Joins the server root, the endpoint chosen by is131, and the user id. AppContext.binding
        // is read at call time, so the image URL carries whatever binding is current.
        return url + (CApplication.is131 ? "mobileInterface.action" : "distributor.action") + "?serviceName=showChatterImage&type=user&id=" + userId + "&binding=" + AppContext.binding;
    }

}
