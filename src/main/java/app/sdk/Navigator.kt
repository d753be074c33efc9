package app.sdk

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The create-account flow's progress as its screens report it: AccountOverviewNavigationViewModel (the screens'
 * shared view model) writes it, CreateAccountCoordinator reads it and shows the next screen.
 */
class Navigator {
    /** Where the mobile number step leads; the coordinator clears it once it has moved on. */
    val navigation = MutableStateFlow<AccountOverviewNavigationViewModel.Navigation?>(null)

    /** A screen is done. */
    val events = EventChannel<AccountOverviewNavigationViewModel.Event>()
}
