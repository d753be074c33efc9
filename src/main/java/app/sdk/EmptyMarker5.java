/*
 * Declares a final, stateless class whose only member is a no-argument constructor.
 */
package app.sdk;

public final class EmptyMarker5 {
    public EmptyMarker5() {
        super();
    }
}
