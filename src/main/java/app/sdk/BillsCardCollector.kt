/*
 * Loads the cards for one jar, calling the stash endpoint when the portfolio jars flag is set and
 * the plain jar endpoint otherwise.
 */
package app.sdk

class BillsCardCollector(
    private val billsRepository: BillsRepositoryImpl,
    private val itemId: JarId
) {
    suspend operator fun invoke(): ApiResponse<JarCardsResponse> = if (
        billsRepository.featureFlags.containsFlag(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED)
    ) {
        billsRepository.jarsApiService.getStashJarCards(itemId.id)
    } else {
        billsRepository.jarsApiService.getJarCards(itemId.id)
    }
}
