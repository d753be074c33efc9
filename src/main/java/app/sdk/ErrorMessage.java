/*
 * Holds an immutable title and message pair with value semantics: two instances are equal when
 * both fields match, and the hash and string forms use the same two fields.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessage {

    public final String title;
    public final String message;

    public ErrorMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorMessage)) {
            return false;
        }
        ErrorMessage errorMessage = (ErrorMessage) obj;
        // Intrinsics.areEqual compares with equals but treats two nulls as equal.
        if (!Intrinsics.areEqual(this.title, errorMessage.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, errorMessage.message);
    }

    @Override
    public final int hashCode() {
        // Computed as title hash times 31 plus message hash, from the same fields equals compares,
        // so equal objects hash alike.
        return this.message.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ErrorMessage(title=");
        sb.append(this.title);
        sb.append(", message=");
        return sb.append(this.message).append(')').toString();
    }
}
