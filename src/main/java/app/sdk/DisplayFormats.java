/*
 * Shared singleton instances implement three small strategies: scaling a number read from a
 * reader, supplying settings values, and applying a settings entry.
 */
package app.sdk;

import android.content.ContextWrapper;

import com.minolia.douughapp.R;

import java.io.IOException;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DisplayFormats implements ScaledValueParser, DefaultSettingsProvider, SettingsConsumer {
    /**
     * Identity scale of 1.0 on both axes.
     */
    public static final ScalePair unitScale = new ScalePair(1.0F, 1.0F);

    public static final DisplayFormats instanceB = new DisplayFormats();

    public static final DisplayFormats instanceC = new DisplayFormats();

    public static final DisplayFormats instanceD = new DisplayFormats();

    @Override
    public Object scaledRoundedSize(ValueReader transportMessage, float factor) throws IOException {
        // Multiplies the number read from the reader by factor and rounds to the nearest whole
        // number, e.g. 2.5 scaled by 3 gives 7.5, rounded to 8.
        return Math.round(ValueReaders.readNumber(transportMessage) * factor);
    }

    @Override
    public Object provideSettings() {
        // Reads the defaults list; the value itself is not used.
        List defaults = SettingsDefaults.entries;
        // Returns the values of whatever the shared rules supplier currently yields.
        return RulesSupplier.instance.get().values();
    }

    /**
     * Any argument that is not a settings entry throws ClassCastException.
     */
    @Override
    public void consume(Object settings) {
        ((SettingsEntry) settings).apply();
    }
}
