/*
 * Serves JSON answers over HTTP on the loopback address from a data file read at start, where any
 * list entry carrying a count is expanded into that many copies with {n} replaced by 1 to count.
 * Each request's query and body parameters are merged, with body values winning. Paths under
 * /news/ are dispatched by the rest of the path, and any other path or unknown name gets a 404
 * with no body. Articles are built once into list beans numbered from 1, and forpage filters them
 * by type and optional mintype and returns pages of 30, counting from page 0. Users created by the
 * POST login action are kept only in memory, keyed by what follows the imei prefix, and the vip
 * actions find them by userId.
 */
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 项目里代替 app 新闻服务器（http://app.example/news/...）的小服务器：按 stubs/server/news-data.json
 * 回答 GetModel/PostModel 的请求，按 type/mintype 过滤，每页 30 条。app 的 JVM 把它设为 HTTP 代理
 * （http.proxyHost/http.proxyPort），所以请求带完整网址，按网址的路径分发（只有路径也行）。
 */
public class NewsServer {

    private static final int PAGE_SIZE = 30;
    private static final String NO_DATA = "没有数据";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject data;
    //数据文件的文章补全成 NewsMainBean.ListBean
    private final JsonArray articles = new JsonArray();
    //IMEI -> 用户（UserSystem），只在运行时保存
    private final Map<String, JsonObject> users = new HashMap<>();

    private NewsServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        JsonObject names = data.getAsJsonObject("names");
        JsonArray list = data.getAsJsonArray("articles");
        for (int i = 0; i < list.size(); i++) {
            JsonObject a = list.get(i).getAsJsonObject();
            JsonElement type = a.get("typeid");
            JsonElement mintype = a.get("mintypeid");
            JsonObject bean = new JsonObject();
            bean.addProperty("id", i + 1);
            bean.add("title", a.get("title"));
            bean.add("type", names.get(type.getAsString()));
            bean.add("mintype", names.get((mintype != null ? mintype : type).getAsString()));
            bean.addProperty("critetime", 1520000000000L - i * 3600000L);
            bean.add("imgOne", a.get("imgOne"));
            bean.add("imgTwo", a.get("imgTwo"));
            bean.add("imgThree", a.get("imgThree"));
            bean.addProperty("auto", type.getAsString());
            bean.add("typeid", type);
            bean.add("mintypeid", mintype);
            bean.add("cont", a.get("contstr"));
            bean.addProperty("timestr", (i + 1) + "小时前");
            bean.add("weburl", a.get("weburl"));
            bean.add("contstr", a.get("contstr"));
            articles.add(bean);
        }
    }

    /**
     * 在 127.0.0.1 上启动（port 为 0 时任选空闲端口），数据文件相对于当前目录（项目根目录）读取。
     */
    public static NewsServer start(int port) throws IOException {
        JsonObject data;
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/server/news-data.json"), StandardCharsets.UTF_8)) {
            data = expand(new JsonParser().parse(in), null).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        NewsServer news = new NewsServer(server, data);
        server.createContext("/", news::handle);
        server.start();
        return news;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        NewsServer news = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("news server on port " + news.port());
    }

    /**
     * 列表里带 "count" 的条目展开成 count 条，字符串里的 "{n}" 换成 1..count。
     */
    private static JsonElement expand(JsonElement e, String n) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                JsonElement count = item.isJsonObject() ? item.getAsJsonObject().remove("count") : null;
                for (int i = 1; i <= (count == null ? 1 : count.getAsInt()); i++) {
                    out.add(expand(item, count == null ? n : String.valueOf(i)));
                }
            }
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                out.add(m.getKey(), expand(m.getValue(), n));
            }
            return out;
        }
        if (n != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(e.getAsString().replace("{n}", n));
        }
        return e;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = params(ex.getRequestURI().getRawQuery());
        params.putAll(params(read(ex.getRequestBody())));
        String answer = path.startsWith("/news/") ? answer(path.substring(6), ex.getRequestMethod(), params) : null;
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (answer == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private String answer(String name, String method, Map<String, String> q) {
        switch (name) {
            case "gettitle":
                return GSON.toJson(data.get("titles"));
            case "getbyautokind":
            case "getmaxtypebyauto":
                JsonElement columns = data.getAsJsonObject("columns").get(q.get("auto"));
                return columns == null ? envelope(0, NO_DATA) : GSON.toJson(columns);
            case "forpage":
                return news(q);
            case "getoneadv":
                //这一个以 {code, content} 包着回答
                return envelope(1, GSON.toJson(data.get("firstAd")));
            case "gshhome":
                return GSON.toJson(data.get("home"));
            case "getnewsadvert":
                return GSON.toJson(data.get("advert"));
            case "gettype":
                JsonArray emotions = page(data.getAsJsonArray("emotions"), q.get("page"));
                return emotions.size() == 0 ? envelope(0, NO_DATA) : GSON.toJson(emotions);
            case "cartoon/tovip":
                JsonObject user = user(q.get("uid"));
                if (user == null) {
                    return envelope(0, "用户不存在");
                }
                user.addProperty("comicVip", 1);
                return envelope(1, "开通会员成功");
            case "cartoon/isvip":
                JsonObject vip = user(q.get("uid"));
                return vip != null && vip.get("comicVip").getAsInt() == 1 ? envelope(1, "是会员") : envelope(0, "不是会员");
            case "and_clt_au.html":
                return "POST".equals(method) && "loginOne".equals(q.get("doAction")) ? login(q.get("ldf62sing")) : null;
            default:
                return null;
        }
    }

    //forpage：type 的文章，给了 mintype 时再按 mintype 过滤，第 page 页（从 0 起）
    private String news(Map<String, String> q) {
        JsonArray match = new JsonArray();
        for (JsonElement e : articles) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("typeid").toString().equals(q.get("type"))
                    && (q.get("mintype") == null || a.get("mintypeid").toString().equals(q.get("mintype")))) {
                match.add(a);
            }
        }
        JsonArray list = page(match, q.get("page"));
        if (list.size() == 0) {
            return envelope(0, NO_DATA);
        }
        JsonObject bean = new JsonObject();
        bean.add("list", list);
        bean.add("banner", data.get("banners"));
        return GSON.toJson(bean);
    }

    //loginOne：新的 IMEI 建一个用户（下一个 userId），已有的直接返回
    private String login(String sign) {
        String imei = sign == null || !sign.startsWith("imei") ? "" : sign.substring(4);
        if (imei.isEmpty()) {
            return envelope(0, "无法获取手机识别码");
        }
        JsonObject user = users.get(imei);
        if (user == null) {
            int n = users.size() + 1;
            user = new JsonObject();
            user.addProperty("_id", n);
            user.addProperty("userId", 10000 + n);
            user.addProperty("userName", "用户" + (10000 + n));
            user.addProperty("loginName", sign);
            user.addProperty("comicVip", 0);
            users.put(imei, user);
        }
        return GSON.toJson(user);
    }

    private JsonObject user(String uid) {
        for (JsonObject user : users.values()) {
            if (user.get("userId").getAsString().equals(uid)) {
                return user;
            }
        }
        return null;
    }

    private static JsonArray page(JsonArray all, String page) {
        JsonArray out = new JsonArray();
        for (int i = PAGE_SIZE * Integer.parseInt(page); i < all.size() && out.size() < PAGE_SIZE; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static String envelope(int code, String content) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("content", content);
        return GSON.toJson(json);
    }

    private static Map<String, String> params(String s) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (s != null) {
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
