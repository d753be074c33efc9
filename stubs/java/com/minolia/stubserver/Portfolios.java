// Part of the API server stand-in (see StubServer): the managed portfolios a portfolio jar invests in, and the
// recommendation of one for an investor's answers.
package com.minolia.stubserver;

import static com.minolia.stubserver.State.m;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.*;

final class Portfolios {
    private static final List<String> RISKS = List.of("conservative", "balanced", "growth");

    static void register(Router r) {
        r.on("POST", "v1/portfolios/recommendations/", Portfolios::recommend)
         .on("GET", "v1/portfolios/{portfolio_id}/", q -> portfolio(q.p("portfolio_id")));
    }

    /** Ids are the risk and, for the sustainable ones, "-sustainable": e.g. balanced-sustainable. */
    static Map<String, Object> portfolio(String id) {
        boolean sustainable = id.endsWith("-sustainable");
        String risk = sustainable ? id.substring(0, id.length() - "-sustainable".length()) : id;
        int level = RISKS.indexOf(risk);
        if (level < 0) throw ApiError.notFound("Portfolio " + id);
        double shares = (3 + 3 * level) / 10.0;
        String equities = sustainable ? "Sustainable global shares" : "Global shares";
        return m("id", id, "name", Character.toUpperCase(risk.charAt(0)) + risk.substring(1) + (sustainable ? " Sustainable" : ""), "risk", risk,
                "url", "https://portfolios.example/" + id, "sustainable", sustainable,
                "holdings", List.of(m("target", shares, "description", equities), m("target", (7 - 3 * level) / 10.0, "description", "Bonds and cash")));
    }

    /**
     * The risk band follows the tolerance (up to 33 conservative, up to 66 balanced, then growth); no investing
     * experience caps it at balanced, a goal under three years away at conservative. The recommended portfolio
     * comes first, the other risks follow; the socially responsible answer picks the sustainable ones.
     */
    private static Object recommend(Req q) {
        Map<String, Object> b = q.b();
        if (!(b.get("risk_tolerance") instanceof Number tolerance)) throw ApiError.bad("missing_field", "risk_tolerance is required");
        String experience = q.s("investment_experience");
        if (!List.of("none", "some", "extensive", "professional").contains(experience)) throw ApiError.bad("invalid", "Unknown investment_experience " + experience);
        int level = tolerance.intValue() <= 33 ? 0 : tolerance.intValue() <= 66 ? 1 : 2;
        if (experience.equals("none")) level = Math.min(level, 1);
        String goalDate = Req.opt(b, "goal_date");
        if (goalDate != null) {
            try {
                if (LocalDate.parse(goalDate.substring(0, 10)).isBefore(LocalDate.now().plusYears(3))) level = 0;
            } catch (DateTimeParseException | StringIndexOutOfBoundsException e) {
                throw ApiError.bad("invalid", "goal_date is no date");
            }
        }
        String suffix = Boolean.TRUE.equals(b.get("socially_responsible")) ? "-sustainable" : "";
        List<Object> out = new ArrayList<>();
        out.add(m("id", RISKS.get(level) + suffix));
        for (int i = 0; i < RISKS.size(); i++) if (i != level) out.add(m("id", RISKS.get(i) + suffix));
        return m("portfolios", out);
    }
}
