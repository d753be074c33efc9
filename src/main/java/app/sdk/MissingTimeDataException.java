/*
 * An exception that carries a non-null message, stored both in the Throwable and in its own field.
 * Two instances are equal when their messages are equal, and toString shows only that message.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

/** Exception thrown when time data is missing. */
public final class MissingTimeDataException extends Exception {
	public final String message;
	
	public MissingTimeDataException(String message) {
		super(message);
		// A null message is rejected here with an exception, after super has already run.
		Intrinsics.checkNotNullParameter(message, "message");
		this.message = message;
	}
	
	public final String getMessage() {
		return this.message;
	}
	
	public String toString() {
		return "MissingTimeDataException(message=" + this.message + ")";
	}
	
	public int hashCode() {
		return this.message != null ? this.message.hashCode() : 0;
	}
	
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof MissingTimeDataException)) {
			return false;
		}
		MissingTimeDataException otherException = (MissingTimeDataException)other;
		return Intrinsics.areEqual(this.message, otherException.message);
	}
}
