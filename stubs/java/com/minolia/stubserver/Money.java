// Part of the API server stand-in (see StubServer): accounts, transfers, transactions, forex, statements, instant funding.
package com.minolia.stubserver;

import static com.minolia.stubserver.State.amt;
import static com.minolia.stubserver.State.m;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.*;
import java.util.*;

final class Money {
    static void register(Router r) {
        r.on("GET", "v1/accounts/", Money::accounts)
         .on("POST", "v1/accounts/transfer/", Money::transfer)
         .on("POST", "v1/accounts/withdraw_funds/", q -> { q.st.move(q.st.spending(q.uid()), q.st.acct(q, q.s("source_account")), Req.amount(q.b().get("amount")), "withdrawal"); return null; })
         .on("POST", "v1/accounts/{account_id}/fund/", Money::fund)
         .on("DELETE", "v1/accounts/{account_id}/", Money::close)
         .on("GET", "v1/accounts/{account_id}/statements/invest/{kind}/", Money::investDocs)
         .on("GET", "v1/categories/", Money::categories)
         .on("GET", "v1/transactions/", Money::transactions)
         .on("GET", "v1/transactions/total_amount_by_category/", Money::byCategory)
         .on("GET", "v1/transactions/{transaction_id}/", q -> q.st.own("transactions", q.p("transaction_id"), q))
         .on("PATCH", "v1/transactions/{transaction_id}/", Money::patchTx)
         .on("PATCH", "v1/transaction_extensions/{id}/", Money::patchExtension)
         .on("GET", "v1/forex/rates/", q -> rate(q.st, need(q, "from_currency"), need(q, "to_currency")))
         .on("POST", "v1/forex/quotes/", Money::quote)
         .on("GET", "v1/pdf/direct_deposit_form/", q -> m("url", q.st.base + "files/direct_deposit_form/" + q.st.spending(q.uid()).get("id") + ".pdf"))
         .on("GET", "v1/pdf/bank_statements/", Money::statements)
         .on("GET", "v1/pdf/bank_statements/{statement_id}/", q -> m("url", q.st.base + "files/bank_statement/" + q.st.own("statements", q.p("statement_id"), q).get("id") + ".pdf"))
         .on("GET", "files/{kind}/{name}/", Money::file)
         .on("POST", "v1/instant_funding/customer/", Money::ephemeralKey)
         .on("POST", "v1/instant_funding/payment/", Money::paymentIntent);
    }

    static String need(Req q, String name) {
        String v = q.q(name);
        if (v == null || v.isBlank()) throw ApiError.bad("missing_field", name + " is required");
        return v;
    }

