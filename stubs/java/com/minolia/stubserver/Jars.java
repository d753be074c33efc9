// Part of the API server stand-in (see StubServer): jars (each backed by its own account) and their goals.
package com.minolia.stubserver;

import static com.minolia.stubserver.State.amt;
import static com.minolia.stubserver.State.m;
import static com.minolia.stubserver.State.now;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.*;

final class Jars {
    static void register(Router r) {
        r.on("GET", "v1/jars/", Jars::listV1)
         .on("GET", "v2/jars/", q -> q.st.page(q, views(q, null)))
         .on("POST", "v1/jars/", q -> q.created(create(q, "jar")))
         .on("POST", "v2/jars/stash/", q -> q.created(create(q, "jar")))
         .on("POST", "v2/jars/portfolio/", q -> q.created(create(q, "portfolio_jar")));
        for (String p : List.of("v1/jars/{jar_id}/", "v2/jars/{jar_id}/")) {
            r.on("GET", p, q -> view(q.st, jar(q)))
             .on("GET", p + "cards/", q -> Cards.forAccount(q, (String) jar(q).get("account_id")))
             .on("DELETE", p, Jars::delete);
        }
        for (String p : List.of("v1/jars/{jar_id}/", "v2/jars/stash/{jar_id}/", "v2/jars/portfolio/{jar_id}/")) r.on("PATCH", p, Jars::update);
    }

    static Map<String, Object> jar(Req q) {
        Map<String, Object> j = q.st.own("jars", q.p("jar_id"), q);
        if ("closed".equals(q.st.t("accounts").get(j.get("account_id")).get("status"))) throw ApiError.notFound("Jar " + q.p("jar_id"));
        return j;
    }

