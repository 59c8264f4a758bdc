/*
 * Builds the server addresses the client uses: API endpoints, web pages for tasks, events and
 * records, approval links, and fixed help, privacy and registration pages. Most builders start
 * from getRootUrl, which normalises the mutable static APP_UR and writes the result back, so the
 * root that later calls see depends on earlier ones. When APP_UR equals the default host,
 * getRootUrl and three other getters replace it with an empty string, which gives root-relative
 * paths from then on. Static helpers can be called directly, while the instance builders need the
 * lazily created object from getManager.
 */
package com.zentario.mobile.manager;

import android.text.TextUtils;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.StringUtils;

import java.util.Date;

public class UrlManager {
    /**
     * Not final: getRootUrl, getInterfpersonal, getInterfaceSao and getInterfaceYm reassign it,
     * and any caller may do so too.
     */
    public static String APP_UR = "http://ws.vendor.example";

    public static String APP_UR_LIFGHT = "http://ws.vendor.example";

    public static String WEB_UR_LIFGHT = "http://ws.vendor.example";
    /**
     * Evaluated once, when the class loads, from APP_UR's initial value, so later changes to
     * APP_UR do not reach it; getBindingUrl, by contrast, rebuilds the URL from getRootUrl on each
     * call.
     */
    public static String WEB_BINDING = APP_UR + "/bindinglogin.action?binding=";
    public static String ASSTOKEN = "";
    /** 当前登录用户的登录名 */
    public static String Loginname = "";
    private static UrlManager mManager;

    public static final String HAI_WAI_URL = "https://open-frn.vendor.example";
    public static final String HAI_WAI = "https://open-frn.vendor.example";

    public static final String CCWS_URL = "http://ws.vendor.example";

    public static final String LIGHT_APP_URL = "https://lighting.vendor-cn.example";


    // 老的登录界面地址
    public static final String SITE_SERVER_URL = "https://mblogin.vendor-cn.example";

    public static String SERVER = "https://mblogin.vendor-cn.example";
    // 老的国外登录界面地址
    public static final String SITE_SERVER_URL_GUOWAI = "https://mblogin.vendor.example";

    //最新的登录界面地址
    public static final String SITE_SERVER_URL_NEW = "https://logintest.vendor.example";

    public static final String gengxin = "http://www.vendor.example/android/1.html";


    public static int CONNECTION_TIME_OUT = 60 * 1000;

    //根据云平台的logoId 获取图片的URL
    public static String getLogoUrl(String logoId) {
        // Uses getInterfaceUrl, which reads APP_UR without trimming it, and appends logoId and the
        // current binding exactly as given.
        return getInterfaceUrl() + "?serviceName=showChatterImage&type=user&id=" + logoId + "&binding="
                + RunTimeManager.getInstance().getServerBinding();

    }

    public static String getQunCeUrl(String id) {
        return getRootUrl() + "/chatterfile.action?m=previewTeamPhoto&id=" + id + "&binding="
                +RunTimeManager.getInstance().getServerBinding();
    }

    public static String getIMUrl(String path) {
        return getRootUrl() + "/api/easemobim/" + path;
    }

    public static String getMobileChatUrl(String path) {
        return getRootUrl() + "/api/mobileChat/" + path;
    }

    public static String getMobileWorkUrl(String path) {
        return getRootUrl() + "/api/mobileWork/" + path;
    }

    public static String getMobileChartUrl(String path) {
        return getRootUrl() + "/api/chart/" + path;
    }

    public static String getMobileDashboardUrl(String path) {
        return getRootUrl() + "/api/dashboard/" + path;
    }

    public static String getMobileChartUrl2(String path) {
        return getRootUrl() + "/api/viewChart/" + path;
    }

    /**
     * Builds the same URL as getMobileChartUrl2 for any path, because both resolve under
     * /api/viewChart/.
     */
    public static String getMobileDashboardUrl2(String path) {
        return getRootUrl() + "/api/viewChart/" + path;
    }

    public static String getBeauPermission(String path) {
        return getRootUrl() + "/api/" + path;
    }

    public static String getApprovalHistoryUrl(String id) {
        return getRootUrl() + "/weiGotoApprovalPreview.action?relatedId=" + id;
    }

    /**
     * Only the exact string "zh" selects the Chinese page; null, "zh-CN" or any other value gives
     * the English one.
     */
    public static String getLoginHelp(String language) {
        if ("zh".equals(language)) {
            return "https://testdev.vendor.example/platform/weihelp/login/help_zh.html";
        } else {
            return "https://testdev.vendor.example/platform/weihelp/login/help_en.html";
        }

    }


