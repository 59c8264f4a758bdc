// CRM stand-in server: the calls of the call log, company lookup, pools, bookings, marketing check-in, push, drafts and web modules, over the store and the schema.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static crmstub.Main.Reply;
import static crmstub.Main.Req;
import static crmstub.Store.s;

final class MoreJobs {

    private MoreJobs() {
    }

    static void register(Services s) {
        campaignCheckIn(s);
        bookingPlans(s);
        companyRegistry(s);
        pools(s);
        webPages(s);
    }

    // web modules: the pages the menu's web tabs open, plain HTML built from the records the session's user sees

    /** A page with a title and a table of the records' fields (labels from the schema), or the log-in notice without a session. */
    private static Reply page(Schema.Obj obj, String uid, String title, List<JsonObject> rows, String... fields) {
        if (uid == null) return Reply.text(401, "text/html;charset=UTF-8", "<html><body>Please log in.</body></html>");
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>").append(HomeJobs.esc(title))
                .append("</title></head><body><h2>").append(HomeJobs.esc(title)).append("</h2><table border=\"1\"><tr>");
        for (String f : fields) h.append("<th>").append(HomeJobs.esc(obj.field(f) == null ? f : obj.field(f).label)).append("</th>");
        h.append("</tr>");
        for (JsonObject r : rows) {
            h.append("<tr>");
            for (String f : fields) {
                String v = s(r, obj.field(f) != null && "Y".equals(obj.field(f).type) ? f + "ccname" : f);
                // a record's name links to its page, which the app opens natively
                h.append("<td>").append(f.equals(obj.nameField) ? "<a href=\"/weiquery.action?m=query&id=" + s(r, "id") + "\">" + HomeJobs.esc(v) + "</a>" : HomeJobs.esc(v)).append("</td>");
            }
            h.append("</tr>");
        }
        if (rows.isEmpty()) h.append("<tr><td colspan=\"").append(fields.length).append("\">No records</td></tr>");
        return Reply.text(200, "text/html;charset=UTF-8", h.append("</table></body></html>").toString());
    }

    private static void webPages(Services s) {
        Schema.Obj opp = s.schema.find("Opportunity");
        // the sales funnel: open and closed opportunities by stage, in the stage order, with their count and amount
        s.pictures.put("weistdashbord.action", (req, uid) -> {
            List<JsonObject> stages = new ArrayList<>();
            for (String stage : opp.field("jieduan").options) {
                List<JsonObject> rows = s.query(opp, uid, null, false, "jieduan='" + stage + "'");
                JsonObject g = Services.one("jieduan", stage);
                g.addProperty("Opportunities", String.valueOf(rows.size()));
                g.addProperty("jine", Services.num(Services.sum(rows, "jine")));
                stages.add(g);
            }
            return page(opp, uid, "Sales Funnel", stages, "jieduan", "Opportunities", "jine");
        });
        // key projects: the open opportunities, largest amount first
        s.pictures.put("opportunity.action", (req, uid) -> {
            List<JsonObject> rows = s.query(opp, uid, null, false, "jieduan!='Closed Won'", "jieduan!='Closed Lost'");
            rows.sort((a, b) -> Double.compare(Services.sum(List.of(b), "jine"), Services.sum(List.of(a), "jine")));
            return page(opp, uid, "Key Projects", rows, "name", "khmc", "jine", "jieduan", "jsrq");
        });
        // my work: the user's tasks not yet completed, soonest first
        s.pictures.put("wx_taskquery.action", (req, uid) -> {
            Schema.Obj task = s.schema.find("Task");
            return page(task, uid, "My Work", s.query(task, uid, "expiredate", true, "ownerid='" + uid + "'", "status!='Completed'"),
                    "subject", "expiredate", "status", "relateid");
        });
        // a custom menu page: the records of the object it names
        s.pictures.put("weixincontroller.action", (req, uid) -> {
            Schema.Obj obj = s.schema.find(req.param("name", ""));
            if (obj == null) return Reply.text(404, "text/html;charset=UTF-8", "<html><body>No page " + HomeJobs.esc(req.param("name", "")) + ".</body></html>");
            return page(obj, uid, obj.label, s.query(obj, uid, obj.nameField, true), obj.listFields.toArray(new String[0]));
        });
    }

    // lead and account pools: a pool (marketsea) names its managers, members and how many records a member may hold;
    // a pooled record carries its pool (marketsea) and its state there (poolstate)

    private static final Map<String, String> CONDITION = Map.of("未分配", "unallocated", "已分配", "allocated", "已废弃", "abandoned",
            "已成交", "closed", "已转换", "closed", "自建", "self");

