/*
 * GameServer: a stand-in for the game's server (api.php?a=..., demoGameApi.php?a=initPlayGameUrl) and for
 * the Facebook graph (me?fields=token_for_business), for the tests and the app's start only; it is no part
 * of the app. A plain HTTP server on 127.0.0.1 (a free port) that answers from the request and its own
 * in-memory state: it checks paramSign where the app sends one, keeps accounts, roles and orders, and
 * records every request it receives, in order, so a test can assert what the app sent.
 * Plain Java 17: the JDK, org.json and the app's own Crypto (for the game address it hands out).
 */
package host;

import app.sdk.callback.Crypto;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

public class GameServer {
    /** One player, known by its Sdkuid: the name and password bound to it, and its last role. */
    public static final class Account {
        public final String sdkuid;
        public volatile String userName, password, serverId, roleId;
        Account(String sdkuid) { this.sdkuid = sdkuid; }
    }

    /** An order made by googleOrder; paid once googlePayCallback has checked the purchase. */
    public static final class Order {
        public final String number, userId, productId, amount;
        public volatile boolean paid;
        public volatile String purchaseToken;
        Order(String number, String userId, String productId, String amount) {
            this.number = number; this.userId = userId; this.productId = productId; this.amount = amount;
        }
    }

    /** A request as received: the endpoint (the "a" param, or "me" for the graph) and all its params. */
    public record Request(String endpoint, Map<String, String> params) {}

    private static final Set<String> SIGNED = Set.of("checkVersion", "LoginWithQuick", "LoginWithUserName",
            "LoginWithFacebook", "saveUserInfo", "uploadRoleInfo", "googleOrder", "googlePayCallback");

    public final String appSecret, gameAddress;
    // Configurable before start.
    public String minVersion, latestVersion;     // null = none
    public String packname = "";                  // the update address/package shown in the update dialog
    public String googleLoginKey = "";            // the Google client id; "" when none
    public int gameUrlStatus = 1;                 // initPlayGameUrl Status: 1 (load it) or 2 (loading screen)
    public String logoflag = "0", cusflag = "0";  // the red-dot flags

    // State a test can inspect (maps: read under synchronized (server) while the app may still be running).
    public final Map<String, Account> accounts = Collections.synchronizedMap(new LinkedHashMap<>()); // Sdkuid -> player
    public final Map<String, String> quickLoginIds = Collections.synchronizedMap(new LinkedHashMap<>()); // quickLoginID -> Sdkuid
    public final Map<String, String> fbTokens = Collections.synchronizedMap(new LinkedHashMap<>());      // fbtoken (or Google email) -> Sdkuid
    public final Map<String, String> userNames = Collections.synchronizedMap(new LinkedHashMap<>());     // bound name -> Sdkuid
    public final Map<String, Order> orders = Collections.synchronizedMap(new LinkedHashMap<>());         // order number -> order
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    public volatile String base;                  // "http://127.0.0.1:PORT/" once started

    private HttpServer server;
    private int nextUid = 10001, nextOrder = 1;

    public GameServer(String appSecret, String gameAddress) {
        this.appSecret = appSecret;
        this.gameAddress = gameAddress;
    }

    /** Binds 127.0.0.1 on a free port and returns the base address "http://127.0.0.1:PORT/". */
    public synchronized String start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    public void stop() {   // not under the lock: stop(0) waits for a request that may be waiting for it
        HttpServer s = server;
        server = null;
        if (s != null) s.stop(0);
    }