    public static String getFastNewUrl(String url) {
        // Takes the text after the last '=' as the object name, so "...?obj=Account" gives
        // "Account". With no '=', lastIndexOf returns -1 and the whole url is used. A null url
        // throws NullPointerException.
        String object = url.substring(url.lastIndexOf("=") + 1, url.length());
        // The rtnURL is percent-encoded and decodes to
        // /wx_lookAtRecent.action?m=wx_lookAtRecent&obj= followed by the same object, so the page
        // it returns to matches the first pattern in isBackUrl.
        return getRootUrl() + "/weiquery.action?obj=" + object + "&m=newpage&rtnURL=%2Fwx_lookAtRecent.action%3Fm%3Dwx_lookAtRecent%26obj%3D" + object;
    }

    public static String getApproval() {
        return getRootUrl() + "/WeiXin_getmangeAllAppRequest.action";
    }

    public static boolean isBackUrl(String key) {
        // Each check is a substring match built on the current root, so the answer changes if
        // APP_UR changes; the method returns true when any of the three patterns appears.
        boolean isEntityDetailOrLog = StringUtils.contains(key, getRootUrl() + "/wx_lookAtRecent.action?m=wx_lookAtRecent&obj=");
        boolean isEntityShare = StringUtils.contains(key, getRootUrl() + "/wx_taskquery.action?objid=task&taskcondition=today&m=list&rtnURL=");
        boolean isEntityShare1 = StringUtils.contains(key, getRootUrl() + "/wx_taskquery.action?objid=event&eventcondition=today&m=list&rtnURL=");
        return isEntityDetailOrLog || isEntityShare || isEntityShare1;
    }

    public static boolean isHome(String key) {
        // Strips the home page used as a return target first, so
        // "/wx_taskquery.action?m=list&rtnURL=/WeiXin_index.action" becomes
        // "/wx_taskquery.action?m=list&" and is not taken for home. replaceAll reads its first
        // argument as a regular expression, in which each '.' matches any character.
        key = key.replaceAll("rtnURL=/WeiXin_index.action", "");
        boolean isHome1 = StringUtils.contains(key, "/WeiXin_index.action");
        boolean isHome2 = StringUtils.contains(key, "/WeiXinLeshi_index.action");
        return isHome1 || isHome2;
    }

    public String getWapHome() {
        return getRootUrl() + "/WeiXin_index.action";
    }

    public static boolean isWapLogin(String key) {
        boolean zentarioWaplogin = StringUtils.contains(key, "https://login.vendor.example/");
        boolean isWaploginkey = StringUtils.contains(key, getRootUrl() + "/weixinlogin.action");
        return zentarioWaplogin || isWaploginkey;
    }


    public static String getInterfaceUrl() {
        // CApplication.is131 chooses between the two entry points. APP_UR is used raw here,
        // without the default-host reset or the slash trimming that getRootUrl applies.
        if (CApplication.is131) {
            String url = APP_UR + "/mobileInterface.action";
            return url;
        } else {
            return APP_UR + "/distributor.action";
        }
    }

    public static String getInterfpersonal() {
        // Shares getRootUrl's reset of the default host, but does not trim a trailing '/' from the
        // root.
        if (StringUtils.equals(APP_UR, "http://ws.vendor.example")) {
            APP_UR = "";

        }
        return APP_UR + "/querysome.action";

    }

    public static String getInterfaceSao() {
        if (StringUtils.equals(APP_UR, "http://ws.vendor.example")) {
            APP_UR = "";

        }
        return APP_UR;

    }

    public static String getInterfaceYm() {
        if (StringUtils.equals(APP_UR, "http://ws.vendor.example")) {
            APP_UR = "";
        }
        return APP_UR;

    }


    // 服务器根地址，去掉末尾的 "/"
    public static String getRootUrl() {
        // A root that ends in '/' loses that slash and is stored back, so later reads skip the
        // trim. The default host becomes "" and stays empty for every later caller, including
        // getInterfaceUrl.
        if (StringUtils.equals(APP_UR, "http://ws.vendor.example")) {
            APP_UR = "";
        }
        APP_UR = convertRootUrl(APP_UR);
        return APP_UR;
    }

    public static String getBindingUrl() {
        String url = getRootUrl() + "/bindinglogin.action?binding=";
        return url;
    }

    // 新增任务
    public String getTaskNewUrl() {
        return getRootUrl()
                + "/wx_taskquery.action?m=newpage&obj=bfa&rtnURL=%2Fwx_taskquery.action%3Fobjid%3Dtask%26taskcondition%3Dtoday%26m%3Dlist";
    }

