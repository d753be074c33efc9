/*
 * Collects the upload flow until it completes, handing each key to a KycUploadSummaryEmitter for
 * this view model.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

private suspend fun KycUploadSummaryCollectSuspend(
    uploadFlow: Flow<String>,
    viewModel: KycDocumentUploadSummaryViewModel
) = uploadFlow.collect(KycUploadSummaryEmitter(viewModel))
