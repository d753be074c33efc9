package app.sdk;

/** The value deposit sweeper preferences are ordered by. */
public final class PreferenceSorting {

    /** The preference's percentage, for a local or a persisted preference alike. */
    public static Float sortKey(DepositSweeperPreference preference) {
        if (preference instanceof DepositSweeperPreference.Local) {
            return ((DepositSweeperPreference.Local) preference).percentage;
        }
        return ((DepositSweeperPreference.Persisted) preference).percentage;
    }
}
