// Part of the API server stand-in (see StubServer): instruments, watchlists, trading jar and share orders.
package com.minolia.stubserver;

import static com.minolia.stubserver.State.amt;
import static com.minolia.stubserver.State.m;
import static com.minolia.stubserver.State.now;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.*;
import java.util.*;

final class Stocks {
    static void seed(State st) {
        String[][] rows = {{"AAPL", "Apple Inc.", "189.50", "stock", "Technology"}, {"MSFT", "Microsoft Corporation", "415.20", "stock", "Technology"},
                {"TSLA", "Tesla, Inc.", "175.30", "stock", "Consumer Cyclical"}, {"KO", "The Coca-Cola Company", "61.10", "stock", "Consumer Defensive"},
                {"VTI", "Vanguard Total Stock Market ETF", "258.40", "etf", null}, {"VOO", "Vanguard S&P 500 ETF", "472.80", "etf", null}};
        for (String[] r : rows) {
            BigDecimal p = new BigDecimal(r[2]);
            st.t("instruments").put(r[0], m("id", st.id(), "asset_code", r[0], "name", r[1], "display_name", r[1], "universes", List.of("us"),
                    "logo_url", st.base + "logos/" + r[0] + ".png", "precision", 2, "symbol", r[0], "status", "active", "instrument_type", r[3],
                    "exchange_region", "US", "exchange_currency", "USD", "_price", p, "_sector", r[4], "_prior", p.multiply(new BigDecimal("0.98")).setScale(2, RoundingMode.HALF_UP)));
        }
        // The featured ETFs (the app's EtfProviderEntry codes): AU-listed, shown only through the featured ETF report, whose
        // breakdown weights and return rate are ratios (the app shows them as percentages).
        String[][] featured = {{"SPALDRN", "Everest"}, {"SPALDRL", "Steady"}, {"SPALDRQ", "Lift"}, {"SPALDRJ", "Growth"}, {"SPSGDEN", "Eco"}, {"SPSGRPN", "Renew"}, {"SPSGENF", "Thrive"}};
        for (int n = 0; n < featured.length; n++) {
            BigDecimal p = new BigDecimal("1.20").add(BigDecimal.valueOf(n, 1));
            st.t("instruments").put(featured[n][0], m("id", st.id(), "asset_code", featured[n][0], "name", featured[n][1] + " Portfolio", "display_name", featured[n][1], "universes", List.of("au"),
                    "logo_url", st.base + "logos/" + featured[n][0] + ".png", "precision", 4, "symbol", featured[n][0], "status", "active", "instrument_type", "managed_etf",
                    "exchange_region", "AU", "exchange_currency", "AUD", "_price", p, "_sector", null, "_prior", p.multiply(new BigDecimal("0.97")).setScale(4, RoundingMode.HALF_UP),
                    "_featured", List.of(m("label", "Australian shares", "weight_percentage", 0.4f + 0.05f * n), m("label", "International shares", "weight_percentage", 0.595f - 0.05f * n), m("label", "Cash", "weight_percentage", 0.005f))));
        }
        st.t("collections").put("tech", m("id", st.id(), "name", "Technology", "icon", "tech", "slug", "technology", "assets", ids(st, "AAPL", "MSFT", "TSLA"), "description", "Tech leaders"));
        st.t("collections").put("etf", m("id", st.id(), "name", "ETFs", "icon", "etf", "slug", "etfs", "assets", ids(st, "VTI", "VOO"), "description", "Exchange traded funds"));
        st.t("exchanges").put("NASDAQ", m("id", st.id(), "exchange_code", "NASDAQ"));
        st.t("exchanges").put("NYSE", m("id", st.id(), "exchange_code", "NYSE"));
    }

    /** A collection lists its instruments by id (the app matches them to the instruments' ids). */
    private static List<Object> ids(State st, String... codes) {
        return Arrays.stream(codes).map(c -> st.t("instruments").get(c).get("id")).toList();
    }

