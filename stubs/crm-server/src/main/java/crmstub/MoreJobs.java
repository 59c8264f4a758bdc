// CRM stand-in server: the calls of the call log, company lookup, pools, bookings, marketing check-in, push, drafts and web module jobs (issue 21), over the store and the schema.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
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
    }

    // company registry lookup (job 47): the registry is the stored "company" records; an account is filled from a hit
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

    // booking plans (job 49): the form's choices come from the plan object's picklist; the plan itself is saved by insert/update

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

    // marketing-event check-in (job 50): a member of the campaign checks in by phone or by the member id of a QR code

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
