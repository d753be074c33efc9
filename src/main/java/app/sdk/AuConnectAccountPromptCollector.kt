/*
 * Feeds the result of an account link into AuConnectAccountPromptViewModel. collect() subscribes
 * to the flow with a private FlowCollector, and that collector writes each value into the view
 * model's shared fields. A successful link logs an analytics event and sends the link id through
 * linkedAccountId. A failed link, or a link whose status is not SUCCESS, clears isLoading and sets
 * errorState. Loading values are ignored.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuConnectAccountPromptCollector(
    private val flow: Flow<Resource<Pair<String, LinkStatus>>>,
    private val viewModel: AuConnectAccountPromptViewModel,
) {
    suspend fun collect() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        flow.collect(AuConnectAccountPromptEmitter(viewModel))
    }

    private class AuConnectAccountPromptEmitter(
        private val viewModel: AuConnectAccountPromptViewModel,
    ) : FlowCollector<Resource<Pair<String, LinkStatus>>> {
        override suspend fun emit(value: Resource<Pair<String, LinkStatus>>) {
            when (value) {
                is Resource.Success -> {
                    val (linkId, linkStatus) = value.data

                    // Any status other than SUCCESS is treated as a failure, even though the
                    // resource itself succeeded.
                    if (linkStatus == LinkStatus.SUCCESS) {
                        viewModel.analytics.logEvent(
                            MultiEvent(
                                LinkSuccessEvent(
                                    eventName = "link-basiq-success",
                                    eventValue = mapOf()
                                ),
                                LinkSuccessDetailsEvent(
                                    eventName = "link-basiq-success",
                                    eventValues = listOf()
                                )
                            )
                        )

                        // isLoading is left as it is on this path, unlike on both error paths.
                        viewModel.linkedAccountId.send(linkId)
                    } else {
                        viewModel.isLoading.value = false
                        // The first argument is null, so the error carries only the localized
                        // sync-failed text.
                        viewModel.errorState.value = ErrorMessage(
                            null,
                            viewModel.resourceString(R.string.au_connect_account_sync_failed)
                        )
                    }
                }
                is Resource.Failure -> {
                    viewModel.isLoading.value = false
                    // The failure's own error object is passed on unchanged.
                    viewModel.errorState.value = value.error
                }
                is Resource.Loading -> {
                    // nothing to do
                }
            }
        }
    }
}
