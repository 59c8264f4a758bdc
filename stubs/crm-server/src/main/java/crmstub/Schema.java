// CRM stand-in server: the object schema (objects, fields, picklists, record types, list views)
// read from data/schema.json, and the layout/metadata replies the app's screens build themselves from.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static crmstub.Main.isBlank;

/**
 * Builds in-memory objects and fields from a parsed JSON root, filling defaults (field type "S", a
 * single default record type, three list views), appending any system fields an object does not
 * declare, and then giving every field the id "ffe" + prefix + "_" + name. Lookup targets are
 * resolved on each use through find, matching API name, prefix or object id before label. The
 * remaining methods assemble fresh JSON replies (edit and detail layouts, stage bar, filters,
 * record types, grid columns) from that model, reading record values through Store.s.
 */
public class Schema {

    static class Field {
        String name, label, type, lookupObj, id;
        boolean required, readonly, system;
        List<String> options = new ArrayList<>();
    }

    static class Obj {
        String apiName, prefix, objId, label, tabStyle, nameField = "name";
        List<Field> fields = new ArrayList<>();
        List<String> listFields = new ArrayList<>();
        JsonArray recordTypes = new JsonArray();
        JsonArray listViews = new JsonArray();

        Field field(String name) {
            for (Field f : fields) if (f.name.equalsIgnoreCase(name)) return f;
            return null;
        }

        Field fieldById(String id) {
            for (Field f : fields) if (f.id.equals(id)) return f;
            return null;
        }

        String defaultRecordType() {
            return recordTypes.get(0).getAsJsonObject().get("id").getAsString();
        }
    }

    final List<Obj> objects = new ArrayList<>();
    final JsonObject settings;

    Schema(JsonObject root) {
        settings = root.getAsJsonObject("settings");
        for (JsonElement e : root.getAsJsonArray("objects")) {
            JsonObject o = e.getAsJsonObject();
            Obj obj = new Obj();
            obj.apiName = o.get("apiName").getAsString();
            obj.prefix = o.get("prefix").getAsString();
            obj.objId = o.has("objId") ? o.get("objId").getAsString() : obj.apiName.toLowerCase();
            obj.label = o.has("label") ? o.get("label").getAsString() : obj.apiName;
            obj.tabStyle = o.has("tabStyle") ? o.get("tabStyle").getAsString() : "cloudtab1";
            if (o.has("nameField")) obj.nameField = o.get("nameField").getAsString();
            for (JsonElement fe : o.getAsJsonArray("fields")) {
                JsonObject fo = fe.getAsJsonObject();
                Field f = new Field();
                f.name = fo.get("name").getAsString();
                f.label = fo.has("label") ? fo.get("label").getAsString() : f.name;
                f.type = fo.has("type") ? fo.get("type").getAsString() : "S";
                f.required = fo.has("required") && fo.get("required").getAsBoolean();
                f.readonly = fo.has("readonly") && fo.get("readonly").getAsBoolean();
                f.lookupObj = fo.has("lookupObj") ? fo.get("lookupObj").getAsString() : null;
                if (fo.has("options")) for (JsonElement op : fo.getAsJsonArray("options")) f.options.add(op.getAsString());
                obj.fields.add(f);
            }
            // system fields every record carries
            addSystem(obj, "ownerid", "Owner", "Y", "ccuser", false);
            addSystem(obj, "recordtype", "Record Type", "R", null, true);
            addSystem(obj, "createbyid", "Created By", "Y", "ccuser", true);
            addSystem(obj, "createdate", "Created Date", "F", null, true);
            addSystem(obj, "lastmodifybyid", "Last Modified By", "Y", "ccuser", true);
            addSystem(obj, "lastmodifydate", "Last Modified Date", "F", null, true);
            for (Field f : obj.fields) f.id = "ffe" + obj.prefix + "_" + f.name;
            if (o.has("listFields")) for (JsonElement lf : o.getAsJsonArray("listFields")) obj.listFields.add(lf.getAsString());
            else obj.listFields.add(obj.nameField);
            if (o.has("recordTypes")) {
                obj.recordTypes = o.getAsJsonArray("recordTypes");
            } else {
                JsonObject rt = new JsonObject();
                rt.addProperty("id", padId("rtp", obj.prefix + "default"));
                rt.addProperty("name", obj.label);
                rt.addProperty("isdefault", "true");
                obj.recordTypes.add(rt);
            }
            if (o.has("listViews")) {
                obj.listViews = o.getAsJsonArray("listViews");
            } else {
                obj.listViews.add(view(obj, "all", "All " + obj.label, "", "1"));
                obj.listViews.add(view(obj, "mine", "My " + obj.label, "ownerid='$USER'", "0"));
                obj.listViews.add(view(obj, "new", "Created this week", "createdate>='$WEEKSTART'", "0"));
            }
            objects.add(obj);
        }
    }

