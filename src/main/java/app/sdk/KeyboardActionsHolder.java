/*
 * Mutable holder of keyboard actions, a focus manager and a keyboard controller. keyboardActions
 * must be assigned before the getter is called.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardActionsHolder implements KeyboardActionsProvider {
    public KeyboardActions keyboardActions;
    public FocusManager focusManager;
    public KeyboardController keyboardController;

    /**
     * Throws an uninitialized-property exception if keyboardActions was never set; the trailing
     * throw null is never reached.
     */
    public final KeyboardActions getKeyboardActions() {
        KeyboardActions keyboardActions = this.keyboardActions;
        if (keyboardActions != null) {
            return keyboardActions;
        }
        Intrinsics.throwUninitializedPropertyAccessException("keyboardActions");
        throw null;
    }
}
