/*
 * Unrelated helpers on one class: integer and string building, a Compose node step, a throwable
 * consumer and a cursor reader.
 */
package app.sdk;

import android.database.Cursor;

import com.google.android.libraries.places.internal.zzrs;
import com.plaid.internal.q6$a;

public final class StringFormatter implements EventStore.BuilderConfig, ThrowingConsumer {

    /**
     * Adds primary, secondary and base to the value zzrs.zzg returns for extra.
     */
    public static int computeSize(int extra, int primary, int secondary, int base) {
        return zzrs.zzg(extra) + primary + secondary + base;
    }

    public static String appendInt(String content, int value) {
        // For example, "ab" and 5 give "ab5".
        return new StringBuilder(content).append(value).toString();
    }

    public static NodeUpdater createState(Composer2 context,
                                          ViewConfiguration2 view,
                                          NodeSetters.Companion.ViewConfigurationSetter logger,
                                          Composer2 interactionState) {
        SdkUtils.updateNode(context, view, logger);
        // The node is updated before endNode closes it; the returned updater wraps
        // interactionState, not context.
        context.endNode();
        return new NodeUpdater(interactionState);
    }

    // ThrowingConsumer implementation
    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        q6$a.a(th);
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        // Reads only the next row's first column as a Long, or null when no row remains, and
        // leaves the cursor open.
        return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
    }
}
