/*
 * Checked exception that keeps its cause in its own field; the message-only constructor leaves
 * getCause returning null.
 */
package app.sdk;

public class ParseException2 extends Exception {

    public Throwable cause;

    public ParseException2(String detailMessage, Exception e) {
        super(detailMessage);
        this.cause = e;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    public ParseException2(String detailMessage) {
        super(detailMessage);
    }
}
