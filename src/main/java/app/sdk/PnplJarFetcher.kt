/*
 * A suspend function object that fetches one paginated list of PNPL jars through the repository's
 * API service.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.pnpl.json.PnplJarResponse

internal class PnplJarFetcher(
    private val pnplSource: PnplRepositoryImpl,
) : suspend () -> ApiResponse<PaginatedResponse<PnplJarResponse>> {
    override suspend fun invoke() = pnplSource.pnplApiService.getPnplJars()
}
