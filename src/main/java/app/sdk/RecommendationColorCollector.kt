/*
 * Resolves each recommendation to a colour through the view model's getColor: primary_green for
 * BUY, primary_red for SELL and orange for HOLD.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

class RecommendationColorCollector<T>(private val collector: FlowCollector<Int>, private val viewModel: InstrumentDetailsViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The resource id is chosen first and then passed to getColor, so each emission costs one
        // lookup.
        collector.emit(viewModel.getColor(when (value as InstrumentDetailsState.Recommendation) {
            InstrumentDetailsState.Recommendation.BUY -> R.color.primary_green
            InstrumentDetailsState.Recommendation.SELL -> R.color.primary_red
            InstrumentDetailsState.Recommendation.HOLD -> R.color.orange
        }))
    }
}
