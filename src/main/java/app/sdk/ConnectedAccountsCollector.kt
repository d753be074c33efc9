/*
 * Emits the reconnect success message through fullscreenErrorSource each time the source flow
 * emits.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow

internal suspend fun ConnectedAccountOverviewViewModel.collectReconnectSuccess(source: Flow<Unit>) {
    source.collect {
        fullscreenErrorSource.emit(getString(R.string.connected_account_reconnect_success_message))
    }
}
