package app.sdk

// Called from ContactsRepositoryImpl.deleteContact. Deletes the contact with the given id through the contacts API.
@Suppress("CallToSuspendFunction")
suspend
/**
 * Returns whatever the contacts API returns, without checking it.
 */
fun deleteContact(repository: ContactsRepositoryImpl, contactId: Long): Any? =
    repository.contactsApiService.deleteContact(contactId)
