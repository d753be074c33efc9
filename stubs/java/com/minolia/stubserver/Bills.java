// Part of the API server stand-in (see StubServer): bill groups built from tracked transactions, and spending targets.
package com.minolia.stubserver;

import static com.minolia.stubserver.State.amt;
import static com.minolia.stubserver.State.m;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.Period;
import java.util.*;

final class Bills {
    static final Map<String, Period> EVERY = Map.of("weekly", Period.ofDays(7), "biweekly", Period.ofDays(14), "fortnightly", Period.ofDays(14),
            "semimonthly", Period.ofDays(15), "monthly", Period.ofMonths(1), "bimonthly", Period.ofMonths(2), "quarterly", Period.ofMonths(3),
            "semiannually", Period.ofMonths(6), "annually", Period.ofYears(1), "once", Period.ZERO);
    private static final List<String> STATUSES = List.of("active", "inactive", "suggested", "cancelled", "untracked", "declined", "deleted");

    static void register(Router r) {
        r.on("GET", "v1/bill_groups/", Bills::list)
         .on("GET", "v1/bill_groups/{bill_group_id}/", q -> view(q.st, group(q)))
         .on("PATCH", "v1/bill_groups/{bill_group_id}/", Bills::update);
        for (String p : List.of("v1/spending_targets/", "v1/category_spending_targets/")) {
            String table = p.contains("category") ? "category_targets" : "targets";
            r.on("GET", p, q -> targets(q, table))
             .on("POST", p, q -> q.created(createTargets(q, table)))
             .on("PUT", p, q -> updateTargets(q, table))
             .on("DELETE", p + "{spending_target_id}/", q -> { q.st.own(table, q.p("spending_target_id"), q); q.st.t(table).remove(q.p("spending_target_id")); return null; });
        }
    }

    static String occurrence(String o) {
        if (!EVERY.containsKey(o)) throw ApiError.bad("invalid_occurrence", "Unknown bill frequency " + o);
        return o;
    }

    static String status(String s) {
        if (!STATUSES.contains(s)) throw ApiError.bad("invalid_status", "Unknown bill status " + s);
        return s;
    }

