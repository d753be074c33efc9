/*
 * Turns each recommendation into display text by passing the matching
 * instrument_details_recommendation string resource to the view model's getString.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

class RecommendationTextCollector<T>(
    private val collector: FlowCollector<String>,
    private val viewModel: InstrumentDetailsViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Recommendation fails the cast with ClassCastException before any
        // string is looked up.
        collector.emit(viewModel.getString(when (value as InstrumentDetailsState.Recommendation) {
            InstrumentDetailsState.Recommendation.BUY -> R.string.instrument_details_recommendation_buy
            InstrumentDetailsState.Recommendation.SELL -> R.string.instrument_details_recommendation_sell
            InstrumentDetailsState.Recommendation.HOLD -> R.string.instrument_details_recommendation_hold
        }))
    }
}
