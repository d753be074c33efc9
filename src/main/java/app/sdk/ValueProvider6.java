/*
 * Supplies a ViewModelHolder on each call to provide; each implementation decides whether that
 * holder is new or shared.
 */
package app.sdk;

public interface ValueProvider6 {
    ViewModelHolder provide();
}
