/*
 * One wrapper that holds a single value, which each interface method reads as a different type.
 * logEvent treats it as an app measurement host, writeJson as an error description string, apply
 * as a parameter entry, and getValue as a provider that yields a Context. Every method casts the
 * value, so only the method that fits what was wrapped runs without a ClassCastException.
 */
package app.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.JsonWriter;

import java.io.IOException;

public final class ErrorReporter implements EventLogger, JsonSerializable, RequestApplier, ValueProvider8 {
    public final Object value;

    public ErrorReporter(Object any) {
        this.value = any;
    }

    @Override
    public final void logEvent(String str, Bundle bundle) {
        // An empty or null name stops here: an error is logged when preconditions are available,
        // and nothing is posted.
        if (TextUtils.isEmpty(str)) {
            Preconditions preconditions = ((AppMeasurementHost) this.value).preconditions;
            if (preconditions != null) {
                Logger2 logger2 = preconditions.logger;
                Preconditions.checkInitialized(logger2);
                logger2.errors.log("_err", "AppId not known when logging event");
            }
            return;
        }
        ScopedExecutor executor = ((AppMeasurementHost) this.value).executor();
        // The event is queued on the host's executor instead of being handled inside this call.
        executor.post(new ErrorEventRunnable(this, str, bundle));
    }

    @Override
    public final void writeJson(JsonWriter jsonWriter) throws IOException {
        String str = (String) this.value;
        Object obj = ErrorParams.DEFAULT;
        jsonWriter.name("params").beginObject();
        // A null description still produces an empty params object.
        if (str != null) {
            jsonWriter.name("error_description").value(str);
        }
        jsonWriter.endObject();
    }

    @Override
    public final void apply(PendingRequest pendingRequest) {
        ParamEntry entry = (ParamEntry) this.value;
        // Copies the request's current params into a builder, adds the entry, and writes the
        // result back to the pending request.
        RequestBuilder p = pendingRequest.request.params().toBuilder();
        p.add(entry);
        pendingRequest.update(p);
    }

    @Override
    public final Object getValue() {
        Context context = (Context) ((ValueProvider8) this.value).getValue();
        ResultHolder resultHolder = new ResultHolder();
        context.getPackageName();
        return resultHolder;
    }
}
