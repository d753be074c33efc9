/*
 * Emits a month label each time the selected-date state flow emits, naming the month before the
 * selected one.
 */
package app.sdk

import android.content.ContextWrapper
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class MonthLabelFlow(
    private val source: MutableStateFlow<LocalDate>,
    private val viewModel: JarOverviewViewModel,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect {
            // Reads the view model's selectedDate, not the emitted value; a March date gives
            // February, and January rolls back to December.
            val month = viewModel.selectedDate.value.minusMonths(1).month
            val label =
                (viewModel.currentContext as ContextWrapper).getMonthLabel(month)
            collector.emit(label)
        }
    }
}
