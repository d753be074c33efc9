/*
 * Cancellation exception used to abort a flow early; it carries the given collector.
 */
package app.sdk;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {

    public final transient FlowCollector<?> flow;

    public FlowAbortException(FlowCollector<?> flow) {
        super("Flow was aborted, no more elements needed");
        this.flow = flow;
    }

    /**
     * Skips stack capture, so the trace is always empty and throwing stays cheap.
     */
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
