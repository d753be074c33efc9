package app.sdk

import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The order pad's crypto amount: the amount set and its text (plain digits, its own scale). Null until set. */
class RawAmountAccumulator {
    class Result(val amount: BigDecimal?, val displayText: CharSequence)

    private val state = MutableStateFlow(Result(null, ""))
    val result: StateFlow<Result> = state

    fun setAmount(amount: BigDecimal) {
        state.value = Result(amount, amount.toPlainString())
    }
}
