// Part of the API server stand-in (see StubServer): the user's weekly and monthly insights reports, worked out from
// their spending account's transactions, bills and category targets when they are read.
package com.minolia.stubserver;

import static com.minolia.stubserver.State.amt;
import static com.minolia.stubserver.State.m;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.*;

final class Insights {
    static void register(Router r) {
        r.on("GET", "v1/insights/user_reports/", Insights::list)
         .on("GET", "v1/insights/user_reports/{report_id}/", q -> report(q, q.p("report_id")));
    }

    /** Reports whose period starts in [report_time__gte, report_time__lt), newest first; periods run from the account's opening to today. */
    private static Object list(Req q) {
        LocalDate from = date(q.q("report_time__gte")), to = date(q.q("report_time__lt")), today = LocalDate.now(ZoneOffset.UTC);
        Map<String, Object> acct = q.st.spending(q.uid());
        LocalDate opened = LocalDate.parse((String) acct.getOrDefault("activation_date", today.toString()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (LocalDate w = opened.with(DayOfWeek.MONDAY); !w.isAfter(today); w = w.plusWeeks(1)) out.add(report(q, "weekly-" + w));
        for (YearMonth mo = YearMonth.from(opened); !mo.isAfter(YearMonth.from(today)); mo = mo.plusMonths(1)) out.add(report(q, "monthly-" + mo));
        out.removeIf(x -> {
            LocalDate d = LocalDate.parse(((String) x.get("report_time")).substring(0, 10));
            return (from != null && d.isBefore(from)) || (to != null && !d.isBefore(to));
        });
        out.sort(Comparator.comparing((Map<String, Object> x) -> (String) x.get("report_time")).reversed());
        return q.st.page(q, out);
    }

    private static LocalDate date(String s) {
        if (s == null) return null;
        try { return OffsetDateTime.parse(s).withOffsetSameInstant(ZoneOffset.UTC).toLocalDate(); }
        catch (DateTimeParseException e) {
            try { return LocalDate.parse(s.substring(0, Math.min(10, s.length()))); } catch (RuntimeException e2) { throw ApiError.bad("invalid_query", "Unreadable date " + s); }
        }
    }

    /** The report with this id ("weekly-YYYY-MM-DD" of a Monday, or "monthly-YYYY-MM"), from the transactions as they are now. */
    private static Map<String, Object> report(Req q, String id) {
        Map<String, Object> acct = q.st.spending(q.uid());
        String cur = (String) acct.get("_cur");
        List<Map<String, Object>> txs = new ArrayList<>();
        for (Map<String, Object> t : q.st.t("transactions").values()) if (acct.get("id").equals(t.get("account"))) txs.add(t);
        LocalDate start, end;
        boolean weekly = id.startsWith("weekly-");
        try {
            if (weekly) { start = LocalDate.parse(id.substring(7)); end = start.plusDays(7); }
            else if (id.startsWith("monthly-")) { start = YearMonth.parse(id.substring(8)).atDay(1); end = start.plusMonths(1); }
            else throw ApiError.notFound("Report");
        } catch (DateTimeParseException e) { throw ApiError.notFound("Report"); }
        LocalDate opened = LocalDate.parse((String) acct.getOrDefault("activation_date", State.today()));
        // Reports exist for the periods from the account's opening up to today.
        if ((weekly && start.getDayOfWeek() != DayOfWeek.MONDAY) || start.isAfter(LocalDate.now(ZoneOffset.UTC)) || !end.isAfter(opened))
            throw ApiError.notFound("Report");
        Map<String, Object> data = new LinkedHashMap<>();
        BigDecimal spent = spent(txs, start, end, null), bills = spent(txs, start, end, true), in = BigDecimal.ZERO;
        for (Map<String, Object> t : txs) if (within(t, start, end) && value(t).signum() > 0) in = in.add(value(t));
        data.put("total_spent", amt(spent, cur));
        data.put("spent_per_category", categories(q, txs, start, end, cur));
        if (weekly) {
            data.put("left_over", amt(in.subtract(spent), cur));
            data.put("bills_setup", q.st.mine("bill_groups", q).stream().anyMatch(g -> "active".equals(g.get("status"))));
            data.put("daily_average", amt(spent(txs, start.minusDays(28), start, null).divide(BigDecimal.valueOf(28), 2, RoundingMode.HALF_UP), cur));
            data.put("previous_week_total_spend", amt(spent(txs, start.minusDays(7), start, null), cur));
            data.put("total_spent_excluding_bills", amt(spent.subtract(bills), cur));
            Map<String, Object> days = new LinkedHashMap<>();
            for (DayOfWeek d : DayOfWeek.values()) days.put(d.name().toLowerCase(Locale.ROOT), amt(spent(txs, start.plusDays(d.ordinal()), start.plusDays(d.ordinal() + 1), null), cur));
            data.put("daily_breakdown", days);
            List<Object> paid = new ArrayList<>();
            for (Map<String, Object> t : txs) if (within(t, start, end) && t.get("bill_group_id") != null && value(t).signum() < 0)
                paid.add(m("amount", amt(value(t), cur), "bill_name", t.get("name"), "payment_date", ((String) t.get("date")).substring(0, 10), "category_logo_url", ""));
            data.put("spent_for_bills", m("total_amount", amt(bills, cur), "bills", paid));
            data.put("bills_due_this_week", due(q, end, end.plusDays(7), cur));
        } else {
            List<Object> months = new ArrayList<>();
            for (int i = 2; i >= 0; i--) {
                LocalDate s = start.minusMonths(i);
                months.add(m("year", s.getYear(), "month", s.getMonthValue(), "amount", amt(spent(txs, s, s.plusMonths(1), null), cur)));
            }
            data.put("total_spent_last_three_months", months);
        }
        return m("id", id, "report_time", start.atStartOfDay().atOffset(ZoneOffset.UTC).toString(), "report_type", m("type", weekly ? "weekly" : "monthly"), "data", data);
    }

    private static BigDecimal value(Map<String, Object> t) { return (BigDecimal) t.get("_value"); }

    private static boolean within(Map<String, Object> t, LocalDate from, LocalDate to) {
        String d = ((String) t.get("date")).substring(0, 10);
        return d.compareTo(from.toString()) >= 0 && d.compareTo(to.toString()) < 0;
    }

    /** What went out in [from, to): all of it, only bills (true) or all but bills (false). */
    private static BigDecimal spent(List<Map<String, Object>> txs, LocalDate from, LocalDate to, Boolean bills) {
        BigDecimal out = BigDecimal.ZERO;
        for (Map<String, Object> t : txs)
            if (within(t, from, to) && value(t).signum() < 0 && (bills == null || bills == (t.get("bill_group_id") != null))) out = out.add(value(t).negate());
        return out;
    }

    /** Each category with a target in the period's month: spent in the period against that target. */
    @SuppressWarnings("unchecked")
    private static List<Object> categories(Req q, List<Map<String, Object>> txs, LocalDate start, LocalDate end, String cur) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> target : q.st.mine("category_targets", q)) {
            if (!YearMonth.from(LocalDate.parse((String) target.get("target_date"))).equals(YearMonth.from(start))) continue;
            BigDecimal spent = BigDecimal.ZERO, goal = BigDecimal.valueOf(((Number) target.get("amount")).doubleValue());
            int count = 0;
            for (Map<String, Object> t : txs)
                if (within(t, start, end) && value(t).signum() < 0 && Objects.equals(target.get("category"), ((Map<String, Object>) t.get("transaction_extension")).get("category"))) {
                    spent = spent.add(value(t).negate());
                    count++;
                }
            BigDecimal left = goal.subtract(spent);
            float share = goal.signum() == 0 ? 0f : left.floatValue() / goal.floatValue();
            out.add(m("total_spent", amt(spent, cur), "category_name", "Category " + target.get("category"), "category_logo_url", "",
                    "transactions_count", count, "target_total_amount", amt(goal, cur), "target_left_amount", amt(left, cur), "target_left_percentage", share));
        }
        return out;
    }

    /** The active bills due in [from, to). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> due(Req q, LocalDate from, LocalDate to, String cur) {
        BigDecimal total = BigDecimal.ZERO;
        List<Object> bills = new ArrayList<>();
        for (Map<String, Object> g : q.st.mine("bill_groups", q)) {
            for (Map<String, Object> u : (List<Map<String, Object>>) Bills.view(q.st, g).get("upcoming")) {
                String d = (String) u.get("date");
                if (d.compareTo(from.toString()) < 0 || d.compareTo(to.toString()) >= 0) continue;
                Map<String, Object> a = (Map<String, Object>) u.get("amount");
                BigDecimal v = BigDecimal.valueOf(((Number) a.get("value")).doubleValue());
                total = total.add(v);
                bills.add(m("amount", amt(v, cur), "bill_name", g.get("name"), "payment_date", d, "category_logo_url", ""));
            }
        }
        return m("total_amount", amt(total, cur), "bills", bills);
    }
}
