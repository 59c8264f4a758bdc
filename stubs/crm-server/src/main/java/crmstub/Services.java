// CRM stand-in server: the routing tables. Dispatcher calls (distributor.action / mobileInterface.action,
// serviceName=...) and REST calls (/api/...) map to small handlers over the store and the schema.
// Unknown calls are logged and answered with a failure envelope.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static crmstub.Main.Reply;
import static crmstub.Main.Req;
import static crmstub.Main.isBlank;
import static crmstub.Store.s;

public class Services {

    interface H {
        JsonObject handle(Req req, String uid);
    }

    /** A call whose reply is not a JSON envelope (pictures). */
    interface B {
        Reply handle(Req req, String uid);
    }

    final Store store;
    final Schema schema;
    final Map<String, H> dispatcher = new HashMap<>();
    final Map<String, H> rest = new HashMap<>();
    final Map<String, B> pictures = new HashMap<>();
    /** When a user last opened a record's detail page: "userId/recordId" -> time stamp (RecordActionJobs). */
    final Map<String, String> viewed = new HashMap<>();
    /** Calls answered without a session. */
    final Set<String> open = new HashSet<>(List.of("clogin", "getAppURL", "api/app/login", "api/appURL/get",
            "api/mobileNoBinding/getPasswordPolicy", "api/app/checkUpgrade"));

    /** Request fields that are never record values. */
    static final Set<String> CONTROL = new HashSet<>(List.of("binding", "serviceName", "objectApiName", "data", "accessToken",
            "isAddDelete", "fields", "expressions", "id", "recordId", "recordid"));

    Services(Store store, Schema schema) {
        this.store = store;
        this.schema = schema;
        loginServices();
        startupServices();
        recordServices();
        metadataServices();
        restServices();
        homeServices();
        messageServices();
        detailServices();
        chatterServices();
        fileServices();
        approvalServices();
        pictureServices();
        LoginJobs.register(this);
        RecordJobs.register(this);
        RecordActionJobs.register(this);
        HomeJobs.register(this);
        CalendarJobs.register(this);
        SocialJobs.register(this);
        LocationJobs.register(this);
        ScanFileJobs.register(this);
        MoreJobs.register(this);
    }

    // =====================================================================================
    // routing

    Reply route(Req req) {
        String path = req.path;
        if (path.equals("/") || path.isEmpty()) {
            return Reply.text(200, "text/plain;charset=UTF-8", "CRM stand-in server\n");
        }
        if (path.endsWith("/distributor.action") || path.endsWith("/mobileInterface.action")) {
            String name = req.param("serviceName", "");
            if (pictures.containsKey(name)) {
                String uid = store.sessionUser(req.binding);
                if (uid == null) return Reply.json(Reply.fail("-2", "binding invalid or expired"));
                return pictures.get(name).handle(req, uid);
            }
            H h = dispatcher.get(name);
            if (h == null) {
                Main.log("UNSUPPORTED serviceName=" + name + " params=" + req.params.keySet());
                return Reply.json(Reply.fail("0", "unsupported: " + name));
            }
            return call(h, req, name);
        }
        if (path.endsWith("/bindinglogin.action")) {
            String uid = store.sessionUser(req.binding);
            if (uid == null) return Reply.json(Reply.fail("-2", "binding invalid or expired"));
            // a user with a custom home page goes on to it (HomeJobs)
            String home = s(store.user(uid), "appMainPage");
            Reply r = Reply.text(home.isEmpty() ? 200 : 302, "text/html;charset=UTF-8", "<html><body>session started</body></html>");
            if (!home.isEmpty()) r.headers.put("Location", req.base + (home.startsWith("/") ? "" : "/") + home);
            r.headers.put("Set-Cookie", "binding=" + req.binding + "; Path=/; HttpOnly");
            return r;
        }
        int api = path.indexOf("/api/");
        if (api >= 0) {
            String key = path.substring(api + 1);
            H h = rest.get(key);
            if (h == null) {
                Main.log("UNSUPPORTED path=" + path + " params=" + req.params.keySet());
                return Reply.json(Reply.fail("0", "unsupported: " + key));
            }
            return call(h, req, key);
        }
        B page = pictures.get(path.substring(path.lastIndexOf('/') + 1));
        if (page != null) return page.handle(req, store.sessionUser(req.binding));
        Main.log("UNSUPPORTED path=" + path);
        Reply r = Reply.json(Reply.fail("0", "unsupported: " + path));
        r.status = 404;
        return r;
    }

    private Reply call(H h, Req req, String name) {
        String uid = null;
        if (!open.contains(name)) {
            uid = store.sessionUser(req.binding);
            if (uid == null) return Reply.json(Reply.fail("-2", "binding invalid or expired"));
        }
        try {
            return Reply.json(h.handle(req, uid));
        } catch (IllegalArgumentException e) {
            return Reply.json(Reply.fail("-1", e.getMessage()));
        }
    }

    // =====================================================================================
    // login and session

    private void loginServices() {
        dispatcher.put("clogin", (req, uid) -> {
            String password = req.param("password", "");
            String md5 = "true".equalsIgnoreCase(req.param("isMD5")) ? password.toLowerCase(Locale.ROOT) : md5(password);
            JsonObject user = checkUser(req.param("userName"), md5);
            if (user == null) return Reply.fail("-1", "user name or password is wrong");
            JsonObject session = store.newSession(s(user, "id"));
            // the private-cloud reply is flat, not wrapped in data
            JsonObject o = Reply.ok(null);
            o.remove("data");
            fillLogin(o, req, user, session);
            return o;
        });
        rest.put("api/app/login", (req, uid) -> {
            JsonObject user;
            String mode = req.param("serviceName", "");
            if (mode.equals("mobileVerificationCodeLogin")) {
                // the stored freshToken stands for the SMS code of an earlier login
                String fresh = req.param("freshToken", "");
                // or the code that sendMessageForLogin sent to the phone (LoginJobs)
                user = LoginJobs.userBySmsCode(this, req.param("mobile"), req.param("verificationCode"));
                for (Map.Entry<String, JsonElement> e : store.sessions.entrySet()) {
                    if (!fresh.isEmpty() && fresh.equals(s(e.getValue().getAsJsonObject(), "token"))) {
                        user = store.user(s(e.getValue().getAsJsonObject(), "userId"));
                    }
                }
            } else {
                String login = mode.equals("mobilePasswordLogin") ? req.param("mobile") : req.param("username", req.param("userName"));
                String password = req.param("password", "");
                user = checkUser(login, "true".equalsIgnoreCase(req.param("isMD5")) ? password.toLowerCase(Locale.ROOT) : md5(password));
                if (user == null && mode.equals("mobilePasswordLogin")) {
                    for (JsonElement u : store.users) {
                        JsonObject uo = u.getAsJsonObject();
                        if (!s(uo, "mobilePhone").isEmpty() && s(uo, "mobilePhone").equals(req.param("mobile"))
                                && s(uo, "passwordMd5").equalsIgnoreCase(md5(password))) user = uo;
                    }
                }
            }
            if (user == null) return Reply.fail("-1", "user name or password is wrong");
            JsonObject session = store.newSession(s(user, "id"));
            JsonObject data = new JsonObject();
            fillLogin(data, req, user, session);
            data.addProperty("appURL", req.base);
            data.addProperty("appVersion", "");
            data.addProperty("appVersionMin", "");
            data.addProperty("appMustUpgrade", "1");
            data.addProperty("appUpgrade", "false");
            data.addProperty("appInstructions", "");
            JsonObject o = Reply.ok(data);
            o.addProperty("freshToken", s(session, "token"));
            o.addProperty("supportApp", "mcrm");
            return o;
        });
        rest.put("api/appURL/get", (req, uid) -> {
            JsonObject o = Reply.ok(new JsonPrimitive(req.base));
            o.addProperty("success", true);
            o.addProperty("totalcount", 1);
            return o;
        });
        dispatcher.put("getAppURL", (req, uid) -> Reply.ok(new JsonPrimitive(req.base)));
        H policy = (req, uid) -> {
            JsonObject d = new JsonObject();
            d.addProperty("pswComplexReq", "0");
            d.addProperty("minPswLength", "6");
            d.addProperty("result", "true");
            JsonObject o = Reply.ok(d);
            o.addProperty("pswComplexReq", "0");
            o.addProperty("minPswLength", "6");
            return o;
        };
        rest.put("api/mobileNoBinding/getPasswordPolicy", policy);
        rest.put("api/mobilePwExpire/getPasswordPolicy", policy);
        rest.put("api/mobilePwExpire/userPwModify", (req, uid) -> {
            // both passwords come as MD5 hex (ResetPasswordActivity); the reply's data says result "true"/"false"
            JsonObject user = store.user(uid);
            JsonObject d = new JsonObject();
            if (!s(user, "passwordMd5").equalsIgnoreCase(req.param("oldPassword", ""))) {
                d.addProperty("result", "false");
                d.addProperty("resultInfo", "old password is wrong");
                return Reply.ok(d);
            }
            user.remove("passwordExpire");
            store.setPassword(user, req.param("newPassword", "").toLowerCase(Locale.ROOT));
            d.addProperty("result", "true");
            return Reply.ok(d);
        });
    }

    private JsonObject checkUser(String login, String md5) {
        if (isBlank(login)) return null;
        JsonObject user = store.userByLogin(login.trim());
        if (user == null || !s(user, "passwordMd5").equalsIgnoreCase(md5)) return null;
        return user;
    }

