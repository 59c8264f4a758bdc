// CRM stand-in server: the record store (object API name -> id -> record), users, sessions and
// settings, persisted as JSON files under the data dir and seeded from data/seed.json on first start.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static crmstub.Main.isBlank;

public class Store {

    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RND = new SecureRandom();
    private static final String ALNUM = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    final Path dir;
    final Schema schema;
    final Map<String, LinkedHashMap<String, JsonObject>> records = new LinkedHashMap<>();
    JsonArray users;
    JsonObject settings;
    JsonObject sessions;   // binding -> {userId, token, created}

    Store(Path dir, Schema schema, JsonObject seed) throws IOException {
        this.dir = dir;
        this.schema = schema;
        Files.createDirectories(dir.resolve("store"));
        Path usersFile = dir.resolve("users.json");
        if (!Files.exists(usersFile)) {
            // first start: seed users, settings and any seed records
            users = seed.getAsJsonArray("users");
            writeJson(usersFile, users);
            settings = schema.settingsCopy();
            writeJson(dir.resolve("settings.json"), settings);
            if (seed.has("records")) {
                for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("records").entrySet()) {
                    LinkedHashMap<String, JsonObject> m = new LinkedHashMap<>();
                    for (JsonElement r : e.getValue().getAsJsonArray()) m.put(r.getAsJsonObject().get("id").getAsString(), r.getAsJsonObject());
                    records.put(e.getKey(), m);
                }
            }
            for (JsonElement u : users) {
                JsonObject uo = u.getAsJsonObject();
                JsonObject rec = new JsonObject();
                rec.addProperty("id", uo.get("id").getAsString());
                rec.addProperty("name", s(uo, "userName"));
                rec.addProperty("loginname", s(uo, "loginName"));
                rec.addProperty("email", s(uo, "email"));
                rec.addProperty("mobile", s(uo, "mobilePhone"));
                rec.addProperty("department", s(uo, "department"));
                stamp(rec, "ccuser", uo.get("id").getAsString(), true);
                records.computeIfAbsent("ccuser", k -> new LinkedHashMap<>()).put(rec.get("id").getAsString(), rec);
            }
            for (String api : records.keySet()) save(api);
            sessions = new JsonObject();
            writeJson(dir.resolve("sessions.json"), sessions);
        } else {
            users = JsonParser.parseString(Files.readString(usersFile)).getAsJsonArray();
            settings = JsonParser.parseString(Files.readString(dir.resolve("settings.json"))).getAsJsonObject();
            // settings added to the schema later show up with their shipped value
            for (Map.Entry<String, JsonElement> e : schema.settings.entrySet()) {
                if (!settings.has(e.getKey())) settings.add(e.getKey(), e.getValue().deepCopy());
            }
            Path sf = dir.resolve("sessions.json");
            sessions = Files.exists(sf) ? JsonParser.parseString(Files.readString(sf)).getAsJsonObject() : new JsonObject();
            try (var list = Files.list(dir.resolve("store"))) {
                for (Path p : (Iterable<Path>) list::iterator) {
                    String name = p.getFileName().toString();
                    if (!name.endsWith(".json")) continue;
                    LinkedHashMap<String, JsonObject> m = new LinkedHashMap<>();
                    for (JsonElement r : JsonParser.parseString(Files.readString(p)).getAsJsonArray()) {
                        m.put(r.getAsJsonObject().get("id").getAsString(), r.getAsJsonObject());
                    }
                    records.put(name.substring(0, name.length() - 5), m);
                }
            }
        }
    }

    // ---- users and sessions ----

    synchronized JsonObject userByLogin(String login) {
        for (JsonElement u : users) {
            JsonObject o = u.getAsJsonObject();
            if (s(o, "loginName").equalsIgnoreCase(login) || s(o, "email").equalsIgnoreCase(login)) return o;
        }
        return null;
    }

    synchronized JsonObject user(String id) {
        for (JsonElement u : users) if (s(u.getAsJsonObject(), "id").equals(id)) return u.getAsJsonObject();
        return null;
    }

    synchronized void setPassword(JsonObject user, String md5) {
        user.addProperty("passwordMd5", md5);
        writeJson(dir.resolve("users.json"), users);
    }

    synchronized void saveUsers() {
        writeJson(dir.resolve("users.json"), users);
    }

    synchronized JsonObject newSession(String userId) {
        JsonObject s = new JsonObject();
        s.addProperty("userId", userId);
        s.addProperty("token", randomId("tok", 29));
        s.addProperty("created", now());
        String binding = randomId("", 32);
        s.addProperty("binding", binding);
        sessions.add(binding, s);
        writeJson(dir.resolve("sessions.json"), sessions);
        return s;
    }

    /** The user id of a binding (or of an access token); null when unknown. */
    synchronized String sessionUser(String binding) {
        if (isBlank(binding)) return null;
        if (sessions.has(binding)) return s(sessions.getAsJsonObject(binding), "userId");
        for (Map.Entry<String, JsonElement> e : sessions.entrySet()) {
            if (binding.equals(s(e.getValue().getAsJsonObject(), "token"))) return s(e.getValue().getAsJsonObject(), "userId");
        }
        return null;
    }

    synchronized void saveSettings() {
        writeJson(dir.resolve("settings.json"), settings);
    }

    // ---- records ----

    synchronized List<JsonObject> all(String apiName) {
        LinkedHashMap<String, JsonObject> m = records.get(apiName);
        return m == null ? new ArrayList<>() : new ArrayList<>(m.values());
    }

    synchronized JsonObject get(String id) {
        if (isBlank(id)) return null;
        Schema.Obj obj = schema.ofId(id);
        if (obj != null) {
            LinkedHashMap<String, JsonObject> m = records.get(obj.apiName);
            if (m != null && m.containsKey(id)) return m.get(id);
        }
        for (LinkedHashMap<String, JsonObject> m : records.values()) if (m.containsKey(id)) return m.get(id);
        return null;
    }

    synchronized JsonObject insert(Schema.Obj obj, JsonObject values, String userId) {
        JsonObject rec = new JsonObject();
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            if (e.getKey().equals("id")) continue;
            rec.add(e.getKey(), e.getValue());
        }
        rec.addProperty("id", newId(obj.prefix));
        if (isBlank(s(rec, "ownerid"))) rec.addProperty("ownerid", userId);
        if (isBlank(s(rec, "recordtype"))) rec.addProperty("recordtype", obj.defaultRecordType());
        if (!obj.nameField.equals("name") && isBlank(s(rec, "name"))) rec.addProperty("name", s(rec, obj.nameField));
        stamp(rec, obj.apiName, userId, true);
        records.computeIfAbsent(obj.apiName, k -> new LinkedHashMap<>()).put(s(rec, "id"), rec);
        save(obj.apiName);
        return rec;
    }

    synchronized JsonObject update(String id, JsonObject values, String userId) {
        JsonObject rec = get(id);
        if (rec == null) return null;
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            String k = e.getKey();
            if (k.equals("id") || k.equals("createbyid") || k.equals("createdate") || k.equals("CCObjectAPI")) continue;
            rec.add(k, e.getValue());
        }
        String api = s(rec, "CCObjectAPI");
        Schema.Obj obj = schema.find(api);
        if (obj != null && !obj.nameField.equals("name") && values.has(obj.nameField)) rec.addProperty("name", s(rec, obj.nameField));
        stamp(rec, api, userId, false);
        save(api);
        return rec;
    }

    synchronized boolean delete(String id) {
        JsonObject rec = get(id);
        if (rec == null) return false;
        String api = s(rec, "CCObjectAPI");
        records.get(api).remove(id);
        save(api);
        return true;
    }

    private void stamp(JsonObject rec, String apiName, String userId, boolean created) {
        String now = now();
        if (created) {
            rec.addProperty("createbyid", userId);
            rec.addProperty("createdate", now);
        }
        rec.addProperty("lastmodifybyid", userId);
        rec.addProperty("lastmodifydate", now);
        rec.addProperty("CCObjectAPI", apiName);
    }

    /** A copy of the record with display names of its lookups (<field>ccname) filled in. */
    synchronized JsonObject view(JsonObject rec) {
        JsonObject out = rec.deepCopy();
        Schema.Obj obj = schema.find(s(rec, "CCObjectAPI"));
        if (obj == null) return out;
        for (Schema.Field f : obj.fields) {
            if ("Y".equals(f.type) || "M".equals(f.type) || "MR".equals(f.type)) {
                JsonObject target = get(s(rec, f.name));
                out.addProperty(f.name + "ccname", target == null ? "" : s(target, "name"));
            } else if ("R".equals(f.type)) {
                String rtName = "";
                for (JsonElement rt : obj.recordTypes) {
                    if (s(rt.getAsJsonObject(), "id").equals(s(rec, "recordtype"))) rtName = s(rt.getAsJsonObject(), "name");
                }
                out.addProperty("recordtypeccname", rtName);
            } else if ("cloudcctag".equals(f.name)) {
                StringBuilder names = new StringBuilder();
                for (String tag : s(rec, f.name).split(",")) {
                    JsonObject t = get(tag.trim());
                    if (t != null) names.append(names.length() == 0 ? "" : ", ").append(s(t, "name"));
                }
                out.addProperty("cloudcctagccname", names.toString());
            }
        }
        out.addProperty("objid", obj.objId);
        out.addProperty("prefix", obj.prefix);
        return out;
    }

    private void save(String apiName) {
        JsonArray a = new JsonArray();
        LinkedHashMap<String, JsonObject> m = records.get(apiName);
        if (m != null) for (JsonObject r : m.values()) a.add(r);
        writeJson(dir.resolve("store").resolve(apiName + ".json"), a);
    }

    /** Writes a file atomically: a temporary file moved over the old one. */
    static void writeJson(Path file, JsonElement el) {
        try {
            Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
            Files.writeString(tmp, Main.GSON.toJson(el));
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String newId(String prefix) {
        return randomId(prefix, 20);
    }

    /** prefix + year + random letters and digits, length chars in all. */
    static String randomId(String prefix, int length) {
        StringBuilder b = new StringBuilder(prefix).append(LocalDateTime.now().getYear());
        while (b.length() < length) b.append(ALNUM.charAt(RND.nextInt(ALNUM.length())));
        return b.substring(0, length);
    }

    static String now() {
        return LocalDateTime.now().format(TS);
    }

    /** A member as text; "" when absent or null. */
    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
