// CRM stand-in server: the calls of the call log, company lookup, pools, bookings, marketing check-in, push, drafts and web module jobs (issue 21), over the store and the schema.
package crmstub;

import com.google.gson.JsonObject;

import java.util.List;

import static crmstub.Main.Reply;
import static crmstub.Main.Req;
import static crmstub.Store.s;

final class MoreJobs {

    private MoreJobs() {
    }

    static void register(Services s) {
        campaignCheckIn(s);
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
        s.dispatcher.put("getDetailHeader", campaignHeader(s, s.dispatcher.get("getDetailHeader")));
        // each call keeps what the earlier parts added to it
        s.dispatcher.put("getDetailRelatedItems", campaignHeader(s, s.dispatcher.get("getDetailRelatedItems")));
    }

    private static Services.H campaignHeader(Services s, Services.H header) {
        return (req, uid) -> {
            JsonObject r = header.handle(req, uid);
            Schema.Obj o = s.schema.ofId(req.any("recordId"));
            if (o != null && o.apiName.equals("campaign") && r.get("data").isJsonObject()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("relationName", "Check in");
                entry.addProperty("relationUrl", "www.campaign.com");
                entry.addProperty("attachementType", "");
                entry.addProperty("isActivityButton", "false");
                entry.addProperty("isCreateButton", "false");
                r.getAsJsonObject("data").getAsJsonArray("relationCreateUrl").add(entry);
            }
            return r;
        };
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
