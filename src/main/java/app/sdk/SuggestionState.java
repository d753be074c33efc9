/*
 * Two-variant state: Empty holds a message, and Result holds display text with an int icon
 * resource. Each variant defines value equality, hashCode and toString over its own fields.
 * Because the base class is abstract with only these nested subclasses here, code branches on
 * Empty or Result by type.
 */
package app.sdk;


import kotlin.jvm.internal.Intrinsics;

public abstract class SuggestionState {

    public static final class Empty extends SuggestionState {
        public final CharSequence message;

        public Empty(CharSequence message) {
            super();
            this.message = message;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean z;
            if (this == obj) {
                z = true;
            } else {
                // Equality requires another Empty; Intrinsics.areEqual compares the messages, so
                // two null messages count as equal.
                z = obj instanceof SuggestionState.Empty;
                if (z) {
                    if (!Intrinsics.areEqual(this.message, ((SuggestionState.Empty) obj).message)) {
                        z = false;
                    }
                }
            }
            return z;
        }

        @Override
        public final int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public final String toString() {
            // StringBuilders.appendAndClose appends the message and the closing ')' to the prefix.
            return StringBuilders.appendAndClose(
                    new StringBuilder("Empty(message="),
                    this.message, ')'
            );
        }
    }

    public static final class Result extends SuggestionState {
        public final CharSequence displayText;
        public final int iconRes;

        /**
         * displayText is checked for null; iconRes is taken as given with no range check.
         */
        public Result(int iconRes, CharSequence displayText) {
            super();
            Intrinsics.checkNotNullParameter(displayText, "displayText");
            this.displayText = displayText;
            this.iconRes = iconRes;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean z;
            if (this == obj) {
                z = true;
            } else {
                z = obj instanceof SuggestionState.Result;
                if (z) {
                    CharSequence charSequence = ((SuggestionState.Result) obj).displayText;
                    // Both displayText and iconRes must match; the same text with a different icon
                    // is not equal.
                    if (!Intrinsics.areEqual(
                            this.displayText,
                            charSequence
                    ) || this.iconRes != ((SuggestionState.Result) obj).iconRes) {
                        z = false;
                    }
                }
            }
            return z;
        }

        @Override
        public final int hashCode() {
            // For example, displayText "ab" (hash 3105) with iconRes 7 gives 3105*31+7 = 96262.
            return (this.displayText.hashCode() * 31) + this.iconRes;
        }

        @Override
        public final String toString() {
            // StringBuilders.appendAndClose appends iconRes and the closing ')' after the text
            // part.
            return StringBuilders.appendAndClose(
                    new StringBuilder("Result(displayText=").append((Object) this.displayText).append(", iconRes="),
                    this.iconRes, ')'
            );
        }
    }
}
