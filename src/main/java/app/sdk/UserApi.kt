/*
 * Declares the Retrofit endpoints for the signed-in user's account, sign-up, verification,
 * documents and investor profile, each a suspend function whose reply is wrapped in ApiResponse.
 * Most profile edits PATCH the same v2/users/me/ path and differ only by body class, and those
 * return the resulting UserInfoResponse. Progress, agreements, documents and the profile picture
 * use separate v1 paths. Calls typed ApiResponse<Unit> report only success or failure.
 */
package app.sdk

import com.minolia.api.user.json.AcceptAgreementsRequestBody
import com.minolia.api.user.json.AcceptTermsAndConditionsRequestBody
import com.minolia.api.user.json.CheckMobileVerificationCodeRequestBody
import com.minolia.api.user.json.CreateInvestorProfileBody
import com.minolia.api.user.json.ForgotPasswordRequestBody
import com.minolia.api.user.json.InvestorProfileRegulatoryDisclosuresBody
import com.minolia.api.user.json.InvestorProfileResponse
import com.minolia.api.user.json.RequestEmailVerificationRequestBody
import com.minolia.api.user.json.RequiredKycDocumentsResponseBody
import com.minolia.api.user.json.SignUpNewUserRequestBody
import com.minolia.api.user.json.UpdateAddressRequestBody
import com.minolia.api.user.json.UpdateAnnualIncomeRequestBody
import com.minolia.api.user.json.UpdateBirthCountryRequestBody
import com.minolia.api.user.json.UpdateCitizenshipRequestBody
import com.minolia.api.user.json.UpdateDobRequestBody
import com.minolia.api.user.json.UpdateDocumentRequestBody
import com.minolia.api.user.json.UpdateEmailRequestBody
import com.minolia.api.user.json.UpdateEmploymentStatusRequestBody
import com.minolia.api.user.json.UpdateGenderRequestBody
import com.minolia.api.user.json.UpdateIncomeSourceRequestBody
import com.minolia.api.user.json.UpdateIndustryRequestBody
import com.minolia.api.user.json.UpdateLegalNameRequestBody
import com.minolia.api.user.json.UpdateMobilePhoneRequestBody
import com.minolia.api.user.json.UpdateOccupationRequestBody
import com.minolia.api.user.json.UpdatePasswordRequestBody
import com.minolia.api.user.json.UpdateSsnRequestBody
import com.minolia.api.user.json.UpdateTaxRequirementRequestBody
import com.minolia.api.user.json.UpdateTaxStatusRequestBody
import com.minolia.api.user.json.UpdateUserProgressBody
import com.minolia.api.user.json.UploadUserDocumentResponseBody
import com.minolia.api.user.json.UserAgreementsResponse
import com.minolia.api.user.json.UserInfoResponse
import com.minolia.api.user.json.UserProgressResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {

    /**
     * Like every PATCH to v2/users/me/ here, the path is shared and only the body class tells this
     * update apart from the others; the reply is parsed as the user.
     */
    @PATCH("v2/users/me/")
    suspend fun updateLegalName(
        @Body body: UpdateLegalNameRequestBody,
    ): ApiResponse<UserInfoResponse>

    @PATCH("v2/users/me/")
    suspend fun updateMobilePhone(
        @Body body: UpdateMobilePhoneRequestBody,
    ): ApiResponse<UserInfoResponse>

    @PATCH("v2/users/me/")
    suspend fun updateAnnualIncome(
        @Body body: UpdateAnnualIncomeRequestBody,
    ): ApiResponse<UserInfoResponse>

    @PATCH("v2/users/me/")
    suspend fun updateCitizenship(
        @Body body: UpdateCitizenshipRequestBody,
    ): ApiResponse<UserInfoResponse>

    /**
     * POST, GET and PATCH share v2/users/me/investor/: they create the profile, read it and update
     * its regulatory disclosures, and each answers with the profile.
     */
    @POST("v2/users/me/investor/")
    suspend fun createInvestorProfile(
        @Body body: CreateInvestorProfileBody,
    ): ApiResponse<InvestorProfileResponse>

    /**
     * Shares its v1 path with getUserProgress further down; this posts a progress body and parses
     * the progress state from the reply.
     */
    @POST("v1/users/me/progress/")
    suspend fun updateUserProgress(
        @Body body: UpdateUserProgressBody,
    ): ApiResponse<UserProgressResponse>

    /**
     * Reads agreements from the same v1 path that acceptAgreements PATCHes at the end of this
     * interface.
     */
    @GET("v1/users/me/agreements/")
    suspend fun getUserAgreements(): ApiResponse<UserAgreementsResponse>

    /**
     * Uses the same PATCH path as the other profile edits but is typed Unit, so no updated user is
     * parsed from the reply.
     */
    @PATCH("v2/users/me/")
    suspend fun updatePassword(
        @Body body: UpdatePasswordRequestBody,
    ): ApiResponse<Unit>

    @PATCH("v2/users/me/")
    suspend fun updateEmail(
        @Body body: UpdateEmailRequestBody,
    ): ApiResponse<UserInfoResponse>

    @PATCH("v2/users/me/")
    suspend fun updateTaxStatus(
        @Body body: UpdateTaxStatusRequestBody,
    ): ApiResponse<UserInfoResponse>

    /**
     * document_id is substituted into the path, and Retrofit URL-encodes it because encoded is not
     * set.
     */
    @DELETE("v1/users/document/{document_id}/")
    suspend fun deleteDocument(
        @Path("document_id")
        documentId: String,
    ): ApiResponse<Unit>

    @POST("v1/users/document/")
    @Multipart
    suspend fun uploadDocument(
        @Part file: MultipartBody.Part,
        @Part documentType: MultipartBody.Part,
    ): ApiResponse<UploadUserDocumentResponseBody>

    /**
     * The value is sent as given in the type query parameter.
     */
    @GET("v1/users/document/required/")
    suspend fun getRequiredKycDocuments(
        @Query("type")
        type: String,
    ): ApiResponse<RequiredKycDocumentsResponseBody>

    @GET("v2/users/me/investor/")
    suspend fun getInvestorProfile(): ApiResponse<InvestorProfileResponse>

    @PATCH("v2/users/me/investor/")
    suspend fun updateInvestorProfileRegulatoryDisclosures(
        @Body body: InvestorProfileRegulatoryDisclosuresBody,
    ): ApiResponse<InvestorProfileResponse>

    /**
     * One of three mobile endpoints, along with validateMobilePhone and requestMobileVerification,
     * and all three are typed Unit.
     */
    @POST("v1/users/mobile_verification_check/")
    suspend fun verifyMobileVerificationCode(
        @Body body: CheckMobileVerificationCodeRequestBody,
    ): ApiResponse<Unit>

    @DELETE("v1/users/profile_pic/")
    suspend fun deleteProfilePicture(): ApiResponse<Unit>

    @PATCH("v2/users/me/")
    suspend fun updateDob(
        @Body body: UpdateDobRequestBody,
    ): ApiResponse<UserInfoResponse>

    /**
     * POSTs to the v1/users/ collection, not to users/me, and the reply is parsed as
     * UserInfoResponse.
     */
    @POST("v1/users/")
    suspend fun signUpNewUser(
        @Body body: SignUpNewUserRequestBody,
    ): ApiResponse<UserInfoResponse>

    @GET("v2/users/me/")
    suspend fun getCurrentUser(): ApiResponse<UserInfoResponse>

    @POST("v1/users/email_verification_request/")
    suspend fun requestEmailVerification(
        @Body body: RequestEmailVerificationRequestBody,
    ): ApiResponse<Unit>

    @PATCH("v2/users/me/")
    suspend fun updateAddress(
        @Body body: UpdateAddressRequestBody,
    ): ApiResponse<UserInfoResponse>

    /**
     * A DELETE on the same v2/users/me/ path that the profile PATCHes and getCurrentUser use.
     */
    @DELETE("v2/users/me/")
    suspend fun deleteUser(): ApiResponse<Unit>

    @PATCH("v2/users/me/")
    suspend fun updateOccupation(
        @Body body: UpdateOccupationRequestBody,
    ): ApiResponse<UserInfoResponse>

    @PATCH("v2/users/me/")
    suspend fun updateBirthCountry(
        @Body body: UpdateBirthCountryRequestBody,
    ): ApiResponse<UserInfoResponse>

    /**
     * Reuses UpdateMobilePhoneRequestBody but posts it to the validation path and expects no body,
     * unlike updateMobilePhone.
     */
    @POST("v1/users/mobile_phone_validate/")
    suspend fun validateMobilePhone(
        @Body body: UpdateMobilePhoneRequestBody,
    ): ApiResponse<Unit>

    /**
     * Uses the same path and body class as updateUserDocument, so the two calls send identical
     * requests.
     */
    @PATCH("v2/users/me/")
    suspend fun updateKycDocument(
        @Body body: UpdateDocumentRequestBody,
    ): ApiResponse<UserInfoResponse>

    @PATCH("v2/users/me/")
    suspend fun updateGender(
        @Body body: UpdateGenderRequestBody,
    ): ApiResponse<UserInfoResponse>

    @POST("v1/users/forgot_password_email_request/")
    suspend fun requestPasswordReset(
        @Body body: ForgotPasswordRequestBody,
    ): ApiResponse<Unit>

    @PATCH("v2/users/me/")
    suspend fun updateSsn(
        @Body body: UpdateSsnRequestBody,
    ): ApiResponse<UserInfoResponse>

    @PATCH("v2/users/me/")
    suspend fun updateEmploymentStatus(
        @Body body: UpdateEmploymentStatusRequestBody,
    ): ApiResponse<UserInfoResponse>

    /**
     * Takes no body or parameters.
     */
    @POST("v1/users/mobile_verification_request/")
    suspend fun requestMobileVerification(): ApiResponse<Unit>

    @PATCH("v2/users/me/")
    suspend fun updateIncomeSource(
        @Body body: UpdateIncomeSourceRequestBody,
    ): ApiResponse<UserInfoResponse>

    @GET("v1/users/me/progress/")
    suspend fun getUserProgress(): ApiResponse<UserProgressResponse>

    @PATCH("v2/users/me/")
    suspend fun updateTaxRequirement(
        @Body body: UpdateTaxRequirementRequestBody,
    ): ApiResponse<UserInfoResponse>

    /**
     * Terms are accepted through the users/me PATCH, while acceptAgreements uses the separate v1
     * agreements path.
     */
    @PATCH("v2/users/me/")
    suspend fun acceptTermsAndConditions(
        @Body body: AcceptTermsAndConditionsRequestBody,
    ): ApiResponse<UserInfoResponse>

    @PATCH("v2/users/me/")
    suspend fun updateIndustry(
        @Body body: UpdateIndustryRequestBody,
    ): ApiResponse<UserInfoResponse>

    @PATCH("v2/users/me/")
    suspend fun updateUserDocument(
        @Body body: UpdateDocumentRequestBody,
    ): ApiResponse<UserInfoResponse>

    /**
     * The upload and deleteProfilePicture share v1/users/profile_pic/, and the single part must
     * carry its own form name.
     */
    @POST("v1/users/profile_pic/")
    @Multipart
    suspend fun uploadProfilePicture(@Part file: MultipartBody.Part): ApiResponse<Unit>

    /**
     * A PATCH on the agreements path that getUserAgreements reads, and it returns the agreements
     * rather than the user.
     */
    @PATCH("v1/users/me/agreements/")
    suspend fun acceptAgreements(
        @Body body: AcceptAgreementsRequestBody,
    ): ApiResponse<UserAgreementsResponse>
}
