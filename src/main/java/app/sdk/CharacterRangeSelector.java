/*
 * Builds a delete command for the one user-perceived character after the cursor, or returns null
 * when no boundary follows the cursor.
 */
package app.sdk;

import java.text.BreakIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CharacterRangeSelector extends Lambda implements Function1 {
    public static final CharacterRangeSelector INSTANCE = new CharacterRangeSelector(1);

    public CharacterRangeSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        TextFieldStateBase state = (TextFieldEditScope) obj;
        Intrinsics.checkNotNullParameter(state, "$this$deleteIfSelectedOr");
        String text = state.annotatedText.text;
        long selection = state.selection;
        int stability = TextRangeSupport.stability;
        Intrinsics.checkNotNullParameter(text, "<this>");
        // A character BreakIterator keeps combined sequences, such as a letter with its accents,
        // together, so the deletion never splits them.
        BreakIterator breakIterator = BreakIterator.getCharacterInstance();
        breakIterator.setText(text);
        // The cursor position is kept in the low 32 bits of the selection.
        int following = breakIterator.following((int) (selection & 4294967295L));
        if (following == -1) {
            return null;
        }
        // The length is the distance from the cursor to the next boundary; for example, cursor 3
        // with the next boundary at 5 gives a second argument of 2.
        return new DeleteTextCommand(0, following - ((int) (state.selection & 4294967295L)));
    }
}
