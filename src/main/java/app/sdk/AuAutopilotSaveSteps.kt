package app.sdk

import com.minolia.api.autopilot.json.AssetOrderPreferenceBody
import com.minolia.api.autopilot.json.CreateSalarySweeperPreferenceItemRequestBody
import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse
import com.minolia.api.autopilot.json.UpdateSalarySweeperPreferenceItemRequestBody
import com.minolia.api.depositsweeper.json.CreateDepositGroupRequestBody
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import java.time.LocalDate

/*
 * The AU autopilot's save, DepositSweepRepository.resolveSweep's steps: the plan is a deposit group of its own
 * (AUTOPILOT_GROUP_NAME, of the "other" deposit sweep type) that holds the plan's amount, frequency and date, and one
 * sweeper preference of that group that sends all of it from the plan's source into the trading jar, bought as the
 * plan's asset order preferences. A plan saved before is updated in place.
 */
const val AUTOPILOT_GROUP_NAME = "Autopilot"
private const val AUTOPILOT_SWEEP_TYPE = "other"

/** The plan's group among the user's deposit groups, null before the first save. */
class ExistingGroupLookup(private val repository: DepositSweepRepository, private val preferences: AuAutoInvestPreferences) :
    (List<PreferenceRequest>) -> PreferenceRequest? {
    override fun invoke(groups: List<PreferenceRequest>) = groups.firstOrNull { it.name == AUTOPILOT_GROUP_NAME }
}

/** The plan's group with its sweeper preference, when it has one. */
class ExistingGroupsFlow(private val repository: DepositSweepRepository, completion: Continuation<*>?) :
    suspend (Resource<PreferenceRequest?>) -> Flow<Resource<Pair<PreferenceRequest?, SalarySweeperPreferencesResponse.SweeperPreference?>>> {
    override suspend fun invoke(group: Resource<PreferenceRequest?>) = when (group) {
        is Resource.Success -> asFlow {
            group.data to group.data?.let { found ->
                resourceFromResponse { repository.autopilotApiService.getSalarySweeperPreferences() }.preferences.firstOrNull { it.incomeGroupId == found.id }
            }
        }
        is Resource.Loading -> flowOf(Resource.Loading())
        is Resource.Failure -> flowOf(Resource.Failure(group.error))
    }
}

/** What the save sends: the group and preference to update (null ones are created) and the plan's orders. */
class AutopilotSweep(
    @JvmField val groupId: String?,
    @JvmField val preferenceId: String?,
    @JvmField val orders: List<AssetOrderPreferenceBody>,
)

class SweepAllocationMapper(private val repository: DepositSweepRepository, private val preferences: AuAutoInvestPreferences) :
    (Pair<PreferenceRequest?, SalarySweeperPreferencesResponse.SweeperPreference?>) -> AutopilotSweep {
    override fun invoke(existing: Pair<PreferenceRequest?, SalarySweeperPreferencesResponse.SweeperPreference?>) = AutopilotSweep(
        existing.first?.id,
        existing.second?.id,
        preferences.orderPreferences.map { order ->
            AssetOrderPreferenceBody(order.asset().id, order.action(), order.valueUnit(),
                (order as? AuAutoInvestPreferences.OrderPreference.PercentBuyAssetOrderPreference)?.pctValue ?: 0f)
        },
    )
}

