/*
 * Suspends while it collects every contact list state, letting ContactMatchCollector pick the
 * matching contact.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

private suspend fun contactAddedCollectJob(
    inputFlow: Flow<DataState<List<BankContact>>>,
    viewModel: AuFundAccountViewModel,
    contactName: String
) = inputFlow.collect(ContactMatchCollector(viewModel, contactName))
