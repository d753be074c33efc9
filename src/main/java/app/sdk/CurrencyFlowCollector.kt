/*
 * Builds a placeholder failure for each currency, keeping the original failure's cause and putting
 * a dash on the symbol's side.
 */
package app.sdk

import android.text.TextUtils
import kotlinx.coroutines.flow.FlowCollector

class CurrencyFlowCollector(
    private val collector: FlowCollector<Resource.Failure<CurrencyAmount>>,
    private val resource: Resource<CurrencyAmount>
) : FlowCollector<Currency> {

	override suspend fun emit(value: Currency) {
		// The resource must be a Failure; any other subtype makes this cast throw
		// ClassCastException.
		val failure = resource as Resource.Failure<CurrencyAmount>
		val cause = failure.cause
		val symbol = value.symbol
		// The amount is shown as a dash next to the currency symbol
		val display = when (value.symbolPosition) {
			// With a leading "$", the text becomes "$-"; a trailing one gives "-$".
			SymbolPosition.LEADING -> TextUtils.concat(symbol, "-")
			SymbolPosition.TRAILING -> TextUtils.concat("-", symbol)
		}
		// The amount is EmptyAmount, so only the dash text is shown.
		val result = Resource.Failure(
			cause,
			CurrencyAmount(EmptyAmount, display)
		)
		collector.emit(result)
	}
}
