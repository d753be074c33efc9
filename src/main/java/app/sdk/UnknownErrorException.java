/*
 * PlayCoreException that wraps an arbitrary cause and reports the fixed error code -100.
 */
package app.sdk;

public final class UnknownErrorException extends PlayCoreException {
   public UnknownErrorException(Throwable cause) {
      super(cause);
   }

   public final int getErrorCode() {
      return -100;
   }
}
