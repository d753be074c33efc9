/*
 * Error value that adds two int codes and a long to the code and message kept by ErrorBase.
 */
package app.sdk;

public final class ErrorDetails extends ErrorBase {
    public final int firstCode;
    public final int secondCode;
    public final long extraValue;

    public ErrorDetails(int code, int firstCode, int secondCode, long extraValue, String message) {
        super(code, message);
        this.firstCode = firstCode;
        this.secondCode = secondCode;
        this.extraValue = extraValue;
    }
}
