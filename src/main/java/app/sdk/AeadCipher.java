/*
 * Encrypts and decrypts whole byte arrays; either call may throw GeneralSecurityException.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public interface AeadCipher {
    byte[] encrypt(byte[] data) throws GeneralSecurityException;

    byte[] decrypt(byte[] data) throws GeneralSecurityException;
}