    private static void addSystem(Obj obj, String name, String label, String type, String lookup, boolean ro) {
        if (obj.field(name) != null) return;
        Field f = new Field();
        f.name = name;
        f.label = label;
        f.type = type;
        f.lookupObj = lookup;
        f.readonly = ro;
        f.system = true;
        obj.fields.add(f);
    }

    private static JsonObject view(Obj obj, String key, String label, String expression, String isDefault) {
        JsonObject v = new JsonObject();
        v.addProperty("id", padId("aec", obj.prefix + key));
        v.addProperty("name", label);
        v.addProperty("label", label);
        v.addProperty("isdefault", isDefault);
        v.addProperty("objId", obj.objId);
        v.addProperty("expression", expression);
        return v;
    }

    /** A 20-character id made of a 3-character prefix and a readable tail. */
    static String padId(String prefix, String tail) {
        String s = prefix + tail;
        StringBuilder b = new StringBuilder(s.length() > 20 ? s.substring(0, 20) : s);
        while (b.length() < 20) b.append('0');
        return b.toString();
    }

    /** Finds an object by API name, prefix, object id, label or a tab URL "...obj=<prefix>". */
    Obj find(String key) {
        if (isBlank(key)) return null;
        String k = key.trim();
        int eq = k.lastIndexOf("obj=");
        if (eq >= 0) k = k.substring(eq + 4);
        for (Obj o : objects) if (o.apiName.equalsIgnoreCase(k) || o.prefix.equals(k) || o.objId.equalsIgnoreCase(k)) return o;
        for (Obj o : objects) if (o.label.equalsIgnoreCase(k)) return o;
        if (k.length() >= 3) {
            for (Obj o : objects) if (k.startsWith(o.prefix) && k.length() == 20) return o;
        }
        return null;
    }

    /** The object a record id belongs to (ids start with the object's prefix). */
    Obj ofId(String id) {
        if (id == null || id.length() < 3) return null;
        for (Obj o : objects) if (id.startsWith(o.prefix)) return o;
        return null;
    }

    /** The list view with this id, else the object's default view. */
    JsonObject listView(Obj obj, String viewId) {
        for (JsonElement v : obj.listViews) if (v.getAsJsonObject().get("id").getAsString().equals(viewId)) return v.getAsJsonObject();
        for (JsonElement v : obj.listViews) if ("1".equals(v.getAsJsonObject().get("isdefault").getAsString())) return v.getAsJsonObject();
        return obj.listViews.get(0).getAsJsonObject();
    }

    JsonArray options(Field f) {
        JsonArray a = new JsonArray();
        int i = 0;
        for (String op : f.options) {
            JsonObject o = new JsonObject();
            o.addProperty("id", op);
            o.addProperty("codekey", op);
            o.addProperty("codevalue", op);
            o.addProperty("key", op);
            o.addProperty("value", op);
            o.addProperty("val", op);
            o.addProperty("label", op);
            o.addProperty("name", op);
            o.addProperty("sortorder", String.valueOf(++i));
            o.addProperty("isdefault", "false");
            o.addProperty("isDefault", "false");
            o.addProperty("isdefaultvalue", "false");
            o.addProperty("isactive", "true");
            o.addProperty("isActive", "true");
            o.addProperty("isenable", "true");
            o.addProperty("fieldId", f.id);
            a.add(o);
        }
        return a;
    }

