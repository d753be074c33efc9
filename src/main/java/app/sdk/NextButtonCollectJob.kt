package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Posts the given action to the view model each time the flow emits.
fun nextButtonCollectJob(
    flow: Flow<*>,
    viewModel: KycTfnPromptViewModel,
    action: KycTfnPromptViewModel.Action,
): suspend CoroutineScope.() -> Unit = {
    flow.collect {
        // The emitted value is ignored; this runs until the flow completes or the scope is
        // cancelled.
        viewModel.actions.post(action)
    }
}
