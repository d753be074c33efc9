package app.sdk;

/**
 * Exception that includes an error code.
 */
public class CodedException extends Exception {

  /**
   * Error code; 1 when created with a message and a cause.
   */
  public final int code;

  public CodedException(int code, String message) {
    super(message);
    this.code = code;
  }

  /**
   * With no message, getMessage returns null and only the code identifies the error.
   */
  public CodedException(int code) {
    this.code = code;
  }

  public CodedException(String message, Throwable t) {
    super(message, t);
    this.code = 1;
  }
}
