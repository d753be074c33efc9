/*
 * Declares Retrofit suspend endpoints to list, create and delete contacts, each result wrapped in
 * ApiResponse.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.contacts.json.ContactRequestBody
import com.minolia.api.contacts.json.ContactResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ContactsApi {
	/**
	 * Only a page size is sent, so each call returns one page of contacts.
	 */
	@GET("/v1/contacts/")
	suspend fun getContacts(@Query("page_size") pageSize: Int): ApiResponse<PaginatedResponse<ContactResponseBody>>

	@POST("/v1/contacts/")
	suspend fun createContact(@Body body: ContactRequestBody): ApiResponse<ContactResponseBody>

	/**
	 * The contact id fills the {contact_id} path segment.
	 */
	@DELETE("/v1/contacts/{contact_id}/")
	suspend fun deleteContact(@Path("contact_id") contactId: Long): ApiResponse<Unit>
}
