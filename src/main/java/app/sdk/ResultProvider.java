/*
 * Supplies a ProvidedResult on demand through a single getter.
 */
package app.sdk;

public interface ResultProvider {
    ProvidedResult getResult();
}
