/*
 * Public key held as a parsed key structure plus derived parameters, both transient. Java
 * serialization writes only the encoded key and rebuilds both fields from it on read. Equality
 * requires matching parameters and equal key bytes.
 */
package app.sdk;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PublicKey;
import java.util.Arrays;

public final class XmssMtPublicKey implements PublicKey {
    /**
     * A fixed serialVersionUID keeps streams readable across builds of this class.
     */
    private static final long serialVersionUID = 3230324130542413475L;
    public transient PublicKeyStruct publicKeyInfo;
    public transient XmssParams params;

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads the encoded bytes written by writeObject and parses them back into the key
        // structure.
        this.publicKeyInfo = (PublicKeyStruct) PublicKeyReader.read(ByteArrayInput.wrap((byte[]) in.readObject()));
        // The parameters are rebuilt from the key data, not read from the stream.
        this.params = KeyFactoryHelper.fromPublicKeyStruct(this.publicKeyInfo.keyData);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Writes the encoded form after the default fields, in the order readObject expects.
        out.writeObject(this.getEncoded());
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof XmssMtPublicKey)) {
            return false;
        } else {
            XmssMtPublicKey otherKey = (XmssMtPublicKey) other;
            return this.params.matches(otherKey.params) && Arrays.equals(this.publicKeyInfo.getKeyBytes(), otherKey.publicKeyInfo.getKeyBytes());
        }
    }

    @Override
    public final int hashCode() {
        // Combines the parameter oid hash with 37 times the hash of the key bytes.
        return this.params.oid.hashCode() + ByteUtils.hash(this.publicKeyInfo.getKeyBytes()) * 37;
    }

    @Override
    public final String getAlgorithm() {
        return "XMSSMT";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            return PublicKeyEncoder.encode(this.publicKeyInfo).getEncoded();
        } catch (IOException e) {
            // An encoding failure yields null instead of an exception.
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }
}
