package app.sdk

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf

class FeaturedEtfRepository(
    private val instrumentsApiService: StocksApi,
    private val featuredEtfsCache: ClockedQueue,
    private val sharedPreferences: SharedPreferences,
    private val instrumentRepository: InstrumentRepository,
    private val depositGroupRepository: DepositGroupRepository,
    private val userDefaultsRepository: UserDefaultsRepository,
    private val featureFlagManager: FlagStore
) : ItemRepository {
    /**
     * Maps each API entry to an EtfProvider of its name and id, keeping the response order.
     */
    override fun getFeaturedEtfs(cacheStrategy: CachePolicy): ResourceFlow2<Resource<List<EtfProvider>>> {
        return cachedFlow(featuredEtfsCache, cacheStrategy) {
            apiFlow { instrumentsApiService.getFeaturedEtfs() }.mapData { response ->
                response.featuredEtfs.map { etf -> EtfProvider(etf.name, etf.id) }
            }
        }
    }

    /**
     * With the flag on, a value stored under user defaults key 2 wins; with no stored value, the
     * choice kept in shared preferences is used, so a choice saved while the flag was off still
     * shows. A stored id with no matching instrument gives null, not the fallback.
     */
    override fun getChosenFeaturedEtf(cacheStrategy: CachePolicy): ResourceFlow2<Resource<Any?>> {
        if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_STOCKBACK_ENABLED)) {
            return userDefaultsRepository.getValue(2, cacheStrategy)
                .mapData(ValueSelector)
                .flatMapData { choice ->
                    (choice as String?)?.let { instrumentId ->
                        instrumentRepository.getInstrument(instrumentId).mapData { instrument ->
                            instrument?.let {
                                EtfProvider(
                                    it.brandName,
                                    it.id
                                )
                            }
                        }
                    } ?: getTotalEarned().flatMapData(ChosenFeaturedEtfFallback(this))
                }
        }
        return getTotalEarned()
    }

    /**
     * The flag picks the store written here; getChosenFeaturedEtf reads from the same store under
     * the same flag.
     */
    override fun setChosenFeaturedEtf(instrument: FeaturedEtfSummary): ResourceFlow2<Resource<Unit>> {
        return if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_STOCKBACK_ENABLED)) {
            userDefaultsRepository.setValue(2, 3, instrument.id)
        } else {
            // edit applies asynchronously, so the returned flow emits before the write is on disk.
            sharedPreferences.edit { putString("featured_etf_choice", instrument.id) }
            flowOf(Unit)
        }
    }

    /**
     * The emitted values of both sources are ignored; they only act as triggers.
     */
    fun getTotalEarned(): ResourceFlow2<Resource<FeaturedEtfSummary?>> {
        val incomeGroup = depositGroupRepository.getDepositGroups(CachePolicy.READ_THROUGH)
        val currentWeeklyEarnings = instrumentRepository.observeInstruments()
        // Re-reads the stored choice whenever either source emits
        return combineInParallel(
            incomeGroup,
            currentWeeklyEarnings
        ) { _, _ ->
            getStoredFeaturedEtf()
        }
    }

    /**
     * Null when no choice was ever stored in preferences.
     */
    private suspend fun getStoredFeaturedEtf(): FeaturedEtfSummary? {
        return sharedPreferences.getString(
            "featured_etf_choice",
            null
        )?.let { featuredEtfId ->
            instrumentRepository.getInstruments(ids = listOf(featuredEtfId)).withoutCache(false)
                .firstOrNull()
                // Take the first because it's the only one we requested
                ?.data?.first()
        }
    }
}
