/*
 * Two lookups, each mapping one int to an array of column indices or of row indices.
 */
package app.sdk;

public interface IntArrayLookup {
    int[] getColumnIndices(int i);

    int[] getRowIndices(int i);
}
