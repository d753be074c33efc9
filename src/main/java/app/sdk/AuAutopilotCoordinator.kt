package app.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The AU autopilot flow's coordinator as its root, AuAutopilotRootFragment, names it: the root and its screens
 * share InstrumentSelectionViewModel (its actions are the root's destinations, its state the plan being set up).
 * The members below are the ones the root and its screens call that the class does not hold.
 */
typealias AuAutopilotCoordinator = InstrumentSelectionViewModel

/** The AU autopilot's screens take the coordinator from their root, the flow's parent fragment. */
inline fun <reified T : ViewModel> Fragment.polarisViewModel(): Lazy<T> = coordinatorViewModels()

/** The root's first show: the plan's configure screen, over the saved plan when there is one (the shares added meanwhile kept). */
suspend fun InstrumentSelectionViewModel.showSearch(visible: Boolean) {
    if (!visible) return
    // Read back without a saved plan, the plan is an empty, disabled one: the setup keeps its new plan then.
    depositGroupRepository.loadItems(CachePolicy.READ_THROUGH).first { it !is Resource.Loading }.data?.takeIf { it.isComplete() }?.let { saved ->
        val added = watchlistState.value.orderPreferences
        watchlistState.value = saved
        added.forEach { addInstrument(it.asset()) }
    }
    navigationEvents.emit(InstrumentSelectionViewModel.Action.Search.INSTANCE)
}

/** Adds the user's chosen featured ETF (the one the featured ETF flow saved) to the plan's instruments. */
fun InstrumentSelectionViewModel.loadFeaturedEtfs() {
    viewModelScope.launch { OnResumeCollectIn(featuredEtfRepository.loadObject(CachePolicy.READ_THROUGH), this@loadFeaturedEtfs).invoke(this) }
}

/** The featured ETF selection, opened under autopilot, hands the chosen ETF on: it is the one it saved. */
fun InstrumentSelectionViewModel.addInstrument(etf: FeaturedEtfSelectionViewModel.SelectEtf) = loadFeaturedEtfs()

/** A bank account was connected: the accounts are read again. */
fun InstrumentSelectionViewModel.loadAccounts() {
    viewModelScope.launch { accountsRepository.getLinkedAccounts(CachePolicy.READ_THROUGH).first { it !is Resource.Loading } }
}

/** A payee was added: it becomes the plan's source. */
fun InstrumentSelectionViewModel.loadContacts(contactId: String) {
    viewModelScope.launch { AutopilotContactCollectorFlow(contactsRepository.getContacts(CachePolicy.READ_THROUGH), this@loadContacts, contactId).collect() }
}

/** The plan state under the name the contact collector writes it by. */
val InstrumentSelectionViewModel._watchlistState get() = watchlistState

/** The account picker's choice becomes the plan's source. */
fun ResultHandler(coordinator: InstrumentSelectionViewModel): (Any?) -> Unit = { source ->
    if (source != null) coordinator.watchlistState.value = coordinator.watchlistState.value.withSource(source)
}

/** The account picker's dismissal: it closes itself, and the root's screen under it stays as it was. */
@Suppress("UNUSED_PARAMETER")
fun DismissHandler(root: Fragment): () -> Unit = {}

/** The frequency screen's choice: the amount screen follows, for that frequency. */
fun InstrumentSelectionViewModel.onFrequencyUpdated(frequency: AuAutoInvestPreferences.Frequency, amount: CurrencyAmount?) =
    navigationEvents.post(InstrumentSelectionViewModel.Action.EditAmount(frequency, amount))

/** The amount screen's submit: the plan takes the amount and frequency, and its configure screen shows again. */
fun InstrumentSelectionViewModel.setAmount(amount: CurrencyAmount, frequency: AuAutoInvestPreferences.Frequency) {
    // Mask 121 keeps enabled, the date, both sources and the orders; amount and frequency come from the arguments.
    watchlistState.value = AuAutoInvestPreferences.copy(watchlistState.value, false, amount, frequency, null, null, null, null, 121)
    navigationEvents.post(InstrumentSelectionViewModel.Action.Search.INSTANCE)
}

/** The date step's Next: the plan takes the date, and its configure screen shows again. */
fun InstrumentSelectionViewModel.setNextInvestmentDate(date: java.time.LocalDate) {
    // Mask 119 keeps everything but the date.
    watchlistState.value = AuAutoInvestPreferences.copy(watchlistState.value, false, null, null, date, null, null, null, 119)
    navigationEvents.post(InstrumentSelectionViewModel.Action.Search.INSTANCE)
}

/** The confirmation's names for the coordinator (the root's) and for its own view model. */
inline fun <reified T : ViewModel> Fragment.scopedViewModel(): Lazy<T> = coordinatorViewModels()
inline fun <reified T : ViewModel> Fragment.injectedViewModel(): Lazy<T> = viewModel()

/** The congratulations' end of the flow: the root's toast events end it (the featured ETF flow's done, or a pop). */
val InstrumentSelectionViewModel.finishEvents get() = toastEvents

/** The add sheet's lists of instruments to pick from. */
enum class CollectionId { MOST_TRADED, OWNED }

/** One of the add sheet's lists: which one, and its title. */
data class InstrumentList(val id: CollectionId, val title: String)

/** The add sheet's search: the instrument search, whose pick the plan takes. */
fun InstrumentSelectionViewModel.onSearchClicked() = navigationEvents.post(InstrumentSelectionViewModel.Action.Load.INSTANCE)

/** The add sheet's watchlist: the add screen over the watchlist. */
fun InstrumentSelectionViewModel.onWatchlistSelected() = navigationEvents.post(InstrumentSelectionViewModel.Action.Save.INSTANCE)

/** The add sheet's holdings or most traded: the add screen over that list. */
fun InstrumentSelectionViewModel.onCollectionSelected(list: InstrumentList) = navigationEvents.post(
    if (list.id == CollectionId.OWNED) InstrumentSelectionViewModel.Action.Start.INSTANCE else InstrumentSelectionViewModel.Action.Stop.INSTANCE
)
