/*
 * Maps every spending account emitted by the source into view-model items, rereading the round-ups
 * flag on each emission.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class SpendingOverviewCollector(
  private val source: Flow<Pair<*, SpendingAccount>>,
  private val viewModel: SpendingAccountOverviewViewModel,
) {

  suspend fun onCreate() {
    source.collect { (_, account) ->
      viewModel.items.send(viewModel.itemMapper.map(account, viewModel.featureFlags.isFlagEnabled(FeatureFlag.IS_ROUND_UPS_ENABLED)))
    }
  }
}
