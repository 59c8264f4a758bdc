// CRM stand-in server: the calls of the record list, detail, create and edit, products jobs (issue 14), over the store and the schema.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RecordJobs {

    private RecordJobs() {
    }

    static void register(Services s) {
        // the detail page's bottom buttons: edit and delete, the actions every user may take here (Schema.perm)
        Services.H header = s.dispatcher.get("getDetailHeader");
        Services.H withButtons = (req, uid) -> {
            JsonObject o = header.handle(req, uid);
            if (!o.has("data") || !o.get("data").isJsonObject()) return o;
            JsonArray buttons = new JsonArray();
            for (String b : new String[]{"Edit", "Delete"}) {
                JsonObject bo = new JsonObject();
                bo.addProperty("name", b);
                bo.addProperty("label", b);
                bo.addProperty("category", "StandardButton");
                buttons.add(bo);
            }
            o.getAsJsonObject("data").addProperty("mobilebottomstatus", "1");
            o.getAsJsonObject("data").add("mobiledetailButton", buttons);
            return o;
        };
        s.dispatcher.put("getDetailHeader", withButtons);
        s.dispatcher.put("getDetailRelatedItems", withButtons);
        // the detail page reads the edit right and the lock of the record as isEdit / isLocked
        Services.H byId = s.rest.get("api/object/objectInfo/getPermissionById");
        s.rest.put("api/object/objectInfo/getPermissionById", (req, uid) -> {
            JsonObject o = byId.handle(req, uid);
            if (o.has("data") && o.get("data").isJsonObject()) {
                JsonObject d = o.getAsJsonObject("data");
                d.add("isEdit", d.get("modify"));
                d.addProperty("isLocked", false);
            }
            return o;
        });
        // a related list's columns carry their field type under "type", as its rows are read by
        Services.H related = s.dispatcher.get("getRelationDataByRelationId");
        s.dispatcher.put("getRelationDataByRelationId", (req, uid) -> {
            JsonObject o = related.handle(req, uid);
            if (o.has("data") && o.get("data").isJsonObject()) {
                for (JsonElement c : o.getAsJsonObject("data").getAsJsonArray("relationFieldList")) {
                    c.getAsJsonObject().add("type", c.getAsJsonObject().get("ftype"));
                }
            }
            return o;
        });
    }
}
