package app.sdk

// Called from ContactsRepositoryImpl.deleteContact. Deletes the contact with the given id through the contacts API.
/**
 * Returns whatever the contacts API returns, without checking it.
 */
class DeleteContactContinuation(private val repository: ContactsRepositoryImpl, private val contactId: Long) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke() = repository.contactsApiService.deleteContact(contactId)
}
