package app.sdk

/**
 * Extension on the repository that delegates directly to the API service's list call.
 */
internal suspend fun PnplRepositoryImpl.coFundingSourcesList() =
		pnplApiService.listFundingSources()
