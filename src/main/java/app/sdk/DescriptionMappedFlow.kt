package app.sdk

import com.minolia.douughapp.R

/** Maps the [CardDetailsState] to the card details page description, depending on NFC support and the add to wallet flag. */
internal class DescriptionMappedFlow(
  val delegate: AccountDetailsFlow,
  val viewModel: DigitalFirstCardDetailsViewModel,
) : Flow2<String> {

  class DescriptionMappingCollector(
    val collector: FlowCollector3<String>,
    val viewModel: DigitalFirstCardDetailsViewModel
  ) : FlowCollector3<CardDetailsState> {

    override suspend fun emit(value: CardDetailsState) {
      // The NFC set-up text needs both NFC support and the flag. The flag is read again for every
      // state.
      val mappedValue =
        if (value.hasNfc &&
          viewModel.featureFlags.isEnabled(FeatureFlag.IS_ADD_TO_WALLET_ENABLED)) {
          viewModel.getString(R.string.digital_first_card_details_page_description_set_up_nfc)
        } else {
          viewModel.getString(R.string.digital_first_card_details_page_description_no_nfc)
        }

      // Exactly one description string is emitted for each incoming state.
      collector.emit(mappedValue)
    }
  }

  override suspend fun collect(collector: FlowCollector3<String>) {
    delegate.collect(
      DescriptionMappingCollector(collector, viewModel)
    )
  }
}
