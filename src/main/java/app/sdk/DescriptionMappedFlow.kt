/*
 * Turns each card details state from the delegate flow into a description string: collect wraps
 * the downstream collector in a DescriptionMappingCollector, which picks one of two view model
 * strings per state and forwards it.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the [CardDetailsState] to the card details page description, depending on NFC support and the add to wallet flag. */
internal class DescriptionMappedFlow(
  val delegate: Flow<CardDetailsState>,
  val viewModel: AddToWalletOnboardingViewModel,
) : Flow<String> {

  class DescriptionMappingCollector(
    val collector: FlowCollector<String>,
    val viewModel: AddToWalletOnboardingViewModel
  ) : FlowCollector<CardDetailsState> {

    override suspend fun emit(value: CardDetailsState) {
      // The NFC text is chosen only when the state has NFC and the add-to-wallet flag is on;
      // hasNfc is checked first, so the flag is not read for states without NFC.
      val mappedValue =
        if (value.hasNfc &&
          viewModel.featureFlagManager.isFlagEnabled(FeatureFlag.IS_ADD_TO_WALLET_ENABLED)) {
          viewModel.getString(R.string.digital_first_card_details_page_description_set_up_nfc)
        } else {
          viewModel.getString(R.string.digital_first_card_details_page_description_no_nfc)
        }

      collector.emit(mappedValue)
    }
  }

  override suspend fun collect(collector: FlowCollector<String>) {
    delegate.collect(
      DescriptionMappingCollector(collector, viewModel)
    )
  }
}