    /** binding, token, the server roots (this server, as the client reached it) and userInfo. */
    private void fillLogin(JsonObject o, Req req, JsonObject user, JsonObject session) {
        o.addProperty("binding", s(session, "binding"));
        o.addProperty("token", s(session, "token"));
        o.addProperty("freshToken", s(session, "token"));
        o.addProperty("domainURL", req.base);
        o.addProperty("gatewayURL", req.base);
        o.addProperty("lightningWebUrl", req.base);
        o.addProperty("supportApp", "mcrm");
        o.add("userInfo", userInfo(user));
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject i = new JsonObject();
        i.addProperty("userId", s(u, "id"));
        for (String k : new String[]{"userName", "loginName", "orgId", "orgName", "profileId", "profileName", "roleId", "roleName",
                "lang", "timeZone", "countryCode", "mobilePhone", "email", "userLicenceType", "department"}) {
            i.addProperty(k, s(u, k));
        }
        i.addProperty("phone", s(u, "mobilePhone"));
        i.addProperty("appMainPage", s(u, "appMainPage"));
        i.addProperty("version", "1");
        i.addProperty("isBindMobile", s(u, "mobilePhone").isEmpty() ? "false" : "true");
        i.addProperty("showColleague", "true");
        i.addProperty("managerId", "");
        i.addProperty("isdisablum", "false");
        i.addProperty("isBoundMfa", "true".equals(s(u, "isBoundMfa")));
        i.addProperty("isUsingGotpFlag", "true".equals(s(u, "isUsingGotpFlag")));
        i.addProperty("passwordExpire", "true".equals(s(u, "passwordExpire")));
        return i;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // =====================================================================================
    // start-up: feature switches, menus, home page

    JsonObject set() {
        return store.settings;
    }

    String setting(String k) {
        return s(store.settings, k);
    }

    private void startupServices() {
        dispatcher.put("getIsEnableWaterMark", (req, uid) -> {
            JsonObject d = new JsonObject();
            for (String k : new String[]{"isEnableWaterMark", "programVersionNum", "employeePositioningSwitch", "isRecordCallDetails",
                    "isModifyCallDetails", "isNecessaryToLocateWhenRecordCall"}) {
                d.add(k, set().get(k));
            }
            return Reply.ok(d);
        });
        dispatcher.put("isEnableH5NewAndEdit", (req, uid) -> Reply.ok(one("isEnableH5NewAndEdit", setting("isEnableH5NewAndEdit"))));
        dispatcher.put("checkIsApp", (req, uid) -> {
            JsonObject d = new JsonObject();
            d.add("istask", set().get("istask"));
            return Reply.ok(d);
        });
        dispatcher.put("getChatterSetup", (req, uid) -> Reply.ok(one("chattersetup", setting("chattersetup"))));
        dispatcher.put("getMobileParameterSetup", (req, uid) -> Reply.ok(one("isEnableAblumWatermark", "false")));
        dispatcher.put("getMustTakePhotoWhenSignIn", (req, uid) -> Reply.ok(one("mustTakePhotoWhenSignIn", setting("mustTakePhotoWhenSignIn"))));
        dispatcher.put("saveSubmitPosInterval", (req, uid) -> {
            set().addProperty("submitPosInterval", req.param("interval", setting("submitPosInterval")));
            store.saveSettings();
            return Reply.ok(null);
        });
        dispatcher.put("queryMobileSetup", (req, uid) -> Reply.ok(one("interval", setting("submitPosInterval"))));
        dispatcher.put("sendDNS", (req, uid) -> Reply.ok(null));
        dispatcher.put("cancelDNS", (req, uid) -> Reply.ok(null));
        dispatcher.put("getLeadScoreSetup", (req, uid) -> {
            JsonObject d = new JsonObject();
            d.addProperty("isAutomaticScore", "false");
            d.addProperty("hotLevel", "80");
            d.addProperty("coldLevel", "20");
            d.addProperty("number", "0");
            return Reply.ok(d);
        });
        dispatcher.put("getScanSetup", (req, uid) -> {
            JsonObject d = new JsonObject();
            d.addProperty("zentario_scan_account", "true");
            d.addProperty("zentario_scan_contact", "true");
            d.addProperty("zentario_scan_lead", "true");
            return Reply.ok(d);
        });
        dispatcher.put("getScanMenuName", (req, uid) -> {
            JsonArray a = new JsonArray();
            JsonObject menu = set().getAsJsonObject("scanMenu");
            for (String p : req.param("recordIds", "001,003,004").split(",")) {
                Schema.Obj o = schema.find(p.trim());
                if (o == null) continue;
                JsonObject m = new JsonObject();
                m.addProperty("prefix", o.prefix);
                m.addProperty("recordid", o.prefix);
                m.addProperty("name", menu != null && menu.has(o.prefix) ? menu.get(o.prefix).getAsString() : o.label);
                m.addProperty("label", m.get("name").getAsString());
                m.addProperty("recordid", o.prefix);   // ScanBean: recordid, tabname, label, apiName
                m.addProperty("tabname", m.get("name").getAsString());
                m.addProperty("apiName", o.apiName);
                a.add(m);
            }
            return Reply.ok(a);
        });
        dispatcher.put("queryBottomButton", (req, uid) -> {
            JsonObject d = new JsonObject();
            JsonObject user = store.user(uid);
            d.add("buttonList", (user.has("bottomButtons") ? user : set()).getAsJsonArray("bottomButtons").deepCopy());
            return Reply.ok(d);
        });
        dispatcher.put("queryAppMainPage", (req, uid) -> {
            JsonArray a = new JsonArray();
            JsonObject p = new JsonObject();
            String own = s(store.user(uid), "mainPageType");
            p.addProperty("mainPageType", own.isEmpty() ? setting("mainPageType") : own);
            p.addProperty("pageUrl", "");
            a.add(p);
            return Reply.ok(a);
        });
        dispatcher.put("queryOfflineObj", (req, uid) -> {
            JsonObject d = new JsonObject();
            d.addProperty("mobileCacheStep", setting("mobileCacheStep"));
            JsonArray list = new JsonArray();
            Set<String> chosen = new HashSet<>();
            for (JsonElement e : set().getAsJsonArray("offlineObjids")) chosen.add(e.getAsString());
            for (String p : quickCreatePrefixes()) {
                Schema.Obj o = schema.find(p);
                if (o == null) continue;
                JsonObject c = new JsonObject();
                c.addProperty("objid", o.objId);
                c.addProperty("prefix", o.prefix);
                c.addProperty("tabname", o.label);
                c.addProperty("tname", o.label);
                c.addProperty("tid", o.objId);
                c.addProperty("tabstyle", o.tabStyle);
                c.addProperty("mobileimg", o.tabStyle);
                c.addProperty("pinyin", o.label.toLowerCase(Locale.ROOT));
                c.addProperty("cacheflag", chosen.contains(o.objId) ? "true" : "false");
                list.add(c);
            }
            d.add("cacheObjList", list);
            return Reply.ok(d);
        });
        dispatcher.put("saveOfflineObj", (req, uid) -> {
            JsonArray a = new JsonArray();
            for (String id : req.param("objids", "").split(",")) if (!id.isBlank()) a.add(id.trim());
            set().add("offlineObjids", a);
            store.saveSettings();
            return Reply.ok(null);
        });
        H quick = (req, uid) -> {
            JsonArray a = new JsonArray();
            int seq = 0;
            Set<String> chosen = new HashSet<>(quickCreatePrefixes());
            boolean all = req.param("serviceName", "").equals("manageQuickCreateObj");
            for (Schema.Obj o : schema.objects) {
                if (!all && !chosen.contains(o.prefix)) continue;
                if (o.apiName.equals("ccuser")) continue;
                JsonObject q = new JsonObject();
                q.addProperty("id", o.objId);
                q.addProperty("objid", o.objId);
                q.addProperty("prefix", o.prefix);
                q.addProperty("name", o.label);
                q.addProperty("tabName", o.label);
                q.addProperty("seq", String.valueOf(++seq));
                q.addProperty("isQuick", chosen.contains(o.prefix) ? "true" : "false");
                q.addProperty("type", "object");
                q.addProperty("tableType", "custom");
                q.addProperty("url", "/query.action?obj=" + o.prefix);
                q.addProperty("newurl", "");
                q.addProperty("mobileimg", o.tabStyle);
                q.addProperty("tabStyle", o.tabStyle);
                a.add(q);
            }
            return Reply.ok(a);
        };
        dispatcher.put("queryQuickCreateObj", quick);
        dispatcher.put("manageQuickCreateObj", quick);
        dispatcher.put("getHomePageShortcuts", (req, uid) -> {
            // the tabs chosen as home shortcuts; tab_style names the icon
            JsonArray a = new JsonArray();
            int i = 0;
            for (JsonElement id : set().getAsJsonArray("homeShortcuts")) {
                JsonObject tab = tabById(id.getAsString());
                if (tab == null) continue;
                tab.addProperty("tab_style", s(tab, "table_style"));
                tab.addProperty("sortorder", String.valueOf(++i));
                tab.addProperty("isshow", "true");
                a.add(tab);
            }
            return Reply.ok(a);
        });
        dispatcher.put("getAppAndTabList", (req, uid) -> {
            // the apps (groups of the menu data) with their tabs, the first app selected
            JsonArray apps = new JsonArray();
            int seq = 0;
            for (JsonElement g : set().getAsJsonArray("moreCommonList")) {
                JsonObject app = new JsonObject();
                app.addProperty("id", "app" + (++seq));
                app.addProperty("label", s(g.getAsJsonObject(), "name"));
                app.addProperty("seq", String.valueOf(seq));
                app.addProperty("state", seq == 1 ? "1" : "0");
                JsonArray tabs = new JsonArray();
                for (JsonElement e : g.getAsJsonObject().getAsJsonArray("tab")) {
                    JsonObject t = e.getAsJsonObject();
                    JsonObject tab = new JsonObject();
                    tab.addProperty("id", s(t, "id"));
                    tab.addProperty("url", s(t, "url"));
                    tab.addProperty("tabStyle", s(t, "table_style"));
                    tab.addProperty("tab_style", s(t, "table_style"));
                    tab.addProperty("tabName", s(t, "tab_name"));
                    tab.addProperty("tab_name", s(t, "tab_name"));
                    tab.addProperty("objId", s(t, "obj_id"));
                    tab.addProperty("prefix", s(t, "prefix"));
                    tabs.add(tab);
                }
                app.add("tab", tabs);
                apps.add(app);
            }
            return Reply.ok(apps);
        });
        dispatcher.put("manageQuickCreateObjSave", (req, uid) -> {
            JsonArray a = new JsonArray();
            for (String p : req.param("prefixs", "").split(",")) if (!p.isBlank()) a.add(p.trim());
            set().add("quickCreate", a);
            store.saveSettings();
            return Reply.ok(one("result", "true"));
        });
        dispatcher.put("queryForecastPeriod", (req, uid) -> {
            JsonArray a = new JsonArray();
            a.add(one("forecastPeriod", setting("forecastPeriod")));
            return Reply.ok(a);
        });
        dispatcher.put("getApprovalPendingSize", (req, uid) -> Reply.ok(one("aprvpendingsize", String.valueOf(pendingApprovals(uid, "").size()))));
        dispatcher.put("getTabDisplayInfo", (req, uid) -> {
            JsonObject d = new JsonObject();
            d.addProperty("status", "false");
            d.addProperty("defaultTabId", "");
            return Reply.ok(d);
        });
    }

    private List<String> quickCreatePrefixes() {
        List<String> l = new ArrayList<>();
        for (JsonElement e : set().getAsJsonArray("quickCreate")) l.add(e.getAsString());
        return l;
    }

    JsonObject tabById(String id) {
        for (JsonElement e : set().getAsJsonArray("bottomButtons")) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject().deepCopy();
        for (JsonElement g : set().getAsJsonArray("moreCommonList")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("tab")) {
                if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** Puts a detail page's bottom buttons ({name, label}; null ones left out) into a getDetailRelatedItems reply. */
    static JsonObject detailButtons(JsonObject o, String[]... buttons) {
        JsonArray list = new JsonArray();
        for (String[] b : buttons) {
            if (b == null) continue;
            JsonObject m = new JsonObject();
            m.addProperty("name", b[0]);
            m.addProperty("label", b[1]);
            list.add(m);
        }
        o.getAsJsonObject("data").add("mobiledetailButton", list);
        o.getAsJsonObject("data").addProperty("mobilebottomstatus", "1");
        return o;
    }

    /** An entry of a detail page's "more" list (relationCreateUrl); a null related-list id is left out. */
    static JsonObject createEntry(String relatedlistId, String name, String url, String attachementType, boolean activity, boolean create) {
        JsonObject c = new JsonObject();
        if (relatedlistId != null) c.addProperty("relatedlistId", relatedlistId);
        c.addProperty("relationName", name);
        c.addProperty("relationUrl", url);
        c.addProperty("attachementType", attachementType);
        c.addProperty("isActivityButton", String.valueOf(activity));
        c.addProperty("isCreateButton", String.valueOf(create));
        return c;
    }

    static JsonObject one(String k, String v) {
        JsonObject o = new JsonObject();
        o.addProperty(k, v);
        return o;
    }

    // =====================================================================================
    // generic records

    /** The object a request names, through any of the parameter names the app uses. */
    private Schema.Obj obj(Req req) {
        for (String k : new String[]{"objectApiName", "objectApi", "objectId", "prefix", "obj", "objId", "objid", "lktp"}) {
            Schema.Obj o = schema.find(req.any(k));
            if (o != null) return o;
        }
        return null;
    }

    private Schema.Obj needObj(Req req) {
        Schema.Obj o = obj(req);
        if (o == null) throw new IllegalArgumentException("unknown object " + req.param("objectApiName", req.param("objectId", req.param("prefix", ""))));
        return o;
    }

    /** Replaces the placeholders list views may carry. */
    private static String expand(String expr, String uid) {
        if (expr == null) return "";
        LocalDate weekStart = LocalDate.now().with(DayOfWeek.MONDAY);
        return expr.replace("$USER", uid == null ? "" : uid).replace("$WEEKSTART", weekStart.toString()).replace("$TODAY", LocalDate.now().toString());
    }

    /** Records of an object matching all the given expressions, sorted; lookups named. */
    List<JsonObject> query(Schema.Obj obj, String uid, String sort, boolean asc, String... expressions) {
        List<JsonObject> rows = new ArrayList<>();
        List<Where> wheres = new ArrayList<>();
        for (String e : expressions) wheres.add(new Where(expand(e, uid)));
        outer:
        for (JsonObject rec : store.all(obj.apiName)) {
            JsonObject v = store.view(rec);
            for (Where w : wheres) if (!w.test(v)) continue outer;
            rows.add(v);
        }
        Where ordering = null;
        for (Where w : wheres) if (!w.orderBy.isEmpty()) ordering = w;
        String defSort = isBlank(sort) || obj.field(sort) == null ? "lastmodifydate" : sort;
        (ordering != null ? ordering : wheres.isEmpty() ? new Where("") : wheres.get(0)).sort(rows, defSort, ordering == null ? asc : true);
        return rows;
    }

    static JsonArray arr(List<JsonObject> rows, int from, int to) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(rows.size(), to); i++) a.add(rows.get(i));
        return a;
    }

    JsonObject paged(Req req, List<JsonObject> rows, int defSize) {
        int page = Math.max(1, req.intParam("pageNUM", req.intParam("pageNum", req.intParam("page", 1))));
        int size = req.intParam("pageSize", defSize);
        if (size <= 0) size = defSize;
        return Reply.page(arr(rows, (page - 1) * size, page * size), rows.size(), page, size);
    }

    /** Keyword search over the name field. */
    private static String keywordExpr(Schema.Obj obj, String keyword) {
        if (isBlank(keyword)) return "";
        return obj.nameField + " like '%" + keyword.replace("'", "''") + "%'";
    }

    /** Record values of a write: the "data" JSON array/object, else the plain request fields. */
    private List<JsonObject> writeRows(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        JsonElement d = req.jsonParam("data");
        if (d != null && d.isJsonArray()) {
            for (JsonElement e : d.getAsJsonArray()) if (e.isJsonObject()) rows.add(e.getAsJsonObject());
        } else if (d != null && d.isJsonObject()) {
            rows.add(d.getAsJsonObject());
        } else {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : req.params.entrySet()) {
                if (!CONTROL.contains(e.getKey())) o.addProperty(e.getKey(), e.getValue());
            }
            if (!isBlank(req.param("id"))) o.addProperty("id", req.param("id"));
            rows.add(o);
        }
        return rows;
    }

