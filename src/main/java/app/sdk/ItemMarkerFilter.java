package app.sdk;

public final class ItemMarkerFilter extends rg6 implements a54 {

    public static final ItemMarkerFilter filter = new ItemMarkerFilter(1);

    @Override
    public final Object invoke(final Object obtain) {
        // Returns false for null, because instanceof fails on null.
        return obtain instanceof ItemMarker;
    }

    public ItemMarkerFilter(final int arity) {
        super(arity);
    }
}
