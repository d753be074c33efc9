/*
 * A modifier-chain element that is called back with a task's completion info.
 */
package app.sdk;

public interface CompletionListener extends ModifierChain.Element {

    void onCompleted(CompletionInfo task);
}
