// CRM stand-in server: the calls of the record actions jobs: owner, team, contact roles, sharing, notes and files, lead conversion, search (issue 15), over the store and the schema.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static crmstub.Store.s;

final class RecordActionJobs {

    private RecordActionJobs() {
    }

    static void register(Services s) {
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
