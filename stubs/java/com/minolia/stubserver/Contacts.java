// Part of the API server stand-in (see StubServer): payee contacts, transfers to them, and Minolia Pay requests.
package com.minolia.stubserver;

import static com.minolia.stubserver.State.amt;
import static com.minolia.stubserver.State.m;
import static com.minolia.stubserver.State.now;

import java.math.BigDecimal;
import java.util.*;

final class Contacts {
    static void register(Router r) {
        r.on("GET", "v1/contacts/", q -> q.st.page(q, q.st.mine("contacts", q).stream().filter(c -> !"one_off".equals(c.get("type"))).toList()))
         .on("POST", "v1/contacts/", q -> q.created(create(q)))
         .on("DELETE", "v1/contacts/{contact_id}/", q -> { q.st.own("contacts", q.p("contact_id"), q); q.st.t("contacts").remove(q.p("contact_id")); return null; })
         .on("POST", "v1/transfers/", Contacts::transfer)
         .on("GET", "v1/transfers/{id}/", q -> payRequest(q))
         .on("PATCH", "v1/transfers/{id}/", Contacts::pay);
    }

    @SuppressWarnings("unchecked")
    private static Object create(Req q) {
        String name = q.s("name").trim(), type = q.s("type");
        if (!(q.b().get("contact_details") instanceof List<?> details) || details.isEmpty()) throw ApiError.bad("missing_field", "contact_details is required");
        List<Object> out = new ArrayList<>();
        for (Object o : details) {
            if (!(o instanceof Map<?, ?>)) throw ApiError.bad("invalid_contact_details", "Each contact detail must be an object");
            Map<String, Object> d = (Map<String, Object>) o, n = Req.obj(d, "numbers");
            String bsb = Req.opt(n, "bsb_number"), acct = Req.opt(n, "account_number");
            Req.str(n, "type");
            if (bsb != null && !bsb.replace("-", "").matches("\\d{6}")) throw ApiError.bad("invalid_bsb", "BSB must have 6 digits");
            if (acct != null && !acct.matches("\\d{5,10}")) throw ApiError.bad("invalid_account_number", "Account number must have 5 to 10 digits");
            for (Map<String, Object> c : q.st.mine("contacts", q))
                for (Map<String, Object> cd : (List<Map<String, Object>>) c.get("contact_details"))
                    if (acct != null && acct.equals(((Map<?, ?>) cd.get("numbers")).get("account_number")) && Objects.equals(bsb, ((Map<?, ?>) cd.get("numbers")).get("bsb_number")))
                        throw ApiError.bad("contact_exists", "A contact with these bank details already exists");
            out.add(m("id", q.st.id(), "direct_debit", Boolean.TRUE.equals(d.get("direct_debit")), "numbers", m("type", n.get("type"), "bsb_number", bsb, "account_number", acct)));
        }
        long id = q.st.seq();
        Map<String, Object> c = q.st.owned(q.uid(), m("id", id, "name", name, "type", type, "contact_details", out));
        q.st.t("contacts").put(String.valueOf(id), c);
        return c;
    }

    private static Object transfer(Req q) {
        Map<String, Object> b = q.b();
        if (b.containsKey("quote")) return Money.executeQuote(q);
        Map<String, Object> dest = Req.obj(b, "destination");
        if (!"contact_details".equals(dest.get("type")) || b.containsKey("repayment_plan_id")) return Pnpl.transfer(q);
        Map<String, Object> from = q.st.acct(q, Req.str(Req.obj(b, "source"), "id")), contact = contactFor(q, Req.str(dest, "id"));
        BigDecimal v = Req.amount(b.get("amount"));
        q.st.debit(from, v);
        Map<String, Object> t = q.st.tx(from, v.negate(), "Transfer to " + contact.get("name"), "external_transfer", null, null);
        String ref = Req.opt(b, "description") != null ? Req.opt(b, "description") : Req.opt(b, "reference");
        t.put("description", ref);
        String id = q.st.id(), receipt = "MN" + q.st.digits(10);
        q.st.t("transfers").put(id, q.st.owned(q.uid(), m("id", id, "receipt_number", receipt, "created_datetime", now(), "_tx", t.get("id"))));
        return q.created(m("receipt_number", receipt, "created_datetime", now()));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> contactFor(Req q, String detailId) {
        for (Map<String, Object> c : q.st.mine("contacts", q))
            for (Map<String, Object> d : (List<Map<String, Object>>) c.get("contact_details")) if (detailId.equals(d.get("id"))) return c;
        throw ApiError.notFound("Contact details " + detailId);
    }

    /** A merchant's pay request waiting for the user, as a Minolia Pay checkout would create it. */
    static Map<String, Object> newPayRequest(State st, String uid, String merchant, BigDecimal v) {
        String id = st.id();
        Map<String, Object> t = st.owned(uid, m("id", id, "merchant", m("id", st.id(), "name", merchant, "logo_url", null, "color", "#6C4AB6"), "amount", amt(v, "AUD"),
                "stockback", amt(v.movePointLeft(2).setScale(2, java.math.RoundingMode.HALF_UP), "AUD"),
                "items", List.of(m("sku", "SKU-" + st.digits(5), "description", merchant + " order", "image_url", null, "amount", amt(v, "AUD"))), "_pay", true, "_value", v));
        st.t("transfers").put(id, t);
        return t;
    }

    private static Map<String, Object> payRequest(Req q) {
        Map<String, Object> t = q.st.own("transfers", q.p("id"), q);
        if (!t.containsKey("_pay")) throw ApiError.notFound("Pay request " + q.p("id"));
        return t;
    }

    @SuppressWarnings("unchecked")
    private static Object pay(Req q) {
        Map<String, Object> t = payRequest(q), src = Req.obj(q.b(), "source");
        if (t.containsKey("_paid")) throw ApiError.bad("already_paid", "This payment has already been made");
        BigDecimal v = (BigDecimal) t.get("_value");
        String plan = Req.opt(q.b(), "repayment_plan_id"), name = (String) ((Map<?, ?>) t.get("merchant")).get("name");
        Map<String, Object> p = plan == null ? null : q.st.own("repayment_plans", plan, q);
        if (p != null && !"draft".equals(p.get("status"))) throw ApiError.bad("plan_not_draft", "This repayment plan is already in use");
        switch (Req.str(src, "type")) {
            case "account" -> {
                Map<String, Object> a = q.st.acct(q, Req.str(src, "id"));
                // Paid later, the drafted plan (its amount within the credit left when it was drafted) pays: it becomes final and
                // its repayments count against the pay-later credit; else the account pays now.
                if (p != null) p.put("status", "final");
                else q.st.debit(a, v);
                Autopilot.roundUp(q.st, q.st.tx(a, v.negate(), name, "purchase", (Map<String, Object>) t.get("merchant"), null));
            }
            case "funding_source" -> {
                if (!"active".equals(q.st.own("funding_sources", Req.str(src, "id"), q).get("status"))) throw ApiError.bad("funding_source_inactive", "The card is not active");
            }
            default -> throw ApiError.bad("invalid_source", "source type must be account or funding_source");
        }
        t.put("_paid", now());
        return null;
    }
}
