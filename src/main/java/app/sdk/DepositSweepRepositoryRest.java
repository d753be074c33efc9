package app.sdk;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

/**
 * DepositSweepRepository's members for the AU autopilot's auto-invest preferences and the jar
 * balances, moved here line for line: they wait on the mappers and flows that turn deposit groups
 * into auto-invest preferences and back (AutoInvestPreferencesMapper, ExistingGroupLookup,
 * ExistingGroupsFlow, SweepAllocationMapper, SweepAllocationFlow, JarBalancesMapper), which nothing
 * defines, so this file stays out of the build.
 */
final class DepositSweepRepositoryRest {

    @Override
    public final ResourceFlow getJarBalances(CachePolicy cachePolicy) {
        return FlowBuilder.mapData(FlowBuilder.filterLoading(this.jarStore.fetchSummary(cachePolicy), false), new JarBalancesMapper(this, cachePolicy));
    }

    @Override
    public final Flow<Resource<AuAutoInvestPreferences>> getAutoInvestPreferences(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter((Object)cacheStrategy, (String)"cacheStrategy");
        final class AutoInvestPreferencesLoader extends Lambda implements Function0 {
            public AutoInvestPreferencesLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Groups are read with CACHE_IF_PRESENT whatever the caller passed; the caller's
                // policy governs only the auto-invest cache.
                CachePolicy cachePolicy = CachePolicy.CACHE_IF_PRESENT;
                DepositSweepRepository repository = DepositSweepRepository.this;
                return FlowBuilder.mapData(repository.getDepositGroups(cachePolicy), new AutoInvestPreferencesMapper(repository));
            }
        }
        AutoInvestPreferencesLoader loader = new AutoInvestPreferencesLoader();
        return ApiUtilsKt.cachedValue(this.auAutoInvestPreferencesCache, cacheStrategy, loader);
    }

    @Override
    public final FlatMapFlow resolveSweep(AuAutoInvestPreferences preferences) {
        // Groups are read with CACHE_IF_PRESENT regardless of the caller, and each later stage
        // receives the preferences.
        Flow existingGroups = FlowBuilder.mapData(getDepositGroups(CachePolicy.CACHE_IF_PRESENT), new ExistingGroupLookup(this, preferences));
        Flow allocations = FlowBuilder.mapData(FlowKt.flatMapLatest(existingGroups, new ExistingGroupsFlow(this, null)), new SweepAllocationMapper(this, preferences));
        return FlowKt.flatMapLatest(allocations, new SweepAllocationFlow(this, preferences, null));
    }
}
