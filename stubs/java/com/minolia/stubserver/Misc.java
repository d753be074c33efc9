// Part of the API server stand-in (see StubServer): linked institutions, rewards, user defaults and devices.
package com.minolia.stubserver;

import static com.minolia.stubserver.State.amt;
import static com.minolia.stubserver.State.m;
import static com.minolia.stubserver.State.now;

import java.math.BigDecimal;
import java.util.*;

final class Misc {
    private static final List<String> JOB_STEPS = List.of("pending", "in-progress", "success");

    static void register(Router r) {
        r.on("GET", "v1/user_institutions/", q -> q.st.page(q, q.st.mine("institutions", q).stream().filter(i -> !"minolia".equals(((Map<?, ?>) i.get("institution")).get("provider"))).toList()))
         .on("POST", "providers/basiq/sync/", Misc::startSync)
         .on("GET", "providers/basiq/sync/{job_id}/", Misc::pollSync)
         .on("GET", "providers/basiq/token/", q -> m("url", q.st.base + "basiq/consent/?token=" + q.st.id()))
         .on("POST", "v1/user_institutions/plaid_link_token/", Misc::plaidToken)
         .on("POST", "v1/user_institutions/connect/plaid/", Misc::connectPlaid)
         .on("GET", "v1/rewards/", Misc::rewards)
         .on("POST", "v1/user_defaults/", Misc::saveDefault)
         .on("GET", "v1/user_defaults/{type}/", q -> q.st.own("user_defaults", q.uid() + "/" + q.p("type"), q))
         .on("PUT", "v1/user_devices/{device_id}/", Misc::registerDevice)
         .on("GET", "v1/settings/", q -> settings())
         .on("GET", "v1/referrals/code/", Misc::referralCode)
         .on("POST", "v1/referrals/register/", Misc::registerReferral);
    }

    /** The settings entries (type, name, value) of the limits and fees this stand-in applies itself. */
    private static List<Object> settings() {
        return List.of(m("type", "pnpl", "name", "maximum_withdrawal", "value", Pnpl.LIMIT.toPlainString()),
                m("type", "pnpl", "name", "spot_repayment_fee", "value", "0"),
                m("type", "pnpl", "name", "spot_upfront_fee", "value", "0"),
                // The share of a Minolia Pay purchase paid back as stockback (Contacts.newPayRequest).
                m("type", "stockback", "name", "stockback_bonus_percentage", "value", "0.01"),
                // Debit-card (instant) deposits: free ones per user, the amount range and the fee after them (Money.paymentIntent).
                m("type", "instant_funding", "name", "free_fund_count", "value", String.valueOf(Money.FREE_INSTANT_FUNDS)),
                m("type", "instant_funding", "name", "min_value", "value", Money.INSTANT_MIN.toPlainString()),
                m("type", "instant_funding", "name", "max_value", "value", Money.INSTANT_MAX.toPlainString()),
                m("type", "instant_funding", "name", "fee_percent", "value", Money.INSTANT_FEE.toPlainString()),
                // A portfolio jar's moves (Money.transfer): the least in or out, the most in on a day, and no fee.
                m("type", "portfolio_jar", "name", "minimum_deposit", "value", Money.PORTFOLIO_MIN.toPlainString()),
                m("type", "portfolio_jar", "name", "max_deposit_amount_into_portfolio_per_day", "value", Money.PORTFOLIO_DAY_MAX.toPlainString()),
                m("type", "portfolio_jar", "name", "minimum_withdrawal", "value", Money.PORTFOLIO_MIN.toPlainString()),
                m("type", "portfolio_jar", "name", "withdrawal_fee", "value", "0"));
    }

    /** The id of the user's institution with that name, added if new. */
    static String institution(State st, String uid, String name, String provider) {
        for (Map<String, Object> i : st.t("institutions").values())
            if (uid.equals(i.get("_owner")) && name.equals(((Map<?, ?>) i.get("institution")).get("name"))) return (String) i.get("id");
        String id = st.id();
        st.t("institutions").put(id, st.owned(uid, m("id", id, "institution", m("name", name, "logo_url", null, "provider", provider))));
        return id;
    }

    /** Registers (or updates) the user's device and the push token notifications go to. */
    private static Object registerDevice(Req q) {
        Map<String, Object> device = q.st.owned(q.uid(), m("id", q.p("device_id"), "device_name", q.s("device_name"), "device_type", q.s("device_type"), "push_token", q.b().get("push_token")));
        q.st.t("devices").put(q.p("device_id"), device);
        return device;
    }

