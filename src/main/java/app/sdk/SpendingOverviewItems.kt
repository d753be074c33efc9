package app.sdk

import android.content.ContextWrapper
import android.text.TextUtils
import com.minolia.douughapp.R
import java.math.BigDecimal
import java.time.Month
import java.time.format.TextStyle

/**
 * The AU spending overview's balances: spend and pay-later together ([primaryText]), spend alone ([secondaryText]), the
 * pay-later limit and what of it is free, and the card's payment [mode].
 */
data class BalanceData(
    val primaryText: CharSequence,
    val secondaryText: CharSequence,
    val payLaterLimit: CharSequence,
    val payLaterBalance: CharSequence,
    val mode: Mode,
) {
    /** What the card pays with: the spend balance, pay later (both balances count), or nothing (the card is off). */
    enum class Mode {
        PAY_NOW, PAY_LATER, DISABLED;

        companion object {
            fun of(method: PaymentMethod2): Mode = when (method) {
                PaymentMethod2.PAY_LATER, PaymentMethod2.CARD_ONLY -> PAY_LATER
                PaymentMethod2.DISABLED -> DISABLED
                else -> PAY_NOW
            }
        }
    }
}

/** The month's full name in the device's language ("March"). */
fun ContextWrapper.getMonthLabel(month: Month): String =
    month.getDisplayName(TextStyle.FULL, resources.configuration.locales[0])

/**
 * The month's spending against the overall target: what was spent, what is left (or over) and both as shares of the
 * target; without a target only what was spent.
 */
fun toSpendingTargetHeader(amount: GlobalSpendingAmount?, context: ContextWrapper, currency: Currency): SpendingTargetHeaderItem {
    val spent = amount?.remainingSpend?.abs() ?: CurrencyAmount(currency, BigDecimal.ZERO)
    val target = amount?.spendingTarget ?: return SpendingTargetHeaderItem(R.drawable.ic_spending_target, spent.formatWithSymbol(true), null, null, null, null)
    val left = checkNotNull(amount.remainingAmount())
    val template = if (left.isNegative) R.string.transaction_category_overview_amount_over_template else R.string.transaction_category_overview_amount_left_template
    return SpendingTargetHeaderItem(
        R.drawable.ic_spending_target,
        spent.formatWithSymbol(true),
        TextUtils.expandTemplate(context.getString(template), left.abs().formatWithSymbol(true)).toString(),
        left.divideAsFloat(target.amount).coerceAtLeast(0f),
        spent.divideAsFloat(target.amount),
        target.id,
    )
}
