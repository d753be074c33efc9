/*
 * Sends the tax status string to the user API through the repository's service and returns the raw
 * ApiResponse without unwrapping it.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

import com.minolia.api.user.json.UpdateTaxStatusRequestBody

class TaxStatusUpdateFunction(private val repository: UserRepositoryImpl, private val taxStatus: String) : suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke() = repository.userApiService.updateTaxStatus(UpdateTaxStatusRequestBody(taxStatus))
}
