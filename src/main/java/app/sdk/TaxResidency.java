package app.sdk;

/** A user's sign-up status; the kinds (Australian, ReviewStatus, NotStartedStatus) come with their callers. */
public abstract class TaxResidency {
}
