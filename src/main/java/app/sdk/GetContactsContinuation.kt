package app.sdk

/**
 * Int.MAX_VALUE as the limit requests every contact in one page.
 */
suspend fun ContactsRepositoryImpl.getContacts(): ApiResponse<Paginator<Contact>> =
    contactsApiService.getContacts(limit = Int.MAX_VALUE)
