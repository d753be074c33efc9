package app.sdk;

/** The onboarding steps a new user goes through, in order (UserRepositoryImpl.nextStep). */
public enum ActivationStep {
    WELCOME,
    PAY_NOW_PAY_LATER,
    DIGITAL_FIRST,
    CONNECT_ACCOUNT,
    FUND_ACCOUNT,
    AU_ONBOARDING_STORIES,
    FINISHED
}
