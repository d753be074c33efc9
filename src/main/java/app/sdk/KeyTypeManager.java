/*
 * Gives access to a key factory and a key manager for primitive type P; either accessor may throw
 * GeneralSecurityException.
 */
package app.sdk;

import java.security.GeneralSecurityException;

@Deprecated
public interface KeyTypeManager<P> {
    KeyFactory getKeyFactory() throws GeneralSecurityException;

    KeyManager<?, P> getKeyManager() throws GeneralSecurityException;
}
