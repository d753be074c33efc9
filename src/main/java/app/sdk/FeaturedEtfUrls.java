package app.sdk;

import java.util.List;

/** Remote-config keys read through the flag client: the flag's key and, where the value sits inside a JSON object, the path to it. */
public enum FeaturedEtfUrls {
    PORTFOLIO_JAR_PROFILE_CREATION_POLL_ATTEMPTS("android-portfolio-jar-profile-creation-poll-attempts", null),
    /** Ids of the onboarding steps to pass over (UserRepositoryImpl.nextStep). */
    SKIP_ONBOARDING_STEPS("android-skip-onboarding-steps", null),
    /** Fee and stockback settings shown before sign-in (SettingsFlatMapFlow). */
    UNAUTHENTICATED_SETTINGS("android-unauthenticated-settings", null),
    /** The featured ETFs' web pages, their prospectuses and their companies' asset codes (comma separated), each by ETF asset code. */
    FEATURED_ETF_WEBSITE_URLS("android-featured-etf-website-urls", null),
    FEATURED_ETF_PROSPECTUS_URLS("android-featured-etf-prospectus-urls", null),
    FEATURED_ETF_COMPANIES("android-featured-etf-companies", null);

    public final String flagKey;
    public final List<String> objectPath;

    FeaturedEtfUrls(String flagKey, List<String> objectPath) {
        this.flagKey = flagKey;
        this.objectPath = objectPath;
    }
}
