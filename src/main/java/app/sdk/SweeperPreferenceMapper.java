/*
 * Turns a salary sweeper preferences response into a flow for the preference that matches one
 * income group. It picks the first preference whose incomeGroupId equals the request key, builds a
 * flow of the instruments named in its asset order and a flow describing the sweep source, and
 * combines the two through PreferenceCombiner. The result is wrapped in ContentFlow and
 * ResourceFlow2. When nothing matches, both flows fall back to constant values, so the combiner
 * still runs with a null preference.
 */
package app.sdk;

import kotlinx.coroutines.flow.FlowKt;
import com.minolia.api.autopilot.json.AssetOrderPreferenceBody;
import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

public final class SweeperPreferenceMapper extends Lambda implements Function1 {
    public final DepositSweepRepository repository;
    public final PreferenceRequest sweeperTarget;

    public SweeperPreferenceMapper(DepositSweepRepository repository, PreferenceRequest sweeperTarget) {
        super(1);
        this.repository = repository;
        this.sweeperTarget = sweeperTarget;
    }

    @Override
    public final Object invoke(Object p1) {
        SalarySweeperPreferencesResponse response = (SalarySweeperPreferencesResponse) p1;
        Intrinsics.checkNotNullParameter(response, "response");
        Iterator iterator = ((Iterable) response.preferences).iterator();
        PreferenceRequest request;
        Object match;
        // Linear search: each pass re-reads the target and stops at the first equal incomeGroupId;
        // if the list runs out first, match is null.
        do {
            boolean hasNext = iterator.hasNext();
            request = this.sweeperTarget;
            if (!hasNext) {
                match = null;
                break;
            }
            match = iterator.next();
        } while (!Intrinsics.areEqual(((SalarySweeperPreferencesResponse.SweeperPreference) match).incomeGroupId, request.key));
        SalarySweeperPreferencesResponse.SweeperPreference preference = (SalarySweeperPreferencesResponse.SweeperPreference) match;
        DepositSweepRepository repository = this.repository;
        Flow flow;
        if (preference != null) {
            List<AssetOrderPreferenceBody> orderPreferences = preference.assetOrderPreferences;
            if (orderPreferences != null) {
                Iterable<AssetOrderPreferenceBody> iterable = (Iterable) orderPreferences;
                // The list is sized from the source's size, or 10 if it is not a Collection, and
                // keeps the asset order.
                ArrayList assetIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (AssetOrderPreferenceBody body : iterable) {
                    assetIds.add(body.assetId);
                }
                flow = InstrumentRepository.companion.fetchInstrumentFlow(repository.instrumentRepository, assetIds, null, 2);
                // No preference, no asset order, or a null fetch result each give a flow of one
                // empty list, so combine still gets an instrument value.
                if (flow == null) {
                    flow = FlowBuilder.just(EmptyList.INSTANCE);
                }
            } else {
                flow = FlowBuilder.just(EmptyList.INSTANCE);
            }
        } else {
            flow = FlowBuilder.just(EmptyList.INSTANCE);
        }
        String sourceAccountId;
        AccountId accountId;
        // An account id wins over a contact details id; with neither one, the source flow emits
        // Unit.
        if (preference != null && (sourceAccountId = preference.sourceAccountId) != null) {
            accountId = new AccountId(sourceAccountId);
        } else {
            accountId = null;
        }
        String sourceContactDetailsId;
        if (preference != null) {
            sourceContactDetailsId = preference.sourceContactDetailsId;
        } else {
            sourceContactDetailsId = null;
        }
        CachePolicy cachePolicy = CachePolicy.CACHE_IF_PRESENT;
        // Accounts or contacts are read from cache when present and mapped to the sweep source,
        // then every branch passes through SweepSummaryTransforms.EMPTY.
        Flow cacheRequest = FlowBuilder.mapFlow(accountId != null ? FlowBuilder.mapFlow(repository.accountsRepository.getAccounts(cachePolicy), new AccountSweepMapper(accountId)) : sourceContactDetailsId != null ? FlowBuilder.mapFlow(repository.contactsRepository.getContacts(cachePolicy), new ContactSweepMapper(sourceContactDetailsId)) : FlowBuilder.just(Unit.INSTANCE), SweepSummaryTransforms.EMPTY);
        PreferenceCombiner combiner = new PreferenceCombiner(preference, request, null);
        CombineInParallelFlow combineFlow = new CombineInParallelFlow((Function3) combiner, null);
        // combine emits once both flows have emitted, and again whenever either one emits, passing
        // the latest pair to the combiner.
        Flow combined = FlowKt.combine(flow, cacheRequest, combineFlow);
        TakeFlow taken = new TakeFlow(3, null);
        Flow content = new ContentFlow(combined, taken);
        return new ResourceFlow2(content);
    }
}
