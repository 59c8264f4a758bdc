// CRM stand-in server: the calls of the record list, detail, create and edit, products, over the store and the schema.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static crmstub.Main.Reply;

final class RecordJobs {

    private RecordJobs() {
    }

    static void register(Services s) {
        registerDetail(s);
        registerProducts(s);
        registerAmounts(s);
        registerFilter(s);
        // a list view's chart (the view's "chart" in the schema): the view's records grouped by the chart's field, counted or summed
        s.rest.put("api/viewChart/display", (req, uid) -> {
            String viewId = req.any("viewId");
            for (Schema.Obj o : s.schema.objects) {
                for (JsonElement v : o.listViews) {
                    JsonObject view = v.getAsJsonObject();
                    if (!view.get("id").getAsString().equals(viewId)) continue;
                    JsonObject chart = chart(o, view);
                    if (chart == null) return Reply.fail("-1", "This list view has no chart");
                    Schema.Field group = o.field(chart.get("groupfield1").getAsString());
                    Schema.Field sum = chart.get("statisticfield").getAsString().isEmpty() ? null : o.field(chart.get("statisticfield").getAsString());
                    Map<String, Float> values = new LinkedHashMap<>();
                    for (String op : group.options) values.put(op, 0f);
                    for (JsonObject r : s.query(o, uid, null, false, Store.s(view, "expression"))) {
                        String k = s.schema.display(group, r);
                        float add = 1;
                        if (sum != null) {
                            try {
                                add = Float.parseFloat(Store.s(r, sum.name));
                            } catch (NumberFormatException e) {
                                add = 0;
                            }
                        }
                        values.merge(k.isEmpty() ? "-" : k, add, Float::sum);
                    }
                    JsonArray a = new JsonArray();
                    for (Map.Entry<String, Float> e : values.entrySet()) {
                        JsonObject x = new JsonObject();
                        x.addProperty("group1", e.getKey());
                        x.addProperty("statisticvalue", e.getValue());
                        a.add(x);
                    }
                    JsonObject field = new JsonObject();
                    field.addProperty("id", sum == null ? "" : sum.id);
                    field.addProperty("fieldlabel", sum == null ? "Record Count" : sum.label);
                    field.addProperty("fieldtype", sum == null ? "N" : sum.type);
                    field.addProperty("expressiontype", "");
                    JsonObject d = new JsonObject();
                    d.add("viewChart", chart);
                    d.addProperty("group1label", group.label);
                    d.add("values", a);
                    d.addProperty("name", chart.get("name").getAsString());
                    d.add("statisticField", field);
                    d.addProperty("isManyCharts", "false");
                    d.addProperty("currenc", Store.s(s.store.settings, "currencyCode"));
                    return Reply.ok(d);
                }
            }
            return Reply.fail("-1", "no list view " + viewId);
        });
        // a list's lookup columns show the looked-up record's name (the row's <field>ccname), as grid headers do
        Services.H list = s.dispatcher.get("searchByViewIdNew");
        s.dispatcher.put("searchByViewIdNew", (req, uid) -> {
            JsonObject o = list.handle(req, uid);
            if (o.has("fields")) {
                for (JsonElement c : o.getAsJsonArray("fields")) {
                    String type = Store.s(c.getAsJsonObject(), "fieldtype");
                    if ("Y".equals(type) || "R".equals(type) || "M".equals(type)) {
                        c.getAsJsonObject().addProperty("key", Store.s(c.getAsJsonObject(), "key") + "ccname");
                    }
                }
            }
            return o;
        });
        // an object's recent records carry each column of the grid (fieldName: the row's key; empty when the record has no value), as the object's screen reads every one
        Services.H recent = s.dispatcher.get("getRecentAccessRecord");
        s.dispatcher.put("getRecentAccessRecord", (req, uid) -> {
            JsonObject o = recent.handle(req, uid);
            if (!o.has("data") || !o.get("data").isJsonObject()) return o;
            JsonObject d = o.getAsJsonObject("data");
            for (JsonElement h : d.getAsJsonArray("gridHeader")) h.getAsJsonObject().add("fieldName", h.getAsJsonObject().get("apiname"));
            for (JsonElement row : d.getAsJsonArray("gridValue")) {
                for (Map.Entry<String, JsonElement> e : s.store.view(row.getAsJsonObject()).entrySet()) {
                    if (!row.getAsJsonObject().has(e.getKey())) row.getAsJsonObject().add(e.getKey(), e.getValue());
                }
                for (JsonElement h : d.getAsJsonArray("gridHeader")) {
                    String k = Store.s(h.getAsJsonObject(), "fieldName");
                    if (!row.getAsJsonObject().has(k)) row.getAsJsonObject().addProperty(k, "");
                }
            }
            return o;
        });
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

    /** The stage bar of an opportunity and the tags of a record (tags are records "cloudcctag": name, color; a record's field cloudcctag holds their ids). */
    static void registerDetail(Services s) {
        // signcur makes the tapped stage current, signcomplete completes the current stage (the next one becomes current), choosejieduan picks a closing stage
        s.dispatcher.put("stepOperate", (req, uid) -> {
            String id = req.param("recordid", "");
            JsonObject rec = s.store.get(id);
            if (rec == null) return Reply.fail("-1", "no record " + id);
            Schema.Field stage = s.schema.ofId(id).field("jieduan");
            String to = req.param("jieduan", "");
            int i = stage == null ? -1 : stage.options.indexOf(to);
            if (i < 0) return Reply.fail("-1", "no stage " + to);
            if ("signcomplete".equals(req.param("btnid", "")) && i + 1 < stage.options.size()) to = stage.options.get(++i);
            s.store.update(id, Services.one("jieduan", to), uid);
            JsonObject d = Services.one("jieduan", to);
            d.addProperty("knx", s.schema.stages(s.schema.ofId(id), s.store.get(id)).get(i).getAsJsonObject().get("probability").getAsString());
            return Reply.ok(d);
        });
        s.dispatcher.put("queryTagsByRecoredId", (req, uid) -> {
            JsonObject rec = s.store.get(req.param("recordId", ""));
            if (rec == null) return Reply.fail("-1", "no record " + req.param("recordId", ""));
            return Reply.ok(tags(s, Store.s(rec, "cloudcctag"), ""));
        });
        // the tags of the object (obj: its prefix) whose name holds the keyword
        s.dispatcher.put("searchTags", (req, uid) -> Reply.ok(tags(s, null, req.param("searchKeyWord", ""))));
        // the edit form shows the record's tags on its tag row
        Services.H page = s.dispatcher.get("newPageForMobile");
        s.dispatcher.put("newPageForMobile", (req, uid) -> {
            JsonObject o = page.handle(req, uid);
            JsonObject rec = s.store.get(req.any("recordid"));
            if (rec == null || !o.has("data") || !o.get("data").isJsonObject()) return o;
            for (JsonElement sec : o.getAsJsonObject("data").getAsJsonArray("sections")) {
                for (JsonElement f : sec.getAsJsonObject().getAsJsonArray("fieldList")) {
                    if ("cloudcctag".equals(Store.s(f.getAsJsonObject().getAsJsonObject("fieldProperty"), "name"))) {
                        f.getAsJsonObject().add("cloudcctagList", tags(s, Store.s(rec, "cloudcctag"), ""));
                    }
                }
            }
            return o;
        });
    }

    /** The product picker of a quote or order's lines: the product families (Product's field cpxl) and the products, in the company currency. */
    static void registerProducts(Services s) {
        s.rest.put("api/product/manage/getProductSortMobile", (req, uid) -> {
            JsonArray a = new JsonArray();
            for (String family : s.schema.find("Product").field("cpxl").options) {
                JsonObject c = Services.one("codevalue", family);
                c.addProperty("id", family);
                c.add("childList", new JsonArray());
                a.add(c);
            }
            return Reply.ok(a);
        });
        // the company currency the line prices are in (settings currencyCode)
        s.rest.put("api/master/getCompanyCurrency", (req, uid) -> {
            JsonArray a = new JsonArray();
            a.add(Services.one("currencyCode", Store.s(s.store.settings, "currencyCode")));
            return Reply.ok(a);
        });
        // keywords: in the name or code; cpxl: the families (comma-separated) the product is in; sort/dir: a product field
        s.rest.put("api/master/searchProducts", (req, uid) -> {
            Schema.Obj product = s.schema.find("Product");
            String sort = product.field(req.param("sort", "")) == null ? "name" : req.param("sort");
            java.util.List<String> families = java.util.Arrays.asList(req.param("cpxl", "").split(","));
            String keyword = req.param("keywords", "").toLowerCase();
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject p : s.query(product, uid, sort, !"desc".equalsIgnoreCase(req.param("dir", "asc")))) {
                if (!req.param("cpxl", "").isEmpty() && !families.contains(Store.s(p, "cpxl"))) continue;
                if (!(Store.s(p, "name") + " " + Store.s(p, "productcode")).toLowerCase().contains(keyword)) continue;
                JsonObject row = p.deepCopy();
                row.addProperty("recordid", Store.s(p, "id"));
                row.addProperty("productCurrency", Store.s(s.store.settings, "currencyCode"));
                row.addProperty("isenable", "true");
                rows.add(row);
            }
            int size = Math.max(1, req.intParam("pageSize", 10));
            int page = Math.max(1, req.intParam("page", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(rows.get(i));
            JsonObject d = new JsonObject();
            d.add("dataList", list);
            d.add("tableLabel", new JsonArray());
            d.addProperty("totalCount", rows.size());
            d.addProperty("totalpages", (rows.size() + size - 1) / size);
            return Reply.ok(d);
        });
        // the product lines of a master (objId: an opportunity, quote or order): the line object's field labels (fieldList),
        // the record's stored lines (data) and the master's amount fields the lines sum into (fields)
        s.rest.put("api/master/getSlaveInfo", (req, uid) -> {
            Schema.Obj masterObj = s.schema.find(req.any("objId"));
            Schema.Obj line = lineObject(s, masterObj);
            if (line == null) return Reply.fail("-1", "no product lines for " + req.any("objId"));
            String rel = lineField(line, masterObj).name;
            JsonArray fields = new JsonArray();
            for (Schema.Field f : line.fields) {
                JsonObject x = s.schema.fieldProperty(line, f);
                x.addProperty("schemefieldName", f.name);
                fields.add(x);
            }
            JsonArray lines = new JsonArray();
            String id = req.any("recordId");
            for (JsonObject l : s.store.all(line.apiName)) if (!Store.s(l, rel).isEmpty() && Store.s(l, rel).equals(id)) lines.add(s.store.view(l));
            JsonObject d = new JsonObject();
            d.add("fieldList", fields);
            // the form's price book and exchange rate rows
            JsonArray extra = new JsonArray();
            for (String[] e : new String[][]{{"pricebook2id", "Price Book"}, {"exchangerate", "Exchange Rate"}}) {
                JsonObject x = Services.one("apiname", e[0]);
                x.addProperty("label", e[1]);
                x.addProperty("type", "S");
                extra.add(x);
            }
            d.add("extrafields", extra);
            JsonArray master = new JsonArray();
            for (Schema.Field f : masterObj.fields) {
                if (!"C".equals(f.type)) continue;
                JsonObject amount = Services.one("schemefieldName", f.name);
                amount.addProperty("name", f.label);
                master.add(amount);
            }
            d.add("fields", master);
            d.add("data", lines);
            // the master record's stored values (its amounts, currency and price book), those it has
            JsonArray masterList = new JsonArray();
            JsonObject stored = id == null ? null : s.store.get(id);
            if (stored != null) {
                JsonObject values = new JsonObject();
                for (Map.Entry<String, JsonElement> e : s.store.view(stored).entrySet()) {
                    if (e.getValue().isJsonPrimitive() && !e.getValue().getAsString().isEmpty()) values.add(e.getKey(), e.getValue());
                }
                masterList.add(values);
            }
            d.add("masterList", masterList);
            return Reply.ok(d);
        });
        // a form with child lines: data, the master record (an array of one, with its id when edited); masterdata, the line
        // lists [{objectApi, relatedApiname, datalist: [JSON text of a line]}]: an edit replaces the record's lines
        s.rest.put("api/object/objectInfo/save", (req, uid) -> {
            Schema.Obj o = s.schema.find(req.any("objectApi"));
            if (o == null) return Reply.fail("-1", "unknown object " + req.any("objectApi"));
            JsonElement m = com.google.gson.JsonParser.parseString(req.param("data", "{}"));
            JsonObject master = m.isJsonArray() ? m.getAsJsonArray().get(0).getAsJsonObject() : m.getAsJsonObject();
            String id = Store.s(master, "id");
            JsonObject rec = id.isEmpty() ? s.store.insert(o, master, uid) : s.store.update(id, master, uid);
            if (rec == null) return Reply.fail("-1", "no record " + id);
            id = Store.s(rec, "id");
            for (JsonElement l : com.google.gson.JsonParser.parseString(req.param("masterdata", "[]")).getAsJsonArray()) {
                Schema.Obj lineObj = s.schema.find(Store.s(l.getAsJsonObject(), "objectApi"));
                if (lineObj == null) return Reply.fail("-1", "unknown object " + Store.s(l.getAsJsonObject(), "objectApi"));
                String rel = Store.s(l.getAsJsonObject(), "relatedApiname");
                for (JsonObject old : s.store.all(lineObj.apiName)) if (id.equals(Store.s(old, rel))) s.store.delete(Store.s(old, "id"));
                for (JsonElement row : l.getAsJsonObject().getAsJsonArray("datalist")) {
                    JsonObject line = com.google.gson.JsonParser.parseString(row.getAsString()).getAsJsonObject();
                    line.addProperty(rel, id);
                    s.store.insert(lineObj, line, uid);
                }
            }
            JsonObject saved = Services.one("id", id);
            saved.addProperty("isSaveSuccess", "true");
            JsonArray a = new JsonArray();
            a.add(saved);
            return Reply.ok(a);
        });
        // each product's taxes (id: the products, comma-separated): the stored taxes (records "tax": name, ratio in %)
        s.rest.put("api/tax/listRelatedTax", (req, uid) -> {
            JsonArray a = new JsonArray();
            for (String p : req.any("id").split(",")) {
                if (s.store.get(p) == null) return Reply.fail("-1", "no product " + p);
                JsonArray taxes = new JsonArray();
                for (JsonObject t : s.store.all("tax")) {
                    JsonObject x = Services.one("name", Store.s(t, "name"));
                    x.addProperty("ratio", Store.s(t, "ratio"));
                    x.addProperty("ischeck", false);
                    taxes.add(x);
                }
                a.add(taxes);
            }
            return Reply.ok(a);
        });
    }

    /**
     * The quote's and order's amounts section: the taxes to pick (records "tax": name, ratio in %), the enabled
     * price books (records "pricebook2": name, isactive, isstandard) and their product prices (records "pricebookentry":
     * pricebook2id, product2id, listprice), the exchange rate of a record currency (records "currency": isocode, rate in
     * the company currency) and the record types of the product filter.
     */
    static void registerAmounts(Services s) {
        // id: empty for every tax, else a tax's id
        s.rest.put("api/tax/listTax", (req, uid) -> {
            String id = req.param("id", "");
            JsonArray a = new JsonArray();
            for (JsonObject t : s.store.all("tax")) {
                if (!id.isEmpty() && !id.equals(Store.s(t, "id"))) continue;
                JsonObject x = Services.one("name", Store.s(t, "name"));
                x.addProperty("ratio", Store.s(t, "ratio"));
                x.addProperty("ischeck", false);
                a.add(x);
            }
            return !id.isEmpty() && a.size() == 0 ? Reply.fail("-1", "no tax " + id) : Reply.ok(a);
        });
        s.rest.put("api/transaction/getEnablePriceBook", (req, uid) -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : s.store.all("pricebook2")) {
                if (!"true".equals(Store.s(b, "isactive"))) continue;
                JsonObject x = Services.one("id", Store.s(b, "id"));
                x.addProperty("name", Store.s(b, "name"));
                a.add(x);
            }
            return Reply.ok(a);
        });
        // productid: the products (comma-separated), pricebookid: the book picked (the form's price book row); without
        // one, every enabled book whose name holds the keyword (a line's price book icon). The standard book prices every
        // product at its own price; another book prices the products it lists (a product it lacks is not priced)
        s.rest.put("api/master/relatedProductPrice", (req, uid) -> {
            java.util.List<JsonObject> books = new java.util.ArrayList<>();
            if (req.param("pricebookid", "").isEmpty()) {
                for (JsonObject b : s.store.all("pricebook2")) {
                    if ("true".equals(Store.s(b, "isactive")) && Store.s(b, "name").toLowerCase().contains(req.param("keyword", "").toLowerCase())) books.add(b);
                }
            } else {
                JsonObject book = s.store.get(req.param("pricebookid", ""));
                if (!"pricebook2".equals(Store.s(book, "CCObjectAPI")) || !"true".equals(Store.s(book, "isactive"))) {
                    return Reply.fail("-1", "no enabled price book " + req.param("pricebookid", ""));
                }
                books.add(book);
            }
            JsonArray a = new JsonArray();
            for (JsonObject book : books) for (String p : req.param("productid", "").split(",")) {
                JsonObject product = s.store.get(p.trim());
                if (product == null) continue;
                String list = null;
                for (JsonObject e : s.store.all("pricebookentry")) {
                    if (Store.s(e, "pricebook2id").equals(Store.s(book, "id")) && Store.s(e, "product2id").equals(Store.s(product, "id"))) list = Store.s(e, "listprice");
                }
                if (list == null && !"true".equals(Store.s(book, "isstandard"))) continue;
                JsonObject x = Services.one("pricebookid", Store.s(book, "id"));
                x.addProperty("pricebookname", Store.s(book, "name"));
                x.addProperty("productid", Store.s(product, "id"));
                x.addProperty("productname", Store.s(product, "name"));
                x.addProperty("listprice", list == null ? Store.s(product, "productprice") : list);
                x.addProperty("productprice", Store.s(product, "productprice"));
                x.addProperty("isenable", "true");
                a.add(x);
            }
            return Reply.ok(a);
        });
        // recordCurrency: the record's currency; its rate is keyed by its code, as the form reads it
        s.rest.put("api/product/manage/getCurrencyRate", (req, uid) -> {
            String code = req.param("recordCurrency", "").trim();
            String rate = code.equalsIgnoreCase(Store.s(s.store.settings, "currencyCode")) ? "1" : null;
            for (JsonObject c : s.store.all("currency")) if (Store.s(c, "isocode").equalsIgnoreCase(code)) rate = Store.s(c, "rate");
            if (rate == null) return Reply.fail("-1", "no exchange rate for " + code);
            return Reply.ok(Services.one(code, rate));
        });
        // prefix: the object whose record types are listed
        s.rest.put("api/object/batch/getRecordType", (req, uid) -> {
            Schema.Obj o = s.schema.find(req.param("prefix", ""));
            if (o == null) return Reply.fail("-1", "unknown object " + req.param("prefix", ""));
            JsonArray a = new JsonArray();
            for (JsonElement rt : o.recordTypes) {
                JsonObject x = Services.one("id", Store.s(rt.getAsJsonObject(), "id"));
                x.addProperty("name", Store.s(rt.getAsJsonObject(), "name"));
                a.add(x);
            }
            JsonObject d = new JsonObject();
            d.add("recordTypeList", a);
            return Reply.ok(d);
        });
    }

