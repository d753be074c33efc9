package app.sdk

/** A tutorial story; TutorialStories picks each one's pages by this order. */
enum class TutorialType {
    SPENDING_JAR,
    BILLS_JAR,
    STASH_JAR,
    PORTFOLIO_JARS,
    WEALTH_JARS,
    RAINY_DAY_JAR,
    CRYPTO_JAR,
    AUTOPILOT,
    PULSE,
    AUTOPILOT_AU,
    PNPL_JAR,
    SPEND_JAR_AU,
    STOCKBACK,
}
