// Part of the API server stand-in (see StubServer): the in-memory state shared by the handlers.
package com.minolia.stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.*;
import java.time.temporal.ChronoUnit;
import java.util.*;

public final class State {
    final String base;
    final SecureRandom rnd = new SecureRandom();
    private final Map<String, Map<String, Map<String, Object>>> tables = new HashMap<>();
    final Map<String, String> access = new HashMap<>(), refresh = new HashMap<>();
    final Map<String, Instant> accessExpiry = new HashMap<>();
    /** How long an access token is accepted after it is issued; its refresh token stays good. */
    public Duration accessTokenLifetime = Duration.ofHours(1);
    final Map<String, BigDecimal> audPer = new HashMap<>(Map.of("AUD", BigDecimal.ONE, "USD", new BigDecimal("1.52"),
            "NZD", new BigDecimal("0.92"), "GBP", new BigDecimal("1.93"), "EUR", new BigDecimal("1.65")));
    private long seq = 1000;

    State(String base) { this.base = base; Stocks.seed(this); Crypto.seed(this); Autopilot.seed(this); }

    @SafeVarargs
    static <T> Map<String, T> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        @SuppressWarnings("unchecked") Map<String, T> r = (Map<String, T>) out;
        return r;
    }

    public Map<String, Map<String, Object>> t(String name) { return tables.computeIfAbsent(name, k -> new LinkedHashMap<>()); }

    String id() { return UUID.randomUUID().toString(); }

    long seq() { return ++seq; }

    String digits(int n) { StringBuilder b = new StringBuilder(); for (int i = 0; i < n; i++) b.append(rnd.nextInt(10)); return b.toString(); }

    static String now() { return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME); }

    static String today() { return LocalDate.now(ZoneOffset.UTC).toString(); }

    static String str(Object o) { return o == null ? null : o.toString(); }

    /** A record of the table owned by the user, or 404. */
    Map<String, Object> own(String table, String id, Req r) {
        Map<String, Object> o = t(table).get(id);
        if (o == null || !Objects.equals(o.get("_owner"), r.uid())) throw ApiError.notFound(table.replaceAll("s$", "") + " " + id);
        return o;
    }

    List<Map<String, Object>> mine(String table, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : t(table).values()) if (Objects.equals(o.get("_owner"), r.uid())) out.add(o);
        return out;
    }

    Map<String, Object> owned(String owner, Map<String, Object> o) { o.put("_owner", owner); return o; }

    /** A page in the app's PaginatedResponse shape, honouring page and page_size. */
    Map<String, Object> page(Req r, List<?> all) {
        int size = Math.max(1, Math.min(r.qi("page_size", 50), 1000)), page = Math.max(1, r.qi("page", 1));
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        String url = base + r.path + "?page_size=" + size + "&page=";
        return m("count", all.size(), "next", to < all.size() ? url + (page + 1) : null, "previous", page > 1 ? url + (page - 1) : null,
                "results", new ArrayList<>(all.subList(from, to)));
    }

    static Map<String, Object> amt(BigDecimal v, String cur) { return m("value", v.doubleValue(), "asset_code", cur, "type", "currency"); }

    static Map<String, Object> price(BigDecimal v, String code, String type) { return m("value", v.stripTrailingZeros().toPlainString(), "asset_code", code, "type", type); }

    // ---- users and tokens

    Map<String, Object> seedUser(String email, String password, String first, String last) {
        Map<String, Object> u = AuthUsers.newUser(this, email, password);
        AuthUsers.profile(u).putAll(m("first_name", first, "last_name", last, "mobile_phone", "+61400000000", "date_of_birth", "1990-01-01",
                "gender", "female", "address1", "1 George St", "postal_code", "2000", "city", "Sydney", "state", "NSW"));
        u.putAll(m("kyc_status", "pass", "sign_up_status", "completed", "identity_verified", true, "document_verified", true, "_screen", "health", "sign_up_completed", true, "sign_up_complete_date", today(),
                "mobile_verified", true, "email_verified", true, "address_verified", true, "terms_and_conditions_agreed", true, "first_credit_found", true));
        String uid = (String) u.get("id");
        Map<String, Object> spend = spending(uid);
        Map<String, Object> bank = account(uid, "Linked bank", "depository", "pfm", "AUD", new BigDecimal("5000.00"));
        for (Map<String, Object> a : List.of(spend, bank)) a.put("activation_date", LocalDate.now(ZoneOffset.UTC).minusMonths(3).toString());
        tx(bank, new BigDecimal("5000.00"), "Opening balance", "deposit", null, null);
        tx(spend, new BigDecimal("2400.00"), "Salary ACME Pty Ltd", "deposit", m("id", id(), "name", "ACME Pty Ltd", "logo_url", null, "color", null), 1);
        setBal(spend, new BigDecimal("2400.00"));
        for (Map<String, Object> c : t("cards").values()) if (uid.equals(c.get("_owner"))) c.put("card_holder", first + " " + last);
        for (String[] p : new String[][]{{"Netflix", "16.99", "7"}, {"Coles", "84.20", "3"}, {"Telstra", "65.00", "7"}}) {
            Map<String, Object> t = tx(spend, new BigDecimal(p[1]).negate(), p[0], "purchase", m("id", id(), "name", p[0], "logo_url", null, "color", null), Integer.parseInt(p[2]));
            setBal(spend, bal(spend).subtract(new BigDecimal(p[1])));
            if (!p[0].equals("Coles")) Bills.track(this, t, "monthly", "active");
        }
        Contacts.newPayRequest(this, uid, "Gadget Store", new BigDecimal("129.99"));
        return u;
    }

    Map<String, Object> issueTokens(String uid) {
        String rf = "rt_" + id().replace("-", "");
        refresh.put(rf, uid);
        return m("access_token", issueAccess(uid), "refresh_token", rf);
    }

    String issueAccess(String uid) {
        String a = "at_" + id().replace("-", "");
        access.put(a, uid);
        accessExpiry.put(a, Instant.now().plus(accessTokenLifetime));
        return a;
    }

    Map<String, Object> userForToken(String header) {
        String tok = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        Map<String, Object> u = tok == null ? null : t("users").get(access.get(tok));
        if (u == null || !Boolean.TRUE.equals(u.get("enabled"))) throw new ApiError(401, "not_authenticated", "Authentication credentials were not provided or are invalid");
        if (!Instant.now().isBefore(accessExpiry.get(tok))) throw new ApiError(401, "token_not_valid", "Token is invalid or expired");
        return u;
    }

    // ---- accounts and money

    Map<String, Object> account(String uid, String name, String type, String provider, String cur, BigDecimal bal) {
        String inst = provider.equals("pfm") ? Misc.institution(this, uid, "Linked bank", "basiq") : Misc.institution(this, uid, "Minolia", "minolia");
        Map<String, Object> a = owned(uid, m("id", id(), "user_institution", inst, "name", name, "official_name", name, "balance", null,
                "account_number", digits(9), "routing", "182-" + digits(3), "status", "active", "type", type, "subtype", null,
                "date_modified", now(), "activation_date", today(), "virtual_only", false, "_provider", provider, "_cur", cur));
        setBal(a, bal);
        t("accounts").put((String) a.get("id"), a);
        return a;
    }

    void setBal(Map<String, Object> a, BigDecimal v) {
        a.put("_bal", v);
        String cur = (String) a.get("_cur");
        a.put("balance", m("available_balance", amt(v, cur), "current_balance", amt(v, cur)));
        a.put("date_modified", now());
    }

    static BigDecimal bal(Map<String, Object> a) { return (BigDecimal) a.get("_bal"); }

    Map<String, Object> acct(Req r, String id) {
        Map<String, Object> a = own("accounts", id, r);
        if (!"active".equals(a.get("status"))) throw ApiError.bad("account_not_active", "Account " + id + " is " + a.get("status"));
        return a;
    }

    Map<String, Object> spending(String uid) {
        for (Map<String, Object> a : t("accounts").values())
            if (uid.equals(a.get("_owner")) && "banking".equals(a.get("type")) && "active".equals(a.get("status"))) return a;
        throw ApiError.notFound("Spending account");
    }

    void debit(Map<String, Object> a, BigDecimal v) {
        if (bal(a).compareTo(v) < 0) throw ApiError.bad("insufficient_funds", "Insufficient funds in " + a.get("name"));
        setBal(a, bal(a).subtract(v));
    }

    void credit(Map<String, Object> a, BigDecimal v) { setBal(a, bal(a).add(v)); }

    BigDecimal convert(BigDecimal v, String from, String to) {
        BigDecimal f = audPer.get(from), t = audPer.get(to);
        if (f == null || t == null) throw ApiError.bad("unsupported_currency", "Unsupported currency " + (f == null ? from : to));
        return v.multiply(f).divide(t, 2, RoundingMode.HALF_UP);
    }

    /** Moves money between two of the user's accounts; both get a transaction, linked to each other. */
    Map<String, Object> move(Map<String, Object> from, Map<String, Object> to, BigDecimal v, String type) {
        if (from == to) throw ApiError.bad("same_account", "Source and destination are the same account");
        debit(from, v);
        BigDecimal in = convert(v, (String) from.get("_cur"), (String) to.get("_cur"));
        credit(to, in);
        Map<String, Object> out = tx(from, v.negate(), "Transfer to " + to.get("name"), type, null, null);
        Map<String, Object> got = tx(to, in, "Transfer from " + from.get("name"), type, null, null);
        link(out, got, type);
        return out;
    }

    @SuppressWarnings("unchecked")
    static void link(Map<String, Object> a, Map<String, Object> b, String type) {
        ((List<Object>) a.get("linked_transactions")).add(m("type", type, "amount", ((Map<String, Object>) b.get("amount")).get("value"), "rounded_total", null, "transaction_id", b.get("id")));
        ((List<Object>) b.get("linked_transactions")).add(m("type", type, "amount", ((Map<String, Object>) a.get("amount")).get("value"), "rounded_total", null, "transaction_id", a.get("id")));
    }

    Map<String, Object> tx(Map<String, Object> a, BigDecimal signed, String name, String type, Map<String, Object> merchant, Integer category) {
        Map<String, Object> t = owned((String) a.get("_owner"), m("id", id(), "account", a.get("id"), "account_type", a.get("type"),
                "amount", amt(signed, (String) a.get("_cur")), "name", name, "description", name, "date", now(),
                "transaction_extension", m("id", id(), "category", category, "status", "active"), "transaction_type", type,
                "merchant", merchant, "bill_group_id", null, "bill_group_status", null, "linked_transactions", new ArrayList<>(), "_value", signed));
        t("transactions").put((String) t.get("id"), t);
        return t;
    }
}
