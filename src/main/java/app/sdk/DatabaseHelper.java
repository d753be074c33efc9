/*
 * Holds small static helpers and three callback implementations that keep no fields. The static
 * helpers check a cache-directory path, merge or default Dimension values, signal null through an
 * int flag and map small integer codes. The instance methods parse a JSON object into
 * FileContents, turn database Cursor rows into EventContext values and ignore deferred results.
 */
package app.sdk;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DatabaseHelper implements EventStore.Function, AnalyticsCallback.Listener, JsonParsers.ObjectParser {
    /**
     * A null or empty path yields false and is logged at INFO, so the logger is only used in that
     * case. Any other path returns true without a log.
     */
    public static boolean validateCacheDir(String path, SdkLogger logger) {
        if (path != null && !path.isEmpty()) {
            return true;
        }
        logger.log(io.sentry.SentryLevel.INFO, "No cached dir path is defined in options.");
        return false;
    }

    /**
     * There are three outcomes. If both are DimensionPx, the result takes other's unit and value,
     * and uses the fallback only when that value is NaN. If only other is px, other replaces
     * dimension. If other is not px, it resolves against dimension only when dimension is not px
     * either; a px dimension with a non-px other comes back unchanged.
     */
    public static Dimension mergeSize(Dimension dimension, Dimension other) {
        Intrinsics.checkNotNullParameter(other, "other");
        boolean otherIsPx = other instanceof DimensionPx;
        if (otherIsPx && dimension instanceof DimensionPx) {
            DimensionPx otherPx = (DimensionPx) other;
            float value = other.getValue();
            Function0<Float> dimensionFallback = new DimensionFallback(dimension);
            // NaN in other means no value. For example, other 12f gives 12f, while NaN gives
            // whatever DimensionFallback(dimension) returns. The fallback is built every time but
            // invoked only on NaN.
            float resolved = Float.isNaN(value) ? ((Number) dimensionFallback.invoke()).floatValue() : value;
            dimension = new DimensionPx(otherPx.unit, resolved);
        } else if (otherIsPx && !(dimension instanceof DimensionPx)) {
            dimension = other;
        } else if (otherIsPx || !(dimension instanceof DimensionPx)) {
            dimension = other.resolve(new ConstantValueLambda(dimension));
        }
        return dimension;
    }

    /**
     * The supplier runs only when dimension equals Dimension.Unspecified.INSTANCE. Any other
     * value, null included, is returned as is.
     */
    public static Dimension ifUnspecified(Dimension dimension, Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "other");
        return Intrinsics.areEqual(dimension, Dimension.Unspecified.INSTANCE) ? (Dimension) function0.invoke() : dimension;
    }

    /**
     * Zero is the null signal here: it throws a NullPointerException whose message joins str with
     * " must not be null", after Intrinsics trims the stack trace. Any nonzero value returns
     * quietly.
     */
    public static void checkNotNull(int value, String str) {
        if (value == 0) {
            NullPointerException nullPointerException = new NullPointerException(Strings.format(str, " must not be null"));
            Intrinsics.sanitizeStackTrace(Intrinsics.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }

    /**
     * Keys other than filename and contents are skipped so extra fields do not break parsing, and
     * a repeated key keeps its last value. Contents are Base64-decoded with flag 2 (NO_WRAP).
     */
    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = JsonParsers.ENCODER;
        jsonReader.beginObject();
        byte[] contents = null;
        String filename = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            name.getClass();
            if (name.equals("filename")) {
                String string = jsonReader.nextString();
                Objects.requireNonNull(string, "Null filename");
                filename = string;
            } else if (name.equals("contents")) {
                String string2 = jsonReader.nextString();
                contents = Base64.decode(string2, 2);
                Objects.requireNonNull(contents, "Null contents");
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Missing keys are gathered into one message. For example, an object with neither key
        // throws "Missing required properties: filename contents".
        StringBuilder sb = new StringBuilder();
        if (filename == null) {
            sb.append(" filename");
        }
        if (contents == null) {
            sb.append(" contents");
        }
        if (sb.length() <= 0) {
            return new FileContents(filename, contents);
        }
        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
    }

    /**
     * Ignores every deferred value; nothing happens on completion.
     */
    @Override
    public void onResult(DeferredValue deferredValue) {
    }

    /**
     * Reads from the cursor's current position to the end, one EventContext per row. Column 1 is
     * the name, column 2 is a priority code mapped through Priorities.fromValue, and column 3 is
     * Base64 decoded with flag 0, or null when the column is null. Column 0 is never read. No rows
     * give an empty list, and the cursor is left open.
     */
    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            EventContext.Builder builder = EventContexts.builder();
            builder.setName(cursor.getString(1));
            builder.setType(Priorities.fromValue(cursor.getInt(2)));
            String string = cursor.getString(3);
            builder.data = string == null ? null : Base64.decode(string, 0);
            arrayList.add(builder.build());
        }
        return arrayList;
    }

    public static String errorCodeName(int i) {
        switch (i) {
            case 1:
                return "UNSUPPORTED";
            case 2:
                return "";
            case 3:
                return "";
            case 4:
                return "";
            case 5:
                return "";
            case 6:
                return "UNKNOWN";
            default:
                throw null;
        }
    }

    /**
     * Joins prefix, the decimal int and suffix; for example ("a", 3, "b") gives "a3b".
     */
    public static String formatKey(String str, int i, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        return sb.toString();
    }

    public static void fail(int first, int second, Class type) {
        throw null;
    }

    /**
     * Maps 1 through 6 to 0, 2, 4, 5, 6 and 999, so 3 gives 4. Any other input throws a
     * NullPointerException.
     */
    public static int mapLevel(int i) {
        switch (i) {
            case 1:
                return 0;
            case 2:
                return 2;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 999;
            default:
                throw null;
        }
    }
}
