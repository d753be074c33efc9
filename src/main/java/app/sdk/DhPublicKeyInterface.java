/*
 * A key with DH parameters that is also a JCE DHPublicKey exposing y.
 */
package app.sdk;

import java.math.BigInteger;

import javax.crypto.interfaces.DHPublicKey;

public interface DhPublicKeyInterface extends DhKeyWithParameters, DHPublicKey {
    @Override
    BigInteger getY();
}
