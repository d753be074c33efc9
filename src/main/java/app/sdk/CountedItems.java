/*
 * Read-only contract reporting an item count, a capacity, and emptiness.
 */
package app.sdk;

public interface CountedItems {

    int getSize();

    int getCapacity();

    boolean isEmpty();
}
