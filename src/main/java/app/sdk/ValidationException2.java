/*
 * BaseException subclass that passes only a message to its base constructor.
 */
package app.sdk;

public class ValidationException2 extends BaseException {
    public ValidationException2(String msg) {
        super(msg);
    }
}
