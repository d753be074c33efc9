package app.sdk;

/** A user's sign-up status (TaxResidencyParser): complete (Australian), under review, or not yet either. */
public abstract class TaxResidency {
    public static final class Australian extends TaxResidency {
        public static final Australian INSTANCE = new Australian();
    }

    public static final class ReviewStatus extends TaxResidency {
        public static final ReviewStatus INSTANCE = new ReviewStatus();
    }

    public static final class NotStartedStatus extends TaxResidency {
        public static final NotStartedStatus INSTANCE = new NotStartedStatus();
    }
}
