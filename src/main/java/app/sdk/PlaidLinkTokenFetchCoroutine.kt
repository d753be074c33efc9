package app.sdk

import com.minolia.api.userinstitutions.json.GetPlaidLinkTokenRequestBody
import com.minolia.api.userinstitutions.json.PlaidLinkTokenResponse
import com.minolia.douughapp.R

/**
 * Requests a link token with the app name and package name; third field the account whose link is
 * updated, or null for a new link.
 */
class PlaidLinkTokenFetchCoroutine(private val repository: AccountsRepositoryImpl, private val accountIdToUpdate: AccountId?) : suspend () -> PlaidLinkTokenResponse {
    override suspend fun invoke(): PlaidLinkTokenResponse = resourceFromResponse {
        repository.userInstitutionsApiService.getPlaidLinkToken(GetPlaidLinkTokenRequestBody(repository.application.getString(R.string.app_name), repository.application.packageName, accountIdToUpdate?.value))
    }
}
