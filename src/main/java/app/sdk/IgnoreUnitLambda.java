/*
 * A one-argument Kotlin lambda that casts its argument to AccountsPayload, rejects null, and
 * returns Unit, discarding the payload. An argument of another type fails with ClassCastException.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class IgnoreUnitLambda extends Lambda implements Function1 {
    public static final IgnoreUnitLambda INSTANCE = new IgnoreUnitLambda(1);

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((AccountsPayload) o, "it");
        return Unit.INSTANCE;
    }

    public IgnoreUnitLambda(int arity) {
        super(arity);
    }
}
