package app.sdk

import java.time.LocalDate

/** A pay-later repayment plan: its repayments by date, how often they fall, its amount and fee (RepaymentPlanMapper builds it). */
data class PnplRepaymentPlan(
    @JvmField val id: String,
    @JvmField val items: List<RepaymentItem>,
    @JvmField val frequency: RepaymentFrequency,
    @JvmField val image: String?,
    @JvmField val name: String?,
    @JvmField val status: Status,
    @JvmField val amount: CurrencyAmount,
    @JvmField val fee: CurrencyAmount,
    @JvmField val transferDate: LocalDate?,
) {
    enum class Status { DRAFT, FINAL }

    /** True once no repayment is left to pay (each one is paid or canceled). */
    val isClosed: Boolean get() = items.all { it.isPaid || it.isCanceled }

    /** Date of the first repayment still to pay; null when none is left. */
    val dueDate: LocalDate? get() = items.firstOrNull { !it.isPaid && !it.isCanceled }?.date

    /** True while a repayment still to pay is overdue. */
    fun isDue(): Boolean = items.any { !it.isPaid && !it.isCanceled && (it.overdue || it.status == RepaymentItem.Status.OVERDUE) }
}
