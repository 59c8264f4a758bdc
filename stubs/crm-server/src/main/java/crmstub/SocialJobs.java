// CRM stand-in server: the calls of the feed, groups, chat, colleagues, me and notifications, over the store and the schema.
// Posts are records "chatter" (DynamicModel fields; praisers, favoriters: user ids; comments[] with their praisers),
// follows are records "follow" (userid follows followid), groups "chattergroup" (name, description, groupType,
// ownerId) with members "chattergroupmember" (groupId, userid, userrole).
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static crmstub.Main.Reply;
import static crmstub.Main.Req;
import static crmstub.Main.isBlank;
import static crmstub.Store.s;

final class SocialJobs {

    private SocialJobs() {
    }

    /** An object of this part that the schema does not list (the app shows no record pages of it). */
    private static Schema.Obj plain(String api, String prefix) {
        Schema.Obj o = new Schema.Obj();
        o.apiName = api;
        o.prefix = prefix;
        o.objId = api;
        o.recordTypes.add(Services.one("id", prefix + "rt"));
        return o;
    }

    static final Schema.Obj CHATTER = plain("chatter", "fdd");
    static final Schema.Obj FOLLOW = plain("follow", "fol");
    static final Schema.Obj GROUP = plain("chattergroup", "cgr");
    static final Schema.Obj MEMBER = plain("chattergroupmember", "cgm");
    static final Set<String> TYPES = Set.of("F", "L", "V", "D", "YY");

    static String name(Services s, String uid) {
        return s(s.store.get(uid), "name");
    }

    static JsonArray ids(JsonObject rec, String k) {
        return rec.has(k) && rec.get(k).isJsonArray() ? rec.getAsJsonArray(k) : new JsonArray();
    }