    private static boolean in(JsonObject pool, String list, String uid) {
        return pool != null && List.of(s(pool, list).split(",")).contains(uid);
    }

    private static String role(JsonObject pool, String uid) {
        return in(pool, "managers", uid) ? "manager" : in(pool, "members", uid) ? "normal" : "";
    }

    private static List<JsonObject> pooled(Services s, String objid, String... where) {
        return s.query(s.schema.find(objid), null, null, false, where);
    }

    /** What the app reads after an act: the pool's limit and how many of its records the user now holds. */
    private static JsonObject held(Services s, JsonObject pool, String uid) {
        JsonObject d = new JsonObject();
        d.addProperty("num", Integer.parseInt(s(pool, "num").isEmpty() ? "0" : s(pool, "num")));
        d.addProperty("query.size", pooled(s, s(pool, "objid"), "marketsea='" + s(pool, "id") + "'", "poolstate='allocated'", "ownerid='" + uid + "'").size());
        return d;
    }

    /** The pooled records named (comma list) that stand in the given states; null when one does not. */
    private static List<JsonObject> named(Services s, Req req, String... states) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : req.param("id", "").split(",")) {
            if (id.isBlank()) continue;
            JsonObject rec = s.store.get(id.trim());
            if (rec == null || s(rec, "marketsea").isEmpty() || !List.of(states).contains(s(rec, "poolstate"))) return null;
            rows.add(rec);
        }
        return rows.isEmpty() ? null : rows;
    }

    private static JsonObject move(Services s, List<JsonObject> rows, JsonObject values, String uid) {
        for (JsonObject rec : rows) s.store.update(s(rec, "id"), values, uid);
        return Reply.ok(held(s, s.store.get(s(rows.get(0), "marketsea")), uid));
    }

    private static void pools(Services s) {
        Schema.Obj pools = s.schema.find("marketsea");
        s.rest.put("api/marketsealist/queryMarketSeaList", (req, uid) -> {
            JsonArray a = new JsonArray();
            for (JsonObject pool : s.query(pools, uid, "name", true, "objid='" + req.param("id", "").replace("'", "") + "'")) {
                if (role(pool, uid).isEmpty()) continue;
                JsonObject p = Services.one("id", s(pool, "id"));
                p.addProperty("name", s(pool, "name"));
                a.add(p);
            }
            return Reply.ok(a);
        });
        s.rest.put("api/marketseaFunction/selMarketsea", (req, uid) -> {
            // the pools records may be moved to: those of the object that the user manages
            JsonArray a = new JsonArray();
            for (JsonObject pool : s.query(pools, uid, "name", true, "objid='" + req.param("objid", "").replace("'", "") + "'")) {
                if (!"manager".equals(role(pool, uid))) continue;
                JsonObject p = Services.one("id", s(pool, "id"));
                p.addProperty("name", s(pool, "name"));
                a.add(p);
            }
            return Reply.ok(a);
        });
        s.rest.put("api/marketsealist/queryHeaderByMarketId", (req, uid) -> {
            JsonObject pool = s.store.get(req.param("id", ""));
            if (role(pool, uid).isEmpty()) return Reply.fail("-1", "not a member of pool " + req.param("id", ""));
            Schema.Obj obj = s.schema.find(s(pool, "objid"));
            JsonObject d = held(s, pool, uid);
            d.addProperty("role", role(pool, uid));
            JsonArray buttons = new JsonArray();
            // the app knows the acts by their words
            for (String label : "manager".equals(role(pool, uid)) ? new String[]{"分配", "废弃", "转移", "删除", "恢复", "续期"} : new String[]{"领取", "退回"}) {
                buttons.add(Services.one("label", label));
            }
            d.add("button", buttons);
            JsonArray fields = new JsonArray();
            for (String name : obj.listFields) {
                JsonObject f = Services.one("schemefieldName", name);
                f.addProperty("nameLabel", obj.field(name).label);
                f.addProperty("schemefield_type", obj.field(name).type);
                fields.add(f);
            }
            d.add("fieldList", fields);
            return Reply.ok(d);
        });
        s.rest.put("api/marketsealist/queryDataByMarketId", (req, uid) -> {
            JsonObject pool = s.store.get(req.param("marketSeaId", ""));
            String state = CONDITION.get(req.param("condition", ""));
            if (role(pool, uid).isEmpty() || state == null) return Reply.fail("-1", "no pool " + req.param("marketSeaId", "") + " or state " + req.param("condition", ""));
            List<JsonObject> rows = pooled(s, s(pool, "objid"), "marketsea='" + s(pool, "id") + "'", "poolstate='" + state + "'",
                    "true".equals(req.param("isOwner", "")) ? "ownerid='" + uid + "'" : "");
            JsonObject d = new JsonObject();
            d.add("data", s.paged(req, rows, 50).get("data"));
            d.addProperty("total", rows.size());
            return Reply.ok(d);
        });
        s.rest.put("api/marketseaFunction/getMarketseaSpecMem", (req, uid) -> {
            JsonObject pool = s.store.get(req.param("marketseaId", ""));
            JsonArray a = new JsonArray();
            for (JsonElement u : s.store.users) {
                if (!in(pool, "members", s(u.getAsJsonObject(), "id"))) continue;
                JsonObject m = Services.one("userid", s(u.getAsJsonObject(), "id"));
                m.addProperty("username", s(u.getAsJsonObject(), "userName"));
                a.add(m);
            }
            return Reply.ok(a);
        });
        s.rest.put("api/marketseaFunction/marketseaCollectionAndDistribution", (req, uid) -> {
            JsonObject pool = s.store.get(req.param("marketseaId", ""));
            boolean claim = "collection".equals(req.param("type", ""));
            String owner = claim ? uid : req.param("distributeid", "");
            if (role(pool, uid).isEmpty() || !claim && !"manager".equals(role(pool, uid))) return Reply.fail("-1", "only the pool's managers assign");
            if (!in(pool, "members", owner)) return Reply.fail("-1", "the new owner is not a member of " + s(pool, "name"));
            List<JsonObject> rows = named(s, req, "unallocated");
            if (rows == null) return Reply.fail("-1", "only unallocated records of the pool can be taken");
            JsonObject has = held(s, pool, owner);
            if (has.get("query.size").getAsInt() + rows.size() > has.get("num").getAsInt()) {
                return Reply.fail("-1", "a member may hold " + s(pool, "num") + " records of " + s(pool, "name") + "; " + has.get("query.size") + " held");
            }
            JsonObject values = Services.one("poolstate", "allocated");
            values.addProperty("ownerid", owner);
            return move(s, rows, values, uid);
        });
        s.rest.put("api/marketseaFunction/marketseaReturnAndRecovery", (req, uid) -> {
            boolean back = "return".equals(req.param("type", ""));
            List<JsonObject> rows = named(s, req, "allocated", "closed", "self");
            if (rows == null) return Reply.fail("-1", "only taken records of a pool can go back");
            JsonObject pool = s.store.get(s(rows.get(0), "marketsea"));
            if (back ? !rows.stream().allMatch(r -> uid.equals(s(r, "ownerid"))) : !"manager".equals(role(pool, uid))) {
                return Reply.fail("-1", back ? "only the owner returns a record" : "only the pool's managers recover records");
            }
            JsonObject values = Services.one("poolstate", "unallocated");
            values.addProperty("rejectreason", req.param("rejectreason", ""));
            values.addProperty("thyyms", req.param("thyyms", ""));
            return move(s, rows, values, uid);
        });
        s.rest.put("api/marketseaFunction/marketseaAbandonmentAndRecovery", (req, uid) -> {
            boolean abandon = "abandon".equals(req.param("type", ""));
            List<JsonObject> rows = named(s, req, abandon ? "unallocated" : "abandoned");
            if (rows == null || !"manager".equals(role(s.store.get(s(rows.get(0), "marketsea")), uid))) {
                return Reply.fail("-1", "only the pool's managers abandon or renew its records");
            }
            JsonObject values = Services.one("poolstate", abandon ? "abandoned" : "unallocated");
            values.addProperty("abandonreason", req.param("abandonreason", ""));
            values.addProperty("fqyyms", req.param("fqyyms", ""));
            return move(s, rows, values, uid);
        });
        s.rest.put("api/marketseaFunction/marketseaTransfer", (req, uid) -> {
            JsonObject target = s.store.get(req.param("marketseaid", ""));
            List<JsonObject> rows = named(s, req, "unallocated");
            if (rows == null || !"manager".equals(role(target, uid)) || !"manager".equals(role(s.store.get(s(rows.get(0), "marketsea")), uid))) {
                return Reply.fail("-1", "records move between pools the user manages");
            }
            JsonObject values = Services.one("marketsea", s(target, "id"));
            values.addProperty("poolstate", "unallocated");
            return move(s, rows, values, uid);
        });
        // the reasons offered when a record is returned to or abandoned in a pool
        Services.H codes = s.dispatcher.get("queryCountry");
        s.dispatcher.put("queryCountry", (req, uid) -> {
            String type = req.param("codetype", "");
            if (!type.contains("marketsea")) return codes.handle(req, uid);
            JsonArray list = new JsonArray();
            for (JsonElement reason : s.set().getAsJsonObject("poolReasons").getAsJsonArray(type.endsWith("5") == type.startsWith("ffeaccount") ? "abandon" : "return")) {
                JsonObject c = Services.one("codevalue", reason.getAsString());
                c.addProperty("codelabel", reason.getAsString());
                c.addProperty("codetype", type);
                list.add(c);
            }
            JsonObject d = new JsonObject();
            d.add("addressList", list);
            return Reply.ok(d);
        });
    }

    // company registry lookup: the registry is the stored "company" records; an account is filled from a hit
    // through the registry-to-account field mapping of the settings

    private static void companyRegistry(Services s) {
        Schema.Obj registry = s.schema.find("company");
        Services.H page = s.dispatcher.get("newPageForMobile");
        s.dispatcher.put("newPageForMobile", (req, uid) -> {
            JsonObject r = page.handle(req, uid);
            // the account form offers the registry search while the registry holds companies
            if (r.get("data").isJsonObject() && "Account".equals(s(r.getAsJsonObject("data"), "objectApiName"))) {
                r.getAsJsonObject("data").addProperty("businessVerify", String.valueOf(!s.store.all(registry.apiName).isEmpty()));
            }
            return r;
        });
        s.dispatcher.put("queryTycList", (req, uid) -> {
            String word = req.param("searchWord", "").trim();
            JsonArray hits = new JsonArray();
            for (JsonObject company : s.store.all(registry.apiName)) {
                if (word.isEmpty() || !s(company, "name").toLowerCase().contains(word.toLowerCase())) continue;
                JsonObject hit = company.deepCopy();
                hit.addProperty("id", s(company, "companyId"));
                List<JsonObject> accounts = s.query(s.schema.find("Account"), uid, null, false, "name='" + s(company, "name").replace("'", "") + "'");
                hit.addProperty("isexist", String.valueOf(!accounts.isEmpty()));
                hit.addProperty("accountid", accounts.isEmpty() ? "" : s(accounts.get(0), "id"));
                hits.add(hit);
            }
            JsonObject d = new JsonObject();
            d.addProperty("state", "ok");
            d.addProperty("total", String.valueOf(hits.size()));
            d.addProperty("companyCount", String.valueOf(hits.size()));
            d.add("data", hits);
            return Reply.ok(d);
        });
        s.dispatcher.put("queryTycDetail", (req, uid) -> {
            // the registry names its companies by their numeric company code
            List<JsonObject> found = s.query(registry, uid, null, false, "companyId='" + req.param("id", "").replace("'", "") + "'");
            JsonObject d = new JsonObject();
            if (found.isEmpty()) {
                d.addProperty("reason", "no company " + req.param("id", ""));
                return Reply.ok(d);
            }
            JsonObject company = found.get(0);
            JsonObject result = company.deepCopy();
            result.addProperty("id", Long.parseLong(s(company, "companyId")));
            // the registry gives its dates as milliseconds
            result.addProperty("estiblishTime", LocalDate.parse(s(company, "estiblishTime")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            d.addProperty("reason", "ok");
            d.add("result", result);
            return Reply.ok(d);
        });
        // social profile lookup: the registry's companies that have a profile on the network of the field (its id names it)
        s.dispatcher.put("queryFacebookOrTwitterOrLinkedin", (req, uid) -> {
            String field = req.param("fieldId", "").toLowerCase(), word = req.param("name", "").trim().toLowerCase();
            String network = field.endsWith("linkedin") ? "linkedin" : field.endsWith("facebook") ? "facebook" : field.endsWith("twitter") ? "twitter" : null;
            if (network == null) return Reply.fail("-1", "field " + req.param("fieldId", "") + " is no social profile field");
            JsonArray hits = new JsonArray();
            for (JsonObject company : s.query(registry, uid, "name", true)) {
                if (s(company, network).isEmpty() || !s(company, "name").toLowerCase().contains(word)) continue;
                JsonObject hit = Services.one("name", s(company, "name"));
                hit.addProperty("description", s(company, "regLocation"));
                hit.addProperty("url", s(company, network));
                hits.add(hit);
            }
            return Reply.ok(hits);
        });
        s.dispatcher.put("queryTycRelation", (req, uid) -> {
            Schema.Obj account = s.schema.find("Account");
            JsonArray fields = new JsonArray();
            for (Schema.Field f : registry.fields) {
                JsonObject field = new JsonObject();
                field.addProperty("id", f.id);
                field.addProperty("apiname", f.name);
                field.addProperty("name", f.label);
                field.addProperty("type", f.type);
                fields.add(field);
            }
            JsonArray relation = new JsonArray();
            for (Map.Entry<String, JsonElement> e : s.set().getAsJsonObject("registryToAccount").entrySet()) {
                JsonObject pair = new JsonObject();
                pair.addProperty("accountFieldId", account.field(e.getKey()).id);
                pair.addProperty("tianyanchaFieldId", registry.field(e.getValue().getAsString()).id);
                relation.add(pair);
            }
            JsonObject d = new JsonObject();
            d.add("list_tyc", fields);
            d.add("relation", relation);
            return Reply.ok(d);
        });
    }

    // booking plans: the form's choices come from the plan object's picklist; the plan itself is saved by insert/update

    private static void bookingPlans(Services s) {
        s.dispatcher.put("newAppointmentPageForMobile", (req, uid) -> {
            Schema.Obj plan = s.schema.find("Appointment");
            JsonArray lengths = new JsonArray();
            int order = 0;
            for (String option : plan.field("meetinglength").options) {
                JsonObject o = new JsonObject();
                o.addProperty("label", option);
                o.addProperty("value", option);
                o.addProperty("isActive", "1");
                o.addProperty("isDefault", order == 0 ? "1" : "0");
                o.addProperty("sortorder", ++order);
                lengths.add(o);
            }
            JsonObject d = new JsonObject();
            for (String k : new String[]{"meetinglengthOptions", "travelTimeOptions", "bookbeforeOptions", "startineveryOptions", "farthestbooktimeOptions"}) {
                d.add(k, lengths.deepCopy());
            }
            JsonArray appointment = new JsonArray();
            JsonObject rec = s.store.get(req.param("recordid", ""));
            if (rec != null) appointment.add(s.store.view(rec));
            d.add("appointment", appointment);
            return Reply.ok(d);
        });
    }

    // marketing-event check-in: a member of the campaign checks in by phone or by the member id of a QR code

    private static void campaignCheckIn(Services s) {
        s.dispatcher.put("queryMember", (req, uid) -> {
            JsonObject member = member(s, uid, req.param("campaign", ""), "phone='" + req.param("phone", "").replace("'", "") + "'");
            // the app reads the registration link beside the data; members register on the web, so there is none here
            JsonObject r = Reply.ok(Services.one("name", member == null ? "" : s(member, "name")));
            r.addProperty("url", "");
            return r;
        });
        s.dispatcher.put("HMSingIn", (req, uid) -> checkIn(s, req, uid, "phone='" + req.param("telephone", "").replace("'", "") + "'"));
        s.dispatcher.put("QRSingIn", (req, uid) -> checkIn(s, req, uid, "id='" + req.param("memberId", "").replace("'", "") + "'"));
        // a campaign's detail offers the check-in screen among its "more" entries (the app opens it for this address)
        for (String name : new String[]{"getDetailHeader", "getDetailRelatedItems"}) {
            Services.H header = s.dispatcher.get(name);
            s.dispatcher.put(name, (req, uid) -> {
                JsonObject r = header.handle(req, uid);
                Schema.Obj o = s.schema.ofId(req.any("recordId"));
                if (o != null && o.apiName.equals("campaign") && r.get("data").isJsonObject()) {
                    r.getAsJsonObject("data").getAsJsonArray("relationCreateUrl")
                            .add(Services.createEntry(null, "Check in", "www.campaign.com", "", false, false));
                }
                return r;
            });
        }
    }

    private static JsonObject member(Services s, String uid, String campaign, String match) {
        List<JsonObject> rows = s.query(s.schema.find("campaignmember"), uid, null, false,
                "campaign='" + campaign.replace("'", "") + "'", match);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static JsonObject checkIn(Services s, Req req, String uid, String match) {
        String campaign = req.param("campaign", "");
        JsonObject member = member(s, uid, campaign, match);
        if (member == null) return Reply.fail("-1", "not a member of this campaign");
        JsonObject values = new JsonObject();
        values.addProperty("qdzt", "true");
        s.store.update(s(member, "id"), values, uid);
        Schema.Obj members = s.schema.find("campaignmember");
        JsonObject counts = new JsonObject();
        counts.addProperty("yqhyrs", String.valueOf(s.query(members, uid, null, false, "campaign='" + campaign.replace("'", "") + "'").size()));
        counts.addProperty("yqdrs", String.valueOf(s.query(members, uid, null, false, "campaign='" + campaign.replace("'", "") + "'", "qdzt='true'").size()));
        s.store.update(campaign, counts, uid);
        return Reply.ok(null);
    }
}
