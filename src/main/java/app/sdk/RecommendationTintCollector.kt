/*
 * Resolves each recommendation through getColor with the _10 resources: primary_green_10 for BUY,
 * primary_red_10 for SELL and orange_10 for HOLD.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

class RecommendationTintCollector<T>(private val collector: FlowCollector<Int>, private val viewModel: InstrumentDetailsViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // With no else branch, any new Recommendation case needs its own tint resource here.
        collector.emit(viewModel.getColor(when (value as InstrumentDetailsState.Recommendation) {
            InstrumentDetailsState.Recommendation.BUY -> R.color.primary_green_10
            InstrumentDetailsState.Recommendation.SELL -> R.color.primary_red_10
            InstrumentDetailsState.Recommendation.HOLD -> R.color.orange_10
        }))
    }
}
