/*
 * Char matcher base whose string form is fixed as CharMatcher.none().
 */
package app.sdk;

public abstract class NoMatchCharMatcher extends BaseCharMatcher {
    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }
}
