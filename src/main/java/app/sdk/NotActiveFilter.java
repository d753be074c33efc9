/*
 * Provides a shared one-argument predicate that returns true for items that are not open.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotActiveFilter extends Lambda implements Function1 {
            /**
             * One shared instance; the class holds no state, so one object serves every caller.
             */
            public final static NotActiveFilter INSTANCE;
            
static {
INSTANCE = new NotActiveFilter(1);
}

            @Override
            public final Object invoke(Object o) {
                // The argument must be an OpenableItem, and a null throws before isOpen is
                // checked.
                Openable item = (OpenableItem) o;
                Intrinsics.checkNotNullParameter(item, "it");
                return !item.isOpen();
            }
            
public NotActiveFilter(int arity) {
super(arity);
}
}