/** Saves the group and its preference into the trading jar; the cached groups and plan are dropped. */
class SweepAllocationFlow(private val repository: DepositSweepRepository, private val preferences: AuAutoInvestPreferences, completion: Continuation<*>?) :
    suspend (Resource<AutopilotSweep>) -> Flow<Resource<Unit>> {
    override suspend fun invoke(sweep: Resource<AutopilotSweep>) = when (sweep) {
        is Resource.Success -> asFlow { save(sweep.data) }
        is Resource.Loading -> flowOf(Resource.Loading())
        is Resource.Failure -> flowOf(Resource.Failure(sweep.error))
    }

    private suspend fun save(sweep: AutopilotSweep) {
        val group = CreateDepositGroupRequestBody(AUTOPILOT_GROUP_NAME, AUTOPILOT_SWEEP_TYPE, if (preferences.enabled) "active" else "inactive",
            preferences.frequency?.label, preferences.amount?.amount?.toFloat(), preferences.expectedDate?.let { DateFormatUtils.formatDate(it) })
        val api = repository.depositSweeperService
        // A new plan's group comes first (its preference names it); a saved plan's group is updated only once its
        // preference is, so a refused save changes nothing.
        val groupId = sweep.groupId ?: bodyOf(api.createDepositGroup(group)).id
        val jar = repository.instrumentRepository.getTradingJar(CachePolicy.NETWORK_ONLY).first { it !is Resource.Loading }
        val destination = ((jar as? Resource.Success)?.data ?: throw (jar as Resource.Failure).error).accountId.value
        val source = preferences.sourceAccount?.id?.value
        val contact = if (source == null) preferences.sourceContact?.detailsId else null
        val preferences = repository.autopilotApiService
        if (sweep.preferenceId == null) {
            resourceFromResponse { preferences.createSalarySweeperPreferences(listOf(CreateSalarySweeperPreferenceItemRequestBody("100", 0, destination, groupId, null, this.preferences.enabled, source, contact, sweep.orders))) }
        } else {
            resourceFromResponse { preferences.updateSalarySweeperPreferences(listOf(UpdateSalarySweeperPreferenceItemRequestBody(sweep.preferenceId, "100", 0, destination, groupId, null, this.preferences.enabled, source, contact, sweep.orders))) }
        }
        if (sweep.groupId != null) bodyOf(api.updateDepositGroup(groupId, group))
        repository.depositGroupCache.clear()
        repository.auAutoInvestPreferencesCache.clear()
    }
}

/**
 * The saved plan read back: the plan's group holds its amount, frequency, date and status, its preference the source
 * and the orders, whose assets are the instruments of those ids. With no group the plan isn't set up (disabled, empty).
 */
class SavedPlanFetch(private val repository: DepositSweepRepository) : suspend () -> AuAutoInvestPreferences {
    override suspend fun invoke(): AuAutoInvestPreferences {
        val group = bodyOf(repository.depositSweeperService.listDepositGroups(Int.MAX_VALUE)).results.orEmpty().firstOrNull { it.name == AUTOPILOT_GROUP_NAME }
            ?: return AuAutoInvestPreferences(false, null, null, null, null, null, emptyList())
        val preference = resourceFromResponse { repository.autopilotApiService.getSalarySweeperPreferences() }.preferences.firstOrNull { it.incomeGroupId == group.id }
        val orders = preference?.assetOrderPreferences.orEmpty()
        val assets = if (orders.isEmpty()) emptyMap() else repository.instrumentRepository.run { getInstruments(); getInstrumentsByIds(orders.map { it.assetId }, emptyList()).first() }
        val account = preference?.sourceAccountId?.let { id ->
            repository.accountsRepository.getLinkedAccounts(CachePolicy.CACHE_IF_PRESENT).first { it !is Resource.Loading }.data?.firstOrNull { it.id.value == id }
        }
        val contact = preference?.sourceContactDetailsId?.let { id ->
            repository.contactsRepository.getContacts(CachePolicy.CACHE_IF_PRESENT).first { it !is Resource.Loading }.data?.firstOrNull { it.detailsId == id }
        }
        return AuAutoInvestPreferences(group.status == "active", CurrencyAmountMapper.map(group.userDefinedAmount),
            AuAutoInvestPreferences.Frequency.values().firstOrNull { it.label == group.occurrence }, group.expectedDate?.let(LocalDate::parse), account, contact,
            orders.mapNotNull { order -> assets[order.assetId]?.let { AuAutoInvestPreferences.OrderPreference.PercentBuyAssetOrderPreference(it, order.pctValue) } })
    }
}
