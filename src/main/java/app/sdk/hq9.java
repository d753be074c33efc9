/*
 * Merges two u4 values into a new one. The label and the action are each taken from the parent
 * when the parent and that field are non-null, and from the child otherwise. A null child throws.
 * d is a shared two-argument instance.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class hq9 extends Lambda implements o54 {
    public static final hq9 d = new hq9(2);

    public hq9(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object parent, Object child) {
        u4 parentValue = (u4) parent;
        u4 childValue = (u4) child;
        Intrinsics.checkNotNullParameter(childValue, "childValue");
        String label;
        if (parentValue == null || (label = parentValue.a) == null) {
            label = childValue.a;
        }
        r54 action;
        if (parentValue == null || (action = parentValue.b) == null) {
            action = childValue.b;
        }
        return new u4<>(label, action);
    }
}
