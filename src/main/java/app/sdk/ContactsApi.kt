package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.contacts.json.ContactRequestBody
import com.minolia.api.contacts.json.ContactResponseBody

interface ContactsApi {
	/**
	 * Page size is the only query; callers pick how many contacts come back.
	 */
	@HttpGet("/v1/contacts/")
	suspend fun getContacts(@QueryParam("page_size") pageSize: Int): ApiResponse<PaginatedResponse<ContactResponseBody>>

	@HttpPost("/v1/contacts/")
	suspend fun createContact(@ParamMarker body: ContactRequestBody): ApiResponse<ContactResponseBody>

	/**
	 * Deletion returns no body; the id fills the path segment.
	 */
	@HttpDelete("/v1/contacts/{contact_id}/")
	suspend fun deleteContact(@PathParam("contact_id") contactId: Long): ApiResponse<Unit>
}
