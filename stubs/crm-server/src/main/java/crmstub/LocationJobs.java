// CRM stand-in server: the calls of the attendance, visits, locations, nearby and store check-in, over the store and the schema.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static crmstub.Main.Reply;
import static crmstub.Store.s;

final class LocationJobs {

    private LocationJobs() {
    }

    static void register(Services s) {
        // pictures (store check-in and inspection photos, visit photos): each file part is kept under
        // <data>/images/<id>; the ids come back in the order the parts were sent
        s.dispatcher.put("uploadImgMany", (req, uid) -> {
            if (req.files.isEmpty()) return Reply.fail("-1", "no picture sent");
            JsonArray ids = new JsonArray();
            try {
                Path dir = Files.createDirectories(s.store.dir.resolve("images"));
                for (Map.Entry<String, byte[]> part : req.files.entrySet()) {
                    String id = Store.newId("img");
                    Files.write(dir.resolve(id), part.getValue());
                    ids.add(id);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            JsonObject d = new JsonObject();
            d.add("imgId", ids);
            return Reply.ok(d);
        });
        attendance(s);
        addresses(s);
        nearby(s);
        visitPost(s);
        companySearch(s);
    }

    // the company registry search the nearby map calls outside the CRM, at the address the
    // app's property tianyancha.url points to: the stored "company" records whose name, registered
    // address or business scope hold the word sent, in the shape the app reads ({state, data})
    static void companySearch(Services s) {
        Services.B search = (req, uid) -> {
            String word = req.param("word", "").trim();
            JsonArray hits = new JsonArray();
            for (JsonObject c : s.store.all("company")) {
                if (!(s(c, "name") + s(c, "regLocation") + s(c, "businessScope")).contains(word)) continue;
                JsonObject hit = new JsonObject();
                for (String k : new String[]{"name", "regLocation", "regStatus", "businessScope", "legalPersonName", "regCapital", "estiblishTime"}) {
                    hit.addProperty(k, s(c, k));
                }
                hit.addProperty("phone", s(c, "phoneNumber"));
                hit.addProperty("websites", s(c, "websiteList"));
                hits.add(hit);
            }
            JsonObject r = new JsonObject();
            r.addProperty("state", "ok");
            r.add("data", hits);
            return Reply.json(r);
        };
        s.pictures.put("search", search);
        s.pictures.put("search.json", search);
    }

    // visit sign-in: the post that follows a saved visit names its event (taskIdOrEventId),
    // so the record's feed shows the activity with its subject and type
    static void visitPost(Services s) {
        Services.H post = s.dispatcher.get("addMicroPostDMany");
        s.dispatcher.put("addMicroPostDMany", (req, uid) -> {
            JsonObject r = post.handle(req, uid);
            JsonObject event = s.store.get(s(req.dataObject(), "taskIdOrEventId"));
            if (event != null && r.get("data").isJsonObject()) {
                JsonObject link = new JsonObject();
                link.addProperty("taskIdOrEventId", s(event, "id"));
                link.addProperty("taskOrEventName", s(event, "subject"));
                link.addProperty("eventType", s(event, "type"));
                link.addProperty("isTaskOrEvent", s(event, "istask"));
                s.store.update(s(r.getAsJsonObject("data"), "id"), link, uid);
            }
            return r;
        });
    }

    // nearby records: the stored records of the object whose coordinates lie within
    // the distance (metres) of the position sent, nearest first

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static void nearby(Services s) {
        s.dispatcher.put("getNearbyObject", (req, uid) -> {
            Schema.Obj o = s.schema.find(req.param("prefix", ""));
            if (o == null) return Reply.fail("-1", "no object " + req.param("prefix", ""));
            double lat, lon, within;
            try {
                lat = Double.parseDouble(req.param("latitude", ""));
                lon = Double.parseDouble(req.param("langitude", req.param("longitude", "")));
                within = Double.parseDouble(req.param("distance", "3000"));
            } catch (NumberFormatException e) {
                return Reply.fail("-1", "no position");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : s.store.all(o.apiName)) {
                double rlat, rlon;
                try {
                    rlat = Double.parseDouble(s(r, "jingweidula"));
                    rlon = Double.parseDouble(s(r, "jingweiduco"));
                } catch (NumberFormatException e) {
                    continue;
                }
                double d = metres(lat, lon, rlat, rlon);
                if (d > within) continue;
                JsonObject v = s.store.view(r);
                JsonObject row = new JsonObject();
                row.addProperty("id", s(r, "id"));
                row.addProperty("name", s(r, "name"));
                row.addProperty("latitude", rlat);
                row.addProperty("langitude", rlon);
                row.addProperty("distance", String.valueOf(Math.round(d)));
                StringBuilder address = new StringBuilder();
                for (String k : new String[]{"khxxdz01", "khxxdz02", "khxxdz04"}) address.append(s(r, k));
                row.addProperty("address", address.length() > 0 ? address.toString() : s(r, "address"));
                row.addProperty("owneridccname", s(v, "owneridccname"));
                row.addProperty("secfield", "");
                rows.add(row);
            }
            rows.sort((a, b) -> Double.compare(Double.parseDouble(s(a, "distance")), Double.parseDouble(s(b, "distance"))));
            int size = Math.max(1, req.intParam("pageSize", rows.size() == 0 ? 1 : rows.size()));
            int from = Math.max(0, (req.intParam("pageNUM", 1) - 1) * size);
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(rows.size(), from + size); i++) page.add(rows.get(i));
            JsonObject d = new JsonObject();
            d.add("data", page);
            d.add("gridHeader", new JsonArray());
            return Reply.ok(d);
        });
    }

    // record addresses: country, province, city, district and street in khxxdz00..04,
    // coordinates in jingweidula (latitude) and jingweiduco (longitude)

    static void addresses(Services s) {
        // the owner may change a record's address
        s.rest.put("api/teamchat/microPost/queryEditPermissionForAddress", (req, uid) -> {
            JsonObject rec = s.store.get(req.param("recordId", ""));
            if (rec == null) return Reply.fail("-1", "no record " + req.param("recordId", ""));
            JsonObject d = new JsonObject();
            d.addProperty("isEdit", uid.equals(s(rec, "ownerid")));
            return Reply.ok(d);
        });
        s.rest.put("api/teamchat/microPost/queryDetailedAddress", (req, uid) -> {
            JsonObject rec = s.store.get(req.param("recordId", req.param("id", "")));
            if (rec == null) return Reply.fail("-1", "no record " + req.param("recordId", ""));
            StringBuilder address = new StringBuilder();
            for (String k : new String[]{"khxxdz00", "khxxdz01", "khxxdz02", "khxxdz03", "khxxdz04"}) {
                if (!s(rec, k).isEmpty()) address.append(address.length() == 0 ? "" : " ").append(s(rec, k));
            }
            JsonObject d = new JsonObject();
            d.addProperty("detailedAddress", address.toString());
            d.addProperty("schemeTableName", s(rec, "CCObjectAPI"));
            d.addProperty("fieldName", "khxxdz");
            d.addProperty("jingweidula", s(rec, "jingweidula"));
            d.addProperty("jingweiduco", s(rec, "jingweiduco"));
            return Reply.ok(d);
        });
    }

    // attendance: one kqxx record per user and day (kqrq), check-in time/place/coordinates
    // (qdsj, qddz, qdzb), check-out the same (qtsj, xbqtdz, qtzb); the check-in point is the setting
    // attendanceCenter (Baidu coordinates, range, 1 inside / 2 outside work)

    /** The user's attendance records, newest day first. */
    static List<JsonObject> days(Services s, String uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : s.store.all("kqxx")) if (uid.equals(s(r, "ownerid")) && !s(r, "qdsj").isEmpty()) rows.add(r);
        rows.sort((a, b) -> s(b, "kqrq").compareTo(s(a, "kqrq")));
        return rows;
    }

