/*
 * Interface for two in-place operations on long arrays: building a table from a key and
 * multiplying by it.
 */
package app.sdk;

public interface GhashOperations {
    public void multiply(long[] nArray);

    public void precomputeTable(long[] nArray);
}
