/*
 * Flow adapter that turns each jar list resource into a summary item resource and keeps its
 * Loading, Failure or Success state. The collector maps each upstream emission and then emits it
 * downstream. To do this it summarises the jar list through JarListMapper, with the view model as
 * receiver.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HomeTabSummaryFlow(
    private val upstream: Flow<Resource<JarListState?>>,
    private val formatter: HomeTabViewModel,
) : Flow<Resource<SummaryItem?>> {
    override suspend fun collect(collector: FlowCollector<Resource<SummaryItem?>>) {
        upstream.collect(HomeTabSummaryCollector(collector, formatter))
    }

    private class HomeTabSummaryCollector(
        private val downstream: FlowCollector<Resource<SummaryItem?>>,
        private val formatter: HomeTabViewModel,
    ) : FlowCollector<Resource<JarListState?>> {
        override suspend fun emit(value: Resource<JarListState?>) {
            val mapped = value.value?.let {
                val (balance, principal, gain, returnRate) = with(formatter) {
                    JarListMapper.toSummary(JarListMapper.mapToDomain(it))
                }

                // With zero principal, the gain text shows the zero principal itself with no
                // percentage, and the trend is EVEN.
                if (principal.isZero(false)) {
                    SummaryItem(
                        balance = balance.formatWithSymbol(false),
                        gain = principal.formatWithSymbol(false),
                        trend = SummaryItem.Trend.EVEN
                    )
                } else {
                    SummaryItem(
                        balance = balance.formatWithSymbol(false),
                        gain = "${gain.abs().formatWithSymbol(false)} (${returnRate.value.formatPercent()})",
                        trend = when {
                            gain.isZero(false) -> SummaryItem.Trend.EVEN
                            gain.isNegative -> SummaryItem.Trend.LOSS
                            gain.isPositive -> SummaryItem.Trend.PROFIT
                            else -> error("Unknown return type: $gain")
                        }
                    )
                }
            }

            // A Success with a null jar list state makes checkNotNull throw. Loading and Failure
            // pass a null summary through.
            val mappedResource = when (value) {
                is Resource.Loading -> Resource.Loading(mapped)
                is Resource.Failure -> Resource.Failure(value.error, mapped)
                is Resource.Success -> Resource.Success(checkNotNull(mapped))
            }

            downstream.emit(mappedResource)
        }
    }
}
