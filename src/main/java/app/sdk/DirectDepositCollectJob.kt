/*
 * Turns each string emitted by a flow into a download: the value is parsed as a URI and queued
 * with the view model's download manager, then a confirmation text is posted to the view model's
 * message state. collectDownloadForm suspends for as long as the flow keeps emitting.
 */
package app.sdk

import android.app.DownloadManager
import android.net.Uri
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DirectDepositCollectJob(
    private val flow: Flow<String>,
    private val viewModel: FundAccountDirectDepositViewModel
) {
    suspend fun collectDownloadForm() {
        flow.collect(DownloadFormCollector(viewModel))
    }

    class DownloadFormCollector(
        private val viewModel: FundAccountDirectDepositViewModel
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // The download may use metered and roaming networks, and its notification stays
            // visible after it completes.
            viewModel.downloadManager.enqueue(
                DownloadManager.Request(Uri.parse(value))
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setTitle(viewModel.getString(R.string.fund_account_salary_sweeper_details_download_form_title))
            )

            viewModel.messageState.post(
                viewModel.getString(R.string.fund_account_salary_sweeper_details_download_form_triggered)
            )
        }
    }
}
