/*
 * Checked exception type that declares no fields or constructors, so only the implicit no-argument
 * constructor exists.
 */
package app.sdk;

public final class SdkException extends Exception {
}
