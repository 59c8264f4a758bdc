// CRM stand-in server: the calls of the main screen, home page, work tab, dashboards and reports jobs (issue 16), over the store and the schema.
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
        // job 10: the work tab's two grids, as the settings arrange them (counters: api/easemobim/getApprolPendingSizeAndCalendarSize)
        s.rest.put("api/mobileWork/getMobileWorkList", (req, uid) -> Reply.ok(s.set().getAsJsonObject("mobileWork").deepCopy()));
    }

    // =====================================================================================
    // job 9: home page figures from the stored opportunities, contracts (htje, qyrq) and payments (hkje, hkrq)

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
                b.addProperty("lead_new_num", count(in(mine(s, "Lead", uid), "createdate", r)));
                b.addProperty("account_new_num", count(in(mine(s, "Account", uid), "createdate", r)));
                b.addProperty("opportunity_new_num", count(in(mine(s, "Opportunity", uid), "createdate", r)));
                List<JsonObject> closing = in(mine(s, "Opportunity", uid), "jsrq", r);
                b.addProperty("opportunity_total_num", count(closing));
                b.addProperty("opportunity_ying_num", count(in(mine(s, "Opportunity", uid, "jieduan='Closed Won'"), "jsrq", r)));
                b.addProperty("opportunity_diu_num", count(in(mine(s, "Opportunity", uid, "jieduan='Closed Lost'"), "jsrq", r)));
                List<JsonObject> events = in(mine(s, "Event", uid), "begintime", r);
                b.addProperty("event_phone_num", count(events.stream().filter(e -> "Call".equals(s(e, "type"))).toList()));
                b.addProperty("event_email_num", count(events.stream().filter(e -> "Email".equals(s(e, "type"))).toList()));
                b.addProperty("event_qdbf_num", count(in(mine(s, "khbf", uid), "createdate", r)));
                List<JsonObject> contracts = in(mine(s, "Contract", uid), "qyrq", r);
                b.addProperty("contract_num", count(contracts));
                b.addProperty("htje", Services.num(Services.sum(contracts, "htje")));
                b.addProperty("hkje", Services.num(Services.sum(in(mine(s, "Payment", uid), "hkrq", r), "hkje")));
                j.add(p, b);
            }
            return Reply.ok(data(s, j));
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
