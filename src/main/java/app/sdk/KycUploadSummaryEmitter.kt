/*
 * For each key the flow emits, drops the upload request tied to it and refreshes the summary
 * items.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class KycUploadSummaryEmitter(
    private val viewModel: KycDocumentUploadSummaryViewModel
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        with(viewModel) {
            // Takes the first Entry whose key matches. With no match, or a match without a
            // request, nothing changes.
            uploadItemsReadOnly.value.filterIsInstance<UploadItem.Entry>().find {
                it.key == value
            }?.request?.let {
                // refresh the items only when a tracked request was removed
                if (uploadRequests.remove(it) != null) {
                    updateUploadItems()
                }
            }
        }
    }
}
