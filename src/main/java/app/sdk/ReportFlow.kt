/*
 * Builds a JarReport for each jar details response, copying its title, subtitle and totals flag
 * and adding legend items made from the response.
 */
package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReportFlow(
    private val source: Flow<JarDetailsResponse>,
    private val viewModel: JarOverviewViewModel,
) : Flow<JarReport> {
    override suspend fun collect(collector: FlowCollector<JarReport>) {
        source.collect {
            // The view model's context is cast to ContextWrapper, so any other context type throws
            // ClassCastException and ends collection.
            val legend =
                SdkUtilsRest.createLegendItems(
                    it,
                    viewModel.currentContext as ContextWrapper,
                )
            collector.emit(
                JarReport(
                    it.title,
                    it.subtitle,
                    legend,
                    it.showTotals,
                ),
            )
        }
    }
}
