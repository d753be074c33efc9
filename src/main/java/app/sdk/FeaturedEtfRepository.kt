/*
 * Supplies the featured ETF list from the stocks API through a cache, and reads and writes the
 * user's chosen featured ETF. With IS_STOCKBACK_ENABLED on, the choice goes through
 * userDefaultsRepository entry 2. With it off, the choice goes to SharedPreferences under
 * "featured_etf_choice". Either way, the stored id is resolved to an instrument with
 * getInstrumentsByIds.
 */
package app.sdk

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class FeaturedEtfRepository(
    private val instrumentsApiService: StocksApi,
    private val featuredEtfsCache: FeaturedEtfsCache,
    private val sharedPreferences: SharedPreferences,
    private val instrumentRepository: InstrumentRepository,
    private val depositGroupRepository: DepositGroupRepository,
    private val userDefaultsRepository: UserDefaultsRepository,
    private val featureFlagManager: FlagStore
) : ItemRepository {
    /**
     * Maps each API entry to an EtfProvider (EtfListMapper), keeping the response order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun loadItems(cacheStrategy: CachePolicy): Flow<Resource<List<EtfProvider>>> {
        return cachedResource(featuredEtfsCache, cacheStrategy, "featured_etfs") {
            // The mapper's output is typed only as List<*>. The next line casts it unchecked to
            // List<EtfProvider>, which is why the warning is suppressed.
            asFlow<Any> { EtfListMapper.INSTANCE.invoke(resourceFromResponse { instrumentsApiService.getFeaturedEtfs() }) as List<*> }
        }.map { resource -> resource.map { it as List<EtfProvider> } }
    }

    override fun loadObject(cacheStrategy: CachePolicy): Flow<Resource<Any?>> {
        if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_STOCKBACK_ENABLED)) {
            // Takes entityId from entry 2. A non-null id emits its instrument, or null if the
            // returned map lacks it. A null id falls back to getTotalEarned.
            return FlowBuilder.mapResource(FlowBuilder.mapData(userDefaultsRepository.getValue(2, cacheStrategy)) { it.entityId }) { choice ->
                    choice?.let { instrumentId ->
                        instrumentRepository.getInstrumentsByIds(listOf(instrumentId), emptyList()).map { instruments ->
                            Resource.Success(instruments[instrumentId])
                        }
                    } ?: getTotalEarned()
                }
        }
        return getTotalEarned()
    }

    override fun loadSettings(instrument: FeaturedEtfSummary): Flow<Resource<Unit>> {
        return if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_STOCKBACK_ENABLED)) {
            // Stores the instrument id under entry 2, passing 3 as the middle argument.
            userDefaultsRepository.setValue(2, 3, instrument.id)
        } else {
            // The core-ktx edit block applies the change asynchronously by default. The Unit below
            // is emitted without waiting for the write.
            sharedPreferences.edit { putString("featured_etf_choice", instrument.id) }
            FlowBuilder.just(Unit)
        }
    }

    fun getTotalEarned(): Flow<Resource<FeaturedEtfSummary?>> {
        val incomeGroup = depositGroupRepository.getDepositGroups(CachePolicy.READ_THROUGH)
        val currentWeeklyEarnings = instrumentRepository.getInstrumentsFlow(CachePolicy.READ_THROUGH)
        // Re-reads the stored choice whenever either source emits
        return combine(
            incomeGroup,
            currentWeeklyEarnings
        ) { groups, _ ->
            val stored = getStoredFeaturedEtf()
            // Keeps the groups' Resource wrapper and its state, but replaces the group data with
            // the stored ETF. The groups themselves are discarded.
            groups.map { stored }
        }
    }

    /**
     * Returns null when no id is saved. Otherwise it waits for the first emission of
     * getInstrumentsByIds and looks the id up there, giving null if it is absent.
     */
    private suspend fun getStoredFeaturedEtf(): FeaturedEtfSummary? {
        return sharedPreferences.getString(
            "featured_etf_choice",
            null
        )?.let { featuredEtfId ->
            instrumentRepository.getInstrumentsByIds(listOf(featuredEtfId), emptyList()).first()[featuredEtfId]
        }
    }
}