    /** The product line object of a master object: the one with a lookup to the master and one to Product; null when none. */
    static Schema.Obj lineObject(Services s, Schema.Obj master) {
        if (master == null) return null;
        for (Schema.Obj o : s.schema.objects) {
            boolean toMaster = lineField(o, master) != null, toProduct = false;
            for (Schema.Field f : o.fields) toProduct |= !f.system && "Product".equalsIgnoreCase(f.lookupObj);
            if (toMaster && toProduct) return o;
        }
        return null;
    }

    /** The line object's lookup field to the master object, or null. */
    static Schema.Field lineField(Schema.Obj line, Schema.Obj master) {
        for (Schema.Field f : line.fields) if (!f.system && master.apiName.equalsIgnoreCase(f.lookupObj)) return f;
        return null;
    }

    /** The stored tags: those whose ids are listed (ids null: all), whose name holds the keyword. */
    private static JsonArray tags(Services s, String ids, String keyword) {
        JsonArray a = new JsonArray();
        java.util.List<String> wanted = ids == null ? null : java.util.Arrays.asList(ids.split(","));
        for (JsonObject t : s.store.all("cloudcctag")) {
            if (wanted != null && !wanted.contains(Store.s(t, "id"))) continue;
            if (!Store.s(t, "name").toLowerCase().contains(keyword.toLowerCase())) continue;
            JsonObject x = new JsonObject();
            for (String k : new String[]{"id", "name", "color"}) x.addProperty(k, Store.s(t, k));
            x.addProperty("tagid", Store.s(t, "id"));
            a.add(x);
        }
        return a;
    }

