/*
 * Plain holder of five long counters with no logic; callers read and update the fields directly.
 */
package app.sdk;

public final class UsageCounters {
    public long failureCount;
    public long lastCount;
    public long retryCount;
    public long successCount;
    public long totalCount;
}
