/*
 * Defers a user document update as a suspend call. Invoking it maps a driver's licence into an
 * UpdateDocumentRequestBody and sends it through the repository's user API.
 */
package app.sdk

import com.minolia.api.user.json.UpdateDocumentRequestBody
import com.minolia.api.user.json.UserInfoResponse

/** Saves the user's driver's licence as their identity document, as PassportUpdater does the passport. */
class SourceOfFundsCoroutine(private val repository: UserRepositoryImpl, private val licence: DriversLicense?) :
    suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke(): ApiResponse<UserInfoResponse> {
        // With a null licence, the request is still sent, built from a default DriversLicense's
        // fields.
        val licence = licence ?: DriversLicense()
        // The expiry is formatted only when present; a null expiry stays null.
        val document = UpdateDocumentRequestBody.UserDocument(
            UpdateDocumentRequestBody.DocumentProfile(licence.firstName, licence.middleName, licence.lastName, licence.state),
            UpdateDocumentRequestBody.DocumentNumbers(licence.cardNumber, licence.licenseNumber, licence.expiry?.let { DateFormatUtils.formatDate(it) }),
            "drivers_license",
        )
        return repository.userApiService.updateUserDocument(UpdateDocumentRequestBody(document))
    }
}
