package app.sdk

import com.minolia.api.common.json.PaginatedResponse

class DepositSweepTypesLambda(private val owner: DepositSweepRepository): suspend () -> PaginatedResponse<DepositSweepTypeSchemaResponse> {
	/**
	 * Int.MAX_VALUE as page size asks for all sweep types in one response.
	 */
	override suspend fun invoke() = owner.depositSweeperService.listSweepTypes(Int.MAX_VALUE)
}
