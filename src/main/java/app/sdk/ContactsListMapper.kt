package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.contacts.json.ContactResponseBody

/** One BankContact for each detail of each listed contact; no results give an empty list. */
object ContactsListMapper : (PaginatedResponse<ContactResponseBody>) -> List<BankContact> {
    override fun invoke(page: PaginatedResponse<ContactResponseBody>): List<BankContact> = page.results.orEmpty().flatMap { contact ->
        contact.contactDetails.map {
            BankContact(contact.id, contact.name, it.id, it.numbers.bsbNumber, it.numbers.accountNumber, it.directDebit)
        }
    }
}
