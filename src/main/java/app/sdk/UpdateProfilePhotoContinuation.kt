/*
 * Uploads a file as the user's profile picture. It picks a media type from the extension, wraps
 * the file as a multipart "profile_image" part and returns the API response.
 */
package app.sdk

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class UpdateProfilePhotoContinuation(
    private val repository: UserRepositoryImpl,
    private val file: File,
) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke(): ApiResponse<Unit> {
        // Content type is looked up from the file extension
        val mediaType = MimeTypes.mimeTypesByExtension
            .getOrDefault(file.extension, "application/octet-stream")
            .toMediaTypeOrNull()
        // Unknown extensions fall back to application/octet-stream. If the type string does not
        // parse, the body carries no content type. The file is read only when the request is
        // written.
        val requestImageFile = file.asRequestBody(mediaType)

        val imageFile =
            MultipartBody.Part.createFormData(
                "profile_image",
                file.name,
                requestImageFile,
            )

        return repository.userApiService.uploadProfilePicture(imageFile)
    }
}
