/*
 * Builds a sweeper preferences flow each time it receives a Unit trigger. The stored repository,
 * preferences response, jar list state and preference requests are handed to a new
 * SweeperPreferencesFlow, together with a deposit sweep summary fetched at that moment.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse;

import java.util.List;

public final class SalarySweeperFlowFactory extends Lambda implements Function1 {
    public final DepositSweepRepository repository;
    public final SalarySweeperPreferencesResponse preferences;
    public final JarListState sweeperConfig;
    public final List<PreferenceRequest> salaryItems;

    public SalarySweeperFlowFactory(DepositSweepRepository depositSweepRepository, SalarySweeperPreferencesResponse salarySweeperPreferencesResponse, JarListState jarListState, List<PreferenceRequest> list) {
        super(1);
        this.repository = depositSweepRepository;
        this.preferences = salarySweeperPreferencesResponse;
        this.sweeperConfig = jarListState;
        this.salaryItems = list;
    }

    @Override
    public final Object invoke(Object it) {
        Unit ignored = (Unit) it;
        Intrinsics.checkNotNullParameter(ignored, "<anonymous parameter 0>");
        SalarySweeperPreferencesResponse salarySweeperPreferencesResponse = this.preferences;
        JarListState jarListState = this.sweeperConfig;
        List<PreferenceRequest> list = this.salaryItems;
        // The summary is requested with the NETWORK_ONLY policy on every invocation, not once at
        // construction.
        CachePolicy cachePolicy = CachePolicy.NETWORK_ONLY;
        DepositSweepRepository sweepRepository = this.repository;
        DepositSweepSummary summary = sweepRepository.getDepositSweepSummary(cachePolicy);
        // The repository instance used for the summary is also handed to the flow.
        return new SweeperPreferencesFlow(summary, sweepRepository, salarySweeperPreferencesResponse, jarListState, list);
    }
}
