package app.sdk

/**
 * What the device and the card allow on the add-to-wallet step: whether the device has NFC, whether
 * the card can go into the wallet, and whether the card is blocked.
 */
data class CardDetailsState(
    @JvmField val hasNfc: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val isBlocked: Boolean,
)

/** The card as the card details pieces show it: its name and its last four digits. */
object CardDetailsMapper {
    fun map(card: Card): CardDetails = CardDetails(card.cardName, card.last4.orEmpty())
}
