/*
 * Turns each URL emitted by a flow into a system download, then reports through the view model's
 * error channel that the download started. The view model supplies the DownloadManager, the
 * strings and the channel. Collection lasts until the flow completes or a step throws.
 */
package app.sdk

import android.app.DownloadManager
import android.net.Uri
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SalarySweeperDetailsCollector {
    val flow: Flow<Any?>
    val viewModel: SalarySweeperDetailsViewModel
    constructor(flow: Flow<Any?>, viewModel: SalarySweeperDetailsViewModel) {
        this.flow = flow
        this.viewModel = viewModel
    }

    suspend fun collectFlow() {
        this.flow.collect(DownloadTriggerCollector(this.viewModel))
    }

    class DownloadTriggerCollector(val viewModel: SalarySweeperDetailsViewModel) :
        FlowCollector<Any?> {
        public override suspend fun emit(value: Any?) {
            val formUrl = value as String
            val fViewModel = this.viewModel
            // Each emission enqueues a separate request, permitted on metered and roaming
            // networks, so a repeated URL downloads again.
            fViewModel.downloadManager.enqueue(
                DownloadManager.Request(Uri.parse(formUrl))
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true)
                    .setNotificationVisibility(1)
                    .setTitle(
                        fViewModel.getString(R.string.fund_account_salary_sweeper_details_download_form_title)
                    )
            )
            // Sent only after enqueue returns, so a throwing enqueue ends collection without this
            // message.
            fViewModel.error.send(
                fViewModel.getString(R.string.fund_account_salary_sweeper_details_download_form_triggered)
            )
        }

    }
}
