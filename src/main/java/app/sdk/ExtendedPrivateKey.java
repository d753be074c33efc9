/*
 * A PrivateKey that also exposes a public key and two further private keys.
 */
package app.sdk;

import java.security.PrivateKey;
import java.security.PublicKey;

public interface ExtendedPrivateKey extends PrivateKey {

    PublicKey getPublicKey();

    PrivateKey getFallbackKey();

    PrivateKey getPrimaryKey();
}
