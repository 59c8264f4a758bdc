// CRM stand-in server: the calls of the attendance, visits, locations, nearby and store check-in jobs (issues 19, 22), over the store and the schema.
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import static crmstub.Main.Reply;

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
    }
}
