package app.sdk

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse
import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.depositsweeper.json.DepositGroupResponse
import com.minolia.api.depositsweeper.json.DepositSweepHistoryResponse
import com.minolia.api.depositsweeper.json.DepositSweepTypeResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import java.time.Clock

// The steps DepositSweepRepository names for its calls: each request, how a response becomes the
// app's deposit groups, sweep allocations and sweep history, and what a change drops from its caches.

/** The body of a successful response; a failed one throws the server's error. */
@Suppress("UNCHECKED_CAST")
internal fun <T> bodyOf(response: Response<T>): T {
    if (response.isSuccessful) return response.body() ?: Unit as T
    val error = response.errorBody()?.parseErrorJson()
    throw if (error != null) ApiErrorException(response.code(), error.message) else ApiException(response.code())
}

/** Deposit groups, each cached under its id (the repository's depositSweepCache). */
class DepositSweepCache(clock: Clock) : RepositoryCache<PreferenceRequest>(clock)

/** The deposit sweep types (the repository's depositSweepTypeCache). */
class DepositSweepTypeCache(clock: Clock) : RepositoryCache<List<DepositSweepType>>(clock)

/** The sweep allocation being edited on the device, before it is saved. */
class SweepAllocationCache(clock: Clock) : RepositoryCache<SweepAllocation>(clock)

/** The sweep history. */
class CacheStore(clock: Clock) : RepositoryCache<List<DepositSweeperHistoryState>>(clock)

/** The sweep history read through the history store. */
class CacheWrapper(store: CacheStore) : ObservableCache<List<DepositSweeperHistoryState>> by store

/** The AU auto-invest preferences. */
class AuAutoInvestPreferencesCache(clock: Clock) : RepositoryCache<AuAutoInvestPreferences>(clock)

class DepositGroupsFetch(private val repository: DepositSweepRepository) : suspend () -> Response<PaginatedResponse<DepositGroupResponse>> {
    // Int.MAX_VALUE as page size asks for all groups in one response.
    override suspend fun invoke() = repository.depositSweeperService.listDepositGroups(Int.MAX_VALUE)
}

class DepositGroupsResourceFlow(private val block: suspend () -> Response<PaginatedResponse<DepositGroupResponse>>) : suspend () -> PaginatedResponse<DepositGroupResponse> {
    override suspend fun invoke() = bodyOf(block())
}

class DepositGroupFetch(private val repository: DepositSweepRepository, private val depositGroupId: String) : suspend () -> Response<DepositGroupResponse> {
    override suspend fun invoke() = repository.depositSweeperService.getDepositGroup(depositGroupId)
}

class DepositGroupResourceFlow(private val block: suspend () -> Response<DepositGroupResponse>) : suspend () -> DepositGroupResponse {
    override suspend fun invoke() = bodyOf(block())
}

class DepositSweepTypesResourceFlow(private val block: suspend () -> Response<PaginatedResponse<DepositSweepTypeResponse>>) : suspend () -> PaginatedResponse<DepositSweepTypeResponse> {
    override suspend fun invoke() = bodyOf(block())
}

object DepositSweepTypesMapper : (PaginatedResponse<DepositSweepTypeResponse>) -> List<DepositSweepType> {
    override fun invoke(page: PaginatedResponse<DepositSweepTypeResponse>) = page.results.orEmpty().map(DepositGroupMappers::toSweepType)
}

/** The API's deposit groups, sweep types and sweep history as the app's models. */
object DepositGroupMappers {
    @JvmStatic
    fun toSweepType(response: DepositSweepTypeResponse) = DepositSweepType(
        response.id, response.identifier, response.displayName,
        response.createdDateTime?.let(DateFormatUtils::toDate), response.modifiedDateTime?.let(DateFormatUtils::toDate), response.imageUrl,
    )

    /** A group with no deposit received yet shows the amount the user set, else zero. */
    @JvmStatic
    fun toDepositGroup(response: DepositGroupResponse, currency: Currency) = PreferenceRequest(
        response.id,
        response.name ?: response.source.orEmpty(),
        CurrencyAmountMapper.map(response.lastAmountReceived ?: response.userDefinedAmount) ?: CurrencyAmount.zero(currency),
        response.depositSweepType?.let(::toSweepType),
    )

    /**
     * The saved preferences (of one group, or of all when [groupId] is null) with their group and
     * jar; a preference whose group or jar is not listed is left out.
     */
    @JvmStatic
    fun toSweepAllocation(jars: JarListState, groups: List<PreferenceRequest>, response: SalarySweeperPreferencesResponse, groupId: String?) =
        SweepAllocation(response.preferences.filter { groupId == null || it.incomeGroupId == groupId }.mapNotNull { preference ->
            val group = groups.firstOrNull { it.id == preference.incomeGroupId }
            val jar = jars.jars.firstOrNull { it.accountId.value == preference.destinationAccount }
            if (group == null || jar == null) null else DepositSweeperPreference.Persisted(preference.id, preference.percentage, group, jar)
        }.sorted())
}

