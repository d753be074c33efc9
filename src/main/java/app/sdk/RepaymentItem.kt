package app.sdk

import java.time.LocalDate

/** One repayment of a pay-later plan: its status, date, principal, fee and whether it is overdue. */
data class RepaymentItem(
    @JvmField val id: String,
    @JvmField val status: Status,
    @JvmField val date: LocalDate,
    @JvmField val principal: CurrencyAmount,
    @JvmField val fee: CurrencyAmount,
    @JvmField val overdue: Boolean,
) {
    enum class Status { CANCELED, DRAFT, FAILED, OVERDUE, PAID, SCHEDULED }

    val isPaid: Boolean get() = status == Status.PAID

    val isCanceled: Boolean get() = status == Status.CANCELED
}
