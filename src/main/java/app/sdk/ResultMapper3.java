/*
 * Maps a ValueHolder to a result object of any type.
 */
package app.sdk;

public interface ResultMapper3 {

    Object map(ValueHolder valueHolder);
}
