package app.sdk;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

/**
 * DepositSweepRepository's member for reading the AU autopilot's saved plan back, moved here
 * line for line: it waits on the mapper that turns deposit groups into auto-invest preferences
 * (AutoInvestPreferencesMapper), which nothing defines, so this file stays out of the build.
 * The deposit groups the app holds carry no plan amount, frequency or date: the built getAutoInvestPreferences
 * (DepositSweepRepository) reads the plan back whole through SavedPlanFetch instead.
 */
final class DepositSweepRepositoryRest {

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
}
