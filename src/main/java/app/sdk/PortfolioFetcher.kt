package app.sdk

import kotlinx.coroutines.flow.Flow

/** Loads a portfolio's metadata for JarPortfolioRepository.getPortfolio when its cache asks for it. */
class PortfolioFetcher(
    private val repository: JarPortfolioRepository,
    private val portfolioId: String,
) : () -> Flow<Resource<JarDetailsResponse>> {
    override fun invoke() =
        FlowBuilder.mapData(asFlow(ResourceFromResponseBlock2(JarsPortfolioFetch(repository, portfolioId))), PortfolioMetadataMapper.INSTANCE)
}