    private JsonObject saveResult(List<JsonObject> saved) {
        JsonArray ids = new JsonArray();
        for (JsonObject r : saved) {
            JsonObject i = new JsonObject();
            i.addProperty("id", s(r, "id"));
            i.addProperty("isSaveSuccess", "true");
            i.addProperty("errormessage", "");
            i.add("fieldsList", new JsonArray());
            i.add("cardList", new JsonArray());
            ids.add(i);
        }
        JsonObject d = new JsonObject();
        d.add("ids", ids);
        return Reply.ok(d);
    }

    private void recordServices() {
        H cquery = (req, uid) -> {
            Schema.Obj o = needObj(req);
            List<JsonObject> rows = query(o, uid, null, false, req.param("expressions", req.param("expression", "")));
            JsonObject r = Reply.ok(arr(rows, 0, rows.size()));
            r.addProperty("totalCount", rows.size());
            return r;
        };
        dispatcher.put("cquery", cquery);
        dispatcher.put("cqueryWithRoleRight", cquery);
        H pageQuery = (req, uid) -> {
            Schema.Obj o = needObj(req);
            List<JsonObject> rows = query(o, uid, null, false, req.param("expressions", req.param("expression", "")),
                    keywordExpr(o, req.param("lksrch")));
            JsonObject r = paged(req, rows, 15);
            if (req.param("serviceName", "").equals("pageQueryNew")) r.add("gridHeader", schema.gridHeader(o));
            return r;
        };
        dispatcher.put("pageQuery", pageQuery);
        dispatcher.put("pageQueryNew", pageQuery);
        dispatcher.put("pageQueryWithRoleRight", pageQuery);
        dispatcher.put("searchByViewIdNew", (req, uid) -> {
            Schema.Obj o = needObj(req);
            JsonObject view = schema.listView(o, req.param("viewId", ""));
            String sort = req.param("sort", "");
            if (sort.equals("rlastmod")) sort = "lastmodifydate";
            List<JsonObject> rows = query(o, uid, sort, req.param("dir", "desc").equalsIgnoreCase("asc"),
                    s(view, "expression"), req.param("expression", ""), keywordExpr(o, req.param("keyword")));
            JsonObject r = paged(req, rows, 15);
            r.add("fields", schema.listColumns(o));
            return r;
        });
        H insert = (req, uid) -> {
            Schema.Obj o = needObj(req);
            List<JsonObject> saved = new ArrayList<>();
            for (JsonObject row : writeRows(req)) saved.add(store.insert(o, row, uid));
            return saveResult(saved);
        };
        for (String n : new String[]{"insert", "insertWithRoleRight", "insertWithAllRule", "insertScan"}) dispatcher.put(n, insert);
        H update = (req, uid) -> {
            List<JsonObject> saved = new ArrayList<>();
            for (JsonObject row : writeRows(req)) {
                String id = s(row, "id");
                if (id.isEmpty()) id = req.param("id", "");
                JsonObject rec = store.update(id, row, uid);
                if (rec == null) return Reply.fail("-1", "no record " + id);
                saved.add(rec);
            }
            return saveResult(saved);
        };
        for (String n : new String[]{"update", "updateWithAllRule", "updateWithRoleRight"}) dispatcher.put(n, update);
        H delete = (req, uid) -> {
            List<String> ids = new ArrayList<>();
            JsonElement d = req.jsonParam("data");
            if (d != null && d.isJsonArray()) {
                for (JsonElement e : d.getAsJsonArray()) ids.add(e.isJsonObject() ? s(e.getAsJsonObject(), "id") : e.getAsString());
            } else if (d != null && d.isJsonObject()) {
                ids.add(s(d.getAsJsonObject(), "id"));
            }
            for (String id : req.param("id", req.param("ids", "")).split(",")) if (!id.isBlank()) ids.add(id.trim());
            if (ids.isEmpty()) return Reply.fail("-1", "no id to delete");
            for (String id : ids) if (!store.delete(id)) return Reply.fail("-1", "no record " + id);
            return Reply.ok(null);
        };
        for (String n : new String[]{"delete", "deleteWithRoleRight"}) dispatcher.put(n, delete);
        dispatcher.put("updatRecordOwner", (req, uid) -> {
            // relatedids: the relation field ids (queryRelatedListCountApp's fieldId) whose child records change owner too
            String owner = req.param("newOwnerId");
            if (store.user(owner) == null) return Reply.fail("-1", "no user " + owner);
            String id = req.param("recordId", "");
            JsonObject rec = store.get(id);
            if (rec == null) return Reply.fail("-1", "no record " + id);
            String name = s(store.user(owner), "userName");
            JsonObject r = new JsonObject();
            r.addProperty("updateRP", !owner.equals(s(rec, "ownerid")));
            r.addProperty("updateResultType", r.get("updateRP").getAsBoolean() ? "success" : "unchanged");
            r.addProperty("updateResultInfo", r.get("updateRP").getAsBoolean()
                    ? "The owner of " + s(rec, "name") + " has been changed to the new owner " + name
                    : name + " already owns " + s(rec, "name"));
            if (r.get("updateRP").getAsBoolean()) {
                store.update(id, one("ownerid", owner), uid);
                for (String fid : req.param("relatedids", "").split(",")) {
                    for (Map<String, Object> rl : schema.relatedLists(schema.ofId(id))) {
                        Schema.Field f = (Schema.Field) rl.get("field");
                        if (!f.id.equals(fid.trim())) continue;
                        for (JsonObject child : query((Schema.Obj) rl.get("child"), uid, null, false, f.name + "='" + id + "'")) {
                            store.update(s(child, "id"), one("ownerid", owner), uid);
                        }
                    }
                }
            }
            JsonArray results = new JsonArray();
            results.add(r);
            JsonObject d = new JsonObject();
            d.add("updateResult", results);
            return Reply.ok(d);
        });
        dispatcher.put("completeTask", (req, uid) -> {
            JsonObject v = new JsonObject();
            v.addProperty("status", "Completed");
            v.addProperty("iscompleted", "1");
            return store.update(req.param("id", ""), v, uid) == null ? Reply.fail("-1", "no task " + req.param("id")) : Reply.ok(null);
        });
        dispatcher.put("globalSearch", (req, uid) -> {
            String kw = req.param("searchKeyWord", "");
            int size = req.intParam("pageSize", 3);
            JsonArray groups = new JsonArray();
            for (Schema.Obj o : schema.objects) {
                List<JsonObject> rows = query(o, uid, null, false, keywordExpr(o, kw));
                if (rows.isEmpty()) continue;
                JsonObject g = new JsonObject();
                g.addProperty("id", o.objId);
                g.addProperty("prefix", o.prefix);
                g.addProperty("tlabel", o.label);
                g.addProperty("style", o.tabStyle);
                g.add("list", arr(rows, 0, size));
                groups.add(g);
            }
            return Reply.ok(groups);
        });
        dispatcher.put("objectSearch", (req, uid) -> {
            Schema.Obj o = needObj(req);
            return paged(req, query(o, uid, null, false, keywordExpr(o, req.param("searchKeyWord"))), 15);
        });
        dispatcher.put("searchRecordCount", (req, uid) -> {
            Schema.Obj o = needObj(req);
            int limit = req.intParam("count", 51);
            JsonObject d = new JsonObject();
            d.addProperty("prefix", o.prefix);
            d.addProperty("count", String.valueOf(Math.min(limit, query(o, uid, null, false, keywordExpr(o, req.param("searchKeyWord"))).size())));
            return Reply.ok(d);
        });
        H recent = (req, uid) -> {
            List<JsonObject> rows = new ArrayList<>();
            Schema.Obj only = obj(req);
            for (Schema.Obj o : schema.objects) {
                if (o.apiName.equals("ccuser") || (only != null && only != o)) continue;
                for (JsonObject r : query(o, uid, null, false, keywordExpr(o, req.param("keyword")))) {
                    r.addProperty("recordid", s(r, "id"));
                    r.addProperty("recordname", s(r, "name"));
                    r.addProperty("objlabel", o.label);
                    r.addProperty("label", o.label);
                    r.addProperty("tabid", o.objId);
                    r.addProperty("isduixiang", "true");
                    // recent: the later of the user's last view and the last change
                    String seen = viewed.getOrDefault(uid + "/" + s(r, "id"), "");
                    r.addProperty("recentdate", seen.compareTo(s(r, "lastmodifydate")) > 0 ? seen : s(r, "lastmodifydate"));
                    // a record nobody has opened or changed here (the registry's companies) is not recent
                    if (!isBlank(s(r, "recentdate"))) rows.add(r);
                }
            }
            new Where("").sort(rows, "recentdate", false);
            if (req.param("serviceName", "").equals("getRecentAccessRecord")) {
                JsonObject d = new JsonObject();
                d.add("gridHeader", only == null ? new JsonArray() : schema.gridHeader(only));
                d.add("gridValue", arr(rows, 0, req.intParam("pageSize", 20)));
                return Reply.ok(d);
            }
            return paged(req, rows, 10);
        };
        dispatcher.put("queryRecentItems", recent);
        dispatcher.put("getRecentItems", recent);
        dispatcher.put("getRecentAccessRecord", recent);
        H lookup = (req, uid) -> {
            Schema.Obj o = needObj(req);
            JsonObject r = paged(req, query(o, uid, null, false, keywordExpr(o, req.param("keyword"))), 20);
            r.add("gridHeader", schema.gridHeader(o));
            return r;
        };
        dispatcher.put("getLookupValue", lookup);
        dispatcher.put("getLookupobj", (req, uid) -> {
            // objects a task or event can be related to
            JsonArray a = new JsonArray();
            String kw = req.param("keyword", "").toLowerCase(Locale.ROOT);
            for (Schema.Obj o : schema.objects) {
                if (o.apiName.equals("ccuser") || !o.label.toLowerCase(Locale.ROOT).contains(kw)) continue;
                JsonObject m = new JsonObject();
                m.addProperty("id", o.prefix);
                m.addProperty("objid", o.objId);
                m.addProperty("name", o.label);
                m.addProperty("labelname", o.label);
                m.addProperty("codekey", o.prefix);
                m.addProperty("codevalue", o.label);
                a.add(m);
            }
            return Reply.ok(a);
        });
        H users = (req, uid) -> {
            Schema.Obj u = schema.find("ccuser");
            String kw = req.param("keyword", req.param("keyName", req.param("searchKey", "")));
            List<JsonObject> rows = query(u, uid, "name", true, keywordExpr(u, kw));
            for (JsonObject r : rows) {
                r.addProperty("ID", s(r, "id"));
                r.addProperty("NAME", s(r, "name"));
                r.addProperty("userid", s(r, "id"));
                r.addProperty("userId", s(r, "id"));
                r.addProperty("loginName", s(r, "loginname"));
                r.addProperty("login_name", s(r, "loginname"));
                JsonObject user = store.user(s(r, "id"));
                r.addProperty("profileId", s(user, "profileId"));
                r.addProperty("profilename", s(user, "profileName"));
                r.addProperty("rolename", s(user, "roleName"));
                r.addProperty("title", s(user, "roleName"));
                r.addProperty("phone", s(r, "mobile"));
                r.addProperty("ismefollow", false);
                r.addProperty("isfollowme", false);
            }
            String name = req.param("serviceName", req.path);
            if (name.equals("getKeyNameUserList") || name.equals("getSubordinates")) {
                JsonObject d = new JsonObject();
                d.add("getKeyNameUserList", arr(rows, 0, rows.size()));
                return Reply.ok(d);
            }
            if (name.equals("getDefaultAccessUserList")) {
                JsonObject d = new JsonObject();
                d.add("getDefaultAccessUserList", arr(rows, 0, rows.size()));
                return Reply.ok(d);
            }
            return paged(req, rows, 1000);
        };
        for (String n : new String[]{"getLookupUser", "getKeyNameUserList", "getDefaultAccessUserList", "getSubordinates", "getUserInfoList"}) {
            dispatcher.put(n, users);
        }
        rest.put("api/easemobim/getUserInfoList", users);

        // tasks and events of the current user
        dispatcher.put("queryTodayActivity", (req, uid) -> {
            String today = LocalDate.now().toString();
            String open = "ownerid='" + uid + "' and (iscompleted is null or iscompleted='0' or iscompleted='false')";
            Schema.Obj task = schema.find("Task"), event = schema.find("Event");
            int size = req.intParam("pageSize", 5);
            JsonObject d = new JsonObject();
            bucket(d, "unsolve_task", query(task, uid, "expiredate", true, open + " and expiredate='" + today + "'"), size);
            bucket(d, "postunsolve_task", query(task, uid, "expiredate", true, open + " and expiredate<'" + today + "'"), size);
            bucket(d, "future_task", query(task, uid, "expiredate", true, open + " and expiredate>'" + today + "'"), size);
            bucket(d, "todayStart_event", query(event, uid, "begintime", true, "ownerid='" + uid + "' and begintime='" + today + "'"), size);
            return Reply.ok(d);
        });
        dispatcher.put("queryTasks", (req, uid) -> paged(req, timeline(schema.find("Task"), "expiredate", req, uid), 15));
        dispatcher.put("queryEvents", (req, uid) -> paged(req, timeline(schema.find("Event"), "begintime", req, uid), 15));
    }

