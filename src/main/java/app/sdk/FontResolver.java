/*
 * Contract for looking up a jsb font by its CSS font name.
 */
package app.sdk;

public interface FontResolver {
    jsb resolveFont(String cssFontName);
}
