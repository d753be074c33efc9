package app.sdk;

public final class ValueHolder2 {
    public final Marker3 value;

    public ValueHolder2(Marker3 marker) {
        // Null is rejected at construction, so value is never null.
        Checks.requireNonNull(marker);
        this.value = marker;
    }
}
