// Part of the API server stand-in (see StubServer): debit cards, their status, PIN and secure details.
package com.minolia.stubserver;

import static com.minolia.stubserver.State.m;

import java.time.YearMonth;
import java.util.*;

final class Cards {
    private static final List<String> STATUSES = List.of("active", "inactive", "lost", "stolen", "damaged", "cancelled");

    static void register(Router r) {
        r.on("GET", "v1/cards/", q -> forAccount(q, q.q("account_id")))
         .on("PATCH", "v1/cards/{card_id}/", Cards::update)
         .on("GET", "v1/cards/{card_id}/get_pin_setup_url/", Cards::pinUrl)
         .on("POST", "v1/cards/{card_id}/commit_pin_change/", Cards::commitPin)
         .on("GET", "v1/cards/{card_id}/virtual_card_image/", Cards::image)
         .on("POST", "v1/cards/{card_id}/add-to-wallet/google-wallet/", q -> { Map<String, Object> c = card(q); c.put("_wallet", true); return m("iidd", "iidd_" + c.get("id")); })
         .on("POST", "providers/onederful/card/{card_id}/token/", Cards::token)
         .on("POST", "providers/onederful/card/pan/", Cards::pan)
         .on("PATCH", "providers/onederful/card/{card_id}/pin/", q -> { String pin = q.s("pin"); if (!pin.matches("\\d{4}")) throw ApiError.bad("invalid_pin", "PIN must be 4 digits"); card(q).put("_pin", pin); return null; });
    }

    static Map<String, Object> issue(State st, Map<String, Object> acct, String holder) {
        String pan = "4" + st.digits(15);
        Map<String, Object> c = st.owned((String) acct.get("_owner"), m("id", st.id(), "account", acct.get("id"), "card_number", "**** **** **** " + pan.substring(12),
                "freeze_status", "unfrozen", "status", "active", "payment_network", "visa", "card_name", "Minolia Debit", "card_holder", holder,
                "ordered_date", State.today(), "_pan", pan, "_expiry", YearMonth.now().plusYears(4).format(java.time.format.DateTimeFormatter.ofPattern("MM/yy")), "_cvv", st.digits(3)));
        st.t("cards").put((String) c.get("id"), c);
        return c;
    }

    static Object forAccount(Req q, String account) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : q.st.mine("cards", q)) if (account == null || account.equals(c.get("account"))) out.add(c);
        return q.path.startsWith("v1/cards") ? q.st.page(q, out) : out;
    }

    private static Map<String, Object> card(Req q) { return q.st.own("cards", q.p("card_id"), q); }

    /** The card's back as a PNG picture: its holder, number, expiry and CVV (the app shows it once the details are revealed). */
    private static Object image(Req q) {
        Map<String, Object> c = card(q);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(428, 270, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x4B2E83));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(java.awt.Color.WHITE);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 24));
        g.drawString(((String) c.get("_pan")).replaceAll("(\\d{4})(?=\\d)", "$1 "), 24, 130);
        g.drawString("EXP " + c.get("_expiry") + "  CVV " + c.get("_cvv"), 24, 180);
        g.drawString(String.valueOf(c.get("card_holder")), 24, 240);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try { javax.imageio.ImageIO.write(img, "png", out); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
        return out.toByteArray();
    }

    private static Object update(Req q) {
        Map<String, Object> c = card(q), b = q.b();
        if ("cancelled".equals(c.get("status"))) throw ApiError.bad("card_cancelled", "This card is cancelled");
        if (b.containsKey("freeze_status")) {
            String f = q.s("freeze_status");
            if (!List.of("frozen", "unfrozen").contains(f)) throw ApiError.bad("invalid_freeze_status", "freeze_status must be frozen or unfrozen");
            c.put("freeze_status", f);
        }
        if (b.containsKey("card_expiry_date")) {
            if (!expiry(q.s("card_expiry_date")).equals(expiry((String) c.get("_expiry"))))
                throw ApiError.bad("invalid_expiry_date", "The expiry date doesn't match this card");
        }
        if (b.containsKey("status")) {
            // The app activates a card with the status "activate".
            String s = q.s("status").equals("activate") ? "active" : q.s("status");
            if (!STATUSES.contains(s)) throw ApiError.bad("invalid_status", "Unknown card status " + s);
            if (s.equals("active") && !b.containsKey("card_expiry_date") && !"active".equals(c.get("status")))
                throw ApiError.bad("missing_field", "card_expiry_date is required to activate a card");
            c.put("status", List.of("lost", "stolen", "damaged").contains(s) ? "cancelled" : s);
            if (!s.equals(c.get("status"))) issue(q.st, q.st.t("accounts").get(c.get("account")), (String) c.get("card_holder")).put("status", "inactive");
        }
        return c;
    }

    /** An expiry as MM/yy (the card's) or yyyy-MM (what the app sends). */
    private static YearMonth expiry(String v) {
        return v.contains("/") ? YearMonth.parse(v, java.time.format.DateTimeFormatter.ofPattern("MM/yy")) : YearMonth.parse(v);
    }

    private static Object pinUrl(Req q) {
        Map<String, Object> c = card(q);
        String token = q.st.id();
        c.put("_pin_token", token);
        String u = q.st.base + "cards/" + c.get("id") + "/pin/";
        return m("pin_change_url", u + "?token=" + token, "success_redirect_url", u + "success/", "failure_redirect_url", u + "failure/");
    }

    private static Object commitPin(Req q) {
        if (card(q).remove("_pin_token") == null) throw ApiError.bad("no_pin_change", "No PIN change was started for this card");
        return null;
    }

    private static Object token(Req q) {
        Map<String, Object> c = card(q);
        q.s("token_type");
        if (!"active".equals(c.get("status"))) throw ApiError.bad("card_not_active", "The card is not active");
        String t = q.st.id();
        q.st.t("cardtokens").put(t, q.st.owned(q.uid(), m("id", t, "_card", c.get("id"))));
        return m("tokenId", t, "callbackUrl", q.st.base + "providers/onederful/card/pan/");
    }

    private static Object pan(Req q) {
        Map<String, Object> t = q.st.own("cardtokens", q.s("tokenId"), q);
        q.st.t("cardtokens").remove(t.get("id"));
        Map<String, Object> c = q.st.t("cards").get(t.get("_card"));
        // The expiry as yyyyMM (the card details sheet shows it as MM/yyyy); the card keeps it as MM/yy.
        String expiry = (String) c.get("_expiry");
        return m("pan", c.get("_pan"), "expiry", "20" + expiry.substring(3) + expiry.substring(0, 2), "cvv2", c.get("_cvv"));
    }
}
