package app.sdk

import com.minolia.api.userinstitutions.json.GetPlaidLinkTokenRequestBody
import com.minolia.douughapp.R

/**
 * Requests a link token with the app name and package name; third field null.
 */
internal suspend fun AccountsRepositoryImpl.fetchPlaidLinkToken() = userInstitutionsApiService.getPlaidLinkToken(GetPlaidLinkTokenRequestBody(application.getString(R.string.app_name), application.packageName, null))
