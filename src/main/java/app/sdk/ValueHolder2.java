/*
 * Holds one Marker3, and throws NullPointerException at construction when it is given null.
 */
package app.sdk;
import java.util.Objects;

public final class ValueHolder2 {
    public final Marker3 value;

    public ValueHolder2(Marker3 marker) {
        Objects.requireNonNull(marker);
        this.value = marker;
    }
}
