/*
 * Maps each Int from the source flow to a single-colour ColorStateList, resolving the colour
 * through the view model's getColor before handing it to the downstream collector.
 */
package app.sdk

import android.content.res.ColorStateList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ColorStateListFlow(
    private val source: Flow<Int?>,
    private val viewModel: PortfolioSelectionCongratulationsViewModel
) : Flow<ColorStateList> {
    override suspend fun collect(collector: FlowCollector<ColorStateList>) {
        source.collect(ColorStateListEmitter(collector, viewModel))
    }

    private class ColorStateListEmitter(
        private val collector: FlowCollector<ColorStateList>,
        private val viewModel: PortfolioSelectionCongratulationsViewModel
    ) : FlowCollector<Int?> {
        override suspend fun emit(value: Int?) {
            // A null source value throws here, ending collection with an exception.
            collector.emit(ColorStateList.valueOf(viewModel.getColor(value!!)))
        }
    }
}
