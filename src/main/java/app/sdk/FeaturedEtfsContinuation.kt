/*
 * Suspend extension that returns the repository's instrumentsApi featured-ETF result unchanged.
 */
package app.sdk

suspend fun FeaturedEtfRepository.loadFeaturedEtfs() = instrumentsApi.getFeaturedEtfs()
