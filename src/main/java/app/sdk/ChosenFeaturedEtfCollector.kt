package app.sdk

class ChosenFeaturedEtfCollector(
    private val repository: FeaturedEtfRepositoryImpl,
) {
    // Prefers the holding's ETF, then the requested preference's asset, then the saved one
    suspend operator fun invoke(
        order: AuAutoInvestPreferences,
        holding: HoldingsState.Holding,
    ): Any? {
        holding.tradableHolding?.price?.let { return it }

        order.requestablePreference()?.let { return it.asset }

        // Unit, not null, stands for no saved ETF.
        return repository.loadSavedEtf() ?: Unit
    }
}
