// Part of the API server stand-in (see StubServer): deposit groups, sweeper preferences, sweeps and round-ups.
package com.minolia.stubserver;

import static com.minolia.stubserver.State.amt;
import static com.minolia.stubserver.State.m;
import static com.minolia.stubserver.State.now;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.*;

final class Autopilot {
    static void seed(State st) {
        for (String[] t : new String[][]{{"salary", "Salary"}, {"government", "Government payment"}, {"other", "Other income"}, {"income", "Income"}})
            st.t("sweep_types").put(t[0], m("id", st.id(), "identifier", t[0], "display_name", t[1], "created_datetime", now(), "modified_datetime", now(), "image_url", st.base + "icons/" + t[0] + ".png"));
    }

    static void register(Router r) {
        r.on("GET", "v1/autopilot/deposit-sweep-types/", q -> q.st.page(q, new ArrayList<>(q.st.t("sweep_types").values())))
         .on("GET", "v1/autopilot/deposit-groups/", q -> q.st.page(q, detect(q).stream().map(g -> view(q, g)).toList()))
         .on("POST", "v1/autopilot/deposit-groups/", q -> q.created(view(q, saveGroup(q, q.st.owned(q.uid(), m("id", q.st.id(), "primary_income", false))))))
         .on("GET", "v1/autopilot/deposit-groups/{deposit-group-id}/", q -> view(q, q.st.own("deposit_groups", q.p("deposit-group-id"), q)))
         .on("PUT", "v1/autopilot/deposit-groups/{deposit-group-id}/", q -> { saveGroup(q, q.st.own("deposit_groups", q.p("deposit-group-id"), q)); return null; })
         .on("GET", "v1/autopilot/sweep-history/", q -> q.st.page(q, q.st.mine("sweeps", q)))
         .on("GET", "v1/autopilot/sweep-history/{sweep_id}/", q -> q.st.own("sweeps", q.p("sweep_id"), q))
         .on("GET", "v1/autopilot/sweeper-preferences/", q -> m("preferences", q.st.mine("sweeper_prefs", q)))
         .on("POST", "v1/autopilot/sweeper-preferences/", q -> q.created(savePrefs(q, false)))
         .on("PUT", "v1/autopilot/sweeper-preferences/", q -> savePrefs(q, true))
         .on("DELETE", "v1/autopilot/sweeper-preferences/", Autopilot::deletePrefs)
         .on("GET", "v1/preferences/roundups/", q -> q.st.page(q, q.st.mine("roundups", q)))
         .on("POST", "v1/preferences/roundups/", q -> q.created(saveRoundUp(q, null)))
         .on("PUT", "v1/preferences/roundups/{id}/", q -> { Map<String, Object> p = new LinkedHashMap<>(saveRoundUp(q, q.st.own("roundups", q.p("id"), q))); p.remove("id"); return p; });
    }

    private static Map<String, Object> saveGroup(Req q, Map<String, Object> g) {
        String typeRef = q.s("deposit_sweep_type");
        Map<String, Object> type = q.st.t("sweep_types").values().stream().filter(t -> typeRef.equals(t.get("id")) || typeRef.equals(t.get("identifier"))).findFirst()
                .orElseThrow(() -> ApiError.bad("invalid_deposit_sweep_type", "Unknown deposit sweep type " + typeRef));
        String occurrence = Req.opt(q.b(), "occurrence");
        if (occurrence != null) Bills.occurrence(occurrence);
        Object amount = q.b().get("user_defined_amount");
        g.putAll(m("name", q.s("name"), "status", q.s("status"), "deposit_sweep_type", type, "occurrence", occurrence,
                "user_defined_amount", amount == null ? null : amt(Req.amount(amount), "AUD"), "expected_date", Req.opt(q.b(), "expected_date")));
        q.st.t("deposit_groups").put((String) g.get("id"), g);
        return g;
    }

