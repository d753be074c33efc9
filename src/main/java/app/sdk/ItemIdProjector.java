/*
 * Singleton one-argument function that casts its argument to ItemWrapper, reads its id, and
 * returns Loader.DEFAULT_VALUE whatever that id is.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemIdProjector extends Lambda implements Function1 {
    /**
     * The function keeps no state, so one shared instance serves every caller.
     */
    public static final ItemIdProjector INSTANCE = new ItemIdProjector(1);

    @Override
    public final Object invoke(Object obj) {
        int id = ((ItemWrapper) obj).id;
        return Loader.DEFAULT_VALUE;
    }

    public ItemIdProjector(int arity) {
        super(arity);
    }
}
