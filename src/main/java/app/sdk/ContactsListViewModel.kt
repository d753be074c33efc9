package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ContactsListViewModel(
    application: Application,
    val contactsRepository: BillsSource,
    logger: Logger,
) : BaseViewModel(application, logger) {

    val contacts = StateHolder<List<BankContact>>(viewModelScope)
    val contactsState = contacts.loading
    val errorEvent = errorMessages(contacts.errors, R.string.pay_someone_contacts_error)
    val contactsFlow = contacts.source

    // Reports "not empty" until the first combined value arrives.
    val isEmptyFlow: Flow<Boolean> = contactsFlow.combine(contactsState) { list, loading -> list.isEmpty() && loading == false }
        .onStart { emit(false) }

    override val screenName: String
        get() = "pay_someone_contacts"

    /**
     * A refresh reads through to the source; otherwise a cached list is reused when present.
     */
    fun loadContacts(forceLoad: Boolean) {
        val policy = if (forceLoad) {
            CachePolicy.READ_THROUGH
        } else {
            CachePolicy.CACHE_IF_PRESENT
        }
        contacts.load(contactsRepository.getContacts(policy))
    }

    override fun onRetryClicked() = loadContacts(forceLoad = true)

    /** Deletes the contact on the server, then lists the contacts again. */
    fun deleteContact(contact: BankContact) {
        viewModelScope.launch {
            contactsRepository.deleteContact(contact.contactId).first { it !is Resource.Loading<*> }
            loadContacts(forceLoad = true)
        }
    }

    /**
     * Each channel is exposed under both a State and an Event name; both names refer to the same
     * object. Pending: a contact to delete; success: add a contact; failure: the contact to pay.
     */
    val pendingState = FlowFieldUtils.createChannel<BankContact>()
    val pendingEvent = pendingState

    val successState = FlowFieldUtils.createChannel<Unit>()
    val successEvent = successState

    val failureState = FlowFieldUtils.createChannel<BankContact>()
    val failureEvent = failureState

    fun onAddContactClicked() = successState.send()

    fun onContactClicked(contact: BankContact) = failureState.send(contact)

    fun onContactLongClicked(contact: BankContact) = pendingState.send(contact)
}
