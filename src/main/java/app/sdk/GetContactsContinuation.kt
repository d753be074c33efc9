/*
 * Callable that requests contacts as a single page, with Int.MAX_VALUE as the page size, and
 * returns the raw API response.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.contacts.json.ContactResponseBody

class GetContactsContinuation(private val repository: ContactsRepositoryImpl) : suspend () -> ApiResponse<PaginatedResponse<ContactResponseBody>> {
    override suspend fun invoke() = repository.contactsApiService.getContacts(pageSize = Int.MAX_VALUE)
}
