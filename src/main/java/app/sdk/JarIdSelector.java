/*
 * Function that maps a PreferenceRequest to its jarId and fails the null-parameter check when
 * given null. A single shared INSTANCE is enough because it captures no state.
 */
package app.sdk;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JarIdSelector extends Lambda implements Function1 {

    public static final JarIdSelector INSTANCE = new JarIdSelector(1);

    public JarIdSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        PreferenceRequest it = (PreferenceRequest) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.jarId;
    }
}