    /** The property block of a field, with the keys the create/edit and detail screens read. */
    JsonObject fieldProperty(Obj obj, Field f) {
        JsonObject p = new JsonObject();
        p.addProperty("id", f.id);
        p.addProperty("name", f.name);
        p.addProperty("apiname", f.name);
        p.addProperty("entityFieldName", f.name);
        p.addProperty("label", f.label);
        p.addProperty("type", f.type);
        p.addProperty("required", f.required ? "1" : "0");
        p.addProperty("readonly", f.readonly ? "1" : "0");
        p.addProperty("edittype", f.readonly ? "0" : "1");
        p.addProperty("visible", "true");
        p.addProperty("visiblelines", "X".equals(f.type) ? "3" : "1");
        p.addProperty("length", "N".equals(f.type) || "C".equals(f.type) ? "18" : "255");
        p.addProperty("decimalPlaces", "C".equals(f.type) ? "2" : "0");
        p.addProperty("helpText", "");
        p.addProperty("expressionType", "");
        p.addProperty("isContrField", "false");
        p.addProperty("defaultvalue", "");
        p.addProperty("defaultvalueid", "");
        p.addProperty("placeholder", "");
        Obj target = f.lookupObj == null ? null : find(f.lookupObj);
        p.addProperty("lookupObj", target == null ? "" : target.prefix);
        p.addProperty("lookupObjid", target == null ? "" : target.objId);
        p.add("currentObjFields", new JsonArray());
        return p;
    }

    /** Display text of a stored value (lookups show the target record's name). */
    String display(Field f, JsonObject rec) {
        String v = Store.s(rec, f.name);
        if ("Y".equals(f.type) || "M".equals(f.type) || "MR".equals(f.type)) return Store.s(rec, f.name + "ccname");
        if ("R".equals(f.type)) return Store.s(rec, "recordtypeccname");
        if ("cloudcctag".equals(f.name)) return Store.s(rec, "cloudcctagccname");
        return v;
    }

    /** newPageForMobile: the create (record null) or edit layout with current values. */
    JsonObject newPage(Obj obj, JsonObject rec, String recordType) {
        JsonObject d = new JsonObject();
        d.addProperty("objectApiName", obj.apiName);
        d.addProperty("objId", obj.objId);
        d.addProperty("prefix", obj.prefix);
        d.addProperty("tablabel", obj.label);
        d.addProperty("layoutId", padId("lay", obj.prefix + "edit"));
        d.addProperty("rtnInfo", "");
        d.addProperty("opinionRequried", "false");
        d.addProperty("businessVerify", "false");
        d.addProperty("recordtype", isBlank(recordType) ? obj.defaultRecordType() : recordType);
        JsonArray fieldList = new JsonArray();
        JsonArray fieldInfoList = new JsonArray();
        JsonArray flat = new JsonArray();
        JsonArray relation = new JsonArray();
        for (Field f : obj.fields) {
            if (f.system && !"ownerid".equals(f.name)) continue;
            JsonObject item = new JsonObject();
            JsonObject prop = fieldProperty(obj, f);
            if ("ownerid".equals(f.name) && rec == null) prop.addProperty("readonly", "1");
            item.add("fieldProperty", prop);
            item.addProperty("fieldEntity", f.name);
            item.addProperty("fieldValue", rec == null ? "" : display(f, rec));
            item.addProperty("fieldValueId", rec == null ? "" : Store.s(rec, f.name));
            Obj target = f.lookupObj == null ? null : find(f.lookupObj);
            item.addProperty("objectApiName", target == null ? obj.apiName : target.apiName);
            item.addProperty("objectName", target == null ? obj.label : target.label);
            item.add("options", options(f));
            item.add("data", options(f));
            fieldList.add(item);

            JsonObject info = new JsonObject();
            info.addProperty("id", f.id);
            info.addProperty("name", f.name);
            info.addProperty("label", f.label);
            info.addProperty("type", f.type);
            info.addProperty("required", f.required ? "1" : "0");
            info.addProperty("readonly", f.readonly ? "1" : "0");
            info.addProperty("fieldValue", rec == null ? "" : Store.s(rec, f.name));
            info.addProperty("lookupfieldid", target == null ? "" : f.id);
            info.addProperty("objectApiName", target == null ? obj.apiName : target.apiName);
            info.addProperty("objectName", target == null ? obj.label : target.label);
            info.addProperty("expression", "");
            info.add("fieldProperty", prop);
            info.add("options", options(f));
            fieldInfoList.add(info);

            JsonObject fl = new JsonObject();
            fl.addProperty("id", f.id);
            fl.addProperty("expression", "");
            fl.addProperty("expressionType", "");
            fl.addProperty("expression_type", "");
            fl.addProperty("iscover", "false");
            flat.add(fl);

            JsonObject rel = new JsonObject();
            rel.addProperty("id", f.id);
            rel.addProperty("apiName", f.name);
            rel.addProperty("fieldEntityName", f.name);
            rel.addProperty("type", f.type);
            rel.addProperty("readonly", f.readonly ? "1" : "0");
            rel.addProperty("length", prop.get("length").getAsString());
            rel.addProperty("decimalPlaces", prop.get("decimalPlaces").getAsString());
            rel.addProperty("expressionType", "");
            rel.addProperty("lookupObj", prop.get("lookupObj").getAsString());
            rel.addProperty("lookupvalues", "");
            rel.addProperty("isenableFilter", "false");
            relation.add(rel);
        }
        JsonObject section = new JsonObject();
        section.addProperty("selectionsId", padId("sec", obj.prefix + "edit"));
        section.addProperty("selectionsName", obj.label + " Information");
        section.addProperty("objectApi", obj.apiName);
        section.add("fieldList", fieldList);
        JsonArray sections = new JsonArray();
        sections.add(section);
        d.add("sections", sections);
        d.add("fieldInfoList", fieldInfoList);
        d.add("fieldList", flat);
        d.add("fieldReltaion", relation);
        d.add("lookupList", new JsonArray());
        d.add("dependContainer", new JsonArray());
        d.add("controlContainer", new JsonArray());
        d.add("dynamicList", new JsonArray());
        d.add("jsonmsg", stages(obj, rec));
        return d;
    }

