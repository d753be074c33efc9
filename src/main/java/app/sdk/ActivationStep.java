package app.sdk;

/**
 * The onboarding steps a new user goes through, in order (UserRepositoryImpl.nextStep); [id] is the step's name in the
 * remote config list of steps to skip.
 */
public enum ActivationStep {
    WELCOME("onboarding_welcome"),
    PAY_NOW_PAY_LATER("pay_now_pay_later"),
    DIGITAL_FIRST("onboarding_add_to_wallet"),
    CONNECT_ACCOUNT("onboarding_connect_account"),
    FUND_ACCOUNT("onboarding_fund"),
    AU_ONBOARDING_STORIES("au_onboarding_stories"),
    FINISHED("health");

    public final String id;

    ActivationStep(String id) {
        this.id = id;
    }
}
