// Part of the API server stand-in (see StubServer): pay-later jar, repayment plans, funding cards and user config.
package com.minolia.stubserver;

import static com.minolia.stubserver.State.amt;
import static com.minolia.stubserver.State.m;
import static com.minolia.stubserver.State.now;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.*;

final class Pnpl {
    static final BigDecimal LIMIT = new BigDecimal("1000.00");
    static final BigDecimal SNOOZE_FEE = new BigDecimal("2.99");

    static void register(Router r) {
        r.on("POST", "providers/onederful/funding-source/initiate/", Pnpl::initiate)
         .on("POST", "providers/onederful/funding-source/register/", Pnpl::registerSource)
         .on("GET", "providers/onederful/funding-source/list/", q -> q.st.mine("funding_sources", q).stream().filter(f -> !"pending".equals(f.get("status"))).toList())
         .on("PATCH", "providers/onederful/funding-source/{id}/", Pnpl::setDefault)
         .on("DELETE", "providers/onederful/funding-source/{id}/", Pnpl::deleteSource)
         .on("GET", "v2/jars/pnpl/", q -> q.st.page(q, List.of(jar(q))))
         .on("GET", "providers/onederful/user_config/", q -> m("auto_spot", q.user.getOrDefault("_auto_spot", false)))
         .on("PUT", "providers/onederful/user_config/", q -> { Object v = q.b().get("auto_spot"); if (!(v instanceof Boolean)) throw ApiError.bad("missing_field", "auto_spot is required"); q.user.put("_auto_spot", v); return null; })
         .on("GET", "v2/repayment-plans/{id}/", q -> q.st.own("repayment_plans", q.p("id"), q))
         .on("POST", "v2/repayment-plans/", q -> q.created(createPlan(q)))
         .on("PATCH", "v2/repayment-plans/{id}/", Pnpl::updatePlan)
         .on("POST", "v2/repayment-plans/{id}/snooze/", Pnpl::snooze);
    }

    private static Object initiate(Req q) {
        String id = q.st.id(), token = "tt_" + q.st.digits(12), redirect = q.s("redirect_uri");
        q.s("reference_id");
        q.st.t("funding_sources").put(id, q.st.owned(q.uid(), m("id", id, "lastFourDigits", null, "type", null, "status", "pending", "expiryMonth", null,
                "expiryYear", null, "gatewayName", "minolia", "isDefault", false, "_token", token)));
        // The page's return link carries the token under both names the app's screens read (Minolia Pay's payment reads token).
        return q.created(m("id", id, "redirectUrl", redirect + (redirect.contains("?") ? "&" : "?") + "funding_source_id=" + id + "&transaction_token=" + token + "&token=" + token));
    }

    private static Object registerSource(Req q) {
        Map<String, Object> f = q.st.own("funding_sources", q.s("funding_source_id"), q);
        if (!"pending".equals(f.get("status")) || !f.get("_token").equals(q.s("transaction_token"))) throw ApiError.bad("invalid_transaction_token", "The card could not be registered");
        boolean first = q.st.mine("funding_sources", q).stream().noneMatch(x -> "active".equals(x.get("status")));
        f.putAll(m("status", "active", "lastFourDigits", q.st.digits(4), "type", "visa", "expiryMonth", String.format("%02d", 1 + q.st.rnd.nextInt(12)),
                "expiryYear", String.valueOf(LocalDate.now().getYear() + 3), "isDefault", first));
        return null;
    }

    private static Object setDefault(Req q) {
        Map<String, Object> f = q.st.own("funding_sources", q.p("id"), q);
        if (!"active".equals(f.get("status"))) throw ApiError.bad("funding_source_inactive", "The card is not active");
        if (!(q.b().get("is_default") instanceof Boolean d)) throw ApiError.bad("missing_field", "is_default is required");
        if (d) for (Map<String, Object> x : q.st.mine("funding_sources", q)) x.put("isDefault", false);
        f.put("isDefault", d);
        return null;
    }

