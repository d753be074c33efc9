/*
 * Defines the outcome states of an asynchronous operation: in progress, success, or failure
 * carrying its cause. Shared single instances of the success and in-progress states are kept as
 * interface constants, while each failure is a new object.
 */
package app.sdk;

import android.annotation.SuppressLint;

public interface AsyncResult {

  @SuppressLint("SyntheticAccessor")
  Result.Success successResult = new Result.Success();
  @SuppressLint("SyntheticAccessor")
  Result.InProgress inProgressResult = new Result.InProgress();

  abstract class Result {

    /** Signifies an ongoing in-progress {@link AsyncResult}. */
    public static final class InProgress extends Result {
      @Override
      public String toString() {
        return "IN_PROGRESS";
      }
    }

    /** Signifies a successful {@link AsyncResult}. */
    public static final class Success extends Result {
      @Override
      public String toString() {
        return "SUCCESS";
      }
    }

    /** Signifies an unsuccessful {@link AsyncResult}. */
    public static final class Failure extends Result {
      public final Throwable cause;

      public Failure(Throwable cause) {
        this.cause = cause;
      }

      @Override
      public String toString() {
        // Uses the cause's message, so a cause with a null message prints as FAILURE (null).
        return String.format("FAILURE (%s)", cause.getMessage());
      }
    }
  }
}
