package app.sdk

import kotlinx.coroutines.flow.Flow

/** Loads the recommended portfolio's metadata (through the portfolio cache). */
class TransactionsResourceMapper(private val repository: JarPortfolioRepository) : (String) -> Flow<Resource<JarDetailsResponse>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(portfolioId: String) = repository.getPortfolio(CachePolicy.CACHE_IF_PRESENT, portfolioId) as Flow<Resource<JarDetailsResponse>>
}
