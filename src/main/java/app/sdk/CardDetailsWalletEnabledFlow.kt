/*
 * Maps each CardDetailsState from an untyped source flow to a Boolean that is true unless the card
 * is blocked and the add-to-wallet flag is on. The flag is re-read on every emission.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardDetailsWalletEnabledFlow(
    private val source: Flow<*>,
    private val viewModel: AddToWalletOnboardingViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            WalletEnabledCollector(collector, viewModel)
        )
    }

    private class WalletEnabledCollector<T>(
        private val collector: FlowCollector<Boolean>,
        private val viewModel: AddToWalletOnboardingViewModel
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // An unchecked cast, so a value that is not a CardDetailsState throws
            // ClassCastException and ends collection.
            val state = value as CardDetailsState
            collector.emit(
                !state.isBlocked || !viewModel.featureFlagManager.isFlagEnabled(FeatureFlag.IS_ADD_TO_WALLET_ENABLED)
            )
        }
    }
}
