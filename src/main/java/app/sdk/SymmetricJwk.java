/*
 * Symmetric JSON Web Key that holds the shared secret as a base64 value and has key type oct. The
 * common key fields go to the parent; this class adds the k member to the required parameters and
 * includes the key in equality and hashing.
 */
package app.sdk;

import java.net.URI;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
public final class SymmetricJwk extends JsonWebKey {
    private static final long serialVersionUID = 1;
    public final Base64Value key;

    public SymmetricJwk(Base64Value keyValue, KeyUse keyUse, LinkedHashSet operations, Algorithm algorithm, String keyId, URI uri, Base64Value thumbprint, Base64Value thumbprint256, LinkedList chain) {
        super(KeyType.OCT, keyUse, operations, algorithm, keyId, uri, thumbprint, thumbprint256, chain, null);
        // Checked after the parent constructor, which has to run first; a null key value ends
        // construction with IllegalArgumentException.
        if (keyValue == null) {
            throw new IllegalArgumentException("The key value must not be null");
        }
        this.key = keyValue;
    }

    @Override
    public final boolean isSymmetric() {
        return true;
    }

    @Override
    public final HashMap getRequiredParams() {
        // Adds k, the encoded key, to the map the parent builds.
        HashMap requiredParams = super.getRequiredParams();
        requiredParams.put("k", this.key.value);
        return requiredParams;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SymmetricJwk)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SymmetricJwk symmetricJwk = (SymmetricJwk) obj;
        return Objects.equals(this.key, symmetricJwk.key);
    }

    @Override
    public final int hashCode() {
        // Combines the parent hash with the key, matching the fields that equals compares.
        return Objects.hash(Integer.valueOf(super.hashCode()), this.key);
    }
}
