/*
 * Stand-in for the loyalty API server, which can't be had here. It serves every endpoint of the
 * app's Api (in.jaltadex.API.Api) under /api/v1/ on a loopback port with the JDK's HTTP server, and
 * answers JSON shaped as the app's Response and Model classes read it. Whoever starts it gives the
 * users' points, the stores, the pages and the app versions; the app reaches it when the system
 * property api.base.url holds baseUrl().
 */
package loyaltyserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

public class LoyaltyServer {

    private static final Logger LOG = Logger.getLogger(LoyaltyServer.class.getName());
    private static final String PREFIX = "/api/v1/";

    private static class User {
        String phone, email, name;
        transient int points;
        transient final List<Map<String, String>> invited = new ArrayList<>();
        transient String fcmToken;
    }

    private static class Store {
        String name;
        int redeemLimit;
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Store> stores = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    private String currentVersion, forceUpdateVersion;

    /**
     * Listens on the loopback address; port 0 takes any free port.
     */
    public LoyaltyServer(int port, String currentVersion, String forceUpdateVersion) throws IOException {
        setVersions(currentVersion, forceUpdateVersion);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void setVersions(String currentVersion, String forceUpdateVersion) {
        this.currentVersion = currentVersion;
        this.forceUpdateVersion = forceUpdateVersion;
    }

    public synchronized void addUser(String phone, String email, String name, int points) {
        User user = user(phone);
        user.email = email;
        user.name = name;
        user.points = points;
    }

    public synchronized void addStore(String id, String name, int redeemLimit) {
        Store store = new Store();
        store.name = name;
        store.redeemLimit = redeemLimit;
        stores.put(id, store);
    }

    public synchronized void putPage(String name, String data) {
        pages.put(name, data);
    }

    /**
     * Starts a session for a known user, as a login does, and answers its token.
     */
    public synchronized String login(String phone) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, phone);
        return token;
    }

    /** The code that the last sendOTP "texted" to this phone. */
    public synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    /** The user's email, name, points, push token and invited numbers, as kept; null for no user. */
    public synchronized Map<String, Object> userRecord(String phone) {
        User user = users.get(phone);
        if (user == null) {
            return null;
        }
        Map<String, Object> record = new HashMap<>();
        record.put("email", user.email);
        record.put("name", user.name);
        record.put("points", user.points);
        record.put("fcmToken", user.fcmToken);
        List<String> invited = new ArrayList<>();
        user.invited.forEach(entry -> invited.add(entry.get("phone")));
        record.put("invited", invited);
        return record;
    }

    private User user(String phone) {
        return users.computeIfAbsent(phone, key -> {
            User user = new User();
            user.phone = key;
            return user;
        });
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String sessionPhone = authorization == null ? null : sessions.get(authorization.replaceFirst("^Bearer ", ""));
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        Object data;
        switch (path) {
            case "sendOTP":
            case "verifyOTP":
            case "loginWithPhone":
            case "loginWithEmail":
            case "tokenCheck":
                data = open(path, form, sessionPhone);
                break;
            default:
                data = sessionPhone == null ? (Object) 401 : authorized(path, form, users.get(sessionPhone));
        }
        int status = data instanceof Integer ? (Integer) data : data == null ? 404 : 200;
        byte[] answer = (status == 200 ? gson.toJson(Map.of("data", data)) : "{}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The calls made before a login; a non-2xx status is answered as an Integer. */
    private Object open(String path, Map<String, String> form, String sessionPhone) {
        String phone = form.get("phone");
        switch (path) {
            case "sendOTP":
                if (phone == null || !phone.matches("\\d{10}")) {
                    return success(false);
                }
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                LOG.info("SMS to " + phone + ": your code is " + code);
                return success(true);
            case "verifyOTP":
                if (!codeMatches(phone, form.get("otp"))) {
                    return success(false);
                }
                User user = user(phone);
                if (form.containsKey("email")) {
                    user.email = form.get("email");
                }
                if (form.containsKey("name")) {
                    user.name = form.get("name");
                }
                return success(true);
            case "loginWithPhone":
                if (!codeMatches(phone, form.get("otp")) || !users.containsKey(phone)) {
                    return 401;
                }
                codes.remove(phone);
                return loginData(users.get(phone));
            case "loginWithEmail":
                for (User known : users.values()) {
                    if (known.email != null && known.email.equals(form.get("email"))) {
                        return loginData(known);
                    }
                }
                return 404;
            default: // tokenCheck
                return success(sessionPhone != null);
        }
    }

    /** The calls of a logged-in user; null answers 404. */
    private Object authorized(String path, Map<String, String> form, User user) {
        switch (path) {
            case "getAppSettings":
                return Map.of("current_version", currentVersion, "force_update_version", forceUpdateVersion);
            case "addFCMToken":
                user.fcmToken = form.get("fcmToken");
                return success(true);
            case "getStaticPage":
                String page = pages.get(form.get("page_name"));
                return page == null ? null : Map.of("isSuccess", true, "page_data", page);
            case "getStoreData":
                Store store = stores.get(form.get("id"));
                return store == null ? null : Map.of("store_data", store.name,
                        "point_redeem_limit", String.valueOf(store.redeemLimit),
                        "users_have_points", String.valueOf(user.points));
            case "addRewardsRedeem":
                return success(redeem(stores.get(form.get("store_id")), form.get("points"), user));
            case "getInvitedNumbers":
                return Map.of("invited", user.invited);
            case "inviteNumber":
                user.invited.add(Map.of("phone", form.get("phone")));
                return success(true);
            case "checkUserExist":
                return success(users.containsKey(form.get("phone")));
            default:
                return null;
        }
    }

    private boolean redeem(Store store, String points, User user) {
        int amount;
        try {
            amount = Integer.parseInt(points);
        } catch (NumberFormatException e) {
            return false;
        }
        if (store == null || amount <= 0 || amount > store.redeemLimit || amount > user.points) {
            return false;
        }
        user.points -= amount;
        return true;
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    private Map<String, Object> loginData(User user) {
        return Map.of("token", login(user.phone), "user", user);
    }

    private static Map<String, Boolean> success(boolean isSuccess) {
        return Map.of("isSuccess", isSuccess);
    }
}