    private static Object accounts(Req q) {
        List<String> status = q.qs("status__in");
        String type = q.q("type"), provider = q.q("provider");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : q.st.mine("accounts", q))
            if ((type == null || type.equals(a.get("type"))) && (provider == null || provider.equals(a.get("_provider")))
                    && (status.isEmpty() ? !"closed".equals(a.get("status")) : status.contains(a.get("status")))) out.add(a);
        return q.st.page(q, out);
    }

    /** The portfolio jar's settings (Misc.settings): the least moved in or out at once, the most moved in on a day; its moves are free. */
    static final BigDecimal PORTFOLIO_MIN = new BigDecimal("5"), PORTFOLIO_DAY_MAX = new BigDecimal("10000");

    private static Object transfer(Req q) {
        Map<String, Object> from = q.st.acct(q, q.s("account_id_from")), to = q.st.acct(q, q.s("account_id_to"));
        Object amount = q.b().get("amount");
        BigDecimal v = amount == null && Boolean.TRUE.equals(q.b().get("liquidate")) ? State.bal(from) : Req.amount(amount);
        if (v.signum() <= 0) throw ApiError.bad("insufficient_funds", "Nothing to transfer from " + from.get("name"));
        boolean intoPortfolio = "portfolio_jar".equals(to.get("subtype"));
        if ((intoPortfolio || "portfolio_jar".equals(from.get("subtype"))) && v.compareTo(PORTFOLIO_MIN) < 0) throw ApiError.bad("amount_too_small", "A portfolio jar's move is at least " + PORTFOLIO_MIN);
        // What came into the portfolio jar today, with this move, stays within the day's most.
        if (intoPortfolio && q.st.mine("transactions", q).stream().filter(t -> to.get("id").equals(t.get("account")) && ((String) t.get("date")).startsWith(State.today()) && ((BigDecimal) t.get("_value")).signum() > 0)
                .map(t -> (BigDecimal) t.get("_value")).reduce(v, BigDecimal::add).compareTo(PORTFOLIO_DAY_MAX) > 0) throw ApiError.bad("daily_limit_exceeded", "At most " + PORTFOLIO_DAY_MAX + " a day goes into a portfolio jar");
        q.st.move(from, to, v, "transfer");
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Object fund(Req q) {
        Map<String, Object> to = q.st.acct(q, q.p("account_id")), from = q.st.acct(q, q.s("source_account"));
        Map<String, Object> out = q.st.move(from, to, Req.amount(q.b().get("amount")), "deposit");
        if ("banking".equals(to.get("type"))) Autopilot.onDeposit(q, q.st.t("transactions").get(((Map<String, Object>) ((List<Object>) out.get("linked_transactions")).get(0)).get("transaction_id")));
        if ("pfm".equals(from.get("_provider"))) ((Map<String, Object>) q.user.get("progress")).put("first_account_funded", true);
        return null;
    }

    private static Object close(Req q) {
        Map<String, Object> a = q.st.acct(q, q.p("account_id"));
        if ("banking".equals(a.get("type"))) throw ApiError.bad("cannot_close_account", "The spending account can't be closed");
        // A connected bank (provider "pfm") is only unlinked, whatever it holds; the app's own accounts must be empty.
        if (!"pfm".equals(a.get("_provider")) && State.bal(a).signum() != 0) throw ApiError.bad("account_not_empty", "Move the balance out before closing");
        a.put("status", "closed");
        return null;
    }

    private static Object investDocs(Req q) {
        Map<String, Object> a = q.st.own("accounts", q.p("account_id"), q);
        String kind = q.p("kind");
        if (!List.of("activity", "monthly", "tax", "transactions").contains(kind)) throw ApiError.notFound("Statement kind " + kind);
        TreeSet<String> periods = new TreeSet<>(Comparator.reverseOrder());
        for (Map<String, Object> t : q.st.mine("transactions", q))
            if (a.get("id").equals(t.get("account"))) periods.add(((String) t.get("date")).substring(0, kind.equals("tax") ? 4 : 7));
        List<Object> out = new ArrayList<>();
        for (String p : periods) out.add(m("key", p, "name", a.get("name") + " " + kind + " " + p, "type", kind));
        return out;
    }

    static List<Map<String, Object>> filter(Req q) {
        String from = q.q("date__gte"), to = q.q("date__lt"), acct = q.q("account__id") != null ? q.q("account__id") : q.q("account_id");
        String cat = q.q("transaction_extension__category__id"), bill = q.q("bill_group__id"), lte = q.q("amount__lte");
        boolean noRoundups = q.qb("exclude_roundups") || "false".equals(q.q("include_roundups"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : q.st.mine("transactions", q)) {
            String d = (String) t.get("date");
            BigDecimal v = (BigDecimal) t.get("_value");
            @SuppressWarnings("unchecked") Object c = ((Map<String, Object>) t.get("transaction_extension")).get("category");
            if ((from != null && d.compareTo(from) < 0) || (to != null && d.compareTo(to) >= 0) || (acct != null && !acct.equals(t.get("account")))
                    || (q.qb("exclude_jars") && !"banking".equals(t.get("account_type")) && !"depository".equals(t.get("account_type")))
                    || (cat != null && !cat.equals(String.valueOf(c))) || (bill != null && !bill.equals(t.get("bill_group_id")))
                    || (lte != null && v.compareTo(new BigDecimal(lte)) > 0) || (noRoundups && "roundup".equals(t.get("transaction_type")))) continue;
            out.add(t);
        }
        out.sort(Comparator.comparing((Map<String, Object> t) -> (String) t.get("date")).reversed());
        return out;
    }

    /** Transaction categories by id (the seeded transactions use 1, 3 and 7). */
    static final List<String> CATEGORIES = List.of("Income", "Transfers", "Groceries", "Eating out", "Transport", "Shopping", "Bills & utilities", "Entertainment", "Health", "Other");

    /** Every category; a user has none of their own, so user_only lists none. */
    private static Object categories(Req q) {
        List<Object> out = new ArrayList<>();
        if (!q.qb("user_only")) for (int i = 0; i < CATEGORIES.size(); i++) out.add(m("id", i + 1, "category", CATEGORIES.get(i), "logo_url", null));
        return q.st.page(q, out);
    }

    private static Object transactions(Req q) {
        List<Map<String, Object>> list = filter(q);
        Map<String, Object> page = q.st.page(q, list);
        String ret = q.q("return");
        if (ret != null) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<String, Object> t : list) sum = sum.add((BigDecimal) t.get("_value"));
            String cur = list.isEmpty() ? "AUD" : (String) ((Map<?, ?>) list.get(0).get("amount")).get("asset_code");
            page.put("aggregation_results", List.of(ret.contains("av")
                    ? m("amount__avg", list.isEmpty() ? null : sum.divide(BigDecimal.valueOf(list.size()), 2, RoundingMode.HALF_UP).doubleValue())
                    : m("amount__sum", amt(sum, cur))));
        }
        return page;
    }

    @SuppressWarnings("unchecked")
    private static Object byCategory(Req q) {
        Map<Integer, Object[]> groups = new TreeMap<>();
        for (Map<String, Object> t : filter(q)) {
            Object c = ((Map<String, Object>) t.get("transaction_extension")).get("category");
            if (c == null) continue;
            Object[] g = groups.computeIfAbsent(((Number) c).intValue(), k -> new Object[]{BigDecimal.ZERO, 0});
            g[0] = ((BigDecimal) g[0]).add((BigDecimal) t.get("_value"));
            g[1] = (Integer) g[1] + 1;
        }
        List<Object> out = new ArrayList<>();
        groups.forEach((c, g) -> out.add(m("amount_total", ((BigDecimal) g[0]).doubleValue(), "transaction_count", (Integer) g[1], "category", c)));
        return q.st.page(q, out);
    }

    private static Object patchTx(Req q) {
        Map<String, Object> t = q.st.own("transactions", q.p("transaction_id"), q), b = q.b();
        String occurrence = q.s("bill_group__occurrence");
        Bills.track(q.st, t, occurrence, b.containsKey("bill_group__status") ? q.s("bill_group__status") : "untracked");
        return t;
    }

    @SuppressWarnings("unchecked")
    private static Object patchExtension(Req q) {
        Object cat = q.b().get("category");
        if (!(cat instanceof Number n)) throw ApiError.bad("missing_field", "category is required");
        for (Map<String, Object> t : q.st.mine("transactions", q)) {
            Map<String, Object> ext = (Map<String, Object>) t.get("transaction_extension");
            if (q.p("id").equals(ext.get("id"))) { ext.put("category", n.intValue()); return ext; }
        }
        throw ApiError.notFound("Transaction extension " + q.p("id"));
    }

    static Map<String, Object> rate(State st, String from, String to) {
        BigDecimal r = st.convert(new BigDecimal("1000000"), from, to).divide(new BigDecimal("1000000"), 6, RoundingMode.HALF_UP);
        return m("rate", r.doubleValue(), "inverse_rate", BigDecimal.ONE.divide(r, 6, RoundingMode.HALF_UP).doubleValue());
    }

    private static Object quote(Req q) {
        Map<String, Object> b = q.b(), amount = Req.obj(b, "amount");
        String src = Req.str(Req.obj(b, "source"), "asset_code"), dst = Req.str(Req.obj(b, "destination"), "asset_code");
        Map<String, Object> other = b.get("other_params") instanceof Map<?, ?> ? Req.obj(b, "other_params") : Map.of();
        BigDecimal v = Req.amount(amount.get("value")), fee = BigDecimal.ZERO;
        boolean instant = Boolean.TRUE.equals(other.get("is_trading_instant_funding"));
        if (!src.equals(Req.str(amount, "asset_code"))) v = q.st.convert(v, dst, src);
        if (instant) fee = v.multiply(new BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal out = q.st.convert(v.subtract(fee), src, dst);
        Map<String, Object> r = rate(q.st, src, dst);
        String id = q.st.id();
        q.st.t("fxquotes").put(id, q.st.owned(q.uid(), m("id", id, "_src", src, "_dst", dst, "_in", v, "_out", out, "_until", Instant.now().plusSeconds(300))));
        return q.created(m("quote_id", id, "rate", r.get("rate"), "inverse_rate", r.get("inverse_rate"), "source", amt(v, src), "destination", amt(out, dst),
                "fees", m("trading_w8bem", null, "trading_instant_funding", instant ? amt(fee, src) : null)));
    }

    static Object executeQuote(Req q) {
        Map<String, Object> quote = q.st.own("fxquotes", q.s("quote"), q);
        if (quote.containsKey("_used") || Instant.now().isAfter((Instant) quote.get("_until"))) throw ApiError.bad("quote_expired", "The quote has expired");
        // A contact's bank details (type contact_details) are the user's outside bank: money comes from or goes to it
        // by direct debit, so only the account side's balance moves here.
        Map<String, Object> source = Req.obj(q.b(), "source"), destination = Req.obj(q.b(), "destination");
        Map<String, Object> from = outside(q, source), to = outside(q, destination);
        if (from == null) from = q.st.acct(q, Req.str(source, "id"));
        if (to == null) to = q.st.acct(q, Req.str(destination, "id"));
        boolean fromBank = from.containsKey("numbers"), toBank = to.containsKey("numbers");
        if (!fromBank && !quote.get("_src").equals(from.get("_cur")) || !toBank && !quote.get("_dst").equals(to.get("_cur")))
            throw ApiError.bad("currency_mismatch", "Accounts don't match the quote currencies");
        String fromName = fromBank ? "your bank" : (String) from.get("name"), toName = toBank ? "your bank" : (String) to.get("name");
        Map<String, Object> out = null, in = null;
        if (!fromBank) { q.st.debit(from, (BigDecimal) quote.get("_in")); out = q.st.tx(from, ((BigDecimal) quote.get("_in")).negate(), "Transfer to " + toName, "forex", null, null); }
        if (!toBank) { q.st.credit(to, (BigDecimal) quote.get("_out")); in = q.st.tx(to, (BigDecimal) quote.get("_out"), "Transfer from " + fromName, "forex", null, null); }
        if (out != null && in != null) State.link(out, in, "forex");
        quote.put("_used", true);
        return null;
    }

    /** The user's contact detail a quote's side names, or null when the side is an account. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> outside(Req q, Map<String, Object> side) {
        if (!"contact_details".equals(side.get("type"))) return null;
        String id = Req.str(side, "id");
        for (Map<String, Object> c : q.st.mine("contacts", q))
            for (Map<String, Object> d : (List<Map<String, Object>>) c.get("contact_details"))
                if (id.equals(d.get("id"))) return d;
        throw ApiError.notFound("Contact details " + id);
    }

    private static Object statements(Req q) {
        Map<String, Object> a = q.st.own("accounts", need(q, "account_id"), q);
        List<Object> out = new ArrayList<>();
        YearMonth start = YearMonth.from(LocalDate.parse((String) a.get("activation_date"))), now = YearMonth.now(ZoneOffset.UTC);
        for (YearMonth ym = now.minusMonths(1); !ym.isBefore(start); ym = ym.minusMonths(1)) {
            String key = a.get("id") + "/" + ym;
            Map<String, Object> s = q.st.t("statements").values().stream().filter(x -> key.equals(x.get("_key"))).findFirst().orElse(null);
            if (s == null) {
                int id = (int) q.st.seq();
                s = q.st.owned(q.uid(), m("id", id, "pdf_name", a.get("name") + " statement " + ym, "pdf_start_date", ym.atDay(1).toString(), "_key", key));
                q.st.t("statements").put(String.valueOf(id), s);
            }
            out.add(s);
        }
        return q.st.page(q, out);
    }

    private static Object file(Req q) {
        String text = "%PDF-1.1\n% " + q.p("kind") + " " + q.p("name") + " for " + q.user.get("email") + "\n%%EOF\n";
        return text.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static Object ephemeralKey(Req q) {
        String key = "ek_" + q.s("stripe_version").replaceAll("\\W", "") + "_" + q.st.digits(16);
        q.user.put("_ephemeral_key", key);
        return key;
    }

    /** The instant-funding settings (Misc.settings): free deposits per user, the amount range, the fee rate after them. */
    static final int FREE_INSTANT_FUNDS = 2;
    static final BigDecimal INSTANT_MIN = new BigDecimal("10"), INSTANT_MAX = new BigDecimal("500"), INSTANT_FEE = new BigDecimal("0.015");

    /** A debit-card deposit: within the range, free for the first ones, then charged the fee on top; the account is credited. */
    private static Object paymentIntent(Req q) {
        BigDecimal v = Req.amount(q.b().get("amount"));
        if (v.compareTo(INSTANT_MIN) < 0 || v.compareTo(INSTANT_MAX) > 0)
            throw ApiError.bad("amount_out_of_range", "A card deposit is between " + INSTANT_MIN + " and " + INSTANT_MAX);
        q.s("payment_method");
        int used = ((Number) q.user.get("instant_fund_count")).intValue();
        BigDecimal fee = used < FREE_INSTANT_FUNDS ? BigDecimal.ZERO.setScale(2) : v.multiply(INSTANT_FEE).setScale(2, RoundingMode.HALF_UP);
        Map<String, Object> spend = q.st.spending(q.uid());
        String cur = (String) spend.get("_cur");
        q.st.credit(spend, v);
        q.st.tx(spend, v, "Instant deposit", "deposit", null, null);
        q.user.put("instant_fund_count", used + 1);
        return q.created(m("client_secret", "pi_" + q.st.digits(12) + "_secret_" + q.st.digits(12), "amount", amt(v, cur), "fee", amt(fee, cur), "total", amt(v.add(fee), cur)));
    }
}
