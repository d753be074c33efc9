package app.sdk

import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The stock order pad's amounts, set or typed: the amount and its text (plain digits, its own scale). Null until set. */
class RawAmountAccumulator {
    class Result(val amount: BigDecimal?, val displayText: CharSequence)

    private val state = MutableStateFlow(Result(null, ""))
    val result: StateFlow<Result> = state

    private val typed = StringBuilder()

    fun setAmount(amount: BigDecimal) {
        typed.setLength(0)
        typed.append(amount.toPlainString())
        state.value = Result(amount, amount.toPlainString())
    }

    /** Types a digit, at most [precision] of them after the decimal point. */
    fun appendDigit(digit: Int, precision: Int) {
        val delimiter = typed.indexOf(".")
        if (delimiter >= 0 && typed.length - delimiter - 1 >= precision) return
        if (typed.toString() == "0") typed.setLength(0)
        typed.append(digit)
        publish()
    }

    fun appendDecimalDelimiter() {
        if (typed.contains('.')) return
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

    private fun publish() {
        val text = typed.toString()
        state.value = Result(if (text.isEmpty()) null else BigDecimal(text.trimEnd('.')), text)
    }
}
