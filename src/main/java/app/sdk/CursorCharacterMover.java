/*
 * Moves a collapsed cursor by one user-perceived character inside an editing scope. When the scope
 * reports left-to-right text it moves forward to the next BreakIterator boundary, and otherwise
 * back to the previous one. Any composition is dropped first. The cursor stays put when the text
 * is empty or the cursor already sits at the matching end.
 */
package app.sdk;

import java.text.BreakIterator;

public final class CursorCharacterMover extends Lambda implements Function1 {
    /**
     * Shared instance built with arity 1, matching the single scope argument that invoke takes.
     */
    public static final CursorCharacterMover INSTANCE = new CursorCharacterMover(1);

    @Override
    public final Object invoke(Object obj) {
        EditingScopeImpl editingScopeImpl = (EditingScopeImpl) obj;
        Intrinsics.checkNotNullParameter(editingScopeImpl, "$this$collapseRightOr");
        SelectionState selectionState = editingScopeImpl.selection;
        selectionState.composition = null;
        if (editingScopeImpl.text.value.length() > 0) {
            if (editingScopeImpl.isLtr()) {
                selectionState.composition = null;
                if (editingScopeImpl.text.value.length() > 0) {
                    String text = editingScopeImpl.text.value;
                    long cursor = editingScopeImpl.cursorOffset;
                    Intrinsics.checkNotNullParameter(text, "<this>");
                    BreakIterator characterInstance = BreakIterator.getCharacterInstance();
                    characterInstance.setText(text);
                    // The cursor offset is packed in a long, and masking with 4294967295L keeps
                    // its low 32 bits as the int position. following returns -1 at the last
                    // boundary, so nothing moves at the end of the text.
                    int following = characterInstance.following((int) (cursor & 4294967295L));
                    if (following != -1) {
                        editingScopeImpl.setSelection(following, following);
                    }
                }
            } else {
                selectionState.composition = null;
                if (editingScopeImpl.text.value.length() > 0) {
                    String text = editingScopeImpl.text.value;
                    long cursor = editingScopeImpl.cursorOffset;
                    Intrinsics.checkNotNullParameter(text, "<this>");
                    BreakIterator characterInstance = BreakIterator.getCharacterInstance();
                    characterInstance.setText(text);
                    // Mirror case: preceding returns -1 at offset 0, which leaves the cursor
                    // unchanged at the start.
                    int preceding = characterInstance.preceding((int) (cursor & 4294967295L));
                    if (preceding != -1) {
                        editingScopeImpl.setSelection(preceding, preceding);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    public CursorCharacterMover(int arity) {
        super(arity);
    }
}
