/*
 * Maps a flag for whether card details are shown to the label of the button that toggles them.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class RevealCardTextFlow(
    private val upstream: MutableStateFlow<Boolean>,
    private val resourceProvider: ResourceViewModel
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // The upstream is a StateFlow, so this collect replays the current flag at once, skips
        // repeats and never completes until its coroutine is cancelled.
        upstream.collect(InnerFlowCollector(
            downstream = collector,
            resourceProvider = resourceProvider
        ))
    }

    private class InnerFlowCollector(
        private val downstream: FlowCollector<String>,
        private val resourceProvider: ResourceViewModel
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            // The label names the opposite action: true picks the hide text and false picks the
            // reveal text.
            val string = if (value) {
                resourceProvider.getStringRes(R.string.spending_account_management_hide_card_details)
            } else {
                resourceProvider.getStringRes(R.string.account_management_reveal_card_details)
            }

            downstream.emit(string)
        }
    }
}
