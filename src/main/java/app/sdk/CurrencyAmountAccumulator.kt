package app.sdk

import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Builds an amount from keypad input. At most one decimal delimiter and no more fraction digits
 * than the currency keeps are taken; a lone leading zero gives way to the next digit. The amount
 * is null while nothing is typed or no currency is set.
 */
class CurrencyAmountAccumulator {
    class Result(val amount: CurrencyAmount?, val displayText: CharSequence)

    private var currency: Currency? = null
    private val typed = StringBuilder()
    private val state = MutableStateFlow(Result(null, ""))
    val result: StateFlow<Result> = state

    fun setCurrency(currency: Currency) {
        this.currency = currency
        publish()
    }

    fun appendDigit(digit: Int) {
        val delimiter = typed.indexOf(".")
        if (delimiter >= 0 && typed.length - delimiter - 1 >= fractionDigits()) return
        if (typed.toString() == "0") typed.setLength(0)
        typed.append(digit)
        publish()
    }

    fun appendDecimalDelimiter() {
        if (typed.contains('.') || fractionDigits() == 0) return
        if (typed.isEmpty()) typed.append('0')
        typed.append('.')
        publish()
    }

    fun deleteLast() {
        if (typed.isEmpty()) return
        typed.setLength(typed.length - 1)
        publish()
    }

    fun clear() {
        typed.setLength(0)
        publish()
    }

    /** Sets the amount; its trailing zeros are dropped unless [keepScale] (a coin amount keeps its precision). */
    fun setAmount(amount: CurrencyAmount, keepScale: Boolean = false) {
        currency = amount.currency
        typed.setLength(0)
        typed.append((if (keepScale) amount.amount else amount.amount.stripTrailingZeros()).toPlainString())
        publish()
    }

    /** The fraction digits taken when not the currency's (a number of shares keeps its instrument's precision). */
    var scale: Int? = null

    private fun fractionDigits(): Int = scale ?: currency?.fractionDigits ?: 2

    private fun publish() {
        val currency = currency
        val text = typed.toString()
        val amount = if (currency == null || text.isEmpty()) null else CurrencyAmount(currency, BigDecimal(text.trimEnd('.')))
        state.value = Result(amount, text.replace('.', currency?.decimalSeparator ?: '.'))
    }
}
