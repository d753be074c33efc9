/*
 * Supplies an element value for a given integer index.
 */
package app.sdk;

public interface ElementSupplier {
    ElementValue get(int i);
}