    // 新增日程
    public String getEventNewUrl() {
        return getRootUrl()
                + "/wx_taskquery.action?m=newpage&obj=bef&rtnURL=%2Fwx_taskquery.action%3Fobjid%3Devent%26eventcondition%3Dtoday%26m%3Dlist";
    }

    // 新建sobject
    public String getNewRecordUrl(String sobjectId) {
        return getRootUrl() + "/weiquery.action?m=newpage&obj=" + sobjectId;
    }


    public String getCreatxianggUrl(String url) {
        String url1 = "";
        // Puts exactly one '/' between the root and a path: "a.action" and "/a.action" both give
        // the root followed by "/a.action".
        if (url.startsWith("/")) {
            url1 = getRootUrl() + url;
        } else {
            url1 = getRootUrl() + "/" + url;
        }
        return url1;
    }

    // 编辑sobject
    public String getEditRecordUrl(String recordId) {
        return getRootUrl() + "/weiquery.action?m=query&id=" + recordId;
    }

    // 新建任务或日程
    public String getNewTaskOrSchedule(boolean isTask) {
        StringBuilder sb = new StringBuilder();
        sb.append(getRootUrl());
        sb.append("/wx_taskquery.action?m=newpage&obj=");
        // "bfa" opens a new task and "bef" a new event, the same codes that getTaskNewUrl and
        // getEventNewUrl use.
        sb.append(isTask ? "bfa" : "bef");
        return sb.toString();
    }

    //新建任务活日程 拼接id
    public static String getNewTaskOrSchedule_x(boolean isTask, String recordx, String sobjectx) {
        StringBuilder sb = new StringBuilder();
        sb.append(getRootUrl());
        sb.append("/wx_taskquery.action?m=newpage&obj=");
        sb.append(isTask ? "bfa" : "bef");
        // recordx fills both relateid and recordId; the _y variant sends the same ids as whoid and
        // whoobj instead.
        sb.append("&relateid=" + recordx + "&relateobj=" + sobjectx);
        sb.append("&recordId=" + recordx);
        return sb.toString();
    }

    //新建任务活日程 拼接id
    public static String getNewTaskOrSchedule_y(boolean isTask, String recordx, String sobjectx) {
        StringBuilder sb = new StringBuilder();
        sb.append(getRootUrl());
        sb.append("/wx_taskquery.action?m=newpage&obj=");
        sb.append(isTask ? "bfa" : "bef");
        sb.append("&whoid=" + recordx + "&whoobj=" + sobjectx);
        sb.append("&recordId=" + recordx);
        return sb.toString();
    }


    // 新建任务或日程时，设置任务或日程的日期时间
    public String getNewTaskOrSchedule(boolean isTask, Date date) {
        // The date and the time are formatted separately and joined by "%20", an encoded space,
        // which gives starttime=yyyy-MM-dd%20HH:mm:ss.
        String dateStr = DateUtils.dateToString(date, "yyyy-MM-dd");
        String timeStr = DateUtils.dateToString(date, "HH:mm:ss");
        StringBuilder sb = new StringBuilder();
        sb.append(getRootUrl());
        sb.append("/wx_taskquery.action?m=newpage&obj=");
        sb.append(isTask ? "bfa" : "bef");
        sb.append("&starttime=");
        sb.append(dateStr);
        sb.append("%20");
        sb.append(timeStr);
        return sb.toString();
    }

    // 内部进入task或event详情的url
    public String getTaskOrScheduleDetailUrl(String objectId) {
        return getRootUrl() + "/wx_taskquery.action?m=query&id=" + objectId;
    }

    public String getTaskOrScheduleDetailUrl1(String objectId) {
        return getRootUrl() + "/weidocument.action?m=detail&id=" + objectId;
    }

    // 内部进入sobject详情的url
    public String getEntityDetailNoHeaderUrl(String objectId) {
        return getRootUrl() + "/weiquery.action?m=detail4Native&id=" + objectId;
    }

    // 内部进入文档详情的url
    public String getEntityDetailNoHeaderUrl1(String objectId) {
        return getRootUrl() + "/weidocument.action?m=detail&id=" + objectId + "&noHeader=true";
    }

    // 内部进入task或event编辑的url
    public String getEntityDetailEditUrlTaskEvent(String objectId) {
        return getRootUrl() + "/wx_taskquery.action?m=edit&id=" + objectId;
    }

    public String getEntityDetailEditUrl(String objectId) {
        return getRootUrl() + "/weiquery.action?m=edit&id=" + objectId;
    }