    /** detailForMobile: the detail layout with the record's values. */
    JsonObject detail(Obj obj, JsonObject rec) {
        JsonObject d = new JsonObject();
        d.addProperty("tablabel", obj.label);
        d.addProperty("objectApiName", obj.apiName);
        d.addProperty("recordtype", Store.s(rec, "recordtype"));
        // closing stages (probability 100 or 0) are folded behind the bar's one 关闭 for a record stored with expand "false"
        d.addProperty("expand", "false".equals(Store.s(rec, "expand")) ? "false" : "true");
        d.addProperty("relateid", Store.s(rec, "relateid"));
        d.addProperty("relatename", Store.s(rec, "relateidccname"));
        Obj relObj = ofId(Store.s(rec, "relateid"));
        d.addProperty("relateobj", relObj == null ? "" : relObj.prefix);
        d.addProperty("whoid", Store.s(rec, "whoid"));
        d.addProperty("whoname", Store.s(rec, "whoidccname"));
        d.addProperty("updateStepBtn", obj.field("jieduan") != null && !obj.field("jieduan").readonly ? "true" : "false");
        JsonArray info = new JsonArray();
        JsonArray sys = new JsonArray();
        for (Field f : obj.fields) {
            JsonObject item = new JsonObject();
            item.addProperty("field_id", f.id);
            item.addProperty("fieldLabel", f.label);
            item.addProperty("fieldValue", display(f, rec));
            item.addProperty("fieldValueId", Store.s(rec, f.name));
            item.addProperty("queryFlag", "true");
            JsonObject prop = fieldProperty(obj, f);
            item.add("fieldProperty", prop);
            item.add("filesList", new JsonArray());
            (f.system ? sys : info).add(item);
        }
        JsonArray sections = new JsonArray();
        sections.add(section(obj, "detail", obj.label + " Information", info));
        sections.add(section(obj, "system", "System Information", sys));
        d.add("sections", sections);
        d.add("dynamicList", new JsonArray());
        JsonArray st = stages(obj, rec);
        d.add("jsonmsg", st);
        d.addProperty("currentStep", Store.s(rec, "jieduan"));
        return d;
    }

    private static JsonObject section(Obj obj, String key, String name, JsonArray fields) {
        JsonObject s = new JsonObject();
        s.addProperty("selectionsId", padId("sec", obj.prefix + key));
        s.addProperty("selectionsName", name);
        s.addProperty("isDetailShow", "true");
        s.add("fieldInfoList", fields);
        return s;
    }

    /** Opportunity stages (the picklist of the stage field "jieduan") for the stage bar. */
    JsonArray stages(Obj obj, JsonObject rec) {
        JsonArray a = new JsonArray();
        Field stage = obj.field("jieduan");
        if (stage == null) return a;
        String current = rec == null ? "" : Store.s(rec, "jieduan");
        int currentIndex = stage.options.indexOf(current);
        for (int i = 0; i < stage.options.size(); i++) {
            String op = stage.options.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("codevalue", op);
            o.addProperty("displayvalue", op);
            o.addProperty("probability", String.valueOf(Math.min(100, (i + 1) * 100 / stage.options.size())));
            o.addProperty("forecasttype", "");
            o.addProperty("status", i < currentIndex ? "finished" : i == currentIndex ? "current" : "unfinished");
            o.addProperty("stepStatus", i < currentIndex ? "previousStepCompleted" : i == currentIndex ? "currentStepOnGoing" : "nextStepWillBegin");
            o.addProperty("step", String.valueOf(i));
            o.addProperty("isSelected", i == currentIndex);
            a.add(o);
        }
        return a;
    }

