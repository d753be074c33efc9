package app.sdk

import com.minolia.api.contacts.json.ContactResponseBody

/** The created contact as a BankContact, from the one detail it was created with. */
object CreatedContactMapper : (ContactResponseBody) -> BankContact {
    override fun invoke(contact: ContactResponseBody): BankContact = contact.contactDetails.first().let {
        BankContact(contact.id, contact.name, it.id, it.numbers.bsbNumber, it.numbers.accountNumber, it.directDebit)
    }
}
