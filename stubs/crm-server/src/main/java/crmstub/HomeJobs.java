// CRM stand-in server: the calls of the main screen, home page, work tab, dashboards and reports, over the store and the schema.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static crmstub.Main.Reply;
import static crmstub.Store.s;

final class HomeJobs {

    private HomeJobs() {
    }

    static void register(Services s) {
        homePage(s);
        // the work tab's two grids, as the settings arrange them (counters: api/easemobim/getApprolPendingSizeAndCalendarSize)
        s.rest.put("api/mobileWork/getMobileWorkList", (req, uid) -> Reply.ok(s.set().getAsJsonObject("mobileWork").deepCopy()));
        dashboards(s);
        reports(s);
        customHome(s);
    }

    // =====================================================================================
    // the custom home page of a user whose appMainPage names it (MainCustomActivity): the user's open
    // opportunities and open tasks, and a link into the app (goMobileHome.action)

    private static void customHome(Services s) {
        s.pictures.put("myhome.action", (req, uid) -> {
            if (uid == null) return Reply.text(401, "text/html;charset=UTF-8", "<html><body>Please log in.</body></html>");
            List<JsonObject> opps = mine(s, "Opportunity", uid);
            opps.removeIf(r -> s(r, "jieduan").startsWith("Closed"));
            List<JsonObject> tasks = mine(s, "Task", uid);
            tasks.removeIf(r -> "true".equals(s(r, "iscompleted")));
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>Home</title></head><body><h2>")
                    .append(esc(s(s.store.user(uid), "userName"))).append("</h2><h3>Open opportunities: ").append(opps.size())
                    .append(", total ").append(Services.num(Services.sum(opps, "jine"))).append("</h3><ul>");
            for (JsonObject r : opps) h.append("<li>").append(esc(s(r, "name"))).append(" (").append(esc(s(r, "jieduan"))).append(")</li>");
            h.append("</ul><h3>Open tasks: ").append(tasks.size()).append("</h3><ul>");
            for (JsonObject r : tasks) h.append("<li>").append(esc(s(r, "subject"))).append(" ").append(esc(s(r, "expiredate"))).append("</li>");
            h.append("</ul><a href=\"/goMobileHome.action\">Open the app</a></body></html>");
            return Reply.text(200, "text/html;charset=UTF-8", h.toString());
        });
    }

    // =====================================================================================
    // home page figures from the stored opportunities, contracts (htje, qyrq) and payments (hkje, hkrq)

    /** The user's records of an object (none when the schema lacks it) that pass the expressions. */
    static List<JsonObject> mine(Services s, String api, String uid, String... expressions) {
        Schema.Obj o = s.schema.find(api);
        if (o == null) return new ArrayList<>();
        List<String> e = new ArrayList<>(List.of(expressions));
        if (uid != null) e.add("ownerid='" + uid + "'");
        return s.query(o, uid, null, false, e.toArray(new String[0]));
    }

