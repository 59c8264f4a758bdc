// CRM stand-in server: the calls of the record actions jobs: owner, team, contact roles, sharing, notes and files, lead conversion, search (issue 15), over the store and the schema.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.util.List;

import static crmstub.Main.isBlank;
import static crmstub.Store.s;

final class RecordActionJobs {

    /** A view's time: the store's time stamps with milliseconds, so a view sorts after a change in the same second. */
    private static final DateTimeFormatter VIEWED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    /** The related list id of a record's notes and attachments. */
    static final String NOTES = "relbdaparentid000000";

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
            JsonObject tab = new JsonObject();
            tab.addProperty("prefix", "bda");
            tab.addProperty("tabStyle", "cloudtab1");
            tab.addProperty("apiname", "Attachment");
            tab.addProperty("relationFieldId", "ffebda_parentid");
            tab.addProperty("relationName", "Notes & Attachments");
            tab.addProperty("relationSize", String.valueOf(notes(s, s(rec, "id"), uid).size()));
            tab.addProperty("layoutId", "laybdaedit0000000000");
            tab.addProperty("relatedlistId", NOTES);
            tab.addProperty("attachementType", "remark");
            o.getAsJsonObject("data").getAsJsonArray("relationList").add(tab);
            o.getAsJsonObject("data").getAsJsonArray("relationCreateUrl").add(Services.createEntry(NOTES, "New Note", "", "remark", false, true));
            return o;
        });

        // notes (Attachment records of kind "remark" whose parentid is the record): save, open, delete
        s.dispatcher.put("saveAttachment", (req, uid) -> {
            JsonObject parent = s.store.get(req.param("objid", ""));
            if (parent == null) return Main.Reply.fail("-1", "no record " + req.param("objid", ""));
            if (isBlank(req.param("name"))) return Main.Reply.fail("-1", "a note needs a title");
            JsonObject v = new JsonObject();
            v.addProperty("name", req.param("name"));
            v.addProperty("description", req.param("description", ""));
            v.addProperty("parentid", s(parent, "id"));
            v.addProperty("bftype", "remark");
            String id = req.param("id", "");
            JsonObject note = id.isEmpty() ? s.store.insert(s.schema.find("Attachment"), v, uid) : s.store.update(id, v, uid);
            return note == null ? Main.Reply.fail("-1", "no note " + id) : Main.Reply.ok(Services.one("id", s(note, "id")));
        });
        Services.H note = (req, uid) -> {
            JsonObject rec = s.store.get(req.param("id", ""));
            if (rec == null || !"Attachment".equals(s(rec, "CCObjectAPI"))) return Main.Reply.fail("-1", "no note " + req.param("id", ""));
            JsonObject d = new JsonObject();
            for (String k : new String[]{"id", "name", "description", "createbyid", "lastmodifybyid", "createdate", "lastmodifydate"}) d.addProperty(k, s(rec, k));
            d.addProperty("relatedname", s(s.store.get(s(rec, "parentid")), "name"));
            d.addProperty("createby", s(s.store.user(s(rec, "createbyid")), "userName"));
            d.addProperty("lastmodifyby", s(s.store.user(s(rec, "lastmodifybyid")), "userName"));
            return Main.Reply.ok(d);
        };
        s.dispatcher.put("newpageAttach", note);
        s.dispatcher.put("detailAttachment", note);
        s.dispatcher.put("deleteAttachment", (req, uid) -> s.store.delete(req.param("id", ""))
                ? Main.Reply.ok(new com.google.gson.JsonPrimitive("")) : Main.Reply.fail("-1", "no note " + req.param("id", "")));
        // the detail's notes tab: its related list and create entry, and its rows
        Services.H relationData = s.dispatcher.get("getRelationDataByRelationId");
        s.dispatcher.put("getRelationDataByRelationId", (req, uid) -> {
            if (!NOTES.equals(req.any("relatedlistId"))) return relationData.handle(req, uid);
            JsonObject d = new JsonObject();
            d.addProperty("relationObjId", "attachment");
            d.addProperty("relationObjLabel", "Notes & Attachments");
            d.addProperty("previewconfiguration", false);
            JsonArray fields = new JsonArray();
            for (String[] f : new String[][]{{"name", "Title", "S"}, {"description", "Body", "X"}, {"createdate", "Created Date", "F"}}) {
                JsonObject c = new JsonObject();
                c.addProperty("name", f[0]);
                c.addProperty("label", f[1]);
                c.addProperty("type", f[2]);
                fields.add(c);
            }
            d.add("relationFieldList", fields);
            JsonArray rows = new JsonArray();
            for (JsonObject n : notes(s, req.any("recordId"), uid)) rows.add(n);
            d.add("relationData", rows);
            return Main.Reply.ok(d);
        });
    }

    /** A record's notes and attachments, newest first, as the related list shows them. */
    private static List<JsonObject> notes(Services s, String recordId, String uid) {
        List<JsonObject> rows = s.query(s.schema.find("Attachment"), uid, "createdate", false, "parentid='" + recordId.replace("'", "''") + "'");
        for (JsonObject n : rows) n.addProperty("attachtypeOrig", s(n, "bftype"));
        return rows;
    }
}
