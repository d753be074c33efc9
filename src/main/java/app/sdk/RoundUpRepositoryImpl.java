/*
 * Serves round-up settings by combining the jar summary with the spending accounts. Both reading
 * and updating combine a jars flow and an accounts flow in parallel and filter the result with
 * FlowBuilder.filterLoading. They then map the combined resource through a transform that holds
 * this repository: RoundUpSettingsTransform for reading, and RoundUpUpdateTransform, carrying the
 * requested change, for updating. getJars returns the jar summary read cache-first.
 */
package app.sdk;


import java.util.List;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class RoundUpRepositoryImpl implements RoundUpRepository {
    public final RoundUpsApi roundUpApiService;
    public final RoundUpCache roundUpCache;
    /**
     * Despite its name, this payment repository is the source of the jar summary in every method.
     */
    public final PaymentRepository jarsStore;
    public final AccountsStore accountsStore;
    public final CurrencyRepository currencyRepository;

    public RoundUpRepositoryImpl(RoundUpsApi roundUpApiService, RoundUpCache roundUpCache, PaymentRepository jarsStore, AccountsStore accountsStore, CurrencyRepository currencyRepository) {
        // Every dependency is required; a null one throws before any field is set.
        Intrinsics.checkNotNullParameter(roundUpApiService, "roundUpApiService");
        Intrinsics.checkNotNullParameter(roundUpCache, "roundUpCache");
        Intrinsics.checkNotNullParameter(jarsStore, "jarsStore");
        Intrinsics.checkNotNullParameter(accountsStore, "accountsStore");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        this.roundUpApiService = roundUpApiService;
        this.roundUpCache = roundUpCache;
        this.jarsStore = jarsStore;
        this.accountsStore = accountsStore;
        this.currencyRepository = currencyRepository;
    }

    @Override
    public final Flow<Resource<List<RoundUp>>> getRoundUpSettings(CachePolicy cachingStrategy) {
        Intrinsics.checkNotNullParameter(cachingStrategy, "cachingStrategy");
        // The caller's cache policy is used for both reads and is also handed to the transform.
        Flow<Resource<JarListState>> jarsFlow = this.jarsStore.fetchSummary(cachingStrategy);
        Flow<Resource<AccountItem>> accountsFlow = this.accountsStore.getSpendingAccounts(cachingStrategy);
        RoundUpPreferencesFlow combiner = new RoundUpPreferencesFlow(3, null);
        Intrinsics.checkNotNullParameter(jarsFlow, "flow1");
        Intrinsics.checkNotNullParameter(accountsFlow, "flow2");
        // Jars are passed as the first flow and accounts as the second, the same order checked
        // just above.
        Flow flow = CombineInParallelFlowKt.combineInParallel(jarsFlow, accountsFlow, (Function3) combiner);
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(flow, false), new RoundUpSettingsTransform(this, cachingStrategy));
    }

    @Override
    public final Flow<Resource<JarListState>> getJars() {
        return this.jarsStore.fetchSummary(CachePolicy.CACHE_IF_PRESENT);
    }

    /**
     * Always reads jars and accounts cache-first, whatever the caller wants, and then applies the
     * update. jarAccountId, the id of the round-up to change, is not checked and may be null (a
     * new round-up is created), but destinationAccountId must not be null.
     */
    @Override
    public final Flow<Resource<List<RoundUp>>> updateRoundUp(String jarAccountId, String destinationAccountId, boolean isActive) {
        Intrinsics.checkNotNullParameter(destinationAccountId, "destinationAccountId");
        CachePolicy policy = CachePolicy.CACHE_IF_PRESENT;
        // Accounts are requested before jars here, but they are still combined with jars first.
        Flow<Resource<AccountItem>> accountsFlow = this.accountsStore.getSpendingAccounts(policy);
        Flow<Resource<JarListState>> jarsFlow = this.jarsStore.fetchSummary(policy);
        SetRoundUpPreferencesContinuation combiner = new SetRoundUpPreferencesContinuation(3, null);
        Intrinsics.checkNotNullParameter(jarsFlow, "flow1");
        Intrinsics.checkNotNullParameter(accountsFlow, "flow2");
        Flow flow = CombineInParallelFlowKt.combineInParallel(jarsFlow, accountsFlow, (Function3) combiner);
        // isActive, jarAccountId and destinationAccountId reach the transform unchanged; no other
        // code in this method applies them.
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(flow, false), new RoundUpUpdateTransform(this, isActive, jarAccountId, destinationAccountId));
    }
}
