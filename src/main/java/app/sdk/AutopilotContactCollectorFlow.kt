/*
 * Collects a flow of contact-list resources. Whenever an emission carries data with a contact
 * whose detailsId equals contactId, it sets the coordinator's watchlist state to withSource
 * applied to the current state and that contact.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AutopilotContactCollectorFlow(
    val upstreamFlow: Flow<Resource<List<BankContact>>>,
    val coordinator: InstrumentSelectionViewModel,
    val contactId: String
) {
    suspend fun collect() {
        upstreamFlow.collect(ContactAddedCollector(coordinator, contactId))
    }

    class ContactAddedCollector(
        val coordinator: InstrumentSelectionViewModel,
        val contactId: String
    ) : FlowCollector<Resource<List<BankContact>>> {
        override suspend fun emit(value: Resource<List<BankContact>>) {
            val contacts = value.data
            contacts?.let { list ->
                val contact = list.find { it.detailsId == contactId }
                // Null data or no matching contact leaves the state untouched. If several contacts
                // match, find returns the first.
                if (contact != null) {
                    val state = coordinator._watchlistState
                    state.value = state.value.withSource(contact)
                }
            }
        }
    }
}