    static JsonObject today(Services s, String uid) {
        String day = LocalDate.now().toString();
        for (JsonObject r : days(s, uid)) if (day.equals(s(r, "kqrq"))) return r;
        return null;
    }

    /** A day as the app reads it (AttendanceEntity). */
    static JsonObject entity(JsonObject r) {
        JsonObject e = new JsonObject();
        e.addProperty("rq", s(r, "kqrq"));
        e.addProperty("qdsj", s(r, "qdsj"));
        e.addProperty("qdwz", s(r, "qddz"));
        e.addProperty("qdzb", s(r, "qdzb"));
        e.addProperty("qtsj", s(r, "qtsj"));
        e.addProperty("qtwz", s(r, "xbqtdz"));
        e.addProperty("qtzb", s(r, "qtzb"));
        e.addProperty("type", s(r, "kqlx").isEmpty() ? "1" : s(r, "kqlx"));
        return e;
    }

    static void attendance(Services s) {
        s.dispatcher.put("checkinHome", (req, uid) -> {
            JsonObject d = new JsonObject();
            JsonObject center = s.store.settings.getAsJsonObject("attendanceCenter");
            if (center != null) d.add("checkloc", center.deepCopy());
            JsonObject day = today(s, uid);
            JsonObject e = day == null ? new JsonObject() : entity(day);
            if (day == null) e.addProperty("rq", LocalDate.now().toString());
            d.add("todaycheck", e);
            return Reply.ok(d);
        });
        s.dispatcher.put("checkin", (req, uid) -> {
            if (today(s, uid) != null) return Reply.fail("-1", "今天已签到");
            JsonObject v = new JsonObject();
            v.addProperty("name", LocalDate.now().toString());
            v.addProperty("kqrq", LocalDate.now().toString());
            v.addProperty("qdsj", Store.now());
            v.addProperty("qddz", req.param("position", ""));
            v.addProperty("qdzb", req.param("lng", "") + "," + req.param("lat", ""));
            v.addProperty("kqlx", req.param("type", "1"));
            s.store.insert(s.schema.find("kqxx"), v, uid);
            return Reply.ok(null);
        });
        s.dispatcher.put("checkout", (req, uid) -> {
            JsonObject day = today(s, uid);
            if (day == null) return Reply.fail("-1", "今天还未签到");
            JsonObject v = new JsonObject();
            v.addProperty("qtsj", Store.now());
            v.addProperty("xbqtdz", req.param("position", ""));
            v.addProperty("qtzb", req.param("lng", "") + "," + req.param("lat", ""));
            s.store.update(s(day, "id"), v, uid);
            return Reply.ok(null);
        });
        s.dispatcher.put("checkHistory", (req, uid) -> {
            List<JsonObject> rows = days(s, uid);
            int size = Math.max(1, req.intParam("pageSize", 15));
            int from = Math.max(0, (req.intParam("pageNUM", 1) - 1) * size);
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(rows.size(), from + size); i++) page.add(entity(rows.get(i)));
            return Reply.ok(page);
        });
    }
}