    private static Object deleteSource(Req q) {
        Map<String, Object> f = q.st.own("funding_sources", q.p("id"), q);
        q.st.t("funding_sources").remove(q.p("id"));
        if (Boolean.TRUE.equals(f.get("isDefault")))
            q.st.mine("funding_sources", q).stream().filter(x -> "active".equals(x.get("status"))).findFirst().ifPresent(x -> x.put("isDefault", true));
        return null;
    }

    private static BigDecimal owing(Req q) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> p : q.st.mine("repayment_plans", q)) if (!"draft".equals(p.get("status"))) for (Map<String, Object> r : repayments(p))
            if (!"paid".equals(r.get("status"))) sum = sum.add((BigDecimal) r.get("_value"));
        return sum;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> repayments(Map<String, Object> p) { return (List<Map<String, Object>>) p.get("repayments"); }

    private static Map<String, Object> jar(Req q) {
        Map<String, Object> j = q.st.mine("jars", q).stream().filter(x -> "pnpl".equals(x.get("type"))).findFirst()
                .orElseGet(() -> Jars.open(q.st, q.uid(), "Pay later", "pnpl", "AUD", "pnpl"));
        return m("id", j.get("id"), "account_id", j.get("account_id"), "name", j.get("name"), "order", j.get("order"), "type", "pnpl",
                "balance", amt(LIMIT.subtract(owing(q)), "AUD"), "credit_limit", amt(LIMIT, "AUD"), "repayment_plans", q.st.mine("repayment_plans", q),
                "routing_number", j.get("routing_number"), "account_number", j.get("account_number"));
    }

    private static void schedule(State st, Map<String, Object> p, BigDecimal total, String frequency, int n) {
        if (!List.of("weekly", "fortnightly").contains(frequency)) throw ApiError.bad("invalid_frequency", "frequency must be weekly or fortnightly");
        if (n < 1 || n > 12) throw ApiError.bad("invalid_num_repayments", "num_repayments must be 1 to 12");
        List<Map<String, Object>> rs = new ArrayList<>(repayments(p).stream().filter(r -> "paid".equals(r.get("status"))).toList());
        BigDecimal paid = rs.stream().map(r -> (BigDecimal) r.get("_value")).reduce(BigDecimal.ZERO, BigDecimal::add), left = total.subtract(paid);
        int remaining = n - rs.size();
        if (remaining < 1) throw ApiError.bad("invalid_num_repayments", "num_repayments is fewer than the repayments already made");
        BigDecimal each = left.divide(BigDecimal.valueOf(remaining), 2, RoundingMode.DOWN);
        LocalDate d = LocalDate.now();
        for (int i = 0; i < remaining; i++) {
            BigDecimal v = i == remaining - 1 ? left.subtract(each.multiply(BigDecimal.valueOf(remaining - 1))) : each;
            d = d.plusDays(frequency.equals("weekly") ? 7 : 14);
            rs.add(m("id", st.id(), "status", "scheduled", "date", d.toString(), "amount", amt(v, "AUD"), "fee", amt(BigDecimal.ZERO, "AUD"), "is_overdue", false, "_value", v));
        }
        p.put("repayments", rs);
        p.put("frequency", frequency);
        p.put("_n", n);
    }

    private static Object createPlan(Req q) {
        Map<String, Object> b = q.b();
        BigDecimal v = Req.amount(Req.obj(b, "amount").get("value"));
        if (owing(q).add(v).compareTo(LIMIT) > 0) throw ApiError.bad("credit_limit_exceeded", "This is more than your available pay-later credit");
        String account = Req.opt(b, "account");
        if (account != null) q.st.acct(q, account);
        Map<String, Object> p = q.st.owned(q.uid(), m("id", q.st.id(), "repayments", new ArrayList<>(), "image", b.get("image"), "name", b.get("name"), "status", "draft",
                "amount", amt(v, "AUD"), "fee", amt(BigDecimal.ZERO, "AUD"), "transfer_date", State.today(), "frequency", null, "_value", v, "_account", account));
        schedule(q.st, p, v, b.get("frequency") != null ? q.s("frequency") : "fortnightly", ((Number) b.getOrDefault("num_repayments", 4)).intValue());
        q.st.t("repayment_plans").put((String) p.get("id"), p);
        return p;
    }

    private static Object updatePlan(Req q) {
        Map<String, Object> p = q.st.own("repayment_plans", q.p("id"), q), b = q.b();
        if (repayments(p).stream().allMatch(r -> "paid".equals(r.get("status")))) throw ApiError.bad("plan_not_active", "The plan is paid off");
        if (b.get("name") != null) p.put("name", b.get("name"));
        if (b.get("image") != null) p.put("image", b.get("image"));
        if (b.get("frequency") != null || b.get("num_repayments") != null)
            schedule(q.st, p, (BigDecimal) p.get("_value"), b.get("frequency") != null ? q.s("frequency") : (String) p.get("frequency"),
                    b.get("num_repayments") != null ? ((Number) b.get("num_repayments")).intValue() : (Integer) p.get("_n"));
        return p;
    }

    /** Snoozes the plan's next repayment (neither paid nor canceled): it falls due a week later, with the snooze fee added. */
    private static Object snooze(Req q) {
        Map<String, Object> p = q.st.own("repayment_plans", q.p("id"), q);
        if (!"snooze".equals(q.b().get("snooze_type"))) throw ApiError.bad("invalid_snooze_type", "snooze_type must be snooze");
        Map<String, Object> r = repayments(p).stream().filter(x -> !List.of("paid", "canceled").contains(x.get("status"))).findFirst()
                .orElseThrow(() -> ApiError.bad("plan_not_active", "The plan is paid off"));
        r.put("date", LocalDate.parse((String) r.get("date")).plusWeeks(1).toString());
        r.put("fee", amt(BigDecimal.valueOf(((Number) ((Map<?, ?>) r.get("fee")).get("value")).doubleValue()).add(SNOOZE_FEE), "AUD"));
        return p;
    }

    /**
     * POST v1/transfers/ of a plan: a draft plan's transfer pays its money out to the destination (an account, or a contact's
     * details) and makes the plan final; otherwise it pays a repayment (the given one or the plan's next due) from the source.
     */
    static Object transfer(Req q) {
        Map<String, Object> b = q.b(), from = q.st.acct(q, Req.str(Req.obj(b, "source"), "id"));
        String planId = Req.opt(b, "repayment_plan_id"), repaymentId = Req.opt(b, "repayment_id");
        if (planId == null && repaymentId == null) throw ApiError.bad("missing_field", "repayment_plan_id or repayment_id is required");
        if (repaymentId == null && "draft".equals(q.st.own("repayment_plans", planId, q).get("status"))) return payOut(q, q.st.own("repayment_plans", planId, q), Req.obj(b, "destination"));
        Map<String, Object> target = null, plan = null;
        for (Map<String, Object> p : q.st.mine("repayment_plans", q)) for (Map<String, Object> r : repayments(p))
            if (target == null && !"paid".equals(r.get("status")) && (repaymentId != null ? repaymentId.equals(r.get("id")) : p.get("id").equals(planId))) { target = r; plan = p; }
        if (target == null) throw ApiError.notFound("Unpaid repayment");
        BigDecimal v = (BigDecimal) target.get("_value");
        q.st.debit(from, v);
        q.st.tx(from, v.negate(), "Pay later repayment" + (plan.get("name") == null ? "" : " - " + plan.get("name")), "pnpl_repayment", null, null);
        target.put("status", "paid");
        return null;
    }

    private static Object payOut(Req q, Map<String, Object> plan, Map<String, Object> dest) {
        BigDecimal v = (BigDecimal) plan.get("_value");
        if (owing(q).add(v).compareTo(LIMIT) > 0) throw ApiError.bad("credit_limit_exceeded", "This is more than your available pay-later credit");
        if ("account".equals(dest.get("type"))) {
            Map<String, Object> to = q.st.acct(q, Req.str(dest, "id"));
            q.st.credit(to, v);
            q.st.tx(to, v, "Pay later" + (plan.get("name") == null ? "" : " - " + plan.get("name")), "pnpl_payout", null, null);
        } else Contacts.contactFor(q, Req.str(dest, "id"));
        plan.put("status", "final");
        return null;
    }
}
