/*
 * Polls a connection's status until it settles. A non-success resource passes through unchanged,
 * and READY or FAILED go to FlowBuilder.just instead of being polled again. IN_PROGRESS waits two
 * seconds, observes the connection again and feeds each new emission back into this same invoke.
 * The recursion ends once the elapsed-realtime clock passes timeoutMillis, which gives a failure
 * carrying a localized message.
 */
package app.sdk

import android.os.SystemClock
import com.minolia.douughapp.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@OptIn(ExperimentalCoroutinesApi::class)
class AuConnectPollStatusFlow(
    private val viewModel: ConnectAccountPromptViewModel,
    private val connectionId: String,
    private val timeoutMillis: Long,
) {

    suspend operator fun invoke(response: Resource<ConnectionStatus>): Flow<Resource<ConnectionStatus>> {
        return if (response !is Resource.Success) {
            flowOf(response)
        } else when (val data = response.data) {
            ConnectionStatus.READY,
            ConnectionStatus.FAILED,
            -> FlowBuilder.just(data)
            ConnectionStatus.IN_PROGRESS -> {
                // timeoutMillis is compared directly against SystemClock.elapsedRealtime(), so it
                // acts as an absolute deadline on that clock, such as a start reading plus 60000,
                // rather than a duration.
                if (SystemClock.elapsedRealtime() > timeoutMillis) {
                    val errorMessage = viewModel.getString(R.string.au_connect_account_timeout)
                    flowOf(Resource.Failure(MessageException(errorMessage)))
                } else {
                    delay(2000L)
                    viewModel.repository.observeConnection(connectionId)
                        .flatMapLatest { response -> this(response = response) }
                }
            }
        }
    }
}
