/*
 * Function that takes Unit, clears the deposit sweep repository's stored preference, then returns
 * a flow that wraps a fresh summary request made with NETWORK_ONLY. The clear runs before the
 * request is built.
 */
package app.sdk;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemovePreferencesFunction extends Lambda implements Function1 {
    public final DepositSweepRepository repository;

    public RemovePreferencesFunction(DepositSweepRepository depositSweepRepository) {
        super(1);
        this.repository = depositSweepRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Unit; a null throws before anything is cleared.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        DepositSweepRepository depositSweepRepository = this.repository;
        depositSweepRepository.clearLocalPreference();
        ResourceFlow summary = depositSweepRepository.getDepositSweepSummary(CachePolicy.NETWORK_ONLY);
        // The repository is passed along with the summary flow, so RemovePreferencesFlow can use
        // it while the flow is collected.
        return new RemovePreferencesFlow(summary, depositSweepRepository);
    }
}
