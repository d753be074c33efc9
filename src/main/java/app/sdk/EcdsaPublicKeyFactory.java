/*
 * Turns a stored ECDSA public key message into a verifier object. It maps the curve, hash and
 * encoding enums, decodes both coordinates as unsigned integers and checks that the point lies on
 * the curve. It then creates a Java EC public key from the point and the curve spec, and wraps
 * that key with the curve encoding, hash, encoding and parameter hash.
 */
package app.sdk;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;

public final class EcdsaPublicKeyFactory extends KeyFactoryBase {
    public EcdsaPublicKeyFactory(Class derivativeClass) {
        super(derivativeClass);
    }

    @Override
    public final Object createPrimitive(Object obj) throws GeneralSecurityException {
        EcdsaPublicKeyProto proto = (EcdsaPublicKeyProto) obj;
        EcdsaParamsProto params = proto.getParams();
        EcdsaCurveProto curve = params.getCurve();
        int curveType = CoroutineLauncher.toCurveType(curve.getCurveType());
        byte[] xBytes = proto.getX().toByteArray();
        byte[] yBytes = proto.getY().toByteArray();
        ECParameterSpec parameterSpec = EllipticCurveHelper.getSpec(curveType);
        // Signum 1 reads the bytes as unsigned, so a single byte 0x80 becomes 128 rather than
        // -128.
        BigInteger x = new BigInteger(1, xBytes);
        BigInteger y = new BigInteger(1, yBytes);
        ECPoint ecPoint = new ECPoint(x, y);
        // Rejects points that are not on the curve
        EllipticCurveHelper.validatePoint(ecPoint, parameterSpec.getCurve());
        ECPublicKeySpec ecPublicKeySpec = new ECPublicKeySpec(ecPoint, parameterSpec);
        // The key is produced by the platform "EC" key factory from the validated point and the
        // curve spec.
        ECPublicKey publicKey = (ECPublicKey) SecurityEngineFactory.KEY_FACTORY.getInstance("EC").generatePublic(ecPublicKeySpec);
        KeyParamsWrapper keyParamsWrapper = new KeyParamsWrapper(params.getHash().getType());
        // The hash type passed here comes from the curve, while the wrapper holds the hash type
        // from params.
        return new EcdsaPublicKeyImpl(publicKey, curve.getEncoded().toByteArray(), CoroutineLauncher.toHashType(curve.getHash()), CoroutineLauncher.toEncoding(params.getEncoding()), keyParamsWrapper);
    }
}
