// CRM stand-in server: the calls of the calendar, tasks, events and approvals jobs (issue 17), over the store and the schema.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static crmstub.Main.Reply;
import static crmstub.Main.isBlank;
import static crmstub.Store.s;

final class CalendarJobs {

    private CalendarJobs() {
    }

    static void register(Services s) {
        taskViews(s);
        approvals(s);
        // job 25: a task's or event's detail shows its actions at the bottom: submit for approval, or recall while it waits
        Services.H related = s.dispatcher.get("getDetailRelatedItems");
        s.dispatcher.put("getDetailRelatedItems", (req, uid) -> {
            JsonObject o = related.handle(req, uid);
            JsonObject rec = s.store.get(req.any("recordId"));
            String api = s(rec, "CCObjectAPI");
            if (!o.get("data").isJsonObject() || !api.equals("Task") && !api.equals("Event")) return o;
            JsonObject pending = pendingOf(s, s(rec, "id"));
            JsonArray buttons = new JsonArray();
            for (String[] b : new String[][]{{"Edit", "Edit"}, pending == null ? new String[]{"Submit", "Submit for approval"}
                    : uid.equals(s(pending, "submitterid")) ? new String[]{"Recall", "Recall approval"} : null, {"Delete", "Delete"}}) {
                if (b == null) continue;
                JsonObject m = new JsonObject();
                m.addProperty("name", b[0]);
                m.addProperty("label", b[1]);
                buttons.add(m);
            }
            o.getAsJsonObject("data").add("mobiledetailButton", buttons);
            o.getAsJsonObject("data").addProperty("mobilebottomstatus", "1");
            return o;
        });
        // job 22: one user's tasks (on their due date) and events (from start to end) of a month
        s.dispatcher.put("getTaskAndEventList", (req, uid) -> {
            String who = isBlank(req.param("belongtoid")) ? uid : req.param("belongtoid");
            LocalDate today = LocalDate.now();
            YearMonth ym = YearMonth.of(req.intParam("year", today.getYear()), req.intParam("month", today.getMonthValue()));
            JsonArray a = new JsonArray();
            for (JsonObject r : schedule(s, uid, who)) {
                if (first(r).compareTo(ym.plusMonths(1).atDay(1).toString()) < 0 && last(r).compareTo(ym.atDay(1).toString()) >= 0) a.add(r);
            }
            return Reply.ok(a);
        });
        // job 22: the calendar's list mode, grouped by day: this week, the next thirty days, the last seven,
        // the open tasks, or a colleague's (belongtoId)
        s.dispatcher.put("queryTasksAndEventsToList", (req, uid) -> {
            String t = req.param("timeline", "week"), who = isBlank(req.param("belongtoId")) ? uid : req.param("belongtoId");
            LocalDate today = LocalDate.now(), from = today.with(java.time.DayOfWeek.MONDAY), to = from.plusDays(6);
            if (t.equals("thirty")) {
                from = today;
                to = today.plusDays(30);
            } else if (t.equals("beforeseven")) {
                from = today.minusDays(7);
                to = today;
            }
            boolean any = t.equals("myToDoList") || t.equals("belongto");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : schedule(s, uid, who)) {
                if (t.equals("myToDoList") && !("1".equals(s(r, "istask")) && !"1".equals(s(r, "iscompleted")))) continue;
                if (any || first(r).substring(0, 10).compareTo(to.toString()) <= 0 && last(r).compareTo(from.toString()) >= 0) rows.add(r);
            }
            rows.sort((x, y) -> first(x).compareTo(first(y)));
            int size = Math.max(1, req.intParam("pageSize", 10)), page = Math.max(1, req.intParam("pageNum", 1));
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject r : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))) {
                String day = first(r).substring(0, 10);
                String week = LocalDate.parse(day).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
                r.addProperty("monthdate", day);
                r.addProperty("weekofdate", week);
                r.addProperty("datetype", t);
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
            o.addProperty("totalCount", rows.size());
            return o;
        });
    }

    /** The task list's views: each a queryTasks timeline with its label and how many tasks it holds now. */
    private static final String[][] TASK_VIEWS = {{"open", "My open tasks"}, {"today", "Due today"}, {"before", "Overdue"},
            {"future", "Upcoming"}, {"completed", "Completed"}};

    private static void taskViews(Services s) {
        // job 26
        s.dispatcher.put("queryTaskViews", (req, uid) -> {
            JsonArray a = new JsonArray();
            for (String[] v : TASK_VIEWS) {
                Main.Req count = new Main.Req();
                count.params.put("timeline", v[0]);
                JsonObject m = new JsonObject();
                m.addProperty("timeline", v[0]);
                m.addProperty("labelname", v[1]);
                m.addProperty("num", s.dispatcher.get("queryTasks").handle(count, uid).get("totalCount").getAsString());
                m.addProperty("isDefault", v[0].equals("open") ? "1" : "0");
                a.add(m);
            }
            return Reply.ok(a);
        });
    }

    // =====================================================================================
    // approvals (jobs 25, 27, 28). A work item is a record "approval": relatedid (the record), actorid (whose turn
    // or who acted), submitterid, status (Submitted, Pending, Approved, Rejected, Reassigned, Recalled), stepname,
    // comments. A submit without an approver goes to the submitter's manager (users.json managerId); with none
    // the app is told "Manual" and asks the user to choose one.

    static final Schema.Obj APPROVAL = new Schema.Obj();

    static {
        APPROVAL.apiName = "approval";
        APPROVAL.prefix = "04i";
        APPROVAL.objId = "approval";
        APPROVAL.label = "Approval";
        JsonObject rt = new JsonObject();
        rt.addProperty("id", "04i");
        APPROVAL.recordTypes.add(rt);
    }

    private static JsonObject item(Services s, String uid, String relatedId, String actor, String submitter, String status, String step, String comments) {
        JsonObject a = new JsonObject();
        a.addProperty("relatedid", relatedId);
        a.addProperty("actorid", actor);
        a.addProperty("submitterid", submitter);
        a.addProperty("status", status);
        a.addProperty("stepname", step);
        a.addProperty("comments", comments == null ? "" : comments);
        a.addProperty("seq", String.format("%09d", s.store.all("approval").size()));
        return s.store.insert(APPROVAL, a, uid);
    }

    private static void recordStatus(Services s, String uid, String relatedId, String status) {
        s.store.update(relatedId, Services.one("approvalstatus", status), uid);
    }

    /** The record's work items, newest first. */
    static List<JsonObject> items(Services s, String relatedId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : s.store.all("approval")) if (relatedId.equals(s(a, "relatedid"))) rows.add(a);
        rows.sort((x, y) -> s(y, "seq").compareTo(s(x, "seq")));
        return rows;
    }

    private static JsonObject pendingOf(Services s, String relatedId) {
        for (JsonObject a : items(s, relatedId)) if ("Pending".equals(s(a, "status"))) return a;
        return null;
    }

    static JsonObject submit(Services s, String uid, String relatedId, String comments, String fprId) {
        JsonObject rec = s.store.get(relatedId);
        if (rec == null) return Reply.fail("-1", "no record " + relatedId);
        if (pendingOf(s, relatedId) != null) return Reply.fail("-1", "This record is already waiting for approval");
        String approver = isBlank(fprId) ? s(s.store.user(uid), "managerId") : fprId;
        if (isBlank(approver)) return Reply.fail("-1", "Manual");
        if (s.store.user(approver) == null) return Reply.fail("-1", "no user " + approver);
        item(s, uid, relatedId, uid, uid, "Submitted", "Submitted", comments);
        item(s, uid, relatedId, approver, uid, "Pending", "Approval", "");
        recordStatus(s, uid, relatedId, "Pending");
        return Reply.ok(null);
    }

    /** The approver acts on a pending work item: Approved, Rejected, Reassigned (to fprId) or Signer (adds fprId after). */
    static JsonObject decide(Services s, String uid, String workItemId, String action, String comments, String fprId) {
        JsonObject a = s.store.get(workItemId);
        if (a == null || !"Pending".equals(s(a, "status")) || !uid.equals(s(a, "actorid"))) {
            return Reply.fail("-1", "This work item is not waiting for you");
        }
        boolean onward = action.equals("Reassigned") || action.equals("Signer");
        if (onward && (isBlank(fprId) || s.store.user(fprId) == null)) return Reply.fail("-1", "Choose the person to pass it to");
        if (!isBlank(fprId) && s.store.user(fprId) == null) return Reply.fail("-1", "no user " + fprId);
        JsonObject v = new JsonObject();
        v.addProperty("status", action.equals("Signer") ? "Approved" : action);
        v.addProperty("comments", comments == null ? "" : comments);
        s.store.update(workItemId, v, uid);
        String related = s(a, "relatedid");
        if (onward || action.equals("Approved") && !isBlank(fprId)) {
            item(s, uid, related, fprId, s(a, "submitterid"), "Pending", action.equals("Reassigned") ? s(a, "stepname") : "Approval", "");
        } else {
            recordStatus(s, uid, related, action);
        }
        JsonObject d = new JsonObject();
        d.add("cardList", new JsonArray());
        return Reply.ok(d);
    }

    private static String userName(Services s, String id) {
        return s(s.store.user(id), "userName");
    }

    /** A work item as the approval lists read it (daiShenPin, ApprovalBean.list). */
    private static JsonObject row(Services s, JsonObject a) {
        JsonObject rec = s.store.get(s(a, "relatedid"));
        Schema.Obj o = rec == null ? null : s.schema.find(s(rec, "CCObjectAPI"));
        JsonObject m = new JsonObject();
        m.addProperty("workItemid", s(a, "id"));
        m.addProperty("hisid", s(a, "id"));
        m.addProperty("objid", s(a, "relatedid"));
        m.addProperty("objname", s(rec, "name"));
        m.addProperty("objtype", o == null ? "" : o.label);
        m.addProperty("prefix", o == null ? "" : o.prefix);
        m.addProperty("actorid", s(a, "submitterid"));
        m.addProperty("actor", userName(s, s(a, "submitterid")));
        m.addProperty("currentactor", userName(s, s(a, "actorid")));
        m.addProperty("actdate", s(a, "lastmodifydate"));
        m.addProperty("lastdate", s(a, "lastmodifydate"));
        m.addProperty("status", s(a, "status"));
        m.addProperty("statusKey", s(a, "status"));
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
        for (String[] n : new String[][]{{"doApproved", "Approved"}, {"doRejected", "Rejected"}, {"doReassign", "Reassigned"},
                {"doInsertApproval", "Signer"}}) {
            s.dispatcher.put(n[0], (req, uid) -> {
                com.google.gson.JsonElement d = req.jsonParam("data");
                JsonObject o = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
                String id = s(o, "workItemId").isEmpty() ? req.param("workItemId", "") : s(o, "workItemId");
                String fpr = s(o, "fprId").isEmpty() ? req.param("fprId", "") : s(o, "fprId");
                return decide(s, uid, id, n[1], s(o, "comments").isEmpty() ? req.param("comments", "") : s(o, "comments"), fpr);
            });
        }
        // several work items at once (comma separated), or one, from the list or the detail
        s.dispatcher.put("ajaxProcessMassThread", (req, uid) -> {
            String type = req.param("actionType", "Approved");
            String action = type.startsWith("Reject") ? "Rejected" : type.startsWith("Reassign") ? "Reassigned" : "Approved";
            JsonObject last = Reply.fail("-1", "no work item");
            for (String id : req.param("workItemId", "").split(",")) {
                if (id.isBlank()) continue;
                last = decide(s, uid, id.trim(), action, req.param("comments", ""), req.param("fprId", ""));
                if (!last.get("result").getAsBoolean()) return last;
            }
            return last;
        });
        s.rest.put("api/approval/reCallApproval", (req, uid) -> {
            int n = 0;
            for (String id : req.param("ids", "").split(",")) {
                JsonObject p = id.isBlank() ? null : pendingOf(s, id.trim());
                if (p == null || !uid.equals(s(p, "submitterid"))) continue;
                JsonObject v = new JsonObject();
                v.addProperty("status", "Recalled");
                v.addProperty("comments", req.param("comments", ""));
                s.store.update(s(p, "id"), v, uid);
                recordStatus(s, uid, id.trim(), "Recalled");
                n++;
            }
            return n == 0 ? Reply.fail("-1", "Nothing of yours is waiting for approval here") : Reply.ok(null);
        });
        s.dispatcher.put("isRequired", (req, uid) -> Reply.ok(Services.one("isRequired",
                String.valueOf(s.store.settings.has("approvalCommentRequired") && s.store.settings.get("approvalCommentRequired").getAsBoolean()))));
        s.dispatcher.put("getIsApprovalPreview", (req, uid) -> Reply.ok(Services.one("isPreview", "false")));
        s.dispatcher.put("getApprovalHistory", (req, uid) -> {
            JsonArray steps = new JsonArray();
            for (JsonObject a : items(s, req.param("relatedId", ""))) {
                JsonObject h = new JsonObject();
                h.addProperty("actualName", userName(s, s(a, "actorid")));
                h.addProperty("assigntoName", userName(s, s(a, "actorid")));
                h.addProperty("userid", s(a, "actorid"));
                h.addProperty("comments", s(a, "comments"));
                h.addProperty("stepStatus", s(a, "status"));
                h.addProperty("lastModifyDate", s(a, "lastmodifydate"));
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
            String who = req.param("userId", uid);
            JsonArray a = new JsonArray();
            for (JsonObject w : s.store.all("approval")) if (who.equals(s(w, "actorid")) && "Pending".equals(s(w, "status"))) a.add(row(s, w));
            return Reply.ok(a);
        });
        // the approval tab's "approved by me" (6) and "submitted by me" (1) pages
        s.rest.put("api/approval/getAllApprovalHistoryPendingList", (req, uid) -> {
            boolean mine = "1".equals(req.param("approvalProjectType", "1"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : s.store.all("approval")) {
                if (mine ? "Submitted".equals(s(w, "status")) && uid.equals(s(w, "submitterid"))
                        : uid.equals(s(w, "actorid")) && !"Pending".equals(s(w, "status")) && !"Submitted".equals(s(w, "status"))) {
                    JsonObject r = row(s, w);
                    if (mine) {
                        JsonObject now = items(s, s(w, "relatedid")).get(0);
                        r.addProperty("status", s(now, "status"));
                        r.addProperty("statusKey", s(now, "status"));
                        r.addProperty("currentactor", userName(s, s(now, "actorid")));
                    }
                    rows.add(r);
                }
            }
            rows.sort((x, y) -> s(y, "seq").compareTo(s(x, "seq")));
            int size = Math.max(1, req.intParam("pageSize", 10)), page = Math.max(1, req.intParam("pageNum", 1));
            JsonArray list = new JsonArray(), zy = new JsonArray();
            for (JsonObject r : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))) {
                list.add(r);
                JsonObject z = new JsonObject();
                z.addProperty("id", s(r, "objid"));
                z.addProperty("zhaiyao", s(r, "objname"));
                zy.add(z);
            }
            JsonObject d = new JsonObject();
            d.addProperty("allpage", (rows.size() + size - 1) / size);
            d.add("list", list);
            d.add("zylist", zy);
            return Reply.ok(d);
        });
        // who may sign a work item: every user but the one whose turn it is
        s.rest.put("api/approval/getApprovalActorByWorkitemid", (req, uid) -> {
            JsonObject a = s.store.get(req.param("workItemId", ""));
            if (a == null) return Reply.fail("-1", "no work item " + req.param("workItemId", ""));
            JsonArray users = new JsonArray();
            for (com.google.gson.JsonElement u : s.store.users) {
                if (s(u.getAsJsonObject(), "id").equals(s(a, "actorid"))) continue;
                JsonObject m = new JsonObject();
                m.addProperty("id", s(u.getAsJsonObject(), "id"));
                m.addProperty("name", s(u.getAsJsonObject(), "userName"));
                users.add(m);
            }
            JsonObject d = new JsonObject();
            d.add("userList", users);
            return Reply.ok(d);
        });
    }

    /** Whose a task or event is: its assignee (belongtoid), else its owner. */
    static boolean belongs(JsonObject rec, String who) {
        return who.equals(isBlank(s(rec, "belongtoid")) ? s(rec, "ownerid") : s(rec, "belongtoid"));
    }

    /** One user's tasks and events as the calendar reads them (ScheduleEntity). */
    static List<JsonObject> schedule(Services s, String uid, String who) {
        List<JsonObject> out = new ArrayList<>();
        for (String api : new String[]{"Task", "Event"}) {
            for (JsonObject v : s.query(s.schema.find(api), uid, null, false)) {
                if (!belongs(v, who)) continue;
                boolean task = api.equals("Task");
                if ((task ? s(v, "expiredate") : s(v, "begintime")).length() < 10) continue;
                JsonObject e = new JsonObject();
                for (String k : new String[]{"id", "subject", "remark", "status", "priority", "expiredate", "begintime", "endtime",
                        "belongtoid", "ownerid", "relateid", "relateidccname"}) e.addProperty(k, s(v, k));
                if (!task && isBlank(s(v, "endtime"))) e.addProperty("endtime", s(v, "begintime"));
                e.addProperty("istask", task ? "1" : "0");
                e.addProperty("iscompleted", "1".equals(s(v, "iscompleted")) || "true".equals(s(v, "iscompleted")) ? "1" : "0");
                JsonObject owner = s.store.user(s(e, "belongtoid").isEmpty() ? s(v, "ownerid") : s(e, "belongtoid"));
                e.addProperty("belongtoidccname", s(owner, "userName"));
                JsonObject rel = new JsonObject();
                JsonObject related = s.store.get(s(v, "relateid"));
                Schema.Obj ro = related == null ? null : s.schema.find(s(related, "CCObjectAPI"));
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

    static String last(JsonObject r) {
        return "1".equals(s(r, "istask")) ? s(r, "expiredate") : s(r, "endtime");
    }
}
