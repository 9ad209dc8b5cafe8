package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** The stand-in backend's in-memory data, seeded from stubs/backend/seed.json. */
public class Store {
    private final ObjectMapper json = new ObjectMapper();
    private final File seed;
    private ObjectNode root;
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Store(File seed) {
        this.seed = seed;
        reload();
    }

    /** Back to the seed: data, sessions and files. */
    public synchronized void reload() {
        try {
            root = (ObjectNode) json.readTree(seed);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + seed, e);
        }
        sessions.clear();
        files.clear();
    }

    public ObjectMapper json() {
        return json;
    }

    public synchronized ArrayNode array(String name) {
        JsonNode node = root.get(name);
        return node instanceof ArrayNode ? (ArrayNode) node : root.putArray(name);
    }

    public synchronized ObjectNode object(String name) {
        JsonNode node = root.get(name);
        return node instanceof ObjectNode ? (ObjectNode) node : root.putObject(name);
    }

    public ArrayNode users() {
        return array("users");
    }

    /** The first element of the array whose field equals value (compared as text), or null. */
    public synchronized ObjectNode find(String array, String field, Object value) {
        for (JsonNode node : array(array)) {
            if (node.hasNonNull(field) && node.get(field).asText().equals(String.valueOf(value))) {
                return (ObjectNode) node;
            }
        }
        return null;
    }

    /** Every element of the array whose field equals value. */
    public synchronized List<ObjectNode> findAll(String array, String field, Object value) {
        List<ObjectNode> found = new ArrayList<>();
        for (JsonNode node : array(array)) {
            if (node.hasNonNull(field) && node.get(field).asText().equals(String.valueOf(value))) {
                found.add((ObjectNode) node);
            }
        }
        return found;
    }

    public synchronized int nextId(String array) {
        int max = 0;
        for (JsonNode node : array(array)) {
            max = Math.max(max, node.path("id").asInt());
        }
        return max + 1;
    }

    public String newSession(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    public void endSession(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    public ObjectNode userBySession(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : find("users", "id", id);
    }

    public void putFile(String name, byte[] content) {
        files.put(name, content);
    }

    /** A file put here, else the placeholder in stubs/backend/files that seed.json's "files" names for the first prefix of name. */
    public byte[] file(String name) {
        byte[] content = files.get(name);
        Iterator<Map.Entry<String, JsonNode>> kinds = object("files").fields();
        while (content == null && kinds.hasNext()) {
            Map.Entry<String, JsonNode> kind = kinds.next();
            if (name.startsWith(kind.getKey())) {
                try {
                    content = Files.readAllBytes(new File(seed.getParentFile(), "files/" + kind.getValue().asText()).toPath());
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return content;
    }
}