    public String getEntityDetailEditUrl1(String objectId) {
        return getRootUrl() + "/weidocument.action?m=edit&id=" + objectId;
    }

    public String getUrlByRoot(String path) {
        StringBuilder sb = new StringBuilder();
        sb.append(getRootUrl());
        // getHeaderUrl adds the leading '/' and, for approval paths, the isSendImCard flag, so
        // "x.action?m=submitForApproval" becomes
        // "/x.action?m=submitForApproval&isSendImCard=true".
        sb.append(getHeaderUrl(path));
        return sb.toString();
    }

    public String getReallocate(String workItemId, String relatedId) {
        return getRootUrl() + "/WeiXin_reassign.action?workItemId=" + workItemId + "&relatedId=" + relatedId
                + "&retURL=/WeiXin_index.action";

    }

    public String getGoApproval(String workItemId, String relatedId) {
        return getRootUrl() + "/WeiXin_approval.action?workItemId=" + workItemId + "&relatedId=" + relatedId
                + "&actionType=process&retURL=/WeiXin_index.action";

    }

    public String addReturnUrl(String originUrl) {
        // Joins with '&', so originUrl must already carry a query string.
        return originUrl + "&rtnURL=/WeiXin_index.action";
    }

    public String addReturnfirstUrl(String originUrl) {
        return originUrl;
    }

    public String addReturnUrl_jl(String originUrl) {
        return originUrl + "&rtnURL=/WeiXin_index.action";
    }


    public String addReturnUrl_x(String originUrl, String ss, String ff) {
        // ss goes into name and ff into shouji, while the _dianhua variants put ff into qtdh
        // instead. Both values are appended without encoding.
        return originUrl + "&rtnURL=/WeiXin_index.action" + "&name=" + ss + "&shouji=" + ff;
    }

    public String addReturnUrl_x_dianhua(String originUrl, String ss, String ff) {
        return originUrl + "&rtnURL=/WeiXin_index.action" + "&name=" + ss + "&qtdh=" + ff;
    }


    public String addReturnUrl_x_nohe(String originUrl, String ss, String ff) {
        // Same as addReturnUrl_x, with isNotShowHeader=true placed ahead of rtnURL.
        return originUrl + "&isNotShowHeader=true&rtnURL=/WeiXin_index.action" + "&name=" + ss + "&shouji=" + ff;
    }

    public String addReturnUrl_x_dianhua_nohe(String originUrl, String ss, String ff) {
        return originUrl + "&isNotShowHeader=true&rtnURL=/WeiXin_index.action" + "&name=" + ss + "&qtdh=" + ff;
    }

    public static String convertRootUrl(String url) {
        // Null or empty input is returned unchanged, which lets getRootUrl keep an empty root.
        if (TextUtils.isEmpty(url))
            return url;
        if (StringUtils.endsWith(url, "/")) {
            url = StringUtils.removeEnd(url, "/");
        }
        return url;
    }

    public static String getHeaderUrl(String url) {
        if (TextUtils.isEmpty(url))
            return url;
        // The flag is appended before the '/' check, so it ends up at the end of the path whether
        // or not the path began with '/'.
        if (url.contains("submitForApproval") || url.contains("processApproval")) {
            url = url + "&isSendImCard=true";
        }
        if (!StringUtils.startsWith(url, "/")) {
            url = "/" + url;
        }
        return url;
    }

    public static String getIMLoginUrl(String url) {
        // No separator is inserted, so url must begin with '/'.
        url = getRootUrl() + url;
        return url;
    }

    //海外注册地址
    public static String getInterfaceUrlHaiWai() {
        return HAI_WAI_URL + "/register";
    }

    //隐私地址 中英文切换
    public static String getPrivacyUrl(boolean isChinese) {
        if (isChinese) {
            return "https://informations.vendor.example/policy/PrivacyPolicy-zh.html";
        } else {
            return "https://www.vendor.example/en/company/privacy";
        }
    }

    //服务条款地址 中英文切换
    public static String getServiceUrl(boolean isChinese) {
        if (isChinese) {
            return "https://informations.vendor-cn.example/policy/terms-zh.html";
        } else {
            return "https://www.vendor.example/en/company/terms";
        }
    }

    // 检验用户名是否存在
    public static String isUserNameURL() {
        return HAI_WAI_URL + "/checkUsername";
    }

    /**
     * Creates the shared instance on first use; instance builders such as getTaskNewUrl are
     * reached through it.
     */
    public static UrlManager getManager() {
        if (mManager == null) {
            mManager = new UrlManager();
        }
        return mManager;
    }
}
