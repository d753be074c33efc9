/*
 * Checks an HMAC signature. The header must first pass the critical-parameters filter, then its
 * algorithm selects SHA-256, SHA-384 or SHA-512. The MAC is recomputed over the signed bytes with
 * the stored secret and compared with the decoded signature.
 */
package app.sdk;

import java.security.Provider;
import java.util.Collections;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import net.jcip.annotations.ThreadSafe;

@ThreadSafe
public final class HmacVerifier extends MacKeyBase implements SignatureVerifier {
    public final CriticalParamsFilter criticalParams = new CriticalParamsFilter();

    public HmacVerifier(SecretKey secretKey) throws JoseError {
        super(MacKeyBase.SUPPORTED_ALGORITHMS, secretKey.getEncoded());
        // An empty deferred set means no critical header parameter is treated as deferred.
        this.criticalParams.deferredParams = Collections.emptySet();
    }

    @Override
    public final boolean verify(SignedHeader header, byte[] bArr, Base64UrlValue signature) throws JoseError {
        String str;
        // A header that the filter rejects returns false rather than throwing.
        if (!this.criticalParams.headerPasses(header)) {
            return false;
        }
        SigningAlgorithm algorithm = (SigningAlgorithm) header.algorithm;
        if (algorithm.equals(SigningAlgorithm.HS256)) {
            str = "HMACSHA256";
        } else if (algorithm.equals(SigningAlgorithm.HS384)) {
            str = "HMACSHA384";
        } else {
            if (!algorithm.equals(SigningAlgorithm.HS512)) {
                // Any algorithm other than the three HS variants throws JoseError, listing the
                // supported ones.
                throw new JoseError(AlgorithmMessages.unsupportedAlgorithm(algorithm, MacKeyBase.SUPPORTED_ALGORITHMS));
            }
            str = "HMACSHA512";
        }
        Provider provider = jcaContext.provider;
        // Returns true only when the recomputed MAC equals the decoded signature bytes.
        return ConstantTime.areEqual(HmacCalculator.compute(new SecretKeySpec(this.secret, str), bArr, provider), signature.decode());
    }
}