    private static void bucket(JsonObject d, String key, List<JsonObject> rows, int size) {
        d.add(key, arr(rows, 0, size));
        d.addProperty(key + "_totalCount", String.valueOf(rows.size()));
    }

    /** Tasks or events of the user before, on or after today, open or completed (timeline before|today|future|open|completed; else all). */
    private List<JsonObject> timeline(Schema.Obj o, String dateField, Req req, String uid) {
        String today = LocalDate.now().toString();
        String t = req.param("timeline", "").toLowerCase(Locale.ROOT), tomorrow = LocalDate.now().plusDays(1).toString();
        // dates may carry a time (events): a day is from its date up to the next
        String cond = t.contains("before") || t.contains("past") ? dateField + "<'" + today + "'"
                : t.contains("future") ? dateField + ">='" + tomorrow + "'"
                : t.contains("today") || t.contains("now") ? dateField + ">='" + today + "' and " + dateField + "<'" + tomorrow + "'"
                : t.equals("open") ? "(iscompleted is null or iscompleted='0' or iscompleted='false')"
                : t.equals("completed") ? "iscompleted='1'" : "";
        List<JsonObject> rows = query(o, uid, dateField, true, "ownerid='" + uid + "'", cond);
        for (JsonObject r : rows) {
            r.addProperty("type", o.apiName.equals("Event") ? "event" : "task");
            r.addProperty("num", String.valueOf(rows.size()));
        }
        return rows;
    }

