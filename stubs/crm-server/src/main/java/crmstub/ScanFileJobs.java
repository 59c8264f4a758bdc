// CRM stand-in server: the calls of the card scan, QR login, voice, files and email, over the store and the schema.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static crmstub.Main.Reply;
import static crmstub.Main.Req;
import static crmstub.Main.isBlank;
import static crmstub.Store.s;

final class ScanFileJobs {

    private ScanFileJobs() {
    }

    static void register(Services s) {
        files(s);
        email(s);
        qrLogin(s);
        cardScan(s);
        voice(s);
    }

    /** A store object outside the schema (files, versions, shares, mails): records keyed by a made-up prefix. */
    static Schema.Obj plain(String apiName, String prefix) {
        Schema.Obj o = new Schema.Obj();
        o.apiName = apiName;
        o.prefix = prefix;
        o.objId = apiName;
        o.label = apiName;
        JsonObject rt = new JsonObject();
        rt.addProperty("id", "");
        o.recordTypes.add(rt);
        return o;
    }

    static final Schema.Obj FILE = plain("file", "fil");
    static final Schema.Obj VERSION = plain("fileversion", "fvr");
    static final Schema.Obj SHARE = plain("share", "shr");
    static final Schema.Obj EMAIL = plain("email", "eml");
    static final Schema.Obj WEB_LOGIN = plain("weblogin", "wlg");
    static final Schema.Obj VOICE = plain("voice", "vce");

    // =====================================================================================
    // files: an upload keeps its bytes under <data>/files/<content id> and makes a record
    // "file" (name without suffix, file_suffix, file_content_id of the newest version, file_size)
    // and a record "fileversion" (fileid, version, message, file_content_id); a new version adds
    // one more and points the file at it. Downloads serve the kept bytes back. A team's files are
    // those shared with the team (a share whose shareTo is the chatter group).

    static Path content(Services s, String contentId) {
        return s.store.dir.resolve("files").resolve(contentId.replaceAll("[^A-Za-z0-9]", ""));
    }