    private static Object startSync(Req q) {
        String id = q.st.id();
        Map<String, Object> job = q.st.owned(q.uid(), m("id", id, "status", JOB_STEPS.get(0)));
        q.st.t("sync_jobs").put(id, job);
        return q.created(job);
    }

    private static Object pollSync(Req q) {
        Map<String, Object> job = q.st.own("sync_jobs", q.p("job_id"), q);
        int step = JOB_STEPS.indexOf(job.get("status"));
        if (step < JOB_STEPS.size() - 1) job.put("status", JOB_STEPS.get(step + 1));
        if ("success".equals(job.get("status"))) for (Map<String, Object> a : q.st.mine("accounts", q)) if ("pfm".equals(a.get("_provider"))) a.put("date_modified", now());
        return new LinkedHashMap<>(job);
    }

    private static Object plaidToken(Req q) {
        q.s("client_name");
        q.s("android_package_name");
        String acct = Req.opt(q.b(), "account_id");
        if (acct != null) q.st.own("accounts", acct, q);
        String token = "link-sandbox-" + q.st.id();
        q.user.put("_plaid_link_token", token);
        return q.created(m("link_token", token));
    }

    @SuppressWarnings("unchecked")
    private static Object connectPlaid(Req q) {
        Object body = q.body();
        if (body instanceof String s) { try { body = StubServer.JSON.fromJson(s); } catch (Exception e) { throw ApiError.bad("invalid_json", "Body is not valid JSON"); } }
        if (!(body instanceof Map<?, ?> b)) throw ApiError.bad("invalid_body", "A JSON object body is required");
        if (Req.opt((Map<String, Object>) b, "public_token") == null) throw ApiError.bad("missing_field", "public_token is required");
        Object meta = b.get("metadata");
        Object inst = meta instanceof Map<?, ?> mm && mm.get("institution") instanceof Map<?, ?> i ? i.get("name") : b.get("institution_name");
        String name = inst == null ? "Linked bank" : inst.toString();
        // The bank's account holds the user's money: US dollars for a US user (StubServer.seedUser), else AUD.
        Map<String, Object> a = q.st.account(q.uid(), name + " account", "depository", "pfm", "US".equals(q.user.get("_region")) ? "USD" : "AUD", BigDecimal.ZERO);
        a.put("user_institution", institution(q.st, q.uid(), name, "plaid"));
        return q.created(q.st.t("institutions").get(a.get("user_institution")));
    }

    @SuppressWarnings("unchecked")
    private static Object rewards(Req q) {
        BigDecimal earned = BigDecimal.ZERO;
        for (Map<String, Object> t : q.st.mine("transfers", q))
            if (t.containsKey("_paid")) earned = earned.add(BigDecimal.valueOf((Double) ((Map<String, Object>) t.get("stockback")).get("value")));
        return q.st.page(q, List.of(m("name", "Stockback", "type", "stockback", "account_id", null, "current_balance", amt(earned, "AUD"), "lifetime_total", amt(earned, "AUD"))));
    }

    private static Object saveDefault(Req q) {
        String type = q.s("type"), key = q.uid() + "/" + type;
        q.st.t("user_defaults").put(key, q.st.owned(q.uid(), m("type", type, "entity_type", Req.opt(q.b(), "entity_type"), "entity_id", Req.opt(q.b(), "entity_id"))));
        return null;
    }

    /** The user's own referral code, made at the first ask, with the program's rewards and rules. */
    private static Object referralCode(Req q) {
        String code = (String) q.user.computeIfAbsent("_referral_code", k -> "REF" + q.st.id().replaceAll("[^A-Za-z0-9]", "").toUpperCase());
        q.st.t("referral_codes").putIfAbsent(code, q.st.owned(q.uid(), m("code", code)));
        return m("code", code, "is_default", true, "referrer_reward", amt(new BigDecimal("20"), "AUD"), "referee_reward", amt(new BigDecimal("20"), "AUD"),
                "eligibility_days", 30, "eligibility_transaction_count", 3, "eligibility_min_transaction_value", amt(new BigDecimal("10"), "AUD"),
                "eligibility_min_funding_value", amt(new BigDecimal("50"), "AUD"));
    }

    /** A code is valid when another user owns it; the first valid one is kept as the user's referrer. */
    private static Object registerReferral(Req q) {
        Map<String, Object> owner = q.st.t("referral_codes").get(q.s("code").trim().toUpperCase());
        boolean valid = owner != null && !q.uid().equals(owner.get("_owner"));
        if (valid) q.user.putIfAbsent("_referred_by", owner.get("_owner"));
        return m("valid", valid);
    }
}
