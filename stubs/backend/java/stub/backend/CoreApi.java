package stub.backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The start's paths: version check (118), crash-log upload, and the download of a published package. */
public class CoreApi {

    static void register(Backend b) {
        // 118: the newest published version; the app compares its vCode with its own
        b.route("/back-user-web/user/versions/validate.do", call -> {
            ObjectNode version = call.store().object("version").deepCopy();
            String url = version.path("downloadUrl").asText("");
            if (url.startsWith("/")) {
                version.put("downloadUrl", call.baseUrl() + url);
            }
            ObjectNode data = call.store().json().createObjectNode();
            data.set("version", version);
            return data;
        });
        // crash logs: each file is kept; an empty file is refused (code 1) and stays on the phone
        b.open("/back-user-web/user/versions/uploadLogFiles.do", call -> {
            ArrayNode result = call.store().json().createArrayNode();
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                ObjectNode item = result.addObject();
                item.put("name", file.getKey());
                if (file.getValue().length == 0) {
                    item.put("code", 1);
                } else {
                    ObjectNode log = call.store().array("crashLogs").addObject();
                    log.put("name", file.getKey());
                    log.put("content", new String(file.getValue(), StandardCharsets.UTF_8));
                    item.put("code", 0);
                }
            }
            return result;
        });
        // published packages and other files the store holds
        b.open("/download/", call -> call.store().file(call.path.substring("/download/".length())));
    }
}
