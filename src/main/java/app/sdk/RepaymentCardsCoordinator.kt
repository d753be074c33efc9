package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow

/**
 * The repayment cards flow: the screen RepaymentCardsRootFragment shows (the card list, a card's
 * details, the add-card prompt). Its child screens reach it as their parent's view model.
 */
class RepaymentCardsCoordinator(application: Application, logger: Logger) : BaseViewModel(application, logger) {
    sealed class Destination {
        object Cards : Destination()
        object BackupPaymentPrompt : Destination()
        data class Details(val id: String) : Destination()
    }

    private val destinationEvents = EventChannel<Destination>()
    val destinations: Flow<Destination> = destinationEvents

    /** The flow's navigation; the root fragment shows each destination it is given. */
    val navigation: RepaymentCardsCoordinator get() = this

    fun navigate(destination: Destination) = destinationEvents.post(destination)

    fun navigateToDetails(id: String) = navigate(Destination.Details(id))

    fun navigateToAddCard() = navigate(Destination.BackupPaymentPrompt)
}
