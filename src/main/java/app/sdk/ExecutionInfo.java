/*
 * Holds a crash event's execution data: threads, exception, exit info, signal and binary images.
 * equals accepts any ExecutionData and compares the five values through its getters in a fixed
 * order. threads, exception and appExitInfo may be null, while signal and binaries must be
 * non-null. hashCode mixes the same five fields in the same order with the multiplier 1000003 and
 * counts a null as 0, so equal objects hash alike.
 */
package app.sdk;

public final class ExecutionInfo extends CrashReport.SessionData.EventData.AppData.ExecutionData {
    public final ReadOnlyList<CrashReport.SessionData.EventData.AppData.ExecutionData.ThreadData> threads;
    public final CrashReport.SessionData.EventData.AppData.ExecutionData.ExceptionData exception;
    public final CrashReport.ExitInfo appExitInfo;
    public final CrashReport.SessionData.EventData.AppData.ExecutionData.SignalData signal;
    public final ReadOnlyList<CrashReport.SessionData.EventData.AppData.ExecutionData.BinaryImageData> binaries;

    public ExecutionInfo(ReadOnlyList<CrashReport.SessionData.EventData.AppData.ExecutionData.ThreadData> threads, CrashReport.SessionData.EventData.AppData.ExecutionData.ExceptionData exception, CrashReport.ExitInfo appExitInfo, CrashReport.SessionData.EventData.AppData.ExecutionData.SignalData signal, ReadOnlyList<CrashReport.SessionData.EventData.AppData.ExecutionData.BinaryImageData> binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }

    @Override
    public final CrashReport.ExitInfo getAppExitInfo() {
        return this.appExitInfo;
    }

    @Override
    public final ReadOnlyList<CrashReport.SessionData.EventData.AppData.ExecutionData.BinaryImageData> getBinaries() {
        return this.binaries;
    }

    @Override
    public final CrashReport.SessionData.EventData.AppData.ExecutionData.ExceptionData getException() {
        return this.exception;
    }

    @Override
    public final CrashReport.SessionData.EventData.AppData.ExecutionData.SignalData getSignal() {
        return this.signal;
    }

    @Override
    public final ReadOnlyList<CrashReport.SessionData.EventData.AppData.ExecutionData.ThreadData> getThreads() {
        return this.threads;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against the base type, so another ExecutionData implementation whose getters
        // return equal values counts as equal.
        if (obj instanceof CrashReport.SessionData.EventData.AppData.ExecutionData) {
            CrashReport.SessionData.EventData.AppData.ExecutionData other = (CrashReport.SessionData.EventData.AppData.ExecutionData) obj;
            ReadOnlyList<CrashReport.SessionData.EventData.AppData.ExecutionData.ThreadData> threadList = this.threads;
            // Two nulls match; a null on one side only makes the objects unequal.
            if (threadList == null) {
                if (other.getThreads() != null) {
                    return false;
                }
            } else if (!threadList.equals(other.getThreads())) {
                return false;
            }
            CrashReport.SessionData.EventData.AppData.ExecutionData.ExceptionData exceptionData = this.exception;
            if (exceptionData == null) {
                if (other.getException() != null) {
                    return false;
                }
            } else if (!exceptionData.equals(other.getException())) {
                return false;
            }
            CrashReport.ExitInfo exitInfo = this.appExitInfo;
            if (exitInfo == null) {
                if (other.getAppExitInfo() != null) {
                    return false;
                }
            } else if (!exitInfo.equals(other.getAppExitInfo())) {
                return false;
            }
            // signal and binaries are compared with equals directly, with no null branch, so both
            // must be non-null on this instance.
            return this.signal.equals(other.getSignal()) && this.binaries.equals(other.getBinaries());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ReadOnlyList<CrashReport.SessionData.EventData.AppData.ExecutionData.ThreadData> threadList = this.threads;
        // Each step XORs in a field hash and multiplies by 1000003, with int overflow wrapping.
        // For example, a null threads list gives (0 ^ 1000003) * 1000003 = 1000006000009, which
        // wraps to -721379959.
        int hashCode = ((threadList == null ? 0 : threadList.hashCode()) ^ 1000003) * 1000003;
        CrashReport.SessionData.EventData.AppData.ExecutionData.ExceptionData exceptionData = this.exception;
        int hashCode2 = (hashCode ^ (exceptionData == null ? 0 : exceptionData.hashCode())) * 1000003;
        CrashReport.ExitInfo exitInfo = this.appExitInfo;
        // Same field order as equals; swapping two fields would change every hash value.
        return ((((hashCode2 ^ (exitInfo != null ? exitInfo.hashCode() : 0)) * 1000003) ^ this.signal.hashCode()) * 1000003) ^ this.binaries.hashCode();
    }

    @Override
    public final String toString() {
        return "Execution{threads=" + this.threads + ", exception=" + this.exception + ", appExitInfo=" + this.appExitInfo + ", signal=" + this.signal + ", binaries=" + this.binaries + "}";
    }

    // Always throws; instances are built through the full constructor
    public ExecutionInfo() {
        throw null;
    }
}
