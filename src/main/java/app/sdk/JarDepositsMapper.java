package app.sdk;

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a preferences response to one SweepAllocation built from the filtered weights of every
 * deposit group.
 */
public final class JarDepositsMapper extends rg6 implements a54 {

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
        rf5.f(response, "response");
        JarListState jarListState = this.jars;
        rf5.f(jarListState, "jars");
        List<PreferenceRequest> depositGroups = this.depositGroups;
        rf5.f(depositGroups, "depositGroups");

        // Entries are gathered in deposit-group order. With no groups, the allocation is built
        // from an empty list.
        final ArrayList destination = new ArrayList();
        for (PreferenceRequest group : depositGroups) {
            Iterable currentGroup = (Iterable) SweeperWeights.buildFilteredWeights(
                response.preferences, jarListState, group
            );
            ha1.t(currentGroup, destination);
        }

        return new SweepAllocation(destination);
    }
}
