// Part of the API server stand-in (see StubServer): crypto assets, quotes, orders and the crypto jar.
package com.minolia.stubserver;

import static com.minolia.stubserver.State.m;
import static com.minolia.stubserver.State.now;
import static com.minolia.stubserver.State.price;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.*;

final class Crypto {
    /** The share of a crypto order's value that the exchange keeps as its fee. */
    static final BigDecimal FEE = new BigDecimal("0.01");

    static void seed(State st) {
        String[][] rows = {{"BTC", "Bitcoin", "98500.00", "8", "1.8"}, {"ETH", "Ethereum", "5200.00", "8", "-0.6"}, {"SOL", "Solana", "230.00", "6", "3.2"}};
        for (String[] r : rows)
            st.t("crypto_assets").put(r[0], m("asset_code", r[0], "name", r[1], "icon", st.base + "icons/" + r[0] + ".png", "description", r[1] + " network token",
                    "precision", Integer.parseInt(r[3]), "symbol", r[0], "symbol_position", "suffix", "index_rate", price(new BigDecimal(r[2]), "AUD", "currency"),
                    "market_info", m("price_change_percentage_24h", Float.parseFloat(r[4]), "price_change_24h", new BigDecimal(r[2]).multiply(new BigDecimal(r[4])).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).doubleValue()),
                    "_price", new BigDecimal(r[2])));
    }

    static void register(Router r) {
        r.on("GET", "v2/assets/crypto/", q -> q.st.page(q, new ArrayList<>(q.st.t("crypto_assets").values())))
         .on("GET", "v2/asset-orders/crypto/", Crypto::orders)
         .on("GET", "v2/asset-orders/crypto/{order_id}/", q -> q.st.own("crypto_orders", q.p("order_id"), q))
         .on("POST", "v2/assets/crypto/quote/", Crypto::quote)
         .on("POST", "v2/assets/crypto/quote/execute/", Crypto::execute)
         .on("GET", "v2/jars/crypto/", q -> q.st.page(q, q.st.mine("jars", q).stream().filter(x -> "crypto".equals(x.get("type"))).map(x -> view(q, x)).toList()));
    }

    private static Map<String, Object> asset(State st, String code) {
        Map<String, Object> a = st.t("crypto_assets").get(code);
        if (a == null) throw ApiError.bad("unsupported_asset", "Unsupported crypto asset " + code);
        return a;
    }

    /** A crypto jar holds one coin: the user's jar of that coin, opened at its first buy. */
    static Map<String, Object> jar(Req q, String coin) {
        return q.st.mine("jars", q).stream().filter(x -> "crypto".equals(x.get("type")) && coin.equals(x.get("_coin"))).findFirst()
                .orElseGet(() -> {
                    Map<String, Object> j = Jars.open(q.st, q.uid(), (String) asset(q.st, coin).get("name"), "crypto", "AUD", "crypto");
                    j.put("_coin", coin);
                    return j;
                });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> view(Req q, Map<String, Object> j) {
        Map<String, BigDecimal> h = (Map<String, BigDecimal>) j.computeIfAbsent("_holdings", k -> new LinkedHashMap<String, BigDecimal>());
        String coin = (String) j.get("_coin");
        return m("id", j.get("id"), "account_id", j.get("account_id"), "name", j.get("name"), "order", j.get("order"), "type", "crypto",
                "balance", price(h.getOrDefault(coin, BigDecimal.ZERO), coin, "crypto"), "cost_basis", price((BigDecimal) j.getOrDefault("_cost", BigDecimal.ZERO), "AUD", "currency"),
                "created_datetime", j.get("created_datetime"), "modified_datetime", j.get("modified_datetime"), "image_prefix", j.get("image_prefix"), "goals", j.get("goals"));
    }

    private static Object orders(Req q) {
        String from = q.q("date__gte"), to = q.q("date__lt");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : q.st.mine("crypto_orders", q)) {
            String d = (String) o.get("created_datetime");
            if ((from == null || d.compareTo(from) >= 0) && (to == null || d.compareTo(to) < 0)) out.add(o);
        }
        Collections.reverse(out);
        return q.st.page(q, out);
    }

    private static Object quote(Req q) {
        Map<String, Object> b = q.b(), amount = Req.obj(b, "amount");
        String src = Req.str(Req.obj(b, "source"), "asset_code"), dst = Req.str(Req.obj(b, "destination"), "asset_code");
        boolean buy = q.st.t("crypto_assets").containsKey(dst);
        String coin = buy ? dst : src, fiat = buy ? src : dst;
        // The app's order pad names GBP as its fiat (AssetCode has no other): it is priced as the account's AUD.
        if (!List.of("AUD", "GBP").contains(fiat)) throw ApiError.bad("unsupported_pair", "Quotes are between AUD and a crypto asset");
        BigDecimal p = (BigDecimal) asset(q.st, coin).get("_price"), v;
        try { v = new BigDecimal(String.valueOf(amount.get("value"))); } catch (NumberFormatException e) { throw ApiError.bad("invalid_amount", "Amount is not a number"); }
        if (v.signum() <= 0) throw ApiError.bad("invalid_amount", "Amount must be more than zero");
        boolean inCoin = coin.equals(Req.str(amount, "asset_code"));
        BigDecimal qty = inCoin ? v : v.divide(p, 8, RoundingMode.DOWN), fiatValue = inCoin ? v.multiply(p).setScale(2, RoundingMode.HALF_UP) : v.setScale(2, RoundingMode.HALF_UP);
        String id = q.st.id();
        q.st.t("crypto_quotes").put(id, q.st.owned(q.uid(), m("id", id, "_coin", coin, "_buy", buy, "_qty", qty, "_fiat", fiatValue, "_until", Instant.now().plusSeconds(60))));
        Map<String, Object> coinAmt = price(qty, coin, "crypto"), fiatAmt = price(fiatValue, fiat, "currency");
        return q.created(m("quote_id", id, "source", buy ? fiatAmt : coinAmt, "destination", buy ? coinAmt : fiatAmt));
    }

    @SuppressWarnings("unchecked")
    private static Object execute(Req q) {
        Map<String, Object> quote = q.st.own("crypto_quotes", q.s("quote_id"), q);
        if (quote.containsKey("_used") || Instant.now().isAfter((Instant) quote.get("_until"))) throw ApiError.bad("quote_expired", "The quote has expired");
        String coin = (String) quote.get("_coin");
        Map<String, Object> acct = q.st.acct(q, q.s("account"));
        BigDecimal qty = (BigDecimal) quote.get("_qty"), fiat = (BigDecimal) quote.get("_fiat");
        boolean buy = (Boolean) quote.get("_buy");
        // A buy the account can't pay for opens no jar.
        if (buy) q.st.debit(acct, fiat);
        // The exchange's fee, within the order's value.
        BigDecimal fee = fiat.multiply(FEE).setScale(2, RoundingMode.HALF_UP);
        Map<String, Object> j = jar(q, coin);
        Map<String, BigDecimal> h = (Map<String, BigDecimal>) j.computeIfAbsent("_holdings", k -> new LinkedHashMap<String, BigDecimal>());
        BigDecimal have = h.getOrDefault(coin, BigDecimal.ZERO);
        if (!buy && have.compareTo(qty) < 0) throw ApiError.bad("insufficient_holdings", "You don't hold enough " + coin);
        if (!buy) q.st.credit(acct, fiat);
        h.put(coin, buy ? have.add(qty) : have.subtract(qty));
        j.put("_cost", ((BigDecimal) j.getOrDefault("_cost", BigDecimal.ZERO)).add(buy ? fiat : fiat.negate()));
        q.st.tx(acct, buy ? fiat.negate() : fiat, (buy ? "Bought " : "Sold ") + coin, "crypto", null, null);
        quote.put("_used", true);
        String id = q.st.id();
        q.st.t("crypto_orders").put(id, q.st.owned(q.uid(), m("id", id, "account", acct.get("id"), "order_status", "reconciled", "side", buy ? "buy" : "sell",
                "external_order_id", "zh_" + q.st.digits(10), "asset", m("asset_code", coin, "type", "crypto"), "quantity", price(qty, coin, "crypto"),
                "value", price(fiat, "AUD", "currency"), "created_datetime", now(), "fee", price(fee, "AUD", "currency"))));
        return null;
    }
}
