package app.sdk;

import java.util.List;

public final class ForEachPlugin extends rg6 implements a54 {
    public final DepositSweepRepository repository;
    public final List<DepositSweeperPreference> preferences;

    public ForEachPlugin(DepositSweepRepository depositSweepRepository, List<? extends DepositSweeperPreference> list) {
        super(1);
        this.repository = depositSweepRepository;
        // Unchecked cast; the list is kept by reference, so later changes to it show in every
        // save.
        this.preferences = (List<DepositSweeperPreference>) list;
    }

    @Override
    public final Object invoke(Object o) {
        // Every call saves the same preferences with the given request; any other argument type
        // throws ClassCastException.
        PreferenceRequest preferenceRequest = (PreferenceRequest) o;
        rf5.f(preferenceRequest, "it");
        return this.repository.savePreferences(preferenceRequest, this.preferences);
    }
}
