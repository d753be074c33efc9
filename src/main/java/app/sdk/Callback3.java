/*
 * Modifier chain element that also receives a no-argument completion callback, onComplete.
 */
package app.sdk;

public interface Callback3 extends ModifierChain.Element {
    void onComplete();
}
