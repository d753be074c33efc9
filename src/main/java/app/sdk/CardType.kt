package app.sdk

/** The network of a debit card used to fund the account. */
enum class CardType {
    AMERICAN_EXPRESS,
    MASTERCARD,
    VISA,
    DISCOVER,
    OTHER,
}
