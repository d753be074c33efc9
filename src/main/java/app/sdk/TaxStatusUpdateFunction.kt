package app.sdk

import com.minolia.api.user.json.UpdateTaxStatusRequestBody

class TaxStatusUpdateFunction(private val repository: UserRepositoryImpl, private val taxStatus: String) {
    /**
     * Sends the tax status string unchanged inside the request body.
     */
    suspend operator fun invoke() = repository.userApiService.updateTaxStatus(UpdateTaxStatusRequestBody(taxStatus))
}
