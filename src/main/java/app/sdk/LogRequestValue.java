/*
 * Holds one log request: two timestamps, client info, the log source as a number or a name, the
 * event list and a QoS tier, all returned through the LogRequestBase getters. Equality and hashing
 * cover all seven fields, and a null field equals only a null field.
 */
package app.sdk;

import java.util.List;

public final class LogRequestValue extends LogRequestBase {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientDetails clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    /**
     * Stored as given, with no copy made here, so later changes to the caller's list show through
     * this value.
     */
    public final List<LogEventEntry> logEvents;
    public final QosLevel qosTier;

    public LogRequestValue(long requestTimeMs, long requestUptimeMs, ClientDetails clientInfo, Integer logSource, String logSourceName, List logEvents, QosLevel qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }

    // Always throws.
    public LogRequestValue() {
        throw null;
    }

    @Override
    public final long getRequestTimeMs() {
        return this.requestTimeMs;
    }

    @Override
    public final long getRequestUptimeMs() {
        return this.requestUptimeMs;
    }

    @Override
    public final ClientDetails getClientInfo() {
        return this.clientInfo;
    }

    @Override
    public final Integer getLogSource() {
        return this.logSource;
    }

    @Override
    public final String getLogSourceName() {
        return this.logSourceName;
    }

    @Override
    public final List<LogEventEntry> getLogEvents() {
        return this.logEvents;
    }

    @Override
    public final QosLevel getQosTier() {
        return this.qosTier;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LogRequestBase can match, not only this class; the other side is read through its
        // getters.
        if (!(o instanceof LogRequestBase)) {
            return false;
        }
        LogRequestBase that = (LogRequestBase)o;
        return this.requestTimeMs == that.getRequestTimeMs()
            && (this.requestUptimeMs == that.getRequestUptimeMs()
            && (this.clientInfo == null ? that.getClientInfo() == null : this.clientInfo.equals(that.getClientInfo()))
            && (this.logSource == null ? that.getLogSource() == null : this.logSource.equals(that.getLogSource()))
            && (this.logSourceName == null ? that.getLogSourceName() == null : this.logSourceName.equals(that.getLogSourceName()))
            && (this.logEvents == null ? that.getLogEvents() == null : this.logEvents.equals(that.getLogEvents()))
            && (this.qosTier == null ? that.getQosTier() == null : this.qosTier.equals(that.getQosTier())));
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order: XOR the running value with a field's hash, then multiply by
        // 1000003. Each long becomes an int by XOR of its upper and lower 32 bits, and a null
        // field adds 0. For example, requestTimeMs = 1 folds to 1, and 1 ^ 1000003 = 1000002
        // before the first multiply.
        int h = ((((int) (requestTimeMs ^ requestTimeMs >>> 32) ^ 1000003) * 1000003
            ^ (int) (requestUptimeMs >>> 32 ^ requestUptimeMs)) * 1000003
            ^ (clientInfo == null ? 0 : clientInfo.hashCode())) * 1000003;
        int hashCode3 = (h ^ (logSource == null ? 0 : logSource.hashCode())) * 1000003;
        int hashCode4 = (hashCode3 ^ (logSourceName == null ? 0 : logSourceName.hashCode())) * 1000003;
        int hashCode5 = (hashCode4 ^ (logEvents == null ? 0 : logEvents.hashCode())) * 1000003;
        return hashCode5 ^ (qosTier == null ? 0 : qosTier.hashCode());
    }

    @Override
    public final String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + this.qosTier + "}";
    }
}
