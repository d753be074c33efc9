/*
 * Serves deposit groups, sweep types, jar balances and sweep preferences as Flows of Resource.
 * Reads of the group list, a single group, sweep types, the local preference and auto-invest plans
 * go through ApiUtilsKt.cachedResource. Each gets a cache, a CachePolicy, a key and a loader
 * lambda that wraps a network call with asFlow and maps its data. Composite reads pair
 * jarStore.fetchSummary with getDepositGroups or getDepositGroup in combineInParallel and pass the
 * result through filterLoading to a mapper that holds this repository. Writes split preferences
 * into Local and Persisted kinds, and unsaved selections live in depositSweeperPreferenceCache
 * under one key.
 */
package app.sdk;

import kotlinx.coroutines.flow.FlowKt;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

public final class DepositSweepRepository implements DepositGroupRepository {
    /**
     * Holds the whole deposit-group list under the single key "default_cache_key".
     */
    public final TimedListProvider depositGroupCache;
    public final DepositGroupApi depositSweeperService;
    public final SalarySweeperPreferencesApi autopilotApiService;
    public final PaymentRepository jarStore;
    /**
     * Holds single deposit groups, keyed by group id in getDepositGroup.
     */
    public final DepositSweepCache depositSweepCache;
    /**
     * Holds the local SweepAllocation under "LOCAL_PREFERENCE_CACHE_KEY" only.
     * saveLocalPreference, clearLocalPreference and fetchAll all use that key.
     */
    public final SweepAllocationCache depositSweeperPreferenceCache;
    public final CacheStore depositSweepHistoryCache;
    public final CacheWrapper depositSweepHistoryByIdCache;
    public final DepositSweepTypeCache depositSweepTypeCache;
    public final CurrencyRepository currencyRepository;
    public final InstrumentRepository instrumentRepository;
    public final AccountsRepository accountsRepository;
    public final BillsSource contactsRepository;
    public final AuAutoInvestPreferencesCache auAutoInvestPreferencesCache;

    public DepositSweepRepository(DepositGroupApi depositGroupApi, SalarySweeperPreferencesApi salarySweeperPreferencesApi, PaymentRepository jarRepository, TimedListProvider depositGroupCache, DepositSweepCache depositSweepCache, DepositSweepTypeCache depositSweepTypeCache, SweepAllocationCache sweepPreferenceCache, CacheStore depositSweepHistoryCache, CacheWrapper listDepositSweeperTransactionsUseCase, CurrencyRepository currencyRepository, InstrumentRepository instrumentRepository, AccountsRepository accountsRepository, BillsSource contactsRepository, AuAutoInvestPreferencesCache auAutoInvestPreferencesCache) {
        // The names in these checks are the field names, not the parameter names, so a null
        // argument's message names the field it was meant for.
        Intrinsics.checkNotNullParameter(depositGroupApi, "depositSweeperService");
        Intrinsics.checkNotNullParameter(salarySweeperPreferencesApi, "autopilotApiService");
        Intrinsics.checkNotNullParameter(jarRepository, "jarStore");
        Intrinsics.checkNotNullParameter(depositGroupCache, "depositGroupCache");
        Intrinsics.checkNotNullParameter(depositSweepCache, "depositSweepCache");
        Intrinsics.checkNotNullParameter(depositSweepTypeCache, "depositSweepTypeCache");
        Intrinsics.checkNotNullParameter(sweepPreferenceCache, "depositSweeperPreferenceCache");
        Intrinsics.checkNotNullParameter(depositSweepHistoryCache, "depositSweepHistoryCache");
        Intrinsics.checkNotNullParameter(listDepositSweeperTransactionsUseCase, "depositSweepHistoryByIdCache");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        Intrinsics.checkNotNullParameter(instrumentRepository, "instrumentRepository");
        Intrinsics.checkNotNullParameter(accountsRepository, "accountsRepository");
        Intrinsics.checkNotNullParameter(contactsRepository, "contactsRepository");
        Intrinsics.checkNotNullParameter(auAutoInvestPreferencesCache, "auAutoInvestPreferencesCache");
        this.depositSweeperService = depositGroupApi;
        this.autopilotApiService = salarySweeperPreferencesApi;
        this.jarStore = jarRepository;
        this.depositGroupCache = depositGroupCache;
        this.depositSweepCache = depositSweepCache;
        this.depositSweepTypeCache = depositSweepTypeCache;
        this.depositSweeperPreferenceCache = sweepPreferenceCache;
        this.depositSweepHistoryCache = depositSweepHistoryCache;
        this.depositSweepHistoryByIdCache = listDepositSweeperTransactionsUseCase;
        this.currencyRepository = currencyRepository;
        this.instrumentRepository = instrumentRepository;
        this.accountsRepository = accountsRepository;
        this.contactsRepository = contactsRepository;
        this.auAutoInvestPreferencesCache = auAutoInvestPreferencesCache;
    }

