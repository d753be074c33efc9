/*
 * Single-method contract that turns an input array and a length into output bytes.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public interface BytesTransformer {
   byte[] transform(int length, byte[] input) throws GeneralSecurityException;
}
