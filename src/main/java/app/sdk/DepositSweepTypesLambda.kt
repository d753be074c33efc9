/*
 * Lists deposit sweep types through the repository's sweeper service, with Int.MAX_VALUE as page
 * size so all types come back in one page.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.depositsweeper.json.DepositSweepTypeResponse
import retrofit2.Response

class DepositSweepTypesLambda(private val owner: DepositSweepRepository): suspend () -> Response<PaginatedResponse<DepositSweepTypeResponse>> {
	override suspend fun invoke() = owner.depositSweeperService.listSweepTypes(Int.MAX_VALUE)
}