    // =====================================================================================
    // metadata: layouts, record types, list views, permissions, related lists, picklists

    private void metadataServices() {
        dispatcher.put("newPageForMobile", (req, uid) -> {
            String recordId = req.any("recordid");
            JsonObject rec = isBlank(recordId) ? null : store.get(recordId);
            if (!isBlank(recordId) && rec == null) return Reply.fail("-1", "no record " + recordId);
            Schema.Obj o = rec != null ? schema.ofId(recordId) : needObj(req);
            return Reply.ok(schema.newPage(o, rec == null ? null : store.view(rec), req.any("recordType")));
        });
        dispatcher.put("detailForMobile", (req, uid) -> {
            String id = req.any("recordid");
            if (isBlank(id)) id = req.any("id");
            JsonObject rec = store.get(id);
            if (rec == null) return Reply.fail("-1", "no record " + id);
            return Reply.ok(schema.detail(schema.ofId(id), store.view(rec)));
        });
        dispatcher.put("getObjRecordTypeList", (req, uid) -> Reply.ok(schema.recordTypes(needObj(req))));
        dispatcher.put("getQueryConditionsNew", (req, uid) -> Reply.ok(schema.queryConditions(needObj(req))));
        H perm = (req, uid) -> Reply.ok(Schema.perm(true));
        for (String n : new String[]{"getPermission", "getObjectPermissionByPrefix", "queryPermissionOfRelatedList", "queryAttachPermission"}) {
            dispatcher.put(n, perm);
        }
        dispatcher.put("getSharePermission", (req, uid) -> Reply.ok(one("isshare", "true")));
        dispatcher.put("getObjectPermissionByPrefixs", (req, uid) -> {
            JsonArray a = new JsonArray();
            for (String p : req.param("prefixs", "").split(",")) {
                if (p.isBlank()) continue;
                JsonObject m = new JsonObject();
                m.addProperty("objPrefix", p.trim());
                m.addProperty("objstatus", schema.find(p.trim()) != null ? "true" : "false");
                m.add("permMap", Schema.perm(schema.find(p.trim()) != null));
                a.add(m);
            }
            return Reply.ok(a);
        });
        rest.put("api/object/getRecordPermissions", (req, uid) -> store.get(req.any("id")) == null
                ? Reply.fail("-1", "no record " + req.any("id")) : Reply.ok(Schema.perm(true)));
        rest.put("api/object/objectInfo/getPermissionById", rest.get("api/object/getRecordPermissions"));
        H header = (req, uid) -> {
            String id = req.any("recordId");
            JsonObject rec = store.get(id);
            if (rec == null) return Reply.fail("-1", "no record " + id);
            Schema.Obj o = schema.ofId(id);
            JsonObject d = new JsonObject();
            JsonArray tabs = new JsonArray();
            JsonObject tab = new JsonObject();
            tab.addProperty("objectapiname", o.apiName);
            tab.addProperty("id", o.objId);
            tab.addProperty("objectid", o.objId);
            tab.addProperty("tabName", o.label);
            tabs.add(tab);
            d.add("tabLabel", tabs);
            JsonArray rels = new JsonArray();
            JsonArray creates = new JsonArray();
            for (Map<String, Object> rl : schema.relatedLists(o)) {
                Schema.Obj child = (Schema.Obj) rl.get("child");
                Schema.Field f = (Schema.Field) rl.get("field");
                JsonObject r = new JsonObject();
                r.addProperty("prefix", child.prefix);
                r.addProperty("tabStyle", child.tabStyle);
                r.addProperty("apiname", child.apiName);
                r.addProperty("relationFieldId", f.id);
                r.addProperty("relationName", child.label);
                r.addProperty("relationSize", String.valueOf(query(child, uid, null, false, f.name + "='" + id + "'").size()));
                r.addProperty("layoutId", Schema.padId("lay", child.prefix + "edit"));
                r.addProperty("relatedlistId", (String) rl.get("id"));
                r.addProperty("attachementType", "");
                rels.add(r);
                creates.add(createEntry((String) rl.get("id"), child.label, "/query.action?obj=" + child.prefix, "",
                        child.apiName.equals("Task") || child.apiName.equals("Event"), true));
            }
            d.add("relationList", rels);
            d.add("relationCreateUrl", creates);
            JsonObject buttons = new JsonObject();
            JsonArray std = new JsonArray();
            for (String b : new String[]{"Edit", "Delete"}) {
                JsonObject bo = new JsonObject();
                bo.addProperty("buttonname", b);
                bo.addProperty("buttonlabel", b);
                std.add(bo);
            }
            buttons.add("standardButton", std);
            buttons.add("customButton", new JsonArray());
            d.add("detailButton", buttons);
            d.add("recordIdButton", new JsonArray());
            JsonArray phones = new JsonArray();
            for (Schema.Field f : o.fields) {
                if ("H".equals(f.type) && !s(rec, f.name).isEmpty()) {
                    JsonObject p = new JsonObject();
                    p.addProperty("phoneNum", s(rec, f.name));
                    p.addProperty("name", s(rec, "name"));
                    p.addProperty("label", f.label);
                    phones.add(p);
                }
            }
            d.add("allphone", phones);
            d.addProperty("modify", "true");
            d.addProperty("atname", s(rec, "name"));
            // the record's values (with lookup names), the asked title fields among them
            JsonObject info = store.view(rec);
            for (String t : req.param("data", "").split(",")) if (!t.isBlank() && !info.has(t.trim())) info.addProperty(t.trim(), "");
            JsonArray infos = new JsonArray();
            infos.add(info);
            d.add("recordInformationList", infos);
            return Reply.ok(d);
        };
        dispatcher.put("getDetailHeader", header);
        dispatcher.put("getDetailRelatedItems", header);
        dispatcher.put("getRelationDataByRelationId", (req, uid) -> {
            String recordId = req.any("recordId");
            String relId = req.any("relatedlistId");
            Schema.Obj parent = schema.ofId(recordId);
            if (parent == null) return Reply.fail("-1", "no record " + recordId);
            for (Map<String, Object> rl : schema.relatedLists(parent)) {
                if (!rl.get("id").equals(relId)) continue;
                Schema.Obj child = (Schema.Obj) rl.get("child");
                Schema.Field f = (Schema.Field) rl.get("field");
                JsonObject d = new JsonObject();
                d.addProperty("relationObjId", child.objId);
                d.addProperty("relationObjLabel", child.label);
                d.addProperty("previewconfiguration", false);
                d.add("relationFieldList", schema.gridHeader(child));
                d.add("relationData", arr(query(child, uid, null, false, f.name + "='" + recordId + "'"), 0, Integer.MAX_VALUE));
                return Reply.ok(d);
            }
            return Reply.fail("-1", "no related list " + relId);
        });
        dispatcher.put("queryRelatedListCountApp", (req, uid) -> {
            String recordId = req.any("recordId");
            Schema.Obj parent = schema.ofId(recordId);
            if (parent == null) return Reply.fail("-1", "no record " + recordId);
            JsonArray a = new JsonArray();
            for (Map<String, Object> rl : schema.relatedLists(parent)) {
                Schema.Obj child = (Schema.Obj) rl.get("child");
                Schema.Field f = (Schema.Field) rl.get("field");
                JsonObject c = new JsonObject();
                c.addProperty("id", (String) rl.get("id"));
                c.addProperty("name", child.label);
                c.addProperty("prefix", child.prefix);
                c.addProperty("count", String.valueOf(query(child, uid, null, false, f.name + "='" + recordId + "'").size()));
                c.addProperty("fieldId", f.id);
                c.addProperty("objId", child.objId);
                c.addProperty("label", child.label + " (" + f.label + ")");
                c.addProperty("relationSize", c.get("count").getAsString());
                a.add(c);
            }
            JsonObject d = new JsonObject();
            d.add("relatedlist", a);
            return Reply.ok(d);
        });
        dispatcher.put("getPickListValue", (req, uid) -> {
            // data: {objectApiName|objId, fieldApi|fieldName}; without a field, every picklist of the object
            Schema.Obj o = obj(req);
            String field = req.any("fieldApi");
            if (isBlank(field)) field = req.any("fieldName");
            JsonArray a = new JsonArray();
            for (Schema.Obj each : o == null ? schema.objects : List.of(o)) {
                for (Schema.Field f : each.fields) {
                    if (!f.options.isEmpty() && (isBlank(field) || f.name.equalsIgnoreCase(field) || f.id.equals(field))) a.addAll(schema.options(f));
                }
            }
            return Reply.ok(a);
        });
        dispatcher.put("getSelectValue", (req, uid) -> {
            Schema.Obj task = schema.find("Task");
            Schema.Field f = task.field(req.param("selecttype", "status"));
            return Reply.ok(f == null ? new JsonArray() : schema.options(f));
        });
        dispatcher.put("queryOpportunityStep", (req, uid) -> {
            Schema.Obj opp = schema.find("Opportunity");
            JsonObject rec = new JsonObject();
            rec.addProperty("jieduan", req.param("jieduan", ""));
            JsonObject d = new JsonObject();
            d.add("jsonmsg", schema.stages(opp, rec));
            return Reply.ok(d);
        });
        rest.put("api/lookup/getLookupInfo", (req, uid) -> {
            Schema.Obj o = needObj(req);
            JsonObject d = new JsonObject();
            d.add("Fields", schema.gridHeader(o));
            d.addProperty("objId", o.objId);
            d.addProperty("prefix", o.prefix);
            d.addProperty("objectApi", o.apiName);
            d.addProperty("isquickcreated", "false");
            d.addProperty("isEnableFilter", "false");
            d.addProperty("isSLookup", "false");
            d.add("filterFieldIds", new JsonArray());
            return Reply.ok(d);
        });
        rest.put("api/lookup/getLookupData", (req, uid) -> {
            Schema.Obj o = needObj(req);
            List<JsonObject> rows = query(o, uid, null, false, keywordExpr(o, req.param("searchKeyWord")));
            int page = Math.max(1, req.intParam("page", 1)), size = req.intParam("pageSize", 20);
            JsonObject d = new JsonObject();
            d.add("headLabel", schema.gridHeader(o));
            d.add("dataList", arr(rows, (page - 1) * size, page * size));
            d.addProperty("totalCount", rows.size());
            return Reply.ok(d);
        });
        rest.put("api/object/getRelationListCount", (req, uid) -> {
            String recordId = req.any("recordId");
            Schema.Obj parent = schema.ofId(recordId);
            if (parent == null) return Reply.fail("-1", "no record " + recordId);
            JsonArray a = new JsonArray();
            for (Map<String, Object> rl : schema.relatedLists(parent)) {
                if (!isBlank(req.any("relatedlistId")) && !rl.get("id").equals(req.any("relatedlistId"))) continue;
                Schema.Obj child = (Schema.Obj) rl.get("child");
                Schema.Field f = (Schema.Field) rl.get("field");
                JsonObject c = new JsonObject();
                c.addProperty("relatedlistId", (String) rl.get("id"));
                c.addProperty("relationSize", String.valueOf(query(child, uid, null, false, f.name + "='" + recordId + "'").size()));
                a.add(c);
            }
            return Reply.ok(a);
        });
    }