/** One deposit's sweeps: the share each jar got (a fraction of the deposit) and what stays in spending. */
object DepositSweepHistoryBuilder {
    @JvmStatic
    fun build(jars: JarListState, groups: List<PreferenceRequest>, response: DepositSweepHistoryResponse, currency: Currency): DepositSweeperHistoryState {
        val transactions = response.sweepTransactions.mapNotNull { sweep ->
            val jar = jars.jars.firstOrNull { it.id.value == sweep.jarId || it.accountId.value == sweep.jarId } ?: return@mapNotNull null
            SweepTransaction(jar, sweep.pctValue?.div(100f),
                if (sweep.sweepTransactionResult == "success") SweepTransaction.Status.SUCCESS else SweepTransaction.Status.FAILED)
        }
        return DepositSweeperHistoryState(
            response.id,
            groups.firstOrNull { it.id == response.incomeGroup },
            CurrencyAmountMapper.map(response.amount) ?: CurrencyAmount.zero(currency),
            response.createdDateTime?.let(DateFormatUtils::parseDateTime),
            1f - transactions.sumOf { (it.amount ?: 0f).toDouble() }.toFloat(),
            transactions,
            response.depositTransaction,
        )
    }
}

/** The sweep history of the deposits, newest first. */
data class DepositSweeperHistoryState(
    val id: String,
    val request: PreferenceRequest?,
    val balance: CurrencyAmount,
    val dateTime: java.time.LocalDateTime?,
    val ratio: Float,
    val transactions: List<SweepTransaction>,
    /** The deposit's transaction. */
    val depositTransaction: String = "",
)

/** One jar's part of a swept deposit: its share of the deposit and whether the move went through. */
data class SweepTransaction(val jar: Jar, val amount: Float?, val status: Status) {
    enum class Status { SUCCESS, FAILED }
}

/** The jars summary and the deposit groups, handed on together. */
open class JarsAndGroupsCombiner<B : Any> : suspend (JarListState, B) -> Pair<JarListState, B> {
    override suspend fun invoke(jars: JarListState, groups: B) = jars to groups
}

class DepositSweepHistoryCombiner : JarsAndGroupsCombiner<List<PreferenceRequest>>()
class SalaryCombiner : JarsAndGroupsCombiner<List<PreferenceRequest>>()
class PreferenceCombiner : JarsAndGroupsCombiner<List<PreferenceRequest>>()
class DepositGroupDetailsCombiner : JarsAndGroupsCombiner<PreferenceRequest>()

/** The saved preferences of every group as one allocation. */
class SweepSummaryMapper(private val repository: DepositSweepRepository, private val cachePolicy: CachePolicy) :
    (Pair<JarListState, List<PreferenceRequest>>) -> Flow<Resource<SweepAllocation>> {
    override fun invoke(pair: Pair<JarListState, List<PreferenceRequest>>) =
        FlowBuilder.mapData(asFlow(SalaryPreferencesFetch { repository.autopilotApiService.getSalarySweeperPreferences() })) {
            DepositGroupMappers.toSweepAllocation(pair.first, pair.second, it, null)
        }
}

/** The preferences of one group to edit: the saved ones, and each other jar a deposit can go to at 0% (a new one). */
class DepositGroupDetailsMapper(private val repository: DepositSweepRepository, private val cachePolicy: CachePolicy) :
    (Pair<JarListState, PreferenceRequest>) -> Flow<Resource<SweepAllocation>> {
    override fun invoke(pair: Pair<JarListState, PreferenceRequest>) =
        FlowBuilder.mapData(asFlow(SalaryPreferencesFetch { repository.autopilotApiService.getSalarySweeperPreferences() })) {
            val saved = DepositGroupMappers.toSweepAllocation(pair.first, listOf(pair.second), it, pair.second.id).preferences
            val savedJars = saved.map { preference -> (preference as DepositSweeperPreference.Persisted).jar.id }
            SweepAllocation(saved + JarBalancesMapper()(pair.first).preferences.filter { jar(it).id !in savedJars })
        }
}

/** A new sweep's default allocation (a request with no group): each jar a deposit can go to, at 0%. */
class JarBalancesMapper : (JarListState) -> SweepAllocation {
    override fun invoke(jars: JarListState) = SweepAllocation(jars.jars.filter { jar ->
        jar is Jar.StashJar || jar is Jar.RainyDayJar || jar is Jar.PortfolioJar || jar is Jar.BillsJar
    }.map { jar -> DepositSweeperPreference.Local(jar, 0f) })
}

