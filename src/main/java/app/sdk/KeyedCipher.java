/*
 * Maps an int and a byte array to bytes, and may throw GeneralSecurityException.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public interface KeyedCipher {
    byte[] transform(int i, byte[] bArr) throws GeneralSecurityException;
}
