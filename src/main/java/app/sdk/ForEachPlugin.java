/*
 * A one-argument function that captures a DepositSweepRepository and a list of
 * DepositSweeperPreference. When invoked with a PreferenceRequest, it passes the request and the
 * captured list to savePreferences and returns the result.
 */
package app.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ForEachPlugin extends Lambda implements Function1 {
    public final DepositSweepRepository repository;
    public final List<DepositSweeperPreference> preferences;

    public ForEachPlugin(DepositSweepRepository depositSweepRepository, List<? extends DepositSweeperPreference> list) {
        super(1);
        this.repository = depositSweepRepository;
        // The cast only narrows the wildcard type; the same list object is stored, so later
        // changes to it are seen by invoke.
        this.preferences = (List<DepositSweeperPreference>) list;
    }

    @Override
    public final Object invoke(Object o) {
        PreferenceRequest preferenceRequest = (PreferenceRequest) o;
        // A null argument fails here before the repository is called.
        Intrinsics.checkNotNullParameter(preferenceRequest, "it");
        return this.repository.savePreferences(preferenceRequest, this.preferences);
    }
}
