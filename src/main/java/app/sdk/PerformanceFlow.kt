/*
 * Emits the provider's performance, run through format(0, 6) and placed into a localized template,
 * once for each EtfProvider the source emits.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Performance text
class PerformanceFlow(
    private val source: StateFlowSource<EtfProvider>,
    private val viewModel: FeaturedEtfDetailsViewModel,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // No caching or deduplication happens here, so equal providers emitted twice produce the
        // same string twice.
        source.collect(object : FlowCollector<EtfProvider> {
            override suspend fun emit(value: EtfProvider) =
                collector.emit(
                    viewModel.getFormattedString(
                        R.string.featuredetfs_selection_performance,
                        value.performance.format(0, 6),
                    ),
                )
        })
    }
}