    // =====================================================================================
    // REST start-up calls

    private void restServices() {
        rest.put("api/easemobim/getImUser", (req, uid) -> Reply.fail("0", "instant messaging is not provided by this server"));
        rest.put("api/easemobim/getGroupSwitch", (req, uid) -> Reply.ok(new JsonPrimitive(setting("groupSwitch"))));
        rest.put("api/easemobim/getGroupAndChatIstop", (req, uid) -> Reply.ok(new JsonArray()));
        rest.put("api/easemobim/getApprolPendingSizeAndCalendarSize", (req, uid) -> {
            String today = LocalDate.now().toString();
            int cal = query(schema.find("Event"), uid, null, false, "ownerid='" + uid + "' and begintime='" + today + "'").size()
                    + query(schema.find("Task"), uid, null, false, "ownerid='" + uid + "' and expiredate='" + today + "'").size();
            JsonObject d = new JsonObject();
            d.addProperty("approlPendingSize", String.valueOf(pendingApprovals(uid, "").size()));
            d.addProperty("calendarSize", String.valueOf(cal));
            return Reply.ok(d);
        });
        rest.put("api/file/queryLimit", (req, uid) -> Reply.ok(new JsonPrimitive(setting("fileLimit"))));
        rest.put("api/companyProfile/getGenerationFlag", (req, uid) -> Reply.ok(one("generationFlag", setting("generationFlag"))));
        rest.put("api/app/checkUpgrade", (req, uid) -> Reply.fail("0", "no upgrade information on this server"));
    }

    // =====================================================================================
    // home page figures computed from the store (opportunities of the current user)

    static final String OPEN_OPP = "jieduan not in ('Closed Won','Closed Lost')";

    /** First and last day of the current month, quarter ("season") or year. */
    static LocalDate[] period(String p) {
        LocalDate t = LocalDate.now();
        if ("year".equals(p)) return new LocalDate[]{t.withDayOfYear(1), t.withDayOfYear(t.lengthOfYear())};
        if ("season".equals(p)) {
            LocalDate start = t.withMonth((t.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1);
            return new LocalDate[]{start, start.plusMonths(3).minusDays(1)};
        }
        return new LocalDate[]{t.withDayOfMonth(1), t.withDayOfMonth(t.lengthOfMonth())};
    }

    static double sum(List<JsonObject> rows, String field) {
        double total = 0;
        for (JsonObject r : rows) {
            try {
                total += Double.parseDouble(s(r, field));
            } catch (NumberFormatException ignored) {
            }
        }
        return total;
    }

    static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private void homeServices() {
        H opps = (req, uid) -> {
            String today = LocalDate.now().toString();
            String cond = req.param("serviceName", "").equals("queryMainNearOpp")
                    ? "jsrq>='" + today + "' and jsrq<='" + LocalDate.now().plusDays(30) + "'"
                    : "jsrq is not null and jsrq<'" + today + "'";
            JsonObject d = new JsonObject();
            d.addProperty("refreshTime", Store.now());
            List<JsonObject> rows = query(schema.find("Opportunity"), uid, "jsrq", true, "ownerid='" + uid + "'", OPEN_OPP, cond);
            d.add("data", arr(rows, 0, rows.size()));
            return Reply.ok(d);
        };
        dispatcher.put("queryMainNearOpp", opps);
        dispatcher.put("queryMainUnfinishOpp", opps);
        dispatcher.put("queryYeji", (req, uid) -> {
            // achieved = won opportunity amounts closing in the period; collections = payments received in it
            String p = req.param("period", "month");
            LocalDate[] range = period(p);
            String owner = "true".equals(req.param("isgroup")) ? "" : "ownerid='" + uid + "'";
            double won = sum(query(schema.find("Opportunity"), uid, null, false, owner, "jieduan='Closed Won'",
                    "jsrq>='" + range[0] + "' and jsrq<='" + range[1] + "'"), "jine");
            JsonObject targets = set().getAsJsonObject("salesTargets");
            double target = targets != null && targets.has(p) ? targets.get(p).getAsDouble() : 0;
            JsonObject a = new JsonObject();
            a.addProperty("yeji", num(won));
            a.addProperty("yejimubiao", num(target));
            a.addProperty("yejicha", num(Math.max(0, target - won)));
            a.addProperty("huikuan", num(sum(HomeJobs.in(query(schema.find("Payment"), uid, null, false, owner), "hkrq", range), "hkje")));
            a.addProperty("huikuanmubiao", "0");
            a.addProperty("huikuancha", "0");
            a.addProperty("currencyCode", setting("currencyCode"));
            JsonArray list = new JsonArray();
            list.add(a);
            return Reply.ok(list);
        });
    }

    // =====================================================================================
    // message center: the notifications the store holds for the user (records "notification":
    // userid, messagetype, content, function, relatedid, operatetype, createdate; status 0 unread, 1 read, 2 deleted)

    private List<JsonObject> notifications(String uid, String cond) {
        Where w = new Where("userid='" + uid + "' and " + cond);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.all("notification")) if (w.test(r)) rows.add(r.deepCopy());
        w.sort(rows, "createdate", false);
        return rows;
    }

    /** Marks the user's unread notifications (all, or the one id) read; the reply holds those still unread. */
    private JsonObject markRead(String uid, String id) {
        for (JsonObject r : notifications(uid, "status='0'")) {
            if (id == null || id.equals(s(r, "id"))) store.update(s(r, "id"), one("status", "1"), uid);
        }
        List<JsonObject> unread = notifications(uid, "status='0'");
        return Reply.page(arr(unread, 0, unread.size()), unread.size(), 1, unread.size());
    }

