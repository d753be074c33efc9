/*
 * Sends the passport details to the user API as a document update and returns the API response.
 * The names fill the document profile, while the passport number and the formatted expiry date
 * fill the numbers. The document type is always passport.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

import com.minolia.api.user.json.UpdateDocumentRequestBody
import com.minolia.api.user.json.UpdateDocumentRequestBody.DocumentNumbers
import com.minolia.api.user.json.UpdateDocumentRequestBody.DocumentProfile
import com.minolia.api.user.json.UpdateDocumentRequestBody.UserDocument

class PassportUpdater(
    private val userRepository: UserRepositoryImpl,
    private val passportData: DetailItem
) : suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke(): ApiResponse<UserInfoResponse> {
                val userApiService = userRepository.userApiService
                val documentProfile = with(passportData) {
                    // The fourth profile field is always sent as null.
                    DocumentProfile(
                            firstName,
                            middleName,
                            lastName,
                            null
                    )
                }
                // The first number slot is always null, and a missing expiry date is sent as null
                // instead of being formatted.
                val documentNumbers = with(passportData) {
                    DocumentNumbers(
                            null,
                            number,
                            expiryDate?.let { DateFormatUtils.formatDate(it) }
                    )
                }
                val document = UserDocument(
                        profile = documentProfile,
                        documentType = "passport",
                        numbers = documentNumbers
                )
                return userApiService.updateUserDocument(body = UpdateDocumentRequestBody(document = document))
            }
}
