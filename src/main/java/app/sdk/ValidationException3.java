/*
 * Checked exception that carries only a message.
 */
package app.sdk;

public final class ValidationException3 extends Exception {
    public ValidationException3(String str) {
        super(str);
    }
}
