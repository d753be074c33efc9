package app.sdk

import com.minolia.api.user.json.UploadUserDocumentResponseBody

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Called from UserRepositoryImpl.uploadUserDocument.
 * Uploads the file as a multipart request together with its document type. The file's media type
 * is looked up by its extension and falls back to "application/octet-stream".
 */
class UploadDocumentContinuation(
    private val repository: UserRepositoryImpl,
    private val documentTypeId: UploadDocumentType,
    private val file: File,
) : suspend () -> ApiResponse<UploadUserDocumentResponseBody> {
override suspend fun invoke(): ApiResponse<UploadUserDocumentResponseBody> {
    val api = repository.userApiService
    // This when is exhaustive, so a new UploadDocumentType entry will not compile until it gets a kind
    // string.
    val kind =
        when (documentTypeId) {
            UploadDocumentType.PASSPORT -> "passport"
            UploadDocumentType.DRIVERS_LICENCE -> "drivers_licence"
            UploadDocumentType.STATE_ID -> "state_id"
            UploadDocumentType.MORTGAGE_LEASE -> "mortgage_lease"
            UploadDocumentType.UTILITY -> "statement_utility"
            UploadDocumentType.PAYSLIP -> "payslip"
        }
    // Part "file" carries the file's name and its media type; "document_type" is a plain form
    // field with no filename or content type.
    return api.uploadDocument(MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(MimeTypes.mimeTypesByExtension.getOrDefault(file.extension, "application/octet-stream").toMediaType())), MultipartBody.Part.createFormData("document_type", null, kind.toRequestBody(null)))
}
}
