package app.sdk;

/** One step of a data class hash code for a field that may be null: a null field adds 0. */
public final class HashUtils {

    /** (hash + hash of value, 0 when null) * multiplier. */
    public static int addHashCode(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
