/*
 * Shared one-argument function that returns Boolean true only for ItemMarker instances; null and
 * every other value give false.
 */
package app.sdk;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemMarkerFilter extends Lambda implements Function1 {

    public static final ItemMarkerFilter filter = new ItemMarkerFilter(1);

    @Override
    public final Object invoke(final Object obtain) {
        return obtain instanceof ItemMarker;
    }

    public ItemMarkerFilter(final int arity) {
        super(arity);
    }
}