    static void register(Router r) {
        r.on("GET", "v1/insights/shared_reports/latest/", Stocks::insights)
         .on("GET", "v1/insights/shared_reports/featured_etf/latest/", Stocks::featuredEtfs)
         .on("GET", "v2/trading/watchlists/", q -> q.st.page(q, List.of(watchlist(q))))
         .on("PATCH", "v2/trading/watchlists/{id}/", Stocks::setWatchlist)
         .on("DELETE", "v2/trading/watchlists/{id}/assets/{asset_code}/", Stocks::unwatch)
         .on("GET", "v2/asset_collections/", q -> q.st.page(q, new ArrayList<>(q.st.t("collections").values())))
         .on("GET", "v2/assets/instruments/", q -> q.st.page(q, new ArrayList<>(q.st.t("instruments").values())))
         .on("GET", "v2/assets/instruments/pricing/", Stocks::pricing)
         .on("GET", "v2/assets/instruments/{id}/", q -> details(q.st, instrument(q.st, q.p("id"))))
         .on("GET", "v2/assets/instruments/{instrument_id}/history/", Stocks::history)
         .on("GET", "v2/exchanges/", Stocks::exchanges)
         .on("GET", "v2/trading/asset-orders/", Stocks::orders)
         .on("POST", "v2/trading/asset-orders/", Stocks::placeOrder)
         .on("PATCH", "v2/trading/asset-orders/{id}/", Stocks::updateOrder)
         .on("GET", "v2/jars/trading/", q -> q.st.page(q, List.of(tradingJar(q))));
    }

    static Map<String, Object> instrument(State st, String idOrCode) {
        for (Map<String, Object> i : st.t("instruments").values()) if (i.get("id").equals(idOrCode) || i.get("asset_code").equals(idOrCode)) return i;
        throw ApiError.notFound("Instrument " + idOrCode);
    }

    private static BigDecimal price(Map<String, Object> i) { return (BigDecimal) i.get("_price"); }

    private static Map<String, Object> details(State st, Map<String, Object> i) {
        BigDecimal p = price(i), pc = (BigDecimal) i.get("_prior");
        Map<String, Object> d = new LinkedHashMap<>(i);
        d.remove("universes");
        d.putAll(m("description", i.get("name") + " (" + i.get("symbol") + ")", "sector", i.get("_sector"), "industry", i.get("_sector"),
                "fundamentals", m("open_price", amt(pc, "USD"), "bid_price", amt(p.subtract(new BigDecimal("0.05")), "USD"), "ask_price", amt(p.add(new BigDecimal("0.05")), "USD"),
                        "low_price", amt(pc.min(p), "USD"), "high_price", amt(pc.max(p), "USD"), "fifty_two_week_low_price", amt(p.multiply(new BigDecimal("0.7")).setScale(2, RoundingMode.HALF_UP), "USD"),
                        "fifty_two_week_high_price", amt(p.multiply(new BigDecimal("1.2")).setScale(2, RoundingMode.HALF_UP), "USD"), "cumulative_volume", orderCount(st, (String) i.get("asset_code")),
                        "market_cap", null, "pe_ratio", null, "dividend_yield", null, "earnings_per_share", null, "dividend", null, "shares_outstanding", null,
                        "book_value_per_share", null, "cashflow_per_share", null, "operating_income", null, "pb_ratio", null, "volume_moving_average_10_day", null,
                        "volume_moving_average_25_day", null, "volume_moving_average_50_day", null, "price_moving_average_50_day", null,
                        "price_moving_average_150_day", null, "price_moving_average_200_day", null, "roe", null),
                "sustainability_info", null, "analyst_recommendation", null, "investor_relations_url", null));
        return d;
    }

    private static long orderCount(State st, String code) {
        return st.t("orders").values().stream().filter(o -> code.equals(((Map<?, ?>) o.get("asset")).get("asset_code"))).count();
    }

    private static Object insights(Req q) {
        List<Object> out = new ArrayList<>();
        for (String type : q.qs("report_type")) {
            List<Map<String, Object>> all = new ArrayList<>(q.st.t("instruments").values());
            Comparator<Map<String, Object>> by = type.contains("popular") ? Comparator.comparingLong(i -> -orderCount(q.st, (String) i.get("asset_code")))
                    : Comparator.comparing(i -> price(i).divide((BigDecimal) i.get("_prior"), 6, RoundingMode.HALF_UP), Comparator.reverseOrder());
            all.sort(by);
            out.add(m("slug", type, "assets", all.stream().map(i -> i.get("asset_code")).toList()));
        }
        return out;
    }

