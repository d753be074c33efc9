/*
 * Single-argument function that returns its argument unchanged after casting it to EtfHistory and
 * rejecting null.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdentityFunction extends Lambda implements Function1 {
    public static final IdentityFunction INSTANCE = new IdentityFunction(1);

    public IdentityFunction(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument of any other type fails this cast with ClassCastException before the null
        // check runs.
        EtfHistory etfHistory2 = (EtfHistory) obj;
        Intrinsics.checkNotNullParameter(etfHistory2, "it");
        return etfHistory2;
    }
}
