package app.sdk;

/** One step of a data class hash code: adds the field's hash (0 for null) to the running value, then multiplies. */
public final class HashCombiner {

    /** (hash + value.hashCode()) * multiplier; hash 3, a value hashing to 1 and multiplier 31 give 124. */
    public static int combine(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