    private void messageServices() {
        dispatcher.put("queryMessageForCenter", (req, uid) -> {
            // no type: the unread ones (the bell); theLatestTen: the newest ten; other: pages of ten
            String type = req.param("type", "");
            List<JsonObject> rows = notifications(uid, type.isEmpty() ? "status='0'" : "(status is null or status<>'2')");
            int page = type.equals("other") ? Math.max(1, req.intParam("page", 1)) : 1;
            int size = type.isEmpty() ? rows.size() : 10;
            JsonObject o = Reply.page(arr(rows, (page - 1) * size, page * size), rows.size(), page, size);
            o.addProperty("returnType", "MessageCenter");
            return o;
        });
        dispatcher.put("delMessageForCenter", (req, uid) -> markRead(uid, null));   // SocialJobs replaces it: the read ones are deleted
        dispatcher.put("deleteReadMessage", (req, uid) -> {
            String id = req.param("id", "");
            if (notifications(uid, "id='" + id.replace("'", "''") + "'").isEmpty()) return Reply.fail("-1", "no notification " + id);
            return markRead(uid, id);
        });
    }

    // =====================================================================================
    // record detail: the header (getBrief), the stage bar (getMilestones) and the child lists of
    // the master-detail form (getMasterInfo), from the stored record and its object in the schema.
    // Shares of a record or file are records "share": recordid, name (whom it is shared with).

    /** The object of a stored record. */
    private Schema.Obj objOf(JsonObject rec) {
        return rec == null ? null : schema.find(s(rec, "CCObjectAPI"));
    }

    /** Highlighted fields of a record: the object's list fields but its name. */
    private JsonArray highlights(Schema.Obj o, JsonObject view) {
        JsonArray a = new JsonArray();
        for (String name : o.listFields) {
            Schema.Field f = o.field(name);
            if (f == null || f.name.equals(o.nameField)) continue;
            Schema.Obj target = f.lookupObj == null ? null : schema.find(f.lookupObj);
            JsonObject h = new JsonObject();
            h.addProperty("fieldName", f.name);
            h.addProperty("fieldLabel", f.label);
            h.addProperty("fieldType", f.type);
            h.addProperty("fieldValue", schema.display(f, view));
            h.addProperty("fieldValueId", s(view, f.name));
            h.addProperty("lookupObj", target == null ? "" : target.objId);
            a.add(h);
        }
        return a;
    }

    JsonArray shares(String id) {
        JsonArray a = new JsonArray();
        for (JsonObject r : store.all("share")) if (id.equals(s(r, "recordid"))) a.add(r.deepCopy());
        return a;
    }

    private void detailServices() {
        rest.put("api/object/objectInfo/getBrief", (req, uid) -> {
            String id = req.any("id");
            JsonObject rec = store.get(id);
            Schema.Obj o = objOf(rec);
            if (o == null) return Reply.fail("-1", "no record " + id);
            JsonObject v = store.view(rec);
            JsonObject d = new JsonObject();
            d.addProperty("name", s(v, "name"));
            d.addProperty("ownerid", s(v, "ownerid"));
            d.addProperty("owneridccname", s(v, "owneridccname"));
            d.addProperty("sharedButtonStatus", "show");
            d.addProperty("canEditOwner", true);   // every user may do everything here (Schema.perm)
            d.add("shareGroupList", shares(id));
            d.add("heigthLight", highlights(o, v));
            return Reply.ok(d);
        });
        rest.put("api/object/objectInfo/getMilestones", (req, uid) -> {
            // the stages of the object's stage field, the record's own stage checked; none for other objects
            String id = req.any("id");
            JsonObject rec = store.get(id);
            Schema.Obj o = objOf(rec);
            if (o == null) return Reply.fail("-1", "no record " + id);
            Schema.Field stage = o.field("jieduan");
            JsonArray a = new JsonArray();
            JsonObject d = new JsonObject();
            if (stage != null) {
                for (int i = 0; i < stage.options.size(); i++) {
                    JsonObject m = new JsonObject();
                    m.addProperty("sortNo", String.valueOf(i + 1));
                    m.addProperty("isChecked", stage.options.get(i).equals(s(rec, stage.name)));
                    m.addProperty("value", stage.options.get(i));
                    m.addProperty("label", stage.options.get(i));
                    a.add(m);
                }
                d.addProperty("fieldName", stage.name);
                d.addProperty("labelname", stage.label);
                d.addProperty("isEditForField", stage.readonly ? "read" : "edit");
            }
            d.add("data", a);
            return Reply.ok(d);
        });
        rest.put("api/master/getMasterInfo", (req, uid) -> {
            // objId, else the layout id newPageForMobile gave, else the record; the child lists are the
            // objects whose master-detail field ("M") points at it, with the record's child rows
            String recordId = req.any("recordId");
            Schema.Obj o = schema.find(req.any("objId"));
            for (Schema.Obj each : schema.objects) {
                if (o == null && Schema.padId("lay", each.prefix + "edit").equals(req.any("layoutId"))) o = each;
            }
            if (o == null) o = schema.ofId(recordId);
            if (o == null) return Reply.fail("-1", "unknown object " + req.any("objId"));
            JsonArray lists = new JsonArray();
            for (Map<String, Object> rl : schema.relatedLists(o)) {
                Schema.Obj child = (Schema.Obj) rl.get("child");
                Schema.Field link = (Schema.Field) rl.get("field");
                if (!"M".equals(link.type)) continue;
                JsonArray fields = new JsonArray();
                for (Schema.Field f : child.fields) {
                    if (f.system || f == link) continue;
                    JsonObject p = schema.fieldProperty(child, f);
                    p.addProperty("fieldEntity", f.name);
                    p.addProperty("object", child.objId);
                    p.addProperty("fieldValue", "");
                    p.add("selectOptions", schema.options(f));
                    fields.add(p);
                }
                List<JsonObject> rows = isBlank(recordId) ? new ArrayList<>() : query(child, uid, null, false, link.name + "='" + recordId.replace("'", "''") + "'");
                JsonObject l = new JsonObject();
                l.addProperty("objectApi", child.apiName);
                l.addProperty("object", child.prefix);
                l.addProperty("objectId", child.objId);
                l.addProperty("relatedApiname", link.name);
                l.addProperty("relatedListName", child.label);
                l.add("fieldList", fields);
                l.add("data", arr(rows, 0, rows.size()));
                l.add("lookupValueExpression", new JsonArray());
                l.add("controlContainer", new JsonArray());
                l.add("dependContainer", new JsonArray());
                l.add("fieldReltaion", new JsonArray());
                l.addProperty("add", true);
                l.addProperty("modify", true);
                l.addProperty("delete", true);
                l.addProperty("linenums", String.valueOf(Math.max(1, rows.size())));
                lists.add(l);
            }
            return Reply.ok(lists);
        });
    }

    // =====================================================================================
    // feed and user profile. Feed items are records "chatter" (DynamicModel fields: targetId,
    // feedType, authorId, body, praisenum, comments[], createDate ...). The profile is the user's
    // record (ccuser) with title, phone, address, aboutme; e-mail and mobile also in users.json.

    /** Feed items matching the given DynamicParam fields, newest first. */
    private List<JsonObject> feed(JsonObject p) {
        List<JsonObject> rows = new ArrayList<>();
        String target = s(p, "recordId").isEmpty() ? s(p, "targetId") : s(p, "recordId");
        for (JsonObject r : store.all("chatter")) {
            if (!target.isEmpty() && !target.equals(s(r, "targetId"))) continue;
            if (!s(p, "feedId").isEmpty() && !s(p, "feedId").equals(s(r, "id"))) continue;
            if (!s(p, "feedType").isEmpty() && !s(p, "feedType").equals(s(r, "feedType"))) continue;
            if (!s(p, "authorId").isEmpty() && !s(p, "authorId").equals(s(r, "authorId"))) continue;
            if (!s(p, "offtime").isEmpty() && s(r, "createDate").compareTo(s(p, "offtime")) >= 0) continue;
            rows.add(r.deepCopy());
        }
        new Where("").sort(rows, "createDate", false);
        int limit = p.has("limit") ? p.get("limit").getAsInt() : 0;
        return limit > 0 && rows.size() > limit ? rows.subList(0, limit) : rows;
    }

    private JsonObject chatUser(String id, boolean withFeed) {
        JsonObject user = store.user(id), rec = store.get(id);
        if (user == null || rec == null) return null;
        JsonObject u = new JsonObject();
        u.addProperty("userid", id);
        u.addProperty("_id", id);
        for (String k : new String[]{"name", "title", "email", "phone", "mobile", "address", "aboutme", "fax", "country", "postalcode"}) {
            u.addProperty(k, s(rec, k));
        }
        u.addProperty("profilename", s(user, "profileName"));
        u.addProperty("rolename", s(user, "roleName"));
        u.addProperty("createDate", s(rec, "createdate"));
        u.addProperty("lastModifyDate", s(rec, "lastmodifydate"));
        // counts over the user's posts: the praises and comments they got, and posts plus comments
        List<JsonObject> mine = feed(one("authorId", id));
        int praise = 0, comments = 0;
        for (JsonObject r : mine) {
            try {
                praise += Integer.parseInt(s(r, "praisenum"));
            } catch (NumberFormatException ignored) {
            }
            if (r.has("comments") && r.get("comments").isJsonArray()) comments += r.getAsJsonArray("comments").size();
        }
        u.addProperty("praisenum", String.valueOf(praise));
        u.addProperty("commentednum", String.valueOf(comments));
        u.addProperty("feedandcomnum", String.valueOf(mine.size() + comments));
        u.addProperty("ismefollow", false);
        u.addProperty("isfollowme", false);
        if (withFeed) u.add("chatter", arr(mine, 0, mine.size()));
        return u;
    }

