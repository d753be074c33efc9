package app.sdk;

public final class RemovePreferencesFunction extends Lambda implements Function1 {
    public final DepositSweepRepository repository;

    public RemovePreferencesFunction(DepositSweepRepository depositSweepRepository) {
        super(1);
        this.repository = depositSweepRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.f((Unit) obj, "it");
        DepositSweepRepository depositSweepRepository = this.repository;
        // Clears the local preference first, then requests the summary with NETWORK_ONLY, so the
        // result doesn't come from the cleared local value.
        depositSweepRepository.clearLocalPreference();
        ResourceFlow summary = depositSweepRepository.getDepositSweepSummary(CachePolicy.NETWORK_ONLY);
        return new RemovePreferencesFlow(summary, depositSweepRepository);
    }
}
