package stub.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request as a route sees it: form parameters, multipart files, the signed-in user. */
public class Call {
    public final String path;
    public final Map<String, String> params;
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    final String cookieToken;
    final String baseUrl;
    private final Store store;

    Call(String path, Map<String, String> params, String cookieToken, String baseUrl, Store store) {
        this.path = path;
        this.params = params;
        this.cookieToken = cookieToken;
        this.baseUrl = baseUrl;
        this.store = store;
    }

    public Store store() {
        return store;
    }

    /** The backend's own address as the app reached it, e.g. http://localhost:8080 */
    public String baseUrl() {
        return baseUrl;
    }

    public String param(String name) {
        String value = params.get(name);
        return value == null || value.equals("null") ? null : value;
    }

    public int intParam(String name, int def) {
        String value = param(name);
        return value == null || value.isEmpty() ? def : Integer.parseInt(value.trim());
    }

    public long longParam(String name, long def) {
        String value = param(name);
        return value == null || value.isEmpty() ? def : Long.parseLong(value.trim());
    }

    public double doubleParam(String name, double def) {
        String value = param(name);
        return value == null || value.isEmpty() ? def : Double.parseDouble(value.trim());
    }

    /** The session token: the "ut" parameter when the app sends one, else the "ut" cookie. */
    public String token() {
        String ut = param("ut");
        return ut != null && !ut.isEmpty() ? ut : cookieToken;
    }

    /** The signed-in user, or null. */
    public ObjectNode user() {
        return store.userBySession(token());
    }

    public ObjectNode requireUser() {
        ObjectNode user = user();
        if (user == null) {
            throw new ApiException(1, "请先登录");
        }
        return user;
    }

    static void parseForm(String body, Map<String, String> into) throws Exception {
        if (body == null || body.isEmpty()) {
            return;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String name = java.net.URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(name, value);
        }
    }

    /** Splits a multipart body into its files (by file name) and fields. */
    void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<int[]> bounds = new java.util.ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int next = indexOf(body, delimiter, start + delimiter.length);
            if (next < 0) {
                break;
            }
            bounds.add(new int[]{start + delimiter.length + 2, next - 2});
            start = next;
        }
        for (int[] b : bounds) {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), b[0]);
            String headers = new String(body, b[0], headerEnd - b[0], StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, b[1]);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.put(fileName, content);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
