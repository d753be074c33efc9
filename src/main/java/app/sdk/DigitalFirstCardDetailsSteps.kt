package app.sdk

import androidx.lifecycle.ViewModel
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/*
 * The digital-first card details screen's members of AddToWalletOnboardingViewModel, as
 * DigitalFirstCardDetailsFragment calls them.
 */

/** The add-to-wallet step's view model under its screen's name (CardDetailsOnCreate's). */
typealias DigitalFirstCardDetailsViewModel = AddToWalletOnboardingViewModel

/** The screen's logger. */
val AddToWalletOnboardingViewModel.analytics: Logger get() = logger

/** Onboarding goes on past the card ([AddToWalletOnboardingViewModel.pendingOnboardingState]). */
val AddToWalletOnboardingViewModel.pendingOnboarding: EventChannel<Unit> get() = pendingOnboardingState

/** [stateInViewModel] under the card details screen's name. */
fun <T> Flow<T>.asLoggedState(viewModel: ViewModel, logger: Logger): StateFlow<T?> = stateInViewModel(viewModel, logger)

/** The device's side of the wallet (NFC, a wallet to add the card to) sets the buttons. */
suspend fun AddToWalletOnboardingViewModel.observeCardState() = CardDetailsOnCreate(this).invoke()

/**
 * Each card loaded for the wallet ([onAddToWalletClicked]) is added to it on the server; the answer's
 * push data goes to the device's wallet, a failure to the error sheet.
 */
suspend fun AddToWalletOnboardingViewModel.observeAccounts(cards: Flow<Resource<Card>?>) {
    cards.mapNotNull { (it as? Resource.Success)?.data }.collect { card ->
        val result = accountsRepository.addToWallet(card).first { it !is Resource.Loading }
        if (result is Resource.Failure) errorState.post(result.error) else result.data?.let { pushRequest.post(it) }
    }
}

/** A failed load of the spending account shows its error. */
val AddToWalletOnboardingViewModel.cardStateState: Flow<Exception>
    get() = cardState.errors.filterNotNull().onEach { errorState.post(it) }

/** Loads the user's card, which [observeAccounts] then adds to the wallet. */
fun AddToWalletOnboardingViewModel.onAddToWalletClicked() {
    logger.log(Event.EventFactory.clickEvent("add_to_google_wallet"))
    accountsState.load(accountsRepository.getCards(CachePolicy.CACHE_IF_PRESENT).map { it.map { cards -> cards.first() } })
}

/** The card stays out of the wallet: onboarding goes on without it. */
fun AddToWalletOnboardingViewModel.onSkip() = pendingOnboardingState.post(Unit)

/** The spending account's numbers for the add-money sheet (once the account has loaded). */
fun AddToWalletOnboardingViewModel.onAccountDetails() {
    val account = combinedState.value as AccountItem? ?: return
    errorStateAlias.post(AccountNumberDetails(account.routingNumber.orEmpty(), account.accountNumber.orEmpty()))
}
