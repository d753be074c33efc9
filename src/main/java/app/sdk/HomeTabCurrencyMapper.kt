package app.sdk

import kotlinx.coroutines.flow.Flow

class HomeTabCurrencyMapper(
    private val viewModel: HomeTabViewModel
) {
	fun map(input: Resource<CurrencyAmount>): Flow<Resource<CurrencyAmount>> = when (input) {
		is Resource.Failure<CurrencyAmount> -> {
			val cached = input.cached
			// A failure that still carries a cached amount passes through unchanged, keeping the
			// cached value shown.
			if (cached != null) {
				MutableValue(input)
			} else {
				// No cached value: show a placeholder amount for the current currency
				CurrencyFlow(viewModel.currencyFlow, input)
			}
		}
		is Resource.Loading,
		is Resource.Success ->
			MutableValue(input)
	}
}
