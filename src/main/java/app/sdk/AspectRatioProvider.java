/*
 * A no-argument function whose shared DEFAULT instance returns the constant 0.6666667f, boxed as a
 * Float, each time it is invoked.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class AspectRatioProvider extends Lambda implements Function0 {
    public static final AspectRatioProvider DEFAULT = new AspectRatioProvider(0);

    public AspectRatioProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(0.6666667f);
    }
}
