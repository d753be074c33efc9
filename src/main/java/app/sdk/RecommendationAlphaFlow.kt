/*
 * Turns the summary flow's recommendations into alpha values, one per emission, through
 * RecommendationAlphaCollector.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class RecommendationAlphaFlow(private val flow: SummaryFlow) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        flow.collect(RecommendationAlphaCollector(collector))
    }
}
