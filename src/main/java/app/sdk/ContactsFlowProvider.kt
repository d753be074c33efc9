package app.sdk

/** After a contact is deleted the cached contacts are dropped, so the next read lists them anew. */
class ContactsFlowProvider(private val repository: ContactsRepositoryImpl) : (Unit) -> Unit {
    override fun invoke(result: Unit) = repository.contactsCache.clear()
}
