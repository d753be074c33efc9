package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

class PaySomeoneContactsListViewModel(
    application: Application,
    val contactsRepository: ContactsRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {

    val contacts = StateHolder<List<BankContact>>(viewModelScope)
    val contactsState = contacts.state
    val errorEvent = contacts.flow.toErrorEvent(this, logger)
    val contactsFlow = contacts.source

    // Reports "not empty" until the first combined value arrives.
    val isEmptyFlow: Flow<Boolean> = contactsFlow.combine(contactsState) { list, loading -> list.isEmpty() && loading == false }
        .onStart { emit(false) }

    override val screenName: String
        get() = "pay_someone_contacts"

    /**
     * A refresh reads through to the source; otherwise a cached list is reused when present.
     */
    fun loadContacts(refresh: Boolean) {
        val policy = if (refresh) {
            CachePolicy.READ_THROUGH
        } else {
            CachePolicy.CACHE_IF_PRESENT
        }
        contacts.load(contactsRepository.getContacts(policy))
    }

    /**
     * Each channel is exposed under both a State and an Event name; both names refer to the same
     * object.
     */
    val pendingState = createChannel()
    val pendingEvent = pendingState

    val successState = createChannel()
    val successEvent = successState

    val failureState = createChannel()
    val failureEvent = failureState
}
