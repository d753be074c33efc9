package app.sdk

import com.minolia.api.pnpl.json.FundingSourceResponse

/** The funding cards as CardDetails2; only active cards come from the list call. */
object FundingSourcesMapper : (List<FundingSourceResponse>) -> List<CardDetails2> {
    override fun invoke(sources: List<FundingSourceResponse>): List<CardDetails2> = sources.map {
        CardDetails2(
            it.id,
            CardDetails2.Status.ACTIVE,
            it.gatewayName,
            when (it.type?.lowercase()) {
                "visa" -> CardDetails2.CardType.Visa
                "mastercard" -> CardDetails2.CardType.Mastercard
                "amex" -> CardDetails2.CardType.Amex
                else -> CardDetails2.CardType.Other(it.type)
            },
            it.lastFourDigits,
            it.expiryMonth?.toIntOrNull(),
            it.expiryYear?.toIntOrNull(),
            it.isDefault,
        )
    }
}
