package app.sdk

import com.minolia.api.cards.json.CardResponse

object LocationHelper {

    // Maps the 1-based kind to its numeric code
    fun toStatusKind(kind: Int): Int {
        // Kind 1 gives 3, kind 2 gives 1, kind 3 gives 2; any other value, including 0, throws
        // NoWhenBranchMatchedException.
        return when (kind - 1) {
            0 -> 3
            1 -> 1
            2 -> 2
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Only "active" maps to ACTIVE, the three pre-activation statuses map to INACTIVE, and any
     * other string maps to OTHER. The id is the single format argument for imageUrlTemplate.
     */
    @JvmStatic
    fun toCard(response: CardResponse, imageUrlTemplate: String): Card {
        return Card(
            response.id,
            response.accountId,
            response.freezeStatus == "frozen",
            imageUrlTemplate.format(response.id),
            response.cardNumber.takeLast(4),
            when (response.status) {
                "active" -> CardStatus.ACTIVE
                "set to emboss" -> CardStatus.INACTIVE
                "inactive" -> CardStatus.INACTIVE
                "shipped" -> CardStatus.INACTIVE
                else -> CardStatus.OTHER
            },
            response.paymentNetwork,
            response.cardName,
            response.cardHolder,
        )
    }
}
