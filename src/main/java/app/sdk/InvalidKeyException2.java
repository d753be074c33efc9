/*
 * Validation error whose message names the Key class that the rejected key was required to be an
 * instance of.
 */
package app.sdk;

import java.security.Key;

public final class InvalidKeyException2 extends ValidationException2 {
    public InvalidKeyException2(Class<? extends Key> cls) {
        super("Invalid key: Must be an instance of " + cls);
    }
}