    /** The rows whose date (first ten characters of the field) lies in the range. */
    static List<JsonObject> in(List<JsonObject> rows, String field, LocalDate[] range) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            String d = s(r, field);
            if (d.length() >= 10 && d.substring(0, 10).compareTo(range[0].toString()) >= 0
                    && d.substring(0, 10).compareTo(range[1].toString()) <= 0) out.add(r);
        }
        return out;
    }

    static String refresh() {
        return Store.now().substring(0, 16);
    }

    /** thisweek, lastweek, thismonth, lastmonth; else month, season, year. */
    static LocalDate[] range(String p) {
        LocalDate t = LocalDate.now();
        LocalDate monday = t.with(DayOfWeek.MONDAY);
        switch (p) {
            case "thisweek": return new LocalDate[]{monday, monday.plusDays(6)};
            case "lastweek": return new LocalDate[]{monday.minusDays(7), monday.minusDays(1)};
            case "thismonth": return Services.period("month");
            case "lastmonth": {
                LocalDate f = t.withDayOfMonth(1).minusMonths(1);
                return new LocalDate[]{f, f.withDayOfMonth(f.lengthOfMonth())};
            }
            default: return Services.period(p);
        }
    }

    static double target(Services s, String period) {
        JsonObject targets = s.set().getAsJsonObject("salesTargets");
        return targets != null && targets.has(period) ? targets.get(period).getAsDouble() : 0;
    }

    private static double knx(JsonObject r) {
        try {
            return Double.parseDouble(s(r, "knx"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Amount per owner over the rows, largest first, as xarray (names) / yarray and the user's own place. */
    static JsonObject ranking(Services s, List<JsonObject> rows, String amountField, String uid) {
        Map<String, Double> byOwner = new LinkedHashMap<>();
        for (JsonObject r : rows) byOwner.merge(s(r, "ownerid"), Services.sum(List.of(r), amountField), Double::sum);
        List<Map.Entry<String, Double>> sorted = new ArrayList<>(byOwner.entrySet());
        sorted.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JsonArray x = new JsonArray();
        JsonArray y = new JsonArray();
        JsonObject d = new JsonObject();
        for (int i = 0; i < sorted.size(); i++) {
            JsonObject u = s.store.user(sorted.get(i).getKey());
            x.add(u == null ? sorted.get(i).getKey() : s(u, "userName"));
            y.add(Services.num(sorted.get(i).getValue()));
            if (sorted.get(i).getKey().equals(uid)) {
                d.addProperty("myName", x.get(i).getAsString());
                d.addProperty("myData", y.get(i).getAsString());
                d.addProperty("myIndex", String.valueOf(i + 1));
            }
        }
        d.add("xarray", x);
        d.add("yarray", y);
        JsonObject o = new JsonObject();
        o.addProperty("currencyCode", s.setting("currencyCode"));
        o.addProperty("refreshTime", refresh());
        o.add("data", d);
        return o;
    }

    /** The object behind each briefing figure, and its words. */
    private static final Map<String, String> BRIEF_OBJECT = Map.of("lead_new", "Lead", "account_new", "Account", "opportunity_new", "Opportunity",
            "opportunity_total", "Opportunity", "opportunity_ying", "Opportunity", "opportunity_diu", "Opportunity",
            "contract", "Contract", "contract_amount", "Contract", "hkje", "Payment");
    private static final Map<String, String> BRIEF_TITLE = Map.of("lead_new", "New leads", "account_new", "New accounts",
            "opportunity_new", "New opportunities", "opportunity_total", "Opportunities closing", "opportunity_ying", "Opportunities won",
            "opportunity_diu", "Opportunities lost", "contract", "Contracts signed", "contract_amount", "Contracts signed", "hkje", "Payments received");

    /** The user's records a briefing figure counts in the range: created in it, closing in it, signed or paid in it. */
    static List<JsonObject> brief(Services s, String uid, String type, LocalDate[] r) {
        switch (type) {
            case "lead_new": case "account_new": case "opportunity_new": return in(mine(s, BRIEF_OBJECT.get(type), uid), "createdate", r);
            case "opportunity_total": return in(mine(s, "Opportunity", uid), "jsrq", r);
            case "opportunity_ying": return in(mine(s, "Opportunity", uid, "jieduan='Closed Won'"), "jsrq", r);
            case "opportunity_diu": return in(mine(s, "Opportunity", uid, "jieduan='Closed Lost'"), "jsrq", r);
            case "contract": case "contract_amount": return in(mine(s, "Contract", uid), "qyrq", r);
            case "hkje": return in(mine(s, "Payment", uid), "hkrq", r);
            default: return new ArrayList<>();
        }
    }

    private static void homePage(Services s) {
        s.dispatcher.put("queryMainforcast", (req, uid) -> {
            // closed = won; commit adds open ones of probability >= 70; best case >= 40; pipeline all open
            String p = req.param("period", "month");
            LocalDate[] r = range(p);
            double closed = Services.sum(in(mine(s, "Opportunity", uid, "jieduan='Closed Won'"), "jsrq", r), "jine");
            double commit = closed, best = closed, pipeline = closed;
            for (JsonObject o : in(mine(s, "Opportunity", uid, Services.OPEN_OPP), "jsrq", r)) {
                double a = Services.sum(List.of(o), "jine");
                pipeline += a;
                if (knx(o) >= 40) best += a;
                if (knx(o) >= 70) commit += a;
            }
            double quota = target(s, p);
            JsonObject row = new JsonObject();
            row.addProperty("userId", uid);
            row.addProperty("userName", s(s.store.user(uid), "userName"));
            row.addProperty("quotas", quota);
            row.addProperty("closeds", closed);
            row.addProperty("commits", commit);
            row.addProperty("bests", best);
            row.addProperty("pipelines", pipeline);
            row.addProperty("maxnum", Math.max(quota, pipeline));
            row.addProperty("currency", s.setting("currencyCode"));
            JsonArray rows = new JsonArray();
            rows.add(row);
            JsonObject j = new JsonObject();
            j.addProperty("ownerId", uid);
            j.addProperty("isforecast", "Y");
            j.addProperty("forecastPeriod", p);
            j.addProperty("month_time", r[0] + " - " + r[1]);
            j.addProperty("refreshtime", Store.now());
            j.add("season".equals(p) ? "season" : "month", rows);
            return Reply.ok(data(s, j));
        });
        s.dispatcher.put("queryMainContractPerform", (req, uid) -> {
            // the user's contract amounts signed in the month, quarter and year against the targets
            JsonObject j = new JsonObject();
            j.addProperty("refreshtime", refresh());
            String[] periods = {"month", "year", "season"};
            for (int i = 0; i < periods.length; i++) {
                double done = Services.sum(in(mine(s, "Contract", uid), "qyrq", range(periods[i])), "htje");
                double goal = target(s, periods[i]);
                JsonObject b = new JsonObject();
                b.addProperty("htje", done);
                b.addProperty("htjeStr", String.format("%.2f", done));
                b.addProperty("mubiao", goal);
                b.addProperty("mubiaoStr", String.format("%.2f", goal));
                b.addProperty("ishtyj", "Y");
                b.addProperty("forecastPeriod", i + 1);
                j.add(periods[i], b);
            }
            return Reply.ok(data(s, j));
        });
        s.dispatcher.put("queryContractList", (req, uid) -> Reply.ok(ranking(s,
                in(mine(s, "Contract", null), "qyrq", range(req.param("period", "month"))), "htje", uid)));
        s.dispatcher.put("queryMainReturnPerform", (req, uid) -> Reply.ok(ranking(s,
                in(mine(s, "Payment", null), "hkrq", range(req.param("period", "month"))), "hkje", uid)));
        s.dispatcher.put("queryMainDashbord", (req, uid) -> {
            // funnel: the user's opportunities closing in the period, summed per stage (lost ones left out), per record type
            Schema.Obj opp = s.schema.find("Opportunity");
            JsonObject j = new JsonObject();
            JsonArray types = new JsonArray();
            types.add(Services.one("id", "all"));
            types.get(0).getAsJsonObject().addProperty("name", "All");
            for (int i = 0; i < opp.recordTypes.size(); i++) types.add(opp.recordTypes.get(i).deepCopy());
            j.add("recordtypelist", types);
            j.addProperty("refreshtime", refresh());
            for (String p : new String[]{"month", "season", "year"}) {
                for (int t = 0; t < types.size(); t++) {
                    String rt = s(types.get(t).getAsJsonObject(), "id");
                    List<JsonObject> rows = in(mine(s, "Opportunity", uid, "all".equals(rt) ? new String[0] : new String[]{"recordtype='" + rt + "'"}), "jsrq", range(p));
                    StringBuilder b = new StringBuilder();
                    for (String stage : opp.field("jieduan").options) {
                        if (stage.contains("Lost")) continue;
                        List<JsonObject> at = new ArrayList<>();
                        for (JsonObject r : rows) if (stage.equals(s(r, "jieduan"))) at.add(r);
                        if (at.isEmpty()) continue;
                        JsonObject point = Services.one("name", stage);
                        point.addProperty("y", Services.num(Services.sum(at, "jine")));
                        point.addProperty("url", "");
                        b.append(point).append(',');
                    }
                    j.addProperty(p + "_" + rt, b.toString());
                }
            }
            return Reply.ok(data(s, j));
        });
        s.dispatcher.put("querySalesReport", (req, uid) -> {
            // the briefing: what the user created, closed, signed and collected this/last week and month
            JsonObject j = new JsonObject();
            j.addProperty("refreshtime", refresh());
            for (String p : new String[]{"thisweek", "lastweek", "thismonth", "lastmonth"}) {
                LocalDate[] r = range(p);
                JsonObject b = new JsonObject();
                // the figures a tap drills into (queryBriefList) count the same records
                for (String type : new String[]{"lead_new", "account_new", "opportunity_new", "opportunity_total", "opportunity_ying", "opportunity_diu"}) {
                    b.addProperty(type + "_num", count(brief(s, uid, type, r)));
                }
                List<JsonObject> events = in(mine(s, "Event", uid), "begintime", r);
                b.addProperty("event_phone_num", count(events.stream().filter(e -> "Call".equals(s(e, "type"))).toList()));
                b.addProperty("event_email_num", count(events.stream().filter(e -> "Email".equals(s(e, "type"))).toList()));
                b.addProperty("event_qdbf_num", count(in(mine(s, "khbf", uid), "createdate", r)));
                List<JsonObject> contracts = brief(s, uid, "contract", r);
                b.addProperty("contract_num", count(contracts));
                b.addProperty("htje", Services.num(Services.sum(contracts, "htje")));
                b.addProperty("hkje", Services.num(Services.sum(brief(s, uid, "hkje", r), "hkje")));
                j.add(p, b);
            }
            return Reply.ok(data(s, j));
        });
        s.dispatcher.put("queryBriefList", (req, uid) -> {
            // a briefing figure's records (TouChuanBaoBiaoActivity draws them as a table of the object's list fields)
            String type = req.param("briefType", "");
            String api = BRIEF_OBJECT.get(type);
            if (api == null || s.schema.find(api) == null) return Reply.fail("-1", "no briefing figure " + type);
            String period = req.param("period", "thisweek");
            List<JsonObject> rows = brief(s, uid, type, range(period));
            Schema.Obj o = s.schema.find(api);
            JsonArray fields = new JsonArray();
            for (String name : o.listFields) {
                Schema.Field f = o.field(name);
                JsonObject c = Services.one("schemefieldName", name);
                c.addProperty("labelName", f == null ? name : f.label);
                c.addProperty("schemefieldType", f == null ? "S" : f.type);
                fields.add(c);
            }
            int size = Math.max(1, req.intParam("pageSize", 100));
            int page = Math.max(1, req.intParam("pageNUM", 1));
            JsonObject d = new JsonObject();
            d.addProperty("title", BRIEF_TITLE.get(type) + " (" + period + ")");
            d.addProperty("page", page);
            d.addProperty("totalnum", rows.size());
            d.addProperty("totalpage", Math.max(1, (rows.size() + size - 1) / size));
            d.add("fieldList", fields);
            d.add("data", Services.arr(rows, (page - 1) * size, page * size));
            return Reply.ok(d);
        });
        s.dispatcher.put("queryMainpageNews", (req, uid) -> {
            // the stored news items (records "news": title, author, link, summary, summaryImg), newest first
            List<JsonObject> news = new ArrayList<>(s.store.all("news"));
            news.sort((a, b) -> s(b, "createdate").compareTo(s(a, "createdate")));
            JsonObject d = new JsonObject();
            d.addProperty("flag", "true");
            d.add("data", Services.arr(news, 0, news.size()));
            return Reply.ok(d);
        });
    }

    // =====================================================================================
    // dashboards (settings "dashboards": id, name, ownerid, charts of one object grouped by one field)

    private static List<JsonObject> dashboardList(Services s) {
        List<JsonObject> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : s.set().getAsJsonArray("dashboards")) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject chart(Services s, String id) {
        for (JsonObject d : dashboardList(s)) {
            for (com.google.gson.JsonElement c : d.getAsJsonArray("charts")) {
                if (s(c.getAsJsonObject(), "id").equals(id)) return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The chart as the dashboard lists it. */
    private static JsonObject chartHead(JsonObject c, String dashboardId) {
        JsonObject h = new JsonObject();
        for (String k : new String[]{"id", "name", "dashboardtype", "unit", "summaryway"}) h.addProperty(k, s(c, k));
        h.addProperty("dashboardid", dashboardId);
        h.addProperty("recordnum", "20");
        if (c.has("summaryChartList")) h.add("summaryChartList", c.get("summaryChartList"));
        return h;
    }

    /** The chart's records grouped by its field: [{name, value}] (count, or the sum of the summary field), largest first. */
    static List<JsonObject> groups(Services s, JsonObject chart, String uid) {
        Schema.Obj o = s.schema.find(s(chart, "object"));
        Map<String, Double> by = new LinkedHashMap<>();
        if (o != null) {
            for (JsonObject r : s.query(o, uid, null, false)) {
                String key = s(r, s(chart, "groupBy"));
                if (key.isEmpty()) key = "-";
                by.merge(key, "count".equals(s(chart, "summaryway")) ? 1 : Services.sum(List.of(r), s(chart, "summaryField")), Double::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Double> e : by.entrySet()) {
            JsonObject d = Services.one("name", e.getKey());
            d.addProperty("value", e.getValue());
            out.add(d);
        }
        out.sort((a, b) -> Double.compare(b.get("value").getAsDouble(), a.get("value").getAsDouble()));
        return out;
    }

    private static void dashboards(Services s) {
        s.dispatcher.put("getAllDashboardList", (req, uid) -> {
            // type thedashboardicreated: the user's own; searchCondition: part of the name
            String search = req.param("searchCondition", "").toLowerCase(java.util.Locale.ROOT);
            JsonArray a = new JsonArray();
            for (JsonObject d : dashboardList(s)) {
                if ("thedashboardicreated".equals(req.param("type")) && !uid.equals(s(d, "ownerid"))) continue;
                if (!s(d, "name").toLowerCase(java.util.Locale.ROOT).contains(search)) continue;
                JsonObject p = new JsonObject();
                p.addProperty("id", s(d, "id"));
                p.addProperty("name", s(d, "name"));
                p.addProperty("num", d.getAsJsonArray("charts").size());
                JsonObject owner = s.store.user(s(d, "ownerid"));
                p.addProperty("createname", owner == null ? "" : s(owner, "userName"));
                a.add(p);
            }
            return Reply.ok(a);
        });
        // the dashboards as web pages: the list (the detail's way back) and a dashboard's charts, each its groups of stored records
        s.pictures.put("weidashboardList.action", (req, uid) -> {
            if (uid == null) return Reply.text(401, "text/html;charset=UTF-8", "<html><body>Please log in.</body></html>");
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>Dashboards</title></head><body><h2>Dashboards</h2><ul>");
            for (JsonObject d : dashboardList(s)) {
                JsonObject owner = s.store.user(s(d, "ownerid"));
                h.append("<li><a href=\"weiviewDashboardDetail.action?dashboardId=").append(s(d, "id")).append("&rtnURL=weidashboardList.action\">")
                        .append(esc(s(d, "name"))).append("</a> ").append(d.getAsJsonArray("charts").size()).append(" charts, ")
                        .append(esc(owner == null ? "" : s(owner, "userName"))).append("</li>");
            }
            return Reply.text(200, "text/html;charset=UTF-8", h.append("</ul></body></html>").toString());
        });
        s.pictures.put("weiviewDashboardDetail.action", (req, uid) -> {
            if (uid == null) return Reply.text(401, "text/html;charset=UTF-8", "<html><body>Please log in.</body></html>");
            JsonObject dash = null;
            for (JsonObject d : dashboardList(s)) if (s(d, "id").equals(req.param("dashboardId"))) dash = d;
            if (dash == null) return Reply.text(404, "text/html;charset=UTF-8", "<html><body>No such dashboard.</body></html>");
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>").append(esc(s(dash, "name")))
                    .append("</title></head><body><h2>").append(esc(s(dash, "name"))).append("</h2>");
            for (com.google.gson.JsonElement e : dash.getAsJsonArray("charts")) {
                JsonObject c = e.getAsJsonObject();
                h.append("<h3>").append(esc(s(c, "name"))).append("</h3><table border=\"1\">");
                for (JsonObject g : groups(s, c, uid)) {
                    h.append("<tr><td>").append(esc(s(g, "name"))).append("</td><td>").append(Services.num(g.get("value").getAsDouble())).append("</td></tr>");
                }
                h.append("</table>");
            }
            if (!Main.isBlank(req.param("rtnURL"))) h.append("<a href=\"").append(esc(req.param("rtnURL"))).append("\">Back</a>");
            return Reply.text(200, "text/html;charset=UTF-8", h.append("</body></html>").toString());
        });
        s.rest.put("api/dashboard/addDashboardRecentItem", (req, uid) -> {
            // the user's recently opened dashboards, newest first
            JsonObject recent = s.set().has("recentDashboards") ? s.set().getAsJsonObject("recentDashboards") : new JsonObject();
            JsonArray mine = new JsonArray();
            mine.add(req.param("id", ""));
            if (recent.has(uid)) for (com.google.gson.JsonElement e : recent.getAsJsonArray(uid)) if (!e.getAsString().equals(req.param("id"))) mine.add(e);
            recent.add(uid, mine);
            s.set().add("recentDashboards", recent);
            s.store.saveSettings();
            return Reply.ok(null);
        });
        s.rest.put("api/chart/getChartsByDashboardId", (req, uid) -> {
            // no id: the dashboard the user opened last, else the first one
            String id = req.param("dashboardid", "");
            JsonObject recent = s.set().getAsJsonObject("recentDashboards");
            if (id.isEmpty() && recent != null && recent.has(uid)) id = recent.getAsJsonArray(uid).get(0).getAsString();
            List<JsonObject> all = dashboardList(s);
            JsonObject dash = all.isEmpty() ? null : all.get(0);
            for (JsonObject d : all) if (s(d, "id").equals(id)) dash = d;
            JsonArray charts = new JsonArray();
            if (dash != null && (id.isEmpty() || s(dash, "id").equals(id))) {
                for (com.google.gson.JsonElement c : dash.getAsJsonArray("charts")) charts.add(chartHead(c.getAsJsonObject(), s(dash, "id")));
            }
            JsonObject d = new JsonObject();
            d.add("charts", charts);
            return Reply.ok(d);
        });
        s.rest.put("api/chart/getChartDataById", (req, uid) -> {
            JsonObject c = chart(s, req.param("id", ""));
            if (c == null) return Reply.fail("-1", "no chart " + req.param("id", ""));
            Schema.Obj o = s.schema.find(s(c, "object"));
            JsonObject info = chartHead(c, "");
            info.addProperty("islightning", "false");
            info.addProperty("isshowpercent", "true");
            info.addProperty("isshowvalue", "true");
            info.addProperty("objectid", o == null ? "" : o.objId);
            info.addProperty("reportid", "");
            info.addProperty("viewid", "");
            JsonObject d = new JsonObject();
            d.add("chartInfo", info);
            JsonObject obj = Services.one("prefix", o == null ? "" : o.prefix);
            obj.addProperty("label", o == null ? "" : o.label);
            d.add("objectInfo", obj);
            d.add("reportInfo", Services.one("name", s(c, "name")));
            Schema.Field sf = o == null ? null : o.field(s(c, "summaryField"));
            JsonObject summary = Services.one("id", sf == null ? "totalrecord" : sf.name);
            summary.addProperty("labelName", sf == null ? "Record count" : sf.label);
            d.add("mapSummaryField", summary);
            Schema.Field gf = o == null ? null : o.field(s(c, "groupBy"));
            JsonObject group = Services.one("id", gf == null ? "" : gf.name);
            group.addProperty("labelName", gf == null ? "" : gf.label);
            d.add("mapGroupOneField", group);
            List<JsonObject> g = groups(s, c, uid);
            d.add("data", Services.arr(g, 0, g.size()));
            d.add("valueDataArr", Services.arr(g, 0, g.size()));
            d.addProperty("refreshDate", Store.now());
            return Reply.ok(d);
        });
    }

    // =====================================================================================
    // reports (settings "reportFolders": folders of reports, each one object grouped by one field);
    // the report list is the object "report" of searchByViewIdNew / getQueryConditionsNew, a run is a web page

    private static List<JsonObject> reportList(Services s, String folderId) {
        List<JsonObject> out = new ArrayList<>();
        for (com.google.gson.JsonElement f : s.set().getAsJsonArray("reportFolders")) {
            if (folderId != null && !folderId.equals(s(f.getAsJsonObject(), "id"))) continue;
            for (com.google.gson.JsonElement r : f.getAsJsonObject().getAsJsonArray("reports")) out.add(r.getAsJsonObject());
        }
        return out;
    }

    static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void reports(Services s) {
        Services.H conditions = s.dispatcher.get("getQueryConditionsNew");
        s.dispatcher.put("getQueryConditionsNew", (req, uid) -> {
            if (!"report".equals(req.param("objectId"))) return conditions.handle(req, uid);
            // the report folders are the views of the report list
            JsonObject d = Services.one("objectId", "report");
            JsonArray views = new JsonArray();
            for (com.google.gson.JsonElement f : s.set().getAsJsonArray("reportFolders")) {
                JsonObject v = Services.one("id", s(f.getAsJsonObject(), "id"));
                v.addProperty("name", s(f.getAsJsonObject(), "name"));
                v.addProperty("label", s(f.getAsJsonObject(), "name"));
                views.add(v);
            }
            d.add("search_view", views);
            d.add("search_filter", new JsonArray());
            d.add("search_sort", new JsonArray());
            return Reply.ok(d);
        });
        Services.H search = s.dispatcher.get("searchByViewIdNew");
        s.dispatcher.put("searchByViewIdNew", (req, uid) -> {
            if (!"report".equals(req.param("objectId"))) return search.handle(req, uid);
            // recentReport: every report, the ones the user ran last first; else the folder's reports; keyword: part of the name
            String view = req.param("viewId", "recentReport");
            JsonObject ran = s.set().has("reportRuns") && s.set().getAsJsonObject("reportRuns").has(uid)
                    ? s.set().getAsJsonObject("reportRuns").getAsJsonObject(uid) : new JsonObject();
            String keyword = req.param("keyword", "").toLowerCase(java.util.Locale.ROOT);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : reportList(s, "recentReport".equals(view) ? null : view)) {
                if (!s(r, "name").toLowerCase(java.util.Locale.ROOT).contains(keyword)) continue;
                JsonObject row = Services.one("id", s(r, "id"));
                row.addProperty("rlabel", s(r, "name"));
                row.addProperty("rlastmod", s(ran, s(r, "id")));
                row.addProperty("reportType", "report");
                row.addProperty("url", "");
                rows.add(row);
            }
            if ("recentReport".equals(view)) rows.sort((a, b) -> s(b, "rlastmod").compareTo(s(a, "rlastmod")));
            JsonObject o = Reply.page(Services.arr(rows, 0, rows.size()), rows.size(), 1, rows.size());
            JsonArray fields = new JsonArray();
            JsonObject name = Services.one("key", "rlabel");
            name.addProperty("value", "Report");
            name.addProperty("fieldtype", "S");
            fields.add(name);
            JsonObject when = Services.one("key", "rlastmod");
            when.addProperty("value", "Last run");
            when.addProperty("fieldtype", "F");
            fields.add(when);
            o.add("fields", fields);
            return o;
        });
        s.pictures.put("weixinreportlist.action", (req, uid) -> {
            // the report list of a web menu tab: the folders with their reports, each linking to its run; rtnURL: the tab list
            if (uid == null) return Reply.text(401, "text/html;charset=UTF-8", "<html><body>Please log in.</body></html>");
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>Reports</title></head><body><h2>Reports</h2>");
            for (com.google.gson.JsonElement f : s.set().getAsJsonArray("reportFolders")) {
                JsonObject folder = f.getAsJsonObject();
                List<JsonObject> reps = reportList(s, s(folder, "id"));
                h.append("<h3>").append(esc(s(folder, "name"))).append(" (").append(reps.size()).append(")</h3><ul>");
                for (JsonObject r : reps) {
                    Schema.Obj o = s.schema.find(s(r, "object"));
                    h.append("<li><a href=\"weixinlistRunReport.action?reportId=").append(s(r, "id")).append("&folderId=").append(s(folder, "id"))
                            .append("\">").append(esc(s(r, "name"))).append("</a> ").append(o == null ? 0 : s.query(o, uid, null, false).size()).append(" records</li>");
                }
                h.append("</ul>");
            }
            return Reply.text(200, "text/html;charset=UTF-8", h.append("</body></html>").toString());
        });
        s.pictures.put("weixinlistRunReport.action", (req, uid) -> {
            // the report run: its records grouped by its field (count and sum); a group links to its records (drill-through)
            if (uid == null) return Reply.text(401, "text/html;charset=UTF-8", "<html><body>Please log in.</body></html>");
            JsonObject rep = null;
            for (JsonObject r : reportList(s, null)) if (s(r, "id").equals(req.param("reportId"))) rep = r;
            if (rep == null) return Reply.text(404, "text/html;charset=UTF-8", "<html><body>No such report.</body></html>");
            JsonObject runs = s.set().has("reportRuns") ? s.set().getAsJsonObject("reportRuns") : new JsonObject();
            if (!runs.has(uid)) runs.add(uid, new JsonObject());
            runs.getAsJsonObject(uid).addProperty(s(rep, "id"), Store.now());
            s.set().add("reportRuns", runs);
            s.store.saveSettings();
            Schema.Obj o = s.schema.find(s(rep, "object"));
            String field = s(rep, "groupBy");
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>").append(esc(s(rep, "name")))
                    .append("</title></head><body><h2>").append(esc(s(rep, "name"))).append("</h2>");
            String group = req.param("group");
            String link = "weixinlistRunReport.action?reportId=" + s(rep, "id") + "&folderId=" + req.param("folderId", "");
            if (group == null) {
                JsonObject chart = rep.deepCopy();
                chart.addProperty("summaryway", "count");
                List<JsonObject> counts = groups(s, chart, uid);
                h.append("<table border=\"1\"><tr><th>").append(esc(o == null || o.field(field) == null ? field : o.field(field).label))
                        .append("</th><th>Records</th><th>Total</th></tr>");
                for (JsonObject g : counts) {
                    double total = 0;
                    for (JsonObject r : s.query(o, uid, null, false)) {
                        if (s(g, "name").equals(s(r, field).isEmpty() ? "-" : s(r, field))) total += Services.sum(List.of(r), s(rep, "summaryField"));
                    }
                    h.append("<tr><td><a href=\"").append(link).append("&group=").append(java.net.URLEncoder.encode(s(g, "name"), java.nio.charset.StandardCharsets.UTF_8))
                            .append("\">").append(esc(s(g, "name"))).append("</a></td><td>").append(Services.num(g.get("value").getAsDouble()))
                            .append("</td><td>").append(Services.num(total)).append("</td></tr>");
                }
                h.append("</table>");
            } else {
                h.append("<h3>").append(esc(group)).append("</h3><ul>");
                for (JsonObject r : s.query(o, uid, "name", true)) {
                    if (group.equals(s(r, field).isEmpty() ? "-" : s(r, field))) h.append("<li>").append(esc(s(r, "name"))).append("</li>");
                }
                h.append("</ul><a href=\"").append(link).append("\">Back</a>");
            }
            return Reply.text(200, "text/html;charset=UTF-8", h.append("</body></html>").toString());
        });
    }

    private static String count(List<JsonObject> rows) {
        return String.valueOf(rows.size());
    }

    /** data{currencyCode, versionType, json[entry]} as the home cards read it. */
    private static JsonObject data(Services s, JsonObject entry) {
        JsonObject d = new JsonObject();
        d.addProperty("currencyCode", s.setting("currencyCode"));
        d.addProperty("versionType", "Enterprise");
        JsonArray json = new JsonArray();
        json.add(entry);
        d.add("json", json);
        return d;
    }
}
