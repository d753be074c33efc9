/*
 * Stateless one-argument function, shared as INSTANCE, that refreshes a FocusTargetNode's focus
 * properties and returns Unit. It throws on null, and any other argument type fails the cast.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FocusTargetNodeInvalidator extends Lambda implements Function1 {
    public static final FocusTargetNodeInvalidator INSTANCE = new FocusTargetNodeInvalidator(1);

    @Override
    public final Object invoke(Object o) {
        FocusTargetNode node = (FocusTargetNode) o;
        Intrinsics.checkNotNullParameter(node, "focusModifier");
        FocusPropertiesUtils.refresh(node);
        return Unit.INSTANCE;
    }

    public FocusTargetNodeInvalidator(int arity) {
        super(arity);
    }
}
