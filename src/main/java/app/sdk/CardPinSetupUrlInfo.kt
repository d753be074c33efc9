package app.sdk

/**
 * The card processor's PIN page for a card ([accountId] holds the card's id) and the addresses
 * the page ends on after a PIN is set or the change fails (PinSetupUrlResponse).
 */
data class CardPinSetupUrlInfo(
    @JvmField val accountId: String,
    @JvmField val url: String,
    @JvmField val successUrl: String,
    @JvmField val failureUrl: String,
)
