/*
 * Holds two untyped fields whose meaning depends on the method called. As a load listener, source
 * is a URL string and callback receives null on error. For loadProperties, source is a file path
 * and callback is an error logger. For dispatch and registerHandler, source is a map from command
 * name to handler, and callback is the fallback handler. Callers must fill the fields with the
 * types the chosen method casts to, or a ClassCastException follows.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

public final class ConfigLoader2 implements LoadListener {
    public Object callback;
    public Object source;

    public ConfigLoader2(Object source, Object callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public final void onError(LoadError error) {
        // Logs the URL together with the error, then reports the failure by passing null to the
        // result callback.
        DebugLog.warn("Failed to load URL: " + ((String) this.source) + "\n" + error.toString());
        ((ResultCallback) this.callback).onResult(null);
    }

    /**
     * Returns null when the path is not a readable regular file, or when reading fails with an
     * IOException; that exception is logged through the callback, not thrown.
     */
    public final Properties loadProperties() {
        Object obj = this.source;
        Properties properties;
        try {
            File file = new File((String) obj);
            if (file.isFile() && file.canRead()) {
                BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                // The stream is closed on both success and failure. If closing fails while another
                // error is in flight, the close failure is attached to the original throwable as
                // suppressed, as try-with-resources would do.
                try {
                    properties = new Properties();
                    properties.load(bufferedInputStream);
                    bufferedInputStream.close();
                } catch (Throwable th) {
                    try {
                        bufferedInputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                return properties;
            }
            return null;
        } catch (IOException e) {
            ((SentryLogger) this.callback).log(io.sentry.SentryLevel.ERROR, e, "Failed to load Sentry configuration from file: %s", obj);
            return null;
        }
    }

    public final Expression dispatch(Environment2 environment, Expression expression) {
        // A null environment throws here, before any lookup.
        Intrinsics.checkNotNull(environment);
        // Only function calls are evaluated, and any other expression is returned unchanged.
        if (expression instanceof FunctionCall) {
            FunctionCall functionCall = (FunctionCall) expression;
            ArrayList args = functionCall.args;
            Map map = (Map) this.source;
            String name = functionCall.name;
            // A name registered in the map goes to its own handler; any other name goes to the
            // fallback handler with the same arguments.
            if (map.containsKey(name)) {
                return ((CommandHandler) ((Map) this.source).get(name)).evaluate(name, environment, args);
            }
            return ((FallbackHandler) this.callback).evaluate(name, environment, args);
        }
        return expression;
    }

    /**
     * Registers the handler under each of its command codes, turned into decimal strings, so code
     * 7 becomes key "7". A later handler with the same code replaces the earlier one.
     */
    public final void registerHandler(CommandHandler handler) {
        for (Command command : (ArrayList<Command>) handler.commands) {
            ((Map) this.source).put(Integer.valueOf(command.code).toString(), handler);
        }
    }

    /**
     * Leaves both fields null, so they must be assigned before any method reads them.
     */
    public ConfigLoader2() {}
}
