/*
 * Holds the details for one new contact and, on each invoke, builds a contact-creation request
 * from them and sends it through the repository's contacts API service.
 */
package app.sdk

import com.minolia.api.contacts.json.ContactNumbersBody
import com.minolia.api.contacts.json.ContactRequestBody
import com.minolia.api.contacts.json.ContactResponseBody

/**
 * isPersonal picks source "user", otherwise "one_off". Exactly one detail is sent, typed
 * account_bsb, with the BSB and the account number.
 */
class CreateContactCoroutine(
    private val repository: ContactsRepositoryImpl,
    private val name: String,
    private val isPersonal: Boolean,
    private val isPrimary: Boolean,
    private val bsb: String,
    private val accountNumber: String,
) : suspend () -> ApiResponse<ContactResponseBody> {
    /**
     * isPrimary becomes the detail's directDebit flag, and bsb and accountNumber are passed
     * through unchanged, so any checks on their format must happen before this object is built.
     */
    override suspend fun invoke() = repository.contactsApiService.createContact(
        ContactRequestBody(
            name = name,
            contactType = if (isPersonal) {
                "user"
            } else {
                "one_off"
            },
            contactDetails = listOf(
                ContactRequestBody.ContactDetails(
                    directDebit = isPrimary,
                    numbers = ContactNumbersBody(
                        numbersType = "account_bsb",
                        bsbNumber = bsb,
                        accountNumber = accountNumber,
                    ),
                ),
            ),
        ),
    )
}