    /** Keeps the bytes of the request's file part; returns {content id, file name} or null when no file came. */
    static String[] keep(Services s, Req req, String part) {
        byte[] bytes = req.files.get(part);
        if (bytes == null) return null;
        String contentId = Store.newId("fct");
        try {
            Files.createDirectories(content(s, contentId).getParent());
            Files.write(content(s, contentId), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new String[]{contentId, req.fileNames.get(part), String.valueOf(bytes.length)};
    }

    static String suffix(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    static String stem(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    static JsonObject version(Services s, JsonObject file, String[] kept, String message, String uid) {
        int n = 0;
        for (JsonObject v : s.store.all("fileversion")) if (s(file, "id").equals(s(v, "fileid"))) n++;
        JsonObject v = new JsonObject();
        v.addProperty("fileid", s(file, "id"));
        v.addProperty("version", String.valueOf(n + 1));
        v.addProperty("message", message);
        v.addProperty("file_content_id", kept[0]);
        v.addProperty("file_suffix", s(file, "file_suffix"));
        v.addProperty("file_size", kept[2]);
        return s.store.insert(VERSION, v, uid);
    }

    /** The FileInfoSaveEntity reply of an upload. */
    static JsonObject saved(JsonObject file) {
        JsonObject p = new JsonObject();
        p.addProperty("fileId", s(file, "file_content_id"));
        p.addProperty("fileinfoid", s(file, "id"));
        p.addProperty("fileName", s(file, "name"));
        p.addProperty("fileType", s(file, "file_suffix"));
        p.addProperty("uploadMessage", "true");
        JsonArray a = new JsonArray();
        a.add(p);
        return Reply.ok(a);
    }

    /** Whether the user may see the file: their own, or shared with them. */
    static boolean visible(Services s, JsonObject file, String uid) {
        if (uid.equals(s(file, "ownerid"))) return true;
        for (JsonElement sh : s.shares(s(file, "id"))) if (uid.equals(s(sh.getAsJsonObject(), "shareTo"))) return true;
        return false;
    }

    /** A file's row in the app's file lists (FileListEntity.listFile). */
    static JsonObject row(Services s, JsonObject f) {
        JsonObject r = new JsonObject();
        r.addProperty("id", s(f, "id"));
        r.addProperty("name", s(f, "name"));
        r.addProperty("lastmodifydate", s(f, "lastmodifydate"));
        r.addProperty("ownerid", s(f, "ownerid"));
        r.addProperty("ownername", s(s.store.get(s(f, "ownerid")), "name"));
        r.addProperty("type", s(f, "file_suffix"));
        r.addProperty("filelength", s(f, "file_size"));
        r.addProperty("file_content_id", s(f, "file_content_id"));
        int versions = 0;
        for (JsonObject v : s.store.all("fileversion")) if (s(f, "id").equals(s(v, "fileid"))) versions++;
        r.addProperty("version", String.valueOf(versions));
        return r;
    }

    static void files(Services s) {
        s.dispatcher.put("queryFileByCondition", (req, uid) -> {
            // type: ownedbyme, sharedwithme, recent (seen by the user in the last 30 days), following
            String type = req.param("type", "ownedbyme"), word = req.param("searchWord", "").toLowerCase(Locale.ROOT);
            String since = java.time.LocalDateTime.now().minusDays(30).format(Store.TS);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : s.store.all("file")) {
                boolean own = uid.equals(s(f, "ownerid"));
                boolean take = type.equals("ownedbyme") ? own
                        : type.equals("sharedwithme") ? !own && visible(s, f, uid)
                        : type.equals("recent") ? visible(s, f, uid) && s(f, "lastmodifydate").compareTo(since) >= 0
                        : type.equals("following") && s(f, "followers").contains(uid);
                if (!take || !s(f, "name").toLowerCase(Locale.ROOT).contains(word)) continue;
                rows.add(row(s, f));
            }
            new Where("").sort(rows, "lastmodifydate", false);
            JsonObject page = s.paged(req, rows, 15);
            JsonObject d = new JsonObject();
            d.add("listFile", page.get("data"));
            page.add("data", d);
            return page;
        });
        s.dispatcher.put("queryTeamFile", (req, uid) -> {
            // a team's (chatter group's) files: those shared with the team, newest first; totalSize counts them all
            String team = req.param("id", "");
            if (s.store.all("chattergroup").stream().noneMatch(g -> team.equals(s(g, "id")))) return Reply.fail("-1", "no team " + team);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : s.store.all("file")) {
                for (JsonElement sh : s.shares(s(f, "id"))) {
                    if (team.equals(s(sh.getAsJsonObject(), "shareTo"))) {
                        rows.add(row(s, f));
                        break;
                    }
                }
            }
            new Where("").sort(rows, "lastmodifydate", false);
            JsonObject page = s.paged(req, rows, 15);
            JsonObject d = new JsonObject();
            d.add("filelist", page.get("data"));
            d.addProperty("totalSize", String.valueOf(rows.size()));
            page.add("data", d);
            return page;
        });
        s.dispatcher.put("uploadMultiFile", (req, uid) -> {
            // multipart Filedata with name and description: a new file of the user
            String[] kept = keep(s, req, "Filedata");
            if (kept == null) return Reply.fail("-1", "no file in Filedata");
            String name = req.param("name", kept[1]);
            JsonObject f = new JsonObject();
            f.addProperty("name", stem(name));
            f.addProperty("description", req.param("description", ""));
            f.addProperty("file_suffix", suffix(kept[1]).isEmpty() ? suffix(name) : suffix(kept[1]));
            f.addProperty("file_content_id", kept[0]);
            f.addProperty("file_size", kept[2]);
            f = s.store.insert(FILE, f, uid);
            version(s, f, kept, "", uid);
            return saved(f);
        });
        s.dispatcher.put("uploadNewFileVersion", (req, uid) -> {
            JsonObject f = s.file(req.param("id"));
            if (f == null) return Reply.fail("-1", "no file " + req.param("id"));
            String[] kept = keep(s, req, "Filedata");
            if (kept == null) return Reply.fail("-1", "no file in Filedata");
            version(s, f, kept, req.param("message", req.param("description", "")), uid);
            JsonObject values = new JsonObject();
            values.addProperty("file_content_id", kept[0]);
            values.addProperty("file_size", kept[2]);
            return saved(s.store.update(s(f, "id"), values, uid));
        });
        s.dispatcher.put("editFileDetail", (req, uid) -> {
            JsonObject f = s.file(req.param("id"));
            if (f == null) return Reply.fail("-1", "no file " + req.param("id"));
            JsonObject d = new JsonObject();
            d.addProperty("name", s(f, "name"));
            d.addProperty("description", s(f, "description"));
            return Reply.ok(d);
        });
        s.dispatcher.put("saveEditFileDetail", (req, uid) -> {
            JsonObject f = s.file(req.param("id"));
            if (f == null) return Reply.fail("-1", "no file " + req.param("id"));
            if (isBlank(req.param("name"))) return Reply.fail("-1", "a file needs a name");
            JsonObject values = new JsonObject();
            values.addProperty("name", req.param("name").trim());
            values.addProperty("description", req.param("description", ""));
            return saved(s.store.update(s(f, "id"), values, uid));
        });
        s.dispatcher.put("getShareColleagueOrTeam", (req, uid) -> {
            // the other users whose name holds the search word; teams are the chatter groups stored
            String word = req.param("searchWord", "").toLowerCase(Locale.ROOT);
            JsonArray people = new JsonArray(), teams = new JsonArray();
            for (JsonElement u : s.store.users) {
                JsonObject uo = u.getAsJsonObject();
                if (uid.equals(s(uo, "id")) || !s(uo, "userName").toLowerCase(Locale.ROOT).contains(word)) continue;
                JsonObject p = new JsonObject();
                p.addProperty("id", s(uo, "id"));
                p.addProperty("name", s(uo, "userName"));
                people.add(p);
            }
            for (JsonObject g : s.store.all("chattergroup")) {
                if (!s(g, "name").toLowerCase(Locale.ROOT).contains(word)) continue;
                JsonObject t = new JsonObject();
                t.addProperty("id", s(g, "id"));
                t.addProperty("name", s(g, "name"));
                teams.add(t);
            }
            JsonObject d = new JsonObject();
            d.add("listPerson", people);
            d.add("listTeam", teams);
            return Reply.ok(d);
        });
        s.dispatcher.put("saveShare", (req, uid) -> {
            // message: [{id, name, shareRoleType, shareType}] whom the file (or record) is shared with
            String id = req.param("id", "");
            JsonObject f = s.file(id);
            if (f == null && s.store.get(id) == null) return Reply.fail("-1", "no file " + id);
            JsonElement picks;
            try {
                picks = JsonParser.parseString(req.param("message", ""));
            } catch (Exception e) {
                picks = null;
            }
            if (picks == null || !picks.isJsonArray() || picks.getAsJsonArray().size() == 0) return Reply.fail("-1", "nobody to share with");
            for (JsonElement e : picks.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                JsonObject sh = new JsonObject();
                sh.addProperty("recordid", f == null ? id : s(f, "id"));
                sh.addProperty("name", s(p, "name"));
                sh.addProperty("shareTo", s(p, "id"));
                sh.addProperty("share_to", s(p, "id"));
                sh.addProperty("shareRole", s(p, "shareRoleType"));
                sh.addProperty("share_role", s(p, "shareRoleType"));
                sh.addProperty("shareGroup", s(p, "shareType"));
                sh.addProperty("share_group", "group".equals(s(p, "shareType")) ? "1" : "0");
                // a team's share carries the team's kind (public / private), which its row on the file's page opens the team with
                for (JsonObject g : s.store.all("chattergroup")) if (s(g, "id").equals(s(p, "id"))) sh.addProperty("groupType", s(g, "groupType"));
                s.store.insert(SHARE, sh, uid);
            }
            return saved(f == null ? s.store.get(id) : f);
        });
        // downloads: distributor.action?serviceName=downAttachement&id= and querysome.action?m=...&fileid=
        Services.B download = (req, uid) -> {
            String id = req.param("fileid", req.param("id", req.param("fileId", "")));
            JsonObject f = s.file(id);
            String contentId = f != null && id.equals(s(f, "id")) ? s(f, "file_content_id") : id;
            Path p = isBlank(contentId) ? null : content(s, contentId);
            if (uid == null || p == null || !Files.isRegularFile(p)) {
                Reply r = Reply.json(Reply.fail("-1", uid == null ? "binding invalid or expired" : "no file " + id));
                r.status = 404;
                return r;
            }
            String suffix = "";
            for (JsonObject v : s.store.all("fileversion")) if (contentId.equals(s(v, "file_content_id"))) suffix = s(v, "file_suffix");
            try {
                Reply r = Reply.bytes(mime(suffix), Files.readAllBytes(p));
                r.headers.put("Content-Disposition", "attachment; filename=\"" + contentId + (suffix.isEmpty() ? "" : "." + suffix) + "\"");
                return r;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
        s.pictures.put("downAttachement", download);
        s.pictures.put("querysome.action", download);
    }

    // =====================================================================================
    // email: a sent mail is stored as a record "email" (fromaddress = the user's address,
    // toaddress, ccaddress, bccaddress, name = subject, htmlbody, relatedid, attachment = file ids,
    // istrackopen, emaildate in ms) and not sent anywhere. Templates are records "emailtemplate"
    // (name, subject, content) whose {field} marks take the related record's values; booking
    // links are records "appointment" (name, invitationurl). A record with mails lists them on its
    // detail as the related list of prefix 025.

    /** The e-mail address a record holds: its first field whose value looks like one. */
    static String emailOf(JsonObject rec) {
        if (rec == null) return "";
        if (s(rec, "email").contains("@")) return s(rec, "email");
        for (java.util.Map.Entry<String, JsonElement> e : rec.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return e.getValue().getAsString();
        }
        return "";
    }

    /** {field} marks of a template filled with the record's (display) values. */
    static String merge(Services s, String text, JsonObject rec) {
        if (rec == null) return text;
        JsonObject v = s.store.view(rec);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{(\\w+)\\}").matcher(text);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, java.util.regex.Matcher.quoteReplacement(v.has(m.group(1)) ? s(v, m.group(1)) : m.group()));
        return m.appendTail(b).toString();
    }

    static void email(Services s) {
        s.dispatcher.put("getEmailPageInfo", (req, uid) -> {
            // whom a mail from this record goes to, and whether the user has a mail address to send from
            JsonObject user = s.store.user(uid);
            JsonObject d = new JsonObject();
            d.addProperty("email", emailOf(s.store.get(req.param("recordId"))));
            d.addProperty("name", s(user, "userName"));
            d.addProperty("signContent", "<br/>--<br/>" + s(user, "userName"));
            d.addProperty("emailTrackFlag", s(user, "emailTrackFlag").isEmpty() ? "0" : s(user, "emailTrackFlag"));
            d.addProperty("relatedActiveMailSetting", s(user, "email").contains("@"));
            return Reply.ok(d);
        });
        s.dispatcher.put("changeEmailTrackFlag", (req, uid) -> {
            JsonObject user = s.store.user(uid);
            user.addProperty("emailTrackFlag", "1".equals(req.param("istrackopen")) ? "1" : "0");
            s.store.saveUsers();
            return Reply.ok(null);
        });
        s.dispatcher.put("sendEmailObject", (req, uid) -> {
            JsonObject d = req.dataObject();
            if (s(d, "toaddress").isEmpty()) return Reply.fail("-1", "no recipient");
            JsonObject m = new JsonObject();
            m.addProperty("fromaddress", s(s.store.user(uid), "email"));
            for (String k : new String[]{"toaddress", "ccaddress", "bccaddress", "attachment"}) m.addProperty(k, s(d, k));
            m.addProperty("name", s(d, "subject"));
            m.addProperty("htmlbody", s(d, "content"));
            m.addProperty("relatedid", s(d, "recordId"));
            m.addProperty("istrackopen", s(d, "istrackopen"));
            m.addProperty("incoming", "0");
            m.addProperty("isread", "1");
            m.addProperty("emaildate", String.valueOf(System.currentTimeMillis()));
            m = s.store.insert(EMAIL, m, uid);
            Main.log("mail stored, not sent: " + s(m, "id") + " to " + s(m, "toaddress") + " \"" + s(m, "name") + "\"");
            JsonObject r = new JsonObject();
            r.addProperty("id", s(m, "id"));
            return Reply.ok(r);
        });
        s.dispatcher.put("getEmailHistory", (req, uid) -> {
            String recordId = req.param("recordId", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.store.all("email")) {
                if (!recordId.equals(s(m, "relatedid"))) continue;
                JsonObject r = new JsonObject();
                for (String k : new String[]{"id", "htmlbody", "incoming", "fromaddress", "toaddress", "emaildate"}) r.addProperty(k, s(m, k));
                r.addProperty("isread", "1".equals(s(m, "isread")) ? "true" : "false");   // stored "1"/"0" (changeRead), listed as the app reads it
                r.addProperty("subject", s(m, "name"));
                r.addProperty("isattachment", s(m, "attachment").isEmpty() ? "false" : "true");
                rows.add(r);
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(s(b, "emaildate")), Long.parseLong(s(a, "emaildate"))));
            JsonObject page = s.paged(req, rows, 20);
            JsonObject d = new JsonObject();
            d.add("relationData", page.get("data"));
            page.add("data", d);
            return page;
        });
        s.dispatcher.put("getEmailDetailInfo", (req, uid) -> {
            JsonObject m = null;
            for (JsonObject e : s.store.all("email")) if (s(e, "id").equals(req.param("id"))) m = e;
            if (m == null) return Reply.fail("-1", "no mail " + req.param("id"));
            JsonObject detail = m.deepCopy();
            detail.addProperty("relateid", s(m, "relatedid"));
            detail.addProperty("isattachment", s(m, "attachment").isEmpty() ? "false" : "true");
            JsonObject time = new JsonObject();
            time.addProperty("time", s(m, "emaildate"));
            detail.add("emaildatetime", time);
            JsonArray names = new JsonArray(), files = new JsonArray();
            for (String a : (s(m, "fromaddress") + "," + s(m, "toaddress") + "," + s(m, "ccaddress")).split(",")) {
                if (a.isBlank()) continue;
                JsonObject n = new JsonObject();
                n.addProperty("email", a.trim());
                String name = "";
                for (JsonElement u : s.store.users) if (a.trim().equalsIgnoreCase(s(u.getAsJsonObject(), "email"))) name = s(u.getAsJsonObject(), "userName");
                for (String api : new String[]{"Contact", "Lead"}) {
                    for (JsonObject r : s.store.all(api)) if (name.isEmpty() && a.trim().equalsIgnoreCase(emailOf(r))) name = s(r, "name");
                }
                n.addProperty("name", name.isEmpty() ? a.trim() : name);
                names.add(n);
            }
            for (String id : s(m, "attachment").split(",")) {
                JsonObject f = s.file(id.trim());
                if (f == null) continue;
                JsonObject a = new JsonObject();
                a.addProperty("fileName", s(f, "name") + (s(f, "file_suffix").isEmpty() ? "" : "." + s(f, "file_suffix")));
                a.addProperty("fileSize", s(f, "file_size"));
                a.addProperty("fileSuffix", "." + s(f, "file_suffix"));
                a.addProperty("fileInfoId", s(f, "id"));
                a.addProperty("fileContentId", s(f, "file_content_id"));
                files.add(a);
            }
            JsonObject relate = new JsonObject();
            relate.addProperty("relateidccname", s(s.store.get(s(m, "relatedid")), "name"));
            JsonObject d = new JsonObject();
            d.add("detail", detail);
            d.add("addressNameList", names);
            d.add("attachment", files);
            d.add("relate", relate);
            d.addProperty("fromaddress", s(m, "fromaddress"));
            return Reply.ok(d);
        });
        Services.H templates = (req, uid) -> {
            boolean booking = req.param("serviceName", "").equals("getAppointments");
            JsonArray a = new JsonArray();
            for (JsonObject t : s.store.all(booking ? "appointment" : "emailtemplate")) {
                JsonObject r = new JsonObject();
                r.addProperty("id", s(t, "id"));
                r.addProperty("name", s(t, "name"));
                r.addProperty("invitationurl", s(t, "invitationurl"));
                r.addProperty("uCkedit", s(t, "content"));
                a.add(r);
            }
            return Reply.ok(a);
        };
        s.dispatcher.put("getEmailTemplates", templates);
        s.dispatcher.put("getAppointments", templates);
        s.dispatcher.put("getTemplateBody", (req, uid) -> {
            JsonObject t = null;
            for (JsonObject e : s.store.all("emailtemplate")) if (s(e, "id").equals(req.param("templateId"))) t = e;
            if (t == null) return Reply.fail("-1", "no template " + req.param("templateId"));
            JsonObject rec = s.store.get(req.param("recordId"));
            JsonObject d = new JsonObject();
            d.addProperty("subject", merge(s, s(t, "subject"), rec));
            d.addProperty("content", merge(s, s(t, "content"), rec));
            return Reply.ok(d);
        });
        // a mail that reaches the CRM for a record (incoming "1", isread "0"), stored by its mail sync as another client's insert of "email"
        Services.H insert = s.dispatcher.get("insert");
        s.dispatcher.put("insert", (req, uid) -> {
            if (!"email".equals(req.param("objectApiName", ""))) return insert.handle(req, uid);
            JsonObject m = req.dataObject();
            if (isBlank(s(m, "emaildate"))) m.addProperty("emaildate", String.valueOf(System.currentTimeMillis()));
            return Reply.ok(Services.one("id", s(s.store.insert(EMAIL, m, uid), "id")));
        });
        s.rest.put("api/emailObject/changeRead", (req, uid) -> {
            // ids: the mails (comma separated) to mark, isread "1" read or "0" unread
            String ids = isBlank(req.any("ids")) ? req.any("id") : req.any("ids");
            String read = "0".equals(req.any("isread")) ? "0" : "1";
            int n = 0;
            for (String id : String.valueOf(ids).split(",")) {
                for (JsonObject e : s.store.all("email")) {
                    if (s(e, "id").equals(id.trim())) {
                        s.store.update(s(e, "id"), Services.one("isread", read), uid);
                        n++;
                    }
                }
            }
            return n == 0 ? Reply.fail("-1", "no mail " + ids) : Reply.ok(null);
        });
        // a record with mails shows them on its detail: a related list of prefix 025 (the app's mail history)
        Services.H related = s.dispatcher.get("getDetailRelatedItems");
        s.dispatcher.put("getDetailRelatedItems", (req, uid) -> {
            JsonObject o = related.handle(req, uid);
            String id = req.any("recordId");
            if (!o.has("data") || !o.get("data").isJsonObject() || isBlank(id)) return o;
            long mails = s.store.all("email").stream().filter(m -> id.equals(s(m, "relatedid"))).count();
            if (mails == 0) return o;
            JsonObject tab = new JsonObject();
            tab.addProperty("prefix", "025");
            tab.addProperty("tabStyle", "cloudtab8");
            tab.addProperty("apiname", "email");
            tab.addProperty("relationFieldId", "ffe025relatedid");
            tab.addProperty("relationName", "Emails");
            tab.addProperty("relationSize", String.valueOf(mails));
            tab.addProperty("layoutId", "lay025edit0000000000");
            tab.addProperty("relatedlistId", "rel025relatedid00000");
            tab.addProperty("attachementType", "");
            o.getAsJsonObject("data").getAsJsonArray("relationList").add(tab);
            return o;
        });
    }

    // =====================================================================================
    // QR login: the web login page (qrlogin.action?m=new) makes a waiting login, a
    // record "weblogin" (uuid, state waiting / scanned / confirmed / cancelled, expires in ms),
    // and answers with the QR code's text {option, uuid, hostName}; the app scans it (scaned),
    // then confirms (confirmAppLogin, or confirmLogin with the random code) or cancels
    // (cancelLogin). The page asks qrlogin.action?m=status&uuid= and gets a session once confirmed.

    static final long QR_VALID_MS = 120_000;

    static JsonObject webLogin(Services s, String uuid) {
        if (isBlank(uuid)) return null;
        for (JsonObject w : s.store.all("weblogin")) if (uuid.equals(s(w, "uuid"))) return w;
        return null;
    }

    /** The waiting login of the request's uuid, or the failure the app shows (returnCode 3: expired). */
    static JsonObject waiting(Services s, Req req) {
        JsonObject w = webLogin(s, req.param("uuid"));
        if (w == null) return Reply.fail("-1", "no web login " + req.param("uuid"));
        if (Long.parseLong(s(w, "expires")) < System.currentTimeMillis()) return Reply.fail("3", "the QR code has expired");
        if (!s(w, "state").equals("waiting") && !s(w, "state").equals("scanned")) return Reply.fail("-1", "this web login is " + s(w, "state"));
        return w;
    }

    static void qrLogin(Services s) {
        // the app sends these two without its session (the uuid names the login)
        s.open.add("scaned");
        s.open.add("cancelLogin");
        s.pictures.put("qrlogin.action", (req, uid) -> {
            if ("status".equals(req.param("m"))) {
                JsonObject w = webLogin(s, req.param("uuid"));
                if (w == null) return Reply.json(Reply.fail("-1", "no web login " + req.param("uuid")));
                JsonObject d = new JsonObject();
                d.addProperty("state", Long.parseLong(s(w, "expires")) < System.currentTimeMillis() && !s(w, "state").equals("confirmed") ? "expired" : s(w, "state"));
                if (s(w, "state").equals("confirmed")) d.addProperty("binding", s(s.store.newSession(s(w, "userId")), "binding"));
                return Reply.json(Reply.ok(d));
            }
            JsonObject w = new JsonObject();
            w.addProperty("uuid", Store.randomId("", 32));
            w.addProperty("state", "waiting");
            w.addProperty("expires", String.valueOf(System.currentTimeMillis() + QR_VALID_MS));
            w = s.store.insert(WEB_LOGIN, w, "");
            JsonObject code = new JsonObject();
            code.addProperty("option", "create");
            code.addProperty("uuid", s(w, "uuid"));
            code.addProperty("hostName", req.base.replaceFirst("^https?://", ""));
            return Reply.text(200, "text/plain;charset=UTF-8", Main.GSON.toJson(code));
        });
        s.dispatcher.put("scaned", (req, uid) -> {
            JsonObject wl = waiting(s, req);
            if (wl.has("result")) return wl;
            s.store.update(s(wl, "id"), Services.one("state", "scanned"), uid);
            JsonObject d = new JsonObject();
            d.addProperty("validTime", String.valueOf(Math.max(0, (Long.parseLong(s(wl, "expires")) - System.currentTimeMillis()) / 1000)));
            return Reply.ok(d);
        });
        Services.H confirm = (req, uid) -> {
            JsonObject w = waiting(s, req);
            if (w.has("result")) return w;
            JsonObject values = Services.one("state", "confirmed");
            values.addProperty("userId", uid);
            s.store.update(s(w, "id"), values, uid);
            JsonObject d = new JsonObject();
            d.addProperty("userName", s(s.store.user(uid), "loginName"));
            d.addProperty("randomCode", Store.randomId("", 16));
            JsonObject o = Reply.ok(d);
            o.addProperty("returnCode", "2");   // 2: the web page is logged in
            return o;
        };
        s.dispatcher.put("confirmAppLogin", confirm);
        s.dispatcher.put("confirmLogin", confirm);
        s.dispatcher.put("cancelLogin", (req, uid) -> {
            JsonObject w = webLogin(s, req.param("uuid"));
            if (w == null) return Reply.fail("-1", "no web login " + req.param("uuid"));
            s.store.update(s(w, "id"), Services.one("state", "cancelled"), uid);
            return Reply.ok(null);
        });
    }

    // =====================================================================================
    // card scan: the record itself comes through insertScan (the generic insert, its name
    // joined from the card's two name parts); the card picture (multipart fileData) is attached to
    // each of relatedIds (records "Attachment" of kind file, as uploaded attachments are).

    static void cardScan(Services s) {
        // the card form sends the person's name as its two parts, name00 and name01 (NameCordKingActivity),
        // which the Lead and the Contact hold joined in their name, as the form's drafts join them
        Services.H insertScan = s.dispatcher.get("insertScan");
        s.dispatcher.put("insertScan", (req, uid) -> {
            JsonElement d = req.jsonParam("data");
            JsonArray rows = d == null ? new JsonArray() : d.isJsonArray() ? d.getAsJsonArray() : new JsonArray();
            if (d != null && d.isJsonObject()) rows.add(d);
            for (JsonElement e : rows) {
                JsonObject row = e.isJsonObject() ? e.getAsJsonObject() : null;
                if (row != null && isBlank(s(row, "name")) && !isBlank(s(row, "name00") + s(row, "name01"))) {
                    row.addProperty("name", (s(row, "name00") + s(row, "name01")).trim());
                }
            }
            if (d != null) req.params.put("data", rows.toString());
            return insertScan.handle(req, uid);
        });
        s.dispatcher.put("queryCountry", (req, uid) -> {
            // the code list of a picklist: the lead card asks the lead status (qzkhzt) options, first one the default
            Schema.Field f = s.schema.find("Lead").field("qzkhzt");
            JsonArray list = new JsonArray();
            for (int i = 0; f != null && i < f.options.size(); i++) {
                JsonObject c = new JsonObject();
                c.addProperty("codetype", req.param("codetype", ""));
                c.addProperty("codevalue", f.options.get(i));
                c.addProperty("codelabel", f.options.get(i));
                c.addProperty("isdefaultvalue", i == 0 ? "1" : "0");
                c.addProperty("sortorder", String.valueOf(i + 1));
                list.add(c);
            }
            JsonObject d = new JsonObject();
            d.add("addressList", list);
            return Reply.ok(d);
        });
        s.dispatcher.put("addScanAttachment", (req, uid) -> {
            String[] kept = keep(s, req, "fileData");
            if (kept == null) return Reply.fail("-1", "no picture in fileData");
            JsonArray ids = new JsonArray();
            for (String id : req.param("relatedIds", "").split(",")) {
                if (id.isBlank()) continue;
                if (s.store.get(id.trim()) == null) return Reply.fail("-1", "no record " + id.trim());
                // an attachment of the record (its Attachments tab), as an uploaded file is: its bytes kept under its id
                JsonObject f = new JsonObject();
                f.addProperty("name", kept[1]);
                f.addProperty("parentid", id.trim());
                f.addProperty("bftype", "file");
                String suffix = RecordActionJobs.suffix(kept[1]);
                f.addProperty("file_suffix", suffix.isEmpty() ? ".jpg" : suffix);
                f.addProperty("file_size", kept[2]);
                f = s.store.insert(s.schema.find("Attachment"), f, uid);
                try {
                    Files.copy(content(s, kept[0]), content(s, s(f, "id")));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                s.store.update(s(f, "id"), Services.one("file_content_id", s(f, "id")), uid);
                ids.add(s(f, "id"));
            }
            try {
                Files.deleteIfExists(content(s, kept[0]));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (ids.size() == 0) return Reply.fail("-1", "no record to attach the card to");
            return Reply.ok(ids);
        });
    }

    // =====================================================================================
    // voice notes: uploadYY's data {YYData (Base64), YYName, YYType, YYTimeLength,
    // recordId} keeps the sound under <data>/files and a record "voice", posted to the record's feed;
    // downloadYY gives it back.

    static void voice(Services s) {
        s.dispatcher.put("uploadYY", (req, uid) -> {
            JsonObject d = req.dataObject();
            byte[] sound;
            try {
                sound = java.util.Base64.getMimeDecoder().decode(s(d, "YYData"));
            } catch (IllegalArgumentException e) {
                return Reply.fail("-1", "YYData is not Base64");
            }
            if (sound.length == 0) return Reply.fail("-1", "no sound in YYData");
            String contentId = Store.newId("fct");
            try {
                Files.createDirectories(content(s, contentId).getParent());
                Files.write(content(s, contentId), sound);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"YYName", "YYType", "YYTimeLength", "recordId"}) rec.addProperty(k, s(d, k));
            rec.addProperty("file_content_id", contentId);
            rec = s.store.insert(VOICE, rec, uid);
            // the note shows in the record's feed as a voice post (feedType YY) that downloadYY plays
            JsonObject post = new JsonObject();
            post.addProperty("feedType", "YY");
            post.addProperty("body", "");
            post.addProperty("authorId", uid);
            post.addProperty("authorIdname", SocialJobs.name(s, uid));
            post.addProperty("targetId", s(d, "recordId"));
            post.addProperty("targetIdname", s(s.store.get(s(d, "recordId")), "name"));
            post.addProperty("fileId", s(rec, "id"));
            post.addProperty("yylength", s(d, "YYTimeLength"));
            post.add("comments", new JsonArray());
            post.addProperty("createDate", Store.now());
            s.store.insert(SocialJobs.CHATTER, post, uid);
            JsonObject r = new JsonObject();
            r.addProperty("id", s(rec, "id"));
            return Reply.ok(r);
        });
        s.dispatcher.put("downloadYY", (req, uid) -> {
            JsonObject rec = null;
            for (JsonObject e : s.store.all("voice")) if (s(e, "id").equals(req.param("id"))) rec = e;
            if (rec == null) return Reply.fail("-1", "no voice note " + req.param("id"));
            JsonObject d = new JsonObject();
            d.addProperty("id", s(rec, "id"));
            for (String k : new String[]{"YYName", "YYType", "YYTimeLength", "recordId"}) d.addProperty(k, s(rec, k));
            try {
                d.addProperty("YYData", java.util.Base64.getEncoder().encodeToString(Files.readAllBytes(content(s, s(rec, "file_content_id")))));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return Reply.ok(d);
        });
    }

    static String mime(String suffix) {
        switch (suffix) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "pdf": return "application/pdf";
            case "txt": return "text/plain;charset=UTF-8";
            case "mp3": return "audio/mpeg";
            case "amr": return "audio/amr";
            default: return "application/octet-stream";
        }
    }
}
