/*
 * Maps a history resource to an android View visibility constant for the chart.
 */
package app.sdk

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityMapper<T>(
    private val collector: FlowCollector<Int>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as Resource<EtfHistory>
        // Loading uses INVISIBLE, which keeps the layout space. Otherwise at least two entries are
        // needed for VISIBLE, so one entry or missing data gives GONE.
        val visibility = when {
            result is Resource.Loading -> View.INVISIBLE
            result.data?.entries?.size?.let { size -> size >= 2 } == true -> View.VISIBLE
            else -> View.GONE
        }
        collector.emit(visibility)
    }
}
