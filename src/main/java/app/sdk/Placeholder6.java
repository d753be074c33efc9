/*
 * Declares an empty, non-final class with a public no-argument constructor, so subclasses can
 * extend it.
 */
package app.sdk;

public class Placeholder6 {
    public Placeholder6() {
    }
}
