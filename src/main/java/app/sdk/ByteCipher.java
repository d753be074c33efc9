/*
 * Two-step byte cipher contract: call init with two byte arrays, then process data.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public interface ByteCipher {
    void init(byte[] bArr, byte[] bArr2) throws GeneralSecurityException;

    byte[] process(byte[] bArr) throws GeneralSecurityException;
}
