/*
 * Part of the stand-in for the app's backend (see StandInServer): the web host's pages, which the
 * app opens in its web view, in plain HTML made from the data file by the request's parameters:
 * a WeChat daily course (teachId: its contents and its outline), the user protocol and privacy
 * pages (the "web" part), and the parent's page (parentHomeAppUrl of the user config, made an
 * address on this host here): the homework of the children the data file's parent follows, or of
 * the one item its appp parameter names.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selnedor.android.codec.CipherCodec;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class WebHandler {
    private final Store store;

    public WebHandler(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        // the user config's page is on this host (register this before the users are made)
        JSONObject config = store.area("account").getJSONObject("userConfig");
        String parentHome = config.getString("parentHomeAppUrl");
        config.put("parentHomeAppUrl", server.url() + parentHome);
        server.page("/nw" + parentHome, this::parentHome);
        server.page("/nw/weixin/teach", this::teach);
        for (String name : store.area("web").getJSONObject("pages").keySet()) {
            // the news entry's link is a page under the files' base
            server.page("/nw/" + name, query -> protocol(name));
            server.page("/res/" + name, query -> protocol(name));
        }
    }

    /** The course the teachId names: its name, description, contents (the data's "|" separates them) and its days. */
    private String teach(Map<String, String> query) {
        List<JSONObject> courses = store.select(store.area("english").getJSONObject("courses").getJSONArray("teachList"), "teachid", query.get("teachId"));
        if (courses.isEmpty()) {
            return null;
        }
        JSONObject course = courses.get(0);
        StringBuilder html = new StringBuilder("<p>" + escape(course.getString("teachdesc")) + "</p><ol>");
        for (String content : course.getString("teachcontent1").split("\\|")) {
            html.append("<li>").append(escape(content)).append("</li>");
        }
        html.append("</ol><ul>");
        JSONArray outline = store.area("messages").getJSONObject("teachOutlines").getJSONArray(query.get("teachId"));
        for (int i = 0; outline != null && i < outline.size(); i++) {
            JSONObject day = outline.getJSONObject(i);
            html.append("<li>DAY ").append(day.getIntValue("day")).append("  ").append(escape(day.getString("title")))
                    .append("（").append(escape(day.getString("category2"))).append("）</li>");
        }
        return page(course.getString("teachname"), html.append("</ul>"));
    }

    private String protocol(String name) {
        JSONObject protocol = store.area("web").getJSONObject("pages").getJSONObject(name);
        StringBuilder html = new StringBuilder();
        for (Object line : protocol.getJSONArray("lines")) {
            html.append("<p>").append(escape((String) line)).append("</p>");
        }
        return page(protocol.getString("title"), html);
    }

    /**
     * The parent's page: each child's homework items (the homework module the child saved); with
     * appp (Base64 of {body: {key, title}}), only the item of that key.
     */
    private String parentHome(Map<String, String> query) {
        JSONObject web = store.area("web");
        JSONObject asked = query.containsKey("appp")
                ? JSON.parseObject(new String(new CipherCodec().decodeText(query.get("appp")), StandardCharsets.UTF_8)).getJSONObject("body") : null;
        StringBuilder html = new StringBuilder(asked == null ? "" : "<h2>" + escape(asked.getString("title")) + "</h2>");
        for (User child : store.users()) {
            JSONObject module = child.userConfig.getJSONObject("homeworkModule");
            JSONArray items = module == null ? null : module.getJSONArray("items");
            if (items == null || items.isEmpty()) {
                continue;
            }
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (asked == null || asked.getString("key").equals(item.getString("uniqueKey"))) {
                    list.append("<li>").append(escape(item.getString("name"))).append("</li>");
                }
            }
            if (list.length() > 0) {
                html.append("<h3>").append(escape(child.nickname)).append("</h3><ul>").append(list).append("</ul>");
            }
        }
        if (html.indexOf("<li>") < 0) {
            html.append("<p>").append(escape(web.getString("noHomework"))).append("</p>");
        }
        return page(String.format(web.getString("parentTitle"), store.area("plan").getJSONObject("parent").getString("name")), html);
    }

    private static String page(String title, CharSequence body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
