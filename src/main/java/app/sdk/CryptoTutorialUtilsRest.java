/*
 * Holds two static helpers. One builds an AEAD cipher from a key, a direction, extra input and a
 * nonce. The other hands the value in an AtomicReference to a listener and logs, rather than
 * throws, when that call fails.
 */
package app.sdk;

import android.os.RemoteException;
import java.util.concurrent.atomic.AtomicReference;
import javax.crypto.spec.SecretKeySpec;

/** The cipher and remote-listener library members merged into CryptoTutorialUtils (moved line for line; nothing of the app calls them). */
public final class CryptoTutorialUtilsRest {
    public static AeadCipher createAeadCipher(SecretKeySpec secretKeySpec, boolean forEncryption, byte[] extraInput, byte[] nonce) {
        AeadEngine aeadEngine = new AeadEngine();
        aeadEngine.init(forEncryption, new KeyHolder(secretKeySpec.getEncoded()));
        AeadCipher aeadCipher = new AeadCipher(aeadEngine);
        // The engine and the cipher get the same key bytes and the same direction, so the returned
        // cipher is ready to encrypt or decrypt as asked.
        aeadCipher.init(
                forEncryption,
                new AeadParams(
                        new KeyHolder(secretKeySpec.getEncoded()),
                        128,
                        extraInput,
                        nonce));

        return aeadCipher;
    }

    public static void invokeRemoteListener(AtomicReference atomicReference, RemoteListener iRemoteListener) {
        Object t = atomicReference.get();
        // An empty reference calls nothing. RemoteException and NullPointerException are logged
        // and swallowed, and any other exception reaches the caller.
        if (t != null) {
            try {
                iRemoteListener.invoke(t);
            } catch (RemoteException e) {
                AdLogger.warn("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLogger.error("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
    }
}