    /** The chart a list view defines ("chart": {groupfield1, statistictype, statisticfield, displaytype, name}), or null. */
    private static JsonObject chart(Schema.Obj o, JsonObject view) {
        if (!view.has("chart")) return null;
        JsonObject c = view.getAsJsonObject("chart").deepCopy();
        if (!c.has("groupfield1") || o.field(c.get("groupfield1").getAsString()) == null) return null;
        if (!c.has("statisticfield")) c.addProperty("statisticfield", "");
        if (!c.has("statistictype")) c.addProperty("statistictype", c.get("statisticfield").getAsString().isEmpty() ? "count" : "sum");
        if (!c.has("displaytype")) c.addProperty("displaytype", "column_0");
        if (!c.has("name")) c.addProperty("name", o.label + " by " + o.field(c.get("groupfield1").getAsString()).label);
        c.addProperty("viewid", view.get("id").getAsString());
        c.addProperty("objid", o.objId);
        c.addProperty("id", Schema.padId("vch", view.get("id").getAsString().substring(3)));
        return c;
    }

    /** The list's filter screen (ProductFilterActivity) and the conditions it sends with the list's searchByViewIdNew. */
    static void registerFilter(Services s) {
        // the screen names the product object by the fixed id the real server gives it; its text fields come first
        s.rest.put("api/master/getFieldList", (req, uid) -> {
            String objid = req.any("objid");
            Schema.Obj o = s.schema.find("201100000006339JMl6w".equals(objid) ? "product" : objid);
            if (o == null) return Reply.fail("-1", "unknown object " + objid);
            JsonArray all = new JsonArray(), first = new JsonArray();
            for (Schema.Field f : o.fields) {
                // of the fields every record carries, the record type is one to filter by (its choices: getRecordType)
                if (f.system && !"R".equals(f.type)) continue;
                JsonObject b = new JsonObject();
                b.addProperty("id", f.id);
                b.addProperty("labelName", f.label);
                b.addProperty("schemefieldName", f.name);
                b.addProperty("schemefieldType", f.type);
                b.addProperty("objId", o.objId);
                b.addProperty("prefix", o.prefix);
                b.addProperty("lookupObj", f.lookupObj);
                all.add(b);
                if ("S".equals(f.type) || "R".equals(f.type)) first.add(b);
            }
            JsonObject d = new JsonObject();
            d.add("optionList", all);
            d.add("defaultList", first);
            return Reply.ok(d);
        });
        // condition {"data":[{fieldId, op, val}]}: each is one more expression on the listed object's field of that
        // name (e: equals, or empty when no value; n: has a value; h/m: at least/at most; c: equals one picked value)
        Services.H list = s.dispatcher.get("searchByViewIdNew");
        s.dispatcher.put("searchByViewIdNew", (req, uid) -> {
            JsonElement c = req.jsonParam("condition");
            if (c == null || !c.isJsonObject() || !c.getAsJsonObject().has("data")) return list.handle(req, uid);
            Schema.Obj o = s.schema.find(req.any("objectId"));
            StringBuilder e = new StringBuilder(req.param("expression", ""));
            Map<String, StringBuilder> picked = new LinkedHashMap<>();
            for (JsonElement el : c.getAsJsonObject().getAsJsonArray("data")) {
                JsonObject k = el.getAsJsonObject();
                Schema.Field named = null;
                for (Schema.Obj any : s.schema.objects) if (named == null) named = any.fieldById(Store.s(k, "fieldId"));
                Schema.Field f = o == null || named == null ? null : o.field(named.name);
                if (named == null) return Reply.fail("-1", "no field " + Store.s(k, "fieldId"));
                if (f == null) continue; // a field the listed object does not have filters nothing
                String op = Store.s(k, "op"), v = Store.s(k, "val").replace("'", "");
                // a record type is picked by its name, stored by its id
                if ("R".equals(f.type)) for (JsonElement rt : o.recordTypes) if (Store.s(rt.getAsJsonObject(), "name").equals(v)) v = Store.s(rt.getAsJsonObject(), "id");
                String one = "n".equals(op) ? f.name + " is not null and " + f.name + "<>''"
                        : "e".equals(op) && v.isEmpty() ? "(" + f.name + " is null or " + f.name + "='')"
                        : "h".equals(op) ? f.name + ">='" + v + "'" : "m".equals(op) ? f.name + "<='" + v + "'" : null;
                if (one == null) {
                    picked.computeIfAbsent(f.name, n -> new StringBuilder()).append(picked.get(f.name).length() == 0 ? "" : " or ").append(f.name).append("='").append(v).append("'");
                } else {
                    e.append(e.length() == 0 ? "" : " and ").append(one);
                }
            }
            for (StringBuilder p : picked.values()) e.append(e.length() == 0 ? "" : " and ").append("(").append(p).append(")");
            req.params.put("expression", e.toString());
            return list.handle(req, uid);
        });
    }
}