    /** Tracks a transaction as a bill: joins it to its merchant's bill group, creating the group if needed. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> track(State st, Map<String, Object> tx, String occurrence, String status) {
        occurrence(occurrence);
        status(status);
        String owner = (String) tx.get("_owner"), name = (String) tx.get("name");
        Map<String, Object> g = st.t("bill_groups").values().stream().filter(x -> owner.equals(x.get("_owner")) && name.equals(x.get("name"))).findFirst().orElse(null);
        if (g == null) {
            Map<String, Object> merchant = (Map<String, Object>) tx.get("merchant");
            Object cat = ((Map<String, Object>) tx.get("transaction_extension")).get("category");
            g = st.owned(owner, m("id", st.id(), "category_id", cat == null ? 0 : cat, "name", name, "last_paid_amount", null,
                    "merchant_name", merchant == null ? name : merchant.get("name"), "merchant_logo_url", merchant == null ? null : merchant.get("logo_url"),
                    "occurrence", occurrence, "status", status, "upcoming", null));
            st.t("bill_groups").put((String) g.get("id"), g);
        }
        g.put("occurrence", occurrence);
        g.put("status", status);
        tx.put("bill_group_id", g.get("id"));
        tx.put("bill_group_status", status);
        return view(st, g);
    }

    private static List<Map<String, Object>> txs(State st, Map<String, Object> g) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : st.t("transactions").values()) if (g.get("id").equals(t.get("bill_group_id"))) out.add(t);
        out.sort(Comparator.comparing(t -> (String) t.get("date")));
        return out;
    }

    /** Refreshes the last paid amount and the next three due dates from the group's transactions. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> view(State st, Map<String, Object> g) {
        List<Map<String, Object>> txs = txs(st, g);
        List<Object> upcoming = new ArrayList<>();
        if (!txs.isEmpty()) {
            Map<String, Object> last = txs.get(txs.size() - 1);
            BigDecimal paid = ((BigDecimal) last.get("_value")).abs();
            String cur = (String) ((Map<String, Object>) last.get("amount")).get("asset_code");
            g.put("last_paid_amount", amt(paid, cur));
            LocalDate d = LocalDate.parse(((String) last.get("date")).substring(0, 10));
            Period every = EVERY.get((String) g.get("occurrence"));
            if ("active".equals(g.get("status")) && !every.isZero()) for (int i = 1; i <= 3; i++) upcoming.add(m("date", d.plus(every.multipliedBy(i)).toString(), "amount", amt(paid, cur)));
        }
        g.put("upcoming", upcoming);
        return g;
    }

    private static Map<String, Object> group(Req q) { return q.st.own("bill_groups", q.p("bill_group_id"), q); }

    @SuppressWarnings("unchecked")
    private static Object list(Req q) {
        String from = q.q("date__gte"), to = q.q("date__lt");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : q.st.mine("bill_groups", q)) {
            if ("deleted".equals(g.get("status"))) continue;
            view(q.st, g);
            boolean in = from == null && to == null;
            for (Map<String, Object> u : (List<Map<String, Object>>) g.get("upcoming")) in |= within((String) u.get("date"), from, to);
            for (Map<String, Object> t : txs(q.st, g)) in |= within((String) t.get("date"), from, to);
            if (in) out.add(g);
        }
        return q.st.page(q, out);
    }

    private static boolean within(String d, String from, String to) { return (from == null || d.compareTo(from) >= 0) && (to == null || d.compareTo(to) < 0); }

    private static Object update(Req q) {
        Map<String, Object> g = group(q), b = q.b();
        if (!b.containsKey("occurrence") && !b.containsKey("status")) throw ApiError.bad("missing_field", "occurrence or status is required");
        if (b.containsKey("occurrence")) g.put("occurrence", occurrence(q.s("occurrence")));
        if (b.containsKey("status")) {
            g.put("status", status(q.s("status")));
            for (Map<String, Object> t : txs(q.st, g)) t.put("bill_group_status", g.get("status"));
        }
        view(q.st, g);
        return null;
    }

    private static Object targets(Req q, String table) {
        int month = q.qi("target_date__month", 0), year = q.qi("target_date__year", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : q.st.mine(table, q)) {
            LocalDate d = LocalDate.parse((String) t.get("target_date"));
            if ((month == 0 || d.getMonthValue() == month) && (year == 0 || d.getYear() == year)) out.add(t);
        }
        return q.st.page(q, out);
    }

    private static Integer category(Map<String, Object> b) {
        String c = Req.opt(b, "category");
        try { return c == null ? null : Integer.valueOf(c); } catch (NumberFormatException e) { throw ApiError.bad("invalid_category", "category must be a number"); }
    }

    private static Object createTargets(Req q, String table) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : q.bl()) {
            Integer cat = category(b);
            String date = Req.str(b, "target_date");
            LocalDate d;
            try { d = LocalDate.parse(date.substring(0, Math.min(10, date.length()))); } catch (RuntimeException e) { throw ApiError.bad("invalid_target_date", "target_date must be YYYY-MM-DD"); }
            for (Map<String, Object> t : q.st.mine(table, q))
                if (Objects.equals(t.get("category"), cat) && LocalDate.parse((String) t.get("target_date")).withDayOfMonth(1).equals(d.withDayOfMonth(1)))
                    throw ApiError.bad("target_exists", "A target for this month already exists");
            String id = q.st.id();
            Map<String, Object> t = q.st.owned(q.uid(), m("id", id, "category", cat, "amount", Req.amount(b.get("amount")).doubleValue(), "target_date", d.toString()));
            q.st.t(table).put(id, t);
            out.add(t);
        }
        return out;
    }

    private static Object updateTargets(Req q, String table) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : q.bl()) {
            Map<String, Object> t = q.st.own(table, Req.str(b, "id"), q);
            t.put("amount", Req.amount(b.get("amount")).doubleValue());
            if (b.get("category") != null) t.put("category", category(b));
            out.add(t);
        }
        return out;
    }
}