/** A save's answer as the group's allocation; the edited copy and the cached groups are dropped. */
class DepositGroupSweepMapper(
    private val group: PreferenceRequest,
    private val saveFlow: Flow<Resource<SalarySweeperPreferencesResponse>>,
    private val repository: DepositSweepRepository,
) : (Pair<JarListState, List<PreferenceRequest>>) -> Flow<Resource<SweepAllocation>> {
    override fun invoke(pair: Pair<JarListState, List<PreferenceRequest>>) = FlowBuilder.mapData(FlowBuilder.filterLoading(saveFlow, false)) {
        repository.clearLocalPreference()
        DepositGroupMappers.toSweepAllocation(pair.first, pair.second + group, it, group.id)
    }
}

/** After the update's answer, the new preferences are created. */
class SalaryPreferencesMerger(private val createFlow: Flow<Resource<SalarySweeperPreferencesResponse>>) :
    (SalarySweeperPreferencesResponse) -> Flow<Resource<SalarySweeperPreferencesResponse>> {
    override fun invoke(updated: SalarySweeperPreferencesResponse) = createFlow
}

/** The group of the given sweep type, or null when the user has none yet. */
class DepositGroupFinder(private val depositSweepTypeId: String) : (List<PreferenceRequest>) -> PreferenceRequest? {
    override fun invoke(groups: List<PreferenceRequest>) = groups.firstOrNull { it.sweepType?.depositSweepId == depositSweepTypeId }
}

/** Creates an active group for the deposits of a sweep type. */
class DepositGroupCreateContinuation(
    private val repository: DepositSweepRepository,
    private val groupName: String,
    private val depositSweepTypeId: String,
) : suspend () -> Response<DepositGroupResponse> {
    override suspend fun invoke() = repository.depositSweeperService.createDepositGroup(
        com.minolia.api.depositsweeper.json.CreateDepositGroupRequestBody(groupName, depositSweepTypeId, "active", null, null, null))
}

class DepositGroupCreateFlow(private val block: suspend () -> Response<DepositGroupResponse>) : suspend () -> DepositGroupResponse {
    override suspend fun invoke() = bodyOf(block())
}

/** The created group; the cached group list no longer holds every group. */
class DepositGroupCreateMapper(private val repository: DepositSweepRepository) : (DepositGroupResponse) -> PreferenceRequest {
    override fun invoke(response: DepositGroupResponse): PreferenceRequest {
        repository.depositGroupCache.clear()
        return DepositGroupMappers.toDepositGroup(response, repository.currencyRepository.getCurrency())
    }
}

/** Saves the preferences into the group. */
class DepositGroupPreferencesSaver(private val repository: DepositSweepRepository, private val preferences: List<DepositSweeperPreference>) :
    (PreferenceRequest) -> Flow<Resource<SweepAllocation>> {
    override fun invoke(group: PreferenceRequest) = repository.savePreferences(group, preferences)
}

/** After a removal the edited copy is dropped. */
class NetworkFetchMapper(private val repository: DepositSweepRepository) : (Any) -> Unit {
    override fun invoke(result: Any) = repository.clearLocalPreference()
}

/** One deposit's sweeps by the sweep history id. */
class DepositSweepHistoryByIdMapper(private val repository: DepositSweepRepository, private val cachePolicy: CachePolicy, private val sweepId: String) :
    (Pair<JarListState, List<PreferenceRequest>>) -> Flow<Resource<DepositSweeperHistoryState>> {
    override fun invoke(pair: Pair<JarListState, List<PreferenceRequest>>) = asFlow {
        DepositSweepHistoryBuilder.build(pair.first, pair.second, bodyOf(depositSweepHistoryContinuation(repository, sweepId)), repository.currencyRepository.getCurrency())
    }
}

class DepositSweepHistoryByIdCombiner : JarsAndGroupsCombiner<List<PreferenceRequest>>()

/** Every deposit's sweeps, each mapped with the jars and groups (DepositSweepHistoryMapper). */
class DepositSweepHistoryLoader(private val repository: DepositSweepRepository, private val cachePolicy: CachePolicy) :
    (Pair<JarListState, List<PreferenceRequest>>) -> Flow<Resource<List<DepositSweeperHistoryState>>> {
    override fun invoke(pair: Pair<JarListState, List<PreferenceRequest>>) = asFlow {
        bodyOf(repository.depositSweeperService.listSweepHistory(Int.MAX_VALUE)).results.orEmpty()
            .map { DepositSweepHistoryMapper(repository, pair.first, pair.second).invoke(it) as DepositSweeperHistoryState }
            .sortedByDescending { it.dateTime }
    }
}
