// CRM stand-in server: entry point, HTTP plumbing, request parsing and reply envelopes.
// A local replacement for the app's back end, built from the calls the app makes
// (see README.md, "Stand-ins in stubs/", and the data in stubs/crm-server/data/). Nothing here is canned: replies come from the store.
package crmstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Main {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public static void main(String[] args) throws Exception {
        String host = "127.0.0.1";
        int port = 8899;
        Path data = Paths.get(System.getProperty("java.io.tmpdir"), "crm-server-data");
        Path seedDir = null;
        for (int i = 0; i < args.length; i++) {
            String a = args[i].replaceFirst("^--?", "");
            String v = i + 1 < args.length ? args[i + 1] : null;
            switch (a) {
                case "port": port = Integer.parseInt(v); i++; break;
                case "host": host = v; i++; break;
                case "data": data = Paths.get(v); i++; break;
                case "seed": seedDir = Paths.get(v); i++; break;
                default:
                    System.err.println("usage: java -jar crm-server.jar [--port 8899] [--host 127.0.0.1] [--data DIR] [--seed DIR]");
                    System.exit(2);
            }
        }
        Schema schema = new Schema(readSeed(seedDir, "schema.json"));
        Store store = new Store(data, schema, readSeed(seedDir, "seed.json"));
        Services services = new Services(store, schema);

        // the app's HTTP clients keep their connections for later calls; the JDK's server would close one idle for 30 s,
        // just as a client takes it up again (its call then fails as "Connection has been shut down")
        System.setProperty("sun.net.httpserver.idleInterval", "3600");
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", ex -> handle(ex, services));
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        log("CRM stand-in server on http://" + host + ":" + port + "  data dir " + data.toAbsolutePath());
    }

    /** The shipped data files: --seed DIR, else data/ beside the build (target/../data), else inside the jar. */
    static JsonObject readSeed(Path seedDir, String name) throws IOException {
        Path p = null;
        if (seedDir != null) {
            p = seedDir.resolve(name);
        } else {
            try {
                Path jar = Paths.get(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                Path beside = jar.getParent().getParent().resolve("data").resolve(name);
                if (Files.isRegularFile(beside)) p = beside;
            } catch (Exception ignored) {
            }
        }
        if (p != null) {
            return JsonParser.parseString(Files.readString(p)).getAsJsonObject();
        }
        try (InputStream in = Main.class.getResourceAsStream("/seed/" + name)) {
            if (in == null) throw new IOException("no " + name + " (give --seed DIR)");
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static void handle(HttpExchange ex, Services services) throws IOException {
        Reply reply;
        Req req = null;
        try {
            req = Req.parse(ex);
            reply = services.route(req);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(Reply.fail("-1", "server error: " + e));
        }
        String what = req == null ? ex.getRequestURI().getPath() : req.path + (req.param("serviceName") != null ? "?" + req.param("serviceName") : "");
        log(ex.getRequestMethod() + " " + what + " -> " + reply.status + (reply.note != null ? " " + reply.note : ""));
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    static synchronized void log(String s) {
        System.out.println(LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")) + " " + s);
    }

    /** One request: query, form (urlencoded or multipart) and JSON body fields merged into one map. */
    static class Req {
        String method;
        String path;
        String base;            // http://host:port as the client reached us (Host header)
        Map<String, String> params = new LinkedHashMap<>();
        JsonObject json;        // JSON body, when there was one
        String binding;
        HttpExchange ex;
        Map<String, byte[]> files = new LinkedHashMap<>();      // file parts of a multipart body, by field name
        Map<String, String> fileNames = new LinkedHashMap<>();  // their file names

        static Req parse(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            if (hostHeader == null) hostHeader = ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort();
            r.base = "http://" + hostHeader;
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (body.length > 0) {
                if (ct.startsWith("multipart/")) {
                    r.parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type")); // the boundary keeps its case
                } else {
                    String text = new String(body, StandardCharsets.UTF_8).trim();
                    if (ct.contains("json") || text.startsWith("{")) {
                        try {
                            JsonElement el = JsonParser.parseString(text);
                            if (el.isJsonArray()) r.params.put("data", text); // a JSON array body: the records it sends
                            if (el.isJsonObject()) {
                                r.json = el.getAsJsonObject();
                                for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                                    JsonElement v = e.getValue();
                                    if (v.isJsonNull()) continue;
                                    r.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                                }
                            }
                        } catch (Exception notJson) {
                            parseForm(text, r.params);
                        }
                    } else {
                        parseForm(text, r.params);
                    }
                }
            }
            // the session id: form/query field, header binding or accessToken, query accessToken, cookie
            r.binding = r.params.get("binding");
            if (isBlank(r.binding)) r.binding = ex.getRequestHeaders().getFirst("binding");
            if (isBlank(r.binding)) r.binding = ex.getRequestHeaders().getFirst("accessToken");
            if (isBlank(r.binding)) r.binding = r.params.get("accessToken");
            if (isBlank(r.binding)) {
                String cookie = ex.getRequestHeaders().getFirst("Cookie");
                if (cookie != null) {
                    for (String c : cookie.split(";")) {
                        String[] kv = c.trim().split("=", 2);
                        if (kv.length == 2 && kv[0].equals("binding")) r.binding = kv[1];
                    }
                }
            }
            return r;
        }

        static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                into.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        void parseMultipart(byte[] body, String ct) {
            int b = ct.indexOf("boundary=");
            if (b < 0) return;
            String boundary = ct.substring(b + 9).replace("\"", "");
            int semi = boundary.indexOf(';');
            if (semi >= 0) boundary = boundary.substring(0, semi);
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(body, delim, headEnd + 4);
                if (next < 0) break;
                int end = next - 2; // CRLF before the delimiter
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                String name = headerAttr(head, "name");
                String filename = headerAttr(head, "filename");
                if (name != null && filename == null) params.put(name, new String(content, StandardCharsets.UTF_8));
                if (name != null && filename != null) {
                    files.put(name, content);
                    fileNames.put(name, filename);
                }
                pos = next;
            }
        }

        static String headerAttr(String head, String attr) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }

        String param(String name) {
            return params.get(name);
        }

        String param(String name, String dflt) {
            String v = params.get(name);
            return isBlank(v) ? dflt : v;
        }

        int intParam(String name, int dflt) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (Exception e) {
                return dflt;
            }
        }

        /** A field that carries JSON (the app's "data" parameter), parsed; null when absent or not JSON. */
        JsonElement jsonParam(String name) {
            if (json != null && json.has(name) && !json.get(name).isJsonPrimitive()) return json.get(name);
            String v = params.get(name);
            if (isBlank(v)) return null;
            try {
                return JsonParser.parseString(v);
            } catch (Exception e) {
                return null;
            }
        }

        /** The "data" parameter as an object (first element when an array was sent). */
        JsonObject dataObject() {
            JsonElement d = jsonParam("data");
            if (d != null && d.isJsonArray() && d.getAsJsonArray().size() > 0) d = d.getAsJsonArray().get(0);
            return d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
        }

        /** A parameter looked up in the request, then inside the "data" JSON. */
        String any(String name) {
            String v = params.get(name);
            if (!isBlank(v)) return v;
            JsonObject d = dataObject();
            return d.has(name) && d.get(name).isJsonPrimitive() ? d.get(name).getAsString() : null;
        }
    }

    /** An HTTP reply. */
    static class Reply {
        int status = 200;
        String contentType = "application/json;charset=UTF-8";
        byte[] body = new byte[0];
        Map<String, String> headers = new LinkedHashMap<>();
        String note;

        static Reply json(JsonElement el) {
            Reply r = new Reply();
            r.body = GSON.toJson(el).getBytes(StandardCharsets.UTF_8);
            if (el.isJsonObject() && el.getAsJsonObject().has("result") && !el.getAsJsonObject().get("result").getAsBoolean()) {
                r.note = String.valueOf(el.getAsJsonObject().get("returnCode")) + " " + el.getAsJsonObject().get("returnInfo");
            }
            return r;
        }

        static Reply text(int status, String contentType, String text) {
            Reply r = new Reply();
            r.status = status;
            r.contentType = contentType;
            r.body = text.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply bytes(String contentType, byte[] b) {
            Reply r = new Reply();
            r.contentType = contentType;
            r.body = b;
            return r;
        }

        /** The success envelope every client of the app accepts: result, returnCode/code "1", returnInfo, data. */
        static JsonObject ok(JsonElement data) {
            JsonObject o = new JsonObject();
            o.addProperty("result", true);
            o.addProperty("returnCode", "1");
            o.addProperty("code", "1");
            o.addProperty("returnInfo", "success");
            o.addProperty("message", "success");
            o.addProperty("flag", "SUCCESS");
            o.add("data", data == null ? JsonNull.INSTANCE : data);
            return o;
        }

        /** A list reply with the paging fields the Retrofit wrapper reads. */
        static JsonObject page(JsonArray rows, int total, int pageNum, int pageSize) {
            JsonObject o = ok(rows);
            int pageCount = pageSize <= 0 ? 1 : Math.max(1, (total + pageSize - 1) / pageSize);
            o.addProperty("totalCount", total);
            o.addProperty("pageNUM", pageNum);
            o.addProperty("pageSize", pageSize);
            o.addProperty("pageCount", pageCount);
            o.addProperty("hasPre", pageNum > 1);
            o.addProperty("hasNext", pageNum < pageCount);
            return o;
        }

        static JsonObject fail(String code, String info) {
            JsonObject o = new JsonObject();
            o.addProperty("result", false);
            o.addProperty("returnCode", code);
            o.addProperty("code", code);
            o.addProperty("returnInfo", info);
            o.addProperty("message", info);
            o.add("data", JsonNull.INSTANCE);
            return o;
        }
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }
}
