/*
 * Declares the reads for jars and their related data, and each read returns a Flow. Methods that
 * take a CachePolicy let the caller choose how cached data is used. getJar, getJarsSummary,
 * getAccountDocuments and getJarHistory wrap their values in Resource. Several other methods
 * return untyped Flow<*>, so callers must cast what they collect. getJarValueFlow and
 * getPortfolioValueFlow return OnEachFlow instead.
 */
package app.sdk

import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

/** Jars, their summaries, documents, images, values and history (implemented by JarPortfolioRepository). */
interface JarsRepository {
    fun getJar(jarId: JarId, cachePolicy: CachePolicy): Flow<Resource<Jar>>
    fun getJarsSummary(cachePolicy: CachePolicy): Flow<Resource<JarListState>>
    fun getAccountDocuments(accountId: AccountId, documentType: DocumentType, cachePolicy: CachePolicy): Flow<Resource<List<AccountDocument>>>
    fun getPortfolio(cachePolicy: CachePolicy, portfolioId: String): Flow<*>
    fun getJarImageByName(jarId: JarId, jarName: String): Flow<*>
    fun getJarImage(jarId: JarId, jarName: String, jarImageType: ImageOption): Flow<*>
    fun getJarValueFlow(jarName: String, portfolioId: String, jarImageType: ImageOption, currencyAmount: CurrencyAmount?, localDate: LocalDate?): OnEachFlow<*>
    fun getPortfolioValueFlow(name: String, imageOption: ImageOption, currencyAmount: CurrencyAmount?, localDate: LocalDate?): OnEachFlow<*>
    fun getSessionState(): MaxJarsFlow
    fun getJarValueAt(jarId: JarId, jarName: String, currencyAmount: CurrencyAmount?, localDateTime: LocalDateTime?): Flow<*>
    fun getTransactionsFlow(investingExperience: InvestingExperience, recommendationSize: RecommendationSize, sociallyResponsible: Boolean, currencyAmount: CurrencyAmount?, localDate: LocalDate?): Flow<*>
    /**
     * dateRange is a ClosedRange, so by that type's contract it includes both of its end points.
     */
    fun getJarHistory(jarId: JarId, dateRange: ClosedRange<LocalDateTime>, cachePolicy: CachePolicy): Flow<Resource<List<Subscription>>>
}
