/*
 * Singleton factory for the default palette: invoke builds a light palette with mask 4095, so
 * every slot takes its built-in colour and the zero arguments are ignored.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultContentColorsProvider extends Lambda implements Function0 {
    public static final DefaultContentColorsProvider INSTANCE = new DefaultContentColorsProvider(0);

    @Override
    public final Object invoke() {
        return ContentColors.lightColors(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4095);
    }

    public DefaultContentColorsProvider(int arity) {
        super(arity);
    }
}
