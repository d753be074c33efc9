/*
 * Maps each recommendation to an alpha value: BUY gives 1, HOLD gives 0.5 and SELL gives 0.
 */
package app.sdk
import kotlinx.coroutines.flow.FlowCollector


class RecommendationAlphaCollector<T>(private val collector: FlowCollector<Float>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            when (value as InstrumentDetailsState.Recommendation) {
                InstrumentDetailsState.Recommendation.BUY ->  1f
                InstrumentDetailsState.Recommendation.SELL -> 0f
                InstrumentDetailsState.Recommendation.HOLD -> 0.5f
            })
    }
}
