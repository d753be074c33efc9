/*
 * Adds an int size query to the a0a contract.
 */
package app.sdk;

public interface Sized<T> extends a0a<T> {
    int getSize();
}
