/*
 * Adds an optional XmssParams identifier to the h73 curve parameters. The constructors take the
 * curve, point, order, cofactor and seed either from a p3c or as separate arguments.
 */
package app.sdk;

import java.math.BigInteger;

public class NamedEcDomainParameters extends h73 {

    public XmssParams identifier;

    public NamedEcDomainParameters(XmssParams identifier, p3c c) {
        // The seed passes through ByteUtils.b before reaching h73.
        super(c.b, c.c.p(), c.d, c.e, ByteUtils.b(c.f));
        this.identifier = identifier;
    }

    public NamedEcDomainParameters(XmssParams identifier, w63 curve, a83 g, BigInteger n, BigInteger h, byte[] seed) {
        super(curve, g, n, h, seed);

        this.identifier = identifier;
    }

    public NamedEcDomainParameters(
            w63 curve,
            a83 g,
            BigInteger n,
            BigInteger h,
            byte[] seed
    ) {
        // Here identifier stays null.
        super(curve, g, n, h, seed);

    }

}
