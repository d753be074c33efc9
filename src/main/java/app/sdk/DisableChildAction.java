/*
 * Function applied to a child layout owner that marks its alignment lines as not used during the
 * parent's layout; DISABLE_CHILD is one shared instance for callers.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DisableChildAction extends Lambda implements Function1 {
    public static final DisableChildAction DISABLE_CHILD = new DisableChildAction(1);

    public DisableChildAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p1) {
        // An argument that is not a ChildLayoutOwner throws ClassCastException; null passes the
        // cast but fails the parameter check.
        ChildLayoutOwner child = (ChildLayoutOwner) p1;
        Intrinsics.checkNotNullParameter(child, "child");
        child.getAlignmentLines().usedDuringParentLayout = false;
        return Unit.INSTANCE;
    }
}
