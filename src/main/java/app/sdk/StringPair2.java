/*
 * Holds two strings as a pair that is fixed when the object is built.
 */
package app.sdk;

public final class StringPair2 {
    public final String first;
    public final String second;

    public StringPair2(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