    /**
     * The user's deposit groups, detected as a server does from the deposits into the spending account: each payer
     * that no group names yet gets one. An outside payer's deposits (an employer's) are income; the user's own money
     * paid in from another account is a group not yet set up (no sweep type), which the app offers to set up.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> detect(Req q) {
        List<Map<String, Object>> groups = q.st.mine("deposit_groups", q);
        for (Map<String, Object> t : q.st.mine("transactions", q)) {
            String name = ((String) t.get("name")).toLowerCase();
            if (!"deposit".equals(t.get("transaction_type")) || !"banking".equals(t.get("account_type")) || ((BigDecimal) t.get("_value")).signum() <= 0
                    || groups.stream().anyMatch(g -> name.contains(((String) g.get("name")).toLowerCase()))) continue;
            Map<String, Object> payer = (Map<String, Object>) t.get("merchant");
            List<Map<String, Object>> from = (List<Map<String, Object>>) t.get("linked_transactions");
            String payerName = payer != null ? (String) payer.get("name") : from.isEmpty() ? (String) t.get("name")
                    : (String) q.st.t("accounts").get(q.st.t("transactions").get(from.get(0).get("transaction_id")).get("account")).get("name");
            Map<String, Object> g = q.st.owned(q.uid(), m("id", q.st.id(), "primary_income", false, "name", payerName, "status", "active",
                    "deposit_sweep_type", payer == null ? null : q.st.t("sweep_types").get("income"), "occurrence", null, "user_defined_amount", null, "expected_date", null));
            q.st.t("deposit_groups").put((String) g.get("id"), g);
            groups.add(g);
        }
        return groups;
    }

    /** Fills the last received deposit from the user's deposits whose name carries the group's name. */
    private static Map<String, Object> view(Req q, Map<String, Object> g) {
        Map<String, Object> last = null;
        for (Map<String, Object> t : q.st.mine("transactions", q))
            if (((BigDecimal) t.get("_value")).signum() > 0 && ((String) t.get("name")).toLowerCase().contains(((String) g.get("name")).toLowerCase())
                    && (last == null || ((String) t.get("date")).compareTo((String) last.get("date")) > 0)) last = t;
        g.put("source", last == null ? null : last.get("name"));
        g.put("last_received_amount", last == null ? null : last.get("amount"));
        g.put("last_received_into", last == null ? null : last.get("account"));
        return g;
    }

    @SuppressWarnings("unchecked")
    private static Object savePrefs(Req q, boolean update) {
        Map<Object, Map<String, Object>> after = new LinkedHashMap<>();
        for (Map<String, Object> p : q.st.mine("sweeper_prefs", q)) after.put(p.get("id"), p);
        for (Map<String, Object> b : q.bl()) {
            Map<String, Object> p = update ? new LinkedHashMap<>(q.st.own("sweeper_prefs", Req.str(b, "id"), q)) : q.st.owned(q.uid(), m("id", q.st.id()));
            q.st.acct(q, Req.str(b, "destination_account"));
            q.st.own("deposit_groups", Req.str(b, "income_group"), q);
            float pct;
            try { pct = Float.parseFloat(Req.str(b, "pct_value")); } catch (NumberFormatException e) { throw ApiError.bad("invalid_pct_value", "pct_value must be a number"); }
            if (pct < 0 || pct > 100) throw ApiError.bad("invalid_pct_value", "pct_value must be 0 to 100");
            orders(q, b.get("asset_order_preferences"));
            p.putAll(m("enabled", b.get("enabled") == null || Boolean.TRUE.equals(b.get("enabled")), "pct_value", pct, "income_group", b.get("income_group"),
                    "destination_account", b.get("destination_account"), "source_account", b.get("source_account"), "source_contact_details", b.get("source_contact_details"),
                    "asset_order_preferences", b.get("asset_order_preferences"), "_precedence", b.get("precedence"), "_cur_value", b.get("cur_value")));
            after.put(p.get("id"), p);
        }
        // A refused save changes nothing: the shares are checked before any is stored.
        Map<Object, Float> total = new HashMap<>();
        for (Map<String, Object> p : after.values())
            if (Boolean.TRUE.equals(p.get("enabled")) && total.merge(p.get("income_group"), (Float) p.get("pct_value"), Float::sum) > 100f)
                throw ApiError.bad("pct_over_100", "Sweeps from one deposit can't add up to more than 100%");
        for (Map<String, Object> p : after.values()) q.st.t("sweeper_prefs").put((String) p.get("id"), p);
        return m("preferences", q.st.mine("sweeper_prefs", q));
    }

    /** An autopilot plan's orders: buys of known instruments, as shares (0 to 1) of the sweep that add up to 1 at most. */
    @SuppressWarnings("unchecked")
    private static void orders(Req q, Object orders) {
        if (orders == null) return;
        double total = 0;
        for (Map<String, Object> o : (List<Map<String, Object>>) orders) {
            Stocks.instrument(q.st, Req.str(o, "asset"));
            double pct = ((Number) o.get("pct_value")).doubleValue();
            if (!"buy".equals(o.get("side")) || !"PCT".equals(o.get("unit")) || pct < 0 || pct > 1) throw ApiError.bad("invalid_asset_order", "Each order buys a share of 0 to 100%");
            total += pct;
        }
        if (total > 1.0001) throw ApiError.bad("orders_over_100", "The plan's shares can't add up to more than 100%");
    }

    private static Object deletePrefs(Req q) {
        for (Map<String, Object> b : q.bl()) q.st.own("sweeper_prefs", Req.str(b, "id"), q);
        for (Map<String, Object> b : q.bl()) q.st.t("sweeper_prefs").remove(Req.str(b, "id"));
        return null;
    }

