// CRM stand-in server: the calls of the calendar, tasks, events and approvals, over the store and the schema.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static crmstub.Main.Reply;
import static crmstub.Main.isBlank;
import static crmstub.Store.s;

final class CalendarJobs {

    private CalendarJobs() {
    }

    /**
     * Each wrapper below reads the handler stored under its name at the moment it is put, so
     * getDetailRelatedItems is wrapped twice: the approval-history wrapper registered later runs
     * around the button wrapper registered first, which runs around whatever handler was stored
     * before register.
     */
    static void register(Services s) {
        // The queryTaskViews handler added here looks up queryTasks only when a request comes in,
        // so it does not depend on queryTasks being registered before this call.
        taskViews(s);
        // the user's service appointments of a month (startTime..endTime) or of today, this week or all (type);
        // the list's pages (pageNum) hold ten each
        s.rest.put("api/fieldServiceForMobile/getMyServiceAppointmentList", (req, uid) -> {
            // The two date bounds are yyyy-MM-dd strings; a blank bound leaves that side of the
            // range open, so with no type, startTime or endTime every appointment of the user is
            // listed.
            LocalDate today = LocalDate.now();
            String type = req.param("type", ""), from = req.param("startTime", ""), to = req.param("endTime", "");
            // startsWith, not equals, so any type beginning with "today" or "thisweek" replaces
            // the given startTime and endTime; every other type keeps them as sent.
            if (type.startsWith("today")) {
                from = today.toString();
                to = from;
            } else if (type.startsWith("thisweek")) {
                // with(DayOfWeek) stays inside the Monday-to-Sunday week, so on a Wednesday from
                // is the Monday two days back and to the Sunday four days ahead, and on a Sunday
                // from is six days back.
                from = today.with(java.time.DayOfWeek.MONDAY).toString();
                to = today.with(java.time.DayOfWeek.SUNDAY).toString();
            }
            List<JsonObject> a = new ArrayList<>();
            // Only appointments owned by the caller are read; the uid is pasted into the filter
            // text between single quotes.
            for (JsonObject v : s.query(s.schema.find("ServiceAppointment"), uid, "schedstarttime", true, "ownerid='" + uid + "'")) {
                // The day is the first ten characters of schedstarttime; a start time shorter than
                // that gives an empty day, and such appointments are dropped just below.
                String day = s(v, "schedstarttime").length() < 10 ? "" : s(v, "schedstarttime").substring(0, 10);
                // Text comparison matches date order because both sides are zero-padded
                // yyyy-MM-dd, so with from and to both set to the same day only appointments
                // starting that day pass.
                if (day.isEmpty() || !from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
                JsonObject m = new JsonObject();
                for (String k : new String[]{"id", "name", "schedstarttime", "schedendtime", "status", "address"}) m.addProperty(k, s(v, k));
                // A stored "1" or "true" becomes "true"; any other value, blank included, becomes
                // "false".
                m.addProperty("injeopardy", "1".equals(s(v, "injeopardy")) || "true".equals(s(v, "injeopardy")) ? "true" : "false");
                a.add(m);
            }
            // pageNum 0 or absent returns the whole list; pageNum 2 asks Services.arr for the
            // slice from index 10 to 20.
            int page = req.intParam("pageNum", 0);
            return Reply.ok(page > 0 ? Services.arr(a, (page - 1) * 10, page * 10) : Services.arr(a, 0, a.size()));
        });
        // approvals in turn calls approvalFields, which wraps getmangeAllAppRequest, so that
        // handler must already be registered too.
        serviceReport(s);
        approvals(s);
        // a record shared as a picture (DrawAct) is logged: record, who and why
        s.dispatcher.put("monitorLog", (req, uid) -> {
            // A missing data parameter, or one that is not a JSON object, becomes an empty object
            // instead of failing here; the record lookup that follows then decides.
            com.google.gson.JsonElement d = req.jsonParam("data");
            JsonObject o = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
            // Nothing is stored: a known record only leads to a log line and an empty success
            // reply.
            if (s.store.get(s(o, "recordId")) == null) return Reply.fail("-1", "no record " + s(o, "recordId"));
            Main.log("monitorLog " + s(o, "deleteType") + " record=" + s(o, "recordId") + " (" + s(o, "recordName") + ") by " + uid
                    + " cause=" + s(o, "deletecause"));
            return Reply.ok(null);
        });
        // the contact (whoid) and related record (relateid) of a task or event, for its "related" tab
        s.dispatcher.put("qyeryEventNameAndRelateInfo", (req, uid) -> {
            JsonObject rec = s.store.get(req.param("id", ""));
            if (rec == null) return Reply.fail("-1", "no record " + req.param("id", ""));
            // The names whoidccname and relateidccname come from the store's view of the record,
            // not from the raw record fetched above.
            JsonObject v = s.store.view(rec);
            JsonObject who = new JsonObject(), rel = new JsonObject();
            who.addProperty("whoname_key", "Contact");
            who.addProperty("whoname_value", s(v, "whoidccname"));
            who.addProperty("whoname_id", s(v, "whoid"));
            JsonObject related = s.store.get(s(v, "relateid"));
            // The tab's label is the related object's schema label only when relateid resolves to
            // a stored record whose CCObjectAPI is in the schema; otherwise the fixed "Related To"
            // is sent.
            Schema.Obj ro = related == null ? null : s.schema.find(s(related, "CCObjectAPI"));
            rel.addProperty("relateinfo_key", ro == null ? "Related To" : ro.label);
            rel.addProperty("relateinfo_value", s(v, "relateidccname"));
            rel.addProperty("relateinfo_id", s(v, "relateid"));
            JsonObject d = new JsonObject();
            JsonArray names = new JsonArray(), rels = new JsonArray();
            names.add(who);
            rels.add(rel);
            d.add("nameinfo", names);
            d.add("relateinfo", rels);
            return Reply.ok(d);
        });
        // a task's or event's detail shows its actions at the bottom: submit for approval, or recall while it waits
        Services.H related = s.dispatcher.get("getDetailRelatedItems");
        s.dispatcher.put("getDetailRelatedItems", (req, uid) -> {
            JsonObject o = related.handle(req, uid);
            JsonObject rec = s.store.get(req.any("recordId"));
            String api = s(rec, "CCObjectAPI");
            // A failed reply, whose data is not an object, and records of any object other than
            // Task or Event pass through unchanged.
            if (!o.get("data").isJsonObject() || !api.equals("Task") && !api.equals("Event")) return o;
            // The newest pending work item of the record, or null when none waits, picks the
            // second button.
            JsonObject pending = pendingOf(s, s(rec, "id"));
            // a quick record (the feed post with its voice note) and the share sheet, as a CRM that offers them
            return Services.detailButtons(o, new String[]{"Edit", "Edit"}, pending == null ? new String[]{"Submit", "Submit for approval"}
                    : uid.equals(s(pending, "submitterid")) ? new String[]{"Recall", "Recall approval"} : null,
                    new String[]{"Post", "Quick record"}, new String[]{"Have A Share In", "Share"}, new String[]{"Delete", "Delete"});
        });
        // sharing a record outside the CRM (QQ, WeChat, Weibo) is for system administrators and for the record's
        // owner; the app names no record when it asks, so then the user's profile decides
        s.dispatcher.put("getSharePermission", (req, uid) -> {
            JsonObject rec = s.store.get(req.any("recordId"));
            // An administrator profile allows sharing whatever recordId says, even none; for
            // anyone else the record must exist and be owned by the caller, so a request without a
            // record is refused.
            boolean may = "System Administrator".equals(s(s.store.user(uid), "profileName")) || rec != null && uid.equals(s(rec, "ownerid"));
            return Reply.ok(Services.one("isshare", String.valueOf(may)));
        });
        // a record with approval history lists it among its related lists (prefix abe), which opens the history
        for (String name : new String[]{"getDetailHeader", "getDetailRelatedItems"}) {
            // A fresh local per pass, so each of the two wrappers calls the handler that was
            // stored under its own name.
            Services.H header = s.dispatcher.get(name);
            s.dispatcher.put(name, (req, uid) -> {
                JsonObject r = header.handle(req, uid);
                List<JsonObject> history = items(s, req.any("recordId"));
                // The extra list is added only when the record has work items and the wrapped
                // reply succeeded with a relationList to append to.
                if (history.isEmpty() || !r.get("data").isJsonObject() || !r.getAsJsonObject("data").has("relationList")) return r;
                JsonObject rel = new JsonObject();
                rel.addProperty("prefix", "abe");
                rel.addProperty("tabStyle", "cloudtab6");
                rel.addProperty("apiname", "approval");
                rel.addProperty("relationName", "Approval History");
                // The count covers every work item of the record, the Started and Recalled ones
                // included.
                rel.addProperty("relationSize", String.valueOf(history.size()));
                rel.addProperty("relatedlistId", "approvalhistory");
                rel.addProperty("layoutId", "");
                rel.addProperty("attachementType", "");
                r.getAsJsonObject("data").getAsJsonArray("relationList").add(rel);
                return r;
            });
        }
        // the colleague picker of the calendar: the users below this one (users.json managerId, at any depth), as a list
        Services.H users = s.dispatcher.get("getSubordinates");
        s.dispatcher.put("getSubordinates", (req, uid) -> {
            JsonObject all = users.handle(req, uid);
            if (!all.get("data").isJsonObject()) return all;
            // The set starts with the caller and grows with every user whose managerId is already
            // in it; LinkedHashSet keeps the order users were found.
            Set<String> below = new LinkedHashSet<>(List.of(uid));
            // Passes repeat until one adds nobody; n starts at -1 so the first pass always runs.
            // If A manages B and B manages C but C comes before B in users, pass one adds B, pass
            // two adds C and pass three stops. A cycle also ends, since the set only grows.
            for (int n = -1; n != below.size(); ) {
                n = below.size();
                for (com.google.gson.JsonElement u : s.store.users) {
                    if (below.contains(s(u.getAsJsonObject(), "managerId"))) below.add(s(u.getAsJsonObject(), "id"));
                }
            }
            // The caller is dropped last, so they are never listed even when a managerId cycle
            // leads back to them.
            below.remove(uid);
            JsonArray a = new JsonArray();
            // The result keeps the order and the entries of the wrapped reply's
            // getKeyNameUserList, filtered to the users found below the caller.
            for (com.google.gson.JsonElement u : all.getAsJsonObject("data").getAsJsonArray("getKeyNameUserList")) {
                if (below.contains(s(u.getAsJsonObject(), "id"))) a.add(u);
            }
            return Reply.ok(a);
        });
        // one user's tasks (on their due date) and events (from start to end) of a month
        s.dispatcher.put("getTaskAndEventList", (req, uid) -> {
            // A blank belongtoid shows the caller's own calendar.
            String who = isBlank(req.param("belongtoid")) ? uid : req.param("belongtoid");
            LocalDate today = LocalDate.now();
            // A missing year or month falls back to the current one, so a request with neither
            // shows this month.
            YearMonth ym = YearMonth.of(req.intParam("year", today.getYear()), req.intParam("month", today.getMonthValue()));
            JsonArray a = new JsonArray();
            for (JsonObject r : schedule(s, uid, who)) {
                // An entry is kept when it overlaps the month: it starts before the first day of
                // the next month and ends on or after the first day of this one. A time suffix
                // makes a string sort after its bare date, so an event ending at any hour of the
                // month's first day is still kept, and one starting at any hour of the next
                // month's first day is not.
                if (first(r).compareTo(ym.plusMonths(1).atDay(1).toString()) < 0 && last(r).compareTo(ym.atDay(1).toString()) >= 0) a.add(r);
            }
            return Reply.ok(a);
        });
        // the calendar's list mode, grouped by day: this week, the next thirty days, the last seven,
        // the open tasks, or a colleague's (belongtoId)
        s.dispatcher.put("queryTasksAndEventsToList", (req, uid) -> {
            String t = req.param("timeline", "week"), who = isBlank(req.param("belongtoId")) ? uid : req.param("belongtoId");
            // Without a known timeline the range is this Monday to Sunday, six days after it.
            LocalDate today = LocalDate.now(), from = today.with(java.time.DayOfWeek.MONDAY), to = from.plusDays(6);
            if (t.equals("thirty")) {
                from = today;
                to = today.plusDays(30);
            } else if (t.equals("beforeseven")) {
                from = today.minusDays(7);
                to = today;
            }
            // myToDoList and belongto keep the week range computed above but never test it: every
            // entry of the user passes the date check.
            boolean any = t.equals("myToDoList") || t.equals("belongto");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : schedule(s, uid, who)) {
                // The to-do list keeps only tasks whose iscompleted is not "1"; events and
                // completed tasks are skipped.
                if (t.equals("myToDoList") && !("1".equals(s(r, "istask")) && !"1".equals(s(r, "iscompleted")))) continue;
                // The start is cut to its date before comparing with to, since a start with a time
                // would sort after the bare date of the range's last day; the end is compared
                // whole, where the time suffix only helps.
                if (any || first(r).substring(0, 10).compareTo(to.toString()) <= 0 && last(r).compareTo(from.toString()) >= 0) rows.add(r);
            }
            // Sorted by the start text, which matches time order while all dates share the
            // yyyy-MM-dd form.
            rows.sort((x, y) -> first(x).compareTo(first(y)));
            // Both values are floored at 1, so zero or negative paging never gives an empty or
            // inverted window.
            int size = Math.max(1, req.intParam("pageSize", 10)), page = Math.max(1, req.intParam("pageNum", 1));
            Map<String, JsonObject> days = new LinkedHashMap<>();
            // Both ends are clipped to the row count: 25 rows with pageSize 10 give rows 20 to 24
            // on page 3 and an empty page 4.
            for (JsonObject r : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))) {
                // schedule drops entries whose date is shorter than ten characters, so this
                // substring cannot fail.
                String day = first(r).substring(0, 10);
                String week = LocalDate.parse(day).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
                r.addProperty("monthdate", day);
                r.addProperty("weekofdate", week);
                r.addProperty("datetype", t);
                // The LinkedHashMap keeps days in the sorted order of the rows, and a day's group
                // is built the first time one of its rows is met.
                JsonObject g = days.computeIfAbsent(day, k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("monthdate", day);
                    o.addProperty("weekofdate", week);
                    o.addProperty("datetype", t);
                    o.add("datalist", new JsonArray());
                    return o;
                });
                g.getAsJsonArray("datalist").add(r);
            }
            JsonArray a = new JsonArray();
            days.values().forEach(a::add);
            JsonObject o = Reply.ok(a);
            // totalCount counts every matching row, not only those on this page.
            o.addProperty("totalCount", rows.size());
            return o;
        });
    }

    /** The task list's views: each a queryTasks timeline with its label and how many tasks it holds now. */
    private static final String[][] TASK_VIEWS = {{"open", "My open tasks"}, {"today", "Due today"}, {"before", "Overdue"},
            {"future", "Upcoming"}, {"completed", "Completed"}};

    /** The list view (of any object) with this id, or null. */
    private static JsonObject listView(Services s, String viewId) {
        // Every object's list views are searched, and the first view with this id in schema order
        // is returned.
        for (Schema.Obj o : s.schema.objects) {
            for (com.google.gson.JsonElement v : o.listViews) if (viewId.equals(s(v.getAsJsonObject(), "id"))) return v.getAsJsonObject();
        }
        return null;
    }

    /**
     * Registers the list-view chart list and the task views; the count of each view is taken at
     * request time from the queryTasks handler.
     */
    private static void taskViews(Services s) {
        // the charts a list view defines in the schema ("charts"): none so far
        s.rest.put("api/viewChart/list", (req, uid) -> {
            // An unknown viewId gives null here and, below, an empty charts array instead of a
            // failure.
            JsonObject view = listView(s, req.param("viewId", ""));
            JsonObject d = new JsonObject();
            // The charts are copied deeply, so changes made to the reply later cannot reach the
            // schema's own array.
            d.add("charts", view != null && view.has("charts") ? view.getAsJsonArray("charts").deepCopy() : new JsonArray());
            return Reply.ok(d);
        });
        // api/viewChart/display: RecordJobs draws the chart a list view defines ("chart"), else answers that it has none
        s.dispatcher.put("queryTaskViews", (req, uid) -> {
            JsonArray a = new JsonArray();
            for (String[] v : TASK_VIEWS) {
                // A request built here holds only the timeline, so queryTasks counts with its
                // defaults for every other parameter and its totalCount is used as the number
                // shown.
                Main.Req count = new Main.Req();
                count.params.put("timeline", v[0]);
                JsonObject m = new JsonObject();
                m.addProperty("timeline", v[0]);
                m.addProperty("labelname", v[1]);
                m.addProperty("num", s.dispatcher.get("queryTasks").handle(count, uid).get("totalCount").getAsString());
                // Exactly one view, open, is flagged as the default.
                m.addProperty("isDefault", v[0].equals("open") ? "1" : "0");
                a.add(m);
            }
            return Reply.ok(a);
        });
    }

    // =====================================================================================
    // approvals. A work item is a record "approval": relatedid (the record), actorid (whose turn
    // or who acted), submitterid, stepname, comments and status, in the words the app shows: Started (submitted),
    // Pending, Approved, Rejected, ReAssign, InsertApproval, Recalled. A submit without an approver goes to the
    // submitter's manager (users.json managerId); with none the app is told "Manual" and asks the user to choose one.

    static final Schema.Obj APPROVAL = new Schema.Obj();

    static {
        // The approval object is built in code, not read from the schema, with one record type
        // whose id equals its prefix.
        APPROVAL.apiName = "approval";
        APPROVAL.prefix = "04i";
        APPROVAL.objId = "approval";
        APPROVAL.label = "Approval";
        JsonObject rt = new JsonObject();
        rt.addProperty("id", "04i");
        APPROVAL.recordTypes.add(rt);
    }

    /**
     * Every work item goes through here, so each gets a seq at insert time.
     */
    private static JsonObject item(Services s, String uid, String relatedId, String actor, String submitter, String status, String step, String comments) {
        JsonObject a = new JsonObject();
        a.addProperty("relatedid", relatedId);
        a.addProperty("actorid", actor);
        a.addProperty("submitterid", submitter);
        a.addProperty("status", status);
        a.addProperty("stepname", step);
        a.addProperty("comments", comments == null ? "" : comments);
        // seq is the count of stored work items padded to nine digits, so the twelfth item gets
        // "000000011" and text order equals insert order.
        a.addProperty("seq", String.format("%09d", s.store.all("approval").size()));
        return s.store.insert(APPROVAL, a, uid);
    }

    private static void recordStatus(Services s, String uid, String relatedId, String status) {
        // The record's approvalstatus mirrors the latest final action, or Pending while an
        // approval waits.
        s.store.update(relatedId, Services.one("approvalstatus", status), uid);
    }

    /** The record's work items, newest first. */
    static List<JsonObject> items(Services s, String relatedId) {
        List<JsonObject> rows = new ArrayList<>();
        // A full scan of all work items, filtered to this record.
        for (JsonObject a : s.store.all("approval")) if (relatedId.equals(s(a, "relatedid"))) rows.add(a);
        // Comparing y to x on seq sorts newest first, as the later code expects when it takes the
        // first entry.
        rows.sort((x, y) -> s(y, "seq").compareTo(s(x, "seq")));
        return rows;
    }

    private static JsonObject pendingOf(Services s, String relatedId) {
        // Items are newest first, so with several pending items the newest is returned.
        for (JsonObject a : items(s, relatedId)) if ("Pending".equals(s(a, "status"))) return a;
        return null;
    }

    static JsonObject submit(Services s, String uid, String relatedId, String comments, String fprId) {
        // Fails before anything is written on an unknown record, a record already waiting, or an
        // approver that cannot be found.
        JsonObject rec = s.store.get(relatedId);
        if (rec == null) return Reply.fail("-1", "no record " + relatedId);
        // At most one approval can be started per record while a pending item exists.
        if (pendingOf(s, relatedId) != null) return Reply.fail("-1", "This record is already waiting for approval");
        // A given fprId overrides the submitter's manager; the manager is read from the
        // submitter's user entry.
        String approver = isBlank(fprId) ? s(s.store.user(uid), "managerId") : fprId;
        // The message "Manual" is the signal for the app to ask the user to choose an approver.
        if (isBlank(approver)) return Reply.fail("-1", "Manual");
        if (s.store.user(approver) == null) return Reply.fail("-1", "no user " + approver);
        // Two items per submission: a Started one whose actor is the submitter, then a Pending one
        // for the approver; the Started item is what the "submitted by me" list later finds.
        item(s, uid, relatedId, uid, uid, "Started", "Submitted", comments);
        item(s, uid, relatedId, approver, uid, "Pending", "Approval", "");
        // Only after both items exist does the record show Pending.
        recordStatus(s, uid, relatedId, "Pending");
        return Reply.ok(null);
    }

    /** The approver acts on a pending work item: Approved, Rejected, ReAssign (to fprId) or InsertApproval (adds fprId as the next signer). */
    static JsonObject decide(Services s, String uid, String workItemId, String action, String comments, String fprId) {
        JsonObject a = s.store.get(workItemId);
        // Only the actor of a still pending item may act on it; a decided, recalled or unknown
        // item fails the same way.
        if (a == null || !"Pending".equals(s(a, "status")) || !uid.equals(s(a, "actorid"))) {
            return Reply.fail("-1", "This work item is not waiting for you");
        }
        boolean onward = action.equals("ReAssign") || action.equals("InsertApproval");
        if (onward && isBlank(fprId)) return Reply.fail("-1", "Choose the person to pass it to");
        // signers added (InsertApproval) may be several: each gets a pending item
        for (String p : fprId == null ? new String[0] : fprId.split(",")) {
            if (!p.isBlank() && s.store.user(p.trim()) == null) return Reply.fail("-1", "no user " + p.trim());
        }
        JsonObject v = new JsonObject();
        v.addProperty("status", action);
        v.addProperty("comments", comments == null ? "" : comments);
        // The acted-on item keeps its own history: its status becomes the action word and its
        // comments the approver's.
        s.store.update(workItemId, v, uid);
        String related = s(a, "relatedid");
        // ReAssign, InsertApproval, and Approved with a next signer each create a pending item per
        // id and leave the record's approvalstatus as it was; approving with fprId "u2,u3" makes
        // two pending items, one for each.
        if (onward || action.equals("Approved") && !isBlank(fprId)) {
            for (String p : fprId.split(",")) {
                // Each new item keeps the original submitter; a ReAssign keeps the step name, the
                // other actions start an "Approval" step.
                if (!p.isBlank()) item(s, uid, related, p.trim(), s(a, "submitterid"), "Pending", action.equals("ReAssign") ? s(a, "stepname") : "Approval", "");
            }
        } else {
            // Approved without a next signer and Rejected are final, and the record takes that
            // status.
            recordStatus(s, uid, related, action);
        }
        JsonObject d = new JsonObject();
        // A success reply always carries an empty cardList.
        d.add("cardList", new JsonArray());
        return Reply.ok(d);
    }

    private static String userName(Services s, String id) {
        // The userName of the user with this id, read through s from the store's user entry.
        return s(s.store.user(id), "userName");
    }

    /** A work item as the approval lists read it (daiShenPin, ApprovalBean.list). */
    private static JsonObject row(Services s, JsonObject a) {
        // The approved or submitted record, and its schema object for the label and prefix shown.
        JsonObject rec = s.store.get(s(a, "relatedid"));
        Schema.Obj o = rec == null ? null : s.schema.find(s(rec, "CCObjectAPI"));
        JsonObject m = new JsonObject();
        m.addProperty("workItemid", s(a, "id"));
        m.addProperty("hisid", s(a, "id"));
        m.addProperty("objid", s(a, "relatedid"));
        m.addProperty("objname", s(rec, "name"));
        m.addProperty("objtype", o == null ? "" : o.label);
        m.addProperty("prefix", o == null ? "" : o.prefix);
        // actorid and actor are the submitter, while currentactor is whoever this item belongs to.
        m.addProperty("actorid", s(a, "submitterid"));
        m.addProperty("actor", userName(s, s(a, "submitterid")));
        m.addProperty("currentactor", userName(s, s(a, "actorid")));
        // Both dates are the item's lastmodifydate as stored.
        m.addProperty("actdate", s(a, "lastmodifydate"));
        m.addProperty("lastdate", s(a, "lastmodifydate"));
        m.addProperty("status", s(a, "status"));
        // Only Pending is lowered to "pending"; every other status is sent unchanged as its key.
        m.addProperty("statusKey", "Pending".equals(s(a, "status")) ? "pending" : s(a, "status"));
        m.addProperty("comments", s(a, "comments"));
        m.addProperty("ownerid", s(rec, "ownerid"));
        m.addProperty("ownername", userName(s, s(rec, "ownerid")));
        m.addProperty("zhaiyao", "");
        m.addProperty("isdl", "false");
        m.addProperty("seq", s(a, "seq"));
        m.addProperty("approveurl", "");
        return m;
    }

    private static void approvals(Services s) {
        s.rest.put("api/approval/submitApproval", (req, uid) -> submit(s, uid, req.param("relatedId", ""), req.param("comments"), req.param("fprId")));
        // Four handler names share one body; each pass captures its own pair, so doReassign always
        // decides with "ReAssign".
        for (String[] n : new String[][]{{"doApproved", "Approved"}, {"doRejected", "Rejected"}, {"doReassign", "ReAssign"},
                {"doInsertApproval", "InsertApproval"}}) {
            s.dispatcher.put(n[0], (req, uid) -> {
                com.google.gson.JsonElement d = req.jsonParam("data");
                JsonObject o = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
                // Values inside the data JSON win; a field missing or blank there falls back to
                // the plain request parameter of the same name.
                String id = s(o, "workItemId").isEmpty() ? req.param("workItemId", "") : s(o, "workItemId");
                String fpr = s(o, "fprId").isEmpty() ? req.param("fprId", "") : s(o, "fprId");
                return decide(s, uid, id, n[1], s(o, "comments").isEmpty() ? req.param("comments", "") : s(o, "comments"), fpr);
            });
        }
        // several work items at once (comma separated), or one, from the list or the detail
        s.dispatcher.put("ajaxProcessMassThread", (req, uid) -> {
            String type = req.param("actionType", "Approved");
            // Only the prefix of actionType counts: anything starting with "Reject" rejects, with
            // "Reassign" reassigns, and everything else approves.
            String action = type.startsWith("Reject") ? "Rejected" : type.startsWith("Reassign") ? "ReAssign" : "Approved";
            // Returned as is when workItemId holds no id at all.
            JsonObject last = Reply.fail("-1", "no work item");
            // Ids are decided one by one and the first failure is returned at once; the items
            // decided before it stay decided.
            for (String id : req.param("workItemId", "").split(",")) {
                if (id.isBlank()) continue;
                last = decide(s, uid, id.trim(), action, req.param("comments", ""), req.param("fprId", ""));
                if (!last.get("result").getAsBoolean()) return last;
            }
            return last;
        });
        s.rest.put("api/approval/reCallApproval", (req, uid) -> {
            int n = 0;
            // ids are record ids, not work item ids: each record's newest pending item is
            // recalled.
            for (String id : req.param("ids", "").split(",")) {
                JsonObject p = id.isBlank() ? null : pendingOf(s, id.trim());
                // Records with nothing pending, or whose pending item someone else submitted, are
                // skipped without an error.
                if (p == null || !uid.equals(s(p, "submitterid"))) continue;
                JsonObject v = new JsonObject();
                v.addProperty("status", "Recalled");
                v.addProperty("comments", req.param("comments", ""));
                s.store.update(s(p, "id"), v, uid);
                // The record's approvalstatus becomes Recalled together with its item.
                recordStatus(s, uid, id.trim(), "Recalled");
                n++;
            }
            // The reply fails only when none of the ids could be recalled.
            return n == 0 ? Reply.fail("-1", "Nothing of yours is waiting for approval here") : Reply.ok(null);
        });
        // the pending item's "related" tab: for each object with a lookup to the record's object, its records that point to it
        s.dispatcher.put("queryApprovalRelatedList", (req, uid) -> {
            JsonObject rec = s.store.get(req.param("objid", ""));
            if (rec == null) return Reply.fail("-1", "no record " + req.param("objid", ""));
            JsonArray groups = new JsonArray();
            // Every lookup field, type Y or M, of every object that points at the record's object
            // is tried, so an object with two such lookups can give two groups.
            for (Schema.Obj child : s.schema.objects) {
                for (Schema.Field f : child.fields) {
                    if (!"Y".equals(f.type) && !"M".equals(f.type) || !s(rec, "CCObjectAPI").equals(f.lookupObj)) continue;
                    // Records of that object whose lookup field holds this record's id, queried as
                    // the caller.
                    List<JsonObject> rows = s.query(child, uid, null, false, f.name + "='" + s(rec, "id") + "'");
                    if (rows.isEmpty()) continue;
                    JsonArray fields = new JsonArray(), data = new JsonArray();
                    // Columns come from the child object's list fields, skipping names that have
                    // no field in the schema.
                    for (String n : child.listFields) {
                        Schema.Field lf = child.field(n);
                        if (lf == null) continue;
                        JsonObject fo = new JsonObject();
                        fo.addProperty("name", lf.name);
                        fo.addProperty("label", lf.label);
                        fo.addProperty("type", lf.type);
                        fields.add(fo);
                    }
                    rows.forEach(data::add);
                    JsonObject info = new JsonObject();
                    info.addProperty("objLabel", child.label);
                    info.add("fieldList", fields);
                    info.add("data", data);
                    JsonObject g = new JsonObject();
                    g.add("relatedInfo", info);
                    g.addProperty("name", child.label);
                    g.addProperty("num", String.valueOf(rows.size()));
                    groups.add(g);
                }
            }
            return Reply.ok(groups);
        });
        approvalFields(s);
        // The setting approvalCommentRequired decides; when it is absent the answer is "false".
        s.dispatcher.put("isRequired", (req, uid) -> Reply.ok(Services.one("isRequired",
                String.valueOf(s.store.settings.has("approvalCommentRequired") && s.store.settings.get("approvalCommentRequired").getAsBoolean()))));
        s.dispatcher.put("getIsApprovalPreview", (req, uid) -> Reply.ok(Services.one("isPreview", "false")));
        s.dispatcher.put("getApprovalHistory", (req, uid) -> {
            JsonArray steps = new JsonArray();
            // One step per work item, newest first, each with a single history entry.
            for (JsonObject a : items(s, req.param("relatedId", ""))) {
                JsonObject h = new JsonObject();
                h.addProperty("actualName", userName(s, s(a, "actorid")));
                h.addProperty("assigntoName", userName(s, s(a, "actorid")));
                h.addProperty("userid", s(a, "actorid"));
                h.addProperty("comments", s(a, "comments"));
                h.addProperty("stepStatus", s(a, "status"));
                h.addProperty("lastModifyDate", s(a, "lastmodifydate"));
                // Only a pending item carries its id, so only that step can be acted on from the
                // history; the id is sent under both spellings.
                h.addProperty("workItemId", "Pending".equals(s(a, "status")) ? s(a, "id") : "");
                h.addProperty("workitemId", "Pending".equals(s(a, "status")) ? s(a, "id") : "");
                h.addProperty("stepName", s(a, "stepname"));
                JsonObject st = new JsonObject();
                st.addProperty("stepName", s(a, "stepname"));
                st.addProperty("nodename", s(a, "stepname"));
                st.addProperty("status", s(a, "status"));
                st.addProperty("datetime", s(a, "lastmodifydate"));
                JsonArray his = new JsonArray();
                his.add(h);
                st.add("instancehis", his);
                st.add("unpendinginstancehis", new JsonArray());
                steps.add(st);
            }
            return Reply.ok(steps);
        });
        s.dispatcher.put("getApprovalPaddingList", (req, uid) -> {
            // userId defaults to the caller, and pending items of that user are listed in store
            // order.
            String who = req.param("userId", uid);
            JsonArray a = new JsonArray();
            for (JsonObject w : s.store.all("approval")) if (who.equals(s(w, "actorid")) && "Pending".equals(s(w, "status"))) a.add(row(s, w));
            return Reply.ok(a);
        });
        // the approval tab's "approved by me" (6) and "submitted by me" (1) pages
        s.rest.put("api/approval/getAllApprovalHistoryPendingList", (req, uid) -> {
            // approvalProjectType "1", also the default, lists what the caller submitted; any
            // other value lists what the caller has already decided.
            boolean mine = "1".equals(req.param("approvalProjectType", "1"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : s.store.all("approval")) {
                // A submission is found through its Started item, one per submit; decided items
                // are those the caller acted on that are neither Pending nor Started.
                if (mine ? "Started".equals(s(w, "status")) && uid.equals(s(w, "submitterid"))
                        : uid.equals(s(w, "actorid")) && !"Pending".equals(s(w, "status")) && !"Started".equals(s(w, "status"))) {
                    JsonObject r = row(s, w);
                    if (mine) {
                        // The record's newest work item gives the current state; the list is never
                        // empty, since w itself belongs to that record.
                        JsonObject now = items(s, s(w, "relatedid")).get(0);
                        r.addProperty("status", s(now, "status"));
                        r.addProperty("statusKey", "Pending".equals(s(now, "status")) ? "pending" : s(now, "status"));
                        r.addProperty("currentactor", userName(s, s(now, "actorid")));
                    }
                    rows.add(r);
                }
            }
            // Newest first by seq, the same order items uses.
            rows.sort((x, y) -> s(y, "seq").compareTo(s(x, "seq")));
            int size = Math.max(1, req.intParam("pageSize", 10)), page = Math.max(1, req.intParam("pageNum", 1));
            JsonArray list = new JsonArray(), zy = new JsonArray();
            // Paging works as in the calendar list: both ends are clipped, so a page past the end
            // is empty.
            for (JsonObject r : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))) {
                list.add(r);
                // zylist pairs each listed record id with its name.
                JsonObject z = new JsonObject();
                z.addProperty("id", s(r, "objid"));
                z.addProperty("zhaiyao", s(r, "objname"));
                zy.add(z);
            }
            JsonObject d = new JsonObject();
            // allpage is the ceiling of rows over size: 25 rows with size 10 give 3 pages, no rows
            // give 0.
            d.addProperty("allpage", (rows.size() + size - 1) / size);
            d.add("list", list);
            d.add("zylist", zy);
            return Reply.ok(d);
        });
        // the people already in a work item's approval (who asked, who approve): the signer chooser shows them disabled
        s.rest.put("api/approval/getApprovalActorByWorkitemid", (req, uid) -> {
            JsonObject a = s.store.get(req.param("workItemId", ""));
            if (a == null) return Reply.fail("-1", "no work item " + req.param("workItemId", ""));
            Set<String> ids = new LinkedHashSet<>();
            // Actors of the record's non-recalled items, newest first with duplicates dropped; the
            // Started item brings in the submitter.
            for (JsonObject w : items(s, s(a, "relatedid"))) if (!"Recalled".equals(s(w, "status"))) ids.add(s(w, "actorid"));
            JsonArray users = new JsonArray();
            for (String id : ids) {
                JsonObject m = new JsonObject();
                m.addProperty("id", id);
                m.addProperty("name", userName(s, id));
                users.add(m);
            }
            JsonObject d = new JsonObject();
            d.add("userList", users);
            return Reply.ok(d);
        });
    }

    // an approval step may let the approver change some of the record's fields while approving. The settings
    // name them per object and step (approvalStepFields: {object: {step: [field, ...]}}); the other fields show read-only.

    /** The fields the approver may change at this work item's step; empty when the step allows none. */
    static List<String> stepFields(Services s, JsonObject item) {
        // Settings run object API name, then step name, then an array of field names; with
        // {"Account": {"Approval": ["name", "phone"]}} an Account item at step Approval gets
        // [name, phone].
        List<String> out = new ArrayList<>();
        JsonObject rec = s.store.get(s(item, "relatedid"));
        com.google.gson.JsonElement all = s.set().get("approvalStepFields");
        // An unknown record or no approvalStepFields setting means nothing is editable.
        if (rec == null || all == null || !all.isJsonObject()) return out;
        com.google.gson.JsonElement byObj = all.getAsJsonObject().get(s(rec, "CCObjectAPI"));
        // An object with no entry, or no entry for this step, also gives an empty list.
        if (byObj == null || !byObj.isJsonObject() || !byObj.getAsJsonObject().has(s(item, "stepname"))) return out;
        for (com.google.gson.JsonElement f : byObj.getAsJsonObject().getAsJsonArray(s(item, "stepname"))) out.add(f.getAsString());
        return out;
    }

    /** The work item, when it waits for this user on this record; else null. */
    private static JsonObject waiting(Services s, String uid, String workItemId, String recordId) {
        JsonObject a = s.store.get(workItemId);
        if (a == null || !"Pending".equals(s(a, "status")) || !uid.equals(s(a, "actorid"))) return null;
        // A blank recordId skips the record check; otherwise the item must be about that record.
        return isBlank(recordId) || recordId.equals(s(a, "relatedid")) ? a : null;
    }

    private static boolean commentRequired(Services s) {
        // The same rule the isRequired handler answers with.
        return s.store.settings.has("approvalCommentRequired") && s.store.settings.get("approvalCommentRequired").getAsBoolean();
    }

    /**
     * Registers the approval page's handlers: the flag on the list, the field form and the
     * operation that saves and decides.
     */
    private static void approvalFields(Services s) {
        // the approval page's item: fieldsFlag says whether its step lets the approver change fields (GuanJianActivity)
        Services.H manage = s.dispatcher.get("getmangeAllAppRequest");
        s.dispatcher.put("getmangeAllAppRequest", (req, uid) -> {
            // The wrapped handler builds the list; a failed reply is passed on unchanged.
            JsonObject r = manage.handle(req, uid);
            if (!r.get("data").isJsonObject()) return r;
            boolean fields = false;
            // The flag is true when any work item in any group of resultList has at least one
            // editable field at its step.
            for (com.google.gson.JsonElement g : r.getAsJsonObject("data").getAsJsonArray("resultList")) {
                for (com.google.gson.JsonElement w : g.getAsJsonObject().getAsJsonArray("data")) {
                    JsonObject a = s.store.get(s(w.getAsJsonObject(), "workItemid"));
                    if (a != null && !stepFields(s, a).isEmpty()) fields = true;
                }
            }
            r.getAsJsonObject("data").addProperty("fieldsFlag", String.valueOf(fields));
            return r;
        });
        // the record's fields for the approver (workitemid, objid): the step's fields editable (none on a rejection),
        // the others read-only; the steps before it, to send a rejection back to
        s.dispatcher.put("queryApprovalFieldsInfo", (req, uid) -> {
            // Fails unless the item is pending for the caller and, when objid is given, about that
            // record.
            JsonObject a = waiting(s, uid, req.param("workitemid", ""), req.param("objid", ""));
            if (a == null) return Reply.fail("-1", "This work item is not waiting for you");
            JsonObject rec = s.store.get(s(a, "relatedid"));
            Schema.Obj o = s.schema.find(s(rec, "CCObjectAPI"));
            // A rejection never edits fields, so every field is sent read-only.
            List<String> editable = "Rejected".equals(req.param("actionType")) ? new ArrayList<>() : stepFields(s, a);
            JsonObject v = s.store.view(rec);
            JsonArray fields = new JsonArray();
            // Every field of the record's object is listed, not only the editable ones, each with
            // its properties repeated in fieldProperty.
            for (Schema.Field f : o.fields) {
                boolean lookup = "Y".equals(f.type) || "M".equals(f.type);
                JsonObject p = new JsonObject();
                p.addProperty("name", f.name);
                p.addProperty("label", f.label);
                p.addProperty("type", f.type);
                p.addProperty("required", f.required ? "1" : "0");
                p.addProperty("readonly", editable.contains(f.name) ? "0" : "1");
                p.addProperty("length", "255");
                p.addProperty("decimalPlaces", "0");
                p.addProperty("expressionType", "");
                p.addProperty("isContrField", "false");
                p.addProperty("id", f.id);
                JsonObject m = new JsonObject();
                m.addProperty("id", f.id);
                m.addProperty("name", f.name);
                m.addProperty("label", f.label);
                m.addProperty("type", f.type);
                m.addProperty("required", f.required ? "1" : "0");
                m.addProperty("readonly", editable.contains(f.name) ? "0" : "1");
                // A lookup shows the related record's name as its value and its id in
                // lookupfieldid.
                m.addProperty("fieldValue", lookup ? s(v, f.name + "ccname") : s(v, f.name));
                if (lookup) m.addProperty("lookupfieldid", s(v, f.name));
                JsonArray options = new JsonArray();
                // Picklist options are sent with the same text as key and value; a field without
                // options gets an empty array.
                for (String op : f.options == null ? List.<String>of() : f.options) {
                    JsonObject c = new JsonObject();
                    c.addProperty("codekey", op);
                    c.addProperty("codevalue", op);
                    options.add(c);
                }
                m.add("options", options);
                m.add("fieldProperty", p);
                fields.add(m);
            }
            JsonArray steps = new JsonArray();
            // The record's Started and Approved items, newest first, are the steps a rejection can
            // be sent back to.
            for (JsonObject b : items(s, s(rec, "id"))) {
                if (!"Started".equals(s(b, "status")) && !"Approved".equals(s(b, "status"))) continue;
                JsonObject st = new JsonObject();
                st.addProperty("id", s(b, "id"));
                st.addProperty("name", s(b, "stepname"));
                st.addProperty("userid", s(b, "actorid"));
                st.addProperty("username", userName(s, s(b, "actorid")));
                steps.add(st);
            }
            JsonObject d = new JsonObject();
            d.addProperty("objectApiName", o.apiName);
            d.add("fieldInfoList", fields);
            d.add("approvalStepList", steps);
            // The key keeps the spelling opinionRequried.
            d.addProperty("opinionRequried", commentRequired(s) ? "1" : "0");
            for (String k : new String[]{"controlContainer", "dependContainer", "fieldList", "fieldReltaion", "jsonmsg"}) d.add(k, new JsonArray());
            return Reply.ok(d);
        });
        // approving (with the changed fields in data: [{id, field: value}]) or rejecting from that page
        s.dispatcher.put("approvalProcessOperation", (req, uid) -> {
            JsonObject a = waiting(s, uid, req.param("workitemid", ""), req.param("recordId", ""));
            if (a == null) return Reply.fail("-1", "This work item is not waiting for you");
            // Any actionType other than Rejected approves.
            String action = "Rejected".equals(req.param("actionType")) ? "Rejected" : "Approved";
            // The comment is checked before any field is written, so a missing comment leaves the
            // record untouched.
            if (commentRequired(s) && isBlank(req.param("comments"))) return Reply.fail("-1", "Please enter your approval comments");
            JsonObject rec = s.store.get(s(a, "relatedid"));
            Schema.Obj o = s.schema.find(s(rec, "CCObjectAPI"));
            List<String> editable = stepFields(s, a);
            JsonObject values = new JsonObject();
            com.google.gson.JsonElement data = req.jsonParam("data");
            // Field changes are applied only when approving; a rejection ignores data.
            if (action.equals("Approved") && data != null && data.isJsonArray()) {
                for (com.google.gson.JsonElement e : data.getAsJsonArray()) {
                    for (Map.Entry<String, com.google.gson.JsonElement> f : e.getAsJsonObject().entrySet()) {
                        // The row's id key and JSON nulls are skipped.
                        if (f.getKey().equals("id") || f.getValue().isJsonNull()) continue;
                        String value = f.getValue().getAsString();
                        // A field outside the step's list is accepted only when its value equals
                        // what the raw record already holds, so the form may send back unchanged
                        // read-only fields.
                        if (!editable.contains(f.getKey())) {
                            if (value.equals(s(rec, f.getKey()))) continue;
                            return Reply.fail("-1", f.getKey() + " can't be changed at this approval step");
                        }
                        Schema.Field field = o.field(f.getKey());
                        // A required schema field cannot be emptied.
                        if (field != null && field.required && isBlank(value)) return Reply.fail("-1", field.label + " is required");
                        values.addProperty(f.getKey(), value);
                    }
                }
            }
            // The changes are written before the decision, and only when at least one field
            // changed.
            if (values.size() > 0) s.store.update(s(rec, "id"), values, uid);
            // fprId is null, so decide always finishes here: the record takes Approved or
            // Rejected, and no next signer is added.
            return decide(s, uid, s(a, "id"), action, req.param("comments", ""), null);
        });
    }

    /** Whose a task or event is: its assignee (belongtoid), else its owner. */
    static boolean belongs(JsonObject rec, String who) {
        // A blank belongtoid leaves the owner as the one it belongs to.
        return who.equals(isBlank(s(rec, "belongtoid")) ? s(rec, "ownerid") : s(rec, "belongtoid"));
    }

    /** One user's tasks and events as the calendar reads them (ScheduleEntity). */
    static List<JsonObject> schedule(Services s, String uid, String who) {
        List<JsonObject> out = new ArrayList<>();
        for (String api : new String[]{"Task", "Event"}) {
            // All Task and Event records the caller may read, filtered afterwards to those
            // belonging to who.
            for (JsonObject v : s.query(s.schema.find(api), uid, null, false)) {
                if (!belongs(v, who)) continue;
                boolean task = api.equals("Task");
                // Entries without a ten-character due date or start are dropped, so first can
                // always be cut to its date.
                if ((task ? s(v, "expiredate") : s(v, "begintime")).length() < 10) continue;
                JsonObject e = new JsonObject();
                for (String k : new String[]{"id", "subject", "remark", "status", "priority", "expiredate", "begintime", "endtime",
                        "belongtoid", "ownerid", "relateid", "relateidccname"}) e.addProperty(k, s(v, k));
                // An event with no end takes its start as end, so last never comes back blank for
                // an event.
                if (!task && isBlank(s(v, "endtime"))) e.addProperty("endtime", s(v, "begintime"));
                e.addProperty("istask", task ? "1" : "0");
                // "1" or "true" become "1", anything else "0".
                e.addProperty("iscompleted", "1".equals(s(v, "iscompleted")) || "true".equals(s(v, "iscompleted")) ? "1" : "0");
                // The name shown is the assignee's, or the owner's when there is no assignee.
                JsonObject owner = s.store.user(s(e, "belongtoid").isEmpty() ? s(v, "ownerid") : s(e, "belongtoid"));
                e.addProperty("belongtoidccname", s(owner, "userName"));
                JsonObject rel = new JsonObject();
                JsonObject related = s.store.get(s(v, "relateid"));
                Schema.Obj ro = related == null ? null : s.schema.find(s(related, "CCObjectAPI"));
                // The related record's object label and prefix, or blanks when relateid finds no
                // record or its object is not in the schema.
                rel.addProperty("objectLabel", ro == null ? "" : ro.label);
                rel.addProperty("objectId", ro == null ? "" : ro.prefix);
                rel.addProperty("recordId", s(v, "relateid"));
                rel.addProperty("recordName", s(v, "relateidccname"));
                e.add("relatedItemInfo", rel);
                out.add(e);
            }
        }
        return out;
    }

    /** The day a task or event starts (yyyy-MM-dd...). */
    static String first(JsonObject r) {
        return "1".equals(s(r, "istask")) ? s(r, "expiredate") : s(r, "begintime");
    }

    /**
     * The day an entry ends: a task's due date, so a task always spans one day, or an event's end.
     */
    static String last(JsonObject r) {
        return "1".equals(s(r, "istask")) ? s(r, "expiredate") : s(r, "endtime");
    }

    // =====================================================================================
    // a service appointment's report. The report templates are in the settings (reportTemplates: id, name, object,
    // fields); the PDF is written here from the record's values; a signature (signatory, date, the drawn JPEG) is kept as
    // a record "reportsignature" and the signed PDF as a file (ScanFileJobs); a share with contacts is a record "reportshare"
    // and the mail it stands for goes to the log.

    static final Schema.Obj SIGNATURE = ScanFileJobs.plain("reportsignature", "rsg");
    /**
     * One record of this object is kept per contact a report is shared with.
     */
    static final Schema.Obj REPORT_SHARE = ScanFileJobs.plain("reportshare", "rsh");

    private static List<JsonObject> templates(Services s, JsonObject rec) {
        List<JsonObject> out = new ArrayList<>();
        // The reportTemplates setting, filtered to templates whose object equals the record's
        // CCObjectAPI, in settings order.
        for (com.google.gson.JsonElement e : s.set().getAsJsonArray("reportTemplates")) {
            if (s(e.getAsJsonObject(), "object").equals(s(rec, "CCObjectAPI"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The report's lines: its name, then "label: value" of each template field, then the signatures kept. */
    private static List<String> reportLines(Services s, JsonObject rec, JsonObject tpl) {
        // The store's view gives the lookup names; the schema gives field labels.
        JsonObject v = s.store.view(rec);
        Schema.Obj o = s.schema.find(s(rec, "CCObjectAPI"));
        // The template name, then an empty line as a gap.
        List<String> lines = new ArrayList<>(List.of(s(tpl, "name"), ""));
        for (com.google.gson.JsonElement f : tpl.getAsJsonArray("fields")) {
            String k = f.getAsString();
            // A field with a display name in the view shows that name instead of its raw id; a
            // field not in the schema is labelled with its own key.
            String shown = v.has(k + "ccname") ? s(v, k + "ccname") : s(v, k);
            lines.add((o.field(k) == null ? k : o.field(k).label) + ": " + shown);
        }
        // Every signature stored for this record and template adds a line, in store order.
        for (JsonObject g : s.store.all("reportsignature")) {
            if (s(g, "recordid").equals(s(rec, "id")) && s(g, "templateid").equals(s(tpl, "id"))) {
                lines.add("Signed by " + s(g, "signatory") + " on " + s(g, "signaturedate"));
            }
        }
        return lines;
    }

    /** A one-page PDF (A4) with the lines in Helvetica and, when given, the JPEG under them. */
    static byte[] pdf(List<String> lines, byte[] jpeg) {
        // Text starts 50 points from the left and 790 up, in 12-point F1, and each T* moves down
        // by the 16-point leading.
        StringBuilder c = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL\n");
        for (String l : lines) {
            // Characters outside printable ASCII become "?", since the Helvetica font is used
            // without any other encoding; the backslash is escaped before the parentheses,
            // otherwise the backslashes added for them would be doubled.
            c.append('(').append(l.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        c.append("ET\n");
        // Without a readable image these stay zero and no image is drawn; comps defaults to three
        // colour components.
        int w = 0, h = 0, comps = 3;
        // JPEG segments are walked from offset 2, past the start marker; each has a two-byte
        // marker and a big-endian length that counts its own two bytes, so the next segment begins
        // 2 + len further on.
        for (int i = 2; jpeg != null && i + 9 < jpeg.length; ) {
            int marker = jpeg[i + 1] & 0xff, len = ((jpeg[i + 2] & 0xff) << 8) | (jpeg[i + 3] & 0xff);
            // Markers 0xC0 to 0xC2 are frame headers: after one precision byte come height, width
            // and the component count; height bytes 0x01 0x90 give 400.
            if (marker >= 0xc0 && marker <= 0xc2) {
                h = ((jpeg[i + 5] & 0xff) << 8) | (jpeg[i + 6] & 0xff);
                w = ((jpeg[i + 7] & 0xff) << 8) | (jpeg[i + 8] & 0xff);
                comps = jpeg[i + 9];
                break;
            }
            i += 2 + len;
        }
        // A null jpeg, or one with no frame header before its end, gives a text-only page.
        boolean image = w > 0 && h > 0;
        // The image is drawn 200 points wide with its height scaled by h/w, its bottom under the
        // text. For 10 lines and a 400 by 200 JPEG the height is 100 and the bottom 760 - 160 -
        // 100 = 500. The max keeps a very wide image from a zero height, but the y position uses
        // the unclamped value.
        if (image) c.append("q 200 0 0 ").append(Math.max(1, 200 * h / w)).append(" 50 ").append(760 - 16 * lines.size() - 200 * h / w).append(" cm /Im1 Do Q\n");
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        // ISO-8859-1 writes one byte per character, so out.size() stays a byte offset for the
        // cross-reference table.
        java.util.function.Consumer<String> put = str -> out.writeBytes(str.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        put.accept("%PDF-1.4\n");
        // Objects 1 to 5 in order: catalog, page tree, one A4 page of 595 by 842 points, font and
        // content stream; the page names object 6 only when there is an image.
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >>"
                        + (image ? " /XObject << /Im1 6 0 R >>" : "") + " >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + c.length() + " >>\nstream\n" + c + "endstream"};
        for (int i = 0; i < objects.length; i++) {
            // Each object's byte offset is taken before it is written; the table at the end needs
            // them.
            offsets.add(out.size());
            put.accept((i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        if (image) {
            offsets.add(out.size());
            // One colour component is declared gray and any other count RGB; the JPEG bytes are
            // embedded as they are, under DCTDecode.
            put.accept("6 0 obj\n<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h + " /ColorSpace /"
                    + (comps == 1 ? "DeviceGray" : "DeviceRGB") + " /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.length + " >>\nstream\n");
            out.writeBytes(jpeg);
            put.accept("\nendstream\nendobj\n");
        }
        int xref = out.size();
        // Entry 0 is the required free entry, then one line per object: with no image that is "0
        // 6" and six lines.
        put.accept("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) put.accept(String.format("%010d 00000 n \n", off));
        // startxref points at the "xref" keyword, whose offset was taken before writing it.
        put.accept("trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    /**
     * Registers the report template, signature, share and work-step handlers of service
     * appointments.
     */
    private static void serviceReport(Services s) {
        // recordId alone: the record object's templates to choose from; with the template (id): the report as Base64
        s.rest.put("api/reporttemplate/getTemplatePdf", (req, uid) -> {
            JsonObject rec = s.store.get(req.param("recordId", ""));
            if (rec == null) return Reply.fail("-1", "no record " + req.param("recordId", ""));
            List<JsonObject> tpls = templates(s, rec);
            if (tpls.isEmpty()) return Reply.fail("-1", "no report template for " + s(rec, "CCObjectAPI"));
            JsonObject d = new JsonObject();
            String id = req.param("id", "");
            // Without a template id, the record object's templates are listed, with the first of
            // them as default.
            if (id.isEmpty()) {
                JsonArray list = new JsonArray();
                for (JsonObject t : tpls) {
                    JsonObject m = Services.one("id", s(t, "id"));
                    m.addProperty("name", s(t, "name"));
                    list.add(m);
                }
                d.addProperty("type", "reportTemplateList");
                d.addProperty("defaultTemId", s(tpls.get(0), "id"));
                d.add("reportTemplateList", list);
                return Reply.ok(d);
            }
            for (JsonObject t : tpls) {
                if (!s(t, "id").equals(id)) continue;
                d.addProperty("type", "templatePdf");
                // The preview is built without any image and sent Base64-encoded in the reply.
                d.addProperty("templatePdf", java.util.Base64.getEncoder().encodeToString(pdf(reportLines(s, rec, t), null)));
                return Reply.ok(d);
            }
            return Reply.fail("-1", "no report template " + id);
        });
        // the signature: data {id (template), recordId, signatory, signaturedate} and the drawn JPEG (file); the signed
        // report is kept as a file whose content downloadFile serves
        s.rest.put("api/reporttemplate/saveAutographTemplatePdf", (req, uid) -> {
            com.google.gson.JsonElement de = req.jsonParam("data");
            JsonObject data = de != null && de.isJsonObject() ? de.getAsJsonObject() : new JsonObject();
            JsonObject rec = s.store.get(s(data, "recordId"));
            JsonObject tpl = null;
            // The template must belong to the record's object and carry the given id; with several
            // matches the last one wins.
            for (JsonObject t : rec == null ? new ArrayList<JsonObject>() : templates(s, rec)) if (s(t, "id").equals(s(data, "id"))) tpl = t;
            byte[] jpeg = req.files.get("file");
            if (tpl == null) return Reply.fail("-1", "no report template " + s(data, "id") + " for record " + s(data, "recordId"));
            // The signatory name and the uploaded file part named "file" are both required.
            if (isBlank(s(data, "signatory")) || jpeg == null) return Reply.fail("-1", "the signatory and the signature are required");
            JsonObject g = new JsonObject();
            g.addProperty("recordid", s(rec, "id"));
            g.addProperty("templateid", s(tpl, "id"));
            g.addProperty("signatory", s(data, "signatory"));
            g.addProperty("signaturedate", s(data, "signaturedate"));
            // The signature is stored before the PDF is built, so reportLines already includes its
            // "Signed by" line.
            g = s.store.insert(SIGNATURE, g, uid);
            byte[] signed = pdf(reportLines(s, rec, tpl), jpeg);
            String contentId = Store.newId("fct");
            try {
                // The parent folder of the content path is created first; a write failure is
                // rethrown unchecked instead of being answered with a fail reply.
                java.nio.file.Files.createDirectories(ScanFileJobs.content(s, contentId).getParent());
                java.nio.file.Files.write(ScanFileJobs.content(s, contentId), signed);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            JsonObject f = new JsonObject();
            f.addProperty("name", s(rec, "name") + " - " + s(tpl, "name"));
            f.addProperty("file_suffix", "pdf");
            f.addProperty("file_content_id", contentId);
            f.addProperty("file_size", String.valueOf(signed.length));
            f.addProperty("relatedid", s(rec, "id"));
            // The signed PDF becomes a file record on the appointment, and a version is then added
            // with the content id, an empty second entry and the size.
            f = s.store.insert(ScanFileJobs.FILE, f, uid);
            ScanFileJobs.version(s, f, new String[]{contentId, "", String.valueOf(signed.length)}, "signed by " + s(data, "signatory"), uid);
            g.addProperty("fileid", s(f, "id"));
            JsonObject d = new JsonObject();
            d.addProperty("attachementId", contentId);
            // the name its download carries (Content-Disposition of downloadFile)
            d.addProperty("fileFileName", contentId + ".pdf");
            d.addProperty("fileId", s(f, "id"));
            d.addProperty("reportTemplateId", s(tpl, "id"));
            return Reply.ok(d);
        });
        // downloadFile serves whatever downAttachement serves, looked up at request time.
        s.pictures.put("downloadFile", (req, uid) -> s.pictures.get("downAttachement").handle(req, uid));
        // the contacts of the appointment's related account (relateid), to share the report with
        s.rest.put("api/fieldServiceForMobile/getContactListForShare", (req, uid) -> {
            JsonObject rec = s.store.get(req.param("id", ""));
            if (rec == null) return Reply.fail("-1", "no record " + req.param("id", ""));
            JsonArray a = new JsonArray();
            for (JsonObject c : s.store.all("Contact")) {
                // A blank relateid lists nobody, so contacts without an account are never matched;
                // otherwise contacts whose khmc equals relateid are listed.
                if (isBlank(s(rec, "relateid")) || !s(rec, "relateid").equals(s(c, "khmc"))) continue;
                JsonObject m = Services.one("id", s(c, "id"));
                m.addProperty("name", s(c, "name"));
                m.addProperty("phone", s(c, "shouji"));
                m.addProperty("email", s(c, "email"));
                a.add(m);
            }
            return Reply.ok(a);
        });
        // contactIds "a,b,": each share is kept, and the mail with the signed report (fileId) goes to the log
        s.rest.put("api/fieldServiceForMobile/saveShareReportTemplate", (req, uid) -> {
            JsonObject rec = s.store.get(req.param("id", ""));
            JsonObject f = s.file(req.param("fileId", ""));
            if (rec == null || f == null) return Reply.fail("-1", "no record or report " + req.param("id", "") + " " + req.param("fileId", ""));
            int n = 0;
            // Unknown contact ids are skipped; each known one gets a share record and one log line
            // standing for the mail.
            for (String cid : req.param("contactIds", "").split(",")) {
                JsonObject c = s.store.get(cid.trim());
                if (c == null) continue;
                JsonObject sh = new JsonObject();
                sh.addProperty("recordid", s(rec, "id"));
                sh.addProperty("contactid", s(c, "id"));
                sh.addProperty("fileid", s(f, "id"));
                sh.addProperty("templateid", req.param("reportTemplateId", ""));
                s.store.insert(REPORT_SHARE, sh, uid);
                Main.log("mail to " + s(c, "name") + " <" + s(c, "email") + ">: service report " + s(f, "name") + ".pdf");
                n++;
            }
            // The reply fails only when no listed contact was found.
            if (n == 0) return Reply.fail("-1", "no contact to share with");
            return Reply.ok(null);
        });
        // the service's work steps (departure, arrival, leave, backtothebase), done in that order: the next one is open;
        // saving one (type) keeps it on the record as its last step (workstep) with where it was done
        Services.H steps = (req, uid) -> {
            JsonObject rec = s.store.get(req.param("id", ""));
            if (rec == null) return Reply.fail("-1", "no record " + req.param("id", ""));
            // The fixed order of steps; the record's workstep holds the last one done.
            List<String> order = List.of("departure", "arrival", "leave", "backtothebase");
            // No step yet, or an unknown value, gives -1, which makes departure the next step.
            int done = order.indexOf(s(rec, "workstep"));
            if (req.param("type") != null) {
                // Only the step right after the last one may be saved: after arrival only leave is
                // accepted, and repeating or skipping a step fails.
                if (order.indexOf(req.param("type")) != done + 1) return Reply.fail("-1", req.param("type") + " is not the next step");
                JsonObject v = new JsonObject();
                v.addProperty("workstep", req.param("type"));
                // The place is stored as "latitude,longitude address"; missing parts stay blank.
                v.addProperty("workstepplace", req.param("latitude", "") + "," + req.param("longitude", "") + " " + req.param("adress02", ""));
                s.store.update(s(rec, "id"), v, uid);
                done++;
            }
            JsonObject d = new JsonObject();
            // Only the next step is "true": after arrival that is leave, and after backtothebase
            // every flag is "false".
            for (int i = 0; i < order.size(); i++) d.addProperty(order.get(i), i == done + 1 ? "true" : "false");
            return Reply.ok(d);
        };
        // Reading and saving share one handler; a request without type only reports which step is
        // open.
        s.rest.put("api/fieldServiceForMobile/getMyServiceResourcesWorkInformation", steps);
        s.rest.put("api/fieldServiceForMobile/saveMyServiceResourcesWorkInformation", steps);
    }
}
