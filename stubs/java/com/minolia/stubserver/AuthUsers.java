// Part of the API server stand-in (see StubServer): auth tokens, sign-up and the current user.
package com.minolia.stubserver;

import static com.minolia.stubserver.State.m;
import static com.minolia.stubserver.State.now;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AuthUsers {
    private static final List<String> AGREEMENTS = List.of("minolia", "drivewealth", "onederful", "zerohash_terms_agreed");

    static void register(Router r) {
        r.open("POST", "v1/auth/token/", AuthUsers::login)
         .open("POST", "v1/auth/refresh_token/", AuthUsers::refresh)
         .open("POST", "v1/auth/forgot_password/", AuthUsers::forgot)
         .open("POST", "v1/users/forgot_password_email_request/", AuthUsers::forgot)
         .open("POST", "v1/users/", q -> q.created(newUser(q.st, q.s("email"), q.s("password"))))
         .on("GET", "v2/users/me/", q -> q.user)
         .on("PATCH", "v2/users/me/", AuthUsers::patchMe)
         .on("DELETE", "v2/users/me/", AuthUsers::deleteMe)
         .on("GET", "v2/users/me/investor/", q -> investor(q))
         .on("POST", "v2/users/me/investor/", AuthUsers::createInvestor)
         .on("PATCH", "v2/users/me/investor/", AuthUsers::disclosures)
         .on("GET", "v1/users/me/progress/", q -> m("current_screen", q.user.get("_screen")))
         .on("POST", "v1/users/me/progress/", q -> { q.user.put("_screen", q.s("current_screen")); return m("current_screen", q.user.get("_screen")); })
         .on("GET", "v1/users/me/agreements/", q -> q.user.get("agreements"))
         .on("PATCH", "v1/users/me/agreements/", AuthUsers::acceptAgreements)
         .on("POST", "v1/users/document/", AuthUsers::upload)
         .on("DELETE", "v1/users/document/{document_id}/", AuthUsers::deleteDocument)
         .on("GET", "v1/users/document/required/", AuthUsers::required)
         .on("POST", "v1/users/mobile_verification_request/", AuthUsers::sendCode)
         .on("POST", "v1/users/mobile_verification_check/", AuthUsers::checkCode)
         .open("POST", "v1/users/mobile_phone_validate/", q -> { phone(Req.str(Req.obj(q.b(), "profile"), "mobile_phone")); return null; })
         .on("POST", "v1/users/email_verification_request/", AuthUsers::requestEmailVerification)
         .open("GET", "v1/users/email_verification/", AuthUsers::verifyEmail)
         .on("POST", "v1/users/profile_pic/", q -> { if (q.raw.isEmpty()) throw ApiError.bad("missing_file", "file is required"); q.user.put("_profile_pic", q.raw.length()); return null; })
         .on("DELETE", "v1/users/profile_pic/", q -> { if (q.user.remove("_profile_pic") == null) throw ApiError.notFound("Profile picture"); return null; });
    }

    static Map<String, Object> newUser(State st, String email, String password) {
        email(email);
        password(password);
        if (find(st, email) != null) throw ApiError.bad("email_exists", "An account with this email already exists");
        Map<String, Object> agreements = new LinkedHashMap<>();
        for (String a : AGREEMENTS) agreements.put(a, m("agreed", false, "status", "pending"));
        Map<String, Object> u = m("id", st.id(), "email", email.trim().toLowerCase(), "profile", m("mobile_phone", null, "date_of_birth", null,
                "first_name", null, "middle_name", null, "last_name", null, "gender", null, "address1", null, "address2", null, "postal_code", null,
                "city", null, "state", null, "country_of_birth", null, "employment", m("status", null, "occupation", null, "employer", null,
                "income_source", null, "net_worth", null, "annual_income", null, "industry", null), "citizenship", null),
                "kyc_status", null, "sign_up_status", "email_entered", "mobile_verified", false, "email_verified", false,
                "address_verified", false, "sign_up_completed", false, "sign_up_complete_date", null, "enabled", true,
                "terms_and_conditions_agreed", false, "max_number_of_jar", 10, "instant_fund_count", 0,
                "progress", m("first_account_funded", false, "bills_jar_setup", false, "first_bill_paid", false), "first_credit_found", false,
                "documents", new ArrayList<>(), "tax_status", null, "goodments", false, "agreements", agreements, "max_kyc_attempt_reached", false,
                "identity_verified", false, "document_verified", false, "migration_consented", false, "created_at", State.today(),
                "_password", password, "_region", "AU", "_screen", null);
        st.t("users").put((String) u.get("id"), u);
        Cards.issue(st, st.account((String) u.get("id"), "Everyday", "banking", "minolia", "AUD", java.math.BigDecimal.ZERO), (String) u.get("email"));
        return u;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> profile(Map<String, Object> u) { return (Map<String, Object>) u.get("profile"); }

    static Map<String, Object> find(State st, String email) {
        for (Map<String, Object> u : st.t("users").values()) if (email.trim().equalsIgnoreCase((String) u.get("email"))) return u;
        return null;
    }

    static void email(String e) { if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.bad("invalid_email", "Enter a valid email address"); }

    static void password(String p) { if (p.length() < 8) throw ApiError.bad("invalid_password", "Password must be at least 8 characters"); }

    static void phone(String p) { if (!p.replaceAll("[\\s-]", "").matches("\\+?\\d{8,15}")) throw ApiError.bad("invalid_mobile_phone", "Enter a valid mobile number"); }

    private static Object login(Req q) {
        Map<String, Object> u = find(q.st, q.s("email"));
        if (u == null || !Boolean.TRUE.equals(u.get("enabled")) || !u.get("_password").equals(q.s("password")))
            throw new ApiError(401, "invalid_credentials", "Email or password is incorrect");
        Map<String, Object> out = q.st.issueTokens((String) u.get("id"));
        out.put("region", u.get("_region"));
        return out;
    }

    private static Object refresh(Req q) {
        String uid = q.st.refresh.get(q.s("refresh_token"));
        Map<String, Object> u = uid == null ? null : q.st.t("users").get(uid);
        if (u == null || !Boolean.TRUE.equals(u.get("enabled"))) throw new ApiError(401, "invalid_token", "Refresh token is invalid");
        return m("access_token", q.st.issueAccess(uid));
    }

    private static Object forgot(Req q) {
        String e = q.s("email");
        email(e);
        Map<String, Object> u = find(q.st, e);
        if (u != null) u.put("_reset_requested", now());
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Object patchMe(Req q) {
        Map<String, Object> b = q.b(), u = q.user;
        if (b.get("profile") instanceof Map<?, ?> p) {
            Map<String, Object> prof = profile(u);
            for (Map.Entry<String, Object> e : ((Map<String, Object>) p).entrySet()) {
                if (e.getKey().equals("employment") && e.getValue() instanceof Map<?, ?> emp) ((Map<String, Object>) prof.get("employment")).putAll((Map<String, Object>) emp);
                else if (prof.containsKey(e.getKey())) {
                    if (e.getKey().equals("mobile_phone")) { phone(String.valueOf(e.getValue())); u.put("mobile_verified", false); }
                    if (e.getKey().equals("address1")) u.put("address_verified", false);
                    prof.put(e.getKey(), e.getValue());
                } else throw ApiError.bad("unknown_field", "Unknown profile field " + e.getKey());
            }
        }
        if (b.containsKey("email")) {
            String e = q.s("email");
            email(e);
            Map<String, Object> other = find(q.st, e);
            if (other != null && other != u) throw ApiError.bad("email_exists", "An account with this email already exists");
            // A new address waits for its link: until then the user keeps (and signs in with) the one on file.
            e = e.trim().toLowerCase();
            if (e.equals(u.get("email"))) u.remove("_pending_email"); else u.put("_pending_email", e);
            sendEmailLink(q, e);
        }
        if (b.containsKey("password")) { password(q.s("password")); u.put("_password", q.s("password")); }
        if (b.containsKey("ssn")) { String s = q.s("ssn").replaceAll("\\D", ""); if (s.length() != 9) throw ApiError.bad("invalid_ssn", "SSN must have 9 digits"); u.put("_ssn", s); u.put("tax_status", "provided"); }
        if (b.containsKey("tax_status")) u.put("tax_status", q.s("tax_status"));
        if (b.containsKey("tax_obligations")) { Req.str(Req.obj(b, "tax_obligations"), "tax_type"); u.put("_tax_obligations", b.get("tax_obligations")); u.put("tax_status", Boolean.TRUE.equals(Req.obj(b, "tax_obligations").get("exemption")) ? "exemption" : "provided"); }
        if (b.containsKey("terms_and_conditions_agreed")) u.put("terms_and_conditions_agreed", Boolean.TRUE.equals(b.get("terms_and_conditions_agreed")));
        if (b.get("document") instanceof Map<?, ?> d) {
            Map<String, Object> doc = (Map<String, Object>) d;
            Map<String, Object> nums = doc.get("numbers") instanceof Map<?, ?> n ? (Map<String, Object>) n : Map.of();
            ((List<Object>) u.get("documents")).add(m("document_type", Req.str(doc, "document_type"), "expiry_exists", nums.get("expiry") != null));
            u.put("kyc_status", "pending");
        }
        return b.containsKey("password") && b.size() == 1 ? null : u;
    }

    private static Object requestEmailVerification(Req q) {
        String e = q.s("email").trim().toLowerCase();
        email(e);
        if (!e.equals(q.user.get("email")) && !e.equals(q.user.get("_pending_email"))) throw ApiError.bad("email_mismatch", "This isn't your e-mail address");
        sendEmailLink(q, e);
        return null;
    }

    /** Sends (prints) a link that verifies address [e] of the user; the latest link of a user is the one that counts. */
    private static void sendEmailLink(Req q, String e) {
        String token = q.st.id().replace("-", "");
        q.user.put("_email_link", m("token", token, "email", e));
        q.user.put("_email_verification_sent", now());
        System.out.println("[stub api] e-mail verification link for " + e + ": " + q.st.base + "v1/users/email_verification/?token=" + token);
    }

    /** The link opened (in a browser): its address is verified and, when it was a change, becomes the user's. */
    private static Object verifyEmail(Req q) {
        for (Map<String, Object> u : q.st.t("users").values()) {
            if (!(u.get("_email_link") instanceof Map<?, ?> link) || !link.get("token").equals(q.q("token"))) continue;
            String e = (String) link.get("email");
            Map<String, Object> other = find(q.st, e);
            if (other != null && other != u) throw ApiError.bad("email_exists", "An account with this email already exists");
            u.remove("_email_link");
            if (e.equals(u.get("_pending_email"))) u.put("email", u.remove("_pending_email"));
            u.put("email_verified", true);
            return m("email", e, "email_verified", true);
        }
        throw ApiError.bad("invalid_link", "This link has expired or was replaced by a newer one");
    }

    private static Object deleteMe(Req q) {
        q.user.put("enabled", false);
        String uid = q.uid();
        q.st.access.values().removeIf(uid::equals);
        q.st.refresh.values().removeIf(uid::equals);
        for (Map<String, Object> a : q.st.mine("accounts", q)) a.put("status", "closed");
        return null;
    }

    private static Object investor(Req q) {
        Object p = q.user.get("_investor");
        if (p == null) throw ApiError.notFound("Investor profile");
        return p;
    }

    private static Object createInvestor(Req q) {
        if (q.user.get("_investor") != null) throw ApiError.bad("investor_exists", "Investor profile already exists");
        Map<String, Object> b = q.b();
        for (String k : List.of("citizenship", "country", "employment_status", "signed_by")) q.s(k);
        for (String k : List.of("terms_of_use_agreed", "customer_policy_agreed", "market_data_policy_agreed", "rule14b_agreed", "privacy_policy_agreed", "data_sharing_policy_agreed"))
            if (!Boolean.TRUE.equals(b.get(k))) throw ApiError.bad("agreement_required", k + " must be agreed");
        Map<String, Object> p = m("status", Boolean.TRUE.equals(b.get("broker")) || b.get("director_of") != null ? "pending_review" : "approved", "_body", b);
        q.user.put("_investor", p);
        return q.created(p);
    }

    @SuppressWarnings("unchecked")
    private static Object disclosures(Req q) {
        Map<String, Object> p = (Map<String, Object>) investor(q), b = q.b();
        ((Map<String, Object>) p.get("_body")).putAll(b);
        p.put("status", Boolean.TRUE.equals(b.get("broker")) || b.get("director_of") != null || b.get("pep_names") != null ? "pending_review" : "approved");
        return p;
    }

    @SuppressWarnings("unchecked")
    private static Object acceptAgreements(Req q) {
        Map<String, Object> ag = (Map<String, Object>) q.user.get("agreements");
        for (Map.Entry<String, Object> e : q.b().entrySet()) {
            if (!AGREEMENTS.contains(e.getKey())) throw ApiError.bad("unknown_agreement", "Unknown agreement " + e.getKey());
            if (e.getValue() == null) continue;
            boolean agreed = Boolean.TRUE.equals(Req.obj(q.b(), e.getKey()).get("agreed"));
            ag.put(e.getKey(), m("agreed", agreed, "status", agreed ? "accepted" : "declined"));
        }
        // A legacy (goodments) account that has the minolia and drivewealth terms accepted has consented to its migration.
        if (Boolean.TRUE.equals(q.user.get("goodments")) && agreed(ag, "minolia") && agreed(ag, "drivewealth")) q.user.put("migration_consented", true);
        return ag;
    }

    @SuppressWarnings("unchecked")
    private static boolean agreed(Map<String, Object> agreements, String name) { return Boolean.TRUE.equals(((Map<String, Object>) agreements.get(name)).get("agreed")); }

    @SuppressWarnings("unchecked")
    private static Object upload(Req q) {
        Matcher t = Pattern.compile("name=\"document_type\"[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]+)").matcher(q.raw);
        if (!q.raw.contains("filename=")) throw ApiError.bad("missing_file", "file is required");
        if (!t.find()) throw ApiError.bad("missing_field", "document_type is required");
        String id = q.st.id();
        q.st.t("documents").put(id, q.st.owned(q.uid(), m("id", id, "document_type", t.group(1).trim(), "_size", q.raw.length())));
        ((List<Object>) q.user.get("documents")).add(m("document_type", t.group(1).trim(), "expiry_exists", false));
        return q.created(m("id", id));
    }

    @SuppressWarnings("unchecked")
    private static Object deleteDocument(Req q) {
        Map<String, Object> d = q.st.own("documents", q.p("document_id"), q);
        q.st.t("documents").remove(q.p("document_id"));
        List<Map<String, Object>> docs = (List<Map<String, Object>>) q.user.get("documents");
        for (Iterator<Map<String, Object>> it = docs.iterator(); it.hasNext(); )
            if (d.get("document_type").equals(it.next().get("document_type"))) { it.remove(); break; }
        return null;
    }

    /**
     * The documents a KYC check (the app asks with type "kyc") still wants, by category: the identity until it is verified
     * or an ID (passport, licence, state ID) is uploaded, the address until it is verified or a statement is uploaded.
     */
    private static Object required(Req q) {
        if (!"kyc".equals(q.q("type"))) throw ApiError.bad("invalid_type", "type must be kyc");
        List<Object> uploaded = new ArrayList<>();
        for (Map<String, Object> d : q.st.mine("documents", q)) uploaded.add(d.get("document_type"));
        List<String> need = new ArrayList<>();
        if (!"pass".equals(q.user.get("kyc_status"))) {
            if (!Boolean.TRUE.equals(q.user.get("identity_verified")) && Collections.disjoint(uploaded, List.of("passport", "drivers_licence", "state_id"))) need.add("identity");
            if (!Boolean.TRUE.equals(q.user.get("address_verified")) && Collections.disjoint(uploaded, List.of("mortgage_lease", "statement_utility", "payslip"))) need.add("address");
        }
        return m("kyc_documents", need);
    }

    private static Object sendCode(Req q) {
        Object phone = profile(q.user).get("mobile_phone");
        if (phone == null) throw ApiError.bad("missing_mobile_phone", "Add a mobile number first");
        String code = q.st.digits(6);
        q.user.put("_mobile_code", code);
        System.out.println("[stub api] verification code for " + phone + ": " + code);
        return null;
    }

    private static Object checkCode(Req q) {
        Object code = q.user.get("_mobile_code");
        if (code == null || !code.equals(q.s("verification_code"))) throw ApiError.bad("invalid_verification_code", "The code is incorrect");
        q.user.remove("_mobile_code");
        q.user.put("mobile_verified", true);
        return null;
    }
}
