/*
 * Emits, for each jar, whether the pie chart is enabled: true for every jar except rainy-day jars.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StashEnabledFlow(
    private val source: Flow<Jar>,
    private val viewModel: JarOverviewViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect {
            // A rainy-day jar needs country code AU and the stash accounts flag; country NZ with
            // the flag on gives false.
            val pieChartEnabled = when (it) {
                is Jar.RainyDayJar ->
                    viewModel.countryCode == "AU" &&
                        viewModel.featureFlags.isFlagEnabled(
                            FeatureFlag.IS_STASH_JAR_ACCOUNTS_ENABLED,
                        )
                else -> true
            }
            collector.emit(pieChartEnabled)
        }
    }
}