    static List<Map<String, Object>> views(Req q, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> j : q.st.mine("jars", q))
            if ((type == null || type.equals(j.get("type"))) && !"closed".equals(q.st.t("accounts").get(j.get("account_id")).get("status"))) out.add(view(q.st, j));
        return out;
    }

    private static Object listV1(Req q) {
        BigDecimal total = BigDecimal.ZERO;
        List<Map<String, Object>> jars = views(q, null);
        for (Map<String, Object> j : jars) total = total.add(State.bal(q.st.t("accounts").get(j.get("account_id"))));
        return m("aggregation_results", m("total_balance", total.toPlainString()), "results", jars);
    }

    /** Refreshes the balance fields and goal progress from the jar's account. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> view(State st, Map<String, Object> j) {
        Map<String, Object> a = st.t("accounts").get(j.get("account_id"));
        BigDecimal bal = State.bal(a);
        String cur = (String) a.get("_cur");
        j.put("balance", amt(bal, cur));
        if ("portfolio_jar".equals(j.get("type"))) {
            BigDecimal invested = bal;
            j.put("total_invested", State.price(invested, cur, "currency"));
            j.put("portfolio_balances", m("current_balance", amt(bal, cur), "total_invested", amt(invested, cur), "unrealized_profit", amt(bal.subtract(invested), cur)));
        }
        for (Map<String, Object> g : (List<Map<String, Object>>) j.get("goals")) {
            Object goal = g.get("goal_amount");
            g.put("percentage", goal == null ? null : Math.min(100f, bal.multiply(BigDecimal.valueOf(100)).divide(new BigDecimal((String) goal), 2, RoundingMode.HALF_UP).floatValue()));
        }
        return j;
    }

    /** Opens a jar of the given type with its own account; used by jar creation and by the trading, crypto and pnpl areas. */
    static Map<String, Object> open(State st, String uid, String name, String type, String cur, String image) {
        Map<String, Object> a = st.account(uid, name, type.equals("jar") || type.equals("portfolio_jar") ? "jar" : type, "minolia", cur, BigDecimal.ZERO);
        a.put("subtype", type);
        int order = 0;
        for (Map<String, Object> j : st.t("jars").values()) if (uid.equals(j.get("_owner"))) order++;
        Map<String, Object> j = st.owned(uid, m("id", st.id(), "account_id", a.get("id"), "name", name, "type", type, "balance", null, "crypto_balance", null,
                "total_invested", null, "cost_basis", null, "portfolio_balances", null, "portfolio", null, "image_prefix", image, "order", order,
                "routing_number", a.get("routing"), "account_number", a.get("account_number"), "created_datetime", now(), "modified_datetime", now(), "goals", new ArrayList<>()));
        st.t("jars").put((String) j.get("id"), j);
        return j;
    }

    @SuppressWarnings("unchecked")
    private static Object create(Req q, String type) {
        Map<String, Object> b = q.b();
        String name = q.s("name").trim();
        int max = ((Number) q.user.get("max_number_of_jar")).intValue();
        if (views(q, null).stream().filter(j -> List.of("jar", "portfolio_jar").contains(j.get("type"))).count() >= max)
            throw ApiError.bad("max_jars_reached", "You can have at most " + max + " jars");
        String portfolio = type.equals("portfolio_jar") ? q.s("portfolio") : null;
        String goalAmount = goalAmount(b), goalDate = goalDate(b);
        Map<String, Object> j = open(q.st, q.uid(), name, type, "US".equals(q.user.get("_region")) ? "USD" : "AUD", Req.opt(b, "image_prefix"));
        if (portfolio != null) j.put("portfolio", m("id", portfolio));
        if (goalAmount != null || goalDate != null)
            ((List<Object>) j.get("goals")).add(m("id", q.st.id(), "heading", name, "goal_amount", goalAmount, "goal_date", goalDate, "order", 0, "percentage", null));
        return view(q.st, j);
    }

    /** A goal's amount; null or "" (the app's edit sends "" for none) leaves the goal without one. */
    private static String goalAmount(Map<String, Object> b) { Object v = b.get("goal_amount"); return v == null || "".equals(v) ? null : Req.amount(v).toPlainString(); }

    private static String goalDate(Map<String, Object> b) {
        String d = Req.opt(b, "goal_date");
        if (d == null || d.isEmpty()) return null;
        try {
            if (!LocalDate.parse(d.substring(0, Math.min(10, d.length()))).isAfter(LocalDate.now())) throw ApiError.bad("invalid_goal_date", "Goal date must be in the future");
        } catch (DateTimeParseException e) {
            throw ApiError.bad("invalid_goal_date", "Goal date must be YYYY-MM-DD");
        }
        return d;
    }

    @SuppressWarnings("unchecked")
    private static Object update(Req q) {
        Map<String, Object> j = jar(q), b = q.b();
        if (q.path.contains("/stash/") && !"jar".equals(j.get("type")) || q.path.contains("/portfolio/") && !"portfolio_jar".equals(j.get("type")))
            throw ApiError.notFound("Jar " + q.p("jar_id"));
        String name = q.s("name").trim();
        j.put("name", name);
        q.st.t("accounts").get(j.get("account_id")).put("name", name);
        if (b.containsKey("image_prefix")) j.put("image_prefix", b.get("image_prefix"));
        if (b.containsKey("goal_amount") || b.containsKey("goal_date")) {
            List<Map<String, Object>> goals = (List<Map<String, Object>>) j.get("goals");
            if (goals.isEmpty()) goals.add(m("id", q.st.id(), "heading", name, "goal_amount", null, "goal_date", null, "order", 0, "percentage", null));
            goals.get(0).putAll(m("heading", name, "goal_amount", goalAmount(b), "goal_date", goalDate(b)));
        }
        j.put("modified_datetime", now());
        return view(q.st, j);
    }

    private static Object delete(Req q) {
        Map<String, Object> j = jar(q), a = q.st.t("accounts").get(j.get("account_id"));
        if (State.bal(a).signum() != 0) throw ApiError.bad("account_not_empty", "Move the balance out before deleting the jar");
        a.put("status", "closed");
        return null;
    }
}
