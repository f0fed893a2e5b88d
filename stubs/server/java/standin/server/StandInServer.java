// Stand-in for the driver app's backend (InterfaceDriver2017 API) and the outside hosts it reaches: a JDK HTTP server on 127.0.0.1.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Answers the app's calls from a data file (default stubs/server/data.json, relative to the working
 * directory; system property standin.data or main's argument overrides it) and from what was posted.
 * Replies are {status, msg, data}; status 1 is success, -999 a missing or stale token.
 */
public class StandInServer {

    public static final String API = "/manager/index.php/InterfaceDriver2017/";
    public static final String OLD_API = "/manager/index.php/InterfaceDriver/";
    /** The payment orders (recharge): same envelope and token as API. */
    public static final String PAY_API = "/manager/index.php/YinlianPay/";
    /** Calls that need no token (all come before login or carry none). */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("driver_login", "get_server_time",
            "write_driver_day_log", "saveOrderAction", "get_pwd_message", "update_pwd", "check_client_version",
            "update_client", "check_upload", "get_newuser_wx_mini_qrcode", "get_police_charge", "pay_qrcode"));
    /** Active order states; anything else is finished. */
    private static final List<String> ACTIVE = Arrays.asList("assigned", "accepted", "arrived", "started", "ended");

    interface Handler { Object run(Req q) throws Exception; }

    static class Fail extends RuntimeException {
        final int status; final Object data;
        Fail(int status, String msg, Object data) { super(msg); this.status = status; this.data = data; }
    }

    static class Raw {
        final String type; final byte[] bytes;
        Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    /** One uploaded file: form field, file name, content type, bytes. */
    public static class Upload {
        public final String field, name, type; public final byte[] bytes;
        Upload(String field, String name, String type, byte[] bytes) { this.field = field; this.name = name; this.type = type; this.bytes = bytes; }
        public int size() { return bytes.length; }
    }

    static class Req {
        String action, method, path;
        Map<String, String> p = new LinkedHashMap<>();
        JSONObject json;
        Map<String, Upload> files = new LinkedHashMap<>();
        JSONObject driver;
        String token, version;
        String p(String k) { String v = p.get(k); return v == null ? "" : v; }
        int i(String k, int def) { try { return Integer.parseInt(p(k).trim()); } catch (NumberFormatException e) { return def; } }
        double d(String k) { try { return Double.parseDouble(p(k).trim()); } catch (NumberFormatException e) { return Double.NaN; } }
    }

    private final HttpServer http;
    private final JSONObject data;
    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Handler> hosts = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> posted = new LinkedHashMap<>();
    private final List<String> calls = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();   // token -> driver_id
    private final Map<String, String> smsCodes = new HashMap<>(); // phone -> code
    private final Map<String, String> wxTokens = new HashMap<>(); // access_token -> openid
    private final Map<String, Upload> files = new LinkedHashMap<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextOrderId;

    private StandInServer(JSONObject data, int port) throws IOException {
        this.data = data;
        nextOrderId = data.getIntValue("next_order_id");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        table();
    }

    // ------------------------------------------------------------------ API for the start and the tests

    public static StandInServer start() throws IOException {
        // The app reads driver.baseUrl once per test JVM (UrlConfig's constants), so a later test class's server takes the port the first one had.
        String url = System.getProperty("driver.baseUrl", "");
        int port = url.matches("http://127\\.0\\.0\\.1:\\d+") ? Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)) : 0;
        return start(System.getProperty("standin.data", "stubs/server/data.json"), port);
    }

    public static StandInServer start(String dataFile, int port) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        StandInServer s = new StandInServer(JSON.parseObject(text), port);
        s.http.start();
        s.log("up at " + s.baseUrl() + " with " + dataFile);
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    /** Scheme, host and port: the value for driver.baseUrl. */
    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** Points the app's settings at this server (driver.baseUrl, driver.dnsUrl, driver.weatherUrl, weixin.api.base). */
    public StandInServer setSystemProperties() {
        System.setProperty("driver.baseUrl", baseUrl());
        System.setProperty("driver.dnsUrl", baseUrl() + "/dns.json");
        System.setProperty("driver.weatherUrl", baseUrl() + "/weather/v1/");
        System.setProperty("weixin.api.base", baseUrl());
        System.setProperty("tencentcloud.iai.url", baseUrl() + "/iai");
        return this;
    }

    public void stop() { http.stop(0); log("stopped"); }

    /** The params of each call to an action (e.g. "driver_login", "weather", "dns.json"), oldest first. */
    public synchronized List<JSONObject> posted(String action) {
        List<JSONObject> l = posted.get(action);
        return l == null ? new ArrayList<JSONObject>() : new ArrayList<>(l);
    }

    /** Every request as "METHOD path -> status", oldest first. */
    public synchronized List<String> calls() { return new ArrayList<>(calls); }

    /** The data the server answers from (a test may add to it, e.g. a list's rows or the version). */
    public synchronized JSONObject data() { return data; }

    public synchronized JSONObject driver(String driverId) { return find(data.getJSONArray("drivers"), "driver_id", driverId); }

    public synchronized JSONObject order(String orderId) { return find(orders, "order_id", orderId); }

    public synchronized List<JSONObject> orders() { return new ArrayList<>(orders); }

    public synchronized String smsCode(String phone) { return smsCodes.get(phone); }

    /** Forgets the driver's tokens, as when the login expires; the next call with one gets -999. */
    public synchronized void expireTokens(String driverId) { tokens.values().removeIf(id -> id.equals(driverId)); }

    public synchronized Map<String, Upload> files() { return new LinkedHashMap<>(files); }

    /** Assigns the next order of the data file's order_pool to the first driver; the next position upload announces it. */
    public JSONObject assignOrder() {
        return assignOrder(data.getJSONArray("drivers").getJSONObject(0).getString("driver_id"), null);
    }

    /** Assigns an order (or, if null, the next of order_pool) to a driver. */
    public synchronized JSONObject assignOrder(String driverId, JSONObject order) {
        JSONArray pool = data.getJSONArray("order_pool");
        JSONObject o = (JSONObject) (order != null ? order : pool.getJSONObject(orders.size() % pool.size())).clone();
        if (o.getString("order_id") == null) o.put("order_id", String.valueOf(nextOrderId++));
        o.put("send_order_driver_id", driverId);
        o.put("driver_id", driverId);
        o.put("sure_order", 0);
        o.put("state", "assigned");
        o.put("add_time", String.valueOf(now()));
        if (o.getString("yuyue_time") == null) o.put("yuyue_time", String.valueOf(now() + 600));
        orders.add(o);
        log("assigned order " + o.getString("order_id") + " to driver " + driverId);
        return o;
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? args[0] : System.getProperty("standin.data", "stubs/server/data.json"),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("base URL: " + s.baseUrl() + "   (-Ddriver.baseUrl=" + s.baseUrl() + ")");
    }

    // ------------------------------------------------------------------ dispatch

    private synchronized void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        byte[] out; String type = "application/json;charset=utf-8";
        Req q = new Req();
        Object result;
        try {
            q.method = ex.getRequestMethod();
            q.path = path;
            read(ex, q);
            Handler h;
            if (path.startsWith(API) || path.startsWith(PAY_API)) {
                q.action = path.substring(path.startsWith(API) ? API.length() : PAY_API.length());
                h = api.get(q.action);
            } else if (path.startsWith(OLD_API)) {
                q.action = path.substring(OLD_API.length());
                h = "intro_info".equals(q.action) ? r -> html("关于 " + r.p("type"), data.getJSONObject("pages").getString("intro_" + r.p("type"))) : null;
            } else {
                q.action = path.substring(1);
                h = null;
                for (Map.Entry<String, Handler> e : hosts.entrySet()) if (path.startsWith(e.getKey())) { h = e.getValue(); q.action = e.getKey().substring(1); break; }
            }
            record(q);
            if (h == null) throw new Fail(404, "no such path: " + path, null);
            if ((path.startsWith(API) || path.startsWith(PAY_API)) && !OPEN.contains(q.action)) {
                String id = tokens.get(q.token);
                if (id == null) throw new Fail(-999, "登录已过期，请重新登录", null);
                q.driver = driver(id);
            }
            result = h.run(q);
            if (result instanceof Raw) { type = ((Raw) result).type; out = ((Raw) result).bytes; }
            else if (path.startsWith(API) || path.startsWith(PAY_API)) out = envelope(1, "ok", result);
            else out = JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
        } catch (Fail f) {
            if (f.status == 404) { code = 404; out = f.getMessage().getBytes(StandardCharsets.UTF_8); type = "text/plain"; }
            else out = envelope(f.status, f.getMessage(), f.data);
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8); type = "text/plain";
            e.printStackTrace();
        }
        log(q.method + " " + path + " -> " + (type.startsWith("application/json") && code == 200 ? JSON.parseObject(new String(out, StandardCharsets.UTF_8)).getOrDefault("status", "") : code + " " + type));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static byte[] envelope(int status, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("msg", msg);
        o.put("data", data == null ? new JSONObject() : data);
        return JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8);
    }

    /** Reads query, form, JSON or multipart params, and the token and version headers. */
    private void read(HttpExchange ex, Req q) throws IOException {
        q.token = ex.getRequestHeaders().getFirst("token");
        q.version = ex.getRequestHeaders().getFirst("version");
        parseForm(ex.getRequestURI().getRawQuery(), q.p);
        byte[] body = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/form-data")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9), q);
        else if (ct.startsWith("application/json") || (body.length > 0 && body[0] == '{')) {
            q.json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            if (q.json != null) for (String k : q.json.keySet()) q.p.put(k, q.json.getString(k));
        } else parseForm(new String(body, StandardCharsets.UTF_8), q.p);
        if (q.token == null || q.token.isEmpty() || "unknown".equals(q.token)) q.token = q.p.get("token");
        if (q.version == null) q.version = q.p.get("version");
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq < 0) into.put(URLDecoder.decode(kv, "UTF-8"), "");
            else into.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req q) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end), value = part.substring(end + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (file == null) q.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            else {
                int t = head.toLowerCase(Locale.ROOT).indexOf("content-type:");
                q.files.put(name, new Upload(name, file, t < 0 ? "" : head.substring(t + 13).trim(), bytes));
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private void record(Req q) {
        JSONObject o = new JSONObject(true);
        o.putAll(q.json != null ? q.json : q.p);
        for (Upload u : q.files.values()) o.put(u.field, u.name + " (" + u.size() + " bytes)");
        List<JSONObject> l = posted.get(q.action);
        if (l == null) posted.put(q.action, l = new ArrayList<>());
        l.add(o);
    }

    private void log(String line) {
        calls.add(line);
        System.out.println("[stand-in] " + line);
    }

    // ------------------------------------------------------------------ the endpoints

    private void table() {
        // account
        api.put("driver_login", this::login);
        api.put("driver_logout", q -> { tokens.remove(q.token); q.driver.put("status", 0); return null; });
        api.put("get_pwd_message", q -> {
            JSONObject d = need(find(data.getJSONArray("drivers"), "driver_sn", q.p("driver_sn")), "工号不存在");
            if (!d.getString("phone").equals(q.p("phone"))) throw fail(0, "手机号与工号不匹配");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(q.p("phone"), code);
            log("SMS code for " + q.p("phone") + ": " + code);
            return null;
        });
        api.put("update_pwd", q -> {
            JSONObject d = need(find(data.getJSONArray("drivers"), "driver_sn", q.p("driver_sn")), "工号不存在");
            if (q.p("code").isEmpty() || !q.p("code").equals(smsCodes.get(q.p("phone"))) || !d.getString("phone").equals(q.p("phone")))
                throw fail(0, "验证码错误");
            if (q.p("password").length() < 6) throw fail(0, "密码至少6位");
            smsCodes.remove(q.p("phone"));
            setPassword(d, q.p("password"));
            return null;
        });
        api.put("change_password", q -> {
            if (!q.driver.getString("password").equals(q.p("old_password"))) throw fail(0, "原密码错误");
            if (q.p("new_password").length() < 6) throw fail(0, "新密码至少6位");
            setPassword(q.driver, q.p("new_password"));
            return null;
        });
        api.put("get_driver_info", q -> { JSONObject o = (JSONObject) q.driver.clone(); o.remove("password"); return o; });
        api.put("get_driver_face", q -> pick(q.driver, "is_face", "is_face_img_status"));
        api.put("post_check_portrait", q -> {
            Upload u = upload(q, "portrait");
            q.driver.put("check_portrait", baseUrl() + "/files/" + u.name);
            q.driver.put("check_status", 2);
            return pick(q.driver, "check_portrait");
        });
        api.put("get_newuser_status", q -> data.getJSONObject("newuser_status"));
        // online state, location, map
        api.put("change_status", q -> {
            int s = q.i("status", -1);
            if (s < 0 || s > 2) throw fail(0, "状态错误");
            JSONObject o = active(q.driver);
            if (s != 1 && o != null && !"assigned".equals(o.getString("state"))) throw fail(-3, "您有未完成的订单");
            JSONObject prompt = q.driver.getJSONObject("online_prompt");
            if (s == 2 && prompt != null && q.i("force_login", 0) != 1) throw fail(prompt.getIntValue("code"), prompt.getString("msg"));
            q.driver.put("status", s);
            return pick(q.driver, "status");
        });
        api.put("submit_driver_position_batch", q -> {
            JSONObject cur = q.json == null ? null : q.json.getJSONObject("current_position");
            if (cur != null) { q.driver.put("latitude", cur.get("latitude")); q.driver.put("longitude", cur.get("longitude")); }
            JSONArray ps = q.json == null ? null : q.json.getJSONArray("positions");
            for (int i = 0; ps != null && i < ps.size(); i++) {
                JSONObject o = order(ps.getJSONObject(i).getString("order_id"));
                if (o != null) { if (!o.containsKey("track")) o.put("track", new JSONArray()); o.getJSONArray("track").add(ps.get(i)); }
            }
            JSONObject o = active(q.driver), r = new JSONObject();
            r.put("has_order", o != null && "assigned".equals(o.getString("state")) ? 1 : 0);
            return r;
        });
        api.put("get_near_driver", q -> near(q.d("latitude"), q.d("longitude")));
        api.put("user_driver_list", q -> { JSONObject o = mine(q); return near(o.getDoubleValue("latitude"), o.getDoubleValue("longitude")); });
        api.put("get_driver_comment", q -> page(q, "get_driver_comment", rows("comments").stream()
                .filter(c -> q.p("target_driver_id").equals(c.getString("target_driver_id"))).collect(java.util.stream.Collectors.toList())));
        api.put("get_region_fence", q -> {
            JSONObject f = data.getJSONObject("region_fence");
            return q.p("update_time").equals(f.getString("update_time")) ? new JSONArray() : f;
        });
        // orders
        api.put("continue_unfinished_order", q -> {
            JSONObject o = active(q.driver), r = new JSONObject(true);
            r.put("has_order", o == null ? 0 : 1);
            if (o != null) r.put("order_info", o);
            return r;
        });
        api.put("sure_order", q -> {
            JSONObject o = active(q.driver);
            if (o == null || !"assigned".equals(o.getString("state"))) throw fail(2, "订单已被取消或已被接");
            boolean accept = "1".equals(q.p("accept"));
            if (!accept && o.getIntValue("can_reject") == 0) throw fail(-5, "该订单不能拒绝");
            o.put("state", accept ? "accepted" : "rejected");
            o.put("sure_order", accept ? 1 : 0);
            if (accept) q.driver.put("status", 1);
            return accept ? o : null;
        });
        api.put("create_order", q -> {
            if (!q.p("user_phone").matches("1\\d{10}")) throw fail(0, "手机号格式不正确");
            JSONObject o = new JSONObject(true);
            o.put("user_phone", q.p("user_phone"));
            o.put("link_phone", q.p("user_phone"));
            o.put("latitude", q.driver.getString("latitude"));
            o.put("longitude", q.driver.getString("longitude"));
            o.put("address", "司机当前位置");
            o = assignOrder(q.driver.getString("driver_id"), o);
            o.put("state", "accepted");
            o.put("sure_order", 1);
            q.driver.put("status", 1);
            return o;
        });
        api.put("driver_qrcode", q -> url("qrcode", baseUrl() + "/images/driver_" + q.driver.getString("driver_id") + ".png"));
        api.put("driver_redeploy_list", q -> transfer(mine(q), find(data.getJSONArray("near_drivers"), "driver_id", q.p("target_driver_id"))));
        api.put("change_driver", q -> transfer(mine(q), data.getJSONArray("near_drivers").isEmpty() ? null : data.getJSONArray("near_drivers").getJSONObject(0)));
        api.put("destroy_order", q -> {
            JSONObject o = mine(q);
            if (q.p("revoke_reason").isEmpty()) throw fail(0, "请填写销单原因");
            o.put("state", "destroyed");
            o.put("revoke", pick(new JSONObject(new LinkedHashMap<String, Object>(q.p)), "revoke_reason", "revoke_type", "is_complaint", "complaint_type"));
            q.driver.put("status", 2);
            return null;
        });
        api.put("repair_order", q -> {
            if (!q.p("user_phone").matches("1\\d{10}") || q.p("call_time").isEmpty()) throw fail(0, "请填写完整信息");
            JSONObject row = pick(new JSONObject(new LinkedHashMap<String, Object>(q.p)), "user_phone", "call_time", "order_from");
            row.put("order_id", String.valueOf(nextOrderId++));
            row.put("call_time", time((long) parse(q.p("call_time")))); // the not-reported tab shows it as it comes
            row.put("yuyue_time", q.p("call_time"));
            rows("no_report_order_list").add(0, row);
            return null;
        });
        api.put("get_seller_info", q -> need(find(rows("sellers"), "seller_id", q.p("seller_id")), "商家不存在"));
        api.put("seller_make_order", q -> {
            JSONObject s = need(find(rows("sellers"), "seller_id", q.p("seller_id")), "商家不存在");
            if (!q.p("user_phone").matches("1\\d{10}")) throw fail(0, "手机号格式不正确");
            JSONObject row = new JSONObject(true);
            row.putAll(q.p);
            row.put("driver_id", q.driver.getString("driver_id"));
            row.put("driver_sn", q.driver.getString("driver_sn"));
            row.put("real_name", q.driver.getString("real_name"));
            row.put("create_time", time(now()));
            row.put("id", String.valueOf(rows("seller_order_log").size() + 1));
            row.put("accept_driver_id", q.driver.getString("driver_id"));
            rows("seller_order_log").add(0, row);
            throw fail(1, "下单成功，已通知商家 " + s.getString("shop_name"));
        });
        api.put("seller_order_log", q -> page(q, "seller_order_log", rows("seller_order_log")));
        // drive and fare
        api.put("arrive_position", q -> { step(mine(q), "accepted", "arrived").put("arrive_time", String.valueOf(now())); return null; });
        api.put("start_drive", q -> {
            JSONObject o = step(mine(q), "arrived", "started");
            o.put("begion_time", now());
            return pick(o, "begion_time");
        });
        api.put("dianxin_phone_send", q -> {
            if (!q.p("user_phone").matches("1\\d{10}")) throw fail(0, "号码错误");
            return data.getString("virtual_number_prefix") + q.p("user_phone").substring(7);
        });
        api.put("get_charging_standard", q -> data.getJSONArray("charging_standard"));
        api.put("estimateKM", q -> fare(q, mine(q)));
        api.put("daijia_end", q -> {
            JSONObject o = mine(q);
            if (!ACTIVE.contains(o.getString("state"))) throw fail(-2, "订单已取消");
            JSONObject f = fare(q, o);
            o.putAll(f);
            o.put("destination", q.p("destination"));
            o.put("end_time", q.p("end_time"));
            o.put("report_time", String.valueOf(now()));
            o.put("state", "ended");
            return f;
        });
        api.put("getOrder", q -> {
            JSONObject o = mine(q), r = pick(o, "driver_id", "user_phone", "report_time", "begion_time", "arrive_time", "order_id",
                    "destination", "price", "coupon_money", "coupon_id", "user_money", "give_money", "over_charge", "wait_money",
                    "wait_time", "kilometres", "kilometer_free", "return_fee", "service_fee", "max_backmoney_money", "is_readonly", "give_name");
            r.put("arrive_time", o.getString("end_time"));
            r.put("original", o.getString("address"));
            r.put("order_type", o.getIntValue("eq_type") == 1 ? "2" : "1");
            if (r.getString("price") == null) throw fail(0, "订单未结束");
            return r;
        });
        api.put("report_order", q -> {
            JSONObject o = mine(q);
            if (!"ended".equals(o.getString("state"))) throw fail(-2, "订单状态已变化");
            o.put("pay_method", q.p("pay_method"));
            o.put("paid_price", q.p("price"));
            o.put("remark", q.p("remark"));
            o.put("state", "submitted");
            data.getJSONObject("lists").getJSONArray("no_report_order_list").removeIf(x -> o.getString("order_id").equals(((JSONObject) x).getString("order_id")));
            double money = parse(q.p("price"));
            q.driver.put("today_money", q.driver.getDoubleValue("today_money") + money);
            q.driver.put("month_money", q.driver.getDoubleValue("month_money") + money);
            q.driver.put("day_order_total", String.valueOf(q.driver.getIntValue("day_order_total") + 1));
            q.driver.put("month_order_total", String.valueOf(q.driver.getIntValue("month_order_total") + 1));
            JSONObject row = new JSONObject(true);
            row.put("order_sn", o.getString("order_id"));
            row.put("order_id", o.getString("order_id"));
            row.put("user_phone", o.getString("user_phone"));
            row.put("order_from", o.getString("order_from_name"));
            row.put("call_time", o.getString("add_time"));
            row.put("set_out_time", o.getString("begion_time"));
            row.put("arrive_time", o.getString("report_time"));
            row.putAll(pick(o, "pay_method", "destination", "kilometres", "wait_time"));
            row.put("original", o.getString("address"));
            row.put("price", q.p("price"));
            row.put("wx_qrcode_pay", "4".equals(q.p("pay_method")) ? "1" : "0");
            row.put("type", "4".equals(q.p("pay_method")) ? "1" : "2");
            rows("reported_order").add(0, row);
            return null;
        });
        api.put("get_charge_card_info", q -> {
            JSONObject c = find(rows("trial_cards"), "card_no", q.p("card_no"));
            if (c == null || !c.getString("password").equals(q.p("password"))) throw fail(0, "卡号或密码错误");
            return pick(c, "card_id", "money");
        });
        api.put("send_order_photo", q -> {
            JSONObject o = mine(q);
            Upload f = q.files.get("img"); // kept even when empty: the device's camera may give an empty picture
            if (f == null) throw fail(0, "请上传图片");
            Upload u = new Upload("img", "send_order_photo_" + (files.size() + 1) + "_" + f.name, f.type, f.bytes);
            files.put(u.name, u);
            if (!o.containsKey("photos")) o.put("photos", new JSONObject(true));
            o.getJSONObject("photos").put(q.p("type"), u.name);
            return null;
        });
        api.put("enterprise_report_order", q -> {
            JSONObject o = mine(q);
            if (!ACTIVE.contains(o.getString("state"))) throw fail(-2, "订单状态已变化");
            o.put("license_plate", q.p("license_plate"));
            o.put("car_type", q.p("car_type"));
            o.put("state", "completed");
            q.driver.put("status", 2);
            return null;
        });
        api.put("complet_order", q -> {
            JSONObject o = mine(q);
            if (!"submitted".equals(o.getString("state"))) throw fail(0, "订单未报单");
            o.put("car_number", q.p("car_number"));
            o.put("car_type", q.p("car_type"));
            o.put("state", "completed");
            q.driver.put("status", 2);
            return null;
        });
        // payment
        api.put("weixin_pay_qrcode", q -> {
            JSONObject o = mine(q);
            if (!(parse(q.p("price")) > 0)) throw fail(0, "金额错误");
            o.put("qr_price", q.p("price"));
            return url("qrcode", "/pay_qrcode?order_id=" + o.getString("order_id"));
        });
        api.put("pay_qrcode", q -> png("pay:" + q.p("order_id")));
        // recharge: the payment order, left unpaid until the payment service says otherwise
        api.put("llpay_create_order", q -> {
            JSONObject o = rechargeOrder(q, "快捷支付");
            o.put("pay_product", "1");
            o.put("agree_no", o.getString("order_sn"));
            o.put("bindcards", q.driver.getJSONArray("bank_cards"));
            o.put("service_phone", q.driver.getString("kefu_phone"));
            return o;
        });
        // A real WeChat Pay app order carries a prepayid that WeChat issued and a sign built from
        // the sorted key=value pairs with the merchant key; here prepayid and partnerid are made
        // up and sign is the MD5 of this JSON text, so the WeChat app would not accept it.
        api.put("wxpay_create_order", q -> {
            JSONObject o = rechargeOrder(q, "微信"), r = new JSONObject(true);
            r.put("appid", data.getJSONObject("wechat").getString("appid"));
            r.put("partnerid", "1900000109");
            r.put("prepayid", "wx" + o.getString("order_sn"));
            r.put("package", "Sign=WXPay");
            r.put("noncestr", token());
            r.put("timestamp", String.valueOf(now()));
            r.put("sign", md5(r.toJSONString()));
            return r;
        });
        // wallet and cash
        api.put("cash_out", q -> cash(q, q.p("bank_card"), "银行卡"));
        api.put("wx_cash_out", q -> cash(q, q.p("open_id"), "微信"));
        api.put("get_bank_type_list", q -> data.getJSONArray("bank_types"));
        api.put("use_youdou", q -> { q.driver.put("youdou_used", 1); return null; });
        api.put("earningToMoney", q -> {
            JSONObject le = data.getJSONObject("lists").getJSONObject("leaderEarning");
            double m = parse(q.p("money")), left = parse(le.getString("surplus_earning"));
            if (!(m > 0) || m > left) throw fail(0, "可转金额不足");
            le.put("surplus_earning", String.format(Locale.ROOT, "%.2f", left - m));
            q.driver.put("driver_money", String.format(Locale.ROOT, "%.2f", parse(q.driver.getString("driver_money")) + m));
            JSONObject row = new JSONObject(true);
            row.put("add_time", String.valueOf(now()));
            row.put("money", q.p("money"));
            rows("earningToMoneyList").add(0, row);
            return null;
        });
        api.put("changeIsable", q -> {
            JSONObject d = need(find(rows("myDrivers"), "id", q.p("my_driver_id")), "司机不存在");
            if (!q.p("is_able").matches("[12]")) throw fail(0, "参数错误");
            d.put("is_able", q.p("is_able"));
            d.put("disable_reason", q.p("disable_reason"));
            return null;
        });
        // notices
        api.put("notice_read_sign", q -> { need(find(rows("notice_list"), "id", q.p("notice_id")), "公告不存在").put("is_read", 1); return null; });
        api.put("get_newest_notice", q -> {
            JSONArray r = new JSONArray();
            for (JSONObject n : rows("notice_list")) if (n.getIntValue("is_read") != 1) r.add(pick(n, "id", "title"));
            return r;
        });
        // misc
        api.put("get_server_time", q -> {
            JSONObject r = new JSONObject(true);
            r.put("server_time", System.currentTimeMillis());
            r.put("local_time", q.json == null ? null : q.json.get("local_time"));
            return r;
        });
        api.put("write_driver_day_log", q -> {
            JSONArray a = JSON.parseArray(q.p("content"));
            if (a == null) throw fail(0, "content 为空");
            return count(a.size());
        });
        api.put("saveOrderAction", q -> {
            if (q.p("order_id").isEmpty()) throw fail(0, "order_id 为空");
            return count(q.p("json_data").isEmpty() ? 0 : q.p("json_data").split("\n").length);
        });
        api.put("check_client_version", q -> {
            JSONObject r = new JSONObject(true);
            r.put("is_disabled", version(q) < data.getJSONObject("version").getIntValue("min"));
            return r;
        });
        Handler update = q -> {
            JSONObject v = data.getJSONObject("version"), r = new JSONObject(true);
            r.put("need_update", version(q) < v.getIntValue("latest") ? 1 : 0);
            r.put("url", baseUrl() + v.getString("url"));
            return r;
        };
        api.put("update_client", update);
        api.put("check_upload", update);
        api.put("createEasemobUser", q -> url("username", "driver_" + q.driver.getString("driver_id")));
        api.put("send_order_sound", q -> {
            JSONObject o = mine(q);
            byte[] mp3 = Base64.getDecoder().decode(q.p("mp3"));
            if (mp3.length == 0) throw fail(0, "录音为空");
            String name = q.action + "_" + o.getString("order_id") + ".aac";
            files.put(name, new Upload("mp3", name, "audio/aac", mp3));
            o.put("sound", baseUrl() + "/files/" + name);
            return null;
        });
        api.put("send_police", q -> {
            if (Double.isNaN(q.d("latitude")) || Double.isNaN(q.d("longitude"))) throw fail(0, "位置未知");
            q.driver.put("police", pick(new JSONObject(new LinkedHashMap<String, Object>(q.p)), "latitude", "longitude", "address"));
            return null;
        });
        api.put("police_send_sms", q -> {
            JSONObject o = order(q.p("order_id"));
            (o != null ? o : q.driver).put("police_sms", q.p("address"));
            return null;
        });
        api.put("get_police_charge", q -> html("报警收费说明", data.getJSONObject("pages").getString("police_charge")));
        api.put("get_newuser_wx_mini_qrcode", q -> png("invite:" + q.p("driver_id")));
        // plain lists, paged from the data file's "lists"
        for (String name : data.getJSONObject("lists").keySet()) if (!api.containsKey(name)) api.put(name, q -> list(q));

        // other hosts, served under their own paths
        hosts.put("/dns.json", q -> data.getJSONObject("dns"));
        hosts.put("/weather/v1/", this::weather);
        // WeChat's access_token call also requires secret and grant_type, and takes each code only
        // once and only for a few minutes. Here secret and grant_type are ignored, and any
        // non-empty code passes as often as it is sent. The token stays valid for the server's
        // life whatever expires_in says.
        hosts.put("/sns/oauth2/access_token", q -> {
            JSONObject wx = data.getJSONObject("wechat"), r = new JSONObject(true);
            if (q.p("code").isEmpty() || !wx.getString("appid").equals(q.p("appid"))) return wxError(40029, "invalid code");
            String t = token();
            wxTokens.put(t, wx.getString("openid"));
            r.put("access_token", t);
            r.put("expires_in", 7200);
            r.put("refresh_token", token());
            r.put("openid", wx.getString("openid"));
            r.put("scope", "snsapi_userinfo");
            return r;
        });
        // WeChat's userinfo also returns province, city, country and privilege and honours lang;
        // here lang is ignored and only those of the listed fields that the data file holds come
        // back.
        hosts.put("/sns/userinfo", q -> {
            String openid = wxTokens.get(q.p("access_token"));
            if (openid == null || !openid.equals(q.p("openid"))) return wxError(40001, "invalid credential, access_token is invalid");
            return pick(data.getJSONObject("wechat"), "openid", "nickname", "sex", "headimgurl", "unionid");
        });
        hosts.put("/iai", this::verifyFace);
        hosts.put("/files/", q -> {
            Upload u = files.get(q.path.substring("/files/".length()));
            if (u == null) throw new Fail(404, "no such file", null);
            return new Raw(u.type.isEmpty() ? "application/octet-stream" : u.type, u.bytes);
        });
        hosts.put("/images/", q -> png(q.path));
        hosts.put("/downloads/", q -> new Raw("application/vnd.android.package-archive",
                (q.path + " version " + data.getJSONObject("version").getString("latest")).getBytes(StandardCharsets.UTF_8)));
        // for a run by hand: POST /standin/assign[?driver_id=] does what assignOrder() does
        hosts.put("/standin/assign", q -> q.p("driver_id").isEmpty() ? assignOrder() : assignOrder(need(driver(q.p("driver_id")), "no such driver").getString("driver_id"), null));
    }

    private Object login(Req q) throws Exception {
        JSONObject d = find(data.getJSONArray("drivers"), "driver_sn", q.p("driver_sn"));
        if (d == null) throw fail(0, "工号不存在");
        if (!md5(d.getString("password")).equalsIgnoreCase(q.p("password"))) throw fail(0, "密码错误");
        if (d.getIntValue("is_able") == 2) throw fail(0, "账号已被禁用");
        String t = token();
        tokens.put(t, d.getString("driver_id"));
        d.put("clint_id", q.p("clint_id"));
        d.put("device", q.p("device"));
        d.put("version_code", q.p("version_code"));
        JSONObject r = new JSONObject(true);
        r.put("driver_id", d.getString("driver_id"));
        r.put("token", t);
        return r;
    }

    /** Per-kilometre, wait and extra charges from the charging standard that covers this second of the day. */
    private JSONObject fare(Req q, JSONObject o) {
        double km = parse(q.p("kilometres"));
        if (Double.isNaN(km) || km < 0) throw fail(0, "里程错误");
        int waitSec = Math.max(0, q.i("wait_time", 0));
        Calendar c = Calendar.getInstance();
        int sec = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
        JSONObject s = null;
        for (JSONObject e : data.getJSONArray("charging_standard").toJavaList(JSONObject.class)) {
            int b = e.getIntValue("begin_time"), en = e.getIntValue("end_time");
            if (b <= en ? sec >= b && sec <= en : sec >= b || sec <= en) { s = e; break; }
        }
        if (s == null) throw fail(0, "当前时段无计费标准");
        double price = s.getDoubleValue("first_km_charging");
        double tiers = s.getDoubleValue("first_km") + s.getDoubleValue("second_km");
        if (km > s.getDoubleValue("first_km")) price += s.getDoubleValue("second_km_charging");
        if (km > tiers)
            price += Math.ceil((km - tiers) / s.getDoubleValue("third_to_end_km")) * s.getDoubleValue("third_to_end_km_charging");
        double waitMoney = Math.ceil(Math.max(0, waitSec - s.getDoubleValue("start_wait_min") * 60) / (s.getDoubleValue("every_wait_min") * 60)) * s.getDoubleValue("every_wait_money");
        double add = parse(o.getString("add_money")), userMoney = parse(o.getString("user_money"));
        double back = s.getDoubleValue("backmoney_every_km") > 0 ? Math.ceil(Math.max(0, km - s.getDoubleValue("backmoney_km")) / s.getDoubleValue("backmoney_every_km")) * s.getDoubleValue("backmoney_every_money") : 0;
        if (s.getDoubleValue("max_backmoney_money") > 0) back = Math.min(back, s.getDoubleValue("max_backmoney_money"));
        price += waitMoney + back + (Double.isNaN(add) ? 0 : add);
        JSONObject r = new JSONObject(true);
        r.put("kilometres", String.format(Locale.ROOT, "%.1f", km));
        r.put("kilometer_free", String.format(Locale.ROOT, "%.2f", price - waitMoney));
        r.put("wait_time", String.valueOf(waitSec / 60));
        r.put("wait_money", String.format(Locale.ROOT, "%.2f", waitMoney));
        r.put("start_fee", String.format(Locale.ROOT, "%.2f", s.getDoubleValue("first_km_charging")));
        r.put("return_fee", String.format(Locale.ROOT, "%.2f", back));
        r.put("service_fee", "0.00");
        r.put("over_charge", String.format(Locale.ROOT, "%.2f", s.getDoubleValue("over_charge")));
        r.put("coupon_id", "0");
        r.put("coupon_money", "0.00");
        r.put("user_money", String.format(Locale.ROOT, "%.2f", Double.isNaN(userMoney) ? 0 : userMoney));
        r.put("give_money", String.format(Locale.ROOT, "%.2f", o.getDoubleValue("activity_money")));
        r.put("give_name", o.getString("activity_name") == null ? "" : o.getString("activity_name"));
        r.put("price", String.format(Locale.ROOT, "%.2f", price));
        r.put("maximum", String.format(Locale.ROOT, "%.2f", price * 2));
        r.put("max_backmoney_money", String.format(Locale.ROOT, "%.2f", s.getDoubleValue("max_backmoney_money")));
        r.put("settlement_ok", 1);
        r.put("is_readonly", 0);
        r.put("begion_time", o.getIntValue("begion_time"));
        return r;
    }

    private JSONObject rechargeOrder(Req q, String manner) {
        double m = parse(q.p("money")), least = parse(q.driver.getString("least_money"));
        if (!(m > 0) || m < least) throw fail(0, "充值金额不能低于" + q.driver.getString("least_money") + "元");
        JSONObject o = new JSONObject(true);
        o.put("order_sn", "R" + now() + rows("recharge_orders").size());
        o.put("accounts", String.format(Locale.ROOT, "%.2f", m));
        o.put("add_time", String.valueOf(now()));
        o.put("manner", manner);
        o.put("paid", 0);
        rows("recharge_orders").add(0, o);
        return (JSONObject) o.clone();
    }

    private Object cash(Req q, String account, String kind) {
        double m = parse(q.p("money")), have = parse(q.driver.getString("driver_money"));
        if (!(m > 0)) throw fail(0, "请输入提现金额");
        if (m < q.driver.getDoubleValue("least_cash_money")) throw fail(0, "最低提现" + q.driver.getString("least_cash_money") + "元");
        if (m > have) throw fail(0, "余额不足");
        if (account.isEmpty()) throw fail(0, "请填写" + kind + "账户");
        q.driver.put("driver_money", String.format(Locale.ROOT, "%.2f", have - m));
        JSONObject row = new JSONObject(true);
        row.put("driver_id", q.driver.getString("driver_id"));
        row.put("money", q.p("money"));
        row.put("status", "1");
        row.put("add_time", String.valueOf(now()));
        row.put("type", kind);
        row.put("bank_card", account);
        row.put("bank_name", q.p("bank_name"));
        row.put("bank_address", q.p("bank_address"));
        row.put("reason", "");
        rows("cash_list").add(0, row);
        return null;
    }

    private Object weather(Req q) {
        // Baidu's weather service checks the ak and answers an error for a district it does not
        // know. Here any non-empty ak passes and an unknown district_id gets the data file's
        // default entry. data_type is ignored, so only now is returned and location carries
        // nothing but the id.
        if (q.p("ak").isEmpty()) return baidu(101, "AK参数不存在");
        JSONObject w = data.getJSONObject("weather"), now = w.getJSONObject(q.p("district_id"));
        if (q.p("district_id").isEmpty()) return baidu(2, "参数错误: district_id");
        if (now == null) now = w.getJSONObject("default");
        JSONObject r = baidu(0, "success"), result = new JSONObject(true), loc = new JSONObject(true);
        loc.put("id", q.p("district_id"));
        result.put("location", loc);
        result.put("now", now);
        r.put("result", result);
        return r;
    }

    /** Tencent Cloud IAI VerifyFace: PersonId must be a driver with a face on file, Image non-empty base64. */
    private Object verifyFace(Req q) {
        // Tencent Cloud requires each VerifyFace call to be signed; here no header or signature is
        // read, and any method on a path under /iai is answered as VerifyFace. PersonId is looked
        // up among the drivers and counts as existing only when is_face is 1.
        JSONObject d = driver(q.p("PersonId")), resp = new JSONObject(true), r = new JSONObject(true);
        resp.put("RequestId", token());
        byte[] img;
        // An Image that is not valid base64 counts as empty here. Url, which Tencent Cloud accepts
        // in place of Image, is never read, so a call giving only Url gets ImageEmpty.
        try { img = Base64.getDecoder().decode(q.p("Image").trim()); } catch (IllegalArgumentException e) { img = new byte[0]; }
        if (d == null || d.getIntValue("is_face") != 1) {
            JSONObject err = new JSONObject(true);
            err.put("Code", "InvalidParameterValue.PersonIdNotExist");
            err.put("Message", "人员ID不存在");
            resp.put("Error", err);
        } else if (img.length == 0) {
            JSONObject err = new JSONObject(true);
            err.put("Code", "InvalidParameterValue.ImageEmpty");
            err.put("Message", "图片为空");
            resp.put("Error", err);
        } else {
            // A fixed answer: any non-empty image matches with this score whatever face it shows,
            // where Tencent Cloud compares it with the person's enrolled faces.
            resp.put("Score", 92.5);
            resp.put("IsMatch", true);
            resp.put("FaceModelVersion", "3.0");
        }
        r.put("Response", resp);
        return r;
    }

    /** A list endpoint from data.lists: rows filtered by "type" when the rows carry one, then paged. */
    private Object list(Req q) {
        Object v = data.getJSONObject("lists").get(q.action);
        if (!(v instanceof JSONObject)) {
            List<JSONObject> rows = rows(q.action);
            if (q.p.containsKey("type") && !rows.isEmpty() && rows.get(0).containsKey("type"))
                rows = rows.stream().filter(r -> q.p("type").equals(r.getString("type"))).collect(java.util.stream.Collectors.toList());
            return page(q, q.action, rows);
        }
        JSONObject o = (JSONObject) ((JSONObject) v).clone();
        for (String k : o.keySet()) if (o.get(k) instanceof JSONArray) o.put(k, page(q, q.action, o.getJSONArray(k).toJavaList(JSONObject.class)));
        return o;
    }

    /**
     * Most screens send page as the 1-based row to start from (1, 11, 21 ... or page += count_per_page);
     * the lists named in data.page_numbered send page numbers. The size is count_per_page, else data.page_sizes, else 10.
     */
    private JSONArray page(Req q, String name, List<JSONObject> rows) {
        int size = q.i("count_per_page", data.getJSONObject("page_sizes").getIntValue(name) > 0 ? data.getJSONObject("page_sizes").getIntValue(name) : 10);
        int page = Math.max(1, q.i("page", 1));
        int from = data.getJSONArray("page_numbered").contains(name) ? (page - 1) * size : page - 1;
        JSONArray r = new JSONArray();
        for (int i = from; i < rows.size() && i < from + size; i++) r.add(rows.get(i));
        return r;
    }

    // ------------------------------------------------------------------ helpers

    private List<JSONObject> rows(String name) {
        JSONObject lists = data.getJSONObject("lists");
        Object v = lists.containsKey(name) ? lists.get(name) : data.get(name);
        if (v == null) lists.put(name, v = new JSONArray());
        JSONArray a = v instanceof JSONObject ? ((JSONObject) v).getJSONArray("list") : (JSONArray) v;
        List<JSONObject> out = new AbstractList<JSONObject>() {
            public JSONObject get(int i) { return a.getJSONObject(i); }
            public int size() { return a.size(); }
            public void add(int i, JSONObject o) { a.add(i, o); }
        };
        return out;
    }

    private static JSONObject find(List<?> rows, String key, String value) {
        if (rows == null || value == null) return null;
        for (Object o : rows) if (value.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        return null;
    }

    private JSONObject active(JSONObject driver) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject o = orders.get(i);
            if (driver.getString("driver_id").equals(o.getString("driver_id")) && ACTIVE.contains(o.getString("state"))) return o;
        }
        return null;
    }

    /** The order named by order_id, which must be this driver's. */
    private JSONObject mine(Req q) {
        JSONObject o = order(q.p("order_id")), row = find(rows("no_report_order_list"), "order_id", q.p("order_id"));
        if (o == null && row != null) { // an un-reported order of this driver, reported by hand
            orders.add(o = (JSONObject) row.clone());
            o.put("driver_id", q.driver.getString("driver_id"));
            o.put("state", "started");
        }
        if (o == null || !q.driver.getString("driver_id").equals(o.getString("driver_id"))) throw fail(-2, "订单不存在");
        return o;
    }

    private static JSONObject step(JSONObject o, String from, String to) {
        if (!from.equals(o.getString("state"))) throw fail(0, "订单状态为" + o.getString("state") + "，不能" + to);
        o.put("state", to);
        return o;
    }

    private JSONObject transfer(JSONObject o, JSONObject to) {
        JSONObject r = new JSONObject();
        if (!ACTIVE.contains(o.getString("state"))) throw fail(0, "订单已结束");
        if (to == null) { r.put("result", -1); return r; }
        o.put("state", "transferred");
        o.put("transferred_to", to.getString("driver_id"));
        r.put("result", 1);
        return r;
    }

    private JSONArray near(double lat, double lng) {
        JSONArray r = new JSONArray();
        for (Object x : data.getJSONArray("near_drivers")) {
            JSONObject d = (JSONObject) ((JSONObject) x).clone();
            double la = d.getDoubleValue("latitude"), lo = d.getDoubleValue("longitude");
            double dist = Double.isNaN(lat) ? 0 : 6371000 * 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(Math.toRadians(la - lat) / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(la)) * Math.pow(Math.sin(Math.toRadians(lo - lng) / 2), 2)));
            d.put("distance", Math.round(dist / 10) / 100.0); // kilometres
            if (d.getString("portrait").startsWith("/")) d.put("portrait", baseUrl() + d.getString("portrait"));
            r.add(d);
        }
        r.sort(Comparator.comparingDouble(o -> ((JSONObject) o).getDoubleValue("distance")));
        return r;
    }

    private Upload upload(Req q, String field) {
        Upload u = q.files.get(field);
        if (u == null || u.size() == 0) throw fail(0, "请上传图片");
        String name = q.action + "_" + (files.size() + 1) + "_" + u.name;
        files.put(name, new Upload(field, name, u.type, u.bytes));
        return files.get(name);
    }

    private void setPassword(JSONObject d, String password) {
        d.put("password", password);
        tokens.values().removeIf(id -> id.equals(d.getString("driver_id")));
    }

    private int version(Req q) {
        try { return Integer.parseInt(q.version.trim()); } catch (RuntimeException e) { return 0; }
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject r = new JSONObject(true);
        for (String k : keys) if (from.containsKey(k)) r.put(k, from.get(k));
        return r;
    }

    private static JSONObject url(String key, String value) { JSONObject r = new JSONObject(true); r.put(key, value); return r; }

    private static JSONObject count(int n) { JSONObject r = new JSONObject(); r.put("count", n); return r; }

    private static JSONObject baidu(int status, String message) { JSONObject r = new JSONObject(true); r.put("status", status); r.put("message", message); return r; }

    private static JSONObject wxError(int code, String msg) { JSONObject r = new JSONObject(true); r.put("errcode", code); r.put("errmsg", msg); return r; }

    private static JSONObject need(JSONObject o, String msg) { if (o == null) throw fail(0, msg); return o; }

    private static Fail fail(int status, String msg) { return new Fail(status, msg, null); }

    private static double parse(String s) { try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { return Double.NaN; } }

    private static long now() { return System.currentTimeMillis() / 1000; }

    /** A time in seconds as the lists that show a time as it comes want it. */
    private static String time(long seconds) { return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(seconds * 1000)); }

    private String token() { return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()); }

    private static Raw html(String title, String body) {
        return new Raw("text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** A 25x25-module black-and-white PNG whose pattern follows the MD5 of the text (a stand-in QR image). */
    private static Raw png(String text) throws Exception {
        byte[] h = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        BufferedImage img = new BufferedImage(250, 250, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 250; y++)
            for (int x = 0; x < 250; x++) {
                int m = (y / 10) * 25 + x / 10;
                img.setRGB(x, y, ((h[(m / 8) % 16] >> (m % 8)) & 1) == 1 ^ (m % 3 == 0) ? 0x000000 : 0xFFFFFF);
            }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw("image/png", out.toByteArray());
    }

    static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.ISO_8859_1))) b.append(String.format("%02x", x));
        return b.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