    static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) if (v.equals(e.getAsString())) return true;
        return false;
    }

    /** Adds (on) or takes away the user in the list field k; returns the list's size. */
    static int toggle(JsonObject rec, String k, String uid, boolean on) {
        JsonArray a = ids(rec, k), out = new JsonArray();
        for (JsonElement e : a) if (!uid.equals(e.getAsString())) out.add(e);
        if (on) out.add(uid);
        rec.add(k, out);
        return out.size();
    }

    static List<String> followed(Services s, String uid) {
        List<String> l = new ArrayList<>();
        for (JsonObject f : s.store.all("follow")) if (uid.equals(s(f, "userid"))) l.add(s(f, "followid"));
        return l;
    }

    static List<JsonObject> members(Services s, String groupId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : s.store.all("chattergroupmember")) if (groupId.equals(s(m, "groupId"))) l.add(m);
        return l;
    }

    /** The users of the id list as the likes row reads them (userId, userName), from skip, at most limit (0: all). */
    static JsonArray likers(Services s, JsonArray ids, int skip, int limit) {
        JsonArray a = new JsonArray();
        for (int i = skip; i < ids.size() && (limit <= 0 || a.size() < limit); i++) {
            JsonObject u = new JsonObject();
            u.addProperty("userId", ids.get(i).getAsString());
            u.addProperty("userName", name(s, ids.get(i).getAsString()));
            a.add(u);
        }
        return a;
    }

    /** Whether the bytes start as a PNG or a JPEG does. */
    static boolean picture(byte[] b) {
        return b.length > 3 && ((b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') || (b[0] == (byte) 0xFF && b[1] == (byte) 0xD8));
    }

    static boolean member(Services s, String groupId, String uid) {
        for (JsonObject m : members(s, groupId)) if (uid.equals(s(m, "userid"))) return true;
        return false;
    }

    /** A post as the user sees it: counts, own praise and favourite, comments with theirs. */
    static JsonObject view(JsonObject r, String uid) {
        JsonObject v = r.deepCopy();
        v.remove("praisers");
        v.remove("favoriters");
        v.addProperty("praisenum", String.valueOf(ids(r, "praisers").size()));
        v.addProperty("ispraised", has(ids(r, "praisers"), uid));
        v.addProperty("isfavorited", has(ids(r, "favoriters"), uid));
        v.addProperty("marknum", String.valueOf(ids(r, "favoriters").size()));
        v.addProperty("isedit", uid.equals(s(r, "authorId")));
        v.addProperty("createDateForMobile", s(r, "createDate"));
        JsonArray comments = new JsonArray();
        for (JsonElement e : ids(r, "comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("praisers");
            c.addProperty("praisenum", String.valueOf(ids(e.getAsJsonObject(), "praisers").size()));
            c.addProperty("ispraised", has(ids(e.getAsJsonObject(), "praisers"), uid));
            c.addProperty("createDateForMobile", s(c, "createDate"));
            comments.add(c);
        }
        v.add("comments", comments);
        return v;
    }

    /** getChatters01 / getMyChatter01: the posts the DynamicParam asks for, newest first, after offtime. */
    static JsonObject posts(Services s, JsonObject p, String uid) {
        String query = s(p, "queryType"), target = isBlank(s(p, "recordId")) ? s(p, "targetId") : s(p, "recordId");
        String user = isBlank(s(p, "userId")) ? uid : s(p, "userId");
        List<String> follows = followed(s, uid);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : s.store.all("chatter")) {
            boolean in;
            if (!isBlank(s(p, "feedId"))) in = s(p, "feedId").equals(s(r, "id"));
            else if ("me".equals(query)) in = user.equals(s(r, "authorId")) || user.equals(s(r, "targetId"));   // a group page asks "me" of its group
            else if ("mark".equals(query)) in = has(ids(r, "favoriters"), uid);
            else if (!isBlank(target) && !"group".equals(target)) in = target.equals(s(r, "targetId"));
            else if ("company".equals(query)) in = true;
            else in = uid.equals(s(r, "authorId")) || follows.contains(s(r, "authorId"));   // myFollows
            if (TYPES.contains(s(p, "feedType")) && !s(p, "feedType").equals(s(r, "feedType"))) in = false;
            if (!isBlank(s(p, "offtime")) && s(r, "createDate").compareTo(s(p, "offtime")) >= 0) in = false;
            if (in) rows.add(r);
        }
        new Where("").sort(rows, "createDate", false);
        int limit = p.has("limit") ? p.get("limit").getAsInt() : 0;
        if (limit > 0 && rows.size() > limit) rows = rows.subList(0, limit);
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(view(r, uid));
        JsonObject o = Reply.ok(a);
        // the cursor for the next page: the oldest post sent when the page was full
        o.addProperty("offtime", limit > 0 && rows.size() == limit ? s(rows.get(rows.size() - 1), "createDate") : "");
        return o;
    }

    /** A new post of the user from the app's AddMicroPost* data. */
    static JsonObject post(Services s, Req req, String uid, String type) {
        JsonObject d = req.dataObject();
        String body = s(d, "body").trim();
        if (body.isEmpty() && !"D".equals(type)) return Reply.fail("-1", "body is empty");
        JsonObject r = new JsonObject();
        r.addProperty("feedType", type);
        r.addProperty("body", body);
        r.addProperty("authorId", uid);
        r.addProperty("authorIdname", name(s, uid));
        String target = s(d, "targetId");
        if (!isBlank(target) && "group".equals(s(d, "targetType")) && !member(s, target, uid)) return Reply.fail("-1", "not a member of group " + target);
        if (!isBlank(target)) {
            JsonObject t = s.store.get(target);
            r.addProperty("targetId", target);
            r.addProperty("targetType", s(d, "targetType"));
            r.addProperty("targetIdname", s(t, "name"));
        }
        for (String k : new String[]{"linkName", "linkValue", "address", "longitude", "latitude", "fileInfoId"}) {
            if (!isBlank(s(d, k)) && !"0.0".equals(s(d, k))) r.addProperty(k, s(d, k));
        }
        if ("V".equals(type)) {
            JsonArray polls = new JsonArray();
            JsonElement opts = JsonParser.parseString(s(d, "pollOptions").isEmpty() ? "[]" : s(d, "pollOptions"));
            for (JsonElement e : opts.getAsJsonArray()) {
                JsonObject o = new JsonObject();
                o.addProperty("option", s(e.getAsJsonObject(), "option"));
                o.addProperty("optionIndex", String.valueOf(polls.size()));
                o.add("optionUsers", new JsonArray());
                polls.add(o);
            }
            if (polls.size() < 2) return Reply.fail("-1", "a poll needs two options");
            r.add("polls", polls);
        }
        JsonArray files = new JsonArray();
        for (String id : s(d, "fileIds").split(",")) {
            JsonObject f = s.store.get(id.trim());
            if (f == null) continue;
            JsonObject ff = new JsonObject();
            ff.addProperty("fileid", id.trim());
            ff.addProperty("filename", s(f, "name"));
            ff.addProperty("contentType", s(f, "file_suffix"));
            files.add(ff);
        }
        r.add("feedFile", files);
        r.add("comments", new JsonArray());
        r.addProperty("createDate", Store.now());
        JsonObject rec = s.store.insert(CHATTER, r, uid);
        mentions(s, body, uid, s(rec, "id"));
        return Reply.ok(Services.one("id", s(rec, "id")));
    }

    /** The post named by feedId in the data, or null. */
    static JsonObject feed(Services s, Req req) {
        JsonObject r = s.store.get(req.any("feedId"));
        return r != null && "chatter".equals(s(r, "CCObjectAPI")) ? r : null;
    }

    /** The post holding the comment and the comment itself, or null. */
    static JsonObject[] comment(Services s, String id) {
        for (JsonObject r : s.store.all("chatter")) {
            for (JsonElement e : ids(r, "comments")) if (s(e.getAsJsonObject(), "id").equals(id)) return new JsonObject[]{r, e.getAsJsonObject()};
        }
        return null;
    }

    static final Schema.Obj NOTIFICATION = plain("notification", "ntf");

    /** A notice in the user's message centre that another user commented on a post (function showmsg opens the post). */
    static void notify(Services s, String userid, String from, String content, String postId) {
        notice(s, userid, from, "showmsg", "", content, postId);
    }

    /**
     * A notice in the user's message centre (SlidingRightAdapter opens it by its function: showmsg a post,
     * approval with an operatetype other than approvedNew/reassign/rejectedNew the pending approval, any other
     * function the record relatedid). Other parts call it where a user gets something to see: a work item to
     * approve (approvalNotice), a record shared with them (shareNotice). None for oneself.
     */
    static void notice(Services s, String userid, String from, String function, String operatetype, String content, String relatedId) {
        if (isBlank(userid) || userid.equals(from) || s.store.user(userid) == null) return;
        JsonObject n = new JsonObject();
        n.addProperty("userid", userid);
        n.addProperty("messagetype", "notification");
        n.addProperty("function", function);
        if (!isBlank(operatetype)) n.addProperty("operatetype", operatetype);
        n.addProperty("content", content);
        n.addProperty("relatedid", relatedId);
        n.addProperty("status", "0");
        s.store.insert(NOTIFICATION, n, from);
    }

    /** The approver has a work item on the record to decide (the notice opens the pending approval). */
    static void approvalNotice(Services s, String approver, String from, String recordId) {
        notice(s, approver, from, "approval", "submit", name(s, from) + " submitted " + s(s.store.get(recordId), "name") + " for your approval", recordId);
    }

    /** The record was shared with the user (the notice opens the record). */
    static void shareNotice(Services s, String userid, String from, String recordId) {
        notice(s, userid, from, "share", "", name(s, from) + " shared " + s(s.store.get(recordId), "name") + " with you", recordId);
    }

    /** Each colleague named as @[name] in a post's or comment's text gets a notice that opens the post. */
    static void mentions(Services s, String body, String from, String postId) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("@\\[([^\\]]+)\\]").matcher(body == null ? "" : body);
        List<String> told = new ArrayList<>();
        while (m.find()) {
            for (JsonObject u : s.store.all("ccuser")) {
                if (m.group(1).trim().equals(s(u, "name")) && !told.contains(s(u, "id"))) {
                    told.add(s(u, "id"));
                    notice(s, s(u, "id"), from, "showmsg", "", name(s, from) + " mentioned you: " + body.trim(), postId);
                }
            }
        }
    }

    /** The picture kept for a user (updateChatterUserInfo's imgStr), served back by showChatterImage. */
    static java.nio.file.Path avatar(Services s, String uid) {
        return ScanFileJobs.content(s, "avatar" + uid);
    }

    /** A user as the colleague lists show them. */
    static JsonObject person(Services s, String id) {
        JsonObject rec = s.store.get(id), user = s.store.user(id);
        if (rec == null || user == null) return null;
        JsonObject p = new JsonObject();
        for (String k : new String[]{"id", "userid", "_id"}) p.addProperty(k, id);
        p.addProperty("name", s(rec, "name"));
        p.addProperty("pinyin", s(rec, "name").toLowerCase());
        p.addProperty("email", s(rec, "email"));
        p.addProperty("mobile", s(rec, "mobile"));
        p.addProperty("phone", s(rec, "phone"));
        p.addProperty("title", s(rec, "title"));
        p.addProperty("rolename", s(user, "roleName"));
        return p;
    }

    /** A group as the group lists show it, with the user's role in it. */
    static JsonObject group(Services s, JsonObject g, String uid) {
        JsonObject o = g.deepCopy();
        String role = "";
        List<JsonObject> members = members(s, s(g, "id"));
        for (JsonObject m : members) if (uid.equals(s(m, "userid"))) role = s(m, "userrole");
        o.addProperty("userrole", role);
        o.addProperty("membercount", String.valueOf(members.size()));
        o.addProperty("ownerIdccname", name(s, s(g, "ownerId")));
        int posts = 0;
        for (JsonObject r : s.store.all("chatter")) if (s(g, "id").equals(s(r, "targetId"))) posts++;
        o.addProperty("groupFeedsCount", String.valueOf(posts));
        o.addProperty("createDate", s(g, "createdate"));
        return o;
    }

    static void addMember(Services s, String groupId, String userId, String role, String by) {
        for (JsonObject m : members(s, groupId)) if (userId.equals(s(m, "userid"))) return;
        JsonObject m = new JsonObject();
        m.addProperty("groupId", groupId);
        m.addProperty("userid", userId);
        m.addProperty("userrole", role);
        s.store.insert(MEMBER, m, by);
    }

    static final Schema.Obj IMGROUP = plain("imgroup", "img");

    /** The chat account of a user: the app's own naming (user id and org id, lower case). */
    static String imId(JsonObject user) {
        return (s(user, "id") + s(user, "orgId")).toLowerCase();
    }

    /** The chat group with this chat-cloud id (the app's groupId / id), or null. */
    static JsonObject imGroup(Services s, String easemobId) {
        for (JsonObject g : s.store.all("imgroup")) if (s(g, "easemobId").equals(easemobId)) return g;
        return null;
    }

    /** The comma-separated CRM user ids of a request field, each a known user. */
    static List<String> userIds(Services s, String csv) {
        List<String> l = new ArrayList<>();
        for (String id : (csv == null ? "" : csv).split(",")) if (s.store.user(id.trim()) != null && !l.contains(id.trim())) l.add(id.trim());
        return l;
    }

    /** A chat group as the search and group-type lists show it. */
    static JsonObject imGroupRow(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", s(g, "easemobId"));
        o.addProperty("id", s(g, "easemobId"));
        o.addProperty("groupid", s(g, "easemobId"));
        o.addProperty("easemobImId", s(g, "easemobId"));
        o.addProperty("name", s(g, "name"));
        o.addProperty("recordId", s(g, "recordId"));
        o.addProperty("recordName", s(g, "recordName"));
        o.addProperty("isStrategyGroup", String.valueOf(!isBlank(s(g, "recordId"))));
        o.addProperty("membersNum", String.valueOf(ids(g, "members").size()));
        return o;
    }

    static void register(Services s) {
        // ---- chat accounts (one per user, made on request), the colleague list of the chat, chat groups, search
        s.rest.put("api/easemobim/getImUser", (req, uid) -> {
            JsonObject user = s.store.user(uid);
            if (user == null || isBlank(s(user, "imUserId"))) return Reply.fail("-1", "no chat account for this user");
            JsonObject d = new JsonObject();
            d.addProperty("imUserId", s(user, "imUserId"));
            d.addProperty("imUserPwd", s(user, "imUserPwd"));
            d.addProperty("userId", uid);
            d.addProperty("userName", name(s, uid));
            return Reply.ok(d);
        });
        Services.H account = (req, uid) -> {
            // createImUser makes a chat account for each user id; changeUserIsteam sets their isteam flag
            JsonArray made = new JsonArray(), failed = new JsonArray();
            for (String id : (req.any("ids") == null ? "" : req.any("ids")).split(",")) {
                JsonObject user = s.store.user(id.trim());
                if (user == null) {
                    failed.add(id.trim());
                    continue;
                }
                if (req.path.endsWith("createImUser") && isBlank(s(user, "imUserId"))) {
                    user.addProperty("imUserId", imId(user));
                    user.addProperty("imUserPwd", Store.newId("imp"));
                } else if (req.path.endsWith("changeUserIsteam")) {
                    user.addProperty("isteam", "true".equals(req.any("isteam")));
                }
                JsonObject ok = Services.one("id", id.trim());
                ok.addProperty("name", name(s, id.trim()));
                made.add(ok);
            }
            s.store.saveUsers();
            JsonObject d = new JsonObject();
            d.add("createSuccessList", made);
            d.add("createErrorUserList", failed);
            return made.size() == 0 ? Reply.fail("-1", "no such users") : Reply.ok(d);
        };
        s.rest.put("api/easemobim/createImUser", account);
        s.rest.put("api/easemobim/changeUserIsteam", account);
        Services.H chatUsers = s.rest.get("api/easemobim/getUserInfoList");
        s.rest.put("api/easemobim/getUserInfoList", (req, uid) -> {
            // the colleagues (of one chat group when groupId is given) with their names and chat accounts
            JsonObject o = chatUsers.handle(req, uid);
            JsonObject g = imGroup(s, req.any("groupId") == null ? "" : req.any("groupId"));
            JsonArray out = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("data")) {
                JsonObject r = e.getAsJsonObject(), user = s.store.user(s(r, "id"));
                if (g != null && !has(ids(g, "members"), s(r, "id"))) continue;
                r.addProperty("userName", s(r, "name"));
                r.addProperty("imUserId", user == null ? "" : imId(user));
                out.add(r);
            }
            o.add("data", out);
            return o;
        });
        s.rest.put("api/easemobim/group/addEasemobImGroup", (req, uid) -> {
            String id = req.any("id");
            if (isBlank(id)) return Reply.fail("-1", "a chat group needs its id");
            JsonObject g = imGroup(s, id);
            JsonObject v = new JsonObject();
            v.addProperty("easemobId", id);
            v.addProperty("name", isBlank(req.any("name")) ? id : req.any("name"));
            JsonArray members = new JsonArray();
            for (String m : userIds(s, uid + "," + req.any("members") + "," + req.any("chatUserId"))) members.add(m);
            v.add("members", members);
            if (!isBlank(req.any("recordId"))) {
                v.addProperty("recordId", req.any("recordId"));
                v.addProperty("recordName", s(s.store.get(req.any("recordId")), "name"));
            }
            JsonObject rec = g == null ? s.store.insert(IMGROUP, v, uid) : s.store.update(s(g, "id"), v, uid);
            return Reply.ok(imGroupRow(rec));
        });
        s.rest.put("api/easemobim/group/updateEasemobImGroup", (req, uid) -> {
            JsonObject g = imGroup(s, req.any("id") == null ? "" : req.any("id"));
            if (g == null) return Reply.fail("-1", "no chat group " + req.any("id"));
            if (isBlank(req.any("name"))) return Reply.fail("-1", "a chat group needs a name");
            return Reply.ok(imGroupRow(s.store.update(s(g, "id"), Services.one("name", req.any("name").trim()), uid)));
        });
        s.rest.put("api/easemobim/group/deleteEasemobImGroup", (req, uid) -> {
            JsonObject g = imGroup(s, req.any("id") == null ? "" : req.any("id"));
            if (g == null) return Reply.fail("-1", "no chat group " + req.any("id"));
            s.store.delete(s(g, "id"));
            return Reply.ok(null);
        });
        Services.H members = (req, uid) -> {
            JsonObject g = imGroup(s, req.any("groupId") == null ? "" : req.any("groupId"));
            if (g == null) return Reply.fail("-1", "no chat group " + req.any("groupId"));
            boolean add = req.path.endsWith("addMemberToEasemobImGroup");
            for (String id : userIds(s, req.any("userIds"))) toggle(g, "members", id, add);
            s.store.update(s(g, "id"), new JsonObject(), uid);
            return Reply.ok(imGroupRow(g));
        };
        s.rest.put("api/easemobim/group/member/addMemberToEasemobImGroup", members);
        s.rest.put("api/easemobim/group/member/deleteMemberToEasemobImGroup", members);
        s.rest.put("api/easemobim/group/getEasemobImGroupType", (req, uid) -> {
            JsonArray a = new JsonArray();
            for (String id : (req.any("ids") == null ? "" : req.any("ids")).split(",")) {
                JsonObject g = imGroup(s, id.trim());
                if (g != null) a.add(imGroupRow(g));
            }
            return Reply.ok(a);
        });
        s.rest.put("api/easemobim/group/getEasemobImStrategyGroup", (req, uid) -> {
            JsonObject d = new JsonObject();
            d.addProperty("existStrategyGroup", "false");
            d.addProperty("joinStrategyGroup", "false");
            for (JsonObject g : s.store.all("imgroup")) {
                if (!isBlank(req.any("recordId")) && req.any("recordId").equals(s(g, "recordId"))) {
                    d.addProperty("strategyGroupId", s(g, "easemobId"));
                    d.addProperty("existStrategyGroup", "true");
                    d.addProperty("joinStrategyGroup", String.valueOf(has(ids(g, "members"), uid)));
                }
            }
            return Reply.ok(d);
        });
        s.rest.put("api/easemobim/searchUserAndImGroupList", (req, uid) -> {
            // colleagues and chat groups whose name holds the key; a group also matches by a member's name
            String key = req.any("searchKey") == null ? "" : req.any("searchKey").trim().toLowerCase();
            if (key.isEmpty()) return Reply.fail("-1", "searchKey is empty");
            JsonArray users = new JsonArray(), joined = new JsonArray(), strategy = new JsonArray(), notJoined = new JsonArray();
            for (JsonObject u : s.store.all("ccuser")) {
                JsonObject user = s.store.user(s(u, "id"));
                if (user == null || !s(u, "name").toLowerCase().contains(key)) continue;
                JsonObject r = Services.one("id", s(u, "id"));
                r.addProperty("_id", s(u, "id"));
                r.addProperty("name", s(u, "name"));
                r.addProperty("easemobImId", imId(user));
                users.add(r);
            }
            for (JsonObject g : s.store.all("imgroup")) {
                String matching = "";
                for (JsonElement m : ids(g, "members")) if (name(s, m.getAsString()).toLowerCase().contains(key)) matching += (matching.isEmpty() ? "" : "、") + name(s, m.getAsString());
                if (!s(g, "name").toLowerCase().contains(key) && matching.isEmpty()) continue;
                if (!isBlank(req.any("objid")) && !s(s.store.get(s(g, "recordId")), "CCObjectAPI").equalsIgnoreCase(req.any("objid"))) continue;
                JsonObject r = imGroupRow(g);
                r.addProperty("searchMatchingMembers", matching);
                boolean member = has(ids(g, "members"), uid);
                if (isBlank(s(g, "recordId")) && member) joined.add(r);
                else if (!isBlank(s(g, "recordId"))) (member ? strategy : notJoined).add(r);
            }
            JsonObject d = new JsonObject();
            d.add("userList", users);
            d.add("joinGeneralGroupList", joined);
            d.add("joinStrategyGroupList", strategy);
            d.add("notJoinStrategyGroupList", notJoined);
            return Reply.ok(d);
        });

        // ---- colleagues by first letter (code), whom a user follows and who follows them, follow and unfollow
        Services.H users = s.dispatcher.get("getUserInfoList");
        s.dispatcher.put("getUserInfoList", (req, uid) -> {
            String code = req.param("code");
            if (isBlank(code)) return users.handle(req, uid);
            JsonArray a = new JsonArray();
            for (JsonObject u : s.store.all("ccuser")) {
                String first = s(u, "name").isEmpty() ? "*" : s(u, "name").substring(0, 1).toLowerCase();
                boolean letter = first.charAt(0) >= 'a' && first.charAt(0) <= 'z';
                if (code.equals(first) || ("*".equals(code) && !letter)) {
                    JsonObject p = person(s, s(u, "id"));
                    if (p != null) a.add(p);
                }
            }
            return Reply.ok(a);
        });
        s.dispatcher.put("getFollowUsers", (req, uid) -> {
            String user = isBlank(req.any("userId")) ? uid : req.any("userId");
            boolean followers = "followme".equals(req.any("followType"));
            JsonArray a = new JsonArray();
            for (JsonObject f : s.store.all("follow")) {
                String other = followers ? (user.equals(s(f, "followid")) ? s(f, "userid") : null)
                        : (user.equals(s(f, "userid")) ? s(f, "followid") : null);
                JsonObject p = other == null ? null : person(s, other);
                if (p != null) a.add(p);
            }
            return Reply.ok(a);
        });
        s.dispatcher.put("operateFollowRelation", (req, uid) -> {
            // followStatus 1 follows the parentId (a user or a record), 0 stops following it
            String target = req.any("parentId");
            if (s.store.get(target) == null) return Reply.fail("-1", "no such user or record " + target);
            for (JsonObject f : s.store.all("follow")) if (uid.equals(s(f, "userid")) && target.equals(s(f, "followid"))) s.store.delete(s(f, "id"));
            if ("1".equals(req.any("followStatus"))) {
                JsonObject f = new JsonObject();
                f.addProperty("userid", uid);
                f.addProperty("followid", target);
                s.store.insert(FOLLOW, f, uid);
            }
            return Reply.ok(Services.one("followStatus", req.any("followStatus")));
        });

        // ---- groups, their members and their page
        Services.H chatterUser = s.dispatcher.get("getChatterUserInfo");
        s.dispatcher.put("getChatterUserInfo", (req, uid) -> {
            // the group page (MyinformationGroup) asks for its group as the profile pages ask for a user
            JsonObject g = s.store.get(req.any("userId"));
            if (g == null || !"chattergroup".equals(s(g, "CCObjectAPI"))) {
                // a colleague's profile: whether the user follows them (isfollowme, the profile's follow label) and they the user
                JsonObject o = chatterUser.handle(req, uid);
                String other = isBlank(req.any("userId")) ? uid : req.any("userId");
                if (o.has("data") && o.get("data").isJsonObject()) {
                    o.getAsJsonObject("data").addProperty("isfollowme", followed(s, uid).contains(other));
                    o.getAsJsonObject("data").addProperty("ismefollow", followed(s, other).contains(uid));
                }
                return o;
            }
            JsonObject o = group(s, g, uid);
            o.addProperty("userId", s(g, "id"));
            o.addProperty("aboutme", s(g, "description"));
            return Reply.ok(o);
        });
        s.dispatcher.put("getChatterGroupList", (req, uid) -> {
            String user = isBlank(req.any("userId")) ? uid : req.any("userId");
            JsonArray a = new JsonArray();
            for (JsonObject g : s.store.all("chattergroup")) {
                boolean member = false;
                for (JsonObject m : members(s, s(g, "id"))) member |= user.equals(s(m, "userid"));
                if (member) a.add(group(s, g, uid));
            }
            return Reply.ok(a);
        });
        s.dispatcher.put("saveChatterGroup", (req, uid) -> {
            JsonObject d = req.dataObject();
            if (isBlank(s(d, "name"))) return Reply.fail("-1", "a group needs a name");
            JsonObject g = new JsonObject();
            for (String k : new String[]{"name", "description", "groupType", "archived"}) g.addProperty(k, s(d, k));
            g.addProperty("ownerId", uid);
            JsonObject rec = s.store.insert(GROUP, g, uid);
            addMember(s, s(rec, "id"), uid, "owner", uid);
            return Reply.ok(Services.one("groupid", s(rec, "id")));
        });
        s.dispatcher.put("addChatterGroupMembers", (req, uid) -> {
            String groupId = req.any("groupid");
            JsonObject g = s.store.get(groupId);
            if (g == null || !"chattergroup".equals(s(g, "CCObjectAPI"))) return Reply.fail("-1", "no group " + groupId);
            int added = 0;
            for (String id : (req.any("userids") == null ? "" : req.any("userids")).split(",")) {
                if (s.store.user(id.trim()) == null) continue;
                addMember(s, groupId, id.trim(), "member", uid);
                added++;
            }
            if (added == 0) return Reply.fail("-1", "no users to add");
            return Reply.ok(Services.one("membercount", String.valueOf(members(s, groupId).size())));
        });
        s.dispatcher.put("getChatterGroupUsers", (req, uid) -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : members(s, req.any("groupId") == null ? "" : req.any("groupId"))) {
                JsonObject p = person(s, s(m, "userid"));
                if (p == null) continue;
                p.addProperty("userrole", s(m, "userrole"));
                a.add(p);
            }
            return Reply.ok(a);
        });
        s.dispatcher.put("getChatterGroupInfo", (req, uid) -> {
            JsonObject g = s.store.get(req.any("groupId"));
            if (g == null || !"chattergroup".equals(s(g, "CCObjectAPI"))) return Reply.fail("-1", "no group " + req.any("groupId"));
            return Reply.ok(group(s, g, uid));
        });
        // ---- the user's notices of one message type (queryMessageForCenter and the rest are in Services)
        s.dispatcher.put("queryPushMessage", (req, uid) -> {
            List<JsonObject> rows = new ArrayList<>();
            String type = req.param("messagetype", "");
            for (JsonObject n : s.store.all("notification")) {
                if (uid.equals(s(n, "userid")) && !"2".equals(s(n, "status")) && (type.isEmpty() || type.equals(s(n, "messagetype")))) rows.add(n);
            }
            new Where("").sort(rows, "createdate", false);
            int page = Math.max(1, req.intParam("page", 1)), size = Math.max(1, req.intParam("pageSize", 10));
            JsonArray a = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) a.add(rows.get(i));
            return Reply.page(a, rows.size(), page, size);
        });

        // ---- the feed and posts
        s.dispatcher.put("getChatters01", (req, uid) -> posts(s, req.dataObject(), uid));
        s.dispatcher.put("getMyChatter01", (req, uid) -> posts(s, req.dataObject(), uid));
        s.dispatcher.put("addMicroPostF", (req, uid) -> post(s, req, uid, "F"));
        s.dispatcher.put("addMicroPostL", (req, uid) -> {
            if (isBlank(req.any("linkValue"))) return Reply.fail("-1", "linkValue is empty");
            return post(s, req, uid, "L");
        });
        s.dispatcher.put("addMicroPostV", (req, uid) -> post(s, req, uid, "V"));
        s.dispatcher.put("addMicroPostDMany", (req, uid) -> post(s, req, uid, "F"));
        s.dispatcher.put("addMicroPostDNew", (req, uid) -> post(s, req, uid, "D"));
        s.dispatcher.put("praiseFeed", (req, uid) -> {
            JsonObject r = feed(s, req);
            if (r == null) return Reply.fail("-1", "no post " + req.any("feedId"));
            int n = toggle(r, "praisers", uid, !"-1".equals(req.any("likeOrDislike")));
            s.store.update(s(r, "id"), Services.one("praisenum", String.valueOf(n)), uid);
            return Reply.ok(Services.one("praisenum", String.valueOf(n)));
        });
        s.dispatcher.put("favoriteFeed", (req, uid) -> {
            JsonObject r = feed(s, req);
            if (r == null) return Reply.fail("-1", "no post " + req.any("feedId"));
            int n = toggle(r, "favoriters", uid, !"-1".equals(req.any("favoriteOrUnfavorite")));
            s.store.update(s(r, "id"), new JsonObject(), uid);
            return Reply.ok(Services.one("marknum", String.valueOf(n)));
        });
        s.dispatcher.put("voteMicroPost", (req, uid) -> {
            JsonObject r = feed(s, req);
            if (r == null || !r.has("polls")) return Reply.fail("-1", "no poll " + req.any("feedId"));
            boolean found = false;
            for (JsonElement e : r.getAsJsonArray("polls")) {
                JsonObject o = e.getAsJsonObject();
                boolean chosen = s(o, "optionIndex").equals(req.any("optionIndex"));
                found |= chosen;
                toggle(o, "optionUsers", uid, chosen);
            }
            if (!found) return Reply.fail("-1", "no option " + req.any("optionIndex"));
            s.store.update(s(r, "id"), new JsonObject(), uid);
            return Reply.ok(view(r, uid));
        });
        s.dispatcher.put("addMicroComment", (req, uid) -> {
            JsonObject r = feed(s, req);
            String body = isBlank(req.any("body")) ? "" : req.any("body").trim();
            if (r == null) return Reply.fail("-1", "no post " + req.any("feedId"));
            if (body.isEmpty()) return Reply.fail("-1", "comment is empty");
            JsonObject c = new JsonObject();
            c.addProperty("id", Store.newId("fdc"));
            c.addProperty("parendId", s(r, "id"));
            c.addProperty("authorId", uid);
            c.addProperty("authorIdname", name(s, uid));
            c.addProperty("body", body);
            c.addProperty("createDate", Store.now());
            JsonArray comments = ids(r, "comments");
            comments.add(c);
            r.add("comments", comments);
            s.store.update(s(r, "id"), new JsonObject(), uid);
            if (!uid.equals(s(r, "authorId"))) notify(s, s(r, "authorId"), uid, name(s, uid) + ": " + body, s(r, "id"));
            return Reply.ok(c);
        });
        s.dispatcher.put("praiseComment", (req, uid) -> {
            JsonObject[] c = comment(s, req.any("commentId"));
            if (c == null) return Reply.fail("-1", "no comment " + req.any("commentId"));
            int n = toggle(c[1], "praisers", uid, !"-1".equals(req.any("likeOrDislike")));
            s.store.update(s(c[0], "id"), new JsonObject(), uid);
            return Reply.ok(Services.one("praisenum", String.valueOf(n)));
        });
        s.dispatcher.put("removeMicroComment", (req, uid) -> {
            JsonObject[] c = comment(s, req.any("commentId"));
            if (c == null) return Reply.fail("-1", "no comment " + req.any("commentId"));
            if (!uid.equals(s(c[1], "authorId")) && !uid.equals(s(c[0], "authorId"))) return Reply.fail("-1", "not your comment");
            ids(c[0], "comments").remove(c[1]);
            s.store.update(s(c[0], "id"), new JsonObject(), uid);
            return Reply.ok(null);
        });
        s.dispatcher.put("removeMicroPost", (req, uid) -> {
            JsonObject r = feed(s, req);
            if (r == null) return Reply.fail("-1", "no post " + req.any("feedId"));
            if (!uid.equals(s(r, "authorId"))) return Reply.fail("-1", "only the author deletes a post");
            s.store.delete(s(r, "id"));
            return Reply.ok(null);
        });

        // ---- a post's likes, editing and sharing a post, a comment with a file. The older names
        // getChatters, getMyChatter and addMicroPostD are not served: no screen sends them (MyChatterService's and
        // AddMicroPostService's methods for them have no caller; the screens send getChatters01/getMyChatter01)
        s.dispatcher.put("getChattersInfo", (req, uid) -> {
            // the post's praisers under its id, each comment's under the id followed by its 1-based place (DynamicActivity.getCommentZan)
            JsonObject r = feed(s, req);
            if (r == null) return Reply.fail("-1", "no post " + req.any("feedId"));
            JsonObject d = req.dataObject();
            int skip = Math.max(0, d.has("showskip") ? d.get("showskip").getAsInt() : 0);
            int limit = d.has("showlimit") ? d.get("showlimit").getAsInt() : 0;
            JsonObject o = new JsonObject();
            o.add(s(r, "id"), likers(s, ids(r, "praisers"), skip, limit));
            int i = 0;
            for (JsonElement c : ids(r, "comments")) o.add(s(r, "id") + (++i), likers(s, ids(c.getAsJsonObject(), "praisers"), 0, 0));
            return Reply.ok(o);
        });
        s.dispatcher.put("updateMicroPostNew", (req, uid) -> {
            // the author edits the text (and the group, place and pictures) of a post; a vote, link or shared post keeps its own
            JsonObject r = feed(s, req), d = req.dataObject();
            if (r == null) return Reply.fail("-1", "no post " + req.any("feedId"));
            if (!uid.equals(s(r, "authorId"))) return Reply.fail("-1", "only the author edits a post");
            String body = s(d, "body").trim();
            if (body.isEmpty()) return Reply.fail("-1", "body is empty");
            String target = s(d, "targetId");
            if (!isBlank(target) && "group".equals(s(d, "targetType")) && !member(s, target, uid)) return Reply.fail("-1", "not a member of group " + target);
            r.addProperty("body", body);
            if (!isBlank(target)) {
                r.addProperty("targetId", target);
                r.addProperty("targetType", s(d, "targetType"));
                r.addProperty("targetIdname", s(s.store.get(target), "name"));
            }
            for (String k : new String[]{"address", "longitude", "latitude"}) if (!isBlank(s(d, k)) && !"0.0".equals(s(d, k))) r.addProperty(k, s(d, k));
            if (!isBlank(s(d, "fileIds"))) {
                JsonArray files = new JsonArray();
                for (String id : s(d, "fileIds").split(",")) {
                    JsonObject f = s.store.get(id.trim());
                    if (f == null) continue;
                    JsonObject ff = new JsonObject();
                    ff.addProperty("fileid", id.trim());
                    ff.addProperty("filename", s(f, "name"));
                    ff.addProperty("contentType", s(f, "file_suffix"));
                    files.add(ff);
                }
                r.add("feedFile", files);
            }
            s.store.update(s(r, "id"), new JsonObject(), uid);
            mentions(s, body, uid, s(r, "id"));
            return Reply.ok(Services.one("id", s(r, "id")));
        });
        s.dispatcher.put("shareMicroPost", (req, uid) -> {
            // a new post of the user holding the shared one, to the user's followers or into a group the user is in. The share
            // layout heads the row with orgauthor* over the shared post's body, and the sharer (author*) over the sharer's words
            // in commentsForMobile[0]
            JsonObject orig = feed(s, req), d = req.dataObject();
            if (orig == null) return Reply.fail("-1", "no post " + req.any("feedId"));
            if (!isBlank(s(orig, "feedId_original")) && s.store.get(s(orig, "feedId_original")) != null) orig = s.store.get(s(orig, "feedId_original"));
            String target = s(d, "targetId");
            if ("group".equals(s(d, "targetType"))) {
                JsonObject g = s.store.get(target);
                if (g == null || !"chattergroup".equals(s(g, "CCObjectAPI"))) return Reply.fail("-1", "no group " + target);
                if (!member(s, target, uid)) return Reply.fail("-1", "not a member of group " + target);
            }
            JsonObject r = new JsonObject();
            r.addProperty("feedType", "F");
            r.addProperty("body", s(orig, "body"));
            r.addProperty("authorId", uid);
            r.addProperty("authorIdname", name(s, uid));
            r.addProperty("orgauthorId", s(orig, "authorId"));
            r.addProperty("orgauthorIdname", s(orig, "authorIdname"));
            r.addProperty("feedId_original", s(orig, "id"));
            JsonObject shared = new JsonObject();
            for (String k : new String[]{"id", "authorId", "authorIdname", "createDate"}) shared.addProperty(k, s(orig, k));
            shared.addProperty("body", s(d, "body").trim());
            shared.addProperty("parendId", s(orig, "id"));
            shared.addProperty("createDateForMobile", s(orig, "createDate"));
            JsonArray holder = new JsonArray();
            holder.add(shared);
            r.add("commentsForMobile", holder);
            if ("group".equals(s(d, "targetType"))) {
                r.addProperty("targetId", target);
                r.addProperty("targetType", "group");
                r.addProperty("targetIdname", s(s.store.get(target), "name"));
            }
            r.add("feedFile", new JsonArray());
            r.add("comments", new JsonArray());
            r.addProperty("createDate", Store.now());
            JsonObject rec = s.store.insert(CHATTER, r, uid);
            mentions(s, s(shared, "body"), uid, s(rec, "id"));
            return Reply.ok(Services.one("id", s(rec, "id")));
        });
        s.dispatcher.put("addMicroCommentFile", (req, uid) -> {
            // a comment with a file (DynamicActivity.sendCount: fileName, fileType, fileData in Base64, body)
            JsonObject r = feed(s, req), d = req.dataObject();
            if (r == null) return Reply.fail("-1", "no post " + req.any("feedId"));
            byte[] bytes;
            try {
                bytes = java.util.Base64.getMimeDecoder().decode(s(d, "fileData"));
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length == 0) return Reply.fail("-1", "the file is empty");
            String contentId = Store.newId("fct");
            try {
                java.nio.file.Files.createDirectories(ScanFileJobs.content(s, contentId).getParent());
                java.nio.file.Files.write(ScanFileJobs.content(s, contentId), bytes);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", Store.newId("fdc"));
            c.addProperty("parendId", s(r, "id"));
            c.addProperty("authorId", uid);
            c.addProperty("authorIdname", name(s, uid));
            c.addProperty("body", s(d, "body").trim());
            c.addProperty("createDate", Store.now());
            JsonObject f = new JsonObject();
            f.addProperty("id", contentId);
            f.addProperty("fileid", contentId);
            f.addProperty("filename", s(d, "fileName") + (isBlank(s(d, "fileType")) ? "" : "." + s(d, "fileType")));
            f.addProperty("contentType", s(d, "fileType").toLowerCase());
            f.addProperty("fileLength", String.valueOf(bytes.length));
            c.add("commentsFile", f);
            JsonArray comments = ids(r, "comments");
            comments.add(c);
            r.add("comments", comments);
            s.store.update(s(r, "id"), new JsonObject(), uid);
            if (!uid.equals(s(r, "authorId"))) notify(s, s(r, "authorId"), uid, name(s, uid) + ": " + f.get("filename").getAsString(), s(r, "id"));
            return Reply.ok(c);
        });

        // ---- the groups a post can go into (GroupActivity): the user's groups, by name when asked
        s.dispatcher.put("getGroupInfo", (req, uid) -> {
            JsonObject d = req.dataObject();
            String type = isBlank(s(d, "queryType")) ? "my" : s(d, "queryType"), key = s(d, "queryConGroupName").trim().toLowerCase();
            if (!"my".equals(type) && !"all".equals(type)) return Reply.fail("-1", "queryType must be my or all");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : s.store.all("chattergroup")) {
                if ("my".equals(type) && !member(s, s(g, "id"), uid)) continue;
                if (!key.isEmpty() && !s(g, "name").toLowerCase().contains(key)) continue;
                rows.add(g);
            }
            new Where("").sort(rows, "name", true);
            JsonArray a = new JsonArray();
            for (JsonObject g : rows) {
                JsonObject o = group(s, g, uid);
                o.addProperty("_id", s(g, "id"));
                a.add(o);
            }
            return Reply.ok(a);
        });

        // ---- the picture the user sends as avatar is kept and served back
        Services.H userInfo = s.dispatcher.get("updateChatterUserInfo");
        s.dispatcher.put("updateChatterUserInfo", (req, uid) -> {
            String img = s(req.dataObject(), "imgStr");
            byte[] bytes = null;
            if (!isBlank(img)) {
                try {
                    bytes = java.util.Base64.getMimeDecoder().decode(img);
                } catch (IllegalArgumentException e) {
                    return Reply.fail("-1", "imgStr is not Base64");
                }
                if (!picture(bytes)) return Reply.fail("-1", "imgStr is not a PNG or JPEG picture");
            }
            JsonObject o = userInfo.handle(req, uid);
            if (bytes != null && o.get("result").getAsBoolean()) {
                try {
                    java.nio.file.Files.createDirectories(avatar(s, uid).getParent());
                    java.nio.file.Files.write(avatar(s, uid), bytes);
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
            return o;
        });
        Services.B image = s.pictures.get("showChatterImage");
        s.pictures.put("showChatterImage", (req, uid) -> {
            String id = req.param("id", "");
            java.nio.file.Path kept = "group".equals(req.param("type")) || id.isEmpty() ? null : avatar(s, id);
            if (kept == null || !java.nio.file.Files.isRegularFile(kept) || s.store.user(id) == null) return image.handle(req, uid);
            try {
                byte[] b = java.nio.file.Files.readAllBytes(kept);
                return Main.Reply.bytes(b[0] == (byte) 0x89 ? "image/png" : "image/jpeg", b);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });

        // ---- closing the notice panel deletes the notices read (opened); the unread stay.
        // An approval submitted to the user and a record shared with them make notices (a mention: post above)
        s.dispatcher.put("delMessageForCenter", (req, uid) -> {
            for (JsonObject n : s.store.all("notification")) if (uid.equals(s(n, "userid")) && "1".equals(s(n, "status"))) s.store.delete(s(n, "id"));
            List<JsonObject> unread = new ArrayList<>();
            for (JsonObject n : s.store.all("notification")) if (uid.equals(s(n, "userid")) && "0".equals(s(n, "status"))) unread.add(n);
            new Where("").sort(unread, "createdate", false);
            JsonArray a = new JsonArray();
            for (JsonObject n : unread) a.add(n.deepCopy());
            return Reply.page(a, a.size(), 1, a.size());
        });
        Services.H submit = s.rest.get("api/approval/submitApproval");
        s.rest.put("api/approval/submitApproval", (req, uid) -> {
            JsonObject o = submit.handle(req, uid);
            String record = req.param("relatedId", "");
            if (o.get("result").getAsBoolean()) {
                for (JsonObject a : CalendarJobs.items(s, record)) {
                    if ("Pending".equals(s(a, "status"))) {
                        approvalNotice(s, s(a, "actorid"), uid, record);
                        break;
                    }
                }
            }
            return o;
        });
        Services.H shareRule = s.rest.get("api/share/saveShareRule");
        s.rest.put("api/share/saveShareRule", (req, uid) -> {
            JsonObject o = shareRule.handle(req, uid);
            if (o.get("result").getAsBoolean() && isBlank(req.param("shareRuleId", ""))) {
                for (String target : req.param("selected", "").split(",")) shareNotice(s, target.trim(), uid, req.param("parentId", ""));
            }
            return o;
        });
    }
}