    /** getQueryConditionsNew: list views, filterable fields and sort fields of an object. */
    JsonObject queryConditions(Obj obj) {
        JsonObject d = new JsonObject();
        d.addProperty("objectId", obj.objId);
        JsonArray views = new JsonArray();
        for (JsonElement v : obj.listViews) views.add(v.deepCopy());
        d.add("search_view", views);
        JsonArray filters = new JsonArray();
        JsonArray sorts = new JsonArray();
        for (Field f : obj.fields) {
            JsonObject s = new JsonObject();
            s.addProperty("id", f.name);
            s.addProperty("name", f.name);
            s.addProperty("label", f.label);
            sorts.add(s);
            if ("L".equals(f.type) || "S".equals(f.type) || "H".equals(f.type) || "E".equals(f.type)) {
                JsonObject fl = new JsonObject();
                fl.addProperty("id", f.name);
                fl.addProperty("name", f.name);
                fl.addProperty("label", f.label);
                fl.addProperty("fieldType", f.type);
                fl.addProperty("havedb", "L".equals(f.type) ? "true" : "false");
                JsonArray values = new JsonArray();
                for (String op : f.options) {
                    JsonObject v = new JsonObject();
                    v.addProperty("id", op);
                    v.addProperty("name", op);
                    values.add(v);
                }
                fl.add("values", values);
                filters.add(fl);
            }
        }
        d.add("search_filter", filters);
        d.add("search_sort", sorts);
        return d;
    }

    /** Record types of an object, in the shape getObjRecordTypeList callers read. */
    JsonArray recordTypes(Obj obj) {
        JsonArray a = new JsonArray();
        for (JsonElement e : obj.recordTypes) {
            JsonObject rt = e.getAsJsonObject().deepCopy();
            rt.addProperty("prefix", obj.prefix);
            rt.addProperty("objid", obj.objId);
            rt.addProperty("tabName", obj.label);
            if (!rt.has("isdefault")) rt.addProperty("isdefault", "false");
            a.add(rt);
        }
        return a;
    }

    /** Column headers of a lookup or recent-record grid. */
    JsonArray gridHeader(Obj obj) {
        JsonArray a = new JsonArray();
        for (String name : obj.listFields) {
            Field f = obj.field(name);
            if (f == null) continue;
            JsonObject h = new JsonObject();
            h.addProperty("label", f.label);
            h.addProperty("apiname", ("Y".equals(f.type) || "R".equals(f.type)) ? f.name + "ccname" : f.name);
            h.addProperty("ftype", f.type);
            h.addProperty("name", f.name);
            a.add(h);
        }
        return a;
    }

    /** Columns of a list view reply ("fields"): one {key, value (label), fieldtype} per list field. */
    JsonArray listColumns(Obj obj) {
        JsonArray a = new JsonArray();
        for (String name : obj.listFields) {
            Field f = obj.field(name);
            if (f == null) continue;
            JsonObject c = new JsonObject();
            c.addProperty("key", f.name);
            c.addProperty("value", f.label);
            c.addProperty("fieldtype", f.type);
            a.add(c);
        }
        return a;
    }

    /** Related lists of an object: every (other) object with a lookup field pointing at it. */
    List<Map<String, Object>> relatedLists(Obj obj) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Obj child : objects) {
            for (Field f : child.fields) {
                if (f.system || f.lookupObj == null) continue;
                Obj target = find(f.lookupObj);
                if (target != obj) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("child", child);
                m.put("field", f);
                m.put("id", padId("rel", obj.prefix + child.prefix + f.name));
                out.add(m);
            }
        }
        return out;
    }

    static JsonObject perm(boolean all) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"add", "delete", "modify", "query", "modifyAll", "queryAll", "canEditOwner", "permission"}) {
            p.addProperty(k, all);
        }
        return p;
    }

    JsonObject settingsCopy() {
        return settings.deepCopy();
    }
}
