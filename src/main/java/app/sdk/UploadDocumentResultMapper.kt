package app.sdk

import com.minolia.api.user.json.UploadUserDocumentResponseBody

/** An uploaded document is known by its id, which deleteDocument takes. */
object UploadDocumentResultMapper : (UploadUserDocumentResponseBody) -> String {
    override fun invoke(response: UploadUserDocumentResponseBody) = response.id
}
