/*
 * Function that turns a salary-sweeper preferences response into a SweepAllocation. For each
 * deposit group, in list order, it builds filtered weights from the response preferences and the
 * captured jars, and all groups feed one shared list. An empty depositGroups list produces an
 * allocation over an empty list.
 */
package app.sdk;

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JarDepositsMapper extends Lambda implements Function1 {

    public final JarListState jars;
    public final List<PreferenceRequest> depositGroups;

    public JarDepositsMapper(JarListState jars, List<PreferenceRequest> depositGroups) {
        super(1);
        this.jars = jars;
        this.depositGroups = depositGroups;
    }

    @Override
    public final Object invoke(Object obj) {
        SalarySweeperPreferencesResponse response = (SalarySweeperPreferencesResponse) obj;
        Intrinsics.checkNotNullParameter(response, "response");
        JarListState jarListState = this.jars;
        Intrinsics.checkNotNullParameter(jarListState, "jars");
        List<PreferenceRequest> depositGroups = this.depositGroups;
        Intrinsics.checkNotNullParameter(depositGroups, "depositGroups");

        final ArrayList destination = new ArrayList();
        for (PreferenceRequest group : depositGroups) {
            // The result of buildFilteredWeights must be an Iterable, or this cast fails with
            // ClassCastException.
            Iterable currentGroup = (Iterable) SweeperWeights.buildFilteredWeights(
                response.preferences, jarListState, group
            );
            // The same destination list goes to ha1.t for every group, along with that group's
            // weights.
            ha1.t(currentGroup, destination);
        }

        return new SweepAllocation(destination);
    }
}