    private void chatterServices() {
        dispatcher.put("getChatters01", (req, uid) -> {
            // data: DynamicParam {recordId|targetId, feedId, feedType, limit, offtime}
            List<JsonObject> rows = feed(req.dataObject());
            JsonObject o = Reply.ok(arr(rows, 0, rows.size()));
            o.addProperty("offtime", rows.isEmpty() ? "" : s(rows.get(rows.size() - 1), "createDate"));
            return o;
        });
        dispatcher.put("getChatterUserInfo", (req, uid) -> {
            String id = req.any("userId");
            JsonObject u = chatUser(isBlank(id) ? uid : id, "true".equals(req.any("isReturnChatter")));
            return u == null ? Reply.fail("-1", "no user " + id) : Reply.ok(u);
        });
        dispatcher.put("updateChatterUserInfo", (req, uid) -> {
            // data: UpdateUserParam; the picture (imgStr) is kept by SocialJobs
            JsonObject d = req.dataObject(), values = new JsonObject();
            for (String k : new String[]{"title", "email", "phone", "mobile", "address", "aboutme", "fax", "country", "postalcode"}) {
                if (d.has(k) && !d.get(k).isJsonNull()) values.addProperty(k, d.get(k).getAsString());
            }
            if (store.update(uid, values, uid) == null) return Reply.fail("-1", "no user " + uid);
            JsonObject user = store.user(uid);
            if (values.has("email")) user.addProperty("email", s(values, "email"));
            if (values.has("mobile")) user.addProperty("mobilePhone", s(values, "mobile"));
            store.saveUsers();
            return Reply.ok(chatUser(uid, false));
        });
    }

    // =====================================================================================
    // files: records "file" (id, name, description, ownerid, file_suffix, file_content_id, file_size,
    // createdate, lastmodifydate), their versions records "fileversion" (fileid, version, message,
    // file_content_id, file_suffix, createdate) and their shares (see above). Uploads and
    // downloads: ScanFileJobs.

    JsonObject file(String id) {
        if (isBlank(id)) return null;
        for (JsonObject f : store.all("file")) if (id.equals(s(f, "id")) || id.equals(s(f, "file_content_id"))) return f;
        return null;
    }

    private void fileServices() {
        dispatcher.put("fileDetail", (req, uid) -> {
            JsonObject f = file(req.param("id"));
            if (f == null) return Reply.fail("-1", "no file " + req.param("id"));
            JsonObject info = f.deepCopy();
            String id = s(f, "id");
            info.addProperty("filename", s(f, "name"));
            info.addProperty("ownername", s(store.get(s(f, "ownerid")), "name"));
            info.addProperty("fileSuffix", s(f, "file_suffix"));
            info.addProperty("fileContentId", s(f, "file_content_id"));
            info.addProperty("fileSize", s(f, "file_size").isEmpty() ? "0" : s(f, "file_size"));
            boolean own = uid.equals(s(f, "ownerid"));
            JsonArray codes = new JsonArray(), names = new JsonArray();
            String[][] buttons = own ? new String[][]{{"RE", "Edit"}, {"DW", "Download"}, {"SR", "Share"}, {"DE", "Delete"}}
                    : new String[][]{{"DW", "Download"}};
            for (String[] b : buttons) {
                codes.add(b[0]);
                names.add(b[1]);
            }
            info.add("button", codes);
            info.add("buttonNames", names);
            List<JsonObject> versions = new ArrayList<>();
            for (JsonObject v : store.all("fileversion")) {
                if (!id.equals(s(v, "fileid"))) continue;
                JsonObject c = v.deepCopy();
                c.addProperty("fileSuffix", s(v, "file_suffix"));
                c.addProperty("fileContentId", s(v, "file_content_id"));
                versions.add(c);
            }
            new Where("").sort(versions, "createdate", false);
            JsonObject versionInfo = new JsonObject();
            versionInfo.addProperty("versionCount", versions.size());
            versionInfo.add("versionList", arr(versions, 0, versions.size()));
            JsonArray shareList = shares(id);
            JsonObject shareInfo = new JsonObject();
            shareInfo.addProperty("shareCount", shareList.size());
            shareInfo.add("shareList", shareList);
            JsonObject d = new JsonObject();
            d.add("fileInfo", info);
            d.add("versionInfo", versionInfo);
            d.add("shareInfo", shareInfo);
            return Reply.ok(d);
        });
        dispatcher.put("filePreview", (req, uid) -> {
            // this server renders no preview pages: the app then downloads the file
            if (file(req.param("id")) == null) return Reply.fail("-1", "no file " + req.param("id"));
            JsonObject d = new JsonObject();
            d.addProperty("plugIns", "false");
            d.addProperty("flage", "false");
            d.addProperty("previewurl", "");
            return Reply.ok(d);
        });
    }

    // =====================================================================================
    // approvals: work items are records "approval" (id = work item id, relatedid, actorid = the
    // approver, createbyid = who asked, status "Pending" until decided, createdate).

    /** The user's pending work items (of one record, when given), newest first. */
    private List<JsonObject> pendingApprovals(String uid, String recordId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : store.all("approval")) {
            if (uid.equals(s(a, "actorid")) && "Pending".equals(s(a, "status"))
                    && (isBlank(recordId) || recordId.equals(s(a, "relatedid")))) rows.add(a);
        }
        new Where("").sort(rows, "createdate", false);
        return rows;
    }

    private void approvalServices() {
        dispatcher.put("getmangeAllAppRequest", (req, uid) -> {
            // sv_num: how many items from the first on (page * 15); record_id / workitemid narrow them
            int count = req.intParam("sv_num", 15), n = 0;
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            JsonObject zymap = new JsonObject();
            for (JsonObject a : pendingApprovals(uid, req.param("record_id"))) {
                if (!isBlank(req.param("workitemid")) && !req.param("workitemid").equals(s(a, "id"))) continue;
                if (count > 0 && n >= count) break;
                JsonObject rec = store.get(s(a, "relatedid"));
                Schema.Obj o = objOf(rec);
                if (o == null) continue;
                JsonObject v = store.view(rec);
                StringBuilder summary = new StringBuilder();
                for (JsonElement h : highlights(o, v)) {
                    JsonObject ho = h.getAsJsonObject();
                    summary.append(summary.length() == 0 ? "" : "&nbsp;").append(s(ho, "fieldLabel")).append(": ").append(s(ho, "fieldValue"));
                }
                JsonObject item = new JsonObject();
                item.addProperty("workItemid", s(a, "id"));
                item.addProperty("hisid", s(a, "id"));
                item.addProperty("objid", s(rec, "id"));
                item.addProperty("objname", s(v, "name"));
                item.addProperty("objtype", o.label);
                item.addProperty("prefix", o.prefix);
                item.addProperty("actorid", s(a, "createbyid"));
                item.addProperty("actor", s(store.get(s(a, "createbyid")), "name"));
                item.addProperty("currentactor", s(store.get(uid), "name"));
                item.addProperty("actdate", s(a, "createdate"));
                item.addProperty("status", s(a, "status"));
                item.addProperty("statusKey", s(a, "status"));
                item.addProperty("ownerid", s(v, "ownerid"));
                item.addProperty("ownername", s(v, "owneridccname"));
                item.addProperty("zhaiyao", summary.toString());
                item.addProperty("isdl", "false");
                groups.computeIfAbsent(o.label, k -> new JsonArray()).add(item);
                n++;
                zymap.addProperty(s(rec, "id"), summary.toString());
            }
            JsonArray resultList = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject zu = new JsonObject();
                zu.addProperty("fr", g.getKey());
                zu.add("data", g.getValue());
                resultList.add(zu);
            }
            JsonObject d = new JsonObject();
            d.add("resultList", resultList);
            d.add("zymap", zymap);
            d.addProperty("allowedReject", true);
            d.addProperty("isInsertApproval", "false");
            d.addProperty("allowedInsertApproval", String.valueOf("true".equals(setting("allowedInsertApproval"))));
            d.addProperty("fieldsFlag", "false");
            return Reply.ok(d);
        });
    }

    // =====================================================================================
    // pictures: showChatterImage (type=user|group, id). A user without a picture of their own (SocialJobs keeps the one sent)
    // and a group are one solid square in a colour picked by the id.

    private static final int[] COLOURS = {0x3F7FBF, 0xBF7F3F, 0x3FA05F, 0x9F3FBF, 0xBF3F5F, 0x3FA0A0};

    private void pictureServices() {
        pictures.put("showChatterImage", (req, uid) -> {
            String id = req.param("id", "");
            boolean group = "group".equals(req.param("type"));
            if (group ? store.get(id) == null : store.user(id) == null) {
                Reply r = Reply.json(Reply.fail("-1", "no " + (group ? "group " : "user ") + id));
                r.status = 404;
                return r;
            }
            return Reply.bytes("image/png", png(64, COLOURS[Math.floorMod(id.hashCode(), COLOURS.length)]));
        });
    }

    /** A size x size PNG of one RGB colour. */
    static byte[] png(int size, int rgb) {
        byte[] row = new byte[1 + 3 * size];   // filter byte 0, then the pixels
        for (int x = 0; x < size; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) z.write(row);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        pngChunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        pngChunk(out, "IDAT", pixels.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
