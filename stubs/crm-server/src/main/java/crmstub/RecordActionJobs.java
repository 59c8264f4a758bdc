// CRM stand-in server: the calls of the record actions: owner, team, contact roles, sharing, notes and files, lead conversion, search, over the store and the schema.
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
            tab.addProperty("layoutId", "laybdaedit0000000000");
            tab.addProperty("relatedlistId", NOTES);
            tab.addProperty("attachementType", "remark");
            o.getAsJsonObject("data").getAsJsonArray("relationList").add(tab);
            o.getAsJsonObject("data").getAsJsonArray("relationCreateUrl").add(Services.createEntry(NOTES, "New Note", "", "remark", false, true));
            // the files attached to the record: a tab of the same related list, its entry uploads a file
            JsonObject files = tab.deepCopy();
            files.addProperty("relationName", "Attachments");
            files.addProperty("attachementType", "attachment");
            files.addProperty("relationSize", String.valueOf(notes(s, s(rec, "id"), uid, "attachment").size()));
            tab.addProperty("relationSize", String.valueOf(notes(s, s(rec, "id"), uid, "remark").size()));
            o.getAsJsonObject("data").getAsJsonArray("relationList").add(files);
            o.getAsJsonObject("data").getAsJsonArray("relationCreateUrl").add(Services.createEntry(NOTES, "Upload File", "", "attachment", false, true));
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
            String kind = "attachment".equals(req.any("attachementType")) ? "attachment" : "remark";
            d.addProperty("previewconfiguration", kind.equals("attachment"));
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
            for (JsonObject n : notes(s, req.any("recordId"), uid, kind)) {
                if (kind.equals("attachment")) {
                    // a file opens in the preview, which shows it from its download address
                    n.addProperty("previewurl", req.base + "/querysome.action?m=downloadFileNew&fileid=" + s(n, "id"));
                    n.addProperty("flage", "true");
                    n.addProperty("fileSuffix", s(n, "file_suffix"));
                    n.addProperty("size", s(n, "file_size"));
                }
                rows.add(n);
            }
            d.add("relationData", rows);
            return Main.Reply.ok(d);
        });
        teamAndRoles(s);
        sharing(s);
        leadConversion(s);
        attachments(s);
        deletes(s);
    }

    /**
     * A record's delete. The detail's 'more' list (NewMoreAdapter) offers 删除记录 when the layout's standard
     * buttons name "delete", as the app reads the button's API name: the layout's Delete is named so for every object
     * whose layout holds it.
     */
    private static void deletes(Services s) {
        Services.H related = s.dispatcher.get("getDetailRelatedItems");
        s.dispatcher.put("getDetailRelatedItems", (req, uid) -> {
            JsonObject o = related.handle(req, uid);
            if (!o.get("data").isJsonObject() || !o.getAsJsonObject("data").has("detailButton")) return o;
            if (s.schema.ofId(req.any("recordId")) == null) return o;
            for (com.google.gson.JsonElement b : o.getAsJsonObject("data").getAsJsonObject("detailButton").getAsJsonArray("standardButton")) {
                JsonObject button = b.getAsJsonObject();
                if ("Delete".equalsIgnoreCase(s(button, "buttonname"))) {
                    button.addProperty("buttonname", "delete");
                }
            }
            return o;
        });
    }

    /** An opportunity's team and contact roles: their option lists, saves, deletes and list rows. */
    private static void teamAndRoles(Services s) {
        Schema.Obj team = s.schema.find("opportunityteam"), roles = s.schema.find("opportunitycontactrole");
        s.dispatcher.put("saveOpportunityTeamInit", (req, uid) -> {
            JsonObject d = new JsonObject();
            d.add("roles", options(team.field("teammemberrole")));
            d.add("levels", options(team.field("opportunityaccesslevel")));
            return Main.Reply.ok(d);
        });
        s.dispatcher.put("saveOpportunityTeam", (req, uid) -> {
            JsonObject in = first(req.param("data", ""));
            JsonObject opp = s.store.get(s(in, "opportunity"));
            JsonObject user = s.store.user(s(in, "userid"));
            if (opp == null) return Main.Reply.fail("-1", "no opportunity " + s(in, "opportunity"));
            if (user == null) return Main.Reply.fail("-1", "no user " + s(in, "userid"));
            for (String f : new String[]{"teammemberrole", "opportunityaccesslevel"}) {
                if (!team.field(f).options.contains(s(in, f))) return Main.Reply.fail("-1", team.field(f).label + " must be one of " + team.field(f).options);
            }
            JsonObject v = new JsonObject();
            v.addProperty("opportunityid", s(opp, "id"));
            v.addProperty("userid", s(user, "id"));
            v.addProperty("username", s(user, "userName"));
            v.addProperty("name", s(user, "userName"));
            v.addProperty("teammemberrole", s(in, "teammemberrole"));
            v.addProperty("opportunityaccesslevel", s(in, "opportunityaccesslevel"));
            // a user stands once on a team: adding them again changes their role and access
            List<JsonObject> same = s.query(team, uid, null, false, "opportunityid='" + s(opp, "id") + "'", "userid='" + s(user, "id") + "'");
            JsonObject m = same.isEmpty() ? s.store.insert(team, v, uid) : s.store.update(s(same.get(0), "id"), v, uid);
            return Main.Reply.ok(Services.one("id", s(m, "id")));
        });
        s.dispatcher.put("deleteOpportunityTeam", (req, uid) -> {
            JsonObject m = s.store.get(req.param("opportunityTeamId", ""));
            if (m == null || !"opportunityteam".equals(s(m, "CCObjectAPI"))) return Main.Reply.fail("-1", "no team member " + req.param("opportunityTeamId", ""));
            s.store.delete(s(m, "id"));
            return Main.Reply.ok(Services.one("id", s(m, "id")));
        });
        s.dispatcher.put("saveOpportunityRoleInit", (req, uid) -> {
            JsonObject opp = s.store.get(req.param("opportunityId", ""));
            if (opp == null) return Main.Reply.fail("-1", "no opportunity " + req.param("opportunityId", ""));
            JsonObject d = new JsonObject();
            d.add("roles", options(roles.field("role")));
            d.addProperty("accountName", s(s.store.get(s(opp, "khmc")), "name"));
            d.addProperty("accountId", s(opp, "khmc"));
            return Main.Reply.ok(d);
        });
        s.rest.put("api/contactRole/setupList", (req, uid) -> {
            JsonObject d = new JsonObject();
            d.add("attitudes", options(roles.field("attitude")));
            d.add("maturitys", options(roles.field("maturity")));
            d.add("buystyles", options(roles.field("buystyle")));
            d.add("hierarchies", options(roles.field("hierarchies")));
            return Main.Reply.ok(d);
        });
        // the contacts to pick from: the opportunity's account's contacts first, then the others
        s.dispatcher.put("getLookupConcat", (req, uid) -> {
            JsonObject opp = s.store.get(req.param("opportunityId", ""));
            String kw = req.param("keyword", "").trim().replace("'", "''");
            List<JsonObject> rows = s.query(s.schema.find("Contact"), uid, "name", true, kw.isEmpty() ? "" : "name like '%" + kw + "%'");
            String account = opp == null ? "" : s(opp, "khmc");
            rows.sort(java.util.Comparator.comparing(c -> !account.equals(s(c, "khmc"))));
            for (JsonObject c : rows) {
                c.addProperty("contactname", s(c, "name"));
                c.addProperty("accountname", s(c, "khmcccname"));
            }
            return s.paged(req, rows, 50);
        });
        s.dispatcher.put("saveOpportunityRole", (req, uid) -> {
            JsonObject in = first(req.param("data", ""));
            JsonObject opp = s.store.get(s(in, "opportunity"));
            JsonObject contact = s.store.get(s(in, "contact"));
            if (opp == null) return Main.Reply.fail("-1", "no opportunity " + s(in, "opportunity"));
            if (contact == null || !"Contact".equals(s(contact, "CCObjectAPI"))) return Main.Reply.fail("-1", "choose a contact");
            if (!roles.field("role").options.contains(s(in, "role"))) return Main.Reply.fail("-1", "choose a role");
            JsonObject v = new JsonObject();
            v.addProperty("opportunityid", s(opp, "id"));
            v.addProperty("contactid", s(contact, "id"));
            v.addProperty("name", s(contact, "name"));
            for (String f : new String[]{"role", "attitude", "maturity", "buystyle", "hierarchies"}) v.addProperty(f, s(in, f));
            boolean primary = "1".equals(s(in, "isDefault")) || "true".equals(s(in, "isDefault"));
            v.addProperty("isdefault", primary ? "1" : "0");
            List<JsonObject> all = s.query(roles, uid, null, false, "opportunityid='" + s(opp, "id") + "'");
            // one primary contact per opportunity: marking a new one unmarks the one before
            if (primary) for (JsonObject r : all) if ("1".equals(s(r, "isdefault"))) s.store.update(s(r, "id"), Services.one("isdefault", "0"), uid);
            String id = s(in, "id");
            JsonObject r = id.isEmpty() ? s.store.insert(roles, v, uid) : s.store.update(id, v, uid);
            return r == null ? Main.Reply.fail("-1", "no contact role " + id) : Main.Reply.ok(Services.one("id", s(r, "id")));
        });
        s.dispatcher.put("deleteOpportunityRole", (req, uid) -> {
            JsonObject r = s.store.get(req.param("opportunityRoleId", ""));
            if (r == null || !"opportunitycontactrole".equals(s(r, "CCObjectAPI"))) return Main.Reply.fail("-1", "no contact role " + req.param("opportunityRoleId", ""));
            s.store.delete(s(r, "id"));
            return Main.Reply.ok(Services.one("id", s(r, "id")));
        });
        // the team and contact role tabs' rows, with the names and contact details their lists show
        Services.H relationData = s.dispatcher.get("getRelationDataByRelationId");
        s.dispatcher.put("getRelationDataByRelationId", (req, uid) -> {
            JsonObject o = relationData.handle(req, uid);
            if (!o.get("data").isJsonObject() || !o.getAsJsonObject("data").has("relationData")) return o;
            for (com.google.gson.JsonElement e : o.getAsJsonObject("data").getAsJsonArray("relationData")) {
                JsonObject row = e.getAsJsonObject();
                String api = s(row, "CCObjectAPI");
                if (!api.equals("opportunityteam") && !api.equals("opportunitycontactrole")) continue;
                row.addProperty("createbyname", s(s.store.user(s(row, "createbyid")), "userName"));
                if (api.equals("opportunitycontactrole")) {
                    JsonObject c = s.store.get(s(row, "contactid"));
                    row.addProperty("contactname", s(c, "name"));
                    row.addProperty("rolename", s(row, "role"));
                    row.addProperty("dianhua", s(c, "dianhua"));
                    row.addProperty("zhiwu", s(c, "zhiwu"));
                    row.addProperty("accountid", s(c, "khmc"));
                    row.addProperty("accountname", s(s.store.get(s(c, "khmc")), "name"));
                }
            }
            return o;
        });
    }

    /** Sharing a record: the users and roles to share with, a record's rules (its owner first), saves and deletes. */
    private static void sharing(Services s) {
        Schema.Obj rules = s.schema.find("sharerule");
        s.rest.put("api/share/searchGroup", (req, uid) -> {
            String type = req.param("type", "User"), kw = req.param("searchKeyWord", "").toLowerCase(java.util.Locale.ROOT);
            JsonArray a = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (com.google.gson.JsonElement e : s.store.users) {
                JsonObject u = e.getAsJsonObject();
                String id = type.equals("User") ? s(u, "id") : type.equals("Role") ? s(u, "roleId") : type.equals("RoleAndSub") ? "sub:" + s(u, "roleId") : "";
                String name = type.equals("User") ? s(u, "userName") : s(u, "roleName");
                // the stand-in has no partners and no public groups: those tabs list nothing
                if (id.isEmpty() || id.equals("sub:") || !seen.add(id) || !name.toLowerCase(java.util.Locale.ROOT).contains(kw)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("name", type.equals("RoleAndSub") ? name + " and Subordinates" : name);
                a.add(o);
            }
            return Main.Reply.ok(a);
        });
        s.rest.put("api/share/getShareRuleList", (req, uid) -> {
            JsonObject rec = s.store.get(req.param("id", ""));
            if (rec == null) return Main.Reply.fail("-1", "no record " + req.param("id", ""));
            JsonArray a = new JsonArray();
            JsonObject owner = new JsonObject();
            owner.addProperty("id", s(rec, "ownerid"));
            owner.addProperty("userorgroupid", s(rec, "ownerid"));
            owner.addProperty("name", s(s.store.user(s(rec, "ownerid")), "userName"));
            owner.addProperty("rowcause", "Owner");
            owner.addProperty("rowcauseKey", "Owner");
            owner.addProperty("accesslevel", "Full Access");
            a.add(owner);
            for (JsonObject r : s.query(rules, uid, "createdate", true, "parentid='" + s(rec, "id") + "'")) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "name", "userorgroupid", "typeKey", "accesslevel"}) o.addProperty(k, s(r, k));
                o.addProperty("rowcause", "Manual Sharing");
                o.addProperty("rowcauseKey", "Manual");
                a.add(o);
            }
            return Main.Reply.ok(a);
        });
        s.rest.put("api/share/saveShareRule", (req, uid) -> {
            JsonObject rec = s.store.get(req.param("parentId", ""));
            if (rec == null) return Main.Reply.fail("-1", "no record " + req.param("parentId", ""));
            String level = "1".equals(req.param("accessLevel")) ? "Read Only" : "2".equals(req.param("accessLevel")) ? "Read/Write" : null;
            if (level == null) return Main.Reply.fail("-1", "access level must be 1 (read) or 2 (read/write)");
            String ruleId = req.param("shareRuleId", "");
            if (!ruleId.isEmpty()) {
                JsonObject r = s.store.get(ruleId);
                if (r == null || !s(r, "parentid").equals(s(rec, "id"))) return Main.Reply.fail("-1", "no sharing rule " + ruleId);
                s.store.update(ruleId, Services.one("accesslevel", level), uid);
                return Main.Reply.ok(Services.one("id", ruleId));
            }
            JsonArray saved = new JsonArray();
            for (String target : req.param("selected", "").split(",")) {
                target = target.trim();
                if (target.isEmpty()) continue;
                if (target.equals(s(rec, "ownerid"))) return Main.Reply.fail("-1", "the owner has full access already");
                String name = null, type = null;
                for (com.google.gson.JsonElement e : s.store.users) {
                    JsonObject u = e.getAsJsonObject();
                    if (target.equals(s(u, "id"))) { name = s(u, "userName"); type = "user"; }
                    else if (target.equals(s(u, "roleId"))) { name = s(u, "roleName"); type = "1"; }
                    else if (target.equals("sub:" + s(u, "roleId"))) { name = s(u, "roleName") + " and Subordinates"; type = "2"; }
                }
                if (name == null) return Main.Reply.fail("-1", "no user or role " + target);
                JsonObject v = new JsonObject();
                v.addProperty("parentid", s(rec, "id"));
                v.addProperty("userorgroupid", target);
                v.addProperty("typeKey", type);
                v.addProperty("name", name);
                v.addProperty("accesslevel", level);
                // one rule per record and user or role: sharing again changes its access
                List<JsonObject> same = s.query(rules, uid, null, false, "parentid='" + s(rec, "id") + "'", "userorgroupid='" + target.replace("'", "''") + "'");
                saved.add(s(same.isEmpty() ? s.store.insert(rules, v, uid) : s.store.update(s(same.get(0), "id"), v, uid), "id"));
            }
            if (saved.size() == 0) return Main.Reply.fail("-1", "choose whom to share with");
            return Main.Reply.ok(saved);
        });
        s.rest.put("api/share/batchDeleteShareRule", (req, uid) -> {
            String parent = req.param("parentId", "");
            int n = 0;
            for (String id : req.param("shareRuleIds", "").split(",")) {
                JsonObject r = s.store.get(id.trim());
                if (r != null && "sharerule".equals(s(r, "CCObjectAPI")) && s(r, "parentid").equals(parent) && s.store.delete(s(r, "id"))) n++;
            }
            return n == 0 ? Main.Reply.fail("-1", "no sharing rule of " + parent) : Main.Reply.ok(Services.one("deleted", String.valueOf(n)));
        });
    }

    /** Converting a lead: its convert action, the converted statuses, the checks and the conversion itself. */
    private static void leadConversion(Services s) {
        Schema.Obj lead = s.schema.find("Lead");
        Schema.Field status = lead.field("qzkhzt");
        // a lead's detail offers its conversion at the bottom, until it is converted
        Services.H related = s.dispatcher.get("getDetailRelatedItems");
        s.dispatcher.put("getDetailRelatedItems", (req, uid) -> {
            JsonObject o = related.handle(req, uid);
            JsonObject rec = s.store.get(req.any("recordId"));
            if (!o.get("data").isJsonObject() || !"Lead".equals(s(rec, "CCObjectAPI"))) return o;
            return Services.detailButtons(o, new String[]{"Edit", "Edit"}, converted(rec) ? null : new String[]{"Lead_Convers", "Convert"}, new String[]{"Delete", "Delete"});
        });
        // the statuses a converted lead can take: the lead status options that mean converted
        JsonArray codes = new JsonArray();
        for (String op : status.options) {
            if (!op.startsWith("Converted")) continue;
            JsonObject c = new JsonObject();
            c.addProperty("codekey", op);
            c.addProperty("codevalue", op);
            codes.add(c);
        }
        s.dispatcher.put("getLeadConvertCode", (req, uid) -> Main.Reply.ok(codes));
        s.rest.put("api/leadconvers/getLeadConvers", (req, uid) -> {
            JsonObject rec = s.store.get(req.param("leadId", ""));
            if (rec == null || !"Lead".equals(s(rec, "CCObjectAPI"))) return Main.Reply.fail("-1", "no lead " + req.param("leadId", ""));
            JsonObject d = new JsonObject();
            d.addProperty("CurrentLoginId", uid);
            d.addProperty("CurrentLoginName", s(s.store.user(uid), "userName"));
            d.addProperty("ownId", s(rec, "ownerid"));
            d.addProperty("ownName", s(s.store.user(s(rec, "ownerid")), "userName"));
            d.addProperty("leadName", s(rec, "name"));
            d.addProperty("companyName", s(rec, "company"));
            d.add("accountList", accountsOf(s, uid, s(rec, "company")));
            d.add("optionList", codes);
            return Main.Reply.ok(d);
        });
        s.dispatcher.put("checkLeadConvert", (req, uid) -> {
            JsonObject rec = s.store.get(req.param("leadId", ""));
            if (rec == null || !"Lead".equals(s(rec, "CCObjectAPI"))) return Main.Reply.fail("-1", "no lead " + req.param("leadId", ""));
            JsonObject d = new JsonObject();
            for (String k : new String[]{"allPermission", "accountAdd", "accountModify", "contactAdd", "contactroleAdd", "opportunityAdd"}) d.addProperty(k, true);
            return Main.Reply.ok(d);
        });
        // the account (a new one named as typed, or the one picked), a contact and an opportunity from the lead's values
        s.dispatcher.put("saveLeadConvertCode", (req, uid) -> {
            JsonObject rec = s.store.get(req.param("leadId", ""));
            if (rec == null || !"Lead".equals(s(rec, "CCObjectAPI"))) return Main.Reply.fail("-1", "no lead " + req.param("leadId", ""));
            if (converted(rec)) return Main.Reply.fail("-1", "the lead is converted already");
            String type = req.param("leadType", "");
            if (!type.startsWith("Converted") || !status.options.contains(type)) return Main.Reply.fail("-1", "choose a converted status");
            String owner = s.store.user(req.param("ownerId", "")) != null ? req.param("ownerId") : uid;
            JsonObject account = s.store.get(req.param("accountId", ""));
            if (account == null) {
                if (isBlank(req.param("accountName"))) return Main.Reply.fail("-1", "an account name is needed");
                JsonObject a = new JsonObject();
                a.addProperty("name", req.param("accountName").trim());
                a.addProperty("phone", s(rec, "phone"));
                a.addProperty("ownerid", owner);
                account = s.store.insert(s.schema.find("Account"), a, uid);
            }
            JsonObject c = new JsonObject();
            c.addProperty("name", s(rec, "name"));
            c.addProperty("khmc", s(account, "id"));
            c.addProperty("dianhua", s(rec, "phone"));
            c.addProperty("email", s(rec, "email"));
            c.addProperty("description", s(rec, "description"));
            c.addProperty("ownerid", owner);
            JsonObject contact = s.store.insert(s.schema.find("Contact"), c, uid);
            JsonObject d = new JsonObject();
            d.addProperty("accountId", s(account, "id"));
            d.addProperty("contactId", s(contact, "id"));
            if (!isBlank(req.param("oppName"))) {
                JsonObject op = new JsonObject();
                op.addProperty("name", req.param("oppName").trim());
                op.addProperty("khmc", s(account, "id"));
                op.addProperty("jieduan", s.schema.find("Opportunity").field("jieduan").options.get(0));
                op.addProperty("ownerid", owner);
                d.addProperty("opportunityId", s(s.store.insert(s.schema.find("Opportunity"), op, uid), "id"));
            }
            s.store.update(s(rec, "id"), Services.one("qzkhzt", type), uid);
            return Main.Reply.ok(d);
        });
    }

    /** The stored accounts the user sees whose name matches the lead's company (one holds the other, case and spaces aside). */
    static JsonArray accountsOf(Services s, String uid, String company) {
        JsonArray a = new JsonArray();
        String c = company.trim().toLowerCase(java.util.Locale.ROOT);
        if (c.isEmpty()) return a;
        for (JsonObject acc : s.query(s.schema.find("Account"), uid, "name", true)) {
            String n = s(acc, "name").trim().toLowerCase(java.util.Locale.ROOT);
            if (n.isEmpty() || !n.contains(c) && !c.contains(n)) continue;
            JsonObject x = new JsonObject();
            x.addProperty("id", s(acc, "id"));
            x.addProperty("name", s(acc, "name"));
            x.addProperty("ownerid", s(acc, "ownerid"));
            x.addProperty("ownername", s(s.store.user(s(acc, "ownerid")), "userName"));
            a.add(x);
        }
        return a;
    }

    /** Whether the lead has a converted status. */
    private static boolean converted(JsonObject lead) {
        return s(lead, "qzkhzt").startsWith("Converted");
    }

    /** Files attached to a record: upload, attach, the access check, download and delete. */
    private static void attachments(Services s) {
        s.rest.put("api/file/uploadfile", (req, uid) -> {
            String[] kept = ScanFileJobs.keep(s, req, "file");
            if (kept == null) return Main.Reply.fail("-1", "no file in the upload");
            JsonObject info = first(req.param("data", ""));
            String name = isBlank(s(info, "fileName")) ? kept[1] : s(info, "fileName");
            JsonObject d = new JsonObject();
            d.addProperty("name", name);
            d.addProperty("type", suffix(name));
            d.addProperty("fileContentId", kept[0]);
            d.addProperty("filesize", kept[2]);
            d.addProperty("fileinfoid", "");
            return Main.Reply.ok(d);
        });
        s.rest.put("api/file/bind", (req, uid) -> {
            JsonArray saved = new JsonArray();
            com.google.gson.JsonElement all = com.google.gson.JsonParser.parseString(req.param("data", "[]"));
            for (com.google.gson.JsonElement e : all.isJsonArray() ? all.getAsJsonArray() : new JsonArray()) {
                JsonObject f = e.getAsJsonObject();
                JsonObject parent = s.store.get(s(f, "recordid"));
                if (parent == null) return Main.Reply.fail("-1", "no record " + s(f, "recordid"));
                if (isBlank(s(f, "fileContentId")) || !java.nio.file.Files.isRegularFile(ScanFileJobs.content(s, s(f, "fileContentId")))) return Main.Reply.fail("-1", "no uploaded file " + s(f, "fileContentId"));
                JsonObject v = new JsonObject();
                v.addProperty("name", s(f, "name"));
                v.addProperty("parentid", s(parent, "id"));
                v.addProperty("bftype", "file");
                v.addProperty("file_content_id", s(f, "fileContentId"));
                // the suffix the app sends back (type, as the upload gave it, or a CRM file's) is kept, with its dot
                v.addProperty("file_suffix", suffix(isBlank(s(f, "type")) ? s(f, "name") : "." + s(f, "type")));
                v.addProperty("file_size", s(f, "filesize"));
                JsonObject a = s.store.insert(s.schema.find("Attachment"), v, uid);
                // the bytes are kept under the attachment's id: its downloads (by that id) serve them
                try {
                    java.nio.file.Files.move(ScanFileJobs.content(s, s(f, "fileContentId")), ScanFileJobs.content(s, s(a, "id")));
                } catch (java.io.IOException x) {
                    throw new java.io.UncheckedIOException(x);
                }
                s.store.update(s(a, "id"), Services.one("file_content_id", s(a, "id")), uid);
                saved.add(s(a, "id"));
            }
            return saved.size() == 0 ? Main.Reply.fail("-1", "no file to attach") : Main.Reply.ok(saved);
        });
        s.rest.put("api/file/attachmentPermissions", (req, uid) -> file(s, req.param("id", "")) == null
                ? Main.Reply.fail("-1", "no attachment " + req.param("id", "")) : Main.Reply.ok(new com.google.gson.JsonPrimitive("true")));
        // renaming an attached file (its long-press menu): the attachment as the rename reads it, then its new name
        s.rest.put("api/file/editQueryAttachement", (req, uid) -> {
            JsonObject f = file(s, req.param("id", ""));
            if (f == null) return Main.Reply.fail("-1", "no attachment " + req.param("id", ""));
            JsonObject a = new JsonObject();
            a.addProperty("id", s(f, "id"));
            a.addProperty("name", s(f, "name"));
            a.addProperty("suffix", s(f, "file_suffix"));
            a.addProperty("ownerid", s(f, "ownerid"));
            a.addProperty("createUser", s(s.store.user(s(f, "createbyid")), "userName"));
            a.addProperty("lastmodifydate", s(f, "lastmodifydate"));
            JsonObject d = new JsonObject();
            d.add("attachement", a);
            d.addProperty("objid", s(f, "parentid"));
            d.addProperty("type", "attachment");
            return Main.Reply.ok(d);
        });
        // name: the new name as typed (the rename shows it so), on the record (objid) the attachment is on
        s.rest.put("api/file/editAttachement", (req, uid) -> {
            JsonObject f = file(s, req.param("id", ""));
            if (f == null) return Main.Reply.fail("-1", "no attachment " + req.param("id", ""));
            if (!s(f, "parentid").equals(req.param("objid", ""))) return Main.Reply.fail("-1", "the attachment is not on record " + req.param("objid", ""));
            String name = req.param("name", "").trim();
            if (name.isEmpty()) return Main.Reply.fail("-1", "a file needs a name");
            if (name.matches(".*[\\\\/:*?\"<>|].*")) return Main.Reply.fail("-1", "a file name cannot hold \\ / : * ? \" < > |");
            s.store.update(s(f, "id"), Services.one("name", name), uid);
            return Main.Reply.ok(Services.one("name", name));
        });
        s.rest.put("api/object/objectInfo/delete", (req, uid) -> {
            JsonObject f = file(s, req.param("id", ""));
            if (f == null) return Main.Reply.fail("-1", "no attachment " + req.param("id", ""));
            s.store.delete(s(f, "id"));
            return Main.Reply.ok(Services.one("id", s(f, "id")));
        });
    }

    /** An attached file's suffix as the app reads it: with its dot (".csv"), or empty. */
    static String suffix(String name) {
        String suffix = ScanFileJobs.suffix(name);
        return suffix.isEmpty() ? "" : "." + suffix;
    }

    /** The attached file (an Attachment record of kind file) with this id, or null. */
    private static JsonObject file(Services s, String id) {
        JsonObject f = s.store.get(id);
        return f != null && "Attachment".equals(s(f, "CCObjectAPI")) && "file".equals(s(f, "bftype")) ? f : null;
    }

    /** A pick list's options as the app's code rows: id, value and text are the option. */
    private static JsonArray options(Schema.Field f) {
        JsonArray a = new JsonArray();
        for (String op : f.options) {
            JsonObject o = new JsonObject();
            o.addProperty("id", op);
            o.addProperty("codevalue", op);
            o.addProperty("codetext", op);
            o.addProperty("value", op);
            o.addProperty("isactive", "1");
            a.add(o);
        }
        return a;
    }

    /** The first record of a "data" array the app sends ([{...}]), or an empty one. */
    static JsonObject first(String data) {
        try {
            com.google.gson.JsonElement e = com.google.gson.JsonParser.parseString(data);
            if (e.isJsonArray() && e.getAsJsonArray().size() > 0) return e.getAsJsonArray().get(0).getAsJsonObject();
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // not JSON: nothing was sent
        }
        return new JsonObject();
    }

    /** A record's notes (kind remark) or attached files (kind attachment), newest first, as the related list shows them. */
    private static List<JsonObject> notes(Services s, String recordId, String uid, String kind) {
        List<JsonObject> rows = s.query(s.schema.find("Attachment"), uid, "createdate", false, "parentid='" + recordId.replace("'", "''") + "'",
                kind.equals("remark") ? "bftype='remark'" : "bftype='file'");
        for (JsonObject n : rows) n.addProperty("attachtypeOrig", s(n, "bftype"));
        return rows;
    }
}
