/*
 * Modifier chain element notified with a DrawScope on update.
 */
package app.sdk;

public interface ModifierElement
extends ModifierChain.Element {

    void onUpdate(DrawScope drawScope);
}
