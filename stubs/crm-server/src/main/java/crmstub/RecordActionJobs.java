// CRM stand-in server: the calls of the record actions jobs: owner, team, contact roles, sharing, notes and files, lead conversion, search (issue 15), over the store and the schema.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static crmstub.Store.s;

final class RecordActionJobs {

    /** A view's time: the store's time stamps with milliseconds, so a view sorts after a change in the same second. */
    private static final DateTimeFormatter VIEWED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    private RecordActionJobs() {
    }

    static void register(Services s) {
        // opening a detail page (its header call) makes the record one the user viewed just now (recent items)
        Services.H header = s.dispatcher.get("getDetailHeader");
        s.dispatcher.put("getDetailHeader", (req, uid) -> {
            JsonObject o = header.handle(req, uid);
            if (o.get("result").getAsBoolean()) {
                s.viewed.put(uid + "/" + req.any("recordId"), LocalDateTime.now().format(VIEWED));
            }
            return o;
        });
        // the detail's action buttons: the owner change, with the record's current owner
        Services.H related = s.dispatcher.get("getDetailRelatedItems");
        s.dispatcher.put("getDetailRelatedItems", (req, uid) -> {
            JsonObject o = related.handle(req, uid);
            JsonObject rec = s.store.get(req.any("recordId"));
            if (rec == null || !o.has("data") || !o.get("data").isJsonObject()) return o;
            JsonObject owner = new JsonObject();
            owner.addProperty("ownerid", s(rec, "ownerid"));
            owner.addProperty("ownerccname", s(s.store.user(s(rec, "ownerid")), "userName"));
            JsonArray owners = new JsonArray();
            owners.add(owner);
            JsonObject change = new JsonObject();
            change.addProperty("buttonName", "Change Owner");
            change.addProperty("buttonType", "owner");
            change.add("ownerList", owners);
            JsonArray buttons = new JsonArray();
            buttons.add(change);
            o.getAsJsonObject("data").add("recordIdButton", buttons);
            return o;
        });
    }
}
