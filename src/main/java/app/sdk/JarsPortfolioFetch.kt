package app.sdk

class JarsPortfolioFetch(
    private val repository: JarsRepositoryImpl,
    private val jarId: String,
) {
    /**
     * Each invocation issues a fresh request for the jarId fixed at construction.
     */
    suspend operator fun invoke() = repository.portfolioApiService.getPortfolio(jarId)
}
