/*
 * Suspend function object that fetches one jar's portfolio metadata through the repository's
 * portfolio API service.
 */
package app.sdk

import com.minolia.api.portfolios.json.PortfolioMetadataResponse

class JarsPortfolioFetch(
    private val repository: JarPortfolioRepository,
    private val jarId: String,
) : suspend () -> ApiResponse<PortfolioMetadataResponse> {
    override suspend fun invoke() = repository.portfolioApiService.getPortfolio(jarId)
}