    @Override
    public final Flow updateDepositGroup(String groupId, String groupName, String depositSweepTypeId, String value, CurrencyAmount amount, LocalDate date) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        Intrinsics.checkNotNullParameter(depositSweepTypeId, "depositSweepTypeId");
        // Only the first three arguments are null-checked; value, amount and date go into the
        // update function as given, null included.
        DepositSweepGroupUpdateFunction depositSweepGroupUpdateFunction = new DepositSweepGroupUpdateFunction(this, groupId, groupName, depositSweepTypeId, value, amount, date);
        return ApiUtilsKt.asFlow(depositSweepGroupUpdateFunction);
    }

    @Override
    public final Flow<Resource<List<PreferenceRequest>>> getDepositGroups(CachePolicy cachingStrategy) {
        Intrinsics.checkNotNullParameter(cachingStrategy, "cachingStrategy");
        TimedListProvider cache = this.depositGroupCache;
        // A local class, so invoke can reach the repository through DepositSweepRepository.this;
        // cachedResource gets an instance as its loader.
        final class DepositGroupsLoader extends Lambda implements Function0 {
            public DepositGroupsLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                DepositSweepRepository repository;
                DepositGroupsFetch fetch = new DepositGroupsFetch(repository = DepositSweepRepository.this);
                // DepositGroupsFetch is wrapped by DepositGroupsResourceFlow and asFlow, and each
                // data value is mapped by DepositGroupsMapper, which also holds the repository.
                return FlowBuilder.mapData(ApiUtilsKt.asFlow(new DepositGroupsResourceFlow(fetch)), new DepositGroupsMapper(repository));
            }
        }
        return ApiUtilsKt.cachedResource(cache, cachingStrategy, "default_cache_key", new DepositGroupsLoader());
    }

    @Override
    public final void clearLocalPreference() {
        final SweepAllocationCache cache = this.depositSweeperPreferenceCache;
        // Drops the same key that saveLocalPreference writes and fetchAll reads.
        cache.remove("LOCAL_PREFERENCE_CACHE_KEY");
    }

    @Override
    public final Flow<Resource<Unit>> removePreferences(PreferenceRequest depositGroup, List preferences) {
        // Only Persisted preferences are sent for removal; Local entries and anything else are
        // left out, so a list of only Local entries reaches the removal call empty.
        Iterable iterable = (Iterable)preferences;
        ArrayList persistedPreferences = new ArrayList<>();
        for (Object element : iterable) {
            if (!(element instanceof DepositSweeperPreference.Persisted)) continue;
            persistedPreferences.add(element);
        }
        RemoveSweeperPreferencesContinuation removeContinuation = new RemoveSweeperPreferencesContinuation(persistedPreferences, this);
        // The removal result goes through filterLoading and is then mapped by NetworkFetchMapper,
        // which holds this repository.
        return FlowBuilder.mapData(FlowBuilder.filterLoading(ApiUtilsKt.asFlow(new ResourceFromResponse2(removeContinuation)), false), new NetworkFetchMapper(this));
    }

    @Override
    public final Flow<Resource<List<DepositSweepType>>> getDepositSweepTypes(CachePolicy cachingStrategy) {
        Intrinsics.checkNotNullParameter(cachingStrategy, "cachingStrategy");
        final class DepositSweepTypesLoader extends Lambda implements Function0 {
            public DepositSweepTypesLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                DepositSweepTypesLambda fetch = new DepositSweepTypesLambda(DepositSweepRepository.this);
                // DepositSweepTypesMapper.INSTANCE is one shared mapper, unlike the group mappers,
                // which are built per call with the repository.
                return FlowBuilder.mapData(ApiUtilsKt.asFlow(new DepositSweepTypesResourceFlow(fetch)), DepositSweepTypesMapper.INSTANCE);
            }
        }
        DepositSweepTypesLoader loader = new DepositSweepTypesLoader();
        return ApiUtilsKt.cachedResource(this.depositSweepTypeCache, cachingStrategy, "default_cache_key", loader);
    }

    @Override
    public final Flow<Resource<SweepAllocation>> getJarBalances(CachePolicy cachePolicy) {
        // No cache key of its own here; caching rests on the policy passed to
        // jarStore.fetchSummary.
        return FlowBuilder.mapData(FlowBuilder.filterLoading(this.jarStore.fetchSummary(cachePolicy), false), new JarBalancesMapper());
    }


    @Override
    public final Flow getDepositSweepHistory(CachePolicy cachePolicy) {
        // Both sources use the caller's policy; jars are the first argument to combineInParallel
        // and groups the second.
        Flow<Resource<List<PreferenceRequest>>> depositGroups = this.getDepositGroups(cachePolicy);
        Flow<Resource<JarListState>> jars = this.jarStore.fetchSummary(cachePolicy);
        DepositSweepHistoryCombiner combiner = new DepositSweepHistoryCombiner();
        Flow combined = CombineInParallelFlowKt.combineInParallel(jars, depositGroups, (Function3) combiner);
        // DepositSweepHistoryLoader receives the repository and the same policy.
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(combined, false), new DepositSweepHistoryLoader(this, cachePolicy));
    }

    @Override
    public final Flow<Resource<PreferenceRequest>> getDepositGroup(CachePolicy cachingStrategy, String depositGroupId) {
        Intrinsics.checkNotNullParameter(cachingStrategy, "cachingStrategy");
        Intrinsics.checkNotNullParameter(depositGroupId, "depositGroupId");
        final class DepositGroupLoader extends Lambda implements Function0 {
            public DepositGroupLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                DepositSweepRepository repository;
                DepositGroupFetch fetch = new DepositGroupFetch(repository = DepositSweepRepository.this, depositGroupId);
                return FlowBuilder.mapData(ApiUtilsKt.asFlow(new DepositGroupResourceFlow(fetch)), new DepositGroupMapper(repository));
            }
        }
        DepositGroupLoader loader = new DepositGroupLoader();
        // Each group is cached under its own id, so reads of different groups keep separate
        // entries.
        return ApiUtilsKt.cachedResource(this.depositSweepCache, cachingStrategy, depositGroupId, loader);
    }


    @Override
    public final void saveLocalPreference(SweepAllocation sweepAllocation) {
        final SweepAllocationCache cache = this.depositSweeperPreferenceCache;
        // The key is fixed, so each save overwrites any earlier local allocation.
        cache.put(sweepAllocation, "LOCAL_PREFERENCE_CACHE_KEY");
    }

    @Override
    public final Flow<Resource<SweepAllocation>> fetchAll(CachePolicy cachingStrategy) {
        // Nothing loads them from the server: without kept preferences the read fails.
        Function0<Flow<Resource<SweepAllocation>>> none = () -> FlowKt.flowOf(new Resource.Failure<>(new IllegalStateException("No preferences to confirm"), null));
        // take(1) ends the flow after its first emission, so callers get one Resource and no later
        // emissions from cachedResource.
        return FlowKt.take(ApiUtilsKt.cachedResource(this.depositSweeperPreferenceCache, cachingStrategy, "LOCAL_PREFERENCE_CACHE_KEY", none), 1);
    }

    @Override
    public final Flow getDepositSweepHistoryById(CachePolicy cachePolicy, String groupId) {
        Flow<Resource<List<PreferenceRequest>>> depositGroups = this.getDepositGroups(cachePolicy);
        Flow<Resource<JarListState>> jars = this.jarStore.fetchSummary(cachePolicy);
        DepositSweepHistoryByIdCombiner combiner = new DepositSweepHistoryByIdCombiner();
        Flow combined = CombineInParallelFlowKt.combineInParallel(jars, depositGroups, (Function3) combiner);
        // Same pairing as getDepositSweepHistory; only the combiner and mapper differ, and the
        // mapper also gets groupId.
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(combined, false), new DepositSweepHistoryByIdMapper(this, cachePolicy, groupId));
    }

    @Override
    public final Flow<Resource<SweepAllocation>> updatePreference(PreferenceRequest depositGroup, String groupName, String depositSweepTypeId, List<? extends DepositSweeperPreference> preferences) {
        Flow flow;
        // A known group goes straight to savePreferences, which rejects a null preferences list.
        if (depositGroup != null) {
            flow = savePreferences(depositGroup, preferences);
        } else if (groupName != null && depositSweepTypeId != null) {
            final class DepositGroupResolver extends Lambda implements Function1 {
                public DepositGroupResolver() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    PreferenceRequest existingGroup = (PreferenceRequest) o;
                    DepositSweepRepository repository = DepositSweepRepository.this;
                    List<? extends DepositSweeperPreference> list = preferences;
                    Flow result;
                    // A found group is saved into directly. Otherwise a group is created from
                    // groupName and depositSweepTypeId, its response is mapped by
                    // DepositGroupCreateMapper, and DepositGroupPreferencesSaver saves the list.
                    if (existingGroup != null) {
                        result = repository.savePreferences(existingGroup, list);
                    } else {
                        DepositGroupCreateContinuation createContinuation = new DepositGroupCreateContinuation(repository, groupName, depositSweepTypeId);
                        result = FlowBuilder.mapResource(FlowBuilder.filterLoading(FlowBuilder.mapData(ApiUtilsKt.asFlow(new DepositGroupCreateFlow(createContinuation)), new DepositGroupCreateMapper(repository)), false), new DepositGroupPreferencesSaver(repository, list));
                    }
                    return result;
                }
            }
            // Without a group, the list read with CACHE_IF_PRESENT is searched by
            // DepositGroupFinder for depositSweepTypeId, and the match, or null, goes to
            // DepositGroupResolver.
            flow = FlowBuilder.mapResource(FlowBuilder.filterLoading(FlowBuilder.mapData(getDepositGroups(CachePolicy.CACHE_IF_PRESENT), new DepositGroupFinder(depositSweepTypeId)), false), new DepositGroupResolver());
        } else {
            // With neither a group nor both name and type id, the flow emits one Failure holding a
            // bare Exception and no data.
            Resource.Failure failure = new Resource.Failure<>(new Exception(), null);
            flow = FlowKt.flowOf(failure);
        }
        return flow;
    }

    @Override
    public final Flow getDepositSweepSummary(CachePolicy cachingStrategy) {
        Intrinsics.checkNotNullParameter(cachingStrategy, "cachingStrategy");
        Flow<Resource<JarListState>> jars = this.jarStore.fetchSummary(cachingStrategy);
        Flow<Resource<List<PreferenceRequest>>> depositGroups = this.getDepositGroups(cachingStrategy);
        SalaryCombiner salaryCombiner = new SalaryCombiner();
        Flow combined = CombineInParallelFlowKt.combineInParallel(jars, depositGroups, (Function3) salaryCombiner);
        // The summary uses the same jar-and-groups pairing with SalaryCombiner; SweepSummaryMapper
        // gets the repository and the policy.
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(combined, false), new SweepSummaryMapper(this, cachingStrategy));
    }

    @Override
    public final Flow getDepositGroupDetails(CachePolicy cachePolicy, String groupId) {
        Flow<Resource<JarListState>> jars = this.jarStore.fetchSummary(cachePolicy);
        Flow<Resource<PreferenceRequest>> depositGroup = this.getDepositGroup(cachePolicy, groupId);
        DepositGroupDetailsCombiner combiner = new DepositGroupDetailsCombiner();
        Flow combined = CombineInParallelFlowKt.combineInParallel(jars, depositGroup, (Function3) combiner);
        // Pairs the jar summary with the one group from getDepositGroup instead of the full list.
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(combined, false), new DepositGroupDetailsMapper(this, cachePolicy));
    }

    public final Flow<Resource<SweepAllocation>> savePreferences(PreferenceRequest account, List sweepId) {
        Intrinsics.checkNotNullParameter(account, "depositGroup");
        Intrinsics.checkNotNullParameter(sweepId, "preferences");

        // Preferences are split by kind; an element that is neither Local nor Persisted lands in
        // neither list and is ignored.
        Iterable $this$filterIsInstance$iv = (Iterable)sweepId;
        ArrayList destination$iv$iv = new ArrayList<Object>();
        for (Object element$iv$iv : $this$filterIsInstance$iv) {
            if (!(element$iv$iv instanceof DepositSweeperPreference.Local)) continue;
            destination$iv$iv.add(element$iv$iv);
        }
        List<Object> localPreferences = destination$iv$iv;

        destination$iv$iv = new ArrayList<Object>();
        for (Object element$iv$iv : $this$filterIsInstance$iv) {
            if (!(element$iv$iv instanceof DepositSweeperPreference.Persisted)) continue;
            destination$iv$iv.add(element$iv$iv);
        }
        List<Object> persistedPreferences = destination$iv$iv;

        Flow createFlow;
        Flow localFlow;

        // Local entries are created against account, and localFlow keeps the creation flow for the
        // merge below.
        if (!localPreferences.isEmpty()) {
            CreateDepositSweeperPreferencesContinuation affirm = new CreateDepositSweeperPreferencesContinuation(this, (List) localPreferences, account);
            localFlow = ApiUtilsKt.asFlow(new SalaryPreferencesFetch(affirm));
            createFlow = localFlow;
        } else {
            localFlow = null;
            createFlow = null;
        }

        Flow updateLocalPrefs;
        // All Persisted entries are updated in one call.
        if (!persistedPreferences.isEmpty()) {
            UpdateSalarySweeperPreferencesContinuation onPreferenceUpdateClick = new UpdateSalarySweeperPreferencesContinuation(this, (List) persistedPreferences, account);
            updateLocalPrefs = ApiUtilsKt.asFlow(new SalarySweeperResourceFromResponse(onPreferenceUpdateClick));
        } else {
            updateLocalPrefs = null;
        }

        // With both kinds, the update flow is the upstream and SalaryPreferencesMerger is given
        // localFlow. Example: [Local a, Persisted b] builds both flows and takes this merged
        // chain, [Local a] alone uses only the creation flow, and [Persisted b] alone uses only
        // the update flow.
        if (createFlow != null && updateLocalPrefs != null) {
            createFlow = FlowBuilder.mapResource(FlowBuilder.filterLoading(updateLocalPrefs, false), new SalaryPreferencesMerger(localFlow));
        } else if (createFlow == null) {
            if (updateLocalPrefs == null) {
                // An empty list, or one with no Local or Persisted entries, throws here when
                // savePreferences is called, not inside the returned Flow.
                throw new IllegalStateException(("No preferences to save").toString());
            }
            createFlow = updateLocalPrefs;
        }

        // Jars and groups are read with CACHE_IF_PRESENT whatever policy the caller holds;
        // DepositGroupSweepMapper gets account, the chosen write flow and this repository.
        CachePolicy fetchSummary = CachePolicy.CACHE_IF_PRESENT;
        Flow<Resource<JarListState>> jars = this.jarStore.fetchSummary(fetchSummary);
        Flow<Resource<List<PreferenceRequest>>> depositGroups = this.getDepositGroups(fetchSummary);
        PreferenceCombiner preferenceCombiner = new PreferenceCombiner();
        Flow combined = CombineInParallelFlowKt.combineInParallel(jars, depositGroups, (Function3) preferenceCombiner);
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(combined, false), new DepositGroupSweepMapper(account, createFlow, this));
    }

    @Override
    public final Flow<Resource<Unit>> resolveSweep(AuAutoInvestPreferences preferences) {
        // Groups come from CACHE_IF_PRESENT and are matched against preferences by
        // ExistingGroupLookup.
        Flow existingGroups = FlowBuilder.mapData(getDepositGroups(CachePolicy.CACHE_IF_PRESENT), new ExistingGroupLookup(this, preferences));
        // flatMapLatest cancels the inner flow for an older value when a new one arrives, so only
        // the newest group lookup and then the newest allocation are followed.
        Flow allocations = FlowBuilder.mapData(FlowKt.flatMapLatest(existingGroups, new ExistingGroupsFlow(this, null)), new SweepAllocationMapper(this, preferences));
        return FlowKt.flatMapLatest(allocations, new SweepAllocationFlow(this, preferences, null));
    }

    @Override
    public final Flow<Resource<AuAutoInvestPreferences>> getAutoInvestPreferences(CachePolicy cacheStrategy) {
        // The plan (its group, its preference, their assets and source) is read back whole under one key; a save drops it.
        return ApiUtilsKt.cachedResource(this.auAutoInvestPreferencesCache, cacheStrategy, "default_cache_key", () -> ApiUtilsKt.asFlow(new SavedPlanFetch(this)));
    }
}
