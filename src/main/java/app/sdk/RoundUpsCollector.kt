/*
 * Copies each emitted sweeper list into the view model's detail and toggle states, looking only at
 * its first item.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class RoundUpsCollector(
    private val flow: Flow<List<SweeperItem>>,
    private val viewModel: RoundUpsOverviewViewModel,
) {

    suspend fun collect() {
        flow.collect { sweeperItems ->
            if (sweeperItems.isEmpty()) {
                // An empty list invalidates the loading state, and the detail state becomes null.
                viewModel.sweeperLoadingState.invalidate()
            }

            viewModel.sweeperDetailState.value = sweeperItems.firstOrNull()

            // The toggle is ON only when the first item has isActive true.
            viewModel.sweeperState.value = when {
                sweeperItems.isEmpty() -> SweeperToggle.OFF
                sweeperItems.firstOrNull()?.isActive == true -> SweeperToggle.ON
                else -> SweeperToggle.OFF
            }
        }
    }
}
