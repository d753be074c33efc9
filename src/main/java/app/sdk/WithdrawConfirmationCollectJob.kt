/*
 * Each time the flow emits true, loading is shown and the control is disabled, while false
 * emissions change nothing.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

internal suspend fun WithdrawConfirmationViewModel.withdrawConfirmationCollectJob(flow: Flow<Boolean>) {
    flow.collect { confirmed ->
        if (confirmed) {
            loading.value = true
            enabled.value = false
        }
    }
}
