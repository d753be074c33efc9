/*
 * Value class that pairs a rule's display text with whether the password passed that rule.
 * Equality, hashing and the text form all use both fields.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordValidationCheck {
    public final String displayText;
    public final boolean hasPassed;

    public PasswordValidationCheck(String displayText, boolean hasPassed) {
        // Null display text is rejected here, which is why hashCode can call displayText.hashCode
        // without a null check.
        Intrinsics.checkNotNullParameter(displayText, "displayText");
        this.displayText = displayText;
        this.hasPassed = hasPassed;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof PasswordValidationCheck)) {
            return false;
        }
        PasswordValidationCheck that2 = (PasswordValidationCheck) that;
        if (!Intrinsics.areEqual(this.displayText, that2.displayText)) {
            return false;
        }
        // Two checks are equal only when both the text and the result match.
        return this.hasPassed == that2.hasPassed;
    }

    @Override
    public final int hashCode() {
        // Uses the multiplier 31; for the same text, the hashes for passed and failed differ by
        // exactly 1.
        return (this.displayText.hashCode() * 31) + (this.hasPassed ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PasswordValidationCheck(displayText=");
        sb.append(this.displayText);
        sb.append(", hasPassed=");
        return sb.append(this.hasPassed).append(')').toString();
    }
}
