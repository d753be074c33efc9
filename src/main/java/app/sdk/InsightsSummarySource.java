package app.sdk;

/**
 * A Listener that can also report its current SummaryState on request.
 */
public interface InsightsSummarySource extends Listener {
    SummaryState getSummaryState();
}