    private static Object featuredEtfs(Req q) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> i : q.st.t("instruments").values())
            if (i.get("_featured") != null)
                out.add(m("asset_code", i.get("asset_code"), "bundle_name", i.get("name"), "display_name", i.get("display_name"), "symbol", i.get("symbol"),
                        "breakdowns", i.get("_featured"),
                        "return_rate", price(i).divide((BigDecimal) i.get("_prior"), 6, RoundingMode.HALF_UP).subtract(BigDecimal.ONE).floatValue(),
                        "inception_date", LocalDate.parse(State.today()).minusYears(1).toString(), "return_rate_date", State.today()));
        return out;
    }

    private static Map<String, Object> watchlist(Req q) {
        for (Map<String, Object> w : q.st.mine("watchlists", q)) return w;
        String id = q.st.id();
        Map<String, Object> w = q.st.owned(q.uid(), m("id", id, "slug", "default", "name", "Watchlist", "asset_type", "instrument", "assets", new ArrayList<String>()));
        q.st.t("watchlists").put(id, w);
        return w;
    }

    @SuppressWarnings("unchecked")
    private static Object setWatchlist(Req q) {
        watchlist(q);
        Map<String, Object> w = q.st.own("watchlists", q.p("id"), q);
        if (!(q.b().get("assets") instanceof List<?> assets)) throw ApiError.bad("missing_field", "assets is required");
        List<String> codes = (List<String>) w.get("assets");
        for (Object a : assets) { instrument(q.st, String.valueOf(a)); if (!codes.contains(a)) codes.add(String.valueOf(a)); }
        w.put("assets", codes);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Object unwatch(Req q) {
        watchlist(q);
        if (!((List<String>) q.st.own("watchlists", q.p("id"), q).get("assets")).remove(q.p("asset_code"))) throw ApiError.notFound("Asset " + q.p("asset_code") + " in watchlist");
        return null;
    }

    private static Object pricing(Req q) {
        List<Object> out = new ArrayList<>();
        for (String code : q.qs("asset_codes")) {
            Map<String, Object> i = instrument(q.st, code);
            BigDecimal p = price(i), pc = (BigDecimal) i.get("_prior");
            out.add(m("asset_code", code, "close_price", amt(pc, "USD"), "close_prior_price", amt(pc, "USD"), "bid_price", amt(p.subtract(new BigDecimal("0.05")), "USD"),
                    "ask_price", amt(p.add(new BigDecimal("0.05")), "USD"), "open_price", amt(pc, "USD"), "high_price", amt(p.max(pc), "USD"), "low_price", amt(p.min(pc), "USD"), "last_trade_price", amt(p, "USD")));
        }
        return out;
    }

    private static Object history(Req q) {
        Map<String, Object> i = instrument(q.st, q.p("instrument_id"));
        LocalDate start = LocalDate.parse(Money.need(q, "date_start").substring(0, 10)), end = LocalDate.parse(Money.need(q, "date_end").substring(0, 10));
        if (end.isBefore(start)) throw ApiError.bad("invalid_range", "date_end is before date_start");
        String comp = q.q("compression") == null ? "1d" : q.q("compression");
        StringBuilder data = new StringBuilder();
        BigDecimal p = (BigDecimal) i.get("_prior"), step = price(i).subtract(p).divide(BigDecimal.valueOf(Math.max(1, end.toEpochDay() - start.toEpochDay())), 4, RoundingMode.HALF_UP);
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1), p = p.add(step)) data.append(d).append(',').append(p.setScale(2, RoundingMode.HALF_UP)).append('\n');
        return m("instrument_id", i.get("id"), "compression", comp, "date_start", start.toString(), "date_end", end.toString(), "data", data.toString());
    }

    private static Object exchanges(Req q) {
        ZonedDateTime ny = ZonedDateTime.now(ZoneId.of("America/New_York"));
        ZonedDateTime open = ny.with(LocalTime.of(9, 30)).withSecond(0).withNano(0), close = ny.with(LocalTime.of(16, 0)).withSecond(0).withNano(0);
        while (!open.isAfter(ny) || open.getDayOfWeek().getValue() > 5) open = open.plusDays(1);
        while (!close.isAfter(ny) || close.getDayOfWeek().getValue() > 5) close = close.plusDays(1);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : q.st.t("exchanges").values())
            out.add(m("id", e.get("id"), "exchange_code", e.get("exchange_code"), "next_opening_datetime", open.toOffsetDateTime().format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME), "next_closing_datetime", close.toOffsetDateTime().format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME)));
        return q.st.page(q, out);
    }

    private static Object orders(Req q) {
        String from = q.q("created_datetime__gte");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : q.st.mine("orders", q)) if (from == null || ((String) o.get("created_datetime")).compareTo(from) >= 0) out.add(o);
        out.sort(Comparator.comparing((Map<String, Object> o) -> (String) o.get("created_datetime")).reversed());
        return q.st.page(q, out);
    }

    /** The user's trading jar (a USD account), opened on first use, with cash and blocked-by-orders amounts. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> tradingJar(Req q) {
        Map<String, Object> j = q.st.mine("jars", q).stream().filter(x -> "trading".equals(x.get("type"))).findFirst()
                .orElseGet(() -> Jars.open(q.st, q.uid(), "Shares", "trading", "USD", "trading"));
        BigDecimal cash = State.bal(q.st.t("accounts").get(j.get("account_id"))), blocked = blocked(q);
        Map<String, Object> holdings = (Map<String, Object>) j.computeIfAbsent("_holdings", k -> new LinkedHashMap<String, Object>());
        List<Object> assets = new ArrayList<>();
        holdings.forEach((code, qty) -> {
            BigDecimal p = price(instrument(q.st, code)), n = (BigDecimal) qty;
            assets.add(m("asset_code", code, "market_value", amt(p.multiply(n).setScale(2, RoundingMode.HALF_UP), "USD"), "avg_price", amt(p, "USD"), "current_qty", n.doubleValue(), "available_qty", n.doubleValue()));
        });
        return m("id", j.get("id"), "account_id", j.get("account_id"), "name", j.get("name"), "account_number", j.get("account_number"), "asset_holdings", assets,
                "cash_assets", List.of(m("buying_power", amt(cash.subtract(blocked), "USD"), "cash_available_for_withdrawal", amt(cash.subtract(blocked), "USD"),
                        "unsettled_sale_proceeds_amount", amt(BigDecimal.ZERO, "USD"), "blocked_by_orders_amount", amt(blocked, "USD"))),
                "sustainability_info", null, "trading_currency", "USD", "trading_region", "US");
    }

    private static BigDecimal blocked(Req q) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> o : q.st.mine("orders", q)) if ("placed".equals(o.get("order_status")) && "buy".equals(o.get("side"))) sum = sum.add((BigDecimal) o.get("_cost"));
        return sum;
    }

    @SuppressWarnings("unchecked")
    private static Object placeOrder(Req q) {
        Map<String, Object> b = q.b(), i = instrument(q.st, Req.str(Req.obj(b, "asset"), "asset_code"));
        String side = q.s("side"), type = q.s("order_type");
        if (!List.of("buy", "sell").contains(side)) throw ApiError.bad("invalid_side", "side must be buy or sell");
        if (!List.of("market", "limit").contains(type)) throw ApiError.bad("invalid_order_type", "order_type must be market or limit");
        BigDecimal limit = type.equals("limit") ? Req.amount(Req.obj(b, "limit_price").get("value")) : null, p = limit != null ? limit : price(i);
        boolean byQty = b.get("quantity") != null;
        if (!byQty && b.get("value") == null) throw ApiError.bad("missing_field", "quantity or value is required");
        BigDecimal qty = byQty ? new BigDecimal(Req.str(Req.obj(b, "quantity"), "value")) : null;
        if (qty != null && qty.signum() <= 0) throw ApiError.bad("invalid_quantity", "Quantity must be more than zero");
        BigDecimal cost = byQty ? qty.multiply(p).setScale(2, RoundingMode.HALF_UP) : Req.amount(Req.obj(b, "value").get("value"));
        if (qty == null) qty = cost.divide(p, 6, RoundingMode.DOWN);
        Map<String, Object> jar = tradingJar(q);
        BigDecimal power = BigDecimal.valueOf((Double) ((Map<String, Object>) ((Map<String, Object>) ((List<Object>) jar.get("cash_assets")).get(0)).get("buying_power")).get("value"));
        if (side.equals("buy") && cost.compareTo(power) > 0) throw ApiError.bad("insufficient_funds", "Not enough buying power for this order");
        if (side.equals("sell")) {
            Map<String, Object> holdings = (Map<String, Object>) q.st.own("jars", (String) jar.get("id"), q).get("_holdings");
            BigDecimal have = (BigDecimal) holdings.getOrDefault(i.get("asset_code"), BigDecimal.ZERO);
            if (have.compareTo(qty) < 0) throw ApiError.bad("insufficient_holdings", "You don't hold enough " + i.get("asset_code"));
        }
        String id = q.st.id();
        q.st.t("orders").put(id, q.st.owned(q.uid(), m("id", id, "order_type", type, "side", side, "order_status", "placed", "created_datetime", now(), "modified_datetime", now(),
                "ordered_with_unit", byQty ? "quantity" : "value", "asset", m("asset_code", i.get("asset_code"), "type", "instrument"), "value", amt(cost, "USD"),
                "quantity", m("value", qty.doubleValue(), "asset_code", i.get("asset_code"), "type", "instrument"), "limit_price", limit == null ? null : amt(limit, "USD"),
                "expiration", Req.opt(b, "expiration"), "_cost", cost)));
        q.status = 201;
        return null;
    }

    private static Object updateOrder(Req q) {
        Map<String, Object> o = q.st.own("orders", q.p("id"), q);
        String s = q.s("order_status");
        if (!s.equals("canceled")) throw ApiError.bad("invalid_status", "Orders can only be canceled");
        if (!List.of("placed", "created").contains(o.get("order_status"))) throw ApiError.bad("order_not_cancelable", "The order is " + o.get("order_status"));
        o.put("order_status", "canceled");
        o.put("modified_datetime", now());
        return null;
    }
}
