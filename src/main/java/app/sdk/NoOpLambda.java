/*
 * Shared one-argument function that casts its argument to BillGroup and returns Unit without doing
 * anything else.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class NoOpLambda extends Lambda implements UnaryFunction {
    public static final NoOpLambda instance = new NoOpLambda(1);

    @Override
    public final Object invoke(Object obj) {
        BillGroup billGroup = (BillGroup) obj;
        return Unit.INSTANCE;
    }

    public NoOpLambda(int arity) {
        super(arity);
    }
}
