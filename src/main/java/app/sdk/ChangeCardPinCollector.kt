/*
 * Each emission of the flow refetches accounts, then cards, bypassing the cache, and hands each to
 * the view model's background flow under its own key.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class ChangeCardPinCollector(
    private val flow: Flow<Unit>,
    private val viewModel: ChangeCardPinViewModel
) {

    suspend fun collectFlow(): Unit = flow.collect {
        viewModel.backgroundFlow.collect("get_spending_account", viewModel.accounts.fetchAccounts(CachePolicy.NETWORK_ONLY))
        viewModel.backgroundFlow.collect("get_spending_account_card", viewModel.accounts.getCards(CachePolicy.NETWORK_ONLY))
    }
}