    /** Runs the sweeps set for a deposit into a spending account, recording them in the sweep history. */
    static void onDeposit(Req q, Map<String, Object> deposit) {
        for (Map<String, Object> g : q.st.mine("deposit_groups", q)) {
            if (!"active".equals(g.get("status")) || !((String) deposit.get("name")).toLowerCase().contains(((String) g.get("name")).toLowerCase())) continue;
            BigDecimal v = (BigDecimal) deposit.get("_value");
            List<Object> sweeps = new ArrayList<>();
            Map<String, Object> from = q.st.t("accounts").get(deposit.get("account"));
            for (Map<String, Object> p : q.st.mine("sweeper_prefs", q)) {
                if (!g.get("id").equals(p.get("income_group")) || !Boolean.TRUE.equals(p.get("enabled"))) continue;
                BigDecimal part = v.multiply(BigDecimal.valueOf((Float) p.get("pct_value"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
                Map<String, Object> to = q.st.t("accounts").get(p.get("destination_account")), jar = q.st.t("jars").values().stream().filter(j -> to.get("id").equals(j.get("account_id"))).findFirst().orElse(Map.of());
                String result = "success", txId = null;
                try { txId = (String) q.st.move(from, to, part, "sweep").get("id"); } catch (ApiError e) { result = "failed"; }
                sweeps.add(m("id", q.st.id(), "created_datetime", now(), "unit", "percentage", "pct_value", p.get("pct_value"), "cur_value", amt(part, "AUD"), "transaction", txId,
                        "result", result, "jar_id", jar.getOrDefault("id", to.get("id")), "jar_name", to.get("name"), "jar_image_prefix", jar.get("image_prefix")));
            }
            if (sweeps.isEmpty()) continue;
            String id = q.st.id();
            q.st.t("sweeps").put(id, q.st.owned(q.uid(), m("id", id, "amount", deposit.get("amount"), "income_group", g.get("id"), "deposit_transaction", deposit.get("id"), "created_datetime", now(), "sweeps", sweeps)));
        }
    }

    private static Map<String, Object> saveRoundUp(Req q, Map<String, Object> p) {
        Map<String, Object> b = q.b();
        Object nearest = b.get("round_to_nearest");
        if (!(nearest instanceof Number n) || !List.of(1, 2, 5, 10).contains(n.intValue())) throw ApiError.bad("invalid_round_to_nearest", "round_to_nearest must be 1, 2, 5 or 10");
        String src = Req.opt(b, "source_account"), dst = Req.opt(b, "destination_account"), status = Req.opt(b, "status");
        if (src != null) q.st.acct(q, src);
        if (dst != null) q.st.acct(q, dst);
        if (status != null && !List.of("active", "inactive", "paused").contains(status)) throw ApiError.bad("invalid_status", "Unknown round-up status " + status);
        if (p == null) {
            for (Map<String, Object> x : q.st.mine("roundups", q)) if (Objects.equals(x.get("source_account"), src)) throw ApiError.bad("roundup_exists", "Round-ups are already set for this account");
            p = q.st.owned(q.uid(), m("id", q.st.id()));
            q.st.t("roundups").put((String) p.get("id"), p);
        }
        p.putAll(m("status", status == null ? "active" : status, "source_account", src, "destination_account", dst, "round_to_nearest", ((Number) nearest).intValue()));
        return p;
    }

    /** Rounds a purchase up to the preference's nearest dollar amount and moves the difference to the round-up jar. */
    @SuppressWarnings("unchecked")
    static void roundUp(State st, Map<String, Object> purchase) {
        BigDecimal v = ((BigDecimal) purchase.get("_value")).negate();
        for (Map<String, Object> p : st.t("roundups").values()) {
            if (!"active".equals(p.get("status")) || !purchase.get("account").equals(p.get("source_account")) || p.get("destination_account") == null) continue;
            BigDecimal n = BigDecimal.valueOf(((Number) p.get("round_to_nearest")).intValue()), up = v.divide(n, 0, RoundingMode.CEILING).multiply(n).subtract(v);
            if (up.signum() <= 0) continue;
            Map<String, Object> from = st.t("accounts").get(p.get("source_account")), to = st.t("accounts").get(p.get("destination_account"));
            if (State.bal(from).compareTo(up) < 0) continue;
            Map<String, Object> out = st.move(from, to, up, "roundup");
            for (Object l : (List<Object>) out.get("linked_transactions")) ((Map<String, Object>) l).put("rounded_total", v.add(up).doubleValue());
            ((List<Object>) purchase.get("linked_transactions")).add(m("type", "roundup", "amount", up.doubleValue(), "rounded_total", v.add(up).doubleValue(), "transaction_id", out.get("id")));
        }
    }
}
