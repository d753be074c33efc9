/*
 * Collects the unit flow and reacts to each emission. While the owner is still on its first load
 * it signals the error state; otherwise it emits the autopilot confirmation success string into
 * the expanded state. invoke suspends for as long as the flow keeps emitting.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class CollectInJob2(
    private val flow: Flow<Unit>,
    private val owner: AutopilotConfirmationViewModel,
) {

    public suspend operator fun invoke() {
        flow.collect(ConfirmationCollector(owner))
    }

    private class ConfirmationCollector(
        private val owner: AutopilotConfirmationViewModel,
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            if (owner.isFirstLoad) {
                FlowFieldUtils.sendUnit(owner.errorState)
            } else {
                owner.expandedState.emit(
                    owner.getStringRes(R.string.au_autopilot_confirmation_success)
                )
            }
        }
    }
}
