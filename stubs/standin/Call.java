/*
 * Part of the stand-in for the app's backend (see StandInServer): one request as the client sends
 * it, a multipart form whose "data" part holds the JSON {token, ..., body}, and, for the two
 * uploads, a file part.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;

public class Call {
    public final String path;
    /** The whole request JSON and its "body" (never null). */
    public final JSONObject json;
    public final JSONObject body;
    public final String token;
    /** The user the token names, or null. */
    public final User user;
    /** The file part: its name (Base64 of the client's file path), its filename, its bytes. */
    public String fileName;
    public String fileFormat;
    public byte[] file;

    Call(String path, JSONObject json, Store store) {
        this.path = path;
        this.json = json;
        JSONObject body = json.getJSONObject("body");
        this.body = body == null ? new JSONObject() : body;
        this.token = json.getString("token");
        this.user = store.byToken(token);
    }

    static Call parse(String path, byte[] form, Function<String, String> decode, Store store) {
        String text = new String(form, StandardCharsets.ISO_8859_1);
        String boundary = "--******";
        Call call = null;
        String fileName = null, fileFormat = null;
        byte[] file = null;
        for (int at = text.indexOf(boundary); at >= 0 && !text.startsWith(boundary + "--", at); ) {
            int headersEnd = text.indexOf("\r\n\r\n", at);
            int next = text.indexOf("\r\n" + boundary, headersEnd);
            String headers = text.substring(at, headersEnd);
            String name = between(headers, "name=\"", "\"");
            String value = text.substring(headersEnd + 4, next);
            if (headers.contains("filename=\"")) {
                fileName = name;
                fileFormat = new String(between(headers, "filename=\"", "\"").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else if ("data".equals(name)) {
                call = new Call(path, JSON.parseObject(decode.apply(value)), store);
            }
            at = next + 2;
        }
        if (call == null) {
            throw new IllegalArgumentException("no data part");
        }
        call.fileName = fileName;
        call.fileFormat = fileFormat;
        call.file = file;
        return call;
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start);
        return from < 0 ? null : text.substring(from + start.length(), text.indexOf(end, from + start.length()));
    }
}
