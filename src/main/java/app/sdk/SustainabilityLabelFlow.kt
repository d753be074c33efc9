/*
 * Emits formatted sustainability score text for each details state. It emits null when the state
 * has no sustainability data or that data has no score.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Sustainability score text. Null if there is no sustainability score.
class SustainabilityLabelFlow(
    private val source: StateFlowSource<InstrumentDetailsState>,
    private val viewModel: FeaturedEtfDetailsViewModel,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(object : FlowCollector<InstrumentDetailsState> {
            // Both sustainability and score can be null. Either being null skips the string lookup
            // and emits null, so consumers must handle a missing label.
            override suspend fun emit(value: InstrumentDetailsState) =
                collector.emit(
                    value.sustainability?.score?.let { score ->
                        viewModel.getFormattedString(R.string.stocks_jar_sustainability_score, score)
                    },
                )
        })
    }
}
