package app.sdk

import java.time.LocalDate
import java.time.YearMonth

/**
 * A card pay-later plans are repaid from (a funding source of the pay-later provider): its status,
 * issuer, card network, masked number, expiry month and year, and whether it is the primary one.
 */
data class RepaymentCard(
    @JvmField val id: String,
    @JvmField val status: Status,
    @JvmField val issuer: String,
    @JvmField val cardType: CardType,
    @JvmField val maskedNumber: String?,
    @JvmField val expiryMonth: Int?,
    @JvmField val expiryYear: Int?,
    @JvmField val isPrimary: Boolean,
) {
    enum class Status { ACTIVE }

    sealed class CardType {
        object Visa : CardType()
        object Mastercard : CardType()
        object Amex : CardType()
        data class Other(val label: String?) : CardType()
    }

    /** A card is good through the last day of its expiry month; one without a full expiry never expires. */
    fun isExpiredOn(date: LocalDate): Boolean {
        val month = expiryMonth ?: return false
        val year = expiryYear ?: return false
        return date.isAfter(YearMonth.of(year, month).atEndOfMonth())
    }

    /** An active card that has not expired by [date] can take a repayment due that day. */
    fun isEligibleOn(date: LocalDate): Boolean = status == Status.ACTIVE && !isExpiredOn(date)
}
