/*
 * Marks a funding source as the default by sending its id to the API service with a request whose
 * flag is true.
 */
package app.sdk

import com.minolia.api.pnpl.json.FundingSourceDefaultRequest

internal suspend fun PnplRepositoryImpl.coSetDefaultFundingSource(id: String) =
		pnplApiService.setDefaultFundingSource(
				id = id,
				body = FundingSourceDefaultRequest(true))
