/*
 * Maps each funding-source response to a RepaymentCard in the same order, marking every card
 * ACTIVE.
 */
package app.sdk

import com.minolia.api.pnpl.json.FundingSourceResponse

/** The funding cards as RepaymentCard; only active cards come from the list call. */
object FundingSourcesMapper : (List<FundingSourceResponse>) -> List<RepaymentCard> {
    override fun invoke(sources: List<FundingSourceResponse>): List<RepaymentCard> = sources.map {
        // The type matches visa, mastercard or amex case-insensitively, and anything else, null
        // included, becomes Other with the raw type. Non-integer expiry strings become null: "07"
        // gives 7, "1a" gives null.
        RepaymentCard(
            it.id,
            RepaymentCard.Status.ACTIVE,
            it.gatewayName,
            when (it.type?.lowercase()) {
                "visa" -> RepaymentCard.CardType.Visa
                "mastercard" -> RepaymentCard.CardType.Mastercard
                "amex" -> RepaymentCard.CardType.Amex
                else -> RepaymentCard.CardType.Other(it.type)
            },
            it.lastFourDigits,
            it.expiryMonth?.toIntOrNull(),
            it.expiryYear?.toIntOrNull(),
            it.isDefault,
        )
    }
}
