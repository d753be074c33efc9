package app.sdk

/**
 * Every Unit the flow emits posts the account-added success message once.
 */
suspend fun Flow2<Unit>.collectConnectedAccount(viewModel: FundAccountConnectedAccountEntryViewModel) {
    collect(SuccessCollector(viewModel))
}
