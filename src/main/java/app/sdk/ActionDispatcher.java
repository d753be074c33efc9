/*
 * Adapts a typed handler of ActionList.Item values to the untyped one-argument function interface,
 * so code holding only an untyped function can still deliver items to it.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionDispatcher extends Lambda implements UnaryFunction {
    public final UnaryFunction<ActionList.Item, Unit> handler;

    public ActionDispatcher(UnaryFunction<ActionList.Item, Unit> handler) {
        super(1);
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object it) {
        // Null is rejected before the cast, and a non-Item argument fails with ClassCastException;
        // whatever the handler returns is ignored and Unit is returned.
        Intrinsics.checkNotNullParameter(it, "it");
        this.handler.invoke((ActionList.Item)it);
        return Unit.INSTANCE;
    }
}
