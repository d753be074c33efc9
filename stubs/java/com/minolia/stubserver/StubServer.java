// Stand-in for the app's REST API server, which can't be had here: a small working replacement on
// 127.0.0.1 that keeps in-memory state and serves the endpoints of the app's Retrofit interfaces.
package com.minolia.stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class StubServer {
    public static final String DEFAULT_EMAIL = "demo@example.com", DEFAULT_PASSWORD = "demo-pass-123";
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).serializeNulls();
    private final HttpServer http;
    private final Router router = new Router();
    private final State state;

    private StubServer(HttpServer http, String email, String password) {
        this.http = http;
        this.state = new State(baseUrl());
        AuthUsers.register(router);
        Money.register(router);
        Jars.register(router);
        Portfolios.register(router);
        Cards.register(router);
        Bills.register(router);
        Stocks.register(router);
        Crypto.register(router);
        Contacts.register(router);
        Pnpl.register(router);
        Autopilot.register(router);
        Misc.register(router);
        Insights.register(router);
        state.seedUser(email, password, "Demo", "User");
        http.createContext("/", this::handle);
    }

    public static StubServer start(int port) { return start(port, DEFAULT_EMAIL, DEFAULT_PASSWORD); }

    public static StubServer start(int port, String email, String password) {
        try {
            HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer s = new StubServer(h, email, password);
            h.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public State state() { return state; }

    public void stop() { http.stop(0); }

    /** Ids of the merchants' pay requests (GET/PATCH v1/transfers/{id}/) waiting for users. */
    public List<String> payRequestIds() { synchronized (state) { return state.t("transfers").values().stream().filter(t -> t.containsKey("_pay")).map(t -> (String) t.get("id")).toList(); } }

    /** The seeded user's bills jar, opened with its card on first ask (the app shows a bills jar, but no call of it opens one). */
    public Map<String, Object> openBillsJar() {
        synchronized (state) { return openBillsJar(state.t("users").values().iterator().next()); }
    }

    /** The bills jar of [user], opened with a card in the user's name on first ask. */
    public Map<String, Object> openBillsJar(Map<String, Object> user) {
        synchronized (state) {
            String uid = (String) user.get("id");
            for (Map<String, Object> j : state.t("jars").values()) if (uid.equals(j.get("_owner")) && "bills_jar".equals(j.get("type"))) return j;
            Map<String, Object> jar = Jars.open(state, uid, "Bills", "bills_jar", "AUD", null);
            Map<String, Object> profile = AuthUsers.profile(user);
            Cards.issue(state, state.t("accounts").get(jar.get("account_id")), profile.get("first_name") + " " + profile.get("last_name"));
            return jar;
        }
    }

    /** Another user signed up in [region] ("US": its accounts hold US dollars) at onboarding step [screen]; the default password signs in. */
    public Map<String, Object> seedUser(String email, String region, String screen) {
        synchronized (state) {
            Map<String, Object> u = state.seedUser(email, DEFAULT_PASSWORD, "Sam", "User");
            u.putAll(State.m("_region", region, "_screen", screen));
            String cur = region.equals("US") ? "USD" : "AUD";
            for (Map<String, Object> a : state.t("accounts").values()) if (u.get("id").equals(a.get("_owner"))) { a.put("_cur", cur); state.setBal(a, State.bal(a)); }
            for (Map<String, Object> t : state.t("transactions").values()) if (u.get("id").equals(t.get("_owner"))) t.putAll(State.m("amount", State.amt((java.math.BigDecimal) t.get("_value"), cur), "bill_group_id", null, "bill_group_status", null));
            // The pay request and the tracked bills stay the seeded user's alone.
            state.t("transfers").values().removeIf(t -> u.get("id").equals(t.get("_owner")) && t.containsKey("_pay"));
            state.t("bill_groups").values().removeIf(g -> u.get("id").equals(g.get("_owner")));
            return u;
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String email = args.length > 1 ? args[1] : DEFAULT_EMAIL, password = args.length > 2 ? args[2] : DEFAULT_PASSWORD;
        StubServer s = start(port, email, password);
        System.out.println(s.baseUrl());
        System.out.println("login: " + email + " / " + password);
        s.payRequestIds().forEach(id -> System.out.println("pay request: " + id));
    }

    private void handle(HttpExchange ex) throws IOException {
        int status;
        Object out;
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
            if (!path.endsWith("/")) path += "/";
            Router.Match m = router.find(ex.getRequestMethod(), path);
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Req r = new Req(ex.getRequestMethod(), path, m.params(), query(ex.getRequestURI().getRawQuery()), raw,
                    ex.getRequestHeaders().getFirst("Content-Type"), state);
            synchronized (state) {
                if (!m.route().open()) r.user = state.userForToken(ex.getRequestHeaders().getFirst("Authorization"));
                out = m.route().handler().handle(r);
            }
            status = out == null ? 204 : r.status;
        } catch (ApiError e) {
            status = e.status;
            out = Map.of("errors", List.of(State.m("code", e.code, "display_message", e.getMessage())));
        } catch (RuntimeException e) {
            status = 500;
            out = Map.of("errors", List.of(State.m("code", "server_error", "display_message", String.valueOf(e))));
        }
        byte[] bytes = out == null ? new byte[0] : out instanceof byte[] raw ? raw : JSON.toJson(strip(out)).getBytes(StandardCharsets.UTF_8);
        if (out != null) ex.getResponseHeaders().set("Content-Type", !(out instanceof byte[]) ? "application/json; charset=utf-8" : bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G' ? "image/png" : "application/pdf");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Copies a value for output, leaving out the private "_" keys that hold server-side state. */
    @SuppressWarnings("unchecked")
    static Object strip(Object o) {
        if (o instanceof Map<?, ?> map) {
            Map<String, Object> c = new LinkedHashMap<>();
            map.forEach((k, v) -> { if (!((String) k).startsWith("_")) c.put((String) k, strip(v)); });
            return c;
        }
        if (o instanceof Collection<?> l) { List<Object> c = new ArrayList<>(); for (Object v : l) c.add(strip(v)); return c; }
        if (o instanceof java.math.BigDecimal d) return d.doubleValue();
        return o;
    }
}
