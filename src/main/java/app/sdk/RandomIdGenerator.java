/*
 * Produces a random non-negative decimal id string from a shared random source.
 */
package app.sdk;

public final class RandomIdGenerator implements ValueProvider {
    @Override
    public final Object get() {
        // Masking clears the sign bit, so -1 becomes 2147483647 and no id starts with a minus
        // sign.
        String id = String.valueOf(SharedClients.INSTANCE.random.nextInt() & 0x7FFFFFFF);
        ArgumentChecks.checkString(id);
        return id;
    }
}
