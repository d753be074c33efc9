package app.sdk

import java.time.Clock

/** Portfolio metadata, keyed by the portfolio id (JarPortfolioRepository.getPortfolio). */
class PortfolioCache(clock: Clock) : RepositoryCache<JarDetailsResponse>(clock)
