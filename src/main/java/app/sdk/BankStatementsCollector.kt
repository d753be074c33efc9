/*
 * Turns each (statement, URL) pair from the flow into a system download titled after the
 * statement, queues it on the view model's download manager, then posts a confirmation string to
 * the loading state.
 */
package app.sdk

import android.app.DownloadManager
import android.net.Uri
import com.minolia.douughapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class BankStatementsCollector(
    private val flow: Flow<Pair<BankStatement, String>>,
    private val viewModel: BankStatementsViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes, queuing one download per emitted pair, so repeated
        // pairs queue repeated downloads.
        flow.collect { (statement, url) ->
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(statement.title)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
                .setNotificationVisibility(1)

            viewModel.downloadManager.enqueue(request)
            viewModel.loadingStateFlow.post(
                viewModel.getString(R.string.bank_statement_download_form_triggered)
            )
        }
    }
}
