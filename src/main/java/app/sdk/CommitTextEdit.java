/*
 * Edit command that inserts text into an EditBuffer and then places a collapsed cursor. The text
 * replaces the active composition if there is one, and otherwise the current selection.
 * newCursorPosition counts from the end of the inserted text when positive, and from its start
 * when zero or negative. Equality and hashing use only the text value and the cursor offset.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class CommitTextEdit implements OnEventListener {
   public final int newCursorPosition;
   public final StyledText text;

   public CommitTextEdit(String value, int newCursorPosition) {
      StyledText styledText = new StyledText(value, null, 6);
      this.text = styledText;
      this.newCursorPosition = newCursorPosition;
   }

   public final void onEvent(EditBuffer buffer) {
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      boolean hasComposition;
      // A compositionStart of -1 means no composition is active.
      if(buffer.compositionStart != -1) {
         hasComposition = true;
      } else {
         hasComposition = false;
      }

      StyledText text = this.text;
      int start;
      if(hasComposition) {
         start = buffer.compositionStart;
         buffer.replace(start, buffer.compositionEnd, text.value);
      } else {
         start = buffer.selectionStart;
         buffer.replace(start, buffer.selectionEnd, text.value);
      }

      // -1 when the selection is not collapsed
      int cursor;
      if(buffer.selectionStart == buffer.selectionEnd) {
         cursor = buffer.selectionEnd;
      } else {
         cursor = -1;
      }

      // The base is the selection end read after the replace.
      int offset = this.newCursorPosition;
      if(offset > 0) {
         // Positive offsets count from the base: with base 10 and newCursorPosition 1 the result
         // is 10, and with 3 it is 12.
         offset = cursor + offset + -1;
      } else {
         // Zero or negative offsets count back past the inserted text: base 10, text "abc" and
         // newCursorPosition 0 give 7, and -2 gives 5.
         offset = cursor + offset - text.value.length();
      }

      // Clamps into 0..length so that a -1 base or a large offset still lands in the buffer; for
      // example -1 + 1 - 1 = -1 becomes 0.
      int position = CommonUtils.coerceInInt(offset, 0, buffer.content.getLength());
      buffer.setSelection(position, position);
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof CommitTextEdit)) {
         return false;
      } else {
         CommitTextEdit edit = (CommitTextEdit)other;
         if(!Intrinsics.areEqual(this.text.value, edit.text.value)) {
            return false;
         }
         return this.newCursorPosition == edit.newCursorPosition;
      }
   }

   public final int hashCode() {
      // Example: text "a" (hash 97) with position 1 gives 97 * 31 + 1 = 3008.
      return this.text.value.hashCode() * 31 + this.newCursorPosition;
   }

   public final String toString() {
      StringBuilder builder = (new StringBuilder("CommitTextCommand(text='")).append(this.text.value).append("', newCursorPosition=");
      return StringBuilders.appendAndClose(builder, this.newCursorPosition, ')');
   }
}