    /** The requests received for one endpoint, in order. */
    public List<Request> requests(String endpoint) {
        List<Request> found = new ArrayList<>();
        for (Request r : requests) if (r.endpoint().equals(endpoint)) found.add(r);
        return found;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            p.putAll(parse(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            if (path.endsWith(".html")) {
                send(ex, 200, "text/html", "<html><body><h1>" + path.substring(1) + "</h1></body></html>");
                return;
            }
            boolean isGraph = path.endsWith("/me");
            String endpoint = isGraph ? "me" : p.remove("a");
            boolean demo = "initPlayGameUrl".equals(endpoint);
            boolean known = isGraph || path.endsWith(demo ? "/demoGameApi.php" : "/api.php");
            if (endpoint == null || !known) {
                send(ex, 404, "application/json", json("error", "no such endpoint: " + path).toString());
                return;
            }
            requests.add(new Request(endpoint, Collections.unmodifiableMap(p)));
            JSONObject reply = answer(endpoint, p);
            if (reply == null) send(ex, 404, "application/json", json("error", "no such endpoint: " + endpoint).toString());
            else send(ex, reply.has("error") ? 400 : 200, "application/json", reply.toString());
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private JSONObject answer(String endpoint, Map<String, String> p) throws Exception {
        if (SIGNED.contains(endpoint) && !signOk(p)) return fail("sign error");
        String userId = p.getOrDefault("userId", "");
        Account user = accounts.get(userId);
        switch (endpoint) {
            case "me": return graph(p.get("access_token"));
            case "checkVersion": return checkVersion(p.getOrDefault("version", ""));
            case "LoginWithQuick": return loginWith(quickLoginIds, p.get("quickLoginID"));
            case "LoginWithFacebook": return loginWith(fbTokens, p.get("fbtoken"));
            case "LoginWithUserName": {
                Account a = accounts.get(userNames.getOrDefault(p.getOrDefault("username", ""), ""));
                if (a == null || !a.password.equals(p.get("password"))) return fail("wrong username or password");
                return ok("Sdkuid", a.sdkuid, "Isnew", "0");
            }
            case "saveUserInfo": return saveUserInfo(user, p.getOrDefault("userName", ""), p.getOrDefault("pwd", ""));
            case "getPrivacy": return ok("url", base + "privacy.html");
            case "getInfoStatus": return ok("logoflag", logoflag, "cusflag", cusflag);
            case "uploadRoleInfo": {
                if (user == null) return fail("unknown user");
                user.serverId = p.get("serverId");
                user.roleId = p.get("roleId");
                return ok("logoflag", logoflag, "cusflag", cusflag, "isRefund", "0", "cusBase", base + "service.html");
            }
            case "googleOrder": {
                String product = p.getOrDefault("cpOrderId", "");
                if (user == null) return fail("unknown user");
                if (product.isEmpty()) return fail("missing product");
                Order o = new Order(String.format("GS%06d", nextOrder++), userId, product, p.getOrDefault("sku", ""));
                orders.put(o.number, o);
                return ok("amount", o.amount, "sdkSku", o.number, "Code", "0");
            }
            case "googlePayCallback": return payCallback(orders.get(p.getOrDefault("sdkSku", "")), userId, p.get("purchaseData"));
            case "initPlayGameUrl": {
                if (user == null) return json("Status", "0", "msg", "unknown user", "gameUrl", "");
                String encrypted = new Crypto().encrypt(gameAddress);
                return json("Status", String.valueOf(gameUrlStatus), "msg", "ok",
                        "gameUrl", Base64.getEncoder().encodeToString(encrypted.getBytes(UTF_8)));
            }
            default: return null;
        }
    }

    private JSONObject checkVersion(String version) throws JSONException {
        JSONObject reply;
        if (minVersion != null && compareVersions(version, minVersion) < 0)
            reply = ok("Code", "100", "message", "Version " + minVersion + " is required, please update.",
                    "btnOk", "Update", "cancelBtn", "Exit", "packname", packname);
        else if (latestVersion != null && compareVersions(version, latestVersion) < 0)
            reply = ok("Code", "101", "message", "Version " + latestVersion + " is available.",
                    "btnOk", "Update", "cancelBtn", "Later", "packname", packname);
        else reply = fail("no update");
        return reply.put("GoogleLoginKey", googleLoginKey);
    }

    /** Login by a key (quick login id, Facebook token or Google email): a new player the first time. */
    private JSONObject loginWith(Map<String, String> index, String key) throws JSONException {
        if (key == null || key.isEmpty()) return fail("missing login id");
        String uid = index.get(key);
        boolean isNew = uid == null;
        if (isNew) {
            uid = String.valueOf(nextUid++);
            accounts.put(uid, new Account(uid));
            index.put(key, uid);
        }
        return ok("Sdkuid", uid, "Isnew", isNew ? "1" : "0");
    }

    private JSONObject saveUserInfo(Account user, String name, String pwd) throws JSONException {
        if (user == null) return fail("unknown user");
        if (name.isEmpty() || pwd.isEmpty()) return fail("missing username or password");
        String owner = userNames.get(name);
        if (owner != null && !owner.equals(user.sdkuid)) return fail("username already taken");
        if (user.userName != null) userNames.remove(user.userName);
        user.userName = name;
        user.password = pwd;   // as it arrives (the app's encryption), compared as such at login
        userNames.put(name, user.sdkuid);
        return ok("msg", "saved");
    }

    private JSONObject payCallback(Order order, String userId, String purchaseData) throws JSONException {
        if (order == null) return fail("unknown order");
        if (!order.userId.equals(userId)) return fail("order belongs to another user");
        JSONObject purchase;
        try {
            purchase = new JSONObject(purchaseData == null ? "" : purchaseData);
        } catch (JSONException e) {
            return fail("bad purchaseData");
        }
        if (!order.productId.equals(purchase.optString("productId"))) return fail("product does not match");
        if (!order.number.equals(purchase.optString("obfuscatedAccountId"))) return fail("order number does not match");
        if (order.paid) return fail("order already paid");
        order.paid = true;
        order.purchaseToken = purchase.optString("purchaseToken");
        return ok("amount", order.amount);
    }

    /** The graph's me?fields=token_for_business: a value derived from the token, the same for the same token. */
    private JSONObject graph(String token) throws Exception {
        if (token == null || token.isEmpty())
            return json("error", json("message", "An active access token must be used", "type", "OAuthException"));
        return json("token_for_business", "tfb" + md5("tfb:" + token).substring(0, 24),
                "id", String.valueOf(Long.parseLong(md5("id:" + token).substring(0, 12), 16)));
    }

    /** paramSign = md5(values in ascending key order, without paramSign and packKeyHash, then the secret). */
    private boolean signOk(Map<String, String> p) throws Exception {
        StringBuilder values = new StringBuilder();
        new TreeMap<>(p).forEach((k, v) -> { if (!k.equals("paramSign") && !k.equals("packKeyHash")) values.append(v); });
        return md5(values + appSecret).equals(p.get("paramSign"));
    }

    /** Dotted numeric compare: "1.0" < "1.0.1" < "1.2" < "1.10". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static JSONObject ok(Object... kv) throws JSONException {
        return json(kv).put("Status", "1");
    }

    private static JSONObject fail(String msg) throws JSONException {
        return json("Status", "0", "msg", msg);
    }

    private static JSONObject json(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static String md5(String s) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8)));
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> m = new LinkedHashMap<>();
        if (form == null) return m;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
