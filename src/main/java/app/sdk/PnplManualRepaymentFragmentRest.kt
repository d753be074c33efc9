package app.sdk

// Kept out of the build (build-excluded.txt): the manual repayment screen's add-money sheet, moved line for line
// from PnplManualRepaymentFragment.onViewCreated (after collect(viewModel.processingFlow)). The sheet
// PnplAddMoneyBottomSheetFragment is another shape (newInstance(type, accountDetails)) and its view model
// PnplAddMoneyViewModel exists nowhere; AddMoneySource exists nowhere.
internal fun PnplManualRepaymentFragment.addMoneyRest(viewModel: PnplManualRepaymentViewModel, navigator: BottomSheetHost) {
    collect(
      viewModel.showAddMoneyEventsView,
      {
        navigator.showDialog(
          PnplAddMoneyBottomSheetFragment.newInstance(
            addMoneySource = AddMoneySource.MANUAL_REPAYMENT,
            initial = it,
          )
        )
      }
    )
}
