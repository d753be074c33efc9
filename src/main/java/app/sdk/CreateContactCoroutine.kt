package app.sdk

import com.minolia.api.contacts.json.ContactNumbersBody
import com.minolia.api.contacts.json.ContactRequestBody

/**
 * isPersonal picks source "user", otherwise "one_off". Exactly one detail is sent, typed
 * account_bsb, with the BSB as number and the account number as message.
 */
suspend fun createContact(
    repository: ContactsRepositoryImpl,
    name: String,
    isPersonal: Boolean,
    isPrimary: Boolean,
    bsb: String,
    accountNumber: String,
) = repository.contactsApiService.createContact(
    ContactRequestBody(
        name = name,
        source = if (isPersonal) {
            "user"
        } else {
            "one_off"
        },
        details = listOf(
            ContactRequestBody.ContactDetails(
                primary = isPrimary,
                numbers = ContactNumbersBody(
                    typeId = "account_bsb",
                    number = bsb,
                    message = accountNumber,
                ),
            ),
        ),
    ),
)
