/*
 * Formats a three-value float array as one comma-separated line: a fixed "false," prefix followed
 * by the values at index 2, 0 and 1, each with four decimals. An array shorter than three throws
 * ArrayIndexOutOfBoundsException.
 */
package app.sdk;

import android.content.Context;

import com.sardine.ai.mdisdk.sentry.SentryReporter;

import java.util.Locale;

public final class MotionDataFormatter extends SentryFormatterBase {
    @Override
    public final String format(float[] values) {
        // Locale.US keeps '.' as the decimal mark so commas only separate fields; {1f, 2f, 3f}
        // yields "false,3.0000,1.0000,2.0000".
        Locale locale = Locale.US;
        String prefix = "false,";
        // Axis order in the output: index 2, then 0, then 1.
        String result = String.format(locale, "%.4f", Float.valueOf(values[2]));
        result = prefix + result + "," + String.format(locale, "%.4f", Float.valueOf(values[0])) + "," + String.format(locale, "%.4f", Float.valueOf(values[1]));
        return result;
    }

    public MotionDataFormatter(Context context, SentryReporter reporter, int option, boolean flag) {
        super(context, reporter, option, flag);
    }
}
