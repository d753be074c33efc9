/*
 * Passes curve, point, order, cofactor and seed unchanged to the DomainParameters constructor and
 * adds no state of its own.
 */
package app.sdk;

import java.math.BigInteger;

public final class EcKeyParameters extends DomainParameters {
    public EcKeyParameters(Curve curve, CurvePoint curvePoint, BigInteger order, BigInteger cofactor, byte[] seed) {
        super(curve, curvePoint, order, cofactor, seed);
    }
}
