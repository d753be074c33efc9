/*
 * Turns each upstream value, read as a CardDetailsState, into true only when that state is enabled
 * and the add-to-wallet feature flag is on; collecting wraps the downstream collector in
 * WalletEnabledCollector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DigitalFirstWalletFlow<T>(
  private val source: Flow<T?>,
  private val settings: AddToWalletOnboardingViewModel,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) =
    source.collect(WalletEnabledCollector(collector, settings))

  private class WalletEnabledCollector<T>(
    private val downstream: FlowCollector<Boolean>,
    private val settings: AddToWalletOnboardingViewModel,
  ) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
      // A null or other-typed value throws here.
      val cardDetailsState = value as CardDetailsState

      // The flag is only queried when the state is enabled.
      val enabled: Boolean =
        cardDetailsState.enabled &&
          settings.featureFlagManager.isFlagEnabled(FeatureFlag.IS_ADD_TO_WALLET_ENABLED)
      downstream.emit(enabled)
    }
  }
}
