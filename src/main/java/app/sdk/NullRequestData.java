/*
 * Singleton whose toString returns a fixed label.
 */
package app.sdk;

public final class NullRequestData {
    public static final NullRequestData INSTANCE = new NullRequestData();

    @Override
    public final String toString() {
        return "coil.request.NullRequestData";
    }
}
